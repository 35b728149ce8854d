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
 * Runs the single query that lists maintenance actions linked to a document for a given entity
 * type. A caller calls execute, reads the result, then calls closeStatements.
 */
public class CENMAN_DOC_ENTITIES_TYPE_AM_METHOD implements IExecutorMethod {


	private String strError         = null;
	private String strMethodName    = null;

	private Vector vArguments       = null;
	private Vector vResultSet       = null;

	private boolean bSetConnection     = false;

	private PreparedStatement preparedStatement = null;

	private Pool refPool            = Pool.getInstance();
	private Connection conndbcenman       = null;







	/**
	*	This method is invoked before the first executeQuery method invocation
	*/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,
							String strUserName,long lProfileId,String strLanguage,
							String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}





	/**
	*	This method does nothing if conn is null, otherwise it closes the default
	*    connection to the database and
	*	it uses him instead.
	*/
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise the pooled connection is freed first, and
		// bSetConnection then keeps the pool out of every later open and close.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}





	/**
	*	This method returns a vector holding 0 as the maximum number of records.
	*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}






	/**
	*	This method returns the result set requested
	*/
	public ResultSet getResultSet(String strQueryName)
									throws NameNotFoundException {
		// Requires a prior successful execute, because vResultSet starts out null.
		if (strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_AM_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}






	/**
	*	This method is invoked with the default values: ResultSet.TYPE_FORWARD_ONLY
	*	and ResultSet.CONCUR_READ_ONLY.
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}







	/**
	*	This method is invoked with ResultSet.CONCUR_READ_ONLY
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}






	/**
	*	This method is invoked with the default values: ResultSet.TYPE_FORWARD_ONLY
	*	and ResultSet.CONCUR_READ_ONLY.
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam)
									throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}







	/**
	*	This method is invoked with ResultSet.CONCUR_READ_ONLY
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
									throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}







	/**
	*	This method returns the vector with the result sets
	*/
	public Vector getResults() {
		return vResultSet;
	}







	/**
	*	This method closes statements, result sets and closes the connection to the
	*	database.
	*/
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", " +
								"Error code=" + sqlex.getErrorCode() + ", " +
								"State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Dropped even if close failed. In that case the pooled connection is kept and only the
		// statement error is reported.
		preparedStatement = null;

		if (!bError) {
			if (closeConnections())
				return;
		}
		throw new SQLException(strError);
	}







	/**
	*	This method prepares all the querys used.
	*/
	private void prepare(int nBrowseMode)
						throws SQLException,GcqsQuerySystemException {

		// One argument block is expected, one for each query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
									"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		
		// DECODE picks the functional code when FLG_FISICO_FUNC equals the functional constant in
		// CENBDT_GLOBAL_CTE, and the inventory code when it equals the physical constant;
		// otherwise it gives NULL. NVL then falls back to the grouping code. The (+) outer joins
		// keep actions that have no grouping, inventory item or element.
		preparedStatement = conndbcenman.prepareStatement("SELECT "+
					"  C_E_A_M.ID_ACCION_MTO AS ID_ENTIDAD , "+
					"  C_E_A_M.COD_ACCION_MTO , "+
					"   ( SELECT NOM_FUNCIONAL "+
					"  \t FROM CENBDE_V_ELEMENTOS "+
					"  \t WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA , "+
					"  C_E_A_M.NUM_TAREA , "+
					"  C_E_A_M.DES_TRABAJO , "+
					"  NVL ( DECODE ( C_E_A_M.FLG_FISICO_FUNC , "+
					"  \t ( SELECT CTE.VALOR FROM CENBDT_GLOBAL_CTE CTE WHERE CTE.GLOBAL_CTE='MAN_FUNTIONAL_maintenance_action_type_code' ) , "+
					"  \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
					"  \t ( SELECT CTE.VALOR FROM CENBDT_GLOBAL_CTE CTE WHERE CTE.GLOBAL_CTE='MAN_FISIC_maintenance_action_type_code' ) , "+
					"  \t CENBDE_V_INVENTARIO.COD_INVENTARIO ) , "+
					"  \t CENMAN_INV_AGRUPACION.COD_AGRUPACION ) AS DES_FUNC_FIS_AGRUP , "+
					"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DES_CODIGO "+
					"  FROM "+
					"  CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , "+
					"  CENBDT_V_DOC_ENTIDADES_DOCUM , "+
					"  CENMAN_INV_AGRUPACION , "+
					"  CENBDE_V_INVENTARIO , "+
					"  CENBDE_V_ELEMENTOS "+
					"  WHERE "+
					"  CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? "+
					"  AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ? "+
					"  AND C_E_A_M.ID_ACCION_MTO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD "+
					"  AND CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = C_E_A_M.ID_AGRUPACION "+
					"  AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = C_E_A_M.ID_SECUENCIAL_INVENTARIO "+
					"  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = C_E_A_M.ID_SECUENCIAL_ELEMENTOS "+
					"  ORDER BY C_E_A_M.COD_ACCION_MTO",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit, consistent with getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
		
	}








	/**
	*	This method opens the connection to the database if the attribute
	*	bSetConnection is false
	*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_AM_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}







	/**
	*	This method closes the connection to the database if the attribute
	*	bSetConnection is false
	*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_AM_METHOD",conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeConnection throws, so the connection is not freed a second time
			// from here.
			conndbcenman = null;
		}
		return bOk;
	}







	/**
	*	This method placed the arguments on the prepared querys and executes all
	*    them.
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux       = new Vector(1);
			Vector vResultSetQuery     = null;	// first thing of the result vResultSetAux (String QueryName)
											    // second thing of the result vResultSetAux (ResultSet Query's Result)
			Vector vQueryArgument      = null;

			vQueryArgument = (Vector)vArguments.get(0);

			// Exactly two values are required, one for each placeholder.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// The first value binds the document id (ID_DOCUM) and the second the entity type
			// (ID_TIPO_ENTIDAD). Each String is parsed as Double and truncated, so "7.0" binds 7.
			// A null or non-numeric value ends as error -2.
			preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_DOC_ENTITIES_TYPE_AM_QUERY");
			// This result stays open on preparedStatement and becomes unusable once
			// closeStatements closes that statement.
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only on success, so a failed run leaves the earlier results visible.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}


}
