package com.cydenex.ocen.man.qs.postgres;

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
 * Runs one query that reads the colour settings of the given element and of every element whose
 * hierarchy code starts with that element's code. The result is kept as a one-entry vector holding
 * the pair [query name, ResultSet].
 */
public class CENMAN_MET_GET_CONF_CAMP_OT_COLOR implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * When true, the connection belongs to the caller: openConnections and closeConnections then
	 * neither take it from nor return it to the pool.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser=null;

	private PreparedStatement statement=null;


	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman=null;


	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 *<BR><B>Description:</B><BR>
	 * <p>Establish a local connection</p>.
	 * @param conn represents the working Connection.
	*/
	public void setConnection(Connection conn)   {
		if (conn != null) {
			// This must run while bSetConnection is still false, so any connection taken from the
			// pool is returned before the caller's one replaces it. A null argument changes
			// nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
			} 
  }   


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Holds one entry, 0, for the single query; the statement also sets no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return (vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

		// Valid only after a successful execute, which fills vResultSet. Any other name raises
		// code 13.
		if (strQueryName.equals("CENMAN_QRY_GET_CONF_CAMP_OT_COLOR") ) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 *<BR><B>Description:</B><BR>
	 * <p>Executes all the queries in the forward-only mode (default) 
	 * <BR>For more details, you should check the parameters description in the PreparedStatement
	 * <BR>property in the java reference. (ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY)
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 *<br>Description:
	 *<BR> Executes all the queries with the parameterized scrollmode and read-only concurrency.
	 * <br>For more details, you should check the parameters description in the PreparedStatement
	 * <BR>property in the java reference.
	 *@param scrollMode represents the result set type.
	 *@throws GcqsQuerySystemException
	 */ 
	public boolean execute(int scrollMode) throws GcqsQuerySystemException
	{
		try {
			// prepare opens the connection and creates the statement that executeQuerys binds to,
			// so it must come first.
			prepare(scrollMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	/**
	 *<BR><B>Description:</B><BR>
	 * <p>Re-init parameters and execute the queries in the forward-only mode (default)
	 * <BR>For more details, you should check the parameters description in the PreparedStatement
	 * <BR>property in the java reference. (ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY)
	 * @param strMethod represents the working method name.
	 * @param vArgumentsParam represents the working Vector structure.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *<br>Description:
	 *<BR>  Executes the query with the parameterized scrollmode and read-only concurrency.
	 * <br>For more details, you should check the parameters description in the PreparedStatement
	 * <BR>property in the java reference.
	 *@param strMethod represents the working method name.
	 *@param vArgumentsParam represents the working Vector structure.
	 *@param scrollMode represents the scrollable MODE.
	 *@throws GcqsQuerySystemException
	 */ 
	public boolean execute(String strMethod, Vector vArgumentsParam, int scrollMode) throws GcqsQuerySystemException
	{
		try {
			// Closes the previous statement and returns a pooled connection before prepare takes
			// one again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(scrollMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 *<BR><B>Description:</B><BR>
	 * <p>Close all prepared statements, connections and result sets.<p>
	 */
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;
		try {
			if (statement != null) {
				statement.close();
			}
		}
		catch (SQLException sql) {
			strError += "Msg="+sql.getMessage()+", Error code="+sql.getErrorCode()+", State="+sql.getSQLState()+ "\r\n";
			bError = true;
		}
		// Drops the reference even when close failed, so a later call does not close it a second
		// time.
		statement = null;

		// The connection is still released after a failed statement close; either failure raises
		// an exception.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		} 
	}


	/**
	 *<BR><B>Description:</B><BR>
	 * <p>Prepare the queries given the arguments passed to the method</p>.
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	*/
	private void prepare(int scrollMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is required, because this class runs one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The single placeholder is cast to bigint. Appending '%' to the element's hierarchy code
		// selects that element and all elements whose code starts with it.
		String sql ="SELECT ID_CONFIG_CAMP_OT_COL, COD_COLUMN, "
			      +"COD_CAMPO, COLOR, "
			      +"CONDITION, ID_OPER_CONDITION, "
			      +"DESCRIPCION, ID_SECUENCIAL_ELEMENTOS, "
			      +"COLOR_FUENTE "
			      +"FROM CENMAN_CONF_CAMP_OT_COLOR "
			      +"  WHERE ID_SECUENCIAL_ELEMENTOS "
			      +"IN ( "
			      +"   SELECT ELEM.ID_SECUENCIAL_ELEMENTOS "
		          +"  \tFROM CENBDE_V_ELEMENTOS ELEM "
		          +"  \tWHERE ELEM.COD_JERARQUIA LIKE "
		          +"(select aux.cod_jerarquia from cenbde_v_elementos aux where aux.id_secuencial_elementos = cast(? as bigint)) "
		          +"|| '%')";


		// This SQL contains no LAN_i18N, so it passes through unchanged.
		sql = replaceLanguage(sql, "LAN_i18N", strLanguageUser);

		statement = conndbcenman.prepareStatement(sql,scrollMode,ResultSet.CONCUR_READ_ONLY); 
		// 0 means no row limit.
		statement.setMaxRows(0);

	}

	/**
	 * Replaces every literal, non-overlapping match from left to right. For example, ("A_X_X",
	 * "X", "ES") gives "A_ES_ES". An empty pattern would match at every index without advancing,
	 * so the input is returned as is.
	 */
	public static String replaceLanguage(String aInput,
			String aOldPattern,
			String aNewPattern)
	{
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}	


	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// Takes a pool connection only for a connection the class owns and only if none is held
		// yet. The same connection is reused across executes until it is closed.
		if (!bSetConnection) {
			try	{
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_MET_GET_CONF_CAMP_OT_COLOR");
				}

			}
			catch(Exception excp) {
				strError += "Msg=" + (excp.getMessage())+ "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		// A caller-supplied connection is never freed or cleared here.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_MET_GET_CONF_CAMP_OT_COLOR",conndbcenman);
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + (excp.getMessage())+ "\r\n";
				bOk = false;
			}
			conndbcenman= null;
		}

		return (bOk);
	}

	/**
	 *<BR><B>Description:</B><BR>
	 * <p>Executes each query with its argument.
	 *	Fill the resultsets contained in a vector structure.
	 * </p>.
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			int i = 0;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(i);

			if(vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			// The value is parsed as a Double and then truncated, so "42.9" binds 42. Text that is
			// not a number raises code -2.
			statement.setLong(1, (Double.valueOf((String) vQueryArgument.get(0))).longValue()) ; 
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_QRY_GET_CONF_CAMP_OT_COLOR");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The result is replaced only after the query has run; on failure the previous result
			// remains.
			vResultSet = vResultSetAux;
			return true;

		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
