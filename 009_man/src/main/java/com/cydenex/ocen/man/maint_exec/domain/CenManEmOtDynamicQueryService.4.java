package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;

/**
 * Builds the column list of the work-order query used both to list and to consult orders. Other
 * parts of the query are built elsewhere; this class only produces the text from SELECT up to the
 * last column.
 */
public class CenManEmOtDynamicQueryService extends CenManStandardService
{
	/**
	 * Construye el SELECT de las ordenes de trabajo (listar y consultar ordenes de trabajo).
	 *
	 * @return  la select de cenman_em_orden_trabajo
	 *
	 */
	  private static StringBuffer getSELECTMtz(String doc, String groupinText,boolean booIsBigPeriod, long lIdUser,boolean booIsBigPeriodSelect, ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException
	  {
	    // The initial capacity of 15000 characters is sized to hold the whole select list, so the
	    // buffer rarely has to grow. The method returns this buffer; the caller appends the rest
	    // of the statement to it.
	    StringBuffer strSelect = new StringBuffer(15000);
	    // Any optimizer hint has to sit directly after the SELECT keyword and before DISTINCT.
	    // Oracle only reads a hint comment in that position and otherwise treats it as a plain
	    // comment.
	    strSelect.append("SELECT ");
		// Hints are added only when hints are enabled and the list mode is 2, 3 or 4. In any other
		// mode, or with hints disabled, the statement goes out with no hint.
		if ((CenManShared.getManQueryExecuteWoList() == 3 && CenManShared.getManQueryExecuteWithHints()) || (CenManShared.getManQueryExecuteWoList()==2 && CenManShared.getManQueryExecuteWithHints())){
			// Modes 2 and 3 share the same hint. It drives the plan from the work-order table and
			// tells the optimizer to expect about 10 rows from it.
			strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
		} else if (CenManShared.getManQueryExecuteWoList() == 4 && CenManShared.getManQueryExecuteWithHints()){
			// In mode 4, the hint for a big period also asks for a hash join to
			// CENMAN_EM_OT_ELEMENTOS. A short period gets the same hint as modes 2 and 3.
			if(booIsBigPeriod){
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) USE_HASH(CENMAN_EM_OT_ELEMENTOS) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10)*/");
			}else{
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
			}
		}
			// DISTINCT applies to the whole row, so every column added here or later takes part in
			// the duplicate check. The list names ELEMENTOS, CENMAN_EM_OT_AVERIAS and DOC_SOLD, so
			// the FROM clause this text is joined to must define those names. lIdUser is a long
			// and is written into the text as a plain number. Each date column is passed through
			// CENBDT_F_SRV_TO_USR_DATE with that user id. NOM_FUNCIONAL shows the grouping
			// description when the order has a grouping, and otherwise the element's name. Both
			// service descriptions look up maintenance groups through the order's element with
			// NUM_ORDEN 1 or null.
			strSelect.append(" DISTINCT  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO,  ")
	        .append(" NVL (  ")
	        .append(" (SELECT DES_AGRUPACION  ")
	        .append(" FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION  ")
	        .append(" WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  ")
	        .append(" CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  ")
	        .append(" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  ")
	        .append(" ELEMENTOS.NOM_FUNCIONAL)  ")
	        .append(" AS NOM_FUNCIONAL,  ")
	        .append(" (SELECT NOM_FUNCIONAL  ")
	        .append(" FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS  ")
	        .append(" WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  ")
	        .append(" CENMAN_INV_ELEMENTOS.ID_PLANTA  ")
	        .append(" AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA)  ")
	        .append(" AS PLANTA,  ")
	        .append(" COD_ESTADO,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO, ")
	        .append("(CENBDT_TRASLATE_VIEWID('M0V', 'DES', COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO,  ")
	        .append("(CENBDT_TRASLATE_VIEWID('I0G', 'DES', TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM,  ")
	        .append("(CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD, ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,  ")
	        .append(" (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  ")
	        .append(" FROM TABLE (  ")
	        .append(" CAST (  ")
	        .append(" CENMAN_F_GET_MAINT_GROUP (  ")
	        .append(" (SELECT ID_SECUENCIAL_ELEMENTOS  ")
	        .append(" FROM CENMAN_EM_OT_ELEMENTOS EL  ")
	        .append(" WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	        .append(" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  ")
	        .append(" WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC)  ")
	        .append(" AS DES_SERV_EJEC,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO, ")
	        .append("(CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP, ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_REVISION,  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV,  ")
	        .append(" (SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE,  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,  ")

	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_PREV_INICIO_TS," + lIdUser + ") as FEC_PREV_INICIO_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_PREV_FINAL_TS," + lIdUser + ") as FEC_PREV_FINAL_TS,  ")

	        .append(" (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = COD_CONTRATISTA) AS DES_CONTRATISTA,  ")
	        .append(" (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO,  ")
	        .append(" (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_REAL_INICIO_TS," + lIdUser + ") as FEC_REAL_INICIO_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_REAL_FINAL_TS," + lIdUser + ") as FEC_REAL_FINAL_TS,  ")

	        .append(" (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  ")
	        .append(" FROM TABLE (  ")
	        .append(" CAST (  ")
	        .append(" CENMAN_F_GET_MAINT_GROUP (  ")
	        .append(" (SELECT ID_SECUENCIAL_ELEMENTOS  ")
	        .append(" FROM CENMAN_EM_OT_ELEMENTOS EL  ")
	        .append(" WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	        .append(" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  ")
	        .append(" WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,  ")
	        .append(" (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,  ");
	        // The fragment appended next starts straight with a column. Whatever is added here
	        // must therefore end with a separating comma, just as the fragment before it does.
	        managedDesDocument(strSelect,doc, booIsBigPeriodSelect);
	        // ELEMENTO and ELEMENTO_OPE fall back to the element's functional code when the order
	        // has no grouping. Action lookups match either ID_ACCION_MTO or
	        // ID_ACCION_MTO_CORRECTIVO. FLG_IMPRESA is 1 once a print date exists and 0 otherwise.
	        // Cost and hour sums wrap each term in NVL so a single null does not null the total:
	        // hours of 2, null and 3 give HORAS_PERSONAL_EXTERNO = 5. External material cost adds
	        // the received SRF lines, price times received quantity, but only for SRFs in state
	        // PLAN or COMP.
	        strSelect.append(""
		    + " (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,  " 
		    // DES_TIPO_TBJO no se traduce
		    + " (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO,  "
	            +" NVL (  "
	            +" (SELECT COD_AGRUPACION  "
	            +" FROM CENMAN_INV_AGRUPACION  "
	            +" WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
	            +" ELEMENTOS.COD_FUNCIONAL)  "
	            +" AS ELEMENTO,  "
	            +" NVL (  "
	            +" (SELECT COD_FUNCIONAL  "
	            +" FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION  "
	            +" WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS =  "
	            +" CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  "
	            +" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
	            +" ELEMENTOS.COD_FUNCIONAL)  "
	            +" AS ELEMENTO_OPE,  "
	            +" (SELECT COD_ACCION_MTO  "
	            +" FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
	            +" WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
	            +" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
	            +" AS COD_ACCION_MTO,  "
	            +" (SELECT NUM_TAREA  "
	            +" FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
	            +" WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
	            +" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
	            +" AS NUM_TAREA,  "
	            +" CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,  "
	            +" FLG_RELEVANTE,  "
	            +" DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, NULL, 0, 1)  "
	            +" AS FLG_IMPRESA,  ")

	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_GENERACION_TS," + lIdUser + ") as FEC_GENERACION_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_CIERRE_OT," + lIdUser + ") as FEC_CIERRE_OT,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_CANCELACION_OT," + lIdUser + ") as FEC_CANCELACION_OT,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_IMPRESION_TS," + lIdUser + ") as FEC_IMPRESION_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_AVERIA_TS," + lIdUser + ") as FEC_AVERIA_TS,  ")
	        .append(" (SELECT CENBDT_TRASLATE_TEXT(DES_AVERIA, 'LAN_i18N')  ")
	        .append(" FROM CENMAN_TIPO_AVERIA  ")
	        .append(" WHERE  CENMAN_TIPO_AVERIA.ID_AVERIA =  ")
	        .append(" CENMAN_EM_OT_AVERIAS.ID_AVERIA)  ")
	        .append(" AS TIPO_AVERIA,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')  AS COD_AC_CORREC,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')  AS COD_CAUSA,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')  AS COD_EFECTO,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')  AS COD_SINTOMA,  ")

	        .append(" (SELECT DES_REVISION  ")
	        .append(" FROM CENMAN_RP_REVISION  ")
	        .append(" WHERE CENMAN_RP_REVISION.ID_REVISION =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_REVISION)  ")
	        .append(" AS DES_REVISION,  ")
	        .append(" NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO,  ")
	        .append(" ( NVL (HORAS_UNIDADES_OBRA, 0)  ")
	        .append(" + NVL (HORAS_TANTO_ALZADO, 0)  ")
	        .append(" + NVL (HORAS_PERSONAL_EXTERNO, 0))  ")
	        .append(" AS HORAS_PERSONAL_EXTERNO,  ")
	        .append(" (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)  ")
	        .append(" + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0))  ")
	        .append(" AS COSTE_MATERIAL_PROPIO,  ")
	        // Coste externo más coste SRF
            .append("(Nvl (Coste_Material_Externo, 0) +")
            .append("Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0))   ")
            .append("From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf  ")
            .append("Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot    ")
            .append("And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn    ")
            .append("And Cenman_Em_Ot_Master_Srf.State In ('PLAN','COMP')),0)) As Coste_Material_Externo, ")	        
	        .append(" NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO,  ")
	        .append(" (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)  ")
	        .append(" + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0))  ")
	        .append(" AS COSTE_CONTRATA,  ")
	        .append(" NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA,  ");
	    // En ejecucion offline se quitan los saltos de linea
    	if(rq.getExecuteOffline()!= null && rq.getExecuteOffline().longValue() == 1)
    	{ strSelect.append(" REPLACE(TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES), CHR(10), ' ')");
    	// In offline mode, the REPLACE expression opened just above gets its alias here. Keep both
    	// appends under the same condition, or the column has no alias.
    	strSelect.append(" AS OBSERVACIONES,  ");
    	}
        else  strSelect.append(" TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, ");
        // PERIODO joins the generation rules of the order's action into one text. 'P ' adds the
        // count and the first 3 characters of the unit. 'CS ' adds the value and the case code.
        // 'CO ' adds the interval and the first 5 characters of the counter unit. 'M ' adds the
        // operator, the value and the first 5 characters of the unit. In Oracle '' is null and
        // concatenating a null adds nothing, so missing parts drop out, and the outer TRIM removes
        // the leftover edge spaces. For example, FLG_GEN_PERIOD = 1 with CAN_PERIODO = 6 and a
        // unit described as "Months" gives text starting "P 6 Mon".
        strSelect.append(" TRIM (      " +
	        	     "DECODE (    " +
	        	     "(SELECT AM.FLG_GEN_PERIOD       " +
	        	     "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
	        	     "WHERE (AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
	        	     "OR AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)),     " +
	        	     "1, 'P ',    " +
	        	     "'')     " +
	        	     "|| TRIM (       " +
	        	     "(SELECT PER.CAN_PERIODO     " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER    " +
		        	 "WHERE (PER.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR PER.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| SUBSTR (     " +
		        	 "(SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N')     " +
		        	 "FROM     " +
		        	 "CENMAN_EM_AC_MTO_GEN_PERIOD PER     " +
		        	 "WHERE  (PER.ID_ACCION_MTO =    " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR PER.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),       " +
		        	 "1 ,   " +
		        	 "3))     " +
	        	     "|| ' '      " +
	        	     "|| DECODE (     " +
	        	     "(SELECT AM.FLG_GEN_CASO     " +
	        	     "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
	        	     "WHERE (AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
	        	     "OR AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.    " +
	        	     "ID_ACCION_MTO_CORRECTIVO)),     " +
	        	     "1, 'CS ',       " +
	        	     "'')     " +
	        	     "|| TRIM (       " +
	        	     "(SELECT CAS.VAL_GEN     " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_CASO CAS      " +
		        	 "WHERE (CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| (SELECT CAS.COD_CASO     " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_CASO CAS      " +
		        	 "WHERE (CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)))     " +
		        	 "|| ' '      " +
		        	 "|| DECODE (     " +
		        	 "(SELECT AM.FLG_GEN_CONTAD       " +
		        	 "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
		        	 "WHERE (AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),     " +
		        	 "1, 'CO ',       " +
		        	 "'')     " +
		        	 "|| TRIM (       " +
		        	 "(SELECT CON.VAL_INTERVALO       " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON      " +
		        	 "WHERE (CON.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CON.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| SUBSTR (     " +
		        	 "(SELECT VMED.DES_UNIDAD     " +
		        	 "FROM CENBDM_V_MEDIDAS VMED,     " +
		        	 "CENMAN_EM_AC_MTO_GEN_CONTADOR CON       " +
		        	 "WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR    " +
		        	 "AND (CON.ID_ACCION_MTO =    " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CON.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),       " +
		        	 "1 ,   " +
		        	 "5))     " +
		        	 "|| ' '      " +
		        	 "|| DECODE (     " +
		        	 "(SELECT AM.FLG_GEN_MEDIDA       " +
		        	 "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
		        	 "WHERE (AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),     " +
		        	 "1, 'M ',    " +
		        	 "'')     " +
		        	 "|| ' '      " +
		        	 "|| (SELECT MED.OPERADOR     " +
		     	     "FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED    " +
		     	     "WHERE (MED.ID_ACCION_MTO =      " +
		     	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		     	     "OR MED.ID_ACCION_MTO =      " +
		     	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))      " +
		     	     "|| ' '      " +
		     	     "|| TRIM (       " +
		     	     "(SELECT MED.VAL_MEDIDA      " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED    " +
		        	 "WHERE (MED.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR MED.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| SUBSTR (     " +
		        	 "(SELECT MED.DES_UNIDAD      " +
		        	 "FROM CENBDM_V_MEDIDAS MED,      " +
		        	 "CENMAN_EM_AC_MTO_GEN_MEDIDA GMED    " +
		        	 "WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA      " +
		        	 "AND (GMED.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR GMED.ID_ACCION_MTO =     " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),       " +
		        	 "1 ,   " +
		        	 "5)))    " +
		     	 "AS PERIODO,     " +
	       	     "(SELECT NUM_SOLICITUD   " +
	       	     "FROM CENMAN_EM_SOLICITUD_TRABAJO   " +
	       	     "WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD =   " +
	       	     "CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD)   " +
	       	     "AS NUM_SOLICITUD,  ");
        
    	// In offline mode this opens a REPLACE around the INFORME subquery, which the append
    	// further down closes. Both appends must test the same condition, or the parentheses will
    	// not balance. The two UNION ALL branches exclude each other on ID_AGRUPACION. An order
    	// with a grouping gets groupinText as a literal; one without gets its element's INFORME. A
    	// null groupinText is written as the text null between the quotes.
    	if(rq.getExecuteOffline()!= null && rq.getExecuteOffline().longValue() == 1) strSelect.append(" REPLACE((SELECT INFORME  ");
        else strSelect.append(" (SELECT INFORME  ");
        	     
        // El texto de agrupacion va como literal SQL: se escapan las comillas simples
        strSelect.append(" FROM CENMAN_EM_OT_ELEMENTOS  ")
        	     .append(" WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	             .append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  ") 
        	     .append(" UNION ALL  ") 
		         .append(" SELECT '").append(groupinText == null ? null : groupinText.replace("'", "''")).append("' ").append(" FROM DUAL  ")
		         .append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL)  ");
        
    	// This closes the REPLACE opened for offline mode, turning line feeds into spaces, and
    	// gives the column its alias in both modes.
    	if(rq.getExecuteOffline()!= null && rq.getExecuteOffline().longValue() == 1) strSelect.append(", CHR(10), ' ') AS INFORME,  ");
        else strSelect.append(" AS INFORME,  ");
        
        // FLG_PARADA is 0 when the order has no stops and 1 otherwise. PREV_COSTE_MATERIAL adds
        // PROPIO material to quantity times unit price of spares, each defaulting to 0. The alarm
        // columns compare the planned end plus the delay days with SYSDATE. For example, an end on
        // day 10 with DIAS_RETR_AMA = 2, checked on day 13, gives SIGN(12 - 13) = -1 and so 'AMA'.
        // A null in the sum makes SIGN null, which falls to the DECODE default 'VERD'.
        strSelect.append(" NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO,  ")
	        .append(" NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) ")
	        .append("AS DES_TIPO_PRESUP, ")
	        .append(" (SELECT EXPEDIENTE  ")
	        .append(" FROM CENMAN_PEDIDO  ")
	        .append(" WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)  ")
	        .append(" AS EXPEDIENTE,  ")
	        .append(" DECODE (  ")
	        .append(" (SELECT COUNT (ID_PARADA)  ")
	        .append(" FROM CENMAN_EM_OT_LISTA_PARADAS  ")
	        .append(" WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT),  ")
	        .append(" 0, 0,  ")
	        .append(" 1)  ")
	        .append(" AS FLG_PARADA,  ")
	        .append(" (SELECT SUM (HRS_PARADA)  ")
	        .append(" FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS  ")
	        .append(" WHERE CENMAN_EM_OT_PARADAS.ID_PARADA =  ")
	        .append(" CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA  ")
	        .append(" AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT)  ")
	        .append(" AS HRS_PARADA,  ")
	        .append(" (SELECT COD_PERSONAL  ")
	        .append(" FROM CENMAN_PERSONAL  ")
	        .append(" WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL)  ")
	        .append(" AS COD_PERSONAL,  ")
	        .append("( CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO, ")
	        .append(" (SELECT COD_DOCUM  ")
	        .append(" FROM CENBDT_DOCUMENTOS  ")
	        .append(" WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM)  ")
	        .append(" AS COD_DOCUM,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS AISLAMIENTO, ")
	        . append(" CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE,  ")
	        .append(" (SELECT SUM (NUM_HORAS)  ")
	        .append(" FROM CENMAN_EM_OT_PR_RRHH_PROPIO  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  ")
	        .append(" AS PREV_HORAS,  ")
	        .append(" NVL (  ")
	        .append(" (SELECT SUM (IMP_TOTAL)  ")
	        .append(" FROM CENMAN_EM_OT_PR_MATERIAL  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	        .append(" AND cod_ambito = 'PROPIO'),  ")
	        .append(" 0)  ")
	        .append(" + NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO)  ")
	        .append(" FROM CENMAN_EM_OT_PR_REPUESTOS  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),  ")
	        .append(" 0)  ")
	        .append(" AS PREV_COSTE_MATERIAL,  ")
	        .append(" (SELECT SUM (NUM_HORAS * IMP_HORA)  ")
	        .append(" FROM CENMAN_EM_OT_PR_RRHH_PROPIO  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  ")
	        .append(" AS PREV_COSTE_PROPIO,  ")
	        .append(" FLG_FUERA_PLAZO,  ")
	        .append("(DECODE(SIGN((FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA)- SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,")
	        .append("(DECODE(SIGN((FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ)- SYSDATE), -1, 'ROJ', 'VERD')) AS ALARM_ROJA ")
            .append(", (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible");
            
    	// The previous column ends without a comma. Anything appended here must therefore begin
    	// with its own leading comma, as the following append does.
    	if(CenManShared.getManQueryDinamicFilterAdv()) {
    		managedSELECFilterAdv(strSelect, rq);
    	}
    	
	    strSelect.append(", NUM_OT_EXTERNO"); 
	    // From here the separator convention changes: these appends end with a comma. The next
	    // fragment must start with a column, not a comma.
	    strSelect.append(",ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,");
	    strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,");
	    strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,");
	    // This column has no trailing comma. Every later fragment opens with a comma instead.
	    strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT");
	    
	    /* Bloque de mantenimientos */
	    strSelect.append(",(Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) as PM_BLOCK_CODE,");
	    // PM_BLOCK_CODE and its description use only ID_ACCION_MTO, unlike the other action
	    // lookups, which also match the corrective action id.
	    strSelect.append(" (Select Descripcion From Cenbdt_V_Grupo_Tecnico, Cenman_Em_Accion_Mantenimiento Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE ");
		
		/* Añadimos el número de PTs */
		strSelect.append(",(SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS");
		
	    // The returned text ends with a column and no trailing comma, so the caller can append
	    // FROM directly.
	    return strSelect;
	  }

}
