/*
 * Parses an incoming XML request for the filter disponibilidad operation into a
 * __CenBdiIgFilterDisponibilidad__ object. Delegating getters expose its list of elements, start
 * and end dates and granulidad. The root element is filled into mainObject on construction and
 * again on every setDocument, so the getters read from the object built for the latest document.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiIgFilterDisponibilidadRequestDOMImpl extends RequestDOMImp implements
        ICenBdiIgFilterDisponibilidadRequest {

	private __CenBdiIgFilterDisponibilidad__ mainObject;

	public CenBdiIgFilterDisponibilidadRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {

		mainObject = new __CenBdiIgFilterDisponibilidad__();
		try {
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(myArranger);
			myArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl as the arranger.
	 * Call this after construction to check the required fields of the top-level structure.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ListElements getListElements() throws InvalidRequest {
		return mainObject.getListElements();
	}

	@Override
	public Date getIniDate() throws InvalidRequest {
		return mainObject.getIniDate();
	}

	@Override
	public java.util.Date getEndDate() throws InvalidRequest {
		return mainObject.getEndDate();
	}

	@Override
	public Long getGranulidad() throws InvalidRequest {
		return mainObject.getGranulidad();
	}
}
