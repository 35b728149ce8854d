/*
 * Parses a CenCmbFuelVigUpdate request from a DOM document and exposes its Global section. The
 * constructor and setDocument both run initialize, which creates a __CenCmbFuelVigUpdate__
 * structure, registers a StructureArrangerDOMImpl and fills it from the root element.
 * validateMandatoryFields then checks that filled structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbFuelVigUpdateRequestDOMImpl extends RequestDOMImp implements ICenCmbFuelVigUpdateRequest
{
  private ICenCmbFuelVigUpdateRequest.__CenCmbFuelVigUpdate__ mainObject;

  public CenCmbFuelVigUpdateRequestDOMImpl( Document aDocument )
  {
    super(aDocument);
    initialize();
  }

  /**
   * Final, so every document change goes through the full re-parse in initialize.
   */
  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenCmbFuelVigUpdateRequest.__CenCmbFuelVigUpdate__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch ( InvalidValueFormatException ivfe )
    {
      // Format errors found during the fill become unchecked exceptions holding only the message.
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  @Override
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  /**
   * Returns data parsed earlier in initialize; no parsing happens here.
   */
  public ICenCmbFuelVigUpdateRequest.Global getGlobal() throws InvalidRequest
  {
    return mainObject.getGlobal();
  }

 }
