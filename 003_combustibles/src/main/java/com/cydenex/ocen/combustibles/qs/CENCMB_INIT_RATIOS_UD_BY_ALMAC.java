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

public class CENCMB_INIT_RATIOS_UD_BY_ALMAC implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	* Initializes the executor method.
	*
	* @param strMethod the name of the method that will be executed
	* @param vArgumentValues the parameters for the querys.
	*        Each element of the vector is a
	*        vector containing the querys' parameters.
	* @param lUserId the user's id
	* @param strUserName the user's name
	* @param lProfileId the user's profile
	* @param strLanguage the user's language
	* @param strCountry the user's country
	*/
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry
	) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	* Sets the connection to be used.
	* If this method is called once the method has been initialized,
	* the current connections will be freed.
	*
	* @param conn the connection to be used
	*/
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	* Gets the querys' estimated maximum number of records.
	* This method doesn't need to be called in any particular order.
	* The first place in the vector corresponds to CENCMB_GET_RATIOS_UD_BY_ALMAC_QUERY
	*
	* @return maximum number of records
	*         for every query in the method
	*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Gets the descriptor of a query's result set corresponding to the name passed as argument.
	* This method may be called only after method execute() has been called.
	*
	* @return result set
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_RATIOS_UD_BY_ALMAC_QUERY")) {
			return (
				(ResultSet)((Vector)vResultSet.get(0)).get(1)
			);
		} else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	* Executes the method with the default browse mode
	*
	* @return always returns true
	* @exception GcqsQuerySystemException thrown whenever there is any error executing the method
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	* Executes the method with a specified browse mode
	*
	* @param nBrowseMode browse mode
	* @return always returns true
	* @exception GcqsQuerySystemException thrown whenever there is any error executing the method
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	/**
	* Executes the method with the default browse mode
	* and sets the parameters for the queries.
	* This method shall be invoked when reusing this executor.
	* The rest of the arguments are defined in the init() method.
	*
	* @param strMethod the method name
	* @param vArgumentsParam parameters for the querys.
	*        Each element of the vector is a
	*        vector containing the querys' parameters.
	* @return always returns true
	* @exception GcqsQuerySystemException thrown whenever there is any error executing the method
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	* Executes the method with a specified browse mode
	* and sets the parameters for the queries.
	* This method shall be invoked when reusing this executor.
	* The rest of the arguments are defined in the init() method.
	*
	* @param strMethod the method name
	* @param vArgumentsParam parameters for the querys.
	*        Each element of the vector is a
	*        vector containing the querys' parameters.
	* @return always returns true
	* @exception GcqsQuerySystemException thrown whenever there is any error executing the method
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	/**
	* Gets the descriptors of the result sets generated after executing all the querys.
	* This method may be called only after method execute() has been called
	*
	* @return results
	*/
	public Vector getResults() {
		return vResultSet;
	}

	/**
	* Closes all open resources.
	* This method should be explicitly called once all
	* desired executions of this executor has been done.
	*
	* @exception SQLException can not close the resources
	*            that have to be closed
	*/
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	* Technical definition of the querys to be done
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
 		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(
"SELECT "
+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
+ "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_EMPRESA , "
+ "  CENCMB_UNIDAD_SUMIN.N_USUARIO , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_HOR_ACT , "
+ "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
+ "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
+ "  CENCMB_UNIDAD_SUMIN.MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
+ "  MIN ( CENCMB_ENTREGAS.FECHA_RECALCULO ) AS FEC_ENTREGA "
+ "  FROM "
+ "  CENCMB_UNIDAD_SUMIN , "
+ "  CENCMB_HISTORICOS , "
+ "  CENCMB_MARCOS_ENTREGA , "
+ "  CENCMB_ENTREGAS "
+ "  WHERE "
+ "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.NUM_NODO=1 "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "
+ "  AND "
+ "   ( "
+ "   ( "
+ "   ( "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC' , 'EA' ) "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? ) "
+ "   ) "
+ "  OR "
+ "   ( "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EA' "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN ( ? ) "
+ "   ) "
+ "   ) "
+ "\t    ) "
+ "  AND "
+ "  CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO "
+ "  AND "
+ "   ( "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR', 'CFI') "
+ "  OR "
+ "   ( "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CER' "
+ "  AND "
+ "  CENCMB_HISTORICOS.FEC_CAMBIO > LAST_DAY ( ADD_MONTHS ( TO_DATE ( ? , 'YYYY-MM-DD' ) , -1 ) ) "
+ "   ) "
+ "   ) "
+ "  AND "
+ "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_ENTREGAS.COD_ESTADO<>'PEN' "
+ "  GROUP BY "
+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
+ "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_EMPRESA , "
+ "  CENCMB_UNIDAD_SUMIN.N_USUARIO , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_HOR_ACT , "
+ "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
+ "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
+ "  CENCMB_UNIDAD_SUMIN.MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES "
+ "  UNION ALL "
+ "  SELECT "
+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
+ "  MARCO_VINCULANTE.COD_TIPO_MARCO , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
+ "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_EMPRESA , "
+ "  CENCMB_UNIDAD_SUMIN.N_USUARIO , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_HOR_ACT , "
+ "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
+ "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
+ "  CENCMB_UNIDAD_SUMIN.MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
+ "  MIN ( CENCMB_ENTREGAS.FECHA_RECALCULO ) AS FEC_ENTREGA "
+ "  FROM "
+ "  CENCMB_UNIDAD_SUMIN , "
+ "  CENCMB_HISTORICOS , "
+ "  CENCMB_MARCOS_ENTREGA , "
+ "  CENCMB_MARCOS_ENTREGA MARCO_VINCULANTE , "
+ "  CENCMB_ENTREGAS, "
+ "  CENCMB_PREVIS_PAGO "
+ "  WHERE "
+ "  MARCO_VINCULANTE.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  MARCO_VINCULANTE.NUM_NODO=1 "
+ "  AND "
+ "  MARCO_VINCULANTE.NUM_NIVEL=2 "
+ "  AND "
+ "   ( "
+ "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  (CENCMB_MARCOS_ENTREGA.NUM_NODO<>1 OR CENCMB_MARCOS_ENTREGA.NUM_NIVEL<>2) "
+ "  AND "
+ "   ( "
+ "   ( "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC' , 'EA' ) "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? ) "
+ "   ) "
+ "  OR "
+ "   ( "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EA' "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN ( ? ) "
+ "   ) "
+ "   ) "
+ "\t    ) "
+ "  AND "
+ "  CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO "
+ "  AND "
+ "   ( "
+ "  CENCMB_HISTORICOS.COD_ESTADO in ('CUR', 'CFI') "
+ "  OR "
+ "   ( "
+ "  CENCMB_HISTORICOS.COD_ESTADO='CER' "
+ "  AND "
+ "  CENCMB_HISTORICOS.FEC_CAMBIO > LAST_DAY ( ADD_MONTHS ( TO_DATE ( ? , 'YYYY-MM-DD' ) , -1 ) ) "
+ "   ) "
+ "  ) "
+ "  AND "
+ "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_ENTREGAS.COD_ESTADO<>'PEN' "
+ "  GROUP BY "
+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
+ "  MARCO_VINCULANTE.COD_TIPO_MARCO , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
+ "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_EMPRESA , "
+ "  CENCMB_UNIDAD_SUMIN.N_USUARIO , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_HOR_ACT , "
+ "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
+ "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
+ "  CENCMB_UNIDAD_SUMIN.MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES "
+ "  UNION ALL "
+ "  SELECT "
+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_ALTA , "
+ "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_EMPRESA , "
+ "  CENCMB_UNIDAD_SUMIN.N_USUARIO , "
+ "  CENCMB_UNIDAD_SUMIN.FEC_HOR_ACT , "
+ "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "
+ "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
+ "  CENCMB_UNIDAD_SUMIN.OBSERVACIONES , "
+ "  CENCMB_UNIDAD_SUMIN.MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , "
+ "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , "
+ "  TO_DATE ( ? , 'YYYY-MM-DD' ) AS FEC_ENTREGA "
+ "  FROM "
+ "  CENCMB_UNIDAD_SUMIN , "
+ "  CENCMB_HISTORICOS , "
+ "  CENCMB_MARCOS_ENTREGA "
+ "  WHERE "
+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'SE' "
+ "  AND "
+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.NUM_NODO=1 "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "
+ "  AND "
+ "   ( "
+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC') "
+ "  AND "
+ "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? ) "
+ "   ) "
+ "  AND "
+ "  CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+ "  AND "
+ "  CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO "
+ "  AND "
+ "  CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY (TO_DATE ( ? , 'YYYY-MM-DD' ))"
			);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(0, ((String[])vQueryArgument.get(1)), 1);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(1, ((String[])vQueryArgument.get(0)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(2, ((String)vQueryArgument.get(2)), 0);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(3, ((String[])vQueryArgument.get(1)), 1);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(4, ((String[])vQueryArgument.get(0)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(5, ((String)vQueryArgument.get(2)), 0);
			bArrayExpected = false;
			ptSQL.setArgument(6, ((String)vQueryArgument.get(2)), 0);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(7, ((String[])vQueryArgument.get(1)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(8, ((String)vQueryArgument.get(2)), 0);
			ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
			ps.setMaxRows(0);
		} catch (NotEnoughArgumentsException neaex) {
			throw new SQLException(neaex.toString());
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
				bArrayExpected ?
					11L:
					12L,
				(bArrayExpected ? "An array value": "A primitive value") + " was expected"
			);
		}
	}

	/**
	* Opens all connections to be used
	*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_RATIOS_UD_BY_ALMAC");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	* Closes all connections to be used
	*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_RATIOS_UD_BY_ALMAC", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	* Executes all configured querys
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_RATIOS_UD_BY_ALMAC_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}

}
