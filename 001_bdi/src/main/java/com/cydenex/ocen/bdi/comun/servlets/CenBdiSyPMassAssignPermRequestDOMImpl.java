/*
 * Wraps an incoming XML request Document for a mass permission assignment, exposing four optional
 * parts: Activar, AsignarNodos, AsignarNodoMayoritario and IdConfig. initialize fills a new main
 * object from the root element through a StructureArrangerDOMImpl and then copies the request's
 * active session into it, so the main object carries both the document content and the caller's
 * session. Each getter reads from the main object. Each exists method wraps its getter and reports
 * false both when the value is null and when the getter throws InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPMassAssignPermRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPMassAssignPermRequest {

	
	/**
	 * Replaced by a new instance, content and session included, on every initialize.
	 */
	private ICenBdiSyPMassAssignPermRequest.__CenBdiSyPMassAssignPerm__ mainObject;


	// IMPLEMENTA 1 CONSTRUCTOR
	public CenBdiSyPMassAssignPermRequestDOMImpl(Document doc) {
	    super(doc);
	    
	    initialize();
	}

	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);
	    
	    initialize();
	}
	
	
	private void initialize() {
	    mainObject = new ICenBdiSyPMassAssignPermRequest.__CenBdiSyPMassAssignPerm__();

	    try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);

			arranger.fillFromNode(getDocument().getDocumentElement());
			
			// Copia la sesion activa de la peticion al objeto principal
			Request.ActiveSession session = getActiveSession();
		    // Built after fillFromNode, so a format error in the document ends initialize before
		    // any session is copied; the fields are passed in the order user, country, language,
		    // profile, method, session id, authority id, IP address.
		    Session auxMainSession = new Session(session.getUser(), session.getCountry(),
		        session.getLanguage(), session.getProfile(), session.getMethod(), 
		        session.getSessionId(),session.getSessionAuthorityId(),session.getIPAddress());
		    mainObject.writeSession(auxMainSession);
			

		} catch (InvalidValueFormatException e) {
			// Unlike the other request wrappers here, the whole exception is kept as the cause,
			// for both format errors and request errors.
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}

	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}
	
	
	// Implementar TODOS los metodos segun interfaz ICenBdiSyPMassAssignPermRequest


	@Override
	public ICenBdiSyPMassAssignPermRequest.Activar getActivar() throws InvalidRequest {
		return mainObject.getActivar();
	}

	@Override
	public boolean existsActivar() {
		try {
			// An absent Activar and a failing getter both give false, so callers cannot tell the
			// two apart from this method.
			return (getActivar() == null ? false : true);
		} catch (InvalidRequest e) {
			return false;
		}
	}


	@Override
	public ICenBdiSyPMassAssignPermRequest.AsignarNodos getAsignarNodos() throws InvalidRequest {
		return mainObject.getAsignarNodos();
	}

	@Override
	public boolean existsAsignarNodos() {
		try {
			return (getAsignarNodos() == null ? false : true);
		} catch (InvalidRequest e) {
			return false;
		}
	}


	@Override
	public ICenBdiSyPMassAssignPermRequest.AsignarNodoMayoritario getAsignarNodoMayoritario()
			throws InvalidRequest {
		return mainObject.getAsignarNodoMayoritario();
	}

	@Override
	public boolean existsAsignarNodoMayoritario() {
		try {
			return (getAsignarNodoMayoritario() == null ? false : true);
		} catch (InvalidRequest e) {
			return false;
		}
	}


	@Override
	public Long getIdConfig() throws InvalidRequest {
		return mainObject.getIdConfig();
	}

	@Override
	public boolean existsIdConfig() {
		try {
			return (getIdConfig() == null ? false : true);
		} catch (InvalidRequest e) {
			return false;
		}
	}

}
