package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * This class parses and validates requests.
 * <br><br>
 * This object must:
 * <br>- For complex objects, provide accessor objects to their fields.
 * <br>- Validate mandatory fields and other properties for the entire hierarchy of compound objects.
 * <br>- One for each top-level field, <i>get</i> and <i>exists</i> methods (if applicable).
 */
public class CenBdiDeleteHistoricRegisterRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiDeleteHistoricRegisterRequest
{
    /** Holds the top-level fields of the request. */
    private __CenBdiDeleteHistoricRegister__ mainObject;
    
    /** Creates a new instance of CenBdiDeleteHistoricRegisterRequestDOMImpl using the supplied document for the request. */
    public CenBdiDeleteHistoricRegisterRequestDOMImpl(org.w3c.dom.Document source)
    {
        // The base constructor stores the document that initialize() reads back.
        super(source);
        // Construction fails with a RuntimeException if a field value in the document has an
        // invalid format.
        initialize();
    }
    
    /**
     * Modifies the <i>org.w3c.dom.Document</i> that contain the original request.
     * <br><br>
     * The new source document <b>must</b> be of the same type as the previous one.
     * @param source New source document.
     */
    public final void setDocument(org.w3c.dom.Document source)
    {
        // The new document must be in place before initialize() runs, or the old one would be
        // parsed again.
        super.setDocument(source);
        
        // A new main object replaces the old one, so nothing from the previous document remains.
        initialize();
    }
    
    /**
     * Builds the main object and fills it from the request document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiDeleteHistoricRegister__();
        
        //-------------- ARRANGING OF DATA
        try
        {
            // validateMandatoryFields() depends on this arranger being a StructureArrangerDOMImpl,
            // because it casts the result of readArranger().
            isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
            // The arranger must be registered before filling so the filled values are the ones
            // validated later.
            mainObject.writeArranger(arranger);
            // A format error is rethrown as a RuntimeException with only the message; the cause is
            // not kept.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }catch(isf.servlets.InvalidValueFormatException ivfe) {throw new RuntimeException(ivfe.getMessage());}
    }
    
    /**
     * Verifies if all relevant fields in the request are present.
     * @throws isf.servlets.MissingMandatoryFieldException If a field that should be present is not present.
     * @throws isf.servlets.InvalidValueFormatException If the value of a field is not in a valid format.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException,isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * Returns an object which has access to the fields inside the 'DeleteHistoricRegister' tag.
     * @return The object which has the content of the 'DeleteHistoricRegister' tag.
     * @exception isf.servlets.InvalidRequest If there are problems with the value of any field in the tag.
     */
    public DeleteHistoricRegister getDeleteHistoricRegister() throws isf.servlets.InvalidRequest
    {
        // This returns data from the object filled by the most recent initialize() call.
        return mainObject.getDeleteHistoricRegister();
    }
    
}
