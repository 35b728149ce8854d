package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;

public class CenManEmOtDynamicQueryService extends CenManStandardService {

    private static boolean joinAverias = Boolean.FALSE;
    private static boolean joinIncidencias = Boolean.FALSE;

    // Sentencias Cabecera
    private static void managedTableCenMamEmOrdenTrabajo(StringBuffer strWHERE, ICenManEmOtDynamicQueryRequest rq, boolean booMtz) throws InvalidRequest, CenBusinessRuleException{
        String strListaMotivos = null; // Para concatenar los motivos en caso de varios
        if (rq.getFiltrarMotivo() != null && rq.getFiltrarMotivo() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (");
            strListaMotivos = "'" + rq.getCodMotivo().replace("'", "''").replaceAll(",", "','") + "'";
            strWHERE.append(strListaMotivos).append(")");
        }

        if (rq.getFiltrarEquipTbjo() != null && rq.getFiltrarEquipTbjo() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = '");
            strWHERE.append(String.valueOf(rq.getCodEquipTbjo()).replace("'", "''")).append("'");
        }

        if (rq.getFiltrarPrioridad() != null && rq.getFiltrarPrioridad() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = '");
            strWHERE.append(String.valueOf(rq.getCodPrioridad()).replace("'", "''")).append("'");
        }

        if (rq.getFiltrarResponsable() != null && rq.getFiltrarResponsable() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ");
            strWHERE.append(rq.getIdResponsable());
        }

        if (rq.getFiltrarProyecto() != null && rq.getFiltrarProyecto() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ").append(rq.getCodProyecto());
        }
        
        if (rq.getFiltrarAgrupacion() != null && rq.getFiltrarAgrupacion() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ").append(rq.getIdAgrupacion());
        }

        if (rq.getFiltrarServSolic() != null && rq.getFiltrarServSolic() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = '");
            strWHERE.append(String.valueOf(rq.getCodServSolic()).replace("'", "''")).append("'");
        }

        if (rq.getFiltrarSolicitante() != null && rq.getFiltrarSolicitante() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ").append(rq.getCodSolicitante());
        }

        if (rq.getFiltrarFecImpresion() != null && rq.getFiltrarFecImpresion() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS",
                    rq.getFecImpresionDesde(), rq.getFecImpresionHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecCierre() != null && rq.getFiltrarFecCierre() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT",
                    rq.getFecCierreDesde(), rq.getFecCierreHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecPrevIni() != null && rq.getFiltrarFecPrevIni() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS",
                    rq.getFecPrevIniDesde(), rq.getFecPrevIniHasta(),rq.getUser().getId());
        }
        
        if (rq.getFiltrarFecPrevFin() != null && rq.getFiltrarFecPrevFin() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS",
                    rq.getFecPrevFinDesde(), rq.getFecPrevFinHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecIniReal() != null && rq.getFiltrarFecIniReal() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS",
                    rq.getFecIniRealDesde(), rq.getFecIniRealHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecFinReal() != null && rq.getFiltrarFecFinReal() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS",
                    rq.getFecFinRealDesde(), rq.getFecFinRealHasta(),rq.getUser().getId());
        }
        
        if (rq.getFiltrarIdContratista() != null && rq.getFiltrarIdContratista() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = '");
            strWHERE.append(String.valueOf(rq.getIdContratista()).replace("'", "''")).append("'");
        }
        
        if (rq.getFiltrarIdContrato() != null && rq.getFiltrarIdContrato() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ").append(rq.getIdContrato());
        }
        
        if (rq.getFiltrarEnRevision() != null && rq.getFiltrarEnRevision() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NOT NULL");
        }
        
        // AÑADIMOS FILTRO PARA EL CASO DE QUE SOLO SE QUIERAN LAS OTS QUE NO SE ENCUENTREN AGREGADAS A LA LISTA
        if (rq.getFiltrarSinRevision() != null && rq.getFiltrarSinRevision() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL");
        }

        if (rq.getFiltrarCodRevision() != null && rq.getFiltrarCodRevision() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ").append(rq.getCodRevision());
        }
        
        if (rq.getFiltrarCosteTotal() != null && rq.getFiltrarCosteTotal() == 1) {
            // Atributo virtual
            strWHERE.append(" AND (NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 )) > ");
            strWHERE.append(rq.getCosteTotal());
        }
        
        if (rq.getFiltrarHorasTotal() != null && rq.getFiltrarHorasTotal() == 1) {
            // Atributo virtual
            strWHERE.append(" AND (NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 )) > ");
            strWHERE.append(rq.getHorasTotal());
        }
        
        if ( rq.getFiltrarCentroGestion() != null && rq.getFiltrarCentroGestion() == 1 ) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST = '");
            strWHERE.append(String.valueOf(rq.getCentroGestion()).replace("'", "''")).append("'");
        }
        
        if ( rq.getFiltrarGarantia() != null && rq.getFiltrarGarantia() == 1 ) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ").append(rq.getGarantia());
        }
        
        if ( rq.getFiltrarTipoPresup() != null && rq.getFiltrarTipoPresup() == 1 ) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = '");
            strWHERE.append(String.valueOf(rq.getTipoPresup()).replace("'", "''")).append("'");
        }
        
        // Filtrar las que están en estado parada
        if (rq.getFlagOtParada() != null && rq.getFlagOtParada() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (");
            strWHERE.append(" SELECT CENMAN_EM_OT_LISTA_PARADAS.ID_OT FROM ");
            strWHERE.append(" CENMAN_EM_OT_LISTA_PARADAS WHERE ");
            strWHERE.append(" CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA IS NOT NULL)");
        }
        
        if ( rq.getFlagSoldadura() != null && rq.getFlagSoldadura() == 1 ){
            // Filtrar solo por las OTs de tipo soldadura
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA  = 1 ");
        }
        /* Se filtra por las planificadas*/
        if ( rq.getFlgProg() != null && rq.getFlgProg() == 1 ){
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL ");
        }
        /* Se filtra por las no planificadas*/
        if ( rq.getFlgNoProg() != null && rq.getFlgNoProg() == 1 ){
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NULL ");
        }
        
        // Filtrar por el indicador de fuera de plazo
        if (rq.getFiltrarFlgFueraPlazo()!= null && rq.getFiltrarFlgFueraPlazo() == 1) {
            strWHERE.append(" AND FLG_FUERA_PLAZO = ").append(rq.getFlgFueraPlazo());
        }
        
        // Filtrar por la fecha de cancelación
        StringBuffer sbNameField = new StringBuffer(1000);
        sbNameField.append(" (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ");
        sbNameField.append("CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_ESTADO = '");
        sbNameField.append(CenManShared.getManStateCanceladaWorkOrderCode());// Estado cancelada
        sbNameField.append("' AND ROWNUM = 1)");

        if (rq.getFiltrarFechaCancDesde() != null && rq.getFiltrarFechaCancDesde() == 1 && 
            rq.getFiltrarFechaCancHasta() != null && rq.getFiltrarFechaCancHasta() == 1) {
            managedDate(booMtz, strWHERE, sbNameField.toString(), rq.getFechaCancDesde(), 
                    rq.getFechaCancHasta(),rq.getUser().getId());
        } else if (rq.getFiltrarFechaCancDesde() != null && rq.getFiltrarFechaCancDesde() == 1 && 
                   rq.getFiltrarFechaCancHasta() != null && rq.getFiltrarFechaCancHasta() == 0) {
            managedDate(booMtz, strWHERE, sbNameField.toString(), 
                    rq.getFechaCancDesde(), null,rq.getUser().getId());
        } else if (rq.getFiltrarFechaCancDesde() != null && rq.getFiltrarFechaCancDesde() == 0 && 
                   rq.getFiltrarFechaCancHasta() != null && rq.getFiltrarFechaCancHasta() == 1) {
            managedDate(booMtz, strWHERE, sbNameField.toString(), null, 
                    rq.getFechaCancHasta(),rq.getUser().getId());
        }
        
        // Filtro amarillo/rojo
        if (rq.getFlgAlarmas()!= null && rq.getFlgAlarmas() == 1) {
            strWHERE.append(" AND ((1 = ").append(rq.getFlgAlarmaAmarilla());
            strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN('");
            strWHERE.append(CenManShared.getManStateCanceladaWorkOrderCode());// Estado cancelada
            strWHERE.append("', '").append(CenManShared.getManStateCerradaWorkOrderCode());// Estado cerrada
            strWHERE.append("')  AND ");
            
            strWHERE.append("(SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA AND ");
            strWHERE.append(" SYSDATE < FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ )))");
            
            strWHERE.append(" OR ((CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN('");
            strWHERE.append(CenManShared.getManStateCanceladaWorkOrderCode());// Estado cancelada
            strWHERE.append("', '").append(CenManShared.getManStateCerradaWorkOrderCode());// Estado cerrada
            strWHERE.append("')  AND ");
            strWHERE.append("(SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ))");
            strWHERE.append(" AND 1 = ");
            strWHERE.append(rq.getFlgAlarmaRoja()).append("))");
        }
        
        // Filtrar atribuibilidades
        if (rq.getFiltrarCodAtribuible() != null && rq.getFiltrarCodAtribuible() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE = '");
            strWHERE.append(String.valueOf(rq.getCodAtribuible()).replace("'", "''")).append("'"); 
        }
        
        // Filtrar fallos
        if (rq.getFiltrarFallo() != null && rq.getFiltrarFallo() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_FALLO = '");
            strWHERE.append(String.valueOf(rq.getFallo()).replace("'", "''")).append("'"); 
        }
        
        // Filtrar por el número de OT externo
        if (rq.getFiltrarNumOtExterno() != null && rq.getFiltrarNumOtExterno() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE '");
            strWHERE.append(String.valueOf(rq.getNumOtExterno()).replace("'", "''")).append("'");
        }
        
        if(joinIncidencias){
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = INCIDENCIAS.ID_OT ");
        }
        
        if(rq.existsFiltIdUsuarioMovilidad() && rq.getFiltIdUsuarioMovilidad() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE = " + rq.getIdUsuarioMovilidad());
        }
    }
    
    // Sentencias Averias
    private static void managedTableCenMamEmOtAverias(StringBuffer strWHERE, ICenManEmOtDynamicQueryRequest rq, boolean booMtz) throws InvalidRequest{
        if (rq.getFiltrarFecAveria() != null && rq.getFiltrarFecAveria() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS",
                    rq.getFecAveriaDesde(), rq.getFecAveriaHasta(),rq.getUser().getId());
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarTipoAveria() != null && rq.getFiltrarTipoAveria() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.ID_AVERIA = ");
            strWHERE.append(rq.getTipoAveria());
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarSintoma() != null && rq.getFiltrarSintoma() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_SINTOMA = '");
            strWHERE.append(String.valueOf(rq.getSintoma()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarAccion() != null && rq.getFiltrarAccion() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = '");
            strWHERE.append(String.valueOf(rq.getAccion()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarEfecto() != null && rq.getFiltrarEfecto() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_EFECTO = '");
            strWHERE.append(String.valueOf(rq.getEfecto()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarCausa() != null && rq.getFiltrarCausa() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_CAUSA = '");
            strWHERE.append(String.valueOf(rq.getCausa()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        // When filtering by damage data, the outer join with CENMAN_EM_OT_AVERIAS becomes an inner join
        if (joinAverias) {
            String replaceJoin = "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT (+))";
            int pos = strWHERE.indexOf(replaceJoin);
            strWHERE.replace(pos, pos + replaceJoin.length(),
                    "AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT");

        }

    }
}
