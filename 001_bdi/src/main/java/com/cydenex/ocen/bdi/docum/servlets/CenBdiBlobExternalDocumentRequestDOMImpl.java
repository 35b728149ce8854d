/*
 * Exposes a request DOM Document through typed getters. The constructor and setDocument both run
 * initialize, which builds a new __CenBdiBlobExternalDocument__, attaches a
 * StructureArrangerDOMImpl to it and fills it from the document's root element. Every getter then
 * reads from that object. Field validation is a separate call, so the getters also work on
 * requests that would fail it.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiBlobExternalDocumentRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiBlobExternalDocumentRequest
{
    private __CenBdiBlobExternalDocument__ mainObject;
    
    /** Constructor*/
    public CenBdiBlobExternalDocumentRequestDOMImpl(Document doc)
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
        mainObject = new __CenBdiBlobExternalDocument__();
        try
        {
            // The arranger is written into mainObject before filling, so validateMandatoryFields
            // can get this same arranger back through readArranger and cast it.
            StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(customArranger);
            customArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
            // Rethrown as an unchecked exception that keeps only the message, because neither the
            // constructor nor setDocument declares a checked exception.
            throw new RuntimeException(ivfe.getMessage());
        }
    }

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
