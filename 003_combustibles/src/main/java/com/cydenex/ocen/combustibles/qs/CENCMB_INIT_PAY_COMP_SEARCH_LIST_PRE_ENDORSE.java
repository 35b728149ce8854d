/*
 * Builds and runs one parameterized query over CENCMB_COMPR_PAGO. It lists receipts for a supply
 * unit and framework concept whose type is in a given list and whose start date falls in a date
 * range. They must be in the generated state and have from one to one fewer than a configured
 * number of CENCMB_COMPR_VISADOS rows. Arguments arrive through init or the three-argument
 * execute. prepare checks them, opens a pooled connection unless one was supplied, and binds them;
 * executeQuerys then stores the result set for getResultSet, and closeStatements releases ps0 and
 * the connection.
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

public class CENCMB_INIT_PAY_COMP_SEARCH_LIST_PRE_ENDORSE implements IExecutorMethod
{

  /**
   * Message text built by openConnections, closeConnections and closeStatements; each of them
   * resets it before appending, so it only holds the latest call's errors.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection through setConnection and is never reset, so
   * from then on this object neither opens nor frees connections itself.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = null;
  private Connection conndbcencom = null;

  public CENCMB_INIT_PAY_COMP_SEARCH_LIST_PRE_ENDORSE()
  {
    super();
    // The pool reference is used by openConnections and closeConnections under the name
    // "dbcencom".
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Only the method name and argument blocks are kept; prepare reads vArguments on the next
    // execute().
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored. Otherwise any pooled connection is freed first, because
    // closeConnections still sees bSetConnection as false; the caller's connection is then
    // adopted.
    if(conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // Holds one entry, 0, the same value later passed to setMaxRows.
    Vector vMaxNumberOfRecords = new Vector(1);
        
    vMaxNumberOfRecords.add(0, new Integer(0));
    
    return(vMaxNumberOfRecords);
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only the one query name is known. vResultSet is set by a successful execute, so calling this
    // earlier leaves nothing to read.
    if( strQueryName.equals("CENCMB_GET_PAY_COMP_SEARCH_LIST_PRE_ENDORSE_QUERY") )
    {
      // vResultSet has the shape [[queryName, ResultSet]], so element 0 is the query pair and its
      // element 1 is the result set.
      return( (ResultSet)((Vector)vResultSet.get(0)).get(1) );
    }
    else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return( execute(ResultSet.TYPE_FORWARD_ONLY) );
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return( executeQuerys() ); // Do the execute:
    }
    catch (GcqsQuerySystemException ex)
    {
      // Query-system errors pass through unchanged, while JDBC errors are wrapped with code -1.
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return( execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) );
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statement and, for a pooled connection, returns it to
      // the pool; prepare then takes a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;  
      prepare(nBrowseMode);
    
      return( executeQuerys() );
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());  
    }  
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    // If closing the statement fails, the SQLException carries its message and the connection step
    // below is not reached.
    strError = new String();
    boolean bError = false;
    
    try{
      if(ps0 != null)
      {
        ps0.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    
    // Cleared even when close failed, so a later prepare never reuses this statement.
    ps0 = null;

    
    if (bError)
      throw new SQLException(strError);
      
    if (!closeConnections())
      throw new SQLException(strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, matching the single query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // With a supplied connection this always succeeds; otherwise a pool failure becomes an
    // SQLException that execute wraps with code -1.
    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    // The block has five values: two strings for the supply unit and framework concept, a String[]
    // for the IN list of receipt types, and two 'YYYY-MM-DD' strings bounding FEC_DESDE.
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if (vQueryArgument.size() != 5)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // Tells which kind of value was expected when a ClassCastException is raised
    boolean bArrayExpected = false;
    // The COD_ESTADO output column is the global constant for the pre-endorse state, not the
    // stored state. T_VISADOS counts CENCMB_COMPR_VISADOS rows per version of non-annulled
    // receipts. With a UVF parameter of 3, only receipts with 1 or 2 such rows pass. The outer
    // join keeps receipts without quality commitments, and because COUNT skips nulls, NUM_QUAL is
    // 0 for them. PENALIZACION treats null parts as 0, so 5, null and 2 give 7.
    try
    {
      // Solo comprobantes en estado generated cuya cadena de visados no ha terminado
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT" +
           "    CENCMB_COMPR_PAGO.N_COMPR_PAGO ," +
           "    CENCMB_COMPR_PAGO.OPTIMIST_LOCK ," +
           "    CENCMB_COMPR_PAGO.COD_COMP_PAGO ," +
           "    CENCMB_COMPR_PAGO.COD_VERSION ," +
           "    CENCMB_COMPR_PAGO.COD_TIPO_COMPR ," +
           "    CENCMB_COMPR_PAGO.FEC_DESDE ," +
           "    CENCMB_COMPR_PAGO.FEC_HASTA ," +
           "    CENCMB_COMPR_PAGO.FEC_ALTA ," +
           "    CENCMB_COMPR_PAGO.IMP_COMPR ," +
           "    CENCMB_COMPR_PAGO.N_MONEDA_COMPR ," +
           "    CENCMB_COMPR_PAGO.IMP_COMPR2 ," +
           "    CENCMB_COMPR_PAGO.IMP_COMPR_SIST ," +
           "    CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ," +
           "    CENCMB_COMPR_PAGO.CANTIDAD ," +
           "    CENCMB_COMPR_PAGO.COD_UNIDAD ," +
           "    CENCMB_COMPR_PAGO.FEC_REGUL ," +
           "    CENCMB_COMPR_PAGO.N_COMPR_VERSION ," +
           "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') AS COD_ESTADO," +
           "    CENCMB_COMPR_PAGO.N_ENTREGAS ," +
           "    CENCMB_COMPR_PAGO.N_COMPRPAGO_REGUL ," +
           "    CENCMB_COMPR_PAGO.PRECIO_PEN ," +
           "    CENCMB_COMPR_PAGO.PORC_IVA ," +
           "    CENCMB_COMPR_PAGO.SUS ," +
           "    CENCMB_COMPR_PAGO.PRECIO_MEDIO ," +
           "    CENCMB_COMPR_PAGO.IMPORTE_PRIMA ," +
           "    CENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL ," +
           "    CENCMB_COMPR_PAGO.CALIDAD_ESTIMADA," +
           "    CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA," +
           "    NVL(PENALIZACION_PUNTUAL,0) + NVL(PENALIZACION_LOTE,0) + NVL(PENALIZACION_PERIODICA,0) AS PENALIZACION," +
           "    COUNT ( CENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ) AS NUM_QUAL" +
           "   FROM" +
           "    CENCMB_COMPR_PAGO ," +
           "    CENCMB_COMPROMISOS_CALIDAD," +
           "    (SELECT" +
           "    CP.N_COMPR_VERSION ," +
           "    (SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV WHERE CV.N_COMPR_VERSION = CP.N_COMPR_VERSION) AS NUM_VISADOS" +
           "    FROM CENCMB_COMPR_PAGO CP" +
           "    WHERE CP.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) T_VISADOS" +
           "   WHERE" +
           "    CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN = ? AND" +
           "    CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = ? AND" +
           "    CENCMB_COMPR_PAGO.COD_TIPO_COMPR IN ( ? ) AND" +
           "    CENCMB_COMPR_PAGO.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND" +
           "    CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO ( + ) = CENCMB_COMPR_PAGO.N_COMPR_PAGO AND" +
           "    T_VISADOS.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION AND" +
           "    T_VISADOS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND" +
           "    CENCMB_COMPR_PAGO.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_generated')" +
           "   GROUP BY" +
           "    CENCMB_COMPR_PAGO.N_COMPR_PAGO ," +
           "    CENCMB_COMPR_PAGO.OPTIMIST_LOCK ," +
           "    CENCMB_COMPR_PAGO.COD_COMP_PAGO ," +
           "    CENCMB_COMPR_PAGO.COD_VERSION ," +
           "    CENCMB_COMPR_PAGO.COD_TIPO_COMPR ," +
           "    CENCMB_COMPR_PAGO.FEC_DESDE ," +
           "    CENCMB_COMPR_PAGO.FEC_HASTA ," +
           "    CENCMB_COMPR_PAGO.FEC_ALTA ," +
           "    CENCMB_COMPR_PAGO.IMP_COMPR ," +
           "    CENCMB_COMPR_PAGO.N_MONEDA_COMPR ," +
           "    CENCMB_COMPR_PAGO.IMP_COMPR2 ," +
           "    CENCMB_COMPR_PAGO.IMP_COMPR_SIST ," +
           "    CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ," +
           "    CENCMB_COMPR_PAGO.CANTIDAD ," +
           "    CENCMB_COMPR_PAGO.COD_UNIDAD ," +
           "    CENCMB_COMPR_PAGO.FEC_REGUL ," +
           "    CENCMB_COMPR_PAGO.N_COMPR_VERSION ," +
           "    CENCMB_COMPR_PAGO.COD_ESTADO ," +
           "    CENCMB_COMPR_PAGO.N_ENTREGAS ," +
           "    CENCMB_COMPR_PAGO.N_COMPRPAGO_REGUL ," +
           "    CENCMB_COMPR_PAGO.PRECIO_PEN ," +
           "    CENCMB_COMPR_PAGO.PORC_IVA ," +
           "    CENCMB_COMPR_PAGO.SUS ," +
           "    CENCMB_COMPR_PAGO.PRECIO_MEDIO ," +
           "    CENCMB_COMPR_PAGO.IMPORTE_PRIMA," +
           "    PENALIZACION_PUNTUAL," +
           "    PENALIZACION_LOTE," +
           "    PENALIZACION_PERIODICA," +
           "    CENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL," +
           "    CENCMB_COMPR_PAGO.CALIDAD_ESTIMADA," +
           "    CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA");

      // The flag is set before each cast so that a ClassCastException reports which kind was
      // expected. If element 2 is a plain String, the cast below fails with the flag true and
      // yields code 11, "An array value was expected".
      bArrayExpected = false;
      ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 1);
      bArrayExpected = true;
      // An empty type list is rejected with code 19 before binding.
      if (((String[])vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(2, (String[])vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);

      try
      {
        // getCompleteForm throws NotEnoughArgumentsException when placeholders remain unbound; it
        // is turned into an SQLException, which execute reports with code -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        // Under JDBC, zero means no limit on returned rows.
        ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }
  
  private boolean openConnections()
  {
    boolean bOk = true;
    
    strError = new String();
  
    // The pool is consulted only when no connection was supplied and none is already held, so
    // repeated prepares reuse the same pooled connection.
    if (!bSetConnection)
    {
      // OPEN CONNECTION:
      try
      {
        if(conndbcencom == null)
        {
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_PAY_COMP_SEARCH_LIST_PRE_ENDORSE");
        }
      }catch(Exception excp){
        // The failure is recorded in strError and returned as false rather than thrown, and
        // prepare raises it.
        strError += "Msg=" + excp.getMessage() +
            "\r\n";
        bOk = false;
      }
    }
  
    return(bOk);
  }


  private boolean closeConnections()
  {
    boolean bOk = true;
    
    strError = new String();
  
    // A connection supplied by the caller stays open and is never freed here.
    if ( !bSetConnection )
    {
      // ONLY CLOSES CONNECTION IF SUCH CONNECTION HAS BEEN CREATED INTERNALLY:
      try
      {
        if( conndbcencom != null )
        {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_COMP_SEARCH_LIST_PRE_ENDORSE", conndbcencom);
        }      
      }catch(Exception excp){
        strError += "Msg=" + excp.getMessage() +
            "\r\n";
        bOk = false;
      }
    
      // Nulled even if freeing failed, so openConnections requests a new one next time.
      conndbcencom = null;
    }
    
    return(bOk);
  }
  
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // A new vector is built and assigned only after executeQuery succeeds, so a failed run
      // leaves the previous results in place.
      Vector vResultSetAux = new Vector( 1 );
      /* QUERY CENCMB_GET_PAY_COMP_SEARCH_LIST_PRE_ENDORSE_QUERY */
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENCMB_GET_PAY_COMP_SEARCH_LIST_PRE_ENDORSE_QUERY" );
      vResultSetQuery.add( 1, ps0.executeQuery() );
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return(true);
    }
    catch (SQLException sqlex)
    {
      // JDBC failures map to code -1 and any other exception to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  
  }

}
