/*
 * Builds the result document for the insert-filter-association operation. initialize creates a new
 * mainObject, binds it to an arranger built with the flags false,true, and sets the root element
 * as the arranger's source node. setResultado passes the string to mainObject, and
 * validateMandatoryFields checks it through that arranger.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiInsertFilterAsocResultDOMImpl
	extends isf.servlets.ResultDOMImpl
	implements ICenBdiInsertFilterAsocResult {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocResult.__CenBdiInsertFilterAsoc__ mainObject;	
	
	/**
	 * initialize needs getDocument() to be set by super() before it runs.
	 */
	public CenBdiInsertFilterAsocResultDOMImpl() throws isf.servlets.InvalidResult {
		super();
		initialize();
	}
	
	public CenBdiInsertFilterAsocResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}	
	
	/**
	 * Calls the superclass first so that initialize sees the new root element. Any earlier
	 * setResultado value stays on the discarded mainObject.
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document); //this will set the document
		//initialize the main object
		initialize ();
	}
	
	private void initialize () {
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocResult.__CenBdiInsertFilterAsoc__ ();
		
		isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl3(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}	 

	/**
	 * Depends on the arranger that initialize stored on mainObject.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		return;
	}	

	public void setResultado (String Resultado)  throws isf.servlets.InvalidResult {
		mainObject.setResultado(Resultado);
	}

}
