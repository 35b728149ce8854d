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
 * Runs one prepared query, either on a dbcenman connection taken from the pool or on a connection
 * passed in through setConnection. Its ResultSet is exposed under the name
 * CENMAN_EM_AC_MTO_GET_TASKS_QUERY. An instance holds at most one statement and one connection at
 * a time.
 */
public class CENMAN_EM_AC_MTO_GET_TASKS_METHOD implements IExecutorMethod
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

	// Variable that contains the language's user.
	private String strLanguageUser = null;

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
		// The no-argument toUpperCase() uses the default locale, and a null language throws
		// NullPointerException here.
		this.strLanguageUser = strLanguage.toUpperCase();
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
			// Any pooled connection is returned first. Once bSetConnection is true,
			// openConnections and closeConnections no longer touch conndbcenman, so the caller
			// owns the external connection from then on.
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
		// The vector holds one entry per query, and this class runs exactly one query.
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
		// This only works after a successful execute; before that vResultSet is null and this
		// throws NullPointerException. The name must match the one stored by executeQuerys.
		if(strQueryName.equals("CENMAN_EM_AC_MTO_GET_TASKS_QUERY"))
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
			// The statement must exist before executeQuerys binds its parameter. Validation errors
			// (codes 6 and 1) pass through unchanged, and a plain SQLException is wrapped with
			// code -1.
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
			// The previous statement is closed and the pooled connection returned first, so
			// prepare fetches a fresh one. If closing fails, the error becomes code -1 and no
			// query runs.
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
			// callers must finish reading it first.
			if(this.ps != null)
				this.ps.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // end try - catch

		// The field is cleared even if close failed, so a later call does not try to close it
		// again.
		this.ps = null;
		// closeConnections is evaluated only when the statement closed without error. It resets
		// strError, so any message thrown is its own.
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
		// Exactly one arguments block is accepted, one per query.
		if(this.vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

		// A connection already held is reused; the pool is asked only when none is held.
		if(!openConnections())
			throw new SQLException(this.strError);

		// The outer join (+) keeps tasks with no matching internal document, giving COD_DOCUMENTO
		// null. The single placeholder is bound as a long in executeQuerys.
		String sQuery =
				"SELECT " +
				 	"   TAREA.ID_AC_MTO_TAREAS_RUT, " +
					"   TAREA.ID_ACCION_MTO, " +
				  	"   TAREA.ID_TAREA, " +
				  	"   TAREA.CODIGO COD_TAREA, " +
				  	"   TAREA.DESCRIPCION, " +
				  	"   TAREA.COD_TIPO, " +
				  	"   TAREA.FECHA, " +
				  	"   TAREA.COMENTARIOS, " +
				  	"   TAREA.ID_DOCUMENTO, " +
				  	"   TAREA.ORDEN, " +
				  	"   DOC_INT.COD_DOCUMENTO, " +
				  	"   TAREA.COD_UNIDAD, " +
				  	"   TAREA.OPTIMIST_LOCK " +
				"  FROM " +
					"   CENMAN_EM_AC_MTO_TAREAS_RUTINA TAREA, " +
					"   CENMAN_EM_DOCUMENTO_INT DOC_INT " +
				"  WHERE " +
					"   TAREA.ID_ACCION_MTO = ? AND " +
					"   TAREA.ID_DOCUMENTO = DOC_INT.ID_DOCUMENTO (+)";

		// Every LAN_i18N marker is replaced with the upper-cased language from init.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// prepare query
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//set the max rows retrieved to zero
		ps.setMaxRows(0);
	}

	/* ----------------------------------------------------------------------------------
	 * Replaces every occurrence of oldPattern in input with newPattern.
	 * ----------------------------------------------------------------------------------
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern)
	{
		// With an empty pattern, indexOf matches at startIdx every time without advancing, so the
		// loop below would never end.
		if (oldPattern.equals(""))
		{
		    return input; //prevent infinite loop
		}

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of input; these
		//chunks always end where oldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right without overlap: replacing "aa" with "b" in "aaa" gives
		// "ba". A null input throws NullPointerException.
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0)
		{
		    //grab a part of input which does not include oldPattern
		    result.append( input.substring(startIdx, idxOld) );
		    //add newPattern to take place of oldPattern
		    result.append( newPattern );

		    //reset the startIdx to just after the current match, to see
		    //if there are any further matches
		    startIdx = idxOld + oldPattern.length();
		}
		//the final chunk will go to the end of input
		result.append( input.substring(startIdx) );
		return result.toString();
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
				// The connection is fetched lazily, so repeated execute calls reuse it until
				// closeConnections returns it.
				if(this.conndbcenman == null)
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_TASKS_METHOD");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_TASKS_METHOD",
						this.conndbcenman);
			}
			catch(Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end try - catch

			// The field is cleared even if freeing failed, so openConnections fetches a new
			// connection next time.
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
			// The outer Vector has one entry per query, and each entry is an inner Vector of
			// [query name, ResultSet]. getResultSet reads index 0, then index 1.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);

			// Verify that the size of arguments block is compatible with the corresponding query
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

			// The argument string is parsed as a double and truncated toward zero: "42.9" binds 42
			// and "1e3" binds 1000. Above 2^53 precision is lost, so "9007199254740993" binds
			// 9007199254740992. Non-numeric, null or non-String values end as code -2.
			this.ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GET_TASKS_QUERY");
			vResultSetQuery.add(1, this.ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// The field is assigned only after executeQuery succeeds, so a failure leaves the
			// previous results in place.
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
}// end CENMAN_EM_AC_MTO_GET_TASKS_METHOD class
