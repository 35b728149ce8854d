/*
 * Wraps a result XML document for the service by binding a generated __CenBdiWsDeppLecturas__
 * structure to the document's root element through a StructureArrangerDOMImpl. Both constructors
 * and setDocument rebuild that binding through initialize, so it always follows the base class's
 * current document. Each session-field setter first updates the base class, then rewrites the
 * structure's Session so the two stay in agreement. validateMandatoryFields checks the top-level
 * structure through the same arranger that initialize installed.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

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
 * Implementation of the set of results from the service
 *
 * @see ResultDOMImpl
 */
public class CenBdiWsDeppLecturasResultDOMImpl
		extends ResultDOMImpl
		implements ICenBdiWsDeppLecturasResult {
	/**
	 * Replaced on every initialize, so a reference taken before setDocument still points at the
	 * previous structure.
	 */
	private ICenBdiWsDeppLecturasResult.__CenBdiWsDeppLecturas__ mainObject;

	/**
	 * Constructor
	 */
	public CenBdiWsDeppLecturasResultDOMImpl()
			throws InvalidResult {
		super();
		// initialize calls getDocument().getDocumentElement(), so it relies on the base
		// constructor having produced a document; a null document would raise a
		// NullPointerException here.
		initialize();
	}

	/**
	 * Constructor
	 * @param Document Result
	 */
	public CenBdiWsDeppLecturasResultDOMImpl(Document Result)
			throws InvalidResult {
		super(Result);
		initialize();
	}

	/**
	 * Sets the xml document to be compiled
	 *
	 * @param Document Document to be parsed and compiled
	 */
	public final void setDocument(Document Document) {
		super.setDocument(Document);
		// Rebinds after the base class swaps documents; without this, mainObject would still be
		// tied to the old root element.
		initialize();
	}

	/**
	 * Builds a fresh structure, registers a new arranger on it, then points that arranger at the
	 * root element.
	 */
	private void initialize() {
		mainObject = new ICenBdiWsDeppLecturasResult.__CenBdiWsDeppLecturas__();
		StructureArrangerDOMImpl vArranger;
		vArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// validateMandatoryFields later gets this arranger back through readArranger and casts it
		// to StructureArrangerDOMImpl, which holds because this line always installs one.
		mainObject.writeArranger(vArranger);
		// No try block is needed: initialize declares no checked exceptions, so setSourceNode
		// cannot declare any either.
		vArranger.setSourceNode( this.getDocument().getDocumentElement() );
	}

	/** Implemented to keep session updated */
	public void setLanguage(Language language) throws InvalidResult {
		super.setLanguage(language);
		// Builds a new Session with only the language replaced; the other seven fields are copied
		// from readSession, so an existing user, country, profile, method and ids are kept.
		mainObject.writeSession(new  Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/** Implemented to keep session updated */
	public void setCountry(Country country) throws InvalidResult {
		super.setCountry(country);
		// Same rebuild, replacing only the country.
		mainObject.writeSession(new  Session( mainObject.readSession().getUser(), country, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/** Implemented to keep session updated */
	public void setMethod(Method method) throws InvalidResult {
		super.setMethod(method);
		// Same rebuild, replacing only the method.
		mainObject.writeSession(new  Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/** Implemented to keep session updated */
	public void setUser(User user) throws InvalidResult {
		super.setUser(user);
		// Same rebuild, replacing only the user.
		mainObject.writeSession(new  Session( user, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/** Implemented to keep session updated */
	public void setProfile(Profile profile) throws InvalidResult {
		super.setProfile(profile);
		// Same rebuild, replacing only the profile.
		mainObject.writeSession(new  Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/** Implemented to keep session updated */
	public void setSessionId(String sessionId) throws InvalidResult {
		super.setSessionId(sessionId);
		// Same rebuild, replacing only the session id.
		mainObject.writeSession(new  Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), sessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	/** Implemented to keep session updated */
	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		super.setSessionAuthorityId(sessionAuthorityId);
		// Same rebuild, replacing only the session authority id; the IP address has no setter here
		// and is only ever copied.
		mainObject.writeSession(new  Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), sessionAuthorityId, mainObject.readSession().getIPAddress()));
	}

	/**
	 * Runs against the structure bound to the current document and can throw
	 * MissingMandatoryFieldException or InvalidValueFormatException.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Implements the method for writing the DatosLecturas of type
	 * ICenBdiWsDeppLecturasResult.DatosLecturas
	 * @param DatosLecturas value to be assigned
	 * @throws InvalidResult if there was any problem with write operation
	 */
	public void setDatosLecturas(ICenBdiWsDeppLecturasResult.DatosLecturas DatosLecturas)throws InvalidResult {
		// Stores the value on the current mainObject; after setDocument this structure is
		// replaced, so values set earlier must be set again.
		mainObject.setDatosLecturas(DatosLecturas);
	}
}
