/*
 * Parses a request from a DOM document into a private __CenBdiReportCreateUpdateSending__ object.
 * initialize creates that object, registers a StructureArrangerDOMImpl on it, and fills it from
 * the document's root element. Any InvalidValueFormatException raised while filling becomes a
 * RuntimeException, so a malformed document fails at construction or in setDocument.
 * validateMandatoryFields and getInformeEnvioList both read from the object filled this way.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>This class is the DOM style implementation of the ICenBdiReportCreateUpdateSendingRequest interface</p>
 */
public class CenBdiReportCreateUpdateSendingRequestDOMImpl extends RequestDOMImp
  implements ICenBdiReportCreateUpdateSendingRequest
{
  // Attributes.........................................................................................................
  private __CenBdiReportCreateUpdateSending__ mainObject;
  
  // Methods............................................................................................................

  public CenBdiReportCreateUpdateSendingRequestDOMImpl( Document doc )
  {
    // initialize parses getDocument(), so the base class must store the document first.
    super( doc );
    
    initialize();
  }
    
  /**
   * Final; it replaces the main object, so data read from the previous document is no longer
   * reachable through this instance.
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  private void initialize()
  {
    mainObject = new __CenBdiReportCreateUpdateSending__();
    try
    {
      // The true, false flags with fillFromNode mark the reading direction; result classes use
      // false, true with setSourceNode.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false);
      mainObject.writeArranger( arranger );
      
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch( InvalidValueFormatException e ) 
    {
      // The checked exception is rethrown as an unchecked one that keeps only its message.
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
    // Relies on the arranger stored by initialize, and delegates every check to
    // validateTopMostStruct.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger(); 

    arranger.validateTopMostStruct();
  }
  
  @Override
  public InformeEnvioList getInformeEnvioList()
      throws InvalidRequest
  {
    // Returns the list parsed by the last initialize.
    return mainObject.getInformeEnvioList();
  }
  
}
