/*
 * Parses an incoming existences-report request into a __ReportExistences__ holder and exposes a
 * central list, a company code, a report date, a ratio type and a consumption value. The
 * constructor and setDocument call initialize, which registers a StructureArrangerDOMImpl with a
 * new holder and fills it from the root element. All getters and validateMandatoryFields then read
 * from the holder only.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ReportExistencesRequestDOMImpl extends RequestDOMImp implements IReportExistencesRequest {

	/**
	 * Replaced by each initialize call, so it holds only what was read from the current document.
	 */
	private __ReportExistences__ mainObject;

	public ReportExistencesRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __ReportExistences__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// All five fields are read here in one pass, so a badly formatted value, such as an
			// unreadable date, is reported when the object is built or its document replaced.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Neither the constructor nor setDocument declares a checked exception, so the format
			// error is rethrown unchecked with only its message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Works on values already parsed in initialize, so it can report missing mandatory fields
	 * without reading the DOM again.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public CentralList getCentralList() throws InvalidRequest {
		return mainObject.getCentralList();
	}

	public java.lang.Long getCodEmpresa() throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}

	public java.util.Date getFecInforme() throws InvalidRequest {
		return mainObject.getFecInforme();
	}

	public java.lang.String getTipoRatio() throws InvalidRequest {
		return mainObject.getTipoRatio();
	}

	public java.lang.Long getConsumoReal() throws InvalidRequest {
		return mainObject.getConsumoReal();
	}

}
