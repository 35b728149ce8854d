/*
 * Lists the maintenance actions for the requesting user, or counts them, from the named query
 * CENMAN_MET_LISTADO_ACCIONES. The service finds the user's personnel record by code and takes its
 * executing-service code. It also takes the first node sequence found for that person, then runs
 * the query with five positional arguments. When the request's contador value is 1, each row
 * becomes an Accion, with null columns set to empty strings, but only if the user has an executing
 * service. When the value is 0, the service only counts the rows. executeBusiness stores the
 * result on the ExecuteObject, and getResult casts and returns it from there.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoAccionesResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAccionesRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAccionesResult;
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
 * Servicio comercial para el Listado de Acciones de Mantenimiento
 */
public class CenManListadoAcciones extends com.cydenex.ocen.domain.CenManStandardService {

  private static final int _INPUT = 0;
  /**
   * Error code attached to every CenBusinessRuleException this service raises from the catch
   * blocks below.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  /**
   * _LISTADO and _CONTADOR are the two values of request.getContador() that do anything. Any other
   * value still runs the query, but no business object is set.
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
    // The cast runs outside the try, so a request of the wrong type fails with ClassCastException
    // and is not mapped to a business error.
    ICenManListadoAccionesRequest request = (ICenManListadoAccionesRequest) (ICenManListadoAccionesRequest) obj.getRequest();
    ICenManListadoAccionesResult result = null;
    String strClassName = this.getClass().getName();
    // Declared before the try so the finally block can close it on every path.
    ResultSet rs = null;
    Log logger = Log.getInstance();
    logger.trace("Inicio del servicio " + strClassName);
    GcqsQuerySystem querySystem = null;
    try {
      String stQuery = "CENMAN_MET_LISTADO_ACCIONES";
      Vector vecResults = null;
      Vector vecArgumentsValues = null;
      Vector vecArgumentsForQuery = null;
      int isListado = request.getContador();
      // Sent as the first query argument. It becomes 1 only when the user has a non-empty
      // executing-service code, otherwise it stays 0.
      int filtrarList = 0;
      // Used as the node argument when the person has no CenmanPersNodo row.
      long isSecuencialElem = 1;
      Vector vecAux = new Vector();

      logger.info("Usuario:" + request.getUsuario());
      logger.info("Tip Registro:" + request.getTipRegistro());

      //obtengo el servicio ejecutor y el codigo secuencial nodo del usuario
      // las comillas simples del usuario se duplican para el literal SQL
      Vector listPers = CenmanPersonal.search(obj.getConnection(), "COD_PERSONAL = '" + String.valueOf(request.getUsuario()).replace("'", "''") + "'", null);
      // When no personnel row matches, no query runs and no business object is set, but the
      // transaction is still committed below.
      if (null != listPers && !listPers.isEmpty()) {
        CenmanPersonal pers = (CenmanPersonal) listPers.get(0);
        List<CenmanPersNodo> perNodo = CenmanPersNodo.search(obj.getConnection(), "ID_PERSONAL = " + pers.getIdPersonal(), null);

        String codServicio = pers.getCodServicio();

        if (!perNodo.isEmpty()) {
          // Only the first node row is used, even if the person has several.
          isSecuencialElem = perNodo.get(0).getIdSecuencialElementos();
        }

        if (null != codServicio && !codServicio.equals("")) {
          filtrarList = 1;
        }

        logger.info("Serv. Ejec. Usuario:" + codServicio);
        logger.info("Nodo Usuario:" + isSecuencialElem);

        // The query reads its arguments by position: filter flag, service code, language, node,
        // record type. For example, service "S1", node 42, language "es" and type "P" give
        // ["1","S1","es","42","P"]. A null service code is sent as the text "null" by
        // String.valueOf.
        vecArgumentsForQuery = new Vector(3);
        vecArgumentsForQuery.add(String.valueOf(filtrarList));
        vecArgumentsForQuery.add(String.valueOf(codServicio));
        vecArgumentsForQuery.add(request.getLang());
        vecArgumentsForQuery.add(String.valueOf(isSecuencialElem));
        vecArgumentsForQuery.add(request.getTipRegistro());
        // The outer vector holds one set of arguments for the single execution.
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
        // The query shares the service's connection, so the commit at the end covers it.
        querySystem.setConnection(obj.getConnection());
        querySystem.execute();

        // In listing mode without an executing service, the result is built but never stored, so
        // getResult sees no action list.
        if (isListado == _LISTADO) {
          result = new CenManListadoAccionesResultDOMImpl();
          // Visualizamos el listado solo si el usuario tiene el servicio ejecutor informado
          if (null != codServicio && !codServicio.equals("")) {
            // Filtrar por servicio ejecutor
            filtrarList = 1;

            vecResults = querySystem.getResults();  // Un vector de vectors
            // Element 0 of the results is taken as the successful execution, and its element 1 as
            // the rows.
            vecAux = (Vector) vecResults.elementAt(0);  // Del OK
            rs = (ResultSet) vecAux.elementAt(1);   // El ResultSet

            while (rs.next()) {
              ICenManListadoAccionesResult.Accion accion = new ICenManListadoAccionesResult.Accion();
              // Each column is read twice. A SQL NULL becomes an empty string so that every Accion
              // field has text.
              if (null != rs.getString("COD_FUNCIONAL"))
                accion.setCodFuncional(rs.getString("COD_FUNCIONAL"));
              else
                accion.setCodFuncional("");
              if (null != rs.getString("DES_PRIORIDAD"))
                accion.setCriticidad(rs.getString("DES_PRIORIDAD"));
              else
                accion.setCriticidad("");
              if (null != rs.getString("DES_TRABAJO"))
                accion.setDescripcion(rs.getString("DES_TRABAJO"));
              else
                accion.setDescripcion("");
              if (null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"))
                accion.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
              else
                accion.setEmplzPadre("");
              if (null != rs.getString("DES_EQUIPO_TBJO"))
                accion.setEquipTrabajo(rs.getString("DES_EQUIPO_TBJO"));
              else
                accion.setEquipTrabajo("");
              if (null != rs.getString("COD_ACCION_MTO"))
                accion.setIdEntity(rs.getString("COD_ACCION_MTO"));
              else
                accion.setIdEntity("");
              if (null != rs.getString("DES_SERV_EJEC"))
                accion.setServEjec(rs.getString("DES_SERV_EJEC"));
              else
                accion.setServEjec("");
              if (null != rs.getString("DES_ESTADO"))
                accion.setState(rs.getString("DES_ESTADO"));
              else
                accion.setState("");
              if (null != rs.getString("DES_TIPO_ELEMENTO"))
                accion.setTipEntity(rs.getString("DES_TIPO_ELEMENTO"));
              else
                accion.setTipEntity("");
              if (null != rs.getString("TIPO"))
                accion.setTipRegistro(rs.getString("TIPO"));
              else
                accion.setTipRegistro("");
              if (null != rs.getString("DES_TIPO_TBJO"))
                accion.setTipTrabajo(rs.getString("DES_TIPO_TBJO"));
              else
                accion.setTipTrabajo("");
              if (null != rs.getString("FEC_PROXIMA_GEN"))
                accion.setFecProxgen(rs.getString("FEC_PROXIMA_GEN"));
              else
                accion.setFecProxgen("");
              if (null != rs.getString("TIPO_GENERACION"))
                accion.setTipGen(rs.getString("TIPO_GENERACION"));
              else
                accion.setTipGen("");
              if (null != rs.getString("FRECUENCIA"))
                accion.setFrecuencia(rs.getString("FRECUENCIA"));
              else
                accion.setFrecuencia("");
              if (null != rs.getString("HRS_DURACION"))
                accion.setHorasDur(rs.getString("HRS_DURACION"));
              else
                accion.setHorasDur("");
              if (null != rs.getString("CONTRATISTA"))
                accion.setContratista(rs.getString("CONTRATISTA"));
              else
                accion.setContratista("");

              // Rows are added in the order the query returns them.
              result.addAccion(accion);
            }
            obj.setBusinessObject(result);
            logger.trace("Devolvemos el listado de acciones");
          }
        } else if (isListado == _CONTADOR) {
          result = new CenManListadoAccionesResultDOMImpl();
          int cont = 0;

          vecResults = querySystem.getResults();  // Un vector de vectors
          vecAux = (Vector) vecResults.elementAt(0);  // Del OK
          rs = (ResultSet) vecAux.elementAt(1);   // El ResultSet

          // The count walks every row. For example, three rows give contadorAcc = 3.
          while (rs.next()) {
            cont++;
          }
          result.setContadorAcc(cont);
          obj.setBusinessObject(result);
          logger.trace("Devolvemos el contador de acciones");
        }
      }
      // The commit is reached on every path that does not throw, including when no user is found.
      obj.commit();
      logger.trace("Fin del servicio " + strClassName);
    } catch (InvalidRequest e) {
      String strKEY = _INVALID_XML_FORMAT;
      // A malformed request uses the InvalidXMLFormat message formatted with _INPUT, while a
      // malformed result uses the raw bundle text.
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
      // Statements are closed before the ResultSet. Close failures are only logged, so they never
      // replace an exception already thrown.
      try {
        if (querySystem != null)
          querySystem.closeStatements();
      } catch (SQLException e) {
        Log.getInstance().info("Error al cerrar Query System");
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          Log.getInstance().info("Error al cerrar ResultSet:" + e.getLocalizedMessage());
        }
      }
    }
  }

  /***
   * @see com.cydenex.ocen.domain.CenManStandardService#getResult(ExecuteObject)
   * @return Result
   * @throws com.cydenex.ocen.util.CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject obj) throws com.cydenex.ocen.util.CenBusinessRuleException {
    // Returns whatever executeBusiness stored. The cast requires it to be an
    // ICenManListadoAccionesResult.
    ICenManListadoAccionesResult resu = (ICenManListadoAccionesResult) obj.getBusinessObject();
    return resu;
  }
}
