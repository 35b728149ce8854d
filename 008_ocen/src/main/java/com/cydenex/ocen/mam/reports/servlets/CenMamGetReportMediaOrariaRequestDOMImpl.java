package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Request-side wrapper. The document is parsed into a fresh __CenMamGetReportMediaOraria__ at
 * construction and on every setDocument.
 */
public class CenMamGetReportMediaOrariaRequestDOMImpl extends RequestDOMImp implements ICenMamGetReportMediaOrariaRequest {

	private __CenMamGetReportMediaOraria__ mainObject;
	
	/**
	 * It instantiates a <code>CenMamGetReportMediaOrariaRequestDOMImpl</code> filled with the document given.
	 * @param document It's a <code>CenMamGetReportMediaOraria</code>stored in a Document.
	 */
	public CenMamGetReportMediaOrariaRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}

	/**
	 * It sets a new <code>Document</code> as <code>Request</code> document.
	 * @param document It is a new <code>Request</code> document with the same structure as another <code>Request</code> document.
	 *
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize(){
		mainObject = new ICenMamGetReportMediaOrariaRequest.__CenMamGetReportMediaOraria__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// A badly formatted value aborts construction or setDocument with an unchecked
			// RuntimeException holding only the message, since neither of them declares checked
			// exceptions.
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		}catch (isf.servlets.InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// Uses the arranger attached by the latest initialize, so only the current document is
		// validated.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/**
	 * It returns the structure <code>Global</code>
	 * @return <code>Global</code> that is a structure filled with the information inside 
	 * an <code>CenMamGetReportMediaOrariaRequest</code>document
	 * @throws InvalidRequest It happens when no <code>Global</code> structure could be collected from
	 * the request.
	 *
	 */
	public Global getGlobal() throws InvalidRequest {
		// InvalidRequest reaches the caller unchanged.
		try{
			return mainObject.getGlobal();
		}
		catch(isf.servlets.InvalidRequest ex) {
			throw ex;
		}
	}

}
