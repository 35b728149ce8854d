/*
 * Wraps an incoming XML request and exposes its MeasuresData and MeasureType parts, each with a
 * getter and an existence check. initialize is run by the constructor and by setDocument. It
 * creates a new structure, binds a DOM arranger to it and fills the structure from the document
 * root. It then writes a Session copied from the request's active session. Checked exceptions
 * raised during these steps are rethrown as RuntimeException with the cause kept.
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

/**
 * This class provides access to an XML document comming from an HTTP Request
 * Transaction.
 */
public class CenBdmImportMeasuresRequestRequestDOMImpl extends RequestDOMImp implements
		ICenBdmImportMeasuresRequestRequest {

	/**
	 * Recreated on each initialize call, so a setDocument drops all values parsed from the
	 * previous document.
	 */
	private __CenBdmImportMeasuresRequest__ mainObject;

	/**
	 * Creates an object which hides the definition of an incoming Document that
	 * represents a Request operation to create a Request object from the
	 * document.
	 */
	public CenBdmImportMeasuresRequestRequestDOMImpl(Document aDocument) {
		super(aDocument);
		this.initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmImportMeasuresRequest__();
		try {
			StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(lArranger);
			lArranger.fillFromNode(getDocument().getDocumentElement());

			// Each of the eight active-session values is copied unchanged into a new Session
			// stored on the structure.
			Request.ActiveSession lActiveSession = getActiveSession();
			mainObject.writeSession(new Session(lActiveSession.getUser(), lActiveSession.getCountry(),
					lActiveSession.getLanguage(), lActiveSession.getProfile(), lActiveSession.getMethod(),
					lActiveSession.getSessionId(), lActiveSession.getSessionAuthorityId(),
					lActiveSession.getIPAddress()));
			return;
		} catch (InvalidValueFormatException e) {
			// --- never should occurr -----------------------------------------------
			throw (new RuntimeException(e));
		} catch (InvalidRequest e) {
			throw (new RuntimeException(e));

		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public MeasuresData getMeasuresData() throws InvalidRequest {
		return mainObject.getMeasuresData();
	}

	/**
	 * Returns false when the measures data is null or when its getter throws InvalidRequest.
	 */
	public boolean existsMeasuresData() {
		try {
			return getMeasuresData() != null;
		} catch (InvalidRequest e) {
			// --- never should occurr -----------------------------------------------
		}
		return false;
	}

	public MeasureType getMeasureType() throws InvalidRequest {
		return mainObject.getMeasureType();
	}

	/**
	 * Independent of existsMeasuresData; it returns false on a null measure type or on
	 * InvalidRequest.
	 */
	public boolean existsMeasureType() {
		try {
			return getMeasureType() != null;
		} catch (InvalidRequest e) {
			// --- never should occurr -----------------------------------------------
		}
		return false;
	}

}
