package com.jalbedor.module.base.sm

import androidx.lifecycle.MutableLiveData

object UserConstant {
    /**
     * The current user's token (the user id once logged in); null or empty when there is none.
     */
    val token = MutableLiveData<String>()
}
