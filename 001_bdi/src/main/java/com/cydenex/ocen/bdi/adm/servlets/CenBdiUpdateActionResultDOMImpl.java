/*
 * Builds the result document for an action update. initialize creates a new mainObject and binds
 * it to a plain StructureArrangerDOMImpl built with the flags false,true, whose source node is the
 * root element. setIdAction and setOptimistLock store their Long values on mainObject, and
 * validateMandatoryFields checks that structure through the arranger.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiUpdateActionResultDOMImpl
	extends isf.servlets.ResultDOMImpl
	implements ICenBdiUpdateActionResult {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionResult.__CenBdiUpdateAction__ mainObject;	
	
	/**
	 * initialize reads getDocument(), so super() must have set a document.
	 */
	public CenBdiUpdateActionResultDOMImpl() throws isf.servlets.InvalidResult {
		super();
		initialize();
	}
	
	public CenBdiUpdateActionResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}	
	
	/**
	 * A new mainObject replaces the old one, so both Long values must be set again after this
	 * call.
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document); //this will set the document
		//initialize the main object
		initialize ();
	}
	
	private void initialize () {
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionResult.__CenBdiUpdateAction__ ();
		
		isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}	 

	/**
	 * The cast matches the StructureArrangerDOMImpl that initialize stored.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		return;
	}	

	public void setIdAction (java.lang.Long Id_action)  throws isf.servlets.InvalidResult {
		mainObject.setIdAction(Id_action);
	}

	/**
	 * Writes to the same mainObject as setIdAction.
	 */
	public void setOptimistLock (java.lang.Long optimist_lock)  throws isf.servlets.InvalidResult {
		mainObject.setOptimistLock(optimist_lock);
	}

}
