/*
 * Builds a result DOM Document with a single setter for IdDocum. Each constructor and setDocument
 * runs initialize, which creates a new __CenBdiDOCDeleteDocument__ and binds a
 * StructureArrangerDOMImpl to the root element through setSourceNode. The setter stores into that
 * object, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDOCDeleteDocumentResultDOMImpl extends ResultDOMImpl implements ICenBdiDOCDeleteDocumentResult
{
    private __CenBdiDOCDeleteDocument__ mainObject;
    
    /** Constructor*/
    public CenBdiDOCDeleteDocumentResultDOMImpl()
        throws InvalidResult
    {
        // Takes its document from the no-argument ResultDOMImpl constructor, which initialize then
        // reads through getDocument.
        initialize();
    }

    /** Constructor*/
    public CenBdiDOCDeleteDocumentResultDOMImpl(Document doc)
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
        // Switching documents resets mainObject, so an IdDocum set earlier must be set again.
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiDOCDeleteDocument__();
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

}
