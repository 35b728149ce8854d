/*
 * Writes report data into a DOM result document. initialize creates an empty
 * __CenmanEmGetReport__, attaches a StructureArrangerDOMImpl with flags false, true, and sets the
 * document's root element as its source node. setGlobal stores the Global value in that structure.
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
 * Implementation of ICenmanEmGetReportResult over a DOM document.
 *
 * @see ICenmanEmGetReportResult
 */
public class CenmanEmGetReportResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanEmGetReportResult
{
	private ICenmanEmGetReportResult.__CenmanEmGetReport__ mainObject;

	public CenmanEmGetReportResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmGetReportResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Any Global set before this call belongs to the replaced structure, and the new one
		// starts empty.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanEmGetReportResult.__CenmanEmGetReport__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(ICenmanEmGetReportResult.Global Global) throws isf.servlets.InvalidResult
	{
		mainObject.setGlobal(Global);
	}

}
