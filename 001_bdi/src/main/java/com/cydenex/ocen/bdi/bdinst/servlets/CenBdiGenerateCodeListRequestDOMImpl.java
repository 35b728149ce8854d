package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * This class parses and validates requests.
 * <br><br>
 * This object must:
 * <br>- For complex objects, provide accessor objects to their fields.
 * <br>- Validate mandatory fields and other properties for the entire hierarchy of compound objects.
 * <br>- One for each top-level field, <i>get</i> and <i>exists</i> methods (if applicable).
 */
public class CenBdiGenerateCodeListRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeListRequest
{
    /** Holds the top-level fields of the request. */
    private __CenBdiGenerateCodeList__ mainObject;
    
    /** Creates a new instance of CenBdiGenerateCodeListRequestDOMImpl using the supplied document for the request. */
    public CenBdiGenerateCodeListRequestDOMImpl(org.w3c.dom.Document source)
    {
        // The base constructor stores the document that initialize() reads.
        super(source);
        // Any invalid field format in the document surfaces here as a RuntimeException.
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
        // The new document must be set before initialize() runs, or the old list of Code tags
        // would be parsed again.
        super.setDocument(source);
        
        // A new main object is built, so the Code count and entries reflect only the new document.
        initialize();
    }
    
    /**
     * Builds the main object and fills it from the request document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiGenerateCodeList__();
        
        //-------------- ARRANGING OF DATA
        try
        {
            // validateMandatoryFields() casts readArranger() to this type, so any replacement must
            // be assignable to StructureArrangerDOMImpl.
            isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
            // The arranger is registered before filling so repeated Code tags are collected into
            // the object that validation uses.
            mainObject.writeArranger(arranger);
            // A format error in any Code entry is rethrown with its message only; the cause is
            // dropped.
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
     * Counts the number of times that the 'Code' tag occurs.
     * @return The number of occurences of the 'Code' tag.
     * @exception isf.servlets.InvalidRequest In case an exception occurs during the processing of the request.
     */
    public int getCodeCount() throws isf.servlets.InvalidRequest
    {
        // The count is the upper bound for getCode(index); for example, a count of 3 means indices
        // 0, 1 and 2 are valid.
        return mainObject.getCodeCount();
    }
    
    /**
     * Returns an object which has access to the fields inside the 'Code' tag.
     * @param index Zero-based index indicating which occurence of the tag is desired.
     * @return The object which has the content of the 'Code' tag.
     * @exception isf.servlets.InvalidRequest If there are problems with the value of any field in the tag.
     */
    public Code getCode(int index) throws isf.servlets.InvalidRequest
    {
        // The index should be below getCodeCount(). Both methods read the object from the latest
        // initialize() call.
        return mainObject.getCode(index);
    }
    
}
