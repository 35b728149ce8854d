package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/***
 * Class CenBdiListImportLogsPathRequestDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLRequest: CenBdiListImportLogsPath
 *
 */

public class CenBdiListImportLogsPathRequestDOMImpl
    extends  RequestDOMImp
    implements ICenBdiListImportLogsPathRequest
{

    private ICenBdiListImportLogsPathRequest.__CenBdiListImportLogsPath__   mainObject;


    /**
     * Constructor for CenBdiListImportLogsPathRequestDOMImpl taking initial document object
     */
    public CenBdiListImportLogsPathRequestDOMImpl(Document documentObject) {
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
        // Rebuilds mainObject, so a path read from the old document is not kept.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize request object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiListImportLogsPathRequest.__CenBdiListImportLogsPath__();
        try {
            StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sArranger);
            // Filling reads the whole root element at once; a bad value stops it with
            // InvalidValueFormatException.
            sArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e ) {
            // Only the message is passed on; the cause is not attached to the unchecked exception.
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
     * ICenBdiListImportLogsPathRequest method gets a 'String'.
     */
    public String getPath() throws InvalidRequest  {
        // There is no existsPath() here; the value comes straight from mainObject.
        return mainObject.getPath();
    }

    
}
