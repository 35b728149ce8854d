/*
 * Parses a request DOM document into a typed holder with one nested detail part. initialize runs
 * from both the constructor and setDocument. It creates the holder, registers a
 * StructureArrangerDOMImpl and fills it from the root element. getMainUpdateTagDet reads from that
 * holder, and validateMandatoryFields checks through the same arranger. No session is attached.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateTagsRequestDOMImpl extends RequestDOMImp
    implements ICenBdiUpdateTagsRequest
{
  /**
   * Rebuilt on every initialize; it holds only what the current document supplied.
   */
  private ICenBdiUpdateTagsRequest.__CenBdiUpdateTags__ mainObject;

  public CenBdiUpdateTagsRequestDOMImpl(Document document)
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
    this.mainObject = new ICenBdiUpdateTagsRequest.__CenBdiUpdateTags__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument()
        .getDocumentElement()); } catch (InvalidValueFormatException ex) {
      // Only the message of the format error goes into the unchecked exception, so the original
      // exception's type and stack trace are not kept.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * There is no exists method here, so callers must handle a null return or an InvalidRequest
   * themselves.
   */
  public ICenBdiUpdateTagsRequest.MainUpdateTagDet getMainUpdateTagDet()
    throws InvalidRequest
  {
    return this.mainObject.getMainUpdateTagDet();
  }
}
