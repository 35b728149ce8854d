/*
 * Collects a single long result value in a structure object that is bound to the root element of a
 * DOM document, and checks that structure for required fields. Both constructors and setDocument
 * end in initialize, which creates the structure object, registers a StructureArrangerDOMImpl with
 * it and points that arranger at the document element. setResultado and validateMandatoryFields
 * then work through that object and its arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPDeleteIncidenceElementRevisionResult over a DOM document.
 *
 * @see ICenManRPDeleteIncidenceElementRevisionResult
 */
public class CenManRPDeleteIncidenceElementRevisionResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPDeleteIncidenceElementRevisionResult
{
	private ICenManRPDeleteIncidenceElementRevisionResult.__CenManRPDeleteIncidenceElementRevision__ mainObject;

	public CenManRPDeleteIncidenceElementRevisionResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPDeleteIncidenceElementRevisionResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new document gets a fresh structure object, so values set before the swap are not
		// carried over to it.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPDeleteIncidenceElementRevisionResult.__CenManRPDeleteIncidenceElementRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setResultado(long resultado) throws InvalidResult
	{
		mainObject.setResultado(resultado);
	}

}
