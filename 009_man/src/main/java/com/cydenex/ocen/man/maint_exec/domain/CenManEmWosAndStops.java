/*
 * Fetches work orders with their stop periods for a time window and a list of nodes, each node
 * carrying its own start and end date. It calls the query system method named here in batches of
 * at most 999 nodes, all over one pooled connection picked by a configured profile name; the user,
 * profile, language and country for the calls also come from configuration. Each batch sends the
 * window plus three parallel string arrays. Every row of the first two returned result sets
 * becomes a 12-element Vector in one shared list, returned after the finally block closes
 * statements, result set and connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CenManEmWosAndStops {

   private static final String PATH_ROOT_NODE                       = "ocen.mantenimiento.general";
   /** Property que indica que se hace una llamada al query system */
   private static final String _QUERY_SYSTEM_CALL                   = "ocen.mantenimiento.query_system_call";
   private static final String _USER_NAME                           = "user_name";
   private static final String _LANGUAGE_CODE                       = "language_code";
   private static final String _COUNTRY_CODE                        = "country_code";
   private static final String _USER_ID                             = "user_id";
   private static final String _PROFILE                             = "profile_id";
   /** Property con la base de datos */
   private static final String DBPROFILENAME_NODE                   = "dbProfileName";
   private static final int _TAM_INICIAL_OTS = 7;

   /**
    * alFecIni and alFecFin must hold at least as many elements as alNodes, because every batch
    * slices all three lists with the same indexes and subList throws IndexOutOfBoundsException
    * otherwise; no matching rows gives an empty list.
    */
   public static ArrayList getWosAndStops(Timestamp tsFecIni, Timestamp tsFecFin, List alNodes, List alFecIni, List alFecFin)
         throws InvalidRequest, GcqsQuerySystemException, SQLException {
       Pool dbPool = null;
       String sDB = null;
       Connection conn = null;
       GcqsQuerySystem querySystem = null;
       ResultSet rset = null;

       Vector vecResults = new Vector(_TAM_INICIAL_OTS);
       Vector vecArgs = new Vector(_TAM_INICIAL_OTS);
       Vector vecArgsList = new Vector(_TAM_INICIAL_OTS);
       List vecAux = new Vector(_TAM_INICIAL_OTS);
       ArrayList alResult = new ArrayList();
       List vResult = null;
       int nExecution = 1;
       int nEnd = 0;

       try {
           sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
           dbPool = Pool.getInstance();
           conn = dbPool.getConnection(sDB, "CenManEmWosAndStops");
           String strUserName = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_NAME);
           String strLanguage = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _LANGUAGE_CODE);
           String strCountry = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _COUNTRY_CODE);
           String userId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_ID);
           String profileId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _PROFILE);
           String sMethodName = "CENMAN_EM_WOS_AND_STOPS_METHOD";

          /** ********* LLAMADA AL GCQS ******************* */
        Log.getInstance().trace("EJECUTA CONSULTA PARADAS PARA INDISP");
        Log.getInstance().trace("Tama" + (char) 241 + "o array = " + alNodes.size());
        // Above 999 nodes the batch count is size/999 + 1, so 2500 nodes give 3 passes over
        // [0,999), [999,1998) and [1998,2500); exactly 1998 nodes also gives 3 passes, the last
        // with empty slices.
        if (alNodes.size() > 999) {
           nExecution = (alNodes.size() / 999) + 1;
        }
        for (int j = 0; j < nExecution; j++) {
           //Construyo los parametros basicos
           vecArgsList = new Vector(2);
           vecArgs = new Vector(2);
           // Bounds are sent in Timestamp.toString text form, and rebuilding them from getTime
           // drops any nanoseconds below the millisecond.
           vecArgs.addElement(String.valueOf(new Timestamp( tsFecIni.getTime())));
           vecArgs.addElement(String.valueOf(new Timestamp( tsFecFin.getTime())));

           // The argument list holds two groups in order: first the two window bounds, then the
           // three arrays built below.
           vecArgsList.addElement(vecArgs);
           List vecArgs2 = new Vector(3);

           /** creo 3 array**/
           String[] vec1 = null;
           String[] vec2 = null;
           String[] vec3 = null;
           // nEnd is capped at the list size, so the last batch takes only the nodes that remain.
           if (nExecution > 1) {
              nEnd = 999 * j + 999;
              if (nEnd >= alNodes.size()) {
                 nEnd = alNodes.size();
              }
           }
           else {
            nEnd = alNodes.size();
           }
           Log.getInstance().trace("SUBLISTA " + (999 * j) + " HASTA " + nEnd);
           List lNodes = alNodes.subList(999 * j, nEnd);
           List lFecIni = alFecIni.subList(999 * j, nEnd);
           List lFecFin = alFecFin.subList(999 * j, nEnd);

           if (lNodes != null && lFecIni != null && lFecFin != null
                       && lNodes.size() == lFecIni.size() && lNodes.size() == lFecFin.size()) {

                  vec1 = new String[lNodes.size()];

           // An empty slice still sends one element per array, "0" for nodes and a fixed date text
           // for both date arrays; this happens for an empty alNodes or for a trailing empty pass.
           if (lNodes.isEmpty()) {
              vec1 = new String[1];
              vec1[0] = "0";
           }
           for (int i = 0; i < lNodes.size(); i++) {
              // Elements go as their toString text, and index i in all three arrays describes the
              // same node.
              vec1[i] = lNodes.get(i).toString();
           }

           vec2 = new String[lFecIni.size()];

           if (lFecIni.isEmpty()) {
              vec2 = new String[1];
              vec2[0] = "01/01/1900";
           }
           for (int i = 0; i < lFecIni.size(); i++) {
              vec2[i] = lFecIni.get(i).toString();
           }

           vec3 = new String[lFecFin.size()];

           if (lFecFin.isEmpty()) {
              vec3 = new String[1];
              vec3[0] = "01/01/1900";
           }
           for (int i = 0; i < lFecFin.size(); i++) {
              vec3[i] = lFecFin.get(i).toString();
           }
           vecArgs2.add(vec1);
           vecArgs2.add(vec2);
           vecArgs2.add(vec3);

           vecArgsList.add(vecArgs2);

              // A new query system object is built for each batch, but all of them share conn;
              // parseLong throws NumberFormatException if the configured ids are not numeric.
              querySystem = new GcqsQuerySystem(sMethodName, vecArgsList,
                                                Long.parseLong(userId),
                                                strUserName,
                                                Long.parseLong(profileId),
                                                strLanguage,
                                                strCountry);
              querySystem.setConnection(conn);
              querySystem.execute();
             vecResults = querySystem.getResults();

           if (!vecResults.isEmpty()) {
             // Reads exactly the first two result entries, each a Vector whose element 1 is a
             // ResultSet, and rows from both land in the same output list.
             for (int i = 0; i < 2; i++) {
                  vecAux = (Vector) vecResults.get(i);
                  rset = (ResultSet) vecAux.get(1);

              while (rset.next()) {
                 // Row layout by index: 0 ID_OT, 1 NUM_OT, 2 ID_INSTALACION, 3 DES_INSTALACION, 4
                 // stop start, 5 stop end, 6 ID_PARADA, 7 INFORME_FINAL, 8 OBSERVACIONES, 9
                 // TIPO_TRABAJO, 10 MOTIVO_OT, 11 COD_TIPO_TRABAJO; position is the only key to
                 // each field.
                 vResult = new Vector(_TAM_INICIAL_OTS);
                 vResult.add(new Long(rset.getLong("ID_OT")));
                 Log.getInstance().trace("OT recuperada: " + rset.getLong("ID_OT"));
                 vResult.add(rset.getString("NUM_OT"));
                 vResult.add(rset.getString("ID_INSTALACION"));
                 vResult.add(rset.getString("DES_INSTALACION"));
                 vResult.add(rset.getTimestamp("FECHA_INICIO_PARADA_TS"));
                 vResult.add(rset.getTimestamp("FECHA_FIN_PARADA_TS"));
                 // ID_PARADA is read as a string and parsed, so a null or non-numeric value throws
                 // NumberFormatException and ends the whole call.
                 vResult.add(new Long(rset.getString("ID_PARADA")));
                 vResult.add(rset.getString("INFORME_FINAL"));
                 vResult.add(rset.getString("OBSERVACIONES"));
                 vResult.add(new Long(rset.getLong("TIPO_TRABAJO")));
                 vResult.add(rset.getString("MOTIVO_OT"));
                 vResult.add(rset.getString("COD_TIPO_TRABAJO"));

                     alResult.add(vResult);
             }
             rset.close();
             }
           }
        }
        }
        }
     finally {
       // Runs on success and on exception, releasing the last query system's statements, the last
       // result set and the pooled connection.
       if (querySystem != null) {
          querySystem.closeStatements();
       }
       if (rset != null) {
          rset.close();
       }
       if (conn != null) {
          conn.close();
       }

    }

     return alResult;
  }

}
