/*
 * Finds the report template id for the prices of a fuel contract line, given a date and an
 * optional store, and keeps the stored template id in step with the document currently in force.
 * executeBusiness opens a connection with auto-commit off, calls getIdTemplate, stores the result
 * object on the ExecuteObject and commits; getResult later hands that object back. getIdTemplate
 * chooses the price row by contract type, replaces an outdated template id on that row, and
 * finally maps the document id to a template code. Every failure is rethrown as a
 * CenBusinessRuleException.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.GetPricesIdExcelTemplateResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IGetPricesIdExcelTemplateRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbGetPricesIdExcelTemplate extends CenCmbStandardService {

	/**
	 * The cast relies on executeBusiness having already stored a
	 * GetPricesIdExcelTemplateResultDOMImpl as the business object.
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result) object.getBusinessObject();
	}
	
	

	@Override
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
	    Pool dbPool = null;
	    Request request = null;
	    Connection conn = null;
		Log log = Log.getInstance();
		log.trace("START method CenCmbGetPricesIdExcelTemplate");
	    long idTemplate = 0;
	    
	    request = object.getRequest();
	    try {
		    GetPricesIdExcelTemplateResultDOMImpl rs = new GetPricesIdExcelTemplateResultDOMImpl();
			  dbPool = Pool.getInstance();
			  conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			  conn.setAutoCommit(false);
		
			  IGetPricesIdExcelTemplateRequest rq = (IGetPricesIdExcelTemplateRequest) request;
			  rq.validateMandatoryFields();
			  
			  // A null line number or store code falls back to 0, which in getIdTemplate leads to
			  // no match and a result of 0.
			  long nContratosComb = 0;
			  if (rq.getNContratosComb() != null) {
				nContratosComb = rq.getNContratosComb();  
			  }
			  
			  // getFecha is dereferenced directly, so it must be non-null once validation has
			  // passed.
			  Date date = new Date(rq.getFecha().getTime());
			  
			  long nAlmacen = 0;
			  if (rq.getCodAlmacen() != null) {
				  nAlmacen = rq.getCodAlmacen();
			  }
			  idTemplate = getIdTemplate (conn, nContratosComb, date, nAlmacen, object.getBundle(), request.getUser());
			  
			  rs.setIdPlantilla(new Long(idTemplate));
			  
			  object.setBusinessObject(rs);
			  // The commit persists any template id updates made inside getIdTemplate.
			  conn.commit();
	    }catch (SQLException e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
	    catch (InvalidRequest e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());      	
		}
	    catch (InvalidResult e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}catch (GcgcCorruptedRegisterException e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}catch (Exception e) {
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}finally {
		    // The rollback discards uncommitted updates after a failure; after a successful commit
		    // there is nothing left to undo.
		    try {
		    	if (conn!=null){
		    		conn.rollback();
		    		dbPool.freeConnection("dbcencom",getClass().getName(),conn);
		    		conn=null;
						}
					} catch (SQLException sqle) {
						log.trace(sqle.getMessage());
						throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
					}
		}	
		log.trace("END method CenCmbGetPricesIdExcelTemplate");
	}
	
	
	
	/**
	 * Returns 0 when the line is not found, no row matches or the template id is null. Example: a
	 * stored id of 10 for which the helper reports 12 as in force is rewritten to 12, and 12 is
	 * then looked up as ID_DOCUM to return its template code.
	 */
	private long getIdTemplate(Connection conn, long nContratosComb, Date date, long codAlmacen, ResourceBundle bundle, User user) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		String strWhere = "";
		CencmbContratosComb cmbContComb;
		CencmbContratos cmbContrato;
		long idTemplate = 0;
		Date fecha = CenCmbDate.getCurrentDate();
		ResourceBundle oBundle = bundle;
		
		cmbContComb = CencmbContratosComb.read(conn, nContratosComb);
		if (cmbContComb!=null) {
			cmbContrato = CencmbContratos.read(conn, cmbContComb.getNContratos());
			// "MAR" contracts reach prices through the store, then the framework fuel row, then a
			// dated framework price; any other type reads the line's price rows directly.
			if (cmbContrato.getCodTipoContrato().equals("MAR")) {
				
				//Búsqueda idTemplate en CENCMB_CONT_COMB_ALMAC
				strWhere = "N_CONTRATOS = " + cmbContComb.getNContratos() + " AND COD_ALMACEN = " + codAlmacen;
				CencmbContCombAlmac cmbContCombAlmac;
				List listContCombAlmac = CencmbContCombAlmac.search(conn, strWhere, "");
				if (!listContCombAlmac.isEmpty()) {
					cmbContCombAlmac = (CencmbContCombAlmac)listContCombAlmac.get(0);
					
					strWhere = "N_CONTRATOS_COMB = " + cmbContComb.getNContratosComb() + " AND N_CONT_COMB_ALMAC = " + cmbContCombAlmac.getNContCombAlmac();
					CencmbContmarcoComb cmbContmarcoComb;
					List listContmarcoComb = CencmbContmarcoComb.search(conn, strWhere, "");
					if (!listContmarcoComb.isEmpty()) {
						cmbContmarcoComb = (CencmbContmarcoComb)listContmarcoComb.get(0);
						
						// A price row qualifies only if its validity covers the whole span from
						// the given date to the day returned by CenCmbDate.lastDay for that date.
						strWhere = "N_CONTMARCO_COMB = " + cmbContmarcoComb.getNContmarcoComb() + " AND FEC_DESDE <= TO_DATE('"+ CenCmbDate.getDateString(date) +"', 'yyyy-MM-dd') AND FEC_HASTA >= TO_DATE('"+ CenCmbDate.lastDay(date) +"', 'yyyy-MM-dd')";
						CencmbContCombPreciosMarco cmbPrecio;
						List listPrecios = CencmbContCombPreciosMarco.search(conn, strWhere, "");
						if (!listPrecios.isEmpty()) {
							cmbPrecio = (CencmbContCombPreciosMarco)listPrecios.get(0);
							if (!cmbPrecio.isNullIdPlantilla()) {
								idTemplate = cmbPrecio.getIdPlantilla();
								
								Long idTemplate_actual = get_idPlantillaActual(conn, oBundle, user, idTemplate);
								
								// Si hay nuevo idPlantilla
								if (idTemplate != idTemplate_actual) {
									cmbPrecio.setIdPlantilla(idTemplate_actual);
									cmbPrecio.setFecHorActExtended(fecha);
									cmbPrecio.setNUsuario(user.getId());
									cmbPrecio.update(conn);
								}
								
								idTemplate = idTemplate_actual;
								
								Log.getInstance().trace(String.valueOf(fecha));
							}
						}
					}
				}
			} else {
				//Búsqueda idTemplate en CENCMB_CONT_COMB_PRECIOS
				strWhere = "N_CONTRATOS_COMB = " + cmbContComb.getNContratosComb() + " AND ID_PLANTILLA IS NOT NULL";
				CencmbContCombPrecios cmbContCombPrecio;
				List listPrecios = CencmbContCombPrecios.search(conn, strWhere, "");
				if (!listPrecios.isEmpty()) {
					cmbContCombPrecio = (CencmbContCombPrecios)listPrecios.get(0);

					idTemplate = cmbContCombPrecio.getIdPlantilla();
					Long idTemplate_actual = get_idPlantillaActual(conn, oBundle, user, idTemplate);
					
					// Si hay nuevo idPlantilla
					if (idTemplate != idTemplate_actual) {
						cmbContCombPrecio.setIdPlantilla(idTemplate_actual);
						cmbContCombPrecio.setFecHorActExtended(fecha);
						cmbContCombPrecio.setNUsuario(user.getId());
						cmbContCombPrecio.update(conn);
					}
					
					idTemplate = idTemplate_actual;
				}
			}
		}	
		
		// Zero skips the lookup; when no template row has this document id, the document id itself
		// is returned unchanged.
		if (idTemplate != 0) {
			strWhere = "ID_DOCUM = " + idTemplate;
			CenbdtInformePlantilla informePlantilla;
			List listInformePlantilla = CenbdtInformePlantilla.search(conn, strWhere, "");
			if (!listInformePlantilla.isEmpty()) {
				informePlantilla = (CenbdtInformePlantilla)listInformePlantilla.get(0);
				idTemplate = informePlantilla.getCodInformePlantilla();
			}
		}	
		
		return idTemplate;
	}
	
	

	/**
	 * Asks the report helper for the document in force for the given id and user; the id it
	 * returns is used as the current template.
	 */
	private static Long get_idPlantillaActual(Connection conn, ResourceBundle oBundle,
					User user, Long idTemplate) throws CenBusinessRuleException {
			Long resultado = CenBdiGenerateReportHelper.getDocumEnVigor (conn, oBundle,idTemplate,
																																		user.getId());
			return resultado;
		}
	
	
	
}
