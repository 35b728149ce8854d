/*
 * Builds a CenCmbOfficeControlDataGeneration result. Callers set a list, two int fields, Diferente
 * and Enviado, and an error description on a __CenCmbOfficeControlDataGeneration__ structure.
 * initialize binds the document's root element as the arranger's source node rather than reading
 * it. Both constructors and setDocument rerun initialize.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbOfficeControlDataGenerationResultDOMImpl extends ResultDOMImpl implements ICenCmbOfficeControlDataGenerationResult
{
  private ICenCmbOfficeControlDataGenerationResult.__CenCmbOfficeControlDataGeneration__ mainObject;

  /**
   * Relies on the implicit superclass constructor for a document, because initialize reads its
   * root element immediately.
   */
  public CenCmbOfficeControlDataGenerationResultDOMImpl() throws InvalidResult
  {
    initialize();
  }

  public CenCmbOfficeControlDataGenerationResultDOMImpl( Document aDocument ) throws InvalidResult
  {
    super(aDocument);
    initialize();
  }

  /**
   * Recreating mainObject here discards the list, the int fields and any error description set
   * before the rebind.
   */
  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenCmbOfficeControlDataGenerationResult.__CenCmbOfficeControlDataGeneration__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Validation throws ClassCastException if readArranger returns anything other than the
   * StructureArrangerDOMImpl registered in initialize.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  public void setList(ICenCmbOfficeControlDataGenerationResult.List aList) throws InvalidResult
  {
    mainObject.setList(aList);
  }

  public void setDiferente(int aDiferente) throws InvalidResult
  {
    mainObject.setDiferente(aDiferente);
  }

  public void setEnviado(int aEnviado) throws InvalidResult
  {
    mainObject.setEnviado(aEnviado);
  }

  /**
   * Unlike the int setters, this one takes a String and so can be passed null.
   */
  public void setErrorDescription(String aErrorDescription) throws InvalidResult
  {
    mainObject.setErrorDescription(aErrorDescription);
  }

 }
