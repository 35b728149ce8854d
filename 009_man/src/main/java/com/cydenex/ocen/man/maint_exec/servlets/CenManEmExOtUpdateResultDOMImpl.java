/*
 * Builds the result of an update as a DOM document carrying a Total. initialize binds a fresh
 * structure object to the root element through a StructureArrangerDOMImpl, and setTotal writes
 * through that object. validateMandatoryFields checks the top-level structure via the arranger
 * registered there.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmExOtUpdateResult over a DOM document.
 *
 * @see ICenManEmExOtUpdateResult
 */
public class CenManEmExOtUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmExOtUpdateResult
{
	private ICenManEmExOtUpdateResult.__CenManEmExOtUpdate__ mainObject;

	/**
	 * Needs super() to supply a document, because initialize reads its root element immediately.
	 */
	public CenManEmExOtUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmExOtUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Resets the structure object, so setTotal must be called again after switching documents.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmExOtUpdateResult.__CenManEmExOtUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Forwards unchanged to mainObject.
	 */
	public void setTotal(Total total) throws InvalidResult
	{
		mainObject.setTotal(total);
	}

}
