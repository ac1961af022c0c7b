package com.elvetia.silent.engine;

import android.content.Context;
import android.text.TextUtils;

import com.elvetia.comm.util.LogUtil;
import com.elvetia.comm.util.MapUtil;

import java.util.List;
import java.util.Map;

public class FOSSilentEngine
{
	private static boolean initialized;
	private static boolean libraryLoaded;

	/**
	 * Load failure is recorded instead of thrown, so the class still loads and initEngine can
	 * report code 20013.
	 */
	static
	{
		try
		{
			System.loadLibrary("elvetia_silent");
			libraryLoaded = true;
		}
		catch (Throwable e)
		{
			libraryLoaded = false;
			LogUtil.log("loadLibrary failed" + e.getMessage());
		}
	}

	static synchronized int applyFacePercent(float minFacePercent, float maxFacePercent)
	{
		LogUtil.log("setFacePercent minFacePercent:" + minFacePercent + ",maxFacePercent:" + maxFacePercent);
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
	static synchronized String initEngine(Map<String, Object> params)
	{
		LogUtil.log("FOSSilentEngine init" + initialized);
		if (initialized)
		{
			LogUtil.log("FOSSilentEngine init, pass");
		}
		// The library check comes before the key check, so a failed load always yields 20013, even
		// with no key.
		if (!libraryLoaded)
		{
			return "{\"code\":20013,\"msg\":\"动态库加载失败\"}";
		}

		// A missing key defaults to "", so missing and empty keys both give 10013; "context" must
		// hold a Context or the cast throws.
		String LicenseSecret = MapUtil.getString(params, "LicenseSecret", "");
		Context context = (Context) params.get("context");

		if (TextUtils.isEmpty(LicenseSecret)
				|| context == null)
		{
			return "{\"code\":10013,\"msg\":\"校验Key未设置\"}";
		}
		String result = initDetector(context, LicenseSecret);
		LogUtil.log("initNativeEngine result:" + result);
		LogUtil.log(" detVersion:" + getVersionNum());
		initialized = true;
		return result;
	}

	static synchronized List<Image> collectImages(int count, long interval)
	{
		return getCollectedImages(count, interval);
	}

	private static synchronized native String initDetector(Context context, String key);

	private static synchronized native String getVersionNum();

	private static synchronized native int setFacePercent(float minFacePercent, float maxFacePercent);

	public static native int releaseDetector();

	public static native int imageDetect(int imageWidth, int imageHeight, byte[] imageData, int rotateAngle, FaceInfo faceInfo);

	public static native List<Image> getCollectedImages(int imgSize, long startTime);

}
