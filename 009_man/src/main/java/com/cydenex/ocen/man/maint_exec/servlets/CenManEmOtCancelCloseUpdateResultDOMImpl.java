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
 * Implementation of ICenManEmOtCancelCloseUpdateResult over a DOM document.
 *
 * @see ICenManEmOtCancelCloseUpdateResult
 */
public class CenManEmOtCancelCloseUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOtCancelCloseUpdateResult
{
	private ICenManEmOtCancelCloseUpdateResult.__CenManEmOtCancelCloseUpdate__ mainObject;

	public CenManEmOtCancelCloseUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmOtCancelCloseUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Replacing the document rebuilds the holder, so a Global set before this call is dropped.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmOtCancelCloseUpdateResult.__CenManEmOtCancelCloseUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// The arranger has to be on the holder before validateMandatoryFields, which reads it back
		// and casts it.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global GlobalField) throws InvalidResult
	{
		mainObject.setGlobal(GlobalField);
	}

}
