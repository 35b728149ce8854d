/*
 * Builds a fuel transit report. executeBusiness opens a pooled connection, finds the user's
 * company, loads that company's parameters into instance fields, selects CencmbTransitos rows and
 * fills an InformTransitosResultDOMImpl, which getResult later returns. For informTransitos the
 * rows are one month's transits, optionally narrowed by fuel type, subtype and fuel; for
 * informTransitosUS they are every transit of one supply unit. Both paths add a list of distinct
 * supply units and a fixed set of amounts per transit. The per-unit path also adds concept rows
 * that break each non-zero cost into prices, quantities and amounts, partly read from
 * CencmbTransitosDetalle rows.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitos;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitosDetalle;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.reports.IInformTransitosResult;
import com.cydenex.ocen.combustibles.servlets.reports.InformTransitosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.InformTransitosResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Service that serves two report methods through the CenCmbStandardService hooks. The parameter
 * fields and the unit cache are instance state, filled during executeBusiness and read by every
 * builder method.
 */
public class CenCmbInformationTransitos extends CenCmbStandardService {

    /**
     * Returns whatever executeBusiness stored as the business object. This is null when the
     * request's method name matched neither branch, because rs then stays null.
     */
    protected Result getResult(ExecuteObject objExc) throws CenBusinessRuleException {
        return (Result)objExc.getBusinessObject();
    }
	
	/**
	 * Runs one report request in a single non-auto-commit transaction. It validates the request,
	 * resolves the company from the user and loads the parameters, then dispatches on the method
	 * name. getConstantes must come before any builder, since the builders write the parameter
	 * fields into every row.
	 */
	protected void executeBusiness(ExecuteObject objExc)throws CenBusinessRuleException {
		
	    Connection conn        = null;
        Log        log         = Log.getInstance();
        Pool       dbPool      = null;

        
        log.trace("START method CenCmbInformationTransitos");		

        try {
            dbPool = Pool.getInstance();
            conn    = dbPool.getConnection("dbcencom",this.getClass().getName());
            // All reads share one transaction; the finally block always rolls back and returns the
            // connection to the pool.
            conn.setAutoCommit(false);
            
            InformTransitosRequestDOMImpl rq = 
				(InformTransitosRequestDOMImpl)objExc.getRequest();
            
            // Missing mandatory fields raise InvalidRequest, which the catch below turns into a
            // CenBusinessRuleException with code 1.
            rq.validateMandatoryFields();

            InformTransitosResultDOMImpl rs = null;

            User       user = rq.getUser();
            // Parameters are stored per company, so the company id from the user record selects
            // which identifiers and texts are loaded.
            GcssUser datUser = GcssUser.read(conn, user.getId());

            long lIdcompany   = datUser.getCompanyId();
            
            // Fills every cost identifier, text label and the currency code used by the builders
            // below.
            getConstantes(conn, lIdcompany, objExc.getBundle());
            
            // Month report: transits of one month across supply units, without concept breakdown.
            if (rq.getMethod().getMethodName().equals("informTransitos"))
            {
            	List<CencmbTransitos> listTransitos = getTransitos(conn, rq);

                rs = new InformTransitosResultDOMImpl();
                // The builders each set one list on rs and return it, so the order here only
                // decides which list is filled first.
                rs = getResultUS(conn, listTransitos, rs);
                rs = getResultDatas(conn, listTransitos, rs);
            }
            
            // Per-unit report; it is skipped when no supply unit number is given, leaving rs null.
            if (rq.getMethod().getMethodName().equals("informTransitosUS") && rq.getNUnidadSumin() != null)
            {
                // No date filter here, so the transits of this unit for all months are returned,
                // ordered by FECHA.
                String strWhere = "N_UNIDAD_SUMIN = " + rq.getNUnidadSumin();
            	List<CencmbTransitos> listTransitos = CencmbTransitos.search(conn, strWhere, "FECHA");

                rs = new InformTransitosResultDOMImpl();
                rs = getResultUS(conn, listTransitos, rs);
                rs = getResultDatas(conn, listTransitos, rs);
                // Only this path adds the concept breakdown, which needs a single supply unit to
                // compare against its current month.
                rs = getResultConcepts(conn, listTransitos, rq.getNUnidadSumin(), rs, objExc.getBundle());
            }
            
            // Committed before the result is stored; the rollback in finally then finds nothing
            // left to undo.
            conn.commit();
            objExc.setBusinessObject(rs);
		}
		catch ( SQLException e ) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(), e.getMessage() );
		}
		catch(InvalidRequest e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(), e.getMessage() );
		}
		catch(InvalidResult e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(), e.getMessage() );
		}
		catch(Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100,"1",e.getMessage());
		}
		finally {
			try {
                if (conn != null) {
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    conn = null;
                }
			}
			catch ( SQLException sqle ) {
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
        
        log.trace("END method CenCmbInformationTransitos");        
	}    

	/**
	 * Builds the concept rows for the per-unit report. For each transit, in list order, it appends
	 * the origin, port, port revaluation, transport from central, transport price change,
	 * central/port quantity difference, central exit adjustment, EA frame exit and central exit
	 * groups. Each group is skipped when its cost is null or zero.
	 */
	private InformTransitosResultDOMImpl getResultConcepts(Connection conn, List<CencmbTransitos> listTransitos, 
				long nIdUS, InformTransitosResultDOMImpl rs, ResourceBundle bundle) 
		throws InvalidResult, SQLException, BusinessRuleException {

		Log log = Log.getInstance();
		
		log.trace("Inicio getResultConcepts");

        IInformTransitosResult.ListDatasConcepts listDatas = new IInformTransitosResult.ListDatasConcepts();
        IInformTransitosResult.ListDatasConcepts.Row rowData = null;

        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nIdUS);
        
        // The unit checks sit in the loop condition: if the unit is not found or has no FecCurso,
        // no rows are added and an empty list is set.
        for (int i=0; i < listTransitos.size() && cmbUS != null && cmbUS.getFecCurso() != null; i++)
        {
        	CencmbTransitos cmbTransitos = listTransitos.get(i);
        	// The origin row depends on whether the transit falls in the unit's current month (see
        	// getCostesOrigen).
        	listDatas = getCostesOrigen(cmbTransitos, cmbUS, listDatas);
        	
        	// Single-row concepts use orden 1 and the plain currency code as unit.
        	if (cmbTransitos.isNullCostesPuerto() == false && cmbTransitos.getCostesPuerto() != 0) {

            	 rowData = getConcept(cmbTransitos, 1, costePuerto, texConCosPuerto, 
            			 		cmbTransitos.getCostesPuerto(), systemCoin);
            	 
            	 	listDatas.addRow(rowData);
            }
        	
        	// Each helper appends to and returns the same list, so the order of these calls fixes
        	// the row order within one transit.
        	listDatas = getCostesRevalPuerto(conn, cmbTransitos, listDatas);

        	listDatas = getCostesTransPuroSalCentrals(conn, cmbTransitos, listDatas);

        	listDatas = getCostesCambioPreTra(conn, cmbTransitos, listDatas);

        	listDatas = getCostesDifCantCenPuerto(conn, cmbTransitos, listDatas);

        	listDatas = getCostesAjusteSalCentral(conn, cmbTransitos, listDatas);

        	// The EA frame exit cost is added before the central exit cost; both are one-row
        	// concepts.
        	if (cmbTransitos.isNullCosteSalidaMarcoEa() == false && cmbTransitos.getCosteSalidaMarcoEa() != 0) {

           	 	rowData = getConcept(cmbTransitos, 1, salMarcoEA, texSalMarcoEA, 
           	 			cmbTransitos.getCosteSalidaMarcoEa(), systemCoin);
           	 
           	 	listDatas.addRow(rowData);
           }
        	
        	if (cmbTransitos.isNullCosteSalidaCentral() == false && cmbTransitos.getCosteSalidaCentral() != 0) {

           	 	rowData = getConcept(cmbTransitos, 1, salCentrales, texSalCentral, 
           	 			cmbTransitos.getCosteSalidaCentral(), systemCoin);
           	 
           	 	listDatas.addRow(rowData);
           }
        }

        rs.setListDatasConcepts(listDatas);
		
        log.trace("Fin getResultConcepts ");
		
		return rs;
	}

	/**
	 * Adds four rows per detail row with a non-zero central exit adjustment: previous month
	 * average central price, current average price, previous month central entries and the
	 * adjustment amount. The first detail gets orden 2 to 5, and each later detail shifts the four
	 * values by one.
	 */
	private IInformTransitosResult.ListDatasConcepts getCostesAjusteSalCentral(
		Connection conn, CencmbTransitos cmbTransitos, 
				IInformTransitosResult.ListDatasConcepts listDatas)
		throws InvalidResult, SQLException {

		IInformTransitosResult.ListDatasConcepts.Row rowData = null;

   	 	// Detail rows are read only when the transit-level adjustment is non-zero, so a zero total
   	 	// skips the query.
   	 	if (cmbTransitos.isNullCosteAjusteSalCentral() == false && cmbTransitos.getCosteAjusteSalCentral() != 0) {

   	 		String strWhere = "N_TRANSITOS = " + cmbTransitos.getNTransitos()
   	 			+ " AND COSTE_AJUSTE_SAL_CENTRAL <> 0";
   	 		List listTranDet = CencmbTransitosDetalle.search(conn, strWhere, "");
   	 		for (int i=0; i < listTranDet.size(); i++) {
   	 			CencmbTransitosDetalle cmbTranDet = (CencmbTransitosDetalle) listTranDet.get(i);
   	 	   	 		 
      	 		// Price rows use "currency/unit" as their unit label and quantity rows use the
      	 		// unit alone, both read through the getDescUnit cache.
      	 		rowData = getConcept(cmbTransitos, i + 1 + 1, ajusteSalCen, texPreMedCenMesAnt, 
		 					cmbTranDet.getPrecioMedioAnt(), 
		 					systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
   	 			
      	 		listDatas.addRow(rowData);

      	 		rowData = getConcept(cmbTransitos, i + 1 + 2, ajusteSalCen, texPreMedCenMes, 
		 					cmbTranDet.getPrecioMedio(), 
		 					systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
      	 		
      	 		listDatas.addRow(rowData);
   	 	   	 		 
      	 		rowData = getConcept(cmbTransitos, i + 1 + 3, ajusteSalCen, texEntCenMesAnt, 
		 					cmbTranDet.getCantidadMesesAnt(), 
		 					getDescUnit(conn, cmbTransitos.getCodUnidad()));
      	 		
      	 		listDatas.addRow(rowData);
      	 		 
      	 		rowData = getConcept(cmbTransitos, i + 1 + 4, ajusteSalCen, texDifPreCenXCantAnt, 
		 					cmbTranDet.getCosteAjusteSalCentral(), systemCoin);
      	 		
      	 		listDatas.addRow(rowData);

   	 		}
   	 	}
		
		return listDatas;
	}

	/**
	 * Explains the cost of the central/port quantity difference as quantity times price. It uses
	 * only transit fields and emits rows with orden 1 to 3.
	 */
	private IInformTransitosResult.ListDatasConcepts getCostesDifCantCenPuerto(
		Connection conn, CencmbTransitos cmbTransitos, 
				IInformTransitosResult.ListDatasConcepts listDatas)
		throws InvalidResult, SQLException {

		IInformTransitosResult.ListDatasConcepts.Row rowData = null;

   	 	// Both the cost and the quantity must be non-null and non-zero, which also keeps the
   	 	// division below from dividing by zero.
   	 	if (cmbTransitos.isNullCosteDifCantCentral() == false && cmbTransitos.getCosteDifCantCentral() != 0
   	 			&& cmbTransitos.isNullCantDifCentralPort() == false && cmbTransitos.getCantDifCentralPort() != 0) {
   	 		
    	 	rowData = getConcept(cmbTransitos, 1, costeDifCan, texCantCenMeCantPort, 
		 					cmbTransitos.getCantDifCentralPort(), 
		 					getDescUnit(conn, cmbTransitos.getCodUnidad()));
	 		
    	 	listDatas.addRow(rowData);
    	 		
    	 	// The port price is derived as cost divided by quantity, for example a cost of 500
    	 	// over a quantity of 200 gives 2.5 per unit.
    	 	rowData = getConcept(cmbTransitos, 2, costeDifCan, texPrePuerOrigen, 
		 					(cmbTransitos.getCosteDifCantCentral() / cmbTransitos.getCantDifCentralPort()), 
		 					systemCoin+"/"+getDescUnit(conn, cmbTransitos.getCodUnidad()));

    	 	listDatas.addRow(rowData);

			rowData = getConcept(cmbTransitos, 3, costeDifCan, texCosDifCanCenPue, 
		 					cmbTransitos.getCosteDifCantCentral(), systemCoin); 
		 
			listDatas.addRow(rowData);
       }
		
		return listDatas;
	}
	
	
	/**
	 * Adds four rows per detail row with a non-zero transport price change: previous month
	 * transport price, current transport price, previous month entries and the change amount.
	 * Orden runs from i+2 to i+5, as in getCostesAjusteSalCentral.
	 */
	private IInformTransitosResult.ListDatasConcepts getCostesCambioPreTra(
		Connection conn, CencmbTransitos cmbTransitos, 
				IInformTransitosResult.ListDatasConcepts listDatas)
		throws InvalidResult, SQLException {

		IInformTransitosResult.ListDatasConcepts.Row rowData = null;

   	 	// The transit-level total gates the detail query; details are filtered again on their own
   	 	// non-zero amount.
   	 	if (cmbTransitos.isNullCosteCambioPrecioTra() == false && cmbTransitos.getCosteCambioPrecioTra() != 0) {

   	 		String strWhere = "N_TRANSITOS = " + cmbTransitos.getNTransitos()
   	 			+ " AND COSTE_CAMBIO_PRECIO_TRA <> 0";
   	 		List listTranDet = CencmbTransitosDetalle.search(conn, strWhere, "");
   	 		for (int i=0; i < listTranDet.size(); i++) {
   	 			CencmbTransitosDetalle cmbTranDet = (CencmbTransitosDetalle) listTranDet.get(i);
  	 			  	 			
     	 			// The two price rows are labelled as currency per unit; the quantity row uses
     	 			// the unit alone.
     	 			rowData = getConcept(cmbTransitos, i + 1 + 1, costeCambPreTran, texPreTraMesAnt, 
	 					cmbTranDet.getPrecioTransporteAnt(), 
	 					systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
   	 				
     	 			listDatas.addRow(rowData);

     	 			rowData = getConcept(cmbTransitos, i + 1 + 2, costeCambPreTran, texPreTraMes, 
	 					cmbTranDet.getPrecioTransporte(), 
	 					systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
   	 				
     	 			listDatas.addRow(rowData);

	     	 		 
     	 			rowData = getConcept(cmbTransitos, i + 1 + 3, costeCambPreTran, texEntCenMesAnt, 
	 					cmbTranDet.getCantidadMesesAnt(), 
	 					getDescUnit(conn, cmbTransitos.getCodUnidad()));
   	 				
	     	 		listDatas.addRow(rowData);
  	 			  	 			
     	 			
     	 			rowData = getConcept(cmbTransitos, i + 1 + 4, costeCambPreTran, texCosCamPreTraCen, 
	 					cmbTranDet.getCosteCambioPrecioTra(), systemCoin);
   	 				
     	 			listDatas.addRow(rowData);

   	 		}
   	 	}
		
		return listDatas;
	}

	/**
	 * Explains the transport cost from central. It emits one port price row with orden 1, then two
	 * rows per qualifying detail (average central price, then central exit cost) with orden i+2
	 * and i+3.
	 */
	private IInformTransitosResult.ListDatasConcepts getCostesTransPuroSalCentrals(
		Connection conn, CencmbTransitos cmbTransitos, 
				IInformTransitosResult.ListDatasConcepts listDatas)
		throws InvalidResult, SQLException {

		IInformTransitosResult.ListDatasConcepts.Row rowData = null;

   	 	if (cmbTransitos.isNullCosteTransSalCentral() == false && cmbTransitos.getCosteTransSalCentral() != 0) {

  	 	    	// The port price row is added once per transit, before and independent of any
  	 	    	// detail rows.
  	 	    	rowData = getConcept(cmbTransitos, 1, costeTranSalCen, texPrePuerto, 
  	 	    			cmbTransitos.getPrecioPuerto(), 
  		 				systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
  	 	    	
  	 	    	listDatas.addRow(rowData);
   	 			
   	 			
   	 			// Only details where both the central exit cost and the average price are non-zero
   	 			// produce rows.
   	 			String strWhere = "N_TRANSITOS = " + cmbTransitos.getNTransitos()
   	 				+ " AND COSTE_SALIDA_CENTRAL <> 0 AND PRECIO_MEDIO <> 0";
   	 			List listTranDet = CencmbTransitosDetalle.search(conn, strWhere, "");
   	 			for (int i=0; i < listTranDet.size(); i++) {
   	 				CencmbTransitosDetalle cmbTranDet = (CencmbTransitosDetalle) listTranDet.get(i);
   	 	   	 		 
   	 	    		// For the first detail orden is 2 and 3; for the second it is 3 and 4.
   	 	    		rowData = getConcept(cmbTransitos, i + 1 + 1, costeTranSalCen, texPreMedCenMes, 
   	 	    				cmbTranDet.getPrecioMedio(), 
   		 					systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
   	 		    	
   	 	    		listDatas.addRow(rowData);
   	 	    	 		 
   	 	    		rowData = getConcept(cmbTransitos, i + 1 + 2, costeTranSalCen, texCosTraCentral, 
   	 	    				cmbTranDet.getCosteSalidaCentral(), 
	 					systemCoin);
   	 	    		
	   	 	    	listDatas.addRow(rowData);
  	 			}
   	 			

   	 	}
		
		return listDatas;
	}
	
	
	
	/**
	 * Explains the port revaluation cost as previous price, current price, derived quantity and
	 * amount, with orden 1 to 4. It uses only transit fields.
	 */
	private IInformTransitosResult.ListDatasConcepts getCostesRevalPuerto(
		Connection conn, CencmbTransitos cmbTransitos, 
			IInformTransitosResult.ListDatasConcepts listDatas)
		throws InvalidResult, SQLException {

		IInformTransitosResult.ListDatasConcepts.Row rowData = null;

   	 	if (cmbTransitos.isNullCosteCambioPuerto() == false && cmbTransitos.getCosteCambioPuerto() != 0) {

       	 	 rowData = getConcept(cmbTransitos, 1, costeCambioPuerto, texPrePuertoMesAnt, 
       	 			 		cmbTransitos.getPrecioPuertoAnt(), 
      	 	    			 systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
       	 	
       	 	 listDatas.addRow(rowData);
       	 		 
       	 	 rowData = getConcept(cmbTransitos, 2, costeCambioPuerto, texPrePuerto, 
       	 			 		cmbTransitos.getPrecioPuerto(), 
      	 	    			 systemCoin + "/" + getDescUnit(conn, cmbTransitos.getCodUnidad()));
       	 	
       	 	 listDatas.addRow(rowData);
       	 	 
       	 	 double cantidad = 0; 
       	 	 // The quantity is derived from the cost and the price change, for example a cost of
       	 	 // 300 with prices 10.5 and 10 gives 300 / 0.5 = 600.
       	 	 double difPrices = cmbTransitos.getPrecioPuerto() - cmbTransitos.getPrecioPuertoAnt();
       	 	 if (difPrices != 0) {
       	 		cantidad = cmbTransitos.getCosteCambioPuerto() / difPrices;
       	 	 }
       	 	 
       	 	 // When both prices are equal the division is skipped and the quantity row shows 0.
       	 	 rowData = getConcept(cmbTransitos, 3, costeCambioPuerto, texCanPuerMesAnt, 
       	 			 		cantidad, 
      	 	    			 getDescUnit(conn, cmbTransitos.getCodUnidad()));
       	 	
       	 	 listDatas.addRow(rowData);
       	 	 
       	 	 rowData = getConcept(cmbTransitos, 4, costeCambioPuerto, texDifPrePueXCant, 
       	 			 		cmbTransitos.getCosteCambioPuerto(), systemCoin);
       	 	
       	 	 listDatas.addRow(rowData);
       }
		
		return listDatas;
	}
	
	/**
	 * Adds one origin cost row when that cost is non-null and non-zero. The identifier and text
	 * depend on whether the transit's month equals the unit's current month.
	 */
	private IInformTransitosResult.ListDatasConcepts getCostesOrigen(
		CencmbTransitos cmbTransitos, CencmbUnidadSumin cmbUS,
		IInformTransitosResult.ListDatasConcepts listDatas)
		throws InvalidResult {

		IInformTransitosResult.ListDatasConcepts.Row rowData = null;

		if (cmbTransitos.isNullCostesOrigen() == false && cmbTransitos.getCostesOrigen() != 0) {
	   	 	
			// Same month gives the plain origin cost; any other month gives the origin adjustment
			// identifier and its difference text. getResultDatas applies the same rule.
			if (CenCmbDate.samemonth(cmbUS.getFecCurso(), cmbTransitos.getFecha())) {
		     	 rowData = getConcept(cmbTransitos, 1, costeOrigen, texCosOriPP, 
		  	 				cmbTransitos.getCostesOrigen(), systemCoin);    	 		
	       	 	 listDatas.addRow(rowData);
	      
			}
			else {
				rowData = getConcept(cmbTransitos, 1, costeOrigenAjuste, texDifCosPP, 
		  	 				cmbTransitos.getCostesOrigen(), systemCoin);
			   	 		
		       	 listDatas.addRow(rowData);
				
			}

       }
		
		return listDatas;
	}
		
	/**
	 * Creates one concept row stamped with the transit's month and supply unit. orden gives the
	 * row's position within the group named by identCoste, and descUnit is the unit label shown
	 * beside valor.
	 */
	private IInformTransitosResult.ListDatasConcepts.Row getConcept(
			CencmbTransitos cmbTransitos, int orden, String identCoste, String concepto, double valor,
				String descUnit) throws InvalidResult {

		IInformTransitosResult.ListDatasConcepts.Row rowData = 
				new IInformTransitosResult.ListDatasConcepts.Row();

		rowData.setMesAplica(cmbTransitos.getFecha());
    	rowData.setNUnidadSumin(cmbTransitos.getNUnidadSumin());
    	rowData.setCoste(identCoste);
    	rowData.setConcepto(concepto);
    	rowData.setValor(valor);
		rowData.setUnidad(descUnit);
		// The row takes orden as a Long, so the int is boxed here.
		rowData.setOrden(new Long(orden));
		
		return rowData;
	}


	
	/**
	 * Builds the supply unit list with at most one row per unit, in the order units first appear
	 * among the transits. For example, transits for units 7, 7, 9 give two rows.
	 */
	private InformTransitosResultDOMImpl getResultUS(Connection conn,
			List<CencmbTransitos> listTransitos,
			InformTransitosResultDOMImpl rs) throws InvalidResult,
			SQLException {
		Log log = Log.getInstance();
		
		log.trace("Inicio getResultUS");
        IInformTransitosResult.ListUS listDatas = new IInformTransitosResult.ListUS();
        IInformTransitosResult.ListUS.Row rowData = null;
        // Unit numbers already emitted; checked before adding so that repeated transits of one
        // unit do not duplicate its row.
        List<Long> listUS = new ArrayList<Long>();

        for (int i=0; i < listTransitos.size(); i++)
        {
        	CencmbTransitos cmbTransitos = listTransitos.get(i);
        	
        	// A row is created on every pass but only added when the unit qualifies.
        	rowData = new IInformTransitosResult.ListUS.Row();
        	
        	CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbTransitos.getNUnidadSumin());
        	// Units that are missing or have no FecCurso are left out. The closing dates are set
        	// only when not null.
        	if (cmbUS != null && cmbUS.getFecCurso() != null && listUS.contains(cmbUS.getNUnidadSumin()) == false) {
	        	rowData.setNUnidadSumin(cmbTransitos.getNUnidadSumin());
	        	rowData.setCodUdSumin(cmbUS.getCodUdSumin());
	        	rowData.setNomUdSumin(cmbUS.getNomUdSumin());
	        	rowData.setFecCurso(cmbUS.getFecCurso());
	        	if (cmbUS.isNullFecCierreFisico() == false) {
	        		rowData.setFecCierreFis(cmbUS.getFecCierreFisico());
	        	}
	        	if (cmbUS.isNullFecCierreContable() == false) {
	        		rowData.setFecCierreCon(cmbUS.getFecCierreContable());
	        	}
	        	
		    	listDatas.addRow(rowData);
		    	
		    	listUS.add(Long.valueOf(cmbUS.getNUnidadSumin()));
        	}
        }
		rs.setListUS(listDatas);
		
        log.trace("Fin getResultUS");
		
		return rs;
	}

	/**
	 * Builds the amount list: for each transit whose unit has a FecCurso, it adds thirteen rows in
	 * a fixed order (four totals, origin, then eight cost kinds). Unlike the concept rows, zero
	 * amounts are still added.
	 */
	private InformTransitosResultDOMImpl getResultDatas(Connection conn, List<CencmbTransitos> listTransitos,
			InformTransitosResultDOMImpl rs) throws InvalidResult, SQLException {
		Log log = Log.getInstance();
		
		log.trace("Inicio getResultDatas");
        IInformTransitosResult.ListDatas listDatas = new IInformTransitosResult.ListDatas();
        IInformTransitosResult.ListDatas.Row rowData = null;

        for (int i=0; i < listTransitos.size(); i++)
        {
        	CencmbTransitos cmbTransitos = listTransitos.get(i);
        	
        	CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbTransitos.getNUnidadSumin());
        	// The unit is read again for each transit; getResultUS performs the same reads
        	// separately.
        	if (cmbUS != null && cmbUS.getFecCurso() != null) {
    	    	// Opening stock, purchases, exits and closing stock are added first, each labelled
    	    	// by its company parameter identifier.
    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), totExisIni,
    	    				cmbTransitos.getValExistenciasIni());
    	    	
    	    	listDatas.addRow(rowData);

    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), totCompras,
    	    				cmbTransitos.getValCompras());

    	    	listDatas.addRow(rowData);

    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), totSalidas,
    	    				cmbTransitos.getValSalidas());

    	    	listDatas.addRow(rowData);

    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), totExisFin,
    	    				cmbTransitos.getValExistenciasFin());

    	    	listDatas.addRow(rowData);

    	    	// Chooses the origin identifier by the same current-month rule as getCostesOrigen,
    	    	// while the amount is always getCostesOrigen.
    	    	if (CenCmbDate.samemonth(cmbUS.getFecCurso(), cmbTransitos.getFecha())) {
        	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), costeOrigen,
	    				cmbTransitos.getCostesOrigen());
    	    	}
    	    	else {
        	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), costeOrigenAjuste,
	    				cmbTransitos.getCostesOrigen());
    	    	}

    	    	listDatas.addRow(rowData);

    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), costePuerto,
    	    				cmbTransitos.getCostesPuerto());

    	    	listDatas.addRow(rowData);
    	    	
    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), costeCambioPuerto,
    	    				cmbTransitos.getCosteCambioPuerto());

    	    	listDatas.addRow(rowData);
    	    	
    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), costeTranSalCen,
    	    				cmbTransitos.getCosteTransSalCentral());

    	    	listDatas.addRow(rowData);

    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), costeCambPreTran,
    	    				cmbTransitos.getCosteCambioPrecioTra());

    	    	listDatas.addRow(rowData);
    	    	
    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), costeDifCan,
    	    				cmbTransitos.getCosteDifCantCentral());

    	    	listDatas.addRow(rowData);
    	    	
    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), ajusteSalCen,
    	    				cmbTransitos.getCosteAjusteSalCentral());

    	    	listDatas.addRow(rowData);
    	    	
    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), salCentrales,
    	    				cmbTransitos.getCosteSalidaCentral());

    	    	listDatas.addRow(rowData);
    	    	
    	    	rowData = getConcept(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), salMarcoEA,
    	    				cmbTransitos.getCosteSalidaMarcoEa());

    	    	listDatas.addRow(rowData);

    	    	
        	}
        }
		rs.setListDatas(listDatas);
		
        log.trace("Fin getResultDatas: " + listTransitos.size());
		
		return rs;
	}

	/**
	 * Creates one amount row for the given month, unit and cost identifier.
	 */
	private IInformTransitosResult.ListDatas.Row getConcept(Date mesContab, long nUnidadSumin, 
			String identCoste, double importe)
			throws InvalidResult {

		IInformTransitosResult.ListDatas.Row rowData = 
				new IInformTransitosResult.ListDatas.Row();

		rowData.setMesAplica(mesContab);
    	rowData.setNUnidadSumin(nUnidadSumin);
    	rowData.setCoste(identCoste);
    	rowData.setImporte(importe);
    	
		return rowData;
	}
		
	

	/**
	 * Selects the transits of the request's month, ordered by supply unit. The filters are nested:
	 * subtype is applied only with a type, and fuel only with a subtype.
	 */
	private List<CencmbTransitos> getTransitos(Connection conn, InformTransitosRequestDOMImpl rq)
		throws InvalidRequest, SQLException {

		Log log = Log.getInstance();
		log.trace("Inicio getTransitos");

		StringBuffer strWhere = new StringBuffer(300);
		
		// Any day in the request month is moved to the first day, since the query matches FECHA
		// exactly.
		Date dateQuery = new Date(rq.getDate().getTime());
		dateQuery = CenCmbDate.firstDay(dateQuery);
        // java.sql.Date prints as yyyy-mm-dd, which matches the YYYY-MM-DD mask given to TO_DATE.
        strWhere.append("FECHA = TO_DATE('").append(dateQuery)
        	.append("', 'YYYY-MM-DD') ");

		// Fuel filters become a subquery on CENCMB_UNIDAD_SUMIN that keeps only units with a
		// current month.
		if (rq.getTypeFuel() != null) {
	        strWhere.append(" AND N_UNIDAD_SUMIN IN (SELECT US.N_UNIDAD_SUMIN FROM ")
	        	.append(" CENCMB_UNIDAD_SUMIN US WHERE US.COD_TIPO_COMBUSTIBLE = ")
	        	.append(toIdentifier(rq.getTypeFuel()));
	        	
	        	// A subtype or fuel sent without its parent filter is ignored.
	        	if (rq.getSubtypeFuel() != null) {
	        		strWhere.append(" AND US.COD_SUBTIPO_COMBUSTIBLE = ").append(toIdentifier(rq.getSubtypeFuel()));
	        	
	        		if (rq.getFuel() != null) {
	        			strWhere.append(" AND US.N_COMBUSTIBLE = ").append(toIdentifier(rq.getFuel()));
	        		}
	        	}

	        	// Closes the subquery opened above; it is appended only inside the type branch.
	        	strWhere.append(" AND FEC_CURSO IS NOT NULL) ");
		}

		log.trace("STR_WHERE = [" + strWhere.toString() + "]");

		// An empty result gives empty lists in both builders, not an error.
		List<CencmbTransitos> listTransitos = CencmbTransitos.search(conn, strWhere.toString(), "N_UNIDAD_SUMIN");
		
		log.trace("Fin getTransitos");
				
		return listTransitos;
	}

	/**
	 * Converts a filter value to long through its trimmed text form. A non-numeric value throws
	 * NumberFormatException, which executeBusiness reports with code 100.
	 */
	private static long toIdentifier(Object value) {
		return Long.parseLong(String.valueOf(value).trim());
	}
	
	
	/**
	 * Returns the unit's text from CenbdtUnidad, cached in hmUnit so that each id is read at most
	 * once per instance.
	 */
	private String getDescUnit(Connection conn, long idUnit)
		throws SQLException {
		String strDesc = "";

		if (hmUnit.containsKey(idUnit) == true) {
			strDesc = hmUnit.get(idUnit);
		}
		else {
			CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, idUnit);
			if (bdtUnidad != null) {
				strDesc = bdtUnidad.getArvUnidad();
			}
			
			// Unknown ids are cached as an empty string, so they are not looked up again and their
			// labels show no unit.
			hmUnit.put(idUnit, strDesc);
		}
		
		return strDesc;
	}
	
	/**
	 * Loads every cost identifier and concept text for the company into the instance fields, then
	 * resolves the currency.
	 */
	private void getConstantes(Connection conn, long codEmpresa, ResourceBundle bundle)
		throws BusinessRuleException, SQLException {

		// These identifiers fill the coste column of amount and concept rows, grouping rows by
		// cost kind.
		costeOrigen = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTES_ORIGEN", bundle);
		
		costePuerto = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTES_PUERTO", bundle);
		
		totExisIni = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TOT_EXIST_INICIALES", bundle);
		
		costeOrigenAjuste = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTES_ORIGEN_AJUSTE", bundle);
		
		costeCambioPuerto = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTES_CAMBIO_PUERTO", bundle);
		
		costeTranSalCen = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTES_TRANS_SAL_CEN", bundle);
		
		costeCambPreTran = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTE_CAMBIO_PRE_TRA", bundle);
		
		costeDifCan = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTE_DIF_CANT_CEN", bundle);
		
		totCompras = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TOT_COMPRAS", bundle);
		
		ajusteSalCen = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "AJUSTE_SAL_CENTRAL", bundle);
		
		salMarcoEA = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTE_SAL_MARCO_EA", bundle);
		
		salCentrales = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "COSTE_SAL_CENTRAL", bundle);
		
		totSalidas = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TOT_SALIDAS", bundle);
		
		totExisFin = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TOT_EXIST_FINALES", bundle);

		
		
		// These texts are the concept labels of the breakdown rows.
		texConCosPuerto = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_CON_PUERTO", bundle);

		texSalMarcoEA = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_SAL_MARCO_EA", bundle);

		texSalCentral = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_SAL_CENTRAL", bundle);
		
		texPreMedCenMesAnt = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_PreMedCenMesAnt", bundle);
		
		texPreMedCenMes = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_PreMedCenMes", bundle);
		
		texEntCenMesAnt = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_EntCenMesAnt", bundle);
		
		texDifPreCenXCantAnt = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_DifPreCenXCantAnt", bundle);

		texCantCenMeCantPort = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_CantCenMeCantPort", bundle);
		
		texPrePuerOrigen = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_PrePuerOrigen", bundle);
		
		texCosDifCanCenPue = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_CosDifCanCenPue", bundle);
		
		texPreTraMesAnt = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_PreTraMesAnt", bundle);
		
		texPreTraMes = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_PreTraMes", bundle);
		
		texCosCamPreTraCen = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_CosCamPreTraCen", bundle);
		
		texPrePuerto = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_PrePuerto", bundle);
		
		texPrePuertoMesAnt = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_PrePuertoMesAnt", bundle);

		texCosTraCentral = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_CosTraCentral", bundle);

		texCanPuerMesAnt = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_CanPuerMesAnt", bundle);

		texDifPrePueXCant = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_DifPrePueXCant", bundle);
		
		texCosOriPP = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_CosOriPP", bundle);

		texDifCosPP = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TEXT_DifCosPP", bundle);

		// The parameter value must parse as a number for the currency lookup below, or the new
		// Long call throws.
		systemCoin = 
			CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "MON", bundle);

		// The parameter holds the currency id; it is replaced by its ISO code when found
		CenbdtMoneda bdtMoneda = CenbdtMoneda
				.read(conn, new Long(systemCoin));

		if (bdtMoneda != null) {
			systemCoin = bdtMoneda.getCodigoIso();
		}
		
	}

	/**
	 * Unit id to description cache used by getDescUnit; it is kept for as long as this object
	 * lives.
	 */
	private Map<Long, String> hmUnit = new HashMap<Long, String>();

	/**
	 * Cost identifiers, empty until getConstantes fills them from company parameters.
	 */
	private String costeOrigen = "";
	private String costePuerto = "";
	private String totExisIni = "";
	private String costeOrigenAjuste = "";
	private String costeCambioPuerto = "";
	private String costeTranSalCen = "";
	private String costeCambPreTran = "";
	private String costeDifCan = "";
	private String totCompras = "";
	private String ajusteSalCen = "";
	private String salMarcoEA = "";
	private String salCentrales = "";
	private String totSalidas = "";
	private String totExisFin = "";
	/**
	 * Concept labels, also filled by getConstantes.
	 */
	private String texConCosPuerto = "";
	private String texSalMarcoEA = "";
	private String texSalCentral = "";
	private String texPreMedCenMesAnt = "";
	private String texPreMedCenMes = "";
	private String texEntCenMesAnt = "";
	private String texDifPreCenXCantAnt = "";
	private String texCantCenMeCantPort = "";
	private String texPrePuerOrigen = "";
	private String texCosDifCanCenPue = "";
	/**
	 * Currency shown as the unit of amounts and as the prefix of "currency/unit" price labels; it
	 * holds the ISO code when the currency record exists, otherwise the raw parameter value.
	 */
	private String systemCoin = "";
	private String texPreTraMesAnt = "";
	private String texPreTraMes = "";
	private String texCosCamPreTraCen = "";
	private String texPrePuerto = "";
	private String texPrePuertoMesAnt = "";
	private String texCosTraCentral = "";
	private String texCanPuerMesAnt = "";
	private String texDifPrePueXCant = "";
	private String texCosOriPP = "";
	private String texDifCosPP = "";

}
