/*
 * Runs one parameterized SQL lookup that returns the OFICIAL column for the report configurations
 * linking a given panel description to a given report template code, and hands back the open
 * ResultSet through the IExecutorMethod contract. Callers call init and then an execute overload.
 * Each execute runs prepare, which checks the argument blocks, obtains a connection and builds the
 * statement, and then executeQuerys, which binds the two strings and stores the result under the
 * query name. Connections come from the shared pool under dbcenbdi unless setConnection supplied
 * one; closeStatements releases the statement and any pooled connection.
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

public class CENBDI_GET_INFS_XLS_CONFIG_METHOD implements IExecutorMethod {
	/**
	 * Error text shared by closeStatements, openConnections and closeConnections; each one resets
	 * it before appending, and it becomes the message of any SQLException they lead to.
	 */
	private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use; from then on openConnections and
	 * closeConnections neither take nor free a pool connection, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
  private PreparedStatement preparedStatement = null;
 	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public CENBDI_GET_INFS_XLS_CONFIG_METHOD() {
  }
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
	 	// Kept uppercase for replaceLanguage; strLanguage must not be null here, or toUpperCase
	 	// fails.
	 	strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
 	public void setConnection(Connection conn) {
 		// A null connection is ignored, and the current connection handling stays as it was.
 		if (conn != null) {
 			// Frees any connection already taken from the pool before switching, since
 			// bSetConnection is still false at this point.
 			closeConnections();
 			conndbcenbdi = conn;
 			bSetConnection = true;
 		}
 	}
  public Vector getMaxNumberOfRecords() {
    // A one-element vector holding 0, with one entry for the single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Valid only after a successful execute, because vResultSet stays null until executeQuerys fills
   * it; any other name fails with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_GET_INFS_XLS_CONFIG_QRY")) {
      // vResultSet holds one block of the form [name, ResultSet], so index 1 of block 0 is the
      // ResultSet.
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
      // Closes the previous statement and frees a pooled connection before the new method name and
      // arguments are taken; a failure here surfaces as code -1.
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
    // closeConnections runs only when the statement closed without error; either failure raises an
    // SQLException carrying strError.
    if (!bError && closeConnections()) return;
    else throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    // vArguments must hold exactly one argument block, matching the single query; otherwise it
    // fails with code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
    if (!openConnections()) throw new SQLException(strError);
		String query = 
		"SELECT CENBDT_CONFIG_PANEL_INFORMES.OFICIAL FROM CENBDT_CONFIG_PANEL_INFORMES, CENBDT_CONFIGURACION_PANEL, CENBDT_INFORME_PLANTILLA " +
	  "  WHERE   CENBDT_CONFIG_PANEL_INFORMES.ID_CONFIGURACION = CENBDT_CONFIGURACION_PANEL.ID_CONFIGURACION " +
	  "  AND CENBDT_CONFIG_PANEL_INFORMES.COD_INFORME_PLANTILLA = CENBDT_INFORME_PLANTILLA.COD_INFORME_PLANTILLA " +
	  "  AND CENBDT_CONFIGURACION_PANEL.DES_PANEL = ? " +
	  "  AND CENBDT_INFORME_PLANTILLA.CODIGO = ?";

   // Replaces each LAN_i18N marker in the SQL text with the user's uppercased language.
   query = replaceLanguage(query,"LAN_i18N",strLanguageUser);

   // Closing the earlier statement lets repeated execute() calls prepare afresh without keeping
   // the old one open.
   if (preparedStatement != null) preparedStatement.close();
   preparedStatement = conndbcenbdi.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit, per JDBC.
    preparedStatement.setMaxRows(0);
  }
	static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged; without this check, indexOf("", startIdx)
		// would match at startIdx on every pass and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Copies the text before each match, writes the new pattern and resumes after the match;
		// for example, "A LAN_i18N B" with "ES" gives "A ES B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// get entry before pattern
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
	 	if (!bSetConnection) {
		  try {
				// Takes a pooled connection only when none is held, so repeated prepare calls
				// reuse the same one.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_GET_INFS_XLS_CONFIG_METHOD");
		  } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
    return bOk;
  }
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
	 	if (!bSetConnection) {
		  try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_GET_INFS_XLS_CONFIG_METHOD",conndbcenbdi);
		  } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		  // Cleared even if freeing failed, so the next openConnections takes a fresh connection.
		  conndbcenbdi = null;
		}
    return bOk;
  }
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly two strings, the panel description and then the template code;
      // otherwise it fails with code 1.
      if (vQueryArgument.size() !=  2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      preparedStatement.setString(1,(String)vQueryArgument.get(0));
      preparedStatement.setString(2,(String)vQueryArgument.get(1));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_GET_INFS_XLS_CONFIG_QRY");
      // The ResultSet stays open for the caller; closing the statement in closeStatements also
      // closes it, per JDBC.
      vResultSetQuery.add(1,preparedStatement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }  catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }  
  }
}
