package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbPrevPayUtil;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportExitTran;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitos;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitosDetalle;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Util que calcula la tabla CencmbTransitos
 * 
 */
public class CenCmbTransitosUtil {
	/**
	 * Principal metodo que se encarga de generar los datos de los transitos
	 * 
	 * @exception SQLException
	 * @exception BusinessRuleException
	 * @exception GcgcCorruptedRegisterException
	 */
	public static void calcDataTransitosUS(CenRqHeaderData rqHeader,
			List listUS, Date dateCalc, long idCompany) throws SQLException,
			BusinessRuleException, GcgcCorruptedRegisterException {

		Log log = Log.getInstance();
		log.trace("INICIO calcDataTransitosUS " + dateCalc);

		// Formatted as "yyyy-MM" so it can be compared with the month string held at index 0 of
		// each row of listValCom.
		String strDateCalc = CenCmbDate.getDateString(dateCalc, "yyyy-MM");
		// se recupera la lista con los valores de compra de existencias
		List listValCom = CenCmbExistencesUtil.getValComExistTran(rqHeader,
				dateCalc, idCompany);
		// getOtherUS takes the list and its result replaces it, so the rows read below are the
		// combined result.
		listValCom = CenCmbExistencesUtil.getOtherUS(rqHeader, listValCom,
				dateCalc, idCompany);

		int numUS = listValCom.size();
		long nUnidadSumin = 0;
		List listDatas;

		CencmbUnidadSumin cmbUS = null;
		double costesOrigen;
		for (int i = 0; i < numUS; i++) {
			listDatas = (List) listValCom.get(i);
			costesOrigen = 0;
			// Expected row layout: index 0 is the month as a String, index 1 the supply unit as a
			// Long, index 4 the origin costs as a Double. Any other type makes the casts fail.
			nUnidadSumin = ((Long) listDatas.get(1)).longValue();
			// Only units listed in listUS are recalculated. contains relies on Long.equals, so
			// listUS must hold Long values; an Integer with the same number would never match.
			if (listUS.contains(new Long(nUnidadSumin))) {
				cmbUS = CencmbUnidadSumin.read(rqHeader.getConn(), nUnidadSumin);
				log.trace("Generar datos tránsitos " + cmbUS.getCodUdSumin() + " " + nUnidadSumin + " " + (i + 1) +" de "+numUS);
				// Existing rows for this unit and date are removed first, so a rerun replaces the
				// previous result instead of adding a second header and duplicate details.
				deleteDatasTransitos(rqHeader.getConn(), nUnidadSumin, dateCalc);
				// Origin costs are taken only when the row's month equals the calculation month;
				// otherwise zero is passed on.
				if (strDateCalc.equals((String) listDatas.get(0))) {
					costesOrigen = ((Double) listDatas.get(4)).doubleValue();
				}
                calculateTransitos(
                    rqHeader,
                    cmbUS,
                    dateCalc,
                    costesOrigen,
                    rqHeader.getUser().getId(), 
                    idCompany);
			}
		}

		log.trace("FIN calcDataTransitosUS " + dateCalc);
	}
	/**
	 * Borrar los datos de transitos existentes para una fecha y US determinada.
	 * 
	 */
	private static void deleteDatasTransitos(Connection conn, long nUnidadSumin,
			Date dateCalc) throws SQLException,
			GcgcCorruptedRegisterException {

		// BORRO LOS DATOS DE LA TABLA DE TRANSITOS PARA UNA US
		StringBuffer strWhere = new StringBuffer(200);
		// java.sql.Date prints as yyyy-mm-dd, which matches the TO_DATE mask. The same filter is
		// reused for the detail table, so both tables must have N_UNIDAD_SUMIN and FECHA columns.
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
				" AND FECHA = TO_DATE('").append(dateCalc).append(
				"', 'YYYY-MM-DD') ");

		CencmbTransitos cmbTransitos = null;
		List listTransitos = CencmbTransitos.search(conn, strWhere.toString(),
				"");
		for (int i = 0; i < listTransitos.size(); i++) {
			cmbTransitos = (CencmbTransitos) listTransitos.get(i);
			cmbTransitos.delete(conn);
		}

		CencmbTransitosDetalle cmbTransitosDet = null;
		// Details are removed by unit and date rather than by N_TRANSITOS, so details left from an
		// earlier header for the same month also go.
		List listTransitosDet = CencmbTransitosDetalle.search(conn, strWhere
				.toString(), "");
		for (int i = 0; i < listTransitosDet.size(); i++) {
			cmbTransitosDet = (CencmbTransitosDetalle) listTransitosDet.get(i);
			cmbTransitosDet.delete(conn);
		}
	}

	/**
	 * Metodo que se encarga de generar los datos de los transitos para una fecha
	 * a calcular
	 * 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	private static void calculateTransitos(CenRqHeaderData rqHeader,
			CencmbUnidadSumin cmbUS, Date dateCalc, double costesOrigen,
			long idUser, long idCompany)
			throws BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		CencmbTransitos cmbTransitos = new CencmbTransitos();
		// The id is assigned before any cost is computed because the helpers below insert detail
		// rows keyed by getNTransitos() before the header itself is inserted at the end.
		cmbTransitos.newId(rqHeader.getConn());
		cmbTransitos.setNUsuario(idUser);

		// mes anterior al de calculo
		Date dateAntCalc = CenCmbDate.calculaFecha(dateCalc,
				"MEN", -1);

		// datos necesarios de la US avanzados a día 1
		Date datCUR = CenCmbDate.firstDay(cmbUS.getFecCurso());
		long nMarcoOR = CenCmbReportExitTran.getIDMarcoOR(rqHeader.getConn(),
				cmbUS.getNUnidadSumin());
		List listMarcoIN = CenCmbReportExitTran.getCodStorePort(rqHeader
				.getConn(), cmbUS.getNUnidadSumin());
		// getCodStorePort returns the port store code at index 0 and the IN frame id at index 1.
		long codAlmaPort = ((Long) listMarcoIN.get(0)).longValue();
		long nMarcoIN = ((Long) listMarcoIN.get(1)).longValue();
		Date dateEntMarcoIN = CenCmbReportExitTran.getDateEntrega(rqHeader
				.getConn(), nMarcoIN);
		// dateCFI stays null when the unit has no physical close date; every later use checks for
		// null first.
		Date dateCFI = null;
		if (!cmbUS.isNullFecCierreFisico())
			dateCFI = CenCmbDate.firstDay(cmbUS.getFecCierreFisico());

		// ******************************************************************************************
		// VALCOM
		// ******************************************************************************************
		// los costes de origen solo se suman si el mes de calculo es el mes de
		// curso; en otro caso la variable costesOrigen pasa a valer cero
		double costeCompra = 0.0;
		// Outside the course month costesOrigen is reset to zero, so line 273 then stores only the
		// adjustment.
		if (CenCmbDate.compareDate(dateCalc, datCUR) == 0) {
			costeCompra += costesOrigen;
		} else {
			costesOrigen = 0;
		}

		// ajuste de costes de origen entre el mes de calculo y el anterior
		String strOR = "'EO'";
		double costORmonthCalc = CenCmbPrevPayUtil.getCosteOriInt(rqHeader
				.getConn(), cmbUS.getNUnidadSumin(), dateCalc, strOR);
		double costORmonthAntCalc = CenCmbPrevPayUtil.getCosteOriInt(rqHeader
				.getConn(), cmbUS.getNUnidadSumin(), dateAntCalc, strOR);
		double costeAjusteOrigen = 0.0;
		// The adjustment applies only while all four conditions hold: the course month is before
		// the IN delivery, the calculation month is not after it, an OR frame exists and the
		// calculation month is after the course month. Example: 1200 this month and 1000 last
		// month adds 200.
		if (CenCmbDate.compareDate(datCUR, dateEntMarcoIN) < 0
				&& CenCmbDate.compareDate(dateCalc, dateEntMarcoIN) <= 0
				&& nMarcoOR > 0
				&& CenCmbDate.compareDate(datCUR, dateCalc) < 0) {
			costeAjusteOrigen = costORmonthCalc
					- costORmonthAntCalc;
			costeCompra += costeAjusteOrigen;
		}
		
		// costes del puerto
		double costesPuerto = CenCmbReportExitTran.getCosteOriInt(
				rqHeader.getConn(), cmbUS, dateCalc, dateEntMarcoIN);
		costeCompra += costesPuerto;

        // para ver la variación de precio
		double pricePortMonthM = CenCmbPrevPayUtil.getPriceEstimFrame(rqHeader
				.getConn(), cmbUS.getNUnidadSumin(), codAlmaPort, dateCalc);
		dateAntCalc = CenCmbDate.calculaFecha(dateCalc,
				"MEN", -1);
        double pricePortMonthAntM = CenCmbPrevPayUtil.getPriceEstimFrame(
            rqHeader.getConn(), cmbUS.getNUnidadSumin(), codAlmaPort, dateAntCalc);

		// Cálculo de transitos en cantidades
		cmbTransitos = CenCmbCantidadesTransitosUtil.getCantidadesTransitosUS(rqHeader,
				idCompany, dateCalc, cmbTransitos, cmbUS, codAlmaPort, nMarcoIN);

		// PUERTO
		// ******************************************************************************************
		// Coste aplicando cantidades diferentes entre centrales y puerto
		// ******************************************************************************************
		double costesDifCantPorCen = 0.0;
		double cantDiferente = 0.0;
        // The quantity difference between power plants and port is only costed in the month of
        // physical close; a zero difference adds nothing.
        if (dateCFI != null && CenCmbDate.compareDate(dateCalc, dateCFI) == 0) {
            cantDiferente = cmbTransitos.getCantDifCentralPort();
            if (cantDiferente != 0) {
                // If the IN delivery is before the close, the difference is priced at the port.
                // Otherwise it is priced at the OR price, and only when the close month equals the
                // course month; in any other case no cost is added.
                if (CenCmbDate.compareDate(dateEntMarcoIN, dateCFI) < 0) {
                    // coste por la cantidad diferente de centrales al precio
                    // del puerto
                    costesDifCantPorCen = CenCmbReportExitTran
                            .getCostesDifCantPorCen(rqHeader.getConn(), cmbUS,
                                    codAlmaPort, cantDiferente);
                    costeCompra += costesDifCantPorCen;
                } else {
                    // si cfi = cur aqui hay que aplicarle el precio de la OR
                    if (CenCmbDate.compareDate(datCUR, dateCFI) == 0) {
                        costesDifCantPorCen = CenCmbReportExitTran
                                .getCostesDifCantPriceOri(rqHeader.getConn(),
                                        cmbUS, cantDiferente);
                        costeCompra += costesDifCantPorCen;
                    }
                }
            }
        }

		// ******************************************************************************************
		// PFC PORT
		// ******************************************************************************************
		// coste por el cambio de precio del puerto entre el mes de calculo y
		// el anterior
		double costeChangePricePort = 0.0;
		// The port price change is costed only up to the close month (or with no close date) and
		// only after the IN delivery month.
		if ((dateCFI == null || CenCmbDate.compareDate(dateCalc, dateCFI) <= 0)
				&& CenCmbDate.compareDate(dateEntMarcoIN, dateCalc) < 0) {
            costeChangePricePort = CenCmbReportExitTran.getCosteChangePricePort(
                rqHeader.getConn(), cmbUS, dateCalc, pricePortMonthM, pricePortMonthAntM);
            costeCompra += costeChangePricePort;
		}

		// ******************************************************************************************
		// SALIDAS A CENTRALES
		// ******************************************************************************************
		// coste de las salidas a centrales del mes de calculo
        double costeTransPuroSalCentrals = getCosteTransPuroSalCentrals(
            rqHeader.getConn(), cmbUS.getNUnidadSumin(), pricePortMonthM, dateCalc,
            cmbTransitos.getNTransitos(), idUser);
		// This helper also runs first among the three helpers that write details, so it normally
		// creates the detail row for each EC frame and the next helper updates it.
		costeCompra += costeTransPuroSalCentrals;

		// ******************************************************************************************
		// COSTE DE VARIACION PRECIO TRANSITOS
		// TIENE DOS USOS
		// COSTE VARIACION PRECIOS TRANSITOS
		// COSTE SALIDAS
		// ******************************************************************************************
        double costeVarPrecioTrans = 0.0;
		// After the close month the power plant price variation (getCosteSalidas with true) is
		// used instead of the transport price variation. Both store their result in
		// CosteCambioPrecioTra.
		if (dateCFI != null && CenCmbDate.compareDate(dateCalc, dateCFI) > 0) {
			costeVarPrecioTrans = getCosteSalidas(rqHeader.getConn(), cmbUS
					.getNUnidadSumin(), dateCalc, true, cmbTransitos
					.getNTransitos(), idUser);

		} else {
			costeVarPrecioTrans = getCosteVariacionPrecioTrans(rqHeader
					.getConn(), cmbUS.getNUnidadSumin(), pricePortMonthM,
					dateCalc, dateCFI, cmbTransitos.getNTransitos(), idUser);
		}
		costeCompra += costeVarPrecioTrans;

		// ******************************************************************************************
		// Valores de transitos
		// ******************************************************************************************
		cmbTransitos = CenCmbValoracionesTransitosUtil
				.getValoracionesTransitosUS(rqHeader, idCompany, dateCalc,
						cmbTransitos, cmbUS);
		// The valuation calls return the header object; the setters below run afterwards and
		// override any of the same fields they set.
		cmbTransitos = CenCmbValoracionesTransitosUtil.getValoracionSalidasUS(rqHeader,
				idCompany, dateCalc, cmbTransitos, cmbUS, nMarcoIN, nMarcoOR,
				pricePortMonthM, pricePortMonthAntM);

		// y a insertarlas
		cmbTransitos.setNUnidadSumin(cmbUS.getNUnidadSumin());
		cmbTransitos.setFecha(dateCalc);
		cmbTransitos.setValCompras(costeCompra);
		// Equals only costeAjusteOrigen whenever the calculation month is not the course month.
		cmbTransitos.setCostesOrigen(costesOrigen + costeAjusteOrigen);
		cmbTransitos.setCostesPuerto(costesPuerto);
		cmbTransitos.setCosteCambioPuerto(costeChangePricePort);
		cmbTransitos.setCosteTransSalCentral(costeTransPuroSalCentrals);
		cmbTransitos.setCosteCambioPrecioTra(costeVarPrecioTrans);
		cmbTransitos.setCosteDifCantCentral(costesDifCantPorCen);
		cmbTransitos.setPrecioPuerto(pricePortMonthM);
		cmbTransitos.setPrecioPuertoAnt(pricePortMonthAntM);
        // unidad de cálculo...
		cmbTransitos.setCodUnidad(CenCmbSapUtil.getUnitSubtypeFuel(
            rqHeader.getConn(),
            cmbUS.getCodTipoCombustible(),
            cmbUS.getCodSubtipoCombustible(),
            cmbUS.getCodEmpresa()));

		// insercion de los datos en la tabla de transitos
		cmbTransitos.insert(rqHeader.getConn());
	}

	/**
	 * VARIACION DE PRECIO EN TRANSITOS - SALIDAS A MARCOS EXCEDENTE CENTRAL
	 * coste = (precio transporte mes - precio transporte mes anterior) *
	 * cantidad real de centrales hasta el mes anterior
	 * 
	 * @exception SQLException
	 * @exception BusinessRuleException
	 * @exception GcgcCorruptedRegisterException
	 */
	private static double getCosteVariacionPrecioTrans(Connection conn,
			long nUnidadSumin, double pricePortMonthM, Date dateCalc,
			Date dateCFI, long nTransitos, long idUser)
			throws SQLException, BusinessRuleException,
			GcgcCorruptedRegisterException {

		double coste = 0;
		double cantRealCentral = 0;
		double priceTransM = 0;
		double priceTransAntM = 0;

		Date dateCalcAnt = CenCmbDate.calculaFecha(dateCalc,
				"MEN", -1);

		// buscamos los marcos de entrega a centrales de la US
		CencmbMarcosEntrega cmbME = null;
		// Every frame of type 'EC' of the unit yields one detail row for this header.
		String strWhere = "N_UNIDAD_SUMIN = "
				+ nUnidadSumin
				+ " AND COD_TIPO_MARCO = '"
				+ "EC"
				+ "'";
		boolean create;
		String strWhereDet;
		CencmbTransitosDetalle cmbTraDetalle;
		List listMarCen = CencmbMarcosEntrega.search(conn, strWhere, "");
		for (int i = 0; i < listMarCen.size(); i++) {
			cmbME = (CencmbMarcosEntrega) listMarCen.get(i);
			priceTransM = CenCmbReportExitTran.getPrecioMedioTransporte(conn,
					nUnidadSumin, cmbME.getNMarcosEntrega(), cmbME
							.getCodAlmacenEntregas(), dateCalc, dateCFI,
					dateCalc);
			priceTransAntM = CenCmbReportExitTran.getPrecioMedioTransporte(
					conn, nUnidadSumin, cmbME.getNMarcosEntrega(), cmbME
							.getCodAlmacenEntregas(), dateCalcAnt, dateCFI,
					dateCalc);
			cantRealCentral = CenCmbReportExitTran
					.getCantRealCentralHastaFecha(conn, nUnidadSumin, cmbME
							.getNMarcosEntrega(), dateCalcAnt);
			// Quantity is the real quantity up to the previous month. Example: price 10.5 now,
			// 10.0 before, 400 units gives 200.
			coste += ((priceTransM - priceTransAntM) * cantRealCentral);

			// crear o actualizar el detalle
			create = false;
			// There is one detail row per header and frame, shared by the three helpers. Each
			// helper fills its own fields, and only the first match is used.
			strWhereDet = "N_TRANSITOS = " + nTransitos
					+ " AND N_MARCOS_ENTREGA = " + cmbME.getNMarcosEntrega();
			cmbTraDetalle = null;

			List listTranDetalle = CencmbTransitosDetalle.search(conn,
					strWhereDet, "");
			if (listTranDetalle.isEmpty()) {
				cmbTraDetalle = new CencmbTransitosDetalle();
				cmbTraDetalle.newId(conn);
				create = true;
			} else {
				cmbTraDetalle = (CencmbTransitosDetalle) listTranDetalle.get(0);
			}
			cmbTraDetalle.setNUsuario(idUser);
			cmbTraDetalle.setPrecioTransporte(priceTransM);
			cmbTraDetalle.setPrecioTransporteAnt(priceTransAntM);
			cmbTraDetalle.setCantidadMesesAnt(cantRealCentral);
			cmbTraDetalle
					.setCosteCambioPrecioTra((priceTransM - priceTransAntM)
							* cantRealCentral);

			// Keys and date are set only on creation; an update keeps the existing ones.
			if (create) {
				cmbTraDetalle.setNTransitos(nTransitos);
				cmbTraDetalle.setNUnidadSumin(nUnidadSumin);
				cmbTraDetalle.setNMarcosEntrega(cmbME.getNMarcosEntrega());
				cmbTraDetalle.setFecha(dateCalc);
				cmbTraDetalle.insert(conn);
			} else {
				cmbTraDetalle.update(conn);
			}
		}

		return coste;

	}

	/**
	 * VALORES SALIDOS CENTRALES MIS MARCOS E. costes de salida de centrales
	 * excedente, al precio medio valorando las salidas de centrales
	 * 
	 * coste = (precio centrales mes - precio centrales mes anterior) *
	 * cantidad real de centrales hasta el mes anterior
	 * 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	private static double getCosteSalidas(Connection conn, long nUnidadSumin,
			Date dateCalc, boolean costeVariaPreTrans, long nTransitos,
			long idUser) throws SQLException,
			BusinessRuleException, GcgcCorruptedRegisterException {

		double coste = 0;
		double cantRealCentral = 0;
		double priceCentralM = 0;
		double priceCentralAntM = 0;

		Date dateCalcAnt = CenCmbDate.calculaFecha(dateCalc,
				"MEN", -1);

		// buscamos los marcos de entrega a centrales de la US
		CencmbMarcosEntrega cmbME = null;
		String strWhere = "N_UNIDAD_SUMIN = "
				+ nUnidadSumin
				+ " AND COD_TIPO_MARCO = '"
				+ "EC"
				+ "'";
		boolean create;
		CencmbTransitosDetalle cmbTraDetalle;
		String strWhereDet;
		List listMarCen = CencmbMarcosEntrega.search(conn, strWhere, "");
		for (int i = 0; i < listMarCen.size(); i++) {
			cmbME = (CencmbMarcosEntrega) listMarCen.get(i);
			priceCentralM = CenCmbPrevPayUtil.getPriceEstimFrame(conn,
					nUnidadSumin, cmbME.getCodAlmacenEntregas(), dateCalc);
			priceCentralAntM = CenCmbPrevPayUtil.getPriceEstimFrame(conn,
					nUnidadSumin, cmbME.getCodAlmacenEntregas(), dateCalcAnt);

			cantRealCentral = CenCmbReportExitTran
					.getCantRealCentralHastaFecha(conn, nUnidadSumin, cmbME
							.getNMarcosEntrega(), dateCalcAnt);

			coste += ((priceCentralM - priceCentralAntM) * cantRealCentral);

			// crear o actualizar el detalle
			create = false;
			strWhereDet = "N_TRANSITOS = " + nTransitos
					+ " AND N_MARCOS_ENTREGA = " + cmbME.getNMarcosEntrega();
			cmbTraDetalle = null;
			List listTranDetalle = CencmbTransitosDetalle.search(conn,
					strWhereDet, "");
			if (listTranDetalle.isEmpty()) {
				cmbTraDetalle = new CencmbTransitosDetalle();
				cmbTraDetalle.newId(conn);
				create = true;
			} else {
				cmbTraDetalle = (CencmbTransitosDetalle) listTranDetalle.get(0);
			}
			cmbTraDetalle.setNUsuario(idUser);
			cmbTraDetalle.setCantidadMesesAnt(cantRealCentral);

			// true fills the transport price fields and CosteCambioPrecioTra; false fills the
			// average price fields and CosteAjusteSalCentral instead.
			if (costeVariaPreTrans) {
				cmbTraDetalle.setPrecioTransporte(priceCentralM);
				cmbTraDetalle.setPrecioTransporteAnt(priceCentralAntM);
				// diferencia de costes...
				cmbTraDetalle
						.setCosteCambioPrecioTra((priceCentralM - priceCentralAntM)
								* cantRealCentral);
			} else {
				cmbTraDetalle.setPrecioMedio(priceCentralM);
				cmbTraDetalle.setPrecioMedioAnt(priceCentralAntM);
				cmbTraDetalle.setCosteAjusteSalCentral((priceCentralM - priceCentralAntM)
						* cantRealCentral);
			}

			if (create) {
				cmbTraDetalle.setNTransitos(nTransitos);
				cmbTraDetalle.setNUnidadSumin(nUnidadSumin);
				cmbTraDetalle.setNMarcosEntrega(cmbME.getNMarcosEntrega());
				cmbTraDetalle.setFecha(dateCalc);
				cmbTraDetalle.insert(conn);
			} else {
				cmbTraDetalle.update(conn);
			}

		}

		return coste;
	}

     
    /**
     * COSTES SALIDOS CENTRALES MIS MARCOS E.
     * 
     * coste = (precio centrales mes - precio puerto mes) * cantidad real de
     * centrales del mes de calculo
     * 
     * @exception SQLException
     * @exception BusinessRuleException
     * @exception GcgcCorruptedRegisterException
     */
    private static double getCosteTransPuroSalCentrals(
        Connection conn,
        long nUnidadSumin,
        double pricePortMonthM,
        Date dateCalc,
        long nTransitos,
        long idUser)
        throws SQLException, BusinessRuleException,
            GcgcCorruptedRegisterException {
        
        double coste = 0;
        double priceCentral = 0;
        double cantRealCentral = 0;

         
       // buscamos los marcos de entrega a centrales de la US
       CencmbMarcosEntrega cmbME = null;
       String strWhere= "N_UNIDAD_SUMIN = "
           + nUnidadSumin
           + " AND COD_TIPO_MARCO = '"
           + "EC"
           + "'";
       boolean create;
       CencmbTransitosDetalle cmbTraDetalle;
       String strWhereDet;
       List listMarCen =
           CencmbMarcosEntrega.search(
               conn,
               strWhere,
               "");
       for (int i = 0; i < listMarCen.size(); i++) {
           cmbME = (CencmbMarcosEntrega) listMarCen.get(i);
           // coste salidas = precio medio de la central
           priceCentral = CenCmbPrevPayUtil.getPriceEstimFrame(
               conn,
               nUnidadSumin,
               cmbME.getCodAlmacenEntregas(),
               dateCalc);
           // Uses the quantity of the calculation month only, unlike the variation helpers, which
           // use the quantity up to the previous month.
           cantRealCentral = CenCmbReportExitTran.getCantRealCentral(
               conn,
               nUnidadSumin,
               cmbME.getNMarcosEntrega(),
               dateCalc);
           
           // Example: central price 52, port price 50 and 100 units gives 200. The result is
           // negative when the central price is below the port price.
           coste +=((priceCentral-pricePortMonthM)*cantRealCentral);
           
           // crear o actualizar el detalle
           create = false;
           strWhereDet = "N_TRANSITOS = "+nTransitos+" AND N_MARCOS_ENTREGA = "+cmbME.getNMarcosEntrega();
           cmbTraDetalle = null;
           List listTranDetalle = CencmbTransitosDetalle.search(conn, strWhereDet, "");
           if(listTranDetalle.isEmpty()){
               cmbTraDetalle = new CencmbTransitosDetalle();
               cmbTraDetalle.newId(conn);
               create = true;
           }else{
               cmbTraDetalle = (CencmbTransitosDetalle)listTranDetalle.get(0);
           }
           cmbTraDetalle.setNUsuario(idUser);
           cmbTraDetalle.setPrecioMedio(priceCentral);
           cmbTraDetalle.setCantidadMes(cantRealCentral);
           cmbTraDetalle.setCosteSalidaCentral((priceCentral-pricePortMonthM)*cantRealCentral);
           if(create){
               cmbTraDetalle.setNTransitos(nTransitos);
               cmbTraDetalle.setNUnidadSumin(nUnidadSumin);
               cmbTraDetalle.setNMarcosEntrega(cmbME.getNMarcosEntrega());
               cmbTraDetalle.setFecha(dateCalc);
               cmbTraDetalle.insert(conn);
           }else{
               cmbTraDetalle.update(conn);
           }

       }


        return coste;
    }

	/**
	 * Obtengo el precio del marco elegido
	 * 
	 */
	public static double getPriceFrame(Connection conn, CencmbMarcosEntrega cmbME, Date dateRatio)
			throws SQLException {

		double price = 0;

		//firstday
		String strDate = CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio));
		
		// Only types "EO" and "IN" are priced; any other type returns 0.
		if (cmbME.getCodTipoMarco().equals("EO")) {
			price = CenCmbPrevPayUtil.getPriceEstimOR(conn, cmbME.getNUnidadSumin(), CenCmbDate.firstDay(dateRatio));
		}
		if (cmbME.getCodTipoMarco().equals("IN")) {
			// buscamos el precio del marco en la tabla de transitos
			StringBuffer strWhere = new StringBuffer(250);
			strWhere.append("N_UNIDAD_SUMIN = ").append(
					cmbME.getNUnidadSumin()).append(" AND FECHA = TO_DATE('")
					.append(strDate).append("', 'YYYY-MM-DD') ");

			List listTransitos = CencmbTransitos.search(conn, strWhere
					.toString(), "");
			// When no header exists for that unit and month the price stays 0; if several exist,
			// the first one is used.
			if (!listTransitos.isEmpty()) {
				price = ((CencmbTransitos) listTransitos.get(0))
						.getPrecioPuerto();
			}
		}

		return price;
	}
}
