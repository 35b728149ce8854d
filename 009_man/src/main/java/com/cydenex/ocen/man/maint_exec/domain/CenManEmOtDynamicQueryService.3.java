package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;

/**
 * Assembles the SELECT text of the dynamic work-order list query.
 */
public class CenManEmOtDynamicQueryService extends CenManStandardService {

	/**
	 * Builds the main SELECT of the dynamic work-order query.
	 * <p>
	 * Optimizer hints are added depending on the configured execution mode, and
	 * the advanced filter columns are only appended when that option is enabled.
	 *
	 * @param doc          document passed on to the document description columns.
	 * @param groupinText  constant label returned as report for grouped work orders.
	 * @param rq           request already normalized by the caller.
	 */
	private static StringBuffer getSELECT(String doc,
										  String groupinText,
										  boolean booIsBigPeriod,
										  boolean booIsBigPeriodSelect,
										  ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException {
		// The 14000 only presizes the buffer to avoid regrowth; the built text may grow past it.
		StringBuffer strSelect = new StringBuffer(14000);

		strSelect.append("SELECT ");

		// && binds tighter than ||, so a hint is added only when hints are enabled and the mode is
		// 2, 3 or 4; any other mode gets none. The hint must stay directly after SELECT and before
		// DISTINCT, because Oracle reads a hint comment only in that position.
		if (CenManShared.getManQueryExecuteWoList() == 3L &&
			CenManShared.getManQueryExecuteWithHints() ||
			CenManShared.getManQueryExecuteWoList() == 2L &&
			CenManShared.getManQueryExecuteWithHints()) {
			strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
		} else if (CenManShared.getManQueryExecuteWoList() == 4L &&
				   CenManShared.getManQueryExecuteWithHints()) {
			if (booIsBigPeriod) {
				// In mode 4 a big period adds USE_HASH on CENMAN_EM_OT_ELEMENTOS; otherwise the
				// hint matches the one used for modes 2 and 3.
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) USE_HASH(CENMAN_EM_OT_ELEMENTOS) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10)*/");
			} else {
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
			}

		}

		// agregamos un DISTINCT a la query
		strSelect.append(" DISTINCT  ");

		// Every column in this fragment ends with a comma, and the fragment after
		// managedDesDocument starts straight with a column. Whatever managedDesDocument appends
		// must therefore add nothing or leave the list ending in a comma.
		strSelect.append(
				" CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO,  " 					
				+ " NVL (  " 																
				+ " (SELECT DES_AGRUPACION  " 												
				+ " FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION  " 						
				+ " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " 					
				+ " CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  " 						
				+ " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  " 							
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  " 								
				+ " ELEMENTOS.NOM_FUNCIONAL)  " 											
				+ " AS NOM_FUNCIONAL,  " 													
				+ " (SELECT NOM_FUNCIONAL  " 												
				+ " FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS  " 						
				+ " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " 					
				+ " CENMAN_INV_ELEMENTOS.ID_PLANTA  " 										
				+ " AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " 					
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA)  " 									
				+ " AS PLANTA,  " 															
				+ " COD_ESTADO,  " 															
				+ " (CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO, " 
				+ "(CENBDT_TRASLATE_VIEWID('M0V', 'DES', COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO,  " 
				+ "(CENBDT_TRASLATE_VIEWID('I0G', 'DES', TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM,  " 
				+ "(CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD, " 
				+ " CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,  " 								
				+ " (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  " 
				+ " FROM TABLE (  " 														
				+ " CAST (  " 																
				+ " CENMAN_F_GET_MAINT_GROUP (  " 											
				+ " (SELECT ID_SECUENCIAL_ELEMENTOS  " 										
				+ " FROM CENMAN_EM_OT_ELEMENTOS EL  " 										
				+ " WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " 						
				+ " AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  "
				+ " WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC)  "
				+ " AS DES_SERV_EJEC,  " 													
				+ " (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO, "
				+ "(CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP, " 
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_REVISION,  " 								
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV,  " 									
				+ " (SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE,  "
				+ " CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,  " 								
				+ " CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,  "				
				+ " FEC_PREV_FINAL_TS,  "				 									
				+ " (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = COD_CONTRATISTA) AS DES_CONTRATISTA,  "
				+ " (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO,  "
				+ " (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO,  "
				+ " FEC_REAL_INICIO_TS,  " 													
				+ " FEC_REAL_FINAL_TS,  " 													
				+ " (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  " 
				+ " FROM TABLE (  " 														
				+ " CAST (  " 																
				+ " CENMAN_F_GET_MAINT_GROUP (  " 											
				+ " (SELECT ID_SECUENCIAL_ELEMENTOS  " 										
				+ " FROM CENMAN_EM_OT_ELEMENTOS EL  " 										
				+ " WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " 						
				+ " AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  " 
				+ " WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,  " 
				+ " (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,  ");

		// This receives booIsBigPeriodSelect, not booIsBigPeriod. The two flags are independent;
		// the other one only chooses the hint.
		managedDesDocument(strSelect, doc, booIsBigPeriodSelect);

		// ELEMENTOS, CENMAN_EM_OT_AVERIAS and, further on, DOC_SOLD are not joined inside this
		// SELECT; the FROM clause placed after it must define them. Sums wrap each term in NVL so
		// one null amount does not null the total: external hours 4 + null + 2 give 6. The
		// external material cost adds the received value of SRF lines in state PLAN or COMP: 100
		// plus 2 × 50 and 3 × 10 received gives 230. FLG_IMPRESA is 1 once FEC_IMPRESION_TS is
		// set.
		strSelect.append(
				" (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,  " // RESPONSABLE
				+ " (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO,  " // TIPO DE TRABAJO
				+ " NVL (  "
				+ " (SELECT COD_AGRUPACION  "
				+ " FROM CENMAN_INV_AGRUPACION  "
				+ " WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
				+ " ELEMENTOS.COD_FUNCIONAL)  "
				+ " AS ELEMENTO,  "
				+ " NVL (  "
				+ " (SELECT COD_FUNCIONAL  "
				+ " FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION  "
				+ " WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS =  "
				+ " CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  "
				+ " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
				+ " ELEMENTOS.COD_FUNCIONAL)  "
				+ " AS ELEMENTO_OPE,  "
				+ " (SELECT COD_ACCION_MTO  "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
				+ " WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
				+ " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
				+ " AS COD_ACCION_MTO,  "
				+ " (SELECT NUM_TAREA  "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
				+ " WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
				+ " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
				+ " AS NUM_TAREA,  "
				+ " CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,  "
				+ " FLG_RELEVANTE,  "
				+ " DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, NULL, 0, 1)  " 
				+ " AS FLG_IMPRESA,  "
				+ " FEC_GENERACION_TS,  "
				+ " FEC_CIERRE_OT,  "
				+ " FEC_CANCELACION_OT,  "
				+ " FEC_IMPRESION_TS,  "
				+ " FEC_AVERIA_TS,  "
				+ " (SELECT CENBDT_TRASLATE_TEXT(DES_AVERIA, 'LAN_i18N')  "
				+ " FROM CENMAN_TIPO_AVERIA  "
				+ " WHERE  CENMAN_TIPO_AVERIA.ID_AVERIA =  "
				+ " CENMAN_EM_OT_AVERIAS.ID_AVERIA)  "
				+ " AS TIPO_AVERIA,  "
				+ " CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')  AS COD_AC_CORREC,  "
				+ " CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')  AS COD_CAUSA,  "
				+ " CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')  AS COD_EFECTO,  "
				+ " CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')  AS COD_SINTOMA,  "
				+ " (SELECT DES_REVISION  "
				+ " FROM CENMAN_RP_REVISION  "
				+ " WHERE CENMAN_RP_REVISION.ID_REVISION =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_REVISION)  "
				+ " AS DES_REVISION,  "
				+ " NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO,  " 	// HORAS_PERSONAL_PROPIO
				+ " ( NVL (HORAS_UNIDADES_OBRA, 0)  "
				+ " + NVL (HORAS_TANTO_ALZADO, 0)  "
				+ " + NVL (HORAS_PERSONAL_EXTERNO, 0))  "
				+ " AS HORAS_PERSONAL_EXTERNO,  " 									// HORAS_PERSONAL_EXTERNO
				+ " (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)  "
				+ " + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0))  "
				+ " AS COSTE_MATERIAL_PROPIO,  " 									// COSTE_MATERIAL_PROPIO
				+ "(Nvl (Coste_Material_Externo, 0) +"
				+ "Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0))   "
				+ "From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf  "
				+ "Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot    "
				+ "And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn    "
				+ "And Cenman_Em_Ot_Master_Srf.State In ('PLAN','COMP')),0)) As Coste_Material_Externo, " // COSTE_MATERIAL_EXTERNO
				+ " NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO,  " 	// COSTE_PERSONAL_PROPIO
				+ " (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)  "
				+ " + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0))  "
				+ " AS COSTE_CONTRATA,  "
				+ " NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA,  " 		// COSTE_UNIDADES_OBRA
				);

	   // A null offline flag counts as online. Offline output replaces line feeds in the
	   // observations with spaces; carriage returns are kept.
	   if (rq.getExecuteOffline() != null && rq.getExecuteOffline() == 1)
	      {
	        // Observaciones sin saltos de linea
	        strSelect.append(" REPLACE(TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES), CHR(10), ' ')");
	        strSelect.append(" AS OBSERVACIONES,  ");
	      }
	    else
	      {
	        // Online output keeps line breaks and only trims surrounding blanks.
	        strSelect.append(" TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, "); // Observaciones
	      }

		// Periodicidad
		strSelect.append(" TRIM (     "
				+ " DECODE (   "
				+ " (SELECT AM.FLG_GEN_PERIOD      "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'P ',   "
				+ " '')    "
				+ " || TRIM (      "
				+ " (SELECT PER.CAN_PERIODO    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER   "
				+ " WHERE (PER.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR PER.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || SUBSTR (    "
				+ " (SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N')    "
				+ " FROM    "
				+ " CENMAN_EM_AC_MTO_GEN_PERIOD PER    "
				+ " WHERE "
				+ " (PER.ID_ACCION_MTO =   "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR PER.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ "   1 ,  "
				+ " 3))    "
				+ " || ' '     "
				+ " || DECODE (    "
				+ " (SELECT AM.FLG_GEN_CASO    "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'CS ',      "
				+ " '')    "
				+ " || TRIM (      "
				+ " (SELECT CAS.VAL_GEN    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_CASO CAS     "
				+ " WHERE (CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || (SELECT CAS.COD_CASO    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_CASO CAS     "
				+ " WHERE (CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)))    "
				+ " || ' '     "
				+ " || DECODE (    "
				+ " (SELECT AM.FLG_GEN_CONTAD      "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'CO ',      "
				+ " '')    "
				+ " || TRIM (      "
				+ " (SELECT CON.VAL_INTERVALO      "
				+ " FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON     "
				+ " WHERE (CON.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CON.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || SUBSTR (    "
				+ " (SELECT VMED.DES_UNIDAD    "
				+ " FROM CENBDM_V_MEDIDAS VMED,    "
				+ " CENMAN_EM_AC_MTO_GEN_CONTADOR CON      "
				+ " WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR   "
				+ " AND (CON.ID_ACCION_MTO =   "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CON.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ "   1 ,  "
				+ " 5))    "
				+ " || ' '     "
				+ " || DECODE (    "
				+ " (SELECT AM.FLG_GEN_MEDIDA      "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'M ',   "
				+ " '')    "
				+ " || ' '     "
				+ " || (SELECT MED.OPERADOR    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED   "
				+ " WHERE (MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || TRIM (      "
				+ " (SELECT MED.VAL_MEDIDA     "
				+ " FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED   "
				+ " WHERE (MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || SUBSTR (    "
				+ " (SELECT MED.DES_UNIDAD     "
				+ " FROM CENBDM_V_MEDIDAS MED,     "
				+ " CENMAN_EM_AC_MTO_GEN_MEDIDA GMED   "
				+ " WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA     "
				+ " AND (GMED.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR GMED.ID_ACCION_MTO =    "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ "   1 ,  "
				+ " 5)))   "
				+ " AS PERIODO,    "
				+ " (SELECT NUM_SOLICITUD  " 										// solicitud
				+ " FROM CENMAN_EM_SOLICITUD_TRABAJO  "
				+ " WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD)  "
				+ " AS NUM_SOLICITUD,  ");
		
		if (rq.getExecuteOffline() != null && rq.getExecuteOffline() == 1)
	      {
	        // This opens a REPLACE whose closing arguments are appended after the INFORME subquery
	        // under the same offline test. Both tests must stay identical, or the statement is
	        // left with an unbalanced parenthesis.
	        strSelect.append(" REPLACE((SELECT INFORME  ");
	      }
	    else
	      {
	        strSelect.append(" (SELECT INFORME  ");
	      }


		// groupinText is spliced into the SQL as a quoted literal, so each single quote is doubled
		// to keep the literal closed. A null label is concatenated by Java as the letters null, so
		// grouped work orders then show that word. The UNION ALL gives the element report only
		// when ID_AGRUPACION is null and the label only when it is set.
		strSelect.append( 
				" FROM CENMAN_EM_OT_ELEMENTOS  "
				+ " WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " 	
				+ " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "
				+ " UNION ALL  "
				// the label is embedded as an SQL literal, so its quotes are doubled
				+ " SELECT '" + (groupinText == null ? null : groupinText.replace("'", "''"))
				+ "' "
				+ " FROM DUAL  "
				+ " WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL)  "
				);
		
		if (rq.getExecuteOffline() != null && rq.getExecuteOffline() == 1)
	      {
	        // Closes the REPLACE opened before the INFORME subquery, turning line feeds in the
	        // report into spaces.
	        strSelect.append(", CHR(10), ' ') AS INFORME,  ");
	      }
	    else
	      {
	        strSelect.append(" AS INFORME,  ");
	      }
																														
				// From here the separator convention changes: this fragment ends at ALARM_ROJA
				// with no trailing comma, and every later fragment starts with its own comma.
				// ALARM_AMA and ALARM_ROJA add the amber or red delay in days to the planned end
				// and subtract SYSDATE. For example, a planned end on day 10 with DIAS_RETR_AMA 2,
				// checked on day 13, gives 12 - 13 = -1 and so 'AMA'. Closed or cancelled orders
				// make the inner subquery empty, SIGN gets null and DECODE falls back to 'VERD'.
				// FLG_PARADA is 0 when no stop is listed and 1 otherwise.
				strSelect.append(
				" NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO,  " 			// COSTE_OTROS_PROPIO
				+ " NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO,  " 		// COSTE_OTROS_EXTERNO
				+ " (CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) AS DES_TIPO_PRESUP, "
				+ " (SELECT EXPEDIENTE  "
				+ " FROM CENMAN_PEDIDO  "
				+ " WHERE CENMAN_PEDIDO.ID_PEDIDO ="
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)  "
				+ " AS EXPEDIENTE,  "
				+ " DECODE (  "
				+ " (SELECT COUNT (ID_PARADA)  " 									// FLG_PARADA
				+ " FROM CENMAN_EM_OT_LISTA_PARADAS  "
				+ " WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_OT),  "
				+ " 0, 0,  "
				+ " 1)  "
				+ " AS FLG_PARADA,  "
				+ " (SELECT SUM (HRS_PARADA)  " 									// HRS_PARADA
				+ " FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS  "
				+ " WHERE CENMAN_EM_OT_PARADAS.ID_PARADA =  "
				+ " CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA  "
				+ " AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_OT)  "
				+ " AS HRS_PARADA,  "
				+ " (SELECT COD_PERSONAL  "
				+ " FROM CENMAN_PERSONAL  "
				+ " WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL)  "
				+ " AS COD_PERSONAL,  "
				+ "( CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO, "
				+ " (SELECT COD_DOCUM  "
				+ " FROM CENBDT_DOCUMENTOS  "
				+ " WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM)  "
				+ " AS COD_DOCUM,  "
				+ " (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS AISLAMIENTO, " // AISLAMIENTO
				+ " CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE,  "
				+ " (SELECT SUM (NUM_HORAS)  " 										// PREV_HORAS
				+ " FROM CENMAN_EM_OT_PR_RRHH_PROPIO  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  "
				+ " AS PREV_HORAS,  "
				+ " NVL (  " 																// PREV_COSTE_MATERIAL
				+ " (SELECT SUM (IMP_TOTAL)  "
				+ " FROM CENMAN_EM_OT_PR_MATERIAL  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "
				+ " AND cod_ambito = 'PROPIO'),  "
				+ " 0)  "
				+ " + NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO)  "
				+ " FROM CENMAN_EM_OT_PR_REPUESTOS  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),  "
				+ " 0)  "
				+ " AS PREV_COSTE_MATERIAL,  "
				+ " (SELECT SUM (NUM_HORAS * IMP_HORA)  " 							// PREV_COSTE_PROPIO
				+ " FROM CENMAN_EM_OT_PR_RRHH_PROPIO  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  "
				+ " AS PREV_COSTE_PROPIO,  "
				+ " FLG_FUERA_PLAZO,  "
				+ "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,  " 
				+ "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')AND COD_ESTADO <>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA");
							
		strSelect.append(", (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible");  
								
		// Advanced filter columns go between des_atribuible and NUM_OT_EXTERNO. The text before
		// ends without a comma and the text after starts with one, so anything inserted here must
		// begin with its own comma.
		if (CenManShared.getManQueryDinamicFilterAdv()) {
			managedSELECFilterAdv(strSelect, rq);
		}
		
		strSelect.append(", NUM_OT_EXTERNO");
		// These columns end with a comma because the fragment after each does not start with one.
		// NUM_DOC_INT ends without a comma since the PM block columns begin with their own.
		strSelect.append(",ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,");
		strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,");
		strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,");
		strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT");
		strSelect.append(",(Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) as PM_BLOCK_CODE, (Select Descripcion From Cenbdt_V_Grupo_Tecnico, Cenman_Em_Accion_Mantenimiento Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE ");
		strSelect.append(",(SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS ");

		// The result holds only the column list, with no FROM or WHERE; the caller completes the
		// statement.
		return strSelect;

	} // getSelect()

}
