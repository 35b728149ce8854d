/*
 * Runs one read-only SQL query that lists the maintenance actions of an element and of every
 * element whose hierarchy code starts with that element's code, with translated descriptions,
 * optionally filtered by execution service and work-type pattern. The intended order is init,
 * optionally setConnection, then one of the execute overloads, then getResultSet or getResults to
 * read the rows, and closeStatements at the end. The open PreparedStatement, the connection and
 * the result Vector are instance state shared by these calls, so one instance serves one query at
 * a time.
 */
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

public class CENMAN_MET_LISTADO_ACCIONES implements IExecutorMethod
{
	/**
	 * Collects the error text that openConnections, closeConnections and closeStatements turn into
	 * an SQLException message; each of them resets it to an empty string first.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True once setConnection has installed a caller's connection; from then on openConnections
	 * and closeConnections leave the pool alone and the connection stays with the caller.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser=null;

	private PreparedStatement statement=null;


	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman=null;


	/**
	 * Only the method name, the arguments and the upper-cased language are kept; a null
	 * strLanguage throws here because toUpperCase is called on it.
	 */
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
		// A null connection is ignored; otherwise any pool connection held so far is freed before
		// the caller's connection replaces it.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
			} 
  }   


	/**
	 * Always a one-element Vector holding 0, matching the setMaxRows(0) in prepare, which in JDBC
	 * means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return (vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

		// vResultSet is only assigned by executeQuerys, so this lookup needs a successful execute
		// first; the ResultSet sits at index 1 of the first block, after its query name.
		if (strQueryName.equals("CENMAN_QRY_LISTADO_ACCIONES") ) {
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
		// Uses the arguments given to init; unlike the overload with a method name, it does not
		// close an earlier statement first.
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
			// Closes the previous statement and, for a pool connection, frees it and sets it to
			// null, so prepare takes a fresh one from the pool; a caller's connection is kept.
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


	/**
	 * Vector with one entry, itself a Vector of query name and ResultSet, or null before any
	 * execute.
	 */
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
				// In JDBC, closing the statement also closes the ResultSet it produced, so rows
				// handed out by getResultSet are unreadable after this call.
				statement.close();
			}
		}
		catch (SQLException sql) {
			strError += "Msg="+sql.getMessage()+", Error code="+sql.getErrorCode()+", State="+sql.getSQLState()+ "\r\n";
			bError = true;
		}
		statement = null;

		// Throws when either the statement close or the pool release failed.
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

		// The query needs exactly one argument block; any other count fails with code 6 before a
		// connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The eleven placeholders, in order: seven language values for the translation functions,
		// the root element id, the service code, the service switch compared with zero, and the
		// LIKE pattern for the work-type code; executeQuerys binds them in this order.
		String sql ="SELECT 'PRV' AS TIPO, "
			    +"   COD_ACCION_MTO, "
			    +"   COD_ESTADO, "
			    +"   CENBDT_TRASLATE_VIEWID('M0E', 'DES', COD_ESTADO, ? ) AS DES_ESTADO, "
			    +"   CENBDT_TRASLATE_TEXT( "
			    +"   (SELECT NOM_TIPO_ELEMENTO "
			    +"   FROM CENBDE_TIPO_ELEMENTO, "
			    +"   CENBDE_ELEMENTOS "
			    +"   WHERE CENBDE_TIPO_ELEMENTO.COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO "
			    +"   AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS "
			    +"   ), ? ) AS DES_TIPO_ELEMENTO, "
			    +"   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS "
			    +"   WHERE COD_TIPO_ELEMENTO = 'EML' "
			    +"   and cod_jerarquia in (select PathUpId(cast(CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS as INTEGER))) "
			    +"   ) AS COD_FUNCIONAL_EMPLAZAMIENTO, "
			    +"   (SELECT COD_FUNCIONAL "
			    +"   FROM CENBDE_ELEMENTOS "
			    +"   WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS "
			    +"   ) AS COD_FUNCIONAL, "
			    +"   DES_TRABAJO, "
			    +"   COD_PRIORIDAD, "
			    +"   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD, ? ) AS DES_PRIORIDAD, "
			    +"   COD_SERV_EJEC, "
			    +"   CENBDT_TRASLATE_TEXT( "
			    +"   (SELECT DESCRIPCION "
			    +"   FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) ) "
			    +"   WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC), ? ) AS DES_SERV_EJEC , "
			    +"   COD_EQUIPO_TBJO, "
			    +"   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO, ? ) AS DES_EQUIPO_TBJO, "
			    +"   CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO, "
			    +"   CENBDT_TRASLATE_TEXT( "
			    +"   (SELECT DES_TIPO_TBJO "
			    +"   FROM CENMAN_EM_TIPO_TBJO "
			    +"   WHERE ID_TIPO_TBJO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO "
			    +"   ), ? ) AS DES_TIPO_TBJO, "
			    +"   FEC_PROXIMA_GEN, "
			    +"   HRS_DURACION, "
			    +"   COD_CONTRATISTA, "
			    +"   (SELECT EMP_DES_CONTRATA "
			    +"   FROM CENBDT_CONTRATA_EMPRESA "
			    +"   WHERE COD_CONTRATA = COD_CONTRATISTA "
			    +"   ) AS CONTRATISTA, "
			    +"   CENBDT_TRASLATE_VIEWID('M0G', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ, ? ) AS TIPO_GENERACION, "
			    +"   (SELECT CAN_PERIODO "
			    +"   || UND_PERIODO "
			    +"   FROM CENMAN_EM_AC_MTO_GEN_PERIOD "
			    +"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO "
			    +"   ) AS FRECUENCIA "
			    +"  FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_TIPO_TBJO, "
			    +"   (SELECT ID_SECUENCIAL_ELEMENTOS, "
			    +"   NOM_FUNCIONAL "
			    +"   FROM CENBDE_V_ELEMENTOS "
			    +"   where cod_jerarquia like (select cod_jerarquia from cenbde_elementos where ID_SECUENCIAL_ELEMENTOS = ? ) || '%' "
			    +"   ) ELEMENTOS "
			    +"  WHERE (COD_SERV_EJEC = ? "
			    +"  OR ? = 0) "
			    +"  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
			    +"  AND COD_ESTADO = "
			    +"   (SELECT VALOR "
			    +"   FROM CENBDT_GLOBAL_CTE "
			    +"   WHERE GLOBAL_CTE = 'MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION' "
			    +"   ) "
			    +"   AND CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO "
			    +"   AND CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO LIKE ? "
			    +"  ORDER BY COD_ACCION_MTO";


		// The SQL text here contains no LAN_i18N token, so the call returns it unchanged.
		sql = replaceLanguage(sql, "LAN_i18N", strLanguageUser);

		// The result set type comes from the caller, while concurrency is always read-only.
		statement = conndbcenman.prepareStatement(sql,scrollMode,ResultSet.CONCUR_READ_ONLY); 
		statement.setMaxRows(0);

	}

	public static String replaceLanguage(String aInput,
			String aOldPattern,
			String aNewPattern)
	{
		// Guard needed because indexOf with an empty pattern matches at startIdx every time and
		// startIdx would never advance, so the loop would not end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping match from left to right; for example "a_X_bX" with X
		// replaced by EN gives "a_EN_bEN".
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

		// With a caller's connection nothing is opened and the result is always true; a pool
		// connection is only fetched when none is held yet.
		if (!bSetConnection) {
			try	{
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_MET_LISTADO_ACCIONES");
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

		// Only pool connections are released and cleared here, which makes a repeated call
		// harmless for the pool because the field is already null.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_ACCIONES",conndbcenman);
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

			// The single argument block must hold five strings: 0 service switch, 1 service code,
			// 2 language, 3 root element id, 4 work-type LIKE pattern.
			if(vQueryArgument.size() != 5) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			// The same language value at index 2 fills all seven translation placeholders.
			statement.setString(1, (String) vQueryArgument.get(2)) ; 
			statement.setString(2, (String) vQueryArgument.get(2)) ; 
			statement.setString(3, (String) vQueryArgument.get(2)) ; 
			statement.setString(4, (String) vQueryArgument.get(2)) ; 
			statement.setString(5, (String) vQueryArgument.get(2)) ; 
			statement.setString(6, (String) vQueryArgument.get(2)) ; 
			statement.setString(7, (String) vQueryArgument.get(2)) ; 
			// Numeric arguments are parsed as double and truncated, so "12.0" and "12.9" both bind
			// 12; a non-numeric string raises NumberFormatException, reported below with code -2.
			statement.setLong(8, (Double.valueOf((String) vQueryArgument.get(3))).longValue()) ; 
			statement.setString(9, (String) vQueryArgument.get(1)) ; 
			// When this value parses to 0, the clause "? = 0" is true and the service-code filter
			// bound just above has no effect, so actions of every service are listed.
			statement.setLong(10, (Double.valueOf((String) vQueryArgument.get(0))).longValue()) ; 
			statement.setString(11, (String) vQueryArgument.get(4)) ; 
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_ACCIONES");
			// The ResultSet is stored without reading it, so rows are fetched later through the
			// same open statement and connection.
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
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
			// Catches anything else, such as a failed cast or number parse, and reports it as code
			// -2, while SQL failures get -1.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
