/*
 * Builds a transport category result through the ICenManEmITmsTransportCategoryQueryResult
 * interface. Either constructor, or setDocument, creates a new mainObject, binds an arranger to
 * the document root and registers it on mainObject. setTransportList stores into mainObject, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmITmsTransportCategoryQueryResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmITmsTransportCategoryQueryResult
{
	private ICenManEmITmsTransportCategoryQueryResult.__CenManEmITmsTransportCategoryQuery__ mainObject;


	public CenManEmITmsTransportCategoryQueryResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmITmsTransportCategoryQueryResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Rebuilds mainObject after the superclass stores the document, so a transport list set
		// earlier is dropped.
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmITmsTransportCategoryQueryResult.__CenManEmITmsTransportCategoryQuery__();
		
		// Flags (false, true) mirror the request classes' (true, false).
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		// The cast holds because initialize registers a StructureArrangerDOMImpl before any caller
		// can get here.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();

	}

	public void setTransportList(ICenManEmITmsTransportCategoryQueryResult.TransportList TransportList)
			throws InvalidResult
	{
		// The list is held as a single value, so a second call replaces the first rather than
		// adding to it.
		mainObject.setTransportList(TransportList);
	}

}
