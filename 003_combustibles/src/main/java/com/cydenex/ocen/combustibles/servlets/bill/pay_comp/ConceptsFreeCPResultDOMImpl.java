/*
 * Builds the result for the same structure type as ConceptsFreeCPRequestDOMImpl, carrying one
 * nested list that setComprPagoList stores in the structure. The structure is bound through a
 * target-side arranger whose source node is the document's root element. Both constructors and
 * setDocument go through initialize, so a document change discards a list set before it.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ConceptsFreeCPResultDOMImpl extends ResultDOMImpl implements IConceptsFreeCPResult 
{

	/**
	 * No document is passed, so initialize depends on the base no-argument constructor having
	 * provided one with a root element.
	 */
	public ConceptsFreeCPResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public ConceptsFreeCPResultDOMImpl(Document document) throws InvalidResult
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
		mainObject = new __ConceptsFreeCP__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false /* not source */, true /* target */);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}

	private __ConceptsFreeCP__ mainObject;

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/*  Result compr_pago_list  */
	public void setComprPagoList(com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IConceptsFreeCPResult.ComprPagoList comprPagoList) throws InvalidResult {
		mainObject.setComprPagoList(comprPagoList);
	}

}
