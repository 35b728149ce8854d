package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Request view over an XML document with two optional dates. Each has a getter and an exists
 * check.
 */
public class CenBdiCalculateUseStatisticsRequestDOMImpl extends RequestDOMImp implements ICenBdiCalculateUseStatisticsRequest {

    /**
     *	Constructor
     */
     public CenBdiCalculateUseStatisticsRequestDOMImpl( Document document ) {
        super( document );
        // initialize needs the document stored by super, because it reads its document element.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // A new mainObject replaces the old one, so dates from the previous document are dropped.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiCalculateUseStatisticsRequest.__CenBdiCalculateUseStatistics__();
        try {
            // StructureArrangerDOMImpl3 is used here instead of the base arranger. It is
            // assignable to StructureArrangerDOMImpl, which the cast in validateMandatoryFields
            // relies on.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3( mainObject, true, false );
            mainObject.writeArranger(arranger);
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Unchecked wrap keeps the constructor free of checked exceptions; only the message
            // survives.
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
    public String getFechaInicio()
        throws InvalidRequest
    {
        return mainObject.getFechaInicio();
    }
    /**
     *  Inherited
     */
    public boolean existsFechaInicio() {
        try {
            // False both when the date is absent and when reading it throws InvalidRequest, so
            // callers cannot tell the two cases apart.
            return getFechaInicio() != null;
        } catch( InvalidRequest e ) {
            return false;
        }
    }
    /**
     *  Inherited.
     *	@throws  InvalidRequest
     */
    public String getFechaFin()
        throws InvalidRequest
    {
        return mainObject.getFechaFin();
    }
    /**
     *  Inherited
     */
    public boolean existsFechaFin() {
        try {
            // Same rule as existsFechaInicio: null and InvalidRequest both give false.
            return getFechaFin() != null;
        } catch( InvalidRequest e ) {
            return false;
        }
    }
        /**
         *      The main object (the complete request)
         */
    private __CenBdiCalculateUseStatistics__ mainObject;


}
