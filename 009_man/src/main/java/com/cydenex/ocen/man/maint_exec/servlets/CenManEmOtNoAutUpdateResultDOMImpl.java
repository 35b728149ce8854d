/*
 * Backs an update result with a DOM document. initialize creates a main object and binds its
 * arranger to the root element without parsing. setGenGlobal writes into that object, and
 * validateMandatoryFields checks it through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOtNoAutUpdateResult over a DOM document.
 *
 * @see ICenManEmOtNoAutUpdateResult
 */
public class CenManEmOtNoAutUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOtNoAutUpdateResult
{
	/**
	 * Receives the value from setGenGlobal. It is rebuilt on every initialize, so setDocument
	 * drops earlier values.
	 */
	private ICenManEmOtNoAutUpdateResult.__CenManEmOtNoAutUpdate__ mainObject;

	public CenManEmOtNoAutUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		// initialize runs after super() because it reads the document's root element.
		initialize();
	}

	public CenManEmOtNoAutUpdateResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmOtNoAutUpdateResult.__CenManEmOtNoAutUpdate__();
		// The arranger is only bound to the root element via setSourceNode; nothing is read from
		// the document.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Reads back the arranger stored by initialize. It is always a StructureArrangerDOMImpl, so
	 * the cast holds.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGenGlobal(GenGlobal gen_global) throws InvalidResult
	{
		// Stored only on the main object; nothing is passed to the base class.
		mainObject.setGenGlobal(gen_global);
	}

}
