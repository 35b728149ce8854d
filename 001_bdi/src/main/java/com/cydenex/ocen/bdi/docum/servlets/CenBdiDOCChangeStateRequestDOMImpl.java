/*
 * Exposes a request DOM Document through typed getters. The constructor and setDocument both call
 * initialize, which swaps in a new __CenBdiDOCChangeState__, attaches a StructureArrangerDOMImpl
 * and fills it from the root element. All five getters then read from that object.
 * validateMandatoryFields checks required fields only when it is called.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDOCChangeStateRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiDOCChangeStateRequest
{
    private __CenBdiDOCChangeState__ mainObject;
    
    /** Constructor*/
    public CenBdiDOCChangeStateRequestDOMImpl(Document doc)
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
        // Final, so subclasses cannot skip the re-initialization that keeps mainObject in step
        // with the new document.
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiDOCChangeState__();
        try
        {
            StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(customArranger);
            // Reads the whole root element in one pass. An InvalidValueFormatException raised
            // while filling surfaces here, during construction or setDocument, rather than in a
            // getter.
            customArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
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

    /**
     * The String getters return mainObject's values unchanged; no trimming or null defaults are
     * applied here.
     */
    public String getCodEstadoDocum()
        throws InvalidRequest
    {
        return mainObject.getCodEstadoDocum();
    }

    public String getUsuario()
        throws InvalidRequest
    {
        return mainObject.getUsuario();
    }

    public String getComentario()
        throws InvalidRequest
    {
        return mainObject.getComentario();
    }

    public Long getOptimistLock()
        throws InvalidRequest
    {
        return mainObject.getOptimistLock();
    }

}
