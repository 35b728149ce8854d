package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementación del Request con DOM
 */
public class CenBdiResetAllSharedRequestDOMImpl extends RequestDOMImp
    implements ICenBdiResetAllSharedRequest
{

  //****************************************
  // private member data
  //****************************************

  /**
   * Arquitectura aplicada al objeto Raíz del Request
   */
  private ICenBdiResetAllSharedRequest.__CenBdiResetAllShared__ mainObject;


  //****************************************
  // construction
  //****************************************
  
  /**
   * Constructor con Document
   * @param document Message a meter dentro
   */
  public CenBdiResetAllSharedRequestDOMImpl(Document document)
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
    this.mainObject = new ICenBdiResetAllSharedRequest.__CenBdiResetAllShared__();
    
    try 
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement());
    } 
    catch (InvalidValueFormatException e) 
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  @Override
  public void validateMandatoryFields()
  throws MissingMandatoryFieldException, InvalidValueFormatException 
  {
    __CenBdiResetAllShared__ impl = (__CenBdiResetAllShared__) mainObject;
    ((StructureArrangerDOMImpl)impl.readArranger()).validateTopMostStruct();
  }

  @Override
  public String get() throws InvalidRequest 
  {
    return mainObject.get();
  }
}
