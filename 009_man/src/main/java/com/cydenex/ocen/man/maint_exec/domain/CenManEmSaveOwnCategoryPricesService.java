/*
 * Replaces the set of hourly rates stored for one staff category inside a single database
 * transaction and, when asked, copies the new rates into records that already use them.
 * executeMaintenanceBusiness deletes every rate row of the category, inserts one row per hour type
 * in the request after duplicate, sign and reference checks, and returns the ids of the new rows.
 * When the change flag equals 1, each inserted rate is copied into maintenance agreement lines,
 * real work part lines and forecast work order lines, each gated by its own request flag and
 * filtered by order state. addWorkOrder gathers each touched order once, and UpdateAmountWorkOrder
 * recomputes its own staff cost. Any failure rolls back all of it.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmSCatPricResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSCatPricRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSCatPricResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmSaveOwnCategoryPricesService extends CenManTraceService
{

	/**
	 * Pool profile used both to take the connection and to hand it back; both calls must name the
	 * same profile and class name.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Registro de un maestro-detalle y retorno de un conjunto de propiedades propias de un maestro
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws  BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException
	{
        Connection conn= null;
        //Declaring auxiliary variables
        ICenmanEmSCatPricResult.CatHoras rCatHoras=null;
        ICenmanEmSCatPricRequest updateRequest=null;
        // Collects one entry per inserted rate row, in request order; it is returned only if the
        // whole transaction commits.
        ICenmanEmSCatPricResult result = new CenmanEmSCatPricResultDOMImpl();
				
		// The cast and the mandatory field check run before a connection is taken, so a failure
		// here leaves nothing to roll back or free.
		updateRequest = (ICenmanEmSCatPricRequest)request;

 		updateRequest.validateMandatoryFields();
 		
 		// The bundle is chosen by the request's language and country and supplies the texts of the
 		// business errors thrown below.
 		ResourceBundle resourceBundle = null;
		
 		// Gets info of Resources
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
 		
   		CenmanTarifaCategoria pCenmanTarifaCategoria=null;
 		CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio=null;
 		CenmanEmOtPrRrhhPropio pCenmanEmOtPrRrhhPropio=null;
 		String strCodCategoria= null, strTipoHora=null;
 		Double doImpHora = null;
 		// Change flag from the request; only the value 1 makes the new rates spread to existing
 		// agreement and work order records.
 		Long loCambImp = null;
		Vector vec_CatHoras = new Vector();
        // User, language, country and profile are read once because every reference check below
        // passes them on.
        String strUserName = request.getUser().getName(), strLanguage=request.getLanguage().getLanguageCode(),  strCountry=request.getCountry().getCountryCode();
        long loUserId = request.getUser().getId(), loProfileId=request.getProfile().getId();
        
		//Groups
		ICenmanEmSCatPricRequest.SCatPricGlobal sCatPricGlobal=null;
		ICenmanEmSCatPricRequest.SCatPricGlobal.SCatHorasGlobal sCatHorasGlobal=null;
		ICenmanEmSCatPricRequest.SCatPricGlobal.SCatHorasGlobal.CatHoras catHoras=null;


 		//Beginning of a transaction
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		// Autocommit is off so the deletes, the inserts and all spread updates commit or roll back
		// together.
		try{ try{  conn.setAutoCommit(false);

			//Detail structures
		  	//SCatPricGlobal Group
		  	sCatPricGlobal = updateRequest.getSCatPricGlobal();
		   	// The rate object is replaced by the delete loop below when rows exist, and the same
		   	// object is then reused for every insert.
		   	pCenmanTarifaCategoria = new CenmanTarifaCategoria();
		   	pCenmanEmAcMtoRrhhPropio = new CenmanEmAcMtoRrhhPropio();
		   	pCenmanEmOtPrRrhhPropio = new CenmanEmOtPrRrhhPropio();
            strCodCategoria =  sCatPricGlobal.getCodCategoria();
            loCambImp = sCatPricGlobal.getCambImp();
             

			//Delete all information with the category selected
			vec_CatHoras = CenmanTarifaCategoria.search(conn, "COD_CATEGORIA='" + escapeSql(strCodCategoria) + "'", "");
			if (vec_CatHoras!=null && vec_CatHoras.size()>0) {
				for (int int_cont=0; int_cont < vec_CatHoras.size(); int_cont++) {
					pCenmanTarifaCategoria = (CenmanTarifaCategoria) vec_CatHoras.elementAt(int_cont);
					pCenmanTarifaCategoria.delete(conn);
				}
			}

			// These setters act on whichever object the delete loop left in the variable: the last
			// deleted row if there was one, otherwise the new empty object.
			if (null ==strCodCategoria)
				pCenmanTarifaCategoria.setNullCodCategoria();
		    else
				pCenmanTarifaCategoria.setCodCategoria(strCodCategoria);
			pCenmanTarifaCategoria.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanTarifaCategoria.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanTarifaCategoria.setUpdateUser(""+request.getUser().getId());
			pCenmanTarifaCategoria.setUpdateProgram(this.getClass().getName());
		  	//SCatHorasGlobal Collection Group
		  	sCatHorasGlobal = sCatPricGlobal.getSCatHorasGlobal();
	       // obtain the number of collection objects
           int nElementSize = sCatHorasGlobal.getCatHorasCount();

           // Index into the request collection; each pass inserts exactly one rate row.
           int  nCount = 0;
		  	//CatHoras Collection detail

		   	while (nCount < nElementSize) {
		       //obtain object into the collection
		       catHoras = sCatHorasGlobal.getCatHoras(nCount);
		   		strTipoHora =  catHoras.getTipoHora();
		   		doImpHora =  catHoras.getImpHora();
                                
				//Generate NEXT Id
				pCenmanTarifaCategoria.newId(conn);

				//if the register already exists - throws an exception
				String query = "COD_CATEGORIA='"+escapeSql(strCodCategoria)+"' AND TIPO_HORA='"+escapeSql(strTipoHora)+"'";
				// Because the category was emptied above, a match can only come from a row
				// inserted earlier in this loop, so this rejects an hour type repeated in the
				// request; for example, hour types N, E, N fail on the third entry and the whole
				// request is rolled back.
				long loEncontrado = CenmanTarifaCategoria.countByCriteria(conn, query);
				if(loEncontrado > 0) throw new BusinessRuleException(
					 resourceBundle.getString("ErrorTipCod"), -100);
					 
				// A rate of zero is accepted; only negative rates are rejected.
				if(doImpHora.doubleValue() < 0) throw new BusinessRuleException(
					 resourceBundle.getString("ErrorImpHora"), -100);

				//verify existence of auxiliary data
				
				CenManVerifications.VerifyViews(strTipoHora, "CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query", strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);
				// Both reference checks run on every pass, after the duplicate and sign checks,
				// even though the category is the same each time.
				CenManVerifications.VerifyViews(strCodCategoria, "CENMAN_EM_BDI_Verify_cod_categoria_Query", strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);

				//insertion
				
				if (null ==strTipoHora)
		        	pCenmanTarifaCategoria.setNullTipoHora();
			    else
                                    pCenmanTarifaCategoria.setTipoHora(strTipoHora);
				if (null ==doImpHora)
		        	pCenmanTarifaCategoria.setNullImpHora();
			    else
                	pCenmanTarifaCategoria.setImpHora(doImpHora.doubleValue());

		        // The category is set again on every pass because the same object is reused for
		        // each insert.
		        pCenmanTarifaCategoria.setCodCategoria(strCodCategoria);
				pCenmanTarifaCategoria.setCreateDate(new Date(new java.util.Date().getTime()));
				pCenmanTarifaCategoria.setUpdateDate(new Date(new java.util.Date().getTime()));
				pCenmanTarifaCategoria.setUpdateUser(""+request.getUser().getId());
				pCenmanTarifaCategoria.setUpdateProgram(this.getClass().getName());
				// Because newId gave the reused object a fresh id, each insert gets its own row
				// id, and that id is what the result reports.
				pCenmanTarifaCategoria.insert(conn);
                
                        
               	// Spreading the rate to existing records happens only when the flag is exactly 1;
               	// any other value only rewrites the rate rows.
               	if(loCambImp.longValue() == 1) {	//Actualizamos costes de recurso

					//Actualizamos partes de acuerdos de mto.
						Vector vec_AcMto = new Vector();
                                                Vector vec_Ot = new Vector();
						vec_AcMto = CenmanEmAcMtoRrhhPropio.search(conn, "COD_CATEGORIA='" + escapeSql(strCodCategoria) + "' AND TIPO_HORA= '" + escapeSql(strTipoHora) + "'", "");

						// All matching agreement lines are updated when the agreement flag is set,
						// with no state or date filter.
						if (vec_AcMto!=null && vec_AcMto.size()>0 && sCatPricGlobal.getActualizarAm()) {
                             Log.getInstance().info("Actualizando precios AM.");
							for (int int_cont=0; int_cont < vec_AcMto.size(); int_cont++) {
								pCenmanEmAcMtoRrhhPropio = (CenmanEmAcMtoRrhhPropio) vec_AcMto.elementAt(int_cont);
								if (null ==doImpHora)
									pCenmanEmAcMtoRrhhPropio.setNullImpHora();
								else
									pCenmanEmAcMtoRrhhPropio.setImpHora(doImpHora.doubleValue());

								pCenmanEmAcMtoRrhhPropio.update(conn);
							}
						}

                                                //Se determinan los recursos de las OT
                                                findResources( strCodCategoria,  strTipoHora, request, conn);
                                                // The same category and hour type condition selects
                                                // the real work part lines of own staff.
                                                String strCondition = "COD_CATEGORIA='" + escapeSql(strCodCategoria) + "' AND TIPO_HORA= '" + escapeSql(strTipoHora) + "'";
                                                //Informacion de partes de recursos propios.
                                                Vector vecPartRealProp = CenmanEmParteRrhhPropio.search(conn, strCondition, "");
                                                // The filter runs only when the work order flag is
                                                // set, and the same flag gates the update below, so
                                                // the filtered vector is used only then.
                                                if (vecPartRealProp != null && vecPartRealProp.size() > 0 && sCatPricGlobal.getActualizarOt()) {
					   Log.getInstance().info("Actualizando precios OT Real.");
                                        for(int i=0; i<vecPartRealProp.size(); i++){

                                                // Solo se actualizan las OT en ejecución y abiertas.
                                                long loIdParte = ((CenmanEmParteRrhhPropio)vecPartRealProp.elementAt(i)).getIdParte();
                                                CenmanEmOtParteTrabajo pParte = CenmanEmOtParteTrabajo.read(conn, loIdParte);
                                                CenmanEmOrdenTrabajo pOrden = CenmanEmOrdenTrabajo.read(conn,pParte.getIdOt());
                                                // Parts of closed or cancelled orders keep their old
                                                // rate.
                                                if ((pOrden.getCodEstado().equals(CenManShared.getManOtEstadoCerr())) || (pOrden.getCodEstado().equals(CenManShared.getManOtEstadoCanc()))) {                                                    
                                                     // Removing shifts later elements down one slot, so
                                                     // the index steps back to visit the element that
                                                     // moved into slot i.
                                                     vecPartRealProp.remove(i);
                                                     i--;
                                                }
                                                else if ((pOrden.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))){
                                                        long lonFound = 0;
                                                        // An on-hold order is kept only if at least one of
                                                        // its state records has the executing state;
                                                        // otherwise its parts are dropped.
                                                        lonFound = CenmanEmOtEstados.countByCriteria(conn, "id_ot=" + pOrden.getIdOt() + " and cod_estado='" + CenManShared.getManOtEstadoEjec() + "'");
                                                         if (lonFound==0) {
                                                               vecPartRealProp.remove(i);
                                                               i--;
                                                             }                                                     
                                                }
                                                else if (sCatPricGlobal.getFecInicioOt() != null && pOrden.getFecRealInicioTs().before( sCatPricGlobal.getFecInicioOt()) )
                                                {   vecPartRealProp.remove(i);
                                                    // Orders that reach the date checks are those
                                                    // neither closed, cancelled nor on hold; on-hold
                                                    // orders kept above skip both checks. With no start
                                                    // date in the request there is no lower bound.
                                                    i--;
                                                }
                                                else if (sCatPricGlobal.getFecFinOt()!= null && pOrden.getFecRealInicioTs().after( sCatPricGlobal.getFecFinOt()) )
                                                {   vecPartRealProp.remove(i);
                                                    // The upper bound is compared with the order's real
                                                    // start, not its end; with no end date there is no
                                                    // upper bound.
                                                    i--;
                                                }
                                        }

                                        }
                                        CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;
						if (vecPartRealProp!=null && vecPartRealProp.size()>0 && sCatPricGlobal.getActualizarOt()) {
                                                        // Distinct work orders whose part lines changed,
                                                        // gathered so each one's cost is recomputed once.
                                                        Vector vecWorkOrderUpdate = new Vector();
                                                        CenmanEmOtParteTrabajo pParte = null;
							for (int int_cont=0; int_cont < vecPartRealProp.size(); int_cont++) {
								pCenmanEmParteRrhhPropio = (CenmanEmParteRrhhPropio) vecPartRealProp.elementAt(int_cont);
                                                                // The part header is read to learn which work order
                                                                // the line belongs to.
                                                                pParte = CenmanEmOtParteTrabajo.read(conn, pCenmanEmParteRrhhPropio.getIdParte());
								if (null == doImpHora)
                                                                    pCenmanEmParteRrhhPropio.setNullImpHora();
								else
                                                                    pCenmanEmParteRrhhPropio.setImpHora(doImpHora.doubleValue());

                                                                pCenmanEmParteRrhhPropio.update(conn);
                                                                
                                                                // addWorkOrder adds an order only once. The costs
                                                                // are recomputed after all lines are updated, so
                                                                // each total reads the new rates.
                                                                addWorkOrder(vecWorkOrderUpdate, pParte.getIdOt(), conn);
							}
                                                       // Se actualiza las OT
                                                        UpdateAmountWorkOrder(vecWorkOrderUpdate, conn);
						}

					//Actualizamos partes de ot's de previsión.
						strCondition = "COD_CATEGORIA='" + escapeSql(strCodCategoria) + "' AND TIPO_HORA= '" + escapeSql(strTipoHora) + "'";
						// Forecast lines of own staff with the same category and hour type.
						vec_Ot = CenmanEmOtPrRrhhPropio.search(conn, strCondition, "");
						// Forecast lines get only the closed, cancelled and on-hold checks; the
						// date range does not apply to them.
						if (vec_Ot!=null && vec_Ot.size()>0 && sCatPricGlobal.getActualizarOtPrev()) {
                                                     Log.getInstance().info("Actualizando precios OT Prev.");
                                                        for(int i=0; i<vec_Ot.size(); i++){
                                                            long loIdOT = ((CenmanEmOtPrRrhhPropio)vec_Ot.elementAt(i)).getIdOt();
                                                            CenmanEmOrdenTrabajo pOrden = CenmanEmOrdenTrabajo.read(conn,loIdOT);
                                                            if ((pOrden.getCodEstado().equals(CenManShared.getManOtEstadoCerr())) || (pOrden.getCodEstado().equals(CenManShared.getManOtEstadoCanc()))) {
                                                                vec_Ot.remove(i);
                                                                i--;
                                                            } else 
                                                            if ((pOrden.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))){
                                                                long lonFound = 0;
                                                                lonFound = CenmanEmOtEstados.countByCriteria(conn, "id_ot=" + pOrden.getIdOt() + " and cod_estado='" + CenManShared.getManOtEstadoEjec() + "'");
                                                                if (lonFound==0) {
                                                                    vec_Ot.remove(i);
                                                                    i--;
                                                                 }
                                                            }
                                                        }
                                                     }
                                                if (vec_Ot!=null && vec_Ot.size()>0 && sCatPricGlobal.getActualizarOtPrev()) {
                                                    Vector vecWorkOrderUpdate = new Vector();                           
                                                    for (int int_cont=0; int_cont < vec_Ot.size(); int_cont++) {
                                                            pCenmanEmOtPrRrhhPropio = (CenmanEmOtPrRrhhPropio) vec_Ot.elementAt(int_cont);
                                                            if (null ==doImpHora)
                                                                pCenmanEmOtPrRrhhPropio.setNullImpHora();
                                                            else
                                                                    pCenmanEmOtPrRrhhPropio.setImpHora(doImpHora.doubleValue());

                                                            pCenmanEmOtPrRrhhPropio.update(conn);
                                                            // UpdateAmountWorkOrder builds each order's cost
                                                            // from its real part lines, not from these forecast
                                                            // lines.
                                                            addWorkOrder(vecWorkOrderUpdate, pCenmanEmOtPrRrhhPropio.getIdOt(), conn);
                                                    }
                                                    UpdateAmountWorkOrder(vecWorkOrderUpdate,  conn);
                                           }

			}
                        
			// Generate the return structure
			rCatHoras=new ICenmanEmSCatPricResult.CatHoras();
			// Reads the id of the row inserted on this pass; it must be taken before the next
			// newId overwrites it.
			rCatHoras.setIdTarifaCategoria(new Long (pCenmanTarifaCategoria.getIdTarifaCat()));
			result.addCatHoras(rCatHoras);


			//increases the counting
			nCount = nCount + 1;
		   }

			// A single commit covers every entry, so a failure on a later entry also undoes the
			// earlier ones.
			conn.commit();

		}catch(SQLException sqle){  
			// The rethrown exception then reaches the outer handler, which rolls back again and
			// returns the connection to the pool.
			Log.getInstance().error(""+ sqle.toString());
			conn.rollback();
			throw sqle;
        }
	}catch(Throwable e){
		// The rollback comes before the connection goes back to the pool, so no pending changes
		// travel with it.
		conn.rollback();
		Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		// Only the types tested here are rethrown unchanged; any other throwable is wrapped in a
		// BusinessRuleException carrying its text and code -100.
		if (e instanceof BusinessRuleException) throw (BusinessRuleException) e;
		if (e instanceof SQLException) throw (SQLException) e;
		if (e instanceof InvalidRequest) throw (InvalidRequest) e;
		if (e instanceof GcgcCorruptedRegisterException) throw (GcgcCorruptedRegisterException) e;
		if (e instanceof GcqsQuerySystemException) throw (GcqsQuerySystemException) e;
		if (e instanceof RuntimeException) throw (RuntimeException) e;
		if (e instanceof Error) throw (Error) e;
		throw new BusinessRuleException(e.toString(), -100);
   	}

	// After the commit nothing is pending, so this rollback changes nothing; the connection is
	// then returned to the pool.
	conn.rollback();
	Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
	return result;
} // end method

    
    /**
     * Recomputes each listed order's own staff cost from scratch as the sum of rate times hours
     * over every own staff line of every part of the order, leaving closed and cancelled orders
     * untouched. For example, lines of 8 h at 20 and 4 h at 25 give 160 + 100 = 260. Lines lacking
     * a rate or hours add nothing, and an open order with no parts gets 0.
     */
    private void UpdateAmountWorkOrder(Vector vecWorkOrderUpdate, Connection conn) throws SQLException, GcgcCorruptedRegisterException , CenBusinessRuleException{
        CenmanEmOrdenTrabajo pOT = null;
        double dou_impTotal = 0.0d;
        CenmanEmParteRrhhPropio partReal = null;
        CenmanEmOtParteTrabajo workOrderPart = null;
        for (int i=0; i< vecWorkOrderUpdate.size(); i++){
            pOT = (CenmanEmOrdenTrabajo)vecWorkOrderUpdate.elementAt(i);
            // Reset for each order so one order's total never carries into the next.
            dou_impTotal = 0d;
            if ((pOT.getCodEstado().equals(CenManShared.getManOtEstadoCerr())) || (pOT.getCodEstado().equals(CenManShared.getManOtEstadoCanc())))
            {}
            else {
                Vector vecWorkPart = CenmanEmOtParteTrabajo.search(conn, "id_ot="+ pOT.getIdOt(), "");
                if(vecWorkPart!=null && vecWorkPart.size()>0){
                     for(int k = 0; k<vecWorkPart.size(); k++) {
                        workOrderPart = (CenmanEmOtParteTrabajo)vecWorkPart.elementAt(k);
                        Vector vecPart = CenmanEmParteRrhhPropio.search(conn, "id_parte="+ workOrderPart.getIdParte(), "");
                        if (vecPart!= null && vecPart.size()>0) {
                            for (int j = 0; j<vecPart.size(); j++){
                                partReal = (CenmanEmParteRrhhPropio) vecPart.elementAt(j);
                                if (!partReal.isNullImpHora() && !partReal.isNullNumHoras())
                                    dou_impTotal = dou_impTotal + (partReal.getImpHora()*partReal.getNumHoras());
                            }
                        }

                    }

                }
                // The total replaces the stored cost; it is not added to it.
                pOT.setCostePersonalPropio(dou_impTotal);
                pOT.update(conn);
           }

        }

    }
    /**
     * The vector holds CenmanEmOrdenTrabajo objects. A linear scan decides whether an order with
     * this id is already present, and the order is read from the database only when it is added,
     * so repeated ids cost no extra read.
     */
    private void addWorkOrder(Vector vecPart, long loIdOt, Connection conn) throws SQLException {
          boolean boo_add = true;
          CenmanEmOrdenTrabajo pOT = null;
           for (int i = 0; i<vecPart.size(); i++){
              pOT = (CenmanEmOrdenTrabajo)vecPart.elementAt(i);
              if (pOT.getIdOt() == loIdOt)
                    boo_add = false;
          }

            if (boo_add){
               pOT = CenmanEmOrdenTrabajo.read(conn, loIdOt);
               vecPart.addElement(pOT);
           }

    }

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escapeSql(String value) {
        // Doubling quotes keeps the value inside one SQL literal, so O'Brien becomes O''Brien. A
        // null input returns null, and concatenating that into a condition writes the word null
        // between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    // Obtiene los recursos de la categoría y tipo de hora en OT solicitadas, planificadas o en espera, separados por comas
    private static String findResources( String strCodCategoria, String strTipoHora, Request request, Connection conn) throws InvalidRequest, GcqsQuerySystemException,  SQLException, CenBusinessRuleException  {
        String strMethodName =  "CENMAN_EM_Prices_Category_Verifications_Query";

        String strUserName=request.getUser().getName(), strLanguage=request.getLanguage().getLanguageCode();
        String strCountry = request.getCountry().getCountryCode();
        long loUserId=request.getUser().getId(), loProfileId=request.getProfile().getId();
        GcqsQuerySystem querySystem = null;
        Vector vec_ArgumentsForQuery1=null;
        Vector vec_ArgumentsValues=null;
        Vector vec_Results = new Vector();
        String  strResources = null;

        // Orders in the requested, planned or on-hold states are the ones the named query is asked
        // about.
        String[] arr_States = new  String[3];
                arr_States[0] =  CenManShared.getManOtEstadoSolic();
                arr_States[1] =  CenManShared.getManOtEstadoPlanif();
                arr_States[2] =  CenManShared.getManOtEstadoEspera();

        // Arguments go in the order category, hour type, state array, wrapped in an outer vector
        // that holds one argument list.
        vec_ArgumentsForQuery1 = new Vector(3);
         vec_ArgumentsForQuery1.addElement(strCodCategoria);
         vec_ArgumentsForQuery1.addElement(strTipoHora);
         vec_ArgumentsForQuery1.addElement(arr_States);

         vec_ArgumentsValues = new Vector(1);
         vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

       try {

            querySystem = new GcqsQuerySystem( strMethodName,  vec_ArgumentsValues,  loUserId,  strUserName,  loProfileId,  strLanguage,  strCountry);
            // The query runs on the caller's connection, so it sees this transaction's uncommitted
            // deletes and inserts.
            querySystem.setConnection(conn);
                //execute query
            querySystem.execute();
            //Resultados de la query en vector
            vec_Results = querySystem.getResults();

            // The first result entry is a vector whose first element is the query name and whose
            // second is the open ResultSet.
            Vector vec_Aux = (Vector) vec_Results.elementAt(0);
            String strQueryName = (String) vec_Aux.elementAt(0);
            ResultSet rs =(ResultSet) vec_Aux.elementAt(1);

            while (rs.next())
            {

              // Joins the first column into a comma list, so ids 12 and 40 give "12,40"; with no
              // rows the result stays null.
              if (strResources==null)
               strResources = "" + rs.getLong(1);
              else
               strResources = strResources  + "," + rs.getLong(1);
            }

       } catch (GcqsQuerySystemException e) {
            // Only query system failures are printed before being rethrown; SQL errors from
            // reading the rows pass through unprinted.
            e.printStackTrace();
            throw e;

       }
       finally
       {querySystem.closeStatements();}
         return  strResources;

    }
}
