/*
 * Runs one read-only search on the dbcenbdi database for measure groups, returning each group's
 * id, code, description and application node, plus that node's functional name. The caller passes
 * one argument block of seven strings. Execute prepares the Oracle query, binds three filter flags
 * with their LIKE patterns plus an element id, and stores the open result set in vResultSet under
 * the query name. getResults or getResultSet read it, and closeStatements closes the statement and
 * frees a pooled connection unless the caller supplied its own through setConnection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_OBTENER_GRUPOS_MEDIDAS implements IExecutorMethod {
/*Class attributes*/
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments  = null;
    private Vector vResultSet  = null;
    /**
     * True after setConnection with a non-null connection; the pool is then bypassed and the
     * caller owns the connection.
     */
    private boolean bSetConnection  = false;
/*SQL Statements*/
    private PreparedStatement ps0  = null;
/*Connection Manager*/
    private Pool refPool  = null;
/*Connections*/
    private Connection conndbcenbdi  = null;
    



    public CENBDI_BDM_OBTENER_GRUPOS_MEDIDAS(){
        refPool = Pool.getInstance();

    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if(conn  != null) {
            // Must run before the flag is set, because closeConnections only returns pooled
            // connections while bSetConnection is false.
            closeConnections();
            conndbcenbdi = conn ;

            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, as vResultSet is null before; a name other than this
     * query's gives code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENBDI_BDM_OBTENER_GRUPOS_MEDIDAS")) {
            return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute()  throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Frees the previous statement and pooled connection so prepare can open new ones for
            // the new arguments.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing the statement also closes its result set, so rows must be consumed before calling
     * this.
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;

        try {
            if(ps0 != null ) ps0.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        if (bError || !closeConnections()) throw new SQLException(strError);

    }

    /**
     * Builds the search statement; its EXISTS part walks from the group's NODO_APLICACION upward,
     * each step moving to the row whose COD_FUNCIONAL equals the previous row's
     * COD_FUNCIONAL_PADRE, and keeps the group only if the given element id is that node or one of
     * its ancestors.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);
        // DISTINCT collapses the one row per linked measure that the joins produce; the (+) outer
        // joins keep groups without measures, but an enabled DES_MEDIDA filter drops them because
        // LIKE on null is not true. Each 0 = ? test turns its filter off when the flag is 0 and on
        // for any other value; for example, flags 0, 1, 0 with 'A%' in the fourth slot filter only
        // on group descriptions starting with A.
        ps0 = conndbcenbdi.prepareStatement("SELECT DISTINCT   " +
            "G.ID_GRUPO,   " +
            "G.COD_GRUPO,   " +
            "G.DES_GRUPO,   " +
            "G.NODO_APLICACION,   " +
            "L.NOM_FUNCIONAL   " +

            "FROM CENBDM_GRUPOS_MEDIDAS G, CENBDM_GRUPOS_MEDIDAS_ELEM E, CENBDM_MEDIDAS M, CENBDE_ELEMENTOS L   " +

             "WHERE G.ID_GRUPO = E.ID_GRUPO (+)   " +
            "AND E.COD_MEDIDA = M.COD_MEDIDA (+)   " +
            "AND L.ID_SECUENCIAL_ELEMENTOS = G.NODO_APLICACION   " +
            "AND (0 = ? OR UPPER(G.COD_GRUPO) LIKE UPPER(? ))   " +
            "AND (0 = ? OR UPPER(G.DES_GRUPO) LIKE UPPER(? ))   " +
            "AND (0 = ? OR UPPER(M.DES_MEDIDA) LIKE UPPER (? ))   " +
            "AND EXISTS (    " +
            "SELECT 1    " +
            "FROM CENBDE_ELEMENTOS E    " +
            "WHERE E.ID_SECUENCIAL_ELEMENTOS = ?    " +
            "START WITH E.ID_SECUENCIAL_ELEMENTOS = G.NODO_APLICACION    " +
            "CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL)"

        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        ps0.setMaxRows(0);
    }
/**
	* Open the connections to the database
	* @return boolean true if all OK or false on the contrary
	*/
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            // Connection to database
            try
            {
                // Asks the pool only when no connection is held from an earlier prepare.
                if(conndbcenbdi == null)
                {
                    conndbcenbdi = refPool.getConnection
                        ("dbcenbdi","CENBDI_BDM_OBTENER_GRUPOS_MEDIDAS");
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


/**
	* Close the connections to the database
	* @return boolean true if all OK or false on the contrary
	*/

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null)
                        refPool.freeConnection
                        ("dbcenbdi","CENBDI_BDM_OBTENER_GRUPOS_MEDIDAS", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing threw, so the next open asks the pool again.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try{
        	    Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Seven values in order: code flag, code pattern, description flag, description
            // pattern, measure flag, measure pattern, element id; any other count gives code 1.
            if( vQueryArgument.size() != 7 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Flags and the element id arrive as strings and go through Double, so "1" and "1.0"
            // both bind as 1 and "2.7" binds as 2; a non-numeric or null string throws, reported
            // as code -2.
            ps0.setLong(1, new Double( (String) vQueryArgument.get(0)  ).longValue()  );
            // Patterns are bound as given, so the caller supplies any % or _ wildcards; case does
            // not matter since both sides pass through UPPER.
            ps0.setString(2, (String) vQueryArgument.get(1)  );
            ps0.setLong(3, new Double( (String) vQueryArgument.get(2)  ).longValue()  );
            ps0.setString(4, (String) vQueryArgument.get(3)  );
            ps0.setLong(5, new Double( (String) vQueryArgument.get(4)  ).longValue()  );
            ps0.setString(6, (String) vQueryArgument.get(5)  );
            ps0.setLong(7, new Double( (String) vQueryArgument.get(6)  ).longValue()  );
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_OBTENER_GRUPOS_MEDIDAS");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // The result is kept as [[query name, ResultSet]] and replaces the earlier one only
            // after the query succeeds.
            vResultSet = vResultSetAux;
            return true;

        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
