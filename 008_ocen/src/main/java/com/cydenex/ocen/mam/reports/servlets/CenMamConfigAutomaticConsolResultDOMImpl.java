/*
 * Holds an outgoing result as a typed root structure tied to the document element by a
 * StructureArrangerDOMImpl. initialize only sets the arranger's source node and reads no values
 * from the XML. The constructors and setDocument all rerun initialize, so setCenMamData stores
 * into the structure for the current document, and validateMandatoryFields checks it through the
 * stored arranger.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Service result XML DOM implementation.
 */
public class CenMamConfigAutomaticConsolResultDOMImpl extends ResultDOMImpl implements ICenMamConfigAutomaticConsolResult {
  private ICenMamConfigAutomaticConsolResult.__CenMamConfigAutomaticConsol__ mainObject;

  public CenMamConfigAutomaticConsolResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }


  public CenMamConfigAutomaticConsolResultDOMImpl(Document xmlDoc) throws InvalidResult {
    super( xmlDoc );
    initialize();
  }
  
  
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigAutomaticConsolResult.__CenMamConfigAutomaticConsol__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
        mainObject, false, true);
    mainObject.writeArranger( arranger );
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }

public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

/**
 * Data set here belongs to the current structure only; a later setDocument replaces that structure
 * with a fresh one.
 */
@Override
public void setCenMamData( ICenMamConfigAutomaticConsolResult.CenMamData CenMamData) throws InvalidResult {
    mainObject.setCenMamData(CenMamData);
  }

}
