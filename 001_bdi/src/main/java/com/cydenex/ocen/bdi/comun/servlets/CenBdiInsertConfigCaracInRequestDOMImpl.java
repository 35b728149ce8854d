package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/***
 * Class CenBdiInsertConfigCaracInRequestDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLRequest: CenBdiInsertConfigCaracIn
 *
 */

public class CenBdiInsertConfigCaracInRequestDOMImpl
    extends  RequestDOMImp
    implements ICenBdiInsertConfigCaracInRequest
{

    private ICenBdiInsertConfigCaracInRequest.__CenBdiInsertConfigCaracIn__   mainObject;


    /**
     * Constructor for CenBdiInsertConfigCaracInRequestDOMImpl taking initial document object
     */
    public CenBdiInsertConfigCaracInRequestDOMImpl(Document documentObject) {
        // The base class must hold the document before initialize() runs, because initialize()
        // reads its root element through getDocument().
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
        // Replacing the document rebuilds mainObject from scratch, so nothing read from the
        // previous document carries over.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize request object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiInsertConfigCaracInRequest.__CenBdiInsertConfigCaracIn__();
        try {
            // The arranger is stored in mainObject so validateMandatoryFields() can read it back;
            // its cast to StructureArrangerDOMImpl holds because this is the arranger written
            // here.
            StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sArranger);
            sArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e ) {
            // Only the message is passed on, not the cause, and the failure surfaces unchecked
            // from the constructor or setDocument().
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
     * ICenBdiInsertConfigCaracInRequest method gets a 'int'
     */
    public int getListValoresCount() throws InvalidRequest  {
        return mainObject.getListValoresCount();
    }

    /***
     * ICenBdiInsertConfigCaracInRequest method gets ListValores object.
     * @param index - Index of the ListValores
     */
    public ICenBdiInsertConfigCaracInRequest.ListValores getListValores(int index) throws InvalidRequest  {
        return mainObject.getListValores(index);
    }

    
}
