/*
 * Lists one company's special locations. A single SELECT joins each location to its element and
 * keeps only elements in that company's element tree, walked with Oracle CONNECT BY from rows
 * whose parent code is '-1'. Each location name goes to CENBDT_TRASLATE_TEXT together with the
 * user's language. init stores the language and arguments, execute prepares the statement on a
 * pooled or injected connection and runs it, and getResultSet or getResults returns the open
 * ResultSet. closeStatements closes the statement and returns a pooled connection.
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



public class CENBDI_BDI_UBICACIONES_ESPECIALES_EMPRESA implements IExecutorMethod
{
  // Members
  private String strError= null;
  private String strMethodName= null;
  /**
   * Holds one argument block per query; prepare needs exactly one block, and executeQuerys needs
   * that block to hold exactly one value, the company id.
   */
  private java.util.Vector vArguments= null;
  /**
   * Null until a query runs, then a one-entry Vector whose element is itself a Vector of [query
   * name, open ResultSet].
   */
  private java.util.Vector vResultSet= null;
  /**
   * Once true, openConnections and closeConnections skip the pool, so this class never fetches or
   * frees an injected connection and it stays the caller's to close.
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
    // Upper-cased here because replaceLanguage writes this value straight into the SQL text, e.g.
    // "es" becomes 'ES'.
    strLanguageUser= strLanguage.toUpperCase();
    vArguments= vArgumentValues;
  }


 
  public void setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      // Runs while bSetConnection is still false on the first call, so a connection already taken
      // from the pool goes back before the injected one replaces it.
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
    if(strQueryName.equals("CENBDI_BDI_UBICACIONES_ESPECIALES_EMPRESA")) {
      // Returns slot 1 of the single entry built by executeQuerys; any other name raises code 13.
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
      // prepare must run first, since executeQuerys binds into and executes the ps0 it creates.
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
      // Closing first frees the pooled connection, so prepare fetches a new one. The new arguments
      // are stored before prepare checks them.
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
    ps0= null;

    // Because || short-circuits, closeConnections is called only when the statement closed without
    // error; either failure ends in an SQLException carrying strError.
    if((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }

  // Private methods

  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // Checked before a connection is taken, so a wrong number of blocks, e.g. two, fails with code
    // 6 and holds nothing.
    if(vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections()) {
      throw new SQLException(strError);
    }

    String sQueryToken0= "SELECT UBIC.COD_UBICACION_ESPECIAL AS COD_UBICACION,   \t CENBDT_TRASLATE_TEXT (UBIC.NOM_UBICACION_ESPECIAL, 'LAN_i18N') AS NOM_UBICACION,    "
    +"UBIC.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO,    ELEM.NOM_FUNCIONAL AS NOM_ELEMENTO    FROM CENBDT_UBICACION_ESPECIAL UBIC,    CENBDE_ELEMENTOS ELEM    "
    +"WHERE UBIC.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS    AND UBIC.ID_SECUENCIAL_ELEMENTOS IN    (SELECT ID_SECUENCIAL_ELEMENTOS     "
    +"FROM CENBDE_ELEMENTOS     WHERE ID_SECUENCIAL_EMPRESA = ?    START WITH COD_FUNCIONAL_PADRE ='-1'    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE)" ;
    // The query text is rebuilt on each prepare, with every LAN_i18N placeholder replaced by the
    // upper-cased language.
    sQueryToken0= replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); 
    ps0= conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);


    ps0.setMaxRows(0);
  }



  /**
   * Replaces each non-overlapping match from left to right; for input "f('LAN_i18N')", pattern
   * "LAN_i18N" and new value "EN", the result is "f('EN')".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern is returned unchanged because indexOf("") would match at startIdx every
    // time and the loop would never advance.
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

    result.append(aInput.substring(startIdx));

    return result.toString();
  }


  /**
   * Takes a connection from the "dbcenbdi" pool only when none was injected and none is held, so a
   * second prepare reuses the held one; a pool failure is recorded in strError and reported as
   * false.
   */
  private boolean openConnections()
  {
    boolean bOk= true;
    strError= new String();

    if(!bSetConnection) {
      try {
        if(conndbcenbdi == null) {
          conndbcenbdi= refPool.getConnection("dbcenbdi", "CENBDI_BDI_UBICACIONES_ESPECIALES_EMPRESA");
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

  private boolean closeConnections()
  {
    boolean bOk= true;
    strError= new String();

    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_UBICACIONES_ESPECIALES_EMPRESA", conndbcenbdi);
        }
      } catch(Exception excp)
        {
            strError+= "Msg=" + excp.getMessage() + "\r\n";
            bOk= false;
        }
      // Cleared even when freeing fails, so the next openConnections fetches a fresh connection.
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
      if(vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // The company id is bound as a String; a non-String value fails the cast and comes back as
      // code -2.
      ps0.setString(1, (String) vQueryArgument.get(0));

      vResultSetQuery= new java.util.Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_UBICACIONES_ESPECIALES_EMPRESA");
      // The ResultSet stays open and belongs to ps0, so it must be read before closeStatements
      // closes the statement, which under JDBC closes the ResultSet too.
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
