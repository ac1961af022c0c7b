package com.elvetia.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the SDK's drawable resources into bitmaps.
 */
public class BitmapUtil
{
	public static Bitmap decode(Context context, int resId)
	{
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
