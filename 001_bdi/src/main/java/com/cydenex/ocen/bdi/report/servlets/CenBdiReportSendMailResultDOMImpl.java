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
 * Result wrapper for the send-mail operation. Its arranger is bound to the document root through
 * setSourceNode, not filled from it.
 */
public class CenBdiReportSendMailResultDOMImpl 
	extends ResultDOMImpl
	implements ICenBdiReportSendMailResult {
/**
* An instance of the business logic object for the concrete DOM/ES implementation.
*/
private __CenBdiReportSendMail__ mainObject;

/**
* The default empty constructor for this class.
	*
	* @exception InvalidResult  if the structure does not meet all the requirements
	* for a valid instance of this class (e.g., a mandatory field is missing
	* or a provided field does not belong to this class).
	*/
	public CenBdiReportSendMailResultDOMImpl() 
		throws InvalidResult {
		super();
		// Runs after super() so getDocument() already returns the document the superclass set up.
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
public CenBdiReportSendMailResultDOMImpl(Document document) 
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
        // A new mainObject is created, so a resultado or session values set earlier do not survive
        // a document change.
        initialize();
    }
    
private void initialize() {
mainObject = new __CenBdiReportSendMail__();
StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
mainObject.writeArranger(arranger);
// The no-arg __CenBdiReportSendMail__ constructor installs a StructureArrangerNudeImpl;
// writeArranger above replaces it with the DOM arranger.
arranger.setSourceNode(getDocument().getDocumentElement());
}
    	
	/**
	 * @see ResultDOMImpl#setLanguage(Language)
	 */
	public void setLanguage (Language lang) throws InvalidResult {
		// The superclass is updated first, then the Session is recreated because it is replaced,
		// not modified. The language changes; the other seven values come from readSession().
		// Every setter below must pass any new Session field through.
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
		// The country changes; the other seven Session values are copied unchanged.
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
		// The method changes; the other seven Session values are copied unchanged.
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
		// The user changes; the other seven Session values are copied unchanged.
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
		// The profile changes; the other seven Session values are copied unchanged.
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
		// The session id changes; the other seven Session values are copied unchanged.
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
		// The session authority id changes; the other seven Session values are copied unchanged.
		super.setSessionAuthorityId(sessionAutId);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
sessionAutId, mainObject.readSession().getIPAddress()
));
	}

/**
 * The cast relies on initialize having installed a StructureArrangerDOMImpl.
 */
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
}
	
/**
* @see ICenBdiReportSendMailResult#setResultado(Long)
*/
public void setResultado(Long myResultado) throws InvalidResult {
// Delegates to the structure, which writes the field and updates the structure at the index
// recorded in its constructor.
mainObject.setResultado(myResultado);
}
}
