/*
 * Builds an inventory-range query result on a DOM document. initialize creates the structure
 * object and attaches an arranger with the root element as its source node. setRows, setDatos and
 * setTotal write through that object, and validateMandatoryFields checks the top-level structure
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
 * Implementation of ICenManEmReportInventoryRangeQueryResult over a DOM document.
 *
 * @see ICenManEmReportInventoryRangeQueryResult
 */
public class CenManEmReportInventoryRangeQueryResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmReportInventoryRangeQueryResult
{
	private ICenManEmReportInventoryRangeQueryResult.__CenManEmReportInventoryRangeQuery__ mainObject;

	public CenManEmReportInventoryRangeQueryResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmReportInventoryRangeQueryResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// setDocument swaps in a new structure object, so rows, datos and total set earlier must
		// be set again.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmReportInventoryRangeQueryResult.__CenManEmReportInventoryRangeQuery__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setRows(Rows o) throws InvalidResult
	{
		mainObject.setRows(o);
	}

	/**
	 * Datos and total are separate Long values; neither is computed from the rows here.
	 */
	public void setDatos(Long o) throws InvalidResult
	{
		mainObject.setDatos(o);
	}

	public void setTotal(Long o) throws InvalidResult
	{
		mainObject.setTotal(o);
	}

}
