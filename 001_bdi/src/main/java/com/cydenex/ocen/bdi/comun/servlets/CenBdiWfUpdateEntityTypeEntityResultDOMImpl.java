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

/**
 * Result block built over a DOM document. Each session setter updates the base class first and
 * then replaces the Session held by mainObject, so both copies stay in step.
 */
public class CenBdiWfUpdateEntityTypeEntityResultDOMImpl extends ResultDOMImpl implements ICenBdiWfUpdateEntityTypeEntityResult{

	private ICenBdiWfUpdateEntityTypeEntityResult.__CenBdiWfUpdateEntityTypeEntity__ mainObject;
	
    /**
     * initialize reads getDocument().getDocumentElement(), so super() must leave a document in
     * place.
     */
    public CenBdiWfUpdateEntityTypeEntityResultDOMImpl() throws InvalidResult	{
        super();
        initialize();
    }
	
   /**
	 * @param document  The DOM document that represents the argument block
	 */
    public CenBdiWfUpdateEntityTypeEntityResultDOMImpl(Document document) throws InvalidResult	{
        super(document);
        initialize();
    }

   /**
	 * @param document  The DOM document that will be used in this argument block
	 */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
	 * Creates the main object and binds it to the document element.
	 */
	private void initialize() {
		// Rebuilding discards any result fields and session that were set before a setDocument
		// call.
		mainObject = new ICenBdiWfUpdateEntityTypeEntityResult.__CenBdiWfUpdateEntityTypeEntity__();
        // Unlike the request side, nothing is read from the document here. The arranger is only
        // attached to its root element.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());			
	}


   /**
	 * Sets the output language
	 * @param language  The value to be set	 	 	 
	 * @exception InvalidResult :
	 */
    public void setLanguage(Language language) throws InvalidResult {
		// The Session is replaced whole: a new one copies every other field from readSession() and
		// swaps in the language. mainObject must already hold a session before any of these
		// setters runs. No setter in this class changes the IP address, so every rebuild carries
		// it over unchanged.
		super.setLanguage(language);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
														 mainObject.readSession().getCountry(),
														 language,
														 mainObject.readSession().getProfile(),
														 mainObject.readSession().getMethod(),
														 mainObject.readSession().getSessionId(),
														 mainObject.readSession().getSessionAuthorityId(),
														 mainObject.readSession().getIPAddress()));
	}

   /**
	 * Sets the output country
	 * @param country The value to be set	 	 	 
	 * @exception InvalidResult : 
	 */
    public void setCountry(Country country) throws InvalidResult {
		// Same copy-and-replace as setLanguage; only the country differs from the current session.
		super.setCountry(country);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
														 country,
														 mainObject.readSession().getLanguage(),
														 mainObject.readSession().getProfile(),
														 mainObject.readSession().getMethod(),
														 mainObject.readSession().getSessionId(),
														 mainObject.readSession().getSessionAuthorityId(),
														 mainObject.readSession().getIPAddress()));
	}

   /**
	 * Sets the output method
	 * @param method The value to be set	 	 	 
	 * @exception InvalidResult : 
	 */
    public void setMethod(Method method) throws InvalidResult {
		// Same copy-and-replace as setLanguage; only the method differs from the current session.
		super.setMethod(method);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
														 mainObject.readSession().getCountry(),
														 mainObject.readSession().getLanguage(),
														 mainObject.readSession().getProfile(),
														 method,
														 mainObject.readSession().getSessionId(),
														 mainObject.readSession().getSessionAuthorityId(),
														 mainObject.readSession().getIPAddress()));
	}

   /**
	 * Sets the output user
	 * @param user The value to be set	 	 	 
	 * @exception InvalidResult : 
	 */
    public void setUser(User user) throws InvalidResult {
		// Same copy-and-replace as setLanguage; only the user differs from the current session.
		super.setUser(user);
		mainObject.writeSession(new Session(user,
														 mainObject.readSession().getCountry(),
														 mainObject.readSession().getLanguage(),
														 mainObject.readSession().getProfile(),
														 mainObject.readSession().getMethod(),
														 mainObject.readSession().getSessionId(),
														 mainObject.readSession().getSessionAuthorityId(),
														 mainObject.readSession().getIPAddress()));
	}
   
   /**
	 * Sets the output profile
	 * @param profile The value to be set	 	 	 
	 * @exception InvalidResult : 
	 */
    public void setProfile(Profile profile) throws InvalidResult{
		// Same copy-and-replace as setLanguage; only the profile differs from the current session.
		super.setProfile(profile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
														 mainObject.readSession().getCountry(),
														 mainObject.readSession().getLanguage(),
														 profile,
														 mainObject.readSession().getMethod(),
														 mainObject.readSession().getSessionId(),
														 mainObject.readSession().getSessionAuthorityId(),
														 mainObject.readSession().getIPAddress()));
	}

   /**
	 * Sets the output session identifier
	 * @param sessionId The value to be set	 	 	 
	 * @exception InvalidResult : 
	 */
    public void setSessionId(String sessionId) throws InvalidResult{
		// Same copy-and-replace as setLanguage; only the session identifier differs from the
		// current session.
		super.setSessionId(sessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
														 mainObject.readSession().getCountry(),
														 mainObject.readSession().getLanguage(),
														 mainObject.readSession().getProfile(),
														 mainObject.readSession().getMethod(),
														 sessionId,
														 mainObject.readSession().getSessionAuthorityId(),
														 mainObject.readSession().getIPAddress()));
	}

   /**
	 * Sets the output session authority
	 * @param sessionAuthorityId The value to be set	 	 	 
	 * @exception InvalidResult : 
	 */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult{
		// Same copy-and-replace as setLanguage; only the session authority identifier differs from
		// the current session.
		super.setSessionAuthorityId(sessionAuthorityId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
														 mainObject.readSession().getCountry(),
														 mainObject.readSession().getLanguage(),
														 mainObject.readSession().getProfile(),
														 mainObject.readSession().getMethod(),
														 mainObject.readSession().getSessionId(),
														 sessionAuthorityId,
														 mainObject.readSession().getIPAddress()));
	}


				/**
				 * Raises a MissingMandatoryFieldException if a field is required yet hasn't any value
				 */
				public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
					((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
				}
			

				/////////////////////////////////////////////////////////////
				//This is the setter for the field: return 
				/**
				 * Sets the output return
				 * @param myReturn The value to be set	 				 
				 * @exception InvalidResult : 
				 */
				public void setReturn(Long myReturn) throws InvalidResult {
					// Written to mainObject only. Unlike the session setters, the base class is
					// not called.
					mainObject.setReturn(myReturn);
				}	

}
