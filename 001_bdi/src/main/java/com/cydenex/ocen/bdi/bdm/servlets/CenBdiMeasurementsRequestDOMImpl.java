package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Request view whose parsed values and copied session live in mainObject, rebuilt on every
 * document change.
 */
public class CenBdiMeasurementsRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsRequest {
	
	private com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsRequest.__CenBdiMeasurements__ mainObject;
	
	public CenBdiMeasurementsRequestDOMImpl(org.w3c.dom.Document initialDocument) {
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
		// Without this rebuild, getMedida and getModeMTZ would still answer from the previous
		// document.
		initialize();
    }

	
	private void initialize() {
		mainObject = new com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsRequest.__CenBdiMeasurements__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
			// The session is copied only after filling succeeds. If filling throws, mainObject is
			// left as a fresh, unfilled object with no session.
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
			// Wrapped as unchecked since the constructor and setDocument declare no checked
			// exceptions. The cause is preserved.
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
	 * Returns medida
	 */
	@Override
	public com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsRequest.Medida getMedida() throws isf.servlets.InvalidRequest {
		return mainObject.getMedida();
	}
	
	/**
	 * Indicates if medida is present
	 */
	@Override
	public boolean existsMedida() {
		// An InvalidRequest while reading counts as absent, the same as a null value.
		try {
			return (getMedida() != null);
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
