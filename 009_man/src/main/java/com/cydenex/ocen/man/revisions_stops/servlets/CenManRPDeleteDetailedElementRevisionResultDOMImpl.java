/*
 * Collects a DeleteDetailedElementRevision result holding a single element id, set on a nested
 * __CenManRPDeleteDetailedElementRevision__. initialize creates that object and binds its
 * StructureArrangerDOMImpl to the document's root element with setSourceNode; it does not fill
 * anything from the document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPDeleteDetailedElementRevisionResult over a DOM document.
 *
 * @see ICenManRPDeleteDetailedElementRevisionResult
 */
public class CenManRPDeleteDetailedElementRevisionResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPDeleteDetailedElementRevisionResult
{
	private ICenManRPDeleteDetailedElementRevisionResult.__CenManRPDeleteDetailedElementRevision__ mainObject;

	public CenManRPDeleteDetailedElementRevisionResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPDeleteDetailedElementRevisionResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// The rebuilt mainObject no longer holds an id set before the swap.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPDeleteDetailedElementRevisionResult.__CenManRPDeleteDetailedElementRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Forwards the Long unchanged to mainObject.
	 */
	public void setIdElemento(Long id_elemento) throws InvalidResult
	{
		mainObject.setIdElemento(id_elemento);
	}

}
