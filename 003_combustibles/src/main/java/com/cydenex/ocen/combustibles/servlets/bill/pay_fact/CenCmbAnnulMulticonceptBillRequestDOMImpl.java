package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Request read from the document root with no session attached. Its two numeric getters return
 * primitives.
 */
public class CenCmbAnnulMulticonceptBillRequestDOMImpl extends RequestDOMImp implements ICenCmbAnnulMulticonceptBillRequest {

    private ICenCmbAnnulMulticonceptBillRequest.__CenCmbAnnulMulticonceptBill__ mainObject;

    public CenCmbAnnulMulticonceptBillRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Private and called only from the constructor and the final setDocument.
     */
    private void initialize() {
        mainObject = new ICenCmbAnnulMulticonceptBillRequest.__CenCmbAnnulMulticonceptBill__();
        StructureArrangerDOMImpl ar = null;

        try {
            ar = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(ar);
            ar.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex) {
            // The cause is dropped, so only its message reaches the caller.
            throw new RuntimeException(ex.getMessage());
        }
    }

/**
 * This is the only place mandatory fields are checked; the getters below do no checking of their
 * own.
 */
@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
    * Getter method for the <code>NFactMulticoncPadre</code> value.
    * @return The <code>NFactMulticoncPadre</code> value.
    * @throws isf.servlets.InvalidRequest
     */
    public long getNFactMulticoncPadre() throws InvalidRequest {
        // Declared long, so absence cannot be expressed as null. If mainObject yields a null Long,
        // unboxing throws NullPointerException here.
        return mainObject.getNFactMulticoncPadre();
    }

    /**
    * Getter method for the <code>OptimistLock</code> value.
    * @return The <code>OptimistLock</code> value.
    * @throws isf.servlets.InvalidRequest
     */
    public long getOptimistLock() throws InvalidRequest {
        // Same primitive return as above, so a missing lock value cannot be reported as absent.
        return mainObject.getOptimistLock();
    }

    /**
    * Getter method for the <code>CodEstado</code> value.
    * @return The <code>CodEstado</code> value.
    * @throws isf.servlets.InvalidRequest
     */
    public String getCodEstado() throws InvalidRequest {
        return mainObject.getCodEstado();
    }

    /**
    * Getter method for the <code>CodEntidad</code> value.
    * @return The <code>CodEntidad</code> value.
    * @throws isf.servlets.InvalidRequest
     */
    public String getCodEntidad() throws InvalidRequest {
        // String values come back as parsed and may be null when the element is absent.
        return mainObject.getCodEntidad();
    }

    /**
    * Getter method for the <code>Observations</code> value.
    * @return The <code>Observations</code> value.
    * @throws isf.servlets.InvalidRequest
     */
    public String getObservations() throws InvalidRequest {
        return mainObject.getObservations();
    }
}
