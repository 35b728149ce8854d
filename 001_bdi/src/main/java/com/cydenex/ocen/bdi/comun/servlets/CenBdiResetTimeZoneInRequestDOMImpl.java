package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementación del Request con DOM
 */
public class CenBdiResetTimeZoneInRequestDOMImpl extends RequestDOMImp
    implements ICenBdiResetTimeZoneInRequest
{

  //****************************************
  // private member data
  //****************************************

  /**
   * Arquitectura aplicada al objeto Raíz del Request
   */
  private ICenBdiResetTimeZoneInRequest.__CenBdiResetTimeZoneIn__ mainObject;


  //****************************************
  // construction
  //****************************************
  
  /**
   * Constructor con Document
   * @param document Message a meter dentro
   */
  public CenBdiResetTimeZoneInRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }


  //****************************************
  // public functionality
  //****************************************

  /**
   * {@inheritDoc}
   * @generated
   */
  @Override
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  //****************************************
  // private functionality
  //****************************************

  /**
   * Inicializa el Request
   */
  private void initialize() 
  {
    this.mainObject = new ICenBdiResetTimeZoneInRequest.__CenBdiResetTimeZoneIn__();
    
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement());
      
      // Cargar los datos de la Session
      Request.ActiveSession activeSession = this.getActiveSession(); 
      mainObject.writeSession(new Session(
          activeSession.getUser(),
          activeSession.getCountry(),
          activeSession.getLanguage(),
          activeSession.getProfile(),
          activeSession.getMethod(),
          activeSession.getSessionId(),
          activeSession.getSessionAuthorityId(),
          activeSession.getIPAddress()));
    }
    catch (InvalidValueFormatException e)
    {
      throw new RuntimeException(e);
    }
    catch (InvalidRequest e)
    {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void validateMandatoryFields()
  throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    __CenBdiResetTimeZoneIn__ impl = (__CenBdiResetTimeZoneIn__) mainObject;
    ((StructureArrangerDOMImpl)impl.readArranger()).validateTopMostStruct();
  }

  @Override
  public Long getUserId() throws InvalidRequest
  {
    return mainObject.getUserId();
  }
  
  @Override
  public boolean existsUserId()
  {
    try
    {
      return this.getUserId() != null;
    }
    catch (InvalidRequest e)
    {
      return false;
    }
  }
}
