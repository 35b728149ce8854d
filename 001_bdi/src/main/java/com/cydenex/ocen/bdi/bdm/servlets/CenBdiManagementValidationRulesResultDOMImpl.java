/*
 * Builds a typed result around a DOM document using a __CenBdiManagementValidationRules__ model.
 * The constructors and setDocument run initialize, which links a StructureArrangerDOMImpl to a new
 * model and sets the document root as its source node. setGlobal fills the model and
 * validateMandatoryFields checks it. Unlike the export result, this class does not override the
 * session setters, so the model gets no Session from here.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiManagementValidationRulesResultDOMImpl
  extends ResultDOMImpl
  implements ICenBdiManagementValidationRulesResult
{
  private __CenBdiManagementValidationRules__ mainObject;
  




  public CenBdiManagementValidationRulesResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }
  


  public CenBdiManagementValidationRulesResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }
  



  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }
  
  /**
   * The model is recreated on each call, so a Global set before setDocument is not carried over.
   */
  private void initialize()
  {
    mainObject = new __CenBdiManagementValidationRules__();
    
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    


    arranger
    

      .setSourceNode(getDocument().getDocumentElement());
  }
  








  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  






  /**
   * Reaches the model only; the base ResultDOMImpl is not updated.
   */
  public void setGlobal(ICenBdiManagementValidationRulesResult.Global global)
    throws InvalidResult
  {
    mainObject.setGlobal(global);
  }
}
