package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Typed view of a result document. Setters go through mainObject, whose arranger is bound to the
 * root element.
 */
public class CentralsBajaAdminisResultDOMImpl extends ResultDOMImpl 
                                            implements ICentralsBajaAdminisResult
{

    private ICentralsBajaAdminisResult.__CentralsBajaAdminis__ mainObject;
    /**
     * Creates a new CentralsBajaAdminisResultDOMImpl
     */
    public CentralsBajaAdminisResultDOMImpl() throws InvalidResult
    {
        // Relies on the no-argument superclass constructor leaving a document in place, because
        // initialize dereferences getDocument().
        initialize();
    }

    /**
     * Creates a new CentralsBajaAdminisResultDOMImpl on the ResultDOMImpl 
     *constructor
     * @param document the DOM Document Object representing an XML Result
     * instance, that is, a XML document with root element being a Results
     * element.
     */
    public CentralsBajaAdminisResultDOMImpl(Document document) 
                                                        throws InvalidResult
    {
        super(document);
        initialize();
    }

    /**
     * Resets the result document-object
     * 
     * @param document A DOM Document representing a result intance
     */
    public final void setDocument(Document document) 
    {
        super.setDocument(document);
        // Rebinds a fresh mainObject to the new root. Without this, the old arranger would stay
        // bound to the previous root element.
        initialize();
    }

    private void initialize()
    {
        mainObject = new ICentralsBajaAdminisResult.__CentralsBajaAdminis__();
        
        StructureArrangerDOMImpl arranger = 
                new StructureArrangerDOMImpl(mainObject, false, true);        
        mainObject.writeArranger(arranger);
        // Unlike the request classes, nothing is read from the node here. It is only set as the
        // source node.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }


    /**
     * Verify if all the mandatory fields are present and have a non-null
     * values.
     *
     * @exception MissingMandatoryFieldException if a mandatory element or attribute is missing.
     * @exception InvalidValueFormatException if some element or attribute has a invalid value.
     */ 
    public void validateMandatoryFields() 
             throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Sets value of the list of centrals.
     * @param listCentrals new value.
     */ 
    public void setListCentrals(ListCentrals listCentrals) throws InvalidResult
    {
        mainObject.setListCentrals(listCentrals);
    }

}
