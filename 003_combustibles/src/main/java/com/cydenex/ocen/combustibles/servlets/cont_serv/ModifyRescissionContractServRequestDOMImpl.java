package com.cydenex.ocen.combustibles.servlets.cont_serv;

import org.w3c.dom.Document;

/**
 * RequestDOM implementation of request to service ModifyRescissionContractServ
 */
public class ModifyRescissionContractServRequestDOMImpl
        extends isf.servlets.RequestDOMImp
        implements IModifyRescissionContractServRequest {

    /**
     * Value of the object that is mapped in the REQUEST
     */
    private IModifyRescissionContractServRequest.__ModifyRescissionContractServ__ mainObject;

    /**
     * Constructor.
     *
     * @param aDocument Document to be used as internal Document for this REQUEST.
     */
    public ModifyRescissionContractServRequestDOMImpl(Document aDocument) {
        // initialize runs after super(aDocument) so that getContentNode() reads the document
        // passed in.
        super(aDocument);
        initialize();
    }

    public void setDocument(Document aDocument) {
        // Re-parses after the swap; the getters read only from mainObject and would otherwise
        // return the previous document's values.
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Creates fields from Document
     */
    public void initialize() {
        // A fresh mainObject on each call keeps no value from an earlier document.
        mainObject = new __ModifyRescissionContractServ__();
        try {
            // proxy for handling reading
            isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject);
            // validateMandatoryFields casts readArranger() to StructureArrangerDOMImpl, so this
            // arranger must stay of that type.
            mainObject.writeArranger(arranger);
            // fill fields from current contents
            arranger.fillFromNode(getContentNode());
        } catch (isf.servlets.NodeNotFoundException ex) {
            // The constructor and setDocument declare no checked exceptions, so a missing node or
            // a bad value leaves as a RuntimeException with only the message.
            throw new RuntimeException(ex.getMessage());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    // manage fields
    // ---------------------------------------------------------------

    /**
     * Check that all mandatory fields have its corresponding valid values.
     */
    public void validateMandatoryFields()
            throws isf.servlets.MissingMandatoryFieldException,
                   isf.servlets.InvalidValueFormatException {
        // pass all fields for validation
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public long getNContServicios() throws isf.servlets.InvalidRequest {
        // Returns primitive long, unlike the Long getters of the other requests in this package.
        return mainObject.getNContServicios();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public String getCondRescision() throws isf.servlets.InvalidRequest {
        return mainObject.getCondRescision();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public long getOptimistLock() throws isf.servlets.InvalidRequest {
        return mainObject.getOptimistLock();
    }

}
