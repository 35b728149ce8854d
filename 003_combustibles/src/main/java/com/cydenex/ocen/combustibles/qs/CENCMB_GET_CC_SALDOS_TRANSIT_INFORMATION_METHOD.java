/*
 * Prepares and runs two Oracle queries on one connection, for a caller that first calls init with
 * a vector of two argument blocks and then one of the execute methods. The first query totals
 * transit quantities and their estimated value per fuel type, subtype, number and delivery
 * warehouse. The second totals stock regularisations for one application date with the same
 * grouping. Each result set is kept as a name/result-set pair inside vResultSet and read back by
 * getResultSet or getResults, and closeStatements later closes both statements and returns a
 * pooled connection.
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

public class CENCMB_GET_CC_SALDOS_TRANSIT_INFORMATION_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies its own connection through setConnection; from then on
	 * openConnections and closeConnections neither fetch nor free the connection.
	 */
	private boolean bSetConnection = false;
    private PreparedStatement psExistences = null;
	private PreparedStatement psRegulExistences = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection taken from the pool under "dbcencom" or one supplied by the
     * caller, as bSetConnection records.
     */
    private Connection conndbcencom = null;

	public CENCMB_GET_CC_SALDOS_TRANSIT_INFORMATION_METHOD(){}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn){
		if (conn != null){
			// Returns any pooled connection still held before replacing it, so it is not left
			// checked out of the pool.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		// Has one entry per query, in execution order, and each entry is 0.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Works only after a successful execute: index 0 holds the existences pair and index 1 the
		// regularisation pair, and element 1 of each pair is the result set.
		if (strQueryName.equals("CENCMB_GET_EXISTENCES_TRAN_CC_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REGUL_EXIST_TRANS_CC_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			// prepare must run first because executeQuerys executes the two statements that
			// prepare creates.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			// Any SQL error becomes code -1. This includes a failed pool checkout and a template
			// error that prepare rethrows as SQLException.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes the previous statements and, unless the connection was supplied, returns the
			// pooled connection before prepare takes one again for the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements()throws SQLException {
		strError = new String();
		boolean bError = false;
    		try{
        		if (psExistences != null)
            		psExistences.close();
    		}
    		catch (SQLException sqlex){
			// Each failed close appends one line, and the second statement is still closed after
			// the first fails.
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
    		}

    		// Set to null even when close failed, so later calls start with no statement.
    		psExistences = null;
		try{
			if (psRegulExistences != null)
			psRegulExistences.close();
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psRegulExistences = null;

		// The connection is released even after a statement close failed, and either failure ends
		// in an SQLException.
		if ((bError) || (!closeConnections())){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		Vector vQueryArgument = null;
		PatternTemplateSQL ptSQLExistences;
		PatternTemplateSQL ptSQLRegul;
		Vector vRegulArgument = null;

		// The blocks map in order to the queries: block 0 goes to the existences query and block 1
		// to the regularisation query.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()){
			throw new SQLException(strError);
		}

		vQueryArgument = (Vector) vArguments.get(0);

		// Block 0 must have eight entries. Indexes 0 to 2 are strings, 3 to 6 are non-empty String
		// arrays for the IN lists, and 7 is a YYYY-MM-DD date string.
		if (vQueryArgument.size() != 8)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Records whether the next cast is to an array, so that a ClassCastException is reported
		// as code 11 (array expected) or 12 (single value expected).
		boolean bArrayExpected = false;

		try{
			bArrayExpected = false;
			// For each row, IMPORTE adds 0 when CANT_TRANS is null or 0. Otherwise it takes
			// VALOR_ESTIM_PREV when VALENTTR for the N_UNIDAD_SUMIN equals placeholder 0. Failing
			// that, it takes the REPARTO VALOR_ESTIM for the same warehouse (or both null) whose
			// revision type is placeholder 1, or placeholder 2 within the month of placeholder 3.
			// That value is multiplied by CANT_TRANS and summed, a null total becomes 0, and the
			// result is rounded to 2 decimals. The COMPRA_US subquery keeps the highest
			// N_RATIOS_CONSUMO per N_MARCOS_ENTREGA and N_UNIDAD_SUMIN for the ratio date, and the
			// (+) outer join keeps MARCO rows that have no MERMAS row.
			ptSQLExistences = new PatternTemplateSQL("SELECT " +
					"   US.COD_TIPO_COMBUSTIBLE, " +
					"   US.COD_SUBTIPO_COMBUSTIBLE, " +
					"   US.N_COMBUSTIBLE, " +
					"   MARCO.COD_ALMACEN_ENTREGAS COD_ALMACEN, " +
					"   SUM(MERMAS.CANT_TRANS) CANTIDAD, " +
					"   ROUND(NVL((SUM(DECODE(NVL(MERMAS.CANT_TRANS,0),0, 0, " +
					"   DECODE((SELECT PREVPAGO.VALENTTR FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) , ? , " +
					"   (SELECT PREVPAGO.VALOR_ESTIM_PREV FROM CENCMB_PREVIS_PAGO PREVPAGO " +
					"   WHERE PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), " +
					"   (SELECT REPARTO.VALOR_ESTIM " +
					"   FROM " +
					"   CENCMB_PREVIS_PAGO PREVPAGO, " +
					"   CENCMB_PREVPAGO_REPARTO REPARTO " +
					"   WHERE " +
					"   PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
					"   AND REPARTO.N_PREVIS_PAGO = PREVPAGO.N_PREVIS_PAGO " +
					"   AND (REPARTO.COD_ALMACEN = MARCO.COD_ALMACEN_ENTREGAS OR " +
					"   (REPARTO.COD_ALMACEN IS NULL AND MARCO.COD_ALMACEN_ENTREGAS IS NULL)) " +
					"   AND (PREVPAGO.COD_TIPO_REVISION = ? OR " +
					"   (PREVPAGO.COD_TIPO_REVISION = ? AND TO_CHAR(REPARTO.MES,'MMYYYY') = TO_CHAR(? ,'MMYYYY'))) " +
					"   ))) * MERMAS.CANT_TRANS)),0) ,2) AS IMPORTE " +
					"   FROM " +
					"   (SELECT COMPRA_US.N_MARCOS_ENTREGA, " +
					"   COMPRA_US.N_UNIDAD_SUMIN, " +
					"   MAX(COMPRA_US.N_RATIOS_CONSUMO) AS N_RATIOS_CONSUMO " +
					"   FROM " +
					"   CENCMB_RATIOS_CONSUMO RATIO, " +
					"   CENCMB_VALOR_COMPRA_US COMPRA_US " +
					"   WHERE " +
					"   RATIO.FEC_RATIO = ? " +
					"   AND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
					"   GROUP BY COMPRA_US.N_MARCOS_ENTREGA, COMPRA_US.N_UNIDAD_SUMIN " +
					"   ) COMPRA_US, " +
					"   CENCMB_UNIDAD_SUMIN US, " +
					"   CENCMB_MARCOS_ENTREGA MARCO, " +
					"   CENCMB_MERM_TRAN_RECH_VIRT MERMAS " +
					"   WHERE " +
					"   US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN " +
					"   AND MARCO.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA " +
					"   AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
					"   AND MARCO.COD_TIPO_MARCO IN (? ) " +
					"   AND US.COD_TIPO_COMBUSTIBLE IN (? ) " +
					"   AND (NVL(US.COD_SUBTIPO_COMBUSTIBLE,0) IN (? )) " +
					"   AND (NVL(US.N_COMBUSTIBLE,0) IN (? )) " +
					"   AND MERMAS.N_MARCOS_ENTREGA (+) = MARCO.N_MARCOS_ENTREGA " +
					"   AND (MERMAS.FEC_REGISTRO = LAST_DAY(? ) OR MERMAS.FEC_REGISTRO IS NULL) " +
					"   GROUP BY " +
					"   US.COD_TIPO_COMBUSTIBLE, " +
					"   US.COD_SUBTIPO_COMBUSTIBLE, " +
					"   US.N_COMBUSTIBLE, " +
					"   COD_ALMACEN_ENTREGAS");

			bArrayExpected = false;
			// Placeholders are filled by position in the order they appear in the text: 0 is the
			// VALENTTR comparison, and 1 and 2 are the two COD_TIPO_REVISION values.
			ptSQLExistences.setArgument(0, (String) vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQLExistences.setArgument(1, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQLExistences.setArgument(2, (String) vQueryArgument.get(2), 0);
			bArrayExpected = false;
			// Element 7 fills three placeholders: 3 (month match), 4 (FEC_RATIO) and 9 (LAST_DAY).
			// Each is set as a TO_DATE expression from toDateExpression with third argument 1,
			// unlike the plain strings, which are set with 0.
			ptSQLExistences.setArgument(3, toDateExpression((String) vQueryArgument.get(7)), 1);
			bArrayExpected = false;
			ptSQLExistences.setArgument(4, toDateExpression((String) vQueryArgument.get(7)), 1);
			bArrayExpected = true;
			// The cast happens here with bArrayExpected already true, so a non-array gives code
			// 11, and an empty array stops prepare with code 19 before setArgumentArray runs.
			if (((String[]) vQueryArgument.get(3)).length == 0){
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQLExistences.setArgumentArray(5, (String[]) vQueryArgument.get(3), 0);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(4)).length == 0){
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQLExistences.setArgumentArray(6, (String[]) vQueryArgument.get(4), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(5)).length == 0){
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQLExistences.setArgumentArray(7, (String[]) vQueryArgument.get(5), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(6)).length == 0){
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQLExistences.setArgumentArray(8, (String[]) vQueryArgument.get(6), 1);
			bArrayExpected = false;
			ptSQLExistences.setArgument(9, toDateExpression((String) vQueryArgument.get(7)), 1);

            try{
            	// A NotEnoughArgumentsException from getCompleteForm is rethrown as SQLException,
            	// which execute reports as code -1.
            	psExistences = conndbcencom.prepareStatement(ptSQLExistences.getCompleteForm());
            	// Under JDBC, 0 means no limit on the number of rows returned.
            	psExistences.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex){
            	throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex){
	     	throw new GcqsQuerySystemException(
        		bArrayExpected ? 11 : 12, 
            	(bArrayExpected ? "An array value" : "A primitive value")+ " was expected");
        }

			vRegulArgument = (Vector) vArguments.get(1);
			// Block 1 holds exactly one string, the application date in YYYY-MM-DD form, which the
			// query's own TO_DATE converts.
			if (vRegulArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			boolean bArrayExpectedRegul = false;
			try{
				bArrayExpectedRegul = false;
				ptSQLRegul = new PatternTemplateSQL("SELECT " +
					"SUM ( RE.EXIST_FINALES_TOT ) EXIST_FINALES_TOT ,   " +
					"\t SUM ( RE.VAL_EXIST_FIN ) VAL_EXIST_FIN, " +
					"   SUM (RE.EXIST_FINALES_TOT - RE.EXIST_ANT_TOT) REGUL_EXISTENCIAS, " +
					"   SUM (RE.VAL_EXIST_FIN - RE.VAL_EXIST_ANT) VAL_REGUL_EXISTENCIAS, " +
					"   RE.COD_TIPO_COMBUSTIBLE,   " +
					"\t RE.COD_SUBTIPO_COMBUSTIBLE, " +
					"   RE.N_COMBUSTIBLE, " +
					"   RE.COD_ALMACEN " +
					"  FROM CENCMB_EXIST_REGUL_ALMACEN_INT RE " +
					"  WHERE RE.FEC_APLICACION = TO_DATE(? , 'YYYY-MM-DD') " +
					"  GROUP BY " +
					"   RE.COD_TIPO_COMBUSTIBLE, " +
					"   RE.COD_SUBTIPO_COMBUSTIBLE, " +
					"   RE.N_COMBUSTIBLE, " +
					"   RE.COD_ALMACEN");

				bArrayExpectedRegul = false;
				ptSQLRegul.setArgument(0, (String) vRegulArgument.get(0), 0);

              	try{
                	psRegulExistences = conndbcencom.prepareStatement(ptSQLRegul.getCompleteForm());
					psRegulExistences.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex){
					throw new SQLException(neaex.toString());
				}
	       	}
    	    catch (ClassCastException ex){
        		throw new GcqsQuerySystemException(
            		bArrayExpectedRegul ? 11 : 12,
	            	(bArrayExpectedRegul ? "An array value" : "A primitive value")+ " was expected");		      		}
	}								

	/**
	 * Doubles each single quote and wraps the text in a TO_DATE literal; for example a'b becomes
	 * TO_DATE('a''b', 'YYYY-MM-DD'). A null input becomes the text null through String.valueOf.
	 */
	private static String toDateExpression(String strDate){
		String strValue = String.valueOf(strDate);
		StringBuffer sbLiteral = new StringBuffer();
		for (int i = 0; i < strValue.length(); i++){
			char c = strValue.charAt(i);
			if (c == '\'')
				sbLiteral.append('\'');
			sbLiteral.append(c);
		}
		return "TO_DATE('" + sbLiteral.toString() + "', 'YYYY-MM-DD')";
	}

	private boolean openConnections(){
		boolean bOk = true;

        strError = new String();

        if (!bSetConnection){
	        // take a pooled connection unless one was supplied through setConnection
			try{
			    // Fetches only when no connection is held, so a second execute(int) without
			    // closeStatements reuses the same connection.
			    if (conndbcencom == null)
			    	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CC_SALDOS_TRANSIT_INFORMATION_METHOD");
			}
			catch (Exception excp){
			    // The failure is reported only through strError and the false result, which
			    // prepare turns into an SQLException.
			    strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;

        strError = new String();
        if (!bSetConnection){
	    	try{
				// Only a pooled connection is freed and cleared; a supplied connection stays open
				// and in place.
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_CC_SALDOS_TRANSIT_INFORMATION_METHOD", conndbcencom);
	    	}
	    	catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
	    	}
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			// Both pairs are built in a new vector that replaces vResultSet only after both
			// queries have run, so a failure leaves vResultSet unchanged.
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_EXISTENCES_TRAN_CC_QUERY");
			vResultSetQuery.add(1, psExistences.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vRegulResultSetQuery = new Vector(2);
			vRegulResultSetQuery.add(0, "CENCMB_GET_REGUL_EXIST_TRANS_CC_QUERY");
			vRegulResultSetQuery.add(1, psRegulExistences.executeQuery());
			vResultSetAux.add(1, vRegulResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex){
	    		throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex){
	    		// Any other exception becomes code -2.
	    		throw new GcqsQuerySystemException(-2, ex.toString());
		}
    }
}
