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
 * Runs one fixed query against the dbcencom pool. It expects exactly one argument block of five
 * strings, and the result is read back under the class name itself.
 */
public class CENCMB_GET_DEL_LATER_THAN_BINDING_FRAME_DEL implements IExecutorMethod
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
	 * A null connection is ignored. Any pool connection held so far is released first. From then
	 * on this connection is never fetched from or returned to the pool, so the caller owns it.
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

	/**
	 * The single 0 matches setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{		
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));

			
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, since vResultSet stays null until then. Closing the
	 * statement also closes this result set, so read it before closeStatements.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_DEL_LATER_THAN_BINDING_FRAME_DEL"))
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

	/**
	 * Releases the previous statement and pool connection before preparing again, and a failed
	 * release is reported as code -1.
	 */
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

		// Cleared even after a failed close, so the same statement is never closed twice.
		this.preparedStatement = null;

		// The || short-circuits, so the connection is released only when the statement closed
		// without error. closeConnections resets strError, so the thrown text holds one of the two
		// errors, never both.
		if (bError || ! this.closeConnections())
		{
			throw new SQLException(this.strError);
		 }

	}//end closeStatements()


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

		// nBrowseMode is a ResultSet TYPE_ constant and 1007 is ResultSet.CONCUR_READ_ONLY.
		// Parameters bind as 1 current delivery number, 2 version code, 3 excluded frame type, 4
		// required state of the binding delivery, 5 a flag compared in upper case. With 'S' the
		// current delivery must fall before the start of the day after the binding delivery;
		// otherwise it must fall before the start of the binding delivery's own day. Example:
		// binding delivery at 14:30, current one at 20:00 the same day passes only with 'S'.
		this.preparedStatement = conndbcencom.prepareStatement("SELECT " +
            "  ENTREGA_ACTUAL.N_ENTREGAS AS ENTREGA_ACTUAL, " +
            "  ENTREGA_VINCULANTE.N_ENTREGAS AS ENTREGA_VINCULANTE, " +
            "  ENTREGA_ACTUAL.FEC_HOR_ENTREGA_TS AS FECHA_ACTUAL, " +
            "  ENTREGA_VINCULANTE.FEC_HOR_ENTREGA_TS AS FECHA_VINCULANTE, " +
            "  ENTREGA_VINCULANTE.N_UNIDAD_SUMIN " +
            "  FROM " +
            "  CENCMB_ENTREGAS ENTREGA_ACTUAL , " +
            "  CENCMB_ENTREGAS ENTREGA_VINCULANTE , " +
            "  CENCMB_MARCOS_ENTREGA MARCO_VINCULANTE " +
            "  WHERE " +
            "  ENTREGA_ACTUAL.N_ENTREGAS=? " +
            "  AND " +
            "  ENTREGA_ACTUAL.COD_VERSION=? " +
            "  AND " +
            "  MARCO_VINCULANTE.N_UNIDAD_SUMIN = ENTREGA_ACTUAL.N_UNIDAD_SUMIN " +
            "  AND " +
            "  MARCO_VINCULANTE.NUM_NODO = 1 " +
            "  AND " +
            "  MARCO_VINCULANTE.NUM_NIVEL = 2 " +
            "  AND " +
            "  MARCO_VINCULANTE.COD_TIPO_MARCO <> ? " +
            "  AND " +
            "  ENTREGA_VINCULANTE.COD_ESTADO = ? " +
            "  AND " +
            "  ENTREGA_VINCULANTE.N_UNIDAD_SUMIN = ENTREGA_ACTUAL.N_UNIDAD_SUMIN " +
            "  AND " +
            "  ENTREGA_VINCULANTE.N_MARCOS_ENTREGA <> ENTREGA_ACTUAL.N_MARCOS_ENTREGA " +
            "  AND " +
            "  ENTREGA_VINCULANTE.N_MARCOS_ENTREGA = MARCO_VINCULANTE.N_MARCOS_ENTREGA " +
            "  AND " +
            "  ENTREGA_VINCULANTE.FEC_REGUL IS NULL " +
            "  AND " +
            "  ENTREGA_ACTUAL.FEC_HOR_ENTREGA_TS < (TRUNC(ENTREGA_VINCULANTE.FEC_HOR_ENTREGA_TS,'DD') + DECODE(UPPER(? ), 'S', 1, 0))",
            
                                                                      nBrowseMode, 1007);

		// Restriccion de numero de filas
		this.preparedStatement.setMaxRows(0);
          
	}//end prepare(int)

	/**
	 * Only pool connections are fetched, and an existing one is reused. A failure is reported
	 * through strError and a false return, not an exception.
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
							"CENCMB_GET_DEL_LATER_THAN_BINDING_FRAME_DEL");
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
	 * Returns a pool connection and clears the field even when freeing fails. A connection set
	 * from outside is left untouched.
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
							"CENCMB_GET_DEL_LATER_THAN_BINDING_FRAME_DEL", this.conndbcencom);			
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
	 * Element 0 of vArguments must be a Vector of five Strings. A size mismatch throws code 1, and
	 * a non-String element surfaces as code -2.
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

			/*
			 * A Vector with auxiliary arguments.
			 * The argument blocks for the querys are vectors, stored as 
			 * elements in 'Arguments'.
			 */
			Vector vQueryArgument = null;

			/*
			 *	Execution of the "CENCMB_GET_DEL_LATER_THAN_BINDING_FRAME_DEL" query
			 */
			//Get the argument blocks ('Arguments' attribute) for the current query.
			vQueryArgument = (Vector)this.vArguments.get(0);

			if (vQueryArgument.size() != 5)
			{
				
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//Assign actual argument values to the query (prepared statement of the query).
			this.preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// Like parameter 1, the text goes through Double and is truncated, so "12.9" binds 12
			// and "1e3" binds 1000. A non-numeric string throws NumberFormatException, which is
			// reported as code -2.
			this.preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			this.preparedStatement.setString(3, (String)vQueryArgument.get(2));
			this.preparedStatement.setString(4, (String)vQueryArgument.get(3));
			this.preparedStatement.setString(5, (String)vQueryArgument.get(4));
			//Do the query and get the result set

            
			// Vector que contendrá el nombre de la query y el resultado de su ejecución
			vResultSetQuery = new Vector(2);
			
			// (1) Nombre de la query
			vResultSetQuery.add(0, "CENCMB_GET_DEL_LATER_THAN_BINDING_FRAME_DEL");
			
			// (2) Resulset
			vResultSetQuery.add(1, this.preparedStatement.executeQuery());
			
			//Put this result set into the result set Vector
			vResultSetAux.add(0, vResultSetQuery);
			
			//Join with the queries result sets vector
			this.vResultSet = vResultSetAux;



			// Always true, because failures arrive only as exceptions.
			return true;
		}
		catch (SQLException sqlex)
		{	
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}//end try..catch (prepared statement queries)
		
		catch(GcqsQuerySystemException ex)
		{
			// Relanza la excepción
			throw ex;
		}
		catch(Exception ex)
		{
			// The catch above keeps code 1 from being rewrapped here. Anything else that is not an
			// SQL error is wrapped with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}// end executeQuerys


}//end class CENCMB_GET_DEL_LATER_THAN_BINDING_FRAME_DEL
