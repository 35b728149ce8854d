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
public class CenBdiResetSharedRequestDOMImpl extends RequestDOMImp
    implements ICenBdiResetSharedRequest
{

  //****************************************
  // private member data
  //****************************************

  /**
   * Arquitectura aplicada al objeto Raíz del Request
   */
  private ICenBdiResetSharedRequest.__CenBdiResetShared__ mainObject;


  //****************************************
  // construction
  //****************************************
  
  /**
   * Constructor con Document
   * @param document Message a meter dentro
   */
  public CenBdiResetSharedRequestDOMImpl(Document document)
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
    this.mainObject = new ICenBdiResetSharedRequest.__CenBdiResetShared__();
    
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
    __CenBdiResetShared__ impl = (__CenBdiResetShared__) mainObject;
    ((StructureArrangerDOMImpl)impl.readArranger()).validateTopMostStruct();
  }

  @Override
  public String get() throws InvalidRequest
  {
    return mainObject.get();
  }
}
