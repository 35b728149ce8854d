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
 * Implementation that represents what someone demands to the CenBdiUpdateInterface operation.
 * It extends the RequestDOMImp class and implements
 * the ICenBdiUpdateInterfaceRequest interface.
 * </p>
 */
public class CenBdiUpdateInterfaceRequestDOMImpl  extends RequestDOMImp implements ICenBdiUpdateInterfaceRequest{

	/** the main Object */
	private __CenBdiUpdateInterface__ mainObject;

	/**
	 * Constructor
	 * @param doc The document having the information received from the remote service consumer
	 */
	public CenBdiUpdateInterfaceRequestDOMImpl (Document doc) {
		// super(doc) must run first so that initialize() reads this document and its session.
		super (doc);
		initialize();
	}

	/**
    * Set a new document.
    * @param doc the new document
    */
   public final void setDocument(Document doc) {
	    // Re-reads the fields and copies the active session again. The previous mainObject is
	    // dropped.
	    super.setDocument(doc);
	    initialize();
   }

	/**
	 * Initialize the main Object.
	 */
	private void initialize() {
		mainObject = new __CenBdiUpdateInterface__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
                        // After the fields are filled, the active session is copied into a new
                        // Session. The arguments must stay in the Session constructor's order:
                        // user, country, language, profile, method, session id, authority id, IP
                        // address.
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
			// Both checked exceptions are wrapped with their cause kept, so a format error or an
			// InvalidRequest from getActiveSession aborts construction unchecked.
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

	/**
	 *
	 * @method public Interface getInterface()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getInterface
	 **/
	public Interface getInterface() throws InvalidRequest {
		// Each field below has a getter and a matching exists method. Getters may throw
		// InvalidRequest.
		return mainObject.getInterface();
	}

	/**
	 *
	 * @method public boolean existsInterface()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsInterface
	 **/
	public boolean existsInterface(){
		// Returns false both when the value is null and when getInterface throws InvalidRequest. A
		// false result therefore does not tell an absent field from one that failed to read.
		try {
			return getInterface() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public Servlet getServlet()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getServlet
	 **/
	public Servlet getServlet() throws InvalidRequest {
		return mainObject.getServlet();
	}

	/**
	 *
	 * @method public boolean existsServlet()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsServlet
	 **/
	public boolean existsServlet(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getServlet() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public View getView()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getView
	 **/
	public View getView() throws InvalidRequest {
		return mainObject.getView();
	}

	/**
	 *
	 * @method public boolean existsView()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsView
	 **/
	public boolean existsView(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getView() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public Oplink getOplink()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getOplink
	 **/
	public Oplink getOplink() throws InvalidRequest {
		return mainObject.getOplink();
	}

	/**
	 *
	 * @method public boolean existsOplink()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsOplink
	 **/
	public boolean existsOplink(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getOplink() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public File getFile()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getFile
	 **/
	public File getFile() throws InvalidRequest {
		return mainObject.getFile();
	}

	/**
	 *
	 * @method public boolean existsFile()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsFile
	 **/
	public boolean existsFile(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getFile() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public OutputFile getOutputFile()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getOutputFile
	 **/
	public OutputFile getOutputFile() throws InvalidRequest {
		return mainObject.getOutputFile();
	}

	/**
	 *
	 * @method public boolean existsOutputFile()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsOutputFile
	 **/
	public boolean existsOutputFile(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getOutputFile() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public HTTP getHTTP()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getHTTP
	 **/
	public HTTP getHTTP() throws InvalidRequest {
		return mainObject.getHTTP();
	}

	/**
	 *
	 * @method public boolean existsHTTP()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsHTTP
	 **/
	public boolean existsHTTP(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getHTTP() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public WEBSERVICE getWEBSERVICE()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getWEBSERVICE
	 **/
	public WEBSERVICE getWEBSERVICE() throws InvalidRequest {
		return mainObject.getWEBSERVICE();
	}

	/**
	 *
	 * @method public boolean existsWEBSERVICE()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsWEBSERVICE
	 **/
	public boolean existsWEBSERVICE(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getWEBSERVICE() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public Format getFormat()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getFormat
	 **/
	public Format getFormat() throws InvalidRequest {
		return mainObject.getFormat();
	}

	/**
	 *
	 * @method public boolean existsFormat()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsFormat
	 **/
	public boolean existsFormat(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getFormat() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 *
	 * @method public Modules getModules()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#getModules
	 **/
	public Modules getModules() throws InvalidRequest {
		return mainObject.getModules();
	}

	/**
	 *
	 * @method public boolean existsModules()
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceRequest#existsModules
	 **/
	public boolean existsModules(){
		// Same rule: false on null or on InvalidRequest.
		try {
			return getModules() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

}
