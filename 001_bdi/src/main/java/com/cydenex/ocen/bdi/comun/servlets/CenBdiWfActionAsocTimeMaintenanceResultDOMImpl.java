/*
 * Builds an outgoing result XML document for the same operation. A
 * __CenBdiWfActionAsocTimeMaintenance__ holder is bound through a StructureArrangerDOMImpl to the
 * document's root element, and values set on this object are stored in that holder. Each session
 * setter first updates the base result, then replaces the holder's Session with a copy that
 * differs in one field, keeping the two in step. Construction and setDocument both bind a new
 * holder to the current root element.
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

public class CenBdiWfActionAsocTimeMaintenanceResultDOMImpl extends ResultDOMImpl implements ICenBdiWfActionAsocTimeMaintenanceResult {

	/**
	 * Holder bound to the current document; it is replaced on each initialize, so it always
	 * belongs to the latest document.
	 */
	private ICenBdiWfActionAsocTimeMaintenanceResult.__CenBdiWfActionAsocTimeMaintenance__ mainObject;
	
	public CenBdiWfActionAsocTimeMaintenanceResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	
	public CenBdiWfActionAsocTimeMaintenanceResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so a subclass can't skip the rebind. Values set on the previous holder, such as the
	 * return value, are not carried over to the new one.
	 */
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * Unlike the request side, the arranger gets the root element as a source node instead of
	 * filling from it, and it is built with the opposite pair of flags. No Session is written
	 * here; the setters below build on whatever Session the holder currently has.
	 */
	private void initialize() {
		mainObject = new ICenBdiWfActionAsocTimeMaintenanceResult.__CenBdiWfActionAsocTimeMaintenance__();
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(sa);
		sa.setSourceNode(this.getDocument().getDocumentElement());
	}
	
	/**
	 * The Session is rebuilt, not edited: all eight fields are copied from the holder's current
	 * Session and only the language is swapped. User, country, profile, method, both ids and the
	 * IP address stay the same. If super.setLanguage throws InvalidResult, the holder's Session is
	 * left untouched.
	 */
	@Override
	public void setLanguage(Language l) throws InvalidResult {
		super.setLanguage(l);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), l, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Same copy-and-replace step as setLanguage, swapping only the country.
	 */
	@Override
	public void setCountry(Country c) throws InvalidResult {
		super.setCountry(c);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), c, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Swaps only the method; the base result is updated first.
	 */
	@Override
	public void setMethod(Method m) throws InvalidResult {
		super.setMethod(m);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), m, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Swaps only the user, the first constructor argument of Session.
	 */
	@Override
	public void setUser(User u) throws InvalidResult {
		super.setUser(u);
		mainObject.writeSession(new Session(u, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Swaps only the profile, keeping the other seven fields from the current Session.
	 */
	@Override
	public void setProfile(Profile p) throws InvalidResult {
		super.setProfile(p);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), p, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Replaces only the session id. The session authority id is a separate field and is kept.
	 */
	@Override
	public void setSessionId(String id) throws InvalidResult {
		super.setSessionId(id);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), id, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Replaces only the session authority id, leaving the session id as it was.
	 */
	@Override
	public void setSessionAuthorityId(String id) throws InvalidResult {
		super.setSessionAuthorityId(id);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), id, mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Validation runs on the arranger that initialize registered, so it checks the holder bound to
	 * the current document.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Stored only in the holder. Unlike the session setters, the base class is not called.
	 */
	@Override
	public void setReturn(Long r) throws InvalidResult {
		mainObject.setReturn(r);
	}
}
