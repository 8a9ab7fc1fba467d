/*
 * Checks connectivity through ConnectivityManager and returns false at the first missing piece: no
 * manager, no active network, or no capabilities for that network.
 */
package com.jalbedor.module.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetWorkUtils {
    /**
     * Whether the active network can reach the internet.
     */
    fun isNetWorkAvailable(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // NET_CAPABILITY_INTERNET only says the network is meant to reach the internet, not that
        // access was confirmed.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
