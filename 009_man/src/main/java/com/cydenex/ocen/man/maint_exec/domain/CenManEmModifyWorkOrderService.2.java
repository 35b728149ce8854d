package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmModifyWorkOrderService extends CenManStandardService {

  private String strCodServicioEjec = null, strCodCondOp = null;
  private Timestamp dateFecRealInicioTs = null, dateFecRealFinalTs = null;
  private Long loIdPedido = null;
  private String strCodEstadoInicial = null;

  /**
   * The four blocks below are independent ifs, not alternatives, so several can run in one call. A
   * later block overwrites the sequentials written by an earlier one, so their order decides the
   * final values. All comparisons use the OT as read at the start, because the OT row itself is
   * never updated here.
   */
  public void actualizaPartesInformesReglamento(Long loIdOtOriginal,
      Long loIdSecuencialElementos, Long loIdSecuencialInventario,
      Long loIdAgrupacion, Vector vecRows, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      GcqsQuerySystemException, SQLException, InvalidRequest,
      GcgcCorruptedRegisterException {

    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    Vector vecPpartes = null;

    CenmanEmOtElementos pCenmanEmOtElementos = null;
    Vector vecElementos = null;

    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,
        loIdOtOriginal);

    // Se comprueba si el secuencial de inventario viene informado y que en caso
    // afirmativo es distinto al que tiene actualmente la orden de trabajo. Si
    // esto se cumple indica que se cambiado el elemento con el cual se realiza
    // el trabajo, en ese caso se deben actualizar todos los partes y los datos
    // del elemento con el nuevo secuencial de inventario
    if ((loIdSecuencialInventario != null)
        && (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())
        && (loIdSecuencialInventario.longValue() != pCenmanEmOrdenTrabajo
            .getIdSecuencialInventario())) {

      // Partes and elementos of the same OT are rewritten together so both keep the same element
      // and inventory sequentials.
      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot ="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {

        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          pCenmanEmOtParteTrabajo
              .setIdSecuencialElementos(loIdSecuencialElementos);
          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot= "
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {

        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          pCenmanEmOtElementos
              .setIdSecuencialElementos(loIdSecuencialElementos);
          pCenmanEmOtElementos
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    // Se comprueba que la agrupacion venga informada y que el secuencial de
    // inventario de la OT sea distinto de nulo esto quiere decir que el trabajo
    // se ha planificado sobre un elemento, si ahora se cambia a la agrupacion
    // del elemento se deben actualizar los partes con los datos de la
    // agrupacion
    if ((loIdAgrupacion != null)
        && (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())) {

      // The new sequentials come from the grouping record, not from the request parameters.
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.read(
          conn, loIdAgrupacion);

      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot = "
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          pCenmanEmOtParteTrabajo.setIdSecuencialElementos(pCenmanInvAgrupacion
              .getIdSecuencialElementos());
          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {

        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanInvAgrupacion
              .getIdSecuencialElementos());
          pCenmanEmOtElementos
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    // Se comprueba que el secuencial de inventario venga informado y que la
    // agrupacion de la OT sea distinta de nula indica que se ha cambiado el
    // trabajo de tal manera que es sobre un elemento pero no sobre agrupacion,
    // por lo tanto se debe actualizar la informacion de los partes con los
    // datos del elemento
    if (loIdSecuencialInventario != null
        && !pCenmanEmOrdenTrabajo.isNullIdAgrupacion()) {

      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot= "
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {

        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          // Here a null element sequential leaves the stored one unchanged, while the inventory
          // sequential is always overwritten.
          if (loIdSecuencialElementos != null) {
            pCenmanEmOtParteTrabajo
                .setIdSecuencialElementos(loIdSecuencialElementos);
          }

          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {
        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          if (loIdSecuencialElementos != null) {
            pCenmanEmOtElementos
                .setIdSecuencialElementos(loIdSecuencialElementos);
          }

          pCenmanEmOtElementos
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    // Si la agrupacion venia informada y el trabajo se realizaba sobre la
    // agrupacion pero se ha cambiado a otra agrupacion entonces se deben
    // actualizar los datos de los partes y el elemento
    if ((loIdAgrupacion != null)
        && (!pCenmanEmOrdenTrabajo.isNullIdAgrupacion())
        && (loIdAgrupacion.longValue() != pCenmanEmOrdenTrabajo
            .getIdAgrupacion())) {
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.read(
          conn, loIdAgrupacion);

      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          if (loIdSecuencialElementos != null) {
            pCenmanEmOtParteTrabajo.setIdSecuencialElementos(pCenmanInvAgrupacion
                .getIdSecuencialElementos());
          }

          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {
        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          if (loIdSecuencialElementos != null) {
            pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanInvAgrupacion
                .getIdSecuencialElementos());
          }

          pCenmanEmOtElementos
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

  }

  /**
   * Nothing is done when the field loIdPedido is null. A change of contractor deletes the contract
   * data; otherwise the cost is recalculated from the order.
   */
  public void cargaDatosAModificarOtPrincipal(boolean booCambioContratista,
      long loIdOt, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {

    // Se trata de obtener la informacion de contratista de la OT Principal
    if (loIdPedido != null) {
      CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);

      // Si se ha cambiado al contratista se borran los datos del contrato,
      // en caso contrario se actualiza el coste
      if (booCambioContratista) {
        CenManEMAssocElemHelper.deleteContractData(loIdOt, conn);
      } else {
        CenManEMAssocElemHelper.updateCostPrADMUO(pCenmanPedido, loIdOt, conn);
      }
    }
  }

  /**
   * The parameters shadow the fields of the same names. Only the fields strCodServicioEjec and
   * strCodCondOp are read here, and strCodEstadoInicial is set as a side effect. The steps run in
   * a fixed order, and each later step may override the state chosen by an earlier one.
   */
  public String compruebaEstadoOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs, Date dateFecRealInicioTs,
      Date dateFecRealFinalTs, Long loIdOtOriginal,
      ExecuteObject object)
      throws BusinessRuleException, SQLException {

    String strEstadoFinal = "";
    String strEstadoInicial = "";
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), loIdOtOriginal);
    strEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();
    strCodEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();

    // Si la ot es de OTs de instalacion de aprobacion entonces se deja el mismo estado que tenia
    if (!CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(object.getConnection(), object.getBundle())) {

      // Only a requested OT derives its state from the dates in this step. Real start plus real
      // end gives realised, real start alone gives executing, and a planned start with no real
      // dates gives planned.
      if (strEstadoInicial
          .equals(CenManShared.getManOtEstadoSolic())) {

        if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {
          strEstadoFinal = CenManShared.getManOtEstadoReali();
        }
        if (dateFecRealInicioTs != null && dateFecRealFinalTs == null) {
          strEstadoFinal = CenManShared.getManOtEstadoEjec();
        }
        if (dateFecRealInicioTs == null && dateFecRealFinalTs == null
            && dateFecPrevInicioTs != null) {
          strEstadoFinal = CenManShared.getManOtEstadoPlanif();
        }
        if (dateFecRealInicioTs == null && dateFecRealFinalTs == null
            && dateFecPrevInicioTs == null && dateFecPrevFinalTs == null) {
          strEstadoFinal = strEstadoInicial;
        }
      }

    } else { // La aprobacion no cambiara el estado
      // Even with installation approval enabled, the planned, executing and realised checks below
      // still run and can change this value.
      strEstadoFinal = strEstadoInicial;
    }

    if (strEstadoInicial.equals(CenManShared.getManOtEstadoPlanif())) {

      // A planned OT cannot lose its planned start date.
      if (dateFecPrevInicioTs == null) {

        throw new BusinessRuleException(
            object.getBundle().getString("ErrorOTFecIniPrevNula"),
            (long) -100);
      }

      if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }
      if (dateFecRealInicioTs != null && dateFecRealFinalTs == null) {
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    if (strEstadoInicial.equals(CenManShared.getManOtEstadoEjec())
        || strEstadoInicial.equals(CenManShared.getManOtEstadoReali())) {

      // Once executing or realised, the real start date is mandatory.
      if (dateFecRealInicioTs == null) {

        throw new BusinessRuleException(
            object.getBundle().getString("ErrorOTFecIniRealNula"),
            (long) -100);
      }

      if (dateFecRealFinalTs != null) {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }
    }

    // Se comprueba si se permite el cambio de estado entre realizada y en ejecucion
    String strCodParametro = CenManShared.getManOtCambioEstadoRealiEjec();
    // leeParametro throws when the parameter row or its value is missing, so this step fails
    // rather than defaulting.
    boolean boCambioEstado = leeParametro(strCodParametro, object.getConnection(),
        object.getBundle());

    if (!boCambioEstado) {

      // Without the parameter, a realised or closed OT keeps its state and must keep both real
      // dates.
      if (strEstadoInicial.equals(CenManShared.getManOtEstadoReali())
          || strEstadoInicial.equals(CenManShared.getManOtEstadoCerr())) {
        if (dateFecRealInicioTs == null || dateFecRealFinalTs == null) {
          throw new BusinessRuleException(
              object.getBundle().getString("ErrorOTFecRealesNulas"),
              (long) -100);
        } else {
          strEstadoFinal = strEstadoInicial;
        }
      }
    } else {
      // Si se permite el cambio y la fecha real final no esta informada
      // entonces la OT pasa a estar en ejecucion
      if (dateFecRealInicioTs != null && dateFecRealFinalTs == null) {
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    // Se comprueba que si el estado es distinto de solicitada entonces se
    // comprueban que vengan informados el codigo servicio ejecutor y el
    // codigo de condicion de operacion
    if (strEstadoFinal.equals(CenManShared
        .getManOtEstadoPlanif())
        || strEstadoFinal
            .equals(CenManShared.getManOtEstadoEjec())
        || strEstadoFinal
            .equals(CenManShared.getManOtEstadoReali())
        || strEstadoFinal
            .equals(CenManShared.getManOtEstadoCerr())) {
      if (strCodServicioEjec == null) {
        throw new BusinessRuleException(
            object.getBundle().getString("ErrorOTFaltaServicioEjecutor"),
            (long) -100);
      }

      if (strCodCondOp == null) {
        throw new BusinessRuleException(
            object.getBundle().getString(
                "ErrorOTFaltaCondicionOperacion"), (long) -100);
      }
    }

    // Example: a requested OT with no real dates and no planned start but a planned end matches no
    // branch above, so it keeps its initial state.
    if (strEstadoFinal == null || strEstadoFinal.equals("")) {
      strEstadoFinal = strEstadoInicial;
    }
    Log.getInstance().info("Estado inicial:" + strEstadoInicial);
    Log.getInstance().info("Estado final:" + strEstadoFinal);

    // Se comprueba si se ha cambiado el estado de la OT, en caso afirmativo se
    // debera enviar un correo informando del cambio
    if (!strEstadoInicial.equals(strEstadoFinal)) {

      if (strEstadoFinal.equals(CenManShared
          .getManOtEstadoReali())) {

        Log.getInstance().info("Enviando correo en realizada.");
        CenManEmOtCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoReali(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif())) {

        Log.getInstance().info("Enviando correo en planificada.");
        CenManEmOtCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoPlanif(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoEjec())) {
        Log.getInstance().info("Enviando correo en ejecuci\u00ef\u00bf\u00bdn.");
        CenManEmOtCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoEjec(),
            object);
      }
    }

    return strEstadoFinal;
  }

  /**
   * The real dates are taken from the instance fields, not from parameters. A check is skipped
   * when either date of its pair is null. Equal start and end dates pass, because before() is
   * strict.
   */
  public void compruebaFechasOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs, ResourceBundle resourceBundle)
      throws BusinessRuleException {

    if (dateFecPrevInicioTs != null && dateFecPrevFinalTs != null) {

      if (dateFecPrevFinalTs.before(dateFecPrevInicioTs)) {

        throw new BusinessRuleException(resourceBundle
            .getString("ErrorOrdTrabFecPrev"), (long) -100);
      }
    }

    if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {

      if (dateFecRealFinalTs.before(dateFecRealInicioTs)) {

        throw new BusinessRuleException(resourceBundle
            .getString("ErrorOrdTrabFecReal"), (long) -100);
      }
    }
  }

	/* PARAMETRIZACIÓN DE LA INSTALACIÓN */

  public boolean leeParametro(String strCodParametro, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      SQLException {

    CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
    Vector vecParametros = null;
    boolean booResultado = false;

    // The parameter code is concatenated straight into the search condition.
    String strCondicion = " COD_PARAMETRO='" + strCodParametro + "'";

    vecParametros = CenmanParametrizacionInstalc.search(conn, strCondicion, "");

    // If no row matches, the freshly constructed instance is checked instead. Only the first
    // matching row is used.
    if (vecParametros != null && !vecParametros.isEmpty()) {
      cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParametros
          .elementAt(0);
    }

    if (cenmanParametrizacionInstalc.isNullValor()) {

      throw new BusinessRuleException(resourceBundle
          .getString("ErrorParametroNoEsta"), (long) -100);
    }

    // Only a value exactly equal to the enabled constant yields true; any other value yields
    // false.
    if (cenmanParametrizacionInstalc.getValor().equals(
        CenManShared.getManEnabled())) {
      booResultado = true;
    }

    return booResultado;
  }

  public void compruebaTipoTrabajo(Long loIdTipoTrabajo,
      Long loIdOtOriginal, Long loIdAgrupacion,
      ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias,
      String strCodEstado, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      SQLException, InvalidRequest, GcgcCorruptedRegisterException {

    boolean booAveria = false;
    Long loNumOt = null, loNumOtPr = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal = null;
    Long loIdEmpresa = null;

    pCenmanEmOrdenTrabajoOriginal = CenmanEmOrdenTrabajo.read(conn,
        loIdOtOriginal);
    loNumOt = pCenmanEmOrdenTrabajoOriginal.getNumOt();

    loIdEmpresa = CenManEmWorkOrderHelper.ObtainIdEmpresaOT(
        pCenmanEmOrdenTrabajoOriginal, conn, request, resourceBundle);

    // A null or empty list of breakdowns counts as zero.
    int intNumAverias = 0;

    if (cenmanEmOtAverias != null && cenmanEmOtAverias.getAveriaCount() > 0) {
      intNumAverias = cenmanEmOtAverias.getAveriaCount();

    }

    // A work order number that is a multiple of 100 is treated as a principal OT, for example
    // 12300. Only then is it passed to the work type check as loNumOtPr; otherwise loNumOtPr stays
    // null.
    if (loNumOt.longValue() % 100 == 0) {
      loNumOtPr = loNumOt;
    }

    booAveria = pCenmanEmOrdenTrabajoOriginal.getFlgAveria();

    CenManEmWorkOrderHelper.checkWorkType(loIdTipoTrabajo,
        loNumOt, loNumOtPr, loIdEmpresa, intNumAverias,
        loIdAgrupacion, strCodEstado, booAveria, conn, request,
        resourceBundle);

    // Si se pide actualizar todas las OTS de una planificacion sus auxiliares
    // que tengan el tipo de trabajo de la principal tambien se debera cambiar
    // segun el parametro.

    boolean booOTMismoTipo = CenManMethodShared
        .readBooleanInstallationParameter(
            CenManShared
                .getManOtAuxSameTypeOtMain(),
            conn, resourceBundle);
    // Auxiliary OTs take the new work type only when the installation parameter is enabled and
    // this OT is a principal one. Each auxiliary is updated on its own, so a failure part way
    // leaves the earlier ones already changed on this connection.
    if (booOTMismoTipo && loNumOt.longValue() % 100 == 0) {

      Vector vecOtAux = null;
      CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = null;

      // For 12300 the condition becomes num_ot like '123__' and num_ot<>12300. Each underscore
      // matches exactly one character, so it selects 12301 to 12399 but not the principal itself.
      String strCondition = "num_ot like '" + loNumOt.longValue() / 100
          + "__' and num_ot<>" + loNumOt.longValue();

      vecOtAux = CenmanEmOrdenTrabajo.search(conn, strCondition, "num_ot");

      if (vecOtAux != null && !vecOtAux.isEmpty()) {

        for (int intCont = 0; intCont < vecOtAux.size(); intCont++) {
          pCenmanEmOrdenTrabajoAux = (CenmanEmOrdenTrabajo) vecOtAux
              .elementAt(intCont);
          pCenmanEmOrdenTrabajoAux.setIdTipoTbjo(loIdTipoTrabajo);
          pCenmanEmOrdenTrabajoAux.update(conn);
        }
      }
    }
  }
}
