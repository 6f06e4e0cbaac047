/*
 * Orders wifi configurations by ascending priority, subtracting one priority from the other, so
 * lower priorities sort first.
 */
package velrato.android.virtuagym.structure.autologin

import android.net.wifi.WifiConfiguration

import java.util.Comparator

internal object PriorityComparator : Comparator<WifiConfiguration> {

    override fun compare(first: WifiConfiguration, second: WifiConfiguration): Int {
        return first.priority - second.priority
    }
}
