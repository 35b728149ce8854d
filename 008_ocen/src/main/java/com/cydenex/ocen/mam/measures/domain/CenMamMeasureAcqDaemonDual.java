/*
 * Command-line launcher that schedules a CenMamMeasureAcqThreadDual on the work manager named by
 * CenMamShared.getWorkManagerBatchMedicionesAdquisicion(). STOP, WAIT and NOWAIT are passed to the
 * static methods of CenMamMeasureAcqThread. Unlike the sibling launchers, it reports usage and
 * failures through Log at error level instead of standard output or trace.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

public class CenMamMeasureAcqDaemonDual {

	public CenMamMeasureAcqDaemonDual() {
		super();
	}
	

	 public String toString() {
		 return ObjectAnalyzer.toString(this, false, true);
	 }

	public static void main(String[] args) {
		// Only the first argument is read, compared case-insensitively. No argument behaves like
		// START.
		if (args.length == 0)
			startDaemon();
		else if (args[0].toUpperCase().compareTo("START") == 0)
			startDaemon();
		else if (args[0].toUpperCase().compareTo("STOP") == 0)
			CenMamMeasureAcqThread.stopProcess();
		else if (args[0].toUpperCase().compareTo("WAIT") == 0)
			CenMamMeasureAcqThread.waitProcess();
		else if (args[0].toUpperCase().compareTo("NOWAIT") == 0)
			CenMamMeasureAcqThread.noWaitProcess();
		else {
			// An unrecognised argument logs usage in Spanish and English as errors and starts
			// nothing.
			Log.getInstance()
					.error("El formato correcto es CenMamMeasureAcqDaemon [START, STOP, WAIT, NOWAIT]\n");
			Log.getInstance()
			.error("Rigth format is CenMamMeasureAcqDaemon [START, STOP, WAIT, NOWAIT]\n");
		}
		
	}

	/**
	 * The interrupted flag is cleared before scheduling. Each of the four caught exceptions is
	 * logged as an error with its full stack trace and sets the flag back to interrupted in
	 * finally. Log.getInstance().dump() runs in finally after both success and failure, so the
	 * queued log output is written either way.
	 */
	private static void startDaemon() {
		IWorkManager workManager;
		CenMamMeasureAcqThreadDual demonio = new CenMamMeasureAcqThreadDual();
		boolean bError = false;
		IWorkManagerFactory workManagerFactory = WorkManagerHelper
				.getWorkManagerFactory();
		try {
			workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerBatchMedicionesAdquisicion());
			demonio.setInterrupted(false);
			workManager.schedule(demonio);
			Log.getInstance().trace(
					"["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: Thread CenMamMeasureAcqThread lanzado");
		} catch (CenBusinessRuleException ex) {
			bError = true;
			Log.getInstance().error("Exception CenBusinessRuleException\n");
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (IllegalThreadStateException ex) {
			bError = true;
			Log.getInstance().error("Exception IllegalThreadStateException\n");
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (SecurityException ex) {
			bError = true;
			Log.getInstance().error("Exception SecurityException\n");
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (WorkException ex) {
			bError = true;
			Log.getInstance().error("Exception WorkException\n");
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} finally {
			if (bError && demonio != null)
				demonio.setInterrupted(true);
			Log.getInstance().dump();
	
		}
	}
	
	
}
