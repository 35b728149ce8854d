/*
 * Runs three database queries in one call against a connection from the "dbcenman" pool, then
 * hands back their cursors by name. The queries return filtered equipment inventory rows, elements
 * with no inventory id, and equipment found through its special location. The argument blocks come
 * from init or from an execute overload that takes a method name. Each execute closes the earlier
 * statements and connection, prepares new statements with the requested cursor type, then binds
 * and runs each block in turn. Results stay readable through getResults or getResultSet until the
 * next execute or closeStatements closes them. A connection given to setConnection replaces the
 * pool, and this class never releases it.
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
import java.util.Vector;

/**
 * All state lives in instance fields without synchronization, and each execute overwrites them. An
 * instance therefore holds one connection, one set of statements and one set of results at a time.
 */
public class CENMAN_INV_BDI_EquitmentQuery implements IExecutorMethod
{
  // Class variables
  private String strError                       = null;
  private String strMethodName                  = null;
  /**
   * Must hold exactly three Vectors of String values, in the order equipment, free element,
   * special location. prepare rejects any other outer size with code 6, and executeQuerys requires
   * inner sizes of 60, 13 and 60 or stops with code 1.
   */
  private Vector vArguments                     = null;
  /**
   * Holds three [query name, ResultSet] pairs at indexes 0, 1 and 2, in the same order as the
   * argument blocks. It stays null until the first execute that runs all three queries, so
   * getResultSet and getResults are meaningful only after that.
   */
  private Vector vResultSet                     = null;
  /**
   * Set once setConnection accepts a non-null connection, and never cleared in this class. While
   * it is true, openConnections and closeConnections skip the pool, so the connection is neither
   * fetched nor returned here.
   */
  private boolean bSetConnection                = false;
  // Declare PreparedStatements
  private PreparedStatement psEquipment         = null;
  /**
   * Each statement is non-null only between prepare and the next closeStatements. Closing a
   * statement also closes the ResultSet it produced, which is the cursor held in vResultSet.
   */
  private PreparedStatement psFreeElement       = null;
  private PreparedStatement psEspecialUbication = null;    

  // Get an instance of the Pool Manager
  private Pool refPool = Pool.getInstance();

  // Class private variables
  private Connection conndbcenman = null;

  /**
   * Initialize the executor method
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, 
                    String strUserName, long lProfileId, String strLanguage, 
                    String strCountry )
  {
    // The user, profile, language and country arguments are not kept. The argument Vector is not
    // checked here; prepare checks it when execute runs.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Set the datasource connection, if not the default one
   */
  public void setConnection( Connection conn )
  {
    // A null connection is ignored, and the pool stays in use. closeConnections runs before the
    // flag is set, so on the first call any pooled connection already held goes back to the pool.
    // On a later call it does nothing, and the reference is simply swapped.
    if ( conn != null )
    {
      // Close resources
      closeConnections();
      // Set connection
      conndbcenman = conn;
      // From here on, openConnections keeps this connection instead of fetching one, and
      // closeConnections leaves it open.
      bSetConnection = true;
    }
  }

  /**
   * Get the predefined max number of records to return per query
   */
  public Vector getMaxNumberOfRecords()
  {
    // Holds one entry per query, in the same index order as vResultSet. Each zero agrees with the
    // setMaxRows(0) that prepare applies, which JDBC treats as no row limit.
    Vector vMaxNumberOfRecords = new Vector( 3 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
    return( vMaxNumberOfRecords );
  }

  /**
   * Get the result set
   */
  public ResultSet getResultSet( String strQueryName )
                                 throws NameNotFoundException
  {
    // The name picks the pair index in vResultSet, and the cursor is the pair's second element.
    // For example, "CENMAN_INV_BDI_FREE_ELEMENT_QUERY" reads pair 1, element 1. A null name throws
    // from equals, and this must be called only after an execute has filled vResultSet.
    if ( strQueryName.equals( "CENMAN_INV_BDI_EQUITMENT_QUERY" ) )
    {
      return( (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 ) );
    }
    else if ( strQueryName.equals( "CENMAN_INV_BDI_FREE_ELEMENT_QUERY" ) )
    {
      return( (ResultSet)((Vector)vResultSet.get( 1 )).get( 1 ) );
    }
    else if ( strQueryName.equals( "CENMAN_INV_BDI_EQUIPMENT_ESPECIAL_UBICATION_QUERY" ) )
    {
      return( (ResultSet)((Vector)vResultSet.get( 2 )).get( 1 ) );
    }
    else
    {
      // Any other name raises NameNotFoundException with code 13, and so does a known name in a
      // different letter case, because the comparison is exact.
      throw new NameNotFoundException( 13, strQueryName );
    }
  }

  /**
   * Execute the PreparedStatements
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Forward-only cursors are the default. The int overload lets callers request another
    // result-set type, which prepare passes straight to prepareStatement along with read-only
    // concurrency.
    return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
  }

  /**
   * Execute the PreparedStatements
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    // The order matters. closeStatements releases the old statements and, when pooled, the
    // connection. prepare then fetches a connection and builds new statements, and executeQuerys
    // binds and runs them. If closing fails, the call stops before any new statement is built.
    try
    {
      // Close statements
      closeStatements();
      // Prepare statements
      prepare( nBrowseMode );
      // Execute
      return( executeQuerys() );
    }
    catch ( GcqsQuerySystemException ex )
    {
      // Errors already converted keep their own codes: 6 from prepare's block count, and 1, -1 or
      // -2 from executeQuerys. Plain SQLExceptions from closing or preparing become code -1
      // carrying the exception text.
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  /**
   * Execute the PreparedStatements with the given method and arguments
   */
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
  }

  /**
   * Execute the PreparedStatements with the given method and arguments
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
                          throws GcqsQuerySystemException
  {
    // The method name and blocks are replaced only after closeStatements succeeds, so a failure
    // there leaves the earlier arguments stored.
    try
    {
      // Close statements
      closeStatements();
      // Prepare the parameters
      strMethodName = strMethod;
      // Because the stored blocks are replaced, a later argument-free execute reuses these
      // arguments.
      vArguments = vArgumentsParam;
      // Prepare statements
      prepare( nBrowseMode );
      // Execute
      return( executeQuerys() );
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  /**
   * Get the result of the execution
   */
  public Vector getResults()
  {
    // Returns the field itself, not a copy. Its cursors close on the next execute or
    // closeStatements.
    return( vResultSet );
  }

  /**
   * Close the statements
   */
  public void closeStatements() throws SQLException 
  {
    // Each statement is closed in its own try block, so a failure on one does not stop the others.
    // Every statement field is nulled whether or not its close succeeded. Failures are reported
    // together at the end as one SQLException.
    boolean bError = false;
    strError = new String();
    // Close statements
    try 
    {
      if ( psEquipment != null )
      {
        psEquipment.close();
      }
    }
    catch ( SQLException sqlex )
    {
      // Each failure is recorded as one line holding the message, the vendor error code and the
      // SQLState.
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled outside the try, so prepare always builds a new statement even after a failed close.
    psEquipment = null;
    try 
    {
      if ( psFreeElement != null )
      {
        psFreeElement.close();
      }
    }
    catch ( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFreeElement = null;
    try 
    {
      if ( psEspecialUbication != null )
      {
        psEspecialUbication.close();
      }
    }
    catch ( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psEspecialUbication = null;
    
    // Close the connections
    if ( bError || !closeConnections() )
    {
      // Thrown when any statement failed to close or the pooled connection could not be returned.
      // execute converts it to code -1.
      throw new SQLException( strError );
    }
	}


  /**
   * Create the PreparedStatements
   */
  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException 
  {
    // Check the number of arguments
    if ( vArguments.size() != 3 )
    {
      // Number of arguments doesn't match
      throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
    }
    // Get the connections    
    if ( !openConnections() )
    {
      // openConnections fails only when the pool throws, and its message becomes the SQLException
      // text. After this, the three statements are prepared in the order equipment, free element,
      // special location. All are read-only, use the caller's cursor type, and have no row limit.
      throw new SQLException( strError );
    }

    // Prepare queries
    psEquipment = conndbcenman.prepareStatement( "SELECT DISTINCT "  +
                          "  CENBDE_V_INVENTARIO.COD_INVENTARIO , "  +
                          "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , "  +
                          "  CENBDE_V_INVENTARIO.NOM_INVENTARIO , "  +
                          "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "  +
                          "  CENBDT_V_GRUPO_TECNICO.CODIGO AS GRUPO_TECNICO , "  +
                          "  CENMAN_INV_ECONOMICOS.COD_PROVEEDOR , "  +
                          "  CENBDE_V_INVENTARIO.ITEM , "  +
                          "  CENBDT_V_FABRICANTE.DESCRIPCION AS DES_FABRICANTE , "  +
                          "  CENBDE_V_INVENTARIO.MODELO , "  +
                          "  CENBDE_V_INVENTARIO.NUM_SERIE , "  +
                          "  ELEM_PADRE.NOM_FUNCIONAL AS DES_PADRE , "  +
                          "  CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA "  +
                          "  FROM "  +
                          "  CENBDE_V_INVENTARIO , CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION , CENMAN_INV_AGRUP_INVENTARIO , "  +
                          "  CENMAN_INV_GARANTIAS , CENMAN_INV_GRUPO_RPTO , CENMAN_ML_REGLAMENTO_EQUIPOS , CENMAN_ML_REGL_TIPO_EQUIPO , "  +
                          "  CENBDT_V_INV_CRITICIDAD , CENBDT_V_GRUPO_TECNICO , "  +
                          "  CENMAN_INV_MANTENIMIENTO , CENBDT_V_ESTADO_ALARMA , "  +
                          "  CENMAN_INV_ECONOMICOS , "  +
                          "  CENBDE_V_ELEMENTOS ELEM_PADRE , "  +
                          "  CENBDT_V_FABRICANTE , "  +
                          "  CENMAN_INV_ELEMENTOS "  +
                          "  WHERE "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GARANTIAS.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) AND "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) ) AND "  +
                          "   ( CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "  +
                          "   ( CENMAN_INV_ELEMENTOS.COD_CRITICIDAD = CENBDT_V_INV_CRITICIDAD.CODIGO ( + ) ) AND "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA = CENBDT_V_ESTADO_ALARMA.CODIGO ( + ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.FABRICANTE LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_TIPO_ELEMENTO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.MODELO = ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.NUM_SERIE LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.MARCA LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.ITEM LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO =1 AND 1= ? ) OR "  +
                          "   ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO =0 AND 1= ? ) OR "  +
                          "   ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO =1 AND 1= ? ) OR "  +
                          "   ( CENBDE_V_ELEMENTOS.COD_ESTADO_DISPONIBLE = 1 AND 1=? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_AGRUPACION.COD_AGRUPACION LIKE ? ) OR "  +
                          "   ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_AGRUPACION.COD_AGRUPACION LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_GARANTIAS.FEC_FIN BETWEEN ? AND ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( UPPER ( CENBDE_V_INVENTARIO.NOM_INVENTARIO ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_ELEMENTOS.COD_CRITICIDAD LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL IN ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
                          "  \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "  +
                          "   CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) ) AND "  +
                          "   ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL IN ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
                          "  \t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = ? "  +
                          "   CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) "  +
                          "  \t\tOR ( 0 = ? ) ) AND ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL IN ( "  +
                          "  \t\tSELECT DISTINCT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
                          "  \t\tWHERE COD_FUNCIONAL LIKE ? ) ) OR 0 = ? ) AND "  +
                          "   ( ( CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA = ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA = ? ) OR "  +
                          "   ( ? = 0 ) ) "  +
                          "   AND CENMAN_INV_ECONOMICOS.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "  +
                          "   AND CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = ELEM_PADRE.COD_FUNCIONAL ( + ) "  +
                          "   AND CENBDT_V_FABRICANTE.CODIGO ( + ) = CENBDE_V_INVENTARIO.FABRICANTE"  +
                          "", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Set the max rows attribute
    psEquipment.setMaxRows( 0 );
    // Prepare queries
    psFreeElement = conndbcenman.prepareStatement( "SELECT DISTINCT "  +
                          "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "  +
                          "  ELEM_PADRE.NOM_FUNCIONAL AS DES_PADRE "  +
                          "  FROM CENBDE_V_ELEMENTOS , CENBDE_V_ELEMENTOS ELEM_PADRE "  +
                          "  WHERE "  +
                          "   ( ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL IN ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
                          "  START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "  +
                          "  CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) ) "  +
                          "  AND "  +
                          "  \t ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) OR ( ? = 0 ) ) "  +
                          "  AND "  +
                          "   ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL IN ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
                          "  \tSTART WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "  +
                          "  \tCONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) "  +
                          "  \tOR ( 0 = ? ) ) "  +
                          "  AND "  +
                          "  \t ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL IN ( "  +
                          "  \tSELECT DISTINCT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +
                          "  \tWHERE COD_FUNCIONAL LIKE ? ) ) OR 0 = ? ) "  +
                          "  AND "  +
                          "  \t ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = ELEM_PADRE.COD_FUNCIONAL ( + ) ) "  +
                          "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO IS NULL "  +
                          "  AND\t ( ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL LIKE ? ) OR ( 0 = ? ) ) AND 0=? ) "  +
                          "  UNION "  +
                          "  SELECT DISTINCT "  +
                          "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "  +
                          "  ELEM_PADRE.NOM_FUNCIONAL AS DES_PADRE "  +
                          "  FROM CENBDE_V_ELEMENTOS , CENBDE_V_ELEMENTOS ELEM_PADRE "  +
                          "  WHERE "  +
                          "   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( "  +
                          "  \tSELECT CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS "  +
                          "  \tFROM CENMAN_INV_AGRUPACION , CENMAN_INV_AGRUP_INVENTARIO "  +
                          "  \tWHERE "  +
                          "  \tCENMAN_INV_AGRUPACION.COD_AGRUPACION = ? "  +
                          "  \tAND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION "  +
                          "  \tUNION "  +
                          "  \tSELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "  +
                          "  \tFROM CENMAN_INV_AGRUPACION "  +
                          "  \tWHERE "  +
                          "  \tCENMAN_INV_AGRUPACION.COD_AGRUPACION = ? ) AND 1=? ) "  +
                          "  AND "  +
                          "  \t ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = ELEM_PADRE.COD_FUNCIONAL ( + ) ) "  +
                          "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO IS NULL"  +
                          "", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Set the max rows attribute
    psFreeElement.setMaxRows( 0 );
    // Prepare queries
    psEspecialUbication = conndbcenman.prepareStatement( "SELECT DISTINCT "  +
                          "  CENBDE_V_INVENTARIO.COD_INVENTARIO , "  +
                          "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , "  +
                          "  CENBDE_V_INVENTARIO.NOM_INVENTARIO , "  +
                          "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "  +
                          "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "  +
                          "  CENBDT_V_GRUPO_TECNICO.CODIGO AS GRUPO_TECNICO , "  +
                          "  CENMAN_INV_ECONOMICOS.COD_PROVEEDOR , "  +
                          "  CENBDE_V_INVENTARIO.ITEM , "  +
                          "  CENBDT_V_FABRICANTE.DESCRIPCION AS DES_FABRICANTE , "  +
                          "  CENBDE_V_INVENTARIO.MODELO , "  +
                          "  CENBDE_V_INVENTARIO.NUM_SERIE , "  +
                          "  ELEM_PADRE.NOM_FUNCIONAL AS DES_PADRE , "  +
                          "  CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA "  +
                          "  FROM "  +
                          "  CENBDE_V_INVENTARIO , CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION , CENMAN_INV_AGRUP_INVENTARIO , "  +
                          "  CENMAN_INV_GARANTIAS , CENMAN_INV_GRUPO_RPTO , CENMAN_ML_REGLAMENTO_EQUIPOS , CENMAN_ML_REGL_TIPO_EQUIPO , "  +
                          "  CENBDT_V_INV_CRITICIDAD , CENBDT_V_GRUPO_TECNICO , "  +
                          "  CENMAN_INV_MANTENIMIENTO , CENBDT_V_ESTADO_ALARMA , "  +
                          "  CENMAN_INV_ECONOMICOS , "  +
                          "  CENBDE_V_ELEMENTOS ELEM_PADRE , "  +
                          "  CENBDT_V_FABRICANTE , "  +
                          "  CENBDT_V_UBICACION_ESPECIAL , "  +
                          "  CENMAN_INV_ELEMENTOS "  +
                          "  WHERE "  +
                          "   ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GARANTIAS.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ( + ) ) AND "  +
                          "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) AND "  +
                          "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) AND "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) ) AND "  +
                          "   ( CENBDT_V_INV_CRITICIDAD.CODIGO ( + ) = CENMAN_INV_ELEMENTOS.COD_CRITICIDAD ) AND "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA = CENBDT_V_ESTADO_ALARMA.CODIGO ( + ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.FABRICANTE LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_TIPO_ELEMENTO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.MODELO = ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.NUM_SERIE LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.MARCA LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_INVENTARIO.ITEM LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO =1 AND 1= ? ) OR "  +
                          "   ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO =0 AND 1= ? ) OR "  +
                          "   ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO =1 AND 1= ? ) OR "  +
                          "   ( CENBDE_V_ELEMENTOS.COD_ESTADO_DISPONIBLE = 1 AND 1=? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_AGRUPACION.COD_AGRUPACION LIKE ? ) OR "  +
                          "   ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_AGRUPACION.COD_AGRUPACION LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_GARANTIAS.FEC_FIN BETWEEN ? AND ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( UPPER ( CENBDE_V_INVENTARIO.NOM_INVENTARIO ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR "  +
                          "   ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( ( CENMAN_INV_ELEMENTOS.COD_CRITICIDAD LIKE ? ) OR ( ? = 0 ) ) AND "  +
                          "   ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS IN ( "  +
                          "   \t\t\t\t\t\tSELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "  +
                          "  \t \t\t\t\t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS= ? "  +
                          "   \t\t\t\t\tCONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) AND "  +
                          "   ( ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "  +
                          "  \t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = ? "  +
                          "   CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) "  +
                          "  \t\tOR ( 0 = ? ) ) AND ( ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS IN ( "  +
                          "  \t\tSELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "  +
                          "  \t\tWHERE COD_FUNCIONAL LIKE ? ) ) OR 0 = ? ) AND "  +
                          "   ( ( CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA = ? ) OR "  +
                          "   ( CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA = ? ) OR "  +
                          "   ( ? = 0 ) ) "  +
                          "   AND CENMAN_INV_ECONOMICOS.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "  +
                          "   AND CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = ELEM_PADRE.COD_FUNCIONAL ( + ) "  +
                          "   AND CENBDT_V_FABRICANTE.CODIGO ( + ) = CENBDE_V_INVENTARIO.FABRICANTE"  +
                          "", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Set the max rows attribute
    psEspecialUbication.setMaxRows( 0 );
  }

  /**
   * Open the required connections
   */
  private boolean openConnections()
  {
    // Starts as success, so an injected connection or one already held counts as open.
    boolean bOk = true;
    strError = new String();
    // With an injected connection nothing is fetched, and the method reports success with strError
    // left empty.
    if ( !bSetConnection )
    {
      try
      {
        // Conexion con la base de datos DBCENMAN
        if ( conndbcenman == null )
        {
          // A connection is fetched only when none is held. execute calls closeStatements first,
          // which nulls a pooled connection, so each execute normally takes a fresh one from the
          // pool.
          conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_INV_BDI_EquitmentQuery" );
        }
      }
      catch ( Exception excp )
      {
        // Any exception from the pool is caught, not only SQLException. Its message goes into
        // strError, which prepare then throws.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return( bOk );
  }

  /**
   * Close the opened connections
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if ( !bSetConnection )
    {
      try
      {
        // Close connections
        if ( conndbcenman != null )
        {
          // The connection goes back under the same pool name and owner string used in
          // openConnections.
          refPool.freeConnection( "dbcenman", "CENMAN_INV_BDI_EquitmentQuery", conndbcenman );
        }
      }
      catch ( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled even when freeConnection threw, so the next openConnections asks the pool again
      // instead of reusing this connection.
      conndbcenman = null;
    }
    return( bOk );
  }

  /**
   * Execute the PreparedStatements
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Pairs collect in a local Vector and reach vResultSet only after all three queries have
      // run.
      Vector vResultSetAux = new Vector( 3 );

      // Parameters for query 'EQUIPMENT_QUERY'
      Vector vEquipmentArguments = (Vector)vArguments.get( 0 );
      // The equipment statement has exactly 60 placeholders. A block of any other length stops
      // with code 1 before anything in it is bound.
      if ( vEquipmentArguments.size() != 60 )
      {
        throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      }
      // Most filters come as a pattern followed by a switch, written in the SQL as "(column LIKE
      // ?) OR (? = 0)". A switch of 0 makes the clause true whatever the pattern is. For example,
      // "AB%" at index 0 with "1" at index 1 keeps only inventory codes starting with AB, while
      // "0" at index 1 ignores the pattern. Indexes 0 to 19 are ten such pairs: inventory code,
      // functional code, manufacturer, element type, model (exact match), serial number, brand,
      // special location, element class and item.
      psEquipment.setString( 1, (String)vEquipmentArguments.get( 0 ) );
      // Numbers arrive as strings and pass through Double, so "1" and "1.0" both bind 1 and "2.7"
      // is truncated to 2. A null or non-numeric string throws, and that ends as code -2.
      psEquipment.setLong( 2, new Double( (String)vEquipmentArguments.get( 1 ) ).longValue() );
      psEquipment.setString( 3, (String)vEquipmentArguments.get( 2 ) );
      psEquipment.setLong( 4, new Double( (String)vEquipmentArguments.get( 3 ) ).longValue() );
      psEquipment.setString( 5, (String)vEquipmentArguments.get( 4 ) );
      psEquipment.setLong( 6, new Double( (String)vEquipmentArguments.get( 5 ) ).longValue() );
      psEquipment.setString( 7, (String)vEquipmentArguments.get( 6 ) );
      psEquipment.setLong( 8, new Double( (String)vEquipmentArguments.get( 7 ) ).longValue() );
      psEquipment.setString( 9, (String)vEquipmentArguments.get( 8 ) );
      psEquipment.setLong( 10, new Double( (String)vEquipmentArguments.get( 9 ) ).longValue() );
      psEquipment.setString( 11, (String)vEquipmentArguments.get( 10 ) );
      psEquipment.setLong( 12, new Double( (String)vEquipmentArguments.get( 11 ) ).longValue() );
      psEquipment.setString( 13, (String)vEquipmentArguments.get( 12 ) );
      psEquipment.setLong( 14, new Double( (String)vEquipmentArguments.get( 13 ) ).longValue() );
      psEquipment.setString( 15, (String)vEquipmentArguments.get( 14 ) );
      psEquipment.setLong( 16, new Double( (String)vEquipmentArguments.get( 15 ) ).longValue() );
      psEquipment.setString( 17, (String)vEquipmentArguments.get( 16 ) );
      psEquipment.setLong( 18, new Double( (String)vEquipmentArguments.get( 17 ) ).longValue() );
      psEquipment.setString( 19, (String)vEquipmentArguments.get( 18 ) );
      psEquipment.setLong( 20, new Double( (String)vEquipmentArguments.get( 19 ) ).longValue() );
      // Indexes 20 to 23 each enable one element state when set to 1: active, inactive, deleted
      // and available. These states are OR-ed together, and index 24 set to 0 turns the whole
      // state filter off. For example, 1, 0, 0, 0 with switch 1 keeps only active elements. All
      // five switches set to 0 also keep every row, through the last clause.
      psEquipment.setLong( 21, new Double( (String)vEquipmentArguments.get( 20 ) ).longValue() );
      psEquipment.setLong( 22, new Double( (String)vEquipmentArguments.get( 21 ) ).longValue() );
      psEquipment.setLong( 23, new Double( (String)vEquipmentArguments.get( 22 ) ).longValue() );
      psEquipment.setLong( 24, new Double( (String)vEquipmentArguments.get( 23 ) ).longValue() );
      psEquipment.setLong( 25, new Double( (String)vEquipmentArguments.get( 24 ) ).longValue() );
      // Indexes 25 to 28 are two pattern and switch pairs, both tested against the grouping code.
      psEquipment.setString( 26, (String)vEquipmentArguments.get( 25 ) );
      psEquipment.setLong( 27, new Double( (String)vEquipmentArguments.get( 26 ) ).longValue() );
      psEquipment.setString( 28, (String)vEquipmentArguments.get( 27 ) );
      psEquipment.setLong( 29, new Double( (String)vEquipmentArguments.get( 28 ) ).longValue() );
      // Indexes 29 and 30 bound the warranty end date, and index 31 switches that range. Both
      // strings go through DateConverse even when the switch is 0, so they must still be accepted
      // there.
      psEquipment.setDate( 30, new java.sql.Date( DateConverse.stringToDate( (String)vEquipmentArguments.get( 29 ) ).getTime() ) );
      psEquipment.setDate( 31, new java.sql.Date( DateConverse.stringToDate( (String)vEquipmentArguments.get( 30 ) ).getTime() ) );
      psEquipment.setLong( 32, new Double( (String)vEquipmentArguments.get( 31 ) ).longValue() );
      // Indexes 32 to 35 match the inventory name and the functional name without regard to case,
      // because the SQL upper-cases both the column and the pattern.
      psEquipment.setString( 33, (String)vEquipmentArguments.get( 32 ) );
      psEquipment.setLong( 34, new Double( (String)vEquipmentArguments.get( 33 ) ).longValue() );
      psEquipment.setString( 35, (String)vEquipmentArguments.get( 34 ) );
      psEquipment.setLong( 36, new Double( (String)vEquipmentArguments.get( 35 ) ).longValue() );
      // Indexes 36 to 40 are five technical-group patterns OR-ed under the single switch at index
      // 41. The same shape follows at indexes 42 to 46 for spare-part group types, with their
      // switch at index 47.
      psEquipment.setString( 37, (String)vEquipmentArguments.get( 36 ) );
      psEquipment.setString( 38, (String)vEquipmentArguments.get( 37 ) );
      psEquipment.setString( 39, (String)vEquipmentArguments.get( 38 ) );
      psEquipment.setString( 40, (String)vEquipmentArguments.get( 39 ) );
      psEquipment.setString( 41, (String)vEquipmentArguments.get( 40 ) );
      psEquipment.setLong( 42, new Double( (String)vEquipmentArguments.get( 41 ) ).longValue() );
      psEquipment.setString( 43, (String)vEquipmentArguments.get( 42 ) );
      psEquipment.setString( 44, (String)vEquipmentArguments.get( 43 ) );
      psEquipment.setString( 45, (String)vEquipmentArguments.get( 44 ) );
      psEquipment.setString( 46, (String)vEquipmentArguments.get( 45 ) );
      psEquipment.setString( 47, (String)vEquipmentArguments.get( 46 ) );
      psEquipment.setLong( 48, new Double( (String)vEquipmentArguments.get( 47 ) ).longValue() );
      // Index 48 is compared with = to the regulation id, not with LIKE, and index 49 switches it.
      // Indexes 50 and 51 are the criticality pattern and its switch.
      psEquipment.setLong( 49, new Double( (String)vEquipmentArguments.get( 48 ) ).longValue() );
      psEquipment.setLong( 50, new Double( (String)vEquipmentArguments.get( 49 ) ).longValue() );
      psEquipment.setString( 51, (String)vEquipmentArguments.get( 50 ) );
      psEquipment.setLong( 52, new Double( (String)vEquipmentArguments.get( 51 ) ).longValue() );
      // Index 52 is the root element id of a CONNECT BY walk that follows parent functional codes
      // downward. It has no switch, so rows are always limited to that element and its
      // descendants, and an id matching no element yields no rows.
      psEquipment.setLong( 53, new Double( (String)vEquipmentArguments.get( 52 ) ).longValue() );
      // Index 53 starts a second subtree walk from an exact functional code, switched by index 54.
      // Index 55 is a plain functional-code pattern, switched by index 56.
      psEquipment.setString( 54, (String)vEquipmentArguments.get( 53 ) );
      psEquipment.setLong( 55, new Double( (String)vEquipmentArguments.get( 54 ) ).longValue() );
      psEquipment.setString( 56, (String)vEquipmentArguments.get( 55 ) );
      psEquipment.setLong( 57, new Double( (String)vEquipmentArguments.get( 56 ) ).longValue() );
      // Indexes 57 and 58 are two alarm states matched exactly and OR-ed together, under the
      // switch at index 59.
      psEquipment.setString( 58, (String)vEquipmentArguments.get( 57 ) );
      psEquipment.setString( 59, (String)vEquipmentArguments.get( 58 ) );
      psEquipment.setLong( 60, new Double( (String)vEquipmentArguments.get( 59 ) ).longValue() );
      // Execute the query
      Vector vEquipmentResultSet = new Vector( 2 );
      vEquipmentResultSet.add( 0, "CENMAN_INV_BDI_EQUITMENT_QUERY" );
      // The query runs immediately. The maintenance and maintenance-element joins have no (+)
      // marker, so only inventory that has both kinds of row appears. The other joins are outer,
      // so missing group, warranty or manufacturer rows leave those columns null instead of
      // dropping the row.
      vEquipmentResultSet.add( 1, psEquipment.executeQuery() );
      vResultSetAux.add( 0, vEquipmentResultSet );

      // Parameters for query 'FREE_ELEMENT_QUERY'
      Vector vFreeElementArguments = (Vector)vArguments.get( 1 );
      // The free-element statement has exactly 13 placeholders. Any other block length stops with
      // code 1, and the equipment cursor stays open until the next closeStatements.
      if ( vFreeElementArguments.size() != 13 )
      {
        throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      }
      // Index 0 is the root element id for the mandatory subtree walk, bound as a string. Indexes
      // 1 to 8 are four pattern and switch pairs: a functional-code pattern, a LIKE start code for
      // a second walk, a plain functional-code pattern, and a case-sensitive name pattern.
      psFreeElement.setString( 1, (String)vFreeElementArguments.get( 0 ) );
      psFreeElement.setString( 2, (String)vFreeElementArguments.get( 1 ) );
      psFreeElement.setLong( 3, new Double( (String)vFreeElementArguments.get( 2 ) ).longValue() );
      psFreeElement.setString( 4, (String)vFreeElementArguments.get( 3 ) );
      psFreeElement.setLong( 5, new Double( (String)vFreeElementArguments.get( 4 ) ).longValue() );
      psFreeElement.setString( 6, (String)vFreeElementArguments.get( 5 ) );
      psFreeElement.setLong( 7, new Double( (String)vFreeElementArguments.get( 6 ) ).longValue() );
      psFreeElement.setString( 8, (String)vFreeElementArguments.get( 7 ) );
      psFreeElement.setLong( 9, new Double( (String)vFreeElementArguments.get( 8 ) ).longValue() );
      // Index 9 must be 0 for the first branch of the UNION to return rows, and index 12 must be 1
      // for the second. For example, 0 and 1 return both sets, while 1 and 0 return nothing. Both
      // branches keep only elements with no inventory id, and UNION drops duplicate rows.
      psFreeElement.setLong( 10, new Double( (String)vFreeElementArguments.get( 9 ) ).longValue() );
      // Indexes 10 and 11 are both compared with = to a grouping code. The first selects elements
      // listed in that grouping's member rows, and the second selects the element stored on the
      // grouping row itself.
      psFreeElement.setString( 11, (String)vFreeElementArguments.get( 10 ) );
      psFreeElement.setString( 12, (String)vFreeElementArguments.get( 11 ) );
      psFreeElement.setLong( 13, new Double( (String)vFreeElementArguments.get( 12 ) ).longValue() );
      // Execute the query
      Vector vFreeElementResultSet = new Vector( 2 );
      vFreeElementResultSet.add( 0, "CENMAN_INV_BDI_FREE_ELEMENT_QUERY" );
      vFreeElementResultSet.add( 1, psFreeElement.executeQuery() );
      vResultSetAux.add( 1, vFreeElementResultSet );

      // Parameters for query 'EQUIPMENT_ESPECIAL_UBICATION_QUERY'
      Vector vEspecialUbicationArguments = (Vector)vArguments.get( 2 );
      // Uses the same 60-value layout and types as the equipment block, because the
      // special-location statement repeats those filters in the same order.
      if ( vEspecialUbicationArguments.size() != 60 )
      {
        throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      }
      // This statement differs from the equipment one in three ways. It outer-joins the
      // special-location table by location code, and it outer-joins maintenance-element rows
      // instead of requiring them. It also applies the three subtree filters (index 52, indexes 53
      // and 54, indexes 55 and 56) to the special location's element id, not to the equipment's
      // own functional code.
      psEspecialUbication.setString( 1, (String)vEspecialUbicationArguments.get( 0 ) );
      psEspecialUbication.setLong( 2, new Double( (String)vEspecialUbicationArguments.get( 1 ) ).longValue() );
      psEspecialUbication.setString( 3, (String)vEspecialUbicationArguments.get( 2 ) );
      psEspecialUbication.setLong( 4, new Double( (String)vEspecialUbicationArguments.get( 3 ) ).longValue() );
      psEspecialUbication.setString( 5, (String)vEspecialUbicationArguments.get( 4 ) );
      psEspecialUbication.setLong( 6, new Double( (String)vEspecialUbicationArguments.get( 5 ) ).longValue() );
      psEspecialUbication.setString( 7, (String)vEspecialUbicationArguments.get( 6 ) );
      psEspecialUbication.setLong( 8, new Double( (String)vEspecialUbicationArguments.get( 7 ) ).longValue() );
      psEspecialUbication.setString( 9, (String)vEspecialUbicationArguments.get( 8 ) );
      psEspecialUbication.setLong( 10, new Double( (String)vEspecialUbicationArguments.get( 9 ) ).longValue() );
      psEspecialUbication.setString( 11, (String)vEspecialUbicationArguments.get( 10 ) );
      psEspecialUbication.setLong( 12, new Double( (String)vEspecialUbicationArguments.get( 11 ) ).longValue() );
      psEspecialUbication.setString( 13, (String)vEspecialUbicationArguments.get( 12 ) );
      psEspecialUbication.setLong( 14, new Double( (String)vEspecialUbicationArguments.get( 13 ) ).longValue() );
      psEspecialUbication.setString( 15, (String)vEspecialUbicationArguments.get( 14 ) );
      psEspecialUbication.setLong( 16, new Double( (String)vEspecialUbicationArguments.get( 15 ) ).longValue() );
      psEspecialUbication.setString( 17, (String)vEspecialUbicationArguments.get( 16 ) );
      psEspecialUbication.setLong( 18, new Double( (String)vEspecialUbicationArguments.get( 17 ) ).longValue() );
      psEspecialUbication.setString( 19, (String)vEspecialUbicationArguments.get( 18 ) );
      psEspecialUbication.setLong( 20, new Double( (String)vEspecialUbicationArguments.get( 19 ) ).longValue() );
      psEspecialUbication.setLong( 21, new Double( (String)vEspecialUbicationArguments.get( 20 ) ).longValue() );
      psEspecialUbication.setLong( 22, new Double( (String)vEspecialUbicationArguments.get( 21 ) ).longValue() );
      psEspecialUbication.setLong( 23, new Double( (String)vEspecialUbicationArguments.get( 22 ) ).longValue() );
      psEspecialUbication.setLong( 24, new Double( (String)vEspecialUbicationArguments.get( 23 ) ).longValue() );
      psEspecialUbication.setLong( 25, new Double( (String)vEspecialUbicationArguments.get( 24 ) ).longValue() );
      psEspecialUbication.setString( 26, (String)vEspecialUbicationArguments.get( 25 ) );
      psEspecialUbication.setLong( 27, new Double( (String)vEspecialUbicationArguments.get( 26 ) ).longValue() );
      psEspecialUbication.setString( 28, (String)vEspecialUbicationArguments.get( 27 ) );
      psEspecialUbication.setLong( 29, new Double( (String)vEspecialUbicationArguments.get( 28 ) ).longValue() );
      psEspecialUbication.setDate( 30, new java.sql.Date( DateConverse.stringToDate( (String)vEspecialUbicationArguments.get( 29 ) ).getTime() ) );
      psEspecialUbication.setDate( 31, new java.sql.Date( DateConverse.stringToDate( (String)vEspecialUbicationArguments.get( 30 ) ).getTime() ) );
      psEspecialUbication.setLong( 32, new Double( (String)vEspecialUbicationArguments.get( 31 ) ).longValue() );
      psEspecialUbication.setString( 33, (String)vEspecialUbicationArguments.get( 32 ) );
      psEspecialUbication.setLong( 34, new Double( (String)vEspecialUbicationArguments.get( 33 ) ).longValue() );
      psEspecialUbication.setString( 35, (String)vEspecialUbicationArguments.get( 34 ) );
      psEspecialUbication.setLong( 36, new Double( (String)vEspecialUbicationArguments.get( 35 ) ).longValue() );
      psEspecialUbication.setString( 37, (String)vEspecialUbicationArguments.get( 36 ) );
      psEspecialUbication.setString( 38, (String)vEspecialUbicationArguments.get( 37 ) );
      psEspecialUbication.setString( 39, (String)vEspecialUbicationArguments.get( 38 ) );
      psEspecialUbication.setString( 40, (String)vEspecialUbicationArguments.get( 39 ) );
      psEspecialUbication.setString( 41, (String)vEspecialUbicationArguments.get( 40 ) );
      psEspecialUbication.setLong( 42, new Double( (String)vEspecialUbicationArguments.get( 41 ) ).longValue() );
      psEspecialUbication.setString( 43, (String)vEspecialUbicationArguments.get( 42 ) );
      psEspecialUbication.setString( 44, (String)vEspecialUbicationArguments.get( 43 ) );
      psEspecialUbication.setString( 45, (String)vEspecialUbicationArguments.get( 44 ) );
      psEspecialUbication.setString( 46, (String)vEspecialUbicationArguments.get( 45 ) );
      psEspecialUbication.setString( 47, (String)vEspecialUbicationArguments.get( 46 ) );
      psEspecialUbication.setLong( 48, new Double( (String)vEspecialUbicationArguments.get( 47 ) ).longValue() );
      psEspecialUbication.setLong( 49, new Double( (String)vEspecialUbicationArguments.get( 48 ) ).longValue() );
      psEspecialUbication.setLong( 50, new Double( (String)vEspecialUbicationArguments.get( 49 ) ).longValue() );
      psEspecialUbication.setString( 51, (String)vEspecialUbicationArguments.get( 50 ) );
      psEspecialUbication.setLong( 52, new Double( (String)vEspecialUbicationArguments.get( 51 ) ).longValue() );
      psEspecialUbication.setLong( 53, new Double( (String)vEspecialUbicationArguments.get( 52 ) ).longValue() );
      psEspecialUbication.setString( 54, (String)vEspecialUbicationArguments.get( 53 ) );
      psEspecialUbication.setLong( 55, new Double( (String)vEspecialUbicationArguments.get( 54 ) ).longValue() );
      psEspecialUbication.setString( 56, (String)vEspecialUbicationArguments.get( 55 ) );
      psEspecialUbication.setLong( 57, new Double( (String)vEspecialUbicationArguments.get( 56 ) ).longValue() );
      psEspecialUbication.setString( 58, (String)vEspecialUbicationArguments.get( 57 ) );
      psEspecialUbication.setString( 59, (String)vEspecialUbicationArguments.get( 58 ) );
      psEspecialUbication.setLong( 60, new Double( (String)vEspecialUbicationArguments.get( 59 ) ).longValue() );
      // Execute the query
      Vector vEspecialUbicationResultSet = new Vector( 2 );
      vEspecialUbicationResultSet.add( 0, "CENMAN_INV_BDI_EQUIPMENT_ESPECIAL_UBICATION_QUERY" );
      // The pair is stored at index 2, the index that getResultSet maps to the special-location
      // name.
      vEspecialUbicationResultSet.add( 1, psEspecialUbication.executeQuery() );
      vResultSetAux.add( 2, vEspecialUbicationResultSet );

      // Assigned only after all three queries have run, so a failure part way through leaves
      // vResultSet as it was before this call.
      vResultSet = vResultSetAux;
      return( true );
    }
    catch ( SQLException sqlex )
    {
      // A SQLException from binding or running becomes code -1 with its text.
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch ( GcqsQuerySystemException ex )
    {
      // Block-size errors pass through unchanged with code 1.
      throw ex;      
    }
    catch ( Exception ex )
    {
      // Any other exception becomes code -2 with its text. This covers number parsing, date
      // conversion, and an argument or block that is not the String or Vector expected.
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }
}
