package com.elvetia.comm.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the SDK's short messages as toasts.
 */
public class ToastUtil
{
	public static void show(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
