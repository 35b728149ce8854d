/*
 * Builds the result for a new US request: the constructor creates mainObject, attaches an arranger
 * to it and points that arranger at the result's content node, so values given to
 * setIdUnidadSuministro are written through mainObject.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerDOMImpl;

public class NewUSResultDOMImpl extends isf.servlets.ResultDOMImpl implements INewUSResult
{
    private INewUSResult.__NewUS__ mainObject;
    
    
    public NewUSResultDOMImpl()
        throws InvalidResult
    {
        super();
        mainObject = new INewUSResult.__NewUS__();
        isf.servlets.StructureArrangerDOMImpl structureArranger = 
            new isf.servlets.StructureArrangerDOMImpl(this.mainObject);
        mainObject.writeArranger(structureArranger);
        // This comes after writeArranger and after super(), so the content node exists when the
        // arranger is bound to it.
        structureArranger.setSourceNode(getContentNode());
    }
    
    
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    

    public void setIdUnidadSuministro(Long IdUnidadSuministro) throws InvalidResult {
		mainObject.setIdUnidadSuministro(IdUnidadSuministro);
	}

	
	
}
