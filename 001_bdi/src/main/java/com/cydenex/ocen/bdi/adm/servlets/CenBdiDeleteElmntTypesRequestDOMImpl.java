package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view over an XML document. It holds the element type data to delete, loaded into
 * mainObject from the document element.
 */
public class CenBdiDeleteElmntTypesRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteElmntTypesRequest {

    /**
     *	Constructor
     */
     public CenBdiDeleteElmntTypesRequestDOMImpl( Document document ) {
        super( document );
        // Must run after super, which stores the document that initialize reads.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // Loading a new document replaces mainObject and its values.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiDeleteElmntTypesRequest.__CenBdiDeleteElmntTypes__();
        try {
            // Uses the one-argument arranger constructor, unlike the sibling requests, which pass
            // (true, false).
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject );
            // Attach before filling; validateMandatoryFields depends on readArranger returning
            // this arranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Unchecked wrap keeps checked exceptions off construction; only the message is kept.
            throw new RuntimeException( e.getMessage() );
        }
    
    }

    /**
     *      Inherited.
     *      Recursively validates the mandatory fields in this structure 
     *  (if this structure exists), and any of its substructures (if they are 
     *  assigned).
     *      @exception   MissingMandatoryFieldException  if any of the 
     *  required fields in the structure is missing
     *      @exception   InvalidValueFormatException if any field value
     *  has an invalid format
     */
    public void validateMandatoryFields()
        throws
            MissingMandatoryFieldException,
            InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     *  Inherited.
     *	@throws  InvalidRequest
     */
    public ElmntTypeDataDel getElmntTypeDataDel()
        throws InvalidRequest
    {
        return mainObject.getElmntTypeDataDel();
    }
    
        /**
         *      The main object (the complete request)
         */
    private __CenBdiDeleteElmntTypes__ mainObject;


}
