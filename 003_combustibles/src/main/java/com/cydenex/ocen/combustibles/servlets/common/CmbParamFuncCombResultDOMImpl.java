package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Typed view of a result document. The arranger is a StructureArrangerDOMImpl3 bound to the root
 * element.
 */
public class CmbParamFuncCombResultDOMImpl extends ResultDOMImpl 
                                         implements ICmbParamFuncCombResult
{

    private ICmbParamFuncCombResult.__CmbParamFuncComb__ mainObject;
    /**
     * Creates a new CmbParamFuncCombResultDOMImpl
     */
    public CmbParamFuncCombResultDOMImpl() throws InvalidResult
    {
        // initialize dereferences getDocument(), so the no-argument superclass constructor must
        // leave a document in place.
        initialize();
    }

        /**
     * Creates a new CmbParamFuncCombResultDOMImpl on the ResultDOMImpl 
     *constructor
     * @param document the DOM Document Object representing an XML Result
     * instance, that is, a XML document with root element being a Results
     * element.
     */
    public CmbParamFuncCombResultDOMImpl(Document document) 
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
        // Rebinds a fresh mainObject to the new root element. Otherwise the setters keep the
        // arranger of the previous document.
        initialize();
    }

    private void initialize()
    {
        mainObject = new ICmbParamFuncCombResult.__CmbParamFuncComb__();
        
        StructureArrangerDOMImpl arranger = 
                new StructureArrangerDOMImpl3(mainObject, false, true);        
        mainObject.writeArranger(arranger);
        // The node is only set as the source, and nothing is read from it, unlike the request
        // classes that call fillFromNode.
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
     * Sets value of the field RESULTADO
     * Resultado de la operación                                        .
     * @param resultado new value.
     */ 
    public void setResultado(Long resultado) throws InvalidResult
    {
        // Takes a boxed Long, so null reaches mainObject unchanged.
        mainObject.setResultado(resultado);
    }
    /**
     * Sets value of the field VAL_PARAMETER
     * Valor del criterio                                               .
     * @param val_parameter new value.
     */ 
    public void setValParameter(String val_parameter) throws InvalidResult
    {
        mainObject.setValParameter(val_parameter);
    }
    
}
