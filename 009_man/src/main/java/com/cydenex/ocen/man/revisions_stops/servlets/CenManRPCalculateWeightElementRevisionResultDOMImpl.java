/*
 * Collects a CalculateWeightElementRevision result holding one optimistic-lock value for the
 * element, set on a nested __CenManRPCalculateWeightElementRevision__. initialize creates that
 * object and binds its StructureArrangerDOMImpl to the document's root element with setSourceNode;
 * it reads no values from the document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPCalculateWeightElementRevisionResult over a DOM document.
 *
 * @see ICenManRPCalculateWeightElementRevisionResult
 */
public class CenManRPCalculateWeightElementRevisionResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPCalculateWeightElementRevisionResult
{
	private ICenManRPCalculateWeightElementRevisionResult.__CenManRPCalculateWeightElementRevision__ mainObject;

	public CenManRPCalculateWeightElementRevisionResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPCalculateWeightElementRevisionResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		// Runs after super(targetDocument) so that getDocument() returns the target document.
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPCalculateWeightElementRevisionResult.__CenManRPCalculateWeightElementRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast assumes that readArranger returns the arranger stored by writeArranger in
	 * initialize.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setOptimistLockElement(Long optimist_lock_element) throws InvalidResult
	{
		// Forwards the Long as is; this method does no range or null check.
		mainObject.setOptimistLockElement(optimist_lock_element);
	}

}
