package com.jalbedor.module.three.data.http.api

import com.jalbedor.module.base.sm.UserConstant

object APISavePar {
    fun config(key: String, value: String): HashMap<String, String> {
        // With no token, userId is sent as an empty string.
        val t = UserConstant.token.value ?: ""
        val body: HashMap<String, String> = hashMapOf("userId" to t,"configKey" to key,"configValue" to value)
        return body
    }

    fun getConfig(vararg key: String): HashMap<String, String> {
        val t = UserConstant.token.value ?: ""
        // Keys are comma-joined, e.g. getConfig("a", "b") sends keys "a,b".
        val body: HashMap<String, String> = hashMapOf("userId" to t,"keys" to key.joinToString(","))
        return body
    }
}
