/*
 * Builds a result over a DOM document by storing a single Long in a private
 * __CenBdiReportDeleteSending__ object. That object's StructureArrangerDOMImpl is bound to the
 * document's root element. The constructors and setDocument recreate the object through
 * initialize, so a value set before a document change is lost. Validation is delegated to the
 * arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>This class is the DOM style implementation for the ICenBdiReportDeleteSendingResult interface.</p>
 */
public class CenBdiReportDeleteSendingResultDOMImpl extends ResultDOMImpl
    implements ICenBdiReportDeleteSendingResult
{
  // Attributes.........................................................................................................
  private __CenBdiReportDeleteSending__ mainObject;

  // Methods............................................................................................................

  public CenBdiReportDeleteSendingResultDOMImpl()
      throws InvalidResult
  {
    // initialize reads the document's root element, so it runs only after the base constructor.
    super();
    initialize();
  }

  public CenBdiReportDeleteSendingResultDOMImpl(Document doc)
      throws InvalidResult
  {
    super( doc );
    initialize();
  }
  
  /**
   * Final; the base class gets the document first because initialize fetches it back through
   * getDocument().
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  private void initialize()
  {
    mainObject = new __CenBdiReportDeleteSending__();
    
    // False, true with setSourceNode is the result-side arrangement; the request classes pass
    // true, false and fill from the node.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true);
    mainObject.writeArranger( arranger );
    
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }
  
  @Override
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // The arranger read back is the one registered by the last initialize.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger(); 

    arranger.validateTopMostStruct();
  }
  
  @Override   
  public void setInformeDelete(Long InformeDelete)
      throws InvalidResult
  {
    // A null value is handed to the main object without any check here.
    mainObject.setInformeDelete( InformeDelete );
  }

}
