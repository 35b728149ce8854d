/*
 * Wraps an incoming DOM document as the request of a generic read-observations service. The
 * constructor and every setDocument call run initialize, which builds a new top-level structure,
 * binds an arranger to it and fills it from the document's root element. getGlobal then reads from
 * that structure, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgGenericReadObservationsRequestDOMImpl
     extends RequestDOMImp
     implements ICenBdiIgGenericReadObservationsRequest {

    /**
     * Rebuilt by each initialize call, so no values from an earlier document carry over.
     */
    private ICenBdiIgGenericReadObservationsRequest.__CenBdiIgGenericReadObservations__ mainObject;

    /** Creates new CenBdiIgGenericReadObservations
     */
    public CenBdiIgGenericReadObservationsRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        // Must come after super.setDocument, because initialize reads the root element through
        // getDocument.
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdiIgGenericReadObservationsRequest.__CenBdiIgGenericReadObservations__();
        try {
            
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            
            // Parsing happens here, so a malformed value fails construction rather than a later
            // getter call.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException e) {
            // The checked format error becomes unchecked and keeps only its message, not the
            // cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    
    /**
     * This method validate that all mandatory fields were set when the request was created.
     * @throws isf.servlets.MissingMandatoryFieldException
     * @throws isf.servlets.InvalidValueFormatException
     */
    @Override
    public void validateMandatoryFields()
           throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * returns contained component: Global
     */
    @Override
    public ICenBdiIgGenericReadObservationsRequest.Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
}
