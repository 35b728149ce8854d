/*
 * Builds a rebill calculation result into a DOM Document. initialize creates a new
 * __RebillCalculation__ result structure and attaches a DOM arranger with the result-side flags.
 * It points that arranger at the root element as its source node instead of filling from it.
 * Setters forward to the structure, and setDocument reruns initialize, so values set before the
 * call stay with the old structure.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class RebillCalculationResultDOMImpl extends isf.servlets.ResultDOMImpl implements IRebillCalculationResult
{
	private IRebillCalculationResult.__RebillCalculation__ mainObject;

	public RebillCalculationResultDOMImpl() throws isf.servlets.InvalidResult
	{
		// initialize dereferences getDocument(), so the superclass's no-arg constructor must leave
		// a document in place.
		initialize();
	}

	public RebillCalculationResultDOMImpl(Document document) throws isf.servlets.InvalidResult
	{
		super(document);

		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);

		initialize();
	}

	private void initialize()
	{
		mainObject = new IRebillCalculationResult.__RebillCalculation__();

		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);

		// The root element is set as the source node here; the request classes call fillFromNode
		// instead.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}


	public void setRefacturaList(RefacturaList rbObject) throws isf.servlets.InvalidResult
	{
		// Forwards unchanged; any InvalidResult comes from the nested structure.
		mainObject.setRefacturaList(rbObject);
	}


	public void setDescError(String typ) throws isf.servlets.InvalidResult
	{
		mainObject.setDescError(typ);
	}


}
