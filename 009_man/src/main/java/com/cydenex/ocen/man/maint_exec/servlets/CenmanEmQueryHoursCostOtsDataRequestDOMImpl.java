/*
 * Parses an hours-cost query request on work orders from a DOM document. initialize creates a
 * __CenmanEmQueryHoursCostOtsData__, attaches a StructureArrangerDOMImpl and fills the object from
 * the root element. getData exposes the result, and validateMandatoryFields checks it through the
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmQueryHoursCostOtsDataRequest DOM.
 *
 */
public class CenmanEmQueryHoursCostOtsDataRequestDOMImpl extends RequestDOMImp implements ICenmanEmQueryHoursCostOtsDataRequest
{
	private __CenmanEmQueryHoursCostOtsData__ mainObject;

	public CenmanEmQueryHoursCostOtsDataRequestDOMImpl( Document document )
	{
		super( document );
		initialize();
	}

	public final void setDocument( Document document )
	{
		super.setDocument( document );
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenmanEmQueryHoursCostOtsData__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger( arranger );
			// Filling happens eagerly, so getData reflects the document given to the most recent
			// constructor or setDocument call.
			arranger.fillFromNode( getDocument().getDocumentElement() );
		}
		catch (InvalidValueFormatException ex)
		{
			throw new RuntimeException( ex.getMessage() );
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public ICenmanEmQueryHoursCostOtsDataRequest.Data getData() throws InvalidRequest
	{
		return mainObject.getData();
	}
}
