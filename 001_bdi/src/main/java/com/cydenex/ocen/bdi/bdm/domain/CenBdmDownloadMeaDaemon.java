/*
 * Command-line entry point for a background measurement-download job. main picks an action from
 * the first argument, compared without regard to case. No argument or START schedules a new
 * CenBdmDownloadMeaThread on a named work manager, while STOP, WAIT and NOWAIT are passed to
 * static methods of that thread class. Any other word only logs the accepted forms, in Spanish and
 * English.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiStartupInterfacesLauncher;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

/*

Daemon en modo stand alone (línea de comandos)
Acepta los siguientes argumentos

1.- Nada	-> 			Comienza la ejecución
1.- START	-> 			Comienza la ejecución
2.- STOP	-> 			Para la ejecución
3.- WAIT	-> 			Para la ejecución, pero espera hasta que acaba y acto seguido se desarma
4.- NOWAIT	-> 			Estado por defecto.

 */

public class CenBdmDownloadMeaDaemon
{
	public CenBdmDownloadMeaDaemon()
	{
	}

	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	public static void main(String args[])
	{
		// Only the first argument is read, and later ones are ignored; "start" works the same as
		// "START".
		if (args.length == 0)		
			startDaemon();
		else if (args[0].toUpperCase().compareTo("START") == 0)
			startDaemon();
		else if (args[0].toUpperCase().compareTo("STOP") == 0)
			CenBdmDownloadMeaThread.stopProcess();
		else if (args[0].toUpperCase().compareTo("WAIT") == 0)
			CenBdmDownloadMeaThread.waitProcess();
		else if (args[0].toUpperCase().compareTo("NOWAIT") == 0)
			CenBdmDownloadMeaThread.noWaitProcess();
		else
		{
			Log.getInstance().error("El formato correcto es CenBdmDownloadMeaDaemon [START, STOP, WAIT, NOWAIT]");
			Log.getInstance().error("Rigth format is CenBdmDownloadMeaDaemon [START, STOP, WAIT, NOWAIT]");
		}
	}

	private static void startDaemon()
	{
		// Each start creates a fresh thread object.
		CenBdmDownloadMeaThread daemon	= new CenBdmDownloadMeaThread();
		boolean					bError	= false;
		
		// The interface startup runs before the work manager is looked up.
		CenBdiStartupInterfacesLauncher.startup();
		
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		try
		{
			// The work manager name comes from CenBdiShared.
			IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerBatchDownloadMea());

			// The flag is cleared before scheduling so the job begins uninterrupted.
			daemon.setInterrupted(false);
			workManager.schedule(daemon);

			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread CenBdmDownloadMeaThread lanzado");
		}
		catch (CenBusinessRuleException E2)
		{
			bError					= true;
			Log.getInstance().error("Exception CenBusinessRuleException");
		}
		catch (IllegalThreadStateException E2)
		{
			bError				= true;
			Log.getInstance().error("Exception IllegalThreadStateException");
		}
		catch (SecurityException E2)
		{
			bError		= true;
			Log.getInstance().error("Exception SecurityException");
		}
		catch (WorkException E2)
		{
			bError					= true;
			Log.getInstance().error("Exception WorkException");
		}
		finally
		{
			// After any of the four caught exceptions, the daemon is marked interrupted. Errors
			// are only logged, so main still returns normally, while other exception types
			// propagate out.
			if (    bError                                                  &&
					daemon != null                                        )
				daemon.setInterrupted(true);
		}
	}
}
