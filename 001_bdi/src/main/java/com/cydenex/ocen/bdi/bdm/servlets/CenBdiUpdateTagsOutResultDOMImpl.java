/*
 * Prepares a result DOM document holding one tag identifier. On construction or setDocument,
 * initialize creates a typed holder, registers a StructureArrangerDOMImpl and binds it to the root
 * element with setSourceNode. setIdTag then writes into that holder, and validateMandatoryFields
 * checks the top-level structure.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateTagsOutResultDOMImpl extends ResultDOMImpl
    implements ICenBdiUpdateTagsOutResult
{
  private ICenBdiUpdateTagsOutResult.__CenBdiUpdateTagsOut__ mainObject;

  /**
   * This constructor passes no document, so initialize uses whatever getDocument() returns from
   * the superclass's default setup.
   */
  public CenBdiUpdateTagsOutResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }

  public CenBdiUpdateTagsOutResultDOMImpl(Document document)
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
    this.mainObject = new ICenBdiUpdateTagsOutResult.__CenBdiUpdateTagsOut__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

    this.mainObject.writeArranger(arranger);
    // The arranger is bound to the root element but not filled from it, since a result is written,
    // not read.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Takes a boxed Long and forwards it unchanged, null included; any value set is lost if
   * setDocument is called afterwards.
   */
  public void setIdTag(Long Id_Tag)
    throws InvalidResult
  {
    this.mainObject.setIdTag(Id_Tag);
  }
}
