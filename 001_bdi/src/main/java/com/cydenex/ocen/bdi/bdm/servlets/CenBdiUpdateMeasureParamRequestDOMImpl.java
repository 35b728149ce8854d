/*
 * Parses a request DOM document into a typed holder object and exposes its fields through getters.
 * The constructor and setDocument both call initialize, which builds a new holder, attaches a
 * StructureArrangerDOMImpl to it with writeArranger, and fills it from the document's root
 * element. validateMandatoryFields then reads that same arranger back, so validation and getters
 * always refer to the most recently set document.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateMeasureParamRequestDOMImpl extends RequestDOMImp
    implements ICenBdiUpdateMeasureParamRequest
{
  /**
   * Holds the parsed fields; initialize replaces it each time, so no value from an earlier
   * document carries over.
   */
  private ICenBdiUpdateMeasureParamRequest.__CenBdiUpdateMeasureParam__ mainObject;

  public CenBdiUpdateMeasureParamRequestDOMImpl(Document document)
  {
    // The superclass must store the document first, because initialize reads it through
    // getDocument().
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    // Re-parsing here keeps mainObject in step with the new document; the method is final, so a
    // subclass cannot skip this step.
    initialize();
  }

  private void initialize() {
    this.mainObject = new ICenBdiUpdateMeasureParamRequest.__CenBdiUpdateMeasureParam__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument()
        .getDocumentElement()); } catch (InvalidValueFormatException ex) {
      // The checked format error is rethrown unchecked with only its message text, which is why
      // the constructor and setDocument declare no checked exception.
      throw new RuntimeException(ex.getMessage());
    }
  }

  /**
   * The cast works because initialize registered a StructureArrangerDOMImpl through writeArranger;
   * only the top-level structure of the last parsed document is checked.
   */
  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  public Long getCODPARAM()
    throws InvalidRequest
  {
    return this.mainObject.getCODPARAM();
  }

  public String getDESPARAM()
    throws InvalidRequest
  {
    return this.mainObject.getDESPARAM();
  }

  public Long getCODTIPOPARAM()
    throws InvalidRequest
  {
    return this.mainObject.getCODTIPOPARAM();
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
