/*
 * Runs three monthly SQL reports for one supply unit and one reference day, summing quantities by
 * fuel type and subtype under the names EXISTENCIAS, COMPRAS and SALIDAS. The caller calls init,
 * may call setConnection, then calls an execute overload. prepare opens or reuses the connection
 * and compiles ps0 to ps2, and executeQuerys binds each argument block and stores the three open
 * result sets in vResultSet. getResultSet and getResults read that vector afterwards.
 * closeStatements closes the statements and, unless the connection came from setConnection,
 * returns the pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_REPORT_TRANSIT_BY_US_METHOD implements IExecutorMethod
{
  /**
   * Shared by openConnections, closeConnections and closeStatements, and each of them resets it on
   * entry.
   */
  private String            strError = null;
  private String            strMethodName = null;
  /**
   * Must hold three Vectors, one per query, each with the unit id as a numeric String at index 0
   * and a 'YYYY-MM-DD' day String at index 1.
   */
  private Vector            vArguments = null;
  /**
   * Null until executeQuerys succeeds, then three two-element Vectors pairing a query name with
   * its ResultSet, in query order.
   */
  private Vector            vResultSet = null;
  /**
   * Set once a caller supplies a connection and never cleared here; while true the pool is neither
   * asked for nor given back a connection.
   */
  private boolean		bSetConnection = false;
  private String		strLanguageUser = null;

  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;

  private Pool			refPool = Pool.getInstance();
  private Connection		conndbcencom = null;

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
  {
    strMethodName = strMethod;
    // A null language throws NullPointerException here; the upper-cased value is only used as the
    // replacement text in replaceLanguage.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // On the first call bSetConnection is still false, so a connection already taken from the
      // pool is handed back before the caller's one replaces it; null leaves everything unchanged.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, at the same index as in vResultSet.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add (0,new Integer(0));
    vMaxNumberOfRecords.add (1,new Integer(0));
    vMaxNumberOfRecords.add (2,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Reads vResultSet directly, so it works only after a successful execute, and before that it
    // throws NullPointerException; any other name raises NameNotFoundException with code 13.
    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_CANT_EXISTENCIAS_BY_US"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_CANT_COMPRAS_BY_US"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_CANT_SALIDAS_BY_US"))
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    throw new NameNotFoundException(13,strQueryName);
  } 

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }                                                             

  /**
   * Uses the arguments stored by init; GcqsQuerySystemException passes through unchanged, while
   * SQLException is wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare (nBrowseMode);
      return executeQuerys();
    }   
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }           
  }

  public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }                                                             

  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first also returns a pooled connection, so prepare fetches a new one; a failed
      // close is wrapped with code -1 and no query runs.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys();
    }   
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }           
  }

  public Vector getResults()
  {
    // Returns the shared vector itself; in JDBC, closing a statement also closes its ResultSet.
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    // Each statement is closed in its own try so one failure does not skip the others, and every
    // field is nulled whatever the outcome.
    try
    {
      if (ps0 != null)
        ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError     +=   
        "Msg=" + sqlex.getMessage() + ", Error code=" +   
        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    try
    {
      if (ps1 != null)
        ps1.close();
    }
    catch (SQLException sqlex)
    {
      strError     +=   
        "Msg=" + sqlex.getMessage() + ", Error code=" +   
        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

    try
    {
      if (ps2 != null)
        ps2.close();
    }
    catch (SQLException sqlex)
    {
      strError     +=   
        "Msg=" + sqlex.getMessage() + ", Error code=" +   
        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;

    // If a close failed, || short-circuits, so closeConnections is not called and strError keeps
    // the statement messages; otherwise closeConnections resets strError and only its own error is
    // reported.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  { 
    // Checks the block count before a connection is taken; executeQuerys checks the size of each
    // block later.
    if (vArguments.size() != 3)
    {
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }

    if (!openConnections())
      throw new SQLException(strError);

    // Binds the unit id, then the reference day twice. The range starts on the same day one month
    // earlier and ends on the last day of the reference month, so for day 15 it covers the second
    // half of the previous month and the whole current one. The correlated subquery keeps, for
    // each frame and calendar month, only rows on that month's latest FEC_REGISTRO, so each frame
    // adds one snapshot per month.
    String sQueryToken0 = 
      "SELECT" +
      " 	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ," +
      " 	SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) AS CANT_EXIST" +
      " FROM" +
      " 	CENCMB_MARCOS_ENTREGA ," +
      " 	CENCMB_UNIDAD_SUMIN ," +
      " 	CENCMB_MERM_TRAN_RECH_VIRT" +
      " WHERE" +
      " 	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?" +
      " 	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
      " 	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )" +
      " 	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN" +
      " 	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
      " 	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TO_DATE ( ? , 'YYYY-MM-DD' ), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )" +
      " 	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE" +
      " 				 V.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN" +
      " 				 AND V.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
      " 				 AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))" +
      " GROUP BY" +
      " 	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )" ;

    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // nBrowseMode sets the result set type; concurrency is always read-only.
    ps0 = conndbcencom.prepareStatement (sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // In JDBC a max-rows value of zero means no row limit.
    ps0.setMaxRows(0);

    // Each of the two UNION ALL branches binds unit id, day and day, six parameters in all. The
    // range is the whole month of the reference day: its 'YYYY-MM' text plus '-01' gives the first
    // day, and LAST_DAY gives the last. The DISTINCT subqueries return each frame number once, so
    // joining deliveries does not repeat them. The second branch admits only units whose type
    // equals the VALOR stored under 'CMB_su_type_us_storage'. A fuel and month found by both
    // branches comes back as two rows.
    String sQueryToken1 = 
      "SELECT" +
      " 	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ," +
      " 	SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_COMPRAS" +
      " FROM" +
      " (" +
      "  SELECT" +
      " 	DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
      "  FROM" +
      " 	 CENCMB_VALOR_CONS_EXIST ," +
      " 	 CENCMB_MARCOS_ENTREGA M_EC ," +
      " 	 CENCMB_MARCOS_ENTREGA ," +
      " 	 CENCMB_UNIDAD_SUMIN ," +
      " 	 CENCMB_PREVIS_PAGO" +
      "  WHERE" +
      " 	M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN" +
      " 	AND M_EC.NUM_NIVEL>2" +
      " 	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN" +
      " 	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
      " 	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )" +
      " 	AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2" +
      " 	AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
      "  ) A ," +
      " CENCMB_ENTREGAS" +
      " WHERE" +
      " 	CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA" +
      " 	AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?" +
      " 	AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )" +
      " 	AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" +
      " 	AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY-MM' ) , '-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )" +
      " GROUP BY" +
      " 	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )" +
      " UNION ALL" +
      " /* Compras en trAnsitos de US de tipo Almacenamiento */ " +
      " SELECT" +
      " 	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ," +
      " 	SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_COMPRAS" +
      " FROM" +
      " (" +
      "  SELECT" +
      " 	DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
      "  FROM" +
      " 	 CENCMB_VALOR_CONS_EXIST ," +
      " 	 CENCMB_MARCOS_ENTREGA M_EC ," +
      " 	 CENCMB_MARCOS_ENTREGA ," +
      " 	 CENCMB_UNIDAD_SUMIN" +
      "  WHERE" +
      " 	M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN" +
      " 	AND M_EC.NUM_NIVEL>2" +
      " 	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN " +
      " 	AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')" +
      " 	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
      " 	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )" +
      " 	AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2" +
      "  ) A ," +
      " CENCMB_ENTREGAS" +
      " WHERE" +
      " 	CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA" +
      " 	AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?" +
      " 	AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )" +
      " 	AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" +
      " 	AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY-MM' ) , '-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )" +
      " GROUP BY" +
      " 	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )" ;

    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

    ps1 = conndbcencom.prepareStatement (sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    // Three UNION ALL branches collect frame numbers: the unit's 'EC' frames that have a
    // CENCMB_PREVIS_PAGO row; 'EA' or 'VE' frames whose N_UNIDAD_SUMIN_EXPED is the unit and whose
    // N_MARCO_ANT points to one of its 'EO' or 'IN' frames; and its 'EC' frames when its type
    // matches 'CMB_su_type_us_storage'. It binds the unit id three times, then the day twice. Only
    // COD_VERSION 1 deliveries are summed.
    String sQueryToken2 = 
      "SELECT" +
      " 	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ," +
      " 	SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_SALIDAS" +
      " FROM " +
      "  (" +
      "  (SELECT ME.N_MARCOS_ENTREGA" +
      "  FROM" +
      " 	CENCMB_MARCOS_ENTREGA ME," +
      " 	CENCMB_UNIDAD_SUMIN US," +
      " 	CENCMB_PREVIS_PAGO" +
      "  WHERE" +
      " 	 US.N_UNIDAD_SUMIN = ?" +
      " 	 AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN" +
      " 	 AND ME.COD_TIPO_MARCO = 'EC'" +
      " 	 AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN" +
      "  )" +
      "  UNION ALL" +
      "  ( SELECT M_EA.N_MARCOS_ENTREGA" +
      "  FROM" +
      " 	 CENCMB_MARCOS_ENTREGA M_EA," +
      " 	 CENCMB_MARCOS_ENTREGA M_IN_OR," +
      " 	 CENCMB_UNIDAD_SUMIN US" +
      "  WHERE" +
      "	M_EA.N_UNIDAD_SUMIN_EXPED = US.N_UNIDAD_SUMIN" +
      "	AND M_EA.N_MARCO_ANT = M_IN_OR.N_MARCOS_ENTREGA" +
      "	AND M_IN_OR.COD_TIPO_MARCO IN ('EO','IN')" +
      "	AND M_EA.COD_TIPO_MARCO IN ('EA','VE')" +
      "	AND M_IN_OR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN" +
      "	AND US.N_UNIDAD_SUMIN = ?" +
      "  )" +
      "  UNION ALL" +
      "  /* Salidas Unidad de Suministro Almacenamiento */" +
      "  (SELECT ME.N_MARCOS_ENTREGA" +
      "  FROM" +
      " 	CENCMB_MARCOS_ENTREGA ME," +
      " 	CENCMB_UNIDAD_SUMIN US" +
      "  WHERE" +
      " 	 US.N_UNIDAD_SUMIN = ?" +
      " 	 AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN" +
      " 	 AND ME.COD_TIPO_MARCO = 'EC'" +
      " 	 AND US.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')" +
      "  )" +
      "  ) A," +
      " CENCMB_ENTREGAS" +
      " WHERE" +
      " 	CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA" +
      " 	AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )" +
      " 	AND CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
      " AND CENCMB_ENTREGAS.COD_VERSION = 1" +
      " 	AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY-MM' ) , '-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )" +
      " GROUP BY" +
      " 	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ," +
      " 	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
      " 	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )" ;

    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

    ps2 = conndbcencom.prepareStatement (sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);

  }

  /**
   * Replaces non-overlapping matches from left to right: for "aXbX", with X replaced by Y, the
   * loop appends "a", "Y", "b", "Y" and an empty tail, giving "aYbY".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at every index without moving startIdx forward and would loop
    // forever.
    if (aOldPattern.equals(""))
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  private boolean openConnections()
  {
    boolean   bOk = true;
    strError = new String();

    // With a caller's connection nothing is fetched; otherwise the pool is asked only when no
    // connection is held.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection ("dbcencom","CENCMB_GET_REPORT_TRANSIT_BY_US_METHOD");
      }
      catch (Exception excp)
      {
        // Any failure becomes a false return, and prepare puts the kept message into its
        // SQLException.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean   bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // Only a pooled connection is handed back; a caller's connection is neither freed nor
        // cleared.
        if (conndbcencom != null)
          refPool.freeConnection ("dbcencom","CENCMB_GET_REPORT_TRANSIT_BY_US_METHOD",conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled even when freeing failed, so the next openConnections asks the pool again.
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException  
  {
    try
    {
      // Assigned to vResultSet only after all three queries have run, so a failure partway leaves
      // the earlier results in place.
      Vector      vResultSetAux = new Vector(3);

      Vector vQueryArgument0 = (Vector) vArguments.get(0);
      if (vQueryArgument0.size() != 2)
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");

      // The id goes through Double, so "42.0" is accepted, and longValue truncates "42.9" to 42;
      // non-numeric text throws NumberFormatException, which is reported with code -2.
      ps0.setLong (1,(new Double ((String) vQueryArgument0.get(0))).longValue());
      ps0.setString (2,(String) vQueryArgument0.get(1));
      ps0.setString (3,(String) vQueryArgument0.get(1));

      Vector vResultSetQuery0 = new Vector(2);
      vResultSetQuery0.add (0,"CENCMB_GET_REPORT_TRANS_CANT_EXISTENCIAS_BY_US");
      vResultSetQuery0.add (1,ps0.executeQuery());

      vResultSetAux.add (0,vResultSetQuery0);

      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size() != 2)
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");

      ps1.setLong (1,(new Double ((String) vQueryArgument1.get(0))).longValue());
      ps1.setString (2,(String) vQueryArgument1.get(1));
      ps1.setString (3,(String) vQueryArgument1.get(1));
      // The same values are bound again because each UNION ALL branch has its own placeholders.
      ps1.setLong (4,(new Double ((String) vQueryArgument1.get(0))).longValue());
      ps1.setString (5,(String) vQueryArgument1.get(1));
      ps1.setString (6,(String) vQueryArgument1.get(1));

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add (0,"CENCMB_GET_REPORT_TRANS_CANT_COMPRAS_BY_US");
      vResultSetQuery1.add (1,ps1.executeQuery());

      vResultSetAux.add (1,vResultSetQuery1);

      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if (vQueryArgument2.size() != 2)
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");

      // Query 2 takes the unit id for each of its three branches first, then the day twice for the
      // range.
      ps2.setLong (1,(new Double ((String) vQueryArgument2.get(0))).longValue());
      ps2.setLong (2,(new Double ((String) vQueryArgument2.get(0))).longValue());
      ps2.setLong (3,(new Double ((String) vQueryArgument2.get(0))).longValue());
      ps2.setString (4,(String) vQueryArgument2.get(1));
      ps2.setString (5,(String) vQueryArgument2.get(1));

      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add (0,"CENCMB_GET_REPORT_TRANS_CANT_SALIDAS_BY_US");
      vResultSetQuery2.add (1,ps2.executeQuery());

      vResultSetAux.add (2,vResultSetQuery2);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL errors get code -1, block-size errors pass through with code 1, and anything else,
      // such as a wrongly typed element, gets code -2.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
