/*
 * Builds the XML result of the configuration duplicate operation. A holder object is bound to a
 * structure arranger whose source node is the document root, and setConfiguration stores its value
 * through that holder. Each constructor, and setDocument, calls initialize, so the holder always
 * points at the current document's root element.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPDuplicateConfigResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPDuplicateConfigResult
{
	private ICenBdiSyPDuplicateConfigResult.__CenBdiSyPDuplicateConfig__ mainObject;

	public CenBdiSyPDuplicateConfigResultDOMImpl()
	  throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiSyPDuplicateConfigResultDOMImpl(Document aDocument)
	  throws InvalidResult
	{
		super(aDocument);
		initialize();
	}

	public final void setDocument(Document aDocument)
	{
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenBdiSyPDuplicateConfigResult.__CenBdiSyPDuplicateConfig__();
		StructureArrangerDOMImpl mainObjectAsf = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(mainObjectAsf);
		// The root is taken from getDocument(), so this step needs the superclass to have set the
		// document first. That is why each constructor calls initialize after super.
		mainObjectAsf.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Checks the top-level structure held by the arranger bound in initialize.
	 */
	public void validateMandatoryFields()
	  throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setConfiguration(Configuration aConfiguration)
	  throws InvalidResult
	{
		mainObject.setConfiguration(aConfiguration);
	}
}
