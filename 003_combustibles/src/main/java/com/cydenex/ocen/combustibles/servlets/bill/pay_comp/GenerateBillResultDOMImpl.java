/*
 * Builds the result for the structure type that GenerateBillRequestDOMImpl reads, holding a single
 * Long that setNPrefactura stores. initialize binds a target-side arranger to a new structure and
 * points it at the document's root element instead of filling from it. It runs in both
 * constructors and again on setDocument, which discards any value set before.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateBillResultDOMImpl extends ResultDOMImpl implements IGenerateBillResult 
{

	public GenerateBillResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public GenerateBillResultDOMImpl(Document document) throws InvalidResult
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
		mainObject = new __GenerateBill__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false /* not source */, true /* target */);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}

	private __GenerateBill__ mainObject;

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/*  Result n_prefactura  */
	public void setNPrefactura(java.lang.Long n_prefactura) throws InvalidResult {
		mainObject.setNPrefactura(n_prefactura);
	}

}
