package com.elritia.phoenix;

/**
 * Network reachability module. Construction registers it with the native side.
 */
public class DCReachability
{
	public DCReachability()
	{
		// Each new instance registers itself again with the native side.
		this.nativeInit();
	}

	private native void nativeInit();
}
