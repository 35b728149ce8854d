/*
 * Exposes an incoming DOM request as typed values. Each time a document is set, a fresh
 * __CenCmbSieInvRoute__ is built, given a StructureArrangerDOMImpl and filled from the document's
 * root element, and the getters then read straight from that object. validateMandatoryFields
 * reuses the arranger stored on the object, so it relies on initialize having run first.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Servlet CenCmbSieInvRoute DOM request implementation.
 */
public class CenCmbSieInvRouteRequestDOMImpl extends RequestDOMImp implements
		ICenCmbSieInvRouteRequest {
	
	private __CenCmbSieInvRoute__ mainObject;

	public CenCmbSieInvRouteRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * Replaces mainObject entirely, so values from any earlier document are dropped. The arranger
	 * is stored with writeArranger before filling so that readArranger later returns this same
	 * instance.
	 */
	private void initialize() {
		mainObject = new __CenCmbSieInvRoute__();
		
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
			this.mainObject.writeArranger(arranger);

			arranger.fillFromNode( this.getDocument().getDocumentElement() );
		} catch (InvalidValueFormatException ex) {
			// A format error found while parsing is rethrown unchecked with only its message kept,
			// so callers lose the original exception type and stack.
			throw new RuntimeException(ex.getMessage());
		}

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		final StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	@Override
	public long getIdFactura() throws InvalidRequest {
		return this.mainObject.getIdFactura();
	}

	@Override
	public String getFactura() throws InvalidRequest {
		return this.mainObject.getFactura();
	}

	@Override
	public String getEmpresa() throws InvalidRequest {
		return this.mainObject.getEmpresa();
	}

	@Override
	public long getNodo() throws InvalidRequest {
		return this.mainObject.getNodo();
	}
}
