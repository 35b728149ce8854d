/*
 * Turns an incoming DOM request document into a typed request. The constructor and every
 * setDocument call run initialize, which creates a new __CenBdiGetAcqPoints__ model, attaches a
 * StructureArrangerDOMImpl and fills the model from the document's root element. getMdSelectPA and
 * validateMandatoryFields then read from that model.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiGetAcqPointsRequestDOMImpl
  extends RequestDOMImp
  implements ICenBdiGetAcqPointsRequest
{
  private __CenBdiGetAcqPoints__ mainObject;
  




  public CenBdiGetAcqPointsRequestDOMImpl(Document document)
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
    mainObject = new __CenBdiGetAcqPoints__();
    
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      

      arranger
      
        .fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex) {
      // A format error becomes an unchecked exception that carries only the message. This lets the
      // constructor declare no checked exceptions, but the original stack trace is not kept.
      throw new RuntimeException(ex.getMessage());
    }
  }
  







  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  




  /**
   * Returns whatever the model parsed; nothing is checked here.
   */
  public ICenBdiGetAcqPointsRequest.MdSelectPA getMdSelectPA()
    throws InvalidRequest
  {
    return mainObject.getMdSelectPA();
  }
  
}
