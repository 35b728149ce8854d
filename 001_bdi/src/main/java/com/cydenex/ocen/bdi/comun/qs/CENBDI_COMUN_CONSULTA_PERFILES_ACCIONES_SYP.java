/*
 * Runs one parameterized Oracle-style query (DECODE, CONNECT BY) that lists a user's profile-node
 * entries whose configured object matches a given value and whose node is the starting element or
 * one of its ancestors. Each row also carries caller-supplied values and a derived panel name. A
 * caller either calls init and then execute(), or passes the method name and arguments directly to
 * execute(String, Vector, ...), which first closes the previous statement. prepare checks the
 * argument blocks, obtains a connection and prepares the statement; executeQuerys binds the
 * arguments and stores the result set under the query name, where getResults and getResultSet read
 * it. A connection given through setConnection is used as is and is never handed back to the pool.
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

public class CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_SYP implements IExecutorMethod {

    /**
     * Collects error text while opening or closing; each open and close clears it, and it becomes
     * the message of the SQLException thrown on failure.
     */
    private String strError = null;

    private String strMethodName = null;

    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Becomes true once setConnection supplies a connection, and nothing sets it back; after that,
     * openConnections and closeConnections leave the pool alone.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_SYP() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
     * a pooled connection already held goes back to the pool before the external one replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, and this class runs a single query; the 0 matches the setMaxRows(0)
     * used in prepare.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return(vMaxNumberOfRecords);
    }

    /**
     * Only the class's own query name is accepted, and any other name gets code 13. vResultSet is
     * set only by a successful execute, so this must come after one.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_SYP"))
            return((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        throw new NameNotFoundException(13L, strQueryName );
    }

    public boolean execute( ) throws GcqsQuerySystemException {
        return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
    }

    /**
     * Uses the arguments stored by init. Query-system exceptions pass through unchanged, and an
     * SQLException from prepare is wrapped with code -1.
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
     * closeStatements runs first, so the previous statement is closed and any pooled connection
     * returned before the new arguments are stored and prepare opens a connection again.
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
     * If closing ps0 fails, the && short-circuits, closeConnections is skipped and the close
     * message is thrown. Otherwise an exception carries whatever closeConnections recorded,
     * because it resets strError.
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
        // Cleared even when close failed, so a later call never reuses a statement that may be
        // broken.
        ps0 = null;
        if (!bError && closeConnections()) return;
        else throw new SQLException(strError);
    }

    private void prepare(int iResultSetType) throws SQLException, GcqsQuerySystemException {
        // The class runs one query, so it needs exactly one argument block; for example, two
        // blocks give code 6.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
            // The seven markers, in order, are USUARIO, FLAG_EMPRESA, COD_FUNCIONAL and ACCION
            // (echoed as columns), then USER_ID for the profile nodes, OBJET, and the starting
            // element for the upward CONNECT BY walk. PANEL is the parent entry's OBJET for
            // TYPE_ENTRADA '4', the grandparent's for '5', and '' otherwise. ACCESO is always '1'.
            ps0 = conndbcenbdi.prepareStatement("SELECT ? AS USUARIO , " +
  "\t\t ? AS FLAG_EMPRESA , " +
  "\t\t ? AS COD_FUNCIONAL , " +
  "\t\t ( " +
  "\t\t Select DECODE (CONFIG.TYPE_ENTRADA, " +
  "\t\t\t\t\t\t\t '4',(Select OBJET " +
  "\t\t\t\t\t\t\t\t\t from CENBDT_SYP_CONFIG_ENT " +
  "\t\t\t\t\t\t\t\t\t where ID_ENTRADA = CONFIG.ID_ENTRADA_PARENT), " +
  "\t\t\t\t\t\t\t '5',(Select (Select OBJET " +
  "\t\t\t\t\t\t\t\t\t\t\t\t from CENBDT_SYP_CONFIG_ENT " +
  "\t\t\t\t\t\t\t\t\t\t\t\t where ID_ENTRADA = PT1.ID_ENTRADA_PARENT) " +
  "\t\t\t\t\t\t\t\t\t from CENBDT_SYP_CONFIG_ENT PT1 " +
  "\t\t\t\t\t\t\t\t\t where ID_ENTRADA = CONFIG.ID_ENTRADA_PARENT), " +
  "\t\t\t\t\t\t\t '') as NOMBRE_PANEL " +
  "\t\t\tfrom CENBDT_SYP_CONFIG_ENT CONFIG " +
  "\t\t\twhere CONFIG.id_entrada = ENT.id_entrada) as PANEL, " +
  "\t\t ? AS ACCION , " +
  "\t\t '1' AS ACCESO  " +
  "  FROM CENBDT_SYP_PERFIL_NODE_ENT ENT  " +
  "  where ID_PERFIL_NODE in (Select ID_PERFIL_NODE from CENBDT_CONFIG_USU_SYP where USER_ID = ? ) and " +
  "\t\t exists ( " +
  "\t\t\t\t\t Select 1 " +
  "\t\t\t\t\t from CENBDT_SYP_CONFIG_ENT " +
  "\t\t\t\t\t where id_entrada = ENT.id_entrada and " +
  "\t\t\t\t\t\t\t SECTION_ENTRADA = '2' and " +
  "\t\t\t\t\t\t\t TYPE_ENTRADA in ('4','5') and " +
  "\t\t\t\t\t\t\t OBJET = ? " +
  "\t\t\t\t ) and " +
  "\t\t ID_NODO in ( " +
  "\t\t\t\t\t\t SELECT ID_SECUENCIAL_ELEMENTOS " +
  "\t\t\t\t\t\t FROM CENBDE_ELEMENTOS " +
  "\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
  "\t\t\t\t\t\t CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE " +
  "\t\t\t\t\t\t  " +
  "\t\t\t\t ) ", iResultSetType, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, zero means no row limit.
        ps0.setMaxRows(0);
    }

    /**
     * Borrows from the "dbcenbdi" pool only when no connection is held, so repeated prepare calls
     * reuse the same one. A failure returns false with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_SYP");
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
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_SYP", conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing fails, so the next openConnections borrows a fresh
            // connection.
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * The block must hold seven strings. Positions 0, 4 and 6 are parsed as Double and truncated,
     * so "12.9" binds 12. Non-numeric text or a non-String element ends in the generic catch with
     * code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if(vQueryArgument.size() != 7) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setLong( 1, new Double(((String) vQueryArgument.get(0))).longValue() );
            ps0.setString( 2, ((String) vQueryArgument.get(1)) );
            ps0.setString( 3, ((String) vQueryArgument.get(2)) );
            ps0.setString( 4, ((String) vQueryArgument.get(3)) );
            ps0.setLong( 5, new Double(((String) vQueryArgument.get(4))).longValue() );
            ps0.setString( 6, ((String) vQueryArgument.get(5)) );
            ps0.setLong( 7, new Double(((String) vQueryArgument.get(6))).longValue() );
            Vector vResultSetQuery = new Vector(2);
            // The result is stored as a [name, ResultSet] pair inside a one-element Vector, and
            // getResultSet reads index 0 and then 1. vResultSet changes only on success, so a
            // failed call leaves the previous results in place.
            vResultSetQuery.add( 0, "CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_SYP" ); vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add( 0, vResultSetQuery );
            vResultSet = vResultSetAux;
            return( true );
        }
        catch(SQLException sqlex) {
            // An SQLException maps to -1; the argument-count error (code 1) is rethrown unchanged;
            // anything else maps to -2.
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
