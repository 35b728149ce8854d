/*
 * Fetches the criteria attached to one ID_FICHA, with each criterion's parent description, and
 * exposes the live ResultSet under the query name. The connection handling matches the other
 * executors: setConnection switches to a caller-owned connection. Otherwise a pooled "dbcenman"
 * connection is taken in openConnections and returned in closeConnections. execute() reuses the
 * arguments from init. The three-argument execute closes the old statement and connection before
 * preparing again, and executeQuerys binds the single argument and stores [name, ResultSet].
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

public class CENMAN_EM_evaluation_card_question_query implements IExecutorMethod {

  private String strError = null;
  private String strMethodName= null;
  private Vector vArguments = null;
  /**
   * One-element vector whose only entry is the vector [query name, ResultSet], replaced on each
   * successful run.
   */
  private Vector vResultSet = null;
  /**
   * While true, the pool is never consulted: openConnections returns true without opening
   * anything, and closeConnections neither frees nor clears the connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0=null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null; 


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // This still runs in pooled mode, so a connection taken earlier is freed before the supplied
      // one replaces it.
      closeConnections();
      this.conndbcenman = conn;
      bSetConnection = true;
    }
  } 

  /**
   * Always returns a one-element vector holding 0.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this exact name is served; anything else throws NameNotFoundException with code 13.
    if (strQueryName.equals("CENMAN_EM_EVALUATION_CARD_QUESTION_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13,strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Any earlier ps0 is overwritten here without being closed; only the three-argument form
      // closes it first.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try {
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes ps0 and, for pooled use, frees the connection. If the statement close fails, the
   * short-circuit skips the release and reports the statement's error.
   */
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.ps0 != null) {
        this.ps0.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    this.ps0 = null;
    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException , GcqsQuerySystemException {
    // Exactly one argument block is expected; any other count fails with code 6 before a
    // connection is opened.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // Row with ID_PADRE 5 and DES_CRITERIO "Cost", under parent "Quality": ORDENAR is
    // "QualityCost" and PADRE is "Quality". Sorting by ORDENAR therefore groups children under
    // their parent's text. A criterion without a parent gets null in both columns.
    this.ps0 = this.conndbcenman.prepareStatement("SELECT \t   \t ( SELECT PADRE.DES_CRITERIO || CENMAN_EVAL_CRITERIOS.DES_CRITERIO/* CRITERIO HIJO*/   \t FROM CENMAN_EVAL_CRITERIOS PADRE   \t WHERE CENMAN_EVAL_CRITERIOS.ID_PADRE = PADRE.ID_CRITERIO ) AS ORDENAR ,   \t ( CENMAN_EVAL_CRITERIOS.DES_CRITERIO ) AS CRITERIO_SUBCRITERIO , \t   \tCENMAN_EVAL_CRITERIOS.UNIDAD , \t   \tCENMAN_EVAL_FICHA_CRITERIOS.VAL_PESO ,   \tCENMAN_EVAL_CRITERIOS.ID_PADRE ,   \tCENMAN_EVAL_CRITERIOS.ID_CRITERIO ,   \tCENMAN_EVAL_CRITERIOS.TIPO_VALOR ,   \t ( SELECT PADRE.DES_CRITERIO /* CRITERIO PADRE*/   \t FROM CENMAN_EVAL_CRITERIOS PADRE   \t WHERE CENMAN_EVAL_CRITERIOS.ID_PADRE = PADRE.ID_CRITERIO ) AS PADRE ,   \tCENMAN_EVAL_CRITERIOS.VAL_RNG_DESDE ,   \tCENMAN_EVAL_CRITERIOS.VAL_RNG_HASTA   FROM   \tCENMAN_EVAL_FICHA_CRITERIOS ,   \tCENMAN_EVAL_CRITERIOS\t   WHERE   \t ( CENMAN_EVAL_FICHA_CRITERIOS.ID_FICHA= ? ) AND   \t ( CENMAN_EVAL_FICHA_CRITERIOS.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_CRITERIO )   ORDER BY ORDENAR",
                                                            nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    this.ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!bSetConnection) {
      try {
        // Only fetched when none is held, so repeated execute() calls reuse the same pooled
        // connection.
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_evaluation_card_question_query");
        }
      } catch (Exception excp) {
        this.strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    } 
    return bOk;
  }

  private boolean closeConnections(){
    boolean bOk = true;
    this.strError = new String();
    if (!bSetConnection) {
      try {
        if (this.conndbcenman != null) {
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_evaluation_card_question_query", this.conndbcenman);
        }
      } catch (Exception excp) {
        this.strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      this.conndbcenman = null;
    } 
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The single block must hold exactly one value, the ID_FICHA.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // "17.0" binds 17, because the string is parsed as a Double and truncated to long.
      // Unparsable text becomes code -2.
      this.ps0.setLong(1,(long)(new Double((String)vQueryArgument.get(0))).longValue()) ;
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_EVALUATION_CARD_QUESTION_QUERY");
      vResultSetQuery.add(1,this.ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      this.vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
