package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CheckProcessHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

/**
 * Esta clase contiene el método main. Con ella es posible ejecutar el lanzamiento de 
 * los procesos pendientes directamente desde la línea de comandos.
 *
 */
public class CheckProcess {

	/**
	 * Método que llama a CheckProcessHelper para resolver los procesos pendientes.
	 * 
	 * @param args Argumentos del método main.
	 */
	public static void main(String[] args){
		int status = 0;
		// Se informa del inicio de la ejecución
		try{
			CenBdiLogMonitor.initExecution("OCENCHECKPROCESS");
			// args[0] must be present. With no argument, the resulting exception is caught below
			// and the run is closed as failed.
			CheckProcessHelper.processPending(Boolean.FALSE, args[0]);
			CenBdiLogMonitor.endExecutionOK();

		}catch (Exception exception){
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de lanzamiento de procesos finalizado con errores", exception));
			Log.getInstance().error(Exception_helper.getStackTrace(exception));
			status = 1;
			return;
		} finally {
			Log.getInstance().dump();
			// Runs after the log dump on both paths; the exit status is non-zero when the run failed.
			System.exit(status);
		}
	}
}
