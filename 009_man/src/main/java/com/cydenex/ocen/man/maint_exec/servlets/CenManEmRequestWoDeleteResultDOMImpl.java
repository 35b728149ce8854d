/*
 * Builds a RequestWoDelete result on a DOM document. initialize creates the structure object and
 * attaches an arranger with the root element as its source node. setGlobal writes through that
 * object, and validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmRequestWoDeleteResult over a DOM document.
 *
 * @see ICenManEmRequestWoDeleteResult
 */
public class CenManEmRequestWoDeleteResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmRequestWoDeleteResult
{
	private ICenManEmRequestWoDeleteResult.__CenManEmRequestWoDelete__ mainObject;

	public CenManEmRequestWoDeleteResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmRequestWoDeleteResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new structure object is created, so a Global set earlier is not carried over to the
		// new document.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmRequestWoDeleteResult.__CenManEmRequestWoDelete__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Nothing is read from the document here; the root element only becomes the arranger's
		// source node.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global Global) throws InvalidResult
	{
		mainObject.setGlobal(Global);
	}

}
