/*
 * Runs one read-only query for a single template id and exposes its ResultSet through
 * IExecutorMethod. The query returns recent measurements from CENBDM_MEDICION_S and
 * CENBDM_MEDICION_C, and each row also carries a COD_ACCION_MTO looked up through rounds. A caller
 * sets arguments through init or the execute overloads that take them, may pass a Connection with
 * setConnection, then calls execute and reads getResultSet or getResults. prepare gets a
 * connection and prepares SQL with two ? placeholders, and executeQuerys binds the id to both,
 * runs the statement and stores the named result. The argument values are checked when the query
 * runs, not when it is prepared.
 */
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

public class CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD implements IExecutorMethod {

	// Error string.
	private String strError = null;
	// Method's name.
	private String strMethodName = null;
	// Query's arguments.
	private Vector vArguments = null;
	// Query results.
	private Vector vResultSet = null;
	// Seteo por uno de las conexiones.
	private boolean bSetConnection = false;
	// User's language.
	private String strLanguageUser = null;
	// The DB Pool.
	private Pool refPool = Pool.getInstance();
	/**
	 * Either the caller's connection from setConnection or one borrowed from the pool; only a
	 * borrowed one is returned by closeConnections.
	 */
	private Connection conndbcenman = null;

	// Executors.
	private PreparedStatement ps0= null;

	public void init(
	  String strMethod,
	  Vector vArgumentValues,
	  long lUserId,
	  String strUserName,
	  long lProfileId,
	  String strLanguage,
	  String strCountry)
	{
		strMethodName = strMethod;
	    strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Called while bSetConnection is still false, so a borrowed connection returns to the
			// pool before the caller's replaces it. After that, open and close leave it untouched.
			// A null argument changes nothing.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}
	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero here pairs with setMaxRows(0), meaning no row limit for the single query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
	{
		// Check the query's name value.
		if (strQueryName.equals("CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_QRY"))
		{
			// Reads the [[query name, ResultSet]] layout built by executeQuerys; before a
			// successful execute, vResultSet is null.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(
						13L,
						strQueryName);
		}
	}
	public boolean execute()
	throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try 
		{		
			// Prepares and runs with the arguments from init, reusing whatever connection is
			// currently held.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(
						-1L,
						ex.toString());
		}
	}
	public boolean execute(String strMethod,
			 				Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	
	public boolean execute(String strMethod,
							Vector vArgumentsParam,
							int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try 
		{
			// Closing first frees a pooled connection, so prepare borrows a new one; a close
			// failure comes back as code -1.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;	
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(
						-1L,
						ex.toString());
		}
	}
	public Vector getResults()
	{
		return vResultSet;
	}	
	public void closeStatements()
	throws SQLException
	{		
		this.strError = new String();
		boolean bError = false;
		try
		{
			if (this.ps0 != null) { ps0.close(); }
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage()
								+ ", Error code=" + sqlex.getErrorCode()
								+ ", State=" + sqlex.getSQLState()
								+ "\r\n";
			bError = true;
		}
		// Cleared even if close failed, so the statement is never closed twice.
		this.ps0 = null;

		if (bError || !closeConnections()) 
		{
			throw new SQLException(this.strError);
		}							
	}	
	/**
	 * Checks only the argument-block count here; the value is bound later in executeQuerys. Both
	 * halves of the UNION use the configured day window (30 days when MAN_dias_atras_graf_rondas
	 * is unset) and the same ID_PLANTILLA. Each row's COD_ACCION_MTO comes from a subquery that
	 * matches the round measure's date and measure code. With no ROWNUM cap, every row in the
	 * window is returned, newest first.
	 */
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{		
		// Statement de 1 query.
		
		// Verify the number of arguments blocks.
		if (this.vArguments.size() != 1)
		{ 
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match"); 
		}		 
		if (!openConnections())
		{
			throw new SQLException(this.strError);
		}
 
    	String sQueryToken0 =  "SELECT ID_PLANTILLA,"
		+"    COD_MEDIDA,"
		+"    FECHA,"
		+"    VALOR ,"
		+"   (select COD_ACCION_MTO from cenman_em_ronda_medidas, cenman_em_rondas, cenman_em_plantillas"
		+" where cenman_em_ronda_medidas.fecha_medida_ts = fecha and id_medida = cod_medida"
		+"    and cenman_em_ronda_medidas.id_ronda = cenman_em_rondas.id_ronda"
		+"    and cenman_em_rondas.id_plantilla = cenman_em_plantillas.id_plantilla) as COD_ACCION_MTO"
		+"    FROM"
		+"    (SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA,"
		+"    CENBDM_MEDICION_S.COD_MEDIDA,"
		+"    FECHA,"
		+"    VALOR ,COD_ACCION_MTO"
		+"    FROM CENBDM_MEDICION_S ,CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_MEDIDAS"
		+"    WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA"
		+"    AND CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA"
		+"    AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)"
		+"    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)"
		+"    AND CENBDM_MEDICION_S.FECHA >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)"
		+"    AND CENBDM_MEDICION_S.FECHA <= SYSDATE"
		+"    AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ?"
		+"    UNION"
		+"    SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA,"
		+"    CENBDM_MEDICION_C.COD_MEDIDA,"
		+"    FECHA,"
		+"    VALOR ,COD_ACCION_MTO"
		+"    FROM CENBDM_MEDICION_C ,CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_MEDIDAS"
		+"    WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA"
		+"    AND CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA"
		+"    AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)"
		+"    AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE,99)"
		+"    AND CENBDM_MEDICION_C.FECHA >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)"
		+"    AND CENBDM_MEDICION_C.FECHA <= SYSDATE"
		+"    AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ?"
		+"    )"
		+"    ORDER BY FECHA DESC";
			 
		// Replaces each LAN_i18N token with the upper-cased user language.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Uses plain ? placeholders, so the id is bound per run instead of being written into the
		// SQL text.
		ps0 = conndbcenman.prepareStatement(
					sQueryToken0,
					nBrowseMode,
					ResultSet.CONCUR_READ_ONLY);
		// Specify not limit.
		ps0.setMaxRows(0);
	}
  	
  	/**
  	 * Builds a copy of aInput with each non-overlapping aOldPattern, scanned left to right,
  	 * swapped for aNewPattern: ("x-y-", "-", "EN") gives "xENyEN". The empty-pattern guard matters
  	 * because indexOf("") matches at startIdx every time, and the loop would never end.
  	 */
  	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
  	{
    	if ( aOldPattern.equals("") )
      		return aInput;
    	StringBuffer result= new StringBuffer();
  
    	int startIdx = 0;
    	int idxOld = 0;
    	while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0  )
    	{
    		result.append( aInput.substring(startIdx,idxOld) );
    		result.append( aNewPattern );
    		startIdx = idxOld + aOldPattern.length();
    	}
    	result.append( aInput.substring(startIdx) );
    	return result.toString();
  	}		
	private boolean openConnections()
	{
		boolean bOk = true;		
		this.strError = new String();
		// Borrows only when no caller connection was set and none is held; pool errors go into
		// strError and are returned as false.
		if (!bSetConnection) 
		{
			try
			{			
				if (conndbcenman == null) 
				{
					conndbcenman = refPool.getConnection("dbcenman",
						"CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD");
				}
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage()  + "\r\n";
				bOk = false;
			}
		}
		return bOk;	
	}
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if (!bSetConnection) 
		{
			try
			{
				if (conndbcenman != null) 
				{
					refPool.freeConnection(
						"dbcenman",
						"CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD",
						conndbcenman);
					
				}
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage()  + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections borrows a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;								
	}	
	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try
		{
			// Create the vector of result set.
			Vector vResultSetAux = new Vector(1);

			// Asociate the argument in the query. (query #1)
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			// Verify the number of arguments in the block.
			if (vQueryArgument.size() != 1) 
			{
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments"); 
			}
			// The String is parsed as a double and truncated to long, so "42" and "42.9" both bind
			// 42. Non-numeric text throws NumberFormatException, which is reported as code -2.
			ps0.setLong( 1, new Double((String)vQueryArgument.get(0)).longValue());
			// The second placeholder gets the same id, so both halves of the UNION filter on one
			// template.
			ps0.setLong( 2, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery;

			// Execute query #1
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_QRY");
			// vResultSet changes only after this query succeeds.
			vResultSetQuery.add(1, this.ps0.executeQuery());
			// Add the query's result set to the vector of result set.
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(
				-1L,
				sqlex.toString());
		}	
		catch (GcqsQuerySystemException ex)
		{
			// Caught ahead of the generic handler, so the code-1 error keeps its own code instead
			// of turning into -2.
			throw ex;
		}	
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L,
				ex.toString());
		}			
	}
}
