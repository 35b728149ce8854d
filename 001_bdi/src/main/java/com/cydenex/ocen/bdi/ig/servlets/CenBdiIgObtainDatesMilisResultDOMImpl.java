/*
 * Builds an outgoing result whose payload is a Global structure written through a
 * __CenBdiIgObtainDatesMilis__ object bound to the document's root element. Both constructors and
 * setDocument run initialize to create that object and its arranger. Each session setter updates
 * the base class first and then writes a rebuilt Session, with only one field replaced, into the
 * object. setGlobal writes directly to the object, and validateMandatoryFields checks the
 * top-level structure through the arranger.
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

public class CenBdiIgObtainDatesMilisResultDOMImpl extends ResultDOMImpl
		implements
			ICenBdiIgObtainDatesMilisResult {

	/**
	 * Replaced on every setDocument call, so a Global or session value set earlier is left behind
	 * in the old object.
	 */
	private __CenBdiIgObtainDatesMilis__ mainObject;

	/**
	 * The base constructor must leave a document with a root element, because initialize reads
	 * getDocument().getDocumentElement() straight away.
	 */
	public CenBdiIgObtainDatesMilisResultDOMImpl()
			throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Factoria de creación de Result sobre un Document XML.
	 */
	public CenBdiIgObtainDatesMilisResultDOMImpl(Document source)
			throws InvalidResult {
		super(source);
		initialize();
	}

	/**
	 * Final, so subclasses cannot skip re-binding; the fresh object points at ref's root element.
	 */
	public final void setDocument(Document ref) {
		super.setDocument(ref);
		initialize();
	}

	/**
	 * The arranger is stored in the object before it is given the root node, so the object already
	 * holds it when later setters write through it.
	 */
	private void initialize() {
		this.mainObject = new __CenBdiIgObtainDatesMilis__();
		StructureArrangerDOMImpl arranger;
		arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
		this.mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The base setter runs first, so if it throws InvalidResult the object's Session is left
	 * unchanged; the new Session copies the other seven fields from the current one and replaces
	 * only the language.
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
	 * Same rebuild, with only the user replaced; the session id, authority id and IP address are
	 * carried over.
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
	 * No setter in this class changes the IP address, so it always comes from the Session the
	 * object already holds.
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
	 * The cast matches the StructureArrangerDOMImpl that initialize installs; missing or badly
	 * formatted fields come out as the declared exceptions.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger())
				.validateTopMostStruct();
	}
	/**
	 * Written straight to the object; the base class is not told about Global.
	 */
	public void setGlobal(ICenBdiIgObtainDatesMilisResult.Global myGlobal) throws InvalidResult {
		this.mainObject.setGlobal(myGlobal);
	}
}
