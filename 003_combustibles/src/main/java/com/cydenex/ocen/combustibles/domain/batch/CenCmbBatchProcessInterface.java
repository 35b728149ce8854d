/*
 * Base for batch processes: declares two start entry points and holds a properties path that a
 * setter can preset or getPathProperties derives on first call.
 */
package com.cydenex.ocen.combustibles.domain.batch;

public abstract class CenCmbBatchProcessInterface {
	public String  sPathProperties = null;
	
	public void setPathProperties(String sPathProperties) {
		this.sPathProperties = sPathProperties;
	}

	public String getPathProperties() {
		if( sPathProperties == null ) {
			String sClass = this.getClass().getName();	
		// The substring keeps the leading dot, so a class named a.b.Foo yields
		// "ocen.combustible.batchProcessList.Foo"; the result is cached in the public field.
		sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
		}
		return sPathProperties;
	}
	
    /**
     * Start the batch.
     */
	public abstract void start ();
	
    /**
     * Start the batch.
     */
	public abstract void start (String [] args);

}
