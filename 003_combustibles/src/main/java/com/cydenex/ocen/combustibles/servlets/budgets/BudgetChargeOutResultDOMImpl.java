/*
 * Builds an outgoing budget charge-out result, setting budget_id and optimist_lock through
 * setBudgetId and setOptimistLock. initialize creates a DOM arranger with the flags reversed from
 * the request classes. It binds that arranger to the document's root element instead of filling
 * from it. setDocument repeats that binding, so later setters act on the new document's structure.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BudgetChargeOutResultDOMImpl extends ResultDOMImpl implements IBudgetChargeOutResult {
	private __BudgetChargeOut__ mainObject;
	
	public BudgetChargeOutResultDOMImpl () throws InvalidResult {
		super();
		initialize();
	}
	
	public BudgetChargeOutResultDOMImpl (Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		
		// A new document discards values set before this call, because initialize replaces
		// mainObject.
		initialize();
	}
	
	private void initialize() {
		mainObject = new __BudgetChargeOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setBudgetId(Long budget_id) throws InvalidResult {
		mainObject.setBudgetId(budget_id);
	}
	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
		mainObject.setOptimistLock(optimist_lock);
	}
}
