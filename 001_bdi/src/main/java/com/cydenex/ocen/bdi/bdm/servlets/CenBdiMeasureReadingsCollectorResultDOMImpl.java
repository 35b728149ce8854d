package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Result view for the collector call. No base-class setters are overridden, so base-class changes
 * are not mirrored into mainObject.
 */
public class CenBdiMeasureReadingsCollectorResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorResult {
	
	private com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorResult.__CenBdiMeasureReadingsCollector__ mainObject;
	
	public CenBdiMeasureReadingsCollectorResultDOMImpl()
		   throws isf.servlets.InvalidResult {
		// The implicit super() has to leave a document in place, since initialize reads its root
		// element immediately.
		initialize();
	}
	
	public CenBdiMeasureReadingsCollectorResultDOMImpl(org.w3c.dom.Document initialDocument)
		   throws isf.servlets.InvalidResult {
		super(initialDocument);
		initialize();
	}

	
	/**
	* Replaces the document and rebuilds the result structure on it.
	* 
	* @param newDocument the new document
	*/
	@Override
    public final void setDocument(org.w3c.dom.Document newDocument) { 
        super.setDocument(newDocument);
		// Replacing the document drops any CollectResult already set on mainObject.
		initialize();
    }

	
	private void initialize() {
		mainObject = new com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorResult.__CenBdiMeasureReadingsCollector__();
		isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Nothing is read from the document; the arranger is only bound to its root element.
		arranger.setSourceNode(this.getDocument().getDocumentElement());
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
	 * Sets Collect_Result
	 */
	@Override
	public void setCollectResult(com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingsCollectorResult.CollectResult Collect_Result) throws isf.servlets.InvalidResult {
		mainObject.setCollectResult(Collect_Result);
	}
				
			
}
