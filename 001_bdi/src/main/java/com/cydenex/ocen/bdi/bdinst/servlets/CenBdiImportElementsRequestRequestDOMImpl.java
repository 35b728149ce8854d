package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * This class parses and validates requests.
 * <br><br>
 * This object must:
 * <br>- For complex objects, provide accessor objects to their fields.
 * <br>- Validate mandatory fields and other properties for the entire hierarchy of compound objects.
 * <br>- One for each top-level field, <i>get</i> and <i>exists</i> methods (if applicable).
 */
public class CenBdiImportElementsRequestRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiImportElementsRequestRequest
{
    /** Holds the top-level fields of the request. */
    private __CenBdiImportElementsRequest__ mainObject;
    
    /** Creates a new instance of CenBdiImportElementsRequestRequestDOMImpl using the supplied document for the request. */
    public CenBdiImportElementsRequestRequestDOMImpl(org.w3c.dom.Document source)
    {
        // The base constructor must store the document and request context, because initialize()
        // reads both.
        super(source);
        // Construction fails with a RuntimeException if filling from the document or reading the
        // active session raises an exception.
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
        // The document is replaced before initialize() parses it and copies the session again.
        super.setDocument(source);
        
        // The rebuilt main object receives a fresh copy of the active session as well as the new
        // fields.
        initialize();
    }
    
    /**
     * Builds the main object, fills it from the request document and hands it the active session.
     */
    private void initialize()
    {
        //-------------- OBJECTS INITIALIZATION
        mainObject= new __CenBdiImportElementsRequest__();
        
        //-------------- ARRANGING OF DATA
        try
        {
            // validateMandatoryFields() casts readArranger() to this type, so any replacement must
            // be assignable to StructureArrangerDOMImpl.
            isf.servlets.StructureArrangerDOMImpl arranger= new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
            // The arranger must be registered before filling so validation later sees the same
            // structure.
            mainObject.writeArranger(arranger);
            // Fields are filled before the session is attached; a format error here skips the
            // session step entirely.
            arranger.fillFromNode(getDocument().getDocumentElement());
            
            // Unlike the other request classes, this one also hands the main object a Session
            // built from the active session's values.
            isf.servlets.Request.ActiveSession session= getActiveSession();
            // The arguments are passed in this order: user, country, language, profile, method,
            // session ID, session authority ID and IP address. The order must match the Session
            // constructor's parameter order.
            mainObject.writeSession(
                new isf.servlets.Session(
                    session.getUser(), session.getCountry(), session.getLanguage(),
                    session.getProfile(), session.getMethod(), session.getSessionId(),
                    session.getSessionAuthorityId(), session.getIPAddress()
                )
            );
        } catch(isf.servlets.InvalidValueFormatException ivfe) {throw new RuntimeException(ivfe);}
           catch(isf.servlets.InvalidRequest ir) {throw new RuntimeException(ir);}
        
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
     * Returns an object which has access to the fields inside the 'ElementsData' tag.
     * @return The object which has the content of the 'ElementsData' tag.
     * @exception isf.servlets.InvalidRequest If there are problems with the value of any field in the tag.
     */
    public ElementsData getElementsData() throws isf.servlets.InvalidRequest
    {
        // This returns data from the object built by the latest initialize() call.
        return mainObject.getElementsData();
    }
    
    /**
     * Sees if the 'ElementsData' tag exists in the request.
     * @return True if exists.
     */
    public boolean existsElementsData()
    {
        // False covers both an absent tag (null) and an InvalidRequest raised while reading it;
        // callers cannot tell which.
        try
        {
            // Presence is judged only by whether getElementsData() returns a non-null value.
            return getElementsData() != null;
        }catch(isf.servlets.InvalidRequest ivre) {return false;}
    }
    
}
