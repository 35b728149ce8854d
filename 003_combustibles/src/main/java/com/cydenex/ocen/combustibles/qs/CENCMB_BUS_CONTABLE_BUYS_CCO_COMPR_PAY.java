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
 * Method: CENCMB_BUS_CONTABLE_BUYS_CCO_COMPR_PAY
 */
public class CENCMB_BUS_CONTABLE_BUYS_CCO_COMPR_PAY implements IExecutorMethod {
	private String strError = null;
	/**
	 * Executed method associated with this executor
	 */
	private String strMethodName = null;
	/**
	 * A Vector of three Vectors of String argument values, one per query.
	 */
	private Vector vArguments = null;
	/**
	 * A Vector of three [name, ResultSet] pairs, null until the first successful execution.
	 */
	private Vector vResultSet = null;
	/**
	 * Tells wether the connection was established using the setConnection method
	 */
	private boolean bSetConnection = false;
	/*
	 * Statements used to execute queries
	 */
	private PreparedStatement pstmtPay = null;
	private PreparedStatement pstmtDeviationGroups = null;
	private PreparedStatement pstmtDistinctDeviationGroups = null;
	/*
	 * Cache of connections to gather data from
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either taken from the pool (bSetConnection false) or supplied through setConnection.
	 */
	private Connection conndbcencom = null;
	/**
	 * Default constructor
	 */
	public CENCMB_BUS_CONTABLE_BUYS_CCO_COMPR_PAY() {
	}
	/*
	 * Implementation of the GCQS interface <code> isf.domain.gcqs.IExecutorMethod</code>.
	 * 
	 * @param strMethod Method name
	 * @param vArgumentValues Vector with the arguments specified for the executed method
	 * @param lUserId user identifier (0 if is an anonymous request)
	 * @param strUserName user name
	 * @param lProfileId user profile identifier (0 if is the default profile for anonymous requests)
	 * @param strLanguage request language
	 * @param strCountry request country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Sets a connection to gather data from (avoiding connection cache)
	 * @param conn Connection to gather data from
	 */
	public void setConnection(Connection conn) {
		/*
		 * Closes previous connections
		 */
		if(conn != null) {
			// A previous pooled connection is returned first. Once bSetConnection is true,
			// closeConnections never frees or clears this connection, so the caller keeps
			// ownership. A null argument is ignored.
			closeConnections();

			conndbcencom = conn;
			/*
			 * Connection established externally
			 */
			bSetConnection = true;
		}
	}

	/**
	 * Gets the maximum number of records to retrieve for each query (0 means no limit)
	 */
	public Vector getMaxNumberOfRecords() {
		// One entry per query in query order. 0 means no limit and matches the setMaxRows(0) calls
		// in prepare.
		Vector vMaxNumberOfRecords = new Vector(3);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return(vMaxNumberOfRecords);
	}
	/**
	 * Gets SQL result set related to the query name passed
	 * @param strQueryName SQL name to retrieve (the SQL name shall have a valid
	 *                     SQL result set in the last executed query)
	 * @return Result set associated with the SQL name
	 * @throws NameNotFoundException if the query name is unknown
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
		/*
		 * Looking for the query name
		 */
		if(strQueryName.equals("CENCMB_GET_PAY_COMP_CLOSE_QUERY")) {
			// Each entry of vResultSet is a two-element Vector holding the query name at index 0
			// and its ResultSet at index 1, stored at the position executeQuerys gives it. Before
			// the first successful execution vResultSet is null, so this lookup throws a
			// NullPointerException instead of NameNotFoundException.
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		/*
		 * Looking for the query name
		 */
		if(strQueryName.equals("CENCMB_GET_PAY_COMP_DESV_CLOSE_QUERY")) {
			return((ResultSet)((Vector)vResultSet.get(1)).get(1));
		}
		/*
		 * Looking for the query name
		 */
		if(strQueryName.equals("CENCMB_GET_PAY_FACT_DESV_QUERY")) {
			return((ResultSet)((Vector)vResultSet.get(2)).get(1));
		}
		// Code 13 signals a query name that is not one of the three above.
		throw new NameNotFoundException(13L, strQueryName);
	}
	/**
	 * Executes the GCQS associated method using a forward-only result set type
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException if any exception arise
	 */
	public boolean execute()throws GcqsQuerySystemException {
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Executes the GCQS associated method using a specified result set type
	 * @param nBrowseMode Result set type to use
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException if any exception arise
	 */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException {
		try {
			/*
			 * Closes the statements
			 */
			closeStatements();
			/*
			 * Prepares statements
			 */
    	prepare(nBrowseMode);
			/*
			 * Executes the method
			 */
			return(executeQuerys());
		}
    catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so its own error code (6, 1 or -2) reaches the caller instead of
			// being wrapped.
			throw ex;
    }
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
    }
	}

	/**
	 * Executes the GCQS associated method using a forward-only result set type. The
	 * method to execute and the arguments can be changed
	 * @param strMethod Method to execute
	 * @param vArgumentsParam Arguments used to re-execute the method
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException if any exception arise
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Executes the GCQS associated method using a specified result set type. The
	 * method to execute and the arguments can be changed
	 * @param strMethod Method to execute
	 * @param vArgumentsParam Arguments used to re-execute the method
	 * @param nBrowseMode Result set type to use
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException if any exception arise
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException {
		try {
			/*
			 * Closes the statements
			 */
			closeStatements();
			/*
			 * Prepares statements
			 */
			/*
			 * Executes the method
			 */
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
    	prepare(nBrowseMode);
			return(executeQuerys());
		}
    catch(GcqsQuerySystemException ex) {
			throw ex;
    }
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
    }
	}

	/**
	 * Gets the results (if any) of the last executed method
	 * @return Vector that contains the result sets
	 */
	public Vector getResults() {
		return(vResultSet);
	}
	/**
	 * Closes the statements
	 */
	public void closeStatements()throws SQLException {
		strError = new String();

		boolean bError = false;
		try {
			if(pstmtPay != null)
		  	pstmtPay.close();
		} 
		catch (SQLException sqlex) {
			// Each statement is closed independently and its error appended, so one failure does
			// not keep the others open. The fields are nulled even on failure, so a later call
			// does not retry them.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} 
		pstmtPay = null;
		try {
			if(pstmtDeviationGroups != null)
		  	pstmtDeviationGroups.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} 
		pstmtDeviationGroups = null;
		try {
			if(pstmtDistinctDeviationGroups != null)
		  	pstmtDistinctDeviationGroups.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} 
		pstmtDistinctDeviationGroups = null;


		if(bError) {
			throw new SQLException(strError);
		}

    /*
		 * Closes the connections
		 */
  	if(!closeConnections()) {
			// closeConnections resets strError, so this message carries only the connection error.
			throw new SQLException(strError);
    }
	}
	/**
	 * Prepares the needed connections and statements for execution
	 */
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException {
		// One argument block per query, in query order. Block 0 holds five values, and blocks 1
		// and 2 hold three each.
		if(vArguments.size() != 3) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
 
 		/*
		 * Opens the connections (if any)
		 */
		if(!openConnections()) {
			throw new SQLException(strError);
    }

		// The result set type comes from the caller, and concurrency is always read-only.
		pstmtPay = conndbcencom.prepareStatement("SELECT CENCMB_COMPR_PAGO.N_COMPR_PAGO ,   CENCMB_COMPR_PAGO.COD_COMP_PAGO ,   CENCMB_COMPR_PAGO.N_COMPR_VERSION ,   CENCMB_COMPR_PAGO.COD_VERSION ,   CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,   CENCMB_COMPR_PAGO.COD_TIPO_COMPR ,   CENCMB_COMPR_PAGO.FEC_ALTA ,   CENCMB_COMPR_PAGO.FEC_ORIGEN ,   CENCMB_COMPR_PAGO.FEC_REGUL ,   CENCMB_COMPR_PAGO.FEC_HASTA ,   CENCMB_COMPR_PAGO.COD_ESTADO ,   CENCMB_COMPR_PAGO.IMP_COMPR ,   CENCMB_COMPR_PAGO.N_MONEDA_COMPR ,   CENCMB_COMPR_PAGO.IMP_COMPR2 ,   'CPA' TIPO_ENTIDAD ,   CENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL   FROM CENCMB_COMPR_PAGO   WHERE CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = ?   AND CENCMB_COMPR_PAGO.COD_ESTADO IN ( 'AUT' , 'CON' )   AND (    ( CENCMB_COMPR_PAGO.COD_VERSION = 1 AND CENCMB_COMPR_PAGO.FEC_ORIGEN BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )    OR   \t ( CENCMB_COMPR_PAGO.COD_VERSION <> 1 AND CENCMB_COMPR_PAGO.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )    )   ORDER BY CENCMB_COMPR_PAGO.FEC_HASTA ,   CENCMB_COMPR_PAGO.FEC_ORIGEN ,   CENCMB_COMPR_PAGO.FEC_REGUL ,   CENCMB_COMPR_PAGO.COD_COMP_PAGO ,   CENCMB_COMPR_PAGO.COD_VERSION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		pstmtPay.setMaxRows(0);
		// There is no DISTINCT here, so a group appears once for every payment row of the given
		// N_CONCEPTOS_MARCO that refers to it.
		pstmtDeviationGroups = conndbcencom.prepareStatement("SELECT CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   NULL ASOCIADO ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   NULL FEC_REGUL ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   NULL IMPORTE1 ,   CENCMB_GRUPO_DESVIOS.IMP_DESVIO ,   'DES' TIPO_ENTIDAD   FROM CENCMB_GRUPO_DESVIOS , CENCMB_COMPR_PAGO   WHERE CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = ?   AND CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   AND CENCMB_GRUPO_DESVIOS.COD_ESTADO IN ( 'CAL' , 'GEN' , 'CON' )   AND CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   ORDER BY CENCMB_GRUPO_DESVIOS.MES_CONTAB , CENCMB_GRUPO_DESVIOS.FEC_ALTA , CENCMB_GRUPO_DESVIOS.COD_DESVIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		pstmtDeviationGroups.setMaxRows(0);
		// The join to CENCMB_FACTURAS yields one row per invoice, so DISTINCT collapses groups
		// shared by several invoices. The NOT EXISTS clauses drop groups that any
		// CENCMB_PREFACTURAS or CENCMB_COMPR_PAGO row refers to.
		pstmtDistinctDeviationGroups = conndbcencom.prepareStatement("SELECT DISTINCT CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   NULL ASOCIADO ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   NULL FEC_REGUL ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   NULL IMPORTE1 ,   CENCMB_GRUPO_DESVIOS.IMP_DESVIO ,   'DES' TIPO_ENTIDAD   FROM CENCMB_GRUPO_DESVIOS , CENCMB_FACTURAS   WHERE CENCMB_FACTURAS.N_CONCEPTOS_MARCO = ?   AND CENCMB_FACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   /*AND CENCMB_GRUPO_DESVIOS.TIPO_DESVIO = 'RFA'*/   AND NOT EXISTS (SELECT NULL FROM CENCMB_PREFACTURAS PF WHERE PF.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)   AND NOT EXISTS (SELECT NULL FROM CENCMB_COMPR_PAGO CP WHERE CP.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)   AND CENCMB_GRUPO_DESVIOS.COD_ESTADO IN ( 'CAL' , 'GEN' , 'CON' )   AND CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   ORDER BY CENCMB_GRUPO_DESVIOS.MES_CONTAB , CENCMB_GRUPO_DESVIOS.FEC_ALTA , CENCMB_GRUPO_DESVIOS.COD_DESVIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		pstmtDistinctDeviationGroups.setMaxRows(0);
	}
	/**
	 * Opens connections to execute queries
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		/*
		 * Gets the connection to database, only if it wasn't established by the setConnection
		 * method
		 */
		if(!bSetConnection) {
			try {
				/*
				 * Gets the connection to be used to connect to the database
				 */
				if(conndbcencom == null) {
					// The pooled connection is fetched only when none is held, and it is reused
					// across executions until closeConnections releases it.
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_CONTABLE_BUYS_CCO_COMPR_PAY");
				}
			} 
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}
	/**
	 * Closes the connections (if any)
	 * @return Indicates wether the connections were closed successfully or not
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		/*
		 * Frees the connection to database, only if it wasn't established by the setConnection
		 * method
		 */
		if(!bSetConnection) {
			try {
				/*
				 * Closes the previous connection (if any)
				 */
				if(conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_BUS_CONTABLE_BUYS_CCO_COMPR_PAY", conndbcencom);
				}
			} 
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeConnection failed, so the next
			// openConnections asks the pool again.
			conndbcencom = null;
		}
		return(bOk);
	}
	/**
	 * Executes queries starting from the prepared statements
	 * and the arguments passed
	 * @return Indicates wether the query was successful or not
	 */
	private boolean executeQuerys()throws GcqsQuerySystemException {
		try {
			/*
			 * Result sets of the queries
			 */
			Vector vResultSetAux = new Vector(3);

			Vector vQueryArgument = (Vector)vArguments.get(0);
		 		/*
				 * Sets the arguments
				 */
				if(vQueryArgument.size() != 5) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}
			 	// The id arrives as a String, is parsed as a Double and then truncated to a long,
			 	// so "12.9" binds 12. A non-numeric or null value leaves through the generic catch
			 	// with code -2.
			 	pstmtPay.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			 	// Dates must be 'YYYY-MM-DD' text. Values 2 and 3 bound FEC_ORIGEN for rows with
			 	// COD_VERSION 1, and values 4 and 5 bound FEC_ALTA for every other version.
			 	pstmtPay.setString(2, (String)vQueryArgument.get(1));
			 	pstmtPay.setString(3, (String)vQueryArgument.get(2));
			 	pstmtPay.setString(4, (String)vQueryArgument.get(3));
			 	pstmtPay.setString(5, (String)vQueryArgument.get(4));
				/*
				 * Adds the result set information to the vector
				 */
				Vector vResultSetQuery = new Vector(2);
				// The name stored here must match the one getResultSet compares against for this
				// position.
				vResultSetQuery.add(0, "CENCMB_GET_PAY_COMP_CLOSE_QUERY");
				vResultSetQuery.add(1, pstmtPay.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
		 		/*
				 * Sets the arguments
				 */
				if(vQueryArgument1.size() != 3) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}
			 	pstmtDeviationGroups.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
			 	pstmtDeviationGroups.setString(2, (String)vQueryArgument1.get(1));
			 	pstmtDeviationGroups.setString(3, (String)vQueryArgument1.get(2));
				/*
				 * Adds the result set information to the vector
				 */
				Vector vResultSetQuery1 = new Vector(2);
				vResultSetQuery1.add(0, "CENCMB_GET_PAY_COMP_DESV_CLOSE_QUERY");
				vResultSetQuery1.add(1, pstmtDeviationGroups.executeQuery());
				vResultSetAux.add(1, vResultSetQuery1);
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
		 		/*
				 * Sets the arguments
				 */
				if(vQueryArgument2.size() != 3) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}
			 	pstmtDistinctDeviationGroups.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
			 	pstmtDistinctDeviationGroups.setString(2, (String)vQueryArgument2.get(1));
			 	pstmtDistinctDeviationGroups.setString(3, (String)vQueryArgument2.get(2));
				/*
				 * Adds the result set information to the vector
				 */
				Vector vResultSetQuery2 = new Vector(2);
				vResultSetQuery2.add(0, "CENCMB_GET_PAY_FACT_DESV_QUERY");
				vResultSetQuery2.add(1, pstmtDistinctDeviationGroups.executeQuery());
				vResultSetAux.add(2, vResultSetQuery2);

			/*
			 * Sets the result set
			 */
			vResultSet = vResultSetAux;
			return(true);
		}
		catch(SQLException sqlex) {
			// SQL errors become code -1. Argument-count errors keep code 1, and anything else,
			// such as a bad cast or number format, becomes -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
    catch(GcqsQuerySystemException ex) {
			throw ex;
    }
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
 	}
}
