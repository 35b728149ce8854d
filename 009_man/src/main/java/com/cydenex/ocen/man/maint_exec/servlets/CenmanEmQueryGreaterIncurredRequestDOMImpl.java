/*
 * Reads a greater-incurred query request from a DOM document. initialize builds a
 * __CenmanEmQueryGreaterIncurred__, registers a StructureArrangerDOMImpl with it and fills the
 * object from the root element right away. getData then returns the parsed data, and
 * validateMandatoryFields checks it through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmQueryGreaterIncurredRequest DOM.
 *
 */
public class CenmanEmQueryGreaterIncurredRequestDOMImpl extends RequestDOMImp implements ICenmanEmQueryGreaterIncurredRequest
{
	private __CenmanEmQueryGreaterIncurred__ mainObject;

	public CenmanEmQueryGreaterIncurredRequestDOMImpl( Document document )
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
		mainObject = new __CenmanEmQueryGreaterIncurred__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger( arranger );
			arranger.fillFromNode( getDocument().getDocumentElement() );
		}
		catch (InvalidValueFormatException ex)
		{
			// A format error during filling becomes an unchecked RuntimeException that carries
			// only the message, so the constructor and setDocument fail without the original
			// exception attached as cause.
			throw new RuntimeException( ex.getMessage() );
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public ICenmanEmQueryGreaterIncurredRequest.Data getData() throws InvalidRequest
	{
		return mainObject.getData();
	}
}
