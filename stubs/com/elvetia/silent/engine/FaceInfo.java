// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.silent.engine;

/**
 * What the engine found in one frame: whether a usable face is there, why not, and where it is.
 */
public class FaceInfo
{
	public boolean detected;
	public boolean areaLarge;
	public boolean areaSmall;
	public boolean bright;
	public boolean dark;
	public boolean multiFace;
	/**
	 * The face's left, top, right and bottom in frame pixels.
	 */
	public float[] rect = new float[4];
}
