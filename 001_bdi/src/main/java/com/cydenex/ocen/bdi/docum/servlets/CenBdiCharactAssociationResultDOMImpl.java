/*
 * Builds a result DOM Document through setters for IdDocum and OptimistLock. initialize runs from
 * each constructor and from setDocument. It creates a new __CenBdiCharactAssociation__ and
 * attaches a StructureArrangerDOMImpl bound to the root element via setSourceNode, and the setters
 * store into that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiCharactAssociationResultDOMImpl extends ResultDOMImpl implements ICenBdiCharactAssociationResult
{
    private __CenBdiCharactAssociation__ mainObject;
    
    /** Constructor*/
    public CenBdiCharactAssociationResultDOMImpl()
        throws InvalidResult
    {
        // Depends on the no-argument ResultDOMImpl constructor leaving a document for initialize
        // to read.
        initialize();
    }

    /** Constructor*/
    public CenBdiCharactAssociationResultDOMImpl(Document doc)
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
        // Runs initialize after switching documents, which discards mainObject and with it any
        // values already set.
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiCharactAssociation__();
        StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(customArranger);
        customArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Validation reaches the arranger through readArranger. The cast holds because initialize
     * always writes a StructureArrangerDOMImpl.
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
