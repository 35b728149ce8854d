package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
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

/**
 * Service for modifying a work order. Instance fields carry state across calls: compruebaEstadoOT
 * stores the initial state, and compruebaFechasOT and compruebaEstadoOT read the other fields.
 * This makes the calls depend on the order in which they are made.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService
{
  private String strCodServicioEjec = null;
  private String strCodCondOp = null;
  private Timestamp dateFecRealInicioTs = null;
  private Timestamp dateFecRealFinalTs = null;
  private Long loIdPedido = null;
  private String strCodEstadoInicial = null;



  /**
   * Actualizamos los PT y los informes de reglamento. <br>
   * @param loIdOtOriginal Identificador de la OT
   * @param loIdSecuencialElementos La parte del inventario que se va a cargar o cambiar de las OT's secundarias.
   * @param loIdSecuencialInventario Dato del inventario que se va a cargar o cambiar de las OT's secundarias.
   * @param loIdAgrupacion El id de la agrupaciÃ³n.
   * @param vecRows Vector con los PT y Averias de la OT.
   * @param conn La conexiÃ³n a la bd.
   * @param resourceBundle El recurso bundle.
   * @throws BusinessRuleException
   * @throws GcqsQuerySystemException
   * @throws SQLException
   * @throws InvalidRequest
   * @throws GcgcCorruptedRegisterException
   */
  public void actualizaPartesInformesReglamento(Long loIdOtOriginal,
      Long loIdSecuencialElementos, Long loIdSecuencialInventario,
      Long loIdAgrupacion, Vector vecRows, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException,
                                            GcqsQuerySystemException,
                                            SQLException, InvalidRequest,
                                            GcgcCorruptedRegisterException
  {
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    CenmanEmOtElementos pCenmanEmOtElementos = null;

    // The order is read once, before any updates. All four blocks below compare against its stored
    // inventory and grouping values. The order record itself is never updated here.
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(
        conn, loIdOtOriginal);

    Vector vecPpartes = null;

    // First case: a new inventory differs from the one the order already has. Work reports and
    // elements take the given element and inventory ids.
    if (loIdSecuencialInventario != null
        && !pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario()
        && loIdSecuencialInventario.longValue() !=
        pCenmanEmOrdenTrabajo.getIdSecuencialInventario())
    {
      String strPTWhere = "id_ot =" +
          pCenmanEmOrdenTrabajo.getIdOt();

      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size();
             intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
              loIdSecuencialElementos);
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }
      String strElementosWhere = "id_ot= " + pCenmanEmOrdenTrabajo.getIdOt();
      Vector vecElementos = CenmanEmOtElementos.search(
          conn, strElementosWhere, "");
      if (vecElementos != null
          && !vecElementos.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos.
              elementAt(
                  intCont);
          pCenmanEmOtElementos.setIdSecuencialElementos(
              loIdSecuencialElementos);
          pCenmanEmOtElementos.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtElementos.update(conn);
        }
      }
    }
    //se actualiza el caso de agrupación
    if (loIdAgrupacion != null
        && !pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())
    {
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.
          read(
          conn, loIdAgrupacion);
      String strPTWhere = "ID_OT = " +
          pCenmanEmOrdenTrabajo.getIdOt();
      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
              pCenmanInvAgrupacion.getIdSecuencialElementos());
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      String strElementosWhere2 = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      Vector vecElementos2 = CenmanEmOtElementos.search(
          conn, strElementosWhere2, "");
      if (vecElementos2 != null
          && !vecElementos2.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos2.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos)
              vecElementos2.
              elementAt(intCont);
          pCenmanEmOtElementos.setIdSecuencialElementos(
              pCenmanInvAgrupacion.getIdSecuencialElementos());
          pCenmanEmOtElementos.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    //se actualiza el caso de instalaci?n
    if (loIdSecuencialInventario != null
        && !pCenmanEmOrdenTrabajo.isNullIdAgrupacion())
    {
      String strPTWhere = "id_ot= " +
          pCenmanEmOrdenTrabajo.getIdOt();

      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size();
             intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
                loIdSecuencialElementos);
          }
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      String strElementosWhere3 = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      Vector vecElementos3 = CenmanEmOtElementos.search(
          conn, strElementosWhere3, "");
      if (vecElementos3 != null
          && !vecElementos3.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos3.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos)
              vecElementos3.
              elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtElementos.setIdSecuencialElementos(
                loIdSecuencialElementos);
          }
          pCenmanEmOtElementos.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    //se actualiza el caso de instalación y el de agrupaciÃ³n
    if (loIdAgrupacion != null
        && !pCenmanEmOrdenTrabajo.isNullIdAgrupacion()
        &&
        loIdAgrupacion.longValue() !=
        pCenmanEmOrdenTrabajo.getIdAgrupacion())
    {
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.
          read(
          conn, loIdAgrupacion);
      String strPTWhere = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
                pCenmanInvAgrupacion.getIdSecuencialElementos());
          }
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      String strElementosWhere4 = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      Vector vecElementos4 = CenmanEmOtElementos.search(
          conn, strElementosWhere4, "");
      if (vecElementos4 != null
          && !vecElementos4.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos4.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos)
              vecElementos4.
              elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtElementos.setIdSecuencialElementos(
                pCenmanInvAgrupacion.getIdSecuencialElementos());
          }
          pCenmanEmOtElementos.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtElementos.update(conn);
        }
      }
    }
  }

  /**
   * MÃ©todo que carga los datos que se van a modificar <br>
   * @param booCambioContratista Boolean que indica si hay modificaciÃ³n de contrata
   * @param loIdOt El identificador de la Ã²rden de trabajo
   * @param conn  ConexiÃ³n a la bd
   * @param request Objeto con los datos de entrada
   * @param resourceBundle Objeto con las keys del correspondiente fichero .properties
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public void cargaDatosAModificarOtPrincipal(boolean booCambioContratista,
      long loIdOt, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException, SQLException,
                                            GcgcCorruptedRegisterException
  {
    // Nothing is done unless an order request was set in loIdPedido.
    if (loIdPedido != null)
    {
      CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
      // A contractor change removes the contract data. Otherwise the costs are recalculated from
      // the order request.
      if (booCambioContratista)
      {
        CenManEMAssocElemHelper.deleteContractData(loIdOt, conn);
      }
      else
      {
        CenManEMAssocElemHelper.updateCostPrADMUO(pCenmanPedido,
            loIdOt, conn);
      }
    }
  }

  /**
   * MÃ©todo que comprueba el estado de la Ã²rden a partir de los datos de fechas remitidos <br>
   * @param dateFecPrevInicioTs La fecha inicio de previsiÃ³n
   * @param dateFecPrevFinalTs La fecha final de previsiÃ³n
   * @param dateFecRealInicioTs La fecha inicio real
   * @param dateFecRealFinalTs La fecha final real
   * @param loIdOtOriginal El identificador de la Ã²rden
   * @param object Objeto con los datos de entrada
   * @return Un estado nuevo para la Ã²rden de trabajo
   * @throws BusinessRuleException
   * @throws SQLException
   */
  public String compruebaEstadoOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs,
      Date dateFecRealInicioTs,
      Date dateFecRealFinalTs,
      Long loIdOtOriginal, ExecuteObject object) throws BusinessRuleException,
                                                        SQLException
  {
    String strEstadoFinal = "";
    String strEstadoInicial = "";
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(
        object.getConnection(), loIdOtOriginal);

    strEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();
    // This also stores the initial state in the instance field, so it is readable after this
    // method returns.
    strCodEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();

    // When the installation approval parameter is active, the requested state starts as the
    // initial one. The later blocks can still change it.
    if (!CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(
        object.getConnection(), object.getBundle()))
    {
      if (strEstadoInicial.equals(CenManShared.getManOtEstadoSolic()))
      {
        if (dateFecRealInicioTs != null
            && dateFecRealFinalTs != null)
        {
          strEstadoFinal = CenManShared.getManOtEstadoReali();
        }

        if (dateFecRealInicioTs != null
            && dateFecRealFinalTs == null)
        {
          strEstadoFinal = CenManShared.getManOtEstadoEjec();
        }

        if (dateFecRealInicioTs == null
            && dateFecRealFinalTs == null
            && dateFecPrevInicioTs != null)
        {
          strEstadoFinal = CenManShared.getManOtEstadoPlanif();
        }

        if (dateFecRealInicioTs == null
            && dateFecRealFinalTs == null
            && dateFecPrevInicioTs == null
            && dateFecPrevFinalTs == null)
        {
          strEstadoFinal = strEstadoInicial;
        }
      }
    }
    else
    {
      strEstadoFinal = strEstadoInicial;
    }

    // The blocks below run after the one above and can overwrite strEstadoFinal. The last matching
    // rule decides the result.
    if (strEstadoInicial.equals(CenManShared.getManOtEstadoPlanif()))
    {
      // A planned order may not lose its planned start date.
      if (dateFecPrevInicioTs == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFecIniPrevNula"), -100);
      }
      if (dateFecRealInicioTs != null
          && dateFecRealFinalTs != null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }

      if (dateFecRealInicioTs != null
          && dateFecRealFinalTs == null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    // An order in execution or realised must keep its real start date. Adding a real end moves it
    // to realised.
    if (strEstadoInicial.equals(CenManShared.getManOtEstadoEjec())
        || strEstadoInicial.equals(CenManShared.getManOtEstadoReali()))
    {
      if (dateFecRealInicioTs == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFecIniRealNula"), -100);
      }
      if (dateFecRealFinalTs != null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }
    }

    String strCodParametro = CenManShared.getManOtCambioEstadoRealiEjec();
    boolean boCambioEstado = leeParametro(strCodParametro, object.getConnection(),
        object.getBundle());

    // When the parameter is off, an order that is already realised or closed must keep both real
    // dates and keeps its state. When it is on, a real start without a real end sends the order
    // back to execution, whatever its initial state.
    if (boCambioEstado == false)
    {
      if (strEstadoInicial.equals(CenManShared.getManOtEstadoReali())
          || strEstadoInicial.equals(CenManShared.getManOtEstadoCerr()))
      {
        if (dateFecRealInicioTs == null
            || dateFecRealFinalTs == null)
        {
          throw new BusinessRuleException(object.getBundle().getString(
              "ErrorOTFecRealesNulas"), -100);
        }
        strEstadoFinal = strEstadoInicial;
      }
    }
    else
    {
      if (dateFecRealInicioTs != null
          && dateFecRealFinalTs == null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    // These states require the executing service and operating condition fields to be set before
    // this call. Otherwise the modification is rejected.
    if (strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif())
        || strEstadoFinal.equals(CenManShared.getManOtEstadoEjec())
        || strEstadoFinal.equals(CenManShared.getManOtEstadoReali())
        || strEstadoFinal.equals(CenManShared.getManOtEstadoCerr()))
    {
      if (strCodServicioEjec == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFaltaServicioEjecutor"), -100);
      }

      if (strCodCondOp == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFaltaCondicionOperacion"), -100);
      }
    }

    // An empty result means no rule matched, so the order keeps its current state.
    if (strEstadoFinal == null
        || strEstadoFinal.equals(""))
    {
      strEstadoFinal = strEstadoInicial;
    }

    Log.getInstance().info("Estado inicial:" + strEstadoInicial);
    Log.getInstance().info("Estado final:" + strEstadoFinal);

    // Mail is sent only on a real state change, and only for planned, in execution or realised.
    if (!strEstadoInicial.equals(strEstadoFinal))
    {
      if (strEstadoFinal.equals(CenManShared.getManOtEstadoReali()))
      {
        Log.getInstance().info("Enviando correo en realizada.");
        CenManEmOtCancelUpdateService.enviarCorreo(
            pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoReali(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif()))
      {
        Log.getInstance().info("Enviando correo en planificada.");
        CenManEmOtCancelUpdateService.enviarCorreo(
            pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoPlanif(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoEjec()))
      {
        Log.getInstance().info("Enviando correo en ejecuciÃ³n.");
        CenManEmOtCancelUpdateService.enviarCorreo(
            pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoEjec(),
            object);
      }
    }

    return strEstadoFinal;
  }

  /**
   * MÃ©todo que comprueba las fechas remitidas <br>
   * @param dateFecPrevInicioTs La fecha inicio de previsiÃ³n
   * @param dateFecPrevFinalTs La fecha final de previsiÃ³n
   * @param resourceBundle El recurso bundle
   * @throws BusinessRuleException
   */
  public void compruebaFechasOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs, ResourceBundle resourceBundle) throws
      BusinessRuleException
  {
    // Each pair is checked only when both dates are present. A single date is accepted.
    if (dateFecPrevInicioTs != null
        && dateFecPrevFinalTs != null
        && dateFecPrevFinalTs.before(dateFecPrevInicioTs))
    {
      throw new BusinessRuleException(resourceBundle.getString(
          "ErrorOrdTrabFecPrev"), -100);
    }

    // The real dates come from the instance fields, not from parameters. Equal start and end dates
    // pass, because before() is strict.
    if (dateFecRealInicioTs != null
        && dateFecRealFinalTs != null
        && dateFecRealFinalTs.before(dateFecRealInicioTs))
    {
      throw new BusinessRuleException(resourceBundle.getString(
          "ErrorOrdTrabFecReal"), -100);
    }
  }

  /**
   * MÃ©todo que lee el valor de un parÃ¡metro y devuelve un boolean <br>
   * @param strCodParametro El cÃ³digo del parÃ¡metro
   * @param conn ConexiÃ³n a la bd
   * @param resourceBundle El recurso bundle
   * @return boolean: verdadero o falso
   * @throws BusinessRuleException, SQLException
   */
  public boolean leeParametro(String strCodParametro, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException, SQLException
  {
    // If no row matches, the null check below runs on this unpopulated instance.
    CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
    Vector vecParametros = null;
    boolean booResultado = false;
    String strCondicion = " COD_PARAMETRO='" + strCodParametro + "'";

    vecParametros = CenmanParametrizacionInstalc.search(conn, strCondicion, "");
    if (vecParametros != null
        && !vecParametros.isEmpty())
    {
      // Only the first matching row is used.
      cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)
          vecParametros.elementAt(0);
    }
    if (cenmanParametrizacionInstalc.isNullValor())
    {
      throw new BusinessRuleException(resourceBundle.getString(
          "ErrorParametroNoEsta"), -100);
    }
    // Any value other than the enabled marker reads as false.
    if (cenmanParametrizacionInstalc.getValor().equals(CenManShared.
        getManEnabled()))
    {
      booResultado = true;
    }
    return booResultado;
  }

  /**
   * MÃ©todo que comprueba el tipo de trabajo remitido <br>
   * @param loIdTipoTrabajo El identificador del tipo de trabajo
   * @param loIdOtOriginal El identificador de la Ã²rden
   * @param loIdAgrupacion El id de la agrupaciÃ³n
   * @param cenmanEmOtAverias Las averÃ­as de la Ã²rden
   * @param strCodEstado El cÃ³digo del estado
   * @param conn ConexiÃ³n
   * @param request
   * @param resourceBundle
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws InvalidRequest
   * @throws GcgcCorruptedRegisterException
   */
  public void compruebaTipoTrabajo(Long loIdTipoTrabajo,
      Long loIdOtOriginal, Long loIdAgrupacion,
      ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias,
      String strCodEstado, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException, SQLException,
                                            InvalidRequest,
                                            GcgcCorruptedRegisterException
  {
    boolean booAveria = false;
    int intNumAverias;
    Long loNumOt = null;
    Long loNumOtPr = null;

    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal = null;
    Long loIdEmpresa = null;

    pCenmanEmOrdenTrabajoOriginal = CenmanEmOrdenTrabajo.read(conn,
        loIdOtOriginal);
    loNumOt = pCenmanEmOrdenTrabajoOriginal.getNumOt();
    loIdEmpresa = CenManEmWorkOrderHelper.obtainIdEmpresaOT(
        pCenmanEmOrdenTrabajoOriginal, conn, request, resourceBundle);

    intNumAverias = 0;
    // Null or empty faults count as zero.
    if (cenmanEmOtAverias != null
        && cenmanEmOtAverias.getAveriaCount() > 0)
    {
      intNumAverias = cenmanEmOtAverias.getAveriaCount();
    }

    // A number ending in 00 marks a principal order. Its auxiliaries share the same leading digits
    // plus two more: principal 12300 has auxiliaries 12301 to 12399. For any other number
    // loNumOtPr stays null.
    if (loNumOt.longValue() % 100 == 0)
    {
      loNumOtPr = loNumOt;
    }

    // The fault flag comes from the stored order, not from the request.
    booAveria = pCenmanEmOrdenTrabajoOriginal.getFlgAveria();

    // The work type is validated against the stored order number, the company, the fault count and
    // the grouping. A rejected type raises here, before any auxiliary order is touched.
    CenManEmWorkOrderHelper.checkWorkType(loIdTipoTrabajo,
        loNumOt, loNumOtPr, loIdEmpresa, intNumAverias, loIdAgrupacion,
        strCodEstado, booAveria, conn, request, resourceBundle);

    //Si el parÃ¡metro de instalaciÃ³n estÃ¡ activo, se actualiza el tipo de trabajo
    //de las Ã²rdenes auxiliares con el mismo tipo que la Ã²rden principal.
    boolean booOTMismoTipo = CenManMethodShared.
        readBooleanInstallationParameter(CenManShared.
                                         getManOtAuxSameTypeOtMain(),
                                         conn, resourceBundle);

    // Auxiliaries are retyped only when the installation parameter is on and this order is a
    // principal. Auxiliary numbers never reach the search.
    if (booOTMismoTipo
        && loNumOt.longValue() % 100 == 0)
    {

      Vector vecOtAux = null;
      CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = null;

      String strCondition = "";
      if (CenBdiComunHelper.isOracle())
      {
        // The two underscores match exactly two trailing digits after loNumOt/100. For 12300 this
        // gives "num_ot like '123__' and num_ot<>12300", which selects the auxiliaries but not the
        // principal itself.
        strCondition = "num_ot like '" + loNumOt.longValue() / 100 + "__' and num_ot<>" +
            loNumOt.longValue();
      }
      else
      {
        // On other databases the number is turned into text with to_char before the same LIKE
        // pattern is applied.
        strCondition = "to_char(num_ot,'999999999') like '" +
            loNumOt.longValue() / 100 + "__' and num_ot<>" +
            loNumOt.longValue();
      }

      vecOtAux = CenmanEmOrdenTrabajo.search(conn, strCondition, "num_ot");

      if (vecOtAux != null
          && !vecOtAux.isEmpty())
      {

        for (int intCont = 0; intCont < vecOtAux.size(); intCont++)
        {
          pCenmanEmOrdenTrabajoAux = (CenmanEmOrdenTrabajo)
              vecOtAux.elementAt(intCont);
          pCenmanEmOrdenTrabajoAux.setIdTipoTbjo(loIdTipoTrabajo);
          pCenmanEmOrdenTrabajoAux.update(conn);
        }
      }
    }
  }

}
