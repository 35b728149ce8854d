/*
 * Command-line entry that either starts the report daemon or passes stop, wait and no-wait
 * commands to the daemon handler. Starting creates a handler, clears its interrupted flag and
 * schedules it on the work manager named by the shared configuration.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

public class CenBdiGenReportDaemon {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	public static void main (String[] args) {
		// With no argument the daemon starts. Otherwise only the first argument counts, matched
		// ignoring case, so stop and Stop both stop the process.
		if (args.length == 0) {
			startDaemon();
		} else if (args[0].toUpperCase().compareTo("START")==0){
			startDaemon();
		} else if (args[0].toUpperCase().compareTo("STOP")==0){
			CenBdiGenReportDaemonHandler.stopProcess();
		} else if (args[0].toUpperCase().compareTo("WAIT")==0){
		  CenBdiGenReportDaemonHandler.waitProcess();
		} else if (args[0].toUpperCase().compareTo("NOWAIT")==0){
		  CenBdiGenReportDaemonHandler.noWaitProcess();
		} else {
			// An unknown command only logs the usage text, in Spanish and in English, and does
			// nothing else.
			Log.getInstance().trace("El formato correcto es CenBdiGenReportDaemon [START, STOP, WAIT, NOWAIT]\n");
			Log.getInstance().trace("Rigth format is CenBdiGenReportDaemon [START, STOP, WAIT, NOWAIT]\n");
		}
		
	}

	private static void startDaemon(){
		
		CenBdiGenReportDaemonHandler demonio = new CenBdiGenReportDaemonHandler();
		boolean bError = false;
		
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager;
		
		try {
			workManager = workManagerFactory.getWorkManager(CenBdiShared.getDaemonReportWorkManager());
		    demonio.setInterrupted(false);
		  	workManager.schedule(demonio);

			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
									"]: Thread CenBdiGenReportDaemon lanzado");
		} catch (CenBusinessRuleException e) {
			bError = true;
			Log.getInstance().error("Exception CenBusinessRuleException\n");
		} catch (IllegalThreadStateException e){
			bError = true;
			Log.getInstance().error("Exception IllegalThreadStateException\n");
		} catch (SecurityException e){
			bError = true;
			Log.getInstance().error("Exception SecurityException\n");
		} catch (WorkException e){
			bError = true;
			Log.getInstance().error("Exception WorkException\n");
		}finally {
			// If the work-manager lookup or the scheduling failed, the handler is marked
			// interrupted. Each failure is logged only by its exception type.
			if(bError && demonio != null){
		      demonio.setInterrupted(true);
			}
		}
	}
}
