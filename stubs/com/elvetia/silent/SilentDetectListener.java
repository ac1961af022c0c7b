// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.silent;

import java.util.List;
import java.util.Map;

/**
 * What a SilentDetector reports, on the main thread, from the start of collection to the result.
 */
public interface SilentDetectListener
{
	void onStart();

	/**
	 * One frame's findings: "det_result" (a usable face), and when false "area_large",
	 * "area_small", "bright", "dark" and "is_multi_face".
	 */
	void onDetect(Map<String, Object> message);

	void onCollectFinished();

	void onImagesCollected(List<byte[]> data);

	/**
	 * The result; "error" holds a DetectError when the detection did not pass.
	 */
	void onFinish(Map<String, Object> bundle);
}
