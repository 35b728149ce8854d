/*
 * Command-line control for a background analyzer worker. No argument or START builds a worker and
 * schedules it on a work manager named by CenLabShared, while STOP, WAIT and NOWAIT call static
 * methods on the worker class. Any other word logs the usage line in Spanish and English. If
 * scheduling throws one of the caught exceptions, the worker is flagged interrupted.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

public class CenLabGenerateResultAnalyzerDaemon {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	public static void main(String[] args) {

		if (args.length == 0) {
			startDaemon();
		} else {
			// Only args[0] is read and uppercased first, so "start" and "Start" both match; extra
			// arguments are ignored.
			if (args[0].toUpperCase().compareTo("START")==0) {

				startDaemon();

			} else if (args[0].toUpperCase().compareTo("STOP")==0){

				CenLabGenerateResultAnalyzerThread.stopProcess();

			} else if (args[0].toUpperCase().compareTo("WAIT")==0){

				CenLabGenerateResultAnalyzerThread.waitProcess();

			} else if (args[0].toUpperCase().compareTo("NOWAIT")==0){

				CenLabGenerateResultAnalyzerThread.noWaitProcess();

			} else {
				Log.getInstance().trace("El formato correcto es CenLabGenerateResultAnalyzerDaemon [START, STOP, WAIT, NOWAIT]\n");
				Log.getInstance().trace("Rigth format is CenLabGenerateResultAnalyzerDaemon [START, STOP, WAIT, NOWAIT]\n");
			}
		}

	}
	
	private static void startDaemon() {

		CenLabGenerateResultAnalyzerThread demonio = new CenLabGenerateResultAnalyzerThread();

		boolean bError = false;
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();

		try {
			IWorkManager workManager = workManagerFactory.getWorkManager(CenLabShared.getWorkManagerRecalcResultAnalyzer());

			// Clears the interrupted flag before the worker is handed to the work manager.
			demonio.setInterrupted(false);		
			workManager.schedule(demonio);

			Log.getInstance().trace("["+ new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenLabGenerateResultAnalyzerDaemon lanzado");
	
		} catch(CenBusinessRuleException bre) {

			bError = true;
			Log.getInstance().error("Exception CenBusinessRuleException\n");

		} catch(IllegalThreadStateException ex1) {

			bError = true;
			Log.getInstance().error("Exception IllegalThreadStateException\n");

		} catch(SecurityException ex2) {

			bError = true;
			Log.getInstance().error("Exception SecurityException\n");

		} catch(WorkException ex3) {

			bError = true;
			Log.getInstance().error("Exception WorkException\n");

		} finally {

	
			// Each catch only logs the exception type and sets bError, so main still returns
			// normally; the worker is then marked interrupted.
			if (bError && demonio != null) {
				demonio.setInterrupted(true);
			}
	
		}


	}
}
