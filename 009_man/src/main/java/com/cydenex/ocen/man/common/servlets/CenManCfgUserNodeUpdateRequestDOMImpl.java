/*
 * Reads an incoming DOM document into a __CenManCfgUserNodeUpdate__ object and exposes its update
 * entries by count and by position. Parsing happens in initialize, so the data is available as
 * soon as the constructor or setDocument returns.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgUserNodeUpdateRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements ICenManCfgUserNodeUpdateRequest
  {

    private __CenManCfgUserNodeUpdate__ mainObject;

    public CenManCfgUserNodeUpdateRequestDOMImpl(org.w3c.dom.Document document)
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
        mainObject = new __CenManCfgUserNodeUpdate__();
        try{
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
        mainObject.writeArranger(arranger);
        // A format error here is rethrown unchecked with only its message, so a malformed document
        // fails the constructor rather than a later getter.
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

    /**
     * The count and the positional getter both read the object filled during initialize and do no
     * parsing of their own.
     */
    public int getCenManCfgUserNodeUpdateCount()
      throws isf.servlets.InvalidRequest
      {
        return mainObject.getCenManCfgUserNodeUpdateCount();
      }

    public ICenManCfgUserNodeUpdateRequest.CenManCfgUserNodeUpdate getCenManCfgUserNodeUpdate(int pos)
      throws isf.servlets.InvalidRequest
      {
        return mainObject.getCenManCfgUserNodeUpdate(pos);
      }

  }
