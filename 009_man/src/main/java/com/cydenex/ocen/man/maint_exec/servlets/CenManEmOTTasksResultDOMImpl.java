/*
 * Wraps a result document so a Tasks value can be set on it and checked. initialize creates a
 * fresh holder, gives it a StructureArrangerDOMImpl and binds that arranger to the root element.
 * setTasks stores on the holder, and validateMandatoryFields checks the holder through the same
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
 * Implementation of ICenManEmOTTasksResult over a DOM document.
 *
 * @see ICenManEmOTTasksResult
 */
public class CenManEmOTTasksResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOTTasksResult
{
	private ICenManEmOTTasksResult.__CenManEmOTTasks__ mainObject;

	public CenManEmOTTasksResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmOTTasksResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new document means a new holder, so a Tasks value set earlier is lost.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmOTTasksResult.__CenManEmOTTasks__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// validateMandatoryFields reads this arranger back from the holder and casts it, so it has
		// to be stored first.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setTasks(Tasks entity) throws InvalidResult
	{
		mainObject.setTasks(entity);
	}

}
