/*
 * Runs one fixed Oracle report query over spare-part stock movements joined with their transaction
 * lines, parts and work orders. Each returned line carries looked-up descriptions, stock on hand
 * and translated stock-state names. A caller supplies one block of 39 arguments through init or
 * the four-argument execute, then runs execute, which fills a text template, prepares it and runs
 * it; results are read through getResultSet or getResults. Each filter in the WHERE clause comes
 * as a flag/value pair, and a flag of 0 makes that filter's OR true, so the filter is skipped. The
 * connection is either borrowed from the shared pool and returned by closeStatements, or injected
 * by setConnection and then left open for its owner.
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

public class CENMAN_GET_TRANSACCION_DETAIL_LIST2_METHOD implements IExecutorMethod {

	/**
	 * Holds the text of the last pool or close failure; openConnections and closeConnections reset
	 * it to empty before each attempt, and it becomes the message of the SQLException thrown.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Set once setConnection supplies an outside connection; from then on openConnections and
	 * closeConnections return true without touching the pool, so that connection is never freed
	 * here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null; 
	
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection connection = null;

	/**
	 * Stores the method name and the argument vector and upper-cases the language, which must not
	 * be null since toUpperCase is called on it; the remaining parameters are not kept.
	 */
	public void init(String strMethodName, Vector vectorArguments, long userId , String userName, long profileId, String language, String country)
	{
		this.strMethodName = strMethodName;
		this.strLanguageUser = language.toUpperCase(); 
		vArguments = vectorArguments;
	}

	/**
	 * A null connection is ignored; otherwise a pooled connection held so far goes back to the
	 * pool before the given one is adopted, as long as none was injected earlier.
	 */
	public void setConnection(Connection connection)
	{
		if (connection!= null)
		{
			closeConnections();
			this.connection = connection;
			bSetConnection = true;
		}
	}

	/**
	 * Always one entry, zero, which matches the setMaxRows(0) call in prepare, where zero means no
	 * row limit in JDBC.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	

	/**
	 * Only the one query name is known; its ResultSet sits at position 1 of the first inner vector
	 * built by executeQuerys, so this must follow a successful execute, while vResultSet is
	 * otherwise still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException	
	{
		if(strQueryName.equals("CENMAN_GET_TRANSACCION_DETAIL_LIST2_QUERY"))
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
		{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(1003);
	}


	/**
	 * prepare and executeQuerys run in that order; SQL errors from building the query or from the
	 * pool become GcqsQuerySystemException with code -1, while the framework's own exceptions pass
	 * through unchanged.
	 */
	public boolean execute(int cursorBehavior) throws GcqsQuerySystemException
	{
		try{
			this.prepare(cursorBehavior);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException
	{
		return execute(strMethodName, vArguments, 1003);
	}


	/**
	 * closeStatements runs first, closing any earlier statement and returning a pooled connection,
	 * so prepare borrows a fresh one for the new method name and arguments.
	 */
	public boolean execute(String strMethodName, Vector vArguments, int cursorBehavior) throws GcqsQuerySystemException
	{
		try{
			this.closeStatements();

			this.strMethodName = strMethodName;
			this.vArguments = vArguments;
			this.prepare(cursorBehavior);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}

	
	/**
	 * The statement field is cleared even when its close fails, and closeConnections still runs;
	 * an SQLException is thrown if either step failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try{
			if(statement != null) statement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true;
		}
		statement = null; 
		
		if(bError || !closeConnections()) throw new SQLException(strError);
	}
	
	/**
	 * Checks the argument shape, gets a connection, substitutes the language into the template and
	 * fills all 39 placeholders in order before preparing the statement.
	 */
	private void prepare(int cursorBehavior) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query this method runs.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
		if(!openConnections()) throw new SQLException(strError);


		// The 39 question marks come in flag/value pairs, except that the date flag guards two
		// bounds and the type value is an IN list. With a flag of 0, "0 = ?" is true and the
		// filter drops out. The movement date is cut to its day by the TO_CHAR/TO_DATE round trip,
		// so BETWEEN includes both end days whole. The (+) marks are Oracle outer joins, so
		// movements without lines, lines without a part row and movements without a work order
		// still appear unless a filter on those tables is on.
		String queryTemplate = "SELECT ID_MOVIMIENTO,   (SELECT DESCRIPCION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE CODIGO = COD_TIPO_MOV) AS DES_TIPO_TRANS, "
		+"  CODIGO,   num_linea,   ID_LINEA_TRANSACCION,   CENMAN_REPUESTO.ID_RPTO,   CENMAN_LINEAS_TRANSACCION.COD_RPTO,   CENMAN_REPUESTO.COD_BARRAS,   DES_RPTO, "
		+"  COD_UBIC_ORIGEN,   (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_ORIGEN AND COD_ALMACEN = COD_ALM_ORIGEN) AS DES_UBIC_ORIGEN,   ESTADO_STOCK_ORIGEN,   CENBDT_TRASLATE_VIEWID" 
		+"('M2P', 'DES', ESTADO_STOCK_ORIGEN, 'LAN_i18N') AS DES_ESTADO_ORI, "
		+"  ESTADO_STOCK_DESTINO,   CENBDT_TRASLATE_VIEWID('M2P', 'DES', ESTADO_STOCK_DESTINO, 'LAN_i18N') AS DES_ESTADO_DEST, "
		+"  COD_UBIC_DESTINO,   (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_DESTINO AND COD_ALMACEN = COD_ALM_DESTINO) AS DES_UBIC_DEST, "
		+"  (SELECT STOCK FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE CENMAN_UBICACION_RPTO_ALMACEN.COD_RPTO = CENMAN_LINEAS_TRANSACCION.COD_RPTO  "
		+"  AND COD_ALMACEN = COD_ALM_ORIGEN AND COD_UBICACION = COD_UBIC_ORIGEN  "
		+"  AND COD_ESTADO = ESTADO_STOCK_ORIGEN) STOCK, "
		+"  CANTIDAD_DISP, "
		+"  CANTIDAD,   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA , "
		+"  ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_UNIDAD_COMPRA , "
		+"  imp_unitario_linea AS IMP_UNITARIO, "
		+"  IMPORTE_LINEA, "
		+"  LUGAR, "
		+"  RPTO_MOV.FEC_MOVIMIENTO AS FECHA, "
		+"  CENMAN_LINEAS_TRANSACCION.OBSERVACIONES, "
		+"  (SELECT DESCRIPCION FROM CENBDT_V_MAN_ZONA_ALMACEN WHERE CODIGO = COD_ZONA_ALMACEN)AS DES_ZONA_ALMACEN, "
		+"  COD_ZONA_ALMACEN, "
		+"  COD_ALM_ORIGEN, "
		+"  (SELECT DESCRIPCION FROM CENMAN_ALMACEN WHERE CODIGO = COD_ALM_ORIGEN) AS DES_ALM_ORIGEN, "
		+"  COD_ALM_DESTINO, "                                                                         
		+"  (SELECT DESCRIPCION FROM CENMAN_ALMACEN WHERE CODIGO = COD_ALM_DESTINO) AS DES_ALM_DESTINO "  
		+"  FROM  "
		+"  CENMAN_RPTO_MOVIMIENTOS RPTO_MOV,  "
		+"  CENMAN_EM_ORDEN_TRABAJO, CENMAN_LINEAS_TRANSACCION, CENMAN_REPUESTO "
		+"  WHERE "                                                                                 
		+"  (0 = ? OR RPTO_MOV.COD_TIPO_MOV in (? )) "
		+"  AND (0 = ? OR ( ( TO_DATE ( TO_CHAR ( RPTO_MOV.FEC_MOVIMIENTO , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) )  "
		+"  BETWEEN ? AND ? ) ) "
		+"  AND (0 = ? OR RPTO_MOV.codigo = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.ESTADO = ? ) "
		+"  AND (0 = ? OR CENMAN_LINEAS_TRANSACCION.COD_RPTO = ? ) "
		+"  AND (RPTO_MOV.ID_MOVIMIENTO = CENMAN_LINEAS_TRANSACCION.ID_RPTO_MOVIMIENTOS (+)) "
		+"  AND (0 = ? OR CENMAN_REPUESTO.COD_BARRAS = ? ) "
		+"  AND (CENMAN_LINEAS_TRANSACCION.COD_RPTO = CENMAN_REPUESTO.COD_RPTO (+) ) "

		+"  AND (0 = ? OR RPTO_MOV.ORDEN_CONTROL = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_ALM_ORIGEN = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_ALM_DESTINO = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.ANO = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.PERIODO = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_RESERVA = ? ) "
		+"  AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) "
		+"  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT (+) = RPTO_MOV.ID_OT) "
		+"  AND (0 = ? OR RPTO_MOV.COD_RECEPCION = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_SALIDA = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_PEDIDO= ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_PROVEEDOR = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_REQUERIMIENTO = ? ) "
		+"  AND (0 = ? OR RPTO_MOV.COD_DEVOLUCION = ? )";


		// Both 'LAN_i18N' markers sit inside quoted literals, so the user's language replaces them
		// as text with any quotes doubled; for a language of "es", each becomes 'ES'.
		queryTemplate = replaceLanguage(queryTemplate, "LAN_i18N", String.valueOf(strLanguageUser).replace("'", "''"));


		// Indices 0 to 38 map one to one onto the placeholders: 0 and 1 are the type flag and type
		// array, 2 to 4 are the date flag and the two bounds, and from 5 on each odd index is a
		// flag and the next even index is its value.
		Vector queryArguments = (Vector)vArguments.get(0);
		if(queryArguments.size() != 39) throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 

		// Tracks whether the argument being cast is the String[] at index 1, so a
		// ClassCastException reports code 11 for a wrong array entry and code 12 for any other
		// wrong type.
		boolean bArrayExpected = false;
		try{

			PatternTemplateSQL patternTemplate = new PatternTemplateSQL(queryTemplate);

			bArrayExpected = false;
			// Numeric entries (every flag, plus the year, period, work order number and supplier
			// values) pass through numericArgument and use 1 as the last setArgument parameter;
			// plain text values use 0.
			patternTemplate.setArgument(0, numericArgument((String)queryArguments.get(0)), 1);


			bArrayExpected = true;
			// An empty type list is rejected with code 19 before it reaches the IN ( ? )
			// placeholder.
			if(((String[])queryArguments.get(1)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(1, (String[])queryArguments.get(1), 0);

			bArrayExpected = false;
			patternTemplate.setArgument(2, numericArgument((String)queryArguments.get(2)), 1);

			// the dates are embedded in a literal, so quotes are doubled
			bArrayExpected = false;
			// Each bound must be text in YYYY-MM-DD form, because the TO_DATE call built around it
			// parses it with that mask.
			patternTemplate.setArgument(3, "TO_DATE('" + String.valueOf((String)queryArguments.get(3)).replace("'", "''") + "', 'YYYY-MM-DD')", 1);

			bArrayExpected = false;
			patternTemplate.setArgument(4, "TO_DATE('" + String.valueOf((String)queryArguments.get(4)).replace("'", "''") + "', 'YYYY-MM-DD')", 1);

			bArrayExpected = false;
			patternTemplate.setArgument(5, numericArgument((String)queryArguments.get(5)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(6, (String)queryArguments.get(6),0);

			bArrayExpected = false;
			patternTemplate.setArgument(7, numericArgument((String)queryArguments.get(7)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(8, (String)queryArguments.get(8), 0);

			bArrayExpected = false;
			patternTemplate.setArgument(9, numericArgument((String)queryArguments.get(9)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(10, (String)queryArguments.get(10),0);

			bArrayExpected = false;
			patternTemplate.setArgument(11, numericArgument((String)queryArguments.get(11)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(12, (String)queryArguments.get(12), 0);

			bArrayExpected = false;
			patternTemplate.setArgument(13, numericArgument((String)queryArguments.get(13)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(14, (String)queryArguments.get(14),0);

			bArrayExpected = false;
			patternTemplate.setArgument(15, numericArgument((String)queryArguments.get(15)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(16, (String)queryArguments.get(16), 0);

			bArrayExpected = false;
			patternTemplate.setArgument(17, numericArgument((String)queryArguments.get(17)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(18, (String)queryArguments.get(18),0);

			bArrayExpected = false;
			patternTemplate.setArgument(19, numericArgument((String)queryArguments.get(19)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(20, numericArgument((String)queryArguments.get(20)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(21, numericArgument((String)queryArguments.get(21)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(22, numericArgument((String)queryArguments.get(22)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(23, numericArgument((String)queryArguments.get(23)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(24, (String)queryArguments.get(24),0);

			bArrayExpected = false;
			patternTemplate.setArgument(25, numericArgument((String)queryArguments.get(25)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(26, numericArgument((String)queryArguments.get(26)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(27, numericArgument((String)queryArguments.get(27)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(28, (String)queryArguments.get(28),0);

			bArrayExpected = false;
			patternTemplate.setArgument(29, numericArgument((String)queryArguments.get(29)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(30, (String)queryArguments.get(30), 0);

			bArrayExpected = false;
			patternTemplate.setArgument(31, numericArgument((String)queryArguments.get(31)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(32, (String)queryArguments.get(32), 0);

			bArrayExpected = false;
			patternTemplate.setArgument(33, numericArgument((String)queryArguments.get(33)),1);

			bArrayExpected = false;
			patternTemplate.setArgument(34, numericArgument((String)queryArguments.get(34)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(35, numericArgument((String)queryArguments.get(35)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(36, (String)queryArguments.get(36), 0);

			bArrayExpected = false;
			patternTemplate.setArgument(37, numericArgument((String)queryArguments.get(37)), 1);

			bArrayExpected = false;
			patternTemplate.setArgument(38, (String)queryArguments.get(38),0);


			try{
				// A NotEnoughArgumentsException from the template is rethrown as an SQLException,
				// which execute turns into code -1.
				statement = connection.prepareStatement(patternTemplate.getCompleteForm());
				statement.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Only cast failures are mapped here; a GcqsQuerySystemException from numericArgument
			// or from the empty-array check leaves prepare unchanged.
			throw new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}	
	}

	/**
	 * A null value passes through as null; otherwise the trimmed value must parse as a BigDecimal,
	 * so "12", " 3.5 " and "-1E2" pass while "abc" or "" throw code 12. The original untrimmed
	 * string is returned, not the parsed number.
	 */
	private static String numericArgument(String value) throws GcqsQuerySystemException
	{
		if(value == null) return null;
		try{
			new java.math.BigDecimal(value.trim());
		}
		catch(NumberFormatException ex)
		{
			throw new GcqsQuerySystemException(12, "A numeric value was expected");
		}
		return value;
	}

  /**
   * Replaces every non-overlapping occurrence left to right. With input "xLAN_i18Ny" and "ES", the
   * match at 1 appends "x" and "ES", startIdx moves to 1+8=9, no further match follows, and the
   * tail "y" gives "xESy". An empty pattern returns the input unchanged, since indexOf would keep
   * matching at startIdx and the loop would never end.
   */
  public static String replaceLanguage(
                      String   aInput,
                      String   aOldPattern,
                      String   aNewPattern){
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx,idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
	/**
	 * Borrows from the "dbcenman" pool only when no connection is held and none was injected; a
	 * pool exception is caught, recorded in strError and reported by returning false, which
	 * prepare turns into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection) return true;
		
		try{if(connection == null) connection = pool.getConnection("dbcenman","CENMAN_GET_TRANSACCION_DETAIL_LIST2_METHOD");}
		catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		
		return bOk;
	}
	
	/**
	 * Hands a pooled connection back and clears the field even when freeing fails, so a later
	 * openConnections borrows a new one; returns false on failure, with the message in strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection) return true;
		
		try{if(connection != null) pool.freeConnection("dbcenman", "CENMAN_GET_TRANSACCION_DETAIL_LIST2_METHOD", connection);}
		catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		
		connection = null;
		return bOk;
	}


	/**
	 * Runs the prepared statement and wraps its ResultSet as [[query name, ResultSet]], the shape
	 * getResultSet reads. vResultSet is replaced only after executeQuery succeeds, so a failure
	 * keeps the previous results. SQL errors map to code -1 and any other exception to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = null;
			Vector vResultSetQuery = null;

			vResultSetAux = new Vector(1);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_GET_TRANSACCION_DETAIL_LIST2_QUERY");
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux; 
			return true;
		}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1, sqlex.toString());}
		catch(Exception ex){throw new GcqsQuerySystemException(-2, ex.toString());}
	}
	
}
