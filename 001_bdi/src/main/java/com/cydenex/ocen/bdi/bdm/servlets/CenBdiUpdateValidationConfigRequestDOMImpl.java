/*
 * Parses a request DOM document into a typed holder exposing one validation part. Each constructor
 * or setDocument call runs initialize, which creates the holder, registers a
 * StructureArrangerDOMImpl and fills it from the root element. getValidation reads from the
 * holder, and validateMandatoryFields checks through that arranger. No session is written.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateValidationConfigRequestDOMImpl extends RequestDOMImp
    implements ICenBdiUpdateValidationConfigRequest
{
  /**
   * Replaced whenever initialize runs, keeping getValidation tied to the current document.
   */
  private ICenBdiUpdateValidationConfigRequest.__CenBdiUpdateValidationConfig__ mainObject;

  public CenBdiUpdateValidationConfigRequestDOMImpl(Document document)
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
    this.mainObject = new ICenBdiUpdateValidationConfigRequest.__CenBdiUpdateValidationConfig__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument()
        .getDocumentElement()); } catch (InvalidValueFormatException ex) {
      // The format error becomes an unchecked exception holding only its message, so construction
      // fails outright on a malformed document.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Returns the parsed part as is; unlike the validation-list request, no existence check wraps
   * it.
   */
  public ICenBdiUpdateValidationConfigRequest.Validation getValidation()
    throws InvalidRequest
  {
    return this.mainObject.getValidation();
  }
}
