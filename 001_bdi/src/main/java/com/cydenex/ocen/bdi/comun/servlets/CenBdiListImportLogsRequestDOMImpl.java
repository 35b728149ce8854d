package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/***
 * Class CenBdiListImportLogsRequestDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLRequest: CenBdiListImportLogs
 *
 */

public class CenBdiListImportLogsRequestDOMImpl
    extends  RequestDOMImp
    implements ICenBdiListImportLogsRequest
{

    private ICenBdiListImportLogsRequest.__CenBdiListImportLogs__   mainObject;


    /**
     * Constructor for CenBdiListImportLogsRequestDOMImpl taking initial document object
     */
    public CenBdiListImportLogsRequestDOMImpl(Document documentObject) {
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
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize request object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiListImportLogsRequest.__CenBdiListImportLogs__();
        try {
            // StructureArrangerDOMImpl3 is used instead of the base arranger; it is held as
            // StructureArrangerDOMImpl, so the cast in validateMandatoryFields() still holds.
            StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(sArranger);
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
     * ICenBdiListImportLogsRequest method gets a 'String'.
     */
    public String get() throws InvalidRequest  {
        // Takes no field name and reads the value held directly by mainObject.
        return mainObject.get();
    }

    /** Verify if the value is present */
    public boolean exists() {
        // Declares no InvalidRequest, so callers can test with it before calling get().
        return mainObject.exists();
    }

    
}
