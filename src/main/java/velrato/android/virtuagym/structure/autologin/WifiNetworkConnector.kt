/*
 * Adds or updates a saved WPA configuration for one SSID, enables it, and then polls every 250 ms
 * until that SSID reports connected, retrying or giving up. connect() writes the configuration
 * through configureNetwork, which may renumber every saved priority, then hands off to
 * pollConnection. pollConnection checks isConnectedToWifi and isOtherNetworkActive, and may call
 * retryConnect, which runs connect again with a fresh start time. The fields attempts, connecting
 * and connectedNetwork are shared across these posted callbacks, and attempts returns to zero
 * after success or a final timeout. The listener hears the result through the handler, on the
 * thread whose looper the handler was created with.
 */
package velrato.android.virtuagym.structure.autologin

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import velrato.android.common.structure.data.logging.CrashReporter
import java.util.Collections

/**
 * Connects to a WPA protected wifi network with given SSID and password.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class WifiNetworkConnector(context: Context, private val ssid: String, private val wpaKey: String) {

    private val wifiManager: WifiManager
    private val connectivityManager: ConnectivityManager
    var listener: Listener? = null
    /**
     * Counts retries made by retryConnect. Once it reaches 10, pollConnection stops retrying and
     * reports a timeout.
     */
    var attempts: Int = 0
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds this
     * object; every poll and the onConnected callback run there.
     */
    private val handler = Handler()
    /**
     * Set by isConnectedToWifi when the target SSID is connected, and passed on to onConnected.
     */
    var connectedNetwork: Network? = null
    var connecting: Boolean = false

    init {
        // The application context is used so the system services keep no reference to a
        // shorter-lived context.
        val appContext = context.applicationContext
        this.wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        this.connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Stops at the first wifi network whose extra info, which holds the SSID in double quotes,
     * differs from the quoted target, and returns false. A matching network returns true only in
     * CONNECTED state, after storing it; otherwise the scan goes on to later networks.
     */
    fun isConnectedToWifi(): Boolean {

        CrashReporter.logSanitized("Wifi : -----------------------")
        val networks = connectivityManager.allNetworks
        for (network in networks) {
            // Networks that report no info are skipped.
            val networkInfo = connectivityManager.getNetworkInfo(network) ?: continue

            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {

                val ssid = networkInfo.extraInfo
                CrashReporter.logSanitized("Wifi : ssid : " + ssid)

                if (ssid != "\"" + this.ssid + "\"") {
                    CrashReporter.logSanitized("Wifi : connected to different network")
                    return false
                }

                val state = networkInfo.state
                CrashReporter.logSanitized("Wifi : state : " + state.toString())

                if (state == NetworkInfo.State.CONNECTED) {
                    this.connectedNetwork = network
                    return true
                }
            }
        }

        CrashReporter.logSanitized("Wifi : no active wifi connection")
        return false
    }

    /**
     * Configures the network in the wifi chip's internal network list and connects to it.
     */
    fun connect() {
        CrashReporter.logSanitized("Wifi : update wifi network config")

        // A saved entry with the same SSID is reused, so repeated calls update it instead of
        // adding a duplicate.
        var existingNetConfig = findConfiguredNetwork()

        if (existingNetConfig == null) {
            existingNetConfig = configureNetwork(WifiConfiguration())
            wifiManager.addNetwork(existingNetConfig)
        } else {
            configureNetwork(existingNetConfig)
            wifiManager.updateNetwork(existingNetConfig)
        }

        // Looked up again so the networkId comes from the stored entry; a freshly built
        // WifiConfiguration has no id of its own before addNetwork.
        existingNetConfig = findConfiguredNetwork()

        // Passing true asks the system to disable the other networks, so this one is chosen.
        wifiManager.enableNetwork(existingNetConfig!!.networkId, true)

        CrashReporter.logSanitized("Wifi : start interval check for connection")
        // The start time anchors the 1 s and 10 s windows checked on each poll.
        pollConnection(System.currentTimeMillis())
    }

    private fun findConfiguredNetwork(): WifiConfiguration? {
        for (configuredNetConfig in wifiManager.configuredNetworks) {
            // Matches either a bare or a quoted SSID, because saved configurations keep the SSID
            // in quotes.
            if (configuredNetConfig.SSID != null && (configuredNetConfig.SSID == ssid || configuredNetConfig.SSID == "\"" + ssid + "\"")) {
                return configuredNetConfig
            }
        }
        return null
    }

    /**
     * Applies the SSID, pre-shared key, priority and the WPA-PSK protocol and cipher settings
     * to the given configuration.
     */
    private fun configureNetwork(newNetConfig: WifiConfiguration): WifiConfiguration {
        newNetConfig.SSID = "\"" + this.ssid + "\""
        // Stored as disabled; connect enables it explicitly afterwards.
        newNetConfig.status = WifiConfiguration.Status.DISABLED
        newNetConfig.preSharedKey = "\"" + wpaKey + "\""

        // Places this network above every saved one. For example, if the highest saved priority is
        // 41, it gets 42.
        var newPriority = findMaxPriority() + 1
        // Near the cap, all priorities are renumbered 0..n-1 and this network takes n. With 5
        // saved networks it gets 5, still above them all.
        if (newPriority >= 999999) {
            newPriority = reprioritizeNetworks()
        }
        newNetConfig.priority = newPriority

        newNetConfig.allowedProtocols.clear()
        newNetConfig.allowedKeyManagement.clear()
        newNetConfig.allowedPairwiseCiphers.clear()
        newNetConfig.allowedGroupCiphers.clear()
        newNetConfig.allowedAuthAlgorithms.clear()
        // Lets the system probe for the SSID directly, so it can connect even when the access
        // point does not broadcast its name.
        newNetConfig.hiddenSSID = true

        // Allows both RSN (WPA2) and WPA, with CCMP or TKIP below, so either kind of access point
        // is accepted.
        newNetConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
        newNetConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)

        newNetConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)

        newNetConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
        newNetConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)

        newNetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
        newNetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
        newNetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
        newNetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)

        // Open authentication algorithm
        newNetConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)

        return newNetConfig
    }

    /**
     * @return the maximum priority among currently configured networks.
     */
    private fun findMaxPriority(): Int {
        // Starts at 0, so negative priorities never win and an empty list gives 0.
        var maxPriority = 0
        for (config in wifiManager.configuredNetworks) {
            if (config.priority > maxPriority) {
                maxPriority = config.priority
            }
        }
        return maxPriority
    }

    /**
     * @return the number of network configurations that were reprioritized.
     */
    private fun reprioritizeNetworks(): Int {
        //get all network configurations sorted by priority
        val networkConfigurations = wifiManager.configuredNetworks
        // The ascending sort keeps the existing relative order when priorities are renumbered.
        Collections.sort(networkConfigurations, PriorityComparator)

        val size = networkConfigurations.size
        // Each configuration gets its index as its priority. For example, priorities 5, 900000 and
        // 999999 become 0, 1 and 2.
        for (n in 0..size - 1) {
            val networkConfiguration = networkConfigurations[n]
            networkConfiguration.priority = n
            wifiManager.updateNetwork(networkConfiguration)
        }

        // Saves the renumbered priorities.
        wifiManager.saveConfiguration()
        // The count is one above the highest new priority, so configureNetwork can use it directly
        // as the new top priority.
        return size
    }

    /**
     * Each check runs 250 ms after the previous one. On success it resets the retry state and
     * reports onConnected 2 s later. If another SSID holds wifi after the first second, it retries
     * at once. After 10 s without a connection it retries, or reports a timeout once 10 retries
     * are used up. Otherwise it polls again with the same start time.
     */
    private fun pollConnection(startTime: Long) {
        handler.postDelayed({
            if (isConnectedToWifi()) {
                connecting = false
                attempts = 0
                handler.postDelayed({
                    listener?.onConnected(connectedNetwork!!)
                }, 2000)
            } else if (isOtherNetworkActive() && attempts < 10 && System.currentTimeMillis() > startTime + 1 * 1000.0) {
                retryConnect()
            } else if (System.currentTimeMillis() > startTime + 10 * 1000) {
                if (attempts < 10) {
                    retryConnect()
                } else {
                    // Reached only after 10 retries, each of which restarted the time windows
                    // through connect.
                    connecting = false
                    attempts = 0
                    listener?.onConnectionTimeout()
                }
            } else {
                pollConnection(startTime)
            }
        }, 250)
    }

    /**
     * Looks only at the first wifi network it finds. It returns true if that network's SSID
     * differs from the target, and false if it matches or if no wifi network exists.
     */
    private fun isOtherNetworkActive(): Boolean {
        for (network in connectivityManager.allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network) ?: continue

            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                val ssid = networkInfo.extraInfo
                if (ssid != "\"" + this.ssid + "\"") {
                    CrashReporter.logSanitized("Wifi : trying to connect to : " + ssid)
                    return true
                } else {
                    return false
                }
            }
        }
        return false
    }

    private fun retryConnect() {
        // Incremented before connect, so the next poll sees the updated count.
        attempts++
        CrashReporter.logSanitized("Wifi : retry connecting to wifi : " + attempts)
        connect()
    }

    interface Listener {
        fun onConnected(network: Network)

        fun onConnectionTimeout()
    }
}
