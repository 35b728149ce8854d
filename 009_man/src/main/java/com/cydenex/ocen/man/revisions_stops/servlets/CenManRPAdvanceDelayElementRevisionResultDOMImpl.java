/*
 * Collects an AdvanceDelayElementRevision result: an optimistic-lock value and start and end Date
 * values, set by the caller on a nested __CenManRPAdvanceDelayElementRevision__. initialize
 * attaches a StructureArrangerDOMImpl to that object and points it at the root element with
 * setSourceNode instead of filling from it, so no values are read from the document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPAdvanceDelayElementRevisionResult over a DOM document.
 *
 * @see ICenManRPAdvanceDelayElementRevisionResult
 */
public class CenManRPAdvanceDelayElementRevisionResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPAdvanceDelayElementRevisionResult
{
	private ICenManRPAdvanceDelayElementRevisionResult.__CenManRPAdvanceDelayElementRevision__ mainObject;

	public CenManRPAdvanceDelayElementRevisionResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPAdvanceDelayElementRevisionResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		// Both constructors end in initialize, so mainObject exists before any setter can run.
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPAdvanceDelayElementRevisionResult.__CenManRPAdvanceDelayElementRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Checks mandatory fields through the arranger installed in initialize; the cast fails if
	 * readArranger returns another arranger type.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Each setter here passes its argument unchanged to mainObject.
	 */
	public void setOptimistLock(Long optimist_lock) throws InvalidResult
	{
		mainObject.setOptimistLock(optimist_lock);
	}

	public void setFecPrevInic(Date fec_prev_inic) throws InvalidResult
	{
		mainObject.setFecPrevInic(fec_prev_inic);
	}

	public void setFecPrevFin(Date fec_prev_fin) throws InvalidResult
	{
		mainObject.setFecPrevFin(fec_prev_fin);
	}

}
