/*
 * Builds a result over a DOM document by storing its single value in a private
 * __CenBdiReportConfGenericReportsUpdate__ object. That object's StructureArrangerDOMImpl is bound
 * to the document's root element. Both constructors and setDocument call initialize, which
 * replaces the object, so a value set through setResult before a document change is lost.
 * Validation is delegated to the arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>This class is the DOM style implementation for the ICenBdiReportConfGenericReportsUpdateResult interface.</p>
 */
public class CenBdiReportConfGenericReportsUpdateResultDOMImpl extends ResultDOMImpl
    implements ICenBdiReportConfGenericReportsUpdateResult
{
  // Attributes.........................................................................................................
  private __CenBdiReportConfGenericReportsUpdate__ mainObject;

  // Methods............................................................................................................

  public CenBdiReportConfGenericReportsUpdateResultDOMImpl()
      throws InvalidResult
  {
    // initialize needs getDocument() to have a root element, so it runs after the base
    // constructor.
    super();
    initialize();
  }

  public CenBdiReportConfGenericReportsUpdateResultDOMImpl(Document doc)
      throws InvalidResult
  {
    super( doc );
    initialize();
  }
  
  /**
   * Final; the base class gets the document first because initialize reads it back through
   * getDocument().
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  private void initialize()
  {
    mainObject = new __CenBdiReportConfGenericReportsUpdate__();
    
    // False, true with setSourceNode is the result-side arrangement, opposite to the request
    // classes that fill from the node.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true);
    mainObject.writeArranger( arranger );
    
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }
  
  @Override
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // The arranger read back here is the one registered by the most recent initialize.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger(); 

    arranger.validateTopMostStruct();
  }
  
  @Override   
  public void setResult(Long Result)
      throws InvalidResult
  {
    // A null Long is passed through to the main object unchecked.
    mainObject.setResult( Result );
  }

}
