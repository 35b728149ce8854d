package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *
 * <h2>Cabecera del PAI desactualizada. Calculo desde cero.</h2>
 */
public class CenMamUpdateHeadPAIResultDOMImpl extends ResultDOMImpl implements ICenMamUpdateHeadPAIResult {

    /**
     * Estructura principal del resultado.
     */
    private __CenMamUpdateHeadPAI__ mainObject;

    /**
     * Constructor de implementación de resultado.
     *
     * @throws InvalidResult
     */
    public CenMamUpdateHeadPAIResultDOMImpl() throws InvalidResult {
        super();
        // Must follow super(), because initialize() binds to getDocument().getDocumentElement().
        initialize();
    }

    /**
     * Constructor de implementación de resultado.
     *
     * @param docResult Documento de resultado.
     * @throws InvalidResult
     */
    public CenMamUpdateHeadPAIResultDOMImpl(Document docResult) throws InvalidResult {
        super(docResult);
        initialize();
    }

    /**
     * Modifica el documento del resultado.
     *
     * @param docResult Documento de resultado.
     */
    public final void setDocument(Document docResult) {
        // Rebuilds mainObject for the new document. A result count set earlier through setResult
        // is not carried over to the new structure.
        super.setDocument( docResult);
        initialize();
    }

    /**
     * Sets up the result structure for writing. setSourceNode binds the arranger to the root
     * element and reads nothing from it.
     */
    private void initialize() {
        mainObject = new __CenMamUpdateHeadPAI__();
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
        // The cast assumes initialize() put a StructureArrangerDOMImpl in place.
        StructureArrangerDOMImpl sai = (StructureArrangerDOMImpl) mainObject.readArranger();
        sai.validateTopMostStruct();
    }


    /**
     * Número de los registros rehechos.
     *
     * @param result
     * @throws InvalidResult
     */
    public void setResult( Long result) throws InvalidResult {
        mainObject.setResult( result);
    }
}
