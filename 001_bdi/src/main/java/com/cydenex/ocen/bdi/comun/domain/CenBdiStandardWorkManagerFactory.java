package com.cydenex.ocen.bdi.comun.domain;

import isf.util.timer.IWorkManager;
import isf.util.timer.StandardWorkManagerFactory;

/**
 * This class is simply used to schedule the execution of multiple work at the same time.
 */
public class CenBdiStandardWorkManagerFactory extends StandardWorkManagerFactory {
	/**
	 * Create a work manager with the given name.
	 *
	 * @param name name of the work manager
	 * @return a new work manager instance
	 */
	protected IWorkManager createWorkManager(String name) {
		// Every work manager built by this factory applies the maxWorks limit in schedule().
		return new CenBdiStandardWorkManager(name);
	}
}
