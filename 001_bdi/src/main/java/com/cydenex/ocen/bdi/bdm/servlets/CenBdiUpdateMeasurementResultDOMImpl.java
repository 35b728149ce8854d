/*
 * Prepares a result DOM document through a typed holder bound to the document's root element.
 * initialize runs on construction and on setDocument, registering a StructureArrangerDOMImpl set
 * up with setSourceNode. The three setters then place values in the holder, and
 * validateMandatoryFields checks through the same arranger.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateMeasurementResultDOMImpl extends ResultDOMImpl
    implements ICenBdiUpdateMeasurementResult
{
  private ICenBdiUpdateMeasurementResult.__CenBdiUpdateMeasurement__ mainObject;

  /**
   * initialize still reads getDocument() here, so this constructor relies on the superclass having
   * made a document without one being passed in.
   */
  public CenBdiUpdateMeasurementResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }

  public CenBdiUpdateMeasurementResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    this.mainObject = new ICenBdiUpdateMeasurementResult.__CenBdiUpdateMeasurement__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

    this.mainObject.writeArranger(arranger);
    // Because setDocument rebuilds the holder, values set before a setDocument call do not reach
    // the new document.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Takes a primitive long, so a value must always be supplied; a missing value cannot be passed
   * as null.
   */
  public void setCodMedida(long Cod_Medida)
    throws InvalidResult
  {
    this.mainObject.setCodMedida(Cod_Medida);
  }

  /**
   * Also a primitive long; it is passed to the holder unchanged.
   */
  public void setOptimistLock(long Optimist_Lock)
    throws InvalidResult
  {
    this.mainObject.setOptimistLock(Optimist_Lock);
  }

  /**
   * Unlike the two numeric setters, this takes an object reference and forwards it as given, null
   * included.
   */
  public void setCodBarras(String cod_barras)
    throws InvalidResult
  {
    this.mainObject.setCodBarras(cod_barras);
  }
}
