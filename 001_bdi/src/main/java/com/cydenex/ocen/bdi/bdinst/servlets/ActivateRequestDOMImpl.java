package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * This class parses and validates requests.
 * <br><br>
 * This object must:
 * <br>- For complex objects, provide accessor objects to their fields.
 * <br>- Validate mandatory fields and other properties for the entire hierarchy of compound objects.
 * <br>- One for each top-level field, <i>get</i> and <i>exists</i> methods (if applicable).
 */
public class ActivateRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdinst.servlets.IActivateRequest
{
    /** Holds the top-level fields of the request. */
    private __Activate__ mainObject;
    
    /** Creates a new instance of ActivateRequestDOMImpl using the supplied document for the request. */
    public ActivateRequestDOMImpl(org.w3c.dom.Document source)
    {
        // The base constructor must run first, because initialize() reads the document back
        // through getDocument().
        super(source);
        // Fields are read from the document here, so a badly formatted value fails construction
        // with a RuntimeException.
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
        // The base document is replaced before rebuilding, so initialize() parses the new document
        // and not the old one.
        super.setDocument(source);
        
        // This discards the previous main object, so no field values from the earlier document
        // survive the swap.
        initialize();
    }
    
    /**
     * Builds the main object and fills it from the request document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __Activate__();
        
        //-------------- ARRANGING OF DATA
        try
        {
            // validateMandatoryFields() later casts the stored arranger back to
            // StructureArrangerDOMImpl, so any replacement must be that type or a subtype.
            isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
            // The arranger is registered before filling, so the values it reads are reachable
            // later through readArranger().
            mainObject.writeArranger(arranger);
            // A format error here loses its exception type and cause; only the message reaches the
            // RuntimeException.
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
     * Returns an object which has access to the fields inside the 'Code' tag.
     * @return The object which has the content of the 'Code' tag.
     * @exception isf.servlets.InvalidRequest If there are problems with the value of any field in the tag.
     */
    public Code getCode() throws isf.servlets.InvalidRequest
    {
        // This delegates to the object filled in initialize(), so after setDocument() it reflects
        // the new document.
        return mainObject.getCode();
    }
    
}
