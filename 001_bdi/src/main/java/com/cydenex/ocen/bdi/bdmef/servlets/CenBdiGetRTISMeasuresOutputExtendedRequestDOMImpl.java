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
public class CenBdiGetRTISMeasuresOutputExtendedRequestDOMImpl
		extends RequestDOMImp
		implements ICenBdiGetRTISMeasuresOutputExtendedRequest {
	private ICenBdiGetRTISMeasuresOutputExtendedRequest.__CenBdiGetRTISMeasuresOutput__ mainObject;

	/**
	 * Constructor
	 *
	 * @param Document Request
	 */
	public CenBdiGetRTISMeasuresOutputExtendedRequestDOMImpl(Document Request ){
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
		// Rebuilds mainObject from the new document; without this, getResultNode would return data
		// from the previous document.
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiGetRTISMeasuresOutputExtendedRequest.__CenBdiGetRTISMeasuresOutput__();
		try {
			StructureArrangerDOMImpl vArranger;
			vArranger = new StructureArrangerDOMImpl(mainObject, true, true);
			mainObject.writeArranger(vArranger);
			// Parsing happens eagerly, so a badly formatted field fails here instead of on the
			// first getResultNode call.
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
	 * Implements the method for reading the ResultNode of type
	 * ICenBdiGetRTISMeasuresOutputExtendedRequest.ResultNode
	 * @return ICenBdiGetRTISMeasuresOutputExtendedRequest.ResultNode
	 * @throws InvalidRequest if there was any problem with read operation
	 */
	public ICenBdiGetRTISMeasuresOutputExtendedRequest.ResultNode getResultNode()throws InvalidRequest {
		return mainObject.getResultNode();
	}
	/**
	 * Implements the method for writing the ResultNode of type
	 * ICenBdiGetRTISMeasuresOutputExtendedRequest.ResultNode
	 * @param ResultNode value to be assigned
	 * @throws InvalidResult if there was any problem with write operation
	 */
	public void setResultNode(ICenBdiGetRTISMeasuresOutputExtendedRequest.ResultNode ResultNode)throws InvalidResult {
		// Unlike the read-only requests, this one can also be written. The value goes into
		// mainObject.
		mainObject.setResultNode(ResultNode);
	}

	/**
	 * Default method to conver a CenBdiGetRTISMeasuresOutputExtendedRequest
	 * to a CenBdiGetRTISMeasuresOutputExtendedResult
	 *
	 * This document does not makes a copy of this CenBdiGetRTISMeasuresOutputExtendedRequest
	 *
	 */
	public Result toResult() throws InvalidResult {
		// Returns a plain ResultDOMImpl over this request's document rather than a typed result
		// class, so callers only see the generic Result interface.
		return new ResultDOMImpl(this.getDocument());
	}
}
