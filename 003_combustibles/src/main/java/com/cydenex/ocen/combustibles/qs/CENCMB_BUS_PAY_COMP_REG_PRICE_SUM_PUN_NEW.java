/*
 * Runs two read-only queries on one database connection and hands back their result sets by query
 * name. A caller stores a method name and two argument blocks through init or the three-argument
 * execute. prepare checks the block count, gets a pooled connection unless setConnection supplied
 * one, and builds both statements. executeQuerys then binds each block and stores the result sets
 * in vResultSet, which getResultSet and getResults read afterwards. closeStatements closes both
 * statements and gives a pooled connection back.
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

public class CENCMB_BUS_PAY_COMP_REG_PRICE_SUM_PUN_NEW implements IExecutorMethod
{
  /**
  * Error string to return Strings of errors
  */

  private String strError = null;

  /**
  * Name of the method being executed
  */

  private String strMethodName = null;

  /**
  * Query arguments for preparing the statement.
  */
  private Vector vArguments = null;

  /**
  * Vector with all the ResultSet objects
  */
  private Vector vResultSet = null;

  /**
  * It indicates if the connection is manually setted
  */
  private boolean bSetConnection = false;

  /**
  * PreparedStatement of the query
  */
  private PreparedStatement psPrices = null;

  /**
  * PreparedStatement of the query
  */
  private PreparedStatement psPayComp = null;

  /**
  * Reference to the connection pools
  */
  private Pool refPool = Pool.getInstance();

  /**
  * Connection to the connection pool dbcencom
  */
  private Connection conndbcencom = null;

  /**
   * Only the method name and argument blocks are kept; the user, profile, language and country
   * values are unused here.
   */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection still held goes back to the pool
   * first, and bSetConnection then stops openConnections and closeConnections from touching the
   * pool, so the caller owns the supplied connection.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query, in result-set order; 0 matches the setMaxRows(0) calls in prepare, which
   * under JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return  vMaxNumberOfRecords;
  }

  /**
   * Each stored entry is a pair of query name and ResultSet, so element 1 is the ResultSet; index
   * 0 holds prices and index 1 payment vouchers. vResultSet starts null, so a successful execute
   * must come first. Unknown names raise code 13.
   */
  public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_GET_PAY_REG_PRICES_SUM_PUN_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    if(strQueryName.equals("CENCMB_GET_PAY_COMP_REG_PRICES_COMPR_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }

    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Reuses the name and arguments from init; SQL errors are wrapped with code -1 and
      // validation errors pass through unchanged.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw  ex;
    }
    catch(SQLException ex)
    {
      throw  new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the old statements also closes their result sets and releases a pooled connection,
      // so prepare fetches a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw  ex;
    }
    catch(SQLException ex)
    {
      throw  new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    // Each statement is closed in its own try, so a failure on the first still lets the second
    // close; the field is nulled either way.
    try
    {
      if(psPrices != null)
      {
        psPrices.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psPrices = null;

    try
    {
      if(psPayComp != null)
      {
        psPayComp.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psPayComp = null;

    // The connection is released even when a statement failed to close, and an exception follows
    // if either step failed.
    if(bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Block 0 feeds the price query and block 1 the voucher query.
    if(vArguments.size() != 2)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    // Prices of one contract whose period overlaps a range given as six 'YYYY-MM-DD' strings. The
    // period's start falls between dates 2 and 3, or its end falls between dates 4 and 5, or it
    // starts before date 6 and ends after date 7. With range A to B passed as A,B,A,B,A,B, a
    // period covering all of A to B is caught only by the last test.
    psPrices = conndbcencom.prepareStatement("SELECT   " +
    "CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ,   " +
    "CENCMB_CONT_COMB_PRECIOS.COD_FORMULA ,   " +
    "CENCMB_CONT_COMB_PRECIOS.FEC_DESDE ,   " +
    "CENCMB_CONT_COMB_PRECIOS.FEC_HASTA ,   " +
    "CENCMB_CONT_COMB_PRECIOS.VALOR ,   " +
    "CENCMB_CONTRATOS_COMB.N_MONEDA ,   " +
    "CENCMB_CONTRATOS_COMB.COD_UNIDAD   " +
"FROM   " +
    "CENCMB_CONTRATOS_COMB ,   " +
    "CENCMB_CONT_COMB_PRECIOS   " +
"WHERE   " +
    "CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = ?   " +
"AND   " +
    "CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
"AND    (    " +
      "CENCMB_CONT_COMB_PRECIOS.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    " +
"OR    " +
      "CENCMB_CONT_COMB_PRECIOS.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    " +
"OR     " +
    "(     " +
    "CENCMB_CONT_COMB_PRECIOS.FEC_DESDE < TO_DATE ( ? , 'YYYY-MM-DD' )     " +
  "AND     " +
      "CENCMB_CONT_COMB_PRECIOS.FEC_HASTA > TO_DATE ( ? , 'YYYY-MM-DD' )     " +
    ")    " +
")   " +
"ORDER BY   " +
    "CENCMB_CONT_COMB_PRECIOS.FEC_DESDE ,   " +
    "CENCMB_CONT_COMB_PRECIOS.FEC_HASTA", nBrowseMode,ResultSet.CONCUR_READ_ONLY);

psPrices.setMaxRows(0);

    // Vouchers of a supply unit with type 'COM', state 'CON' and no FEC_REGUL, matched to the
    // range by the same six dates. If MEJ_REGUL_PF_ASOCIADA is 'S', every voucher passes; if it is
    // 'N', only those without N_GRUPO_DESVIOS pass. If that parameter is missing or has any other
    // value, no row is returned.
    psPayComp = conndbcencom.prepareStatement("SELECT   " +
    "COD_VERSION ,   " +
    "N_COMPR_PAGO ,   " +
    "N_COMPR_VERSION ,   " +
    "COD_COMP_PAGO ,   " +
    "FEC_DESDE ,   " +
    "FEC_HASTA ,   " +
    "OPTIMIST_LOCK   " +
"FROM   " +
    "CENCMB_COMPR_PAGO   " +
"WHERE   " +
    "CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN=?   " +
"AND   " +
    "CENCMB_COMPR_PAGO.COD_TIPO_COMPR='COM'   " +
"AND   " +
    "CENCMB_COMPR_PAGO.COD_ESTADO='CON'   " +
"AND   " +
"(   " +
 "(CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS IS NULL AND 'N' = (SELECT COD_VALOR_PARAM " +
                                                    "FROM CENCMB_PARAM_FUNC_COMB " +
                                                    "WHERE COD_PARAM_FUNC = 'MEJ_REGUL_PF_ASOCIADA'))   " +
 "OR   " +
  "('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_REGUL_PF_ASOCIADA'))   " +
")   " +
"AND   " +
    "CENCMB_COMPR_PAGO.FEC_REGUL IS NULL   "+
"AND    (    " +
      "CENCMB_COMPR_PAGO.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    " +
"OR    " +
      "CENCMB_COMPR_PAGO.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    " +
"OR    " +
"(    "+
      "CENCMB_COMPR_PAGO.FEC_DESDE < TO_DATE ( ? , 'YYYY-MM-DD' )    " +
"AND    " +
      "CENCMB_COMPR_PAGO.FEC_HASTA > TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
")", nBrowseMode,ResultSet.CONCUR_READ_ONLY);

psPayComp.setMaxRows(0);

  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // A pooled connection is fetched only when none is held, and a pool exception becomes a false
    // return with its message in strError.
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_COMP_REG_PRICE_SUM_PUN_NEW");
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // The field is cleared even if freeing fails, so the next open asks the pool again.
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_COMP_REG_PRICE_SUM_PUN_NEW", conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = null;

      vQueryArgument = (Vector) vArguments.get(0);

      if(vQueryArgument.size() != 7)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // The id is parsed through Double and truncated, so "42.9" binds 42. A non-numeric string or
      // a non-String element reaches the generic catch as code -2.
      psPrices.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());
      psPrices.setString(2, (String) vQueryArgument.get(1));
      psPrices.setString(3, (String) vQueryArgument.get(2));
      psPrices.setString(4, (String) vQueryArgument.get(3));
      psPrices.setString(5, (String) vQueryArgument.get(4));
      psPrices.setString(6, (String) vQueryArgument.get(5));
      psPrices.setString(7, (String) vQueryArgument.get(6));

      Vector vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PAY_REG_PRICES_SUM_PUN_QUERY");
      vResultSetQuery.add(1, psPrices.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vQueryArgument = (Vector) vArguments.get(1);

      if(vQueryArgument.size() != 7)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      psPayComp.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());
      psPayComp.setString(2, (String) vQueryArgument.get(1));
      psPayComp.setString(3, (String) vQueryArgument.get(2));
      psPayComp.setString(4, (String) vQueryArgument.get(3));
      psPayComp.setString(5, (String) vQueryArgument.get(4));
      psPayComp.setString(6, (String) vQueryArgument.get(5));
      psPayComp.setString(7, (String) vQueryArgument.get(6));

      vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PAY_COMP_REG_PRICES_COMPR_QUERY");
      vResultSetQuery.add(1, psPayComp.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);

      // vResultSet is replaced only after both queries run, so a failure in the second leaves it
      // unchanged.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw  new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
