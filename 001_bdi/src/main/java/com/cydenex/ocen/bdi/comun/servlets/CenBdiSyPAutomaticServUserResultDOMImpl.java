/*
 * Produces the automatic-services result document. initialize creates a fresh
 * __CenBdiSyPAutomaticServUser__ and binds its StructureArrangerDOMImpl to the document's root
 * element. set then writes a single string into that object. Because every constructor and
 * setDocument re-run initialize, only values set after the latest document was attached are kept.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPAutomaticServUserResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPAutomaticServUserResult
{
	private __CenBdiSyPAutomaticServUser__ mainObject;

	public CenBdiSyPAutomaticServUserResultDOMImpl() throws InvalidResult
	{
		// initialize relies on the superclass no-argument constructor having provided a document
		// with a root element.
		initialize();
	}

	public CenBdiSyPAutomaticServUserResultDOMImpl(Document theDocument) throws InvalidResult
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
		mainObject = new __CenBdiSyPAutomaticServUser__();
		
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arr);
		// Binds the root as the arranger's source without reading from it. The request counterpart
		// calls fillFromNode instead.
		arr.setSourceNode(getDocument().getDocumentElement());
	}
	
	
	/**
	 * The cast holds because initialize stores a StructureArrangerDOMImpl as the arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

		
	public void set(String theCenBdiSyPAutomaticServUser) throws InvalidResult
	{
		mainObject.set(theCenBdiSyPAutomaticServUser);
	}
	

}
