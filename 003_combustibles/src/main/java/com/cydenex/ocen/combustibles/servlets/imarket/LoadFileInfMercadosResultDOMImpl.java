/*
 * Builds the XML result of a file load: an error code, a message, and several counters for
 * concepts and file rows. initialize attaches a StructureArrangerDOMImpl to a new
 * __LoadFileInfMercados__ structure and points it at the document's root element as its source
 * node. The setters forward values to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadFileInfMercadosResultDOMImpl extends ResultDOMImpl implements ILoadFileInfMercadosResult{
    private ILoadFileInfMercadosResult.__LoadFileInfMercados__ mainObject;

    public LoadFileInfMercadosResultDOMImpl() throws InvalidResult
    {
        // The no-argument constructor lets ResultDOMImpl supply the document, and initialize then
        // binds to its root element.
        super();
        initialize();
    }

    
    public LoadFileInfMercadosResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document)
    { 
     super.setDocument(document);
     // Rebinding creates a new structure, so values set before setDocument are not carried over to
     // the new document.
     initialize();
    }
    
    private void initialize()
    {
        mainObject = new ILoadFileInfMercadosResult.__LoadFileInfMercados__();
        StructureArrangerDOMImpl arranger =
            new StructureArrangerDOMImpl(mainObject, false,true );
        mainObject.writeArranger(arranger);
        // Unlike the request classes, this binds the root element with setSourceNode instead of
        // parsing it with fillFromNode, and catches no format exception.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }


    /**
     * Run after the setters, it checks the structure through the DOM arranger installed in
     * initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); 
    }
    
    public void setError(Long error) throws InvalidResult
    {
        mainObject.setError(error);
    }

    public void setMensaje(String mensaje) throws InvalidResult
    {
        mainObject.setMensaje(mensaje);
    }

    public void setNumConcepts(Long numConcepts) throws InvalidResult
    {
        mainObject.setNumConcepts(numConcepts);
    }

    public void setNumConceptsWithValues(Long numConceptsWithValues) throws InvalidResult
    {
        mainObject.setNumConceptsWithValues(numConceptsWithValues);
    }

    public void setNumConceptsConsolidated(Long numConceptsConsolidated) throws InvalidResult
    {
        mainObject.setNumConceptsConsolidated(numConceptsConsolidated);
    }

    public void setNumRowsFile(Long numRowsFile) throws InvalidResult
    {
        mainObject.setNumRowsFile(numRowsFile);
    }
    
      
  
}
