/*
 * Checks whether the table CENman_UNIDADES_OBRA has a row whose COD_uuoo matches one argument
 * string, ignoring case, and exposes a result set with one CONTADOR column that is 0 or 1. init or
 * the three-argument execute stores the method name and the arguments; execute then runs prepare,
 * which gets a "dbcenman" pool connection unless setConnection supplied one, and executeQuerys,
 * which binds the argument and runs the query. The result is kept as one [query name, ResultSet]
 * pair that getResultSet returns by name. closeStatements closes the statement and gives a pooled
 * connection back.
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

public class CENMAN_EM_BDI_Verify_Ot_Cod_Unidad_Obra_Query implements IExecutorMethod
{

  /**
   * Collects the error text from the last open or close attempt; it is reset at the start of each
   * and becomes the message of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies a connection, after which the connection helpers neither fetch nor
   * free it, so it stays owned by the caller.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init (String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored and the current one is kept; otherwise any pooled connection is
    // freed first, and a failure there is not reported.
    if ( conn != null )
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry of 0 for the single query, matching the setMaxRows(0) call in prepare, which means
   * no row limit in JDBC.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only this exact name is accepted; element 1 of the first stored pair is the ResultSet put
   * there by executeQuerys.
   */
  public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    if ( strQueryName.equals("CENMAN_EM_BDI_VERIFY_ACMTO_COD_UNIDAD_OBRA_QUERY") )
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike the three-argument overload, this one does not call closeStatements before preparing a
   * new statement.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
        prepare(nBrowseMode);
        return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch (java.sql.SQLException ex)
    {
        throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
        // Closes the previous statement and frees a pooled connection before switching method and
        // arguments; prepare then opens a connection again.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare (nBrowseMode);
        return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch (java.sql.SQLException ex)
    {
        throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements () throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if(ps0 != null) ps0.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() +
                            ", Error code=" + sqlex.getErrorCode() +
                            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    // The || short-circuits: if closing the statement failed, the connection is left as is and the
    // statement error is thrown; otherwise closeConnections runs and its own message replaces
    // strError.
    if ( bError || !closeConnections() )
      throw new java.sql.SQLException(strError);
  }

  private void prepare (int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {

    // Exactly one argument block is needed, one per query, for example a Vector holding one Vector
    // with the code string.
    if ( vArguments.size() != 1 )
      throw new GcqsQuerySystemException(6L,
                        "Arguments blocks and number queries do not match");

    if (!this.openConnections()) throw new java.sql.SQLException(strError);

    // ROWNUM < 2 stops Oracle after the first match, so CONTADOR is 0 or 1 even when several rows
    // share the code; UPPER on both sides makes "ab1" match "AB1".
    ps0 = conndbcenman.prepareStatement("SELECT COUNT ( ROWNUM ) AS CONTADOR" +
                                        "   FROM CENman_UNIDADES_OBRA" +
                                        " WHERE UPPER ( COD_uuoo ) = UPPER ( ? ) AND ROWNUM <2",nBrowseMode
                                                  , ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  //Abrir conexiones
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection )
    {
      try
      {
        // An existing connection is reused, so repeated execute calls do not take extra pool
        // connections.
        if ( conndbcenman == null )
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Ot_Cod_Unidad_Obra_Query" );
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  //Cerrar conexiones
  private boolean closeConnections()
  {

    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection )
    {
      try
      {
        if ( conndbcenman != null )
          refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Ot_Cod_Unidad_Obra_Query", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared only for pooled connections, so the next openConnections fetches a fresh one.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {

    try
    {

      // Añadimos aquí un resultset para cada una de las querys del método
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);

     // The block must hold exactly one value, the code; a value that is not a String fails the
     // cast and is wrapped as error -2.
     if ( vQueryArgument.size() != 1 )
        throw new GcqsQuerySystemException(1L,
                              "Invalid number of arguments");

     ps0.setString(1, (String)vQueryArgument.get(0));

     // Index 0 holds the name that getResultSet checks, and index 1 holds the open ResultSet.
     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_ACMTO_COD_UNIDAD_OBRA_QUERY");
     vResultSetQuery.add(1, ps0.executeQuery());

      // Añadir tantos Vector con ese formato como querys tenga el método
      vResultSetAux.add(0,vResultSetQuery);

      // Fijar la referencia de vector global al Vector generado
      vResultSet = vResultSetAux;

      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
        // SQL failures map to code -1, the method's own exceptions pass through unchanged, and
        // anything else maps to -2.
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch (Exception ex)
    {
        throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
