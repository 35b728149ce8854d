/*
 * Backs a resource-planning update result with a DOM document. initialize builds a main object and
 * binds its arranger to the root element without parsing. setPlanificationResource writes into
 * that object, and validateMandatoryFields checks it through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOtPlanResUpdateResult over a DOM document.
 *
 * @see ICenManEmOtPlanResUpdateResult
 */
public class CenManEmOtPlanResUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOtPlanResUpdateResult
{
	/**
	 * Receives the planification resource. It is rebuilt on every initialize, so setDocument
	 * discards what was set before.
	 */
	private ICenManEmOtPlanResUpdateResult.__CenManEmOtPlanResUpdate__ mainObject;

	public CenManEmOtPlanResUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		// initialize runs after super() because it reads getDocument().getDocumentElement().
		initialize();
	}

	public CenManEmOtPlanResUpdateResultDOMImpl(Document targetDocument)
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

	private void initialize()
	{
		mainObject = new ICenManEmOtPlanResUpdateResult.__CenManEmOtPlanResUpdate__();
		// The arranger is only pointed at the root element with setSourceNode; the document is not
		// read here.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setPlanificationResource(PlanificationResource PlanificationResource) throws InvalidResult
	{
		// The value is handed straight to the main object; the base class is not involved.
		mainObject.setPlanificationResource(PlanificationResource);
	}

}
