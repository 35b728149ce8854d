/*
 * Runs one parameterised SELECT that lists formula rows and exposes its open ResultSet by query
 * name. The rows can be filtered by the finished, validated and checked flags and by a list of
 * module codes. A caller sets the method name and argument blocks with init or the four-argument
 * execute, may hand in its own connection with setConnection, then calls execute, which runs
 * prepare and then executeQuerys. The fields vArguments, psFormulas, conndbcenman and vResultSet
 * carry state between these calls, and closeStatements ends the cycle by closing the statement and
 * returning a pooled connection.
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

public class CENMAN_LISTA_FORMULAS_METHOD implements IExecutorMethod
{

 /**
  * Error text built up by closeStatements, openConnections and closeConnections; each of them
  * resets it to empty first, so it holds only the latest call's messages.
  */
 private String strError        = null;
 private String strMethodName   = null;
 private Vector vArguments      = null;
 private Vector vResultSet      = null;
 /**
  * True once setConnection has stored a connection; from then on openConnections and
  * closeConnections leave conndbcenman alone, so the caller owns that connection's lifetime.
  */
 private boolean bSetConnection = false;

  private PreparedStatement psFormulas  = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(
    String strMethod, Vector vArgumentValues,
    long lUserId, String strUserName, long lProfileId,
    String strLanguage, String strCountry) {
  
    strMethodName   = strMethod;
    vArguments      = vArgumentValues;
	}
  
  public void setConnection(Connection conn) {
  
    if (conn != null) {
      
      // On the first injection bSetConnection is still false, so a connection taken from the pool
      // is returned before the reference is replaced; on later injections this call does nothing.
      closeConnections(); // Cierra las conexiones existentes
      this.conndbcenman  = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
  
    Vector vMaxNumberOfRecords = new Vector(1);
	  // Holds a single entry because the method runs a single query.
	  vMaxNumberOfRecords.add(0, new Integer(0)); // si es 0 se supone que no limita
	  return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  
		// vResultSet holds [name, ResultSet] pairs, so element 1 of pair 0 is the ResultSet; this
		// lookup works only after execute has filled vResultSet.
		if (strQueryName.equals("CENMAN_LISTA_FORMULAS_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    else
		  throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute()
   throws GcqsQuerySystemException {
  
    // TYPE_FORWARD_ONLY is passed through prepare as the result set type of the prepared
    // statement.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(int nBrowseMode) 
    throws GcqsQuerySystemException {

    try {
    
      // Uses the method name and argument blocks stored by init.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam)
   throws GcqsQuerySystemException {
  
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
   throws GcqsQuerySystemException {
  
    try {

      // Closing first also hands a pooled connection back, so openConnections inside prepare
      // fetches a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex){
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults() {return vResultSet;}


  public void closeStatements() throws SQLException {
    
    strError = new String();
    
    boolean bError = false;

    try {
      if (psFormulas  != null) psFormulas.close();
    } catch (SQLException sqlex){
      strError = strError + "Msg="+ sqlex.getMessage()+
        ", Error code="+sqlex.getErrorCode()+
        ", State="+sqlex.getSQLState()+"\r\n"; 
      bError = true; 
    }
    psFormulas  = null;

    // Throws when the statement failed to close or the connection could not be returned; if the
    // close already failed, short-circuit evaluation skips closeConnections.
    if (!(!bError && closeConnections())) throw new SQLException(strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Comprobacion de vArguments contra ocurrencias de bloques con queries
    
    if (vArguments.size() != 1)
    {
      // Code 6: exactly one argument block is required because there is one query.
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }

    // In the statement that follows, subquery B cuts the module string into 10-character codes,
    // one per NUM row of CENBDT_SYS_CF up to LENGTH/10. For example, a 20-character string gives
    // NUM 1 and 2, and so the codes at positions 1 and 11. Each "0 = ? OR" pair turns its filter
    // off when its numeric flag is 0.
    if (!openConnections()) throw new SQLException(strError);

    // prepara qs CENMAN_LISTA_FORMULAS_QUERY Block SELECT
    
psFormulas  = conndbcenman.prepareStatement("SELECT A.COD_FOR AS COD_FORMULA,"+
    "   A.FEC_HOR_ACT AS FEC_HOR_ACT,"+
    "   A.COD_USUARIO_ACT AS COD_USUARIO_ACT,"+
    "   A.OPTIMIST_LOCK AS OPTIMIST_LOCK,"+
    "   A.DES_FOR AS DES_FORMULA,"+
    "   A.COD_FOR_MOD AS COD_MODULO,"+
    "   A.FINALIZADA AS FINALIZADA,"+
    "   A.VALIDADA AS VALIDADA,"+
    "   A.COMPROBADA AS COMPROBADA"+
    "   FROM CENBDT_FOR A,"+
    "   ( SELECT SUBSTR ( ? , ( ( NUM - 1 ) * 10 ) + 1 , 10 ) AS COD_MODULO"+
    "   FROM CENBDT_SYS_CF"+
    "   WHERE NUM <= ( LENGTH (NVL( ? , ' ') ) / 10 )"+
    "   ) B"+
    "   WHERE (0 = ? OR A.FINALIZADA = ? )" +
    "    AND (0 = ? OR A.VALIDADA = ? )" +
    "    AND (0 = ? OR A.COMPROBADA = ? )" +
    "    AND (0 = ? OR A.COD_FOR_MOD = B.COD_MODULO)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

// Zero means no row limit, matching getMaxNumberOfRecords.
psFormulas.setMaxRows(0);
  }
  
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();	  
    // An injected connection is used as it is; a pooled one is fetched only when none is held yet,
    // so repeated prepares reuse it.
    if (!bSetConnection) {

			try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_LISTA_FORMULAS_METHOD");
      } catch (Exception excp) {
        // A pool failure becomes a message and a false result, which prepare turns into an
        // SQLException.
        strError = strError + "Msg="+ excp.getMessage()+"\r\n";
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
          refPool.freeConnection("dbcenman", "CENMAN_LISTA_FORMULAS_METHOD",conndbcenman);

      } catch (Exception excp) {
        strError = strError + "Msg="+ excp.getMessage()+"\r\n";
        bOk = false;
      }

      // Only pooled connections are released; clearing the reference even after a failed release
      // makes the next openConnections fetch a new one.
      conndbcenman  = null;
    }
    
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);

			// Ejecuta QS CENMAN_LISTA_FORMULAS_QUERY
			// Procesa los argumentos de QS CENMAN_LISTA_FORMULAS_QUERY

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Code 1: the block must hold exactly eight strings. These are the module list, then a
			// flag and value for each of finished, validated and checked, then the module flag.
			if (vQueryArgument.size()!=8)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The module list fills both placeholders of subquery B, the SUBSTR source and the
			// LENGTH count.
			psFormulas.setString(1, (String)vQueryArgument.get(0));
			psFormulas.setString(2, (String)vQueryArgument.get(0));
			// Flags arrive as strings and go through Double, so "1.0" binds as 1 and "2.7"
			// truncates to 2; a non-numeric string raises NumberFormatException, reported with
			// code -2.
			psFormulas.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			psFormulas.setString(4, (String)vQueryArgument.get(2));
			psFormulas.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
			psFormulas.setString(6, (String)vQueryArgument.get(4));
			psFormulas.setLong(7, new Double((String)vQueryArgument.get(5)).longValue());
			psFormulas.setString(8, (String)vQueryArgument.get(6));
			psFormulas.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());

			// Ejecuta QS CENMAN_LISTA_FORMULAS_QUERY

			{
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_LISTA_FORMULAS_QUERY");
				// The ResultSet stays open and tied to psFormulas until closeStatements closes the
				// statement.
				vResultSetQuery.add(1,psFormulas.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
			}
			// Assigned only after the query succeeded, so a failure leaves the previous results
			// visible through getResults.
			vResultSet = vResultSetAux; // contiene los resultset que vuelca al sistema de queries

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		
		return true;
  }

}
