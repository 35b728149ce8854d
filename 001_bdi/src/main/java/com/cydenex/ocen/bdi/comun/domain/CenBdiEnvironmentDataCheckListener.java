package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerError;
import isf.util.timer.WorkManagerHelper;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the environment data check when the web application starts; nothing is stopped on
 * shutdown.
 */
public class CenBdiEnvironmentDataCheckListener implements ServletContextListener {

    // No se hace nada especial cuando se destruye el contexto.
    public void contextDestroyed(ServletContextEvent contextEvent) {

    }   
    
    // Inicia el hilo que comprueba periodicamente los datos del entorno.
    public void contextInitialized(ServletContextEvent contextEvent) {
        IWorkManagerFactory wmFactory = null;
        CenBdiEnvironmentDataCheckThread pThread = null;
        
        // Scheduling failures are only printed, so the application still starts but the check does
        // not run.
        try {
         
            // create our Work Manager object
            pThread = new CenBdiEnvironmentDataCheckThread();
            wmFactory = WorkManagerHelper.getWorkManagerFactory();
            IWorkManager workMgr =
                    wmFactory.getWorkManager(CenBdiShared.getCteWorkManager());

            // Schedule the procedure in another thread
            workMgr.schedule(pThread);
        }
        catch(java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        }
        
        catch(WorkException e) {
            e.printStackTrace();
        }
        
        catch(CenBusinessRuleException e) {
            e.printStackTrace();
        }
        
        catch(WorkManagerError e) {
            e.printStackTrace();
        }

    }
}
