/*
 * Builds a planification-resource result on a DOM document. initialize, run by both constructors
 * and by setDocument, creates an empty data object, registers a StructureArrangerDOMImpl on it and
 * gives the arranger the root element. setCenManPlanificationResource stores the single result
 * value through that object, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManPlanificationResourceResult over a DOM document.
 *
 * @see ICenManPlanificationResourceResult
 */
public class CenManPlanificationResourceResultDOMImpl
	extends ResultDOMImpl
	implements ICenManPlanificationResourceResult
{
	private ICenManPlanificationResourceResult.__CenManPlanificationResource__ mainObject;

	/**
	 * The base no-argument constructor must leave getDocument returning a document, since
	 * initialize reads its root element at once.
	 */
	public CenManPlanificationResourceResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManPlanificationResourceResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Final, so every document switch goes through initialize, and the resource set earlier is not
	 * kept.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManPlanificationResourceResult.__CenManPlanificationResource__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManPlanificationResource(CenManPlanificationResource cenManPlanificationResource) throws InvalidResult
	{
		mainObject.setCenManPlanificationResource(cenManPlanificationResource);
	}

}
