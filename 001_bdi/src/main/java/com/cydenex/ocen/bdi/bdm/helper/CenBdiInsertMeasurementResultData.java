/*
 * Carries the outcome of inserting one measurement: the reading that was submitted plus a set of
 * boolean outcome markers, all false until the insertion logic sets them. Each marker has its own
 * getter and setter, and none is derived from another, so several can be true at once.
 */
package com.cydenex.ocen.bdi.bdm.helper;

public class CenBdiInsertMeasurementResultData
{
	public CenBdiInsertMeasurementResultData ()
	{
		// Reassigns every field to the value its initializer already gave it, so a fresh object
		// has a null reading and all markers false.
		measurementData			= null;
	    insertada				= false;
	    rechazada				= false;
	    
	    bloqueada				= false;
	    
	    rechazadaCV				= false;
	    
	    fueraVigencia			= false;
	    
	    bCounterFormat          = false;
	    bFutureDate				= false;
	    bCVNoExist				= false;
	}
	    	

	public CenBdiInsertMeasurementResultData (CenBdiMeasureReadingsValuesData measurementData)
	{
		// super() calls Object's constructor, not the no-argument constructor above; the markers
		// still start false through their field initializers.
		super();
		
		this.measurementData = measurementData;
	}
	
	public CenBdiMeasureReadingsValuesData getMeasurementData ()
	{
		return measurementData;
	}

	public void setMeasurementData (CenBdiMeasureReadingsValuesData measurementData)
	{
		this.measurementData = measurementData;
	} 
	
	public boolean getBloqueada ()
	{
		return bloqueada;
	}

	public void setBloqueada (boolean bloqueada)
	{
		this.bloqueada = bloqueada;
	} 

	public boolean getInsertada ()
	{
		return insertada;
	}

	public void setInsertada (boolean insertada)
	{
		this.insertada = insertada;
	} 


	public boolean getRechazada ()
	{
		return rechazada;
	}

	public void setRechazada (boolean rechazada)
	{
		this.rechazada = rechazada;
	} 
	
	  
	public boolean getRechazadaCV ()
	{
		return rechazadaCV;
	}

	public void setRechazadaCV (boolean rechazadaCV)
	{
		this.rechazadaCV = rechazadaCV;
	} 
	
	
	public boolean getFueraVigencia ()
	{
		return fueraVigencia;
	}

	public void setFueraVigencia (boolean fueraVigencia)
	{
		this.fueraVigencia = fueraVigencia;
	} 
	
	
	public boolean getCounterFormat ()
	{
		return bCounterFormat;
	}

	public void setCounterFormat (boolean bCounterFormat)
	{
		this.bCounterFormat = bCounterFormat;
	} 
	
	public boolean getCVNoExist ()
	{
		return bCVNoExist;
	}

	public void setCVNoExist (boolean bCVNoExist)
	{
		this.bCVNoExist = bCVNoExist;
	} 
	
	
	public boolean getFutureDate ()
	{
		return bFutureDate;
	}

	public void setFutureDate (boolean bFutureDate)
	{
		this.bFutureDate = bFutureDate;
	} 
	
	
	
// data

	private CenBdiMeasureReadingsValuesData measurementData  	= null;	
    private boolean insertada		 							= false;
    private boolean rechazada 									= false;
    private boolean bloqueada									= false;
    private boolean rechazadaCV									= false;
    private boolean fueraVigencia								= false;
    private boolean bCounterFormat								= false;
    private boolean bFutureDate									= false;
    private boolean bCVNoExist									= false;
}
