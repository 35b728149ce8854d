package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Request view over a DOM document. The parsed values live in mainObject, which is rebuilt
 * whenever the document changes.
 */
public class CenBdiMeasureReadingRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingRequest {
	
	private com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingRequest.__CenBdiMeasureReading__ mainObject;
	
	public CenBdiMeasureReadingRequestDOMImpl(org.w3c.dom.Document initialDocument) {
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
		// Without this call, mainObject would keep the values parsed from the previous document.
		initialize();
    }

	
	private void initialize() {
		mainObject = new com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingRequest.__CenBdiMeasureReading__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			// validateMandatoryFields later reads this same arranger back from mainObject, so it
			// has to be stored before filling.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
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
			// Checked exceptions are wrapped because neither the constructor nor setDocument
			// declares any. The original exception is kept as the cause.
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
	 * Returns MEASURELIST
	 */
	@Override
	public com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingRequest.MEASURELIST getMEASURELIST() throws isf.servlets.InvalidRequest {
		return mainObject.getMEASURELIST();
	}
	
	/**
	 * Indicates if MEASURELIST is present
	 */
	@Override
	public boolean existsMEASURELIST() {
		// Returns false both when the value is absent and when reading it throws InvalidRequest,
		// so callers cannot tell the two apart.
		try {
			return (getMEASURELIST() != null);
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
		
	
	/**
	 * Returns getUserDes
	 */
	@Override
	public java.lang.Long getGetUserDes() throws isf.servlets.InvalidRequest {
		return mainObject.getGetUserDes();
	}
	
	/**
	 * Indicates if getUserDes is present
	 */
	@Override
	public boolean existsGetUserDes() {
		try {
			return (getGetUserDes() != null);
		} catch (isf.servlets.InvalidRequest e) {
			return false;
		}
	}
		
	
}
