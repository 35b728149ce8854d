package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *
 * <h2>El PAI y MAM consolidado de los focos existentes en la instalación que el centro está reportando</h2>
 */
public class CenMamReportPrincipadoResultDOMImpl extends ResultDOMImpl implements ICenMamReportPrincipadoResult {

    /**
     * Estructura principal del resultado.
     */
    private __CenMamReportPrincipado__ mainObject;

    /**
     * Constructor de implementación de resultado.
     *
     * @throws InvalidResult
     */
    public CenMamReportPrincipadoResultDOMImpl() throws InvalidResult {
        super();
        // The document must already be set by super, because initialize() reads getDocument().
        initialize();
    }

    /**
     * Constructor de implementación de resultado.
     *
     * @param docResult Documento de resultado.
     * @throws InvalidResult
     */
    public CenMamReportPrincipadoResultDOMImpl(Document docResult) throws InvalidResult {
        super(docResult);
        initialize();
    }

    /**
     * Modifica el documento del resultado.
     *
     * @param docResult Documento de resultado.
     */
    public final void setDocument(Document docResult) {
        // Replaces mainObject with a new structure bound to the new document. A Global set before
        // this call is no longer reachable through this object.
        super.setDocument( docResult);
        initialize();
    }

    /**
     * The arranger is created with the opposite flags to the request side and bound with
     * setSourceNode rather than filled from the node. Nothing is read from the document here.
     */
    private void initialize() {
        mainObject = new __CenMamReportPrincipado__();
        StructureArrangerDOMImpl sai = new StructureArrangerDOMImpl( mainObject, false, true);
        mainObject.writeArranger( sai);
        sai.setSourceNode( getDocument().getDocumentElement());
    }

    /**
     * Validación de la existencia de los datos necesarios para componer el resultado.
     *
     * @throws MissingMandatoryFieldException Si falta algún campo obligatorio.
     * @throws InvalidValueFormatException Si algún valor es inválido.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        // Cast back to the DOM arranger that initialize() installed. Replacing the arranger
        // elsewhere would break this cast.
        StructureArrangerDOMImpl sai = (StructureArrangerDOMImpl) mainObject.readArranger();
        sai.validateTopMostStruct();
    }


    /**
     * El PAI y MAM consolidado del foco y que el centro está reportando.
     *
     * @param global
     * @throws InvalidResult
     */
    public void setGlobal( Global global) throws InvalidResult {
        mainObject.setGlobal( global);
    }
}
