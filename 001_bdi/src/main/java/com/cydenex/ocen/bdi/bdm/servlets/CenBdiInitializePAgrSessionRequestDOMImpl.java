/*
 * Wraps an incoming DOM request as a typed request backed by a __CenBdiInitializePAgrSession__
 * model. The constructor and each setDocument call run initialize, which creates the model,
 * attaches a StructureArrangerDOMImpl and fills the model from the document root. The
 * InitializePAgrSession accessor and the mandatory-field check read from that model.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiInitializePAgrSessionRequestDOMImpl
  extends RequestDOMImp
  implements ICenBdiInitializePAgrSessionRequest
{
  private __CenBdiInitializePAgrSession__ mainObject;
  




  public CenBdiInitializePAgrSessionRequestDOMImpl(Document document)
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
    mainObject = new __CenBdiInitializePAgrSession__();
    
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      

      arranger
      
        .fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex) {
      // Rethrown as a RuntimeException holding only the message, so callers cannot catch the
      // format error by its type.
      throw new RuntimeException(ex.getMessage());
    }
  }
  







  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  




  public ICenBdiInitializePAgrSessionRequest.InitializePAgrSession getInitializePAgrSession()
    throws InvalidRequest
  {
    // Returns the parsed element from the current model, which is replaced on each setDocument.
    return mainObject.getInitializePAgrSession();
  }
  
}
