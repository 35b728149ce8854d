/*
 * Collects an AdvanceDelayRevision result: the revision's optimistic-lock value plus a start and
 * an end date, held on a nested __CenManRPAdvanceDelayRevision__. initialize creates that object
 * and binds a StructureArrangerDOMImpl to the root element with setSourceNode; values come only
 * from the setters, never from the document.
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
 * Implementation of ICenManRPAdvanceDelayRevisionResult over a DOM document.
 *
 * @see ICenManRPAdvanceDelayRevisionResult
 */
public class CenManRPAdvanceDelayRevisionResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPAdvanceDelayRevisionResult
{
	private ICenManRPAdvanceDelayRevisionResult.__CenManRPAdvanceDelayRevision__ mainObject;

	public CenManRPAdvanceDelayRevisionResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPAdvanceDelayRevisionResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Replacing the document rebuilds mainObject, so set the values after any call to this
		// method.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPAdvanceDelayRevisionResult.__CenManRPAdvanceDelayRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast relies on the arranger passed to writeArranger in initialize being the one
	 * readArranger returns.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The setters forward their arguments to mainObject without checks.
	 */
	public void setOptimistLockRevision(Long optimist_lock_revision) throws InvalidResult
	{
		mainObject.setOptimistLockRevision(optimist_lock_revision);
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
