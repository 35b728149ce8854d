/*
 * Builds a result over a DOM document by storing a ResultList in a private
 * __CenBdiReportCreateUpdateSending__ object. That object's StructureArrangerDOMImpl is bound to
 * the document's root element. Each constructor and setDocument rebuilds the object through
 * initialize, so a list set before a document change is discarded. Mandatory-field checks are
 * delegated to the arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>This class is the DOM style implementation for the ICenBdiReportCreateUpdateSendingResult interface.</p>
 */
public class CenBdiReportCreateUpdateSendingResultDOMImpl extends ResultDOMImpl
    implements ICenBdiReportCreateUpdateSendingResult
{
  // Attributes.........................................................................................................
  private __CenBdiReportCreateUpdateSending__ mainObject;

  // Methods............................................................................................................

  public CenBdiReportCreateUpdateSendingResultDOMImpl()
      throws InvalidResult
  {
    // Runs after the base constructor because initialize dereferences
    // getDocument().getDocumentElement().
    super();
    initialize();
  }

  public CenBdiReportCreateUpdateSendingResultDOMImpl(Document doc)
      throws InvalidResult
  {
    super( doc );
    initialize();
  }
  
  /**
   * Final; the base class is given the document before initialize reads it through getDocument().
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  private void initialize()
  {
    mainObject = new __CenBdiReportCreateUpdateSending__();
    
    // Result-side flags (false, true) and setSourceNode, the reverse of the request classes, which
    // fill from the node.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true);
    mainObject.writeArranger( arranger );
    
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }
  
  @Override
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // Uses the arranger registered by the last initialize, and leaves every check to
    // validateTopMostStruct.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger(); 

    arranger.validateTopMostStruct();
  }
  
  @Override   
  public void setResultList(ResultList ResultList)
      throws InvalidResult
  {
    // Goes into the current main object only, so a later setDocument drops it.
    mainObject.setResultList( ResultList );
  }

}
