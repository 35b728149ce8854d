/*
 * Builds a projects result over a DOM document. initialize creates a __CenManCfgProjects__ object
 * and an arranger bound to the root element, and setProjects passes projects to that object.
 * setDocument replaces the object, so projects set before it stay with the old one.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgProjectsResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements ICenManCfgProjectsResult
  {

    private __CenManCfgProjects__ mainObject;

    public CenManCfgProjectsResultDOMImpl()
      throws isf.servlets.InvalidResult
      {
        super();
        initialize();
      }

    public CenManCfgProjectsResultDOMImpl(org.w3c.dom.Document document)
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
        mainObject = new __CenManCfgProjects__();
        StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
      }

    /**
     * The cast holds because initialize always stores a StructureArrangerDOMImpl in mainObject.
     */
    public void validateMandatoryFields()
      throws isf.servlets.MissingMandatoryFieldException,
        isf.servlets.InvalidValueFormatException
      {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
      }

    public void setProjects(ICenManCfgProjectsResult.Projects projects)
      throws isf.servlets.InvalidResult
      {
        mainObject.setProjects(projects);
      }

  }
