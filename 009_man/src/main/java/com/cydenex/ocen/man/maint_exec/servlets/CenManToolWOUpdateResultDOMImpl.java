/*
 * Writes a tool work-order update result into a DOM document. initialize binds a new
 * __CenManToolWOUpdate__ to a StructureArrangerDOMImpl created with flags false, true, and sets
 * the root element as the source node. setRelated stores the nested Related value.
 * validateMandatoryFields checks the top structure through the arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManToolWOUpdateResult over a DOM document.
 *
 * @see ICenManToolWOUpdateResult
 */
public class CenManToolWOUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManToolWOUpdateResult
{
	private ICenManToolWOUpdateResult.__CenManToolWOUpdate__ mainObject;

	public CenManToolWOUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManToolWOUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// initialize runs again after the base class takes the document, so the fresh structure is
		// bound to the new root and earlier values are not kept.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManToolWOUpdateResult.__CenManToolWOUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setRelated(ICenManToolWOUpdateResult.Related value) throws InvalidResult
	{
		mainObject.setRelated(value);
	}

}
