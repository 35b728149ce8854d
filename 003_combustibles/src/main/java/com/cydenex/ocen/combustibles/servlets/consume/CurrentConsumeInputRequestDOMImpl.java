/*
 * Reads a current-consume request from an incoming XML document. On construction and on every
 * setDocument call, a new __CurrentConsumeInput__ structure gets a StructureArrangerDOMImpl and is
 * filled from the document's root element. getCodCentral and getFechaCorte then return what was
 * read.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Implementaci&oacute;n del peticionario
 */
public class CurrentConsumeInputRequestDOMImpl extends RequestDOMImp implements ICurrentConsumeInputRequest 
{
	private __CurrentConsumeInput__ mainObject;

	public CurrentConsumeInputRequestDOMImpl(Document doc) 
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
		// initialize reads getDocument(), so it runs only after the superclass has received the
		// document.
		mainObject = new __CurrentConsumeInput__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			// A badly formatted value makes the constructor or setDocument fail with an unchecked
			// RuntimeException that keeps only the original message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() 
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public Long getCodCentral() throws InvalidRequest 
	{
		return mainObject.getCodCentral();
	}

	@Override
	public Date getFechaCorte() throws InvalidRequest 
	{
		return mainObject.getFechaCorte();
	}
}
