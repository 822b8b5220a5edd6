/*
 * Reports whether the device has, or is setting up, a network connection, using the system
 * ConnectivityManager.
 */
package hk.torrenor.data.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkState 
{

	/**
	 * Checks the active network first. If there is none, it tries Wi-Fi and then mobile.
	 * isConnectedOrConnecting also counts a link that is still being set up as online.
	 */
	public static boolean isOnline(Context context)
    {
		boolean res=false;
		
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null)
		{
			res=ni.isConnectedOrConnecting();
		}
		else
		{
			ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (ni != null)
			{
				res=ni.isConnectedOrConnecting();
			}			
			else
			{
				ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (ni != null)
				{
					res=ni.isConnectedOrConnecting();
				}				
				else
				{
					ni=cm.getActiveNetworkInfo();
					if (ni != null)
					{
						res=ni.isConnectedOrConnecting();
					}			
				}
			}
		}
		return res;		
    }
}
