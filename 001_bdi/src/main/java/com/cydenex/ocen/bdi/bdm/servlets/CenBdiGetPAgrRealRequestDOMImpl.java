/*
 * Turns an incoming DOM request into a typed request backed by a __CenBdiGetPAgrReal__ model. The
 * constructor and every setDocument call run initialize, which links a new
 * StructureArrangerDOMImpl to a new model and fills it from the document's root element.
 * getPAgrReal and validateMandatoryFields delegate to that model.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiGetPAgrRealRequestDOMImpl
  extends RequestDOMImp
  implements ICenBdiGetPAgrRealRequest
{
  private __CenBdiGetPAgrReal__ mainObject;
  




  public CenBdiGetPAgrRealRequestDOMImpl(Document document)
  {
    super(document);
    
    initialize();
  }
  



  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }
  









  private void initialize()
  {
    mainObject = new __CenBdiGetPAgrReal__();
    
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      

      arranger
      
        .fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex) {
      // Format errors are rethrown unchecked with only their message, so the original exception
      // and its stack trace are dropped.
      throw new RuntimeException(ex.getMessage());
    }
  }
  







  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  




  /**
   * Throws InvalidRequest when the model does; there is no exists-style wrapper in this class.
   */
  public ICenBdiGetPAgrRealRequest.PAgrReal getPAgrReal()
    throws InvalidRequest
  {
    return mainObject.getPAgrReal();
  }
  
}
