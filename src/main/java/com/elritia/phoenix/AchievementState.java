package com.elritia.phoenix;

import java.io.Serializable;

/**
 * Progress of one achievement. Saved and loaded with object streams, so the serialVersionUID must
 * stay fixed for saved files to keep loading.
 */
public class AchievementState implements Serializable
{
	private static final long serialVersionUID = 1L;

	/// 0 binary, 1 incremental.
	public int type = 0;

	/**
	 * These fields are public and not transient, so object streams save and load all three with
	 * the type.
	 */
	public int currentSteps = 0;

	public int totalSteps = 0;
}
