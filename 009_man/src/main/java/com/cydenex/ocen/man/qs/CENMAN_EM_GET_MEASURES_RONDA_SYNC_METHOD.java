/*
 * Runs one read-only query that returns recent measurement rows for a set of maintenance action
 * ids, and hands its ResultSet back through the IExecutorMethod contract. A caller passes the
 * method name and arguments through init or the execute overloads that take them, may pass its own
 * Connection with setConnection, then calls execute and reads the result with getResultSet or
 * getResults. execute first closes the previous statement and gives back any pooled connection.
 * prepare then borrows a "dbcenman" connection when none was passed in and builds the statement,
 * and executeQuerys runs it and stores the named result. The connection, statement, error text and
 * result vector are instance fields, so each execute replaces the previous statement and result.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_MEASURES_RONDA_SYNC_METHOD 
		implements IExecutorMethod {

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
	 * Holds either the connection given to setConnection or one borrowed by openConnections;
	 * closeConnections only returns and clears the borrowed kind.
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
	    // Upper-cased once here for replaceLanguage; a null strLanguage throws
	    // NullPointerException.
	    strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}	
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection already borrowed from the
			// pool goes back before the caller's connection takes its place. From then on, open
			// and close leave the connection alone. A null argument changes nothing.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		// One entry per query, holding 0, which matches the setMaxRows(0) in prepare, where zero
		// means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
		
	public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
	{
		// Check the query's name value.
		if (strQueryName.equals("CENMAN_EM_GET_MEASURES_RONDA_SYNC_QUERY"))
		{
			// vResultSet has the layout [[query name, ResultSet]] that executeQuerys builds.
			// Before a successful execute it is still null.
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
			// Closing first also frees a pooled connection, so prepare borrows a fresh one; a
			// failed close arrives as SQLException and becomes code -1 below.
			closeStatements();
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
		// Cleared even when close failed, so a later call never closes the same statement twice.
		this.ps0 = null;

		// The connection is released even after a failed statement close, and either failure ends
		// in one SQLException built from strError.
		if (bError || !closeConnections()) 
		{
			throw new SQLException(this.strError);
		}							
	}	

	/**
	 * Requires exactly one argument block and a connection, then builds a UNION of matching rows
	 * from CENBDM_MEDICION_S and CENBDM_MEDICION_C, joined through work orders and their measures,
	 * so a row found in both appears once. The ORDER BY runs inside the ROWNUM filter, so only the
	 * newest rows survive. With neither global constant set, that is at most 30 rows from the last
	 * 30 days.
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

		// Measures of the last MAN_dias_atras_graf_rondas days (30 by default),
		// at most MAN_num_val_graf_rondas rows (30 by default).
    	String sQueryToken0 =  "SELECT * FROM ("
		+"    SELECT id_accion_mto AS ID_PLANTILLA,"
		+"    ID_MEDIDA,"
		+"    FECHA,"
		+"    VALOR"
		+"    FROM"
		+"    (SELECT id_accion_mto,"
		+"    ID_MEDIDA,"
		+"    FECHA,"
		+"    VALOR"
		+"    FROM CENMAN_EM_ORDEN_TRABAJO,"
		+"    CENMAN_EM_OT_MEDIDAS,"
		+"    CENBDM_MEDICION_S"
		+"    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IN (? )"
		+"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_MEDIDAS.ID_OT"
		+"    AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  = CENBDM_MEDICION_S.COD_MEDIDA"
		+"    AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA"
		+"    AND CENBDM_MEDICION_S.cod_part_mes_agr  >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)"
		+"    AND CENBDM_MEDICION_S.cod_part_mes_agr  <= CENBDM_F_MESAGRCODE(SYSDATE ,99)"
		+"    AND CENBDM_MEDICION_S.FECHA  >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)"
		+"    AND CENBDM_MEDICION_S.FECHA  <= SYSDATE"
		+"    UNION"
		+"    SELECT id_accion_mto,"
		+"    ID_MEDIDA,"
		+"    FECHA,"
		+"    VALOR"
		+"    FROM CENMAN_EM_ORDEN_TRABAJO,"
		+"    CENMAN_EM_OT_MEDIDAS,"
		+"    CENBDM_MEDICION_C"
		+"    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IN (? )"
		+"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_MEDIDAS.ID_OT"
		+"    AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  = CENBDM_MEDICION_C.COD_MEDIDA"
		+"    AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA"
		+"    AND CENBDM_MEDICION_C.cod_part_mes_agr  >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)"
		+"    AND CENBDM_MEDICION_C.cod_part_mes_agr  <= CENBDM_F_MESAGRCODE(SYSDATE,99)"
		+"    AND CENBDM_MEDICION_C.FECHA  >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)"
		+"    AND CENBDM_MEDICION_C.FECHA  <= SYSDATE"
		+"    )"
		+"    ORDER BY FECHA DESC"
		+"    )"
        +"   WHERE ROWNUM <= NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_num_val_graf_rondas'),30)";		
			 
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// This block must hold exactly one element: a non-empty String[] of action ids.
		Vector vQueryArgument = (Vector)this.vArguments.get(0);
		// Verify the number of arguments in each block.
		if (vQueryArgument.size() != 1) 
		{
			throw new GcqsQuerySystemException(
				1L,
				"Invalid number of arguments"); 
		}	
		boolean bArrayExpected = false;
		try
		{	
			// Prepare query #1.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected = true;
			// An empty array is rejected with code 19 before it reaches the template.
			if ( ((String[])(String[])vQueryArgument.get(0)).length == 0 )
					throw new GcqsQuerySystemException(
							19L,
							"Empty arrays not allowed");

			// Template arguments 0 and 1 get the same array, so both halves of the UNION filter on
			// the same ids.
			ptSQL0.setArgumentArray(0, ((String[])(String[])vQueryArgument.get(0)), 
			1 );

			bArrayExpected = true;
			if ( ((String[])(String[])vQueryArgument.get(0)).length == 0 )
					throw new GcqsQuerySystemException(
							19L,
							"Empty arrays not allowed");

			ptSQL0.setArgumentArray(1, ((String[])(String[])vQueryArgument.get(0)), 
			1 );

			try
			{
				// No values are bound after this point, so the ids travel inside the text from
				// getCompleteForm; nBrowseMode chooses the scroll type.
				this.ps0 = conndbcenman.prepareStatement(
					ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// Specify not limit.
				this.ps0.setMaxRows(0);
			}
		
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			// Every cast in this try comes after bArrayExpected is set true, so for example a
			// plain String where String[] belongs yields code 11.
			throw new GcqsQuerySystemException(
				bArrayExpected 
				? 11L 
				: 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected"); 
		}	
	}
	
  	
  	/**
  	 * Copies aInput with each non-overlapping aOldPattern, scanned left to right, replaced by
  	 * aNewPattern: ("a?b?", "?", "EN") gives "aENbEN". An empty pattern returns early, because
  	 * indexOf would match at startIdx forever and the loop would never advance.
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
		// Borrows only when no caller connection was set and none is held. A pool failure is
		// stored in strError and returned as false instead of thrown.
		if (!bSetConnection) 
		{
			try
			{			
				if (conndbcenman == null) 
				{
					conndbcenman = refPool.getConnection("dbcenman",
						"CENMAN_EM_GET_MEASURES_RONDA_SYNC_METHOD");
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
						"CENMAN_EM_GET_MEASURES_RONDA_SYNC_METHOD",
						conndbcenman);
					
				}
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage()  + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections borrows anew.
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
			Vector vResultSetQuery;

			// Execute query #1
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_RONDA_SYNC_QUERY");
			// vResultSet is replaced only after the query succeeds; SQL errors map to code -1 and
			// any other error to -2.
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
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L,
				ex.toString());
		}			
	}
}
