/*
 * Builds the result for a single-supply update through the
 * ICenManEmILmsSupplyPricesAndStocksUpdateResult interface. Either constructor, or a later
 * setDocument, creates a new mainObject and an arranger bound to the document's root element.
 * setSupplyId writes into mainObject, and validateMandatoryFields then checks it through that
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmILmsSupplyPricesAndStocksUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmILmsSupplyPricesAndStocksUpdateResult
{
	private ICenManEmILmsSupplyPricesAndStocksUpdateResult.__CenManEmILmsSupplyPricesAndStocksUpdate__ mainObject;


	public CenManEmILmsSupplyPricesAndStocksUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmILmsSupplyPricesAndStocksUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Runs after the superclass has stored the document, so the new arranger is bound to the
		// replacement root and any supply id set before is dropped.
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmILmsSupplyPricesAndStocksUpdateResult.__CenManEmILmsSupplyPricesAndStocksUpdate__();
		
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			
		mainObject.writeArranger(arranger);
		// Binding alone cannot raise InvalidValueFormatException here, so unlike the request side
		// no try block is needed.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();

	}

	/**
	 * The value goes straight into mainObject; it is lost if setDocument is called afterwards,
	 * since that rebuilds mainObject.
	 */
	public void setSupplyId(Long supply_id)
			throws InvalidResult
	{
		mainObject.setSupplyId(supply_id);
	}

}
