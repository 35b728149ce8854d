/*
 * Command-line entry point that starts or controls the alarm acquisition thread. With no argument
 * or START, it builds a new thread object and schedules it on the work manager named by the shared
 * batch acquisition setting. STOP, WAIT and NOWAIT are passed on to static methods of the thread
 * class. Any other argument prints the accepted usage in Spanish and English.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

public class CenMamAlarmAcqDaemonInstant {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	public static void main(String[] args) {
		// Running with no argument does the same as START.
		if (args.length == 0) {
			startDaemon();
		} else if (args[0].toUpperCase().compareTo("START") == 0) {
			startDaemon();
		} else if (args[0].toUpperCase().compareTo("STOP") == 0) {
			CenMamAlarmAcqThreadInstant.stopProcess();
		} else if (args[0].toUpperCase().compareTo("WAIT") == 0) {
			CenMamAlarmAcqThreadInstant.waitProcess();
		} else if (args[0].toUpperCase().compareTo("NOWAIT") == 0) {
			CenMamAlarmAcqThreadInstant.noWaitProcess();
		} else {
			System.out.println("El formato correcto es  CenMamAlarmAcqDaemonInstant [START, STOP, WAIT, NOWAIT]\n");
			System.out
					.println("Rigth format is CenMamAlarmAcqDaemonInstant [START, STOP, WAIT, NOWAIT]\n");
		}
	}

	// ***********************************************************
	// startDaemon: Schedules a CenMamAlarmAcqThreadInstant on the
	// batch acquisition WorkManager; on failure the thread is
	// marked as interrupted.
	// ***********************************************************
	private static void startDaemon() {
		CenMamAlarmAcqThreadInstant demonio = new CenMamAlarmAcqThreadInstant();
		boolean bError = false;

		// Obtenemos WorkManager
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		try {
			IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared
					.getWorkManagerBatchMedicionesAdquisicion());

			// lanzamos el thread
			demonio.setInterrupted(false);
			workManager.schedule(demonio);
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Thread CenMamAlarmAcqThreadInstant lanzado");

		} catch (CenBusinessRuleException exc) {
			// Each caught failure sets bError. This one is printed to standard output, while the
			// others go to the trace log.
			bError = true;
			System.out.println("Exception CenBusinessRuleException\n");
		} catch (IllegalThreadStateException e) {
			bError = true;
			Log.getInstance().trace("Exception IllegalThreadStateException\n");
		} catch (SecurityException e) {
			bError = true;
			Log.getInstance().trace("Exception SecurityException\n");
		} catch (WorkException e) {
			bError = true;
			Log.getInstance().trace("Exception WorkException\n");
		}

		finally {

			// After a caught failure the interrupted flag is set back to true. Any exception not
			// listed above propagates with bError still false, so the flag is left unchanged.
			if (bError && demonio != null) {
				demonio.setInterrupted(true);
			}
		}
	}
}
