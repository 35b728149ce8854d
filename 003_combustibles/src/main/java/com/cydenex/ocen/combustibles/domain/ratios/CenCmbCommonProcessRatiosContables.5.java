package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Static helpers that build and update consumption balances (saldos), collect delivery and store data
// for a date, and look up centre codes and SIE send numbers.
public class CenCmbCommonProcessRatiosContables {

	/**
	 * Inserta un registro nuevo en la tabla CENCMB_SALDOS.
	 * 
	 * @param conn
	 *            Objeto Connection
	 * @param codCentral
	 *            Codigo de la central o 0 para inserta null
	 * @param codAlmacen
	 *            Codigo del almacén o 0 para insertar null
	 * @param typeFuel
	 *            Tipo combustible
	 * @param typeSubtype
	 *            Subtipo combustible
	 * @param fuel
	 *            Combustible
	 * @param dateRatio
	 *            Fecha ratio
	 * @param nUser
	 *            Número de usuario
	 * @param cantidad
	 *            Cantidad
	 * @param importe
	 *            Importe
	 * @param cantMermas
	 *            Cantidad de mermas
	 * @param impMermas
	 *            Impote de mermas
	 * @param cantRegulExist
	 *            Cantidad regul existencias
	 * @param impRegulExist
	 *            Importe regul. existencias
	 * @param valInicialExist
	 *            Valor inicial existencias
	 * @param cantInicialExist
	 *            Cantidad inicial existencias
	 * @param valCompras
	 *            Valor compras
	 * @param cantCompras
	 *            Cantidad compras
	 * @param valSalEnt
	 *            Valor salidas entradas
	 * @param cantSalEnt
	 *            Cantidad salidas entradas
	 * @param valConsumos
	 *            Valor consumos
	 * @param cantConsumos
	 *            Cantidad consumos
	 * @param codParametroPCI
	 *            Código parámetro PCI
	 * @param codUnidadPCI
	 *            Unidad PCI
	 * @param pciCompras
	 *            PCI compras
	 * @param pciConsumos
	 *            PCI consumos
	 * @param pciExisIni
	 *            PCI existencias iniciales
	 * @param pciRegulExis
	 *            PCI regularizacion existencias
	 * @param pciMermas
	 *            PCI mermas
	 * @param cantMovExistEnt
	 *            Cantidad de movimiento en existencias de entrada
	 * @param valMovExistEnt
	 *            Valor del movimiento en existencias de entrada
	 * @throws Exception
	 */
	public static void insertSaldo(Connection conn, long codCentral, long codAlmacen, long typeFuel, long typeSubtype,
			long fuel, Date dateRatio, long nUser, double cantidad, double importe, double cantMermas, double impMermas,
			double cantRegulExist, double impRegulExist, double valInicialExist, double cantInicialExist,
			double valCompras, double cantCompras, double valSalEnt, double cantSalEnt, double valConsumos,
			double cantConsumos, long codParametroPCI, long codUnidadPCI, double pciCompras, double pciConsumos,
			double pciExisIni, double pciRegulExis, double pciMermas, double cantMovExistEnt, double valMovExistEnt)
			throws Exception {

		// Every argument is written as given. The exit-movement columns are always zeroed, and the
		// type is always "CON". A code of 0 for central or store leaves that column unset, so a
		// real code 0 cannot be stored.
		CencmbSaldos cmbSaldo = new CencmbSaldos();

		cmbSaldo.newId(conn);
		cmbSaldo.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
		cmbSaldo.setNUsuario(nUser);
		cmbSaldo.setCantidad(cantidad);
		cmbSaldo.setImporte(importe);

		// Zero is the "no value" marker here; the javadoc says the column then stays null.
		if (codCentral != 0)
			cmbSaldo.setCodCentral(codCentral);
		if (codAlmacen != 0)
			cmbSaldo.setCodAlmacen(codAlmacen);

		cmbSaldo.setCodTipoCombustible(typeFuel);
		cmbSaldo.setCodSubtipoCombustible(typeSubtype);
		cmbSaldo.setNCombustible(fuel);
		cmbSaldo.setFechaRatio(dateRatio);
		cmbSaldo.setTipoRatio("CON");
		cmbSaldo.setCantMermas(cantMermas);
		cmbSaldo.setValMermas(impMermas);
		cmbSaldo.setCantRegulExist(cantRegulExist);
		cmbSaldo.setValRegulExist(impRegulExist);
		cmbSaldo.setCantMovimientoExistEnt(cantMovExistEnt);
		cmbSaldo.setValMovimientoExistEnt(valMovExistEnt);
		// No parameters feed the exit movements, so a new balance always starts with zero for
		// them.
		cmbSaldo.setCantMovimientoExistSal(0.0);
		cmbSaldo.setValMovimientoExistSal(0.0);
		cmbSaldo.setCantExistIniciales(cantInicialExist);
		cmbSaldo.setValExistIniciales(valInicialExist);
		cmbSaldo.setValCompras(valCompras);
		cmbSaldo.setCantCompras(cantCompras);
		cmbSaldo.setValSalidasEntradas(valSalEnt);
		cmbSaldo.setCantSalidasEntradas(cantSalEnt);
		cmbSaldo.setValConsumos(valConsumos);
		cmbSaldo.setCantConsumos(cantConsumos);
		cmbSaldo.setCodParametroPci(codParametroPCI);
		cmbSaldo.setCodUnidadPci(codUnidadPCI);
		cmbSaldo.setPciCompras(pciCompras);
		cmbSaldo.setPciConsumos(pciConsumos);
		cmbSaldo.setPciExistIniciales(pciExisIni);
		cmbSaldo.setPciRegulExist(pciRegulExis);
		cmbSaldo.setPciSalidasEntradas(pciCompras);
		cmbSaldo.setPciMermas(pciMermas);

		cmbSaldo.insert(conn);

	}

	/**
	 * Obtiene las entregas que nos afectan como destino en centrales. De cada
	 * entrega, se almacena en un List de List los atributos relevantes
	 * 
	 * @param conn
	 * @param codCentral
	 * @param dateRatio
	 * @param cmbBdiElements
	 * @return Lista de entregas dentro de listas de datos relevantes
	 * @throws Exception
	 */
	public static List getDatasFromStores(Connection conn, long codCentral, Date dateRatio,
			CenCmbBdiElements cmbBdiElements) throws Exception {

		long codCentralExp = 0;
		long codAlmacenExp = 0;

		// Builds "(5,7,9)" from the central's stores for the IN clause. With no stores it stays
		// "()".
		StringBuffer strStores = new StringBuffer(500);
		strStores.append('(');

		// Obtenemos la cadena con los almacenes de la central a tratar
		List listStores = cmbBdiElements.getStoresByCentral(codCentral);

		for (int i = 0; i < listStores.size(); i++) {
			CenCmbStores cmbStore = (CenCmbStores) listStores.get(i);
			if (i > 0)
				strStores.append(',');
			strStores.append(cmbStore.getNCodAlmacen());
		}

		strStores.append(')');

		List listReturn = new ArrayList();

		// Obtenemos los marcos de entrega asociados a los almacenes de la central
		// a tratar cuya unidad de suministro sea de tipo 'EA' y cuyo estado sea
		// CUR, o CFI con fecha de cierre físico entre el primer y último dia del
		// mes (fecha ratio)
		StringBuffer sbWhere = new StringBuffer(1000);
		// The CFI window runs from dateRatio to the last day of its month. It covers the whole
		// month only when dateRatio is the first day. getDateString must produce the YYYY/MM/DD
		// form that the TO_DATE mask expects.
		sbWhere.append("COD_ALMACEN_ENTREGAS IN ").append(strStores).
			append(" AND N_UNIDAD_SUMIN IN ").
			append("(SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE COD_TIPO_UD_SUMIN = '").
			append("EA").
				append("' AND (").
				append("COD_ESTADO = '").
					append("CUR").
					append("' OR (").
					append("COD_ESTADO = '").
						append("CFI").
						append("' AND FEC_CIERRE_FISICO BETWEEN TO_DATE('").
						append(CenCmbDate.getDateString(dateRatio)).
						append("', 'YYYY/MM/DD') AND TO_DATE('").
						append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRatio))).append("', 'YYYY/MM/DD'))))");
		
		List listMarcos = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");

		// Si el marco de entregas es de expedición, se obtiene las entregas de
		// pago con esa unidad de
		// suministro y con tipo de movimiento = 'EXP' para ver la
		// cantidad y luego se toma el precio unitario del saldo de destino para
		// obtener el importe de la regularización
		for (int i = 0; i < listMarcos.size(); i++) {

			List listFrame = new ArrayList();
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listMarcos.get(i);

			//Inicializamos a 0 por si no hay cod_almacen en el marco (expedicion)
			codCentralExp = 0;
			codAlmacenExp = 0;
			
			// De la central/almacén se obtiene su cod. almacén destino (el de
			// expedición) para luego obtener el precio unitario
			if (cmbMarco.isNullCodAlmacenExped()) {
				// With no expedition store, the store comes from the first "IN" frame of the
				// expedition supply unit. The central stays 0.
				List listMarcoIN = CencmbMarcosEntrega.search(conn,
						"N_UNIDAD_SUMIN = "
								+ cmbMarco.getNUnidadSuminExped() + " AND "
								+ "COD_TIPO_MARCO = '"
								+ "IN"
								+ "'", "");

				if (!listMarcoIN.isEmpty()) {
					CencmbMarcosEntrega cmbMarcoIN = (CencmbMarcosEntrega) listMarcoIN.get(0);
					codAlmacenExp = cmbMarcoIN.getCodAlmacenEntregas();
				}

			} else {
				// With an expedition store, its central is used and the store stays 0. So at most
				// one of the two codes is non-zero, and getSaldoByTSC and updateSaldoDestino pick
				// the store when the central is 0.
				CenCmbStores cmbStore = cmbBdiElements.getStore(cmbMarco.getCodAlmacenExped());
				codCentralExp = cmbStore.getNCodCentral();
			}

			
			// Frames where neither code could be found are left out of the result.
			if ((codCentralExp != 0) || (codAlmacenExp != 0)) {
				// Obtenemos el tipo, subtipo fuel y combustible de la unidad de
				// suministro
				CencmbUnidadSumin cmbUnidad = CencmbUnidadSumin.read(conn,
						cmbMarco.getNUnidadSumin());
				long typeFuel = cmbUnidad.getCodTipoCombustible();
				long subtypeFuel = cmbUnidad.getCodSubtipoCombustible();
				long fuel = cmbUnidad.getNCombustible();

				// The unit price is 0 when the source has no usable balance, so the frame is still
				// returned with an amount of 0.
				double priceUnit = getSaldoByTSC(conn, codCentralExp, codAlmacenExp,
						typeFuel, subtypeFuel, fuel, dateRatio);

				double quantity = getQuantityExp(conn, cmbMarco.getNMarcosEntrega(),
						dateRatio);

				// updateSaldoDestino reads these positions by index, so order and boxed types
				// (Double, Double, then Long) must stay in step. Example: price 2.5 and quantity
				// 400 give an amount of 1000.0 at [1].
				listFrame.add(cmbMarco); // [0]
				listFrame.add(new Double(priceUnit * quantity)); // [1] importe
																	// total
																	// transporte
				listFrame.add(new Double(quantity));// [2] cantidad de
													// expedición
				listFrame.add(new Long(typeFuel)); // [3]
				listFrame.add(new Long(subtypeFuel)); // [4]
				listFrame.add(new Long(fuel)); // [5]
				listFrame.add(new Long(codCentralExp)); // [6]
				listFrame.add(new Long(codAlmacenExp)); // [7]

				listReturn.add(listFrame);

			}

		}// Fin for

		return listReturn;
	}

	/**
	 * Obtiene la cantidad de la entrega de pago (la cantidad que nos afecta como
	 * destino)
	 * 
	 * @param conn
	 * @param nMarcosEntrega
	 * @param dateRatio
	 * @return Cantidad de pago de las entregas de expedición del mes
	 */
	public static double getQuantityExp(
			Connection conn,
			long nMarcosEntrega,
			java.sql.Date dateRatio) throws Exception
	{
		double quantity = 0.0;

		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("N_MARCOS_ENTREGA = ").append(nMarcosEntrega)
			.append(" AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('").
				append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND TO_DATE('").
				append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRatio)))
				.append("', 'YYYY/MM/DD') AND COD_TIPO_MOVIMIENTO = '").
				append("EXP").
				append("' AND ").append("FEC_REGUL IS NULL");

		// The sum covers only "EXP" movements of this frame in the month that have no
		// regularisation date yet.
		quantity = CencmbEntregas.sumCantidadEntPago(conn, sbWhere.toString());

		return quantity;
	}

	/**
	 * @param conn
	 * @param codCentral
	 * @param codAlmacenIN
	 * @param typeFuel
	 * @param subtypeFuel
	 * @param fuel
	 * @param dateRatio
	 * @return Precio unitario de la unidad de suministro obtenido del saldo
	 * @throws Exception
	 */
	public static double getSaldoByTSC(Connection conn, long codCentral, long codAlmacenIN, long typeFuel, long subtypeFuel,
			long fuel, Date dateRatio) throws Exception {

		// Returns importe / cantidad of the first matching balance for the date. The result is 0
		// when there is no balance, or when either value is null or zero. That also avoids
		// dividing by zero.
		double priceUnit = 0.0;
		double importe = 0.0;
		double cantidad = 0.0;

		StringBuffer sbWhere = new StringBuffer(500);
		// A central code of 0 switches the filter to the store. Otherwise the store argument is
		// ignored.
		if (codCentral == 0) {
			sbWhere.append("COD_ALMACEN = ").append(codAlmacenIN);
		} else {
			sbWhere.append("COD_CENTRAL = ").append(codCentral);
		}
		sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(
			typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
			subtypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel).append(
			" AND FECHA_RATIO = TO_DATE('").append(
			CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

		List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

		if (!listSaldo.isEmpty()) {
			CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
			if (!cmbSaldo.isNullImporte())
				importe = cmbSaldo.getImporte();

			if (!cmbSaldo.isNullCantidad())
				cantidad = cmbSaldo.getCantidad();

			// Example: importe 1200 and cantidad 400 give a unit price of 3.0.
			if ((importe != 0) && (cantidad != 0))
				priceUnit = importe / cantidad;
		}

		return priceUnit;
	}

	/**
	 * Actualiza el importe y cantidad del mov. en exis. de entrada de los saldos
	 * de destino, así como el pci de mov en exis de entrada
	 * 
	 * @param conn
	 * @param listExp
	 * @param dateRatio
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void updateSaldoDestino(Connection conn, List listExp, Date dateRatio) throws SQLException,
			GcgcCorruptedRegisterException {
		double importe = 0.0;
		double cantidad = 0.0;
		long typeFuel = 0;
		long subTypeFuel = 0;
		long fuel = 0;

		long codCentralExp = 0;
		long codAlmacenExpIn = 0;
		StringBuffer sbWhere = new StringBuffer(500);

		double pciEntrante = 0.0;

		CencmbMarcosEntrega cmbMarcoEntrega = null;
		// Each entry has the layout built by getDatasFromStores. Applying the same list twice adds
		// its quantities and amounts twice.
		for (int i = 0; i < listExp.size(); i++) {
			List listMarco = (List) listExp.get(i);

			cmbMarcoEntrega = (CencmbMarcosEntrega) listMarco.get(0);
			importe = ((Double) listMarco.get(1)).doubleValue();
			cantidad = ((Double) listMarco.get(2)).doubleValue();
			typeFuel = ((Long) listMarco.get(3)).longValue();
			subTypeFuel = ((Long) listMarco.get(4)).longValue();
			fuel = ((Long) listMarco.get(5)).longValue();
			codCentralExp = ((Long) listMarco.get(6)).longValue();
			codAlmacenExpIn = ((Long) listMarco.get(7)).longValue();

			// Obtenemos el pci entrante
			sbWhere = new StringBuffer(500);
			// The source balance is selected the same way as in getSaldoByTSC.
			if (codCentralExp == 0) {
				sbWhere.append("COD_ALMACEN = ").append(codAlmacenExpIn);
			} else {
				sbWhere.append("COD_CENTRAL = ").append(codCentralExp);
			}

			sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(
				typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
				subTypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel)
					.append(" AND FECHA_RATIO = TO_DATE('").append(
						CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

			List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

			if (!listSaldo.isEmpty()) {
				CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
				// The incoming PCI is the source's final-stock PCI.
				pciEntrante = cmbSaldo.getPciExistFinales();
			}

			// Sumamos la cantidad y el importe del marco de entrega al saldo
			// del almacén de entregas
			sbWhere = new StringBuffer(500);
			// The destination is always looked up by the frame's delivery store, never by central.
			sbWhere.append("COD_ALMACEN = ").append(
				cmbMarcoEntrega.getCodAlmacenEntregas());
			sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(
				typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
				subTypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel)
					.append(" AND FECHA_RATIO = TO_DATE('").append(
						CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

			listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

			// With no destination balance for the date, the entry is skipped without error.
			if (!listSaldo.isEmpty()) {
				CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);

				// Both the running totals and the entry-movement columns grow by the same quantity
				// and amount.
				cmbSaldo.setCantidad(cmbSaldo.getCantidad() + cantidad);
				cmbSaldo.setImporte(cmbSaldo.getImporte() + importe);

				cmbSaldo.setCantMovimientoExistEnt(cmbSaldo.getCantMovimientoExistEnt()
						+ cantidad);
				cmbSaldo.setValMovimientoExistEnt(cmbSaldo.getValMovimientoExistEnt()
						+ importe);
				cmbSaldo.setPciMovimientoExistEnt(pciEntrante);

				cmbSaldo.update(conn);
			}

		}

	}

	/**
	 * Actualiza, en la fecha del ratio, los saldos de la central de cada almacén
	 * de la lista de entradas, sumando su cantidad e importe
	 * 
	 * @param conn
	 * @param listInputsEC
	 * @param dateRatio
	 * @param cmbBdiElements
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void updateSaldosStoresEC(
			Connection conn,
			List listInputsEC,
			Date dateRatio,
			CenCmbBdiElements cmbBdiElements) throws SQLException, GcgcCorruptedRegisterException
	{
		Map hmData = null;
		long codAlmacen = 0;
		long codCentral = 0;
		long lTypeFuel = 0;
		long lSubtypeFuel = 0;
		long lFuel = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		double importe = 0.0;
		double cantidad = 0.0;

		CenCmbStores cmbStore = null;

		for (int i = 0; i < listInputsEC.size(); i++) {
			// Every value, codes included, must be a Double. Another type fails the cast, and a
			// missing key fails on unboxing.
			hmData = (HashMap) listInputsEC.get(i);
			codAlmacen = ((Double) hmData.get("COD_ALMACEN"))
				.longValue();

			cmbStore = cmbBdiElements.getStore(codAlmacen);
			// The balance updated is that of the store's central. Several stores of one central
			// therefore add into the same balance.
			codCentral = cmbStore.getNCodCentral();

			lTypeFuel = ((Double) hmData.get("COD_TIPO_COMBUSTIBLE")).longValue();
			lSubtypeFuel = ((Double) hmData.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
			lFuel = ((Double) hmData.get("N_COMBUSTIBLE")).longValue();
			importe = ((Double) hmData.get("IMPORTE")).doubleValue();
			cantidad = ((Double) hmData.get("CANTIDAD")).doubleValue();

			sbWhere = new StringBuffer(500);
			sbWhere.append("COD_CENTRAL = ").append(codCentral).append(
				" AND COD_TIPO_COMBUSTIBLE = ").append(lTypeFuel).append(
				" AND COD_SUBTIPO_COMBUSTIBLE = ").append(lSubtypeFuel)
				.append(" AND N_COMBUSTIBLE = ").append(lFuel).append(
					" AND FECHA_RATIO = TO_DATE('").append(
					CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

			List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

			if (!listSaldo.isEmpty()) {
				CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);

				cmbSaldo.setCantidad(cmbSaldo.getCantidad() + cantidad);
				cmbSaldo.setImporte(cmbSaldo.getImporte() + importe);

				// Adds to the balance rather than replacing it, so running this twice for the same
				// inputs counts them twice.
				cmbSaldo.setCantSalidasEntradas(cmbSaldo.getCantSalidasEntradas() + cantidad);
				cmbSaldo.setValSalidasEntradas(cmbSaldo.getValSalidasEntradas() + importe);
				// The PCI for exits and entries is overwritten with the balance's purchase PCI.
				cmbSaldo.setPciSalidasEntradas(cmbSaldo.getPciCompras());
				cmbSaldo.update(conn);
			}

		}
	}

	/**
	 * Determina si todas las centrales han sido cerradas
	 * 
	 * @param conn
	 * @param cmbBdiElements
	 * @param dateRatio
	 * @return true si todas las centrales tienen ratio de consumo en la fecha
	 */
	public static boolean allCentralsClosed(Connection conn, CenCmbBdiElements cmbBdiElements,
			Date dateRatio) throws Exception {

		boolean centralsClosed = false;
		List listAllCentrals = cmbBdiElements.getCentrals();
		CenCmbCentrals cmbCentral;
		long numCentrals = 0;
		StringBuffer sbWhere = new StringBuffer(500);

		// Obtenemos el total de centrales
		sbWhere.append("COD_CENTRAL IN (");
		// With no centrals the clause stays "COD_CENTRAL IN ()". It is never run, because the
		// count is skipped and the result is false.
		if (!listAllCentrals.isEmpty()) {
			numCentrals = listAllCentrals.size();
			for (int i = 0; i < numCentrals; i++) {
				cmbCentral = (CenCmbCentrals) listAllCentrals.get(i);
				if (i > 0) {
					sbWhere.append(',');
				}
				sbWhere.append(cmbCentral.getNCodCentral());
			}
		}
		sbWhere.append(')');

		// Obtenemos el total de centrales con registro de ratio (están cerradas todas)
		long numRatios = 0;
		if (numCentrals > 0) {
			sbWhere.append(" AND FEC_RATIO = TO_DATE('").append(
				CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND " +
				"COD_TIPO_RATIO = '").append(
				"CON").append('\'');

			numRatios = CencmbRatiosConsumo.countByCriteria(conn, sbWhere.toString());
		}

		// Compares row counts, so two CON ratios for one central on that date would be counted
		// twice.
		if ((numCentrals > 0) && (numCentrals == numRatios))
			centralsClosed = true;
		
		return centralsClosed;

	}

	/**
	 * Obtiene el código del centro
	 * 
	 * @param conn
	 * @param codAlmacen
	 * @param codEnvioAlmacen
	 * @return Código del centro o cadena vacía si no se encuentra
	 * @throws SQLException
	 */
	public static String getCodCentro(
			Connection conn,
			long codAlmacen,
			long codEnvioAlmacen) throws SQLException {
		String codCentro = "";

		// The store code is used as the element key to reach its inventory sequence.
		CenbdeElementos cmbElemento = CenbdeElementos.read(conn, codAlmacen);
		String strWhere = "ID_SECUENCIAL_INVENTARIO = " +
			cmbElemento.getIdSecuencialInventario();
		List listCaracTipo = CenbdeValorCaracTipo.search(conn, strWhere, "");
		CenbdeValorCaracTipo bdeValor;
		// The first characteristic whose type code has a reference parameter with this send key
		// gives the result. If none matches, the empty string is returned.
		for (int i = 0; i < listCaracTipo.size(); i++) {
			bdeValor = (CenbdeValorCaracTipo) listCaracTipo.get(i);
			strWhere = "CODIGO = " + bdeValor.getIdTipoResto() + " AND " +
				"COD_CLAVE = " + codEnvioAlmacen;
			List listRefCodParam = CenbdtRefCodParam.search(conn, strWhere, "");
			if (!listRefCodParam.isEmpty()) {
				codCentro = bdeValor.getValorCaracteristica();
				break;
			}
		}
		
		return codCentro;
		
	}
	
	/**
	 * Obtiene el envio SIE de la lista de configuración de acuerdo al código de almacén
	 * @param listConfig
	 * @param codAlmacen
	 * @return Número de envío SIE o 0 si no se encuentra
	 */
	public static long getNEnvioSIE(List listConfig, long codAlmacen) {
		List listDatas = null;
		Long codStorage = null;
		long nEnvioSIE = 0;

		// There is no break, so the last matching entry wins. Each entry holds the store code
		// (Long or null) at [0] and the send number (Long) at [2].
		for (int i = 0; i < listConfig.size(); i++) {
			listDatas = (List) listConfig.get(i);
			codStorage = (Long) listDatas.get(0);

			// An entry with a null store code matches only a request for store 0.
			if (codStorage == null && codAlmacen == 0) {
				nEnvioSIE = (((Long) listDatas.get(2)).longValue());
			} else {
				if (codStorage != null) {
					if (codStorage.longValue() == codAlmacen) {
						nEnvioSIE = (((Long) listDatas.get(2)).longValue());
					}
				}
			}
		}
		
		return nEnvioSIE;
		
	}

}
