/*
 * Static helpers that report the device's connectivity: whether it is online (delegated to
 * CheckNetworkState), the kind of active network, and local addresses read from the Wi-Fi manager
 * or from the network interfaces. The Wi-Fi helpers share getWifiInfo and return an empty string
 * instead of null when nothing can be read.
 */
package hk.torrenor.omni.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import hk.torrenor.data.networking.CheckNetworkState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetWorkUtility {

    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static boolean isNetworkAvailable(Context context) {
        return CheckNetworkState.isOnline(context);
    }

    /**
     * 1 for Wi-Fi, 2 for mobile, 0 for anything else or no network.
     */
    public static int getCurrentNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that case maps to 0.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return 0;
    }

    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /**
     * The Wi-Fi address in dotted form ("" when there is none).
     */
    public static String getWIFILocalIpAdress(Context context) {
        WifiInfo info = getWifiInfo(context);
        // An address of zero means Wi-Fi has no address, so the result is empty.
        if (info == null || info.getIpAddress() == 0) {
            return "";
        }
        int ip = info.getIpAddress();
        // WifiInfo keeps the first octet in the lowest byte, so the bytes are printed from low to
        // high. For example, 0x0101A8C0 becomes 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * The first IPv4 address of an interface other than loopback ("" when there is none).
     */
    public static String getGPRSLocalIpAddress() {
        try {
            // Interfaces and their addresses are walked in the order the platform lists them. The
            // first IPv4 address that is not loopback wins, and IPv6 addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
