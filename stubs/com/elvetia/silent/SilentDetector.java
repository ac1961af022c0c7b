// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.silent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.elvetia.camera.view.FrameSource;
import com.elvetia.camera.view.FrameSource.VideoFrame;
import com.elvetia.comm.log.LogUtil;
import com.elvetia.silent.engine.FOSSilentEngine;
import com.elvetia.silent.engine.FaceInfo;
import com.elvetia.silent.engine.Image;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silent liveness detection on a camera frame source: start() checks the licence through the
 * engine, and only then opens the camera; startCollect() begins reporting each frame's face,
 * startCheck() takes the collected images and ends with the result.
 */
public class SilentDetector
{
	/**
	 * The code onFinish reports when the detection is stopped before it ends.
	 */
	public static final int ERROR_STOPPED = 1010;
	private static final int ERROR_NO_IMAGE = 1011;

	private final Activity activity;
	private final FrameSource source;
	private final Map<String, Object> params;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private SilentDetectListener listener;
	private volatile boolean collecting;
	private volatile boolean checking;
	private volatile boolean finished;

	public SilentDetector(Activity activity, FrameSource source, Map<String, Object> params)
	{
		this.activity = activity;
		this.source = source;
		this.params = params;
	}

	public void setListener(SilentDetectListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Checks the licence and, once it is accepted, opens the camera; runs off the main thread.
	 *
	 * @return a DetectError when the engine refuses to start, otherwise the engine's answer
	 */
	public Object start()
	{
		params.put("context", activity.getApplicationContext());
		String result = FOSSilentEngine.initEngine(params);
		int code;
		String message;
		try
		{
			JSONObject json = new JSONObject(result);
			code = json.optInt("code", -1);
			message = json.optString("msg");
		}
		catch (Exception e)
		{
			code = -1;
			message = result;
		}
		if (code != 0)
		{
			finished = true;
			return new DetectError(code, message);
		}
		activity.runOnUiThread(source::start);
		return result;
	}

	/**
	 * Begins reading frames and reporting each frame's face through onDetect.
	 */
	public void startCollect()
	{
		collecting = true;
		post(() -> listener.onStart());
		new Thread(this::detectFrames).start();
	}

	/**
	 * Ends collection: the engine's collected images go to onImagesCollected and the result to
	 * onFinish.
	 */
	public void startCheck()
	{
		checking = true;
	}

	public boolean isFinished()
	{
		return finished;
	}

	/**
	 * Stops an unfinished detection; onFinish reports ERROR_STOPPED.
	 */
	public void stop()
	{
		if (finished)
		{
			return;
		}
		end(new DetectError(ERROR_STOPPED, "检测已停止"));
	}

	private void detectFrames()
	{
		FaceInfo faceInfo = new FaceInfo();
		while (collecting && !finished)
		{
			if (checking)
			{
				check();
				return;
			}
			VideoFrame frame = source.getVideoFrame();
			if (frame == null)
			{
				waitForFrame();
				continue;
			}
			if (frame.end)
			{
				return;
			}
			FOSSilentEngine.imageDetect(frame.width, frame.height, frame.data, frame.rotation, faceInfo);
			source.setRectInfo(faceInfo.rect);
			Map<String, Object> message = new HashMap<>();
			message.put("det_result", faceInfo.detected);
			message.put("area_large", faceInfo.areaLarge);
			message.put("area_small", faceInfo.areaSmall);
			message.put("bright", faceInfo.bright);
			message.put("dark", faceInfo.dark);
			message.put("is_multi_face", faceInfo.multiFace);
			post(() -> listener.onDetect(message));
		}
	}

	private void check()
	{
		List<Image> images = FOSSilentEngine.collectImages(1, 500);
		if (images == null || images.isEmpty())
		{
			end(new DetectError(ERROR_NO_IMAGE, "未采集到图像"));
			return;
		}
		List<byte[]> data = new ArrayList<>();
		for (Image image : images)
		{
			data.add(image.data);
		}
		post(() -> listener.onCollectFinished());
		post(() -> listener.onImagesCollected(data));
		end(null);
	}

	/**
	 * Marks the detection finished, lets go of the camera and engine, and reports the result.
	 */
	private void end(DetectError error)
	{
		finished = true;
		collecting = false;
		source.stop();
		FOSSilentEngine.releaseDetector();
		LogUtil.debug("detect end " + (error == null ? "pass" : error.getCode()));
		Map<String, Object> bundle = new HashMap<>();
		if (error != null)
		{
			bundle.put("error", error);
		}
		post(() -> listener.onFinish(bundle));
	}

	private void post(Runnable runnable)
	{
		mainHandler.post(() ->
		{
			if (listener != null)
			{
				runnable.run();
			}
		});
	}

	private static void waitForFrame()
	{
		try
		{
			Thread.sleep(20);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
