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
* <p>Title: Query class for method CENCMB_GET_DOCUMENT_WITHOUT_CONTRACT</p>
*/

public class CENCMB_GET_DOCUMENT_WITHOUT_CONTRACT implements IExecutorMethod {
	/** Indicates the error message, when a error occurs in the runtime of any JDBC operation to database */
	private String	strError = null;		
	/** Contains the method name */
	private String	strMethodName = null;
	/** Contains an array with the arguments of the methods */
	private Vector	vArguments = null;
	/** Contains an array with all the results of the queries */
	private Vector	vResultSet = null;
	/**	Indicates if the connections there were set for framework or if not */
	private boolean	bSetConnection = false;
	/** Preparedstatement to execute the queries against the database */
	private PreparedStatement	preparedStatement = null;
	/** Reference to connections pool */
	private Pool			refPool = Pool.getInstance();	
	/** Method connection */
	private Connection		conndbcencom = null;

	/**
	 * Init the queries to execute in the method
	 * @param	strMethod						Method name
	 * @param	vArgumentValues			List with the argument values of the method
	 * @param	lUserId							Code of the user
	 * @param	strUserName					Name of the user
	 * @param	lProfileId					Code of the profile of the user
	 * @param	strLanguage					Language of the user
	 * @param	strCountry					Country of the user
	 */
	public void init(
									String	strMethod, 
									Vector	vArgumentValues, 
									long		lUserId, 
									String	strUserName, 
									long		lProfileId, 
									String	strLanguage, 
									String	strCountry)
	{
		strMethodName					= strMethod;
		vArguments						= vArgumentValues;
	}

	/**
	 * Allows to relate a connection with the Method Object
	 * @param	conn						Connection to be able to use
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, and the object keeps managing its own pooled connection.
		if( conn != null )
		{
			// This runs while bSetConnection is still false, so a connection borrowed from the
			// pool earlier is returned first. After that, open and close never touch the supplied
			// connection.
			closeConnections();					// close the already opened connection
			this.conndbcencom = conn;				// keeps the connection
			this.bSetConnection = true;
		}
	}

	/**
	 * Obtains the max row of the queries 
	 * @return	vMaxNumberOfRecords	Max number of rows of the queries
	 */
	public Vector getMaxNumberOfRecords()
	{
		// A single zero, matching setMaxRows(0) in prepare, where zero means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Get the resultset of the exteranal method 
	 * @param	strQueryName					Name of the query from which results we want
	 * @return	ResultSet					Object which contains the method result
	 * @throws	NameNotFoundException	No query is defined with this name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, the only place vResultSet is filled. Entry 0
		// pairs the query name with its open ResultSet.
		if( strQueryName.equals("CENCMB_GET_DOCUMENT_WITHOUT_CONTRACT_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	
	/**
	 * Execute the method
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute the method
	 * @param	nBrowseMode				Indicates the scroll mode we want for our resultsets
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// Error codes used here: 6 for the wrong number of argument blocks, 1 for the wrong
			// number of values, -1 for an SQL failure, and -2 for any other failure, such as an
			// unparsable number.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Execute the method
	 * @param	strMethod						New method name that will be executed
	 * @param	vArgumentsParam				Input arguments, a vector of args of this vector for each query
	 * @return	bExecute							Indicates if was done sucessfully
	 * @throws	GcqsQuerySystemException	Problems in the creation of statements
	 */
	public boolean execute(String strMethod, Vector  vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute the method
	 * @param	strMethod						New method name that will be executed
	 * @param	vArgumentsParam				Input arguments, a vector of args of this vector for each query
	 * @param	nBrowseMode						Indicates the scroll mode we want for our resultsets
	 * @return	bExecute							Indicates if was done sucessfully
	 * @throws	GcqsQuerySystemException	Problems in the creation of statements
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Also returns a pooled connection, so prepare borrows a fresh one for this run.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Get an array with the results of the queries
	 * @return	vResultSet	Array with the results of the method queries
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Close statements
	 * @throws	SQLException	The statements cannot be closed
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if( preparedStatement != null ) preparedStatement.close();
		}
		catch( SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement	= null;
		if( bError || !closeConnections() ) throw new SQLException(strError);
	}
	
	/**
	 * Preparate the queries to execute
	 * @param	nBrowseMode		Indicates the scroll mode we want for our resultsets
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, and this method runs a single query.
		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); // number arguments incorrect
		if( !openConnections() )			throw new SQLException(strError);
		// Creation of the first query
		String sQuery;
		// Lists documents of the given type. Each bracket keeps a document that is not used as a
		// template in that price table, or keeps it when the given contract has any row there.
		// COD_PADRE is the same constant on every row, and its subquery must yield at most one row
		// or the statement fails.
		sQuery = "SELECT " +
			"   ID_DOCUM AS CODIGO," +
			"    TITULO_DOCUM AS DESCRIPCION," +
			"    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_fuel_contracts_price_type_vae') AS COD_PADRE " +
			"  FROM " +
			"   CENBDT_DOCUMENTOS DOC " +
			"  WHERE " +
			"   COD_TIPO_DOCUM = ? AND " +
			"   ( " +
			"   NOT EXISTS (SELECT ID_PLANTILLA FROM CENCMB_CONT_COMB_PRECIOS WHERE ID_PLANTILLA = DOC.ID_DOCUM) OR " +
			"   EXISTS (SELECT PRECIOS.ID_PLANTILLA FROM CENCMB_CONTRATOS_COMB CONTRATOS_COMB, CENCMB_CONT_COMB_PRECIOS PRECIOS " +
			"   WHERE CONTRATOS_COMB.N_CONTRATOS = ? AND CONTRATOS_COMB.N_CONTRATOS_COMB = PRECIOS.N_CONTRATOS_COMB)" +
			"    ) " +
			"   AND " +
			"   ( " +
			"   NOT EXISTS (SELECT ID_PLANTILLA FROM CENCMB_CONT_COMB_PRECIOS_MARCO WHERE ID_PLANTILLA = DOC.ID_DOCUM) OR " +
			"   EXISTS (SELECT PRECIOS_MARCO.ID_PLANTILLA " +
			"   FROM CENCMB_CONTRATOS_COMB CONTRATOS_COMB, CENCMB_CONTMARCO_COMB CONTMARCO ,CENCMB_CONT_COMB_PRECIOS_MARCO PRECIOS_MARCO " +
			"   WHERE CONTRATOS_COMB.N_CONTRATOS = ? AND CONTMARCO.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB " +
			"   AND CONTMARCO.N_CONTMARCO_COMB = PRECIOS_MARCO.N_CONTMARCO_COMB)" +
			"    )";
		if( preparedStatement != null ) preparedStatement.close();
		preparedStatement						= conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Opens the connections to database if these were not set by the framework
	 */
	private boolean openConnections() 
	{
		boolean	bOk = true;
		this.strError = new String();

		if( !this.bSetConnection )
		{
			try
			{
				// Borrows only when none is held, so repeated executes reuse one connection until
				// closeStatements.
				if( conndbcencom == null ) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_DOCUMENT_WITHOUT_CONTRACT");
			}
			catch( Exception excp )
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Closes the connections to database if these were not set by the framework
	 */
	private boolean closeConnections() 
	{
		boolean	bOk = true;
		this.strError = new String();

		if( !this.bSetConnection )
		{
			try
			{
				if( conndbcencom != null ) refPool.freeConnection("dbcencom", "CENCMB_GET_DOCUMENT_WITHOUT_CONTRACT", conndbcencom);
			}
			catch( Exception excp )
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next open borrows a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Execute the queries of the method
	 * @return	boolean		If was executed ok the queries
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Expects exactly two values: the document type code and the contract number.
			if( vQueryArgument.size() != 2 ) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			preparedStatement.setString(1, (String)vQueryArgument.get(0));
			// The contract number arrives as text and goes through Double, so "42.0" and "42.9"
			// both bind 42. The same value fills both contract placeholders.
			preparedStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			preparedStatement.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DOCUMENT_WITHOUT_CONTRACT_QUERY");
			// The ResultSet stays open and belongs to preparedStatement. Callers must read it
			// before closeStatements, because closing the statement closes it.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only on success, so a failed run leaves the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}//class CENCMB_GET_DOCUMENT_WITHOUT_CONTRACT
