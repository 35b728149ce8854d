/*
 * Builds the DOM-backed result of a DeletePerfomance operation. Both constructors and setDocument
 * run initialize, which creates an empty backing structure whose arranger is bound to the
 * document's root element. setDataDeletePerfomance stores its argument in that structure, and
 * validateMandatoryFields validates it through the same arranger.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlDeletePerfomanceOTResult over a DOM document.
 *
 * @see ICenManMlDeletePerfomanceOTResult
 */
public class CenManMlDeletePerfomanceOTResultDOMImpl
	extends ResultDOMImpl
	implements ICenManMlDeletePerfomanceOTResult
{
	private ICenManMlDeletePerfomanceOTResult.__CenManMlDeletePerfomanceOT__ mainObject;

	public CenManMlDeletePerfomanceOTResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManMlDeletePerfomanceOTResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A value set before this call is dropped together with the old backing structure.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManMlDeletePerfomanceOTResult.__CenManMlDeletePerfomanceOT__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setDataDeletePerfomance(DataDeletePerfomance dataDeletePerfomance) throws InvalidResult
	{
		mainObject.setDataDeletePerfomance(dataDeletePerfomance);
	}

}
