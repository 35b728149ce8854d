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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * 
 * Retorna las ordenes de trabajo que ressaltan los elementos del inventario
 * 
 */

public class CENMAN_INV_LIST_OT_FILT_METHOD implements IExecutorMethod {
  private String strError = null;
  // Name of method being executed
  private String strMethodName = null;
  // Argument values vector
  private Vector vArguments = null;
  // Result set vector
  @SuppressWarnings({ "rawtypes", "unused" })
  private Vector vResultSet = null;
  // true when Connections have been set by the user
  private boolean bSetConnection = false;
  // Language of user in session
  private String strLanguageUser = null;
  // PreparedStatement to be executed
  private PreparedStatement ps0 = null;
  // Pool Reference
  private Pool refPool = Pool.getInstance();
  // Connections to Databases
  private Connection conndbcenman = null;

  // Method that initializes de search with the arguments values supplied by the
  // user
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
      String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  // For user connection management. The user's connection is never closed
  // here; if a pooled one is open, it is released
  public void setConnection(Connection conn) {
    if (conn != null) {
      // This runs before bSetConnection is set, so the pooled connection is actually freed.
      // Afterwards open/close skip this connection.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  // Builds a vector of integers containing the execute blocks size
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Returns the result set associated to the named query
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_INV_LIST_OT_FILT_QUERY")) {
      // Valid only after a successful execute. Before that vResultSet is null.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }

  // Executes all queries, requesting to do it in forward-only mode
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // Prepares and executes all queries
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      if (ps0 != null) {
        ps0.close();
        ps0 = null;
      }
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Re-prepares the statements and executes them with the new parameters,
  // requesting to do it in forward-only mode
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // Prepares and executes the function passed as argument
  public boolean execute(String strMethod,
      Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Gets the Vector result of the execution of the queries. May be null
  public Vector getResults() {
    return vResultSet;
  }

  // Close all current statements
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
          + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    if ((bError) || (!closeConnections()))
      throw new SQLException(strError);
  }

  // Prepares the statements
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE
    // walks downward, selecting the element and all its descendants. The join through
    // CENMAN_EM_OT_ELEMENTOS gives one row per matching element, so DISTINCT collapses an order
    // linked to several of them. The generation dates are inclusive through BETWEEN.
    String sQueryToken0 = "SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT" + 
        " ,    (CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD" + 
        " ,    (CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO" + 
        " ,    CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP AS COD_CONDIC_OP" + 
        " ,    (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO" + 
        " ,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT" + 
        " ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO" + 
        " ,    CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FECHA_GENERACION" + 
        " ,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FECHA_INICIO" + 
        " ,    ( SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS COD_SERV_EJEC" + 
        " ,    CENMAN_EM_ORDEN_TRABAJO.COD_DESCARGO" + 
        " ,    (CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS ESTADO" + 
        "   FROM" + 
        "    CENMAN_EM_ORDEN_TRABAJO" + 
        " ,    CENMAN_EM_OT_ELEMENTOS" + 
        " ,    (SELECT ID_SECUENCIAL_ELEMENTOS" + 
        "    FROM CENBDE_V_ELEMENTOS" + 
        "    START WITH ID_SECUENCIAL_ELEMENTOS = ?" + 
        "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS" + 
        "   WHERE" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS BETWEEN ? AND ? ) AND" + 
        "    ( ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO =? ) OR" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO =? ) OR" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO =? ) OR" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO=? ) OR" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO=? )) AND" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ) AND" + 
        "    (CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS= ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN ( ? , ? ) ) AND" + 
        "    ( CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST =? OR 0=? )" +
        "    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO =? OR 0=? )" +
        "   AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ? or (? = 0 and FLG_GARANTIA is null) OR 0 = ? )";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A maximum of 0 rows means no limit.
    ps0.setMaxRows(0);
  }

  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
          // Without this check an empty pattern would match at startIdx on every pass and never
          // advance.
          if (aOldPattern.equals("")) return aInput;
          StringBuffer result = new StringBuffer();
          //startIdx and idxOld delimit various chunks of aInput; these
          //chunks always end where aOldPattern begins
          int startIdx = 0;
          int idxOld = 0;
          while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
          {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
            
            //reset the startIdx to just after the current match, to see 
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
          }
          //the final chunk will go to the end of aInput
          result.append( aInput.substring(startIdx) );
          return result.toString();
}
  
  // Opens connection to database if user didn't set a connection
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_LIST_OT_FILT_METHOD");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  // Closes connection to database if user didn't set a connection
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_INV_LIST_OT_FILT_METHOD", conndbcenman);
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  // Executes the database queries
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector) vArguments.get(0);
      // 16 arguments fill 17 placeholders because argument 14 is bound twice.
      if (vQueryArgument.size() != 16)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // Numeric arguments are parsed through Double and truncated, so "12" and "12.0" both bind 12
      // and "3.7" binds 3. A non-numeric value ends as error code -2.
      ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      ps0.setDate(2, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime())));
      ps0.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // Arguments 3 to 7 are the five accepted COD_ESTADO values, and arguments 8 and 9 are the
      // two excluded ones. All of them must be present.
      ps0.setString(4, (String) vQueryArgument.get(3));
      ps0.setString(5, (String) vQueryArgument.get(4));
      ps0.setString(6, (String) vQueryArgument.get(5));
      ps0.setString(7, (String) vQueryArgument.get(6));
      ps0.setString(8, (String) vQueryArgument.get(7));
      ps0.setString(9, (String) vQueryArgument.get(8));
      ps0.setString(10, (String) vQueryArgument.get(9));
      // Argument 10 is the COD_CENTRO_GEST value, bound as a string.
      ps0.setString(11, (String) vQueryArgument.get(10));
      // Argument 11 switches the centre filter. A value of 0 makes "0=?" true and accepts every
      // centre, while any other value requires COD_CENTRO_GEST to match. Arguments 12 and 13 do
      // the same for ID_PROYECTO.
      ps0.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());
      ps0.setLong(13, new Double((String) vQueryArgument.get(12)).longValue());
      ps0.setLong(14, new Double((String) vQueryArgument.get(13)).longValue());
      // The guarantee flag value is bound twice: once for the equality test and once for the null check
      ps0.setLong(15, new Double((String) vQueryArgument.get(14)).longValue());
      // With flag "0", orders whose FLG_GARANTIA is 0 or null match, and with "1" only
      // FLG_GARANTIA 1 matches. Argument 15 set to 0 drops the guarantee filter entirely.
      ps0.setLong(16, new Double((String) vQueryArgument.get(14)).longValue());
      ps0.setLong(17, new Double((String) vQueryArgument.get(15)).longValue());

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_INV_LIST_OT_FILT_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query has run, so a failure keeps the previous results.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
