/*
 * Reads an accounting-ratio request. initialize() creates a __GenerateAccountingRatio__ and has
 * its arranger fill it from the document's root element. The three getters then return the central
 * code, date and company code from that object. Unlike the valuation check request, no session is
 * copied onto the main object.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class GenerateAccountingRatioRequestDOMImpl extends RequestDOMImp
    implements IGenerateAccountingRatioRequest {
    
    private __GenerateAccountingRatio__ mainObject;

    public GenerateAccountingRatioRequestDOMImpl(Document request) {
        super(request);
        initialize();
    }

    /**
     * This method is final, so the three getters always read from the document set last.
     */
    public final void setDocument(Document request) {
        super.setDocument(request);
        initialize();
    }

    private void initialize() {
        mainObject = new __GenerateAccountingRatio__();
        try {
            StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sarranger);
            sarranger.fillFromNode( this.getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ex) {
            // The RuntimeException carries only the message, not the InvalidValueFormatException
            // as cause.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * The cast relies on the arranger that initialize() wrote for the current document.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public Long getCodCentral() throws InvalidRequest {
        return mainObject.getCodCentral();
    }

    public Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }

    public Long getCodEmpresa() throws InvalidRequest {
        return mainObject.getCodEmpresa();
    }

}
