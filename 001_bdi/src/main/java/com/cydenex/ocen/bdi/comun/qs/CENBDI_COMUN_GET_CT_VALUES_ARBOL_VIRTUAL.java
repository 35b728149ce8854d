/*
 * Runs one fixed query that collects the non-null values of one characteristic across a virtual
 * tree. Starting at a given element, it walks down the tree's parent-child links and, for each
 * node, looks up that characteristic for the node's inventory item. Calls follow the same order:
 * init or the three-argument execute sets the arguments, and prepare checks for a single argument
 * block and prepares the statement on a pooled connection or one from setConnection. executeQuerys
 * then binds three numbers and stores the open ResultSet under this class's query name. ps, the
 * connection and vResultSet are shared, and closeStatements closes ps and releases a pooled
 * connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_GET_CT_VALUES_ARBOL_VIRTUAL implements IExecutorMethod {

// fields

  private String      strError = null;
  private String      strMethodName = null;
  private Vector      vArguments = null;
  private Vector      vResultSet = null;
  private boolean     bSetConnection = false;
  private PreparedStatement ps = null;
  
  private Pool        refPool = Pool.getInstance();
  private Connection  conndbcenbdi = null;

// constructor

  public CENBDI_COMUN_GET_CT_VALUES_ARBOL_VIRTUAL() {
  }
  
// methods

  public void init(String strMethodName, Vector vecArguments, long lIdUser, String strUserName, long lPFId, String strLanguage, String strCountry) {
    // Only the method name and arguments are kept; user, language and country play no part in this
    // query.
    this.strMethodName = strMethodName;
    vArguments = vecArguments;
  }
  
  public void setConnection(Connection conn) {
    if(conn != null)
      {
      // Releases a pooled connection taken earlier, but only while bSetConnection is still false;
      // after that the caller owns the connection.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
      }
    }

  public Vector getMaxNumberOfRecords() {
    Vector vecMaxNumberOfRecords = new Vector(1);
    vecMaxNumberOfRecords.add(0, new Integer(0));
    return vecMaxNumberOfRecords;
    }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The name must match exactly. A call before a successful execute fails because vResultSet is
    // still null.
    if(strQueryName.equals("CENBDI_COMUN_GET_CT_VALUES_ARBOL_VIRTUAL"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else 
      throw new NameNotFoundException(13L,strQueryName);
    }      

  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }  

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
      {
      prepare(nBrowseMode);
      return(executeQuerys());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }	
    catch(SQLException ex)
      {
      throw new GcqsQuerySystemException(-1L,ex.toString());
      }
    }
    
  public boolean execute(String strMethodName, Vector vecArguments) throws GcqsQuerySystemException {
    return(execute(strMethodName,vecArguments,ResultSet.TYPE_FORWARD_ONLY));
    }
 
  public boolean execute(String strMethodName, Vector vecArguments, int nBrowseMode) throws GcqsQuerySystemException {
    try
      {
      // Closing comes first so each re-execution starts with no open statement. A close failure
      // becomes code -1 before any new arguments are stored.
      closeStatements();
      this.strMethodName = strMethodName;
      vArguments = vecArguments;
      prepare(nBrowseMode);
      return(executeQuerys());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }
    catch(SQLException ex)
      {
      throw new GcqsQuerySystemException(-1L,ex.toString());
      }
    }

  public Vector getResults() {
    return vResultSet;
    }
    
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try
      { 
      if (ps != null) ps.close(); 
      } 
    catch (SQLException sqlex)
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n"; bError = true;}        
    ps = null;
    
    // A failed statement close skips closeConnections, which keeps a pooled connection held.
    // Otherwise closeConnections replaces strError with its own message.
    if(bError || !closeConnections()) throw new SQLException(strError);
    }

// private methods

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {            
    // Exactly one argument block is required; its three values are checked in executeQuerys.
    if(vArguments.size() != 1)                                             throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if(!openConnections())                                                 throw new SQLException(strError);    

    // Placeholders in order are the characteristic code, the tree id and the starting element id.
    // CONNECT BY PRIOR follows ID_ELEM_ARBOL to children, so the start node and its descendants
    // are visited. DISTINCT collapses repeated values, and the outer WHERE drops nodes with no
    // value.
    ps = conndbcenbdi.prepareStatement("SELECT TABLA.VALOR_CARACT"+
      "   FROM"+
      "   (SELECT DISTINCT"+
      "    (SELECT TIPO.VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO TIPO, CENBDE_TIPO_RESTO RESTO"+
      "    WHERE TIPO.ID_SECUENCIAL_INVENTARIO = (SELECT ELEM.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS ELEM"+
      "    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = VIRTUAL.ID_ELEMENTO)"+
      "    AND TIPO.ID_TIPO_RESTO = RESTO.ID_TIPO_RESTO"+
      "    AND RESTO.COD_CARACTERISTICA = ? ) AS VALOR_CARACT"+
      "   FROM CENBDT_ARBOL_VIRTUAL_ELEM VIRTUAL"+
      "   WHERE VIRTUAL.ID_ARBOL = ?"+
      "   CONNECT BY PRIOR VIRTUAL.ID_ELEM_ARBOL = VIRTUAL.ID_ELEM_ARBOL_PADRE"+
      "   START WITH VIRTUAL.ID_ELEMENTO = ? ) TABLA"+
      "   WHERE TABLA.VALOR_CARACT IS NOT NULL",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
    }

    private boolean openConnections()
      {
      boolean bOk = true;
      strError = new String();

      if(!bSetConnection)
        {
        try
          {
          // Reuses a connection already held and fetches one from the pool under "dbcenbdi" only
          // when the field is null.
          if(conndbcenbdi==null)conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_CT_VALUES_ARBOL_VIRTUAL");
          }
        catch(Exception excp)
          {
          strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;
          }	
        }
      return bOk;
      }

    private boolean closeConnections()
      {
      boolean bOk = true;
      strError = new String();

      if(!bSetConnection)
        {
        try
          {
          if(conndbcenbdi!=null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_CT_VALUES_ARBOL_VIRTUAL",conndbcenbdi);
          }
        catch(Exception excp)
          {
          strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;
          }	
        // Cleared even if the pool refused the connection, so no stale reference survives.
        conndbcenbdi=null;
        }
      return bOk;
      }

    private boolean executeQuerys() throws GcqsQuerySystemException
      {
      try
        {
        Vector      vResultSetAux = new Vector(1);
        Vector      vQueryArgument;

        vQueryArgument = (Vector)vArguments.get(0);
        // All three values are required, and each must be a String that parses as a number.
        if(vQueryArgument.size() != 3)                                                    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
        // Each value is parsed as a Double and truncated, for example "7.0" binds 7. The binding
        // order must match the placeholders: characteristic code, tree id, then starting element.
        ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
        ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
        ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_COMUN_GET_CT_VALUES_ARBOL_VIRTUAL");
      // The ResultSet is left open for getResultSet; closing ps in closeStatements also
      // invalidates it.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;				
      return(true);
      }
    catch(SQLException sqlex)
      {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }	
    catch(Exception ex)
      {
      // Any other failure, such as a NumberFormatException or ClassCastException from the argument
      // values, is reported with code -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
      }
    }      
}
