package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiWorkManagerHelper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkItem;
import isf.util.timer.IWorkListener;
import isf.util.timer.StandardWorkManager;
import isf.util.timer.WorkException;
import isf.util.timer.WorkRejectedException;

/**
 * This class is simply used to limits the number of work
 * entries that are permitted to execute at one instant.
 */
public class CenBdiStandardWorkManager extends StandardWorkManager {
	/**
	 * Class constructor
	 * @param name the name of the work manager.
	 */
	public CenBdiStandardWorkManager(String name) {
		super(name);
	}

	/**
	 * Satisfies a request to schedule work and registers a <code>IWorkListener</code>
	 * instance for notification of work events. This method is invoked by application code
	 * to submit work to the timer system for execution.
	 * @param work the item of work to be scheduled
	 * @param workListener the listener to register the work events.
	 * @return item representation of the scheduled work instance.
	 * @exception WorkException indicates that the request processing has failed.
	 * @exception IllegalArgumentException indicates that a non-null value is expected for the request arguments.
	 */
	public IWorkItem schedule(IWork work, IWorkListener workListener)
															throws WorkException, IllegalArgumentException {
		/*
		 * Limitamos el número de trabajos que pueden ejecutarse al mismo tiempo
		 */
		try {
			// Work is rejected once the number of current threads reaches the maxWorks property
			// configured for this manager's name. For example, with maxWorks 4 and 4 threads
			// running, the fifth request is refused.
			if(getThreads().size()>=Integer.parseInt(CenBdiWorkManagerHelper.getWorkManagerProperty(getName(),"maxWorks"))) {
				Log logInstance = Log.getInstance();
				logInstance.trace("La petición excede el límite de trabajos permitidos");
				CenBdiResourceBundle errorBundle = new CenBdiResourceBundle();
				String strError = errorBundle.getString("WMRequestExceedsMaximumWork");
				throw new WorkRejectedException(strError);
			}
		} catch (Exception e) {
			// Every failure here is rethrown as a WorkException carrying the text of the original
			// exception. That includes the WorkRejectedException above and a NumberFormatException
			// from a missing or non-numeric maxWorks.
			throw new WorkException(e.toString());
		}
		// Reached only when the thread count is below the configured limit.
		return super.schedule(work,workListener);
	}
}
