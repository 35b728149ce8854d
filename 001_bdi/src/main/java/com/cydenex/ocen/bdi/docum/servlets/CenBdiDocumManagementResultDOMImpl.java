/*
 * Builds the document-management result, into which callers put the document id and the optimistic
 * lock value. As with the other result classes here, initialize replaces the structure and binds
 * an arranger to the root element each time the document is set, so values set earlier do not
 * carry over to a new document.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocumManagementResultDOMImpl extends
		ResultDOMImpl implements ICenBdiDocumManagementResult {

	private ICenBdiDocumManagementResult.__CenBdiDocumManagement__ mainObject;

	public CenBdiDocumManagementResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiDocumManagementResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiDocumManagementResult.__CenBdiDocumManagement__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize stores a StructureArrangerDOMImpl through writeArranger
	 * before any caller can reach this method.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdDocum(Long id_docum) throws InvalidResult {
		mainObject.setIdDocum(id_docum);
	}

	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
		mainObject.setOptimistLock(optimist_lock);
	}

}
