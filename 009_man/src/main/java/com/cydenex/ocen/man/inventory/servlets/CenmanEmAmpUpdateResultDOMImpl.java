/*
 * Builds an AmpUpdate result inside a DOM document: a __CenmanEmAmpUpdate__ structure is bound to
 * the root element through a StructureArrangerDOMImpl, and each addAlarmMeasu call is passed to
 * that structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmAmpUpdateResult over a DOM document.
 *
 * @see ICenmanEmAmpUpdateResult
 */
public class CenmanEmAmpUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmAmpUpdateResult
{
	/**
	 * Holds the structure for the current document only; initialize replaces it.
	 */
	private ICenmanEmAmpUpdateResult.__CenmanEmAmpUpdate__ mainObject;

	public CenmanEmAmpUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmAmpUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		// Must come before initialize, which binds to the root element of getDocument().
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanEmAmpUpdateResult.__CenmanEmAmpUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Checks the structure through the arranger it was given in initialize.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addAlarmMeasu(AlarmMeasu alarm_measu) throws InvalidResult
	{
		mainObject.addAlarmMeasu(alarm_measu);
	}

}
