/*
 * Parses an execute-calculation request: initialize builds a __CenBdiExecuteCalc__, fills it from
 * the document root through a StructureArrangerDOMImpl and then writes the caller's active session
 * into it, on construction and on every setDocument. Callers read a list of Execute entries by
 * count and index, plus optional e-mail and NotifNullCalc values, all from that object.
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

public class CenBdiExecuteCalcRequestDOMImpl extends RequestDOMImp implements ICenBdiExecuteCalcRequest {

	private __CenBdiExecuteCalc__ mainObject;

	public CenBdiExecuteCalcRequestDOMImpl(Document data) {
		super(data);
		initialize();
	}

	@Override
	public final void setDocument(Document data) {
		super.setDocument(data);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiExecuteCalc__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// The session is copied into a new Session only after the fields are filled.
			Request.ActiveSession activesession  = getActiveSession();
			mainObject.writeSession( new Session( activesession.getUser(),
             			activesession.getCountry(), activesession.getLanguage(), activesession.getProfile(), activesession.getMethod(), activesession.getSessionId(), activesession.getSessionAuthorityId(), activesession.getIPAddress() ) );
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex);
		}
		catch( InvalidRequest  ex ) 
		{
			throw new RuntimeException(ex);
		}
		
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		
	
	}
	

	@Override
	public int getExecuteCount() throws InvalidRequest {

		return mainObject.getExecuteCount();
	}
	

	/**
	 * The index goes straight to __CenBdiExecuteCalc__; no range check against getExecuteCount is
	 * made here.
	 */
	@Override
	public Execute getExecute(int index) throws InvalidRequest {

		return mainObject.getExecute(index);
	}
	

	@Override
	public boolean existsExecute() {

		return mainObject.existsExecute();
	}
	

	@Override
	public String getEmail() throws InvalidRequest {

		return mainObject.getEmail();
	}
	

	/**
	 * Any InvalidRequest from the getter counts as absent, as does a null e-mail.
	 */
	@Override
	public boolean existsEmail() {

		try
		{
			return (getEmail()!=null);
		}
		catch( InvalidRequest  ex )
		{
			return false;
		}
		 
	}
	

	@Override
	public Integer getNotifNullCalc() throws InvalidRequest {

		return mainObject.getNotifNullCalc();
	}
	

	/**
	 * Same pattern as existsEmail: a null Integer or an InvalidRequest both yield false, while a
	 * value of 0 still yields true.
	 */
	@Override
	public boolean existsNotifNullCalc() {

		try
		{
			return (getNotifNullCalc()!=null);
		}
		catch( InvalidRequest  ex )
		{
			return false;
		}
		 
	}
}
