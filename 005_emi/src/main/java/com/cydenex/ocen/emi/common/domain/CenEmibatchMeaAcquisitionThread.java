/*
 * Runs the measure-readings acquisition batch by handing the stored arguments to
 * CenBdiMeasureReadingsAcquisitionBatch.main, logging its start and end with a timestamp prefix.
 * Since start() is overridden without calling Thread's own start, the batch runs on the caller's
 * thread and start() returns only when it finishes.
 */
package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsAcquisitionBatch;

import isf.util.log.Log;

import java.sql.Timestamp;

/**
 * Clase Thread para ejecutar el proceso de adquisición de lecturas
 *
 */

public class CenEmibatchMeaAcquisitionThread extends Thread
{
   private String[] sParam=null;
    
   public CenEmibatchMeaAcquisitionThread(String[] sParametros)
   {
       sParam=sParametros;
   }

   public void start()
   {
     Log log=null;
     try
     {
       log = Log.getInstance();
       log.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio de callDynamicExecuteObject [CenBdiMeasureReadingsAcquisitionBatch]");
       CenBdiMeasureReadingsAcquisitionBatch.main(sParam);
       log.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Saliendo de callDynamicExecuteObject" );
       log.detail("["+(new Timestamp(System.currentTimeMillis())).toString() +"]: " + "Termina Correctamente el proceso [CenBdiMeasureReadingsAcquisitionBatch]");
			
     }
     catch (Exception oEx)
     {
       // Any Exception from the batch ends here, logged and not rethrown, so callers get no
       // failure signal.
       log.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+oEx.toString()+"]");
     }
   }
}
