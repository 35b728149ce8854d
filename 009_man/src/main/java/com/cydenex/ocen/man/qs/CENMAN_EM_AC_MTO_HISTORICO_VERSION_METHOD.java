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

/**
 * Runs one prepared query, either on a pooled dbcenman connection or on one passed in through
 * setConnection. Its ResultSet is exposed under the name CENMAN_EM_AC_MTO_HISTORICO_VERSION_QUERY.
 */
public class CENMAN_EM_AC_MTO_HISTORICO_VERSION_METHOD implements IExecutorMethod
{

	/* Data fields. *************************************************************/

	// Variable that contains the exception message that occurs while the
	// execution of the class's logic.
	private String strError = null;

	// Variable that contains the name of the method that will be executed.
	private String strMethodName = null;

	// Variable that contains the value of the arguments.
	private Vector vArguments = null;

	// Variable that contains the value of the result set.
	private Vector vResultSet = null;

	// Variable that tells whether the connection was set from outside.
	private boolean bSetConnection = false;

	/* Connection fields. ***************************************************************/

	// Variable that contains the PrepareStatement.
	private PreparedStatement ps = null;
	// The reference of Pool.
	private Pool refPool = Pool.getInstance();
	// The reference of dbcenman connection.
	private Connection conndbcenman = null;

	/* ----------------------------------------------------------------------------------
	 * Inits the value of fields that are necessary to execute the queries and methods.
	 * @param 		strMethod		Found method
	 * @param 		vArgumentValues	Contains the value of the arguments.
	 * @param 		lUserId			User's id
	 * @param 		strUserName		User's name
	 * @param 		lProfileId		Profile's id
	 * @param 		strLanguage		Language's user
	 * @param 		strCountry		Country's user
	 */ // ---------------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/* ----------------------------------------------------------------------------------
	 * Sets an external connection.
	 * @param 		conn	The connection
	 * ----------------------------------------------------------------------------------
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current one is kept.
		if(conn != null)
		{
			// Any pooled connection is returned first. Afterwards, open and close leave
			// conndbcenman untouched, so the caller owns it.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		} // end conditional statement
	}

	/* Operations. **********************************************************************/

	/* ----------------------------------------------------------------------------------
	 * Returns the maximum number of records of the query.
	 * @return		Vector
	 * ----------------------------------------------------------------------------------
	 */
	public Vector getMaxNumberOfRecords()
	{
		// The vector has one entry per query, and this class runs exactly one.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/* ----------------------------------------------------------------------------------
	 * This method return the result set of query.
	 * @param strQueryName	Name of query.
	 * @return				ResultSet.
	 * @exception			NameNotFoundException
	 * ----------------------------------------------------------------------------------
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// vResultSet is null until an execute succeeds. The name must match the one stored by
		// executeQuerys.
		if(strQueryName.equals("CENMAN_EM_AC_MTO_HISTORICO_VERSION_QUERY"))
			return (ResultSet)(((Vector)this.vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/* ----------------------------------------------------------------------------------
	 * Method that execute the queries
	 * @return 				True => The execution was satisfactory.
	 * @exception 			GcqsQuerySystemException
	 * ----------------------------------------------------------------------------------
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/* ----------------------------------------------------------------------------------
	 * Method that execute the queries
	 * @param 		nBrowseMode		Mode that indicates whether the resultset is scrollable,
	 * 								and if so, sensitive to changes made by others. The modes
	 * 								are declared in the java.sql.ResultSet interface.
	 * @return 		boolean			True => The execution was satisfactory.
	 * @exception 		GcqsQuerySystemException
	 * ----------------------------------------------------------------------------------
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// The statement must exist before its parameter is bound. Codes 6 and 1 pass through,
			// and a plain SQLException becomes code -1.
			if(this.ps != null)
				this.ps.close();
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

	/* ----------------------------------------------------------------------------------
	 * Method that execute the queries.
	 * @param 		strMethod		Method's name
	 * @param 		vArgumentsParam	Contains the value of the arguments.
	 * @return 		boolean			True => The execution was satisfactory.
	 * @exception 		GcqsQuerySystemException
	 * ----------------------------------------------------------------------------------
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/* ----------------------------------------------------------------------------------
	 * Method that execute the queries.
	 * @param 		strMethod		Method's name.
	 * @param 		vArgumentsParam	Contains the value of the arguments.
	 * @param 		nBrowseMode		Mode that indicates whether the ResultSet is scrollable,
	 * 								and if so, sensitive to changes made by others. The modes
	 * 								are declared in the java.sql.ResultSet interface.
	 * @return 		boolean			True => The execution was satisfactory.
	 * @exception 		GcqsQuerySystemException
	 * ----------------------------------------------------------------------------------
	 */

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// The previous statement is closed and the pooled connection returned before preparing
			// again. A close failure becomes code -1 and nothing runs.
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

	/* ----------------------------------------------------------------------------------
	 * Method's result.
	 * @return 	Vector
	 * ----------------------------------------------------------------------------------
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/* ----------------------------------------------------------------------------------
	 * Method that closes the statement.
	 * @exception 		SQLException
	 * ----------------------------------------------------------------------------------
	 */
	public void closeStatements() throws SQLException
	{
		// Each call starts with an empty error text.
		this.strError = new String();
		boolean bError = false;

		try
		{
			// Closing the statement also closes the ResultSet handed out by getResultSet.
			if(this.ps != null)
				this.ps.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // end try - catch

		// The field is cleared even if close failed, so it is not closed twice.
		this.ps = null;
		// The connection is released only when the statement closed cleanly, because the right
		// operand is skipped once bError is true.
		if(bError || (!closeConnections()))
			throw new SQLException(this.strError);
	}

	/* For internal use.****************************************************************/

	/* ----------------------------------------------------------------------------------
	 * Method that prepares the query.
	 * @param 		nBrowseMode	Mode that indicates whether the ResultSet is scrollable,
	 * 							and if so, sensitive to changes made by others. The modes are
	 * 							declared in the java.sql.ResultSet interface.
	 * @exception 		SQLException - GcqsQuerySystemException
	 * ----------------------------------------------------------------------------------
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The query returns every version row whose COD_ACCION_MTO equals the parameter, newest
		// CREATE_DATE first. Each scalar subquery on CENBDT_V_USUARIOS gives null when no user
		// matches and makes the query fail if more than one row matches. Exactly one arguments
		// block is accepted.
		if(this.vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

		// A connection already held is reused; the pool is used only when none is held.
		if(!openConnections())
			throw new SQLException(this.strError);

		// prepare query
		ps = conndbcenman.prepareStatement(
			"SELECT " +
			  	"  (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER ) DES_USUARIO, " +
			  	"  (SELECT DES_LARGA FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER) COD_USUARIO, " +
			  	"  CREATE_DATE, " +
			  	"  COD_ACCION_MTO, " +
			  	"  NUM_TAREA, " +
			  	"  NUM_VERSION, " +
			  	"  ID_ACCION_MTO " +
			  "  FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
			  "  WHERE COD_ACCION_MTO = ? " +
			  "  ORDER BY CREATE_DATE DESC",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//set the max rows retrieved to zero
		ps.setMaxRows(0);
	}

	/* ----------------------------------------------------------------------------------
	 * Method that opens the connection to the database.
	 * @return 	boolean
	 * ----------------------------------------------------------------------------------
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		if(!this.bSetConnection)
		{
			try
			{
				// The connection is fetched lazily, so repeated execute calls share it until it is
				// returned.
				if(this.conndbcenman == null)
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_AC_MTO_HISTORICO_VERSION_METHOD");
			}
			catch(Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end try - catch
		} // end conditional statement

		return bOk;
	}

	/* ----------------------------------------------------------------------------------
	 * Method that closes the connection to the database.
	 * @return 	boolean
	 * ----------------------------------------------------------------------------------
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		// An external connection is never released here.
		if(!this.bSetConnection)
		{
			try
			{
				if(this.conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_AC_MTO_HISTORICO_VERSION_METHOD",
						this.conndbcenman);
			}
			catch(Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end try - catch

			// The field is cleared even if freeing failed, so the next open takes a new
			// connection.
			this.conndbcenman = null;
		} // end conditional statement

		return bOk;
	}

 	/* ----------------------------------------------------------------------------------
	 * Method that executes the querys and methods.
	 * @return 		boolean	True => The execution was satisfactory.
	 * @exception 	GcqsQuerySystemException
	 * ----------------------------------------------------------------------------------
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// The result layout is an outer Vector with one entry per query, each an inner Vector
			// of [query name, ResultSet].
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);

			// Verify that the size of arguments block is compatible with the corresponding query
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

			// The code is bound as a String exactly as given, with no numeric parsing. A
			// non-String element fails with ClassCastException, reported as code -2.
			this.ps.setString(1, (String)vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_HISTORICO_VERSION_QUERY");
			vResultSetQuery.add(1, this.ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// The field is set only after executeQuery succeeds, so a failure keeps the earlier
			// results.
			this.vResultSet = vResultSetAux;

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
			// Runtime errors such as ClassCastException are wrapped with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}// end try - catch
	}
}// end CENMAN_EM_AC_MTO_HISTORICO_VERSION_METHOD class
