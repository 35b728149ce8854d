package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * Represents the result of the execution of a corresponding "request".
 * The class should:
 * <br>- manage a member for each top-level field in the result.
 * <br>- validate its internal integrity in the <i>validateMandatoryFields()</i> method.
 * <br>- validate each assignment, in order to guarantee at all times that it is valid (let's say, its the right format and length).
 */
public class CenBdiGenerateCodeListResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeListResult
{
    /** Holds the top-level fields of the result. */
    private __CenBdiGenerateCodeList__ mainObject;
    
    /** Creates a new instance of CenBdiGenerateCodeListResultDOMImpl. */
    public CenBdiGenerateCodeListResultDOMImpl() throws isf.servlets.InvalidResult
    {
        // initialize() dereferences getDocument(), so the base class must supply a document before
        // this no-argument constructor reaches it.
        initialize();
    }
    
    /** Creates a new instance of CenBdiGenerateCodeListResultDOMImpl using the supplied document as the response. */
    public CenBdiGenerateCodeListResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult
    {
        // The document must be stored before initialize() binds the arranger to its root.
        super(document);
        // The arranger is bound to the document rather than filled from it, so no format exception
        // is expected here.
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
        // The document is swapped first so the new arranger attaches to the new root.
        super.setDocument(source);
        
        // Code entries added before the swap are discarded along with the old main object.
        initialize();
    }
    
    /**
     * Builds the main object and binds it to the result document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiGenerateCodeList__();
        
        //-------------- ARRANGING OF DATA
        isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,false,true);
        // Registration lets validateMandatoryFields() retrieve this arranger and cast it to
        // StructureArrangerDOMImpl.
        mainObject.writeArranger(arranger);
        // The root element is bound as the target with flags (false, true), the reverse of the
        // request side.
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
     * Adds a new value to the list of 'Code' tags.
     * @param Code The value to be stored.
     * @exception isf.servlets.InvalidResult When any data is in an invalid format.
     */
    public void addCode(com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeListResult.Code Code) throws isf.servlets.InvalidResult
    {
        // Each call appends an entry to the current main object's list; a later setDocument()
        // discards all of them.
        mainObject.addCode(Code);
    }
    
    /**
     * Erases an item from the list of 'Code' tags.
     * @param index Zero-based index of the item to be deleted.
     * @exception isf.servlets.InvalidResult If there is any problem in the processing of the result.
     */
    public void removeCode(int index) throws isf.servlets.InvalidResult
    {
        // The index is zero-based and refers to the current list. Earlier removals change which
        // entry a given index refers to.
        mainObject.removeCode(index);
    }
    
}
