/*
 * Wraps a native face-detection library behind static, class-synchronized methods that forward to
 * NativeSilentLibrary. A static initializer attempts the library load once and records the outcome
 * in libraryLoaded. initEngine checks that flag and its params map before calling the native
 * initializer, and returns a JSON-style string with either its own error code or the native
 * result.
 */
package com.elvetia.silent.engine;

import android.content.Context;
import android.text.TextUtils;

import com.elvetia.comm.log.LogUtil;
import com.elvetia.comm.util.MapUtil;

import java.util.List;
import java.util.Map;

public class FOSSilentEngine
{
	private static boolean initialized;
	/**
	 * Set only by the static initializer; when false, initEngine returns code 20013 without any
	 * native call.
	 */
	private static boolean libraryLoaded;

	/**
	 * Any Throwable, including a missing native library, is caught here, so the class still loads
	 * and failure shows up only through libraryLoaded.
	 */
	static
	{
		try
		{
			NativeSilentLibrary.load("elvetia_silent");
			libraryLoaded = true;
		}
		catch (Throwable e)
		{
			libraryLoaded = false;
			LogUtil.debug("loadLibrary failed" + e.getMessage());
		}
	}

	public static synchronized int applyFacePercent(float minFacePercent, float maxFacePercent)
	{
		LogUtil.debug("setFacePercent minFacePercent:" + minFacePercent + ",maxFacePercent:" + maxFacePercent);
		return setFacePercent(minFacePercent, maxFacePercent);
	}

	/**
	 * 初始化检测引擎
	 *
	 * @param params {context:"", LicenseSecret:""}
	 *
	 * @return retVal:
	 * {"code":10013,"msg":"校验Key未设置"}
	 * {"code":20013,"msg":"动态库加载失败"}
	 * 其余为initDetector的返回结果
	 */
	public static synchronized String initEngine(Map<String, Object> params)
	{
		LogUtil.debug("FOSSilentEngine init" + initialized);
		if (initialized)
		{
			LogUtil.debug("FOSSilentEngine init, pass");
		}
		if (!libraryLoaded)
		{
			return "{\"code\":20013,\"msg\":\"动态库加载失败\"}";
		}

		String LicenseSecret = MapUtil.getString(params, "LicenseSecret", "");
		// Callers must store an android Context under "context"; a null context yields code 10013.
		Context context = (Context) params.get("context");

		if (TextUtils.isEmpty(LicenseSecret)
				|| context == null)
		{
			return "{\"code\":10013,\"msg\":\"校验Key未设置\"}";
		}
		String result = initDetector(context, LicenseSecret);
		LogUtil.debug("initNativeEngine result:" + result);
		LogUtil.debug(" detVersion:" + getVersionNum());
		// Set whatever string initDetector returned, so it records that initialization ran, not
		// that it succeeded.
		initialized = true;
		return result;
	}

	/**
	 * count and interval go straight through as the imgSize and startTime arguments.
	 */
	public static synchronized List<Image> collectImages(int count, long interval)
	{
		return getCollectedImages(count, interval);
	}

	private static synchronized String initDetector(Context context, String key) { return NativeSilentLibrary.initDetector(context, key); }

	private static synchronized String getVersionNum() { return NativeSilentLibrary.getVersionNum(); }

	private static synchronized int setFacePercent(float minFacePercent, float maxFacePercent) { return NativeSilentLibrary.setFacePercent(minFacePercent, maxFacePercent); }

	public static int releaseDetector() { return NativeSilentLibrary.releaseDetector(); }

	public static int imageDetect(int imageWidth, int imageHeight, byte[] imageData, int rotateAngle, FaceInfo faceInfo) { return NativeSilentLibrary.imageDetect(imageWidth, imageHeight, imageData, rotateAngle, faceInfo); }

	public static List<Image> getCollectedImages(int imgSize, long startTime) { return NativeSilentLibrary.getCollectedImages(imgSize, startTime); }

}
