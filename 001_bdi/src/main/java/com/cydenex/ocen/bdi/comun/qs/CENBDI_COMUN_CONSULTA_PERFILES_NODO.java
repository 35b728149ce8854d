/*
 * Runs one parameterized Oracle-style query over CENBDT_SYP_NODO for a user and a panel name. It
 * returns each action with its highest ACTIVO value, counting only rows whose company flag and
 * functional code match either an ancestor of a starting element or a top-level company. The
 * caller uses init followed by execute(), or passes the method and arguments to execute(String,
 * Vector, ...), which closes the prior statement first. prepare validates the argument blocks,
 * opens a connection and prepares the statement; executeQuerys binds four values and stores the
 * result set under the query name. After setConnection, the supplied connection is used and is
 * never returned to the pool.
 */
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

public class CENBDI_COMUN_CONSULTA_PERFILES_NODO implements IExecutorMethod {

    private String strError = null;

    private String strMethodName = null;

    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Set once an external connection arrives and never cleared; while true, no pool borrowing or
     * returning happens.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDI_COMUN_CONSULTA_PERFILES_NODO() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * closeConnections runs before the flag is set, so a pooled connection in hand is freed rather
     * than overwritten.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return(vMaxNumberOfRecords);
    }

    /**
     * Accepts only the query name equal to the class name, and other names throw code 13. Requires
     * a prior successful execute, because vResultSet starts as null.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_PERFILES_NODO"))
            return((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        throw new NameNotFoundException(13L, strQueryName );
    }

    public boolean execute( ) throws GcqsQuerySystemException {
        return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
    }

    /**
     * Relies on arguments from init. An SQLException from prepare becomes code -1, and other
     * query-system exceptions propagate as they are.
     */
    public boolean execute(int iResultSetType ) throws GcqsQuerySystemException {
        try {
            prepare( iResultSetType );
            return( executeQuerys() );
        }
        catch(GcqsQuerySystemException ex) {
            throw (ex);
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
        return( execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
    }

    /**
     * Closing first releases the old statement and any pooled connection before the new arguments
     * take effect.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int iResultSetType ) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare( iResultSetType );
            return (executeQuerys() );
        }
        catch(GcqsQuerySystemException ex) {
            throw (ex);
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return(vResultSet);
    }

    /**
     * A failed ps0 close short-circuits the && and skips returning the connection, so its message
     * is what gets thrown; otherwise any thrown text comes from closeConnections.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)                   ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        if (!bError && closeConnections()) return;
        else throw new SQLException(strError);
    }

    private void prepare(int iResultSetType) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is allowed, matching the single query; any other count gives
        // code 6.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
            // The markers, in order, are COD_FUNCIONAL (echoed), USER_ID, NOMBRE_PANEL and the
            // starting element compared through TO_CHAR. PADRES unions 'N' rows (the start element
            // and its ancestors via COD_FUNCIONAL_PADRE) with 'S' rows (distinct company IDs of
            // elements whose parent is '-1'). The join requires both flag and code to match. GROUP
            // BY collapses an action found on several nodes into one row, so ACTIVO values 0 and 1
            // yield 1.
            ps0 = conndbcenbdi.prepareStatement("SELECT USER_ID AS USUARIO," +
  "          ? AS COD_FUNCIONAL," +
  "          NOMBRE_PANEL AS PANEL," +
  "          NOMBRE_ACCION AS ACCION," +
  "          MAX(ACTIVO) AS ACCESO " +
  "   FROM  ( " +
  "           SELECT USER_ID," +
  "                  FLAG_EMPRESA," +
  "                  COD_FUNCIONAL," +
  "                  NOMBRE_PANEL," +
  "                  NOMBRE_ACCION," +
  "                  ACTIVO " +
  "            FROM  CENBDT_SYP_NODO " +
  "            WHERE USER_ID = ? AND" +
  "                  NOMBRE_PANEL = ? " +
  "          ) ACCIONES, " +
  "          ( " +
  "           SELECT 'N' AS ID_FLAG, " +
  "                 TO_CHAR (ID_SECUENCIAL_ELEMENTOS)  AS ID_SECUENCIAL_ELEMENTOS " +
  "            FROM  CENBDE_ELEMENTOS " +
  "            START WITH " +
  "                  TO_CHAR(ID_SECUENCIAL_ELEMENTOS) = ? " +
  "           CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE " +
  "           UNION ALL " +
  "           SELECT DISTINCT " +
  "                  'S' AS ID_FLAG, " +
  "                  TO_CHAR (ID_SECUENCIAL_EMPRESA)  AS ID_SECUENCIAL_ELEMENTOS " +
  "             FROM  CENBDE_ELEMENTOS " +
  "             WHERE COD_FUNCIONAL_PADRE = '-1' " +
  "         ) PADRES " +
  "    WHERE ACCIONES.FLAG_EMPRESA = PADRES.ID_FLAG AND " +
  "           ACCIONES.COD_FUNCIONAL = PADRES.ID_SECUENCIAL_ELEMENTOS " +
  "    GROUP BY " +
  "          USER_ID," +
  "          NOMBRE_PANEL," +
  "          NOMBRE_ACCION", iResultSetType, ResultSet.CONCUR_READ_ONLY);
        // Zero tells JDBC there is no row limit.
        ps0.setMaxRows(0);
    }

    /**
     * Skips the pool when an external connection was set, and borrows only when nothing is held.
     * Returns false with the message stored in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_PERFILES_NODO");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try {
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_PERFILES_NODO", conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even if freeing failed, which forces a fresh borrow on the next open.
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * Needs exactly four strings. Only position 1 is numeric, parsed as Double and truncated, so
     * "7.5" binds 7. A bad number or a non-String element falls to the generic catch as code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if(vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setString( 1, ((String) vQueryArgument.get(0)) );
            ps0.setLong( 2, new Double(((String) vQueryArgument.get(1))).longValue() );
            ps0.setString( 3, ((String) vQueryArgument.get(2)) );
            ps0.setString( 4, ((String) vQueryArgument.get(3)) );
            Vector vResultSetQuery = new Vector(2);
            // Stored as a [name, ResultSet] pair at index 0 of a one-element Vector; a failure
            // leaves the earlier vResultSet untouched.
            vResultSetQuery.add( 0, "CENBDI_COMUN_CONSULTA_PERFILES_NODO" ); vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add( 0, vResultSetQuery );
            vResultSet = vResultSetAux;
            return( true );
        }
        catch(SQLException sqlex) {
            // SQL errors become -1, the argument-count error (code 1) passes through, and any
            // other exception becomes -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw(ex);
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }
}
