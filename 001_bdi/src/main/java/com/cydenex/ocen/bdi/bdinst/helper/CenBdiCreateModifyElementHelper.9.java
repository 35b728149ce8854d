package com.cydenex.ocen.bdi.bdinst.helper;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

// Helper that creates and modifies equipment elements.
public class CenBdiCreateModifyElementHelper {

	
	static private Date fec_hor_act = null;

	private static final int CHARACT_LENGHT_CORTA = 30;
	private static final int CHARACT_LENGHT_LARGA = 1000;
	private static final String COD_ACTION_CHECK_CHANGE_TYPE = "ACC-015";
	private static final String COD_ACTION_CHECK_CHANGE_SPECIAL_UBICATION = "ACC-016";	
	private static final String MULTI_VALUE = "S";
	private static final String SEPARADOR = "|";		
	private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
	private static final String FUNTIONAL_CODE_GENERATION_INHERITED = "H";	
	private static final String PARENT_NO_EXIST = "ImpEquParentNoExist";
	private static final String LITERAL_ERROR_ID_SAP  = "ObtainIdSapPadreError";	
	private static final String ELEM_TYPE_NO_EXIST = "ImpEquElemTypeNoExist";
	private static final String ELEM_TYPE_REL_NO_EXIST = "ImpEquElemTypeRelNoExist";
	private static final String MANDATORY_INV_CODE = "ImpEquMandatoryInvCode";		
	private static final String MANDATORY_NOM_CODE = "ImpElemMandatoryInvNome";		
	
	/**
	 * Returns the SAP identifier of the parent element, found through its functional code, as a
	 * decimal string.
	 */
	static public String getIdSapParent(CenRqHeaderData header, String szCodFuncionalPadre) 
																throws CenBusinessRuleException, SQLException  {

		String sIdSap = "";
		List lstCenbdeInventario = null;
		CenbdeInventario pCenbdeInventario = null;
		StringBuffer sbWhere = null;

		if ( szCodFuncionalPadre == null && szCodFuncionalPadre.equals("")) {			
			throw new CenBusinessRuleException(100, LITERAL_ERROR_ID_SAP, 
					  header.getErrBundle().getString(LITERAL_ERROR_ID_SAP));
		}
					
		// Recuperar el ID SAP del padre
		sbWhere = new StringBuffer();
		sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
		sbWhere.append("(SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL  = '");
		// Single quotes are doubled so the code stays one SQL literal, e.g. A'1 becomes A''1.
		sbWhere.append(szCodFuncionalPadre.replaceAll("'", "''")); sbWhere.append("') ");		
		
		lstCenbdeInventario = CenbdeInventario.search(header.getConn(), sbWhere.toString(), null);
					
		// Only the first matching inventory row is used. An empty result means the parent
		// equipment does not exist.
		if (!lstCenbdeInventario.isEmpty()) {
			pCenbdeInventario = (CenbdeInventario)lstCenbdeInventario.get(0);
			sIdSap = Long.toString(pCenbdeInventario.getIdSap());
		} else {
			// El equipo padre no existe
			throw new CenBusinessRuleException(100, PARENT_NO_EXIST, 
											   header.getErrBundle().getString(PARENT_NO_EXIST));
		}
		return sIdSap;
	}
	

	/**
	 * The element type and its parent type must both exist in the cached map, and a parent-child
	 * relation between them must exist too. Otherwise a business rule exception is thrown.
	 */
	static public void checkRelationshipElementTypes(CenRqHeaderData header, String szCodTipoElem, 
												     String szCodTipoElemPadre,
												     Map mapElementTypes,
												     Map mapElemTypesRel) 
															throws CenBusinessRuleException, SQLException  {
		
		CenbdeTipoElemento pCenbdeTipoElem = null;
		CenbdeTipoElemento pCenbdeTipoElemPadre = null;
		CenbdtRelaciones pCenbdtRelaciones = null;
		
		// Verificar si se puede montar bien del árbol
		pCenbdeTipoElem = CenBdiImportEquipmentsThread.getElementTypeFromMap(header, szCodTipoElem, mapElementTypes);
		pCenbdeTipoElemPadre = CenBdiImportEquipmentsThread.getElementTypeFromMap(header, szCodTipoElemPadre, mapElementTypes);											
		
		if ((pCenbdeTipoElem != null) & (pCenbdeTipoElemPadre != null)) {
			// Comprobar si existe la relación de dependencia entre los padres y los hijos
			pCenbdtRelaciones = CenBdiImportEquipmentsThread.getElemTypeRelFromMap(header, szCodTipoElem, szCodTipoElemPadre, mapElemTypesRel);
			if (pCenbdtRelaciones == null) {
				throw new CenBusinessRuleException(100, ELEM_TYPE_REL_NO_EXIST, 
												   header.getErrBundle().getString(ELEM_TYPE_REL_NO_EXIST));
			}			
		} else {
			// La ruta jerarquica en el arbol de tipos de equipos no existe
			throw new CenBusinessRuleException(100, ELEM_TYPE_NO_EXIST,
											   header.getErrBundle().getString(ELEM_TYPE_NO_EXIST));			
		}		
	}

	
	static public void checkEmptyInvCode(CenRqHeaderData header, String szCodInventario) throws BusinessRuleException {
		
		if ( szCodInventario == null && szCodInventario.equals("")) {			
			throw new CenBusinessRuleException(100, MANDATORY_INV_CODE, 
											   header.getErrBundle().getString(MANDATORY_INV_CODE));
		}		
	}
	
	
	static public void checkEmptyInvName(CenRqHeaderData header, String szNomInventario) throws BusinessRuleException {
		
		if ( szNomInventario == null && szNomInventario.equals("")) {			
			throw new CenBusinessRuleException(100, MANDATORY_NOM_CODE, 
											   header.getErrBundle().getString(MANDATORY_NOM_CODE));
		}		
	}
	

	/**
	 * Records a characteristic value in the history for the given change time. When that change is
	 * the latest one, it also updates the current value.
	 */
	public static void updateHistoricCharacteristics(CenRqHeaderData header, long lIdInventario, 
		       									     Date dtFecHorCambio, long lIdTipoResto, String sValorCarac) throws BusinessRuleException {		
				
		List lstValorCaracTipoBD = null;
		List lstCenbdeHistoricoVcaracTipo = null;
		// Created per call because SimpleDateFormat keeps mutable state and must not be shared
		// across threads.
		DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		StringBuffer sbWhere = null;
		int iEstaEnBD = -1;
		boolean ibUltimoValor = false;

		Log logInstance = Log.getInstance();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		User user = header.getUser();
		// One timestamp serves as the update time of every row written in this call.
		Date dtFecHorAct = new Date(System.currentTimeMillis());
				
		try {			

			logInstance.detail("Updating Historic Characteristics:[" + lIdInventario +
											            "][" + dtFormat.format(dtFecHorCambio) + "]");
				
			// Recuperar los valores de la tabla CENBDE_VALOR_CARAC_TIPO
			sbWhere = new StringBuffer();
			sbWhere.append("ID_SECUENCIAL_INVENTARIO = "); sbWhere.append(lIdInventario); 
			sbWhere.append(" AND ID_TIPO_RESTO = "); sbWhere.append(lIdTipoResto);
			
			lstValorCaracTipoBD = CenbdeValorCaracTipo.search(header.getConn(), sbWhere.toString(), null);				
			
			CenbdeTipoResto pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(), lIdTipoResto);			
			lIdTipoResto = pCenbdeTipoResto.getIdTipoResto();	

			// Characteristics not flagged for external modification are only logged, so no history
			// or current value is written for them.
			if (pCenbdeTipoResto.getMExterno()) {
				
				// Only characteristics of size 30 or less are recorded. Longer ones leave both
				// tables untouched, and nothing is logged.
				if (pCenbdeTipoResto.getTamano() <= CHARACT_LENGHT_CORTA) {										
				
					// Recuperar los elementos del histórico de características 
					sbWhere = new StringBuffer();
					sbWhere.append("ID_SECUENCIAL_INVENTARIO = "); sbWhere.append(lIdInventario); 
					// Reassigned from the row just read, so every later query and write uses the
					// identifier stored on that record.
					sbWhere.append(" AND ID_TIPO_RESTO = "); sbWhere.append(lIdTipoResto);
					// The Java pattern dd/MM/yyyy HH:mm:ss matches the TO_DATE mask DD/MM/YYYY
					// HH24:MI:SS, so rows match only when they are equal to the second.
					sbWhere.append(" AND FEC_HOR_CAMBIO = TO_DATE('"); sbWhere.append(dtFormat.format(dtFecHorCambio));
					sbWhere.append("', 'DD/MM/YYYY HH24:MI:SS')");
					
					lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbWhere.toString(), null);
					
					// Exactly one history row at this inventory, type and second is updated in
					// place. Zero or several matches fall through to inserting a new row.
					if (lstCenbdeHistoricoVcaracTipo.size() == 1) {				
						// Actualizar registro en la tabla CENBDE_HISTORICO_VCARAC_TIPO
						CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);
						pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
						pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambio);
						pCenbdeHistoricoVcaracTipo.setValorCaracteristica(sValorCarac);
						pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
						pCenbdeHistoricoVcaracTipo.update(header.getConn());														
					} else {				
						// Insertar un nuevo registro en la tabla CENBDE_HISTORICO_VCARAC_TIPO
						CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();																
						pCenbdeHistoricoVcaracTipo.newId(header.getConn());
						pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
						pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
						pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
						pCenbdeHistoricoVcaracTipo.setValorCaracteristica(sValorCarac);
						pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambio);							
						pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);		
						pCenbdeHistoricoVcaracTipo.insert(header.getConn());										
					}
					
					// Comprobar si se tienen que actualizar los valores en CENBDE_VALOR_CARAC_TIPO
					// Esto ocurrirá siempre que se actualice el último valor de esa característica				
					ibUltimoValor = esUltimoValor(lIdInventario, lIdTipoResto, header.getConn(), dtFecHorCambio);				
					// The history row is written before this check, so the maximum FEC_HOR_CAMBIO
					// already includes dtFecHorCambio. The current value is refreshed only when no
					// later change exists for this inventory item and characteristic type.
					if (ibUltimoValor) {									
													
						iEstaEnBD = comprobarTipoResto(lstValorCaracTipoBD, lIdTipoResto);
						// An index of -1 means no row for this characteristic type was loaded for
						// the item.
						if (iEstaEnBD != -1) {
							// Actualizar un registro en la tabla CENBDE_VALOR_CARAC_TIPO																			
							CenbdeValorCaracTipo pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstValorCaracTipoBD.get(iEstaEnBD);
							pCenbdeValorCaracTipo.setValorCaracteristica(sValorCarac);
							// The creation time of the current value takes the change time, not
							// the time of this update.
							pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambio);
							pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
							pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
							pCenbdeValorCaracTipo.update(header.getConn());
						} else {																		
							// A blank value with no existing current-value row creates nothing. An
							// existing row is still overwritten with the blank value.
							if (!sValorCarac.trim().equals("")) {								
								// Insertar un nuevo registro en la tabla CENBDE_VALOR_CARAC_TIPO
								CenbdeValorCaracTipo pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();							
								// The inventory code is copied from the inventory record, because
								// only its sequential identifier is passed in.
								pCenbdeValorCaracTipo.setCodInventario((CenbdeInventario.read(header.getConn(), lIdInventario)).getCodInventario());
								pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
								pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
								pCenbdeValorCaracTipo.setValorCaracteristica(sValorCarac);
								pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambio);
								pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
								pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
								pCenbdeValorCaracTipo.newId(header.getConn());
								pCenbdeValorCaracTipo.insert(header.getConn());
								
								logInstance.detail("Ins. Carac. Corta: [" + lIdTipoResto + "][" + sValorCarac + "]");
							}								
						}
					} // Fin si es último valor															
				} // Fin CHARACT_LENGHT_CORTA
								
			} else {
				Log.getInstance().detail("Char not allow external mod: [" + lIdTipoResto + "]");
			}
						
		} catch(SQLException e) {			
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, 
																	 -100, 
						   											 "ErrorWhileOperatingDatabase", 
								                                     bundle.getString("ErrorWhileOperatingDatabase", errArg));					
		} catch(Exception e) {			
			throw Exception_helper.convertToCenBusinessRuleException(e, 
																	 -100, 
						   											 "ErrorWhileExecutingMethod", 
								                                     bundle.getString("ErrorWhileExecutingMethod"));					
		}		
		
	}	

	/**
	 * Returns true when the given change time is equal to or later than the latest history time
	 * for this inventory item and characteristic type.
	 */
	public static boolean esUltimoValor(long loIdSecInventario, long lIdTipoResto, 
			                            Connection conn, Date daFecHorCambio) 
								throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		boolean esUltimo = false;
		Date daUltimaFecha = null;
		
		daUltimaFecha = (Date)CenbdeHistoricoVcaracTipo.maxByCriteria(conn, 
				"ID_SECUENCIAL_INVENTARIO = " + loIdSecInventario + " AND ID_TIPO_RESTO = " + lIdTipoResto, "FEC_HOR_CAMBIO");
		
		if (daFecHorCambio.after(daUltimaFecha) || daUltimaFecha.equals(daFecHorCambio)) {			
			esUltimo = true;
		}		
		
		return esUltimo;
	}
		
}
