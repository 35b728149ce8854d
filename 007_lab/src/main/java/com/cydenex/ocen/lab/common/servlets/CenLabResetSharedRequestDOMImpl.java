/*
 * Parses an incoming request document into a __CenLabResetShared__ structure and exposes its
 * single string value through get(). Each time a document is supplied, by the constructor or by
 * setDocument, a fresh structure is built, given a DOM arranger and filled from the document root,
 * so validation and get() always see the latest document.
 */
package com.cydenex.ocen.lab.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class CenLabResetSharedRequestDOMImpl extends RequestDOMImp implements ICenLabResetSharedRequest
  {
    private __CenLabResetShared__ mainObject;
    
    public CenLabResetSharedRequestDOMImpl(org.w3c.dom.Document document)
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
        try
          {
            // Replaces the nude arranger the structure installs for itself;
            // validateMandatoryFields relies on this to cast readArranger() back to
            // StructureArrangerDOMImpl.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
          }
        catch(InvalidValueFormatException ex)
          {
            throw new RuntimeException(ex.getMessage());
          }
      }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    public String get() throws InvalidRequest
      {
        return mainObject.get();
      }
  }
