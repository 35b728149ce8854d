/*
 * Command-line launcher for CenMamMeasureAcqThreadDelay. START, or no argument, schedules a new
 * thread object on the same work manager name the other launchers use. STOP, WAIT and NOWAIT go to
 * the static methods of CenMamMeasureAcqThreadDelay. Only the first argument is read, and it is
 * compared case-insensitively.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

public class CenMamMeasureAcqDaemonDelay {

	public CenMamMeasureAcqDaemonDelay() {
		super();
	}
	

	 public String toString() {
		 return ObjectAnalyzer.toString(this, false, true);
	 }

	public static void main(String[] args) {
		// An unrecognised first argument prints usage in Spanish and English to standard output
		// and starts nothing.
		if (args.length == 0)
			startDaemon();
		else if (args[0].toUpperCase().compareTo("START") == 0)
			startDaemon();
		else if (args[0].toUpperCase().compareTo("STOP") == 0)
			CenMamMeasureAcqThreadDelay.stopProcess();
		else if (args[0].toUpperCase().compareTo("WAIT") == 0)
			CenMamMeasureAcqThreadDelay.waitProcess();
		else if (args[0].toUpperCase().compareTo("NOWAIT") == 0)
			CenMamMeasureAcqThreadDelay.noWaitProcess();
		else {
			System.out
					.println("El formato correcto es  CenMamMeasureAcqDaemonDelay [START, STOP, WAIT, NOWAIT]\n");
			System.out
					.println("Rigth format is CenMamMeasureAcqDaemonDelay [START, STOP, WAIT, NOWAIT]\n");
		}
	}

	/**
	 * The interrupted flag is cleared before scheduling. On any of the four caught exceptions,
	 * only the exception name is traced, and the finally block sets the flag to interrupted again
	 * on the object that failed to start.
	 */
	private static void startDaemon() {
		IWorkManager workManager;
		CenMamMeasureAcqThreadDelay demonio = new CenMamMeasureAcqThreadDelay();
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
							+ "]: Thread CenMamMeasureAcqThreadDelay lanzado");
		} catch (CenBusinessRuleException ex) {
			bError = true;
			Log.getInstance().trace("Exception CenBusinessRuleException\n");
		} catch (IllegalThreadStateException ex) {
			bError = true;
			Log.getInstance().trace("Exception IllegalThreadStateException\n");
		} catch (SecurityException ex) {
			bError = true;
			Log.getInstance().trace("Exception SecurityException\n");
		} catch (WorkException ex) {
			bError = true;
			Log.getInstance().trace("Exception WorkException\n");
		} finally {
			if (bError && demonio != null)
				demonio.setInterrupted(true);
		}
	}

	
	
}
