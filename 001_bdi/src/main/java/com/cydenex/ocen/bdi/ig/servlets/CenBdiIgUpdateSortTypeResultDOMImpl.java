/*
 * Builds the outgoing XML result for the sort-type update. initialize creates a fresh
 * __CenBdiIgUpdateSortType__ exchange structure and binds it, through a StructureArrangerDOMImpl,
 * to the document's root element, so setResult and setErrormessage write into that tree. Each
 * session setter first updates the base result, then rebuilds the structure's Session so both
 * carry the same value. setDocument reruns initialize, so values written to the structure
 * beforehand are not carried over: set the document first, then the fields.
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

public class CenBdiIgUpdateSortTypeResultDOMImpl extends ResultDOMImpl implements ICenBdiIgUpdateSortTypeResult
{

	/**
	 * Exchange structure bound to the current document; every initialize call replaces it, so it
	 * only reflects the document that was set last.
	 */
	private ICenBdiIgUpdateSortTypeResult.__CenBdiIgUpdateSortType__ mainObject;

	/**
	 * No explicit super constructor is called, so initialize binds to whatever document the base
	 * class's no-argument constructor leaves behind.
	 */
	public CenBdiIgUpdateSortTypeResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	/**
	 * Constructs an instance of this class from a DOM Document.
	 * 
	 * @param   document  a DOM Document.
	 * @throws  InvalidResult
	 */
	public CenBdiIgUpdateSortTypeResultDOMImpl(Document document) throws InvalidResult
	{
		super(document);
		// Must follow super(document), because initialize reads getDocument() to find the root
		// element to bind.
		initialize();
	}

	/** Sets the DOM document. */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Rebinding is required because the old structure still points at the previous document's
		// root; after this call Result, Errormessage and the session values must be written again.
		initialize();
	}

	/**
	 * The arranger is created around mainObject and stored on it before setSourceNode, so both
	 * refer to each other before the root element is attached; validateMandatoryFields later reads
	 * back this same arranger.
	 */
	private void initialize()
	{
		// Create the main object's instance
		mainObject = new ICenBdiIgUpdateSortTypeResult.__CenBdiIgUpdateSortType__();

		// Build the XML skeleton.
		StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(oArranger);
		oArranger.setSourceNode(getDocument().getDocumentElement());
	}

	/** Sets the RequestedLanguage of the XML document. */
	public void setLanguage(Language language) throws InvalidResult
	{
		super.setLanguage(language);
		// The Session is replaced as a whole: the other seven values are copied from the current
		// session and the new one is substituted, e.g. setLanguage(L) yields Session(user,
		// country, L, profile, method, sessionId, authorityId, ipAddress). super runs first, so if
		// it throws InvalidResult the structure's session stays unchanged.
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				language,
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/** Sets the Country of the XML document. */
	public void setCountry(Country country) throws InvalidResult
	{
		super.setCountry(country);
		// Same copy-and-replace as setLanguage, with the new country in the second position.
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				country,
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/** Sets the Method of the XML document. */
	public void setMethod(Method method) throws InvalidResult
	{
		super.setMethod(method);
		// The method goes in the fifth position; everything else is copied.
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				method,
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/** Sets the User of the XML document. */
	public void setUser(User user) throws InvalidResult
	{
		super.setUser(user);
		// The user goes in the first position; everything else is copied.
		mainObject.writeSession(new Session(
				user,
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/** Sets the UserProfile of the XML document. */
	public void setProfile(Profile profile) throws InvalidResult
	{
		super.setProfile(profile);
		// The profile goes in the fourth position; everything else is copied.
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				profile,
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/** Sets the SessionId of the XML document. */
	public void setSessionId(String id) throws InvalidResult
	{
		super.setSessionId(id);
		// The id goes in the sixth position, leaving the session authority id untouched.
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				id,
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/** Sets the SessionAuthorityId of the XML document. */
	public void setSessionAuthorityId(String id) throws InvalidResult
	{
		super.setSessionAuthorityId(id);
		// The id goes in the seventh position. The IP address is only ever copied from the
		// existing session by these setters.
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				id,
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Delegates to the arranger stored by initialize; the cast relies on that arranger still being
	 * the StructureArrangerDOMImpl installed there.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}

	
	/** Sets the value for the Result field. */
	public void setResult(java.lang.Long value) throws InvalidResult
	{
		// Writes straight into the structure bound to the current document, so a later setDocument
		// discards this value.
		mainObject.setResult(value);
	}
	
	
	
	/** Sets the value for the Errormessage field. 
(STRING)*/
	public void setErrormessage(java.lang.String value) throws InvalidResult
	{
		// Like setResult, this goes into the current structure only and is lost if setDocument is
		// called afterwards.
		mainObject.setErrormessage(value);
	}
	
	
	
}
