/*
 * Builds a programmed-hours query result on a DOM document. initialize creates the structure
 * object and attaches an arranger with the root element as its source node. setRowsProgHour writes
 * the row set through that object, and validateMandatoryFields checks the top-level structure
 * through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmReportProgHoursQueryResult over a DOM document.
 *
 * @see ICenManEmReportProgHoursQueryResult
 */
public class CenManEmReportProgHoursQueryResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmReportProgHoursQueryResult
{
	private ICenManEmReportProgHoursQueryResult.__CenManEmReportProgHoursQuery__ mainObject;

	public CenManEmReportProgHoursQueryResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmReportProgHoursQueryResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new structure object is created, so a RowsProgHour set before this call is not carried
		// over.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmReportProgHoursQueryResult.__CenManEmReportProgHoursQuery__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The whole RowsProgHour value is passed on in one call; rows are not added one by one here.
	 */
	public void setRowsProgHour(RowsProgHour Rows_Prog_Hour) throws InvalidResult
	{
		mainObject.setRowsProgHour(Rows_Prog_Hour);
	}

}
