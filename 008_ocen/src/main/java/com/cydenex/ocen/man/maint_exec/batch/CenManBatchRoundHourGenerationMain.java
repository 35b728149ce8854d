package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantHourObtainPeriodicUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantInactivateUpdate;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.List;

/**
 * Se encarga de invocar maintenance -> hours para generar las horas asociadas
 * a las rutinas.
 * 
 *   Argumentos que puede recibir por parametro
 * 	(1) startHour: Es la fecha desde la cual se generan las
 * 					 horas.
 *
 *  (2) identificador de la zona horaria. Si no se pasa este argumento 
 *                  se procesan todas las zonas horarias.
 */
public class CenManBatchRoundHourGenerationMain
{
	private static final String _ERROR_INESP = "Error inesperado: ";

	public static void main(String[] args)
	{	try
		{
			CenBdiLogMonitor.initExecution("OCENMTRND");	

			Long loIdZonaHoraria = null;
			Long loHourStart = null;
			// With no arguments both values stay null, so all time zones are processed. With one,
			// only the start hour is set. With two, the zone is set too; with more than two the
			// zone stays null.
			if (args.length != 0) 
			{
				loHourStart = new Long(args[0]);

				if (args.length == 2)
				{
					loIdZonaHoraria = new Long(args[1]);
				} 
			}

			// Arguments are logged only after parsing succeeds.
			for (int i=0; i<args.length; i++){
				Log.getInstance().info("Parámetro entrada[" + i + "] = " + args[i]);
			}

			// Desactivación de planes
			CenManBatchPlantInactivateUpdate.executeMaintenanceBusiness( loIdZonaHoraria );
			Log.getInstance().trace("CenManBatchPlantInactivateUpdate Terminó Ok");
			
			// Obtención de horas:
			//
			// Primera pasada (modo 0)
			List listaAms = CenManBatchPlantHourObtainPeriodicUpdate.executeMaintenanceBusiness(loIdZonaHoraria,loHourStart,0,null);
			// Segunda pasada (modo 1) con la lista obtenida
			CenManBatchPlantHourObtainPeriodicUpdate.executeMaintenanceBusiness(loIdZonaHoraria,loHourStart,1,listaAms);
			Log.getInstance().trace("CenManBatchPlantObtainPeriodicUpdate Terminó Ok");
			Log.getInstance().trace("Todos OK");
			CenBdiLogMonitor.endExecutionOK();

		} catch (SQLException e){
			CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]",true);
			CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(),e));
		} catch (GcqsQuerySystemException e){
			CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]",true);
			CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(),e));
		} catch (GcgcCorruptedRegisterException e){
			CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]",true);
			CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(),e));
		} catch (BusinessRuleException e){
			CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]",true);
			CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(),e));
		}

	} // Main

}
