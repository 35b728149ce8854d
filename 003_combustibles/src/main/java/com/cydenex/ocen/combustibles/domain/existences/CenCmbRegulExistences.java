/*
 * Runs the stock regularization process for one service request, and offers static helpers that
 * build SQL filters, run named multi-query searches, and pick or total stock records.
 * executeBusiness opens two connections from the "dbcencom" pool with autocommit off and validates
 * the request. It then builds a header object holding the first connection, draws an execution
 * sequence, looks up the user's company and hands all of it to the batch generator. On failure it
 * writes an error entry through the second connection and rethrows a CenBusinessRuleException. Its
 * finally block rolls back what is pending on both connections and returns them to the pool. The
 * static helpers work only on the connections and lists they are given and keep no state between
 * calls.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbRegulExistencesBatch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.servlets.existences.IRegulariceExistencesRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Service whose result is whatever executeBusiness stored as the business object, which is an
 * empty ResultDOMImpl after a run that reaches the commit.
 */
public class CenCmbRegulExistences extends CenCmbStandardService {


	/**
	 * Hands back the object set with setBusinessObject in executeBusiness; the cast assumes
	 * nothing else was stored there.
	 */
	protected Result getResult(ExecuteObject exObject) throws CenBusinessRuleException{
		return (Result) exObject.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject exObject) throws CenBusinessRuleException {
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Connection connProcess = null;
		Log log = Log.getInstance();
		// These start at 0 and keep that value in the error entries when a failure happens before
		// they are assigned; for example, a failure before the sequence is drawn logs sequence 0.
		long lSequence = 0;
		long lIdSecCompany = 0;
		long userID = 0;
		String strError = "ERROR Generar Regularización Existencias. ";

		log.trace("START method CenCmbRegulExistences");
		request = exObject.getRequest();
		try {
			// Carries no data; the caller of a successful run only gets this empty result back.
			Result rs = new ResultDOMImpl();

		//---------------------------------------------------------------------------------------
//		Begin request params
		User user = request.getUser();
		userID = user.getId();
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Locale locale = new Locale(language.getLanguageCode(), country.getCountryCode());
		//Recuperamos el errBundle
		ResourceBundle errorBundle = null;
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language.getLanguageCode(), country.getCountryCode()));

		dbPool = Pool.getInstance();

		// Two separate connections are used: conn goes into the request header, so queries made
		// through the header run on it, while connProcess is passed to the batch generator and to
		// the error log calls.
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		// With autocommit off, nothing written on conn persists until the explicit commit below;
		// anything still pending on either connection is rolled back in finally.
		conn.setAutoCommit(false);
		connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
		connProcess.setAutoCommit(false);


		// A request that does not implement this interface throws ClassCastException, which falls
		// into the generic catch and becomes error code 100.
		IRegulariceExistencesRequest rq = (IRegulariceExistencesRequest)request;
		rq.validateMandatoryFields();//Comprobar que los campos obligatorios están informados.

//		Los atributos de la cabecera son puestos:
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setConn(conn);
		rqHeader.setErrBundle(errorBundle);
		rqHeader.setUser(rq.getUser());
		rqHeader.setLanguage(rq.getLanguage());
		rqHeader.setCountry(rq.getCountry());
		rqHeader.setProfile(rq.getProfile());
//		---------------------------------------------------------------------------------------

		lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
		//Obtener identificativo de la compañia
		CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(), "CMB");
		// A company code that is not a plain number makes parseLong throw NumberFormatException,
		// which also ends in the generic catch with code 100.
		long lIdcompany = Long.parseLong(objBdi.getCodEmpresa());
		CenCmbRegulExistencesBatch.generateRegulExist(dbPool,rqHeader,connProcess,lSequence,lIdcompany,false);


		// The business object is set before the commit, so if commit throws, the SQLException path
		// rethrows even though the object was already stored.
		exObject.setBusinessObject(rs);
		conn.commit();
		log.trace("method CenCmbRegulExistences COMMIT");

		}catch (SQLException e){
			e.printStackTrace();				
			try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError,lIdSecCompany,"PRO_RE",lSequence);
			}catch (Exception ex){
				ex.printStackTrace();
			}
			// SQL, request, result and business rule failures are reported with code 1 and the
			// original message; only the last catch uses code 100.
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		}catch (InvalidRequest e){
			log.trace(e.getMessage());
			try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError,lIdSecCompany,"PRO_RE",lSequence);
			}catch (Exception ex){
				ex.printStackTrace();
			}
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		}catch (InvalidResult e){
			log.trace(e.getMessage());
			try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError,lIdSecCompany,"PRO_RE", lSequence);
			}catch (Exception ex){
				ex.printStackTrace();
			}
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		}catch (isf.servlets.BusinessRuleException e){
			e.printStackTrace();
			try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError,lIdSecCompany,"PRO_RE",lSequence);
			}catch (Exception ex){
				ex.printStackTrace();
			}
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		}catch (Exception e){
			e.printStackTrace();
			try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,userID,strError,lIdSecCompany,"PRO_RE",lSequence);
			}catch (Exception ex){
				ex.printStackTrace();
			}
			throw new CenBusinessRuleException(100, "1",e.getMessage());
		} finally {				
			// Cierre de recursos
			try {// rollback de lo pendiente; si todo fue bien ya se ha hecho el commit
				if (conn != null){
					conn.rollback();
				}			
				if (connProcess != null){
					connProcess.rollback();
				}
			} catch (Exception e) {				
				e.printStackTrace();
			}
			// Both connections are released on every path, and the locals are cleared afterwards
			// so they are not reused.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
			dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);
			connProcess = null;

		}
		// Reached only on success, because every catch rethrows.
		log.trace("END method CenCmbRegulExistences");
	}//end ExecuteBusiness


	/**
	 * Nos identificará si existe algún envio a SAP, en estado 'ENV', correspondiente al nRatioConsumo
	 * @param conn
	 * @param nRatiosConsumo
	 * @return
	 * @throws SQLException
	 */
	public static boolean datasSAPsend(Connection conn, long nRatiosConsumo) throws SQLException{
		// Returns true when at least one SAP entry for the given ratio id is in state 'ENV', and
		// false when the count is 0.
		boolean datasSend = false;
		Log log = Log.getInstance();
		log.trace("INICIO datasSAPsend");
		StringBuffer strWhere = new StringBuffer(200);

		// The id is a long, so it is appended unquoted; only the state literal needs quotes.
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		strWhere.append(" AND COD_ESTADO = '").append("ENV").append("' ");

		if (CencmbSapApuntes.countByCriteria(conn, strWhere.toString()) > 0) datasSend = true;
		log.trace("FIN datasSAPsend " + datasSend);
		return datasSend;
	}

	/**
	 * Parametrización de los tipos de combustibles para lanzar la regularización de las existencias
	 * @param conn
	 * @param userId
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */

	public static List<Long> getTypesFuel(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException{
		List<Long> listType = new ArrayList<Long>();
		// The parameter holds fuel type codes separated by commas; for example "3,7" yields [3,
		// 7], and an empty string yields an empty list.
		String 	strTypes  = CenCmbParamFuncComb.getParamStringByUser(conn, userId,"TYPES_FUELS_REGUL_EXIST", bundle);
        StringTokenizer stTypes = new StringTokenizer(strTypes,",");

        while (stTypes.hasMoreTokens()) listType.add(Long.valueOf(stTypes.nextToken()));
	   	return listType;
	}

//	--- obtiene los elementos de almacenamiento separados por comas ---
	public static String getStoragesElements(List<CenCmbStorageElements> listStoragesElements){
		// Builds a comma-joined list of element codes, for example codes 10, 20 and 30 give
		// "10,20,30"; an empty list gives "".
		String strSE = "";
		CenCmbStorageElements cmbSE = null;

		for (int i=0;i<listStoragesElements.size();i++){
			cmbSE = (CenCmbStorageElements) listStoragesElements.get(i);
			// The separator is placed before every element except the first, so the string has no
			// leading or trailing comma.
			if (i > 0) strSE = strSE + "," ;
			strSE = strSE +  cmbSE.getNCodElemAlmac();
		}

		return strSE;
	}

//	---- Sacar el subconjunto de listElemAlmac con el mismo tipo, subtipo, combustible y almacén que cmbSE-----
	public static List<CenCmbStorageElements> getElemAlmacEqualTSC(Connection conn, CenCmbStorageElements cmbSE, List<CenCmbStorageElements> listElemAlmac){
		// Keeps list order and includes cmbSE itself when it appears in listElemAlmac, since it
		// matches itself on all four fields.
		List<CenCmbStorageElements> listEAEquals = new ArrayList<CenCmbStorageElements>();

	    CenCmbStorageElements cmbSEAux;
	    for (int i=0 ; i<listElemAlmac.size();i++){
            cmbSEAux = (CenCmbStorageElements) listElemAlmac.get(i);
		    // An element qualifies only when fuel type, subtype, fuel and warehouse codes all
		    // equal those of cmbSE.
		    if (cmbSEAux.getNTipoCombustible() == cmbSE.getNTipoCombustible() &&
		    	cmbSEAux.getNSubtipoCombustible() == cmbSE.getNSubtipoCombustible() &&
		    	cmbSEAux.getNCombustible() == cmbSE.getNCombustible() &&
		    	cmbSEAux.getNCodAlmacen() == cmbSE.getNCodAlmacen())
		    	listEAEquals.add(cmbSEAux);
	    }
		return listEAEquals;
	}

//	--- Comprueba si existe alguna regularización de existencias con la fecha dateQuery---
	public static CencmbExistRegularizaciones existRegulInDate(Connection conn, CenCmbStorageElements cmbSElem, Date dateQuery)throws SQLException{
		CencmbExistRegularizaciones cmbExistRegul = null;
		Log log = Log.getInstance();
		log.trace("INICIO existRegulInDate");
		StringBuffer strWhere = new StringBuffer(200);

		// The date text from CenCmbDate.getDateString is parsed with 'YYYY-MM-DD', so both sides
		// must use that format for the filter to match.
		strWhere.append("FEC_APLICACION = TO_DATE('").append(CenCmbDate.getDateString(dateQuery)).append("', 'YYYY-MM-DD')");
		strWhere.append(" AND COD_ALMACEN = ").append(cmbSElem.getNCodAlmacen());
		strWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(cmbSElem.getNTipoCombustible());

		// A subtype or fuel code of 0 adds no condition and so acts as a wildcard; for example,
		// subtype 0 and fuel 5 match regularizations of any subtype with fuel 5 on that date,
		// warehouse and type.
		if (cmbSElem.getNSubtipoCombustible() != 0) strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(cmbSElem.getNSubtipoCombustible());
		if (cmbSElem.getNCombustible() != 0) strWhere.append(" AND N_COMBUSTIBLE = ").append(cmbSElem.getNCombustible());
		log.trace("["+strWhere.toString()+"]");

		List listRegul = CencmbExistRegularizaciones.search(conn, strWhere.toString(), "");
		// With several matches only the first row in the returned list is used; with none, the
		// method returns null.
		if (!listRegul.isEmpty()){
			cmbExistRegul= (CencmbExistRegularizaciones) listRegul.get(0);
		}
		log.trace("END existRegulInDate");
		return cmbExistRegul;
	}

//	--- devuelve las últimas Existencias anteriores a una fecha dada para listSElements---
	public static List<CencmbExistencias> getExistences(Connection conn,  Date dateRegul, List<CenCmbStorageElements> listSElements)throws SQLException{
		Log log = Log.getInstance();
		log.trace("INICIO getExistences");
		StringBuffer strWhere = new StringBuffer(500);;

		// The subquery finds, for each element, its latest registration date strictly before
		// dateRegul, and the outer filter keeps the rows whose (date, element) pair is in that
		// set, which gives the most recent stock row per element.
		strWhere.append("(FEC_REGISTRO, COD_ELEM_ALMAC) IN (SELECT MAX(FEC_REGISTRO ), COD_ELEM_ALMAC FROM");
		// The comparison is strict, so a stock row registered on dateRegul itself is not picked.
		strWhere.append(" CENCMB_EXISTENCIAS WHERE FEC_REGISTRO < TO_DATE('").append(CenCmbDate.getDateString(dateRegul)).append("', 'YYYY-MM-DD')");
		// listSElements must not be empty, because an empty list yields "IN ()", which the
		// database rejects; elements with no earlier record are simply missing from the result.
		strWhere.append(" AND COD_ELEM_ALMAC IN (").append(getStoragesElements(listSElements)).append(")");
		// If an element has two rows on its latest date, both satisfy the pair filter and both are
		// returned.
		strWhere.append(" GROUP BY CENCMB_EXISTENCIAS.COD_ELEM_ALMAC )");

		List<CencmbExistencias> listExistences = CencmbExistencias.search(conn, strWhere.toString(), "");

		log.trace("FIN getExistences " + listExistences.size());

		return listExistences;
	}

	// obtiene los identificadores de los elementos de almacenamiento en un array --
	public static String[] getStoragesElementsId(List<CenCmbStorageElements> listSElements){
		// The array keeps the list order, with each element code turned into text, ready to be
		// passed as a query argument.
		String [] listSElemId = new String[listSElements.size()];
		CenCmbStorageElements cmbSElem = null;
		for(int i=0;i<listSElements.size();i++){
			cmbSElem = (CenCmbStorageElements) listSElements.get(i);
			listSElemId[i]=String.valueOf(cmbSElem.getNCodElemAlmac());
		}
		return listSElemId;
	}

	/**
	 *
	 * @param cenRqData Cabecera de la petición (conexión, usuario, perfil, idioma y país).
	 * @param nExistencias Identificativo de las existencias.
	 * @param idCompany Identificativo de la compañia.
	 * @param typeFuel Identificativo del tipo de combustible.
	 * @param subTypeFuel Identificativo del subtipo de combustible.
	 * @param dateRegul Fecha de la regularización.
	 * @param listSElement Elementos de almacenamiento.
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static List getExistQuality(CenRqHeaderData cenRqData, long nExistencias, long idCompany,
									   long typeFuel, long subTypeFuel, Date dateRegul, List<CenCmbStorageElements> listSElement)
																throws SQLException, InvalidRequest, isf.servlets.BusinessRuleException{

		// Runs the named query set CENCMB_BUS_EXIS_NEW_REGUL_QUALITY with three argument groups
		// and returns a list of three lists, in this order: stock quality results, regularization
		// totals and parameter definitions.
		ResultSet            		rs                = null;
	    List                 		vResuls           = new ArrayList();
	    Vector               		vArguments        = new Vector();
	    String	             		sMethodName       = "CENCMB_BUS_EXIS_NEW_REGUL_QUALITY";
	    Log                  		log               = Log.getInstance();
	    log.trace("INICIO getExistQuality");
	    List 						listExistQuality  = new ArrayList();
	    List 						listRegulDelivery = new ArrayList();
	    List 						listTSCQuality 	  = new ArrayList();
        GcqsQuerySystem      		querySystem       = null;

		try {

          // First group: stock id, company, fuel type and subtype, all as text.
          List<String> vArgumentosQuery1 = new Vector<String>(4);
          vArgumentosQuery1.add(Long.valueOf(nExistencias).toString());
          vArgumentosQuery1.add(Long.valueOf(idCompany).toString());
          vArgumentosQuery1.add(Long.valueOf(typeFuel).toString());
          vArgumentosQuery1.add(Long.valueOf(subTypeFuel).toString());
          vArguments.add(vArgumentosQuery1);

          // Second group: regularization date, today's date and the array of element ids, so that
          // query works on the given elements within that date range.
          List vArgumentosQuery2 = new Vector(3);
          vArgumentosQuery2.add(CenCmbDate.getDateString(dateRegul));
          vArgumentosQuery2.add(CenCmbDate.getDateString(CenCmbDate.getCurrentDate()));
          vArgumentosQuery2.add(getStoragesElementsId(listSElement));
          vArguments.add(vArgumentosQuery2);

          // Third group: company, fuel type and subtype, the same keys as the first group but
          // without the stock id.
          List<String> vArgumentosQuery3 = new Vector<String>(3);
          vArgumentosQuery3.add(Long.valueOf(idCompany).toString());
          vArgumentosQuery3.add(Long.valueOf(typeFuel).toString());
          vArgumentosQuery3.add(Long.valueOf(subTypeFuel).toString());
          vArguments.add(vArgumentosQuery3);

          //Crear GcqsQuerySystem
          querySystem     = new GcqsQuerySystem(sMethodName,vArguments,cenRqData.getUser().getId(),
				   								cenRqData.getUser().getName(),cenRqData.getProfile().getId(),
				   								cenRqData.getLanguage().getLanguageCode(),
				   								cenRqData.getCountry().getCountryCode());
          querySystem.setConnection(cenRqData.getConn());
          // Each entry of the results is a Vector whose index 1 holds the ResultSet; entries 0, 1
          // and 2 are read as the three queries in the order their argument groups were added.
          querySystem.execute();
          vResuls     = querySystem.getResults();
          if (!vResuls.isEmpty()){

            rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
            if (rs != null){
              while (rs.next()) {
                // Rows are untyped lists read by position: 0 quality result id, 1 stock id, 2 lock
                // value, 3 parameter code, 4 result, 5 moisture factor, 6 unit code, so callers
                // depend on this order.
                List listData = new ArrayList();
                listData.add(new Long(rs.getLong("N_CALIDAD_RESULTADOS")));
                listData.add(new Long(rs.getLong("N_EXISTENCIAS")));
                listData.add(new Long(rs.getLong("OPTIMIST_LOCK")));
                listData.add(new Long(rs.getLong("COD_PARAMETRO")));
                listData.add(new Double(rs.getDouble("RESULTADO")));
                listData.add(new Double(rs.getDouble("FACTOR_HUMEDAD")));
                listData.add(new Long(rs.getLong("COD_UNIDAD")));
                listExistQuality.add(listData);
              }
            }

            rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
            if (rs != null){
              while (rs.next()) {
            	List listData = new ArrayList();
            	// Row layout: 0 sum of regularized consumption, 1 sum of regularized deliveries.
            	listData.add(new Double(rs.getDouble("SUM_REGUL_CONSUMOS")));
            	listData.add(new Double(rs.getDouble("SUM_REGUL_ENTREGAS")));
            	listRegulDelivery.add(listData);
              }
            }
            rs = (ResultSet)((Vector)vResuls.get(2)).get(1);
            if (rs != null){
              while (rs.next()) {
                // Row layout: 0 parameter code, 1 order, 2 unit code read from COD_UNIDAD_CON, 3
                // unit code.
                List listData = new ArrayList();
                listData.add(new Long(rs.getLong("COD_PARAMETRO")));
                listData.add(new Long(rs.getLong("ORDEN")));
                listData.add(new Long(rs.getLong("COD_UNIDAD_CON")));
                listData.add(new Long(rs.getLong("COD_UNIDAD")));
                listTSCQuality.add(listData);
              }
            }
          }
        }catch (GcqsQuerySystemException e) {
                    // A query system failure is only logged, so the method still returns three
                    // lists that may be empty or partly filled, and callers cannot tell this apart
                    // from having no data.
                    log.error("Error: " + e.getErrorCode() + " " +
                              e.getDescription());
        } finally {
          rs = null;
          // Statements are closed even when reading a ResultSet throws SQLException, which then
          // propagates to the caller.
          if (querySystem != null) {
            querySystem.closeStatements();
            querySystem = null;
          }
        }
        List listReturn = new ArrayList(3);
        listReturn.add(listExistQuality);
        listReturn.add(listRegulDelivery);
        listReturn.add(listTSCQuality);
        log.trace("FIN getExistQuality");
        return listReturn;
	}

	/**
	 * Método que consulta los datos de calidad de las existencias y de la última regularización de calidad efectuada
	 * @param cenRqData
	 * @param nExistencias
	 * @param nExistRegulCal
	 * @param idCompany
	 * @param typeFuel
	 * @param subTypeFuel
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static List getExistRegulQuality(CenRqHeaderData cenRqData, long nExistencias, long nExistRegulCal,
									   long idCompany,long typeFuel, long subTypeFuel)throws SQLException,
									   InvalidRequest, isf.servlets.BusinessRuleException{

		// Same three-query pattern as getExistQuality but uses
		// CENCMB_BUS_EXIS_DETAIL_REGUL_QUALITY, and the second query is keyed by the quality
		// regularization id rather than by dates and elements.
		ResultSet            		rs                = null;
	    List                 		vResuls           = new ArrayList();
	    Vector               		vArguments        = new Vector();
	    String	             		sMethodName       = "CENCMB_BUS_EXIS_DETAIL_REGUL_QUALITY";
	    Log                  		log               = Log.getInstance();
	    log.trace("INICIO getExistRegulQuality");
	    List 						listExistQuality  = new ArrayList();
	    List 						listRegulQuality  = new ArrayList();
	    List 						listTSCQuality 	  = new ArrayList();
        GcqsQuerySystem      		querySystem       = null;

		try {

          List<String> vArgumentosQuery1 = new Vector<String>(4);
          vArgumentosQuery1.add(Long.valueOf(nExistencias).toString());
          vArgumentosQuery1.add(Long.valueOf(idCompany).toString());
          vArgumentosQuery1.add(Long.valueOf(typeFuel).toString());
          vArgumentosQuery1.add(Long.valueOf(subTypeFuel).toString());
          vArguments.add(vArgumentosQuery1);

          // Second group: quality regularization id, company, fuel type and subtype.
          List<String> vArgumentosQuery2 = new Vector<String>(4);
          vArgumentosQuery2.add(Long.valueOf(nExistRegulCal).toString());
          vArgumentosQuery2.add(Long.valueOf(idCompany).toString());
          vArgumentosQuery2.add(Long.valueOf(typeFuel).toString());
          vArgumentosQuery2.add(Long.valueOf(subTypeFuel).toString());
          vArguments.add(vArgumentosQuery2);

          List<String> vArgumentosQuery3 = new Vector<String>(3);
          vArgumentosQuery3.add(Long.valueOf(idCompany).toString());
          vArgumentosQuery3.add(Long.valueOf(typeFuel).toString());
          vArgumentosQuery3.add(Long.valueOf(subTypeFuel).toString());
          vArguments.add(vArgumentosQuery3);

          //Crear GcqsQuerySystem
          querySystem     = new GcqsQuerySystem(sMethodName,vArguments,cenRqData.getUser().getId(),
				   								cenRqData.getUser().getName(),cenRqData.getProfile().getId(),
				   								cenRqData.getLanguage().getLanguageCode(),
				   								cenRqData.getCountry().getCountryCode());
          querySystem.setConnection(cenRqData.getConn());
          querySystem.execute();
          vResuls     = querySystem.getResults();
          if (!vResuls.isEmpty()){

            rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
            if (rs != null){
              while (rs.next()) {
                // This first set holds only three columns per row: 0 parameter code, 1 result, 2
                // unit code.
                List listData = new ArrayList();
                listData.add(new Long(rs.getLong("COD_PARAMETRO")));
                listData.add(new Double(rs.getDouble("RESULTADO")));
                listData.add(new Long(rs.getLong("COD_UNIDAD")));
                listExistQuality.add(listData);
              }
            }

            rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
            if (rs != null){
              while (rs.next()) {
            	// Row layout: 0 quality result id, 1 regularization id, 2 lock value, 3 parameter
            	// code, 4 result, 5 moisture factor, 6 unit code.
            	List listData = new ArrayList();
            	listData.add(new Long(rs.getLong("N_CALIDAD_RESULTADOS")));
            	listData.add(new Long(rs.getLong("N_EXIST_REGULARIZACIONES")));
                listData.add(new Long(rs.getLong("OPTIMIST_LOCK")));
                listData.add(new Long(rs.getLong("COD_PARAMETRO")));
                listData.add(new Double(rs.getDouble("RESULTADO")));
                listData.add(new Double(rs.getDouble("FACTOR_HUMEDAD")));
                listData.add(new Long(rs.getLong("COD_UNIDAD")));
                listRegulQuality.add(listData);
              }
            }
            rs = (ResultSet)((Vector)vResuls.get(2)).get(1);
            if (rs != null){
              while (rs.next()) {
                // Row layout matches the third list of getExistQuality: parameter code, order,
                // unit code read from COD_UNIDAD_CON, unit code.
                List listData = new ArrayList();
                listData.add(new Long(rs.getLong("COD_PARAMETRO")));
                listData.add(new Long(rs.getLong("ORDEN")));
                listData.add(new Long(rs.getLong("COD_UNIDAD_CON")));
                listData.add(new Long(rs.getLong("COD_UNIDAD")));
                listTSCQuality.add(listData);
              }
            }
          }
        }catch (GcqsQuerySystemException e) {
                    // As in getExistQuality, the error is logged and partial or empty lists are
                    // returned.
                    log.error("Error: " + e.getErrorCode() + " " +
                              e.getDescription());
        } finally {
          rs = null;
          if (querySystem != null) {
            querySystem.closeStatements();
            querySystem = null;
          }
        }
        List listReturn = new ArrayList(3);
        listReturn.add(listExistQuality);
        listReturn.add(listRegulQuality);
        listReturn.add(listTSCQuality);
        log.trace("FIN getExistRegulQuality");
        return listReturn;
	}

	/**
	 * Obtenemos el CencmbExistencias, a partir del codElementoAlmacenamiento, de la listCantExist que
	 * contiene las existencias obtenidas.
	 * @param listCantExist
	 * @param codElemAlmac
	 * @return
	 */
	public static CencmbExistencias getCmbExistencias(List<CencmbExistencias> listCantExist, long codElemAlmac){
		// Linear search that returns the first record whose element code matches; it returns null
		// both for a null list and when no element matches.
		CencmbExistencias cmbExistencias = null;
		if (listCantExist != null){
			for(int i=0;i<listCantExist.size();i++){
			cmbExistencias = (CencmbExistencias)listCantExist.get(i);
				if(cmbExistencias.getCodElemAlmac() == codElemAlmac){
					return cmbExistencias;
				}
			}
			return null;
		}else{
			return cmbExistencias;
		}

	}

	/**
	 * Devolvemos el valor total de existencias mediante lista de CencmbExistencias
	 * @param listCantExist
	 * @return
	 */
	public static double getValExist(List<CencmbExistencias> listCantExist){
		// Adds the average-price value of every record, for example 1200.5 and 300.0 give 1500.5;
		// an empty list gives 0.0.
		double valExist = 0;

		for(int i=0;i<listCantExist.size();i++){
			CencmbExistencias cmbExist = (CencmbExistencias)listCantExist.get(i);
			valExist+= cmbExist.getValExistPrecmed();
		}
		return valExist;
	}

	/**
	 * Obtenemos la Arv de la unidad.
	 * @param conn
	 * @param codUnit
	 * @return
	 * @throws SQLException
	 */
	public static String getArvUnit(Connection conn, long codUnit) throws SQLException{
		// Returns "" when no unit row is found for the code, so callers receive text even for an
		// unknown unit.
		String strArv = "";
		CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, codUnit);
		if (bdtUnidad != null){
			strArv = bdtUnidad.getArvUnidad();
		}
		return strArv;
	}

	/**
	 * Metodo para formatear un número pasado por argumento en un formato oportuno.
	 * @param number
	 * @param locale
	 * @return String
	 */
	public static String getFormatNumber(double number,Locale locale){
      	// Uses the locale's grouping and decimal symbols with the default of at most three
      	// fraction digits; for example 1234.5678 becomes "1,234.568" for US English and
      	// "1.234,568" for German.
      	NumberFormat formatoNumero = NumberFormat.getNumberInstance(locale);
       	return formatoNumero.format(number);
    }
}
