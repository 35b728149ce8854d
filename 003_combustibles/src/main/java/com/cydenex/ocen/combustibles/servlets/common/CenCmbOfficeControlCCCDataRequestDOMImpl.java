/*
 * Parses a CenCmbOfficeControlCCCData request from a DOM document and exposes a central code, a
 * date and two int flags, Reemplazar and Enviar. initialize, run by the constructor and by
 * setDocument, creates the __CenCmbOfficeControlCCCData__ structure, registers a
 * StructureArrangerDOMImpl and fills it from the root element. The getters then return parsed
 * values, and validateMandatoryFields checks them through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenCmbOfficeControlCCCDataRequestDOMImpl extends RequestDOMImp implements ICenCmbOfficeControlCCCDataRequest
{
  private ICenCmbOfficeControlCCCDataRequest.__CenCmbOfficeControlCCCData__ mainObject;

  public CenCmbOfficeControlCCCDataRequestDOMImpl( Document aDocument )
  {
    super(aDocument);
    initialize();
  }

  /**
   * A new document triggers a full re-parse and replaces the previous structure.
   */
  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenCmbOfficeControlCCCDataRequest.__CenCmbOfficeControlCCCData__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch ( InvalidValueFormatException ivfe )
    {
      // Value-format errors become an unchecked RuntimeException holding only the message.
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  @Override
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  public Long getCodCentral() throws InvalidRequest
  {
    return mainObject.getCodCentral();
  }

  public Date getFecha() throws InvalidRequest
  {
    return mainObject.getFecha();
  }

  /**
   * Returns a primitive int, so unlike getCodCentral and getFecha it cannot report an absent value
   * as null.
   */
  public int getReemplazar() throws InvalidRequest
  {
    return mainObject.getReemplazar();
  }

  /**
   * Also a primitive int, with the same no-null limitation as getReemplazar.
   */
  public int getEnviar() throws InvalidRequest
  {
    return mainObject.getEnviar();
  }


}
