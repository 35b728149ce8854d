/*
 * Parses a BdiElements request from a DOM document and exposes two Long fields, Recargar and
 * CodEmpresa, each with a presence test. Like the other request wrappers, it fills its
 * __BdiElements__ structure in advance in initialize, which both the constructor and setDocument
 * run. It uses StructureArrangerDOMImpl3, and the assignment shows that class is a
 * StructureArrangerDOMImpl subtype, so the cast in validateMandatoryFields still holds.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class BdiElementsRequestDOMImpl extends RequestDOMImp implements IBdiElementsRequest
{
  private IBdiElementsRequest.__BdiElements__ mainObject;

  public BdiElementsRequestDOMImpl( Document aDocument )
  {
    super(aDocument);
    initialize();
  }

  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new IBdiElementsRequest.__BdiElements__();

    try
    {
      // Only this request class picks the StructureArrangerDOMImpl3 arranger; the rest of the fill
      // sequence matches the other requests.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch ( InvalidValueFormatException ivfe )
    {
      // The original exception is not attached as a cause; only its message is carried over.
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  @Override

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  public Long getRecargar() throws InvalidRequest
  {
    return mainObject.getRecargar();
  }

  /**
   * Returns false both when the value is null and when reading it raises InvalidRequest, so
   * callers can test for presence without handling the exception. For example, a null Recargar
   * gives false.
   */
  public boolean existsRecargar()
  {
    try
    {
      return getRecargar() != null;
    }
    catch ( InvalidRequest ivre )
    {
      return false;
    }
  }


  public Long getCodEmpresa() throws InvalidRequest
  {
    return mainObject.getCodEmpresa();
  }

  /**
   * Same presence test as existsRecargar, applied to CodEmpresa.
   */
  public boolean existsCodEmpresa()
  {
    try
    {
      return getCodEmpresa() != null;
    }
    catch ( InvalidRequest ivre )
    {
      return false;
    }
  }


}
