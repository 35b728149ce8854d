package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
*
*  Recupera la lista de los perfiles no borrados.
*
*/
public class CENBDI_SYP_GET_LIST_PERFIL implements isf.domain.gcqs.IExecutorMethod {

  private String                    strError = null;
  private String                    strMethodName = null;
  private Vector                    vArguments = null;
  private Vector                    vResultSet = null; // Vector of vector (2), strQueryName,RS

  private boolean                   bSetConnection = false;  // guarda el estado de la conexion (asignada externamente)
  private PreparedStatement         ps0 = null; // dbcenbdi.CENBDI_SYP_GET_LIST_PERFIL_QUERY

  // Pool de conexiones
  private Pool                      refPool = Pool.getInstance();

  // Conexión a: dbcenbdi
  private Connection                conndbcenbdi=null;

  /********************************************************************/
  /*                  M E T O D O S    P U B L I C O S                */
  /********************************************************************/

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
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
    Vector vMaxNumberOfRecords =  new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Devuelve el ResultSet del query solicitado
  public ResultSet getResultSet(String strQueryName) throws  isf.domain.gcqs.NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_SYP_GET_LIST_PERFIL_QUERY"))
    {
      // Valid only after a successful execute, because vResultSet is null until then.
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
    // Repeated outside the try so the field is cleared even when close() throws.
    ps0 = null;

    // closeConnections resets strError, so the short-circuit keeps the statement messages.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  /********************************************************************/
  /*                   M E T O D O S    P R I V A D O S               */
  /********************************************************************/

  // Prepara el método y prealoja los recursos
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // One argument block is required even though the query has no parameters.
    if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Conecta con la base de datos
    if (!openConnections()) throw new SQLException(strError);

    // **************************************************************************************************************************************************************************

    // Define CENBDI_SYP_GET_LIST_PERFIL_QUERY
    ps0 = conndbcenbdi.prepareStatement("SELECT   "+
                                       "\t   PFL.ID_PERFIL,   "+
                                       "\t   PFL.ID_CONFIG,   "+
                                       "\t   PFL.DES_PERFIL,  "+
                                       "\t   CFG.DES_CONFIG   "+
                                       "FROM CENBDT_SYP_PERFIL PFL, CENBDT_SYP_CONFIG CFG  "+
                                       "WHERE CFG.ID_CONFIG = PFL.ID_CONFIG   "+
                                       "AND  PFL.F_BORRADO = 0"
                                       ,nBrowseMode,ResultSet.CONCUR_READ_ONLY );

    // Prealoja CENBDI_SYP_GET_LIST_PERFIL_QUERY
    ps0.setMaxRows(0);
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
        if (conndbcenbdi == null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_SYP_GET_LIST_PERFIL");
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
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_SYP_GET_LIST_PERFIL",conndbcenbdi);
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

      // Ejecuta CENBDI_SYP_GET_LIST_PERFIL_QUERY
      vQueryArgument = (Vector)vArguments.get(0);
      // The block must be empty; any value is rejected with error 1.
      if (vQueryArgument.size() != 0)
      { // Error, número inválido de argumentos
        throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      else
      { // Procesa los agurmentos
        // NO process parameters
      }
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_SYP_GET_LIST_PERFIL_QUERY");
      // Returns only profiles with F_BORRADO = 0 that have a matching configuration row. With no
      // ORDER BY, row order is left to the database.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Published only after the query ran, so a failure leaves the previous results in place.
      vResultSet = vResultSetAux;

    }  // end try block
    catch (SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString()); }
    catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2L,ex.toString()); }
    // Always true; failures are reported only by exception.
    return bOk;

  }

}
