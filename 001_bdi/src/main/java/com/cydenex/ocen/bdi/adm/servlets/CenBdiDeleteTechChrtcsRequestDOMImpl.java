package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view over an XML document. It holds technical characteristic data, loaded into
 * mainObject from the document element.
 */
public class CenBdiDeleteTechChrtcsRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteTechChrtcsRequest {

    /**
     *	Constructor
     */
     public CenBdiDeleteTechChrtcsRequestDOMImpl( Document document ) {
        super( document );
        // Must follow super, since initialize reads the stored document.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // Replaces mainObject, so the previous document's values are gone.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiDeleteTechChrtcsRequest.__CenBdiDeleteTechChrtcs__();
        try {
            // One-argument arranger constructor, as in the element types delete request; most
            // siblings pass (true, false).
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject );
            // Registered before filling so validateMandatoryFields can read it back and cast it.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Unchecked wrap keeping construction free of checked exceptions; only the message
            // remains.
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
    public TechCharData getTechCharData()
        throws InvalidRequest
    {
        return mainObject.getTechCharData();
    }
    
        /**
         *      The main object (the complete request)
         */
    private __CenBdiDeleteTechChrtcs__ mainObject;


}
