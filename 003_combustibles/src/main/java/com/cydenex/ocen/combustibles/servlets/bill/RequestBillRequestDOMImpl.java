/*
 * Reads a bill request from a DOM document by filling a __RequestBill__ structure from its root
 * element, then answers every interface getter by forwarding to that structure. Construction and
 * setDocument both rebuild the structure from scratch, so the values come from the document passed
 * most recently. Validation of mandatory fields runs on demand through the DOM arranger installed
 * during that rebuild.
 */
package com.cydenex.ocen.combustibles.servlets.bill;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class RequestBillRequestDOMImpl extends RequestDOMImp implements IRequestBillRequest {

    /**
     * Filled view of the current document; it is replaced, not updated, each time initialize runs.
     */
    private __RequestBill__ mainObject;

    /**
     * The document goes to the superclass first because initialize reads it back through
     * getDocument().
     */
    public RequestBillRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final so that every document change also refills; without initialize here the getters would
     * keep answering from the previous structure.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Builds a fresh structure and swaps its nude arranger for a DOM arranger before filling;
     * validateMandatoryFields later retrieves that arranger from the structure.
     */
    private void initialize() {
        mainObject = new __RequestBill__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Filling starts at the document's root element.
            arranger.fillFromNode(super.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // An InvalidValueFormatException becomes an unchecked RuntimeException that holds only
            // the message, so the constructor and setDocument fail without a checked exception and
            // without the original cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl on mainObject;
     * validateTopMostStruct is what may raise the two declared exceptions.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Each getter forwards to mainObject, so it reads the values filled in by the latest
     * initialize and can throw the same InvalidRequest.
     */
    public SpendingList getSpendingList() throws InvalidRequest {
        return mainObject.getSpendingList();
    }

    public String getAction() throws InvalidRequest {
        return mainObject.getAction();
    }

    public Long getNSolicitudes() throws InvalidRequest {
        return mainObject.getNSolicitudes();
    }

    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }

    public Long getNUnidadSumin() throws InvalidRequest {
        return mainObject.getNUnidadSumin();
    }

    public Long getNConceptosMarco() throws InvalidRequest {
        return mainObject.getNConceptosMarco();
    }

    public Date getFecSolicitud() throws InvalidRequest {
        return mainObject.getFecSolicitud();
    }

    public String getCodigoSociedad() throws InvalidRequest {
        return mainObject.getCodigoSociedad();
    }

    public String getNombreSolicitante() throws InvalidRequest {
        return mainObject.getNombreSolicitante();
    }

    public String getDireccion() throws InvalidRequest {
        return mainObject.getDireccion();
    }

    public String getDestinatario() throws InvalidRequest {
        return mainObject.getDestinatario();
    }

    public String getConcepto() throws InvalidRequest {
        return mainObject.getConcepto();
    }

    public String getComentarios() throws InvalidRequest {
        return mainObject.getComentarios();
    }

    public Double getImporteDivisa() throws InvalidRequest {
        return mainObject.getImporteDivisa();
    }

    public Long getMonedaDivisa() throws InvalidRequest {
        return mainObject.getMonedaDivisa();
    }

    public String getImporteDivisaLetra() throws InvalidRequest {
        return mainObject.getImporteDivisaLetra();
    }

    public String getFormaPago() throws InvalidRequest {
        return mainObject.getFormaPago();
    }

    public String getNombreBanco() throws InvalidRequest {
        return mainObject.getNombreBanco();
    }

    public String getCodigoAba() throws InvalidRequest {
        return mainObject.getCodigoAba();
    }

    public String getCuentaBanco() throws InvalidRequest {
        return mainObject.getCuentaBanco();
    }

    public String getCodigoClabe() throws InvalidRequest {
        return mainObject.getCodigoClabe();
    }

    public String getSucursal() throws InvalidRequest {
        return mainObject.getSucursal();
    }

    public String getPlaza() throws InvalidRequest {
        return mainObject.getPlaza();
    }

    public Date getFecPago() throws InvalidRequest {
        return mainObject.getFecPago();
    }

    public String getNombreAutoriza() throws InvalidRequest {
        return mainObject.getNombreAutoriza();
    }

    public String getAdministracion() throws InvalidRequest {
        return mainObject.getAdministracion();
    }

    public String getCaja() throws InvalidRequest {
        return mainObject.getCaja();
    }

    public Date getFecFirmaSolici() throws InvalidRequest {
        return mainObject.getFecFirmaSolici();
    }

    public Date getFecFirmaAutor() throws InvalidRequest {
        return mainObject.getFecFirmaAutor();
    }

    public Date getFecFirmaAdmin() throws InvalidRequest {
        return mainObject.getFecFirmaAdmin();
    }

    public Date getFecFirmaCaja() throws InvalidRequest {
        return mainObject.getFecFirmaCaja();
    }
}
