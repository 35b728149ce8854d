/*
 * Builds an outgoing result document through the
 * ICenManEmILmsListSupplyPricesAndStocksUpdateResult interface. Each constructor and setDocument
 * create a fresh mainObject, register an arranger on it and bind that arranger to the document's
 * root element. setListSupplies stores into mainObject, and validateMandatoryFields checks
 * mainObject through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmILmsListSupplyPricesAndStocksUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmILmsListSupplyPricesAndStocksUpdateResult
{
	private ICenManEmILmsListSupplyPricesAndStocksUpdateResult.__CenManEmILmsListSupplyPricesAndStocksUpdate__ mainObject;


	public CenManEmILmsListSupplyPricesAndStocksUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmILmsListSupplyPricesAndStocksUpdateResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmILmsListSupplyPricesAndStocksUpdateResult.__CenManEmILmsListSupplyPricesAndStocksUpdate__();
		
		// The two flags are the reverse of the request classes' (true, false).
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			
		mainObject.writeArranger(arranger);
		// The root element is only bound as the source node here; nothing is read from it, which
		// is why no InvalidValueFormatException needs catching.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		// The cast holds because initialize registers a StructureArrangerDOMImpl before any caller
		// can reach this method.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();

	}

	public void setListSupplies(ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies listSupplies)
			throws InvalidResult
	{
		mainObject.setListSupplies(listSupplies);
	}

}
