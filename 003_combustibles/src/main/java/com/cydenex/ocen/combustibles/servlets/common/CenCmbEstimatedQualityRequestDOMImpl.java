/*
 * Parses a CenCmbEstimatedQuality request from a DOM document into a structure whose only exposed
 * content is an objects list. initialize runs from the constructor and again from setDocument. It
 * creates the __CenCmbEstimatedQuality__ structure, registers a StructureArrangerDOMImpl and fills
 * it from the root element, so getObjectsList needs no further parsing.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbEstimatedQualityRequestDOMImpl extends RequestDOMImp implements ICenCmbEstimatedQualityRequest
{
  private ICenCmbEstimatedQualityRequest.__CenCmbEstimatedQuality__ mainObject;

  public CenCmbEstimatedQualityRequestDOMImpl( Document aDocument )
  {
    super(aDocument);
    initialize();
  }

  /**
   * Each new document replaces the parsed structure. Because the method is final, subclasses
   * cannot bypass that.
   */
  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenCmbEstimatedQualityRequest.__CenCmbEstimatedQuality__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch ( InvalidValueFormatException ivfe )
    {
      // Value-format errors become an unchecked exception carrying only the message, which
      // surfaces from the constructor or setDocument.
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  /**
   * Reuses the arranger that filled mainObject, so it checks the data parsed from the current
   * document.
   */
  @Override
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  public ICenCmbEstimatedQualityRequest.ObjectsList getObjectsList() throws InvalidRequest
  {
    return mainObject.getObjectsList();
  }
}
