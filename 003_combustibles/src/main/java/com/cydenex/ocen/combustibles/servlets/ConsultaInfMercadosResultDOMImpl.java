/*
 * Builds the DOM response for a market-price query. initialize creates an empty result structure
 * and binds a DOM arranger to the document's root element. setFilas then writes the row list
 * through that structure. A later setDocument rebinds to a new, empty structure, so rows set
 * earlier are not carried over.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementación de la interface {@link IConsultaInfMercadosResult}
 * 
 */
public class ConsultaInfMercadosResultDOMImpl extends ResultDOMImpl
    implements IConsultaInfMercadosResult
{

  private IConsultaInfMercadosResult.__ConsultaInfMercados__ mainObject;


  public ConsultaInfMercadosResultDOMImpl () throws InvalidResult
  {
    super();
    initialize();
  }

  public ConsultaInfMercadosResultDOMImpl (Document document) throws InvalidResult
  {
    super(document);
    initialize();
  }

  @Override
  public final void setDocument (Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize ()
  {
    mainObject = new IConsultaInfMercadosResult.__ConsultaInfMercados__();
    // Replaces the StructureArrangerNudeImpl installed by the structure's default constructor;
    // validateMandatoryFields relies on this when it casts readArranger() to
    // StructureArrangerDOMImpl.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Unlike ContentResultDOMImpl, this binds to the document's root element, not to the content
    // node.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  @Override
  public void setFilas (Filas Filas) throws InvalidResult
  {
    mainObject.setFilas(Filas);
  }

}
