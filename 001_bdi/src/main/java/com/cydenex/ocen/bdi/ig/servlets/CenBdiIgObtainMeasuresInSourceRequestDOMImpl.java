/*
 * Turns an incoming XML request document into a typed obtain-measures-in-source request.
 * Construction and every setDocument call create a new __CenBdiIgObtainMeasuresInSource__ holder,
 * attach a StructureArrangerDOMImpl to it and fill it from the document's root element. getData
 * then reads from that holder. Mandatory fields are checked only when validateMandatoryFields is
 * called, so call it before getData if the data must be complete.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgObtainMeasuresInSourceRequestDOMImpl extends RequestDOMImp implements ICenBdiIgObtainMeasuresInSourceRequest
{
	/**
	 * Rebuilt by each initialize call; the getter and the validation read through this holder, not
	 * through the DOM.
	 */
	private __CenBdiIgObtainMeasuresInSource__ mainObject;

	public CenBdiIgObtainMeasuresInSourceRequestDOMImpl( Document m_Doc) 
	{
		super( m_Doc);
		initialize();
	}

	public final void setDocument( Document document) 
	{
		super.setDocument( document);
		// Replacing the document discards the previous holder, so nothing read from the old
		// document stays reachable.
		initialize();
	}

	private void initialize() 
	{
		mainObject = new __CenBdiIgObtainMeasuresInSource__();
		try
		{
			StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, true, false);
			mainObject.writeArranger( sa);
			sa.fillFromNode( getDocument().getDocumentElement());
		}
		catch( InvalidValueFormatException e)
		{
			// Format errors are rethrown unchecked, since neither the constructor nor setDocument
			// declares a checked exception.
			throw new RuntimeException( e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiIgObtainMeasuresInSourceRequest.Data getData() throws InvalidRequest
	{
		return mainObject.getData();
	}

}
