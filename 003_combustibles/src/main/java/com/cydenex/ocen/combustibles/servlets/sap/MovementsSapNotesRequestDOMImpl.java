/*
 * Parses an XML request for SAP notes movements into a __MovementsSapNotes__ structure: an account
 * list, company, query type, work order and a date range. initialize runs from the constructor and
 * from setDocument: it creates the structure, attaches a DOM arranger and fills it from the root
 * element. Every getter then delegates to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import java.util.Date;

/**
 * DOM Impl for MovementsSapNotesRequestDOMImpl.
 */
public class MovementsSapNotesRequestDOMImpl extends isf.servlets.RequestDOMImp implements IMovementsSapNotesRequest {

    private __MovementsSapNotes__ mainObject;

    public MovementsSapNotesRequestDOMImpl(org.w3c.dom.Document xDoc) {
        super(xDoc);
        initialize();

    }

    public final void setDocument(org.w3c.dom.Document xDoc) {
        super.setDocument(xDoc);
        // A new mainObject is built, so a CuentasList obtained earlier is not updated with the new
        // document.
        initialize();
    }

    private void initialize() {
        mainObject = new __MovementsSapNotes__();
        try {
            isf.servlets.StructureArrangerDOMImpl saDOMImpl =
                  new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(saDOMImpl);
            saDOMImpl.fillFromNode(getDocument().getDocumentElement());
         } catch (isf.servlets.InvalidValueFormatException ivfe) {
            // Only the message of the format error is kept.
            throw new RuntimeException(ivfe.getMessage());
         }

    }

    public void validateMandatoryFields()
    throws isf.servlets.MissingMandatoryFieldException,
          isf.servlets.InvalidValueFormatException {
          // Validation is not run during initialize, so callers must invoke it themselves.
          isf.servlets.StructureArrangerDOMImpl saDOMImpl = (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger();
          saDOMImpl.validateTopMostStruct();
    }


    public CuentasList getCuentasList()
        throws isf.servlets.InvalidRequest {
        return mainObject.getCuentasList();

    }
    public String getSociedad()
        throws isf.servlets.InvalidRequest {
        return mainObject.getSociedad();

    }
    public Long getTipoConsulta()
        throws isf.servlets.InvalidRequest {
        return mainObject.getTipoConsulta();

    }
    public String getOrdenTrabajo()
        throws isf.servlets.InvalidRequest {
        return mainObject.getOrdenTrabajo();

    }
    /**
     * Both ends of the range come straight from the structure, and nothing here checks that
     * fechaDesde precedes fechaHasta.
     */
    public Date getFechaDesde()
        throws isf.servlets.InvalidRequest {
        return mainObject.getFechaDesde();

    }
    public Date getFechaHasta()
        throws isf.servlets.InvalidRequest {
        return mainObject.getFechaHasta();

    }
}
