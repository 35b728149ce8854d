/*
 * Looks up maintenance action templates and routines for one equipment element through a
 * configured query-system method. The caller passes labels and values, which are mapped onto
 * filter values, and the filters are packed into a fixed-order argument vector. The result set is
 * then turned into a list with one entry per row. The database profile and the query-system
 * session values are read from property nodes, and the method name is chosen by a shared switch. A
 * pool connection is opened for the call and closed in the finally block, together with the
 * statements and the result set.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.jfree.util.Log;

public class CenManEmTemplatesAndRountines{
    /**
     * Property nodes read below: this one holds the database profile name under
     * DBPROFILENAME_NODE, and _QUERY_SYSTEM_CALL holds the session keys that follow it.
     */
    private static final String PATH_ROOT_NODE ="ocen.mantenimiento.general";
    private static final String _QUERY_SYSTEM_CALL = "ocen.mantenimiento.query_system_call";
    private static final String _USER_NAME = "user_name";
    private static final String _LANGUAGE_CODE = "language_code";
    private static final String _COUNTRY_CODE = "country_code";
    private static final String _USER_ID = "user_id";
    private static final String _PROFILE = "profile_id";
    private static final String DBPROFILENAME_NODE = "dbProfileName";
    
    
  public CenManEmTemplatesAndRountines() {}

/**
 * inputLabels and inputArguments are parallel lists, so the value at index i belongs to the label
 * at index i, and inputArguments must be at least as long as inputLabels. Labels not listed below
 * are only logged. A repeated label keeps its last value. Returns an empty list when the query
 * yields no result entry or no rows.
 */
public static ArrayList getTemplatesRoutines(ArrayList inputLabels, ArrayList inputArguments)throws
                                                                                                     InvalidRequest,
                                                                                                     GcqsQuerySystemException,
                                                                                                     SQLException,
                                                                                                     CenBusinessRuleException {
        // Defaults used when a label is absent: 0 for numeric filters and "" for text filters.
        long idSecuencialElementos= 0;
        long dependientes = 0;
        String codAccionMto ="";
        String codEstado ="";
        String area = "";
        String prioridad= "";
        String tipoRutina= "";
        long tipoAm=0;
        Pool dbPool = null;
        String dbProfileName =null;
        Connection conn = null;
        GcqsQuerySystem querySystem = null;
        ResultSet rset = null;
        Vector vecResults = new Vector();
        Vector vecArgs = new Vector();
        Vector vecArgsList = new Vector();
        List vecAux = null;
        ArrayList alResult = new ArrayList();
        List vResult=null;
        try {
            //Obtiene nombre de profile
         dbProfileName = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE,DBPROFILENAME_NODE); 
         dbPool = Pool.getInstance();
         conn = dbPool.getConnection(dbProfileName, "CenBdiTemplatesRoutines");
        //Obtiene parametros generales para ejecutar el query system
         String strUserName = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_NAME);
         String strLanguage = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _LANGUAGE_CODE);
         String strCountry = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _COUNTRY_CODE);
         // userId and profileId are later parsed with Long.parseLong, so non-numeric property
         // values end in NumberFormatException before the query runs.
         String userId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_ID);
         String profileId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _PROFILE);
         String sMethodName="";
         // The shared switch selects which query-system method runs. Both methods receive the same
         // 13 arguments built below.
         if (CenManShared.getCteCheckCallNewServiceRoundCalendar()){
            sMethodName = "CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD_NEW";
            }
         else{
            sMethodName = "CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD";
            }
        //Obtiene parametro de entrada
         Log.getInstance();
         Log.info("###Interfaz consulta plantillas y rutinas");
         for (int i=0;i<inputLabels.size();i++){
             String label = inputLabels.get(i).toString();
             Log.getInstance();
             Log.info("Parámetro Recibido:"+label+ " valor:"+inputArguments.get(i).toString());
             if (label.equals("cod_funcional")){
                 // new Long(String) parses the text, so "42" gives 42, while "abc" or an empty
                 // string throws NumberFormatException and the connection is then closed in
                 // finally.
                 idSecuencialElementos = new Long (inputArguments.get(i).toString()).longValue();
                 }
             else if (label.equals("dependientes")){
                 dependientes = new Long (inputArguments.get(i).toString()).longValue();
                 }
             else if (label.equals("cod_accion_mto")){
                 codAccionMto = inputArguments.get(i).toString();
                 }
             else if (label.equals("cod_estado")){
                 codEstado = inputArguments.get(i).toString();
                 }
             else if (label.equals("area")){
                 area = inputArguments.get(i).toString();
                 }
             else if (label.equals("prioridad")){
                 prioridad = inputArguments.get(i).toString();
                 }
             else if (label.equals("tipo_rutina")){
                 tipoRutina = inputArguments.get(i).toString();
                 }
             else if (label.equals("tipo_am")){
                 tipoAm = new Long (inputArguments.get(i).toString()).longValue();
                }
             }//end for
           //define variables internas
            long flgEstado =  "".equals(codEstado)?0:1;
            long flgTipoRutina = "".equals(tipoRutina)?0:1;
            flgTipoRutina = 0;
            long flgCodAccionMto = "".equals(codAccionMto)?0:1;
            long flgArea = "".equals(area)?0:1;
            long flgPrioridad = "".equals(prioridad)?0:1;
         //Define el vector de lista para la invocacion del query system
            vecArgsList = new Vector(1);
         //Define el vector parametros
            vecArgs = new Vector(13);
            vecArgs.addElement(String.valueOf(dependientes));
            vecArgs.addElement(String.valueOf(idSecuencialElementos));
            vecArgs.addElement(String.valueOf(flgCodAccionMto));
            vecArgs.addElement(codAccionMto);
            vecArgs.addElement(String.valueOf(flgTipoRutina));
            vecArgs.addElement(tipoRutina);
            vecArgs.addElement(String.valueOf(tipoAm));
            vecArgs.addElement(String.valueOf(flgPrioridad));
            vecArgs.addElement(prioridad);
            vecArgs.addElement(String.valueOf(flgArea));
            vecArgs.addElement(area);
            vecArgs.addElement(String.valueOf(flgEstado));
            vecArgs.addElement(codEstado);
         //Agrega a la lista de parametros a enviar el vector de parametros
            vecArgsList.addElement(vecArgs);
           
         //recupera resultados consulta
            querySystem = new GcqsQuerySystem(sMethodName, vecArgsList, Long.parseLong(userId), strUserName, Long.parseLong(profileId),
                                              strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vecResults = querySystem.getResults();
            if (!vecResults.isEmpty()){
                // The first result entry is itself a Vector whose element at index 1 is the
                // ResultSet that gets read.
                vecAux = (Vector)vecResults.get(0);
                rset=(ResultSet)vecAux.get(1);
                if (rset!=null){
                    while(rset.next()){//se recorre el result set
                        // Each row becomes a 16-element Vector: index 0 is ID_ACCION_MTO as a Long
                        // (0 for SQL NULL, per JDBC getLong), and indexes 1 to 15 are the
                        // remaining columns in this order as Strings, with NULL mapped to "".
                        vResult = new Vector();
                            vResult.add(new Long (rset.getLong("ID_ACCION_MTO")));
                            vResult.add((rset.getString("COD_ACCION_MTO")==null?"":rset.getString("COD_ACCION_MTO")));
                            vResult.add((rset.getString("DES_TRABAJO")==null?"":rset.getString("DES_TRABAJO")));
                            vResult.add((rset.getString("OPTIMIST_LOCK")==null?"":rset.getString("OPTIMIST_LOCK")));
                            vResult.add((rset.getString("FEC_ENT_VIGOR")==null?"":rset.getString("FEC_ENT_VIGOR")));
                            vResult.add(rset.getString("FEC_VENCIMIENTO")==null?"":rset.getString("FEC_VENCIMIENTO"));
                            vResult.add((rset.getString("HRS_DURACION")==null?"":rset.getString("HRS_DURACION")));
                            vResult.add((rset.getString("FEC_GEN_OT")==null?"":rset.getString("FEC_GEN_OT")));
                            vResult.add((rset.getString("DIAS_ADELANTO")==null?"":rset.getString("DIAS_ADELANTO")));
                            vResult.add((rset.getString("FEC_LIMITE_GEN")==null?"":rset.getString("FEC_LIMITE_GEN")));
                            vResult.add((rset.getString("FEC_PROXIMA_GEN")==null?"":rset.getString("FEC_PROXIMA_GEN")));
                            vResult.add((rset.getString("HOR_PROXIMA_GEN")==null?"":rset.getString("HOR_PROXIMA_GEN")));
                            vResult.add((rset.getString("CALENDAR_DAY_TYPE")==null?"":rset.getString("CALENDAR_DAY_TYPE")));
                            vResult.add((rset.getString("COD_SERV_EJEC")==null?"":rset.getString("COD_SERV_EJEC")));
                            vResult.add((rset.getString("COD_PRIORIDAD")==null?"":rset.getString("COD_PRIORIDAD")));
                            vResult.add((rset.getString("ID_SECUENCIAL_ELEMENTOS")==null?"":rset.getString("ID_SECUENCIAL_ELEMENTOS")));
                           
                            alResult.add(vResult);
                        }//end while
                }
               }
            }
        finally{
            // Statements and the result set are closed before the connection, on both the normal
            // and the exception path.
            if(querySystem!=null)
                querySystem.closeStatements();
                if(rset!=null)
                    rset.close();
            conn.close();
        }
            return alResult;
    }
}
