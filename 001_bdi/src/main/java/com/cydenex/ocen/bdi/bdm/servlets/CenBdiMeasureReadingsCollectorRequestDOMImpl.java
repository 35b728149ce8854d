package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Request view for the collector call. Unlike the other requests here, initialize copies no
 * session into mainObject.
 */
public class CenBdiMeasureReadingsCollectorRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorRequest {
	
	private com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorRequest.__CenBdiMeasureReadingsCollector__ mainObject;
	
	public CenBdiMeasureReadingsCollectorRequestDOMImpl(org.w3c.dom.Document initialDocument) {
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
		// Rebuilding here makes getReadingsList and getInterfaceCode answer from the new document
		// instead of the old one.
		initialize();
    }

	
	private void initialize() {
		mainObject = new com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorRequest.__CenBdiMeasureReadingsCollector__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException iv) {
			// It must be unchecked because the constructor and setDocument declare no checked
			// exceptions. Only the message is carried over; the original exception and its stack
			// trace are not attached as the cause.
			throw new RuntimeException(iv.getMessage());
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
	 * Returns ReadingsList
	 */
	@Override
	public com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorRequest.ReadingsList getReadingsList() throws isf.servlets.InvalidRequest {
		return mainObject.getReadingsList();
	}
	
			
	/**
	 * Returns InterfaceCode
	 */
	@Override
	public java.lang.String getInterfaceCode() throws isf.servlets.InvalidRequest {
		return mainObject.getInterfaceCode();
	}
	
}
