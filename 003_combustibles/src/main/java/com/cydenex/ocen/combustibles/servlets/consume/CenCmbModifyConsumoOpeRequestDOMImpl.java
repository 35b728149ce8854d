/*
 * Reads an incoming request document into a nested structure and exposes the consume entries it
 * holds, by count and by position. Whenever a document is set, initialize builds a fresh
 * structure, registers a StructureArrangerDOMImpl on it and fills it from the root element. The
 * getters then read that structure, and validateMandatoryFields checks it through the same
 * arranger.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbModifyConsumoOpeRequestDOMImpl extends RequestDOMImp implements ICenCmbModifyConsumoOpeRequest
{
	/**
	 * Replaced on every document change, so it always mirrors the current document's root element.
	 */
	private ICenCmbModifyConsumoOpeRequest.__CenCmbModifyConsumoOpe__ mainObject;
	
	public CenCmbModifyConsumoOpeRequestDOMImpl (Document document)
	{
		super (document);
		initialize ();
	}
	
	
	public final void setDocument (Document oDocument)
	{
		super.setDocument (oDocument);
		// Re-reading here stops the getters from returning entries from the previous document.
		initialize ();
	}
	
	
	private void initialize ()
	{
		mainObject = new ICenCmbModifyConsumoOpeRequest.__CenCmbModifyConsumoOpe__();
		try
		{
			StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(oArrangerDOMImpl);
			// Reading starts at the root element, so the whole document is mapped into mainObject.
			oArrangerDOMImpl.fillFromNode(this.getDocument().getDocumentElement());
			return;
		}
		catch (InvalidValueFormatException op_exc)
		{
			// Only the message is kept; the original exception is not attached as the cause.
			throw new RuntimeException(op_exc.getMessage());
		}
	}
	
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
public int getConsumeCount () throws InvalidRequest{return mainObject.getConsumeCount();}
public ICenCmbModifyConsumoOpeRequest.Consume getConsume (int index) throws InvalidRequest{return mainObject.getConsume(index);}
}
