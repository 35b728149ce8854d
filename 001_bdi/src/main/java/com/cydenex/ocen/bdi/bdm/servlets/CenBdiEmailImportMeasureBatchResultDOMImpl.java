/*
 * Builds the result of an e-mail import measure batch: a __CenBdiEmailImportMeasureBatch__ is
 * bound to the result document's root element through a StructureArrangerDOMImpl3, and
 * setResultenvio stores a boolean on that object. initialize gives the root element to the
 * arranger with setSourceNode, where the request classes call fillFromNode, and it uses the flags
 * false, true rather than true, false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiEmailImportMeasureBatchResultDOMImpl extends ResultDOMImpl implements ICenBdiEmailImportMeasureBatchResult {
	
	private __CenBdiEmailImportMeasureBatch__ mainObject;
	


	/**
	 * The no-argument form relies on the base class to supply the document that initialize binds
	 * to.
	 */
	public CenBdiEmailImportMeasureBatchResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiEmailImportMeasureBatchResultDOMImpl(Document results) throws InvalidResult {
		super(results);
		initialize();
	}

	@Override
	public final void setDocument(Document data) {
		super.setDocument(data);
		initialize();
	}


	private void initialize() {
		mainObject = new __CenBdiEmailImportMeasureBatch__();
		
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
		
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
	 ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	

	@Override
	public void setResultenvio(boolean value) throws InvalidResult {
		mainObject.setResultenvio( value );
	}
}
