/*
 * Command-line entry point that controls the measurement calculation thread. With no argument or
 * with START, it schedules a new CenMamMeasureCalculateThread on a work manager whose name comes
 * from CenMamShared. STOP, WAIT and NOWAIT are passed on to static methods of the thread class.
 * Any other value prints the usage text in Spanish and English. If scheduling fails with one of
 * the caught exceptions, the thread object is flagged as interrupted.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;

/**
 * Arranca el hilo de cálculo de mediciones
 */
public class CenMamMeasureCalculationDaemon {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Método principal. Controla el hilo CenMamMeasureCalculateThread
     * con un parámetro String. Los posibles valores del parámetro son START,
     * STOP, WAIT o NOWAIT; sin parámetro se arranca el hilo
     */
    public static void main(String[] args)
    {
        if (args.length==0)
        {
            startDaemon();
        } else {
            // Matching ignores case because the argument is upper-cased before compareTo; for
            // example "stop" matches STOP. Only args[0] is read, so extra arguments are ignored.
            if (args[0].toUpperCase().compareTo("START")==0)
            {
                startDaemon();
            } else {
                if (args[0].toUpperCase().compareTo("STOP")==0)
                {
                    CenMamMeasureCalculateThread.stopProcess();
                } else {
                	if (args[0].toUpperCase().compareTo("WAIT")==0)
                	{
                    	CenMamMeasureCalculateThread.waitProcess();	
                	}
                	else
                	{
                		if (args[0].toUpperCase().compareTo("NOWAIT")==0)
                		{
                    		CenMamMeasureCalculateThread.noWaitProcess();
                		}
                		else
                		{
                			System.out.println(
                				"El formato correcto es " +
                				"CenMamMeasureCalculationDaemon " +
                				"[START, STOP, WAIT, NOWAIT]");
                			System.out.println(
                					"Rigth format is "+
                					"CenMamMeasureAcqDaemon "+
                					"[START, STOP, WAIT, NOWAIT]");
                		}	
                	}
                }
            }
        }
    }

    private static void startDaemon() 
    {
        CenMamMeasureCalculateThread daemon = new CenMamMeasureCalculateThread();
        boolean bError = false;
        
        // The factory lookup is outside the try, so any exception it throws is not caught here and
        // propagates out of main.
        IWorkManagerFactory workManagerFactory =
            WorkManagerHelper.getWorkManagerFactory();

        try
        {                               
            IWorkManager workManager = 
                workManagerFactory.getWorkManager(
                    CenMamShared.getWorkManagerBatchMedicionesCalculo());
              // The interrupted flag is cleared before scheduling. The finally block sets it again
              // only when a listed exception was caught.
              daemon.setInterrupted(false);
              workManager.schedule(daemon);
              Log.getInstance().trace("[" + 
                    new Timestamp(System.currentTimeMillis()).toString() +
                    "]" + ": " + 
                    "Thread CenMamMeasureCalculateThread lanzado");
        }
        catch (CenBusinessRuleException exc)
        {
            // Each failure is only traced to the log and not rethrown, so main returns normally
            // and the caller gets no error signal.
            bError = true;
            Log.getInstance().trace("Exception CenBusinessRuleException\n");
        }
        catch (IllegalThreadStateException e)
        {
            bError = true;
            Log.getInstance().trace("Exception IllegalThreadStateException\n");
        }
        catch (SecurityException e)
        {
            bError = true;
            Log.getInstance().trace("Exception SecurityException\n");
        }
        catch (WorkException e)
        {
            bError = true;
            Log.getInstance().trace("Exception WorkException\n");
        }
        finally
        {
            // Exceptions not listed above propagate without setting bError, so the flag stays
            // false in that case.
            if (bError && daemon != null)
            {
                daemon.setInterrupted(true);
            }
        }

    }

}
