/*
 * Runs one parameterised SELECT that returns CENCMB_CONT_CALIDAD rows, together with the
 * N_TEST_CALIDAD and ORDEN of each matching test parameter, for a contract, test type, company,
 * fuel type and fuel subtype, ordered by ORDEN. The life cycle is: init or the two-argument
 * execute supplies one block of five strings, then prepare opens a pooled or lent connection and
 * compiles the query after replaceLanguage substitutes the upper-cased user language, then
 * executeQuerys binds the values and stores the ResultSet under
 * CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB. The statement, connection and results are instance
 * state, so closeStatements must be called to release them.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Set in init and substituted into the query text by prepare.
   */
  private String strLanguageUser = null;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;






  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The language is upper-cased here, so init needs a non-null strLanguage.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The accepted name is the same string that executeQuerys stores as entry 0, index 0.
    if (strQueryName.equals("CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // With 1003 (TYPE_FORWARD_ONLY) and prepare's 1007 (CONCUR_READ_ONLY), the rows can be read
    // once, forward only.
    return execute(1003);
  }




  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      boolean bOk = executeQuerys();
      return bOk;
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }




  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closes the earlier statement and releases a pooled connection before the new arguments are
      // bound; prepare borrows a connection again.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      boolean bOk = executeQuerys();
      return bOk;
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }






  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try {
      if (statement != null) {
        statement.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statement = null;

    // A statement close failure skips the connection release and throws its gathered message.
    if ((!bError) && (closeConnections())) {
      return;
    }
    throw new SQLException(strError);
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted for the one query, otherwise code 6 is raised.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // The placeholders are, in order: N_CONTRATOS_COMB, COD_TIPO_TEST, COD_EMPRESA,
    // COD_TIPO_COMBUSTIBLE and COD_SUBTIPO_COMBUSTIBLE. The parentheses keep the OR inside the
    // subtype test, so aggregation rows with a null subtype match any subtype given.
    String query="SELECT "+ 
            "   CONT_CALIDAD.N_CONT_CALIDAD, "+ 
            "   CONT_CALIDAD.COD_PARAMETRO, "+ 
            "   CONT_CALIDAD.PARAM_OBLIG, "+ 
            "   CONT_CALIDAD.COD_UNIDAD, "+ 
            "   CONT_CALIDAD.VAL_MAX, "+ 
            "   CONT_CALIDAD.VAL_MIN, "+ 
            "   CONT_CALIDAD.OPTIMIST_LOCK, "+ 
            "   PARAM_TEST_CALIDAD.N_TEST_CALIDAD, "+ 
            "   PARAM_TEST_CALIDAD.ORDEN "+ 
            "  FROM "+ 
            "   CENCMB_DATOS_NIVEL_AGR DATOS_NIVEL_AGR, "+ 
            "   CENCMB_TEST_CALIDAD_NIVEL_AGR TEST_CALIDAD_NIVEL_AGR, "+ 
            "   CENCMB_TEST_CALIDAD TEST_CALIDAD, "+ 
            "   CENCMB_PARAM_TEST_CALIDAD PARAM_TEST_CALIDAD, "+ 
            "   CENCMB_CONT_CALIDAD CONT_CALIDAD "+ 
            "  WHERE "+
            "   TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+ 
            "   AND TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = TEST_CALIDAD.N_TEST_CALIDAD "+ 
            "   AND PARAM_TEST_CALIDAD.N_TEST_CALIDAD = TEST_CALIDAD.N_TEST_CALIDAD "+ 
            "   AND CONT_CALIDAD.COD_PARAMETRO = PARAM_TEST_CALIDAD.COD_PARAMETRO "+ 
            "   AND CONT_CALIDAD.N_CONTRATOS_COMB = ? "+ 
            "   AND TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = ? "+ 
            "   AND DATOS_NIVEL_AGR.COD_EMPRESA = ? "+ 
            "   AND DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? "+ 
            "   AND (DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL "+ 
            "   OR DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? ) "+ 
            "  ORDER BY "+ 
            "   PARAM_TEST_CALIDAD.ORDEN";
          // Every LAN_i18N in the text is replaced by the upper-cased language before the query is
          // compiled.
          query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
          statement = conndbcencom.prepareStatement(query, nBrowseMode, 1007);



    // Zero means no row limit, which matches getMaxNumberOfRecords.
    statement.setMaxRows(0);
  }

    /**
     * Replaces each non-overlapping match from left to right, for example ("A_X_B_X", "X", "EN")
     * appends "A_", "EN", "_B_", "EN" and then the empty tail, giving "A_EN_B_EN". An empty
     * pattern returns the input unchanged, because indexOf would keep finding it at startIdx.
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern) {
        if (aOldPattern.equals("")) { //avoid infinite loop
             return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);

          // Moving past the match means replacement text is never scanned again, and overlaps are
          // not counted twice: ("aaa", "aa", "b") gives "ba".
          startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
  }



  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // Only borrows a connection when none was lent and none is held.
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB");
        }
      } catch (Exception excp) {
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

    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB", conndbcencom);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The connection is cleared even when freeing it fails.
      conndbcencom = null;
    }
    return bOk;
  }


  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // Assigned to vResultSet only after executeQuery succeeds.
      Vector vResultSetAux = new Vector(1);


      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 5) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Only the second value is bound as text; the others are parsed as a Double and truncated,
      // for example "3.0" binds 3. Bad or null numbers throw and end up as code -2.
      statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());statement.setString(2, (String)vQueryArgument.get(1));statement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());statement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());statement.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());


      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // SQL errors give -1, this class's own errors pass through, and anything else gives -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
