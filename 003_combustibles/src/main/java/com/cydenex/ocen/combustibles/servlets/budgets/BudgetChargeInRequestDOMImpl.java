/*
 * Wraps an incoming XML document as a charge-in budget request whose content is one Data section,
 * returned by getData. The constructor and setDocument both rebuild the structure and refill it
 * from the document's root element. A replaced document therefore never leaves values from the
 * previous one.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BudgetChargeInRequestDOMImpl extends RequestDOMImp implements IBudgetChargeInRequest {
	private __BudgetChargeIn__ mainObject;
	
	public BudgetChargeInRequestDOMImpl (Document document) {
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __BudgetChargeIn__();
		
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The cast holds because initialize replaces the structure's arranger with a
	 * StructureArrangerDOMImpl before any call here.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public Data getData() throws InvalidRequest {
		return mainObject.getData();
	}
}
