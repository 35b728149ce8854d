/*
 * Runs two fixed SQL reports on supply units and transit quantities over a date range, and returns
 * their open result sets through the IExecutorMethod contract. A caller sets the method name and
 * arguments with init, or passes them to the execute overloads, and may first supply its own
 * Connection. Each execute closes earlier statements, prepares both queries on either the supplied
 * connection or one borrowed from the shared pool, binds two date strings per query and runs them.
 * Results are stored as a two-element Vector of [query name, ResultSet] pairs and read back by
 * getResults or by name through getResultSet.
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

public class CENCMB_DATAS_EXISTENCES_PORTS_BY_US implements IExecutorMethod
{
  /**
   * Holds error text built by the latest open or close step; openConnections, closeConnections and
   * closeStatements each reset it to an empty string first.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller supplies a connection. From then on openConnections and closeConnections
   * leave the connection alone, so the caller owns it and the pool is not used.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psCantTransits = null;
  private PreparedStatement psCalTransits = null;

  /**
   * The pool singleton is fetched once, when the object is built.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  // IExecutorMethod Functions
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage,
                   String strCountry)
  {
    this.strMethodName = strMethod;
    // Upper-cased so prepare can substitute it for the LAN_i18N token in query text; a null
    // language would throw here.
    this.strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored and the current state kept.
    if (conn != null)
    {
      // Runs while bSetConnection may still be false, so a connection borrowed from the pool is
      // returned before the caller's one replaces it.
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // Returns a new two-entry Vector of zeros on each call.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Valid only after a successful execute, because vResultSet stays null until then. Each name
   * maps to a fixed slot, 0 or 1; any other name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_CANT_TRANSITOS_BY_SUBTIPO_PORT_GROUP_BY_US"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENCMB_CAL_TRANSITOS_BY_SUBTIPO_PORT_GROUP_BY_US"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Earlier statements are closed before new ones are prepared; closing them also closes any
      // result sets handed out before.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQL failures are wrapped with code -1. GcqsQuerySystemException from prepare or
      // executeQuerys passes through unchanged.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      // The new name and arguments are stored before prepare, so prepare checks the new argument
      // blocks.
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return (vResultSet);
  }

  public void closeStatements() throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try
    {
      // Each statement is closed in its own try, so a failure on the first still lets the second
      // close. Both fields are set to null either way.
      if (this.psCantTransits != null)
      {
        this.psCantTransits.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    this.psCantTransits = null;
    try
    {
      if (this.psCalTransits != null)
      {
        this.psCalTransits.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    this.psCalTransits = null;
    // closeConnections returns only a pooled connection; one supplied by the caller stays open.
    if (bError || !closeConnections()) throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Needs exactly two argument blocks, one per query. executeQuerys checks that each block holds
    // two strings.
    if (this.vArguments.size() != 2)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // A failed borrow is raised as SQLException, which execute wraps with code -1.
    if (!openConnections()) throw new SQLException(this.strError);
    // Sums non-zero transit quantities for frames of type 'IN' and delivery version 1, grouped by
    // supply unit, ship, registration date, warehouse and fuel codes. The two placeholders are the
    // start and end dates, both inclusive, given as YYYY-MM-DD strings.
    String sQueryToken0 = "SELECT " + 
    "  \tUS.COD_UD_SUMIN, " + 
    "  \tUS.NOM_UD_SUMIN, " + 
    "  \tMEDIO_ENTREGA.COD_ID_MEDIO_ENT AS BARCO, " + 
    "  \tTRAN.FEC_REGISTRO, " + 
    "  \tME.COD_ALMACEN_ENTREGAS, " + 
    "  \tUS.COD_TIPO_COMBUSTIBLE, " + 
    "  \tUS.COD_SUBTIPO_COMBUSTIBLE, " + 
    "  \tUS.N_COMBUSTIBLE, " + 
    "  \tSUM(TRAN.CANT_TRANS) " + 
    "  FROM " + 
    "  \tCENCMB_MERM_TRAN_RECH_VIRT TRAN, " + 
    "  \tCENCMB_MARCOS_ENTREGA ME, " + 
    "  \tCENCMB_UNIDAD_SUMIN US, " + 
    "  \tCENCMB_MEDIO_ENTREGA MEDIO_ENTREGA, " + 
    "  \tCENCMB_ENTREGAS ENTREGAS " + 
    "  WHERE " + 
    "  \tENTREGAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " + 
    "  \tAND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN " + 
    "  \tAND ME.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA " + 
    "  \tAND ENTREGAS.N_ENTREGAS = MEDIO_ENTREGA.N_ENTREGAS " + 
    "  \tAND ENTREGAS.COD_VERSION = MEDIO_ENTREGA.COD_VERSION " + 
    "  \tAND ENTREGAS.COD_VERSION = 1 " + 
    "  \tAND TRAN.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " + 
    "  \tAND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " + 
    "  \tAND TRAN.FEC_REGISTRO >= TO_DATE(? , 'YYYY-MM-DD') AND TRAN.FEC_REGISTRO <= TO_DATE(? , 'YYYY-MM-DD') " + 
    "  \tAND TRAN.CANT_TRANS IS NOT NULL AND TRAN.CANT_TRANS <> 0 " + 
    "  \tAND ME.COD_TIPO_MARCO IN ('IN') " + 
    "  GROUP BY " + 
    "  \tUS.COD_UD_SUMIN, US.NOM_UD_SUMIN, MEDIO_ENTREGA.COD_ID_MEDIO_ENT, TRAN.FEC_REGISTRO, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE " + 
    "  ORDER BY " + 
    "  \tUS.COD_UD_SUMIN, US.NOM_UD_SUMIN, MEDIO_ENTREGA.COD_ID_MEDIO_ENT, TRAN.FEC_REGISTRO, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // nBrowseMode sets the result set type; concurrency is always read-only.
    this.psCantTransits = this.conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means the JDBC driver returns every row.
    this.psCantTransits.setMaxRows(0);
    // Gives a quantity-weighted average of each quality parameter per supply unit, date, fuel and
    // port. For example, results 10 and 20 on quantities 100 and 300 give (1000 + 6000) / 400 =
    // 17.5. The subquery keeps only units that have non-zero transits in the date range. Frame
    // types and excluded delivery states are read from CENBDT_GLOBAL_CTE.
    String sQueryToken1 = "SELECT " + 
    "  \tUNIDAD_SUMIN.COD_UD_SUMIN, " + 
    "  \tUNIDAD_SUMIN.NOM_UD_SUMIN, " + 
    "  \tUNIDAD_SUMIN.FEC_REGISTRO AS FECHA, " +
    "  \tENT.COD_TIPO_COMBUSTIBLE, " + 
    "  \tENT.COD_SUBTIPO_COMBUSTIBLE, " + 
    "  \tENT.N_COMBUSTIBLE, " +
    "  \tME.COD_ALMACEN_ENTREGAS AS PUERTO, " +
    "  \tCAL.COD_PARAMETRO, " + 
    "  \tSUM(CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO) / SUM(DECODE(CAL.RESULTADO, NULL, 0, ENT.CANTIDAD_ENT_PAGO)) VALOR_PARAM, " + 
    "  \tCAL.COD_UNIDAD " + 
    "  FROM " + 
    "  \tCENCMB_ENTREGAS ENT, " + 
    "  \tCENCMB_CALIDAD_RESULTADOS CAL, " + 
    "  \tCENCMB_MARCOS_ENTREGA ME, " + 
    "  \t( " + 
    "  \tSELECT " + 
    "  \t\tTRAN.FEC_REGISTRO, " + 
    "  \t\tUS.N_UNIDAD_SUMIN, " + 
    "  \t\tUS.COD_UD_SUMIN, " + 
    "  \t\tUS.NOM_UD_SUMIN\t\t " + 
    "  \tFROM " + 
    "  \t\tCENCMB_MERM_TRAN_RECH_VIRT TRAN, " + 
    "  \t\tCENCMB_MARCOS_ENTREGA ME, " + 
    "  \t\tCENCMB_UNIDAD_SUMIN US " + 
    "  \tWHERE " + 
    "  \t\tTRAN.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " + 
    "  \t\tAND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " + 
    "  \t\tAND TRAN.FEC_REGISTRO >= TO_DATE(? , 'YYYY-MM-DD') AND TRAN.FEC_REGISTRO <= TO_DATE(? , 'YYYY-MM-DD') " + 
    "  \t\tAND TRAN.CANT_TRANS IS NOT NULL AND TRAN.CANT_TRANS <> 0 " +
    "  \t\tAND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate') " +
    "  \t) UNIDAD_SUMIN " + 
    "  WHERE " + 
    "  \t ENT.N_ENTREGAS = CAL.N_ENTREGAS " + 
    "  \t AND ENT.COD_VERSION = CAL.COD_VERSION " + 
    "  \t AND FEC_REGUL IS NULL " +
    "  \t AND ENT.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_pen') " +
    "  \t AND ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " + 
    "  \t AND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate') " +
    "  \t AND CAL.RESULTADO IS NOT NULL " +
    "  \t AND ME.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
    "  GROUP BY " + 
    "  \tUNIDAD_SUMIN.COD_UD_SUMIN, UNIDAD_SUMIN.NOM_UD_SUMIN, UNIDAD_SUMIN.FEC_REGISTRO, ENT.COD_TIPO_COMBUSTIBLE, " + 
    "  \tENT.COD_SUBTIPO_COMBUSTIBLE, ENT.N_COMBUSTIBLE, ME.COD_ALMACEN_ENTREGAS, CAL.COD_PARAMETRO, CAL.COD_UNIDAD " + 
    "  ORDER BY " + 
    "  \tUNIDAD_SUMIN.COD_UD_SUMIN, UNIDAD_SUMIN.NOM_UD_SUMIN, UNIDAD_SUMIN.FEC_REGISTRO, ENT.COD_TIPO_COMBUSTIBLE, " + 
    "  \tENT.COD_SUBTIPO_COMBUSTIBLE, ENT.N_COMBUSTIBLE, ME.COD_ALMACEN_ENTREGAS, CAL.COD_PARAMETRO, CAL.COD_UNIDAD";
   
   
   sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
   this.psCalTransits = this.conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   this.psCalTransits.setMaxRows(0);
  }

  /**
   * Replaces each non-overlapping match from left to right; for example, ("a_X_b_X", "X", "ES")
   * gives "a_ES_b_ES". An empty pattern returns the input unchanged, because indexOf("") would
   * match at startIdx every time and the loop would never advance.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Searching resumes after the match, so text just inserted is never scanned again.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!bSetConnection)
    {
      try
      {
        // Borrows from the pool only when no connection is held yet.
        if (this.conndbcencom == null)
          this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_DATAS_EXISTENCES_PORTS_BY_US");
      }
      catch(Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!bSetConnection)
    {
      try
      {
        // The field is set to null after this even if freeing fails, so a failed release is not
        // retried.
        if (this.conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_DATAS_EXISTENCES_PORTS_BY_US", this.conndbcencom);
      }
      catch(Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n"; 
        bOk = false;
      }
      this.conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Binds each block's first string as the start date and its second as the end date. vResultSet
   * is assigned only after both queries succeed, so a failure part-way leaves the field as it was.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // A non-String argument throws ClassCastException here, which the generic catch maps to code
      // -2.
      this.psCantTransits.setString(1, (String)vQueryArgument.get(0));
      this.psCantTransits.setString(2, (String)vQueryArgument.get(1));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_CANT_TRANSITOS_BY_SUBTIPO_PORT_GROUP_BY_US");
      vResultSetQuery.add(1, this.psCantTransits.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
      if (vQueryArgument1.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      this.psCalTransits.setString(1, (String)vQueryArgument1.get(0));
      this.psCalTransits.setString(2, (String)vQueryArgument1.get(1));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_CAL_TRANSITOS_BY_SUBTIPO_PORT_GROUP_BY_US");
      vResultSetQuery1.add(1, this.psCalTransits.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      vResultSet = vResultSetAux;
      return true; }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
