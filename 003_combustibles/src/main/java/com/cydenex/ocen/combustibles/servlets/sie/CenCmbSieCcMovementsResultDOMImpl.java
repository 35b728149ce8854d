package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Write side of the movements exchange. Setters store values in a container whose arranger is
 * bound to the document root.
 */
public class CenCmbSieCcMovementsResultDOMImpl extends ResultDOMImpl implements ICenCmbSieCcMovementsResult {

    /**
     * Contenedor de los datos de este objeto.
     */
    private __CenCmbSieCcMovements__ mainObject;

    /**
     * Crea un nuevo CenCmbSieCcMovementsResult DOM implementation.
     */
    public CenCmbSieCcMovementsResultDOMImpl() throws InvalidResult {
        // The implicit super() runs first. initialize then calls
        // getDocument().getDocumentElement(), so the parent's no-arg constructor must already
        // provide a document.
        initialize();
    }

    /**
     * Crea un nuevo CenCmbSieCcMovementsResult DOM implementation con el documento DOM dado.
     */
    public CenCmbSieCcMovementsResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Redefine ResultDOMImpl.setDocument, asignando el nuevo documento en el padre y
     * reinicializando la información dentro del esta implementación.
     */
    @Override
    final public void setDocument(Document document) {
        super.setDocument(document);
        // The container that held values from earlier setter calls is replaced by an empty one.
        initialize();
    }

    private void initialize() {
        mainObject = new __CenCmbSieCcMovements__();
        // The flags here are (false, true), the reverse of the request classes' (true, false).
        StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(psArr);
        // Only setSourceNode is called, not fillFromNode, so no InvalidValueFormatException has to
        // be handled here.
        psArr.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Valida que todos los campos indicados como obligatorios en la definición de la interfaz de resultado hayan sido proveídos.
     * 
     * @throws MissingMandatoryFieldException
     *             si no se ha proveído algún campo obligatorio.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Fija el valor del campo MovementsList.
     */
    @Override
    public void setMovementsList(ICenCmbSieCcMovementsResult.MovementsList MovementsList) throws InvalidResult {
        mainObject.setMovementsList(MovementsList);
    }

    /**
     * Fija el valor del campo SaldoInicial.
     */
    @Override
    public void setSaldoInicial(double SaldoInicial) throws InvalidResult {
        // The parameter is a primitive double, so SaldoInicial can never be passed as null.
        mainObject.setSaldoInicial(SaldoInicial);
    }

    /**
     * Fija el valor del campo SaldoFinal.
     */
    @Override
    public void setSaldoFinal(double SaldoFinal) throws InvalidResult {
        mainObject.setSaldoFinal(SaldoFinal);
    }

}
