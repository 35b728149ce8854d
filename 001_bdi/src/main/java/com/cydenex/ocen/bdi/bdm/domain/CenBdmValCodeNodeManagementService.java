/*
 * Applies a batch of validation-code-node changes from one request and builds a matching result.
 * For each request node, the node's id and delete flag decide the action. With no id (null or 0) a
 * new row is inserted; with an id, the stored row is read and then either deleted or overwritten.
 * Inserts and updates are refused when another row already holds the same ID_CODE and
 * ID_SECUENCIAL_ELEMENTOS pair. Deletes are refused unless verifyDeleted approves them, which
 * walks the virtual tree's ancestors through a hierarchical query. Every step uses the
 * ExecuteObject's connection, and commit is reached only after all nodes succeed; getResult then
 * hands back the result that executeBusiness stored.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmValidationCodesInterface;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmCVNodeUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult;
import com.cydenex.ocen.bdi.persistence.CenbdmValidationCodeNode;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public final class CenBdmValCodeNodeManagementService extends CenBdiStandardService {
  private static final String _ERROR_XML = "InvalidRequestXMLFormat";
  private static final int _INPUT = 0;
  /**
   * Numeric code given to every CenBusinessRuleException raised in this class, whatever the cause.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _OPERATION = "";
  /**
   * Used only to fill error messages; the queries reach the table through
   * CenbdmValidationCodeNode.search or a view.
   */
  private static final String _TABLE_NAME= "CENBDM_VALIDATION_CODE_NODE";
  private static final String _ERROR_UNIQUE_NODE = "ErrorUniqueNode";
  private static final String _ERROR_DELETING_ASSOCIATION = "ErrorDeletingNodeAssociation";
  private static final String _MODULE_MAM = "MAM";
  public final String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
  /**
   * Delegates to executeBusinessImpl, which does all the work and stores the result for getResult.
   */
  protected final void executeBusiness(ExecuteObject pExeObj) throws CenBusinessRuleException {
    executeBusinessImpl(pExeObj);
  }
  private void executeBusinessImpl(ExecuteObject pExeObj) throws CenBusinessRuleException {
    try{
      ICenBdmCVNodeUpdateRequest REQUEST = (ICenBdmCVNodeUpdateRequest)(ICenBdmCVNodeUpdateRequest)pExeObj.getRequest();
      ICenBdmCVNodeUpdateRequest.Global.CenBdmValidationCodeNode cenBdmVCNode = REQUEST.getGlobal().getCenBdmValidationCodeNode();
      ICenBdmCVNodeUpdateRequest.Global.CenBdmValidationCodeNode.VCNode vCNode = null;
      // The result is assembled alongside the loop and only attached to pExeObj after the commit
      // succeeds.
      ICenBdmCVNodeUpdateResult result = new CenBdmCVNodeUpdateResultDOMImpl();
      ICenBdmCVNodeUpdateResult.Global rGlobal = new ICenBdmCVNodeUpdateResult.Global();
      ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode rCenBdmVCNode = new ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode();
      long NUMELEMENT = cenBdmVCNode.getVCNodeCount();
      // Result nodes are appended in request order, so result entry i always answers request node
      // i.
      for(int li_aux=0; li_aux<NUMELEMENT; li_aux++){
        ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode.VCNode rVCNode = new ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode.VCNode();
        vCNode = cenBdmVCNode.getVCNode(li_aux);
        manageVCNode(vCNode, rVCNode, pExeObj);
        rCenBdmVCNode.addVCNode(rVCNode);
      }
      rGlobal.setCenBdmValidationCodeNode(rCenBdmVCNode);
      result.setGlobal(rGlobal);
      // Any exception thrown for any node skips this commit, so a failing batch is never committed
      // from here.
      pExeObj.commit();
      pExeObj.setBusinessObject(result);
    } catch(isf.servlets.InvalidRequest e){
      String KEY = _ERROR_XML;
      String MESSAGE = String_helper.format(pExeObj.getBundleValue(_ERROR_XML), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch(isf.servlets.InvalidResult e){
      String KEY = _ERROR_XML;
      String MESSAGE = pExeObj.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }
  
  /**
   * Chooses the action for one node. An id of null or 0 means insert; any other id reads the
   * stored row first, then deletes it if the delete flag is 1 or updates it otherwise. SQL and
   * corrupted-register failures are converted to business errors here.
   */
  private void manageVCNode(ICenBdmCVNodeUpdateRequest.Global.CenBdmValidationCodeNode.VCNode vCNode,
                            ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode.VCNode rVCNode,
                            ExecuteObject pExeObj)
                            throws CenBusinessRuleException, InvalidRequest{
    CenbdmValidationCodeNode pCmbVCNode = new CenbdmValidationCodeNode();
    Long loid_code = vCNode.getIdCodeNode();
    Connection
      conn = pExeObj.getConnection();
    try{
      if((loid_code != null) && (loid_code.longValue() != 0)){
        pCmbVCNode = CenbdmValidationCodeNode.read(conn, loid_code);
        if(vCNode.getDeleteFlag().intValue()==1){
          if(!verifyDeleted(pExeObj, pCmbVCNode)){
            String KEY=_ERROR_DELETING_ASSOCIATION;
            String MESSAGE = String_helper.format(pExeObj.getBundleValue(_ERROR_DELETING_ASSOCIATION),
                                                  _OPERATION, _TABLE_NAME);
            // The formatted message is passed as both the key and the text of the exception.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE , MESSAGE);
          }
          // A deleted node leaves rVCNode empty, so its result entry carries no id or optimistic
          // lock.
          pCmbVCNode.delete(pExeObj.getConnection());
        }
        else{
            updateVCNode(vCNode, rVCNode, pCmbVCNode, pExeObj);
        }  
      }
      else{
        insertVCNode(vCNode, rVCNode, pExeObj);
      }
    } catch(SQLException e){
      String KEY=_CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(pExeObj.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                            _OPERATION, _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch(GcgcCorruptedRegisterException e){
      String KEY=_CORRUPTED_REGISTER;
      String MESSAGE=pExeObj.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }
  // The node may be deleted if an ancestor element carries the same code,
  // or otherwise if the validation codes interface allows it.
  private static boolean verifyDeleted(ExecuteObject pExeObj,
                                       CenbdmValidationCodeNode pCmbVCNode)
                                       throws SQLException, CenBusinessRuleException{
    boolean booReturn = false;
    CenRqHeaderData rqHeader = null;
    String
      strIdVirtualTree = pCmbVCNode.getIdSecuencialElementos();
    List
      list = getParentsNode(pExeObj.getConnection(), strIdVirtualTree);
    // The hierarchical query returns the start element itself, so it is dropped, leaving only true
    // ancestors. Rows at the node's own element therefore never approve the delete.
    list.remove(strIdVirtualTree);
    long
      LIST_SIZE = list.size();
    if(LIST_SIZE>0){
      Long
        lIdCode = new Long(pCmbVCNode.getIdCode());
      StringBuffer strQuery = new StringBuffer(0);
      strQuery.append("ID_CODE = ");
      strQuery.append(lIdCode.toString());
      // Fetches every node row that shares this node's ID_CODE, wherever it sits in the tree.
      List
        listValCodes = CenbdmValidationCodeNode.search(pExeObj.getConnection(), strQuery.toString(), null);
      CenbdmValidationCodeNode
        val = null;
      String
        str = null;
      long
        SIZE = listValCodes.size();
      boolean
        booContinue = true;
      // Stops at the first match. For example, with the chain E3→E2→E1 and this node at E3, the
      // list is [E2, E1]; another row with the same code at E2 makes the result true.
      for(int i=0; i<SIZE && booContinue; i++){
        val = (CenbdmValidationCodeNode)listValCodes.get(i);
        str = val.getIdSecuencialElementos();
        if(list.contains(str)){
          booReturn = true;
          booContinue = false;
        }
      }
    }
    // The external module check runs only when no ancestor carries the same code.
    if(!booReturn){
      try{
        rqHeader = new CenRqHeaderData(pExeObj.getRequest(), pExeObj.getConnection());
        booReturn = CenBdmValidationCodesInterface.checkDeleteCVNode(rqHeader, new Long(pCmbVCNode.getIdCode()),
                                                                     pCmbVCNode.getIdSecuencialElementos(),
                                                                     _MODULE_MAM, pExeObj.getBundle());
      } catch(InvalidRequest e){
        String KEY = _ERROR_XML;
        String MESSAGE = String_helper.format(pExeObj.getBundleValue(_ERROR_XML), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
      } catch(BusinessRuleException e){
        // Any business-rule refusal from the interface is reported with the deletion-association
        // message, not its own text.
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_DELETING_ASSOCIATION,
                                                                 ((CenBdiResourceBundle)pExeObj.getBundle()).getString(_ERROR_DELETING_ASSOCIATION));
      }
    }
    return booReturn;
  }
  /**
   * Uses an Oracle hierarchical query that starts at the given element and repeatedly follows
   * id_elem_arbol_padre to the parent row. It returns the element plus all its ancestors up to the
   * root, or an empty list when the element is not in the view. The id is bound as a parameter
   * rather than concatenated.
   */
  private static List getParentsNode(Connection conn, String strIdVirtualTree)
                                     throws SQLException{
    StringBuffer strQuery = new StringBuffer(0);
    strQuery.append("select ID_ELEM_ARBOL ");
    strQuery.append("from cenbdt_v_arbol_virtual_elem ");
    strQuery.append("start with id_elem_arbol = ?");
    strQuery.append(" connect by prior id_elem_arbol_padre = ");
    strQuery.append("id_elem_arbol");
    PreparedStatement
      myStatement = null;
    ResultSet
      ls_rs = null;
    List
      list = new Vector<String>(0);
    try{
      myStatement = conn.prepareStatement(strQuery.toString());
      myStatement.setString(1, strIdVirtualTree);
      Log.getInstance().trace("parent node: "+strQuery.toString());
      ls_rs = myStatement.executeQuery();
      String
        strId = null;
      while(ls_rs.next()){
        strId = ls_rs.getString("ID_ELEM_ARBOL");
        Log.getInstance().trace("ID_ELEM_ARBOL: "+strId);
        list.add(strId);
      }
    } catch(SQLException e){
      throw e;
    } finally{
      if(ls_rs != null){
        ls_rs.close();
      }
      if(myStatement != null){
        myStatement.close();
      }
    }
    return list;
  }
  /**
   * Builds a fresh row from the request node and inserts it. The row gets a new id and identical
   * create and update timestamps, with the caller's user id and this class name as audit fields.
   */
  private void insertVCNode(ICenBdmCVNodeUpdateRequest.Global.CenBdmValidationCodeNode.VCNode vCNode,
                            ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode.VCNode rVCNode,
                            ExecuteObject pExeObj)
                            throws CenBusinessRuleException, InvalidRequest{
    CenbdmValidationCodeNode
      pCmbVCNode = new CenbdmValidationCodeNode();
    Connection
      conn = pExeObj.getConnection();
    try{
      // The id is assigned before the duplicate check, but the request node still has no id.
      // getValidationCodeNode therefore compares against -1 or 0, so any existing row with the
      // same code and element counts as a duplicate.
      pCmbVCNode.newId(conn);
      pCmbVCNode.setCreateDateExtended(new Date(new java.util.Date().getTime()));
      pCmbVCNode.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      pCmbVCNode.setUpdateUser(""+pExeObj.getRequest().getUser().getId());
      pCmbVCNode.setUpdateProgram(this.getClass().getName());
      pCmbVCNode.setIdCode(vCNode.getIdCode());
      pCmbVCNode.setIdSecuencialElementos(vCNode.getIdSecuencialElementos());
      pCmbVCNode.setCodeNode(vCNode.getCodeNode());
      pCmbVCNode.setDescription(vCNode.getDescription());
      // A missing format is written as an explicit null instead of leaving the field unset.
      if(vCNode.getIdFormato()==null){
        pCmbVCNode.setNullIdFormato();
      }
      else{
        pCmbVCNode.setIdFormato(vCNode.getIdFormato());
      }
      if(verifyExistNode(pExeObj.getConnection(), vCNode)){
        String KEY=_ERROR_UNIQUE_NODE;
        String MESSAGE = String_helper.format(pExeObj.getBundleValue(_ERROR_UNIQUE_NODE),
                                              _OPERATION, _TABLE_NAME);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE , MESSAGE);
      }
      pCmbVCNode.insert(conn);
      // Sends back the generated id and the optimistic-lock value the row holds after the insert,
      // so the client can update the row later.
      rVCNode.setIdCodeNode(new Long(pCmbVCNode.getIdCodeNode()));
      rVCNode.setOptimistLock(new Long(pCmbVCNode.getOptimistLock()));
    } catch(SQLException e){
      String KEY=_CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(pExeObj.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                            _OPERATION, _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch(InvalidResult e){
      String KEY = _ERROR_XML;
      String MESSAGE = pExeObj.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }
  /**
   * Overwrites the row read in manageVCNode with the request's values and the client's
   * optimistic-lock value, keeping the original create date. It then returns the id and lock the
   * row holds after the update.
   */
  private void updateVCNode(ICenBdmCVNodeUpdateRequest.Global.CenBdmValidationCodeNode.VCNode vCNode,
                            ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode.VCNode rVCNode,
                            CenbdmValidationCodeNode pCmbVCNode,
                            ExecuteObject pExeObj)
                            throws CenBusinessRuleException, InvalidRequest{
    try{
      pCmbVCNode.setUpdateDateExtended(new Date(new java.util.Date().getTime()));;
      pCmbVCNode.setUpdateUser(""+pExeObj.getRequest().getUser().getId());
      pCmbVCNode.setUpdateProgram(this.getClass().getName());
      pCmbVCNode.setIdCode(vCNode.getIdCode());
      pCmbVCNode.setIdSecuencialElementos(vCNode.getIdSecuencialElementos());
      pCmbVCNode.setCodeNode(vCNode.getCodeNode());
      pCmbVCNode.setDescription(vCNode.getDescription());
      pCmbVCNode.setOptimistLock(vCNode.getOptimistLock());
      if(vCNode.getIdFormato()==null){
        pCmbVCNode.setNullIdFormato();
      }
      else{
        pCmbVCNode.setIdFormato(vCNode.getIdFormato());
      }
      // The node's own row is excluded by id, so keeping the same code and element is allowed. For
      // example, node 42 already holding code 7 at element A1 does not conflict with itself.
      if(verifyExistNode(pExeObj.getConnection(), vCNode)){
        String KEY=_ERROR_UNIQUE_NODE;
        String MESSAGE = String_helper.format(pExeObj.getBundleValue(_ERROR_UNIQUE_NODE),
                                              _OPERATION, _TABLE_NAME);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE , MESSAGE);
      }
      pCmbVCNode.update(pExeObj.getConnection());
      rVCNode.setIdCodeNode(new Long(pCmbVCNode.getIdCodeNode()));
      rVCNode.setOptimistLock(new Long(pCmbVCNode.getOptimistLock()));
    } catch(SQLException e){
      String KEY=_CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(pExeObj.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                            _OPERATION, _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch(InvalidResult e){
      String KEY = _ERROR_XML;
      String MESSAGE = pExeObj.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }catch(GcgcCorruptedRegisterException e){
      String KEY=_CORRUPTED_REGISTER;
      String MESSAGE=pExeObj.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }
  /**
   * True when getValidationCodeNode finds at least one other row with the same code and element.
   */
  private static boolean verifyExistNode(Connection conn,
                                         ICenBdmCVNodeUpdateRequest.Global.CenBdmValidationCodeNode.VCNode vCNode)
                                         throws SQLException, isf.servlets.InvalidRequest{
    boolean booReturn = false;
    List
      list = getValidationCodeNode(conn, vCNode);
    int SIZE = list.size();
    if(SIZE >0){
      booReturn = true;
    }
    return booReturn;
  }
  /**
   * Lists rows matching the request node's ID_CODE and ID_SECUENCIAL_ELEMENTOS, excluding the row
   * whose id equals the request's id (or -1 when it has none).
   */
  private static List getValidationCodeNode(Connection conn,
                                         ICenBdmCVNodeUpdateRequest.Global.CenBdmValidationCodeNode.VCNode vCNode)
                                         throws SQLException, isf.servlets.InvalidRequest{
    List
      list = new Vector<>(0),
      vec_Elements = null;
    long
      lIdCodeNode = -1;
    if(vCNode.getIdCodeNode()!=null){
      lIdCodeNode = vCNode.getIdCodeNode();
    }
    Long
      lIdCode = vCNode.getIdCode();
    String
      stIdSecElement = vCNode.getIdSecuencialElementos();
    StringBuffer
      strWhere = new StringBuffer(0);
    strWhere.append("ID_CODE = ");
    // ID_CODE is appended as a bare number, and the element is placed inside a quoted SQL literal.
    strWhere.append(lIdCode.toString());
    strWhere.append(" AND ID_SECUENCIAL_ELEMENTOS = '");
    // Single quotes are doubled so the value stays one SQL string literal. A null element appends
    // the text "null", giving the literal 'null'.
    strWhere.append(stIdSecElement == null ? null : stIdSecElement.replace("'", "''"));
    strWhere.append("'");
    vec_Elements = CenbdmValidationCodeNode.search(conn, strWhere.toString(), null);
    int
      SIZE = vec_Elements.size();
    CenbdmValidationCodeNode
      pCmbVCNode = new CenbdmValidationCodeNode();
    for(int i=0; i<SIZE; i++){
      pCmbVCNode = (CenbdmValidationCodeNode)vec_Elements.get(i);
      // The comparison is between primitive longs, so it compares values, not object identity.
      if(pCmbVCNode.getIdCodeNode()!=lIdCodeNode){
        list.add(pCmbVCNode);
      }
    }
    return list;
  }
  /**
   * Returns the object stored by executeBusiness, so it depends on a successful executeBusiness
   * call on the same ExecuteObject.
   */
  protected final Result getResult(ExecuteObject pExeObj)
                                   throws CenBusinessRuleException{
    ICenBdmCVNodeUpdateResult
      result = (ICenBdmCVNodeUpdateResult)pExeObj.getBusinessObject();
    return result;
  }
}
