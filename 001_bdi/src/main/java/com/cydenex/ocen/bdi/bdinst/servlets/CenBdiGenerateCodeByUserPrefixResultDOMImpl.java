package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * Represents the result of the execution of a corresponding "request".
 * The class should:
 * <br>- manage a member for each top-level field in the result.
 * <br>- validate its internal integrity in the <i>validateMandatoryFields()</i> method.
 * <br>- validate each assignment, in order to guarantee at all times that it is valid (let's say, its the right format and length).
 */
public class CenBdiGenerateCodeByUserPrefixResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeByUserPrefixResult
{
    /** Holds the top-level fields of the result. */
    private __CenBdiGenerateCodeByUserPrefix__ mainObject;
    
    /** Creates a new instance of CenBdiGenerateCodeByUserPrefixResultDOMImpl. */
    public CenBdiGenerateCodeByUserPrefixResultDOMImpl() throws isf.servlets.InvalidResult
    {
        // initialize() calls getDocument().getDocumentElement(), so the base class must already
        // hold a document at this point.
        initialize();
    }
    
    /** Creates a new instance of CenBdiGenerateCodeByUserPrefixResultDOMImpl using the supplied document as the response. */
    public CenBdiGenerateCodeByUserPrefixResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult
    {
        // The document must be stored before initialize() binds the arranger to its root element.
        super(document);
        // This binds the arranger to the document without reading field values, so no format
        // exception is handled here.
        initialize();
    }
    
    /**
     * Modifies the <i>org.w3c.dom.Document</i> that contains the result.
     * <br><br>
     * The new source document <b>must</b> be of the same type as the previous one.
     * @param source New source document.
     */
    public final void setDocument(org.w3c.dom.Document source)
    {
        // The document is replaced first so the rebuilt arranger targets the new root element.
        super.setDocument(source);
        
        // A Code value set earlier is lost, because the main object it was stored in is replaced.
        initialize();
    }
    
    /**
     * Builds the main object and binds it to the result document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiGenerateCodeByUserPrefix__();
        
        //-------------- ARRANGING OF DATA
        isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,false,true);
        // Registration allows validateMandatoryFields() to fetch this arranger back and cast it to
        // StructureArrangerDOMImpl.
        mainObject.writeArranger(arranger);
        // The root element is bound as the target; the request classes use the opposite flags
        // (true, false) and fill from the node instead.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    /**
     * Verifies if all relevant fields in the result are present and presents a valid format, length and/or other characteristic.
     * <br>
     * If properties are not as expected an exception is to be thrown.
     * @throws isf.servlets.MissingMandatoryFieldException If some mandatory field is not present.
     * @throws isf.servlets.InvalidValueFormatException The format of the value of some field is invalid.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException,isf.servlets.InvalidValueFormatException
    {
        ((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * Stores the value in the 'Code' tag of the result.
     * @param Code Value to be stored.
     * @exception isf.servlets.InvalidResult If a mandatory field in the result is an invalid value.
     */
    public void setCode(String Code) throws isf.servlets.InvalidResult
    {
        // The value is stored in the current main object only, so a later setDocument() drops it.
        mainObject.setCode(Code);
    }
    
}
