/*
 * Turns a save-report request document into typed data. The constructor and setDocument both build
 * a fresh main object, register a StructureArrangerDOMImpl3 on it and fill it from the document's
 * root element. The report header and report element accessors then delegate to that object, so
 * they always reflect the document most recently supplied. validateMandatoryFields checks the
 * top-level structure through the arranger that initialize stored.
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
public class CenBdiSaveReportRequestDOMImpl extends RequestDOMImp implements ICenBdiSaveReportRequest {
	/**
	 * Replaced on every initialize call, so the getters read only the object built from the latest
	 * document.
	 */
	private ICenBdiSaveReportRequest.__CenBdiSaveReport__ _mainObject;
	
	public CenBdiSaveReportRequestDOMImpl(Document doc) {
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
		_mainObject  = new ICenBdiSaveReportRequest.__CenBdiSaveReport__();
	    try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(_mainObject, true, false);
			
			_mainObject.writeArranger(arranger);
			
			// Runs after writeArranger, so the main object already holds this arranger when the
			// fill runs and validateMandatoryFields can retrieve it later.
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ex) {
			// Format errors become unchecked, so the constructor and setDocument need no throws
			// clause. Only the message text is carried over, not the exception itself as a cause.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/*
	 * @see ICenBdiSaveReportRequest#getReportHeader()
	 */
   public ICenBdiSaveReportRequest.ReportHeader  getReportHeader() throws InvalidRequest {
	return _mainObject.getReportHeader();
   }

	/*
	 * @see ICenBdiSaveReportRequest#existsReportHeader()
	 */
   public boolean existsReportHeader(){
	  // Returns false both when the header is null and when reading it throws InvalidRequest, so
	  // callers never see the exception.
	  try {
	    return ( getReportHeader() != null );
	  }
	  catch (InvalidRequest e){
		  return false;
	  }
   }

   /*
	 * @see ICenBdiSaveReportRequest#getReportElementCount()
	 */
   public int getReportElementCount() throws InvalidRequest {
	return _mainObject.getReportElementCount();
   }

   /*
    * @see ICenBdiSaveReportRequest#getReportElement(int)
    */
   public ICenBdiSaveReportRequest.ReportElement  getReportElement(int index) throws InvalidRequest {
	return _mainObject.getReportElement(index);
   }

   /*
    * @see ICenBdiSaveReportRequest#existsReportElement()
    */
   public boolean existsReportElement(){
	return _mainObject.existsReportElement();
   }

}
