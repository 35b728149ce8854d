/*
 * Runs one parameterised SELECT that lists the own-staff hour lines of a single part identified by
 * ID_PARTE: resource, category, hour type, person, observations, start and end timestamps, and
 * absolute values of persons, hours and hourly rate. A caller calls init, or the execute overload
 * that takes a method name and arguments, and then execute. Execute runs prepare to obtain a
 * connection and build ps0, then executeQuerys to bind the id and run the query. The result set is
 * read through getResultSet or getResults, and closeStatements closes ps0 and returns a pooled
 * connection. Connections supplied through setConnection are kept and never released here.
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

public class CENMAN_EM_partDetailedHorasPropiasQuery implements IExecutorMethod {
  // Connections and Statements
  private String        strError                  = null;
  private String        strMethodName             = null;
  private Vector        vArguments                = null;
  private Vector        vResultSet                = null;
  /**
   * True once setConnection has supplied a connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller owns it.
   */
  private boolean       bSetConnection            = false;
  private String        strLanguageUser           = null;
  private PreparedStatement ps0                   = null;       
  private Pool          refPool                   = Pool.getInstance();
  private Connection    conndbcenman              = null;
  
  public void init( 
    String strMethod,
    Vector vArgumentValues, 
    long   lUserId, 
    String strUserName, 
    long   lProfileId,
    String strLanguage, 
    String strCountry
  )
  {
    strMethodName = strMethod;
    // The language is upper-cased once here for the later substitution in prepare; a null language
    // throws NullPointerException at this point.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // A pooled connection obtained earlier is freed before the caller's connection replaces it;
      // a null argument is ignored and changes nothing.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Requires a completed execute, since entry 0 of vResultSet is the [query name, ResultSet]
    // pair built by executeQuerys; any other name gives NameNotFoundException with code 13.
    if (strQueryName.equals("CENMAN_EM_PART_DETAILED_RRHH_PROPIO_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQL failures from prepare are wrapped with code -1, so callers only ever see
      // GcqsQuerySystemException.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam )
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statement, its open result set and, if pooled, the
      // previous connection, so prepare starts from a fresh state.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }
    ps0 = null;

    // A failed statement close or a failed pool release both end in one SQLException; ps0 is
    // cleared beforehand either way, so a retry does not close it twice.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }

  private void prepare( int nBrowseMode )
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is expected, matching the single query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    String sQueryToken0 = "SELECT   CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ,   CENMAN_EM_PARTE_RRHH_PROPIO.ID_RECURSO AS ID_RECURSO_PROPIO ,   CENMAN_EM_PARTE_RRHH_PROPIO.COD_CATEGORIA AS COD_CATEGORIA_PROPIO ,   CENMAN_EM_PARTE_RRHH_PROPIO.TIPO_HORA AS TIPO_HORA_PROPIO ,   CENMAN_EM_PARTE_RRHH_PROPIO.ID_PERSONAL AS ID_PERSONAL_PROPIO ,   ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_PERSONAS ) AS NUM_PERSONAS_PROPIO ,   ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) AS NUM_HORAS_PROPIO ,   ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA ) AS IMP_HORA_PROPIO ,   CENMAN_EM_PARTE_RRHH_PROPIO.OBSERVACIONES AS OBSERVACIONES_PROPIO,   CENMAN_EM_PARTE_RRHH_PROPIO.FEC_INICIO_TS,   CENMAN_EM_PARTE_RRHH_PROPIO.FEC_FIN_TS   FROM   CENMAN_EM_PARTE_RRHH_PROPIO   WHERE    ( CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = ? )";

    sQueryToken0 = replaceLanguage ( sQueryToken0, "LAN_i18N", strLanguageUser ) ;
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit under JDBC.
    ps0.setMaxRows(0);
  }
  
  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; e.g. ("A
   * LAN_i18N B LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES", and input without the pattern comes
   * back unchanged.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    //check if we need to do anything at all
    if ( aOldPattern.equals("") ) {
      // Without this return an empty pattern would loop forever, because indexOf finds it at
      // startIdx and startIdx never advances.
      return aInput;
    }
    
    //do a bit of setup for loop
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
 
    //loop over all occurrences of aOldPattern
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //copy characters ahead of aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //append aNewPattern
      result.append(aNewPattern);
      //set startIdx to start of next pattern
      startIdx = idxOld + aOldPattern.length();
    }

    //still have leftovers to append at the end :
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    // With a caller-supplied connection nothing is fetched; otherwise a pool connection is taken
    // only when none is held, and a failure is recorded in strError so prepare can throw it.
    if (!bSetConnection) {
      try {
        if (conndbcenman == null)
        conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_partDetailedHorasPropiasQuery");
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
        refPool.freeConnection("dbcenman", "CENMAN_EM_partDetailedHorasPropiasQuery", conndbcenman);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }

      // The reference is dropped even when freeing failed, so the next openConnections fetches a
      // new connection.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument   = null;

      vQueryArgument = (Vector)vArguments.get(0);
      // The single value must be a String holding a number; it is parsed as a double and
      // truncated, so "42" binds 42 and "42.9" binds 42, while non-numeric text surfaces as code
      // -2.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_PART_DETAILED_RRHH_PROPIO_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after the query succeeded; a failure leaves it as it was.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
