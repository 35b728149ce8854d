/*
 * Builds a segment parameter insert result on a DOM document. initialize creates an empty data
 * object and gives its StructureArrangerDOMImpl the document's root element without reading from
 * it. setParametrizacion stores the value through that data object, and validateMandatoryFields
 * checks the mandatory fields through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInsertParamSegmentEbsOutResult over a DOM document.
 *
 * @see ICenManInsertParamSegmentEbsOutResult
 */
public class CenManInsertParamSegmentEbsOutResultDOMImpl
	extends ResultDOMImpl
	implements ICenManInsertParamSegmentEbsOutResult
{
	/**
	 * Holds the values written for this result and is replaced on every initialize.
	 */
	private ICenManInsertParamSegmentEbsOutResult.__CenManInsertParamSegmentEbsOut__ mainObject;

	public CenManInsertParamSegmentEbsOutResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManInsertParamSegmentEbsOutResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Resets the result: initialize replaces the data object, so a Parametrizacion set before the
	 * switch must be set again.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManInsertParamSegmentEbsOutResult.__CenManInsertParamSegmentEbsOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setParametrizacion(Parametrizacion Parametrizacion) throws isf.servlets.InvalidResult
	{
		mainObject.setParametrizacion(Parametrizacion);
	}

}
