/*
 * Runs two parameterised, read-only Oracle queries against the dbcenman database as one executor
 * method. The first covers an element subtree joined to CENMAN_ML rows; the second covers
 * inventory held in CENBDT_V_UBICACION_ESPECIAL locations attached to that subtree. Callers supply
 * a vector of exactly two argument blocks through init or the three-argument execute: the first
 * block is bound to the elements query, the second to the special-locations query. execute
 * prepares both statements on one connection, binds 15 parameters to each, runs them and keeps the
 * two ResultSets as [name, ResultSet] pairs that getResultSet and getResults hand out. The
 * connection comes either from setConnection, in which case the caller owns it, or from Pool, and
 * closeStatements returns a pooled one.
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

public class CENMAN_ML_InventoryQuery_Con_Dep 
    implements IExecutorMethod
{
  /**
   * Diagnostic text built by closeStatements, openConnections and closeConnections. Each of them
   * resets it, so it holds only the messages of the latest step.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold two Vectors of 15 String values, index 0 for psElements and index 1 for
   * psSpecialLocations. prepare and executeQuerys check these sizes.
   */
  private Vector vArguments = null;
  /**
   * Null until a run succeeds. After that, element 0 is ["CENMAN_ML_INVENTORY_QUERY_CON_DEP",
   * ResultSet] and element 1 is ["CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_CON_DEP", ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection. From then on openConnections and
   * closeConnections leave conndbcenman alone, so the pool neither hands it out nor frees it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psElements = null;
  private PreparedStatement psSpecialLocations = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  
  /**
   * Only stores the method name and argument blocks. The user, profile and locale values are
   * ignored, and nothing is opened until execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored, which leaves any earlier connection and mode in place.
    if (conn == null)
    {
      return;
    }

    // Runs before the flag is set so that a pooled connection held from an earlier run is released
    // first. If a caller connection was already set, closeConnections does nothing and the old
    // reference is simply replaced.
    closeConnections();
    this.conndbcenman = conn;
    this.bSetConnection = true;
  }

  public Vector getMaxNumberOfRecords()
  {
    // Always two Integer zeros, whatever the arguments or results.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only valid after a successful execute, because vResultSet is read directly. The name selects
    // the slot that executeQuerys wrote.
    if (strQueryName.equals("CENMAN_ML_INVENTORY_QUERY_CON_DEP"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    if (strQueryName.equals("CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_CON_DEP"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    }
    // Any other name, including one that differs only in case, fails with code 13.
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the results can only be read forwards.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Uses the method name and argument blocks stored by init or by an earlier execute.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // JDBC errors from preparing are wrapped with code -1, while query-system errors keep their
      // own code.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Under JDBC rules, closing the previous statements also closes their ResultSets, so results
      // from an earlier run become unusable. It also returns a pooled connection before prepare
      // takes one again.
      closeStatements();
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
    // Returns the live Vector rather than a copy: element 0 is the elements-query pair, element 1
    // the special-locations pair, and it is null until a run succeeds.
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    // Each statement is closed in its own try, so one failure does not stop the other. The field
    // is nulled either way, so a later call never closes it twice.
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.psElements != null)
      {
        this.psElements.close();
      }
    }
    catch (SQLException sqlex)
    {
      // Failures accumulate as lines of message, error code and SQL state, each ended by CRLF.
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    this.psElements = null;
    try
    {
      if (this.psSpecialLocations != null)
      {
        this.psSpecialLocations.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    this.psSpecialLocations = null;
    // Because of the short-circuit, the connection is released only when both closes succeeded. If
    // closeConnections itself fails it resets strError, so the thrown message then holds only the
    // release error.
    if ((!bError) && (closeConnections())) {
      return;
    }
    throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly two blocks are required, one per statement. A call with one block fails here with
    // code 6 before any connection is taken.
    if (this.vArguments.size() != 2)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // Takes a pool connection unless one was set or is already held. On failure the pool's message
    // is thrown as an SQLException, which execute wraps with code -1.
    if (!openConnections())
    {
      throw new SQLException(this.strError); 
    }
    // Both statements are read-only (1007 = ResultSet.CONCUR_READ_ONLY)
    this.psElements =  this.conndbcenman.prepareStatement("SELECT DISTINCT " +
    		"  	 elementos.ID_SECUENCIAL_ELEMENTOS" +
    		" ," +
    		"  	 elementos.ID_SECUENCIAL_INVENTARIO" +
    		" ," +
    		"  	 (DECODE (? , 1 , 1" + 
    		" , " +
    		"			 (SELECT COUNT (REG_EQ.ID_SECUENCIAL_INVENTARIO ) FROM CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ ," +
    		"						  							 " +
    		"					CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ WHERE	REG_EQ.ID_SECUENCIAL_INVENTARIO = " +
    		"					 							 " +
    		"					CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO AND REG_EQ.ID_REGL_TIPO_EQUIPO = " +
    		"					 							 " +
    		"					REG_TIP_EQ.ID_REGL_TIPO_EQUIPO AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = " +
    		"					 							 " +
    		"					CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS" +
    		" ," +
    		"  	 elementos.COD_FUNCIONAL" +
    		" ," +
    		"  	 elementos.NOM_FUNCIONAL" +
    		" ," +
    		"  	 elementos.ITEM_F" +
    		" ," +
    		"  	 (SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO" +
    		" " + 
    		"			 FROM CENBDE_V_INVENTARIO" +
    		" " + 
    		"			 WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = elementos.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO" +
    		" , " +
    		"  	 (SELECT CENBDE_V_INVENTARIO.NOM_INVENTARIO" +
    		" " + 
    		"			 FROM CENBDE_V_INVENTARIO" +
    		" " + 
    		"			 WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = elementos.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO," +
    		"  CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO" +
    		"  FROM 	CENMAN_ML_REGLAMENTO_EQUIPOS ," +
    		"  	  		CENMAN_ML_REGL_TIPO_EQUIPO ," +
    		" " + 
    		"  	  		CENMAN_ML_REGLAMENTO ," +
    		" " + 
    		"  	  		CENMAN_ML_FICHA_ACTUACIONES, " +
    		" " + 
    		"  	  		CENMAN_ML_VAL_EQUIP_ACT , " +
    		" " + 
    		"  	  		(SELECT ID_SECUENCIAL_ELEMENTOS,id_secuencial_inventario , nom_funcional,cod_funcional,item_f " +
    		"   	  	 		FROM CENBDE_V_ELEMENTOS  " +
    		" 	  				START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
    		" 	  				CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) elementos" +
    		"  WHERE" + 
    		"  	  		(0=? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) AND " +
    		" " + 
    	  	"			(0=? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) AND" +
    		" " + 
      		"	  		(0=? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) AND" +
    		" " + 
      		"	  		(0=? OR UPPER ( elementos.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) AND " +
    		" " + 
      		"	  		(0=? OR UPPER ( elementos.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) AND " +
    		" " + 
      		"	  		(0=? OR (CENMAN_ML_VAL_EQUIP_ACT.PERIODICIDAD is NULL AND CENMAN_ML_REGLAMENTO.COD_ESTADO = ? )) and " +
    		" " + 
      		"	 	" +
    		" " + 
      		"	  		(elementos.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO(+) ) AND" +
    		" " + 
      		"	  		(CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) AND" +
    		" " + 
      		"	  		(CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) AND" +
    		" " + 
      		"	  		(CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) ) AND" +
    		" " + 
      		"	  		(CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS=CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS(+))", nBrowseMode, 1007);

    // Under JDBC, zero means no row limit. The statement above walks the hierarchy from the
    // element bound to parameter 3 through COD_FUNCIONAL_PADRE and outer-joins the CENMAN_ML
    // tables. If parameter 1 is 1, REGLAMENTOS is the constant 1; otherwise it counts matching
    // CENMAN_ML_REGLAMENTO_EQUIPOS rows, limited to the row's own type unless parameter 2 is 0.
    // Parameters 4 to 15 form six flag/value pairs, and a 0 flag turns its filter off: for
    // example, flag 0 with any COD_ACTUACION matches every row.
    this.psElements.setMaxRows(0);
    
    // Uses the same placeholder layout as psElements, so executeQuerys binds both alike. It
    // returns inventory whose COD_UBICACION_ESPECIAL belongs to a special location attached to an
    // element of the subtree. The location's code and name are aliased to COD_FUNCIONAL and
    // NOM_FUNCIONAL, so both results share column names. Here the name and code filters test
    // CENBDE_V_ELEMENTOS, outer-joined on the inventory, rather than the subtree rows.
    this.psSpecialLocations = this.conndbcenman.prepareStatement("SELECT DISTINCT   \tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ,   \tCENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL AS COD_FUNCIONAL ,   \tCENBDT_V_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL AS NOM_FUNCIONAL ," +
    		" \telementos.ITEM_F" +
    		" ," +
    		" \tCENBDE_V_INVENTARIO.COD_INVENTARIO" +
    		" ," +
    		" \tCENBDE_V_INVENTARIO.NOM_INVENTARIO ," +
    		" \t" +
    		" ( DECODE ( ? , 1 , 1 ," +
    		" " + 
    		" \t ( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO )" +
    		"  " + 
    		" \t FROM CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ ," +
    		" " + 
    		" \t \t\tCENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ   \t WHERE REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO AND   \t \t\t REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO AND   \t\t\t ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS,   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO   FROM   \tCENBDE_V_INVENTARIO ,   \tCENBDE_V_ELEMENTOS ,   \tCENBDT_V_UBICACION_ESPECIAL ,   \tCENMAN_ML_REGLAMENTO_EQUIPOS ,   \tCENMAN_ML_REGL_TIPO_EQUIPO ,   \tCENMAN_ML_FICHA_ACTUACIONES ,   \tCENMAN_ML_REGLAMENTO ,   \tCENMAN_ML_VAL_EQUIP_ACT ,   \t ( SELECT ID_SECUENCIAL_ELEMENTOS ,   \t \t\t ITEM_F   \t \t \t\tFROM CENBDE_V_ELEMENTOS   \t \t \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) elementos   WHERE   \t ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) AND    \t ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) AND    \t ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) AND    \t ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) AND   	 ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) AND   	 ( 0 = ? OR (CENMAN_ML_VAL_EQUIP_ACT.PERIODICIDAD IS NULL AND CENMAN_ML_REGLAMENTO.COD_ESTADO = ? )) AND   	 ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ) AND   	 ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) AND   	" +
    		" ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO (+) ) AND   \t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) AND \t   \t ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) AND   \t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) ) AND   \t ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + ) ) AND   \t ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS=CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS(+) )", nBrowseMode, 1007); 
    
    // As with psElements, zero lifts the row limit.
    this.psSpecialLocations.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    // With a caller connection nothing is fetched and the call reports success.
    if (!this.bSetConnection)
    {
      try {
        // A pooled connection that is already held is reused instead of taking a second one.
        if (this.conndbcenman == null)
        {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_ML_InventoryQuery_Con_Dep");
        }
      }
      catch (Exception excp)
      {
        // Any exception from the pool, not only SQLException, becomes a false result, and its
        // message is kept for prepare to throw.
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    // Caller-supplied connections are never freed here; the caller stays responsible for them.
    if (!this.bSetConnection)
    {
      try {
        if (this.conndbcenman != null)
        {
          this.refPool.freeConnection("dbcenman", "CENMAN_ML_InventoryQuery_Con_Dep", this.conndbcenman);
        }
      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      this.conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // Filled locally and stored in vResultSet only after both queries have run, so a failure
      // leaves the previous results in place.
      Vector vResultSetAux = new Vector(2);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The block must have 15 entries, one per placeholder; otherwise code 1 is thrown before
      // anything is bound.
      if (vQueryArgument.size() != 15)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Numeric arguments arrive as Strings and pass through Double, so fractions are truncated:
      // "3.9" binds 3 and "1e2" binds 100. A non-numeric or null entry throws and ends as code -2.
      this.psElements.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      this.psElements.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      this.psElements.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      this.psElements.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      // Even placeholders from 4 to 14 are filter flags bound as longs, and odd ones from 5 to 15
      // are the compared values bound as Strings. No % is added to the LIKE patterns here, so
      // callers must include their own wildcards.
      this.psElements.setString(5, (String)vQueryArgument.get(4));
      this.psElements.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
      this.psElements.setString(7, (String)vQueryArgument.get(6));
      this.psElements.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
      this.psElements.setString(9, (String)vQueryArgument.get(8));
      this.psElements.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
      this.psElements.setString(11, (String)vQueryArgument.get(10));
      this.psElements.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
      this.psElements.setString(13, (String)vQueryArgument.get(12));
      this.psElements.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
      this.psElements.setString(15, (String)vQueryArgument.get(14));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_ML_INVENTORY_QUERY_CON_DEP");
      // This ResultSet stays open and tied to psElements until closeStatements closes the
      // statement.
      vResultSetQuery.add(1, this.psElements.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The second block is checked only after the first query has run. If it is malformed, code 1
      // is thrown and vResultSet keeps its earlier value.
      Vector vSpecialQueryArgument = (Vector)this.vArguments.get(1);
      if (vSpecialQueryArgument.size() != 15)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Bound exactly like the first block, because both statements share the same placeholder
      // order.
      this.psSpecialLocations.setLong(1, new Double((String)vSpecialQueryArgument.get(0)).longValue());
      this.psSpecialLocations.setLong(2, new Double((String)vSpecialQueryArgument.get(1)).longValue());
      this.psSpecialLocations.setLong(3, new Double((String)vSpecialQueryArgument.get(2)).longValue());
      this.psSpecialLocations.setLong(4, new Double((String)vSpecialQueryArgument.get(3)).longValue());
      this.psSpecialLocations.setString(5, (String)vSpecialQueryArgument.get(4));
      this.psSpecialLocations.setLong(6, new Double((String)vSpecialQueryArgument.get(5)).longValue());
      this.psSpecialLocations.setString(7, (String)vSpecialQueryArgument.get(6));
      this.psSpecialLocations.setLong(8, new Double((String)vSpecialQueryArgument.get(7)).longValue());
      this.psSpecialLocations.setString(9, (String)vSpecialQueryArgument.get(8));
      this.psSpecialLocations.setLong(10, new Double((String)vSpecialQueryArgument.get(9)).longValue());
      this.psSpecialLocations.setString(11, (String)vSpecialQueryArgument.get(10));
      this.psSpecialLocations.setLong(12, new Double((String)vSpecialQueryArgument.get(11)).longValue());
      this.psSpecialLocations.setString(13, (String)vSpecialQueryArgument.get(12));
      this.psSpecialLocations.setLong(14, new Double((String)vSpecialQueryArgument.get(13)).longValue());
      this.psSpecialLocations.setString(15, (String)vSpecialQueryArgument.get(14));

      Vector vSpecialResultSetQuery = new Vector(2);
      vSpecialResultSetQuery.add(0, "CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_CON_DEP");
      vSpecialResultSetQuery.add(1, this.psSpecialLocations.executeQuery());
      vResultSetAux.add(1, vSpecialResultSetQuery);

      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      // The catch order matters: JDBC errors become code -1, query-system errors pass through
      // unchanged, and anything else, such as a NumberFormatException or ClassCastException from
      // the arguments, becomes code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
