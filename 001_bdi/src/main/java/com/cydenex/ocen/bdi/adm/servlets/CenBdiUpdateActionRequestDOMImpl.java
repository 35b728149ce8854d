/*
 * Reads an action-update request from a DOM document. initialize creates mainObject, binds a
 * StructureArrangerDOMImpl built with the flags true,false, and fills it from the root element.
 * getAction returns the parsed block. setDocument repeats the parse for a replacement document.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiUpdateActionRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ICenBdiUpdateActionRequest {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.__CenBdiUpdateAction__ mainObject;	
	
	/**
	 * initialize needs the document that super(document) sets.
	 */
	public CenBdiUpdateActionRequestDOMImpl(org.w3c.dom.Document document) {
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
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.__CenBdiUpdateAction__ ();
		
		// A format error while filling becomes an unchecked exception carrying only its message.
		try {
			isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException e) {
			throw new java.lang.RuntimeException (e.getMessage());
		}
	}	 

	/**
	 * Validates the structure filled during initialize, using the arranger stored on mainObject.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}	


	/**
	 * With no exists wrapper, a failed read reaches callers as InvalidRequest.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action getAction ()  throws isf.servlets.InvalidRequest {
		return mainObject.getAction();
	}

}
