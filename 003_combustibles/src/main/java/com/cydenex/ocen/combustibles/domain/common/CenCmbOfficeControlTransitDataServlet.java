/*
 * Computes monthly transit fuel figures for a closing date across the requested centrals. It
 * stores or compares them as INFO_DESPACHO rows that have no central, and can hand them to
 * CenCmbOfficeControlDataTransfer for sending. execute opens a pooled connection with auto-commit
 * off, runs generate and commits. generate first loads the request's user, locale and error bundle
 * into instance fields, then inserts, replaces, recalculates and compares, or re-reads stored
 * rows, and fillResult copies the chosen rows into the result. The three builders,
 * insertTransitData, replaceTransitData and calculateTransitData, all start from the positional
 * rows merged by loadTransitDataFromQS and share the same weighted PCI arithmetic, differing in
 * what they write to INFO_DESPACHO and CALID_EXIST_TRAN.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistTran;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlTransitDataRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlTransitDataResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlTransitDataRequest;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlTransitDataResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenCmbOfficeControlTransitServlet
 * This service inserts/calculates the transit existences in one office.
 */
public class CenCmbOfficeControlTransitDataServlet implements Service {

	/**
	 * Requesting user's id, copied from the request by loadAttributes. generate uses it to look up
	 * the user's company for module "CMB", and sameTransitData uses it to read the comparison
	 * limit, so it is 0 until loadAttributes has run.
	 */
	private long	_userId			= 0;

	private Log											_log						= Log.getInstance();
	/**
	 * Country and language codes of the request, set together by loadAttributes only to build the
	 * locale of _errorBundle.
	 */
	private String									_country				= null;
	private String									_language				= null;
	/**
	 * Error message bundle for the request locale. It stays null until loadAttributes runs, so an
	 * exception raised before that point is converted by CenCmbExceptions with a null bundle.
	 */
	private ResourceBundle					_errorBundle		= null;	
	/**
	 * Office control constants, rebuilt on each generate call from the open connection and the
	 * error bundle, and handed to the data transfer in the sending branch.
	 */
	private CenCmbOfficeControlConstants _cons        = null;
	
                                    
  /**
   * Runs one request inside a single transaction: generate does all reads and writes on one
   * connection, and the commit happens only after generate returns normally. Missing fields, bad
   * value formats, invalid requests and SQL errors are logged and rethrown as business rule
   * exceptions built with _errorBundle. Exceptions of other types pass through unchanged. In every
   * case the finally block rolls back and returns the connection to the pool.
   */
  public Result execute(Request request) 
                        throws InvalidRequest, 
                               InvalidResult, 
                               BusinessRuleException,
                               Exception {
	
	  _log.trace("BEGIN CenCmbOfficeControlTransitServlet");
	
		
		/** DATA BASE CONNECTION PARAMETERS **/
	  Pool 	 dbPool 	= null;
	  Connection       conn     = null;  
		
		/** Operation input/output **/
	  ICenCmbOfficeControlTransitDataRequest input    = (CenCmbOfficeControlTransitDataRequestDOMImpl) request;
	  CenCmbOfficeControlTransitDataResultDOMImpl  result   = null;
	  
		try {
			// Get connection
			dbPool= Pool.getInstance();
      conn	= dbPool.getConnection("dbcencom", this.getClass().getName());
      // Auto-commit is off so that the inserts and updates made through conn by the builders and
      // the transfer either all reach the database at the commit below or are undone by the
      // rollback in finally.
      conn.setAutoCommit(false);
			
			// Call to generate
      result = (CenCmbOfficeControlTransitDataResultDOMImpl)this.generate(conn, input);
			_log.trace("Directive Office Transit Data inserted into database.");

			// Commit inserts
			conn.commit();
	
      // Returning here still runs the finally block. The rollback there finds nothing pending
      // after the commit, so the committed data stay.
      return result;  
		}
		catch (MissingMandatoryFieldException mmfe) {
			_log.error(mmfe.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
		}
    catch (InvalidValueFormatException ivfe) {
			_log.error(ivfe.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
    }
		catch (InvalidRequest irq) {
			_log.error(irq.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
		}
    catch (SQLException sqle) {
			_log.error(sqle.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
    }
		finally {
			if(conn != null) {
				// The unconditional rollback undoes whatever generate wrote when an exception
				// interrupted it before the commit. The connection is then given back to the pool
				// and the local reference is cleared.
				this.rollback(conn);
        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
        conn= null;
      }
			_log.trace("END CenCmbOfficeControlTransitServlet");
		}
  }

  /**
   * Produces the result on the caller's connection without committing. It reads the centrals and
   * the closing date, and resolves the user's company for the BDI elements. With getEnviar() == 1
   * it replaces or re-reads the stored rows and tries to send them; otherwise it inserts when
   * nothing is stored, replaces when getReemplazar() == 1, or recalculates and compares. The
   * result's enviado and diferente flags record the outcome.
   */
  public Result generate(
						Connection conn,
            ICenCmbOfficeControlTransitDataRequest rq)
  					throws Exception {
		

			// Validate request mandatory fields
 			rq.validateMandatoryFields();
			
			// Load request attributes.
			this.loadAttributes(rq);
			
			// Validate request mandatory fields
 			rq.validateMandatoryFields();

			// Load the list of centrals.
			ICenCmbOfficeControlTransitDataRequest.List                     centralList    		= null;
			centralList 		 = rq.getList();
			// Each central's code becomes a string, and the array is passed as an argument to the
			// transit queries in loadTransitDataFromQS. A list with zero centrals gives a
			// zero-length array.
			int CENTRAL_COUNT= centralList.getCentralCount();
			ICenCmbOfficeControlTransitDataRequest.List.Central  central     = null;
			String[] centrals= new String[CENTRAL_COUNT];
			for(int i=0; i < CENTRAL_COUNT; i++) {
				central= centralList.getCentral(i);
				centrals[i]= central.getCodCentral().toString();
			}
			
			Date    date = null;
			// Only the time value of the closing date is kept. The builders widen it to its month
			// with CenCmbDate.firstDay and lastDay, and the searches here embed its yyyy-mm-dd
			// text, as printed by java.sql.Date, inside TO_DATE.
			date = new Date(rq.getFechaCierre().getTime());
			CenCmbOfficeControlTransitDataResultDOMImpl  result   = null;
			result = new CenCmbOfficeControlTransitDataResultDOMImpl();
			
			CenCmbBdiElements    bdiElements  = null;
			CenBdiSearchUserInfoData        userInfo = null;
			userInfo= CenBdiSearchUserInfoHelper.getUserInfoByModule(this._userId, "CMB");
      long idCompany	= new Long(userInfo.getCodEmpresa()).longValue();
			// The company code of the user's "CMB" module info selects the CenCmbBdiElements
			// instance that the transfer receives.
			bdiElements		= CenCmbBdiElements.getInstance(idCompany);
		
			_cons	= new CenCmbOfficeControlConstants(conn, _errorBundle);
			
			Vector rows = null;
			String strTipoRatio = rq.getTipoRatio();
			// A missing ratio type falls back to "FIR", so the filters built below always have a
			// value to compare.
			if (strTipoRatio == null) {
				strTipoRatio = "FIR";
			}
			// Escape quotes: the value is embedded in SQL literals
			strTipoRatio = strTipoRatio.replace("'", "''");
			// Sending branch: the rows to send are either rebuilt with replaceTransitData or read
			// from the active central-less rows of the closing date. Both paths reset diferente
			// and enviado to 0 before the transfer decides enviado.
			if ( rq.getEnviar() == 1 ) {
				if (rq.getReemplazar() == 1) {
					rows= this.replaceTransitData(conn, centrals, date, _log, _errorBundle,
																				rq.getLanguage(), rq.getCountry(), rq.getProfile(), rq.getUser());
					result.setDiferente(0);
					result.setEnviado(0);					
				} else {
					//Se envian los datos a DD
					StringBuffer where = new StringBuffer();
					where.append(" COD_CENTRAL IS NULL AND FLAG_ACTIVO = 1 AND ");
					where.append(" PERIODO = TO_DATE('")
						.append(date).append("', 'YYYY-MM-DD')");
					// For "FIR" the filter also accepts rows whose TIPO_INFORMACION is null; any
					// other ratio type must match exactly.
					if (strTipoRatio.equals("FIR")) {
						where.append(" AND (TIPO_INFORMACION IS NULL OR TIPO_INFORMACION = '")
							.append(strTipoRatio)
							.append("')");
					} else {
						where.append(" AND TIPO_INFORMACION = '")
							.append(strTipoRatio).append("'");
					}
					// Stored rows are sent as they are, with no recalculation. An empty vector is
					// passed on to the transfer unchanged.
					rows = CencmbInfoDespacho.search(conn, where.toString(), "");
					result.setDiferente(0);
					result.setEnviado(0);					
				}
		    CenCmbOfficeControlDataTransfer trans = null;
		    trans = new CenCmbOfficeControlDataTransfer(
		    	conn, _log, _errorBundle, _cons, bdiElements);
				// The same vector is given as both arguments of setTransferData.
				// transferData(false) reports its outcome as a boolean rather than by throwing,
				// and that boolean is mapped to enviado 1 or 0.
				trans.setTransferData(rows, rows);		    	
		    if(trans.transferData(false)) {
					result.setEnviado(1);					
		      _log.trace("Información enviada a DD.");
		    }
		    else {
					result.setEnviado(0);					
		      _log.error("Error enviando información a DD.");		      
		    }
			} else {
				// Non-sending branch: the transfer is never called here, so enviado always ends as
				// 0.
				if (this.existsData(conn, date, strTipoRatio) == false) {
					// No active row exists for this date and ratio type, so the transit data are
					// built and inserted fresh.
					rows= this.insertTransitData(conn, centrals, date, _log, _errorBundle,
																			rq.getLanguage(), rq.getCountry(), rq.getProfile(), rq.getUser());
					result.setDiferente(0);
					result.setEnviado(0);					
				} else {
					// Ya existen los datos en BD
					if (rq.getReemplazar() == 1) {
						// Forzara el reemplazo
						rows= this.replaceTransitData(conn, centrals, date, _log, _errorBundle,
																								rq.getLanguage(), rq.getCountry(), rq.getProfile(), rq.getUser());
						result.setDiferente(0);
						result.setEnviado(0);					
					} else {
						// No forzara el reemplazo, se generaran los datos y se
						// compararan con los existentes
						rows= this.calculateTransitData (conn, centrals, date, _log, _errorBundle,
																		rq.getLanguage(), rq.getCountry(), rq.getProfile(), rq.getUser());
						// calculateTransitData writes nothing. sameTransitData compares these
						// unsaved rows with the active stored rows of the date, within the user's
						// tolerance.
						boolean equals = this.sameTransitData(conn, rows, date);
						if (equals == false) {
							// On a difference, the calculated rows, which were not stored, are the
							// ones returned in the result, and diferente becomes 1.
							result.setDiferente(1);
							result.setEnviado(0);					
						} else {
							// Son iguales, se recuperan los datos
							StringBuffer where = new StringBuffer();
							where.append(" COD_CENTRAL IS NULL AND ");
							where.append(" FLAG_ACTIVO = 1 AND ");
							where.append(" PERIODO = TO_DATE('");
							where.append(date);
							where.append("', 'YYYY-MM-DD')");
							if (strTipoRatio.equals("FIR")) {
								where.append(" AND (TIPO_INFORMACION IS NULL OR TIPO_INFORMACION = '")
									.append(strTipoRatio)
									.append("')");
							} else {
								where.append(" AND TIPO_INFORMACION = '")
									.append(strTipoRatio).append("'");
							}
							// When the figures agree, the stored rows are re-read and returned
							// instead of the calculated copies.
							rows = CencmbInfoDespacho.search(conn, where.toString(), "");							
							result.setDiferente(0);
							result.setEnviado(0);					
						}
					}
				}
			}
   		// fillResult adds nothing when rows is empty, leaving the result without a list.
   		this.fillResult(result, rows);
			return result;
	}
	
	
	/**
	 * Rebuilds the transit rows for the month of closeDate and stores them. For each merged
	 * transit row it reads the previous month's existences and quality, and computes the purchases
	 * PCI and the final PCI. It then updates a matching month-end CALID_EXIST_TRAN row,
	 * deactivates the active "FIR" rows of the month start and inserts a new INFO_DESPACHO row.
	 * The inserted rows are returned in transit order, and nothing is committed here.
	 */
	public static Vector 
           replaceTransitData
						(
						Connection conn,
						String[] centrals,
            Date closeDate,
            Log    log,
            ResourceBundle bundle,
            Language lang,
						Country country,
						Profile profile,
						User user)
  					throws Exception {
			
		log.trace("BEGIN replaceTransitData");
		
		StringBuffer 	where 					= null;

    // CenCmbInfoDespacho data
		long   pciParamCode 		= 0;
		long   fuelSubtype 			= 0;
		long   fuelType     		= 0;
		double initExistPCI 		= 0;
		double purchasesPCI 		= 0;
		double initExist    		= 0;
		double finalExistPCI 		= 0;
		double existValue   		= 0;
		double purchasesValue 	= 0;
		double existQuantity 		= 0;
		double purchasesQuantity= 0;
		double purchasesTePCI 	= 0;
		double outsQuantity  		= 0;
		double outsPurchasesPCI	= 0;
		long   unitCode     		= 0;

    // Today's date stamps the audit field of each written row. begin and end bound the month of
    // closeDate: begin becomes PERIODO and end the quality record date.
    Date     today    		= new Date(new java.util.Date().getTime());
    Date     begin    		= CenCmbDate.firstDay(closeDate);
		Date     end   			= CenCmbDate.lastDay(closeDate);
		
		// CenCmbInfoTrasnitos data
		ArrayList curTransit 		= new ArrayList();
		ArrayList transit 	 		= null;
		int CUR_TRANSIT_SIZE 		= 0;
		
    // Results    
    Vector rows= new Vector();
               
   
		// READ CURRENT EXISTENCES, PURCHASES AND OUTS INFORMATION OF COMBUSTIBLES FROM TRANSITS TABLE
		CenRqHeaderData  rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(country);
		rqHeader.setLanguage(lang);
		rqHeader.setProfile(profile);
		rqHeader.setUser(user);
		rqHeader.setConn(conn);
		// The window passed is begin to lastDay(begin), which is the same month as closeDate.
		curTransit = CenCmbOfficeControlTransitDataServlet.
								 loadTransitDataFromQS(conn, centrals, begin, 
                                       CenCmbDate.lastDay(begin),     
									                     bundle, lang, country, profile, 
                                       user, log);

		CUR_TRANSIT_SIZE = curTransit.size();
		for (int i=0; i < CUR_TRANSIT_SIZE; i++) {
			transit= (ArrayList)curTransit.get(i);
			
			// Column positions as built by loadTransitDataFromQS
			fuelType 			= ((Long)transit.get(0)).longValue();
			fuelSubtype 	= ((Long)transit.get(1)).longValue();
			unitCode 			= ((Long)transit.get(2)).longValue();
			purchasesPCI	= ((Double)transit.get(6)).doubleValue();
			
			// READ PREVIOUS MONTH EXISTENCES FROM INFO_DESPACHO TABLE
			where= new StringBuffer();
			where.append("COD_CENTRAL IS NULL AND PERIODO = TO_DATE('");
			where.append(CenCmbDate.firstDay(CenCmbDate.calculaFecha(end, "MEN", -1)));
			where.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '")
				.append("FIR").append("'");
			// Only the first match sets the opening quantity. Without a previous-month row,
			// initExist stays 0, which removes the opening stock from the final PCI weighting.
			Vector vInfoDespacho = CencmbInfoDespacho.search(conn, where.toString(), "");
			
			initExist= 0;
			if (vInfoDespacho.size() > 0) {
				initExist= ((CencmbInfoDespacho)vInfoDespacho.get(0)).getCantExistencias();
			}

			existValue 			= ((Double)transit.get(4)).doubleValue();
			// Position 9 holds purchases value minus outs value, so ValCompras stores a net
			// amount: a purchases value of 1000 and an outs value of 300 give 700.
			purchasesValue 	= ((Double)transit.get(9)).doubleValue();
			existQuantity 	= ((Double)transit.get(3)).doubleValue();
			purchasesQuantity= ((Double)transit.get(5)).doubleValue();
			outsQuantity 		= ((Double)transit.get(8)).doubleValue();
			
			
			// READ PREVIOUS MONTH LAST DAY QUALITY PARAMETERS FROM CALID_EXIST_TRAN TABLE
			where= new StringBuffer();
			where.append("FEC_REGISTRO = TO_DATE('");			
			where.append(CenCmbDate.lastDay(CenCmbDate.calculaFecha(end, "MEN", -1)));
			where.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			Vector tranExistQuality= null;
			tranExistQuality= CencmbCalidadExistTran.search(conn, where.toString(), "");
			
			// Exactly one quality row is required; both zero and several matches take the fallback
			// branch below.
			if( tranExistQuality.size() == 1 ) {
				CencmbCalidadExistTran quality= null;
				quality= (CencmbCalidadExistTran)tranExistQuality.get(0);
				initExistPCI= quality.getValor();
				pciParamCode= quality.getCodParametro();
			}
			else {
				// In case that CALID_EXIST_TRAN does not have information,
				// and to avoid errors in the INSERTS into CALID_EXIST_TRAN (NOT NULL)
				// put PCI to zero and get the standard PCI parameter fom DATO_NIVEL_AGR.
				initExistPCI= 0;
				pciParamCode= CenCmbOfficeControlTransitDataServlet.getCodParametroPCI(conn, fuelType, fuelSubtype);
			}

			// Weighted PCI of what entered the period; a source counts in the divisor only when
			// its PCI is positive. With opening PCI 9, outs 20, purchases PCI 10 and purchases 50,
			// the divisor is 70 and the result is (9*20 + 10*50)/70 = 680/70, about 9.714. With
			// opening PCI 0 the result is simply the purchases PCI. A zero divisor gives 0 instead
			// of a division by zero.
			double divisor  = 0;
			if (purchasesPCI > 0) {
				divisor += purchasesQuantity;
			}
			if (initExistPCI > 0) {
				divisor += outsQuantity;
			}
			
			if (divisor != 0) {
				outsPurchasesPCI  = (initExistPCI * outsQuantity + purchasesPCI * purchasesQuantity) / divisor;
			} else {
				outsPurchasesPCI= 0;
			}
			// Energy of the net purchases; continuing the example, 9.714 * (50 - 20) is about
			// 291.4.
			purchasesTePCI 		= outsPurchasesPCI * (purchasesQuantity - outsQuantity);
		
			// The final PCI blends the opening stock with the net purchases. With opening quantity
			// 100 the divisor is 100 + 30 = 130, and the result is (9*100 + 291.4)/130, about
			// 9.165. With opening PCI 0 and purchases equal to outs the divisor is 0, and the
			// final PCI is 0.
			divisor= 0;
			if (initExistPCI > 0) {
				divisor = initExist;
			}
			if (outsPurchasesPCI > 0) {
				divisor += purchasesQuantity - outsQuantity;
			}
			if (divisor != 0) {
				finalExistPCI   = (initExistPCI * initExist + outsPurchasesPCI * (purchasesQuantity - outsQuantity)) 
													/ divisor;
			} else {
				finalExistPCI= 0;
			}
						

      // UPDATE TRANSIT EXISTENCES QUALITY ( CALID_EXIST_TRAN TABLE )
			// READ THE UNIQUE QUALITY PARAMETER FOR COMBUSTIBLE + SUBTYPE
			where= new StringBuffer();
			where.append("COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			where.append(" AND COD_PARAMETRO = ");
			where.append(pciParamCode);
			where.append(" AND FEC_REGISTRO = TO_DATE('");
			where.append(end);
			where.append("', 'YYYY-MM-DD')");
			Vector qualities= null;
			// Only an existing quality row for this type, subtype, parameter and month end is
			// updated. When none exists, this method inserts nothing into CALID_EXIST_TRAN.
			qualities= CencmbCalidadExistTran.search(conn, where.toString(), "");

			CencmbCalidadExistTran quality 	= null;			
			if (qualities.size() > 0) {
				quality= (CencmbCalidadExistTran)qualities.get(0);
				// UPDATE
				quality.setNUsuario(user.getId());
				quality.setFecHorActExtended(today);
				quality.setCodTipoCombustible(fuelType);
				quality.setCodSubtipoCombustible(fuelSubtype);
				quality.setCodParametro(pciParamCode);
				quality.setValor(finalExistPCI);
				quality.setFecRegistro(end);
				quality.update(conn);			
			}
						
			// INSERT CURRENT FOR INFO_DESPACHO
			CencmbConfigDespacho config= null;
			// The dispatch configuration supplies the target unit compared with the transit unit
			// below. getTransitConfigData returns null when no configuration row exists for the
			// fuel.
			config= CenCmbOfficeControlTransitDataServlet.getTransitConfigData(
					conn, fuelType, fuelSubtype, log);
			
			
			//Desactivar existencias
			Vector existing= null;
			where= new StringBuffer();
			where.append(" COD_CENTRAL IS NULL AND ");
			where.append(" FLAG_ACTIVO = 1 AND ");
			where.append(" PERIODO = TO_DATE('");
			where.append(begin);
			where.append("', 'YYYY-MM-DD')");
			where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '")
				.append("FIR").append("'");
			// This search runs again on every pass over the transit rows, and each active "FIR"
			// row found for the month start is set inactive and updated.
			existing= CencmbInfoDespacho.search(conn, where.toString(), "");
			if (existing.size() > 0) {
				CencmbInfoDespacho officeInfo= null;
				for (int j=0; j < existing.size(); j++) {
					officeInfo= (CencmbInfoDespacho)existing.get(j);
					officeInfo.setFlagActivo(false);
					officeInfo.update(conn);
				}
			} else {
				log.trace("No existen datos en INFO_DESPACHO para: " + begin);
			}
			
			// initializeOfficeInfoData zeroes every amount before the computed fields are set, so
			// figures not computed here are stored as 0 rather than null.
			CencmbInfoDespacho cmbInfoDespacho= new CencmbInfoDespacho();
			CenCmbOfficeControlTransitDataServlet.initializeOfficeInfoData(cmbInfoDespacho);
			cmbInfoDespacho.newId(conn);
			cmbInfoDespacho.setNUsuario(user.getId());
			cmbInfoDespacho.setFecHorActExtended(today);
			cmbInfoDespacho.setCodTipoCombustible(fuelType);
			cmbInfoDespacho.setCodSubtipoCombustible(fuelSubtype);
			cmbInfoDespacho.setPeriodo(begin);
			cmbInfoDespacho.setUnidadFisica(unitCode);
			cmbInfoDespacho.setValExistencias(existValue);
			cmbInfoDespacho.setValCompras(purchasesValue);
			cmbInfoDespacho.setCantExistencias(existQuantity);
			cmbInfoDespacho.setCantCompras(purchasesQuantity - outsQuantity);
			cmbInfoDespacho.setTermCompras(purchasesTePCI);
			cmbInfoDespacho.setTermExistencias(existQuantity * finalExistPCI);
			
			// If Unit Code != Config Unit Code; user must reconvert quantities; values are correct
			if (unitCode != config.getCodUnidad()) {
		    CenBdiUnitConverter 			conv = null;
				CenbdtUnidad        			unit = null;
				unit= CenbdtUnidad.read(conn, config.getCodUnidad());
		     
		    conv = new CenBdiUnitConverter(unit.getCodMagnitud(), rqHeader);
				double newValue= 0.0;								
				
				// PURCHASES QUANTITY
			  newValue = conv.convertValue(
	 			purchasesQuantity,
	 			unitCode,
	 			config.getCodUnidad());
				cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
				cmbInfoDespacho.setCantCompras(newValue);
				cmbInfoDespacho.setTermCompras(purchasesPCI * newValue);
					
				// EXISTENCES QUANTITY
			  newValue = conv.convertValue(
	 			existQuantity,
	 			unitCode,
	 			config.getCodUnidad());
				cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
				cmbInfoDespacho.setCantExistencias(newValue);
				cmbInfoDespacho.setTermExistencias(finalExistPCI * newValue);

			}
			// The row is inserted and also collected, so generate returns or sends exactly the
			// rows written.
			cmbInfoDespacho.insert(conn);	
			rows.add(cmbInfoDespacho);
		}

		log.trace("END replaceTransitData");
		return rows;  		
	}


	
  /**
   * Tells whether freshly calculated rows match the active central-less rows stored for date. The
   * counts must match first. Then every stored row needs a calculated row with the same fuel type,
   * subtype and group that passes compareObjectsInfoDespacho within the user's
   * CONS_DIFERENCIA_VALORES_DESPACHO limit. For two stored and two calculated rows, one pair
   * differing beyond the limit makes the result false.
   */
  private boolean sameTransitData(Connection conn,
  																Vector calculated,
																	Date   date) 
  								throws SQLException, 
					  							 MissingMandatoryFieldException, 
					  							 InvalidValueFormatException,
					  							 InvalidRequest, InvalidResult, 
                  			 GcgcCorruptedRegisterException,
                  			 BusinessRuleException,
                  			 GcqsQuerySystemException {

  	CencmbInfoDespacho oldInfo 	= null;
  	CencmbInfoDespacho newInfo 	= null;
		StringBuffer where = new StringBuffer();
		Vector 			 existing= null;
		boolean 		 equals 		= true;		
		boolean      exists  	= false;		
		double       douLimit = 0;
	  _log.trace("BEGIN sameTransitData [fecha=" + date + "]");
    
		// RECOVERY INFORMATION FROM INFO_DESPACHO TABLE FOR GIVEN DATE
		where.append(" COD_CENTRAL IS NULL AND ");
		where.append(" FLAG_ACTIVO = 1 AND ");
		where.append(" PERIODO = TO_DATE('");			
		where.append(date);
		where.append("', 'YYYY-MM-DD')");
		existing= CencmbInfoDespacho.search(conn, where.toString(), "");
		
		// The stored-row search has no TIPO_INFORMACION filter, so stored rows of any information
		// type count here. A count mismatch decides false without reading the limit.
		if (existing.size() == calculated.size()) {
      douLimit=
		  	CenCmbParamFuncComb.getParamDoubleByUser(conn, _userId, 
               "CONS_DIFERENCIA_VALORES_DESPACHO",_errorBundle);
              
			for( int i=0; i < existing.size(); i++ ) {		
				oldInfo= (CencmbInfoDespacho)existing.get(i);
				exists= false;
				for( int j=0; j < calculated.size(); j++) {
					newInfo= (CencmbInfoDespacho)calculated.get(j);
					if ((oldInfo.getCodTipoCombustible() 
						== newInfo.getCodTipoCombustible())
						&&
						(oldInfo.getCodSubtipoCombustible() 
						== newInfo.getCodSubtipoCombustible())
						&&
						(oldInfo.getCodGrupo() 
						== newInfo.getCodGrupo())
						) {
						// Thanks to the break, only the first calculated row with matching keys is
						// compared. A failed comparison leaves exists false, so the outer loop
						// also stops, with false.
						if( !CenCmbOfficeControlDataGenerationServlet.compareObjectsInfoDespacho(oldInfo, newInfo, douLimit) ) {
							equals= false;
						} else {
							exists= true;
						}
						break;
					}
				}
				if (exists == false) {
					equals= false;
					break;
				}
			}
		}
		else {
			equals= false;		
		}
		_log.trace("END sameTransitData");
    return equals;
  }


	/**
	 * Computes the same rows as replaceTransitData for the month of closeDate but writes nothing:
	 * there is no quality update, no deactivation and no insert. A missing quality row only zeroes
	 * the opening PCI and looks up no parameter code. generate uses the result only to compare it
	 * with stored data or to return it.
	 */
	public static Vector 
          calculateTransitData(
						Connection conn,
						String[] centrals,
            Date closeDate,
            Log    log,
            ResourceBundle bundle,
            Language lang,
						Country country,
						Profile profile,
						User user)
  					throws Exception {
			
		log.trace("BEGIN calculateTransitData ");
		
		StringBuffer 	where 					= null;

    // CenCmbInfoDespacho data
		long   fuelSubtype 			= 0;
		long   fuelType     		= 0;
		double initExistPCI 		= 0;
		double purchasesPCI 		= 0;
		double initExist    		= 0;
		double finalExistPCI 		= 0;
		double existValue   		= 0;
		double purchasesValue 	= 0;
		double existQuantity 		= 0;
		double purchasesQuantity= 0;
		double purchasesTePCI 	= 0;
		double outsQuantity  		= 0;
		double outsPurchasesPCI	= 0;
		long   unitCode     		= 0;

    Date     today    		= new Date(new java.util.Date().getTime());
    Date     begin    		= CenCmbDate.firstDay(closeDate);
		Date     end   			= CenCmbDate.lastDay(closeDate);
		
		// CenCmbInfoTrasnitos data
		ArrayList curTransit 		= new ArrayList();
		ArrayList transit 	 		= null;
		int CUR_TRANSIT_SIZE 		= 0;
		
    // Results    
    Vector rows= new Vector();
               
		// READ CURRENT EXISTENCES, PURCHASES AND OUTS INFORMATION OF COMBUSTIBLES FROM TRANSITS TABLE
		CenRqHeaderData  rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(country);
		rqHeader.setLanguage(lang);
		rqHeader.setProfile(profile);
		rqHeader.setUser(user);		
		rqHeader.setConn(conn);
		curTransit = CenCmbOfficeControlTransitDataServlet.
								 loadTransitDataFromQS(conn, centrals, begin, 
                                       CenCmbDate.lastDay(begin),     
									                     bundle, lang, country, profile, 
                                       user, log);

		CUR_TRANSIT_SIZE = curTransit.size();
		for (int i=0; i < CUR_TRANSIT_SIZE; i++) {
			transit= (ArrayList)curTransit.get(i);
			// Column positions as built by loadTransitDataFromQS
			fuelType 			= ((Long)transit.get(0)).longValue();
			fuelSubtype 	= ((Long)transit.get(1)).longValue();
			unitCode 			= ((Long)transit.get(2)).longValue();
			purchasesPCI	= ((Double)transit.get(6)).doubleValue();
			
			// READ PREVIOUS MONTH EXISTENCES FROM INFO_DESPACHO TABLE
			where= new StringBuffer();
			where.append("PERIODO = TO_DATE('");
			where.append(CenCmbDate.firstDay(CenCmbDate.calculaFecha(end, "MEN", -1)));
			where.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			// Unlike the other builders, this search matches rows of any central and any
			// information type for the period and fuel, and the first one found sets initExist.
			Vector vInfoDespacho = CencmbInfoDespacho.search(conn, where.toString(), "");
			
			initExist= 0;
			if (vInfoDespacho.size() > 0) {
				initExist= ((CencmbInfoDespacho)vInfoDespacho.get(0)).getCantExistencias();
			}

			existValue 			= ((Double)transit.get(4)).doubleValue();
			purchasesValue 	= ((Double)transit.get(9)).doubleValue();
			existQuantity 	= ((Double)transit.get(3)).doubleValue();
			purchasesQuantity= ((Double)transit.get(5)).doubleValue();
			outsQuantity 		= ((Double)transit.get(8)).doubleValue();
			
			
			// READ PREVIOUS MONTH LAST DAY QUALITY PARAMETERS FROM CALID_EXIST_TRAN TABLE
			where= new StringBuffer();
			where.append("FEC_REGISTRO = TO_DATE('");			
			where.append(CenCmbDate.lastDay(CenCmbDate.calculaFecha(end, "MEN", -1)));
			where.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			Vector tranExistQuality= null;
			tranExistQuality= CencmbCalidadExistTran.search(conn, where.toString(), "");
			
			if( tranExistQuality.size() == 1 ) {
				CencmbCalidadExistTran quality= null;
				quality= (CencmbCalidadExistTran)tranExistQuality.get(0);
				initExistPCI= quality.getValor();
			}
			else {
				initExistPCI= 0;
			}

			double divisor  = 0;
			if (purchasesPCI > 0) {
				divisor += purchasesQuantity;
			}
			if (initExistPCI > 0) {
				divisor += outsQuantity;
			}
			
			if (divisor != 0) {
				outsPurchasesPCI  = (initExistPCI * outsQuantity + purchasesPCI * purchasesQuantity) / divisor;
			} else {
				outsPurchasesPCI= 0;
			}
			purchasesTePCI 		= outsPurchasesPCI * (purchasesQuantity - outsQuantity);
		
			divisor= 0;
			if (initExistPCI > 0) {
				divisor = initExist;
			}
			if (outsPurchasesPCI > 0) {
				divisor += purchasesQuantity - outsQuantity;
			}
			if (divisor != 0) {
				finalExistPCI   = (initExistPCI * initExist + outsPurchasesPCI * (purchasesQuantity - outsQuantity)) 
													/ divisor;
			} else {
				finalExistPCI= 0;
			}
						

			// BUILD CURRENT INFO_DESPACHO (NOT INSERTED)
			CencmbConfigDespacho config= null;
			config= CenCmbOfficeControlTransitDataServlet.getTransitConfigData(
					conn, fuelType, fuelSubtype, log);
			
			
			CencmbInfoDespacho cmbInfoDespacho= new CencmbInfoDespacho();
			CenCmbOfficeControlTransitDataServlet.initializeOfficeInfoData(cmbInfoDespacho);
			// The row receives an id and the same values an inserted row would get, but it is only
			// added to the returned vector.
			cmbInfoDespacho.newId(conn);
			cmbInfoDespacho.setNUsuario(user.getId());
			cmbInfoDespacho.setFecHorActExtended(today);
			cmbInfoDespacho.setCodTipoCombustible(fuelType);
			cmbInfoDespacho.setCodSubtipoCombustible(fuelSubtype);
			cmbInfoDespacho.setPeriodo(begin);
			cmbInfoDespacho.setUnidadFisica(unitCode);
			cmbInfoDespacho.setValExistencias(existValue);
			cmbInfoDespacho.setValCompras(purchasesValue);
			cmbInfoDespacho.setCantExistencias(existQuantity);
			cmbInfoDespacho.setCantCompras(purchasesQuantity - outsQuantity);
			cmbInfoDespacho.setTermCompras(purchasesTePCI);
			cmbInfoDespacho.setTermExistencias(existQuantity * finalExistPCI);
			
			// If Unit Code != Config Unit Code; user must reconvert quantities; values are correct
			if (unitCode != config.getCodUnidad()) {
		    CenBdiUnitConverter 			conv = null;
				CenbdtUnidad        			unit = null;
				unit= CenbdtUnidad.read(conn, config.getCodUnidad());
		     
		    conv = new CenBdiUnitConverter(unit.getCodMagnitud(), rqHeader);
				double newValue= 0.0;								
				
				// PURCHASES QUANTITY
			  newValue = conv.convertValue(
	 			purchasesQuantity,
	 			unitCode,
	 			config.getCodUnidad());
				cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
				cmbInfoDespacho.setCantCompras(newValue);
				cmbInfoDespacho.setTermCompras(purchasesPCI * newValue);
					
				// EXISTENCES QUANTITY
			  newValue = conv.convertValue(
	 			existQuantity,
	 			unitCode,
	 			config.getCodUnidad());
				cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
				cmbInfoDespacho.setCantExistencias(newValue);
				cmbInfoDespacho.setTermExistencias(finalExistPCI * newValue);

			}
			rows.add(cmbInfoDespacho);
		}

		log.trace("END calculateTransitData");
		return rows;
	}


	/**
	 * Returns true when at least one active central-less row exists for date and the given ratio
	 * type. SQL errors are logged and rethrown unchanged.
	 */
	private boolean existsData(Connection conn, Date date, 
                             String strTipoRatio)
	            throws SQLException {
		boolean exists = false;
		StringBuffer where = new StringBuffer();
		// RECUPERAMOS SI YA HAY DATOS CON PERIODO DE FECHA
		where.append(" COD_CENTRAL IS NULL AND ");
		where.append(" FLAG_ACTIVO = 1 AND ");
		where.append(" PERIODO = TO_DATE('");			
		where.append(date);
		where.append("', 'YYYY-MM-DD')");
		if (strTipoRatio.equals("FIR")) {
			where.append(" AND (TIPO_INFORMACION IS NULL OR TIPO_INFORMACION = '")
				.append(strTipoRatio).append("')");
		} else {
			where.append(" AND TIPO_INFORMACION = '")
				.append(strTipoRatio).append("'");
		}
		
		try {
			long rows = 0;
			// A count query is enough here, because any positive count means data already exist.
			rows = CencmbInfoDespacho.countByCriteria(conn, where.toString());
			if (rows > 0) {
				exists = true;
			}
		} catch (SQLException e) {
			_log.error("Error existsData: " + e.getMessage());
			throw e;
		}
		
		return exists;
	}



	/**
	 * Builds and stores the transit rows for the month of closeDate. For each merged transit row
	 * it reads the previous month's existences and quality, and computes the PCI figures as
	 * replaceTransitData does. It then inserts or updates the month-end CALID_EXIST_TRAN row and
	 * always inserts a new INFO_DESPACHO row, deactivating nothing. The inserted rows are returned
	 * in transit order.
	 */
	public static Vector 
          insertTransitData(
						Connection conn,
						String[] centrals,
            Date closeDate,
            Log    log,
            ResourceBundle bundle,
            Language lang,
						Country country,
						Profile profile,
						User user)
  					throws Exception {
    
		log.trace("BEGIN insertTransitData ");
		
		StringBuffer 	where 					= null;

    // CenCmbInfoDespacho data
		long   pciParamCode 		= 0;
		long   fuelSubtype 			= 0;
		long   fuelType     		= 0;
		double initExistPCI 		= 0;
		double purchasesPCI 		= 0;
		double initExist    		= 0;
		double finalExistPCI 		= 0;
		double existValue   		= 0;
		double purchasesValue 	= 0;
		double existQuantity 		= 0;
		double purchasesQuantity= 0;
		double purchasesTePCI 	= 0;
		double outsQuantity  		= 0;
		double outsPurchasesPCI	= 0;
		long   unitCode     		= 0;

    Date     today    		= new Date(new java.util.Date().getTime());
    Date     begin    		= CenCmbDate.firstDay(closeDate);
		Date     end   			= CenCmbDate.lastDay(closeDate);
		
		// CenCmbInfoTrasnitos data
		ArrayList curTransit 		= null;
		ArrayList transit 	 		= null;
		int CUR_TRANSIT_SIZE 		= 0;
		
    // Results    
    Vector rows= new Vector();
               
   
		// READ CURRENT EXISTENCES, PURCHASES AND OUTS INFORMATION OF COMBUSTIBLES FROM TRANSITS TABLE
		CenRqHeaderData  rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(country);
		rqHeader.setLanguage(lang);
		rqHeader.setProfile(profile);
		rqHeader.setUser(user);		
		rqHeader.setConn(conn);
		curTransit = CenCmbOfficeControlTransitDataServlet.
								 loadTransitDataFromQS(conn, centrals, begin, 
                                       CenCmbDate.lastDay(begin),     
									                     bundle, lang, country, profile, 
                                       user, log);

		CUR_TRANSIT_SIZE = curTransit.size();
		for (int i=0; i < CUR_TRANSIT_SIZE; i++) {
			
			transit= (ArrayList)curTransit.get(i);
			
			// Column positions as built by loadTransitDataFromQS
			fuelType 			= ((Long)transit.get(0)).longValue();
			fuelSubtype 	= ((Long)transit.get(1)).longValue();
			unitCode 			= ((Long)transit.get(2)).longValue();
			purchasesPCI	= ((Double)transit.get(6)).doubleValue();
			
			// READ PREVIOUS MONTH EXISTENCES FROM INFO_DESPACHO TABLE
			where= new StringBuffer();
			where.append("COD_CENTRAL IS NULL AND PERIODO = TO_DATE('");
			where.append(CenCmbDate.firstDay(CenCmbDate.calculaFecha(end, "MEN", -1)));
			where.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			Vector vInfoDespacho = CencmbInfoDespacho.search(conn, where.toString(), "");
			
			initExist= 0;
			if (vInfoDespacho.size() > 0) {
				initExist= ((CencmbInfoDespacho)vInfoDespacho.get(0)).getCantExistencias();
			}

			existValue 			= ((Double)transit.get(4)).doubleValue();
			purchasesValue 	= ((Double)transit.get(9)).doubleValue();
			existQuantity 	= ((Double)transit.get(3)).doubleValue();
			purchasesQuantity= ((Double)transit.get(5)).doubleValue();
			outsQuantity 		= ((Double)transit.get(8)).doubleValue();
			
			
			// READ PREVIOUS MONTH LAST DAY QUALITY PARAMETERS FROM CALID_EXIST_TRAN TABLE
			where= new StringBuffer();
			where.append("FEC_REGISTRO = TO_DATE('");			
			where.append(CenCmbDate.lastDay(CenCmbDate.calculaFecha(end, "MEN", -1)));
			where.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			Vector tranExistQuality= null;
			tranExistQuality= CencmbCalidadExistTran.search(conn, where.toString(), "");
			
			if( tranExistQuality.size() == 1 ) {
				CencmbCalidadExistTran quality= null;
				quality= (CencmbCalidadExistTran)tranExistQuality.get(0);
				initExistPCI= quality.getValor();
				pciParamCode= quality.getCodParametro();
			}
			else {
				// In case that CALID_EXIST_TRAN does not have information,
				// and to avoid errors in the INSERTS into CALID_EXIST_TRAN (NOT NULL)
				// put PCI to zero and get the standard PCI parameter fom DATO_NIVEL_AGR.
				initExistPCI= 0;
				pciParamCode= CenCmbOfficeControlTransitDataServlet.getCodParametroPCI(conn, fuelType, fuelSubtype);
			}

			double divisor  = 0;
			if (purchasesPCI > 0) {
				divisor += purchasesQuantity;
			}
			if (initExistPCI > 0) {
				divisor += outsQuantity;
			}
			
			if (divisor != 0) {
				outsPurchasesPCI  = (initExistPCI * outsQuantity + purchasesPCI * purchasesQuantity) / divisor;
			} else {
				outsPurchasesPCI= 0;
			}
			purchasesTePCI 		= outsPurchasesPCI * (purchasesQuantity - outsQuantity);
		
			divisor= 0;
			if (initExistPCI > 0) {
				divisor = initExist;
			}
			if (outsPurchasesPCI > 0) {
				divisor += purchasesQuantity - outsQuantity;
			}
			if (divisor != 0) {
				finalExistPCI   = (initExistPCI * initExist + outsPurchasesPCI * (purchasesQuantity - outsQuantity)) 
													/ divisor;
			} else {
				finalExistPCI= 0;
			}
						

      // INSERT TRANSIT EXISTENCES QUALITY ( CALID_EXIST_TRAN TABLE )
			CencmbCalidadExistTran table 	= null;
			// The new quality object is filled before the lookup below. It is inserted only when
			// no row exists yet; otherwise it is replaced by the found row, which is updated with
			// the same values.
			table= new CencmbCalidadExistTran();
			table.newId(conn);
			table.setNUsuario(user.getId());
			table.setFecHorActExtended(today);
			table.setCodTipoCombustible(fuelType);
			table.setCodSubtipoCombustible(fuelSubtype);
			table.setCodParametro(pciParamCode);
			table.setValor(finalExistPCI);
			table.setFecRegistro(end);
			
			// Update the existing row instead of inserting a duplicate
			// READ THE UNIQUE QUALITY PARAMETER FOR COMBUSTIBLE + SUBTYPE
			where= new StringBuffer();
			where.append("FEC_REGISTRO = TO_DATE('");
			where.append(CenCmbDate.lastDay(end));
			where.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			// This lookup matches on record date, type and subtype only, not on parameter code, so
			// a found row of any parameter is rewritten with pciParamCode.
			tranExistQuality= null;
			tranExistQuality= CencmbCalidadExistTran.search(conn, where.toString(), "");
			if (tranExistQuality.size() == 0) {
				table.insert(conn);
			}
			else {
				table= null;
				table= (CencmbCalidadExistTran)tranExistQuality.get(0);
				table.setNUsuario(user.getId());
				table.setFecHorActExtended(today);
				table.setCodTipoCombustible(fuelType);
				table.setCodSubtipoCombustible(fuelSubtype);
				table.setCodParametro(pciParamCode);
				table.setValor(finalExistPCI);
				table.setFecRegistro(end);
				table.update(conn);
			}


			// INSERT CURRENT FOR INFO_DESPACHO
			CencmbConfigDespacho config= null;
			config= CenCmbOfficeControlTransitDataServlet.getTransitConfigData(
					conn, fuelType, fuelSubtype, log);
			
			
			CencmbInfoDespacho cmbInfoDespacho= new CencmbInfoDespacho();
			CenCmbOfficeControlTransitDataServlet.initializeOfficeInfoData(cmbInfoDespacho);
			cmbInfoDespacho.newId(conn);
			cmbInfoDespacho.setNUsuario(user.getId());
			cmbInfoDespacho.setFecHorActExtended(today);
			cmbInfoDespacho.setCodTipoCombustible(fuelType);
			cmbInfoDespacho.setCodSubtipoCombustible(fuelSubtype);
			cmbInfoDespacho.setPeriodo(begin);
			cmbInfoDespacho.setUnidadFisica(unitCode);
			cmbInfoDespacho.setValExistencias(existValue);
			cmbInfoDespacho.setValCompras(purchasesValue);
			cmbInfoDespacho.setCantExistencias(existQuantity);
			cmbInfoDespacho.setCantCompras(purchasesQuantity - outsQuantity);
			cmbInfoDespacho.setTermCompras(purchasesTePCI);
			cmbInfoDespacho.setTermExistencias(existQuantity * finalExistPCI);
			
			// If Unit Code != Config Unit Code; user must reconvert quantities; values are correct
			if (unitCode != config.getCodUnidad()) {
		    CenBdiUnitConverter 			conv = null;
				CenbdtUnidad        			unit = null;
				unit= CenbdtUnidad.read(conn, config.getCodUnidad());
		     
		    conv = new CenBdiUnitConverter(unit.getCodMagnitud(), rqHeader);
				double newValue= 0.0;								
				
				// PURCHASES QUANTITY
			  newValue = conv.convertValue(
	 			purchasesQuantity,
	 			unitCode,
	 			config.getCodUnidad());
				cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
				cmbInfoDespacho.setCantCompras(newValue);
				cmbInfoDespacho.setTermCompras(purchasesPCI * newValue);
					
				// EXISTENCES QUANTITY
			  newValue = conv.convertValue(
	 			existQuantity,
	 			unitCode,
	 			config.getCodUnidad());
				cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
				cmbInfoDespacho.setCantExistencias(newValue);
				cmbInfoDespacho.setTermExistencias(finalExistPCI * newValue);

			}
			
			// The new row is inserted next to any existing rows; generate calls this method only
			// when existsData found no active row for the date and ratio type.
			cmbInfoDespacho.insert(conn);
			rows.add(cmbInfoDespacho);
		}
		
		log.trace("END insertTransitData");
		return rows;
  }                  
  
	
  /**
   * Copies each row into a result list entry. Nullable amounts are copied only when set, so a null
   * value stays absent in the result. Codes, flags, id and period are always copied, and
   * FlagActivo becomes "1" or "0".
   */
  private void fillResult(CenCmbOfficeControlTransitDataResultDOMImpl rs, Vector rows) {
  	
		try {
			_log.trace("BEGIN fillResult");
			// An empty vector leaves the result without any list.
			if (rows.size() > 0) {
				CencmbInfoDespacho info= null;
	      ICenCmbOfficeControlTransitDataResult.List list= new ICenCmbOfficeControlTransitDataResult.List();
				for(int i=0; i < rows.size(); i++) {
					info= (CencmbInfoDespacho)rows.get(i);
					ICenCmbOfficeControlTransitDataResult.List.InfoDespacho xmlInfo= new ICenCmbOfficeControlTransitDataResult.List.InfoDespacho();
	
					if (!info.isNullCantCompras()) {
						xmlInfo.setCantCompras(new Double(info.getCantCompras()));
					}
					if (!info.isNullCantConsumos()) {
						xmlInfo.setCantConsumos(new Double(info.getCantConsumos()));
					}
					if (!info.isNullCantExistencias()) {
						xmlInfo.setCantExistencias(new Double(info.getCantExistencias()));
					}
					if (!info.isNullCantExpediciones()) {
						xmlInfo.setCantExpediciones(new Double(info.getCantExpediciones()));
					}
					if (!info.isNullCantRegulCompras()) {
						xmlInfo.setCantRegulCompras(new Double(info.getCantRegulCompras()));
					}
					if (!info.isNullCantRegulConsumos()) {
						xmlInfo.setCantRegulConsumos(new Double(info.getCantRegulConsumos()));
					}
					if (!info.isNullCantRegulExistencias()) {
						xmlInfo.setCantRegulExistencias(new Double(info.getCantRegulExistencias()));
					}
					if (!info.isNullCantTrasvases()) {
						xmlInfo.setCantTrasvases(new Double(info.getCantTrasvases()));
					}
					xmlInfo.setCodCentral(new Long(info.getCodCentral()));
					xmlInfo.setCodGrupo(new Long(info.getCodGrupo()));
					xmlInfo.setCodSubtipoCombustible(new Long(info.getCodSubtipoCombustible()));
					xmlInfo.setCodTipoCombustible(new Long(info.getCodTipoCombustible()));
					if (info.getFlagActivo()) {
						xmlInfo.setFlagActivo("1");
					}
					else {
						xmlInfo.setFlagActivo("0");						
					}
					xmlInfo.setFlagTermCompras(info.getFlagTermCompras());
					xmlInfo.setFlagTermConsumos(info.getFlagTermConsumos());
					xmlInfo.setFlagTermConsumosPila(info.getFlagTermConsumosPila());
					xmlInfo.setFlagTermExistencias(info.getFlagTermExistencias());
					xmlInfo.setFlagTermExpediciones(info.getFlagTermExpediciones());
					xmlInfo.setFlagTermRegulCompras(info.getFlagTermRegulCompras());
					xmlInfo.setFlagTermRegulConsumosPila(info.getFlagTermRegulConsumosPila());
					xmlInfo.setFlagTermRegulExistencias(info.getFlagTermRegulExistencias());
					xmlInfo.setFlagTermTrasvases(info.getFlagTermTrasvases());
					xmlInfo.setFlagValCompras(info.getFlagValCompras());
					xmlInfo.setFlagValConsumos(info.getFlagValConsumos());
					xmlInfo.setFlagValExistencias(info.getFlagValExistencias());
					xmlInfo.setFlagValRegulExistencias(info.getFlagValRegulExistencias());
					xmlInfo.setFlagCantCompras(info.getFlagCantCompras());
					xmlInfo.setFlagCantConsumos(info.getFlagCantConsumos());
					xmlInfo.setFlagCantExistencias(info.getFlagCantExistencias());
					xmlInfo.setFlagCantExpediciones(info.getFlagCantExpediciones());
					xmlInfo.setFlagCantRegulCompras(info.getFlagCantRegulCompras());
					xmlInfo.setFlagCantRegulConsumos(info.getFlagCantRegulConsumos());
					xmlInfo.setFlagCantRegulExistencias(info.getFlagCantRegulExistencias());
					xmlInfo.setFlagCantTrasvases(info.getFlagCantTrasvases());
					xmlInfo.setNInfoDespacho(new Long(info.getNInfoDespacho()));
					xmlInfo.setPeriodo(info.getPeriodo());
					if (!info.isNullTermCompras()) {
						xmlInfo.setTermCompras(new Double(info.getTermCompras()));
					}
					if (!info.isNullTermConsumos()) {
						xmlInfo.setTermConsumos(new Double(info.getTermConsumos()));
					}
					if (!info.isNullTermConsumosPila()) {
						xmlInfo.setTermConsumosPila(new Double(info.getTermConsumosPila()));
					}
					if (!info.isNullTermExistencias()) {
						xmlInfo.setTermExistencias(new Double(info.getTermExistencias()));
					}
					if (!info.isNullTermExpediciones()) {
						xmlInfo.setTermExpediciones(new Double(info.getTermExpediciones()));
					}
					if (!info.isNullTermRegulCompras()) {
						xmlInfo.setTermRegulCompras(new Double(info.getTermRegulCompras()));
					}
					if (!info.isNullTermRegulConsumosPila()) {
						xmlInfo.setTermRegulConsumosPila(new Double(info.getTermRegulConsumosPila()));
					}
					if (!info.isNullTermRegulExistencias()) {
						xmlInfo.setTermRegulExistencias(new Double(info.getTermRegulExistencias()));
					}
					if (!info.isNullTermTrasvases()) {
						xmlInfo.setTermTrasvases(new Double(info.getTermTrasvases()));
					}
					if (!info.isNullUnidadFisica()) {
						xmlInfo.setUnidadFisica(new Long(info.getUnidadFisica()));
					}
					if (!info.isNullValCompras()) {
						xmlInfo.setValCompras(new Double(info.getValCompras()));
					}
					if (!info.isNullValConsumos()) {
						xmlInfo.setValConsumos(new Double(info.getValConsumos()));
					}
					if (!info.isNullValExistencias()) {
						xmlInfo.setValExistencias(new Double(info.getValExistencias()));
					}
					// Unlike the other amounts, a null ValRegulExistencias is sent as 0.0.
					if (!info.isNullValRegulExistencias()) {
						xmlInfo.setValRegulExistencias(new Double(info.getValRegulExistencias()));
					}
					else {
						xmlInfo.setValRegulExistencias(new Double(0.0));
					}
          //Peajes
          xmlInfo.setFlagValPeajeFijo(info.getFlagValPeajeFijo());
          // Null toll values are also sent as 0.0, while their flags are copied as they are.
          if(info.isNullValPeajeFijo()) {
            xmlInfo.setValPeajeFijo(new Double(0.0));
          }
          else {
            xmlInfo.setValPeajeFijo(new Double(info.getValPeajeFijo()));
          }
          
          if(info.isNullValPeajeVar()) {
            xmlInfo.setValPeajeVariable(new Double(0.0));
          }
          else {
            xmlInfo.setValPeajeVariable(new Double(info.getValPeajeVar()));
          }
          xmlInfo.setFlagValPeajeVar(info.getFlagValPeajeVar());

					list.addInfoDespacho(xmlInfo);
				}
				rs.setList(list);
			}
		}
		catch(Exception e) {
			_log.error("Error fillResult: " + e.getMessage());			
		}
		_log.trace("END fillResult");
	}
	
	
	/**
	 * Returns the first central-less dispatch configuration for the fuel type and subtype, or null
	 * when there is none. Errors are logged and rethrown.
	 */
	public static CencmbConfigDespacho getTransitConfigData(
							Connection conn,
							long fuelType,
							long fuelSubtype,
							Log    log) throws Exception  {
									
		CencmbConfigDespacho config        = null;
		StringBuffer         where         = new StringBuffer();
		Vector               interfaces    = null;

		try {

			where.append("COD_CENTRAL IS NULL AND ");
			where.append("N_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND N_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			interfaces= CencmbConfigDespacho.search(conn, where.toString(), "");
			if (interfaces.size() > 0) {
				config= (CencmbConfigDespacho)interfaces.get(0);			
			}

		} catch (Exception e) {
			log.error("Error getConfigData: " + e.toString());
			throw e;
		}
		
		return config;
	}


	/**
	 * Sets every quantity, energy, value and toll amount of the row to 0.0, so the builders only
	 * set what they compute and fillResult finds no nulls in these fields.
	 */
	private static void initializeOfficeInfoData(CencmbInfoDespacho officeInfo) {
		officeInfo.setCantCompras(0.0);
		officeInfo.setCantConsumos(0.0);
		officeInfo.setCantExistencias(0.0);
		officeInfo.setCantExpediciones(0.0);
		officeInfo.setCantRegulCompras(0.0);
		officeInfo.setCantRegulConsumos(0.0);
		officeInfo.setCantRegulExistencias(0.0);
		officeInfo.setCantTrasvases(0.0);
		officeInfo.setTermCompras(0.0);
		officeInfo.setTermConsumos(0.0);
		officeInfo.setTermConsumosPila(0.0);
		officeInfo.setTermExistencias(0.0);
		officeInfo.setTermExpediciones(0.0);
		officeInfo.setTermRegulCompras(0.0);
		officeInfo.setTermRegulConsumosPila(0.0);
		officeInfo.setTermRegulExistencias(0.0);
		officeInfo.setTermTrasvases(0.0);
		officeInfo.setValCompras(0.0);
		officeInfo.setValConsumos(0.0);
		officeInfo.setValExistencias(0.0);
		officeInfo.setValRegulExistencias(0.0);
    // Peajes
    officeInfo.setValPeajeFijo(0.0);
    officeInfo.setValPeajeVar(0.0); 
	}
	
	
	/**
	 * Runs the five queries of "CENCMB_GET_TRANSITOS" for the centrals and the date window. It
	 * then merges their per-fuel results into one positional list for each fuel type and subtype
	 * with positive existences. Each list holds type, subtype, unit, existence quantity, existence
	 * value, purchases quantity, purchases PCI, purchases value, outs quantity, and purchases
	 * value minus outs value. Missing purchases or outs figures are filled with zeros. Any error
	 * while querying becomes a BusinessRuleException with the "errReadingRegister" message.
	 */
	private static ArrayList loadTransitDataFromQS(
                           Connection conn,
                           String[]   allCentrals,
                           Date       initDate,
                           Date       finalDate,     
                           ResourceBundle bundle,
                           Language lang,
                           Country  country,
                           Profile  profile,
                           User     user,
                           Log      log)
                    throws SQLException, BusinessRuleException {

		GcqsQuerySystem querySystem	= null;
	  Vector 		      vArguments	= new Vector();
	  Vector 		      vArgQuery1	= new Vector();
	  Vector 		      vArgQuery2	= new Vector();
	  Vector 		      vArgQuery3	= new Vector();
	  Vector 		      vArgQuery4	= new Vector();
	  Vector 		      vArgQuery5	= new Vector();
	  Vector 		      vResults 		= null;
	  ResultSet           rs 		    = null;
    ArrayList           existencesList      = new ArrayList();
    ArrayList           purQuantityList     = new ArrayList();
    ArrayList           purValueList        = new ArrayList();
    ArrayList           salQuantityList     = new ArrayList();
    ArrayList           salValueList        = new ArrayList();        

		log.trace("BEGIN loadTransitDataFromQS");
			try {
				//QUERY 1
				vArgQuery1.add(CenCmbDate.getDateString(initDate));
				vArgQuery1.add(allCentrals);
				vArguments.addElement(vArgQuery1);
				//QUERY 2
				vArgQuery2.add(allCentrals);
				vArgQuery2.add(CenCmbDate.getDateString(initDate));
				vArgQuery2.add(CenCmbDate.getDateString(finalDate));
				vArguments.addElement(vArgQuery2);
				//QUERY 3
				vArgQuery3.add(allCentrals);
				vArgQuery3.add(CenCmbDate.getDateString(initDate));
				vArguments.addElement(vArgQuery3);
				//QUERY 4
				vArgQuery4.add(allCentrals);
				vArgQuery4.add(CenCmbDate.getDateString(initDate));
				vArgQuery4.add(CenCmbDate.getDateString(finalDate));
				vArguments.addElement(vArgQuery4);
				//QUERY 5
				vArgQuery5.add(CenCmbDate.getDateString(finalDate));				
				vArgQuery5.add(allCentrals);
				vArgQuery5.add(CenCmbDate.getDateString(initDate));
				vArguments.addElement(vArgQuery5);

				// The query system runs on the caller's connection, so it sees rows written
				// earlier in the same uncommitted transaction.
				querySystem =
					new GcqsQuerySystem(
						"CENCMB_GET_TRANSITOS", vArguments,
						user.getId(), user.getName(),
						profile.getId(), lang.getLanguageCode(), country.getCountryCode());
				querySystem.setConnection(conn);
				querySystem.execute();
				
				vResults = querySystem.getResults();

        //Query 1 - Existences
        rs= (ResultSet) ((Vector)vResults.get(0)).get(1);
				while (rs.next()) {
					ArrayList aExistencias= new ArrayList();
					aExistencias.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
					aExistencias.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					aExistencias.add(new Long(rs.getLong("COD_UNIDAD")));
					aExistencias.add(new Double(rs.getDouble("CANTIDAD")));
					aExistencias.add(new Double(rs.getDouble("IMPORTE")));
					existencesList.add(aExistencias);					
				}
				
        //Query 2 - Purchases Quantity
        rs= (ResultSet) ((Vector)vResults.get(1)).get(1);
				while (rs.next()) {
					ArrayList aCCompras= new ArrayList();
					aCCompras.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
					aCCompras.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					aCCompras.add(new Double(rs.getDouble("CANT_COMPRAS")));
					aCCompras.add(new Double(rs.getDouble("PCI_MEDIO_COMPRAS")));
					purQuantityList.add(aCCompras);
				}
				
        //Query 3 - Purchases Value
        rs= (ResultSet) ((Vector)vResults.get(2)).get(1);
				while (rs.next()) {
					ArrayList aVCompras= new ArrayList();
					aVCompras.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
					aVCompras.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					aVCompras.add(new Double(rs.getDouble("VALOR_COMPRAS")));
					purValueList.add(aVCompras);																						
				}
				
        //Query 4 - Outs Quantity
        rs= (ResultSet) ((Vector)vResults.get(3)).get(1);
				while (rs.next()) {
					ArrayList aCSalidas= new ArrayList();
					aCSalidas.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
					aCSalidas.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					aCSalidas.add(new Double(rs.getDouble("CANT_SALIDAS")));
					salQuantityList.add(aCSalidas);
				}

        //Query 5 - Outs Value
        rs= (ResultSet) ((Vector)vResults.get(4)).get(1);
				while (rs.next()) {
					ArrayList aVSalidas= new ArrayList();
					aVSalidas.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
					aVSalidas.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					aVSalidas.add(new Double(rs.getDouble("VALOR_SALIDAS")));
					salValueList.add(aVSalidas);
				}				
			}
			catch (Exception e) {
  			log.error("Error: " + e.getMessage());
			  throw new BusinessRuleException(CenCmbError.getString(bundle, "errReadingRegister"), 1L);
			}
			finally {
				// rs holds the last ResultSet read, and the query system's statements are released
				// through closeStatements.
				if(rs != null) {
					rs.close();
        }
        rs= null;
				if(querySystem != null) {
					querySystem.closeStatements();
	        querySystem= null;
        }
			}

      
      //Merge results
      ArrayList aReturnList= new ArrayList();
      ArrayList aExist     = null;
      ArrayList aReturn    = null;
      ArrayList aCCompras  = null;
      ArrayList aVCompras  = null;
      ArrayList aCSalidas  = null;
      ArrayList aVSalidas  = null;
      
      int existSize         = existencesList.size();
      int purValSize        = purValueList.size();
      int purQuantitySize   = purQuantityList.size();
      int salValSize        = salValueList.size();
      int salQuantitySize   = salQuantityList.size();
      long type             = 0;
      long subtype          = 0;
      double valueCompras   = 0;
      boolean existsData    = false;
      
      // Existence rows drive the merge. Each purchases and outs list is scanned in full for the
      // same type and subtype, so the cost grows with the product of the list sizes.
      for(int i=0; i < existSize; i++) {
        aReturn= new ArrayList();
				
        // Add existences
        aExist= (ArrayList) existencesList.get(i);
        Double douCantidad = (Double) aExist.get(3);        
        //Get the IDs from existences
        type= ((Long) aExist.get(0)).longValue(); //Type
        subtype=((Long) aExist.get(1)).longValue(); //SubType
        valueCompras=0.0;
        // Fuels with zero or negative existence quantity produce no merged row, even when they
        // have purchases or outs.
        if(douCantidad.doubleValue() > 0.0) {
          aReturn.add((Long) aExist.get(0));
          aReturn.add((Long) aExist.get(1));
          aReturn.add((Long) aExist.get(2));
          aReturn.add(douCantidad);
          aReturn.add((Double) aExist.get(4));
          
          existsData= false;
          // Add purchases quantity and PCI for that type and subtype
	        for(int j=0; j < purQuantitySize; j++) {
		        aCCompras= (ArrayList)purQuantityList.get(j);
		        if (type == ((Long) aCCompras.get(0)).longValue()
							&&
		        	    subtype == ((Long) aCCompras.get(1)).longValue()
		           ) {
			        aReturn.add((Double) aCCompras.get(2));
			        aReturn.add((Double) aCCompras.get(3));
			        existsData= true;
		        }
          }
          if (existsData == false) {
            aReturn.add(new Double(0));
            aReturn.add(new Double(0));
          }
          existsData= false;
          
          // Add purchases value for that type and subtype
	        for(int j=0; j < purValSize; j++) {
		        aVCompras= (ArrayList)purValueList.get(j);
		        if (type == ((Long) aVCompras.get(0)).longValue() 
		        		&& 
							subtype == ((Long) aVCompras.get(1)).longValue()
							) {
			        aReturn.add((Double) aVCompras.get(2));
			        valueCompras= ((Double) aVCompras.get(2)).doubleValue();
			        existsData= true;
		        }
          }
          if (existsData == false) {
            aReturn.add(new Double(0));
          } 
          existsData= false;          
          
          // Add outs quantity for that type and subtype
	        for(int j=0; j < salQuantitySize; j++) {
		        aCSalidas= (ArrayList)salQuantityList.get(j);
		        if (type == ((Long) aCSalidas.get(0)).longValue()
							&&
		        	    subtype == ((Long) aCSalidas.get(1)).longValue()) {
			        aReturn.add((Double) aCSalidas.get(2));
			        existsData= true;
		        }
          }
          if (existsData == false) {
            aReturn.add(new Double(0));
            aReturn.add(new Double(0)); 
          }
          existsData= false;          
          
          // Add purchases value minus outs value for that type and subtype
	        for(int j=0; j < salValSize; j++) {
		        aVSalidas= (ArrayList)salValueList.get(j);
		        if (type == ((Long) aVSalidas.get(0)).longValue()
							&&
		        	    subtype == ((Long) aVSalidas.get(1)).longValue()) {
			        valueCompras-= ((Double) aVSalidas.get(2)).doubleValue();
			        aReturn.add(new Double(valueCompras));
			        existsData= true;
		        }
          }
          if (existsData == false) {
            aReturn.add(new Double(0));
          }
          
	        aReturnList.add(aReturn);          
        }
      }
    
    log.trace("END loadTransitDataFromQS");
    return aReturnList;
  }	
  


	/**
	 * Finds the PCI parameter code in DATO_NIVEL_AGR for a fuel, accepting rows with no subtype
	 * or, when fuelSubtype is non-zero, rows for that subtype. For subtype 0 the clause reduces to
	 * COD_SUBTIPO_COMBUSTIBLE IS NULL. For subtype 5 it matches rows with a null subtype and rows
	 * with subtype 5, and the first row returned decides. With no row, the code is 0.
	 */
	private static long getCodParametroPCI(
  								Connection conn, 
  								long  fuelType, 
  								long  fuelSubtype)
  									throws Exception {
   
		CencmbDatosNivelAgr  cmbDatos   = null;
		StringBuffer   where            = new StringBuffer();
		long           pciParamCode     = 0;
		Vector         data             = null;

		where.append("COD_TIPO_COMBUSTIBLE = "); 
		where.append(fuelType); 
		where.append(" AND "); 
		where.append("(COD_SUBTIPO_COMBUSTIBLE IS NULL OR "); 
		where.append(fuelSubtype);
		where.append(" <> 0 AND COD_SUBTIPO_COMBUSTIBLE = "); 
		where.append(fuelSubtype); 
		where.append(")");
		data = CencmbDatosNivelAgr.search(conn, where.toString(), "");
		if (data.size() > 0) {
			cmbDatos= (CencmbDatosNivelAgr)data.get(0);
			pciParamCode= cmbDatos.getCodParametroPciSb();
		}
		
    return pciParamCode;
 	}  		



  /**
   * Rolls back conn and logs any SQLException instead of throwing it, so a failed rollback cannot
   * replace the exception already leaving execute.
   */
  private void rollback(Connection conn) {

		try {
		  conn.rollback();
		}
		catch (SQLException e) {
			_log.error(e.getMessage());
		}
	}



	/**
	 * loadAttributes. Loads the user, country, language and error bundle
	 * from the request.
	 */
	private void loadAttributes(ICenCmbOfficeControlTransitDataRequest rq)
                        throws InvalidRequest {

		// The bundle locale is built from the request's language and country codes, so these
		// assignments must precede the getBundle call.
		_userId   			= rq.getUser().getId();
		_country  			= rq.getCountry().getCountryCode();
		_language 			= rq.getLanguage().getLanguageCode();
		_errorBundle  	= ResourceBundle.getBundle("com.cydenex.ocen.util." +
                                           "bundle.CenComResourceBundle",
    																						 new Locale(_language, _country));
  }

}
