package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
**	Class to support with auxiliar methods to extract data from the Work Order Template
**	and include it in Work Order.
*/
public class CenManPlantOtHelper {

	/**
	 * Builds the element rows for the round from the template. The rows get ids but are not
	 * inserted; the caller must persist them.
	 */
	public CenmanEmRondaElementos[] cargaDatosElementosOt(CenmanEmRondas pCenmanEmRondas, CenmanEmPlantillas pCenmanEmPlantillas, Connection conn, Request request) throws BusinessRuleException, SQLException, InvalidRequest,
																																										   InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
																																										   InvalidValueFormatException {

		Vector vecCenmanEmOtElementos = new Vector();
		CenmanEmRondaElementos pCenmanEmRondaElementos = null;
		CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
		CenmanEmRondaElementos[] pCenmanEmRondaElementosRESULTADO = null;

		pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();

		// With no inventory item on the template, one element is made per available row of its
		// grouping (flg_disponible='1'), in num_orden order. If no row matches, the method returns
		// null, not an empty array.
		if (pCenmanEmPlantillas.isNullIdSecuencialInventario()) {
			vecCenmanEmOtElementos = CenmanInvAgrupInventario.search(conn, "id_agrupacion=" + pCenmanEmPlantillas.getIdAgrupacion() + " and flg_disponible='1'", "num_orden");

			if (!vecCenmanEmOtElementos.isEmpty()) {
				pCenmanEmRondaElementosRESULTADO = new CenmanEmRondaElementos[vecCenmanEmOtElementos.size()];

				for (int i = 0; i < vecCenmanEmOtElementos.size(); i++) {
					pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecCenmanEmOtElementos.elementAt(i);
					pCenmanEmRondaElementos = new CenmanEmRondaElementos();
					pCenmanEmRondaElementos.newId(conn);
					// Create and update dates take the current time, stored as java.sql.Date.
					pCenmanEmRondaElementos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmRondaElementos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmRondaElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
					pCenmanEmRondaElementos.setUpdateProgram(getClass().getName());
					pCenmanEmRondaElementos.setIdRonda(pCenmanEmRondas.getIdRonda());

					if (pCenmanInvAgrupInventario.isNullIdSecuencialInventario()) {
						pCenmanEmRondaElementos.setNullIdSecuencialInventario();
					} else {
						pCenmanEmRondaElementos.setIdSecuencialInventario(pCenmanInvAgrupInventario.getIdSecuencialInventario());
					}

					if (pCenmanInvAgrupInventario.isNullIdSecuencialElementos()) {
						pCenmanEmRondaElementos.setNullIdSecuencialElementos();
					} else {
						pCenmanEmRondaElementos.setIdSecuencialElementos(pCenmanInvAgrupInventario.getIdSecuencialElementos());
					}

					// Positions are renumbered 1..n in search order, so gaps in the source
					// num_orden are not carried over.
					pCenmanEmRondaElementos.setNumOrden(i + 1);
					pCenmanEmRondaElementosRESULTADO[i] = pCenmanEmRondaElementos;
				}
			}
		} else {
			// With an inventory item on the template, the result always holds exactly one element,
			// at position 1, built from the template's own inventory and element ids.
			pCenmanEmRondaElementosRESULTADO = new CenmanEmRondaElementos[1];
			pCenmanEmRondaElementos = new CenmanEmRondaElementos();
			pCenmanEmRondaElementos.newId(conn);
			pCenmanEmRondaElementos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmRondaElementos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmRondaElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmRondaElementos.setUpdateProgram(getClass().getName());
			pCenmanEmRondaElementos.setIdRonda(pCenmanEmRondas.getIdRonda());

			if (pCenmanEmPlantillas.isNullIdSecuencialInventario()) {
				pCenmanEmRondaElementos.setNullIdSecuencialInventario();
			} else {
				pCenmanEmRondaElementos.setIdSecuencialInventario(pCenmanEmPlantillas.getIdSecuencialInventario());
			}

			if (pCenmanEmPlantillas.isNullIdSecuencialElementos()) {
				pCenmanEmRondaElementos.setNullIdSecuencialElementos();
			} else {
				pCenmanEmRondaElementos.setIdSecuencialElementos(pCenmanEmPlantillas.getIdSecuencialElementos());
			}

			pCenmanEmRondaElementos.setNumOrden(1);
			pCenmanEmRondaElementosRESULTADO[0] = pCenmanEmRondaElementos;
		}

		return pCenmanEmRondaElementosRESULTADO;
	}

	/**
	 * Copies each mail recipient of the template into an unsaved round row. An empty recipient
	 * list gives an empty array. An individual address and a group are copied independently, so a
	 * row may carry either, both or neither.
	 */
	public CenmanEmRondasCorreos[] cargaDatosEmailOt(CenmanEmRondas pCenmanEmRondas, CenmanEmPlantillas pCenmanEmPlantillas, Connection conn, String strUserId) throws SQLException {
		List vAmCorreos = CenmanEmPlantCorreos.search(conn, "ID_PLANTILLA = " + pCenmanEmPlantillas.getIdPlantilla(), null);
		CenmanEmPlantCorreos pAmCorreos = null;
		CenmanEmRondasCorreos[] pRondaCorreos = new CenmanEmRondasCorreos[vAmCorreos.size()];

		for (int i = 0; i < vAmCorreos.size(); i++) {
			pAmCorreos = (CenmanEmPlantCorreos) vAmCorreos.get(i);
			pRondaCorreos[i] = new CenmanEmRondasCorreos();
			pRondaCorreos[i].newId(conn);
			pRondaCorreos[i].setIdRonda(pCenmanEmRondas.getIdRonda());

			if (!pAmCorreos.isNullIdCorreoElectronico()) {
				pRondaCorreos[i].setIdCorreoElectronico(pAmCorreos.getIdCorreoElectronico());
			} else {
				pRondaCorreos[i].setNullIdCorreoElectronico();
			}

			if (!pAmCorreos.isNullIdCorreoGrupo()) {
				pRondaCorreos[i].setIdCorreoGrupo(pAmCorreos.getIdCorreoGrupo());
			} else {
				pRondaCorreos[i].setNullIdCorreoGrupo();
			}

			pRondaCorreos[i].setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pRondaCorreos[i].setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pRondaCorreos[i].setUpdateProgram(getClass().getName());
			pRondaCorreos[i].setUpdateUser(strUserId);
		}

		return pRondaCorreos;
	}

	/**
	 * Creates and inserts one work order measure per template measure row, so each row is written
	 * at once. The two public load methods, by contrast, return unsaved objects.
	 */
	private void copyMeasuresToWo(CenmanEmRondas pRonda, CenmanEmPlantillas pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException {

		CenmanEmPlantMedidas pAmMed = null;
		CenmanEmRondaMedidas pRondaMed = null;
		CenbdmMedidas pMed = null;
		List vAmMed = CenmanEmPlantMedidas.search(conn, "ID_PLANTILLA = " + pAm.getIdPlantilla(), null);
		Log.getInstance().info("[MEDIDAS] ID_PLANTILLA = " + pAm.getIdPlantilla() + " AM = " + vAmMed.size());

		for (int i = 0; i < vAmMed.size(); i++) {
			pAmMed = (CenmanEmPlantMedidas) vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = " + pAmMed.getCodMedida());
			pMed = CenbdmMedidas.read(conn, pAmMed.getCodMedida());
			Log.getInstance().info("[MEDIDA BDM], COD = " + (pMed != null ? pMed.getCodMedida() : null));
			pRondaMed = new CenmanEmRondaMedidas();
			pRondaMed.newId(conn);
			pRondaMed.setIdRonda(pRonda.getIdRonda());

			// The inventory item comes from the round, not the template measure, and is left unset
			// when the round has none.
			if (!pRonda.isNullIdSecuencialInventario()) {
				pRondaMed.setIdSecuencialInventario(pRonda.getIdSecuencialInventario());
			}

			pRondaMed.setIdMedida(pAmMed.getCodMedida());

			// Template flags left null default to false. Null limits and a null order stay null.
			if (!pAmMed.isNullFlgManual()) {
				pRondaMed.setFlgManual(pAmMed.getFlgManual());
			} else {
				pRondaMed.setFlgManual(false);
			}

			if (!pAmMed.isNullFlgGeneral()) {
				pRondaMed.setFlgGeneral(pAmMed.getFlgGeneral());
			} else {
				pRondaMed.setFlgGeneral(false);
			}

			if (!pAmMed.isNullAlarmaInf()) {
				pRondaMed.setAlarmaInf(pAmMed.getAlarmaInf());
			} else {
				pRondaMed.setNullAlarmaInf();
			}

			if (!pAmMed.isNullAlarmaSup()) {
				pRondaMed.setAlarmaSup(pAmMed.getAlarmaSup());
			} else {
				pRondaMed.setNullAlarmaSup();
			}

			if (!pAmMed.isNullAlarma3()) {
				pRondaMed.setAlarma3(pAmMed.getAlarma3());
			} else {
				pRondaMed.setNullAlarma3();
			}

			if (!pAmMed.isNullFlgMarcha()) {
				pRondaMed.setFlgMarcha(pAmMed.getFlgMarcha());
			} else {
				pRondaMed.setFlgMarcha(false);
			}

			if (!pAmMed.isNullFlgParada()) {
				pRondaMed.setFlgParada(pAmMed.getFlgParada());
			} else {
				pRondaMed.setFlgParada(false);
			}

			if (!pAmMed.isNullOrden()) {
				pRondaMed.setOrden(pAmMed.getOrden());
			} else {
				pRondaMed.setNullOrden();
			}

			if (!pAmMed.isNullFlgA1()) {
				pRondaMed.setFlgA1(pAmMed.getFlgA1());
			} else {
				pRondaMed.setFlgA1(false);
			}

			if (!pAmMed.isNullFlgA2()) {
				pRondaMed.setFlgA2(pAmMed.getFlgA2());
			} else {
				pRondaMed.setFlgA2(false);
			}

			if (!pAmMed.isNullFlgA3()) {
				pRondaMed.setFlgA3(pAmMed.getFlgA3());
			} else {
				pRondaMed.setFlgA3(false);
			}

			// Alarm flags are tied to limits: A1 goes with the upper limit, A2 with the lower and
			// A3 with the third. A flag copied as true above is cleared here when its limit is
			// null.
			if (pAmMed.isNullAlarmaSup()) {
				pRondaMed.setFlgA1(false);
			}

			if (pAmMed.isNullAlarmaInf()) {
				pRondaMed.setFlgA2(false);
			}

			if (pAmMed.isNullAlarma3()) {
				pRondaMed.setFlgA3(false);
			}

			if (!pAmMed.isNullFlgMaintNtcGen()) {
				pRondaMed.setFlgOtNtcGen(pAmMed.getFlgMaintNtcGen());
			} else {
				pRondaMed.setFlgOtNtcGen(false);
			}

			if (!pAmMed.isNullFlgMaintNtcMod()) {
				pRondaMed.setFlgOtNtcMod(pAmMed.getFlgMaintNtcMod());
			} else {
				pRondaMed.setFlgOtNtcMod(false);
			}

			// This notice flag always starts false on a new work order, whatever the template
			// holds.
			pRondaMed.setFlgOtNtcAct(false);

			// When the measure master row exists, its three limits replace the template limits. A
			// null limit in the master clears both the limit and its flag, even if the template
			// set them. If the master row is missing, the template values stand.
			if (pMed != null) {
				Log.getInstance().info("Dentro medida.");

				if (!pMed.isNullAlarmaInf()) {
					pRondaMed.setAlarmaInf(pMed.getAlarmaInf());
					Log.getInstance().info("Seteando alarma inf medida=" + pMed.getAlarmaInf());
				} else {
					pRondaMed.setNullAlarmaInf();
					pRondaMed.setFlgA2(false);
					Log.getInstance().info("Else alarma inf medida.");
				}

				if (!pMed.isNullAlarmaSup()) {
					pRondaMed.setAlarmaSup(pMed.getAlarmaSup());
					Log.getInstance().info("Seteando alarma sup medida=" + pMed.getAlarmaSup());
				} else {
					pRondaMed.setNullAlarmaSup();
					pRondaMed.setFlgA1(false);
					Log.getInstance().info("Else alarma sup medida.");
				}

				if (!pMed.isNullAlarma3()) {
					pRondaMed.setAlarma3(pMed.getAlarma3());
					Log.getInstance().info("Seteando alarma 3 medida=" + pMed.getAlarma3());
				} else {
					pRondaMed.setNullAlarma3();
					pRondaMed.setFlgA3(false);
					Log.getInstance().info("Else alarma 3 medida.");
				}

				if (!pMed.isNullFLecturaMarcha()) {
					// The master stores running and stopped readings as text. Only "S" or "1"
					// counts as true; any other value, including lowercase, gives false.
					pRondaMed.setFlgMarcha((pMed.getFLecturaMarcha().equals("S") || pMed.getFLecturaMarcha().equals("1")));
					Log.getInstance().info("Seteando flag marcha=" + pMed.getFLecturaMarcha());
				} else {
					pRondaMed.setFlgMarcha(false);
					Log.getInstance().info("Else flag marcha medida.");
				}

				if (!pMed.isNullFLecturaParada()) {
					pRondaMed.setFlgParada((pMed.getFLecturaParada().equals("S") || pMed.getFLecturaParada().equals("1")));
					Log.getInstance().info("Seteando flag parada=" + pMed.getFLecturaParada());
				} else {
					pRondaMed.setFlgParada(false);
					Log.getInstance().info("Else flag parada medida.");
				}
			}

			pRondaMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaMed.setUpdateProgram(getClass().getName());
			pRondaMed.setUpdateUser(strUserId);
			pRondaMed.insert(conn);
		}
	}

	/**
	 * Creates and inserts one round routine task per template task. Null template fields are left
	 * unset on the new row rather than set to null explicitly.
	 */
	private void copyTareasRutToWo(CenmanEmRondas pRonda, CenmanEmPlantillas pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException {

		CenmanEmPlantTareasRutina pAmTarRut = null;
		CenmanEmRondaTareasRutinas pRondaTarRut = null;

		List vAmMed = CenmanEmPlantTareasRutina.search(conn, "ID_PLANTILLA = " + pAm.getIdPlantilla(), null);
		Log.getInstance().info("[MEDIDAS] ID_PLANTILLA = " + pAm.getIdPlantilla() + " AM = " + vAmMed.size());

		for (int i = 0; i < vAmMed.size(); i++) {
			pAmTarRut = (CenmanEmPlantTareasRutina) vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = " + pAmTarRut.getIdPlantTareasRut());
			pRondaTarRut = new CenmanEmRondaTareasRutinas();
			pRondaTarRut.newId(conn);
			pRondaTarRut.setIdRonda(pRonda.getIdRonda());

			if (!pAmTarRut.isNullOrden()) {
				pRondaTarRut.setOrden(pAmTarRut.getOrden());
			}

			if (!pAmTarRut.isNullCodigo()) {
				pRondaTarRut.setCodTarea(pAmTarRut.getCodigo());
			}

			if (!pAmTarRut.isNullDescripcion()) {
				pRondaTarRut.setDescripcion(pAmTarRut.getDescripcion());
			}

			if (!pAmTarRut.isNullCodTipo()) {
				pRondaTarRut.setCodTipo(pAmTarRut.getCodTipo());
			}

			if (!pAmTarRut.isNullComentarios()) {
				pRondaTarRut.setComentarios(pAmTarRut.getComentarios());
			}

			if (!pAmTarRut.isNullIdDocumento()) {
				pRondaTarRut.setIdDocumento(pAmTarRut.getIdDocumento());
			}

			if (!pAmTarRut.isNullIdTarea()) {
				pRondaTarRut.setIdTarea(pAmTarRut.getIdTarea());
			}

			if (!pAmTarRut.isNullFecha()) {
				pRondaTarRut.setFechaExtended(pAmTarRut.getFecha());
			}

			if (!pAmTarRut.isNullCodUnidad()) {
				pRondaTarRut.setCodUnidad(pAmTarRut.getCodUnidad());
			}

			pRondaTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaTarRut.setUpdateProgram(getClass().getName());
			pRondaTarRut.setUpdateUser(strUserId);
			pRondaTarRut.insert(conn);
		}
	}

	/**
	 * Every element of vecAMs must be a non-null Long, or the cast or unboxing throws. The whole
	 * vector is always scanned, and an empty vector gives false.
	 */
	public boolean estaIncluida(Vector vecAMs, long loIdAccion) {
		boolean booResultado = false;

		for (int i = 0; i < vecAMs.size(); i++) {
			Long loIdAm = null;
			loIdAm = (Long) vecAMs.elementAt(i);

			if (loIdAm.longValue() == loIdAccion) {
				booResultado = true;
			}
		}

		return booResultado;
	}
}
