/*
 * Wraps an incoming DOM request document for the change-supply-unit operation and exposes its
 * values through typed getters. The constructor and setDocument both run initialize, which builds
 * a fresh mainObject, attaches a StructureArrangerDOMImpl to it and fills it from the document's
 * root element. Every getter returns what mainObject holds. validateMandatoryFields reuses the
 * same arranger, so it depends on initialize having run first.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ChangeSupplyUnitRequestDOMImpl extends RequestDOMImp implements IChangeSupplyUnitRequest {
	private IChangeSupplyUnitRequest.__ChangeSupplyUnit__ mainObject;
	
	public ChangeSupplyUnitRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	/**
	 * This method is final and re-runs initialize, so each new document replaces mainObject and no
	 * getter returns a value from an earlier document.
	 */
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IChangeSupplyUnitRequest.__ChangeSupplyUnit__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			// writeArranger comes first so that validateMandatoryFields can later fetch this same
			// arranger through readArranger.
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// Rethrown unchecked with only the message, so neither the constructor nor setDocument
			// has to declare a checked exception.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public ListSupplyUnit getListSupplyUnit() throws InvalidRequest {
		return mainObject.getListSupplyUnit();
	}
	@Override
	public Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}
	@Override
	public Date getDateFrom() throws InvalidRequest {
		return mainObject.getDateFrom();
	}
	@Override
	public Date getDateTo() throws InvalidRequest {
		return mainObject.getDateTo();
	}
	@Override
	public Long getUpdateNomination() throws InvalidRequest {
		return mainObject.getUpdateNomination();
	}
}
