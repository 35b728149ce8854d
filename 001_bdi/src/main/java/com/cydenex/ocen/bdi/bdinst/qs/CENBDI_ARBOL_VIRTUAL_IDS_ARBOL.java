/*
 * Runs one read-only SQL lookup that returns the ID_ELEM_ARBOL and ID_ELEMENTO rows of
 * CENBDT_ARBOL_VIRTUAL_ELEM matching either of two (ID_ARBOL, ID_ELEMENTO, F_EMPRESA) triples. A
 * caller stores the method name, language and arguments with init, may inject a connection with
 * setConnection, then calls an execute overload. Inside, prepare checks the argument blocks,
 * obtains the connection and builds the statement, and executeQuerys binds six numeric values and
 * stores the open ResultSet under the query's name. Callers read it through getResults or
 * getResultSet and must later call closeStatements, which closes the statement and returns a
 * pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_ARBOL_VIRTUAL_IDS_ARBOL implements IExecutorMethod
{
	private String strError = null;		   		// error messages
	private String strMethodName = null;		// method name
	private Vector vArguments = null;			// arguments object
	private Vector vResultSet = null;			// resultset object
	/**
	 * When true, the connection came from setConnection and belongs to the caller, so
	 * openConnections and closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;		// flag which indicates db conn is set
	private String strLanguageUser = null;		// lenguaje del usuario

	/*
	 * ALLOCATE THE NECESSARY OBJECTS HERE.
	 */
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;	// nombre del metodo
		// strLanguage must not be null, since it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase ();	// lenguaje actual del usuario
		vArguments = vArgumentValues; // array de argumentos (array[parametro]=valor)
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any connection taken earlier from the pool is released before the injected one
			// replaces it; a null argument changes nothing.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry per query; 0 matches the setMaxRows(0) call in prepare, which under JDBC means
		// no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/*
	 * GET RESULT SET BY QUERY NAME;
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this exact name is accepted; the result set sits at index 1 of block 0, after the
		// name at index 0.
		if (strQueryName.equals("CENBDI_ARBOL_VIRTUAL_IDS_ARBOL"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);		// open connections, prepare queries
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the previous statement first also closes its ResultSet under JDBC and frees
			// a pooled connection, so results from an earlier run are no longer readable after
			// this call.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException
	{
		/*
		 * CLOSE ALL STATEMENTS AND CONNS HERE.
		 */
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		// The && short-circuits: after a statement-close error the thrown message holds that
		// error, otherwise it holds the text closeConnections left in strError.
		if (bError == false && closeConnections()) return;
		throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, one per query; anything else fails with code 6
		// before any connection is opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		
		/*
		 * ALLOCATE THE STATEMENTS HERE.
		 */
		String sQuery =  "SELECT ID_ELEM_ARBOL, ID_ELEMENTO " +
			"  FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
			"  WHERE ( ID_ARBOL = ? AND ID_ELEMENTO = ? AND F_EMPRESA = ? ) OR " +
			"   ( ID_ARBOL = ? AND ID_ELEMENTO = ? AND F_EMPRESA = ? )";
		sQuery = replaceLanguage (sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenbdi.prepareStatement (sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
		
	}
					/*
					 *     ->FUNCIONES PARA CAMBIAR LA CADENA QUE ESPECIFICA EL IDIOMA
					 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals(""))
		{
			return aInput;
		}
	
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
	
		// Scans left to right without overlap; e.g. input a_X_b_X with pattern X and replacement
		// EN appends a_ then EN, moves past index 2, appends _b_ then EN, and yields a_EN_b_EN.
		while (( idxOld = aInput.indexOf(aOldPattern, startIdx ) ) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		} // 'while'
	
		result.append(aInput.substring(startIdx));
	
		return result.toString();
	}


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				// An existing connection is reused; only a null field triggers a pool request
				// under the name dbcenbdi.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_IDS_ARBOL");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_IDS_ARBOL", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing fails, so the next openConnections asks the
			// pool for a fresh connection.
			conndbcenbdi = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The single block must hold six strings: indices 0 to 2 fill the first triple and 3
			// to 5 the second.
			if (vQueryArgument.size() != 6)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/*
			 * ASSIGN VALUES TO THE PREPARED STATEMENTS AND EXECUTE
			 */
			// -> ASIGNACION DE LOS ARGUMENTOS
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue ());
			// Each value is parsed as a Double and truncated to long, so 12.9 binds as 12; a
			// non-numeric string or a non-String element ends in code -2.
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue ());
			ps.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue ());
			ps.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue ());
			ps.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue ());
			ps.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue ());
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDI_ARBOL_VIRTUAL_IDS_ARBOL");
			// The ResultSet stays open and is assigned to vResultSet only after every step has
			// succeeded, so a failed run leaves the previous value in place instead of a partial
			// result.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// fin query

			vResultSet = vResultSetAux;
			// si todo ha ido bien
			return true;
		}
		catch (SQLException sqlex) {
			/*
			*    DON'T CLOSE STATEMENTS HERE.  IF AN ERROR HAS OCCURRED, THE SYSTEM
			* WILL CALL ANOTHER METHOD TO DO THAT. THE SAME HAPPENS WITH THE QUERY
			* RESULTS.
			* NEVER PUT IN THE OBJECT VECTOR AN INCOMPLETE RESULTSET.
			* ("INCOMPLETE" MEANS THAT A QUERY HAS BEEN EXECUTED AND AN ERROR HAS HAPPEN
				  FETCHING ITS RESULTS).
			*/
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
