/*
 * Parses an hours-cost query request from a DOM document. initialize creates a
 * __CenmanEmQueryHoursCost__, attaches a StructureArrangerDOMImpl and fills the object from the
 * root element. getData returns the parsed data, and validateMandatoryFields checks it through the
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
 * Implementation of interface ICenmanEmQueryHoursCostRequest DOM.
 *
 */
public class CenmanEmQueryHoursCostRequestDOMImpl extends RequestDOMImp implements ICenmanEmQueryHoursCostRequest
{
	private __CenmanEmQueryHoursCost__ mainObject;

	public CenmanEmQueryHoursCostRequestDOMImpl( Document document )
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
		mainObject = new __CenmanEmQueryHoursCost__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger( arranger );
			arranger.fillFromNode( getDocument().getDocumentElement() );
		}
		catch (InvalidValueFormatException ex)
		{
			// Only the message of the format error survives in the unchecked exception, so
			// construction fails without the original exception as its cause.
			throw new RuntimeException( ex.getMessage() );
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public ICenmanEmQueryHoursCostRequest.Data getData() throws InvalidRequest
	{
		return mainObject.getData();
	}
}
