/*
 * Builds the XML result document for the unconsolidate-analysis operation. initialize creates an
 * empty mainObject and binds a StructureArrangerDOMImpl to it. It then points that arranger at the
 * root element through setSourceNode instead of reading from it. setGlobal writes into mainObject.
 * Because setDocument rebuilds mainObject, values set before a document swap do not carry over.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabUnconsolidateAnalysisResultDOMImpl extends ResultDOMImpl implements ICenLabUnconsolidateAnalysisResult
{
	private ICenLabUnconsolidateAnalysisResult.__CenLabUnconsolidateAnalysis__ mainObject;

	/**
	 * initialize runs at once and calls getDocumentElement on getDocument(). The superclass
	 * no-argument constructor must therefore leave a document in place, or a NullPointerException
	 * follows.
	 */
	public CenLabUnconsolidateAnalysisResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenLabUnconsolidateAnalysisResultDOMImpl(Document doc) throws InvalidResult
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
		mainObject=new ICenLabUnconsolidateAnalysisResult.__CenLabUnconsolidateAnalysis__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(ICenLabUnconsolidateAnalysisResult.Global global) throws InvalidResult
	{
		mainObject.setGlobal(global);
	}

}
