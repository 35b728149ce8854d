/*
 * Wraps a DOM document as a Uuoos result. initialize creates a __CenManCfgUuoos__ object with an
 * arranger bound to the root element, and setUuoos hands the caller's Uuoos to that object. A
 * later setDocument replaces the object, so Uuoos set before it are no longer held by mainObject.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgUuoosResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements ICenManCfgUuoosResult
  {

    private __CenManCfgUuoos__ mainObject;

    public CenManCfgUuoosResultDOMImpl()
      throws isf.servlets.InvalidResult
      {
        super();
        initialize();
      }

    public CenManCfgUuoosResultDOMImpl(org.w3c.dom.Document document)
      throws isf.servlets.InvalidResult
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
        mainObject = new __CenManCfgUuoos__();
        // The flags (false, true) and setSourceNode bind the arranger to the root rather than
        // parse it, in contrast to the request wrapper for the same object type.
        StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
      }

    public void validateMandatoryFields()
      throws isf.servlets.MissingMandatoryFieldException,
        isf.servlets.InvalidValueFormatException
      {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
      }

    public void setUuoos(ICenManCfgUuoosResult.Uuoos uuoos)
      throws isf.servlets.InvalidResult
      {
        mainObject.setUuoos(uuoos);
      }

  }
