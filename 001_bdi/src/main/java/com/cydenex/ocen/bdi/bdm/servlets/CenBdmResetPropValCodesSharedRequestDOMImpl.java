/*
 * Reads a request whose content is a single string. initialize fills a fresh main object from the
 * document's root element through a StructureArrangerDOMImpl, and get returns that string. The
 * constructor and setDocument both rebuild the object. A format error becomes an unchecked
 * exception carrying only its message.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmResetPropValCodesSharedRequestDOMImpl extends RequestDOMImp implements ICenBdmResetPropValCodesSharedRequest {
	private __CenBdmResetPropValCodesShared__ mainObject;

	public CenBdmResetPropValCodesSharedRequestDOMImpl(Document xd) {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmResetPropValCodesShared__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ivfe) {
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	/**
	 * The string comes from the object filled in initialize, so it reflects the document last
	 * passed to the constructor or setDocument.
	 */
	public String get() throws InvalidRequest {
		return mainObject.get();
	}
}
