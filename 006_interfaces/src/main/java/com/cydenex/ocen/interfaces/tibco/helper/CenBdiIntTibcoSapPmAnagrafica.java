/*
 * Loads a batch of SAP PM technical-location records into the inventory and returns one OK or KO
 * result. anagrafica opens a pooled connection with autocommit off and hands the batch to
 * processAnagrafica. processAnagrafica orders the batch so that parents come before children and
 * then handles each element in turn. processElement creates or modifies one element, together with
 * its profile, relations, technical characteristics and active state. Each element is committed or
 * rolled back on its own, and a blacklist of failed codes rejects the descendants of a failed
 * element. Shared static state links the steps: _fec_hor_act holds the current call's timestamp,
 * and PropertiesData caches user, profile, locale and bundle until anagrafica resets it.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.adm.helper.CenBdiAdminHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiActivateElementHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiCreateModifyElementHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiDeactivateElementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenBdiAdminData;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeItCatalogoPerfilNodo;
import com.cydenex.ocen.bdi.persistence.CenbdeItRelDeriv;
import com.cydenex.ocen.bdi.persistence.CenbdeSistemasSap;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipoMult;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipoMulth;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenBdiIntTibcoSapPmAnagrafica {

	@Override
	public String toString() {
	
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * Entry point for one message. The returned list holds a single result. On success, the fields
	 * of each per-element result are copied into retdata in turn, so only the last element's
	 * outcome reaches the caller. On a global failure, the KO message is paired with the codes of
	 * the last input element. The shared timestamp is refreshed first because later updates and
	 * activation comments read it.
	 */
	public static ArrayList anagrafica(CenTibSapPmAnagraficaData tibSapPmAnagraficaData) {
		CenTibSapPmAnagraficaNEData retdata = new CenTibSapPmAnagraficaNEData();
		Connection conn = null;
		String strMessage = null;
		List retval = null;
		List al = null;

		_fec_hor_act = new Date(System.currentTimeMillis());
		retdata.setFecHorAct(_fec_hor_act);

		try {
			// The connection has autocommit off, so nothing persists until an explicit commit,
			// either here or inside the per-element steps.
			conn = createConnection();
			al = (ArrayList) processAnagrafica(conn, tibSapPmAnagraficaData);

			// Each pass overwrites the same fields. With results for elements A and then B, the
			// caller sees only B's codes and message.
			for (int i = 0; i < al.size(); i++) {
				CenTibSapPmAnagraficaNEData data = (CenTibSapPmAnagraficaNEData) al.get(i);

				retdata.setCodExito(data.getCodExito());
				retdata.setCodST(data.getCodST());
				retdata.setDesExito(data.getDesExito());
				retdata.setDestSystem(data.getDestSystem());
				retdata.setIdMsg(data.getIdMsg());
				retdata.setIdocNumber(data.getIdocNumber());
				retdata.setSapClient(data.getSapClient());
				retdata.setSapSystem(data.getSapSystem());
			}

			// Per-element work was already committed or rolled back one element at a time in
			// processAnagrafica, so this commit closes what is left of the transaction.
			conn.commit();
		} catch (SQLException e) {
			Log.getInstance().error(_INTERFACE_ID + e);
			strMessage = getMessage(_BUN_ERR_BBDD_ERROR);
		}  catch (BusinessRuleException e) {
			Log.getInstance().error(_INTERFACE_ID + e);
			strMessage = e.getMessage();
		} finally {
			// The connection goes back to the pool on both the success and the failure paths.
			if (conn != null) {
				freeConnection(conn);
			}
			// A global error replaces the per-element outcome with a single KO result that carries
			// the caught message.
			if (strMessage!= null) {
				Log.getInstance().trace(_INTERFACE_ID + "Global error " + strMessage);
				if (retdata == null) {
					retdata = new CenTibSapPmAnagraficaNEData();
				}
				retdata.setFecHorAct(_fec_hor_act);
				new ArrayList();
				CenTibSapPmAnagraficaElemData elemRq = null;
				// When the input list exists, each pass overwrites the same fields, so the KO
				// result carries the site code, client and system of the last input element.
				if (tibSapPmAnagraficaData.getAnagraficaElem() != null) {
					Iterator it = tibSapPmAnagraficaData.getAnagraficaElem().iterator();
					while (it.hasNext()) {
						elemRq = (CenTibSapPmAnagraficaElemData) it.next();
						retdata.setCodExito(_KO);
						retdata.setDesExito(strMessage);
						retdata.setCodST(elemRq.getCodSedeTecnica());
						retdata.setSapClient(elemRq.getSapClient());
						retdata.setSapSystem(elemRq.getSapSystem());
					}
				} else {
					retdata.setCodExito(_KO);
					retdata.setDesExito(strMessage);
				}
				// The IDoc number and destination system always come from the message header,
				// whether or not element data was available.
				retdata.setIdocNumber(tibSapPmAnagraficaData.getIdDocSap());
				retdata.setDestSystem(tibSapPmAnagraficaData.getSapSorgente());
			}
			// Clears the cached configuration so that the next call reads user, profile, locale
			// and bundle again.
			PropertiesData.reset();
		}

		retval = new ArrayList();
		retval.add(retdata);

		return (ArrayList) retval;
	}

	/**
	 * Validates the batch, orders it parents first and processes the elements one by one. For each
	 * element: if its parent is blacklisted, it gets the ancestor error; if mandatory fields are
	 * missing, it gets the mandatory-fields error; otherwise processElement runs. Local errors
	 * roll back and anything else commits. Every KO result adds the element's own code to the
	 * blacklist, so its descendants later in the order are rejected too. Returns one result per
	 * element, in processing order.
	 */
	private static List processAnagrafica(Connection conn, CenTibSapPmAnagraficaData data) throws SQLException, BusinessRuleException {
		CenTibSapPmAnagraficaElemData elem = null;
		CenTibSapPmAnagraficaNEData elemResult = new CenTibSapPmAnagraficaNEData();
		List retval = null;
		List elementOrder = null;
		CenRqHeaderData header = null;
		List blacklist = null;
		String error = null;

		blacklist = new ArrayList();

		Log.getInstance().trace(_INTERFACE_ID + "processing anagrafica.");

		// Throws when the element list is absent, before any element is touched.
		checkParams(data);

		// The order is fixed using the parent codes as received; the codUb replacement below
		// happens only after sorting.
		elementOrder = SortElements(data.getAnagraficaElem());

		// One header, built from the cached configuration, is shared by every element and carries
		// the same connection.
		header = getHeader(conn);

		retval = new ArrayList(elementOrder.size());

		Iterator it = elementOrder.iterator();

		while (it.hasNext()) {
			elem = (CenTibSapPmAnagraficaElemData) it.next();

			// A non-empty codUb overrides the parent code, so both the blacklist check and
			// processElement use it. Example: parent 'A' and codUb 'U' mean the element is treated
			// as a child of 'U'.
			if ((!elem.getCodUbIsNull()) && (!elem.getCodUb().equals(""))) {
				elem.setCodSedeTecnicaPadre(elem.getCodUb());
			}

			// Because the batch is sorted parents first, a failed parent is already in the
			// blacklist when its children are reached.
			if (!blacklist.contains(elem.getCodSedeTecnicaPadre())) {
				if (checkParams(elem)) {
					elemResult = processElement(header, elem);
					elemResult.setIdocNumber(data.getIdDocSap());
					elemResult.setDestSystem(data.getSapSorgente());
				} else {
					error = getMessage(_BUN_ERR_MANDATORY_FIELDS);
				}
			} else {
				error = getMessage(_BUN_ERR_ANCESTOR_ERROR);
			}

			// Only the two validation branches above set error. A failure inside processElement
			// comes back as a KO result without setting it, so the commit branch runs for that
			// case.
			if (error != null) {
				Log.getInstance().trace(_INTERFACE_ID + "local error " + error);
				elemResult.setCodExito(_KO);
				elemResult.setDesExito(error);
				elemResult.setCodST(elem.getCodSedeTecnica());
				elemResult.setSapClient(elem.getSapClient());
				elemResult.setSapSystem(elem.getSapSystem());
				elemResult.setIdocNumber(data.getIdDocSap());
				elemResult.setDestSystem(data.getSapSorgente());

				// Reset so that the next element starts without this element's error.
				error = null;
				// Undoes anything left pending for this element before moving on.
				conn.rollback();
			} else {
				Log.getInstance().trace(_INTERFACE_ID + "Executing commit.");
				conn.commit();
			}
			retval.add(elemResult);

			// Any KO result, whether from validation or from processElement, blacklists this
			// element's code, which later children name as their parent.
			if (_KO.equals(elemResult.getCodExito())) {
				blacklist.add(elem.getCodSedeTecnica());
			}
		}

		elem = null;
		elementOrder = null;
		header = null;
		blacklist = null;

		return retval;
	}

	/**
	 * Builds the request header passed to the BDI helpers. Every value comes from PropertiesData,
	 * so it is read once per call and reused for every element.
	 */
	private static CenRqHeaderData getHeader(Connection conn) {
		CenRqHeaderData header = null;

		header = new CenRqHeaderData();
		header.setConn(conn);
		header.setCountry(PropertiesData.getCountry());
		header.setErrBundle(PropertiesData.getBundle());
		header.setLanguage(PropertiesData.getLanguage());
		header.setUser(PropertiesData.getUser());

		return header;
	}

	/**
	 * Applies one element and returns its result. The steps, in order: find the SAP system; rename
	 * the element's functional code if the stored one differs; resolve the parent; make sure the
	 * parent type accepts the child type; create or modify the element; store its profile; rebuild
	 * its relations; activate or deactivate it if its state changed; commit. Each exception type
	 * is caught into a KO result with a matching message, and the finally block rolls back
	 * whatever is still uncommitted.
	 */
	private static CenTibSapPmAnagraficaNEData processElement(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem) {
		CenTibSapPmAnagraficaNEData retval = null;

        // cod_funcional keeps the external code as received, before any prefix is added.
        // cod_inventario is the inventory code reported back in the result.
        String cod_funcional = elem.getCodSedeTecnicaExt();
        		
		String cod_inventario = elem.getCodSedeTecnica();
		CenbdeElementos elemFather = null;
		CenbdeElementos elemModif = null;

		boolean bInsertionError = false;
		retval = new CenTibSapPmAnagraficaNEData();

		// Every input field and relation list is traced before any database work, one line each.
		Log.getInstance().trace(_INTERFACE_ID + "processing element");
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_SAP_CLIENT + " -> " + elem.getSapClient());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_SAP_SYSTEM + " -> " + elem.getSapSystem());
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_COD_TIPO_ANAGRAFICA + " -> " + elem.getCodTipoAnagrafica());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_FLAG_STATO + " -> " + elem.getFlagStato());
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_COD_SEDE_TECNICA + " -> " + elem.getCodSedeTecnica());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_COD_STRUCTURA + " -> " + elem.getCodStructura());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_COD_FILIERA + " -> " + elem.getCodFiliera());
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_COD_SEDE_TECNICA_PADRE + " -> " + elem.getCodSedeTecnicaPadre());
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_COD_SEDE_TECNICA_EXT + " -> " + elem.getCodSedeTecnicaExt());
		Log.getInstance()
				.trace(_INTERFACE_ID + "processing element: " + _FIELD_COD_CATEGORIA + " -> " + elem.getCodCategoria());
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_DES_SEDE_TECNICA + " -> " + elem.getDesSedeTecnica());
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_COD_CENTRO_TRABAJO + " -> " + elem.getCodCentroTrabajo());
		Log.getInstance()
				.trace(_INTERFACE_ID + "processing element: " + _FIELD_COD_MACRO_SISTEMA + " -> " + elem.getCodMacroSistema());
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_COD_INDISPONIBILIDAD + " -> " + elem.getCodIndisponibilidad());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_CENTRO_COSTE + " -> " + elem.getCentroCoste());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_TIPO_ELEMENTO + " -> " + elem.getTipoElemento());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_TIPO_FUNCION + " -> " + elem.getTipoFuncion());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_COD_PERFIL + " -> " + elem.getCodPerfil());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_COD_UB + " -> " + elem.getCodUb());
		Log.getInstance().trace(_INTERFACE_ID + "processing element: " + _FIELD_FEC_HOR_VAL_COD_UV + " -> " + elem.getFecHorValCodUB());
				
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_G_D + " -> " + getStringRela(elem.getRela_G_D()));
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_D_G + " -> " + getStringRela(elem.getRela_D_G()));
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_D_DM + " -> " + getStringRela(elem.getRela_D_DM()));
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_D_NM + " -> " + getStringRela(elem.getRela_D_NM()));
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_D_DV + " -> " + getStringRela(elem.getRela_D_DV()));
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_D_NV + " -> " + getStringRela(elem.getRela_D_NV()));
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_NM_DV + " -> " + getStringRela(elem.getRela_NM_DV()));
		Log.getInstance().trace(
				_INTERFACE_ID + "processing element: " + _FIELD_RELA_G_G + " -> " + getStringRela(elem.getRela_G_G()));

		try {

			// If no SAP system matches, lIdSap stays -1 and the prefix stays empty, and every
			// later lookup searches without a SAP id.
			CenbdeSistemasSap pSistSap = getIdSap(elem.getSapClient(), elem.getSapSystem(), header.getConn());

            long lIdSap = -1;
            String sPrefijo = "";
            
            if(pSistSap != null){
                lIdSap = pSistSap.getIdSap();
                sPrefijo = pSistSap.getPrefijoFuncional();
            }

			// A failed lookup is ignored here; with no existing element there is nothing to
			// rename.
			try {
                if(lIdSap == -1){
                    elemModif = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), elem.getCodSedeTecnica());
                } else{
                    elemModif = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), elem.getCodSedeTecnica(), String.valueOf(lIdSap));
                }
			} catch (CenBusinessRuleException e) {
			}

			// Renames when the stored code matches neither form. Example: with prefix 'P' and
			// incoming 'X1', a stored 'OLD' triggers a rename, while a stored 'X1' or 'PX1' leaves
			// the code unchanged.
			if (elemModif != null) {
				if (!elem.getCodSedeTecnicaExt().equals(elemModif.getCodFuncional()) && !elemModif.getCodFuncional().equals(sPrefijo + elem.getCodSedeTecnicaExt())) {
					cambiarCodFuncional(header, elem.getCodSedeTecnicaExt(), elem.getCodSedeTecnica(),lIdSap,sPrefijo);
				}
			}

			// The parent is first looked up within the SAP system. If that throws, an unscoped
			// lookup is tried, and its result is accepted only when the parent's element type
			// equals the SAP_TIPO_EMPRESA constant. Otherwise the first exception is rethrown and
			// the element is reported KO.
			try {
                if(lIdSap > -1){
                    elemFather = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), elem.getCodSedeTecnicaPadre(), String.valueOf(lIdSap));
                } else {                
                    elemFather = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), elem.getCodSedeTecnicaPadre());
                }
			} catch (CenBusinessRuleException e) {
				if (elemFather == null) {
					try{
						elemFather = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), elem.getCodSedeTecnicaPadre());
					} catch (CenBusinessRuleException ex) {
						elemFather = null;
						throw e;
					}

					if (elemFather != null && !elemFather.getCodTipoElemento().equals(CenBdiShared.getCteValue("SAP_TIPO_EMPRESA"))) {
						elemFather = null;
						throw e;
					}
				}
			}
			// From here on the parent is referred to by its functional code, which is the key
			// getDataGeneralAdd and getDataGeneralModify search by.
			elem.setCodSedeTecnicaPadre(elemFather.getCodFuncional());

			// This may insert a type relation or a whole new element type, and it commits on its
			// own, so that change remains even if this element fails later.
			checkRelationship(header, elem.getTipoElemento(), elemFather.getCodTipoElemento());

			// existsElement returns 0 when the element is absent and should be created, 1 when it
			// exists under the unprefixed code, and 2 when it exists under prefix plus code. For
			// 2, the external code is switched to that form before modifying.
			int iExists = existsElement(header, cod_funcional, lIdSap, sPrefijo);

					
			if (iExists > 0) {
				if(iExists == 2)
				{
					elem.setCodSedeTecnicaExt(sPrefijo+cod_funcional);
				}	
				modifyElement(header, elem, lIdSap);
			} else {
				insertElement(header, elem, lIdSap, sPrefijo);
			}

			// The profile is written only when the input carries one.
			if (!elem.getCodPerfilIsNull()) {
				insertPerfil(header, elem);
			}

			// A relation failure does not abort the element. It sets bInsertionError and fills a
			// KO result, and the state change and commit below still run.
			try {
				if (hasRelations(elem)) {
					insertRelations(header, elem, lIdSap);
				}
			} catch (SQLException e) {
				bInsertionError = true;

				Object[] param = { e.getMessage() };
				Log.getInstance().error(_INTERFACE_ID + "Relation Error trying to insert the element " + cod_funcional);
				Log.getInstance().trace(e.getMessage());
				retval.setCodExito(_KO);
				retval.setDesExito("Relation error: " + getMessage(_BUN_ERR_BBDD_ERROR, param));
				retval.setCodST(cod_inventario);
				retval.setSapClient(elem.getSapClient());
				retval.setSapSystem(elem.getSapSystem());
			} catch (BusinessRuleException e) {
				bInsertionError = true;
				Log.getInstance().error(_INTERFACE_ID + "Relation Error:  " + e.getErrorDescription());
				retval.setCodExito(_KO);
				retval.setDesExito("Relation error: " + e.getMessage());
				retval.setCodST(cod_inventario);
				retval.setSapClient(elem.getSapClient());
				retval.setSapSystem(elem.getSapSystem());
			} catch (GcgcCorruptedRegisterException e) {
				bInsertionError = true;
				Log.getInstance().error(_INTERFACE_ID + "Relation Error trying to access BBDD: corrupted register.");
				retval.setCodExito(_KO);
				retval.setDesExito("Relation error: " + getMessage(_BUN_ERR_CORRUPTED_REGISTER));
				retval.setCodST(cod_inventario);
				retval.setSapClient(elem.getSapClient());
				retval.setSapSystem(elem.getSapSystem());
			}

			// The element is read again after creation or modification to get its current ids and
			// optimistic-lock values for the state change.
			CenbdeElementos elemento = null;
			CenbdeInventario inventario = null;
            if(lIdSap > -1){
                elemento = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), elem.getCodSedeTecnica(), String.valueOf(lIdSap));
            } else {
                elemento = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), elem.getCodSedeTecnica());
            }
			
			if (elemento != null) {
				inventario = CenTibSearchElementsHelper.searchInventarioByIDSeqElements(header.getConn(), elemento.getIdSecuencialElementos());
			}

			// The state is changed only when both the element row and the inventory row were found
			// and statusChanged reports a difference.
			if  (   null != elemento
				 && null != inventario
				 && (statusChanged(elem.getFlagStato(), elemento))
				) {

				// The comment stored with the state change joins the interface id and the call's
				// timestamp.
				String strComentario = _INTERFACE_ID + _fec_hor_act.toString();

				// 'A' activates the element; any other flag value deactivates it.
				if (_STATUS_ACTIVE.equals(elem.getFlagStato())) {
					CenBdiActivateElementHelper.activateElement(header.getConn(), "" + elemento.getIdSecuencialElementos(), ""
							+ inventario.getIdSecuencialInventario(), "" + elemento.getOptimistLock(), ""
							+ inventario.getOptimistLock(), _CASCADE_DEACTIVATED, null, strComentario, null, PropertiesData
							.getUser(), PropertiesData.getProfileId(), PropertiesData.getLanguage(), PropertiesData.getCountry(),
							PropertiesData.getBundle());
				} else {
					CenBdiDeactivateElementHelper.deactivateElement(header.getConn(), "" + elemento.getIdSecuencialElementos(),
							"" + inventario.getIdSecuencialInventario(), "" + elemento.getOptimistLock(), ""
									+ inventario.getOptimistLock(), null, strComentario, null, PropertiesData.getUser(),
							PropertiesData.getProfileId(), PropertiesData.getLanguage(), PropertiesData.getCountry(),
							PropertiesData.getBundle());
				}
			}

			// Commits the element, its profile, its relations and the state change together.
			header.getConn().commit();

			// A relation error keeps its KO result; otherwise the result becomes OK. Client and
			// system are set in both cases.
			if (!bInsertionError) {
				retval.setCodST(cod_inventario);
				retval.setCodExito(_OK);
				retval.setDesExito(_OK);
			}
			retval.setSapClient(elem.getSapClient());
			retval.setSapSystem(elem.getSapSystem());

		} catch (SQLException e) {
			Object[] param = { e.getMessage() };
			Log.getInstance().error(_INTERFACE_ID + "Error trying to insert the element " + cod_funcional);
			Log.getInstance().trace(e.getMessage());
			retval.setCodExito(_KO);
			retval.setDesExito(getMessage(_BUN_ERR_BBDD_ERROR, param));
			retval.setCodST(cod_inventario);
			retval.setSapClient(elem.getSapClient());
			retval.setSapSystem(elem.getSapSystem());
		} catch (InvalidResult e) {
			Log.getInstance().error(_INTERFACE_ID + "Error trying to create the result object" + cod_funcional);
			retval.setCodExito(_KO);
			retval.setDesExito(getMessage(_BUN_ERR_METHOD_ERROR));
			retval.setCodST(cod_inventario);
			retval.setSapClient(elem.getSapClient());
			retval.setSapSystem(elem.getSapSystem());
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_INTERFACE_ID + "Error:  " + e.getErrorDescription());
			retval.setCodExito(_KO);
			retval.setDesExito(e.getMessage());
			retval.setCodST(cod_inventario);
			retval.setSapClient(elem.getSapClient());
			retval.setSapSystem(elem.getSapSystem());
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(_INTERFACE_ID + "Error trying to access BBDD: corrupted register.");
			retval.setCodExito(_KO);
			retval.setDesExito(getMessage(_BUN_ERR_CORRUPTED_REGISTER));
			retval.setCodST(cod_inventario);
			retval.setSapClient(elem.getSapClient());
			retval.setSapSystem(elem.getSapSystem());
		} catch (InvalidRequest e) {
			Log.getInstance().error(_INTERFACE_ID + "Error in the request.");
			retval.setCodExito(_KO);
			retval.setDesExito(getMessage(_BUN_ERR_INVALID_REQUEST));
			retval.setCodST(cod_inventario);
			retval.setSapClient(elem.getSapClient());
			retval.setSapSystem(elem.getSapSystem());
		} catch (IllegalArgumentException e) {
			Log.getInstance().error(_INTERFACE_ID + "Error: illegal argument");
			Log.getInstance().trace(e.getMessage());
			retval.setCodExito(_KO);
			retval.setDesExito(getMessage(_BUN_ERR_METHOD_ERROR));
			retval.setCodST(cod_inventario);
			retval.setSapClient(elem.getSapClient());
			retval.setSapSystem(elem.getSapSystem());
		} finally {
			// Rolls back whatever this element left uncommitted; after the commit above, nothing
			// is pending. A rollback failure is ignored so that the result is still returned.
			try {
				header.getConn().rollback();
			} catch (SQLException e) {
			}
		}

		elemFather = null;
		elemModif = null;

		return retval;
	}

    /**
     * Finds the SAP system for a system and client pair, ordered by id_sap, and returns the first
     * row. Returns null when nothing matches or when the query fails; a failure is only logged.
     */
    private static CenbdeSistemasSap getIdSap(String sSapClient, String sSapSystem, Connection conn){
    
        CenbdeSistemasSap pSistSap = null;
        Vector vSistemasSap = null;
        
		try {
            // Single quotes are doubled before the values go into the SQL literals. String.valueOf
            // turns a null argument into the text 'null', so a missing value searches for that
            // literal instead of failing.
            vSistemasSap = CenbdeSistemasSap.search(conn, "sap_system = '"+String.valueOf(sSapSystem).replaceAll(_QUOTE, _ESCAPED_QUOTE)+"' AND sap_client = '"+String.valueOf(sSapClient).replaceAll(_QUOTE, _ESCAPED_QUOTE)+"' ", "id_sap");            
            
            if((vSistemasSap != null)&&(!vSistemasSap.isEmpty())) 
                pSistSap = (CenbdeSistemasSap)vSistemasSap.get(0);
		} catch (SQLException e) {
			Log.getInstance().error(_INTERFACE_ID + "Relation Error trying to recover id_sap. Sap System: "+sSapSystem+"; Sap Client: "+sSapClient);
			Log.getInstance().trace(e.getMessage());
		}finally{
			// Forces null whenever the search produced no rows, including the case where it threw
			// before assigning.
			if((vSistemasSap == null) || (vSistemasSap.isEmpty()))
                pSistSap = null;
		}        
        
        return pSistSap;
    
    }

	/**
	 * Gives the element with inventory code strCodInventario a new functional code and re-points
	 * its children. If an element in the same SAP system already has the code, with or without the
	 * prefix, the method throws. If the code exists only in another system, the prefixed form is
	 * used. Example: prefix 'P', code 'X', and 'X' taken elsewhere mean the element becomes 'PX',
	 * and every child whose parent code was the old code is changed to 'PX'.
	 */
	private static void cambiarCodFuncional(CenRqHeaderData header, String strCodFuncional, String strCodInventario, long lIdSap, String sPrefijo) throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		CenbdeElementos elemModif = null;

		CenbdeInventario elemModifInventario = null;
		CenbdeElementos elemHijo = null;
		String strWhere = null;
		Vector vElementos = null;
		String strOldCodFuncional = null;			
		boolean bExists = false;
		
		// Matches either form of the code, in any SAP system; the loop below narrows this to the
		// current system.
		strWhere = " COD_FUNCIONAL =  '" + strCodFuncional.replaceAll(_QUOTE, _ESCAPED_QUOTE)+ "' OR COD_FUNCIONAL = '"+(sPrefijo + strCodFuncional).replaceAll(_QUOTE, _ESCAPED_QUOTE) + "'";

		vElementos = CenbdeElementos.search(header.getConn(), strWhere, null);
		if (vElementos != null && vElementos.size() > 0) {
			boolean bEnc = false;
			bExists = true;
			// Each candidate's inventory row decides its SAP system. The loop stops at the first
			// candidate in the current system.
			for(int i=0; i<vElementos.size() && !bEnc; i++)
			{
				elemModif = (CenbdeElementos) vElementos.get(i);
				elemModifInventario = CenbdeInventario.read(header.getConn(), elemModif.getIdSecuencialInventario());
				if (elemModifInventario != null && elemModifInventario.getIdSap() == lIdSap)
				{ 
					bEnc = true;
				}
			}
			if (bEnc)
			{
				String[] errors = { strWhere };
				Log.getInstance().error(_INTERFACE_ID + "Cod funcional already exists.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_COD_FUNCIONAL_ERROR, errors), _INTERFACE_ID
					+ getMessage(_BUN_ERR_COD_FUNCIONAL_ERROR, errors));
			}	
		}

        if(lIdSap == -1){
            elemModif = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), strCodInventario);
        } else {        
            elemModif = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), strCodInventario, String.valueOf(lIdSap));
        }
		// The old code is kept so that the children can be found before it is overwritten.
		strOldCodFuncional = elemModif.getCodFuncional();

        if(!bExists)
    		elemModif.setCodFuncional(strCodFuncional);
        else
            elemModif.setCodFuncional(sPrefijo + strCodFuncional);        

		// When this shared flag is set, item_f mirrors the functional code and must change with
		// it.
		if (CenBdiShared.getActCodFuncionalenItemF()) {
			elemModif.setItemF(elemModif.getCodFuncional());
		}

		// The audit fields use the class name, the configured user's id and the call's timestamp.
		elemModif.setProgramaAct(_CLASS_NAME);
		elemModif.setCodUsuarioAct("" + header.getUser().getId());
		elemModif.setFecHorAct(_fec_hor_act);
		elemModif.update(header.getConn());

		// Children are found by the old parent code; the update below writes the same new code
		// that the element received.
		strWhere = " COD_FUNCIONAL_PADRE = '" + strOldCodFuncional.replaceAll(_QUOTE, _ESCAPED_QUOTE) + "'";
		vElementos = CenbdeElementos.search(header.getConn(), strWhere, null);
		for (int iElemento = 0; iElemento < vElementos.size(); iElemento++) {
			elemHijo = (CenbdeElementos) vElementos.get(iElemento);
            if(!bExists)
    			elemHijo.setCodFuncionalPadre(strCodFuncional);
            else
                elemHijo.setCodFuncionalPadre(sPrefijo + strCodFuncional);            
			elemHijo.setProgramaAct(_CLASS_NAME);
			elemHijo.setCodUsuarioAct("" + header.getUser().getId());
			elemHijo.setFecHorAct(_fec_hor_act);
			elemHijo.update(header.getConn());
		}
	}

	/**
	 * True when any of the eight relation lists is present, even if it is empty; insertRelations
	 * decides per list what to store.
	 */
	private static boolean hasRelations(CenTibSapPmAnagraficaElemData elem) {
		return (!elem.getRela_G_DIsNull() || !elem.getRela_D_GIsNull() || !elem.getRela_D_DMIsNull() || !elem.getRela_D_NMIsNull()
				|| !elem.getRela_D_DVIsNull() || !elem.getRela_D_NVIsNull() || !elem.getRela_NM_DVIsNull() || !elem.getRela_G_GIsNull());
	}

	/**
	 * Inserts or updates the profile row keyed by the element's sequential id. The element is
	 * found by its external functional code, which may already carry the SAP prefix. A new row
	 * starts with optimistic lock 1, and both paths stamp the current user and date.
	 */
	private static void insertPerfil(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem) throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		boolean nuevo = false;
		Log.getInstance().trace(_INTERFACE_ID + "inserting profile");
		CenbdeElementos elemRaiz = CenTibSearchElementsHelper.searchElementByCodFuncional(header.getConn(), elem
				.getCodSedeTecnicaExt());

		CenbdeItCatalogoPerfilNodo perfil = null;
		perfil = CenbdeItCatalogoPerfilNodo.read(header.getConn(), elemRaiz.getIdSecuencialElementos());

		if (perfil == null) {
			perfil = new CenbdeItCatalogoPerfilNodo();
			perfil.setOptimistLock(1);
			nuevo = true;
		}
		perfil.setIdSecuencialElementos(elemRaiz.getIdSecuencialElementos());
		perfil.setCodPerfil(elem.getCodPerfil());
		perfil.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		perfil.setFecHorAct(new Date(new java.util.Date().getTime()));

		if (nuevo) {
			perfil.insert(header.getConn());
		} else {
			perfil.update(header.getConn());
		}
		Log.getInstance().trace(_INTERFACE_ID + "end inserting profile");
	}

	/**
	 * Rebuilds each relation list present on the element. Lists go either to insertRelation, where
	 * the element is the start, or to insertRelationInversa, where it is the end. G_D and D_G
	 * share type 1, so direction alone tells them apart. D_DM and D_DV share type 2, and D_NM and
	 * NM_DV share type 4.
	 */
	private static void insertRelations(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem, long lIdSap) throws SQLException,
			GcgcCorruptedRegisterException, BusinessRuleException {
		CenbdeElementos elemRaiz = CenTibSearchElementsHelper.searchElementByCodFuncional(header.getConn(), elem
				.getCodSedeTecnicaExt());

		// G_D is used only when its first entry carries a destination. It is refused when the
		// element's type equals getCodTipoElementoDerivacion.
		if ((!elem.getRela_G_DIsNull()) && (!elem.getRela_G_D().isEmpty()) && (elem.getRela_G_D().get(0) != null)
				&& (!((CenTibSapPmAnagraficaRelaData) elem.getRela_G_D().get(0)).getCodNodoDestinoIsNull())) {
			if (CenBdiShared.getCodTipoElementoDerivacion().equals(elem.getTipoElemento())) {
				String msg = getMessage(_BUN_ERR_RELATION);
				throw new BusinessRuleException(msg, 100);
			}
			insertRelationInversa(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_G_D, elem.getRela_G_D(), lIdSap);
		}
		// D_G follows the same first-entry rule and is refused when the element's type equals
		// getCodTipoElementoGrupo.
		if ((!elem.getRela_D_GIsNull()) && (!elem.getRela_D_G().isEmpty()) && (elem.getRela_D_G().get(0) != null)
				&& (!((CenTibSapPmAnagraficaRelaData) elem.getRela_D_G().get(0)).getCodNodoDestinoIsNull())) {
			if (CenBdiShared.getCodTipoElementoGrupo().equals(elem.getTipoElemento())) {
				String msg = getMessage(_BUN_ERR_RELATION);
				throw new BusinessRuleException(msg, 100);
			}
			insertRelation(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_D_G, elem.getRela_D_G(), lIdSap);
		}
		// The remaining lists are passed on whenever they are present, so an empty list still
		// clears the existing relations of its type.
		if (!elem.getRela_D_DMIsNull()) {
			insertRelationInversa(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_D_DM, elem.getRela_D_DM(), lIdSap);
		}
		if (!elem.getRela_D_DVIsNull()) {
			insertRelation(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_D_DV, elem.getRela_D_DV(), lIdSap);
		}
		if (!elem.getRela_D_NVIsNull()) {
			insertRelation(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_D_NV, elem.getRela_D_NV(), lIdSap);
		}
		if (!elem.getRela_D_NMIsNull()) {
			insertRelationInversa(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_D_NM, elem.getRela_D_NM(), lIdSap);
		}
		if (!elem.getRela_NM_DVIsNull()) {
			insertRelation(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_NM_DV, elem.getRela_NM_DV(), lIdSap);
		}
		if (!elem.getRela_G_GIsNull()) {
			insertRelation(header, elemRaiz.getIdSecuencialElementos(), _COD_REL_G_G, elem.getRela_G_G(), lIdSap);
		}
	}

	/**
	 * Replaces all relations of tipoRel that start at the element. Existing ones are deleted
	 * first, then one row from the element to each destination is inserted. A destination string
	 * may hold several inventory codes: StringTokenizer treats each '|' as a separator and drops
	 * empty tokens, so 'A||B' and 'A|B' both give A and B.
	 */
	private static void insertRelation(CenRqHeaderData header, long idSeqElemRaiz, long tipoRel, ArrayList listaNodos, long lIdSap)
			throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		String where = " TIPO_REL_DERIV = " + tipoRel;
		where = where + " AND COD_REL_INI = " + idSeqElemRaiz;

		Vector v = CenbdeItRelDeriv.search(header.getConn(), where, null);

		if (v != null && v.size() > 0) {
			for (int iRela = 0; iRela < v.size(); iRela++) {
				CenbdeItRelDeriv pCenbdeItRelDeriv = (CenbdeItRelDeriv) v.get(iRela);

				pCenbdeItRelDeriv.delete(header.getConn());
			}
		}

		Iterator it = listaNodos.iterator();
		while (it.hasNext()) {
			CenTibSapPmAnagraficaRelaData relaData = (CenTibSapPmAnagraficaRelaData) it.next();

			if (relaData != null && !relaData.getCodNodoDestinoIsNull()) {
				StringTokenizer st = new StringTokenizer(relaData.getCodNodoDestino(), "||");
				while (st.hasMoreTokens()) {
					String sNodoDestino = st.nextToken();
					CenbdeElementos elemDest = null;
                    // Destinations are resolved within the SAP system when one is known, and
                    // across all systems otherwise.
                    if(lIdSap == -1){
                        elemDest = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), sNodoDestino);
                    } else {
                        elemDest = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), sNodoDestino, String.valueOf(lIdSap));
                    }
					// A destination that resolves to the element itself throws the loop error. By
					// then the deletions above have already run.
					if (idSeqElemRaiz != elemDest.getIdSecuencialElementos()) {
						CenbdeItRelDeriv rela = new CenbdeItRelDeriv();
						rela.newId(header.getConn());
						rela.setFecHorAct(new Date(new java.util.Date().getTime()));
						rela.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						rela.setOptimistLock(1);
						// New rows get a fresh id and lock 1, and store the relation type as text.
						rela.setTipoRelDeriv((new Long(tipoRel)).toString());
						rela.setCodRelIni(idSeqElemRaiz);
						rela.setCodRelFin(elemDest.getIdSecuencialElementos());
						rela.insert(header.getConn());
					}
					else {
						Log.getInstance().error(_INTERFACE_ID + "Illegal relation.");
						throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_LOOP_RELATION), _INTERFACE_ID
								+ getMessage(_BUN_ERR_LOOP_RELATION));
					}
				}
			}
		}
	}

	/**
	 * Mirror of insertRelation: it replaces the relations of tipoRel that end at the element, and
	 * each new row runs from the destination to the element.
	 */
	private static void insertRelationInversa(CenRqHeaderData header, long idSeqElemRaiz, long tipoRel, ArrayList listaNodos,
			long lIdSap) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		String where = " TIPO_REL_DERIV = " + tipoRel;
		where = where + " AND COD_REL_FIN = " + idSeqElemRaiz;

		Vector v = CenbdeItRelDeriv.search(header.getConn(), where, null);

		if (v != null && v.size() > 0) {
			for (int iRela = 0; iRela < v.size(); iRela++) {
				CenbdeItRelDeriv pCenbdeItRelDeriv = (CenbdeItRelDeriv) v.get(iRela);

				pCenbdeItRelDeriv.delete(header.getConn());
			}
		}

		Iterator it = listaNodos.iterator();
		while (it.hasNext()) {
			CenTibSapPmAnagraficaRelaData relaData = (CenTibSapPmAnagraficaRelaData) it.next();

			if (relaData != null && !relaData.getCodNodoDestinoIsNull()) {
				StringTokenizer st = new StringTokenizer(relaData.getCodNodoDestino(), "||");
				while (st.hasMoreTokens()) {
					String sNodoDestino = st.nextToken();
					CenbdeElementos elemDest = null;
                    if(lIdSap == -1){
                        elemDest = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), sNodoDestino);
                    } else {
                        elemDest = CenTibSearchElementsHelper.searchElementByCodInventario(header.getConn(), sNodoDestino, String.valueOf(lIdSap));
                    }
					if (idSeqElemRaiz != elemDest.getIdSecuencialElementos()) {
						CenbdeItRelDeriv rela = new CenbdeItRelDeriv();
						rela.newId(header.getConn());
						rela.setFecHorAct(new Date(new java.util.Date().getTime()));
						rela.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						rela.setOptimistLock(1);
						rela.setTipoRelDeriv((new Long(tipoRel)).toString());
						// Reversed ends compared with insertRelation: the destination is the start
						// and the element is the end.
						rela.setCodRelIni(elemDest.getIdSecuencialElementos());
						rela.setCodRelFin(idSeqElemRaiz);
						rela.insert(header.getConn());
					}
					else {
						Log.getInstance().error(_INTERFACE_ID + "Illegal relation.");
						throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_LOOP_RELATION), _INTERFACE_ID
								+ getMessage(_BUN_ERR_LOOP_RELATION));
					}
				}
			}
		}
	}

	/**
	 * Reports whether a relation of the given type from idOrigen to idDestino exists. Any query
	 * failure is swallowed and reported as false.
	 */
	private static boolean existeRelacion(CenRqHeaderData header, long idOrigen, long idDestino, long tipo) {
		boolean existeRelacion = false;
		String where = " TIPO_REL_DERIV = " + tipo;
		where = where + " AND COD_REL_INI = " + idOrigen;
		where = where + " AND COD_REL_FIN = " + idDestino;

		try {
			Vector v = CenbdeItRelDeriv.search(header.getConn(), where, null);
			if (v != null && v.size() > 0) {
				existeRelacion = true;
			}
		} catch (Exception e) {
		}

		return existeRelacion;
	}

	/**
	 * Makes sure the parent's element type lists the child type as an allowed child. If no
	 * relation row matches and the child type does not exist, the type is created through
	 * CenBdiAdminHelper, with the parent's existing children plus itself. If the type exists, only
	 * the relation row is inserted. Both cases commit immediately, and the type code doubles as
	 * its name.
	 */
	private static void checkRelationship(CenRqHeaderData header, String codChild, String codFather) throws SQLException,
			BusinessRuleException, GcgcCorruptedRegisterException {
		List vCenbdtRelaciones = null;
		List vChildren = null;
		String where = null;
		CenBdiAdminData cenBdiAdminData = null;
		CenBdiAdminHelper cenBdiAdminHelper = new CenBdiAdminHelper();
		CenbdtRelaciones pCenbdtRelaciones = null;
		String nomTipoPadre = null;
		CenBdiAdminData.Children child = null;

		Log.getInstance().trace(_INTERFACE_ID + "checking relationships between child " + codChild + " and father " + codFather);
		where = "COD_TIPO_PADRE = '" + String.valueOf(codFather).replaceAll(_QUOTE, _ESCAPED_QUOTE)+"'";
		vCenbdtRelaciones = CenbdtRelaciones.search(header.getConn(), where, null);
		if (vCenbdtRelaciones != null) {
			CenbdtRelaciones pCenbdtRelacionesAux = null;
			Iterator it = vCenbdtRelaciones.iterator();
			while (it.hasNext()) {
				pCenbdtRelacionesAux = (CenbdtRelaciones) it.next();
				if (codChild.equals(pCenbdtRelacionesAux.getCodTipoHijo())) {
					pCenbdtRelaciones = pCenbdtRelacionesAux;
				}
			}
			// The parent name is taken from the last row read. Every row was selected by the same
			// parent code.
			if (pCenbdtRelacionesAux != null) {
				nomTipoPadre = pCenbdtRelacionesAux.getNomTipoPadre();
			}
		}

		if (pCenbdtRelaciones == null) {
			Log.getInstance().trace(_INTERFACE_ID + "Stablishing relationship");
			CenbdeTipoElemento pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(), codChild);
			if (pCenbdeTipoElemento == null) {
				cenBdiAdminData = new CenBdiAdminData();
				cenBdiAdminData.setChildElmntName(codChild);
				cenBdiAdminData.setParentElmntName(nomTipoPadre);
				cenBdiAdminData.setCodChildElmnt(codChild);
				cenBdiAdminData.setCodParentElmnt(codFather);
				cenBdiAdminData.setRiseable(new Long(0));
				cenBdiAdminData.setOptimistLock(1);
				cenBdiAdminData.setCodElmntType(codChild);
				cenBdiAdminData.setElmntTypeName(codChild);

				cenBdiAdminData.setVChildren((Vector) vChildren);
				// The children list combines the parent's current relations, converted by
				// transformTypeElementChildren, with a new entry for the child type that has no id
				// and lock 0.
				vChildren = transformTypeElementChildren(vCenbdtRelaciones);

				child = cenBdiAdminData.new Children(null, codChild, codChild, 0);
				vChildren.add(child);

				cenBdiAdminData.setVChildren((Vector) vChildren);
				// Passed to modifyElmntTypes together with the children list.
				cenBdiAdminData.setAct("A");

				Log.getInstance().trace(_INTERFACE_ID + "Element type not found. Inserting");
				cenBdiAdminHelper.modifyElmntTypes(header, cenBdiAdminData);
				Log.getInstance().trace(_INTERFACE_ID + "Element type inserted");
			} else {
				insertRelaciones(header, codFather, nomTipoPadre, codChild, codChild);
			}

			header.getConn().commit();
		}

		vCenbdtRelaciones = null;
		vChildren = null;
		where = null;
		cenBdiAdminData = null;
		cenBdiAdminHelper = null;
		pCenbdtRelaciones = null;
		nomTipoPadre = null;
		child = null;
	}

	/**
	 * Inserts one parent and child type relation under a new id. A null name is left unset.
	 * Creation and update times are both the call's timestamp.
	 */
	private static void insertRelaciones(CenRqHeaderData header, String codPadre, String nomPadre, String codHijo, String nomHijo)
			throws SQLException {
		CenbdtRelaciones relacion = new CenbdtRelaciones();

		relacion.newId(header.getConn());
		relacion.setCodTipoPadre(codPadre);
		if (nomPadre != null) {
			relacion.setNomTipoPadre(nomPadre);
		}
		relacion.setCodTipoHijo(codHijo);
		if (nomHijo != null) {
			relacion.setNomTipoHijo(nomHijo);
		}
		relacion.setFecHorCreacionExtended(_fec_hor_act);
		relacion.setFecHorActExtended(_fec_hor_act);
		relacion.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		relacion.insert(header.getConn());
		relacion = null;
	}

	/**
	 * Converts relation rows into CenBdiAdminData.Children entries that carry the relation id, the
	 * child code, the child name and the optimistic lock, in the order read.
	 */
	private static List transformTypeElementChildren(List vCenbdtRelaciones) {
		CenBdiAdminData pCenBdiAdminData = null;
		CenBdiAdminData.Children child = null;
		CenbdtRelaciones pCenbdtRelaciones = null;
		Long idRelacion = null;
		String codHijo = null;
		String nomHijo = null;
		long optLock = 0;
		List retval = new Vector(_MIN_VECTOR_SIZE);

		Log.getInstance().trace(_INTERFACE_ID + "Getting element children");
		Iterator it = vCenbdtRelaciones.iterator();
		while (it.hasNext()) {

			pCenbdtRelaciones = (CenbdtRelaciones) it.next();

			idRelacion = new Long(pCenbdtRelaciones.getIdRelaciones());
			codHijo = pCenbdtRelaciones.getCodTipoHijo();
			nomHijo = pCenbdtRelaciones.getNomTipoHijo();
			optLock = pCenbdtRelaciones.getOptimistLock();

			CenBdiAdminData data = new CenBdiAdminData();
			child = data.new Children(idRelacion, codHijo, nomHijo, optLock);
			retval.add(child);
		}
		Log.getInstance().trace(_INTERFACE_ID + "Element children got");
		pCenBdiAdminData = null;
		child = null;
		pCenbdtRelaciones = null;
		return retval;
	}

	/**
	 * Looks for an element, joined to its inventory row, whose functional code is either
	 * codFuncional or sPrefijo plus codFuncional, limited to the SAP id when one is known. No rows
	 * is not an error. SQL and business failures are logged and converted to
	 * CenBusinessRuleException with the database message.
	 */
	private static int existsElement(CenRqHeaderData header, String codFuncional, long lIdSap, String sPrefijo) throws CenBusinessRuleException {
        String sPrefijoCodigo = sPrefijo + codFuncional;

		int iRetVal = 0;

		Log.getInstance().trace(_INTERFACE_ID + "checking if exists the element with codFuncional:" + codFuncional);

		String sQuery = "" + "SELECT E.COD_FUNCIONAL FROM " + _TABLE_CENBDE_ELEMENTOS + " E, " + _TABLE_CENBDE_INVENTARIO + " I WHERE E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND " + "(E.COD_FUNCIONAL = '" + codFuncional.replaceAll(_QUOTE, _ESCAPED_QUOTE) + "' OR E.COD_FUNCIONAL = '"+ sPrefijoCodigo.replaceAll(_QUOTE, _ESCAPED_QUOTE) + "')";
                
                   
        if(lIdSap > -1){
            sQuery += " AND I.ID_SAP = " + lIdSap;
        }
        
		ArrayList result = null;
		try {
			result = DynamicQueryObject.executeTempSentence(header.getConn(), sQuery);
		} catch (CenDynamicQueryNoDataFoundException e) {
			result = null;
		} catch (SQLException e) {
			Log.getInstance().error(Exception_helper.getStackTrace((Throwable) e));
			Log.getInstance().error("SQL:" + sQuery);
			Log.getInstance().error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + _LITERAL_ERROR + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _BUN_ERR_BBDD_ERROR, ((CenBdiResourceBundle) header
					.getErrBundle()).getString(_BUN_ERR_BBDD_ERROR));
		} catch (BusinessRuleException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			Log.getInstance().error(
					"[" + new Timestamp(System.currentTimeMillis()).toString() + _LITERAL_ERROR + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _BUN_ERR_BBDD_ERROR, ((CenBdiResourceBundle) header
					.getErrBundle()).getString(_BUN_ERR_BBDD_ERROR));
		}

		// Only the first row is examined: 1 if its code equals codFuncional, 2 otherwise, meaning
		// the prefixed form. Example: prefix 'P', code 'X' and a stored 'PX' give 2. With an empty
		// prefix both forms are identical, so the result is only ever 0 or 1.
		if (result != null && !result.isEmpty()) {
			RegOutBD stTempRow = null;
			stTempRow = (RegOutBD) result.get(0);
			String sCode = stTempRow.getString();
			if (sCode.equals(codFuncional)) {
				iRetVal = 1;
			} else {
				iRetVal = 2;
			}
		}
		return iRetVal;
	}

	/**
	 * Modifies the element through the BDI helper, using general data rebuilt from the stored
	 * element and inventory rows. It then replaces the technical characteristics: all incoming
	 * characteristics are collected with code 2, their stored values are deleted, and the new
	 * values are inserted.
	 */
	private static void modifyElement(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem, long lIdSap) throws BusinessRuleException, SQLException {

		CenBdiInventoryData pCenBdiInventoryData = null;
		CenBdiInventoryData._DataGeneral dg = null;

		Log.getInstance().trace(_INTERFACE_ID + "modifying the element");

		pCenBdiInventoryData = new CenBdiInventoryData();
		dg = getDataGeneralModify(header, elem, pCenBdiInventoryData,lIdSap);
		pCenBdiInventoryData.set_dataGeneral(dg);
		pCenBdiInventoryData.set_list(getList(elem, pCenBdiInventoryData));

		Log.getInstance().trace(_INTERFACE_ID + "calling BDI to modify.");

		pCenBdiInventoryData = CenBdiCreateModifyElementHelper.modifyElement(header, pCenBdiInventoryData);
		Log.getInstance().trace(_INTERFACE_ID + "Element modified.");
		updateData(header, pCenBdiInventoryData);
		pCenBdiInventoryData.set_dataTechnical(getDataTechnical(header, elem, pCenBdiInventoryData, 2));
		// Errors removing the old values are only logged. A failure inserting the new values
		// rejects the element.
		updateCT(header, pCenBdiInventoryData);

		pCenBdiInventoryData = null;
		dg = null;
	}

	/**
	 * Deletes and then inserts the technical characteristics. Only the three checked exception
	 * types are caught and logged here.
	 */
	private static void updateCT(CenRqHeaderData header, CenBdiInventoryData pCenBdiInventoryData) {
		Log.getInstance().trace(_INTERFACE_ID + "Updating old Tech. Caract.");
		try {
			deleteCT(header, pCenBdiInventoryData);
			insertCT(header, pCenBdiInventoryData);
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_INTERFACE_ID + "Found error updating CT. " + e.getMessage());
		} catch (SQLException e) {
			Log.getInstance().error(_INTERFACE_ID + "Found error updating CT. " + e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(_INTERFACE_ID + "Found error updating CT. " + e.getMessage());
		}
		Log.getInstance().trace(_INTERFACE_ID + "Tech. Charact. updated");
	}

	/**
	 * Collects the characteristic ids of the registers that carry a value; nom_character holds the
	 * id that getDataTechnical put there. It then deletes the long-text and typed values for those
	 * ids in this inventory. Throws when the general data has no inventory id.
	 */
	private static void deleteCT(CenRqHeaderData header, CenBdiInventoryData cenBdiInventoryData) throws SQLException,
			GcgcCorruptedRegisterException, CenBusinessRuleException {
		CenBdiInventoryData._DataTechnical dt = null;
		CenBdiInventoryData._DataGeneral dg = null;
		CenBdiInventoryData._DataTechnical._RegisterDT reg = null;
		Long id_inventory = null;
		List vIdTipoResto = null;

		dg = cenBdiInventoryData.get_dataGeneral();
		dt = cenBdiInventoryData.get_dataTechnical();

		vIdTipoResto = new ArrayList();

		Iterator it = dt.getRegisters().iterator();
		while (it.hasNext()) {
			reg = (CenBdiInventoryData._DataTechnical._RegisterDT) it.next();
			if ((reg.getNom_character() != null) && (reg.getValue() != null)) {
				vIdTipoResto.add(reg.getNom_character());
			}
		}

		// The long-text values are removed before the typed values; both use the same id list and
		// inventory.
		if (dg.getId_inventory() != null && !"".equals(dg.getId_inventory())) {
			id_inventory = new Long(dg.getId_inventory());
			deleteCTLargas(header, vIdTipoResto, id_inventory);
			deleteCTValorCaracTipo(header, vIdTipoResto, id_inventory);
		} else {
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_NOT_INVENTORY), _INTERFACE_ID
					+ getMessage(_BUN_ERR_NOT_INVENTORY));
		}
		dg = null;
		dt = null;
	}

	/**
	 * Deletes the typed values for the listed characteristic ids in one inventory. Child rows in
	 * both multi-value tables are removed first, by the parent ids, and then the parent rows
	 * themselves. An empty id list deletes nothing.
	 */
	private static void deleteCTValorCaracTipo(CenRqHeaderData header, List vIdTipoResto, Long id_inventory) throws SQLException,
			GcgcCorruptedRegisterException {
		String where = null;
		CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;
		List vCenbdeValorCaracTipo = null;
		List vIdValorCaracTipo = null;

		if (vIdTipoResto != null && vIdTipoResto.size() > 0) {
			where = "ID_TIPO_RESTO IN (" + list2string(vIdTipoResto, "") + ") AND ID_SECUENCIAL_INVENTARIO = " + id_inventory;

			vCenbdeValorCaracTipo = CenbdeValorCaracTipo.search(header.getConn(), where, null);
			if (vCenbdeValorCaracTipo != null) {
				vIdValorCaracTipo = new ArrayList();
				Iterator it = vCenbdeValorCaracTipo.iterator();
				while (it.hasNext()) {
					pCenbdeValorCaracTipo = (CenbdeValorCaracTipo) it.next();
					vIdValorCaracTipo.add(new Long(pCenbdeValorCaracTipo.getIdValorCaracTipo()));
				}
				deleteCTValorCaracTipoMulth(header, vIdValorCaracTipo);
				deleteCTValorCaracTipoMult(header, vIdValorCaracTipo);
				it = vCenbdeValorCaracTipo.iterator();
				while (it.hasNext()) {
					pCenbdeValorCaracTipo = (CenbdeValorCaracTipo) it.next();
					Log.getInstance().trace(
							_INTERFACE_ID + "I'll remove in CenbdeValorCaracTipo + " + pCenbdeValorCaracTipo.getIdValorCaracTipo());
					pCenbdeValorCaracTipo.delete(header.getConn());
				}
			}
		}
	}

	/**
	 * Removes the multi-value rows that belong to the given typed-value ids. A null or empty list
	 * does nothing.
	 */
	private static void deleteCTValorCaracTipoMult(CenRqHeaderData header, List idValorCaracTipo) throws SQLException,
			GcgcCorruptedRegisterException {
		String where = null;
		CenbdeValorCaracTipoMult pCenbdeValorCaracTipoMult = null;
		List vCenbdeValorCaracMult = null;

		if (idValorCaracTipo != null && idValorCaracTipo.size() > 0) {
			where = "ID_VALOR_CARAC_TIPO IN (" + list2string(idValorCaracTipo, "") + ")";

			vCenbdeValorCaracMult = CenbdeValorCaracTipoMult.search(header.getConn(), where, null);
			if (vCenbdeValorCaracMult != null) {
				Iterator it = vCenbdeValorCaracMult.iterator();
				while (it.hasNext()) {
					pCenbdeValorCaracTipoMult = (CenbdeValorCaracTipoMult) it.next();
					Log.getInstance().trace(
							_INTERFACE_ID + "I'll remove in CenbdeValorCaracTipoMult + "
									+ pCenbdeValorCaracTipoMult.getIdValorCaracTipo());
					pCenbdeValorCaracTipoMult.delete(header.getConn());
				}
			}
		}
	}

	/**
	 * Same as deleteCTValorCaracTipoMult, applied to the other multi-value table.
	 */
	private static void deleteCTValorCaracTipoMulth(CenRqHeaderData header, List idValorCaracTipo) throws SQLException,
			GcgcCorruptedRegisterException {
		String where = null;
		CenbdeValorCaracTipoMulth pCenbdeValorCaracTipoMulth = null;
		List vCenbdeValorCaracMulth = null;

		if (idValorCaracTipo != null && idValorCaracTipo.size() > 0) {
			where = "ID_VALOR_CARAC_TIPO IN (" + list2string(idValorCaracTipo, "") + ")";

			vCenbdeValorCaracMulth = CenbdeValorCaracTipoMulth.search(header.getConn(), where, null);
			if (vCenbdeValorCaracMulth != null) {
				Iterator it = vCenbdeValorCaracMulth.iterator();
				while (it.hasNext()) {
					pCenbdeValorCaracTipoMulth = (CenbdeValorCaracTipoMulth) it.next();
					Log.getInstance().trace(
							_INTERFACE_ID + "I'll remove in CenbdeValorCaracTipoMulth + "
									+ pCenbdeValorCaracTipoMulth.getIdValorCaracTipo());
					pCenbdeValorCaracTipoMulth.delete(header.getConn());
				}
			}
		}
	}

	/**
	 * Removes the long-text values of the listed characteristics for one inventory. A null or
	 * empty list does nothing.
	 */
	private static void deleteCTLargas(CenRqHeaderData header, List vIdTipoResto, Long id_inventory) throws SQLException,
			GcgcCorruptedRegisterException {
		String where = null;
		CenbdeValorCaracLarga pCenbdeValorCaracLarga = null;
		List vCenbdeValorCaracLarga = null;

		if (vIdTipoResto != null && vIdTipoResto.size() > 0) {
			where = "ID_TIPO_RESTO IN (" + list2string(vIdTipoResto, "") + ") AND ID_SECUENCIAL_INVENTARIO = " + id_inventory;

			vCenbdeValorCaracLarga = CenbdeValorCaracLarga.search(header.getConn(), where, null);
			if (vCenbdeValorCaracLarga != null) {
				Iterator it = vCenbdeValorCaracLarga.iterator();
				while (it.hasNext()) {
					pCenbdeValorCaracLarga = (CenbdeValorCaracLarga) it.next();
					pCenbdeValorCaracLarga.delete(header.getConn());
				}
			}
		}
	}

	/**
	 * Joins the items with commas, wrapping each in surrounder. Example: ['5','7'] with '' gives
	 * '5,7', and with a single quote gives '5','7' each quoted. An empty list gives an empty
	 * string, so the callers check the size first to avoid an empty IN list.
	 */
	private static String list2string(List list, String surrounder) {
		StringBuffer retval = null;

		retval = new StringBuffer();

		Iterator it = list.iterator();
		while (it.hasNext()) {
			retval.append(surrounder);
			retval.append(it.next());
			retval.append(surrounder);
			if (it.hasNext()) {
				retval.append(",");
			}
		}
		return retval.toString();
	}

	/**
	 * Creates a new element in two stages. The creation call gets the general data and only the
	 * mandatory characteristics (code 0). After creation, updateData fills in the inventory id,
	 * and the remaining characteristics (code 1) are inserted.
	 */
	private static void insertElement(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem, long lIdSap, String sPrefijo) throws BusinessRuleException,
			InvalidResult, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
		CenBdiInventoryData pCenBdiInventoryData = null;

		pCenBdiInventoryData = new CenBdiInventoryData();
		Log.getInstance().trace(_INTERFACE_ID + "inserting element");
        
		Vector vElementos = null;
		vElementos = CenbdeElementos.search(header.getConn(), "COD_FUNCIONAL = '" + elem.getCodSedeTecnicaExt().replaceAll(_QUOTE, _ESCAPED_QUOTE)+"'", null);
		// If any element in any SAP system already uses the external code, the prefixed code is
		// used. Example: with prefix 'P' and 'X1' present, the element is created as 'PX1'; with
		// an empty prefix the code is unchanged.
		if (vElementos != null && !vElementos.isEmpty()) {
			elem.setCodSedeTecnicaExt(sPrefijo + elem.getCodSedeTecnicaExt());
		}

		pCenBdiInventoryData.set_dataGeneral(getDataGeneralAdd(header, elem, pCenBdiInventoryData, lIdSap));
		pCenBdiInventoryData.set_list(getList(elem, pCenBdiInventoryData));
		pCenBdiInventoryData.set_dataTechnical(getDataTechnical(header, elem, pCenBdiInventoryData, 0));
		pCenBdiInventoryData = CenBdiCreateModifyElementHelper.createElement(header, pCenBdiInventoryData);
		updateData(header, pCenBdiInventoryData);
		pCenBdiInventoryData.set_dataTechnical(getDataTechnical(header, elem, pCenBdiInventoryData, 1));
		insertCT(header, pCenBdiInventoryData);

		pCenBdiInventoryData = null;
	}

	/**
	 * When the general data has no inventory id, it fills the inventory id, the functional name
	 * and the inventory code from the database, using the functional id returned by the helper.
	 * Otherwise nothing is changed.
	 */
	private static void updateData(CenRqHeaderData header, CenBdiInventoryData pCenBdiInventoryData) throws SQLException {
		CenBdiInventoryData._DataGeneral dg = null;
		CenbdeElementos pCenbdeElementos = null;
		CenbdeInventario pCenbdeInventario = null;
		long id_secuencial_elementos = 0;

		dg = pCenBdiInventoryData.get_dataGeneral();
		if (dg.getId_inventory() == null || "".equals(dg.getId_inventory())) {

			id_secuencial_elementos = new Long(dg.getId_funtional()).longValue();

			pCenbdeElementos = CenbdeElementos.read(header.getConn(), id_secuencial_elementos);
			dg.setId_inventory(String.valueOf(pCenbdeElementos.getIdSecuencialInventario()));
			dg.setName_funcional(pCenbdeElementos.getNomFuncional());

			pCenbdeInventario = CenbdeInventario.read(header.getConn(), pCenbdeElementos.getIdSecuencialInventario());
			if (pCenbdeInventario != null) {
				dg.setCod_inventory(pCenbdeInventario.getCodInventario());
			}
		}
		dg = null;
		pCenbdeElementos = null;
		pCenbdeInventario = null;
	}

	/**
	 * Builds the general data common to create and modify: external code, parent code, type and
	 * description from the input, plus item_f, the state flags, the service date and the element
	 * class.
	 */
	private static CenBdiInventoryData._DataGeneral getDataGeneral(CenTibSapPmAnagraficaElemData elem, CenBdiInventoryData pCenBdiInventoryData) {
		CenBdiInventoryData._DataGeneral dg = null;
		String strSapElemClass = null;

		dg = pCenBdiInventoryData.new _DataGeneral();
		dg.setCod_funcional(elem.getCodSedeTecnicaExt());
		dg.setFuntional_parent(elem.getCodSedeTecnicaPadre());

		dg.setType_element(elem.getTipoElemento());
		dg.setName_funcional(elem.getDesSedeTecnica());

		// item_f is the functional code when the shared flag is set; otherwise it is the record
		// type, or '' when that is absent.
		if (CenBdiShared.getActCodFuncionalenItemF()) {
			dg.setItem_f(dg.getCod_funcional());
		}
		else {
			if (!elem.getCodTipoAnagraficaIsNull()) {
				dg.setItem_f(elem.getCodTipoAnagrafica());
			} else {
				dg.setItem_f("");
			}
		}

		// A missing flag leaves all three states unset. Otherwise the same value is used for the
		// functional active, inventory active and available states.
		if (!elem.getFlagStatoIsNull()) {
			dg.setState_active_funtional(elem.getFlagStato());
			dg.setState_active_inventory(elem.getFlagStato());
			dg.setState_available_funtional(elem.getFlagStato());
		}

		// The service date defaults to today as yyyy-MM-dd; getDataGeneralModify overwrites it
		// with the stored date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		dg.setDate_service(formatter.format(new Date(System.currentTimeMillis())));

		dg.setModify("100");
		dg.setType("1");

		// Any failure reading the element class is treated as empty, and an empty class leaves the
		// field unset.
		try {
			strSapElemClass = CenBdiShared.getSapInt27ElemClass();
		} catch (Exception e) {
			strSapElemClass = "";
		}

		Log.getInstance().trace(_INTERFACE_ID + " Element class in BBDD = " + strSapElemClass);

		if ((null != strSapElemClass) && (!"".equals(strSapElemClass))) {
			dg.setClass_element(strSapElemClass);
		}

		return dg;
	}

	/**
	 * Adds the fields needed to create an element: the SAP id when one is known, the inventory
	 * code and name from the input, and the level and company taken from the parent element, found
	 * by its functional code.
	 */
	private static CenBdiInventoryData._DataGeneral getDataGeneralAdd(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem, CenBdiInventoryData pCenBdiInventoryData, long lIdSap)
			throws BusinessRuleException {
		CenbdeElementos parentElement = null;
		CenBdiInventoryData._DataGeneral dg = null;

		dg = getDataGeneral(elem, pCenBdiInventoryData);
        
        if(lIdSap > -1){
            dg.setIdSap(String.valueOf(lIdSap));
        
        }        

		parentElement = CenTibSearchElementsHelper.searchElementByCodFuncional(header.getConn(), elem.getCodSedeTecnicaPadre());

		dg.setCod_inventory(elem.getCodSedeTecnica());
		dg.setLevel(String.valueOf(parentElement.getNumNivel()));
		dg.setCod_company(String.valueOf(parentElement.getIdSecuencialEmpresa()));
		dg.setName_inventory(elem.getDesSedeTecnica());

		parentElement = null;
		return dg;
	}

	/**
	 * Starts from the common data, then copies ids, optimistic-lock values and inventory details
	 * from the stored rows so that the modification keeps them. The element is found by its
	 * external code, which processElement has already switched to the prefixed form when needed.
	 */
	private static CenBdiInventoryData._DataGeneral getDataGeneralModify(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem, CenBdiInventoryData pCenBdiInventoryData, long lIdSap)
			throws BusinessRuleException {
		CenBdiInventoryData._DataGeneral dg = null;
		CenbdeElementos pCenbdeElementos = null;
		CenbdeInventario pCenbdeInventario = null;
		CenbdeElementos pCenbdeFather = null;

		dg = getDataGeneral(elem, pCenBdiInventoryData);

        
        if(lIdSap > -1){
            dg.setIdSap(String.valueOf(lIdSap));
        
        }     
        
		pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodFuncional(header.getConn(), elem.getCodSedeTecnicaExt());
		dg.setId_funtional(String.valueOf(pCenbdeElementos.getIdSecuencialElementos()));
		dg.setOptimist_lock_funcional(String.valueOf(pCenbdeElementos.getOptimistLock()));

		String strFechaFabr = "";
		String strFechaServicio = "";
		pCenbdeInventario = CenTibSearchElementsHelper.searchInventarioByIDSeqElements(header.getConn(), pCenbdeElementos.getIdSecuencialElementos());
		dg.setCod_inventory(pCenbdeInventario.getCodInventario());
		dg.setId_inventory(String.valueOf(pCenbdeInventario.getIdSecuencialInventario()));
		dg.setOptimist_lock_inventory(String.valueOf(pCenbdeInventario.getOptimistLock()));
		dg.setName_inventory(dg.getName_funcional());

		dg.setItem(pCenbdeInventario.getItem());
		dg.setCod_manufacturer(pCenbdeInventario.getFabricante());
		dg.setMark(pCenbdeInventario.getMarca());
		dg.setModel(pCenbdeInventario.getModelo());
		dg.setNum_serie(pCenbdeInventario.getNumSerie());

		// String.valueOf turns a null date into the text 'null', which the check below treats as
		// no date and maps to ''.
		strFechaServicio = String.valueOf(pCenbdeInventario.getFecPuestaServicio());
		if ((null != strFechaServicio) && (!"null".equals(strFechaServicio)) && !("".equals(strFechaServicio))) {
			dg.setDate_service(strFechaServicio);
		} else {
			dg.setDate_service("");
		}

		strFechaFabr = String.valueOf(pCenbdeInventario.getFecFabricacion());
		if ((null != strFechaFabr) && (!"null".equals(strFechaFabr)) && !("".equals(strFechaFabr))) {
			dg.setDate_manufacture(strFechaFabr);
		} else {
			dg.setDate_manufacture("");
		}

		dg.setClass_element(pCenbdeInventario.getCodClaseElemento());
		dg.setCod_bars(pCenbdeInventario.getCodBarras());
		dg.setPosition(pCenbdeInventario.getSituacion());
		dg.setObservations(pCenbdeInventario.getObservaciones());
		dg.setEspecial_pos(pCenbdeInventario.getCodUbicacionEspecial());

		// With a parent present, the level is set one above the parent's level.
		if (!elem.getCodSedeTecnicaPadreIsNull()) {
			dg.setFuntional_parent(elem.getCodSedeTecnicaPadre());
			pCenbdeFather = CenTibSearchElementsHelper.searchElementByCodFuncional(header.getConn(), elem.getCodSedeTecnicaPadre());
			dg.setLevel(String.valueOf(pCenbdeFather.getNumNivel() + 1));
		}
		pCenbdeElementos = null;
		pCenBdiInventoryData = null;
		pCenbdeFather = null;

		return dg;
	}

	/**
	 * Builds registers for the characteristics that the element type defines and that
	 * mandatoryCode accepts. Each register holds the characteristic id as text and the value. Then
	 * each mandatory characteristic the type defines must have a non-null value, whatever
	 * mandatoryCode is, or the missing-characteristic error is thrown.
	 */
	private static CenBdiInventoryData._DataTechnical getDataTechnical(CenRqHeaderData header, CenTibSapPmAnagraficaElemData elem, CenBdiInventoryData pCenBdiInventoryData,
			int mandatoryCode) throws SQLException, BusinessRuleException {
		HashMap hmCodCaracIdTipoResto = null;
		CenBdiInventoryData._DataTechnical data_technical = null;
		CenBdiInventoryData._DataTechnical._RegisterDT register = null;
		HashMap hm_carTechnical = new HashMap();
		String str_nom_carac = null;
		String nom_carac = null;

		Log.getInstance().trace(_INTERFACE_ID + "Actualizando C.Tecnicas.");

		hm_carTechnical = techData2hashmap(elem);

		hmCodCaracIdTipoResto = getCodCaractTecnicas(header.getConn(), elem.getTipoElemento());

		data_technical = pCenBdiInventoryData.new _DataTechnical();
		Iterator it = hm_carTechnical.keySet().iterator();
		while (it.hasNext()) {
			str_nom_carac = (String) it.next();
			if ((str_nom_carac != null) && (!"".equals(str_nom_carac)) && (!"null".equals(str_nom_carac))
					&& (mandatoryAccept(str_nom_carac, mandatoryCode))) {
				nom_carac = str_nom_carac;
				// Names the type does not define, or defines more than once (mapped to null by
				// getCodCaractTecnicas), are skipped.
				if (hmCodCaracIdTipoResto.get(nom_carac) != null) {
					register = data_technical.new _RegisterDT();
					register.setNom_character(String.valueOf(hmCodCaracIdTipoResto.get(nom_carac)));
					register.setValue((String) hm_carTechnical.get(str_nom_carac));
					data_technical.addRegister(register);
				}
			}
		}

		String strNomCarac = null;
		// Example: when TipoFuncion is absent from the input, techData2hashmap stores null for it
		// because it is mandatory. If the type defines that characteristic, the element is
		// rejected here.
		for (int i = 0; i < _MANDATORY_TECHNICAL_LIST.length; i++) {
			strNomCarac = _MANDATORY_TECHNICAL_LIST[i];
			if ((hmCodCaracIdTipoResto.get(strNomCarac) != null)
					&& ((!hm_carTechnical.containsKey(strNomCarac)) || (null == hm_carTechnical.get(strNomCarac)))) {
				Object[] errors = { strNomCarac };
				String msg = getMessage(_BUN_ERR_MISS_CHARACT_TECH, errors);
				throw new BusinessRuleException(msg, 100);
			}
		}

		hm_carTechnical = null;
		hmCodCaracIdTipoResto = null;

		return data_technical;
	}

	/**
	 * Filters characteristics by mandatoryCode: _MANDATORY_YES accepts only names in the mandatory
	 * list, _MANDATORY_NO accepts only names outside it, _MANDATORY_ALL accepts every name, and
	 * any other code accepts none.
	 */
	private static boolean mandatoryAccept(String nom_carac, int mandatoryCode) {
		boolean retval = false;

		switch (mandatoryCode) {
		case _MANDATORY_YES:
			retval = false;
			for (int i = _MANDATORY_TECHNICAL_LIST.length; i > 0; i--) {
				if (_MANDATORY_TECHNICAL_LIST[i - 1].equals(nom_carac)) {
					retval = true;
				}
			}
			break;
		case _MANDATORY_NO:
			retval = true;
			for (int i = _MANDATORY_TECHNICAL_LIST.length; i > 0; i--) {
				if (_MANDATORY_TECHNICAL_LIST[i - 1].equals(nom_carac)) {
					retval = false;
				}
			}
			break;
		case _MANDATORY_ALL:
			retval = true;
			break;
		default:
		}

		return retval;
	}

	/**
	 * Maps characteristic names to the input values. A null optional field becomes '' and still
	 * produces a register. A null mandatory field stays null so that getDataTechnical can reject
	 * it. CodUb and its validity date are added only when present.
	 */
	private static HashMap techData2hashmap(CenTibSapPmAnagraficaElemData elem) throws BusinessRuleException {
		HashMap hm_carTechnical = null;
		hm_carTechnical = new HashMap();

		hm_carTechnical.put(CenBdiShared.getCodCaracTipoAnagrafica(), (elem.getCodTipoAnagraficaIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracTipoAnagrafica(), _MANDATORY_YES)) ? "" : elem.getCodTipoAnagrafica());
		hm_carTechnical.put(CenBdiShared.getCodCaracCodStructura(),  (elem.getCodStructuraIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracCodStructura(), _MANDATORY_YES)) ?  "" : elem.getCodStructura());
		hm_carTechnical.put(CenBdiShared.getCodCaracCodCategoria(),  (elem.getCodCategoriaIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracCodCategoria(), _MANDATORY_YES)) ? "" : elem.getCodCategoria());
		hm_carTechnical.put(CenBdiShared.getCodCaracCodCentroTrabajo(),
				(elem.getCodCentroTrabajoIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracCodCentroTrabajo(), _MANDATORY_YES)) ? "" : elem.getCodCentroTrabajo());
		hm_carTechnical.put(CenBdiShared.getCodCaracCodMacroSistema(),
				(elem.getCodMacroSistemaIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracCodMacroSistema(), _MANDATORY_YES)) ? "" : elem.getCodMacroSistema());
		hm_carTechnical.put(CenBdiShared.getCodCaracCodIndisponibilidad(),
				(elem.getCodIndisponibilidadIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracCodIndisponibilidad(), _MANDATORY_YES)) ? "" : elem.getCodIndisponibilidad());
		hm_carTechnical.put(CenBdiShared.getCodCaracCentroCoste(), (elem.getCentroCosteIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracCentroCoste(), _MANDATORY_YES)) ? "" : elem.getCentroCoste());
		hm_carTechnical.put(CenBdiShared.getCodCaracTipoFuncion(), (elem.getTipoFuncionIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracTipoFuncion(), _MANDATORY_YES)) ? "" : elem.getTipoFuncion());
		hm_carTechnical.put(CenBdiShared.getCodCaracCodFiliera(), (elem.getCodFilieraIsNull() && !mandatoryAccept(CenBdiShared.getCodCaracCodFiliera(), _MANDATORY_YES)) ? "" : elem.getCodFiliera());
		hm_carTechnical.put(CenBdiShared.getBDICodCaracDivision(), (elem.getCodDivisionIsNull() && !mandatoryAccept(CenBdiShared.getBDICodCaracDivision(), _MANDATORY_YES)) ? "" : elem.getCodDivision());
        
        if(!elem.getCodUbIsNull()){        
            hm_carTechnical.put(CenBdiShared.getCodCaracCodUB(), elem.getCodUb());
		}                
        
        if(!elem.getFecHorValCodUBIsNull()){        
            hm_carTechnical.put(CenBdiShared.getCodCaracFecHorValCodUB(), elem.getFecHorValCodUB());
		}                
                
		return hm_carTechnical;
	}

	/**
	 * Does nothing without an inventory id. Failures are logged and rethrown as
	 * IllegalArgumentException.
	 */
	private static void insertCT(CenRqHeaderData header, CenBdiInventoryData pCenBdiInventoryData) {
		CenBdiInventoryData._DataGeneral dg = null;
		long id_inventory = -1;

		Log.getInstance().trace(_INTERFACE_ID + "Inserting Tech. Charact.");
		dg = pCenBdiInventoryData.get_dataGeneral();
		try {
			if (dg.getId_inventory() != null && !"".equals(dg.getId_inventory())) {
				// The id is parsed from its text form. A non-numeric value throws
				// NumberFormatException, which is not caught here.
				id_inventory = new Long(dg.getId_inventory()).longValue();
				CenBdiCreateModifyElementHelper.insertTypeTable(header, pCenBdiInventoryData, id_inventory);
			}
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_INTERFACE_ID + "Problems detected while inserting Technical Characteristics" + e.getMessage());
			throw new IllegalArgumentException(e.getMessage());
		}
		Log.getInstance().trace(_INTERFACE_ID + "Tech. Charact. Inserted");
		dg = null;
	}

	/**
	 * Returns a new, empty list every time; the element's input is not read.
	 */
	private static CenBdiInventoryData._List getList(CenTibSapPmAnagraficaElemData elem, CenBdiInventoryData pCenBdiInventoryData) {
		return pCenBdiInventoryData.new _List();
	}

	/**
	 * Global check: the message must carry an element list, otherwise the mandatory-fields error
	 * is thrown.
	 */
	private static void checkParams(CenTibSapPmAnagraficaData data) throws CenBusinessRuleException {
		boolean error = false;

		Log.getInstance().trace(_INTERFACE_ID + "checking global params");

		if (data.getAnagraficaElemIsNull()) {
			Log.getInstance().error(_INTERFACE_ID + "AnagraficaElem can't be null");
			error = true;
		}

		if (error) {
			Log.getInstance().error(_INTERFACE_ID + "Needed a global xml data");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_MANDATORY_FIELDS), _INTERFACE_ID
					+ getMessage(_BUN_ERR_MANDATORY_FIELDS));
		}
	}

	/**
	 * Checks the four fields an element cannot be processed without. Each missing field is logged,
	 * so all gaps appear in the log before false is returned.
	 */
	private static boolean checkParams(CenTibSapPmAnagraficaElemData elemData) {
		boolean error = false;

		Log.getInstance().trace(_INTERFACE_ID + "checking params (element)");

		if (elemData.getTipoElementoIsNull()) {
			Log.getInstance().error(_INTERFACE_ID + "TipoElemento can't be null");
			error = true;
		}

		if (elemData.getCodSedeTecnicaIsNull()) {
			Log.getInstance().error(_INTERFACE_ID + "CodSedeTecnica can't be null");
			error = true;
		}

		if (elemData.getCodSedeTecnicaPadreIsNull()) {
			Log.getInstance().error(_INTERFACE_ID + "CodSedeTecnicaPadre can't be null");
			error = true;
		}

		if (elemData.getDesSedeTecnicaIsNull()) {
			Log.getInstance().error(_INTERFACE_ID + "DesSedeTecnica can't be null");
			error = true;
		}

		return !error;
	}

	/**
	 * Takes a connection from the pool for the configured database profile and turns autocommit
	 * off, so every commit in this class is explicit.
	 */
	private static Connection createConnection() throws SQLException {
		Connection conn = null;
		String profileDB;

		profileDB = Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY, _OCEN_PROFILE);

		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);
		return conn;
	}

	/**
	 * Returns the connection to the pool under the same profile and owner name used to take it.
	 */
	private static void freeConnection(Connection conn) {
		String profileDB;

		profileDB = Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY, _OCEN_PROFILE);

		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
		Log.getInstance().trace(_INTERFACE_ID + "Connection freed.");
	}

	private static String getMessage(String strKey) {
		return getMessage(strKey, null);
	}

	/**
	 * Looks up the key in the cached bundle and formats it with MessageFormat when arguments are
	 * given. A missing key is logged and yields the default text followed by the key. Example: a
	 * missing key 'K' gives the default sentence followed directly by 'K'.
	 */
	private static String getMessage(String strKey, Object[] o) {
		ResourceBundle errorBundle = null;
		String strMessage = null;

		errorBundle = (CenBdiResourceBundle) PropertiesData.getBundle();
		try {
			if (o == null) {
				strMessage = errorBundle.getString(strKey);
			} else {
				String aux = errorBundle.getString(strKey);
				strMessage = MessageFormat.format(aux, o);
			}
		}
		catch (MissingResourceException e) {
			Log.getInstance().error(_INTERFACE_ID + "Can't load BUNDLE for key " + strKey);
			strMessage = _BUN_ERR_DEFAULT + strKey;
		}

		return strMessage;
	}

	/**
	 * Maps each characteristic name of an element type to its id. A name that appears more than
	 * once is mapped to null, and getDataTechnical then treats it as unknown. Example: rows
	 * (N1,5), (N2,7), (N1,9) give {N1=null, N2=7}.
	 */
	private static HashMap getCodCaractTecnicas(Connection conn, String cod_tipo_elemento) throws SQLException {
		HashMap retval = null;
		CenbdeTipoResto pCenbdeTipoResto = null;
		List vCenbdeTipoResto = null;
		String where = "COD_TIPO_ELEMENTO = '" + String.valueOf(cod_tipo_elemento).replaceAll(_QUOTE, _ESCAPED_QUOTE)+"'";
		String nom_caracteristica = null;

		vCenbdeTipoResto = CenbdeTipoResto.search(conn, where, null);

		retval = new HashMap(_MIN_VECTOR_SIZE);

		Iterator it = vCenbdeTipoResto.iterator();
		while (it.hasNext()) {
			pCenbdeTipoResto = (CenbdeTipoResto) it.next();
			nom_caracteristica = pCenbdeTipoResto.getNomCaracteristica();
			if (retval.containsKey(nom_caracteristica)) {
				retval.put(nom_caracteristica, null);
			}
			else {
				retval.put(nom_caracteristica, new Long(pCenbdeTipoResto.getIdTipoResto()));
			}
		}

		return retval;
	}

	/**
	 * Reorders the caller's list in place so that each parent in the batch comes before its
	 * children, and returns that same list. Parents outside the batch impose no order.
	 */
	public static List SortElements(ArrayList data) throws CenBusinessRuleException {
		List v_elements = null;
		CenTibSapPmAnagraficaElemData elem = null;
		int deadlock_checker = 0;
		String codSedeTecnicaPadre = null;

		Log.getInstance().trace(_INTERFACE_ID + "opening loop to get element order.");

		v_elements = new ArrayList();

		Iterator it = data.iterator();
		while (it.hasNext()) {

			elem = (CenTibSapPmAnagraficaElemData) it.next();

			v_elements.add(elem.getCodSedeTecnica());

			// An element that names itself as parent is refused before any sorting.
			if (elem.getCodSedeTecnica() != null && elem.getCodSedeTecnica().equals(elem.getCodSedeTecnicaPadre())) {
				Log.getInstance().error(_INTERFACE_ID + "The element can't be its own father.");
				String msg = getMessage(_BUN_ERR_LOOP_RELATION);
				throw new CenBusinessRuleException(-100, msg, _INTERFACE_ID + msg);
			}
		}

		int i = 0;
		int VECTOR_SIZE = v_elements.size();

		// Caps the number of steps at size squared plus one. Example: for 2 elements the cap is 5;
		// a cycle A to B to A keeps rotating both elements until the cap runs out and the loop
		// error is thrown.
		deadlock_checker = (VECTOR_SIZE * VECTOR_SIZE) + 1;

		// Elements whose parent is still pending are moved to the end so parents come first;
		// deadlock_checker bounds the reordering when the parent links form a cycle.
		while (i < VECTOR_SIZE && deadlock_checker > 0) {
			elem = (CenTibSapPmAnagraficaElemData) data.get(i);
			codSedeTecnicaPadre = elem.getCodSedeTecnicaPadre();

			// Example: [B child of A, A child of X]. B's parent is still pending, so B moves to
			// the end, giving [A, B]. A's parent is not in the batch, so A is settled and removed
			// from the pending codes. Then B's parent is no longer pending, and B is settled.
			if (v_elements.contains(codSedeTecnicaPadre)) {
				// The element is appended before it is removed from index i, so the next element
				// slides into i and is checked on the next step.
				data.add(elem);
				data.remove(i);
			}
			else {
				v_elements.remove(elem.getCodSedeTecnica());
				i++;
			}
			deadlock_checker--;
		}

		if (deadlock_checker <= 0) {
			Log.getInstance().error(_INTERFACE_ID + "The elements given generate one or more loops.");
			String msg = getMessage(_BUN_ERR_LOOP_RELATION);
			throw new CenBusinessRuleException(-100, msg, _INTERFACE_ID + msg);
		}

		Log.getInstance().trace(_INTERFACE_ID + "Element order successfully completed.");
		return data;

	}

    /**
     * Joins the non-empty destination codes with ', ' for tracing. Example: entries 'A', null, ''
     * and 'B' give 'A, B'. A null list gives ''.
     */
    private static String getStringRela(ArrayList listRela){
        String result = "";
        
        if(listRela != null){
            for(int i=0; i<listRela.size(); i++){
                CenTibSapPmAnagraficaRelaData relaData = (CenTibSapPmAnagraficaRelaData)listRela.get(i);
                
                if(relaData != null && !relaData.getCodNodoDestinoIsNull() && !"".equals(relaData.getCodNodoDestino())){
                    if ("".equals(result)){
                        result = result + relaData.getCodNodoDestino();
                    } else {
                        result = result + ", "+relaData.getCodNodoDestino();
                    }    
                }
            }
        }
        
        return result;
    }

	/**
	 * Traces the result fields of one outcome in a single log entry.
	 */
	public static void viewNotify(CenTibSapPmAnagraficaNEData data) {
		StringBuffer str = new StringBuffer(10);

		str.append(_INTERFACE_ID);
		str.append("Mensaje de vuelta ...\n\n");
		str.append("FecHorAct ..." + data.getFecHorAct());
		str.append("\n");
		str.append("CodExito..." + data.getCodExito());
		str.append("\n");
		str.append("CodSt..." + data.getCodST());
		str.append("\n");
		str.append("DesExito..." + data.getDesExito());
		str.append("\n");
		str.append("Sap System:" + data.getSapSystem());
		str.append("Sap Client:" + data.getSapClient());
		
		Log.getInstance().trace(str.toString());
	}

	/**
	 * 'A' means active. Returns true when the requested state differs from the element's current
	 * active flag. Example: 'A' with an already active element gives false, so no activation is
	 * attempted.
	 */
	private static boolean statusChanged(String strNewStatus, CenbdeElementos elem) {
		boolean hasChanged = false;

		if (_STATUS_ACTIVE.equals(strNewStatus)) {
			hasChanged = !elem.getCodEstadoActivo();
		} else {
			hasChanged = elem.getCodEstadoActivo();
		}

		return hasChanged;
	}

	/**
	 * Lazily reads and caches the interface's configured country, language, profile, user and
	 * message bundle. The values persist across calls until reset clears them.
	 */
	private static class PropertiesData {
		public static Country getCountry() {
			if (_COUNTRY == null) {
				_COUNTRY = new Country();
				_COUNTRY.setCountryCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_COUNTRY_CODE));
			}

			return _COUNTRY;
		}

		public static void reset() {
			_COUNTRY = null;
			_LANGUAGE = null;
			_PROFILE = null;
			_USER = null;
			_BUNDLE = null;
		}

		public static Language getLanguage() {
			if (_LANGUAGE == null) {
				_LANGUAGE = new Language();
				_LANGUAGE.setLanguageCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_LANGUAGE_CODE));
			}

			return _LANGUAGE;
		}

		/**
		 * The profile id property is parsed as a Long, so a non-numeric value throws
		 * NumberFormatException on first use.
		 */
		public static Profile getProfileId() {
			Long profile = null;
			if (_PROFILE == null) {
				_PROFILE = new Profile();
				profile = new Long(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_ID));
				_PROFILE.setId(profile);
			}
			return _PROFILE;
		}

		public static User getUser() {
			if (_USER == null) {
				_USER = new User();
				_USER.setName(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_USER));
			}
			return _USER;
		}

		/**
		 * The bundle locale is built from the cached language and country, so those two are loaded
		 * first if needed.
		 */
		public static ResourceBundle getBundle() {
			if (_BUNDLE == null) {
				_BUNDLE = CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(
						getLanguage().getLanguageCode(), getCountry().getCountryCode()));
			}
			return _BUNDLE;
		}

        
		private static User _USER = null;
		private static Profile _PROFILE = null;
		private static Country _COUNTRY = null;
		private static Language _LANGUAGE = null;
		private static ResourceBundle _BUNDLE = null;
        
		private static final String _OCEN_LANGUAGE_CODE = "language_code";
		private static final String _OCEN_COUNTRY_CODE = "country_code";
		private static final String _OCEN_NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
		private static final String _OCEN_PROFILE_USER = "user_SAP_PM";
		private static final String _OCEN_PROFILE_ID = "id_profile";
	}

	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSapPmAnagrafica";
    
    
	/**
	 * Timestamp of the current call, reassigned at the start of anagrafica and read by the update,
	 * relation and activation steps.
	 */
	private static Date _fec_hor_act = new Date(System.currentTimeMillis());
	private static final String _INTERFACE_ID = " INTERFASE 27 SAP-PM. ";

	private static final String _BUN_ERR_CORRUPTED_REGISTER = "RegisterWasModified";
	private static final String _BUN_ERR_NOT_INVENTORY = "NoInventoryAssociated";
	private static final String _BUN_ERR_REGISTER_NOT_FOUND = "RegisterNotFoundOnTable";
	private static final String _BUN_ERR_REGISTER_REPEATED = "ParameterNameIsRepeated";
	private static final String _BUN_ERR_BBDD_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _BUN_ERR_METHOD_ERROR = "ErrorWhileExecutingMethod";
	private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
	private static final String _BUN_ERR_INVALID_REQUEST = "InvalidRequestXMLFormat";
	private static final String _BUN_ERR_DEFAULT = "It has not been possible to access the translation system for a key.";
	private static final String _BUN_ERR_LOOP_RELATION = "ElementLoopDetected";
	private static final String _BUN_ERR_ANCESTOR_ERROR = "ElementAncestorError";
	private static final String _BUN_ERR_NO_INVENTORY = "NoInventoryAssociated";
	private static final String _BUN_ERR_COD_FUNCIONAL_ERROR = "ExistsElementWithCodFuncional";
	private static final String _BUN_ERR_MISS_CHARACT_TECH = "MissingMandatoryCharacTech";
	private static final String _BUN_ERR_RELATION = "SapRelationError";
	private static final String _OCEN_NODE_PROPERTY = "ocen.operacion.general";
	private static final String _OCEN_PROFILE = "dbProfileName";
	
    private static final String _OK = "OK";
	private static final String _KO = "KO";
	private static final String _SEARCH_TABLE = "1";

	private static final int _MIN_VECTOR_SIZE = 10;
	private static final int _MANDATORY_YES = 0;
	private static final int _MANDATORY_NO = 1;
	private static final int _MANDATORY_ALL = 2;

	/**
	 * The characteristic names that must carry a value. They are read once, when the class is
	 * initialised.
	 */
	private static String[] _MANDATORY_TECHNICAL_LIST = new String[] { CenBdiShared.getCodCaracTipoFuncion(),
			CenBdiShared.getCodCaracCodFiliera() };

	private static long _COD_REL_TYPE_1 = 1;
	private static long _COD_REL_TYPE_2 = 2;
	private static long _COD_REL_TYPE_3 = 3;
	private static long _COD_REL_TYPE_4 = 4;
	private static long _COD_REL_TYPE_5 = 5;

	/**
	 * Maps each input relation list to its stored relation type; the pairs that share a number are
	 * told apart by direction in insertRelations.
	 */
	private static long _COD_REL_G_D = _COD_REL_TYPE_1;
	private static long _COD_REL_D_G = _COD_REL_TYPE_1;
	private static long _COD_REL_D_DM = _COD_REL_TYPE_2;
	private static long _COD_REL_D_DV = _COD_REL_TYPE_2;
	private static long _COD_REL_D_NV = _COD_REL_TYPE_3;
	private static long _COD_REL_D_NM = _COD_REL_TYPE_4;
	private static long _COD_REL_NM_DV = _COD_REL_TYPE_4;
	private static long _COD_REL_G_G = _COD_REL_TYPE_5;

	private static String _TABLE_CENBDE_ELEMENTOS = "CENBDE_ELEMENTOS";
	private static String _TABLE_CENBDE_INVENTARIO = "CENBDE_INVENTARIO";

    private static String _FIELD_SAP_SYSTEM = "SapSystem";
    private static String _FIELD_SAP_CLIENT = "SapClient";
	private static String _FIELD_COD_TIPO_ANAGRAFICA = "CodTipoAnagrafica";
	private static String _FIELD_FLAG_STATO = "FlagStato";
	private static String _FIELD_COD_SEDE_TECNICA = "CodSedeTecnica";
	private static String _FIELD_COD_STRUCTURA = "CodStructura";
	private static String _FIELD_COD_FILIERA = "CodFiliera";
	private static String _FIELD_COD_SEDE_TECNICA_PADRE = "CodSedeTecnicaPadre";
	private static String _FIELD_COD_SEDE_TECNICA_EXT = "CodSedeTecnicaExt";
	private static String _FIELD_COD_CATEGORIA = "CodCategoria";
	private static String _FIELD_DES_SEDE_TECNICA = "DesSedeTecnica";
	private static String _FIELD_COD_CENTRO_TRABAJO = "CodCentroTrabajo";
	private static String _FIELD_COD_MACRO_SISTEMA = "CodMacroSistema";
	private static String _FIELD_COD_INDISPONIBILIDAD = "CodIndisponibilidad";
	private static String _FIELD_CENTRO_COSTE = "CentroCoste";
	private static String _FIELD_TIPO_ELEMENTO = "TipoElemento";
	private static String _FIELD_TIPO_FUNCION = "TipoFuncion";
	private static String _FIELD_COD_PERFIL = "CodPerfil";
    private static String _FIELD_COD_UB = "CodUb";    
	private static String _FIELD_FEC_HOR_VAL_COD_UV = "FecHorValCodUb";
	private static String _FIELD_RELA_G_D = "Rela_G-D";
	private static String _FIELD_RELA_D_G = "Rela_D-G";
	private static String _FIELD_RELA_D_DM = "Rela_D-DM";
	private static String _FIELD_RELA_D_NM = "Rela_D-NM";
	private static String _FIELD_RELA_D_DV = "Rela_D-DV";
	private static String _FIELD_RELA_D_NV = "Rela_D-NV";
	private static String _FIELD_RELA_NM_DV = "Rela_NM-DV";
	private static String _FIELD_RELA_G_G = "Rela_G-G";

	/**
	 * Used to double single quotes inside SQL literals, so the code O'B is written as O''B.
	 */
	private static String _QUOTE = "'";
	private static String _ESCAPED_QUOTE = "''";
	/**
	 * The flag value that means active; any other value leads to deactivation when the state
	 * changes.
	 */
	private static String _STATUS_ACTIVE = "A";
	private static String _CASCADE_DEACTIVATED = "0";

	private static final String _LITERAL_ERROR = "]: Error [";

}
