/*
 * Runs one fixed query that walks the hierarchy of functional elements from a chosen starting
 * point and returns each element joined with its inventory record and its state row. A caller sets
 * the four query arguments through init or execute, may supply a connection through setConnection,
 * and then execute builds the SQL in prepare, runs it in executeQuerys and keeps the ResultSet for
 * getResults and getResultSet. The prepared statement and any pooled connection stay open until
 * closeStatements or the next execute with new arguments. A connection given by the caller is used
 * but never returned to the pool.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_BDI_BUSQUEDA_BAJO_NODO_REFERENCIA
  implements IExecutorMethod
{
  /**
   * Emptied at the start of openConnections and closeConnections and filled with their failure
   * text, which becomes the message of any SQLException thrown from prepare or closeStatements.
   */
  private String              strError            = null;
  private String              strMethodName       = null;
  private Vector              vArguments          = null;
  private Vector              vResultSet          = null;
  /**
   * Set once setConnection succeeds; from then on the pool is neither asked for a connection nor
   * given one back.
   */
  private boolean             bSetConnection      = false;
  private PreparedStatement   preparedStatement   = null;
  private Pool                refPool             = Pool.getInstance();
  private Connection          conndbcenbdi        = null;
  
  
  public CENBDI_BDI_BUSQUEDA_BAJO_NODO_REFERENCIA() {
  }
  
  
  public void init(
                   String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry     )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  
  public void setConnection( Connection conn )
  {
      // Null is ignored; otherwise a connection previously borrowed from the pool is handed back
      // before the caller's connection replaces it.
      if( conn != null )
      {
          closeConnections();
          conndbcenbdi = conn;
          bSetConnection = true;
      }
  }
  
  
  public Vector getMaxNumberOfRecords()
  {
    // One entry per query executed, and this executor runs a single query.
    Vector vMaxNumberOfRecords = new Vector( 1 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }
  
  
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Must follow a successful execute, because vResultSet is null until executeQuerys stores a
    // result; any other name gives NameNotFoundException.
    if( strQueryName.equals( "CENBDI_BDI_BUSQUEDA_BAJO_NODO_REFERENCIA" ) )
    {
      // Each block in vResultSet is a two-element Vector of query name and ResultSet, so index 1
      // of the only block is the ResultSet.
      return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
    }
    
    throw new NameNotFoundException( 13L, strQueryName );
  }
  
  
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( 1003 );
  }
  
  
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
        prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
        throw ex;
    }
    catch( SQLException ex )
    {
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }
  
  
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, 1003 );
  }
  
  
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
        // Closing first releases the earlier statement and any pooled connection before new
        // arguments are prepared.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare( nBrowseMode );
        
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
        throw ex;
    }
    catch( SQLException ex )
    {
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }
  
  
  public Vector getResults()
  {
    return vResultSet;
  }
  
  
  public void closeStatements() throws SQLException
  {
    strError = new String();
    
    boolean bError = false;
    
    try
    {
        if( preparedStatement != null )
        {
            preparedStatement.close();
        }
        
    }
    catch( SQLException sqlex )
    {
        strError += ( "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" );
        bError = true;
    }
    
    preparedStatement = null;
    
    // The connection is released even if closing the statement failed, and either failure ends in
    // one SQLException.
    if( bError || !(closeConnections()) )
    {
        throw new SQLException( strError );
    }
  }
  
  
  private void prepare (
                           int nBrowseMode
                       ) throws
                                SQLException,
                                GcqsQuerySystemException
  {
    // A single argument block is expected because only one query is run.
    if( vArguments.size() != 1 )
    {
      throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    }
    
    if( !openConnections() )
    {
        throw new SQLException( strError );
    }
    
    boolean bArrayExpected = false;
    Vector vQueryArgument = (Vector)vArguments.get( 0 );
    // The block needs four values in order: company id, an array of element ids, the start value
    // and the start mode.
    if( vQueryArgument.size() != 4 )
    {
      throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
    }
    try
    {
        // DECODE makes the start mode choose the START WITH column: with mode 0 the start value is
        // matched against COD_FUNCIONAL_PADRE, with mode 3 against ID_SECUENCIAL_ELEMENTOS, and
        // any other mode yields NULL so no row starts the walk and the result is empty. CONNECT BY
        // PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE then follows each element to its children. The
        // (+) outer join keeps elements with no inventory row, whose B columns come back null,
        // while the join to the state table with DISCRIMIN 'H' drops elements that have no
        // matching state row.
        PatternTemplateSQL patternSql = new PatternTemplateSQL( "SELECT A.ID_SECUENCIAL_INVENTARIO "
         + ", A.COD_FUNCIONAL "
         + ", A.COD_FUNCIONAL_PADRE "
         + ", A.ID_SECUENCIAL_EMPRESA "
         + ", A.ID_SECUENCIAL_ELEMENTOS "
         + ", A.NOM_FUNCIONAL "
         + ", A.NUM_NIVEL "
         + ", A.ITEM_F "
         + ", A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT "
         + ", A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL "
         + ", A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL "
         + ", A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL "
         + ", A.COD_TIPO_ELEMENTO "
         + ", B.COD_INVENTARIO "
         + ", B.NOM_INVENTARIO "
         + ", B.COD_CLASE_ELEMENTO "
         + ", B.ITEM "
         + ", B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT "
         + ", B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY "
         + ", B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY "
         + ", B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY "
         + ", R.COD_ESTADO AS STATE_ELEMENT "
         + "   FROM    "
         + "( SELECT * FROM CENBDE_ELEMENTOS "
         + "  WHERE ID_SECUENCIAL_EMPRESA =? AND ID_SECUENCIAL_ELEMENTOS IN ( ? ) "
         + "   START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS ) "
         + "      CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
         + "   ORDER BY COD_FUNCIONAL "
         + "   ) "
         + "   A , CENBDE_INVENTARIO B , CENBDT_RELACIONES_ESTADOS R "
         + "  WHERE A.ID_SECUENCIAL_INVENTARIO=B.ID_SECUENCIAL_INVENTARIO ( + ) "
         + "\tAND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'");
        // The flag tracks whether the cast in progress expects an array or a single String, so a
        // ClassCastException can be mapped to code 11 or 12.
        bArrayExpected = false;
        patternSql.setArgument( 0, (String)vQueryArgument.get( 0 ), 0 );
        bArrayExpected = true;
        // An empty id array would produce an IN list with no values, so it is refused with code 19
        // before the SQL is built.
        if( ((String[])(String[])vQueryArgument.get( 1 )).length == 0 )
        {
            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
        }
        // The element id array is expanded into the IN list of the inner query.
        patternSql.setArgumentArray( 1, (String[])(String[])vQueryArgument.get( 1 ), 0 );
        bArrayExpected = false;
        patternSql.setArgument( 2, (String)vQueryArgument.get( 2 ), 0 );
        bArrayExpected = false;
        // The mode is bound as a String in the same way as the other single values and compared
        // with 0 and 3 inside DECODE.
        patternSql.setArgument( 3, (String)vQueryArgument.get( 3 ), 0 );
        
        try
        {
            preparedStatement = conndbcenbdi.prepareStatement( patternSql.getCompleteForm() );
            // Under JDBC zero means the number of rows returned is not limited.
            preparedStatement.setMaxRows( 0 );
        }
        catch( NotEnoughArgumentsException neaex )
        {
            throw new SQLException( neaex.toString() );
        }
        
    }
    catch( ClassCastException ex )
    {  
        // For example, passing a single String as element 1 fails the String[] cast while the flag
        // is true and is reported as code 11, "An array value was expected".
        throw new GcqsQuerySystemException( ( bArrayExpected?11L:12L ), ( (bArrayExpected)?"An array value":"A primitive value" )+" was expected" );
    }
  }
  
  
  private boolean openConnections ()
  {
    boolean bOk = true;
    
    strError = new String();
    
    // The pool is used only when no caller connection is set, and a connection already held is
    // reused.
    if( !bSetConnection )
    {
        try
        {
            if( conndbcenbdi == null )
            {
                conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDI_BUSQUEDA_BAJO_NODO_REFERENCIA" );
            }
        }
        catch( Exception excp )
        {
            strError += ( "Msg=" + excp.getMessage() + "\r\n" );
            bOk = false;
        }
    }
    
    return bOk;
  }
  
  
  private boolean closeConnections ()
  {
    boolean bOk = true;
    strError = new String();
    
    // Only a pool connection is handed back and cleared; a caller connection is left untouched.
    if( !bSetConnection )
    {
        try
        {
            if( conndbcenbdi != null )
            {
                refPool.freeConnection( "dbcenbdi", "CENBDI_BDI_BUSQUEDA_BAJO_NODO_REFERENCIA", conndbcenbdi );
            }
        }
        catch( Exception excp )
        {
            strError += ( "Msg=" + excp.getMessage() + "\r\n" );
            bOk = false;
        }
        
        conndbcenbdi = null;
    }
    
    return bOk;
  }
  
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
        Vector vResultSetAux = new Vector( 1 );
        
        Vector vResultSetQuery = new Vector( 2 );
        
        vResultSetQuery.add( 0, "CENBDI_BDI_BUSQUEDA_BAJO_NODO_REFERENCIA" );
        // If the query fails, the error is rethrown as code -1 for SQL errors or -2 for any other
        // exception, and vResultSet keeps its previous value because it is assigned only after
        // success.
        vResultSetQuery.add( 1, preparedStatement.executeQuery() );
        
        vResultSetAux.add( 0, vResultSetQuery );
        
        vResultSet = vResultSetAux;
    }
    catch( SQLException sqlex )
    {
        throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    }
    catch( Exception ex )
    {
        throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
    return true;
  }
}
