/*
 * Wraps an XML Document as an extended file-load request, exposing a format id, a periodicity and
 * a file value. Building the object, and every later setDocument, runs initialize. initialize
 * creates a fresh __LoadFileInfMercados__ structure, attaches a StructureArrangerDOMImpl to it and
 * fills that arranger from the document's root element. Getters and setters forward to that
 * structure. toResult wraps the same Document as a result.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadFileInfMercadosExtendedRequestDOMImpl extends RequestDOMImp implements ILoadFileInfMercadosExtendedRequest
{
    /**
     * Replaced on every initialize, so values read from an earlier document do not survive
     * setDocument.
     */
    private ILoadFileInfMercadosExtendedRequest.__LoadFileInfMercados__ mainObject;

    public LoadFileInfMercadosExtendedRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    /**
     * Final, so subclasses cannot skip the re-parse that keeps mainObject matched to the current
     * document.
     */
    @Override
    public final void setDocument(Document document)
    { 
     super.setDocument(document);
     initialize();
    }

    
    
    private void initialize()   
    {
        mainObject = new ILoadFileInfMercadosExtendedRequest.__LoadFileInfMercados__();
        try
        {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject, true, true);
            
            mainObject.writeArranger(arranger);
            // Parses the root element into the structure. A format error is rethrown unchecked
            // with only its message text, so constructors and setDocument declare no checked
            // exception.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex)
        {
            throw new RuntimeException(ex.getMessage());
        }        
    }
    
    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl on mainObject.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); 
    }
    
    public java.lang.Long  getIdFormato() throws InvalidRequest
    {
        return mainObject.getIdFormato();
    }      
    public void setIdFormato(java.lang.Long  idFormato) throws InvalidResult
    {
        mainObject.setIdFormato(idFormato);
    }
    
    
    public java.lang.String  getPeridocidad() throws InvalidRequest
    {
        return mainObject.getPeridocidad();
    }      
    public void setPeridocidad(String peridocidad) throws InvalidResult
    {
        mainObject.setPeridocidad(peridocidad);
    }    
    
    
    public java.lang.String  getFichero() throws InvalidRequest
    {
        return mainObject.getFichero();
    }      
    public void setFichero(String fichero) throws InvalidResult
    {
        mainObject.setFichero(fichero);
    }  
    
    
    
    /**
     * The result is built on the request's own Document rather than a new one.
     */
    public Result toResult() throws InvalidResult
    {
        return new ResultDOMImpl(getDocument());
    }
    
  
}
