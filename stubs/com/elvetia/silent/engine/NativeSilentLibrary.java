/*
 * Stands in for libelvetia_silent.so, the liveness engine's native (JNI) library that
 * FOSSilentEngine loads and calls; the real one runs only on a device. The licence check stays in
 * force: initDetector refuses every key, so the engine is never initialised, and every detection
 * call answers as an uninitialised engine does (no faces, no images).
 */
package com.elvetia.silent.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The native entry points of the liveness engine, answered in Java.
 */
class NativeSilentLibrary
{
	private static final int NOT_INITIALISED = -1;

	/**
	 * Loading the stand-in always succeeds; there is nothing to link.
	 */
	static void load(String name)
	{
	}

	/**
	 * Checks the licence key; no key is valid for the stand-in, so every key is refused.
	 */
	static String initDetector(Context context, String key)
	{
		return "{\"code\":10014,\"msg\":\"校验Key无效\"}";
	}

	static String getVersionNum()
	{
		return "stand-in";
	}

	static int setFacePercent(float minFacePercent, float maxFacePercent)
	{
		return NOT_INITIALISED;
	}

	static int releaseDetector()
	{
		return 0;
	}

	/**
	 * An uninitialised engine finds no face in any frame.
	 */
	static int imageDetect(int imageWidth, int imageHeight, byte[] imageData, int rotateAngle, FaceInfo faceInfo)
	{
		faceInfo.detected = false;
		return NOT_INITIALISED;
	}

	static List<Image> getCollectedImages(int imgSize, long startTime)
	{
		return new ArrayList<>();
	}
}
