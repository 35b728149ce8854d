/*
 * Builds the result for a new load format. The constructor creates the root structure and attaches
 * a DOM arranger aimed at the content node, so values set later are written into that node.
 * Callers set the format id, then may run validateMandatoryFields.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class NewLoadFormatResultDOMImpl extends ResultDOMImpl implements INewLoadFormatResult {
  private INewLoadFormatResult.__NewLoadFormat__ mainObject;

  public NewLoadFormatResultDOMImpl() throws InvalidResult {
    mainObject = new INewLoadFormatResult.__NewLoadFormat__();
    StructureArrangerDOMImpl aux = new StructureArrangerDOMImpl(mainObject);
    mainObject.writeArranger(aux);
    // Unlike the request classes, nothing is filled here: the node is the target for later writes.
    aux.setSourceNode(getContentNode());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public void setIdFormato(Long IdFormato) throws InvalidResult {
    mainObject.setIdFormato(IdFormato);
  }
}
