/*
 * Sums external-material amounts per element and budget type for one revision, drawing on three
 * sources (budget rows, planned work-order material, actual work-order cost) and labelling each
 * row with a CLASE literal. A caller runs init or the argument-taking execute to store one
 * argument block, and execute then calls prepare to check the block, open the connection and build
 * the statement. executeQuerys then binds 18 values and stores the open result set in vResultSet,
 * where getResultSet and getResults read it. closeStatements closes the statement and returns a
 * pooled connection. ps, conndbcenman, strError and vResultSet are instance state shared by these
 * steps.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
* Methods with queries are all derived from IExecutorMethod
*/
public class CENMAN_RP_GET_BUD_SPEND_BY_MAT_EXT_METHOD 
		implements IExecutorMethod 
{

	/**
	 * Error text built by openConnections and closeConnections; each of them resets it, and it
	 * becomes the message of the SQLException thrown when they fail.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Vector of argument blocks; prepare requires exactly one block, and executeQuerys requires 18
	 * String elements in it.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds, so calling getResultSet before a successful execute
	 * throws NullPointerException.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman untouched; nothing here
	 * sets it back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Initializes the method with the specific data
	 */
	public void init( String strMethod, 
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry ) 
	{
		// The user, profile and locale arguments are accepted but not stored or used.
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection if it has to be different
	 * from the default one for the database/schema
	 */
	public void setConnection( Connection conn ) 
	{
		if ( conn != null )
		{
			// Returns any pooled connection first so it is not held after being replaced; if an
			// external connection was already set, closeConnections does nothing and the old
			// reference is simply overwritten.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * For each query to execute return the maximum
	 * number of records
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Exactly one entry, matching the single query this method runs.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Gets the result set for a query name.
	 */
	public ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException
	{
		// Only this query name is served; the result set sits at index 1 of the first pair in
		// vResultSet.
		if ( strQueryName.equals( "CENMAN_RP_FOLLOW_BUD_BY_COST_INV_MAT_EXT_QUERRY" ) )
		{
			return (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
		}
		else
		{
			// Any other name fails with code 13 and carries the requested name.
			throw new NameNotFoundException( 13L,
											strQueryName );
		}
	}

	/**
	 * Execute methods prepared previously with init.
	 */
	public boolean execute() 
			throws GcqsQuerySystemException
	{
		// Forward-only is the default and is passed through to prepareStatement as the result set
		// type.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Execute methods prepared previously with init.
	 */
	public boolean execute( int nBrowseMode ) 
			throws GcqsQuerySystemException
	{
		boolean bSuccess = false;
		try
		{
			// prepare must come first, because executeQuerys binds to the statement it creates.
			prepare( nBrowseMode );
			bSuccess = executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			// SQL failures from prepare become code -1 with the exception text.
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
		return bSuccess;
	}

	/**
	 * Execute methods with arguments.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) 
		throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Execute methods with arguments.
	 */
	public boolean execute( 
				String strMethod, 
				Vector vArgumentsParam,
				int nBrowseMode ) 
			throws GcqsQuerySystemException
	{
		boolean bSuccess = false;
		try
		{
			// Closes the previous statement and releases the pooled connection before the new
			// arguments are stored, so prepare starts with a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			bSuccess = executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}

		return bSuccess;
	}

	/**
	 * The result of the execution of the 
	 * method is a vector of vectors of pairs (queryname, result set)
	 * E.g. we execute method getEmployeeReport
	 * it contains query getEmployeesByCompanyId and 
	 * getEmployeesByDepartmentId then the result will
	 * be a vector with one element now, the id of the method
	 * inside the vector a vector of size 2 with the query
	 * name and the result set
	 * e.g. Vector( Vector( "getEmployeesByCompanyId", ResultSet ) )
	 */
	public Vector getResults() 
	{
		// Returns the live internal vector, not a copy; it is null before the first successful
		// run.
		return this.vResultSet;
	}

	/**
	 * At the end of the method close all the statements
	 * that are involved and free the pooled connection.
	 */
	public void closeStatements() 
		throws SQLException
	{
		this.strError = new String();
		boolean bError = false;

		try
		{
			if ( this.ps != null )
			{
				this.ps.close();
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

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		this.ps = null;

		if ( bError )
		{
			throw new SQLException( this.strError );
		}

		// closeConnections resets strError itself, so the message thrown here holds only the pool
		// error.
		if ( !closeConnections() )
		{
			throw new SQLException( this.strError );
		}
	}

	/* ----------------------------------------------- */
	/* -- PRIVATE METHODS ---------------------------- */
	/* ----------------------------------------------- */

	/**
	 * Prepares the method: checks the argument blocks,
	 * opens the connection and creates the prepared statement
	 */
	private void prepare( int nBrowseMode ) 
		throws SQLException, GcqsQuerySystemException
	{
		// One block is required because this method runs one query; any other count fails with
		// code 6.
		if ( this.vArguments.size() != 1 )
		{
			throw new GcqsQuerySystemException( 6L,
										"Arguments blocks and number queries do not match" );
		}

		if ( !openConnections() )
		{
			throw new SQLException( this.strError );
		}

		// The UNION of three grouped selects each takes six placeholders in the same order:
		// revision id, element service code, a 0/non-0 flag, maximum level, second service code,
		// second flag. A flag bound as 0 makes its "0 = ?" true and disables that service filter.
		// The CONNECT BY subquery collects the element and all its descendants through
		// ID_PADRE_REV, so each element's sum covers its whole subtree. The first branch skips
		// zero budget amounts, and the second multiplies unit price by planned quantity for
		// EXTERNO material on non-new elements and orders.
		this.ps = this.conndbcenman.prepareStatement( "SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
"    CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ," +
"    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) ) AS IMPORTE ," +
"    'PRESUPUESTO' AS CLASE" +
"   FROM" +
"    CENMAN_RP_ELEMENTOS ," +
"    CENMAN_RP_REVISION_NIVEL ," +
"    CENMAN_RP_PRESUPUESTO" +
"   WHERE" +
"   CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND" +
"    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR" +
"    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND" +
"   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?" +
"   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL" +
"   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN (" +
" \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE" +
"   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO" +
"   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )" +
"   AND    NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) <> 0" +
"   AND    ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )" +
"   " +
"" +
"   GROUP BY" +
"   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
"   CENMAN_RP_PRESUPUESTO.TIPO_PRESUP" +
"" +
"   UNION" +
"" +
"   SELECT" +
"   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
"   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ," +
"   \t SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *" +
"   \t \t \t \t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) ) AS IMPORTE ," +
"   \t 'PLANIFICADO' AS CLASE" +
"   FROM" +
"   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ," +
"   \t CENMAN_EM_OT_PR_MATERIAL" +
"   WHERE" +
"   CENMAN_RP_ELEMENTOS.ID_REVISION = ?" +
"   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR" +
"    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )" +
"   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0" +
"   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?" +
"   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL" +
"   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION" +
"   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0" +
"   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )" +
"   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (" +
"   \t \t\t\t SELECT DISTINCT" +
"   \t\t\t \t\t\tELE.ID_ELEMENTO" +
"   \t\t\t\t FROM" +
"   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE " +
"   \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO" +
"   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV" +
"   \t\t\t\t ) AND" +
"   CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND" +
"   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'" +
"   " +
"" +
"   GROUP BY" +
"   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
"   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP" +
"" +
"   UNION" +
"" +
"   SELECT" +
"   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
"   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ," +
"   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) AS IMPORTE ," +
"   \t 'REAL' AS CLASE" +
"   FROM" +
"   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL" +
"   WHERE" +
"   CENMAN_RP_ELEMENTOS.ID_REVISION = ?" +
"   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR" +
"    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )" +
"   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?" +
"   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL" +
"   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION" +
"   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )" +
"   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (" +
"   \t \t\t\t SELECT DISTINCT" +
"   \t\t\t \t\t\tELE.ID_ELEMENTO" +
"   \t\t\t\t FROM" +
"   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE " +
"   \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO" +
"   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV" +
"   \t\t\t\t )" +
"   " +
"   GROUP BY" +
"   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
"   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// In JDBC, 0 means no row limit.
		this.ps.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		// A connection supplied through setConnection is used as it is.
		if ( !this.bSetConnection )
		{
			try
			{
				// A pooled connection already held is reused; a new one is requested only when the
				// field is null.
				if ( this.conndbcenman == null )
				{
					this.conndbcenman = this.refPool.getConnection( "dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_MAT_EXT_METHOD" );
				}
			}
			catch (Exception excp)
			{
				// Any pool failure is turned into a false return, and the message is kept in
				// strError for prepare to throw.
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		// External connections are left open for their owner to manage.
		if ( !this.bSetConnection )
		{
			try
			{
				if ( this.conndbcenman != null )
				{
					this.refPool.freeConnection( "dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_MAT_EXT_METHOD", this.conndbcenman );
				}
			}
			catch (Exception excp)
			{
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections requests a new
			// connection.
			this.conndbcenman = null;
		}
		
		return bOk;
	}

	/**
	 * Binds the 18 arguments of the single argument block
	 * and runs the query.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{

					boolean bOk = true;
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = null;
			
			vQueryArgument = (Vector) this.vArguments.get( 0 );
			// The count 18 matches the three branches of six placeholders each; anything else
			// fails with code 1.
			if ( vQueryArgument.size() != 18 )
			{
				throw new GcqsQuerySystemException( 1L,
											"Invalid number of arguments" );
			}
												// Numeric arguments are parsed as Double and
												// truncated, so "12.7" binds as 12; a non-numeric
												// string throws NumberFormatException and a
												// non-String throws ClassCastException, and both end
												// up as code -2 below.
												this.ps.setLong( 1, new Double( (String) vQueryArgument.get( 0 ) ).longValue() );
											this.ps.setString( 2, (String) vQueryArgument.get( 1 ) );
											// First flag: "0" lets every element service code
											// through, while for example "1" keeps only elements
											// whose code equals argument 2 or is null.
											this.ps.setLong( 3, new Double( (String) vQueryArgument.get( 2 ) ).longValue() );
										// Maximum level: rows pass only when their level's
										// NUM_NIVEL is at or below this value.
										this.ps.setLong( 4, new Double( (String) vQueryArgument.get( 3 ) ).longValue() );
								// Second service code and its flag (argument 6) filter the budget
								// rows of the first branch.
								this.ps.setString( 5, (String) vQueryArgument.get( 4 ) );
								this.ps.setLong( 6, new Double( (String) vQueryArgument.get( 5 ) ).longValue() );
							// Arguments 7 to 12 repeat the same six-value pattern for the
							// planned-material branch.
							this.ps.setLong( 7, new Double( (String) vQueryArgument.get( 6 ) ).longValue() );
						this.ps.setString( 8, (String) vQueryArgument.get( 7 ) );
						this.ps.setLong( 9, new Double( (String) vQueryArgument.get( 8 ) ).longValue() );
					this.ps.setLong( 10, new Double( (String) vQueryArgument.get( 9 ) ).longValue() );
				this.ps.setString( 11, (String) vQueryArgument.get( 10 ) );
				this.ps.setLong( 12, new Double( (String) vQueryArgument.get( 11 ) ).longValue() );
			// Arguments 13 to 18 repeat it again for the actual-cost branch.
			this.ps.setLong( 13, new Double( (String) vQueryArgument.get( 12 ) ).longValue() );
		this.ps.setString( 14, (String) vQueryArgument.get( 13 ) );
		this.ps.setLong( 15, new Double( (String) vQueryArgument.get( 14 ) ).longValue() );
	this.ps.setLong( 16, new Double( (String) vQueryArgument.get( 15 ) ).longValue() );
this.ps.setString( 17, (String) vQueryArgument.get( 16 ) );
this.ps.setLong( 18, new Double( (String) vQueryArgument.get( 17 ) ).longValue() );
			
			Vector vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENMAN_RP_FOLLOW_BUD_BY_COST_INV_MAT_EXT_QUERRY" );

			// The result set stays open and depends on ps and its connection, so callers must read
			// it before closeStatements closes the statement.
			vResultSetQuery.add( 1, this.ps.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			// vResultSet is replaced only after the query succeeds; on failure the previous
			// results remain.
			this.vResultSet = vResultSetAux;

		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex; // Rethrow
		}
		catch ( Exception ex )
		{
			// Any other runtime failure, such as a bad number or cast, is reported as code -2.
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}

		// Returns true whenever no exception was thrown.
		return bOk;
	}

}
