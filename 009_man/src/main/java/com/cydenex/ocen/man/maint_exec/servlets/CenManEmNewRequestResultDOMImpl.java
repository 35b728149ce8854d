/*
 * Writes a DOM result through a __CenManEmNewRequest__ structure. initialize gives a new structure
 * a StructureArrangerDOMImpl whose source node is the document's root element. setGlobal fills the
 * structure, and validateMandatoryFields checks it with the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmNewRequestResult over a DOM document.
 *
 * @see ICenManEmNewRequestResult
 */
public class CenManEmNewRequestResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmNewRequestResult
{
	private ICenManEmNewRequestResult.__CenManEmNewRequest__ mainObject;

	public CenManEmNewRequestResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmNewRequestResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * A fresh structure is bound to the new document, so a Global set earlier stays with the old
	 * one.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmNewRequestResult.__CenManEmNewRequest__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The arranger is registered on the structure before the root is attached, so readArranger
		// returns it later.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global global) throws InvalidResult
	{
		mainObject.setGlobal(global);
	}

}
