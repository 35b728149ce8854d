/*
 * Collects the material data of one ronda by running four parameterized queries on one connection.
 * The four queries return the planned spare-part lines, material totals for an id and scope code,
 * material lines whose upper-cased scope equals a given code, and requested quantities summed per
 * part, required date and planned voucher. execute closes the previous four statements and any
 * pooled connection. prepare then requires four argument blocks, gets a connection and prepares
 * all four statements. executeQuerys binds and runs them in order, storing one [name, ResultSet]
 * pair per query at indexes 0 to 3, which getResultSet looks up by name. All four ResultSets stay
 * open until the next execute or closeStatements. A connection passed to setConnection stays owned
 * by the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_ROUND_REPORT_PREV_MATERIALS implements IExecutorMethod{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a non-null connection arrives through setConnection. After that the pool is neither
   * asked for a connection nor handed this one back.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psSpareParts = null;
  private PreparedStatement psOwnMaterialCost = null;
  private PreparedStatement psExtMaterialCost = null;
  private PreparedStatement psOwnMaterialRequested = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;


  public CENMAN_EM_ROUND_REPORT_PREV_MATERIALS() {
  }


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }


  public void setConnection(Connection conn) {

    if ( conn != null ) {
      // Frees any pooled connection while the flag is still false, so it is not lost when the
      // field is overwritten.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }

  }


  public Vector getMaxNumberOfRecords() {

    // Returns four entries, one per query, in the same order as the result pairs.
    Vector vMaxNumberOfRecords = new Vector(4);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));

    return vMaxNumberOfRecords;

  }


  /**
   * Each name must equal the label stored beside its ResultSet in executeQuerys, because the
   * lookup uses fixed indexes 0 to 3. Renaming only one side breaks the lookup silently. An
   * unknown name throws code 13, and any lookup before a successful execute fails on the null
   * vResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if ( strQueryName.equals("CENMAN_EM_ROUND_SPAREPARTSMATERIALCOSTQUERY") ) {
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    } else if ( strQueryName.equals("CENMAN_EM_OT_OWNMATERIALCOSTQUERY") ) {
      return (ResultSet) ( (Vector) vResultSet.get(1)).get(1);
    } else if ( strQueryName.equals("CENMAN_EM_ROUND_EXTMATERIALCOSTQUERY") ) {
      return (ResultSet) ( (Vector) vResultSet.get(2)).get(1);
    } else if ( strQueryName.equals("CENMAN_EM_OT_GET_OWN_MATERIAL_REQUESTED_QUERY") ) {
      return (ResultSet) ( (Vector) vResultSet.get(3)).get(1);
    } else {
      throw new NameNotFoundException(13L,strQueryName);
    }

  }


    public boolean execute() throws GcqsQuerySystemException {

    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }


  /**
   * Releasing the earlier statements and connection before prepare keeps one set of resources open
   * per instance. SQLExceptions are rewrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      closeStatements();
      prepare(nBrowseMode);

      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }

  }


  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {

    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);

  }


  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {

    try {

      // The new arguments must be in place before prepare, which counts their blocks.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }

  }


  public Vector getResults() {
    return vResultSet;
  }


  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    // Each close has its own try, so a failure on one statement still closes the rest. Every field
    // is nulled either way, so a statement is never closed twice.
    try {
      if ( psSpareParts != null ) psSpareParts.close();
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSpareParts = null;

    try {
      if ( psOwnMaterialCost != null ) psOwnMaterialCost.close();
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psOwnMaterialCost = null;

    try {
      if ( psExtMaterialCost != null ) psExtMaterialCost.close();
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psExtMaterialCost = null;

        try {
      if ( psOwnMaterialRequested != null ) psOwnMaterialRequested.close();
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psOwnMaterialRequested = null;

    if ( bError || !closeConnections() ) {
      throw new SQLException(strError);
    }

  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly four blocks are accepted, one per statement, in the order the statements are run.
    if ( vArguments.size() != 4 ) {
      throw new GcqsQuerySystemException(6L,
      "Arguments blocks and number queries do not match");
    }

    if ( !openConnections() ) {
      throw new SQLException(strError);
    }

    // Joins planned spare-part lines whose ID_OT equals the ronda id with the part master, giving
    // one row per line. DES_UNIDAD_MEDIDA comes from a scalar subquery and is NULL when the unit
    // code has no entry. Rows are ordered by part code, then warehouse.
    String sQueryToken0 = "SELECT CENMAN_REPUESTO.ID_RPTO , " +
        "   CENMAN_REPUESTO.COD_RPTO , " +
        "  \t CENMAN_REPUESTO.DES_RPTO , " +
        "   CENMAN_REPUESTO.DES_RPTO_ALT, " +
        "  \t CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO , " +
        "  \t CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , " +
        "  \t CENMAN_EM_OT_PR_REPUESTOS.ID_REPUESTO , " +
        "  \t CENMAN_EM_OT_PR_REPUESTOS.OPTIMIST_LOCK , " +
        "   CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN, " +
        "   CENMAN_REPUESTO.U_MEDIDA, " +
        "  ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA, " +
        "  CENMAN_EM_OT_PR_REPUESTOS.ACCOUNT_CODE " +
        "  FROM CENMAN_REPUESTO , CENMAN_EM_OT_PR_REPUESTOS , CENMAN_EM_RONDAS " +
        "  WHERE ( CENMAN_EM_RONDAS.ID_RONDA=CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND " +
        "  \t ( CENMAN_EM_RONDAS.ID_RONDA=? ) AND " +
        "  \t ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO=CENMAN_REPUESTO.ID_RPTO ) " +
        "  ORDER BY COD_RPTO , COD_ALMACEN";
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    psSpareParts = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
    psSpareParts.setMaxRows(0);

    // Unlike the other queries, this one does not join CENMAN_EM_RONDAS. It filters only on ID_OT
    // and an exact, case-sensitive COD_AMBITO match.
    String sQueryToken1 = "SELECT CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , " +
        "       CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL , " +
        "       CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL , " +
        "       CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK " +
        "   FROM CENMAN_EM_OT_PR_MATERIAL " +
        "   WHERE ( CENMAN_EM_OT_PR_MATERIAL.ID_OT = ? ) AND " +
        "   ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = ? )";
    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);

    psOwnMaterialCost = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
    psOwnMaterialCost.setMaxRows(0);

    // UPPER is applied to the column but not to the parameter. A stored "Ext" therefore matches
    // the argument "EXT" but not "Ext", so callers must pass the scope in upper case.
    String sQueryToken2 = "SELECT CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL , " +
        "   CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL , " +
        "  \t CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO , " +
        "  \t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , " +
        "  \t CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK, "+
        "  CENMAN_EM_OT_PR_MATERIAL.ACCOUNT_CODE, NUM_SERIE_NUEVO, NUM_SERIE_VIEJO " +
        "  FROM CENMAN_EM_OT_PR_MATERIAL , " +
        "  \t CENMAN_EM_RONDAS " +
        "  WHERE ( CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND " +
        "  \t ( CENMAN_EM_RONDAS.ID_RONDA = ? ) AND " +
        "  \t ( UPPER ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO ) = ? )";
    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);

    psExtMaterialCost = conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
    psExtMaterialCost.setMaxRows(0);

        // Sums requests per part, required date and planned voucher. For example, requests of 3
        // and 5 units for the same part, date and voucher give one row with CANTIDAD 8.
        String sQueryToken3 = "SELECT CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO, " +
        "  \t CENMAN_EM_OT_PETICION_MATERIAL.VALE_PLANIFICADO, " +
        "  \t SUM(CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_PETICION) AS CANTIDAD, " +
        "  \t CENMAN_EM_OT_PETICION_MATERIAL.FECHA_REQUERIDA " +
        "  FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE ID_OT = ? " +
        "  GROUP BY ID_RPTO, FECHA_REQUERIDA, VALE_PLANIFICADO";
    sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);

    psOwnMaterialRequested = conndbcenman.prepareStatement(sQueryToken3,nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
    psOwnMaterialRequested.setMaxRows(0);


  }


  /**
   * Replaces every non-overlapping occurrence from left to right without rescanning inserted text.
   * An empty pattern returns the input, since indexOf("") would match at the same index forever.
   */
  public static String replaceLanguage(String aInput,
                                       String aOldPattern, String aNewPattern) {
    if ( aOldPattern.equals("") ) return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }


  /**
   * Reuses a held connection, or takes one from the "dbcenman" pool when the caller supplied none.
   * A pool error is reported as false with the message left in strError.
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {
      try {
        
        if ( conndbcenman == null ) {
          conndbcenman = refPool.getConnection("dbcenman",
          "CENMAN_EM_ROUND_REPORT_PREV_MATERIALS");
        }

      } catch ( Exception excp ) {
        
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;

      }
    }

    return bOk;

  }


  /**
   * Nulls the field even when freeing fails, and leaves a caller-supplied connection as it is.
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {
      try {
      
        if ( conndbcenman != null) {
          refPool.freeConnection("dbcenman",
          "CENMAN_EM_ROUND_REPORT_PREV_MATERIALS", conndbcenman);
        }

      } catch ( Exception excp ) {
        
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;

      }
      conndbcenman = null;
    }

    return bOk;

  }


  /**
   * Each block's size is checked before binding. Block 0 holds a ronda id, blocks 1 and 2 hold an
   * id and a scope code, and block 3 holds an id. Ids pass through Double and are truncated, so
   * "17.0" binds 17. Parse and cast failures become code -2, and a wrong count becomes code 1.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      Vector vResultSetAux = new Vector(4);

      Vector vQueryArgument = (Vector) vArguments.get(0);

      if ( vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      psSpareParts.setLong(1, (new Double ( (String) vQueryArgument.get(0))).longValue());

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0,"CENMAN_EM_ROUND_SPAREPARTSMATERIALCOSTQUERY");
      // The query runs immediately, so its ResultSet stays open on the connection while the later
      // statements execute.
      vResultSetQuery.add(1,psSpareParts.executeQuery());


      vResultSetAux.add(0,vResultSetQuery);

      Vector vQueryArgument1 = (Vector) vArguments.get(1);

      if ( vQueryArgument1.size() != 2) {
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      psOwnMaterialCost.setLong(1, (new Double ( (String) vQueryArgument1.get(0))).longValue());
      psOwnMaterialCost.setString(2, (String) vQueryArgument1.get(1));

      Vector vResultSetQuery1 = new Vector(2);

      vResultSetQuery1.add(0,"CENMAN_EM_OT_OWNMATERIALCOSTQUERY");
      vResultSetQuery1.add(1,psOwnMaterialCost.executeQuery());


      // The index must match the one used in getResultSet for this label.
      vResultSetAux.add(1,vResultSetQuery1);

      Vector vQueryArgument2 = (Vector) vArguments.get(2);

      if ( vQueryArgument2.size() != 2) {
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      psExtMaterialCost.setLong(1, (new Double ( (String) vQueryArgument2.get(0))).longValue());
      psExtMaterialCost.setString(2, (String) vQueryArgument2.get(1));

      Vector vResultSetQuery2 = new Vector(2);

      vResultSetQuery2.add(0,"CENMAN_EM_ROUND_EXTMATERIALCOSTQUERY");
      vResultSetQuery2.add(1,psExtMaterialCost.executeQuery());


      vResultSetAux.add(2,vResultSetQuery2);

      Vector vQueryArgument3 = (Vector) vArguments.get(3);

      if ( vQueryArgument3.size() != 1) {
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      // This id is bound on its own, so it may differ from the ronda id in block 0.
      psOwnMaterialRequested.setLong(1, (new Double ( (String) vQueryArgument3.get(0))).longValue());

      Vector vResultSetQuery3 = new Vector(2);

      vResultSetQuery3.add(0,"CENMAN_EM_OT_GET_OWN_MATERIAL_REQUESTED_QUERY");
      vResultSetQuery3.add(1,psOwnMaterialRequested.executeQuery());


      vResultSetAux.add(3,vResultSetQuery3);

      // Published only after all four queries succeed. If a later query throws, the earlier
      // ResultSets stay open until the next closeStatements, and vResultSet keeps its previous
      // value.
      vResultSet = vResultSetAux;

      return true;

    } catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch ( GcqsQuerySystemException ex ) {

      throw ex;
    } catch ( Exception ex ) {

      throw new GcqsQuerySystemException(-2L,ex.toString());
    }

  }
}
