/*
 * Wraps an incoming DOM document as a projects request, reading its root element into a
 * __CenManCfgProjects__ object as soon as a document is attached. The getters for the projects and
 * the delete list hand back what that object holds.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgProjectsRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements ICenManCfgProjectsRequest
  {

    private __CenManCfgProjects__ mainObject;

    public CenManCfgProjectsRequestDOMImpl(org.w3c.dom.Document document)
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
        try{
        // With the flags (true, false), fillFromNode parses the root eagerly. A bad value format
        // surfaces from the constructor or setDocument as an unchecked RuntimeException carrying
        // only the message.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
        mainObject.writeArranger(arranger);
        arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(isf.servlets.InvalidValueFormatException ive){
            throw new RuntimeException(ive.getMessage());
        }
      }

    public void validateMandatoryFields()
      throws isf.servlets.MissingMandatoryFieldException,
        isf.servlets.InvalidValueFormatException
      {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
      }

    public Projects getProjects()
      throws isf.servlets.InvalidRequest
      {
        return mainObject.getProjects();
      }
    
    public DeleteList getDeleteList()
    throws isf.servlets.InvalidRequest
    {
      return mainObject.getDeleteList();
    }

}
