/*
 * Runs one parameterized SQL query that lists stock movement lines with their looked-up
 * descriptions, and exposes the open ResultSet under the query name
 * CENMAN_GET_TRANSACCION_DETAIL_LIST_QUERY. A caller runs init to store the argument vector and
 * language, may pass its own connection through setConnection, and then calls execute. execute
 * runs prepare, which checks the argument blocks, borrows a pooled connection if needed and
 * prepares the SQL, and then executeQuerys, which binds 43 values and runs the query. Results are
 * read through getResults or getResultSet, and closeStatements closes the statement and returns
 * any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_GET_TRANSACCION_LIST_METHOD implements  IExecutorMethod 
{
	/**
	 * Reset to empty by every open, close and closeStatements call, then filled with the messages
	 * of the failures that follow; the text is used for the SQLException thrown by prepare and
	 * closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so the caller
	 * that passed it in must close it.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init and later spliced into the SQL text in place of LAN_i18N.
	 */
	private String strLanguageUser = null;


	//Statements of the querys of this method
	private PreparedStatement ps0 = null;

	/**
	 * Source of the connection named "dbcenman" when the caller supplies none; it is borrowed in
	 * openConnections and returned in closeConnections.
	 */
	private Pool refPool = Pool.getInstance();

	//Connection
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
	    // Set the method attributes
	    this.strMethodName = strMethod;
	    // A null language throws NullPointerException here.
	    this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// Any connection borrowed from the pool is freed first, because the flag is still
			// false; after the flag is set, later calls to closeConnections do nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always a one-element vector holding 0, the same value that prepare passes to setMaxRows,
	 * where 0 means no row limit in JDBC.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{		
		//Verify the name of the Query and return the defined Query's ResultSet 
	  	if (strQueryName.equals("CENMAN_GET_TRANSACCION_DETAIL_LIST_QUERY")) 
  		{			
			// Element 0 of vResultSet is the [name, ResultSet] pair built in executeQuerys;
			// calling this before a successful execute throws NullPointerException because
			// vResultSet is still null.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
  		else 
  		{
			throw new NameNotFoundException(13, strQueryName);    
		}
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (SQLException ex) 
		{
			// SQL failures from opening the connection or preparing the statement are wrapped with
			// code -1.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException 
	{
		try 
		{
			// Closes the previous statement and frees a pooled connection before rebinding;
			// prepare borrows a fresh one. If this close fails, nothing runs and the error is
			// wrapped with code -1.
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
			throw new GcqsQuerySystemException(-1,ex.toString());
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
		try 
		{
			if (ps0 != null) 
			{
				ps0.close();
			}
		} 
		catch (SQLException sqlex) 
		{
			strError = strError + "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		} 
		// Cleared even when close failed, so the next prepare never reuses a broken statement.
		ps0 = null;		
		// Throws when either the statement close or the connection release failed.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		//Verify that the arguments given corresponds with number Blocks
		//of arguments for this method
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// Borrows from the pool only when no connection was supplied and none is held.
		if (!openConnections()) 
		{
			throw new SQLException(strError);
		}
	  	// Every filter has the form "0 = ? OR condition": a flag value of 0 turns the filter off,
	  	// and any other value applies it. The first group is one flag followed by five movement
	  	// type codes, and the date group is one flag with two bounds. After that come 17 flag and
	  	// value pairs, giving 43 placeholders. TO_CHAR and TO_DATE cut the time off FEC_MOVIMIENTO
	  	// so that BETWEEN compares whole days. The Oracle (+) outer join keeps movements that have
	  	// no work order.
	  	String sQueryToken0 = " SELECT ID_MOVIMIENTO, "+
  	  					" (SELECT DESCRIPCION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE CODIGO = COD_TIPO_MOV) AS DES_TIPO_TRANS, "+
                           	    " CODIGO, "+
	                            " num_linea, ID_LINEA_TRANSACCION, CENMAN_REPUESTO.ID_RPTO, CENMAN_LINEAS_TRANSACCION.COD_RPTO, CENMAN_REPUESTO.COD_BARRAS, DES_RPTO, "+
	                            " COD_UBIC_ORIGEN, (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_ORIGEN AND COD_ALMACEN = COD_ALM_ORIGEN) AS DES_UBIC_ORIGEN, " +
	                            " ESTADO_STOCK_ORIGEN, CENBDT_TRASLATE_VIEWID('M2P', 'DES', ESTADO_STOCK_ORIGEN, 'LAN_i18N') AS DES_ESTADO_ORI, "+
	                            " ESTADO_STOCK_DESTINO, CENBDT_TRASLATE_VIEWID('M2P', 'DES', ESTADO_STOCK_DESTINO, 'LAN_i18N') AS DES_ESTADO_DEST, "+
	                            " COD_UBIC_DESTINO, "+
	                            " (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_DESTINO AND COD_ALMACEN = COD_ALM_DESTINO) AS DES_UBIC_DEST, "+
	                            " (SELECT STOCK FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE " +
	            				   " CENMAN_UBICACION_RPTO_ALMACEN.COD_RPTO = CENMAN_LINEAS_TRANSACCION.COD_RPTO "+
	            				   " AND COD_ALMACEN = COD_ALM_ORIGEN AND COD_UBICACION = COD_UBIC_ORIGEN "+
	        				   	   " AND COD_ESTADO = ESTADO_STOCK_ORIGEN) STOCK, "+
	        				   	   " CANTIDAD_DISP, CANTIDAD, "+
	                           	   " ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA , "+
	                           	   " ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_UNIDAD_COMPRA , "+
	                           	   " imp_unitario_linea AS IMP_UNITARIO, IMPORTE_LINEA, LUGAR, FECHA, CENMAN_LINEAS_TRANSACCION.OBSERVACIONES, "+
	                           	   " (SELECT DESCRIPCION FROM CENBDT_V_MAN_ZONA_ALMACEN WHERE CODIGO = COD_ZONA_ALMACEN)AS DES_ZONA_ALMACEN,  "+
	            		   		   " COD_ZONA_ALMACEN "+
                           	   " FROM" +
                           	   "  CENMAN_RPTO_MOVIMIENTOS RPTO_MOV, "+
                           	   "  CENMAN_EM_ORDEN_TRABAJO, CENMAN_LINEAS_TRANSACCION, CENMAN_REPUESTO  " +
                           	   " WHERE " +
                           	   " (0 = ? OR RPTO_MOV.COD_TIPO_MOV=? OR  " +
                           	   "  RPTO_MOV.COD_TIPO_MOV=? OR  " +
                           	   "  RPTO_MOV.COD_TIPO_MOV=? OR  " +
                           	   "  RPTO_MOV.COD_TIPO_MOV=? OR  " +
                           	   "  RPTO_MOV.COD_TIPO_MOV=? )" +
                           	   " AND (0 = ? OR ( ( TO_DATE ( TO_CHAR ( RPTO_MOV.FEC_MOVIMIENTO , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) ) " +
                           	   "  BETWEEN ? AND ? ) )" +
                           	   " AND (0 = ? OR RPTO_MOV.codigo = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.ESTADO = ? )" +
							   " AND (0 = ? OR CENMAN_LINEAS_TRANSACCION.COD_RPTO = ? )" +
							   " AND (CENMAN_LINEAS_TRANSACCION.ID_RPTO_MOVIMIENTOS = RPTO_MOV.ID_MOVIMIENTO)" +
							   " AND (0 = ? OR CENMAN_REPUESTO.COD_BARRAS = ? )" +
							   " AND (CENMAN_REPUESTO.COD_RPTO = CENMAN_LINEAS_TRANSACCION.COD_RPTO)" +
							   " AND (0 = ? OR RPTO_MOV.ORDEN_CONTROL = ? )" +
							   " AND (0 = ? OR RPTO_MOV.COD_ALM_ORIGEN = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_ALM_DESTINO = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.ANO = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.PERIODO = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_RESERVA = ? )" +
                           	   " AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? )" +
                           	   " AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT (+) = RPTO_MOV.ID_OT)" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_RECEPCION = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_SALIDA = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_PEDIDO= ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_PROVEEDOR = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_REQUERIMIENTO = ? )" +
                           	   " AND (0 = ? OR RPTO_MOV.COD_DEVOLUCION = ? )";

	  	//the language is placed inside an SQL literal, so quotes are doubled
	  	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
	  			strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
	  	
	  	
	 	// nBrowseMode sets the scroll type of the ResultSet; the result is always read-only.
	 	ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  	ps0.setMaxRows( 0 );      	
	}  

	/**
	 * Replaces every non-overlapping occurrence, left to right; for example ("a LAN_i18N b
	 * LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". An empty pattern returns the input
	 * unchanged; without that check, indexOf would match at startIdx forever. A null replacement
	 * is appended by StringBuffer as the text "null".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals(""))
		{  
			return aInput; 
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these  
		//chunks always end where aOldPattern begins  
		int startIdx = 0;  
		int idxOld = 0;  
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)    
		{    
		  //grab a part of aInput which does not include aOldPattern    
		  result.append( aInput.substring(startIdx, idxOld) );    
		  //add aNewPattern to take place of aOldPattern    
		  result.append( aNewPattern );      
		  //reset the startIdx to just after the current match, to see     
		  //if there are any further matches    
		  startIdx = idxOld + aOldPattern.length();
		}
	  //the final chunk will go to the end of aInput    
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}

	/**
	 * Returns false and records the message when the pool throws. When a connection was supplied
	 * it always returns true.
	 */
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String(); 
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenman == null) 
				{
					conndbcenman = refPool.getConnection("dbcenman",
		  			 	 "CENMAN_GET_TRANSACCION_LIST_METHOD");
				}
			} 
			catch (Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk; 
	}

	/**
	 * Frees only a connection that came from the pool and returns false if freeing throws.
	 */
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String(); 
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenman != null) 
				{
					refPool.freeConnection("dbcenman", "CENMAN_GET_TRANSACCION_LIST_METHOD",
		   					conndbcenman);
				}
			} 
			catch (Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so a later openConnections borrows a new
			// connection.
			conndbcenman = null;
		}
		return  bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			Vector vResultSetAux = new Vector(1);

			
			//Execute Query number 0
			//Get the block number 0
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// One value for each of the 43 placeholders, in placeholder order.
			if (vQueryArgument.size() != 43) 
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			//Put the arguments setting in the queries
			ps0.setLong(1, ( new Double ((String)vQueryArgument.get(0)) ).longValue());
			ps0.setString(2, ((String)vQueryArgument.get(1)));
			ps0.setString(3, ((String)vQueryArgument.get(2)));
			ps0.setString(4, ((String)vQueryArgument.get(3)));
			ps0.setString(5, ((String)vQueryArgument.get(4)));
			ps0.setString(6, ((String)vQueryArgument.get(5)));
			ps0.setLong(7, ( new Double ((String)vQueryArgument.get(6)) ).longValue());
			// Both date bounds are converted no matter what the flag at index 6 holds, and
			// java.sql.Date is built from the millisecond value.
			ps0.setDate(8, new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(7))).getTime()));
			ps0.setDate(9, new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(8))).getTime()));
			ps0.setLong(10, ( new Double ((String)vQueryArgument.get(9)) ).longValue());
			ps0.setString(11, ((String)vQueryArgument.get(10)));
			ps0.setLong(12, ( new Double ((String)vQueryArgument.get(11)) ).longValue());
			ps0.setString(13, ((String)vQueryArgument.get(12)));
			ps0.setLong(14, ( new Double ((String)vQueryArgument.get(13)) ).longValue());
			ps0.setString(15, ((String)vQueryArgument.get(14)));
			ps0.setLong(16, ( new Double ((String)vQueryArgument.get(15)) ).longValue());
			ps0.setString(17, ((String)vQueryArgument.get(16)));
			ps0.setLong(18, ( new Double ((String)vQueryArgument.get(17)) ).longValue());
			ps0.setString(19, ((String)vQueryArgument.get(18)));
			ps0.setLong(20, ( new Double ((String)vQueryArgument.get(19)) ).longValue());
			ps0.setString(21, ((String)vQueryArgument.get(20)));
			ps0.setLong(22, ( new Double ((String)vQueryArgument.get(21)) ).longValue());
			ps0.setString(23, ((String)vQueryArgument.get(22)));
			ps0.setLong(24, ( new Double ((String)vQueryArgument.get(23)) ).longValue());
			ps0.setLong(25, ( new Double ((String)vQueryArgument.get(24)) ).longValue());
			ps0.setLong(26, ( new Double ((String)vQueryArgument.get(25)) ).longValue());
			ps0.setLong(27, ( new Double ((String)vQueryArgument.get(26)) ).longValue());
			ps0.setLong(28, ( new Double ((String)vQueryArgument.get(27)) ).longValue());
			ps0.setString(29, ((String)vQueryArgument.get(28)));
			ps0.setLong(30, ( new Double ((String)vQueryArgument.get(29)) ).longValue());
			ps0.setLong(31, ( new Double ((String)vQueryArgument.get(30)) ).longValue());
			ps0.setLong(32, ( new Double ((String)vQueryArgument.get(31)) ).longValue());
			ps0.setString(33, ((String)vQueryArgument.get(32)));
			ps0.setLong(34, ( new Double ((String)vQueryArgument.get(33)) ).longValue());
			ps0.setString(35, ((String)vQueryArgument.get(34)));
			ps0.setLong(36, ( new Double ((String)vQueryArgument.get(35)) ).longValue());
			ps0.setString(37, ((String)vQueryArgument.get(36)));
			ps0.setLong(38, ( new Double ((String)vQueryArgument.get(37)) ).longValue());
			ps0.setLong(39, ( new Double ((String)vQueryArgument.get(38)) ).longValue());
			ps0.setLong(40, ( new Double ((String)vQueryArgument.get(39)) ).longValue());
			ps0.setString(41, ((String)vQueryArgument.get(40)));
			ps0.setLong(42, ( new Double ((String)vQueryArgument.get(41)) ).longValue());
			ps0.setString(43, ((String)vQueryArgument.get(42)));
			
			 // The pair layout [name, ResultSet] is what getResultSet reads through get(1).
			 Vector vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0, "CENMAN_GET_TRANSACCION_DETAIL_LIST_QUERY");
		    vResultSetQuery.add(1, ps0.executeQuery());
		    
		    vResultSetAux.add(0, vResultSetQuery);
		    
		    // Assigned only after the query has run, so a failed execute leaves the earlier result
		    // in place.
		    this.vResultSet = vResultSetAux;

		   return true;
		} 
		catch (SQLException sqlex) 
		{
			// SQL errors from binding or running are wrapped with code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (Exception ex) 
		{
			// Any other failure, such as parsing or casting, is wrapped with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
