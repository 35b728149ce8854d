/*
 * Builds a work-order alarm-days insert result over a DOM document by passing its single setter to
 * a generated structure object whose arranger is bound to the root element. Both constructors and
 * setDocument end with initialize, so the structure object matches the current document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWorkOrderAlarmDaysInsertResult over a DOM document.
 *
 * @see ICenManEmWorkOrderAlarmDaysInsertResult
 */
public class CenManEmWorkOrderAlarmDaysInsertResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmWorkOrderAlarmDaysInsertResult
{
	private ICenManEmWorkOrderAlarmDaysInsertResult.__CenManEmWorkOrderAlarmDaysInsert__ mainObject;

	/**
	 * initialize reads getDocument() right after super(), so the superclass must have a document
	 * in place by then.
	 */
	public CenManEmWorkOrderAlarmDaysInsertResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmWorkOrderAlarmDaysInsertResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmWorkOrderAlarmDaysInsertResult.__CenManEmWorkOrderAlarmDaysInsert__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Call this again after any setDocument, which replaces the structure object that held the
	 * value.
	 */
	public void setCenManEmWorkOrderAlarmDays(CenManEmWorkOrderAlarmDays CenMan_em_work_order_alarm_days) throws isf.servlets.InvalidResult
	{
		mainObject.setCenManEmWorkOrderAlarmDays(CenMan_em_work_order_alarm_days);
	}

}
