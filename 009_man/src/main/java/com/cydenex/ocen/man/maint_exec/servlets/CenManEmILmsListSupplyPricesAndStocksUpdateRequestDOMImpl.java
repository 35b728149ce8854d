/*
 * Presents an incoming XML request document through the
 * ICenManEmILmsListSupplyPricesAndStocksUpdateRequest interface. Both the constructor and
 * setDocument rebuild mainObject, register a StructureArrangerDOMImpl on it and hand the
 * document's root element to fillFromNode. The three getters then read only from mainObject, so
 * they reflect whichever document was set last.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmILmsListSupplyPricesAndStocksUpdateRequestDOMImpl
	extends RequestDOMImp
	implements ICenManEmILmsListSupplyPricesAndStocksUpdateRequest
{
	/**
	 * A new instance is created on every initialize call, so values read from an earlier document
	 * never carry over after setDocument.
	 */
	private ICenManEmILmsListSupplyPricesAndStocksUpdateRequest.__CenManEmILmsListSupplyPricesAndStocksUpdate__ mainObject;

	public CenManEmILmsListSupplyPricesAndStocksUpdateRequestDOMImpl(Document targetDocument)
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		// The superclass has to store the new document first, because initialize reads it back
		// through getDocument.
		super.setDocument(document);
		initialize();
	}
	

	private void initialize()
	{
		mainObject = new ICenManEmILmsListSupplyPricesAndStocksUpdateRequest.__CenManEmILmsListSupplyPricesAndStocksUpdate__();
		
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			
			mainObject.writeArranger(arranger);
	
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// The constructor declares no checked exceptions, so a badly formatted value ends up
			// as an unchecked RuntimeException that keeps only the original message.
			throw(new RuntimeException(ex.getMessage()));
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public ICenManEmILmsListSupplyPricesAndStocksUpdateRequest.Supplies getSupplies()
			throws InvalidRequest
	{
		return mainObject.getSupplies();
	}


	public Long getIdConnectionNode()
			throws InvalidRequest
	{
		return mainObject.getIdConnectionNode();
	}


	public Boolean getReadLms()
			throws InvalidRequest
	{
		return mainObject.getReadLms();
	}


}
