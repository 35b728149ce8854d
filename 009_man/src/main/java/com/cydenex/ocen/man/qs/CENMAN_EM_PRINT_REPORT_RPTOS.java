/*
 * Runs two parameterized SQL queries for a report over one JDBC connection and returns their
 * result sets by query name. The caller first supplies a method name and two argument blocks,
 * through init or an execute overload. Each execute closes the previous statements, prepares both
 * statements, binds one argument block to each and stores the named result sets in vResultSet.
 * getResultSet and getResults read that stored state, so they work only after an execute succeeds.
 * setConnection replaces pool-managed connections with one that the caller owns.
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

public class CENMAN_EM_PRINT_REPORT_RPTOS implements IExecutorMethod {

	/**
	 * Collects close and pool error messages. openConnections and closeConnections reset it to an
	 * empty string on every call.
	 */
	private String strError = null;
		
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so the caller must
	 * close the connection it supplied.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement inventoryStatement = null;
	private PreparedStatement rptoStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale parameters
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
 		strMethodName = strMethod;
 		vArguments = vArgumentValues;
 }

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. closeConnections runs before bSetConnection is set, so a
		// connection taken from the pool is still returned to it first.
		if (conn != null)
		 {
		  closeConnections();
		  conndbcenman = conn;
		  bSetConnection = true;
		 }
	}

	public Vector getMaxNumberOfRecords()
	{
		// Two entries, one per query, both zero, matching the setMaxRows(0) applied to each
		// statement.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0)); 
		return vMaxNumberOfRecords;
	}
		
		
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// vResultSet holds two [name, ResultSet] pairs: index 0 is the inventory query and index 1
		// is the spare-parts query. It is null until executeQuerys succeeds.
		if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_INVENTORY_RPTO_QUERY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_QUERY"))
			return (ResultSet) (((Vector) vResultSet.get(1)).get(1));
		throw new NameNotFoundException(13, strQueryName);
	}

	
	public boolean execute()
		throws GcqsQuerySystemException
		{
 		 return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
 		try
			{
				// Releases the statements and any pooled connection from the previous run before
				// preparing again. A close failure arrives as SQLException and is rethrown below
				// with code -1.
				closeStatements();
				prepare(nBrowseMode);
 				return executeQuerys();
 		}
		catch (GcqsQuerySystemException ex)
		{
				throw ex;
 		}
		catch (SQLException ex) {
 				throw new GcqsQuerySystemException(-1L, ex.toString());
 			}
 }
	

 	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
 		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

 	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
 		try
			{
				closeStatements();

				// Stored in the fields, so a later execute() without arguments binds the same
				// blocks again.
				strMethodName = strMethod;
				vArguments = vArgumentsParam;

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
	
	public Vector getResults() {
  	return vResultSet;
 }
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
 		boolean bError = false;

 		// Each statement is closed in its own try, so a failure on the first still lets the second
 		// close. Both fields are nulled either way.
 		try {
			if (inventoryStatement!=null)
  				inventoryStatement.close();
  	} catch (SQLException sqlex)
		{
  	 				strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
 	 				bError = true;
  	} 
 		inventoryStatement = null;
	 		
 		try {
			if (rptoStatement!=null)
  			rptoStatement.close();
  		} catch (SQLException sqlex)
		{
 	 				strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
  				 			bError = true;
  		}
 		rptoStatement = null;
	 		
		// Because || short-circuits, closeConnections runs only when both statements closed
		// without error.
		if (bError || !closeConnections()) {
 				throw new SQLException(strError);
 			}
 }

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
{
 		// Block 0 binds the inventory query and block 1 binds the spare-parts query.
 		if (vArguments.size() != 2)
 			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
  			throw new SQLException(strError);

// The two UNION branches walk down the element tree from the start element. The first returns
// grouped inventory at special locations, with a blank COD_FUNCIONAL; the second returns inventory
// attached directly to elements, with the element's code. Its placeholders, in order, are start
// element, group type, start element and group type.
inventoryStatement = conndbcenman.prepareStatement("SELECT " +
" ' ' AS COD_FUNCIONAL , " +
"  	CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
"  	CENBDE_V_INVENTARIO.ITEM , " +
"  	CENBDE_V_INVENTARIO.NOM_INVENTARIO , " +
"	  " +
"  	CENBDE_V_INVENTARIO.FABRICANTE , " +
"  	CENBDE_V_INVENTARIO.MODELO , " +
"  	CENBDE_V_INVENTARIO.NUM_SERIE " +
"  FROM " +
"  	 CENBDT_V_UBICACION_ESPECIAL , " +
"  	 CENBDE_V_INVENTARIO , " +
"  	 CENMAN_INV_GRUPO_RPTO , " +
"  	 ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
"  	 	START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
"		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) elementos " +
"  WHERE " +
"  	 ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) AND " +
"  	 ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ( + ) ) AND " +
" 	 	 " +
"  	 ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AND " +
"  	 ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO=? ) " +
"  UNION all " +
"  SELECT " +
"  	elementos.COD_FUNCIONAL , " +
"  	CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
"  	CENBDE_V_INVENTARIO.ITEM , " +
"  	CENBDE_V_INVENTARIO.NOM_INVENTARIO , " +
" 	 " +
"  	CENBDE_V_INVENTARIO.FABRICANTE , " +
"  	CENBDE_V_INVENTARIO.MODELO , " +
"  	CENBDE_V_INVENTARIO.NUM_SERIE " +
"  FROM " +
"  	 CENBDE_V_INVENTARIO , " +
"  	 CENMAN_INV_GRUPO_RPTO , " +
"  	 ( SELECT ID_SECUENCIAL_ELEMENTOS , id_secuencial_inventario , cod_funcional FROM CENBDE_V_ELEMENTOS " +
"  	 START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
"  	 CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) elementos " +
"  WHERE " +
"  	 ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = elementos.ID_SECUENCIAL_INVENTARIO ) AND " +
" 	 	 " +
"  	 ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AND " +
"  	 ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO =? ) " +
"  ORDER BY " +
"  	 COD_FUNCIONAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

// In JDBC, zero means no row limit.
inventoryStatement.setMaxRows(0);

// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks upward, so parts on the start node or
// any ancestor match. The (+) outer join keeps parts that have no stock row for the given
// warehouse, with null stock columns. Its placeholders are node id, kit group and warehouse code.
rptoStatement = conndbcenman.prepareStatement("SELECT DISTINCT " +
" 	 CENMAN_REPUESTO.ID_RPTO , " +
" 	 CENMAN_REPUESTO.COD_RPTO , " +
" 	 CENMAN_REPUESTO.DES_RPTO , " +
" 	 CENMAN_RPTO_NODO.PLANO_AF AS IDENTIFICACION_PLANO , " +
" 	 CENMAN_RPTO_NODO.ID_NODO , " +
" 	 CENMAN_RPTO_NODO.INSTALADO_PLANTA , " +
" 	 CENMAN_RPTO_NODO.REF_FABRICANTE , " +
"  	 CENMAN_RPTO_NODO.OBSERVACIONES , " +
" 	 CENMAN_RPTO_ALMACEN.STOCK , " +
" 	 CENMAN_RPTO_ALMACEN.STOCK_SEG , " +
" 	 CENMAN_RPTO_ALMACEN.PTO_PEDIDO , " +
" 	 MAX ( CENBDE_V_ELEMENTOS.NUM_NIVEL ) AS NUM_NIVEL " +
"   FROM " +
"  	CENMAN_REPUESTO , " +
"  	CENMAN_RPTO_KIT , " +
"  	CENMAN_RPTO_NODO , " +
"  	CENMAN_RPTO_ALMACEN , " +
"  	CENBDE_V_ELEMENTOS " +
"  WHERE " +
"  	 ( CENMAN_RPTO_NODO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
"  	 ( CENMAN_RPTO_NODO.ID_NODO IN ( " +
"  	 SELECT ID_SECUENCIAL_ELEMENTOS " +
"  	 FROM CENBDE_V_ELEMENTOS " +
"  	 START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ? " +
"  	 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) AND " +
"  	 ( CENMAN_RPTO_NODO.ID_RPTO =CENMAN_RPTO_KIT.ID_RPTO ) AND " +
"  	 ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
"  	 ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO =? ) AND " +
"  	 ( CENMAN_RPTO_ALMACEN.ID_RPTO ( + ) = CENMAN_RPTO_KIT.ID_RPTO ) AND " +
"  	 ( CENMAN_RPTO_ALMACEN.COD_ALMACEN ( + ) =? ) " +
"  GROUP BY " +
"  	CENMAN_REPUESTO.ID_RPTO , " +
"  	CENMAN_REPUESTO.COD_RPTO , " +
"  	CENMAN_REPUESTO.DES_RPTO , " +
"  	CENMAN_RPTO_NODO.PLANO_AF , " +
"  	CENMAN_RPTO_NODO.ID_NODO , " +
"  	CENMAN_RPTO_NODO.INSTALADO_PLANTA , " +
"  	CENMAN_RPTO_NODO.REF_FABRICANTE , " +
"  	CENMAN_RPTO_NODO.OBSERVACIONES , " +
"  	CENMAN_RPTO_ALMACEN.STOCK , " +
"  	CENMAN_RPTO_ALMACEN.STOCK_SEG , " +
"  	CENMAN_RPTO_ALMACEN.PTO_PEDIDO " +
"  ORDER BY " +
" 	 CENMAN_REPUESTO.COD_RPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);		

rptoStatement.setMaxRows(0);
 }

 	/**
 	 * Takes a connection from the pool only when none was supplied by the caller and none is held.
 	 * A pool exception turns into false plus a message, and prepare converts that into an
 	 * SQLException.
 	 */
 	private boolean openConnections()
		{
		boolean bOk = true;
 		strError = new String();

 		if (!bSetConnection)
			{
				try {
					if (conndbcenman == null)
						conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PRINT_REPORT_RPTOS");
	
	 			}					
				catch(Exception excp) {
						strError = strError + "Msg="+excp.getMessage()+"\r\n";
						bOk = false;					}
	 		}
		return bOk;
 }

	/**
	 * The field is nulled even when freeConnection throws, so the next openConnections asks the
	 * pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
 		strError = new String();

 		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_PRINT_REPORT_RPTOS", conndbcenman);
 			}
		catch(Exception excp) {
 				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
 				bOk = false;
							}
 			conndbcenman = null;	
 		}						
			
return bOk;
 }

	private boolean executeQuerys()
		throws GcqsQuerySystemException {
		try {
					  // A fresh vector is assigned to vResultSet only after both queries have run.
					  Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The inventory block needs four values, matching the four placeholders in their
			// order.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Values arrive as strings, are parsed as Double and then truncated to long. For
			// example, "12.7" binds 12. A non-numeric or non-String value ends in the generic
			// handler with code -2.
			inventoryStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue()); 
			inventoryStatement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue()); 
			inventoryStatement.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue()); 
			inventoryStatement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue()); 


			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_INVENTORY_RPTO_QUERY");
			vResultSetQuery.add(1, inventoryStatement.executeQuery());
  		vResultSetAux.add(0, vResultSetQuery);
 					  
			Vector vQueryArgument1 = (Vector) vArguments.get(1);

			// The spare-parts block needs three values: node id, kit group and warehouse code.
			if (vQueryArgument1.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			rptoStatement.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue()); 
			rptoStatement.setLong(2, (new Double((String) vQueryArgument1.get(1))).longValue()); 
			// The warehouse code is bound as text without parsing.
			rptoStatement.setString(3, (String) vQueryArgument1.get(2)); 


			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_PRINT_REPORT_RPTOS_QUERY");
			vResultSetQuery1.add(1, rptoStatement.executeQuery());
  		vResultSetAux.add(1, vResultSetQuery1);
 					  

			vResultSet = vResultSetAux;
 			return true;
 		}

		catch (SQLException sqlex)
		{
			// SQL failures map to code -1, this method's own errors pass through unchanged, and
			// anything else maps to -2.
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
