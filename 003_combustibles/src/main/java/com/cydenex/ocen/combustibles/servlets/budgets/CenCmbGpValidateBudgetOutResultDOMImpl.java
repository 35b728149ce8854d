/*
 * Builds the response for the validate budget call. initialize creates a
 * __CenCmbGpValidateBudgetOut__ structure and binds a StructureArrangerDOMImpl3 to the document
 * root through setSourceNode. The budgetary id and optimistic lock are then written through the
 * two setters. setDocument rebuilds the structure, so earlier setter calls are not carried over.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenCmbGpValidateBudgetOutResultDOMImpl extends ResultDOMImpl implements ICenCmbGpValidateBudgetOutResult {

	private __CenCmbGpValidateBudgetOut__ mainObject;

	/**
	 * Relies on the superclass default constructor to supply the document that initialize binds.
	 */
	public CenCmbGpValidateBudgetOutResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbGpValidateBudgetOutResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbGpValidateBudgetOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize stored a StructureArrangerDOMImpl3, a subclass of
	 * StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setBudgetaryId(Long budgetary_id) throws InvalidResult {
		mainObject.setBudgetaryId(budgetary_id);
	}

	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
		mainObject.setOptimistLock(optimist_lock);
	}

}
