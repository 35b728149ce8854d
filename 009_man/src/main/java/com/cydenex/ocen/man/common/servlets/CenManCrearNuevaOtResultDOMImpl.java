package com.cydenex.ocen.man.common.servlets;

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
 * DOM implementation for OOM main structure: CenManCrearNuevaOt<br>
 * <br>
 * This class contains all the logic required to support all the method
 * for the attributes defined in CenManCrearNuevaOt structure.
 *
 */
public class CenManCrearNuevaOtResultDOMImpl extends ResultDOMImpl
                                   implements ICenManCrearNuevaOtResult {
    
	/**
	 * Replaced on every initialize, so values set before a setDocument call are lost.
	 */
	private ICenManCrearNuevaOtResult.__CenManCrearNuevaOt__ mainObject;
	
	
	// Constructor
	public CenManCrearNuevaOtResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
	
	
	/**
	 * Both constructors end in initialize, so mainObject and its arranger exist before any setter
	 * runs.
	 */
	public CenManCrearNuevaOtResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
	}
	
    /**
     * Final so the reset cannot be bypassed; the new mainObject does not carry over the session or
     * IdOt written into the old one.
     */
    public final void setDocument(org.w3c.dom.Document doc) {
        super.setDocument(doc);
        // -- After setting the new document, we must reset the arranger
        initialize();        
    }
	
	/**
	 * Nothing is read from the document here; the arranger is only given the root element as its
	 * source node.
	 */
	private void initialize() {
		mainObject = new ICenManCrearNuevaOtResult.__CenManCrearNuevaOt__();
        
        StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(myArranger);
        myArranger.setSourceNode(this.getDocument().getDocumentElement());
    }
	
    /**
     * Each setter here updates the value in two places: through the base setter and in the Session
     * stored on mainObject.
     */
    @Override
    public void setLanguage(Language language)
		throws InvalidResult {
    	//  Set the mainObject attribute value, as well as, invoking the base set method on the DOM mainObject    
        super.setLanguage(language);
        // A Session is rebuilt rather than changed, with only the language replaced; every other
        // field, including the IP address, comes from the current session.
        Session _newSession = new Session (mainObject.readSession().getUser(),
                                           mainObject.readSession().getCountry(),
                                           language,
                                           mainObject.readSession().getProfile(),
                                           mainObject.readSession().getMethod(),
                                           mainObject.readSession().getSessionId(),
                                           mainObject.readSession().getSessionAuthorityId(),
                                           mainObject.readSession().getIPAddress());
        // The write replaces the stored session as a whole, so the next setter reads this rebuilt
        // one.
        mainObject.writeSession(_newSession);
	}
    
    @Override
    public void setCountry(Country country)
		throws InvalidResult {
    	//  Set the mainObject attribute value, as well as, invoking the base set method on the DOM mainObject    
        super.setCountry(country);
        // Same rebuild with only the country replaced.
        Session _newSession = new Session (mainObject.readSession().getUser(),
                                           country,
                                           mainObject.readSession().getLanguage(),
                                           mainObject.readSession().getProfile(),
                                           mainObject.readSession().getMethod(),
                                           mainObject.readSession().getSessionId(),
                                           mainObject.readSession().getSessionAuthorityId(),
                                           mainObject.readSession().getIPAddress());
        mainObject.writeSession(_newSession);
    }
    
    @Override
	public void setMethod(Method method)
		throws InvalidResult {
    	//  Set the mainObject attribute value, as well as, invoking the base set method on the DOM mainObject    
        super.setMethod(method);
        // Same rebuild with only the method replaced.
        Session _newSession = new Session (mainObject.readSession().getUser(),
                                           mainObject.readSession().getCountry(),
                                           mainObject.readSession().getLanguage(),
                                           mainObject.readSession().getProfile(),
                                           method,
                                           mainObject.readSession().getSessionId(),
                                           mainObject.readSession().getSessionAuthorityId(),
                                           mainObject.readSession().getIPAddress());
        mainObject.writeSession(_newSession);
	}
	
    @Override
    public void setUser(User user)
		throws InvalidResult {
        // Set the mainObject attribute value, as well as, invoking the base set method on the DOM mainObject
       
        super.setUser(user);
         
        // Same rebuild with only the user replaced.
        Session _newSession = new Session (user,
                                           mainObject.readSession().getCountry(),
                                           mainObject.readSession().getLanguage(),
                                           mainObject.readSession().getProfile(),
                                           mainObject.readSession().getMethod(),
                                           mainObject.readSession().getSessionId(),
                                           mainObject.readSession().getSessionAuthorityId(),
                                           mainObject.readSession().getIPAddress());
        mainObject.writeSession(_newSession);
    }
    
    @Override
    public void setProfile(Profile profile)
		throws InvalidResult {
    	//  Set the mainObject attribute value, as well as, invoking the base set method on the DOM mainObject    
        super.setProfile(profile);
        // Same rebuild with only the profile replaced.
        Session _newSession = new Session (mainObject.readSession().getUser(),
                                           mainObject.readSession().getCountry(),
                                           mainObject.readSession().getLanguage(),
                                           profile,
                                           mainObject.readSession().getMethod(),
                                           mainObject.readSession().getSessionId(),
                                           mainObject.readSession().getSessionAuthorityId(),
                                           mainObject.readSession().getIPAddress());
        mainObject.writeSession(_newSession);
    }
    
    @Override
    public void setSessionId(String sessionId)
		throws InvalidResult {
    	//  Set the mainObject attribute value, as well as, invoking the base set method on the DOM mainObject    
        super.setSessionId(sessionId);
        // Same rebuild with only the session id replaced.
        Session _newSession = new Session (mainObject.readSession().getUser(),
                                           mainObject.readSession().getCountry(),
                                           mainObject.readSession().getLanguage(),
                                           mainObject.readSession().getProfile(),
                                           mainObject.readSession().getMethod(),
                                           sessionId,
                                           mainObject.readSession().getSessionAuthorityId(),
                                           mainObject.readSession().getIPAddress());
        mainObject.writeSession(_newSession);
	}
    
    @Override
    public void setSessionAuthorityId(String sessionAuthorityId)
		throws InvalidResult {
    	//  Set the mainObject attribute value, as well as, invoking the base set method on the DOM mainObject    
        super.setSessionAuthorityId(sessionAuthorityId);
        // Same rebuild with only the session authority id replaced; no setter here replaces the IP
        // address, which is always carried over.
        Session _newSession = new Session (mainObject.readSession().getUser(),
                                           mainObject.readSession().getCountry(),
                                           mainObject.readSession().getLanguage(),
                                           mainObject.readSession().getProfile(),
                                           mainObject.readSession().getMethod(),
                                           mainObject.readSession().getSessionId(),
                                           sessionAuthorityId,
                                           mainObject.readSession().getIPAddress());
        mainObject.writeSession(_newSession);
    }
	
	/**
	 * Stored on mainObject only; unlike the session setters, no base setter is called.
	 */
	public void setIdOt(long myIdOt) throws InvalidResult {
        mainObject.setIdOt(myIdOt);
    }
    
    /**
     * The cast holds because initialize always stores a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        // Simplemente se llama al método del StructureArranger para que haga la validación
        StructureArrangerDOMImpl myArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        myArranger.validateTopMostStruct();
    }
   
}
