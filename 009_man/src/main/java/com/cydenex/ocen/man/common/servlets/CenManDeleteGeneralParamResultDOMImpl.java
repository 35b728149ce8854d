package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation for OOM main structure: CenManDeleteGeneralParam<br>
 * <br>
 * This class contains all the logic required to support all the method
 * for the attributes defined in CenManDeleteGeneralParam structure.
 *
 */
public class CenManDeleteGeneralParamResultDOMImpl extends ResultDOMImpl
                                   implements ICenManDeleteGeneralParamResult {
	
	/**
	 * Replaced on every initialize; values set before setDocument are not carried over.
	 */
	private __CenManDeleteGeneralParam__ mainObject;
	
	
	// Constructor
	public CenManDeleteGeneralParamResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
	
	
	public CenManDeleteGeneralParamResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
	}
	
    /**
     * Final so a subclass cannot bypass the reset.
     */
    public final void setDocument(org.w3c.dom.Document doc) {
        super.setDocument(doc);
        // -- After setting the new document, we must reset the arranger
        initialize();        
    }
	
	/**
	 * Only points the arranger at the root element; nothing is read from the document.
	 */
	private void initialize() {
		mainObject = new __CenManDeleteGeneralParam__();
        
        StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(myArranger);
        myArranger.setSourceNode(this.getDocument().getDocumentElement());
    }
	
	
    /**
     * The cast relies on initialize having stored a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        // Simplemente se llama al método del StructureArranger para que haga la validación
        StructureArrangerDOMImpl myArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        myArranger.validateTopMostStruct();
    }
    
    /**
     * Stored on mainObject only; this class has no session setters.
     */
    public void setCenManDeleteGeneralParam(CenManDeleteGeneralParam CenMan_Delete_General_Param)
    throws InvalidResult {
    // Set the mainObject attribute value
    mainObject.setCenManDeleteGeneralParam(CenMan_Delete_General_Param);
}
   
}
