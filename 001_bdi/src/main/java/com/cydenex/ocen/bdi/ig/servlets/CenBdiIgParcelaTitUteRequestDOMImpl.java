/*
 * Turns an incoming XML request document into a typed request carrying a ParcelaTit part and a
 * ParcelaUte part. Construction and each setDocument call create a new __CenBdiIgParcelaTitUte__
 * holder, attach a StructureArrangerDOMImpl and fill it from the root element. Both getters read
 * from that holder. Mandatory-field validation happens only when validateMandatoryFields is
 * called.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgParcelaTitUteRequestDOMImpl extends RequestDOMImp implements ICenBdiIgParcelaTitUteRequest
{
	private __CenBdiIgParcelaTitUte__ mainObject;

	public CenBdiIgParcelaTitUteRequestDOMImpl( Document m_Doc) 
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
		mainObject = new __CenBdiIgParcelaTitUte__();
		try
		{
			StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, true, false);
			mainObject.writeArranger( sa);
			sa.fillFromNode( getDocument().getDocumentElement());
		}
		catch( InvalidValueFormatException e)
		{
			// Format errors are rethrown as a RuntimeException carrying the message, because
			// neither the constructor nor setDocument declares checked exceptions.
			throw new RuntimeException( e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiIgParcelaTitUteRequest.ParcelaTit getParcelaTit() throws InvalidRequest
	{
		return mainObject.getParcelaTit();
	}

	public ICenBdiIgParcelaTitUteRequest.ParcelaUte getParcelaUte() throws InvalidRequest
	{
		return mainObject.getParcelaUte();
	}

}
