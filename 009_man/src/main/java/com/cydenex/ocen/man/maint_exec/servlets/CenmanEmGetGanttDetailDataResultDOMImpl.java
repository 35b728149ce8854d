/*
 * Writes Gantt-detail data into a DOM result document. initialize creates an empty
 * __CenmanEmGetGanttDetailData__, attaches a StructureArrangerDOMImpl with flags false, true, and
 * sets the root element as its source node. setGlobal stores the Global value in that structure.
 * validateMandatoryFields checks the top structure through the arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmGetGanttDetailDataResult over a DOM document.
 *
 * @see ICenmanEmGetGanttDetailDataResult
 */
public class CenmanEmGetGanttDetailDataResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmGetGanttDetailDataResult
{
	private ICenmanEmGetGanttDetailDataResult.__CenmanEmGetGanttDetailData__ mainObject;

	public CenmanEmGetGanttDetailDataResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmGetGanttDetailDataResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenmanEmGetGanttDetailDataResult.__CenmanEmGetGanttDetailData__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The source node is the root element of whichever document the base class now holds.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global complexInstance) throws InvalidResult
	{
		mainObject.setGlobal(complexInstance);
	}

}
