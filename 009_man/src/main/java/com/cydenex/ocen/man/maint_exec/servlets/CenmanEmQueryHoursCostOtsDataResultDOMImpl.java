/*
 * Builds an hours-cost query result on work orders on a DOM document. Both constructors and
 * setDocument make a new __CenmanEmQueryHoursCostOtsData__ and register a StructureArrangerDOMImpl
 * bound to the document's root element. setDataGlobal stores the payload in that object, and
 * validateMandatoryFields checks it through the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmQueryHoursCostOtsDataResult DOM.
 *
 */
public class CenmanEmQueryHoursCostOtsDataResultDOMImpl extends ResultDOMImpl implements ICenmanEmQueryHoursCostOtsDataResult
{
	private __CenmanEmQueryHoursCostOtsData__ mainObject;

	public CenmanEmQueryHoursCostOtsDataResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmQueryHoursCostOtsDataResultDOMImpl( Document document ) throws InvalidResult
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
	 * Runs again on every setDocument call, so a DataGlobal set earlier is left on the discarded
	 * object rather than carried over.
	 */
	private void initialize()
	{
		mainObject = new __CenmanEmQueryHoursCostOtsData__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public void setDataGlobal ( ICenmanEmQueryHoursCostOtsDataResult.DataGlobal DataGlobal ) throws InvalidResult
	{
		mainObject.setDataGlobal( DataGlobal );
	}
}
