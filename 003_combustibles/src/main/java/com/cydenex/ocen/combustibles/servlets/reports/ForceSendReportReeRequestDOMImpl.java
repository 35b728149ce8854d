/*
 * Reads a ForceSendReportRee request document through IForceSendReportReeRequest. Each
 * construction or setDocument call rebuilds a __ForceSendReportRee__ structure, attaches a
 * StructureArrangerDOMImpl and fills it from the document element. The company id, date and file
 * type getters then read only from that structure.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * DOM implementation of a ForceSendReportReeRequest document.
 * 
 *
 */
public class ForceSendReportReeRequestDOMImpl extends RequestDOMImp implements IForceSendReportReeRequest {

	/**
	 * Always matches the latest document, because initialize replaces it.
	 */
	private __ForceSendReportRee__ mainObject; 
	/**
	 * Constructor.
	 * @param document DOM root document.
	 */
	public ForceSendReportReeRequestDOMImpl(Document document){
		// The superclass must store the document before initialize reads it through getDocument.
		super(document);
		initialize();
	}

	/**
	 * Final, and refills the structure so getters never return values from a previous document.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * Initial initialization of protected fields.
	 */
	private void initialize(){
		mainObject = new __ForceSendReportRee__();
		try {	
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Format errors during filling become a RuntimeException holding only the message, so
			// callers lose the original exception type.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
		
	}
	
	public void validateMandatoryFields()
		throws
			MissingMandatoryFieldException,
			InvalidValueFormatException {

		final StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	
	public Long getIdCompany() throws InvalidRequest {
		return mainObject.getIdCompany();
	}

	
	public Date getDate() throws InvalidRequest {
		return mainObject.getDate();
	}

	
	public String getFileType() throws InvalidRequest {
		return mainObject.getFileType();
	}
}
