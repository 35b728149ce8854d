/*
 * Turns an incoming XML request document into a typed report request exposing a ListSubmercado and
 * a reference Date. Construction and each setDocument call create a new __CenBdiIgReportOns__
 * holder, attach a StructureArrangerDOMImpl and fill it from the root element. Both getters then
 * read values already parsed from the document. Validation runs only through
 * validateMandatoryFields.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiIgReportOnsRequestDOMImpl extends RequestDOMImp implements ICenBdiIgReportOnsRequest
{
	private __CenBdiIgReportOns__ mainObject;

	public CenBdiIgReportOnsRequestDOMImpl( Document m_Doc) 
	{
		super( m_Doc);
		initialize();
	}

	public final void setDocument( Document document) 
	{
		super.setDocument( document);
		initialize();
	}

	private void initialize() 
	{
		mainObject = new __CenBdiIgReportOns__();
		try
		{
			StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, true, false);
			mainObject.writeArranger( sa);
			sa.fillFromNode( getDocument().getDocumentElement());
		}
		catch( InvalidValueFormatException e)
		{
			// Wrapping keeps the constructor free of checked exceptions. A malformed value
			// therefore surfaces as a RuntimeException at construction or at setDocument time.
			throw new RuntimeException( e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiIgReportOnsRequest.ListSubmercado getListSubmercado() throws InvalidRequest
	{
		return mainObject.getListSubmercado();
	}

	public Date getReferenceDate() throws InvalidRequest
	{
		return mainObject.getReferenceDate();
	}

}
