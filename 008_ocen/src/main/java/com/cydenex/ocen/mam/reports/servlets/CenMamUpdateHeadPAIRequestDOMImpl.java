package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *
 * <h2>Campos necesarios para modificar un registro del PAI</h2>
 */

public class CenMamUpdateHeadPAIRequestDOMImpl extends RequestDOMImp implements ICenMamUpdateHeadPAIRequest {

    private __CenMamUpdateHeadPAI__ mainObject;

    /**
     * Constructor de implementación de petición.
     *
     * @param docRequest Documento de petición.
     */
    public CenMamUpdateHeadPAIRequestDOMImpl( Document docRequest) {
        super( docRequest);
        initialize();
    }

    /**
     * Modifica el documento de la petición.
     *
     * @param docRequest Documento de la petición.
     */
    public final void setDocument( Document docRequest) {
        super.setDocument( docRequest);
        initialize();
    }

    /**
     * Reads the full request into a new structure tree. Values with a bad format fail here, and
     * absent mandatory fields fail later in validateMandatoryFields.
     */
    private void initialize() {
        // Assigned before the try block, so a parse failure still leaves mainObject pointing at
        // the new tree.
        mainObject = new __CenMamUpdateHeadPAI__();
        try {
            StructureArrangerDOMImpl sai = new StructureArrangerDOMImpl( mainObject, true, false);
            mainObject.writeArranger( sai);
            sai.fillFromNode( getDocument().getDocumentElement());
        }
        catch( InvalidValueFormatException ivfe) {
            // Wraps the checked exception with its message only, so the cause is lost. The
            // constructor therefore declares no checked exception.
            throw new RuntimeException( ivfe.getMessage());
        }
    }

    /**
     * Validación de la existencia de los datos necesarios para componer la petición.
     *
     * @throws MissingMandatoryFieldException Si falta algún campo obligatorio.
     * @throws InvalidValueFormatException Si algún valor numérico tiene error de
     *     formato.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        // Depends on initialize() having stored a StructureArrangerDOMImpl through writeArranger.
        StructureArrangerDOMImpl sai = (StructureArrangerDOMImpl) mainObject.readArranger();
        sai.validateTopMostStruct();
    }


    /**
     * Datos generales de modificación del PAI.
     *
     * @throws InvalidRequest No se pueden obtener cabecera PAI.
     */
    public CenMamDataGlobal getCenMamDataGlobal() throws InvalidRequest {
        return mainObject.getCenMamDataGlobal();
    }
}
