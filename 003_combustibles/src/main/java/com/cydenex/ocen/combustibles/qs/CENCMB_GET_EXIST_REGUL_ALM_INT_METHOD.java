/*
 * Runs one fixed query over CENCMB_EXIST_REGUL_ALMACEN_INT and exposes the ResultSet through
 * IExecutorMethod. It filters by application date range, COD_ALMACEN list, fuel type, an optional
 * subtype list and an N_COMBUSTIBLE pattern, and adds a derived MAX_FEC_RATIO column for each row.
 * Each execute first closes the earlier statement and any pooled connection. prepare then checks
 * the seven-value argument block and prepares the SQL with the caller's browse mode, and
 * executeQuerys stores the ResultSet under a fixed name for getResultSet. A connection supplied
 * through setConnection replaces the Pool and is never freed here.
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

public class CENCMB_GET_EXIST_REGUL_ALM_INT_METHOD implements IExecutorMethod
{
    /**
     * Holds the error text collected by the open/close helpers, used as the message of the
     * SQLException they trigger; each helper resets it first.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Null before the first successful execute. Afterwards it holds a single entry: a pair of the
     * query name and the live ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Once set, connection handling is left entirely to the caller; the pool is no longer
     * consulted or released.
     */
    private boolean bSetConnection = false;
    
    private PreparedStatement ps = null;
    
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;
    
    public CENCMB_GET_EXIST_REGUL_ALM_INT_METHOD()
    {
        
    }
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    /**
     * Frees a pooled connection before switching to the external one, because closeConnections
     * only touches the pool while bSetConnection is false. A null connection changes nothing.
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
     * Reports a single limit of 0, matching the setMaxRows(0) call in prepare, which JDBC treats
     * as unlimited.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Requires a prior successful execute to have filled vResultSet. An unknown name raises code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_EXIST_REGUL_ALM_INT_QUERY"))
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
     * closeStatements must run before prepare, so the old statement is closed and a pooled
     * connection is returned before a new one is requested. SQL failures are wrapped as code -1,
     * and query-system errors are rethrown as they are.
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
    
    /**
     * New arguments are stored only after the previous statement has been closed, and before
     * prepare reads them.
     */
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
     * Any ResultSet obtained earlier is closed together with its statement. The method throws if
     * either the statement close or the pool release failed, but ps is set to null regardless.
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
        // Exactly one argument block is accepted, otherwise code 6; this is checked before any
        // connection is opened.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        else
        {
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Code 1 unless there are seven values, in placeholder order: start date, end date,
            // String[] of COD_ALMACEN values, fuel type, subtype-bypass flag, String[] of
            // subtypes, and the N_COMBUSTIBLE pattern.
            if (vQueryArgument.size() != 7) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            
            // Tells the ClassCastException handler which kind of value was being cast, choosing
            // code 11 for an expected array and 12 for an expected single value.
            boolean bArrayExpected = false;
            
            try
            {
                // MAX_FEC_RATIO is a correlated subquery. For each row it joins DET, VCUS and
                // RATIO through the keys shown and takes the latest FEC_RATIO on or after that
                // row's FEC_APLICACION, giving null when no such ratio exists. Dates are
                // 'YYYY-MM-DD' strings, and BETWEEN includes both ends.
                PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT " +
                                                                  "  \t REGUL.N_EXIST_REGUL_ALMACEN_INT AS N_EXIST_REGUL_CAL, " +
                                                                  "  \t REGUL.OPTIMIST_LOCK, " +
                                                                  "  \t REGUL.FEC_REGUL, " +
                                                                  "  \t REGUL.COD_ALMACEN, " +
                                                                  "  \t REGUL.COD_TIPO_COMBUSTIBLE, " +
                                                                  "  \t REGUL.FEC_APLICACION, " +
                                                                  "  \t REGUL.COD_TIPO_AUDITORIA, " +
                                                                  "  \t REGUL.MOTIVO_MODIF, " +
                                                                  "  \t REGUL.N_USUARIO_REGUL, " +
                                                                  "  \t REGUL.COD_SUBTIPO_COMBUSTIBLE, " +
                                                                  "  \t REGUL.N_COMBUSTIBLE, " +
                                                                  "  \t REGUL.VAL_EXIST_ANT, " +
                                                                  "  \t REGUL.VAL_EXIST_FIN, " +
                                                                  "  \t REGUL.EXIST_ANT_TOT, " +
                                                                  "  \t REGUL.EXIST_FINALES_TOT, " +
                                                                  "  \t REGUL.COD_UNIDAD, " +
                                                                  "  \t REGUL.COD_TERM_EN, " +
                                                                  "  \t REGUL.NOM_AUDITOR, " +
                                                                  "  \t REGUL.PRECIO_UNIT_ANT, " +
                                                                  "  \t REGUL.PRECIO_UNIT_FIN, " +
                                                                  "  \t (SELECT MAX(RATIO.FEC_RATIO) " +
                                                                  "  \t FROM " +
                                                                  "  \t CENCMB_EXIST_REGUL_ALM_INT_DET DET, " +
                                                                  "  \t\t CENCMB_VALOR_COMPRA_US VCUS, " +
                                                                  "  \t\t CENCMB_RATIOS_CONSUMO RATIO " +
                                                                  "  \t WHERE " +
                                                                  "  \t \t\tDET.N_EXIST_REGUL_ALMACEN_INT = REGUL.N_EXIST_REGUL_ALMACEN_INT " +
                                                                  "  \t\t\tAND " +
                                                                  "  \t\t\tVCUS.N_MARCOS_ENTREGA = DET.N_MARCOS_ENTREGA " +
                                                                  "  \t\t\tAND " +
                                                                  "  \t\t\tVCUS.N_UNIDAD_SUMIN = DET.N_UNIDAD_SUMIN " +
                                                                  "  \t\t\tAND " +
                                                                  "  \t\t\tRATIO.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO " +
                                                                  "  \t\t\tAND " +
                                                                  "  \t\t\tRATIO.FEC_RATIO >= REGUL.FEC_APLICACION) AS MAX_FEC_RATIO " +
                                                                  "  FROM CENCMB_EXIST_REGUL_ALMACEN_INT REGUL " +
                                                                  "  WHERE " +
                                                                  "  \t (REGUL.FEC_APLICACION BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
                                                                  "  \t AND " +
                                                                  "  \t REGUL.COD_ALMACEN IN (? ) " +
                                                                  "  \t AND " +
                                                                  "  \t (REGUL.COD_TIPO_COMBUSTIBLE = ? ) " +
                                                                  "  \t AND " +
                                                                  "  \t (? = \'1\' OR REGUL.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) " +
                                                                  "  \t AND " +
                                                                  "  \t (REGUL.N_COMBUSTIBLE LIKE ? )"
                                                                 );
                
                bArrayExpected = false;
                // Indices 0 and 1 supply the lower and upper FEC_APLICACION bounds.
                ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
                
                bArrayExpected = false;
                ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
                
                bArrayExpected = true;
                // An empty COD_ALMACEN list is rejected with code 19. A single String here instead
                // of a String[] fails the cast and gives code 11.
                if (((String[])vQueryArgument.get(2)).length <= 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                else ptSQL.setArgumentArray(2, (String[])vQueryArgument.get(2), 0);
                
                bArrayExpected = false;
                ptSQL.setArgument(3, (String)vQueryArgument.get(3), 0);
                
                bArrayExpected = false;
                // Flag value: "1" makes the OR true for every row, so the subtype list is ignored.
                // For example, flag "1" with subtypes {"A"} returns all subtypes, while "0" with
                // {"A"} returns only subtype A.
                ptSQL.setArgument(4, (String)vQueryArgument.get(4), 0);
                
                bArrayExpected = true;
                // The subtype array must be non-empty even when the flag is "1", so a caller
                // bypassing the filter still has to pass at least one element.
                if (((String[])vQueryArgument.get(5)).length <= 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                else ptSQL.setArgumentArray(5, (String[])vQueryArgument.get(5), 0);
                
                bArrayExpected = false;
                // Matched with LIKE, so the caller supplies any % or _ wildcards; a pattern
                // without wildcards behaves as equality, and "%" matches any non-null
                // N_COMBUSTIBLE.
                ptSQL.setArgument(6, (String)vQueryArgument.get(6), 0);
                
                
                try
                {
                    // nBrowseMode sets the ResultSet type, which is TYPE_FORWARD_ONLY when the
                    // shorter execute overloads are used, and the result is read-only. The
                    // template's complete text is prepared as is, with no parameters set
                    // afterwards.
                    ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                    
                    ps.setMaxRows(0);
                    
                } // end try ...
                catch(NotEnoughArgumentsException neaex)
                {
                    // Converted so that execute reports a missing template argument as code -1.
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
                // Keeps a connection already held; otherwise it requests one from the "dbcencom"
                // pool under this class's name. Errors are not thrown here but returned as false,
                // with the text in strError.
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_EXIST_REGUL_ALM_INT_METHOD");
                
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
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_EXIST_REGUL_ALM_INT_METHOD", conndbcencom);
            } // end try ...
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } // end catch ...
            
            // Set to null even when freeing threw, so a later openConnections always asks the pool
            // again.
            conndbcencom = null;
        } // end if ...
        
        return bOk;
    }
    
    /**
     * The query name stored at index 0 is the one getResultSet compares against, so the two must
     * stay identical. executeQuery failures become code -1, and any other exception, for instance
     * a null ps, becomes -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            
            vResultSetQuery.add(0, "CENCMB_GET_EXIST_REGUL_ALM_INT_QUERY");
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
