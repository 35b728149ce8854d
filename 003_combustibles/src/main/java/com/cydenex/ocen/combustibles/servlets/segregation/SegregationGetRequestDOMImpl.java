/*
 * Reads a segregation query out of an XML DOM request and exposes its fields as typed values. The
 * constructor and setDocument both run initialize, which builds a new structure, registers a DOM
 * arranger on it and fills it from the document's root element. The getters then read from that
 * structure, and validateMandatoryFields checks it through the same arranger. As a result, the
 * values always come from the most recently supplied document.
 */
package com.cydenex.ocen.combustibles.servlets.segregation;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class SegregationGetRequestDOMImpl extends RequestDOMImp implements ISegregationGetRequest {
    /**
     * Replaced on every initialize, so nothing read from an earlier document survives a
     * setDocument call.
     */
    private ISegregationGetRequest.__SegregationGet__ mainObject;

    public SegregationGetRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new ISegregationGetRequest.__SegregationGet__();
        try {
            StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // The arranger is registered before filling so that readArranger later returns this
            // same instance for validateMandatoryFields.
            mainObject.writeArranger(oArranger);
            oArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // A format error becomes an unchecked exception carrying only the message, so neither
            // the constructor nor setDocument declares checked exceptions.
            throw new RuntimeException(ex.getMessage());
        }//try
    }//initialize


    /**
     * Construction only fills the structure; mandatory checks run only when a caller invokes this
     * method. The cast holds because initialize always installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public String getAction() throws InvalidRequest {
        return mainObject.getAction();
    }
    public java.lang.Long getCodCentral() throws InvalidRequest {
        return mainObject.getCodCentral();
    }
    public java.lang.Long getNUnidadSumin() throws InvalidRequest {
        return mainObject.getNUnidadSumin();
    }
    public java.lang.Long getNConceptosMarco() throws InvalidRequest {
        return mainObject.getNConceptosMarco();
    }
    public Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }
    public java.lang.Long getNSegregacion() throws InvalidRequest {
        return mainObject.getNSegregacion();
    }
    public java.lang.Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }

}
