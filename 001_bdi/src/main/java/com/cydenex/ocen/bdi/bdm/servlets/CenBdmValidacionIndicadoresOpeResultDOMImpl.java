/*
 * Wraps a DOM document as the CenBdmValidacionIndicadoresOpe result and keeps the session held in
 * the typed structure in step with the session fields of the base result. Each constructor and
 * setDocument calls initialize, which replaces the structure and binds its arranger to the
 * document root. Each session setter first updates the base class, then writes a new Session into
 * the structure that copies every current field except the one being changed. setValidacion
 * carries the operation's own payload.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

public class CenBdmValidacionIndicadoresOpeResultDOMImpl extends ResultDOMImpl implements ICenBdmValidacionIndicadoresOpeResult
{
	/**
	 * Result structure holding both the Validacion payload and a Session copy; a new one is made
	 * on each initialize.
	 */
	private ICenBdmValidacionIndicadoresOpeResult.__CenBdmValidacionIndicadoresOpe__	mainObject;

	
	/**
	 * Create new instances to handle <b>CenBdmValidacionIndicadoresOpe</b> DOM structures
	 */
	public CenBdmValidacionIndicadoresOpeResultDOMImpl () throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Read actual document
	 */
	public CenBdmValidacionIndicadoresOpeResultDOMImpl (Document newDocument) throws InvalidResult
	{
		super(newDocument);
		initialize();
	}

	/**
	 * Replaces the structure, so a session written by the setters below is not carried over to the
	 * new document.
	 */
	public final void setDocument (Document newDocument)
	{
		super.setDocument(newDocument);
		initialize();
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private void initialize()
	{
		mainObject= new ICenBdmValidacionIndicadoresOpeResult.__CenBdmValidacionIndicadoresOpe__();
		
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Copy-with-one-change: for example, with a session of user U, country C and language L,
	 * setLanguage(L2) writes Session(U, C, L2, ...) with every other field read back from the
	 * current session; readSession must therefore return a session when this is called.
	 */
	public void setLanguage(Language param) throws InvalidResult {
		super.setLanguage(param);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), param, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setCountry(Country param) throws InvalidResult {
		// The base class is updated first; if it throws InvalidResult, the structure's session is
		// left unchanged.
		super.setCountry(param);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), param, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setMethod(Method param) throws InvalidResult {
		super.setMethod(param);
		// Method is the fifth argument of Session, so param goes in that slot while the other
		// seven are copied.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), param, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setUser(User param) throws InvalidResult {
		super.setUser(param);
		// User is the first Session argument; the remaining seven values come from the current
		// session.
		mainObject.writeSession(new Session(param, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setProfile(Profile param) throws InvalidResult {
		super.setProfile(param);
		// Profile replaces the fourth argument; the IP address, which has no setter here, is
		// always copied from the current session.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), param, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setSessionId(String param) throws InvalidResult {
		super.setSessionId(param);
		// The session id goes in the sixth slot, just before the authority id and IP address.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), param, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	public void setSessionAuthorityId(String param) throws InvalidResult {
		super.setSessionAuthorityId(param);
		// The authority id takes the seventh slot; all other fields are copied as they are.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), param, mainObject.readSession().getIPAddress()));
	}

	/**
	 * Unlike the session setters, this touches only the structure and does not call the base
	 * class.
	 */
	public void setValidacion(Validacion param) throws InvalidResult{
		mainObject.setValidacion(param);
	}
}
