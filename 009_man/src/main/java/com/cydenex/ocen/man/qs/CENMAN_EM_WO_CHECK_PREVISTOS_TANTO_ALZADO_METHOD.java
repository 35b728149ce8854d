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

/**
 * Runs one query that counts the rows of CENMAN_EM_OT_PR_TANTO_ALZADO for one ID_OT. It expects
 * one argument block holding one value.
 */
public class CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO_METHOD implements IExecutorMethod {


	// _____ VARIABLES DEFINITION ________________________________________________________
	private String strError 			= null;
	private String strMethodName		= null;
	private Vector vArguments 			= null;
	private Vector vResultSet 			= null;

	private	boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

  // _____ CONSTRUCTOR _________________________________________________________________
	public CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO_METHOD() {
	}

  // _____ METHOD: INIT ________________________________________________________________
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {

		strMethodName 	= strMethod;
		vArguments		= vArgumentValues;

	} // end init


  // _____ METHOD: SETCONNECTION ________________________________________________________
	public void setConnection ( Connection conn ) {

  	// A null connection is ignored. Otherwise any pooled connection is returned first, and
  	// afterwards the caller owns the supplied one.
  	if (conn != null) {
			this.closeConnections();
			this.conndbcenman = conn; 
			this.bSetConnection = true;
		}

	}


  // _____ METHOD: GETMAXNUMBEROFRECORDS ________________________________________________
	public Vector getMaxNumberOfRecords ( ) {

		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	// _____ METHOD: GETRESULTSET ________________________________________________________
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only valid after a successful execute; slot 1 of the pair holds the ResultSet.
		if (strQueryName.equals("CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO"))        return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);

	}



	// _____ METHOD: EXECUTE ______________________________________________________________
	public boolean execute ( ) throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // end execute

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {

		try {
  		// En primer lugar, preparo las querys
			this.prepare(nBrowseMode);

			// Y finalmente ejecuto las querys
			return this.executeQuerys();

  	}
  	catch (GcqsQuerySystemException Ex) {
  		// Errores capturados y tratados por mi, dejo que lo maneje otro
  		throw Ex;
  	}
  	catch (SQLException sqlex) {
  		throw new GcqsQuerySystemException(-1L,sqlex.toString());
  	} // end try-catch
  } // end execute

  // _____ METHOD: EXECUTE ______________________________________________________________
	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	} // end execute

  // _____ METHOD: EXECUTE ______________________________________________________________
	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

		try {
	  		// Cierro todos los resultSet y las conexiones abiertos para esta clase
	  		this.closeStatements();

			// Asigno el nombre del metodo y los argumentos para esta nueva ejecucion
			strMethodName 		= strMethod;
			// prepare runs after the new arguments are stored, so its block-count check sees the
			// new vector. The size of the block is checked in executeQuerys.
			vArguments			= vArgumentsParam;

	  		// En primer lugar, preparo las querys con el modo de consulta correspondiente.
			this.prepare(nBrowseMode);

			// Y finalmente ejecuto las querys
			return this.executeQuerys();

  	}
  	catch (GcqsQuerySystemException Ex) {
  		// Errores capturados y tratados por mi, dejo que lo maneje otro
  		throw Ex;
  	}
  	catch (SQLException sqlex) {
  		throw new GcqsQuerySystemException(-1L,sqlex.toString());
  	} // end try-catch
  } // end execute

	// _____ METHOD: GETRESULTS ___________________________________________________________
	public Vector getResults() {
		return vResultSet;
	}

  // _____ METHOD: CLOSESTATEMENTS ______________________________________________________
	public void closeStatements ( ) throws SQLException {

		// Primero cierro todos los statements
		this.strError = new String();
		boolean bError = false;

		try { if (ps0 != null) ps0.close(); }
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true;
		}
		ps0 = null;


		// Y finalmente cierro todas las conexiones a las BDs
		if ( bError || ! this.closeConnections() ) {
			throw new SQLException(strError);
		} else {
			return;
		}
	}

  // _____ METHOD: PREPARE ______________________________________________________________
	private void prepare (int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

 		// Exactly one argument block, matching the single query.
 		if (vArguments.size() != 1)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Primero open connections
		if (!this.openConnections()) throw new SQLException(strError);

		// Luego, preparar las querys (statements)
		String sQueryToken0 = "SELECT   " +
								  "\tCOUNT ( * ) AS HAY_PREVISTOS " +
								  "  FROM   " +
								  "\tCENMAN_EM_OT_PR_TANTO_ALZADO " +
								  "  WHERE   " +
								  "\tCENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ?";
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

  // _____ METHOD: OPENCONNECTIONS ______________________________________________________
	private boolean openConnections ( ) {

		boolean bOk = true;
		strError = new String();

		// A pooled connection is fetched only when none was supplied or already held.
		if (!bSetConnection) {
			// dbCENMAN
			try 	{ if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO_METHOD"); }
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false;
			}
		}

		return bOk;
	}

  // _____ METHOD: CLOSECONNECTIONS _____________________________________________________
	private boolean closeConnections ( ) {
		boolean bOk = true;
		strError = new String();

		// A supplied connection is never freed here. A pooled reference is cleared even if freeing
		// fails.
		if (!bSetConnection) {
			try 	{ if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO_METHOD", conndbcenman); }
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

  // _____ METHOD: EXECUTEQUERYS ________________________________________________________
	private boolean executeQuerys ( ) throws GcqsQuerySystemException {

		try {		// Main -> Recuperamos todos los ResultSet previstos

			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument  = null;

      		// Argumento/s para este query: Step 0 para el query 0
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The value is parsed as a Double and truncated, so "42", "42.0" and "42.9" all bind
			// 42. Non-numeric text fails with code -2.
			ps0.setLong(1,
							new Double((String) vQueryArgument.get(0)).longValue()
				);
			// Recuperar los primeros records para el query 0

			vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO");
				// COUNT always returns one row, with 0 when the order has no entries.
				vResultSetQuery.add(1, ps0.executeQuery() );vResultSetAux.add(0, vResultSetQuery);
			// End Main -> Recuperamos todos los ResultSet previstos

			// Y ahora copiamos todos los resultados en el vector de "resultSets".
			vResultSet = vResultSetAux;
			return true;

		}	// end try global
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Dejo que lo trate otro
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} // end try-catch
	}

} // end class
