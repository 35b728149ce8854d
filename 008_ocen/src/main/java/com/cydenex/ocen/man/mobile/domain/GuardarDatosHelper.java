/*
 * Static helpers that store data sent from a mobile client into maintenance tables: OT parts and
 * their cost lines, inspection results, checklist entries and final reports. They also create OTs
 * and corrective OTs, roll an OT back to its previous state, check whether an OT was downloaded to
 * a device, and compute a deviation against plant measurements. createWoPartData,
 * updateWoMovInspecData and updateChecklistData act only on entries whose OT id is in the
 * processed or closed table and not in the deleted table, tables the caller fills beforehand;
 * updateWoMobInfData uses its own no-sync and deleted tables. Nearly all work goes through the
 * ExecuteObject's connection; measurement reads use a separate pooled connection. The treat*
 * methods always end by throwing a CenBusinessRuleException.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderPartCostsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDetDocumento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.maint_legal.domain.CenManMlDetailedRuleOTService;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public final class GuardarDatosHelper {

  /**
   * Resource bundle key used for the error message when no usable OT number can be generated.
   */
  private static final String ErrorGenNumOt = "ErrorGenNumOt";

  private static final String _DATABASE_ERROR = "AccessBBDD";

  /**
   * Argument passed to String_helper.format together with every bundle message built by the treat*
   * methods.
   */
  private static final int _INPUT = 0;

  private static final String _INV_XML_FORMAT = "InvalidXMLFormat";

  /**
   * A client may send an absent element id as this literal text; updateWoMobInfData compares
   * against it as a string before parsing.
   */
  private static final String _NULL = "null";

  /**
   * Splits a concept code into category and hour type, as in "CAT#N".
   */
  private static final String _SEPARATOR = "#";

  /**
   * Stored as the update program on rows this helper writes, so they can be traced back to it.
   */
  private static final String _CLASS_NAME = "com.cydenex.ocen.man.mobile.domain.GuardarDatosHelper";

  private static final String _DES_TRABAJO_MTL = "DesOtCorrectivoMtl";

  private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

  /**
   * Pool profile used by leerMediciones to open the connection for measurement reads.
   */
  private static final String _DB_PROFILE_BDI = "dbcenbdi";

  /**
   * Description given to every part this class creates; when the request carries no part number,
   * it is also the key used to find that part again.
   */
  private static final String _DESC_PARTE = "Parte creado desde InGEN Mobile";


  /**
   * Only static methods are offered, so instances are blocked.
   */
  private GuardarDatosHelper() {}


  // Doubles single quotes so a value can be placed inside a quoted SQL literal
  private static String escaparComillas(String valor) {
    // A null input comes back as null, and a value such as ab'c becomes ab''c.
    return valor == null ? null : valor.replace("'", "''");
  }


  /**
   * Stores the part lines of a mobile request and returns one DatosPts entry per distinct
   * OT/element pair. Lines are grouped into a part per pair: the first line of a pair finds or
   * creates the part and takes a number from the OT's part sequence, and later lines reuse it
   * through htPartIns. Each line then adds one cost row whose kind depends on tipoCon. Once every
   * line is stored, costs are recalculated, and only for parts created in this call.
   */
  public static IGuardarDatosResult.ListaPts createWoPartData(IGuardarDatosRequest.ListaOtPartes rqListaPartes, Hashtable htOtsBorradas, Hashtable htOtsProcesadas,
      Hashtable htOtsCerradas, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException,
      InvalidResult {

    IGuardarDatosRequest.ListaOtPartes.OtParte rqParte = null;
    int lTam = rqListaPartes.getOtParteCount();
    CenmanEmOrdenTrabajo pOt = null;
    CenmanEmOtParteTrabajo pOtPt = null;
    CenmanEmOtPartSequence pOtPtSeq = null;
    List vOtPtSeq = null;
    Hashtable htPartIns = new Hashtable();
    Date dFecParte = null;
    Log log = Log.getInstance();
    // One timestamp serves as the create and update date for every row written in this call, so
    // all of them share the same value.
    Date dFecAct = new Date(System.currentTimeMillis());
    CenManEmWorkOrderPartCostsHelper coster = new CenManEmWorkOrderPartCostsHelper();
    List lstPartesCreados = new ArrayList();
    IGuardarDatosResult.ListaPts rsListaPts = new IGuardarDatosResult.ListaPts();
    IGuardarDatosResult.ListaPts.DatosPts rsDatosPts = null;

    for (int i = 0; i < lTam; i++) {
      rqParte = rqListaPartes.getOtParte(i);
      pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqParte.getIdOt());

      // A line that has no part date takes today's date, which is then used as both the part date
      // and the execution date.
      if (rqParte.getFecParte() == null) {
        dFecParte = dFecAct;
      } else {
        log.info("Fecha parte:" + rqParte.getFecParte().getTime());
        dFecParte = new Date(rqParte.getFecParte().getTime());
      }

      // A line is skipped unless its OT was processed or closed and was not deleted in this sync.
      if ((htOtsProcesadas.containsKey(rqParte.getIdOt())) || (htOtsCerradas.containsKey(rqParte.getIdOt()))) {
        if (!htOtsBorradas.containsKey(rqParte.getIdOt())) {

          // The key joins the OT id and element id as text, so OT 12 with element 3 gives "123".
          String strKeyParte = String.valueOf(rqParte.getIdOt()) + rqParte.getIdSecElementos();
          if (!htPartIns.containsKey(strKeyParte)) {
            // Any number sent in the request is replaced below by the sequence value; the request
            // only decides which lookup is used.
            long numParteAux = 0;

            if (rqParte.existsNumParte()) {
              numParteAux = rqParte.getNumParte();
            }

            // CenmanEmOtPartSequence keeps a per-OT counter. With no row, the counter starts at 1;
            // otherwise it is incremented and saved, so a third new pair for the same OT gets
            // number 3.
            vOtPtSeq = CenmanEmOtPartSequence.search(object.getConnection(), "ID_OT = " + rqParte.getIdOt(), null);

            if (vOtPtSeq.isEmpty()) {
              pOtPtSeq = new CenmanEmOtPartSequence();
              pOtPtSeq.newId(object.getConnection());
              pOtPtSeq.setIdOt(rqParte.getIdOt().longValue());
              pOtPtSeq.setValue(1);
              numParteAux = 1;
              pOtPtSeq.setCreateDateExtended(dFecAct);
              pOtPtSeq.setUpdateDateExtended(dFecAct);
              pOtPtSeq.setUpdateProgram(_CLASS_NAME);
              pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
              pOtPtSeq.insert(object.getConnection());
            } else {
              pOtPtSeq = (CenmanEmOtPartSequence) vOtPtSeq.get(0);
              pOtPtSeq.setValue(pOtPtSeq.getValue() + 1);
              numParteAux = pOtPtSeq.getValue();
              pOtPtSeq.setUpdateDateExtended(dFecAct);
              pOtPtSeq.setUpdateProgram(_CLASS_NAME);
              pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
              pOtPtSeq.update(object.getConnection());
            }

            List lstParte;

            // When the client sent a part number, the part is searched by the newly drawn sequence
            // number; otherwise it is searched by the fixed description, so every numberless line
            // of an OT lands on the same existing part.
            if (rqParte.existsNumParte()) {
              lstParte = CenmanEmOtParteTrabajo.search(object.getConnection(), "ID_OT = " + rqParte.getIdOt().longValue() + " AND NUM_PARTE = '" + numParteAux + "'",
                  null);
            } else {
              lstParte = CenmanEmOtParteTrabajo.search(object.getConnection(), "ID_OT = " + rqParte.getIdOt().longValue() + " AND DES_PARTE = '" + _DESC_PARTE + "'",
                  null);
            }

            // Only newly inserted parts enter lstPartesCreados. An existing part only has its
            // audit fields touched and gets no cost recalculation at the end.
            if (lstParte.isEmpty()) {
              pOtPt = new CenmanEmOtParteTrabajo();
              pOtPt.newId(object.getConnection());
              pOtPt.setIdOt(rqParte.getIdOt().longValue());
              pOtPt.setIdSecuencialElementos(rqParte.getIdSecElementos());
              pOtPt.setIdSecuencialInventario(rqParte.getIdSecInventario());
              pOtPt.setNumParte(numParteAux);
              pOtPt.setFecParteExtended(dFecParte);
              pOtPt.setDesParte(_DESC_PARTE);
              pOtPt.setAvance(100);
              pOtPt.setFecEjecucionExtended(dFecParte);
              pOtPt.setFlgRegularizacion(false);
              pOtPt.setFlgRegularizar(false);
              pOtPt.setCreateDateExtended(dFecAct);
              pOtPt.setUpdateDateExtended(dFecAct);
              pOtPt.setUpdateProgram(_CLASS_NAME);
              pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
              pOtPt.insert(object.getConnection());
              lstPartesCreados.add(pOtPt);
            } else {
              pOtPt = (CenmanEmOtParteTrabajo) lstParte.get(0);
              pOtPt.setUpdateDateExtended(dFecAct);
              pOtPt.setUpdateProgram(_CLASS_NAME);
              pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
              pOtPt.update(object.getConnection());
            }

            // The result gets an entry only the first time a key is seen, so repeated lines of the
            // same pair add no duplicates.
            rsDatosPts = new IGuardarDatosResult.ListaPts.DatosPts();
            rsDatosPts.setIdParte(pOtPt.getIdParte());
            rsDatosPts.setIdOt(pOtPt.getIdOt());
            rsDatosPts.setNumParte(pOtPt.getNumParte());
            rsListaPts.addDatosPts(rsDatosPts);
            // The cached part lets later lines with the same key attach their cost rows without
            // another sequence increment or search.
            htPartIns.put(strKeyParte, pOtPt);
          } else {
            pOtPt = (CenmanEmOtParteTrabajo) htPartIns.get(strKeyParte);
          }

          // tipoCon chooses the cost table. "1" adds own personnel; "2" adds external personnel
          // and refreshes its summary; "3" adds a lump sum; "4" and "5" add material with external
          // or internal scope; "6" and "8" add others with internal or external scope; "7" adds a
          // work unit and refreshes the unit totals. Any other value adds nothing.
          if (rqParte.getTipoCon().equals("1")) {
            insertarPersonalPropio(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
          }

          // A type "2" line whose concept is "TA" adds neither the personnel row nor the summary.
          if ((rqParte.getTipoCon().equals("2")) && (!rqParte.getCodConcepto().equals("TA"))) {
            insertarPersonalExterno(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()), pOt.getIdCuadro());
            insertarResumenExterno(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
          }

          if (rqParte.getTipoCon().equals("3")) {
            insertarTantoAlzado(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
          }

          if (rqParte.getTipoCon().equals("4")) {
            log.info("Hay datos de material externo.");
            insertarMaterialExterno(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
          }

          if (rqParte.getTipoCon().equals("5")) {
            log.info("Hay datos de compras directas. ");
            insertarCompraDirecta(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
          }

          if (rqParte.getTipoCon().equals("6")) {
            log.info("Hay datos de otros propios.");
            insertarOtros(rqParte, pOtPt.getIdParte(), CenManShared.getManInternalScopeOthers(), object.getConnection(),
                String.valueOf(object.getRequest().getUser().getId()));
          }

          if (rqParte.getTipoCon().equals("7")) {
            log.info("Hay datos de unidades de obra.");
            // The unit row must be inserted before actualizarTotalUuoo, because the totals are
            // summed from the rows stored for the part.
            insertarUnidadesObra(rqParte, pOtPt.getIdParte(), pOt.getIdPedido(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
            actualizarTotalUuoo(pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
          }

          if (rqParte.getTipoCon().equals("8")) {
            log.info("Hay datos de otros externos.");
            insertarOtros(rqParte, pOtPt.getIdParte(), CenManShared.getManExternalScopeOthers(), object.getConnection(),
                String.valueOf(object.getRequest().getUser().getId()));
          }
        }
      }
    }

    // The recalculation runs after the main loop, so a part's cost covers every line of this
    // request, not just its first line.
    int lTamPartesCreados = lstPartesCreados.size();

    for (int i = 0; i < lTamPartesCreados; i++) {
      log.info("Partes introducidos, calculando costes totales en la ot.");
      coster = new CenManEmWorkOrderPartCostsHelper();
      pOtPt = (CenmanEmOtParteTrabajo) lstPartesCreados.get(i);
      // calculateCostOfPart fills coster, which is then passed to reComputeWorkOrderAmountsTotal
      // to roll the part's cost up into the OT; a fresh coster per part keeps one part's figures
      // out of the next.
      coster.calculateCostOfPart(Long.valueOf(pOtPt.getIdParte()), object);
      CenManEmWorkOrderHelper.reComputeWorkOrderAmountsTotal(pOtPt, object, coster);
      log.info("FIN Partes introducidos, calculando costes totales en la ot.");
    }

    return rsListaPts;
  }


  /**
   * Adds one own-personnel row to the part. The hourly rate comes from CenmanTarifaCategoria,
   * hours come from the line's units and the head count comes from hombres.
   */
  private static void insertarPersonalPropio(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException,
      InvalidRequest {
    // The concept must contain '#': "CAT1#N" gives category "CAT1" and hour type "N". Without a
    // '#', indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
    int iPos = rqParte.getCodConcepto().indexOf(_SEPARATOR);
    String strCodCateg = rqParte.getCodConcepto().substring(0, iPos);
    String strTipoHor = rqParte.getCodConcepto().substring(iPos + 1, rqParte.getCodConcepto().length());
    Log.getInstance().info("Concepto:" + rqParte.getCodConcepto());
    Log.getInstance().info("Cod Categ:" + strCodCateg);
    Log.getInstance().info("Tipo HOr:" + strTipoHor);

    CenmanEmParteRrhhPropio pPPropio = new CenmanEmParteRrhhPropio();
    pPPropio.newId(conn);
    pPPropio.setIdParte(idParte);
    // When no tariff matches the category and hour type, the rate is stored as 0.0 and the row is
    // still inserted.
    pPPropio.setImpHora(obtenerImporteHora(strCodCateg, strTipoHor, conn));
    pPPropio.setCodCategoria(strCodCateg);
    pPPropio.setTipoHora(strTipoHor);
    pPPropio.setNumHoras(rqParte.getUnidades());
    pPPropio.setNumPersonas(rqParte.getHombres().longValue());
    pPPropio.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pPPropio.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pPPropio.setUpdateProgram(_CLASS_NAME);
    pPPropio.setUpdateUser(strUserId);
    pPPropio.insert(conn);
  }


  /**
   * Adds one external-personnel row in the same way as insertarPersonalPropio, but the rate comes
   * from the price table (cuadro) of the part's OT instead of the general tariff.
   */
  private static void insertarPersonalExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId, long lIdCuadro)
      throws SQLException, InvalidRequest {
    int iPos = rqParte.getCodConcepto().indexOf(_SEPARATOR);
    String strCodCateg = rqParte.getCodConcepto().substring(0, iPos);
    String strTipoHor = rqParte.getCodConcepto().substring(iPos + 1, rqParte.getCodConcepto().length());
    Log.getInstance().info("Concepto:" + rqParte.getCodConcepto());
    Log.getInstance().info("Cod Categ:" + strCodCateg);
    Log.getInstance().info("Tipo HOr:" + strTipoHor);

    CenmanEmParteRrhhAdmin pPAdmin = new CenmanEmParteRrhhAdmin();
    pPAdmin.newId(conn);
    pPAdmin.setIdParte(idParte);
    // lIdCuadro is the OT's price table id, so the same category and hour type can cost
    // differently under different contracts.
    pPAdmin.setImpHora(obtenerImporteHoraExt(strCodCateg, strTipoHor, conn, lIdCuadro));
    pPAdmin.setCodCategoria(strCodCateg);
    pPAdmin.setTipoHora(strTipoHor);
    pPAdmin.setNumHoras(rqParte.getUnidades());
    pPAdmin.setNumPersonas(rqParte.getHombres().longValue());
    pPAdmin.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pPAdmin.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pPAdmin.setUpdateProgram(_CLASS_NAME);
    pPAdmin.setUpdateUser(strUserId);
    pPAdmin.insert(conn);
  }


  /**
   * Rebuilds the single external-personnel summary of a part from all its CenmanEmParteRrhhAdmin
   * rows, including the row just added. Because everything is summed again, repeated calls stay
   * consistent instead of adding up twice.
   */
  private static void insertarResumenExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException,
      InvalidRequest, GcgcCorruptedRegisterException {

    CenmanEmParteAdmin pParteAdmin = null;
    double dblImpTotal = 0.0;
    double dblNumHoras = 0.0;
    long lNumPersonas = 0;
    CenmanEmParteRrhhAdmin pCManEmParRrhhAdm = new CenmanEmParteRrhhAdmin();
    Date dFecActual = new Date(new java.util.Date().getTime());

    List listRrhhAdmin = CenmanEmParteRrhhAdmin.search(conn, "ID_PARTE = " + idParte, "");

    for (int i = 0; i < listRrhhAdmin.size(); i++) {
      pCManEmParRrhhAdm = (CenmanEmParteRrhhAdmin) listRrhhAdmin.get(i);
      // Cost is hours times rate per row. Rows of 2 h at 30 and 3 h at 20 give a total of 120, 5
      // hours and the sum of their head counts.
      dblImpTotal = dblImpTotal + (pCManEmParRrhhAdm.getNumHoras() * pCManEmParRrhhAdm.getImpHora());
      dblNumHoras = dblNumHoras + pCManEmParRrhhAdm.getNumHoras();
      lNumPersonas = lNumPersonas + pCManEmParRrhhAdm.getNumPersonas();
    }

    List lstParteAdmin = CenmanEmParteAdmin.search(conn, "ID_PARTE = " + idParte, "");

    // When the part has no summary yet, one is inserted; otherwise the first one found is
    // overwritten with the new totals.
    if (lstParteAdmin.isEmpty()) {
      pParteAdmin = new CenmanEmParteAdmin();
      pParteAdmin.newId(conn);
      pParteAdmin.setIdParte(idParte);
      pParteAdmin.setImpTotal(dblImpTotal);
      pParteAdmin.setNumHorasTotal(dblNumHoras);
      pParteAdmin.setNumPersonasTotal(lNumPersonas);
      pParteAdmin.setCreateDateExtended(dFecActual);
      pParteAdmin.setUpdateDateExtended(dFecActual);
      pParteAdmin.setUpdateProgram(_CLASS_NAME);
      pParteAdmin.setUpdateUser(strUserId);
      pParteAdmin.insert(conn);
    } else {
      pParteAdmin = (CenmanEmParteAdmin) lstParteAdmin.get(0);
      pParteAdmin.setImpTotal(dblImpTotal);
      pParteAdmin.setNumHorasTotal(dblNumHoras);
      pParteAdmin.setNumPersonasTotal(lNumPersonas);
      pParteAdmin.setUpdateDateExtended(dFecActual);
      pParteAdmin.setUpdateProgram(_CLASS_NAME);
      pParteAdmin.setUpdateUser(strUserId);
      pParteAdmin.update(conn);
    }
  }


  /**
   * Returns the hourly rate of the first CenmanTarifaCategoria row matching the category and hour
   * type, or 0.0 when none matches.
   */
  private static double obtenerImporteHora(String strCodCateg, String strTipoHora, Connection conn) throws SQLException {
    double dblRetorno = 0.0;
    CenmanTarifaCategoria pTar = null;
    List vTarifa = CenmanTarifaCategoria.search(conn, "COD_CATEGORIA = '" + escaparComillas(strCodCateg) + "' AND TIPO_HORA = '" + escaparComillas(strTipoHora) + "'", null);

    if (!vTarifa.isEmpty()) {
      pTar = (CenmanTarifaCategoria) vTarifa.get(0);
      dblRetorno = pTar.getImpHora();
    }

    return dblRetorno;
  }


  /**
   * Returns the hourly rate for a category and hour type within one price table (ID_CUADRO), taken
   * from the first match, or 0.0 when none matches.
   */
  private static double obtenerImporteHoraExt(String strCodCateg, String strTipoHora, Connection conn, long lIdCuadro) throws SQLException {
    double dblRetorno = 0.0;
    CenmanContrCuadroPrecios pTar = null;
    List vTarifa = CenmanContrCuadroPrecios.search(conn, "COD_CATEGORIA = '" + escaparComillas(strCodCateg) + "' AND TIPO_HORA = '" + escaparComillas(strTipoHora)
        + "' AND ID_CUADRO = " + lIdCuadro, null);

    if (!vTarifa.isEmpty()) {
      pTar = (CenmanContrCuadroPrecios) vTarifa.get(0);
      dblRetorno = pTar.getImpHora();
    }

    return dblRetorno;
  }


  /**
   * Stores a lump-sum row. The line's total amount is kept as sent, with hombres as the head count
   * and the units as hours; no rate lookup is involved.
   */
  private static void insertarTantoAlzado(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException,
      InvalidRequest {
    CenmanEmParteTantoAlzado pTAlz = new CenmanEmParteTantoAlzado();
    pTAlz.newId(conn);
    pTAlz.setIdParte(idParte);
    pTAlz.setImpTotal(rqParte.getImpTotal());
    pTAlz.setNumHombres(rqParte.getHombres().longValue());
    pTAlz.setNumHoras(rqParte.getUnidades());
    pTAlz.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pTAlz.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pTAlz.setUpdateProgram(_CLASS_NAME);
    pTAlz.setUpdateUser(strUserId);
    pTAlz.insert(conn);
  }


  /**
   * Stores a direct purchase as material with internal scope. The concept text becomes the
   * material description and impUni is stored as the unit price without division.
   */
  private static void insertarCompraDirecta(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException,
      InvalidRequest, CenBusinessRuleException {

    CenmanEmParteMaterial pMat = new CenmanEmParteMaterial();
    pMat.newId(conn);
    pMat.setIdParte(idParte);
    pMat.setCanReal(rqParte.getUnidades());
    pMat.setCodAmbito(CenManShared.getManInternalScopeMaterial());
    pMat.setDesMaterial(rqParte.getCodConcepto());
    pMat.setImpUnitario(rqParte.getImpUni());
    pMat.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pMat.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pMat.setUpdateProgram(_CLASS_NAME);
    pMat.setUpdateUser(strUserId);
    pMat.insert(conn);
  }


  /**
   * Stores external material. Unlike insertarCompraDirecta, impUni is read as a line total and
   * divided by the units to give the unit price.
   */
  private static void insertarMaterialExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException,
      InvalidRequest, CenBusinessRuleException {
    CenmanEmParteMaterial pMat = new CenmanEmParteMaterial();
    pMat.newId(conn);
    pMat.setIdParte(idParte);
    pMat.setCanReal(rqParte.getUnidades());
    pMat.setCodAmbito(CenManShared.getManExternalScopeMaterial());
    pMat.setDesMaterial(rqParte.getCodConcepto());
    // For example, impUni 60 over 4 units stores a unit price of 15 together with a real quantity
    // of 4.
    pMat.setImpUnitario(rqParte.getImpUni() / rqParte.getUnidades());
    pMat.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pMat.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pMat.setUpdateProgram(_CLASS_NAME);
    pMat.setUpdateUser(strUserId);
    pMat.insert(conn);
  }


  /**
   * Stores an "others" row whose scope is passed in (internal for type "6", external for type
   * "8"), using the concept as the others type.
   */
  private static void insertarOtros(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, String strAmbito, Connection conn, String strUserId) throws SQLException,
      InvalidRequest, CenBusinessRuleException {
    CenmanEmParteOtros pOtr = new CenmanEmParteOtros();
    pOtr.newId(conn);
    pOtr.setIdParte(idParte);
    pOtr.setCodAmbito(strAmbito);
    pOtr.setTipoOtros(rqParte.getCodConcepto());

    // As with external material, the sent amount is a total: 60 over 4 units gives 15 per unit.
    pOtr.setImpUnitario(rqParte.getImpUni() / rqParte.getUnidades());

    pOtr.setCanReal(rqParte.getUnidades());
    pOtr.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pOtr.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pOtr.setUpdateProgram(_CLASS_NAME);
    pOtr.setUpdateUser(strUserId);
    pOtr.insert(conn);
  }


  /**
   * Stores a work-unit row. The unit price is looked up by unit code in the contract table of the
   * OT's order (pedido), not taken from the request.
   */
  private static void insertarUnidadesObra(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, long idPedido, Connection conn, String strUserId)
      throws SQLException, InvalidRequest {
    CenmanEmParteUnidadesObra pUuoo = new CenmanEmParteUnidadesObra();
    pUuoo.newId(conn);
    pUuoo.setIdParte(idParte);
    pUuoo.setCodUnidadObra(rqParte.getCodConcepto());
    // obtenerImpUuoo returns 0.0 when the code is not priced for the order, and the row is still
    // stored.
    pUuoo.setImpUnitario(obtenerImpUuoo(rqParte.getCodConcepto(), idPedido, conn));
    pUuoo.setNumUuoo(rqParte.getUnidades());
    pUuoo.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pUuoo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pUuoo.setUpdateProgram(_CLASS_NAME);
    pUuoo.setUpdateUser(strUserId);
    pUuoo.insert(conn);
  }


  /**
   * Recomputes the single unit-total row of a part from all its CenmanEmParteUnidadesObra rows,
   * inserting it the first time and updating it afterwards.
   */
  private static void actualizarTotalUuoo(long lIdParte, Connection conn, String strUserId) throws SQLException, GcgcCorruptedRegisterException {
    CenmanEmParteTotalUuoo pTotal = null;
    CenmanEmParteUnidadesObra pUuoo = null;
    double dblImpTotal = 0;
    double dblNumHoras = 0;
    double dblNumUuoo = 0;
    long lNumPersonas = 0;
    List vTotalUuoo = null;
    boolean booInsert = false;

    List vUuoo = CenmanEmParteUnidadesObra.search(conn, "ID_PARTE = " + lIdParte, null);
    int lTam = vUuoo.size();

    // Amount is price times quantity per row. Rows of 3 units at 10 and 2 units at 5 give 40 in
    // total and 5 units.
    for (int i = 0; i < lTam; i++) {
      pUuoo = (CenmanEmParteUnidadesObra) vUuoo.get(i);
      dblImpTotal = dblImpTotal + pUuoo.getImpUnitario() * pUuoo.getNumUuoo();
      dblNumUuoo = dblNumUuoo + pUuoo.getNumUuoo();
    }

    vTotalUuoo = CenmanEmParteTotalUuoo.search(conn, "ID_PARTE = " + lIdParte, null);

    if (vTotalUuoo.isEmpty()) {
      pTotal = new CenmanEmParteTotalUuoo();
      pTotal.newId(conn);
      pTotal.setCreateDateExtended(new Date(System.currentTimeMillis()));
      pTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pTotal.setUpdateProgram(_CLASS_NAME);
      pTotal.setUpdateUser(strUserId);
      pTotal.setIdParte(lIdParte);
      booInsert = true;
    } else {
      pTotal = (CenmanEmParteTotalUuoo) vTotalUuoo.get(0);
      pTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pTotal.setUpdateProgram(_CLASS_NAME);
      pTotal.setUpdateUser(strUserId);
    }

    // Hours and persons are never accumulated here, so they are always written as 0.
    pTotal.setImpTotal(dblImpTotal);
    pTotal.setNumHoras(dblNumHoras);
    pTotal.setNumPersonas(lNumPersonas);
    pTotal.setNumUuoo(dblNumUuoo);

    if (booInsert) {
      pTotal.insert(conn);
    } else {
      pTotal.update(conn);
    }
  }


  /**
   * Returns the unit price of the first contract row matching the unit code and order id, or 0.0
   * when none matches.
   */
  private static double obtenerImpUuoo(String strCodUuoo, long idPedido, Connection conn) throws SQLException {
    double dblImporte = 0.0;
    CenmanContrCuadroUuoo pCuadro = null;

    List vCuadroUuoo = CenmanContrCuadroUuoo.search(conn, "cod_unidad_obra = '" + escaparComillas(strCodUuoo) + "' and id_pedido = " + idPedido, null);

    if (!vCuadroUuoo.isEmpty()) {
      pCuadro = (CenmanContrCuadroUuoo) vCuadroUuoo.get(0);
      dblImporte = pCuadro.getImpUnidad();
    }

    return dblImporte;
  }


  /**
   * Creates or updates one legal-inspection record per entry of an eligible OT, pushes the
   * inspection date into the equipment's regulatory schedule, aligns the OT's action type, and may
   * raise a corrective OT. Steps run per entry in this order, since later ones read the saved
   * inspection.
   */
  public static void updateWoMovInspecData(IGuardarDatosRequest.ListaDatosInspeccMtl rqDatosInspMtl, Hashtable htOtsBorradas, Hashtable htOtsProcesadas,
      Hashtable htOtsCerradas, ExecuteObject object) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

    CenmanMlInspeccion pInspec = null;
    CenmanMlValEquipAct pValEquipAct = null;
    CenbdeElementos pElem = null;
    CenmanEmOrdenTrabajo pOrdenTrabajo = null;
    IGuardarDatosRequest.ListaDatosInspeccMtl.DatosInspeccion rDatosInspec = null;
    Date datFecAct = new Date(System.currentTimeMillis());

    CenManMlDetailedRuleOTService ruleServ = new CenManMlDetailedRuleOTService();
    List vLista = null;
    String strSql = "";

    for (int i = 0; i < rqDatosInspMtl.getDatosInspeccionCount(); i++) {
      rDatosInspec = rqDatosInspMtl.getDatosInspeccion(i);

      if (((htOtsProcesadas.containsKey(rDatosInspec.getIdOt())) || (htOtsCerradas.containsKey(rDatosInspec.getIdOt())))
          && (!htOtsBorradas.containsKey(rDatosInspec.getIdOt()))) {
        pElem = CenbdeElementos.read(object.getConnection(), rDatosInspec.getIdSecuencialElementos());
        // An inspection is identified by OT and element, narrowed by equipment subtype when the
        // client sent one; an existing match is updated instead of inserting a duplicate.
        strSql = "id_ot = " + rDatosInspec.getIdOt().longValue() + " and id_secuencial_elementos = " + rDatosInspec.getIdSecuencialElementos();

        if (rDatosInspec.existsDesSubtipoEquipo()) {
          strSql = strSql + " and des_subtipo_equipo = '" + escaparComillas(rDatosInspec.getDesSubtipoEquipo()) + "'";
        }

        vLista = CenmanMlInspeccion.search(object.getConnection(), strSql, null);

        if (vLista.isEmpty()) {
          pInspec = new CenmanMlInspeccion();
          pInspec.newId(object.getConnection());
        } else {
          pInspec = (CenmanMlInspeccion) vLista.get(0);
        }

        pInspec.setIdOt(rDatosInspec.getIdOt());
        pInspec.setIdReglamento(rDatosInspec.getIdReglamento());
        pInspec.setIdSecuencialElementos(rDatosInspec.getIdSecuencialElementos());
        pInspec.setFecInspeccionExtended(new Date(rDatosInspec.getFechaInspeccion().getTime()));
        pInspec.setFlgPruSust(false);
        pInspec.setCodTipoEquipo(String.valueOf(rDatosInspec.getCodTipoEquipo()));
        pInspec.setIdSecuencialInventario(pElem.getIdSecuencialInventario());

        // A result of 0 is stored as code "2" and any other value as "1". With no result, the
        // stored code is left untouched.
        if (rDatosInspec.getResultado() != null) {
          if (rDatosInspec.getResultado().longValue() == 0) {
            pInspec.setCodResultado("2");
          } else {
            pInspec.setCodResultado("1");
          }
        }

        if (rDatosInspec.existsDesSubtipoEquipo()) {
          pInspec.setDesSubtipoEquipo(rDatosInspec.getDesSubtipoEquipo());
        }

        pInspec.setUpdateProgram(_CLASS_NAME);
        pInspec.setUpdateDateExtended(datFecAct);
        pInspec.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

        // vLista still holds the search result, so its emptiness tells whether the record was
        // created above and needs an insert.
        if (vLista.isEmpty()) {
          pInspec.setCreateDateExtended(datFecAct);
          pInspec.insert(object.getConnection());
        } else {
          pInspec.update(object.getConnection());
        }

        // Finds the equipment's regulatory validity record from the saved inspection's regulation,
        // inventory item, subtype, type and the sent action type; with none found, nothing in the
        // schedule changes.
        pValEquipAct = CenManMlDetailedRuleOTService.getValEquipAct(object.getConnection(), pInspec.getIdReglamento(), pInspec.getIdSecuencialInventario(),
            rDatosInspec.getDesSubtipoEquipo(), pInspec.getCodTipoEquipo(), String.valueOf(rDatosInspec.getCodTipoActuacion()));

        if (pValEquipAct != null) {
          // The validity date is updated first, then the inhibited action, then child dates, which
          // also receive the result code.
          ruleServ.updateValEquipAct(object.getConnection(), pValEquipAct, pInspec.getFecInspeccion(), object.getBundle(), object.getRequest(), object);
          ruleServ.updateActInhibida(pValEquipAct, object);
          ruleServ.actualizaFechaHijas(object.getConnection(), pValEquipAct, pInspec.getFecInspeccion(), object.getBundle(), object.getRequest(),
              pInspec.getCodResultado(), object);
        }

        pOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), pInspec.getIdOt());

        // The OT is only written when the sent action type differs from the stored one.
        if (!pOrdenTrabajo.getTipoActuacion().equals(rDatosInspec.getCodTipoActuacion())) {
          pOrdenTrabajo.setTipoActuacion(String.valueOf(rDatosInspec.getCodTipoActuacion()));
          pOrdenTrabajo.update(object.getConnection());
        }

        // getResultado is unboxed here only when the flag is 1 and a result was sent, because &&
        // stops at a false left side.
        if ((rDatosInspec.getFlgGenOtCor().longValue() == 1) && (rDatosInspec.getResultado() != null) && (rDatosInspec.getResultado().longValue() == 0)) {
          generarOtCorrectivoMtl(pOrdenTrabajo, object, pInspec);
        }
      }
    }
  }


  /**
   * Inserts one checklist detail row per task of an eligible OT, linking it to the OT's number
   * and, when a task number is given, to the matching document task.
   */
  public static void updateChecklistData(IGuardarDatosRequest.ListaDatosTareasDocs rqListaInf, Hashtable htOtsBorradas, Hashtable htOtsProcesadas, Hashtable htOtsCerradas,
      ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException {

    IGuardarDatosRequest.ListaDatosTareasDocs.DatosTarea rDatosTarea = null;
    Date datFecAct = new Date(System.currentTimeMillis());
    List vLista = null;
    CenmanEmDetDocumento pDetDocum = null;
    CenmanEmOrdenTrabajo pOt = null;
    CenmanEmDocTareas pDocTareas = null;

    for (int i = 0; i < rqListaInf.getDatosTareaCount(); i++) {
      rDatosTarea = rqListaInf.getDatosTarea(i);

      if (((htOtsProcesadas.containsKey(rDatosTarea.getIdOt())) || (htOtsCerradas.containsKey(rDatosTarea.getIdOt()))) && (!htOtsBorradas.containsKey(rDatosTarea.getIdOt()))) {
        Log.getInstance().info("Procesando datos de checklist para ot:" + rDatosTarea.getIdOt());
        Log.getInstance().info("Documento: " + rDatosTarea.getIdDocumento() + " Num Tarea:" + rDatosTarea.getNumTarea());

        // A new row is inserted on every call, never updated, so sending the same task twice
        // stores it twice.
        pDetDocum = new CenmanEmDetDocumento();
        pDetDocum.newId(object.getConnection());
        pDetDocum.setIdDocumento(rDatosTarea.getIdDocumento());

        pDetDocum.setCreateDateExtended(datFecAct);
        pDetDocum.setUpdateDateExtended(datFecAct);
        pDetDocum.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
        pDetDocum.setUpdateProgram(_CLASS_NAME);

        // The detail keeps the OT's number, read from the OT record, rather than its internal id.
        if (rDatosTarea.existsIdOt()) {
          pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rDatosTarea.getIdOt());
          pDetDocum.setNumOt(pOt.getNumOt());
        }

        // When no CenmanEmDocTareas row matches the document and task number, the detail is stored
        // without a task link.
        if (rDatosTarea.existsNumTarea()) {
          vLista = CenmanEmDocTareas.search(object.getConnection(), "ID_DOCUMENTO = " + rDatosTarea.getIdDocumento() + " AND NUM_TAREA = " + rDatosTarea.getNumTarea(), null);

          if (!vLista.isEmpty()) {
            pDocTareas = (CenmanEmDocTareas) vLista.get(0);
            pDetDocum.setIdDocTarea(pDocTareas.getIdDocTarea());
          }
        }

        // The done flag is stored as 1 or 0.
        if (rDatosTarea.getIsDone()) {
          pDetDocum.setIsdone(1);
        } else {
          pDetDocum.setIsdone(0);
        }

        if (rDatosTarea.existsComentarios() && rDatosTarea.getComentarios() != null) {
          pDetDocum.setComentarios(rDatosTarea.getComentarios());
        }

        pDetDocum.insert(object.getConnection());
      }
    }
  }


  /**
   * Copies the final report fields of each entry onto the first matching CenmanEmOtElementos row.
   * This is skipped for OTs listed in htRondasNoSync or htRondasBorradas; htProcesadas is only
   * logged.
   */
  public static void updateWoMobInfData(IGuardarDatosRequest.ListaInfFinalOtMov rqListaInf, Hashtable htRondasNoSync, Hashtable htRondasBorradas, Hashtable htProcesadas,
      ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

    IGuardarDatosRequest.ListaInfFinalOtMov.DatosInforme rqInforme = null;
    CenmanEmOtElementos pOtElem = null;
    List lstOtElem = null;
    long idSecElem = 0;
    int lTam = rqListaInf.getDatosInformeCount();
    StringBuffer strWhere = null;
    Log log = Log.getInstance();
    boolean booChange = false;

    for (int i = 0; i < lTam; i++) {
      rqInforme = rqListaInf.getDatosInforme(i);
      booChange = false;
      // An OT counts as synced unless checkSyncWorkOrder or the caller added it to htRondasNoSync.
      Boolean booSync = (!htRondasNoSync.containsKey(rqInforme.getIdOt()));

      if (booSync) {
        idSecElem = 0;
        log.info("Hay datos informe final para ID_RONDA = " + rqInforme.getIdOt());

        // A null element id or the text "null" leaves idSecElem at 0; any other text must parse as
        // a long or valueOf throws NumberFormatException.
        if ((rqInforme.getIdSecuencialElementos() != null) && (!rqInforme.getIdSecuencialElementos().equals(_NULL))) {
          idSecElem = Long.valueOf(rqInforme.getIdSecuencialElementos()).longValue();
        }

        strWhere = new StringBuffer();
        strWhere.append(" ID_OT = ");
        strWhere.append(rqInforme.getIdOt().longValue());

        // With idSecElem 0 the search covers every element of the OT, and only the first row
        // returned gets the report.
        if (idSecElem > 0) {
          strWhere.append(" AND ID_SECUENCIAL_ELEMENTOS = ");
          strWhere.append(idSecElem);
        }

        lstOtElem = CenmanEmOtElementos.search(object.getConnection(), strWhere.toString(), null);
        log.info("ID OT ELEM = " + lstOtElem.size());
        log.info("Ot borradas= " + htRondasBorradas.containsKey(rqInforme.getIdOt()));
        log.info("Ht Procesadas: " + htProcesadas.containsKey(rqInforme.getIdOt()));

        if ((!lstOtElem.isEmpty()) && (!htRondasBorradas.containsKey(rqInforme.getIdOt()))) {
          pOtElem = (CenmanEmOtElementos) lstOtElem.get(0);


          // Every report field is either set or cleared, so the stored row mirrors the client: a
          // field the client left out becomes null.
          if (rqInforme.getInformeFinal() != null) {
            pOtElem.setInforme(rqInforme.getInformeFinal());
            booChange = true;
          } else {
            pOtElem.setNullInforme();
            booChange = true;
          }

          if (rqInforme.existsInforme1() && rqInforme.getInforme1() != null) {
            pOtElem.setInforme1(rqInforme.getInforme1());
            booChange = true;
          } else {
            pOtElem.setNullInforme1();
            booChange = true;
          }

          if (rqInforme.existsInforme2() && rqInforme.getInforme2() != null) {
            pOtElem.setInforme2(rqInforme.getInforme2());
            booChange = true;
          } else {
            pOtElem.setNullInforme2();
            booChange = true;
          }

          if (rqInforme.existsInforme3() && rqInforme.getInforme3() != null) {
            pOtElem.setInforme3(rqInforme.getInforme3());
            booChange = true;
          } else {
            pOtElem.setNullInforme3();
            booChange = true;
          }

          if (rqInforme.existsInforme4() && rqInforme.getInforme4() != null) {
            pOtElem.setInforme4(rqInforme.getInforme4());
            booChange = true;
          } else {
            pOtElem.setNullInforme4();
            booChange = true;
          }

          if (rqInforme.existsInforme5() && rqInforme.getInforme5() != null) {
            pOtElem.setInforme5(rqInforme.getInforme5());
            booChange = true;
          } else {
            pOtElem.setNullInforme5();
            booChange = true;
          }

          if (rqInforme.existsInforme6() && rqInforme.getInforme6() != null) {
            pOtElem.setInforme6(rqInforme.getInforme6());
            booChange = true;
          } else {
            pOtElem.setNullInforme6();
            booChange = true;
          }

          if (rqInforme.existsInforme7() && rqInforme.getInforme7() != null) {
            pOtElem.setInforme7(rqInforme.getInforme7());
            booChange = true;
          } else {
            pOtElem.setNullInforme7();
            booChange = true;
          }

          if (rqInforme.existsCodEstadoIni() && rqInforme.getCodEstadoIni() != null) {
            pOtElem.setCodEstadoIni(rqInforme.getCodEstadoIni());
            booChange = true;
          } else {
            pOtElem.setNullCodEstadoIni();
            booChange = true;
          }

          if (rqInforme.existsIdAveria() && rqInforme.getIdAveria() != null) {
            pOtElem.setIdAveria(rqInforme.getIdAveria());
            booChange = true;
          } else {
            pOtElem.setNullIdAveria();
            booChange = true;
          }

          // The unavailability dates are only overwritten when sent and are never cleared.
          if (rqInforme.existsFecInidisIni() && rqInforme.getFecInidisIni() != null) {
            booChange = true;
            pOtElem.setFecIndisIniExtended(new Timestamp(rqInforme.getFecInidisIni().getTime()));
          }

          if (rqInforme.existsFecInidisFin() && rqInforme.getFecInidisFin() != null) {
            booChange = true;
            pOtElem.setFecIndisFinExtended(new Timestamp(rqInforme.getFecInidisFin().getTime()));
          }

          // Each report field branch above sets booChange, so a matched row is always written.
          if (booChange) {
            pOtElem.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pOtElem.setUpdateProgram(_CLASS_NAME);
            pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            pOtElem.update(object.getConnection());
          }
        }
      }
    }
  }


  /**
   * True only when the state is the waiting state and the motive is the mobile-description waiting
   * motive; a null state makes equals throw.
   */
  private static boolean validarEstadoOt(String strCodEstado, String strCodMotivo) throws CenBusinessRuleException {
    boolean booResult = false;

    if (strCodEstado.equals(CenManShared.getManOtEstadoEspera()) && strCodMotivo.equals(CenManShared.getMotivoEsperaDescPDA())) {
      booResult = true;
    }

    Log.getInstance().info("Estado ot: " + booResult);

    return booResult;
  }


  /**
   * Returns whether OT idOt has a download record for the device identified by code and MAC
   * address, excluding records in the recovered-round state. Unsynced OTs stay in htOtsNoSync,
   * which later save methods consult.
   */
  public static boolean checkSyncWorkOrder(Connection connection, long idOt, String nombrePDA, String macTablet, String strCodTablet, Hashtable htOtsNoSync)
      throws CenBusinessRuleException, SQLException {
    Boolean booSync = true;
    long idTablet = -1;
    Log log = Log.getInstance();

    // The OT is marked unsynced up front and removed only once a download record is found, so any
    // path that finds none leaves the mark.
    htOtsNoSync.put(idOt, "1");
    booSync = false;

    // A supplied device code must match a registered device, or treatException throws
    // ErrorPDANotFound. Otherwise the device name is tried, and a miss passes silently.
    if ((strCodTablet != null) && (!strCodTablet.equals(""))) {
      List vTablet = CenbdtMobileDeviceData.search(connection, "CODIGO = '" + escaparComillas(strCodTablet) + "' AND MAC_ADRESS = '" + escaparComillas(macTablet) + "'", null);

      if (vTablet.isEmpty()) {
        log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: " + strCodTablet + "y la mac: " + macTablet);
        treatException(null, "ErrorPDANotFound");
      } else {
        CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData) vTablet.get(0);
        idTablet = pTablet.getIdDeviceData();
        log.info("Tablet: " + idTablet + " (Usuario PDA: " + strCodTablet + ". MAC: " + macTablet + ")");
      }
    } else {
      // When this lookup fails, idTablet stays -1, the download search below finds no row and the
      // OT is reported unsynced.
      List vTablet = CenbdtMobileDeviceData.search(connection, "CODIGO = '" + escaparComillas(nombrePDA) + "' AND MAC_ADRESS = '" + escaparComillas(macTablet) + "'", null);

      if (!vTablet.isEmpty()) {
        CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData) vTablet.get(0);
        idTablet = pTablet.getIdDeviceData();
        log.info("Tablet: " + idTablet + " (Usuario PDA: " + nombrePDA + ". MAC: " + macTablet + ")");
      }
    }

    // A download row in any state except recovered round counts as synced.
    List vOtDescargas = CenmanEmOtDescargas.search(connection, "ID_OT = " + idOt + " AND ID_TABLET = " + idTablet + " AND COD_ESTADO <> '"
        + CenManShared.getManStateRecoveredRound() + "'", null);

    if (vOtDescargas.isEmpty()) {
      log.info("OT: " + idOt + " NO sincronizada en tablet: " + idTablet);
    } else {
      htOtsNoSync.remove(idOt);
      booSync = true;
      log.info("Ot: " + idOt + " sincronizada en tablet: " + idTablet);
    }

    return booSync;
  }


  /**
   * Moves an OT back to the state it had before its current one and records that change as a new
   * state history row. With fewer than two history rows, nothing is written.
   */
  public static void restaurarOtMov(CenmanEmOrdenTrabajo pOt, Connection conn, String strUserId) throws SQLException, GcgcCorruptedRegisterException {
    CenmanEmOtEstados pOtEstados = null;
    // The motive is only cleared on the object; it reaches the database only when the update below
    // runs.
    pOt.setNullCodMotivo();

    // History is newest first, with ID_ESTADO breaking timestamp ties, so index 0 is the current
    // state and index 1 the one before it.
    List lstOtEstados = CenmanEmOtEstados.search(conn, "ID_OT = " + pOt.getIdOt(), "FEC_ESTADO_TS DESC, ID_ESTADO DESC");

    // For example, with history solicitado then espera, index 1 is solicitado and the OT returns
    // to it.
    if (lstOtEstados.size() >= 2) {
      pOtEstados = (CenmanEmOtEstados) lstOtEstados.get(1);
      pOt.setCodEstado(pOtEstados.getCodEstado());
      pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOt.setUpdateProgram(_CLASS_NAME);
      pOt.setUpdateUser(strUserId);
      pOt.update(conn);

      // The rollback gets its own history row so the state log stays complete.
      CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
      pOtEst.newId(conn);
      pOtEst.setCodEstado(pOt.getCodEstado());
      pOtEst.setIdOt(pOt.getIdOt());
      pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
      pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
      pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOtEst.setUpdateProgram(_CLASS_NAME);
      pOtEst.setUpdateUser(strUserId);
      pOtEst.insert(conn);
    }
  }


  /**
   * Ensures the OT has a corrective OT and adds the inspected element to it. The first call copies
   * the OT into a new corrective one with a fresh number and the requested state; later calls
   * reuse that OT found through id_ot_principal_correctiva, so each principal OT gets at most one.
   */
  private static void generarOtCorrectivoMtl(CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object, CenmanMlInspeccion pInspec)
      throws SQLException, BusinessRuleException, InvalidRequest {

    // The bundle text takes the principal OT's number in place of %1 and its description in place
    // of %2.
    String strDesTrabajo = object.getBundleValue(_DES_TRABAJO_MTL);
    strDesTrabajo = strDesTrabajo.replace("%1", String.valueOf(pOrdenTrabajo.getNumOt()));
    strDesTrabajo = strDesTrabajo.replace("%2", pOrdenTrabajo.getDesTrabajo());

    CenmanEmOtElementos pOtElemNew = null;
    CenmanEmOrdenTrabajo pOrdenTrabajoNew = null;
    long lNumOrden = 1;

    List vListOtCor = CenmanEmOrdenTrabajo.search(object.getConnection(), "id_ot_principal_correctiva = " + pOrdenTrabajo.getIdOt(), null);
    Log.getInstance().info("Existen ots correctivo MTL para ot : " + pOrdenTrabajo.getIdOt() + " NUM: " + vListOtCor.size());

    if (vListOtCor.isEmpty()) {
      // The copy keeps most of the principal OT's data, but element, inventory, grouping,
      // regulation, action type, round load/unload data, mobile users and real dates are cleared
      // so they start empty.
      pOrdenTrabajoNew = pOrdenTrabajo.copy();
      pOrdenTrabajoNew.newId(object.getConnection());
      pOrdenTrabajoNew.setNullIdSecuencialElementos();
      pOrdenTrabajoNew.setNullIdSecuencialInventario();
      pOrdenTrabajoNew.setIdAgrupacion(0);

      Long loNumOtDef = obtenerNumOtCor(pInspec.getIdSecuencialInventario(), object);

      // A missing or zero number aborts before anything is inserted.
      if ((loNumOtDef == null) || (loNumOtDef.longValue() == 0)) {
        throw new CenBusinessRuleException(-100, object.getBundle().getString(ErrorGenNumOt), object.getBundle().getString(ErrorGenNumOt));
      }

      Log.getInstance().info("Creando ot con numero : " + loNumOtDef + " e id = " + pOrdenTrabajoNew.getIdOt());
      Log.getInstance().info("Ot principal cor = " + pOrdenTrabajo.getIdOt());
      pOrdenTrabajoNew.setNumOt(loNumOtDef);
      pOrdenTrabajoNew.setCodEstado(CenManShared.getManOtEstadoSolic());
      pOrdenTrabajoNew.setDesTrabajo(strDesTrabajo);
      pOrdenTrabajoNew.setDesTrabajoX(strDesTrabajo);
      pOrdenTrabajoNew.setFlgOtCorrectora(true);
      pOrdenTrabajoNew.setIdOtPrincipalCorrectiva(pOrdenTrabajo.getIdOt());
      pOrdenTrabajoNew.setCreateDateExtended(new Date(System.currentTimeMillis()));
      pOrdenTrabajoNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOrdenTrabajoNew.setUpdateProgram(_CLASS_NAME);
      pOrdenTrabajoNew.setIdOtPrincipalCorrectiva(pOrdenTrabajo.getIdOt());
      pOrdenTrabajoNew.setNullCodMotivo();

      pOrdenTrabajoNew.setNullIdReglamento();
      pOrdenTrabajoNew.setNullTipoActuacion();
      pOrdenTrabajoNew.setNullFecCargaRonda();
      pOrdenTrabajoNew.setNullFecDescargaRonda();
      pOrdenTrabajoNew.setNullCodUsuarioCarga();
      pOrdenTrabajoNew.setNullCodUsuarioDescarga();
      pOrdenTrabajoNew.setNullCodUsuarioPda();
      pOrdenTrabajoNew.setNullIdUsuarioIngenMobile();
      pOrdenTrabajoNew.setNullFecRealInicioTs();
      pOrdenTrabajoNew.setNullFecRealFinalTs();
      pOrdenTrabajoNew.insert(object.getConnection());

      // The new OT starts its history with its initial state; on reuse no history row is added.
      CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
      pOtEst.newId(object.getConnection());
      pOtEst.setCodEstado(pOrdenTrabajoNew.getCodEstado());
      pOtEst.setIdOt(pOrdenTrabajoNew.getIdOt());
      pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
      pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
      pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOtEst.setUpdateProgram(_CLASS_NAME);
      pOtEst.setUpdateUser(pOrdenTrabajoNew.getUpdateUser());
      pOtEst.insert(object.getConnection());
    } else {
      Log.getInstance().info("Actualizando OT, Ot principal cor = " + pOrdenTrabajo.getIdOt());
      pOrdenTrabajoNew = (CenmanEmOrdenTrabajo) vListOtCor.get(0);
    }

    // The element is placed after the existing ones: with 2 elements already on the OT, the new
    // one gets order 3.
    List vList = CenmanEmOtElementos.search(object.getConnection(), "id_ot = " + pOrdenTrabajoNew.getIdOt(), null);

    if (vList.isEmpty()) {
      lNumOrden = 1;
    } else {
      lNumOrden = vList.size() + 1;
    }

    pOtElemNew = new CenmanEmOtElementos();
    pOtElemNew.newId(object.getConnection());
    pOtElemNew.setIdOt(pOrdenTrabajoNew.getIdOt());
    pOtElemNew.setIdSecuencialElementos(pInspec.getIdSecuencialElementos());
    pOtElemNew.setIdSecuencialInventario(pInspec.getIdSecuencialInventario());
    pOtElemNew.setCreateDateExtended(new Date(System.currentTimeMillis()));
    pOtElemNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pOtElemNew.setUpdateProgram(_CLASS_NAME);
    pOtElemNew.setUpdateUser(pInspec.getUpdateUser());
    pOtElemNew.setNumOrden(lNumOrden);
    pOtElemNew.insert(object.getConnection());

    Log.getInstance().info("Creando elemento con Id = " + pOtElemNew.getIdElemento() + " Elemento:" + pOtElemNew.getIdSecuencialElementos() + " OT = "
        + pOrdenTrabajoNew.getIdOt());
  }

  /**
   * Always throws. The message is the bundle text for keyError in the configured language; when an
   * exception is given, it is wrapped so the cause is kept.
   */
  public static void treatException(Exception exception, String keyError) throws CenBusinessRuleException {
    ResourceBundle bundle = null;
    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
        CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

    String strKEYERR = keyError;
    // A key missing from the bundle makes getString throw MissingResourceException instead of the
    // business exception.
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), _INPUT);

    if (exception == null) {
      throw new CenBusinessRuleException(-100, strKEYERR, strMESSAGE);
    } else {
      throw Exception_helper.convertToCenBusinessRuleException(exception, -100, strKEYERR, strMESSAGE);
    }
  }


  /**
   * Creates a new OT in the requested state from a work request: one OT row, one element row with
   * order 1, a state history row and a logbook entry, all in this order because each later row
   * points to the new OT id. Returns the inserted OT.
   */
  public static CenmanEmOrdenTrabajo crearOt(CenmanEmSolicitudTrabajo pCenmanEmSolTrab, ExecuteObject object, String strUserRacf) throws BusinessRuleException,
      SQLException, InvalidRequest, GcqsQuerySystemException {

    GcssUser pUserSrv = null;
    CenmanEmOrdenTrabajo pOt = new CenmanEmOrdenTrabajo();
    CenmanEmOtElementos pOtElem = new CenmanEmOtElementos();

    pOt.newId(object.getConnection());

    // The number comes from the company sequence; null or 0 aborts before any insert.
    Long loNumOtDef = obtenerNumOt(pCenmanEmSolTrab, object);

    if ((loNumOtDef == null) || (loNumOtDef.longValue() == 0)) {
      throw new CenBusinessRuleException(-100, object.getBundle().getString(ErrorGenNumOt), object.getBundle().getString(ErrorGenNumOt));
    } else {
      pOt.setNumOt(loNumOtDef);
      pOt.setIdSecuencialElementos(pCenmanEmSolTrab.getIdSecuencialElementos());
      pOt.setIdSecuencialInventario(pCenmanEmSolTrab.getIdSecuencialInventario());
      pOt.setIdSolicitud(pCenmanEmSolTrab.getIdSolicitud());
      pOt.setIdNodoConexion(pCenmanEmSolTrab.getIdNodoConexion());
      pOt.setIdNodoGestion(pCenmanEmSolTrab.getIdNodoGestion());
      pOt.setIdPlanta(pCenmanEmSolTrab.getIdPlanta());
      pOt.setDesTrabajo(pCenmanEmSolTrab.getDesSolicitud());
      pOt.setDesTrabajoX(pCenmanEmSolTrab.getDesSolicitud());
      pOt.setCodEstado(CenManShared.getManOtEstadoSolic());
      pOt.setCodPrioridad(pCenmanEmSolTrab.getCodPrioridad());
      pOt.setCodServEjec(pCenmanEmSolTrab.getCodServEjec());
      pOt.setIdTipoTbjo(pCenmanEmSolTrab.getIdTipoTbjo());
      pOt.setCodCondicOp(pCenmanEmSolTrab.getCodCondicOp());
      pOt.setCodSolicitante(pCenmanEmSolTrab.getCodSolicitante());
      pOt.setFlgProgramado(false);
      pOt.setFlgFueraPlazo(false);
      pOt.setFlgNotificacion(false);
      pOt.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));
      pOt.setNumOtExterno(pCenmanEmSolTrab.getCodSolicitudMobile());
      pOt.setFlgDescargo(false);
      pOt.setFlgRelevante(false);
      pOt.setFlgAveria(false);
      pOt.setFlgCritico(false);
      pOt.setFlgGamaAutom(false);
      pOt.setFlgConfBalance(false);
      pOt.setFlgEnvioContratista(false);
      pOt.setFlgInstruccSegur(false);
      pOt.setFlgLgb(true);

      Log.getInstance().info("Usuario Recibido:" + strUserRacf);

      // When the login name, in upper case, matches a user, that user's id replaces the applicant
      // copied from the request; otherwise the request's applicant stays.
      if ((strUserRacf != null)) {
        List vUsuario = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + escaparComillas(strUserRacf.toUpperCase()) + "'", null);

        if (!vUsuario.isEmpty()) {
          pUserSrv = (GcssUser) vUsuario.get(0);
          Log.getInstance().info("Usuario RACF a guardar:" + pUserSrv.getUserId());

          if (pUserSrv != null) {
            pOt.setCodSolicitante(String.valueOf(pUserSrv.getUserId()));
          }
        }
      }

      pOt.setNullFecCargaRonda();
      pOt.setNullCodUsuarioCarga();
      pOt.setCreateDateExtended(new Date(System.currentTimeMillis()));
      pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOt.setUpdateProgram(_CLASS_NAME);
      pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
      pOt.insert(object.getConnection());

      pOtElem.newId(object.getConnection());
      pOtElem.setIdOt(pOt.getIdOt());
      pOtElem.setNumOrden(1);
      pOtElem.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
      pOtElem.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
      pOtElem.setCreateDateExtended(new Date(System.currentTimeMillis()));
      pOtElem.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOtElem.setUpdateProgram(_CLASS_NAME);
      pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
      pOtElem.insert(object.getConnection());

      CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
      pOtEst.newId(object.getConnection());
      pOtEst.setCodEstado(pOt.getCodEstado());
      pOtEst.setIdOt(pOt.getIdOt());
      pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
      pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
      pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOtEst.setUpdateProgram(_CLASS_NAME);
      pOtEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
      pOtEst.insert(object.getConnection());

      // The logbook entry is written last, after the OT and its state exist.
      CenManEmWorkOrderHelper.insertLogBook(pOt, object.getRequest(), object.getConnection());

      return pOt;
    }
  }

  /**
   * Formats a date as day/month/year with 24-hour time; a new formatter is built on each call.
   */
  public static String getFecha(java.util.Date dFecha) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
    return dateFormat.format(dFecha);
  }

  /**
   * Builds an OT number for the company owning the request's inventory item by drawing that
   * company's sequence and appending two zeros.
   */
  private static Long obtenerNumOt(CenmanEmSolicitudTrabajo pSol, ExecuteObject object) throws BusinessRuleException, SQLException, InvalidRequest {

    Long loNumOtGenerado = null;
    Pool myPool = Pool.getInstance();
    long loIdEmpresa = 0;

    loIdEmpresa = CenManEmWorkOrderHelper.obtainEmpresa(pSol.getIdSecuencialInventario(), object.getConnection(), object.getRequest(), object.getBundle());
    // Each company has its own sequence, named "OTEmpresa" plus the company id, so numbers from
    // different companies do not share a counter.
    long loNumUltOtPlant = myPool.getSequence("OTEmpresa" + loIdEmpresa);
    // The work order number is the company sequence value followed by "00"
    Long loNuevoNumeroOT = Long.valueOf(loNumUltOtPlant + "00");

    loNumOtGenerado = loNuevoNumeroOT.longValue();

    return loNumOtGenerado;
  }


  /**
   * Same numbering as obtenerNumOt, but the company is found from an inventory id, which is what
   * the corrective OT path has.
   */
  private static Long obtenerNumOtCor(long lIdSecInv, ExecuteObject object) throws BusinessRuleException, SQLException, InvalidRequest {

    Long loNumOtGenerado = null;
    Pool myPool = Pool.getInstance();
    long loIdEmpresa = 0;

    loIdEmpresa = CenManEmWorkOrderHelper.obtainEmpresa(lIdSecInv, object.getConnection(), object.getRequest(), object.getBundle());
    long loNumUltOtPlant = myPool.getSequence("OTEmpresa" + loIdEmpresa);
    // A sequence value of 1234 yields OT number 123400.
    Long loNuevoNumeroOT = Long.valueOf(loNumUltOtPlant + "00");

    loNumOtGenerado = loNuevoNumeroOT.longValue();

    return loNumOtGenerado;
  }

  /**
   * Returns the code of the first CenbdtTabla row of table M53 whose long description is null, or
   * null when none exists.
   */
  public static String obtenerTipoObjetoGen(ExecuteObject object) throws SQLException, CenBusinessRuleException {
    String strRetorno = null;

    List vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M53' AND DES_LARGA IS NULL", null);

    if (!vTabla.isEmpty()) {
      strRetorno = ((CenbdtTabla) vTabla.get(0)).getCod();
    }

    return strRetorno;
  }

  /**
   * Compares a manual reading with the latest plant reading in the hours before the measurement
   * time, stores that plant value on pRondaMed and returns the standard deviation of the pair.
   * Returns -1 when no plant reading falls in the window.
   */
  public static double obtenerDesviacion(CenmanEmRondaMedidas pRondaMed, double dblValor, ExecuteObject object) throws CenBusinessRuleException {
    double dblRetorno = -1;
    CenBdiMeasureReadingsValuesData medicionPI = new CenBdiMeasureReadingsValuesData();
    Timestamp tsFecIni = null;
    Timestamp tsFecFin = null;
    Calendar cal = Calendar.getInstance();

    cal.setTime(pRondaMed.getFechaMedidaTs());
    tsFecFin = new Timestamp(cal.getTimeInMillis());
    // The window ends at the measurement time and starts the configured number of hours earlier: a
    // reading at 14:00 with 8 hours configured covers 06:00 to 14:00.
    cal.add(Calendar.HOUR_OF_DAY, -CenManShared.getConfigSumarFpiTurno());
    tsFecIni = new Timestamp(cal.getTimeInMillis());

    // The end time goes in the first date slot, and leerMediciones swaps the two slots again, so
    // the request runs from window start to window end.
    ArrayList arrRes = leerMediciones(pRondaMed.getCodMedidaPi(), tsFecFin, tsFecIni, object.getRequest(), object.getBundle());

    if (!arrRes.isEmpty()) {
      CenBdiMeasureReadingsValuesData medicionPIMasRec = (CenBdiMeasureReadingsValuesData) arrRes.get(0);

      // Returned readings are not assumed to be ordered; the loop keeps the one with the latest
      // measure date.
      for (int i = 0; i < arrRes.size(); i++) {
        medicionPI = (CenBdiMeasureReadingsValuesData) arrRes.get(i);

        if (medicionPI.getMeasureDate().after(medicionPIMasRec.getMeasureDate())) {
          medicionPIMasRec = medicionPI;
        }

        Log.getInstance().info("Valores PI Recibidos:" + medicionPI.getMeasureDate() + " Valor:" + medicionPI.getValue());
      }

      if (medicionPIMasRec != null) {
        // Side effect: the round measurement keeps the plant value, so the caller must save
        // pRondaMed for it to persist.
        pRondaMed.setValorMedidaPi(medicionPIMasRec.getValue());
      }

      if (medicionPIMasRec != null) {
        Log.getInstance().info("Valores PI M\u00e1s reciente, fecha:" + medicionPIMasRec.getMeasureDate() + " Valor:" + medicionPIMasRec.getValue());
      }

      // For two values the result is half their gap: manual 10 against plant 14 gives 2.
      Double[] cadenaDeNumeros = new Double[2];

      if (medicionPIMasRec != null) {
        cadenaDeNumeros[0] = Double.valueOf(dblValor);
        cadenaDeNumeros[1] = medicionPIMasRec.getValue();
        dblRetorno = hallarDesviacionEstandar(cadenaDeNumeros);
      }
    }

    return dblRetorno;
  }

  /**
   * Population standard deviation (divided by n, not n-1). For 10 and 14 the mean is 12, the
   * squared distances are 4 and 4, their sum 8 divided by 2 is 4, and the square root is 2. A null
   * array returns null; an empty one divides 0 by 0 and gives NaN.
   */
  public static Double hallarDesviacionEstandar(Double[] cadenaDeNumeros) {
    Double desviacionEstandar = 0.0;

    if (cadenaDeNumeros == null) {
      Log.getInstance().info("la cadena de numeros es nula, no puedo hallar la desviacion estandar");
      desviacionEstandar = null;
    } else {
      Integer qNumeros = cadenaDeNumeros.length;

      Double promedio = hallarPromedio(cadenaDeNumeros);
      Double distanciasAlPromedio[] = hallarCuadradoDelValorAbsolutoDeLasDistanciasAlPromedio(cadenaDeNumeros, promedio);
      Double sumatoriaDelCuadradoDelAbsolutoDeLaDist = hallarSumatoria(distanciasAlPromedio);
      Double divisionSumatoriaCuadradoYQNumeros = sumatoriaDelCuadradoDelAbsolutoDeLaDist / qNumeros;
      desviacionEstandar = Math.sqrt(divisionSumatoriaCuadradoYQNumeros);
    }

    return desviacionEstandar;
  }

  /**
   * Arithmetic mean, so {2, 4, 9} gives 5; null input returns null.
   */
  public static Double hallarPromedio(Double[] cadenaDeNumeros) {
    Double promedio = null;

    if (cadenaDeNumeros == null) {
      Log.getInstance().info("la cadena de numeros es nula, no puedo hallar elpromedio");
    } else {
      Integer qNumeros = cadenaDeNumeros.length;
      Double sumatoria = 0.0;
      sumatoria = hallarSumatoria(cadenaDeNumeros);
      promedio = sumatoria / qNumeros;
    }

    return promedio;
  }

  /**
   * Returns each value's squared distance from the mean, so with mean 5, the value 2 gives 9. A
   * null array returns null, and a null element causes a NullPointerException on unboxing.
   */
  public static Double[] hallarCuadradoDelValorAbsolutoDeLasDistanciasAlPromedio(Double[] cadenaDeNumeros, Double promedio) {
    Double distanciasAlPromedio[] = null;

    if (cadenaDeNumeros == null) {
      Log.getInstance().info("la cadena de numeros es nula, no puedo hallar la distancia al promedio");
    } else {
      distanciasAlPromedio = new Double[cadenaDeNumeros.length];

      for (int i = 0; i < cadenaDeNumeros.length; i++) {
        Double numeroActual = cadenaDeNumeros[i];
        Double distancia = numeroActual - promedio;
        Log.getInstance().info("distancia " + distancia);
        Double distanciaAbsoluto = Math.abs(distancia);
        Double cuadradoDelAbsoluto = Math.pow(distanciaAbsoluto.doubleValue(), 2.0d);
        distanciasAlPromedio[i] = cuadradoDelAbsoluto;
        Log.getInstance().info("cuadradoDelAbsoluto " + cuadradoDelAbsoluto);
      }
    }

    return distanciasAlPromedio;
  }

  /**
   * Adds up the array; an empty array gives 0.0 and a null array returns null.
   */
  public static Double hallarSumatoria(Double[] distanciasAlpromedio) {
    Double sumatoria = null;

    if (distanciasAlpromedio == null) {
      Log.getInstance().info("Error, las distanciasAlpromedio es nula, no puedo hallar la sumatoria");
    } else {
      sumatoria = 0.0;

      for (int i = 0; i < distanciasAlpromedio.length; i++) {
        Double distancia = distanciasAlpromedio[i];
        sumatoria += distancia;
      }
    }

    return sumatoria;
  }

  /**
   * Reads the stored readings of one measure code over a time range from the BDI database and
   * returns them as a list; with no readings the list is empty, never null. The BDI connection is
   * always released, even on error.
   */
  public static ArrayList leerMediciones(long lCodMedida, java.sql.Timestamp dFecIni, java.sql.Timestamp dFecFin, Request request, java.util.ResourceBundle resourceBundle)
      throws CenBusinessRuleException {
    java.sql.Connection connBDI;
    ArrayList arrResult = new ArrayList();
    // The readings come from a separate pool profile, not the connection of the current
    // ExecuteObject.
    connBDI = isf.db.Pool.getInstance().getConnection(_DB_PROFILE_BDI, GuardarDatosHelper.class.getCanonicalName());

    try {
      CenRqHeaderData header;
      CenBdiMeasureReadingsValuesData medicion;
      header = new CenRqHeaderData(request, connBDI);
      ArrayList aDataInput = new ArrayList(1);
      ArrayList aDataOutput = null;
      CenBdiMeasureReadingsRequestData medida = new CenBdiMeasureReadingsRequestData();
      medida.setMeasureCode(lCodMedida);

      // The parameter named dFecIni feeds the end date and dFecFin the start date; callers must
      // pass the later time first, as obtenerDesviacion does.
      medida.setEndDate(dFecIni);
      medida.setIniDate(dFecFin);

      aDataInput.add(medida);


      aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, aDataInput);
      int i = 0;

      if ((aDataOutput != null) && (!aDataOutput.isEmpty())) {
        for (i = 0; i < aDataOutput.size(); i++) {
          medicion = (CenBdiMeasureReadingsValuesData) aDataOutput.get(i);
          arrResult.add(medicion);
        }
      }
    } catch (InvalidRequest e) {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
    } catch (BusinessRuleException e) {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
    } finally {
      // Runs on success and failure, so every connection taken from the pool above is handed back.
      CenManSincronizacionRondasHelper.freeBDIConnection(connBDI);
    }

    return arrResult;

  }

  /**
   * When a measurement's deviation is at or above its user alarm threshold, the round gets an
   * entry in htAlarmasOt. The counter passed in is returned, incremented only when the round had
   * no entry yet.
   */
  public static long checkAlarmsDesvio(Hashtable htAlarmasOt, CenmanEmRondaMedidas pRondaMed, long lContAlarmas) {
    long lContAlarmIn = lContAlarmas;

    if (pRondaMed.getValorDesviacion() >= pRondaMed.getValorAlarma4Usuario()) {
      Log.getInstance().info("Hay alarma desvio");

      // A round already listed gets the value 1 and the count stays as is, so each round is
      // counted once per map.
      if (htAlarmasOt.containsKey(pRondaMed.getIdRonda())) {
        htAlarmasOt.put(pRondaMed.getIdRonda(), 1L);
      } else {
        lContAlarmIn = lContAlarmIn + 1;
        htAlarmasOt.put(pRondaMed.getIdRonda(), lContAlarmIn);
      }
    }

    return lContAlarmIn;
  }

  /**
   * Always throws a CenBusinessRuleException carrying the invalid XML format bundle message,
   * wrapping the given exception.
   */
  public static void treatXmlFormatException(Exception exc) throws CenBusinessRuleException {
    ResourceBundle bundle = null;
    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
        CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    String strKEYERR = _INV_XML_FORMAT;
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), _INPUT);
    throw Exception_helper.convertToCenBusinessRuleException(exc, -100, strKEYERR, strMESSAGE);
  }

  /**
   * Always throws a CenBusinessRuleException carrying the database-access bundle message, wrapping
   * the given exception.
   */
  public static void treatSQLException(Exception exception) throws CenBusinessRuleException {
    ResourceBundle bundle = null;
    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
        CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

    String strKEYERR = _DATABASE_ERROR;
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), _INPUT);

    throw Exception_helper.convertToCenBusinessRuleException(exception, -100, strKEYERR, strMESSAGE);
  }


}
