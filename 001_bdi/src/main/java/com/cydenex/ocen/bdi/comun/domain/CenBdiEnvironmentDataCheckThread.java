package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiConcurrentControlByCte;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;

// Para obtener datos a nivel de config/environment basicos
public class CenBdiEnvironmentDataCheckThread implements IWork {

    public CenBdiEnvironmentDataCheckThread() {
        super();

    }
    
    public boolean isDaemon() {
        return false;
    }

    public void release() {

    }    

    /**
     * Loops until the config constant is missing or empty, re-reading it each round so edits apply
     * on the next cycle. An interruption or a business rule error ends the thread with a warning.
     */
    public void run() {
    	                
        String szConfig = null;
        String[] szConfigParams = null;
        int iCheckIntervalMinutes = 0;
        int iRetryIntervalMinutes = 0;
        int iErrorIntervalMinutes = 0;   
        boolean bNotified = false;
        boolean bError = false;
        boolean bContinue = true;
    	
        try{

        	// Evitamos que se lance mas de un hilo
            if(getLock()) {
                           
                while(bContinue){
                    
                    // Reseteamos los flags
                    bNotified = false;
                    bError = false;
                    
                    // Obtenemos de las constantes la configuracion. La
                    // configuracion indica los tiempos. El formato es
                    // intervaloNormal ; intervaloReintento ; intervaloError 
                    szConfig = CenBdiShared.getCteValueWithOutException("BDI_CheckNoProdEnvThreadConfig");
                    
                    if(szConfig != null && !"".equals(szConfig)){
                        
                        // Tenemos que obtener los intervalos de tiempo a aplicar              
                        szConfigParams = szConfig.split(";");
                        
                        // El intervalo normal viene en minutos y se convierte a milisegundos
                        // al hacer sleep. Si no se indica en el formato de separador ";"
                        // se considera el valor normal 15 minutos, el intervalo de
                        // reintento 60 minutos y el de error 120 minutos
                        try{
                            iCheckIntervalMinutes = Integer.parseInt(szConfigParams[0].trim());
                        }
                        catch(Exception e){
                            iCheckIntervalMinutes = 15;
                        }
    
                        try{
                            iRetryIntervalMinutes = Integer.parseInt(szConfigParams[1].trim());
                        }
                        catch(Exception e){
                            iRetryIntervalMinutes = 60;
                        }    
                        
                        try{
                            iErrorIntervalMinutes = Integer.parseInt(szConfigParams[2].trim());
                        }
                        catch(Exception e){
                            iErrorIntervalMinutes = 120;
                        }
    
                        // Al salir el proceso batch arranca el intervalo de sleep
                        // de milisegundos      
                        try{
                            // Any batch failure is caught so the loop keeps running, using the
                            // error interval.
                            bNotified = CenBdiEnvironmentDataCheckBatch.start();
                        }
                        catch(Exception e){
                            bError = true;
                        }
                        
                        // Ubicamos el intervalo en funcion de que haya habido
                        // reintento o no
                        if(bNotified){
                            Thread.sleep(iRetryIntervalMinutes * 60000);
                        }
                        else if(bError){
                            Thread.sleep(iErrorIntervalMinutes * 60000);
                        }
                        else{
                            Thread.sleep(iCheckIntervalMinutes * 60000);
                        }
                    }
                    else{
                        // Salimos del bucle si no hay config en CTES
                        bContinue = false;
                        
                        Log.getInstance().detail("CenBdiEnvironmentDataCheckThread disabled");
                    }
                } //while
            }
            
        }
        catch(InterruptedException e){
            Log.getInstance().warning("Thread interrupted: " + Exception_helper.getStackTrace(e));
        }
        catch(CenBusinessRuleException e){
            Log.getInstance().warning(Exception_helper.getStackTrace(e));
        }        
    }
    
    // Control de concurrencia                       
    private boolean getLock() throws CenBusinessRuleException, InterruptedException {
        
        Connection           conn = null;
        CenBdiConcurrentControlByCte concurrent = null;
        boolean bLocked = false;
        
        // Abrir CxPool
        conn = CenRqHeaderHelper.getConnBDI(CenBdiEnvironmentDataCheckThread.class.getName());
        
        // Control de concurrencia   
        concurrent = new CenBdiConcurrentControlByCte(conn, "BDI_CC_OCENPROPERTIES");
        bLocked = concurrent.getLock("NOWAIT");
        
        if (bLocked) {
            
            // Hay lock. Se mantiene durante 5 minutos antes de liberarlo
            Thread.sleep(300000);
            
            // Liberamos el candado
            concurrent.releaseLock();
        }
        return bLocked;
    }        
}
