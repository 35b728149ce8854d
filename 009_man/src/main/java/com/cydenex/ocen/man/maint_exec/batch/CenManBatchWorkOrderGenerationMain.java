/*
 * Runs a batch as one monitored execution that is opened with initExecution and closed with
 * endExecutionOK or endExecutionNOK. An optional time-zone id is read from the first argument and
 * passed to every later step. The steps run strictly in sequence: a date refresh for Ams, seven AM
 * update steps, then two searches for OTs out of term. The first of the five caught exception
 * types to be thrown skips all remaining steps. That exception is then reported as a critical
 * error and the execution is closed as not OK.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMInactivateUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMNextGenerationDateUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCaseUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainNonAutomaticGenerationUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainPeriodicUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmAcOtHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmBuscarAlarmasCierreOtHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenmanUpdateDatesAmsHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;

/***********************************************************************
 * Proceso batch de generacion de OTs y busqueda de OTs
 * fuera de plazo. Recibe opcionalmente el id de zona horaria.
 **********************************************************************/

public class CenManBatchWorkOrderGenerationMain {
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	public static void main(String[] args) {
		try {
			// Opening the execution here comes before any step runs, so either closing call below
			// has an open execution to end.
			CenBdiLogMonitor.initExecution("OCENMTGO"); // ABRE_LOG

			// It stays null when no argument is given, and each step then receives null. Only
			// args[0] is read and any further arguments are ignored.
			Long loIdZonaHoraria = null;
			if (args.length != 0) {
				// args[0] must be decimal text such as "3". A non-numeric value makes new Long
				// throw NumberFormatException, which none of the catch blocks below handles.
				loIdZonaHoraria = new Long(args[0]);
			}

			Log.getInstance().trace("Inicio de búsqueda de ots Ams con ot en curso cerrada o cancelada.");
			// This runs before the numbered steps. Because the steps run in sequence, an exception
			// from any step skips every step after it.
			CenmanUpdateDatesAmsHelper.obtenerAms();
			//1. Inactivación de maestros
			CenManBatchAMInactivateUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace ("CenManBatchAMInactivateUpdate Terminó Ok");
			//2. Actualización de fechas proxima generación OTs Ams
			CenManBatchAMNextGenerationDateUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace ("CenManBatchAMNextGenerationDateUpdate Terminó Ok");
			//3. AM con generación periódica 
			CenManBatchAMObtainPeriodicUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace ("CenManBatchAMObtainPeriodicUpdate Terminó Ok");
			//4. AM con generación por contador
			CenManBatchAMObtainCounterUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace ("CenManBatchAMObtainCounterUpdate Terminó Ok");
            //5. AM con generación por medición
			CenManBatchAMObtainMeditionUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace ("CenManBatchAMObtainMeditionUpdate Terminó Ok");
            //6. AM con generación por condición (datos de caso)
			CenManBatchAMObtainCaseUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace ("CenManBatchAMObtainCaseUpdate Terminó Ok");
            //7. AM de generación no automática
			CenManBatchAMObtainNonAutomaticGenerationUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace ("CenManBatchAMObtainNonAutomaticGenerationUpdate Terminó Ok");
			// This line is logged only after all seven AM steps have returned, before the two OT
			// searches start.
			Log.getInstance().trace("Todos OK");   
			//8. Inicio búsqueda de ots no cerradas fuera de plazo.
			Log.getInstance().trace("Inicio de búsqueda de ots no cerradas y fuera de plazo");
			// The searches for overdue OTs reuse the same time-zone id as the AM steps, or null
			// when it is absent.
			CenManEmBuscarAlarmasCierreOtHelper.buscarOtsNoCerradasFueraPlazo(loIdZonaHoraria);
			//9. Inicio búsqueda de ots fuera de plazo.
 			Log.getInstance().trace("Inicio de búsqueda de ots fuera de plazo.");
			CenManEmAcOtHelper.buscarOtsFueraPlazo(loIdZonaHoraria);
			// It is reached only when every preceding call returned without throwing.
			CenBdiLogMonitor.endExecutionOK();
			
		} catch (SQLException e) {
			// All five catch blocks behave identically: they print the stack trace, log a critical
			// error with the exception text, and close the execution as not OK with a standard
			// message.
			e.printStackTrace();
			CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]", true); // IMPRIME_LOG
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +  // FIN_NOK
					CenBdiLogMonitor.standardMessage (e.toString (), e));
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]", true); // IMPRIME_LOG
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +  // FIN_NOK
					CenBdiLogMonitor.standardMessage (e.toString (), e));
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]", true); // IMPRIME_LOG
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +  // FIN_NOK
					CenBdiLogMonitor.standardMessage (e.toString (), e));
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]", true); // IMPRIME_LOG
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +  // FIN_NOK
					CenBdiLogMonitor.standardMessage (e.toString (), e));
		} catch (InvalidRequest e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]", true); // IMPRIME_LOG
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +  // FIN_NOK
					CenBdiLogMonitor.standardMessage (e.toString (), e));
		}
	}
}
