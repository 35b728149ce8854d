/*
 * Builds an AgUpdate result inside a DOM document: a __CenmanEmAgUpdate__ structure is bound to
 * the root element through a StructureArrangerDOMImpl, and each addAlarmGuarantee call is passed
 * to that structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmAgUpdateResult over a DOM document.
 *
 * @see ICenmanEmAgUpdateResult
 */
public class CenmanEmAgUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmAgUpdateResult
{
	private ICenmanEmAgUpdateResult.__CenmanEmAgUpdate__ mainObject;

	public CenmanEmAgUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmAgUpdateResultDOMImpl(Document targetDocument)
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

	/**
	 * Called from both constructors and setDocument, after the parent has its document, so
	 * getDocument() returns the current one.
	 */
	private void initialize()
	{
		mainObject = new ICenmanEmAgUpdateResult.__CenmanEmAgUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Validates the structure created in the latest initialize.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Each call goes to the current structure; after setDocument, calls go to the new one.
	 */
	public void addAlarmGuarantee(AlarmGuarantee alarm_guarantee) throws InvalidResult
	{
		mainObject.addAlarmGuarantee(alarm_guarantee);
	}

}
