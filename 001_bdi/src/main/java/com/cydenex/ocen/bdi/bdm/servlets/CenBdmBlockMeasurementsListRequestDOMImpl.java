/*
 * Exposes a DOM request for a block measurements list, reading an optional Global section and an
 * optional ModeMTZ value. initialize first fills a new structure object from the root element,
 * then copies the caller's active session (user, country, language, profile, method, session ids
 * and IP address) into it, so the request carries both payload and session context. The exists
 * methods treat a failed read the same as an absent value.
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

public class CenBdmBlockMeasurementsListRequestDOMImpl extends RequestDOMImp implements ICenBdmBlockMeasurementsListRequest {

	private __CenBdmBlockMeasurementsList__ mainObject;
	
	public CenBdmBlockMeasurementsListRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmBlockMeasurementsListRequest.__CenBdmBlockMeasurementsList__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

			// Runs after filling so the session is written onto the structure that now holds the
			// parsed content.
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(
			    activeSession.getUser(),
			    activeSession.getCountry(),
			    activeSession.getLanguage(),
			    activeSession.getProfile(),
			    activeSession.getMethod(),
			    activeSession.getSessionId(),
			    activeSession.getSessionAuthorityId(),
			    activeSession.getIPAddress()));
			 		
		} catch (InvalidValueFormatException e) {
			// Unlike the simpler request wrappers, the whole exception is wrapped, keeping it as
			// the cause.
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdmBlockMeasurementsListRequest.Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}

	@Override
	public boolean existsGlobal() {
		
		try {
			return getGlobal() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	@Override
	public Long getModeMTZ() throws InvalidRequest {
		return mainObject.getModeMTZ();
	}

	@Override
	public boolean existsModeMTZ() {
		
		try {
			return getModeMTZ() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
}
