/*
 * Turns an XML labor-unit delete request document into a typed request exposing its Header. The
 * constructor and setDocument both run initialize, which builds a new structure object, registers
 * a StructureArrangerDOMImpl on it and fills it from the root element. No session is copied into
 * the structure here. validateMandatoryFields reads the registered arranger back to check the
 * top-level structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmLaborUnitDeleteRequestDOMImpl extends RequestDOMImp implements ICenManEmLaborUnitDeleteRequest
{
	private ICenManEmLaborUnitDeleteRequest.__CenManEmLaborUnitDelete__ mainObject;
	
	public CenManEmLaborUnitDeleteRequestDOMImpl(Document doc)
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Re-initializing ties mainObject to the new document; otherwise getHeader would return
		// the old header.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmLaborUnitDeleteRequest.__CenManEmLaborUnitDelete__();
		try
		{
			StructureArrangerDOMImpl structureArranger= new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());

		}
		catch(InvalidValueFormatException ex)
		{
			// The RuntimeException carries only the message of the format exception, not the
			// exception object itself.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl structureArranger= (StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}
	public ICenManEmLaborUnitDeleteRequest.Header getHeader() throws InvalidRequest
	{
		return mainObject.getHeader();
	}
}
