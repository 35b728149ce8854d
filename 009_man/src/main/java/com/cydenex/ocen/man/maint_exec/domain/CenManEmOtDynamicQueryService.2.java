package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;

public class CenManEmOtDynamicQueryService extends CenManStandardService {

  // Indica si se ha incluido la tabla "CENBDE_INVENTARIO" en la consulta para poder
  // filtrar por el código de inventario del elemento.
  private static boolean joinInventarioInclu = Boolean.FALSE;

  /**
   * Devuelve el valor como texto para un literal SQL entre comillas simples,
   * duplicando las comillas simples que contenga.
   */
  private static String sqlLiteral(Object value) {
    return String.valueOf(value).replace("'", "''");
  }


  private static StringBuffer getWHERE(ICenManEmOtDynamicQueryRequest rq, boolean booIsBigPeriod, boolean booMtz) throws InvalidRequest,
      CenBusinessRuleException {
    StringBuffer strWHERE = new StringBuffer(1000);
    boolean booIsLittlePeriod = isLittlePeriodDates(rq.getFecIniGen(), rq.getFecFinGen());

    strWHERE.append(" WHERE     ");
    // Modo 2 (o modo 4 con periodo intermedio): filtro por IN sobre el árbol de elementos;
    // modo 3 (o modo 4 con periodo corto): filtro por EXISTS
    if (CenManShared.getManQueryExecuteWoList() == 2L ||
        (CenManShared.getManQueryExecuteWoList() == 4L && !booIsLittlePeriod &&
             !booIsBigPeriod)) {
      strWHERE.append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ")
          .append(" ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ")
          .append(" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ")
          .append(rq.getNodoConexion())
          .append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) AND ");

    } else {
      if (CenManShared.getManQueryExecuteWoList() == 3L ||
          (CenManShared.getManQueryExecuteWoList() == 4L  && booIsLittlePeriod)) {
        strWHERE.append(" EXISTS (SELECT 1 ")
            .append(" FROM CENBDE_ELEMENTOS VELEM ")
            .append(" WHERE ID_SECUENCIAL_ELEMENTOS = ")
            .append(rq.getNodoConexion())
            .append(" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ")
            .append(" CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) AND ");
      }
    }
    strWHERE.append("  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ")
            .append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ");

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario().longValue() == 1) {
      joinInventarioInclu = Boolean.TRUE;
      strWHERE.append(" AND (CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ")
              .append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) ");
    }

    if (rq.getFiltrarDesTrabajo() != null && rq.getFiltrarDesTrabajo().longValue() == 1) {
      strWHERE.append(" AND UPPER (CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO) LIKE UPPER ('")
          .append(sqlLiteral(rq.getDesTrabajo()))
          .append("')  ");
    }
    if (rq.getFiltrarCodCondicOp() != null && rq.getFiltrarCodCondicOp().longValue() == 1) {
      strWHERE.append(" AND ( ")
          .append("  COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp1()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp2()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp3()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp4()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp5()))
          .append("') ");

    }
    if (rq.getFiltrarCodServEject() != null && rq.getFiltrarCodServEject().longValue() == 1) {
      strWHERE.append(" AND ( ")
          .append("  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec1()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec2()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec3()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec4()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec5()))
          .append("') ");

    }
    if (rq.getFiltrarTipoTrabajo() != null && rq.getFiltrarTipoTrabajo().longValue() == 1) {
      strWHERE.append(" AND ( ")
          .append("  ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo1())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo2())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo3())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo4())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo5())
          .append(") ");
    }
    if ((rq.getFiltrarDependientes() != null) && (rq.getFiltrarDependientes().longValue() == 0)) {
      // Sin dependientes: sólo el propio elemento
      strWHERE.append(" AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ")
          .append(rq.getNodoConexion());
    }
    if ((rq.getFiltrarCodInventario() != null) && ((rq.getFiltrarCodInventario().longValue() == 1))) {
      strWHERE.append(" AND (CENBDE_INVENTARIO.COD_INVENTARIO LIKE '")
          .append(sqlLiteral(rq.getCodInventario()))
          .append("' ")
          .append(" OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ")
          .append(" (SELECT ID_OT ")
          .append(" FROM CENMAN_EM_OT_ELEMENTOS, CENBDE_INVENTARIO INV  ")
          .append(" WHERE INV.COD_INVENTARIO LIKE '")
          .append(sqlLiteral(rq.getCodInventarioElem()))
          .append("' ")
          .append(" AND INV.ID_SECUENCIAL_INVENTARIO(+) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)) ");
    }
    if (rq.getFiltrarCodEstado() != null && rq.getFiltrarCodEstado().longValue() == 1) {
      strWHERE.append(" AND ( ")
          .append("  COD_ESTADO = '")
          .append(sqlLiteral(rq.getSolicitada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getPlanificada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getEnEjecucion()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getEnEspera()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getRealizada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getCerrada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getCancelada()))
          .append("') ");
    }
    if (rq.getFiltrarImprimir() != null && rq.getFiltrarImprimir().longValue() == 1) {
      strWHERE.append(" AND FEC_IMPRESION_TS IS NULL ");

    }
    if (rq.getExecuteOffline() != null && rq.getExecuteOffline().longValue() == 1) {
      if (booMtz) {
        strWHERE.append(" AND FEC_GENERACION_TS >= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(":FECHA_INICIO_GENERACION");
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
        strWHERE.append(" AND FEC_GENERACION_TS <= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(":FECHA_FIN_GENERACION");
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
      } else {
        strWHERE.append(" AND FEC_GENERACION_TS >= TO_DATE('")
            .append(":FECHA_INICIO_GENERACION")
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
        strWHERE.append(" AND FEC_GENERACION_TS <= TO_DATE('")
            .append(":FECHA_FIN_GENERACION")
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
      }
    } else {
      if (booMtz) {
        strWHERE.append(" AND FEC_GENERACION_TS >= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(sqlLiteral(rq.getFecIniGen()));
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
        strWHERE.append(" AND FEC_GENERACION_TS <= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(sqlLiteral(rq.getFecFinGen()));
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
      } else {
        strWHERE.append(" AND FEC_GENERACION_TS >= TO_DATE('")
            .append(sqlLiteral(rq.getFecIniGen()))
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
        strWHERE.append(" AND FEC_GENERACION_TS <= TO_DATE('")
            .append(sqlLiteral(rq.getFecFinGen()))
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
      }
    }
    if (rq.getFiltrarNoImprimir() != null && rq.getFiltrarNoImprimir().longValue() == 1) {
      strWHERE.append(" AND FEC_IMPRESION_TS IS NOT NULL ");
    }
    if (rq.getFiltrarAveria() != null && rq.getFiltrarAveria().longValue() == 1) {
      strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ")
          .append(rq.getFlagAveria());
    }
    if (rq.getFiltrarRelevante() != null && rq.getFiltrarRelevante().longValue() == 1) {
      strWHERE.append("AND FLG_RELEVANTE = ")
          .append(rq.getFlagRelevante());
    }
    if ((rq.getFiltrarRevision() != null) &&
        (rq.getFiltrarRevision().longValue() == 1)) {
      strWHERE.append(" AND ((CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ")
          .append(rq.getIdRevision())
          .append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL) ")
          .append(" OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL)");
    }
    if (rq.getFiltrarItem() != null && rq.getFiltrarItem().longValue() == 1) {
      strWHERE.append("AND ELEMENTOS.ITEM_F LIKE '")
          .append(sqlLiteral(rq.getItem()))
          .append("' ");
    }
    strWHERE.append(
        " AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) ");
    if (rq.getFlagYearFinanciero() != null && rq.getFlagYearFinanciero().longValue() == 1) {
      strWHERE.append(" AND FINANCIAL_YEAR_CODE = '").append(sqlLiteral(rq.getYearFinanciero())).append("' ");
    }
    strWHERE.append(
        " AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT (+))");

    if (CenManShared.getManQueryDinamicFilterAdv()) {
      managedWHEREFilterAdv(strWHERE, rq, booMtz);
    }
    // Filtros específicos de movilidad

    if (rq.existsFiltNumOtMovilidad() && rq.getFiltNumOtMovilidad() == 1 && rq.existsNumOtMovilidad()) {
      strWHERE.append(" AND NUM_OT_EXTERNO").append(" LIKE ").append(rq.getNumOtMovilidad());
    }

    if ((rq.existsFiltPmBlockCode() && rq.getFiltPmBlockCode() == 1)
            || (rq.existsFiltDescPmBlockCode() && rq.getFiltDescPmBlockCode() == 1)) {
      if (rq.existsFiltPmBlockCode() && rq.getFiltPmBlockCode() == 1 && rq.existsPmBlockCode()) {
        strWHERE.append(" AND TAB_ACC_MANT.COD_GRUPO_TEC = '" + sqlLiteral(rq.getPmBlockCode()) + "'");
      }

      if (rq.existsFiltDescPmBlockCode() && rq.getFiltDescPmBlockCode() == 1) {
        strWHERE.append(" AND Tab_Acc_Mant.Cod_Grupo_Tec in (select codigo from Cenbdt_V_Grupo_Tecnico where descripcion like '%"
                + sqlLiteral(rq.getDescPmBlockCode()) + "%')");
      }
    }

    return strWHERE;
  }

  /**
   * Obtiene el WHERE para la consulta por código de permiso de trabajo (PT).
   */
  private static StringBuffer getWHEREPt(ICenManEmOtDynamicQueryRequest rq, boolean booIsBigPeriod) throws InvalidRequest,
          CenBusinessRuleException {
    StringBuffer strWHERE = new StringBuffer(1000);

    boolean booIsLittlePeriod = isLittlePeriodDates(rq.getFecIniGen(), rq.getFecFinGen());
    strWHERE.append(" WHERE     ");

    if (CenManShared.getManQueryExecuteWoList() == 2L
            || (CenManShared.getManQueryExecuteWoList() == 4L && !booIsLittlePeriod && !booIsBigPeriod)) {
      strWHERE.append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ").append(" ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ").append(" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append(rq.getNodoConexion()).append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) AND ");
    } else {
      if (CenManShared.getManQueryExecuteWoList() == 3L || (CenManShared.getManQueryExecuteWoList() == 4L && booIsLittlePeriod)) {
        strWHERE.append(" EXISTS (SELECT 1 ").append(" FROM CENBDE_ELEMENTOS VELEM ").append(" WHERE ID_SECUENCIAL_ELEMENTOS = ").append(rq.getNodoConexion()).append(" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = ").append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ").append(" CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) AND ");
      }
    }

    strWHERE.append("  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append(" ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ").append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ");

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario() == 1) {
      joinInventarioInclu = Boolean.TRUE;

      strWHERE.append(" AND (CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ").append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) ");
    }

    if (rq.getFiltrarDependientes() != null && rq.getFiltrarDependientes().longValue() == 0) {
      strWHERE.append(" AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append(rq.getNodoConexion());
    }

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario() == 1) {
      strWHERE.append(" AND (CENBDE_INVENTARIO.COD_INVENTARIO LIKE '");
      strWHERE.append(sqlLiteral(rq.getCodInventario())).append("'").append("  OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ").append(" (SELECT ID_OT ").append(" FROM CENMAN_EM_OT_ELEMENTOS, CENBDE_INVENTARIO INV  ").append(" WHERE INV.COD_INVENTARIO LIKE '").append(sqlLiteral(rq.getCodInventarioElem())).append("' ").append(" AND INV.ID_SECUENCIAL_INVENTARIO(+) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO))");
    }

    strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) ").append(" AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT (+))");

    strWHERE.append("And Cenman_Em_Orden_Trabajo.Id_Ot IN ( Select Id_Ot From Cenman_Em_Ot_Perm_Trab_Data Where Cenman_Em_Ot_Perm_Trab_Data.Id_Ot = Cenman_Em_Orden_Trabajo.Id_Ot AND CENMAN_EM_OT_PERM_TRAB_DATA.COD_PERM_TRABAJO LIKE '" + sqlLiteral(rq.getCodigoPt()) + "')");

    return strWHERE;
  }

  private static StringBuffer getFROM(Long loIdElem, boolean booIsBigPeriod, ICenManEmOtDynamicQueryRequest rq) throws CenBusinessRuleException,
      InvalidRequest {
    StringBuffer strFROM = new StringBuffer(400);

    strFROM.append(" FROM CENMAN_EM_ORDEN_TRABAJO, ")
        .append(" CENBDE_ELEMENTOS ELEMENTOS, ")
        .append(" CENMAN_EM_OT_AVERIAS, ")
        .append(" (SELECT ID_PERSONAL, ")
        .append(" ID_DOCUM, ")
        .append(" RESULTADO_SOLDADURA, ")
        .append(" ID_ENTIDAD ")
        .append(" FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA ")
        .append(" WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = ")
        .append(" CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD, ");

    if (CenManShared.getManQueryExecuteWoList() == 4L) {

      if (booIsBigPeriod && CenManShared.getManQueryExecuteWithHints()) {
        // Periodo largo con hints: se restringen antes los elementos del árbol del nodo
        strFROM.append("(SELECT/*+ no_merge */ * FROM ")
            .append(" CENMAN_EM_OT_ELEMENTOS WHERE ")
            .append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN  ")
            .append(" (SELECT VELEM.ID_SECUENCIAL_ELEMENTOS   ")
            .append(" FROM CENBDE_ELEMENTOS VELEM    ")
            .append(" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS  = ")
            .append(loIdElem)
            .append("   CONNECT BY PRIOR VELEM.COD_FUNCIONAL = VELEM.COD_FUNCIONAL_PADRE ")
            .append(" ))")
            .append(" CENMAN_EM_OT_ELEMENTOS ");

      } else {
        strFROM.append(" CENMAN_EM_OT_ELEMENTOS ");
      }
    } else {
      strFROM.append(" CENMAN_EM_OT_ELEMENTOS ");
    }

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario().longValue() == 1) {
      joinInventarioInclu = Boolean.TRUE;
      strFROM.append(", CENBDE_INVENTARIO ");

    }
    if (CenManShared.getManQueryDinamicFilterAdv()) {
      managedFROMFilterAdv(strFROM, rq);
    }
    return strFROM;
  }


}
