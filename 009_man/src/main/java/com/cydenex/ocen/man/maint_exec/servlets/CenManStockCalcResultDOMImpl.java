/*
 * Writes a stock-calculation result into a DOM document. initialize creates an empty
 * __CenManStockCalc__, attaches a StructureArrangerDOMImpl with flags false, true, and sets the
 * document's root element as its source node. setResultado stores the single String result.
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
 * Implementation of ICenManStockCalcResult over a DOM document.
 *
 * @see ICenManStockCalcResult
 */
public class CenManStockCalcResultDOMImpl
	extends ResultDOMImpl
	implements ICenManStockCalcResult
{
	private ICenManStockCalcResult.__CenManStockCalc__ mainObject;

	public CenManStockCalcResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManStockCalcResultDOMImpl(Document targetDocument)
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

	private void initialize()
	{
		mainObject = new ICenManStockCalcResult.__CenManStockCalc__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// No catch block is needed here, unlike the request classes, because setSourceNode is not
		// declared to throw InvalidValueFormatException.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setResultado(String value) throws InvalidResult
	{
		mainObject.setResultado(value);
	}

}
