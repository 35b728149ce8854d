/*
 * Throws InterruptedException with a message stamped by the current time and thread name, using a
 * default description when none is given.
 */
package com.cydenex.ocen.lab.analysis.domain;

import java.sql.Timestamp;

public class CenLabSynchronizedToken {

    public static void throwInterruptedException() throws InterruptedException {
        CenLabSynchronizedToken.throwInterruptedException("Process interrupted");
    }

    public static void throwInterruptedException(final String strDescription) throws InterruptedException {
        // Message reads "[timestamp]: description [thread name]", with the timestamp in
        // Timestamp's yyyy-mm-dd hh:mm:ss.f form.
        throw new InterruptedException("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + strDescription + " [" + Thread.currentThread().getName() + "]");
    }
}
