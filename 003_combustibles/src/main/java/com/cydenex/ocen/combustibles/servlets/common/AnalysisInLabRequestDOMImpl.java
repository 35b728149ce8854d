/*
 * Parses an AnalysisInLab request from an XML DOM document into an __AnalysisInLab__ structure and
 * exposes its deliveries, consumes and entity type. The constructor and setDocument both call
 * initialize, which builds the structure, registers a StructureArrangerDOMImpl on it and fills it
 * from the document's root element. The getters therefore return values that were parsed in
 * advance, and validateMandatoryFields checks the same filled structure.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AnalysisInLabRequestDOMImpl extends RequestDOMImp implements IAnalysisInLabRequest
{
  /**
   * Replaced on every initialize, so it reflects the document that was passed in last.
   */
  private IAnalysisInLabRequest.__AnalysisInLab__ mainObject;

  public AnalysisInLabRequestDOMImpl( Document aDocument )
  {
    super(aDocument);
    initialize();
  }

  /**
   * The method is final, so subclasses cannot skip the rebuild. A new document discards the
   * previously parsed structure.
   */
  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new IAnalysisInLabRequest.__AnalysisInLab__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // The arranger is registered on the structure before the fill, and validateMandatoryFields
      // later reads it back through readArranger.
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch ( InvalidValueFormatException ivfe )
    {
      // A badly formatted value in the document is rethrown unchecked with only its message, so
      // construction itself fails on it.
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  /**
   * Casts the arranger that initialize registered. If readArranger returned another type, the cast
   * would throw ClassCastException.
   */
  @Override

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  public IAnalysisInLabRequest.Deliveries getDeliveries() throws InvalidRequest
  {
    return mainObject.getDeliveries();
  }

  public IAnalysisInLabRequest.Consumes getConsumes() throws InvalidRequest
  {
    return mainObject.getConsumes();
  }

  public String getTypeEntity() throws InvalidRequest
  {
    return mainObject.getTypeEntity();
  }
}
