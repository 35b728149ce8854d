/*
 * Gives a typed view of an incoming modify budgetary conf request. initialize creates a
 * __CenCmbGpModifyBudgetaryConfIn__ structure, attaches a plain StructureArrangerDOMImpl and fills
 * it from the document root. getData reads from that structure. The constructor and setDocument
 * both rebuild it, so it always matches the current document.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbGpModifyBudgetaryConfInRequestDOMImpl extends RequestDOMImp implements ICenCmbGpModifyBudgetaryConfInRequest {

	private __CenCmbGpModifyBudgetaryConfIn__ mainObject;

	public CenCmbGpModifyBudgetaryConfInRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbGpModifyBudgetaryConfIn__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// The format exception is turned into an unchecked one carrying only its message, so
			// callers see no checked error here.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public Data getData() throws InvalidRequest {
		return mainObject.getData();
	}

}
