/*
 * Wraps an XML DOM request for the measure matrix history query and exposes its Filter. Each time
 * a document is supplied, initialize() builds a fresh __CenBdmMeaMatrixDataHisQuery__ model, binds
 * a StructureArrangerDOMImpl to it, fills the model from the root element, then stores a Session
 * copied from the active session; the getters read only that model.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmMeaMatrixDataHisQueryRequestDOMImpl extends RequestDOMImp implements ICenBdmMeaMatrixDataHisQueryRequest{
  public CenBdmMeaMatrixDataHisQueryRequestDOMImpl(Document doc)  {
    super(doc);
    initialize();
  }
  public final void setDocument(Document doc)  {
     super.setDocument(doc);
    initialize();
  }
  /**
   * Replaces the previous model on every call, so nothing read from an earlier document survives,
   * and format or request errors are rethrown unchecked, which keeps the constructor and
   * setDocument free of checked throws clauses.
   */
  private void initialize() {
    mainObject = new __CenBdmMeaMatrixDataHisQuery__();
    try {

      StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,true,false);
      mainObject.writeArranger(arr);
      arr.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession as = getActiveSession();
      mainObject.writeSession(new Session(as.getUser(),as.getCountry(),as.getLanguage(),as.getProfile(),as.getMethod(),as.getSessionId(),as.getSessionAuthorityId(),as.getIPAddress()));
    } catch (InvalidValueFormatException ex)  {
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex)  {
      throw new RuntimeException(ex);
    }
  }

  private  __CenBdmMeaMatrixDataHisQuery__ mainObject;
  public void validateMandatoryFields()  throws MissingMandatoryFieldException, InvalidValueFormatException  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }



  public ICenBdmMeaMatrixDataHisQueryRequest.Filter getFilter() throws InvalidRequest {
           return mainObject.getFilter();
  }
  /**
   * Returns false both when the model holds no filter and when reading it throws InvalidRequest.
   */
  public boolean existsFilter()  {
           try {
                return getFilter()!=null;
           } catch  (InvalidRequest ex) {
                return false;
           }
  }

}
