/*
 * Runs the emissions measure recalculation batch by passing the stored argument array to
 * CenBdiRecalcMeasuresBatch.main, with timestamped log lines before and after. start is overridden
 * without calling super.start, so no new thread is created and the batch runs synchronously in
 * whichever thread calls start.
 */
package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiRecalcMeasuresBatch;

import isf.util.log.Log;

import java.sql.Timestamp;

/**
 * Clase Thread para ejecutar el proceso de recalculo de medidas
 *
 */

public class CenEmibatchRecalcEmisionesMeasuresThread extends Thread
{
   /**
    * Arguments handed unchanged to the batch main; left null when the no-argument constructor is
    * used.
    */
   private String[] sParam=null;
    
   public CenEmibatchRecalcEmisionesMeasuresThread(String[] sParametros)
   {
       sParam=sParametros;
   }

   public  CenEmibatchRecalcEmisionesMeasuresThread()
   {
   }
   
   public void release()
   {
   }

   public void start()
   {
     Log log=null;
     try
     {
       log = Log.getInstance();
       log.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio de callDynamicExecuteObject [CenEmiRecalcMeasuresBatch]");
       // An Exception thrown here skips both completion lines and goes to the catch, which logs it
       // and returns normally, so the caller never sees the failure.
       CenBdiRecalcMeasuresBatch.main(sParam);
       log.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Saliendo de callDynamicExecuteObject" );
       log.detail("["+(new Timestamp(System.currentTimeMillis())).toString() +"]: " + "Termina Correctamente el proceso [CenEmiRecalcMeasuresBatch]");
			
     }
     catch (Exception oEx)
     {
       log.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+oEx.toString()+"]");
     }
   }
}
