/*
 * Builds a result DOM Document through typed setters. Each constructor and setDocument runs
 * initialize, which creates a new __CenBdiBlobExternalDocument__ and attaches a
 * StructureArrangerDOMImpl bound to the document's root element. The setters then store their
 * values into that object. Because setDocument replaces that object, values set before it are
 * dropped.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiBlobExternalDocumentResultDOMImpl extends ResultDOMImpl implements ICenBdiBlobExternalDocumentResult
{
    private __CenBdiBlobExternalDocument__ mainObject;
    
    /** Constructor*/
    public CenBdiBlobExternalDocumentResultDOMImpl()
        throws InvalidResult
    {
        // No document is passed here, so initialize relies on whatever getDocument returns after
        // the no-argument ResultDOMImpl constructor.
        initialize();
    }

    /** Constructor*/
    public CenBdiBlobExternalDocumentResultDOMImpl(Document doc)
        throws InvalidResult
    {
        super(doc);
        initialize();
    }

    /**
     * Sobreescribe el método setDocument heredado de ResultDOMImpl,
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
        // The flags are the reverse of the request classes, and setSourceNode is used instead of
        // fillFromNode, so nothing is read from the document at this point.
        StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(customArranger);
        customArranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setIdDocum(Long id_docum)
        throws InvalidResult
    {
        mainObject.setIdDocum(id_docum);
    }

    public void setOptimistLock(Long optimist_lock)
        throws InvalidResult
    {
        mainObject.setOptimistLock(optimist_lock);
    }

    public void setDocFlag(Boolean doc_flag)
        throws InvalidResult
    {
        mainObject.setDocFlag(doc_flag);
    }

}
