/*
 * Wraps a parsed request document so callers can read its consConceptList. Building the object or
 * setting a new document rebuilds mainObject: an arranger is attached to it and then filled from
 * the document's content node. The getter and validateMandatoryFields then read from that
 * structure. Parse errors surface as unchecked exceptions.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementación de la interface
 * {@link IConsolidateInfMercadosRequest}
 * Solicitar la consolidación de información de precios en el mercado
 * 
 */
public class ConsolidateInfMercadosRequestDOMImpl extends RequestDOMImp
    implements IConsolidateInfMercadosRequest
{

  private IConsolidateInfMercadosRequest.__ConsolidateInfMercados__ mainObject;


  public ConsolidateInfMercadosRequestDOMImpl (Document document)
  {
    super(document);
    // initialize reads getContentNode(), so it runs only after super has taken the document.
    initialize();
  }

  @Override
  public void setDocument (Document document)
  {
    super.setDocument(document);
    initialize();
  }

  public void initialize ()
  {
    mainObject = new IConsolidateInfMercadosRequest.__ConsolidateInfMercados__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
      // The arranger is written before filling because validateMandatoryFields later reads it back
      // and casts it.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getContentNode());
    }
    catch (NodeNotFoundException ex)
    {
      // Only the message is kept; the original exception is not passed on as the cause.
      throw new RuntimeException(ex.getMessage());
    }
    catch (InvalidValueFormatException ex)
    {
      throw new RuntimeException(ex.getMessage());
    }
  }

  @Override
  public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  @Override
  public ConsConceptList getConsConceptList () throws InvalidRequest
  {
    return mainObject.getConsConceptList();
  }

}
