package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *
 * <h2>Los nudos del modelo de azalioCIT</h2>
 */

public class CenMamReportPrincipadoRequestDOMImpl extends RequestDOMImp implements ICenMamReportPrincipadoRequest {

    private __CenMamReportPrincipado__ mainObject;

    /**
     * Constructor de implementación de petición.
     *
     * @param docRequest Documento de petición.
     */
    public CenMamReportPrincipadoRequestDOMImpl( Document docRequest) {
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
     * Parses the whole request document at once. Value format errors therefore surface here, while
     * missing mandatory fields are reported only by validateMandatoryFields.
     */
    private void initialize() {
        // mainObject is replaced before parsing starts, so it already points at the new structure
        // when parsing fails.
        mainObject = new __CenMamReportPrincipado__();
        try {
            StructureArrangerDOMImpl sai = new StructureArrangerDOMImpl( mainObject, true, false);
            mainObject.writeArranger( sai);
            sai.fillFromNode( getDocument().getDocumentElement());
        }
        catch( InvalidValueFormatException ivfe) {
            // Only the message is kept, and the original exception and its stack trace are
            // dropped. Callers of the constructor or setDocument receive an unchecked exception.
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
        // The cast relies on initialize() having installed a StructureArrangerDOMImpl.
        StructureArrangerDOMImpl sai = (StructureArrangerDOMImpl) mainObject.readArranger();
        sai.validateTopMostStruct();
    }


    /**
     * Nodos del modelo de azalioCIT que se vuelcan a la instalación.
     *
     * @throws InvalidRequest No se pueden obtener los nodos de la instalación.
     */
    public CenMamNode getCenMamNode() throws InvalidRequest {
        return mainObject.getCenMamNode();
    }
}
