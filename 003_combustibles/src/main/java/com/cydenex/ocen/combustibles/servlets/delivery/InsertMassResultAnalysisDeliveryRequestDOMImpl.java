/*
 * Wraps a parsed XML request for inserting mass analysis results of a delivery, and exposes its
 * fields through the request interface. The constructor and every setDocument call run initialize,
 * which builds a fresh main object, binds an arranger to it and fills it from the document's root
 * element. The getters only read from that already-filled main object. validateMandatoryFields
 * reaches the same arranger through the main object.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class InsertMassResultAnalysisDeliveryRequestDOMImpl extends RequestDOMImp implements IInsertMassResultAnalysisDeliveryRequest
{

  private IInsertMassResultAnalysisDeliveryRequest.__InsertMassResultAnalysisDelivery__ mainObject;

  public InsertMassResultAnalysisDeliveryRequestDOMImpl(Document document)
  {
    super(document);
    // initialize reads getDocument(), so it relies on the superclass having stored the document
    // first.
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    // Rerunning initialize replaces the main object, so values read from an earlier document do
    // not carry over.
    initialize();
  }

  private void initialize()
  {
    this.mainObject = new IInsertMassResultAnalysisDeliveryRequest.__InsertMassResultAnalysisDelivery__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      // The arranger is written into the main object before filling, because
      // validateMandatoryFields later gets it back through readArranger.
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex)
    {
      // A format error during filling is rethrown unchecked with only its message, so the
      // constructor and setDocument declare no checked exception; the original cause is not kept.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    // The cast holds because initialize always writes a StructureArrangerDOMImpl.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) this.mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  public IInsertMassResultAnalysisDeliveryRequest.ListAnalysisQuality getListAnalysisQuality()
    throws InvalidRequest
  {
    return this.mainObject.getListAnalysisQuality();
  }

  public IInsertMassResultAnalysisDeliveryRequest.ListParametersQuality getListParametersQuality()
    throws InvalidRequest
  {
    return this.mainObject.getListParametersQuality();
  }

  public Long getTestCalidad()
    throws InvalidRequest
  {
    return this.mainObject.getTestCalidad();
  }

  public String getModulo()
    throws InvalidRequest
  {
    return this.mainObject.getModulo();
  }

  public String getAlmacen()
    throws InvalidRequest
  {
    return this.mainObject.getAlmacen();
  }

  public String getElementoAlmacenamiento()
    throws InvalidRequest
  {
    return this.mainObject.getElementoAlmacenamiento();
  }
}
