/*
 * Builds a GetDescargos result: the caller sets a DatosDescargo on a nested
 * __CenManPlanInspecGetDescargos__ object, whose StructureArrangerDOMImpl is bound to the
 * document's root element. Unlike the request class, initialize reads no values from the document;
 * it only attaches the arranger through setSourceNode.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManPlanInspecGetDescargosResult over a DOM document.
 *
 * @see ICenManPlanInspecGetDescargosResult
 */
public class CenManPlanInspecGetDescargosResultDOMImpl
	extends ResultDOMImpl
	implements ICenManPlanInspecGetDescargosResult
{
	private ICenManPlanInspecGetDescargosResult.__CenManPlanInspecGetDescargos__ mainObject;

	public CenManPlanInspecGetDescargosResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManPlanInspecGetDescargosResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		// initialize runs again after the swap, so a value set before it is lost along with the
		// old mainObject.
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManPlanInspecGetDescargosResult.__CenManPlanInspecGetDescargos__();
		// Uses the opposite flag pair from the request classes, (false, true).
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setDatosDescargo(DatosDescargo datosDescargo) throws isf.servlets.InvalidResult
	{
		// Stores the value on mainObject only; this method does not touch the document directly.
		mainObject.setDatosDescargo(datosDescargo);
	}

}
