/*
 * Builds the result document for a report store. Each document gets a fresh __CenBdiReportStore__
 * whose DOM arranger is pointed at the root element rather than filled from it, and setResultado
 * writes the outcome value through that object. Calling setDocument replaces the object, so a
 * value set before it is dropped.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReportStoreResultDOMImpl extends ResultDOMImpl implements ICenBdiReportStoreResult
{
	private __CenBdiReportStore__ mainObject;
	
	public CenBdiReportStoreResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenBdiReportStoreResultDOMImpl(Document document) throws InvalidResult
	{
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new __CenBdiReportStore__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl as the arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setResultado(Long myResultado) throws InvalidResult
	{
		mainObject.setResultado(myResultado);
	}
}
