/*
 * Collects an AperturaOfertasUpdate result: one Datos structure set on a nested
 * __CenManRPAperturaOfertasUpdate__. initialize creates that object and attaches a
 * StructureArrangerDOMImpl to the root element through setSourceNode, so the object starts without
 * values taken from the document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPAperturaOfertasUpdateResult over a DOM document.
 *
 * @see ICenManRPAperturaOfertasUpdateResult
 */
public class CenManRPAperturaOfertasUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPAperturaOfertasUpdateResult
{
	private ICenManRPAperturaOfertasUpdateResult.__CenManRPAperturaOfertasUpdate__ mainObject;

	public CenManRPAperturaOfertasUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPAperturaOfertasUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Builds a new mainObject, dropping whatever setDatos stored before the swap.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPAperturaOfertasUpdateResult.__CenManRPAperturaOfertasUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Validation goes through the arranger installed in initialize, cast back to
	 * StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setDatos(Datos Datos) throws InvalidResult
	{
		mainObject.setDatos(Datos);
	}

}
