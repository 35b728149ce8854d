package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs two queries per call: the ratio query on CENCMB_RATIOS_CONSUMO and the row count on
 * CENCMB_INFO_DESPACHO. Results are kept in vResultSet with the ratio query at index 0 and the
 * count at index 1. Each entry is a two-entry Vector holding the query name and the ResultSet.
 */
public class CENCMB_MET_GET_INFO_DESPACHO_RATIOS implements IExecutorMethod
{
    private String strError=null;

    private String strMethodName =null;
    private Vector vArguments =null;
    private Vector vResultSet =null;

    private boolean bSetConnection =false;

    private PreparedStatement ratioStatement = null;
    private PreparedStatement countStatement = null;

    private Pool refPool=Pool.getInstance();

    private Connection conndbcencom =null;

	/**Method to give reference to QS before first use
	 * 
	 * @param String strMethod method name
	 * @param Vector vArgumentValues argument values
	 * @param long lUserId user id
	 * @param String strUserName user name
	 * @param long lProfileId profile id
	 * @param String strLanguage language
	 * @param String strCountry country
	 *
	 */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

	/**Method to set the connection for the Quesy System
     * @param conn connecion to work with
	 */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored. Any pooled connection is released before the caller's one
        // is taken. Once bSetConnection is true, openConnections and closeConnections leave the
        // connection alone, so the caller owns closing it.
        if (conn!=null)
        {
            closeConnections();
            conndbcencom=conn;
            bSetConnection=true;
        }
    }

    //////////////////////////////////////
    /**Get maximum record number for each query
     *
     * @return Vector
     */
    public Vector getMaxNumberOfRecords()
    {
     	Vector vMaxNumberOfRecords=new Vector(2);
	// One entry per query, in the same order as the result sets.
	vMaxNumberOfRecords.add(0,new Integer(0));
	vMaxNumberOfRecords.add(1,new Integer(0));
	return vMaxNumberOfRecords;
    }

    /**Get result set for a specific query
     *
     * @param String strQueryName Query name
     * @return ResultSet
     * @exception NameNotFoundException
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute; until then vResultSet is null.
        if (strQueryName.equals("CENCMB_QRY_GET_INFO_DESPACHO_RATIO"))
	{
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
	}
        if (strQueryName.equals("CENCMB_QRY_GET_INFO_DESPACHO_COUNT_BY_CENTRAL"))
	{
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
	} 
        throw new NameNotFoundException	(13,strQueryName);
    }

    /**Execution method
     *
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException
    {
	     // default cursor type, forward only, read only
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**Execution method
     *
     * @param int nBrowseMode cursor type
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
   	try
		{
			closeStatements();
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch (SQLException excp)
		{
			throw new GcqsQuerySystemException(-1,excp.toString());
		}
	}

    /**Method to execute querys redefining its arguments
     *
     * @param String strMethod query name
     * @param Vector vArgumentsParam query arguments
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
			// default cursor type, forward only, read only, no sensitive to changes on db
			return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**Method to execute querys redefining its arguments and cursor type
     *
     * @param String strMethod query name
     * @param Vector vArgumentsParam query arguments
     * @param int nBrowseMode cursor type
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
	{
            // closeStatements also hands a pooled connection back, so prepare below borrows a
            // fresh one.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
	}
        catch (GcqsQuerySystemException excp)
	{
            throw excp;
	}
        catch (SQLException excp)
	{
            throw new GcqsQuerySystemException(-1,excp.toString());
	}
    }

    /**Get results with all result sets
     *
     * @return Vector
     */
    public Vector getResults()
    {
       return (vResultSet);
    }

    /**Method to close the statements within this method
     * 
     * @exception SQLException
     */
    public void closeStatements() throws SQLException
    {
        // Each statement is closed in its own try, so a failure on one still lets the other close.
        // Both fields are cleared either way, and the messages pile up in strError.
        strError= new String();
        boolean bError=false;

        try
	{
            if (ratioStatement!=null)
		ratioStatement.close();
	}
        catch (SQLException excp)
	{
            strError=strError+"Msg="+excp.getMessage()+", Error code="+ excp.getErrorCode()+", State="+excp.getSQLState()+"\r\n";
            bError=true;
	}
        ratioStatement=null;
        try
	{
            if (countStatement!=null)
		countStatement.close();
	}
        catch (SQLException excp)
	{
            strError=strError+"Msg="+excp.getMessage()+", Error code="+ excp.getErrorCode()+", State="+excp.getSQLState()+"\r\n";
            bError=true;
	}
        countStatement=null;
        // The empty branch is deliberate. Because of the short-circuit, the connection is released
        // only when both closes succeeded; any failure throws with the collected messages.
        if (!bError&&closeConnections());
	else
            throw new SQLException (strError);
    }
	
	  //////////////////////////////////////
    /**Method to prepare statement with query arguments for execution
     * Connection should be open in order to execute all querys
     * 
     * @param int nBrowseMode cursor type
     * @exception SQLException
     * @exception GcqsQuerySystemException
     */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two argument blocks, one per query, in result order.
		if (vArguments.size()!=2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
				throw (new SQLException(strError));
		/* Preparar todas las queries.
		lParam0 -- Argumento número 0 para prepareStatement (*)
		dtgParam1 -- Argumento número 1 para prepareStatement (*)
		*/
		StringBuffer strQuery=new StringBuffer();
		strQuery.append("SELECT N_RATIOS_CONSUMO");
		strQuery.append("   FROM CENCMB_RATIOS_CONSUMO");
		strQuery.append("   WHERE COD_CENTRAL = ?");
		// Compared as year and month text, so any day of the given month matches every ratio dated
		// in that month.
		strQuery.append("   AND TO_CHAR(FEC_RATIO,'YYYY-MM') = TO_CHAR( ? , 'YYYY-MM')");
		strQuery.append("   AND COD_TIPO_RATIO = 'FIR'");
		ratioStatement=conndbcencom.prepareStatement
			(strQuery.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		ratioStatement.setMaxRows(0);
		strQuery = new StringBuffer();
		strQuery.append("SELECT COUNT(*) AS NUM_FILAS");
		strQuery.append("   FROM CENCMB_INFO_DESPACHO");
		// Same month-only match as the ratio query, here through the YYYY/MM/ text form.
		strQuery.append("   WHERE TO_CHAR(PERIODO, 'YYYY/MM/') = TO_CHAR(? ,'YYYY/MM/')");
		strQuery.append("   AND COD_CENTRAL = ?");
		strQuery.append("   AND FLAG_ACTIVO = 1");
		// A row with no TIPO_INFORMACION takes the third parameter in its place. With "X","X" the
		// count includes rows of type X plus rows with no type; with "Y","X" it includes only rows
		// of type X.
		strQuery.append("   AND NVL(TIPO_INFORMACION, ? ) = ?");
		countStatement=conndbcencom.prepareStatement
			(strQuery.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		countStatement.setMaxRows(0);
	}

    /**Method to open connections
     *
     * @return boolean true if all went ok
     */
    private boolean openConnections()
    {
        boolean bOk=true;

        strError= new String();
        // A caller-supplied connection is used as is. Otherwise a pooled connection already held
        // is reused, and one is borrowed only when none is held. A pool failure is reported
        // through strError and a false result.
        if (!bSetConnection)
	{
            try
	    {
                if (conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom" , "CENCMB_MET_GET_INFO_DESPACHO_RATIOS");
	    }
            catch (Exception excp)
	    {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
	    }
	}
        return bOk;
    }

    /**Method to close connections
     * 
     * @return boolean true if all went ok
     */
    private boolean closeConnections()
    {
        boolean bOk=true;

        strError= new String();
        if (!bSetConnection)
	{
            try
	    {
                if (conndbcencom!=null)
                    refPool.freeConnection("dbcencom" , "CENCMB_MET_GET_INFO_DESPACHO_RATIOS", conndbcencom);
	    }
            catch (Exception excp)
	    {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
	    }
		// Cleared even when freeConnection throws, so the same connection is not handed back
		// twice.
		conndbcencom=null;
	}
        return bOk;
    }

    /**Method to run querys
     *
     * @return boolean true if all went ok
     * @exception GcqsQuerySystemException
     */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(2);

			// Block 0 holds the central code and the date, in that order.
			Vector vQueryArgument=(Vector)vArguments.get(0);
			if (vQueryArgument.size()!=2)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// The code string goes through Double and is truncated, so "12.0" and "12.9" both bind
			// 12. A non-numeric string ends up as error -2.
			ratioStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ratioStatement.setDate(2,
					new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()) );
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_INFO_DESPACHO_RATIO");
			vResultSetQuery.add(1,ratioStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Block 1 uses a different order: date, central code, then the two strings for the NVL
			// test. This matches the placeholder order of the count query.
			vQueryArgument=(Vector)vArguments.get(1);
			if (vQueryArgument.size()!=4)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			countStatement.setDate(1,
					new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()) );
			countStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			countStatement.setString(3,(String)vQueryArgument.get(2));
			countStatement.setString(4,(String)vQueryArgument.get(3));
			Vector vCountResultSetQuery=new Vector(2);
			vCountResultSetQuery.add(0,"CENCMB_QRY_GET_INFO_DESPACHO_COUNT_BY_CENTRAL");
			vCountResultSetQuery.add(1,countStatement.executeQuery());
			vResultSetAux.add(1,vCountResultSetQuery);
			// Results are published only after both queries ran, so a failure keeps the previous
			// results.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (SQLException excp)
		{
				throw new GcqsQuerySystemException(-1,excp.toString());
		}
		catch (GcqsQuerySystemException excp)
		{
				throw excp;
		}
                catch (Exception excp)
                {
                   throw new GcqsQuerySystemException(-2,excp.toString());
                }
	}
}
