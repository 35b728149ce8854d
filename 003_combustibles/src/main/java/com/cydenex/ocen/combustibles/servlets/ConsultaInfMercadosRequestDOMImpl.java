/*
 * Gives typed access to a market-price query request: its concept list and its fecDesde and
 * fecHasta dates. Each new document, whether passed to the constructor or to setDocument, replaces
 * mainObject with a fresh structure filled from the document's content node. The getters therefore
 * answer for the most recent document. A missing node or a badly formatted value becomes a
 * RuntimeException that carries only the message.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Implementación de la interface {@link IConsultaInfMercadosRequest}
 * Servicio de consulta de la información de precios del mercado
 * 
 */
public class ConsultaInfMercadosRequestDOMImpl extends RequestDOMImp
    implements IConsultaInfMercadosRequest
{

  private IConsultaInfMercadosRequest.__ConsultaInfMercados__ mainObject;


  public ConsultaInfMercadosRequestDOMImpl (Document document)
  {
    super(document);
    initialize();
  }

  @Override
  public void setDocument (Document document)
  {
    super.setDocument(document);
    // Re-running initialize discards the previous structure; without it the getters would keep
    // returning the old document's values.
    initialize();
  }

  public void initialize ()
  {
    mainObject = new IConsultaInfMercadosRequest.__ConsultaInfMercados__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
      // The arranger is registered on mainObject first, since validateMandatoryFields retrieves it
      // through readArranger() and casts it back to StructureArrangerDOMImpl.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getContentNode());
    }
    catch (NodeNotFoundException ex)
    {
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
  public ConceptList getConceptList () throws InvalidRequest
  {
    return mainObject.getConceptList();
  }

  /**
   * Both dates come from simpleDefinitions by position: 0 for fecDesde and 1 for fecHasta.
   */
  @Override
  public Date getFecDesde () throws InvalidRequest
  {
    return mainObject.getFecDesde();
  }

  @Override
  public Date getFecHasta () throws InvalidRequest
  {
    return mainObject.getFecHasta();
  }

}
