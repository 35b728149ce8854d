/*
 * Reads an insert request document into a structure and exposes its list through getLista.
 * initialize builds a fresh structure, registers an arranger and fills it from the root element,
 * and setDocument repeats this so the list always comes from the current document.
 * validateMandatoryFields checks the top-level structure via that arranger.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbTestCalidadInsertRequestDOMImpl extends RequestDOMImp implements ICenCmbTestCalidadInsertRequest
{
	private ICenCmbTestCalidadInsertRequest.__CenCmbTestCalidadInsert__ mainObject;
	
	public CenCmbTestCalidadInsertRequestDOMImpl (Document document)
	{
		super (document);
		initialize ();
	}
	
	
	public final void setDocument (Document oDocument)
	{
		super.setDocument (oDocument);
		// Re-parsing keeps getLista from serving the list of a replaced document.
		initialize ();
	}
	
	
	private void initialize ()
	{
		mainObject = new ICenCmbTestCalidadInsertRequest.__CenCmbTestCalidadInsert__();
		try
		{
			StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(oArrangerDOMImpl);
			oArrangerDOMImpl.fillFromNode(this.getDocument().getDocumentElement());
			return;
		}
		catch (InvalidValueFormatException op_exc)
		{
			// The cause is dropped; only the message survives in the RuntimeException.
			throw new RuntimeException(op_exc.getMessage());
		}
	}
	
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
public ICenCmbTestCalidadInsertRequest.Lista getLista () throws InvalidRequest{return mainObject.getLista();}
}
