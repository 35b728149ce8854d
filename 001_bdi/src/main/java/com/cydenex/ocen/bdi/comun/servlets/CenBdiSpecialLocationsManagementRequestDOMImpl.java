/*
 * Turns a special-locations management request document into typed data. The constructor and
 * setDocument both create a fresh main object, register a StructureArrangerDOMImpl on it and fill
 * it from the root element. getSpecialLocation reads from that object, and validateMandatoryFields
 * uses the stored arranger. No session is copied into the main object here.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Default DOM implementation of Request
 */
public class CenBdiSpecialLocationsManagementRequestDOMImpl extends RequestDOMImp implements ICenBdiSpecialLocationsManagementRequest {
	private ICenBdiSpecialLocationsManagementRequest.__CenBdiSpecialLocationsManagement__ _mainObject;
	
	public CenBdiSpecialLocationsManagementRequestDOMImpl(Document doc) {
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
		_mainObject  = new ICenBdiSpecialLocationsManagementRequest.__CenBdiSpecialLocationsManagement__();
	    try {
			// Uses the base arranger, not the StructureArrangerDOMImpl3 variant some sibling
			// request classes use.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(_mainObject, true, false);
			
			_mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ex) {
			// Converted to unchecked so construction needs no throws clause; only the message text
			// is kept.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/*
	 * @see ICenBdiSpecialLocationsManagementRequest#getSpecialLocation()
	 */
   public ICenBdiSpecialLocationsManagementRequest.SpecialLocation  getSpecialLocation() throws InvalidRequest {
	// No exists check accompanies this getter, so callers handle absence via the return value or
	// InvalidRequest.
	return _mainObject.getSpecialLocation();
   }

}
