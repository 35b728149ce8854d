/*
 * Runs one read-only SQL query for the GCQS caller and returns its ResultSet under the name
 * CENMAN_RP_EQUIPMENTS_STRUCTURE_QUERY. The caller supplies a method name and a Vector through
 * init or execute, and that Vector holds one argument block of nine numeric strings. execute
 * prepares the statement on a dbcenman connection, either pooled or given through setConnection,
 * then binds the values and stores a name/ResultSet pair in vResultSet. getResults and
 * getResultSet read that pair, so they work only after a successful execute. closeStatements
 * closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_EquipmentsStructure_Query implements IExecutorMethod {

    private String strError = null;                         // Error string
    private String strMethodName = null;                    // Method name
    private Vector vArguments = null;                       // Method arguments
    private Vector vResultSet = null;                      // Method data
    private boolean bSetConnection = false;                 // True when the connection was given through setConnection(); it is then not closed by closeStatements()

    /**
     * Created anew by prepare on each run and closed in closeStatements; closing it also closes
     * the ResultSet already handed out by getResultSet.
     */
    private PreparedStatement psStructure = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pooled connection owned by this object or one lent through setConnection,
     * which is never returned to the pool here.
     */
    private Connection conndbcenman = null;


  /**
    * Empty constructor
    */
    public CENMAN_RP_EquipmentsStructure_Query() {
    }

    /**
     * Only the method name and argument blocks are kept; the user, profile and locale values are
     * ignored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is freed first.
     * Because bSetConnection is never reset, the instance uses the supplied connection from then
     * on and leaves its lifetime to the caller.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, in the same order as getResults; the statement itself runs with
     * setMaxRows(0), which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


   /**
    * Method to get one ResultSet, the one identified by strQueryName
    */
    public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // The name match is case-sensitive, and vResultSet is null until execute succeeds; the
        // ResultSet sits at index 1 of the first pair.
        if (strQueryName.equals("CENMAN_RP_EQUIPMENTS_STRUCTURE_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }


   /**
    * Method for executing queries
    */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Uses the method name and arguments stored by init; nBrowseMode becomes the ResultSet type,
     * for example TYPE_SCROLL_INSENSITIVE for a scrollable result.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // JDBC errors from prepare are rewrapped with code -1, while framework exceptions pass
            // through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement and its ResultSet and frees a pooled
            // connection, so prepare takes a fresh one; a close failure aborts before the new
            // arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


   /**
    * Method for getting Query results to be returned back to GCQS
    */
    public Vector getResults() {
        return vResultSet;
    }


   /**
    * Method for closing all Statements
    */
    public void closeStatements() throws SQLException {
        // Reset so the exception reports only this call's failures.
        strError = new String();
        boolean bError = false;

        try {
            if (psStructure != null) psStructure.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psStructure = null;

        // Short-circuit: the connection is released only if the statement closed without error,
        // and either failure throws an SQLException with strError. Because closeConnections resets
        // strError, a connection failure reports only its own message.
        if ((!bError && closeConnections()) != true) {
            throw new SQLException(strError);
        }
    }


   /**
    * Method that prepare all the querys to be executed
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is expected, one per query; code 6 signals a mismatch.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (openConnections() != true) {
            throw new SQLException(strError);
        }

        // Prepare "CENMAN_RP_EQUIPMENTS_STRUCTURE_QUERY" query
        psStructure = conndbcenman.prepareStatement("SELECT * "+
"FROM  "+
"  ( SELECT "+
"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , "+
"  CENMAN_RP_REVISION_NIVEL.DES_NIVEL AS TIPO_ELEMENTO , "+
"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "+
"  CENMAN_RP_ELEMENTOS.ID_PADRE_REV , "+
"  CENMAN_RP_ELEMENTOS.COD_ELEMENTO , "+
"  CENMAN_RP_ELEMENTOS.DES_ELEMENTO , "+
"  REPLACE ( TO_CHAR ( NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) , '990.99' ) || '%' , '.' , ' , ' ) AS AVANCE , "+
"  0 AS ID_PEDIDO , "+
"  CENMAN_RP_ELEMENTOS.COD_ESTADO , "+
"  '' AS COD_SERV_EJEC , "+
"  -1 AS ESTADO_ESTRUCTURA "+
"  FROM "+
"  CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL , CENMAN_RP_ELEMENTOS "+
"  WHERE  "+
"  ( CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO IN ( "+
"  SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH "+
"  ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) OR 0=0 ) "+
"  AND CENMAN_RP_REVISION.ID_REVISION = ? "+
"  AND CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? "+
"  AND CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION "+
"  AND CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL "+
"  AND CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION "+
"  AND ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV = ? OR 0=? ) "+
"  UNION "+
"  SELECT "+
"  -1 AS NUM_NIVEL , "+
"  'OT' AS TIPO_ELEMENTO , "+
"  CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO , "+
"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV AS ID_PADRE_REV , "+
"  TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO , "+
"  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO , "+
"  '0' AS AVANCE , "+
"  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,  "+
"  ( DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , DECODE ( CENMAN_PED_ELEMENTOS.ID_OT , NULL , 2 , 3 ) , 3 ) ) AS ESTADO_ESTRUCTURA\t "+
"  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_OFER_ELEMENTOS , CENMAN_PED_ELEMENTOS "+
"  WHERE  "+
"  ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = ? OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL AND 1=? ) "+
"  AND ( CENMAN_RP_OFER_ELEMENTOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+
"  AND ( CENMAN_PED_ELEMENTOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) "+
"  ORDER BY COD_ELEMENTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The statement unions two kinds of row, sorted by COD_ELEMENTO. Element rows carry their
        // real level, ESTADO_ESTRUCTURA -1, and progress shown as NVL(AVANCE,0) with two decimals,
        // a % sign and the dot replaced. Work-order rows carry level -1, type 'OT' and progress
        // '0'. Their ESTADO_ESTRUCTURA is 3 when the outer joins find the order in
        // CENMAN_RP_OFER_ELEMENTOS or CENMAN_PED_ELEMENTOS, and 2 otherwise.
        psStructure.setMaxRows(0);
    }


   /**
    * Method for opening connection
    */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // With a lent connection nothing is opened and true is returned; an already held pooled
        // connection is reused.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_EquipmentsStructure_Query");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


   /**
    * Method for closing connection
    */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman","CENMAN_RP_EquipmentsStructure_Query",conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing fails, so the next openConnections asks the pool again.
            conndbcenman = null;
        }
        return bOk;
    }


   /**
    * Method for executing querys
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;


            // "CENMAN_RP_EQUIPMENTS_STRUCTURE_QUERY" Query
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The nine values fill the placeholders in order. 1 is the start id of the CONNECT BY
            // element tree, 2 the revision, 3 the level number and 4 the parent id; 5 set to 0
            // ignores that parent filter. 6 is the revision for work orders and 7 their parent id;
            // 8 set to 0 ignores that parent filter. Only 9 set to 1 brings in work-order rows at
            // all. For example, 5=0 and 9=0 list every element of the level and no work orders.
            if (vQueryArgument.size() != 9) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Each String is parsed through Double and truncated, so "12.9" binds as 12 and "1e3"
            // as 1000.
            psStructure.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            psStructure.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
            psStructure.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
            psStructure.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
            psStructure.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
            psStructure.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
            psStructure.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
            psStructure.setLong(8,(new Double((String)vQueryArgument.get(7))).longValue());
            psStructure.setLong(9,(new Double((String)vQueryArgument.get(8))).longValue());

            vResultSetQuery = new Vector(2);
            // getResultSet relies on this layout: the name at index 0, the ResultSet at index 1.
            vResultSetQuery.add(0,"CENMAN_RP_EQUIPMENTS_STRUCTURE_QUERY");
            vResultSetQuery.add(1,psStructure.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Published only after the query ran, so any failure leaves vResultSet as it was.
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other errors, such as NumberFormatException, NullPointerException or
            // ClassCastException from argument conversion, become code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }

}
