/*
 * Runs a single read-only lookup in CENBDT_RD_ENTIDAD filtered by entity type and origin, with an
 * optional description pattern, and keeps its open ResultSet. One argument block of four strings
 * is bound in order, and the result is stored as a name and ResultSet pair that getResultSet
 * returns for the name "CENBDI_DOC_RD_ENTIDAD". The connection is borrowed from the "dbcenbdi"
 * pool and returned by closeStatements unless setConnection injected one, which is then never
 * released here.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_RD_ENTIDAD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  private PreparedStatement psEntidad = null;
  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;
  
  public CENBDI_DOC_RD_ENTIDAD()
  {}  

  public void init( 
    String strMethod,
    Vector vArgumentValues,
    long    lUserId,
    String  strUserName, 
    long    lProfileId,
    String  strLanguage,
    String  strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
 
  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      // Returns any pooled connection first; after this, the caller owns the connection and the
      // pool is no longer used.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;  
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName )
    throws NameNotFoundException
  {
    // Valid only after a successful execute; any other name raises code 13.
    if( strQueryName.equals("CENBDI_DOC_RD_ENTIDAD") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute( int nBrowseMode )
   throws GcqsQuerySystemException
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
      throw new GcqsQuerySystemException(-1, ex.toString());  
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam )
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  } 

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing the old statement also closes its earlier ResultSet and returns a pooled
      // connection before a fresh one is taken in prepare.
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
      throw new GcqsQuerySystemException(-1, ex.toString());  
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;                
  }

  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try{
      if( psEntidad != null )
        psEntidad.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psEntidad = null;

    // A failed statement close skips closeConnections, so strError still holds the statement
    // message when thrown.
    if( bError || !closeConnections() ) 
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode )
    throws SQLException, GcqsQuerySystemException
  { 
    // Exactly one argument block is accepted, matching the single query.
    if( vArguments.size() != 1 )
      throw new GcqsQuerySystemException( 6,"Arguments blocks and number queries do not match");

    if( !openConnections() )
      throw new SQLException( strError );
    
    // The third parameter acts as a switch: when it is 0 the LIKE test is ignored and every row of
    // that type and origin matches; any other value keeps only rows whose DESCRIPCION matches the
    // fourth parameter's pattern.
    psEntidad = conndbcenbdi.prepareStatement("SELECT " +  
                                                                "  \tID_RD_ENTIDAD, " +  
                                                                "  \tTIPO_ENTIDAD, " + 
                                                                "  \tPROCEDENCIA, " +
                                                                "  \tDESCRIPCION " +
                                                                "  FROM CENBDT_RD_ENTIDAD " + 
                                                                "  WHERE " +  
                                                                "  \tTIPO_ENTIDAD = ? AND " + 
                                                                 "  \tPROCEDENCIA = ? AND " + 
                                                                 "  \t( 0 = ? OR DESCRIPCION LIKE ? )",
                                                                 nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psEntidad.setMaxRows( 0 );
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // With an injected connection no pool call is made and this always succeeds.
    if( !bSetConnection )
    {
      try
      {
        if( conndbcenbdi == null )
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_DOC_RD_ENTIDAD" );
      }
      catch( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection )
    {
      try
      {
        // Only a pooled connection is freed; the field is then nulled so the next prepare borrows
        // a new one.
        if( conndbcenbdi != null )
          refPool.freeConnection( "dbcenbdi", "CENBDI_DOC_RD_ENTIDAD", conndbcenbdi );
      }
      catch( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1); 

      Vector vQueryArgument = (Vector)vArguments.get(0);    
      // The block must hold exactly four strings: type, origin, filter switch and description
      // pattern.
      if( vQueryArgument.size() != 4 )
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      psEntidad.setString(1,(String)vQueryArgument.get(0) );
      psEntidad.setString(2,(String)vQueryArgument.get(1) );
      // The switch string is parsed through Double and truncated, so "0.5" becomes 0 and disables
      // the description filter, while "1" enables it.
      psEntidad.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue() );
      psEntidad.setString(4,(String)vQueryArgument.get(3) );
      Vector vResultSetQuery = new Vector(2);    
      vResultSetQuery.add(0,"CENBDI_DOC_RD_ENTIDAD");
      vResultSetQuery.add(1,psEntidad.executeQuery());   
      vResultSetAux.add(0,vResultSetQuery);

      // Published only after the query ran, so a failure leaves the previous result in place.
      vResultSet = vResultSetAux;
    }
    catch( SQLException sqlex )
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());   
    }
    catch( GcqsQuerySystemException ex ) 
    {
      throw ex;
    }
    catch( Exception ex )
    {
      // Parse and cast errors from the argument strings are reported with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
    return true;
  }
}
