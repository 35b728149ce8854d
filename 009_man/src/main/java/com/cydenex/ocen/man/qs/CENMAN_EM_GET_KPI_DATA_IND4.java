/*
 * Runs one fixed Oracle report query that, for a cutoff date, totals work orders and their
 * recorded hours per COD_SERV_EJEC, and returns the open ResultSet through the IExecutorMethod
 * interface. A caller supplies one block of six arguments through init or execute. prepare checks
 * the block, opens a connection, fills the twelve placeholders of the SQL template and prepares
 * the statement; executeQuerys then runs it and stores the result under the query's name for
 * getResultSet. The connection comes from the shared Pool and is released by closeStatements,
 * unless setConnection supplied one, in which case the pool is not used.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_KPI_DATA_IND4 implements IExecutorMethod
{
  /**
   * Filled by openConnections, closeConnections and closeStatements, each of which resets it
   * first; it becomes the message of the SQLException that follows their failure.
   */
  private String strError = null;

  private String strMethodName = null;

  /**
   * The outer Vector must hold exactly one element, a Vector of six arguments: five String arrays
   * and then one date String.
   */
  private Vector vArguments = null;

  /**
   * Set only by executeQuerys and null until then, so calling getResultSet before execute raises a
   * NullPointerException.
   */
  private Vector vResultSet = null;

  /**
   * Set to true by setConnection and never cleared, so from then on openConnections and
   * closeConnections leave the pool alone.
   */
  private boolean bSetConnection = false;

  private PreparedStatement preparedStatement = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenman = null;

  /**
   * Only stores the method name and arguments; the user, profile and locale values are ignored,
   * and nothing is checked until prepare runs.
   */
  public void init(String strMethod, 
                   Vector vArgumentValues, 
                   long lUserId, 
                   String strUserName, 
                   long lProfileId, 
                   String strLanguage, 
                   String strCountry)
  {
    this.strMethodName = strMethod;

    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // On the first call bSetConnection is still false, so a connection taken from the pool goes
      // back to it before the caller's connection replaces it. A null argument changes nothing.
      closeConnections();

      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Always a single limit of 0, the same value prepare passes to setMaxRows, where JDBC reads it
   * as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return(vMaxNumberOfRecords);
  }

  public ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_KPI_DATA_IND4"))
    {
      // Entry 0 is the name and ResultSet pair built by executeQuerys, so index 1 holds the
      // ResultSet.
      Vector vResultSetQuery = (Vector) this.vResultSet.get(0);
      return((ResultSet) vResultSetQuery.get(1));
    }
    throw new NameNotFoundException(13L, 
                                    strQueryName);
  }

  public boolean execute()
          throws GcqsQuerySystemException
  {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * JDBC errors from prepare are rewrapped with code -1, while the framework's own exceptions pass
   * through unchanged.
   */
  public boolean execute(int nBrowseMode)
          throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
    
      return(executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, 
                                         ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
          throws GcqsQuerySystemException
  {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod, 
                         Vector vArgumentsParam, 
                         int nBrowseMode)
          throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and returns any pooled connection before the new arguments
      // are taken; prepare opens a connection again. A failure here surfaces as code -1.
      closeStatements();
    
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
    
      return(executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, 
                                         ex.toString());
    }
  }

  public Vector getResults()
  {
    return(vResultSet);
  }

  /**
   * The statement reference is cleared even when close fails. The SQLException carrying the
   * collected message is thrown only after that.
   */
  public void closeStatements()
          throws SQLException
  {
    this.strError = new String();

    boolean bError = false;
    try
    {
      if (this.preparedStatement != null)
        this.preparedStatement.close();
    }
    catch (SQLException sqlex)
    {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }

    this.preparedStatement = null;

    if (bError || (!closeConnections()))
    {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode)
          throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query, and this executor has one query, so any other count is
    // rejected with code 6 before a connection is opened.
    if (this.vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections())
    {
      throw new SQLException(this.strError);
    }
    else 
    {
      Vector vQueryArgument = (Vector) this.vArguments.get(0);
      // This check runs after the connection is opened, so on failure the connection stays held
      // until closeStatements or setConnection releases it.
      if (vQueryArgument.size() != 6)
      {
        throw new GcqsQuerySystemException(1L, 
                                           "Invalid number of arguments");
      }
    
      // Tells which kind of argument was being read if a ClassCastException occurs
      boolean bArrayExpected = false;
      try
      {
        // Two branches are added together by the outer GROUP BY. One covers orders linked directly
        // to an element in the hierarchy below the given functional codes; the other covers orders
        // linked only to a grouping, whose hours are divided over the grouping's inventory items.
        // An order qualifies when its latest status at or before the date is one of the given
        // states. The (+) outer join keeps orders that have no hours row.
        PatternTemplateSQL ptSQL = 
          new PatternTemplateSQL("SELECT COD_SERV_EJEC, SUM (NUM), SUM (HORAS1) FROM (   " + 
                                 "SELECT COD_SERV_EJEC, count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS) AS HORAS1   " + 
                                 "FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_PR_RRHH_ADMIN,   " + 
                                 "\t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " + 
                                 "\t START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS   " + 
                                 "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " + 
                                 "\t AND COD_SERV_EJEC IN (? )   " + 
                                 "\t AND COD_PRIORIDAD IN (? )   " + 
                                 "\t AND ID_TIPO_TBJO IN (? )   " + 
                                 "\t AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
                                 "\t AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+)= CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
                                 "\t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) AND FEC_ESTADO_TS =   " + 
                                 "\t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
                                 "\t \t \t AND FEC_ESTADO_TS <= ? )   " + 
                                 "GROUP BY COD_SERV_EJEC   " + 
                                 "UNION ALL   " + 
                                 "SELECT COD_SERV_EJEC, count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM,   " + 
                                 "SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS1   " + 
                                 "FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS, CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO, CENMAN_EM_OT_PR_RRHH_ADMIN,   " + 
                                 "\t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " + 
                                 "\t START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS   " + 
                                 "WHERE \t COD_SERV_EJEC IN (? )   " + 
                                 "\t AND COD_PRIORIDAD IN (? )   " + 
                                 "\t AND ID_TIPO_TBJO IN (? )   " + 
                                 "\t AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
                                 "\t AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+)= CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
                                 "\t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) AND FEC_ESTADO_TS =   " + 
                                 "\t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
                                 "\t \t \t AND FEC_ESTADO_TS <= ? )   " + 
                                 "\t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " + 
                                 "\t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   " + 
                                 "\t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION   " + 
                                 "\t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION   " + 
                                 "\t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " + 
                                 "GROUP BY COD_SERV_EJEC )   " + 
                                 "GROUP BY COD_SERV_EJEC");
              
        // Arguments map to placeholders in order: 0 functional codes that start the CONNECT BY
        // walk, 1 service codes, 2 priorities, 3 work types, 4 status codes, 5 the date. Indices 0
        // to 5 fill the direct-element branch.
        bArrayExpected = true;
        // Empty arrays raise error 19 before substitution. A value that is not a String[] reaches
        // the ClassCastException handler, which gives code 11.
        if (((String[])(String[]) vQueryArgument.get(0)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(0, 
                               ((String[])(String[]) vQueryArgument.get(0)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(1)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(1, 
                               ((String[])(String[]) vQueryArgument.get(1)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(2)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(2, 
                               ((String[])(String[]) vQueryArgument.get(2)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(3)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(3, 
                               ((String[])(String[]) vQueryArgument.get(3)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(4)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(4, 
                               ((String[])(String[]) vQueryArgument.get(4)), 0);
        bArrayExpected = false;
        // The date is placed as literal SQL text, TO_DATE('value', 'YYYY-MM-DD') with quotes
        // doubled, not as a bound value, so it must be in year-month-day form for TO_DATE. A
        // non-String value gives code 12.
        ptSQL.setArgument(5, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(5)) + "', 'YYYY-MM-DD')", 1);
        bArrayExpected = true;
        // Placeholders 6 to 11 repeat the same arguments for the grouping branch. Take one hours
        // row of 10 and a grouping of 4 items, 2 of them under the given codes: the order joins
        // twice at 10/4 = 2.5, adds 5 hours and counts once.
        if (((String[])(String[]) vQueryArgument.get(0)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(6, 
                               ((String[])(String[]) vQueryArgument.get(0)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(1)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(7, 
                               ((String[])(String[]) vQueryArgument.get(1)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(2)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(8, 
                               ((String[])(String[]) vQueryArgument.get(2)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(3)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(9, 
                               ((String[])(String[]) vQueryArgument.get(3)), 0);
        bArrayExpected = true;
        if (((String[])(String[]) vQueryArgument.get(4)).length == 0)
        {
          throw new GcqsQuerySystemException(19L, 
                                             "Empty arrays not allowed");
        }
        ptSQL.setArgumentArray(10, 
                               ((String[])(String[]) vQueryArgument.get(4)), 0);
        bArrayExpected = false;
        ptSQL.setArgument(11, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(5)) + "', 'YYYY-MM-DD')", 1);
        try
        {
          // Uses the caller's browse mode as the result-set type with read-only concurrency. A
          // NotEnoughArgumentsException from getCompleteForm becomes an SQLException, which
          // execute reports as code -1.
          this.preparedStatement = this.conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

          this.preparedStatement.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      } catch(ClassCastException ex) {
       throw new GcqsQuerySystemException(bArrayExpected ? 11L : 
      12L, (bArrayExpected ? 
      "An array value" : 
      "A primitive value") + 
      " was expected");
      }
    }
  }

  // Doubles single quotes so the value stays inside its SQL string literal
  private static String escapeQuotes(String strValue)
  {
    // For example, O'X becomes O''X; null is returned unchanged.
    return((strValue == null) ? null : strValue.replace("'", "''"));
  }

  /**
   * Takes a connection named dbcenman from the pool only when setConnection supplied none and none
   * is held yet. Failures are recorded in strError and returned as false rather than thrown.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    this.strError = new String();
    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenman == null)
        {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_DATA_IND4");
        }

      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }
    }

    return(bOk);
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    this.strError = new String();
    // A connection passed to setConnection belongs to the caller and is never freed or cleared
    // here.
    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenman != null)
        {
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_DATA_IND4", this.conndbcenman);
        }

      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }

      // Cleared even when freeConnection fails, so the next openConnections asks the pool for a
      // new connection.
      this.conndbcenman = null;
    }

    return(bOk);
  }

  /**
   * Publishes vResultSet as a one-element Vector holding the pair [name, ResultSet], the layout
   * getResultSet reads, and leaves the ResultSet open. JDBC failures map to code -1 and any other
   * exception to code -2.
   */
  private boolean executeQuerys()
          throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_DATA_IND4");

      vResultSetQuery.add(1, this.preparedStatement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;

      return(true);
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, 
                                         sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, 
                                         ex.toString());
    }
  }
}
