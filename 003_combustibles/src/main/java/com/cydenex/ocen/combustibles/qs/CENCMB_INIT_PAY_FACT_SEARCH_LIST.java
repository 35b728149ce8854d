/*
 * Runs one parameterized invoice search on a connection from the "dbcencom" pool and returns its
 * result set under a fixed query name. A caller stores the method name, upper-cased language and
 * argument vector with init, then calls execute. Execute runs prepare, which checks the argument
 * shape, gets a connection and binds the values through PatternTemplateSQL, and then
 * executeQuerys, which runs the statement and wraps the ResultSet in nested Vectors for
 * getResultSet and getResults. A connection passed to setConnection is used as given and is never
 * returned to the pool here; otherwise one is borrowed when needed and freed by closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

public class CENCMB_INIT_PAY_FACT_SEARCH_LIST implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Error text shared by the open and close helpers; each helper resets it, and callers use it as
   * the message of the SQLException they throw.
   */
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller keeps
   * ownership of the connection it supplied.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  
  private java.sql.PreparedStatement preparedStatement = null;
  private isf.db.Pool pool = isf.db.Pool.getInstance ();
  private java.sql.Connection conndbcencom = null;
  
  
public void init (String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase ();
    vArguments = vArgumentValues;
  }
  
  public void setConnection (java.sql.Connection conn)
  {
    // A null connection is ignored and the current state is kept. Any pool connection borrowed
    // earlier is released before the caller's connection replaces it.
    if (conn != null)
    {
      closeConnections ();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  public java.util.Vector getMaxNumberOfRecords ()
  {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector (1);
    vMaxNumberOfRecords.add (0, new Integer (0));
    return vMaxNumberOfRecords;
  }
  
  public java.sql.ResultSet getResultSet (java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Only this name is accepted, and the result sits at vResultSet[0][1]. Before a successful
    // execute, vResultSet is null and this call fails with a NullPointerException.
    if (strQueryName.equals ("CENCMB_GET_PAY_FACT_SEARCH_LIST_QUERY"))
      return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get (0)).get (1);
    else
      throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
  }
  
  public boolean execute () throws isf.util.GcqsQuerySystemException
  {
    // The no-argument forms depend on init having set vArguments; if it is still null, prepare
    // fails on vArguments.size().
    return execute (java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    // Exceptions raised by the query system pass through unchanged, while SQL errors are wrapped
    // with code -1.
    try {
      prepare (nBrowseMode);
      return executeQuerys ();
    }
    catch (isf.util.GcqsQuerySystemException ex)

    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException (-1, ex.toString ());
    }
  }
  
  public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute (strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try {
      // The previous statement is closed and any pool connection is freed before the new arguments
      // are stored. If that cleanup fails, the call stops with code -1 and the old arguments stay
      // in place.
      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys ();
    }
    catch (isf.util.GcqsQuerySystemException ex)

    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException (-1, ex.toString ());
    }
  }
  
  public java.util.Vector getResults ()
  {
    return vResultSet;
  }
  
  public void closeStatements () throws java.sql.SQLException
  {
    strError = new String ();
    boolean bError = false;
    
    try

    {
      if (preparedStatement != null)
        preparedStatement.close ();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError +=
          "Msg=" + sqlex.getMessage () +
          ", Error code=" + sqlex.getErrorCode () +
          ", State=" + sqlex.getSQLState () +
          "\r\n";
      bError = true;
    }
    
    // Cleared even when close failed, so the next prepare always creates a new statement.
    preparedStatement = null;
    if (bError || !closeConnections ())


      throw new java.sql.SQLException (strError);
  }
  
  private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block is required, because this executor runs a single query.
    if (vArguments.size () != 1)
      throw new isf.util.GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
    if (!openConnections ())
      throw new java.sql.SQLException (strError);
    
    // COD_ESTADO is derived. When parameter MEJ_V2012_RQ31_ESTADO_PREVISADO is 'S', an invoice in
    // the register state whose CENCMB_FACT_VISADOS row count is between 1 and UVF-1 is reported
    // with the pre-endorse value. For example, with UVF=3, 2 rows give pre-endorse, while 0 or 3
    // rows give the stored state. The (+) outer join keeps invoices that have no deviation group,
    // with a null COD_DESVIO.
    String query = "SELECT " +
        "   CENCMB_FACTURAS.N_FACTURAS , " +
        "   CENCMB_FACTURAS.COD_FACTURA , " +
        "   CENCMB_FACTURAS.COD_VERSION , " +
        "   CENCMB_FACTURAS.N_GRUPO_DESVIOS , " +
        "   DECODE ((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_V2012_RQ31_ESTADO_PREVISADO'), 'S', " +
        "   CASE " +
        "   WHEN ((SELECT COUNT(*) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = CENCMB_FACTURAS.N_FACT_VERSION) " +
        "   BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND " +
        "   ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_register') = CENCMB_FACTURAS.COD_ESTADO) " +
        "   ) " +
        "   THEN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') " +
        "   ELSE CENCMB_FACTURAS.COD_ESTADO END, " +
        "   CENCMB_FACTURAS.COD_ESTADO " +
        "   ) AS COD_ESTADO, " +
        "   CENCMB_FACTURAS.FEC_FACTURA , " +
        "   CENCMB_FACTURAS.FEC_ALTA , " +
        "   CENCMB_FACTURAS.IMP_FACT , " +
        "   CENCMB_FACTURAS.IMP_FACT2 , " +
        "   CENCMB_FACTURAS.N_MONEDA_FACT , " +
        "   CENCMB_FACTURAS.IMP_FACT_SIST , " +
        "   CENCMB_FACTURAS.OPTIMIST_LOCK , " +
        "   CENCMB_FACTURAS.MES_CONTAB , " +
        "   CENCMB_FACTURAS.FEC_REGUL , " +
        "   CENCMB_FACTURAS.N_FACT_VERSION , " +
        "   CENCMB_GRUPO_DESVIOS.COD_DESVIO, " +
        "   CENCMB_FACTURAS.PREV_PAGO, " +
        "   CENCMB_FACTURAS.N_FACT_HIJA_VERSION, " +
        "   (SELECT PREV.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION, " +
        "   (SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN) AS TRANSITO, " +
        "   CENCMB_FACTURAS.COD_EMPRESA_SIE, " +
        "   CENCMB_FACTURAS.ENVIO_CONFORMIDAD, " +
        "   CENCMB_FACTURAS.FEC_CONTABLE_SIE, " +
        "   CENCMB_FACTURAS.SEC_HECHO_SIE, " +
        "   CENCMB_FACTURAS.IMP_IVA, " +
        "   CENCMB_FACTURAS.PRE_DELIVERY, " +
        "   CENCMB_FACTURAS.MES_CONTAB_SAP " +
        "  FROM " +
        "   CENCMB_FACTURAS , " +
        "   CENCMB_GRUPO_DESVIOS " +
        "  WHERE " +
        "   CENCMB_FACTURAS.N_CONCEPTOS_MARCO=? AND " +
        "   CENCMB_FACTURAS.COD_ESTADO IN ( ? ) AND " +
        "   (CENCMB_FACTURAS.FEC_FACTURA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
        "   OR (? IS NULL AND ? IS NULL)) AND " +
        "   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) = CENCMB_FACTURAS.N_GRUPO_DESVIOS " +
        "  ORDER BY CENCMB_FACTURAS.FEC_FACTURA";
    query = replaceLanguage (query, "LAN_i18N", strLanguageUser);
    
    java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get (0);
    // The block holds four values: [0] the N_CONCEPTOS_MARCO string, [1] a String[] of states for
    // the IN list, and [2] and [3] 'YYYY-MM-DD' date strings. Each date is bound twice, once as a
    // BETWEEN bound and once in the IS NULL test, so passing null for both dates turns off the
    // date filter.
    if (vQueryArgument.size () != 4)
      throw new isf.util.GcqsQuerySystemException (1L, "Invalid number of arguments");
    // Records whether the cast in progress expects an array, so that a ClassCastException is
    // reported as code 11 (array expected) or code 12 (single value expected).
    boolean bArrayExpected = false;
    try

    {
      isf.domain.gcqs.PatternTemplateSQL patternTemplate = new isf.domain.gcqs.PatternTemplateSQL (query);
      
      bArrayExpected = false;
      patternTemplate.setArgument (0, (java.lang.String) vQueryArgument.get (0), 1);
      bArrayExpected = true;
      // An empty state array is rejected with code 19 before anything is bound, since it would
      // leave the IN list with no values.
      if (((String[]) (String[]) vQueryArgument.get (1)).length == 0)
        throw new isf.util.GcqsQuerySystemException (19L, "Empty arrays not allowed");
      patternTemplate.setArgumentArray (1, (String[]) (String[]) vQueryArgument.get (1), 0);
      bArrayExpected = false;
      patternTemplate.setArgument (2, (java.lang.String) vQueryArgument.get (2), 0);
      bArrayExpected = false;
      patternTemplate.setArgument (3, (java.lang.String) vQueryArgument.get (3), 0);
      bArrayExpected = false;
      patternTemplate.setArgument (4, (java.lang.String) vQueryArgument.get (2), 0);
      bArrayExpected = false;
      patternTemplate.setArgument (5, (java.lang.String) vQueryArgument.get (3), 0);
      
      try

      {
        // The statement is read-only and uses the caller's browse mode. A
        // NotEnoughArgumentsException from building the template becomes an SQLException, which
        // execute then wraps as code -1.
        preparedStatement = conndbcencom.prepareStatement (
            patternTemplate.getCompleteForm (), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows (0);
      }
      catch (isf.util.NotEnoughArgumentsException neaex)
      {
        throw new java.sql.SQLException (neaex.toString ());
      }
    }
    catch (ClassCastException ex)
    {
      throw new isf.util.GcqsQuerySystemException (bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }
  
  public static String replaceLanguage (String input,	String oldPattern, String newPattern)
  {
    // An empty pattern has to return early: indexOf("", i) returns i, so startIdx would never
    // advance and the loop would not end.
    if (oldPattern.equals(""))
      return input;
    
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    
    // Matches are replaced left to right without overlapping, so replaceLanguage("A_LAN_i18N_B",
    // "LAN_i18N", "ES") gives "A_ES_B".
    while ( (idxOld = input.indexOf(oldPattern, startIdx)) >= 0 ) {
      result.append( input.substring( startIdx, idxOld ) );
      result.append( newPattern );
      
      startIdx = idxOld + oldPattern.length();
    }
    result.append( input.substring(startIdx) );
    
    return result.toString();
  }
  
  private boolean openConnections ()
  {
    boolean bOk = true;
    strError = new String ();
    
    // A connection is borrowed only when the caller supplied none and none is held yet. A failure
    // is recorded in strError and reported as false, which prepare turns into an SQLException.
    if (!bSetConnection)

    {
      try
      {
        if (conndbcencom == null)
          conndbcencom = pool.getConnection ("dbcencom", "CENCMB_INIT_PAY_FACT_SEARCH_LIST");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  private boolean closeConnections ()
  {
    boolean bOk = true;
    strError = new String ();
    
    if (!bSetConnection)

    {
      try
      {
        // The borrowed connection is dropped even when freeConnection throws, so a later
        // openConnections borrows a new one.
        if (conndbcencom != null)
          pool.freeConnection ("dbcencom", "CENCMB_INIT_PAY_FACT_SEARCH_LIST", conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
  {
    try {
      // The result has the shape [[queryName, ResultSet]]. vResultSet is replaced only after
      // executeQuery succeeds, so a failed run keeps the earlier result. SQL errors map to code -1
      // and other errors to -2.
      java.util.Vector vResultSetAux = new java.util.Vector (1);
      java.util.Vector vResultSetQuery = new java.util.Vector (2);
      vResultSetQuery.add (0, "CENCMB_GET_PAY_FACT_SEARCH_LIST_QUERY");
      vResultSetQuery.add (1, preparedStatement.executeQuery());
      vResultSetAux.add (0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex)

    {
      throw new isf.util.GcqsQuerySystemException (-1, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException (-2, ex.toString());
    }
  }
}
