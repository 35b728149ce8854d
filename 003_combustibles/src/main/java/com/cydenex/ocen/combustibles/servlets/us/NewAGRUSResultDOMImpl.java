/*
 * Builds the result of creating a supply-unit grouping. An arranger binds the structure to the
 * document's root element, and the two setters store the grouping's number and code into it. Both
 * constructors and setDocument run initialize, which replaces the structure. Values set before a
 * setDocument call are therefore not carried over to the new document.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewAGRUSResultDOMImpl 
	extends	ResultDOMImpl 
implements 	INewAGRUSResult {
	private INewAGRUSResult.__NewAGRUS__ 
		mainObject;

	/**
	 * initialize needs getDocument() to return a document already, so the superclass's no-argument
	 * constructor must provide one.
	 */
	public NewAGRUSResultDOMImpl() throws InvalidResult {
		initialize();
	}
	public NewAGRUSResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	
	
	private void initialize() {
		mainObject = new INewAGRUSResult.__NewAGRUS__();
		StructureArrangerDOMImpl arranger = 
			new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSResult#setNUnidadSuminAgrup(long)
	 */
	public void setNUnidadSuminAgrup(long n_unidad_sumin_agrup)
			throws InvalidResult {
		mainObject.setNUnidadSuminAgrup(n_unidad_sumin_agrup);
	}

	/**
	 * @see com.cydenex.ocen.combustibles.servlets.us.INewAGRUSResult#setCodigo(java.lang.String)
	 */
	public void setCodigo(String codigo) throws InvalidResult {
		mainObject.setCodigo(codigo);
	}
	
	
}
