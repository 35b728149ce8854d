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

/**
  * MethodExecutor class for methods executing "select" instructions.
  * Each method class may be used indefinitely. Its usage is as follows:
  * new Method();
  * Method.setConnection(); (optional)
  * Method.init();
  * Method.execute(); and/or Method.execute(String, Vector)
  * Method.getMaxNumberOfRecords() (optional)
  * Method.getResultSet()
  * Method.closeStatements();
  */
public class CENCMB_GET_DOCUMENT_STATE_REPORT_METHOD
  implements IExecutorMethod
{

  /*------------------------------------------------------------------------
  |                           Members declaration                          |
  ------------------------------------------------------------------------*/

  /**
    * The error message is stored here
    */
  private String strError = null;

  /**
    * The current method name is stored here
    */
  private String strMethodName = null;

  /**
    * The current method arguments are stored here
    */
  private Vector vArguments = null;

  /**
    * The result set from the queries in the method are stored here
    * The first element is the query name and the second the result set
    */
  private Vector vResultSet = null;

  /**
    * Stores if the connection has been set by client
    */
  private boolean bSetConnection = false;

  /**
    * The prepared statement for the first sentence
    */
  private PreparedStatement ps0 = null;

  /**
    * The prepared statement for the second sentence
    */
  private PreparedStatement ps1 = null;

  /**
    * The prepared statement for the third sentence
    */
  private PreparedStatement ps2 = null;

  /**
    * The connection pool singleton instance
    */
  private Pool refPool = null;

  /**
    * The connection dbcencom
    */
  private Connection conndbcencom = null;

  /*------------------------------------------------------------------------
  |                            Constructor                                 |
  ------------------------------------------------------------------------*/

  /**
    * Creates a new instance of the method making initializations
    */
  public CENCMB_GET_DOCUMENT_STATE_REPORT_METHOD()
  {
    // The pool is taken at construction, but no connection is obtained until prepare runs.
    refPool = Pool.getInstance();
  }

  /*------------------------------------------------------------------------
  |                     Interface methods implementation                   |
  ------------------------------------------------------------------------*/

  /**
    * Initializes the statements that will be executed
    *
    * @param String strMethod
    * The method name
    * @param Vector vArgumentValues
    * The method arguments values vector.
    * @param long lUserId
    * The user identifier
    * @param String strUserName
    * The user name
    * @param long lProfileId
    * The user profile
    * @param String strLanguage
    * The user's language code
    * @param String strCountry
    * The user's country code
    */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // Arguments are stored as given and only checked when execute calls prepare. The user,
    // profile, language and country parameters are not kept; the query language comes from each
    // argument block.
    vArguments = vArgumentValues;
  }

  /**
    * Sets the connection to use by the Method object
    *
    * @param Connection conn
    * The connection to set
    */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // This frees a pool connection obtained earlier, while bSetConnection is still false. Once
      // the flag is true it stays true, so openConnections and closeConnections never acquire or
      // release the caller's connection, and the caller keeps ownership of it. A null argument is
      // ignored and leaves the current state unchanged. The result of closeConnections is not
      // checked here.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
    * Returns no record limit (zero) for each query in the method.
    *
    * @return Vector vMaxNumberOfRecords
    * A vector with one zero Integer element per query.
    */
  public Vector getMaxNumberOfRecords()
  {
    // One zero per query, in the prebill, bill, CP order used by executeQuerys.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
    * Returns a specific method's query result set from its name.
    *
    * @param String strQueryName
    * The query name
    * @return ResultSet
    * The result set
    * @exception NameNotFoundException
    * Occurs when queryname is not found in this method
    */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // First query
    if (strQueryName.equals("CENCMB_GET_DOCUMENT_STATE_PREBILL_REPORT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    // Second query
    else if (strQueryName.equals("CENCMB_GET_DOCUMENT_STATE_BILL_REPORT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    // Third query
    else if (strQueryName.equals("CENCMB_GET_DOCUMENT_STATE_CP_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  /**
    * Executes all the queries in the method using the default browse mode: ResultSet.TYPE_FORWARD_ONLY
    *
    * @return True
    * Execution success
    */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
    * Executes all the queries in the method using the defined browse mode
    *
    * @param int nBrowseMode
    * The browse mode
    * @return True
    * Execution success
    */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // prepare reads the arguments stored by init or by the last execute call that was given
      // arguments.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // Argument errors from prepare keep their own codes (1, 6, 11, 12 or 19); SQL errors become
      // code -1.
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
    * Executes the descriptor associated whith the method name and arguments
    * using default browse mode (ResultSet.TYPE_FORWARD_ONLY)
    * @param String strMethod
    * The method name
    * @param Vector vArgumentsParam
    * The values of the method's arguments: one vector of four elements per query.
    * @return True
    * Execution success
    */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
    * Executes the descriptor associated whith the method name and arguments using a specific browse mode.
    * The statements previously prepared are closed first.
    *
    * @param String strMethod
    * The method name
    * @param Vector vArgumentsParam
    * The values of the method's arguments: one vector of four elements per query.
    * @param int nBrowseMode
    * The browse mode
    * @return True
    * Execution success
    */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the statements also closes any result sets from the previous run, since JDBC
      // closes a statement's current result set with it. It also returns a pool connection, which
      // prepare then obtains again. If closing fails, the new arguments are never stored and the
      // error is reported as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
    * Gets the vector of all the queries result sets in the vector
    *
    * @return Vector vResults
    * The method executor query system that have been created. The first element
    * of a query system is its name and the second element is its result set.
    */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
    * All the prepared statements are closed.
    *
    * @exception SQLException
    * Occurs when the close method of a query fails or when closing the connection.
    */
  public void closeStatements() throws SQLException
  {
    // For each query of the method
    strError = new String();
    // Each statement is closed in its own try, so one failure does not stop the others from
    // closing; their messages accumulate in strError.
    boolean bError = false;

    try
    {
     if(ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not close it again and prepare starts
    // from null.
    ps0 = null;
    try
    {
     if(ps1 != null) ps1.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try
    {
     if(ps2 != null) ps2.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;

    // Because || stops at bError, the connection is released only when all three statements closed
    // without error. closeConnections resets strError, so the thrown message carries either the
    // statement errors or the connection error, not both.
    if (bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

  /*------------------------------------------------------------------------
  |                           Private methods                              |
  ------------------------------------------------------------------------*/

  /**
    * Prepares all the sentences in the method
    *
    * @param int nBrowseMode
    * The browse mode (not used when preparing the statements)
    */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // One block of arguments is expected per query.
    if (vArguments.size() != 3)
    {
      // Exactly three argument blocks are required, one per query, in the same order as ps0, ps1
      // and ps2; otherwise code 6. Each block must then hold four elements, or code 1 is raised.
      throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
    }
    // The connection is opened before the argument blocks are checked. A later argument error
    // therefore leaves it held until closeStatements or setConnection frees it.
    if (!openConnections())
    {
      throw new SQLException(strError);
    }
   
    // The arguments vector is a vector of four elements. Each
    // of them can be either a primitive value or the array of
    // values of a query specified in the arrays information
    // of the method in the descriptor
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if(vQueryArgument.size()!= 4)
    {
      throw new GcqsQuerySystemException (1,"Invalid number of arguments");
    }
    boolean bArrayExpected=false;
    try
    {
      // The sixteen placeholders are numbered in the order they appear in the text. First come
      // twelve language slots from the six NVL(COD_IDIOMA, ?) = ? pairs, for CSE, CLI, VESTADO,
      // MONEDA, VCOMB and finally the VMES view in FROM. Then come two slots for the month range
      // and two inside IN (?, ?). Adding or moving a placeholder shifts every later index set
      // below.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL ("SELECT   \t\tPREF.N_PREFACTURAS AS N_ENTIDAD   \t\t, VMES.DESCRIPCION || ' ' || TO_CHAR(PREF.FEC_DESDE,'YYYY') AS MES_CONTAB   \t\t, 2\tAS ORDEN   \t\t,US.N_UNIDAD_SUMIN   \t\t, COD_UD_SUMIN || '\t' || NOM_UD_SUMIN AS COD_UD_SUMIN   \t\t,CONCEPT.COD_TIPO_CONCEPTO   \t\t,DECODE(   \t\t\tPREF.COD_TIPO_PREF   \t\t\t,'SER'   \t\t\t,DECODE(   \t\t\t\t(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCONT_SERV.COD_COND_PAGOS   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENCMB_CONT_SERVICIOS CONT_SERV   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS   \t\t\t\t)   \t\t\t\t,'CON'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCSE.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENBDT_V_CSE CSE   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCSE.CODIGO = CONCEPT.NOM_CONCEPTO   \t\t\t\t\t\t\tAND\tNVL(   \t\t\t\t\t\t\t\tCSE.COD_IDIOMA   \t\t\t\t\t\t\t\t , ?   \t\t\t\t\t\t\t) =\t?   \t\t\t\t)   \t\t\t\t,'GEN'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCSE.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENCMB_CONTSERV_CONCEPTOS C0NCEPT_SERV   \t\t\t\t\t\t\t,CENCMB_CONT_SERVICIOS CONT_SERV   \t\t\t\t\t\t\t,CENBDT_V_CSE CSE   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS   \t\t\t\t\t\t\tAND\tC0NCEPT_SERV.N_CONCEPTO\t= CSE.CODIGO   \t\t\t\t\t\t\tAND\tCONT_SERV.N_CONT_SERVICIOS = C0NCEPT_SERV.N_CONT_SERVICIOS   \t\t\t\t\t\t\tAND\tROWNUM = 1   \t\t\t\t)   \t\t\t)   \t\t\t,DECODE(   \t\t\t\tPREF.COD_TIPO_PREF   \t\t\t\t,'LIB'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCLI.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENBDT_V_CLI CLI   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.NOM_CONCEPTO = CLI.CODIGO   \t\t\t\t\t\t\tAND\tNVL(   \t\t\t\t\t\t\t\tCLI.COD_IDIOMA   \t\t\t\t\t\t\t\t , ?   \t\t\t\t\t\t\t) =\t?   \t\t\t\t\t\t\tAND\tROWNUM = 1   \t\t\t\t)   \t\t\t\t,CONCEPT.NOM_CONCEPTO   \t\t\t)   \t\t) AS DES_CONCEPTO   \t\t,PREF.COD_PREFAC AS\tCODIGO   \t\t,(SELECT   \t\t\t VESTADO.DESCRIPCION   \t\t\tFROM   \t\t\t CENBDT_V_EPF\tVESTADO   \t\t\tWHERE   \t\t\t VESTADO.CODIGO =\tPREF.COD_ESTADO   \t\t\t AND\tNVL(VESTADO.COD_IDIOMA, ? ) =\t?   \t\t) AS DES_ESTADO\t\t   \t\t, TRUNC(PREF.FEC_DESDE,'MM') AS FEC_DESDE   \t\t, PREF.FEC_HASTA   \t\t,PREF.IMP_PREFACT_SIST AS TOTAL   \t\t,PREF.IMP_PREFACT AS IMPORTE_MON_PREF   \t\t,PREF.IMP_PREFACT2 AS IMPORTE   \t\t,   \t\t(   \t\t\tSELECT   \t\t\t\t\tMONEDA.DESCRIPCION   \t\t\t\tFROM   \t\t\t\t\tCENBDT_V_MONEDAS_IDI MONEDA   \t\t\t\tWHERE   \t\t\t\t\tMONEDA.CODIGO =\tPREF.N_MONEDA_PREF   \t\t\t\t\tAND\tNVL(MONEDA.COD_IDIOMA, ? ) =\t?   \t\t) AS DES_MONEDA\t\t   \t\t,US.COD_TIPO_COMBUSTIBLE   \t\t, (SELECT VCOMB.DESCRIPCION\tFROM CENBDT_V_COMBUSTIBLES VCOMB WHERE VCOMB.N_COMBUSTIBLE = US.N_COMBUSTIBLE   \t\t AND\tNVL(VCOMB.COD_IDIOMA, ? ) =\t? ) AS DES_COMBUSTIBLE   \t\t,US.COD_SUBTIPO_COMBUSTIBLE   \t\t,US.N_COMBUSTIBLE   \t\t,PREF.COD_TIPO_PREF   \t\t,PREF.N_GRUPO_DESVIOS   \t\t,ELEMENT.NOM_FUNCIONAL   \tFROM   \t\tCENCMB_PREFACTURAS PREF   \t\t, CENCMB_UNIDAD_SUMIN US   \t\t, CENCMB_MARCOS_ENTREGA\tMAR   \t\t, CENBDE_V_ELEMENTOS ELEMENT   \t\t, CENCMB_CONCEPTOS_MARCO CONCEPT   \t\t, (SELECT * FROM CENBDT_V_NME WHERE NVL(COD_IDIOMA, ? ) =\t? ) VMES   \tWHERE   \t\tCONCEPT.N_CONCEPTOS_MARCO =\tPREF.N_CONCEPTOS_MARCO   \t\tAND\tMAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA   \t\tAND\tUS.N_UNIDAD_SUMIN =\tMAR.N_UNIDAD_SUMIN   \t\tAND\tPREF.FEC_DESDE BETWEEN TRUNC(? ,'MM')\tAND\tLAST_DAY(? )   \t\tAND\tPREF.FEC_REGUL IS NULL   \t\tAND\tELEMENT.ID_SECUENCIAL_ELEMENTOS\tIN (? , ? )   \t\tAND\tMAR.COD_ALMACEN_ENTREGAS IN\t(   \t\t\tSELECT   \t\t\t ID_SECUENCIAL_ELEMENTOS   \t\t\tFROM   \t\t\t\tCENBDE_V_ELEMENTOS ALM   \t\t\tWHERE   \t\t\t\tALM.COD_FUNCIONAL_PADRE\t= ELEMENT.COD_FUNCIONAL\t   \t\t\t\tOR   \t\t\t\tALM.ID_SECUENCIAL_ELEMENTOS\t= ELEMENT.ID_SECUENCIAL_ELEMENTOS   \t\t)   \t\tAND VMES.ORDEN = TO_NUMBER(TO_CHAR(PREF.FEC_DESDE,'MM'))");

      // Setting primitive arguments
      bArrayExpected =false;
      // Every language slot gets block element 0. Because the same value fills both sides of
      // NVL(COD_IDIOMA, ?) = ?, a lookup row with a null COD_IDIOMA matches any language, and
      // other rows match only that code.
      ptSQL0.setArgument(0,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(1,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(2,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(3,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(4,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(5,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(6,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(7,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(8,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(9,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(10,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(11,(String)vQueryArgument.get(0), 0);
      // Setting primitive arguments
      bArrayExpected =false;
      // Element 1 is a date string in YYYY-MM-DD form. It is passed as a ready-made TO_DATE
      // expression with last argument 1, whereas the language codes use 0. The two slots bound
      // FEC_DESDE from the first day of that date's month (TRUNC 'MM') to LAST_DAY of the date.
      ptSQL0.setArgument(12,toDateExpression((String)vQueryArgument.get(1)),1);
      // Setting primitive arguments
      bArrayExpected =false;
      ptSQL0.setArgument(13,toDateExpression((String)vQueryArgument.get(1)),1);
      // Setting array arguments
      bArrayExpected = true;
      // Elements 2 and 3 must be String arrays with at least one entry. An empty array fails with
      // code 19 before it is bound. A non-array value raises ClassCastException, reported below as
      // code 11.
      if(((String[])vQueryArgument.get(2)).length ==0)
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(14,(String[])vQueryArgument.get(2),1);
      // Setting array arguments
      bArrayExpected = true;
      if(((String[])vQueryArgument.get(3)).length ==0)
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(15,(String[])vQueryArgument.get(3),1);
      // Preparing the statement
      try
      {
        // NotEnoughArgumentsException from building the final text is rethrown as SQLException,
        // which execute turns into code -1.
        ps0= conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        // Zero means no row limit, matching the zeros returned by getMaxNumberOfRecords.
        ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      // bArrayExpected records which kind of cast was in progress when ClassCastException arose:
      // 11 when a String[] was expected, 12 when a String was. Only the casts inside this try are
      // mapped this way; the cast of the block itself is made outside it.
      throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
    }
    Vector vQueryArgument1 = (Vector)vArguments.get(1);
    if(vQueryArgument1.size()!= 4)
    {
      throw new GcqsQuerySystemException (1,"Invalid number of arguments");
    }
    boolean bArrayExpected1=false;
    try
    {
      // Same layout as the prebill query except for the dates. There are four date slots because
      // the period test is applied twice: to MES_CONTAB, and to FEC_FACTURA when MES_CONTAB is
      // null. The IN list slots therefore move to 16 and 17. The month name, its year and the VMES
      // join follow the same fallback.
      PatternTemplateSQL ptSQL1 = new PatternTemplateSQL ("SELECT   \t\tFACT.N_FACTURAS\tAS N_ENTIDAD   \t\t, VMES.DESCRIPCION || ' ' || DECODE (FACT.MES_CONTAB, NULL, TO_CHAR(FACT.FEC_FACTURA,'YYYY'), TO_CHAR(FACT.MES_CONTAB, 'YYYY')) AS MES_CONTAB   \t\t, 3\tAS ORDEN   \t\t,US.N_UNIDAD_SUMIN   \t\t, COD_UD_SUMIN || '\t' || NOM_UD_SUMIN AS COD_UD_SUMIN   \t\t,CONCEPT.COD_TIPO_CONCEPTO   \t\t,DECODE(   \t\t\tCONCEPT.COD_TIPO_CONCEPTO   \t\t\t,'CS'   \t\t\t,DECODE(   \t\t\t\t(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCONT_SERV.COD_COND_PAGOS   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENCMB_CONT_SERVICIOS CONT_SERV   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS   \t\t\t\t)   \t\t\t\t,'CON'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCSE.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENBDT_V_CSE CSE   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCSE.CODIGO = CONCEPT.NOM_CONCEPTO   \t\t\t\t\t\t\tAND\tNVL(   \t\t\t\t\t\t\t\tCSE.COD_IDIOMA   \t\t\t\t\t\t\t\t , ?   \t\t\t\t\t\t\t) =\t?   \t\t\t\t)   \t\t\t\t,'GEN'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCSE.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENCMB_CONTSERV_CONCEPTOS C0NCEPT_SERV   \t\t\t\t\t\t\t,CENCMB_CONT_SERVICIOS CONT_SERV   \t\t\t\t\t\t\t,CENBDT_V_CSE CSE   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS   \t\t\t\t\t\t\tAND\tC0NCEPT_SERV.N_CONCEPTO\t= CSE.CODIGO   \t\t\t\t\t\t\tAND\tCONT_SERV.N_CONT_SERVICIOS = C0NCEPT_SERV.N_CONT_SERVICIOS   \t\t\t\t\t\t\tAND\tROWNUM = 1   \t\t\t\t)   \t\t\t)   \t\t\t,DECODE(   \t\t\t\tCONCEPT.COD_TIPO_CONCEPTO   \t\t\t\t,'LI'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCLI.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENBDT_V_CLI CLI   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.NOM_CONCEPTO = CLI.CODIGO   \t\t\t\t\t\t\tAND\tNVL(   \t\t\t\t\t\t\t\tCLI.COD_IDIOMA   \t\t\t\t\t\t\t\t , ?   \t\t\t\t\t\t\t) =\t?   \t\t\t\t\t\t\tAND\tROWNUM = 1   \t\t\t\t)   \t\t\t\t,CONCEPT.NOM_CONCEPTO   \t\t\t)   \t\t) AS DES_CONCEPTO   \t\t,FACT.COD_FACTURA AS CODIGO   \t\t,(SELECT   \t\t\t VESTADO.DESCRIPCION   \t\t\tFROM   \t\t\t CENBDT_V_EFA\tVESTADO   \t\t\tWHERE   \t\t\t VESTADO.CODIGO =\tFACT.COD_ESTADO   \t\t\t AND   \t\t\t NVL(VESTADO.COD_IDIOMA, ? ) =\t?   \t\t) AS DES_ESTADO\t\t   \t\t,TRUNC(FACT.FEC_FACTURA,'MM') FEC_DESDE   \t\t,FACT.FEC_FACTURA AS FEC_HASTA   \t\t,FACT.IMP_FACT_SIST\tAS TOTAL   \t\t,FACT.IMP_FACT AS IMPORTE_MON_PREF   \t\t,FACT.IMP_FACT2\tAS IMPORTE   \t\t,   \t\t(   \t\t\tSELECT   \t\t\t\t\tMONEDA.DESCRIPCION   \t\t\t\tFROM   \t\t\t\t\tCENBDT_V_MONEDAS_IDI MONEDA   \t\t\t\tWHERE   \t\t\t\t\tMONEDA.CODIGO =\tFACT.N_MONEDA_FACT   \t\t\t\t\tAND\tNVL(MONEDA.COD_IDIOMA, ? ) =\t?   \t\t) AS DES_MONEDA\t\t   \t\t,US.COD_TIPO_COMBUSTIBLE   \t\t, (SELECT VCOMB.DESCRIPCION\tFROM CENBDT_V_COMBUSTIBLES VCOMB WHERE VCOMB.N_COMBUSTIBLE = US.N_COMBUSTIBLE   \t\t AND NVL(VCOMB.COD_IDIOMA, ? ) =\t? ) AS DES_COMBUSTIBLE   \t\t,US.COD_SUBTIPO_COMBUSTIBLE   \t\t,US.N_COMBUSTIBLE   \t\t,FACT.N_GRUPO_DESVIOS   \t\t,ELEMENT.NOM_FUNCIONAL   \tFROM   \t\tCENCMB_FACTURAS\tFACT   \t\t, CENCMB_UNIDAD_SUMIN US   \t\t, CENCMB_MARCOS_ENTREGA\tMAR   \t\t, CENBDE_V_ELEMENTOS ELEMENT   \t\t, CENCMB_CONCEPTOS_MARCO CONCEPT   \t\t, (SELECT * FROM CENBDT_V_NME WHERE NVL(COD_IDIOMA, ? ) =\t? ) VMES   \tWHERE   \t\tCONCEPT.N_CONCEPTOS_MARCO =\tFACT.N_CONCEPTOS_MARCO   \t\tAND\tMAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA   \t\tAND\tUS.N_UNIDAD_SUMIN =\tMAR.N_UNIDAD_SUMIN   \t\tAND\t(FACT.MES_CONTAB BETWEEN TRUNC(? ,'MONTH') AND LAST_DAY(? )\tOR   \t\t\t(FACT.MES_CONTAB IS\tNULL AND (FACT.FEC_FACTURA BETWEEN TRUNC(? ,'MONTH') AND LAST_DAY(? ))))   \t\tAND\tFACT.FEC_REGUL IS NULL   \t\tAND\tELEMENT.ID_SECUENCIAL_ELEMENTOS\tIN (? , ? )   \t\tAND\tMAR.COD_ALMACEN_ENTREGAS IN\t(   \t\t\tSELECT   \t\t\t ID_SECUENCIAL_ELEMENTOS   \t\t\tFROM   \t\t\t\tCENBDE_V_ELEMENTOS ALM   \t\t\tWHERE   \t\t\t\tALM.COD_FUNCIONAL_PADRE\t= ELEMENT.COD_FUNCIONAL\t   \t\t\t\tOR   \t\t\t\tALM.ID_SECUENCIAL_ELEMENTOS\t= ELEMENT.ID_SECUENCIAL_ELEMENTOS   \t\t)   \t\tAND (VMES.ORDEN = TO_NUMBER(TO_CHAR(FACT.MES_CONTAB,'MM')) OR   \t\t (FACT.MES_CONTAB IS NULL AND VMES.ORDEN = TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'MM'))))");

      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(0,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(1,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(2,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(3,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(4,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(5,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(6,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(7,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(8,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(9,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(10,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(11,(String)vQueryArgument1.get(0), 0);
      // Setting primitive arguments
      bArrayExpected1 =false;
      // All four date slots take the same element 1, so both ranges cover the same month.
      ptSQL1.setArgument(12,toDateExpression((String)vQueryArgument1.get(1)),1);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(13,toDateExpression((String)vQueryArgument1.get(1)),1);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(14,toDateExpression((String)vQueryArgument1.get(1)),1);
      // Setting primitive arguments
      bArrayExpected1 =false;
      ptSQL1.setArgument(15,toDateExpression((String)vQueryArgument1.get(1)),1);
      // Setting array arguments
      bArrayExpected1 = true;
      if(((String[])vQueryArgument1.get(2)).length ==0)
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL1.setArgumentArray(16,(String[])vQueryArgument1.get(2),1);
      // Setting array arguments
      bArrayExpected1 = true;
      if(((String[])vQueryArgument1.get(3)).length ==0)
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL1.setArgumentArray(17,(String[])vQueryArgument1.get(3),1);
      // Preparing the statement
      try
      {
        ps1= conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
        ps1.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected1?11:12,(bArrayExpected1?"An array value":"A primitive value")+" was expected");
    }
    Vector vQueryArgument2 = (Vector)vArguments.get(2);
    if(vQueryArgument2.size()!= 4)
    {
      throw new GcqsQuerySystemException (1,"Invalid number of arguments");
    }
    boolean bArrayExpected2=false;
    try
    {
      // Third query, over CENCMB_COMPR_PAGO, with the prebill layout: slots 0-11 language, 12-13
      // month range, 14-15 IN list. It tests COD_REGUL where the others test FEC_REGUL. ORDEN is a
      // fixed constant per query (this one 1, prebill 2, bill 3), so merged rows can be told apart
      // by source.
      PatternTemplateSQL ptSQL2 = new PatternTemplateSQL ("SELECT   \t\tCOMPR.N_COMPR_PAGO AS N_ENTIDAD   \t\t, VMES.DESCRIPCION || ' ' || TO_CHAR(COMPR.FEC_DESDE,'YYYY') AS MES_CONTAB   \t\t, 1\tAS ORDEN   \t\t,US.N_UNIDAD_SUMIN   \t\t, COD_UD_SUMIN || '\t' || NOM_UD_SUMIN AS COD_UD_SUMIN   \t\t,CONCEPT.COD_TIPO_CONCEPTO   \t\t,DECODE(   \t\t\tCONCEPT.COD_TIPO_CONCEPTO   \t\t\t,'CS'   \t\t\t,DECODE(   \t\t\t\t(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCONT_SERV.COD_COND_PAGOS   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENCMB_CONT_SERVICIOS CONT_SERV   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS   \t\t\t\t)   \t\t\t\t,'CON'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCSE.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENBDT_V_CSE CSE   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCSE.CODIGO = CONCEPT.NOM_CONCEPTO   \t\t\t\t\t\t\tAND\tNVL(   \t\t\t\t\t\t\t\tCSE.COD_IDIOMA   \t\t\t\t\t\t\t\t , ?   \t\t\t\t\t\t\t) =\t?   \t\t\t\t)   \t\t\t\t,'GEN'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCSE.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENCMB_CONTSERV_CONCEPTOS C0NCEPT_SERV   \t\t\t\t\t\t\t,CENCMB_CONT_SERVICIOS CONT_SERV   \t\t\t\t\t\t\t,CENBDT_V_CSE CSE   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS   \t\t\t\t\t\t\tAND\tC0NCEPT_SERV.N_CONCEPTO\t= CSE.CODIGO   \t\t\t\t\t\t\tAND\tCONT_SERV.N_CONT_SERVICIOS = C0NCEPT_SERV.N_CONT_SERVICIOS   \t\t\t\t\t\t\tAND\tROWNUM = 1   \t\t\t\t)   \t\t\t)   \t\t\t,DECODE(   \t\t\t\tCONCEPT.COD_TIPO_CONCEPTO   \t\t\t\t,'LI'   \t\t\t\t,(   \t\t\t\t\tSELECT   \t\t\t\t\t\t\tCLI.DESCRIPCION   \t\t\t\t\t\tFROM   \t\t\t\t\t\t\tCENBDT_V_CLI CLI   \t\t\t\t\t\tWHERE   \t\t\t\t\t\t\tCONCEPT.NOM_CONCEPTO = CLI.CODIGO   \t\t\t\t\t\t\tAND\tNVL(   \t\t\t\t\t\t\t\tCLI.COD_IDIOMA   \t\t\t\t\t\t\t\t , ?   \t\t\t\t\t\t\t) =\t?   \t\t\t\t\t\t\tAND\tROWNUM = 1   \t\t\t\t)   \t\t\t\t,CONCEPT.NOM_CONCEPTO   \t\t\t)   \t\t) AS DES_CONCEPTO   \t\t,COMPR.COD_COMP_PAGO AS\tCODIGO   \t\t,(SELECT   \t\t\t VESTADO.DESCRIPCION   \t\t\tFROM   \t\t\t CENBDT_V_ECP\tVESTADO   \t\t\tWHERE   \t\t\t VESTADO.CODIGO =\tCOMPR.COD_ESTADO   \t\t\t AND\tNVL(VESTADO.COD_IDIOMA, ? ) =\t?   \t\t) AS DES_ESTADO\t\t   \t\t,TRUNC(COMPR.FEC_DESDE,'MM') AS FEC_DESDE   \t\t,COMPR.FEC_HASTA AS\tFEC_HASTA   \t\t,COMPR.IMP_COMPR_SIST AS TOTAL   \t\t,COMPR.IMP_COMPR AS\tIMPORTE_MON_PREF   \t\t,COMPR.IMP_COMPR2 AS IMPORTE   \t\t,   \t\t(   \t\t\tSELECT   \t\t\t\t\tMONEDA.DESCRIPCION   \t\t\t\tFROM   \t\t\t\t\tCENBDT_V_MONEDAS_IDI MONEDA   \t\t\t\tWHERE   \t\t\t\t\tMONEDA.CODIGO =\tCOMPR.N_MONEDA_COMPR   \t\t\t\t\tAND\tNVL(MONEDA.COD_IDIOMA, ? ) =\t?   \t\t) AS DES_MONEDA\t\t   \t\t,US.COD_TIPO_COMBUSTIBLE   \t\t, (SELECT VCOMB.DESCRIPCION\tFROM CENBDT_V_COMBUSTIBLES VCOMB WHERE VCOMB.N_COMBUSTIBLE = US.N_COMBUSTIBLE   \t\t AND\tNVL(VCOMB.COD_IDIOMA, ? ) =\t? ) AS DES_COMBUSTIBLE   \t\t,US.COD_SUBTIPO_COMBUSTIBLE   \t\t,US.N_COMBUSTIBLE   \t\t,COMPR.N_GRUPO_DESVIOS   \t\t,ELEMENT.NOM_FUNCIONAL   \tFROM   \t\tCENCMB_COMPR_PAGO COMPR   \t\t, CENCMB_UNIDAD_SUMIN US   \t\t, CENCMB_MARCOS_ENTREGA\tMAR   \t\t, CENBDE_V_ELEMENTOS ELEMENT   \t\t, CENCMB_CONCEPTOS_MARCO CONCEPT   \t\t, (SELECT * FROM CENBDT_V_NME WHERE NVL(COD_IDIOMA, ? ) =\t? ) VMES   \tWHERE   \t\tCONCEPT.N_CONCEPTOS_MARCO =\tCOMPR.N_CONCEPTOS_MARCO   \t\tAND\tMAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA   \t\tAND\tUS.N_UNIDAD_SUMIN =\tMAR.N_UNIDAD_SUMIN   \t\tAND\tCOMPR.FEC_DESDE\tBETWEEN\tTRUNC(? ,'MONTH')\tAND\tLAST_DAY(? )   \t\tAND\tCOMPR.COD_REGUL\tIS NULL   \t\tAND\tELEMENT.ID_SECUENCIAL_ELEMENTOS\tIN (? , ? )   \t\tAND\tMAR.COD_ALMACEN_ENTREGAS IN\t(   \t\t\tSELECT   \t\t\t ID_SECUENCIAL_ELEMENTOS   \t\t\tFROM   \t\t\t\tCENBDE_V_ELEMENTOS ALM   \t\t\tWHERE   \t\t\t\tALM.COD_FUNCIONAL_PADRE\t= ELEMENT.COD_FUNCIONAL\t   \t\t\t\tOR   \t\t\t\tALM.ID_SECUENCIAL_ELEMENTOS\t= ELEMENT.ID_SECUENCIAL_ELEMENTOS   \t\t)   \t\tAND VMES.ORDEN = TO_NUMBER(TO_CHAR(COMPR.FEC_DESDE,'MM'))");

      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(0,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(1,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(2,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(3,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(4,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(5,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(6,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(7,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(8,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(9,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(10,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(11,(String)vQueryArgument2.get(0), 0);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(12,toDateExpression((String)vQueryArgument2.get(1)),1);
      // Setting primitive arguments
      bArrayExpected2 =false;
      ptSQL2.setArgument(13,toDateExpression((String)vQueryArgument2.get(1)),1);
      // Setting array arguments
      bArrayExpected2 = true;
      if(((String[])vQueryArgument2.get(2)).length ==0)
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL2.setArgumentArray(14,(String[])vQueryArgument2.get(2),1);
      // Setting array arguments
      bArrayExpected2 = true;
      if(((String[])vQueryArgument2.get(3)).length ==0)
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptSQL2.setArgumentArray(15,(String[])vQueryArgument2.get(3),1);
      // Preparing the statement
      try
      {
        ps2= conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
        ps2.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected2?11:12,(bArrayExpected2?"An array value":"A primitive value")+" was expected");
    }
  }

  /**
    * Builds the TO_DATE expression for a date given as YYYY-MM-DD,
    * quoting the value as an SQL string literal.
    */
  private static String toDateExpression(String strDate)
  {
    // Doubling single quotes keeps the value inside one SQL string literal, so a'b becomes
    // TO_DATE('a''b', 'YYYY-MM-DD'). A null argument becomes the text null through String.valueOf.
    // The format is not checked here; a malformed value fails only when the database evaluates
    // TO_DATE.
    return "TO_DATE('" + String.valueOf(strDate).replace("'", "''") + "', 'YYYY-MM-DD')";
  }

  /**
    * Opens the necessary connections to execute the sentences of this method
    * @return boolean bOk - Success of open operation
    */
  private boolean openConnections()
  {
    // We just have to obtain the connection in case it is not already set
    // calling Pool to obtain it.
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom == null)
        {
          // The pool name "dbcencom" and the requester name here must match the freeConnection
          // call in closeConnections. An existing connection is reused across executions until
          // closeConnections clears it.
          conndbcencom = refPool.getConnection("dbcencom" ,"CENCMB_GET_DOCUMENT_STATE_REPORT_METHOD" );
        }
      }
      catch (Exception excp)
      {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
    }
    return bOk;
  }
	
  /**
    * Closes the connections obtained with this method if any
    * @return boolean bOk - Success of closing operation
    */
  private boolean closeConnections()
  {
    // We must free the connection obtained in openConnections if it
    // was not set by the user.
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom != null)
        {
          refPool.freeConnection("dbcencom","CENCMB_GET_DOCUMENT_STATE_REPORT_METHOD",conndbcencom);
        }
      }
      catch (Exception excp)
      {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
      // Cleared even if freeConnection failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
    * Executes all the prepared statements in the method and stores the
    * result sets, each one paired with its query name.
    *
    * @return True
    * Execution success
    */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(3);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_DOCUMENT_STATE_PREBILL_REPORT_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENCMB_GET_DOCUMENT_STATE_BILL_REPORT_QUERY");
      vResultSetQuery1.add(1,ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENCMB_GET_DOCUMENT_STATE_CP_QUERY");
      vResultSetQuery2.add(1,ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      // vResultSet is replaced only after all three queries have run, so a failure keeps the
      // earlier Vector. The order prebill, bill, CP must match the indexes in getResultSet and
      // getMaxNumberOfRecords.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL failures while running a query are reported as code -1, and any other exception as
      // code -2, with the exception text.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
