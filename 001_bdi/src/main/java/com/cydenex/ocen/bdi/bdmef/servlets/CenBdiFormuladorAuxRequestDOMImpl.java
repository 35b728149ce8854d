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
public class CenBdiFormuladorAuxRequestDOMImpl
		extends RequestDOMImp
		implements ICenBdiFormuladorAuxRequest {
	private ICenBdiFormuladorAuxRequest.__CenBdiFormuladorAux__ mainObject;

	/**
	 * Constructor
	 *
	 * @param Document Request
	 */
	public CenBdiFormuladorAuxRequestDOMImpl(Document Request ){
		super(Request );
		// Runs after super so that getDocument already returns the request document being parsed.
		initialize();
	}

	/**
	 * Sets the xml document to be compiled
	 *
	 * @param Document Document to be parsed and compiled
	 */
	public final void setDocument(Document Document) {
		super.setDocument(Document);
		// Rebuilds mainObject from the new document; without this, getGlobal would keep returning
		// values parsed from the previous one.
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiFormuladorAuxRequest.__CenBdiFormuladorAux__();
		try {
			StructureArrangerDOMImpl vArranger;
			vArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(vArranger);
			// Parsing happens eagerly here, so a badly formatted field makes construction or
			// setDocument fail instead of a later read.
			vArranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Rethrown unchecked because the constructor and setDocument declare no checked
			// exceptions. Only the message is kept, not the cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws
			MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Implements the method for reading the Global of type
	 * ICenBdiFormuladorAuxRequest.Global
	 * @return ICenBdiFormuladorAuxRequest.Global
	 * @throws InvalidRequest if there was any problem with read operation
	 */
	public ICenBdiFormuladorAuxRequest.Global getGlobal()throws InvalidRequest {
		return mainObject.getGlobal();
	}
}
