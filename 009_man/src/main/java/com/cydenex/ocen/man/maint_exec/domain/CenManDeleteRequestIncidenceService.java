/*
 * Service that deletes one CenmanPedIncidencias record named in the request and reports success.
 * executeBusiness hands off to the static executeBusinessImpl, which calls deleteIncidencePED,
 * commits on the ExecuteObject, and stores a result whose resultado is 1 as the business object.
 * getResult later returns that stored object. SQL, request, corrupted register and result errors
 * are passed to Exception_helper.convertToCenBusinessRuleException with code -100 and a localized
 * message chosen by bundle key.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPedIncidencias;
import com.cydenex.ocen.man.maint_exec.servlets.CenManDeleteRequestIncidenceResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDeleteRequestIncidenceRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDeleteRequestIncidenceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;

public class CenManDeleteRequestIncidenceService extends CenManStandardService 
{	
	/**
	 * Index 0 is the argument formatted into the InvalidXMLFormat message when the request cannot
	 * be read.
	 */
	private static final int _INPUT 				  = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT  = "InvalidXMLFormat";
	/**
	 * The CantMakeTheActionInTable message is formatted with _INSERT and _TABLE_NAME as its two
	 * arguments.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME  = "CenmanPedIncidencias";
	private static final String _INSERT      = "Insert";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{		
		executeBusinessImpl (object);	
	}

	//BEGIN private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException 
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		// The cast requires the ExecuteObject's request to implement
		// ICenManDeleteRequestIncidenceRequest; otherwise a ClassCastException is thrown before
		// the try block.
		ICenManDeleteRequestIncidenceRequest REQUEST = (ICenManDeleteRequestIncidenceRequest) object.getRequest();	
		
		try
		{						
			//Proceso de Negocio
			deleteIncidencePED (REQUEST,
					                object);

			// The commit runs only after deleteIncidencePED has returned.
			object.commit ();
			ICenManDeleteRequestIncidenceResult RESULT = new CenManDeleteRequestIncidenceResultDOMImpl ();
			// A resultado of 1 is the only value this service puts in its result.
			RESULT.setResultado(1L);
			
			object.setBusinessObject (RESULT);
		}
		catch ( InvalidResult e )
		{
			//Error tecnico. lanzamos una CenBusinessRuleException.
			final String KEY     = _INVALID_XML_FORMAT;
			// InvalidResult comes from building or filling the result object, and the message uses
			// the InvalidXMLFormat key without arguments.
			final String MESSAGE = object.getBundleValue (_INVALID_XML_FORMAT);

			Exception_helper.convertToCenBusinessRuleException (e,_ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}			
	}
	
	private static void deleteIncidencePED(ICenManDeleteRequestIncidenceRequest rq,
												 			           ExecuteObject                         object) throws CenBusinessRuleException

	{				
		CenmanPedIncidencias pCenmanPedIncidencias = null;
		//Borrado de la incidencia del PED
		try
		{
			//Obtencion de la conexion desde el objecto execute (lanza SQLException)
			Connection conn = object.getConnection ();
			// The record is first read by the request's incidence id; the next line overwrites its
			// optimistic lock value with the one the request carries, so delete(conn) works with
			// the caller's value rather than the freshly read one.
			pCenmanPedIncidencias = CenmanPedIncidencias.read (conn,
															                                   rq.getIdIncidencia());
			pCenmanPedIncidencias.setOptimistLock (rq.getOptimistLock());	
			pCenmanPedIncidencias.delete	(conn);
		}
	
		catch ( SQLException e )
		{
			//Error tecnico. lanzamos una CenBusinessRuleException.
			final String KEY     = _CANT_MAKE_ACTION_IN_TABLE;
			// An SQLException from the connection, the read or the delete is reported under the
			// CantMakeTheActionInTable key.
			final String MESSAGE = String_helper.format (object.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE), 
																									 _INSERT, 
																									 _TABLE_NAME);

			Exception_helper.convertToCenBusinessRuleException (e,_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidRequest e)
		{
			//Error tecnico. lanzamos una CenBusinessRuleException.
			final String KEY     = _INVALID_XML_FORMAT;
			// InvalidRequest comes from reading the id or lock value out of the request and is
			// reported under the InvalidXMLFormat key with index 0.
			final String MESSAGE = String_helper.format (object.getBundleValue (_INVALID_XML_FORMAT),
		                                               new Integer (_INPUT));

			Exception_helper.convertToCenBusinessRuleException (e,_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch ( GcgcCorruptedRegisterException e)
		{
			final String KEY     = _CORRUPTED_REGISTER;
			// GcgcCorruptedRegisterException is reported under the CorruptedRegister key without
			// arguments.
			final String MESSAGE = object.getBundleValue (_CORRUPTED_REGISTER);

			Exception_helper.convertToCenBusinessRuleException (e,_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		
	}//END private static void deleteIncidencePED()

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		// Returns the result stored by executeBusinessImpl; if nothing was stored, the business
		// object is returned as it is.
		ICenManDeleteRequestIncidenceResult result = 
			(ICenManDeleteRequestIncidenceResult) object.getBusinessObject();
		return result;
	}
}
