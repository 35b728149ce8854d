/*
 * Builds a typed KPI query result that is written into an XML document. initialize, run by both
 * constructors and by setDocument, creates a new structure object and attaches an arranger whose
 * source node is the document's root element. Each session setter first calls the inherited
 * setter. It then writes into the structure object a new Session that differs from the current one
 * in that single field, so the structure carries its own copy of the session. setGlobal and
 * validateMandatoryFields work on the same structure object.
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

public class CenManEmKpiQueryResultDOMImpl extends ResultDOMImpl implements ICenManEmKpiQueryResult 
{
	private ICenManEmKpiQueryResult.__CenManEmKpiQuery__ mainObject;

	public CenManEmKpiQueryResultDOMImpl() throws InvalidResult 
	{
		super();
		initialize();
	}

	public CenManEmKpiQueryResultDOMImpl(Document doc) throws InvalidResult
			
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) 
	{
		super.setDocument(doc);
		// Because initialize creates a new structure object, session values copied in by earlier
		// setter calls are no longer held in mainObject after this call.
		initialize();
	}

	private void initialize() 
	{
		mainObject = new ICenManEmKpiQueryResult.__CenManEmKpiQuery__();
		StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(structureArranger);
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The inherited setter runs first, so if it throws InvalidResult the structure's session is
	 * left unchanged. Every other field is read back from the structure's current session.
	 * Example: a session with user U, country C and language L0 becomes U, C, L1 after
	 * setLanguage(L1), with profile, method, ids and IP address unchanged.
	 */
	public void setLanguage(Language language) throws InvalidResult 
	{
		super.setLanguage(language);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(), // keep same country
				language, // changed language
				mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));

	}

	/**
	 * The same pattern for the country. Session takes its arguments by position in the order user,
	 * country, language, profile, method, session id, authority id, IP address, so the new value
	 * has to go in the second slot.
	 */
	public void setCountry(Country country) throws InvalidResult
				{
		super.setCountry(country);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				country, // changed country
				mainObject.readSession().getLanguage(), mainObject.readSession()
						.getProfile(), mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(), mainObject
						.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));

	}

	/**
	 * The new method goes in the fifth position; the other seven values are copied from the
	 * structure's current session.
	 */
	public void setMethod(Method method) throws InvalidResult 
	{
		super.setMethod(method);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(), // keep same country
				mainObject.readSession().getLanguage(), mainObject
						.readSession().getProfile(),
				method, // changed method
				mainObject.readSession().getSessionId(), mainObject
						.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));

	}
	
	/**
	 * The new user takes the first position, and country through IP address are carried over
	 * unchanged.
	 */
	public void setUser(User user) throws InvalidResult 
	{
		super.setUser(user);
		mainObject.writeSession(new Session(user, // changed user
				mainObject.readSession().getCountry(), mainObject
						.readSession().getLanguage(), mainObject.readSession()
						.getProfile(),	mainObject.readSession().getMethod(), 
						mainObject.readSession().getSessionId(), 
						mainObject.readSession().getSessionAuthorityId(), 
						mainObject.readSession().getIPAddress()));
	}
	/**
	 * The new profile takes the fourth position; the other fields come from the current session.
	 */
	public void setProfile(Profile profile) throws InvalidResult {
		super.setProfile(profile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(), // keep same country
				mainObject.readSession().getLanguage(), profile, mainObject
						.readSession().getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));

	}
	/**
	 * The new session id takes the sixth position, between method and authority id.
	 */
	public void setSessionId(String sessionId) throws InvalidResult {
		super.setSessionId(sessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(), // keep same country
				mainObject.readSession().getLanguage(), mainObject
				.readSession().getProfile(), mainObject
						.readSession().getMethod(), sessionId,
				mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	/**
	 * The new authority id takes the seventh position. No setter in this class changes the IP
	 * address, so every setter carries it over from the existing session.
	 */
	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		super.setSessionAuthorityId(sessionAuthorityId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(), // keep same country
				mainObject.readSession().getLanguage(), mainObject
				.readSession().getProfile(), mainObject
						.readSession().getMethod(), mainObject.readSession().getSessionId(),
				sessionAuthorityId, mainObject.readSession().getIPAddress()));
	}

	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger = (StructureArrangerDOMImpl) mainObject
				.readArranger();
		structureArranger.validateTopMostStruct();
	}

	/**
	 * Stores the global block in the structure object; it is lost if setDocument is called
	 * afterwards.
	 */
	public void setGlobal(ICenManEmKpiQueryResult.Global myGlobal) throws InvalidResult 
	{
		mainObject.setGlobal(myGlobal);
	}

}
