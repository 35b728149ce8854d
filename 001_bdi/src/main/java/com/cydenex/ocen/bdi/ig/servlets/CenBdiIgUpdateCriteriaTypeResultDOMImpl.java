/*
 * Builds the XML result document for the update-criteria-type operation, carrying a Long result
 * and an error message. Besides the holder and StructureArrangerDOMImpl set up in initialize, the
 * holder keeps its own Session copy. The seven overridden session setters keep that copy in step
 * with the values stored by the superclass. Each setter first delegates to super, then reads the
 * held session and writes a new Session that differs only in the one changed field. The IP address
 * has no setter here and is always carried over unchanged.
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

public class CenBdiIgUpdateCriteriaTypeResultDOMImpl extends ResultDOMImpl implements ICenBdiIgUpdateCriteriaTypeResult
{
	/**
	 * Holds the result values and a Session copy. It is replaced whenever initialize runs, so
	 * values set before a setDocument call are not kept in the new holder.
	 */
	private __CenBdiIgUpdateCriteriaType__ mainObject;

	public CenBdiIgUpdateCriteriaTypeResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiIgUpdateCriteriaTypeResultDOMImpl( Document m_Doc) throws InvalidResult
	{
		super( m_Doc);
		initialize();
	}

	public final void setDocument( Document document) 
	{
		super.setDocument( document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiIgUpdateCriteriaType__();
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, false, true);
		mainObject.writeArranger( sa);
		sa.setSourceNode( getDocument().getDocumentElement());
	}
	
	//Sobreescrita para actulizar la session contenida en results y requests para la que ha sido creada
	public void setLanguage( Language language) throws InvalidResult
  {
    // super runs first: if it throws InvalidResult, the held session is not rewritten, so a
    // rejected value never reaches it. Example: a held session (u, c, oldLang, p, m, id, auth, ip)
    // becomes (u, c, language, p, m, id, auth, ip).
    super.setLanguage( language);
    // Precondition: the holder must already contain a session, because every other field of the
    // new Session is read from it.
    Session session = mainObject.readSession();
    // Session arguments are positional, in the order user, country, language, profile, method,
    // session id, session authority id, IP address. Swapping two of the same type, such as the two
    // String ids, would compile but store each value in the wrong field.
    mainObject.writeSession( new Session( session.getUser(), 
                                          session.getCountry(),
                                          language,
                                          session.getProfile(),
                                          session.getMethod(),
                                          session.getSessionId(),
                                          session.getSessionAuthorityId(),
                                          session.getIPAddress()));
  }

  public void setCountry( Country country) throws InvalidResult
  {
    // Same pattern as setLanguage, replacing only the second positional argument.
    super.setCountry( country);
    Session session = mainObject.readSession();
    mainObject.writeSession( new Session( session.getUser(), 
                                          country,
                                          session.getLanguage(),
                                          session.getProfile(),
                                          session.getMethod(),
                                          session.getSessionId(),
                                          session.getSessionAuthorityId(),
                                          session.getIPAddress()));
  }

  public void setMethod( Method method) throws InvalidResult
  {
    // Method is the fifth positional argument; every other field is copied from the held session.
    super.setMethod( method);
    Session session = mainObject.readSession();
    mainObject.writeSession( new Session( session.getUser(), 
                                          session.getCountry(),
                                          session.getLanguage(),
                                          session.getProfile(),
                                          method,
                                          session.getSessionId(),
                                          session.getSessionAuthorityId(),
                                          session.getIPAddress()));
  }

  public void setUser( User user) throws InvalidResult
  {
    // User is the first positional argument; the rest come from the held session.
    super.setUser( user);
    Session session = mainObject.readSession();
    mainObject.writeSession( new Session( user, 
                                          session.getCountry(),
                                          session.getLanguage(),
                                          session.getProfile(),
                                          session.getMethod(),
                                          session.getSessionId(),
                                          session.getSessionAuthorityId(),
                                          session.getIPAddress()));
  }

  public void setProfile( Profile profile) throws InvalidResult
  {
    // Profile is the fourth positional argument, between language and method.
    super.setProfile( profile);
    Session session = mainObject.readSession();
    mainObject.writeSession( new Session( session.getUser(), 
                                          session.getCountry(),
                                          session.getLanguage(),
                                          profile,
                                          session.getMethod(),
                                          session.getSessionId(),
                                          session.getSessionAuthorityId(),
                                          session.getIPAddress()));
  }

  public void setSessionId( String sessionId) throws InvalidResult
  {
    // sessionId goes in the sixth position, just before sessionAuthorityId; both are Strings, so
    // their order must be checked by eye.
    super.setSessionId( sessionId);
    Session session = mainObject.readSession();
    mainObject.writeSession( new Session( session.getUser(), 
                                          session.getCountry(),
                                          session.getLanguage(),
                                          session.getProfile(),
                                          session.getMethod(),
                                          sessionId,
                                          session.getSessionAuthorityId(),
                                          session.getIPAddress()));
  }

  public void setSessionAuthorityId( String sessionAuthorityId) throws InvalidResult
  {
    // sessionAuthorityId goes in the seventh position; the IP address after it stays as held.
    super.setSessionAuthorityId( sessionAuthorityId);
    Session session = mainObject.readSession();
    mainObject.writeSession( new Session( session.getUser(), 
                                          session.getCountry(),
                                          session.getLanguage(),
                                          session.getProfile(),
                                          session.getMethod(),
                                          session.getSessionId(),
                                          sessionAuthorityId,
                                          session.getIPAddress()));
  }
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
			
	/**
	 * These two setters write into the holder only; unlike the session setters, they do not call
	 * super.
	 */
	public void setResult( Long myResult) throws InvalidResult
	{
		mainObject.setResult( myResult);
	}

	public void setErrormessage( String myErrormessage) throws InvalidResult
	{
		mainObject.setErrormessage( myErrormessage);
	}

}
