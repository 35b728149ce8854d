package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>
 * Implementation that represents what someone demands to the CenBdiUpdateGroupMail operation.
 * It extends the RequestDOMImp class and implements
 * the ICenBdiUpdateGroupMailRequest interface.
 * </p>
 */
public class CenBdiUpdateGroupMailRequestDOMImpl  extends RequestDOMImp implements ICenBdiUpdateGroupMailRequest{

	/** the main Object */
	private __CenBdiUpdateGroupMail__ mainObject;

	/**
	 * Constructor
	 * @param doc The document having the information received from the remote service consumer
	 */
	public CenBdiUpdateGroupMailRequestDOMImpl (Document doc) {
		// super(doc) must run first so that initialize() reads this document and its session.
		super (doc);
		initialize();
	}

	/**
    * Set a new document.
    * @param doc the new document
    */
   public final void setDocument(Document doc) {
	    // Re-reads the fields and copies the active session again. The previous mainObject and
	    // everything in it are dropped.
	    super.setDocument(doc);
	    initialize();
   }

	/**
	 * Initialize the main Object.
	 */
	private void initialize() {
		mainObject = new __CenBdiUpdateGroupMail__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
                        // After the fields are filled, the active session is copied field by field
                        // into a new Session. The arguments must stay in the Session constructor's
                        // order: user, country, language, profile, method, session id, authority
                        // id, IP address.
                        Request.ActiveSession m_mySession = getActiveSession();
                        mainObject.writeSession(new Session(m_mySession.getUser(), 
                                                            m_mySession.getCountry(),
                                                            m_mySession.getLanguage(),
                                                            m_mySession.getProfile(),
                                                            m_mySession.getMethod(), 
                                                            m_mySession.getSessionId(),
                                                            m_mySession.getSessionAuthorityId(),
                                                            m_mySession.getIPAddress()));
                } catch (InvalidValueFormatException e) {
			// Both checked exceptions are wrapped with their cause kept. A format error or an
			// InvalidRequest from getActiveSession therefore aborts construction unchecked.
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
                throw new RuntimeException(e);
        }
	}

    /**
     * Validate the mandatory fields.
     * @throws MissingMandatoryFieldException If a field is missing
     * @throws InvalidValueFormatException If a field don't have a valid value
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    	((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

	/** Get the number of elements of type
	 * UpdateGroupMail
	 * in the list <b>updateGroupMail</b>
	 * @method public int getUpdateGroupMailCount()
	 * @return the number of elements in the list <b>updateGroupMail</b>
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest#getUpdateGroupMailCount
	 **/
	public int getUpdateGroupMailCount() throws InvalidRequest {
		return mainObject.getUpdateGroupMailCount();
	}

	/**
	 *
	 * @method public UpdateGroupMail getUpdateGroupMail(int pos)
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest#getUpdateGroupMail
	 **/
	public UpdateGroupMail getUpdateGroupMail(int pos) throws InvalidRequest {
		// Use getUpdateGroupMailCount() as the bound when walking the list. pos is passed on as
		// given.
		return mainObject.getUpdateGroupMail(pos);
	}

	/**
	 *
	 * @method public boolean existsUpdateGroupMail()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest#existsUpdateGroupMail
	 **/
	public boolean existsUpdateGroupMail(){
		// Delegates directly, with no catch. Unlike the exists methods elsewhere, it does not go
		// through the getter.
		return mainObject.existsUpdateGroupMail();
	}

}
