/*
 * Holds an outgoing result as a generated structure bound to an XML document, with a ResultLoad as
 * its payload. initialize runs from both constructors and from setDocument. It creates the
 * structure and a DOM arranger that is given the document root as its source node rather than
 * being filled from it. Each session setter first updates the result through the superclass. It
 * then writes into the structure a new Session that copies every value of the previously stored
 * one except the value being set.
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

/**
 * Class that represents the result associated with the Structure
 * <code>__CenBdmImportMEasuresResult__</code>.
 * <br>
 * Every session setter also rewrites the session stored in the main structure.
 * <br>
 * <code>Documentation for CenBdmImportMEasuresResultResultDOMImpl belongs to software
 * component <b><i>CenBdmImportMEasuresResultResult</i></b></code>
 */
public class CenBdmImportMEasuresResultResultDOMImpl extends ResultDOMImpl implements
		ICenBdmImportMEasuresResultResult {

	/**
	 * Rebuilt by initialize, so a new document discards any ResultLoad or session written to the
	 * previous structure.
	 */
	private __CenBdmImportMEasuresResult__ mainObject;

	/**
	 * Class Constructor using a new XML document
	 * 
	 * @throws InvalidResult
	 *             in case the result cannot be created.
	 */
	public CenBdmImportMEasuresResultResultDOMImpl() throws InvalidResult {
		initialize();
	}

	/**
	 * Class Constructor using a received XML document
	 * 
	 * @param aDOM
	 *            , a Document object loaded with a well formatted XML document
	 *            which represents an instance of this structure.
	 * @throws InvalidResult
	 *             in case the result cannot be created from the document.
	 */
	public CenBdmImportMEasuresResultResultDOMImpl(Document aDOM) throws InvalidResult {
		super(aDOM);
		initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmImportMEasuresResult__();
		StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(lArranger);
		// Unlike the request classes, no fillFromNode call is made here, so the structure's fields
		// are not read from the document at this point.
		lArranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The superclass setter runs first. A replacement Session is then written with aLanguage in
	 * the third slot and the other seven values read back from the currently stored session,
	 * keeping both copies in step.
	 */
	public void setLanguage(Language aLanguage) throws InvalidResult {
		super.setLanguage(aLanguage);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				aLanguage, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject
						.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	/**
	 * Same rebuild as setLanguage, with aCountry placed in the second slot of the new Session.
	 */
	public void setCountry(Country aCountry) throws InvalidResult {
		super.setCountry(aCountry);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), aCountry, mainObject.readSession()
				.getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));

	}

	/**
	 * The method goes in the fifth slot of the rebuilt Session; the other values carry over from
	 * the stored session.
	 */
	public void setMethod(Method aMethod) throws InvalidResult {
		super.setMethod(aMethod);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), aMethod, mainObject
						.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	/**
	 * The user takes the first slot; the IP address and the remaining values are read back from
	 * the stored session.
	 */
	public void setUser(User aUser) throws InvalidResult {
		super.setUser(aUser);
		mainObject.writeSession(new Session(aUser, mainObject.readSession().getCountry(), mainObject.readSession()
				.getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject
				.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession()
				.getIPAddress()));
	}

	/**
	 * The profile sits in the fourth slot, between language and method, in the rebuilt Session.
	 */
	public void setProfile(Profile aProfile) throws InvalidResult {
		super.setProfile(aProfile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), aProfile, mainObject.readSession().getMethod(), mainObject
						.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	/**
	 * The session id is the sixth argument of the rebuilt Session; the authority id and IP address
	 * follow it unchanged.
	 */
	public void setSessionId(String aSessionId) throws InvalidResult {
		super.setSessionId(aSessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), aSessionId, mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	/**
	 * The authority id goes in the seventh slot, just ahead of the IP address, which none of these
	 * setters ever replaces.
	 */
	public void setSessionAuthorityId(String aIdOfAuthority) throws InvalidResult {
		super.setSessionAuthorityId(aIdOfAuthority);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), mainObject.readSession().getSessionId(), aIdOfAuthority, mainObject.readSession()
						.getIPAddress()));
	}

	/**
	 * Checks the top-level structure through the arranger created by the latest initialize call.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * This is the only setter for the payload; it writes straight to the structure and leaves the
	 * superclass untouched.
	 */
	public void setResultLoad(ResultLoad myResultLoad) throws InvalidResult {
		mainObject.setResultLoad(myResultLoad);
	}

}
