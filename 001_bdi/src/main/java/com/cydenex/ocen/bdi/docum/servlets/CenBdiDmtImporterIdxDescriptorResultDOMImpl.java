/*
 * Builds a result DOM Document around a single nested Documento structure. Each constructor and
 * setDocument runs initialize, which creates a new __CenBdiDmtImporterIdxDescriptor__ and binds a
 * StructureArrangerDOMImpl to the root element with setSourceNode. setDocumento stores into that
 * object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDmtImporterIdxDescriptorResultDOMImpl extends ResultDOMImpl implements ICenBdiDmtImporterIdxDescriptorResult
{
    private __CenBdiDmtImporterIdxDescriptor__ mainObject;
    
    /** Constructor*/
    public CenBdiDmtImporterIdxDescriptorResultDOMImpl()
        throws InvalidResult
    {
        // Takes no Document argument, so initialize works on whatever getDocument yields after the
        // no-argument ResultDOMImpl constructor.
        initialize();
    }

    /** Constructor*/
    public CenBdiDmtImporterIdxDescriptorResultDOMImpl(Document doc)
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
        // Replacing the document rebuilds mainObject, which drops any Documento set before the
        // switch.
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiDmtImporterIdxDescriptor__();
        StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(customArranger);
        customArranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Stores the structure in mainObject; validateMandatoryFields checks it through the arranger
     * attached in initialize.
     */
    public void setDocumento(ICenBdiDmtImporterIdxDescriptorResult.Documento documento)
        throws InvalidResult
    {
        mainObject.setDocumento(documento);
    }

}
