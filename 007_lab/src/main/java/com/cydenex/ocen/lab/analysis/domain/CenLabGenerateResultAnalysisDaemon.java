/*
 * Runs a command-line verb that starts the result-analysis recalculation worker or pauses, resumes
 * or stops it. START, or no argument, schedules a new worker on a configured work manager. STOP,
 * WAIT and NOWAIT only call static methods on the worker class, which write or delete control
 * files in a shared directory; a running worker polls those files. Any other argument only logs
 * the accepted verbs.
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

public class CenLabGenerateResultAnalysisDaemon {
	/**
	 * @return A String built with the object
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	public static void main(String[] args){
		if (args.length==0){
			startDaemon();
		}else if (args[0].toUpperCase().compareTo("START")==0){
			startDaemon();
		}else if (args[0].toUpperCase().compareTo("STOP")==0){
			CenLabGenerateResultAnalysisThread.stopProcess();
		}else if (args[0].toUpperCase().compareTo("WAIT")==0){
			CenLabGenerateResultAnalysisThread.waitProcess();
		}else if (args[0].toUpperCase().compareTo("NOWAIT")==0){
			CenLabGenerateResultAnalysisThread.noWaitProcess();	
		}else{
			Log.getInstance().trace("El formato correcto es CenLabGenerateResultAnalysisDaemon [START, STOP, WAIT, NOWAIT]\n");
			Log.getInstance().trace("Rigth format is CenLabGenerateResultAnalysisDaemon [START, STOP, WAIT, NOWAIT]\n");
		}
	}
	
	private static void startDaemon(){
	
		CenLabGenerateResultAnalysisThread demonio = new CenLabGenerateResultAnalysisThread();
		boolean bError = false;
		
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		try {
			// The work manager is looked up by a name held in CenLabShared configuration.
			IWorkManager workManager = workManagerFactory.getWorkManager(CenLabShared.getWorkManagerRecalcResultAnalysis());
			// The interrupt flag is static and shared by every worker in this JVM. Left true, it
			// would make the worker stop waiting on each central right after scheduling that
			// central's thread.
			demonio.setInterrupted(false);
			workManager.schedule(demonio);
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
					"Thread CenLabGenerateResultAnalysisDaemon lanzado"); 
		} catch (CenBusinessRuleException e) {
			bError = true;
			Log.getInstance().error("Exception CenBusinessRuleException\n");
		} catch (IllegalThreadStateException e) {
			bError = true;
			Log.getInstance().error("Exception IllegalThreadStateException\n");
		} catch (SecurityException e) {
			bError = true;
			Log.getInstance().error("Exception SecurityException\n");
		} catch (WorkException e) {
			bError = true;
			Log.getInstance().error("Exception WorkException\n");
		}finally{
			if (bError){
				if (demonio!=null){
					demonio.setInterrupted(true);
				}
			}
		}
	}		

}
