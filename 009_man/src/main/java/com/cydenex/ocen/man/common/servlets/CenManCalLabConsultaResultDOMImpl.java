package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * A DOM implementation of the Result class
 *
 */
public class CenManCalLabConsultaResultDOMImpl 
  extends ResultDOMImpl 
  implements ICenManCalLabConsultaResult {

  /**
   * The class representing the main object.
   */
  private ICenManCalLabConsultaResult.__CenManCalLabConsulta__ mainObject;

  public CenManCalLabConsultaResultDOMImpl() throws isf.servlets.InvalidResult {
    // initialize must follow super() because it reads getDocument().
    super();
    initialize();
  }

  /**
   * The Result document will be a new DOM document as the one supplied as a
   * parameter with all the data on that document rearranged as Java classes
   * by the StructureArrangers.
   */
  public CenManCalLabConsultaResultDOMImpl(org.w3c.dom.Document doc) throws isf.servlets.InvalidResult {
    super(doc);  
    initialize();
  }
  
  /**
   * Sets the document that will back this Result object. The document you set
   * will be chopped and put together by the Structure Arrangers so be carefull. 
   */
  public final void setDocument(org.w3c.dom.Document xmlDoc) {
    super.setDocument(xmlDoc);
    // Replaces mainObject, so a Global set before this call is dropped from it.
    initialize();
  }
    
  /**
   * Initializes the class with the incomming document.
   */
  private void initialize() {
    mainObject = new ICenManCalLabConsultaResult.__CenManCalLabConsulta__ ();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false , true);
    mainObject.writeArranger(arranger);
    // Nothing is read from the document; the arranger is only given its root element as source
    // node. Its flags are reversed from those of the request classes.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Verifies that any mandatory field is filled and all integites are respected 
   */	
  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


    public void setGlobal(ICenManCalLabConsultaResult.Global Global)  throws InvalidResult {
      mainObject.setGlobal(Global);
    }
  
}
