package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view over an XML document with a single common data part, loaded into mainObject from
 * the document element.
 */
public class CenBdiCaracTDependGetFilterDataINRequestDOMImpl extends RequestDOMImp implements ICenBdiCaracTDependGetFilterDataINRequest {

    /**
     *	Constructor
     */
     public CenBdiCaracTDependGetFilterDataINRequestDOMImpl( Document document ) {
        super( document );
        // Needs the document stored by super before initialize reads its root element.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // Any values loaded from the previous document are dropped with the old mainObject.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiCaracTDependGetFilterDataINRequest.__CenBdiCaracTDependGetFilterDataIN__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            // The arranger must be attached before filling; validateMandatoryFields reads it back
            // and casts it.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Unchecked wrap so callers of the constructor and setDocument handle no checked
            // exception. Only the message is kept.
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
    public CommonData getCommonData()
        throws InvalidRequest
    {
        // Value comes from the last document loaded.
        return mainObject.getCommonData();
    }
    
        /**
         *      The main object (the complete request)
         */
    private __CenBdiCaracTDependGetFilterDataIN__ mainObject;


}
