/*
 * Reads a CenBdmValidacionIndicadoresOpe request from a DOM document into a typed structure, then
 * stores a copy of the active session in it. initialize runs from both the constructor and
 * setDocument, always parsing first and writing the session second. Two getters expose the
 * Validacion and Indicadores parts, and each has a matching exists method that reports false
 * instead of throwing.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmValidacionIndicadoresOpeRequestDOMImpl extends RequestDOMImp implements ICenBdmValidacionIndicadoresOpeRequest
{
	/**
	 * Parsed request and session copy; replaced by every initialize call.
	 */
	private ICenBdmValidacionIndicadoresOpeRequest.__CenBdmValidacionIndicadoresOpe__	mainObject;

	
	/**
	 * Create new instance to handle <b>CenBdmValidacionIndicadoresOpe</b> DOM structures
	 */
	public CenBdmValidacionIndicadoresOpeRequestDOMImpl (Document newDocument)
	{
		super(newDocument);
		initialize();
	}

	public final void setDocument (Document newDocument)
	{
		super.setDocument(newDocument);
		initialize();
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private void initialize()
	{
		mainObject= new ICenBdmValidacionIndicadoresOpeRequest.__CenBdmValidacionIndicadoresOpe__();
		
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			// Copy the active session of the request into the structure
			Request.ActiveSession session = getActiveSession();
			// The eight session values go in the Session constructor's order: user, country,
			// language, profile, method, session id, session authority id, IP address.
			mainObject.writeSession(new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
		}
		catch(InvalidValueFormatException ivfex)
		{
			// Wrapped with the original exception as cause so the stack trace is kept.
			throw new RuntimeException(ivfex);
		}
		catch(InvalidRequest ireq)
		{
			throw new RuntimeException(ireq);
		}
	}

	public Validacion getValidacion()throws InvalidRequest {
		return mainObject.getValidacion();
	}

	/**
	 * Gives false if Validacion is null or if reading it throws InvalidRequest; any other
	 * exception still propagates.
	 */
	public boolean existsValidacion (){
		try_catched:
		{
			try
			{
				return getValidacion()!=null;
			}
			catch (InvalidRequest ex)
			{
				break try_catched;
			}
		}
		
		return false;
	}

	public Indicadores getIndicadores()throws InvalidRequest {
		return mainObject.getIndicadores();
	}

	/**
	 * Same pattern as existsValidacion: a null value or an InvalidRequest both give false.
	 */
	public boolean existsIndicadores (){
		try_catched:
		{
			try
			{
				return getIndicadores()!=null;
			}
			catch (InvalidRequest ex)
			{
				break try_catched;
			}
		}
		
		return false;
	}
}
