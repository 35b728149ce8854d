/*
 * Parses a request from a DOM document into a private __CenBdiReportGenericCalculateDates__
 * object. initialize creates that object, registers a StructureArrangerDOMImpl on it, and fills it
 * from the document's root element. An InvalidValueFormatException during filling is rethrown as a
 * RuntimeException, so a malformed document fails at construction or in setDocument.
 * getInformeEnvioList and validateMandatoryFields both use the object filled here.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>This class is the DOM style implementation of the ICenBdiReportGenericCalculateDatesRequest interface</p>
 */
public class CenBdiReportGenericCalculateDatesRequestDOMImpl extends RequestDOMImp
  implements ICenBdiReportGenericCalculateDatesRequest
{
  // Attributes.........................................................................................................
  private __CenBdiReportGenericCalculateDates__ mainObject;
  
  // Methods............................................................................................................

  public CenBdiReportGenericCalculateDatesRequestDOMImpl( Document doc )
  {
    // initialize parses getDocument(), so the base class must store the document before it runs.
    super( doc );
    
    initialize();
  }
    
  /**
   * Final; it re-parses into a new main object, so data from the previous document is no longer
   * reachable through this instance.
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  private void initialize()
  {
    mainObject = new __CenBdiReportGenericCalculateDates__();
    try
    {
      // The true, false flags with fillFromNode read values in; the matching result class uses
      // false, true with setSourceNode.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false);
      mainObject.writeArranger( arranger );
      
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch( InvalidValueFormatException e ) 
    {
      // Only the message is kept when the checked exception is turned into an unchecked one.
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
    // Returns the list parsed by the most recent initialize.
    return mainObject.getInformeEnvioList();
  }
  
}
