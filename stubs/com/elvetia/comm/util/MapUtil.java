// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.comm.util;

import java.util.Map;

/**
 * Reads typed values from the SDK's parameter maps.
 */
public class MapUtil
{
	/**
	 * The value under key as a string, or defaultValue when the key is absent or null.
	 */
	public static String getString(Map<String, Object> map, String key, String defaultValue)
	{
		Object value = map.get(key);
		return value == null ? defaultValue : String.valueOf(value);
	}
}
