/*
 * Writes a ForceSendReportRee result document through IForceSendReportReeResult, carrying the same
 * company id, date and file type fields the request class reads. initialize builds a fresh
 * __ForceSendReportRee__, attaches a StructureArrangerDOMImpl and sets the document element as its
 * source node. The setters then store values in that structure, and validateMandatoryFields checks
 * the top-level structure through the arranger that initialize wrote.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * DOM implementation of a ForceSendReportReeResult document.
 * 
 *
 */
public class ForceSendReportReeResultDOMImpl extends ResultDOMImpl implements
		com.cydenex.ocen.combustibles.servlets.reports.IForceSendReportReeResult {
	
	/**
	 * Recreated whenever the document changes, so setDocument discards values set earlier.
	 */
	private IForceSendReportReeResult.__ForceSendReportRee__ mainObject; 
	/**
	 * Constructor for a new document.
	 */
	public ForceSendReportReeResultDOMImpl() throws InvalidResult{
		// The superclass must already hold a document here, because initialize reads its root
		// element.
		super();
		initialize();
	}
	/**
	 * Constructor from document given as parameter.
	 * @param document DOM root document.
	 */
	public ForceSendReportReeResultDOMImpl(Document document) throws InvalidResult{
		super(document);
		initialize();
	}

	/**
	 * Final, and re-runs initialize, so the structure always targets the current root.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * Initial intialization of protected fields.
	 */
	private void initialize(){
		mainObject = new __ForceSendReportRee__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Points the arranger at the root without reading it, unlike the request side, which fills
		// from it.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws
			MissingMandatoryFieldException,
			InvalidValueFormatException {
				
		final StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	/**
	 * @throws InvalidResult 
	 */
	public void setIdCompany(Long  idCompany) throws InvalidResult {
		// Setter values live in mainObject only until the next setDocument call replaces it.
		mainObject.setIdCompany(idCompany);
	}
	/**
	 * @throws InvalidResult 
	 */
	public void setDate(Date  date) throws InvalidResult {
		mainObject.setDate(date);
	}
	/**
	 * @throws InvalidResult 
	 */
	public void setFileType(String  fileType) throws InvalidResult {
		mainObject.setFileType(fileType);
	}
}
