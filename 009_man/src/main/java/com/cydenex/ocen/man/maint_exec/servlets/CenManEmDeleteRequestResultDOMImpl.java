/*
 * Builds a delete request result into a DOM document. initialize creates a typed main object,
 * registers a writing arranger and binds it to the root element. setGlobal stores the outcome in
 * that object. Each setDocument resets it, so a global set earlier does not survive a document
 * change.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmDeleteRequestResult over a DOM document.
 *
 * @see ICenManEmDeleteRequestResult
 */
public class CenManEmDeleteRequestResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmDeleteRequestResult
{
	/**
	 * This object is recreated by initialize and holds the only copy of the global.
	 */
	private ICenManEmDeleteRequestResult.__CenManEmDeleteRequest__ mainObject;

	public CenManEmDeleteRequestResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmDeleteRequestResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * It is final and reinitializes, so set values only after the target document is attached.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmDeleteRequestResult.__CenManEmDeleteRequest__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Nothing is parsed here; the arranger just takes the root element as its node.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The value goes to the main object only, and validation reads it through the arranger.
	 */
	public void setGlobal(Global value) throws InvalidResult
	{
		mainObject.setGlobal(value);
	}

}
