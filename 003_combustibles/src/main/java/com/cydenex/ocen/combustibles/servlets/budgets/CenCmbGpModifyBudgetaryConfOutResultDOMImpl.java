/*
 * Builds the response for the modify budgetary conf call. initialize creates a
 * __CenCmbGpModifyBudgetaryConfOut__ structure and binds a plain StructureArrangerDOMImpl to the
 * document root with setSourceNode, without parsing it. The budgetary id and optimistic lock
 * setters write into that structure. setDocument starts over with a new, empty structure.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbGpModifyBudgetaryConfOutResultDOMImpl extends ResultDOMImpl implements ICenCmbGpModifyBudgetaryConfOutResult {

	private __CenCmbGpModifyBudgetaryConfOut__ mainObject;

	/**
	 * No document is passed, so this relies on the superclass default constructor for the document
	 * that initialize binds to.
	 */
	public CenCmbGpModifyBudgetaryConfOutResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbGpModifyBudgetaryConfOutResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbGpModifyBudgetaryConfOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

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
