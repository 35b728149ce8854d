/*
 * Produces a price-table insertion result holding one Long tariff id in a structure object
 * attached to the root element of a DOM document. Construction and setDocument each run
 * initialize, which creates the object, registers a StructureArrangerDOMImpl with it and hands
 * that arranger the root element through setSourceNode. validateMandatoryFields goes through the
 * same arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebInsertPriceTableResult over a DOM document.
 *
 * @see ICenManRPWebInsertPriceTableResult
 */
public class CenManRPWebInsertPriceTableResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPWebInsertPriceTableResult
{
	private ICenManRPWebInsertPriceTableResult.__CenManRPWebInsertPriceTable__ mainObject;

	public CenManRPWebInsertPriceTableResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPWebInsertPriceTableResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Starts over with a new structure object, so setIdTarifa has to be called again after a
		// document swap.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPWebInsertPriceTableResult.__CenManRPWebInsertPriceTable__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdTarifa(java.lang.Long id_tarifa) throws isf.servlets.InvalidResult
	{
		mainObject.setIdTarifa(id_tarifa);
	}

}
