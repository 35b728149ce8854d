/*
 * Runs two related queries for one fuel petition through the IExecutorMethod contract. The first
 * lists the email recipients of the supplier behind the petition for a given central, and the
 * second returns that supplier's number and contractor description. The caller passes two argument
 * blocks, one per query. prepare validates and binds each block into its own PreparedStatement on
 * a shared connection, taken from the "dbcencom" pool unless setConnection supplied one.
 * executeQuerys runs both in order and stores each ResultSet under its query name for
 * getResultSet. closeStatements must follow, because it closes both statements and returns the
 * pooled connection.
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

public class CENCMB_GET_SUM_EMAIL_PROG_NOM_METHOD implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection hands in an external connection and never goes back to false.
   * The pool is then never asked for or given back that connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  /**
   * ps0 belongs to CENCMB_GET_SUM_EMAIL_PROG_NOM_QUERY and ps1 to
   * CENCMB_GET_N_SUMIN_PROG_NOM_QUERY. Both run on conndbcencom.
   */
  private PreparedStatement ps1 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  public CENCMB_GET_SUM_EMAIL_PROG_NOM_METHOD(){
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      // Returns a previously borrowed pooled connection before replacing it, so the pool gets it
      // back. A null argument leaves the current state untouched.
      closeConnections();
      conndbcencom=conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);

    // Index 0 is for the recipient query and index 1 for the supplier query. Both are 0, matching
    // setMaxRows(0), which JDBC treats as unlimited.
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException
  {
    // The name picks the position in vResultSet, 0 for the first query and 1 for the second. Any
    // other name raises NameNotFoundException with code 13, and a call before any successful
    // execute hits a null vResultSet.
    if  (strQueryName.equals("CENCMB_GET_SUM_EMAIL_PROG_NOM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if  (strQueryName.equals("CENCMB_GET_N_SUMIN_PROG_NOM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // This overload neither closes earlier statements nor releases the connection first. It
      // reuses the arguments given to init.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }      
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    } 
  } 

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }    
   
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the old statements and the pooled connection before new arguments
      // are bound. Because closing a statement closes its ResultSet, results from the previous run
      // become unreadable.
      closeStatements();
      strMethodName = strMethod;
      vArguments =vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }      
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    } 
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    }
    catch( SQLException sqlex ) {
      strError += new String("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps0 = null;

    try {
      if (ps1 != null) {
        // Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed.
        // Both messages then accumulate in strError.
        ps1.close();
      }
    }
    catch( SQLException sqlex ) {
      strError += new String("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps1 = null;


    // A statement close error short-circuits the connection release, so the pooled connection
    // stays held and the thrown SQLException carries the statement messages. Without such an
    // error, closeConnections clears strError and reports only its own failure.
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    Vector vQueryArgument = null;
    boolean bArrayExpected = false;
    PatternTemplateSQL ptSQL0 = null;
    Vector vQueryArgument_1 = null;
    boolean bArrayExpected_1 = false;
    PatternTemplateSQL ptSQL1 = null;

   // There must be exactly one block per query, two here. This is checked before the connection is
   // opened, whereas the per-block size checks come after it.
   if (vArguments.size()!=2)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    vQueryArgument =(Vector)vArguments.get(0);
    // The six strings of the first block fill the placeholders in order: central code, then the
    // values compared with nominar, programar, renominar and reprogramar, then the petition number
    // used in the subquery.
    if (vQueryArgument.size()!=6)
      throw new GcqsQuerySystemException(1,"Invalid number of arguments");


    try {
      // A recipient row qualifies when its central matches and any one of the four flags equals
      // its bound value. Its supplier must also be the contract supplier reached from the petition
      // through unidad_sumin, contratos_comb and contratos. ENVIAR and CENBDT are constant
      // columns, 1 and 0 on every row.
      ptSQL0 = new PatternTemplateSQL("SELECT cencmb_sumin_mail.n_sumin_mail AS N_SUMIN_MAIL,   " +
        "\t cencmb_sumin_mail.nombre as NOMBRE,   " +
        "\t cencmb_sumin_mail.dir_email as DIR_EMAIL,   " +
        "\t cencmb_sumin_mail.id_correo_electronico AS ID_CORREO_ELECTRONICO,   " +
        "\t cencmb_sumin_mail.optimist_lock AS OPTIMIST_LOCK,   " +
        "\t cencmb_sumin_mail.N_SUMIN AS N_SUMIN,   " +
        "\t 1 AS ENVIAR,   " +
        "\t 0 AS CENBDT   " +
        "FROM cencmb_sumin_mail   " +
        "WHERE cencmb_sumin_mail.cod_central = (? )   " +
        "\t and (cencmb_sumin_mail.nominar = (? )   " +
        "\t or cencmb_sumin_mail.programar = (? )   " +
        "\t or cencmb_sumin_mail.renominar = (? )   " +
        "\t or cencmb_sumin_mail.reprogramar = (? ))   " +
        "\t and cencmb_sumin_mail.n_sumin = ( select cencmb_contratos.n_sumin   " +
        "\t \t \t\t\tfrom cencmb_peticiones_comb,cencmb_unidad_sumin,cencmb_contratos_comb,cencmb_contratos   " +
        "\t\t\t\t\twhere cencmb_peticiones_comb.n_peticiones_comb = ?   " +
        "\t\t\t\t\t and cencmb_peticiones_comb.n_unidad_sumin = cencmb_unidad_sumin.n_unidad_sumin   " +
        "\t\t\t\t\t and cencmb_unidad_sumin.n_contratos_comb = cencmb_contratos_comb.n_contratos_comb   " +
        "\t\t\t\t\t and cencmb_contratos_comb.n_contratos = cencmb_contratos.n_contratos)");

      // bArrayExpected is never set to true, so a non-String entry in this block always yields
      // code 12, "A primitive value was expected".
      bArrayExpected = false;
      ptSQL0.setArgument(0,(String)vQueryArgument.get(0),1);

      bArrayExpected = false;
      ptSQL0.setArgument(1,(String)vQueryArgument.get(1),1);

      bArrayExpected = false;
      ptSQL0.setArgument(2,(String)vQueryArgument.get(2),1);

      bArrayExpected = false;
      ptSQL0.setArgument(3,(String)vQueryArgument.get(3),1);

      bArrayExpected = false;
      ptSQL0.setArgument(4,(String)vQueryArgument.get(4),1);

      bArrayExpected = false;
      ptSQL0.setArgument(5,(String)vQueryArgument.get(5),1);

      try {
        // A template still missing arguments throws NotEnoughArgumentsException here. It is
        // rethrown as SQLException, and execute maps that to code -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected)?11:12,((bArrayExpected)?"An array value":"A primitive value")+" was expected");
    }

    // The second block is checked only after ps0 is prepared. If it fails, ps0 stays open until
    // closeStatements.
    vQueryArgument_1 =(Vector)vArguments.get(1);
    if (vQueryArgument_1.size()!=1)
      throw new GcqsQuerySystemException(1,"Invalid number of arguments");

    try {
      // Takes the same petition-to-contract join path as the subquery above and then joins
      // cenbdt_v_suministradores on COD_CONTRATA, returning the supplier number with
      // EMP_DES_CONTRATA. Its single placeholder is the petition number.
      ptSQL1 = new PatternTemplateSQL("select cencmb_contratos.n_sumin as N_SUMIN,   " +
        "\t cenbdt_v_suministradores.EMP_DES_CONTRATA   " +
        "from cencmb_peticiones_comb,   " +
        "\t cencmb_unidad_sumin,   " +
        "\t cencmb_contratos_comb,   " +
        "\t cencmb_contratos,   " +
        "\t cenbdt_v_suministradores   " +
        "where cencmb_peticiones_comb.n_peticiones_comb = ?    " +
        "and cencmb_peticiones_comb.n_unidad_sumin = cencmb_unidad_sumin.n_unidad_sumin    " +
        "and cencmb_unidad_sumin.n_contratos_comb = cencmb_contratos_comb.n_contratos_comb    " +
        "and cencmb_contratos_comb.n_contratos = cencmb_contratos.n_contratos    " +
        "and cenbdt_v_suministradores.COD_CONTRATA = cencmb_contratos.n_sumin");

      bArrayExpected_1 = false;
      ptSQL1.setArgument(0,(String)vQueryArgument_1.get(0),1);

      try {
        ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
        ps1.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      // Uses bArrayExpected_1, which is also always false, so a cast failure in the second block
      // gives code 12 as well.
      throw new GcqsQuerySystemException((bArrayExpected_1)?11:12,((bArrayExpected_1)?"An array value":"A primitive value")+" was expected");
    }
  }

  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        // An already held connection is kept, so repeated prepare calls do not borrow extra ones
        // from the pool.
        if ( conndbcencom == null)
          conndbcencom =refPool.getConnection("dbcencom","CENCMB_GET_SUM_EMAIL_PROG_NOM_METHOD");
      }
      catch( Exception excp ) {
        strError += new String("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        if( conndbcencom != null ) {
          refPool.freeConnection("dbcencom","CENCMB_GET_SUM_EMAIL_PROG_NOM_METHOD",conndbcencom);
        }
      }
      catch( Exception excp ) {
        strError += new String("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // The field is cleared even when freeConnection throws, so the next openConnections borrows
      // a new connection.
      conndbcencom =null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery = null;


      // Ejecucion de CENCMB_GET_SUM_EMAIL_PROG_NOM_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_SUM_EMAIL_PROG_NOM_QUERY");
      // The queries run in order. If the second one fails, the first ResultSet is already open,
      // but vResultSet is not replaced and keeps its earlier value.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Ejecucion de CENCMB_GET_N_SUMIN_PROG_NOM_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_N_SUMIN_PROG_NOM_QUERY");
      vResultSetQuery.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // SQL errors become code -1 and every other exception becomes -2.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
