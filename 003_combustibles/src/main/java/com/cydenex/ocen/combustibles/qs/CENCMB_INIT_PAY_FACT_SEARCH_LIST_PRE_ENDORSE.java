/*
 * Runs a fixed search for invoices that are in the register state and have between 1 and UVF-1
 * endorsement rows, and reports every row with the pre-endorse state value. The executor otherwise
 * matches the plain search: init or execute stores the arguments, and a supplied or pooled
 * "dbcencom" connection is used. The difference is that prepare only prepares the SQL text, while
 * executeQuerys checks and binds the three values with JDBC setters before running the query, so
 * the two must run in that order on the same statement.
 */
package com.cydenex.ocen.combustibles.qs;

public class CENCMB_INIT_PAY_FACT_SEARCH_LIST_PRE_ENDORSE implements isf.domain.gcqs.IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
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
    // A null connection is ignored. Otherwise any borrowed pool connection is released, and from
    // then on the caller's connection is never freed here.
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
    // Returns vResultSet[0][1] for this name only; it is null until an execute succeeds.
    if (strQueryName.equals ("CENCMB_GET_PAY_FACT_SEARCH_LIST_PRE_ENDORSE_QUERY"))
      return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get (0)).get (1);
    else
      throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
  }
  
  public boolean execute () throws isf.util.GcqsQuerySystemException
  {
    return execute (java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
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
      // Cleanup runs before the new arguments are stored. A failure ends the call with code -1.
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
    
    // Cleared even after a failed close, so prepare always builds a fresh statement.
    preparedStatement = null;
    if (bError || !closeConnections ())


      throw new java.sql.SQLException (strError);
  }
  
  private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // One argument block is required. Its size is checked only later, in executeQuerys.
    if (vArguments.size () != 1)
      throw new isf.util.GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
    if (!openConnections ())
      throw new java.sql.SQLException (strError);
    
    // T_VISADOS counts CENCMB_FACT_VISADOS rows per invoice version, leaving out invoices in the
    // annulled state, and the WHERE clause keeps only counts from 1 to UVF-1 among invoices in the
    // register state. With UVF=3, counts of 1 or 2 qualify. Because of that state filter,
    // COD_ESTADO is always the pre-endorse constant. If both dates are null, the date filter is
    // turned off.
    String query = "SELECT " +
        "   CENCMB_FACTURAS.N_FACTURAS , " +
        "   CENCMB_FACTURAS.COD_FACTURA , " +
        "   CENCMB_FACTURAS.COD_VERSION , " +
        "   CENCMB_FACTURAS.N_GRUPO_DESVIOS , " +
        "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') AS COD_ESTADO, " +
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
        "   CENCMB_FACTURAS, " +
        "   CENCMB_GRUPO_DESVIOS, " +
        "   (SELECT " +
        "   F.N_FACT_VERSION , " +
        "   (SELECT COUNT(*) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = F.N_FACT_VERSION) AS NUM_VISADOS " +
        "   FROM CENCMB_FACTURAS F " +
        "   WHERE F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) T_VISADOS " +
        "  WHERE " +
        "   CENCMB_FACTURAS.N_CONCEPTOS_MARCO = ? AND " +
        "   (CENCMB_FACTURAS.FEC_FACTURA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
        "   OR (? IS NULL AND ? IS NULL)) AND " +
        "   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) = CENCMB_FACTURAS.N_GRUPO_DESVIOS AND " +
        "   T_VISADOS.N_FACT_VERSION = CENCMB_FACTURAS.N_FACT_VERSION AND " +
        "   T_VISADOS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND " +
        "   CENCMB_FACTURAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_register') " +
        "  ORDER BY CENCMB_FACTURAS.FEC_FACTURA";
    query = replaceLanguage (query, "LAN_i18N", strLanguageUser);
    // No values are bound here. The five placeholders are filled in executeQuerys.
    preparedStatement = conndbcencom.prepareStatement (query, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    preparedStatement.setMaxRows (0);
  }
  
  public static String replaceLanguage (String input,	String oldPattern, String newPattern)
  {
    if (oldPattern.equals(""))
      return input;
    
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    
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
    // Borrows a connection only when the caller supplied none and none is held yet. A failure is
    // stored in strError and returned as false.
    strError = new String ();
    
    if (!bSetConnection)

    {
      try
      {
        if (conndbcencom == null)
          conndbcencom = pool.getConnection ("dbcencom", "CENCMB_INIT_PAY_FACT_SEARCH_LIST_PRE_ENDORSE");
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
        // The reference is cleared even if freeing fails.
        if (conndbcencom != null)
          pool.freeConnection ("dbcencom", "CENCMB_INIT_PAY_FACT_SEARCH_LIST_PRE_ENDORSE", conndbcencom);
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
      java.util.Vector vResultSetAux = new java.util.Vector (1);
      java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get (0);
      // The three values are [0] the numeric N_CONCEPTOS_MARCO string, [1] the start date and [2]
      // the end date, both as 'YYYY-MM-DD'. If the count is wrong, the statement prepared earlier
      // stays open until closeStatements.
      if (vQueryArgument.size () != 3)
        throw new isf.util.GcqsQuerySystemException (1L, "Invalid number of arguments");
      
      // Parsing goes through Double, so "12.7" binds as 12. A null or non-numeric string throws,
      // and the generic handler turns that into code -2.
      preparedStatement.setLong (1, new Double ((String) vQueryArgument.get (0)).longValue ());
      // The dates fill the BETWEEN bounds at positions 2 and 3 and then the IS NULL tests at 4 and
      // 5, in the same order as the placeholders.
      preparedStatement.setString (2, (String) vQueryArgument.get (1));
      preparedStatement.setString (3, (String) vQueryArgument.get (2));
      preparedStatement.setString (4, (String) vQueryArgument.get (1));
      preparedStatement.setString (5, (String) vQueryArgument.get (2));
      
      java.util.Vector vResultSetQuery = new java.util.Vector (2);
      vResultSetQuery.add (0, "CENCMB_GET_PAY_FACT_SEARCH_LIST_PRE_ENDORSE_QUERY");
      vResultSetQuery.add (1, preparedStatement.executeQuery());
      vResultSetAux.add (0, vResultSetQuery);
      // vResultSet is replaced only after the query succeeds.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex)

    {
      throw new isf.util.GcqsQuerySystemException (-1, sqlex.toString());
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
      // Rethrown on its own so the argument-count error keeps code 1 instead of being wrapped as
      // -2 by the generic handler below.
      throw ex;
    }
    catch (Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException (-2, ex.toString());
    }
  }
}
