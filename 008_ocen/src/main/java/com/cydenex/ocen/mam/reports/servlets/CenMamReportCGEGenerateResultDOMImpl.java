/*
 * Wraps an XML DOM document as the result of the CenMamReportCGEGenerate call, so that values set
 * on this object are written into that document. Each constructor and setDocument run initialize,
 * which creates a fresh main object and a StructureArrangerDOMImpl bound to the document's root
 * element. The session setters first update the parent and then rebuild the Session stored in the
 * main object, keeping its other seven fields and replacing one. Because each initialize replaces
 * the main object, any value written before a later setDocument is not carried over to the new
 * document.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * DOM-based implementation of the interface of CenMamReportCGEGenerate result
 */
public class CenMamReportCGEGenerateResultDOMImpl extends ResultDOMImpl implements ICenMamReportCGEGenerateResult {

    /**
     * Holds the result fields and the session written through this class; initialize replaces it
     * each time it runs, and an old instance stays bound to the root element of the document it
     * was built for.
     */
    private __CenMamReportCGEGenerate__ mainObject;

    /**
     * Creates a new instance and initializes it
     */
    public CenMamReportCGEGenerateResultDOMImpl() throws InvalidResult {
        // initialize reads getDocument().getDocumentElement(), so it must run only after the
        // parent constructor has finished.
        super();
        initialize();
    }
    
    /**
     * Creates a new CenMamReportCGEGenerateResultDOMImpl with the underlying document and initializes it
     */
    public CenMamReportCGEGenerateResultDOMImpl(org.w3c.dom.Document doc) throws InvalidResult {
        // The parent receives the given document first, so initialize binds the arranger to this
        // document's root element.
        super(doc);
        initialize();
    }

    /**
     * Sets the underlying document and initializes it
     */    
    public final void setDocument(org.w3c.dom.Document xmlDocument) {
        // The method is final, so no subclass can change the document without running initialize
        // again.
        super.setDocument(xmlDocument);
        // Runs after super.setDocument so that the new main object and arranger use the new root
        // element rather than the old one.
        initialize();
    }

    /**
     * Initializes all fields
     */ 
    private void initialize() {
        // A new object on every call, so fields and session data set earlier through this class
        // are dropped rather than merged.
        mainObject = new ICenMamReportCGEGenerateResult.__CenMamReportCGEGenerate__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,
                                                                         false,
                                                                         true);
        // The main object keeps this arranger, and validateMandatoryFields later reads it back and
        // casts it to StructureArrangerDOMImpl, so the arranger stored here must stay of that
        // type.
        mainObject.writeArranger(arranger);
        // The source node is set only after the arranger has been stored in the main object.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * redefines parent to override session management
     */
    public void setLanguage(isf.servlets.Language language) throws InvalidResult {
        // The parent is updated first, then the Session in the main object is rebuilt, so the
        // value is kept in both places.
        super.setLanguage(language);
        // Session has no setter in use here, so a new one is built from the current session's
        // values with the language in third place. The arguments are, in order, user, country,
        // language, profile, method, session id, session authority id and IP address, and that
        // order must be kept in every setter below.
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(),
                                                         mainObject.readSession().getCountry(),
                                                         language,
                                                         mainObject.readSession().getProfile(),
                                                         mainObject.readSession().getMethod(),
                                                         mainObject.readSession().getSessionId(),
                                                         mainObject.readSession().getSessionAuthorityId(),
                                                         mainObject.readSession().getIPAddress()
                                                         ));
    }
    
    /**
     * redefines parent to override session management
     */
    public void setCountry(isf.servlets.Country country) throws InvalidResult {
        super.setCountry(country);
        // Country goes in second place. For example, after setLanguage(L) and then setCountry(C),
        // the stored session holds C and L, because this call reads the language back from the
        // session that setLanguage wrote.
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(),                                                                                                 country,
                                                         mainObject.readSession().getLanguage(),
                                                         mainObject.readSession().getProfile(),
                                                         mainObject.readSession().getMethod(),
                                                         mainObject.readSession().getSessionId(),
                                                         mainObject.readSession().getSessionAuthorityId(),
                                                         mainObject.readSession().getIPAddress()
                                                         ));
    }

    /**
     * redefines parent to override session management
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        // Method goes in fifth place; the other seven values are copied unchanged from the session
        // currently held by the main object.
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(),                                                                                                 mainObject.readSession().getCountry(),
                                                         mainObject.readSession().getLanguage(),
                                                         mainObject.readSession().getProfile(),
                                                         method,
                                                         mainObject.readSession().getSessionId(),
                                                         mainObject.readSession().getSessionAuthorityId(),
                                                         mainObject.readSession().getIPAddress()
                                                         ));
    }
            
    /**
     * redefines parent to override session management
     */
    public void setUser(isf.servlets.User user) throws InvalidResult {
        super.setUser(user);
        // User goes in first place, replacing the previous user while country, language, profile,
        // method, ids and IP address are kept.
        mainObject.writeSession(new isf.servlets.Session(user,
                                                         mainObject.readSession().getCountry(),
                                                         mainObject.readSession().getLanguage(),
                                                         mainObject.readSession().getProfile(),
                                                         mainObject.readSession().getMethod(),
                                                         mainObject.readSession().getSessionId(),
                                                         mainObject.readSession().getSessionAuthorityId(),
                                                         mainObject.readSession().getIPAddress()
                                                         ));
    }

    /**
     * redefines parent to override session management
     */
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        // Profile goes in fourth place, between language and method.
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(),                                                                                                 mainObject.readSession().getCountry(),
                                                         mainObject.readSession().getLanguage(),
                                                         profile,
                                                         mainObject.readSession().getMethod(),
                                                         mainObject.readSession().getSessionId(),
                                                         mainObject.readSession().getSessionAuthorityId(),
                                                         mainObject.readSession().getIPAddress()
                                                         ));
    }

    /**
     * redefines parent to override session management
     */
    public void setSessionId(String id) throws InvalidResult {
        super.setSessionId(id);
        // The new session id goes in sixth place, and the authority id next to it is kept as it
        // was.
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(),
                                                         mainObject.readSession().getCountry(),
                                                         mainObject.readSession().getLanguage(),
                                                         mainObject.readSession().getProfile(),
                                                         mainObject.readSession().getMethod(),
                                                         id,
                                                         mainObject.readSession().getSessionAuthorityId(),
                                                         mainObject.readSession().getIPAddress()
                                                         ));
    }

    /**
     * redefines parent to override session management
     */
    public void setSessionAuthorityId(String id) throws InvalidResult {
        super.setSessionAuthorityId(id);
        // The authority id goes in seventh place, just before the IP address; it is a separate
        // argument from the session id, so the two must not be swapped.
        mainObject.writeSession(new isf.servlets.Session(mainObject.readSession().getUser(),
                                                         mainObject.readSession().getCountry(),
                                                         mainObject.readSession().getLanguage(),
                                                         mainObject.readSession().getProfile(),
                                                         mainObject.readSession().getMethod(),
                                                         mainObject.readSession().getSessionId(),
                                                         id,
                                                         mainObject.readSession().getIPAddress()
                                                         ));
    }

    /**
     * Validates mandatory fields of the XML document.
     * @throws MissingMandatoryFieldException if some field is not set
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    //=======================================================================
    // Definition of accessors for result fields.
    //=======================================================================

    /**
     * Sets a <code>Global</code> expression in the XML document
     * @param obj object to write in xml document
     */
    public void setGlobal(ICenMamReportCGEGenerateResult.Global obj) throws InvalidResult {
        // Writes through the current main object. A setDocument call made after this replaces the
        // main object, so Global must then be set again.
        mainObject.setGlobal(obj);
    }
}
