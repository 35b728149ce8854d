/*
 * Runs two filtered ratio queries on the dbcencom database as one executor method and hands back
 * the open result sets by query name. The caller supplies two argument blocks of four values each:
 * a non-empty array of company codes for the IN list, a ratio type, a date in YYYY-MM-DD form and
 * a sent flag. prepare binds each block into its SQL template, executeQuerys runs both statements
 * and stores name/result-set pairs, and getResultSet reads them back. The connection comes from
 * the shared Pool unless the caller injects one through setConnection, and closeStatements
 * releases the statements and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_SEND_SPECIAL_FUEL_TAX_REPORT_CON implements IExecutorMethod {
  /**
   * Error text shared by closeStatements, openConnections and closeConnections; each resets it on
   * entry, so it holds only the messages of the latest call.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * After a successful execute this holds two entries, each a Vector of [query name, ResultSet].
   * It is null before that, and it keeps the previous run's value if a query fails.
   */
  private Vector vResultSet = null;
  /**
   * Once true, the connection belongs to the caller: openConnections and closeConnections then
   * neither take it from nor return it to the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_MET_SEND_SPECIAL_FUEL_TAX_REPORT_CON() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    // A null connection is ignored, so the instance keeps working through the pool.
    if (conn != null) {
      // This runs while bSetConnection is still false, so a pooled connection held from an earlier
      // run goes back to the pool before it is replaced.
      this.closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // One zero per query, in the same order as the two result sets.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The names match the labels that executeQuerys stores: index 0 is the first query and index 1
    // the second. vResultSet is null until a successful execute, so call this only after one.
    if (strQueryName.equals("CENCMB_GET_CENTRALS_GENERATED_RATIO_CON")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENCMB_GET_CENTRALS_SAP_SENT")) {
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(1003);
  }

  public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statements and returns any pooled connection, so prepare starts with a
      // fresh connection from the pool.
      this.closeStatements();
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(final String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;

    // Each statement is closed in its own try, so a failure on ps0 still lets ps1 close; the
    // messages accumulate in strError.
    try {
      if (this.ps0 != null) {
        this.ps0.close();
      }
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    this.ps0 = null;

    try {
      if (this.ps1 != null) {
        this.ps1.close();
      }
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    this.ps1 = null;
    // Because of the short-circuit, closeConnections runs only when both statements closed without
    // error. Closing a statement also closes its ResultSet, so result sets obtained earlier are
    // unusable after this call.
    if (bError || !this.closeConnections()) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly two argument blocks are required, one per query; any other count gives error 6
    // before a connection is opened.
    if (this.vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    } else if (!this.openConnections()) {
      throw new SQLException(this.strError);
    } else {
      // The parameters, in order, are the company codes for the IN list, the ratio type, the date
      // parsed as YYYY-MM-DD and the sent flag. The query returns the distinct ratio numbers in
      // CENCMB_RATIOS_SIE_CC_APUNTES that belong to matching ratios.
      String sQueryToken0 = "SELECT    DISTINCT N_RATIOS_CONSUMO   FROM    CENCMB_RATIOS_SIE_CC_APUNTES   WHERE    N_RATIOS_CONSUMO IN    (SELECT DISTINCT    RATIOS_CONSUMO.N_RATIOS_CONSUMO    FROM    CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,    CENCMB_SAP_CONFIG SAP_CONFIG    WHERE    RATIOS_CONSUMO.COD_CENTRAL = SAP_CONFIG.COD_CENTRAL    AND SAP_CONFIG.SOCIEDAD IN (? )    AND RATIOS_CONSUMO.COD_TIPO_RATIO = ?    AND RATIOS_CONSUMO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD')    AND RATIOS_CONSUMO.ENVIADO_SIE = ? )   ORDER BY   \tN_RATIOS_CONSUMO";
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
      Vector vQueryArgument0 = (Vector)this.vArguments.get(0);
      if (vQueryArgument0.size() != 4) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      } else {
        // bArrayExpected tells the ClassCastException handler which cast failed. It is true while
        // element 0 is read as String[] (error 11) and false for the String elements after it
        // (error 12).
        boolean bArrayExpected = false;

        try {
          PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
          bArrayExpected = true;
          // An empty company array is rejected with error 19 before anything is bound.
          if (((String[])((String[])vQueryArgument0.get(0))).length == 0) {
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          } else {
            ptSQL0.setArgumentArray(0, (String[])((String[])vQueryArgument0.get(0)), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(1, (String)vQueryArgument0.get(1), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(2, (String)vQueryArgument0.get(2), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(3, (String)vQueryArgument0.get(3), 1);

            try {
              // A NotEnoughArgumentsException from building the statement text is rewrapped as
              // SQLException, which execute turns into error -1.
              this.ps0 = this.conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
              // A maximum of zero rows means JDBC applies no row limit.
              this.ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
              throw new SQLException(neaex.toString());
            }
          }
        } catch (ClassCastException ex) {
          throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
      }
      // Uses the same four filters as the first query, but returns the company code plus every
      // ratio column, ordered by ratio number.
      String sQueryToken1 = "SELECT DISTINCT    SAP_CONFIG.SOCIEDAD,    RATIOS_CONSUMO.*   FROM    CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,    CENCMB_SAP_CONFIG SAP_CONFIG   WHERE    RATIOS_CONSUMO.COD_CENTRAL = SAP_CONFIG.COD_CENTRAL    AND SAP_CONFIG.SOCIEDAD IN (? )    AND RATIOS_CONSUMO.COD_TIPO_RATIO = ?    AND RATIOS_CONSUMO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD')    AND RATIOS_CONSUMO.ENVIADO_SIE = ?   ORDER BY    N_RATIOS_CONSUMO";
      sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
      // The second block gets the same size, type and empty-array checks, with the same error
      // codes as the first.
      Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
      if (vQueryArgument1.size() != 4) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      } else {
        boolean bArrayExpected = false;

        try {
          PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
          bArrayExpected = true;
          if (((String[])((String[])vQueryArgument1.get(0))).length == 0) {
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          } else {
            ptSQL1.setArgumentArray(0, (String[])((String[])vQueryArgument1.get(0)), 0);
            bArrayExpected = false;
            ptSQL1.setArgument(1, (String)vQueryArgument1.get(1), 0);
            bArrayExpected = false;
            ptSQL1.setArgument(2, (String)vQueryArgument1.get(2), 0);
            bArrayExpected = false;
            ptSQL1.setArgument(3, (String)vQueryArgument1.get(3), 1);

            try {
              this.ps1 = this.conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
              this.ps1.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
              throw new SQLException(neaex.toString());
            }
          }
        } catch (ClassCastException ex) {
          throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
      }
    }
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern returns the input unchanged, since indexOf("") would match at every
    // position and the loop would never advance.
    if (aOldPattern.equals("")) {
      return aInput;
    } else {
      StringBuffer result = new StringBuffer();
      int startIdx = 0;

      int idxOld;
      // Example: for input "a LAN_i18N b LAN_i18N" and new value "ES", matches are found at 2 and
      // 13, startIdx moves to 10 and then 21, and the result is "a ES b ES".
      for(idxOld = 0; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length()) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
      }

      // Appends the tail after the last match, or the whole input when nothing matched.
      result.append(aInput.substring(startIdx));
      return result.toString();
    }
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    // With an injected connection nothing is fetched. Otherwise a pool connection is taken only if
    // none is held.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom == null) {
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_SEND_SPECIAL_FUEL_TAX_REPORT_CON");
        }
      } catch (Exception excp) {
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    // Only a pool-owned connection is handed back; an injected one stays in place for its owner to
    // close.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null) {
          this.refPool.freeConnection("dbcencom", "CENCMB_MET_SEND_SPECIAL_FUEL_TAX_REPORT_CON", this.conndbcencom);
        }
      } catch (Exception excp) {
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      this.conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Both queries run before vResultSet is replaced, so a failure in either leaves the previous
      // results in place. SQL errors map to -1 and any other exception maps to -2.
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CENTRALS_GENERATED_RATIO_CON");
      vResultSetQuery.add(1, this.ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_CENTRALS_SAP_SENT");
      vResultSetQuery1.add(1, this.ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      this.vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
