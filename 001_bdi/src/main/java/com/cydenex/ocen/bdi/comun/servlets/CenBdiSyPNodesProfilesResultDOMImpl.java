/*
 * Builds an outgoing XML result listing nodes plus a filter value, and keeps a session copy inside
 * the result structure in step with the base result. initialize points a DOM arranger at the
 * document's root element as the place to write to, without reading values from it. Each session
 * setter first updates the base result and then rebuilds the structure's session with one field
 * replaced. Nodes are added or removed by index and the filter is set before
 * validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public class CenBdiSyPNodesProfilesResultDOMImpl extends isf.servlets.ResultDOMImpl
	implements ICenBdiSyPNodesProfilesResult {

	/**
	 * Recreated by every initialize call, so nodes added before setDocument are lost afterwards.
	 */
	private ICenBdiSyPNodesProfilesResult.__CenBdiSyPNodesProfiles__ mainObject;

	public CenBdiSyPNodesProfilesResultDOMImpl()
			throws isf.servlets.InvalidResult {
		super();
		initialize();
	}
	public CenBdiSyPNodesProfilesResultDOMImpl(org.w3c.dom.Document document)
			throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		initialize();
	}
	/**
	 * Unlike the request classes, this uses setSourceNode rather than fillFromNode and writes no
	 * session, so the session holds only what the setters below put there.
	 */
	private void initialize() {
		mainObject = new ICenBdiSyPNodesProfilesResult.__CenBdiSyPNodesProfiles__();
		isf.servlets.StructureArrangerDOMImpl arranger;
		// The flag pair is reversed from the request classes, which pass true, false.
		arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	/**
	 * The base class is updated first; if it throws InvalidResult, the structure's session is left
	 * untouched because writeSession is never reached.
	 */
	public void setLanguage(isf.servlets.Language language)
		throws isf.servlets.InvalidResult{
			
		super.setLanguage(language);
		// Session is rebuilt rather than edited: all eight fields are read back from the current
		// session and only the language slot takes the new value.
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
		// Example: with the current session holding user U and country A, setCountry(B) writes a
		// session with user U and country B, and the other six fields are copied unchanged.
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
		// The method goes into the fifth slot; the others are carried over from the session
		// already stored.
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
		// User is the first constructor argument, so here only that slot changes.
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
		// The session id takes the sixth slot, right before the authority id.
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
	/**
	 * The IP address has no setter in this class, so it is only ever carried forward from the
	 * stored session.
	 */
	public void setSessionAuthorityId(String sessionAuthorityId)
		throws isf.servlets.InvalidResult{
			
		super.setSessionAuthorityId(sessionAuthorityId);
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
	 * The cast holds because initialize always registers a StructureArrangerDOMImpl; registering
	 * another arranger type on mainObject would make this throw ClassCastException.
	 */
	public void validateMandatoryFields()
		throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException{
			
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	/**
	 * Adds one node entry to the structure; removeNodes takes an index into the same sequence.
	 */
	public void addNodes(ICenBdiSyPNodesProfilesResult.Nodes myNodes)
		throws isf.servlets.InvalidResult{
			
		mainObject.addNodes(myNodes);
	}
	public void removeNodes(int index)
		throws isf.servlets.InvalidResult{
			
		mainObject.removeNodes(index);
	}
	/**
	 * Stored as a plain int on the structure, separate from the node list.
	 */
	public void setAplicateFilter(int myAplicateFilter)
		throws isf.servlets.InvalidResult{
			
		mainObject.setAplicateFilter(myAplicateFilter);
	}
}
