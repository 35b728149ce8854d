/*
 * Wraps a request DOM Document so callers can read a contract id, a warehouse code and a date
 * through the IGetPricesIdExcelTemplateRequest getters. Construction and setDocument both run
 * initialize, which builds a fresh structure, binds a DOM arranger to it and hands it the root
 * element; every getter then reads that structure.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class GetPricesIdExcelTemplateRequestDOMImpl extends RequestDOMImp implements
		IGetPricesIdExcelTemplateRequest {

	private IGetPricesIdExcelTemplateRequest.__GetPricesIdExcelTemplate__ mainObject;

	public GetPricesIdExcelTemplateRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Re-runs initialize so the getters read the new document instead of the structure built from
	 * the previous one.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new IGetPricesIdExcelTemplateRequest.__GetPricesIdExcelTemplate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ivfe) {
			// The checked format error is rethrown unchecked, keeping only its message, so neither
			// the constructor nor setDocument has to declare it.
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	/**
	 * The cast relies on initialize having given the structure a StructureArrangerDOMImpl after
	 * its own constructor set a StructureArrangerNudeImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public Long getNContratosComb() throws InvalidRequest {
		return mainObject.getNContratosComb();
	}

	public Long getCodAlmacen() throws InvalidRequest {
		return mainObject.getCodAlmacen();
	}

	public Date getFecha() throws InvalidRequest {
		return mainObject.getFecha();
	}

}
