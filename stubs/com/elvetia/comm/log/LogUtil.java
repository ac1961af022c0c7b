// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.comm.log;

import android.util.Log;

/**
 * The SDK's log, under one tag: debug traces and errors.
 */
public class LogUtil
{
	private static final String TAG = "elvetia";

	public static void debug(String message)
	{
		Log.d(TAG, message);
	}

	public static void error(String message)
	{
		Log.e(TAG, message);
	}
}
