/*
 * Holds the single JobManager; init creates it once and later calls keep the same instance.
 */
package com.ixtanix.core;

/**
 * 框架入口
 */
public class DMLib {

	private static JobManager jobManager;

	public static void init() {
		if (jobManager == null) {
			jobManager = new JobManager();
		}
	}

	/** 未 init 时为 null */
	public static JobManager getJobManager() {
		return jobManager;
	}
}
