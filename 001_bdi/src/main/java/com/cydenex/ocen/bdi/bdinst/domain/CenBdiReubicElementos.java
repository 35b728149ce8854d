/*
 * Relocates one parent element and a list of its children within the element tree, all inside one
 * database transaction. For the parent and then each child, it reads the stored row, keeps the old
 * codes, and rejects the request if another row already holds the new functional code. It then
 * updates the class in the linked inventory row, rewrites the element's codes, level, lock and
 * audit fields, and adds a relocation history row. The connection has auto-commit off and commits
 * only once, after the parent and all children succeed. The finally block rolls back anything
 * still pending and returns the connection to the pool, and errors are turned into
 * BusinessRuleException with localized messages.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.servlets.IReubicateNodesRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.IReubicateNodesResult;
import com.cydenex.ocen.bdi.bdinst.servlets.ReubicateNodesRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ReubicateNodesResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSincroVirtualTree;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoReubicacion;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiReubicElementos implements Service {

  private final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
  private final String _CEN_ERR_INVALID_REQ = "InvalidRequestXMLFormat";
  private final String _CEN_ERR_INTERNAL = "ServerInternalError";
  private final String _CEN_ERR_MISSING = "MissingMandatoryFieldInRequestXML";
  private final String _CEN_ERR_INVALID_FUNC_CODE = "FuncionalCodeExists";
  private final String _BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  
  public CenBdiReubicElementos()
  {
  	super();
  }
  
  public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    Result rs = null;
    Language language = null;
    Country country = null;
    Method method = null;
    String methodName = null;
    String db = null;
    Pool dbPool = null;
    Connection conn = null;
    Log logInstance = null;
    ResourceBundle bundle = null;

    try
      {
        // The bundle is loaded first, because every catch block below builds its message from it
        // using the request's language and country.
        bundle = ResourceBundle.getBundle(_BUNDLE_CLASS_NAME, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        logInstance = Log.getInstance();
        db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(db, this.getClass().getName());
        // Auto-commit is turned off so the parent and child updates form one unit that
        // reubicarElementos commits at the end.
        conn.setAutoCommit(false);
        language = request.getLanguage();
        country = request.getCountry();
        method = request.getMethod();
        methodName = method.getMethodName();

        // Only the method name "CenBdiReubicElementos" is dispatched, and the comparison is
        // case-sensitive.
        if (methodName.compareTo("CenBdiReubicElementos") == 0)
          {
            rs = reubicarElementos(conn, request, bundle);
          }
      }
  catch (SQLException e)
    {
      e.printStackTrace();
     // SQL failures are reported with the generic internal-error text and code -100, not the
     // database-error text used for corrupted registers.
     throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERNAL),-100);

    }
  catch(GcgcCorruptedRegisterException ex)
    {
      ex.printStackTrace();
      Object[] errDatabase =
              {
                ex.getMessage()
              };
            // A corrupted register produces the database-error message with code 100, and the
            // exception's own message is passed as the detail argument.
            throw new BusinessRuleException
              (100L,
                ((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE),(String) errDatabase[0]);
      }

  catch(MissingMandatoryFieldException excc)
    {
      excc.printStackTrace();
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_MISSING),100L);
    }
  catch(InvalidValueFormatException exce)
    {
      exce.printStackTrace();
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INVALID_REQ),100L);
    }
  finally
    {
      if (conn != null)
      {
        try
        {
          // After a successful commit there is nothing left to undo, but if any exception escapes,
          // this discards the partial parent, child, inventory and history writes before the
          // connection goes back to the pool.
          conn.rollback();
        }
        catch (SQLException e)
        {
          e.printStackTrace();
        }
        dbPool.freeConnection(db, this.getClass().getName(), conn);
        conn = null;
      }
    }

    // The request's method is copied onto the result so the reply names the operation that
    // produced it.
    rs.setMethod(method);

    return rs;
  }


  public String toString()
  {
    return ObjectAnalyzer.toString(this,false,true);
  }

  private ResultDOMImpl reubicarElementos(Connection conn, Request request, ResourceBundle bundle) throws InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {
    ReubicateNodesRequestDOMImpl rq = null;
    IReubicateNodesRequest.Parent rqParent = null;
    IReubicateNodesRequest.Children rqChildren = null;
    ReubicateNodesResultDOMImpl result = new ReubicateNodesResultDOMImpl();

    // The cast requires the concrete DOM request class, and mandatory-field validation runs before
    // any read, so a missing field stops the request with nothing written.
    rq = (ReubicateNodesRequestDOMImpl) request;
    rq.validateMandatoryFields();
    rqParent = rq.getParent();
    rqChildren = rq.getChildren();
    updateMainElement(conn, rq, rqParent, result, bundle);
    // The parent's new functional code is passed along so that children sharing that code can be
    // skipped.
    updateChildrenElements(conn, rq, rqChildren, rqParent.getCodFuncionalNuevo(), result, bundle);
    // This is the only commit, and it is reached only when the parent and every child have been
    // updated without an exception.
    conn.commit();
    return result;
  }

  private void updateMainElement(Connection conn, Request rq, IReubicateNodesRequest.Parent rqParent, ReubicateNodesResultDOMImpl result, ResourceBundle bundle) throws SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException {
    CenbdeElementos refElemento;
    String lsCodPadreAnt = null;
    String lsCodFuncAnt = null;
    List vElementos;
    CenRqHeaderData header = new CenRqHeaderData();
    header.setConn(conn);
    header.setErrBundle(bundle);

    // This check runs against the new parent code before any read or write, so if it throws, the
    // transaction holds no changes yet.
    CenBdiSincroVirtualTree.checkVirtualElementChildCreation(header, rqParent.getCodFuncionalPadreNuevo());

    refElemento = CenbdeElementos.read(conn, rqParent.getIdSecuencialElementos());
    // The old parent and functional codes are captured before the setters below overwrite them,
    // because insertHistoric records both the old and the new values.
    lsCodPadreAnt = refElemento.getCodFuncionalPadre();
    lsCodFuncAnt = refElemento.getCodFuncional();
    // The element's own id is excluded, so keeping the same code passes. For new code "A1" and id
    // 42 the filter is COD_FUNCIONAL='A1' AND ID_SECUENCIAL_ELEMENTOS <> 42, and any row found
    // means another element already uses "A1".
    vElementos = CenbdeElementos.search(conn, "COD_FUNCIONAL='" + escapeSqlLiteral(rqParent.getCodFuncionalNuevo()) + "' AND ID_SECUENCIAL_ELEMENTOS <> " + refElemento.getIdSecuencialElementos(), null);
    if (vElementos.size() > 0) {
      Log.getInstance().info("Existe el cód. funcional:" + rqParent.getCodFuncionalNuevo());
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INVALID_FUNC_CODE) +
        rqParent.getCodFuncionalNuevo(), 100L);
    }


    // The inventory row linked to the element gets the new element class before the element row
    // itself is changed.
    updateElementClass(conn, refElemento, rqParent.getCodTipoElementoNuevo(), rq);

    refElemento.setCodFuncional(rqParent.getCodFuncionalNuevo());
    refElemento.setCodFuncionalPadre(rqParent.getCodFuncionalPadreNuevo());
    refElemento.setNumNivel(rqParent.getNumNivel());
    // The lock value comes from the request, and the value read back after update is what goes
    // into the result, so the client can send it on its next call.
    refElemento.setOptimistLock(rqParent.getOptimistLock());
   	refElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
    refElemento.setProgramaAct(this.getClass().getName());
    refElemento.setCodUsuarioAct(Long.toString(rq.getUser().getId()));
    refElemento.update(conn);
    // The virtual-tree sync runs after the update so it sees the element with its new codes. Only
    // the parent gets this call; children do not.
    CenBdiSincroVirtualTree.sincroModificationParent(header, refElemento);

    insertHistoric(refElemento, lsCodPadreAnt, lsCodFuncAnt, rqParent.getCodFuncionalNuevo(), rqParent.getCodFuncionalPadreNuevo(),
      conn, rq);
    IReubicateNodesResult.Parent refParent = new IReubicateNodesResult.Parent();
    refParent.setIdSecuencialElementos(new Long(refElemento.getIdSecuencialElementos()));
    refParent.setOptimistLock(new Long(refElemento.getOptimistLock()));
    result.setParent(refParent);
  }

  private void updateChildrenElements(Connection conn, Request rq, IReubicateNodesRequest.Children rqChildren, String strCodFuncionalPrinc, ReubicateNodesResultDOMImpl result, ResourceBundle bundle) throws SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException {
    long lChildrenCount = 0;
    CenbdeElementos refElemento;
    String lsCodPadreAnt = null;
    String lsCodFuncAnt = null;
    IReubicateNodesRequest.Children.Node refNode = null;
    List vElementos;
    lChildrenCount = rqChildren.getNodeCount();

    IReubicateNodesResult.Children refChildren = new IReubicateNodesResult.Children();
    IReubicateNodesResult.Children.Node refChildrenNode = null;
    for (int i = 0; i < lChildrenCount; i++) {
      refNode = rqChildren.getNode(i);
      // A child whose new code equals the parent's new code is skipped completely. For example, if
      // the parent and a child both have "P1" as their new code, the child gets no update, no
      // history row and no result node.
      if (refNode.getCodFuncionalNuevo().equals(strCodFuncionalPrinc) == false) {
        refElemento = CenbdeElementos.read(conn, refNode.getIdSecuencialElementos());
        lsCodPadreAnt = refElemento.getCodFuncionalPadre();
        lsCodFuncAnt = refElemento.getCodFuncional();
        // This is the same duplicate-code check as for the parent. One clash aborts the whole
        // request, and the finally block in execute rolls back the children already updated.
        vElementos = CenbdeElementos.search(conn, "COD_FUNCIONAL='" + escapeSqlLiteral(refNode.getCodFuncionalNuevo()) + "' AND ID_SECUENCIAL_ELEMENTOS <> " + refElemento.getIdSecuencialElementos(), null);
        if (vElementos.size() > 0) {
          Log.getInstance().info("Existe el cód. funcional:" + refNode.getCodFuncionalNuevo());
          throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INVALID_FUNC_CODE) +
            refNode.getCodFuncionalNuevo(), 100L);
        }


        updateElementClass(conn, refElemento, refNode.getCodTipoElementoNuevo(), rq);
        refElemento.setCodFuncional(refNode.getCodFuncionalNuevo());
        refElemento.setCodFuncionalPadre(refNode.getCodFuncionalPadreNuevo());
        refElemento.setNumNivel(refNode.getNumNivel());
        refElemento.setOptimistLock(refNode.getOptimistLock());
        refElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
        refElemento.setProgramaAct(this.getClass().getName());
        refElemento.setCodUsuarioAct(Long.toString(rq.getUser().getId()));
        refElemento.update(conn);
        insertHistoric(refElemento, lsCodPadreAnt, lsCodFuncAnt, refNode.getCodFuncionalNuevo(), refNode.getCodFuncionalPadreNuevo(),
          conn, rq);
        refChildrenNode = new IReubicateNodesResult.Children.Node();
        refChildrenNode.setIdSecuencialElementos(new Long(refElemento.getIdSecuencialElementos()));
        refChildrenNode.setOptimistLock(new Long(refElemento.getOptimistLock()));
        refChildren.addNode(refChildrenNode);
        // The same Children object is set on every pass, so it gathers one node per updated child.
        // If every child is skipped or the list is empty, no children are ever set on the result.
        result.setChildren(refChildren);
      }
    }
  }

  private void updateElementClass(Connection conn, CenbdeElementos newElement, String strCodTipoElementoNuevo, Request rq) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
    // The inventory row is found through the element's inventory id, and only its element class
    // and audit fields are changed.
    CenbdeInventario refInventario = CenbdeInventario.read(conn, newElement.getIdSecuencialInventario());
    refInventario.setCodClaseElemento(strCodTipoElementoNuevo);
    refInventario.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
    refInventario.setProgramaAct(this.getClass().getName());
    refInventario.setCodUsuarioAct(Long.toString(rq.getUser().getId()));
    refInventario.update(conn);
  }

  private void insertHistoric(CenbdeElementos refElemento,
                              String lsCodPadreAnt,
                              String lsCodFuncAnt,
                              String lsCodFuncionalNuevo,
                              String lsCodFuncNuevoPadre,
                              Connection conn, Request rq) throws InvalidRequest, SQLException {
    // A history row stores the element id with its old and new functional codes and its old and
    // new parent codes, which gives one row per relocated element.
    CenbdeHistoricoReubicacion refHistorico = new CenbdeHistoricoReubicacion();
    refHistorico.setIdSecuencialElementos(refElemento.getIdSecuencialElementos());
    refHistorico.setCodElementoPadreAnt(lsCodPadreAnt);
    refHistorico.setCodElementoPadreNuevo(lsCodFuncNuevoPadre);
		refHistorico.setCodFuncionalAnterior(lsCodFuncAnt);
		refHistorico.setCodFuncionalNuevo(lsCodFuncionalNuevo);
    // The generation and update dates are both set to the current time as java.sql.Date values.
    refHistorico.setGenerationDateExtended(new java.sql.Date(System.currentTimeMillis()));
    refHistorico.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
    refHistorico.setUpdateProgram(this.getClass().getName());
    refHistorico.setUpdateUser(Long.toString(rq.getUser().getId()));
    // An id is assigned through the connection before the insert, so every history row gets its
    // own new id.
    refHistorico.newId(conn);
    refHistorico.insert(conn);
  }

  // Doubles single quotes so the value can be embedded in a SQL string literal
  private static String escapeSqlLiteral(String value) {
    // A null value stays null, and every single quote is doubled, so for example AB'C becomes
    // AB''C.
    return value == null ? null : value.replace("'", "''");
  }

}
