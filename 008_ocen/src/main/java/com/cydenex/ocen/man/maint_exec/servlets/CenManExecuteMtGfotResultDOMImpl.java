/*
 * Builds the DOM response for the execute operation, backed by the same generated holder type the
 * request side uses. initialize creates a holder and binds an arranger to it, with the flag pair
 * reversed from the request side. It then points that arranger at the current document's root
 * element as a source node instead of filling the holder from it. Each session setter updates the
 * superclass first, then rebuilds the holder's session with that one field replaced, so the two
 * views stay in step. The error code and description go only to the holder.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public class CenManExecuteMtGfotResultDOMImpl extends ResultDOMImpl implements ICenManExecuteMtGfotResult {
	private __CenManExecuteMtGfot__ mainObject;

	/**
	 * No document is passed here, so initialize relies on the superclass constructor having
	 * already supplied one for getDocument to return.
	 */
	public CenManExecuteMtGfotResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManExecuteMtGfotResultDOMImpl(Document responseDocument) throws InvalidResult {
		super(responseDocument);
		initialize();
	}

	/**
	 * Final, and like the constructors it discards the previous holder. Values already pushed into
	 * the holder, such as the error code or description, are therefore not carried into the one
	 * built for the new document.
	 */
	public final void setDocument(Document responseDocument) {
		super.setDocument(responseDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenManExecuteMtGfot__();
		StructureArrangerDOMImpl streamArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(streamArranger);
		streamArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void setLanguage(Language language) throws InvalidResult {
		super.setLanguage(language);
		// The session is replaced as a whole rather than changed in place. For setLanguage(L), a
		// holder session (U, C, oldL, P, M, S, A, IP) becomes (U, C, L, P, M, S, A, IP), with
		// every other field read back from the current holder session.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setCountry(Country country) throws InvalidResult {
		super.setCountry(country);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), country, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setMethod(Method method) throws InvalidResult {
		super.setMethod(method);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * No setter here changes the IP address, so it always carries over from the holder's existing
	 * session.
	 */
	public void setUser(User user) throws InvalidResult {
		super.setUser(user);
		mainObject.writeSession(new Session(user, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setProfile(Profile profile) throws InvalidResult {
		super.setProfile(profile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setSessionId(String sessionId) throws InvalidResult {
		super.setSessionId(sessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), sessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		super.setSessionAuthorityId(sessionAuthorityId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), sessionAuthorityId, mainObject.readSession().getIPAddress()));
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Writes to the holder only, with no superclass call, unlike the session setters;
	 * setErrorDescription behaves the same way.
	 */
	public void setError(long error) throws InvalidResult {
		mainObject.setError(error);
	}

	public void setErrorDescription(String errorDescription) throws InvalidResult {
		mainObject.setErrorDescription(errorDescription);
	}
}
