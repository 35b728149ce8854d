package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * Represents the result of the execution of a corresponding "request".
 * The class should:
 * <br>- manage a member for each top-level field in the result.
 * <br>- validate its internal integrity in the <i>validateMandatoryFields()</i> method.
 * <br>- validate each assignment, in order to guarantee at all times that it is valid (let's say, its the right format and length).
 */
public class CenBdiDeleteHistoricRegisterResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiDeleteHistoricRegisterResult
{
    /** Holds the top-level fields of the result. */
    private __CenBdiDeleteHistoricRegister__ mainObject;
    
    /** Creates a new instance of CenBdiDeleteHistoricRegisterResultDOMImpl. */
    public CenBdiDeleteHistoricRegisterResultDOMImpl() throws isf.servlets.InvalidResult
    {
        // The base class must already provide a document, because initialize() dereferences
        // getDocument() without a null check.
        initialize();
    }
    
    /** Creates a new instance of CenBdiDeleteHistoricRegisterResultDOMImpl using the supplied document as the response. */
    public CenBdiDeleteHistoricRegisterResultDOMImpl(org.w3c.dom.Document document) throws isf.servlets.InvalidResult
    {
        // The supplied document must be stored before initialize() attaches the arranger to its
        // root.
        super(document);
        // There is no try block, because setSourceNode() is not expected to raise the format
        // exception that fillFromNode() does.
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
        // The document is swapped before rebuilding so the new arranger binds to the new root
        // element.
        super.setDocument(source);
        
        // Values set earlier through setDeleteHistoricRegister() belong to the discarded main
        // object and are lost.
        initialize();
    }
    
    /**
     * Builds the main object and binds it to the result document.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiDeleteHistoricRegister__();
        
        //-------------- ARRANGING OF DATA
        isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,false,true);
        // This is registered for validateMandatoryFields(), which reads the arranger back and
        // casts it to StructureArrangerDOMImpl.
        mainObject.writeArranger(arranger);
        // The root element becomes the target node; the flags (false, true) are the opposite of
        // the request side.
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
     * Stores the value in the 'DeleteHistoricRegister' tag of the result.
     * @param DeleteHistoricRegister Value to be stored.
     * @exception isf.servlets.InvalidResult If a mandatory field in the result is an invalid value.
     */
    public void setDeleteHistoricRegister(com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiDeleteHistoricRegisterResult.DeleteHistoricRegister DeleteHistoricRegister) throws isf.servlets.InvalidResult
    {
        // The value goes to the current main object only, so a later setDocument() call discards
        // it.
        mainObject.setDeleteHistoricRegister(DeleteHistoricRegister);
    }
    
}
