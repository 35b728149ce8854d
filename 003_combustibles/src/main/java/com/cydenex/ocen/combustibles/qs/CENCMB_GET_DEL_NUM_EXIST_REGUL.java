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
 * Counts rows of CENCMB_EXIST_REGULARIZACIONES for one store over a list of days. It expects one
 * argument block holding a String[] of 'YYYY-MM-DD' dates and a store code String.
 */
public class CENCMB_GET_DEL_NUM_EXIST_REGUL implements IExecutorMethod
{
	/** String used to save the error in the connection */
	private String strError = null;

	/** String used to identify the elected query */
	private String strMethodName = null;

	/** Vector with the arguments for the executors */
	private Vector vArguments = null;

	/** Vector with the ResultSet of the query execution */
	private Vector vResultSet = null;

	/** Indicates if the connections have been set from the exterior */
	private boolean bSetConnection = false;

	/** Prepared Statement to execute the query */
	private PreparedStatement preparedStatement = null;
	
	/** Reference to the connections pool*/
	private Pool refPool = Pool.getInstance();
	
	/** Connection to the data base */
	private Connection conndbcencom = null;

	/** 
	 * Initialice the attributes of the executor
	 * @param strMethod @see #strMethodName
	 * @param vArgumentValues @vArguments
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		vArguments = vArgumentValues;
	}
	
	/**
	 * A non-null connection replaces any pool connection, which is released first, and the caller
	 * then owns it.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			this.closeConnections();
			
			this.conndbcencom = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{		
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));

			
		return vMaxNumberOfRecords;
	}

	/**
	 * The name checked here carries a _QUERY suffix and differs from the class name used for the
	 * pool. The single row holds NUM_REGUL, which is 0 when nothing matches.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_DEL_NUM_EXIST_REGUL_QUERY"))
		{
			return (ResultSet)((Vector)(this.vResultSet.get(0))).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}


	public boolean execute()
		throws GcqsQuerySystemException
	{

		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);

			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Relanza la excepción
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		 }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			this.closeStatements();

			this.strMethodName = strMethod;
			
			this.vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Relanza la excepción
			throw ex;
		}
		catch(SQLException ex)
		{	
			throw new GcqsQuerySystemException(-1L, ex.toString());
		 }
	}

	public Vector getResults()
	{
		return this.vResultSet;
	}

	public void closeStatements()
		throws SQLException
	{
		this.strError = new String();
		boolean bError = false;

		try
		{
			if (this.preparedStatement != null)
			{
				this.preparedStatement.close();
			}
		}
		catch (SQLException sqlex)
		{
			this.strError = this.strError +
							"Msg=" + sqlex.getMessage() + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		this.preparedStatement = null;

		// Because of the short-circuit, the pool connection is released only if the statement
		// closed cleanly, and the thrown text holds just one error.
		if (bError || ! this.closeConnections())
		{
			throw new SQLException(this.strError);
		 }

	}//end closeStatements()


	/**
	 * The SQL is built here rather than in executeQuerys because the number of placeholders
	 * depends on the length of the date array.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		if (this.vArguments.size() != 1)
		{			
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (! this.openConnections())
		{
			throw new SQLException(this.strError);
		}

		boolean bIsArrayValue = false;

		Vector vQueryArgument = (Vector)this.vArguments.get(0);

		if (vQueryArgument.size() != 2)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		try
		{
		// Set while casting element 0, so a ClassCastException maps to 11 (array expected). It is
		// cleared afterwards, so a non-String store code maps to 12.
		bIsArrayValue = true;

		String[] astrFechas = (String[])vQueryArgument.get(0);

		// An empty list would produce "IN (  )", which is invalid SQL, so it is rejected with code
		// 19 before the statement is built.
		if (astrFechas.length == 0)
		{			
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		}

		bIsArrayValue = false;

		String strAlmacen = (String)vQueryArgument.get(1);

			// Dates are compared as text against FEC_REGUL formatted as YYYY-MM-DD. Each entry
			// must use exactly that form, including zero-padded month and day, and the time of day
			// is ignored.
			this.preparedStatement = conndbcencom.prepareStatement(

						"SELECT   " +
						"COUNT ( CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL ) AS NUM_REGUL   " +
						"FROM   " +
						"CENCMB_EXIST_REGULARIZACIONES   " +
						"WHERE   " +
						"TO_CHAR ( CENCMB_EXIST_REGULARIZACIONES.FEC_REGUL , 'YYYY-MM-DD' ) IN ( " + buildPlaceholders(astrFechas.length) + " )   " +
						"AND   " +
						"CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN=?");

			// Dates take placeholders 1..n and the store code takes n+1. With three dates, the
			// store code binds at 4.
			int nIndex = 1;

			for (int i = 0; i < astrFechas.length; i++)
			{
				this.preparedStatement.setString(nIndex++, astrFechas[i]);
			}

			this.preparedStatement.setString(nIndex, strAlmacen);

			// Restriccion de numero de filas
			this.preparedStatement.setMaxRows(0);

		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bIsArrayValue ? 11L : 12L, (bIsArrayValue ? "An array value" : "A primitive value") + " was expected");
		}

	}//end prepare(int)

	/**
	 * Returns nCount comma-separated markers, so 3 gives "?, ?, ?" and 0 gives an empty string.
	 */
	private static String buildPlaceholders(int nCount)
	{
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < nCount; i++)
		{
			sb.append(i == 0 ? "?" : ", ?");
		}

		return sb.toString();
	}

	/**
	 * Fetches from the pool only when no connection was set from outside, and reuses one already
	 * held.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		this.strError = new String();
		
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcencom == null)
				{
					this.conndbcencom = this.refPool.getConnection("dbcencom",
							"CENCMB_GET_DEL_NUM_EXIST_REGUL");
				}
			}
			catch (Exception excp)
			{
				this.strError = this.strError +
							"Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}
		}
		
		return bOk;
	}

	/**
	 * Clears a pool connection even if freeing it fails, and leaves an external connection alone.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		this.strError = new String();
		
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcencom != null)
				{
					this.refPool.freeConnection("dbcencom",			
							"CENCMB_GET_DEL_NUM_EXIST_REGUL", this.conndbcencom);			
				}
			}
			catch (Exception excp)
			{
				this.strError = this.strError +
							"Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}
			
			this.conndbcencom = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() 
		throws GcqsQuerySystemException
	{
		try
		{
			// Vector to contain the result sets from queries
			Vector vResultSetAux = new Vector(1);


			/*
			 * Query Result 1
			 * 
			 * Each query has a Vector of two elements:
			 * 
			 * [0] Query identification name.
			 * [1] ResultSet of data.
			 */
			Vector vResultSetQuery = null;				

			{

				/*
				 *	Execution of the "CENCMB_GET_DEL_NUM_EXIST_REGUL_QUERY" query
				 */
			 
				// Vector que contendrá el nombre de la query y el resultado de su ejecución
				vResultSetQuery = new Vector(2);
				
				// (1) Nombre de la query
				vResultSetQuery.add(0, "CENCMB_GET_DEL_NUM_EXIST_REGUL_QUERY");
				
				// (2) Resulset
				vResultSetQuery.add(1, this.preparedStatement.executeQuery());
				
				//Put this result set into the result set Vector
				vResultSetAux.add(0, vResultSetQuery);
				
				//Join with the queries result sets vector
				this.vResultSet = vResultSetAux;

			}


			// Always true. SQL errors are thrown as code -1 and anything else as -2.
			return true;
		}
		catch (SQLException sqlex)
		{	
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}//end try..catch (prepared statement queries)
		
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}// end executeQuerys


}//end class CENCMB_GET_DEL_NUM_EXIST_REGUL
