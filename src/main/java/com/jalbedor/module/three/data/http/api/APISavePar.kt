/*
 * Builds the body maps for APISave. The current token is sent as userId, and a null token is sent
 * as an empty string.
 */
package com.jalbedor.module.three.data.http.api

import com.jalbedor.module.base.sm.UserConstant

object APISavePar {
    fun config(key: String, value: String): HashMap<String, String> {
        val token = UserConstant.token.value ?: ""
        return hashMapOf("userId" to token,"configKey" to key,"configValue" to value)
    }

    /**
     * Keys are joined with commas, e.g. getConfig("a", "b") sends keys "a,b". With no keys, an
     * empty string is sent.
     */
    fun getConfig(vararg key: String): HashMap<String, String> {
        val token = UserConstant.token.value ?: ""
        return hashMapOf("userId" to token,"keys" to key.joinToString(","))
    }
}
