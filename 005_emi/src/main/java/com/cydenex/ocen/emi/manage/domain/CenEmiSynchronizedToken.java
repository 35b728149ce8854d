/*
 * Throws InterruptedExceptions whose message wraps a description with the current timestamp and
 * the current thread's name; the no-argument form uses a fixed description.
 */
package com.cydenex.ocen.emi.manage.domain;

import java.sql.Timestamp;

public class CenEmiSynchronizedToken {
	/**
	 * Lanza una InterruptedException utilizando el
	 * mensaje "Process interrupted".
	 *
	 */
	public static void throwInterruptedException()
	throws InterruptedException {
		throwInterruptedException("Process interrupted");
	}
	
	/**
	 * Lanza una InterruptedException.
	 *
	 */
	public static void throwInterruptedException(String strDescription)
	throws InterruptedException {
		// The message takes the form "[timestamp]: description [thread]", so a call on thread main
		// ends with "]: Process interrupted [main]".
		throw new InterruptedException("[" + new Timestamp(System.currentTimeMillis()).toString() +
				   					   "]: " + strDescription + " [" + Thread.currentThread().getName() + 
				   					   "]");
	}
}
