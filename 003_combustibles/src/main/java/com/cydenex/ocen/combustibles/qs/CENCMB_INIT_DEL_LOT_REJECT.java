/*
 * Runs four read-only SELECT queries, each filtered by a caller-supplied list of N_ENTREGAS_LOTE
 * values, and hands back their result sets by query name. Two queries return CENCMB_ENTREGAS rows
 * and two return CENCMB_ENTREGAS_LOTES rows, under different state and supply-unit filters. The
 * caller calls init, may call setConnection, then calls execute. Execute runs prepare, which
 * checks the argument blocks, opens a pooled connection and builds the four statements, and then
 * executeQuerys, which runs them in a fixed order and stores name/ResultSet pairs. getResultSet
 * and getResults read those pairs, and closeStatements releases the statements and, unless the
 * caller supplied the connection, returns it to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * All state lives in unsynchronized instance fields that persist from execute to closeStatements,
 * so the statements and connection of one run stay open until the next closeStatements.
 */
public class CENCMB_INIT_DEL_LOT_REJECT implements IExecutorMethod 
{
  /**
   * Collects failure text from closing statements or from pool calls. closeStatements,
   * openConnections and closeConnections each reset it, and it becomes the message of the
   * SQLException they lead to.
   */
  private String strError = null; 
  private String strMethodName = null;
  /**
   * Expected to hold four Vector blocks in query order, each holding one String[] of
   * N_ENTREGAS_LOTE values.
   */
  private Vector vArguments = null;
  /**
   * Stays null until a first executeQuerys succeeds; after that it holds four Vectors, each [query
   * name, ResultSet], at indexes 0 to 3.
   */
  private Vector vResultSet = null;
  /**
   * Set to true once a caller supplies a connection, after which the pool is neither asked for nor
   * given back a connection; nothing in this class sets it back to false.
   */
  private boolean bSetConnection = false;
  
  /**
   * Upper-cased at init and substituted for the LAN_i18N token in each SQL text before it is
   * prepared.
   */
  private String strLanguageUser = null;
  
  /**
   * Statement for index 0 (deliveries, reject variant); created by prepare and nulled by
   * closeStatements, like the three fields below.
   */
  private PreparedStatement psDeliveriesReject = null;
  
  private PreparedStatement psReject = null;
  
  private PreparedStatement psDeliveriesVirtual = null;
  
  private PreparedStatement psVirtual = null;
  
  /**
   * Shared pool singleton; connections are taken from and returned to its "dbcencom" entry.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Either a pooled connection or one given through setConnection; the bSetConnection flag tells
   * which.
   */
  private Connection conndbcencom = null;  
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#init(String, Vector, long, String, long, String, String)
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
  	strMethodName = strMethod;
  	// A null language throws NullPointerException here.
  	strLanguageUser = strLanguage.toUpperCase();
  	// Only references are stored; prepare reads the arguments when execute runs, not now.
  	vArguments = vArgumentValues;
  }
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#setConnection(Connection)
   */
  public void setConnection(Connection conn)
  {
  	 // A null connection is ignored, and the current connection and flag stay as they were.
  	 if( conn != null )
  	 {
  	 	 // Returns any pooled connection first, so it is not lost when replaced. If an earlier
  	 	 // setConnection already set the flag, nothing is freed and the old reference is simply
  	 	 // overwritten.
  	 	 closeConnections();
  	   conndbcencom = conn;
  	   bSetConnection = true;
  	 }
  }
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
   */
  public Vector getMaxNumberOfRecords()
  {
  	// One entry per query, in the same order as the result vector. Each is 0, the same value
  	// prepare passes to setMaxRows, which JDBC treats as no row limit.
  	Vector vMaxNumberOfRecords = new Vector(4);
  	vMaxNumberOfRecords.add(0, new Integer(0));
  	vMaxNumberOfRecords.add(1, new Integer(0));
  	vMaxNumberOfRecords.add(2, new Integer(0));
  	vMaxNumberOfRecords.add(3, new Integer(0));
  	
  	return vMaxNumberOfRecords;
  }  
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
  	// Each name maps to a fixed index set by executeQuerys; for example,
  	// CENCMB_GET_DEL_LOT_VIRTUAL_QUERY reads vResultSet.get(3).get(1). Calling this before a
  	// successful execute fails on the null vResultSet.
  	if( strQueryName.equals("CENCMB_GET_DEL_LOT_DELIVERIES_REJECT_QUERY") )
		  return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
	
  	if( strQueryName.equals("CENCMB_GET_DEL_LOT_REJECT_QUERY") )
		  return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
	
  	if( strQueryName.equals("CENCMB_GET_DEL_LOT_DELIVERIES_VIRTUAL_QUERY") )
		  return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
	
  	if( strQueryName.equals("CENCMB_GET_DEL_LOT_VIRTUAL_QUERY") )
		  return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
	
		// Any name outside the four known ones is reported with code 13.
		throw new NameNotFoundException(13, strQueryName);
  }
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#execute()
   */
  public boolean execute() throws GcqsQuerySystemException
  {
  	// Defaults to forward-only result sets.
  	return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#execute(int)
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
  	try
		{
			// Unlike the overload that takes a method name, this one does not call closeStatements
			// first, so it relies on the fields left by init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from prepare, such as a pool or prepareStatement error, become code -1.
			// Query-system errors pass through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}  	
  }  
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
  	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }  
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
  	try
		{
			// Releases the previous run's statements and, if pooled, the connection, so prepare
			// starts from a fresh connection. A failed close ends the call with code -1 before any
			// new query is prepared.
			closeStatements();
			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}  	
  }   
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#getResults()
   */
  public Vector getResults()
  {
  	return vResultSet;
  }
  
  /*
   * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
   */
  public void closeStatements() throws SQLException
  {
	  // The four closes below each sit in their own try block, so one failure does not skip the
	  // others. Each field is nulled whatever the outcome.
	  strError = new String();
	  boolean bError = false;
	  
  	try
		{
			if(psDeliveriesReject != null)
				psDeliveriesReject.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDeliveriesReject = null;
	  
  	try
		{
			if(psReject != null)
				psReject.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReject = null;
	  
  	try
		{
			if(psDeliveriesVirtual != null)
				psDeliveriesVirtual.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDeliveriesVirtual = null;
	  
  	try
		{
			if(psVirtual != null)
				psVirtual.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psVirtual = null; 	
		
		// If any statement close failed, the || short-circuits: closeConnections is not called,
		// and the thrown message lists the statement errors. Otherwise closeConnections runs and
		// resets strError, so a failure there carries only the connection messages.
		if(bError || !closeConnections())
			throw new SQLException(strError);
  }
  
  /*
   * Prepares the statements to be executed 
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
  	// Exactly four argument blocks are required, one per query; the connection is opened only
  	// after this check passes.
  	if(vArguments.size() != 4)
  		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 	
  	
  	else if(!openConnections())
  		throw new SQLException(strError);

  	// Query 0 selects CENCMB_ENTREGAS rows of the listed lots with COD_ESTADO in five codes,
  	// COD_VERSION=1, and FEC_REGUL, N_COMPR_PAGO and N_PREFACTURAS null. The rows must join a
  	// CENCMB_MARCOS_ENTREGA row at NUM_NIVEL=2 and NUM_NODO=1 and a supply unit of type 'CO' not
  	// in state 'CFI'. DISTINCT drops the duplicates the four-table join can produce.
  	String sqlDeliveriesReject = "SELECT " +
	"          DISTINCT CENCMB_ENTREGAS.N_ENTREGAS_LOTE, " +
	"          CENCMB_ENTREGAS.COD_VERSION_LOTE, " +
	"          CENCMB_ENTREGAS.N_ENTREGAS, " +
	"          CENCMB_ENTREGAS.COD_VERSION, " +
	"          CENCMB_ENTREGAS.COD_ESTADO, " +
	"          CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA, " +
	"          CENCMB_ENTREGAS.COD_UNIDAD_ENT, " +
	"          CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, " +
	"     CENCMB_ENTREGAS.N_UNIDAD_SUMIN, " +
	"          CENCMB_ENTREGAS.COD_TERM_EN_CON, " +
	"       CENCMB_ENTREGAS.COD_TERM_EN_ENT, " +
	"       CENCMB_ENTREGAS.COD_UNIDAD_EXIST, " +
	"       CENCMB_ENTREGAS.OPTIMIST_LOCK " +
	"          FROM " +
	"          CENCMB_ENTREGAS, " +
	"          CENCMB_ENTREGAS_LOTES, " +
	"          CENCMB_UNIDAD_SUMIN, " +
	"          CENCMB_MARCOS_ENTREGA " +
	"          WHERE " +
	"          CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? ) " +
	"          AND " +
	"          CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE " +
	"          AND " +
	"          CENCMB_ENTREGAS.COD_ESTADO IN ('NOR','LEV','CON','VIR','TRA') " +
	"          AND " +
	"          CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
	"          AND " +
	"          CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 " +
	"          AND " +
	"          CENCMB_MARCOS_ENTREGA.NUM_NODO=1 " +
	"          AND " +
	"          CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
	"          AND " +
	"          CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
	"          AND " +
	"          CENCMB_ENTREGAS.COD_VERSION=1 " +
	"          AND " +
	"         CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
	"         AND " +
	"          CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
	"          AND " +
  "        CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' " +
  "        AND " +
	"          CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'CFI'";
  	sqlDeliveriesReject = replaceLanguage(sqlDeliveriesReject, "LAN_i18N", strLanguageUser);
  	// The block must hold exactly one element, the String[] for the IN ( ? ) list; a block of any
  	// other size fails with code 1.
  	Vector argDeliveriesReject = (Vector)vArguments.get(0);
  	
		if(argDeliveriesReject.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		// Set to true just before the cast to String[], so a ClassCastException caught below is
		// reported as code 11 ("An array value") once that cast is reached, and as code 12
		// otherwise.
		boolean arrayExpectedDeliveriesReject = false;
  
		try
	  {
	  	PatternTemplateSQL ptSqlDeliveriesReject = new PatternTemplateSQL(sqlDeliveriesReject);
					
			arrayExpectedDeliveriesReject = true;
		
			// An empty array, for example new String[0], is rejected with code 19 before the
			// template is filled.
			if(((String [])argDeliveriesReject.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); 
	  	// No parameters are bound on the PreparedStatement later, so the lot values reach the
	  	// database only through the template's complete form.
	  	ptSqlDeliveriesReject.setArgumentArray(0, (String [])argDeliveriesReject.get(0), 1);
	  	
	    try 
	    {
	    	psDeliveriesReject = conndbcencom.prepareStatement(ptSqlDeliveriesReject.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    	// A limit of 0 means JDBC places no cap on the rows returned.
	    	psDeliveriesReject.setMaxRows(0);
	    }
	    catch(NotEnoughArgumentsException neaex)
  	  {
    	  // A template missing arguments at getCompleteForm is turned into an SQLException, which
    	  // execute reports as code -1.
    	  throw new SQLException(neaex.toString());
  	  }
		}
		catch(ClassCastException ex)
		{
	  	throw new GcqsQuerySystemException(arrayExpectedDeliveriesReject ? 11 : 12, 
	  	(arrayExpectedDeliveriesReject ? "An array value" : "A primitive value")
	    + " was expected");
		}
  	// Query 1 selects CENCMB_ENTREGAS_LOTES rows of the listed lots with COD_VERSION=1 and
  	// FEC_REGUL null. Each lot needs at least one delivery of the same lot version, in a state
  	// other than 'PEN' or 'REC', passing the same payment, frame and 'CO' unit filters as query 0.
  	// FEC_HOR_LOTE_TS is returned twice, as FEC_LOTE and as HORA_LOTE.
  	String sqlReject = "SELECT " +
	"    DISTINCT CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE, " +
	"    CENCMB_ENTREGAS_LOTES.COD_VERSION, " +
	"    CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK, " +
	"    CENCMB_ENTREGAS_LOTES.COD_LOTE, " +
	"    CENCMB_ENTREGAS_LOTES.COD_ESTADO, " +
	"    CENCMB_ENTREGAS_LOTES.CANTIDAD, " +
	"    CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT, " +
	"    CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE, " +
  "  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE, " +
  "  CENCMB_ENTREGAS_LOTES.FEC_REGUL " +
	"    FROM " +
	"    CENCMB_ENTREGAS, " +
	"    CENCMB_ENTREGAS_LOTES, " +
	"    CENCMB_UNIDAD_SUMIN, " +
	"    CENCMB_MARCOS_ENTREGA " +
	"    WHERE " +
	"    CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? ) " +
	"    AND " +
	"    CENCMB_ENTREGAS_LOTES.COD_VERSION=1 " +
	"    AND " +
	"    CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL " +
	"    AND " +
	"    CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE " +
	"    AND " +
	"    CENCMB_ENTREGAS.COD_VERSION_LOTE=CENCMB_ENTREGAS_LOTES.COD_VERSION " +
	"    AND " +
	"    ( " +
	"    CENCMB_ENTREGAS.COD_ESTADO NOT IN ('PEN','REC') " +
	"    ) " +
	"    AND " +
	"    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
	"    AND " +
	"    CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 " +
	"    AND " +
	"    CENCMB_MARCOS_ENTREGA.NUM_NODO=1 " +
	"    AND " +
	"    CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
	"    AND " +
	"    CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
	"    AND " +
  "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
  "    AND " +
	"    CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' " +
	"    AND " +
  "    CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'CFI'";
  	sqlReject = replaceLanguage(sqlReject, "LAN_i18N", strLanguageUser);
  	// The second block feeds the second query; the checks below mirror those for the first block,
  	// with the same error codes.
  	Vector argReject = (Vector)vArguments.get(1);
  	
		if(argReject.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		boolean arrayExpectedReject = false;
  
		try
	  {
	  	PatternTemplateSQL ptSqlReject = new PatternTemplateSQL(sqlReject);
					
			arrayExpectedReject = true;
		
			if(((String [])argReject.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); 
	  	ptSqlReject.setArgumentArray(0, (String [])argReject.get(0), 1);
	  	
	    try 
	    {
	    	psReject = conndbcencom.prepareStatement(ptSqlReject.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    	psReject.setMaxRows(0);
	    }
	    catch(NotEnoughArgumentsException neaex)
  	  {
    	  throw new SQLException(neaex.toString());
  	  }
		}
		catch(ClassCastException ex)
		{
	  	throw new GcqsQuerySystemException(arrayExpectedReject ? 11 : 12, 
	  	(arrayExpectedReject ? "An array value" : "A primitive value")
	    + " was expected");
		}
  	// Query 2 differs from query 0 in three ways: it accepts only states 'NOR' and 'REC', and
  	// applies the NUM_NIVEL=2/NUM_NODO=1 frame filter only to 'CO' units. Units of type 'AL' pass
  	// with any frame.
  	String sqlDeliveriesVirtual = "SELECT " +
	"  DISTINCT CENCMB_ENTREGAS.N_ENTREGAS_LOTE, " +
	"  CENCMB_ENTREGAS.COD_VERSION_LOTE, " +
	"  CENCMB_ENTREGAS.N_ENTREGAS, " +
	"  CENCMB_ENTREGAS.COD_VERSION, " +
	"  CENCMB_ENTREGAS.COD_ESTADO, " +
	"  CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA, " +
	"  CENCMB_ENTREGAS.COD_UNIDAD_ENT, " +
	"  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, " +
	"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN, " +
	"  CENCMB_ENTREGAS.COD_TERM_EN_CON, " +
	"  CENCMB_ENTREGAS.COD_TERM_EN_ENT, " +
	"  CENCMB_ENTREGAS.COD_UNIDAD_EXIST, " +
	"  CENCMB_ENTREGAS.OPTIMIST_LOCK " +
	"  FROM " +
	"  CENCMB_ENTREGAS, " +
	"  CENCMB_ENTREGAS_LOTES, " +
	"  CENCMB_UNIDAD_SUMIN, " +
	"  CENCMB_MARCOS_ENTREGA " +
	"  WHERE " +
	"  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? ) " +
	"  AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE " +
	"  AND CENCMB_ENTREGAS.COD_ESTADO IN ('NOR','REC') " +
	"  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
	"  AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
	"  AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
	"  AND CENCMB_ENTREGAS.COD_VERSION=1 " +
	"  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
	"  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
	"  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'CFI' " +
	"  AND ( " +
	"  \t(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO') " +
	"  \tOR " +
	"  \t(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL') " +
	")";
  	sqlDeliveriesVirtual = replaceLanguage(sqlDeliveriesVirtual, "LAN_i18N", strLanguageUser);
  	// If an earlier statement was already prepared and this block fails, that statement stays in
  	// its field until the next closeStatements.
  	Vector argDeliveriesVirtual = (Vector)vArguments.get(2);
  	
		if(argDeliveriesVirtual.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		boolean arrayExpectedDeliveriesVirtual = false;
  
		try
	  {
	  	PatternTemplateSQL ptSqlDeliveriesVirtual = new PatternTemplateSQL(sqlDeliveriesVirtual);
					
			arrayExpectedDeliveriesVirtual = true;
		
			if(((String [])argDeliveriesVirtual.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); 
	  	ptSqlDeliveriesVirtual.setArgumentArray(0, (String [])argDeliveriesVirtual.get(0), 1);
	  	
	    try 
	    {
	    	psDeliveriesVirtual = conndbcencom.prepareStatement(ptSqlDeliveriesVirtual.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    	psDeliveriesVirtual.setMaxRows(0);
	    }
	    catch(NotEnoughArgumentsException neaex)
  	  {
    	  throw new SQLException(neaex.toString());
  	  }
		}
		catch(ClassCastException ex)
		{
	  	throw new GcqsQuerySystemException(arrayExpectedDeliveriesVirtual ? 11 : 12, 
	  	(arrayExpectedDeliveriesVirtual ? "An array value" : "A primitive value")
	    + " was expected");
		}
  	// Query 3 is query 1's lot selection with a looser filter: only deliveries in state 'PEN' are
  	// excluded, and 'AL' supply units are accepted with any frame, as in query 2.
  	String sqlVirtual = "SELECT " +
	"  DISTINCT CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE, " +
	"  CENCMB_ENTREGAS_LOTES.COD_VERSION, " +
	"  CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK, " +
	"  CENCMB_ENTREGAS_LOTES.COD_LOTE, " +
	"  CENCMB_ENTREGAS_LOTES.COD_ESTADO, " +
	"  CENCMB_ENTREGAS_LOTES.CANTIDAD, " +
	"  CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT, " +
	"  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE, " +
	"  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE, " +
	"  CENCMB_ENTREGAS_LOTES.FEC_REGUL " +
	"  FROM " +
	"  CENCMB_ENTREGAS, " +
	"  CENCMB_ENTREGAS_LOTES, " +
	"  CENCMB_UNIDAD_SUMIN, " +
	"  CENCMB_MARCOS_ENTREGA " +
	"  WHERE " +
	"  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? ) " +
	"  AND CENCMB_ENTREGAS_LOTES.COD_VERSION=1 " +
	"  AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL " +
	"  AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE " +
	"  AND CENCMB_ENTREGAS.COD_VERSION_LOTE=CENCMB_ENTREGAS_LOTES.COD_VERSION " +
	"  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ('PEN') " +
	"  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
	"  AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
	"  AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
	"  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
	"  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'CFI' " +
	"  AND ( " +
	"  \t(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO') " +
	"  \tOR " +
	"  \t(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL') " +
	")";
  	sqlVirtual = replaceLanguage(sqlVirtual, "LAN_i18N", strLanguageUser);
  	// The fourth block feeds the last query; the same size, type and empty-array checks apply.
  	Vector argVirtual = (Vector)vArguments.get(3);
  	
		if(argVirtual.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		boolean arrayExpectedVirtual = false;
  
		try
	  {
	  	PatternTemplateSQL ptSqlVirtual = new PatternTemplateSQL(sqlVirtual);
					
			arrayExpectedVirtual = true;
		
			if(((String [])argVirtual.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); 
	  	ptSqlVirtual.setArgumentArray(0, (String [])argVirtual.get(0), 1);
	  	
	    try 
	    {
	    	psVirtual = conndbcencom.prepareStatement(ptSqlVirtual.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    	psVirtual.setMaxRows(0);
	    }
	    catch(NotEnoughArgumentsException neaex)
  	  {
    	  throw new SQLException(neaex.toString());
  	  }
		}
		catch(ClassCastException ex)
		{
	  	throw new GcqsQuerySystemException(arrayExpectedVirtual ? 11 : 12, 
	  	(arrayExpectedVirtual ? "An array value" : "A primitive value")
	    + " was expected");
		}
		
	
  }
  
	/** 
	 * The method replaceLanguage makes replacements based on 
	 * a string containing text and a "search for" string and a
	 * "replace by" string. If oldPattern is not found in the
	 * main text, the main text is returned unchanged. If oldPatten 
	 * contains an empty string, the main text is returned unchanged.
	 * 
	 * @param aInput Input text to be modified
	 * @param aOldPattern "Search for" case-sensitive string
	 * @param aNewPattern "Replace by" case-sensitive string 
	 * 
	 * @return Returns the result of the modification
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
	    // The guard matters because indexOf("", i) returns i, which would keep the loop below from
	    // ever ending.
	    if (aOldPattern.equals(""))
	      return aInput;
	    
	    int idxOld = 0;
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;

	    // Matches are replaced left to right without overlap. For example,
	    // replaceLanguage("a_X_b_X", "X", "Y") finds index 2 and appends "a_Y", then finds index 6
	    // and appends "_b_Y", then appends the empty tail, giving "a_Y_b_Y".
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	    {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      // Scanning resumes after the match, so text that was just inserted is never searched
	      // again.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	} 

	
	/**
	 * Opens the connection to the dbcencom database pool.
	 *   
	 * @return true or false depending on wether the execution
	 *  encounters no exception or one exception, respectively.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		 
		// A caller-supplied connection skips the pool entirely, and an already held pooled
		// connection is reused rather than fetched again.
		if(!bSetConnection)
		try
		{
			if(conndbcencom == null)
				conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_LOT_REJECT");
		}
		catch (Exception excp)
		{
			// Only the message is kept; prepare turns a false return into an SQLException carrying
			// this text.
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		return bOk;
	}
	
	
	/**
	 * Returns the connection to the dbcencom database pool.
	 *   
	 * @return true or false depending on wether the execution
	 *  encounters no exception or one exception, respectively.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
			
		// A caller-supplied connection is neither freed nor cleared here.
		if(!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_LOT_REJECT", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcencom = null;
		}
	
		return bOk;
	}
	
	
	/**
	 * Executes the sequence of querys making the rigth use 
	 * of the connections/statements.
	 *   
	 * @return true when all querys are executed without 
	 * encountering any exception.
	 * 
	 * @throws GcqsQuerySystemException The querySystem exception
	 * is thrown when an exception occurs. This exception comes 
	 * with an error code and the description belonging to the
	 * error code.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try 
		{
			// Built in a local and published only after all four queries succeed, so a failure
			// leaves vResultSet as it was, either null or the previous run's results.
			Vector vResultSetAux = new Vector(4);
			
			Vector queryDeliveriesReject = new Vector(2);
			queryDeliveriesReject.add(0, "CENCMB_GET_DEL_LOT_DELIVERIES_REJECT_QUERY");
			// The queries run in the order of the indexes that getResultSet uses: deliveries
			// reject, reject, deliveries virtual, virtual.
			queryDeliveriesReject.add(1, psDeliveriesReject.executeQuery());
			vResultSetAux.add(0, queryDeliveriesReject);
			
			Vector queryReject = new Vector(2);
			queryReject.add(0, "CENCMB_GET_DEL_LOT_REJECT_QUERY");
			queryReject.add(1, psReject.executeQuery());
			vResultSetAux.add(1, queryReject);
			
			Vector queryDeliveriesVirtual = new Vector(2);
			queryDeliveriesVirtual.add(0, "CENCMB_GET_DEL_LOT_DELIVERIES_VIRTUAL_QUERY");
			queryDeliveriesVirtual.add(1, psDeliveriesVirtual.executeQuery());
			vResultSetAux.add(2, queryDeliveriesVirtual);
			
			Vector queryVirtual = new Vector(2);
			queryVirtual.add(0, "CENCMB_GET_DEL_LOT_VIRTUAL_QUERY");
			queryVirtual.add(1, psVirtual.executeQuery());
			vResultSetAux.add(3, queryVirtual);	
			
			vResultSet = vResultSetAux;
	   
			return true;
		}
	 	catch(SQLException sqlex)
		{
			// SQL errors are reported as code -1 and any other exception as code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
