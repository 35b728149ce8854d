package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * This class parses and validates requests.
 * <br><br>
 * This object must:
 * <br>- For complex objects, provide accessor objects to their fields.
 * <br>- Validate mandatory fields and other properties for the entire hierarchy of compound objects.
 * <br>- One for each top-level field, <i>get</i> and <i>exists</i> methods (if applicable).
 */
public class CenBdiChangeTreeStructureRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiChangeTreeStructureRequest
{
    /** Holds the top-level fields of the request. */
    private __CenBdiChangeTreeStructure__ mainObject;
    
    /** Creates a new instance of CenBdiChangeTreeStructureRequestDOMImpl using the supplied document for the request. */
    public CenBdiChangeTreeStructureRequestDOMImpl(org.w3c.dom.Document source)
    {
        // The base constructor must store the document first, because initialize() dereferences
        // getDocument().
        super(source);
        // A format error found while filling escapes the constructor as an unchecked
        // RuntimeException.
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
        // The base document is replaced first, so the rebuild below parses the new document.
        super.setDocument(source);
        
        // A fresh main object is built, so fields from the previous document are dropped.
        initialize();
    }
    
    /**
     * Builds the main object and fills it from the request document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiChangeTreeStructure__();
        
        //-------------- ARRANGING OF DATA
        try
        {
            // The StructureArrangerDOMImpl3 instance is held as StructureArrangerDOMImpl, so the
            // cast in validateMandatoryFields() still succeeds.
            isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl3(mainObject,true,false);
            // Registration must come before filling so validateMandatoryFields() can reach this
            // same arranger.
            mainObject.writeArranger(arranger);
            // Only the message of a format error is kept in the RuntimeException; the original
            // cause is not attached.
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
     * Returns an object which has access to the fields inside the 'Element' tag.
     * @return The object which has the content of the 'Element' tag.
     * @exception isf.servlets.InvalidRequest If there are problems with the value of any field in the tag.
     */
    public Element getElement() throws isf.servlets.InvalidRequest
    {
        // This reads from the object built in the latest initialize() call.
        return mainObject.getElement();
    }
    
    /**
     * Sees if the 'Element' tag exists in the request.
     * @return True if exists.
     */
    public boolean existsElement()
    {
        // False covers two cases: the tag is absent (null) or reading it raised InvalidRequest.
        // Callers cannot tell these apart.
        try
        {
            // Presence is judged only by a non-null result from getElement().
            return getElement() != null;
        }catch(isf.servlets.InvalidRequest ivre) {return false;}
    }
    
}
