/*
 * Turns an XML request document holding a repeated ManagementWorkOrderUpdate element into a typed
 * request. The constructor and setDocument both run initialize, which builds a new structure
 * object, registers a StructureArrangerDOMImpl on it and fills it from the root element. Callers
 * read the entries through the count getter and the indexed getter, both of which delegate to that
 * structure. Only InvalidValueFormatException is caught, and it is rethrown unchecked with just
 * its message.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmManagementWorkOrderUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmManagementWorkOrderUpdateRequest
{
	private ICenManEmManagementWorkOrderUpdateRequest.__CenManEmManagementWorkOrderUpdate__ mainObject;
	
	public CenManEmManagementWorkOrderUpdateRequestDOMImpl(Document doc)
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Without this call the count and indexed getters would still describe the previous
		// document.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmManagementWorkOrderUpdateRequest.__CenManEmManagementWorkOrderUpdate__();
		try
		{
			StructureArrangerDOMImpl structureArranger= new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());

		}
		catch(InvalidValueFormatException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl structureArranger= (StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}
	public int getManagementWorkOrderUpdateCount() throws InvalidRequest
	{
		// Pair this count with getManagementWorkOrderUpdate to walk the entries parsed from the
		// document.
		return mainObject.getManagementWorkOrderUpdateCount();
	}
	public ICenManEmManagementWorkOrderUpdateRequest.ManagementWorkOrderUpdate getManagementWorkOrderUpdate(int i) throws InvalidRequest
	{
		return mainObject.getManagementWorkOrderUpdate(i);
	}
}
