package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

/**
 * Clase CenBdiSynchronizedToken
 *
 */
public class CenBdiSynchronizedToken
{
    /**
     * Hace esperar al Thread actual hasta que otro Thread lo notifique.
     * 
     * @throws InterruptedException
     * 
     */
    public synchronized void sleepMethod() throws InterruptedException { wait(); }

    /**
     * Se notifica a todos los Threads que esperan sobre este objeto.
     * 
     */
    public synchronized void notifyMethod() { notifyAll(); }
    
    /**
     * Always throws, using the default description.
     */
    public static void throwInterruptedException() throws InterruptedException {
  	  throwInterruptedException("Process interrupted");
    }

    public static void throwInterruptedException(String strDescription) throws InterruptedException {
  	  // The message carries the current timestamp, the description and the name of the calling
  	  // thread.
  	  throw new InterruptedException("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " 
				      + strDescription 
		                      + " [" + Thread.currentThread().getName() + "]");
    }
}
