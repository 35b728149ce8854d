/*
 * Builds an execute-calculation result: a __CenBdiExecuteCalc__ is bound to the result document's
 * root element through a StructureArrangerDOMImpl created with the flags false, true and given the
 * root via setSourceNode, and setNotifications stores the supplied Notifications on that object.
 * Calling setDocument replaces the object, so notifications set before it are not on the new
 * object.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiExecuteCalcResultDOMImpl extends ResultDOMImpl implements ICenBdiExecuteCalcResult {
	
	private __CenBdiExecuteCalc__ mainObject;
	


	public CenBdiExecuteCalcResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiExecuteCalcResultDOMImpl(Document results) throws InvalidResult {
		super(results);
		initialize();
	}

	@Override
	public final void setDocument(Document data) {
		super.setDocument(data);
		initialize();
	}


	private void initialize() {
		mainObject = new __CenBdiExecuteCalc__();
		
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
		
	}

	/**
	 * The cast holds because initialize stores a StructureArrangerDOMImpl in the object.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
	 ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	

	@Override
	public void setNotifications(ICenBdiExecuteCalcResult.Notifications Notifications) throws InvalidResult {
		mainObject.setNotifications( Notifications );
	}
}
