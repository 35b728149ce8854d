/*
 * Parses a request from a DOM document into a private __CenBdiReportDeleteSending__ object.
 * initialize builds that object, registers a StructureArrangerDOMImpl on it, and fills it from the
 * root element. A format error while filling is turned into a RuntimeException, so a malformed
 * document fails at construction or in setDocument. getInformeEnvioList and
 * validateMandatoryFields then work on the filled object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>This class is the DOM style implementation of the ICenBdiReportDeleteSendingRequest interface</p>
 */
public class CenBdiReportDeleteSendingRequestDOMImpl extends RequestDOMImp
  implements ICenBdiReportDeleteSendingRequest
{
  // Attributes.........................................................................................................
  private __CenBdiReportDeleteSending__ mainObject;
  
  // Methods............................................................................................................

  public CenBdiReportDeleteSendingRequestDOMImpl( Document doc )
  {
    // The base class must hold the document before initialize parses getDocument().
    super( doc );
    
    initialize();
  }
    
  /**
   * Final; re-parsing creates a new main object, so earlier results of getInformeEnvioList belong
   * to the previous document.
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  private void initialize()
  {
    mainObject = new __CenBdiReportDeleteSending__();
    try
    {
      // Request-side flags (true, false) and fillFromNode, opposite to the result classes, which
      // only set a source node.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false);
      mainObject.writeArranger( arranger );

      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch( InvalidValueFormatException e )
    {
      // Keeps only the exception message; the checked exception cannot escape an undeclared
      // constructor, so it is rethrown unchecked.
      throw new RuntimeException( e.getMessage() );
    }
  }
  
  // Root elements read sentences.......................................................................................

  /**
   * Assess return logic if any element is not found and mandatory.
   */
  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // Works on the arranger from the last initialize, and leaves all checks to
    // validateTopMostStruct.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger(); 

    arranger.validateTopMostStruct();
  }
  
  @Override
  public InformeEnvioList getInformeEnvioList()
    throws InvalidRequest
  {
    // Returns the list parsed from the current document.
    return mainObject.getInformeEnvioList();
  }
  
}
