package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.ratios.CenCmbEconomicValueBuyRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Mantenimiento de ratios
 */
public class CenCmbRatiosUtil {
	/**
	 * Consulta si se puede cerrar o no una venta colaborativa.
	 * Si hay US internas mira si las centrales internas tienen ya ratio FIR
	 * para la fecha del cierre.
	 * 
	 * @param conn conexion a la base de datos
	 * @param nUnidadSumin Unidad de suministro
	 * @param dateRatio Fecha del cierre
	 * @return true - se puede cerrar
	 * 		   false - no se puede cerrar
	 * @throws SQLException si hay error
	 */
	public static boolean canCloseUSSale(Connection conn,
										 long nUnidadSumin,
										 Date dateRatio) throws SQLException {
		// Stays false when there is no delivery frame, or when a non-collaborative frame has no
		// expedition store.
		boolean canClose = false;
		Log log = Log.getInstance();
		long codCentral = 0;
		StringBuffer strWhere = new StringBuffer(100);
		CencmbMarcosEntrega cmbME = null;
		
		log.trace("Inicio canCloseUSSale = " + nUnidadSumin);
		
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
		CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(cmbUS.getCodEmpresa());
		// Only the first delivery frame of the supply unit is examined. With no frames at all, the
		// method returns false.
		List listME = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin(), "");	
		if (!listME.isEmpty()) {
			cmbME = (CencmbMarcosEntrega)listME.get(0);
			if (cmbME.isNullNUnidadSuminExped()) {
				//Cerrar sobre no colaborativa, solo se ente una central
				//Se puede cerrar si la central aun no tiene ratio FIR para la fecha
				if (!cmbME.isNullCodAlmacenExped()) {
					codCentral = bdiElements.getCodCentralByStore(cmbME.getCodAlmacenExped());
					strWhere.append("COD_CENTRAL = ").append(codCentral).append(
									" AND COD_TIPO_RATIO = '").append("FIR").append(
									"' AND FEC_RATIO = TO_DATE('").append(
									CenCmbDate.getDateString(dateRatio)).append("', 'YYYY-MM-DD')");
					log.trace(strWhere.toString());
					// The single-central case allows closing only while the central has no FIR
					// ratio for the date yet, which is the opposite test from the collaborative
					// branch below.
					if (CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) == 0) {
						canClose = true;
					}
				}
			} else {
				//Cerrar sobre venta colaborativa
				//Todas las centrales de las ventas internas tienen que tener
				//ya ratio FIR para la fecha
				strWhere.append("N_UNIDAD_SUMIN = ").append(cmbME.getNUnidadSuminExped()).append(" AND ")
				  .append("COD_TIPO_MARCO = '").append("EC").append("' ");
				listME = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
				// Starts as true, so a parent supply unit with no EC delivery frames can always be
				// closed. Any central without a FIR ratio for the date turns it false. The loop
				// does not stop early, so every central is still queried.
				canClose = true;//Se permite cerrar si todas las centrales tienen ratio
				//Hay que mirar que las ventas internas están ya listas para el cierre.
				for (int i = 0; i < listME.size(); i++) {
					cmbME = (CencmbMarcosEntrega)listME.get(i);
					codCentral = bdiElements.getCodCentralByStore(cmbME.getCodAlmacenEntregas());
					// A new buffer is needed because strWhere still holds the delivery-frame
					// criteria from the search above.
					strWhere = new StringBuffer(150);
					strWhere.append("COD_CENTRAL = ").append(codCentral).append(
									" AND COD_TIPO_RATIO = '").append("FIR").append(
									"' AND FEC_RATIO = TO_DATE('").append(
									CenCmbDate.getDateString(dateRatio)).append("', 'YYYY-MM-DD')");
					log.trace(strWhere.toString());
					if (CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) == 0) {
						canClose = false;//La central no esta lista para el cierre
					}
				}
			}
		}

		log.trace("Fin canCloseUSSale = " + nUnidadSumin + " = " + canClose);
		return canClose;
	}

	/**
	 * Devuelve el ID de ratios de consumo de venta para la fecha del ratio,
	 * con COD_CENTRAL = 0. Si no existe, lo crea.
	 *  
	 * @param conn conexion a la base de datos
	 * @param dateRatio fecha del ratio
	 * @param company empresa a la que pertenece el consumo
	 * @param userID usuario
	 * @return id de id ratios de consumo
	 * @throws SQLException si hay error
	 */
	public static long getRatioSales(Connection conn,
									 Date dateRatio,
									 long company,
									 long userID) throws SQLException {
		long nRatiosConsumo = 0;
		Log log = Log.getInstance();
		log.trace("Inicio getRatioSales = " + dateRatio);

		StringBuffer strWhere = new StringBuffer(150);
		
		// The lookup uses central 0 and the date only, not the company or ratio type. When several
		// rows match, the first one returned is used.
		strWhere.append("COD_CENTRAL = 0 AND FEC_RATIO = TO_DATE('").append(
						CenCmbDate.getDateString(dateRatio)).append("', 'YYYY-MM-DD')");
		List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
		if (listRatios.isEmpty()) {
			//crear un nuevo id, ya que no existe
			CencmbRatiosConsumo cmbRatiosConsumo = new CencmbRatiosConsumo();
			// The id is assigned before the row is filled, and it is read back after the insert.
			cmbRatiosConsumo.newId(conn);
			//plantas
			cmbRatiosConsumo.setCodCentral("0");
			cmbRatiosConsumo.setCodTipoRatio("FIR");
			cmbRatiosConsumo.setCodTipoValorExist("PMP");
			cmbRatiosConsumo.setFecRatio(dateRatio);
			cmbRatiosConsumo.setCodEmpresa(company);
			cmbRatiosConsumo.setNUsuario(userID);
			cmbRatiosConsumo.setFecHorActExtended(CenCmbDate.getCurrentDate());
			// A new row starts its optimistic-lock counter at 1.
			cmbRatiosConsumo.setOptimistLock(1L);
			cmbRatiosConsumo.setFecGeneracion(CenCmbDate.getCurrentDate());				
			cmbRatiosConsumo.insert(conn);
			nRatiosConsumo = cmbRatiosConsumo.getNRatiosConsumo();
		} else {
			//ya existe. Hay que coger el ID
	    	CencmbRatiosConsumo cmbRatios = (CencmbRatiosConsumo)listRatios.get(0);
	    	nRatiosConsumo = cmbRatios.getNRatiosConsumo();
		}

		log.trace("End getRatioSales = " + dateRatio + " = " + nRatiosConsumo);
		return nRatiosConsumo;
	}
	
	/**
	 * Obtiene la lista de US:
	 *  - De tipo VE
	 *  - Estado ABI
	 *  - O CFI con fecha de cierre fisico posterior a la fecha del cierre
	 *  - O CER con fecha de cierre contable posterior a la fecha del cierre
	 *  - O CUR con fecha de curso menor o igual al fin de mes
	 *  - De las centrales que hay en los almacenes
	 * @param conn base de dato a la que conectarse
	 * @param datRatio fecha del cierre
	 * @param codCentral central
	 * @param strAlmacenes lista de almacenes que figuran en los almacenes de expedicion
	 *  					o entrega en las marcos de entregas de las ventas
	 * @param companyID id de la empresa
	 * @return lista con las unidades de suministros de venta que cumplen 
	 * 			las condiciones arriba
	 * @throws BusinessRuleException si hay error de negocio, no hay central asignada
	 *            al centro o no es valido (bdi)
	 * @throws SQLException si hay erro
	 */
	public static List getUSSales(Connection conn,
								  Date datRatio,
								  long codCentral,
								  String[] strAlmacenes,
								  long companyID) throws BusinessRuleException, SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getUSSales ");
				
		List<Long> listUSSales = new ArrayList<Long>();
		CencmbUnidadSumin cmbUSVen = null;
		CencmbMarcosEntrega cmbMEVen = null;
		StringBuffer strWhere = null;		
		
		CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(companyID);
		
		String strStores = "";
		//transformamos los almacenes
		for (int i = 0; i < strAlmacenes.length; i++) {
			if (i > 0) {
				strStores = strStores + ",";
			}
			// Only parsed numeric values reach the IN list built below.
			strStores = strStores + Long.parseLong(strAlmacenes[i].trim());			
		}
		
		strWhere = new StringBuffer(500);
		// Matches VE units that are open, or physically or accounting closed after the closing
		// date, or in progress since no later than the last day of datRatio's month.
		strWhere.append("COD_TIPO_UD_SUMIN = '").append("VE").append("' AND (")//Ventas
				.append("(COD_ESTADO = '").append("ABI").append("') OR ")				
				//Cierre fisico posterior a la fecha del cierre
				.append("(COD_ESTADO = '").append("CFI").append(
						"' AND FEC_CIERRE_FISICO > TO_DATE('").append(
						CenCmbDate.getDateString(datRatio)).append(
						"','YYYY-MM-DD')) OR ")
				//Cierre contable posterior a la fecha del cierre
				.append("(COD_ESTADO = '").append("CER").append(
						"' AND FEC_CIERRE_CONTABLE > TO_DATE('").append(
						CenCmbDate.getDateString(datRatio)).append(
						"','YYYY-MM-DD')) OR ")
				//En curso con la fecha de curso <= al fin de mes
				.append("(COD_ESTADO = '").append("CUR").append(
						"' AND FEC_CURSO <= TO_DATE('").append(
						CenCmbDate.getDateString(CenCmbDate.lastDay(datRatio))).append(
						"','YYYY-MM-DD')))");
				
		log.trace(strWhere.toString());
		List listUSVen = CencmbUnidadSumin.search(conn, strWhere.toString(), "");
		//Recorrer las ventas para mirar si puede finalizar
		for (int i = 0; i < listUSVen.size(); i++) {
			cmbUSVen = (CencmbUnidadSumin)listUSVen.get(i);
			List listME = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUSVen.getNUnidadSumin(), "");
			if (!listME.isEmpty()) {
				cmbMEVen = (CencmbMarcosEntrega)listME.get(0);
				//Si es no colaborativa o unica central de entrega
				if (cmbMEVen.isNullNUnidadSuminExped()) {
					//El almacen de expedicion esta en la central
					if (!cmbMEVen.isNullCodAlmacenExped() &&
						codCentral == bdiElements.getCodCentralByStore(
										cmbMEVen.getCodAlmacenExped())) {
						// The returned list holds supply unit ids, not entity objects.
						listUSSales.add(new Long(cmbUSVen.getNUnidadSumin()));
					}
				} else {
					//Mirar que alguna de sus entregas pertenezcan a la central
					strWhere = new StringBuffer();
					// Store membership is checked on the parent unit's EC frames, not on this
					// sale's own frame.
					strWhere.append("N_UNIDAD_SUMIN = ").append(cmbMEVen.getNUnidadSuminExped()).append(" AND ")
							.append("COD_TIPO_MARCO = '").append("EC")
							.append("' AND COD_ALMACEN_ENTREGAS IN (").append(strStores)
							.append(") ");
					
					//Existe alguno de la central que se procese
					if (CencmbMarcosEntrega.countByCriteria(conn, strWhere.toString()) > 0) {
						if (canCloseUSSale(conn, cmbUSVen.getNUnidadSumin(), datRatio)) {	
							listUSSales.add(new Long(cmbUSVen.getNUnidadSumin()));
						}
					}
				}
			}
		}

		log.trace("Fin getUSSales ");
		return listUSSales;
	}

    /**
     * Genera el calculo de los ratios economicos de valor de compra.
	 * 
	 * @param rq peticion con los datos del cierre
	 * @param conn conexion a la base de datos
	 * @param errorBundle error bundle
	 * @param idSecElem id elemento <SECELEM>
	 * @param lSequence Secuencia 
    */
	public static void generateRatioSales(CenCmbEconomicValueBuyRatiosRequestDOMImpl rq,
										  Connection conn,
										  ResourceBundle errorBundle,
										  long idSecElem,
										  long lSequence) throws Exception {
        Log log = Log.getInstance();
        log.trace("Inicio generateRatioSales " + rq.getCentral());
        //Generara el calculo de los ratios economicos
        CenCmbEconomicValueBuyRatios economicRatios = new 
              CenCmbEconomicValueBuyRatios();
        
        // The language, country, profile and user all come from the request, and the result is
        // stored by the called class rather than returned here.
        economicRatios.EconomicValueBuy(rq, 
                            errorBundle,
                            rq.getLanguage(),
                            rq.getCountry(),
                            rq.getProfile(),
                            rq.getUser(),
                            idSecElem);

        log.trace("Fin generateRatioSales " + rq.getCentral());
	}	
	
	/**
	 * Obtiene el ultimo ratio cerrado para venta, fisico o contables
	 * @param conn conexión
	 * @param codCentral central del ratio
	 * @param codTipoRatio tipo de ratio
	 * @return ultimo ratio cerrado de consumo de venta fisico o contable
	 * @throws SQLException Si hay fallo en base de datos
	 */
	public static CencmbRatiosConsumo getLastRatioClosed(Connection conn,
														 long codCentral,
														 String codTipoRatio)																		 
														 throws SQLException{
		CencmbRatiosConsumo cmbRatiosConsumo = null;
		Log log = Log.getInstance();		
        log.trace("Inicio getLastRatioClosed " + codCentral + " - " + codTipoRatio);
        
		StringBuffer sbWhere = new StringBuffer(100);
		// Quotes in the type are doubled so they cannot end the literal. A null type is appended
		// as the text null.
		sbWhere.append("COD_CENTRAL = ").append(codCentral).append(
					   " AND COD_TIPO_RATIO = '").append(quoteLiteral(codTipoRatio)).append("'");

		//Obtener ultimo ratio de consumo	
		List<CencmbRatiosConsumo> listRatiosConsumo = 
			CencmbRatiosConsumo.search(conn, sbWhere.toString(), "FEC_RATIO DESC");
		// Ordered by FEC_RATIO descending, so the first row is the most recent ratio of that type.
		// The result is null when the central has none.
		if (!listRatiosConsumo.isEmpty()) {
			cmbRatiosConsumo = listRatiosConsumo.get(0);
		}
        log.trace("Fin getLastRatioClosed " + codCentral + " - " + codTipoRatio);
		return cmbRatiosConsumo;
	}	
	
	/**
	 * Obtiene la fecha del ultimo ratio de fisico o contable cerrado para venta.
	 * Estos ratios pueden ser de cualquiera de las centrales que participan
	 * en el US.
	 * @param conn conexión
	 * @param userId Usuario
	 * @param nUnidadSumin US VE
	 * @param codTipoRatio tipo de ratio
	 * @return menor fecha del ultimo ratio de las centrales
	 * 			null, si no tiene en ninguna de las centrales
	 * @throws SQLException Si hay fallo en base de datos
	 * @throws CenBusinessRuleException si no está parametrizado el usuario
	 */
	public static Date getDateLastRatioOfUS(Connection conn,
										 	long userId,
			 								long nUnidadSumin,
											String codTipoRatio)																		 
											throws SQLException, CenBusinessRuleException{
		Date dateLastRatio = null;
		Date dateTemp = null;
		Log log = Log.getInstance();		
        log.trace("Inicio getDateLastRatioOfUS " + nUnidadSumin + " - " + codTipoRatio);
		
        CenBdiSearchUserInfoData userData = 
			CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
		// The company comes from the user's CMB module data, not from the supply unit.
		long lIdcompany = new Long(userData.getCodEmpresa()).longValue();

		//Obtener las centrales de la US
		List<String> listCentrals = 
			CenCmbSupplyUnitUtil.getCentralsOfUS(conn, nUnidadSumin, lIdcompany);
		
		// Central codes come back as strings and are parsed as long. A non-numeric code throws
		// NumberFormatException.
		for (String codCentral : listCentrals) {
			//Obtener ultimo ratio de consumo	
			CencmbRatiosConsumo cmbRatiosConsumo = 
				getLastRatioClosed(conn, 
								   Long.valueOf(codCentral).longValue(), 
								   codTipoRatio);
			// A central without a ratio is skipped, so the result is null only when no central has
			// one.
			if (cmbRatiosConsumo != null) {
				dateTemp = cmbRatiosConsumo.getFecRatio();
				if (dateTemp != null) {
					// The first non-null date seeds the minimum. The result is the earliest of the
					// centrals' latest dates, e.g. latest ratios in March and May give March.
					if (dateLastRatio == null) {
						dateLastRatio = dateTemp;
					}
					//Cojer la menor fecha de consumo de ratios
					if (dateTemp.compareTo(dateLastRatio) < 0) {
						dateLastRatio = dateTemp;
					}
				}
			}
		}
        log.trace("Fin getDateLastRatioClosed " + nUnidadSumin + " - " + codTipoRatio + " : " + dateLastRatio);
		return dateLastRatio;
	}	
	
	/**
	 * Obtiene la menor fecha de envio a sap del ultimo ratio de fisico cerrado de las
	 * centrales que participan en el US. 
	 * @param conn conexión
	 * @param userId Usuario
	 * @param nUnidadSumin US VE
	 * @return fecha de envio a sap del ultimo ratio
	 * 			null, si no tiene
	 * @throws SQLException Si hay fallo en base de datos
	 * @throws CenBusinessRuleException si no está parametrizado el usuario
	 */
	public static Date getDateSendSapLastRatioFirOfUS(Connection conn,
										 	  long userId,
			 								  long nUnidadSumin)																		 
											  throws SQLException, CenBusinessRuleException{
		Date dateSendSap = null;
		Date dateTemp = null;
		Log log = Log.getInstance();		
        log.trace("Inicio getDateSendSapLastRatioFirOfUS " + nUnidadSumin);
		
        CenBdiSearchUserInfoData userData = 
			CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
		// The company is resolved the same way as in getDateLastRatioOfUS, from the user's CMB
		// module data.
		long lIdcompany = new Long(userData.getCodEmpresa()).longValue();

		//Obtener las centrales de la US
		List<String> listCentrals = 
			CenCmbSupplyUnitUtil.getCentralsOfUS(conn, nUnidadSumin, lIdcompany);
		
		for (String codCentral : listCentrals) {
			//Obtener ultimo ratio de consumo	
			CencmbRatiosConsumo cmbRatiosConsumo = 
				getLastRatioClosed(conn, 
								   Long.valueOf(codCentral).longValue(), 
								   "FIR");
			if (cmbRatiosConsumo != null) {
				String sWhere = "N_RATIOS_CONSUMO = " + cmbRatiosConsumo.getNRatiosConsumo();
				//Obtener los apuntes del ratio ordenados por fecha de envio
				List<CencmbSapApuntes> listSapApuntes = CencmbSapApuntes.
														 search(conn, sWhere, "FECHA_ENVIO ASC");
				if (!listSapApuntes.isEmpty()) {
					CencmbSapApuntes cmbSapApuntes =  listSapApuntes.get(0);
					dateTemp = cmbSapApuntes.getFechaEnvio();
					// If that first entry has no send date, this central is skipped even if later
					// entries have one.
					if (dateTemp != null) {
						if (dateSendSap == null) {
							dateSendSap = dateTemp;
						}
						//Cojer la menor fecha de envio sap de consumo de ratios
						if (dateTemp.compareTo(dateSendSap) < 0) {
							dateSendSap = dateTemp;
						}
					}
				}
			}
		}
        log.trace("Fin getDateSendSapLastRatioFirOfUS " + nUnidadSumin + " - " + dateSendSap);
		return dateSendSap;
	}

	/**
	 * Obtiene el consumo en MWh PCI.
	 * @param rqHeader Informacion de petición
	 * @param codCentral central 
	 * @param dateRatio fecha del ratio
	 * @param fuel combustible
	 * @return mwh PCI total del consumo de ratios
	 * @throws SQLException - Si hay fallo en base de datos
	 * @throws isf.util.GcqsQuerySystemException
	 * @throws isf.servlets.InvalidRequest
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static double getMwhPCI (CenRqHeaderData rqHeader,
			  		  		 	   	long codCentral, 
							   	   	Date dateRatio, 
							   	   	long fuel) 
							   	   	throws SQLException, 
										   GcqsQuerySystemException,
										   InvalidRequest,
										   BusinessRuleException {	
		double mwhPCI = 0.0;
		
		//Obtiene los te PCI
		double tePCI = getTePCI(rqHeader.getConn(), 
								codCentral, 
								dateRatio, 
								fuel);	
	
		// With zero or negative te, 0.0 is returned and the unit constants are never read.
		if (tePCI > 0) {
			// The MWh and te unit ids come from the global constants CMB_MWh and CMB_te.
			long idMWh = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), 
													   "CMB_MWh", 
													   rqHeader.getErrBundle());
			long idTe = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), 
													  "CMB_te", 
													  rqHeader.getErrBundle());
			CenbdtUnidad bdtUnidad = CenbdtUnidad.read(rqHeader.getConn(), idMWh);		
			// The converter is built on the magnitude of the MWh unit, and the conversion goes
			// from te to that unit.
			CenBdiUnitConverter bdiConvert = new CenBdiUnitConverter(bdtUnidad.getCodMagnitud(), rqHeader);		
			mwhPCI = bdiConvert.convertValue(tePCI, idTe, idMWh);
		}
				
		return mwhPCI;
	}
	
	/**
	 * Obtiene los te PCI.
	 * @param conn conexion base de datos
	 * @param codCentral central del ratio
	 * @param dateRatio fecha del ratio
	 * @param fuel combustible 
	 * @return te PCI total del consumo de ratios
	 * @throws SQLException - Si hay fallo en base de datos
	 */
	public static double getTePCI(Connection conn,
							   	  long codCentral, 
							   	  Date dateRatio, 
							   	  long fuel) throws SQLException {	
		
		// Uses the same detail criteria as getConsume, so energy and quantity are summed over the
		// same rows.
		String strWhere = getWhereDetRatios(codCentral, dateRatio, fuel);
		
		return CencmbDetRatiosConsumo.sumEnergiaConsumoPci(conn, strWhere);
	}
	
	/**
	 * Obtiene el consumo total.
	 * @param conn conexion base de datos
	 * @param codCentral central del ratio
	 * @param dateRatio fecha del ratio
	 * @param fuel combustible 
	 * @return consumo total del consumo de ratios
	 * @throws SQLException - Si hay fallo en base de datos
	 */
	public static double getConsume(Connection conn,
								    long codCentral, 
									Date dateRatio, 
									long fuel) throws SQLException {	
		
		String strWhere = getWhereDetRatios(codCentral, dateRatio, fuel);
		
		return CencmbDetRatiosConsumo.sumCantidadTotalConsumo(conn, strWhere);
	}
	
	
	/**
	 * Coge los detalles de ratios para la central, fecha y combusitble.
	 * @param codCentral central del ratio
	 * @param dateRatio fecha del ratio
	 * @param fuel combustible 
	 * @return where para los detalles de consumo totales
	 */
	public static String getWhereDetRatios(long codCentral, Date dateRatio, long fuel) {
		//Grupos de los ratios FIR de la central para la fecha
		StringBuffer strRatGrupos = new StringBuffer(1000);
		// This selects the groups of every FIR ratio of the central for that date. Company is not
		// filtered.
		strRatGrupos.append("(SELECT N_RATIOS_CONSUMO_GRUPO FROM CENCMB_RATIOS_CONSUMO_GRUPO ")
					.append(" WHERE N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ")
					.append(" WHERE COD_CENTRAL = ").append(codCentral)
					.append(" AND COD_TIPO_RATIO = '").append("FIR")
					.append("' AND FEC_RATIO = TO_DATE('")
					.append(CenCmbDate.getDateString(dateRatio))			
					.append("', 'YYYY-MM-DD')))");
		
		// For central 5 and fuel 3 this gives "N_COMBUSTIBLE = 3 AND N_RATIOS_CONSUMO_GRUPO IN
		// (SELECT ... COD_CENTRAL = 5 ...)".
		StringBuffer strWhere = new StringBuffer(1000);
		strWhere.append("N_COMBUSTIBLE = ").append(fuel)
				.append(" AND N_RATIOS_CONSUMO_GRUPO IN ")
				.append(strRatGrupos);		
		return strWhere.toString();
	}
	
	/**
	 * Consulta si ya ha habido un cerrado para la central
	 * 
	 * @param conn conexion a la base de datos
	 * @param codCentral central
	 * @param typeRatio tipo de ratio
	 * @param datRatio fecha del cierre
	 * @return true - ya cerrada
	 * 		   false - sin cerrar
	 * @throws SQLException si hay error
	 */
	public static boolean isCentralClosed(Connection conn,
										  long codCentral,
										  String typeRatio,
										  Date datRatio) throws SQLException {
		// Any existing ratio row for the central, type and date counts as closed, whatever its
		// contents.
		boolean centralClosed = true;
		StringBuffer strWhere = new StringBuffer(200);
		
		strWhere.append("COD_CENTRAL = ").append(codCentral).append(
						" AND COD_TIPO_RATIO = '").append(quoteLiteral(typeRatio)).append(
						"' AND FEC_RATIO = TO_DATE('").append(
						CenCmbDate.getDateString(datRatio)).append("', 'YYYY-MM-DD')");
		if (CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) == 0) {
			centralClosed = false;//La central no esta lista para el cierre
		}

		return centralClosed;
	}
	
	/**
	 * Método que informa si el pedido de la unidad de suministro tiene facturas predelivery del primer mes.
	 * @param conn base de datos
	 * @param nUnidadSumin id de la unidad
	 * @param nRatiosConsumo id del ratios de consumo
	 * @return true - si tiene facturas predelivery del primer mes
	 * 			false - en caso contrario
	 * @throws SQLException si hay fallo de base de datos
	 */
	public static boolean hasFactPredeliveryFirsMonth(Connection conn,
													 long nUnidadSumin,
													 long nRatiosConsumo) throws SQLException {
		boolean hasFacPre = false;
		String strUS = "N_UNIDAD_SUMIN = " + nUnidadSumin;
		// All three must hold: the unit has payment forecasts, it has no VC rows for any ratio
		// with a lower id than nRatiosConsumo, and it has at least one predelivery invoice.
		if (CencmbPrevisPago.countByCriteria(conn, strUS) > 0) {
			// Ratio ids lower than nRatiosConsumo are treated as the earlier ratios.
			String strWhere = strUS + " AND N_RATIOS_CONSUMO < " + nRatiosConsumo;
			//No hay datos en vc de ratios anteriores
			if (CencmbValorCompraUs.countByCriteria(conn, strWhere) == 0) {
				//Hay previsiones de pago, 
				strWhere = strUS + " AND PRE_DELIVERY = 1";
				if (CencmbFacturas.countByCriteria(conn, strWhere) > 0) {
					hasFacPre = true;
				}
			}
		}
		
		return hasFacPre;
	}
	
	/**
	 * Borra los posibles datos que ha habido en CencmbValorCompraUs y CencmbCalidadRatios 
	 * para ratios closings, al haber facturas predelivery del pedido.
	 * @param conn base de datos
	 * @param nRatiosConsumo id del ratios de consumo
	 * @return unidades de suministro de las ventas borradas
	 * @throws SQLException si hay fallo
	 * @throws GcgcCorruptedRegisterException si hay fallo
	 */
	public static String deleteDataUSWithFactPre(Connection conn,
										   long nRatiosConsumo)
										   throws SQLException,
										   		  GcgcCorruptedRegisterException {
		Log log = Log.getInstance();
		log.trace("Inicio deleteDataUSWithFactPre");
		String strUSDeleted = "";
		CencmbValorCompraUs cmbValorCompraUS = null;
		//obtener los pedidos que estan en vc
		List<Long> listUS = new ArrayList<Long>();
		List listVcUs = CencmbValorCompraUs.search(conn, 
											"N_RATIOS_CONSUMO = " + nRatiosConsumo, 
											"");
		//Todos los US de vc para el ratio que sea
		for (int i = 0; i < listVcUs.size(); i++) {
			cmbValorCompraUS = (CencmbValorCompraUs)listVcUs.get(i);
			// Several VC rows can share a supply unit, so duplicates are dropped and each unit is
			// checked only once.
			if (!listUS.contains(cmbValorCompraUS.getNUnidadSumin())) {
				listUS.add(cmbValorCompraUS.getNUnidadSumin());
			}
		}
		List<Long> listUSdelete = new ArrayList<Long>();
		long nUnidadSumin = 0;
		//Listado de US que se puede borrar
		for (int i = 0; i < listUS.size(); i++) {
			nUnidadSumin = ((Long)listUS.get(i)).longValue();
			if (hasFactPredeliveryFirsMonth(conn, nUnidadSumin, nRatiosConsumo)) {
				listUSdelete.add(nUnidadSumin);
			}
		}
		//Las US sin datos de costes se borran
		List<Long>listResetDatasUS = new ArrayList<Long>();
		StringBuffer strCostes = new StringBuffer(200);
		strCostes.append(" (COMPRAS_PERIODO IS NULL OR COMPRAS_PERIODO = 0) ")
				.append(" AND (REGUL_COMPRAS IS NULL OR REGUL_COMPRAS = 0) ")
				.append(" AND (COMPRAS_TOTAL IS NULL OR COMPRAS_TOTAL = 0) ")
				.append(" AND (COSTE_ESTIMADO_PER IS NULL OR COSTE_ESTIMADO_PER = 0) ")
				.append(" AND (COSTE_ESTIMADO_ACUM IS NULL OR COSTE_ESTIMADO_ACUM = 0) ")
				.append(" AND (COSTE_REAL_TOTAL IS NULL OR COSTE_REAL_TOTAL = 0) ")
				.append(" AND (COSTE_REGUL_COMPRAS IS NULL OR COSTE_REGUL_COMPRAS = 0) ")
				.append(" AND (COMPRAS_PERIODO_EXIST IS NULL OR COMPRAS_PERIODO_EXIST = 0) ")
				.append(" AND (REGUL_COMPRAS_EXIST IS NULL OR REGUL_COMPRAS_EXIST = 0) ");
		StringBuffer strWhere = new StringBuffer(300);
		// Only units that passed the predelivery check reach the zero-cost test.
		for (int i = 0; i < listUSdelete.size(); i++) {
			nUnidadSumin = ((Long)listUSdelete.get(i)).longValue();
			//que no tenga datos
			strWhere = new StringBuffer(300);
			strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
					.append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin);
			// The two counts are equal only when every VC row of this supply unit for the ratio
			// has all the listed cost columns null or zero. One row with a non-zero cost keeps the
			// unit's data.
			if (CencmbValorCompraUs.countByCriteria(conn, strWhere + " AND " + strCostes) ==
				CencmbValorCompraUs.countByCriteria(conn, strWhere.toString())) {
				listResetDatasUS.add(nUnidadSumin);
				// The result builds up as a leading comma followed by the codes, e.g. ",A,B". It
				// stays empty when no unit qualifies.
				strUSDeleted += "," + CencmbUnidadSumin.read(conn, nUnidadSumin).getCodUdSumin();
			}			
		}

		//Borra todos los datos de VC y CR para los US que vamos a resetear
		for (int i = 0; i < listResetDatasUS.size(); i++) {
			// Deletes every VC row of the unit for this ratio. At this point all of them have
			// passed the zero-cost test.
			nUnidadSumin = listResetDatasUS.get(i).longValue();
			strWhere = new StringBuffer(100);
			strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin);
			List listVCUs = CencmbValorCompraUs.search(conn, strWhere.toString(), "");
			for (int j = 0; j < listVCUs.size(); j++) {
				CencmbValorCompraUs cmbVCUs = (CencmbValorCompraUs) listVCUs.get(j);
				// Null entries in the list are skipped.
				if (cmbVCUs != null) {
					// Quality rows of this VC are removed before the VC row itself, so none is
					// left pointing at a deleted VC.
					deleteQualityDatas(conn, cmbVCUs.getNValorCompraUs());
					cmbVCUs.delete(conn);	
				}
			}
		}

		log.trace("Fin deleteDataUSWithFactPre");
		return strUSDeleted;
	}
	
	
	/**
	 * Borra las datos de calidad interna y externa que existan relacionados con el vc.
	 * @param conn base de datos
	 * @param nValorCus id del vc
	 * @throws SQLException si hay fallo de base de datos
	 * @throws GcgcCorruptedRegisterException si hay error borrado
	 */
	public static void deleteQualityDatas(Connection conn,
										  long nValorCus)
										  				throws SQLException,
										  					   GcgcCorruptedRegisterException {
		CencmbCalidadRatios cmbCalRatios = null;
		List listCalRatios = CencmbCalidadRatios.search(conn, 
										  			    "N_VALOR_COMPRA_US = " + nValorCus, 
										  			    "");
		// Each quality row of the VC is deleted individually. With none found, nothing happens.
		for (int i = 0; i < listCalRatios.size(); i++) {
			cmbCalRatios = (CencmbCalidadRatios)listCalRatios.get(i);
			cmbCalRatios.delete(conn);
		}
		
	}

	/**
	 * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL.
	 * @param value valor del literal
	 * @return valor con las comillas duplicadas
	 */
	private static String quoteLiteral(String value) {
		// A null value stays null, and "a'b" becomes "a''b".
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	/**
	 * Busca la fecha de corte conocida para un mes y año. 
	 * Si hay mas de una, se coge la primera.
	 * 
	 * @param conn Conexión a la base de datos
	 * @param dateRatio Fecha del ratio de consumo
	 * @return La fecha de corte conocida, y si no tiene nada, la fecha actual
	 * 			sin pasar del ultimo día del mes
	 * @throws SQLException Si hay error de base de datos
	 * @throws BusinessRuleException
	 */
	public static Date getFechaCorte(Connection conn, Date dateRatio) throws SQLException, BusinessRuleException {
		Date datCorte = null;
		StringBuffer strWhere = new StringBuffer(200);
		List listRatios;
		CencmbRatiosConsumo cmbRatio;

		// Looks for CON ratios of that date with a cut date, from any central or company. There is
		// no ordering, so which one comes first is unspecified.
		strWhere.append("COD_TIPO_RATIO").append(" = '").append("CON").append("'")
				.append(" AND ").append("FEC_RATIO").append(" = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY-MM-DD')")
				.append(" AND ").append("FECHA_CORTE").append(" IS NOT NULL ");
		listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
		
		if (!listRatios.isEmpty()) {
			cmbRatio = (CencmbRatiosConsumo) listRatios.get(0);
			datCorte = cmbRatio.getFechaCorte();
		}
		
		// Without a stored cut date, today is used, capped at the last day of dateRatio's month.
		// For a past month this gives its last day; for the current month it gives today.
		if (datCorte == null) {
			datCorte = CenCmbDate.getCurrentDate();
			// Only the upper bound is applied, so for a ratio date in a later month today's date
			// is returned unchanged.
			if (CenCmbDate.compareDate(datCorte, CenCmbDate.lastDay(dateRatio)) > 0) { // Mayor
				datCorte = CenCmbDate.lastDay(dateRatio);
			}
		}
		
		return datCorte;
	}
}
