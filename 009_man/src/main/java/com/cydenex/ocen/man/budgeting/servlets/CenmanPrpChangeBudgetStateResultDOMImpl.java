/*
 * Builds the result of a ChangeBudgetState call. initialize creates a new structure object and
 * ties it, through a StructureArrangerDOMImpl, to the document's root element. The four setters
 * for IdPresup, CodState, DesState and OptimistLock pass their values to it. A document given to
 * setDocument gets a new structure.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpChangeBudgetStateResult over a DOM document.
 *
 * @see ICenmanPrpChangeBudgetStateResult
 */
public class CenmanPrpChangeBudgetStateResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanPrpChangeBudgetStateResult
{
	private ICenmanPrpChangeBudgetStateResult.__CenmanPrpChangeBudgetState__ mainObject;

	public CenmanPrpChangeBudgetStateResultDOMImpl()
	throws InvalidResult
	{
		// The document left by this superclass constructor must already have a root element, since
		// initialize reads it next.
		super();
		initialize();
	}

	public CenmanPrpChangeBudgetStateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanPrpChangeBudgetStateResult.__CenmanPrpChangeBudgetState__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl through
	 * writeArranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdPresup(Long id_presup) throws InvalidResult
	{
		mainObject.setIdPresup(id_presup);
	}

	public void setCodState(String cod_state) throws InvalidResult
	{
		mainObject.setCodState(cod_state);
	}

	public void setDesState(String des_state) throws InvalidResult
	{
		mainObject.setDesState(des_state);
	}

	/**
	 * The value reaches the structure exactly as given, null included.
	 */
	public void setOptimistLock(Long optimist_lock) throws InvalidResult
	{
		mainObject.setOptimistLock(optimist_lock);
	}

}
