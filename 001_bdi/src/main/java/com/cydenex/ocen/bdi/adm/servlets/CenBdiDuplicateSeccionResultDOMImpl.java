/*
 * Builds the result document for the duplicate-section operation. initialize creates a new
 * mainObject and binds it to an arranger built with the flags false,true. It then points that
 * arranger at the document's root element. setDuplicate passes its value to mainObject, and
 * validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiDuplicateSeccionResultDOMImpl
	extends isf.servlets.ResultDOMImpl
	implements ICenBdiDuplicateSeccionResult {

	/**
	 * Assigned only in initialize, so it belongs to whichever document was set most recently.
	 */
	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiDuplicateSeccionResult.__CenBdiDuplicateSeccion__ mainObject;	
	
	/**
	 * initialize reads getDocument(), so the superclass constructor must already have supplied a
	 * document.
	 */
	public CenBdiDuplicateSeccionResultDOMImpl() throws isf.servlets.InvalidResult {
		super();
		initialize();
	}
	
	public CenBdiDuplicateSeccionResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}	
	
	/**
	 * super.setDocument must run before initialize, which reads the new root element. A new
	 * mainObject replaces the old one, so values set before this call are not carried over.
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document); //this will set the document
		//initialize the main object
		initialize ();
	}
	
	private void initialize () {
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiDuplicateSeccionResult.__CenBdiDuplicateSeccion__ ();
		
		isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl3(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}	 

	/**
	 * The cast holds for the arranger stored in initialize, which is a StructureArrangerDOMImpl3
	 * and so a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		return;
	}	

	public void setDuplicate (com.cydenex.ocen.bdi.adm.servlets.ICenBdiDuplicateSeccionResult.Duplicate Duplicate)  throws isf.servlets.InvalidResult {
		mainObject.setDuplicate(Duplicate);
	}

}
