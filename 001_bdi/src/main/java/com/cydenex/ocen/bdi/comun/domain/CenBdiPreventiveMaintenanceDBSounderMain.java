/*
 * Batch entry point that registers the run with CenBdiLogMonitor under OCENPMDBS and stops if
 * registration is refused. It then passes the arguments to
 * CenBdiPreventiveMaintenanceDBSounder.init and reports success or failure to the monitor, and in
 * every case dumps the log and exits with status 0.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

public class CenBdiPreventiveMaintenanceDBSounderMain {
	public static void main(String[] args) 
	{
		
		try
		{
			if (!CenBdiLogMonitor.initExecution("OCENPMDBS"))
				throw new Exception("Forbidden Execution");
			
			CenBdiPreventiveMaintenanceDBSounder sounder = new CenBdiPreventiveMaintenanceDBSounder();
			sounder.init(args);
			
			//Llamada para cerrar el log monitor
			CenBdiLogMonitor.endExecutionOK();
		}
		catch (Exception e)
		{
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de lanzamiento de procesos finalizado con errores", e));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		finally
		{
			Log.getInstance().info("End");
			Log.getInstance().dump();
			System.exit(0);
		}
	}
	
}
