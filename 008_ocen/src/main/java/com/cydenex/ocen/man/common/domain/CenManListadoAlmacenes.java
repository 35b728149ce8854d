/*
 * Lists the warehouses for the requesting user, or counts them, through the named query
 * CENMAN_MET_LISTADO_ALMACENES. The service finds the user's personnel record and the first node
 * sequence for that person. It passes node, user code and language as three positional arguments.
 * The executing-service code is not sent to the query; it only decides whether listing mode
 * returns rows. Listing maps each row into an Almacen, with null columns left null, and counting
 * stores the row total through setContadorSol. getResult returns whatever executeBusiness stored
 * on the ExecuteObject.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoAlmacenesResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAlmacenesRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAlmacenesResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Servicio comercial para el Listado de Almacenes
 */
public class CenManListadoAlmacenes extends com.cydenex.ocen.domain.CenManStandardService {

  private static final int _INPUT = 0;
  /**
   * Error code attached to every CenBusinessRuleException raised from the catch blocks below.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  /**
   * Values of request.getContador() that pick listing or counting. Any other value runs the query
   * and sets no business object.
   */
  private static final int _LISTADO = 1;
  private static final int _CONTADOR = 0;

  public String toString(){
    return ObjectAnalyzer.toString(this,false,true);
  }

  protected void executeBusiness(ExecuteObject obj) throws com.cydenex.ocen.util.CenBusinessRuleException {
    executeBusinessImpl(obj);
  }

  private void executeBusinessImpl(ExecuteObject obj) throws com.cydenex.ocen.util.CenBusinessRuleException {
    // The logger is set before the try so the finally block can log close failures.
    Log logger = null;
    ICenManListadoAlmacenesRequest request = (ICenManListadoAlmacenesRequest) (ICenManListadoAlmacenesRequest) obj.getRequest();
    ICenManListadoAlmacenesResult result = null;
    String strClassName = this.getClass().getName();
    GcqsQuerySystem querySystem = null;
    logger = Log.getInstance();
    logger.trace("Inicio del servicio " + strClassName);
    try {
      String stQuery = "CENMAN_MET_LISTADO_ALMACENES";
      Vector vecResults = null;
      Vector vecArgumentsValues = null;
      Vector vecArgumentsForQuery = null;
      int isListado = request.getContador();
      // Node value sent when the person has no CenmanPersNodo row.
      long isSecuencialElem = 1;
      Vector vecAux = new Vector();

      //obtengo el servicio ejecutor y el codigo secuencial nodo del usuario
      // las comillas simples del usuario se duplican para el literal SQL
      Vector listPers = CenmanPersonal.search(obj.getConnection(), "COD_PERSONAL = '" + String.valueOf(request.getUsuario()).replace("'", "''") + "'", null);
      // When no personnel row matches, the service skips the query and commits without a business
      // object.
      if (!listPers.isEmpty()) {
        CenmanPersonal pers = (CenmanPersonal) listPers.get(0);
        List<CenmanPersNodo> perNodo = CenmanPersNodo.search(obj.getConnection(), "ID_PERSONAL = " + pers.getIdPersonal(), null);

        String codServicio = pers.getCodServicio();

        if (!perNodo.isEmpty()) {
          // Only the first node row found is used.
          isSecuencialElem = perNodo.get(0).getIdSecuencialElementos();
        }

        // Arguments go by position: node, user, language. For example, node 42, user "JP" and "es"
        // give ["42","JP","es"]. The user value here is passed unchanged, not with the doubled
        // quotes used in the search filter.
        vecArgumentsForQuery = new Vector(3);
        vecArgumentsForQuery.add(String.valueOf(isSecuencialElem));
        vecArgumentsForQuery.add(request.getUsuario());
        vecArgumentsForQuery.add(request.getLang());
        vecArgumentsValues = new Vector(1);
        vecArgumentsValues.add(vecArgumentsForQuery);

        querySystem = new GcqsQuerySystem(
                stQuery
                , vecArgumentsValues
                , request.getUser().getId()
                , request.getUser().getName()
                , request.getProfile().getId()
                , request.getLanguage().toString()
                , request.getCountry().toString()
        );
        querySystem.setConnection(obj.getConnection());
        // The query runs before the mode check, so both modes see the same rows.
        querySystem.execute();

        if (isListado == _LISTADO) {
          result = new CenManListadoAlmacenesResultDOMImpl();
          // Visualizamos el listado solo si el usuario tiene el servicio ejecutor informado
          if (null != codServicio && !codServicio.equals("")) {
            vecResults = querySystem.getResults();  // Un vector de vectors
            vecAux = (Vector) vecResults.elementAt(0);  // Del OK
            ResultSet rs = (ResultSet) vecAux.elementAt(1);   // El ResultSet

            while (rs.next()) {
              ICenManListadoAlmacenesResult.Almacen alm = new ICenManListadoAlmacenesResult.Almacen();
              // getLong returns 0 for SQL NULL, so a missing warehouse id is given as "0".
              if (null != String.valueOf(rs.getLong("ID_ALMACEN")))
                alm.setIdAlmacen(String.valueOf(rs.getLong("ID_ALMACEN")));
              else
                alm.setIdAlmacen(null);
              // Unlike the action list, null text columns stay null on the Almacen.
              if (null != rs.getString("CODIGO"))
                alm.setCodAlmacen(rs.getString("CODIGO"));
              else
                alm.setCodAlmacen(null);
              if (null != rs.getString("DESCRIPCION"))
                alm.setDescAlmacen(rs.getString("DESCRIPCION"));
              else
                alm.setDescAlmacen(null);
              // getDate returns null for SQL NULL, so the creation date is left unset.
              if (null != rs.getDate("CREATE_DATE"))
                alm.setFecCreacion(rs.getDate("CREATE_DATE"));
              else
                alm.setFecCreacion(null);
              if (null != rs.getString("COD_AREA"))
                alm.setCodArea(rs.getString("COD_AREA"));
              else
                alm.setCodArea(null);
              if (null != rs.getString("DES_AREA"))
                alm.setDesArea(rs.getString("DES_AREA"));
              else
                alm.setDesArea(null);
              // As with ID_ALMACEN, a missing node id is given as "0".
              if (null != String.valueOf(rs.getLong("ID_NODO")))
                alm.setIdNodo(String.valueOf(rs.getLong("ID_NODO")));
              else
                alm.setIdNodo(null);
              if (null != rs.getString("DES_NODO"))
                alm.setNomFuncNodo(rs.getString("DES_NODO"));
              else
                alm.setNomFuncNodo(null);
              if (null != rs.getString("COD_DIVISA"))
                alm.setCodDivisa(rs.getString("COD_DIVISA"));
              else
                alm.setCodDivisa(null);
              if (null != rs.getString("DES_DIVISA"))
                alm.setDescDivisa(rs.getString("DES_DIVISA"));
              else
                alm.setDescDivisa(null);
              if (null != rs.getString("LATITUD"))
                alm.setLatitud(rs.getString("LATITUD"));
              else
                alm.setLatitud(null);
              if (null != rs.getString("LONGITUD"))
                alm.setLongitud(rs.getString("LONGITUD"));
              else
                alm.setLongitud(null);
              if (null != rs.getString("TIPO_COORDENADAS"))
                alm.setTipCoor(rs.getString("TIPO_COORDENADAS"));
              else
                alm.setTipCoor(null);
              if (null != rs.getString("COD_TIPO_ALMACEN"))
                alm.setCodTipAlmacen(rs.getString("COD_TIPO_ALMACEN"));
              else
                alm.setCodTipAlmacen(null);
              if (null != rs.getString("DES_TIPO_ALMACEN"))
                alm.setDesTipAlmacen(rs.getString("DES_TIPO_ALMACEN"));
              else
                alm.setDesTipAlmacen(null);

              result.addAlmacen(alm);
            }
            obj.setBusinessObject(result);
            // The ResultSet is closed here after every row is read. The finally block only closes
            // statements.
            rs.close();
            logger.trace("Devolvemos el listado de almacenes");
          }
        } else if (isListado == _CONTADOR) {
          result = new CenManListadoAlmacenesResultDOMImpl();
          int cont = 0;

          vecResults = querySystem.getResults();  // Un vector de vectors
          vecAux = (Vector) vecResults.elementAt(0);  // Del OK
          ResultSet rs = (ResultSet) vecAux.elementAt(1);   // El ResultSet

          // The count walks every row. For example, five rows give contadorSol = 5.
          while (rs.next()) {
            cont++;
          }
          result.setContadorSol(cont);
          obj.setBusinessObject(result);
          rs.close();
          logger.trace("Devolvemos el contador de almacenes");
        }
      }
      // The commit is reached on every path that does not throw, including when no user is found.
      obj.commit();
      logger.trace("Fin del servicio " + strClassName);
    } catch (InvalidRequest e) {
      String strKEY = _INVALID_XML_FORMAT;
      // A malformed request formats the InvalidXMLFormat message with _INPUT, while a malformed
      // result uses the raw bundle text.
      String strMESSAGE = String_helper.format(obj.getBundleValue(strKEY),
              new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
    } catch (InvalidResult e) {
      String strKEY = _INVALID_XML_FORMAT;
      String strMESSAGE = obj.getBundleValue(strKEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
    } catch (GcqsQuerySystemException e) {
      // Query-system and JDBC failures share one message key, formatted with this class's name.
      String strKEY = "ErrorWhileOperatingDatabase";
      String strMESSAGE = String_helper.format(obj.getBundleValue(strKEY),
              this.getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
    } catch (SQLException e) {
      String strKEY = "ErrorWhileOperatingDatabase";
      String strMESSAGE = String_helper.format(obj.getBundleValue(strKEY),
              this.getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
    }
    finally {
      try {
        if (querySystem != null)
          querySystem.closeStatements();
      } catch (SQLException e) {
        // A failure to close statements is logged as an error and not rethrown, so an exception
        // already thrown is kept.
        logger.error(e.getMessage());
      }
    }
  }

  /***
   * @see com.cydenex.ocen.domain.CenManStandardService#getResult(ExecuteObject)
   * @return Result
   * @throws com.cydenex.ocen.util.CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject obj) throws com.cydenex.ocen.util.CenBusinessRuleException {
    // The cast requires executeBusiness to have stored an ICenManListadoAlmacenesResult.
    ICenManListadoAlmacenesResult resu = (ICenManListadoAlmacenesResult) obj.getBusinessObject();
    return resu;
  }
}
