/*
 * Exposes a DOM document as a user-node result, whose entries are passed one call at a time to a
 * __CenManCfgUserNode__ object created in initialize. Unlike the single-setter results, the public
 * method here is an add, delegated straight to that object.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgUserNodeResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements ICenManCfgUserNodeResult
  {

    private __CenManCfgUserNode__ mainObject;

    public CenManCfgUserNodeResultDOMImpl()
      throws isf.servlets.InvalidResult
      {
        super();
        initialize();
      }

    public CenManCfgUserNodeResultDOMImpl(org.w3c.dom.Document document)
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

    /**
     * Runs from both constructors and from setDocument, so each attached document starts with a
     * new object bound to its root element; entries added earlier are not carried over.
     */
    private void initialize()
      {
        mainObject = new __CenManCfgUserNode__();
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

    public void addCenManCfgUserNode(ICenManCfgUserNodeResult.CenManCfgUserNode CenMan_cfg_user_node)
      throws isf.servlets.InvalidResult
      {
        mainObject.addCenManCfgUserNode(CenMan_cfg_user_node);
      }

  }
