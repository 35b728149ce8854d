/*
 * Runs one parameterized SELECT DISTINCT that returns, for a single ID_OT, its
 * CENMAN_EM_ORDEN_TRABAJO columns together with columns from six joined tables, and hands back the
 * open ResultSet through the IExecutorMethod contract. The caller stores arguments with init, or
 * passes them to execute. Execute runs prepare and then executeQuerys. Unlike the sibling queries,
 * prepare here both checks and binds the id, so executeQuerys only runs the bound statement and
 * stores the ResultSet under the query name. The connection comes from the dbcenman pool unless
 * setConnection supplied one. Closing the statement in closeStatements also closes its ResultSet
 * under JDBC.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//---------------------------------------------------
//   Implements IExecutorMethod
//---------------------------------------------------
public class CENMAN_EM_DetailedManagementOT_Query implements IExecutorMethod
{
  //---------------------------------------------------
  // Global instances
  //---------------------------------------------------
  private String strError   = null;
  private String strMethodName = null;
  /**
   * Outer vector of argument blocks. Prepare requires exactly one block, holding one numeric
   * string.
   */
  private Vector vArguments = null;
  /**
   * Stays null until a query succeeds, then holds one two-element vector of query name and
   * ResultSet. A failed query keeps the previous value.
   */
  private Vector vResultSet = null;

  /**
   * True once a caller's connection is adopted; the pool is then no longer used by openConnections
   * or closeConnections.
   */
  private boolean bSetConnection = false;

  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either borrowed lazily from the pool or supplied by setConnection.
   */
  private Connection conndbcenman = null;


  //---------------------------------------------------
  // init
  //---------------------------------------------------
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // The user, profile and locale parameters are not stored.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


  //---------------------------------------------------
  // setConnection
  //---------------------------------------------------
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // On the first call bSetConnection is still false, so a pooled connection is returned before
      // the caller's one replaces it.
      closeConnections();
      conndbcenman = conn;

      bSetConnection = true;
    }
  }


  //---------------------------------------------------
  // getMaxNumberOfRecords
  //---------------------------------------------------
  public Vector getMaxNumberOfRecords()
  {
    //--- Return values
    Vector vMaxNumberOfRecords = new Vector(1);
    // Holds a single Integer 0, the same value prepare passes to setMaxRows.
    vMaxNumberOfRecords.add(0, new Integer(0));

    //--- Return
    return vMaxNumberOfRecords;
  }


  //---------------------------------------------------
  // getResultSet
  //---------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this name is served; any other gives code 13. vResultSet is null before the first
    // successful execute.
    if( strQueryName.equals("CENMAN_EM_DETAILED_MANAGEMENT_OT_QUERY") )
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute() throws GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor.
    return this.execute( ResultSet.TYPE_FORWARD_ONLY );
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the arguments stored by init; prepare binds the id that executeQuerys relies on.
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      // SQLExceptions from prepare, including a failed id parse, surface as code -1.
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the old statement and returns a pooled connection before the new arguments take
      // over.
      this.closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);

      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }


  //---------------------------------------------------
  // getResults
  //---------------------------------------------------
  public Vector getResults()
  {
    return vResultSet;
  }


  //---------------------------------------------------
  // closeStatements
  //---------------------------------------------------
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if( preparedStatement != null )
        preparedStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    preparedStatement = null;

    // A failed statement close short-circuits past closeConnections, so its message is the one
    // thrown. Otherwise closeConnections resets strError first.
    if( bError || !closeConnections() )
      throw new SQLException(strError);
  }




  //---------------------------------------------------
  // Private
  //---------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One query needs exactly one argument block; any other count gives code 6.
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // On failure strError carries the pool's message.
    if( !this.openConnections() )
      throw new SQLException(strError);

    Vector vQueryArgument = (Vector)vArguments.get(0);

    // The block must hold exactly one value; any other count gives code 1 before any statement is
    // prepared.
    if(vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


    // Stays false for this single scalar parameter, so a cast failure reports code 12 with "A
    // primitive value was expected".
    boolean bArrayExpected = false;

    try
    {
      // Oracle (+) outer joins keep the row when CG, PR, CO or OTC have no match, filling those
      // columns with nulls. EL and IM are inner joins, so an ID_OT with no element row, or no
      // matching inventory row, returns nothing. DISTINCT removes only fully identical rows, so
      // elements with differing IM values still give several rows.
      preparedStatement = conndbcenman.prepareStatement(  "SELECT DISTINCT OT.NUM_OT, OT.ID_OT, OT.OPTIMIST_LOCK, OT.DES_TRABAJO,    OT.COD_CENTRO_GEST, OT.ID_PROYECTO, PR.COD_PROYECTO,    OT.CUENTA_CBLE, CG.DESCRIPCION AS DES_CENTRO_GEST,    PR.DES_PROYECTO, CO.ID_OT_CONTROL_GEST, CO.COD_UNIDAD_NEGOCIO,    CO.COD_CENTRO_COSTE, CO.COD_CUENTA_PERSONAL,    CO.COD_CUENTA_OTROS, CO.COD_CUENTA_TRANSPORTE,    CO.COD_CUENTA_GASTO,    CO.OPTIMIST_LOCK AS OPTIMIST_LOCK_CONTROL_GEST,    IM.COD_UNIDAD_NEGOCIO AS COD_UNIDAD_NEGOCIO_EQUIPO,    IM.COD_CENTRO_COSTE AS COD_CENTRO_COSTE_EQUIPO,    OTC.CONCEPTO1, OTC.CONCEPTO2, OTC.CONCEPTO3, OTC.CONCEPTO4, OTC.CONCEPTO5, OTC.CONCEPTO6, OTC.CONCEPTO7, OTC.CONCEPTO8, OTC.CONCEPTO9    FROM CENMAN_EM_ORDEN_TRABAJO OT,    CENBDT_V_EM_CENTRO_GESTION CG,    CENMAN_EM_PROYECTO PR,    CENMAN_EM_OT_CONTROL_GEST CO,    CENMAN_EM_OT_ELEMENTOS EL,    CENMAN_INV_MANTENIMIENTO IM ,    CENMAN_EM_OT_CONTROL_GEST_EBS OTC    WHERE OT.ID_OT = ?    AND OT.COD_CENTRO_GEST = CG.CODIGO(+)    AND OT.ID_PROYECTO = PR.ID_PROYECTO(+)    AND OT.ID_OT = CO.ID_OT(+)    AND OT.ID_OT = EL.ID_OT    AND EL.ID_SECUENCIAL_INVENTARIO = IM.ID_SECUENCIAL_INVENTARIO    AND OT.ID_OT = OTC.ID_OT(+)" );
                 bArrayExpected = false;
      // The OT id arrives as a numeric string
      preparedStatement.setLong( 1, (new Double(((String)vQueryArgument.get(0)))).longValue() );


      // Under JDBC, 0 means no row limit.
      preparedStatement.setMaxRows(0);
    }
    catch(NumberFormatException nfex)
    {
      // A non-numeric id such as "abc" becomes an SQLException, which execute wraps as code -1.
      // The value is parsed as a Double and truncated, so "42.9" binds 42.
      throw new SQLException( nfex.toString() );
    }
    catch(ClassCastException ex)
    {
      // Reached when the single value is not a String.
      throw new GcqsQuerySystemException( ( bArrayExpected ? 11L : 12L ), ( (bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" ) );
    }

  } // prepare




  //---------------------------------------------------
  // openConnections
  //---------------------------------------------------
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // A held connection is reused; only a null one triggers a borrow.
        if (conndbcenman == null)
        {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedManagementOT_Query");
        }

      }
      catch( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    } // if(!bSetConnection)

    return bOk;

  } // openConnections



  //---------------------------------------------------
  // closeConnections
  //---------------------------------------------------
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // An adopted connection belongs to the caller and is left untouched.
    if(!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedManagementOT_Query", conndbcenman);

      } // try
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Nulling lets the next openConnections borrow again.
      conndbcenman = null;

    } // if(!bSetConnection)

    return bOk;

  } // closeConnections




  //---------------------------------------------------
  // executeQuerys
  //---------------------------------------------------
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);



      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_DETAILED_MANAGEMENT_OT_QUERY");
      // The statement was fully bound in prepare. The ResultSet stays open until closeStatements
      // closes its statement.
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);



      // Assigned only after executeQuery returned.
      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      // Database errors map to -1, and any other exception maps to -2.
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }


}
