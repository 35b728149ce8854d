package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Title: Consulta por configuracion padre
 * Description: Consulta por configuracion padre
 *
 */
public class CENBDT_INF_GET_REPORT_BY_CONFIG_METHOD
    implements IExecutorMethod {

    /**
     * Lifecycle: init stores the arguments, execute opens the statement and runs the single query,
     * getResultSet reads its rows, and closeStatements closes the statement and releases a pooled
     * connection. One statement and one result are held at a time.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null; //arguments for each query of each method
    private Vector vResultSet = null;
    /**
     * Once true this never goes back to false; the connection then belongs to the caller and is
     * never fetched from or returned to the pool here.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(
        String strMethod, //method to execute
        Vector vArgumentValues, //arguments blocks stored in a Vector
        long lUserId, //user id
        String strUserName, //user name
        long lProfileId, //user profile id
        String strLanguage, //user language
        String strCountry) { //user country
        strMethodName = strMethod;
        // A null language throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) { //set the connection used to execute the query
        // A null connection is ignored and the current one is kept.
        if (conn != null) {
            //close the current connection
            closeConnections();
            // closeConnections ran while bSetConnection was still false, so a pooled connection
            // went back to the pool; a connection set by an earlier call is only replaced.
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() { //get max number of records to return for this method
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry of 0, in line with setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws
        NameNotFoundException {
        // Case-sensitive match on the only query name. Before a successful execute vResultSet is
        // null and this throws NullPointerException.
        if (strQueryName.equals("CENBDT_INF_GET_REPORT_BY_CONFIG")) {
            return ( (ResultSet) ( (Vector) vResultSet.get(0)).get(1));
        }
        else {
            throw new NameNotFoundException(13, strQueryName); //throw exception when a name of a query is not correct
        }
    }

    public boolean execute()
        throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY); //special case of GENERIC SECURITY - All data of a resultSet object has to be read
        //for the queries
    }

    public boolean execute(int nBrowseMode) //special case of GENERIC SECURITY - All data of a resultSet object have to be read
        //for the queries
        throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode); //prepare SQL statements before executing queries
            return executeQuerys(); //execute all the queries belonging to this method
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // SQL failures become code -1; query system errors pass through unchanged.
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public boolean execute(String strMethod, //method name to execute
                           Vector vArgumentsParam) //arguments to execute the corresponding query
        throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam,
                            ResultSet.TYPE_FORWARD_ONLY); //special case of GENERIC SECURITY - All data of a resultSet object have to be read
        //for the queries
    }

    public boolean execute(String strMethod, //method name to execute
                           Vector vArgumentsParam,
                           //set of blocks of arguments to execute the queries that belong to this method
                           int nBrowseMode) //special case of GENERIC SECURITY - All data of a resultSet object have to be read
        //for the queries
        throws GcqsQuerySystemException {
        try {
            // This also releases a pooled connection, so prepare fetches one again; a caller-set
            // connection stays open.
            closeStatements(); //close all the statements that were executed before
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode); //prepare again all the statements with the new query or browse mode if it is necessary

            return executeQuerys(); //execute the corresponding queries belonging to strMethod
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException { //close all prepared statements
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) {
                ps0.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the next prepare builds a new statement. Closing a
        // statement also closes its ResultSet, so earlier results cannot be read after this.
        ps0 = null;

        // If the statement close failed, || skips closeConnections, the connection is kept and the
        // statement error is thrown. Otherwise closeConnections resets strError and any message is
        // its own.
        if (bError || !closeConnections()) { //after closing the statements, the connections are closed
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) //this method creates and prepares statements to execute queries
        throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block, one per query; checked before any connection is opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");

        if (!openConnections()) { //initialize connections
            throw new SQLException(strError);
        }
        // Only visible panel entries with active templates are returned. The (+) join keeps
        // templates with no CENBDT_INFORME_PLANTILLA_EXTRA row, whose extra columns are then null
        // and ALMACENAR_GENERAR reads 0. Rows are ordered by node level, node name, then
        // description.
        String sQueryToken0 =
            "SELECT   \t PLANTILLA.COD_INFORME_PLANTILLA,   \t COD_TIPO_INFORME,   \t COD_CLASS_INFORME,   \t DESCRIPCION,   \t ID_NODO,   \t (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODO) AS DESC_NODO,   \t (SELECT NUM_NIVEL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODO) AS NUM_NIVEL,   \t ACTIVO,   \t ALMACENAR ,   \t CLASE_DOMINIO,   \t ENVIO_CONTENT,   \t CONV_INI,   \t CONV_MOD,   \t VERSIONADO,   " +
            " PLAN_EXTRA.GENERAR,   " +
            " PLAN_EXTRA.GUARDAR,   " +
            " PLAN_EXTRA.ENVIAR,   " +
            " PLAN_EXTRA.MODIFICAR_MEDIDAS,   " +
            " PLAN_EXTRA.MODIFICAR_CONCEPTOS,   " +
            " PLAN_EXTRA.MODO_ENVIO_CORREO,   NVL(PLAN_EXTRA.ALMACENAR_GENERAR, 0) AS ALMACENAR_GENERAR" +
            "   FROM   \t CENBDT_CONFIG_PANEL_INFORMES CONFIG,   \t CENBDT_INFORME_PLANTILLA PLANTILLA,   " +
            " CENBDT_INFORME_PLANTILLA_EXTRA PLAN_EXTRA   " +
            "WHERE   " +
            "\t CONFIG.ID_CONFIGURACION = ?   " +
            "\t AND CONFIG.VISIBLE = 1   " +
            "\t AND CONFIG.COD_INFORME_PLANTILLA = PLANTILLA.COD_INFORME_PLANTILLA   " +
            "\t AND PLANTILLA.ACTIVO = 1   " +
            "\t AND ((? = 0 AND ID_NODO = ? )   " +
            "\t\t OR   " +
            "\t\t (? = 1 AND ID_NODO IN ( SELECT ID_ELEMENTO   " +
            "\t\t \t\t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
            "\t\t \t\t\t WHERE ID_ARBOL = ?   " +
            "\t\t \t\t\t START WITH ID_ELEMENTO = ?   " +
            "\t\t \t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE))    OR ? = 0)   " +
            "\t AND   " +
            "\t (? = 0   " +
            "\t OR COD_CLASS_INFORME = ? )   " +
            "\t AND   " +
            "\t (? = 0   " +
            "\t OR COD_TIPO_INFORME = ? )   " +
            "AND PLAN_EXTRA.COD_INFORME_PLANTILLA (+)= PLANTILLA.COD_INFORME_PLANTILLA   " +
            "ORDER BY NUM_NIVEL, DESC_NODO, DESCRIPCION"
            ;
        // This query holds no LAN_i18N token, so the text passes through unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
                                       strLanguageUser); //adjust query for the users language

        //prepare all the statements to execute the queries
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, //query 0,
                                            ResultSet.CONCUR_READ_ONLY); //this is all the information for each query
        // In JDBC a limit of 0 means no row limit.
        ps0.setMaxRows(0); //for each method , 0 is assigned to this parameter
    }

    /**
     * Replaces every non-overlapping match left to right, e.g. ("A_LAN_i18N_B", "LAN_i18N", "ES")
     * gives "A_ES_B". Inserted text is never rescanned.
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
                                         String aNewPattern) {
        // An empty pattern matches at every index without moving startIdx, which would loop
        // forever.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();

        // startIdx and idxOld delimit various chunks of aInput; these
        // chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;

        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }

        // the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    private boolean openConnections() { //create all the connections that are necessaries to execute the queries of a method
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            //the connection has not been set with the setConnection() method
            try {
                // An existing connection is reused, so repeated prepare calls take at most one
                // from the pool.
                if (conndbcenbdi == null) {
                    conndbcenbdi =
                        refPool.getConnection("dbcenbdi",
                                              "CENBDT_INF_GET_REPORT_BY_CONFIG_METHOD"
                                              ); //return connection to queries of this method
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() { //close all the connections that were opened for the queries of a method
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            //the connection has not been set with the setConnection() method
            try {
                if (conndbcenbdi != null) { //free this connection
                    // Freed under the same pool and owner names that openConnections used.
                    refPool.freeConnection("dbcenbdi",
                                           "CENBDT_INF_GET_REPORT_BY_CONFIG_METHOD",
                                           conndbcenbdi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even when freeing failed, so it is never freed twice or reused.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() //execute all the statements according to the arguments blocks
        throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(1);
            //keep track of the number of querys that is necessary to execute for each of the
            //argument blocks that belong to this method, it doesn't match with the number
            //of querys that belong to this method because could be excecuted some of them depending
            //on the argument blocks received for the method

            Vector vQueryArgument = (Vector) vArguments.get(0); //getting argument block to execute query
            // Eight strings: 0 configuration id, 1 node mode, 2 tree id, 3 node id, 4 class
            // switch, 5 class code, 6 type switch, 7 type code. Eleven placeholders, so indexes 1
            // and 3 are bound more than once.
            if (vQueryArgument.size() != 8)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // Values are bound as given, without parsing; a non-String element fails the cast and
            // ends in code -2.
            ps0.setString(1, (String) vQueryArgument.get(0)); //index number in the SQL 1
            // Mode 0 keeps only templates whose node equals index 3.
            ps0.setString(2, (String) vQueryArgument.get(1)); //index number in the SQL 2
            ps0.setString(3, (String) vQueryArgument.get(3)); //index number in the SQL 3
            // Mode 1 keeps templates on the node of index 3 and every node below it in the tree of
            // index 2.
            ps0.setString(4, (String) vQueryArgument.get(1)); //index number in the SQL 4
            ps0.setString(5, (String) vQueryArgument.get(2)); //index number in the SQL 5
            ps0.setString(6, (String) vQueryArgument.get(3)); //index number in the SQL 6
            // Node 0 lifts the node filter whatever the mode; with any mode other than 0 or 1 and
            // a nonzero node, no rows match.
            ps0.setString(7, (String) vQueryArgument.get(3)); //index number in the SQL 7
            // Switch 0 ignores the class code; any other value requires COD_CLASS_INFORME to equal
            // index 5.
            ps0.setString(8, (String) vQueryArgument.get(4)); //index number in the SQL 8
            ps0.setString(9, (String) vQueryArgument.get(5)); //index number in the SQL 9
            // Same rule for the type: switch 0 ignores COD_TIPO_INFORME, otherwise it must equal
            // index 7.
            ps0.setString(10, (String) vQueryArgument.get(6)); //index number in the SQL 10
            ps0.setString(11, (String) vQueryArgument.get(7)); //index number in the SQL 11

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_INF_GET_REPORT_BY_CONFIG"); //queries name must identifie a query in a unique way within a method
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery); //the query is executed and its result is associated to a block of results
            // Replaced only after the query succeeds, so a failed run leaves the previous results
            // in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException( -1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
    }
}
