/*
 * Reads a technical-characteristics modification request from a DOM document. initialize creates
 * mainObject, binds a StructureArrangerDOMImpl built with the flags true,false, and fills it from
 * the root element. getTechCharData returns the parsed block. setDocument reparses a new document
 * and discards the previous mainObject.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiModifyTechChrtcsRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ICenBdiModifyTechChrtcsRequest {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyTechChrtcsRequest.__CenBdiModifyTechChrtcs__ mainObject;	
	
	/**
	 * The document must be set by super before initialize reads its root element.
	 */
	public CenBdiModifyTechChrtcsRequestDOMImpl(org.w3c.dom.Document document) {
		super(document); //this will set the document
		//and then initialize
		initialize ();
	}
	
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document); //this will set the document
		//initialize the main object
		initialize ();
	}
	
	private void initialize () {
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyTechChrtcsRequest.__CenBdiModifyTechChrtcs__ ();
		
		// Filling errors of type InvalidValueFormatException become unchecked exceptions carrying
		// only their message.
		try {
			isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException e) {
			throw new java.lang.RuntimeException (e.getMessage());
		}
	}	 

	/**
	 * Validates the structure that initialize filled, using the arranger stored on mainObject.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}	


	/**
	 * Callers receive InvalidRequest directly, as no exists wrapper is provided.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyTechChrtcsRequest.TechCharData getTechCharData ()  throws isf.servlets.InvalidRequest {
		return mainObject.getTechCharData();
	}

}
