/*
 * Runs one fixed, parameterized Oracle query on the "dbcencom" database and returns its open
 * ResultSet through the IExecutorMethod interface. A caller supplies a method name and one
 * argument block, either with init followed by execute() or with the three-argument execute.
 * prepare then gets a connection and builds the statement, and executeQuerys binds a plant code
 * and a date and stores the ResultSet under the name "CENCMB_GET_INTEROPE_COST_BY_FUEL_QUERY". The
 * statement and any pooled connection stay open after execute returns, because the ResultSet reads
 * through them, and closeStatements releases them.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Each instance holds one statement and one connection at a time. Running it again through the
 * three-argument execute first releases the previous ones.
 */
public class CENCMB_GET_INTEROPE_COST_BY_FUEL implements IExecutorMethod
{
    // Error
    private String strError=null;
    
    // Query Arguments
    private String strMethodName=null;
    /**
     * Each element is one argument block for one query. This class runs a single query, so prepare
     * accepts exactly one block, and executeQuerys requires that block to be a Vector of two
     * Strings.
     */
    private Vector vArguments=null;
    
    // Query Results
    private Vector vResultSet= null;
    
    // Externally supplied connection
    private boolean bSetConnection=false;
    
    // Slave Query Statements (Prepared Statements)
    private PreparedStatement ps0=null;
        
    // Database Connections
    private Pool refPool=Pool.getInstance();
    /**
     * This is either borrowed from the pool by openConnections or adopted through setConnection.
     * bSetConnection records which case applies, and only a borrowed connection is ever given back
     * to the pool.
     */
    private Connection conndbcencom=null;
    
    /**
     * Only the method name and the arguments are kept; the user, profile and locale values are
     * ignored. execute() with no arguments depends on vArguments having been set here.
     */
    public void init(String strMethodParam,
            Vector vArgumentsParam,
            long nUserIdParam,
            String strUserNameParam,
            long nProfileIdParam,
            String strLanguageParam,
            String strCountryParam)
    {
        // Init Query Arguments
        this.strMethodName=strMethodParam;
        this.vArguments=vArgumentsParam;
    }
    
    /**
     * A null argument leaves the current state unchanged.
     */
    public void setConnection(Connection conn)
    {
        if (conn!=null)
        {
            // Any connection borrowed from the pool is returned before the new one replaces it. If
            // a connection was already supplied externally, closeConnections skips it, so it is
            // just dropped here.
            closeConnections();
            conndbcencom = conn;
            // Once this is set it is never cleared, so from then on openConnections and
            // closeConnections leave the connection alone and the caller owns its lifetime.
            bSetConnection=true;
        }
    }   
    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords= new Vector(1);
        // Returns a fixed single-element Vector, regardless of what was executed.
        vMaxNumberOfRecords.add(0,new Integer(0)); 
        return vMaxNumberOfRecords;
    }
    
    /**
     * Only one identifier is recognized, and it returns element 1 of the first name/ResultSet pair
     * built by executeQuerys. It depends on a successful execute having filled vResultSet first.
     */
    public java.sql.ResultSet getResultSet(String strQueryIdentifier) throws isf.domain.gcqs.NameNotFoundException
    {
        if(strQueryIdentifier.equals("CENCMB_GET_INTEROPE_COST_BY_FUEL_QUERY"))
            return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
        
        // Any other name, including one with different case, fails with code 13.
        throw new NameNotFoundException(13L, strQueryIdentifier);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        // A forward-only cursor is the default when no cursor type is given.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Runs again with the stored arguments without closing the previous statement first.
     * Query-system errors pass through unchanged, and SQL errors become code -1.
     */
    public boolean execute(int cursorType) throws GcqsQuerySystemException
    {     
        try
        {
            prepare(cursorType);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }
    
    /**
     * Same forward-only default as execute(), but with new arguments.
     */
    public boolean execute(String strMethodParam, Vector vArgumentsParam)  throws GcqsQuerySystemException
    {
        return this.execute(strMethodParam, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethodParam, Vector vArgumentsParam, int cursorType)  throws GcqsQuerySystemException
    { 
        try
        {
            // Closes the previous statement and returns a pooled connection before the fields are
            // overwritten. Closing a statement under JDBC also closes any ResultSet taken from an
            // earlier run.
            closeStatements();
            
            //Init Query
            this.strMethodName=strMethodParam;
            this.vArguments=vArgumentsParam;

            prepare(cursorType);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }
    
    public Vector getResults()
    {
        return this.vResultSet;
    }

    /**
     * Closes the statement first, then releases the connection. It throws one SQLException if
     * either step failed, so a caller can't tell which one failed from the exception type.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();   
        boolean bError = false;	

        try
        {
            if (ps0 != null)
            {
                ps0.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError= strError + "Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+", State="+ sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        
        // The reference is cleared even when close failed, so a later call won't try to close the
        // same statement again.
        ps0=null;
        
        // closeConnections still runs when the statement close already failed, so a pooled
        // connection is returned in both cases.
        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }
    
    /**
     * The query takes the plant code and a 'YYYY-MM-DD' date. For each fuel type, subtype and
     * number, it finds the latest 'FIR' ratio on or before the last day of that date's month,
     * among purchases with nonzero quantity and cost. It returns that row's cost per unit as
     * COSTE_MANUAL's source, COSTE_MENSUAL, and COSTE_ANUAL as total cost over total purchases for
     * 'FIR' ratios from January 1 of that ratio's year up to it, or 0 when purchases sum to 0. For
     * example, purchases of 10 and 30 costing 100 and 500 give 600/40 = 15. A null fuel number
     * becomes 0 and is matched back to null rows.
     */
    private void prepare (int cursorType) throws SQLException,GcqsQuerySystemException
    {
        // Check Query Arguments
        if(this.vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        
        // Init Database Connections
        if(!openConnections())
            throw new SQLException(strError);
        
        // Init Slave Queries
        ps0=conndbcencom.prepareStatement("SELECT " +
                                "  B.COD_TIPO_COMBUSTIBLE, B.COD_SUBTIPO_COMBUSTIBLE, B.N_COMBUSTIBLE, " +
                                "  B.N_VALOR_COMPRA_EXIST, B.COSTE_MENSUAL, B.N_RATIOS_CONSUMO, B.FEC_RATIO, " +
                                "  DECODE ( SUM ( COMPRA_ANUAL.COMPRAS_PERIODO ) , 0 , 0 , SUM ( COMPRA_ANUAL.COSTE_PERIODO ) / SUM ( COMPRA_ANUAL.COMPRAS_PERIODO ) ) AS " +
                                "COSTE_ANUAL " +
                                "  FROM " +
                                "  ( " +
                                "  SELECT " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " + 
                                "  NVL ( CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE , 0 ) AS N_COMBUSTIBLE , " +
                                "  CENCMB_VALOR_COMPRA_EXIST.N_VALOR_COMPRA_EXIST , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COSTE_PERIODO/CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO AS COSTE_MENSUAL , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO , " + 
                                "  A.COD_CENTRAL, " +  
                                "  A.FEC_RATIO " +  
                                "  FROM " + 
                                "   ( " +
                                "   SELECT " + 
                                "   DISTINCT CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " +
                                "   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " + 
                                "   CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE , " +
                                "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL , " + 
                                "   MAX ( CENCMB_RATIOS_CONSUMO.FEC_RATIO ) AS FEC_RATIO " +
                                "   FROM " + 
                                "   CENCMB_RATIOS_CONSUMO , " + 
                                "   CENCMB_VALOR_COMPRA_EXIST " + 
                                "   WHERE " + 
                                "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL=? " +   //@p_codcentral  
                                "   AND " +                             
                                "   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
                                "   AND " + 
                                "   CENCMB_RATIOS_CONSUMO.FEC_RATIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
                                "   AND " + 
                                "   CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
                                "   AND " + 
                                "   CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO<>0 " +
                                "   AND " + 
                                "   CENCMB_VALOR_COMPRA_EXIST.COSTE_PERIODO<>0 " +
                                "   GROUP BY " + 
                                "   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " +
                                "   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " +
                                "   CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE , " +
                                "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL " +
                                "   ) A , " + 
                                "  CENCMB_RATIOS_CONSUMO , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST " + 
                                "  WHERE " + 
                                "  A.FEC_RATIO=CENCMB_RATIOS_CONSUMO.FEC_RATIO " + 
                                "  AND " + 
                                "  A.COD_CENTRAL=CENCMB_RATIOS_CONSUMO.COD_CENTRAL " + 
                                "  AND " + 
                                "  CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " + 
                                "  AND " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " + 
                                "  AND " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE=A.COD_TIPO_COMBUSTIBLE " + 
                                "  AND " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE=A.COD_SUBTIPO_COMBUSTIBLE " + 
                                "  AND " + 
                                "   ( " + 
                                "   ( " + 
                                "   A.N_COMBUSTIBLE IS NULL " + 
                                "   AND " + 
                                "   CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE IS NULL " + 
                                "   ) " + 
                                "   OR " + 
                                "   CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE=A.N_COMBUSTIBLE " + 
                                "   ) " + 
                                "  GROUP BY " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " + 
                                "  NVL ( CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE , 0 ) , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.N_VALOR_COMPRA_EXIST , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.COSTE_PERIODO/CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO , " + 
                                "  CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO , " + 
                                "  A.COD_CENTRAL, " +                     
                                "  A.FEC_RATIO " + 
                                "  ) B, " + 
                                "  CENCMB_RATIOS_CONSUMO RATIOS_ANUAL, " + 
                                "  CENCMB_VALOR_COMPRA_EXIST COMPRA_ANUAL " + 
                                "  WHERE " +  
                                "  B.COD_CENTRAL=RATIOS_ANUAL.COD_CENTRAL " + 
                                "  AND " + 
                                "  RATIOS_ANUAL.FEC_RATIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( B.FEC_RATIO , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND B.FEC_RATIO " +
                                "  AND " + 
                                "  RATIOS_ANUAL.COD_TIPO_RATIO='FIR' " + 
                                "  AND " + 
                                "  COMPRA_ANUAL.N_RATIOS_CONSUMO=RATIOS_ANUAL.N_RATIOS_CONSUMO " + 
                                "  AND " + 
                                "  COMPRA_ANUAL.COD_TIPO_COMBUSTIBLE=B.COD_TIPO_COMBUSTIBLE " + 
                                "  AND " + 
                                "  COMPRA_ANUAL.COD_SUBTIPO_COMBUSTIBLE=B.COD_SUBTIPO_COMBUSTIBLE " + 
                                "  AND " + 
                                "   ( " + 
                                "   ( " + 
                                "   B.N_COMBUSTIBLE = 0 " + 
                                "   AND " + 
                                "   COMPRA_ANUAL.N_COMBUSTIBLE IS NULL " + 
                                "   ) " + 
                                "   OR " + 
                                "   COMPRA_ANUAL.N_COMBUSTIBLE=B.N_COMBUSTIBLE " + 
                                "   ) " + 
                                "  GROUP BY " + 
                                "  B.COD_TIPO_COMBUSTIBLE, B.COD_SUBTIPO_COMBUSTIBLE, B.N_COMBUSTIBLE, " + 
                                "  B.N_VALOR_COMPRA_EXIST, B.COSTE_MENSUAL, B.N_RATIOS_CONSUMO, B.FEC_RATIO",cursorType,ResultSet.CONCUR_READ_ONLY);
        
       
        // Under JDBC, 0 means no limit on the number of rows returned.
        ps0.setMaxRows(0);     
        
    }
    
    /**
     * Returns false rather than throwing, leaving the message in strError; prepare turns that into
     * an SQLException.
     */
    private boolean openConnections()
    {
        boolean bOk=true;
        strError= new String();
        if(!bSetConnection)
        {
            try
            {                                               
                // The null check lets repeated runs reuse the connection already borrowed, instead
                // of taking a new one from the pool each time.
                if(conndbcencom==null)                    
                    conndbcencom=refPool.getConnection("dbcencom", "CENCMB_GET_INTEROPE_COST_BY_FUEL");
            }
            
            catch (Exception excp)
            { 
                strError= strError + "Msg="+ excp.getMessage()+"\r\n";
                bOk=false;
            }            
        } 
        
        return bOk;
    }

    /**
     * An externally supplied connection is neither freed nor forgotten. A pooled one is returned
     * under the same pool name and caller label used when it was borrowed.
     */
    private boolean closeConnections()
    {
        boolean bOk=true;
        strError= new String();
        if(!bSetConnection)
        {
            try
            {                                
                if(conndbcencom!=null)                    
                { 
                    refPool.freeConnection("dbcencom", "CENCMB_GET_INTEROPE_COST_BY_FUEL", conndbcencom);
                }
            }
            catch (Exception excp)
            { 
                strError=strError + "Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            
            // The connection is cleared even when freeConnection failed, so the next
            // openConnections borrows a fresh one.
            conndbcencom=null;
        }    
        
        return bOk;
    }

    /**
     * Element 0 of the argument block is the plant code as a String. It is parsed as a Double and
     * then truncated, so "12.0" and "12.9" both bind as 12. Element 1 is passed through as the
     * date text that the query parses with 'YYYY-MM-DD'.
     */
    private boolean executeQuerys() throws  GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux=null;
            Vector vQueryArgument=null;
            Vector vResultSetQuery=null;

            vResultSetAux=new Vector(1);
            vQueryArgument=(Vector)vArguments.get(0);
            // A block with more or fewer than two values fails with code 1 before anything is
            // bound.
            if(vQueryArgument.size()!=2) 
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
        
            
            // Prepare Arguments 
            this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());      //p_codcentral
            // The format is not checked here. A malformed date only fails when Oracle's TO_DATE
            // runs, and it surfaces as an SQLException with code -1.
            this.ps0.setString(2, (String)vQueryArgument.get(1));                               //p_fecha
            // Execute
            vResultSetQuery=new Vector(2);
            // The name stored at index 0 must match the identifier that getResultSet compares
            // against.
            vResultSetQuery.add(0,"CENCMB_GET_INTEROPE_COST_BY_FUEL_QUERY");
            // The ResultSet is stored open; it stays usable only until closeStatements closes ps0.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            
            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // previous result in place.
            this.vResultSet= vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch (GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch (java.lang.Exception ex)
        {
            // Any other failure, such as a non-numeric plant code or a non-String argument, is
            // reported with code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
