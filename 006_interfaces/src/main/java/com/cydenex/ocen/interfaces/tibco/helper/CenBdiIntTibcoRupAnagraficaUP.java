package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiCenbdtTablaData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtItUp;
import com.cydenex.ocen.bdi.persistence.CenbdtItUpAsseto;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *
 * 18 -- RupAnagraficaUP.- EDIFICACIÓN (UNIDADES DE PRODUCCIÓN MODIFICADA)
 * This class is the intermediate class in the incremental process of unit production.
 */
public class CenBdiIntTibcoRupAnagraficaUP {

	//constantes para los mensajes de error.
	private final static String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
	private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
	//constantes con los nombres de los ficheros de properties.
	private final static String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.bdi"; //nombre del fichero de properties de la interfaz
	/**
	 * These keys are read from _NODE_PROPERTY_INTERFACE. profile_id must parse as a long.
	 */
	private final static String _LANGUAGE_CODE = "languageCode";
	private final static String _COUNTRY_CODE = "countryCode";
	private final static String _PROFILE_ID = "profile_id";
	
	/**
	 * Used only as the parameter of the CantMakeTheActionInTable message.
	 */
	private final static String _TABLE_NAME = "ASSETO";
	/**
	 * Written as COD_USUARIO_ACT on every row inserted or updated, and used as the user name in
	 * the action header.
	 */
	private final static String _USER = "RUP_APC";
	
	/** Nombre de la clase */
	private final static String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUP";
	/** Nombre que se le pasa al pool para la ejecución de las queries */
	private final static String _PROFILE = "dbProfileName";
	
	/**
	 * Node holding dbProfileName, read both when a connection is taken and when it is freed.
	 */
	private final static String _NODE_PROPERTY = "ocen.bdi.general";
	
	private final static String _OK = "OK";
	private final static String _KO = "KO";
	
	/**Constante para obtener el posible valor de una tabla de la hoja O1J*/
	private final static String _IDTAB = "O1J";
	
	/** Format Date */
	public final static String _FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";
	/** Format Date */
	private final static String _FORMAT_DATE_SQL = "YYYY-MM-DD HH24:MI:SS";
	
	/**Constante con el lo codigo de la accion que llama a la ejecucion del BDI - C*/
	private final static String _COD_ACTION_ASSETO_ESIM = "ACC-TIB-ASS";
	
	/**Constante con el tamaño inicial de una lista*/
	private final static int _INITIAL_SIZE = 10;
	
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	
		
	/**
	 * Function - Procesa un 'CenTibRupAnagraficaUPData' y devuelve el resultado de la notificacion
	 * 
	 * @param tibRupAnagraficaUPData CenTibRupAnagraficaUPData
	 * 
	 * @return ArrayList con un unico CenTibRupAnagraficaUPNEData
	 * 
	 */
	public static ArrayList addAnagraficaUP(CenTibRupAnagraficaUPData tibRupAnagraficaUPData) {
		// Always exactly one notification, OK or KO, whatever the outcome.
		List aLNeData = new ArrayList(1);
		CenTibRupAnagraficaUPNEData tibRupAnagraficaUPNEData = null;
		
		tibRupAnagraficaUPNEData = processAnagraficaUP(tibRupAnagraficaUPData);
	
		aLNeData.add(tibRupAnagraficaUPNEData);
		
		return (ArrayList)aLNeData;	
	}
	
	/**
	 * Procesa la información de la anagrafica.
	 * @param tibRupAnagraficaUPData
	 * @return CenTibRupAnagraficaUPNEData
	 */
	private static CenTibRupAnagraficaUPNEData processAnagraficaUP(CenTibRupAnagraficaUPData tibRupAnagraficaUPData) {
		CenTibRupAnagraficaUPNEData tibRupAnagraficaUPNEData = null;
		Connection conn = null;
		String strMessage = null;
		
		// A message missing mandatory fields is answered KO without opening a connection.
		if (!checkMandatoryFields(tibRupAnagraficaUPData)) {
			tibRupAnagraficaUPNEData = setNotifyData(tibRupAnagraficaUPData.getCodUP(),false);
			strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
			Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + strMessage);
		} else {
			try{
				conn = createConnection();
				if (existUP(tibRupAnagraficaUPData.getCodUP(), conn)) {
					processTimeUp(tibRupAnagraficaUPData, conn);
				} else {
					insert(tibRupAnagraficaUPData, conn);
				}
				// Auto-commit is off, so every delete, close, insert and update for this message
				// becomes visible together here. Any exception before this point skips the commit.
				conn.commit();
			
				tibRupAnagraficaUPNEData = setNotifyData(tibRupAnagraficaUPData.getCodUP(),true);
			} catch (SQLException ex) {
				ex.printStackTrace();
				Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + ex);
				tibRupAnagraficaUPNEData = setNotifyData(tibRupAnagraficaUPData.getCodUP(),false);
			} catch (GcgcCorruptedRegisterException ex) {
				ex.printStackTrace();
				Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + ex);
				tibRupAnagraficaUPNEData = setNotifyData(tibRupAnagraficaUPData.getCodUP(),false);
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + ex);
				tibRupAnagraficaUPNEData = setNotifyData(tibRupAnagraficaUPData.getCodUP(),false);
			} finally {
				// conn is null when createConnection failed, so there is nothing to return to the
				// pool.
				if (conn != null) {
					// Work not committed above is discarded before the connection goes back.
					try {
						conn.rollback();
					} catch (SQLException ex) {
						Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + ex);
					}
					freeConnection(conn);
				}
			}		
		}
		return tibRupAnagraficaUPNEData;
	}
	
	/**
	 * Procesa la información de un UP ya existente.
	 * @param tibRupAnagraficaUPData
	 * @param conn
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 */
	private static void processTimeUp(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
									  Connection conn) 
		throws SQLException,GcgcCorruptedRegisterException
			  ,BusinessRuleException {
		// hmAssetos is read here, before checkCategory0, so it holds the assetos of the open
		// version as they were before any deletion. Categories 1 and 2 compare the message against
		// that snapshot.
		HashMap hmAssetos = null;
		Log logInstance = null;
		
		// The branches are exclusive and tried in order. checkCategory0 deletes and reopens rows
		// as part of the check itself, so it must stay first. If no category matches, nothing is
		// written, and the caller still commits and reports OK.
		logInstance = Log.getInstance();
		
		//Obtener los assetos del UP abierto (FEC_HOR_DFV nula).
		hmAssetos = getAssetosUP(tibRupAnagraficaUPData.getCodUP(), conn);
		
		//********** Existen registros con fecha de divergencia igual o posterior **********
		if (checkCategory0(tibRupAnagraficaUPData, conn)) {
			// closeUp must run before insert. Both rely on FEC_HOR_DFV being null, and the new
			// version is created without it, so after insert closeUp could pick the new row
			// instead of the old one.
			logInstance.trace("Category - 0");
			//a) Los UPs y assetos con fecha de divergencia igual o posterior
			//   ya se han eliminado y el ultimo UP restante queda abierto.
			//b) Se cierra el UP abierto, FEC_HOR_DFV = fhDiv - 1 dia.
			closeUp(tibRupAnagraficaUPData, conn);
			//c) Se procede a crear la Unidad de Produccion como si no
			//   existiera con ese codigo.
			insert(tibRupAnagraficaUPData, conn);
			//d) Se lanza mensaje BDI-C para que se tomen estos nuevos
			//   datos en su proceso.
			callAction(tibRupAnagraficaUPData, conn);
		}
		//**************** Cambio en caracteristicas de los Asseto *****************
		//if (cambio en Grupo Regulado || Tipo de Funcion) -> La funcionalidad es la siguiente:
		else if (checkCategory1(tibRupAnagraficaUPData, hmAssetos, conn)) {
			logInstance.trace("Category - 1");
			//a) Se cierra el ID_UP_SEC existente para esta fecha de
			//   divergencia, dando valor a FEC_HOR_DFV = fhDiv - 1 dia.
			closeUp(tibRupAnagraficaUPData, conn);
			//b) El nuevo UP tiene informacion de ASETO, lo que producir? un
			//   nuevo ID_UP_SEC con esta nueva fecha en FEC_HOR_DIV.
			insert(tibRupAnagraficaUPData, conn);
			//c) Se lanza mensaje BDI-C para que se tomen estos nuevos
			//   datos en su proceso.
			callAction(tibRupAnagraficaUPData, conn);
		}
	
		//**************Cambio en configuraciones ASETO, mantendiendo las categorias 
		//anteriores sin cambio. **************************************************
		else if (checkCategory2(tibRupAnagraficaUPData, hmAssetos, conn)) {
			// Unlike categories 0 and 1, this branch does not call callAction.
			logInstance.trace("Category - 2");
			//a) Se cierra el ID_UP_SEC existente para esta fecha de
			//   divergencia, dando valor a FEC_HOR_DFV = fhDiv - 1 dia.
			closeUp(tibRupAnagraficaUPData, conn);
			//b) El nuevo UP tiene informacion de ASETO, lo que producir? un
			//   nuevo ID_UP_SEC con esta nueva fecha en FEC_HOR_DIV.
			insert(tibRupAnagraficaUPData, conn);
		}
		
		//************************* Otros cambios en el RUP *************************
		//if (tipoUp || subTipoUp || codZona || propietario || operador || codPlanta || qMgp || qMi
		// 		 || qMsd || cip6 -> La funcionalidad es la siguiente:
		else if (checkCategory3(tibRupAnagraficaUPData, conn)) {
			// Updates the open version in place. Its ID_UP_SEC and FEC_HOR_DIV are kept and no
			// asseto rows are written.
			logInstance.trace("Category - 3");
			//a) Se actualizan los datos en el ID_UP_SEC existente
			//   donde FEC_HOR_DFV es NULA.
			updateUp(tibRupAnagraficaUPData, conn);
		}
	}
	
	/**
	 * Realiza las operaciones para insertar un UP.
	 * @param tibRupAnagraficaUPData
	 * @param conn
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static void insert(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
							   Connection conn)
		throws SQLException
			  ,BusinessRuleException {
		CenbdtItUp pCenbdtItUp = null;
		List aLassetos = null;
		
		//a) Inserta el UP_REGISTER
		pCenbdtItUp = insertUp(tibRupAnagraficaUPData, conn);
		//b) si tiene informacion ASETO:
		//  * Insertar en ASETO_UP cada item del ASETO con
		//    FEC_HOR_DIV= fhDiv y el COD_ASETO_UP q llega en el mensaje.
		if (!tibRupAnagraficaUPData.getListaAsetoIsNull()) {
			aLassetos = tibRupAnagraficaUPData.getListaAseto();
			processAssetos(aLassetos, conn, tibRupAnagraficaUPData);
		}
		
		//Insertar en CENBDT_TABLA.
		if(!existUPinView(tibRupAnagraficaUPData.getCodUP(), conn)){
			insertUPinView(""+pCenbdtItUp.getIdUpSec(),
					       tibRupAnagraficaUPData.getCodUP(),
					       conn);
		}
	}
	
	/**
	 * Realiza las operaciones para cerrar un UP.
	 * Lo que se hace es dar como fecha de fin de vigencia el dia anterior a la fecha de divergencia.
	 * La fecha de divergencia no puede ser null.
	 * @param tibRupAnagraficaUPData
	 * @param conn
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void closeUp(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
								Connection conn) 
		throws SQLException
			  ,GcgcCorruptedRegisterException {
		CenbdtItUp pCenbdtItUp = null;
		List listUps = null;
		String strWhere = null;
		Date dateDIV=null;
		Calendar calDateDIV= null;
		Log logInstance = null;
		
		strWhere = "COD_UP = '" + escapeSqlLiteral(tibRupAnagraficaUPData.getCodUP()) +
				   "' AND FEC_HOR_DFV IS NULL";
		listUps = CenbdtItUp.search(conn, strWhere, null);
		// Only the first open version found is closed. With none, nothing changes.
		if (listUps != null && listUps.size() > 0) {
			pCenbdtItUp = (CenbdtItUp)listUps.get(0);	
			// fhDiv is never null here because checkMandatoryFields rejects messages without it.
			// Calendar.add rolls the month, so a divergence on the 1st gives the last day of the
			// previous month.
			dateDIV=(Date)tibRupAnagraficaUPData.getFecHorDiv();
			calDateDIV=Calendar.getInstance();
			calDateDIV.setTime(dateDIV);
			calDateDIV.add(Calendar.DAY_OF_MONTH,-1);
			dateDIV= calDateDIV.getTime();
			logInstance=Log.getInstance();
			logInstance.trace("dateDIV "+dateDIV);
			pCenbdtItUp.setFecHorDfvExtended(new java.sql.Date(dateDIV.getTime()));			
			pCenbdtItUp.update(conn);
		}
	}
	
	/**
	 * Realiza las operaciones para insertar al UP.
	 * @param tibRupAnagraficaUPData
	 * @param conn
	 * @return CenbdtItUp
	 * @throws SQLException
	 */
	private static CenbdtItUp insertUp(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
									   Connection conn) throws SQLException {
		CenbdtItUp pCenbdtItUp = new CenbdtItUp();
		String strMessage = null;	

		// On the path from processAnagraficaUP a null code has already been rejected. Here it is
		// only logged and the row is still built.
		if (tibRupAnagraficaUPData.getCodUPIsNull()) {
			strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
			Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + strMessage);
		} else {
			pCenbdtItUp.setCodUp(tibRupAnagraficaUPData.getCodUP());
		}
	
		// FEC_HOR_ACT is the processing time, not a time taken from the message.
		pCenbdtItUp.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
		// Must equal the FEC_HOR_DIV that insertAsseto writes, since getAssetosUP finds assetos by
		// exact match on it.
		pCenbdtItUp.setFecHorDivExtended(new java.sql.Date(tibRupAnagraficaUPData.getFecHorDiv().getTime()));	
		pCenbdtItUp.setCodUsuarioAct(_USER);
		
		if (tibRupAnagraficaUPData.getTipoUPIsNull()) {
			pCenbdtItUp.setNullTipoUp();
		} else {
			pCenbdtItUp.setTipoUp(tibRupAnagraficaUPData.getTipoUP());
		}
		
		if (tibRupAnagraficaUPData.getSuptipoUPIsNull()) {
			pCenbdtItUp.setNullSubTipoUp();
		} else {
			pCenbdtItUp.setSubTipoUp(tibRupAnagraficaUPData.getSuptipoUP());
		}
		
		if (tibRupAnagraficaUPData.getCodigoZonaIsNull()) {
			pCenbdtItUp.setNullCodZona();
		} else {
			pCenbdtItUp.setCodZona(tibRupAnagraficaUPData.getCodigoZona());
		}
		
		if (tibRupAnagraficaUPData.getProprietarioIsNull()) {
			pCenbdtItUp.setNullPropietario();
		} else {
			pCenbdtItUp.setPropietario(tibRupAnagraficaUPData.getProprietario());
		}
		
		if (tibRupAnagraficaUPData.getOperadorIsNull()) {	
			pCenbdtItUp.setNullOperador();
		} else {
			pCenbdtItUp.setOperador(tibRupAnagraficaUPData.getOperador());
		}
				
		if (tibRupAnagraficaUPData.getCodCentralIsNull()) {
			pCenbdtItUp.setNullCodPlantaMercado();
		} else {
			pCenbdtItUp.setCodPlantaMercado(tibRupAnagraficaUPData.getCodCentral());
		}
		
		if (tibRupAnagraficaUPData.getQualifMGPIsNull()) {
			pCenbdtItUp.setNullQMgp();
		} else {
			pCenbdtItUp.setQMgp(tibRupAnagraficaUPData.getQualifMGP());
		}
		
		if (tibRupAnagraficaUPData.getQualifMAIsNull()) {
			pCenbdtItUp.setNullQMi();
		} else {
			pCenbdtItUp.setQMi(tibRupAnagraficaUPData.getQualifMA());
		}
		
		if (tibRupAnagraficaUPData.getQualifMSDIsNull()) {
			pCenbdtItUp.setNullQMsd();
		} else {
			pCenbdtItUp.setQMsd(tibRupAnagraficaUPData.getQualifMSD());
		}

		if (tibRupAnagraficaUPData.getCIP6IsNull()) {
			pCenbdtItUp.setNullCip6();
		} else {
			pCenbdtItUp.setCip6(tibRupAnagraficaUPData.getCIP6());
		}

		if (tibRupAnagraficaUPData.getIdUnidadProduccionIsNull()) {	
			pCenbdtItUp.setNullIdUp();
		} else {
			pCenbdtItUp.setIdUp(tibRupAnagraficaUPData.getIdUnidadProduccion());
		}
				
		// The id must be drawn from the sequence before insert. The returned object carries it on
		// to insertUPinView.
		setIdUPsec(pCenbdtItUp, conn);		
		pCenbdtItUp.insert(conn);
	
		return pCenbdtItUp;
	}
	
	/** Function - Crea un identificador de registro
	 * 
	 *  @param  CenbdtItUp pCenbdtItUp
	 *  @exception SQLException
	*/	

	public static void setIdUPsec(CenbdtItUp pCenbdtItUp, Connection conn) throws SQLException {
		ResultSet rs = null;
		Statement st = null;

		try {
			st = conn.createStatement();
			// Oracle sequence read through DUAL. If no row comes back, the id is left unset.
			rs = st.executeQuery("SELECT CENBDT_SEQ_IT_UP.NEXTVAL FROM DUAL");
       		if (rs.next()) {
          		pCenbdtItUp.setIdUpSec(rs.getLong(1));
        	}	
			rs.close();
		} finally {
			// Closing the statement also closes its result set when an exception skipped the close
			// above.
			if (st != null) {st.close();}
		}
	}
	
	/**
	 * Realiza las operaciones para actualizar un UP.
	 * @param tibRupAnagraficaUPData
	 * @param conn
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static CenbdtItUp updateUp(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
							  Connection conn) 
		throws SQLException
			  ,GcgcCorruptedRegisterException {
		CenbdtItUp pCenbdtItUp = null;
		String strMessage = null;
		String strWhere = null;
		List listUps = null;
		
		strWhere = "COD_UP = '" + escapeSqlLiteral(tibRupAnagraficaUPData.getCodUP()) +
				   "' AND FEC_HOR_DFV IS NULL";
		listUps = CenbdtItUp.search(conn, strWhere, null);
		// Without an open version nothing is updated and null is returned. processTimeUp ignores
		// the return value.
		if (listUps != null && listUps.size() > 0) {
			pCenbdtItUp = (CenbdtItUp)listUps.get(0);	

			if (tibRupAnagraficaUPData.getCodUPIsNull()) {
				strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + strMessage);
			} else {
				pCenbdtItUp.setCodUp(tibRupAnagraficaUPData.getCodUP());
			}
		
			pCenbdtItUp.setFecHorActExtended(new java.sql.Date(new Date().getTime()));	
			pCenbdtItUp.setCodUsuarioAct(_USER);
				
			if (tibRupAnagraficaUPData.getTipoUPIsNull()) {
				pCenbdtItUp.setNullTipoUp();
			} else {
				pCenbdtItUp.setTipoUp(tibRupAnagraficaUPData.getTipoUP());
			}
			
			if (tibRupAnagraficaUPData.getSuptipoUPIsNull()) {
				pCenbdtItUp.setNullSubTipoUp();
			} else {
				pCenbdtItUp.setSubTipoUp(tibRupAnagraficaUPData.getSuptipoUP());
			}
		
			if (tibRupAnagraficaUPData.getCodigoZonaIsNull()) {
				pCenbdtItUp.setNullCodZona();
			} else {
				pCenbdtItUp.setCodZona(tibRupAnagraficaUPData.getCodigoZona());
			}
			
			if (tibRupAnagraficaUPData.getProprietarioIsNull()) {
				pCenbdtItUp.setNullPropietario();
			} else {
				pCenbdtItUp.setPropietario(tibRupAnagraficaUPData.getProprietario());
			}
				
			if (tibRupAnagraficaUPData.getOperadorIsNull()) {	
				pCenbdtItUp.setNullOperador();
			} else {
				pCenbdtItUp.setOperador(tibRupAnagraficaUPData.getOperador());
			}
					
			if (tibRupAnagraficaUPData.getCodCentralIsNull()) {
				pCenbdtItUp.setNullCodPlantaMercado();
			} else {
				pCenbdtItUp.setCodPlantaMercado(tibRupAnagraficaUPData.getCodCentral());
			}
					
			if (tibRupAnagraficaUPData.getQualifMGPIsNull()) {
				pCenbdtItUp.setNullQMgp();
			} else {
				pCenbdtItUp.setQMgp(tibRupAnagraficaUPData.getQualifMGP());
			}
				
			if (tibRupAnagraficaUPData.getQualifMAIsNull()) {
				pCenbdtItUp.setNullQMi();
			} else {
				pCenbdtItUp.setQMi(tibRupAnagraficaUPData.getQualifMA());
			}
				
			if (tibRupAnagraficaUPData.getQualifMSDIsNull()) {
				pCenbdtItUp.setNullQMsd();
			} else {
				pCenbdtItUp.setQMsd(tibRupAnagraficaUPData.getQualifMSD());
			}
	
			if (tibRupAnagraficaUPData.getCIP6IsNull()) {
				pCenbdtItUp.setNullCip6();
			} else {
				pCenbdtItUp.setCip6(tibRupAnagraficaUPData.getCIP6());
			}
	
			if (tibRupAnagraficaUPData.getIdUnidadProduccionIsNull()) {	
				pCenbdtItUp.setNullIdUp();
			} else {
				pCenbdtItUp.setIdUp(tibRupAnagraficaUPData.getIdUnidadProduccion());
			}		
			
			pCenbdtItUp.update(conn);						
		}
	
		return pCenbdtItUp;
	}
	
	/**
	 * Procesa los Assetos
	 * @param aLassetos
	 * @param conn
	 * @param tibRupAnagraficaUPData
	 * @throws SQLException
	 */
	private static void processAssetos(List aLassetos, 
									   Connection conn,
									   CenTibRupAnagraficaUPData tibRupAnagraficaUPData)
								throws SQLException {
		int intNumElements = 0;
		CenTibRupAnagraficaUPAsetoData tibRupAnagraficaUPAsetoData = null;
		
		intNumElements = aLassetos.size();
	    // Items are inserted in list order, each with the message's fhDiv.
	    for (int i=0; i<intNumElements; i++) {
	    	tibRupAnagraficaUPAsetoData = (CenTibRupAnagraficaUPAsetoData) aLassetos.get(i);
			insertAsseto(tibRupAnagraficaUPAsetoData, conn, tibRupAnagraficaUPData);
		}
	}
	
	/**
	 * Inserta un asseto en la tabla.
	 * @param tibRupAnagraficaUPAsetoData
	 * @param conn
	 * @param tibRupAnagraficaUPData
	 * @throws SQLException
	 */
	private static void insertAsseto(CenTibRupAnagraficaUPAsetoData tibRupAnagraficaUPAsetoData, 
									 Connection conn,
									 CenTibRupAnagraficaUPData tibRupAnagraficaUPData)
								throws SQLException {
		CenbdtItUpAsseto pCenbdtItUpAsseto = new CenbdtItUpAsseto();
		String strMessage = null;
		
		pCenbdtItUpAsseto.setCodUp(tibRupAnagraficaUPData.getCodUP());
		
		if (tibRupAnagraficaUPAsetoData.getCodAsetoIsNull()){
			strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
			Log.getInstance().error(" ERROR INTREFASE 18 RupAnagraficaUP. " + strMessage);
		} else {
			pCenbdtItUpAsseto.setCodAssetoRup(tibRupAnagraficaUPAsetoData.getCodAseto());
		}
		
		pCenbdtItUpAsseto.setFecHorActExtended(new java.sql.Date(new Date().getTime()));	
		pCenbdtItUpAsseto.setCodUsuarioAct(_USER);	
		
		if (tibRupAnagraficaUPAsetoData.getPotMaxUPNettaIsNull()) {
			pCenbdtItUpAsseto.setNullPotMaxNeta();
		} else {
			pCenbdtItUpAsseto.setPotMaxNeta(tibRupAnagraficaUPAsetoData.getPotMaxUPNetta());
		}
		
		if (tibRupAnagraficaUPAsetoData.getPotMinUPNettaIsNull()) {
			pCenbdtItUpAsseto.setNullPotMinNeta();
		} else {
			pCenbdtItUpAsseto.setPotMinNeta(tibRupAnagraficaUPAsetoData.getPotMinUPNetta());
		}
		
		if (tibRupAnagraficaUPAsetoData.getBandaReguladaSecundariaIsNull()) {
			pCenbdtItUpAsseto.setNullBandaSecundaria();
		} else {
			pCenbdtItUpAsseto.setBandaSecundaria(tibRupAnagraficaUPAsetoData.getBandaReguladaSecundaria());
		}
		
		if (tibRupAnagraficaUPAsetoData.getGradienteUPIsNull()) {
			pCenbdtItUpAsseto.setNullGradienteUp();
		} else {
			pCenbdtItUpAsseto.setGradienteUp(tibRupAnagraficaUPAsetoData.getGradienteUP());
		}
	
		if (tibRupAnagraficaUPAsetoData.getGradienteDWIsNull()) {
			pCenbdtItUpAsseto.setNullGradienteDown();
		} else {
			pCenbdtItUpAsseto.setGradienteDown(tibRupAnagraficaUPAsetoData.getGradienteDW());
		}
	
		if (tibRupAnagraficaUPAsetoData.getTiempoRespuestaIsNull()) {
			pCenbdtItUpAsseto.setNullTiempoRespuesta();
		} else {
			pCenbdtItUpAsseto.setTiempoRespuesta(tibRupAnagraficaUPAsetoData.getTiempoRespuesta());
		}

		if (tibRupAnagraficaUPAsetoData.getTiempoArranqueIsNull()) {
			pCenbdtItUpAsseto.setNullTiempoArranque();
		} else {
			pCenbdtItUpAsseto.setTiempoArranque(tibRupAnagraficaUPAsetoData.getTiempoArranque());
		}

		if (tibRupAnagraficaUPAsetoData.getTiempoParadaIsNull()) {
			pCenbdtItUpAsseto.setNullTiempoParada();
		} else {
			pCenbdtItUpAsseto.setTiempoParada(tibRupAnagraficaUPAsetoData.getTiempoParada());
		}
		
		if (tibRupAnagraficaUPAsetoData.getTCAUPIsNull()) {
			pCenbdtItUpAsseto.setNullTcaUp();
		} else {
			pCenbdtItUpAsseto.setTcaUp(tibRupAnagraficaUPAsetoData.getTCAUP());
		}
		
		// TCADW is not among the mandatory asseto fields, so null is an expected case here.
		if (tibRupAnagraficaUPAsetoData.getTCADWIsNull()){
			pCenbdtItUpAsseto.setNullTcaDown();
		} else {
			pCenbdtItUpAsseto.setTcaDown(tibRupAnagraficaUPAsetoData.getTCADW());
		}
		
		if (tibRupAnagraficaUPAsetoData.getTipoFuncionIsNull()){
			pCenbdtItUpAsseto.setNullTipoFuncion();
		} else {
			pCenbdtItUpAsseto.setTipoFuncion(tibRupAnagraficaUPAsetoData.getTipoFuncion());
		}
		
		if (tibRupAnagraficaUPAsetoData.getNumeroGrupoIsNull()) {
			pCenbdtItUpAsseto.setNullNGrupos();
		} else {
			// Never null here, since checkMandatoryFields requires NumeroGrupo for every asseto.
			pCenbdtItUpAsseto.setNGrupos(tibRupAnagraficaUPAsetoData.getNumeroGrupo().longValue());
		}
				
		pCenbdtItUpAsseto.setIdAssetoRup(tibRupAnagraficaUPAsetoData.getIdAsetoRup());
		// Same fhDiv as the UP row written by insertUp; this is what links the asseto to that
		// version.
		pCenbdtItUpAsseto.setFecHorDivExtended(new java.sql.Date(tibRupAnagraficaUPData.getFecHorDiv().getTime()));
		pCenbdtItUpAsseto.insert(conn);
	}
	
	/**
	 * Comprueba si el registro existe en la CEN_BDT_TABLA.
	 * @param strCodUP
	 * @param conn
	 * @return true si existe.
	 * @throws SQLException
	 */
	private static boolean existUPinView(String strCodUP,
							   Connection conn)
							   throws SQLException {
		boolean booExist = false;
		
		booExist = CenBdiManageCenbdtTablaHelper.exitsCenbdtTabla(conn, _IDTAB, strCodUP, null);
		
		return booExist;
	}
	
	/**
	 * Comprueba si existe algun registro del UP
	 * @param strCodUP
	 * @param conn
	 * @return true si existe el up.
	 * @throws SQLException
	 */
	private static boolean existUP(String strCodUP, Connection conn) 
							throws SQLException {
		List listUps = null;	
		boolean booExist = false;
		String strWhere = null;

		// Matches any version, open or closed, so a code seen before always goes through
		// processTimeUp.
		strWhere = "COD_UP = '" + escapeSqlLiteral(strCodUP) + "'";
		listUps = CenbdtItUp.search(conn, strWhere, null);
		if (listUps != null && listUps.size() > 0) {
			booExist = true;
		}
		
		return booExist;
	}
	
	/**
	 * Elimina los UPs (y sus assetos) con fecha de divergencia igual o posterior
	 * a la recibida y deja abierto (FEC_HOR_DFV nula) el ultimo UP restante.
	 * @param tibRupAnagraficaUPData
	 * @param conn
	 * @return true si se cumple esta categoria.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static boolean checkCategory0(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
									      Connection conn) 
		 throws SQLException
		 	   ,GcgcCorruptedRegisterException {
		Date dateDIV =null;
		String strWhere = null;
		String strOrder = null;
		SimpleDateFormat dateFormat = null;
		boolean booResult = false;
		CenbdtItUp pCenbdtItUp = null;
		CenbdtItUpAsseto pCenbdtItUpAsseto = null;
		List listUps = null;
		List listAssetos = null;
		int intNumUps = 0;
		int intNumAssetos = 0;
		Log logInstance = null;
		
		logInstance = Log.getInstance();
		dateDIV = (Date)tibRupAnagraficaUPData.getFecHorDiv();

		dateFormat = new SimpleDateFormat(_FORMAT_DATE);
		// Both tables have COD_UP and FEC_HOR_DIV, so the same filter also selects the asseto rows
		// searched below. _FORMAT_DATE and _FORMAT_DATE_SQL must describe the same layout for
		// TO_DATE to read the value back. The date is formatted in the JVM default time zone. The
		// test is >=, so a message repeating the current fhDiv deletes that version and recreates
		// it.
		strWhere = "COD_UP = '" + escapeSqlLiteral(tibRupAnagraficaUPData.getCodUP()) + 
			   "' AND FEC_HOR_DIV >= TO_DATE ('" + dateFormat.format(dateDIV) + 
			   "','" + _FORMAT_DATE_SQL + "')";
		logInstance.trace("strWhere: " + strWhere);
		
		listUps = CenbdtItUp.search(conn, strWhere, null);
		intNumUps = listUps.size();
		for (int i=0; i<intNumUps; i++) {
			listAssetos = CenbdtItUpAsseto.search(conn, strWhere, null);
			intNumAssetos = listAssetos.size();
			for (int j=0; j<intNumAssetos; j++) {
				pCenbdtItUpAsseto = (CenbdtItUpAsseto)listAssetos.get(j);
				pCenbdtItUpAsseto.delete(conn);
			}
			pCenbdtItUp = (CenbdtItUp)listUps.get(i);
			pCenbdtItUp.delete(conn);
		}
		
		// Reached only after deletions. The newest remaining version by FEC_HOR_DIV is opened
		// again so that closeUp can end it at fhDiv - 1 day. If every version was deleted, nothing
		// is reopened, closeUp finds no row and insert starts the UP afresh.
		if (intNumUps > 0) {	
			booResult = true;
			
			strWhere = "COD_UP = '" + escapeSqlLiteral(tibRupAnagraficaUPData.getCodUP()) +
			   		   "'";	
			strOrder = "FEC_HOR_DIV DESC";
			listUps = CenbdtItUp.search(conn, strWhere, strOrder);
			if (listUps.size() > 0) {
				pCenbdtItUp = (CenbdtItUp)listUps.get(0);
				if (pCenbdtItUp != null) {
					pCenbdtItUp.setNullFecHorDfv();
					pCenbdtItUp.update(conn);	
				}
			}
		}
		
		return booResult;
	}
	
	/**
	 * ##***************** Cambio en caracteristicas de los Asseto *****************
	 * if (cambio en Grupo Regulado || Tipo de Funcion) -> La funcionalidad es la siguiente:
	 * @param tibRupAnagraficaUPData
	 * @param hmAssetos
	 * @param conn
	 * @return true si se cumple esta categoria.
	 */
	private static boolean checkCategory1(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
			   						      HashMap hmAssetos,
			   						      Connection conn) {
		boolean booResult = false;
		boolean booCategory1 = true;
		List listAssetos = null;
		CenTibRupAnagraficaUPAsetoData tibRupAnagraficaUPAsetoData = null;
		CenbdtItUpAsseto pCenbdtItUpAsseto = null;
		int intNumAssetos = 0;
		int i = 0;
		
		listAssetos = tibRupAnagraficaUPData.getListaAseto();
		intNumAssetos = (listAssetos == null) ? 0 : listAssetos.size();
		// A different number of assetos is enough for category 1, without comparing contents.
		if (hmAssetos.size() != intNumAssetos) {
			booResult = true;
		} else {
			for (; i<intNumAssetos && !booResult && booCategory1; i++) {
				tibRupAnagraficaUPAsetoData = (CenTibRupAnagraficaUPAsetoData)listAssetos.get(i);
				pCenbdtItUpAsseto = (CenbdtItUpAsseto)hmAssetos.get(tibRupAnagraficaUPAsetoData.getIdAsetoRup());
				if (pCenbdtItUpAsseto != null) {
					if (!pCenbdtItUpAsseto.getTipoFuncion().equals(tibRupAnagraficaUPAsetoData.getTipoFuncion()) ||
						pCenbdtItUpAsseto.getNGrupos() != tibRupAnagraficaUPAsetoData.getNumeroGrupo().longValue()) {
						booResult = true;
					}
				} else {
					// An id missing from the stored map ends the loop with false. checkCategory2
					// then counts the same missing id as a change.
					booCategory1 = false;
				}
			}
		}
		
		return booResult;
	}
	
	/**
	 * Cambio en configuraciones ASETO, mantendiendo las categorias 
	 * anteriores sin cambio.
	 * @param tibRupAnagraficaUPData
	 * @param hmAssetos
	 * @param conn
	 * @return true si se cumple esta categoria.
	 */
	private static boolean checkCategory2(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
									      HashMap hmAssetos,
	   						              Connection conn) {
		boolean booResult = false;
		List listAssetos = null;
		CenTibRupAnagraficaUPAsetoData tibRupAnagraficaUPAsetoData = null;
		CenbdtItUpAsseto pCenbdtItUpAsseto = null;
		int intNumAssetos = 0;
		
		listAssetos = tibRupAnagraficaUPData.getListaAseto();
		intNumAssetos = (listAssetos == null) ? 0 : listAssetos.size();
		// Stops at the first asseto with a differing field. An id unknown to the stored map also
		// counts as a change.
		for (int i=0; i<intNumAssetos && !booResult; i++) {
			tibRupAnagraficaUPAsetoData = (CenTibRupAnagraficaUPAsetoData)listAssetos.get(i);
			pCenbdtItUpAsseto = (CenbdtItUpAsseto)hmAssetos.get(tibRupAnagraficaUPAsetoData.getIdAsetoRup());
			if (pCenbdtItUpAsseto != null) {
				if (!pCenbdtItUpAsseto.getCodAssetoRup().equals(tibRupAnagraficaUPAsetoData.getCodAseto())) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getBandaSecundaria() != tibRupAnagraficaUPAsetoData.getBandaReguladaSecundaria()) {
					booResult = true;	
				} else if (pCenbdtItUpAsseto.getGradienteDown() != tibRupAnagraficaUPAsetoData.getGradienteDW()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getGradienteUp() != tibRupAnagraficaUPAsetoData.getGradienteUP()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getPotMaxNeta() != tibRupAnagraficaUPAsetoData.getPotMaxUPNetta()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getPotMinNeta() != tibRupAnagraficaUPAsetoData.getPotMinUPNetta()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getTcaDown() != tibRupAnagraficaUPAsetoData.getTCADW()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getTcaUp() != tibRupAnagraficaUPAsetoData.getTCAUP()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getTiempoArranque() != tibRupAnagraficaUPAsetoData.getTiempoArranque()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getTiempoParada() != tibRupAnagraficaUPAsetoData.getTiempoParada()) {
					booResult = true;
				} else if (pCenbdtItUpAsseto.getTiempoRespuesta() != tibRupAnagraficaUPAsetoData.getTiempoRespuesta()) {
					booResult = true;
				}
			} else {
				booResult = true;
			}
		}
		
		return booResult;
	}
	
	/**
	 * Otros cambios en el RUP: tipoUp, subTipoUp, codZona, propietario, operador,
	 * codPlanta, qMgp, qMi, qMsd o cip6 distintos a los del UP abierto.
	 * @param tibRupAnagraficaUPData
	 * @param conn
	 * @return true si se cumple esta categoria.
	 * @throws SQLException
	 */
	private static boolean checkCategory3(CenTibRupAnagraficaUPData tibRupAnagraficaUPData,
									      Connection conn) 
		   throws SQLException {
		boolean booResult = false;
		String strWhere = null;
		CenbdtItUp pCenbdtItUp = null;
		List listUps = null;
		
		strWhere = "COD_UP = '" + escapeSqlLiteral(tibRupAnagraficaUPData.getCodUP()) +
				   "' AND FEC_HOR_DFV IS NULL";
		listUps = CenbdtItUp.search(conn, strWhere, null);
		// With no open version this check returns false.
		if (listUps.size() > 0) {
			pCenbdtItUp = (CenbdtItUp)listUps.get(0);
			
			if (!pCenbdtItUp.getTipoUp().equals(tibRupAnagraficaUPData.getTipoUP())) {
				booResult = true;
			} else if (!pCenbdtItUp.getSubTipoUp().equals(tibRupAnagraficaUPData.getSuptipoUP())) {
				booResult = true;
			} else if (!pCenbdtItUp.getCodZona().equals(tibRupAnagraficaUPData.getCodigoZona())) {
				booResult = true;
			} else if (!pCenbdtItUp.getPropietario().equals(tibRupAnagraficaUPData.getProprietario())) {
				booResult = true;
			} else if (!pCenbdtItUp.getOperador().equals(tibRupAnagraficaUPData.getOperador())) {
				booResult = true;
			} else if (!pCenbdtItUp.getCodPlantaMercado().equals(tibRupAnagraficaUPData.getCodCentral())) {
				booResult = true;
			} else if (!pCenbdtItUp.getQMgp().equals(tibRupAnagraficaUPData.getQualifMGP())) {
				booResult = true;
			} else if (!pCenbdtItUp.getQMi().equals(tibRupAnagraficaUPData.getQualifMA())) {
				booResult = true;
			} else if (!pCenbdtItUp.getQMsd().equals(tibRupAnagraficaUPData.getQualifMSD())) {
				booResult = true;
			} else if (!pCenbdtItUp.getCip6().equals(tibRupAnagraficaUPData.getCIP6())) {
				booResult = true;
			}
		}
		
		return booResult;
	}
	
	/**
	 * Obtiene los assetos del UP abierto, indexados por su id de asseto.
	 * @param strCodUp
	 * @param conn
	 * @return HashMap
	 * @throws SQLException
	 */
	private static HashMap getAssetosUP(String strCodUp, Connection conn) 
		throws SQLException {
		CenbdtItUp pCenbdtItUp = null;
		CenbdtItUpAsseto pCenbdtItUpAsseto = null;
		List listUps = null;
		List listAssetos = null;
		boolean booExist = false;
		String strWhere = null;
		Date dateDIV = null;
		// Stays empty when the UP has no open version.
		HashMap hmAssetos = new HashMap();
		SimpleDateFormat dateFormat = null;
		int intNumAssetos = 0;
		Log logInstance = null;
		
		strWhere = "COD_UP = '" + escapeSqlLiteral(strCodUp) + "' AND FEC_HOR_DFV IS NULL";
		listUps = CenbdtItUp.search(conn, strWhere, null);
		logInstance = Log.getInstance();
		if (listUps != null && listUps.size() > 0) {
			pCenbdtItUp = (CenbdtItUp)listUps.get(0);
			dateDIV = pCenbdtItUp.getFecHorDiv();
			
			dateFormat = new SimpleDateFormat(_FORMAT_DATE);
			// Asseto rows belong to a UP version only through COD_UP plus an exact FEC_HOR_DIV
			// match at second precision. This is why insertUp and insertAsseto both write the
			// message's fhDiv.
			strWhere = "COD_UP = '" + escapeSqlLiteral(strCodUp) + 
				   	    "' AND FEC_HOR_DIV = TO_DATE ('" + dateFormat.format(dateDIV) + 
				   	    "','" + _FORMAT_DATE_SQL + "')";
			logInstance.trace("strWhere: " + strWhere);
			listAssetos = CenbdtItUpAsseto.search(conn, strWhere, null);
			intNumAssetos = listAssetos.size();
			for(int i=0; i<intNumAssetos; i++) {
				pCenbdtItUpAsseto = (CenbdtItUpAsseto)listAssetos.get(i);
				// Keyed by getIdAssetoRup, while checkCategory1 and checkCategory2 look up with
				// the message's getIdAsetoRup, so both must give keys that are equal under equals.
				// A repeated id keeps the last row.
				hmAssetos.put(pCenbdtItUpAsseto.getIdAssetoRup(), pCenbdtItUpAsseto);
			}
		}
		
		return hmAssetos;
	}
	
	/**
	 * Escapa las comillas simples de un valor que se concatena como literal SQL.
	 * @param strValue
	 * @return valor escapado, o null si el valor es null
	 */
	private static String escapeSqlLiteral(String strValue) {
		if (strValue == null) {
			return null;
		}
		return strValue.replace("'", "''");
	}
	
	/**
	 * Inserta una unicade de produccion en la tabla visible por el area de negocio.
	 * @param strCodUP
	 * @param strDesUp
	 * @param conn
	 * @throws BusinessRuleException
	 */
	private static void insertUPinView(String strCodUP,
			   						   String strDesUp,
			   						   Connection conn)
							   throws BusinessRuleException{
	
		CenBdiCenbdtTablaData data= new CenBdiCenbdtTablaData(); 
		
		data.setCod(strCodUP);
		data.setDes(strDesUp);
		data.setDesLarga(strDesUp);
		data.setIdTab(_IDTAB);
		
		List list = new ArrayList(0);
		list.add(data);
		CenBdiManageCenbdtTablaHelper.insertCenbdtTabla(conn,(ArrayList)list);
	}
	
	/**
	 * Obtiene la cabecera de la peticion.
	 * 
	 * @param conn
	 * @return CenRqHeaderData
	 */
	private static CenRqHeaderData getRequestHeader(Connection conn){
	
		String strLanguage = null;
		String strCountry = null;
		String strUser = null;
		String strProfile = null;
		
	  	User stUser = null;
		Profile stProfile = null;
		Language stLanguage = null;
		Country stCountry = null;
	
		CenRqHeaderData rqHeader = null;
	
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
		strUser = _USER;	
		strProfile = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_PROFILE_ID);
		
		stUser = new User();
		// The header always carries user id 1 with the interface user name.
		stUser.setId(1L);
		stUser.setName(strUser);
		
		stLanguage = new Language();
		stLanguage.setLanguageCode(strLanguage);
		
		stCountry = new Country();
		stCountry.setCountryCode(strCountry);
	
		stProfile = new Profile();
		// A missing or non-numeric profile_id makes parseLong throw NumberFormatException. Through
		// callAction, the generic catch in processAnagraficaUP turns that into KO.
		stProfile.setId(Long.parseLong(strProfile));
	
		rqHeader = new CenRqHeaderData(conn,stUser,stProfile,stLanguage,stCountry);
		
		return rqHeader;
	}
	
	/** Function - Realiza la llamada a la accion correspondiente
	 * 
	 *  @param tibRupAnagraficaUPData
	 *  @param conn
	 *  @throws SQLException
	*/	
	private static void callAction(CenTibRupAnagraficaUPData tibRupAnagraficaUPData, 
								   Connection conn) throws SQLException {
		
		CenRqHeaderData rqHeader = null;
		Log logInstance = null;
		String strModuloIni = "BDI";
		String strModuloDes = "OPE";
		long action = 0;
		List vValores = new ArrayList(_INITIAL_SIZE);
		List vNomArgumentos = new ArrayList(_INITIAL_SIZE);
		List lstActions = new ArrayList(_INITIAL_SIZE);
		CenbdtAcciones accionData = new CenbdtAcciones();
		
		String actionCode = null ;
		String strWhere = null;
		
		logInstance = Log.getInstance();
		rqHeader = getRequestHeader(conn);
		
		try {				
			vValores.add(tibRupAnagraficaUPData);
			
			// Names pair by position with the values in vValores.
			vNomArgumentos.add("UP_DATA");
			
			actionCode = _COD_ACTION_ASSETO_ESIM;
			
			strWhere = "COD_ACCION IN '" + actionCode +"'";
			
			lstActions = CenbdtAcciones.search(conn,strWhere,null);
			
			// If the code is not found, action stays 0 and executeAction is still called with it.
			if(lstActions.size()!=0) {
				
				accionData = (CenbdtAcciones)lstActions.get(0);
				
				action = accionData.getIdAccion();
			}
		
			CenBdiActionHelper.executeAction(rqHeader,
		                  				 	 action,
		                  				 	 strModuloIni,
		                  				 	 (ArrayList)vValores,
		                  				 	 (ArrayList)vNomArgumentos,
		                  				 	 strModuloDes );

		} catch (CenActionNotImplementedException e) {
			// Action failures are only traced, so the caller goes on and commits the data changes.
			// A SQLException from the lookup propagates instead.
			logInstance.trace("[La accion '" + actionCode + "' no esta implementada]");
		} catch (CenActionNotDefinedException e) {
			logInstance.trace("[La accion '" + actionCode + "' no esta definida]");
		} catch (CenActionNotAllowedException e) {
			logInstance.trace("[La accion '" + actionCode + "' no esta permitida]");
		} catch (BusinessRuleException e) {
			logInstance.trace("[La accion '" + e + "' no esta permitida]");
		}
	}
	
	/**
	 * Inicializa la estructura de salida.
	 * @param strUP
	 * @param booResult
	 * @return CenTibRupAnagraficaUPNEData
	 */
	private static CenTibRupAnagraficaUPNEData setNotifyData(String strUP,
															 boolean booResult) {
		CenTibRupAnagraficaUPNEData tibRupAnagraficaUPNEData = new CenTibRupAnagraficaUPNEData();
		
		// A null code is left unset, so KO replies for messages without COD_UP carry no code.
		if (strUP != null) {
			tibRupAnagraficaUPNEData.setCodUP(strUP);
		}
		tibRupAnagraficaUPNEData.setFecHorAct(new Date());
		if (booResult) {
			tibRupAnagraficaUPNEData.setDesExito(_OK);
		} else {
			tibRupAnagraficaUPNEData.setDesExito(_KO);
		}
		
		return tibRupAnagraficaUPNEData;
	}
	
	/**
	 * Chequea que todos los campos obligatorios vienen informados.
	 * @param tibRupAnagraficaUPData
	 * @return true si estan informados todos los campos.
	 */
	private static boolean checkMandatoryFields(CenTibRupAnagraficaUPData tibRupAnagraficaUPData) {
		CenTibRupAnagraficaUPAsetoData tibRupAnagraficaUPAsetoData = null;
		boolean booResult = true;
		List listAssetos = null;
		int intNumAssetos = 0;
		int i = 0;
		
		// FEC_HOR_DIV is checked first because closeUp, insertUp, insertAsseto and checkCategory0
		// use it without a null check.
		if (tibRupAnagraficaUPData.getFecHorDivIsNull()) {
			booResult = false;
		} else {
			// CIP6, codigo zona and IdUnidadProduccion are not required at UP level. insertUp and
			// updateUp write them as null when absent.
			if (tibRupAnagraficaUPData.getCodUPIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getCodUPIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getProprietarioIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getOperadorIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getCodCentralIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getTipoUPIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getSuptipoUPIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getSuptipoUPIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getQualifMAIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getQualifMGPIsNull()) {
				booResult = false;
			} else if (tibRupAnagraficaUPData.getQualifMSDIsNull()) {
				booResult = false;
			}
		}
		
		if (booResult) {
			// The asseto list is optional. When present, every item must carry all these fields
			// except TCADW, and the first missing field stops the loop.
			if (!tibRupAnagraficaUPData.getListaAsetoIsNull()) {
				listAssetos = tibRupAnagraficaUPData.getListaAseto();
				intNumAssetos = listAssetos.size();
				for (; i < intNumAssetos && booResult; i++) {
					tibRupAnagraficaUPAsetoData = (CenTibRupAnagraficaUPAsetoData)listAssetos.get(i);
					if (tibRupAnagraficaUPAsetoData.getIdAsetoRupIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getCodAsetoIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getPotMaxUPNettaIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getPotMinUPNettaIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getBandaReguladaSecundariaIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getGradienteUPIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getGradienteDWIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getTiempoRespuestaIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getTiempoArranqueIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getTiempoParadaIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getTCAUPIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getNumeroGrupoIsNull()) {
						booResult = false;
					} else if (tibRupAnagraficaUPAsetoData.getTipoFuncionIsNull()) {
						booResult = false;
					}
				}
			}		
		}
			
		return booResult;
	}
	
	/**
	 * Obtiene el mensaje de error a partir de la clave.
	 * @param strKey
	 * @return String
	 */
	private static String getMessage(String strKey){
		
		ResourceBundle errorBundle = null;
		String strMessage = null;
		String strLanguage = null;
		String strCountry = null;
		
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
		
		// The locale comes from the interface properties, not from any request.
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
		new Locale(strLanguage,strCountry));
		
		// Only _CANT_MAKE_ACTION_IN_TABLE takes a parameter, filled with the table name. Other
		// keys are read as plain text.
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)){
			Object[] errors = {_TABLE_NAME};
			strMessage = ((CenBdiResourceBundle)errorBundle)
				.getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
		}else{	
			strMessage = ((CenBdiResourceBundle)errorBundle).getString(strKey);
		}
		
		return strMessage;
	}
	
	/**
	 * Obtiene un conexión a la BBDD.
	 * @return Conexión abierta
	 * @throws SQLException
	 */
	private static Connection createConnection() throws SQLException {
		Connection conn = null;
		String profileDB = null;
		
		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		
		// The whole message runs as one transaction, committed only in processAnagraficaUP.
		conn.setAutoCommit(false);
		
		return conn;
	}
	
	/**
	 * Devuelve al pool una conexión a la BBDD.
	 * @param conn El objeto de conexión a liberar
	 */
	private static void freeConnection(Connection conn) {
		String profileDB = null;
		
		// Must pass the same profile name and _CLASS_NAME as createConnection, so the pool gets
		// back the connection it lent.
		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
	}
}
