/*
 * Lists the rows of CENBDT_CONFIG_PATAMAR that are not flagged as deleted, with ID_PATAMAR
 * returned as ID_CONFIG_PATAMAR and ID_VALOR_PATAMAR returned as ID_PATAMAR. A caller runs init,
 * may call setConnection, and then calls an execute overload. execute runs prepare, which checks
 * the argument blocks, obtains a connection and builds the statement, and then executeQuerys,
 * which runs the query. The open ResultSet is then read through getResultSet or getResults. A
 * pooled "dbcenbdi" connection is fetched lazily and returned by closeStatements, while a
 * connection passed to setConnection is left for its caller to manage.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 
 * Clase : CENBDT_IG_PATAMAR_LIST_METHOD
 * Componente : CENBDI
 * Grupo Qsys : IG
 * Modulo : OCEN-BDI
 * Sirve para obtener el listado de los patamares configurados.
 */
public class CENBDT_IG_PATAMAR_LIST_METHOD implements IExecutorMethod {
	 /**
	  * Holds error text from the last open, close or statement close, and serves as the message of
	  * the SQLException thrown from it; each of those helpers resets it first.
	  */
	 private String strError = null;
	 private String strMethodName = null;
	 /**
	  * Outer vector of argument blocks, one per query; this class needs exactly one block, and
	  * that block must be empty.
	  */
	 private Vector vArguments = null;
	 /**
	  * One-element vector whose entry is a two-element vector holding the query name and the
	  * ResultSet; it stays null until executeQuerys succeeds.
	  */
	 private Vector vResultSet = null;
	 /**
	  * Once true, openConnections and closeConnections no longer touch conndbcenbdi, so the caller
	  * that injected the connection owns it.
	  */
	 private boolean bSetConnection = false;
	 private PreparedStatement preparedStatement = null;
 
	 private Pool refPool = Pool.getInstance();
 
	 private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector	vArgumentValues,
                     long	lUserId,        String	strUserName,
                     long	lProfileId,     String	strLanguage,
                     String	strCountry) {

       this.strMethodName = strMethod;
       this.vArguments = vArgumentValues;
    }

    /**
     * Any pooled connection is returned first, while bSetConnection is still false; a null
     * argument changes nothing.
     */
    public void setConnection(Connection conn) {
       if (conn != null) {
          closeConnections();
          this.conndbcenbdi = conn;
          bSetConnection = true;
       }
    }

    /**
     * The single 0 matches setMaxRows(0) in prepare, where JDBC reads 0 as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
       Vector vMaxNumberOfRecords = new Vector(1);
       vMaxNumberOfRecords.add(0, new Integer(0));
       return vMaxNumberOfRecords;
    }

    /**
     * Only "CENBDT_IG_PATAMAR_LIST_QUERY" is known; its ResultSet sits at index 1 of the pair
     * built by executeQuerys, and any other name raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
       if (strQueryName.equals("CENBDT_IG_PATAMAR_LIST_QUERY")) {
          return (ResultSet)((Vector)vResultSet.get(0)).get(1);
       } else {
          throw new NameNotFoundException(13L,strQueryName);
       }
    }

    public boolean execute() throws GcqsQuerySystemException {
       return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the method name and arguments stored by init and does not call closeStatements first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

       try {
          this.prepare(nBrowseMode);
          return this.executeQuerys();
       } catch (GcqsQuerySystemException ex) {
          throw ex;
       } catch (SQLException ex) {
          // A connection failure from prepare arrives here with strError as its message and is
          // rethrown with code -1.
          throw new GcqsQuerySystemException(-1L, ex.toString());
       }

    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
       return execute(strMethod, vArgumentsParam,  ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements closes the previous statement, which by JDBC also closes the ResultSet
     * obtained from it. The new arguments are stored before prepare runs, so its block-count
     * check sees the vector passed here.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
       try {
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

    public Vector getResults() {
       return this.vResultSet;
    }

    /**
     * If closing the statement fails, the SQLException carries the collected text, and
     * closeConnections is not reached.
     */
    public void closeStatements() throws SQLException {
       this.strError = new String();
       boolean bError = false;

       try {
          if (this.preparedStatement != null) {
             this.preparedStatement.close();
          }
       } catch (SQLException sqlex) {
          this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
       }

       // The field is cleared even after a failed close, so a later call does not close the same
       // statement again.
       this.preparedStatement = null;

       if (bError) {
          throw new SQLException(this.strError);
       }

       // closeConnections returns false only when freeConnection threw, and it leaves that message
       // in strError.
       if (this.closeConnections() == false) {
          throw new SQLException(this.strError);
       }
    }
  
	 /**
	  *  Descripcion: Prepara los prepared statements.
	  *  @param nBrowseMode
	  *  @throws SQLException
	  *  @throws GcqsQuerySystemException
	 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
       // The block count must match the single query; any other size gives code 6 before any
       // connection is taken.
       if (vArguments.size() != 1 ) {
          throw new GcqsQuerySystemException(6L,
             "Arguments blocks and number queries do not match");
       }

       if (this.openConnections() == false) {
          throw new SQLException(this.strError);
       }

           
// consulta CENBDT_IG_PATAMAR_LIST_QUERY
           preparedStatement = conndbcenbdi.prepareStatement("SELECT ID_PATAMAR AS ID_CONFIG_PATAMAR, "+
           "  FECHA_DESDE, "+
           " FECHA_HASTA, "+
           " ID_TIPO_DIA, "+
           " ID_VALOR_PATAMAR AS ID_PATAMAR, "+ 
           " HORA_DESDE, "+
           " HORA_HASTA , "+
           " OPTIMIST_LOCK "+
           " FROM CENBDT_CONFIG_PATAMAR "+                  
                " WHERE FLG_ELIMINADO IS NULL OR FLG_ELIMINADO <> 1"
                , nBrowseMode , ResultSet.CONCUR_READ_ONLY );

           // A limit of 0 returns every matching row.
           preparedStatement.setMaxRows(0);
    }
  
	 /**
	  *  Descripcion: Se abren las conexiones.
	 */
    private boolean openConnections() {
       // With an injected connection nothing is done and true is returned; otherwise the pool is
       // asked only when no connection is held, so repeated prepares reuse it.
       boolean bOk = true;

       strError = new String();
       if (bSetConnection == false ) {
          try {
             if (this.conndbcenbdi == null) {
                  this.conndbcenbdi = (Connection)refPool.getConnection("dbcenbdi" ,
                   "CENBDT_IG_PATAMAR_LIST_METHOD");
             }
          } catch (Exception excp) {
             this.strError += "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
          }
       }

       return bOk;
    }

	 /**
	  *  Descripcion: Se cierran las conexiones.
	 */
    private boolean closeConnections() {
       // Only pooled connections are released; an injected one is kept.
       boolean bOk = true;

       this.strError = new String();
       if (bSetConnection == false) {
          try {
             if (this.conndbcenbdi != null) {
                this.refPool.freeConnection("dbcenbdi" ,
													 "CENBDT_IG_PATAMAR_LIST_METHOD",
                        this.conndbcenbdi);
             }
          } catch (Exception excp) {
             this.strError += "Msg=" + excp.getMessage()  + "\r\n";
             bOk = false;
          }
          // The field is cleared even when freeConnection threw, so the next openConnections
          // fetches a new connection.
          this.conndbcenbdi = null;
       }
       return bOk;
    }

	
	 /**
	  *  Descripcion: Se ejecuta la consulta a bbdd.
	  *  @throws GcqsQuerySystemException
	 */
    private boolean executeQuerys() throws GcqsQuerySystemException {
       Vector vResultSetAux = null;
       Vector vResultSetQuery = null;
       Vector vQueryArgument = null;

       try {
          vResultSetAux = new Vector(1);
          // This is the single block checked in prepare; the query has no placeholders, so the
          // block must be empty or code 1 is thrown.
          vQueryArgument = (Vector)vArguments.get(0);
//          Se comprueba el numero de argumentos (deberia ser 0).
           if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
           }
          vResultSetQuery = new Vector(2);
          vResultSetQuery.add(0,"CENBDT_IG_PATAMAR_LIST_QUERY");
          // The ResultSet stays open and tied to preparedStatement until closeStatements closes
          // that statement.
          vResultSetQuery.add(1,preparedStatement.executeQuery());
          vResultSetAux.add(0,vResultSetQuery);
          // vResultSet is replaced only after executeQuery returns.
          this.vResultSet = vResultSetAux;

          return true;
       } catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString()) ;
       } catch (GcqsQuerySystemException ex) {
          throw ex ;
       } catch (Exception ex) {
          // Other failures, such as a block that is not a Vector, are reported with code -2.
          throw new GcqsQuerySystemException(-2L, ex.toString()) ;
       }
    }

   }
