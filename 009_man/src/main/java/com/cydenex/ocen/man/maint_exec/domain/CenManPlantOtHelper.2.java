package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifConfigEnt;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Helper that decides template-driven work order generation: whether the planner is active,
 * whether automatic generation applies, and whether a maintenance action is inhibited by another
 * one.
 */
public class CenManPlantOtHelper {

  /**
   * True only when calendar shifts are enabled and the first planner config found for the entity
   * type has the flag set to "1". Any further matching rows are ignored.
   */
  private boolean estaPlanificadorActivo(long lIdTipoTbjo, Connection conn) throws CenBusinessRuleException,
      SQLException {
    boolean booRetorno = false;
    CenbdtPlanifConfigEnt pPlanifConf = null;

    if (CenManShared.getManActivateCalendarShift()) {
      // Recogemos el planificador con el tipo entidad
      // enviado, y si está activo o no
      List vPlanifConfig = CenbdtPlanifConfigEnt.search(conn, "cod_tipo_entidad = " + lIdTipoTbjo, null);

      if (!vPlanifConfig.isEmpty()) {
        pPlanifConf = (CenbdtPlanifConfigEnt) vPlanifConfig.get(0);

        if (pPlanifConf.getPlanificadorActivo().equals("1")) {
          booRetorno = true;
        }
      }

    }

    Log.getInstance().info("Planificador activo para tipo trabajo:" + lIdTipoTbjo);
    return booRetorno;
  }

  /**
   * True if any row for the 25k parameter of company 1 holds the enabled value. If there are no
   * rows, the result is false.
   */
  private boolean checkParamInstalc25k(Connection conn) throws CenBusinessRuleException, SQLException {
    boolean booResult = false;
    Vector vecParam = null;
    CenmanParametrizacionInstalc pParametrizacionInstalc = null;

    vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getCodParametro25k()
        + "' and id_secuencial_empresa=" + 1L, null);

    for (int i = 0; i < vecParam.size(); i++) {
      pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(i);

      if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
        booResult = true;
        break;
      }
    }

    return booResult;
  }

  // Devuelve 0 si la condición genera automáticamente, 1 si hay peticiones
  // pendientes (que se deshabilitan) y 2 si no las hay.
  private int obtainFlgGenAuto(CenmanEmPlantillas pCenmanEmPlantillas, Connection conn) throws SQLException,
      GcgcCorruptedRegisterException {
    int intResultado = 0;
    CenmanEmCondicionGen pCenmanEmCondicionGen = null;
    Vector vecPeticiones = null;

    pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, pCenmanEmPlantillas.getIdCondicGen());

    String strCondition = "id_plantilla=" + pCenmanEmPlantillas.getIdPlantilla() + " and flg_tratada = 0 ";

    // Buscamos las peticiones no tratadas asociadas
    // a la acción de mantenimiento.
    vecPeticiones = CenmanEmPlantPeticiones.search(conn, strCondition, "");

    // A null generation flag is handled like false. In both cases any pending requests are
    // disabled as a side effect.
    if (pCenmanEmCondicionGen.isNullFlgGenAuto()) {
      if (!vecPeticiones.isEmpty()) {
        intResultado = 1;
        disablePeticiones(vecPeticiones, conn);
      } else {
        intResultado = 2;
      }
    } else {
      if (pCenmanEmCondicionGen.getFlgGenAuto()) {
        intResultado = 0;
      } else {
        if (!vecPeticiones.isEmpty()) {
          intResultado = 1;
          disablePeticiones(vecPeticiones, conn);
        } else {
          intResultado = 2;
        }
      }
    }

    return intResultado;
  }

  /**
   * Checks every active parent that includes this child template. An OT in progress, a date
   * interval or a counter interval can each inhibit the child. When the child is inhibited other
   * than by a variable parent, its next generation date and counter are moved forward one period
   * and saved. Inhibited children are added to vecAcMtoTratadas.
   */
  private boolean estaInhibida(CenmanEmPlantillas pAMHija, Connection conn, Vector vecAcMtoTratadas)
      throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    boolean booResult = false;
    boolean booResultVar = false;
    String strCondition = "";
    Date dateInicioInhPadre = null;
    Date dateFinInhPadre = null;
    double doInicioInhPadre = 0.0;
    double doFinInhPadre = 0.0;
    Double douInicioInhPadre = null;
    Double douFinInhPadre = null;
    Calendar calFecha = null;
    Date daFecProxGenPadre = null;
    Date daFecProxGenHija = null;

    // Periodo de generación de la AM hija
    CenmanEmPlantGenPeriod pAmPeriodHija = CenmanEmPlantGenPeriod.read(conn, pAMHija.getIdPlantilla());

    // Leemos las acciones de mantenimiento que inhiben a la AM pAMHija
    // por el id_plant_comp.
    strCondition = "id_plant_comp=" + pAMHija.getIdPlantilla();

    Log.getInstance().trace("accion " + pAMHija.getCodAccionMto());

    Vector vecInhibidoras = CenmanEmPlantComprendidas.search(conn, strCondition, "");

    // Miramos que no sea un vector vacio.
    if (!vecInhibidoras.isEmpty()) {

      // Recogemos el size del vector inhibidoras.
      int intSize = vecInhibidoras.size();

      CenmanEmPlantillas pAMPadre = null;
      CenmanEmPlantComprendidas pAMInhibidora = null;

      // Vamos recorriendo todas las acciones de mantenimiento
      // que nos inhiben.
      for (int intCount = 0; intCount < intSize; intCount++) {
        pAMInhibidora = (CenmanEmPlantComprendidas) vecInhibidoras.elementAt(intCount);

        pAMPadre = CenmanEmPlantillas.read(conn, pAMInhibidora.getIdPlantilla());

        // Solo comprobaremos que no este inhibida con
        // las acciones de mantenimiento que estan en estado activo.
        if (pAMPadre.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction())) {

          // Variable para mandar al método calculate Interval y
          // nos devuelva las fechas de inicio y fin.
          Vector vecContainer = new Vector();
          // The container carries four values in and out by position: start date, end date, start
          // counter, end counter. It is seeded with whatever the previous parent left in these
          // variables, and each slot is read back after calculateInterval.
          vecContainer.addElement(dateInicioInhPadre);
          vecContainer.addElement(dateFinInhPadre);
          vecContainer.addElement(douInicioInhPadre);
          vecContainer.addElement(douFinInhPadre);

          calculateInterval(pAMPadre, vecContainer, conn);

          dateInicioInhPadre = (Date) vecContainer.elementAt(0);
          dateFinInhPadre = (Date) vecContainer.elementAt(1);
          douInicioInhPadre = (Double) vecContainer.elementAt(2);
          douFinInhPadre = (Double) vecContainer.elementAt(3);

          // Miramos si existe una OT en curso. De ser así
          // la AM hija estaría inhibida.
          if (!pAMPadre.isNullIdOtCurso()) {
            booResult = true;
            // Cuando el Tipo Actualización de la Acción
            // de mantenimiento padre sea repetición,
            // ésta no va a ser capaz de inhibir
            // a ninguna Acción de mantenimiento.
            if (pAMPadre.getTipoActualiz().equals(CenManShared.getManRepeticionTipActualizMaintenanceAction())) {
              booResult = false;
            }
          }

          // Recogemos el valor de inicio del intervalo de contador del padre
          if (douInicioInhPadre != null) {
            doInicioInhPadre = douInicioInhPadre.doubleValue();
          }
          // Recogemos el valor de fin del intervalo de contador del padre
          if (douFinInhPadre != null) {
            doFinInhPadre = douFinInhPadre.doubleValue();
          }

          // Next generation dates are computed only when the child has a generation period.
          // Otherwise both stay null.
          if (pAmPeriodHija != null) {
            // Fechas de próxima generación del padre y de la hija.
            daFecProxGenPadre = calculoFechaProximaGeneracion(pAMPadre.getIdPlantilla(), conn);
            daFecProxGenHija = calculoFechaProximaGeneracion(pAmPeriodHija.getIdPlantilla(), conn);
          }

          // Miramos que las fechas de inicio y fin no sean nulas
          if ((dateInicioInhPadre != null) && (dateFinInhPadre != null)) {
            // Comprobamos que la fecha de generación de la
            // acción de mantenimiento hija
            // este dentro de este intervalo de fechas.
            // Si el tipo actualización del padre es variable,
            // también se compara con su fecha de próxima generación.
            if ((pAMPadre.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction()))
                && (!pAMHija.isNullFecProximaGen())) {
              // Marks the inhibition as coming from a variable parent, so the child's dates and
              // counters are not advanced below.
              booResultVar = true;

              // Miramos ahora si la fecha de próxima generación
              // de la hija está dentro del intervalo.
              if ((pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre)
                  && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre))
                  || (daFecProxGenPadre.before(daFecProxGenHija) || daFecProxGenPadre.equals(daFecProxGenHija))) {

                Log.getInstance().trace(
                    "La AM " + pAMPadre.getCodAccionMto() + " Inhibe a la AM : " + pAMHija.getCodAccionMto());

                booResult = true;

              }
            } else if ((pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre)
                && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre))) {
              Log.getInstance().trace(
                  "La AM " + pAMPadre.getCodAccionMto() + " Inhibe a la AM  : " + pAMHija.getCodAccionMto());

              booResult = true;
            }
          }

          // Si el padre tiene intervalo de contador, comprobamos
          // si el contador de la hija cae dentro de él.
          if ((douInicioInhPadre != null) && (douFinInhPadre != null)) {

            CenmanEmPlantGenContador pCenmanEmAcMtoGenContadorAux = CenmanEmPlantGenContador.read(conn, pAMHija
                .getIdPlantilla());

            // The bounds are exclusive: a child next value equal to the start or end counter does
            // not inhibit.
            if ((pCenmanEmAcMtoGenContadorAux != null)
                && ((pCenmanEmAcMtoGenContadorAux.getValProxGen() > doInicioInhPadre) && (pCenmanEmAcMtoGenContadorAux
                    .getValProxGen() < doFinInhPadre))) {

              booResult = true;
            }
          }

          // Si esta inhibida y no por tipo variable, avanzamos
          // las fechas y los contadores de la hija.
          if (booResult && (booResultVar == false)) {
            // Obtenemos la fecha actual
            calFecha = Calendar.getInstance();

            // Leemos el contador si lo tiene y inicializamos los
            // valores de referencia y próxima generación
            CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux = CenmanEmPlantGenContador.read(conn, pAMHija
                .getIdPlantilla());
            // Leemos el periodo y seteamos los valores de referencia
            // y próxima generación
            CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodAux = CenmanEmPlantGenPeriod.read(conn, pAMHija
                .getIdPlantilla());

            // The date is advanced only when the child has a period with a next generation date.
            // The template row is then updated to match.
            if (pCenmanEmPlantGenPeriodAux != null && !pCenmanEmPlantGenPeriodAux.isNullFecProxGen()) {
              // Fecha referencia = fecha proxima generacion
              pCenmanEmPlantGenPeriodAux.setFecReferencia(pCenmanEmPlantGenPeriodAux.getFecProxGen());
              calFecha = Calendar.getInstance();

              calFecha.setTime(pCenmanEmPlantGenPeriodAux.getFecReferencia());

              // The next date is the reference date plus canPeriodo units of undPeriodo. The count
              // is narrowed from long to int first.
              calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(), (new Long(pCenmanEmPlantGenPeriodAux
                  .getCanPeriodo())).intValue(), (pCenmanEmPlantGenPeriodAux.getUndPeriodo())));

              pCenmanEmPlantGenPeriodAux.setFecProxGen(new java.sql.Date(calFecha.getTime().getTime()));
              pCenmanEmPlantGenPeriodAux.update(conn);

              // Actualizamos la fecha de próxima generación de la AM hija.
              CenmanEmPlantillas pAMA = CenmanEmPlantillas.read(conn, pAMHija.getIdPlantilla());
              pAMA.setFecProximaGen(pCenmanEmPlantGenPeriodAux.getFecProxGen());
              pAMA.update(conn);
              // Keeps the caller's copy of the child in step with the lock value of the row just
              // written.
              pAMHija.setOptimistLock(pAMA.getOptimistLock());

            }
            if (pCenmanEmPlantGenContadorAux != null && !pCenmanEmPlantGenContadorAux.isNullValProxGen()) {
              // With no interval the next value equals the reference. For example, a next value of
              // 1000 and an interval of 250 give a reference of 1000 and a next value of 1250.
              double doValIntervalo = 0;
              if (!pCenmanEmPlantGenContadorAux.isNullValIntervalo()) {
                doValIntervalo = pCenmanEmPlantGenContadorAux.getValIntervalo();
              }

              if (pCenmanEmPlantGenContadorAux.isNullValProxGen()) {
                pCenmanEmPlantGenContadorAux.setNullValReferencia();
                pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo);
              } else {
                pCenmanEmPlantGenContadorAux.setValReferencia(pCenmanEmPlantGenContadorAux.getValProxGen());
                pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo
                    + pCenmanEmPlantGenContadorAux.getValReferencia());
              }

              pCenmanEmPlantGenContadorAux.update(conn);
            }
          }
        }

      }

    }
    // Marcamos la AM hija como tratada
    if (booResult) {
      // Only inhibited children are recorded, and their id is stored as a String.
      vecAcMtoTratadas.add(String.valueOf(pAMHija.getIdPlantilla()));
    }
    return booResult;
  }

}
