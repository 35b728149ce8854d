package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view over an XML document. It carries common data and filters, both loaded into
 * mainObject from the document element.
 */
public class CenBdiCaracTDependFiltroINRequestDOMImpl extends RequestDOMImp implements ICenBdiCaracTDependFiltroINRequest {

    /**
     *	Constructor
     */
     public CenBdiCaracTDependFiltroINRequestDOMImpl( Document document ) {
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
        // Rebuilds mainObject; values from the earlier document are no longer returned.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiCaracTDependFiltroINRequest.__CenBdiCaracTDependFiltroIN__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            // Register the arranger before filling; validateMandatoryFields reads it back with
            // readArranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Format errors become an unchecked exception holding only the message, so
            // construction needs no checked handling.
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
        return mainObject.getCommonData();
    }
    
    /**
     *  Inherited.
     *	@throws  InvalidRequest
     */
    public Filters getFilters()
        throws InvalidRequest
    {
        // Has no exists check, unlike the optional fields of other requests.
        return mainObject.getFilters();
    }
        /**
         *      The main object (the complete request)
         */
    private __CenBdiCaracTDependFiltroIN__ mainObject;


}
