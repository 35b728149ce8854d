package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportExitTran;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class is used to calculate the valuations of the existences of the transits.<br>
 * 
 */


public class CenCmbValoracionesTransitosUtil  {
	
	

	/**
     *  Valuation of the initial and final existences of a stock-taking unit
     *  for the calculation date.<br>
     * @param rqHeader - RqHeader object that contains the client connection and user data
     * @param idCompany - id of the company
     * @param dateCalc - date
     * @param cmbTransitos - transit object that receives the valuations
     * @param cmbUnidadSumin - CencmbUnidadSumin object
     * @return A valuation Transit object.
     * @exception SQLException If there is a database error.
     * @exception BusinessRuleException If there is a functional error.
     */
    
    public static CencmbTransitos getValoracionesTransitosUS (CenRqHeaderData rqHeader, 
    		long idCompany,
    		Date dateCalc,
    		com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitos cmbTransitos, 
    		com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin cmbUnidadSumin) 
    				throws SQLException, BusinessRuleException {
    	
    	// Query errors are caught and only logged, so the transit comes back with whatever
    	// valuations were set before the failure.
    	final String PROCESS = "getValoracionesTransitosUS";
    	ResultSet rs = null;
    	GcqsQuerySystem querySystem = null;
    	List vResuls = new ArrayList();
    	Vector vArguments = new Vector();
    	String sMethodName = "CENCMB_GET_REPORT_TRANS_VAL_EXISTENCIAS_BY_US_METHOD";
    	Log log = Log.getInstance ();
    	Date dateData = null;
    	double valoracion = 0.0;
    	
    	log.info("*** INICIO " + PROCESS + " - US = " + cmbUnidadSumin.getNUnidadSumin());
    	try {
 
    		// Prepare parameters and call the function.
    		List vArgumentosQuery1 = new Vector ( 2 ); 
    		// Arguments go to the named query by position: first the US number as text, then the
    		// calculation date as text.
    		vArgumentosQuery1.add (Long.toString (cmbUnidadSumin.getNUnidadSumin ())); 
    		vArgumentosQuery1.add (CenCmbDate.getDateString (dateCalc));
    		vArguments.add (vArgumentosQuery1);

    		querySystem = new GcqsQuerySystem (sMethodName, vArguments, 
    				rqHeader.getUser ().getId (), 
    				rqHeader.getUser ().getName (), 
    				rqHeader.getProfile ().getId (), 
    				rqHeader.getLanguage ().getLanguageCode (), 
    				rqHeader.getCountry ().getCountryCode () );
    		querySystem.setConnection (rqHeader.getConn ());
    		querySystem.execute ();
    		vResuls = querySystem.getResults ();
    		
    		// The calculation date shifted by -1 in the "MEN" unit. A row dated exactly on it
    		// gives the initial existences; a row on any other date gives the final existences.
    		Date dateAnterior = CenCmbDate.calculaFecha(dateCalc, "MEN", -1);
            if (!vResuls.isEmpty ()) {
                // Read the valuations returned by the query.
            	rs = (ResultSet) ((Vector) vResuls.get(0)).get(1);
            	if (null != rs) {
            		// Each matching row overwrites the previous value, so the last initial row and
            		// the last final row read win. With no rows, neither setter runs and the
            		// transit keeps its earlier values.
            		while (rs.next()) {
            			dateData = CenCmbExistencesUtil.getDate(rs.getString("FECHA"));
            			// Date.equals compares exact milliseconds, so both dates must carry the
            			// same time of day to count as the initial month.
            			if (dateData.equals(dateAnterior)) {
            				// a.  Valoración Existencias Iniciales: fecha = mes anterior al mes del cálculo.
	            			valoracion = new Double (rs.getDouble ("VALOR_EXIST"));
	            			log.info(" Valoración Existencias Iniciales = " + valoracion);
	            			cmbTransitos.setValExistenciasIni(valoracion);
            			}
            			else {
            				// b.  Valoración Existencias Finales: resto de fechas.
            				valoracion = new Double (rs.getDouble ("VALOR_EXIST"));
	            			log.info("  Valoración Existencias Finales = " + valoracion);
	            			cmbTransitos.setValExistenciasFin(valoracion);
            			}
            		}
            	}

            }
    	} 
    	catch (GcqsQuerySystemException e) {
			log.error("Error: " + e.getErrorCode () + " " + e.getDescription ());
			e.printStackTrace ();
		} 
    	finally {
    		// Statements are closed whether or not the query succeeded.
    		rs = null;
    		if (querySystem != null) {
    			querySystem.closeStatements ();
    			querySystem = null;
    		}
    	}

    	log.info("*** FIN " + PROCESS + " - US = " + cmbUnidadSumin.getNUnidadSumin());
    	return cmbTransitos;
    }
    
    
    
    
    /**
     * Calculates the valuation of the exits (Salidas) of a US and stores it in the transit.
     * @param rqHeader - RqHeader object that contains the client connection and user data
     * @param idCompany - id of the company
     * @param dateCalc - date
     * @param cmbTransitos - transit object that receives the valuations
     * @param cmbUnidadSumin - CencmbUnidadSumin object
     * @param nMarcoIN - frame IN
     * @param nMarcoOR - frame OR
     * @param pricePortMonthM - port price of the month
     * @param pricePortMonthAntM - port price of the previous month
     * @return A valuation Transit object.
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    public static CencmbTransitos getValoracionSalidasUS(CenRqHeaderData rqHeader, 
		long idCompany, Date dateCalc, 
		com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitos cmbTransitos,
		com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin cmbUnidadSumin,
		long nMarcoIN,long nMarcoOR,
		double pricePortMonthM, double pricePortMonthAntM) 
    				throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

    	final String PROCESS = "getValoracionSalidasUS";
    	Log log = Log.getInstance ();
    	log.info("*** INICIO " + PROCESS + " - US = " + cmbUnidadSumin.getNUnidadSumin());
    	
    	double costeSalCentralMes = 0.0;
    	double ajusteSalidas = 0.0;
    	double costeSalEA = 0.0;
    	double costeSalidas = 0.0;
    	
    	// a. Ajustes Salidas (si las hay): Salidas por movimientos de las US relacionados con el cálculo.
    	ajusteSalidas = CenCmbReportExitTran.getCosteSalidas(rqHeader.getConn(), cmbUnidadSumin.getNUnidadSumin(), 
    			dateCalc, cmbTransitos.getNTransitos (), rqHeader.getUser ().getId ());
    	// Total exits = adjustments + EA frame cost + central month cost + sales cost. For example
    	// 10 + 20 + 30 + 5 gives 65 in ValSalidas. Sales cost has no setter of its own and only
    	// shows up inside this total.
    	costeSalidas = ajusteSalidas;
    	
    	// With no physical close date, null is passed on as the close bound. Otherwise the first
    	// day of the close date is used.
    	Date dateCFI = null;
    	if (!cmbUnidadSumin.isNullFecCierreFisico ()){
			dateCFI = CenCmbDate.firstDay (cmbUnidadSumin.getFecCierreFisico ());
		}
    	
    	// b. Coste Salida Marco EA
    	costeSalEA = CenCmbReportExitTran.getCosteSalidasEA (rqHeader.getConn(), cmbUnidadSumin.getNUnidadSumin(),
    			nMarcoIN, nMarcoOR, dateCFI, dateCalc, 
				pricePortMonthM, pricePortMonthAntM);
    	costeSalidas += costeSalEA;
    	
    	// c. Coste Salida Central del Mes 
    	costeSalCentralMes = CenCmbValoracionesTransitosUtil.getCosteSalidaCentralMes(rqHeader, idCompany,	
    			dateCalc, cmbUnidadSumin);
    	costeSalidas += costeSalCentralMes;
    	
    	// d. Valoración Ventas
    	costeSalidas+= getCosteSalUSVentas(rqHeader.getConn(), cmbUnidadSumin.getNUnidadSumin(), dateCalc);
    	
    	// All setters run after every component has been computed, so an exception from any
    	// component leaves the transit untouched.
    	cmbTransitos.setCosteSalidaCentral(costeSalCentralMes);
		log.info(" Valoración Coste Salida Central = " + costeSalCentralMes);
		cmbTransitos.setCosteAjusteSalCentral(ajusteSalidas);
		log.info(" Valoración Ajuste Salidas = " + ajusteSalidas);
		cmbTransitos.setCosteSalidaMarcoEa(costeSalEA);
		log.info(" Valoración Coste Salida Marco EA = " + costeSalEA);
		cmbTransitos.setValSalidas(costeSalidas);
		log.info(" Valoración Salidas Ajustadas = " + costeSalidas);

    	log.info("*** FIN " + PROCESS + " - US = " + cmbUnidadSumin.getNUnidadSumin());
    	return cmbTransitos;
    }
    
    /**
     * Sales cost of the sales-type ('VE') US that this US supplies through delivery frames. Each
     * one adds price times physical quantity, and the result is 0.0 when there are none.
     */
    public static double getCosteSalUSVentas(Connection conn, long nUnidadSumin, Date dateCalc) throws SQLException {
    	
    	double coste = 0.0;
    	Log log = Log.getInstance ();
    	log.trace("Inicio getCosteSalUSVentas " + nUnidadSumin);
		StringBuffer strWhere = new StringBuffer(200);	
		strWhere.append("COD_TIPO_UD_SUMIN = '").
		append("VE").append("' AND N_UNIDAD_SUMIN IN ").
		append("(SELECT N_UNIDAD_SUMIN FROM CENCMB_MARCOS_ENTREGA WHERE N_UNIDAD_SUMIN_EXPED = ").
		append(nUnidadSumin).append(") ");
		
		// Sales US supplied from this US
		List<CencmbUnidadSumin> listUSVentas = CencmbUnidadSumin.search(conn, strWhere.toString(), "");
		for (CencmbUnidadSumin cmbUnidadSumin : listUSVentas) {
			double price = 0.0;
			double cantidad = 0.0;
			strWhere = new StringBuffer(50);		
			strWhere.append("N_UNIDAD_SUMIN = ").append(cmbUnidadSumin.getNUnidadSumin());
			List<CencmbMarcosEntrega> lMarcosEntrega = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
			// Only the first delivery frame of the sales US is used. The price comes from the
			// frame it points to through NMarcoAnt, not from the frame itself.
			CencmbMarcosEntrega cmbMarcosEntrega = lMarcosEntrega.get(0);
			if (null != cmbMarcosEntrega) {
				CencmbMarcosEntrega cmbMarcosEntregaAnt = CencmbMarcosEntrega.read(conn, cmbMarcosEntrega.getNMarcoAnt());
				price = CenCmbTransitosUtil.getPriceFrame(conn, cmbMarcosEntregaAnt, dateCalc);
				// Quantities are limited to 'FIR' ratios dated on the first day of the calculation
				// month. java.sql.Date.toString gives yyyy-mm-dd, which matches the TO_DATE mask.
				Date dateFirst = CenCmbDate.firstDay (dateCalc);
				strWhere = new StringBuffer(300);
				strWhere.append("N_UNIDAD_SUMIN = ").append(cmbUnidadSumin.getNUnidadSumin()).
				append(" AND COD_TIPO_OPERACION = '").append("VE").append("' AND N_RATIOS_CONSUMO IN ").
				append("(SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_TIPO_RATIO = '").
				append("FIR").append("' ").append(" AND FEC_RATIO = TO_DATE('").append(dateFirst).
				append("', 'YYYY-MM-DD')) ");
				cantidad = CencmbSapApuntes.sumCantidadFisica(conn, strWhere.toString());
				// A price of 0.5 and a quantity of 1000 add 500 to the cost.
				coste+= (price * cantidad);
			}
		}
    	log.trace("Fin getCosteSalUSVentas " + nUnidadSumin + " = " + coste);
    	return coste;

    }
    
    
   
    
    
    
    
 
    /**
     * Central exits valuation of the US for the calculation date, read from a named query. Returns
     * 0.0 when the query gives no rows or fails, and the last row's value when it gives several.
     */
    public static double getCosteSalidaCentralMes(CenRqHeaderData rqHeader, 
    		long idCompany,	
    		Date dateCalc, 
			com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin cmbUnidadSumin) 
					throws SQLException, BusinessRuleException {
    	
    	final String PROCESS = "getCosteSalidaCentralMes";
    	ResultSet rs = null;
    	GcqsQuerySystem querySystem = null;
    	List vResuls = new ArrayList();
    	Vector vArguments = new Vector();
    	String sMethodName = "CENCMB_GET_REPORT_TRANS_VAL_SALIDAS_BY_US_METHOD";
    	Log log = Log.getInstance ();
    	double valoracion = 0.0;
    	
    	log.info("*** INICIO " + PROCESS + " - US = " + cmbUnidadSumin.getNUnidadSumin());
    	try {
 
    		// Prepare parameters and call the function.
    		List vArgumentosQuery1 = new Vector ( 2 ); 
    		vArgumentosQuery1.add (Long.toString (cmbUnidadSumin.getNUnidadSumin ())); 
    		vArgumentosQuery1.add (CenCmbDate.getDateString (dateCalc));
    		vArguments.add (vArgumentosQuery1);

    		querySystem = new GcqsQuerySystem (sMethodName, vArguments, 
    				rqHeader.getUser ().getId (), 
    				rqHeader.getUser ().getName (), 
    				rqHeader.getProfile ().getId (), 
    				rqHeader.getLanguage ().getLanguageCode (), 
    				rqHeader.getCountry ().getCountryCode () );
    		querySystem.setConnection (rqHeader.getConn ());
    		querySystem.execute ();
    		vResuls = querySystem.getResults ();

            if (!vResuls.isEmpty ()) {
                // Read the valuation returned by the query.
            	rs = (ResultSet) ((Vector) vResuls.get(0)).get(1);
            	if (null != rs) {
            		while (rs.next()) {
            			valoracion = new Double (rs.getDouble ("VALOR_SALIDAS"));
            			log.info(" Valoración Salidas = " + valoracion);
            		}
            	}

            }
    	} 
    	catch (GcqsQuerySystemException e) {
			log.error("Error: " + e.getErrorCode () + " " + e.getDescription ());
			e.printStackTrace ();
		} 
    	finally {
    		rs = null;
    		if (querySystem != null) {
    			querySystem.closeStatements ();
    			querySystem = null;
    		}
    	}
    	log.info("*** FIN " + PROCESS + " - US = " + cmbUnidadSumin.getNUnidadSumin());
    	return valoracion;
    }

}
