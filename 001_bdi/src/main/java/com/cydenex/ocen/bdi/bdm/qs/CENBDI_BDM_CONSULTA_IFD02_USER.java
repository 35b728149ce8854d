/*
 * Runs one fixed read-only query behind the IExecutorMethod interface, returning DESCRIPCION
 * (aliased REGISTRO) from CENBDT_V_IFD02 rows with CODIGO 'USER' in the default language. A caller
 * passes argument blocks through init or an execute overload. execute calls prepare, which gets a
 * connection and builds the statement; executeQuerys then runs it and stores a name/ResultSet pair
 * in vResultSet for getResults and getResultSet. The connection comes from the shared Pool under
 * "dbcenbdi" unless setConnection supplied one. closeStatements closes the statement and hands a
 * pooled connection back.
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

public class CENBDI_BDM_CONSULTA_IFD02_USER
implements IExecutorMethod { 

    private String strError = null ;
    private String strMethodName = null ;
    private Vector vArguments = null ;
    private Vector vResultSet = null ;
    /**
     * True once a caller has handed in its own connection through setConnection; from then on
     * openConnections and closeConnections skip the pool, so the caller keeps ownership of that
     * connection.
     */
    private boolean bSetConnection = false ;
    private PreparedStatement statement = null ;
    private Pool refPool = Pool.getInstance() ;
    private Connection conndbcenbdi = null ;

    public CENBDI_BDM_CONSULTA_IFD02_USER() { }
      
     /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String)
  */
    public void init(
        String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId, String strLanguage,
        String strCountry
        ) {
      
        strMethodName = strMethod ;
          
        vArguments = vArgumentValues ;
          
    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection)
  */
    public void setConnection(Connection conn) {

        // A null argument is ignored, leaving the pool in charge. Otherwise any connection this
        // object took from the pool is freed first, because bSetConnection is still false at that
        // point, and the caller's connection replaces it.
        if (conn != null)
        {
            closeConnections() ;
            conndbcenbdi = conn ;
            bSetConnection = true ;
        }

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
  */
    public Vector getMaxNumberOfRecords() {

        // One entry per query, here a single 0, which matches the setMaxRows(0) used in prepare.
        Vector vMaxNumberOfRecords = new Vector(1) ;
        vMaxNumberOfRecords.add(0, new Integer(0)) ;

        return(vMaxNumberOfRecords) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
  */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {

        // Only valid after a successful execute, since vResultSet is null until then; index 0
        // holds the only [name, ResultSet] pair, and element 1 of that pair is the result set.
        if (strQueryName.equals("CENBDI_BDM_CONSULTA_IFD02_USER")) return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
        else throw new NameNotFoundException(13,strQueryName) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute()
  */
    public boolean execute() throws GcqsQuerySystemException {

        return(execute(ResultSet.TYPE_FORWARD_ONLY)) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute(int)
  */

    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException {

        // A GcqsQuerySystemException from prepare or executeQuerys passes through unchanged, while
        // a SQLException is wrapped with code -1.
        try
        {

            prepare(nBrowseMode) ;

            return(executeQuerys()) ;

        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex ;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString()) ;
        }

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector)
  */
    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException {

        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY)) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector, int)
  */
    public boolean execute(
        String strMethod, Vector vArgumentsParam, int nBrowseMode
        ) throws GcqsQuerySystemException {

        try
        {

            // Releases the previous statement and any pooled connection before the new prepare, so
            // prepare starts from an empty state; a failure here is wrapped as code -1 like any
            // other SQLException.
            closeStatements() ;

            strMethodName = strMethod ;

            vArguments = vArgumentsParam ;

            prepare(nBrowseMode) ;

            return(executeQuerys()) ;

        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex ;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString()) ;
        }

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#getResults()
  */
    public Vector getResults() {

        return(vResultSet) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
  */
    public void closeStatements()
    throws SQLException {

        // strError collects the close failure so it can be thrown as one SQLException message.
        strError = new String() ;

        boolean bError = false ;

        try
        {
            if (statement != null) statement.close() ;
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n") ;

            bError = true ;

        }

        // Cleared even if close failed, so a later call does not try to close the same statement
        // again.
        statement = null ;

        // The && short-circuits: if the statement close failed, closeConnections is not called and
        // strError still holds that message when thrown. Otherwise closeConnections resets
        // strError and fills it with its own failure, if any.
        if (!bError && closeConnections()) return ;

        else throw new SQLException(strError) ;

    }

  /**
   * Prepare the query statement.
   */
    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is required, one per query; any other count fails with code 6
        // before a connection is taken.
        if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,
        "Arguments blocks and number queries do not match") ;

        if (!openConnections()) throw new SQLException(strError) ;

        // NVL maps a null COD_IDIOMA to the default language code, so rows with no language match
        // as well as rows in the language whose LANGUAGE_DEFAULT is 1.
        statement = conndbcenbdi.prepareStatement(

"select DESCRIPCION as REGISTRO " +
"  from CENBDT_V_IFD02, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L " +
"   where CODIGO = 'USER' " +
"  AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE"

,nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;

// Per JDBC, 0 means no limit on the rows returned.
statement.setMaxRows(0) ;

    }

  /**
   * Open connections.
   */
    private boolean openConnections() {

        boolean bOk = true ;

        strError = new String() ;

        if (!bSetConnection)
            try
        {

                // An existing connection is reused, so a repeated prepare without closeConnections
                // does not take a second one from the pool.
                if (conndbcenbdi == null)
                conndbcenbdi = refPool.getConnection("dbcenbdi",
            "CENBDI_BDM_CONSULTA_IFD02_USER");

        }
        catch (Exception excp)
        {
            strError += ("Msg=" + excp.getMessage() + "\r\n") ;
            bOk = false ;
        }

        return(bOk) ;

    }

  /**
   * Close connections.
   */
    private boolean closeConnections() {

        boolean bOk = true ;

        strError = new String() ;

        // Connections supplied through setConnection are never freed here; only pool-obtained ones
        // go back.
        if (!bSetConnection)
        {
            try
            {

                if (conndbcenbdi != null)
                refPool.freeConnection("dbcenbdi",
            "CENBDI_BDM_CONSULTA_IFD02_USER", conndbcenbdi);

            }
            catch (Exception excp)
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n") ;
                bOk = false ;
            }

            // Nulled even when freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcenbdi = null ;
        }

        return(bOk) ;

    }

  /**
   * Execute operation querys.
   */
    private boolean executeQuerys()
    throws GcqsQuerySystemException {

        try
        {

            Vector vResultSetAux = new Vector(1) ;

            Vector vQueryArgument = (Vector)vArguments.get(0) ;

            // The query has no bind parameters, so its argument block must be empty; any element
            // fails with code 1.
            if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1,
                "Invalid number of arguments") ;

            Vector vResultSetQuery = new Vector(2) ;
              vResultSetQuery.add(0,"CENBDI_BDM_CONSULTA_IFD02_USER") ;
            // The result set stays open and is read later through getResultSet; closing the
            // statement in closeStatements closes it, so results must be consumed first.
            vResultSetQuery.add(1,statement.executeQuery()) ;

            vResultSetAux.add(0,vResultSetQuery) ;

            // Replaced only after the query succeeded, so a failure leaves the previous results in
            // vResultSet.
            vResultSet = vResultSetAux ;

            return(true) ;

        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString()) ;
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex ;
        }
        catch (Exception ex)
        {
            // Any other runtime failure, such as a block that is not a Vector, surfaces as code
            // -2.
            throw new GcqsQuerySystemException(-2,ex.toString()) ;
        }

    }

}
