package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view over an XML document. It holds one data element type, loaded into mainObject from
 * the document element.
 */
public class CenBdiDeleteElmntTechChrtcsInRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteElmntTechChrtcsInRequest {

    /**
     *	Constructor
     */
     public CenBdiDeleteElmntTechChrtcsInRequestDOMImpl( Document document ) {
        super( document );
        // initialize reads the stored document, so it must follow super.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // Rebuilding mainObject discards the values of the previous document.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiDeleteElmntTechChrtcsInRequest.__CenBdiDeleteElmntTechChrtcsIn__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            // Registering the arranger before filling lets validateMandatoryFields find it through
            // readArranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Turned unchecked so the constructor and setDocument throw no checked exception. The
            // original exception itself is not passed on, only its message.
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
    public DataElmntType getDataElmntType()
        throws InvalidRequest
    {
        // No exists check is offered for this field.
        return mainObject.getDataElmntType();
    }
    
        /**
         *      The main object (the complete request)
         */
    private __CenBdiDeleteElmntTechChrtcsIn__ mainObject;


}
