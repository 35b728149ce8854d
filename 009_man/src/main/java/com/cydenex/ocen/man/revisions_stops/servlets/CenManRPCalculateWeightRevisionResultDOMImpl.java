/*
 * Collects a CalculateWeightRevision result: the revision's optimistic-lock value and a Double
 * advance value, set on a nested __CenManRPCalculateWeightRevision__. initialize creates that
 * object and points a StructureArrangerDOMImpl at the root element with setSourceNode, so the
 * values come only from the setters.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPCalculateWeightRevisionResult over a DOM document.
 *
 * @see ICenManRPCalculateWeightRevisionResult
 */
public class CenManRPCalculateWeightRevisionResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPCalculateWeightRevisionResult
{
	private ICenManRPCalculateWeightRevisionResult.__CenManRPCalculateWeightRevision__ mainObject;

	public CenManRPCalculateWeightRevisionResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPCalculateWeightRevisionResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Anything set before this call is discarded when initialize builds a new mainObject.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPCalculateWeightRevisionResult.__CenManRPCalculateWeightRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Goes through the arranger cast back to StructureArrangerDOMImpl; any other arranger type
	 * would throw ClassCastException.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setOptimistLockRevision(Long optimist_lock_revision) throws InvalidResult
	{
		mainObject.setOptimistLockRevision(optimist_lock_revision);
	}

	/**
	 * The advance is a boxed Double, unlike the Long lock value above.
	 */
	public void setAdvanceRevision(Double advance_revision) throws InvalidResult
	{
		mainObject.setAdvanceRevision(advance_revision);
	}

}
