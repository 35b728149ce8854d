/*
 * Adapts an XML DOM document to the module-entities search result. initialize attaches a DOM
 * arranger to a fresh result structure and gives it the document's root element, and the
 * module-list and entity-type-list setters delegate to that structure. Each session-attribute
 * setter first calls the base class, then rebuilds the structure's Session by copying all eight
 * values from the current one and replacing only the value being set. List data set before a later
 * setDocument stays in the structure that initialize then replaces.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class SearchModuleEntitiesResultDOMImpl extends isf.servlets.ResultDOMImpl implements
		ISearchModuleEntitiesResult {

	private ISearchModuleEntitiesResult.__SearchModuleEntities__ mainObject;

	/**
	 * initialize reads the root element of getDocument() at once, so the base constructor must
	 * already have a document in place.
	 */
	public SearchModuleEntitiesResultDOMImpl() throws isf.servlets.InvalidResult {
		super();
		initialize();
	}

	public SearchModuleEntitiesResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ISearchModuleEntitiesResult.__SearchModuleEntities__();
		// The flags are the reverse of the request side (false, true), and the root element is
		// handed over with setSourceNode rather than parsed with fillFromNode, so no content is
		// read from it here.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(arranger);
		((StructureArrangerDOMImpl) arranger).setSourceNode(getDocument()
				.getDocumentElement());
	}

	public void setLanguage(isf.servlets.Language myLanguage)
			throws isf.servlets.InvalidResult {
		super.setLanguage(myLanguage);
		// The Session constructor takes user, country, language, profile, method, session id,
		// authority id and IP address in that order. This setter and each one below copy seven of
		// these from readSession() and put their own argument in one position, so swapping two
		// positions would store a value under the wrong attribute.
		mainObject.writeSession(new isf.servlets.Session(mainObject.readSession()
				.getUser(), mainObject.readSession().getCountry(), myLanguage,
				mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	public void setCountry(isf.servlets.Country myCountry) throws isf.servlets.InvalidResult {
		super.setCountry(myCountry);
		mainObject.writeSession(new isf.servlets.Session(mainObject.readSession()
				.getUser(), myCountry, mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	public void setMethod(isf.servlets.Method myMethod) throws isf.servlets.InvalidResult {
		super.setMethod(myMethod);
		mainObject.writeSession(new isf.servlets.Session(mainObject.readSession()
				.getUser(), mainObject.readSession().getCountry(), mainObject
				.readSession().getLanguage(),
				mainObject.readSession().getProfile(), myMethod, mainObject
						.readSession().getSessionId(), mainObject.readSession()
						.getSessionAuthorityId(), mainObject.readSession()
						.getIPAddress()));
	}

	public void setUser(isf.servlets.User myUser) throws isf.servlets.InvalidResult {
		super.setUser(myUser);
		mainObject.writeSession(new isf.servlets.Session(myUser, mainObject
				.readSession().getCountry(), mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	public void setProfile(isf.servlets.Profile myProfile) throws isf.servlets.InvalidResult {
		super.setProfile(myProfile);
		mainObject.writeSession(new isf.servlets.Session(mainObject.readSession()
				.getUser(), mainObject.readSession().getCountry(), mainObject
				.readSession().getLanguage(), myProfile, mainObject.readSession()
				.getMethod(), mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(), mainObject
						.readSession().getIPAddress()));
	}

	public void setSessionId(String mySessionId) throws isf.servlets.InvalidResult {
		super.setSessionId(mySessionId);
		mainObject.writeSession(new isf.servlets.Session(mainObject.readSession()
				.getUser(), mainObject.readSession().getCountry(), mainObject
				.readSession().getLanguage(),
				mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), mySessionId, mainObject.readSession()
						.getSessionAuthorityId(), mainObject.readSession()
						.getIPAddress()));
	}

	public void setSessionAuthorityId(java.lang.String mySessionAuthorityId)
			throws isf.servlets.InvalidResult {
		// The IP address is carried over in every rebuild, because this class has no setter that
		// changes it.
		super.setSessionAuthorityId(mySessionAuthorityId);
		mainObject.writeSession(new isf.servlets.Session(mainObject.readSession()
				.getUser(), mainObject.readSession().getCountry(), mainObject
				.readSession().getLanguage(),
				mainObject.readSession().getProfile(), mainObject.readSession()
						.getMethod(), mainObject.readSession().getSessionId(),
				mySessionAuthorityId, mainObject.readSession().getIPAddress()));
	}

	/**
	 * The cast holds because initialize always installs a StructureArrangerDOMImpl before any
	 * other method can run.
	 */
	public void validateMandatoryFields()
			throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public void setModuleList(
			ISearchModuleEntitiesResult.ModuleList myModuleList)
			throws isf.servlets.InvalidResult {
		// The list goes to the structure created by the latest initialize call.
		mainObject.setModuleList(myModuleList);
	}

	public void setEntityTypeList(
			ISearchModuleEntitiesResult.EntityTypeList myEntityTypeList)
			throws isf.servlets.InvalidResult {
		mainObject.setEntityTypeList(myEntityTypeList);
	}

}
