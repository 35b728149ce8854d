package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Read-only view of a movements request. Every getter delegates to a container that is filled once
 * from the document's root element.
 */
public class CenCmbSieCcMovementsRequestDOMImpl extends RequestDOMImp implements ICenCmbSieCcMovementsRequest {

    /**
     * Contenedor de los datos de este objeto.
     */
    private __CenCmbSieCcMovements__ mainObject;

    /**
     * Crea un nuevo CenCmbSieCcMovementsRequest DOM implementation con el documento DOM dado.
     */
    public CenCmbSieCcMovementsRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Redefine RequestDOMImp.setDocument, asignando el nuevo documento en el padre y
     * reinicializando la información dentro del esta implementación.
     */
    @Override
    final public void setDocument(Document document) {
        // The parent must hold the new document before initialize calls getDocument(), or the old
        // content would be parsed again.
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        // A fresh container is built each time, so fields from an earlier document never carry
        // over into the new one.
        mainObject = new __CenCmbSieCcMovements__();
        try {
            StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(psArr);
            // Parsing happens here, straight away, so a badly formatted value makes the
            // constructor or setDocument fail rather than a later getter.
            psArr.fillFromNode(getDocument().getDocumentElement());

        } catch (InvalidValueFormatException e) {
            // Callers get an unchecked RuntimeException that carries only the message of the
            // format error.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Valida que todos los campos indicados como obligatorios en la definición de la interfaz de petición hayan sido proveídos.
     * 
     * @throws MissingMandatoryFieldException
     *             si no se ha proveído algún campo obligatorio.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();

    }

    /**
     * Obtiene el valor del campo NSieCcCuentas.
     */
    @Override
    public Long getNSieCcCuentas() throws InvalidRequest {
        return mainObject.getNSieCcCuentas();
    }

    /**
     * Indica si existe el campo NSieCcCuentas.
     */
    @Override
    public boolean existsNSieCcCuentas() {
        try {
            // A getter that throws InvalidRequest is reported as absent, the same as a null value.
            return (getNSieCcCuentas() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * Obtiene el valor del campo FechaIni.
     */
    @Override
    public Date getFechaIni() throws InvalidRequest {
        return mainObject.getFechaIni();
    }

    /**
     * Indica si existe el campo FechaIni.
     */
    @Override
    public boolean existsFechaIni() {
        try {
            return (getFechaIni() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }

    /**
     * Obtiene el valor del campo FechaFin.
     */
    @Override
    public Date getFechaFin() throws InvalidRequest {
        return mainObject.getFechaFin();
    }

    /**
     * Indica si existe el campo FechaFin.
     */
    @Override
    public boolean existsFechaFin() {
        try {
            return (getFechaFin() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }

}
