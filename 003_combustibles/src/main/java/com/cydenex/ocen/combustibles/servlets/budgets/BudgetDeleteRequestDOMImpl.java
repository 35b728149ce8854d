/*
 * Wraps an incoming XML document as a budget delete request exposing the budget id and an
 * optimist_lock value, both as Long. The constructor and setDocument both rebuild the structure
 * and refill it from the root element. Format errors surface as unchecked exceptions.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BudgetDeleteRequestDOMImpl extends RequestDOMImp implements IBudgetDeleteRequest {
	private __BudgetDelete__ mainObject;
	
	public BudgetDeleteRequestDOMImpl (Document document) {
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		// A new structure on each call means nothing from an earlier document survives a
		// setDocument.
		mainObject = new __BudgetDelete__();
		
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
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
