/*
 * Builds the reply carrying a template id onto a DOM Document. initialize creates the structure,
 * binds a DOM arranger and points it at the root element through setSourceNode rather than filling
 * from it. setIdPlantilla then writes through the structure.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GetPricesIdExcelTemplateResultDOMImpl extends ResultDOMImpl implements
		IGetPricesIdExcelTemplateResult {


	private IGetPricesIdExcelTemplateResult.__GetPricesIdExcelTemplate__ mainObject;

	/**
	 * Calls initialize without passing a document, so the superclass must already supply one whose
	 * root element can be read.
	 */
	public GetPricesIdExcelTemplateResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public GetPricesIdExcelTemplateResultDOMImpl(Document doc)
			throws InvalidResult {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * Unlike the request side, nothing here can throw InvalidValueFormatException, so there is no
	 * catch.
	 */
	private void initialize() {
		mainObject = new IGetPricesIdExcelTemplateResult.__GetPricesIdExcelTemplate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
				mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdPlantilla(Long id_plantilla) throws InvalidResult {
		mainObject.setIdPlantilla(id_plantilla);
	}
}
