package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of the set of requests to the service
 *
 * @see RequestDOMImp
 */
public class CenBdiGetsDbDecimalSepRequestDOMImpl
		extends RequestDOMImp
		implements ICenBdiGetsDbDecimalSepRequest {
	private ICenBdiGetsDbDecimalSepRequest.__CenBdiGetsDbDecimalSep__ mainObject;

	/**
	 * Constructor
	 *
	 * @param Document Request
	 */
	public CenBdiGetsDbDecimalSepRequestDOMImpl(Document Request ){
		super(Request );
		// Runs after super so that getDocument returns the request passed in.
		initialize();
	}

	/**
	 * Sets the xml document to be compiled
	 *
	 * @param Document Document to be parsed and compiled
	 */
	public final void setDocument(Document Document) {
		super.setDocument(Document);
		// Rebuilds mainObject from the new document; without this, getGetsDbDecimalSep would keep
		// returning data from the previous one.
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiGetsDbDecimalSepRequest.__CenBdiGetsDbDecimalSep__();
		try {
			StructureArrangerDOMImpl vArranger;
			vArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(vArranger);
			// Parsing happens eagerly, so a badly formatted field fails construction or
			// setDocument rather than a later read.
			vArranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Rethrown unchecked with only the message kept, because neither caller declares
			// checked exceptions.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws
			MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Implements the method for reading the GetsDbDecimalSep of type
	 * ICenBdiGetsDbDecimalSepRequest.GetsDbDecimalSep
	 * @return ICenBdiGetsDbDecimalSepRequest.GetsDbDecimalSep
	 * @throws InvalidRequest if there was any problem with read operation
	 */
	public ICenBdiGetsDbDecimalSepRequest.GetsDbDecimalSep getGetsDbDecimalSep()throws InvalidRequest {
		return mainObject.getGetsDbDecimalSep();
	}
}
