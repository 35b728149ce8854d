package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

/**
 * Lanzador del demonio de alarmas.
 * <p>Según el argumento recibido arranca el hilo del demonio en el gestor de
 * trabajos, lo para, o le indica que espere o que continúe.</p>
 */
public class CenMamAlarmsDaemon
{	
	/**
	 * Convierte la clase en un String.
	 * 
	 * @return String Datos de la clase.
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	public static void main(String[] args)
	{	
		// With no argument, or START in any case, the daemon is scheduled. STOP, WAIT and NOWAIT
		// only call static controls on the thread class, so no thread is created for them. Any
		// other value just logs the usage text.
		if (args.length == 0 || args[0].toUpperCase().compareTo("START") == 0)
		{	
	  	   startDaemon();
		}
		else if (args[0].toUpperCase().compareTo("STOP") == 0)
		{
			CenMamAlarmsDaemonThread.stopProcess();
		}
		else if (args[0].toUpperCase().compareTo("WAIT") == 0)
		{
			CenMamAlarmsDaemonThread.waitProcess();
		}
		else if (args[0].toUpperCase().compareTo("NOWAIT") == 0)
		{
			CenMamAlarmsDaemonThread.noWaitProcess();
		}
		else
		{
			Log.getInstance().error("El formato correcto es CenMamAlarmsAcqDaemon [START]\n");
			Log.getInstance().error("Rigth format is CenMamMeasureAcqDaemon [START]\n");
		}		
	}


	/** <p>Programa el hilo del demonio en el gestor de trabajos de alarmas.
	 * Si se produce un error, el hilo queda marcado como interrumpido.</p>
	 * */
	private static void startDaemon()
	{
		boolean bError = false; 

		CenMamAlarmsDaemonThread demonio = new CenMamAlarmsDaemonThread();
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		
		try
		{	
			IWorkManager workManager = workManagerFactory.
						getWorkManager(CenMamShared.getWorkManagerBatchAlarmas());
			// The interrupted flag is cleared before scheduling so the thread starts in the
			// running state.
			demonio.setInterrupted(false);
			workManager.schedule(demonio);
			Log.getInstance().trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: Thread CenMamAlarmsAcqThread lanzado");
		}
		catch (CenBusinessRuleException e)
		{
			bError = true;
			Log.getInstance().error("CenBusinessRuleException: " + Exception_helper.getStackTrace(e));
			return;
		}
		catch (IllegalThreadStateException e)
		{	
			bError = true;
			Log.getInstance().error("IllegalThreadStateException: " + Exception_helper.getStackTrace(e));
			return;
		}
		catch (SecurityException e)
		{	
			bError = true;
			Log.getInstance().error("SecurityException: " + Exception_helper.getStackTrace(e));
			return;
		}
		catch (WorkException e)
		{	
			bError = true;
			Log.getInstance().error("WorkException: " + Exception_helper.getStackTrace(e));
			return;
		}
		finally
		{
			// Only the four caught exception types set bError. Any other exception propagates
			// without marking the thread as interrupted.
			if (bError)
			{
				if (demonio != null)
					demonio.setInterrupted(true);
			}
		}
	}
}
