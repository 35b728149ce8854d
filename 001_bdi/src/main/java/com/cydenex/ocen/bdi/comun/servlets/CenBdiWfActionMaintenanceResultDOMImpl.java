/*
 * Builds an outgoing result XML document for workflow action maintenance. A
 * __CenBdiWfActionMaintenance__ holder is bound through a StructureArrangerDOMImpl to the root
 * element. The action id, the CodDevelop value and the OptimistLock value are stored in that
 * holder. Session setters update the base result first and then replace the holder's Session with
 * a one-field-different copy. Construction and setDocument both bind a fresh holder to the current
 * root element.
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

public class CenBdiWfActionMaintenanceResultDOMImpl extends ResultDOMImpl implements ICenBdiWfActionMaintenanceResult {

	/**
	 * Holder bound to the current document; each initialize replaces it.
	 */
	private ICenBdiWfActionMaintenanceResult.__CenBdiWfActionMaintenance__ mainObject;
	
	public CenBdiWfActionMaintenanceResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	
	public CenBdiWfActionMaintenanceResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so the rebind can't be skipped. Values already set through setIdAction, setCodDevelop
	 * or setOptimistLock stay on the discarded holder and must be set again.
	 */
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * The arranger receives the root element as its source node, with flags opposite to the
	 * request classes. No Session is written here, so the session setters build on the holder's
	 * existing one.
	 */
	private void initialize() {
		mainObject = new ICenBdiWfActionMaintenanceResult.__CenBdiWfActionMaintenance__();
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(sa);
		sa.setSourceNode(this.getDocument().getDocumentElement());
	}
	
	/**
	 * All eight Session fields are copied from the holder's current Session, with only the
	 * language replaced. A failing super.setLanguage leaves the holder's Session unchanged.
	 */
	@Override
	public void setLanguage(Language l) throws InvalidResult {
		super.setLanguage(l);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), l, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Same copy-and-replace step, replacing only the country.
	 */
	@Override
	public void setCountry(Country c) throws InvalidResult {
		super.setCountry(c);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), c, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Replaces only the method.
	 */
	@Override
	public void setMethod(Method m) throws InvalidResult {
		super.setMethod(m);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), m, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Replaces only the user, the first Session argument.
	 */
	@Override
	public void setUser(User u) throws InvalidResult {
		super.setUser(u);
		mainObject.writeSession(new Session(u, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Replaces only the profile.
	 */
	@Override
	public void setProfile(Profile p) throws InvalidResult {
		super.setProfile(p);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), p, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Replaces only the session id; the session authority id is kept.
	 */
	@Override
	public void setSessionId(String id) throws InvalidResult {
		super.setSessionId(id);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), id, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Replaces only the session authority id; the session id is kept.
	 */
	@Override
	public void setSessionAuthorityId(String id) throws InvalidResult {
		super.setSessionAuthorityId(id);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), id, mainObject.readSession().getIPAddress()));		
	}
	
	/**
	 * Checks the holder through the arranger that initialize registered.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Stored in the holder only; the base class is not told.
	 */
	@Override
	public void setIdAction(Long idA) throws InvalidResult {
		mainObject.setIdAction(idA);
	}

	/**
	 * Stored in the holder only, like setIdAction.
	 */
	@Override
	public void setCodDevelop(String cod) throws InvalidResult {
		mainObject.setCodDevelop(cod);
	}


	/**
	 * Stored in the holder as given. The Long allows null, and no base-class setter is involved.
	 */
	@Override
	public void setOptimistLock(Long o) throws InvalidResult {
		mainObject.setOptimistLock(o);
	}
}
