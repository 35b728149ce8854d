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
 * Runs two queries on a connection from the dbcencom pool. The argument vector must hold two
 * blocks in query order. The first is empty and feeds the plant list; the second holds exactly one
 * language code and feeds the fuel list.
 */
public class CENCMB_INIT_CENTRALES_INF_OFICIALES implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	private boolean bSetConnection;
	private PreparedStatement ps0;	
	private PreparedStatement ps1;		
	private Pool refPool;
	private Connection conndbcencom;	

	public CENCMB_INIT_CENTRALES_INF_OFICIALES()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;		
		ps0 = null;
		ps1 = null;		
		refPool = Pool.getInstance();	
		conndbcencom = null;	
	}

	/**
	* Initializes the object with the method name and the arguments;
	* the logged user parameters are not used
	*
	* @param strMethod name of the executed method
	* @param vArgumentValues vector with the arguments
	* @param lUserId user identifier
	* @param strUserName user name
	* @param lProfileId profile identifier
	* @param strLanguage language code
	* @param strCountry country code
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * <p>setConnection Method</p>
	 * <p>Set the connection externally for controlling transactionality from outside</p> 
	 * @param conn Opened connection
	 * @return void
	 * 
	 */
		public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is released first. From
		// then on the caller owns the connection, and this object never returns it to the pool.
		if (conn!=null)
		{
			closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}
	
	/**
	* Obtain the max number of records returned by the queries contained in this block of queries
	* @return vector with the max number of records
	*/
	public Vector getMaxNumberOfRecords()
	{
		// There is one entry per query, in execution order. Zero matches setMaxRows(0), which JDBC
		// reads as no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Obtain a select query result
	* @param strQueryName select query name
	* @return query result
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before that. The indexes
		// follow the order in which executeQuerys stores the results.
		if (strQueryName.equals("CENCMB_GET_CENTRALES_INF_OFICIALES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_QUERTERLY_IMPORTS_REPORT_FUELS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	
	/**
	* Execute the queries in this query module
	* @return true if the queries were executed; failures are thrown
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	* Ejecuta las consultas del metodo
	* @param nBrowseMode Tipo de recorrido del ResultSet
	* @return Retorna el estado de la ejecucion
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	/**
	* Execute the queries in this query module
	* If you do not want to initialize the method arguments
	* in init you can initialize them with the 
	* arguments passed in this method
	* @param strMethod method name
	* @param vArgumentsParam array of arguments 
	* @return true if the queries were executed; failures are thrown
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	* Execute the queries in this query module
	* If you do not want to initialize the method arguments
	* in init you can initialize them with the 
	* arguments passed in this method
	* @param strMethod method name
	* @param vArgumentsParam array of arguments 
	* @param nBrowseMode result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	* @return true if the queries were executed; failures are thrown
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the previous statements also closes the result sets they returned and
			// releases a pooled connection, so prepare starts from a fresh one. If closing fails,
			// the new arguments are not stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	/**
	* Obtain the result of the query execution. 
	* @return array of arrays with queries results
	* Each element of the result array is an array with two arguments:
	* in the first one is stored the name of the query and in the second
	* one is stored the query's result
	* The queries maintain the same execution order as in the queries block
	*/
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	* Close the queries statements
	* Warning: the queries statements must be closed
	* if not a waste of resources is produced
	* remember to invoke this method when you don't
	* need the statements any more
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			// Each statement is closed in its own try, so a failure on the first still closes the
			// second. The references are cleared either way.
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+
			", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		try
		{
			if (ps1 != null) ps1.close();
		}
		catch (SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+
			", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;		
		// The pooled connection is released even when closing a statement failed.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checked before opening a connection, so a mismatched call never takes one from the pool.
		if (vArguments.size()!=2) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		ps0 = conndbcencom.prepareStatement("SELECT DISTINCT COD_CENTRAL "+
		"  FROM CENCMB_CONTRATOS_INF_OFICIALES"+
		"  WHERE COD_CENTRAL IS NOT NULL",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);

		// Placeholders come in pairs, as NVL(column, ?) = ?. With the same value on both sides,
		// rows whose COD_IDIOMA is null match any language.
		ps1 = conndbcencom.prepareStatement("SELECT DISTINCT "+
		"  \t TCOMB.N_TIPO_COMBUSTIBLE,"+
		"   \t TCOMB.DESCRIPCION AS DES_TIPO_COMBUSTIBLE,"+
		"   \t SCOMB.N_SUBTIPO_COMBUSTIBLE,"+
		"   \t SCOMB.DESCRIPCION AS DES_SUBTIPO_COMBUSTIBLE ,"+
		"   \t COMB.N_COMBUSTIBLE,"+
		"   \t COMB.DESCRIPCION AS DES_COMBUSTIBLE"+
		"   FROM"+
		"   \t CENCMB_INF_COMBUSTIBLES INF,"+
		"   \t CENBDT_V_COMBUSTIBLES COMB,"+
		"   \t CENBDT_V_SUBTIPO_COMBUSTIBLE SCOMB,"+
		"   \t CENBDT_V_TIPO_COMBUSTIBLE TCOMB"+
		"   WHERE"+
		"   \t INF.INF_TRIM_IMPORTACIONES = 1"+
		"   \t AND INF.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE"+
		"   \t AND NVL(COMB.COD_IDIOMA, ? ) = ?"+
		"   \t AND SCOMB.N_SUBTIPO_COMBUSTIBLE = COMB.N_SUBTIPO_COMBUSTIBLE"+
		"   \t AND NVL(SCOMB.COD_IDIOMA , ? ) = ?"+
		"   \t AND TCOMB.N_TIPO_COMBUSTIBLE = SCOMB.N_TIPO_COMBUSTIBLE"+
		"   \t AND NVL(TCOMB.COD_IDIOMA , ? ) = ?"+
		"",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);		
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// With an external connection set, nothing is opened and the call always succeeds.
		if (!bSetConnection)
		{		
			try
			{
				// Reuses a connection still held from an earlier prepare.
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_CENTRALES_INF_OFICIALES");
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		} 
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// An external connection is left open and kept; only pooled connections are freed.
		if (!bSetConnection)
		{			
			try
			{
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_CENTRALES_INF_OFICIALES",conndbcencom);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the same connection is never freed twice.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are built here and replace vResultSet only after both queries succeed, so a
			// failure keeps the previous results.
			Vector vResultSetAux = new Vector(2);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CENTRALES_INF_OFICIALES_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// the single language code fills both sides of every NVL comparison
			ps1.setString(1,(String)vQueryArgument1.get(0));
			ps1.setString(2,(String)vQueryArgument1.get(0));
			ps1.setString(3,(String)vQueryArgument1.get(0));
			ps1.setString(4,(String)vQueryArgument1.get(0));
			ps1.setString(5,(String)vQueryArgument1.get(0));
			ps1.setString(6,(String)vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_QUERTERLY_IMPORTS_REPORT_FUELS_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Covers, for example, a ClassCastException when a block is not a Vector or the
			// language code is not a String.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
