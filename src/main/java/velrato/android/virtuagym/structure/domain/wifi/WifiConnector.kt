/*
 * Turns wifi on, joins one network whose name and key come from string resources, logs in over it
 * with an AutoLoginTask, and reports the outcome to a WifiStateCallback. connect() goes through
 * enableWifi, which polls until wifi is on and then runs ConnectAction, which calls the private
 * connect to drive a WifiNetworkConnector. When it connects, the login task answers through
 * onLoginFinished. That either reports success or failure, or disconnects and restarts the whole
 * sequence. context and resourceRetriever must be set before connect() is called.
 */
package velrato.android.virtuagym.structure.domain.wifi

import android.content.Context
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Handler
import velrato.android.common.structure.data.logging.CrashReporter
import velrato.android.common.structure.presentation.resource.ResourceProvider
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.autologin.AutoLoginTask
import velrato.android.virtuagym.structure.autologin.LoginCallback
import velrato.android.virtuagym.structure.autologin.WifiNetworkConnector

class WifiConnector : LoginCallback {

    lateinit var context: Context
    lateinit var resourceRetriever: ResourceProvider

    /**
     * Built without a Looper argument, so it posts onto the looper of the thread that creates this
     * object, and every poll and delayed restart runs there.
     */
    internal val handler: Handler = Handler()
    /**
     * Holds the poll that enableWifi has scheduled, so a later call can cancel it before replacing
     * it.
     */
    internal var retryRunnable: Runnable = Runnable { }
    internal lateinit var wifiManager: WifiManager
    var callback: WifiStateCallback? = null
    /**
     * Created on the first connect and then reused, so its connecting flag and connected network
     * carry over across retries and session refreshes.
     */
    private var connector: WifiNetworkConnector? = null

    interface WifiStateCallback {
        fun onStart()
        fun onSuccess()
        fun onFailure()
        fun onCancel()
    }

    fun connect() {
        enableWifi(ConnectAction(this@WifiConnector))
    }

    private class ConnectAction(private val wifi: WifiConnector) : () -> Unit {
        override fun invoke() {
            wifi.connect(wifi)
        }
    }

    private fun connect(s: WifiConnector) {
        if (connector == null) {
            val ssid = resourceRetriever.getString(R.string.picopoint_ssid)
            val key = resourceRetriever.getString(R.string.picopoint_wpa_key)
            connector = WifiNetworkConnector(context, ssid, key)
        }
        // A new listener replaces the previous one on each call, so only the latest call's
        // listener reports timeouts and connections.
        val listener = object : WifiNetworkConnector.Listener {
            override fun onConnectionTimeout() {
                CrashReporter.logSanitized("Wifi : connecting failed timeout")
                CrashReporter.logError("Connecting to Acme Gym wifi failed")
                s.callback?.onFailure()
            }

            override fun onConnected(network: Network) {
                AutoLoginTask(s, network).execute("http://www.acme-gym.example", "X-Basic-Fit-App", "example", "AcmeGymAPP/1.0")
            }
        }
        connector?.listener = listener
        if (connector?.isConnectedToWifi()!!) {
            listener.onConnected(connector?.connectedNetwork!!)
        } else {
            // Only start a new connection attempt when none is running yet
            if (connector?.connecting == false) {
                connector?.connecting = true
                connector?.connectedNetwork = null
                connector?.attempts = 0
                connector?.connect()
            }
        }
    }

    fun enableWifi(function: () -> Unit) {
        CrashReporter.logSanitized("Wifi : enabling wifi")
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = true
        var retries = 0
        // Cancels a poll still pending from an earlier call, so that poll does not also fire and
        // run its own function.
        handler.removeCallbacks(retryRunnable)
        // Polls every 100 ms, at most 20 times, until wifi reports enabled
        retryRunnable = Runnable {
            if (wifiManager.isWifiEnabled) {
                CrashReporter.logSanitized("Wifi : enabling wifi successful")
                function.invoke()
            } else {
                CrashReporter.logSanitized("Wifi : enabling wifi schedule retry")
                // retries is local to this call and starts at 0. Checks 1 to 20 find wifi still
                // off and repost after 100 ms. Check 21 sees retries at 20 and reports failure,
                // about 2 s after the first check.
                if (retries++ < 20) {
                    handler.postDelayed(retryRunnable, 100)
                } else {
                    CrashReporter.logSanitized("Wifi : enabling wifi failed")
                    callback?.onFailure()
                }
            }
        }
        handler.post(retryRunnable)
    }

    override fun onLoginFinished(refreshSession: Boolean, e: Exception?) {
        val success = e == null
        if (refreshSession) {
            CrashReporter.logSanitized("Wifi : login to wifi : session refresh : relog")
            wifiManager.disconnect()
            // Waits 2000 ms after disconnecting, then reruns the enable-and-connect sequence,
            // which ends in a new login and another call here.
            handler.postDelayed({ enableWifi { connect(this@WifiConnector) } }, 2000)
        } else {
            if (success) {
                CrashReporter.logSanitized("Wifi : login to wifi : successful")
                callback?.onSuccess()
            } else {
                CrashReporter.logSanitized("Wifi : login to wifi : failed" + e?.message)
                callback?.onFailure()
            }
        }
    }
}
