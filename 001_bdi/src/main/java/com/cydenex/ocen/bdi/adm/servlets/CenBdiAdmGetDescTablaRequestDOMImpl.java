package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view over an XML document. Values are loaded from the document element into mainObject,
 * and the getters answer from mainObject.
 */
public class CenBdiAdmGetDescTablaRequestDOMImpl extends RequestDOMImp implements ICenBdiAdmGetDescTablaRequest {

    /**
     *	Constructor
     */
     public CenBdiAdmGetDescTablaRequestDOMImpl( Document document ) {
        super( document );
        // initialize reads getDocument().getDocumentElement(), so it must run after super has
        // stored the document.
        initialize();
     }

    /**
     *      Inherited.
     *      Set the internal XML-DOM document, initialize the structure and
     *        load the values from it
     */
    public final void setDocument( Document document ) {
        super.setDocument( document );
        // Builds a new mainObject, so values loaded from the previous document are dropped. Being
        // final, subclasses cannot skip this reload.
        initialize();
    }

    /**
     *      Initialize the request from the XML-DOM and load the values
     */
    private void initialize() {
        mainObject = new ICenBdiAdmGetDescTablaRequest.__CenBdiAdmGetDescTabla__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            // The arranger must be registered before filling; validateMandatoryFields gets it back
            // through readArranger and casts it.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode( getDocument().getDocumentElement() );
        } catch( InvalidValueFormatException e ) {
            // Wrapped as unchecked so the constructor and setDocument declare no checked
            // exception; only the message is carried over.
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
    public String getNombreTabla()
        throws InvalidRequest
    {
        // Returns the value loaded by the last initialize call.
        return mainObject.getNombreTabla();
    }
    
    /**
     *  Inherited.
     *	@throws  InvalidRequest
     */
    public String getModuloPropietario()
        throws InvalidRequest
    {
        return mainObject.getModuloPropietario();
    }
        /**
         *      The main object (the complete request)
         */
    private __CenBdiAdmGetDescTabla__ mainObject;


}
