/*
 * Builds the configuration-delete result. Each constructor and setDocument create a new
 * __CenBdiSyPDeleteConfig__ and bind its StructureArrangerDOMImpl to the root element.
 * setConfiguration then stores the Configuration in that object, and validateMandatoryFields
 * checks the top structure through the stored arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDeleteConfigResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPDeleteConfigResult
{
	private __CenBdiSyPDeleteConfig__ mainObject;

	public CenBdiSyPDeleteConfigResultDOMImpl() throws InvalidResult
	{
		// Needs a document from the superclass no-argument constructor, because initialize reads
		// its root element.
		initialize();
	}

	public CenBdiSyPDeleteConfigResultDOMImpl(Document theDocument) throws InvalidResult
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
		mainObject = new __CenBdiSyPDeleteConfig__();
		
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arr);
		// Sets the root as the arranger's source node without reading from it.
		arr.setSourceNode(getDocument().getDocumentElement());
	}
	
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

		
	public void setConfiguration(Configuration theConfiguration) throws InvalidResult
	{
		// Stores into the current mainObject only, so the value is lost if setDocument is called
		// afterwards.
		mainObject.setConfiguration(theConfiguration);
	}
	

}
