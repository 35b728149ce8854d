/*
 * Runs one hierarchical Oracle query against the dbcenope database that lists per-installation day
 * settings (NUM_DIAS) for an element and the elements beneath it. The query keeps only elements
 * whose level is below a given limit. Calls follow the same order as the other executor: init or
 * execute with arguments, an optional setConnection, execute, then getResults or getResultSet, and
 * finally closeStatements to release the statement and any pooled connection. prepare opens the
 * connection and compiles the statement, and executeQuerys binds the two arguments and runs it,
 * storing the result in vResultSet.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENOPE_MET_RELA_CONFIG_DAYS implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly one block, itself a Vector of two strings: the starting element id and the
   * level limit.
   */
  private Vector vArguments = null;
  /**
   * Null until a first run succeeds; then one [query name, ResultSet] pair.
   */
  private Vector vResultSet = null;
  /**
   * True after setConnection received a non-null connection; the pool is then never used for
   * fetching or freeing.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = null;
  private Connection conndbcenope = null;

  public CENOPE_MET_RELA_CONFIG_DAYS()
  {
    this.refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Gives back any pooled connection held so far before the caller's connection replaces it.
      this.closeConnections();
      this.conndbcenope = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One Integer 0, matching the single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException
  {
    // Only CENOPE_QRY_RELA_CONFIG_DAYS is known; its ResultSet sits at element 1 of the stored
    // pair, and any other name throws code 13.
    if (strQueryName.equals("CENOPE_QRY_RELA_CONFIG_DAYS")) {
      return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
          throws GcqsQuerySystemException
  {
    return this.execute(1003);
  }

  public boolean execute(int nBrowseMode)
          throws GcqsQuerySystemException
  {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
          throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
          throws GcqsQuerySystemException
  {
    try {
      // Closes the old statement, and with it its result set under JDBC, and frees a pooled
      // connection before the new arguments are prepared.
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

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
          throws SQLException
  {
    boolean bError = false;
    this.strError = new String();
    try {
      if (this.ps != null) {
        this.ps.close();
      }
    } catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    this.ps = null;
    // When the statement close failed, the connection step is skipped and the statement error
    // becomes the message; otherwise closeConnections decides.
    if (bError || !this.closeConnections()) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode)
          throws SQLException, GcqsQuerySystemException
  {
    // Code 6 unless exactly one argument block is given.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "" + "Arguments blocks and number queries do not match");
    }

    if (!this.openConnections()) {
      throw new SQLException(this.strError);
    }
    // The subquery uses Oracle START WITH/CONNECT BY to walk down from element ? through rows
    // whose COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL. It then joins config rows on
    // COD_INSTALACION and keeps view rows with NUM_NIVEL below the second ?. 1007 is
    // CONCUR_READ_ONLY.
    this.ps = this.conndbcenope.prepareStatement("SELECT CONFIG.ID_CENOPE_RELA_CONFIG_DAYS ID_REL,    ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ID_ELE,    ELEMENTOS.NOM_FUNCIONAL NOM_FUN,    NUM_DIAS ,    CONFIG.OPTIMIST_LOCK OPT_LOC   FROM CENOPE_RELA_CONFIG_DAYS CONFIG,    (SELECT ID_SECUENCIAL_ELEMENTOS , NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    ORDER BY COD_FUNCIONAL ) ELEMENTOS,    cenbde_v_elementos VELE   WHERE CONFIG.COD_INSTALACION = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    VELE.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    VELE.NUM_NIVEL < ?", nBrowseMode, 1007);

    // 0 means no row limit in JDBC.
    this.ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    // A caller-supplied connection is used as is, with no pool call.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenope == null) {
          this.conndbcenope = this.refPool.getConnection("dbcenope", "CENOPE_MET_RELA_CONFIG_DAYS");
        }
      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenope != null) {
          this.refPool.freeConnection("dbcenope", "CENOPE_MET_RELA_CONFIG_DAYS", this.conndbcenope);
        }
      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      this.conndbcenope = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
          throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) this.vArguments.get(0);
      // Code 1 unless the block has exactly two values.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The element id is bound as text; the level limit is parsed as a double and truncated, so
      // arguments ["42","3.8"] start at element 42 and keep levels below 3.
      this.ps.setString(1, (String) vQueryArgument.get(0));
      this.ps.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENOPE_QRY_RELA_CONFIG_DAYS");
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Set only after the query ran, so a failure keeps the previous value.
      this.vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
