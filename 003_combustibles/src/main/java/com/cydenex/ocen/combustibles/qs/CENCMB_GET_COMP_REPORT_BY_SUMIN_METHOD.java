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
 * Runs the seven queries of the payment document report for one supply. vArguments holds one block
 * per query in this order: report, currency, quality parameter, supplier list, fuel type, company
 * list, penalty report. Results come back as name and ResultSet pairs in the same order.
 */
public class CENCMB_GET_COMP_REPORT_BY_SUMIN_METHOD implements IExecutorMethod {
	private String 		strError = null;
	private String 		strMethodName = null;
	private Vector 		vArguments = null;
	private Vector 		vResultSet = null;
	/**
	 * True once a caller has supplied the connection. From then on the connection belongs to the
	 * caller and is never taken from or returned to the pool here.
	 */
	private boolean 		bSetConnection = false;
	private String 		strLanguageUser = null;
	private PreparedStatement psReport = null;
	private PreparedStatement psCurrency = null;
	private PreparedStatement psQualityParameter = null;
	private PreparedStatement psSupplierList = null;
	private PreparedStatement psTableTcb = null;
	private PreparedStatement psCompanyList = null;
	private PreparedStatement psPenaltyReport = null;
	private Pool pool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long
						lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	 	strMethodName = strMethod;
	 	strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if(conn!=null) {
			// Returns any pooled connection before adopting the caller's one. The flag is still
			// false at this point, which is what lets closeConnections release it. A null argument
			// changes nothing.
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * Holds one zero per query, in result order. Every statement is also prepared with
	 * setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector (7);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Valid only after a successful execute. Each name maps to the fixed index used in
	 * executeQuerys, and an unknown name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_GET_COMP_REPORT_BY_SUMIN"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			else if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
				return (ResultSet)((Vector)vResultSet.get(1)).get(1);
					else if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
						return (ResultSet)((Vector)vResultSet.get(2)).get(1);
							else if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
								return (ResultSet)((Vector)vResultSet.get(3)).get(1);
									else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
										return (ResultSet)((Vector)vResultSet.get(4)).get(1);
											else if(strQueryName.equals("CENCMB_GET_COMPANY_LIST"))
												return (ResultSet)((Vector)vResultSet.get(5)).get(1);
													else if(strQueryName.equals("CENCMB_GET_PENALTY_REPORT_QUERY"))
														return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		else throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsqsex) {
			throw gcqsqsex;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException  {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int intBrowseMode) 	throws GcqsQuerySystemException  {
		try {
			// Closes the previous statements first, which also closes the ResultSets of the last
			// run. If that fails, the new method name and arguments are not stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(intBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsqsex) {
			throw gcqsqsex;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}
	public Vector getResults()  {
		return vResultSet;
	}
	/**
	 * Each statement is closed on its own so that one failure does not stop the rest, and its
	 * field is cleared even when closing fails. Closing a statement also closes its ResultSet, so
	 * results handed out earlier stop being usable.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(psReport!=null)
				psReport.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+(sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState())+"\r\n";
			bError= true;
		}
		psReport=null;
		try {
			if(psCurrency!=null)
				psCurrency.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+(sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState())+"\r\n";
			bError= true;
		}
		psCurrency=null;
		try {
			if(psQualityParameter!=null)
				psQualityParameter.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+(sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState())+"\r\n";
			bError= true;
		}
		psQualityParameter=null;
		try {
			if(psSupplierList!=null)
				psSupplierList.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+(sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState())+"\r\n";
			bError= true;
		}
		psSupplierList=null;
		try {
			if(psTableTcb!=null)
				psTableTcb.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+(sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState())+"\r\n";
			bError= true;
		}
		psTableTcb=null;
		try {
			if(psCompanyList!=null)
				psCompanyList.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+(sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState())+"\r\n";
			bError= true;
		}
		psCompanyList=null;
		try {
			if(psPenaltyReport!=null)
				psPenaltyReport.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+(sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState())+"\r\n";
			bError= true;
		}
		psPenaltyReport=null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	/**
	 * There must be exactly seven blocks. Only blocks 0 and 6 are checked here, because their
	 * values are placed into the statement text before it is prepared. The others are bound after
	 * preparation, in executeQuerys.
	 */
	private void prepare(int nBrowseMode)  throws SQLException, GcqsQuerySystemException {
		//Here statements will be prepared
		if(vArguments.size() != 7)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// Selects payment documents of the given N_SUMIN whose period covers the date, leaving out
		// states ANU and PEN and rows with FEC_REGUL set. The outer join on
		// CENCMB_COMPROMISOS_CALIDAD keeps documents without a quality commitment, and the IS NULL
		// branch of the last condition lets them through. ELEMENTOS walks from the company's
		// element up through its parents, so aggregation data attached to any ancestor applies.
		// IMPORTE_PENALIZACION is NULL rather than 0 when the three penalties add up to zero. The
		// ordering keeps each document's rows together, in test-parameter order.
		String sReportQuery="SELECT DISTINCT  " +
            "  CENCMB_COMPR_PAGO.N_COMPR_PAGO  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.COD_ESTADO  " +
            ",  " +
            "  NVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR  " +
            ",  " +
            "  CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.FEC_DESDE  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.FEC_HASTA  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.CANTIDAD  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.COD_UNIDAD  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.PORC_IVA  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.COD_TIPO_CAMBIO  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.PRECIO_MEDIO  " +
            ",  " +
            "  CENCMB_COMPR_PAGO. PRECIO_CONTRATO " +
            ",  " +
            "  CENCMB_COMPR_PAGO.PRECIO_REFER  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.FEC_REGUL  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.PRECIO_PEN  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.SUS_PEN  " +
            ",  " +
            "  CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA  " +
            ",  " +
            "  CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO  " +
            ",  " +
            "  CENCMB_COMPROMISOS_CALIDAD.VALOR  " +
            ",  " +
            "  CENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD AS UD_PAR  " +
            ",  " +
            "  CENCMB_COMPROMISOS_CALIDAD.PENALIZACION  " +
            ", " +
            " CENCMB_PARAM_TEST_CALIDAD.ORDEN " +
            ",  " +
            "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE  " +
            ",  " +
            "  CENCMB_CONCEPTOS_MARCO.N_SUMIN  " +
            ",  " +
            "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " +
              ", " +
           " DECODE( " +
           "   NVL(CENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_LOTE,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,0), 0, NULL," +
           "   NVL(CENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_LOTE,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,0)) AS IMPORTE_PENALIZACION, " +
           "   (SELECT OBS_INFORMES.OBSERVACIONES FROM CENCMB_OBS_INFORMES OBS_INFORMES " +
           "   WHERE OBS_INFORMES.N_UNIDAD_SUMIN = CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND " +
           "   ANNO = EXTRACT (YEAR FROM TO_DATE(? , 'YYYY-MM-DD')) AND " +
           "   MES = EXTRACT (MONTH FROM TO_DATE(? , 'YYYY-MM-DD')) ) AS OBSERVACIONES," +
           "   CENCMB_COMPROMISOS_CALIDAD.PENALIZACION_MEN " +
           "   " +
           "   FROM  " +
            "  CENCMB_COMPR_PAGO  " +
            ",  " +
            "  CENCMB_COMPROMISOS_CALIDAD  " +
            ",  " +
            "  CENCMB_UNIDAD_SUMIN  " +
            ",  " +
            "  CENCMB_CONCEPTOS_MARCO  " +
            ",  " +
            "  CENCMB_MARCOS_ENTREGA  " +
            ",  " +
            "  CENCMB_CONTRATOS_COMB  " +
            ",  " +
            "  CENCMB_DATOS_NIVEL_AGR  "+
            ",  " +
            "  CENCMB_TEST_CALIDAD_NIVEL_AGR  " +
            ",  " +
            "  CENCMB_PARAM_TEST_CALIDAD  " +
            ",  " +
            "  (  "+
            "  SELECT  "+
            "  ID_SECUENCIAL_ELEMENTOS  "+
            "  FROM  "+
            "  (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  "+
            "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  "+
            "  START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )  "+
            "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "+
            "  ) ELEMENTOS  "+
            "    " +
            "   WHERE  " +
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
            "  CENCMB_COMPR_PAGO.FEC_REGUL IS NULL AND  " +
            "  CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO ( + ) = CENCMB_COMPR_PAGO.N_COMPR_PAGO AND  " +
            "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND  " +
            "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB AND  " +
            "  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO AND  " +
            "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND  " +
            "  CENCMB_COMPR_PAGO.COD_ESTADO <> 'ANU' AND  " +
            "  CENCMB_COMPR_PAGO.COD_ESTADO <> 'PEN' AND  " +
            "  CENCMB_CONCEPTOS_MARCO.N_SUMIN = ? AND  " +
            "  TO_DATE ( ? , 'YYYY-MM-DD' ) BETWEEN CENCMB_COMPR_PAGO.FEC_DESDE AND CENCMB_COMPR_PAGO.FEC_HASTA AND  " +
            "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? ) AND  " +
            " CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE AND  " +
            " ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR  " +
            " CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE LIKE CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
            " ) AND " +
            " CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
            " CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND " +
            " CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
            " ( " +
            "    CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO IS NULL " +
            "   OR CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO )" +
            " ORDER BY CENCMB_COMPR_PAGO.N_COMPR_PAGO, CENCMB_PARAM_TEST_CALIDAD.ORDEN";
		sReportQuery = replaceLanguage(sReportQuery,"LAN_i18N",strLanguageUser);
		// Block 0 holds four entries: company code, supply number, date as YYYY-MM-DD, and the
		// warehouse code array. The date fills three placeholders: the year and month of the
		// observations lookup, and the day that must fall within FEC_DESDE and FEC_HASTA.
		Vector vQueryArgs = (Vector)vArguments.get(0);
		if(vQueryArgs.size() != 4)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Set before each cast so the ClassCastException handler reports 11 when an array was
		// expected and 12 when a single string was.
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL queryQ=new PatternTemplateSQL(sReportQuery);
			bArrayExpected = false;
			queryQ.setArgument(0,(String)vQueryArgs.get(2),0);
			bArrayExpected = false;
			queryQ.setArgument(1,(String)vQueryArgs.get(2),0);
			bArrayExpected = false;
			queryQ.setArgument(2,(String)vQueryArgs.get(0),1);
			bArrayExpected = false;
			queryQ.setArgument(3,(String)vQueryArgs.get(1),1);
			bArrayExpected = false;
			queryQ.setArgument(4,(String)vQueryArgs.get(2),0);
			bArrayExpected = true;
			String[] vStrings=(String[])vQueryArgs.get(3);
			// An empty array would leave an empty IN list, so it is refused with code 19 before
			// the statement is built.
			if(vStrings.length==0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			queryQ.setArgumentArray(5,(String[])vQueryArgs.get(3),1);
			try {
				// Prepared with the driver's default result set type, so nBrowseMode applies
				// neither to this statement nor to the penalty statement.
				psReport =
					conndbcencom.prepareStatement(queryQ.getCompleteForm());
				psReport.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException cce) {
			throw new GcqsQuerySystemException((bArrayExpected?11:12),(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
		sReportQuery="SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA "+
              ", CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "+
              "FROM CENBDT_V_MONEDAS";
		sReportQuery = replaceLanguage(sReportQuery,"LAN_i18N",strLanguageUser);
		psCurrency =
			conndbcencom.prepareStatement( sReportQuery,
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);
		psCurrency.setMaxRows(0);

		// DESYUNIDAD puts a CR LF between the measure description and the unit text.
		sReportQuery="SELECT "+
        "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO "+
        ", CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION "+
        ", CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD "+
        ", CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD "+
        ", CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA "+
        ", CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO "+
        ", CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "+
        "FROM "+
        "  CENBDM_V_MEDIDAS "+
        "WHERE "+
        "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 "+
        "OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 "+
        "ORDER BY "+
        "  CENBDM_V_MEDIDAS.COD_MEDIDA";
		sReportQuery = replaceLanguage(sReportQuery,"LAN_i18N",strLanguageUser);
		psQualityParameter =
			conndbcencom.prepareStatement( sReportQuery,
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);
		psQualityParameter.setMaxRows(0);

		// All three placeholders take the same element id. NOMBRE gets '-' and the external code
		// appended when SUPPLIER_LIST_INVEST_DESCRIPTION is 'S': description X with code 7 gives
		// A supplier is listed when the company element of the given element lies on the
		// parent chain starting at one of its delegations' CMB elements.
		sReportQuery="SELECT TEMP_TABLE.CODIGO, "+
       "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', "+
       "		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, "+
       "		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, "+
       "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, "+
       "	TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES "+
       "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, "+
       "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, "+
       "		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, "+
       "		 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, "+
       "		 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, "+
       "		 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) "+
       "		 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB "+
       "		 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
       "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM "+
       "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' "+
       "		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
       "		 									FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
       "		 									WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
       "		 									AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
       "   ) AS COD_CONTRATA_INFORMES "+
  	   "	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB "+
       "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
       " 	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION "+
       " 	 AND CEB.COD_MODULO = 'CMB' "+
       " 	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS "+
       " 	 	 	FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
       "			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
       "			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
       "  	 IN (SELECT ID_SECUENCIAL_ELEMENTOS "+
       "  	 	FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, "+
       "    COD_FUNCIONAL_PADRE "+
       "				FROM CENBDE_ELEMENTOS ELEM_DOWN "+
       "			 	) ELEMENTOS_VIRTU "+
       " 			START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI "+
       " 			CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
       "  		) "+
       "  		) TEMP_TABLE, "+
       "   CENCMB_PARAM_FUNC_COMB "+
       "   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' "+
       "   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
       "   									 	 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
       "   								 	 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
       "   									 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
  	   "  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
		sReportQuery = replaceLanguage(sReportQuery,"LAN_i18N",strLanguageUser);
		psSupplierList =
			conndbcencom.prepareStatement( sReportQuery,
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);
		psSupplierList.setMaxRows(0);

		sReportQuery="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "+
        "  WHERE "+
        "  NVL(COD_IDIOMA, ? ) = ?";
		sReportQuery = replaceLanguage(sReportQuery,"LAN_i18N",strLanguageUser);
		psTableTcb =
			conndbcencom.prepareStatement( sReportQuery,
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);
		psTableTcb.setMaxRows(0);

		sReportQuery="SELECT CENBDT_V_EMPRESAS.CODIGO "+
              ", CENBDT_V_EMPRESAS.DESCRIPCION "+
              "FROM CENBDT_V_EMPRESAS";
		sReportQuery = replaceLanguage(sReportQuery,"LAN_i18N",strLanguageUser);
		psCompanyList =
			conndbcencom.prepareStatement( sReportQuery,
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);
		psCompanyList.setMaxRows(0);		
		// PRECIO_SIN is the quantity-weighted reference price: 10 units at 50 and 30 at 70 give
		// (500 + 2100) / 40 = 65. PRECIO_PEN_TOTAL is the percent gap between the average price
		// and that figure: 66.95 against 65 gives 3. PRECIO_PEN_DET and PRECIO_PEN_PARAM round the
		// ratio to four places before scaling, so 1.5 / 60 = 0.025 becomes 2.5. Rows come back
		// only when CMB_PENALTY_REPORT_ACTIVATED is '1' and only for lots with a nonzero lot
		// penalty. They also need a result strictly between VAL_MIN and VAL_MAX, where a null
		// bound leaves that side open.
		sReportQuery= "SELECT " +
		"  	 TABLA.N_COMPR_PAGO," +
		"  	 TABLA.PRECIO_SIN," +
		"  	 TABLA.PRECIO_CON," +
		"  	 ((TABLA.PRECIO_MEDIO * 100 / TABLA.PRECIO_SIN) - 100) AS PRECIO_PEN_TOTAL," +
		"  	 TABLA.COD_PARAMETRO," +
		"  	 TABLA.COD_UNIDAD," +
		"  	 TABLA.PRECIO_PEN_DET," +
		"  	 TABLA.VAL_MAX," +
		"  	 TABLA.RESULTADO," +
		"  	 TABLA.VAL_MIN," +
	    "  	 TABLA.FECHA_ENTREGA," +
	    "  	 TABLA.PENALIZACION," +
		" 	 TABLA.PRECIO_PEN_PARAM" +
		"  FROM (" +
		"  	SELECT" +
		"  		 COMP.N_COMPR_PAGO," +
		"  		 ROUND(SUM(ENT.CANTIDAD_ENT_PAGO*ENT.PRECIO_REFER)/SUM(ENT.CANTIDAD_ENT_PAGO),6) AS PRECIO_SIN," +
		"  		 COMP.PRECIO_MEDIO AS PRECIO_CON," +
		"  		 COMP.PRECIO_MEDIO," +
		"  		 LIM_DET.COD_PARAMETRO," +
		"  		 LIM_DET.COD_UNIDAD," +
		"  		 ROUND((ENT.PRECIO_PEN_LOTE/ENT.PRECIO_REFER), 4) * 100 AS PRECIO_PEN_DET," +
		"  		 LIM_DET.VAL_MAX," +
		"  		 CALIDAD.RESULTADO," +
		"  		 LIM_DET.VAL_MIN," +
	    "  		 TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'DD/MM/YYYY') AS FECHA_ENTREGA," +
	    "  		 ENT.PRECIO_PEN_LOTE AS PENALIZACION," +
		" 	 ROUND((CALIDAD.PENALIZACION/ENT.PRECIO_REFER), 4) * 100 AS PRECIO_PEN_PARAM" +
		"  	FROM" +
		"  		CENCMB_COMPR_PAGO COMP," +
		"  		CENCMB_ENTREGAS ENT," +
		"  		CENCMB_CONTCAL_LIMITES LIM," +
		"  		CENCMB_CONTCAL_LIM_DETALLE LIM_DET," +
		"  		CENCMB_CALIDAD_RESULTADOS CALIDAD" +
		"  	WHERE" +
		"  		 (COMP.N_COMPR_PAGO = ? OR ? = 0)" +
		"  		 AND (? = 0 OR (" +
		"  		 	 ENT.N_SUMIN = ? AND ENT.COD_ALMACEN IN ( ? )) )" +
		"  		 AND (? <> 0 OR TO_DATE ( ? , 'YYYY-MM-DD' ) BETWEEN COMP.FEC_DESDE AND COMP.FEC_HASTA)" +
		"  		 AND (? = 0 OR ENT.N_UNIDAD_SUMIN = ? )" +
		"  		 AND ENT.N_COMPR_PAGO = COMP.N_COMPR_VERSION" +
		"  		 AND ENT.N_UNIDAD_SUMIN = COMP.N_UNIDAD_SUMIN" +
		"  		 AND COMP.FEC_REGUL IS NULL" +
		"  	 	 AND ENT.PRECIO_PEN_LOTE IS NOT NULL" +
		"  		 AND ENT.PRECIO_PEN_LOTE <> 0" +
		"  		 AND LIM.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')" +
		"  		 AND LIM.COD_COND_CALIDAD = 'LOT'" +
		"  		 AND LIM.PENALIZA_A = 'PRE'" +
		"  		 AND LIM.COD_TIPO_LIMITE = 'PE'" +
		"  		 AND LIM.N_CONTCAL_LIMITES = LIM_DET.N_CONTCAL_LIMITES" +
		"  		 AND CALIDAD.N_ENTREGAS_LOTE = ENT.N_ENTREGAS_LOTE" +
		"  		 AND CALIDAD.COD_PARAMETRO = LIM_DET.COD_PARAMETRO" +
		"  		 AND CALIDAD.COD_UNIDAD = LIM_DET.COD_UNIDAD" +
		"  		 AND (" +
		"  		 	 (" +
		"  		 	 CALIDAD.RESULTADO > LIM_DET.VAL_MIN" +
		"  			 OR " +
		"  	 		 LIM_DET.VAL_MIN IS NULL" +
		"  			 )" +
		"  			 AND " +
		" 	 		 (" +
		"  			 LIM_DET.VAL_MAX IS NULL" +
		"  			 OR" +
		"  			 CALIDAD.RESULTADO < LIM_DET.VAL_MAX" +
		"  			 )" +
		"  		 	 )	 " +
		"  		 AND '1' = (SELECT C.COD_VALOR_PARAM" +
		"  		 	 	 FROM CENCMB_PARAM_FUNC_COMB C" +
		"  				 WHERE C.COD_PARAM_FUNC = 'CMB_PENALTY_REPORT_ACTIVATED')" +
		"  	GROUP BY" +
		"  		 COMP.N_COMPR_PAGO," +
		"  		 COMP.PRECIO_MEDIO," +
		"  		 COMP.PRECIO_MEDIO," +
		"  		 LIM_DET.COD_PARAMETRO," +
		"  		 LIM_DET.COD_UNIDAD," +
		"  		 ROUND((ENT.PRECIO_PEN_LOTE/ENT.PRECIO_REFER), 4)*100," +
		"  		 LIM_DET.VAL_MAX," +
		"  		 CALIDAD.RESULTADO," +
		"  		 LIM_DET.VAL_MIN," +
	    "  		 TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'DD/MM/YYYY')," +
	    "  		 ENT.PRECIO_PEN_LOTE," +
		" 		 ROUND((CALIDAD.PENALIZACION/ENT.PRECIO_REFER), 4) * 100) TABLA" +
		"  ORDER BY TABLA.FECHA_ENTREGA, TABLA.COD_PARAMETRO";
		

		sReportQuery = replaceLanguage(sReportQuery,"LAN_i18N",strLanguageUser);
		
		// Block 6 holds five entries: supply number, warehouse code array, payment document
		// number, date as YYYY-MM-DD, and supply unit. Each switch pair in the SQL gets the same
		// value in both placeholders. A payment number of 0 matches every payment and turns on the
		// date filter. A nonzero payment number selects that payment and ignores the date. A
		// supply number of 0 drops both the supply and the warehouse filter, and a supply unit of
		// 0 drops the unit filter.
		vQueryArgs = (Vector)vArguments.get(6);
		if(vQueryArgs.size() != 5)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		bArrayExpected = false;
		try {
			PatternTemplateSQL queryPenaltyReport=new PatternTemplateSQL(sReportQuery);
			
			bArrayExpected = false;
			queryPenaltyReport.setArgument(0,(String)vQueryArgs.get(2),1);
			bArrayExpected = false;
			queryPenaltyReport.setArgument(1,(String)vQueryArgs.get(2),1);
			bArrayExpected = false;
			queryPenaltyReport.setArgument(2,(String)vQueryArgs.get(0),1);
			bArrayExpected = false;
			queryPenaltyReport.setArgument(3,(String)vQueryArgs.get(0),1);
			bArrayExpected = true;
			// Checked even when a supply number of 0 leaves the warehouse list unused.
			if(((String[])vQueryArgs.get(1)).length==0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			queryPenaltyReport.setArgumentArray(4,(String[])vQueryArgs.get(1),1);		
			
			bArrayExpected = false;
			queryPenaltyReport.setArgument(5,(String)vQueryArgs.get(2),1);
			bArrayExpected = false;			
			queryPenaltyReport.setArgument(6,(String)vQueryArgs.get(3),0);
			bArrayExpected = false;
			queryPenaltyReport.setArgument(7,(String)vQueryArgs.get(4),1);
			bArrayExpected = false;
			queryPenaltyReport.setArgument(8,(String)vQueryArgs.get(4),1);
			try {
				psPenaltyReport =
					conndbcencom.prepareStatement(queryPenaltyReport.getCompleteForm());
				psPenaltyReport.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException cce) {
			throw new GcqsQuerySystemException((bArrayExpected?11:12),(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}		
		
	}
	/**
	 * Replaces every non-overlapping occurrence from left to right, and inserted text is not
	 * scanned again. "A LAN_i18N B" with "ES" gives "A ES B"; "aaa" with pattern "aa" and
	 * replacement "X" gives "Xa".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	    // An empty pattern would match at every position without advancing, so the input is
	    // returned unchanged.
	    if ( aOldPattern.equals("") ) return aInput;
	    final StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append(aInput.substring(startIdx, idxOld)); 
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
  	}
	/**
	 * Takes a pool connection only when none was supplied and none is held yet. A failure is
	 * reported through strError and a false result, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcencom==null)
					conndbcencom = pool.getConnection("dbcencom", "CENCMB_GET_COMP_REPORT_BY_SUMIN_METHOD");
			}
			catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Frees only pool connections; a caller-supplied one stays open. The field is cleared even
	 * when freeing fails, so the same connection is not freed twice.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcencom!=null)
					pool.freeConnection("dbcencom", "CENCMB_GET_COMP_REPORT_BY_SUMIN_METHOD", conndbcencom);
			}
			catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are gathered in a local vector and published only once all seven queries
			// succeed, so a failure part-way keeps the previous list. The index order must match
			// getResultSet and getMaxNumberOfRecords.
			Vector vResultSetAux = new Vector(7);
			Vector vReportResult = null;
			vReportResult = new Vector(2);
			vReportResult.add(0,"CENCMB_GET_COMP_REPORT_BY_SUMIN");
			vReportResult.add(1,psReport.executeQuery());
			vResultSetAux.add(0, vReportResult);
			// Blocks 1, 2 and 5 must be empty, and blocks 3 and 4 must hold one string each. They
			// are checked here, after the queries ahead of them have already run.
			Vector vCurrencyArgs = (Vector)vArguments.get(1);
			if(vCurrencyArgs.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			Vector vCurrencyResult = null;
			vCurrencyResult = new Vector(2);
			vCurrencyResult.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vCurrencyResult.add(1,psCurrency.executeQuery());
			vResultSetAux.add(1, vCurrencyResult);
			Vector vQualityArgs = (Vector)vArguments.get(2);
			if(vQualityArgs.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			Vector vQualityResult = null;
			vQualityResult = new Vector(2);
			vQualityResult.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vQualityResult.add(1,psQualityParameter.executeQuery());
			vResultSetAux.add(2, vQualityResult);
			Vector vSupplierArgs = (Vector)vArguments.get(3);
			if(vSupplierArgs.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The id is parsed as a double and truncated, so "42", "42.0" and "42.9" all bind 42.
			// A non-numeric string ends in code -2.
			psSupplierList.setLong(1, (new Double((String)vSupplierArgs.get(0))).longValue());
			psSupplierList.setLong(2, (new Double((String)vSupplierArgs.get(0))).longValue());
			psSupplierList.setLong(3, (new Double((String)vSupplierArgs.get(0))).longValue());
			Vector vSupplierResult = null;
			vSupplierResult = new Vector(2);
			vSupplierResult.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
			vSupplierResult.add(1,psSupplierList.executeQuery());
			vResultSetAux.add(3, vSupplierResult);
			Vector vTableTcbArgs = (Vector)vArguments.get(4);
			if(vTableTcbArgs.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Both placeholders take the same language code, so rows with a null COD_IDIOMA always
			// match and the others only when they equal it.
			psTableTcb.setString(1, (String)vTableTcbArgs.get(0));
			psTableTcb.setString(2, (String)vTableTcbArgs.get(0));
			Vector vTableTcbResult = null;
			vTableTcbResult = new Vector(2);
			vTableTcbResult.add(0,"CENCMB_TABLE_TCB_QUERY");
			vTableTcbResult.add(1,psTableTcb.executeQuery());
			vResultSetAux.add(4, vTableTcbResult);
			Vector vCompanyArgs = (Vector)vArguments.get(5);
			if(vCompanyArgs.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			Vector vCompanyResult = null;
			vCompanyResult = new Vector(2);
			vCompanyResult.add(0,"CENCMB_GET_COMPANY_LIST");
			vCompanyResult.add(1,psCompanyList.executeQuery());
			vResultSetAux.add(5, vCompanyResult);
			Vector vPenaltyResult = null;
			vPenaltyResult = new Vector(2);
			vPenaltyResult.add(0,"CENCMB_GET_PENALTY_REPORT_QUERY");
			vPenaltyResult.add(1,psPenaltyReport.executeQuery());
			vResultSetAux.add(6, vPenaltyResult);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
