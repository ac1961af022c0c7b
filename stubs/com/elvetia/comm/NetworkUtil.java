// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtil
{
	public static boolean isAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
