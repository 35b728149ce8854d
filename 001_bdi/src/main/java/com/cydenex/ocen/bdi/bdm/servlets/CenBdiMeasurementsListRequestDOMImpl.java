package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Request view whose values are parsed into mainObject. It is rebuilt on every document change and
 * given a copy of the active session.
 */
public class CenBdiMeasurementsListRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListRequest {
	
	private com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListRequest.__CenBdiMeasurementsList__ mainObject;
	
	public CenBdiMeasurementsListRequestDOMImpl(org.w3c.dom.Document initialDocument) {
		super(initialDocument);
		initialize();
	}

	/**
	* Replaces the document and rebuilds the request structure from it.
	* 
	* @param newDocument the new document
	*/
	@Override
    public final void setDocument(org.w3c.dom.Document newDocument) { 
        super.setDocument(newDocument);
		// Without this rebuild, getGlobal and getModeMTZ would keep answering from the previous
		// document.
		initialize();
    }

	
	private void initialize() {
		mainObject = new com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListRequest.__CenBdiMeasurementsList__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
			// If filling throws, mainObject has already been replaced by an unfilled object with
			// no session, and the exception escapes to the caller.
			isf.servlets.Request.ActiveSession session = this.getActiveSession();
			mainObject.writeSession(new isf.servlets.Session(session.getUser(),
											 session.getCountry(),
											 session.getLanguage(),
											 session.getProfile(),
											 session.getMethod(),
											 session.getSessionId(),
											 session.getSessionAuthorityId(),
											 session.getIPAddress()));			
		} catch (isf.servlets.InvalidValueFormatException e) {
			// Wrapped as unchecked because the constructor and setDocument declare no checked
			// exceptions. The original is kept as the cause.
			throw new RuntimeException(e);
		}
		catch (isf.servlets.InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Ensure that all the mandatory fields are filled, and that all the
	 * data type thas an "checking", have valid data.
	 * 
	 * @throws isf.servlets.MissingMandatoryFieldException if one or more mandatory fields is not filled.
	 * @throws isf.servlets.InvalidValueFormatException if one or more fields where the data type "formating" applies, is not valid.
	 */
	@Override
	public void validateMandatoryFields()
		   throws isf.servlets.MissingMandatoryFieldException,
				  isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
				 
			
	/**
	 * Returns global
	 */
	@Override
	public com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListRequest.Global getGlobal() throws isf.servlets.InvalidRequest {
		return mainObject.getGlobal();
	}
	
	/**
	 * Indicates if global is present
	 */
	@Override
	public boolean existsGlobal() {
		// Returns false both for a missing value and for an InvalidRequest thrown while reading
		// it.
		try {
			return (getGlobal() != null);
		} catch (isf.servlets.InvalidRequest e) {
			return false;
		}
	}
		
	
	/**
	 * Returns modeMTZ
	 */
	@Override
	public java.lang.Long getModeMTZ() throws isf.servlets.InvalidRequest {
		return mainObject.getModeMTZ();
	}
	
	/**
	 * Indicates if modeMTZ is present
	 */
	@Override
	public boolean existsModeMTZ() {
		try {
			return (getModeMTZ() != null);
		} catch (isf.servlets.InvalidRequest e) {
			return false;
		}
	}
		
	
}
