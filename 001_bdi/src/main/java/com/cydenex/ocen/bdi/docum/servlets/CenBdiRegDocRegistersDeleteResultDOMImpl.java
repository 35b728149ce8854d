/*
 * Builds an outgoing XML result for a deleted document register entry, carrying its id through
 * setIdRegDocum. initialize creates a new mainObject, registers a StructureArrangerDOMImpl on it
 * and binds it to the root element with setSourceNode. It runs in both constructors and in
 * setDocument, so attaching a new document starts from a newly created mainObject.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocRegistersDeleteResultDOMImpl extends ResultDOMImpl
  implements ICenBdiRegDocRegistersDeleteResult
{
  //constructor

  public CenBdiRegDocRegistersDeleteResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }
  public CenBdiRegDocRegistersDeleteResultDOMImpl(Document pDoc)
    throws InvalidResult
  {
    super(pDoc);
    initialize();
  }

  //outgoing fields

  private ICenBdiRegDocRegistersDeleteResult.__CenBdiRegDocRegistersDelete__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocRegistersDeleteResult.__CenBdiRegDocRegistersDelete__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // The root element is handed to the arranger with setSourceNode rather than fillFromNode, so
    // no values are parsed from it.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  // interface's setter methods - result

  public void setIdRegDocum(Long id_reg_docum)
    throws InvalidResult
  {
    // Stores the id in mainObject; validateMandatoryFields checks it through the same arranger.
    mainObject.setIdRegDocum(id_reg_docum);
  }

}
