/*
 * Builds the XML result of a grouping update. Its inner structure takes the document's root
 * element as a source node instead of being filled from it, and setGrouping stores the grouping
 * there. Both constructors and setDocument rebuild the structure through initialize, so the
 * structure always matches the current document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReagrupParamUpdateResultDOMImpl extends ResultDOMImpl implements ICenBdiReagrupParamUpdateResult
{
	/**
	 * Replaced on every initialize call, so values set earlier stay with the discarded structure.
	 */
	private ICenBdiReagrupParamUpdateResult.__CenBdiReagrupParamUpdate__ mainObject;

	public CenBdiReagrupParamUpdateResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiReagrupParamUpdateResultDOMImpl(Document nodeDocument) throws InvalidResult
	{
		super(nodeDocument);
		initialize();
	}

	public final void setDocument(Document nodeDocument)
	{
		super.setDocument(nodeDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenBdiReagrupParamUpdateResult.__CenBdiReagrupParamUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// This is a result, so the root is only handed to the arranger as a source node. The
		// request classes call fillFromNode instead.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * setter method for field Grouping
	 * @param myGrouping
	 */
	public void setGrouping(ICenBdiReagrupParamUpdateResult.Grouping myGrouping) throws InvalidResult
	{
		// Only the structure receives the grouping; the base result is not called.
		mainObject.setGrouping(myGrouping);
	}

}
