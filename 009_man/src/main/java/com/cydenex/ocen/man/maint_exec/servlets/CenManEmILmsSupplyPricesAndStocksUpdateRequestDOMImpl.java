/*
 * Reads a single-supply request document through the
 * ICenManEmILmsSupplyPricesAndStocksUpdateRequest interface. initialize, run by the constructor
 * and again by setDocument, replaces mainObject, registers an arranger on it and passes the root
 * element to fillFromNode. getSupplyId and validateMandatoryFields both work on that mainObject.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmILmsSupplyPricesAndStocksUpdateRequestDOMImpl
	extends RequestDOMImp
	implements ICenManEmILmsSupplyPricesAndStocksUpdateRequest
{
	private ICenManEmILmsSupplyPricesAndStocksUpdateRequest.__CenManEmILmsSupplyPricesAndStocksUpdate__ mainObject;

	public CenManEmILmsSupplyPricesAndStocksUpdateRequestDOMImpl(Document targetDocument)
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// setDocument is final, so a subclass cannot skip this rebuild and leave getSupplyId
		// answering from the previous document.
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmILmsSupplyPricesAndStocksUpdateRequest.__CenManEmILmsSupplyPricesAndStocksUpdate__();
		
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			
			mainObject.writeArranger(arranger);
	
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// Only the message is passed on, not the original exception object.
			throw(new RuntimeException(ex.getMessage()));
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		// The checks run on the arranger that initialize registered, so they see the current
		// document's data.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public Long getSupplyId()
			throws InvalidRequest
	{
		return mainObject.getSupplyId();
	}

}
