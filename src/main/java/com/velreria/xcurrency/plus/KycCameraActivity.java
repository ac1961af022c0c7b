/*
 * Runs a face-liveness capture screen. onResume registers the accelerometer and magnetometer, then
 * startDetection builds a SilentDetector and starts it on a worker thread, which posts message 1
 * or 2 back to the main-thread handler. Message 1 opens a 10 second window in which sensor events
 * feed checkVertical, which starts image collection once the phone is held upright. Detection
 * feedback arrives through detectCallback: a positive det_result triggers startCheck, and onFinish
 * shows a toast or, in offline mode, returns a result code with the first collected image. onPause
 * stops detection and finishes the activity, so each instance runs detection once.
 */
package com.velreria.xcurrency.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetia.camera.view.FOSCameraPreview;
import com.elvetia.comm.ActivityUtil;
import com.elvetia.comm.BitmapUtil;
import com.elvetia.comm.NetworkUtil;
import com.elvetia.comm.log.LogUtil;
import com.elvetia.comm.util.ToastUtil;
import com.elvetia.silent.DetectError;
import com.elvetia.silent.SilentDetectListener;
import com.elvetia.silent.SilentDetector;
import com.velreria.base.feature.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KycCameraActivity extends BaseActivity implements SensorEventListener, View.OnClickListener{
	TextView tipsView;
	TextView titleView;
	ImageView outlineView;
	FOSCameraPreview cameraPreview;
	TextView backView;
	private Sensor accelerometer;
	private Sensor magnetometer;
	private SensorManager sensorManager;
	/**
	 * Latest readings from each sensor; orientation is computed only once both are non-null.
	 */
	private float[] accelValues;
	private float[] magnetValues;

	private boolean offlineMode;
	protected Vibrator vibrator;
	/**
	 * True from the arrival of message 1 until capture starts or the 10 s callback runs; only
	 * while true do sensor events lead to checkVertical.
	 */
	private boolean timeoutPending = false;
	private SilentDetector detector;
	/**
	 * Set when startCollect is called; it decides whether the timeout stops a running detector or
	 * just closes the screen.
	 */
	private boolean captureStarted = false;

	// 活体验证超时
	private boolean timedOut;
	/**
	 * Keeps only the first image from onImagesCollected; it is attached to the result only when
	 * finishing with RESULT_OK.
	 */
	private byte[] imageBytes;

	//处理自定义消息
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				// Message 1 means the detector started without error; the upright check is enabled
				// and a 10 s deadline is scheduled.
				case 1://超时处理

					timeoutPending = true;
					handler.postDelayed(() ->
					{
						LogUtil.debug("timeout" + detector.isFinished());
							timeoutPending = false;

							// If capture began but detection is still running, stopping it lets
							// onFinish report the timeout through timedOut; otherwise the user
							// never held the phone upright and the screen closes.
							if (captureStarted && !detector.isFinished())
							{
								// 活体校验超时
								timedOut = true;
								detector.stop();
							}
							else
							{
								ToastUtil.show(getApplication(), getString(R.string.check_timeout));
								finish();
							}

					}, 10 * 1000);
				break;
				// Message 2 carries error text from a failed start or a missing network; it is
				// shown and the screen closes.
				case 2:
					ToastUtil.show(getApplication(), (String) msg.obj);
					finish();
					break;
				default:
					break;
			}
		}
	};
	private SilentDetectListener detectCallback = new SilentDetectListener()
	{
		@Override
		public void onStart()
		{
			tipsView.setText(getString(R.string.tips_camera));
		}

		@Override
		public void onDetect(final Map<String, Object> message)
		{
			if (!detector.isFinished())
			{
				showDetectFeedback(message);
			}
		}

		@Override
		public void onCollectFinished()
		{
			// 采集完成
			vibrator.vibrate(80);
			tipsView.setText("采集结束");
		}

		@Override
		public void onImagesCollected(List<byte[]> data)
		{
			imageBytes = data.get(0);
		}

		@Override
		public void onFinish(final Map<String, Object> bundle)
		{
			LogUtil.debug(" onFinish  ");
			// Clears the pending 10 s timeout so it cannot fire after a result has already been
			// delivered.
			handler.removeCallbacksAndMessages(null);
			DetectError error = (DetectError) bundle.get("error");
			if (error != null)
			{
				// 活体检测失败
				if(timedOut && 1010 == error.getCode())
				{
					// 验证超时
					ToastUtil.show(getApplication(), getString(R.string.check_timeout));
				}
				else
				{
					//离线登录不弹窗
					if(offlineMode)
					{
						// 0 equals Activity.RESULT_CANCELED, so finishWithResult attaches no
						// image.
						finishWithResult(0);
					}
					else
					{
						ToastUtil.show(getApplication(), getString(R.string.detect_failed));
					}

				}
			}
			else
			{
				// 活体检测通过
				if(offlineMode)
				{
					// -1 equals Activity.RESULT_OK, so finishWithResult puts imageBytes under
					// "image".
					finishWithResult(-1);
				}
				else
				{
					ToastUtil.show(getApplication(), getString(R.string.alive_check_pass));
				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ActivityUtil.setup(this);
		setContentView(R.layout.plus_activity_camera_kyc);

		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);

		cameraPreview = (FOSCameraPreview) findViewById(R.id.camera_view);
		tipsView = (TextView) findViewById(R.id.a_face_collect_tv_tips);
		titleView = (TextView) findViewById(R.id.l_top_tv_title);
		backView = (TextView) findViewById(R.id.l_top_tv_left);
		outlineView = (ImageView) findViewById(R.id.a_face_iv_outline);
		// Any non-empty "flag" extra switches to offline mode, which returns a result code instead
		// of showing pass or fail toasts.
		if(TextUtils.isEmpty(getIntent().getStringExtra("flag")))
		{
			offlineMode=false;
			titleView.setText(getString(R.string.live_check_silent));
		}
			else
			{
				titleView.setText(getString(R.string.title_face_collect));
				offlineMode = true;
			}
		LogUtil.debug("isOffline" + offlineMode);

		// These sensors are requested here but only registered in onResume and unregistered in
		// onPause.
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.l_top_tv_left)
		{
			finish();
		}
	}

	/**
	 * 开始人脸检测
	 */
	private void startDetection()
	{
		// Without a network, no detector is created and message 2 closes the screen with the
		// no-network text.
		if (NetworkUtil.isAvailable(getApplication()))
		{
			timeoutPending = false;
			captureStarted = false;
			outlineView.setImageBitmap(BitmapUtil.decode(getApplication(), R.drawable.plus_face_white));
			cameraPreview.showFaceObjects(true);
			cameraPreview.setKeepScreenOn(true);
			detector = new SilentDetector(this, cameraPreview, buildParams());
			detector.setListener(detectCallback);

			// 启动检测并获得结果
			new Thread(() ->
			{
				// Runs off the main thread; its outcome reaches the UI only through handler
				// messages, so views are never touched here.
				Object result = detector.start();
				if (result instanceof DetectError)
				{
					Message msg=Message.obtain(handler,2,((DetectError) result).getMessage());
					msg.sendToTarget();
				}
				else
				{
					Message msg=Message.obtain(handler,1);
					msg.sendToTarget();
				}
			}).start();
		}
		else
		{
			Message msg=Message.obtain(handler,2,new DetectError(1001,getString(R.string.no_net_work)).getMessage());
			msg.sendToTarget();

		}
	}

	private Map<String, Object> buildParams()
	{
		Map<String, Object> params = new HashMap<>();
		params.put("LicenseSecret", "YOUR_LICENSE_SECRET");
		if (offlineMode)
		{
			// The key is added only in offline mode, so online runs omit it entirely.
			params.put("checkOffline", true);
		}
		return params;
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// 监听方向变化
		boolean bool=sensorManager.registerListener(this,accelerometer,SensorManager.SENSOR_DELAY_UI);
		// &= keeps the false result if either registration fails; detection then never starts and
		// only the no-sensor tip is shown.
		bool&=sensorManager.registerListener(this,magnetometer,SensorManager.SENSOR_DELAY_UI);
		if(bool)
		{
			tipsView.setText(getString(R.string.tips_camera));
			startDetection();
		}else
		{
			tipsView.setText(getString(R.string.tips_no_sensor));
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// 取消监听
		sensorManager.unregisterListener(this);
		// Drops a pending timeout so its callback cannot run after the activity is paused.
		handler.removeCallbacksAndMessages(null);
		// 停止检测
		if (detector != null &&!detector.isFinished())
		{
			detector.stop();
		}
		// Finishing on every pause means a later onResume never restarts detection on this
		// instance.
		finish();
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent)
	{
		LogUtil.debug("onSensorChanged");
		if(sensorEvent.sensor.getType()==Sensor.TYPE_ACCELEROMETER)
			accelValues=sensorEvent.values;
		if(sensorEvent.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD)
			magnetValues=sensorEvent.values;
		// Both readings and an open timeout window are required; with any of them missing the
		// event is ignored.
		if(accelValues!=null&&magnetValues!=null&&timeoutPending){
			float[] R=new float[9];
			float[] values=new float[9];
			boolean result=SensorManager.getRotationMatrix(R, values, accelValues, magnetValues);
			if(result&&timeoutPending){
				float[] orientationValues=new float[3];
				SensorManager.getOrientation(R, orientationValues);
				// Index 1 of getOrientation output is the pitch in radians, which checkVertical
				// compares with its upright band.
				checkVertical(orientationValues[1]);
			}
		}
	}

	/**
	 * 检测设备是否垂直放置
	 *
	 * @param verticalAngle 设备俯仰角（弧度）
	 */
	private void checkVertical(float verticalAngle)
	{
		LogUtil.debug("checkVertical");
			// The band is an open interval of about -63 to -97 degrees: a pitch of -1.4 starts
			// collection, while -1.0 or -1.8 only shows the hold-vertical tip until capture has
			// begun.
			if (verticalAngle < -1.1F && verticalAngle > -1.7F)
			{
				if (!captureStarted)
				{
					if (null != detector)
					{
						captureStarted = true;
						// 开始采集
						detector.startCollect();
						// Closing the window stops further sensor events from reaching
						// checkVertical once collection is running.
						timeoutPending = false;
					}
				}
			}
			else
			{
				if (!captureStarted)
				{
					tipsView.setText(getString(R.string.tips_vertical_phone));
				}
			}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i)
	{

	}

	private void showDetectFeedback(Map<String, Object> message)
	{
		boolean ret = (Boolean) message.get("det_result");
		if (!ret)
		{
			Boolean isTooBig = (Boolean) message.get("area_large");
			Boolean isTooSmall = (Boolean) message.get("area_small");
			Boolean isTooBright = (Boolean) message.get("bright");
			Boolean isTooDark = (Boolean) message.get("dark");
			Boolean isMultiFaces = (Boolean) message.get("is_multi_face");
			String tip ;
			// Flags are checked in a fixed order, so if both area_large and bright are true the
			// tip asks the user to move farther away.
			if (isTooBig)
			{
				tip = getString(R.string.tips_faraway);
			}
			else if (isTooSmall)
			{
				tip = getString(R.string.tips_near);
			}
			else if (isTooBright)
			{
				tip = getString(R.string.tips_bright);
			}
			else if (isTooDark)
			{
				tip = getString(R.string.tips_dark);
			}
			else if (isMultiFaces)
			{
				tip = getString(R.string.tips_multi_face);
			}
			else
			{
				tip = getString(R.string.tips_no_face);
			}
			tipsView.setText(tip);
		}
		else
		{
			// A detected face cancels the pending timeout before the liveness check begins.
			handler.removeCallbacksAndMessages(null);
			outlineView.setImageBitmap(BitmapUtil.decode(getApplication(), R.drawable.plus_face_white));
			detector.startCheck();
		}
	}

	private void finishWithResult(int resultCode)
	{
		Intent data = new Intent();
		if (Activity.RESULT_OK == resultCode)
		{
			data.putExtra("image", imageBytes);
		}
		setResult(resultCode, data);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		detectCallback = null;
	}
}
