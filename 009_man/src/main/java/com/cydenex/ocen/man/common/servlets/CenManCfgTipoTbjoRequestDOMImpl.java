/*
 * Wraps an incoming DOM document as a request carrying Tbjos and a delete list. The root element
 * is parsed into a __CenManCfgTipoTbjo__ object whenever a document is attached, and both getters
 * only delegate to that object.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgTipoTbjoRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements ICenManCfgTipoTbjoRequest
  {

    private __CenManCfgTipoTbjo__ mainObject;

    public CenManCfgTipoTbjoRequestDOMImpl(org.w3c.dom.Document document)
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

        mainObject = new __CenManCfgTipoTbjo__();
        try{
        // fillFromNode parses the whole root at once. An InvalidValueFormatException is rethrown
        // as a RuntimeException with just its message, so callers of the constructor or
        // setDocument see no checked exception.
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

    public Tbjos getTbjos()
      throws isf.servlets.InvalidRequest
      {
        return mainObject.getTbjos();
      }
    
    public DeleteList getDeleteList()
      throws isf.servlets.InvalidRequest
      {
	return mainObject.getDeleteList();
      }

  }
