/*
 * Request implementation over a DOM document. On construction and on every setDocument it builds a
 * fresh __MonthlyValuation__, attaches a StructureArrangerDOMImpl and fills it from the document's
 * root element. getGlobal then delegates to that freshly filled structure.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class MonthlyValuationRequestDOMImpl extends RequestDOMImp implements IMonthlyValuationRequest {
	private __MonthlyValuation__ mainObject;

	public MonthlyValuationRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	@Override
	public final void setDocument(Document doc) {
		// Being final, this override cannot be bypassed, so replacing the document always rebuilds
		// mainObject from the new one.
		super.setDocument(doc);
		initialize();
	}
	private void initialize() {
		mainObject = new IMonthlyValuationRequest.__MonthlyValuation__();
		// An InvalidValueFormatException raised while filling is rethrown as an unchecked
		// RuntimeException that keeps only its message.
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Filling starts at the root element, so the whole document is mapped onto mainObject.
			arranger.fillFromNode(this.getDocument().getDocumentElement()/*node to be filled from is the top-most node*/);
		}
		catch(InvalidValueFormatException ex) {
			//Never must reach this
			throw new RuntimeException(ex.getMessage());
		}
	}
	/**
	 * The cast holds because initialize always installs a StructureArrangerDOMImpl before this can
	 * be called.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	
	//Functional methods
	//-----------------------------------------------------------	
	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}
}
