package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * This class parses and validates requests.
 * <br><br>
 * This object must:
 * <br>- For complex objects, provide accessor objects to their fields.
 * <br>- Validate mandatory fields and other properties for the entire hierarchy of compound objects.
 * <br>- One for each top-level field, <i>get</i> and <i>exists</i> methods (if applicable).
 */
public class CenBdiGenerateCodeByUserPrefixRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeByUserPrefixRequest
{
    /** Holds the top-level fields of the request. */
    private __CenBdiGenerateCodeByUserPrefix__ mainObject;
    
    /** Creates a new instance of CenBdiGenerateCodeByUserPrefixRequestDOMImpl using the supplied document for the request. */
    public CenBdiGenerateCodeByUserPrefixRequestDOMImpl(org.w3c.dom.Document source)
    {
        // The base constructor must store the document before initialize() reads its root element.
        super(source);
        // An invalid field format in the document makes construction throw a RuntimeException.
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
        // The stored document is replaced first so that initialize() parses the new one.
        super.setDocument(source);
        
        // Rebuilding the main object drops the CodTipoElem and Prefix values read from the old
        // document.
        initialize();
    }
    
    /**
     * Builds the main object and fills it from the request document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiGenerateCodeByUserPrefix__();
        
        //-------------- ARRANGING OF DATA
        try
        {
            // This must stay a StructureArrangerDOMImpl or a subtype, because
            // validateMandatoryFields() casts readArranger() to that type.
            isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
            // The arranger is registered before filling so the validator later sees the filled
            // structure.
            mainObject.writeArranger(arranger);
            // Only the message of a format error survives in the RuntimeException; the exception
            // type and cause are lost.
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
     * Returns the value in the 'CodTipoElem' tag.
     * @return The value of the 'CodTipoElem' tag.
     * @exception isf.servlets.InvalidRequest If there are problems with the value of the tag.
     */
    public String getCodTipoElem() throws isf.servlets.InvalidRequest
    {
        // Values are read from the object filled by the latest initialize() call.
        return mainObject.getCodTipoElem();
    }
    
    /**
     * Returns the value in the 'Prefix' tag.
     * @return The value of the 'Prefix' tag.
     * @exception isf.servlets.InvalidRequest If there are problems with the value of the tag.
     */
    public String getPrefix() throws isf.servlets.InvalidRequest
    {
        // Like getCodTipoElem(), this reflects whichever document was set last.
        return mainObject.getPrefix();
    }
    
}
