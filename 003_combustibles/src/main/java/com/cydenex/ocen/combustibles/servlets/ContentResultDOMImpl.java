/*
 * Builds a response carrying an error message, an error id and the id of a created format. The
 * structure is created with the object, and the constructor attaches a DOM arranger to it and
 * binds that arranger to the content node. Each setter then writes through that arranger.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Implementación de la interface {@link IContentResult}
 * 
 */
public class ContentResultDOMImpl extends ResultDOMImpl
    implements IContentResult
{

  /**
   * Initialised at declaration, so it already exists when the constructor body attaches the
   * arranger.
   */
  private IContentResult.__Content__  mainObject = new IContentResult.__Content__ ();


  public ContentResultDOMImpl () throws InvalidResult
  {
    super();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
    mainObject.writeArranger(arranger);
    // Bound only here; this class has no setDocument override, so the binding is not rebuilt.
    arranger.setSourceNode(getContentNode());
  }

  public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  @Override
  public void setErrormessage (String errormessage) throws InvalidResult
  {
    mainObject.setErrormessage(errormessage);
  }

  @Override
  public void setIderror (String iderror) throws InvalidResult
  {
    mainObject.setIderror(iderror);
  }

  @Override
  public void setIdFormato (String IdFormato) throws InvalidResult
  {
    mainObject.setIdFormato(IdFormato);
  }

}
