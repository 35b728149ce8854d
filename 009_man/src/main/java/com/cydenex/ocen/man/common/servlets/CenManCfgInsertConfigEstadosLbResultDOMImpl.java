/*
 * Exposes a DOM document as the insert-config result, with all typed access going through a
 * __CenManCfgInsertConfigEstadosLb__ object. Each time a document is attached, initialize builds a
 * new such object and a StructureArrangerDOMImpl bound to the document's root element. Every
 * session setter first updates the superclass. It then rebuilds the Session held by mainObject, so
 * both places carry the new value. setGlobal and validateMandatoryFields act only on whichever
 * mainObject is current.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgInsertConfigEstadosLbResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements ICenManCfgInsertConfigEstadosLbResult
  {

	/**
	 * Replaced on every initialize call, so a value put on it earlier, such as a global from
	 * setGlobal, is left behind when a new document is attached.
	 */
	private __CenManCfgInsertConfigEstadosLb__ mainObject;

	public CenManCfgInsertConfigEstadosLbResultDOMImpl()
	  throws isf.servlets.InvalidResult
	  {
	    super();
	    // initialize reads getDocument().getDocumentElement(), so it has to run after super has
	    // set up the document.
	    initialize();
	  }

	public CenManCfgInsertConfigEstadosLbResultDOMImpl(org.w3c.dom.Document document)
	  throws isf.servlets.InvalidResult
	  {
	    super(document);
	    initialize();
	  }

	/**
	 * Final, so no subclass can attach a document without re-running initialize, which keeps
	 * mainObject bound to the current root.
	 */
	public final void setDocument(org.w3c.dom.Document document)
	  {
	    super.setDocument(document);
	    initialize();
	  }

	private void initialize()
	  {
	    mainObject = new __CenManCfgInsertConfigEstadosLb__();
	    // The flags are (false, true), the reverse of the request wrappers, and the arranger is
	    // bound to the root with setSourceNode rather than filled from it.
	    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
	    mainObject.writeArranger(arranger);
	    arranger.setSourceNode(getDocument().getDocumentElement());
	  }

	public void setLanguage(isf.servlets.Language language)
	  throws isf.servlets.InvalidResult
	  {
	    super.setLanguage(language);
	    // Builds a new Session from mainObject's current one with only the language swapped in.
	    // The other seven values are copied in constructor order: user, country, profile, method,
	    // session id, authority id and IP address. Each setter below follows the same pattern,
	    // replacing just its own argument position.
	    mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	  }

	public void setCountry(isf.servlets.Country country)
	  throws isf.servlets.InvalidResult
	  {
	    super.setCountry(country);
	    mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), country, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	  }

	public void setMethod(isf.servlets.Method method)
	  throws isf.servlets.InvalidResult
	  {
	    super.setMethod(method);
	    mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	  }

	public void setUser(isf.servlets.User user)
	  throws isf.servlets.InvalidResult
	  {
	    super.setUser(user);
	    mainObject.writeSession(new isf.servlets.Session(user, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	  }

	public void setProfile(isf.servlets.Profile profile)
	  throws isf.servlets.InvalidResult
	  {
	    super.setProfile(profile);
	    mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	  }

	public void setSessionId(String sessionId)
	  throws isf.servlets.InvalidResult
	  {
	    super.setSessionId(sessionId);
	    mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), sessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	  }

	public void setSessionAuthorityId(String sessionAuthorityId)
	  throws isf.servlets.InvalidResult
	  {
	    super.setSessionAuthorityId(sessionAuthorityId);
	    mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), sessionAuthorityId, mainObject.readSession().getIPAddress()));
	  }

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl; only the
	 * top-level structure is checked.
	 */
	public void validateMandatoryFields()
	  throws isf.servlets.MissingMandatoryFieldException,
	    isf.servlets.InvalidValueFormatException
	  {
	    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	  }

	/**
	 * Stores the global on the current mainObject only; a later setDocument drops it from this
	 * wrapper.
	 */
	public void setGlobal(ICenManCfgInsertConfigEstadosLbResult.Global myGlobal)
	  throws isf.servlets.InvalidResult
	  {
	    mainObject.setGlobal(myGlobal);
	  }

  }
