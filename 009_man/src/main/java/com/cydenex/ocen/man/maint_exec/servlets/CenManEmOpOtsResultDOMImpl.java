/*
 * Wraps a result document so a Global value can be set on it and checked. initialize creates a
 * fresh holder, gives it a StructureArrangerDOMImpl and binds that arranger to the root element.
 * setGlobal stores on the holder, and validateMandatoryFields checks the holder through the same
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOpOtsResult over a DOM document.
 *
 * @see ICenManEmOpOtsResult
 */
public class CenManEmOpOtsResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOpOtsResult
{
	private ICenManEmOpOtsResult.__CenManEmOpOts__ mainObject;

	public CenManEmOpOtsResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmOpOtsResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Replacing the document rebuilds the holder, so a Global set earlier is dropped.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmOpOtsResult.__CenManEmOpOts__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// Must come before any validation, which reads this arranger back from the holder and
		// casts it.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global myGlobal) throws InvalidResult
	{
		mainObject.setGlobal(myGlobal);
	}

}
