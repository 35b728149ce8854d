package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * CENMAN_EM_request_query class contains generated code to execute
 * the sql of 'CENMAN_EM_REQUEST_QUERY' query
 * 
 * The execution of this query will return a ResultSet with the following columns:
 * 
 * ID_SOLICITUD, PLANTA, NUM_SOLICITUD, DES_SOLICITUD, DES_SOLICITUD_X, DES_TRABAJO_X, ID_TIPO_TBJO, DES_TIPO_TBJO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, ID_SECUENCIAL_INVENTARIO, COD_INVENTARIO, ITEM, COD_SOLICITANTE, DES_SOLICITANTE, COD_SERV_SOLIC, DES_SERV_SOLIC, COD_ESTADO, DES_ESTADO, FEC_DETECCION, FEC_SOLICITUD, NOM_CONTACTO, E_MAIL, FEC_ACEPTACION, FEC_ANULACION, COD_PRIORIDAD, DES_PRIORIDAD, COD_SERV_EJEC, DES_SERV_EJEC, COD_EQUIP_TBJO, DES_EQUIP_TBJO, ID_RESPONSABLE, COD_RESPONSABLE, DES_RESPONSABLE, COD_CONDIC_OP, DES_CONDIC_OP, FLG_DESCARGO, FEC_PREV_INICIO, FEC_PREV_FINAL, OBSERVACIONES, TELEFONO, OPTIMIST_LOCK, NUM_OT, TIENE_COMENTARIOS, ID_SOLICITUD_PADRE, COMENTARIOS, ID_SOL_INCIDENCIA, FLG_PRINCIPAL, WO_SCHEDULING, DES_WO_SCHEDULING, COD_SOLICITUD_MOBILE
 * 
 */
public class CENMAN_EM_request_query implements IExecutorMethod
{
	/**
	 * The LanguageUser field contains Language Identifier
	 */
	private String strLanguageUser		= null;

	/**
	 * The MethodName field contains method name to execute
	 */
	private String strMethodName		= null;

	/**
	 * The Error field contains the exception information
	 */
	private String strError				= null;

	/**
	 * The Arguments field contains arguments for each block query to execute
	 */
	private Vector vArguments			= null;

	/**
	 * The ResultSet field contains the result of the execution
	 */
	private Vector vResultSet			= null;

	/**
	 * The PreparedStatement field holds the prepared statement of the query
	 */
	private PreparedStatement preparedStatement = null;

	/**
	 * The Connection field is used to participate in all Query statement objects.
	 */
	private Connection conndbcenman	= null;

	/**
	 * Database Pool the connection is taken from
	 */
	private Pool refPool				= Pool.getInstance();


	/**
	 * Constructor of CENMAN_EM_request_query class
	 */
	public CENMAN_EM_request_query() {}


	/**
	 * Prepare the class to exection
	 * @param strMethod Name of the method query to excute
	 * @param vArgumentValues Query arguments Vector
	 * @param lUserId User identifier
	 * @param strUserName Name of the user
	 * @param lProfileId Profile identifier of the user
	 * @param strLanguage User language
	 * @param strCountry User country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * Set once a caller supplies a connection, and never reset. From then on openConnections and
	 * closeConnections neither take it from the pool nor return it.
	 */
	private boolean bSetConnection = false;


	/**
	 * Parameter the connection as one of those available in the Database Pool
	 * @param conn Connection object by the query
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// A pooled connection held so far is returned to the pool before the caller's one
			// replaces it. A null argument is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * When this method returns a value zero, the number of maximum records depends
	 * in each query to execute
	 * @return Vector with the maximum number of records for block to query
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry, because the class runs one query. 0 means no limit, matching setMaxRows(0) in
		// prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * This method return a ResultSet of the indicated Query
	 * @param strQueryName Name of the query
	 * @return ResultSet of a query to executed
	 * @exception NameNotFoundException Name of the query is not found
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute, since vResultSet is null before that. The
		// ResultSet is element 1 of the single name/ResultSet pair built in executeQuerys, and
		// closeStatements closes it with the statement.
		if (strQueryName.equals("CENMAN_EM_REQUEST_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	/**
	 * Execute the query with ResultSet navigator TYPE_FORWARD_ONLY
	 * @return << true >> if the method is executed otherwise << false >>
	 * @exception GcqsQuerySystemException Problems at the moment to execute query
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Execute the query with the indicated ResultSet navigator
	 * @param nBrowseMode Type of ResultSet navigator
	 * @return << true >> if the method is executed otherwise << false >>
	 * @exception GcqsQuerySystemException Problems at the moment to execute query
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
			{ throw ex; }
		catch (SQLException ex)
			{ throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}


	/**
	 * Execute the query with ResultSet navigator TYPE_FORWARD_ONLY
	 * @return << true >> if the method is executed otherwise << false >>
	 * @param strMethod Name of the method this class
	 * @param vArgumentsParam Vector with the arguments of the query
	 * @exception GcqsQuerySystemException Problems at the moment to execute query
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Execute the query with the indicated ResultSet navigator and set the method name
	 * and arguments of the query
	 * @param strMethod Name of the method this class
	 * @param vArgumentsParam Vector with the arguments of the query
	 * @param nBrowseMode Type of ResultSet navigator
	 * @return << true >> if the method is executed otherwise << false >>
	 * @exception GcqsQuerySystemException Problems at the moment to execute query
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first returns a pooled connection, which prepare then takes again. The
			// previous ResultSet is closed along with its statement.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
			{ throw ex; }
		catch (SQLException ex)
			{ throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}


	/**
	 * Return the results of queries
	 * @return Vector with the resultset of query
	 */
	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * Close each SQL Prepared Statements objects
	 * @exception SQLException Problems at the moment to close one or more the SQL Prepared Query
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (preparedStatement != null)
				preparedStatement.close(); 
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close fails, so a later call does not close the same statement again.
		preparedStatement = null;

		// closeConnections is skipped when the statement failed to close, because it resets
		// strError and the exception must carry the close message. Otherwise strError holds the
		// pool's message.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}



	///////////////////////////////////////////////////////////////////////////////
	// Private methods
	///////////////////////////////////////////////////////////////////////////////


	/**
	 * Prepare the sentence of the query
	 * @param nBrowseMode Type of ResultSet navigator
	 * @exception SQLException Problems at the moment to prepare the query
	 * @exception GcqsQuerySystemException Number of messages to execute is not corresponding with the prepared statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// vArguments must hold exactly one block, since this class runs one query. If neither init
		// nor an execute with arguments has set it, a NullPointerException escapes execute.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
	
		// Open the database connection
		if (!openConnections())
			throw new SQLException(strError);
			
		// Prepare SQL sentences of the method to execute
		String sQuery = 
		"SELECT   \tCENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ,   \t " +
		"( SELECT NOM_FUNCIONAL   \t FROM CENBDE_V_ELEMENTOS   \t " +
		"WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
		") AS PLANTA ,   \tCENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO ,   \t" +
		"CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,   " +
		"\tCENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL ," +
		"   \tCENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO ," +
		"   \tCENBDE_V_INVENTARIO.COD_INVENTARIO ,   " +
		"\tCENBDE_V_ELEMENTOS.ITEM_F AS ITEM ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE ,   " +
		"\tCENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ,  " +
		"  CENBDT_TRASLATE_TEXT(( SELECT DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ), 'LAN_i18N') AS DES_SERV_SOLIC , \t   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO ," +
		"    CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') as DES_ESTADO," +
		"   \tCENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.E_MAIL ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD ,  " +
		"  CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') as DES_PRIORIDAD," +
		"   \tCENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ," +
		"  " +
		"  CENBDT_TRASLATE_TEXT((SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ), 'LAN_i18N') AS DES_SERV_EJEC ," +
		"   \tCENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO ," +
		"    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') as DES_EQUIP_TBJO," +
		"   \tCENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE ," +
		"   \tCENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ," +
		"   \tCENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP ,  " +
		"  CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') as DES_CONDIC_OP," +
		"   \tCENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES ,   \t" +
		"CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO ,   " +
		"\tCENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK ,  " +
		"  \tCENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   " +
		"decode ( comentarios , null , 0 , 1 ) as TIENE_COMENTARIOS ,   " +
		"CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE ,   " +
		"CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS ,   " +
		"(select id_sol_incidencia from cenman_em_sol_incidencia_dis where id_solicitud = cenman_em_solicitud_trabajo.id_solicitud) as id_sol_incidencia ,   " +
		"cenman_em_solicitud_trabajo.flg_principal ,   " +
		"wo_scheduling,   " +
		"CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING,   " +
		"cenman_em_solicitud_trabajo.cod_solicitud_mobile   " +
		"FROM   \tCENMAN_EM_SOLICITUD_TRABAJO ,   \tCENBDE_V_INVENTARIO ,   " +
		"\tCENBDE_V_ELEMENTOS ,   \tCENBDT_V_USUARIOS ,   \tCENMAN_PERSONAL ," +
		"   \tCENMAN_EM_TIPO_TBJO ,   \tCENMAN_EM_ORDEN_TRABAJO   " +
		"WHERE   \t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ( + ) ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? OR 0 = ? ) AND   " +
		"\t ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? ) OR 0 = ? ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ? OR 0 = ? ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ? OR 0 = ? ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ? OR 0 = ? ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC = ? OR 0 = ? ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ? OR 0 = ? ) AND   " +
		"\t ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ? OR 0 = ? ) AND   " +
		"\t ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? OR   " +
		"\t \t CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? OR   " +
		"\t\t CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? OR   " +
		"\t\t CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? OR   " +
		"\t\t CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?   " +
		"\t ) OR 0 = ? ) AND   " +
		"\t ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? OR   " +
		"\t \t CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? OR   " +
		"\t\t CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? OR   " +
		"\t\t CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? OR   " +
		"\t\t CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?   " +
		"\t ) OR 0 = ? ) AND   " +
		"\t ( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   " +
		"\t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) >= ? OR 0 = ? ) AND   " +
		"\t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) <= ? OR 0 = ? )   " +
		"\t \t ) OR   " +
		"\t \t ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   " +
		"\t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) >= ? OR 0 = ? ) AND   " +
		"\t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) <= ? OR 0 = ? )   " +
		"\t \t ) OR   " +
		"\t\t ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   " +
		"\t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) >= ? OR 0 = ? ) AND   " +
		"\t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) <= ? OR 0 = ? )   " +
		"\t \t )   \t ) OR 0 = ? ) AND   \t ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) " +
		"AND   \t ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ? OR 0 = ? ) AND  " +
		"  ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( " +
		"SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    " +
		"START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?    CONNECT BY" +
		" PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND 1 = ? ) ) AND " +
		"  \t ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? ) AND   " +
		"\t ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? )   \t AND ( DECODE ( COMENTARIOS , NULL , 0 , 1 ) = ? OR 0 = ? )  " +
		"  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? )  " +
		"  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE LIKE ? )   " +
		"ORDER BY PLANTA , NUM_SOLICITUD";
			
		// Every LAN_i18N in the text becomes the upper-cased language set in init, which the
		// translation functions receive as a literal.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
	
		// Responsible, work type, work order and inventory are outer joins (+), but requester and
		// element are inner joins. A request whose requester or element is missing from those
		// views is never returned. A request with several work orders comes back once per order.
		// The scalar subqueries for PLANTA and ID_SOL_INCIDENCIA make the statement fail if they
		// find more than one row.
		preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit.
		preparedStatement.setMaxRows(0);
	}


	/**
	 * Replace every occurrence of a pattern in the query text, used to set the user language
	 * @param aInput The query SQL text before being processed
	 * @param aOldPattern The string to replace
	 * @param aNewPattern The new string to replace, it normaly is a language Id
	 * @return The query SQL text after every occurrence of the pattern has been replaced
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern is returned unchanged. Without this check indexOf would keep finding it
		// at startIdx and the loop would never end.
		if ( aOldPattern.equals("") )
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		while( ( idxOld=aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) 
		{
			result.append( aInput.substring(startIdx,idxOld) );
			result.append( aNewPattern );
			// Searching resumes after the replaced text, so a replacement that contains the
			// pattern is not replaced again. Example: ("a LAN_i18N b", "LAN_i18N", "ES") gives "a
			// ES b".
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );

		return result.toString();
	}


	/**
	 * Open the Connectins for each query in the Query Block
	 * @return true if all shopuld go as planed
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// A pooled connection is taken only if none is held yet, so repeated prepares
				// reuse it.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_request_query");
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * Closes the Connectins for each query in the Query Block
	 * @return true if all shopuld go as planed
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_request_query", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next open takes a fresh connection.
			conndbcenman = null;
		}

		return bOk;
	}


	/**
	 * Fills out the arguments of the query and executes it
	 * @return true if all shopuld go as planed
	 * @exception GcqsQuerySystemException Problems at the moment to execute the query
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Error codes: 1 for a wrong argument count, -1 for an SQL error, -2 for any other failure
		// such as a bad number or date.
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Every optional filter in the query has the form "condition OR 0 = ?". A flag of 0
			// makes it true for all rows, and any other number applies the condition. The 60
			// values map one to one onto the 60 placeholders, so adding a filter means changing
			// the SQL, this count and the setter list together.
			if (vQueryArgument.size() != 60)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numeric arguments arrive as strings and go through Double before longValue, so
			// "12.7" binds as 12 and "1e3" as 1000. A null or non-numeric string fails here and is
			// reported with code -2.
			preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			preparedStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			preparedStatement.setString(3, (String)vQueryArgument.get(2));

			preparedStatement.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());

			preparedStatement.setString(5, (String)vQueryArgument.get(4));

			preparedStatement.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());

			preparedStatement.setString(7, (String)vQueryArgument.get(6));

			preparedStatement.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());

			preparedStatement.setString(9, (String)vQueryArgument.get(8));

			preparedStatement.setLong(10, (new Double((String)vQueryArgument.get(9))).longValue());

			preparedStatement.setString(11, (String)vQueryArgument.get(10));

			preparedStatement.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue());

			// The date is converted even when flag 14 is 0, so a disabled filter still needs a
			// string the converter accepts. Any failure in the conversion is reported with code
			// -2.
			preparedStatement.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(12)).getTime()));

			preparedStatement.setLong(14, (new Double((String)vQueryArgument.get(13))).longValue());

			preparedStatement.setTimestamp(15, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(14)).getTime()));

			preparedStatement.setLong(16, (new Double((String)vQueryArgument.get(15))).longValue());

			// Values 17 to 21 are five alternative work types sharing the single flag 22. To
			// filter on fewer types, repeat one of them in the unused slots.
			preparedStatement.setLong(17, (new Double((String)vQueryArgument.get(16))).longValue());

			preparedStatement.setLong(18, (new Double((String)vQueryArgument.get(17))).longValue());

			preparedStatement.setLong(19, (new Double((String)vQueryArgument.get(18))).longValue());

			preparedStatement.setLong(20, (new Double((String)vQueryArgument.get(19))).longValue());

			preparedStatement.setLong(21, (new Double((String)vQueryArgument.get(20))).longValue());

			preparedStatement.setLong(22, (new Double((String)vQueryArgument.get(21))).longValue());

			// Values 23 to 27 are five alternative executing services sharing flag 28, filled the
			// same way as the work types.
			preparedStatement.setString(23, (String)vQueryArgument.get(22));

			preparedStatement.setString(24, (String)vQueryArgument.get(23));

			preparedStatement.setString(25, (String)vQueryArgument.get(24));

			preparedStatement.setString(26, (String)vQueryArgument.get(25));

			preparedStatement.setString(27, (String)vQueryArgument.get(26));

			preparedStatement.setLong(28, (new Double((String)vQueryArgument.get(27))).longValue());

			// Values 29 to 43 form three alternatives, each a status code with its own date range:
			// request date for the first, acceptance date for the second, cancellation date for
			// the third. The status codes have no flag of their own, and only flag 44 switches the
			// whole block off. These columns are compared after TRUNC, so they are bound as
			// java.sql.Date, while the detection dates 13 and 15 keep the time as Timestamp.
			preparedStatement.setString(29, (String)vQueryArgument.get(28));

			preparedStatement.setDate(30, new Date(DateConverse.stringToDate((String)vQueryArgument.get(29)).getTime()));

			preparedStatement.setLong(31, (new Double((String)vQueryArgument.get(30))).longValue());

			preparedStatement.setDate(32, new Date(DateConverse.stringToDate((String)vQueryArgument.get(31)).getTime()));

			preparedStatement.setLong(33, (new Double((String)vQueryArgument.get(32))).longValue());

			preparedStatement.setString(34, (String)vQueryArgument.get(33));

			preparedStatement.setDate(35, new Date(DateConverse.stringToDate((String)vQueryArgument.get(34)).getTime()));

			preparedStatement.setLong(36, (new Double((String)vQueryArgument.get(35))).longValue());

			preparedStatement.setDate(37, new Date(DateConverse.stringToDate((String)vQueryArgument.get(36)).getTime()));

			preparedStatement.setLong(38, (new Double((String)vQueryArgument.get(37))).longValue());

			preparedStatement.setString(39, (String)vQueryArgument.get(38));

			preparedStatement.setDate(40, new Date(DateConverse.stringToDate((String)vQueryArgument.get(39)).getTime()));

			preparedStatement.setLong(41, (new Double((String)vQueryArgument.get(40))).longValue());

			preparedStatement.setDate(42, new Date(DateConverse.stringToDate((String)vQueryArgument.get(41)).getTime()));

			preparedStatement.setLong(43, (new Double((String)vQueryArgument.get(42))).longValue());

			preparedStatement.setLong(44, (new Double((String)vQueryArgument.get(43))).longValue());

			preparedStatement.setString(45, (String)vQueryArgument.get(44));

			preparedStatement.setLong(46, (new Double((String)vQueryArgument.get(45))).longValue());

			preparedStatement.setString(47, (String)vQueryArgument.get(46));

			preparedStatement.setLong(48, (new Double((String)vQueryArgument.get(47))).longValue());

			// Value 49 is the START WITH pattern of the element hierarchy and has no 0 flag, so a
			// pattern that matches no element code returns no rows at all. Value 50 must be 1 to
			// walk down to the child elements. Any other number keeps only the elements whose code
			// matches the pattern itself.
			preparedStatement.setString(49, (String)vQueryArgument.get(48));

			preparedStatement.setLong(50, (new Double((String)vQueryArgument.get(49))).longValue());

			preparedStatement.setString(51, (String)vQueryArgument.get(50));

			preparedStatement.setLong(52, (new Double((String)vQueryArgument.get(51))).longValue());

			preparedStatement.setLong(53, (new Double((String)vQueryArgument.get(52))).longValue());

			// Value 55 is compared with DECODE(COMENTARIOS, NULL, 0, 1), so 1 keeps requests with
			// comments and 0 those without.
			preparedStatement.setLong(54, (new Double((String)vQueryArgument.get(53))).longValue());

			preparedStatement.setLong(55, (new Double((String)vQueryArgument.get(54))).longValue());

			preparedStatement.setLong(56, (new Double((String)vQueryArgument.get(55))).longValue());

			// The last two filters put the flag first: value 57 enables the WO_SCHEDULING match on
			// 58, and value 59 enables the mobile code pattern on 60.
			preparedStatement.setLong(57, (new Double((String)vQueryArgument.get(56))).longValue());

			preparedStatement.setString(58, (String)vQueryArgument.get(57));

			preparedStatement.setLong(59, (new Double((String)vQueryArgument.get(58))).longValue());

			preparedStatement.setString(60, (String)vQueryArgument.get(59));


			// This is the shape getResultSet reads: one entry holding the query name at 0 and the
			// open ResultSet at 1.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_REQUEST_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query ran, so a failed execute leaves vResultSet as it was.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
			{ throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
		catch (GcqsQuerySystemException ex)
			{ throw ex; }
		catch (Exception ex)
			{ throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}


}
