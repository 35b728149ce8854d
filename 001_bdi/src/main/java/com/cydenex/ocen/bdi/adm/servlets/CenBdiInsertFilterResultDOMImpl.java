/*
 * Builds the result document for the insert-filter operation. initialize creates a new mainObject
 * and attaches an arranger built with the flags false,true, whose source node is the document's
 * root element. setFiltro and setSeccion store their values on mainObject, and
 * validateMandatoryFields checks that structure through the arranger.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiInsertFilterResultDOMImpl
	extends isf.servlets.ResultDOMImpl
	implements ICenBdiInsertFilterResult {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterResult.__CenBdiInsertFilter__ mainObject;	
	
	/**
	 * super() must provide a document, because initialize reads its root element.
	 */
	public CenBdiInsertFilterResultDOMImpl() throws isf.servlets.InvalidResult {
		super();
		initialize();
	}
	
	public CenBdiInsertFilterResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult {
		super(document);
		initialize();
	}	
	
	/**
	 * A new document means a new mainObject, so Filtro and Seccion must be set again after this
	 * call.
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document); //this will set the document
		//initialize the main object
		initialize ();
	}
	
	private void initialize () {
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterResult.__CenBdiInsertFilter__ ();
		
		isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl3(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}	 

	/**
	 * Relies on initialize having stored the arranger on mainObject; the cast matches the
	 * StructureArrangerDOMImpl3 created there.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		return;
	}	

	public void setFiltro (com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterResult.Filtro  Filtro)  throws isf.servlets.InvalidResult {
		mainObject.setFiltro(Filtro);
	}

	/**
	 * Goes to the same mainObject as setFiltro, so both values end up in one structure.
	 */
	public void setSeccion (com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterResult.Seccion  Seccion)  throws isf.servlets.InvalidResult {
		mainObject.setSeccion(Seccion);
	}

}
