/*
 * Runs a fixed stoppage report for maintenance work orders behind the IExecutorMethod interface,
 * filtered by inventory, element and up to five element type codes. Call init (or the
 * three-argument execute) first to store one argument block of eight strings. execute then lets
 * prepare build the statement on an injected connection or one borrowed from the "dbcenman" pool,
 * and executeQuerys binds the parameters, runs the query and stores the open ResultSet in
 * vResultSet, where getResultSet finds it by query name. closeStatements closes the statement and
 * hands back only a pooled connection, which bSetConnection tracks.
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

public class CENMAN_INV_REPORT_METHOD	implements	IExecutorMethod
{
  private String strMethodName 	= null;
  /**
   * Outer Vector of argument blocks; prepare requires exactly one, and executeQuerys requires that
   * block to be a Vector of eight Strings.
   */
  private Vector vArguments 	= null;
  /**
   * Null until a run succeeds; then a one-element Vector holding a two-element Vector of the query
   * name and its ResultSet.
   */
  private Vector vResultSet 	= null;
  /**
   * True when the connection came from setConnection, so closeStatements leaves it open for its
   * owner; prepare sets it false when it borrows from the pool.
   */
  private boolean bSetConnection = false;

  private    PreparedStatement ps0	= null;
  private    Pool refPool	= Pool.getInstance();
  private    Connection conndbcenman	= null;

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
    long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    // The connection held so far goes back to the "dbcenman" pool before the new one replaces it.
    if ( conndbcenman != null )
	  refPool.freeConnection( "dbcenman", "CENMAN_INV_REPORT_METHOD", conndbcenman );
    conndbcenman = conn;
    bSetConnection = true;
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Only this name is served, from slot 1 of the first result block; vResultSet is null before
    // the first successful execute, so call this only after one.
    if( strQueryName.equals( "CENMAN_INV_REPORT_QUERY" ) )
        return (ResultSet)((Vector)vResultSet.get( 0 ) ).get( 1 );
    else
      throw new NameNotFoundException( 13 , strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try {	
      // Uses the arguments stored by init, which must have run first.
      prepare( nBrowseMode );
      return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
  	  throw ex;
    } catch( SQLException ex ) {
  	  // A SQLException becomes code -1 with its text; a GcqsQuerySystemException passes through
  	  // unchanged.
  	  throw new GcqsQuerySystemException( -1 , ex.toString() );
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam )
  	throws GcqsQuerySystemException 
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
  	throws GcqsQuerySystemException 
  {
    try {	  	
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // Closes the previous statement and, if the connection was pooled, returns it, so prepare
      // below works from a clean state.
      closeStatements();
      prepare( nBrowseMode );
      return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
  	  throw ex;
    } catch( SQLException ex ) {
   	  throw new GcqsQuerySystemException( -1 , ex.toString() );
    }
  }

  public Vector getResults()
  {
   	return this.vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    // Failures are collected rather than thrown at once, so the connection release is still tried
    // after a failed statement close; one SQLException carries every message.
    String strError = new String();
    boolean bError = false;

    try{
      if( ps0 != null )
        ps0.close();
    } catch( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                     + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    // A connection given through setConnection belongs to the caller and is not freed here, but
    // the reference is cleared below in every case, so the next prepare borrows from the pool.
    if( !bSetConnection ) {
      try {
        if ( conndbcenman != null )
    	  refPool.freeConnection( "dbcenman", "CENMAN_INV_REPORT_METHOD", conndbcenman );
    	} catch( Exception excp ) {
     	  strError += "Msg=" + excp.getMessage() + "\r\n";
    	  bError = true;
        }
    }
    conndbcenman = null;

    if( bError )
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException,GcqsQuerySystemException
  {
      // Exactly one block is allowed because this method runs exactly one statement.
      if( vArguments.size() != 1 )
        throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );

      // With no connection held, one is borrowed and marked as pooled so that closeStatements
      // returns it later.
      if ( conndbcenman == null ) {
        conndbcenman = refPool.getConnection( "dbcenman", " getClass().getName()" );
        bSetConnection = false;
      }

    // Two branches are joined by UNION, which also drops rows found by both: the first reaches
    // stoppages through OT.ID_PARADA, the second through cenman_em_ot_lista_paradas. Each branch
    // has ten placeholders: inventory id twice, element id twice (DECODE treats 0 as "no filter"),
    // a type flag, then five type codes, where a flag of 0 admits every type. HYPERLINK is the
    // start month as MM.YYYY, and rows are sorted by stoppage start.
    ps0 = conndbcenman.prepareStatement("select TRAB.NUM_OT , "+
"          PAR.FEC_PARADA_INICIO_TS FEC_INI_TS , "+
"          PAR.FEC_PARADA_FIN_TS FEC_FIN_TS , "+
"          PAR.HRS_PARADA , "+
"          INV.FEC_PUESTA_SERVICIO , "+
"          TO_CHAR ( PAR.FEC_PARADA_INICIO_TS , 'MM.YYYY' ) HYPERLINK "+
" FROM cenbde_v_elementos ELE , "+
"          cenbde_v_inventario INV , "+
"          cenman_em_ot_elementos OT , "+
"          cenman_em_orden_trabajo TRAB , "+
"          cenman_em_ot_paradas PAR "+
" where INV.id_secuencial_inventario=ELE.id_secuencial_inventario "+
"          AND OT.id_secuencial_elementos=ELE.id_secuencial_elementos "+
"          AND OT.ID_SECUENCIAL_INVENTARIO=DECODE ( ? , 0 , OT.ID_SECUENCIAL_INVENTARIO , ? ) "+
"          AND OT.ID_SECUENCIAL_ELEMENTOS=DECODE ( ? , 0 , OT.ID_SECUENCIAL_ELEMENTOS , ? ) "+
"          AND OT.ID_PARADA=PAR.ID_PARADA "+
"          AND PAR.FEC_PARADA_INICIO_TS IS NOT NULL "+
"          AND PAR.FEC_PARADA_FIN_TS IS NOT NULL "+
" "+
"          AND TRAB.ID_OT=OT.ID_OT "+
"            AND (? = 0 "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"            OR ELE.COD_TIPO_ELEMENTO = ? ) "+ 
" union "+
"          select TRAB.NUM_OT , "+
"          PAR.FEC_PARADA_INICIO_TS FEC_INI_TS , "+
"          PAR.FEC_PARADA_FIN_TS FEC_FIN_TS , "+
"          PAR.HRS_PARADA , "+
"          INV.FEC_PUESTA_SERVICIO , "+
"          TO_CHAR ( PAR.FEC_PARADA_INICIO_TS , 'MM.YYYY' ) HYPERLINK "+
"          FROM cenbde_v_elementos ELE , "+
"          cenbde_v_inventario INV , "+
"          cenman_em_ot_elementos OT , "+
"          cenman_em_orden_trabajo TRAB , "+
"          cenman_em_ot_paradas PAR, "+
"          cenman_em_ot_lista_paradas LIST_PAR "+
"          where INV.id_secuencial_inventario=ELE.id_secuencial_inventario "+
"          AND OT.id_secuencial_elementos=ELE.id_secuencial_elementos "+
"          AND OT.ID_SECUENCIAL_INVENTARIO=DECODE ( ? , 0 , OT.ID_SECUENCIAL_INVENTARIO , ? ) "+
"          AND OT.ID_SECUENCIAL_ELEMENTOS=DECODE ( ? , 0 , OT.ID_SECUENCIAL_ELEMENTOS , ? ) "+
"          AND OT.ID_OT=LIST_PAR.ID_OT "+
"                    AND PAR.ID_PARADA = LIST_PAR.ID_PARADA "+
"          AND PAR.FEC_PARADA_INICIO_TS IS NOT NULL "+
"          AND PAR.FEC_PARADA_FIN_TS IS NOT NULL "+
"          AND TRAB.ID_OT=OT.ID_OT "+
"            AND (? = 0 "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"            OR ELE.COD_TIPO_ELEMENTO = ? "+
"         OR ELE.COD_TIPO_ELEMENTO = ? ) "+
" ORDER BY FEC_INI_TS",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // In JDBC, 0 means no row limit.
    ps0.setMaxRows( 0 );
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(  1  );
      Vector vQueryArgument = (Vector)vArguments.get( 0 );
      // Order of the values: [0] inventory id, [1] element id, [2] type-filter flag, [3] to [7]
      // the five element type codes.
      if( vQueryArgument.size() != 8 )
        throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );

      // Numeric strings are parsed as Double and truncated to long, so "12" and "12.9" both bind
      // 12; a non-numeric or null entry throws and is reported as code -2.
      ps0.setLong( 1 , ( new Double( (String)vQueryArgument.get( 0 ) ) ).longValue() );
      ps0.setLong( 2 , ( new Double( (String)vQueryArgument.get( 0 ) ) ).longValue() );
      ps0.setLong( 3 , ( new Double( (String)vQueryArgument.get( 1 ) ) ).longValue() );
      ps0.setLong( 4 , ( new Double( (String)vQueryArgument.get( 1 ) ) ).longValue() );
      ps0.setLong( 5 , ( new Double( (String)vQueryArgument.get( 2 ) ) ).longValue() );
      ps0.setString( 6 , (String)vQueryArgument.get( 3 ) );
      ps0.setString( 7 , (String)vQueryArgument.get( 4 ) );
      ps0.setString( 8 , (String)vQueryArgument.get( 5 ) );
      ps0.setString( 9 , (String)vQueryArgument.get( 6 ) );
      ps0.setString( 10 , (String)vQueryArgument.get( 7 ) );
      // Parameters 11 to 20 repeat 1 to 10 in the same order for the second UNION branch.
      ps0.setLong( 11 , ( new Double( (String)vQueryArgument.get( 0 ) ) ).longValue() );
      ps0.setLong( 12 , ( new Double( (String)vQueryArgument.get( 0 ) ) ).longValue() );
      ps0.setLong( 13 , ( new Double( (String)vQueryArgument.get( 1 ) ) ).longValue() );
      ps0.setLong( 14 , ( new Double( (String)vQueryArgument.get( 1 ) ) ).longValue() );
      ps0.setLong( 15 , ( new Double( (String)vQueryArgument.get( 2 ) ) ).longValue() );
      ps0.setString( 16 , (String)vQueryArgument.get( 3 ) );
      ps0.setString( 17 , (String)vQueryArgument.get( 4 ) );
      ps0.setString( 18 , (String)vQueryArgument.get( 5 ) );
      ps0.setString( 19 , (String)vQueryArgument.get( 6 ) );
      ps0.setString( 20 , (String)vQueryArgument.get( 7 ) );
    
      Vector vResultSetQuery = new Vector(  2  );
      vResultSetQuery.add( 0 , "CENMAN_INV_REPORT_QUERY" );
      // The ResultSet stays open and belongs to ps0; closing the statement in closeStatements
      // closes it too, so read it before that.
      vResultSetQuery.add( 1 , ps0.executeQuery() );
      vResultSetAux.add( 0 , vResultSetQuery );
      // Replaced only on success; if binding or the query fails, any earlier result stays in
      // place.
      this.vResultSet = vResultSetAux;
      return true;
    } catch( SQLException sqlex ) {
	    // Error codes: -1 for SQL failures, -2 for anything else such as a bad cast or number
	    // parse, while code 1 from the size check passes through unchanged.
	    throw new GcqsQuerySystemException( -1, sqlex.toString() );
    } catch( GcqsQuerySystemException ex ) {
       throw ex;
    } catch( Exception ex ) {
       throw new GcqsQuerySystemException( -2 , ex.toString() );
    }
  }
}
