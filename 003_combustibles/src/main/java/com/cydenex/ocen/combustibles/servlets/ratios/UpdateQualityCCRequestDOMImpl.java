/*
 * Reads an updateQualityCC request from an XML DOM document. initialize creates the
 * __UpdateQualityCC__ structure, attaches a DOM arranger and fills it from the root element, and
 * getFecha and validateMandatoryFields then read through that structure. setDocument is final and
 * reruns initialize, so the structure is rebuilt from each new document.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class UpdateQualityCCRequestDOMImpl
        extends RequestDOMImp
        implements IUpdateQualityCCRequest {

    private IUpdateQualityCCRequest.__UpdateQualityCC__ mainObject;

    public UpdateQualityCCRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        /* Inicialización de la petición, a partir del documento. */
        mainObject = new IUpdateQualityCCRequest.__UpdateQualityCC__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            // A bad date or other badly formatted value in the document becomes an unchecked
            // RuntimeException with only the message. It is raised from the constructor or
            // setDocument rather than from getFecha.
            throw new RuntimeException(ex.getMessage());
        }
    }

    @Override
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }

}
