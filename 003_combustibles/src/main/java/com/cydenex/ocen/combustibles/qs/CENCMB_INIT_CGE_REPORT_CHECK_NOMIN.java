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
 * Runs one count query on a connection from the dbcencom pool. The argument vector must hold one
 * block with two strings: a numeric value bound to COD_ALMACEN_ENTREGAS, and a date in YYYY-MM-DD
 * form.
 */
public class CENCMB_INIT_CGE_REPORT_CHECK_NOMIN implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	private boolean bSetConnection;
	private PreparedStatement ps0;	
	private Pool refPool;
	private Connection conndbcencom;	

	public CENCMB_INIT_CGE_REPORT_CHECK_NOMIN()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;		
		ps0 = null;		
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
		// A null connection is ignored. Otherwise any pooled connection is released first, and
		// from then on the caller owns the connection.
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
		// There is a single entry for the single query. Zero matches setMaxRows(0), meaning no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Obtain a select query result
	* @param strQueryName select query name
	* @return query result
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before that.
		if (strQueryName.equals("CENCMB_GET_CGE_REPORT_CHECK_NOMIN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
			// Closing the previous statement also closes its result set and releases a pooled
			// connection. If closing fails, the new arguments are not stored.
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
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+
			", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		// The pooled connection is released even when closing the statement failed.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checked before opening a connection, so a mismatched call never takes one from the pool.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// Adding 2 to an Oracle DATE adds two days. A date given as the first of a month therefore
		// matches requests starting on the third. Being a plain COUNT, the query always returns
		// exactly one row.
		ps0 = conndbcencom.prepareStatement("SELECT "+
		"  COUNT ( * ) AS NUM_NOMIN "+
		"  FROM   CENCMB_UNIDAD_SUMIN ,"+
		"   CENCMB_MARCOS_ENTREGA ,"+
		"   CENCMB_PETICIONES_COMB"+
		"   WHERE   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ?"+
		"   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"+
		"   AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' )"+
		"   AND   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
		"   AND   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM'"+
		"   AND   CENCMB_PETICIONES_COMB.FEC_INICIO = ( TO_DATE ( ? , 'YYYY-MM-DD' ) + 2 )"+
		"   AND   CENCMB_PETICIONES_COMB.COD_ESTADO='ACE'",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);		
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{		
			try
			{
				// Reuses a connection still held from an earlier prepare; with an external
				// connection set, nothing is opened.
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_CGE_REPORT_CHECK_NOMIN");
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
		if (!bSetConnection)
		{			
			try
			{
				// An external connection is left open and kept; only pooled connections are freed.
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_CGE_REPORT_CHECK_NOMIN",conndbcencom);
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
			// The result replaces vResultSet only after the query succeeds, so a failure keeps the
			// previous result.
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The string is parsed as a Double and truncated, so "12" and "12.9" both bind 12. A
			// non-numeric string throws NumberFormatException, which is reported as code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(2,(String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CGE_REPORT_CHECK_NOMIN_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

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
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
