// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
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
