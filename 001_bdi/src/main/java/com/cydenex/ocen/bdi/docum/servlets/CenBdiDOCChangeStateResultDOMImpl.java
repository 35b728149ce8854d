/*
 * Builds a result DOM Document through setters for IdDocum and OptimistLock. Each constructor and
 * setDocument runs initialize, which creates a new __CenBdiDOCChangeState__ and binds a
 * StructureArrangerDOMImpl to the root element with setSourceNode. The setters store into that
 * object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDOCChangeStateResultDOMImpl extends ResultDOMImpl implements ICenBdiDOCChangeStateResult
{
    private __CenBdiDOCChangeState__ mainObject;
    
    /** Constructor*/
    public CenBdiDOCChangeStateResultDOMImpl()
        throws InvalidResult
    {
        initialize();
    }

    /** Constructor*/
    public CenBdiDOCChangeStateResultDOMImpl(Document doc)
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
        // Values set before a document switch are lost, because initialize replaces mainObject.
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiDOCChangeState__();
        // The flags are the reverse of the request class and setSourceNode replaces fillFromNode,
        // so no content is read at this point.
        StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(customArranger);
        customArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Reads back the arranger attached in initialize. The cast holds because initialize always
     * stores a StructureArrangerDOMImpl.
     */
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

}
