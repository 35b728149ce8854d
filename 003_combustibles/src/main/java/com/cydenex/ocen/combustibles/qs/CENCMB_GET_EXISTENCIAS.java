/*
 * Runs one fixed aggregate query over CENCMB_EXISTENCIAS and returns its ResultSet through the
 * IExecutorMethod contract. Arguments arrive through init or an execute overload. Each execute
 * first closes the previous statement and pooled connection, then prepare checks the single
 * argument block and builds the SQL, then executeQuerys stores the open ResultSet under a fixed
 * query name that getResultSet looks up. The connection comes from the shared Pool unless
 * setConnection supplied one; in that case this class never obtains or frees it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_EXISTENCIAS implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected shape: a Vector holding exactly one inner Vector of three values. These are a
     * non-empty String[] matched against COD_ELEM_ALMAC, then start and end dates as 'YYYY-MM-DD'
     * strings.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful execute. After that it is a one-element Vector whose entry
     * is a two-element Vector of the query name and its open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * True once an external connection has been given. From then on openConnections and
     * closeConnections leave it alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;
    
    private PreparedStatement ps = null;
    
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;
    
    public CENCMB_GET_EXISTENCIAS()
    {
        
    }
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    /**
     * Any pooled connection is returned first, while bSetConnection is still false, so it is not
     * lost when replaced. A null argument is ignored and pooled mode stays in place.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * Always a single entry of 0. prepare likewise calls setMaxRows(0), which in JDBC means no row
     * limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Works only after a successful execute, since vResultSet is filled there. Any other name
     * raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_EXT_TRAS_REGUL_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } // end if ...
        else throw new NameNotFoundException(13L, strQueryName); // end else ...
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Order matters: closeStatements releases the previous statement and, in pooled mode, the
     * connection before prepare opens a fresh one. An SQLException from any step becomes code -1,
     * while a GcqsQuerySystemException passes through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } // end try ...
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        } // end catch ...
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } // end catch ...
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
           closeStatements();
           strMethodName = strMethod;
           vArguments = vArgumentsParam;
           prepare(nBrowseMode);
           return executeQuerys();
        } // end try ...
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        } // end catch ...
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } // end catch ...
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    /**
     * Closing the statement also closes any ResultSet obtained from it, so results handed out
     * earlier become unusable. Throws if closing the statement or returning the pooled connection
     * failed; ps is cleared either way.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        
        try
        {
            if (ps != null) ps.close();
        } // end try ...
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } // end catch ...
        
        ps = null;
        
        if (bError || !closeConnections()) throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Code 6 unless there is exactly one argument block. This is checked before a connection
        // is taken.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        else
        {
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            
            // Tracks whether the current cast expects an array, so a ClassCastException is
            // reported as code 11 (array expected) or 12 (single value expected).
            boolean bArrayExpected = false;
            
            try
            {
                // NVL turns a null SUM into 0, and an aggregate without GROUP BY yields one row
                // even when nothing matches. The caller therefore always gets a single row, with
                // COD_UNIDAD null in the empty case. BETWEEN includes both dates.
                PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT " +
                                                                  "  NVL ( SUM ( CENCMB_EXISTENCIAS.CANT_EXPED ) , 0 ) EXPEDICIONES , " +
                                                                  "  NVL ( SUM ( CENCMB_EXISTENCIAS.TRASVASES ) , 0 ) TRASVASES , " +
                                                                  "  NVL ( SUM ( CENCMB_EXISTENCIAS.REGUL_EXIST ) , 0 ) REGUL_EXIST , " +
                                                                  "  NVL ( SUM ( CENCMB_EXISTENCIAS.REGUL_ENTREGAS ) , 0 ) REGUL_ENTREGAS , " +
                                                                  "  NVL ( SUM ( CENCMB_EXISTENCIAS.REGUL_CONSUMOS ) , 0 ) REGUL_CONSUMOS, " +
                                                                  "  NVL ( SUM ( CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER ) , 0 ) CANT_EXISTENCIAS, " +
                                                                  "  MAX (COD_UNIDAD) COD_UNIDAD " +
                                                                  "  FROM CENCMB_EXISTENCIAS " +
                                                                  "  WHERE CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN (? ) " +
                                                                  "  AND CENCMB_EXISTENCIAS.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                                                                  "  AND TO_DATE ( ? , 'YYYY-MM-DD' )"
                                                                 );
                bArrayExpected = true;
                // An empty code list is rejected with code 19. Passing a String where a String[]
                // is expected fails this cast and is reported as code 11.
                if (((String[])vQueryArgument.get(0)).length <= 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                else ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
                
                bArrayExpected = false;
                ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
                
                bArrayExpected = false;
                ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
                
                
                try
                {
                    // The template's complete text is prepared directly, and no JDBC parameters
                    // are set afterwards.
                    ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                    
                    ps.setMaxRows(0);
                    
                } // end try ...
                catch(NotEnoughArgumentsException neaex)
                {
                    throw new SQLException(neaex.toString());
                } // end catch ...
                
               
            } // end try ...
            catch(ClassCastException ex)
            {
                throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
            } // end catch ...
        } // end else ...
    }
    
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        if (!bSetConnection)
        {
            try // for a standard connection
            {
                // Reuses a connection already held; otherwise it asks the pool "dbcencom", tagged
                // with this class's name. A failure shows up as a false return with the message in
                // strError.
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_EXISTENCIAS");
                
            } // end try ...
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } // end catch ...
        } // end if ...
        
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        if (!bSetConnection)
        {
            try // for a standard connection
            {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_EXISTENCIAS", conndbcencom);
            } // end try ...
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } // end catch ...
            
            // Cleared even if freeing failed, so the next openConnections takes a new connection.
            conndbcencom = null;
        } // end if ...
        
        return bOk;
    }
    
    /**
     * A failure in executeQuery maps to code -1; any other exception, such as ps being null, maps
     * to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            
            vResultSetQuery.add(0, "CENCMB_GET_EXT_TRAS_REGUL_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            
            vResultSetAux.add(0, vResultSetQuery);
            
            vResultSet = vResultSetAux;
            
            
            return true;
        } // end try ...
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // end catch ...
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        } // end catch ...
    }
    
}
