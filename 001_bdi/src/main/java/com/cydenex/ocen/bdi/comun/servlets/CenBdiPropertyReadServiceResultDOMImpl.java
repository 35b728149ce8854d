/*
 * Builds the XML result of a property read service. The result's fields live in an inner structure
 * object that a StructureArrangerDOMImpl ties to the document's root element. Both constructors
 * and setDocument run initialize, so the structure always belongs to the current document. Each
 * session setter updates the base result first and then gives the structure a new Session that
 * differs in one field. setProperties writes only to the structure, and validateMandatoryFields
 * checks the structure through its arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public class CenBdiPropertyReadServiceResultDOMImpl extends ResultDOMImpl implements ICenBdiPropertyReadServiceResult
{
	/**
	 * Holds the result fields and the session. initialize replaces it with a new instance each
	 * time, so it always refers to the structure bound to the current document.
	 */
	private ICenBdiPropertyReadServiceResult.__CenBdiPropertyReadService__ mainObject;

	public CenBdiPropertyReadServiceResultDOMImpl() throws InvalidResult
	{
		super();
		// initialize reads getDocument(), so it can only run after the base constructor has set up
		// the document.
		initialize();
	}

	public CenBdiPropertyReadServiceResultDOMImpl(Document nodeDocument) throws InvalidResult
	{
		super(nodeDocument);
		initialize();
	}

	/**
	 * Final, so a subclass cannot swap the document without rebinding the structure.
	 * super.setDocument must run first because initialize reads the new document through
	 * getDocument().
	 */
	public final void setDocument(Document nodeDocument)
	{
		super.setDocument(nodeDocument);
		initialize();
	}

	/**
	 * Stores the arranger inside the structure so validateMandatoryFields can read it back later.
	 * The root element is given only as a source node; nothing is parsed from it here.
	 */
	private void initialize()
	{
		mainObject = new ICenBdiPropertyReadServiceResult.__CenBdiPropertyReadService__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The base result is updated first, so an InvalidResult from super leaves the structure's
	 * session unchanged. The Session is then rebuilt, not edited: every field is copied from
	 * readSession() except the language. For example, user U, country C and language A become user
	 * U, country C and language L, with the rest kept.
	 */
	public void setLanguage(Language language) throws InvalidResult
	{
		super.setLanguage(language);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same order as setLanguage; only the country is replaced in the rebuilt Session.
	 */
	public void setCountry(Country country) throws InvalidResult
	{
		super.setCountry(country);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), country, mainObject.readSession().getLanguage(), mainObject
				.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession()
				.getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same order as setLanguage; only the method is replaced.
	 */
	public void setMethod(Method method) throws InvalidResult
	{
		super.setMethod(method);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method, mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same order as setLanguage; only the user is replaced.
	 */
	public void setUser(User user) throws InvalidResult
	{
		super.setUser(user);
		mainObject.writeSession(new Session(user, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession()
				.getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same order as setLanguage; only the profile is replaced.
	 */
	public void setProfile(Profile profile) throws InvalidResult
	{
		super.setProfile(profile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same order as setLanguage; only the session id is replaced.
	 */
	public void setSessionId(String sessionId) throws InvalidResult
	{
		super.setSessionId(sessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), sessionId,
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same order as setLanguage; only the session authority id is replaced.
	 */
	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult
	{
		super.setSessionAuthorityId(sessionAuthorityId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession()
						.getSessionId(), sessionAuthorityId, mainObject.readSession().getIPAddress()));
	}

	/**
	 * The cast works because initialize stored a StructureArrangerDOMImpl in the structure.
	 * Validation runs on the structure, not on the base result.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * setter method for field Properties
	 * @param myProperties
	 */
	public void setProperties(ICenBdiPropertyReadServiceResult.Properties myProperties) throws InvalidResult
	{
		// Unlike the session setters, this does not call the base result; the value goes only to
		// the structure.
		mainObject.setProperties(myProperties);
	}

}
