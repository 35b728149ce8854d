package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
*
*  Recupera los datos de la Tabla CENBDT_SYP_CONFIG_MOD.
*
*/
public class CENBDI_SYP_GET_CONFIG_MENU_METHOD implements isf.domain.gcqs.IExecutorMethod {

  private String                    strError = null;
  private String                    strMethodName = null;
  private Vector                    vArguments = null;
  private Vector                    vResultSet = null; // Vector of vector (2), strQueryName,RS

  private boolean                   bSetConnection = false;  // guarda el estado de la conexion (asignada externamente)
  private String                    strLanguageUser = null;
  private PreparedStatement         ps0 = null; // dbcenbdi.CENBDI_SYP_GET_CONFIG_MENU_QUERY

  // Pool de conexiones
  private Pool                      refPool = Pool.getInstance();

  // Conexión a: dbcenbdi
  private Connection                conndbcenbdi=null;

  /********************************************************************/
  /*                  M E T O D O S    P U B L I C O S                */
  /********************************************************************/

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    // strLanguage must not be null because it is upper-cased, e.g. "es" becomes "ES".
    strMethodName = strMethod;
    // El idioma se inserta como literal SQL: se escapan las comillas simples
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  }

  // Permite asignar una conexion
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Returns any pooled connection before the flag is set. From then on the caller owns the
      // connection.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection=true;
    }
  }

  // Devuelve el número máximo de registros a procesar por cada query
  public Vector getMaxNumberOfRecords()
  {
    // One entry, matching the single query.
    Vector vMaxNumberOfRecords =  new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Devuelve el ResultSet del query solicitado
  public ResultSet getResultSet(String strQueryName) throws  isf.domain.gcqs.NameNotFoundException
  {
    // Valid only after a successful execute, because vResultSet is null until then.
    if (strQueryName.equals("CENBDI_SYP_GET_CONFIG_MENU_QUERY"))
    {
      return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    }
    else throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
  }

  // Ejecuta el método
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // Ejecuta el método
  public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new isf.util.GcqsQuerySystemException(-1L,ex.toString()); }
  }

  // Ejecuta el método
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  // Ejecuta el método
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Statements and any pooled connection from a previous run are released before preparing
      // again.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new isf.util.GcqsQuerySystemException(-1L,ex.toString()); }
  }

  // Obtiene el objeto Vector de resultados
  public Vector getResults()
  {
    return vResultSet;
  }

  // Permite cerrar los objetos Statements y ResultSet abiertos
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try { if (ps0 != null) ps0.close(); ps0 = null; }
    catch (SQLException sqlex) { strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }
    ps0 = null;

    // The short-circuit keeps the statement messages, because closeConnections resets strError.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  /********************************************************************/
  /*                   M E T O D O S    P R I V A D O S               */
  /********************************************************************/

  // Prepara el método y prealoja los recursos
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block is required.
    if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Conecta con la base de datos
    if (!openConnections()) throw new SQLException(strError);

    // **************************************************************************************************************************************************************************

    // Define CENBDI_SYP_GET_CONFIG_MENU_QUERY
    String sQueryToken0 = "SELECT ID_ITEM,   " + 
    "\t FEC_HOR_ACT,   " + 
    "\t COD_USUARIO,   " + 
    "\t OPTIMIST_LOCK,   " + 
    "\t ID_CONFIG,   " + 
    "\t ID_ITEM_PARENT,   " + 
    "\t ID_ITEM_ORDER,   " + 
    "\t COD_ITEM,   " + 
    "\t CENBDT_TRASLATE_TEXT(DES_ITEM,'LAN_i18N') AS DES_ITEM,   " + 
    "\t (SELECT COUNT(*) FROM CENBDT_SYP_CONFIG_ENT ENT WHERE ENT.ID_ITEM = MOD.ID_ITEM ) COUNT_ENTRYS   " + 
    "FROM CENBDT_SYP_CONFIG_MOD MOD   " + 
    "WHERE   " + 
    "\tMOD.ID_CONFIG = ?   " + 
    "ORDER BY MOD.ID_ITEM_ORDER ASC";
    // Sustituye la marca de idioma por el idioma del usuario
    sQueryToken0= replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // The language is spliced into the SQL text, since the only bind parameter is the
    // configuration id; e.g. 'LAN_i18N' becomes 'ES'. COUNT_ENTRYS is a subquery, so items without
    // entries are still listed, with 0.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY );

    // Prealoja CENBDI_SYP_GET_CONFIG_MENU_QUERY
    ps0.setMaxRows(0);

  }

  /**
   * Dynamic replacement at a string
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ){  
      // An empty pattern would match at the same index forever, so the input is returned
      // unchanged.
      if ( aOldPattern.equals( "" ) ){  
          return aInput;  
      }

      final StringBuffer result = new StringBuffer();  

      // startIdx and idxOld delimit various chunks of aInput; these  
      // chunks always end where aOldPattern begins  
      int startIdx = 0;  
      int idxOld = 0;  
      // Matches are found left to right without overlap, and inserted text is never rescanned;
      // e.g. ("xAAx", "A", "B") gives "xBBx".
      while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ){  
          // grab a part of aInput which does not include aOldPattern  
          result.append( aInput.substring( startIdx, idxOld ) );  
          // add aNewPattern to take place of aOldPattern  
          result.append( aNewPattern );  

          // reset the startIdx to just after the current match, to see   
          // if there are any further matches  
          startIdx = idxOld + aOldPattern.length();  
      }  
      // the final chunk will go to the end of aInput  
      result.append( aInput.substring( startIdx ) );  
      return result.toString();  
  } 
  
  private boolean openConnections()
  {
    boolean bOk = true;

    // Inicializa el mensaje de error
    strError = new String();

    // Conecta con la base de datos: dbcenbdi
    if (!bSetConnection)
    {
      try
      {
        // Takes a pooled connection only when none is held and none was set from outside; failures
        // make this return false.
        if (conndbcenbdi == null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_SYP_GET_CONFIG_MENU_METHOD");
      }
      catch (Exception excp) { strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    // Inicializa el mensaje de error
    strError = new String();

    // Cierra la conexion contra la base de datos: dbcenbdi
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_SYP_GET_CONFIG_MENU_METHOD",conndbcenbdi);
      }
      catch (Exception excp) { strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
      // Cleared even if freeConnection throws, so the next open asks the pool again.
      conndbcenbdi = null;
    }
    return bOk;
  }

  // Ejecuta los querys
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    boolean bOk = true;

    // Objetos necesarios para recoger los resultados
    Vector vQueryArgument = null;

    // Vector interno para el ResultSet de todos los querys
    Vector vResultSetAux = new Vector(1);

    try
    {
      // **************************************************************************************************************************************************************************

      // Ejecuta CENBDI_SYP_GET_CONFIG_MENU_QUERY
      vQueryArgument = (Vector)vArguments.get(0);
      // The single value is the configuration id. It is parsed through Double and truncated, so
      // "3.9" binds 3.
      if (vQueryArgument.size() != 1)
      { // Error, número inválido de argumentos
        throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      else
      { // Procesa los agurmentos
        ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      }
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_SYP_GET_CONFIG_MENU_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Published only after the query ran, so a failure leaves the previous results in place.
      vResultSet = vResultSetAux;

    }  // end try block
    catch (SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString()); }
    catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2L,ex.toString()); }
    return bOk;

  }

}
