/*
 * Runs one Oracle query through the IExecutorMethod interface, listing measurement readings taken
 * on inspection rounds, with their alarm limits, for an element and every descendant in its
 * functional hierarchy. A caller passes the method name, the language and one block of fifteen
 * string arguments to init or to execute. It may hand in its own connection with setConnection
 * before calling execute. In execute, prepare opens a pooled connection if none was supplied,
 * builds the SQL and prepares the statement, and executeQuerys binds the arguments, runs the query
 * and stores the result under a fixed query name. getResultSet or getResults hands back that
 * result, and closeStatements closes the statement and returns any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD
implements IExecutorMethod
{
	/**
	 * Error text shared by openConnections, closeConnections and closeStatements; each resets it
	 * to empty before appending, and prepare and closeStatements use it as the SQLException
	 * message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * List of argument blocks; prepare accepts exactly one, and executeQuerys reads that block as
	 * fifteen strings.
	 */
	private Vector vArguments = null;
	/**
	 * One-entry list whose element is a two-entry list holding the query name and the open
	 * ResultSet; null until a run succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on the pool is neither asked
	 * for a connection nor given one back, so the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Held between execute and closeStatements; closing it under JDBC also closes the ResultSet it
	 * produced.
	 */
	private java.sql.PreparedStatement statement = null;

	/**
	* Gets the datasource pool
	*/
	private Pool refPool = Pool.getInstance();

	/**
	* Connection connection object
	*/
	private Connection conndbcenman = null;


	public void init( String strMethod, Vector vArgumentValues, long lUserId,
		 String strUserName, long lProfileId, String strLanguage,
		 String strCountry )
	{
		
		strMethodName=strMethod;
		// toUpperCase throws NullPointerException when strLanguage is null, so a language must be
		// given; prepare later splices this uppercase form into the SQL.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}


	public void setConnection( Connection conn )
	{
		// A null connection is ignored and the current one stays in use.
		if (conn!=null)
		{	
			// A connection borrowed from the pool is released before being replaced; if the caller
			// had already supplied one, closeConnections does nothing and the field is
			// overwritten.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
			// Reports a single value of 0, consistent with the setMaxRows(0) call in prepare.
			Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;			
	}

	public java.sql.ResultSet getResultSet( String strQueryName ) throws
		NameNotFoundException
	{
		
			// Only this one name is known; vResultSet is null until execute succeeds, so execute
			// must run first, and any other name raises NameNotFoundException with code 13.
			if(strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS")){
				return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
			}

			throw new NameNotFoundException(13,strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only result set.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}


	public boolean execute( int nBrowseMode ) throws
		GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			// SQL errors from prepare or the run are rewrapped with code -1 and the driver's text,
			// while GcqsQuerySystemException passes through unchanged.
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}


	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

 

	public boolean execute( String strMethod, Vector vArgumentsParam,
		int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns any pooled connection before the new
			// arguments are taken, so prepare opens a fresh connection; if either close fails, the
			// call stops here with the wrapped SQLException.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public Vector getResults( )
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try
		{
			if ( statement!=null) statement.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		// The reference is dropped even when close failed, so a later call does not try to close
		// it again.
		statement = null;
		// The pooled connection is released only when the statement closed cleanly, and any
		// failure ends in an SQLException carrying strError.
		if(!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}
	



	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

			// Borrows a pool connection unless the caller supplied one; on failure, the pool's
			// message becomes the SQLException text.
			if ( !openConnections() )
				throw new SQLException(strError);

			// Two SELECTs joined by UNION read readings from MED_C for measures with
			// GESTION_CALENDARIO 'S' and from MED_S for those with 'N', each limited to the
			// monthly partition code of the reading time, and UNION also drops duplicate rows.
			// TABLA walks CENBDE_V_ELEMENTOS from the element in the first parameter down through
			// COD_FUNCIONAL_PADRE. Every optional filter has the form flag = 0 OR flag = 1 AND
			// condition, so a flag of 0 disables it. For enumerated measures DECODE shows
			// translated enum text, otherwise the raw value; format '9999999999999990.99' prints
			// 0.5 as 0.50.
			String query = "SELECT    "+
			"RONDA_MED.ID_RONDA_MEDIDAS AS ID_OT_MEDIDAS, " + 
			"RONDA_MED.ID_MEDIDA AS COD_MEDIDA, " + 
			"   (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, " + 
			"   (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, " + 
			"   (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, " + 
			"   RONDA_MED.FECHA_MEDIDA_TS, " + 
			"   MED.DES_MEDIDA, " + 
			"   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, " + 
			"   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, " + 
			"   (DECODE (MED.COD_TIPO_VALOR, " + 
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " + 
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_C.VALOR), " + 
			"   Med_C.Valor)) As Lectura, " + 
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD, " + 
			"   (DECODE (MED.COD_TIPO_VALOR, " + 
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " + 
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP), " + 
			"   to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP, " + 
			"   (DECODE (MED.COD_TIPO_VALOR, " + 
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " + 
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF), " + 
			"   to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF, " + 
			"   (DECODE (MED.COD_TIPO_VALOR, " + 
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " + 
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3), " + 
			"   RONDA_MED.ALARMA_3)) AS ALARMA_3," +
			"RONDA_MED.flg_general, "+
			"RONDA_MED.ORDEN, "+
			"  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION "+
			"  FROM    "+
			"  CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS,    "+
			"  (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL    "+
			"   FROM CENBDE_V_ELEMENTOS    "+
			"   START WITH ID_SECUENCIAL_ELEMENTOS = ?    "+
			"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA,    "+
			"  CENBDM_MEDIDAS MED,    "+
			"  CENBDM_MEDICION_C MED_C   "+
			"  where    "+
			"  RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO    "+
			"   AND MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA    "+
			"   and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    "+
			"   and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA    "+
			"   AND MED.GESTION_CALENDARIO = 'S'    "+
			"   AND RONDA_MED.ID_MEDIDA = MED_C.COD_MEDIDA    "+
			"   AND RONDA_MED.FECHA_MEDIDA_TS = MED_C.FECHA    "+
			"   AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))    "+
			"   AND ( (? = 0) OR (? = 1 AND (to_char(CENMAN_EM_RONDAS.NUM_OT) || '-' || YEAR) = ? OR to_char(CENMAN_EM_RONDAS.NUM_OT) = ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))    "+
			"   AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO    "+
			"                     FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT    "+
			"                     WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO    "+
			"                     AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))    "+
			"   AND ((? = 0)    "+
			"   OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND    "+
			"     ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR = RONDA_MED.ALARMA_SUP OR MED_C.VALOR = RONDA_MED.ALARMA_INF OR MED_C.VALOR = RONDA_MED.ALARMA_3))    "+
			"      OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR >= RONDA_MED.ALARMA_SUP OR MED_C.VALOR <= RONDA_MED.ALARMA_INF)))    "+
			"   )) AND MED_C.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1) "+
			"UNION   "+
			"SELECT    "+
			"RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA, " + 
			"   (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, " + 
			"   (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, " + 
			"   (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, " + 
			"   RONDA_MED.FECHA_MEDIDA_TS, " + 
			"   MED.DES_MEDIDA, " + 
			"   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, " +
			"   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, " +
			"   (DECODE (MED.COD_TIPO_VALOR, " +
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " +
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_S.VALOR), " +
			"   MED_S.VALOR)) AS LECTURA, " +
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD, " +
			"   (DECODE (MED.COD_TIPO_VALOR, " +
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " +
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP), " +
			"   to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP, " +
			"   (DECODE (MED.COD_TIPO_VALOR, " +
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " +
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF), " +
			"   to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF, " +
			"   (DECODE (MED.COD_TIPO_VALOR, " +
			"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), " +
			"   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3), " +
			"   RONDA_MED.ALARMA_3)) AS ALARMA_3," +
			"RONDA_MED.flg_general, "+
			"RONDA_MED.ORDEN, "+
			"  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION "+
			"  FROM    "+
			"  CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS,    "+
			"  (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL    "+
			"   FROM CENBDE_V_ELEMENTOS    "+
			"   START WITH ID_SECUENCIAL_ELEMENTOS = ?    "+
			"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA,    "+
			"  CENBDM_MEDIDAS MED,    "+
			"  CENBDM_MEDICION_S MED_S   "+
			"  where    "+
			"  RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO    "+
			"  And Med.Cod_Medida = Ronda_Med.Id_Medida    "+
			"   AND MED.GESTION_CALENDARIO = 'N'    "+
			"   AND RONDA_MED.ID_MEDIDA = MED_S.COD_MEDIDA    "+
			"   AND RONDA_MED.FECHA_MEDIDA_TS = MED_S.FECHA    "+
			"   and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    "+
			"   and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA    "+
			"   AND MED_S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1)    "+
			"   AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))    "+
			"   AND ( (? = 0) OR (? = 1 AND (to_char(CENMAN_EM_RONDAS.NUM_OT) || '-' || YEAR) = ? OR to_char(CENMAN_EM_RONDAS.NUM_OT) = ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))    "+
			"   AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO    "+
			"                     FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT    "+
			"                     WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO    "+
			"                     AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))    "+
			"   AND ((? = 0)    "+
			"   OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))    "+
			"   AND ((? = 0) OR (? = 1 AND    "+
			"     ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR = RONDA_MED.ALARMA_SUP OR MED_S.VALOR = RONDA_MED.ALARMA_INF OR MED_S.VALOR = RONDA_MED.ALARMA_3))    "+
			"	   Or (Med.Cod_Tipo_Valor <> (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'BDI_tipo_criterio_enum') And (Med_S.Valor >= Ronda_Med.Alarma_Sup Or Med_S.Valor <= Ronda_Med.Alarma_Inf)))    "+
			"   ))";
			
			
			// The language code ends up inside a quoted SQL literal, so quotes are doubled
			query = replaceLanguage( query, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''") );
			// nBrowseMode becomes the result set type, with read-only concurrency; execute passes
			// TYPE_FORWARD_ONLY unless the caller chose another type.
			statement = conndbcenman.prepareStatement( query, nBrowseMode,ResultSet.CONCUR_READ_ONLY );
			// Under JDBC, 0 means no limit on the number of rows returned.
			statement.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping occurrence of aOldPattern, scanning left to right; for
	 * example, 'LAN_i18N' with ES gives 'ES'.
	 */
	public static String replaceLanguage(
		String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern would match at startIdx on every pass without advancing it, so the
		// input is returned unchanged instead.
		if( aOldPattern.equals("") )
		{
			return aInput;
		}
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append(aInput.substring(startIdx, idxOld));
			// A null replacement is appended by StringBuffer as the text null.
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Copies the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// When a connection was supplied through setConnection, nothing is opened and true is
		// returned.
		if(!bSetConnection)
		{
			try
			{ 
									// A connection already held is reused; otherwise one is
									// borrowed from the dbcenman pool.
									if (conndbcenman==null) conndbcenman = refPool.getConnection( "dbcenman",
					 		"CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD" );
					 
			}
			catch(Exception excp)
			{
				// Any exception from the pool becomes a false result, with its message kept in
				// strError.
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Only pool connections are returned; a connection set by the caller is left open and
		// kept.
		if(!bSetConnection)
		{	
			try{
									if (conndbcenman!=null) refPool.freeConnection("dbcenman",
				 		"CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD",conndbcenman);

					 
				}
				catch(Exception excp){
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
				}
				// The field is cleared even when freeing failed, so the next openConnections
				// borrows a new connection.
				conndbcenman=null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	
		try
		{
			Vector resultSets = new Vector(1);
			Vector queryArguments = null;
			Vector queryResult = null;
			queryArguments = (Vector)vArguments.get(0);
			// Fifteen strings are expected: seven flag and value pairs at indexes 0 to 13, plus
			// the alarm flag at 14; any other count gives code 1.
			if( queryArguments.size() != 15 )
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				// Numeric strings go through Double, so forms like 5.0 are accepted and then
				// truncated, with 12.9 binding as 12; a null or non-numeric value ends in code -2.
				// Parameter 1 is the START WITH element taken from index 1.
				statement.setLong(1, new Double((String)queryArguments.get(1)).longValue());
				
				// Index 0 is the element filter flag, bound twice for its two tests, and index 1
				// is reused as the element whose inventory id must match.
				statement.setLong(2, new Double((String)queryArguments.get(0)).longValue());
				statement.setLong(3, new Double((String)queryArguments.get(0)).longValue());
				statement.setLong(4, new Double((String)queryArguments.get(1)).longValue());
				

				// Index 2 switches the work order filter; index 3 is compared both with NUM_OT
				// joined by a hyphen to YEAR and with NUM_OT alone.
				statement.setLong(5, new Double((String)queryArguments.get(2)).longValue());
				statement.setLong(6, new Double((String)queryArguments.get(2)).longValue());
				statement.setString(7, (String)queryArguments.get(3));
				statement.setString(8, (String)queryArguments.get(3));

				// Index 4 switches the match against the template's COD_ACCION_MTO given at index
				// 5.
				statement.setLong(9, new Double((String)queryArguments.get(4)).longValue());
				statement.setLong(10, new Double((String)queryArguments.get(4)).longValue());
				statement.setString(11, (String)queryArguments.get(5));

				// Index 6 switches the inclusive lower bound on FECHA_MEDIDA_TS; the date string
				// at index 7 is converted to a Timestamp even when the flag is 0.
				statement.setLong(12, new Double((String)queryArguments.get(6)).longValue());
				statement.setLong(13, new Double((String)queryArguments.get(6)).longValue());
				statement.setTimestamp( 14,new java.sql.Timestamp( isf.util.DateConverse.stringLargerToDate( (String)queryArguments.get(7)).getTime() ) );

				// Indexes 8 and 9 do the same for the inclusive upper bound.
				statement.setLong(15, new Double((String)queryArguments.get(8)).longValue());
				statement.setLong(16, new Double((String)queryArguments.get(8)).longValue());
				statement.setTimestamp( 17,new java.sql.Timestamp( isf.util.DateConverse.stringLargerToDate( (String)queryArguments.get(9)).getTime() ) );

				// Index 10 switches the document filter; index 11 is bound both as the compared
				// value and inside the subquery.
				statement.setLong(18, new Double((String)queryArguments.get(10)).longValue());
				statement.setLong(19, new Double((String)queryArguments.get(10)).longValue());
				statement.setString(20, (String)queryArguments.get(11));
				statement.setString(21, (String)queryArguments.get(11));

				// Index 12 switches the LIKE test on the measure description; index 13 is bound as
				// given, so any wildcards must already be in the string.
				statement.setLong(22, new Double((String)queryArguments.get(12)).longValue());
				statement.setLong(23, new Double((String)queryArguments.get(12)).longValue());
				statement.setString(24, (String)queryArguments.get(13));

				// Index 14 switches the alarm filter: enumerated readings must equal one of the
				// three alarms, and numeric ones must be at or above ALARMA_SUP or at or below
				// ALARMA_INF, so a reading of 7 with limits 6 and 2 passes.
				statement.setLong(25, new Double((String)queryArguments.get(14)).longValue());
				statement.setLong(26, new Double((String)queryArguments.get(14)).longValue());
				
				// Parameters 27-52 repeat the same bindings for the second branch of the UNION
				statement.setLong(27, new Double((String)queryArguments.get(1)).longValue());
				

				statement.setLong(28, new Double((String)queryArguments.get(0)).longValue());
				statement.setLong(29, new Double((String)queryArguments.get(0)).longValue());
				statement.setLong(30, new Double((String)queryArguments.get(1)).longValue());
				

				statement.setLong(31, new Double((String)queryArguments.get(2)).longValue());
				statement.setLong(32, new Double((String)queryArguments.get(2)).longValue());
				statement.setString(33, (String)queryArguments.get(3));
				statement.setString(34, (String)queryArguments.get(3));

				statement.setLong(35, new Double((String)queryArguments.get(4)).longValue());
				statement.setLong(36, new Double((String)queryArguments.get(4)).longValue());
				statement.setString(37, (String)queryArguments.get(5));

				statement.setLong(38, new Double((String)queryArguments.get(6)).longValue());
				statement.setLong(39, new Double((String)queryArguments.get(6)).longValue());
				statement.setTimestamp( 40,new java.sql.Timestamp( isf.util.DateConverse.stringLargerToDate( (String)queryArguments.get(7)).getTime() ) );

				statement.setLong(41, new Double((String)queryArguments.get(8)).longValue());
				statement.setLong(42, new Double((String)queryArguments.get(8)).longValue());
				statement.setTimestamp( 43,new java.sql.Timestamp( isf.util.DateConverse.stringLargerToDate( (String)queryArguments.get(9)).getTime() ) );

				statement.setLong(44, new Double((String)queryArguments.get(10)).longValue());
				statement.setLong(45, new Double((String)queryArguments.get(10)).longValue());
				statement.setString(46, (String)queryArguments.get(11));
				statement.setString(47, (String)queryArguments.get(11));

				statement.setLong(48, new Double((String)queryArguments.get(12)).longValue());
				statement.setLong(49, new Double((String)queryArguments.get(12)).longValue());
				statement.setString(50, (String)queryArguments.get(13));

				statement.setLong(51, new Double((String)queryArguments.get(14)).longValue());
				statement.setLong(52, new Double((String)queryArguments.get(14)).longValue());
				
				// Stored as a name and ResultSet pair so that getResultSet can find it by query
				// name; the ResultSet stays open until closeStatements.
				queryResult = new Vector(2);
				queryResult.add(0,"CENMAN_EM_RND_MEDIDAS_ALARMAS");
				queryResult.add(1,statement.executeQuery());
				resultSets.add(0, queryResult);
			// vResultSet is replaced only after the query ran, so a failure leaves the field
			// unchanged.
			vResultSet = resultSets;
			return true;
		}
		catch( SQLException sqlex )
		{
			// SQL errors map to code -1, and other failures such as number parsing map to -2.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
