/*
 * Result wrapper for the batch report operation that keeps its output in a generated structure
 * tied to a DOM document. initialize, run by both constructors and by setDocument, creates that
 * structure, stores an arranger built with the flags false, true and points it at the document
 * root. The error code, id and error description setters write only into the structure. Each
 * session setter override first updates the base result and then rebuilds the Session held on the
 * structure, so the two stay in step.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

public class CenBdiGenBatchReportResultDOMImpl extends ResultDOMImpl
		implements ICenBdiGenBatchReportResult {

	public CenBdiGenBatchReportResultDOMImpl() throws InvalidResult {

		super();

		this.initialize();

	}

	public CenBdiGenBatchReportResultDOMImpl(final Document document) throws InvalidResult {

		super(document);

		this.initialize();

	}

	/**
	 * initialize replaces mainObject, so the error code, id, description and session copy set on
	 * the old structure are not carried over.
	 */
	@Override
	public final void setDocument(final Document document) {

		super.setDocument(document);

		this.initialize();
	}

	private void initialize() {

		this.mainObject = new __CenBdiGenBatchReport__();

		final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

		this.mainObject.writeArranger(arranger);

		arranger.setSourceNode(this.getDocument().getDocumentElement());

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {

		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();

	}

	private com.cydenex.ocen.bdi.report.servlets.ICenBdiGenBatchReportResult.__CenBdiGenBatchReport__ mainObject;

	//
	// Methods (public)
	//

	public void setCodError(final java.lang.Long pCodError) throws InvalidResult {

		mainObject.setCodError(pCodError);

	}

	public void setId(final java.lang.Long pId) throws InvalidResult {

		mainObject.setId(pId);

	}

	public void setDescError(final java.lang.String pDescError) throws InvalidResult {

		mainObject.setDescError(pDescError);

	}

	/**
	 * The base class is updated first, so if it rejects the value with InvalidResult the
	 * structure's session is left unchanged. The Session is rebuilt whole because its constructor
	 * takes all eight values. Every value except the new one is read from readSession(), so a
	 * session must already be on mainObject.
	 */
	@Override
	public void setLanguage(Language value) throws InvalidResult {
		super.setLanguage(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				value, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * For example, setCountry(c) writes Session(user, c, language, profile, method, sessionId,
	 * authorityId, ip), taking the other seven values from the current session.
	 */
	@Override
	public void setCountry(Country value) throws InvalidResult {
		super.setCountry(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), value,
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setMethod(Method value) throws InvalidResult {
		super.setMethod(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), value, mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setUser(User value) throws InvalidResult {
		super.setUser(value);
		mainObject.writeSession(new Session(value, mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setProfile(Profile value) throws InvalidResult {
		super.setProfile(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), value, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * The session id and authority id are both Strings and sit sixth and seventh in the positional
	 * order, so the compiler would not catch them being swapped.
	 */
	@Override
	public void setSessionId(String value) throws InvalidResult {
		super.setSessionId(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), value,
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setSessionAuthorityId(String value) throws InvalidResult {
		super.setSessionAuthorityId(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
				value, mainObject.readSession().getIPAddress()));
	}

}
