/*
 * Builds and throws an InterruptedException whose message is stamped with the current time and the
 * current thread's name, with "Process interrupted" as the default description.
 */
package com.cydenex.ocen.mam.measures.domain;

import java.sql.Timestamp;

public class CenMamSynchronizedToken {
	public static void throwInterruptedException() throws InterruptedException {
		throwInterruptedException ("Process interrupted");
	}
	
	public static void throwInterruptedException(String strDescription) throws InterruptedException {
		throw new InterruptedException ("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: "
						+ strDescription + " [" + Thread.currentThread().getName() + "]");
	}
}
