/*
 * Fetches the general data of one inventory record from CENBDE_INVENTARIO, selected by
 * ID_SECUENCIAL_INVENTARIO, including its special location code and optimistic lock column. init
 * stores the argument blocks, execute prepares the statement on a pooled or injected connection
 * and binds the id, and getResultSet or getResults returns the open ResultSet. closeStatements
 * closes the statement and frees a pooled connection.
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



public class CENBDI_BDI_VALORES_DATOS_GENERALES implements IExecutorMethod
{
  // Members
  private String strError= null;
  private String strMethodName= null;
  /**
   * Needs exactly one block holding exactly one value, the inventory id as numeric text.
   */
  private java.util.Vector vArguments= null;
  /**
   * Null until a run succeeds, then [[query name, open ResultSet]].
   */
  private java.util.Vector vResultSet= null;
  /**
   * True after setConnection; the pool is then never used, and the caller keeps ownership of the
   * connection.
   */
  private boolean bSetConnection= false;

  // Statements block
  private PreparedStatement ps0= null;

  // Pool
  private Pool refPool= Pool.getInstance();

  // Connections
  private Connection conndbcenbdi= null;

  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // The language and user arguments are ignored; the SQL has no language placeholder.
    strMethodName= strMethod;
    vArguments= vArgumentValues;
  }


 
  public void setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      // Runs before the flag is set, so a connection taken from the pool earlier is freed first.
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
    if(strQueryName.equals("CENBDI_BDI_VALORES_DATOS_GENERALES")) {
      // Returns slot 1 of the only entry; other names get code 13.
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
      // prepare creates the ps0 that executeQuerys binds and runs, so this order is required.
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
      // Frees the pooled connection so prepare fetches a new one. prepare checks the new
      // vArguments, stored just before it.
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
    // Nulled whatever the close outcome, so prepare starts from a new statement.
    ps0= null;

    // Short-circuiting || skips closeConnections when the statement close failed; any failure
    // surfaces as an SQLException.
    if((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }

  // Private methods

  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // When the block count is not one, this fails with code 6 before a connection is taken.
    if(vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections()) {
      throw new SQLException(strError);
    }

    ps0= conndbcenbdi.prepareStatement("SELECT FABRICANTE, MARCA, MODELO, NUM_SERIE, FEC_PUESTA_SERVICIO, COD_ESTADO_ACTIVO, COD_ESTADO_LEVANTADO, "
    +"COD_ESTADO_BORRADO, COD_BARRAS, SITUACION, COD_UBICACION_ESPECIAL, OBSERVACIONES,  OPTIMIST_LOCK FROM CENBDE_INVENTARIO "
    +"WHERE ID_SECUENCIAL_INVENTARIO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


    // Zero is the JDBC no-limit value.
    ps0.setMaxRows(0);
  }


  /**
   * Gets a pool connection for "dbcenbdi" only when none is injected or held; a failure is caught,
   * kept in strError and reported as false.
   */
  private boolean openConnections()
  {
    boolean bOk= true;
    strError= new String();

    if(!bSetConnection) {
      try {
        if(conndbcenbdi == null) {
          conndbcenbdi= refPool.getConnection("dbcenbdi", "CENBDI_BDI_VALORES_DATOS_GENERALES");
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
   * Returns a pooled connection and always nulls the field, even when freeing throws; an injected
   * connection is left untouched and true is returned.
   */
  private boolean closeConnections()
  {
    boolean bOk= true;
    strError= new String();

    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_VALORES_DATOS_GENERALES", conndbcenbdi);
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
      // A block with zero values, or several, fails with code 1.
      if(vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // The id text is parsed as a double and then truncated, e.g. "42" gives 42 and "42.9" gives
      // 42; text that is not a number throws NumberFormatException, reported as code -2.
      ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

      vResultSetQuery= new java.util.Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_VALORES_DATOS_GENERALES");
      // The open ResultSet is owned by ps0 and is closed with it by closeStatements, so it must be
      // read first.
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
