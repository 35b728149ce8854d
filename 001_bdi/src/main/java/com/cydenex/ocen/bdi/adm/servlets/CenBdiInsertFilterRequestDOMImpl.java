/*
 * Reads an insert-filter request from a DOM document. initialize creates mainObject, attaches an
 * arranger built with the flags true,false, and calls fillFromNode on the root element. getFiltro
 * and getSeccion then read the parsed values. setDocument repeats the whole parse for a new
 * document and discards the previous mainObject.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiInsertFilterRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ICenBdiInsertFilterRequest {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterRequest.__CenBdiInsertFilter__ mainObject;	
	
	/**
	 * initialize reads the root element, so super(document) has to come first.
	 */
	public CenBdiInsertFilterRequestDOMImpl(org.w3c.dom.Document document) {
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
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterRequest.__CenBdiInsertFilter__ ();
		
		// An InvalidValueFormatException from filling is turned into an unchecked exception
		// carrying only its message. Construction can therefore fail without a declared exception.
		try {
			isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl3(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException e) {
			throw new java.lang.RuntimeException (e.getMessage());
		}
	}	 

	/**
	 * Runs the top-level structure check on the arranger filled in initialize.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}	


	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterRequest.Filtro getFiltro ()  throws isf.servlets.InvalidRequest {
		return mainObject.getFiltro();
	}
	/**
	 * Gives false if getFiltro returns null or throws InvalidRequest.
	 */
	public boolean existsFiltro () {
		try {
			return (this.getFiltro() != null);
		} catch (isf.servlets.InvalidRequest e) {
			return false;
		}
	}


	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterRequest.Seccion getSeccion ()  throws isf.servlets.InvalidRequest {
		return mainObject.getSeccion();
	}
	/**
	 * Gives false if getSeccion returns null or throws InvalidRequest.
	 */
	public boolean existsSeccion () {
		try {
			return (this.getSeccion() != null);
		} catch (isf.servlets.InvalidRequest e) {
			return false;
		}
	}


}
