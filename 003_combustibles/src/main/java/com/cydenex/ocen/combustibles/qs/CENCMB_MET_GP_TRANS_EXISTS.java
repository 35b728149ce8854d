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

/**
 * Execute a query. (External Method)
 */
public class CENCMB_MET_GP_TRANS_EXISTS implements IExecutorMethod {

  // Instance attributes
  private String strError;				// Error description
  private String strMethodName;			// Method name
  private Vector vArguments;			// Arguments
  private Vector vResultSet;			// Result Set
  /**
   * Once true, the connection belongs to the caller and is never returned to the pool by this
   * class.
   */
  private boolean bSetConnection;		// Connection have been set
  private PreparedStatement ps;			// Statement
  private Pool refPool;					// Connection pool
  private Connection conndbcencom;		// Database Connection

/**
 * Constructor.
 */
  public CENCMB_MET_GP_TRANS_EXISTS()
    {
    // Initialize instance attributes
    strError 		= null;
    strMethodName 	= null;
    vArguments 		= null;
    vResultSet		= null;
    bSetConnection 	= false;
    ps				= null;
    refPool 		= Pool.getInstance();
    conndbcencom 	= null;
    }

  /**
  * Method that must be called at the beginning of each execution.
  *
  * @param strMethod method name to execute
  * @param vArgumentValues each element in the vector is a vector,that is the list of arguments of one
  *    method execution
  * @param lUserId identifier of the user
  * @param strUserName name of the user
  * @param lProfileId identifier of the user profile
  * @param strLanguage language of the user
  * @param strCountry country of the user
  */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
    {
    strMethodName	= strMethod;
    vArguments		= vArgumentValues;
    }

  /**
  * Sets the connection with the database.
  *
  * @param conn database connection
  */
  public void setConnection(Connection conn)
    {
    if (conn != null)
      {
      // Must run before bSetConnection is set. Otherwise a connection taken from the pool would be
      // overwritten without being returned.
      closeConnections();
      conndbcencom 	= conn;
      bSetConnection 	= true;
      }
    }

  /**
  * Return a vector with maximum number of records for each query.
  *
  * @return maximum number of records returned by each query
  */
  public Vector getMaxNumberOfRecords()
    {
    Vector vMaxNumberOfRecords;

    vMaxNumberOfRecords = new Vector(1);
    // One entry for the single query. The value 0 matches setMaxRows(0) in prepare, which places
    // no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
    }

  /**
  * Return a ResultSet object by query name.
  *
  * @param strQueryName query's name whose ResultSet it want to be obtained
  *
  * @return ResultSet object
  *
  * @exception NameNotFoundException an exception is thrown when there is not a query with query's name
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
	  if (strQueryName.equals("CENCMB_QRY_GP_TRANS_EXISTS_DAT")) {
      // Valid only after a successful execute, since vResultSet is null until then. The name must
      // match exactly, including case.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	  } else {
		  throw new NameNotFoundException(((long) 13), strQueryName);
      }
    }

  /**
  * Execute only one block arguments.
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute() throws GcqsQuerySystemException
    {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

  /**
  * Execute only one block arguments.
  * <ul>
  * <li>ResultSet.TYPE_FORWARD_ONLY
  * <li>ResultSet.TYPE_SCROLL_INSENSITIVE
  * <li>ResultSet.TYPE_SCROLL_SENSITIVE
  * </ul>
  *
  * @param nBrowseMode browse mode of the ResultSets
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
    try {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
      }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

  /**
  * Execute more block arguments.
  *
  * @param strMethod method name to execute
  * @param vArgumentsParam each element in the vector is a vector,that is the list of arguments of one
  *    method execution
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

  /**
  * Execute more block arguments.
  * <ul>
  * <li>ResultSet.TYPE_FORWARD_ONLY
  * <li>ResultSet.TYPE_SCROLL_INSENSITIVE
  * <li>ResultSet.TYPE_SCROLL_SENSITIVE
  * </ul>
  *
  * @param strMethod method name to execute
  * @param vArgumentsParam each element in the vector is a vector,that is the list of arguments of one
  *    method execution
  * @param nBrowseMode browse mode of the ResultSets
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
    try {
      // Closes the previous statement, which also closes its ResultSet, and in pool mode returns
      // the connection before prepare takes one again.
      closeStatements();
      strMethodName 	= strMethod;
      vArguments	 	= vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
      }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

  /**
  * Return list of ResultSets.
  *
  * @return list of ResultSets
  */
  public Vector getResults()
    {
    return vResultSet;
    }

  /**
  * Closes all statements and return all connections set.
  *
  * @exception SQLException an exception is thrown when a database access error occurs
  */
  public void closeStatements() throws SQLException
    {
    boolean bError = false;

    // Reset on each call. The thrown message holds either the statement close error or the pool
    // release error.
    strError = new String();
    try {
      if (ps != null) ps.close();
      }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
      }
    ps = null;
    if ((bError) || (!closeConnections())) throw new SQLException(strError);
    }

  // Auxiliary methods

  /**
  * Create and initialize all queries.
  *
  * @param nBrowseMode browse mode of the ResultSets
  *
  * @exception SQLException an exception is thrown when a database access error occurs
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    // Exactly one argument block for the single query. Anything else is rejected before a
    // connection is taken.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
                                     "Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);
    // Placeholders in order: 1 budget year, 2 company of the budget configuration, 3 element type
    // required of the warehouse, 4 company of the supply unit. The innermost block lists, for each
    // validated budget of that year and company, the warehouses under each central and the fuel
    // type, subtype and fuel configured for its budget unit. A null subtype or fuel in that
    // configuration matches any value of the supply unit.
    ps = conndbcencom.prepareStatement("SELECT TRANSITOS.N_VALOR_COMPRA_US,   "
								+"\t\tTRANSITOS.ID_TIPO,   "
							    +"\t\tTRANSITOS.ID_SUBTIPO,   "
								+"\t\tTRANSITOS.ID_COMBUSTIBLE,   "
								+"\t\tTRANSITOS.CANT_TRANSITOS,   "
								+"\t\tTRANSITOS.FECHA,   "
								+"\t\tTRANSITOS.N_UNIDAD_SUMIN,   "
								+"\t\tCALIDAD_RATIOS.VALOR,   "
								+"\t\tCALIDAD_RATIOS.VALOR * TRANSITOS.CANT_TRANSITOS VALOR_PONDERADO   "
								+"\tFROM   "
								+"\t\t(SELECT MIN(QUERY_1.N_VALOR_COMPRA_US) N_VALOR_COMPRA_US, \t   "
								+"\t\t\tQUERY_1.ID_TIPO,   "
								+"\t\t\tQUERY_1.ID_SUBTIPO,   "
								+"\t\t\tQUERY_1.ID_COMBUSTIBLE,   "
								+"\t\t\tQUERY_1.N_UNIDAD_SUMIN,   "
								+"\t\t\tMIN(QUERY_1.COMPRAS_PERIODO) CANT_TRANSITOS,   "
								+"\t\t\tQUERY_1.FECHA   "
								+"\t\tFROM   "
								+"\t\t (SELECT MIN(COMPRAS_US.N_VALOR_COMPRA_US) N_VALOR_COMPRA_US,   "
								+"\t\t \t\t \tCOMBUS_ALMAC.ID_TIPO,   "
							    +"\t\t\t\t\tCOMBUS_ALMAC.ID_SUBTIPO,   "
								+"\t\t\t\t\tCOMBUS_ALMAC.ID_COMBUSTIBLE,   "
								+"\t\t\t\t\tCOMPRAS_US.N_UNIDAD_SUMIN,   "
								+"\t\t\t\t\tSUM(COMPRAS_US.COMPRAS_PERIODO) COMPRAS_PERIODO,   "
								+"\t\t\t\t\tTRUNC(RATIOS_CONSUMO.FEC_RATIO,'MONTH') FECHA   "
								+"\t\t\t\tFROM   "
								+"\t\t\t\t\t(SELECT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   "
								+"\t\t\t\t\t\t\tCFG_UNID_PRES_ELEM.COD_CENTRAL,   "
								+"\t\t\t\t\t\t\tALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   "
								+"\t\t\t\t\t\t\tCFG_COMB.ID_TIPO,   "
								+"\t\t\t\t\t\t\tCFG_COMB.ID_SUBTIPO,   "
								+"\t\t\t\t\t\t\tCFG_COMB.ID_COMBUSTIBLE   "
								+"\t\t\t\t\t\tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "
								+"\t\t\t\t\t\t\tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
								+"\t\t\t\t\t\t\tCENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   "
								+"\t\t\t\t\t\t\tCENCMB_PPT_CFG_COMB CFG_COMB,   "
								+"\t\t\t\t\t\t\tCENBDE_ELEMENTOS ALMACEN,   "
								+"\t\t\t\t\t\t\tCENBDE_ELEMENTOS CENTRAL   "
								+"\t\t\t\t\t\tWHERE CFG_PRESUP.ANYO = ? AND   "
								+"\t\t\t\t\t\t\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   "
								+"\t\t\t\t\t \t \t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "
								+"\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "
								+"\t\t\t\t\t\t\tCFG_PRESUP.COD_EMPRESA = ? AND   "
								+"\t\t\t\t\t\t\tCFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "
								+"\t\t\t\t\t\t\tCFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "
								+"\t\t\t\t\t\t\tCFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   "
								+"\t\t\t\t\t\t\tCENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND   "
								+"\t\t\t\t\t\t\tALMACEN.COD_TIPO_ELEMENTO = ? AND   "
								+"\t\t\t\t\t\t\tALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL   "
								+"\t\t\t\t\t\t) COMBUS_ALMAC,   "
								+"\t\t\t\t\t\tCENCMB_VALOR_COMPRA_US COMPRAS_US,   "
								+"\t\t\t\t\t\tCENCMB_UNIDAD_SUMIN UNID_SUMIN,   "
								+"\t\t\t\t\t\tCENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,   "
								+"\t\t\t\t\t\tCENCMB_MARCOS_ENTREGA MARCOS   "
								+"\t\t\t\t\tWHERE RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR   "
								+"\t\t\t\t\t\t \t\t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "
							    +"\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND   "
								+"\t\t\t\t \t RATIOS_CONSUMO.N_RATIOS_CONSUMO = COMPRAS_US.N_RATIOS_CONSUMO AND   "
								+"\t\t\t\t\t \t RATIOS_CONSUMO.COD_CENTRAL = COMBUS_ALMAC.COD_CENTRAL AND   "
								+"\t\t\t\t\t\t UNID_SUMIN.N_UNIDAD_SUMIN = COMPRAS_US.N_UNIDAD_SUMIN AND   "
								+"\t\t\t\t UNID_SUMIN.COD_TIPO_COMBUSTIBLE = COMBUS_ALMAC.ID_TIPO AND   "
								+"\t\t\t\t\t\t(COMBUS_ALMAC.ID_SUBTIPO IS NULL OR   "
								+"\t\t\t\t\t\t\tCOMBUS_ALMAC.ID_SUBTIPO = UNID_SUMIN.COD_SUBTIPO_COMBUSTIBLE) AND   "
								+"\t\t\t\t\t\t(COMBUS_ALMAC.ID_COMBUSTIBLE IS NULL OR   "
								+"\t\t\t\t\t\t\tCOMBUS_ALMAC.ID_COMBUSTIBLE = UNID_SUMIN.N_COMBUSTIBLE) AND   "
								+"\t\t\t\t\t\tUNID_SUMIN.COD_EMPRESA = ? AND   "
								+"\t\t\t\t\t\tMARCOS.N_MARCOS_ENTREGA = COMPRAS_US.N_MARCOS_ENTREGA AND   "
								+"\t\t\t\t\t\t(MARCOS.COD_TIPO_MARCO = (SELECT VALOR   "
								+"\t\t\t\t\t\t \t\t\t\t \t FROM CENBDT_GLOBAL_CTE   "
							    +"\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin') OR   "
								+"\t\t\t\t\t MARCOS.COD_TIPO_MARCO = (SELECT VALOR   "
								+"\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "
								+"\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate'))   "
								+"\t\t\t\t GROUP BY COMBUS_ALMAC.ID_TIPO,   "
								+"\t\t\t\t\t\tCOMBUS_ALMAC.ID_SUBTIPO,   "
								+"\t\t\t\t\t\tCOMBUS_ALMAC.ID_COMBUSTIBLE,   "
								+"\t\t\t\t TRUNC(RATIOS_CONSUMO.FEC_RATIO,'MONTH'),   "
								+"\t\t\t\t \t\tRATIOS_CONSUMO.COD_CENTRAL,   "
								+"\t\t\t\t\t\tCOMPRAS_US.N_UNIDAD_SUMIN) QUERY_1   "
								+"\t\tGROUP BY QUERY_1.ID_TIPO,   "
								+"\t\tQUERY_1.ID_SUBTIPO,   "
								+"\t\tQUERY_1.ID_COMBUSTIBLE,   "
								+"\t\tQUERY_1.FECHA,   "
								+"\t\tQUERY_1.N_UNIDAD_SUMIN) TRANSITOS,   "
								+"\t\t\t\tCENCMB_CALIDAD_RATIOS CALIDAD_RATIOS   "
								+"\tWHERE   "
								+"\t\t\tCALIDAD_RATIOS.N_VALOR_COMPRA_US = TRANSITOS.N_VALOR_COMPRA_US AND   "
								+"\t\t\tCALIDAD_RATIOS.COD_PARAMETRO = (SELECT COD_PARAM_ENERG_PPTO   "
								+"\t\t\t\t\t\t\t\t\t\t FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   "
								+"\t\t\t\t\t\t\t\t\t\t\tWHERE TRANSITOS.ID_TIPO = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   "
								+"\t\t\t\t\t\t\t\t\t\t\t(NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   "
								+"\t\t\t\t\t\t\t\t\t\t\t (TRANSITOS.ID_SUBTIPO IS NOT NULL AND   "
								+"\t\t\t\t\t\t\t\t\t\t\t TRANSITOS.ID_SUBTIPO = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE)))",
								nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no row limit.
    ps.setMaxRows(0);
    }

  /**
  * Open a connection with the database.
  *
  * @return true, in other case false
  */
  private boolean openConnections()
    {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
      { // Get connection, if it was not set...
      try {
        // A connection already held is reused rather than taken again from the pool.
        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_TRANS_EXISTS");
        }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      }
    return bOk;
    }

  /**
  * Return all connections gotten.
  *
  * @return true, in other case false
  */
  private boolean closeConnections()
    {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
      { // Return connection, if it was not set...
      try {
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_TRANS_EXISTS", conndbcencom);
        }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      // Cleared even when freeing fails, so the next open takes a new connection.
      conndbcencom = null;
      }
    return bOk;
    }

  /**
  * Execute all queries.
  *
  * @return true
  *
  * @exception GcqsQuerySystemException an exception is thrown when an application error occurs
  */
  private boolean executeQuerys() throws GcqsQuerySystemException
    {
    Vector vResultSetAux;			// Auxiliary result set
    Vector vResultSetQuery;			// Result set data definition
    Vector vQueryArgument;			// Argument list of one query

    try {
      vResultSetAux 	= new Vector(1);
      vQueryArgument 	= (Vector) vArguments.get(0);
      // Three values, all bound as strings: year, element type, company.
      if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L,
                                                "Invalid number of arguments");
      ps.setString(1, (String) vQueryArgument.get(0));
      // The bind order differs from the argument order. The SQL asks for the company before the
      // element type, and asks for it twice: once for the budget configuration and once for the
      // supply unit. For example, arguments [year, type, company] bind as year, company, type,
      // company.
      ps.setString(2, (String) vQueryArgument.get(2));
      ps.setString(3, (String) vQueryArgument.get(1));
      ps.setString(4, (String) vQueryArgument.get(2));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_TRANS_EXISTS_DAT");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query has run, so a failed execution keeps the previous results.
      // The ResultSet stays open until its statement is closed.
      vResultSet = vResultSetAux;
      return true;
      }
    catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
   }
}
