/*
 * Turns a send-mail request document into typed data. The constructor and setDocument both create
 * a fresh main object, register a StructureArrangerDOMImpl3 on it and fill it from the root
 * element. The data-node accessors then read from that object, and validateMandatoryFields checks
 * the top-level structure through the stored arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * DOM implementation of Request
 */
public class CenBdiSendMailRequestDOMImpl extends RequestDOMImp implements ICenBdiSendMailRequest {
	private ICenBdiSendMailRequest.__CenBdiSendMail__ _mainObject;
	
	public CenBdiSendMailRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/*
	 * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/*
	 * Rebuilds the main object from the current document
	 */
	private void initialize() {
		_mainObject  = new ICenBdiSendMailRequest.__CenBdiSendMail__();
	    try {
			// Registered before the fill, so the main object keeps this arranger for later
			// validation.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(_mainObject, true, false);
			
			_mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ex) {
			// Only the message survives; the original exception is not attached as cause.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/*
	 * @see ICenBdiSendMailRequest#getNodoDatos()
	 */
   public ICenBdiSendMailRequest.NodoDatos  getNodoDatos() throws InvalidRequest {
	return _mainObject.getNodoDatos();
   }

	/*
	 * @see ICenBdiSendMailRequest#existsNodoDatos()
	 */
   public boolean existsNodoDatos(){
	  try {
	    // False when the node is null or when reading it throws InvalidRequest, so callers get a
	    // plain boolean.
	    return ( getNodoDatos() != null );
	  }
	  catch (InvalidRequest e){
		  return false;
	  }
   }
}
