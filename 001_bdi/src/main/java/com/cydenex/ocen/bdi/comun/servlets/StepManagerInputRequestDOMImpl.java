/*
 * Adapts an XML DOM document to the step-manager input request. initialize builds a fresh
 * structure, parses the document's root element into it through a DOM arranger and copies the
 * active session's eight values into it; setDocument repeats this for a new document. The seven
 * getters (entity id, module code, step code, next-step code, comments, graph id and operation)
 * delegate to that structure. Each exists method reports false when its getter returns null or
 * throws InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.Request;
import isf.servlets.StructureArrangerDOMImpl;

public class StepManagerInputRequestDOMImpl extends isf.servlets.RequestDOMImp implements
		IStepManagerInputRequest {

	private IStepManagerInputRequest.__StepManagerInput__ mainObject;

	public StepManagerInputRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		// A new structure on every call, so nothing parsed from an earlier document survives
		// setDocument.
		mainObject = new IStepManagerInputRequest.__StepManagerInput__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			((StructureArrangerDOMImpl) arranger).fillFromNode(getDocument()
					.getDocumentElement());
			Request.ActiveSession as = getActiveSession();
			mainObject.writeSession(new isf.servlets.Session(as.getUser(), as
					.getCountry(), as.getLanguage(), as.getProfile(), as
					.getMethod(), as.getSessionId(), as.getSessionAuthorityId(),
					as.getIPAddress()));
		} catch (isf.servlets.InvalidValueFormatException anExc) {
			// Both checked failures become RuntimeException, so a malformed document surfaces from
			// the constructor or from setDocument as an unchecked exception.
			throw new RuntimeException(anExc);
		} catch (isf.servlets.InvalidRequest anExc) {
			throw new RuntimeException(anExc);
		}
	}

	/**
	 * Checks the whole parsed tree through the arranger that initialize installed; the cast below
	 * depends on that arranger being a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields()
			throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public java.lang.Long getIdEntity() throws isf.servlets.InvalidRequest {
		return mainObject.getIdEntity();
	}

	public boolean existsIdEntity() {
		try {
			return getIdEntity() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable field counts as absent
		}
		return false;

	}

	/**
	 * The module code is read as a String here, whereas the step-maintenance request reads its
	 * codModule as a Long.
	 */
	public java.lang.String getCodModule() throws isf.servlets.InvalidRequest {
		return mainObject.getCodModule();
	}

	public boolean existsCodModule() {
		try {
			return getCodModule() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable field counts as absent
		}
		return false;

	}

	public java.lang.String getCodStep() throws isf.servlets.InvalidRequest {
		return mainObject.getCodStep();
	}

	public boolean existsCodStep() {
		try {
			return getCodStep() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable field counts as absent
		}
		return false;

	}

	public java.lang.String getCodNextStep() throws isf.servlets.InvalidRequest {
		return mainObject.getCodNextStep();
	}

	public boolean existsCodNextStep() {
		try {
			return getCodNextStep() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable field counts as absent
		}
		return false;

	}

	public java.lang.String getComments() throws isf.servlets.InvalidRequest {
		return mainObject.getComments();
	}

	public boolean existsComments() {
		try {
			return getComments() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable field counts as absent
		}
		return false;

	}

	public java.lang.Long getIdGraph() throws isf.servlets.InvalidRequest {
		return mainObject.getIdGraph();
	}

	public boolean existsIdGraph() {
		try {
			return getIdGraph() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable field counts as absent
		}
		return false;

	}

	public java.lang.String getOperation() throws isf.servlets.InvalidRequest {
		return mainObject.getOperation();
	}

	public boolean existsOperation() {
		try {
			return getOperation() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable field counts as absent
		}
		return false;

	}

}
