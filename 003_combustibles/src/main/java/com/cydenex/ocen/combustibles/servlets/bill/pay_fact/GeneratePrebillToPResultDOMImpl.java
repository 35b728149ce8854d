/*
 * Builds the result document for prebill generation, whose only value is set through
 * setNPrefactura. initialize creates the structure, registers a DOM arranger with the result flags
 * and binds it to the document root with setSourceNode. Values are not read from the document
 * here. setDocument rebuilds everything so that later writes target the new document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GeneratePrebillToPResultDOMImpl extends ResultDOMImpl implements IGeneratePrebillToPResult
{
	private IGeneratePrebillToPResult.__GeneratePrebillToP__ mainObject;

	/**
	 * initialize dereferences getDocument(), so the superclass no-argument constructor must
	 * already have provided a document.
	 */
	public GeneratePrebillToPResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public GeneratePrebillToPResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new IGeneratePrebillToPResult.__GeneratePrebillToP__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		// The cast holds because of the StructureArrangerDOMImpl registered in initialize.
		StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl)mainObject.readArranger();
		arr.validateTopMostStruct();
	}

	public void setNPrefactura(Long n_prefactura) throws InvalidResult 
	{
		mainObject.setNPrefactura(n_prefactura);
	}

}
