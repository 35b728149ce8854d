/*
 * Reads an incoming request with three numeric values, a time zone id and a from and to year, each
 * exposed as a Long getter plus an exists check that reports whether a value could be read. The
 * root also keeps a Session in a static ThreadLocal shared by every instance of the class:
 * writeSession replaces it for the calling thread and readSession returns it, creating a fresh
 * empty Session on a thread's first read.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiGetTimeZoneDSTRequest extends Request, IValidable
	{
	/**
	 * Each value has a getter that returns a Long, possibly null, and a boolean exists check.
	 */
	public Long getIdZonaHoraria() throws InvalidRequest;
	public boolean existsIdZonaHoraria();

	public Long getYearFrom() throws InvalidRequest;
	public boolean existsYearFrom();

	public Long getYearTo() throws InvalidRequest;
	public boolean existsYearTo();


	/**
	 * <p>La clase __CenBdiGetTimeZoneDST__
	 * <br>Estructura raiz de la peticion, con la zona horaria y el rango de a\u00f1os
	 * </p>
	 */
	public static class __CenBdiGetTimeZoneDST__ extends ExchangeStructure3
	    {
	    /**
	     * Start of the three Long definitions; the getters read at 0, 1 and 2 past it.
	     */
	    private int nInitialSimpleDefinition;
	    // Sesion propia de cada hilo; hasta que se escribe, es una sesion vacia
	    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
	        {
	        // Runs once per thread on the first get without an earlier set, so readSession never
	        // returns null unless null was written.
	        protected Session initialValue() {return new Session();}
	        };

	    protected __CenBdiGetTimeZoneDST__(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	        super(strName, bRepeatable, bMandatory);

	        ExchangeVariable[] definedSimpleVariables =
		                                { new ExchangeVariable_Long( "id_zona_horaria", "Id Zona Horaria."),
		                                  new ExchangeVariable_Long( "year_from", "A\u00f1o desde que se pide."),
		                                  new ExchangeVariable_Long( "year_to", "A\u00f1o hasta que se pide.") };
	        nInitialSimpleDefinition = appendSimpleDefinitions(definedSimpleVariables);
	        }

	    public __CenBdiGetTimeZoneDST__()
	        {
	        this("CenBdiGetTimeZoneDST",false, false);
	        writeArranger(new StructureArrangerNudeImpl2(this));
	        }

	    
	    /**
	     * The session is kept per thread, so this replaces the value for the calling thread only.
	     * readSession on any instance in that thread then returns it.
	     */
	    void writeSession(Session session)
	    {
	    	THREAD_SESSION.set(session);
	    }
	    
	    /**
	     * Returns the Session held for the current thread, not one tied to this instance; two
	     * instances used on the same thread see the same object.
	     */
	    Session readSession()
	    {
	    	return THREAD_SESSION.get();
	    }
	    
	    
	    public Long getIdZonaHoraria() throws InvalidRequest
	        {
	        return (Long)readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition], false);
	        }
	    public boolean existsIdZonaHoraria()
	        {
	        try
	            {
	            // Each exists method returns false alike for a null value and for an
	            // InvalidRequest thrown by the read.
	            return getIdZonaHoraria() != null;
	            }
	        catch(InvalidRequest e)
	            {
	            return false;
	            }
	        }
	    public Long getYearFrom() throws InvalidRequest
	        {
	        return (Long)readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition], false);
	        }
	    public boolean existsYearFrom()
	        {
	        try
	            {
	            return getYearFrom() != null;
	            }
	        catch(InvalidRequest e)
	            {
	            return false;
	            }
	        }
	    public Long getYearTo() throws InvalidRequest
	        {
	        return (Long)readFieldValue(simpleDefinitions[2+nInitialSimpleDefinition], false);
	        }
	    public boolean existsYearTo()
	        {
	        try
	            {
	            return getYearTo() != null;
	            }
	        catch(InvalidRequest e)
	            {
	            return false;
	            }
	        }
	    }

	}
