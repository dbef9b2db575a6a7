/*
 * Checks which active-network transports `isInternetOn` treats as online. Cellular, WiFi and
 * Ethernet count as online; Bluetooth and VPN do not. Each pass of the loop replaces the active
 * network's capabilities with a fresh set carrying one transport, so the transports never mix. At
 * the end, the active network info is cleared.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.isInternetOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @Test
    fun onlyCellularWifiAndEthernetCountAsOnline() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val online = mapOf(
            NetworkCapabilities.TRANSPORT_CELLULAR to true,
            NetworkCapabilities.TRANSPORT_WIFI to true,
            NetworkCapabilities.TRANSPORT_ETHERNET to true,
            NetworkCapabilities.TRANSPORT_BLUETOOTH to false,
            NetworkCapabilities.TRANSPORT_VPN to false
        )
        // The transport's int is part of the assertion message, so a failure names the case.
        for ((transport, expected) in online) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(transport)
            // Replaces the capabilities stored for the same network object on every pass, so only
            // the current transport is present.
            shadowOf(cm).setNetworkCapabilities(network, capabilities)
            assertEquals("transport $transport", expected, app.isInternetOn)
        }
        // With no active network info, the extension must report offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(app.isInternetOn)
    }
}
