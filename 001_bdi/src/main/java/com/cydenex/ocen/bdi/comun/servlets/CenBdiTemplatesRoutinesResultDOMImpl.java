/*
 * Assembles an outgoing XML result made of repeated data entries, and mirrors every session change
 * into the result structure. initialize targets the document's root element as the output node
 * through a DOM arranger and leaves the structure empty. The session setters call the base result
 * first and then write a rebuilt session. Data entries are appended with addDatos or dropped by
 * index with removeDatos, and validateMandatoryFields checks the top-level structure through the
 * registered arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public class CenBdiTemplatesRoutinesResultDOMImpl extends isf.servlets.ResultDOMImpl
	implements ICenBdiTemplatesRoutinesResult {

	/**
	 * Each initialize call gives a fresh, empty structure, so entries added earlier do not survive
	 * setDocument.
	 */
	private ICenBdiTemplatesRoutinesResult.__CenBdiTemplatesRoutines__ mainObject;

	/**
	 * The no-argument form leaves the choice of document to the base class, and initialize then
	 * reads it back through getDocument.
	 */
	public CenBdiTemplatesRoutinesResultDOMImpl()
			throws isf.servlets.InvalidResult {
		super();
		initialize();
	}
	public CenBdiTemplatesRoutinesResultDOMImpl(org.w3c.dom.Document document)
			throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		initialize();
	}
	private void initialize() {
		mainObject = new ICenBdiTemplatesRoutinesResult.__CenBdiTemplatesRoutines__();
		isf.servlets.StructureArrangerDOMImpl arranger;
		// Passes false, true where the request classes pass true, false.
		arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Only the output node is set here; nothing is parsed from the document, and no session is
		// written until a setter runs.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	public void setLanguage(isf.servlets.Language language)
		throws isf.servlets.InvalidResult{
			
		// Calling the base setter first means a thrown InvalidResult leaves the structure's
		// session as it was.
		super.setLanguage(language);
		// All eight constructor arguments are read back from the stored session except the
		// language, which takes the argument; for example, a session in language L1 becomes an
		// identical one in L2.
		mainObject.writeSession(new isf.servlets.Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				language,
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	public void setCountry(isf.servlets.Country country)
		throws isf.servlets.InvalidResult{
			
		super.setCountry(country);
		// Country is the second slot; user, language, profile, method, both ids and IP address are
		// copied across.
		mainObject.writeSession(new isf.servlets.Session(
				mainObject.readSession().getUser(),
				country,
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	public void setMethod(isf.servlets.Method method)
		throws isf.servlets.InvalidResult{
			
		super.setMethod(method);
		// Only the method slot changes; every other value comes from readSession.
		mainObject.writeSession(new isf.servlets.Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				method,
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	public void setUser(isf.servlets.User user)
		throws isf.servlets.InvalidResult{
			
		super.setUser(user);
		// Replaces the user and keeps the other seven fields.
		mainObject.writeSession(new isf.servlets.Session(
				user,
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	public void setProfile(isf.servlets.Profile profile)
		throws isf.servlets.InvalidResult{
			
		super.setProfile(profile);
		// The profile sits in the fourth slot, between language and method.
		mainObject.writeSession(new isf.servlets.Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				profile,
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	public void setSessionId(String sessionId)
		throws isf.servlets.InvalidResult{
			
		super.setSessionId(sessionId);
		// The session id changes while the authority id that follows it is carried over.
		mainObject.writeSession(new isf.servlets.Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				sessionId,
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	public void setSessionAuthorityId(String sessionAuthorityId)
		throws isf.servlets.InvalidResult{
			
		super.setSessionAuthorityId(sessionAuthorityId);
		// Rebuilt the same way as the other setters; the IP address is never replaced by any
		// method here.
		mainObject.writeSession(new isf.servlets.Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				sessionAuthorityId,
				mainObject.readSession().getIPAddress()));
	}
	/**
	 * Relies on initialize having registered a StructureArrangerDOMImpl, since the stored arranger
	 * is cast to that type.
	 */
	public void validateMandatoryFields()
		throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException{
			
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	/**
	 * Adds one data entry to the structure; removeDatos addresses the same list by index.
	 */
	public void addDatos(ICenBdiTemplatesRoutinesResult.Datos myDatos)
		throws isf.servlets.InvalidResult{
			
		mainObject.addDatos(myDatos);
	}
	public void removeDatos(int index)
		throws isf.servlets.InvalidResult{
			
		mainObject.removeDatos(index);
	}
}
