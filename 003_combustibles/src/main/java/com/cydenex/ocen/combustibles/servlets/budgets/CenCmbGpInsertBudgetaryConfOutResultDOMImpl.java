/*
 * Builds the response for the insert budgetary conf call. initialize creates a
 * __CenCmbGpInsertBudgetaryConfOut__ structure and binds a plain StructureArrangerDOMImpl to the
 * document root through setSourceNode. setBudgetaryId and setOptimistLock then write into that
 * structure, and validateMandatoryFields checks it. Calling setDocument replaces the structure, so
 * any setter calls must come after it.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbGpInsertBudgetaryConfOutResultDOMImpl extends ResultDOMImpl implements ICenCmbGpInsertBudgetaryConfOutResult {

	private __CenCmbGpInsertBudgetaryConfOut__ mainObject;

	/**
	 * initialize reads getDocument, so the superclass default constructor must already provide a
	 * document.
	 */
	public CenCmbGpInsertBudgetaryConfOutResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbGpInsertBudgetaryConfOutResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbGpInsertBudgetaryConfOut__();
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
