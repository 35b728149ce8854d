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
 * Runs one query on CENCMB_MARCOS_ENTREGA joined with CENCMB_MARCOS_ENTREGA_MEDIOS. The result is
 * kept in vResultSet at index 0 as a two-entry Vector of query name and ResultSet.
 */
public class CENCMB_MET_GET_INFO_REPORT_SUPPLIER implements IExecutorMethod
{
    private String strError=null;

    private String strMethodName =null;
    private Vector vArguments =null;
    private Vector vResultSet =null;

    private boolean bSetConnection =false;

    private PreparedStatement ps0=null;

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
        // is taken. From then on, openConnections and closeConnections never touch it, so closing
        // it stays with the caller.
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
     	Vector vMaxNumberOfRecords=new Vector(1);
	// One entry for the single query.
	vMaxNumberOfRecords.add(0,new Integer(0));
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
        if (strQueryName.equals("CENCMB_QRY_GET_INFO_REPORT_SUPPLIER"))
	{
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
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
        strError= new String();
        boolean bError=false;

        // ps0 is cleared even if close fails, and the failure is kept in strError.
        try
	{
            if (ps0!=null)
		ps0.close();
	}
        catch (SQLException excp)
	{
            strError=strError+"Msg="+excp.getMessage()+", Error code="+ excp.getErrorCode()+", State="+excp.getSQLState()+"\r\n";
            bError=true;
	}
        ps0=null;
        // The empty branch is deliberate. The connection is released only when the close
        // succeeded; otherwise this throws with the collected message.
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
		// Exactly one argument block, for the single query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
				throw (new SQLException(strError));
		/* Preparar todas las queries.
		strParam0 -- Argumento número 0 para prepareStatement (*)
		strParam1 -- Argumento número 1 para prepareStatement (*)
		*/
		StringBuffer strQuery=new StringBuffer();
		strQuery.append("select ME.N_MARCOS_ENTREGA");
		strQuery.append("   from cencmb_marcos_entrega ME, CENCMB_MARCOS_ENTREGA_MEDIOS MEM");
		strQuery.append("   where ME.n_unidad_sumin = ?");
		strQuery.append("   and ME.n_marcos_entrega = MEM.N_MARCOS_ENTREGA");
		strQuery.append("   and MEM.COD_MEDIO_ENT = ?");
		// Only rows with a null N_MARCO_ANT are returned. The join yields one row per matching
		// pair, so an ME row linked twice to the same COD_MEDIO_ENT appears twice.
		strQuery.append("   and ME.N_MARCO_ANT is null");
		ps0=conndbcencom.prepareStatement
			(strQuery.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		ps0.setMaxRows(0);	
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
                    conndbcencom=refPool.getConnection("dbcencom" , "CENCMB_MET_GET_INFO_REPORT_SUPPLIER");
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
                    refPool.freeConnection("dbcencom" , "CENCMB_MET_GET_INFO_REPORT_SUPPLIER", conndbcencom);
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
			Vector vResultSetAux=new Vector(1);

			//siempre 2 argumentos per query!!!!
			Vector vQueryArgument=(Vector)vArguments.get(0);
			if (vQueryArgument.size()!=2)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// The first value goes through Double and is truncated, so "7.0" and "7.9" both bind
			// 7. A non-numeric string ends up as error -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Bound as text, with no conversion.
			ps0.setString(2,(String)vQueryArgument.get(1));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_INFO_REPORT_SUPPLIER");
			vResultSetQuery.add(1,ps0.executeQuery() );
			vResultSetAux.add(0,vResultSetQuery);
			// Results are published only after the query ran, so a failure keeps the previous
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
