/*
 * Builds an OT state-update result on a DOM document. initialize creates a structure object,
 * attaches an arranger to it and gives the arranger the root element as its source node. setOtData
 * and validateMandatoryFields both go through that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOtStateUpdateResult over a DOM document.
 *
 * @see ICenManEmOtStateUpdateResult
 */
public class CenManEmOtStateUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOtStateUpdateResult
{
	private ICenManEmOtStateUpdateResult.__CenManEmOtStateUpdate__ mainObject;

	public CenManEmOtStateUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmOtStateUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new structure object replaces the old one, so OtData set before this call is not
		// applied again.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmOtStateUpdateResult.__CenManEmOtStateUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Only the source node is set here and nothing is read from the document, unlike the
		// request classes, which call fillFromNode.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setOtData(OtData data) throws InvalidResult
	{
		mainObject.setOtData(data);
	}

}
