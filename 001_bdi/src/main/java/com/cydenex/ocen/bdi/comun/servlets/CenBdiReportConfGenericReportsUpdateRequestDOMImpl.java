/*
 * Parses a request from a DOM document into a private __CenBdiReportConfGenericReportsUpdate__
 * object. initialize creates that object, registers a StructureArrangerDOMImpl on it, and has the
 * arranger fill it from the document's root element. A format error during filling is rethrown
 * unchecked, so a malformed document fails in the constructor or in setDocument.
 * validateMandatoryFields and getGlobal both work on the object filled here.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>This class is the DOM style implementation of the ICenBdiReportConfGenericReportsUpdateRequest interface</p>
 */
public class CenBdiReportConfGenericReportsUpdateRequestDOMImpl extends RequestDOMImp
  implements ICenBdiReportConfGenericReportsUpdateRequest
{
  // Attributes.........................................................................................................
  private __CenBdiReportConfGenericReportsUpdate__ mainObject;
  
  // Methods............................................................................................................

  public CenBdiReportConfGenericReportsUpdateRequestDOMImpl( Document doc )
  {
    // The document must be in place before initialize parses getDocument().
    super( doc );
    
    initialize();
  }
    
  /**
   * Final, and it re-parses the whole document, so any Global obtained earlier still belongs to
   * the previous main object.
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  private void initialize()
  {
    mainObject = new __CenBdiReportConfGenericReportsUpdate__();
    try
    {
      // Request classes pass true, false and fill from the node, while result classes pass false,
      // true and only set a source node.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false);
      mainObject.writeArranger( arranger );

      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch( InvalidValueFormatException e )
    {
      // Only the message survives; the constructor declares no checked exceptions, so the
      // InvalidValueFormatException becomes a RuntimeException here.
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
    // Works on the arranger stored by the last initialize, and leaves all checks to
    // validateTopMostStruct.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger(); 

    arranger.validateTopMostStruct();
  }
  
  @Override
  public Global getGlobal()
    throws InvalidRequest
  {
    // Returns what fillFromNode put into the main object; after setDocument it reflects the new
    // document.
    return mainObject.getGlobal();
  }
  
}
