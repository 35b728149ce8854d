package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/***
 * Class CenBdiLoadTemplateDeleteRequestDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLRequest: CenBdiLoadTemplateDelete
 *
 */

public class CenBdiLoadTemplateDeleteRequestDOMImpl
    extends  RequestDOMImp
    implements ICenBdiLoadTemplateDeleteRequest
{

    private ICenBdiLoadTemplateDeleteRequest.__CenBdiLoadTemplateDelete__   mainObject;


    /**
     * Constructor for CenBdiLoadTemplateDeleteRequestDOMImpl taking initial document object
     */
    public CenBdiLoadTemplateDeleteRequestDOMImpl(Document documentObject) {
        // The document must be stored before initialize(), which fills mainObject from its root
        // element.
        super(documentObject);
        initialize();
    }

    
    /**
     * Provide new document reference
     * Set new document object as current documentObject attribute.  Call super.setDocument().
     * 
     * @param  newDocument  New document object
     */
    public final void setDocument(Document newDocument) {
        // Rebuilds mainObject, so the id and lock read from the old document are not kept.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize request object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiLoadTemplateDeleteRequest.__CenBdiLoadTemplateDelete__();
        try {
            StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sArranger);
            // Both Long fields are read here in one pass over the root element.
            sArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e ) {
            // Only the message is kept; the unchecked exception has no cause attached.
            throw new RuntimeException(e.getMessage());
        }

    }
        
    /**
     * Validate the mandatory fields for this Request
     * Verify all mandatory fields are present and are not null.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    
    /***
     * ICenBdiLoadTemplateDeleteRequest method gets a 'Long'.
     */
    public Long getIdPlantillaCarga() throws InvalidRequest  {
        // Returned as a Long object, not a long; there is no exists check, so callers must handle
        // null themselves.
        return mainObject.getIdPlantillaCarga();
    }

    /***
     * ICenBdiLoadTemplateDeleteRequest method gets a 'Long'.
     */
    public Long getOptimistLock() throws InvalidRequest  {
        // Returned as a Long object, like the id, and there is no exists check for it either.
        return mainObject.getOptimistLock();
    }

    
}
