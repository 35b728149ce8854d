package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * A DOM implementation of the Request class.
 *
 */
public class CenManCalLabModificacionRequestDOMImpl
  extends RequestDOMImp 
  implements ICenManCalLabModificacionRequest {

  /**
   * The class representing the main object.
   */
  private ICenManCalLabModificacionRequest.__CenManCalLabModificacion__ mainObject;

  /**
   * The Request document will be a new DOM document as the one passed
   * as a parameter with all the data on that document rearranged as Java
   * classes by the structure arrangers.
   */
  public CenManCalLabModificacionRequestDOMImpl(org.w3c.dom.Document doc) {
    // initialize reads getDocument(), so it runs only after the superclass has stored the
    // document.
    super(doc);
    initialize();
  }
  
  /**
   * Sets the document that will back this Request object. The document you set
   * will be chopped and put together by the structure arrangers, so it better
   * be the way the Arrangers expect it to be!
   */
  public final void setDocument(org.w3c.dom.Document doc) {
    super.setDocument(doc);  
    // Rebuilds mainObject, so getGlobal reflects only the new document.
    initialize();
  }
  
  /**
   * Initialize this class with the incoming document.
   */
  private void initialize() {
    mainObject = new ICenManCalLabModificacionRequest.__CenManCalLabModificacion__();    
    try {
      StructureArrangerDOMImpl arranger = new  StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // The arranger is kept in mainObject before filling, so validateMandatoryFields checks this
      // same structure.
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {
	    // Only the message is carried into the unchecked exception; the original is not attached
	    // as cause.
	    throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Verifies whether the mandatory fields in this class are in place as well as
   * any of the childred of this class.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, 
                                               InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  public ICenManCalLabModificacionRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }

}
