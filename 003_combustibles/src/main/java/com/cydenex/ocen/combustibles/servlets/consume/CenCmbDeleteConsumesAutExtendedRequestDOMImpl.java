package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbDeleteConsumesAutExtendedRequest DOM implementation
 */
public class CenCmbDeleteConsumesAutExtendedRequestDOMImpl extends RequestDOMImp implements ICenCmbDeleteConsumesAutExtendedRequest {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbDeleteConsumesAutExtendedRequestDOMImpl(Document xmlDocument) {
        // super must run first. initialize() takes the root element from getDocument(), which has
        // to be set by then.
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the document. Initializes the DOM implementation. Replaces the
     * previous document.
     *
     * @param xmlDocument
     */
    public final void setDocument(Document xmlDocument) {
        super.setDocument(xmlDocument);
        // Re-reads n_consumos and optimist_lock from the replacement document. Values set through
        // the setters on the old struct are dropped with it.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        // A new struct, so nothing from a previous document or earlier setter call leaks into this
        // one.
        mainObject = new __CenCmbDeleteConsumesAut__();
        try {
            // Unlike the other request classes here, the last flag is true. This is also the only
            // request with setters and toResult.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, true);
            ((__CenCmbDeleteConsumesAut__) mainObject).writeArranger(arranger);
            // Values are parsed from the root element now, so malformed input fails here rather
            // than later.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Rethrown unchecked to keep the constructor signatures free of checked exceptions.
            // The message is kept and the exception type is not.
            throw new RuntimeException(ex.getMessage());
        }
    }
    /**
     * Replaced on every setDocument. Callers should not keep values from before a document change.
     */
    private __CenCmbDeleteConsumesAut__ mainObject;

    /**
     * Validates the request for mandatory fields
     *
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Getter for n_consumos
     *
     * @return n_consumos
     * @throws InvalidRequest
     */
    public java.lang.Long getNConsumos() throws InvalidRequest {
        return mainObject.getNConsumos();
    }

    /**
     * Setter for n_consumos
     *
     * @param n_consumos
     * @throws InvalidResult
     */
    public void setNConsumos(java.lang.Long n_consumos) throws InvalidResult {
        mainObject.setNConsumos(n_consumos);
    }

    /**
     * Getter for optimist_lock
     *
     * @return optimist_lock
     * @throws InvalidRequest
     */
    public java.lang.Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }

    /**
     * Setter for optimist_lock
     *
     * @param optimist_lock
     * @throws InvalidResult
     */
    public void setOptimistLock(java.lang.Long optimist_lock) throws InvalidResult {
        mainObject.setOptimistLock(optimist_lock);
    }

    /**
     * Returns a result built on this request's document
     *
     * @return Result
     * @throws InvalidResult
     */
    public Result toResult() throws InvalidResult {
        // Built from getDocument(), the document last set on this request, rather than from
        // mainObject.
        return new ResultDOMImpl(getDocument());
    }
}
