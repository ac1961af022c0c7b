// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.silent.engine;

/**
 * One image the engine collected during a check, as encoded bytes.
 */
public class Image
{
	public byte[] data;

	public Image(byte[] data)
	{
		this.data = data;
	}
}
