package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Request view over an XML document with one optional Duplicate part, offered through a getter and
 * an exists check.
 */
public class CenBdiDuplicateSeccionRequestDOMImpl extends RequestDOMImp implements ICenBdiDuplicateSeccionRequest {

    /**
     *	Constructor
     */
     public CenBdiDuplicateSeccionRequestDOMImpl( Document document ) {
        super( document );
        // Must run after super stores the document that initialize reads.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // The previous Duplicate part is dropped with the old mainObject.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiDuplicateSeccionRequest.__CenBdiDuplicateSeccion__();
        try {
            // StructureArrangerDOMImpl3 must stay assignable to StructureArrangerDOMImpl, because
            // validateMandatoryFields casts to it.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3( mainObject, true, false );
            mainObject.writeArranger(arranger);
            // Filling only after writeArranger makes the registered arranger the one that
            // validates later.
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Unchecked wrap with only the message, so neither the constructor nor setDocument
            // declares a checked exception.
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
    public Duplicate getDuplicate()
        throws InvalidRequest
    {
        return mainObject.getDuplicate();
    }
    /**
     *  Inherited
     */
    public boolean existsDuplicate() {
        try {
            // An absent Duplicate and an InvalidRequest both give false, so the caller cannot tell
            // them apart.
            return getDuplicate() != null;
        } catch( InvalidRequest e ) {
            return false;
        }
    }
        /**
         *      The main object (the complete request)
         */
    private __CenBdiDuplicateSeccion__ mainObject;


}
