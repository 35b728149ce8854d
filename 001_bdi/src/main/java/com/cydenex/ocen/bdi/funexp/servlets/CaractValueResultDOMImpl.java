/*
 * Wraps a result XML document around a __CaractValue__ holder that stores the Datos value. Each
 * constructor and setDocument run initialize, which creates a fresh holder, registers a
 * StructureArrangerDOMImpl with it and anchors that arranger on the document's root element.
 * setDatos and validateMandatoryFields then both act through that holder and its arranger.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CaractValueResultDOMImpl extends ResultDOMImpl implements ICaractValueResult
{
	private __CaractValue__ mainObject;
	
	/**
	 * initialize reads getDocument(), so this constructor needs the superclass no-arg constructor
	 * to leave a document in place.
	 */
	public CaractValueResultDOMImpl() throws InvalidResult
	{
		initialize();
	}
	
	public CaractValueResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}
	
	/**
	 * Replaces the holder with a new one, so a Datos value set before the swap is not kept.
	 */
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CaractValue__();
		StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(theArranger);
		theArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setDatos(ICaractValueResult.Datos p) throws InvalidResult {
		mainObject.setDatos(p);
	}
}
