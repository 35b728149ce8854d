/*
 * Result-side counterpart that holds a __CenLabResetShared__ output structure bound to a DOM
 * document, into which a Salida is written through setSalida. initialize runs on each construction
 * and on setDocument, discarding any Salida set on the previous structure.
 */
package com.cydenex.ocen.lab.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class CenLabResetSharedResultDOMImpl extends ResultDOMImpl implements ICenLabResetSharedResult
  {
    private __CenLabResetShared__ mainObject;
    
    public CenLabResetSharedResultDOMImpl() throws InvalidResult
      {
        initialize();
      }
    public CenLabResetSharedResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult
      {
        super(document);
        initialize();
      }
    public final void setDocument(org.w3c.dom.Document document)
      {
        super.setDocument(document);
        initialize();
      }
    private void initialize()
      {
        mainObject = new __CenLabResetShared__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Unlike the request side, nothing is read from the document here; its root is only
        // attached as the arranger's source node, and the DOM arranger written just before is what
        // validateMandatoryFields casts back.
        arranger.setSourceNode(getDocument().getDocumentElement());
      }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    public void setSalida(Salida salida) throws InvalidResult
      {
        mainObject.setSalida(salida);
      }
  }
