package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_KPI_CUMP_OTS_CERR_METHOD implements IExecutorMethod
{
  // properties
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false; 
  private String strLanguageUser = null;
           
  // prepared statements
  private PreparedStatement psNumOtCerrTot = null;
  private PreparedStatement psNumOtCancelTot = null;
  private PreparedStatement psNumOtGenSinPrev = null;
  private PreparedStatement psNumOtGenConPrev = null;
  private PreparedStatement psNumSolCorr = null;
           
  // connections
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  
  /**
   * Creates a new instance.
   */
  public CENMAN_EM_GET_KPI_CUMP_OTS_CERR_METHOD() { }
  
  /**
   * This initialization method will be called when the object 
   * is to be used and will initialize some inner structures that
   * may be useful when the query is to be executed.
   *
   * @param strMethod the name for the method that will be executed.
   * @param vArgumentValues the arguments for the queries to be executed,
   * organized according to methods, so every vector is actually a vector
   * of vectors where every vector represents the vector of arguments for
   * every query.
   * @param lUserId user identification.
   * @param strUserName user name.
   * @param lProfileId user profile identification.
   */
  public void init(
    String strMethod,
    Vector vArgumentValues,
    long lUserId,
    String strUserName,
    long lProfileId,
    String strLanguage,
    String strCountry
    )
  {
    this.strMethodName = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase(); 
    this.vArguments = vArgumentValues;
  } // init
  
  /**
   * This method allows the connection to be used to be set.  
   * When this method is filled, it will be the same for all queries 
   * in the method, the method setConnection OVERWRITES any connection 
   * settings done by the GcqsQuerySystem before.
   * 
   * @param conn the connection to be used.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) 
    {     
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    } // if
  } // setConnection
    
  /**
   * Gets the maximum number of records to be fetched for each
   * query in the method.
   * 
   * @return Vector with the maximum possible number of records for each
   * query in the method.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(5);
    
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    
    return vMaxNumberOfRecords;
  } //-- getMaxNumberOfRecords
    
  /**
   * Fowards the ResultSet from the query the programmer asks for. 
   *
   * @param strQueryName name of the query.
   * @return the selected <code>ResultSet</code> according to the
   * given name.
   * @throws NameNotFoundException if there is no <code>ResultSet</code> 
   * with the given query name.
   */
  public ResultSet getResultSet(String strQueryName) 
    throws NameNotFoundException 
  {
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    
    throw new NameNotFoundException(13, strQueryName);
  } // getResultSet
			
  /**
   * Executes all queries with the forward-only browse mode.
   *
   * @return <code>true</code> if the <code>execute</code>
   * method worked correctly and throws an exception otherwise. 
   * @throws GcqsQuerySystemException if a method that is called inside throws an exception.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } //-- execute()
    
  /**
   * Executes all queries.
   *
   * @param nBrowseMode the browse mode; the statements are prepared
   * with the connection's default cursor type.
   * @return <code>true</code> if the <code>execute</code>
   * method worked correctly and throws an exception otherwise.
   * @throws GcqsQuerySystemException if a method that is called inside throws an exception.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    } // try
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } // catch GcqsQuerySystemException
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    } // catch SQLException
  } //-- execute(int)
  
  /**
   * This method executes a different method and
   * resets the properties accordingly.
   *
   * @param strMethod the method to be executed.
   * @param vArgumentsParam the arguments for the method to
   * be executed.
   * @return <code>true</code> if the <code>execute</code>
   * method worked correctly and throws an exception otherwise.
   * @throws GcqsQuerySystemException if a method that is called inside throws an exception.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) 
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } //-- execute(String, Vector)  
  
  /**
   * This method executes a different method and
   * resets the properties accordingly.
   *
   * @param strMethod the method to be executed.
   * @param vArgumentsParam the arguments for the method to
   * be executed.
   * @param nBrowseMode the browse mode.
   * @return <code>true</code> if the <code>execute</code>
   * method worked correctly and throws an exception otherwise.
   * @throws GcqsQuerySystemException if a method that is called inside throws an exception.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
    throws GcqsQuerySystemException 
  {
    try
    {
	    closeStatements();
	    
      strMethodName = strMethod;
	    vArguments = vArgumentsParam;
	    
	    prepare(nBrowseMode);
	    
	    return executeQuerys();
	  } // try
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } // catch GcqsQuerySystemException
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    } // catch SQLException
  } //-- execute
    
  /**
   * Gets the results from the executed query.
   *
   * @return <code>Vector</code> of the results from the
   * executed querys.  
   */
  public Vector getResults()
  {
    return vResultSet;
  } //-- getResults()
    
  /**
   * Closes the statements objects to which this
   * object holds a reference and releases the pooled
   * connection.
   * 
   * @throws SQLException if a method throws this kind of exception.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (psNumOtCerrTot != null)
        psNumOtCerrTot.close();
    } // try
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
      + ", State=" + sqlex.getSQLState() + "\r\n";
      
      bError = true;
    } // catch SQLException
    psNumOtCerrTot = null;
			
    try
    {
      if (psNumOtCancelTot != null)
        psNumOtCancelTot.close();
    } // try
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
      + ", State=" + sqlex.getSQLState() + "\r\n";
			
      bError = true;
    } // catch SQLException
    psNumOtCancelTot = null;
			
    try
    {
      if (psNumOtGenSinPrev != null)
        psNumOtGenSinPrev.close();
    } // try
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
      + ", State=" + sqlex.getSQLState() + "\r\n";
			
      bError = true;
    } // catch SQLException
    psNumOtGenSinPrev = null;
			
    try
    {
      if (psNumOtGenConPrev != null)
        psNumOtGenConPrev.close();
    } // try
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
      + ", State=" + sqlex.getSQLState() + "\r\n";
			
      bError = true;
    } // catch SQLException
    psNumOtGenConPrev = null;
			
    try
    {
      if (psNumSolCorr != null)
        psNumSolCorr.close();
    } // try
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
      + ", State=" + sqlex.getSQLState() + "\r\n";
			
      bError = true;
    } // catch SQLException
    psNumSolCorr = null;
			
    if (bError || !closeConnections())
      throw new SQLException(strError);
  } //-- closeStatements
    
  /**
   * Sets the properties for successful execution.
   * 
   * @param nBrowseMode the browse mode; not used when preparing the statements.
   * @throws SQLException if a method throws this kind of exception.
   * @throws GcqsQuerySystemException if a method that is called inside throws an exception.
   */
  private void prepare(int nBrowseMode) 
    throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 5)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      
		// open connections before preparing the statements
    if (!openConnections())
      throw new SQLException(strError);

    // method CENMAN_EM_GET_KPI_CUMP_OTS_CERR_METHOD
			
    // query CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY
    String sQueryNumOtCerrTot = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
      "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +  
      "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
      "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NOT NULL " +
      "  AND FEC_CIERRE_OT BETWEEN ? AND ? " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_CIERRE_OT <> ? " +
      "  UNION ALL " +
      "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
      "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
      "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
      "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
      "  and FEC_CIERRE_OT BETWEEN ? AND ? " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_CIERRE_OT <> ?";
                  
                  
    sQueryNumOtCerrTot = replaceLanguage(sQueryNumOtCerrTot, "LAN_i18N", strLanguageUser);
      
    Vector vArgsCerrTot = (Vector)vArguments.get(0);
    if (vArgsCerrTot.size() != 5)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
    boolean bArrayExpectedCerrTot = false;
    try
    {
      PatternTemplateSQL ptSQLCerrTot = new PatternTemplateSQL(sQueryNumOtCerrTot);
				
      // params for query CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY starts
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        0,
        (String)vArgsCerrTot.get(0),
        0
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        1,
        dateLiteral((String)vArgsCerrTot.get(1)),
        1
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        2,
        dateLiteral((String)vArgsCerrTot.get(2)),
        1
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        3,
        (String)vArgsCerrTot.get(3),
        0
				);
      bArrayExpectedCerrTot = true;
      if (((String[])vArgsCerrTot.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLCerrTot.setArgumentArray(
        4,
        (String[])vArgsCerrTot.get(4),
        0
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        5,
        dateLiteral((String)vArgsCerrTot.get(2)),
        1
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        6,
        (String)vArgsCerrTot.get(0),
        0
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        7,
        dateLiteral((String)vArgsCerrTot.get(1)),
        1
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        8,
        dateLiteral((String)vArgsCerrTot.get(2)),
        1
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        9,
        (String)vArgsCerrTot.get(3),
        0
				);
      bArrayExpectedCerrTot = true;
      if (((String[])vArgsCerrTot.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLCerrTot.setArgumentArray(
        10,
        (String[])vArgsCerrTot.get(4),
        0
				);
      bArrayExpectedCerrTot = false;
      ptSQLCerrTot.setArgument(
        11,
        dateLiteral((String)vArgsCerrTot.get(2)),
        1
				);
      // params for query CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY ends

      try
      {
        psNumOtCerrTot = conndbcenman.prepareStatement(
          ptSQLCerrTot.getCompleteForm()
					);
        psNumOtCerrTot.setMaxRows((int)0);
      } // try
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      } // catch NotEnoughArgumentsException
    } // try
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(
        bArrayExpectedCerrTot ? 11 : 12, 
        (bArrayExpectedCerrTot ? "An array value" : "A primitive value") + " was expected"
				);
    } // catch ClassCastException

			
    // query CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY
    String sQueryNumOtCancelTot = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, " +
      "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +  
      "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
      "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
      "  and CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT " +
      "  AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " + 
      "  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ? " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ? " +
      "  UNION ALL " +
      "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
      "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
      "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
      "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT " +
      "   AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " + 
      "   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ? " +
      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?";
    
    
    sQueryNumOtCancelTot = replaceLanguage(sQueryNumOtCancelTot, "LAN_i18N", strLanguageUser);
      
    Vector vArgsCancelTot = (Vector)vArguments.get(1);
    if (vArgsCancelTot.size() != 5)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
    boolean bArrayExpectedCancelTot = false;
    try
    {
      PatternTemplateSQL ptSQLCancelTot = new PatternTemplateSQL(sQueryNumOtCancelTot);
				
      // params for query CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY starts
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        0,
        (String)vArgsCancelTot.get(0),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        1,
        (String)vArgsCancelTot.get(1),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        2,
        (String)vArgsCancelTot.get(1),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        3,
        dateLiteral((String)vArgsCancelTot.get(2)),
        1
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        4,
        dateLiteral((String)vArgsCancelTot.get(3)),
        1
				);
      bArrayExpectedCancelTot = true;
      if (((String[])vArgsCancelTot.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLCancelTot.setArgumentArray(
        5,
        (String[])vArgsCancelTot.get(4),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        6,
        dateLiteral((String)vArgsCancelTot.get(3)),
        1
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        7,
        (String)vArgsCancelTot.get(0),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        8,
        (String)vArgsCancelTot.get(1),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        9,
        (String)vArgsCancelTot.get(1),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        10,
        dateLiteral((String)vArgsCancelTot.get(2)),
        1
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        11,
        dateLiteral((String)vArgsCancelTot.get(3)),
        1
				);
      bArrayExpectedCancelTot = true;
      if (((String[])vArgsCancelTot.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLCancelTot.setArgumentArray(
        12,
        (String[])vArgsCancelTot.get(4),
        0
				);
      bArrayExpectedCancelTot = false;
      ptSQLCancelTot.setArgument(
        13,
        dateLiteral((String)vArgsCancelTot.get(3)),
        1
				);
        
      // params for query CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY ends
			
      try
      {
        psNumOtCancelTot = conndbcenman.prepareStatement(
          ptSQLCancelTot.getCompleteForm()
					);
        psNumOtCancelTot.setMaxRows((int)0);
      } // try
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      } // catch NotEnoughArgumentsException
    } // try
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(
        bArrayExpectedCancelTot ? 11 : 12, 
        (bArrayExpectedCancelTot ? "An array value" : "A primitive value") + " was expected"
				);
    } // catch ClassCastException

			
    // query CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY
    String sQueryNumOtGenSinPrev = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO " +
      "  WHERE exists ( " +
      "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " + 
      "   WHERE COD_FUNCIONAL = ? " +
      "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
      "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +   
      "  AND FEC_GENERACION_TS BETWEEN ? AND ? " +
      "  AND FEC_PREV_INICIO_TS IS NULL " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_GENERACION_TS <> ? " +
      "  UNION ALL " +
      "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM " +
      "  WHERE exists ( " +
      "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " + 
      "   WHERE COD_FUNCIONAL = ? " +
      "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
      "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
      "  AND FEC_GENERACION_TS BETWEEN ? AND ? " + 
      "  AND FEC_PREV_INICIO_TS IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_GENERACION_TS <> ?";
      
      
    sQueryNumOtGenSinPrev = replaceLanguage(sQueryNumOtGenSinPrev, "LAN_i18N", strLanguageUser);
      
    Vector vArgsGenSinPrev = (Vector)vArguments.get(2);
    if (vArgsGenSinPrev.size() != 4)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
    boolean bArrayExpectedGenSinPrev = false;
    try
    {
      PatternTemplateSQL ptSQLGenSinPrev = new PatternTemplateSQL(sQueryNumOtGenSinPrev);
				
      // params for query CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY starts
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        0,
        (String)vArgsGenSinPrev.get(0),
        0
				);
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        1,
        dateLiteral((String)vArgsGenSinPrev.get(1)),
        1
				);
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        2,
        dateLiteral((String)vArgsGenSinPrev.get(2)),
        1
				);
      bArrayExpectedGenSinPrev = true;
      if (((String[])vArgsGenSinPrev.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLGenSinPrev.setArgumentArray(
        3,
        (String[])vArgsGenSinPrev.get(3),
        0
				);
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        4,
        dateLiteral((String)vArgsGenSinPrev.get(2)),
        1
				);
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        5,
        (String)vArgsGenSinPrev.get(0),
        0
				);
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        6,
        dateLiteral((String)vArgsGenSinPrev.get(1)),
        1
				);
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        7,
        dateLiteral((String)vArgsGenSinPrev.get(2)),
        1
				);
      bArrayExpectedGenSinPrev = true;
      if (((String[])vArgsGenSinPrev.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLGenSinPrev.setArgumentArray(
        8,
        (String[])vArgsGenSinPrev.get(3),
        0
				);
      bArrayExpectedGenSinPrev = false;
      ptSQLGenSinPrev.setArgument(
        9,
        dateLiteral((String)vArgsGenSinPrev.get(2)),
        1
				);
      // params for query CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY ends
			
      try
      {
        psNumOtGenSinPrev = conndbcenman.prepareStatement(
          ptSQLGenSinPrev.getCompleteForm()
					);
        psNumOtGenSinPrev.setMaxRows((int)0);
      } // try
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      } // catch NotEnoughArgumentsException
    } // try
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(
        bArrayExpectedGenSinPrev ? 11 : 12, 
        (bArrayExpectedGenSinPrev ? "An array value" : "A primitive value") + " was expected"
				);
    } // catch ClassCastException

			
    // query CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY
    String sQueryNumOtGenConPrev = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
      "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +  
      "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
      "  WHERE FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
      "  AND FEC_PREV_INICIO_TS IS NOT NULL " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_PREV_INICIO_TS <> ? " +
      "  UNION ALL " +
      "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
      "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
      "  ( SELECT id_secuencial_elementos FROM CENBDE_ELEMENTOS VELEM " +
      "   START WITH COD_FUNCIONAL = ? " +
      "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " +
      "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
      "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
      "  AND FEC_PREV_INICIO_TS IS NOT NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " + 
      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_PREV_INICIO_TS <> ?";
    
    
    sQueryNumOtGenConPrev = replaceLanguage(sQueryNumOtGenConPrev, "LAN_i18N", strLanguageUser);
      
    Vector vArgsGenConPrev = (Vector)vArguments.get(3);
    if (vArgsGenConPrev.size() != 4)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
    boolean bArrayExpectedGenConPrev = false;
    try
    {
      PatternTemplateSQL ptSQLGenConPrev = new PatternTemplateSQL(sQueryNumOtGenConPrev);
				
      // params for query CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY starts
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        0,
        (String)vArgsGenConPrev.get(0),
        0
				);
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        1,
        dateLiteral((String)vArgsGenConPrev.get(1)),
        1
				);
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        2,
        dateLiteral((String)vArgsGenConPrev.get(2)),
        1
				);
      bArrayExpectedGenConPrev = true;
      if (((String[])vArgsGenConPrev.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLGenConPrev.setArgumentArray(
        3,
        (String[])vArgsGenConPrev.get(3),
        0
				);
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        4,
        dateLiteral((String)vArgsGenConPrev.get(2)),
        1
				);
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        5,
        (String)vArgsGenConPrev.get(0),
        0
				);
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        6,
        dateLiteral((String)vArgsGenConPrev.get(1)),
        1
				);
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        7,
        dateLiteral((String)vArgsGenConPrev.get(2)),
        1
				);
      bArrayExpectedGenConPrev = true;
      if (((String[])vArgsGenConPrev.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLGenConPrev.setArgumentArray(
        8,
        (String[])vArgsGenConPrev.get(3),
        0
				);
      bArrayExpectedGenConPrev = false;
      ptSQLGenConPrev.setArgument(
        9,
        dateLiteral((String)vArgsGenConPrev.get(2)),
        1
				);
      // params for query CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY ends
			
      try
      {
        psNumOtGenConPrev = conndbcenman.prepareStatement(
          ptSQLGenConPrev.getCompleteForm()
					);
        psNumOtGenConPrev.setMaxRows((int)0);
      } // try
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      } // catch NotEnoughArgumentsException
    } // try
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(
        bArrayExpectedGenConPrev ? 11 : 12, 
        (bArrayExpectedGenConPrev ? "An array value" : "A primitive value") + " was expected"
				);
    } // catch ClassCastException

			
    // query CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY
    String sQueryNumSolCorr = "SELECT COUNT(num_solicitud) AS NUM_SOL_ELEM " +
      "  FROM CENMAN_EM_SOLICITUD_TRABAJO " +
      "  WHERE exists ( " +
      "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " + 
      "   WHERE COD_FUNCIONAL = ? " +
      "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
      "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +   
      "  AND (? = 0 OR ID_TIPO_TBJO = ? ) " +
      "  AND FEC_SOLICITUD BETWEEN ? AND ? " + 
      "  AND CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? " +
      "  AND (? = 0 OR CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ? ) " +
      "  AND CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_SOLICITUD <> ?";
      
                  
    sQueryNumSolCorr = replaceLanguage(sQueryNumSolCorr, "LAN_i18N", strLanguageUser);
      
    Vector vArgsSolCorr = (Vector)vArguments.get(4);
    if (vArgsSolCorr.size() != 9)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
    boolean bArrayExpectedSolCorr = false;
    try
    {
      PatternTemplateSQL ptSQLSolCorr = new PatternTemplateSQL(sQueryNumSolCorr);
				
      // params for query CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY starts
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        0,
        (String)vArgsSolCorr.get(0),
        0
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        1,
        numericLiteral((String)vArgsSolCorr.get(1)),
        1
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        2,
        numericLiteral((String)vArgsSolCorr.get(2)),
        1
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        3,
        dateLiteral((String)vArgsSolCorr.get(3)),
        1
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        4,
        dateLiteral((String)vArgsSolCorr.get(4)),
        1
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        5,
        (String)vArgsSolCorr.get(5),
        0
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        6,
        numericLiteral((String)vArgsSolCorr.get(6)),
        1
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        7,
        (String)vArgsSolCorr.get(7),
        0
				);
      bArrayExpectedSolCorr = true;
      if (((String[])vArgsSolCorr.get(8)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQLSolCorr.setArgumentArray(
        8,
        (String[])vArgsSolCorr.get(8),
        0
				);
      bArrayExpectedSolCorr = false;
      ptSQLSolCorr.setArgument(
        9,
        dateLiteral((String)vArgsSolCorr.get(4)),
        1
				);
      // params for query CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY ends
			
      try
      {
        psNumSolCorr = conndbcenman.prepareStatement(
          ptSQLSolCorr.getCompleteForm()
					);
        psNumSolCorr.setMaxRows((int)0);
      } // try
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      } // catch NotEnoughArgumentsException
    } // try
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(
        bArrayExpectedSolCorr ? 11 : 12, 
        (bArrayExpectedSolCorr ? "An array value" : "A primitive value") + " was expected"
				);
    } // catch ClassCastException
  } //-- prepare
  
  /**
   * Replaces a pattern into a string.
   */       
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      if ( aOldPattern.equals("") ) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      return result.toString();
  }

  /**
   * Builds a TO_DATE expression for a date in YYYY-MM-DD format.
   */
  private static String dateLiteral(String strDate)
  {
    return "TO_DATE('" + String.valueOf(strDate).replaceAll("'", "''") + "', 'YYYY-MM-DD')";
  } // dateLiteral

  /**
   * Checks that a value is a numeric literal before it is placed in a query.
   */
  private static String numericLiteral(String strValue) throws SQLException
  {
    if (strValue == null)
      return strValue;
    try
    {
      new BigDecimal(strValue.trim());
    } // try
    catch (NumberFormatException ex)
    {
      throw new SQLException("Invalid numeric value: " + strValue);
    } // catch NumberFormatException
    return strValue;
  } // numericLiteral
    
  /**
   * Opens all connections needed for this query to run.
   * 
   * @return <code>true</code> if the <code>openConnections</code>
   * method worked correctly and <code>false</code> otherwise.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (bSetConnection)
      return true;

    // try to open the connection for db dbcenman
    try
    {
      if (conndbcenman == null)
        conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_OTS_CERR_METHOD");
    } // try
    catch (Exception excp)  	 
    {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
    } // catch
    return bOk;		
  } // openConnections
    
  /**
   * Closes all connections used by this query.
   * 
   * @return <code>true</code> if the <code>closeConnections</code> method 
   * worked correctly and <code>false</code> otherwise.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (bSetConnection)
      return true;

    // try to close the connection for db dbcenman
    try
    {
      if (conndbcenman != null)
        refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_OTS_CERR_METHOD", conndbcenman);
    }
    catch (Exception excp)
    {
      strError += "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
    conndbcenman = null;
    return bOk;		
  } // closeConnections
    
  /**
   * Execute queries and stores the results.
   * 
   * @return <code>true</code> if all queries were executed.
   * @throws GcqsQuerySystemException if something fails at SQL query execution.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // organize the result set in a vector
      Vector vResultSetAux = new Vector(5);

      // query CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY
      Vector vResultSetQueryCerrTot = new Vector(2);
      vResultSetQueryCerrTot.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY");
      vResultSetQueryCerrTot.add(1, psNumOtCerrTot.executeQuery());
      vResultSetAux.add(0, vResultSetQueryCerrTot);

      // query CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY
      Vector vResultSetQueryCancelTot = new Vector(2);
      vResultSetQueryCancelTot.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY");
      vResultSetQueryCancelTot.add(1, psNumOtCancelTot.executeQuery());
      vResultSetAux.add(1, vResultSetQueryCancelTot);

      // query CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY
      Vector vResultSetQueryGenSinPrev = new Vector(2);
      vResultSetQueryGenSinPrev.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY");
      vResultSetQueryGenSinPrev.add(1, psNumOtGenSinPrev.executeQuery());
      vResultSetAux.add(2, vResultSetQueryGenSinPrev);

      // query CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY
      Vector vResultSetQueryGenConPrev = new Vector(2);
      vResultSetQueryGenConPrev.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY");
      vResultSetQueryGenConPrev.add(1, psNumOtGenConPrev.executeQuery());
      vResultSetAux.add(3, vResultSetQueryGenConPrev);

      // query CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY
      Vector vResultSetQuerySolCorr = new Vector(2);
      vResultSetQuerySolCorr.add(0, "CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY");
      vResultSetQuerySolCorr.add(1, psNumSolCorr.executeQuery());
      vResultSetAux.add(4, vResultSetQuerySolCorr);

      this.vResultSet = vResultSetAux;
      return true;
    } // try
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } // catch SQLException
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    } // catch Exception
  } //-- executeQuerys
} //-- class CENMAN_EM_GET_KPI_CUMP_OTS_CERR_METHOD
