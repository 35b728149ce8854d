/*
 * Builds the XML result document for the analyzer-state update operation. initialize attaches a
 * new mainObject to the document's root element through a StructureArrangerDOMImpl. setListError
 * and setResult store their values in that object, and validateMandatoryFields checks the
 * top-level structure. A later setDocument replaces mainObject, so earlier set values are not
 * carried onto the new document.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabUpdateStateResultAnalyzerResultDOMImpl extends ResultDOMImpl implements ICenLabUpdateStateResultAnalyzerResult
{
	private ICenLabUpdateStateResultAnalyzerResult.__CenLabUpdateStateResultAnalyzer__ mainObject;

	/**
	 * initialize needs getDocument() to return a document right after the superclass no-argument
	 * constructor. Otherwise getDocumentElement throws NullPointerException.
	 */
	public CenLabUpdateStateResultAnalyzerResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenLabUpdateStateResultAnalyzerResultDOMImpl(Document doc) throws InvalidResult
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
		mainObject=new ICenLabUpdateStateResultAnalyzerResult.__CenLabUpdateStateResultAnalyzer__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setListError(ICenLabUpdateStateResultAnalyzerResult.ListError listError) throws InvalidResult
	{
		mainObject.setListError(listError);
	}

	public void setResult(Long result) throws InvalidResult
	{
		mainObject.setResult(result);
	}

}
