/*
 * Writes a related-data update result into a DOM document. initialize binds a new
 * __CenManRelatedUpdate__ to a StructureArrangerDOMImpl created with flags false, true, and sets
 * the root element as its source node. setRelated stores the nested Related value in that
 * structure. validateMandatoryFields checks the top structure through the arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRelatedUpdateResult over a DOM document.
 *
 * @see ICenManRelatedUpdateResult
 */
public class CenManRelatedUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRelatedUpdateResult
{
	private ICenManRelatedUpdateResult.__CenManRelatedUpdate__ mainObject;

	public CenManRelatedUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRelatedUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// The new document gets a new empty structure, so a Related value set before this call
		// does not carry over.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRelatedUpdateResult.__CenManRelatedUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setRelated(ICenManRelatedUpdateResult.Related value) throws InvalidResult
	{
		mainObject.setRelated(value);
	}

}
