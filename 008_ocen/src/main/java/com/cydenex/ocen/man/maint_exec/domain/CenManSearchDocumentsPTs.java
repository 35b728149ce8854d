/*
 * Marks work-permit records with a given permit code as having passed an action by setting one or
 * two flag columns to "1". It then runs the workflow actions configured for that action and the
 * work order's plant, and collects the in-effect versions of duplicated documents linked to those
 * permits. A batch session object carries the single connection shared by every search, read,
 * update and action call, and the method closes it at the end. Data-layer and workflow errors are
 * rethrown as CenBusinessRuleException with code -100 and a message taken from the session's
 * resource bundle. A second method starts preparing the entity type and parameters for an Excel
 * report of one work order and permit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Method;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Has only static members and holds no state between calls.
 */
public class CenManSearchDocumentsPTs {

    /**
     * The property node and key that name the database profile used to open the connection in
     * searchDocuments.
     */
    private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";

    private static final String DBPROFILENAME_NODE =
        "dbProfileName";

    /**
     * Each error key below is used both as the error code and as the key for its localized message
     * in the session resource bundle.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    private static final String _DATABASE_ERROR =
        "ErrorWhileOperatingDatabase";

    private static final String _CORRUPTED_REGISTER_ERROR =
        "CorruptedRegister";

    //**** Códigos de las acciones que se encuentran en la DDBB
    private static final String _REGLAS_ORO = "REGLAS-ORO";
    /**
     * ACEPT_ENT sets FLG_ENTREGA, while ACEPT_ENT_MOV sets FLG_ACEPTACION, as mapped in
     * searchDocuments.
     */
    private static final String _ACEPT_ENT = "ACEPT_ENT";
    private static final String _ACEPT_ENT_MOV = "ACEPT_ENT_MOV";
    private static final String _DEVOL_COPIA = "DEVOL_COPIA";
    private static final String _ACEPT_DEV = "ACEPT_DEV";

    //**** Nombres de campo del descargo que se actualizan
    private static final String _ACC_REGLAS_ORO = "FLG_REGLAS_ORO";
    private static final String _ACC_ACEPTACION = "FLG_ACEPTACION";
    private static final String _ACC_ENTREGA = "FLG_ENTREGA";
    private static final String _ACC_DEVOLUCION = "FLG_DEVOLUCION";
    private static final String _ACC_ACEP_DEVOL = "FLG_ACEPTACION_DEVOL";

    /**
     * Set as the method name on the Method object built in generarInformeExcel.
     */
    private static final String _METHOD_NAME = "generarInformeExcel";

    /**
     * The caller appends the entity code wrapped in single quotes after this prefix.
     */
    private static final String _COD_TIPO_ENTIDAD_EQ =
        "COD_TIPO_ENTIDAD = ";
    /**
     * COD_ACCION is compared without quotes, as a number. Entity code OPE is compared as a quoted
     * text value.
     */
    private static final String _ACCION_ALTA = "1";
    private static final String _COD_ENTIDAD_OPE = "OPE";

    private static final String _BUSINESS_ERROR =
        "ErrorCallingV10";
        
    /**
     * The only action code that updates two flags: FLG_REGLAS_ORO and then FLG_ACEPTACION.
     */
    private static final String _REG_ORO_ACEPT_ENT =
        "REG_ORO-ACEPT_ENT";

    /**
     * Escapa las comillas simples de un literal que se concatena en SQL.
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays a single SQL text literal. For example,
        // O'Neil becomes O''Neil. A null stays null, and string concatenation then writes it as
        // the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Convierte un identificador numérico en su literal SQL.
     */
    private static String toIdLiteral(Object value) {
        // Round-trips the value through Long so only a plain integer reaches the SQL text. For
        // example, " 12" becomes "12", while "12a" or null throws NumberFormatException, which
        // searchDocuments maps to InvalidXMLFormat.
        return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
    }

    /**
     * Actualiza los campos de los descargos según la acción, ejecuta las
     * acciones asociadas y devuelve las versiones de los documentos
     * duplicados en vigor.
     */
    public static ArrayList searchDocuments(String codDescargo,
                                                     Long aceptFlagNt,
                                                     ArrayList listJt,
                                                     String strAccion) throws CenBusinessRuleException {
        // aceptFlagNt and strAccion must be non-null, because longValue() and equals() are called
        // on them for every permit found.
        String sDB = null;
        CenManBatchSessionObject object = null;
        Map listDocVersion = new HashMap();
        ArrayList resultado = new ArrayList();
        Hashtable htDocumentos = new Hashtable();
        boolean booRecalcInforme = false;
        StringBuffer strBuffJt = new StringBuffer(20);
        CenmanAccionesEntidad pActionEnt = null;
        CenbdtWfAction pAction = null;
        int iNumCampos = 0;
        String[] strCampo = null;
        List lstAcciones = null;
        int iNumAcciones = 0;
        List lstActions = null;
        

        try {


            // The session object starts without a connection. One is taken from the pool under the
            // configured profile name, and every later call reads it back through
            // object.getConnection().
            object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
            sDB =
                    Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
            object.setConnection(Pool.getInstance().getConnection(sDB,
                                                                  (new CenManOpSolicitudesService()).getClass().getName()));
            Vector listDescargos;

            // A non-empty listJt narrows the search to those work leaders. For example, [7, " 12"]
            // with code X gives COD_PERM_TRABAJO = 'X' AND ID_JEFE_TRABAJO_OT IN (7,12). A null or
            // empty list selects every permit with that code.
            if (listJt != null && ! listJt.isEmpty()) {
                int iTamJt = listJt.size();
                for (int i = 0; i < iTamJt; i++) {
                    if (i == 0) {
                        strBuffJt.append(toIdLiteral(listJt.get(i)));
                    } else {
                        strBuffJt.append(',').append(toIdLiteral(listJt.get(i)));
                    }
                }
                Log.getInstance().info("In JT:" + strBuffJt.toString()); 
                listDescargos =
                        CenmanEmOtPermTrabData.search(object.getConnection(), "COD_PERM_TRABAJO = '" +
                                                                                                    escapeSql(codDescargo) +
                                                                                                    "' AND " +
                                                                                                    "ID_JEFE_TRABAJO_OT IN (" +
                                                                                                    strBuffJt.toString() +
                                                                                                    ")",
                                                      null);
            } else {
                listDescargos =
                        CenmanEmOtPermTrabData.search(object.getConnection(), "COD_PERM_TRABAJO = '" +
                                                                                                    escapeSql(codDescargo) +
                                                                                                    "'",
                                                      null);
            }

            // Each permit is handled on its own: flags are updated and actions run once per
            // permit. booRecalcInforme is reset here and is only logged.
            for (int i = 0; i < listDescargos.size(); i++) {
                booRecalcInforme = false;
                
                CenmanEmOtPermTrabData descargo =
                    (CenmanEmOtPermTrabData)listDescargos.get(i);
                if (!descargo.isNullIdJefeTrabajoOt()) {
                    Log.getInstance().info("Descargo, id_jefe_trabajo = " +
                                           descargo.getIdJefeTrabajoOt());
                } else {
                    Log.getInstance().info("Descargo, id_jefe_trabajo = null");
                }
                Log.getInstance().info("Recálculo del informe: " +
                                       booRecalcInforme);

                // The permit's work order supplies the plant id for the action filter and is
                // passed to both the flag update and the action execution.
                CenmanEmOrdenTrabajo pOt =
                    CenmanEmOrdenTrabajo.read(object.getConnection(),
                                              descargo.getIdOt());
                // Se aplican los documentos duplicados de los descargos.
                // La nota técnica tiene un flag para indicarlo

                if (!descargo.isNullIdDocumDuplicado() &&
                    (aceptFlagNt.longValue() == 1 && descargo.getFlgSolRt() ||
                     aceptFlagNt.longValue() == 0) &&
                    (!htDocumentos.containsKey(descargo.getIdDocumDuplicado()))) {
                    // Reached only when the permit has a duplicated document and either
                    // aceptFlagNt is 0, or aceptFlagNt is 1 and the permit's FlgSolRt is true. Any
                    // other flag value skips every document. Recording the id here means a
                    // document shared by several permits is read and checked only once.
                    htDocumentos.put(descargo.getIdDocumDuplicado(), "1");
                    // Only documents whose state equals the in-effect state code are added, keyed
                    // by document id with their version as the value.
                    CenbdtDocumentos documento =
                        CenbdtDocumentos.read(object.getConnection(),
                                              descargo.getIdDocumDuplicado());
                    // Si el documento está en vigor, se considera que hay pendiente del ese documento en versión vigente
                    if (documento.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())) {
                        //get version for each id document
                        listDocVersion.put(documento.getIdDocum(),
                                                      documento.getVersionDocum());
                    }
                }
                // The field list depends only on strAccion, so every permit gets the same flags.
                // For example, REG_ORO-ACEPT_ENT yields two updates, and an unknown code yields
                // one update with an empty field name.
                if (strAccion.equals(_REGLAS_ORO)){
                    strCampo = new String[1];
                    strCampo[0] = _ACC_REGLAS_ORO;  
                } else if (strAccion.equals(_ACEPT_ENT))  {
                    strCampo = new String[1];
                    strCampo[0] = _ACC_ENTREGA;  
                } else if (strAccion.equals(_ACEPT_ENT_MOV))  {
                    strCampo = new String[1];
                    strCampo[0] = _ACC_ACEPTACION; 
                } else if (strAccion.equals(_DEVOL_COPIA))  {
                    strCampo = new String[1];
                    strCampo[0] = _ACC_DEVOLUCION; 
                } else if (strAccion.equals(_ACEPT_DEV))  {
                    strCampo = new String[1];
                    strCampo[0] = _ACC_ACEP_DEVOL;
                } else if (strAccion.equals(_REG_ORO_ACEPT_ENT))  {
                    strCampo = new String[2];
                    strCampo[0] = _ACC_REGLAS_ORO;
                    strCampo[1] = _ACC_ACEPTACION;
                } else {
                    strCampo = new String[1];
                    strCampo[0] = "";
                }
                iNumCampos = strCampo.length;
                
                
                // Each selected flag column on this permit is set to "1", one call per field, in
                // array order.
                for (int j = 0; j < iNumCampos; j++) { 
                    
                    
                    Log.getInstance().info("Antes de actualizar campos");
                    // 1.-Campo para el descargo
                    CenManAccionesWfHelper2.actualizarCampoPermTrab("",
                                                                   strCampo[j],
                                                                   "1", pOt,
                                                                   descargo.getIdPermTrabajo(),
                                                                   object,
                                                                   false);
                    Log.getInstance().info("Despues de actualizar campos");
                }
                // 2.- Debo ejecutar acciones si las tuviera.
                lstAcciones =
                        CenmanAccionesEntidad.search(object.getConnection(), "COD_ENTIDAD = '" +
                                                                                                  _COD_ENTIDAD_OPE +
                                                                                                  "' AND COD_ACCION = " +
                                                                                                  _ACCION_ALTA +
                                                                                                  " AND DES_COD_ACCION = '" +
                                                                                                  escapeSql(strAccion) +
                                                                                                  "' AND ID_SECUENCIAL_ELEMENTOS = " + pOt.getIdPlanta(),
                                                     "orden");
                

                // The configured actions for entity OPE, action code 1, this action code and the
                // work order's plant are fetched ordered by the "orden" column, so they run in
                // that order for each permit.
                iNumAcciones = lstAcciones.size();
                Log.getInstance().info("Ejecutando acciones para id_ot = " +
                                       pOt.getIdOt() +
                                       " Num Acciones:" + iNumAcciones); 
                for (int k = 0; k < iNumAcciones; k++) {
                    pActionEnt =
                            (CenmanAccionesEntidad)lstAcciones.get(k);
                    // Each configured action is resolved to a workflow action by its development
                    // code.
                    lstActions =
                            CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" +
                                                                                               escapeSql(pActionEnt.getCodAccionWf()) +
                                                                                               "'",
                                                  null);
                    // If no workflow action matches, the configured action is skipped silently. If
                    // several match, only the first one returned is executed.
                    if (!lstActions.isEmpty()) {
                        pAction = (CenbdtWfAction)lstActions.get(0);
                        Log.getInstance().info("Ejecutando acciones: " +
                                               pAction.getCodDevelop());
                        // Realizar las acciones como del sistema
                        CenManAccionesWfHelper.ejecutarAccion(pAction, 
                                                                      pOt,
                                                                      Long.valueOf(descargo.getIdPermTrabajo()),
                                                                      object,
                                                                      "", 
                                                                      "1");
                    }
                }

            }
        } catch (NumberFormatException ex) {
            // NumberFormatException, which comes from parsing the work-leader ids, and
            // InvalidRequest both map to InvalidXMLFormat. SQL and query-system errors map to the
            // database error key, and a workflow BusinessRuleException maps to ErrorCallingV10.
            // Each is formatted with the argument 0.
            throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
                                               String_helper.format(object.getResourceBundle().getString(_INVALID_XML_FORMAT),
                                                                    new Integer(0)));
        } catch (InvalidRequest ex) {
            throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
                                               String_helper.format(object.getResourceBundle().getString(_INVALID_XML_FORMAT),
                                                                    new Integer(0)));
        } catch (SQLException ex) {

            throw new CenBusinessRuleException(-100, _DATABASE_ERROR,
                                               String_helper.format(object.getResourceBundle().getString(_DATABASE_ERROR),
                                                                    new Integer(0)));
        } catch (GcqsQuerySystemException ex) {
            throw new CenBusinessRuleException(-100, _DATABASE_ERROR,
                                               String_helper.format(object.getResourceBundle().getString(_DATABASE_ERROR),
                                                                    new Integer(0)));
        } catch (GcgcCorruptedRegisterException ex) {
            throw new CenBusinessRuleException(-100,
                                               _CORRUPTED_REGISTER_ERROR,
                                               String_helper.format(object.getResourceBundle().getString(_CORRUPTED_REGISTER_ERROR),
                                                                    new Integer(0)));
        } catch (BusinessRuleException ex) {
            throw new CenBusinessRuleException(-100, _BUSINESS_ERROR,
                                               String_helper.format(object.getResourceBundle().getString(_BUSINESS_ERROR),
                                                                    new Integer(0)));
        } finally {
            // The connection is closed only if it is still open. A failure here is only logged, so
            // it does not replace the result or an exception already being thrown.
            try {
                if (object.getConnection() != null &&
                    !object.getConnection().isClosed()) {
                    object.getConnection().close();
                }
            } catch (SQLException ex) {
                Log.getInstance().info("Error al cerrar conexión:" +
                                       ex.getMessage());
            }
        }
        // The result always has exactly one element, the map from document id to version. The map
        // is empty when no in-effect duplicated document was found.
        resultado.add(listDocVersion);
        return resultado;
    }
    /**
     * Prepara los datos para el informe Excel de la OT y el PT indicados.
     */

    public static void generarInformeExcel(CenmanEmOrdenTrabajo pOt,
                                           long lIdPt,
                                           String strCodTipoDocum,
                                           CenManBatchSessionObject object) throws GcgcCorruptedRegisterException,
                                                                                   SQLException,
                                                                                   CenBusinessRuleException,
                                                                                   InvalidRequest {

        Method method = new Method();
        method.setMethodName(_METHOD_NAME);
        
        // Finds the document-type entity whose code equals the work-order entity code. get(0)
        // requires at least one match, and an empty result throws ArrayIndexOutOfBoundsException.
        Vector<CenbdtDocTipoEntidad> entityOt =
            CenbdtDocTipoEntidad.search(object.getConnection(),
                                        _COD_TIPO_ENTIDAD_EQ +
                                        "'" + CenManShared.getOtEntity() +
                                        "'", null);
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
        
        Log.getInstance().info("Generar informe Excel para tipo entidad = " +
                               idTipoEntidad + " ID_PT = " + lIdPt +
                               " ID_OT = " + pOt.getIdOt() +
                               " Cod_tipo_docum = " + strCodTipoDocum);

        // The report parameters are strings in this order: permit id, then work-order id. In this
        // method, strCodTipoDocum is only logged.
        List<String> arrParamInforme = new ArrayList<String>();
        arrParamInforme.add(String.valueOf(lIdPt));
        arrParamInforme.add(String.valueOf(pOt.getIdOt()));
        }
}
