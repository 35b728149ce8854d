/*
 * Parses a request document into a __CenbdtModifyContrataEmpresa__ structure when built or given a
 * new document. It exposes one CenbdtContrataEmpresa plus two indexed collections,
 * CenbdtContrataCodigos and CenbdtContrataDelegacion, each read through a count and an index
 * getter. The arranger stored on the structure during initialize drives validateMandatoryFields.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtModifyContrataEmpresaRequestDOMImpl extends RequestDOMImp implements
		ICenbdtModifyContrataEmpresaRequest {
	private ICenbdtModifyContrataEmpresaRequest.__CenbdtModifyContrataEmpresa__ mainObject;



	public CenbdtModifyContrataEmpresaRequestDOMImpl(Document document) {
		super(document);
		initialize();

	}

	/**
	 * Final, so a new document always yields a new mainObject, and counts and elements from the
	 * previous document disappear.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenbdtModifyContrataEmpresaRequest.__CenbdtModifyContrataEmpresa__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Format errors become unchecked, keeping only the message, since initialize declares
			// no checked exceptions.
			throw new RuntimeException(e.getMessage());

		}

	}

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl mainObjectArranger;
		mainObjectArranger =
				(StructureArrangerDOMImpl)mainObject.readArranger();
		// The cast holds because initialize stores only a StructureArrangerDOMImpl on mainObject.
		mainObjectArranger.validateTopMostStruct();
    }


    @Override
    public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
        return mainObject.getCenbdtContrataEmpresa();
    }


    @Override
    public int getCenbdtContrataCodigosCount() throws InvalidRequest {
        // Pair this with getCenbdtContrataCodigos to walk the collection; the count comes from the
        // parsed structure.
        return mainObject.getCenbdtContrataCodigosCount();
    }


    @Override
    public CenbdtContrataCodigos getCenbdtContrataCodigos(int index) throws InvalidRequest {
        // The index is passed through unchecked here, so the structure alone decides how an
        // out-of-range value is handled.
        return mainObject.getCenbdtContrataCodigos(index);
    }


    @Override
    public int getCenbdtContrataDelegacionCount() throws InvalidRequest {
        // Count for the second collection, to be used with getCenbdtContrataDelegacion.
        return mainObject.getCenbdtContrataDelegacionCount();
    }


    @Override
    public CenbdtContrataDelegacion getCenbdtContrataDelegacion(int index) throws InvalidRequest {
        // As with the codigos getter, the index goes to mainObject without any bounds check at
        // this level.
        return mainObject.getCenbdtContrataDelegacion(index);
    }


}
