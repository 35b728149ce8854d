/*
 * Builds an outgoing result XML document for the generic workflow action. A
 * __CenBdiWfActionGenerical__ holder is bound through a StructureArrangerDOMImpl to the root
 * element, and the integer return value is stored in it. Session setters first call the base
 * result, then swap the holder's Session for a copy that differs in one field. Construction and
 * setDocument both bind a new holder to the current root element.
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

public class CenBdiWfActionGenericalResultDOMImpl extends ResultDOMImpl implements ICenBdiWfActionGenericalResult {

	/**
	 * Holder bound to the current document; each initialize replaces it.
	 */
	private ICenBdiWfActionGenericalResult.__CenBdiWfActionGenerical__ mainObject;
	
	public CenBdiWfActionGenericalResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	
	public CenBdiWfActionGenericalResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so subclasses always rebind. A return value set before this call stays on the
	 * discarded holder.
	 */
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * The root element is handed over as a source node rather than filled from, and the flags are
	 * reversed compared with the request classes. No Session is written at this point.
	 */
	private void initialize() {
		mainObject = new ICenBdiWfActionGenericalResult.__CenBdiWfActionGenerical__();
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(sa);
		sa.setSourceNode(this.getDocument().getDocumentElement());
	}
	
	/**
	 * The Session is rebuilt by copying all eight fields from the holder's current one and
	 * swapping in the new language. If super.setLanguage throws InvalidResult, the holder is not
	 * changed.
	 */
	@Override
	public void setLanguage(Language l) throws InvalidResult {
		super.setLanguage(l);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), l, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Copy-and-replace as in setLanguage, changing only the country.
	 */
	@Override
	public void setCountry(Country c) throws InvalidResult {
		super.setCountry(c);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), c, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Changes only the method, after the base result has accepted it.
	 */
	@Override
	public void setMethod(Method m) throws InvalidResult {
		super.setMethod(m);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), m, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Changes only the user; the other seven fields are copied over.
	 */
	@Override
	public void setUser(User u) throws InvalidResult {
		super.setUser(u);
		mainObject.writeSession(new Session(u, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Changes only the profile.
	 */
	@Override
	public void setProfile(Profile p) throws InvalidResult {
		super.setProfile(p);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), p, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Changes only the session id, keeping the session authority id.
	 */
	@Override
	public void setSessionId(String id) throws InvalidResult {
		super.setSessionId(id);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), id, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Changes only the session authority id, keeping the session id.
	 */
	@Override
	public void setSessionAuthorityId(String id) throws InvalidResult {
		super.setSessionAuthorityId(id);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), id, mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Validation runs on the arranger that initialize registered, which is bound to the current
	 * document.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Takes a primitive int, so unlike the Long setters of the sibling results it can't carry
	 * null. It is stored in the holder without a base-class call.
	 */
	@Override
	public void setIntReturn(int r) throws InvalidResult {
		mainObject.setIntReturn(r);
	}
}
