/*
 * Builds an outgoing result as a DOM document by writing values through a
 * __CenBdiIgInsertDeleteInfoManagement__ object that is bound to the document's root element. Both
 * constructors and setDocument run initialize, which creates that object and its
 * StructureArrangerDOMImpl, so every later setter writes through the newest pair. The session
 * setters update the base class first and then rebuild the object's Session with only one field
 * replaced, which keeps both copies of session data in step. setResult and setErrormessage write
 * straight to the object, and validateMandatoryFields checks the top-level structure through the
 * same arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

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

public class CenBdiIgInsertDeleteInfoManagementResultDOMImpl extends ResultDOMImpl
		implements
			ICenBdiIgInsertDeleteInfoManagementResult {

	/**
	 * Assigned only in initialize and replaced on every setDocument call, so values written before
	 * a document swap can no longer be reached through this field.
	 */
	private __CenBdiIgInsertDeleteInfoManagement__ mainObject;

	/**
	 * The base constructor must leave a document that has a root element, because initialize calls
	 * getDocument().getDocumentElement() right away.
	 */
	public CenBdiIgInsertDeleteInfoManagementResultDOMImpl()
			throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Factoria de creación de Result sobre un Document XML.
	 */
	public CenBdiIgInsertDeleteInfoManagementResultDOMImpl(Document source)
			throws InvalidResult {
		super(source);
		initialize();
	}

	/**
	 * Final, so a subclass cannot skip the re-initialization; the new object and arranger are
	 * bound to ref's root element, and anything set earlier has to be set again.
	 */
	public final void setDocument(Document ref) {
		super.setDocument(ref);
		initialize();
	}

	/**
	 * The arranger is stored in the object before its source node is set, so the object already
	 * holds it when it is pointed at the root; the request classes pass the two flags reversed and
	 * call fillFromNode instead of setSourceNode.
	 */
	private void initialize() {
		this.mainObject = new __CenBdiIgInsertDeleteInfoManagement__();
		StructureArrangerDOMImpl arranger;
		arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
		this.mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Each session setter follows this pattern: the base class is updated first, so if it throws
	 * InvalidResult the object's Session is left as it was; then a new Session is built from the
	 * current one with only the language replaced.
	 */
	public void setLanguage(Language language) throws InvalidResult {
		super.setLanguage(language);
		Session newSession = new Session(this.mainObject.readSession()
				.getUser(), this.mainObject.readSession().getCountry(),
				language, this.mainObject.readSession().getProfile(),
				this.mainObject.readSession().getMethod(), this.mainObject
						.readSession().getSessionId(), this.mainObject
						.readSession().getSessionAuthorityId(),
				this.mainObject.readSession().getIPAddress());
		this.mainObject.writeSession(newSession);
	}

	public void setCountry(Country country) throws InvalidResult {
		super.setCountry(country);
		Session newSession = new Session(this.mainObject.readSession()
				.getUser(), country, this.mainObject.readSession()
				.getLanguage(), this.mainObject.readSession().getProfile(),
				this.mainObject.readSession().getMethod(), this.mainObject
						.readSession().getSessionId(), this.mainObject
						.readSession().getSessionAuthorityId(),
				this.mainObject.readSession().getIPAddress());
		this.mainObject.writeSession(newSession);
	}

	public void setMethod(Method method) throws InvalidResult {
		super.setMethod(method);
		Session newSession = new Session(this.mainObject.readSession()
				.getUser(), this.mainObject.readSession().getCountry(),
				this.mainObject.readSession().getLanguage(), this.mainObject
						.readSession().getProfile(), method,
				this.mainObject.readSession().getSessionId(), this.mainObject
						.readSession().getSessionAuthorityId(),
				this.mainObject.readSession().getIPAddress());
		this.mainObject.writeSession(newSession);
	}

	/**
	 * Same rebuild, with only the user replaced; the session id, authority id and IP address carry
	 * over from the previous Session.
	 */
	public void setUser(User user) throws InvalidResult {
		super.setUser(user);
		Session newSession = new Session(user, this.mainObject.readSession()
				.getCountry(), this.mainObject.readSession().getLanguage(),
				this.mainObject.readSession().getProfile(),
				this.mainObject.readSession().getMethod(), this.mainObject
						.readSession().getSessionId(), this.mainObject
						.readSession().getSessionAuthorityId(),
				this.mainObject.readSession().getIPAddress());
		this.mainObject.writeSession(newSession);
	}

	public void setProfile(Profile profile) throws InvalidResult {
		super.setProfile(profile);
		Session newSession = new Session(this.mainObject.readSession()
				.getUser(), this.mainObject.readSession().getCountry(),
				this.mainObject.readSession().getLanguage(), profile,
				this.mainObject.readSession().getMethod(), this.mainObject
						.readSession().getSessionId(), this.mainObject
						.readSession().getSessionAuthorityId(),
				this.mainObject.readSession().getIPAddress());
		this.mainObject.writeSession(newSession);
	}

	public void setSessionId(String sessionId) throws InvalidResult {
		super.setSessionId(sessionId);
		Session newSession = new Session(this.mainObject.readSession()
				.getUser(), this.mainObject.readSession().getCountry(),
				this.mainObject.readSession().getLanguage(), this.mainObject
						.readSession().getProfile(), this.mainObject
						.readSession().getMethod(), sessionId, this.mainObject
						.readSession().getSessionAuthorityId(),
				this.mainObject.readSession().getIPAddress());
		this.mainObject.writeSession(newSession);
	}

	/**
	 * No setter here changes the IP address, so it always carries over from the Session the object
	 * already holds.
	 */
	public void setSessionAuthorityId(String sessionAuthorityId)
			throws InvalidResult {
		super.setSessionAuthorityId(sessionAuthorityId);
		Session newSession = new Session(this.mainObject.readSession()
				.getUser(), this.mainObject.readSession().getCountry(),
				this.mainObject.readSession().getLanguage(), this.mainObject
						.readSession().getProfile(), this.mainObject
						.readSession().getMethod(), this.mainObject
						.readSession().getSessionId(), sessionAuthorityId,
				this.mainObject.readSession().getIPAddress());
		this.mainObject.writeSession(newSession);
	}

	/**
	 * The cast matches the arranger that initialize installs, and a missing mandatory field or
	 * badly formatted value comes out as one of the declared exceptions.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger())
				.validateTopMostStruct();
	}
	/**
	 * Writes directly to the object without calling the base class, unlike the session setters
	 * above.
	 */
	public void setResult(Long myResult) throws InvalidResult {
		this.mainObject.setResult(myResult);
	}
	public void setErrormessage(String myErrormessage) throws InvalidResult {
		this.mainObject.setErrormessage(myErrormessage);
	}
}
