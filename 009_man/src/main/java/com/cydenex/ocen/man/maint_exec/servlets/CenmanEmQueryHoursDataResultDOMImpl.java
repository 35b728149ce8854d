/*
 * Builds an hours query result on a DOM document. Each constructor and setDocument create a new
 * __CenmanEmQueryHoursData__ and register a StructureArrangerDOMImpl bound to the root element.
 * setDataHours stores the payload in that object, and validateMandatoryFields checks it through
 * the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmQueryHoursDataResult DOM.
 *
 */
public class CenmanEmQueryHoursDataResultDOMImpl extends ResultDOMImpl implements ICenmanEmQueryHoursDataResult
{
	private __CenmanEmQueryHoursData__ mainObject;

	public CenmanEmQueryHoursDataResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmQueryHoursDataResultDOMImpl( Document document ) throws InvalidResult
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
	 * Replaces mainObject, so a DataHours set before a later setDocument call is no longer held.
	 * The document needs a root element to bind to.
	 */
	private void initialize()
	{
		mainObject = new __CenmanEmQueryHoursData__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public void setDataHours ( ICenmanEmQueryHoursDataResult.DataHours DataHours ) throws InvalidResult
	{
		mainObject.setDataHours( DataHours );
	}
}
