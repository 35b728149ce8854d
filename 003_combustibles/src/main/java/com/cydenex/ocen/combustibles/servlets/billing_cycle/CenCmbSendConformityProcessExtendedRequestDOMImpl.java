/*
 * Wraps a conformity-process document that is read as a request and also written like a result.
 * Its arranger is built with both flags true, and it pairs getters and setters for SieOutput,
 * ErrorCode and ErrorDesc. toResult hands the same document to a plain ResultDOMImpl. The
 * constructor and setDocument both rebuild the structure and fill it from the root element.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbSendConformityProcessExtendedRequestDOMImpl extends
		RequestDOMImp implements ICenCmbSendConformityProcessExtendedRequest {

	private __CenCmbSendConformityProcess__ mainObject;

	public CenCmbSendConformityProcessExtendedRequestDOMImpl()
			throws InvalidResult {
		super();
		// initialize reads getDocument().getDocumentElement(), so this path depends on the base
		// no-argument constructor supplying a document.
		initialize();
	}

	public CenCmbSendConformityProcessExtendedRequestDOMImpl(Document reqDoc) {
		super(reqDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	final private void initialize() {
		mainObject = new __CenCmbSendConformityProcess__();

		try {

			// Both flags are true here, combining the request wrappers' true, false with the
			// result wrappers' false, true.
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, true);
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// Unlike the other request wrappers, there is no note here; a format error still
			// surfaces as a RuntimeException with only its message.
			throw new RuntimeException(e.getMessage());
		}

	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public java.lang.String getSieOutput() throws InvalidRequest {
		return mainObject.getSieOutput();
	}

	/**
	 * Writes through the same structure the getters read, so a later getSieOutput returns this
	 * value.
	 */
	public void setSieOutput(java.lang.String prm) throws InvalidResult {
		mainObject.setSieOutput(prm);
	}

	public java.lang.String getErrorCode() throws InvalidRequest {
		return mainObject.getErrorCode();
	}

	public void setErrorCode(java.lang.String prm) throws InvalidResult {
		mainObject.setErrorCode(prm);
	}

	public java.lang.String getErrorDesc() throws InvalidRequest {
		return mainObject.getErrorDesc();
	}

	public void setErrorDesc(java.lang.String prm) throws InvalidResult {
		mainObject.setErrorDesc(prm);
	}

	/**
	 * Returns a generic Result over getDocument(); the typed accessors of this class are not
	 * available on it.
	 */
	public Result toResult() throws InvalidResult {
		return new ResultDOMImpl(getDocument());
	}

}
