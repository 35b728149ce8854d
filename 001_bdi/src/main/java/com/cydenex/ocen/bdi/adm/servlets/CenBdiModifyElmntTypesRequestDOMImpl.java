/*
 * Reads an element-type modification request from a DOM document. initialize creates mainObject,
 * binds a plain StructureArrangerDOMImpl built with the flags true,false, and fills it from the
 * root element. getElmntTypeDataModif then returns the parsed block. setDocument repeats the parse
 * for a replacement document.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiModifyElmntTypesRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ICenBdiModifyElmntTypesRequest {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyElmntTypesRequest.__CenBdiModifyElmntTypes__ mainObject;	
	
	/**
	 * super(document) comes first because initialize needs the document's root element.
	 */
	public CenBdiModifyElmntTypesRequestDOMImpl(org.w3c.dom.Document document) {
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
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyElmntTypesRequest.__CenBdiModifyElmntTypes__ ();
		
		// A format error while filling surfaces as an unchecked exception with only its message.
		try {
			isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException e) {
			throw new java.lang.RuntimeException (e.getMessage());
		}
	}	 

	/**
	 * Checks the top-level structure filled during initialize.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}	


	/**
	 * There is no exists method here, so a failed read reaches the caller as InvalidRequest.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyElmntTypesRequest.ElmntTypeDataModif getElmntTypeDataModif ()  throws isf.servlets.InvalidRequest {
		return mainObject.getElmntTypeDataModif();
	}

}
