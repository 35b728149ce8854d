/*
 * Wraps an incoming XML request document for the unconsolidate-analysis operation and exposes its
 * Global block. Both the constructor and setDocument call initialize. initialize builds a new
 * mainObject and fills it from the document's root element through a StructureArrangerDOMImpl.
 * Replacing the document therefore discards whatever was parsed from the previous one.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabUnconsolidateAnalysisRequestDOMImpl extends RequestDOMImp implements ICenLabUnconsolidateAnalysisRequest
{
	private ICenLabUnconsolidateAnalysisRequest.__CenLabUnconsolidateAnalysis__ mainObject;

	public CenLabUnconsolidateAnalysisRequestDOMImpl(Document doc)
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
		mainObject=new ICenLabUnconsolidateAnalysisRequest.__CenLabUnconsolidateAnalysis__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * The cast relies on readArranger returning the StructureArrangerDOMImpl that initialize
	 * installed. Any other arranger type would fail here with ClassCastException.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenLabUnconsolidateAnalysisRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

}
