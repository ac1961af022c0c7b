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
