/*
 * Builds an outgoing DOM result for a work-order measure-data insert. initialize binds a fresh
 * inner structure to the document's root element through setSourceNode instead of reading it, so
 * the document acts as the write target. setCenManEmWorkOrderMeasures stores the measures in that
 * structure, and validateMandatoryFields checks the required fields through the arranger kept by
 * the structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWorkOrderMeasureDataInsertResult over a DOM document.
 *
 * @see ICenManEmWorkOrderMeasureDataInsertResult
 */
public class CenManEmWorkOrderMeasureDataInsertResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWorkOrderMeasureDataInsertResult
{
	private ICenManEmWorkOrderMeasureDataInsertResult.__CenManEmWorkOrderMeasureDataInsert__ mainObject;

	public CenManEmWorkOrderMeasureDataInsertResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWorkOrderMeasureDataInsertResultDOMImpl(Document targetDocument)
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

	/**
	 * Both constructors and setDocument end here, so after setDocument the measures must be set
	 * again on the new structure.
	 */
	private void initialize()
	{
		mainObject = new ICenManEmWorkOrderMeasureDataInsertResult.__CenManEmWorkOrderMeasureDataInsert__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManEmWorkOrderMeasures(CenManEmWorkOrderMeasures CenMan_em_work_order_measures) throws InvalidResult
	{
		mainObject.setCenManEmWorkOrderMeasures(CenMan_em_work_order_measures);
	}

}
