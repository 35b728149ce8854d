package com.cydenex.ocen.combustibles.servlets.cont_serv;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * RequestDOM implementation of request to service ModifyContractServices
 */
public class ModifyContractServicesRequestDOMImpl
        extends isf.servlets.RequestDOMImp
        implements IModifyContractServicesRequest {

    /**
     * Value of the object that is mapped in the REQUEST
     */
    private IModifyContractServicesRequest.__ModifyContractServices__ mainObject;

    /**
     * Constructor.
     *
     * @param aDocument Document to be used as internal Document for this REQUEST.
     */
    public ModifyContractServicesRequestDOMImpl(Document aDocument) {
        // initialize runs after super(aDocument) so that getDocument() returns the document just
        // given.
        super(aDocument);
        initialize();
    }


    /**
     * Sets the document and reinitializes the internal fields.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);

        // Without this call the getters would keep answering from the previous document, because
        // they read only from mainObject.
        initialize();
    }


    /**
     * Funcion auxiliar para inicializar...
     */
    private void initialize() {
        // A fresh mainObject per call discards every value parsed from an earlier document.
        mainObject = new __ModifyContractServices__();
        try {
            // proxy for handling reading
            isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject,
                                                                                                   true,
                                                                                                   false);
            // validateMandatoryFields casts readArranger() to StructureArrangerDOMImpl, so this
            // arranger must stay of that type.
            mainObject.writeArranger(arranger);
            // Reads from the document element, so only InvalidValueFormatException needs handling
            // here.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            // Rethrown unchecked because neither caller declares checked exceptions; only the
            // message text is kept.
            throw new RuntimeException(ex.getMessage());
        }
    }


    // manage fields
    // ---------------------------------------------------------------

    /**
     * Check that all mandatory fields have its corresponding valid values.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException,
                                                 isf.servlets.InvalidValueFormatException {
        // pass all fields for validation
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Returns the value of a field into the request <br>
     */
    public Long getNContServicios() throws isf.servlets.InvalidRequest {
        return mainObject.getNContServicios();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public Long getOptimistLock() throws isf.servlets.InvalidRequest {
        return mainObject.getOptimistLock();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public Date getFechaHasta() throws isf.servlets.InvalidRequest {
        return mainObject.getFechaHasta();
    }
}
