/*
 * Writes a transaction-print result into a DOM document. initialize creates an empty
 * __CenManTransationPrint__, attaches a StructureArrangerDOMImpl with flags false, true, and sets
 * the root element as its source node. setIdMovimiento stores the Long identifier.
 * validateMandatoryFields checks the top structure through the arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManTransationPrintResult over a DOM document.
 *
 * @see ICenManTransationPrintResult
 */
public class CenManTransationPrintResultDOMImpl
	extends ResultDOMImpl
	implements ICenManTransationPrintResult
{
	private ICenManTransationPrintResult.__CenManTransationPrint__ mainObject;

	public CenManTransationPrintResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManTransationPrintResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManTransationPrintResult.__CenManTransationPrint__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The arranger is given the root as its source node instead of being filled from it, as
		// the request classes do.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdMovimiento(Long value) throws InvalidResult
	{
		mainObject.setIdMovimiento(value);
	}

}
