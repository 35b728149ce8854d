/*
 * Wraps an incoming request DOM document in a typed view for the delete budgetary conf call.
 * initialize builds a fresh __CenCmbGpDeleteBudgetaryConfIn__ structure, attaches a
 * StructureArrangerDOMImpl3 to it and fills it from the document root. getData and existsData then
 * read from that structure, and validateMandatoryFields checks it. Both the constructor and
 * setDocument run initialize, so the structure follows whichever document was set last.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenCmbGpDeleteBudgetaryConfInRequestDOMImpl extends RequestDOMImp implements ICenCmbGpDeleteBudgetaryConfInRequest {

	private __CenCmbGpDeleteBudgetaryConfIn__ mainObject;

	public CenCmbGpDeleteBudgetaryConfInRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbGpDeleteBudgetaryConfIn__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message is kept in the unchecked exception, so a badly formatted field
			// makes construction or setDocument fail outright.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The cast works because initialize stored a StructureArrangerDOMImpl3, which is a
	 * StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public Data getData() throws InvalidRequest {
		return mainObject.getData();
	}

	public boolean existsData() {
		return mainObject.existsData();
	}

}
