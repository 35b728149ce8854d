package com.cydenex.ocen.mam.xunta.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

// ---------------------------------------------------------------------------
/**
 * CenMamXuntaDaemon
 * Description: Class for process startup  MedioAmbiente-Xunta. Schedules the
 *              CenMamXuntaThread in a work manager or stops it.
 */
// ---------------------------------------------------------------------------
public class CenMamXuntaDaemon {

  public String toString(){
    return ObjectAnalyzer.toString(this, false, true);
  }
  
  // --------------------------------------------------------------------------
  /**
   * Main module.
   * @param args 
   * <OL> 
   * <LI>START -> (default)  Launch the daemon
   * <LI>STOP ->             Stop the running process
   * </OL>
   **/
  // --------------------------------------------------------------------------
  public static void main(String[] args) {
    
  	// 	Take and analize the argument with the order of launch or stop (DEFAULT  START)
  	if (args.length == 0) 
  			startDaemon();
  	else if (args[0].toUpperCase().compareTo("START") == 0) 								   
  			startDaemon();
  	else if(args[0].toUpperCase().compareTo("STOP") == 0)
  			CenMamXuntaThread.stopProcess();
    else
      System.out.println( "Usage: CenMamXuntaDaemon [START, STOP]\n" );
  }
  // Schedule the Xunta thread in the batch work manager
  private static void startDaemon(){
  	
    // Declare local variables
            
    // Hebra del proceso Xunta
    CenMamXuntaThread demonioXunta = new CenMamXuntaThread();
  
  	// Estructura para gestionar los work manager
  	IWorkManagerFactory workManagerFactory;
  	IWorkManager workManager;
  
  	// Set by any of the catch blocks below and checked in finally.
  	boolean bError = false;  //flag set when an exception is caught
  	
  	// Initialize work manager instance to eviroment configuration 
  	workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
  
  	// Runtime exceptions other than IllegalThreadStateException and SecurityException leave
  	// startDaemon with bError still false.
  	try {
  			//Get the working manager for background batch process from application factory
  			workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerBatchFicheroAdqFTP());
  			
  			//Set the initial value in the info and in the process
  			demonioXunta.setInterrupted(false);
  			
  			//Launch the process
  			workManager.schedule(demonioXunta);
  						
  			// send trace
  			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() 
  					+ "]: Thread CenMamXuntaThread lanzado");
  	} catch(CenBusinessRuleException cenexc) {
  			bError = true;
        Log.getInstance().trace( "Exception CenBusinessRuleException\n" );            
  	} catch(IllegalThreadStateException itexc) {
        bError = true;
        Log.getInstance().trace( "Exception IllegalThreadStateException\n" );            
  	} catch(SecurityException sexc) {
  			bError = true;
        Log.getInstance().trace( "Exception SecurityException\n" );            
  	} catch(WorkException wexc) {
  			bError = true;
        Log.getInstance().trace( "Exception WorkException\n" );            
  	} finally {
  		// setInterrupted latches, so after any caught error the object stays marked as
  		// interrupted; nothing here unschedules it.
  		if (bError)	{ //if error encountered mark the thread as interrupted
		    // Always true here, since the object is created before the try.
		    if (demonioXunta!= null)
				  demonioXunta.setInterrupted ( true );
  		}
  	}
    // main performs no further step after scheduling; the arguments are compared
    // case-insensitively and tokens after the first are ignored.
    return;

  }
}
