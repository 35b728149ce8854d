package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of the set of requests to the service
 *
 * @see RequestDOMImp
 */
public class CenBdiGetRTISMeasuresInputExtendedRequestDOMImpl
		extends RequestDOMImp
		implements ICenBdiGetRTISMeasuresInputExtendedRequest {
	private ICenBdiGetRTISMeasuresInputExtendedRequest.__CenBdiGetRTISMeasuresInput__ mainObject;

	/**
	 * Constructor
	 *
	 * @param Document Request
	 */
	public CenBdiGetRTISMeasuresInputExtendedRequestDOMImpl(Document Request ){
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
		// Rebuilds mainObject from the new document; without this, getRequestNode would return
		// data from the previous document.
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiGetRTISMeasuresInputExtendedRequest.__CenBdiGetRTISMeasuresInput__();
		try {
			StructureArrangerDOMImpl vArranger;
			vArranger = new StructureArrangerDOMImpl(mainObject, true, true);
			mainObject.writeArranger(vArranger);
			// Parsing happens eagerly, so a badly formatted field fails here instead of on the
			// first getRequestNode call.
			vArranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Wrapped unchecked because callers of the constructor and setDocument expect no
			// checked exception. Only the message survives; the stack trace of the cause is lost.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws
			MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Implements the method for reading the RequestNode of type
	 * ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode
	 * @return ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode
	 * @throws InvalidRequest if there was any problem with read operation
	 */
	public ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode getRequestNode()throws InvalidRequest {
		return mainObject.getRequestNode();
	}
	/**
	 * Implements the method for writing the RequestNode of type
	 * ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode
	 * @param RequestNode value to be assigned
	 * @throws InvalidResult if there was any problem with write operation
	 */
	public void setRequestNode(ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode RequestNode)throws InvalidResult {
		// Unlike the read-only requests, this one can also be written. The value goes into
		// mainObject.
		mainObject.setRequestNode(RequestNode);
	}

	/**
	 * Default method to conver a CenBdiGetRTISMeasuresInputExtendedRequest
	 * to a CenBdiGetRTISMeasuresInputExtendedResult
	 *
	 * This document does not makes a copy of this CenBdiGetRTISMeasuresInputExtendedRequest
	 *
	 */
	public Result toResult() throws InvalidResult {
		// Returns a plain ResultDOMImpl over this request's document rather than a typed result
		// class, so callers only see the generic Result interface.
		return new ResultDOMImpl(this.getDocument());
	}
}
