/*
 * Reads an insert-filter-association request from a DOM document. initialize creates mainObject,
 * attaches an arranger built with the flags true,false, and calls fillFromNode on the root
 * element. After that, getFiltro and getSeccion return what mainObject holds. setDocument parses a
 * replacement document the same way and discards the previous mainObject.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiInsertFilterAsocRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ICenBdiInsertFilterAsocRequest {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocRequest.__CenBdiInsertFilterAsoc__ mainObject;	
	
	/**
	 * super(document) must come first, because initialize reads the document's root element.
	 */
	public CenBdiInsertFilterAsocRequestDOMImpl(org.w3c.dom.Document document) {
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
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocRequest.__CenBdiInsertFilterAsoc__ ();
		
		// A format error during filling is rethrown as an unchecked exception that carries only
		// its message. This is why the constructor and setDocument declare no checked exception.
		try {
			isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl3(mainObject,true,false);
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


	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocRequest.Filtro getFiltro ()  throws isf.servlets.InvalidRequest {
		return mainObject.getFiltro();
	}
	/**
	 * Returns false both when getFiltro yields null and when it throws InvalidRequest, so callers
	 * cannot tell the two cases apart.
	 */
	public boolean existsFiltro () {
		try {
			return (this.getFiltro() != null);
		} catch (isf.servlets.InvalidRequest e) {
			return false;
		}
	}


	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocRequest.Seccion getSeccion ()  throws isf.servlets.InvalidRequest {
		return mainObject.getSeccion();
	}
	/**
	 * Same rule as existsFiltro: both a null Seccion and a failed read give false.
	 */
	public boolean existsSeccion () {
		try {
			return (this.getSeccion() != null);
		} catch (isf.servlets.InvalidRequest e) {
			return false;
		}
	}


}
