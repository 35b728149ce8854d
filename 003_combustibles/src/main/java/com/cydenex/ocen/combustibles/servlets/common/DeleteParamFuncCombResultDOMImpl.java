package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Typed view of a delete result. Its only field setter is setRetorno.
 */
public class DeleteParamFuncCombResultDOMImpl extends ResultDOMImpl 
                                         implements IDeleteParamFuncCombResult
{

    private IDeleteParamFuncCombResult.__DeleteParamFuncComb__ mainObject;
    /**
     * Creates a new DeleteParamFuncCombResultDOMImpl
     */
    public DeleteParamFuncCombResultDOMImpl() throws InvalidResult
    {
        // initialize dereferences getDocument(), so this relies on the no-argument superclass
        // constructor leaving a document in place.
        initialize();
    }

        /**
     * Creates a new DeleteParamFuncCombResultDOMImpl on the ResultDOMImpl 
     *constructor
     * @param document the DOM Document Object representing an XML Result
     * instance, that is, a XML document with root element being a Results
     * element.
     */
    public DeleteParamFuncCombResultDOMImpl(Document document) 
                                                        throws InvalidResult
    {
        super(document);
        initialize();
    }

    /**
     * Resets the result document-object
     * 
     * @param document A DOM Document representing a result intance
     */
    public final void setDocument(Document document) 
    {
        super.setDocument(document);
        // Rebinds a fresh mainObject to the new root element. Without this, the arranger stays on
        // the previous document.
        initialize();
    }

    private void initialize()
    {
        mainObject = new IDeleteParamFuncCombResult.__DeleteParamFuncComb__();
        
        StructureArrangerDOMImpl arranger = 
                new StructureArrangerDOMImpl(mainObject, false, true);        
        mainObject.writeArranger(arranger);
        // Only sets the source node, and nothing is read from it, unlike the request classes that
        // call fillFromNode.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }


    /**
     * Verify if all the mandatory fields are present and have a non-null
     * values.
     * 
     * @exception MissingMandatoryFieldException if a mandatory element or attribute is missing.
     * @exception InvalidValueFormatException if some element or attribute has a invalid value.
     */	    
    public void validateMandatoryFields() 
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Sets value of the field RETORNO
     * Resultado de la operación                                        .
     * @param retorno new value.
     */ 
    public void setRetorno(Long retorno) throws InvalidResult
    {
        // Takes a boxed Long, so null reaches mainObject unchanged.
        mainObject.setRetorno(retorno);
    }
    
}
