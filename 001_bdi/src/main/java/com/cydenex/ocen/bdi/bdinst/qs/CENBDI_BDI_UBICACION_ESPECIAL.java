/*
 * Reads every row of CENBDT_UBICACION_ESPECIAL, with no WHERE clause or bound parameter. It
 * returns the location name translated through CENBDT_TRASLATE_TEXT for the user's language, plus
 * the row's audit and lock columns. init stores the language and argument blocks, execute builds
 * the statement on a pooled or injected connection and runs it, and getResultSet or getResults
 * returns the open ResultSet. closeStatements closes the statement and frees a pooled connection.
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



public class CENBDI_BDI_UBICACION_ESPECIAL implements IExecutorMethod
{
  // Members
  private String strError= null;
  private String strMethodName= null;
  /**
   * One block per query is expected; since the SELECT binds nothing, that one block must be empty.
   */
  private java.util.Vector vArguments= null;
  /**
   * Set only after a successful run, to a one-entry Vector holding [query name, open ResultSet].
   */
  private java.util.Vector vResultSet= null;
  /**
   * When true, the pool is left alone: this class neither fetches nor frees the injected
   * connection.
   */
  private boolean bSetConnection= false;
  private String strLanguageUser= null;

  // Statements block
  private PreparedStatement ps0= null;

  // Pool
  private Pool refPool= Pool.getInstance();

  // Connections
  private Connection conndbcenbdi= null;

  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName= strMethod;
    // Upper-cased before being spliced into the SQL literal, so "en" becomes 'EN'.
    strLanguageUser= strLanguage.toUpperCase();
    vArguments= vArgumentValues;
  }


 
  public void setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      // Called before the flag is set, so a pooled connection held from an earlier run is returned
      // to the pool rather than dropped.
      closeConnections();
      conndbcenbdi= conn;
      bSetConnection= true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords= new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    if(strQueryName.equals("CENBDI_BDI_UBICACION_ESPECIAL")) {
      return (ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13, strQueryName);
  }


      public boolean execute() throws isf.util.GcqsQuerySystemException
  {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
      // Without the close done by the other execute overload, this path reuses any connection
      // still held.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
      // Frees the pooled connection before prepare fetches a new one. The argument check in
      // prepare sees the new vArguments, stored just before it.
      closeStatements();
      strMethodName= strMethod;
      vArguments= vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError= new String();
    boolean bError= false;

    try {
      if(ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
        strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError= true;
    }
    // Set to null whether or not close failed, so prepare always creates a new statement.
    ps0= null;

    // closeConnections is skipped once the statement close has failed, because || short-circuits;
    // any failure is rethrown with the collected text.
    if((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }

  // Private methods

  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // Two blocks, or none, fail here with code 6 before any connection is opened.
    if(vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections()) {
      throw new SQLException(strError);
    }

    String sQueryToken0= "SELECT COD_UBICACION_ESPECIAL,  CENBDT_TRASLATE_TEXT(NOM_UBICACION_ESPECIAL,'LAN_i18N') AS NOM_UBICACION_ESPECIAL,  "
    +"MANTENIBLE,  FEC_HOR_CREACION,  FEC_HOR_ACT,  COD_USUARIO_ACT,  PROGRAMA_ACT,  OPTIMIST_LOCK,  ID_SECUENCIAL_ELEMENTOS  "
    +"FROM CENBDT_UBICACION_ESPECIAL" ;
    sQueryToken0= replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); 
    ps0= conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);


    // 0 removes the JDBC row limit, so every row of the table is returned.
    ps0.setMaxRows(0);
  }



  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // This guard is needed because indexOf with an empty pattern matches at startIdx on every
    // pass, so the loop would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    final StringBuffer result= new StringBuffer();

    int startIdx= 0;
    int idxOld= 0;
    while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
       result.append(aInput.substring(startIdx, idxOld));
       result.append(aNewPattern);

       startIdx= idxOld + aOldPattern.length();
    }

    // Appends what follows the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));

    return result.toString();
  }


  /**
   * Fetches from the pool only when no connection is injected or held; exceptions become a false
   * result, with the message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk= true;
    strError= new String();

    if(!bSetConnection) {
      try {
        if(conndbcenbdi == null) {
          conndbcenbdi= refPool.getConnection("dbcenbdi", "CENBDI_BDI_UBICACION_ESPECIAL");
      }
    }
    catch(Exception excp)
    {
    	  strError+= "Msg=" + excp.getMessage() + "\r\n";
    	  bOk= false;
     }
    }
    return bOk;
  }

  /**
   * Frees a pooled connection and clears the field, even if freeing throws; with an injected
   * connection it does nothing and returns true.
   */
  private boolean closeConnections()
  {
    boolean bOk= true;
    strError= new String();

    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_UBICACION_ESPECIAL", conndbcenbdi);
        }
      } catch(Exception excp)
        {
            strError+= "Msg=" + excp.getMessage() + "\r\n";
            bOk= false;
        }
      conndbcenbdi= null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      java.util.Vector vResultSetAux= new java.util.Vector(1);
      java.util.Vector vResultSetQuery= null;
      java.util.Vector vQueryArgument= null;
      vQueryArgument= (java.util.Vector) vArguments.get(0);
      // Any value in the block, e.g. one stray argument, fails with code 1, since the query has no
      // placeholder to take it.
      if(vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }


      vResultSetQuery= new java.util.Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_UBICACION_ESPECIAL");
      // vResultSet changes only after executeQuery succeeds; a failure leaves the previous result
      // in place.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet= vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
