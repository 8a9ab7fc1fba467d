/*
 * One stored user setting: a user id, a config key and its value.
 */
package com.jalbedor.module.three.data.bean

data class SaveBean(
    val UserId: String,
    val ConfigKey: String,
    val ConfigValue: String
)
