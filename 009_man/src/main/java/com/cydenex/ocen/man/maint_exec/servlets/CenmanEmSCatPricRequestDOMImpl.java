/*
 * Parses an SCatPric request from a DOM document. initialize creates a __CenmanEmSCatPric__,
 * attaches a StructureArrangerDOMImpl and fills the object from the root element.
 * getSCatPricGlobal returns the parsed data, and validateMandatoryFields checks it through the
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
 * Implementation of interface ICenmanEmSCatPricRequest DOM.
 *
 */
public class CenmanEmSCatPricRequestDOMImpl extends RequestDOMImp implements ICenmanEmSCatPricRequest
{
	private __CenmanEmSCatPric__ mainObject;

	public CenmanEmSCatPricRequestDOMImpl( Document document )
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
		mainObject = new __CenmanEmSCatPric__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger( arranger );
			arranger.fillFromNode( getDocument().getDocumentElement() );
		}
		catch (InvalidValueFormatException ex)
		{
			// A format error surfaces as an unchecked RuntimeException that carries only the
			// message, so the constructor and setDocument do not declare it.
			throw new RuntimeException( ex.getMessage() );
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public ICenmanEmSCatPricRequest.SCatPricGlobal getSCatPricGlobal() throws InvalidRequest
	{
		return mainObject.getSCatPricGlobal();
	}
}
