/*
 * Result-side counterpart of the TipoTbjo request: it binds a fresh __CenManCfgTipoTbjo__ and its
 * arranger to the document root. Tbjos set by the caller are passed on to that object.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgTipoTbjoResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements ICenManCfgTipoTbjoResult
  {

    private __CenManCfgTipoTbjo__ mainObject;

    public CenManCfgTipoTbjoResultDOMImpl()
      throws isf.servlets.InvalidResult
      {
        super();
        initialize();
      }

    public CenManCfgTipoTbjoResultDOMImpl(org.w3c.dom.Document document)
      throws isf.servlets.InvalidResult
      {
        super(document);
        initialize();
      }

    /**
     * Final, so re-attaching a document always rebuilds mainObject; Tbjos set before the call stay
     * with the discarded object.
     */
    public final void setDocument(org.w3c.dom.Document document)
      {
        super.setDocument(document);
        initialize();
      }

    private void initialize()
      {
        mainObject = new __CenManCfgTipoTbjo__();
        StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
      }

    /**
     * Checks only the top-level structure, through the arranger stored by initialize.
     */
    public void validateMandatoryFields()
      throws isf.servlets.MissingMandatoryFieldException,
        isf.servlets.InvalidValueFormatException
      {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
      }

    public void setTbjos(ICenManCfgTipoTbjoResult.Tbjos tbjos)
      throws isf.servlets.InvalidResult
      {
        mainObject.setTbjos(tbjos);
      }

  }
