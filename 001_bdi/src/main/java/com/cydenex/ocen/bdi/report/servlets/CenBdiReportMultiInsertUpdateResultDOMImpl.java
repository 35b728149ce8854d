package com.cydenex.ocen.bdi.report.servlets;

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
 * Result wrapper around a __CenBdiReportMultiInsertUpdate__ structure. Unlike the request side,
 * initialize only points the arranger at the document root with setSourceNode; it does not fill
 * the structure from it.
 */
public class CenBdiReportMultiInsertUpdateResultDOMImpl 
	extends ResultDOMImpl
	implements ICenBdiReportMultiInsertUpdateResult {
/**
* An instance of the business logic object for the concrete DOM/ES implementation.
*/
private __CenBdiReportMultiInsertUpdate__ mainObject;

/**
* The default empty constructor for this class.
	*
	* @exception InvalidResult  if the structure does not meet all the requirements
	* for a valid instance of this class (e.g., a mandatory field is missing
	* or a provided field does not belong to this class).
	*/
	public CenBdiReportMultiInsertUpdateResultDOMImpl() 
		throws InvalidResult {
		super();
		// initialize must follow super() because it reads getDocument(), which the superclass
		// constructor sets up.
		initialize();
	}

	/**
	 * The constructor for this class wrapping an existent DOM representation.
	 *
	 * @param document The XML document to be wrapped by this class representation.
	 * @exception InvalidResult  if the structure does not meet all the requirements
	 * for a valid instance of this class (e.g., a mandatory field is missing
	 * or a provided field does not belong to this class).
	 */
public CenBdiReportMultiInsertUpdateResultDOMImpl(Document document) 
	throws InvalidResult {
	super(document);
	initialize();
}

    /**
    * Assigns an externally given DOM document as the internal DOM document
    * from which the dialogs content is extracted.
    * 
    * @param myDocument The DOM document to be assigned as the internal DOM
    * document for this object.
    * @see #getDocument()
    */
    public final void setDocument(Document myDocument) {
        super.setDocument(myDocument);
        // initialize replaces mainObject. Session values and the result written before this call
        // are not carried over to the new structure.
        initialize();
    }
    
private void initialize() {
mainObject = new __CenBdiReportMultiInsertUpdate__();
StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
mainObject.writeArranger(arranger);
arranger.setSourceNode(getDocument().getDocumentElement());
}
    	
	/**
	 * @see ResultDOMImpl#setLanguage(Language)
	 */
	public void setLanguage (Language lang) throws InvalidResult {
		// The superclass is updated first, then mainObject's Session is rebuilt, because a Session
		// is replaced whole rather than changed in place. Only the language differs; the other
		// seven of the eight constructor values are copied from readSession(). A field added to
		// Session must be passed through in every setter below, or it is lost.
		super.setLanguage(lang);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), lang,
mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()
));
	}
	
	/**
	 * @see ResultDOMImpl#setCountry(Country)
	 */
	public void setCountry (Country country) throws InvalidResult {
		// Same rebuild pattern: the country changes and the other seven values are copied.
		super.setCountry(country);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), country, mainObject.readSession().getLanguage(),
mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()
));
	}

	/**
	 * @see ResultDOMImpl#setMethod(Method)
	 */
	public void setMethod (Method method) throws InvalidResult {
		// Same rebuild pattern: the method changes and the other seven values are copied.
		super.setMethod(method);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
mainObject.readSession().getProfile(), method, mainObject.readSession().getSessionId(),
mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()
));
	}

	/**
	 * @see ResultDOMImpl#setUser(User)
	 */
	public void setUser (User usr) throws InvalidResult {
		// Same rebuild pattern: the user changes and the other seven values are copied.
		super.setUser(usr);
mainObject.writeSession(new Session(usr, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()
));
	}

	/**
	 * @see ResultDOMImpl#setProfile(Profile)
	 */
	public void setProfile (Profile profile) throws InvalidResult {
		// Same rebuild pattern: the profile changes and the other seven values are copied.
		super.setProfile(profile);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()
));
	}

	/**
	 * @see ResultDOMImpl#setSessionId(String)
	 */
	public void setSessionId (String sessionId) throws InvalidResult {
		// Same rebuild pattern: the session id changes and the other seven values are copied.
		super.setSessionId(sessionId);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), sessionId,
mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()
));
	}

	/**
	 * @see ResultDOMImpl#setSessionAuthorityId(String)
	 */
	public void setSessionAuthorityId (String sessionAutId) throws InvalidResult {
		// Same rebuild pattern: the session authority id changes and the other seven values are
		// copied.
		super.setSessionAuthorityId(sessionAutId);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
sessionAutId, mainObject.readSession().getIPAddress()
));
	}

/**
 * The cast holds because initialize always installs a StructureArrangerDOMImpl on mainObject.
 */
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
}
	
/**
* @see ICenBdiReportMultiInsertUpdateResult#setResult(Long)
*/
public void setResult(Long myResult) throws InvalidResult {
// Writes only to mainObject; any InvalidResult comes from that structure.
mainObject.setResult(myResult);
}
}
