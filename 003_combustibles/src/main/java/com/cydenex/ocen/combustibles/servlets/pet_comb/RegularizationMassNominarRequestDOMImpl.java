/*
 * Parses an incoming mass-nomination regularisation request into a __RegularizationMassNominar__
 * holder and exposes its nomination list and three Long fields. The constructor and setDocument
 * both call initialize, which attaches a StructureArrangerDOMImpl to a fresh holder and fills it
 * from the root element. Every getter and validateMandatoryFields then reads from that holder.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RegularizationMassNominarRequestDOMImpl extends RequestDOMImp implements IRegularizationMassNominarRequest {

	/**
	 * Recreated by each call to initialize, so it always matches the current document and never
	 * keeps values from a previous one.
	 */
	private __RegularizationMassNominar__ mainObject;

	public RegularizationMassNominarRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __RegularizationMassNominar__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// The whole request is read here, so format errors show up when the object is built or
			// its document is replaced, not inside the getters.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// The checked exception is turned into an unchecked one because neither caller of
			// initialize declares it, and only its message is kept.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Checks values that were already read in initialize, so a missing mandatory field is found
	 * here rather than during parsing.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ListNomination getListNomination() throws InvalidRequest {
		return mainObject.getListNomination();
	}

	public Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}

	public Long getNUnidadSuminAgrup() throws InvalidRequest {
		return mainObject.getNUnidadSuminAgrup();
	}

	public Long getCodEmpresa() throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}

}
