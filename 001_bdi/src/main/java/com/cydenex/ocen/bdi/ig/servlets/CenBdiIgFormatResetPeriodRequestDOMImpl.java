/*
 * Parses an incoming XML request for the format reset period operation into a
 * __CenBdiIgFormatResetPeriod__ object and also copies the caller's active session into that
 * object. The document is filled first and the session written second, on construction and again
 * on each setDocument. getGlobal delegates to the parsed object, and existsGlobal turns that call
 * into a yes/no test.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgFormatResetPeriodRequestDOMImpl extends RequestDOMImp implements
        ICenBdiIgFormatResetPeriodRequest {

	private __CenBdiIgFormatResetPeriod__ mainObject;

	public CenBdiIgFormatResetPeriodRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {

		mainObject = new __CenBdiIgFormatResetPeriod__();
		try {
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(myArranger);
			myArranger.fillFromNode(getDocument().getDocumentElement());

			// Set Session
			isf.servlets.Request.ActiveSession mySession = getActiveSession();
			// The eight session values go in the order user, country, language, profile, method,
			// session id, authority id, IP address; the result class rebuilds sessions in the same
			// order.
			mainObject.writeSession(new isf.servlets.Session(mySession.getUser(),
			        mySession.getCountry(), mySession.getLanguage(), mySession.getProfile(), mySession
			                .getMethod(), mySession.getSessionId(), mySession
			                .getSessionAuthorityId(), mySession.getIPAddress()));

		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}

	@Override
	public boolean existsGlobal() {
		// False covers both a missing Global (null) and an InvalidRequest thrown by getGlobal.
		try {
			return getGlobal() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
}
