/*
 * Command-line entry point that either schedules a CenEmiAcquisitionThread on a work manager or
 * forwards STOP, WAIT or NOWAIT to static methods of that thread class. Startup gets the work
 * manager factory, fetches the manager named by CenEmiShared, clears the thread's interrupted flag
 * and schedules it. Any of the four caught exceptions is logged, and the finally block then marks
 * the thread interrupted.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

public class CenEmiAcquisitionDaemon{
	//***********************************
	// Methods
	//***********************************
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 *  Manager: lancer daemon OCEN_EMI
	 */
	public static void main(String[] args) {
		// Running with no argument behaves like START. Commands are upper-cased before comparison,
		// so "stop" or "Stop" also reach stopProcess. Any other word only logs the usage text in
		// Spanish and English and does nothing else.
		if (args.length == 0){
			startDaemon();
		}else if (args[0].toUpperCase().compareTo("START") == 0){
			startDaemon();
		}else if (args[0].toUpperCase().compareTo("STOP") == 0){
			CenEmiAcquisitionThread.stopProcess();
		}else if (args[0].toUpperCase().compareTo("WAIT") == 0){
			CenEmiAcquisitionThread.waitProcess();
		}else if (args[0].toUpperCase().compareTo("NOWAIT") == 0){
			CenEmiAcquisitionThread.noWaitProcess();
		}else{
			Log.getInstance().trace("El formato correcto es CenEmiAcquisitionDaemon [START, STOP, WAIT, NOWAIT]\n");
			Log.getInstance().trace("Rigth format is CenEmiAcquisitionDaemon [START, STOP, WAIT, NOWAIT]\n");
		}
	}
  private static void startDaemon() {
    boolean bError = false;
    IWorkManagerFactory factory = null;
    IWorkManager        doWorkManager = null;
    CenEmiAcquisitionThread demonio = new CenEmiAcquisitionThread();

    factory = WorkManagerHelper.getWorkManagerFactory();

    try {
        doWorkManager = factory.getWorkManager(CenEmiShared.getWorkManagerAcquisition());
        // The flag is cleared before scheduling so the thread starts uninterrupted. If scheduling
        // throws one of the caught exceptions, the finally block sets the flag back to true.
        demonio.setInterrupted(false);
        doWorkManager.schedule(demonio);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenEmiAcquisitionDaemon lanzado");
    } catch (CenBusinessRuleException e) {
        bError = true;
        Log.getInstance().error("Exception CenBusinessRuleException\n");
        // Returning here still runs the finally block, which is where bError leads to
        // setInterrupted(true).
        return;
    } catch (IllegalThreadStateException e) {
        bError = true;
        Log.getInstance().error("Exception IllegalThreadStateException\n");
        return;
    } catch (SecurityException e) {
        bError = true;
        Log.getInstance().error("Exception SecurityException\n");
        return;
    } catch (WorkException e) {
        bError = true;
        Log.getInstance().error("Exception WorkException\n");
        return;
    } finally {
        if (bError) {
            if (demonio != null) {
                demonio.setInterrupted(true);
            }
        }
    }

  }

}
