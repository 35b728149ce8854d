/*
 * Builds a cost query result on a DOM document. Each constructor and setDocument create a fresh
 * __CenmanEmQueryCostsData__, register a StructureArrangerDOMImpl with it and bind that arranger
 * to the document's root element. setDataCosts then stores values in that object, and
 * validateMandatoryFields checks it through the arranger the object hands back.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmQueryCostsDataResult DOM.
 *
 */
public class CenmanEmQueryCostsDataResultDOMImpl extends ResultDOMImpl implements ICenmanEmQueryCostsDataResult
{
	private __CenmanEmQueryCostsData__ mainObject;

	public CenmanEmQueryCostsDataResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmQueryCostsDataResultDOMImpl( Document document ) throws InvalidResult
	{
		super( document );
		initialize();
	}

	public final void setDocument( Document document )
	{
		super.setDocument( document );
		initialize();
	}

	/**
	 * Replaces mainObject outright, so values set before a later setDocument call are not carried
	 * over. The document needs a root element for the arranger to bind to.
	 */
	private void initialize()
	{
		mainObject = new __CenmanEmQueryCostsData__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public void setDataCosts ( ICenmanEmQueryCostsDataResult.DataCosts Datacosts ) throws InvalidResult
	{
		mainObject.setDataCosts( Datacosts );
	}
}
