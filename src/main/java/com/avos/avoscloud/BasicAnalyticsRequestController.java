/*
 * Runs analytics requests on the looper of the superclass's controllerThread. Each message to
 * asyncHandler is checked with requestValidate; prepareRequest runs before dispatcher.sendRequest,
 * and onRequestDone runs whether or not anything was sent.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Message;

abstract class BasicAnalyticsRequestController extends AnalyticsRequestController {
	Handler asyncHandler;
	BasicAnalyticsRequestController(final AnalyticsRequestDispatcher dispatcher) {
		super();
		asyncHandler = new Handler(controllerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (dispatcher != null && requestValidate(msg)) {
					prepareRequest();
					dispatcher.sendRequest();
				}
				onRequestDone();
			}
		};
	}

	public void prepareRequest() {}
	@Override
	public void onRequestDone() {}
}
