package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantInactivateUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantNextGenerationDateUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainCaseUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainCounterUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainMeditionUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainNonAutomaticGenerationUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainPeriodicUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenmanUpdateDatesPlantsHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * @desc Batch for Round generation Plants.
 *  Ejecuta en orden los procesos de actualización de las plantillas de mantenimiento
 *  (inactivación, fecha de siguiente generación, periódicas, contador, medición,
 *  casos condicionales y no automáticas).
 */
public class CenManBatchRoundGenerationMain {

	/**
	 * @desc get objects information.
	 * @return the string representation of the object.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * @desc Metodo main. Permite invocar al batch.
	 * @param args
	 */
	public static void main(String[] args) {
		// Initialising the log monitor comes first because every exit path below ends the
		// execution it opens. The steps run strictly in the order shown. A checked exception from
		// any step skips all later steps.
		try { // 00 Inicializar LogMonitor
			CenBdiLogMonitor.initExecution("OCENMTRND");

			// With no arguments every step receives null. Otherwise the first argument must parse
			// as a Long, and any further arguments are ignored.
			Long loIdZonaHoraria = null;
			String arg0 = "";
			if (args.length != 0) {
				arg0 = args[0];
				// A non-numeric argument throws NumberFormatException. None of the catch clauses
				// below handles it, so the execution is never closed through the log monitor.
				loIdZonaHoraria = new Long(arg0);
			}
			Log.getInstance()
					.trace("Inicio de búsqueda de rondas Plantillas con ronda en curso cerrada o cancelada.");
			// 0. Preparar datos para la ejecución 
			
			CenmanUpdateDatesPlantsHelper.obtenerAms();
			
			// 1. Se ejecuta batch de Inactivación de plantillas de mantenimiento
			CenManBatchPlantInactivateUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace("CenManBatchPlantInactivateUpdate Terminó Ok");
			
			// 2. Se ejecuta Batch de actualización de fecha siguiente ronda en las plantillas que lo necesiten			
			CenManBatchPlantNextGenerationDateUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace("CenManBatchPlantNextGenerationDateUpdate Terminó Ok");

			// 3. Se ejecuta Batch de actualización de próxima generación de plantillas periódicas de mantenimiento
			CenManBatchPlantObtainPeriodicUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace("CenManBatchPlantObtainPeriodicUpdate Terminó Ok");

			//4. Se ejecuta batch de actualización de valores de contador de plantilla
			CenManBatchPlantObtainCounterUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace("CenManBatchPlantObtainCounterUpdate Terminó Ok");

			// 5. Se ejecuta batch de actualización de valores de de plantilla según la medición del punto de medida relacionado
			CenManBatchPlantObtainMeditionUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace("CenManBatchPlantObtainMeditionUpdate Terminó Ok");

			// 6. Se ejecuta batch de actualización de valores de de plantilla según los casos codicionales relacionados
			CenManBatchPlantObtainCaseUpdate.executeMaintenanceBusiness(loIdZonaHoraria);	
			Log.getInstance().trace("CenManBatchPlantObtainCaseUpdate Terminó Ok");

			// 7.Se ejecuta batch de actualización de valores de de plantilla de plantillas No automáticas
			CenManBatchPlantObtainNonAutomaticGenerationUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
			Log.getInstance().trace("CenManBatchPlantObtainNonAutomaticGenerationUpdate Terminó Ok");	
			Log.getInstance().trace("Todos OK");
			Log.getInstance().trace("Inicio de búsqueda de rondas no cerradas y fuera de plazo");

			Log.getInstance().trace("Inicio de búsqueda de rondas fuera de plazo.");

			// This is reached only when all seven steps returned without throwing.
			CenBdiLogMonitor.endExecutionOK();

		} catch (SQLException e) {
			// The four handlers are identical. Each records a critical error and closes the
			// execution as failed. Unchecked exceptions are not caught here and skip both calls.
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK(
					"Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK(
					"Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK(
					"Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK(
					"Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		}

	}

}
