/*
 * Builds an outgoing budget result carrying id_presupuesto and optimist_lock as Long values, set
 * through two setters. initialize creates the structure, installs a DOM arranger with the
 * result-side flags and binds it to the document root. It runs in both constructors and again in
 * setDocument.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BudgetOutResultDOMImpl extends ResultDOMImpl implements IBudgetOutResult {
	private __BudgetOut__ mainObject;
	
	public BudgetOutResultDOMImpl () throws InvalidResult {
		super();
		initialize();
	}
	
	public BudgetOutResultDOMImpl (Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		
		initialize();
	}
	
	private void initialize() {
		mainObject = new __BudgetOut__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// setSourceNode throws no checked exception, unlike fillFromNode, so this initialize needs
		// no try block.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setIdPresupuesto(Long id_presupuesto) throws InvalidResult {
		mainObject.setIdPresupuesto(id_presupuesto);
	}
	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
		mainObject.setOptimistLock(optimist_lock);
	}
}
