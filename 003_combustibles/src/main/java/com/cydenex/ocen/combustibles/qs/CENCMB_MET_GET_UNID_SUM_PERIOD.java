package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs the single query CENCMB_QRY_GET_UNID_SUM_PERIOD for one central and one period. Result sets
 * stay open until closeStatements is called.
 */
public class CENCMB_MET_GET_UNID_SUM_PERIOD implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;



  /**
   * Constructor.
   */
  public CENCMB_MET_GET_UNID_SUM_PERIOD ()
  {
  }


  /**
   * Initializes the object: stores the method name, the arguments and the
   * user language in upper case.
   *
   * @param strMethod Method name.
   * @param vArgumentValues User input.
   * @param lUserId GCM user id.
   * @param strUserName GCM user name.
   * @param lProfileId GCM profile id.
   * @param strLanguage Language user.
   * @param strCountry Country user.
   */
  public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry)
  {

    strMethodName = strMethod;
    // A null language throws NullPointerException here. The upper-cased value is what
    // replaceLanguage puts in place of each "LAN_i18N" in the query text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }



  /** 
   * Allows setting the connection
   * 
   * @param conn The connection 
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection held so far goes back to the pool first. From here on,
      // bSetConnection keeps openConnections and closeConnections away from the pool, so this
      // connection is never freed by this class. A null connection is ignored and the current one
      // is kept.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }


  /**
   * Defines the maximum number of records to return by each query that is performed.
   * It is used as an input to <b>Query.setMaxRows</b> of each <code>Query</code> defined.
   *
   * @return <code>Vector</code> that holds the maximum number of rows for each query defined.
   *         The following relationship must be hold: <b>getMaxNumberOfRecords. size() ==
   *  number of querys
   *        defined</b> and <b>getMaxNumberOfRecords.elementAt(i) --> maximum number of rows
   *        to obtain in the query</b>. 
   *        It is not compulsory to follow the above relationship. Any other specification
   *        is not allowed.
   */
  public Vector getMaxNumberOfRecords()
  {

    Vector vMaxNumberOfRecords = new Vector((int)1);
    // One entry for the one query. The 0 matches setMaxRows(0) in prepare, which in JDBC means no
    // row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;

  }



   /**
    * Obtains the result set of a query.
    *
    * @param strQueryName   is the query name to return
    * @return  ResultSet is the result set for the query or null if there is no
    * result set for de query
    * @exception NameNotFoundException if the query name does not exist.
    */
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    // Only valid after a successful execute; before it vResultSet is null and this throws
    // NullPointerException. Any other name raises NameNotFoundException with code 13.
    if (strQueryName.equals("CENCMB_QRY_GET_UNID_SUM_PERIOD")) {
      return(ResultSet)((Vector)vResultSet.elementAt((int)0)).elementAt((int)1);
    }
    throw (new NameNotFoundException((long)13,strQueryName));

  }


    /**
     * This method is invoked from the outside world by the Session to cause
     * the exection of the SQL sentences.
     *
     * @return <code>boolean</code> to indicate the success or failure of the execution.
     *
     * @exception GcqsQuerySystemException to indicate an error in any task.
     */
  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, the same default the two-argument execute
    // uses.
    return(execute((int)1003));
  }



  /**
   * This method is invoked from the outside world by the Session to cause
   * the exection of the SQL sentences.
   *
   * @param nBrowseMode type of ResultSet (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
   * ResultSet.TYPE_SCROLL_SENSITIVE)
   * @return <code>boolean</code> to indicate the success or failure of the execution.
   *
   * @exception GcqsQuerySystemException to indicate an error in any task.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // The ResultSet is always READ ONLY
    try
    {
      // Uses the arguments stored by init. Like the three-argument form, closeStatements is
      // called first.
      closeStatements();
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException excp1)
    {
      throw(excp1);
    }
    catch(SQLException excp2)
    {
      throw(new GcqsQuerySystemException(-1,excp2.toString()));
    }
  }

  /**
   * This method is invoked from the outside world by the Session to cause
   * the exection of the SQL sentences.
   *
   * @param strMethod Method name.
   * @param vArgumentsParam User input.
   * @return <code>boolean</code> to indicate the success or failure of the execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {

    return(execute(strMethod,vArgumentsParam,(int)ResultSet.TYPE_FORWARD_ONLY));

  }



  /**
   * This method is invoked from the outside world by the Session to cause
   * the exection of the SQL sentences.
   *
   * @param strMethod Method name.
   * @param vArgumentsParam User input.
   * @param nBrowseMode type of ResultSet (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
   * ResultSet.TYPE_SCROLL_SENSITIVE)
   * @return <code>boolean</code> to indicate the success or failure of the execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // First close the statements if they were opened and then re-initialize the class
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return(executeQuerys());
    }
    catch(GcqsQuerySystemException excp1)
    {
      throw(excp1);
    }
    catch(SQLException excp2)
    {
      throw(new GcqsQuerySystemException(-1,excp2.toString()));
    }
  }


 /**
   * Obtains the query results in a Vector passed by reference.
   *        The  Vector  will contain a Vector per query. If there is no result set
   *   for a query this vector must be null.
   *   In the inner vector for each query the following information must appear
   *             vector.addElement(queryname)    - at index 0
   *             vector.addElement(resultset)    - at index 1
   *
   * @return reference to the results
   */
  public Vector getResults()
  {
    return(vResultSet);
  }



  /**
   * Closes the prepared statement and releases the pooled connection.
   *
   * @exception SQLException if the statement or the connection could not be closed.
   */
  public void closeStatements() throws SQLException
  {
    // Reset so the message describes only errors of this call.
    strError = new String();
    boolean bError = false;

    try
    {
      if(ps0!=null) ps0.close();
    }
    catch(SQLException excp)
    {
      strError = strError+"Msg="+excp.getMessage()+", Error code="+excp.getErrorCode()+", State="+excp.getSQLState()+"\r\n";
      bError = true;
    }


    // Cleared even if close failed, so a later call does not close the same statement again.
    ps0 = null;

    // The && short-circuits. When the statement failed to close, the connection is left as it is
    // and only the statement error is thrown. When closeConnections fails, it has reset strError,
    // so the message holds only the pool error.
    if(!bError && closeConnections())
      return;

    throw(new SQLException(strError));
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {

    // Exactly one argument block, one per query; otherwise code 6.
    if(vArguments.size()!=1)
      throw(new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match"));

    if(!openConnections())
      throw(new SQLException(strError));

    // The query has 23 placeholders, bound in executeQuerys from 8 arguments. Index 0 is the
    // central id, 1 the period start and 2 the period end. Index 3 is the fuel type, 4 and 5 the
    // subtype flag and subtype, 6 and 7 the fuel flag and N_COMBUSTIBLE. Each "1 = ?" test
    // switches a filter off. A flag of 1 keeps every subtype; any other flag requires
    // COD_SUBTIPO_COMBUSTIBLE to equal argument 5. Requests and simulations are counted when they
    // start in the period, end in it, or span it. For a period of days 10 to 20, one from day 1 to
    // 30 matches only the third test.
    String sQueryToken0 = "SELECT US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE,   \tUS.N_COMBUSTIBLE, ? FEC_DESDE,   \t? FEC_HASTA, CENTRAL.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL,   \tUS.N_UNIDAD_SUMIN ID_UNIDAD_SUMINISTRO, US.COD_UD_SUMIN COD_UNIDAD_SUMINISTRO,   \tUS.NOM_UD_SUMIN DESC_UNIDAD_SUMINISTRO, SU.COD_CONTRATA,   \tSU.COD_EXTERNO || '-' || SU.EMP_DES_CONTRATA SUMINISTRADOR,   \tUS.COD_ESTADO ESTADO, C.TIPO_GESTION,   \tUSA.N_UNIDAD_SUMIN_AGRUP, USA.COD_AGRUPACION,   \tDECODE(US.FEC_CURSO, null, US.FEC_APERTURA, LEAST(US.FEC_APERTURA, US.FEC_CURSO)) FECHA_INICIO,   \tUS.FEC_CIERRE_CONTABLE FECHA_CIERRE,   \tDNA.COD_TERM_EN_CON,   \t(SELECT COUNT(*) FROM CENCMB_PETICIONES_COMB PC WHERE (TIPO_SOLICITUD IN (SELECT VALOR   \t\t\t\t\t \t \t\t\t\t\t\t \t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_cont_nomination_code' OR GLOBAL_CTE = 'CMB_cont_programming_code'))   \tAND ((US.N_UNIDAD_SUMIN_AGRUP IS NOT NULL AND US.N_UNIDAD_SUMIN_AGRUP = PC.N_UNIDAD_SUMIN_AGRUP)   \t\t OR (US.N_UNIDAD_SUMIN IS NOT NULL AND US.N_UNIDAD_SUMIN = PC.N_UNIDAD_SUMIN)) AND   \t ((PC.FEC_INICIO BETWEEN ? AND ? ) OR   \t (PC.FEC_FIN BETWEEN ? AND ? ) OR   \t (PC.FEC_INICIO <= ? AND PC.FEC_FIN >= ? ))) NUM_PETI,   \t(SELECT COUNT(*) FROM CENCMB_SIMULACION SIM WHERE ((US.N_UNIDAD_SUMIN_AGRUP IS NOT NULL AND US.N_UNIDAD_SUMIN_AGRUP = SIM.N_UNIDAD_SUMIN_AGRUP)   \t\t OR (US.N_UNIDAD_SUMIN IS NOT NULL AND US.N_UNIDAD_SUMIN = SIM.N_UNIDAD_SUMIN)) AND   \t ((SIM.FEC_INI_SIM BETWEEN ? AND ? ) OR   \t (SIM.FEC_FIN_SIM BETWEEN ? AND ? ) OR   \t (SIM.FEC_INI_SIM <= ? AND SIM.FEC_FIN_SIM >= ? ))) NUM_SIMU   FROM CENCMB_UNIDAD_SUMIN US, CENCMB_UNIDAD_SUMIN_AGRUP USA,   \tCENCMB_CONTRATOS_COMB CC,CENCMB_CONTRATOS C,   \tCENBDT_V_SUMINISTRADORES SU, CENCMB_CONT_COMB_ALMAC AL,   \tCENBDE_V_ELEMENTOS ALMACEN, CENBDE_V_ELEMENTOS CENTRAL,   \tCENCMB_DATOS_NIVEL_AGR DNA, CENCMB_MARCOS_ENTREGA ME   WHERE   \tCC.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t\t\t\t\tWHERE CM.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   \t\t\t\t\t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC')   \tAND CC.N_CONTRATOS = C.N_CONTRATOS   \tAND C.N_SUMIN = SU.COD_CONTRATA AND COD_TIPO_CONTRATO = (SELECT VALOR   \t\tFROM CENBDT_GLOBAL_CTE   \t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame')   \tAND US.N_UNIDAD_SUMIN_AGRUP = USA.N_UNIDAD_SUMIN_AGRUP (+)   \tAND (USA.COD_ESTADO IS NULL OR USA.COD_ESTADO <> (SELECT VALOR   \t\tFROM CENBDT_GLOBAL_CTE   \t\tWHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_bor'))   \tAND C.N_CONTRATOS = AL.N_CONTRATOS AND AL.COD_ALMACEN = ALMACEN.ID_SECUENCIAL_ELEMENTOS   \tAND ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR   \t\tFROM CENBDT_GLOBAL_CTE   \t\tWHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')   \tAND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL   \tAND AL.COD_ALMACEN = ALMACEN.ID_SECUENCIAL_ELEMENTOS   \tAND CENTRAL.ID_SECUENCIAL_ELEMENTOS = ?   \tAND AL.COD_ALMACEN = ME.COD_ALMACEN_ENTREGAS   \tAND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN   \tAND ME.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_central')   \tAND (? > DECODE(US.FEC_CURSO, null, US.FEC_APERTURA, LEAST(US.FEC_APERTURA, US.FEC_CURSO))   \tAND (US.FEC_CIERRE_CONTABLE IS NULL OR ? < US.FEC_CIERRE_CONTABLE)   \tAND (US.FEC_CIERRE_CONTABLE IS NULL OR US.FEC_CIERRE_CONTABLE < ? ))   \tAND US.COD_TIPO_COMBUSTIBLE = ?   \tAND (1 = ? OR US.COD_SUBTIPO_COMBUSTIBLE = ? )   \tAND (1 = ? OR US.N_COMBUSTIBLE = ? )   \tAND (US.COD_ESTADO = (SELECT VALOR   \t\tFROM CENBDT_GLOBAL_CTE   \t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi')   \tOR US.COD_ESTADO = (SELECT VALOR   \t\tFROM CENBDT_GLOBAL_CTE   \t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur'))   \tAND DNA.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE   \tAND DNA.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE   ORDER BY DESC_UNIDAD_SUMINISTRO, SUMINISTRADOR, TIPO_GESTION, COD_AGRUPACION";
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    // Result sets are always read-only; nBrowseMode only chooses the scroll type.
    ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    ps0.setMaxRows((int)0);
  }


  /**
   * Replaces every occurrence of the language pattern in the query
   * by the user language.
   *
   * @param aInput is the query.
   * @param aOldPattern is the language in the query.
   * @param aNewPattern is the user language.
   * @return the query with the language fixed.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Guards the loop below. indexOf("") matches at startIdx every time, so startIdx would never
    // advance and the loop would not end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans aInput left to right, so inserted text is never searched again. Example: ("a LAN_i18N
    // b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }


  private boolean openConnections()
  {
    final String strMyLocation = "CENCMB_MET_GET_UNID_SUM_PERIOD";
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // A pooled connection kept from an earlier run is reused.
        if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom",strMyLocation);
      }
      catch(Exception excp)
      {
        strError = strError+"Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return(bOk);
  }


  private boolean closeConnections()
  {
    final String strMyLocation = "CENCMB_MET_GET_UNID_SUM_PERIOD";
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom!=null) refPool.freeConnection("dbcencom",strMyLocation,conndbcencom);
      }
      catch(Exception excp)
      {
        strError = strError+"Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Dropped even when freeConnection failed, so the next openConnections asks the pool again.
      conndbcencom = null;
    }
    return(bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
              Vector vResultSetAux = new Vector((int)1);
              Vector vQueryArgument = null;

              // Query: CENCMB_QRY_GET_UNID_SUM_PERIOD
              vQueryArgument = (Vector)vArguments.elementAt((int)0);
              // The query needs exactly 8 values; otherwise code 1.
              if(vQueryArgument.size() != 8)
                throw(new GcqsQuerySystemException((long)1,"Invalid number of arguments"));

              // Arguments 1 and 2 alternate through parameters 1 to 14: odd parameters take the
              // start, even ones the end.
              ps0.setDate((int)1,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)2,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              ps0.setDate((int)3,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)4,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              ps0.setDate((int)5,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)6,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              ps0.setDate((int)7,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)8,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              ps0.setDate((int)9,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)10,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              ps0.setDate((int)11,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)12,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              ps0.setDate((int)13,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)14,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              // Numbers go through Double, so "12.7" binds as 12. A non-numeric or null value ends
              // up as code -2 below.
              ps0.setLong((int)15,(new Double((String)vQueryArgument.elementAt((int)0))).longValue());
              ps0.setDate((int)16,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              ps0.setDate((int)17,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(1)).getTime()));

              ps0.setDate((int)18,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.elementAt(2)).getTime()));

              // Parameter 19 is the fuel type. Parameters 20 and 22 are the "1 = ?" flags guarding
              // 21 and 23.
              ps0.setLong((int)19,(new Double((String)vQueryArgument.elementAt((int)3))).longValue());
              ps0.setLong((int)20,(new Double((String)vQueryArgument.elementAt((int)4))).longValue());
              ps0.setLong((int)21,(new Double((String)vQueryArgument.elementAt((int)5))).longValue());
              ps0.setLong((int)22,(new Double((String)vQueryArgument.elementAt((int)6))).longValue());
              ps0.setLong((int)23,(new Double((String)vQueryArgument.elementAt((int)7))).longValue());


              // Inner vector layout read by getResultSet and getResults: the name at 0, the result
              // set at 1.
              Vector vResultSetQuery = new Vector((int)2);
              vResultSetQuery.insertElementAt("CENCMB_QRY_GET_UNID_SUM_PERIOD",(int)0);
              vResultSetQuery.insertElementAt(ps0.executeQuery(),(int)1);
              vResultSetAux.insertElementAt(vResultSetQuery,(int)0);
              // vResultSet changes only after the query ran, so on failure the previous results
              // remain.
              vResultSet = vResultSetAux;




      // Failures are reported only by exception; this never returns false.
      return(true);
    }
    catch(SQLException excp2)
    {
      throw(new GcqsQuerySystemException(-1,excp2.toString()));
    }
    catch(GcqsQuerySystemException excp3)
    {
      throw(excp3);
    }
    catch(Exception excp4)
    {
      // Anything else becomes code -2, such as a bad number or an argument block that is not a
      // Vector.
      throw(new GcqsQuerySystemException(-2,excp4.toString()));
    }
  }

}
