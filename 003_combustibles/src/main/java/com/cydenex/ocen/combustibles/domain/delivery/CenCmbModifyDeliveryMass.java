/*
 * Parses one delivery record and applies it to the delivery tables over a single pooled JDBC
 * connection, with one commit or rollback per record. Both public entry points send a line of
 * exactly 904 characters, after trimming, to CenCmbModifyDeliveryMassFFCC. Any other line is
 * parsed into a CenCmbModifyDeliveryMassInput and passed to modifyDeliveryMassAux, which runs
 * operation A as newDelivery, B as deleteDelivery, and M as deleteDelivery followed by
 * newDelivery. modifyDeliveryMass takes a plain fixed-column line, a user id and a log path from
 * its caller. modifyDeliveryMassB reads the log path, login name and company from properties and
 * decodes a line in which each character is written as eight binary digits. A failed check makes
 * the helpers append a one-line reason to the shared log file through updateFileOutput and return
 * null or false instead of throwing, and the caller then rolls back.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbNewAnalysis;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbMagnUdEqMed;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSubtipoMedEnt;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Has no instance fields. The static entry points create a fresh instance only to reach the
 * private helpers, so calls share nothing except the database, the log file and the singletons
 * they look up.
 */
public class CenCmbModifyDeliveryMass {
	
	/**
	 * Name of a per-company parameter read through CenCmbParamFuncComb. newDelivery uses its value
	 * as a means-of-delivery code, which it either excludes from or requires in the delivery-frame
	 * means query.
	 */
	private static final String _CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL = "CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL";
	
	/**
	 * Handles the plain-text format. Exceptions anywhere in the flow are only printed and logged,
	 * so the caller gets no signal of failure. The per-record reasons exist only in the file at
	 * strFileLog. A 904-character line never opens that file, so nothing is written to it for such
	 * lines.
	 */
	public static void modifyDeliveryMass(String strData, long lonUserId, long lonCompany,  String strFileLog) {

		PrintWriter pwSalida = null;
		CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput = null;
		
		Log log = Log.getInstance();
		
		try {
		    // A null line becomes the empty string so that the length test below cannot throw.
		    // Trimming first means surrounding spaces do not count toward the 904-character
		    // routing length.
		    if (strData != null) {
		        strData = strData.trim();	    
		    } else {
		        strData="";
		    }
		    int sizeData = strData.length(); 
		    // Only this exact length takes the other route. A line of 903 or 905 characters goes
		    // through the plain parser and is then reported there as too short or parsed by
		    // column.
		    if (sizeData == 904) { 
		        CenCmbModifyDeliveryMassFFCC.modifyDeliveryMassFFCC(strData);
		    } else {
			    // The file is opened in append mode, so each call adds lines after earlier runs.
			    // If the path cannot be opened, the exception reaches the catch below and the
			    // record is not processed at all.
			    FileWriter fw = new FileWriter(strFileLog, true);
				BufferedWriter bufSalida = new BufferedWriter(fw);
				pwSalida = new PrintWriter(bufSalida);
				
				CenCmbModifyDeliveryMass cmbModifyDeliveryMass = new CenCmbModifyDeliveryMass();
				
				CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();
				Country bdiCountry = new Country();
				Language bdiLanguage = new Language();
				bdiCountry.setCountryCode(bdiProperties.getCountry());
				bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
				
				ResourceBundle errorBundle = null;
				// The reason texts written to the log file come from this bundle. The Locale is
				// built from the BDI language and country codes, and a missing bundle throws
				// MissingResourceException, which the outer catch handles.
				errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(bdiLanguage.getLanguageCode(), bdiCountry.getCountryCode()));
				
				//Obtener objeto a partir de la linea de entrada
				cmbModifyDeliveryMassInput = cmbModifyDeliveryMass.dataLineToObject(strData, pwSalida, log, errorBundle);
				
				// The list may hold a null element when parsing failed. modifyDeliveryMassAux
				// skips null entries, so a badly formed line ends up only as a reason line written
				// by the parser.
				ArrayList arrayList = new ArrayList();
				arrayList.add(cmbModifyDeliveryMassInput);
				
				//Modificar entregas
				cmbModifyDeliveryMass.modifyDeliveryMassAux(arrayList, lonUserId,null,lonCompany,pwSalida,log, errorBundle);
		    }			
			
		} catch (Exception e) {
			e.printStackTrace();
			log.error("ERROR modifyDeliveryMass: " + e);
		} finally {
		    // Closing the PrintWriter flushes the BufferedWriter beneath it. Without this, reason
		    // lines written during processing could stay in the buffer and never reach the file.
		    if (pwSalida != null) {
			    pwSalida.close();
		    }
		}
	}
	
	/**
	 * Handles the binary-encoded format and takes its settings from the properties section
	 * ocen.combustible.basculas instead of from parameters: log file path, login name and company.
	 * The record is processed with user id -1, which makes modifyDeliveryMassAux look the user up
	 * by that login name.
	 */
	public static ArrayList<String> modifyDeliveryMassB(String strData) {

		long lonCompany = 0;
		String strFileLog = "";
		String strUserName = "";
		
		ArrayList<String> listSalida = new ArrayList<String>();
		PrintWriter pwSalida = null;
		CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput = null;
		
		Log log = Log.getInstance();
		
		try {
		    if (strData != null) {
		        strData = strData.trim();	    
		    } else {
		        strData="";
		    }
		    int sizeData = strData.length(); 
		    // Same 904-length routing as modifyDeliveryMass. It is checked on the raw trimmed
		    // string before any binary decoding, with trace messages around the call.
		    if (sizeData == 904) {
		        log.trace("Inicio Envio entradas por FFCC.");
		        CenCmbModifyDeliveryMassFFCC.modifyDeliveryMassFFCC(strData);
		        log.trace("Final Envio entradas por FFCC.");
		    } else {
		        log.trace("Inicio Envio entradas por Camion.");
		    	CenCmbProperties objProperties = new CenCmbProperties();
		    	// All three properties are read on every call, so changing the properties takes
		    	// effect on the next record without a restart of this code.
		    	strFileLog = objProperties.getProperty("ocen.combustible.basculas", "pathFileLog");
		    	strUserName = objProperties.getProperty("ocen.combustible.basculas", "user");
		    	lonCompany = objProperties.getPropertyLong("ocen.combustible.basculas", "company");
		    	
			    FileWriter fw = new FileWriter(strFileLog, true);
				BufferedWriter bufSalida = new BufferedWriter(fw);
				pwSalida = new PrintWriter(bufSalida);
				
				CenCmbModifyDeliveryMass cmbModifyDeliveryMass = new CenCmbModifyDeliveryMass();
				
				CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();
				Country bdiCountry = new Country();
				Language bdiLanguage = new Language();
				bdiCountry.setCountryCode(bdiProperties.getCountry());
				bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
				
				ResourceBundle errorBundle = null;
				errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(bdiLanguage.getLanguageCode(), bdiCountry.getCountryCode()));
				
				//Obtener objeto a partir de la linea de entrada
				cmbModifyDeliveryMassInput = cmbModifyDeliveryMass.dataLineToObjectB(strData, pwSalida, log, errorBundle);
				
				ArrayList arrayList = new ArrayList();
				arrayList.add(cmbModifyDeliveryMassInput);
				
				//Modificar entregas
				cmbModifyDeliveryMass.modifyDeliveryMassAux(arrayList, -1,strUserName,lonCompany,pwSalida,log,errorBundle);
				log.trace("Final Envio entradas por Camion.");
		    }
			
			
		} catch (Exception e) {
			e.printStackTrace();
			log.trace("ERROR modifyDeliveryMassB: " + e);
		} finally {
		    if (pwSalida != null) {
			    pwSalida.close();
		    }
		}
		return listSalida;
	}	
		
	/**
	 * Takes one connection named dbcencom and turns autocommit off, so each record's inserts and
	 * deletes form one transaction. Each record ends in an explicit commit or rollback. Operation
	 * codes other than A, B and M match no branch and leave the database untouched. An exception
	 * during the loop rolls back the current record, skips the remaining list entries, and returns
	 * the connection in finally.
	 */
	private void modifyDeliveryMassAux(ArrayList arrayList, long lonUserId, String strUserName, long lonCompany, PrintWriter pwSalida, Log log,ResourceBundle errorBundle) {

		Pool dbPool = null;
		Connection conn = null;
		int intArrayListSize = 0;
		int i = 0;
		
		CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput = null;
		String strOperacion = "";
		CenCmbBdiElements cmbBdiElements = null;
		
		log.trace("Begin modifyDeliveryMass CAMION");
		
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Manual commit lets the rollback undo partial work. For example, a delivery row may
			// be inserted and then the means-of-delivery insert fails, and the rollback removes
			// both.
			conn.setAutoCommit(false);
						
			//Obtener propiedades de bdi
			cmbBdiElements = CenCmbBdiElements.getInstance(lonCompany);
			
			// Any negative id, such as the -1 from modifyDeliveryMassB, is resolved by login name,
			// and the first matching user is taken. Zero or a positive id is used unchanged.
			if (!(lonUserId >= 0)) {
	            //Obtengo USUARIO
	            List vUser = GcssUser.search(conn,"LOGIN_NAME = '" + strUserName + "'",""); 
	            // An unknown login throws here. The catch then rolls back and no record in the
	            // list is processed.
	            if(vUser.isEmpty()){
	                throw new Exception("User " + strUserName + " doesn't exist");
	            }
	            else{
	                lonUserId = ((GcssUser)vUser.get(0)).getUserId();
	            }
				
			}
			
			intArrayListSize = arrayList.size();			
			
			// Records are handled in list order, each in its own transaction. An earlier record
			// stays committed even if a later one fails.
			for (i=0;i<intArrayListSize;i++) {
				//Obtener objeto
				cmbModifyDeliveryMassInput = (CenCmbModifyDeliveryMassInput) arrayList.get(i); 
				
				// A null entry means parsing failed and its reason has already been written, so
				// the record is skipped without touching the connection.
				if (cmbModifyDeliveryMassInput != null) {
					
					//Obtener tipo operacion
					strOperacion = cmbModifyDeliveryMassInput.getOperacion();
					
					//Tipo Operacion Alta
					if (strOperacion.equals("A")) {
						//Nueva entrega
						if (newDelivery(dbPool, conn,pwSalida,cmbModifyDeliveryMassInput,cmbBdiElements,lonUserId, log, lonCompany, errorBundle)) {
							conn.commit();
							// Autocommit is set to false again after each commit, so the
							// connection stays in manual-commit mode for the next record.
							conn.setAutoCommit(false);
						} else {
							// newDelivery may already have inserted the delivery row before
							// failing, so this rollback is what removes it.
							conn.rollback();
						}
					}
					
					//Tipo Operacion Baja
					if (strOperacion.equals("B")) {
						//Borrar entrega
						if (deleteDelivery(conn,pwSalida,cmbModifyDeliveryMassInput,cmbBdiElements,log, errorBundle)) {
							conn.commit();
							conn.setAutoCommit(false);
						} else {
							conn.rollback();
						}
					}
					
					//Tipo Operacion Modificacion
					if (strOperacion.equals("M")) {
						//Borrar entrega
						if (deleteDelivery(conn,pwSalida,cmbModifyDeliveryMassInput,cmbBdiElements,log, errorBundle)) {
							//Nueva entrega
							if (newDelivery(dbPool, conn,pwSalida,cmbModifyDeliveryMassInput,cmbBdiElements,lonUserId, log, lonCompany, errorBundle)) {
								conn.commit();
								conn.setAutoCommit(false);
							} else {
								// Here the delete has succeeded but the insert failed. Rolling
								// back also restores the deleted delivery, so a modification
								// either fully replaces the old delivery or leaves it as it was.
								conn.rollback();
							}
						} else {
							conn.rollback();
						}
					}
				}
			}
			
		} catch (Exception e) {
			// The rollback has its own try because it can throw too, for example if the connection
			// is broken. Its failure is only printed.
			try {
				conn.rollback();
				e.printStackTrace();
				log.error("ROLLBACK modifyDeliveryMass");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} finally {
			// The connection is released under the same pool name and owner string it was acquired
			// with.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		
		log.trace("End modifyDeliveryMass");
	}
	
	/**
	 * Runs a fixed chain of lookups and checks. Each check stops with false, usually after writing
	 * a reason line; helpers that return null have written their own. It returns true only after
	 * the delivery row, the optional laboratory analysis, the historic entry and the
	 * means-of-delivery row are all written. It never commits, so modifyDeliveryMassAux must
	 * commit on true and roll back on false.
	 */
	private boolean newDelivery(Pool dbPool, Connection conn, PrintWriter pwSalida, 
								CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput, CenCmbBdiElements cmbBdiElements, 
								long lonUserId, Log log, long lonCompany, ResourceBundle errorBundle) {
		
		CencmbUnidadSumin cmbUnidadSumin = null;
		CencmbMarcosEntrega cmbMarcosEntrega = null;
		CencmbContEntregas cmbContEntregas = null;
		CencmbMedioEntrega cmbMedioEntrega = null;
		CencmbEntregas cmbEntregas = null;
		CencmbContratosComb cmbContratosComb = null;
		CencmbContratos cmbContratos = null;
		
		String strWhere = "";
		String strCodEstadoUS = "";
		String strModoContEnt = "";
		String strCodMedioEnt = "";
		String strCodReferencia = "";
		String strCodTipoEqMedida = "";
		String strCodTermEnCon = "";
		String strCodTermEnEqMed = "";
		
		long lonCodUnidadEqMed = 0;
		long lonCodAlmacenEntregas = 0;
		long lonCodElemAlmacEnt = 0;
		
		long lonNUnidadSumin = 0;
		long lonNContratosComb = 0;
		long lonNMarcosEntrega = 0;
		long lonCodEmpresa = 0;
		long lonNSumin = 0;
		long lonCodTipoCombustible = 0;
		long lonCodSubtipoCombustible = 0;
		long lonNCombustible = 0;
		long lonCodUnidadCon = 0;
		long lonNumNodo = 0;
		long lonNumNivel = 0;
		long lonNContratos = 0;
		
		// The supply unit is found by the code taken from the input line.
		cmbUnidadSumin = getCencmbUnidadSumin(conn,pwSalida,cmbModifyDeliveryMassInput, log, errorBundle);
		if (cmbUnidadSumin == null) return false;
		
		lonNUnidadSumin = cmbUnidadSumin.getNUnidadSumin();
		
		// Si N_CONTRATOS_COMB es null lo consideramos como si fuera 0
    	if (cmbUnidadSumin.isNullNContratosComb()) {
		    	lonNContratosComb = 0;
		} else {
		        //Coger N_CONTRATOS_COMB
    	    	lonNContratosComb = cmbUnidadSumin.getNContratosComb();
		}
    	lonCodTipoCombustible = cmbUnidadSumin.getCodTipoCombustible();
		lonCodSubtipoCombustible = cmbUnidadSumin.getCodSubtipoCombustible();
		lonNCombustible = cmbUnidadSumin.getNCombustible();
		lonCodEmpresa = cmbUnidadSumin.getCodEmpresa();
		strCodEstadoUS = cmbUnidadSumin.getCodEstado();
		
		// Comprobar que la unidad de suministro está en estado ABI o CUR
		if (!strCodEstadoUS.equals("ABI") && !strCodEstadoUS.equals("CUR")) {
			// Only supply units in state ABI or CUR accept new deliveries. This rejection returns
			// without writing any reason line to the log file.
			return false;
		}
		
		// The delivery frame is searched for this supply unit, limited to the stores of the
		// central named in the input.
		cmbMarcosEntrega = getCencmbMarcosEntrega(conn,pwSalida, cmbModifyDeliveryMassInput, lonNUnidadSumin, cmbBdiElements, log, errorBundle);
		if (cmbMarcosEntrega == null) return false;

		//Contrato de combustible del marco de entrega; si falla se anota en el fichero y se continua
		long nContratosComb = 0;
		try{
			// A non-zero contract number found for the frame replaces the supply unit's value, and
			// zero keeps it. For example, a unit whose N_CONTRATOS_COMB is null, and so read as 0,
			// and a frame returning 57 makes every contract-dependent step below use contract 57.
			nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, cmbMarcosEntrega.getNUnidadSumin(), cmbMarcosEntrega.getNMarcosEntrega());
			if(nContratosComb !=0){
				lonNContratosComb = nContratosComb;
			}
		}catch (Exception e) {
			e.printStackTrace();
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MARCOS_ENTREGA"), log);
		}
		lonNMarcosEntrega = cmbMarcosEntrega.getNMarcosEntrega();
		lonCodAlmacenEntregas = cmbMarcosEntrega.getCodAlmacenEntregas();
		lonCodElemAlmacEnt = cmbMarcosEntrega.getCodElemAlmacEnt();
		lonNumNivel =cmbMarcosEntrega.getNumNivel();
		lonNumNodo = cmbMarcosEntrega.getNumNodo();
		// True when the frame has no previous frame. It tightens the delivery-note check for
		// non-MEN modes and selects how the billing date is set.
		boolean booIsNullMarcoAnterior =cmbMarcosEntrega.isNullNMarcoAnt();
				
		CencmbMarcosEntregaMedios pMedios=null;
		try {
			// By default, only means of delivery linked to the frame whose code differs from the
			// company's rail-file means parameter are eligible.
			String strMedioEntregaFFCC = CenCmbParamFuncComb.getParamStringByCompany(conn, lonCompany, _CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL, errorBundle);
			String strQuery = "N_MARCOS_ENTREGA = " + lonNMarcosEntrega + " AND COD_MEDIO_ENT <> '"+strMedioEntregaFFCC+"'";
			
			// The plate test applies only when parameter checkMatriculaCargaBasculas is exactly
			// "S" and the plate is non-empty.
			String checkMatricula = CenCmbParamFuncComb.getParamStringByCompany(conn, lonCompany, "checkMatriculaCargaBasculas", errorBundle);
			String strMatricula = cmbModifyDeliveryMassInput.getMatricula();
			// When the test applies, the parameter value, the prefix and the plate are first
			// written to the log file as an informational line.
			if("S".equals(checkMatricula) && !strMatricula.equals("")) {
				String startMatriVagon = CenCmbParamFuncComb.getParamStringByCompany(conn, lonCompany, "matriculaVagonBascula", errorBundle);
				updateFileOutput(pwSalida, cmbModifyDeliveryMassInput, checkMatricula+" "+startMatriVagon+" "+strMatricula, log);
				// A plate starting with the matriculaVagonBascula prefix flips the query so that
				// only the rail-file means code is accepted. An empty prefix matches every
				// non-empty plate.
				if(strMatricula.startsWith(startMatriVagon)) {
					strQuery = " N_MARCOS_ENTREGA = " + lonNMarcosEntrega + " AND COD_MEDIO_ENT = '"+strMedioEntregaFFCC+"'";
				}
			}
			List lstMedios = CencmbMarcosEntregaMedios.search(conn,strQuery,null);
			// The first linked means is taken. With no rows, strCodMedioEnt keeps the empty string
			// it was initialised with and processing continues.
			if(!lstMedios.isEmpty()){
				pMedios=(CencmbMarcosEntregaMedios)lstMedios.get(0);
				
				if(pMedios != null) {
					strCodMedioEnt = pMedios.getCodMedioEnt();
				}
			}
			
		}catch(BusinessRuleException e){
			// A failing parameter lookup and a failing SQL search are both reported as a missing
			// means of delivery.
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("ErrorWayDeliveryNotExist"), log);
			return false;
		}catch(SQLException e) {
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("ErrorWayDeliveryNotExist"), log);
			return false;
		}

		if(strCodMedioEnt==null) {
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("ErrorWayDeliveryNotExist"), log);
			return false;
		}
		
		
		//Comprobar que para el marco de entrega se ha autorizado la primera entrega 
		//si no se ha autorizado no nos deja crear un entrega para el marco de entrega
		if (!deliveriesAuthorizedInFirstFrame(conn, cmbMarcosEntrega, log)) {
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NOT_AUTHORIZED_FIRST_FRAME"), log);
			return false;
		}
		//Obtener contratos de entregas
		if (lonNContratosComb != 0) {
		
			// The contract-delivery record is read only when a contract number is known. Its mode
			// drives the delivery-note check here and the reference quantity later.
			cmbContEntregas = getCencmbContEntregas(conn,pwSalida,cmbModifyDeliveryMassInput,lonNContratosComb, log, errorBundle);
			if (cmbContEntregas == null) return false;
			
			strModoContEnt = cmbContEntregas.getModoContEnt();
		
		
			if (!strModoContEnt.equals("MEN")) {
				// For any mode other than MEN, a frame without a previous frame needs both a
				// non-zero delivery-note quantity and a delivery-note date. For example, a
				// quantity of 0 rejects the record with MassDel_MOTIVO_MODO_CONT_ENT.
				if (booIsNullMarcoAnterior && (cmbModifyDeliveryMassInput.getCantidadAlbaran()==0 ||
						cmbModifyDeliveryMassInput.getFechaAlbaran()==null)) {
					updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MODO_CONT_ENT"), log);
					return false;
				}
			}
		}
		
		
		//Comprobar si existe una entrega con la misma fecha
		if (existDeliveryWithThisDate(conn,cmbModifyDeliveryMassInput.getReferencia(), cmbModifyDeliveryMassInput.getFechaSalida(),cmbModifyDeliveryMassInput.getHoraSalida(),lonCodAlmacenEntregas, cmbModifyDeliveryMassInput.getMatricula(), log)) {
			// The duplicate test runs before a reference is generated. A "000" reference is
			// therefore checked by plate and departure minute, and any other reference by store
			// and day.
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_EXIST_DELIVERY"), log);
			return false;
		}
		
		//Obtener el codigo de referencia
		strCodReferencia = cmbModifyDeliveryMassInput.getReferencia();
		// A "000" reference is replaced by the next free four-digit reference of that store and
		// day. If getCodReferencia cannot compute one, the value stays "000".
		if (strCodReferencia.equals("000")) {
			strCodReferencia = getCodReferencia(conn,cmbModifyDeliveryMassInput.getFechaSalida(),cmbModifyDeliveryMassInput.getHoraSalida(), lonCodAlmacenEntregas, log);
		}
		
		//Obtener el tipo de equipo de medida del medio de entrega
		strWhere = "COD_MEDIO_ENT = '" + strCodMedioEnt + "' AND " +
		           "N_SUBTIPO_COMBUSTIBLE = " + lonCodSubtipoCombustible;
		// The first CencmbSubtipoMedEnt row for this means and fuel subtype fixes the
		// measuring-equipment type. getCencmbMagnUdEqMed later reads that type again.
		try {
			Vector vSubtipoMedEnt = CencmbSubtipoMedEnt.search(conn,strWhere,"");
			if (vSubtipoMedEnt.size()<=0) {
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MEASURE_EQUIPMEN"), log);
				return false;
			}
			CencmbSubtipoMedEnt cmbSubtipoMedEnt = (CencmbSubtipoMedEnt) vSubtipoMedEnt.elementAt(0);
			
			strCodTipoEqMedida = cmbSubtipoMedEnt.getCodTipoEqMedida();
			
			// Only equipment types BPD and BPS are accepted. Any other type rejects the record
			// with its own reason.
			if (!strCodTipoEqMedida.equals("BPD") && !strCodTipoEqMedida.equals("BPS")) {
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NO_BPS_BPD"), log);
				return false;
			}
		} catch (Exception e) {
			log.error("ERROR modifyDeliveryMass: " + e);
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MEASURE_EQUIPMEN"), log);
			return false;
		}
		
		// The supply number is found through two reads, from the fuel contract to N_CONTRATOS and
		// then to the contract's N_SUMIN. A missing row at either step rejects the record.
		if (lonNContratosComb != 0){
			//Obtener N_Sumin
			try {
				cmbContratosComb = CencmbContratosComb.read(conn,lonNContratosComb);
				
				if (cmbContratosComb == null) {
					updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NO_SUMIN"), log);
					return false;
				}
				
				lonNContratos = cmbContratosComb.getNContratos();
				
				cmbContratos = CencmbContratos.read(conn,lonNContratos);
				
				if (cmbContratos == null) {
					updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NO_SUMIN"), log);
					return false;
				}
				
				lonNSumin = cmbContratos.getNSumin();
			} catch (Exception e) {
				log.error("ERROR al obtener N_SUMIN CENCMB_CONTRATOS: " + e);
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NO_SUMIN"), log);
				return false;
			}
		}
		
		
		// Everything from the new id to the historic entry is in one try block. Any exception
		// rejects the record with MassDel_MOTIVO_NEW_DELIVERY, and the caller's rollback removes
		// the row if it was already inserted.
		try {
			//Crear objeto entregas
			cmbEntregas = new CencmbEntregas();			
			
			//Nuevo identificador de la entrega
			CencmbEntregasHelper.newId(conn,cmbEntregas);
			
			// New deliveries start at version 1 in state PEN. deleteDelivery only removes
			// deliveries still in PEN, so a delivery created here stays removable until its state
			// changes.
			cmbEntregas.setCodVersion(1);
			cmbEntregas.setNUsuario(lonUserId);
			cmbEntregas.setFecHorActExtended(new Date(System.currentTimeMillis()));
			cmbEntregas.setCodEstado("PEN"); //Pendiente
			cmbEntregas.setCodReferencia(strCodReferencia);
			cmbEntregas.setCodTipoMovimiento("ENT");
			cmbEntregas.setCodEmpresa(lonCodEmpresa);
			cmbEntregas.setNUnidadSumin(lonNUnidadSumin);
			if (lonNContratosComb != 0)
				cmbEntregas.setNSumin(lonNSumin);
			cmbEntregas.setNMarcosEntrega(lonNMarcosEntrega);
			cmbEntregas.setCodSubtipoCombustible(lonCodSubtipoCombustible);
			cmbEntregas.setCodTipoCombustible(lonCodTipoCombustible);
			cmbEntregas.setNCombustible(lonNCombustible);
			cmbEntregas.setFecAlta(new Date(System.currentTimeMillis()));
			cmbEntregas.setPuntoEntrega("ALM");
			// The delivered quantity comes from the central's net weight, converted per fuel type
			// and subtype by getCantidadEntrega.
			cmbEntregas.setCantidadEntrega(getCantidadEntrega(lonCodTipoCombustible, lonCodSubtipoCombustible,cmbModifyDeliveryMassInput));
			
			//Obtener factores de Nivel_Agr y InsertarlosEn cmbEntregas
			Vector vDatasNivelAgr = getDatasNivelAgr(conn,pwSalida,cmbModifyDeliveryMassInput,lonCodTipoCombustible,lonCodSubtipoCombustible, log, errorBundle);
			// getDatasNivelAgr returns either exactly four values or an empty vector, so any size
			// other than four means no matching aggregation row or a failed search.
			if (vDatasNivelAgr.size() != 4) {
				
				log.error("ERROR modifyDeliveryMass - getDatasNivelAgr ");
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NIVEL_AGR"), log);
				return false;
			}
			
			// The element order is fixed by getDatasNivelAgr: delivery unit, delivery term,
			// consumption unit, consumption term.
			cmbEntregas.setCodUnidadEnt((Long)vDatasNivelAgr.elementAt(0));
			cmbEntregas.setCodTermEnEnt((String)vDatasNivelAgr.elementAt(1));
			lonCodUnidadCon = ((Long)vDatasNivelAgr.elementAt(2)).longValue();
			strCodTermEnCon = (String)vDatasNivelAgr.elementAt(3);			
			
			//Cantidad de albaran
			if (lonNContratosComb == 0) {
				//Sin contrato de combustible
				cmbEntregas.setCantidadAlbaran(cmbEntregas.getCantidadEntrega());
			} else {
				//Con contrato de combustible
				cmbEntregas.setCantidadAlbaran(getCantidadAlbaran(lonCodTipoCombustible,lonCodSubtipoCombustible,cmbModifyDeliveryMassInput));
			}
						
			//Fecha de albaran
			if (cmbModifyDeliveryMassInput.getFechaAlbaran()!=null) {
				//Fecha de albaran
				cmbEntregas.setFechaAlbaran(cmbModifyDeliveryMassInput.getFechaAlbaran());
			}
			
			
			// The delivery timestamp combines the departure date with the entry hour. For example,
			// a departure date D and an entry hour of 0815 give D at 08:15.
			Date datFecHorEntregaTs = getDateHour(cmbModifyDeliveryMassInput.getFechaSalida(), cmbModifyDeliveryMassInput.getHoraEntrada());
			cmbEntregas.setFecHorEntregaTs(new Timestamp(datFecHorEntregaTs.getTime()));
			
			//Fecha de facturacion
			if (strModoContEnt.equals("MSU") && booIsNullMarcoAnterior) {
				// For mode MSU with a frame that has no previous frame, the billing date copies
				// the delivery-note date and stays unset when there is none. Without a contract
				// the mode is the empty string, so the departure date is used.
				if (!cmbEntregas.isNullFechaAlbaran())
					cmbEntregas.setFechaFacturacion(cmbEntregas.getFechaAlbaran());
			} else {
				cmbEntregas.setFechaFacturacion(cmbModifyDeliveryMassInput.getFechaSalida());
			}
			
			// The recalculation date is always the departure date, whatever the contract mode.
			cmbEntregas.setFechaRecalculo(cmbModifyDeliveryMassInput.getFechaSalida());
			
			//Obtener factor de conversion
			cmbEntregas.setFactorConvEnt(getFactorConvEnt(lonCodTipoCombustible,lonCodSubtipoCombustible,cmbModifyDeliveryMassInput));
			
			//Obtener cantidad de referencia
			if (lonNContratosComb == 0) {
				//Sin contrato de combustible
				cmbEntregas.setCantidadRefer(cmbEntregas.getCantidadEntrega());
			} else {
				//Con contrato de combustible
				cmbEntregas.setCantidadRefer(getCantidadRefer(cmbContEntregas, cmbEntregas));
			}
			
			//Si el marco de Entrega es de nivel 2 y nodo 1
			if (lonNumNivel==2 && lonNumNodo==1) {
				// Only the level 2, node 1 frame pays on the reference quantity. Every other frame
				// pays on the delivered quantity.
				cmbEntregas.setCantidadEntPago(cmbEntregas.getCantidadRefer());
			} else {
				cmbEntregas.setCantidadEntPago(cmbEntregas.getCantidadEntrega());			
			}
			
			//Actualizar factorconvexist y cantexist
			cmbEntregas.setFactorConvExist(1);
			// Stock is recorded with a factor of 1 and the same quantity as the payment quantity,
			// in the consumption unit from the aggregation data.
			cmbEntregas.setCantidadExist(cmbEntregas.getCantidadEntPago());
			cmbEntregas.setCodUnidadExist(lonCodUnidadCon);
			cmbEntregas.setCodTermEnCon(strCodTermEnCon);
			cmbEntregas.setCodTipoCalidad("SME"); //SIN MEDIR
			cmbEntregas.setCodAlmacen(lonCodAlmacenEntregas);
			cmbEntregas.setCodElemAlmac(lonCodElemAlmacEnt);
			cmbEntregas.setCodMedioEnt(strCodMedioEnt);
			cmbEntregas.setCantidadPenEnt(0D);
			cmbEntregas.setCantidadPenLote(0D);
			cmbEntregas.setCantidadPenPer(0D);
			cmbEntregas.setContabilizada("0");
			// The sampling type is parsed from the operation identifier. A non-numeric, zero or
			// negative value leaves it unset on the delivery.
			long tipoMuestreo = 0;
			try {
				tipoMuestreo = Long.valueOf(cmbModifyDeliveryMassInput.getIdentExplotacion().trim()).longValue();
			} catch (Exception e) {
				tipoMuestreo = 0;
			}
			if (tipoMuestreo > 0) {
				cmbEntregas.setTipoMuestreo(tipoMuestreo);
			}

			// The row is inserted before the analysis and historic steps. A failure in those steps
			// leaves this insert to the caller's rollback.
			cmbEntregas.insert(conn);
			
			// Laboratory analysis runs only when parameter MEJ_RQ_V2008_21_LABORATORIOS is exactly
			// "S".
			String strLaboratorios = CenCmbParamFuncComb.getParamStringByCompany(conn, lonCompany, "MEJ_RQ_V2008_21_LABORATORIOS", errorBundle);
			//solo si se debe ejecutar labs
			if ("S".equals(strLaboratorios) ) {
			
				// -1 marks an unparsable sample code. A code field holding "-1" is treated the
				// same way.
				long lonCodMuestra = -1;
				try {
				    lonCodMuestra = Long.valueOf(cmbModifyDeliveryMassInput.getCodigoUF().trim()).longValue();
				} catch (Exception e)  {
				    lonCodMuestra = -1;
				}
				// A missing sample code only writes a reason line. The delivery still counts as
				// created and the method can return true.
				if (lonCodMuestra != -1) {
					CenCmbNewAnalysis.newAnalysisDelivery(conn, cmbEntregas, new Long(lonCodMuestra), errorBundle, log);
				} else {
					// The reason line includes the trimmed raw code field so that the rejected
					// sample code can be identified in the log.
					updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_LABORATORIOS") +" " + cmbModifyDeliveryMassInput.getCodigoUF().trim(), log);
				}
			}
			
			//Guardar en el historico
			CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, "ENT", "PEN", datFecHorEntregaTs, CenCmbError.getString(errorBundle, "HiscNewDelivery"),cmbEntregas.getNEntregas(),cmbEntregas.getNUsuario(), cmbEntregas.getCodVersion());
		} catch (Exception e) {
			e.printStackTrace();

			log.error("ERROR modifyDeliveryMass - CENCMB_ENTREGAS: " + e);
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NEW_DELIVERY"), log);
			return false;
		}
		
		// The second stage creates the means-of-delivery row, tied to the new delivery through its
		// N_ENTREGAS.
		try {
			//Crear objeto cenmedioentregas
			cmbMedioEntrega = new CencmbMedioEntrega();
			cmbMedioEntrega.newId(conn);
			cmbMedioEntrega.setNEntregas(cmbEntregas.getNEntregas());
			cmbMedioEntrega.setCodVersion(1);
			cmbMedioEntrega.setNUsuario(lonUserId);
			cmbMedioEntrega.setFecHorActExtended(new Date(System.currentTimeMillis()));
			
			//FecHorSalidaTs
			Date datFecHorSalidaTs = getDateHour(cmbModifyDeliveryMassInput.getFechaSalida(), cmbModifyDeliveryMassInput.getHoraSalida());
			// The departure timestamp uses the departure date and departure hour. The delivery
			// timestamp above used the entry hour instead.
			cmbMedioEntrega.setFecHorSalidaTs(new Timestamp(datFecHorSalidaTs.getTime()));
			
			//FecHoraEntradaTs
			String strFecHoraEntradaTs="";
			// Both hours are compared as numbers from their HHMM text. A non-numeric hour throws
			// here, the record is rejected, and the delivery row inserted earlier is removed by
			// the caller's rollback.
			long lonHoraSalida = new Long(cmbModifyDeliveryMassInput.getHoraSalida()).longValue();
			long lonHoraEntrada = new Long(cmbModifyDeliveryMassInput.getHoraEntrada()).longValue();			
			Date datFecHorEntradaTs = null;
			
			//Si la hora de salida es menor que la de entrada, la entrada fue el dia anterior
			if (lonHoraSalida >=  lonHoraEntrada) {
				// When departure is earlier than entry, the entry is placed on the previous day.
				// For example, entry 2330 and departure 0015 give 15 < 2330, so the entry date
				// becomes the departure date minus one day.
				datFecHorEntradaTs = getDateHour(cmbModifyDeliveryMassInput.getFechaSalida(), cmbModifyDeliveryMassInput.getHoraEntrada());
			} else {
				Date datFechaSalida1 = CenCmbDate.calculaFecha(cmbModifyDeliveryMassInput.getFechaSalida(), "DIA", -1);
				datFecHorEntradaTs = getDateHour(datFechaSalida1, cmbModifyDeliveryMassInput.getHoraEntrada());
			}
			cmbMedioEntrega.setFecHorEntradaTs(new Timestamp(datFecHorEntradaTs.getTime()));
			
			cmbMedioEntrega.setCodIdMedioEnt(cmbModifyDeliveryMassInput.getMatricula());
			// The tare is the final measure. The initial measure adds the central's net weight, so
			// tare 12000 and net 25000 give an initial 37000 and a net 25000.
			cmbMedioEntrega.setMedidaFinal(cmbModifyDeliveryMassInput.getTara());
			cmbMedioEntrega.setTaraAlm(cmbModifyDeliveryMassInput.getTara());
			cmbMedioEntrega.setMedidaInicial(cmbModifyDeliveryMassInput.getTara() + cmbModifyDeliveryMassInput.getPesoNetoCentral());
			cmbMedioEntrega.setCantidadNeta(cmbModifyDeliveryMassInput.getPesoNetoCentral());
			//Obtener cod_albaran
			if ( lonCodTipoCombustible == 1 && (lonCodSubtipoCombustible == 1 || lonCodSubtipoCombustible == 9) ) {
			
				//Numero de ticket
				if (new Long(cmbModifyDeliveryMassInput.getNumeroTicket()) != null) {
					// Fuel type 1 with subtype 1 or 9 stores the ticket number as the
					// delivery-note code. Other combinations use the delivery-note code from the
					// input.
					cmbMedioEntrega.setCodAlbaran(cmbModifyDeliveryMassInput.getNumeroTicket());
				}
			} else {
				//Codigo de albaran
				cmbMedioEntrega.setCodAlbaran(cmbModifyDeliveryMassInput.getCodigoAlbaran());
			}
		
			//Obtener Datos de Campo Magn_ud_eq_med 
			CencmbMagnUdEqMed cmbMangUdEqMed = getCencmbMagnUdEqMed(conn,pwSalida,cmbModifyDeliveryMassInput,strCodTipoEqMedida, log, errorBundle);
			// A missing unit row writes a reason line here in addition to the one written inside
			// getCencmbMagnUdEqMed.
			if (cmbMangUdEqMed == null) {
				log.error("ERROR al obtener CENCMB_MANG_UD_EQ_MED");
				
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MANG_UD_EQ_MED"), log);
				return false;
			}
			
			lonCodUnidadEqMed = cmbMangUdEqMed.getCodUnidadEqMed();
			strCodTermEnEqMed = cmbMangUdEqMed.getCodTermEnEqMed();
			
			cmbMedioEntrega.setCodUnidadEqMed(lonCodUnidadEqMed);
			cmbMedioEntrega.setCodTermEn(strCodTermEnEqMed);
			
			// This is the last write. Reaching the return below means both rows exist in the
			// still-uncommitted transaction.
			cmbMedioEntrega.insert(conn);
		
		} catch (Exception e) {
			e.printStackTrace();

			log.error("ERROR modifyDeliveryMass - CENCMB_MEDIO_ENTREGA: " + e);
			
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NEW_DELIVERY"), log);
			
			return false;
		}
		
		return true;
	}

	/**
	 * Finds one pending delivery and removes its means-of-delivery row, the delivery, and its
	 * historic entries. It does not commit. A "000" reference searches by plate within the
	 * departure minute and needs exactly one match. Any other reference goes through the supply
	 * unit, the frame's store and the day of the delivery timestamp, and takes the first match.
	 */
	private boolean deleteDelivery(Connection conn, PrintWriter pwSalida, CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput, CenCmbBdiElements cmbBdiElements, Log log, ResourceBundle errorBundle) {

		CencmbUnidadSumin cmbUnidadSumin = null;
		CencmbMarcosEntrega cmbMarcosEntrega = null;
		CencmbEntregas cmbEntregas = null;
		CencmbMedioEntrega cmbMedioEntrega = null;
		
		long lonNUnidadSumin = 0;
		long lonCodAlmacenEntregas = 0;
		long lonNEntregas = 0;
		long lonCodVersion = 0;
		
		String strWhere = "";
		String strDate = "";
		String strMatricula="";
		
		// The date parts are cut from java.sql.Date.toString, which has the form yyyy-mm-dd, and
		// the hour from the first four characters of the HHMM departure hour. A null departure
		// date throws here.
		String strYear = cmbModifyDeliveryMassInput.getFechaSalida().toString().substring(0,4);
		String strMonth = cmbModifyDeliveryMassInput.getFechaSalida().toString().substring(5,7);
    	String strDay = cmbModifyDeliveryMassInput.getFechaSalida().toString().substring(8,10);
    	String strHour = cmbModifyDeliveryMassInput.getHoraSalida().substring(0,2);
    	String strMinute = cmbModifyDeliveryMassInput.getHoraSalida().substring(2,4);
    	// For a departure hour of 0815, this gives the date digits, a space and 0815. The search
    	// window below then runs from that minute to second 59 of the same minute.
    	String strDateHourOut = strYear + strMonth + strDay + " "+ strHour + strMinute;
		strDate = strYear + strMonth + strDay;
		
		//Si la referencia es 000 se busca por matricula y hora de salida
		if (cmbModifyDeliveryMassInput.getReferencia().equals("000")) {
			strMatricula = cmbModifyDeliveryMassInput.getMatricula().trim();
			// Single quotes in the plate are doubled so that they stay inside the SQL string
			// literal.
			strWhere = " COD_ID_MEDIO_ENT='" + strMatricula.replace("'", "''") +
					   "' AND " + " FEC_HOR_SALIDA_TS BETWEEN TO_DATE('" + strDateHourOut + "','YYYY-MM-DD HH24:MI') AND " +
					   " TO_DATE('" + strDateHourOut + "59','YYYY-MM-DD HH24:MI:SS')";
			
			//Busco el medio de entrega con esa fecha de salida y matricula
			try {
				Vector vCmbMedioEntrega = CencmbMedioEntrega.search(conn,strWhere,"");
				//Si no encuentra el medio de entrega
				if (vCmbMedioEntrega.size() == 0) {
					// No means row means there is nothing to delete for this plate and minute.
					updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_MEDIO_ENTREGA"), log);
					return false;
				} else if (vCmbMedioEntrega.size() > 1) {
					// Several rows in the same minute are rejected rather than picking one, so an
					// ambiguous plate never deletes the wrong delivery.
					updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_MEDIO_ENTREGA_MAS1"), log);
					return false;
				} else if (vCmbMedioEntrega.size() == 1) {
					// The delivery is read with the id and version stored on the means row.
					cmbMedioEntrega = (CencmbMedioEntrega) vCmbMedioEntrega.elementAt(0);
					//Obtengo N_ENTREGAS para leer la entrega
					lonNEntregas = cmbMedioEntrega.getNEntregas();
					lonCodVersion = cmbMedioEntrega.getCodVersion();
					//Leer la entrega
					cmbEntregas = CencmbEntregas.read(conn,lonNEntregas, lonCodVersion);
					// A pending delivery loses its means row first, then the delivery row, then
					// its historic entries, which is the same order as the reference path.
					if (cmbEntregas != null) {
						if (!cmbEntregas.getCodEstado().equals("PEN")) {
							updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_STATE_NO_PEN"), log);
							return false;
						}

						cmbMedioEntrega.delete(conn);
						cmbEntregas.delete(conn);
						//Borrar el historico
						CenCmbSaveHistoric.deleteHistoric(conn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
					} else {
						updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY_NO_FOUND"), log);
						return false;
					}
				}
				// This returns directly, so the state check and deletes after the if/else apply
				// only to the reference path.
				return true;
				
			} catch (Exception e) {
				e.printStackTrace();
				log.error("ERROR: existDeliveryWithThisDate " + e);
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY"), log);
				return false;
			}
			
		} else {
			//Si no es 000 buscamos la entrega por la referencia asociada
			cmbUnidadSumin = getCencmbUnidadSumin(conn,pwSalida,cmbModifyDeliveryMassInput, log, errorBundle);
			// The reference path needs the supply unit and frame only to learn the delivery store.
			if (cmbUnidadSumin == null) return false;
			
			lonNUnidadSumin = cmbUnidadSumin.getNUnidadSumin();
			
			//Obtener marco de entrega
			cmbMarcosEntrega = getCencmbMarcosEntrega(conn,pwSalida, cmbModifyDeliveryMassInput, lonNUnidadSumin, cmbBdiElements, log, errorBundle);
			if (cmbMarcosEntrega == null) return false;
			
			lonCodAlmacenEntregas = cmbMarcosEntrega.getCodAlmacenEntregas();
			
			// The search window covers the whole day, from 00:00:00 to 23:59:59, on the delivery
			// timestamp. newDelivery builds that timestamp from the departure date and the entry
			// hour.
			try {
				//Buscar la entrega por referencia, almacen y fecha
				strWhere = "COD_REFERENCIA = '" + cmbModifyDeliveryMassInput.getReferencia().replace("'", "''") + "' AND " +
						   "COD_ALMACEN = " + lonCodAlmacenEntregas + " AND " +
						   "FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND " +
						   "TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS')";
				Vector vEntregas = CencmbEntregas.search(conn,strWhere,"");
				// If several deliveries share the reference, store and day, the first one returned
				// is deleted.
				if (vEntregas.size() > 0) {
					cmbEntregas = (CencmbEntregas) vEntregas.elementAt(0);
					lonNEntregas = cmbEntregas.getNEntregas();
				} else {
					updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY_NO_FOUND"), log);
					return false;
				}
			} catch (Exception e) {
				log.error("ERROR modifyDeliveryMass - Borrar entrega: " + e);
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY_NO_FOUND"), log);
				return false;
			}
		}
		
		
		// Only deliveries still in state PEN may be removed. Any other state rejects the record
		// without deleting anything.
		if (!cmbEntregas.getCodEstado().equals("PEN")) {
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_STATE_NO_PEN"), log);
			return false;
		}
		
		try {
			// Comprobamos que existe el medio de entrada
			strWhere = "N_ENTREGAS = " + lonNEntregas;
			// Only the first means row found for the delivery is deleted, and none found rejects
			// the record.
			Vector vMedioEntrega = CencmbMedioEntrega.search(conn,strWhere,"");			
			if (vMedioEntrega.size() <= 0) {
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_MEDIO_ENT"), log);
				return false;
			}

			cmbMedioEntrega = (CencmbMedioEntrega) vMedioEntrega.elementAt(0);

			// Borramos el medio de entrada
			cmbMedioEntrega.delete(conn);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("ERROR modifyDeliveryMass - Borrar entrega: " + e);
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_MEDIO_ENT"), log);
			return false;
		}
		
		// Borramos la entrada
		try {
			// The delivery and its historic entries are removed after the means row. A failure
			// here rejects the record and relies on the caller's rollback to restore the means
			// row.
			cmbEntregas.delete(conn);
			
			//Borrar el historico
			CenCmbSaveHistoric.deleteHistoric(conn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
			
		} catch (Exception e) {
			e.printStackTrace();
			log.error("ERROR modifyDeliveryMass - Borrar entrega: " + e);
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY"), log);
			return false;
		}

		return true;
	}
	
	/**
	 * Returns the next four-digit reference for the store and day. The subquery finds the highest
	 * numeric value among four-character references, so three-character ones such as "000" are
	 * ignored. For example, a maximum of 1041 gives "1042". No such delivery gives "1000". A
	 * maximum of "9999" or any exception leaves "000".
	 */
	private String getCodReferencia(Connection conn, Date datDateOut, String strHourOut, long lonCodAlmacenEntregas, Log log) {

		// "000" is the fallback value. newDelivery stores it as-is when no new number can be
		// computed.
		String strCodReferencia = "000";
		String strWhere = "";
		String strDate = "";
		
		Vector vDeliveries = new Vector();
		
    	String strYear = datDateOut.toString().substring(0,4);
    	String strMonth = datDateOut.toString().substring(5,7);
    	String strDay = datDateOut.toString().substring(8,10);
		strDate = strYear + strMonth + strDay;
		
		// The outer condition filters only by day. The subquery applies the store filter, so the
		// row matched outside carries that store's maximum reference.
		strWhere =  "FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND " +
					"TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS') AND " +
					"COD_REFERENCIA IN " +
					"( " +
					"SELECT TO_CHAR(MAX(TO_NUMBER(DECODE(LENGTH(COD_REFERENCIA),4,COD_REFERENCIA,null)))) AS REFERENCIA " +
					"FROM CENCMB_ENTREGAS " +
					"WHERE COD_ALMACEN=" + lonCodAlmacenEntregas + " AND " +
					"   FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND " +
					"   TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS')" +
					")";
		try {
			vDeliveries = CencmbEntregas.search(conn,strWhere,"");
			if (vDeliveries.size() > 0) {
				CencmbEntregas cmEntregas = (CencmbEntregas) vDeliveries.elementAt(0);
				// The reference is parsed, incremented and formatted back without padding. This
				// works because every value counted here has four digits.
				if (!cmEntregas.getCodReferencia().equals("9999")) {
					strCodReferencia = new Long(new Long(cmEntregas.getCodReferencia()).longValue() + 1).toString();
				}
			} else {
				// An empty result also covers a day with deliveries whose references are not four
				// characters long.
				strCodReferencia = "1000";
			}
		} catch (Exception e) {

			e.printStackTrace();
			log.error("ERROR: getCodReferencia " + e);
		}
		return strCodReferencia;
	}
	
	/**
	 * Looks up the measuring unit and term for an equipment type and returns the first row. It
	 * returns null after writing a reason line when there is no row or the search fails.
	 */
	private CencmbMagnUdEqMed getCencmbMagnUdEqMed(Connection conn, PrintWriter pwSalida,
			CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput,String strCodTipoEqMedida, Log log, ResourceBundle errorBundle) {
		
		String strWhere = "";
		
		CencmbMagnUdEqMed cmbMangUdEqMed = null;
	
		// The equipment type comes from the CencmbSubtipoMedEnt row and has already been limited
		// to BPD or BPS by newDelivery.
		strWhere = "COD_TIPO_EQ_MEDIDA = '" + strCodTipoEqMedida + "'";
		try {
			Vector vMangUdEqMed = CencmbMagnUdEqMed.search(conn,strWhere,"");
			if (vMangUdEqMed.size() > 0) {
				cmbMangUdEqMed = (CencmbMagnUdEqMed) vMangUdEqMed.elementAt(0);
			} else {
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MANG_UD_EQ_MED"), log);
			}
			
		} catch (Exception e) {

			e.printStackTrace();
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MANG_UD_EQ_MED"), log);
		}

		return cmbMangUdEqMed;
	}
	
	/**
	 * Chooses the reference quantity from the contract-delivery mode. It reads the delivery-note
	 * and delivered quantities from cmbEntregas, so newDelivery must set both before calling it.
	 * An unknown mode returns 0.
	 */
	private double getCantidadRefer(CencmbContEntregas cmbContEntregas, CencmbEntregas cmbEntregas) {
		
		String strModoContEnt = cmbContEntregas.getModoContEnt();
		String strCodTipoRango = "";
		
		double douCantidadAlbaran = cmbEntregas.getCantidadAlbaran();
		double douCantidadRefer = 0;
		double douSuperior = 0;
		double douInferior = 0;
		double douValorRango = 0;
		String strMedidaCantRango = "";
		
		
		//Modo MSU: cantidad del albaran
		if (strModoContEnt.equals("MSU")) {
			douCantidadRefer = douCantidadAlbaran;
		}
		
		//Modo MEN: cantidad entregada
		if (strModoContEnt.equals("MEN")) {
			douCantidadRefer = cmbEntregas.getCantidadEntrega();
		}
		
		//Modo MSE: media entre albaran y entrega
		if (strModoContEnt.equals("MSE")) {
			// For example, a delivery note of 28 and a delivered quantity of 25 give a reference
			// of 26.5.
			douCantidadRefer = (douCantidadAlbaran + cmbEntregas.getCantidadEntrega()) / 2;
		}
		
		//Si el modo de entrega es por contrato
		if (strModoContEnt.equals("CON")) {
			// In mode CON the range tolerance around the delivered quantity decides which of the
			// three configured measures applies.
			strCodTipoRango = cmbContEntregas.getCodTipoRango();
			douValorRango = cmbContEntregas.getValorRango();
			//Tipo valor absoluto
			if (strCodTipoRango.equals("VA")) {
				// With type VA the bounds are the delivered quantity plus or minus the range
				// value. For example, 25 with a range of 2 gives 23 to 27.
				douSuperior = cmbEntregas.getCantidadEntrega() + douValorRango;
				douInferior = cmbEntregas.getCantidadEntrega() - douValorRango;
			}
			
			//Tipo valor porcentual
			if (strCodTipoRango.equals("VP")) {
				// With type VP the range value is a percentage. For example, 25 with a range of 10
				// gives 22.5 to 27.5, so a delivery note of 28 selects the above-range measure.
				douSuperior =  cmbEntregas.getCantidadEntrega() * (1 + (douValorRango / 100));
				douInferior =  cmbEntregas.getCantidadEntrega() * (1 - (douValorRango / 100));
			}
			
			// With a range type other than VA or VP both bounds stay 0, so any positive
			// delivery-note quantity selects the above-range measure.
			if (douCantidadAlbaran > douSuperior) {
				strMedidaCantRango = cmbContEntregas.getMedCantSupRango();
			}
			
			if (douCantidadAlbaran < douInferior) {
				strMedidaCantRango = cmbContEntregas.getMedCantInfRango();
			}
			
			// Quantities equal to a bound count as inside the range.
			if (douCantidadAlbaran >= douInferior && douCantidadAlbaran <= douSuperior) {
				strMedidaCantRango = cmbContEntregas.getMedidaCantDentroRango();
			}
			
			//Medida MSU: cantidad del albaran
			if (strMedidaCantRango.equals("MSU")) {
				douCantidadRefer = douCantidadAlbaran;
			}
			
			//Medida MEN: cantidad entregada
			if (strMedidaCantRango.equals("MEN")) {
				douCantidadRefer = cmbEntregas.getCantidadEntrega();
			}
			
			//Medida MSE: media entre albaran y entrega
			if (strMedidaCantRango.equals("MSE")) {
				douCantidadRefer = (douCantidadAlbaran + cmbEntregas.getCantidadEntrega()) / 2;
			}
		}
		// A measure code other than MSU, MEN or MSE leaves the reference quantity at 0.
		return douCantidadRefer;		
	}
	
	/**
	 * Returns the delivery conversion factor. It is 1 for fuel type 1 of any subtype and for type
	 * 2 with subtypes 3 or 5, and the delivery-note density for type 2 subtype 4.
	 */
	private double getFactorConvEnt(long lonCodTipoCombustible, long lonCodSubtipoCombustible, CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput) {
		
		double douFactorConvEnt = 0;
		
		//Tip Combustible (Solido)
		if (lonCodTipoCombustible == 1) {
			douFactorConvEnt = 1;
		}
		
		//Tip Combustible (Gases) y Sub Tip Combustible (Coke Fluido)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 3) {
			douFactorConvEnt = 1;
		}
		
		//Tip Combustible (Gases) y Sub Tip Combustible (Fuel oil)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 4) {
			douFactorConvEnt = cmbModifyDeliveryMassInput.getDensidadAlbaran();
		}
			
		//Tip Combustible (Gases) y Sub Tip Combustible (Gases naturales)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 5) {
			douFactorConvEnt = 1;
		}
		
		// Combinations not listed above return 0, and newDelivery stores that 0 unchanged.
		return douFactorConvEnt;
	}
	
	/**
	 * Returns the delivery-note quantity for the contract case, choosing the source field and
	 * scale by fuel type and subtype.
	 */
	private double getCantidadAlbaran(long lonCodTipoCombustible, long lonCodSubtipoCombustible, CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput) {
		double douCantidadAlbaran = 0;
		
		//Tip Combustible (Solido) y Sub Tip Combustible (Camion Rigido o articulado)
		if (lonCodTipoCombustible == 1 && (lonCodSubtipoCombustible == 1 || lonCodSubtipoCombustible == 9)) {
			// Type 1 with subtype 1 or 9 divides the delivery-note quantity by 1000. For example,
			// 24500 gives 24.5.
			douCantidadAlbaran = cmbModifyDeliveryMassInput.getCantidadAlbaran() / 1000;
		}
		
		//Tip Combustible (Solido) y Sub Tip Combustible (Ferrocarril)
		if (lonCodTipoCombustible == 1 && (lonCodSubtipoCombustible == 2 || lonCodSubtipoCombustible == 8)) {
			// Type 1 with subtype 2 or 8 uses the port net weight instead, also divided by 1000.
			douCantidadAlbaran = cmbModifyDeliveryMassInput.getPesoNetoPuerto() / 1000;
		}
		
		//Tip Combustible (Gases) y Sub Tip Combustible (Coke Fluido)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 3) {
			douCantidadAlbaran = cmbModifyDeliveryMassInput.getPesoNetoPuerto() / 1000;
		}
		
		//Tip Combustible (Gases) y Sub Tip Combustible (Fuel oil)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 4) {
			douCantidadAlbaran = cmbModifyDeliveryMassInput.getCantidadAlbaran();
		}
			
		//Tip Combustible (Gases) y Sub Tip Combustible (Gases naturales)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 5) {
			douCantidadAlbaran = cmbModifyDeliveryMassInput.getCantidadAlbaran() / 1000;
		}
		
		// Type 1 with any other subtype, and any other type 2 subtype, returns 0.
		return douCantidadAlbaran;
	}
	
	/**
	 * Returns the delivery unit, delivery term, consumption unit and consumption term from the
	 * first aggregation row of the fuel type that either has no subtype or matches the subtype.
	 * Row order decides the result, so a generic row returned before a specific one wins. It
	 * returns an empty vector when no row matches or the search fails.
	 */
	private Vector getDatasNivelAgr(Connection conn, PrintWriter pwSalida, CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput, long lonCodTipoCombustible, long lonCodSubtipoCombustible, Log log, ResourceBundle errorBundle) {
		
		long lonCodUnidadEnt = 0;
		long lonCodUnidadCon = 0;
		String strCodTermEnEnt = "";
		String strCodTermEnCon = "";
		
		CencmbDatosNivelAgr cmbDatosNivelAgr = null;
		
		long lonVNivelAgr = 0;
		
		Vector vNivelAgr = new Vector();
		Vector vDatas = new Vector();
		
		// Only the fuel type is filtered in SQL. The subtype is matched in the loop below.
		String strWhere = "COD_TIPO_COMBUSTIBLE = "+ lonCodTipoCombustible;
		
		try {
			vNivelAgr = CencmbDatosNivelAgr.search(conn,strWhere,"");
			lonVNivelAgr = vNivelAgr.size();
			
			if (lonVNivelAgr > 0) {
				for (int i=0;i<lonVNivelAgr;i++) {
					cmbDatosNivelAgr = (CencmbDatosNivelAgr)vNivelAgr.elementAt(i);
					
					//Si el subtipo de combustible es nulo los datos no dependen del subtipo combustible
					if (cmbDatosNivelAgr.isNullCodSubtipoCombustible()) {
						// A row with a null subtype applies to every subtype, so the scan stops at
						// it.
						lonCodUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
						strCodTermEnEnt = cmbDatosNivelAgr.getCodTermEnEnt();
						lonCodUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
						strCodTermEnCon = cmbDatosNivelAgr.getCodTermEnCon();
						
						//Asociar datos al Vector
						vDatas.add(new Long(lonCodUnidadEnt));
						vDatas.add(strCodTermEnEnt);
						vDatas.add(new Long(lonCodUnidadCon));
						vDatas.add(strCodTermEnCon);
						break;
					} else { //Depende del subtipo de combustible
						// A specific row is used only when its subtype equals the requested one
						// exactly.
						if (cmbDatosNivelAgr.getCodSubtipoCombustible()== lonCodSubtipoCombustible) {
							lonCodUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
							strCodTermEnEnt = cmbDatosNivelAgr.getCodTermEnEnt();
							lonCodUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
							strCodTermEnCon = cmbDatosNivelAgr.getCodTermEnCon();
							
							//Asociar datos al Vector
							vDatas.add(new Long(lonCodUnidadEnt));
							vDatas.add(strCodTermEnEnt);
							vDatas.add(new Long(lonCodUnidadCon));
							vDatas.add(strCodTermEnCon);
							break;
						}
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();

			log.error("ERROR modifyDeliveryMass - getDatasNivelAgr: " + e);
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_NIVEL_AGR"), log);
		}

		// The vector holds four elements only when a row matched, which is the size newDelivery
		// tests for.
		return vDatas;
	}
	
	/**
	 * Returns the delivered quantity from the central's net weight. Types 1 and 2 with subtypes 3
	 * or 5 divide by 1000. Type 2 subtype 4 divides by the delivery-note density, and in double
	 * arithmetic a density of 0 gives infinity, or NaN for a zero weight. Other combinations
	 * return 0.
	 */
	private double getCantidadEntrega(long lonCodTipoCombustible, long lonCodSubtipoCombustible, CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput) {
		double douCantidadEntrega = 0;
		
		//Tip Combustible (Solido)
		if (lonCodTipoCombustible == 1) {
			// For example, a net weight of 25000 gives 25.0 for every type 1 subtype.
			douCantidadEntrega = cmbModifyDeliveryMassInput.getPesoNetoCentral() / 1000;
		}
		
		//Tip Combustible (Gases) y Sub Tip Combustible (Coke Fluido)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 3) {
			douCantidadEntrega = cmbModifyDeliveryMassInput.getPesoNetoCentral() / 1000;
		}
		
		//Tip Combustible (Gases) y Sub Tip Combustible (Fuel oil)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 4) {
			douCantidadEntrega = cmbModifyDeliveryMassInput.getPesoNetoCentral() / cmbModifyDeliveryMassInput.getDensidadAlbaran();
		}
			
		//Tip Combustible (Gases) y Sub Tip Combustible (Gases naturales)
		if (lonCodTipoCombustible == 2 && lonCodSubtipoCombustible == 5) {
			douCantidadEntrega = cmbModifyDeliveryMassInput.getPesoNetoCentral() / 1000;
		}
		return douCantidadEntrega;
	}
	
	
	/**
	 * Appends one line per reason: the current time to the minute, an arrow, then the operation,
	 * central, reference, plate, departure date, supply unit, delivery-note date, delivery-note
	 * number and the reason text, separated by spaces. A null input writes nothing. A write
	 * failure is only logged.
	 */
	private void updateFileOutput(PrintWriter pwSalida, CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput, String strMotivo, Log log) {
		String strFechaSalida="";
		String strFechaAlbaran="";
		String strCurrentDate = new Timestamp(System.currentTimeMillis()).toString();
		//Solo guarda hasta minuto
		if (strCurrentDate.length()>16) {
			// Timestamp.toString has the form yyyy-mm-dd hh:mm:ss.fffffffff, so the first 16
			// characters keep the date, hours and minutes.
			strCurrentDate = strCurrentDate.substring(0,16);
		}
		
		try {
			// A null date field prints as an empty string, so the separating spaces stay in place.
			if(cmbModifyDeliveryMassInput != null) {
				if(cmbModifyDeliveryMassInput.getFechaSalida() != null) {
					strFechaSalida = cmbModifyDeliveryMassInput.getFechaSalida().toString();
				}
				if(cmbModifyDeliveryMassInput.getFechaAlbaran() != null) {
					strFechaAlbaran = cmbModifyDeliveryMassInput.getFechaAlbaran().toString();
				}
				pwSalida.println(strCurrentDate + " --> " + cmbModifyDeliveryMassInput.getOperacion() + " " + 
						cmbModifyDeliveryMassInput.getCentralTermica() + " " + 
						cmbModifyDeliveryMassInput.getReferencia() + " " + 
						cmbModifyDeliveryMassInput.getMatricula() + " " + 
						strFechaSalida + " " + 
						cmbModifyDeliveryMassInput.getUnidadSuministro() + " " + 
						strFechaAlbaran + " " + 
						cmbModifyDeliveryMassInput.getNumeroAlbaran() + " " + 
						strMotivo);
			}
		} catch (Exception e) {
			e.printStackTrace();

			log.error("ERROR updateFileOutput: " + e);
		}
	}
	
	
    /**
     * Reports whether a delivery already exists, using the same two searches as deleteDelivery:
     * reference, store and day, or for "000" the plate and departure minute. A failing search is
     * only logged and counts as not found, so the new delivery is not blocked by it.
     */
    private boolean existDeliveryWithThisDate(Connection conn, String strReferencia, Date datDateOut, String strHourOut, long lonCodAlmacenEntregas, String strMatricula, Log log) {
    	String strWhere = "";
    	String strDate = "";
    	String strDateHourOut = null;
    	boolean booExist = false;
    	
    	Vector vDeliveries = new Vector(); 
    	
    	// The date and hour parts are cut the same way as in deleteDelivery. A null date or an
    	// hour shorter than four characters throws to the caller.
    	String strYear = datDateOut.toString().substring(0,4);
    	String strMonth = datDateOut.toString().substring(5,7);
    	String strDay = datDateOut.toString().substring(8,10);
    	String strHour = strHourOut.substring(0,2);
    	String strMinute = strHourOut.substring(2,4);
    	strDateHourOut = strYear + strMonth + strDay + " "+ strHour + strMinute;
		strDate = strYear + strMonth + strDay;
		
		//Si no es referencia 000 se busca por referencia, almacen y fecha
		if (!strReferencia.equals("000")) {
			// Single quotes in the reference are doubled for the SQL literal. The window covers
			// the whole day of the delivery timestamp.
			strWhere = " COD_REFERENCIA='" + strReferencia.replace("'", "''") +
					   "' AND COD_ALMACEN=" + lonCodAlmacenEntregas + " AND " +
					   " FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND " +
					   " TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS')";
			
			try {
				vDeliveries = CencmbEntregas.search(conn,strWhere,"");
				if (vDeliveries.size() > 0) {
					booExist = true;
				} 
			} catch (Exception e) {
	    		log.error("ERROR: existDeliveryWithThisDate " + e);
	    	}
		} else {
			//Si es 000 buscamos por medio de entrega (matricula y hora de salida)
			
			strMatricula = strMatricula.trim();
			// The "000" path checks means-of-delivery rows, not deliveries, within the departure
			// minute from second 0 to second 59.
			strWhere = " COD_ID_MEDIO_ENT='" + strMatricula.replace("'", "''") +
					   "' AND " + " FEC_HOR_SALIDA_TS BETWEEN TO_DATE('" + strDateHourOut + "','YYYY-MM-DD HH24:MI') AND " +
					   " TO_DATE('" + strDateHourOut + "59','YYYY-MM-DD HH24:MI:SS')";
			try {
				vDeliveries = CencmbMedioEntrega.search(conn,strWhere,"");
				if (vDeliveries.size() > 0) {
					booExist = true;
				}
				} catch (Exception e) {
					log.error("ERROR: existDeliveryWithThisDate " + e);
			}
		}
		
    	// True as soon as either search returns at least one row.
    	return booExist;
    }
    
    /**
     * Finds the supply unit by its code and returns the first row. It returns null after writing
     * MassDel_MOTIVO_US when there is no row or the search fails.
     */
    private CencmbUnidadSumin getCencmbUnidadSumin(Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput, Log log, ResourceBundle errorBundle) {
    	String strCodUdSumin = cmbModifyDeliveryMassInput.getUnidadSuministro();
		// String.valueOf turns a null code into the text "null", so a missing code searches for
		// that literal instead of throwing.
		String strWhere = "COD_UD_SUMIN = '" + String.valueOf(strCodUdSumin).replace("'", "''") + "'";
		
		CencmbUnidadSumin cmbUnidadSumin = null;
		
		try {
			Vector vUnidadSumin = CencmbUnidadSumin.search(conn,strWhere,"");
			if (vUnidadSumin.isEmpty()) {
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_US"), log);
			} else {
				cmbUnidadSumin = (CencmbUnidadSumin) vUnidadSumin.elementAt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_US"), log);
		}
		return cmbUnidadSumin;
    }
    
    /**
     * Finds the delivery frame of the supply unit, limited to the stores of the input's central.
     * The central is the first BDI central whose functional code equals the input central code. If
     * none matches, the stores of central 0 are requested. The first frame returned is used, and
     * null means a reason was written.
     */
    private CencmbMarcosEntrega getCencmbMarcosEntrega(Connection conn,PrintWriter pwSalida,
    		CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput, long lonNUnidadSumin, 
    		CenCmbBdiElements cmbBdiElements, Log log, ResourceBundle errorBundle) {
    	
    	String strWhere = "N_UNIDAD_SUMIN = " + lonNUnidadSumin;
    	
    	CencmbMarcosEntrega cmbMarcosEntrega = null;
    	
    	Vector vCentrals = new Vector();
    	Vector vStorages = new Vector();
    	
    	long lonVCentralsSize = 0;
    	long lonVStorageSize = 0;
    	
    	String strCodFuncional = "";
    	String strWhereStorages = "";
    	
    	long lonCodCentral = 0;
    	
    	try {
    		vCentrals = cmbBdiElements.getCentrals();
    		lonVCentralsSize = vCentrals.size();
    		
    		for (int i=0;i<lonVCentralsSize;i++) {
    			CenCmbCentrals cmbCentrals = (CenCmbCentrals) vCentrals.elementAt(i);
    			
    			if (cmbCentrals != null) {
    				// A central with a null functional code would throw here. The catch below
    				// reports that as a missing frame.
    				strCodFuncional = cmbCentrals.getSCodFuncional();
    				if (strCodFuncional.equals(cmbModifyDeliveryMassInput.getCentralTermica())) {
    					//Obtener cod
    					lonCodCentral = cmbCentrals.getNCodCentral();
    					break;
    				}
    			}
    		}
    		
    		//Obtener almacenes
    		vStorages = cmbBdiElements.getStoresByCentral(lonCodCentral);
    		// With no stores the store filter is omitted entirely, so any frame of the supply unit
    		// can be returned.
    		lonVStorageSize = vStorages.size();
    		
    		if (lonVStorageSize > 0) {
    			strWhereStorages = " AND COD_ALMACEN_ENTREGAS IN (";
    			for (int i=0;i<lonVStorageSize;i++) {
        			CenCmbStores cmbStores = (CenCmbStores) vStorages.elementAt(i);
        			strWhereStorages = strWhereStorages + (cmbStores.getNCodAlmacen());
        			// A comma is added after every store except the last. For example, stores 11
        			// and 12 give IN (11,12).
        			if (!(i == (lonVStorageSize-1))) {
        				strWhereStorages = strWhereStorages + ",";
        			}
        		}
    			strWhereStorages = strWhereStorages + ") ";
    		}
    		
    		
    		//Concatenar el where para obtener el marco de entrega
    		strWhere = strWhere + strWhereStorages;
    		
    		//Obtener marco de entrega
    		Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn,strWhere,"");
			// An empty result and any exception during the search both write
			// MassDel_MOTIVO_MARCOS_ENTREGA.
			if (vMarcosEntrega.isEmpty()) {
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MARCOS_ENTREGA"), log);
			} else {
				cmbMarcosEntrega = (CencmbMarcosEntrega) vMarcosEntrega.elementAt(0);
			}
    		
		} catch (Exception e) {
			updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_MARCOS_ENTREGA"), log);
		}

    	return cmbMarcosEntrega;
    }
    
    /**
     * Returns the first contract-delivery row for the fuel contract. It returns null after writing
     * MassDel_MOTIVO_CONT_ENTREGAS when there is no row or the search fails.
     */
    private CencmbContEntregas getCencmbContEntregas(Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput,
    		long lonNContratosComb, Log log, ResourceBundle errorBundle) {
    	
    	String strWhere = "N_CONTRATOS_COMB = " + lonNContratosComb;
    	
    	CencmbContEntregas cmbContEntregas = null;
    	
    	try {
    		//Obtener contrato de entregas
    		Vector vContEntregas = CencmbContEntregas.search(conn,strWhere,"");
			if (vContEntregas.isEmpty()) {
				updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_CONT_ENTREGAS"), log);
			} else {
				cmbContEntregas = (CencmbContEntregas) vContEntregas.elementAt(0);
			}
    	} catch (Exception e) {
    		updateFileOutput(pwSalida,cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_CONT_ENTREGAS"), log);
		}
                                             
		return cmbContEntregas;
    }
    
    /**
     * Combines a date with an HHMM hour into a java.sql.Date carrying that time. A null date is
     * returned as null. A non-numeric or too-short hour throws, and the caller treats that as a
     * failed record.
     */
    private Date getDateHour(Date datDate, String strHour) throws Exception {
    	
    	Date datDateHour = datDate;
    	    	
    	if (datDate != null) {
    	
    		int intAno = (new Integer((String)datDate.toString().substring(0,4))).intValue();
    		// Calendar months start at 0, so the month taken from the yyyy-mm-dd text is reduced
    		// by one. For example, 03 becomes 2.
    		int intMes = (new Integer((String)datDate.toString().substring(5,7))).intValue()-1;
    		int intDia = (new Integer((String)datDate.toString().substring(8,10))).intValue();
    		int intHora = (new Integer((String)strHour.substring(0,2))).intValue();
    		int intMinu = (new Integer((String)strHour.substring(2,4))).intValue();
    		
    		Calendar calendar = Calendar.getInstance();
    		// clear() resets every field, so seconds and milliseconds are 0 instead of the current
    		// time's values. Hour 0815 gives exactly 08:15:00.000 in the default time zone.
    		calendar.clear();
    		
    		calendar.set(intAno, intMes, intDia, intHora, intMinu);
    		
    		datDateHour = new Date(calendar.getTime().getTime());
    	}
    	return datDateHour;
    }

	/**
	 * Comprobar que pueden hacerse entregas al marco de entrega seleccionado, 
	 * si ha sido autorizada anteriormente la primera
	 */
	private boolean deliveriesAuthorizedInFirstFrame(Connection conn, CencmbMarcosEntrega cmbMarcosEntrega, Log log) {

		// Any exception during the searches sets false, so a lookup failure blocks the new
		// delivery.
		boolean booReturn;
		
		long lonNumNivel = cmbMarcosEntrega.getNumNivel();
		long lonNumNodo = cmbMarcosEntrega.getNumNodo();
		
		// Si el marco de entrega seleccionado es el primero, no hay que comprobar nada
        if (lonNumNivel==2 && lonNumNodo==1) {
        	// The first frame itself is always allowed, since there is no earlier frame whose
        	// authorization matters.
        	booReturn = true;
        } else {
	
        	// The first frame is identified as level 2, node 1 of the same supply unit.
        	long lonNUnidadSumin = cmbMarcosEntrega.getNUnidadSumin();
	
        	String strWhere = "";
	
        	//Obtener el primer marco de entrega (nivel 2, nodo 1) de la unidad de suministro
    		strWhere = "N_UNIDAD_SUMIN = " + lonNUnidadSumin + " AND " +
    			"NUM_NIVEL = " + 2 + " AND " +
    			"NUM_NODO = " + 1;
    		
        	try {
        		Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn,strWhere,"");
                
        		// A supply unit without a level 2, node 1 frame imposes no restriction.
        		if (vMarcosEntrega.size()==0) {
        			booReturn = true;
        		} else {
        			CencmbMarcosEntrega cmbMarcosEntregaFirst = (CencmbMarcosEntrega) vMarcosEntrega.elementAt(0);
                                
        			long lonNMarcosEntregaFirst = cmbMarcosEntregaFirst.getNMarcosEntrega();
                                
        			// Obtener entregas no pendientes para el marco de entrega
        			strWhere = "N_UNIDAD_SUMIN = " + lonNUnidadSumin + " AND " +
        			"N_MARCOS_ENTREGA = " + lonNMarcosEntregaFirst + " AND " +
        			"COD_ESTADO <> '" + "PEN" + "'";
                               
        			// A delivery on the first frame counts as authorized once its state is
        			// anything other than PEN.
        			Vector vEntregas = CencmbEntregas.search(conn,strWhere,"");
                    
        			// While every delivery on the first frame is still PEN, or there is none,
        			// later frames cannot receive deliveries.
        			if (vEntregas.size()==0) {
                        booReturn = false;
                   } else {
                   	booReturn = true;
                   }
        		}
        	} catch (Exception e) {
        		booReturn = false;
            
        		e.printStackTrace();
        		log.error("ERROR deliveriesAuthorizedInFirstFrame");
        	}
        }
		
        return booReturn;
	}    
    
	/**
	 * Decodes a line in which each character is written as eight binary digits. Fields are read by
	 * 1-based character position, and the characters between fields are ignored. At least 1216
	 * digits, which is 152 characters, give a full record. At least 64 digits decode only the
	 * first eight characters to report the short line, and return null. A group that is not binary
	 * throws out of this method.
	 */
	private CenCmbModifyDeliveryMassInput dataLineToObjectB(String strLinea, PrintWriter pwSalida, Log log, ResourceBundle errorBundle) {

		CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput = null;
		String strFecha = "";
		 int i = 0;
		 String strChar = "";
		 String strBinary = "";
		 int intBaseDos = 2;
		 int intNumChar = 0;
		String strOperacion = "";
		String strCentralTermica = "";
		String strReferencia = "";
		String strHoraEntrada = "";
		String strHoraSalida = "";
		String strMatricula = "";
		String strCodigoUF = "";
		String strNumeroTicket = "";
		String strPesoNetoCentral = "";
		String strPesoNetoPuerto = "";
		String strFechaSalida = "";
		String strTara = "";
		String strIdentificadorCombustible = "";
		String strUnidadSuministro = "";
		String strDescripcionMercado = "";
		String strIdentificadorExplotacion = "";
		String strFechaAlbaran = "";
		String strNumeroAlbaran = "";
		String strCantidadAlbaran = "";
		String strDensidadAlbaran = "";
		String strTanqueDestino = "";
		
		strLinea = strLinea.trim();
		
		// Cada caracter de la linea viene codificado en 8 digitos binarios
		if (strLinea.length() >= 1216) {
			
			// Exactly 152 characters are decoded, from offset 0 to offset 1208, and any extra
			// digits after them are ignored.
			cmbModifyDeliveryMassInput = new CenCmbModifyDeliveryMassInput();
			
			for (i = 0; i <= 1208; i = i + 8) {
				
				strBinary = strLinea.substring(i, i + 8);
				// Each group is read as a base-2 number and cast to char. For example, eight
				// digits whose value is 49 give the character '1'.
				strChar = new Character ((char)Integer.parseInt(strBinary, intBaseDos)).toString();
				
				// Offset 0 gives character 1, and offset 1208 gives character 152.
				intNumChar = (i + 8) / 8;
				
				if (intNumChar == 1) {
					strOperacion = strChar;
				}
				
				// The character positions skip the separators, for example 2, 5 and 10. The
				// reference takes four characters here, 6 to 9, while the plain format has three.
				if (intNumChar == 3 || intNumChar == 4) {
					strCentralTermica = strCentralTermica + strChar;
				}
				
				if (intNumChar >= 6 && intNumChar <= 9) {
					strReferencia = strReferencia + strChar;
				}
				
				if (intNumChar >= 11 && intNumChar <= 14) {
					strHoraEntrada = strHoraEntrada + strChar;
				}
				
				if (intNumChar >= 16 && intNumChar <= 19) {
					strHoraSalida = strHoraSalida + strChar;
				}
				
				if (intNumChar >= 21 && intNumChar <= 30) {
					strMatricula = strMatricula + strChar;
				}
				
				if (intNumChar >= 32 && intNumChar <= 36) {
					strCodigoUF = strCodigoUF + strChar;
				}
				
				if (intNumChar >= 38 && intNumChar <= 42) {
					strNumeroTicket = strNumeroTicket + strChar;
				}
				
				if (intNumChar >= 44 && intNumChar <= 50) {
					strPesoNetoCentral = strPesoNetoCentral + strChar;
				}
				
				if (intNumChar >= 52 && intNumChar <= 58) {
					strPesoNetoPuerto = strPesoNetoPuerto + strChar;
				}
				
				if (intNumChar >= 60 && intNumChar <= 67) {
					strFechaSalida = strFechaSalida + strChar;
				}
				
				if (intNumChar >= 69 && intNumChar <= 73) {
					strTara = strTara + strChar;
				}
				
				if (intNumChar >= 75 && intNumChar <= 76) {
					strIdentificadorCombustible = strIdentificadorCombustible + strChar;
				}
				
				if (intNumChar >= 78 && intNumChar <= 93) {
					strUnidadSuministro = strUnidadSuministro + strChar;
				}
				
				if (intNumChar >= 95 && intNumChar <= 110) {
					strDescripcionMercado = strDescripcionMercado + strChar;
				}
				
				// Single-character fields, the operation identifier here and the target tank at
				// 152, are assigned rather than appended.
				if (intNumChar == 112) {
					strIdentificadorExplotacion = strChar;
				}
				
				if (intNumChar >= 114 && intNumChar <= 121) {
					strFechaAlbaran = strFechaAlbaran + strChar;
				}
				
				if (intNumChar >= 123 && intNumChar <= 135) {
					strNumeroAlbaran = strNumeroAlbaran + strChar;
				}
				
				if (intNumChar >= 137 && intNumChar <= 143) {
					strCantidadAlbaran = strCantidadAlbaran + strChar;
				}
				
				if (intNumChar >= 145 && intNumChar <= 150) {
					strDensidadAlbaran = strDensidadAlbaran + strChar;
				}
				
				if (intNumChar == 152) {
					strTanqueDestino = strChar;
				}
			}
			
			cmbModifyDeliveryMassInput.setOperacion(strOperacion);
			cmbModifyDeliveryMassInput.setCentralTermica(strCentralTermica);
			// A leading '0' is dropped to leave three characters, so "0123" becomes "123" and
			// "0000" becomes "000", which selects the generated-reference and plate paths. "1042"
			// is kept as four characters.
			if (strReferencia.substring(0, 1).equals("0")) {
				strReferencia = strReferencia.substring(1, 4);
			}
			cmbModifyDeliveryMassInput.setReferencia(strReferencia);
			cmbModifyDeliveryMassInput.setHoraEntrada(strHoraEntrada);
			cmbModifyDeliveryMassInput.setHoraSalida(strHoraSalida);
			// Only the plate is trimmed among the text fields, so the others keep any padding
			// spaces from the record.
			cmbModifyDeliveryMassInput.setMatricula(strMatricula.trim());
			cmbModifyDeliveryMassInput.setCodigoUF(strCodigoUF);
			cmbModifyDeliveryMassInput.setNumeroTicket(strNumeroTicket);
			cmbModifyDeliveryMassInput.setIdentCombustibleUF(strIdentificadorCombustible);
			cmbModifyDeliveryMassInput.setUnidadSuministro(strUnidadSuministro);
			cmbModifyDeliveryMassInput.setDescripcionMercado(strDescripcionMercado);
			cmbModifyDeliveryMassInput.setIdentExplotacion(strIdentificadorExplotacion);
			cmbModifyDeliveryMassInput.setTanqueDestino(strTanqueDestino);
			
			try {
				// The numeric parsing and date handling below share one catch. Any bad number or
				// invalid date writes MassDel_MOTIVO_DATA_INCORRECT and returns null.
				cmbModifyDeliveryMassInput.setPesoNetoCentral((new Double(strPesoNetoCentral.trim())).doubleValue());
				cmbModifyDeliveryMassInput.setPesoNetoPuerto((new Double(strPesoNetoPuerto.trim())).doubleValue());
				
				strFecha = strFechaSalida;
				Date datFecha;
				
				// Dates arrive as DDMMYYYY. The year, month and day are rearranged into yyyy-mm-dd
				// for Date.valueOf, and a zero part gives a null departure date instead of an
				// exception.
				if (!(strFecha.substring(4, 8).equals("0000")) && !(strFecha.substring(2, 4).equals("00")) && !(strFecha.substring(0, 2).equals("00"))) {
					datFecha = Date.valueOf(strFecha.substring(4, 8) + "-" + strFecha.substring(2, 4) + "-" + strFecha.substring(0, 2));
				} else {
					datFecha = null;
				}
				cmbModifyDeliveryMassInput.setFechaSalida(datFecha);
				cmbModifyDeliveryMassInput.setTara((new Double(strTara)).doubleValue());
				
				strFecha = strFechaAlbaran;
				// For the delivery-note date, zero parts or the specific literal value tested next
				// also mean no date.
				if ((strFecha.substring(4, 8).equals("0000")) || (strFecha.substring(2, 4).equals("00")) || (strFecha.substring(0, 2).equals("00"))) {
					datFecha = null;
				} else {
					if ((strFecha.substring(4, 8).equals("1970")) && (strFecha.substring(2, 4).equals("01")) && (strFecha.substring(0, 2).equals("01"))) {
						datFecha = null;
					} else {
						datFecha = Date.valueOf(strFecha.substring(4, 8) + "-" + strFecha.substring(2, 4) + "-" + strFecha.substring(0, 2));
					}
				}
				cmbModifyDeliveryMassInput.setFechaAlbaran(datFecha);
				cmbModifyDeliveryMassInput.setCodigoAlbaran(strNumeroAlbaran);
				cmbModifyDeliveryMassInput.setCantidadAlbaran((new Double(strCantidadAlbaran)).doubleValue());
				cmbModifyDeliveryMassInput.setDensidadAlbaran((new Double(strDensidadAlbaran)).doubleValue());
			} catch (Exception e) {
				// The reason line is written from the partly filled object, so the fields decoded
				// before the failure still appear in the log file.
				updateFileOutput(pwSalida, cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_DATA_INCORRECT"), log);
				return null;
			}
			
		} else if (strLinea.length() >= 64) {
			
			CenCmbModifyDeliveryMassInput cmbMassInput = new CenCmbModifyDeliveryMassInput();
			
			// Decodes the eight characters at offsets 0 to 56, just enough for the operation, the
			// central and the reference shown in the reason line.
			for (i = 0; i <= 56; i = i + 8) {
				
				strBinary = strLinea.substring(i, i + 8);
				strChar = new Character((char)Integer.parseInt(strBinary, intBaseDos)).toString();
				
				intNumChar = (i + 8) / 8;
				
				if (intNumChar == 1) {
					strOperacion = strChar;
				}
				
				if (intNumChar == 3 || intNumChar == 4) {
					strCentralTermica = strCentralTermica + strChar;
				}
				
				if (intNumChar >= 6 && intNumChar <= 9) {
					strReferencia = strReferencia + strChar;
				}
			}
			
			cmbMassInput.setOperacion(strOperacion);
			cmbMassInput.setCentralTermica(strCentralTermica);
			cmbMassInput.setReferencia(strReferencia);
			
			// The short line is reported, but the method still returns the null from the start, so
			// the record is never processed.
			updateFileOutput(pwSalida, cmbMassInput, errorBundle.getString("MassDel_MOTIVO_LENGTH_LINE"), log);
		} else {
			// Lines of fewer than 64 digits are only logged and never appear in the log file.
			log.error("Una de las lineas de entrada de entregas tiene menos de 8 caracteres de informacion");
		}
		
		return cmbModifyDeliveryMassInput;
	}

	/**
	 * Reads a plain fixed-column line of at least 151 characters using 0-based substrings. Fields
	 * not explicitly trimmed keep their padding. A line of 8 to 150 characters reports its first
	 * three fields with MassDel_MOTIVO_LENGTH_LINE and returns null. Anything shorter is only
	 * logged.
	 */
	private CenCmbModifyDeliveryMassInput dataLineToObject(String strLinea, PrintWriter pwSalida, Log log, ResourceBundle errorBundle) {

		CenCmbModifyDeliveryMassInput cmbModifyDeliveryMassInput = null;
		String strFecha = "";
		 
		strLinea = strLinea.trim();
		
		if (strLinea.length() >= 151) {
			
			cmbModifyDeliveryMassInput = new CenCmbModifyDeliveryMassInput();
			
			// Characters at offsets 1, 4, 8, 13 and 18 fall between fields and are never read.
			cmbModifyDeliveryMassInput.setOperacion(strLinea.substring(0, 1));
			cmbModifyDeliveryMassInput.setCentralTermica(strLinea.substring(2, 4));
			cmbModifyDeliveryMassInput.setReferencia(strLinea.substring(5, 8));
			cmbModifyDeliveryMassInput.setHoraEntrada(strLinea.substring(9, 13));
			cmbModifyDeliveryMassInput.setHoraSalida(strLinea.substring(14, 18));
			// The plate, supply unit and market description are trimmed. The reference is kept as
			// three raw characters, so "000" compares exactly.
			cmbModifyDeliveryMassInput.setMatricula(strLinea.substring(19, 29).trim());
			cmbModifyDeliveryMassInput.setCodigoUF(strLinea.substring(30, 35));
			cmbModifyDeliveryMassInput.setNumeroTicket(strLinea.substring(36, 41));
			cmbModifyDeliveryMassInput.setIdentCombustibleUF(strLinea.substring(73, 75));
			cmbModifyDeliveryMassInput.setUnidadSuministro(strLinea.substring(76, 92).trim());
			cmbModifyDeliveryMassInput.setDescripcionMercado(strLinea.substring(93, 109).trim());
			cmbModifyDeliveryMassInput.setIdentExplotacion(strLinea.substring(110, 111));
			cmbModifyDeliveryMassInput.setTanqueDestino(strLinea.substring(150, 151));
			
			try {
				// Double's string parsing ignores surrounding whitespace. The explicit trim on the
				// weights is therefore not required for space-padded values.
				cmbModifyDeliveryMassInput.setPesoNetoCentral((new Double(strLinea.substring(42, 49).trim())).doubleValue());
				cmbModifyDeliveryMassInput.setPesoNetoPuerto((new Double(strLinea.substring(50, 57).trim())).doubleValue());
				
				strFecha = strLinea.substring(58, 66);
				Date datFecha;
				
					// The same DDMMYYYY layout and zero-part rule as in the binary parser apply to
					// columns 58 to 66.
					if (!(strFecha.substring(4, 8).equals("0000")) && !(strFecha.substring(2, 4).equals("00")) && !(strFecha.substring(0, 2).equals("00"))) {
						datFecha = Date.valueOf(strFecha.substring(4, 8) + "-" + strFecha.substring(2, 4) + "-" + strFecha.substring(0, 2));
					} else {
						datFecha = null;
					}
				cmbModifyDeliveryMassInput.setFechaSalida(datFecha);
				cmbModifyDeliveryMassInput.setTara((new Double(strLinea.substring(67, 72))).doubleValue());
				
				strFecha = strLinea.substring(112, 120);
				if ((strFecha.substring(4, 8).equals("0000")) || (strFecha.substring(2, 4).equals("00")) || (strFecha.substring(0, 2).equals("00"))) {
					datFecha = null;
				} else {
					if ((strFecha.substring(4, 8).equals("1970")) && (strFecha.substring(2, 4).equals("01")) && (strFecha.substring(0, 2).equals("01"))) {
						datFecha = null;
					} else {
						datFecha = Date.valueOf(strFecha.substring(4, 8) + "-" + strFecha.substring(2, 4) + "-" + strFecha.substring(0, 2));
					}
				}
				cmbModifyDeliveryMassInput.setFechaAlbaran(datFecha);
				cmbModifyDeliveryMassInput.setCodigoAlbaran(strLinea.substring(121, 134));
				cmbModifyDeliveryMassInput.setCantidadAlbaran((new Double(strLinea.substring(135, 142))).doubleValue());
				cmbModifyDeliveryMassInput.setDensidadAlbaran((new Double(strLinea.substring(143, 149))).doubleValue());
			} catch (Exception e) {
				e.printStackTrace();
				// An invalid date such as month 13 makes Date.valueOf throw
				// IllegalArgumentException, which ends up here like any bad number.
				updateFileOutput(pwSalida, cmbModifyDeliveryMassInput, errorBundle.getString("MassDel_MOTIVO_DATA_INCORRECT"), log);
				return null;
			}
			
		} else if (strLinea.length() >= 8) {
			
			CenCmbModifyDeliveryMassInput cmbMassInput = new CenCmbModifyDeliveryMassInput();
			
			cmbMassInput.setOperacion(strLinea.substring(0, 1));
			cmbMassInput.setCentralTermica(strLinea.substring(2, 4));
			cmbMassInput.setReferencia(strLinea.substring(5, 8));
			
			// The object built for the reason line is discarded. The method returns the null it
			// started with, so the record is skipped.
			updateFileOutput(pwSalida, cmbMassInput, errorBundle.getString("MassDel_MOTIVO_LENGTH_LINE"), log);
		} else {
			log.error("Una de las lineas de entrada de entregas tiene menos de 8 caracteres de informacion");
		}
		
		return cmbModifyDeliveryMassInput;
	}
	
	
	/**
	 * Runs the binary-format entry point on an embedded sample record. It needs the
	 * ocen.combustible.basculas properties, the connection pool and the database to be available.
	 */
	public static void main(String[] args) {
		
		String strEntrega = "0100000100100000010101000100000100100000001100000011000000110001001110010010000000110000001110000011000100110101001000000011000000111000001100110011000100100000001101100011001000110110001101010100011001001100010010110010000000100000001000000010000000110000001101010011000000110110001100110010000000110001001100100011010100111000001101000010000000110000001100000011001100110101001100010011001000110000001000000011000000110000001100000011000000110000001100000011000000100000001100010011001000110000001101000011001000110000001100010011001100100000001100010011001100110011001101100011000000100000010000110010000000100000010101010101001100101101010000110100000100101101001100100011000000110001001100100010110100110000001100010011001000111000001101010010000001001110001000000100111001000001010000110100100101001111010011100100000101001100001000000100001100101110010101100010111000100000001000000011000100100000001100000011000000110000001100000011000000110000001100000011000000100000001100000011000000110000001100000011000000110000001100000011000000110000001100000011000000110000001100000010000000110000001100000011000000110000001100000011000000110000001000000011000000101110001100000011000000110000001100000010000000110000";

		// The returned list is not used here. Any outcome of the run is visible only in the log
		// and the configured log file.
		modifyDeliveryMassB(strEntrega);
	}

}
