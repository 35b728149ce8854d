/*
 * Changes the end of validity of a fuel contract inside one database transaction. executeBusiness
 * reads the contract named in the request and acts only when the requested end date differs from
 * the stored one. In that case it updates the contract and passes the new date through each of its
 * fuel lines. modifyDatesDeliveries adjusts delivery and detail rows and, for each line, calls
 * modifyDatesDeliveryHistQuantity to extend quantity history per store central. modifyDatesPrices
 * then adjusts price rows by each line's temporal condition code. All helpers share the caller's
 * connection, so their writes are committed or rolled back together.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoHistCant;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractFuelsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractFuelsResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenCmbModifyContractFuels extends CenCmbStandardService {

    /**
     * Returns the result object that executeBusiness stored on the same ExecuteObject, so it is
     * only meaningful after executeBusiness has completed without throwing.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return((Result)object.getBusinessObject());
    }

    /**
     * Runs the whole change on one pooled connection; the result carries the contract number and
     * the record's lock value after any update.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        Connection conn = null;
        Pool dbPool     = null;
        Log   log       = Log.getInstance();

        log.trace("START method CenCmbModifyContractFuels ");

        try{
        	dbPool = Pool.getInstance();
        	conn = dbPool.getConnection("dbcencom", this.getClass().getName());

        	// With auto-commit off, the contract update and every helper insert or update stay
        	// pending until the commit below, so a failure anywhere leaves no partial change.
        	conn.setAutoCommit(false);

            ModifyContractFuelsRequestDOMImpl rq = (ModifyContractFuelsRequestDOMImpl) object.getRequest();
      
            // Validation runs before any read, so a request missing fields fails without touching
            // the database.
            rq.validateMandatoryFields();
            
            long idUser = rq.getUser().getId();

            ModifyContractFuelsResultDOMImpl rs = new ModifyContractFuelsResultDOMImpl();
            long nContratos = rq.getNContratos();
            long optimistLock = rq.getOptimistLock();
            // The contract is always read, even when no date is sent, because its lock value is
            // returned in the result.
            CencmbContratos cmbContrato = CencmbContratos.read(conn, nContratos);
            // The element lookup is per company of the contract and is passed down so store codes
            // can be mapped to central identifiers when history rows are extended.
            CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(cmbContrato.getCodEmpresa());
            
            // A null end date leaves the database unchanged but still returns the contract number
            // and current lock value.
            if(rq.getFechaHasta()!=null){
            	Date dateHasta = new Date(rq.getFechaHasta().getTime());
                // An equal date is skipped entirely, so resending the stored date does no writes
                // and runs neither helper.
                if(CenCmbDate.compareDate(dateHasta, cmbContrato.getFecVigenciaHasta())!=0){
            		log.trace("Cambiada fecha de fin de Vigencia N_CONTRATOS = "+nContratos);
                	log.trace("Fecha anterior = "+cmbContrato.getFecVigenciaHasta());
                	log.trace("Fecha nueva = "+dateHasta);
                	// The request's lock value is placed on the record before update, tying the
                	// write to the version the caller last saw.
                	cmbContrato.setOptimistLock(optimistLock);
            		cmbContrato.setFecVigenciaHasta(dateHasta);
            		cmbContrato.setNUsuario(idUser);
            		cmbContrato.update(conn);
            		// All fuel lines of the contract are fetched once and shared by both helpers,
            		// which must run after the contract update so that modifyDatesPrices rereads
            		// the changed contract on this connection.
            		List listContComb = CencmbContratosComb.search(conn, "N_CONTRATOS = "+nContratos, "");
            		modifyDatesDeliveries(conn, nContratos, listContComb, dateHasta, idUser, bdiElements);
            		modifyDatesPrices(conn, nContratos, listContComb, dateHasta, idUser);
            	}	
            }
   
            rs.setNContratos(nContratos);
            // Read after the possible update, so the caller receives the lock value it must send
            // on its next change.
            rs.setOptimistLock(cmbContrato.getOptimistLock());

            // Commit happens only after every write succeeded; setBusinessObject follows, so
            // getResult sees no result when any step throws.
            conn.commit();
            
            object.setBusinessObject(rs);
            
        }catch(SQLException e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }catch(InvalidRequest e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }catch(InvalidResult e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        }finally{
        	try{
            	if(conn!=null){
            		// The rollback runs on every path: after a successful commit it has nothing
            		// left to undo, and after an exception it discards all pending writes before
            		// the connection goes back to the pool.
            		conn.rollback();
            		dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            		conn = null;
            	}
            }catch(SQLException sqle) {
                log.trace(sqle.getMessage());
                // An exception thrown here replaces any exception already leaving the try block,
                // so the caller sees the cleanup failure instead.
                throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
            }
        }

        // Reached only when no exception escaped, since every catch rethrows.
        log.trace("END method CenCmbModifyContractFuels");
    }
  
    /**
     * For each fuel line, moves the end date of its delivery row and detail rows, or adds a detail
     * row. It then always extends quantity history for that line, even when the line has no
     * delivery row.
     */
    private static void modifyDatesDeliveries(Connection conn, long nContratos, List listContComb, Date datVigHasta, long nUser, CenCmbBdiElements bdiElements) 
        throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
        String strWhere = "";
        Log log = Log.getInstance();
    	
      	log.trace("Inicio modifyDatesDeliveries");
        for(int i = 0; i < listContComb.size(); i++ ){
        	CencmbContratosComb cmbContComb = (CencmbContratosComb) listContComb.get(i);
        	
        	strWhere = "N_CONTRATOS_COMB = "+cmbContComb.getNContratosComb();
        	// Searched with no ordering, so only whichever delivery row comes first is changed
        	// when a line has several.
        	List listContEnt = CencmbContEntregas.search(conn, strWhere, "");
        	if(!listContEnt.isEmpty()){
            	CencmbContEntregas cmbContEnt = (CencmbContEntregas) listContEnt.get(0);
   
            	// A null end is left null, so an open-ended delivery stays open-ended.
            	if(!cmbContEnt.isNullFecHasta()){
            		cmbContEnt.setFecHasta(datVigHasta);
           			cmbContEnt.setNUsuario(nUser);
            		cmbContEnt.update(conn);
            		log.trace("Modificado CENCMB_CONT_ENTREGAS "+cmbContEnt.getNContEntregas());
            	}	
   
               	strWhere = "N_CONT_ENTREGAS = "+cmbContEnt.getNContEntregas();
            	// Sorted by end date descending, so get(0) is the detail row that ends last.
            	List listConEntDet = CencmbContEntDetalle.search(conn, strWhere, "FEC_HASTA DESC");
            	if(!listConEntDet.isEmpty()){
            		// With a single detail row its end simply moves to the new date, earlier or
            		// later.
            		if (listConEntDet.size() == 1) {
            			CencmbContEntDetalle cmbContEntDet = (CencmbContEntDetalle) listConEntDet.get(0);
            			if(!cmbContEntDet.isNullFecHasta()){
            				cmbContEntDet.setFecHasta(datVigHasta);
            				cmbContEntDet.setNUsuario(nUser);
            				cmbContEntDet.update(conn);
            				log.trace("Modif CENCMB_CONT_ENT_DETALLE "+cmbContEntDet.getNContEntDetalle());
            			}
            		} else {
            			
               			// With several rows and no distribution code, only the last-ending row is
               			// moved; the earlier rows keep their dates.
               			if(cmbContEnt.isNullCodDistribEnt()){
               				CencmbContEntDetalle cmbContEntDet = (CencmbContEntDetalle) listConEntDet.get(0);
                			if(!cmbContEntDet.isNullFecHasta()){
                				cmbContEntDet.setFecHasta(datVigHasta);
                				cmbContEntDet.setNUsuario(nUser);
                				cmbContEntDet.update(conn);
                				log.trace("Modif CENCMB_CONT_ENT_DETALLE "+cmbContEntDet.getNContEntDetalle());
                			}
               			} else {
               				// With code "DI" a new row is added only when the new end is later
               				// than the last row's end; a shorter period, or any other code,
               				// changes no detail row.
               				if(cmbContEnt.getCodDistribEnt().equals("DI") && CenCmbDate.compareDate(((CencmbContEntDetalle) listConEntDet.get(0)).getFecHasta(), datVigHasta) < 0){
               					// Add a detail row covering the extension of the validity period
                       			CencmbContEntDetalle cmbContEntDet = (CencmbContEntDetalle) listConEntDet.get(0);
                       			// The copy keeps every value of the last row; newId gives it its
                       			// own key before insert, so the original row stays unchanged.
                       			CencmbContEntDetalle cmbContEntDetNew = cmbContEntDet.copy();
                       			cmbContEntDetNew.newId(conn);
                       			// Starts at calculaFecha(end, "DIA", 1) of the last row, so the
                       			// new row follows on from the old one.
                       			cmbContEntDetNew.setFecDesde(CenCmbDate.calculaFecha(cmbContEntDet.getFecHasta(), "DIA", 1));
                       			cmbContEntDetNew.setFecHasta(datVigHasta);
                       			cmbContEntDetNew.setNUsuario(nUser);
                       			cmbContEntDetNew.insert(conn);
                       			log.trace("Ins CENCMB_CONT_ENT_DETALLE "+cmbContEntDetNew.getNContEntDetalle());
               				}
               			}
            		}
            	}
        	}
        	
        	// Called inside the loop, so the store list of the contract is searched once for every
        	// fuel line.
        	modifyDatesDeliveryHistQuantity(conn, nContratos, cmbContComb.getNContratosComb(), datVigHasta, nUser, bdiElements);
         }
    	log.trace("Fin modifyDatesDeliveries");       	
    }
    
    /**
     * For each store of the contract, copies the latest "CDM" history row of this fuel line and
     * the store's central into a new row running from the day after its end to the new end date,
     * when that new end date is later than the row's end.
     */
    private static void modifyDatesDeliveryHistQuantity(Connection conn, long nContratos, long nContratosComb, Date datVigHasta, long nUser, CenCmbBdiElements bdiElements) 
        throws SQLException, BusinessRuleException{
        Log log = Log.getInstance();
        log.trace("Inicio modifyDatesDeliveryHistQuantity ");
        // Reassigned for each store; it feeds the ID_CENTRAL filter of the history search.
        long codCentral = 0;
        
        StringBuffer strWhere = new StringBuffer(100);
        strWhere.append("N_CONTRATOS = ").append(nContratos);
        // Stores belong to the whole contract, not to the fuel line, so each line is checked
        // against every store of the contract.
        List listContCombAlmac = CencmbContCombAlmac.search(conn, strWhere.toString(), "");

        for(int i = 0; i < listContCombAlmac.size(); i++ ){
        	CencmbContCombAlmac cmbContCombAlmac = (CencmbContCombAlmac) listContCombAlmac.get(i);
            // Two stores on the same central give the same filter; the second finds the row
            // inserted for the first on this connection, whose end already equals the new date, so
            // the strict comparison below adds no duplicate.
            codCentral = bdiElements.getCodCentralByStore(cmbContCombAlmac.getCodAlmacen());
        	
            strWhere = new StringBuffer(100);
        	strWhere.append(" N_CONTRATOS_COMB = ").append(nContratosComb);
        	strWhere.append(" AND TIPO_CANTIDAD = '").append("CDM").append("'");
        	strWhere.append(" AND ID_CENTRAL = ").append(codCentral);
        	
        	// Sorted by end descending, so get(0) is the latest history row for this line,
        	// quantity type and central.
        	List listHistCant = CencmbContmarcoHistCant.search(conn, strWhere.toString(), "FEC_FIN DESC");
        	// Only a later new end adds a row; an earlier or equal one leaves history unchanged.
        	if(!listHistCant.isEmpty() && CenCmbDate.compareDate(((CencmbContmarcoHistCant) listHistCant.get(0)).getFecFin(), datVigHasta) < 0){
        		CencmbContmarcoHistCant cmbHistCant = (CencmbContmarcoHistCant) listHistCant.get(0);
        		CencmbContmarcoHistCant cmbHistCantNew = (CencmbContmarcoHistCant) cmbHistCant.copy();
        		cmbHistCantNew.newId(conn);
        		cmbHistCantNew.setFecInicio(CenCmbDate.calculaFecha(cmbHistCant.getFecFin(), "DIA", 1));
        		cmbHistCantNew.setFecFin(datVigHasta);
        		cmbHistCantNew.setNUsuario(nUser);
        		cmbHistCantNew.insert(conn);
        		log.trace("Ins CENCMB_CONTMARCO_HIST_CANT "+cmbHistCantNew.getNContmarcoHistCant());
        	}
         }
        
    	log.trace("Fin modifyDatesDeliveryHistQuantity ");       	
    } 
    
    /**
     * Updates price rows by temporal condition code: "UN" moves the end of the latest row, "IC"
     * adds one row up to a later new end, "IG" adds one row per price period.
     */
    private static void modifyDatesPrices(Connection conn, long nContratos, List listContComb, Date datVigHasta, long nUser) 
    	throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
        String strWhere = "";
        String strConTemp = "";
        Log log = Log.getInstance();

       	log.trace("Inicio modifyDatesPrices");
       	
       	// Reread on the same connection, so it sees the contract update made earlier in this
       	// transaction.
       	CencmbContratos cmbContrato = CencmbContratos.read(conn, nContratos);

        for(int i=0;i<listContComb.size();i++){
            CencmbContratosComb cmbContComb = (CencmbContratosComb) listContComb.get(i);

        	strWhere = "N_CONTRATOS_COMB = "+cmbContComb.getNContratosComb();
        	// Holds the line's code; for "MAR" contracts each framework row below may replace it
        	// with its own code.
        	if(!cmbContComb.isNullCodCondTemporal())	strConTemp = cmbContComb.getCodCondTemporal();
        	
        	// "MAR" contracts keep prices per framework row in the framework price table; other
        	// contract types keep them per fuel line in the plain price table.
        	if(cmbContrato.getCodTipoContrato().equals("MAR")){
        		List listContMarco = CencmbContmarcoComb.search(conn, strWhere, "");
        		for(int j=0;j<listContMarco.size();j++){
        			CencmbContmarcoComb cmbContMarco = (CencmbContmarcoComb) listContMarco.get(j);
        			if(!cmbContMarco.isNullCodCondTemporal())	strConTemp = cmbContMarco.getCodCondTemporal();
        			strWhere = "N_CONTMARCO_COMB = "+cmbContMarco.getNContmarcoComb();
        			// Sorted by end descending, so get(0) is the price row that ends last.
        			List listContPre = CencmbContCombPreciosMarco.search(conn, strWhere, "FEC_HASTA DESC");
        			// Only one of the three code branches can match, since the code holds a single
        			// value; "UN" moves the end in either direction.
        			if(strConTemp.equals("UN")){
        				if(!listContPre.isEmpty()){
        					CencmbContCombPreciosMarco cmbContPre = (CencmbContCombPreciosMarco) listContPre.get(0);
        					if(!cmbContPre.isNullFecHasta()){
        						cmbContPre.setFecHasta(datVigHasta);
        						cmbContPre.setNUsuario(nUser);
        						cmbContPre.update(conn);
        						log.trace("M CENCMB_CONT_COMB_PRECIOS_MARCO "+cmbContPre.getNContCombPrecios());
        					}
        				}
        			}
        			// "IC" only ever extends: a new end earlier than or equal to the last row's
        			// end leaves prices untouched.
        			if(strConTemp.equals("IC")){
        				if(!listContPre.isEmpty() && CenCmbDate.compareDate(((CencmbContCombPreciosMarco) listContPre.get(0)).getFecHasta(), datVigHasta) < 0){
        					CencmbContCombPreciosMarco cmbContPre = (CencmbContCombPreciosMarco) listContPre.get(0);
        					CencmbContCombPreciosMarco cmbContPreNew = cmbContPre.copy();
        					cmbContPreNew.newId(conn);
        					cmbContPreNew.setFecDesde(CenCmbDate.calculaFecha(cmbContPre.getFecHasta(), "DIA", 1));
        					cmbContPreNew.setFecHasta(datVigHasta);
        					cmbContPreNew.setNUsuario(nUser);
        					cmbContPreNew.insert(conn);
        					log.trace("I CENCMB_CONT_COMB_PRECIOS_MARCO "+cmbContPreNew.getNContCombPrecios());
        				}
        			}
        			if(strConTemp.equals("IG")){	
        				// Without a period code there is no way to size new rows, so nothing is
        				// changed for this framework row.
        				if(!listContPre.isEmpty() && !cmbContMarco.isNullCodPeriodoPre()){
        					CencmbContCombPreciosMarco cmbContPre = (CencmbContCombPreciosMarco) listContPre.get(0);
        					// Full end of the last row's period: one period after its start, then
        					// back one "DIA" step.
        					Date dateHasta = CenCmbDate.calculaFecha(cmbContPre.getFecDesde(), 
        							cmbContMarco.getCodPeriodoPre(), 1);
        					dateHasta = CenCmbDate.calculaFecha(dateHasta, "DIA", -1);

        					// A last row shorter than its period is stretched to the full period,
        					// but only when that full end does not pass the new validity end.
        					if (CenCmbDate.compareDate(cmbContPre.getFecHasta(), dateHasta) < 0
        							&& CenCmbDate.compareDate(dateHasta, datVigHasta) <= 0 ) {

        						cmbContPre.setFecHasta(dateHasta);
        						cmbContPre.setNUsuario(nUser);
        						cmbContPre.update(conn);
        						log.trace("M CENCMB_CONT_COMB_PRECIOS "+cmbContPre.getNContCombPrecios());
        					}

        					// Add one price row per period until the new end of validity
        					CencmbContCombPreciosMarco cmbContPreNew;
        					boolean insertRow = true;
        					// Starts from the end the last row has after the possible stretch,
        					// because the earlier update changed its FEC_HASTA.
        					Date dateIni = CenCmbDate.calculaFecha(cmbContPre.getFecHasta(), "DIA", 1);
        					// Trace for a last row ending at E and new end V: the first row starts
        					// at E plus one "DIA" step and ends one period later minus one "DIA"
        					// step. If that end passes V, the row is cut to V and the loop stops.
        					// An end exactly equal to V keeps the flag set, but the next start
        					// then passes V, which also ends the loop. If V is not after E, no row
        					// is added.
        					while (CenCmbDate.compareDate(dateIni, datVigHasta) <= 0 && insertRow) {

        						// Each row is copied from the same last row, so all new rows carry
        						// its values and differ only in key and dates.
        						cmbContPreNew = cmbContPre.copy();
        						cmbContPreNew.newId(conn);
        						cmbContPreNew.setFecDesde(dateIni);

        						Date dateFin = CenCmbDate.calculaFecha(dateIni, cmbContMarco.getCodPeriodoPre(), 1);
        						dateFin = CenCmbDate.calculaFecha(dateFin, "DIA", -1);

        						if (CenCmbDate.compareDate(dateFin, datVigHasta) > 0) {
        							insertRow = false;
        							cmbContPreNew.setFecHasta(datVigHasta);
        						} else {
        							cmbContPreNew.setFecHasta(dateFin);
        						}

        						cmbContPreNew.setNUsuario(nUser);
        						cmbContPreNew.insert(conn);
        						log.trace("I CENCMB_CONT_COMB_PRECIOS "+cmbContPreNew.getNContCombPrecios());
        						// Taken from the end just stored, so a row cut to the validity end
        						// makes the next start fall after it.
        						dateIni = CenCmbDate.calculaFecha(cmbContPreNew.getFecHasta(), "DIA", 1);
        					}
        				}
        			}
        		}
        	}
        	else{	
        		// Same three branches as the framework path, applied to the plain price table,
        		// using the fuel line's own period code.
        		List listContPre = CencmbContCombPrecios.search(conn, strWhere, "FEC_HASTA DESC");
        		if(strConTemp.equals("UN")){
        			if(!listContPre.isEmpty()){
        				CencmbContCombPrecios cmbContPre = (CencmbContCombPrecios) listContPre.get(0);
        				if(!cmbContPre.isNullFecHasta()){
        					cmbContPre.setFecHasta(datVigHasta);
        					cmbContPre.setNUsuario(nUser);
        					cmbContPre.update(conn);
        					log.trace("M CENCMB_CONT_COMB_PRECIOS "+cmbContPre.getNContCombPrecios());
        				}
        			}
        		}
        		if(strConTemp.equals("IC")){
        			if(!listContPre.isEmpty() && CenCmbDate.compareDate(((CencmbContCombPrecios) listContPre.get(0)).getFecHasta(), datVigHasta) < 0){
        				CencmbContCombPrecios cmbContPre = (CencmbContCombPrecios) listContPre.get(0);
        				CencmbContCombPrecios cmbContPreNew = cmbContPre.copy();
        				cmbContPreNew.newId(conn);
        				cmbContPreNew.setFecDesde(CenCmbDate.calculaFecha(cmbContPre.getFecHasta(), "DIA", 1));
        				cmbContPreNew.setFecHasta(datVigHasta);
        				cmbContPreNew.setNUsuario(nUser);
        				cmbContPreNew.insert(conn);
        				log.trace("I CENCMB_CONT_COMB_PRECIOS "+cmbContPreNew.getNContCombPrecios());
        			}
        		}
        		if(strConTemp.equals("IG")){	
        			// A fuel line without a period code gets no price change under "IG".
        			if(!listContPre.isEmpty() && !cmbContComb.isNullCodPeriodoPre()){
        				CencmbContCombPrecios cmbContPre = (CencmbContCombPrecios) listContPre.get(0);

        				Date dateHasta = CenCmbDate.calculaFecha(cmbContPre.getFecDesde(), 
        						cmbContComb.getCodPeriodoPre(), 1);
        				dateHasta = CenCmbDate.calculaFecha(dateHasta, "DIA", -1);
        				
        				if (CenCmbDate.compareDate(cmbContPre.getFecHasta(), dateHasta) < 0 
        						&& CenCmbDate.compareDate(dateHasta, datVigHasta) <= 0 ) {
        					
        					cmbContPre.setFecHasta(dateHasta);
        					cmbContPre.setNUsuario(nUser);
        					cmbContPre.update(conn);
        					log.trace("M CENCMB_CONT_COMB_PRECIOS "+cmbContPre.getNContCombPrecios());
        				}
        				

        				// Add one price row per period until the new end of validity
        				CencmbContCombPrecios cmbContPreNew;
        				boolean insertRow = true;
        				// As in the framework loop, rows follow on from the possibly stretched
        				// last row until the new validity end is covered.
        				Date dateIni = CenCmbDate.calculaFecha(cmbContPre.getFecHasta(), "DIA", 1);
        				while (CenCmbDate.compareDate(dateIni, datVigHasta) <= 0 && insertRow) {

        					cmbContPreNew =  cmbContPre.copy();
        					cmbContPreNew.newId(conn);
        					cmbContPreNew.setFecDesde(dateIni);

        					Date dateFin = CenCmbDate.calculaFecha(dateIni, cmbContComb.getCodPeriodoPre(), 1);
        					dateFin = CenCmbDate.calculaFecha(dateFin, "DIA", -1);

        					if (CenCmbDate.compareDate(dateFin, datVigHasta) > 0) {
        						insertRow = false;
        						cmbContPreNew.setFecHasta(datVigHasta);
        					} else {
        						cmbContPreNew.setFecHasta(dateFin);
        					}

        					cmbContPreNew.setNUsuario(nUser);
        					cmbContPreNew.insert(conn);
        					log.trace("I CENCMB_CONT_COMB_PRECIOS "+cmbContPreNew.getNContCombPrecios());
        					dateIni = CenCmbDate.calculaFecha(cmbContPreNew.getFecHasta(), "DIA", 1);
        				}
        			}
        		}
        	}
        }      		
        
    	log.trace("Fin modifyDatesPrices");       	
    } 
}
