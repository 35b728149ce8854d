/*
 * Parses a request document into a __CenbdtDeleteContrataEmpresa__ structure at construction and
 * whenever setDocument is called. It then offers the parsed CenbdtContrataEmpresa and a
 * mandatory-field check through the arranger kept on that structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtDeleteContrataEmpresaRequestDOMImpl extends RequestDOMImp implements ICenbdtDeleteContrataEmpresaRequest {
	private ICenbdtDeleteContrataEmpresaRequest.__CenbdtDeleteContrataEmpresa__ mainObject;



	public CenbdtDeleteContrataEmpresaRequestDOMImpl(Document document) {
		super(document);
		initialize();

	}

	/**
	 * Final, so the new document is always re-parsed and the old mainObject replaced.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenbdtDeleteContrataEmpresaRequest.__CenbdtDeleteContrataEmpresa__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			// A format error here ends construction, because the catch below turns it into an
			// unchecked exception.
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message survives; the InvalidValueFormatException itself is not kept as
			// cause.
			throw new RuntimeException(e.getMessage());

		}

	}

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl mainObjectArranger;
		mainObjectArranger =
				(StructureArrangerDOMImpl)mainObject.readArranger();
		// Uses the arranger stored in initialize; both checked exceptions go straight to the
		// caller.
		mainObjectArranger.validateTopMostStruct();
    }


    @Override
    public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
        // Returns the value stored by the parse; the document is not consulted again.
        return mainObject.getCenbdtContrataEmpresa();
    }


}
