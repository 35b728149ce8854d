/*
 * Deletes one work-order incidence, identified by id, using the optimistic-lock value sent by the
 * client. It then reads the owning work order. When the general change-log parameter equals the
 * "any change" responsible value, it inserts a state row that copies the order's current reason
 * and state and stamps the requesting user as responsible. The delete, the optional state insert
 * and the result are all built on one pooled connection with auto-commit off, and committed
 * together only at the end. readParameter looks up a single general parameter by code for that
 * decision, and main runs the service from a local XML request file.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtIncidencias;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderIncidenceDeleteRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderIncidenceDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderIncidenceDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderIncidenceDeleteResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/** Servicio que elimina una incidencia de una orden de trabajo
 */
public class CenManEmWorkOrderIncidenceDeleteService extends CenManTraceService {
    /**
     * Pool profile name, used both to take and to free the connection.
     */
    private static final String DB_PROFILE = "dbcenman";
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException,
        InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
        MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {

      Connection conn = null;
      ICenManEmWorkOrderIncidenceDeleteResult rsCenManEmWorkOrderIncidenceDelete = null;
      ICenManEmWorkOrderIncidenceDeleteRequest rqCenManEmWorkOrderIncidenceDelete = null;
      ICenManEmWorkOrderIncidenceDeleteResult.CenManEmWorkOrderIncidence rsCenManEmWorkOrderIncidence = new ICenManEmWorkOrderIncidenceDeleteResult.CenManEmWorkOrderIncidence();
      ICenManEmWorkOrderIncidenceDeleteRequest.CenManEmWorkOrderIncidence rqCenManEmWorkOrderIncidence = null;
      CenManEmWorkOrderIncidenceDeleteResultDOMImpl result = new CenManEmWorkOrderIncidenceDeleteResultDOMImpl();

      rqCenManEmWorkOrderIncidenceDelete = (ICenManEmWorkOrderIncidenceDeleteRequest) request;
      // Validation runs before a connection is taken, so bad requests never reach the pool.
      rqCenManEmWorkOrderIncidenceDelete.validateMandatoryFields();

      ResourceBundle resourceBundle = null;
      resourceBundle = java.util.ResourceBundle.getBundle(
          "com.cydenex.ocen.util.bundle.CenManResourceBundle",
          new java.util.Locale(request.getLanguage().getLanguageCode(),
                               request.getCountry().getCountryCode()));
  

      // The connection is taken outside the try, so the finally block only runs once a connection
      // exists.
      conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

      try
      {
        // With auto-commit off, the delete and the state insert are committed together, and any
        // exception before the commit leaves both undone.
        conn.setAutoCommit(false);
        rqCenManEmWorkOrderIncidence = rqCenManEmWorkOrderIncidenceDelete.getCenManEmWorkOrderIncidence();

        Long loIdIncidence = rqCenManEmWorkOrderIncidence.getIdIncidencia();
        Long loOptimistLock = rqCenManEmWorkOrderIncidence.getOptimistLock();
        
        // Concatenation with an empty string turns the user id into text, for example 17 becomes
        // "17".
        String str_codResponsable=""+request.getUser().getId();
        
        CenmanEmOtIncidencias pCenmanEmOtIncidencias=CenmanEmOtIncidencias.read(conn, loIdIncidence);
        // The lock value from the request replaces the one just read, so the delete is issued with
        // the version the client sent.
        pCenmanEmOtIncidencias.setOptimistLock(loOptimistLock);
        pCenmanEmOtIncidencias.delete(conn);
        
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        // The work order is found through the order id still held by the in-memory incidence after
        // the delete. If no order is found, no state row is written, but the delete is still
        // committed.
        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOtIncidencias.getIdOt());
        if (pCenmanEmOrdenTrabajo!=null)
        { 
          // Es necesario registrar el cambio
          String Str_parameterValue = readParameter(CenManShared.getManChangeLogInOt(), conn, resourceBundle);
          if (Str_parameterValue.equals(CenManShared.getResponsableAnyChangeValue()))
          {
            // En la ot todos los cambios con cod_Responsable
            CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
            // The new key is assigned before the other fields are filled and before the insert.
            pCenmanEmOtEstados.newId(conn);

            pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtEstados.setUpdateUser("" + request.getUser().getId());
            pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
            pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
            pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
            pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
            // The create and update dates hold only the day, while the state timestamp keeps the
            // full time of the change.
            pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
            
            pCenmanEmOtEstados.setCodResponsable(str_codResponsable);            
            pCenmanEmOtEstados.insert(conn);
          }               
        }
        // The response echoes the deleted incidence id and the lock value set from the request.
        rsCenManEmWorkOrderIncidence.setIdIncidencia(new Long(pCenmanEmOtIncidencias.getIdIncidencia()));
        rsCenManEmWorkOrderIncidence.setOptimistLock(new Long(pCenmanEmOtIncidencias.getOptimistLock()));
        
        
        
        // The commit happens before the result is handed back, so the rollback in the finally
        // block finds nothing pending on success.
        conn.commit();
        result.setCenManEmWorkOrderIncidence(rsCenManEmWorkOrderIncidence);
        return result;
      }
      catch (SQLException sqle)
      {
        Log.getInstance().error(sqle.toString());
        conn.rollback();
        throw sqle;
      }
      finally
      {
        // The rollback always runs before the connection is returned to the pool.
        conn.rollback();
        Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
      }
    }
    
    /** Recupera un parametro de la tabla CenmanParametrizacionGeneral
     *
     * @param Str_codParam
     * @param conn
     * @param resourceBundle
     * @return String
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public String readParameter(String Str_codParam, Connection conn, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException{
      // This default object stays in use when the search returns no rows, so the value check below
      // then runs against it.
      CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
      Vector vec_parametros = new Vector();
      String str_resultado = "";
      // Se duplican las comillas simples para que el valor no rompa el literal SQL
      String Str_condicion = " COD_PARAMETRO='" + String.valueOf(Str_codParam).replace("'", "''") + "'";
      vec_parametros = CenmanParametrizacionGeneral.search(conn, Str_condicion, "");

      // Only the first matching row is used when several rows share the code.
      if ( (vec_parametros != null) && (vec_parametros.size() > 0)) {
        pCenmanParametrizacionGeneral = (
            CenmanParametrizacionGeneral) vec_parametros.elementAt(0);
      }
      // A null value raises a BusinessRuleException with code -100 and the message found under the
      // ErrorParametroNoEsta bundle key.
      if (!pCenmanParametrizacionGeneral.isNullValor()){
        str_resultado = pCenmanParametrizacionGeneral.getValor();
      }
      else{
        throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100L);
      }
      return str_resultado;
    }
    
    /**
     * Reads a delete-request XML file, prints it, runs it through execute and prints the result.
     */
    public static void main(String[] args) throws Exception
    {
      String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_CENMAN_EM_WORK_ORDER_INCIDENCE_DELETE_REQUEST.xml";
      StringBuffer SB_fichero = new StringBuffer();
      String linea = "";
      
      try
      {
        FileInputStream fichero = new FileInputStream(Str_ficheroIN);
        BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
        
        // Line terminators are dropped while reading, so the XML is parsed as one joined line.
        while (linea != null)
        {
          linea = in.readLine();
          // Esto es debido a que el último readLine sería null
          if (linea != null)
            SB_fichero.append(linea);
        }          
        String Str_xml = SB_fichero.toString();
        System.out.println(Str_xml);
    
        org.w3c.dom.Document document = DOMHelper.stringToDOM(Str_xml);
        CenManEmWorkOrderIncidenceDeleteRequestDOMImpl request_=  new CenManEmWorkOrderIncidenceDeleteRequestDOMImpl(document);
        CenManEmWorkOrderIncidenceDeleteService dominio_ = new CenManEmWorkOrderIncidenceDeleteService();
        Result result_ = null;
        
        result_ = dominio_.execute(request_);
        
        System.out.println(""+result_);
      }
      catch (FileNotFoundException e) { System.out.println("El fichero especificado no existe"); }
      catch(IOException e){ System.out.println("Error leyendo el fichero"); }
    }
    
}
