/*
 * Entry point of the maintenance alarms batch: it registers the run with CenBdiLogMonitor under
 * the code OCENMTWF, runs seven alarm update processes one after another, and reports the outcome
 * to the monitor. Each process is a static executeMaintenanceBusiness call followed by a trace
 * line confirming it returned. The first exception of any of the five caught types ends the chain,
 * so the later processes are skipped and the run is closed as failed with a critical error and a
 * standard message. Success is reported only after all seven processes have returned.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchAlarmStateUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchBreakdownAlarmUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchCostAlarmUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchDependEquipmentAlarmUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchMeditionAlarmUpdate;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchWOCloseAlarmUpdate;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;

public class CenManBatchAlarmsMain
{

    public CenManBatchAlarmsMain()
    {
    }

    /**
     * toString method: creates aString representation of the object. @return the String representation
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString( this, false, true );
    }

    /**
     * args are not read. initExecution opens the monitored run that endExecutionOK or
     * endExecutionNOK closes at the end of the try or of a catch.
     */
    public static void main( String[] args )
    {

        try{
            CenBdiLogMonitor.initExecution( "OCENMTWF" );
            //           Proceso para cerrar las OT
            CenManBatchWOCloseAlarmUpdate.executeMaintenanceBusiness();
            Log.getInstance().trace("CenManBatchWOCloseAlarmUpdate Terminó Ok");
            
            CenManBatchBreakdownAlarmUpdate.executeMaintenanceBusiness();
            Log.getInstance().trace("CenmanBatchBreakdownAlarmUpdate Terminó Ok");
            
            CenManBatchCostAlarmUpdate.executeMaintenanceBusiness();
            Log.getInstance().trace("CenmanBatchCostAlarmUpdate Terminó Ok");
            
            com.cydenex.ocen.man.maint_exec.domain.CenManBatchGuaranteeAlarmUpdate.executeMaintenanceBusiness();
            Log.getInstance().trace("CenManBatchGuaranteeAlarmUpdate Terminó Ok");
            
            CenManBatchMeditionAlarmUpdate.executeMaintenanceBusiness();
            Log.getInstance().trace("CenManBatchMeditionAlarmUpdate Terminó Ok");
            
            CenManBatchDependEquipmentAlarmUpdate.executeMaintenanceBusiness();
            Log.getInstance().trace("CenmanBatchDependEquipmentAlarmUpdate Terminó Ok");
            
            // The alarm state update runs after all six specific alarm updates have finished.
            CenManBatchAlarmStateUpdate.executeMaintenanceBusiness();
            Log.getInstance().trace("CenManBatchAlarmStateUpdate Terminó Ok");
           
            Log.getInstance().trace("Todos terminaron Terminaron Ok");
            
            // Reached only when none of the seven steps threw an exception.
            CenBdiLogMonitor.endExecutionOK();
            
        }
        catch( SQLException e ){
            
            e.printStackTrace();
            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );
            // The failure message prefixes the text that standardMessage builds from the exception
            // string and the exception itself.
            CenBdiLogMonitor.endExecutionNOK( "Error inesperado: "
                + CenBdiLogMonitor.standardMessage( e.toString(), e ) );
        }
        catch( GcgcCorruptedRegisterException e ){

            e.printStackTrace();

            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );

            CenBdiLogMonitor.endExecutionNOK( 

                "Error inesperado: "
                    

                    + CenBdiLogMonitor.standardMessage( e.toString(), e ) );

        }

        catch( GcqsQuerySystemException e ){

            e.printStackTrace();

            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );

            CenBdiLogMonitor.endExecutionNOK( 

                "Error inesperado: "
                    

                    + CenBdiLogMonitor.standardMessage( e.toString(), e ) );

        }

        catch( CenBusinessRuleException e ){

            e.printStackTrace();

            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );

            CenBdiLogMonitor.endExecutionNOK( 

                "Error inesperado: "
                    

                    + CenBdiLogMonitor.standardMessage( e.toString(), e ) );

        }

        catch( BusinessRuleException e ){

            e.printStackTrace();

            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );

            CenBdiLogMonitor.endExecutionNOK( 

                "Error inesperado: "
                    

                    + CenBdiLogMonitor.standardMessage( e.toString(), e ) );

        }        

    }
}
