/*
 * Builds an outgoing DOM result carrying the outcome of massive work-order changes. Each
 * constructor and setDocument create a new inner structure and attach its arranger to the
 * document's root element with setSourceNode; nothing is read from the document.
 * setCenManEmWorkOrderMassiveChanges then stores the changes in that structure, and
 * validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWorkOrderMassiveChangesResult over a DOM document.
 *
 * @see ICenManEmWorkOrderMassiveChangesResult
 */
public class CenManEmWorkOrderMassiveChangesResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWorkOrderMassiveChangesResult
{
	private ICenManEmWorkOrderMassiveChangesResult.__CenManEmWorkOrderMassiveChanges__ mainObject;

	public CenManEmWorkOrderMassiveChangesResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWorkOrderMassiveChangesResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	/**
	 * A call to setDocument replaces the structure, so changes set before it must be set again
	 * afterwards.
	 */
	private void initialize()
	{
		mainObject = new ICenManEmWorkOrderMassiveChangesResult.__CenManEmWorkOrderMassiveChanges__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManEmWorkOrderMassiveChanges(CenManEmWorkOrderMassiveChanges CenMan_em_work_order_massive_changes) throws InvalidResult
	{
		mainObject.setCenManEmWorkOrderMassiveChanges(CenMan_em_work_order_massive_changes);
	}

}
