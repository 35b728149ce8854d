/*
 * Produces the DOM-backed result of CenManInspecGrupoGetInges, which has two parts, FechasUltInsp
 * and DatosInge. initialize pairs an empty backing structure with an arranger bound to the
 * document's root element. The two setters store into that structure independently, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInspecGrupoGetIngesResult over a DOM document.
 *
 * @see ICenManInspecGrupoGetIngesResult
 */
public class CenManInspecGrupoGetIngesResultDOMImpl
	extends ResultDOMImpl
	implements ICenManInspecGrupoGetIngesResult
{
	private ICenManInspecGrupoGetIngesResult.__CenManInspecGrupoGetInges__ mainObject;

	public CenManInspecGrupoGetIngesResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManInspecGrupoGetIngesResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Both parts are dropped here with the old structure and must be set again for the new
		// document.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManInspecGrupoGetIngesResult.__CenManInspecGrupoGetInges__();
		// Result views pass false, true to the arranger, the opposite of the request views, and
		// bind it with setSourceNode instead of filling from the node.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setFechasUltInsp(FechasUltInsp fechasUltInsp) throws isf.servlets.InvalidResult
	{
		mainObject.setFechasUltInsp(fechasUltInsp);
	}

	public void setDatosInge(DatosInge datosInge) throws isf.servlets.InvalidResult
	{
		mainObject.setDatosInge(datosInge);
	}

}
