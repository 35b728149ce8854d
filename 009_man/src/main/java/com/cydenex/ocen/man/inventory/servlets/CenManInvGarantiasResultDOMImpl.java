/*
 * Builds a warranties result inside a DOM document: a __CenManInvGarantias__ structure is tied to
 * the root element through a StructureArrangerDOMImpl, and setCenManInvGarantias hands its value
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
 * Implementation of ICenManInvGarantiasResult over a DOM document.
 *
 * @see ICenManInvGarantiasResult
 */
public class CenManInvGarantiasResultDOMImpl
	extends ResultDOMImpl
	implements ICenManInvGarantiasResult
{
	private ICenManInvGarantiasResult.__CenManInvGarantias__ mainObject;

	public CenManInvGarantiasResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManInvGarantiasResultDOMImpl(Document targetDocument)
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
	 * Runs after every constructor and setDocument; it creates a fresh structure, so values set
	 * before a document change are dropped.
	 */
	private void initialize()
	{
		mainObject = new ICenManInvGarantiasResult.__CenManInvGarantias__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Binds the arranger to the root element that the parent currently holds.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Uses the arranger registered on mainObject in initialize; the cast assumes it is the DOM
	 * arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManInvGarantias(CenManInvGarantias cenMan_inv_garantias) throws InvalidResult
	{
		mainObject.setCenManInvGarantias(cenMan_inv_garantias);
	}

}
