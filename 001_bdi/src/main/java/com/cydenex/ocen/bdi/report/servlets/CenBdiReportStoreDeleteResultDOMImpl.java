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
 * Result wrapper for the stored-report delete. It holds a resultado and a mensaje, and binds its
 * arranger to the document root with setSourceNode rather than filling from it.
 */
public class CenBdiReportStoreDeleteResultDOMImpl 
	extends ResultDOMImpl
	implements ICenBdiReportStoreDeleteResult {
/**
* An instance of the business logic object for the concrete DOM/ES implementation.
*/
private __CenBdiReportStoreDelete__ mainObject;

/**
* The default empty constructor for this class.
	*
	* @exception InvalidResult  if the structure does not meet all the requirements
	* for a valid instance of this class (e.g., a mandatory field is missing
	* or a provided field does not belong to this class).
	*/
	public CenBdiReportStoreDeleteResultDOMImpl() 
		throws InvalidResult {
		super();
		// Must follow super() because initialize reads getDocument().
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
public CenBdiReportStoreDeleteResultDOMImpl(Document document) 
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
        // initialize builds a fresh mainObject, so resultado, mensaje and session values set
        // before this call are lost from it.
        initialize();
    }
    
private void initialize() {
mainObject = new __CenBdiReportStoreDelete__();
StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
mainObject.writeArranger(arranger);
arranger.setSourceNode(getDocument().getDocumentElement());
}
    	
	/**
	 * @see ResultDOMImpl#setLanguage(Language)
	 */
	public void setLanguage (Language lang) throws InvalidResult {
		// The superclass is updated first, then mainObject's Session is rebuilt whole. The
		// language is replaced and the other seven of the eight values are copied from
		// readSession(). A new Session field has to be threaded through each setter below.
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
		// The country is replaced; the remaining seven values are carried over.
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
		// The method is replaced; the remaining seven values are carried over.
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
		// The user is replaced; the remaining seven values are carried over.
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
		// The profile is replaced; the remaining seven values are carried over.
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
		// The session id is replaced; the remaining seven values are carried over.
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
		// The session authority id is replaced; the remaining seven values are carried over.
		super.setSessionAuthorityId(sessionAutId);
mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
sessionAutId, mainObject.readSession().getIPAddress()
));
	}

/**
 * The cast is valid because initialize always stores a StructureArrangerDOMImpl in mainObject.
 */
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
}
	
/**
* @see ICenBdiReportStoreDeleteResult#setResultado(Long)
*/
public void setResultado(Long myResultado) throws InvalidResult {
// Writes to mainObject only; InvalidResult propagates from the structure.
mainObject.setResultado(myResultado);
}
	
/**
* @see ICenBdiReportStoreDeleteResult#setMensaje(String)
*/
public void setMensaje(String myMensaje) throws InvalidResult {
// Writes to mainObject only; InvalidResult propagates from the structure.
mainObject.setMensaje(myMensaje);
}
}
