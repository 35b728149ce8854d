/*
 * Returns the largest CANTIDAD_TOTAL among 'NOM' requests of one N_UNIDAD_SUMIN whose FEC_INICIO
 * falls in the same calendar month as a given date, through the IExecutorMethod contract. Either
 * init or the three-argument execute stores the argument blocks. prepare checks the block count,
 * takes a connection and builds the statement, and executeQuerys binds the unit number and the
 * date and stores the open ResultSet under a fixed query name for getResultSet and getResults.
 * Connections come from the pool under "dbcencom" unless setConnection supplied one, and
 * closeStatements closes the statement, its ResultSet included, and returns a pooled connection,
 * so it belongs after the results are read.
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

public class CENCMB_BUS_NOM_MAX_NOMINATION implements IExecutorMethod
{
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Set by setConnection; while true the pool is neither asked for nor given back a connection.
     */
    private boolean bSetConnection=false;
    private PreparedStatement ps0=null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom=null;
    
    public CENCMB_BUS_NOM_MAX_NOMINATION(){}

    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
        // Releases a pooled connection before adopting the caller's, since afterwards
        // closeConnections no longer touches it; null is ignored.
        if (conn!=null){
            closeConnections();
            conndbcencom=conn;
            bSetConnection=true;
        }
    }
    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this exact name is known, and only after execute has stored a result; anything else
        // raises code 13.
        if (strQueryName.equals("CENCMB_GET_NOM_MAX_NOMINATION_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try 
        {
            // This overload goes straight to prepare; only the overload taking a method name
            // closes the previous statement first.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) 
        { 
            throw ex; 
        }
        catch(SQLException ex) 
        { 
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {
        try 
        {
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) 
        { 
            throw ex; 
        }
        catch(SQLException ex) 
        { 
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    public void closeStatements() throws SQLException
    {
        strError=new String();
        boolean bError=false;
        try 
        { 
            if (ps0!=null) 
                ps0.close(); 
        }
        catch(SQLException sqlex) 
        { 
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true; 
        }
        ps0=null;
        // A failed statement close short-circuits past closeConnections, so only one of the two
        // error messages is ever thrown.
        if (bError || !closeConnections()) 
            throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // One query needs exactly one argument block, checked before any connection is taken, with
        // code 6 otherwise.
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections()) 
            throw new SQLException(strError);
        // Without GROUP BY, MAX yields exactly one row, holding null when nothing matches; the
        // date is matched against the span from TRUNC(FEC_INICIO, 'MONTH') to
        // LAST_DAY(FEC_INICIO), so any day of a month matches every 'NOM' request starting in that
        // month.
        ps0 = conndbcencom.prepareStatement(   
    "SELECT MAX(CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL) AS MAX_CANTIDAD_TOTAL " +
    "  FROM CENCMB_PETICIONES_COMB " +
    "  WHERE " +
    "  N_UNIDAD_SUMIN= ? AND " +
    "  TIPO_SOLICITUD= 'NOM' AND " + 
    "  TO_DATE(? , 'YYYY-MM-DD') BETWEEN TRUNC (FEC_INICIO, 'MONTH') AND LAST_DAY(FEC_INICIO)",
    nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Sin límite de filas en el cursor
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection)
        {
            try 
            {
                // A connection already held is reused instead of taking another from the pool.
                if (conndbcencom==null) 
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_NOM_MAX_NOMINATION");
            }
            catch(Exception excp)
            { 
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false; 
            }
        }
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection)
        {
            try 
            {
                if (conndbcencom!=null) 
                    refPool.freeConnection("dbcencom","CENCMB_BUS_NOM_MAX_NOMINATION",conndbcencom);
            }
            catch(Exception excp)
            { 
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false; 
            }
            // Cleared whether or not the release succeeded, so the next open takes a fresh one.
            conndbcencom=null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try 
        {            
            Vector vResultSetAux=new Vector(1);

            // Vector de argumentos de la consulta
            Vector vQueryArgument=(Vector)vArguments.get(0);
            // Two values are required: the unit number as a numeric string, parsed as a double and
            // truncated so "57.0" binds 57, and the date as 'YYYY-MM-DD' text bound as-is, which
            // TO_DATE converts in the database, so a malformed date surfaces as an SQLException
            // with code -1.
            if (vQueryArgument.size()!=2)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                    
            // Seteo los argumentos a la sentencia SQL
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setString(2,(String)vQueryArgument.get(1));
            
            // Vector resultado: nombre de la consulta y ResultSet
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_NOM_MAX_NOMINATION_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
                
            // Stored only once the query ran, so a failure leaves the earlier value in place.
            vResultSet=vResultSetAux;
            
            return true;
        }
        catch(SQLException sqlex) 
        { 
            // Database errors become code -1, unexpected ones such as a bad number become -2, and
            // the code 1 argument error passes through.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) 
        { 
            throw ex; 
        }
        catch(Exception ex) 
        { 
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
