package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCondition;
import com.cydenex.ocen.bdi.persistence.CenbdtWfConditionEntityTab;
import com.cydenex.ocen.bdi.persistence.CenbdtWfConditionField;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.servlets.CenManValidCondicionesResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManValidCondicionesRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManValidCondicionesResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

/**
 * Valida si, para un estado determinada (step model) se cumplen o no las condiciones que definen los estados parciales.
 * En caso de que se satisfagan, se permiter pasar a un estado superior.<br><br>
 *
 * <b>RQ:</b> <br>
 * <ul>
 * <li>idStepModel:Estado (id_step_model) a validar.</li>
 *
 * <li>idOt:Identificador de la OT.</li>
 *
 * <li>idJefeTrabajoOt:Identificador del l jefe de trabajo de la OT.</li>
 *
 * </ul>
 *
 *
 * <b>RS:</b> <br>
 * <ul>
 * <li>Para cada OT, indicador de si se cumplen las condiciones de validación (1) o no (0).</li>
 *
 * </ul>
 */

public class CenManValidCondicWfService extends CenManStandardService {
    
    /**
     * Constructor por defecto.
     */
    public CenManValidCondicWfService(){}

    /**
     * Mensaje de error de parseo del request XML.
     */
    private static final String _ERROR_XML            = "InvalidRequestXMLFormat";
    private static final String _IDTAB                = "I16";
    private static final String _TABLA_OTS            = "CENMAN_EM_ORDEN_TRABAJO";
    private static final String _TABLA_PTS            = "CENMAN_EM_OT_PERM_TRAB_DATA";
    private static final String _COND_VACIO           = "Vacio";
    private static final String _COND_NOVACIO         = "No vacio";
    private static final String _COND_REV_OT_DESCARGO = "Revisará que estén todas las Ots del descargo en los estados/motivos";
    private static final String _ISNULL               = " IS NULL";
    private static final String _NOTISNULL            = " IS NOT NULL";
    private static final String _AND                  = " AND ";
    private static final String _AND_ID_OT_EQ         = " AND ID_OT = ";
    private static final String _AND_ID_JEFE_TRAB_EQ  = " AND ID_JEFE_TRABAJO_OT = ";
    private static final String _TABLET               = "Tablet";
    
    /** Tabla hash auxiliar para almacenar los nombres de campo asociados a cada ID */
    private static Hashtable<String, String> htCampos = new Hashtable<String, String>();
    /** Tabla hash auxiliar para almacenar los nombres de tabla asociados a cada ID */
    private static Hashtable<Long, String> htTablas  = new Hashtable<Long, String>();
    /** Tabla hash auxiliar para almacenar las operaciones asociadas a cada ID */
    private static Hashtable<String, String> htOperaciones = new Hashtable<String, String>();
    
    /**
     * Devuelve el resultado bien de manera satisfactoria
     * 
     * @param object objeto con informacion relativa al servicio.
     * @return resultado del servicio.
     * @throws CenBusinessRuleException Se ha producido una excepcion en el servicio.
     */
    protected Result getResult (ExecuteObject object) throws CenBusinessRuleException {
        return (ICenManValidCondicionesResult)object.getBusinessObject ();
    }
    
    /**
     * Devuelve la representacion en cadena de este objeto.
     * 
     * @see java.lang.Object#toString().
     * 
     * @return representacion en cadena del objeto.
     */
    public String toString () {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Procesado específico de la regla de negocio correspondiente al servicio.<br>
     * 
     * Valida si se cumplen o no las condiciones de validación de un estado determinado.<br>
     * 
     * @param object objeto con información relativa al servicio que se va a procesar.
     * @throws CenBusinessRuleException Se ha producido una excepción en la validación.
     */
    protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
        try
        {
        	// Abre una transacción
            object.getConnection().setAutoCommit(false);
       	    executeBusinessImpl (object);
       	    // confirma la transacción
            object.getConnection().commit();
        } catch (InvalidResult e){
            throw Exception_helper.convertToCenBusinessRuleException (e, -100, _ERROR_XML, _ERROR_XML);
        } catch (SQLException e){
            throw Exception_helper.convertToCenBusinessRuleException (e, -100, String.valueOf(e.getErrorCode()), e.getMessage());
        } catch (InvalidRequest e){
            throw Exception_helper.convertToCenBusinessRuleException (e, -100, _ERROR_XML, _ERROR_XML);
        } catch (BusinessRuleException e){
            throw Exception_helper.convertToCenBusinessRuleException (e, -100, String.valueOf(e.getErrorCode()), e.getErrorDescription());
        } finally{
            try
            {
            	// realiza el rollback si se llega hasta aquí por una excepción no controlada
                object.getConnection().rollback();
            }
            catch (SQLException ex)
            {
                Log.getInstance().info("Error rollback:" + ex.getMessage());
            }
        }
    }
    
    /**
     * Implementación de la validación de condiciones con excepciones ya filtradas.
     * 
     * @param object objeto con información relativa al servicio.
     * @throws InvalidResult. Excepción de tipo XML incorrecta.
     * @throws SQLException. Excepción por error en los datos de SQL.
     * @throws CenBusinessRuleException. Error en la validación de las condiciones.
     * @throws InvalidRequest. Formato XML incorrecto.
     */
    private void executeBusinessImpl (ExecuteObject object) throws InvalidResult, SQLException, CenBusinessRuleException, InvalidRequest {
        ICenManValidCondicionesRequest rq = (ICenManValidCondicionesRequest)(ICenManValidCondicionesRequest)object.getRequest ();
        ICenManValidCondicionesResult result = new CenManValidCondicionesResultDOMImpl ();
        //Validar todas las condiciones necesarias para pasar a un estado superior.
        validarCondiciones(rq, result, object);
        object.setBusinessObject(result);
    }
    
    /**
     * Valida si se pueden pasar a estado superior todos los pts´s y ots's seleccionados.
     * 
     * @param request Parámetro de entrada del servicio.
     * @param result Objeto de salida del servicio.
     * @param object Objeto con informacion relativa al servicio que se va a procesar.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws InvalidResult
     */
    private static void validarCondiciones(ICenManValidCondicionesRequest request, ICenManValidCondicionesResult result,
                                           ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, InvalidResult
    {
        int iNumOts = request.getGlobal().getOtCount();
        ICenManValidCondicionesRequest.Global.Ot rqNodeOt=null;

        // Objetos que contendrán el resultado a ser devuelto
        ICenManValidCondicionesResult.Global        res     = null;
        ICenManValidCondicionesResult.Global.Ot     resOt   = null;
        
        // Nodo global del resultado
        res = new ICenManValidCondicionesResult.Global();
        Log.getInstance().info("Número de ots a procesar:" + iNumOts);

    	for (int i=0; i<iNumOts; i++) {
    		rqNodeOt = request.getGlobal().getOt(i);
    	    resOt = new ICenManValidCondicionesResult.Global.Ot();

    	    Log.getInstance().info("Procesando ot:" + rqNodeOt.getIdOt());

    	    // Insertar OT
    	    resOt.setIdOt        (rqNodeOt.getIdOt());
    	    resOt.setResultado   (validarCondicion(rqNodeOt, object));
    	    
    	    res.addOt(resOt);
    	}
    	result.setGlobal(res);
    }
    
    /**
     * Valida si se pueden pasar a estado superior todos las ots's seleccionadas.
     * 
     * @param rqNodeOt Entidad CENMAN_EM_ORDEN_TRABAJO que está contenida en el Request.
     * @param object Objeto con informacion relativa al servicio que se va a procesar.
     * @return 1 si se cumplen las condiciones de validación, 0 en caso contrario.
     * @throws InvalidRequest
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static long validarCondicion(ICenManValidCondicionesRequest.Global.Ot rqNodeOt, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException {
        long lRetorno            = 0;
        CenbdtWfCondition  pWfCondic    = null;
        boolean       booContinuar   = true;
        List   lstCondiciones   = null;
        String   strCampo        = null;
        String   strTabla        = null;
        String   strOperacion    = null;
        String   strTablaAnt     = "";
        StringBuffer   strBufWhere          = new StringBuffer(200);
        StringBuffer   strBufWhereAnt       = new StringBuffer(200);
        
        lstCondiciones = CenbdtWfCondition.search (object.getConnection (), "ID_STEP_MODEL = " + rqNodeOt.getIdStepModel() , "ID_ENTITY_TABLE");
        int iNumCondic = lstCondiciones.size();
        
    	// Recorrer todas las condiciones que se definen para un step model determinado.
        for (int j=0; j<iNumCondic; ++j) {
            pWfCondic = (CenbdtWfCondition)lstCondiciones.get(j);
            strCampo = obtenerCampo(pWfCondic.getIdField(), pWfCondic.getIdEntityTable(), object);
            strTabla = obtenerTabla(pWfCondic.getIdEntityTable(), object);
            strOperacion = obtenerOperacion(pWfCondic.getIdOperation(), object);
            Log.getInstance().info("Tabla:" + strTabla + " Campo:" + strCampo + " Operación:" + strOperacion);
        	// si es una ot Tablet no hace nada--> obtenerTabla se configura como tablet
            if (_TABLET.equals(strTabla)) {
            	continue;
            }
            // si es la primera condición procesada asignamos el nombre de la tabla a la que se aplica la condición
            if (strTablaAnt.length() == 0) {
            	strTablaAnt = strTabla;
            }
        	// si hemos cambiado de tabla ejecutamos el filtro
            if (!strTabla.equals(strTablaAnt)) {
                booContinuar = booContinuar && ejecutarConsulta(strTablaAnt, rqNodeOt.getIdOt(), rqNodeOt.getIdJefeTrabajo(), strBufWhereAnt, object) > 0;
                strBufWhere.delete(0, strBufWhere.length());
            }
            // Monta la condicion 'AND'
            if (strBufWhere.length() > 0 && strTabla.equals(strTablaAnt)) {
                strBufWhere.append(_AND);
            }
            
            if (strOperacion.equals(_COND_VACIO)) {
                strBufWhere.append(strCampo).append(_ISNULL);
            } else if (strOperacion.equals(_COND_NOVACIO)) {
                strBufWhere.append(strCampo).append(_NOTISNULL);
            } else if (strOperacion.equals(_COND_REV_OT_DESCARGO)) {
                String[] strListaValores = pWfCondic.getValue().split(";");
                int iNumVal = strListaValores.length;
                for (int k=0; k<iNumVal; ++k) {
                	String[] strListaEstMot = strListaValores[k].split("/");
                	if (k>0) {
                		strBufWhere.append(_AND);
                	}
                	strBufWhere.append("(COD_ESTADO = '").append(strListaEstMot[0]);
                	strBufWhere.append("' AND COD_MOTIVO = '").append(strListaEstMot[1]).append("') ");
                }
            } else {
                strBufWhere.append(strCampo).append(strOperacion).append(" '").append(pWfCondic.getValue()).append("' ");
            }
            strTablaAnt = strTabla;
            strBufWhereAnt = strBufWhere;
        }
        // al terminar se ejecuta el filtro de las condiciones acumuladas para la última tabla
        if (strBufWhere.length() > 0) {
            booContinuar = booContinuar && ejecutarConsulta(strTablaAnt, rqNodeOt.getIdOt(), rqNodeOt.getIdJefeTrabajo(), strBufWhere, object) > 0;
            Log.getInstance().info("Resultado total: " + booContinuar);
        }
        
        if (booContinuar) {
            lRetorno = 1;
        } else {
            lRetorno = 0;
        }
        return lRetorno;
    }
    
    /**
     * Obtiene el nombre del campo a partir del id
     * 
     * @param lIdField Número identificador del campo (pertenece al campo condicionante del filtro).
     * @param lIdTable Número identificador de la tabla (se utiliza para que el id de campo no entre en conflicto con el de otra tabla
     * @param object Objeto con informacion relativa al servicio que se va a procesar.
     * @return Nombre del campo asociado al id.
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static synchronized String obtenerCampo(long lIdField, long lIdTable, ExecuteObject object) throws CenBusinessRuleException, SQLException {
        String strRetorno = "";
        CenbdtWfConditionField pCondField = null;
        // si la tabla hash está vacía obtenemos los registros
        if (htCampos.isEmpty()) {
        	htCampos = new Hashtable<String, String>();
        	List lstCampos = CenbdtWfConditionField.search(object.getConnection(), "", null);
        	int iNumRegs = lstCampos.size();
        	for (int i=0; i<iNumRegs; i++) {
        		pCondField = (CenbdtWfConditionField)lstCampos.get(i); 
        		// la clave es una concatenación de id_entity_table + id_field
        		htCampos.put(pCondField.getIdEntityTable()+"_"+pCondField.getIdField(), pCondField.getColumnName());
        	}
        	strRetorno = (String)htCampos.get(lIdTable+"_"+lIdField);
        } else { // sino buscamos el registro correspondiente a lIdField
        	strRetorno = (String)htCampos.get(lIdTable+"_"+lIdField);
        }
        return strRetorno;
    }
    
    /**
     * Obtiene el nombre de la tabla correspondiente a un id_entity_table.
     * 
     * @return Nombre de la tabla.
     * @param lIdTable Número identificador de la tabla.
     * @param object Objeto con informacion relativa al servicio que se va a procesar.
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static synchronized String obtenerTabla(long lIdTable, ExecuteObject object) throws CenBusinessRuleException, SQLException {
        String strRetorno = "";
        CenbdtWfConditionEntityTab pCondEntTab = null;
        // si la tabla hash está vacía obtenemos los registros
        if (htTablas.isEmpty()) {
        	htTablas = new Hashtable<Long, String>();
        	List lstCampos = CenbdtWfConditionEntityTab.search(object.getConnection(), "", null);
        	int iNumRegs = lstCampos.size();
        	for (int i=0; i<iNumRegs; i++) {
        		pCondEntTab = (CenbdtWfConditionEntityTab)lstCampos.get(i); 
        		htTablas.put(pCondEntTab.getIdEntityTable(), pCondEntTab.getTableName());
        	}
        	strRetorno = (String)htTablas.get(lIdTable);
        } else { // sino buscamos el registro correspondiente a lIdTable
        	strRetorno = (String)htTablas.get(lIdTable);
        }
        return strRetorno;
    }
    
    /**
     * Obtiene la descripsión de una operación con un id determinado.
     * 
     * @return Descripción de la operación.
     * @param strOperation Valor identificador de la operación.
     * @param object Objeto con informacion relativa al servicio que se va a procesar.
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static synchronized String obtenerOperacion(String strOperation, ExecuteObject object) throws CenBusinessRuleException, SQLException {
        String strRetorno = "";
        CenbdtTabla pTabla = null;
        // si la tabla hash está vacía obtenemos los registros
        if (htOperaciones.isEmpty()) {
        	htOperaciones = new Hashtable<String, String>();
        	List lstOperaciones = CenbdtTabla.search(object.getConnection(), "IDTAB = '"+_IDTAB+"'", null);
        	int iNumRegs = lstOperaciones.size();
        	for (int i=0; i<iNumRegs; i++) {
        		pTabla = (CenbdtTabla)lstOperaciones.get(i); 
        		htOperaciones.put(pTabla.getCod(), pTabla.getDes());
        	}
        	strRetorno = (String)htOperaciones.get(strOperation);
        } else { // sino buscamos el registro correspondiente a strOperation
        	strRetorno = (String)htOperaciones.get(strOperation);
        }
        return strRetorno;
    }
    
    /**
     * Ejecuta un filtro determinado especificando el nombre de la tabla y el stringbuffer con los filtros.
     * 
     * @param strTabla Nombre de la tabla donde se ejecuta la consulta
     * @param lIdOt Número identificador de la ot que se va a dar de alta o modificar
     * @param lIdJefeTrab Identificador del jefe de trabajo de la ot
     * @param strBufWhere Filtro para la ejecución de la sentencia where
     * @param object Objeto con informacion relativa al servicio que se va a procesar.
     * @return Número de registros que cumplen el filtro (0 si la tabla no es de OTs ni de PTs)
     * @throws SQLException Error en la sentencia SQL
     * @throws CenBusinessRuleException Excepción de negocio
     */
    private static long ejecutarConsulta(String strTabla, long lIdOt, long lIdJefeTrab, StringBuffer strBufWhere, ExecuteObject object) 
                          throws SQLException, CenBusinessRuleException {
    	long lRes = 0;
        // comprobamos si hay que añadir la restricción a la OT o a la PT
        if (strTabla.equals(_TABLA_OTS)) {
            strBufWhere.append(_AND_ID_OT_EQ).append(lIdOt);
        	Log.getInstance().info("Consulta a ejecutar:" + strBufWhere.toString());
        	List lstResultado = CenmanEmOrdenTrabajo.search(object.getConnection(), strBufWhere.toString(), null);
        	lRes = lstResultado.size();
        	Log.getInstance().info("Resultado ejecución :" + !lstResultado.isEmpty());
        } else if (strTabla.equals(_TABLA_PTS)) {
            strBufWhere.append(_AND_ID_OT_EQ).append(lIdOt);
            strBufWhere.append(_AND_ID_JEFE_TRAB_EQ).append(lIdJefeTrab);
        	Log.getInstance().info("Consulta a ejecutar:" + strBufWhere.toString());
        	List lstResultado = CenmanEmOtPermTrabData.search(object.getConnection(), strBufWhere.toString(), null);
        	lRes = lstResultado.size();
        	Log.getInstance().info("Resultado ejecución :" + !lstResultado.isEmpty());
        }
        return lRes;
    }
}
