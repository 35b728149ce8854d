/*
 * Runs one fixed SQL query that sums CENCMB_ENTREGAS quantities per FECHA_RECALCULO for chosen
 * COD_ELEM_ALMAC values, behind the IExecutorMethod calls. init or the two-argument execute stores
 * one argument block. prepare checks it, takes a Pool connection unless setConnection supplied
 * one, binds twenty placeholders through PatternTemplateSQL and prepares the statement.
 * executeQuerys runs it and keeps the ResultSet under the query name, and closeStatements releases
 * the statement and returns any pooled connection.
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

/**
 * GcqsQuerySystem<br>
 *
 * Executor for the CENCMB_CONSUMES_BY_ELEMALMAC_QUERY query.
 */

public class CENCMB_CONSUMES_BY_ELEMALMAC_METHOD implements IExecutorMethod
{
	//
	//Error message if there is an exception on an execution
	//
	private String strError			= null;

	//
	//Method name
	//
	private String strMethodName	= null;

	//
	// Args
	//
	private Vector vArguments = null;

	//
	// Results
	//
	private Vector vResultSet 		= null;

	//
	// Flag. true = Connection set in setConnection, false = Connection obtain from pool
	//
	private boolean bSetConnection	= false;

	//
	// PreparedStatement class for executing queries
	//
	private PreparedStatement preparedStatement = null;

	//
	// Pool instance
	//
	private Pool refPool			= Pool.getInstance();

	//
	// Connections
	//
	private Connection conndbcencom = null;

	//
	// Initialization of the field of the class that have not value.
	// Way to pass the arguments.
	//
	public void init(String strMethod,Vector vArgumentValues,
		long lUserId,String strUserName,long lProfileId,
		String strLanguage,String strCountry)
	{
		// Language, user and country are not kept; this query binds no language.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	//
	// If the Pool is used for look for the connection, it is not necessary to worry about the close
	// of the connection.
	//
	public void setConnection(Connection conn) {
	    // A null connection is ignored; otherwise a pooled one is returned first and the flag
	    // leaves the supplied connection to the caller from then on.
	    if (conn!=null){
	        closeConnections();
	        conndbcencom = conn;
	        bSetConnection = true;
	    }
	}

	//
	// Nubmer of maximum records of every ExecuteQuerySQL
	//
    public Vector getMaxNumberOfRecords() {
        Vector<Integer> vMaxNumberOfRecords = new Vector<Integer>(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
     	return vMaxNumberOfRecords;
    }

	//
	// Results of the query
	//
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	    // Element 1 of the single inner [name, ResultSet] Vector; a null vResultSet before a
	    // successful execute throws NullPointerException, and any other name gives code 13.
	    if (strQueryName.equals("CENCMB_CONSUMES_BY_ELEMALMAC_QUERY")) {
	        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	    }
		throw new NameNotFoundException(13L, strQueryName);
	}

    public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
		    // Releases the previous statement and pooled connection before the new arguments are
		    // stored; prepare then takes a fresh connection.
		    closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	//
	// Obtain the result
	//
	public Vector getResults() {
		return vResultSet;
	}

	//
	// Renoving statements and connections
	//
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		//Close the query (Prepared Statement)
		try {
            if (preparedStatement != null) preparedStatement.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        preparedStatement = null;
		//Return the connections to the pool
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	//
	// PreparedQuery
	//
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		boolean  bArrayExpected = false;

		// Exactly one block for the one query, checked before a connection is opened.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		//open connection to database
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		Vector queryArguments= (Vector)vArguments.get(0);
		// Seven entries: 0 an array for N_SUMIN, 1 an array for COD_ELEM_ALMAC, 2 and 3 the range
		// ends as 'YYYY-MM-DD' text for TO_DATE, 4 an array for COD_ESTADO, 5 a value for
		// N_UNIDAD_SUMIN and 6 one for N_UNIDAD_SUMIN_AGRUP.
		if (queryArguments.size()!=7) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		try {
            // The first branch sums CANTIDAD_ENT_PAGO of version 1 rows. The second sums, for each
            // later version with FEC_REGUL null, its quantity minus that of the previous version
            // of the same N_ENTREGAS. The outer query adds both per FECHA_RECALCULO. Example:
            // version 1 with 100 and version 2 with 120 on the same date, both passing the
            // filters, give 100 + (120 - 100) = 120.
            PatternTemplateSQL patternTemplate= new PatternTemplateSQL("SELECT SUM(CANTIDAD) CANTIDAD, FECHA_RECALCULO " +
                    "  FROM   (" +
                    "   SELECT SUM(CANTIDAD_ENT_PAGO) CANTIDAD, FECHA_RECALCULO" +
                    "   FROM CENCMB_ENTREGAS" +
                    "   WHERE COD_ELEM_ALMAC IN (? )" +
                    "   AND FECHA_RECALCULO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')" +
                    "   AND COD_VERSION = 1 AND (0 IN (? ) OR N_SUMIN IN (? ))" +
                    "   AND COD_ESTADO IN (? )" +
                    "   AND (0 = ? OR N_UNIDAD_SUMIN IN (? ))" +
                    "   AND (0 = ? OR N_UNIDAD_SUMIN IN (SELECT US.N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN_AGRUP = ? ))" +
                    "   GROUP BY FECHA_RECALCULO" +
                    "   UNION ALL" +
                    "   SELECT SUM(A.CANTIDAD_ENT_PAGO - B.CANTIDAD_ENT_PAGO) CANTIDAD, A.FECHA_RECALCULO" +
                    "   FROM CENCMB_ENTREGAS A, CENCMB_ENTREGAS B" +
                    "   WHERE A.COD_ELEM_ALMAC IN (? )" +
                    "   AND A.FECHA_RECALCULO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')" +
                    "   AND A.COD_ESTADO IN (? )" +
                    "   AND A.COD_VERSION > 1 AND A.FEC_REGUL IS NULL" +
                    "   AND A.N_ENTREGAS = B.N_ENTREGAS AND A.COD_VERSION - 1 = B.COD_VERSION" +
                    "   AND (0 = ? OR A.N_UNIDAD_SUMIN = ? )" +
                    "   AND (0 = ? OR A.N_UNIDAD_SUMIN IN (SELECT US.N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN_AGRUP = ? ))" +
                    "   AND (0 IN (? ) OR A.N_SUMIN IN (? ))" +
                    "   GROUP BY A.FECHA_RECALCULO" +
                    "   ) DATOS" +
                    "   GROUP BY FECHA_RECALCULO");

			// Placeholders 0 to 9 fill the first branch. bArrayExpected tracks the cast in
			// progress, so a ClassCastException reports 11 for an expected array and 12 for an
			// expected String; empty arrays are refused with code 19.
			bArrayExpected=true;
			if (((String[])queryArguments.get(1)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

			patternTemplate.setArgumentArray(0,(String[])queryArguments.get(1),1);
			bArrayExpected=false;
			patternTemplate.setArgument(1,(String)queryArguments.get(2),0);
			patternTemplate.setArgument(2,(String)queryArguments.get(3),0);
			bArrayExpected=true;
			if (((String[])queryArguments.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

			// Argument 0 fills both '0 IN (?)' and 'N_SUMIN IN (?)', so a list that includes 0
			// makes the supply test true for every row, while a list without 0 keeps only those
			// N_SUMIN values.
			patternTemplate.setArgumentArray(3,(String[])queryArguments.get(0),1);
			bArrayExpected=true;
			if (((String[])queryArguments.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

			patternTemplate.setArgumentArray(4,(String[])queryArguments.get(0),1);
			bArrayExpected=true;
			if (((String[])queryArguments.get(4)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

			patternTemplate.setArgumentArray(5,(String[])queryArguments.get(4),0);
			bArrayExpected=false;
			// Argument 5 feeds both '0 = ?' and the N_UNIDAD_SUMIN test at 7, so 0 turns that
			// filter off and any other value keeps only that unit; argument 6 does the same at 8
			// and 9 for units whose N_UNIDAD_SUMIN_AGRUP matches.
			patternTemplate.setArgument(6,(String)queryArguments.get(5),1);
			patternTemplate.setArgument(7,(String)queryArguments.get(5),1);
			patternTemplate.setArgument(8,(String)queryArguments.get(6),1);
			patternTemplate.setArgument(9,(String)queryArguments.get(6),1);
			bArrayExpected=true;
			if (((String[])queryArguments.get(1)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

			// Placeholders 10 to 19 fill the second UNION branch. Its supply filter takes the
			// supply array again at 18 and 19.
			patternTemplate.setArgumentArray(10,(String[])queryArguments.get(1),1);
			bArrayExpected=false;
			// The second branch repeats the date range and, at 13, the COD_ESTADO array.
			patternTemplate.setArgument(11,(String)queryArguments.get(2),0);
			patternTemplate.setArgument(12,(String)queryArguments.get(3),0);
			bArrayExpected=true;
			if (((String[])queryArguments.get(4)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

			patternTemplate.setArgumentArray(13,(String[])queryArguments.get(4),0);
			bArrayExpected=false;
			// Here the unit test is '=' rather than IN, still switched off by a 0 in argument 5.
			patternTemplate.setArgument(14,(String)queryArguments.get(5),1);
			patternTemplate.setArgument(15,(String)queryArguments.get(5),1);
			patternTemplate.setArgument(16,(String)queryArguments.get(6),1);
			patternTemplate.setArgument(17,(String)queryArguments.get(6),1);
			bArrayExpected=true;
			// Argument 0 was checked for emptiness above, so no check precedes 18 and 19;
			// bArrayExpected stays true, so a wrong type here reports code 11.
			patternTemplate.setArgumentArray(18,(String[])queryArguments.get(0),1);
			patternTemplate.setArgumentArray(19,(String[])queryArguments.get(0),1);

			try {
				// A NotEnoughArgumentsException from getCompleteForm becomes an SQLException,
				// which execute reports as code -1; setMaxRows(0) sets no row limit under JDBC.
				preparedStatement = conndbcencom.prepareStatement(patternTemplate.getCompleteForm());
                preparedStatement.setMaxRows(0);

			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected?11L:12L),(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
	}

	//
	// Openning connections
	//
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		//If the connection was not set externally, take it from the pool
		if (!bSetConnection) {
			try {
			    // Taken only when none is held, so repeated prepare calls reuse it; a pool error
			    // sets strError and returns false.
			    if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_CONSUMES_BY_ELEMALMAC_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	//
	// Removing connections
	//
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		//If the connection was not set externally, return it to the pool
		if (!bSetConnection) {
			try {
		    	if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_CONSUMES_BY_ELEMALMAC_METHOD", conndbcencom);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		    // Dropped even if freeing failed; a connection from setConnection is neither freed nor
		    // cleared.
		    conndbcencom = null;
		}
		return bOk;
	}


	//
	// Runs the prepared query and stores its result set under the query name
	//
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try {
		    Vector vResultSetAux = new Vector<Vector<Object>>(1);
		    Vector vResultSetQuery = null;

		    vResultSetQuery = new Vector<Object>(2);
		    vResultSetQuery.add(0,"CENCMB_CONSUMES_BY_ELEMALMAC_QUERY");
		    vResultSetQuery.add(1,preparedStatement.executeQuery());
		    vResultSetAux.add(0,vResultSetQuery);

		    // Assigned only after executeQuery returns, so a failed run keeps the previous
		    // results; SQL errors map to -1, others to -2.
		    vResultSet = vResultSetAux;

		    return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
