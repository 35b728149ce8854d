/*
 * Builds an outgoing DOM result. A __CenCmbSieInvRoute__ is created and bound to the document's
 * root element through a StructureArrangerDOMImpl, and each setter writes one value (file, route,
 * ext, type or idDocum) into that object. Setting a new document rebuilds the object, so values
 * written before setDocument are not carried over to the new one.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Servlet CenCmbSieInvRoute DOM result implementation.
 */
public class CenCmbSieInvRouteResultDOMImpl extends ResultDOMImpl implements ICenCmbSieInvRouteResult {

	private __CenCmbSieInvRoute__ mainObject;

	public CenCmbSieInvRouteResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenCmbSieInvRouteResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbSieInvRoute__();

		// The flags here are false, true, where the request class passes true, false. The root
		// element is attached with setSourceNode instead of being read with fillFromNode.
		final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		
		arranger.setSourceNode( this.getDocument().getDocumentElement() );
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		final StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	@Override
	public void setFile(String string) throws InvalidResult {
		mainObject.setFile(string);
	}

	@Override
	public void setRoute(String string) throws InvalidResult {
		mainObject.setRoute(string);
	}

	@Override
	public void setExt(String string) throws InvalidResult {
		mainObject.setExt(string);
	}

	@Override
	public void setType(String string) throws InvalidResult {
		mainObject.setType(string);
	}

	@Override
	public void setIdDocum(String string) throws InvalidResult {
		mainObject.setIdDocum(string);
	}
}
