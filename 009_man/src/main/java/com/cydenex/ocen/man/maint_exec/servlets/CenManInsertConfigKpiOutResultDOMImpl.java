/*
 * Builds a KPI insert-configuration result on a DOM document and keeps the data object's session
 * in step with the base class. initialize makes an empty data object whose arranger is given the
 * document's root element, and setConfiguracion stores the result value. Each session setter first
 * updates the base class and then writes a new Session into the data object that copies every
 * field of the current one except the field being set.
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

/**
 * Implementation of ICenManInsertConfigKpiOutResult over a DOM document.
 *
 * @see ICenManInsertConfigKpiOutResult
 */
public class CenManInsertConfigKpiOutResultDOMImpl
	extends ResultDOMImpl
	implements ICenManInsertConfigKpiOutResult
{
	private ICenManInsertConfigKpiOutResult.__CenManInsertConfigKpiOut__ mainObject;

	public CenManInsertConfigKpiOutResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManInsertConfigKpiOutResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	/**
	 * Runs from both constructors and from setDocument. It replaces the data object, so a session
	 * or Configuracion written before a document switch is not carried over.
	 */
	private void initialize()
	{
		mainObject = new ICenManInsertConfigKpiOutResult.__CenManInsertConfigKpiOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The Session is rebuilt rather than changed in place. The eight constructor arguments are
	 * user, country, language, profile, method, session id, session authority id and IP address,
	 * and only the language slot takes the new value. If super.setLanguage throws InvalidResult,
	 * the data object's session is left as it was.
	 */
	public void setLanguage(Language language) throws InvalidResult
	{
		super.setLanguage(language);
		// Every readSession call must return a session, so the data object needs one before any of
		// these setters runs.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			language,
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same rebuild with the new country in the second slot. For example, after setCountry(c) the
	 * session keeps its user, language, profile, method, ids and IP address and differs only in
	 * country.
	 */
	public void setCountry(Country country) throws InvalidResult
	{
		super.setCountry(country);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
			country,
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same rebuild, placing the method in the fifth slot.
	 */
	public void setMethod(Method method) throws InvalidResult
	{
		super.setMethod(method);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			method,
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same rebuild, placing the user in the first slot.
	 */
	public void setUser(User user) throws InvalidResult
	{
		super.setUser(user);
		mainObject.writeSession(new Session(user,
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	public void setProfile(Profile profile) throws InvalidResult
	{
		super.setProfile(profile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			profile,
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	public void setSessionId(String sessionId) throws InvalidResult
	{
		super.setSessionId(sessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			sessionId,
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Same rebuild with the authority id in the seventh slot. None of these setters replaces the
	 * IP address, which is copied each time.
	 */
	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult
	{
		super.setSessionAuthorityId(sessionAuthorityId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			sessionAuthorityId,
			mainObject.readSession().getIPAddress()));
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setConfiguracion(Configuracion MyConfiguracion) throws InvalidResult
	{
		mainObject.setConfiguracion(MyConfiguracion);
	}

}
