/*
 * Exposes an incoming DOM request for a planning configuration insert as a typed header.
 * initialize, called from the constructor and from setDocument, replaces the holder, binds an
 * arranger with the request-side flags and fills it from the root element. A document swap
 * therefore discards the previous header. validateMandatoryFields checks the structure through the
 * arranger stored on the holder.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpConfigurationPlanningInsertRequestDOMImpl extends RequestDOMImp implements ICenManRpConfigurationPlanningInsertRequest {

	private ICenManRpConfigurationPlanningInsertRequest.__CenManRpConfigurationPlanningInsert__ mainObject;
	
	public CenManRpConfigurationPlanningInsertRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	@Override
	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpConfigurationPlanningInsertRequest.__CenManRpConfigurationPlanningInsert__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}


	public ICenManRpConfigurationPlanningInsertRequest.Header getHeader () throws InvalidRequest {
		return mainObject.getHeader();
	}

}
