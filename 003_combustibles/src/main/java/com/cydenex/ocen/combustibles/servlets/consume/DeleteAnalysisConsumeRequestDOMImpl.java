/*
 * Reads a delete-analysis-consume request. Each constructor or setDocument call creates a
 * __DeleteAnalysisConsume__ structure, registers a StructureArrangerDOMImpl on it and fills it
 * from the document's root element. getQualitySamplesList then returns the list read from that
 * document.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementaci&oacute;n del peticionario
 */
public class DeleteAnalysisConsumeRequestDOMImpl 
extends RequestDOMImp 
implements IDeleteAnalysisConsumeRequest 
{

	private __DeleteAnalysisConsume__ mainObject;

	public DeleteAnalysisConsumeRequestDOMImpl(Document doc) 
	{
		super(doc);
		initialize();
	}
	
	@Override
	public final void setDocument(Document doc) 
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize() 
	{
		mainObject = new __DeleteAnalysisConsume__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// A value in the wrong format surfaces as an unchecked RuntimeException carrying only
			// the message. It is thrown from the constructor or setDocument, not from the getters.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) 
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}



	@Override
	public QualitySamplesList getQualitySamplesList() throws InvalidRequest 
	{
		return mainObject.getQualitySamplesList();
	}
}
