package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *
 * <h2>Tabla que almacena los datos del PAI de cada año para los cuales existe una partida en el MAM</h2>
 */
public class CenMamReportPAIResultDOMImpl extends ResultDOMImpl implements ICenMamReportPAIResult {

    /**
     * Estructura principal del resultado.
     */
    private __CenMamReportPAI__ mainObject;

    /**
     * Constructor de implementación de resultado.
     *
     * @throws InvalidResult
     */
    public CenMamReportPAIResultDOMImpl() throws InvalidResult {
        super();
        // initialize() reads getDocument(), so it has to run after the superclass constructor has
        // set the document.
        initialize();
    }

    /**
     * Constructor de implementación de resultado.
     *
     * @param docResult Documento de resultado.
     * @throws InvalidResult
     */
    public CenMamReportPAIResultDOMImpl(Document docResult) throws InvalidResult {
        super(docResult);
        initialize();
    }

    /**
     * Modifica el documento del resultado.
     *
     * @param docResult Documento de resultado.
     */
    public final void setDocument(Document docResult) {
        // Builds a new mainObject for the new document. Data passed earlier to setCenMamData can
        // no longer be reached through this object.
        super.setDocument( docResult);
        initialize();
    }

    /**
     * Builds a fresh structure tree and binds its arranger to the root element of the current
     * document. validateMandatoryFields casts the arranger back, so it must stay a
     * StructureArrangerDOMImpl.
     */
    private void initialize() {
        mainObject = new __CenMamReportPAI__();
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
        // The cast holds only while initialize() is the sole place that installs the arranger.
        StructureArrangerDOMImpl sai = (StructureArrangerDOMImpl) mainObject.readArranger();
        sai.validateTopMostStruct();
    }


    /**
     * Datos de una entrada de la tabla de PAI.
     *
     * @param data
     * @throws InvalidResult
     */
    public void setCenMamData( CenMamData data) throws InvalidResult {
        mainObject.setCenMamData( data);
    }
}
