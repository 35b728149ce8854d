/*
 * Turns an incoming request document into a nested structure object, then writes the caller's
 * active session into it. Two values are exposed, the list from getListCharactValue and the Long
 * from getIdAsoc, each with an exists method that maps null or InvalidRequest to false;
 * validateMandatoryFields checks the structure through the arranger that filled it.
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

public class CenBdmEntityCharactValueStoricoUpdateINRequestDOMImpl extends RequestDOMImp implements ICenBdmEntityCharactValueStoricoUpdateINRequest {

	private ICenBdmEntityCharactValueStoricoUpdateINRequest.__CenBdmEntityCharactValueStoricoUpdateIN__ mainObject ;
	
	public CenBdmEntityCharactValueStoricoUpdateINRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}

	/**
	 * Runs from the constructor and from setDocument, each time on a new mainObject, so the
	 * session is written again for each document.
	 */
	private void initialize() {
		mainObject = new ICenBdmEntityCharactValueStoricoUpdateINRequest.__CenBdmEntityCharactValueStoricoUpdateIN__() ;
		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arr) ;
			arr.fillFromNode(getDocument().getDocumentElement()) ;
			Request.ActiveSession asession = getActiveSession();
			mainObject.writeSession(new Session(asession.getUser(), asession.getCountry(), asession.getLanguage(), asession.getProfile(), asession.getMethod(), asession.getSessionId(), asession.getSessionAuthorityId(), asession.getIPAddress()));
		} catch (InvalidValueFormatException e1) {
			// Unlike the simpler request classes, the whole exception is wrapped, so its cause is
			// kept.
			throw new RuntimeException(e1) ;
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}
	
	public ListCharactValue getListCharactValue() throws InvalidRequest {
		return this.mainObject.getListCharactValue() ;
	}

	public boolean existsListCharactValue(){
		try {
			return getListCharactValue()!=null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public Long getIdAsoc() throws InvalidRequest {
		return this.mainObject.getIdAsoc() ;
	}

	/**
	 * A missing id and a failing read both give false, so the result cannot tell them apart.
	 */
	public boolean existsIdAsoc(){
		try {
			return getIdAsoc()!=null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}

	
}
