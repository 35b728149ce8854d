/*
 * Builds the result of an annulment as a DOM document. A generated structure object is bound to a
 * target-side arranger whose source node is the document's root element, and setAnulado writes
 * into that structure. Nothing is read from the document here, and because initialize runs again
 * on setDocument, a value set before a document change is lost.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AnnulRegPrizeComprBillResultDOMImpl extends ResultDOMImpl implements IAnnulRegPrizeComprBillResult 
{

	/**
	 * Calls initialize right after the implicit no-argument base constructor, so that constructor
	 * must leave getDocument() returning a document with a root element.
	 */
	public AnnulRegPrizeComprBillResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public AnnulRegPrizeComprBillResultDOMImpl(Document document) throws InvalidResult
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
		mainObject = new __AnnulRegPrizeComprBill__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false /* not source */, true /* target */);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}

	private __AnnulRegPrizeComprBill__ mainObject;

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/*  Result anulado  */
	public void setAnulado(int anulado) throws InvalidResult {
		mainObject.setAnulado(anulado);
	}

}
