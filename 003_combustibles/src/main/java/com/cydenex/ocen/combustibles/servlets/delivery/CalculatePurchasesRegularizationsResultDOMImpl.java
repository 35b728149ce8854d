/*
 * Builds the CalculatePurchasesRegularizations result. Initialize creates a main object and an
 * arranger, and points the arranger at the document's root element as its source node without
 * reading from it. The list, central code and date setters write straight into the main object.
 * Each overridden session setter first calls the base class and then rebuilds the main object's
 * session: it copies the other seven fields from the current session and replaces only the field
 * being set. Because setDocument runs initialize again, any values or session written before a
 * document change go with the discarded main object.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

/**
 *Implementacion DOM del result <b>CalculatePurchasesRegularizations</b>.
 *
**/
public class CalculatePurchasesRegularizationsResultDOMImpl extends ResultDOMImpl implements ICalculatePurchasesRegularizationsResult {
	/**
	 * Target of every setter below; it owns both the arranger and the session that the session
	 * setters rebuild.
	 */
	private __CalculatePurchasesRegularizations__ mainObject;


	/**
	 * No document is passed here; initialize takes the root element from whatever getDocument
	 * returns through the base class.
	 */
	public CalculatePurchasesRegularizationsResultDOMImpl() throws InvalidResult {
		initialize();
	}
	/**
	 * super must run first so that initialize sees myDocument.
	 */
	public CalculatePurchasesRegularizationsResultDOMImpl(Document myDocument) throws InvalidResult {
		super(myDocument);
		initialize();
	}

	/**
	 * Final, so every document swap recreates the main object and its arranger.
	 */
	@Override
	public final void setDocument(Document myDocument) {
		super.setDocument(myDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CalculatePurchasesRegularizations__();
		// The two flags are the reverse of the request side's (true, false).
		StructureArrangerDOMImpl Arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(Arranger);
		// Unlike the request classes, nothing is parsed from the root element here; it is only set
		// as the arranger's source node.
		Arranger.setSourceNode(getDocument().getDocumentElement());
	}
	@Override
	public void setLanguage(Language language) throws InvalidResult {
		super.setLanguage(language);
		// Session fields go in constructor order: user, country, language, profile, method,
		// session id, session authority id, IP address; language fills the third slot. Because
		// each rebuild copies the other fields, calling setLanguage(a) and then setCountry(b)
		// leaves both a and b in the session.
		mainObject.writeSession(
			new isf.servlets.Session(
				 mainObject.readSession().getUser()
				,mainObject.readSession().getCountry()
				,language 
				,mainObject.readSession().getProfile()
				,mainObject.readSession().getMethod()
				,mainObject.readSession().getSessionId()
				,mainObject.readSession().getSessionAuthorityId()
				,mainObject.readSession().getIPAddress()));
	}
	/**
	 * Same rebuild as setLanguage, with country in the second slot.
	 */
	@Override
	public void setCountry(Country country) throws InvalidResult {
		super.setCountry(country);
		mainObject.writeSession(
			new isf.servlets.Session(
				 mainObject.readSession().getUser()
				,country
				,mainObject.readSession().getLanguage()
				,mainObject.readSession().getProfile()
				,mainObject.readSession().getMethod()
				,mainObject.readSession().getSessionId()
				,mainObject.readSession().getSessionAuthorityId()
				,mainObject.readSession().getIPAddress()));
	}
	/**
	 * Same rebuild, with method in the fifth slot.
	 */
	@Override
	public void setMethod(Method method) throws InvalidResult {
		super.setMethod(method);
		mainObject.writeSession(
			new isf.servlets.Session(
				 mainObject.readSession().getUser()
				,mainObject.readSession().getCountry()
				,mainObject.readSession().getLanguage()
				,mainObject.readSession().getProfile()
				,method
				,mainObject.readSession().getSessionId()
				,mainObject.readSession().getSessionAuthorityId()
				,mainObject.readSession().getIPAddress()));
	}
	/**
	 * Same rebuild, with user in the first slot.
	 */
	@Override
	public void setUser(User user) throws InvalidResult {
		super.setUser(user);
		mainObject.writeSession(
			new isf.servlets.Session(
				 user
				,mainObject.readSession().getCountry()
				,mainObject.readSession().getLanguage()
				,mainObject.readSession().getProfile()
				,mainObject.readSession().getMethod()
				,mainObject.readSession().getSessionId()
				,mainObject.readSession().getSessionAuthorityId()
				,mainObject.readSession().getIPAddress()));
	}
	/**
	 * Same rebuild, with profile in the fourth slot.
	 */
	@Override
	public void setProfile(Profile profile) throws InvalidResult {
		super.setProfile(profile);
		mainObject.writeSession(
			new isf.servlets.Session(
				 mainObject.readSession().getUser()
				,mainObject.readSession().getCountry()
				,mainObject.readSession().getLanguage()
				,profile
				,mainObject.readSession().getMethod()
				,mainObject.readSession().getSessionId()
				,mainObject.readSession().getSessionAuthorityId()
				,mainObject.readSession().getIPAddress()));
	}
	/**
	 * Same rebuild, with sessionId in the sixth slot; the IP address is always carried over
	 * unchanged.
	 */
	@Override
	public void setSessionId(String sessionId) throws InvalidResult {
		super.setSessionId(sessionId);
		mainObject.writeSession(
			new isf.servlets.Session(
				 mainObject.readSession().getUser()
				,mainObject.readSession().getCountry()
				,mainObject.readSession().getLanguage()
				,mainObject.readSession().getProfile()
				,mainObject.readSession().getMethod()
				,sessionId 
				,mainObject.readSession().getSessionAuthorityId()
				,mainObject.readSession().getIPAddress()));
	}
	/**
	 * Same rebuild, with sessionAuthorityId in the seventh slot.
	 */
	@Override
	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		super.setSessionAuthorityId(sessionAuthorityId);
		mainObject.writeSession(
			new isf.servlets.Session(
				 mainObject.readSession().getUser()
				,mainObject.readSession().getCountry()
				,mainObject.readSession().getLanguage()
				,mainObject.readSession().getProfile()
				,mainObject.readSession().getMethod()
				,mainObject.readSession().getSessionId()
				,sessionAuthorityId 
				,mainObject.readSession().getIPAddress()));
	}
	/**
	 * Checks whatever the setters have put into the main object, through the arranger stored by
	 * initialize.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public void setAccountingDeliveriesList(ICalculatePurchasesRegularizationsResult.AccountingDeliveriesList myAccountingDeliveriesList) throws InvalidResult {
		mainObject.setAccountingDeliveriesList(myAccountingDeliveriesList);
	}
	/**
	 * Boxed Long, so null can be passed through to the main object.
	 */
	public void setCodCentral(java.lang.Long myCodCentral) throws InvalidResult {
		mainObject.setCodCentral(myCodCentral);
	}
	public void setFecha(java.util.Date myFecha) throws InvalidResult {
		mainObject.setFecha(myFecha);
	}
}
