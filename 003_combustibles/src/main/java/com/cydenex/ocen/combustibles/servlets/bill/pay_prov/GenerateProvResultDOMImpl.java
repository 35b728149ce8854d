/*
 * Builds the result of a generate request: initialize wraps a fresh __GenerateProv__ structure in
 * a DOM arranger and gives it the document's root element as its source node, and setNProvision
 * writes the new record's number through that structure. Unlike the request classes, the arranger
 * is given a source node instead of being filled from one, and setDocument rebuilds the structure
 * for each new document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prov;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateProvResultDOMImpl extends ResultDOMImpl implements IGenerateProvResult
{
	public GenerateProvResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}
	public GenerateProvResultDOMImpl(Document document) throws InvalidResult
	{
		super(document);
		initialize();
	}
	@Override
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}
	private void initialize()
	{
		mainObject = new __GenerateProv__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
		}
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
			((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
		}
		public void setNProvision(Long n_provision) throws InvalidResult {
			mainObject.setNProvision( n_provision); 	}
		private IGenerateProvResult.__GenerateProv__ mainObject;
	}
