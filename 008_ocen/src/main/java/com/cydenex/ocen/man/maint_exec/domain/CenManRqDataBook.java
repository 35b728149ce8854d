/*
 * Reads the maintenance data book for one element between two timestamps and returns one
 * eight-value list per row found. It runs the query-system method CENMAN_MET_LIST_ROUND_AND_ACTION
 * over a pooled "dbcenman" connection. The caller identity it passes (user, profile, language,
 * country) comes from a properties node, and the status filters come from CenManShared.
 * Statements, result set and connection are released in a finally block on every path. An SQL
 * error while reading rows is raised as a RuntimeException rather than returning a partial list.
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

import org.jfree.util.Log;

/**
 * Holds a single static lookup. Within this file, an instance is created only to get the class
 * name that tags the pooled connection when it is taken and when it is freed.
 */
public class CenManRqDataBook {
    /**
     * Path del nodo de propiedades donde se encuentran las propiedades para
     * llamadas a QuerySystems
     */
    private static final String _QUERY_SYSTEM_CALL =
        "ocen.mantenimiento.query_system_call";

    /** Nombre de usuario */
    private static final String _USER_NAME = "user_name";

    /** Código de idioma */
    private static final String _LANGUAGE_CODE = "language_code";

    /** Código del país */
    private static final String _COUNTRY_CODE = "country_code";

    /** Identificador del usuario */
    private static final String _USER_ID = "user_id";

    /** Código del perfil */
    private static final String _PROFILE = "profile_id";

    /**
     * Each entry of the returned ArrayList is a List of eight values in this order: work-type id
     * (Long), planned start timestamp, work description, element sequence id, functional name,
     * state code, reason code and responsible id (Long). Both timestamps must be non-null, because
     * getTime() is called on them. A null element id becomes the text "null" through
     * String.valueOf.
     */
    public static ArrayList getDataBook(Long idSecuencialElements,
                                        java.sql.Timestamp tsFecIni,
                                        java.sql.Timestamp tsFecFin) throws InvalidRequest,
                                                                            GcqsQuerySystemException,
                                                                            CenBusinessRuleException {
        Pool dbPool = null;
        String sAuxRound = "";

        Connection conn = null;
        GcqsQuerySystem querySystem = null;
        ResultSet rset = null;
        ArrayList alResult = new ArrayList();
        Vector vecArgs = new Vector();
        Vector vecArgsList = new Vector();
        Vector vecAux = new Vector();
        Vector vecResults = new Vector();

        List vResult = null;


        String strEstados = "";

        try {
            dbPool = Pool.getInstance();


            // The pool profile "dbcenman" and the class name used here are passed again to
            // freeConnection in the finally block, so the two calls must stay in step.
            conn =
dbPool.getConnection("dbcenman", (new CenManRqDataBook()).getClass().getName());
            String strUserName =
                Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,
                                                      _USER_NAME);

            String strLanguage =
                Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,
                                                      _LANGUAGE_CODE);


            String strCountry =
                Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,
                                                      _COUNTRY_CODE);

            // userId and profileId are parsed with Long.parseLong when the query system is built.
            // A missing or non-numeric property therefore throws NumberFormatException, which this
            // method does not catch.
            String userId =
                Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,
                                                      _USER_ID);
            String profileId =
                Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL,
                                                      _PROFILE);

            String sMethodName =
                "CENMAN_MET_LIST_ROUND_AND_ACTION";

            vecArgsList = new Vector(1);
            // The arguments are added in this order: element id, start, end, and then the status
            // array as the fourth element.
            vecArgs = new Vector(4);
            vecArgs.addElement(String.valueOf(idSecuencialElements));
            // Rebuilding the Timestamp and calling String.valueOf gives the JDBC escape form, for
            // example "2024-01-31 08:00:00.0".
            vecArgs.addElement(String.valueOf(new Timestamp(tsFecIni.getTime())));
            vecArgs.addElement(String.valueOf(new Timestamp(tsFecFin.getTime())));

            StringTokenizer tkRound;

            // The array has four slots, so the round status list may hold at most three
            // ';'-separated tokens, leaving room for the action status entry. For example, "A;B"
            // yields [A, B, <action list>, null], with the unused slot left null.
            String[] ltEstados = new String[4];
            int i = 0;
            sAuxRound = CenManShared.getListStatusRound();
            tkRound = new StringTokenizer(sAuxRound, ";");
            while (tkRound.hasMoreTokens()) {
                strEstados = tkRound.nextToken();
                ltEstados[i] = strEstados;
                i++;
            }
            // After the loop, i equals the number of round tokens, so the action status list lands
            // directly after them. It is stored as one unsplit string.
            ltEstados[i] = CenManShared.getListStatusAction();

            // The whole array is one argument, not four separate ones.
            vecArgs.add(ltEstados);


            // The outer vector holds a single argument set, so the query system is asked for
            // exactly one call.
            vecArgsList.addElement(vecArgs);

            querySystem =
                    new GcqsQuerySystem(sMethodName, vecArgsList, Long.parseLong(userId),
                                        strUserName, Long.parseLong(profileId),
                                        strLanguage, strCountry);

            // The connection must be attached before execute(), because the query system does not
            // take one of its own here.
            querySystem.setConnection(conn);
            querySystem.execute();
            vecResults = querySystem.getResults();

            // Each result entry is a Vector whose element at index 1 is a ResultSet. Rows from
            // every entry are appended to alResult in the order they are returned.
            for (int j = 0; j < vecResults.size(); j++) {
                vecAux = (Vector)vecResults.elementAt(j);
                rset = (ResultSet)vecAux.elementAt(1);

                while (rset.next()) {

                    vResult = new Vector();

                    // ResultSet.getLong returns 0 for SQL NULL, so null ids appear in the list as
                    // 0L instead of null.
                    vResult.add(new Long(rset.getLong("ID_TIPO_TBJO")));
                    vResult.add(rset.getTimestamp("FEC_PREV_INICIO_TS"));
                    vResult.add(rset.getString("DES_TRABAJO"));
                    // This value is autoboxed to Long, the same type as the explicitly boxed ids.
                    vResult.add(rset.getLong("ID_SECUENCIAL_ELEMENTOS"));
                    vResult.add(rset.getString("NOM_FUNCIONAL"));
                    vResult.add(rset.getString("COD_ESTADO"));
                    vResult.add(rset.getString("COD_MOTIVO"));
                    vResult.add(new Long(rset.getLong("ID_RESPONSABLE")));
                    alResult.add(vResult);

                }


            }
        } catch (SQLException e) {
            // An SQLException is logged and passed on to the caller, so that no partial list is
            // returned as a complete result.
            Log.getInstance();
            Log.info("Error:" + e.getLocalizedMessage());
            throw new RuntimeException("Error reading the data book: " + e.getLocalizedMessage(), e);

        } finally {
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
                if (rset != null) {
                    rset.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e1) {
                Log.getInstance();
                Log.info("Error:" + e1.getLocalizedMessage());

            } finally {
                // This sits in an inner finally, so the pool is told the connection is free even
                // when closing statements, result set or connection throws.
                Pool.getInstance().freeConnection("dbcenman",
                                                  (new CenManRqDataBook()).getClass().getName(),
                                                  conn);
            }
        }

        // If the query returns no rows, an empty list is returned.
        return alResult;
    }


}
