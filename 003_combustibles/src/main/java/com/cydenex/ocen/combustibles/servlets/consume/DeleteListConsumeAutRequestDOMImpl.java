/*
 * Reads a DeleteListConsumeAut request. A new __DeleteListConsumeAut__ structure is given a
 * StructureArrangerDOMImpl and filled from the document's root element whenever the document is
 * set. getIdConsumo and getOlConsumo hand back the values read, as primitive longs.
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
public class DeleteListConsumeAutRequestDOMImpl 
extends RequestDOMImp 
implements IDeleteListConsumeAutRequest 
{

	private __DeleteListConsumeAut__ mainObject;

	public DeleteListConsumeAutRequestDOMImpl(Document doc) 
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
		mainObject = new __DeleteListConsumeAut__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Because setDocument calls initialize again, the structure always reflects the latest
			// document. A format error there becomes an unchecked RuntimeException with only the
			// message.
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
	public long getIdConsumo() throws InvalidRequest 
	{
		return mainObject.getIdConsumo();
	}

	@Override
	public long getOlConsumo() throws InvalidRequest 
	{
		return mainObject.getOlConsumo();
	}
}
