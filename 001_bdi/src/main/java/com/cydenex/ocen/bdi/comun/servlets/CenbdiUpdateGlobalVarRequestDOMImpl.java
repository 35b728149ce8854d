/*
 * Parses a request document into a __CenbdiUpdateGlobalVar__ structure when it is built or given a
 * new document. It exposes the parsed CenbdiGlobalVar, plus a mandatory-field check run through
 * the arranger stored on that structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdiUpdateGlobalVarRequestDOMImpl extends RequestDOMImp implements
        ICenbdiUpdateGlobalVarRequest {
	private ICenbdiUpdateGlobalVarRequest.__CenbdiUpdateGlobalVar__ mainObject;



	public CenbdiUpdateGlobalVarRequestDOMImpl(Document document) {
		super(document);
		initialize();

	}

	/**
	 * Re-parses: the previous mainObject is dropped and a new one is filled from the new
	 * document's root element.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenbdiUpdateGlobalVarRequest.__CenbdiUpdateGlobalVar__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// InvalidValueFormatException is checked and initialize declares no exceptions, so it
			// is rethrown unchecked, keeping only the message and not the original exception as
			// cause.
			throw new RuntimeException(e.getMessage());

		}

	}

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl mainObjectArranger;
		mainObjectArranger =
				(StructureArrangerDOMImpl)mainObject.readArranger();
		// Works only after initialize has stored the arranger, which both entry points guarantee.
		mainObjectArranger.validateTopMostStruct();
    }


    @Override
    public CenbdiGlobalVar getCenbdiGlobalVar() throws InvalidRequest {
        // Returns what the fill in initialize produced; nothing is read from the document again
        // here.
        return mainObject.getCenbdiGlobalVar();
    }


}
