package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Process logic shared by the delivery and delivery-lot code. The class keeps no state between
 * calls. Every filter is built as an SQL WHERE string and handed to the persistence classes. All
 * writes go through the caller's connection, and nothing here commits.
 */
public class CenCmbCommonDeliveryProcess {

	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// ////////////// SHARED PROCESS BETWEEN _ENTREGAS , _ENTREGAS_LOTES ////////////
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO :	Proceso que recalcula, para cada registro de existencias desde _beginDate hasta hoy, la cantidad
	//				existente al final del período acumulándola a la del registro anterior, según _typeCalculate
	//				(CON suma y REJ resta _quantityExist a las entregas)
	// ENTRADAS  :  _conn, _beginDate, _codStorage, _storageElement, _typeCalculate, _quantityExist, _nUser,
	//				_languageCode, _countryCode
	// SALIDAS :	true
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean calculateStockProcess (Connection _conn, Date _beginDate, long _codStorage, long _storageElement, String _typeCalculate, double _quantityExist, long _nUser, String _languageCode, String _countryCode) throws SQLException, Exception {

		Log log_trace = Log.getInstance ();
		log_trace.trace ("INIT calculateStockProcess");

		CencmbExistencias cmb_Existencias	= new CencmbExistencias ();
		Date dat_actualTime = new Date (new java.util.Date ().getTime ());

		//declaración de objetos de negocio
		Vector v_cmbExistencias = new Vector ();

			
		ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle" , new Locale (_languageCode, _countryCode) );
		
		String str_Where = "", str_Order = "";
		str_Where = " (COD_ALMACEN = " + _codStorage + ") AND ";
		str_Where += " (COD_ELEM_ALMAC = " + _storageElement + ") AND ";
		// java.sql.Date.toString gives yyyy-mm-dd, which matches the TO_DATE mask. The upper bound
		// is today at 00:00.
		str_Where += " FEC_REGISTRO BETWEEN (TO_DATE('" + _beginDate.toString () + "','YYYY-MM-DD')) AND (TO_DATE('" + dat_actualTime.toString () + "','YYYY-MM-DD')) ";
		// Ordering by FEC_REGISTRO is required because each record's closing balance builds on the
		// one before it.
		str_Order = " FEC_REGISTRO ";
 
		v_cmbExistencias = cmb_Existencias.search (_conn, str_Where, str_Order);

		// The balance starts at 0, so the first record in the range does not carry over the
		// balance of any record before _beginDate.
		double cantExistFinPer_ant 		= 0;		
		int int_nRecords 				= 0;
		double cantExistFinPer_total 	= 0;
			
		int_nRecords = v_cmbExistencias.size ();
		for (int i = 0; i < int_nRecords; i++)
		{
			cmb_Existencias = (CencmbExistencias) v_cmbExistencias.elementAt (i);
			
			// Only CON adds and only REJ subtracts. Any other _typeCalculate leaves CantEntregas
			// as it is but still recomputes and rewrites every balance.
			if ( _typeCalculate.equals ("CON") )
				cmb_Existencias.setCantEntregas (cmb_Existencias.getCantEntregas () + _quantityExist);

			if ( _typeCalculate.equals ("REJ") )
				cmb_Existencias.setCantEntregas (cmb_Existencias.getCantEntregas () - _quantityExist);
			
			// Running balance in FEC_REGISTRO order. With a previous balance of 100, deliveries
			// 50, all regularizations 0, consumption 30, dispatches 10 and transfers 5, the period
			// closes at 100 + 50 - 30 - 10 + 5 = 115.
			cantExistFinPer_total = cantExistFinPer_ant + cmb_Existencias.getCantEntregas () + cmb_Existencias.getRegulEntregas () 
										+ cmb_Existencias.getRegulExist () + cmb_Existencias.getRegulConsumos () 
										- cmb_Existencias.getCantConsumos () - cmb_Existencias.getCantExped () + cmb_Existencias.getTrasvases ();
			
			cantExistFinPer_ant = cantExistFinPer_total;
			cmb_Existencias.setOptimistLock (cmb_Existencias.getOptimistLock ());	
			
			cmb_Existencias.setFecHorActExtended (new Date (new java.util.Date ().getTime ()));
			cmb_Existencias.setNUsuario       	 (_nUser);
			cmb_Existencias.setCantExistFinPer 	 (cantExistFinPer_total);
			
			// Each record is written one by one, so a failure part-way leaves earlier records
			// already updated on _conn.
			cmb_Existencias.update (_conn);
		}
		log_trace.trace ("END calculateStockProcess");
		return true;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : Se buscarán los lotes del vector de entrada que no estén regularizados y
	// para cada uno de ellos se actualizará el número de entregas y la cantidad total
	// ENTRADAS :	_conn, _v_nEntregasLote, _nUser, _languageCode, _countryCode
	// SALIDAS :	vector con los lotes actualizados
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public Vector updateQuantityLote (Connection _conn, Vector _v_nEntregasLote, long _nUser, String _languageCode, String _countryCode) throws SQLException, Exception {
		
		Log log_trace = Log.getInstance ();
		log_trace.trace ("INIT updateQuantityLote");
		
		//declaración de objetos persistentes
		CencmbEntregas 					cmbEntregas 		= new CencmbEntregas ();
		CencmbEntregasLotes				cmbEntregasLotes 	= new CencmbEntregasLotes ();
		String 							str_Where			= "";
		
		//declaración de vectores de objetos persistentes
		Vector 							v_CencmbLotes 		= new Vector ();
		Vector 							v_cmbEntregas		= new Vector ();
						
		ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle" , new Locale (_languageCode, _countryCode) );
				
		// Creación de la clausula Where
		int int_nRecords = _v_nEntregasLote.size ();
		if	( int_nRecords > 0 )
		{
			// The lot numbers are joined with OR. If the input vector is empty, str_Where stays
			// empty, no search runs, and an empty vector is returned.
			cmbEntregasLotes = (CencmbEntregasLotes) _v_nEntregasLote.elementAt (0);
						str_Where += "(N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote () + ")";
		}
		for (int i = 1; i < int_nRecords; i++)
		{
			cmbEntregasLotes = (CencmbEntregasLotes) _v_nEntregasLote.elementAt (i);
						str_Where += (" OR (N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote () + ")");
		}
				
		// búsqueda de los lotes
		if	( !str_Where.equals ("") ) {

			str_Where = ("(" + str_Where + ") AND FEC_REGUL IS NULL");
			v_CencmbLotes = cmbEntregasLotes.search (_conn, str_Where, "");
		}	
		
		int_nRecords = v_CencmbLotes.size ();
		
		for (int i = 0; i < int_nRecords; i++)
		{
			cmbEntregasLotes = (CencmbEntregasLotes) v_CencmbLotes.elementAt (i);
			str_Where = (" (N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote () + ") AND ");
			str_Where += " (FEC_REGUL IS NULL) ";
			// NumEntregas counts every unregularized delivery of the lot in any state. Cantidad,
			// summed below, only counts deliveries in the states that match the lot's own state.
			v_cmbEntregas = cmbEntregas.search (_conn, str_Where, null);
						
			// A REC lot sums only REC deliveries and a VIR lot only VIR deliveries. Any other lot
			// state sums NOR, LEV and CON deliveries. A null lot state throws NullPointerException
			// here.
			if 	(cmbEntregasLotes.getCodEstado ().equals ("REC"))					
				str_Where += (" AND (COD_ESTADO = '" + cmbEntregasLotes.getCodEstado () + "')");
			
			else if (cmbEntregasLotes.getCodEstado ().equals ("VIR"))
				str_Where += (" AND (COD_ESTADO = '" + cmbEntregasLotes.getCodEstado () + "')");

			else {				
				str_Where += " AND (COD_ESTADO = 'NOR' OR ";
				str_Where += " \t\tCOD_ESTADO = 'LEV' OR ";
				str_Where += " \t\tCOD_ESTADO = 'CON')";
			}
				
			double d_total_calculado = cmbEntregas.sumCantidadEntPago (_conn, str_Where);
							
			cmbEntregasLotes.setOptimistLock (cmbEntregasLotes.getOptimistLock ());
			cmbEntregasLotes.setFecHorActExtended (new Date (new java.util.Date ().getTime ()));	
			cmbEntregasLotes.setNUsuario (_nUser);
			cmbEntregasLotes.setNumEntregas (v_cmbEntregas.size ());
			cmbEntregasLotes.setCantidad (d_total_calculado);
							
			cmbEntregasLotes.update (_conn);
		}
		log_trace.trace ("END updateQuantityLote");
		// The lots returned are the ones found by the search, not the input vector.
		return v_CencmbLotes;	
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : condición común para buscar las entregas de la unidad de suministro que no están en los lotes de _v_lotesaConvertir
	// ENTRADAS :	_l_nUnidadSuministro, _v_lotesaConvertir
	// SALIDAS :	str_Where
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public String getSharedCommonQuery (long _l_nUnidadSuministro, Vector _v_lotesaConvertir) throws Exception {
		
		//construccion del not in
		int int_lotesConv = _v_lotesaConvertir.size ();
		// Each element is concatenated with its string form, so the vector must hold lot numbers.
		// Elements 12 and 15 give "(12,15)". An empty vector gives "()".
		String str_notIn = "(";
		for (int i = 0; i < int_lotesConv; i++) {
			
			str_notIn +=  _v_lotesaConvertir.elementAt (i);
			if (i < int_lotesConv - 1)
				str_notIn += ",";
		}
		str_notIn += ")";
		
		String str_Where = " N_ENTREGAS_LOTE NOT IN " + str_notIn;

		// Only unregularized deliveries of this supply unit in state NOR, CON or LEV are kept. REC
		// and VIR deliveries are never counted.
		str_Where += " AND FEC_REGUL IS NULL ";
		str_Where += " AND N_UNIDAD_SUMIN = " + _l_nUnidadSuministro;
		//Filtro por estado de la entrega
		str_Where += " AND (COD_ESTADO ='NOR'";
		str_Where += " OR COD_ESTADO ='CON'";
		str_Where += " OR COD_ESTADO ='LEV')";
		
		return str_Where;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : comprobación de que existen entregas del lote
	// ENTRADAS :	_conn, _nEntregasLote
	// SALIDAS :	indicación de existencia o no de entregas en un lote
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static boolean hasDeliveriesThisLot (Connection _conn, long _nEntregasLote) throws SQLException, Exception {
			
		// Counts every delivery of the lot, including regularized ones and those in any state.
		String Str_Where = "N_ENTREGAS_LOTE = " + _nEntregasLote;
			
		//Se chequea la existencia de entregas de entregas lote 
		long l_count = CencmbEntregas.countByCriteria (_conn, Str_Where);
			
		if (l_count == 0)
			return false;
		return true;
	}
			
				
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : Borrado de un lote vacio y de sus históricos
	// ENTRADAS :	_conn, _nEntregasLote, _codVersion, _errorBundle
	// SALIDAS :	nada
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static void deleteEmptyLot (Connection _conn, long _nEntregasLote, long _codVersion, ResourceBundle _errorBundle) throws SQLException, Exception {
		
		// The lot is read by number and version, and the method throws if that version is missing.
		// It does not check that the lot has no deliveries. Historics are removed by lot number
		// alone, without the version.
		CencmbEntregasLotes 	cmbEntLote = new CencmbEntregasLotes ();
			
		//búsqueda del registro a borrar
		cmbEntLote = CencmbEntregasLotes.read (_conn, _nEntregasLote, _codVersion);
			
		if (cmbEntLote == null)
			throw new BusinessRuleException (CenCmbError.getString (_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
			
					
		//Borrado de entregaslote
		cmbEntLote.delete (_conn);

		//Borrado de historicos
		CenCmbSaveHistoric.deleteHistoric (_conn, "LOT", _nEntregasLote);
	}
			
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO :	Proceso que realizará las siguientes acciones:
	//					-calculo de la cantidad total consumida a la que se le está añadiendo la cantidad de la entrega
	//					-comprueba si la cantidad de las entregas acumuladas en el periodo, más la cantidad de la entrega no excede la cantidad determinada por el contrato
	// ENTRADAS :	_conn, _l_nUnidadSuministro, _d_cantidadConvertir, _d_fechaConversion, _s_horaConversion, _v_lotesaConvertir,
	//				_languageCode, _countryCode
	// SALIDAS :	1 si se excede la cantidad acordada en el contrato, 0 en otro caso
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int PeriodTotalQuantityProcess (Connection _conn, long _l_nUnidadSuministro, double _d_cantidadConvertir, 
			Date _d_fechaConversion, String _s_horaConversion, Vector _v_lotesaConvertir, 
			String _languageCode, String _countryCode) throws SQLException, Exception {
		
		Log log_trace = Log.getInstance ();
		log_trace.trace ("INIT PeriodTotalQuantityProcess");
		
		//declaración de objetos persistentes 
		CencmbUnidadSumin 		cmbUnidadSumin 		= new CencmbUnidadSumin ();
		CencmbContratosComb 	cmbContratosComb 	= new CencmbContratosComb ();
		CencmbContEntregas 		cmbContEntregas 	= new CencmbContEntregas ();
		CencmbEntregas	 		cmbEntregas		 	= new CencmbEntregas ();
		CencmbContratos 		cmbContratos 		= new CencmbContratos ();
		CencmbContEntDetalle 	cmbContEntDetalle 	= new CencmbContEntDetalle ();
		CenCmbDate				date				= new CenCmbDate ();
		
		//declaración de variables de objeto persistente
		Vector 					v_cmbContEntregas		= new Vector ();
		Vector 					v_EntregasAutorizadas	= new Vector ();
		Vector 					v_cmbContEntDetalle		= new Vector ();
		
		double 					d_cantidadTotalEnt	= 0.0;	// representa la suma TOTAL de las entregas del período 
		double 					d_cantidadReal 		= 0.0;
		String 					str_Reales 			= "";
		int 					int_nPeriods = 1;			 

		// Recuperación de mensajes de error
		ResourceBundle errorBundle	= ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle" , new Locale (_languageCode, _countryCode) );
		
		//recuperación de la unidad de suministro
		cmbUnidadSumin = cmbUnidadSumin.read (_conn, _l_nUnidadSuministro);
		if (cmbUnidadSumin == null)
			throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

		//Si no se obtiene contrato de combustible para los lotes, se usa el de la unidad de suministro
		long ln_contratos_comb = CenCmbSupplyUnitUtil.getNContratosComb (_conn, _l_nUnidadSuministro, _v_lotesaConvertir);
		if (ln_contratos_comb == 0)
			ln_contratos_comb = cmbUnidadSumin.getNContratosComb ();
		
		//recuperación del cont_comb	
		cmbContratosComb = cmbContratosComb.read (_conn, ln_contratos_comb);
		if (cmbContratosComb == null)
			throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
		cmbContratosComb.getCodPeriodoCal ();
		
		
		//recuperación de los datos de entregas a partir del cont_comb
		String str_Where 	= " N_CONTRATOS_COMB = " + ln_contratos_comb;
			
		v_cmbContEntregas = cmbContEntregas.search (_conn, str_Where, null);
		//Se evaluan los registros obtenidos
		if (v_cmbContEntregas.size () == 0)
			return 0;
		// Only the first CONT_ENTREGAS row of the contract is used. With no rows the method
		// returns 0 (not exceeded).
		cmbContEntregas = (CencmbContEntregas) v_cmbContEntregas.elementAt (0);
		String str_CodDistribEnt = cmbContEntregas.getCodDistribEnt ();
		String str_PerDistribEnt = cmbContEntregas.getPerDistribEnt ();
				
		// Se recorren los períodos desde el inicio de vigencia del contrato hasta la fecha de la entrega
		Date dt_fecha_temp = _d_fechaConversion;
		String str_max = "";
		
		
		// Recuperar la fecha de inicio de vigencia del contrato
		cmbContratos = cmbContratos.read (_conn, cmbContratosComb.getNContratos ());
		
		if (cmbContratos == null)
			throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
			
		Date dt_inicioVigencia = cmbContratos.getFecVigenciaDesde ();
		
		//¿La cantidad de la entrega es mayor que la distribución máxima consumida para el período?
		//se comprueba el tipo de consumo ( unitario ó acumulado por período
		if ((!str_CodDistribEnt.equals ("UN")) && (!str_CodDistribEnt.equals ("CP"))) {
	
			// Distributions other than UN and CP are checked against the detail row whose
			// FEC_DESDE to FEC_HASTA range, both ends included, holds the conversion date. With no
			// such row the result is 0.
			str_Where = null;

			// Hay que ir a CONT_ENT_DETALLE a comprobar cual es el máximo para el período de su entrega
			str_Where = "N_CONT_ENTREGAS = " + cmbContEntregas.getNContEntregas ();
			str_Where += " AND (TO_DATE('" + _d_fechaConversion.toString () + "','YYYY-MM-DD')) >= " + "FEC_DESDE";
			str_Where += " AND (TO_DATE('" + _d_fechaConversion.toString () + "','YYYY-MM-DD')) <= " + "FEC_HASTA";
				
			v_cmbContEntDetalle = cmbContEntDetalle.search (_conn, str_Where, null);
			
			//Tabla CONT_ENT_DETALLE no tiene datos necesarios
			if (v_cmbContEntDetalle.size () == 0)
				return 0;
				
			cmbContEntDetalle = (CencmbContEntDetalle) v_cmbContEntDetalle.elementAt (0);			
				
			//Busqueda de la cantidad total a partir de Entregas dentro de un periodo de tiempo ( fecha )
			str_Where = null;
				
			//Se recuperan los lotes y sus atributos que quedan por convertir para esta unidad de suministro 
			str_Where = getSharedCommonQuery (_l_nUnidadSuministro, _v_lotesaConvertir);
				
			// The delivery window is half-open: from FecDesde at 00:00 up to, but not including,
			// FecHasta at 00:00.
			str_Where += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" + cmbContEntDetalle.getFecDesde ().toString () + "','YYYY-MM-DD'))";
			str_Where += " AND FEC_HOR_ENTREGA_TS <  (TO_DATE('" +  cmbContEntDetalle.getFecHasta ().toString () + "','YYYY-MM-DD'))";
		
			d_cantidadTotalEnt = cmbEntregas.sumCantidadEntPago (_conn, str_Where);
			
			// This search only tells whether any pending delivery matches. When none does the
			// method returns 0 (not exceeded), whatever _d_cantidadConvertir is.
			v_EntregasAutorizadas = cmbEntregas.search (_conn, str_Where, null);
			
			//No hay realmente entregas autorizadas
			if (v_EntregasAutorizadas.size () == 0)
				return 0;
	
			//Cantidad máxima permitida 
			d_cantidadReal = cmbContEntDetalle.getCantMaxima ();
		}
		else {
			//Distribución UN ó CP
			
			//Búsqueda de la cantidad total a partir de Entregas dentro de un período de tiempo ( fecha )
			str_Where = null;
			
			//Se recuperan los lotes que quedan por convertir para esta unidad de suministro 
			str_Where = getSharedCommonQuery (_l_nUnidadSuministro, _v_lotesaConvertir);
	
			// HOR checks only deliveries on the conversion day whose HH24:MI lies between hour:00
			// and hour:59.
			if (str_PerDistribEnt.equals ("HOR"))
			{
				// The period count starts at 1 and gains one for every step from the contract
				// start that still falls on or before the conversion date. If the conversion date
				// is before the start, the count stays 1. After the loop dt_fecha_temp is the
				// first step past the conversion date.
				dt_fecha_temp = date.calculaFecha (dt_inicioVigencia, "DIA", 1);
				while (dt_fecha_temp.compareTo (_d_fechaConversion) <= 0) {	
						int_nPeriods++;
						dt_fecha_temp = date.calculaFecha (dt_fecha_temp, "DIA", 1);
				}
				
				// Days become hours here. If the contract starts on day D and the conversion is on
				// day D+2 at hour "10", the day loop leaves int_nPeriods at 3, so (3 - 1) * 24 +
				// 10 = 58. _s_horaConversion must be a plain integer string, or the Integer
				// constructor throws NumberFormatException.
				int_nPeriods = ((int_nPeriods - 1) * 24) + (new Integer (_s_horaConversion).intValue ());
	
				// realizar el chequeo
				String str_min = _s_horaConversion + ":00";
				str_max = _s_horaConversion + ":59";
				str_Where += (" AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + _d_fechaConversion + "','YYYY/MM/DD') AND " + "TO_DATE('" + _d_fechaConversion + " 23:59:59','YYYY/MM/DD HH24:MI:SS')");
				str_Where += " AND '" + str_min + "' <= TO_CHAR(FEC_HOR_ENTREGA_TS,'HH24:MI')";
				str_Where += " AND '" + str_max + "' >= TO_CHAR(FEC_HOR_ENTREGA_TS,'HH24:MI')";
			}
			
			// DIA counts days from the contract start, first day included, and checks the whole
			// conversion day up to 23:59:59.
			if (str_PerDistribEnt.equals ("DIA"))
			{
				dt_fecha_temp = date.calculaFecha (dt_inicioVigencia, str_PerDistribEnt, 1);
				while (dt_fecha_temp.compareTo (_d_fechaConversion) <= 0) {	
						int_nPeriods++;
						dt_fecha_temp = date.calculaFecha (dt_fecha_temp, str_PerDistribEnt, 1);
				}			
	
				str_Where += (" AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + _d_fechaConversion + "','YYYY/MM/DD') AND " + "TO_DATE('" + _d_fechaConversion + " 23:59:59','YYYY/MM/DD HH24:MI:SS')");
			}
			
			if (str_PerDistribEnt.equals ("SEM") || str_PerDistribEnt.equals ("MEN") || str_PerDistribEnt.equals ("ANU"))
			{
				dt_fecha_temp = date.calculaFecha (dt_inicioVigencia, str_PerDistribEnt, 1);
				while (dt_fecha_temp.compareTo (_d_fechaConversion) <= 0) {	
					int_nPeriods++;
					dt_fecha_temp = date.calculaFecha (dt_fecha_temp, str_PerDistribEnt, 1);
				}
				
				// The window is the period holding the conversion date: [dt_fecha_temp minus one
				// period, dt_fecha_temp). For MEN with a start on day 10, a conversion on day 25
				// of the next month gives int_nPeriods 2 and a window from day 10 of that month up
				// to, but not including, day 10 of the month after.
				Date dt_intervalo_min = date.calculaFecha (dt_fecha_temp, str_PerDistribEnt, -1);
				str_Where += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" + dt_intervalo_min.toString () + "','YYYY-MM-DD'))";
				str_Where += " AND FEC_HOR_ENTREGA_TS < (TO_DATE('" + dt_fecha_temp.toString () + "','YYYY-MM-DD'))";
			}
				
			// If str_PerDistribEnt is none of HOR, DIA, SEM, MEN or ANU, no date filter has been
			// added, and the sum covers every pending delivery of the supply unit.
			d_cantidadTotalEnt = cmbEntregas.sumCantidadEntPago (_conn, str_Where);
			
			v_EntregasAutorizadas = cmbEntregas.search (_conn, str_Where, null);
			
			//No hay realmente entregas autorizadas
			if (v_EntregasAutorizadas.size () == 0)
				return 0;				
		}
		
		// The quantity being converted is added to the pending total before the per-period
		// comparison.
		d_cantidadTotalEnt = d_cantidadTotalEnt + _d_cantidadConvertir;
		
		//Consumo tipo UNITARIO
		if (str_CodDistribEnt.equals ("UN")) {
			
			str_Where = null;
			str_Where = "N_CONT_ENTREGAS = " + cmbContEntregas.getNContEntregas ();
				
			//Búsqueda de CONT_ENT_DETALLE
			v_cmbContEntDetalle = cmbContEntDetalle.search (_conn, str_Where, null);
			
			// With no detail row at all the UN check reports the limit as exceeded (1).
			if (v_cmbContEntDetalle.size () == 0)
				return 1;
			
			cmbContEntDetalle = (CencmbContEntDetalle) v_cmbContEntDetalle.elementAt (0);
			
			
			//tipo de distribución UNITARIA
			//La cantidad máxima permitida es el máximo consumo
			d_cantidadReal = cmbContEntDetalle.getCantMaxima ();
		}
		
		//Distribución en consumo es CONVENIO
		if (str_CodDistribEnt.equals ("CP"))
		{
			//se toma el máximo de los convenios
			str_Where = null;
			str_Where = "N_CONT_ENTREGAS = " + cmbContEntregas.getNContEntregas ();
			
			// For CP the period limit is the largest CANT_MAXIMA among all detail rows of the
			// contract.
			Object obj_cant_maxima = cmbContEntDetalle.maxByCriteria (_conn, str_Where, "CANT_MAXIMA");
			d_cantidadReal = ((Double) obj_cant_maxima).doubleValue ();
		}
	
		str_Reales = cmbContEntregas.getReales ();
		
		// CAN adds an absolute tolerance. LimAutReales is used when it is non-zero, otherwise
		// LimEntReales. A maximum of 1000 with a tolerance of 50 allows 1050.
		if (str_Reales.equals ("CAN"))
		{
			if (cmbContEntDetalle.getLimAutReales () != 0)
				d_cantidadReal = d_cantidadReal + cmbContEntDetalle.getLimAutReales ();
			else
				d_cantidadReal = d_cantidadReal + cmbContEntDetalle.getLimEntReales ();
		}
	
		// POR adds a percentage of the maximum. 1000 with 5 allows 1000 + 1000 * 5 / 100 = 1050.
		if (str_Reales.equals ("POR"))
		{
			if (cmbContEntDetalle.getLimAutReales () != 0)
				d_cantidadReal = d_cantidadReal + ((d_cantidadReal * cmbContEntDetalle.getLimAutReales ()) / 100);
			else
				d_cantidadReal = d_cantidadReal + ((d_cantidadReal * cmbContEntDetalle.getLimEntReales ()) / 100);
		}
				
		// The comparison is strict, so a total exactly equal to the limit passes.
		if (d_cantidadTotalEnt > d_cantidadReal)
			return 1;

		// se recupera la fecha de vigencia del contrato 
		dt_inicioVigencia = cmbContratos.getFecVigenciaDesde ();

		// distribución en consumo es UNIDAD ( tipo UNITARIO )
		if (str_CodDistribEnt.equals ("UN"))
		{
			// Second check, accumulated since the contract start. Only UN takes this branch. Every
			// other distribution, including those checked against a dated detail row above, takes
			// the convenio branch below.
			str_Where = null;
			//Se recuperan los lotes que quedan por convertir para esta unidad de suministro 
			str_Where = getSharedCommonQuery (_l_nUnidadSuministro, _v_lotesaConvertir);
				
			str_Where += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" + dt_inicioVigencia.toString () + "','YYYY-MM-DD'))";
				
			if (str_PerDistribEnt.equals ("HOR"))
			{
				str_Where += " AND ( ";
				str_Where += " FEC_HOR_ENTREGA_TS < (TO_DATE('" + _d_fechaConversion.toString () + "','YYYY-MM-DD'))";
				str_Where += " OR ( ";
				str_Where += (" FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + _d_fechaConversion.toString () + "','YYYY-MM-DD') AND " + "TO_DATE('" + _d_fechaConversion.toString () + " 23:59:59','YYYY-MM-DD HH24:MI:SS')");
				str_Where += " AND '" + str_max + "' >= TO_CHAR(FEC_HOR_ENTREGA_TS,'HH24:MI')";
				str_Where += " ) ) ";	
			}
			else
				str_Where += " AND FEC_HOR_ENTREGA_TS < (TO_DATE('" + dt_fecha_temp.toString () + "','YYYY-MM-DD'))";
			
			d_cantidadTotalEnt = cmbEntregas.sumCantidadEntPago (_conn, str_Where);
		
			v_EntregasAutorizadas = cmbEntregas.search (_conn, str_Where, null);
		
			//No hay realmente entregas autorizadas
			if (v_EntregasAutorizadas.size () == 0)
				return 0;		
				
			// For UN the allowance grows with the number of elapsed periods. With CantMaxima 100
			// and int_nPeriods 3 the accumulated limit is 300.
			d_cantidadReal = cmbContEntDetalle.getCantMaxima () * int_nPeriods;
		}
		else {
		
			//Distribución en consumo CONVENIO
			str_Where = null;
			if (str_CodDistribEnt.equals ("CP"))
			{
				str_Where = "N_CONT_ENTREGAS = " + cmbContEntregas.getNContEntregas ();
				str_Where += " AND (TO_DATE('" + _d_fechaConversion.toString () + "','YYYY-MM-DD')) >= " + "FEC_DESDE";
				str_Where += " AND (TO_DATE('" + _d_fechaConversion.toString () + "','YYYY-MM-DD')) <= " + "FEC_HASTA";
				v_cmbContEntDetalle = cmbContEntDetalle.search (_conn, str_Where, null);
				if (v_cmbContEntDetalle.size () == 0)
					return 0;
				cmbContEntDetalle = (CencmbContEntDetalle) v_cmbContEntDetalle.elementAt (0);
			}
			//Se recuperan los lotes que quedan por convertir para esta unidad de suministro 
			str_Where = getSharedCommonQuery (_l_nUnidadSuministro, _v_lotesaConvertir);				
				
			str_Where += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" + dt_inicioVigencia.toString () + "','YYYY-MM-DD'))";
			str_Where += " AND FEC_HOR_ENTREGA_TS <  (TO_DATE('" + cmbContEntDetalle.getFecHasta ().toString () + "','YYYY-MM-DD'))";
				
			d_cantidadTotalEnt = cmbEntregas.sumCantidadEntPago (_conn, str_Where);
			
			v_EntregasAutorizadas = cmbEntregas.search (_conn, str_Where, null);
			
			// NO hay realmente entregas autorizadas
			if (v_EntregasAutorizadas.size () == 0)
				return 0;	
			
			// calcular máximo del período
			
			str_Where = null;
			//se suman los máximos de los convenios hasta el fin del período
			str_Where = "N_CONT_ENTREGAS = " + cmbContEntregas.getNContEntregas ();
			// Sums the CANT_MAXIMA of every detail row ending on or before the current row's
			// FEC_HASTA.
			str_Where += " AND FEC_HASTA <= (TO_DATE('" + cmbContEntDetalle.getFecHasta () + "','YYYY/MM/DD')) ";
				
			d_cantidadReal = cmbContEntDetalle.sumCantMaxima (_conn, str_Where);
		}
	
		//La cantidad de la entrega se añade a la cantidad total
		d_cantidadTotalEnt = d_cantidadTotalEnt + _d_cantidadConvertir;
		// d_cantidadTotalEnt was replaced by the accumulated sum, so the new quantity has been
		// added to it once more. The accumulated tolerance uses LimAcumReales, not the authorised
		// or delivery limits.
		if (str_Reales.equals ("CAN"))
			d_cantidadReal = d_cantidadReal + cmbContEntDetalle.getLimAcumReales ();
	
		if (str_Reales.equals ("POR"))
			d_cantidadReal = d_cantidadReal + ((d_cantidadReal * cmbContEntDetalle.getLimAcumReales ()) / 100);
	
		// This END trace is written only when the method reaches the final comparison. Earlier
		// returns skip it.
		log_trace.trace ("END PeriodTotalQuantityProcess");
		if (d_cantidadTotalEnt > d_cantidadReal)
			return 1;
		
		return 0;	
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : comprobar los resultados de calidad del lote frente a los límites de un mismo parámetro
	// ENTRADAS :	_v_cmbParametrosCalidadIguales, _ht_ParametrosCalidadLote, _str_CalculoTotal, _errorBundle
	// SALIDAS :	-1 si algún resultado está dentro de límites y el cálculo es EXC,
	//				1 si ninguno lo está y el cálculo es ACU, 0 en otro caso
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int RejectedCicleProcess (Vector _v_cmbParametrosCalidadIguales, Hashtable _ht_ParametrosCalidadLote,
					String _str_CalculoTotal, ResourceBundle _errorBundle) throws SQLException, Exception {

		boolean b_alguno = false;
		CencmbContcalLimDetalle cmbContcalLimDetalle = new CencmbContcalLimDetalle ();
		
		Log log_trace = Log.getInstance ();
		log_trace.trace ("INIT RejectedCicleProcess");
		
		
		for (int j = 0; j < _v_cmbParametrosCalidadIguales.size (); j++)
		{
			cmbContcalLimDetalle = (CencmbContcalLimDetalle) _v_cmbParametrosCalidadIguales.elementAt (j);
			Long L_index = new Long (cmbContcalLimDetalle.getCodParametro ());
			// Every COD_PARAMETRO in the group must have a result in the hashtable, otherwise the
			// unboxing throws NullPointerException.
			double l_resultado = ((Double) _ht_ParametrosCalidadLote.get (L_index)).doubleValue ();

			// se comprueba si el resultado está dentro de los límites informados
			if (cmbContcalLimDetalle.isNullValMin () || cmbContcalLimDetalle.isNullValMax ())
			{
				// Reached when at least one bound is null. Only the bound that is set is checked,
				// and with both bounds null the row never counts as in range.
				if (!cmbContcalLimDetalle.isNullValMin ())
				{
					if (cmbContcalLimDetalle.getValMin () <= l_resultado)
						b_alguno = true;
				}
				else
					if (!cmbContcalLimDetalle.isNullValMax ())
					{
						if (l_resultado <= cmbContcalLimDetalle.getValMax ())
							b_alguno = true;
					}
			}
			else
				if ((cmbContcalLimDetalle.getValMin () <= l_resultado) && (l_resultado <= cmbContcalLimDetalle.getValMax ()))
					b_alguno = true;
		}
			
		// una vez comprobado todos los parámetros --> se ve si es aceptable
		if ((_str_CalculoTotal == null) || (_str_CalculoTotal.equals ("")))
			throw new BusinessRuleException (CenCmbError.getString (_errorBundle, "ErrorFieldReturnFromDatabaseIsNull"), 1L);
				
		else {
			// The CalculoTotal check runs after the loop, so a null or empty value throws even
			// when the vector is empty.
			if (b_alguno)
			{
				if (_str_CalculoTotal.equals ("EXC"))
					return -1;
			}
			else
				if (_str_CalculoTotal.equals ("ACU"))
					return 1;
		}
		log_trace.trace ("END RejectedCicleProcess");
		return 0;		
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : contar las entregas no regularizadas de un lote en un estado determinado
	// ENTRADAS :	_conn, _nEntregasLote, _status
	// SALIDAS :	número de entregas
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int getNumDeliveriesWithStatus (Connection _conn, long _nEntregasLote, String _status) throws SQLException, Exception {

		String str_Where = " N_ENTREGAS_LOTE =  " + _nEntregasLote;
			
		str_Where += " AND FEC_REGUL IS NULL";
			str_Where += " AND COD_ESTADO = '" + _status + "'";
				
		Vector v_Entregas = CencmbEntregas.search (_conn, str_Where, null);
		
		return v_Entregas.size ();
	}
	
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : actualizar estados de lotes y su histórico
	// ENTRADAS :	_conn, _v_lotes, _nUnidadSumin, _d_fecCambio, _languageCode, _countryCode, _nUser
	// SALIDAS :	nada
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void LoteStatusUpdate (Connection _conn, Vector _v_lotes, long _nUnidadSumin, Date _d_fecCambio,
				String _languageCode, String _countryCode, long _nUser) throws SQLException, Exception {
				
		// recuperación de mensajes de error
		ResourceBundle errorBundle	= ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle" , new Locale (_languageCode, _countryCode) );
							
		Log log_trace = Log.getInstance ();
		log_trace.trace ("INIT LoteStatusUpdate");
		
		//declaración de objetos persistentes
		CencmbEntregasLotes 	cmbEntregasLotes		= new CencmbEntregasLotes ();
		CencmbCalidadResultados	cmbCalidadResultados	= new CencmbCalidadResultados ();
		CencmbUnidadSumin 		cmbUnidadSumin 			= new CencmbUnidadSumin ();
		CencmbContcalLimites 	cmbContcalLimites 		= new CencmbContcalLimites ();
		CencmbContcalLimDetalle cmbContcalLimDetalle 	= new CencmbContcalLimDetalle	();
		CencmbContratosComb 	cmbContratosComb 		= new CencmbContratosComb ();
		Hashtable 				ht_ParametrosCalidadLote = new Hashtable ();
		
		//declaración de variables de objetos persistentes
		Vector v_cmbContcalLimites 					= new Vector ();
		Vector v_cmbParametrosCalidadLote 			= new Vector ();
		Vector v_cmbParametrosCalidadContrato 		= new Vector ();
		Vector v_parametrosIguales					= new Vector ();
		
		// número de lotes
		int int_vLotes = _v_lotes.size ();
		// An empty lot vector is rejected with a business error rather than treated as nothing to
		// do.
		if (int_vLotes == 0)
			throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorVectorWithoutRecords"), 1L);
				
		// Se recorren los lotes
		long l_comprobacion = 0;
		String str_motivo = null;
		String str_observacion = null;
										
		for (int i = 0; i < int_vLotes; i++) {
			// Reset for each lot so that one lot's outcome does not carry over to the next.
			l_comprobacion = 0;
			v_parametrosIguales.clear ();
			ht_ParametrosCalidadLote.clear ();

			cmbEntregasLotes = (CencmbEntregasLotes) _v_lotes.elementAt (i);
			long l_nEntregasLotes = cmbEntregasLotes.getNEntregasLote ();
			long l_codVersion = cmbEntregasLotes.getCodVersion ();
			
			boolean boo_condicion1 = cmbEntregasLotes.getCodEstado ().equals ("VIR") || cmbEntregasLotes.getCodEstado ().equals ("REC");
			// Lots in VIR or REC whose latest historic has motive RML are left untouched.
			boolean boo_condicion2 =  (CenCmbSaveHistoric.getMotivoHistoric (_conn, "LOT", l_nEntregasLotes,l_codVersion)).equals ("RML");
			//se omiten los lotes "En vuelo" ó "Recibido" cuyo histórico tiene motivo "RML"
			if ((boo_condicion1) && (boo_condicion2))
				continue;
			
			//recuperación de la unidad de suministro
			cmbUnidadSumin = cmbUnidadSumin.read (_conn, _nUnidadSumin);
			if (cmbUnidadSumin == null)
				throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
			
			// búsqueda de cont_calidad_lim
			String str_Where = " N_CONTRATOS_COMB = " + cmbUnidadSumin.getNContratosComb ();
			// Only rejection limits (RE) defined at lot level (LOT) apply.
			str_Where += " AND COD_TIPO_LIMITE = 'RE'";
			str_Where += " AND COD_COND_CALIDAD = 'LOT'";
			
			v_cmbContcalLimites = cmbContcalLimites.search (_conn, str_Where, null);
			// Without limits, or without quality results for this lot version, the lot is skipped.
			// No state change and no rejected-deliveries check happen for it.
			if (v_cmbContcalLimites.size () == 0)
				continue;
			
			// resultados de calidad de los parámetros del lote
			
			str_Where = null;
			str_Where = " N_ENTREGAS_LOTE = " + l_nEntregasLotes;
			str_Where += " AND COD_VERSION  = " + l_codVersion;
			v_cmbParametrosCalidadLote = cmbCalidadResultados.search (_conn, str_Where, null);
			
			if (v_cmbParametrosCalidadLote.size () == 0)
				continue;
			// Only the first limits row is used.
			cmbContcalLimites = (CencmbContcalLimites) v_cmbContcalLimites.elementAt (0);
			
			String str_CalculoTotal = cmbContcalLimites.getCalculoTotal ();
			
			// límites de calidad del contrato
			str_Where = null;
			str_Where = " N_CONTCAL_LIMITES = " + cmbContcalLimites.getNContcalLimites (); 
			
			// The limit rows must come back ordered by COD_PARAMETRO. The grouping loop below only
			// joins rows that sit next to each other, so without this order one parameter could be
			// split into several groups and judged more than once.
			String str_OrderBy = " COD_PARAMETRO";
			v_cmbParametrosCalidadContrato = cmbContcalLimDetalle.search (_conn, str_Where, str_OrderBy);
								
			// comprobación de los vectores recuperados
			if (v_cmbParametrosCalidadContrato.size () != 0)
			{
				//se coloca el vector_lote en Hashtable<Cod_Parametro,Resultado>
				for (int j = 0; j < v_cmbParametrosCalidadLote.size (); j++) 
				{
					cmbCalidadResultados = (CencmbCalidadResultados) v_cmbParametrosCalidadLote.elementAt (j);
					ht_ParametrosCalidadLote.put (new Long (cmbCalidadResultados.getCodParametro ()), new Double (cmbCalidadResultados.getResultado ()));
				}				
				
				// Rows are grouped by consecutive equal COD_PARAMETRO. With codes 3, 3, 5 the
				// first group is [3, 3], then j jumps to k = 2 and the next group is [5]. Each
				// group is judged as a whole by RejectedCicleProcess.
				int j = 0, k = 0;
				
				//se procesan los límites agrupados por parámetro
				while (j < v_cmbParametrosCalidadContrato.size ()) 
				{
					cmbContcalLimDetalle = (CencmbContcalLimDetalle) v_cmbParametrosCalidadContrato.elementAt (j);
					long tmp_CodParametro = cmbContcalLimDetalle.getCodParametro ();
					v_parametrosIguales.add (cmbContcalLimDetalle);
					for (k = j + 1; k < v_cmbParametrosCalidadContrato.size (); k++)
					{
						cmbContcalLimDetalle = (CencmbContcalLimDetalle) v_cmbParametrosCalidadContrato.elementAt (k);
						if (tmp_CodParametro != cmbContcalLimDetalle.getCodParametro ())
							break;
						v_parametrosIguales.add (cmbContcalLimDetalle);
					}
					j = k;
					// A result of -1 (a result is in range and the calculation is EXC) marks the
					// lot for rejection and stops the loop. A result of 1 (nothing in range and
					// the calculation is ACU) also stops the loop but leaves l_comprobacion at 0,
					// so the rejected-deliveries check below still runs. With 0 the group is
					// cleared and the next parameter is checked.
					long l_result = RejectedCicleProcess (v_parametrosIguales, ht_ParametrosCalidadLote, str_CalculoTotal, errorBundle);
					if (l_result != 0)
					{
						if (l_result == -1)
						{
							l_comprobacion = 1;
							break;
						}
						else
						{
							l_comprobacion = 0;
							break;
						}
					}
					else
						v_parametrosIguales.clear ();
				}
			}
			// A quality rejection (CIL) skips the rejected-deliveries check.
			if (l_comprobacion == 1) 
			{
				str_motivo = "CIL";
				str_observacion = CenCmbError.getString (errorBundle, "ErrorTextToSetObservacionesFieldIntoHistorics");
			}
			else
			{									
				// Condicion ---> Entregas rechazadas > Num_max_rech_lote
				cmbContratosComb = CencmbContratosComb.read (_conn, cmbUnidadSumin.getNContratosComb ());
				if (cmbContratosComb == null)
					throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

				// A null maximum is a business error, not "no limit".
				if (cmbContratosComb.isNullNumMaxRechLote ())
					throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorFieldReturnFromDatabaseIsNull"), 1L);
				// Rejection needs strictly more REC deliveries than the maximum. With a maximum of
				// 2, three rejected deliveries reject the lot.
				if  (this.getNumDeliveriesWithStatus (_conn, l_nEntregasLotes, "REC") > cmbContratosComb.getNumMaxRechLote ())
				{
					l_comprobacion = 1;
					str_motivo = "NER";
				}
			}
			//Si se cumple la condición de rechazo y el lote no está rechazado, se rechaza y se guarda el histórico
			if ((l_comprobacion == 1) && (!cmbEntregasLotes.getCodEstado ().equals ("REC")))
			{
				// Only a lot not already in REC is changed, so an already rejected lot gets no
				// second historic.
				cmbEntregasLotes.setCodEstado ("REC");
				cmbEntregasLotes.setOptimistLock (cmbEntregasLotes.getOptimistLock ());
				cmbEntregasLotes.setFecHorActExtended (new Date (new java.util.Date ().getTime ()));
				cmbEntregasLotes.setNUsuario (_nUser);
				cmbEntregasLotes.update (_conn);

				str_observacion = null;
				CenCmbSaveHistoric.saveHistoricWithVersion (_conn, "LOT", "REC", _d_fecCambio,
					str_observacion, str_motivo, l_nEntregasLotes, _nUser, l_codVersion);
			}
		
			//Si no se cumple la condición y el lote está rechazado, se levanta el rechazo
			if ((l_comprobacion == 0) && (cmbEntregasLotes.getCodEstado ().equals ("REC"))) 
			{
				// A rejected lot that no longer meets any rejection condition is moved to LEV with
				// motive LEP.
				cmbEntregasLotes.setCodEstado ("LEV");
				cmbEntregasLotes.setOptimistLock (cmbEntregasLotes.getOptimistLock ());
				cmbEntregasLotes.setFecHorActExtended (new Date (new java.util.Date ().getTime ()));
				cmbEntregasLotes.setNUsuario (_nUser);
				cmbEntregasLotes.update (_conn);
				
				str_motivo = "LEP";
	    		str_observacion = null;
				CenCmbSaveHistoric.saveHistoricWithVersion (_conn, "LOT", "REC", _d_fecCambio,
						str_observacion, str_motivo, l_nEntregasLotes, _nUser, l_codVersion);				
			}
		}
		log_trace.trace ("END LoteStatusUpdate");
	}


	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////// _ENTREGAS ///////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////

	
	// //////////////////////////////////////////////////////////////////////////
	// OBJETIVO : recuperar marco de entrega a partir de la clave_primaria
	// ENTRADAS :	_conn, _nMarcoEntrega, _errorBundle
	// SALIDAS :	cmbMarcosEntrega
	// /////////////////////////////////////////////////////////////////////////
	public static CencmbMarcosEntrega getMarcoEntrega (Connection _conn, long _nMarcoEntrega, ResourceBundle _errorBundle) throws SQLException, Exception {
		
		CencmbMarcosEntrega cmbMarcosEntrega = new CencmbMarcosEntrega ();				
	
		//Marco de entrega
		cmbMarcosEntrega = cmbMarcosEntrega.read (_conn, _nMarcoEntrega);
		// Throws instead of returning null, so callers never get null back.
		if (cmbMarcosEntrega == null)
			throw new BusinessRuleException (CenCmbError.getString (_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

		return cmbMarcosEntrega;
	}	

	// /////////////////////////////////////////////////////////////////////////
	// OBJETIVO : Recuperar la entrega a partir de los campos claves
	// ENTRADAS :	_conn, _nEntregas, _codVersion, _errorBundle
	// SALIDAS :	cmbEntregas
	// /////////////////////////////////////////////////////////////////////////
	public static CencmbEntregas getEntregaByKeys (Connection _conn, long _nEntregas, long _codVersion, ResourceBundle _errorBundle) throws SQLException, Exception {
	
		CencmbEntregas			cmbEntregas = new	CencmbEntregas ();
		
		cmbEntregas = cmbEntregas.read (_conn, _nEntregas, _codVersion);
		if (cmbEntregas == null)
			throw new BusinessRuleException (CenCmbError.getString (_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

		return cmbEntregas;
	}	
	
	// /////////////////////////////////////////////////////////////////////////
	// OBJETIVO : recuperar la unidad de suministro a partir de _nUnidadSumin
	// ENTRADAS :	_conn, _nUnidadSumin, _errorBundle
	// SALIDAS :	cmbUnidadSumin
	// /////////////////////////////////////////////////////////////////////////
	public static CencmbUnidadSumin getUnidadSuminByKey (Connection _conn, long _nUnidadSumin, ResourceBundle _errorBundle) throws SQLException, Exception {
		
		CencmbUnidadSumin	cmbUnidadSumin = new CencmbUnidadSumin ();
		
		// UNIDAD DE SUMINISTRO
		cmbUnidadSumin = cmbUnidadSumin.read (_conn, _nUnidadSumin);
		if (cmbUnidadSumin == null)
			throw new BusinessRuleException (CenCmbError.getString (_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

		return cmbUnidadSumin;
	}	
	
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : indicar si la entrega corresponde al primer marco de entrega (nivel 2, nodo 1)
	//			  para unidades de suministro de tipo CO, AL ó VE
	// ENTRADAS :	conn, nEntregas, codVersion, errorBundle
	// SALIDAS :	true si es el primer marco, false en otro caso
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static boolean isFirstFrame (Connection conn, long nEntregas, long codVersion, ResourceBundle errorBundle) throws Exception {
			
		CencmbEntregas			cmbEntregas 		= new CencmbEntregas ();
		CencmbUnidadSumin 		cmbUnidadSumin 		= new CencmbUnidadSumin ();
		CencmbMarcosEntrega 	cmbMarcosEntrega 	= new CencmbMarcosEntrega ();

		//Entrega
		cmbEntregas = getEntregaByKeys (conn, nEntregas, codVersion, errorBundle);
			
		//UNIDAD DE SUMINISTRO
		cmbUnidadSumin = getUnidadSuminByKey (conn, cmbEntregas.getNUnidadSumin (), errorBundle);
	   
		// Only supply units of type CO, AL or VE can be on the first frame. Other types return
		// false without reading the frame.
		if ((cmbUnidadSumin.getCodTipoUdSumin ().equals ("CO")) || (cmbUnidadSumin.getCodTipoUdSumin ().equals ("AL"))
			|| (cmbUnidadSumin.getCodTipoUdSumin ().equals ("VE")))
		{
			//Marco de entrega
			cmbMarcosEntrega = getMarcoEntrega (conn, cmbEntregas.getNMarcosEntrega (), errorBundle );
			// The first frame is the one at level 2, node 1.
			if	( (cmbMarcosEntrega.getNumNivel () == 2) && (cmbMarcosEntrega.getNumNodo () == 1))
				return true;
		}								
		return false;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : Leer la CencmbCalidadMuestras a partir de la clave primaria
	// ENTRADAS :	conn, nCalidadMuestras, errorBundle
	// SALIDAS :	CencmbCalidadMuestras
	//////////////////////////////////////////////////////////////////////////////
	public static CencmbCalidadMuestras getCalidadMuestraByKey (Connection conn, long nCalidadMuestras, ResourceBundle errorBundle) throws Exception {
			
		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras ();

		//Se lee el registro de CencmbCalidadMuestras por la clave primaria
		cmbCalidadMuestras = cmbCalidadMuestras.read (conn, nCalidadMuestras);
		if (cmbCalidadMuestras == null)
			throw new BusinessRuleException (CenCmbError.getString (errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

		return cmbCalidadMuestras;
	}
		
	//////////////////////////////////////////////////////////////////////////////
	// OBJETIVO : indicar si la entrega de la muestra de calidad corresponde al primer marco de entrega
	// ENTRADAS :	conn, nCalidadMuestras, errorBundle
	// SALIDAS :	true si es el primer marco, false en otro caso
	//////////////////////////////////////////////////////////////////////////////
	public static boolean isFirstFrame (Connection conn, long nCalidadMuestras, ResourceBundle errorBundle) throws Exception {
			
		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras ();
			
		//Se lee el registro de CencmbCalidadMuestras por la clave primaria
		cmbCalidadMuestras = getCalidadMuestraByKey (conn, nCalidadMuestras, errorBundle);
		
		// Uses the delivery number and version stored on the sample.
		return isFirstFrame (conn, cmbCalidadMuestras.getNEntregas (), cmbCalidadMuestras.getCodVersion (), errorBundle);
	}


	/** deleteLotDelivery Method ********************************************************************************************************
	 * Descripción : Borrado de registros en CencmbEntregasLotes y en CencmbHistoricos
	 * Input :	conn = Conexion
	 *			nEntregasLote = Clave Primaria en CencmbEntregasLotes
	 *			codVersionLote = Clave Primaria en CencmbEntregasLotes
	 *			userId
	 * Output : true / false
	 ***********************************************************************************************************************************/	
	public boolean deleteLotDelivery (Connection conn, long nEntregasLote, long codVersionLote, long userId) throws Exception {

		CencmbEntregasLotes cmbEntregasLote = null;
		CenCmbSaveHistoric cmbSaveHistoric = null;
		boolean booRes = false;
		Date fecRegul = null;
		long lonCodVersionLote = codVersionLote;
		Log log = Log.getInstance();
				
		log.trace ("Deleting Lot Delivery");
		cmbEntregasLote = CencmbEntregasLotes.read (conn, nEntregasLote, lonCodVersionLote);
		// If the lot version is not found, nothing is deleted and the method still returns true.
		if (cmbEntregasLote != null) {

			fecRegul = cmbEntregasLote.getFecRegul ();
			// Delete the lot delivery 
			booRes = cmbEntregasLote.delete (conn);
	   		// A failed step returns false at once. Steps already done on the connection are not
	   		// undone here.
	   		if(!booRes) {
	   			return false;
	   		}
	   	
			// Delete historics	
			log.trace ("Deleting Historics");
			cmbSaveHistoric = new CenCmbSaveHistoric ();
			booRes = cmbSaveHistoric.deleteHistoric (conn, "LOT", nEntregasLote, lonCodVersionLote);
	   		if (!booRes) {
	   			return false;
	   		}
	   	
	   		// Only when the deleted version was unregularized is the previous version reopened, by
	   		// clearing FecRegul and CodRegul.
	   		if	( fecRegul == null) {
	   			//Se busca la versión anterior del lote y se deja sin regularización
	   			cmbEntregasLote = null;
	   			// Steps back one version at a time, past versions that cannot be read, until one
	   			// is found or version 0 has been tried.
	   			while (cmbEntregasLote == null && lonCodVersionLote > 0) {
	   				lonCodVersionLote--;
					cmbEntregasLote = CencmbEntregasLotes.read (conn, nEntregasLote, lonCodVersionLote);
				}
				
  				if (cmbEntregasLote == null)
  					return true;
  				cmbEntregasLote.setNullFecRegul ();
	   			cmbEntregasLote.setNullCodRegul ();
	   			cmbEntregasLote.setNUsuario (userId);
	   			cmbEntregasLote.setFecHorActExtended (new Date (new java.util.Date().getTime ()));
  	   		
		  		booRes = cmbEntregasLote.update (conn);
		   		if(!booRes) {
		  			return false;
		   		}
		   	}
	   		log.trace ("Deleted Historics");
	}   	
    log.trace ("Deleted Lot Delivery");
    return true;
}
	
}
