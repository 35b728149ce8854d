/*
 * Wraps an incoming XML document as a budget state-change request exposing two Long values,
 * through getIdPresupuesto and getOptimistLock. Each time a document is given, through the
 * constructor or setDocument, initialize builds a fresh structure. It then attaches a DOM arranger
 * and fills it from the root element, so the getters reflect the latest document.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BudgetChangeStateRequestDOMImpl extends RequestDOMImp implements IBudgetChangeStateRequest {
	private __BudgetChangeState__ mainObject;
	
	public BudgetChangeStateRequestDOMImpl (Document document) {
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __BudgetChangeState__();
		
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// The checked format error is rethrown unchecked with only its message, so the
			// constructor and setDocument need not declare it; the original exception is not
			// attached as cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public Long getIdPresupuesto() throws InvalidRequest {
		return mainObject.getIdPresupuesto();
	}
	
	public Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}
}
