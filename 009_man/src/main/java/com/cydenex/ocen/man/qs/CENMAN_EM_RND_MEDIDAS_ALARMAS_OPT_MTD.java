/*
 * Runs one parameterized SQL query that lists round measurements whose recorded reading hits or
 * passes their alarm limits, and returns the open ResultSet inside a nested Vector. A caller calls
 * init, may call setConnection, and then calls execute. prepare takes a pooled connection unless
 * one was injected, builds the SQL and puts the user's language into it. executeQuerys binds 18
 * parameters from one six-value argument block, runs the query and stores [[query name,
 * ResultSet]] in vResultSet, which getResults and getResultSet read. closeStatements closes the
 * statement and gives a pooled connection back, and bSetConnection decides whether this object
 * owns the connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_RND_MEDIDAS_ALARMAS_OPT_MTD implements IExecutorMethod
{
	/**
	 * Error text from the most recent open or close step; it is reset at the start of each one and
	 * becomes the message of the SQLException thrown when that step fails.
	 */
	private String              strError           = null;
	private String              strMethodName      = null;
	private Vector              vArguments         = null;
	/**
	 * Stays null until executeQuerys succeeds, so getResultSet must not be called before a
	 * successful execute.
	 */
	private Vector              vResultSet         = null;
	/**
	 * Becomes true once a caller supplies a connection and is never set back to false here, so
	 * from then on openConnections and closeConnections leave conndbcenman to the caller.
	 */
	private boolean             bSetConnection     = false;
	private String              strLanguageUser    = null;
	private PreparedStatement   preparedStatement  = null;
	private Pool                refPool            = Pool.getInstance ();
	private Connection          conndbcenman       = null;
	
	public CENMAN_EM_RND_MEDIDAS_ALARMAS_OPT_MTD ()
	{}
	
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
					  long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName   = strMethod;
		// Throws if strLanguage is null; the uppercased code later replaces every 'LAN_i18N'
		// literal in the SQL.
		strLanguageUser = strLanguage.toUpperCase ();
		vArguments      = vArgumentValues;
	}
	
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection this object took from the
			// pool is freed before it is replaced. On a second call the flag is already true, so
			// the earlier injected connection is just dropped without being closed.
			closeConnections ();
			conndbcenman   = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
	
		// Always reports a single limit of 0.
		vMaxNumberOfRecords.add (0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Only this one query name is known; any other name throws NameNotFoundException with code
		// 13. The ResultSet sits in slot 1 of the first [name, ResultSet] pair.
		if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_OPT_QRY"))   // Return the query
		{
			return ((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));
		}
		throw new NameNotFoundException (13,strQueryName);
	}
	
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare (nBrowseMode);
			return (executeQuerys ());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so it is not wrapped again; SQLExceptions from prepare are
			// wrapped with code -1.
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1,ex.toString ());
		}
	}
	
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
	}
	
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pool-owned connection first, so prepare
			// gets a fresh one. If that cleanup fails, the new query is not run and the error is
			// wrapped with code -1.
			closeStatements (); 
			strMethodName = strMethod;
			vArguments = vArgumentsParam;	  
			prepare (nBrowseMode);  
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1,ex.toString ());
		}
	}
	
	public Vector getResults ()
	{
		return vResultSet; 
	}
	
	public void closeStatements () throws SQLException
	{
		boolean bError = false;
		strError = new String ();		
		try     
		{
			if (preparedStatement != null) preparedStatement.close ();  
		} 
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		preparedStatement = null;
	  
		// The connection is released even when closing the statement failed; either failure ends
		// in one SQLException.
		if ( bError || closeConnections () == false )
		{
			throw new SQLException (strError);
		}
	}
	
	/**
	 * Builds two SELECT branches joined by UNION ALL. Measures with GESTION_CALENDARIO 'S' read
	 * their values from CENBDM_MEDICION_C, and those with 'N' read from CENBDM_MEDICION_S. Each
	 * branch keeps a row when an enumerated reading equals one of the three alarm values, or when
	 * a numeric reading is >= ALARMA_SUP or <= ALARMA_INF. Each branch has nine placeholders, in
	 * three flag/value groups.
	 */
	private void prepare (int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		String   strQuery;
	
		// Exactly one argument block is accepted, because this method runs exactly one query.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");	  
		}
	
		if (openConnections() == false)
		{
			throw new SQLException (strError);
		}
		
		// select con UNION por cada tipo de medida: 'S', 'N'
		strQuery = "SELECT    RONDA_MED.ID_RONDA_MEDIDAS AS ID_OT_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA,	"+
			   "(SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,		"+
			   "(SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT,	"+
			   "(SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,	"+
			   "RONDA_MED.FECHA_MEDIDA_TS,	"+
			   "MED.DES_MEDIDA,	"+
			   "(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO,	"+
			   "(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,	"+
			   "(DECODE (MED.COD_TIPO_VALOR,	"+
			   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),	"+
			   "(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_C.VALOR),	"+
			   "MED_C.VALOR)) AS LECTURA,	"+ 
			   "(SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION, 'LAN_i18N') FROM CENBDT_V_UNIDADES WHERE CODIGO = MED.COD_UNIDAD) AS UNIDAD,	"+
			   "(DECODE (MED.COD_TIPO_VALOR,	"+
			   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),	"+
			   "(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP),	"+
			   "to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP,	"+
			   "(DECODE (MED.COD_TIPO_VALOR,	"+
			   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),	"+
			   "(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF),	"+
			   "to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF,	"+
			   "(DECODE (MED.COD_TIPO_VALOR,	"+
			   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),	"+
			   "(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3),	"+
			   "RONDA_MED.ALARMA_3)) AS ALARMA_3," +
			   "RONDA_MED.flg_general, RONDA_MED.ORDEN," +
			   "MED.COD_TIPO_VALOR " + 
			   " FROM    CENMAN_EM_RONDA_MEDIDAS RONDA_MED," +
			   " CENMAN_EM_RONDAS, CENBDM_MEDIDAS MED," +
			   " CENBDM_MEDICION_C MED_C " +
			   "where MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA  " +
			   " AND MED.GESTION_CALENDARIO = 'S' "+	
			   "AND CENMAN_EM_RONDAS.id_ronda = RONDA_MED.id_ronda" +	
			   " AND (RONDA_MED.ID_MEDIDA = MED_C.COD_MEDIDA(+) AND" +	
			   " RONDA_MED.FECHA_MEDIDA_TS = MED_C.FECHA(+)) "+	
			   "AND MED_C.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1) "+	
			   "AND ((? = 0) OR (? = 1 AND CENMAN_EM_RONDAS.NUM_OT = ? ))  "+	
			   "AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? )) "	+	
			   "AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))  "	+ 
			   "AND ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') " +	
			   "AND (MED_C.VALOR = RONDA_MED.ALARMA_SUP OR MED_C.VALOR = RONDA_MED.ALARMA_INF OR MED_C.VALOR = RONDA_MED.ALARMA_3)) "+	
			   "OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') " +
			   "AND (MED_C.VALOR >= RONDA_MED.ALARMA_SUP OR MED_C.VALOR <= RONDA_MED.ALARMA_INF)))" +
			   " " +
			   "UNION all" +	
			   " " +
			   " SELECT    RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA," +	
			   " (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,	" +
			   "(SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT," +	
			   " (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,	" +
			   "RONDA_MED.FECHA_MEDIDA_TS,	" +
			   "MED.DES_MEDIDA,	" +
			   "(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO,	" +
			   "(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,	" +
			   "(DECODE (MED.COD_TIPO_VALOR," +	
			   " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum')," +	
			   " (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_S.VALOR)," +	
			   " MED_S.VALOR)) AS LECTURA," +	
			   " (SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION, 'LAN_i18N') FROM CENBDT_V_UNIDADES WHERE CODIGO = MED.COD_UNIDAD) AS UNIDAD,	" +
			   "(DECODE (MED.COD_TIPO_VALOR," +
			   "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum')," +	
			   " (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP),	" +
			   "to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP,	" +
			   "(DECODE (MED.COD_TIPO_VALOR," +	
			   " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum')," +
			   " (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF)," +	
			   "to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF,	" +
			   "(DECODE (MED.COD_TIPO_VALOR," +	
			   " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum')," +	
			   " (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3)," +
			   " RONDA_MED.ALARMA_3)) AS ALARMA_3," +	
			   "RONDA_MED.flg_general, RONDA_MED.ORDEN," +
			   "MED.COD_TIPO_VALOR " + 
			   " FROM    CENMAN_EM_RONDA_MEDIDAS RONDA_MED," +
			   " CENMAN_EM_RONDAS, CENBDM_MEDIDAS MED, CENBDM_MEDICION_S MED_S " +
			   "where MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA  "+
			   "AND CENMAN_EM_RONDAS.id_ronda = RONDA_MED.id_ronda" +	
			   " AND MED.GESTION_CALENDARIO = 'N' "+	
			   "AND (RONDA_MED.ID_MEDIDA = MED_S.COD_MEDIDA(+) AND" +	
			   " RONDA_MED.FECHA_MEDIDA_TS = MED_S.FECHA(+)) "+
			   "AND MED_S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1) "+	
			   "AND ((? = 0) OR (? = 1 AND CENMAN_EM_RONDAS.NUM_OT = ? ))  "+	
			   "AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? )) "	+	
			   "AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))  "	+ 
			   "AND ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') " +	
			   "AND (MED_S.VALOR = RONDA_MED.ALARMA_SUP OR MED_S.VALOR = RONDA_MED.ALARMA_INF OR MED_S.VALOR = RONDA_MED.ALARMA_3)) "+	
			   "OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR >= RONDA_MED.ALARMA_SUP OR MED_S.VALOR <= RONDA_MED.ALARMA_INF)))";
			   
		// For example, init with "es" turns every 'LAN_i18N' into 'ES', so CENBDT_TRASLATE_TEXT
		// receives the user's language.
		strQuery = CENMAN_EM_RND_MEDIDAS_ALARMAS_OPT_MTD.replaceLanguage (strQuery,"LAN_i18N",strLanguageUser);
		
		// The caller's browse mode sets the cursor type; the result set is always read-only.
		preparedStatement = conndbcenman.prepareStatement (strQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows value of 0 means no row limit.
		preparedStatement.setMaxRows (0);	  
	
	}
	
	/**
	 * Replaces every non-overlapping match of aOldPattern, from left to right, with plain text (no
	 * regex). For example, ("a LAN_i18N b", "LAN_i18N", "ES") gives "a ES b".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{  		
		// An empty pattern would match at startIdx forever without moving forward, so the input is
		// returned unchanged.
		if (aOldPattern.equals("")) 
		{
			return aInput; 
		}
		
		StringBuffer  result   = new StringBuffer(); 
		int startIdx  = 0;
		int idxOld    = 0;
		
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) 
		{ 
		  // Guardamos la parte que no tiene el patron
		  result.append( aInput.substring(startIdx, idxOld) ); 
		  result.append( aNewPattern );
		  //Establece el nuevo index
		  startIdx = idxOld + aOldPattern.length();
		} 
		// Appends the text after the last match, or the whole input if nothing matched.
		result.append( aInput.substring(startIdx) );
		 
		return result.toString(); 
	}		
	/**
	 * Takes a pool connection only when none was injected and none is already held, so repeated
	 * prepares reuse the held connection. It returns false, with strError set, if the pool throws.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
	
		strError = new String ();
		if (bSetConnection == false) // If you have to open the connections
		{
			try
			{
				if (conndbcenman == null)
				{
		   			conndbcenman = refPool.getConnection ("dbcenman","CENMAN_EM_RND_MEDIDAS_ALARMAS_OPT_MTD");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false; 
			}
		}
		return bOk;
	}
  
	/**
	 * Only a pool-owned connection is freed; when the connection was injected, this returns true
	 * and does nothing. The reference is cleared even if freeing fails.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
	
		strError = new String ();
		if (bSetConnection == false) // Si hay que cerrar las conexiones.
		{
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection ("dbcenman","CENMAN_EM_RND_MEDIDAS_ALARMAS_OPT_MTD",conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false; 
			}
			conndbcenman = null; 
		}
		return bOk;
	}  
  
	/**
	 * The argument block holds six strings: [0] order-number flag, [1] NUM_OT, [2] from-date flag,
	 * [3] from date, [4] to-date flag, [5] to date. Each flag is bound twice, once for "? = 0" and
	 * once for "? = 1", and a flag of 0 turns its filter off. For example, ["0","0","1",d1,"0",d2]
	 * filters only by FECHA_MEDIDA_TS >= d1. Numbers pass through Double, so "1.0" becomes 1 and
	 * "2.9" becomes 2. Both dates are parsed even when their flags are 0.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{   
			Vector        vResultSetAux, vResultSetQuery, vQueryArgument;
		
			vResultSetAux = new Vector (1);
			vQueryArgument = (Vector)(vArguments.get(0));
			if (vQueryArgument.size() != 6)
			{
				throw new GcqsQuerySystemException (1,"Invalid number of arguments");	  
			}
			
			preparedStatement.setLong ( 1,new Double ((String)(vQueryArgument.get(0))).longValue ());
			preparedStatement.setLong ( 2,new Double ((String)(vQueryArgument.get(0))).longValue ());
			preparedStatement.setLong ( 3,new Double ((String)(vQueryArgument.get(1))).longValue ());
			preparedStatement.setLong ( 4,new Double ((String)(vQueryArgument.get(2))).longValue ());
			preparedStatement.setLong ( 5,new Double ((String)(vQueryArgument.get(2))).longValue ());
			preparedStatement.setTimestamp ( 6,new Timestamp (DateConverse.stringLargerToDate ((String)(vQueryArgument.get(3))).getTime ()));
			preparedStatement.setLong ( 7,new Double ((String)(vQueryArgument.get(4))).longValue ());
			preparedStatement.setLong ( 8,new Double ((String)(vQueryArgument.get(4))).longValue ());
			preparedStatement.setTimestamp ( 9,new Timestamp (DateConverse.stringLargerToDate ((String)(vQueryArgument.get(5))).getTime ()));
			
			// Para Segundo Union
			preparedStatement.setLong ( 10,new Double ((String)(vQueryArgument.get(0))).longValue ());
			// Parameters 10–18 repeat 1–9 in the same order, because the second branch has the
			// same three filter groups.
			preparedStatement.setLong ( 11,new Double ((String)(vQueryArgument.get(0))).longValue ());
			preparedStatement.setLong ( 12,new Double ((String)(vQueryArgument.get(1))).longValue ());
			preparedStatement.setLong ( 13,new Double ((String)(vQueryArgument.get(2))).longValue ());
			preparedStatement.setLong ( 14,new Double ((String)(vQueryArgument.get(2))).longValue ());
			preparedStatement.setTimestamp ( 15,new Timestamp (DateConverse.stringLargerToDate ((String)(vQueryArgument.get(3))).getTime ()));
			preparedStatement.setLong ( 16,new Double ((String)(vQueryArgument.get(4))).longValue ());
			preparedStatement.setLong ( 17,new Double ((String)(vQueryArgument.get(4))).longValue ());
			preparedStatement.setTimestamp ( 18,new Timestamp (DateConverse.stringLargerToDate ((String)(vQueryArgument.get(5))).getTime ())); 
			
			// The result is built in local Vectors and assigned only after executeQuery succeeds,
			// so a failure leaves the earlier vResultSet in place.
			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0,"CENMAN_EM_RND_MEDIDAS_ALARMAS_OPT_QRY");  
			vResultSetQuery.add (1,preparedStatement.executeQuery ());	
			vResultSetAux.add (0,vResultSetQuery);
			vResultSet = vResultSetAux; 
		}
		catch (SQLException sqlex)
		{
			// SQL errors become code -1.
			throw new GcqsQuerySystemException (-1,sqlex.toString ());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, such as a non-numeric string, a non-String argument or a date
			// DateConverse rejects, becomes code -2.
			throw new GcqsQuerySystemException (-2,ex.toString ());
		}	
		// Success always returns true; every failure throws instead.
		return true;
	}
}
