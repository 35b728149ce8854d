/*
 * Builds an AcUpdate result inside a DOM document: a __CenmanEmAcUpdate__ structure is bound to
 * the root element through a StructureArrangerDOMImpl, and setAlarmCost passes its value to that
 * structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmAcUpdateResult over a DOM document.
 *
 * @see ICenmanEmAcUpdateResult
 */
public class CenmanEmAcUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmAcUpdateResult
{
	private ICenmanEmAcUpdateResult.__CenmanEmAcUpdate__ mainObject;

	public CenmanEmAcUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmAcUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Re-binding on each new document means an alarm cost set before the change is not carried to
	 * the new one.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanEmAcUpdateResult.__CenmanEmAcUpdate__();
		// Result classes use false, true here, the reverse of the request classes, and bind with
		// setSourceNode rather than fillFromNode.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setAlarmCost(AlarmCost alarm_cost) throws InvalidResult
	{
		mainObject.setAlarmCost(alarm_cost);
	}

}
