/*
 * Reads the rounds and actions shown in an agenda for one element between two timestamps, by
 * calling a query-system method with the element id, the two dates and two status lists taken from
 * CenManShared. The caller identity (user id, name, profile, language and country) is read from
 * properties under one node, and the method name depends on a CenManShared switch. Each row of
 * every returned result set becomes a 15-value list appended to the ArrayList. In finally, the
 * query system's statements, the result set and the connection are closed whether or not the call
 * succeeded.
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenManEmSendRondasAccionesAgenda
{    

    /**
     * Properties node under which the five caller-identity keys below are looked up with
     * getPropertyFromNode.
     */
    private static final String _QUERY_SYSTEM_CALL = "ocen.mantenimiento.query_system_call";
    
    /**
     * Keys read from the node above; the values for user_id and profile_id must be text that
     * Long.parseLong accepts, or the call fails with NumberFormatException before the query runs.
     */
    private static final String _USER_NAME = "user_name";
    private static final String _LANGUAGE_CODE = "language_code";
    private static final String _COUNTRY_CODE = "country_code";
    private static final String _USER_ID = "user_id";
    private static final String _PROFILE = "profile_id";
    
    
    
    
    
    /**
     * <p>Obtiene las rondas y acciones a mostrar en la agenda para el elemento
     * y el rango de fechas indicados, mediante una llamada al query system.
     * Cada fila se devuelve como una lista de valores dentro del arraylist resultado.
     *
     */
    public static ArrayList getDataAgenda(Long idSecuencialElements,
                                          Timestamp tsFecIni,
                                          Timestamp tsFecFin)
           throws InvalidRequest,
                  GcqsQuerySystemException,
                  SQLException,
                  CenBusinessRuleException
    {
        Pool dbPool = null;
        String sAuxRound = new String();
        Connection conn = null;
        GcqsQuerySystem querySystem = null;
        ResultSet rset = null;
        ArrayList alResult = new ArrayList();
        Vector vecArgs = new Vector();
        Vector vecArgsList = new Vector();
        Vector vecResults = new Vector();
        Vector vecAux = new Vector();
        List vResult = null;
        try {

            /***** Obtener una conexion a la base de datos *****/
            dbPool = Pool.getInstance();
            // The connection comes from the pool profile dbcenman; it is handed to the query
            // system through setConnection and closed in finally.
            conn = dbPool.getConnection("dbcenman","CenManRqDataBook");

            /***** Obtener el nombre del usuario de la aplicacion *****/
            String strUserName =
                Properties_helper.getPropertyFromNode(CenManEmSendRondasAccionesAgenda._QUERY_SYSTEM_CALL,
                                                    CenManEmSendRondasAccionesAgenda._USER_NAME);

            /***** Obtener el codigo del idioma *****/
            String strLanguage =
                Properties_helper.getPropertyFromNode(CenManEmSendRondasAccionesAgenda._QUERY_SYSTEM_CALL,
                                                    CenManEmSendRondasAccionesAgenda._LANGUAGE_CODE);

            /***** Obtener el codigo del pais *****/
            String strCountry =
                Properties_helper.getPropertyFromNode(CenManEmSendRondasAccionesAgenda._QUERY_SYSTEM_CALL,
                                                    CenManEmSendRondasAccionesAgenda._COUNTRY_CODE);
            
            /***** Obtener user id *****/
            String userId = 
                Properties_helper.getPropertyFromNode(CenManEmSendRondasAccionesAgenda._QUERY_SYSTEM_CALL,
                                                    CenManEmSendRondasAccionesAgenda._USER_ID);
            
            /***** Obtener perfil id *****/
            String profileId = 
                Properties_helper.getPropertyFromNode(CenManEmSendRondasAccionesAgenda._QUERY_SYSTEM_CALL,
                                                    CenManEmSendRondasAccionesAgenda._PROFILE);
            /***** Obtener el metodo del query system a invocar *****/

            String sMethodName;

            // The switch picks one of two query-system methods; both get the same argument vector,
            // and the row reading below expects the same columns from either.
            if(CenManShared.getCteCheckCallNewServiceRoundCalendar()) {
                sMethodName ="CENMAN_MET_LIST_ROUND_AND_ACTION_NEW";
            } else {
                sMethodName ="CENMAN_MET_LIST_ROUND_AND_ACTION";
            }
            
            // One inner vector in this list means one call of the method; its elements are
            // positional: element id, start, end, then the two status arrays.
            vecArgsList = new Vector(1);

            vecArgs = new Vector(4);

            // String.valueOf turns a null id into the text "null" rather than failing.
            vecArgs.addElement(String.valueOf(idSecuencialElements));
            // Copying into a new Timestamp and taking its text gives the JDBC escape form
            // yyyy-mm-dd hh:mm:ss.fffffffff; a null tsFecIni or tsFecFin throws
            // NullPointerException here.
            vecArgs.addElement(String.valueOf(new Timestamp( tsFecIni.getTime())));
            vecArgs.addElement(String.valueOf(new Timestamp( tsFecFin.getTime())));

            String strEstados = "";
            List<String> lstEstado = new ArrayList();
            sAuxRound = CenManShared.getListStatusAction();
            // StringTokenizer on ';' drops empty tokens, so "X;;Y;" yields {X, Y} and an empty
            // string yields an empty array rather than one blank entry.
            StringTokenizer tkRound = new StringTokenizer(sAuxRound,";");
            while(tkRound.hasMoreTokens()) {
                strEstados= tkRound.nextToken();
                lstEstado.add(strEstados);
            }
            String[] ltEstadoRonda = lstEstado.toArray(new String[lstEstado.size()]);   
            // The array built from getListStatusAction is the fourth argument; add stores the
            // array as a single element, not its entries one by one.
            vecArgs.add(ltEstadoRonda);
            
            strEstados = "";
            lstEstado = new ArrayList();
            // The list from getListStatusRound is tokenized the same way and becomes the fifth
            // argument.
            String sAuxActions = CenManShared.getListStatusRound();
            tkRound = new StringTokenizer(sAuxActions,";");
            while(tkRound.hasMoreTokens()) {
                strEstados= tkRound.nextToken();
                lstEstado.add(strEstados);
            }
            String[] ltEstadoAccion = lstEstado.toArray(new String[lstEstado.size()]);   
            vecArgs.add(ltEstadoAccion);
            
            vecArgsList.addElement(vecArgs);
            // Both ids are parsed here, so a missing or non-numeric property stops the call before
            // the connection is used.
            querySystem = new GcqsQuerySystem(   sMethodName,  
                                                 vecArgsList,  
                                                 Long.parseLong(userId),  
                                                 strUserName,  
                                                 Long.parseLong(profileId),  
                                                 strLanguage,  
                                                 strCountry);  
                                              
            // setConnection precedes execute so the method runs on the pooled connection opened
            // above.
            querySystem.setConnection(conn);
            querySystem.execute();
            
            vecResults = querySystem.getResults();
             for (int j=0; j < vecResults.size();j++)
             {
                 vecAux = (Vector)vecResults.elementAt(j);
                 // Each result entry is a Vector whose element 1 is read as the ResultSet; rows
                 // from all entries go into the same list.
                 rset = (ResultSet)vecAux.elementAt(1);

                 while (rset.next())
                 {

                     // The 15 values are stored by position, so callers read them by index in this
                     // order; getLong yields 0 for an SQL NULL in the id columns.
                     vResult = new Vector();
                     vResult.add(new Long(rset.getLong("ID_TIPO_TBJO")));
                     vResult.add(rset.getTimestamp("FEC_PREV_INICIO_TS"));
                     vResult.add(rset.getString("DES_TRABAJO"));
                     vResult.add(Long.valueOf(rset.getLong("ID_SECUENCIAL_ELEMENTOS")));
                     vResult.add(rset.getString("NOM_FUNCIONAL"));
                     vResult.add(rset.getString("COD_ESTADO"));
                     vResult.add(rset.getString("COD_MOTIVO"));
                     vResult.add(new Long(rset.getLong("ID_RESPONSABLE")));
                     vResult.add(rset.getString("DES_ESTADO"));
                     vResult.add(rset.getString("DES_MOTIVO"));
                     vResult.add(rset.getString("DES_RESPONSABLE"));
                     vResult.add(rset.getString("DES_TIPO_TBJO")); 
                     vResult.add(Long.valueOf(rset.getLong("ID_OT")));
                     vResult.add(Long.valueOf(rset.getLong("OPTIMIST_LOCK")));
                     vResult.add(rset.getString("COD_FUNCIONAL")); 
                    
                     alResult.add(vResult);
                 }
             }
        }
       finally
        {
             //Cerramos todos los Recursos utilizados.                   

             if(querySystem!=null)
                 querySystem.closeStatements();

             if(rset!=null)
                 rset.close();

             if(conn!=null)
                 conn.close();
        }
        // With no result entries or no rows the list is returned empty, not null.
        return alResult;
        
    }

}
