/*
 * Builds the result document for setting element technical characteristics. initialize creates a
 * new mainObject and binds it to an arranger built with the flags false,true, whose source node is
 * the document's root element. setDataElmntType stores its value on mainObject, and
 * validateMandatoryFields checks it through that arranger.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiSetElmntTechChrtcsOutResultDOMImpl
	extends isf.servlets.ResultDOMImpl
	implements ICenBdiSetElmntTechChrtcsOutResult {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsOutResult.__CenBdiSetElmntTechChrtcsOut__ mainObject;	
	
	/**
	 * super() must leave a document in place, because initialize reads getDocument().
	 */
	public CenBdiSetElmntTechChrtcsOutResultDOMImpl() throws isf.servlets.InvalidResult {
		super();
		initialize();
	}
	
	public CenBdiSetElmntTechChrtcsOutResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}	
	
	/**
	 * Replaces mainObject, so a DataElmntType set earlier does not carry over to the new document.
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document); //this will set the document
		//initialize the main object
		initialize ();
	}
	
	private void initialize () {
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsOutResult.__CenBdiSetElmntTechChrtcsOut__ ();
		
		isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl3(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}	 

	/**
	 * The cast matches the StructureArrangerDOMImpl3 that initialize stored on mainObject.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		return;
	}	

	/**
	 * Forwards unchanged to mainObject, and any InvalidResult comes from there.
	 */
	public void setDataElmntType (com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsOutResult.DataElmntType DataElmntType)  throws isf.servlets.InvalidResult {
		mainObject.setDataElmntType(DataElmntType);
	}

}
