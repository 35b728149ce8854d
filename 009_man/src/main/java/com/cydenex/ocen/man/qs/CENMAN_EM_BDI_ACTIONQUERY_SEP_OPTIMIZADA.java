/*
 * Runs two filtered, read-only searches over maintenance actions in CENMAN_EM_ACCION_MANTENIMIENTO
 * on one connection and returns both result sets by name. A caller supplies a two-block argument
 * vector through init or the three-argument execute, may call setConnection, and then calls
 * execute. execute builds and prepares both SQL texts in prepare, binds 89 placeholders from 88
 * string arguments per block in executeQuerys, and stores [name, ResultSet] pairs in vResultSet,
 * which getResultSet and getResults read. The first query finds actions whose element lies in a
 * subtree of CENBDE_V_ELEMENTOS; the second finds actions through inventory groupings whose
 * members lie in that subtree. Connections come from the isf.db Pool unless setConnection supplied
 * one, and closeStatements closes both statements and returns any pooled connection.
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
 * All state lives in unsynchronized instance fields, so overlapping calls on one instance would
 * share the same statements, connection and results.
 */
public class CENMAN_EM_BDI_ACTIONQUERY_SEP_OPTIMIZADA implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Message buffer filled by the close and open helpers; closeStatements, openConnections and
   * closeConnections each reset it, and it becomes the text of the SQLException they cause to be
   * thrown.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds two Vectors of argument strings: index 0 for the main query and index 1 for the advanced
   * one. prepare requires exactly two blocks, and executeQuerys requires each block to hold 88
   * strings.
   */
  private Vector vArguments = null;
  /**
   * Stays null until the first successful execute. After that, index 0 holds
   * ["CENMAN_EM_BDI_ACTIONQUERY_S_OPTIMIZADA", ResultSet] and index 1 holds
   * ["CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A", ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection adopts a caller's connection. From then on openConnections and
   * closeConnections neither fetch nor free it, and nothing in this class sets the flag back to
   * false.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language code from init; replaceLanguage writes it into both SQL texts wherever
   * the literal LAN_i18N appears.
   */
  private String strLanguageUser = null;

  /**
   * prepare rebuilds both statements on every call, and closeStatements closes and nulls them.
   * Closing a JDBC statement also closes its current result set, so result sets handed out through
   * getResultSet end with their statement.
   */
  private PreparedStatement psMain = null;
  private PreparedStatement psAdvanced = null;

  /**
   * Fetched once per instance from Pool.getInstance. Connections are requested and returned under
   * the pool name "dbcenman", with this class name as the second argument.
   */
  private Pool refPool = isf.db.Pool.getInstance();
  /**
   * The single connection shared by both statements. It is null until openConnections or
   * setConnection fills it, and closeConnections resets it to null only when it came from the
   * pool.
   */
  private Connection conndbcenman = null;

  /**
   *
   * @param strMethod String
   * @param vArgumentValues Vector
   * @param lUserId long
   * @param strUserName String
   * @param lProfileId long
   * @param strLanguage String
   * @param strCountry String
   */
  // -------------------------------------------------------------------
  public void init(String strMethod,Vector vArgumentValues,
                   long lUserId,String strUserName,
                   long lProfileId,String strLanguage,String strCountry)
  {
    // Only the method name, language and argument vector are kept; the user, profile and country
    // parameters are not stored.
    strMethodName = strMethod;
    // strLanguage must be non-null, or toUpperCase throws a NullPointerException. For example,
    // "es" becomes "ES" and is later written straight into the SQL text by replaceLanguage.
    strLanguageUser = strLanguage.toUpperCase();
    // The caller's Vector is kept by reference, so whatever it holds at execute time is what gets
    // bound.
    vArguments = vArgumentValues;
  }

  /**
   *
   * @param conn Connection
   */
  // -------------------------------------------------------------------
  public void setConnection(Connection conn)
  {
    // overrides a connection passed as argument
    if(conn != null)
    {
      // Any pooled connection held so far is returned first; if an earlier setConnection already
      // ran, closeConnections does nothing. Its boolean result is not checked, so a failed return
      // does not stop the switch. A null argument leaves all state unchanged.
      closeConnections();
      conndbcenman = conn;
      // From here on the open and close helpers leave conndbcenman alone, so the caller stays
      // responsible for closing it.
      bSetConnection = true;
    }
  }

  /**
   *
   * @return Vector
   */
  // -------------------------------------------------------------------
  public Vector getMaxNumberOfRecords()
  {
    // Always a fresh two-element Vector holding two Integer zeros, whatever was queried.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   *
   * @param strQueryName String
   * @throws NameNotFoundException
   * @return ResultSet
   */
  // -------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    ResultSet rsReturn = null;

    // Requires a prior successful execute: before that vResultSet is null and this throws a
    // NullPointerException. The name must equal one of the two labels executeQuerys stored,
    // case-sensitively; any other name raises NameNotFoundException with code 13.
    if(strQueryName.equals("CENMAN_EM_BDI_ACTIONQUERY_S_OPTIMIZADA"))
      rsReturn = (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if(strQueryName.equals("CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A"))
      rsReturn = (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else
      throw new isf.domain.gcqs.NameNotFoundException(13l,strQueryName);

    return rsReturn;
  }

  /**
   *
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  // -------------------------------------------------------------------
  public boolean execute() throws GcqsQuerySystemException
  {
    // Delegates with TYPE_FORWARD_ONLY, so the resulting result sets can only be read forward.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   *
   * @param nBrowseMode int
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  // -------------------------------------------------------------------
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the arguments already stored by init. Unlike the three-argument overload, it does not
      // call closeStatements first, so openConnections reuses any connection still held and
      // prepare overwrites the statement fields.
      prepare(nBrowseMode);
      // executeQuerys either returns true or throws, so this overload never returns false.
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Query-system errors, such as the block-count check in prepare, pass through unchanged.
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQL errors from opening the connection or preparing statements are rewrapped with code -1
      // and the exception's toString as message.
      throw new GcqsQuerySystemException(-1l,ex.toString());
    }
  }

  /**
   *
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  // -------------------------------------------------------------------
  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // Same delegation as the no-argument execute, keeping TYPE_FORWARD_ONLY.
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   *
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @param nBrowseMode int
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  // -------------------------------------------------------------------
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statements, and with them their result sets, and returns a pooled
      // connection so that prepare opens a fresh one. If this close fails, the call ends with code
      // -1 before the new method name and arguments are stored.
      closeStatements();
      // The new method name and argument blocks replace those from init before prepare reads them.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1l,ex.toString());
    }
  }

  /**
   *
   * @return Vector
   */
  // -------------------------------------------------------------------
  public Vector getResults()
  {
    // Returns the internal Vector itself: null before the first successful execute, otherwise the
    // two [name, ResultSet] pairs described at vResultSet.
    return vResultSet;
  }

  /**
   *
   * @throws SQLException
   */
  // -------------------------------------------------------------------
  public void closeStatements() throws SQLException
  {
    // Starts a fresh message buffer; each failed close appends its message, error code and SQL
    // state, ending with CRLF.
    strError = new String();
    boolean bError = false;

    // close main query statement
    try
    {
      // Each statement is closed in its own try block, so a failure on the first does not skip the
      // second.
      if(psMain != null) psMain.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", " +
                  "Error code=" + sqlex.getErrorCode() + ", " +
                  "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The field is nulled even when close failed, so a later call never tries to close the same
    // statement again.
    psMain = null;

    // close advanced query statement
    try
    {
      if(psAdvanced != null) psAdvanced.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", " +
                  "Error code=" + sqlex.getErrorCode() + ", " +
                  "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Because || short-circuits, closeConnections runs only when both statements closed without
    // error. After a statement failure the connection stays held and the thrown message lists the
    // statement errors. Otherwise a failed pool return throws with the pool message, because
    // closeConnections rebuilt strError.
    psAdvanced = null;

    // close connections
    if(bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   * Prepares the statements of both queries
   *
   * @param nBrowseMode int
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  // -------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // check number of queries
    if(vArguments.size() != 2)
      throw new GcqsQuerySystemException(6l,
                                         "Arguments blocks and number queries do not match");

    // open connections
    if(!openConnections())
      throw new SQLException(strError);

    // create main query statement
    String sQueryMain = "SELECT "+
    "  C_E_A_M.ID_PLANTA ,"+
    "  ( SELECT NOM_FUNCIONAL "+
    "  FROM CENBDE_V_ELEMENTOS "+
    "  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA , "+
    " C_E_A_M.ID_TIPO_TBJO AS ID_TIPO_TRABAJO, "+
    "  (select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_A_M.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO, "+
    "  C_E_A_M.ID_ACCION_MTO ,"+
    "  C_E_A_M.COD_ACCION_MTO ,"+
    "  C_E_A_M.NUM_TAREA , "+
    "  C_E_A_M.DES_TRABAJO , "+
    "  C_E_A_M.ID_SECUENCIAL_ELEMENTOS ,"+
    "  C_E_A_M.ID_SECUENCIAL_INVENTARIO , "+
    "  C_E_A_M.FLG_FISICO_FUNC , "+
    "  C_E_A_M.OPTIMIST_LOCK , "+
    "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion "+
    "FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )"+
    "    where C_E_A_M.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS ,"+
    "  CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP, "+
    "  C_E_A_M.FEC_PROXIMA_GEN ,"+
    " LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , " +
    "?" + " , '' ) || "+
    "  DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , " +
    "?" + " , '' ) ||  "+
    "  DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , " +
    "?" + " , '' ) || "+
    "  DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , " +
    "?" + " , '' ) ) AS FLG_GEN , "+
    " ( SELECT CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL , "+
    " CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,"+
    "  ( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION "+
    "FROM CENBDT_V_EM_AC_MTO_CASO "+
    "WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AS DES_CASO , "+
    "  NVL ( DECODE ( C_E_A_M.FLG_FISICO_FUNC , " +
    "?" + " , ELEMENTOS.COD_FUNCIONAL ,  "+
    "  " +
    "?" + " , CENBDE_V_INVENTARIO.COD_INVENTARIO ) , "+
    "  CENMAN_INV_AGRUPACION.COD_AGRUPACION ) AS CODIGO ,   "+
    "  ELEMENTOS.NOM_FUNCIONAL AS DES_CODIGO , "+
    "  ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , " +
    "?" + ", "+
    "CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') "+
   "FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT "+
   "WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO "+
   "AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO "+
   "AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = " +
   "?" + ") || ',' ||"+
   " (SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , "+
   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') ,"+
   " CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') "+
   "FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT "+
   "WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO "+
   "AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO "+
   "AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k')"+
   ") AS COD_DOCUMENTO , "+
    "  C_E_A_M.COD_ESTADO , "+
    "  ( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO FROM CENMAN_EM_CONDICION_GEN "+
    "WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AS FLG_GEN_AUTO , "+
    "  C_E_A_M.FLG_GEN_PERIOD , "+
    "  C_E_A_M.TIPO_ACTUALIZ ,  "+
    "  C_E_A_M.COD_SERV_EJEC ,"+
    "   TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' ||  "+
    "  SUBSTR ( CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') , 1 , 3 ) ) ||' '||  "+
    "  DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) || "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' ||   "+
    "  CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' ||   "+
    "  DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' ||  "+
    "  SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' ||  "+
    "  DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' ||  "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO ,   "+
    "  ( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO "+
    "FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) || ' ' || "+
    "  ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') "+
    "FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ) AS PERIODICIDAD,  "+
    "  DECODE ( C_E_A_M.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO , "+
    "  C_E_A_M.HRS_DURACION AS HRS_DURACION , "+
    "  ( NVL ( ( SELECT   "+
    "  SUM ( AM_RH.NUM_PERSONAS ) "+
    "  FROM  "+
    "  CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH  "+
    "  WHERE  "+
    "  AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_PERSONAS ,  "+
    "  ( NVL ( ( SELECT   "+
    "  SUM ( AM_RH.NUM_HORAS )  "+
    "  FROM  "+
    "  CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH  "+
    "  WHERE  "+
    "  AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_HORAS, "+
    " C_E_A_M. NUM_VERSION, "+
    " CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO, "+
    " CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, "+
    " (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL =C_E_A_M.ID_RESPONSABLE) AS RESPONSABLE,"+
   " (C_E_A_M.FEC_PROXIMA_GEN + C_E_A_M.DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO,"+
   " C_E_A_M.ID_USUARIO_INGEN_MOBILE,"+
   " (SELECT NAME FROM GCSS_USER WHERE USER_ID = C_E_A_M.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_INGEN_MOBILE,"+
   " (SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO||',')).EXTRACT ('//text()'), ',') "+
   " FROM CENMAN_EM_AC_MTO_HISTORICO "+
   " WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES, "+
   " C_E_A_M.COD_GRUPO_TEC, "+
   " (SELECT DESCRIPCION FROM Cenbdt_V_Grupo_Tecnico WHERE CODIGO = C_E_A_M.COD_GRUPO_TEC) AS des_grupo_tecnico "+
    " FROM  "+
    "  CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M ,  "+
    "  CENMAN_EM_AC_MTO_GEN_CASO ,  "+
    "  CENMAN_INV_AGRUPACION ,  "+
    "  CENMAN_EM_ORDEN_TRABAJO ,  "+
    "  CENBDE_V_INVENTARIO ,  "+
    "  CENMAN_EM_AC_MTO_GEN_PERIOD ,  "+
    "  CENBDM_V_MEDIDAS MEDIDA ,  "+
    "  CENMAN_EM_AC_MTO_GEN_MEDIDA ,  "+
    "  CENBDM_V_MEDIDAS ,  "+
    "  CENMAN_EM_AC_MTO_GEN_CONTADOR ,  "+
    "  ( SELECT ID_SECUENCIAL_ELEMENTOS  "+
    "  , COD_FUNCIONAL  "+
    "  , NOM_FUNCIONAL  "+
    "  FROM CENBDE_V_ELEMENTOS  "+
    "  START WITH ID_SECUENCIAL_ELEMENTOS = " +
    "?" + "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS "+
    " WHERE  "+
    "  ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    "  ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = C_E_A_M.ID_AGRUPACION ) AND  "+
    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = C_E_A_M.ID_OT_CURSO ) AND  "+
    "  ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = C_E_A_M.ID_SECUENCIAL_INVENTARIO ) AND  "+
    "  ( " +
    "?" + " = 0  OR C_E_A_M.COD_ACCION_MTO LIKE " +
    "?" + ") AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.NUM_TAREA = ( " +
    "?" + ")) AND  "+
    "  ( " +
    "?" + " = 0 OR UPPER ( C_E_A_M.DES_TRABAJO ) LIKE ( UPPER ( " +
    "?" + ") ) ) AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.ID_RESPONSABLE = ( " +
    "?" + " ) ) AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.ID_PEDIDO = ( " +
    "?" + ") ) AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.COD_CONTRATISTA = " +
    "?" + ") AND  "+
    "  ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    "  ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND  "+
    "  ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    "  ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    "  ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.COD_GRUPO_TEC = " +
    "?" + ") AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.COD_PRIORIDAD = " +
    "?" + ") AND "+
   " (" +
   "?" + " = 0 OR EXISTS (SELECT 1 from CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT  "+
   " WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO AND  "+
   " CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO AND  "+
   " ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE " +
   "?" + " ))) and "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.ID_CONDIC_GEN = " +
    "?" + ") AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.COD_EQUIPO_TBJO = " +
    "?" + ") AND  "+
    "  ( " +
    "?" + " = 0 OR C_E_A_M.ID_GRUPO_RELAC = " +
    "?" + ") AND   "+
    " (( " +
    "?" + " = 0 ) OR  "+
    " ( ( C_E_A_M.FLG_GEN_PERIOD =1 AND (0=" +
    "?" + " OR ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO = " +
    "?" + ") AND  "+
    "  ( CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO = " +
    "?" + ")) AND 1= " +
    "?" + ") ) OR  "+
    " ( ( C_E_A_M.FLG_GEN_MEDIDA =1 AND 1= " +
    "?" + ") ) OR  "+
    " ( ( C_E_A_M.FLG_GEN_CONTAD =1 AND 1= " +
    "?" + ") ) OR  "+
    " ( ( C_E_A_M.FLG_GEN_CASO =1 AND 1= " +
    "?" + ") ) ) AND  "+
    " ( ( " +
    "?" + " = 0 ) OR ( C_E_A_M.COD_ESTADO = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_ESTADO = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_ESTADO = " +
    "?" + ") ) AND  "+
    " ( ( " +
    "?" + " = 0 ) OR ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + ") ) AND  "+
    " (( " +
    "?" + " = 0 ) OR ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + ") OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + ") OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + ") OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + ") OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + ") ) AND  "+
    " ( ( " +
    "?" + " = 0 )OR ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") ) AND  "+
    " ( " +
    "?" + " = 0 OR ( C_E_A_M.FEC_PROXIMA_GEN BETWEEN ( " +
    "?" + " ) AND  "+
    " ( " +
    "?" + " ) ) ) AND  "+
    " ( ( C_E_A_M.FEC_LIMITE_GEN BETWEEN ( " +
    "?" + " ) AND  "+
    " ( " +
    "?" + " ) ) OR 0 = " +
    "?" + " ) AND  "+
    " ( " +
    "?" + " = 0 OR ( C_E_A_M.NUM_TAREA=0 AND C_E_A_M.ID_GRUPO_RELAC IS NOT NULL ) ) AND  "+
    " ( ( " +
    "?" + " = 0 ) OR  "+
    " ( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO  "+
    " FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR  "+
    " ( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP  "+
    " FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) ) AND  "+
    " (0=" +
    "?" + " OR C_E_A_M.FLG_ASOCIADAS <>0 ) AND  "+
    " (0=" +
    "?" + " OR ( C_E_A_M.NUM_TAREA = 0 AND C_E_A_M.ID_GRUPO_RELAC IS NULL AND C_E_A_M.FLG_ASOCIADAS = 0 AND  "+
    " ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) AND   "+
    " ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) )  "+
    " )) AND  "+
    " ( 0 = " +
    "?" + " OR  "+
    " ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE " +
    "?" + ")) AND  "+
    " (( " +
    "?" + "= 0 ) OR ( ELEMENTOS.COD_FUNCIONAL LIKE " +
    "?" + " ) ) AND  "+
    " ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND  "+
    " ( 0 = " +
    "?" + " OR C_E_A_M.NUM_VERSION = " +
    "?" + " ) "+
    "  AND ( 0 = " +
    "?" + " OR C_E_A_M.ID_GRUPO_RELAC IN (SELECT ID_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE DES_GRUPO_REL LIKE " +
    "?" + " ) ) "+
    "  AND ( ( " +
    "?" + " = 0 ) OR ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + " )) "+
    "   AND (C_E_A_M.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'))"+
    "   AND (C_E_A_M.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_rutina_acc'))"+
    "  and (" +
    "?" + " = 0 OR C_E_A_M.ID_USUARIO_INGEN_MOBILE = " +
    "?" + " )";

    // prepare reaches this point only after checking that vArguments holds exactly two blocks
    // (otherwise code 6) and that openConnections succeeded. The main SQL selects rows of
    // CENMAN_EM_ACCION_MANTENIMIENTO whose ID_SECUENCIAL_ELEMENTOS lies in the CONNECT BY subtree
    // of CENBDE_V_ELEMENTOS rooted at a bound id. It outer-joins generation, order, inventory and
    // grouping tables with Oracle (+) and carries 89 placeholders. Most filters read "? = 0 OR
    // condition", so binding 0 switches that filter off. The LAN_i18N replacement happens as plain
    // text inside quoted literals, so the placeholder count is unchanged.
    sQueryMain = replaceLanguage(sQueryMain,"LAN_i18N",strLanguageUser);
    // nBrowseMode becomes the result set type, for example TYPE_FORWARD_ONLY or a scrollable type,
    // and concurrency is always read-only. The statement is prepared anew on every execute.
    psMain = conndbcenman.prepareStatement(sQueryMain,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit in JDBC, so every matching action is returned.
    psMain.setMaxRows(0);

    // create advanced query statement
    String sQueryAdvanced = "SELECT "+
    "  C_E_A_M.ID_PLANTA ,  "+
    "  ( SELECT NOM_FUNCIONAL  "+
    "  FROM CENBDE_V_ELEMENTOS  "+
    "  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA ,  "+
    " C_E_A_M.ID_TIPO_TBJO AS ID_TIPO_TRABAJO,  "+
    "  (select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_A_M.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO,  "+
    "  C_E_A_M.ID_ACCION_MTO ,  "+
    "  C_E_A_M.COD_ACCION_MTO ,  "+
    "  C_E_A_M.NUM_TAREA ,  "+
    "  C_E_A_M.DES_TRABAJO , "+
    "  C_E_A_M.ID_SECUENCIAL_ELEMENTOS ,  "+
    "  C_E_A_M.ID_SECUENCIAL_INVENTARIO ,  "+
    "  C_E_A_M.FLG_FISICO_FUNC ,  "+
    "  C_E_A_M.OPTIMIST_LOCK ,  "+
    "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion "+
    "FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
    "  where C_E_A_M.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS ,  "+
    "  CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP , "+
    "  C_E_A_M.FEC_PROXIMA_GEN , "+
    " LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 ," +
    "?" + " , '' ) ||  "+
    "  DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , " +
    "?" + " , '' ) ||    "+
    "  DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , " +
    "?" + " , '' ) ||   "+
    "  DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , " +
    "?" + " , '' ) ) AS FLG_GEN ,  "+
    " ( SELECT CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL ,  "+
    " CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,  "+
    "  ( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION  "+
    "FROM CENBDT_V_EM_AC_MTO_CASO  "+
    "WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AS DES_CASO ,  "+
    "  ( select COD_AGRUPACION  "+
    "from CENMAN_INV_AGRUPACION  "+
    "where CENMAN_INV_AGRUPACION.id_agrupacion = agrupacion.id_agrupacion ) AS CODIGO ,  "+
    "  ( select DES_AGRUPACION  "+
    "from CENMAN_INV_AGRUPACION  "+
    "where CENMAN_INV_AGRUPACION.id_agrupacion = agrupacion.id_agrupacion ) AS DES_CODIGO , "+
    "  ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , "+
    "?" + ", "+
    "CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') "+
    "FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT "+
    "WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO "+
    "AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO "+
    "AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = " +
    "?" + ") || ',' ||"+
    " (SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , "+
    "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') ,"+
    " CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') "+
    "FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT "+
    "WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO "+
    "AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO "+
    "AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k')"+
    ") AS COD_DOCUMENTO , "+
    "  C_E_A_M.COD_ESTADO ,  "+
    "  ( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO FROM CENMAN_EM_CONDICION_GEN  "+
    "WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AS FLG_GEN_AUTO ,  "+
    "  C_E_A_M.FLG_GEN_PERIOD ,  "+
    "  C_E_A_M.TIPO_ACTUALIZ ,  "+
    "  C_E_A_M.COD_SERV_EJEC ,  "+
    "   TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) ||  "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' ||   "+
    "  SUBSTR ( CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION , 1 , 3 ) ) ||' '||   "+
    "  DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) ||  "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' ||    "+
    "  CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' ||    "+
    "  DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) ||  "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' ||   "+
    "  SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' ||   "+
    "  DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' ||   "+
    "  TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO ,    "+
    "  ( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO  "+
    "FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) || ' ' ||  "+
    "  ( SELECT CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION  "+
    "FROM CENBDT_V_EM_AC_MTO_UND_PERIODO , CENMAN_EM_AC_MTO_GEN_PERIOD  "+
    "WHERE CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO  "+
    "AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ) AS PERIODICIDAD ,  "+
    "  DECODE ( C_E_A_M.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO ,   "+
    "  C_E_A_M.HRS_DURACION AS HRS_DURACION ,   "+
    "  ( NVL ( ( SELECT   "+
    "  SUM ( AM_RH.NUM_PERSONAS )   "+
    "  FROM   "+
    "  CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH   "+
    "  WHERE   "+
    "  AM_RH.ID_ACCION_MTO  = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_PERSONAS,   "+
    "  ( NVL ( ( SELECT   "+
    "  SUM ( AM_RH.NUM_HORAS )   "+
    "  FROM   "+
    "  CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH   "+
    "  WHERE   "+
    "  AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_HORAS, "+
    "  C_E_A_M.NUM_VERSION, "+
    "  (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = C_E_A_M.ID_RESPONSABLE) AS RESPONSABLE,"+
    "  (FEC_PROXIMA_GEN + DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO,"+
   " C_E_A_M.ID_USUARIO_INGEN_MOBILE,"+
   " (SELECT NAME FROM GCSS_USER WHERE USER_ID = C_E_A_M.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_INGEN_MOBILE,"+
   " (SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO||',')).EXTRACT ('//text()'), ',') "+
   " FROM CENMAN_EM_AC_MTO_HISTORICO "+
   " WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES, "+
   " C_E_A_M.COD_GRUPO_TEC, "+
   " (SELECT DESCRIPCION FROM Cenbdt_V_Grupo_Tecnico WHERE CODIGO = C_E_A_M.COD_GRUPO_TEC) AS des_grupo_tecnico "+
    " FROM  "+
    "  CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , CENMAN_EM_AC_MTO_GEN_CASO , CENMAN_EM_ORDEN_TRABAJO , "+
    "  CENMAN_EM_AC_MTO_GEN_MEDIDA ,  "+
    "  CENBDM_V_MEDIDAS MEDIDA ,  "+
    "  CENBDM_V_MEDIDAS , CENMAN_EM_AC_MTO_GEN_CONTADOR , CENBDT_V_EM_AC_MTO_UND_PERIODO ,  "+
    "  CENMAN_EM_AC_MTO_GEN_PERIOD ,  "+
    "  (  SELECT distinct CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION "+
    " FROM CENMAN_INV_AGRUP_INVENTARIO ,  "+
    " CENMAN_INV_AGRUPACION ,  "+
    " cenbde_v_elementos , "+
    " cenbde_v_inventario , "+
    " ( SELECT ID_SECUENCIAL_ELEMENTOS "+
    " FROM CENBDE_V_ELEMENTOS  "+
    " START WITH ID_SECUENCIAL_ELEMENTOS = " +
    "?" + " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) elementos  "+
    " WHERE  ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = elementos.id_secuencial_elementos ) AND  "+
    " ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = cenbde_v_elementos.id_secuencial_elementos ) AND  "+
    " ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_inventario = cenbde_v_inventario.id_secuencial_inventario ) AND  "+
    " ( CENMAN_INV_AGRUP_INVENTARIO.id_agrupacion = CENMAN_INV_AGRUPACION.id_agrupacion ) AND  "+
    " ( 0 = " +
    "?" + " OR CENMAN_INV_AGRUPACION.cod_agrupacion like " +
    "?" + ")  "+
    " AND  "+
    " ( 0 = " +
    "?" + "  OR cenbde_v_elementos.cod_funcional like " +
    "?" + ")  "+
    " AND  "+
    " ( 0 = " +
    "?" + " OR cenbde_v_inventario.cod_inventario like " +
    "?" + ") ) agrupacion "+
    " WHERE  "+
    " ( C_E_A_M.ID_AGRUPACION = agrupacion.id_agrupacion ) AND  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    " ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = C_E_A_M.ID_OT_CURSO ) AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.COD_ACCION_MTO LIKE " +
    "?" + " ) AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.NUM_TAREA = ( " +
    "?" + " ) ) AND  "+
    " (0 = " +
    "?" + " OR UPPER ( C_E_A_M.DES_TRABAJO ) LIKE ( UPPER ( " +
    "?" + " )) ) AND "+
    " (0 = " +
    "?" + " OR C_E_A_M.ID_RESPONSABLE = ( " +
    "?" + "))  AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.ID_PEDIDO = ( " +
    "?" + " ) ) AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.COD_CONTRATISTA = " +
    "?" + " ) AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.COD_GRUPO_TEC = " +
    "?" + ") AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.COD_PRIORIDAD = " +
    "?" + ") AND "+
   "(" +
   "?" + " = 0 OR EXISTS (SELECT 1 from CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT "+
   "WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO AND   "+
   "CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO AND   "+
   "( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE " +
   "?" + " ))) and "+
    " ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    " ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND  "+
    " ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    " ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND  "+
    " ( CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ) AND  "+
    " ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.ID_CONDIC_GEN = " +
    "?" + " ) AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.COD_EQUIPO_TBJO = " +
    "?" + " ) AND  "+
    " (0 = " +
    "?" + " OR C_E_A_M.ID_GRUPO_RELAC = " +
    "?" + " ) AND  "+
    " ( ( 0 = " +
    "?" + ")OR ( ( C_E_A_M.FLG_GEN_PERIOD =1 AND (0=" +
    "?" + " OR ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO = " +
    "?" + " ) AND  "+
    " ( CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO = " +
    "?" + " )) AND 1= " +
    "?" + " ) ) OR  "+
    " ( ( C_E_A_M.FLG_GEN_MEDIDA =1 AND 1= " +
    "?" + ") ) OR  "+
    " ( ( C_E_A_M.FLG_GEN_CONTAD =1 AND 1= " +
    "?" + ") ) OR  "+
    " ( ( C_E_A_M.FLG_GEN_CASO =1 AND 1= " +
    "?" + " ) ) ) AND  "+
    " ( ( " +
    "?" + " = 0 ) OR ( C_E_A_M.COD_ESTADO = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.COD_ESTADO = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_ESTADO = " +
    "?" + ") ) AND  "+
    " ( ( " +
    "?" + " = 0 ) OR ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.COD_CONDIC_OP = " +
    "?" + " ) ) AND  "+
    " (( " +
    "?" + " = 0 ) OR ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.ID_TIPO_TBJO = " +
    "?" + " )) AND  "+
    " ( ( " +
    "?" + " = 0 ) OR ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + " ) OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ") OR  "+
    " ( C_E_A_M.COD_SERV_EJEC = " +
    "?" + ")) AND "+
    " ( 0 = " +
    "?" + " OR ( C_E_A_M.FEC_PROXIMA_GEN BETWEEN ( " +
    "?" + ") AND  "+
    " ( " +
    "?" + " ) ) ) AND  "+
    " (0 = " +
    "?" + " OR ( C_E_A_M.FEC_LIMITE_GEN BETWEEN ( " +
    "?" + ") AND  "+
    " ( " +
    "?" + ")) ) AND  "+
    " ( 0 = " +
    "?" + " OR ( C_E_A_M.NUM_TAREA=0 AND C_E_A_M.ID_GRUPO_RELAC IS NOT NULL )) AND  "+
    " ( ( 0 = " +
    "?" + ") OR  "+
    " ( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO  "+
    " FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR  "+
    " ( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP  "+
    " FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) ) AND  "+
    " (0=" +
    "?" + " OR C_E_A_M.FLG_ASOCIADAS <>0 ) AND  "+
    " (0=" +
    "?" + " OR ( C_E_A_M.NUM_TAREA = 0 AND C_E_A_M.ID_GRUPO_RELAC IS NULL AND C_E_A_M.FLG_ASOCIADAS = 0 AND  "+
    " ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) AND   "+
    " ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) )  "+
    " ) ) AND  "+
    " (0=" +
    "?" + " OR C_E_A_M.NUM_VERSION = " +
    "?" + " ) "+
    "  AND ( 0 = " +
    "?" + " OR C_E_A_M.ID_GRUPO_RELAC IN (SELECT ID_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE DES_GRUPO_REL LIKE " +
    "?" + " ) ) "+
    "  AND ( ( " +
    "?" + " = 0 ) OR ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ") OR  "+
    " ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = " +
    "?" + ")) "+
    "   AND (C_E_A_M.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'))"+
    "  and (" +
    "?" + " = 0 OR C_E_A_M.ID_USUARIO_INGEN_MOBILE = " +
    "?" + " )";

    // The advanced SQL reaches actions through inventory groupings instead. An inline view lists
    // each distinct ID_AGRUPACION that has a CENMAN_INV_AGRUP_INVENTARIO member in the subtree
    // rooted at a bound id, optionally narrowed by code patterns, and that view is inner-joined on
    // C_E_A_M.ID_AGRUPACION, so actions with a null grouping never appear. CODIGO and DES_CODIGO
    // come from the grouping, and only the MAN_tipo_tbjo_ronda work type is excluded. The select
    // list lacks CAN_PERIODO and UND_PERIODO, so every column after NUM_VERSION sits two positions
    // earlier than in the main result.
    sQueryAdvanced = replaceLanguage(sQueryAdvanced,"LAN_i18N",strLanguageUser);
    // Prepared on the same connection and with the same browse mode as psMain, so both result sets
    // share scroll behaviour and lifetime.
    psAdvanced = conndbcenman.prepareStatement(sQueryAdvanced,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // As for psMain, no row limit is set.
    psAdvanced.setMaxRows(0);
  }

  /**
   * Replaces occurrences of a given sub-string in a string with
   * another sub-string.
   *
   * @param aInput String
   * @param aOldPattern String
   * @param aNewPattern String
   * @return String
   */
  public static String replaceLanguage
      (String aInput, String aOldPattern,String aNewPattern)
  {
    // An empty pattern returns the input untouched. Without this check, indexOf would keep
    // matching at startIdx, startIdx would never advance, and the loop would not end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right for matches, copying the text between them and writing the replacement
    // in place of each match. For example, "T('x','LAN_i18N') || 'LAN_i18N'" with "ES" becomes
    // "T('x','ES') || 'ES'".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      // StringBuffer appends a null replacement as the four characters null, which is what happens
      // if init never set strLanguageUser.
      result.append( aNewPattern );
      // Resuming after the whole match keeps matches from overlapping: replacing "aa" in "aaa"
      // with "X" gives "Xa".
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when there was no match.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  /**
   * Opens needed connections unless the connections were set.
   *
   * @return boolean
   */
  private boolean openConnections()
  {
    // Reports failure by returning false instead of throwing; prepare turns false into an
    // SQLException carrying strError.
    boolean bOk = true;

    // Clears earlier messages, so the thrown text describes only this attempt.
    strError = new String();

    // With an adopted connection nothing is fetched, and the method reports success.
    if(!bSetConnection)
    {
       // cenman connection
       try
       {
         // Reuses a connection still held from an earlier execute; only a null field triggers a
         // pool request.
         if(conndbcenman == null)
           conndbcenman = refPool.getConnection("dbcenman",
                                                "CENMAN_EM_BDI_ACTIONQUERY_SEP_OPTIMIZADA");
       }
       catch(Exception excp)
       {
         // Any exception from the pool, checked or unchecked, is caught and kept only as its
         // message.
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
    }

    return bOk;
  }

  /**
   * Closes all opened connection unless the connections were set.
   *
   * @return boolean
   */
  private boolean closeConnections()
  {
    // Returns false only when the pool's freeConnection threw; both setConnection and
    // closeStatements call this method.
    boolean bOk = true;

    // Resetting here discards any text already in strError.
    strError = new String();

    // A connection adopted through setConnection is never freed or cleared here; its owner closes
    // it.
    if(!bSetConnection)
    {
       try
       {
         // Only a held connection is returned, under the same pool name and label that
         // getConnection used.
         if(conndbcenman != null)
           refPool.freeConnection("dbcenman",
                                  "CENMAN_EM_BDI_ACTIONQUERY_SEP_OPTIMIZADA",
                                  conndbcenman);
       }
       catch(Exception excp)
       {
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
       // Cleared even when freeConnection threw, so the next openConnections asks the pool for a
       // new connection instead of reusing this one.
       conndbcenman=null;
    }

    return bOk;
  }

  /**
   * Excecutes the set of queries
   *
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // On any failure vResultSet keeps its previous value, because the new pairs are collected in
    // vResultSetAux and assigned only after both queries have run.
    try
    {
      // execute main query
      Vector vResultSetAux = new Vector(2);

      Vector vMainArguments = (Vector)vArguments.get(0);
      // Each block must hold exactly 88 entries, all of them Strings, and a wrong count throws
      // code 1 before anything is bound. The query has 89 placeholders because one entry is bound
      // twice.
      if(vMainArguments.size() != 88) throw new GcqsQuerySystemException(1l,
                                                                        "Invalid number of arguments");

      // Positions 1-4 take the labels returned in FLG_GEN for rows whose FLG_GEN_PERIOD,
      // FLG_GEN_MEDIDA, FLG_GEN_CONTAD and FLG_GEN_CASO equal 1. Oracle treats '' as NULL in
      // concatenation, so a row with only PERIOD and CASO set gets LTRIM(entry 0 || entry 3).
      psMain.setString(1,((String)vMainArguments.get(0)));
      psMain.setString(2,((String)vMainArguments.get(1)));
      psMain.setString(3,((String)vMainArguments.get(2)));
      psMain.setString(4,((String)vMainArguments.get(3)));
      // Numbers arrive as strings and pass through Double, so "7" and "7.0" both bind 7, and "7.9"
      // binds 7. A null or non-numeric entry throws and is reported with code -2. Positions 5 and
      // 6 are the FLG_FISICO_FUNC values that choose ELEMENTOS.COD_FUNCIONAL or
      // CENBDE_V_INVENTARIO.COD_INVENTARIO as CODIGO; for any other value, or when the chosen code
      // is NULL, NVL falls back to COD_AGRUPACION.
      psMain.setLong(5,(new Double((String)vMainArguments.get(4)).longValue()));
      psMain.setLong(6,(new Double((String)vMainArguments.get(5)).longValue()));
      // Entry 6 is bound twice, at positions 7 and 8: once as the TIPO_DOCUMENTO value kept by the
      // DECODE and once as the equality filter of the same subquery. From here on, position n
      // takes entry n-2.
      psMain.setString(7,((String)vMainArguments.get(6)));
      psMain.setString(8,((String)vMainArguments.get(6)));
      // Position 9 is the root ID_SECUENCIAL_ELEMENTOS of the CONNECT BY walk. Because ELEMENTOS
      // is inner-joined, only actions on that element or its descendants are returned.
      psMain.setLong(9,(new Double((String)vMainArguments.get(7)).longValue()));
      // Positions 10 and 11 show the pattern used throughout: a numeric switch followed by its
      // value. A switch of 0 makes "? = 0" true and drops the filter, while any other number
      // applies it. LIKE values are bound verbatim, so wildcards such as % must already be in the
      // string.
      psMain.setLong(10,(new Double((String)vMainArguments.get(8)).longValue()));
      psMain.setString(11,((String)vMainArguments.get(9)));
      psMain.setLong(12,(new Double((String)vMainArguments.get(10)).longValue()));
      psMain.setLong(13,(new Double((String)vMainArguments.get(11)).longValue()));
      psMain.setLong(14,(new Double((String)vMainArguments.get(12)).longValue()));
      psMain.setString(15,((String)vMainArguments.get(13)));
      psMain.setLong(16,(new Double((String)vMainArguments.get(14)).longValue()));
      psMain.setLong(17,(new Double((String)vMainArguments.get(15)).longValue()));
      psMain.setLong(18,(new Double((String)vMainArguments.get(16)).longValue()));
      psMain.setLong(19,(new Double((String)vMainArguments.get(17)).longValue()));
      psMain.setLong(20,(new Double((String)vMainArguments.get(18)).longValue()));
      psMain.setString(21,((String)vMainArguments.get(19)));
      psMain.setLong(22,(new Double((String)vMainArguments.get(20)).longValue()));
      psMain.setString(23,((String)vMainArguments.get(21)));
      psMain.setLong(24,(new Double((String)vMainArguments.get(22)).longValue()));
      psMain.setString(25,((String)vMainArguments.get(23)));
      psMain.setLong(26,(new Double((String)vMainArguments.get(24)).longValue()));
      psMain.setString(27,((String)vMainArguments.get(25)));
      psMain.setLong(28,(new Double((String)vMainArguments.get(26)).longValue()));
      psMain.setLong(29,(new Double((String)vMainArguments.get(27)).longValue()));
      psMain.setLong(30,(new Double((String)vMainArguments.get(28)).longValue()));
      psMain.setString(31,((String)vMainArguments.get(29)));
      psMain.setLong(32,(new Double((String)vMainArguments.get(30)).longValue()));
      psMain.setLong(33,(new Double((String)vMainArguments.get(31)).longValue()));
      // Positions 34-41 form the generation block, and 34 = 0 disables it. Otherwise a row passes
      // when one of its generation flags is 1 and the matching switch is 1: 38 for period, 39
      // measure, 40 counter, 41 case. For periodic rows, a non-zero 35 also requires CAN_PERIODO =
      // 36 and UND_PERIODO = 37. For example, 34=1, 38=0, 39=1, 40=0 and 41=0 keeps only rows with
      // FLG_GEN_MEDIDA = 1.
      psMain.setLong(34,(new Double((String)vMainArguments.get(32)).longValue()));
      psMain.setLong(35,(new Double((String)vMainArguments.get(33)).longValue()));
      psMain.setLong(36,(new Double((String)vMainArguments.get(34)).longValue()));
      psMain.setString(37,((String)vMainArguments.get(35)));
      psMain.setLong(38,(new Double((String)vMainArguments.get(36)).longValue()));
      psMain.setLong(39,(new Double((String)vMainArguments.get(37)).longValue()));
      psMain.setLong(40,(new Double((String)vMainArguments.get(38)).longValue()));
      psMain.setLong(41,(new Double((String)vMainArguments.get(39)).longValue()));
      // Positions 42-45 are a switch plus up to three COD_ESTADO values joined with OR. The list
      // filters at 46-51 (COD_CONDIC_OP), 52-57 (ID_TIPO_TBJO), 58-63 (COD_SERV_EJEC) and 82-87
      // (COD_CASO) have the same shape, with five values each.
      psMain.setLong(42,(new Double((String)vMainArguments.get(40)).longValue()));
      psMain.setString(43,((String)vMainArguments.get(41)));
      psMain.setString(44,((String)vMainArguments.get(42)));
      psMain.setString(45,((String)vMainArguments.get(43)));
      psMain.setLong(46,(new Double((String)vMainArguments.get(44)).longValue()));
      psMain.setString(47,((String)vMainArguments.get(45)));
      psMain.setString(48,((String)vMainArguments.get(46)));
      psMain.setString(49,((String)vMainArguments.get(47)));
      psMain.setString(50,((String)vMainArguments.get(48)));
      psMain.setString(51,((String)vMainArguments.get(49)));
      psMain.setLong(52,(new Double((String)vMainArguments.get(50)).longValue()));
      psMain.setString(53,((String)vMainArguments.get(51)));
      psMain.setString(54,((String)vMainArguments.get(52)));
      psMain.setString(55,((String)vMainArguments.get(53)));
      psMain.setString(56,((String)vMainArguments.get(54)));
      psMain.setString(57,((String)vMainArguments.get(55)));
      psMain.setLong(58,(new Double((String)vMainArguments.get(56)).longValue()));
      psMain.setString(59,((String)vMainArguments.get(57)));
      psMain.setString(60,((String)vMainArguments.get(58)));
      psMain.setString(61,((String)vMainArguments.get(59)));
      psMain.setString(62,((String)vMainArguments.get(60)));
      psMain.setString(63,((String)vMainArguments.get(61)));
      // Position 64 switches the FEC_PROXIMA_GEN range on or off; 65 and 66 are its bounds, and
      // BETWEEN includes both.
      psMain.setLong(64,(new Double((String)vMainArguments.get(62)).longValue()));
      // Date strings are converted by DateConverse.stringToDate and then to java.sql.Date through
      // their milliseconds. Every date entry is converted even when its switch is 0, so each must
      // still convert without error.
      psMain.setDate(65,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vMainArguments.get(63)).getTime()));
      psMain.setDate(66,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vMainArguments.get(64)).getTime()));
      // For FEC_LIMITE_GEN the bounds come first (67 and 68) and the switch last (69). This
      // differs from the other filters here and from the advanced query, where the switch comes
      // before its dates.
      psMain.setDate(67,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vMainArguments.get(65)).getTime()));
      psMain.setDate(68,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vMainArguments.get(66)).getTime()));
      psMain.setLong(69,(new Double((String)vMainArguments.get(67)).longValue()));
      // Switch 70 keeps rows with NUM_TAREA = 0 and a non-null ID_GRUPO_RELAC; 71 keeps actions
      // listed on either side of CENMAN_EM_AC_MTO_COMPRENDIDAS; 72 keeps rows whose FLG_ASOCIADAS
      // is not 0; 73 keeps rows with task 0, no ID_GRUPO_RELAC, FLG_ASOCIADAS 0 and no
      // CENMAN_EM_AC_MTO_COMPRENDIDAS entry. Turning on both 70 and 73 returns no rows, since
      // ID_GRUPO_RELAC cannot be both null and non-null.
      psMain.setLong(70,(new Double((String)vMainArguments.get(68)).longValue()));
      psMain.setLong(71,(new Double((String)vMainArguments.get(69)).longValue()));
      psMain.setLong(72,(new Double((String)vMainArguments.get(70)).longValue()));
      psMain.setLong(73,(new Double((String)vMainArguments.get(71)).longValue()));
      // Positions 74-75 filter CENBDE_V_INVENTARIO.COD_INVENTARIO by pattern. That view is
      // outer-joined, so rows without inventory have NULL there and drop out when the switch is
      // on.
      psMain.setLong(74,(new Double((String)vMainArguments.get(72)).longValue()));
      psMain.setString(75,((String)vMainArguments.get(73)));
      // Positions 76-77 filter by pattern on ELEMENTOS.COD_FUNCIONAL within the subtree already
      // chosen at position 9.
      psMain.setLong(76,(new Double((String)vMainArguments.get(74)).longValue()));
      psMain.setString(77,((String)vMainArguments.get(75)));
      // Positions 78-79 match NUM_VERSION exactly, and 80-81 keep actions whose ID_GRUPO_RELAC
      // belongs to a CENMAN_EM_AC_MTO_GRUPO_RELAC row with DES_GRUPO_REL LIKE entry 79.
      psMain.setLong(78,(new Double((String)vMainArguments.get(76)).longValue()));
      psMain.setLong(79,(new Double((String)vMainArguments.get(77)).longValue()));
      psMain.setLong(80,(new Double((String)vMainArguments.get(78)).longValue()));
      psMain.setString(81,((String)vMainArguments.get(79)));
      psMain.setLong(82,(new Double((String)vMainArguments.get(80)).longValue()));
      psMain.setString(83,((String)vMainArguments.get(81)));
      psMain.setString(84,((String)vMainArguments.get(82)));
      psMain.setString(85,((String)vMainArguments.get(83)));
      psMain.setString(86,((String)vMainArguments.get(84)));
      psMain.setString(87,((String)vMainArguments.get(85)));
      // Positions 88-89 restrict ID_USUARIO_INGEN_MOBILE to one user id, so the last entry, index
      // 87, fills position 89.
      psMain.setLong(88,(new Double((String)vMainArguments.get(86)).longValue()));
      psMain.setLong(89,(new Double((String)vMainArguments.get(87)).longValue()));

      // Each result set is paired with the exact label getResultSet compares against, so renaming
      // only one side breaks the lookup.
      Vector vMainResultSet = new Vector(2);
      vMainResultSet.add(0,"CENMAN_EM_BDI_ACTIONQUERY_S_OPTIMIZADA");
      // The main query runs before the advanced block is checked. If the advanced block is bad,
      // this result set has been opened but not stored and stays reachable only through psMain.
      vMainResultSet.add(1,psMain.executeQuery());
      vResultSetAux.add(0,vMainResultSet);

      // The advanced block follows the same rules: 88 strings, with code 1 on a wrong count.
      Vector vAdvancedArguments = (Vector)vArguments.get(1);
      if(vAdvancedArguments.size() != 88) throw new GcqsQuerySystemException(1l,
                                                                        "Invalid number of arguments");

      // Positions 1-4 again supply the FLG_GEN labels.
      psAdvanced.setString(1,((String)vAdvancedArguments.get(0)));
      psAdvanced.setString(2,((String)vAdvancedArguments.get(1)));
      psAdvanced.setString(3,((String)vAdvancedArguments.get(2)));
      psAdvanced.setString(4,((String)vAdvancedArguments.get(3)));
      // Entry 4 is bound twice, at positions 5 and 6, as the document type, and later positions n
      // again take entry n-2. The meanings differ from the main block because the grouping filters
      // come early in this SQL.
      psAdvanced.setString(5,((String)vAdvancedArguments.get(4)));
      psAdvanced.setString(6,((String)vAdvancedArguments.get(4)));
      // Position 7 is the root element id of the subtree walked inside the grouping view.
      psAdvanced.setLong(7,(new Double((String)vAdvancedArguments.get(5)).longValue()));
      // Positions 8-13 are three switch/pattern pairs inside the grouping view: COD_AGRUPACION,
      // the member's COD_FUNCIONAL and the member's COD_INVENTARIO. They narrow which groupings
      // qualify, and only through them which actions appear.
      psAdvanced.setLong(8,(new Double((String)vAdvancedArguments.get(6)).longValue()));
      psAdvanced.setString(9,((String)vAdvancedArguments.get(7)));
      psAdvanced.setLong(10,(new Double((String)vAdvancedArguments.get(8)).longValue()));
      psAdvanced.setString(11,((String)vAdvancedArguments.get(9)));
      psAdvanced.setLong(12,(new Double((String)vAdvancedArguments.get(10)).longValue()));
      psAdvanced.setString(13,((String)vAdvancedArguments.get(11)));
      // Positions 14-77 repeat the main block's filters at 10-73, each four positions later, with
      // the FEC_LIMITE_GEN switch placed before its dates. From 78 onward both blocks line up
      // again for NUM_VERSION, DES_GRUPO_REL, COD_CASO and the mobile user.
      psAdvanced.setLong(14,(new Double((String)vAdvancedArguments.get(12)).longValue()));
      psAdvanced.setString(15,((String)vAdvancedArguments.get(13)));
      psAdvanced.setLong(16,(new Double((String)vAdvancedArguments.get(14)).longValue()));
      psAdvanced.setLong(17,(new Double((String)vAdvancedArguments.get(15)).longValue()));
      psAdvanced.setLong(18,(new Double((String)vAdvancedArguments.get(16)).longValue()));
      psAdvanced.setString(19,((String)vAdvancedArguments.get(17)));
      psAdvanced.setLong(20,(new Double((String)vAdvancedArguments.get(18)).longValue()));
      psAdvanced.setLong(21,(new Double((String)vAdvancedArguments.get(19)).longValue()));
      psAdvanced.setLong(22,(new Double((String)vAdvancedArguments.get(20)).longValue()));
      psAdvanced.setLong(23,(new Double((String)vAdvancedArguments.get(21)).longValue()));
      psAdvanced.setLong(24,(new Double((String)vAdvancedArguments.get(22)).longValue()));
      psAdvanced.setString(25,((String)vAdvancedArguments.get(23)));
      psAdvanced.setLong(26,(new Double((String)vAdvancedArguments.get(24)).longValue()));
      psAdvanced.setString(27,((String)vAdvancedArguments.get(25)));
      psAdvanced.setLong(28,(new Double((String)vAdvancedArguments.get(26)).longValue()));
      psAdvanced.setString(29,((String)vAdvancedArguments.get(27)));
      psAdvanced.setLong(30,(new Double((String)vAdvancedArguments.get(28)).longValue()));
      psAdvanced.setString(31,((String)vAdvancedArguments.get(29)));
      psAdvanced.setLong(32,(new Double((String)vAdvancedArguments.get(30)).longValue()));
      psAdvanced.setLong(33,(new Double((String)vAdvancedArguments.get(31)).longValue()));
      psAdvanced.setLong(34,(new Double((String)vAdvancedArguments.get(32)).longValue()));
      psAdvanced.setString(35,((String)vAdvancedArguments.get(33)));
      psAdvanced.setLong(36,(new Double((String)vAdvancedArguments.get(34)).longValue()));
      psAdvanced.setLong(37,(new Double((String)vAdvancedArguments.get(35)).longValue()));
      psAdvanced.setLong(38,(new Double((String)vAdvancedArguments.get(36)).longValue()));
      psAdvanced.setLong(39,(new Double((String)vAdvancedArguments.get(37)).longValue()));
      psAdvanced.setLong(40,(new Double((String)vAdvancedArguments.get(38)).longValue()));
      psAdvanced.setString(41,((String)vAdvancedArguments.get(39)));
      psAdvanced.setLong(42,(new Double((String)vAdvancedArguments.get(40)).longValue()));
      psAdvanced.setLong(43,(new Double((String)vAdvancedArguments.get(41)).longValue()));
      psAdvanced.setLong(44,(new Double((String)vAdvancedArguments.get(42)).longValue()));
      psAdvanced.setLong(45,(new Double((String)vAdvancedArguments.get(43)).longValue()));
      psAdvanced.setLong(46,(new Double((String)vAdvancedArguments.get(44)).longValue()));
      psAdvanced.setString(47,((String)vAdvancedArguments.get(45)));
      psAdvanced.setString(48,((String)vAdvancedArguments.get(46)));
      psAdvanced.setString(49,((String)vAdvancedArguments.get(47)));
      psAdvanced.setLong(50,(new Double((String)vAdvancedArguments.get(48)).longValue()));
      psAdvanced.setString(51,((String)vAdvancedArguments.get(49)));
      psAdvanced.setString(52,((String)vAdvancedArguments.get(50)));
      psAdvanced.setString(53,((String)vAdvancedArguments.get(51)));
      psAdvanced.setString(54,((String)vAdvancedArguments.get(52)));
      psAdvanced.setString(55,((String)vAdvancedArguments.get(53)));
      psAdvanced.setLong(56,(new Double((String)vAdvancedArguments.get(54)).longValue()));
      psAdvanced.setString(57,((String)vAdvancedArguments.get(55)));
      psAdvanced.setString(58,((String)vAdvancedArguments.get(56)));
      psAdvanced.setString(59,((String)vAdvancedArguments.get(57)));
      psAdvanced.setString(60,((String)vAdvancedArguments.get(58)));
      psAdvanced.setString(61,((String)vAdvancedArguments.get(59)));
      psAdvanced.setLong(62,(new Double((String)vAdvancedArguments.get(60)).longValue()));
      psAdvanced.setString(63,((String)vAdvancedArguments.get(61)));
      psAdvanced.setString(64,((String)vAdvancedArguments.get(62)));
      psAdvanced.setString(65,((String)vAdvancedArguments.get(63)));
      psAdvanced.setString(66,((String)vAdvancedArguments.get(64)));
      psAdvanced.setString(67,((String)vAdvancedArguments.get(65)));
      // Switch 68 comes before the FEC_PROXIMA_GEN bounds at 69-70, and switch 71 comes before the
      // FEC_LIMITE_GEN bounds at 72-73. Every date entry must still convert even when its switch
      // is 0.
      psAdvanced.setLong(68,(new Double((String)vAdvancedArguments.get(66)).longValue()));
      psAdvanced.setDate(69,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vAdvancedArguments.get(67)).getTime()));
      psAdvanced.setDate(70,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vAdvancedArguments.get(68)).getTime()));
      psAdvanced.setLong(71,(new Double((String)vAdvancedArguments.get(69)).longValue()));
      psAdvanced.setDate(72,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vAdvancedArguments.get(70)).getTime()));
      psAdvanced.setDate(73,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vAdvancedArguments.get(71)).getTime()));
      // Positions 74-77 are the same four structural switches as 70-73 in the main block.
      psAdvanced.setLong(74,(new Double((String)vAdvancedArguments.get(72)).longValue()));
      psAdvanced.setLong(75,(new Double((String)vAdvancedArguments.get(73)).longValue()));
      psAdvanced.setLong(76,(new Double((String)vAdvancedArguments.get(74)).longValue()));
      psAdvanced.setLong(77,(new Double((String)vAdvancedArguments.get(75)).longValue()));
      psAdvanced.setLong(78,(new Double((String)vAdvancedArguments.get(76)).longValue()));
      psAdvanced.setLong(79,(new Double((String)vAdvancedArguments.get(77)).longValue()));
      psAdvanced.setLong(80,(new Double((String)vAdvancedArguments.get(78)).longValue()));
      psAdvanced.setString(81,((String)vAdvancedArguments.get(79)));
      psAdvanced.setLong(82,(new Double((String)vAdvancedArguments.get(80)).longValue()));
      psAdvanced.setString(83,((String)vAdvancedArguments.get(81)));
      psAdvanced.setString(84,((String)vAdvancedArguments.get(82)));
      psAdvanced.setString(85,((String)vAdvancedArguments.get(83)));
      psAdvanced.setString(86,((String)vAdvancedArguments.get(84)));
      psAdvanced.setString(87,((String)vAdvancedArguments.get(85)));
      psAdvanced.setLong(88,(new Double((String)vAdvancedArguments.get(86)).longValue()));
      // Entry 87 fills the last placeholder, position 89, with the mobile user id.
      psAdvanced.setLong(89,(new Double((String)vAdvancedArguments.get(87)).longValue()));

      // Labelled with the second name that getResultSet accepts.
      Vector vAdvancedResultSet = new Vector(2);
      vAdvancedResultSet.add(0,"CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A");
      // Both result sets are now open at once on the same connection. They remain readable until
      // closeStatements, called directly or by the three-argument execute, closes their
      // statements.
      vAdvancedResultSet.add(1,psAdvanced.executeQuery());
      vResultSetAux.add(1,vAdvancedResultSet);

      // Published only at this point, so callers see either both new result sets or the previous
      // pair.
      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      // SQL errors while binding or executing become code -1.
      throw new GcqsQuerySystemException(-1l,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Argument-count errors with code 1 pass through unchanged.
      throw ex;
    }
  catch (Exception ex)
    {
      // Any other failure becomes code -2, for example a ClassCastException from a non-String
      // entry, a NumberFormatException or NullPointerException from number parsing, or a failing
      // date conversion.
      throw new GcqsQuerySystemException(-2l,ex.toString());
    }
  }
}
