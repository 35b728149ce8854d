/*
 * Wraps a parsed XML request for sample management of a delivery, exposing five lists: delivery,
 * quality, samples, samples to delete and parameters. initialize fills a fresh main object from
 * the root element, using a StructureArrangerDOMImpl3 arranger. The constructor and setDocument
 * both call initialize. Each list has a getter that may throw InvalidRequest and an exists method
 * that turns that getter into a plain boolean.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class ManagementSampleDeliveryRequestDOMImpl extends RequestDOMImp implements IManagementSampleDeliveryRequest {

  private IManagementSampleDeliveryRequest.__ManagementSampleDelivery__ mainObject;

  public ManagementSampleDeliveryRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    this.mainObject = new IManagementSampleDeliveryRequest.__ManagementSampleDelivery__();
    try
    {
      // The arranger is held as the base type, so the cast in validateMandatoryFields still
      // succeeds.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex)
    {
      // As in initialize elsewhere, the cause is dropped and only its message survives in the
      // unchecked exception.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) this.mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  public IManagementSampleDeliveryRequest.DeliveryDataList getDeliveryDataList()
    throws InvalidRequest
  {
    return this.mainObject.getDeliveryDataList();
  }

  /**
   * Returns false both when the list is null and when the getter throws InvalidRequest, so callers
   * can test for the list without handling the exception.
   */
  public boolean existsDeliveryDataList()
  {
    try
    {
      return (getDeliveryDataList() != null);
    }
    catch (InvalidRequest ex) {
    }
    // Reached only when the getter threw, since a normal return leaves inside the try.
    return false;
  }

  public IManagementSampleDeliveryRequest.QualityDataList getQualityDataList()
    throws InvalidRequest
  {
    return this.mainObject.getQualityDataList();
  }

  public boolean existsQualityDataList()
  {
    try
    {
      return (getQualityDataList() != null);
    }
    catch (InvalidRequest ex)
    {
    }
    return false;
  }

  public IManagementSampleDeliveryRequest.SamplesDataList getSamplesDataList()
    throws InvalidRequest
  {
    return this.mainObject.getSamplesDataList();
  }

  /**
   * Same presence check as the other lists; a thrown InvalidRequest is treated as an absent list.
   */
  public boolean existsSamplesDataList()
  {
    try
    {
      return (getSamplesDataList() != null);
    }
    catch (InvalidRequest ex) {
    }
    return false;
  }

  public IManagementSampleDeliveryRequest.SamplesDeleteDataList getSamplesDeleteDataList()
    throws InvalidRequest
  {
    return this.mainObject.getSamplesDeleteDataList();
  }

  public boolean existsSamplesDeleteDataList()
  {
    try
    {
      return (getSamplesDeleteDataList() != null);
    }
    catch (InvalidRequest ex) {
    }
    return false;
  }

  public IManagementSampleDeliveryRequest.ParamDataList getParamDataList()
    throws InvalidRequest
  {
    return this.mainObject.getParamDataList();
  }

  /**
   * Only null counts as absent, so a parameter list that is present but empty still yields true.
   */
  public boolean existsParamDataList()
  {
    try
    {
      return (getParamDataList() != null);
    }
    catch (InvalidRequest ex) {
    }
    return false;
  }
}
