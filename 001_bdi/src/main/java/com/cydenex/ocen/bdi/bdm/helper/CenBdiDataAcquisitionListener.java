/*
 * Logs the lifecycle of one scheduled work item (accepted, started, completed, rejected) as trace
 * lines tagged with the acquisition id and thread id given at construction. The event argument is
 * not read; each callback only records which transition occurred and when.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import isf.util.log.Log;
import isf.util.timer.IWorkEvent;
import isf.util.timer.IWorkListener;

import java.sql.Timestamp;

public class CenBdiDataAcquisitionListener implements IWorkListener {

	private String szAcqId = "";
	private String szThreadId = "";

	/**
	 * Both ids are used verbatim as log prefixes, with no formatting applied.
	 */
	public CenBdiDataAcquisitionListener(String acqId, String threadId) {
		szAcqId = acqId;
		szThreadId = threadId;
	}

	public void workAccepted(IWorkEvent event) {
		Log.getInstance().trace(szAcqId + "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread " + szThreadId + " ACCEPTED");
	}

	public void workCompleted(IWorkEvent event) {
		Log.getInstance().trace(szAcqId + "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread " + szThreadId + " COMPLETED");
	}

	public void workRejected(IWorkEvent event) {
		Log.getInstance().trace(szAcqId + "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread " + szThreadId + " REJECTED");
	}

	public void workStarted(IWorkEvent event) {
		Log.getInstance().trace(szAcqId + "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread " + szThreadId + " STARTED");
	}
}
