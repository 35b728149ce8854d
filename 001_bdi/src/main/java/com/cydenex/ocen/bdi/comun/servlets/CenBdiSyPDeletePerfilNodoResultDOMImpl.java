/*
 * Builds the result for deleting a PerfilNodo. Each constructor and setDocument call recreate a
 * __CenBdiSyPDeletePerfilNodo__ and bind its StructureArrangerDOMImpl to the root element.
 * setPerfilNodo writes into that object, and validateMandatoryFields checks it through the stored
 * arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeletePerfilNodoResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPDeletePerfilNodoResult
{
	private __CenBdiSyPDeletePerfilNodo__ mainObject;

	public CenBdiSyPDeletePerfilNodoResultDOMImpl() throws InvalidResult
	{
		// initialize reads getDocument().getDocumentElement(), so the superclass no-argument
		// constructor must already supply a document.
		initialize();
	}

	public CenBdiSyPDeletePerfilNodoResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}

	public final void setDocument(Document theDocument)
	{
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiSyPDeletePerfilNodo__();
		
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arr);
		// Binds the arranger to the root as its source; no values are read here.
		arr.setSourceNode(getDocument().getDocumentElement());
	}
	
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

		
	public void setPerfilNodo(PerfilNodo thePerfilNodo) throws InvalidResult
	{
		// Writes into the current mainObject only. A later setDocument discards it.
		mainObject.setPerfilNodo(thePerfilNodo);
	}
	

}
