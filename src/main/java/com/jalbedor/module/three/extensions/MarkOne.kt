package com.jalbedor.module.three.extensions

/**
 * Runs [run] only the first time it is called with this key; see String.markOne.
 */
inline fun <T> markOne(key: String, run: () -> T): T? = key.markOne(run)
