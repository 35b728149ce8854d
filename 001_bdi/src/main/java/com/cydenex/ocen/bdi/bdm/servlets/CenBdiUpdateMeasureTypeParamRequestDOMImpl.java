/*
 * Turns a request DOM document into a typed holder whose fields the getters return. Each time the
 * constructor or setDocument runs, initialize builds a new holder, registers a
 * StructureArrangerDOMImpl on it and fills it from the root element. validateMandatoryFields
 * checks through that registered arranger, so it must follow initialize, which the constructor
 * already guarantees.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateMeasureTypeParamRequestDOMImpl extends RequestDOMImp
    implements ICenBdiUpdateMeasureTypeParamRequest
{
  /**
   * Holds the parsed fields; it is rebuilt on every initialize and never shared between documents.
   */
  private ICenBdiUpdateMeasureTypeParamRequest.__CenBdiUpdateMeasureTypeParam__ mainObject;

  public CenBdiUpdateMeasureTypeParamRequestDOMImpl(Document document)
  {
    // initialize reads getDocument(), so it can only run after super(document) has stored the
    // document.
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    // Without this call the getters would keep returning values parsed from the previous document.
    initialize();
  }

  private void initialize() {
    this.mainObject = new ICenBdiUpdateMeasureTypeParamRequest.__CenBdiUpdateMeasureTypeParam__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument()
        .getDocumentElement()); } catch (InvalidValueFormatException ex) {
      // A format error in the document surfaces as an unchecked exception that keeps only the
      // original message.
      throw new RuntimeException(ex.getMessage());
    }
  }

  /**
   * Relies on the arranger stored by writeArranger in initialize being a StructureArrangerDOMImpl,
   * which it always is here.
   */
  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Each getter simply reads from the holder that initialize filled; parsing happens once per
   * document, not per call.
   */
  public Long getCODTIPOPARAM()
    throws InvalidRequest
  {
    return this.mainObject.getCODTIPOPARAM();
  }

  public String getDESTIPOPARAM()
    throws InvalidRequest
  {
    return this.mainObject.getDESTIPOPARAM();
  }

  public Long getOPTIMISTLOCK()
    throws InvalidRequest
  {
    return this.mainObject.getOPTIMISTLOCK();
  }

  public String getACTION()
    throws InvalidRequest
  {
    return this.mainObject.getACTION();
  }
}
