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

/**
 * Contiene el main para "arrancar" el demonio que daria solucion al arranque y parada del mismo.
 * 
 */
public class CenEmiPeriodificationDaemon {

	/**
	 * Devuelve la información relativa al objeto como un String.
	 * 
	 * @return String información relativa al objeto como un String.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);	
	}
	
	/**
	 * Arranca, para o suspende el demonio segun el argumento.
	 * @param args START, STOP, WAIT o NOWAIT; sin argumentos se arranca.
	 */
	public static void main(String[] args) {

		// With no arguments it behaves as START. Only the first argument is read, compared
		// case-insensitively.
		if (args.length == 0) {
			startDaemon();
		} else if (args[0].toUpperCase().compareTo("START") == 0) {
			startDaemon();
        } else if (args[0].toUpperCase().compareTo("STOP") == 0) {
			CenEmiPeriodificationThread.stopProcess();
        } else if (args[0].toUpperCase().compareTo("WAIT") == 0) {
			CenEmiPeriodificationThread.waitProcess();
        } else if (args[0].toUpperCase().compareTo("NOWAIT") == 0) {
			CenEmiPeriodificationThread.noWaitProcess();
        } else {
			// An unknown argument prints the usage message in two languages and takes no other
			// action.
			System.out.println("El formato correcto es CenEmiPeriodificationDaemon [START, STOP, WAIT, NOWAIT]");
			System.out.println("Rigth format is CenEmiPeriodificationDaemon [START, STOP, WAIT, NOWAIT]");
        }
	}
	
	/**
	 * Arranca el demonio.
	 */
	private static void startDaemon() {

		CenEmiPeriodificationThread daemon = new CenEmiPeriodificationThread();
		boolean bError = false;
        IWorkManager workManager = null;
        IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		
		try{
            workManager = workManagerFactory.getWorkManager(CenEmiShared.getWorkManagerPeriodification());
            // The interrupted flag is cleared before scheduling so the thread runs. On any caught
            // failure, the finally block sets it back.
            daemon.setInterrupted(false);
            workManager.schedule(daemon);
			
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread CenEmiPeriodificationThread lanzado");
            
            
        } catch(CenBusinessRuleException e1){
            bError = true;
            Log.getInstance().trace("Exception CenBusinessRuleException\n");
		} catch(IllegalThreadStateException e){
            bError = true;
            Log.getInstance().trace("Exception IllegalThreadStateException\n");
		} catch(SecurityException e){
            bError = true;
            System.out.println("Exception SecurityException\n");	
            Log.getInstance().trace("Exception SecurityException\n");
        } catch(WorkException e){
            bError = true;
            Log.getInstance().trace("Exception WorkException\n");
        } finally {
            // Failures are only logged, not rethrown, so main returns normally even when the
            // thread was not scheduled.
            if(bError){
                if(daemon != null) daemon.setInterrupted(true);
            }
		}
	}

}
