package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
     * Implements the input <code>Request</code> attributes for the
     * <code>CenBdiIgHistoricalDataQuery</code> service.
     */
public class CenBdiIgHistoricalDataQueryRequestDOMImpl extends RequestDOMImp implements ICenBdiIgHistoricalDataQueryRequest {
    private ICenBdiIgHistoricalDataQueryRequest.__CenBdiIgHistoricalDataQuery__ mainObject;

    /**
     * Creates a new <code>CenBdiIgHistoricalDataQueryRequestDOMImpl</code> object
     * from a given <code>Document</code>.
     * 
     * @param aDocument the organized document with the service input data.
     */
    public CenBdiIgHistoricalDataQueryRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    /**
     * This method sets the <code>Document</code> with all service input data.
     * 
     * @param aDocument The document to set.
     */
    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        // The base document is swapped first because initialize parses whatever getDocument()
        // returns.
        initialize();
    }

    /**
     * Runs on every document change. A new mainObject is built each time, so no value from a
     * previous document survives.
     */
    private void initialize() {
        mainObject = new ICenBdiIgHistoricalDataQueryRequest.__CenBdiIgHistoricalDataQuery__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The arranger is attached before filling so that the parsed values land in this
            // mainObject.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // The callers declare no checked exceptions, so a badly formatted value surfaces as a
            // RuntimeException that carries only the message.
            throw new RuntimeException(e.getMessage());
        }
    }

   
    /**
     * This method validate that all mandatory fields were set when the request was created.
     * @throws isf.servlets.MissingMandatoryFieldException
     * @throws isf.servlets.InvalidValueFormatException
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @return The <code>Global</code>.
     * @throws isf.servlets.InvalidRequest
     */
    @Override
    public ICenBdiIgHistoricalDataQueryRequest.Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
}
