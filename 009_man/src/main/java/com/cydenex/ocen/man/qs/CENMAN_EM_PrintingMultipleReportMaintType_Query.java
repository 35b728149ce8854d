/*
 * Runs eight report queries on the dbcenman database and returns their open result sets by query
 * name. Each query is grouped by COD_TIPO_TBJO and DES_TIPO_TBJO and limited to a CONNECT BY
 * subtree of CENBDE_V_ELEMENTOS. Queries 0 and 1 sum hours and costs over
 * CENMAN_EM_OT_PARTE_TRABAJO rows, 2 and 3 count ID_OT values left after a MINUS over state
 * records, 4 and 5 count them by FEC_CANCELACION_OT and 6 and 7 by FEC_CIERRE_OT, each pair split
 * on FLG_PROGRAMADO 0 and 1. A caller gives the language and the eight argument blocks through
 * init or an execute overload, may supply its own connection with setConnection, then calls
 * execute, which prepares every statement and then binds and runs them in slot order. The result
 * sets are read through getResultSet or getResults and stay usable until closeStatements closes
 * the statements and, when all of them closed cleanly, returns a pooled connection.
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
 * Each query has a fixed slot from 0 to 7, and that slot is the same in vArguments, in vResultSet,
 * in getMaxNumberOfRecords and in the name lookup of getResultSet. Reordering any one of these
 * without the others pairs arguments or names with the wrong statement.
 */
public class CENMAN_EM_PrintingMultipleReportMaintType_Query implements IExecutorMethod
{
 /**
  * Collects error text from the close and pool steps. openConnections, closeConnections and
  * closeStatements reset it to empty, and its text becomes the message of the SQLException thrown
  * by prepare or closeStatements.
  */
 private String strError          = null;
 private String strMethodName     = null;
 /**
  * One Vector per query, in slot order, each holding that query's parameter values as Strings.
  * prepare requires exactly eight blocks, and executeQuerys checks the size of each block.
  */
 private Vector vArguments        = null;
 /**
  * Stays null until executeQuerys first completes all eight queries. After that it holds eight
  * two-element Vectors, each made of the query name and its open ResultSet.
  */
 private Vector vResultSet        = null;
 /**
  * Becomes true once setConnection stores a caller's connection. From then on openConnections and
  * closeConnections touch neither the pool nor conndbcenman, so the caller owns that connection's
  * lifetime.
  */
 private boolean  bSetConnection  = false;
 /**
  * The upper-cased language code from init, passed to replaceLanguage as the replacement for the
  * LAN_i18N token in each query text.
  */
 private String strLanguageUser   = null;

/**
 * The eight prepared statements, one per query slot, in the order declared here. prepare creates
 * them, executeQuerys binds and runs them, and closeStatements closes them and sets them back to
 * null.
 */
private PreparedStatement psMultiDataNoProg		= null;
private PreparedStatement psMultiDataProg		= null;
private PreparedStatement psAliveOtNoProg		= null;
private PreparedStatement psAliveOtProg 		= null;
private PreparedStatement psCancOtNoProg		= null;
private PreparedStatement psCancOtProg 			= null;
private PreparedStatement psCerrOtNoProg		= null;
private PreparedStatement psCerrOtProg 			= null;

/**
 * The shared pool from which openConnections borrows the dbcenman connection and to which
 * closeConnections returns it, used only when no connection was supplied.
 */
private Pool         refPool           = Pool.getInstance();   
/**
 * Either borrowed from refPool or supplied through setConnection; null while no pooled connection
 * is held.
 */
private Connection   conndbcenman      = null;

  /**
   * Keeps the method name, the argument blocks and the upper-cased language; the user, profile and
   * country values are not stored. strLanguage must be non-null because toUpperCase is called on
   * it. The Vector is stored by reference, so changes the caller makes to it before execute are
   * seen by executeQuerys.
   */
  public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, 
		   long lProfileId, String strLanguage, String strCountry)
  {
  	strMethodName = strMethod;
  	strLanguageUser = strLanguage.toUpperCase();
  	vArguments = vArgumentValues;
  }



  public void setConnection(Connection conn)
  {
    // A null connection is ignored and the current state is left as it was.
    if (conn != null) {
      // Runs while bSetConnection may still be false, so a connection borrowed from the pool is
      // returned before the reference is overwritten. If a connection was already supplied, this
      // call does nothing and the old reference is simply replaced. Its boolean result is not
      // checked here.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
  
  /**
   * Returns the maximum number of records of each of the eight queries,
   * which is always 0.
   * @return number of records of each query
   */
  
  public Vector getMaxNumberOfRecords(){
  	// The eight entries follow the same slot order as the queries and match the setMaxRows(0) that
  	// prepare gives every statement, which in JDBC means no row limit.
  	Vector vMaxNumberOfRecords = new Vector(8);    	
    vMaxNumberOfRecords.add(0 , new Integer(0));
    vMaxNumberOfRecords.add(1 , new Integer(0));
    vMaxNumberOfRecords.add(2 , new Integer(0));
    vMaxNumberOfRecords.add(3 , new Integer(0));
    vMaxNumberOfRecords.add(4 , new Integer(0));
    vMaxNumberOfRecords.add(5 , new Integer(0));
    vMaxNumberOfRecords.add(6 , new Integer(0));
    vMaxNumberOfRecords.add(7 , new Integer(0));
    
    return vMaxNumberOfRecords;
  }

  
/**
 * Maps each query name to its fixed slot and returns element 1 of that slot's pair, which is the
 * ResultSet. It can only be used after an execute call has succeeded, because vResultSet is null
 * until then. Names are compared exactly, so letter case matters.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	        
	if ( (strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_NO_PROG_TYPE_QUERY")) )
	{
       // Slot 0 holds the name at index 0 and the ResultSet at index 1, which is why every branch
       // reads get(1).
       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}
	if ( (strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_PROG_TYPE_QUERY")) )
	{
       return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	}
	if ( (strQueryName.equals("CENMAN_EM_PRINT_DATA_ALIVE_OT_NO_PROG_TYPE_QUERY")) )
	{
       return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	}
	if ( (strQueryName.equals("CENMAN_EM_PRINT_DATA_ALIVE_OT_PROG_TYPE_QUERY")) )
	{
       return (ResultSet)((Vector)vResultSet.get(3)).get(1);
	}
	if ( (strQueryName.equals("CENMAN_EM_PRINT_DATA_CANC_OT_NO_PROG_TYPE_QUERY")) )
	{
       return (ResultSet)((Vector)vResultSet.get(4)).get(1);
	}
	if ( (strQueryName.equals("CENMAN_EM_PRINT_DATA_CANC_OT_PROG_TYPE_QUERY")) )
	{
       return (ResultSet)((Vector)vResultSet.get(5)).get(1);
	}
	if ( (strQueryName.equals("CENMAN_EM_PRINT_DATA_CERR_OT_NO_PROG_TYPE_QUERY")) )
	{
       return (ResultSet)((Vector)vResultSet.get(6)).get(1);
	}
	if ( (strQueryName.equals("CENMAN_EM_PRINT_DATA_CERR_OT_PROG_TYPE_QUERY")) )
	{
       return (ResultSet)((Vector)vResultSet.get(7)).get(1);
	}
	else {
	// Reached only when no name matched, because every matching branch above returns; the
	// exception carries code 13 and the requested name.
	throw new NameNotFoundException(13, strQueryName);
	}
}
	
  public boolean execute() throws GcqsQuerySystemException
  {
    // TYPE_FORWARD_ONLY is passed to prepare as the result set type for all eight statements.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  
  /**
   * Prepares and runs the queries with the given result set type, using the method name and
   * arguments from init. Unlike the overload that takes a method name, this one does not call
   * closeStatements before preparing. An SQLException, including the one prepare throws when no
   * connection can be opened, becomes a GcqsQuerySystemException with code -1. A
   * GcqsQuerySystemException from the argument checks passes through with its own code.
   */
  public boolean execute(int lock) throws GcqsQuerySystemException
  {
  	try {
		    // Preparar todo.
		this.prepare(lock);
		return executeQuerys();
    } catch( GcqsQuerySystemException ex )
    { throw ex;
    } catch( SQLException ex )
    { throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
  	// The forward-only variant of the overload below.
  	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  
  /**
   * Closes the statements of any earlier run first. For a pooled connection this also returns the
   * connection to the pool, so prepare borrows one again. A failure while closing surfaces as code
   * -1 before anything new is prepared.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int lock) throws GcqsQuerySystemException
  {
  	try {
		    // Preparar todo.
		this.closeStatements();
	
			// Si no se usa el init, setear todos los parámetros
			// manualmente.
		strMethodName = strMethod;
		// Replaces any arguments given to init. The language set by init, or null if init was
		// never called, stays in effect for replaceLanguage.
		vArguments = vArgumentsParam;
		this.prepare(lock);
		return executeQuerys();
  	} catch( GcqsQuerySystemException ex )
    { throw ex;
    } catch( SQLException ex )
    { throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }
  
  /**
   * Returns the live result container itself, which is null before the first successful execute.
   * Its ResultSets become unusable after closeStatements, because JDBC closes a statement's
   * current ResultSet together with the statement.
   */
  public Vector getResults()
  {
  	return vResultSet;
  }
  

  /**
   * Closes each of the eight statements in its own try block, so one failure does not stop the
   * rest. Each field is set to null whether or not its close succeeded, so a second call finds
   * nothing left to close.
   */
  public void closeStatements() throws SQLException
  {
  // Reset so that messages from an earlier open or close do not carry over into this call's
  // exception.
  strError = new String();
  boolean bError = false;
  try {
  		if (psMultiDataNoProg != null){
  			psMultiDataNoProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 // Each failure adds one line holding the driver message, the vendor error code
                 // and the SQLState, ending in CRLF, so several failed closes give several lines.
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psMultiDataNoProg = null;
  
   try {
  		if (psMultiDataProg != null){
  			psMultiDataProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psMultiDataProg = null;
  
   try {
  		if (psAliveOtNoProg != null){
  			psAliveOtNoProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psAliveOtNoProg = null;

  try {
  		if (psAliveOtProg != null){
  			psAliveOtProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psAliveOtProg = null;
  
   try {
  		if (psCancOtNoProg != null){
  			psCancOtNoProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psCancOtNoProg = null;

   try {
  		if (psCancOtProg != null){
  			psCancOtProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psCancOtProg = null;
  
   try {
  		if (psCerrOtNoProg != null){
  			psCerrOtNoProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psCerrOtNoProg = null;
  
   try {
  		if (psCerrOtProg != null){
  			psCerrOtProg.close();
  		}
      } catch ( SQLException sqlex ) {
                 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
               }

  psCerrOtProg = null;
  
  
  // Because of the short-circuit, closeConnections runs only when every statement closed without
  // error, and then a pool failure replaces strError with its own message. When any statement
  // failed, the connection is not released here, and the thrown message lists the statement
  // failures.
  if (bError || (!closeConnections())) {
                throw new SQLException(strError);
              }
  
  }
  
	
/**
 * Checks that exactly eight argument blocks exist, opens the connection if needed, and prepares
 * all eight statements with the caller's result set type and read-only concurrency. It binds no
 * values; executeQuerys does that, so the placeholder order in each SQL text must match the
 * binding order there. A failed open throws an SQLException carrying strError, which execute turns
 * into code -1.
 */
private void prepare(int lock) throws SQLException, GcqsQuerySystemException
{
		
	//comprobar numero de argumentos
	if (vArguments.size() != 8){
			// Code 6 reports a block count mismatch; with seven or nine blocks nothing is opened
			// or prepared.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

      // Runs before any statement is prepared, because conndbcenman may still be null at this
      // point when the pool is used.
      if (!(openConnections())){
                     throw new SQLException(strError);
      }
	    //Preparar query 0
	    String sMultiDataNoProgQuery = "SELECT " +
						 "  	COD_TIPO_TBJO , DES_TIPO_TBJO ," +
						 "  	SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS ," +
						 "  	SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS HORAS_CONTRATADAS," +
						 "  	SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS TOTAL_HORAS ," +
						 "  	SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA ," +
						 "  	SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA," +
						 "   	SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO," +
						 "  	SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO," +
						 "  	SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES," +
						 "  	SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS " +
						 "  FROM (  " +
						 "  SELECT CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , " +
						 "  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS, " +
						 "  	( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO, " +
						 "  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS, " +
						 "  	( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI , " +
						 "  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO, " +
						 "  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL, " +
						 "  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO , " +
					     "  	( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA," +
					     "  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_REPUESTOS WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS , " +
						 "  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO, " +
						 "  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO, " +
						 "  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES, " +
						 "  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS " +
						 "  FROM  " +
						 "  	CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO ,  " +
						 "  	( SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS GROUP BY ID_OT ) ELEMENTOS  " +
						 "  WHERE  " +
						 "  	( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )  " +
						 "  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )  " +
						 "  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT )  " +
						 "  	AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0 )  " +
						 "  	AND ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO )  " +
						 "  	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )  " +
						 "  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	  " +
						 "  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )  " +
						 "  	AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )  " +
						 "  	AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? )  " +
						 "  	AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? )  " +
						 "  	AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AUX  " +
						 "  GROUP BY AUX.COD_TIPO_TBJO , AUX.DES_TIPO_TBJO";
	    
		// The ELEMENTOS view walks CENBDE_V_ELEMENTOS from the bound root down through
		// COD_FUNCIONAL_PADRE and groups by ID_OT. An ID_OT linked to several elements of that
		// subtree therefore appears once, and its rows are not summed twice. TRUNC drops the time
		// of FEC_EJECUCION, so both date bounds are whole, inclusive days.
		sMultiDataNoProgQuery = replaceLanguage(sMultiDataNoProgQuery,"LAN_i18N",strLanguageUser);
	    
	    // Placeholders in text order: 1 is the root ID_SECUENCIAL_ELEMENTOS, 2 and 3 are
	    // COD_SERV_EJEC and its switch, 4 and 5 are ID_PROYECTO and its switch, 6 to 11 are the
	    // same pairs for COD_CONTRATISTA, ID_PEDIDO and ID_REVISION, 12 is the latest
	    // FEC_EJECUCION day and 13 the earliest. Each 'X = ? OR 0 = ?' pair turns its filter off
	    // when the switch is 0. For example, project 25 with switch 1 keeps only project 25, while
	    // switch 0 keeps every project.
	    psMultiDataNoProg = conndbcenman.prepareStatement(sMultiDataNoProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    // Zero removes the JDBC row limit, so every grouped row is returned.
	    psMultiDataNoProg.setMaxRows(0);
	    
	    //Preparar query 1
	    String sMultiDataProgQuery = "SELECT " +
		"  	COD_TIPO_TBJO , DES_TIPO_TBJO ," +
		"  	SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS ," +
		"  	SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS HORAS_CONTRATADAS," +
		"  	SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS TOTAL_HORAS ," +
		"  	SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA ," +
		"  	SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA," +
		"   	SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO," +
		"  	SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO," +
		"  	SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES," +
		"  	SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS " +
		"  FROM (  " +
		"  SELECT CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , " +
		"  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS, " +
		"  	( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO, " +
		"  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS, " +
		"  	( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI , " +
		"  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO, " +
		"  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL, " +
		"  	( SELECT SUM ( NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO , " +
		"  	( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA," +
		"  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_REPUESTOS WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS , " +
		"  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO, " +
		"  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO, " +
		"  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES, " +
		"  	( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS " +
		"  FROM  " +
		"  	CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO ,  " +
		"  	( SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS GROUP BY ID_OT ) ELEMENTOS  " +
		"  WHERE  " +
		"  	( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )  " +
		"  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )  " +
		"  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT )  " +
		"  	AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 )  " +
		"  	AND ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO )  " +
		"  	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )  " +
		"  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	  " +
		"  	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )  " +
		"  	AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )  " +
		"  	AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? )  " +
		"  	AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? )  " +
		"  	AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AUX  " +
		"  GROUP BY AUX.COD_TIPO_TBJO , AUX.DES_TIPO_TBJO";
	    
		sMultiDataProgQuery = replaceLanguage(sMultiDataProgQuery,"LAN_i18N",strLanguageUser);
	    
	    psMultiDataProg = conndbcenman.prepareStatement(sMultiDataProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    psMultiDataProg.setMaxRows(0);

		//Preparar query 2
	    String sAliveOtNoProgQuery = "SELECT  "+
		"  CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+
		"  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "+
		"  COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS_NO_PROG "+
		"  FROM  "+ 
		"  CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO "+
		"  WHERE "+ 
		"  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+ 
		 "		(SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM  "+
		 "		CENMAN_EM_OT_ELEMENTOS, "+
		 "		CENMAN_EM_ORDEN_TRABAJO, "+
		 "		( SELECT ID_SECUENCIAL_ELEMENTOS "+
		 "		FROM CENBDE_V_ELEMENTOS "+
		 "		START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
		 "		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) t "+  
		 "		WHERE  "+
		 "		( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) >=? ) AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) <= ? ) "+  
		 "		AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+ 
		 "		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+
		 "		AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )  "+
		 "		AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = t.ID_SECUENCIAL_ELEMENTOS ) "+  
		 "		AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0 )  "+
		 "		) "+            
		 "		MINUS  "+
		 "		( "+
		 "		SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT "+  
		 "		FROM CENMAN_EM_OT_ESTADOS, "+
		 "				CENMAN_EM_ORDEN_TRABAJO "+
		 "		WHERE ( CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+
		 "				AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? ) "+
		 "				AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) <= ? ) "+
		 "				AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) >= ? )		 ) "+    
		 "		) "+
		 "		AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+ 
		 "		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	  "+ 
		 "		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )  "+
		 "GROUP BY CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+
		 "CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO";	    
	    
	    

	    
		sAliveOtNoProgQuery = replaceLanguage(sAliveOtNoProgQuery,"LAN_i18N",strLanguageUser);

			    
	    // Placeholders: 1 is the root element, 2 the earliest and 3 the latest FEC_GENERACION_TS
	    // day, 4 and 5 COD_SERV_EJEC and its switch, 6 and 7 ID_PROYECTO and its switch, 8 and 9
	    // the two COD_ESTADO values, 10 the latest and 11 the earliest FEC_ESTADO_TS day, and 12
	    // to 17 the COD_CONTRATISTA, ID_PEDIDO and ID_REVISION pairs.
	    psAliveOtNoProg = conndbcenman.prepareStatement(sAliveOtNoProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    psAliveOtNoProg.setMaxRows(0);
	    
	    //Preparar query 3
	    String sAliveOtProgQuery = "SELECT  "+
								"  CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+
								"  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "+
								"  COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS_PROG "+
								"  FROM  "+ 
								"  CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO "+
								"  WHERE "+ 
								"  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+
								"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+ 
								 "		(SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM  "+
								 "		CENMAN_EM_OT_ELEMENTOS, "+
								 "		CENMAN_EM_ORDEN_TRABAJO, "+
								 "		( SELECT ID_SECUENCIAL_ELEMENTOS "+
								 "		FROM CENBDE_V_ELEMENTOS "+
								 "		START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
								 "		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) t "+  
								 "		WHERE  "+
								 "		( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) >=? ) AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) <= ? ) "+  
								 "		AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+ 
								 "		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+
								 "		AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )  "+
								 "		AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = t.ID_SECUENCIAL_ELEMENTOS ) "+  
								 "		AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 )  "+
								 "		) "+            
								 "		MINUS  "+
								 "		( "+
								 "		SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT "+  
								 "		FROM CENMAN_EM_OT_ESTADOS, "+
								 "				CENMAN_EM_ORDEN_TRABAJO "+
								 "		WHERE ( CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+
								 "				AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? ) "+
								 "				AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) <= ? ) "+
								 "				AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) >= ? )		 ) "+    
								 "		) "+
								 "		AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+ 
								 "		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	  "+ 
								 "		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )  "+
								 "GROUP BY CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+
								 "CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO";	
							    
		sAliveOtProgQuery = replaceLanguage(sAliveOtProgQuery,"LAN_i18N",strLanguageUser);

			    
	    psAliveOtProg = conndbcenman.prepareStatement(sAliveOtProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    psAliveOtProg.setMaxRows(0);
	    
	    //Preparar query 4
	    String sCancOtNoProgQuery ="SELECT COD_TIPO_TBJO , DES_TIPO_TBJO , COUNT ( ID_OT ) AS NUM_CANCELADAS_NO_PROG "+
		" FROM ( "+ 
		" SELECT DISTINCT "+ 
		" CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+ 
		" CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "+ 
		" CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
		" FROM "+ 
		" CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS, "+
		" (SELECT ID_SECUENCIAL_ELEMENTOS "+
		"	 FROM "+
		"	 CENBDE_V_ELEMENTOS "+
		"	 START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
		"	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
		" )ELEMENTOS "+
		" WHERE "+ 
		" CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+ 
		" AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0 "+ 
		" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? "+ 
		" AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) <= ? ) "+
		" AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) >= ? ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+ 
		" AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+ 
		" AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+ 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+ 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	 "+ 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) "+ 
		" ) AUX "+ 
		" GROUP BY COD_TIPO_TBJO , "+ 
		" DES_TIPO_TBJO";
	    
		sCancOtNoProgQuery = replaceLanguage(sCancOtNoProgQuery,"LAN_i18N",strLanguageUser);

			    
	    // Placeholders: 1 is the root element, 2 COD_ESTADO, 3 the latest and 4 the earliest
	    // FEC_CANCELACION_OT day, 5 and 6 COD_SERV_EJEC and its switch, and 7 to 14 ID_PROYECTO,
	    // COD_CONTRATISTA, ID_PEDIDO and ID_REVISION, each followed by its switch.
	    psCancOtNoProg = conndbcenman.prepareStatement(sCancOtNoProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    psCancOtNoProg.setMaxRows(0);
	    
	    //Preparar query 5
	    String sCancOtProgQuery = "SELECT COD_TIPO_TBJO , DES_TIPO_TBJO , COUNT ( ID_OT ) AS NUM_CANCELADAS_PROG "+
		" FROM  "+
		"  ( SELECT DISTINCT "+ 
		" CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+ 
		" CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "+ 
		" CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
		" FROM "+ 
		" CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS, "+
		" (SELECT ID_SECUENCIAL_ELEMENTOS "+
		"	 FROM "+
		"	 CENBDE_V_ELEMENTOS "+
		"	 START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
		"	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
		")ELEMENTOS "+
		" WHERE "+ 
		" CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+ 
		" AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 "+ 
		" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? "+ 
		" AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) <= ? ) "+
		" AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) >= ? ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+ 
		" AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+ 
		" AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+ 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+ 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	 "+ 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )  "+ 
		"  ) AUX "+ 
		" GROUP BY COD_TIPO_TBJO , "+ 
		" DES_TIPO_TBJO";
	    
		sCancOtProgQuery = replaceLanguage(sCancOtProgQuery,"LAN_i18N",strLanguageUser);

			    
	    psCancOtProg = conndbcenman.prepareStatement(sCancOtProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    psCancOtProg.setMaxRows(0);

	    //Preparar query 6
	    String sCerrOtNoProgQuery = "SELECT  "+
			"  AUX.COD_TIPO_TBJO , "+
			"  AUX.DES_TIPO_TBJO , "+
			"  COUNT ( AUX.ID_OT ) AS NUM_CERRADAS_NO_PROG "+
			"  FROM  "+
			"   ( SELECT DISTINCT "+ 
			"  CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+ 
			"  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "+ 
			"  CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
			"  FROM "+ 
			"  CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS "+
			"  WHERE "+ 
			"  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+ 
			"  AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0 "+ 
			"  AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) "+ 
			"  AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) <= ? ) "+ 
			"  AND ( TRUNC (CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) >= ? ) 			  "+
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+ 
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+ 
			"  AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+ 
			"  AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS "+ 
			"   		FROM "+ 
			"   		CENBDE_V_ELEMENTOS "+ 
			"   		START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
			"   		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "+ 
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+ 
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	 "+ 
			"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) "+ 
			"  ) AUX  "+
			"  GROUP BY AUX.COD_TIPO_TBJO , "+
			"  AUX.DES_TIPO_TBJO";
		    
		sCerrOtNoProgQuery = replaceLanguage(sCerrOtNoProgQuery,"LAN_i18N",strLanguageUser);

			    
	    // This is the only query whose subtree walk is an IN subquery placed after the project
	    // filter. Its placeholders are 1 COD_ESTADO, 2 the latest and 3 the earliest FEC_CIERRE_OT
	    // day, 4 and 5 COD_SERV_EJEC and its switch, 6 and 7 ID_PROYECTO and its switch, 8 the
	    // root element, and 9 to 14 the COD_CONTRATISTA, ID_PEDIDO and ID_REVISION pairs.
	    psCerrOtNoProg = conndbcenman.prepareStatement(sCerrOtNoProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    psCerrOtNoProg.setMaxRows(0);
	    
	    //Preparar query 7
	    String sCerrOtProgQuery = "SELECT  "+
		"  AUX.COD_TIPO_TBJO , "+
		"  AUX.DES_TIPO_TBJO , "+
		"  COUNT ( AUX.ID_OT ) AS NUM_CERRADAS_PROG "+
		"  FROM  "+
		"   ( SELECT DISTINCT "+ 
		"  CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , "+ 
		"  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "+ 
		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
		"  FROM "+ 
		"  CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS, "+
		" (SELECT ID_SECUENCIAL_ELEMENTOS "+
		"	 FROM "+
		"	 CENBDE_V_ELEMENTOS "+
		"	 START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
		"	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)ELEMENTOS "+
		"  WHERE "+ 
		"  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+ 
		"  AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 "+ 
		"  AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
		"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) "+ 
		"  AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) <= ? ) "+ 
		"  AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) >= ? ) "+ 
		" 			  "+
		"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+ 
		"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+ 
		"  AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+ 
		"  AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+ 
		"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+ 
		"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	 "+ 
		"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   "+ 
		"  															 ) AUX  "+
		"  GROUP BY AUX.COD_TIPO_TBJO , "+
		"  AUX.DES_TIPO_TBJO";
	    
		sCerrOtProgQuery = replaceLanguage(sCerrOtProgQuery,"LAN_i18N",strLanguageUser);

			    
	    psCerrOtProg = conndbcenman.prepareStatement(sCerrOtProgQuery,lock,ResultSet.CONCUR_READ_ONLY) ;
	    psCerrOtProg.setMaxRows(0);
	    
	    
	  }
  
/**   
* Sustituye las cadenas de caracteres aOldPattern por la cadena aNewPattern en
* aInput
*
* @param aInput cadena original
* @param aOldPattern cadena a sustituir
* @param aNewPattern cadena nueva
* @return una cadena
*
* @returns un String con los patrones reemplazados
*/
 

  static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every index without moving startIdx forward, so the loop
    // below would never end; the input is returned unchanged instead.
    if (aOldPattern.equals("")) {
	  return aInput;
    }
    // Builds the output in one pass: text between matches is copied, each match is replaced, and
    // the tail after the last match is added at the end.
    final StringBuffer result = new StringBuffer();
    //empieza el primer emparejamiento
    int startIdx = 0;
    int idxOld = 0;
    // Example: input "A LAN_i18N B LAN_i18N" with pattern LAN_i18N and replacement ES finds
    // matches at index 2 and then 13 and yields "A ES B ES". The search resumes after each match,
    // so replacement text is never searched again.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	  //se encontro el siguiente emparejamiento
	  result.append(aInput.substring(startIdx, idxOld));
	  result.append(aNewPattern);
	  //continua el proximo emparejamiento despues de la palabra
	  startIdx = idxOld + aOldPattern.length();
    }
    // Copies what follows the last match; with no match at all this is the whole input, so the
    // result equals aInput.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  /**
   * Borrows a dbcenman connection from the pool, tagged with this class name, only when no
   * connection was supplied and none is held. Any exception from the pool is caught, its message
   * stored in strError and false returned. When a connection was supplied it returns true without
   * doing anything.
   */
  private boolean openConnections()
  {
  	boolean bOk = true;
  	strError = new String();
  	if (!bSetConnection){ 
		  try {
		  	// The null check means a held pooled connection is reused instead of a second one
		  	// being borrowed when prepare runs again without closeStatements.
		  	if ( conndbcenman == null){	    
				// Use the pool of connections and get the right connection for the
				// database and table we are using
				conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PrintingMultipleReportMaintType_Query");
		  	}
  		  } catch ( Exception excp ) {
		                strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
				  }
		}
  	return bOk;
		}
  		
  /**
   * Returns a pooled connection and reports a pool failure through strError and a false result. A
   * supplied connection is left open and kept in the field.
   */
  private boolean closeConnections()
  {
  	boolean bOk = true;
  	strError = new String();
  	if (!bSetConnection){
		  try {
		  	if( conndbcenman != null )
		          refPool.freeConnection("dbcenman", "CENMAN_EM_PrintingMultipleReportMaintType_Query",conndbcenman);
  				} catch ( Exception excp ) {
		                 strError += "Msg=" + excp.getMessage() + "\r\n";
				 bOk =  false;
  					}
	  		// Placed outside the try, so the reference is cleared even when freeConnection throws,
	  		// and the next openConnections borrows a fresh connection.
	  		conndbcenman = null;
	  		}
	return bOk;
		}
		
  
  /**
   * Binds and runs the eight statements in slot order, first checking that each argument block has
   * the right size: 13, 13, 17, 17, and 14 for each of the last four. Numeric arguments are
   * Strings parsed as Double and truncated to long, and dates are Strings converted by
   * DateConverse.stringToDate. Results go into a local Vector first.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
  	try{
  	
	Vector vResultSetAux = new Vector(8);
  	//querys de la 0 a la n
	//Query 0.
	Vector vMultiDataNoProgArgs = (Vector)vArguments.get(0);
	// Code 1 reports a block of the wrong size. The check comes before this query's binding, but
	// the earlier queries of this call have already run.
	if (vMultiDataNoProgArgs.size() != 13){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	// new Double(...).longValue() accepts forms such as "12", "12.0" or "1.2e1", which all give
	// 12, and it truncates toward zero, so "12.9" binds 12 and "-2.5" binds -2. A non-numeric
	// string throws NumberFormatException, which is reported as code -2.
	psMultiDataNoProg.setLong(1, new Double((String)vMultiDataNoProgArgs.get(0)).longValue());
	// COD_SERV_EJEC is bound as text, while its switch at placeholder 3 is bound as a number.
	psMultiDataNoProg.setString(2, (String)vMultiDataNoProgArgs.get(1));
	psMultiDataNoProg.setLong(3, new Double((String)vMultiDataNoProgArgs.get(2)).longValue());
	psMultiDataNoProg.setLong(4, new Double((String)vMultiDataNoProgArgs.get(3)).longValue());
	psMultiDataNoProg.setLong(5, new Double((String)vMultiDataNoProgArgs.get(4)).longValue());
	psMultiDataNoProg.setLong(6, new Double((String)vMultiDataNoProgArgs.get(5)).longValue());
	psMultiDataNoProg.setLong(7, new Double((String)vMultiDataNoProgArgs.get(6)).longValue());
	psMultiDataNoProg.setLong(8, new Double((String)vMultiDataNoProgArgs.get(7)).longValue());
	psMultiDataNoProg.setLong(9, new Double((String)vMultiDataNoProgArgs.get(8)).longValue());
	psMultiDataNoProg.setLong(10, new Double((String)vMultiDataNoProgArgs.get(9)).longValue());
	psMultiDataNoProg.setLong(11, new Double((String)vMultiDataNoProgArgs.get(10)).longValue());
	// Argument 11 fills placeholder 12, the latest FEC_EJECUCION day, and argument 12 fills the
	// earliest. If they are swapped and differ, no row satisfies both bounds.
	psMultiDataNoProg.setDate(12, new java.sql.Date((DateConverse.stringToDate((String)vMultiDataNoProgArgs.get(11))).getTime()));
	psMultiDataNoProg.setDate(13, new java.sql.Date((DateConverse.stringToDate((String)vMultiDataNoProgArgs.get(12))).getTime()));
	Vector vMultiDataNoProgResult = new Vector(2);
	vMultiDataNoProgResult.add(0, "CENMAN_EM_PRINT_MULTI_DATA_NO_PROG_TYPE_QUERY");
	// Runs right after binding, and the ResultSet stays open while the later statements run on the
	// same connection.
	vMultiDataNoProgResult.add(1, psMultiDataNoProg.executeQuery());
	vResultSetAux.add(0,vMultiDataNoProgResult);	
	
	//Query 1.
	Vector vMultiDataProgArgs = (Vector)vArguments.get(1);
	if (vMultiDataProgArgs.size() != 13){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	psMultiDataProg.setLong(1, new Double((String)vMultiDataProgArgs.get(0)).longValue());
	psMultiDataProg.setString(2, (String)vMultiDataProgArgs.get(1));
	psMultiDataProg.setLong(3, new Double((String)vMultiDataProgArgs.get(2)).longValue());
	psMultiDataProg.setLong(4, new Double((String)vMultiDataProgArgs.get(3)).longValue());
	psMultiDataProg.setLong(5, new Double((String)vMultiDataProgArgs.get(4)).longValue());
	psMultiDataProg.setLong(6, new Double((String)vMultiDataProgArgs.get(5)).longValue());
	psMultiDataProg.setLong(7, new Double((String)vMultiDataProgArgs.get(6)).longValue());
	psMultiDataProg.setLong(8, new Double((String)vMultiDataProgArgs.get(7)).longValue());
	psMultiDataProg.setLong(9, new Double((String)vMultiDataProgArgs.get(8)).longValue());
	psMultiDataProg.setLong(10, new Double((String)vMultiDataProgArgs.get(9)).longValue());
	psMultiDataProg.setLong(11, new Double((String)vMultiDataProgArgs.get(10)).longValue());
	psMultiDataProg.setDate(12, new java.sql.Date((DateConverse.stringToDate((String)vMultiDataProgArgs.get(11))).getTime()));
	psMultiDataProg.setDate(13, new java.sql.Date((DateConverse.stringToDate((String)vMultiDataProgArgs.get(12))).getTime()));
	Vector vMultiDataProgResult = new Vector(2);
	vMultiDataProgResult.add(0, "CENMAN_EM_PRINT_MULTI_DATA_PROG_TYPE_QUERY");
	vMultiDataProgResult.add(1, psMultiDataProg.executeQuery());
	vResultSetAux.add(1,vMultiDataProgResult);

	//Query 2.
	Vector vAliveOtNoProgArgs = (Vector)vArguments.get(2);
	if (vAliveOtNoProgArgs.size() != 17){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	psAliveOtNoProg.setLong(1, new Double((String)vAliveOtNoProgArgs.get(0)).longValue());
	// Here the first date argument is the earliest FEC_GENERACION_TS day and the second the
	// latest, the reverse of the state window bound at placeholders 10 and 11.
	psAliveOtNoProg.setDate(2, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtNoProgArgs.get(1))).getTime()));
	psAliveOtNoProg.setDate(3, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtNoProgArgs.get(2))).getTime()));
	psAliveOtNoProg.setString(4, (String)vAliveOtNoProgArgs.get(3));
	psAliveOtNoProg.setLong(5, new Double((String)vAliveOtNoProgArgs.get(4)).longValue());
	psAliveOtNoProg.setLong(6, new Double((String)vAliveOtNoProgArgs.get(5)).longValue());
	psAliveOtNoProg.setLong(7, new Double((String)vAliveOtNoProgArgs.get(6)).longValue());
	// The two COD_ESTADO values; an ID_OT with a state record in either of them, dated inside the
	// state window, is removed by the MINUS.
	psAliveOtNoProg.setString(8, (String)vAliveOtNoProgArgs.get(7));
	psAliveOtNoProg.setString(9, (String)vAliveOtNoProgArgs.get(8));
	psAliveOtNoProg.setDate(10, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtNoProgArgs.get(9))).getTime()));
	psAliveOtNoProg.setDate(11, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtNoProgArgs.get(10))).getTime()));
	psAliveOtNoProg.setLong(12, new Double((String)vAliveOtNoProgArgs.get(11)).longValue());
	psAliveOtNoProg.setLong(13, new Double((String)vAliveOtNoProgArgs.get(12)).longValue());
	psAliveOtNoProg.setLong(14, new Double((String)vAliveOtNoProgArgs.get(13)).longValue());
	psAliveOtNoProg.setLong(15, new Double((String)vAliveOtNoProgArgs.get(14)).longValue());
	psAliveOtNoProg.setLong(16, new Double((String)vAliveOtNoProgArgs.get(15)).longValue());
	psAliveOtNoProg.setLong(17, new Double((String)vAliveOtNoProgArgs.get(16)).longValue());	
	Vector vAliveOtNoProgResult = new Vector(2);
	vAliveOtNoProgResult.add(0, "CENMAN_EM_PRINT_DATA_ALIVE_OT_NO_PROG_TYPE_QUERY");
	vAliveOtNoProgResult.add(1, psAliveOtNoProg.executeQuery());
	vResultSetAux.add(2,vAliveOtNoProgResult);

	//Query 3.
	Vector vAliveOtProgArgs = (Vector)vArguments.get(3);
	if (vAliveOtProgArgs.size() != 17){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	// Same layout as slot 2: seventeen values in the same positions.
	psAliveOtProg.setLong(1, new Double((String)vAliveOtProgArgs.get(0)).longValue());
	psAliveOtProg.setDate(2, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtProgArgs.get(1))).getTime()));
	psAliveOtProg.setDate(3, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtProgArgs.get(2))).getTime()));
	psAliveOtProg.setString(4, (String)vAliveOtProgArgs.get(3));
	psAliveOtProg.setLong(5, new Double((String)vAliveOtProgArgs.get(4)).longValue());
	psAliveOtProg.setLong(6, new Double((String)vAliveOtProgArgs.get(5)).longValue());
	psAliveOtProg.setLong(7, new Double((String)vAliveOtProgArgs.get(6)).longValue());
	psAliveOtProg.setString(8, (String)vAliveOtProgArgs.get(7));
	psAliveOtProg.setString(9, (String)vAliveOtProgArgs.get(8));
	psAliveOtProg.setDate(10, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtProgArgs.get(9))).getTime()));
	psAliveOtProg.setDate(11, new java.sql.Date((DateConverse.stringToDate((String)vAliveOtProgArgs.get(10))).getTime()));
	psAliveOtProg.setLong(12, new Double((String)vAliveOtProgArgs.get(11)).longValue());
	psAliveOtProg.setLong(13, new Double((String)vAliveOtProgArgs.get(12)).longValue());
	psAliveOtProg.setLong(14, new Double((String)vAliveOtProgArgs.get(13)).longValue());
	psAliveOtProg.setLong(15, new Double((String)vAliveOtProgArgs.get(14)).longValue());
	psAliveOtProg.setLong(16, new Double((String)vAliveOtProgArgs.get(15)).longValue());
	psAliveOtProg.setLong(17, new Double((String)vAliveOtProgArgs.get(16)).longValue());
	Vector vAliveOtProgResult = new Vector(2);
	vAliveOtProgResult.add(0, "CENMAN_EM_PRINT_DATA_ALIVE_OT_PROG_TYPE_QUERY");
	vAliveOtProgResult.add(1, psAliveOtProg.executeQuery());
	vResultSetAux.add(3,vAliveOtProgResult);

	//Query 4.
	Vector vCancOtNoProgArgs = (Vector)vArguments.get(4);
	if (vCancOtNoProgArgs.size() != 14){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	// Argument 0 is the root element, and argument 1 is the COD_ESTADO compared with
	// CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO.
	psCancOtNoProg.setLong(1, new Double((String)vCancOtNoProgArgs.get(0)).longValue());
	psCancOtNoProg.setString(2, (String)vCancOtNoProgArgs.get(1));
	psCancOtNoProg.setDate(3, new java.sql.Date((DateConverse.stringToDate((String)vCancOtNoProgArgs.get(2))).getTime()));
	psCancOtNoProg.setDate(4, new java.sql.Date((DateConverse.stringToDate((String)vCancOtNoProgArgs.get(3))).getTime()));
	// COD_SERV_EJEC is bound as text, followed by nine numeric values: its switch and the four
	// other filter pairs.
	psCancOtNoProg.setString(5, (String)vCancOtNoProgArgs.get(4));
	psCancOtNoProg.setLong(6, new Double((String)vCancOtNoProgArgs.get(5)).longValue());
	psCancOtNoProg.setLong(7, new Double((String)vCancOtNoProgArgs.get(6)).longValue());
	psCancOtNoProg.setLong(8, new Double((String)vCancOtNoProgArgs.get(7)).longValue());
	psCancOtNoProg.setLong(9, new Double((String)vCancOtNoProgArgs.get(8)).longValue());
	psCancOtNoProg.setLong(10, new Double((String)vCancOtNoProgArgs.get(9)).longValue());
	psCancOtNoProg.setLong(11, new Double((String)vCancOtNoProgArgs.get(10)).longValue());
	psCancOtNoProg.setLong(12, new Double((String)vCancOtNoProgArgs.get(11)).longValue());
	psCancOtNoProg.setLong(13, new Double((String)vCancOtNoProgArgs.get(12)).longValue());
	psCancOtNoProg.setLong(14, new Double((String)vCancOtNoProgArgs.get(13)).longValue());
	Vector vCancOtNoProgResult = new Vector(2);
	vCancOtNoProgResult.add(0, "CENMAN_EM_PRINT_DATA_CANC_OT_NO_PROG_TYPE_QUERY");
	vCancOtNoProgResult.add(1, psCancOtNoProg.executeQuery());
	vResultSetAux.add(4,vCancOtNoProgResult);

	//Query 5.
	Vector vCancOtProgArgs = (Vector)vArguments.get(5);
	if (vCancOtProgArgs.size() != 14){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	// Same fourteen-value layout as slot 4.
	psCancOtProg.setLong(1, new Double((String)vCancOtProgArgs.get(0)).longValue());
	psCancOtProg.setString(2, (String)vCancOtProgArgs.get(1));
	psCancOtProg.setDate(3, new java.sql.Date((DateConverse.stringToDate((String)vCancOtProgArgs.get(2))).getTime()));
	psCancOtProg.setDate(4, new java.sql.Date((DateConverse.stringToDate((String)vCancOtProgArgs.get(3))).getTime()));
	psCancOtProg.setString(5, (String)vCancOtProgArgs.get(4));
	psCancOtProg.setLong(6, new Double((String)vCancOtProgArgs.get(5)).longValue());
	psCancOtProg.setLong(7, new Double((String)vCancOtProgArgs.get(6)).longValue());
	psCancOtProg.setLong(8, new Double((String)vCancOtProgArgs.get(7)).longValue());
	psCancOtProg.setLong(9, new Double((String)vCancOtProgArgs.get(8)).longValue());
	psCancOtProg.setLong(10, new Double((String)vCancOtProgArgs.get(9)).longValue());
	psCancOtProg.setLong(11, new Double((String)vCancOtProgArgs.get(10)).longValue());
	psCancOtProg.setLong(12, new Double((String)vCancOtProgArgs.get(11)).longValue());
	psCancOtProg.setLong(13, new Double((String)vCancOtProgArgs.get(12)).longValue());
	psCancOtProg.setLong(14, new Double((String)vCancOtProgArgs.get(13)).longValue());
	Vector vCancOtProgResult = new Vector(2);
	vCancOtProgResult.add(0, "CENMAN_EM_PRINT_DATA_CANC_OT_PROG_TYPE_QUERY");
	vCancOtProgResult.add(1, psCancOtProg.executeQuery());
	vResultSetAux.add(5,vCancOtProgResult);

	//Query 6.
	Vector vCerrOtNoProgArgs = (Vector)vArguments.get(6);
	if (vCerrOtNoProgArgs.size() != 14){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	// Slot 6 starts with COD_ESTADO rather than the root element, unlike every other block.
	psCerrOtNoProg.setString(1, (String)vCerrOtNoProgArgs.get(0));
	psCerrOtNoProg.setDate(2, new java.sql.Date((DateConverse.stringToDate((String)vCerrOtNoProgArgs.get(1))).getTime()));
	psCerrOtNoProg.setDate(3, new java.sql.Date((DateConverse.stringToDate((String)vCerrOtNoProgArgs.get(2))).getTime()));
	psCerrOtNoProg.setString(4, (String)vCerrOtNoProgArgs.get(3));
	psCerrOtNoProg.setLong(5, new Double((String)vCerrOtNoProgArgs.get(4)).longValue());
	psCerrOtNoProg.setLong(6, new Double((String)vCerrOtNoProgArgs.get(5)).longValue());
	psCerrOtNoProg.setLong(7, new Double((String)vCerrOtNoProgArgs.get(6)).longValue());
	// Argument 7 is the root element for the subtree IN list; in this block it sits between the
	// project switch and the contractor filter.
	psCerrOtNoProg.setLong(8, new Double((String)vCerrOtNoProgArgs.get(7)).longValue());
	psCerrOtNoProg.setLong(9, new Double((String)vCerrOtNoProgArgs.get(8)).longValue());
	psCerrOtNoProg.setLong(10, new Double((String)vCerrOtNoProgArgs.get(9)).longValue());
	psCerrOtNoProg.setLong(11, new Double((String)vCerrOtNoProgArgs.get(10)).longValue());
	psCerrOtNoProg.setLong(12, new Double((String)vCerrOtNoProgArgs.get(11)).longValue());
	psCerrOtNoProg.setLong(13, new Double((String)vCerrOtNoProgArgs.get(12)).longValue());
	psCerrOtNoProg.setLong(14, new Double((String)vCerrOtNoProgArgs.get(13)).longValue());
	Vector vCerrOtNoProgResult = new Vector(2);
	vCerrOtNoProgResult.add(0, "CENMAN_EM_PRINT_DATA_CERR_OT_NO_PROG_TYPE_QUERY");
	vCerrOtNoProgResult.add(1, psCerrOtNoProg.executeQuery());
	vResultSetAux.add(6,vCerrOtNoProgResult);

	//Query 7.
	Vector vCerrOtProgArgs = (Vector)vArguments.get(7);
	if (vCerrOtProgArgs.size() != 14){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	// Slot 7 returns to root-first order, so a block built for slot 6 cannot be reused here
	// without reordering.
	psCerrOtProg.setLong(1, new Double((String)vCerrOtProgArgs.get(0)).longValue());
	psCerrOtProg.setString(2, (String)vCerrOtProgArgs.get(1));
	psCerrOtProg.setDate(3, new java.sql.Date((DateConverse.stringToDate((String)vCerrOtProgArgs.get(2))).getTime()));
	psCerrOtProg.setDate(4, new java.sql.Date((DateConverse.stringToDate((String)vCerrOtProgArgs.get(3))).getTime()));
	psCerrOtProg.setString(5, (String)vCerrOtProgArgs.get(4));
	psCerrOtProg.setLong(6, new Double((String)vCerrOtProgArgs.get(5)).longValue());
	psCerrOtProg.setLong(7, new Double((String)vCerrOtProgArgs.get(6)).longValue());
	psCerrOtProg.setLong(8, new Double((String)vCerrOtProgArgs.get(7)).longValue());
	psCerrOtProg.setLong(9, new Double((String)vCerrOtProgArgs.get(8)).longValue());
	psCerrOtProg.setLong(10, new Double((String)vCerrOtProgArgs.get(9)).longValue());
	psCerrOtProg.setLong(11, new Double((String)vCerrOtProgArgs.get(10)).longValue());
	psCerrOtProg.setLong(12, new Double((String)vCerrOtProgArgs.get(11)).longValue());
	psCerrOtProg.setLong(13, new Double((String)vCerrOtProgArgs.get(12)).longValue());
	psCerrOtProg.setLong(14, new Double((String)vCerrOtProgArgs.get(13)).longValue());
	Vector vCerrOtProgResult = new Vector(2);
	vCerrOtProgResult.add(0, "CENMAN_EM_PRINT_DATA_CERR_OT_PROG_TYPE_QUERY");
	vCerrOtProgResult.add(1, psCerrOtProg.executeQuery());
	vResultSetAux.add(7,vCerrOtProgResult);

	// Assigned only after all eight queries ran, so an exception in any slot leaves vResultSet as
	// it was before this call.
	vResultSet = vResultSetAux;
	return true;
  	} catch ( SQLException sqlex ) {
  		// Driver failures during binding or execution map to code -1, with the SQLException text
  		// as the message.
  		throw new GcqsQuerySystemException( -1, sqlex.toString() );
  	} catch ( GcqsQuerySystemException ex ) {
  		// Caught before the general Exception handler, so the size errors keep their code 1.
  		throw ex;
  	} catch ( Exception ex ) {
  		// Any other exception maps to code -2, for example a NumberFormatException from a bad
  		// numeric string or a ClassCastException when a block holds something other than a String
  		// or Vector.
  		throw new GcqsQuerySystemException( -2, ex.toString() );
  	}
  }
}
