/*
 * Exposes a request DOM Document through getters for IdDocum and OptimistLock. initialize runs
 * from the constructor and from setDocument. It replaces mainObject with a new
 * __CenBdiDOCDeleteDocument__, attaches a StructureArrangerDOMImpl and fills it from the root
 * element, so both getters reflect the latest document.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDOCDeleteDocumentRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiDOCDeleteDocumentRequest
{
    /**
     * Never null once construction succeeds, since the only constructor calls initialize.
     */
    private __CenBdiDOCDeleteDocument__ mainObject;
    
    /** Constructor*/
    public CenBdiDOCDeleteDocumentRequestDOMImpl(Document doc)
    {
        super(doc);
        initialize();
    }

    /**
     * Sobreescribe el método setDocument heredado de RequestDOMImp,
     * para que inicialize el objeto
     *
     * @param doc Document que se va a utilizar como fuente
     */
    public final void setDocument(Document doc)
    {
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiDOCDeleteDocument__();
        try
        {
            StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(customArranger);
            customArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
            // Converted to an unchecked exception that carries only the message, which lets the
            // constructor and setDocument keep signatures without checked exceptions.
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    /**
     * The getters do not invoke this and return whatever was filled, so call it before relying on
     * them.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public Long getIdDocum()
        throws InvalidRequest
    {
        return mainObject.getIdDocum();
    }

    public Long getOptimistLock()
        throws InvalidRequest
    {
        return mainObject.getOptimistLock();
    }

}
