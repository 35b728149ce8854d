/*
 * Writes simulated Gantt data into a DOM result document. initialize creates an empty
 * __CenmanEmGetAmOtSimulGanttData__, attaches a StructureArrangerDOMImpl with flags false, true,
 * and sets the document's root element as its source node. setGlobal stores the Global value in
 * that structure. validateMandatoryFields checks the top structure through the arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmGetAmOtSimulGanttDataResult over a DOM document.
 *
 * @see ICenmanEmGetAmOtSimulGanttDataResult
 */
public class CenmanEmGetAmOtSimulGanttDataResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmGetAmOtSimulGanttDataResult
{
	private ICenmanEmGetAmOtSimulGanttDataResult.__CenmanEmGetAmOtSimulGanttData__ mainObject;

	public CenmanEmGetAmOtSimulGanttDataResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmGetAmOtSimulGanttDataResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// The new document's structure starts empty, so setGlobal must be called again after
		// switching documents.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanEmGetAmOtSimulGanttDataResult.__CenmanEmGetAmOtSimulGanttData__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(final Global value) throws isf.servlets.InvalidResult
	{
		mainObject.setGlobal(value);
	}

}
