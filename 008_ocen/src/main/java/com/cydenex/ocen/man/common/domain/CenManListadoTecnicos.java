/*
 * Serves the list of technicians for the connected user. It finds the user in CENMAN_PERSONAL,
 * runs the named query CENMAN_MET_LISTADO_TECNICOS with that person's code and the request
 * language, and turns each returned row into a Tecnico added to a DOM result. executeBusiness
 * stores that result on the ExecuteObject and getResult later reads it back from there, so the
 * framework must call them in that order. Request, result and database errors are rethrown as
 * CenBusinessRuleException with code -100 and a bundle message key.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoTecnicosResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoTecnicosRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoTecnicosResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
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
import java.util.Vector;

/**
 * <p>Clase que muestra el listado de cargas de cada técnico</p>
 **/

public class CenManListadoTecnicos extends CenManStandardService {

    /**
     * Argument formatted into the InvalidXMLFormat bundle message when the request cannot be read.
     */
    private static final int _INPUT                 = 0;
    /**
     * Error code carried by every CenBusinessRuleException this service throws.
     */
    private static final int _ERROR_BUSSINES_CODE   = -100;
    /**
     * Bundle key shared by the request and result format errors.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * @return String representation
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     *  {@see com.cydenex.ocen.domain.CenManStandardService#executeBusiness}.
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException {

        executeBusinessImpl(object);
    }

    /**
     * Lookup, query and row mapping run inside one try, so the finally block closes the query
     * statements and the result set on every path, including a thrown exception.
     */
    private void executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException {

        ICenManListadoTecnicosRequest request  = 
          (ICenManListadoTecnicosRequest) object.getRequest();

        ICenManListadoTecnicosResult result = null;
        String strClassName = getClass().getName();
        Log logger = null;
        // getInstance is the static method also called as Log.getInstance() below, so calling it
        // through the null local still returns the logger.
        logger = logger.getInstance();  
        logger.trace("Inicio del servicio " + strClassName);
        GcqsQuerySystem querySystem = null; 
        ResultSet rs = null;

        try { 
           String stQuery =
                    "CENMAN_MET_LISTADO_TECNICOS";
            Vector vecResults = null;
            Vector vecArgumentsValues = null;
            Vector vecArgumentsForQuery = null;
            Vector vecAux = new Vector();
            Vector listPers = null;
            CenmanPersonal pers = null;
            String codPersonal = null;

            //Obtener el codPersonal de la tabla CENMAN_PERSONAL correspondiente al COD_PERSONAL pasado como parametro de entrada
            listPers = CenmanPersonal.search(object.getConnection(),"COD_PERSONAL = '"+String.valueOf(request.getUsuario()).replace("'", "''")+"'",null);
            // When no person matches, nothing is queried and no business object is stored. The
            // else branch only logs an error, and the commit below still runs.
            if ( !(listPers.isEmpty()) ){
              // If several rows share the code, only the first one is used.
              pers = (CenmanPersonal)listPers.get(0);
              codPersonal = pers.getCodPersonal();

              // Positional query arguments, in this order: person code first, then language.
              vecArgumentsForQuery = new Vector(2);
              vecArgumentsForQuery.add(codPersonal);
              vecArgumentsForQuery.add(request.getLang());

              // There is only one argument set, so the query runs once and its output is read at
              // index 0 below.
              vecArgumentsValues = new Vector(1);
              vecArgumentsValues.add(vecArgumentsForQuery);
              querySystem = new GcqsQuerySystem(stQuery, 
                                                  vecArgumentsValues,
                                                  request.getUser().getId(),
                                                  request.getUser().getName(),
                                                  request.getProfile().getId(),
                                                  request.getLanguage().toString(),
                                                  request.getCountry().toString());
              // The query uses the service's own connection, so it belongs to the same work that
              // object.commit() ends.
              querySystem.setConnection(object.getConnection());
              querySystem.execute();
              result = new CenManListadoTecnicosResultDOMImpl();
                                                      
              // A matched person whose code is null or empty gives no rows and no stored business
              // object, although the query has already run.
              if (null != codPersonal && !codPersonal.equals("")){
                                                    
                  vecResults = querySystem.getResults();
                  // The first entry holds the output of the single argument set. Element 1 of that
                  // entry is the ResultSet read below.
                  vecAux = (Vector)vecResults.elementAt(0);
                  rs = (ResultSet)vecAux.elementAt(1);
                                                                       
                  while (rs.next()) {                                   
                      ICenManListadoTecnicosResult.Tecnico tecnico = new ICenManListadoTecnicosResult.Tecnico();
                   
                      // Each column that reads as null is stored as an empty string, so no Tecnico
                      // field is ever null. For example, a technician with no team gets codEquipo
                      // "".
                      if(null != rs.getString("COD_EQUIP_TBJO"))
                        tecnico.setCodEquipo(rs.getString("COD_EQUIP_TBJO"));
                      else
                        tecnico.setCodEquipo("");
        
                      if(null != rs.getString("DES_EQUIPO"))
                        tecnico.setDescEquipo(rs.getString("DES_EQUIPO"));
                      else
                        tecnico.setDescEquipo("");
        
                      if(null != rs.getString("COD_CATEGORIA"))
                        tecnico.setCategoria(rs.getString("COD_CATEGORIA"));
                      else
                        tecnico.setCategoria("");
              
                      if(null != rs.getString("COD_PERSONAL"))
                        tecnico.setCodPersonal(rs.getString("COD_PERSONAL"));
                      else
                        tecnico.setCodPersonal("");
              
                      if(null != rs.getString("NOMBRE"))
                        tecnico.setNombreTec(rs.getString("NOMBRE"));
                      else
                        tecnico.setNombreTec("");
				
                      result.addTecnico(tecnico);
                }
                          
                // The set is closed here and again in finally. Under JDBC, closing a ResultSet
                // that is already closed has no effect.
                rs.close();
                object.setBusinessObject(result);
                logger.trace("Devolvemos el listado de cargas");
              }
            } else {
                        //Trazar no existe usuario en la tabla CENMAN_PERSONAL con COD_PERSONAL=(codigo del usuario conectado)
                        logger.error("No existe usuario en la tabla CENMAN_PERSONAL con COD_PERSONAL = "+request.getUsuario());
            }

            object.commit();
            logger.trace("Fin del servicio " + strClassName);      

        } catch (InvalidRequest ex) {
            String key =  _INVALID_XML_FORMAT;
            // The InvalidXMLFormat bundle text is formatted with _INPUT, which is 0.
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    ex, _ERROR_BUSSINES_CODE, key, message);
        } catch ( InvalidResult ex ) {
            String key =  _INVALID_XML_FORMAT;
            // Unlike the request case, the bundle text for a result error is used without
            // formatting.
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(
                ex, _ERROR_BUSSINES_CODE, key, message);
        } catch( GcqsQuerySystemException ex ) {
            String key =  "ErrorWhileOperatingDatabase";
            // Errors from the query layer and from JDBC share the same bundle key and message,
            // formatted with this class name.
            String message = String_helper.format(object.getBundleValue(key),
                         getClass().getName());
            throw Exception_helper.convertToCenBusinessRuleException(
                                ex, _ERROR_BUSSINES_CODE, key, message);   
        } catch (SQLException se) {
            String key =  "ErrorWhileOperatingDatabase";
            String message = String_helper.format(object.getBundleValue(key),
                                  getClass().getName());
            throw Exception_helper.convertToCenBusinessRuleException(
                                 se, _ERROR_BUSSINES_CODE, key, message); 

        } finally {
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
              // A failure while closing is only logged at info level, so it does not replace the
              // exception or outcome of the try block.
              Log.getInstance().info("Error:" + ex.getMessage());
            }
        }					
    }

    /**
     *  {@see com.cydenex.ocen.domain.CenManStandardService#getResult}.
     */
    protected Result getResult(ExecuteObject object)
            throws CenBusinessRuleException {

        // Returns whatever executeBusiness stored. If nothing was stored, casting null gives null.
        return  (ICenManListadoTecnicosResult) object.getBusinessObject();
    }
}
