/*
 * Reads a transport category query request through the ICenManEmITmsTransportCategoryQueryRequest
 * interface. The constructor, and any later setDocument, rebuild mainObject, register a
 * StructureArrangerDOMImpl on it and pass the document's root element to fillFromNode. getCompany,
 * getSystem and validateMandatoryFields all work on that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmITmsTransportCategoryQueryRequestDOMImpl
	extends RequestDOMImp
	implements ICenManEmITmsTransportCategoryQueryRequest
{
	/**
	 * Replaced on each initialize call, so it always matches the document passed most recently.
	 */
	private ICenManEmITmsTransportCategoryQueryRequest.__CenManEmITmsTransportCategoryQuery__ mainObject;

	public CenManEmITmsTransportCategoryQueryRequestDOMImpl(Document targetDocument)
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// This has to follow super.setDocument, because initialize reads the new root through
		// getDocument.
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmITmsTransportCategoryQueryRequest.__CenManEmITmsTransportCategoryQuery__();
		
		try
		{
			StructureArrangerDOMImpl arranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			
			mainObject.writeArranger(arranger);
	
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// Since the constructor declares no checked exceptions, a format error becomes an
			// unchecked RuntimeException carrying only the message.
			throw(new RuntimeException(ex.getMessage()));
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public String getCompany()
			throws InvalidRequest
	{
		// Both getters return what fillFromNode stored for the current document.
		return mainObject.getCompany();
	}


	public String getSystem()
			throws InvalidRequest
	{
		return mainObject.getSystem();
	}

}
