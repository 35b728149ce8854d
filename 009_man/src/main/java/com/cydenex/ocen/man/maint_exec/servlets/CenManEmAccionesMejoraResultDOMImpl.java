/*
 * Builds an ICenManEmAccionesMejoraResult on a DOM document. initialize creates a new mainObject,
 * attaches a StructureArrangerDOMImpl and passes it the root element through setSourceNode.
 * setGlobal stores the result in mainObject, and validateMandatoryFields checks it through the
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
 * Implementation of ICenManEmAccionesMejoraResult over a DOM document.
 *
 * @see ICenManEmAccionesMejoraResult
 */
public class CenManEmAccionesMejoraResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmAccionesMejoraResult
{
	private ICenManEmAccionesMejoraResult.__CenManEmAccionesMejora__ mainObject;

	public CenManEmAccionesMejoraResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmAccionesMejoraResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * The superclass takes the document first so the new arranger binds to its root. A Global set
	 * before this call disappears with the replaced mainObject.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmAccionesMejoraResult.__CenManEmAccionesMejora__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// No values are read from the document here, so no format exception arises from this step.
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
