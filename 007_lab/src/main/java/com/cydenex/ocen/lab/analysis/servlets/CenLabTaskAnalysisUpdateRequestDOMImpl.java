/*
 * Wraps an incoming XML request document for the task-analysis update operation and exposes its
 * parsed content. Both the constructor and setDocument rebuild mainObject. Each binds a fresh
 * StructureArrangerDOMImpl to it and fills it from the document's root element, so the parsed tree
 * always matches the current document. validateMandatoryFields and getCenLabTaskAnalysis then read
 * from that tree.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabTaskAnalysisUpdateRequestDOMImpl extends RequestDOMImp implements ICenLabTaskAnalysisUpdateRequest
{
	private ICenLabTaskAnalysisUpdateRequest.__CenLabTaskAnalysisUpdate__ mainObject;

	public CenLabTaskAnalysisUpdateRequestDOMImpl(Document doc)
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
		mainObject=new ICenLabTaskAnalysisUpdateRequest.__CenLabTaskAnalysisUpdate__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e)
		{
			// Only the message of the format error is carried into the unchecked exception. The
			// original exception is not attached as its cause, so its stack trace is lost to
			// callers.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenLabTaskAnalysisUpdateRequest.CenLabTaskAnalysis getCenLabTaskAnalysis() throws InvalidRequest
	{
		return mainObject.getCenLabTaskAnalysis();
	}

}
