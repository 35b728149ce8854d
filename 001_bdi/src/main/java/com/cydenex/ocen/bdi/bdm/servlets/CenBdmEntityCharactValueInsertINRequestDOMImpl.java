/*
 * Parses an incoming request document into a nested structure object, then attaches the caller's
 * active session to it. getListCharactValue reads the list from that object,
 * existsListCharactValue turns a null or failed read into false, and validateMandatoryFields
 * checks the structure through the arranger that filled it.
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

public class CenBdmEntityCharactValueInsertINRequestDOMImpl extends RequestDOMImp implements ICenBdmEntityCharactValueInsertINRequest {

	private ICenBdmEntityCharactValueInsertINRequest.__CenBdmEntityCharactValueInsertIN__ mainObject ;
	
	public CenBdmEntityCharactValueInsertINRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdmEntityCharactValueInsertINRequest.__CenBdmEntityCharactValueInsertIN__() ;
		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arr) ;
			arr.fillFromNode(getDocument().getDocumentElement()) ;
			// The eight session values are copied into a new Session after the document fill and
			// written into mainObject.
			Request.ActiveSession asession = getActiveSession();
			mainObject.writeSession(new Session(asession.getUser(), asession.getCountry(), asession.getLanguage(), asession.getProfile(), asession.getMethod(), asession.getSessionId(), asession.getSessionAuthorityId(), asession.getIPAddress()));
		} catch (InvalidValueFormatException e1) {
			// Both checked exceptions are wrapped whole, so the original cause and stack trace
			// stay attached.
			throw new RuntimeException(e1) ;
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}
	
	public ListCharactValue getListCharactValue() throws InvalidRequest {
		return this.mainObject.getListCharactValue() ;
	}

	/**
	 * Returns false both when the list is absent and when reading it throws InvalidRequest.
	 */
	public boolean existsListCharactValue(){
		try {
			return getListCharactValue()!=null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}

	
}
