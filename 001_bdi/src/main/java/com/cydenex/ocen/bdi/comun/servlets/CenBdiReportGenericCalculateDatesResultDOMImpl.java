/*
 * Builds a result over a DOM document by storing a FechaInformeList in a private
 * __CenBdiReportGenericCalculateDates__ object. That object's StructureArrangerDOMImpl is bound to
 * the document's root element. initialize rebuilds the object in each constructor and in
 * setDocument, so a list set before a document change is discarded. Mandatory-field checks are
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
 * <p>This class is the DOM style implementation for the ICenBdiReportGenericCalculateDatesResult interface.</p>
 */
public class CenBdiReportGenericCalculateDatesResultDOMImpl extends ResultDOMImpl
    implements ICenBdiReportGenericCalculateDatesResult
{
  // Attributes.........................................................................................................
  private __CenBdiReportGenericCalculateDates__ mainObject;

  // Methods............................................................................................................

  public CenBdiReportGenericCalculateDatesResultDOMImpl()
      throws InvalidResult
  {
    // Runs after the base constructor because initialize dereferences
    // getDocument().getDocumentElement().
    super();
    initialize();
  }

  public CenBdiReportGenericCalculateDatesResultDOMImpl(Document doc)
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
    mainObject = new __CenBdiReportGenericCalculateDates__();
    
    // Result-side flags (false, true) and setSourceNode, the reverse of the request class, which
    // fills from the node.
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
  public void setFechaInformeList(FechaInformeList FechaInformeList)
      throws InvalidResult
  {
    // Stored only in the current main object, so a later setDocument drops it.
    mainObject.setFechaInformeList( FechaInformeList );
  }

}
