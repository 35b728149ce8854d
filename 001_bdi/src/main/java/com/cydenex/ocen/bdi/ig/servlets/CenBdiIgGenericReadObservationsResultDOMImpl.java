/*
 * Builds the result of the generic read-observations service over a DOM document. initialize
 * creates a new top-level structure and binds an arranger to it, with the document's root element
 * as its source node. Unlike the request side, nothing is read from that element. Callers then add
 * or remove measurement lists on the structure and validate it through the same arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgGenericReadObservationsResultDOMImpl
     extends ResultDOMImpl
     implements ICenBdiIgGenericReadObservationsResult {

    private ICenBdiIgGenericReadObservationsResult.__CenBdiIgGenericReadObservations__ mainObject;


    /** Creates new CenBdiIgGenericReadObservations
     */
    public CenBdiIgGenericReadObservationsResultDOMImpl()
           throws InvalidResult {
        initialize();
    }

    /** Creates new CenBdiIgGenericReadObservations
     */
    public CenBdiIgGenericReadObservationsResultDOMImpl(Document aDocument)
           throws InvalidResult {
        super(aDocument);
        initialize();
    }


    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        // Replacing the document also replaces mainObject, so any measurement lists added before
        // are lost.
        initialize();
    }


    private void initialize() {
        mainObject = new ICenBdiIgGenericReadObservationsResult.__CenBdiIgGenericReadObservations__();

        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);

        // Only sets the root as source node, without reading it, so existing content of that
        // element is not loaded into the structure.
        arr.setSourceNode(getDocument().getDocumentElement());
    }


    @Override
    public void validateMandatoryFields()
           throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    @Override
    public void addListMeasurements(ICenBdiIgGenericReadObservationsResult.ListMeasurements myListMeasurements) throws InvalidResult {
        mainObject.addListMeasurements(myListMeasurements);
    }

    @Override
    public void removeListMeasurements(int index) throws InvalidResult {
        // The index goes unchanged to the structure, which decides what an out-of-range value
        // does.
        mainObject.removeListMeasurements(index);
    }
}
