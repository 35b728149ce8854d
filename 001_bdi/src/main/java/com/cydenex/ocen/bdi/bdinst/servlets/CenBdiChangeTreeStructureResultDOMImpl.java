package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * Represents the result of the execution of a corresponding "request".
 * The class should:
 * <br>- manage a member for each top-level field in the result.
 * <br>- validate its internal integrity in the <i>validateMandatoryFields()</i> method.
 * <br>- validate each assignment, in order to guarantee at all times that it is valid (let's say, its the right format and length).
 */
public class CenBdiChangeTreeStructureResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiChangeTreeStructureResult
{
    /** Holds the top-level fields of the result. */
    private __CenBdiChangeTreeStructure__ mainObject;
    
    /** Creates a new instance of CenBdiChangeTreeStructureResultDOMImpl. */
    public CenBdiChangeTreeStructureResultDOMImpl() throws isf.servlets.InvalidResult
    {
        // initialize() calls getDocument().getDocumentElement(), so the base class must already
        // hold a document when this no-argument constructor runs.
        initialize();
    }
    
    /** Creates a new instance of CenBdiChangeTreeStructureResultDOMImpl using the supplied document as the response. */
    public CenBdiChangeTreeStructureResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult
    {
        // The supplied document must be stored before initialize() binds the arranger to its root
        // element.
        super(document);
        // Results are bound, not parsed, so no format exception is caught here, unlike the request
        // classes.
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
        // The document is swapped first, so the new arranger attaches to the new root element.
        super.setDocument(source);
        
        // This rebuilds the main object, so values set through setElement() before the swap are
        // not carried over.
        initialize();
    }
    
    /**
     * Builds the main object and binds it to the result document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiChangeTreeStructure__();
        
        //-------------- ARRANGING OF DATA
        isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl3(mainObject,false,true);
        // Registration lets validateMandatoryFields() retrieve this arranger and cast it to
        // StructureArrangerDOMImpl.
        mainObject.writeArranger(arranger);
        // The arranger gets the root element as its source node instead of reading values from it,
        // and its flags are the reverse of the request classes' (false, true).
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
     * Stores the value in the 'Element' tag of the result.
     * @param Element Value to be stored.
     * @exception isf.servlets.InvalidResult If a mandatory field in the result is an invalid value.
     */
    public void setElement(String Element) throws isf.servlets.InvalidResult
    {
        // The value goes to the object created by the latest initialize(), so calling
        // setDocument() afterwards drops it.
        mainObject.setElement(Element);
    }
    
}
