/*
 * Wraps a result document so an Agrupation value can be set on it and checked. initialize creates
 * a fresh holder, gives it a StructureArrangerDOMImpl and binds that arranger to the root element.
 * setAgrupation stores on the holder, and validateMandatoryFields checks the holder through the
 * same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOtAgrupationUpdateResult over a DOM document.
 *
 * @see ICenManEmOtAgrupationUpdateResult
 */
public class CenManEmOtAgrupationUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOtAgrupationUpdateResult
{
	private ICenManEmOtAgrupationUpdateResult.__CenManEmOtAgrupationUpdate__ mainObject;

	public CenManEmOtAgrupationUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmOtAgrupationUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new holder is built for the new document, so an Agrupation set earlier is lost.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmOtAgrupationUpdateResult.__CenManEmOtAgrupationUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// validateMandatoryFields reads this arranger back from the holder and casts it, so it is
		// stored before anything else uses the holder.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setAgrupation(Agrupation AgrupationField) throws InvalidResult
	{
		mainObject.setAgrupation(AgrupationField);
	}

}
