package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Request view over an XML document with one optional Delete part, offered through a getter and an
 * exists check.
 */
public class CenBdiDeleteSeccionRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteSeccionRequest {

    /**
     *	Constructor
     */
     public CenBdiDeleteSeccionRequestDOMImpl( Document document ) {
        super( document );
        // initialize reads the stored document, so it comes after super.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // The previous Delete part is dropped along with the old mainObject.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiDeleteSeccionRequest.__CenBdiDeleteSeccion__();
        try {
            // StructureArrangerDOMImpl3 is used; it must remain assignable to
            // StructureArrangerDOMImpl for the cast in validateMandatoryFields.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3( mainObject, true, false );
            mainObject.writeArranger(arranger);
            // Filling happens after writeArranger so the registered arranger is the one that later
            // validates.
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Unchecked wrap carrying only the message, so the constructor declares nothing.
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
    public Delete getDelete()
        throws InvalidRequest
    {
        return mainObject.getDelete();
    }
    /**
     *  Inherited
     */
    public boolean existsDelete() {
        try {
            // False both for an absent Delete and for an InvalidRequest; the two cannot be told
            // apart by the caller.
            return getDelete() != null;
        } catch( InvalidRequest e ) {
            return false;
        }
    }
        /**
         *      The main object (the complete request)
         */
    private __CenBdiDeleteSeccion__ mainObject;


}
