/*
 * Runs one fixed, filterable search over maintenance work requests and returns its JDBC ResultSet
 * through the IExecutorMethod interface. A caller passes one argument block of 65 values, through
 * init or through execute with arguments. prepare writes the user's language into the SQL text,
 * fills each value into a PatternTemplateSQL template and prepares the finished text.
 * executeQuerys then runs it and stores the ResultSet under the query name. The connection either
 * comes from the Pool singleton, taken in prepare and handed back by closeStatements, or is
 * supplied through setConnection, and then the pool is not used. All state lives in instance
 * fields, so the calls go in order: init or execute, then getResultSet or getResults, then
 * closeStatements.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor for the single query named CENMAN_EM_REQUEST_QUERY_EXT_VUE2; getResultSet rejects every
 * other name.
 */
public class CENMAN_EM_request_query_EXT_vue2 implements IExecutorMethod
{
	/**
	 * Holds error text built up by openConnections, closeConnections and closeStatements; each of
	 * them resets it to an empty string first.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Outer vector of argument blocks; prepare requires exactly one, and that block is itself a
	 * Vector of 65 entries.
	 */
	private Vector vArguments=null;
	/**
	 * After a successful run this holds [[query name, ResultSet]]; it stays null until then, so
	 * getResultSet before execute throws NullPointerException.
	 */
	private Vector vResultSet=null;
	/**
	 * True once a caller has handed in its own connection; openConnections and closeConnections
	 * then leave the pool untouched and the caller owns the connection.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	/**
	 * The one prepared statement per run; closing it also closes the ResultSet it produced, under
	 * JDBC rules.
	 */
	private PreparedStatement ps=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// The upper-cased language replaces every LAN_i18N marker in the SQL text, so strLanguage
		// must not be null here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument changes nothing and keeps the current connection mode.
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a connection taken from the pool
			// earlier goes back to the pool before the caller's one replaces it.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Reports 0, the same value prepare passes to setMaxRows, which in JDBC means no row
		// limit.
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Case-sensitive match on the name stored by executeQuerys; the ResultSet is the second
		// element of the first block.
		if(strQueryName.equals("CENMAN_EM_REQUEST_QUERY_EXT_VUE2"))
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
		return(execute(1003));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Uses the arguments already stored by init; the previous statement is not closed first,
		// unlike the overload that takes new arguments.
		try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Query-system errors from prepare, such as wrong argument counts or empty arrays,
			// pass through unchanged so their codes survive.
			throw ex;
		}
		catch(SQLException ex)
		{
			// Database and connection failures are wrapped with code -1.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,1003));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the earlier statement and gives a pooled connection back before the new
			// arguments are used. Any ResultSet from a previous run is therefore closed too.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return(vResultSet);
	}

	public void closeStatements() throws SQLException
	{
		// Cleared first so the exception message only carries failures from this call.
		strError=new String();
		boolean bError=false;
		try
		{
			if(ps != null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		// Dropped even if close failed, so the next prepare always creates a fresh statement.
		ps=null;
		// Also returns a pooled connection; an error from either step ends in one SQLException.
		if(bError || (!closeConnections()))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// One argument block per query, and this executor has exactly one query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// Fails before any SQL is built when the pool cannot supply a connection; the SQLException
		// carries the pool's message.
		if(!openConnections())
			throw new SQLException(strError);

		// Each filter is written as condition OR 0 = flag, so a flag of 0 makes the test true and
		// switches that filter off. For example, flag argument 1 set to 0 gives 0 = 0 and ignores
		// NUM_SOLICITUD, while any other value applies it. In the last block the flag comes first,
		// as with 0 = ? OR BREAKDOWN = ?. Users and elements are inner joins and drop requests
		// without a match; inventory, staff, work type and external orders are left outer joins.
		// Rows are sorted by plant, then request number descending.
		String query="SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD" +
			" ,   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = 'MAN_SOL') " +
			"   AND ID_ENTIDAD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD) AS NUM_DOCS" +
			",    (SELECT NOM_FUNCIONAL" +
			"    FROM CENBDE_V_ELEMENTOS" +
			"    WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
			"    ) AS PLANTA " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN" +
            ",    CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE" +
			",    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO " +
			",    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
			",    CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL " +
			",    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO " +
			",    CENBDE_V_INVENTARIO.COD_INVENTARIO " +
			",    CENBDE_V_ELEMENTOS.ITEM_F AS ITEM " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE " +
			",    CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC " +
			",    CENBDT_TRASLATE_TEXT(" +
			"    (SELECT DESCRIPCION" +
			"    FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) )" +
			"    WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC), 'LAN_i18N') AS DES_SERV_SOLIC " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO " +
			",    CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO" +
			",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD " +
			",    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD" +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC " +
			",    CENBDT_TRASLATE_TEXT(" +
			"    (SELECT descripcion FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) )" +
			"    WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC), 'LAN_i18N') AS DES_SERV_EJEC " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO " +
			",    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO" +
			",    CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE " +
			",    CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE " +
			",    CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP " +
			",    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP" +
			",    CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK " +
			",    CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT" +
			",    case when comentarios is NULL then 0 else 1 end AS TIENE_COMENTARIOS " +
			",    CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE " +
			",    (SELECT EST.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO EST WHERE EST.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE) AS NUM_SOLICITUD_PADRE" +
			",    CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS " +
			",    (SELECT id_sol_incidencia" +
			"    FROM cenman_em_sol_incidencia_dis" +
			"    WHERE id_solicitud = cenman_em_solicitud_trabajo.id_solicitud" +
			"    ) AS id_sol_incidencia " +
			",    cenman_em_solicitud_trabajo.flg_principal" +
			",    CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO_OT_EXT," +
			"    CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_OT_EXT," +
			"    CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO," +
			"    CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO," +
			"    CENBDT_TRASLATE_VIEWID('M3D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO, 'LAN_i18N') AS DES_SR_ESTADO_MAXIMO ," +
			"   WO_SCHEDULING," +
            "   CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING " +
			"   FROM CENMAN_EM_SOLICITUD_TRABAJO left outer join CENBDE_V_INVENTARIO on CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
			"  	left outer join CENMAN_PERSONAL on CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL " +
			"   	left outer join CENMAN_EM_TIPO_TBJO on CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO " +
			"  	left outer join CENMAN_EM_OT_EXTERNAS on CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT, " +
			"  	CENBDE_V_ELEMENTOS, CENBDT_V_USUARIOS" +
			"   WHERE ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ?" +
			"   OR 0 = ? )" +
			"   AND ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? )" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD IN (? ) OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC IN (? ) OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO IN (? ) OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) OR 0 = ? )" +
			"   AND ( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD >= ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD <= ?" +
			"   OR 0 = ? ) )" +
			"   OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION >= ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION <= ?" +
			"   OR 0 = ? ) )" +
			"   OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION >= ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION <= ?" +
			"   OR 0 = ? ) ) )" +
			"   OR 0 = ? )" +
			"   AND ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?" +
			"   OR 0 = ? )" +
			"   AND ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ?" +
			"   OR 0 = ? )" +
			"   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN " +
			"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
			"   where cod_jerarquia like (select cod_jerarquia from cenbde_elementos where cod_funcional like ? ) || '%' " +
			"   ) OR 0 = ? )" +
			"   AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? )" +
			"   AND ( UPPER (CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT) like UPPER(? ) OR 0 = ? )" +
			"   AND ( case when COMENTARIOS is NULL then 0 else 1 end = ? OR 0 = ? )" +
			"   AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (? ) OR 0 = ? )" +
			"   AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (select CODIGO from CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = '1')" +
			"   OR 0 = ? )" +
			"   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO IN (? ))" +
			"    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING IN (? ) )" +
			"    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN = ? )" +
            "    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE = ? )" +
			"    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? )" +
			"    AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO IS NULL )" +
			"   AND (0=? OR UPPER (CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO) LIKE UPPER(? ) ) " +
			"  ORDER BY PLANTA , NUM_SOLICITUD DESC";

		// The marker sits inside quotes, so 'LAN_i18N' becomes, for example, 'ES' for user
		// language es.
		query=replaceLanguage(query,"LAN_i18N",strLanguageUser);

		// Set before each cast so the ClassCastException handler knows whether an array or a
		// String was expected at the slot that failed.
		boolean bArrayExpected=false;
		Vector vQueryArgument=(Vector)vArguments.get(0);
		// The 65 entries line up in order with the 65 ? markers in the SQL text, indices 0 to 64.
		if(vQueryArgument.size() != 65)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		try
		{
			// Every setArgument and setArgumentArray index must match its marker's position;
			// adding a filter means shifting all later indices and the size check above.
			PatternTemplateSQL ptSQL=new PatternTemplateSQL(query);
			bArrayExpected=false;
			ptSQL.setArgument(0,(String)vQueryArgument.get(0),1);
			bArrayExpected=false;
			ptSQL.setArgument(1,(String)vQueryArgument.get(1),1);
			bArrayExpected=false;
			ptSQL.setArgument(2,(String)vQueryArgument.get(2),0);
			bArrayExpected=false;
			ptSQL.setArgument(3,(String)vQueryArgument.get(3),1);
			bArrayExpected=true;
			// An empty array is rejected with code 19 before it reaches the IN list, because
			// setArgumentArray would otherwise get no values for it.
			if(((String[])vQueryArgument.get(4)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(4,(String[])vQueryArgument.get(4),0);
			bArrayExpected=false;
			ptSQL.setArgument(5,(String)vQueryArgument.get(5),1);
			bArrayExpected=false;
			ptSQL.setArgument(6,(String)vQueryArgument.get(6),0);
			bArrayExpected=false;
			ptSQL.setArgument(7,(String)vQueryArgument.get(7),1);
			bArrayExpected=false;
			ptSQL.setArgument(8,(String)vQueryArgument.get(8),0);
			bArrayExpected=false;
			ptSQL.setArgument(9,(String)vQueryArgument.get(9),1);
			bArrayExpected=false;
			ptSQL.setArgument(10,(String)vQueryArgument.get(10),0);
			bArrayExpected=false;
			ptSQL.setArgument(11,(String)vQueryArgument.get(11),1);
			bArrayExpected=false;
			// The detection-date bounds, entries 12 and 14, go in as TO_DATE calls with a
			// date-only format. escapeLiteral doubles quotes and backslashes before the value is
			// put between single quotes.
			ptSQL.setArgument(12,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(12)) + "', 'YYYY-MM-DD')",1);
			bArrayExpected=false;
			ptSQL.setArgument(13,(String)vQueryArgument.get(13),1);
			bArrayExpected=false;
			ptSQL.setArgument(14,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(14)) + "', 'YYYY-MM-DD')",1);
			bArrayExpected=false;
			ptSQL.setArgument(15,(String)vQueryArgument.get(15),1);
			bArrayExpected=true;
			if(((String[])vQueryArgument.get(16)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			// Work type IN list for entry 16; its switch flag is entry 17.
			ptSQL.setArgumentArray(16,(String[])vQueryArgument.get(16),1);
			bArrayExpected=false;
			ptSQL.setArgument(17,(String)vQueryArgument.get(17),1);
			bArrayExpected=true;
			if(((String[])vQueryArgument.get(18)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(18,(String[])vQueryArgument.get(18),0);
			bArrayExpected=false;
			ptSQL.setArgument(19,(String)vQueryArgument.get(19),1);
			bArrayExpected=false;
			ptSQL.setArgument(20,(String)vQueryArgument.get(20),0);
			bArrayExpected=false;
			// Entries 20 to 34 build the state block: each of three states, in entries 20, 25 and
			// 30, is paired with a range on its own date column. These ranges use a date-and-time
			// format instead of the date-only one.
			ptSQL.setArgument(21,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(21)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected=false;
			ptSQL.setArgument(22,(String)vQueryArgument.get(22),1);
			bArrayExpected=false;
			ptSQL.setArgument(23,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(23)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected=false;
			ptSQL.setArgument(24,(String)vQueryArgument.get(24),1);
			bArrayExpected=false;
			ptSQL.setArgument(25,(String)vQueryArgument.get(25),0);
			bArrayExpected=false;
			ptSQL.setArgument(26,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(26)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected=false;
			ptSQL.setArgument(27,(String)vQueryArgument.get(27),1);
			bArrayExpected=false;
			ptSQL.setArgument(28,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(28)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected=false;
			ptSQL.setArgument(29,(String)vQueryArgument.get(29),1);
			bArrayExpected=false;
			ptSQL.setArgument(30,(String)vQueryArgument.get(30),0);
			bArrayExpected=false;
			ptSQL.setArgument(31,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(31)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected=false;
			ptSQL.setArgument(32,(String)vQueryArgument.get(32),1);
			bArrayExpected=false;
			ptSQL.setArgument(33,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(33)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			bArrayExpected=false;
			ptSQL.setArgument(34,(String)vQueryArgument.get(34),1);
			bArrayExpected=false;
			// Entry 35 switches off the whole three-state block at once.
			ptSQL.setArgument(35,(String)vQueryArgument.get(35),1);
			bArrayExpected=false;
			ptSQL.setArgument(36,(String)vQueryArgument.get(36),0);
			bArrayExpected=false;
			ptSQL.setArgument(37,(String)vQueryArgument.get(37),1);
			bArrayExpected=false;
			ptSQL.setArgument(38,(String)vQueryArgument.get(38),0);
			bArrayExpected=false;
			ptSQL.setArgument(39,(String)vQueryArgument.get(39),1);
			bArrayExpected=false;
			// Entry 40 is a functional-code pattern; its hierarchy code plus % matches the element
			// and everything below it.
			ptSQL.setArgument(40,(String)vQueryArgument.get(40),0);
			bArrayExpected=false;
			ptSQL.setArgument(41,(String)vQueryArgument.get(41),1);
			bArrayExpected=false;
			ptSQL.setArgument(42,(String)vQueryArgument.get(42),0);
			bArrayExpected=false;
			ptSQL.setArgument(43,(String)vQueryArgument.get(43),1);
			bArrayExpected=false;
			ptSQL.setArgument(44,(String)vQueryArgument.get(44),0);
			bArrayExpected=false;
			ptSQL.setArgument(45,(String)vQueryArgument.get(45),1);
			bArrayExpected=false;
			// Entry 46 is compared with 1 when COMENTARIOS is set and 0 when it is null; entry 47
			// switches this test.
			ptSQL.setArgument(46,(String)vQueryArgument.get(46),1);
			bArrayExpected=false;
			ptSQL.setArgument(47,(String)vQueryArgument.get(47),1);
			bArrayExpected=true;
			if(((String[])vQueryArgument.get(48)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(48,(String[])vQueryArgument.get(48),0);
			bArrayExpected=false;
			ptSQL.setArgument(49,(String)vQueryArgument.get(49),1);
			bArrayExpected=false;
			// Entry 50 is only a flag, limiting results to external order states whose COD_ALTER
			// is 1.
			ptSQL.setArgument(50,(String)vQueryArgument.get(50),1);
			bArrayExpected=false;
			ptSQL.setArgument(51,(String)vQueryArgument.get(51),1);
			bArrayExpected=true;
			if(((String[])vQueryArgument.get(52)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(52,(String[])vQueryArgument.get(52),0);
			bArrayExpected=false;
			ptSQL.setArgument(53,(String)vQueryArgument.get(53),0);
			bArrayExpected=true;
			if(((String[])vQueryArgument.get(54)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(54,(String[])vQueryArgument.get(54),0);
			bArrayExpected=false;
			// From here on each flag comes before its value, matching the 0 = ? OR order in the
			// SQL tail.
			ptSQL.setArgument(55,(String)vQueryArgument.get(55),1);
			bArrayExpected=false;
			ptSQL.setArgument(56,(String)vQueryArgument.get(56),1);
			bArrayExpected=false;
			ptSQL.setArgument(57,(String)vQueryArgument.get(57),1);
			bArrayExpected=false;
			ptSQL.setArgument(58,(String)vQueryArgument.get(58),1);
			bArrayExpected=false;
			ptSQL.setArgument(59,(String)vQueryArgument.get(59),1);
			bArrayExpected=false;
			ptSQL.setArgument(60,(String)vQueryArgument.get(60),0);
			bArrayExpected=false;
			ptSQL.setArgument(61,(String)vQueryArgument.get(61),1);
			bArrayExpected=false;
			ptSQL.setArgument(62,(String)vQueryArgument.get(62),0);
			bArrayExpected=false;
			ptSQL.setArgument(63,(String)vQueryArgument.get(63),1);
			bArrayExpected=false;
			ptSQL.setArgument(64,(String)vQueryArgument.get(64),0);
			try
			{
				// The template's complete form is prepared as one SQL text, so the statement has
				// no JDBC parameters left to bind.
				ps=conndbcenman.prepareStatement(ptSQL.getCompleteForm());
				ps.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				// Raised when the template still has unfilled markers; it is rethrown as
				// SQLException, which execute wraps with code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Code 11 means an array was expected and code 12 means a String was expected, as
			// chosen by bArrayExpected.
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// An empty pattern returns the input as is, because indexOf of an empty string would match
		// at every position.
		if(aOldPattern.equals(""))
			return aInput;
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		// Matches are found left to right without overlap. For example, "a XX b XX" with XX
		// replaced by ES gives "a ES b ES".
		while((idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			// Resuming after the matched pattern stops replaced text from being searched again.
			startIdx=idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private static String escapeLiteral(String aValue)
	{
		// Null is returned as null, so string concatenation in prepare then writes the word null
		// into the TO_DATE call.
		if(aValue == null)
			return aValue;
		// Backslashes are doubled before quotes, so O'Brien becomes O''Brien and a\b becomes a\\b.
		return aValue.replace("\\","\\\\").replace("'","''");
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		// A caller-supplied connection needs no opening; an existing pooled one is reused.
		if(!bSetConnection)
		{
			try
			{
			      if(conndbcenman == null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_request_query_EXT_vue2");
			}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		// Only pooled connections are freed; a caller's connection stays open and keeps its
		// reference.
		if(!bSetConnection)
		{
			try
			{
			      if(conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_request_query_EXT_vue2",conndbcenman);
			}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			conndbcenman=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_REQUEST_QUERY_EXT_VUE2");
			// Runs the statement prepared in prepare; prepare must have succeeded first.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Database errors get code -1, like the wrapping in execute.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other failure during the run gets code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
