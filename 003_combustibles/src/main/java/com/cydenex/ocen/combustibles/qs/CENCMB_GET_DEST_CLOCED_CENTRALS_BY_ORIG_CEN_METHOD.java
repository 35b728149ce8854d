/*
 * Runs one parameterised query that returns the distinct central codes of consumption ratios.
 * These ratios are linked through purchase values to delivery frames whose dispatch warehouse is
 * in a given list and whose frame type matches, excluding one given central and keeping only
 * ratios dated on a given day. Arguments come from init or from execute(strMethod, args). execute
 * calls prepare, which validates them, opens a pooled connection unless one was supplied through
 * setConnection, builds the SQL and binds the values. executeQuerys then runs it and stores the
 * ResultSet under a query name that getResultSet and getResults expose. closeStatements closes the
 * statement and hands a pooled connection back.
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

public class CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD implements IExecutorMethod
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
	 * A null connection is ignored. Otherwise any pooled connection is released first so it is not
	 * lost, and bSetConnection makes openConnections and closeConnections leave the caller's
	 * connection alone from then on.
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

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// This is the only accepted name, and it is the key stored by executeQuerys, not the class
		// name. It needs a successful execute first, since vResultSet is null until then.
		if (strQueryName.equals("CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_QUERY"))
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
		// A GcqsQuerySystemException passes through unchanged so its code survives; a raw
		// SQLException from prepare is wrapped with code -1.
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
			// Closing first releases the statement from an earlier run, and for pooled connections
			// also returns the connection, which prepare then reopens. If closing fails, the error
			// becomes code -1 and no query runs.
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

		// The reference is cleared even when close failed, so a later call does not try to close
		// the same statement again.
		this.preparedStatement = null;

		if (bError || ! this.closeConnections())
		{
			throw new SQLException(this.strError);
		 }

	}//end closeStatements()


	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, because this executor runs a single query.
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

		// The block must hold four values in this order: a String array of warehouses, then frame
		// type, central and date as Strings.
		if (vQueryArgument.size() != 4)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		try
		{
		// The flag records which cast is under way, so a ClassCastException reports code 11 when
		// the array was wrong and 12 when a plain string was wrong.
		bIsArrayValue = true;

		String[] astrAlmacenes = (String[])vQueryArgument.get(0);

		// An empty array is rejected because it would produce "IN ( )", which is not valid SQL.
		if (astrAlmacenes.length == 0)
		{			
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		}

		bIsArrayValue = false;

		String strTipoMarco = (String)vQueryArgument.get(1);

		bIsArrayValue = false;

		String strCentral = (String)vQueryArgument.get(2);

		bIsArrayValue = false;

		String strFecha = (String)vQueryArgument.get(3);

			// The IN list gets one placeholder per warehouse. With 3 warehouses it reads "?, ?,
			// ?", so parameters 1 to 3 are warehouses, 4 is the frame type, 5 the excluded central
			// and 6 the date.
			this.preparedStatement = conndbcencom.prepareStatement(

						"SELECT " +
						"   DISTINCT RAT.COD_CENTRAL   " +
						"FROM " +
						"   CENCMB_RATIOS_CONSUMO RAT, CENCMB_VALOR_COMPRA_US VCUS, CENCMB_MARCOS_ENTREGA ME   " +
						"WHERE " +
						"   ME.COD_ALMACEN_EXPED IN (" + buildPlaceholders(astrAlmacenes.length) + " ) " +
						"   AND ME.COD_TIPO_MARCO = ? " +
						"   AND VCUS.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN " +
						"   AND VCUS.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " +
						"   AND VCUS.COD_ALMACEN = ME.COD_ALMACEN_ENTREGAS " +
						"   AND RAT.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO " +
						"   AND RAT.COD_CENTRAL <> ? " +
						"   AND RAT.FEC_RATIO = TO_DATE(?, 'YYYY-MM-DD')", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			// Binding starts at index 1 and must follow the order of the placeholders in the SQL
			// text above.
			int nIndex = 1;

			for (int i = 0; i < astrAlmacenes.length; i++)
			{
				this.preparedStatement.setString(nIndex++, astrAlmacenes[i]);
			}

			this.preparedStatement.setString(nIndex++, strTipoMarco);
			this.preparedStatement.setString(nIndex++, strCentral);
			// The date is bound as text and converted by TO_DATE, so it must use the YYYY-MM-DD
			// form.
			this.preparedStatement.setString(nIndex, strFecha);

			// Restriccion de numero de filas
			this.preparedStatement.setMaxRows(0);

		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bIsArrayValue ? 11L : 12L, (bIsArrayValue ? "An array value" : "A primitive value") + " was expected");
		}

	}//end prepare(int)

	/**
	 * Joins nCount question marks with ", ". A count of 1 gives "?", and 0 gives an empty string.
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

	private boolean openConnections()
	{
		boolean bOk = true;

		this.strError = new String();
		
		// A connection supplied through setConnection is never replaced. A pooled one is fetched
		// only when none is held, so repeated calls reuse it.
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcencom == null)
				{
					this.conndbcencom = this.refPool.getConnection("dbcencom",
							"CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD");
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

	private boolean closeConnections()
	{
		boolean bOk = true;

		this.strError = new String();
		
		// Only pooled connections are returned to the pool. The field is cleared even if freeing
		// threw, so openConnections will fetch a fresh one.
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcencom != null)
				{
					this.refPool.freeConnection("dbcencom",			
							"CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD", this.conndbcencom);			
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

	/**
	 * Builds a one-element vector whose element is [query name, ResultSet] and assigns it to
	 * vResultSet only after executeQuery succeeds. SQL errors map to code -1 and any other
	 * exception to code -2.
	 */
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
				 *	Execution of the "CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_QUERY" query
				 */
			 
				// Vector que contendrá el nombre de la query y el resultado de su ejecución
				vResultSetQuery = new Vector(2);
				
				// (1) Nombre de la query
				vResultSetQuery.add(0, "CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_QUERY");
				
				// (2) Resulset
				vResultSetQuery.add(1, this.preparedStatement.executeQuery());
				
				//Put this result set into the result set Vector
				vResultSetAux.add(0, vResultSetQuery);
				
				//Join with the queries result sets vector
				this.vResultSet = vResultSetAux;

			}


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


}//end class CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD
