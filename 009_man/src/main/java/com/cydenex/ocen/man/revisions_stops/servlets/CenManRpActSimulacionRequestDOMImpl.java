/*
 * Wraps an incoming DOM request so its header can be read as a typed object. Each time a document
 * is attached, initialize builds a new holder, binds an arranger to it and fills it from the root
 * element. validateMandatoryFields reads that same arranger back from the holder, so it relies on
 * initialize having run first.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpActSimulacionRequestDOMImpl extends RequestDOMImp implements ICenManRpActSimulacionRequest {

	private ICenManRpActSimulacionRequest.__CenManRpActSimulacion__ mainObject;
	
	public CenManRpActSimulacionRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	@Override
	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpActSimulacionRequest.__CenManRpActSimulacion__();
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


	public ICenManRpActSimulacionRequest.Header getHeader () throws InvalidRequest {
		return mainObject.getHeader();
	}

}
