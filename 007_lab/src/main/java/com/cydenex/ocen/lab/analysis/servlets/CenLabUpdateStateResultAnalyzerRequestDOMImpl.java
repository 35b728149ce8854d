/*
 * Wraps an incoming XML request document for the operation that updates the state of analyzer
 * results, and exposes its Global block. The constructor and setDocument both rebuild mainObject
 * from the document's root element via a StructureArrangerDOMImpl. The getter and
 * validateMandatoryFields work on that parsed tree.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabUpdateStateResultAnalyzerRequestDOMImpl extends RequestDOMImp implements ICenLabUpdateStateResultAnalyzerRequest
{
	private ICenLabUpdateStateResultAnalyzerRequest.__CenLabUpdateStateResultAnalyzer__ mainObject;

	public CenLabUpdateStateResultAnalyzerRequestDOMImpl(Document doc)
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
		mainObject=new ICenLabUpdateStateResultAnalyzerRequest.__CenLabUpdateStateResultAnalyzer__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e)
		{
			// Format errors found while filling are rethrown unchecked with the message only, so
			// callers of the constructor see a RuntimeException rather than
			// InvalidValueFormatException.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenLabUpdateStateResultAnalyzerRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

}
