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
 * setConnection. Its ResultSet is exposed under the name CENMAN_EM_AC_MTO_GRUPO_RELAC_QUERY. An
 * instance holds at most one statement and one connection at a time.
 */
public class CENMAN_EM_AC_MTO_GRUPO_RELAC implements IExecutorMethod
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
			// Any pooled connection is returned first. After this, open and close leave
			// conndbcenman alone, so the caller owns and closes it.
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
		// This is only valid after a successful execute, since vResultSet is null before that. The
		// name must match the one stored by executeQuerys.
		if(strQueryName.equals("CENMAN_EM_AC_MTO_GRUPO_RELAC_QUERY"))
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
			// The statement must exist before executeQuerys binds its parameter. Codes 6 and 1
			// pass through unchanged, and a plain SQLException becomes code -1.
			closeStatements();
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
			// again. A failure here surfaces as code -1 and no query runs.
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
			// Closing the statement also closes the ResultSet handed out by getResultSet, so
			// results must be read before this call.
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
		// Because of short-circuit evaluation, the connection is released only when the statement
		// closed cleanly.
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
		// The query returns relation groups whose management node is either the element matching
		// the parameter or one of its descendants, found by walking COD_FUNCIONAL_PADRE down from
		// COD_FUNCIONAL. Rows are ordered by ID_GRUPO_RELAC. Exactly one arguments block is
		// accepted.
		if(this.vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

		// A connection already held is reused; the pool is used only when none is held.
		if(!openConnections())
			throw new SQLException(this.strError);

		// prepare query
		ps = conndbcenman.prepareStatement(
			"SELECT " +
			  	"  \t CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC , " +
			  	"  \t CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC , " +
			  	"  \t CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_NODO_GESTION , " +
			  	"  \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
			  	"  \t CENMAN_EM_AC_MTO_GRUPO_RELAC.DES_GRUPO_REL , " +
			  	"  \t CENMAN_EM_AC_MTO_GRUPO_RELAC.OPTIMIST_LOCK " +
			  "  FROM " +
				"  \t CENMAN_EM_AC_MTO_GRUPO_RELAC , CENBDE_V_ELEMENTOS " +
			  "  WHERE " +
				"  \t CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
				"  \t AND CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_NODO_GESTION " +
					"  \t \t \t\t\t\t\tIN " +
							"  \t\t\t\t\t\t\t ( SELECT ID_SECUENCIAL_ELEMENTOS " +
								"  \t\t\t\t\t\t\t\tFROM CENBDE_V_ELEMENTOS " +
								"  \t\t\t\t\t\t\t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ? " +
								"  \t\t\t\t\t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) \t " +
			"  ORDER BY ID_GRUPO_RELAC",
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
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_AC_MTO_GRUPO_RELAC");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_AC_MTO_GRUPO_RELAC",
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
			// of [query name, ResultSet], read by getResultSet at index 0 then index 1.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);

			// Verify that the size of arguments block is compatible with the corresponding query
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

			// The string is parsed as a double and truncated toward zero: "17.8" binds 17. Beyond
			// 2^53 digits are lost, so "9007199254740993" binds 9007199254740992. Non-numeric,
			// null or non-String values end as code -2.
			this.ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GRUPO_RELAC_QUERY");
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
			// Runtime errors such as NumberFormatException or ClassCastException are wrapped with
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}// end try - catch
	}
}// end CENMAN_EM_AC_MTO_GRUPO_RELAC class
