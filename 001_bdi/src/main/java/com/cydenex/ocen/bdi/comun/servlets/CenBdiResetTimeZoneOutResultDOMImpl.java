package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementación del Result desde el DOM
 */
public class CenBdiResetTimeZoneOutResultDOMImpl extends ResultDOMImpl
        implements ICenBdiResetTimeZoneOutResult
{

  //****************************************
  // private member data
  //****************************************

  /**
   * Arquitectura aplicada al objeto Raíz del Result
   */
  private ICenBdiResetTimeZoneOutResult.__CenBdiResetTimeZoneOut__ mainObject;


  //****************************************
  // construction
  //****************************************

  /**
   * Constructor sin Document
   * @throws InvalidResult
   */
  public CenBdiResetTimeZoneOutResultDOMImpl()
  throws InvalidResult
  {
      super();
      initialize();
  }
   

  /**
   * Constructor con Document. Aqui está el truco: rellena el objeto con datos del Document.
   * @param document Document de DocumentImpl con documento ya parseado
   * @throws InvalidResult
   */
  public CenBdiResetTimeZoneOutResultDOMImpl(Document document)
  throws InvalidResult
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
   * Inicializa el Result
   */
  private void initialize() 
  {
    this.mainObject = new ICenBdiResetTimeZoneOutResult.__CenBdiResetTimeZoneOut__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(this.getDocument().getDocumentElement());
  }

  @Override
  public void validateMandatoryFields()
  throws MissingMandatoryFieldException, InvalidValueFormatException 
  {
    __CenBdiResetTimeZoneOut__ impl = (__CenBdiResetTimeZoneOut__) mainObject;
    ((StructureArrangerDOMImpl)impl.readArranger()).validateTopMostStruct();
  }
  
  @Override
  public void setSalida(ICenBdiResetTimeZoneOutResult.Salida salida) 
  throws InvalidResult 
  {
    mainObject.setSalida(salida);
  }

}
