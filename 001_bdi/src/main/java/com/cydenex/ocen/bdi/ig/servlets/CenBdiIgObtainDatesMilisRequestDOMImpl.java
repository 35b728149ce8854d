/*
 * Reads an incoming request whose content is a single Global structure. It fills a
 * __CenBdiIgObtainDatesMilis__ object from the document root and then copies the base class's
 * active session into that object. The constructor and setDocument both run this step, so each
 * document swap parses the document again and replaces the object. getGlobal reads from the
 * object, existsGlobal reports whether a value is present, and validateMandatoryFields checks the
 * top structure.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgObtainDatesMilisRequestDOMImpl extends RequestDOMImp
		implements
			ICenBdiIgObtainDatesMilisRequest {

	private __CenBdiIgObtainDatesMilis__ mainObject;

	/**
	 * Factoria de creación de Request para la lectura sobre un Document XML.
	 */
	public CenBdiIgObtainDatesMilisRequestDOMImpl(Document sourceRequest) {
		super(sourceRequest);
		initialize();
	}

	public final void setDocument(Document ref) {
		super.setDocument(ref);
		initialize();
	}

	private void initialize() {
		this.mainObject = new __CenBdiIgObtainDatesMilis__();
		StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// getActiveSession can throw InvalidRequest, which is wrapped below like the parse
			// error, so the request cannot be built without an active session.
			Request.ActiveSession aSession = getActiveSession();
			Session newSession = new Session(aSession.getUser(), aSession.getCountry(), aSession.getLanguage(),
					aSession.getProfile(), aSession.getMethod(), aSession.getSessionId(),
					aSession.getSessionAuthorityId(), aSession.getIPAddress());
			this.mainObject.writeSession(newSession);
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
	}

    
	public ICenBdiIgObtainDatesMilisRequest.Global getGlobal() throws InvalidRequest {
		return this.mainObject.getGlobal();
	}
	
	/**
	 * Returns false both when Global is null and when reading it throws InvalidRequest.
	 */
	public boolean existsGlobal() {
		try {
			return getGlobal() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
}
