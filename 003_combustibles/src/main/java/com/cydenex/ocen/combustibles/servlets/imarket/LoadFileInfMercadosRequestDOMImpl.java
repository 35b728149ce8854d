/*
 * Wraps an XML Document as a file-load request that yields a format id, a file value and an
 * environment value. The constructor and setDocument both run initialize. initialize builds a new
 * __LoadFileInfMercados__ structure, attaches a StructureArrangerDOMImpl and fills it from the
 * root element. The getters only forward to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadFileInfMercadosRequestDOMImpl extends RequestDOMImp implements ILoadFileInfMercadosRequest
{
   private ILoadFileInfMercadosRequest.__LoadFileInfMercados__ mainObject;

    public LoadFileInfMercadosRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document)
    { 
     super.setDocument(document);
     initialize();
    }
    
    private void initialize()
    {
        mainObject = new ILoadFileInfMercadosRequest.__LoadFileInfMercados__();
        try
        {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject, 
                true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex)
        {
            // A format error becomes an unchecked exception carrying just the message.
            throw new RuntimeException(ex.getMessage());
        }        
    }

    /**
     * Relies on initialize having installed a StructureArrangerDOMImpl, which makes the cast
     * valid.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); 
    }
        
    public java.lang.Long getIdFormato() throws InvalidRequest
    {
        return mainObject.getIdFormato();
    }
    
    public java.lang.String getFichero() throws InvalidRequest
    {
        return mainObject.getFichero();
    }
        
    public java.lang.String getEntorno() throws InvalidRequest
    {
        return mainObject.getEntorno();
    }
      
      
  
}
