/*
 * Builds an equipment-alarm result over DOM. initialize attaches a StructureArrangerDOMImpl (flags
 * false, true) to a new structure object and binds it to the root element.
 * setCenManEmEquipmentAlarm stores the alarm through that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmEquipmentAlarmResult over a DOM document.
 *
 * @see ICenManEmEquipmentAlarmResult
 */
public class CenManEmEquipmentAlarmResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmEquipmentAlarmResult
{
	private ICenManEmEquipmentAlarmResult.__CenManEmEquipmentAlarm__ mainObject;

	/**
	 * The no-argument form depends on super() supplying a document, since initialize reads its
	 * root element at once.
	 */
	public CenManEmEquipmentAlarmResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmEquipmentAlarmResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Replaces the structure object, so an alarm set earlier is not kept in the new one.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmEquipmentAlarmResult.__CenManEmEquipmentAlarm__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManEmEquipmentAlarm(CenManEmEquipmentAlarm CenMan_em_equipment_alarm) throws InvalidResult
	{
		mainObject.setCenManEmEquipmentAlarm(CenMan_em_equipment_alarm);
	}

}
