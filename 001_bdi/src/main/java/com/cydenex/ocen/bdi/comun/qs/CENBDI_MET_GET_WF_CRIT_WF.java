package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
* CLASE CENBDI_MET_GET_WF_CRIT_WF.
*
*/
public class CENBDI_MET_GET_WF_CRIT_WF implements IExecutorMethod {
  /** ATRIBUTOS DE LA CLASE */

  /** Mensaje de error */
  private String strError = null;
  /** Nombre del metodo */
  private String strMethodName = null;
  /** Argumentos */
  private Vector vArguments = null;
  /** Resultados */
  private Vector vResultSet = null;
  /** Flag de conexion ya establecida */
  private boolean bSetConnection = false;

  /** Idioma del usuario */
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  /** Pool de conexiones */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  /** METODOS DE LA CLASE */

  /**
   * Initialize
   * @param strMethod
   * @param vArgumentValues
   * @param lUserId
   * @param strUserName
   * @param lProfileId
   * @param strLanguage
   * @param strCountry
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null, because toUpperCase on null throws NullPointerException. The
    // upper-cased value is what replaceLanguage puts in place of LAN_i18N.
    strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

  /**
   * Establecer la conexión
   * @param conn Connection
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any pool connection already held is released before the caller's connection is adopted.
      // Once bSetConnection is true, openConnections and closeConnections leave the connection
      // alone, so the caller owns closing it. A null argument is ignored.
      this.closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Establecer numero máximo de registros
   * @return Vector
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    /** Valor máximo de resultados para la consulta. El 0 indica que obtenga todos */
    vMaxNumberOfRecords.add(0,new Integer(0));

    // This matches setMaxRows(0) in prepare, where JDBC reads 0 as no row limit.
    return vMaxNumberOfRecords;
  }

  /**
   * Devolver el resultado buscado y obtenido de la consulta
   * @param strQueryName String
   * @throws NameNotFoundException
   * @return ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The name must match exactly, including case. Before a successful execute, vResultSet is null
    // and this throws NullPointerException. The ResultSet is at index 1 of the single entry built
    // in executeQuerys.
    if (strQueryName.equals("CENBDI_QRY_GET_WF_CRIT_WF"))
      return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Ejecutar el metodo
   * @return boolean
   * @throws GcqsQuerySystemException
   */
  public boolean execute() throws GcqsQuerySystemException {
    // The default cursor is forward-only.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta el metodo llamando a los datos ya establecidos
   * @param nBrowseMode
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // This runs with the method name and arguments given to init. SQL failures become
    // GcqsQuerySystemException with code -1. Framework exceptions pass through with their own
    // codes.
    try {
      //Preparar consultas y conexion
      this.prepare(nBrowseMode);
      //Ejecutar
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Ejecuta el metodo con los datos especificados--valores nuevos
   * @param strMethod
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta el metodo con los datos especificados--valores nuevos
   * @param strMethod
   * @param vArgumentsParam Vector
   * @param nBrowseMode
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    // Under JDBC, closing ps0 also closes its ResultSet, so a result set from an earlier run
    // cannot be read after this. A pool connection is released here, and prepare fetches one
    // again.
    try {
      //Cerrar statements anteriores
      closeStatements();
      //Establecer parametros
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      //Preparar consultas
      this.prepare(nBrowseMode);
      //Ejecutar
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
       throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Devolver los datos obtenidos
   * @return Vector
   */
  public Vector getResults() {
   return vResultSet;
  }

  /**
   * Cerrar los statements y las conexiones
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {
    // strError is reset so that only this call's messages are reported.
    strError = new String();
    boolean bError = false;
    //Cerrar cada query
    try {
      if (ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // ps0 is cleared even if the close failed, so a later call does not close it again. The &&
    // below skips closeConnections after a statement failure. In that case the connection is kept
    // and the statement message is thrown. Otherwise strError holds any release message.
    ps0 = null;

    //Si no es un conjunto de conexiones establecidas anteriormente, cerrar
    if ((bError == false) && (closeConnections() == true))
      return;
    else
      throw new SQLException(strError);
  }

  /**
   * Se conecta a la base de datos y prepara las consultas predefinidas.
   * Lanza una excepcion en caso de errores.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // There is one argument block per query and this class has one query, so any other block count
    // gives code 6. The connection is opened before the statement is prepared, and a failure to
    // open surfaces as an SQLException carrying strError.
    String sQueryToken0 = null;

    //Validar datos
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    /** Abrir conexiones */
    if (!openConnections())
      throw new SQLException(strError);

    //SQL1
		sQueryToken0 = "SELECT create_date, "
       + "update_date, "
       + "update_user, "
       + "update_program, "
       + "optimist_lock, "
       + "cod_criteria, "
       + "cod_module, "
       + "included, "
       + "query_name, "
       + "ind_order "
     + "FROM cenbdt_wf_select_crit_wf";

    //Sustituir los parametros
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // nBrowseMode is used as the JDBC result set type, for example TYPE_FORWARD_ONLY or
    // TYPE_SCROLL_INSENSITIVE, and the result set is read-only. The query holds no LAN_i18N token,
    // so the replacement above leaves it unchanged.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);

  }

  /**
   * Sustituir los parametros del query
   * @param aInput String
   * @param aOldPattern String
   * @param aNewPattern String
   * @return String
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
    // An empty pattern must return early. indexOf("") matches at startIdx every time, so startIdx
    // would never advance and the loop would never end.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // The scan runs left to right and matches do not overlap. For example, ("x LAN_i18N y
    // LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES", and ("aaa", "aa", "b") gives "ba".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    // This appends the text after the last match, or the whole input when there is no match.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  /**
   * Abrir las conexiones
   * @return boolean
   */
  private boolean openConnections() {
    // A pool connection is taken only when setConnection supplied none and none is held, so
    // repeated runs reuse it. If the pool fails, this returns false with the message in strError.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        /** Obtener una conexión para BD dbcenbdi */
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_GET_WF_CRIT_WF");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Cerrar conexiones
   * @return boolean
   */
  private boolean closeConnections() {
    // Connections from setConnection are never released here. A pool connection is nulled even
    // when freeing it fails, so it is not freed twice and the next open fetches a new one.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      /** Liberar conexion dbcenbdi */
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_MET_GET_WF_CRIT_WF", conndbcenbdi);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * Ejecutar la consulta
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    // Block 0 must be an empty Vector because the query takes no parameters. A non-empty block
    // gives code 1, and a block that is not a Vector causes a ClassCastException reported as code
    // -2.
    try {
      /** Crear vector de resultados */
      Vector vResultSetAux = new Vector(1);
      /** Vector con los argumentos a sustituir en la query */
      Vector vQueryArgument = (Vector)vArguments.get(0);
      /** Los argumentos deben coincidir */
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      /** Query */
      Vector vResultSetQuery = new Vector(2);
      // This name must equal the one getResultSet accepts.
      vResultSetQuery.add(0,"CENBDI_QRY_GET_WF_CRIT_WF");
      vResultSetQuery.add(1,ps0.executeQuery());
      // The result has the shape [[query name, ResultSet]], which getResults and getResultSet
      // read. vResultSet is replaced only after the query succeeds, so a failed run keeps the
      // previous results.
      vResultSetAux.add(0,vResultSetQuery);

      /** Añadir todas las querys utilizadas al resultado */
      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
