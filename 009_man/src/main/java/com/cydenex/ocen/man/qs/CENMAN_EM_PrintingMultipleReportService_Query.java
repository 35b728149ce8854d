/*
 * Runs four read-only Oracle report queries as one batch on one connection and hands back their
 * cursors by name. The first query gives hours and costs per service from work parts; the other
 * three count live, cancelled and closed work orders per service. The caller supplies a Vector of
 * four argument Vectors, one per query in that fixed order, through init or the three-argument
 * execute. Each execute first closes the previous statements, then prepare checks the block count,
 * takes a connection and prepares all four texts with the user language inlined, and executeQuerys
 * binds and runs them. Results stay tied to ps0..ps3, so they must be read before the next execute
 * or closeStatements. A connection given through setConnection stays with the caller; otherwise a
 * pooled dbcenman connection is taken per run and returned by the next closeStatements.
 */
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
import java.util.Vector;

/**
* Ejecuta sentencias SQL
*
*/
public class CENMAN_EM_PrintingMultipleReportService_Query implements IExecutorMethod 
{

	/** Mensaje de error */
	private String strError = null;
	/**
	 * Query method name supplied by the caller through init or the three-argument execute.
	 */
	private String strMethodName = null;
	/**
	 * Four argument blocks, one Vector per query in ps0..ps3 order. Each block holds Strings that
	 * executeQuerys parses by position, with required sizes 22, 17, 14 and 14.
	 */
	private Vector vArguments = null;
	/**
	 * Latest complete batch: four two-element Vectors, each holding a query name and its
	 * ResultSet. It stays null until the first successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection. From then on openConnections and
	 * closeConnections return at once and never touch the pool.
	 */
	private boolean bSetConnection = false;
	/**
	 * User language, upper-cased and with single quotes doubled, which replaces the LAN_i18N
	 * marker inside a quoted SQL literal in every query text.
	 */
	private String strLanguageUser =null;

	/** Statements */
	private PreparedStatement ps0 = null;
	/**
	 * Statements for the live, cancelled and closed order counts, while ps0 carries the hours and
	 * cost summary. Each is recreated on every execute, and its ResultSet stays usable only until
	 * the statement is closed.
	 */
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;

	/**
	 * Shared pool instance, used only while no external connection is set, under the dbcenman pool
	 * name with this class name as the second argument.
	 */
	private Pool refPool = Pool.getInstance();

	/** Connections */
	private Connection conndbcenman = null;


	/**
	* Inicializa el objeto
	* @param	String strMethod,
	*			Vector vArgumentValues,
	* 			long lUserId,
	* 			String strUserName,
	* 			long lProfileId,
	*			String strLanguage,
	*			String strCountry
	* @return   void
	*/
	public void init(String strMethod,
					Vector vArgumentValues, 
					long lUserId,
					String strUserName,
					long lProfileId,
					String strLanguage,
					String strCountry)
	{
		// strLanguage must not be null, since the next step calls toUpperCase on it. For example
		// es becomes ES and later appears in every query as 'ES'.
		strMethodName = strMethod;
		/** El idioma se inserta como literal SQL: se escapan las comillas */
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		// The caller's Vector reference is kept as is, so whatever it holds when execute runs is
		// what gets bound.
		vArguments = vArgumentValues;
	}

	/**
	* Establece una conexi&oacute;n para el objeto (setConnection)
	* @param	Connection conn
	* @return   void
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving the current mode and any pooled connection
		// unchanged.
		if (conn != null)
		{
			/** Libera la conexion propia y establece la recibida */
			closeConnections();
			// On the first call bSetConnection is still false, so the closeConnections above
			// returns a pooled connection this object held before it is replaced. On later calls
			// it returns at once and the old external reference is simply overwritten.
			conndbcenman = conn;
			// From here on the caller owns the connection: closeStatements closes only the
			// statements, and this object never asks the pool again.
			bSetConnection = true;
		}
	}

	/** 
	 * Permite obtener el n&uacute;mero de registros m&aacute;ximos a recoger de la consulta
    * @return Vector vMaxNumberOfRecords
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as getResults and the indexes used by
		// getResultSet. Every entry is zero.
		Vector vMaxNumberOfRecords = new Vector(4);
		/** Todas las consultas */
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Permite obtener el result set de una o varias consultas
	* @param 	strQueryName
	* @return	java.sql.ResultSet
	* @throws NameNotFoundException
	*/	
	public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException
	{
		// Each name matches the label executeQuerys stores at position 0 of a pair, and the
		// ResultSet sits at position 1. A null name throws NullPointerException from equals, and
		// vResultSet is filled only by a successful execute.
		if (strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_SERVICE_QUERY")) 
			/** Retorna el resultset */
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);		
		if (strQueryName.equals("CENMAN_EM_PRINT_DATA_ALIVE_OT_SERVICE_QUERY")) 
			/** Retorna el resultset */
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);		
		if (strQueryName.equals("CENMAN_EM_PRINT_DATA_CANCEL_OT_SERVICE_QUERY")) 
			/** Retorna el resultset */
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);		
		if (strQueryName.equals("CENMAN_EM_PRINT_DATA_CERR_OT_SERVICE_QUERY")) 
			/** Retorna el resultset */
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);		
		// Any other name, including one that differs only in case, is reported with code 13.
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	* Ejecuta la consulta con los argumentos inicializados en init
	* @return	boolean
	* @throws GcqsQuerySystemException
	*/	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor, the result set type passed to prepareStatement for all four
		// statements.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs the batch with the stored method and arguments. The order matters: closing first
	 * returns the old statements and pooled connection before prepare takes new ones, and
	 * executeQuerys then binds and runs. SQL errors are wrapped with code -1, and framework errors
	 * pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			/** Cierra los statement si estan creados */
			closeStatements();
			/** Prepara las sentencias */
			prepare(nBrowseMode);
			/** Ejecuta las consultas */
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{throw ex;}
		catch(SQLException ex)
		{throw new GcqsQuerySystemException(-1L, ex.toString());}
	}


	/**
	* Ejecuta la consulta con los argumentos pasados
	* @param 	String strMethod,
	*		  	Vector vArgumentsParam				
	* @return	boolean
	* @throws GcqsQuerySystemException
	*/	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Same as the four-argument form, with a forward-only cursor.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
		
	/**
	 * Replaces the stored method name and argument blocks, then runs the same close, prepare and
	 * execute sequence. The new arguments stay stored for later calls to execute without
	 * arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			/** Cierra los statement si estan creados */
			closeStatements();
			/** Prepara la sentencia */
			/** Ejecuta la sentencia */
			strMethodName = strMethod;
			// The arguments are stored only after closeStatements succeeds, so a failure while
			// closing leaves the previous blocks in place.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{throw ex;}
		catch(SQLException ex)
		{throw new GcqsQuerySystemException(-1L, ex.toString());}
	}

	/** 
	 * Permite obtener el resultado de todas las consultas
    * @return Vector Resultados de la consulta 
    * 			vResultSet.get(i) : Vector donde 
	 * 			get(0) : Nombre consulta get(1) : ResultSet
	 */
	public Vector getResults()
	{
		// Returns the stored reference itself, null before the first successful execute. Its
		// cursors close together with ps0..ps3.
		return vResultSet;
	}

	/**
	 * Cierra los statements
	 * @return	void
	 * @throws SQLException
	 */			
	public void closeStatements() throws SQLException
	{ 
		// Error text starts empty here and gathers one line per statement that fails to close.
		strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try, so a failure on one still lets the others
		// close. The field is set to null either way, so prepare always builds a fresh statement.
		try
		{if (ps0!=null)
			ps0.close();
		}
		catch(SQLException sqlex)
		{
			// Records the driver message, vendor error code and SQLState as one CRLF-terminated
			// line, so several failures read as separate lines.
			strError += new String("Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState()+"\r\n");
			bError = true;
		}
		ps0 = null;
		try
		{if (ps1!=null)
			ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError += new String("Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState()+"\r\n");
			bError = true;
		}
		ps1 = null;
		try
		{if (ps2!=null)
			ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError += new String("Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState()+"\r\n");
			bError = true;
		}
		ps2 = null;
		try
		{if (ps3!=null)
			ps3.close();
		}
		catch(SQLException sqlex)
		{
			strError += new String("Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+ ", State="+sqlex.getSQLState()+"\r\n");
			bError = true;
		}
		ps3 = null;
		// Throws when a statement failed to close or the pooled connection could not be returned,
		// carrying whatever strError holds at that moment. With an external connection,
		// closeConnections always reports success.
		if(bError || !closeConnections())
		{			
			throw new SQLException(strError);
		}
	}

	/**
	 * Obtiene las conexiones y prepara la sentencia especificando el modo de recorrido
	 * @param nBrowseMode
	 * @throws SQLException, GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly four blocks are required, one per statement, and a mismatch is reported with
		// code 6 before any connection is taken. A failed pool request is then raised as
		// SQLException with the pool's message, which execute wraps with code -1.
		if (vArguments.size()!=4)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		/** Obtiene las conexiones necesarias */
		if(!openConnections()) throw new SQLException(strError);
		
		// Summary query with 30 placeholders. The first UNION branch lists every service of the
		// maintenance group and outer-joins per-service sums of work part hours and costs, so a
		// service with no parts still appears with zeros through the outer NVL. Orders count only
		// when linked to the start element or any descendant reached by CONNECT BY on functional
		// codes. GROUP BY ID_OT keeps an order linked to several such elements from being summed
		// more than once.
		String sQueryToken0="SELECT * \n " + 
			"FROM \n " + 
			"	( \n" +
			"		SELECT SERVICIOS.CLASE_SERV , SERVICIOS.ORDEN , SERVICIOS.CODIGO , SERVICIOS.DESCRIPCION , \n " + 
			"			NVL ( HORAS_PROPIAS , 0 ) AS HORAS_PROPIAS , \n " + 
			"			NVL ( HORAS_CONTRATADAS , 0 ) AS HORAS_CONTRATADAS , \n " + 
			"			NVL ( TOTAL_HORAS , 0 ) AS TOTAL_HORAS , \n " + 
			"			NVL ( MANO_OBRA_PROPIA , 0 ) AS MANO_OBRA_PROPIA , \n " + 
			"			NVL ( MANO_OBRA_CONTRATA , 0 ) AS MANO_OBRA_CONTRATA , \n " + 
			"			NVL ( MATERIAL_PROPIO , 0 ) AS MATERIAL_PROPIO , \n " + 
			"			NVL ( MATERIAL_AJENO , 0 ) AS MATERIAL_AJENO , \n " + 
			"			NVL ( OTROS_COSTES , 0 ) AS OTROS_COSTES , \n " + 
			"			NVL ( OTROS_COSTES_AJENOS , 0 ) AS OTROS_COSTES_AJENOS \n " + 
			"		FROM ( SELECT CODIGO , CENBDT_TRASLATE_TEXT ( DESCRIPCION, '"+"LAN_i18N"+"') AS DESCRIPCION , CLASE_SERV , ORDEN FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , \n " + 
			"			( \n " + 
			"			SELECT DISTINCT \n " + 
			"			    CLASE_SERV , ORDEN , CODIGO , DESCRIPCION , \n " + 
			"			    SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS , \n " + 
			"			    SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 ))\n " + 
			"			AS HORAS_CONTRATADAS, \n " + 
			"				SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 ))\n " + 
			"			AS TOTAL_HORAS , \n " + 
			"			    SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA , \n " + 
			"			    SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 )\n " + 
			"				+ NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA, \n " + 
			"			    SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO, \n " + 
			"			    SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO, \n " + 
			"			    SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES, \n " + 
			"			    SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS \n " +  
			"			FROM ( \n " + 
			"				SELECT \n " + 
			"					NVL ( CLASE_SERV , 'A' ) AS CLASE_SERV , \n " + 
			"					SERVICIOS.ORDEN , \n " + 
			"					CODIGO , DESCRIPCION , \n " + 
			"					( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_RRHH_PROPIO \n " + 
			"					     WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS, \n " + 
			"					( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_RRHH_PROPIO \n " + 
			"					     WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO, \n " + 
			"					( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_RRHH_ADMIN \n " + 
			"					     WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS, \n " + 
			"					( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_RRHH_ADMIN \n " + 
			"					     WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI , \n" + 			
			"					( SELECT SUM(NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 )) \n " + 
			"					     FROM CENMAN_EM_PARTE_TANTO_ALZADO \n " + 
			"					     WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO, \n " + 
			"					( SELECT SUM(NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ))  \n " + 
			"					     FROM CENMAN_EM_PARTE_TANTO_ALZADO \n " + 
			"					     WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL, \n " + 
			"					( SELECT SUM(NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 )) \n " + 
			"					     FROM CENMAN_EM_PARTE_UNIDADES_OBRA \n " + 
			"					     WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO , \n " + 
			"					( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_UNIDADES_OBRA \n " + 
			"					     WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA, \n " + 
			"					( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_REPUESTOS \n " + 
			"					     WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					     GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS , \n " + 
			"					( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_MATERIAL \n " + 
			"					     WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE \n " + 
			"					         AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO, \n " + 
			"					( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_MATERIAL \n " + 
			"					     WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE \n " + 
			"					         AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO, \n " + 
			"					( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_OTROS \n " + 
			"					     WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					         AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES, \n " + 
			"					( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"					     FROM CENMAN_EM_PARTE_OTROS \n " + 
			"					     WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"					         AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS \n " + 
			"				from \n " + 
			"				    CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO , \n " + 
			"					( SELECT CODIGO , CENBDT_TRASLATE_TEXT ( DESCRIPCION, '"+"LAN_i18N"+"') AS DESCRIPCION , CLASE_SERV , ORDEN FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , \n " + 
			"					( SELECT  ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, \n " + 
			"                        (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ?\n " + 
			"                        CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX \n " + 
			"                      WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS \n " + 
			"                      GROUP BY ID_OT ) ELEMENTOS \n " + 
			"				WHERE  \n " + 
			"				    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) AND \n " + 
			"				    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) \n " + 
			"				    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) \n " + 
			"				    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT ) \n " + 
			"				    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) \n " + 
			"				    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) \n " + 
			"				    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )\n " + 
			"				    AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n " + 
			"				    AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? ) \n " + 
			"				    AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? ) \n " + 
			"				    AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n " + 
			"			) \n " + 
			"			GROUP BY CLASE_SERV , ORDEN , CODIGO , DESCRIPCION \n " + 
			"			ORDER BY CLASE_SERV DESC , ORDEN ASC , DESCRIPCION ASC \n " + 
			"		) AUX \n " +   
			"	WHERE ( SERVICIOS.CODIGO = AUX.CODIGO ( + ) ) \n " + 
			"	UNION \n " + 
			"	SELECT * \n " + 
			"	FROM \n " + 
			"	    ( SELECT DISTINCT \n " + 
			"	        'A' AS CLASE_SERV , \n " + 
			"	        1000 AS ORDEN , \n " + 
			"	        NULL AS CODIGO , \n " + 
			"	        NULL AS DESCRIPCION , \n " + 
			"	        SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS , \n " + 
			"	        SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) \n " + 
			"	        AS HORAS_CONTRATADAS, \n " + 
			"	        SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) \n " + 
			"	        AS TOTAL_HORAS , \n " + 
			"	        SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA , \n " + 
			"	        SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 )\n " + 
			"			+ NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA, \n " + 
			"	        SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO, \n " + 
			"	        SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO, \n " + 
			"	        SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES, \n " + 
			"	        SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS \n " + 
			"	        FROM \n " + 
			"	        ( SELECT \n " + 
			"	            ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_RRHH_PROPIO \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS, \n " + 
			"	            ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_RRHH_PROPIO \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO, \n " + 
			"	            ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_RRHH_ADMIN \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS, \n " + 
			"	            ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_RRHH_ADMIN \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI , \n" + 			
			"	            ( SELECT SUM(NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 )) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_TANTO_ALZADO \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO, \n " + 
			"	            ( SELECT SUM(NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 )) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_TANTO_ALZADO \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL, \n " + 
			"	            ( SELECT SUM(NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 )) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_UNIDADES_OBRA \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO , \n " + 
			"	            ( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_UNIDADES_OBRA \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA, \n " + 
			"	            ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_REPUESTOS \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			    	 GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS , \n " + 	   	
			"	            ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_MATERIAL \n " + 
			"			    	 WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE \n " + 
			"			        AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO, \n " + 
			"	            ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_MATERIAL \n " + 
			"			    	 WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE \n " + 
			"			        AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO, \n " + 
			"	            ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_OTROS \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			        AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES, \n " + 
			"	            ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) \n " + 
			"			    	 FROM CENMAN_EM_PARTE_OTROS \n " + 
			"			    	 WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE \n " + 
			"			        AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS \n " + 
			"	        FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO , \n " + 	  	
			"			    ( SELECT  ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, \n " + 
			"			        (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ?\n " + 
			"			        CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX \n " + 
			"			      WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS \n " + 
			"			      GROUP BY ID_OT ) ELEMENTOS \n " + 	
			"			WHERE  \n " + 
			"			    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IS NULL AND\n " + 
			"			    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) \n " +
			"			    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) \n " + 
			"			    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT ) \n " + 
			"			    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) \n " + 
			"			    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) \n " + 
			"			    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )\n " + 
			"			    AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n " + 
			"			    AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? ) \n " + 
			"			    AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? ) \n " + 
			"			    AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n " + 
			"		    	) \n " + 
			"	  	) \n " + 
			"	WHERE HORAS_PROPIAS IS NOT NULL OR HORAS_CONTRATADAS IS NOT NULL OR TOTAL_HORAS IS NOT NULL \n " +  
			" OR MANO_OBRA_PROPIA IS NOT NULL OR MANO_OBRA_CONTRATA IS NOT NULL OR MATERIAL_PROPIO IS NOT NULL\n " + 
			" OR MATERIAL_AJENO IS NOT NULL OR OTROS_COSTES IS NOT NULL OR OTROS_COSTES_AJENOS IS NOT NULL \n"+
			" 	ORDER BY CLASE_SERV DESC , ORDEN ASC , DESCRIPCION ASC \n" +
			" ) TABLA\n" + 
			" WHERE ( TABLA.CODIGO = ? OR 0=? )";			
		// The second UNION branch adds one row for orders with no executing service, fixed as
		// class A, order 1000 and a null code. When there are no such parts its sums are all null,
		// and the IS NOT NULL filter drops the row. Each pair such as COD_SERV_EJEC = ? OR 0 = ?
		// turns its filter off when the second value is 0. Both LAN_i18N markers are replaced
		// here, so descriptions come back translated.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		// Contracted hours add admin, lump-sum and work-unit hours. Contracted labour adds
		// work-unit cost, lump-sum totals and admin hours times rate. Own material adds PROPIO
		// material and spare parts. For example, a part with 3 own hours at 20 gives HORAS_PROPIAS
		// 3 and MANO_OBRA_PROPIA 60, and TOTAL_HORAS adds all four hour sources. nBrowseMode sets
		// the cursor type, always with read-only concurrency.
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero maximum rows means no row limit.
		ps0.setMaxRows(0);

		// Counts live orders per service. An order counts when it was generated within the date
		// range and is linked to the start element or its descendants, minus orders that have a
		// state row with either of two given codes dated within a second range. NVL shows a
		// missing service class as A, and 18 placeholders are bound from a 17-element block.
		String sQueryToken1="SELECT NVL ( CLASE_SERV , 'A' ) AS CLASE_SERV , \n "+
			"		CODIGO , \n "+
			"		CENBDT_TRASLATE_TEXT ( descripcion, '"+"LAN_i18N"+"') AS DESCRIPCION , \n "+
			"		COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS \n "+
			"	FROM ( SELECT * FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , \n "+
			"		CENMAN_EM_ORDEN_TRABAJO \n "+
			"	WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) \n "+
			"		AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( \n "+
			"			SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT \n "+
			"		        FROM CENMAN_EM_OT_ELEMENTOS , \n "+
			"		        CENMAN_EM_ORDEN_TRABAJO , \n "+
			"		        ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ?\n "+
			"		        CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) t \n "+
			"		        WHERE ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) >=? ) AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) <= ? )\n "+ 
			"			        AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) \n " + 
			"			        AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) \n " + 
			"			        AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n "+
			"			        AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = t.ID_SECUENCIAL_ELEMENTOS ) \n "+
			"			        MINUS \n "+
			"			        SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT \n "+
			"		        FROM CENMAN_EM_OT_ESTADOS , CENMAN_EM_ORDEN_TRABAJO \n "+
			"		        WHERE ( CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n "+
			"		        AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? ) \n "+
			"		        AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) <= ? ) \n "+ 
			"		        AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) >= ? ) \n "+
			"			) \n "+
			"		AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) \n " + 
			"		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) \n " + 
			"		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) \n "+ 
			"	GROUP BY CLASE_SERV , CODIGO , DESCRIPCION \n "+
			"	ORDER BY CLASE_SERV DESC , DESCRIPCION ASC";
		// The language is inlined before prepare, so each execute prepares text for the language
		// last given to init.
		sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Counts cancelled orders per service: orders currently in one given state whose
		// cancellation day falls in the range, outer-joined to the group's services. DISTINCT on
		// service and order before COUNT means an order linked to several elements of the subtree
		// is counted once.
		String sQueryToken2 = " SELECT NVL ( CLASE_SERV , 'A' ) AS CLASE_SERV ,\n " + 
			" CODIGO , \n " + 
			"  CENBDT_TRASLATE_TEXT ( descripcion, '"+"LAN_i18N"+"') AS DESCRIPCION , \n " + 
			"  COUNT ( ID_OT ) AS NUM_CANCELADAS \n " + 
			"  FROM \n " + 
			"   ( SELECT DISTINCT CLASE_SERV , CODIGO , DESCRIPCION , \n " + 
			"    CENMAN_EM_ORDEN_TRABAJO.ID_OT\n " + 
			"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , \n " + 
			"   ( SELECT * FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , \n " + 
			"   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ?\n " + 
			"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS \n " + 
			"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) \n " + 
			"	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) \n " +
			"	AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) <= ? ) \n " + 
			"	AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) >= ? ) \n " + 
			"	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) \n " + 
			"	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) \n " + 
			"	AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n "+ 
			"	AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) \n " + 
			"	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) \n " + 
			"	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0= ? ) \n " + 
			"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? OR 0 = ? ) ) AUX \n " + 
			"  GROUP BY CLASE_SERV , CODIGO , DESCRIPCION \n " + 
			"  ORDER BY CLASE_SERV DESC , DESCRIPCION ASC" ;
		sQueryToken2=replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
		ps2 = conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// Counts closed orders per service in the same way, using the close day instead of the
		// cancellation day. Its 15 placeholders line up one to one with those of ps2, so both take
		// blocks of the same shape.
		String sQueryToken3="SELECT NVL ( AUX.CLASE_SERV , 'A' ) AS CLASE_SERV , "+
			"	AUX.CODIGO , "+
			"   CENBDT_TRASLATE_TEXT (AUX.DESCRIPCION, '"+"LAN_i18N"+"') AS DESCRIPCION , "+
			"   COUNT ( AUX.ID_OT ) AS NUM_CERRADAS "+
			"	FROM ( "+
			"		SELECT DISTINCT CLASE_SERV , CODIGO , DESCRIPCION , CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
			"		FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , "+
			"		( SELECT * FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , \n " + 
			"		( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ?\n " + 
			"  		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS \n " + 
			"		WHERE ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) "+
			"			AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) "+
		    "			AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) <= ? ) "+ 
		    "			AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) >= ? ) "+
		    "	    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) \n " + 
			"	    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) \n " + 
			"	    AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) \n "+ 
			"	    AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) \n " + 
			"	    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) \n " + 
			"	    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0= ? ) \n " + 
			"	    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) ) AUX "+
			" GROUP BY CLASE_SERV , CODIGO , DESCRIPCION "+
			" ORDER BY CLASE_SERV DESC , DESCRIPCION ASC";
		sQueryToken3=replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
		ps3 = conndbcenman.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
	}

	/**
	* Metodo que reemplaza strings
	* @param 		String aInput, 
	*			String aOldPattern,
	* 			String aNewPattern
	*				
	* @return	String con los reemplazos realizados
	*/
	public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern)
	{
		// Replaces every occurrence of the pattern literally, left to right. An empty pattern
		// would match at the same index forever without advancing, so the input is returned
		// unchanged.
		if ( aOldPattern.equals("") ) {return aInput;}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;int idxOld = 0;
		// Example: input AB-X-X with pattern X and replacement YZ appends AB-, YZ, -, YZ and then
		// the empty tail, giving AB-YZ-YZ.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// The search continues in the original input just past the match, so matches never
			// overlap and inserted text is never rescanned.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends whatever follows the last match, or the whole input when there was none.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Establece las conexiones con el pool
	 * @return 	boolean, indica true si la operacion ha ido bien
	 * 			(se puede recoger el error en strerror si es false)
	 */		
	private boolean openConnections()
	{
		// Returns true without requesting anything when an external connection is in use.
		boolean bOk = true;
		// strError is reset on every call, so after a failure it holds only this request's
		// message.
		strError = new String();
		if (bSetConnection) return bOk;
		try
		{
			// A pooled connection that is still held is reused rather than requested again.
			if (conndbcenman == null)
				conndbcenman =refPool.getConnection("dbcenman","CENMAN_EM_PrintingMultipleReportService_Query");
		}
		catch(Exception excp)
		{
			// Any exception from the pool becomes a false result, with its message left in
			// strError for prepare to raise.
			strError += new String("Msg="+excp.getMessage()+"\r\n");
			bOk = false;
		}
		return bOk;

	}
	
	/**
	 * Cierra las conexiones del pool
	 * @return 	boolean, indica true si la operacion ha ido bien
	 */		
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// An external connection is never returned to the pool; the method reports success and
		// keeps the reference.
		if (bSetConnection) return bOk;

		try
		{
			/** Proceso de cierre de la conexiones */
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman","CENMAN_EM_PrintingMultipleReportService_Query", conndbcenman);
		}
		catch(Exception excp)
		{
			strError += new String("Msg="+excp.getMessage()+"\r\n");
			bOk = false;
		}
		// The reference is dropped even when freeConnection failed, so the next openConnections
		// asks the pool for a new one.
		conndbcenman = null;
		return bOk;
	}

	/**
	 * Ejecuta las sentencias, los parametros pasados en el Vector vArguments
	 * esta construido de la siguiente forma
	 * Vector vArguments: Vector v_0...Vector v_n 
	 * Vector v_i  donde i indica la i-esima sentencia que se quiere ejecutar y vendra 
	 * correctamente ordenado y solamente indicado cuando sean valores
	 * @return boolean
	 * @throws GcqsQuerySystemException     	
	 */		
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Binds each block's strings by position and runs the four queries in order. Numeric
		// strings go through Double and then longValue, so 12.0 binds as 12 and 3.9 as 3. Dates go
		// through DateConverse.stringToDate into java.sql.Date, which keeps the day for the TRUNC
		// comparisons. A non-String or unparsable element surfaces as code -2, a wrong block size
		// as code 1, and a driver error as code -1.
		try
		{
			/* Un elemento por consulta (nombre y objeto result set) */
			Vector vResultSetAux= new Vector(4);
			Vector vQueryArgument = null;
			/** 0- Identificacion del vector argumentos */
			vQueryArgument = (Vector)vArguments.get(0);
			// Block 0 must hold exactly 22 strings, indexes 0 to 21, to fill the 30 placeholders
			// of ps0, so several elements are bound more than once.
			if (vQueryArgument.size()!=22)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Element 7 fills positions 1 to 3 and 16: both maintenance-group calls, the start
			// element of the first branch's tree, and later the second branch's start element.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(7))).longValue());
			ps0.setLong(2, (new Double((String)vQueryArgument.get(7))).longValue());
			ps0.setLong(3, (new Double((String)vQueryArgument.get(7))).longValue());
			// Positions 4 to 13 are the first branch's filters, each as value then flag: service
			// code from elements 0 and 1, project 2 and 3, contractor 12 and 4, order 14 and 15,
			// revision 16 and 17.
			ps0.setString(4, (String)vQueryArgument.get(0));
			ps0.setLong(5, (new Double((String)vQueryArgument.get(1))).longValue());
			ps0.setLong(6, (new Double((String)vQueryArgument.get(2))).longValue());
			ps0.setLong(7, (new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setLong(8, (new Double((String)vQueryArgument.get(12))).longValue());
			ps0.setLong(9, (new Double((String)vQueryArgument.get(4))).longValue());
			ps0.setLong(10, (new Double((String)vQueryArgument.get(14))).longValue());
			ps0.setLong(11, (new Double((String)vQueryArgument.get(15))).longValue());
			ps0.setLong(12, (new Double((String)vQueryArgument.get(16))).longValue());
			ps0.setLong(13, (new Double((String)vQueryArgument.get(17))).longValue());
			// In the first branch the execution day must be at most element 5 and at least element
			// 6.
			ps0.setDate(14, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
			ps0.setDate(15, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(6)).getTime()));
			ps0.setLong(16, (new Double((String)vQueryArgument.get(7))).longValue());
			// Positions 17 to 28 repeat the filters for the branch of orders without a service,
			// from elements 8 to 19 in order: service 8 and 9, project 10 and 11, contractor 12
			// and 13, order 14 and 15, revision 16 and 17, upper day 18 and lower day 19.
			ps0.setString(17, (String)vQueryArgument.get(8));
			ps0.setLong(18, (new Double((String)vQueryArgument.get(9))).longValue());
			ps0.setLong(19, (new Double((String)vQueryArgument.get(10))).longValue());
			ps0.setLong(20, (new Double((String)vQueryArgument.get(11))).longValue());
			ps0.setLong(21, (new Double((String)vQueryArgument.get(12))).longValue());
			ps0.setLong(22, (new Double((String)vQueryArgument.get(13))).longValue());
			ps0.setLong(23, (new Double((String)vQueryArgument.get(14))).longValue());
			ps0.setLong(24, (new Double((String)vQueryArgument.get(15))).longValue());
			ps0.setLong(25, (new Double((String)vQueryArgument.get(16))).longValue());
			ps0.setLong(26, (new Double((String)vQueryArgument.get(17))).longValue());
			ps0.setDate(27, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
			ps0.setDate(28, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(19)).getTime()));
			// Final filter on the service code of the combined rows: element 20 is the code and
			// element 21 its flag, and a flag of 0 keeps every row.
			ps0.setString(29, (String)vQueryArgument.get(20));
			ps0.setLong(30, (new Double((String)vQueryArgument.get(21))).longValue());

			// Each result is stored as a pair of the name that getResultSet looks up and the open
			// ResultSet.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PRINT_MULTI_DATA_SERVICE_QUERY");
			// The query runs as soon as its block is bound, before the next block is checked.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			/** 1- Identificacion del vector argumentos */
			vQueryArgument = (Vector)vArguments.get(1);
			// Block 1 holds 17 strings for the 18 placeholders of ps1. Element 0 fills both the
			// maintenance group and the start element.
			if (vQueryArgument.size()!=17)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps1.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
			// The generation day uses element 1 as lower bound and element 2 as upper bound; then
			// come service code 3 with flag 4, and project 5 with flag 6.
			ps1.setDate(3, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps1.setDate(4, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps1.setString(5, (String)vQueryArgument.get(3));
			ps1.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue());
			ps1.setLong(7, (new Double((String)vQueryArgument.get(5))).longValue());
			ps1.setLong(8, (new Double((String)vQueryArgument.get(6))).longValue());
			// Elements 7 and 8 are the two state codes whose orders are subtracted. The state day
			// must be at most element 9 and at least element 10, the reverse of the generation
			// bounds above.
			ps1.setString(9, (String)vQueryArgument.get(7));
			ps1.setString(10, (String)vQueryArgument.get(8));
			ps1.setDate(11, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(9)).getTime()));
			ps1.setDate(12, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
			// Contractor 11 and 12, order 13 and 14, and revision 15 and 16, each as value then
			// flag.
			ps1.setLong(13, (new Double((String)vQueryArgument.get(11))).longValue());
			ps1.setLong(14, (new Double((String)vQueryArgument.get(12))).longValue());
			ps1.setLong(15, (new Double((String)vQueryArgument.get(13))).longValue());
			ps1.setLong(16, (new Double((String)vQueryArgument.get(14))).longValue());
			ps1.setLong(17, (new Double((String)vQueryArgument.get(15))).longValue());
			ps1.setLong(18, (new Double((String)vQueryArgument.get(16))).longValue());

			// Stored at index 1 to match the live-order name used by getResultSet.
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_EM_PRINT_DATA_ALIVE_OT_SERVICE_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			/** 2- Identificacion del vector argumentos */
			vQueryArgument = (Vector)vArguments.get(2);
			// Block 2 holds 14 strings for 15 placeholders, and element 0 again fills both the
			// group and the start element.
			if (vQueryArgument.size()!=14)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps2.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps2.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
			// Element 1 is the state the order must currently have. The cancellation day must be
			// at most element 2 and at least element 3.
			ps2.setString(3, (String)vQueryArgument.get(1));
			ps2.setDate(4, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps2.setDate(5, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			// Service code 4 with flag 5, then project, contractor, order and revision as value
			// and flag pairs from elements 6 to 13.
			ps2.setString(6, (String)vQueryArgument.get(4));
			ps2.setLong(7, (new Double((String)vQueryArgument.get(5))).longValue());
			ps2.setLong(8, (new Double((String)vQueryArgument.get(6))).longValue());
			ps2.setLong(9, (new Double((String)vQueryArgument.get(7))).longValue());
			ps2.setLong(10, (new Double((String)vQueryArgument.get(8))).longValue());
			ps2.setLong(11, (new Double((String)vQueryArgument.get(9))).longValue());
			ps2.setLong(12, (new Double((String)vQueryArgument.get(10))).longValue());
			ps2.setLong(13, (new Double((String)vQueryArgument.get(11))).longValue());
			ps2.setLong(14, (new Double((String)vQueryArgument.get(12))).longValue());
			ps2.setLong(15, (new Double((String)vQueryArgument.get(13))).longValue());

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENMAN_EM_PRINT_DATA_CANCEL_OT_SERVICE_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);

			/** 3- Identificacion del vector argumentos */
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			// Block 3 has the same 14-element layout as block 2, with the close day bounds in
			// elements 2 and 3.
			if (vQueryArgument3.size()!=14)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps3.setLong(1, (new Double((String)vQueryArgument3.get(0))).longValue());
			ps3.setLong(2, (new Double((String)vQueryArgument3.get(0))).longValue());
			ps3.setString(3, (String)vQueryArgument3.get(1));
			ps3.setDate(4, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument3.get(2)).getTime()));
			ps3.setDate(5, new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument3.get(3)).getTime()));
			ps3.setString(6, (String)vQueryArgument3.get(4));
			ps3.setLong(7, (new Double((String)vQueryArgument3.get(5))).longValue());
			ps3.setLong(8, (new Double((String)vQueryArgument3.get(6))).longValue());
			ps3.setLong(9, (new Double((String)vQueryArgument3.get(7))).longValue());
			ps3.setLong(10, (new Double((String)vQueryArgument3.get(8))).longValue());
			ps3.setLong(11, (new Double((String)vQueryArgument3.get(9))).longValue());
			ps3.setLong(12, (new Double((String)vQueryArgument3.get(10))).longValue());
			ps3.setLong(13, (new Double((String)vQueryArgument3.get(11))).longValue());
			ps3.setLong(14, (new Double((String)vQueryArgument3.get(12))).longValue());
			ps3.setLong(15, (new Double((String)vQueryArgument3.get(13))).longValue());

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENMAN_EM_PRINT_DATA_CERR_OT_SERVICE_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			// The batch is published only after this fourth query has run, so a failure in any
			// block leaves vResultSet as it was and never exposes a partial set.
			vResultSetAux.add(3,vResultSetQuery3);

			/** Una vez ejecutadas todas las sentencias asignamos el Vector */
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{ throw new GcqsQuerySystemException(-1L, sqlex.toString());}
		catch(GcqsQuerySystemException ex)
		{throw ex;}
		catch(Exception ex)
		{throw new GcqsQuerySystemException(-2L, ex.toString());}
	}
}	//Fin de CENMAN_EM_PrintingMultipleReportService_Query
