/*
 * Lists the multi-valued characteristics (B_MULTIPLE = 'S') that apply to an element and all its
 * descendants. It walks the element tree with an Oracle CONNECT BY from a start element id and
 * joins the inventory, characteristic type and per-inventory value tables; each row carries a
 * label built as "[" + inventory code + "] " + characteristic name. Each execute runs prepare,
 * which checks the argument blocks, gets a connection and builds the statement, and then
 * executeQuerys, which binds three parameters and stores the open ResultSet. Connections come from
 * the dbcenbdi pool unless setConnection supplied one.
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

public class CENBDI_GET_LISTA_CT_MULTIVALOR implements IExecutorMethod {
	private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, connections are neither taken from nor returned to the
	 * pool, and the caller manages them.
	 */
	private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
 	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public CENBDI_GET_LISTA_CT_MULTIVALOR() {
  }
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
 	public void setConnection(Connection conn) {
 		if (conn != null) {
 			// Frees any pooled connection first, because bSetConnection is not yet true.
 			closeConnections();
 			conndbcenbdi = conn;
 			bSetConnection = true;
 		}
 	}
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Works only after a successful execute, since vResultSet is null before that; other names
    // fail with code 13.
    if (strQueryName.equals("CENBDI_GET_LISTA_CT_MULTIVALOR")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L,strQueryName);
    }
  }
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the prior statement and pooled connection before adopting the new method name and
      // arguments.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  public Vector getResults() {
    return vResultSet;
  }
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (preparedStatement != null) preparedStatement.close();
    } catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;
    // Frees the connection only when the statement closed without error; otherwise it throws an
    // SQLException carrying strError.
    if (!bError && closeConnections()) return;
    else throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    // Exactly one argument block is required for the one query; otherwise it fails with code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
    if (!openConnections()) throw new SQLException(strError);
    // The subquery starts at the element whose ID_SECUENCIAL_ELEMENTOS is parameter 1 and follows
    // COD_FUNCIONAL to COD_FUNCIONAL_PADRE downward, so the start element and every descendant are
    // included. The last condition makes the type filter optional: when parameter 2 is 0, the test
    // 0 = ? is true and all element types pass; otherwise only rows whose COD_TIPO_ELEMENTO equals
    // parameter 3 remain.
    preparedStatement = conndbcenbdi.prepareStatement("SELECT ELEM.ID_SECUENCIAL_ELEMENTOS, "+
			"  \t ELEM.NOM_FUNCIONAL, "+
			"  \t INVENTARIO.ID_SECUENCIAL_INVENTARIO, "+
			"  \t INVENTARIO.NOM_INVENTARIO, "+
			"  \t TIPO.ID_VALOR_CARAC_TIPO, "+
			"  \t TIPO.ID_TIPO_RESTO, "+
			"  \t RESTO.ID_TIPO_RESTO_ASOC, "+
			"   '[' || INVENTARIO.COD_INVENTARIO || '] ' || RESTO.NOM_CARACTERISTICA AS CARACTERISTICA "+
			"   FROM CENBDE_INVENTARIO INVENTARIO, "+
			"   \t CENBDE_TIPO_RESTO RESTO, "+
			"  \t CENBDE_VALOR_CARAC_TIPO TIPO, "+
			"   (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, ID_SECUENCIAL_INVENTARIO, COD_TIPO_ELEMENTO "+
			"   \t \t FROM CENBDE_V_ELEMENTOS "+
			"  \t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
			"  \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEM "+
			"   WHERE INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO\t"+
			"    AND RESTO.ID_TIPO_RESTO = TIPO.ID_TIPO_RESTO "+
			"   AND RESTO.COD_TIPO_ELEMENTO = ELEM.COD_TIPO_ELEMENTO "+
			"   AND TIPO.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO "+
			"   AND RESTO.B_MULTIPLE = 'S' "+
			"   AND (0 = ? OR RESTO.COD_TIPO_ELEMENTO = ? )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit, per JDBC.
    preparedStatement.setMaxRows(0);
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
	 	if (!bSetConnection) {
		  try {
				// A connection already held is reused, so the pool is asked only when none is
				// present.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_GET_LISTA_CT_MULTIVALOR");
		  } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
    return bOk;
  }
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
	 	if (!bSetConnection) {
		  try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_GET_LISTA_CT_MULTIVALOR",conndbcenbdi);
		  } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		  // Cleared even if freeing failed, so the next open takes a fresh connection.
		  conndbcenbdi = null;
		}
    return bOk;
  }
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Three strings are required: the start element id, the type filter switch and the element
      // type code; otherwise it fails with code 1.
      if (vQueryArgument.size() !=  3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // Numeric strings are parsed through Double and truncated to long, so "1500" gives 1500 and
      // "12.9" gives 12; non-numeric text throws NumberFormatException, which is reported as code
      // -2.
      preparedStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      // For example, arguments ["1500","0","X"] start at element 1500 with the type filter off,
      // while ["1500","1","X"] keep only type X.
      preparedStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
      preparedStatement.setString(3,(String)vQueryArgument.get(2));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_GET_LISTA_CT_MULTIVALOR");
      // The ResultSet stays open inside [name, ResultSet] until closeStatements closes its
      // statement.
      vResultSetQuery.add(1,preparedStatement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }  catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (Exception ex) {
      // Other failures, including bad numbers or a non-String argument, become code -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }  
  }
}
