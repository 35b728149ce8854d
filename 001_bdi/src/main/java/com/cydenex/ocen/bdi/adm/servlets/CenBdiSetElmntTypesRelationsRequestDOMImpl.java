/*
 * Reads a request that links one parent element type to a list of child element types. initialize
 * creates mainObject and binds an arranger built from mainObject alone, with no flags, unlike the
 * other classes here. It then fills that arranger from the root element. Children are reached
 * through a count getter and an indexed getter, and setDocument reparses a new document.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiSetElmntTypesRelationsRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ICenBdiSetElmntTypesRelationsRequest {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTypesRelationsRequest.__CenBdiSetElmntTypesRelations__ mainObject;	
	
	/**
	 * super(document) must run before initialize reads the root element.
	 */
	public CenBdiSetElmntTypesRelationsRequestDOMImpl(org.w3c.dom.Document document) {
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
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTypesRelationsRequest.__CenBdiSetElmntTypesRelations__ ();
		
		// Only InvalidValueFormatException is caught; it is rethrown unchecked with just its
		// message.
		try {
			isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException e) {
			throw new java.lang.RuntimeException (e.getMessage());
		}
	}	 

	/**
	 * Checks the top-level structure that initialize filled.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}	


	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTypesRelationsRequest.ParentElmntType getParentElmntType ()  throws isf.servlets.InvalidRequest {
		return mainObject.getParentElmntType();
	}


	/**
	 * Use with getChildElmntType(int) to iterate the children; both read the same mainObject.
	 */
	public int getChildElmntTypeCount ()  throws isf.servlets.InvalidRequest {
		return mainObject.getChildElmntTypeCount();
	}

	/**
	 * Bounds handling for the index lies with mainObject.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTypesRelationsRequest.ChildElmntType getChildElmntType (int aInt)  throws isf.servlets.InvalidRequest {
		return  mainObject.getChildElmntType(aInt);
	}

}
