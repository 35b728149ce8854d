/*
 * Runs four read-only lookups for one concession and keeps their open result sets for the caller:
 * the concession row, its installations, its municipalities and its documents. init or
 * execute(String, Vector) supplies four argument blocks, one per query, each holding a single
 * numeric string that is bound as the concession id. execute closes any earlier statements,
 * prepares all four statements on one connection and runs them in a fixed order, storing name and
 * ResultSet pairs that getResultSet looks up by query name. The connection is either borrowed from
 * the "dbcenbdi" pool and returned by closeStatements, or injected through setConnection and then
 * left to the caller.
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

public class CENBDI_DOC_RD_CONC_DETAIL_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  
  /**
   * Expected shape: a Vector of four Vectors, in the order concession, installations,
   * municipalities, documents, each holding exactly one String id.
   */
  private Vector vArguments = null;
  /**
   * Four two-element Vectors in query order, each {query name, ResultSet}; getResultSet reads
   * element 1 of the entry at the matching index.
   */
  private Vector vResultSet = null;
  /**
   * Set once setConnection adopts a caller's connection and never cleared; from then on
   * openConnections and closeConnections skip the pool entirely.
   */
  private boolean bSetConnection = false;

  private PreparedStatement psConcesion = null;
  private PreparedStatement psInstalaciones = null;
  private PreparedStatement psMunicipios = null;
  private PreparedStatement psDocumentos = null;
  
  private Pool refPool = Pool.getInstance();
  /**
   * Either the pooled connection held between prepare and closeStatements, or the injected one;
   * null after closeConnections releases a pooled one.
   */
  private Connection conndbcenbdi = null;
  
  public CENBDI_DOC_RD_CONC_DETAIL_METHOD()
  {}  

  /**
   * Only stores the method name and argument blocks for a later execute(); the user, profile and
   * locale values are not kept.
   */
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
      // Releases a pooled connection this object may still hold before adopting the caller's; if
      // one was already injected, closeConnections does nothing and it is simply replaced.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;  
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One entry per query in the same order as the results, each set to 0.
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));    
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName )
    throws NameNotFoundException
  {
    // Query names map to fixed indexes 0 to 3, so this only works after a successful execute has
    // filled vResultSet; any other name raises NameNotFoundException with code 13.
    if( strQueryName.equals("CENBDI_DOC_RD_CONC_DETAIL_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if( strQueryName.equals("CENBDI_DOC_RD_CONC_INSTALACIONES_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if( strQueryName.equals("CENBDI_DOC_RD_CONC_MUNICIPIOS_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if( strQueryName.equals("CENBDI_DOC_RD_CONC_DOCUMENTOS_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }
  
  public boolean execute( int nBrowseMode )
   throws GcqsQuerySystemException
  {
    try
    {
      // Closing the previous statements also closes their result sets under JDBC, so results from
      // an earlier call stop being usable once execute runs again.
      closeStatements();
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
      // Same flow as execute(int), except the method name and arguments passed here replace those
      // stored by init.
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

  /**
   * Closes the four statements independently, collecting each failure's message, code and SQL
   * state into strError, and nulls every field even when its close fails.
   */
  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try{
      if( psConcesion != null )
        psConcesion.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psConcesion = null;

    try{
      if( psInstalaciones != null )
        psInstalaciones.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psInstalaciones = null;
 
    try{
      if( psMunicipios != null )
        psMunicipios.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psMunicipios = null;   

    try{
      if( psDocumentos != null )
        psDocumentos.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psDocumentos = null;   
        
    // When a statement close failed, the short-circuit skips closeConnections and the exception
    // carries the collected statement messages; otherwise closeConnections runs and, on its own
    // failure, its reset strError carries only the pool message.
    if( bError || !closeConnections() ) 
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode )
    throws SQLException, GcqsQuerySystemException
  { 
    // The block count is checked before any connection is opened, so a mismatch throws code 6
    // without touching the pool.
    if( vArguments.size() != 4 )
      throw new GcqsQuerySystemException( 6,"Arguments blocks and number queries do not match");

    if( !openConnections() )
      throw new SQLException( strError );
    
    // Main concession row; the two scalar subqueries fetch the element id and its NOM_FUNCIONAL
    // from CENBDE_ELEMENTOS, and either comes back null when no element matches C.ID_ELEMENTO.
    psConcesion =
      conndbcenbdi.prepareStatement("SELECT ID_CONCESION,   " +
                                                "\t OPTIMIST_LOCK,   " +
                                                "\t CONCESION,   " +
                                                "\t LOCALIZACION,   " +
                                                "\t DOC_OFICIAL,   " +
                                                "\t (SELECT ELEM.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = C.ID_ELEMENTO) AS ID_ELEMENTO,   " +
                                                "\t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = C.ID_ELEMENTO) AS DES_ELEMENTO,   " +
                                                "\t FEC_COMPUTO,   " +
                                                "\t PERIODO,   " +
                                                "\t FEC_CADUCIDAD,   " +
                                                "\t FEC_OTORGAMIENTO,   " +
                                                "\t TIT_LEGAL,   " +
                                                "\t TIT_ADMINISTRATIVO,   " +
                                                "\t CONFEDERACION_HIDRO,  " +
                                                "  CUENCA,   " +
                                                "\t RIO_PRINCIPAL,   " +
                                                "\t RIO_SECUNDARIO,   " +
                                                "\t TOMA_X1,   " +
                                                "\t TOMA_Y1,   " +
                                                "\t TOMA_Z1,   " +
                                                "\t TOMA_USO1,   " +
                                                "\t REST_X1,   " +
                                                "\t REST_Y1,   " +
                                                "\t REST_Z1,   " +
                                                "\t REST_USO1,   " +
                                                "\t TOMA_X2,   " +
                                                "\t TOMA_Y2,   " +
                                                "\t TOMA_Z2,   " +
                                                "\t TOMA_USO2,   " +
                                                "\t REST_X2,   " +
                                                "\t REST_Y2,   " +
                                                "\t REST_Z2,   " +
                                                "\t REST_USO2," +
                                                "\t   " +
                                                "\t USOS,   " +
                                                "\t EST_ADMINISTRATIVO,   " +
                                                "\t EST_LEGAL,   " +
                                                "\t C_TURBINA,  " +  
                                                "  C_BOMBA,   " +                                                
                                                "\t C_ECOLOGICO,   " +
                                                "\t SALTO_B_MAX,   " +
                                                "\t SALTO_B_MIN, " +  
                                                "  CONDICIONADO, OBSERVACIONES " + 
                                                "  FROM CENBDT_CONCESION C " + 
                                                "  WHERE C.ID_CONCESION = ?",
                                                 nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Under JDBC, zero means no row limit.
    psConcesion.setMaxRows( 0 );
   	
    // Installation rows with the names of their dam, reservoir and plant looked up by id in
    // CENBDE_ELEMENTOS, each null when absent.
    psInstalaciones =
      conndbcenbdi.prepareStatement("SELECT I.ID_CONC_INSTALACION,   " +
                                                      "\t I.OPTIMIST_LOCK,   " +
                                                      "\t I.ID_PRESA,   " +
                                                      "\t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = I.ID_PRESA) AS PRESA,   " +
                                                      "\t I.ID_EMBALSE,   " +
                                                      "\t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = I.ID_EMBALSE) AS EMBALSE,   " +
                                                      "\t I.ID_CENTRAL,   " +
                                                      "\t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = I.ID_CENTRAL) AS CENTRAL,   " +
                                                      "\t I.ID_CONCESION, " +
                                                      "ORDEN " +
                                                      "  FROM CENBDT_CONC_INSTALACION I " + 
                                                      "  WHERE I.ID_CONCESION = ?",
                                                      nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psInstalaciones.setMaxRows( 0 );

    psMunicipios =
      conndbcenbdi.prepareStatement("SELECT M.ID_CONC_MUNICIPIO,   " +
                                                      "\t M.OPTIMIST_LOCK,   " +
                                                      "\t M.MUNICIPIO,   " +
                                                      "\t M.PROVINCIA,   " +
                                                      "\t M.ID_CONCESION " +
                                                      "  FROM CENBDT_CONC_MUNICIPIO M " + 
                                                      "  WHERE M.ID_CONCESION = ?",
                                                      nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psMunicipios.setMaxRows( 0 );
   	
    // Document links with COD_DOCUM from CENBDT_DOCUMENTOS returned under the alias
    // DOC_DIGITALIZADO.
    psDocumentos =
      conndbcenbdi.prepareStatement("SELECT D.ID_CONC_DOCUMENTO,   " +
                                                     "\t D.OPTIMIST_LOCK,   " +
                                                     "\t D.ID_DOCUM,   " +
                                                     "\t (SELECT DOC.COD_DOCUM FROM CENBDT_DOCUMENTOS DOC WHERE DOC.ID_DOCUM = D.ID_DOCUM) AS DOC_DIGITALIZADO,   " +
                                                     "\t D.TIPO_DOCUM,   " +
                                                     "\t D.ID_CONCESION " +
                                                     "  FROM CENBDT_CONC_DOCUMENTO D " + 
                                                     "  WHERE D.ID_CONCESION = ?",
                                                     nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psDocumentos.setMaxRows( 0 );
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // With an injected connection nothing is fetched; otherwise a pooled one is taken only when
    // none is held yet.
    if( !bSetConnection )
    {
      try
      {
        if( conndbcenbdi == null )
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_DOC_RD_CONC_DETAIL_METHOD" );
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

    // Only pooled connections go back to the pool; an injected one is never freed or closed here.
    if( !bSetConnection )
    {
      try
      {
        if( conndbcenbdi != null )
          refPool.freeConnection( "dbcenbdi", "CENBDI_DOC_RD_CONC_DETAIL_METHOD", conndbcenbdi );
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
      // Results are collected in a local Vector and published only after all four queries succeed,
      // so a failure leaves the previous vResultSet in place.
      Vector vResultSetAux = new Vector(4); 

      Vector vQueryArgumentConcesion = (Vector)vArguments.get(0);    
      if( vQueryArgumentConcesion.size() != 1 )
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The id string goes through Double and is truncated, so "42" and "42.9" both bind 42; a
      // non-numeric or null value fails here and ends up as code -2.
      psConcesion.setLong(1, (new Double((String)vQueryArgumentConcesion.get(0))).longValue() );
      Vector vResultSetQueryConcesion = new Vector(2);    
      vResultSetQueryConcesion.add(0,"CENBDI_DOC_RD_CONC_DETAIL_QUERY");
      vResultSetQueryConcesion.add(1,psConcesion.executeQuery());   
      vResultSetAux.add(0,vResultSetQueryConcesion);

      Vector vQueryArgumentInstalaciones = (Vector)vArguments.get(1);    
      if( vQueryArgumentInstalaciones.size() != 1 )
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      psInstalaciones.setLong(1, (new Double((String)vQueryArgumentInstalaciones.get(0))).longValue() );
      Vector vResultSetQueryInstalaciones = new Vector(2);    
      vResultSetQueryInstalaciones.add(0,"CENBDI_DOC_RD_CONC_INSTALACIONES_QUERY");
      vResultSetQueryInstalaciones.add(1,psInstalaciones.executeQuery());   
      vResultSetAux.add(1,vResultSetQueryInstalaciones);

      Vector vQueryArgumentMunicipios = (Vector)vArguments.get(2);    
      if( vQueryArgumentMunicipios.size() != 1 )
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      psMunicipios.setLong(1, (new Double((String)vQueryArgumentMunicipios.get(0))).longValue() );
      Vector vResultSetQueryMunicipios = new Vector(2);    
      vResultSetQueryMunicipios.add(0,"CENBDI_DOC_RD_CONC_MUNICIPIOS_QUERY");
      vResultSetQueryMunicipios.add(1,psMunicipios.executeQuery());   
      vResultSetAux.add(2,vResultSetQueryMunicipios);
      
      Vector vQueryArgumentDocumentos = (Vector)vArguments.get(3);    
      if( vQueryArgumentDocumentos.size() != 1 )
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      psDocumentos.setLong(1, (new Double((String)vQueryArgumentDocumentos.get(0))).longValue() );
      Vector vResultSetQueryDocumentos = new Vector(2);    
      vResultSetQueryDocumentos.add(0,"CENBDI_DOC_RD_CONC_DOCUMENTOS_QUERY");
      vResultSetQueryDocumentos.add(1,psDocumentos.executeQuery());   
      vResultSetAux.add(3,vResultSetQueryDocumentos);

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
      // Catches parse and cast failures such as NumberFormatException or ClassCastException from
      // the argument blocks.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
    return true;
  }
}
