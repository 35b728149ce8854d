/*
 * Runs one fixed, parameterized SQL query that lists the supplier e-mail recipients (name,
 * supplier description, address) for a given fuel request, and serves the open ResultSet through
 * the IExecutorMethod interface. init or the three-argument execute stores the single argument
 * block, then execute calls prepare, which checks the arguments, gets a connection and builds the
 * statement. executeQuerys then runs it and stores the result under the query name for
 * getResultSet and getResults. The statement and connection are kept in fields between calls, and
 * closeStatements releases them; a connection given through setConnection is never returned to the
 * pool here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BUS_EMAIL_NOM_REPORT_METHOD implements IExecutorMethod {
  /////////////////////// Attributes ////////////////////////////////////
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections skip the pool entirely; nothing in this class
   * sets it back to false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0=null;
  private Pool refPool=Pool.getInstance();
  private Connection conndbcencom = null;

  /////////////////////// Methods //////////////////////////////////////
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // Only the method name and argument vector are kept; the user, profile and locale values are
    // ignored.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn!=null){
      // Returns any pooled connection still held before adopting the caller's one; if an external
      // connection was already set, this call does nothing to it.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // A single entry of 0, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // vResultSet is only filled by a successful execute, so this must be called afterwards; any
    // other query name raises code 13.
    if (strQueryName.equals("CENCMB_GET_EMAIL_NOM_REPORT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try{
       prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
       throw ex;
    }catch (SQLException ex){
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
       // Closing first also returns a pooled connection, so prepare borrows a fresh one; a close
       // failure surfaces as a code -1 error before the new arguments are stored.
       closeStatements();
       strMethodName = strMethod;
       vArguments = vArgumentsParam;
       prepare(nBrowseMode);
       return executeQuerys();
    }catch (GcqsQuerySystemException ex){
       throw ex;
    }catch (SQLException ex){
       throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try{
       if(ps0 != null) {
          ps0.close();
       } 
    }catch (SQLException sqlex){
       strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
       bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null;
    // Through short-circuit evaluation the connection is only released when the statement closed
    // cleanly; either failure throws with the collected text.
    if (bError || !closeConnections())
       throw new SQLException(strError);
  }

  ////////////////////// Private methods ////////////////////////////////
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One query means exactly one argument block, e.g. [[requestNumber, frameType, status]].
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // The connection is obtained before the inner block is checked, so a bad argument count still
    // leaves a pooled connection held until closeStatements.
    if (!openConnections())
      throw new SQLException(strError);
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if (vQueryArgument.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected = false;
    try {
       // Name and address come from cenbdt_correo_electronico when id_correo_electronico is set,
       // otherwise from the row's own columns, because decode(null, x, a, b) yields a only when x
       // is null. The mail's plant must be the delivery warehouse or one of its ancestors, found
       // by walking up COD_FUNCIONAL_PADRE. A history count above 1 for the given status selects
       // the RENOMINAR/REPROGRAMAR flags, otherwise NOMINAR/PROGRAMAR; e.g. two history rows with
       // that status give 2 > 1, so a 'NOM' request needs RENOMINAR=1.
       PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT decode( null, cencmb_sumin_mail.id_correo_electronico,   " +
    		   "\t \t\t cencmb_sumin_mail.nombre,   " +
    		   "\t \t\t (select datos_correo.nombre_usuario   " +
    		   "\t\t\t from cenbdt_correo_electronico datos_correo   " +
    		   "\t\t\t where datos_correo.id_correo_electronico = cencmb_sumin_mail.id_correo_electronico)   " +
    		   "\t\t\t ) as NOMBRE,   " +
    		   "\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DES_SUMIN,    " +
    		   "\t decode( null, cencmb_sumin_mail.id_correo_electronico,   " +
    		   "\t \t\t cencmb_sumin_mail.dir_email,   " +
    		   "\t \t\t (select datos_correo.direccion_correo   " +
    		   "\t \t from cenbdt_correo_electronico datos_correo   " +
    		   "\t\t\t where datos_correo.id_correo_electronico = cencmb_sumin_mail.id_correo_electronico)   " +
    		   "\t\t\t ) as DIR_EMAIL,   " +
    		   "\t CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   " +
    		   "FROM CENCMB_SUMIN_MAIL ,   " +
    		   "\t CENCMB_CONTRATOS ,   " +
    		   "\t CENCMB_CONTRATOS_COMB ,   " +
    		   "\t CENCMB_UNIDAD_SUMIN ,   " +
    		   "\t CENCMB_PETICIONES_COMB,   " +
    		   "\t CENBDT_V_SUMINISTRADORES,   " +
    		   "\t CENCMB_MARCOS_ENTREGA   " +
    		   "WHERE   " +
    		   "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   " +
    		   "AND   " +
    		   "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   " +
    		   "AND   " +
    		   "CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   " +
    		   "AND   " +
    		   "CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
    		   "AND   " +
    		   "CENCMB_SUMIN_MAIL.N_SUMIN = CENCMB_CONTRATOS.N_SUMIN \t   " +
    		   "AND   " +
    		   "CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
    		   "AND   " +
    		   "CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO= ?   " +
    		   "AND   " +
    		   "CENCMB_SUMIN_MAIL.COD_CENTRAL IN   " +
    		   "\t\t\t\t\t\t\t\t(SELECT ID_SECUENCIAL_ELEMENTOS   " +
    		   "\t\t\t\t\t\t FROM (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_FUNCIONAL_PADRE   " +
    		   "\t\t\t\t\t\t \t FROM CENBDE_ELEMENTOS) ELEMENTOS_VIRTU   " +
    		   "\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " +
    		   "\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)   " +
    		   "AND   " +
    		   "(   " +
    		   "(   " +
    		   "/*P_RENOMINAR = 1*/    " +
    		   "(SELECT COUNT(*)    " +
    		   "FROM CENCMB_HISTORICOS    " +
    		   "WHERE CENCMB_HISTORICOS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AND   " +
    		   "\t\t CENCMB_HISTORICOS.COD_ESTADO = ? ) > 1    " +
    		   "AND    " +
    		   "(    " +
    		   "( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM' AND CENCMB_SUMIN_MAIL.RENOMINAR=1 )    " +
    		   "OR    " +
    		   "( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='PRO' AND CENCMB_SUMIN_MAIL.REPROGRAMAR=1 )    " +
    		   ")    " +
    		   ")    " +
    		   "OR    " +
    		   "(    " +
    		   "/*P_RENOMINAR = 0*/    " +
    		   "(SELECT COUNT(*) FROM CENCMB_HISTORICOS    " +
    		   "WHERE CENCMB_HISTORICOS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AND   " +
    		   "\t CENCMB_HISTORICOS.COD_ESTADO = ? ) <= 1    " +
    		   "AND    " +
    		   "(    " +
    		   "( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM' AND CENCMB_SUMIN_MAIL.NOMINAR=1 )    " +
    		   "OR    " +
    		   "( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='PRO' AND CENCMB_SUMIN_MAIL.PROGRAMAR=1 )    " +
    		   ")    " +
    		   ")    " +
    		   ")   " +
    		   "AND   " +
    		   "CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_SUMIN_MAIL.N_SUMIN   " +
    		   "AND    " +
    		   "CENCMB_SUMIN_MAIL.ENVIAR = 1");
       bArrayExpected = false;
       // Argument slots follow the order of the ? markers: request number, frame type, then the
       // status for each of the two count subqueries.
       ptSQL0.setArgument(0,(String)vQueryArgument.get(0), 1);
       bArrayExpected = false;
       ptSQL0.setArgument(1,(String)vQueryArgument.get(1), 0);
       bArrayExpected = false;
       ptSQL0.setArgument(2,(String)vQueryArgument.get(2), 0);
       bArrayExpected = false;
       // The third value is reused so both branches compare against the same status, which makes
       // them exclusive: the count is either above 1 or not.
       ptSQL0.setArgument(3,(String)vQueryArgument.get(2), 0);
      try {
        // getCompleteForm fills the placeholders; a missing value comes back as
        // NotEnoughArgumentsException, turned into an SQLException that execute reports as code
        // -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
         ps0.setMaxRows(0);
        } catch (NotEnoughArgumentsException neaex) {
      throw new SQLException(neaex.toString());
      }
    } catch(ClassCastException ex) {
      // bArrayExpected is false at every cast above, so a non-String argument always gives code
      // 12, "A primitive value was expected".
      throw new GcqsQuerySystemException(bArrayExpected ? 11L
                                                  : 12L,
                                   (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
       try {
         // A connection still held from an earlier call is reused instead of borrowing another.
         if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EMAIL_NOM_REPORT_METHOD");
         }catch(Exception excp){
                  strError += "Msg=" + excp.getMessage() + "\r\n" ;
                  // Failure is reported through the return value; prepare then throws an
                  // SQLException with this text.
                  bOk = false;
            }
         return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
       try {
             if ( conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_EMAIL_NOM_REPORT_METHOD", conndbcencom);   
       }catch(Exception excp){
             strError += "Msg=" + excp.getMessage() + "\r\n" ;
             bOk = false;
       }
       // Cleared even when freeing failed, so the next openConnections borrows anew.
       conndbcencom = null;
    }
       return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
         Vector vResultSetAux = new Vector(1);
         // Each entry pairs a query name with its ResultSet, which is why getResultSet reads index
         // 1 of element 0.
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_EMAIL_NOM_REPORT_QUERY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // Assigned only after executeQuery succeeds, so a failed run leaves the previous results
         // in place.
         vResultSet = vResultSetAux;
         return true;
    }catch (SQLException sqlex){
       throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (Exception ex){
       // Any non-JDBC failure during execution is reported as code -2.
       throw new GcqsQuerySystemException(-2L, ex.toString());
    } 
    
  }
}
