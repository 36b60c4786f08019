/*
 * Walks every network interface, and each of its addresses in order, and returns the first IPv4
 * address that is not loopback. A SocketException while listing is logged and gives the empty
 * string.
 */
package com.sylaren.lib.baseui.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IPUtils {

    /**
     * The first IPv4 address of this device that is not a loopback one; "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Both IPv6 and loopback addresses are skipped, so a device with only those
                    // gets "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.d("IPUtils", e.getMessage());
        }
        return "";
    }
}
