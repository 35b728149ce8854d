/*
 * Produces the result for the structure type read by CenCmbGenerateCompPenPtesBillRequestDOMImpl,
 * binding it with a target-side arranger aimed at the document's root element. setCount stores the
 * single result value in that structure. setDocument rebuilds the structure, which drops any count
 * set earlier.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbGenerateCompPenPtesBillResultDOMImpl extends ResultDOMImpl implements ICenCmbGenerateCompPenPtesBillResult 
{

	public CenCmbGenerateCompPenPtesBillResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbGenerateCompPenPtesBillResultDOMImpl(Document document) throws InvalidResult
	{
		super(document);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		this.initialize();
	}

	private void initialize()
	{
		mainObject = new __CenCmbGenerateCompPenPtesBill__();
		// The source and target flags are the reverse of the request class, and setSourceNode
		// takes the place of fillFromNode, so no values are read from the document.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false /* not source */, true /* target */);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}

	private __CenCmbGenerateCompPenPtesBill__ mainObject;

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/*  Result count  */
	public void setCount(java.lang.Long Count) throws InvalidResult {
		mainObject.setCount(Count);
	}

}
