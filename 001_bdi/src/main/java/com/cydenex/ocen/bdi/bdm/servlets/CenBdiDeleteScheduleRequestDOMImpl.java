/*
 * Parses a delete-schedule request document that can hold several ScheduleDelete entries:
 * initialize builds a __CenBdiDeleteSchedule__ and fills it from the document root through a
 * StructureArrangerDOMImpl, and it runs again on every setDocument. Callers read
 * getScheduleDeleteCount and then fetch entries by index, both delegated to the filled object.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDeleteScheduleRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteScheduleRequest {

	private __CenBdiDeleteSchedule__ mainObject;

	public CenBdiDeleteScheduleRequestDOMImpl(Document data) {
		super(data);
		initialize();
	}

	@Override
	public final void setDocument(Document data) {
		// Setting the base document before initialize is what lets the rebuilt object read the new
		// root element.
		super.setDocument(data);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiDeleteSchedule__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		
	
	}
	

	@Override
	public int getScheduleDeleteCount() throws InvalidRequest {

		return mainObject.getScheduleDeleteCount();
	}
	

	/**
	 * Index checking is left entirely to __CenBdiDeleteSchedule__; nothing here compares the index
	 * with getScheduleDeleteCount.
	 */
	@Override
	public ScheduleDelete getScheduleDelete(int index) throws InvalidRequest {

		return mainObject.getScheduleDelete(index);
	}
}
