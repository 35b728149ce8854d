/*
 * Runs one parameterised Oracle query that lists the nodes of a virtual element tree, with each
 * node's functional name, element type, parent and measure code, and returns the open ResultSet
 * through the executor-method interface. init stores the method name and argument blocks, and
 * setConnection may supply a caller-owned connection. execute prepares the statement, which may
 * open a pooled connection, binds the tree id and runs it, storing the single block [name,
 * ResultSet] in vResultSet. closeStatements closes the statement and returns the connection to the
 * pool unless bSetConnection marks it as caller-owned.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_DIPONIBILIDAD_TREE_STRUCTURE implements IExecutorMethod
{

  private String strError = null ;
  private String strMethodName = null ;
  private Vector vArguments = null ;
  private Vector vResultSet = null ;
  /**
   * True once setConnection has supplied a connection; from then on openConnections and
   * closeConnections leave the pool alone.
   */
  private boolean bSetConnection = false ;

  private PreparedStatement	ps0 = null ;
  private Pool refPool = Pool.getInstance() ;
  private Connection conndbcenbdi = null ;

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod ;
    vArguments = vArgumentValues ;
  }

  public void setConnection( Connection conn )
  {
    if ( conn != null )
    {
      // Runs while bSetConnection is still false, so a previously pooled connection goes back to
      // the pool before the caller's connection is stored.
      closeConnections() ;
      conndbcenbdi = conn ;
      bSetConnection = true ;
    }
  }

  /**
   * Returns a one-element vector holding 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 1 ) ;
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) ) ;
    return vMaxNumberOfRecords ;
  }

  /**
   * Valid only after a successful execute, since it reads slot 1 of the first block in vResultSet.
   */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDT_IG_DIPONIBILIDAD_TREE_STRUCTURE_QRY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
    throw new NameNotFoundException(13,strQueryName) ;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY) ;
  }

  /**
   * SQL errors become GcqsQuerySystemException with code -1, while query-system errors are
   * rethrown unchanged.
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex) 
    {
      throw new GcqsQuerySystemException(-1,ex.toString()) ;
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) ;
  }
  
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and releases any pooled connection so the new arguments get
      // a freshly prepared statement.
      closeStatements() ;
      strMethodName = strMethod ;
      vArguments = vArgumentsParam ;
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString()) ;
    }
  }

  public Vector getResults()
  {
    return vResultSet ;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String() ;
    boolean bError = false ;
    try
    {
      if (ps0 != null)
        ps0.close() ;
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true ;
    }
    ps0 = null ;
    // Throws even when only the connection release failed.
    if (bError || (!closeConnections()))
      throw new SQLException(strError) ;
  }

  // abstract layer
  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is expected for the one query, and any other count gives code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;

    if (!openConnections())
      throw new SQLException(strError) ;

 	// Outer-joins the measures table with (+), so tree elements without a measure row are still
 	// returned, with COD_MEDIDA set to -1.
 	ps0 = conndbcenbdi.prepareStatement("select A.ID_ELEM_ARBOL, "+ 
									"       E.NOM_FUNCIONAL, "+ 
									"       E.COD_TIPO_ELEMENTO, "+ 
									"       A.ID_ELEMENTO_PADRE, "+ 
									"       A.ID_ELEMENTO, "+ 
									"       NVL(D.COD_MED,-1) AS COD_MEDIDA "+ 
									"  from CENBDT_ARBOL_VIRTUAL_ELEM A, CENBDE_V_ELEMENTOS E, CENBDT_DISPONIBILIDAD_MEASURES D "+ 
									" where A.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS "+ 
									"   and A.ID_ELEMENTO = D.ID_SEQ (+) "+ 
									"   and A.ID_ARBOL = ?",
									nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;

    // A limit of 0 means JDBC puts no cap on the number of rows.
    ps0.setMaxRows(0);
  }

  // utils
  /**
   * Opens database connections.
   */
  private boolean openConnections()
  {
    boolean bOk = true ;
    strError = new String() ;
    if (!bSetConnection)
    {
      try
      {
        // Reuses an already held connection rather than taking another from the pool.
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_DIPONIBILIDAD_TREE_STRUCTURE") ;
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
    }
    return bOk ;
  }
  
  /**
   * Closes database connections.
   */
  private boolean closeConnections()
  {
    boolean bOk = true ;
    strError = new String() ;
    // A caller-owned connection is never freed or cleared here.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDT_IG_DIPONIBILIDAD_TREE_STRUCTURE", conndbcenbdi) ;
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
      // Cleared even if freeing failed, so the next open asks the pool for a new connection.
      conndbcenbdi = null ;
    }
    return bOk ;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1) ;
      Vector vResultSetQuery = null ;

      // query CENBDT_IG_DIPONIBILIDAD_TREE_STRUCTURE_QRY
      Vector vQueryArgument = (Vector)vArguments.get(0) ;
      // The single block must hold one string, the tree id.
      if (vQueryArgument.size() != 1) 
        throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
      // Parsed as Double and truncated, so "7.0" binds 7. A non-numeric or null string ends in the
      // generic handler as code -2.
      ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue() ) ;
      vResultSetQuery = new Vector(2) ;
      // getResultSet finds the ResultSet by this name.
      vResultSetQuery.add(0, "CENBDT_IG_DIPONIBILIDAD_TREE_STRUCTURE_QRY") ;
      vResultSetQuery.add(1, ps0.executeQuery() ) ;
      vResultSetAux.add(0, vResultSetQuery) ;

      // Replaced only on success, so a failed run keeps the previous result.
      vResultSet = vResultSetAux ;
      return true ;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString()) ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2,ex.toString()) ;
    }
  }

}
