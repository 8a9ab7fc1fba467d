/*
 * Shows LoginFragment inside the prompt container and registers this activity to receive its
 * callbacks. The fragment's login starts once it is resumed. Any info callback closes the
 * activity.
 */
package com.jalbedor.module.company.ui.prompt

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jalbedor.module.base.SMActivity
import com.jalbedor.module.company.databinding.ThreeActivityPromptBinding
import com.jalbedor.module.company.ui.login.LoginFragment

class LoginPromptActivity : SMActivity(), LoginFragment.InfoListener {

    val binding by ActivityViewBinding(ThreeActivityPromptBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the fragment is added, so callbacks fired during its first lifecycle already
        // reach this activity.
        LoginFragment.mInfo = this
        val promptFrg = binding.promptFragment
        val fm = this.supportFragmentManager
        val ft = fm.beginTransaction()
        val fragment = LoginFragment::class.java.newInstance()
        ft.add(
            promptFrg.id,
            fragment
        )
        // launchWhenResumed waits until the fragment is resumed, which happens only after the
        // commit below runs, so userLogin never runs before the fragment is attached.
        fragment.lifecycleScope.launchWhenResumed {
            fragment.userLogin()
        }

        ft.commit()


    }

    /**
     * type and bundle are ignored, so every info result closes the prompt.
     */
    override fun callInfo(type: Int, bundle: Bundle) {
        finish()
    }

    override fun callId(type: Int, id: String) {
    }
}
