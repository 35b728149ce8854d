/*
 * Builds the XML result document for the ParcelaTit/ParcelaUte operation. Each construction or
 * setDocument call pairs a new __CenBdiIgParcelaTitUte__ holder with a StructureArrangerDOMImpl
 * anchored at the root element. setParcelaTit stores its value through that holder. Calling
 * setDocument later discards anything set before, because the holder is recreated.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgParcelaTitUteResultDOMImpl extends ResultDOMImpl implements ICenBdiIgParcelaTitUteResult
{
	private __CenBdiIgParcelaTitUte__ mainObject;

	public CenBdiIgParcelaTitUteResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiIgParcelaTitUteResultDOMImpl( Document m_Doc) throws InvalidResult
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
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, false, true);
		mainObject.writeArranger( sa);
		sa.setSourceNode( getDocument().getDocumentElement());
	}
	
	/**
	 * The cast relies on initialize having stored a StructureArrangerDOMImpl through
	 * writeArranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
			
	public void setParcelaTit( ICenBdiIgParcelaTitUteResult.ParcelaTit ParcelaTit) throws InvalidResult
	{
		mainObject.setParcelaTit( ParcelaTit);
	}
}
