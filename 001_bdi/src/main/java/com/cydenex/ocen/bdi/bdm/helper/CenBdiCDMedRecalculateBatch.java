/*
 * Batch job that, for a day range given as two yyyyMMdd strings, inserts attribute rows (COD_ATTR
 * 2) into CENBDM_MEDICIONES_ATTR_MED by running one anonymous PL/SQL block. The rows are for every
 * measure calculated from the triggered measures listed in CENBDM_MEREN_RECAL_CD. main checks the
 * argument count, builds the job and schedules it on a work manager. The constructor reads the
 * properties file, checks that the configured login exists, validates both dates and reads the
 * force-exit flag, holding a pooled connection only while it does so. run then takes a fresh
 * connection, removes what a previous run left, executes the block, copies the GCES_EVENT messages
 * it wrote into the log and deletes them, committing after each stage.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDBPoolStatusPollerDaemon;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Proceso Batch para la Recalculación de Lecturas Calculadas en CENBDM_MEDICION_S en el caso de la existencia de 
 * Mediciones Calculadas de CD o SAP que no se hayan recalculado 
 */
public class CenBdiCDMedRecalculateBatch implements IWork
{

	/* Patrón para el parseo de la fecha*/
	private static final String _szDateParseString = "yyyyMMdd";
	
	/* Fichero de Properties con los detalles de conexión y params para la ejecución del Batch */
	private static final String _szPropertiesString = "ocen.bdi.bdm.CenBdiCDMedRecalculateBatch.properties";

	/* Nombre del parámetro a obtener del fichero de Properties */
	private static final String _szDefaultUserName = "userName";
	
	/* Nombre del parámetro a obtener del fichero de Properties*/
	private static final String _szDefaultCountryCode = "countryCode";
	
	/* Nombre del parámetro a obtener del fichero de Properties */
	private static final String _szDefaultLanguageCode = "languageCode";

	/* Nombre del parámetro a obtener del fichero de Properties */
	private static final String _szDefaultConnectionString = "dbProfile";
	
	/* Nombre de la clase con los mensajes de error localizados */
	private static final String _szBundleClassName ="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/* Clave para obtener el mensaje de error localizado en caso de error accediendo a la BD */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/* Clave para obtener el mensaje de error localizado en caso de producirse cualquier otro error durante la
	 * ejecución del proceso Batch */
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	
	/* Nombre del proceso Batch - TRACE */
	private static final String _BATCH_PROCESSS_NAME = "CenBdiMeasureReadingsAcquisitionBatch";
	
	/* Indicador para forzar la salida del programa */
	private static boolean _FORCE_EXIT_BATCH = false;
	
	/* Código del parámetro en CenbdtRefCodParam que indica si se fuerza la salida */
	private static final long _FORCE_EXIT_BATCH_REF_CODE = 3100;
	
	/** Fecha Inicial */
	private String _szInitialDate = null;
	
	/** Fecha Final */
	private String _szEndDate = null;
	
	/**
	 * Receives each parsed date in turn during construction, so afterwards it holds the end date
	 * as a Timestamp; the script itself is built from the raw date strings, not from this value.
	 */
	private Timestamp _dtTemporalDate = null;

	/**Usuario que ejecuta el proceso*/
	private User _stUser = null;
	
	/**
	 * Created empty in initializeDefaultInfo and no property fills the profile. The language and
	 * country codes come from the properties file and also choose the locale of the error bundle.
	 */
	private Profile _stProfile = null;
	private Language _stLanguage = null;
	private Country _stCountry = null;
	/**
	 * Request header that groups user, profile, language and country; run also stores its
	 * connection in it before any statement runs.
	 */
	private CenRqHeaderData   _stHeader = null;
	
	/* Pool de conexiones a BD.*/
	private Pool _dbPool = null;
	
	/* Conexión */
	private Connection _conn =  null;

	/* String de Conexión a la BD*/
	private String _szDBConnectionString = null;

	/* Bundle con los mensaje de error localizados */
	private ResourceBundle _errorBundle = null;
	
	/*La clase para el logging de las trazas*/
	private Log _logInstance = null;
	
	/**
	 * First of three literal pieces that run joins as main + start date + central + end date +
	 * final, forming one anonymous PL/SQL block. This piece ends inside the quote of the first
	 * TO_DATE, so the start string is spliced straight into the SQL text. Its cursors read the
	 * triggered measures from CENBDM_MEREN_RECAL_CD and walk CENBDM_MEDIDAS_DISP with CONNECT BY
	 * from a triggered measure through every measure calculated from it, directly or through other
	 * calculated measures, joining each to its deviation bounds. A third cursor lists the
	 * CENBDM_MEDICION_S dates of a measure for one partition code within the date range.
	 */
	private static final String _szMainDeclare = "DECLARE\n"+
	"   cHoy DATE ;\n"+
	"   pFechaIni DATE ;\n"+
	"   pFechaFin DATE ;\n"+
	"   vCodMedidaDisp CENBDM_MEDIDAS_DISP.COD_MEDIDA_DISP%TYPE ;\n"+
	"   vCodPartAgr CENBDM_MEDIDAS.COD_PART_AGR%TYPE ;\n"+
	"   vCodPeriodo CENBDM_MEDIDAS.COD_PERIODO%TYPE ;\n"+
	"   -- El tipo de medida de CD o SAP siemopre tiene el valor 14\n"+
	"   cTipoMedida CONSTANT CENBDM_MEDIDAS.COD_TIPO_MEDIDA%TYPE := 14 ;\n"+
	"   vContMedidasDisp NUMBER(10) ;\n"+
	"   vTotalInsertadas NUMBER(10) ;\n"+
	"   -- Cursor para obtener las medidas de origen calculado de CD o SAP (Tipo Medida = 14)\n"+
	"   CURSOR cur_medidas_disp (rTipoMedida NUMBER) IS\n"+
	"   SELECT COD_MEDIDA as COD_MEDIDA_DISP,\n"+
	"          COD_PART_AGR,\n"+
	"          COD_PERIODO\n"+
	"     FROM CENBDM_MEREN_RECAL_CD;\n"+
	"   -- Cursor para obtener las medidas calculadas de una medida disparada\n"+
	"   CURSOR cur_medidas_calc (rCodMedidaDisp NUMBER) IS\n"+
	"    SELECT A.COD_MEDIDA_CALC,\n"+
	"           B.DISP_DESV_DESDE,\n"+
	"           B.DISP_DESV_HASTA\n"+
	"      FROM (SELECT DISTINCT COD_MEDIDA_CALC,\n"+
	"                   COD_DESVIACION\n"+
	"              FROM CENBDM_MEDIDAS_DISP\n"+
	"             START WITH COD_MEDIDA_DISP = rCodMedidaDisp\n"+
	"             CONNECT BY PRIOR COD_MEDIDA_DISP = COD_MEDIDA_CALC) A,\n"+
	"           CENBDM_MEDIDAS_DESVIACION B\n"+
	"     WHERE B.COD_DESVIACION = A.COD_DESVIACION ;\n"+
	"   -- Cursor para obtener las mediciones de las medidas disparadas entre dos fechas\n"+
	"   CURSOR cur_mediciones_s (rCodPartMesAgr NUMBER, rCodMedida NUMBER, rFecDesdeIni DATE, rFecDesdeFin DATE) IS\n"+
	"   SELECT FECHA\n"+
	"     FROM CENBDM_MEDICION_S\n"+
	"    WHERE COD_PART_MES_AGR = rCodPartMesAgr\n"+
	"      AND COD_MEDIDA = rCodMedida\n"+
	"      AND FECHA BETWEEN rFecDesdeIni AND rFecDesdeFin ;\n"+
	"   vNumeroLinea GCES_EVENT.EVENT_ID%TYPE ;\n"+
	"BEGIN\n"+
	"   pFechaIni := TO_DATE('";
	/**
	 * Closes the start date with the time 000000 and opens the end TO_DATE, so a start string S
	 * becomes S||'000000' parsed as YYYYMMDDhh24miss, the first second of that day.
	 */
	private static final String _szCentralDeclare = "'||'000000', 'YYYYMMDDhh24miss') ;\n"+
	"   pFechaFin := TO_DATE('";
	/**
	 * Closes the end date at 235959 and holds the loops. Month codes run as integers from the
	 * start YYYYMM to the end YYYYMM, and only those whose last two digits are below 13 are used,
	 * so a span from YYYY11 to the next year's 02 skips YYYY13 to YYYY99. The partition code is
	 * the month code followed by COD_PART_AGR as two digits, with NVL turning null into 00. When
	 * CENBDM_F_8 gives no end, COD_PERIODO adds a fraction of a day: 215 adds (1/24)/4, which is
	 * 15 minutes, and an unlisted code leaves the end null. DUP_VAL_ON_INDEX only logs an event
	 * and the loop continues.
	 */
	private static final String _szFinalDeclare = "'||'235959', 'YYYYMMDDhh24miss') ;\n"+
	"   cHoy := SYSDATE ;\n"+
	"   vNumeroLinea := -1 ;\n"+
	"   INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                   VALUES (vNumeroLinea, 'Inicio del proceso: ' || TO_CHAR(cHoy, 'DD/MM/YYYY HH24:MI:SS'), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"   vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"   INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                   VALUES (vNumeroLinea, 'Tratamiento Desde: ' || TO_CHAR(pFechaIni, 'DD/MM/YYYY HH24:MI:SS')||' Hasta: '||TO_CHAR(pFechaFin, 'DD/MM/YYYY HH24:MI:SS'), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"   -- Contador de Medidas de Origen Calculado\n"+
	"   vContMedidasDisp := 0 ;\n"+
	"   vTotalInsertadas := 0 ;\n"+
	"   -- Recorrer medidas disparadas correspondientes a una medida de origen calculado de CD o SAP\n"+
	"   FOR reg_medidas_disp IN cur_medidas_disp(cTipoMedida) LOOP\n"+
	"       vContMedidasDisp := vContMedidasDisp + 1 ;\n"+
	"       vCodMedidaDisp := reg_medidas_disp.COD_MEDIDA_DISP ;\n"+
	"       vCodPartAgr := NVL(reg_medidas_disp.COD_PART_AGR, 0) ;\n"+
	"       vCodPeriodo := reg_medidas_disp.COD_PERIODO ;\n"+
	"       DECLARE\n"+
	"          vCodMedidaCalc CENBDM_MEDIDAS_DISP.COD_MEDIDA_CALC%TYPE ;\n"+
	"          vDispDesvDesde CENBDM_MEDIDAS_DESVIACION.DISP_DESV_DESDE%TYPE ;\n"+
	"          vDispDesvHasta CENBDM_MEDIDAS_DESVIACION.DISP_DESV_HASTA%TYPE ;\n"+
	"          vContMedidasCalc NUMBER(10) ;\n"+
	"       BEGIN\n"+
	"          vContMedidasCalc := 0 ;\n"+
	"          -- Recorrer las medidas calculadas de una medida disparada\n"+
	"          FOR reg_medidas_calc IN cur_medidas_calc(vCodMedidaDisp) LOOP\n"+
	"              vContMedidasCalc := vContMedidasCalc + 1 ;\n"+
	"              vCodMedidaCalc := reg_medidas_calc.COD_MEDIDA_CALC ;\n"+
	"              vDispDesvDesde := reg_medidas_calc.DISP_DESV_DESDE ;\n"+
	"              vDispDesvHasta := reg_medidas_calc.DISP_DESV_HASTA ;\n"+
	"              DECLARE\n"+
	"                 vFechaMedicion CENBDM_MEDICION_S.FECHA%TYPE ;\n"+
	"                 vCodPartMesAgr CENBDM_MEDICION_S.COD_PART_MES_AGR%TYPE ;\n"+
	"                 vMes NUMBER(6) ;\n"+
	"                 vDesde NUMBER(6) ;\n"+
	"                 vHasta NUMBER(6) ;\n"+
	"                 vContMediciones NUMBER(10) ;\n"+
	"                 vContMedicionesAttrMed NUMBER(10) ;\n"+
	"              BEGIN\n"+
	"                 vDesde := TO_NUMBER(TO_CHAR(pFechaIni, 'YYYYMM')) ;\n"+
	"                 vHasta := TO_NUMBER(TO_CHAR(pFechaFin, 'YYYYMM')) ;\n"+
	"                 FOR vMes IN vDesde..vHasta LOOP\n"+
	"                     IF TO_NUMBER(SUBSTR(TO_CHAR(vMes, 'FM000000'), 5, 2)) < 13 THEN\n"+
	"                        vCodPartMesAgr := TO_NUMBER(TO_CHAR(vMes, 'FM000000') || TO_CHAR(vCodPartAgr, 'FM00')) ;\n"+
	"                        vContMediciones := 0 ;\n"+
	"                        vContMedicionesAttrMed := 0 ;\n"+
	"                        -- Recorrer las mediciones de las medidas disparadas entre dos fechas\n"+
	"                        FOR reg_mediciones_s IN cur_mediciones_s(vCodPartMesAgr, vCodMedidaDisp, pFechaIni, pFechaFin) LOOP\n"+
	"                            vFechaMedicion := reg_mediciones_s.FECHA ;\n"+
	"                            vContMediciones := vContMediciones + 1 ;\n"+
	"                            DECLARE\n"+
	"                               vFecDesde CENBDM_MEDICIONES_ATTR_MED.FECHA_DESDE%TYPE ;\n"+
	"                               vFecHasta CENBDM_MEDICIONES_ATTR_MED.FECHA_HASTA%TYPE ;\n"+
	"                               -- Valores fijos a insertar en CENBDM_MEDICIONES_ATTR_MED\n"+
	"                               cCodAttr CONSTANT CENBDM_MEDICIONES_ATTR_MED.COD_ATTR%TYPE := 2 ;\n"+
	"                               cValor CONSTANT CENBDM_MEDICIONES_ATTR_MED.VALOR%TYPE := '2007-07-19 09:25:09PTE' ;\n"+
	"                               cCodUsuarioAct CONSTANT CENBDM_MEDICIONES_ATTR_MED.COD_USUARIO_ACT%TYPE := 'CENBDM_PR_RECAL_MED_EXIST' ;\n"+
	"                               cOptimistLock CONSTANT CENBDM_MEDICIONES_ATTR_MED.OPTIMIST_LOCK%TYPE := 1 ;\n"+
	"                            BEGIN\n"+
	"                               -- Calculos de la fechas DESDE y HASTA\n"+
	"                               vFecDesde := CENBDM_F_8(vDispDesvDesde, vFechaMedicion) ;\n"+
	"                               vFecHasta := CENBDM_F_8(vDispDesvHasta, vFechaMedicion) ;\n"+
	"                               IF vFecHasta IS NULL THEN\n"+
	"                                  IF vCodPeriodo = 100 THEN -- Secondo\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) / 60) ;\n"+
	"                                  ELSIF vCodPeriodo = 201 THEN -- Minuto\n"+
	"                                     vFecHasta := vFecDesde + ((1 / 24) / 60) ;\n"+
	"                                  ELSIF vCodPeriodo = 202 THEN -- 2 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 2) ;\n"+
	"                                  ELSIF vCodPeriodo = 203 THEN -- 3 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 3) ;\n"+
	"                                  ELSIF vCodPeriodo = 204 THEN -- 4 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 4) ;\n"+
	"                                  ELSIF vCodPeriodo = 205 THEN -- 5 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 5) ;\n"+
	"                                  ELSIF vCodPeriodo = 206 THEN -- 6 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 6) ;\n"+
	"                                  ELSIF vCodPeriodo = 207 THEN -- 7 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 7) ;\n"+
	"                                  ELSIF vCodPeriodo = 208 THEN -- 8 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 8) ;\n"+
	"                                  ELSIF vCodPeriodo = 209 THEN -- 9 Minuti\n"+
	"                                     vFecHasta := vFecDesde + (((1 / 24) / 60) * 9) ;\n"+
	"                                  ELSIF vCodPeriodo = 210 THEN -- 10 Minuti\n"+
	"                                     vFecHasta := vFecDesde + ((1 / 24) / 6) ;\n"+
	"                                  ELSIF vCodPeriodo = 215 THEN -- 15 Minuti\n"+
	"                                     vFecHasta := vFecDesde + ((1 / 24) / 4) ;\n"+
	"                                  ELSIF vCodPeriodo = 230 THEN -- 30 Minuti\n"+
	"                                     vFecHasta := vFecDesde + ((1 / 24) / 2) ;\n"+
	"                                  ELSIF vCodPeriodo = 300 THEN -- Orario\n"+
	"                                     vFecHasta := vFecDesde + (1 / 24) ;\n"+
	"                                  ELSIF vCodPeriodo = 302 THEN -- Biorario\n"+
	"                                     vFecHasta := vFecDesde + (1 / 12) ;\n"+
	"                                  ELSIF vCodPeriodo = 400 THEN -- Giornaliero\n"+
	"                                     vFecHasta := vFecDesde + 1 ;\n"+
	"                                  ELSIF vCodPeriodo = 500 THEN -- Settimanale\n"+
	"                                     vFecHasta := vFecDesde + 7 ;\n"+
	"                                  ELSIF vCodPeriodo = 600 THEN -- Mensile\n"+
	"                                     vFecHasta := ADD_MONTHS(vFecDesde, 1) ;\n"+
	"                                  ELSIF vCodPeriodo = 606 THEN -- Semestrale\n"+
	"                                     vFecHasta := ADD_MONTHS(vFecDesde, 6) ;\n"+
	"                                  ELSIF vCodPeriodo = 700 THEN -- Annuale\n"+
	"                                     vFecHasta := ADD_MONTHS(vFecDesde, 12) ;\n"+
	"                                  END IF ;\n"+
	"                               END IF ;\n"+
	"                               INSERT INTO CENBDM_MEDICIONES_ATTR_MED\n"+
	"                                           (COD_ATTR,\n"+
	"                                            COD_MEDIDA,\n"+
	"                                            FECHA_DESDE,\n"+
	"                                            FECHA_HASTA,\n"+
	"                                            VALOR,\n"+
	"                                            FEC_HOR_ACT,\n"+
	"                                            COD_USUARIO_ACT,\n"+
	"                                            OPTIMIST_LOCK)\n"+
	"                                    VALUES (cCodAttr,\n"+
	"                                            vCodMedidaCalc,\n"+
	"                                            vFecDesde,\n"+
	"                                            vFecHasta,\n"+
	"                                            cValor,\n"+
	"                                            cHoy,\n"+
	"                                            cCodUsuarioAct,\n"+
	"                                            cOptimistLock) ;\n"+
	"                                vContMedicionesAttrMed := vContMedicionesAttrMed + 1 ;\n"+
	"                                vTotalInsertadas := vTotalInsertadas + 1 ;\n"+
	"                            EXCEPTION\n"+
	"                               WHEN DUP_VAL_ON_INDEX THEN\n"+
	"                                    vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"                                    INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                                                    VALUES (vNumeroLinea, 'Ya existe registro en CENBDM_MEDICIONES_ATTR_MED para medida: ' || TO_CHAR(vCodMedidaCalc) || ' y fecha: ' || TO_CHAR(vFecDesde, 'DD/MM/YYYY'), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"                            END ;\n"+
	"                        END LOOP ;\n"+
	"                        vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"                        INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                                        VALUES (vNumeroLinea, 'Mediciones para ' || TO_CHAR(vCodPartMesAgr) || ' Procesadas: ' || TO_CHAR(vContMediciones), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"                        vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"                        INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                                        VALUES (vNumeroLinea, 'Mediciones para ' || TO_CHAR(vCodPartMesAgr) || ' Insertadas en CENBDM_MEDICIONES_ATTR_MED: ' || TO_CHAR(vContMedicionesAttrMed), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"                     END IF ;\n"+
	"                 END LOOP ;\n"+
	"              END ;\n"+
	"          END LOOP ;\n"+
	"          vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"          INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                          VALUES (vNumeroLinea, 'Medidas Calculadas para ' || TO_CHAR(vCodMedidaDisp) || ' Procesadas: ' || TO_CHAR(vContMedidasCalc), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"       END ;\n"+
	"   END LOOP ;\n"+
	"   IF vContMedidasDisp = 0 THEN\n"+
	"      vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"      INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                      VALUES (vNumeroLinea, 'ATENCION : No existen medidas de origen calculado de CD', cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"   ELSE\n"+
	"      IF vTotalInsertadas > 0 THEN\n"+
	"         COMMIT WORK ;\n"+
	"      END IF ;\n"+
	"      vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"      INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                      VALUES (vNumeroLinea, 'Medidas Disparadas Procesadas: ' || TO_CHAR(vContMedidasDisp), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"      vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"      INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                      VALUES (vNumeroLinea, 'Mediciones Insertadas en CENBDM_MEDICIONES_ATTR_MED: ' || TO_CHAR(vTotalInsertadas), cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"   END IF ;\n"+
	"   vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"   INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                   VALUES (vNumeroLinea, 'Fin del proceso. (' || TO_CHAR(SYSDATE, 'DD/MM/YYYY HH24:MI:SS') || ')', cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"   vNumeroLinea := vNumeroLinea - 1 ;\n"+
	"   INSERT INTO GCES_EVENT (EVENT_ID, EVENT_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)\n"+
	"                   VALUES (vNumeroLinea, 'Desde: [' || TO_CHAR(cHoy, 'DD/MM/YYYY HH24:MI:SS') || '] Hasta: [' || TO_CHAR(SYSDATE, 'DD/MM/YYYY HH24:MI:SS') || ']', cHoy, SYSDATE, 'CENBDM_PR_RECAL_MED_EXIST', 'recmedex.sql', 1) ;\n"+
	"END ;";

	
	/**
	 * All validation happens here, so a bad date, an unknown login or a database error is thrown
	 * from the constructor before main schedules anything.
	 */
	public CenBdiCDMedRecalculateBatch(String szInitDate,String szEndDate) throws BusinessRuleException
	{
		initializeDefaultInfo(szInitDate,szEndDate);		

	}	
	
	/**
	 * Inicializa la información privada de la clase desde el fichero de propiedades
	 */
	private void initializeDefaultInfo(String szInitDate,String szEndDate) throws BusinessRuleException
	{
		SimpleDateFormat fmtDateFormatter = null;
		Properties ptyAcquisitionBatch = null;
		String szPropertiesData = null;
		Vector vTempUsers = null;
		String szTempDate = null;
		String forceExitValue = "";
		
		
		// Non-lenient, so impossible values such as month 13 or day 32 fail instead of rolling
		// over into a later month or year; parseWholeDate adds the check that nothing trails the
		// date.
		fmtDateFormatter = new SimpleDateFormat(_szDateParseString);
		fmtDateFormatter.setLenient(false);
		
		// Same Log obtained through getInstance as main uses, so messages from construction and
		// run end up in the same dump.
		_logInstance =  Log.getInstance();

		_stUser = new User();
		_stProfile = new Profile();
		_stLanguage = new Language();
		_stCountry = new Country();
		_stHeader = new CenRqHeaderData();
		
		// The properties resource is looked up by name through PropertiesLoader; its keys
		// userName, countryCode, languageCode and dbProfile fill the fields below.
		ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties(_szPropertiesString);
		
		// A missing key only logs a warning and leaves the field at its default, so any effect
		// shows up later, at the first use of that value.
		szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultUserName);
		if (szPropertiesData == null)
		{
			_logInstance.warning("["+new Timestamp(System.currentTimeMillis()).toString()+"] Error: User Login not found");
		}
		else
		{
			_stUser.setName(szPropertiesData);
		}

		szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultCountryCode);
		if (szPropertiesData == null)
		{
			_logInstance.warning("["+new Timestamp(System.currentTimeMillis()).toString()+"] Error: Country not found");
		}
		else
		{
			_stCountry.setCountryCode(szPropertiesData);
		}
		
		szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultLanguageCode);
		if (szPropertiesData == null)
		{
			_logInstance.warning("["+new Timestamp(System.currentTimeMillis()).toString()+"] Error: Language not found");
		}
		else
		{
			_stLanguage.setLanguageCode(szPropertiesData);
		}

		szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultConnectionString);
		if (szPropertiesData == null)
		{
			_logInstance.warning("["+new Timestamp(System.currentTimeMillis()).toString()+"] Error: Connection not found");
		}
		else
		{
			_szDBConnectionString = szPropertiesData;
			// The connection is taken here only for the checks below and is handed back in the
			// finally block. run takes its own connection from the same pool with the same profile
			// string, which is why the string is kept in _szDBConnectionString.
			_dbPool = Pool.getInstance();
			_conn = _dbPool.getConnection(szPropertiesData,this.getClass().getName());
		}

		// Wherever messages are read, the bundle is cast to CenBdiResourceBundle, so the class
		// loaded here has to be of that type for those lookups to succeed.
		_errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(_stLanguage.getLanguageCode(),_stCountry.getCountryCode()));
		
		_stHeader.setUser(_stUser);
		_stHeader.setProfile(_stProfile);
		_stHeader.setLanguage(_stLanguage);
		_stHeader.setCountry(_stCountry);		
		
		try
		{
			/* Se deshabilita el autocommit */
			try
			{
				// Autocommit is switched off before the queries. An SQLException here is converted
				// by Exception_helper with code -100 and the localized database-error message,
				// then thrown.
				_conn.setAutoCommit(false);
			}catch(java.sql.SQLException e)
			{
				_logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+
						"Error al deshabilitar el AutoCommit ["+e.toString()+"]");
				throw (Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_OPERATING_DB,
						((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB)));
			}
			
			/* Busco el id del usuario */
			try
			{
				// The login name from the properties is placed between quotes inside the filter
				// text passed to GcssUser.search; only the first match is used below.
				vTempUsers = GcssUser.search(_conn, "LOGIN_NAME = " +  "'" + _stUser.getName() + "'", "");
			}catch(SQLException e)
			{
				_logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+
						"Error al buscar el usuario ["+e.toString()+"]");
				throw (Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_OPERATING_DB,
						((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB)));
			}
			
			// No matching login ends construction with the UserNotFound code, which the
			// CenBusinessRuleException catch below passes through unchanged.
			if ((vTempUsers == null) || (!(vTempUsers.size()>0)))
			{
				_logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+
										"Error: User not found.");
				throw (new CenBusinessRuleException(-100,"UserNotFound","User ["+_stUser.getName()+"] not found"));
			}
			// Only the id of the first returned user is kept, stored on the same User object that
			// the header refers to.
			_stUser.setId(((GcssUser)vTempUsers.elementAt(0)).getUserId());
			
			/* Parseo de los String de fecha recibidos en el método */

			try
			{
				// Both strings are kept exactly as given, because run splices them into the
				// script; parsing here only checks that each is a whole yyyyMMdd date. szTempDate
				// tracks which string is being parsed, so the trace below can name the one that
				// failed.
				_szInitialDate = szInitDate;
				_szEndDate = szEndDate;
				
				szTempDate = _szInitialDate;
				_dtTemporalDate = new Timestamp(parseWholeDate(fmtDateFormatter, szTempDate).getTime());

				szTempDate = _szEndDate;
				_dtTemporalDate = new Timestamp(parseWholeDate(fmtDateFormatter, szTempDate).getTime());
				
			}
			catch (ParseException e)
			{
				_logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
				_logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
									"El Argumento de entrada: ["+szTempDate+
									"] NO se corresponde con el formato de fecha :["+_szDateParseString+"]");
				throw (Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,
						((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD)));		
				
			}
	
			
			   //Obtengo el valor de la propiedad que me indica si debo forzar la salida del Batch
			   try
			   {
				   // Reference parameter 3100 decides whether run ends with System.exit. Only the
				   // code value "1" turns the flag on, a missing row leaves it off, and a read
				   // error is logged as a warning without stopping construction. The flag is
				   // static, so it is shared by every instance in this JVM and stays set once set.
				   CenbdtRefCodParam bdtRefCodParam = CenbdtRefCodParam.read(_conn, _FORCE_EXIT_BATCH_REF_CODE);
				   if ( bdtRefCodParam != null)
				   {
					   forceExitValue = bdtRefCodParam.getCodigo();
					   
					   if ( forceExitValue.equals("1") )
					   {
						   _FORCE_EXIT_BATCH = true;
					   }
				   }
			   }
			   catch( SQLException e)
			   {
				   _logInstance.warning("Error reading property _FORCE_EXIT_BATCH ["+
							(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
							"Error ["+e.toString()+"]");
			   }
		}
		catch (CenBusinessRuleException e)
		{
			// Rethrown as is, so business errors raised above keep their own code and message
			// instead of being wrapped again by the Throwable branch.
			throw e;
		}
		catch(Throwable e)
		{
			// Any other failure, runtime exceptions included, is logged and converted with the
			// localized execution-error message.
			_logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
			throw (Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD)));
		}		
		
		finally
		{
			// Runs on success and failure alike: it returns the connection to the pool and clears
			// the field, so no connection stays held between construction and the later run.
			if (_conn!=null)//Cojo y libero inmediatamente la conexión
			{
				_dbPool.freeConnection(_szDBConnectionString,this.getClass().getName(),_conn);
			}
			_conn = null;
		}

	}
	
	
	/**
	 * Called by the work manager. The steps run in a fixed order on one connection with autocommit
	 * off: clean up the previous run, commit, execute the script, commit, log its events, delete
	 * them, commit. A failure at any step skips the remaining steps, but whatever earlier steps
	 * committed stays.
	 */
	public void run() 
	{
		
		ArrayList lstResult = null;
		String szNumRowsDeleted = null;
		String szQuery = null;
		int iResultSize = 0;
		Pool dbPool = null;
	    Connection conn = null;
	    
	    
		try
		{
			_logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
					"Inicio del Thread ["+Thread.currentThread().getName()+"]");
			
			//Cojo conexion 
			dbPool = Pool.getInstance();
			// The constructor gave its connection back, so run takes a new one from the pool with
			// the saved profile string.
			conn = dbPool.getConnection(_szDBConnectionString,this.getClass().getName());
			conn.setAutoCommit(false);
			// The header shares this connection, so it must be set before any step that could use
			// the header.
			_stHeader.setConn(conn);
			
			_logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
			     			"Thread ["+Thread.currentThread().getName()+"] : "+
			     			"DataBase Connection established");
			   
			   //Borrado de la tabla de Event
			   lstResult = DynamicQueryObject.executeTempSentence(conn, 
			                                                      "DELETE GCES_EVENT WHERE UPDATE_USER = 'CENBDM_PR_RECAL_MED_EXIST'", 
			                                                      false);
			   
			   // The first RegOutBD entry, when present, is read as the affected row count for the
			   // log; when the list is empty, szNumRowsDeleted keeps the previous statement's
			   // value.
			   if ( (lstResult != null) && (lstResult.size()>0) )
			   {
				   szNumRowsDeleted = ((RegOutBD)lstResult.get(0)).getString();
			   }
			   _logInstance.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
			                               "Deleted Events: [" + szNumRowsDeleted + "] Rows ");

			   //Borrado de la tabla CENBDM_CALCULO_TEMP
			   lstResult = DynamicQueryObject.executeTempSentence(conn, 
			                                                      "DELETE FROM CENBDM_CALCULO_TEMP WHERE (COD_ATTR, COD_MEDIDA, FECHA_DESDE) IN " +
			                                                      "(SELECT COD_ATTR, COD_MEDIDA, FECHA_DESDE FROM " +
			                                                      "CENBDM_MEDICIONES_ATTR_MED WHERE COD_USUARIO_ACT = 'CENBDM_PR_RECAL_MED_EXIST')", 
			                                                      false);
			   
			   // The subquery above selects the keys of this process's rows in
			   // CENBDM_MEDICIONES_ATTR_MED. This delete must therefore run before those rows are
			   // removed next; in the other order it would match nothing.
			   if ( (lstResult != null) && (lstResult.size()>0) )
			   {
				   szNumRowsDeleted = ((RegOutBD)lstResult.get(0)).getString();
			   }

			   _logInstance.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
			                               "Deleted CALCULO_TEMP: [" + szNumRowsDeleted + "] Rows ");

			   //Borrado de la tabla CENBDM_MEDICIONES_ATTR_MED
			   lstResult = DynamicQueryObject.executeTempSentence(conn, 
			                                                      "DELETE FROM CENBDM_MEDICIONES_ATTR_MED " +
			                                                      "WHERE COD_USUARIO_ACT = 'CENBDM_PR_RECAL_MED_EXIST'", 
			                                                      false);
			   
			   if ( (lstResult != null) && (lstResult.size()>0) )
			   {
				   szNumRowsDeleted = ((RegOutBD)lstResult.get(0)).getString();
			   }

			   // Removing the rows the previous run inserted lets the script insert them again;
			   // left in place they would raise DUP_VAL_ON_INDEX and only produce 'Ya existe
			   // registro' events.
			   _logInstance.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
			                               "Deleted ATTR_MED: [" + szNumRowsDeleted + "] Rows ");

			   
			   //Commit de las borradas efectuadas
			   conn.commit();
			   
			   // The three deletions are committed before the script runs, so they stay in effect
			   // even if the script then fails.
			   _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
         			"Deletions Commited");
			   
			   //Sentencia de execute del script principal
			   szQuery = _szMainDeclare + _szInitialDate + _szCentralDeclare + _szEndDate + _szFinalDeclare;
			   // The dates validated in the constructor are spliced between the three pieces. For
			   // a start string S and an end string E, the block works from TO_DATE(S||'000000')
			   // to TO_DATE(E||'235959'), covering both days whole.
			   lstResult = DynamicQueryObject.executeTempSentence(conn, 
                               szQuery);
			   
		   // The block's result is logged through the same first-entry read used for the deletes.
		   if ( (lstResult != null) && (lstResult.size()>0) )
		   {
			   szNumRowsDeleted = ((RegOutBD)lstResult.get(0)).getString();
		   }
		   _logInstance.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
		   										"Transaction Completed ["+szNumRowsDeleted+"]");
		   // The block commits by itself only when it inserted rows, and it writes more events
		   // after that point; this commit covers those later events and also the case with no
		   // inserts.
		   conn.commit();
		   _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: MAIN-SCRIPT Commited");
		   
		   // Recuperar los mensajes de traza del script
		   lstResult = DynamicQueryObject.executeTempSentence(conn, 
				                                        "SELECT EVENT_NAME FROM GCES_EVENT WHERE UPDATE_USER = 'CENBDM_PR_RECAL_MED_EXIST' ORDER BY EVENT_ID DESC ", 
				                                        false);
				   
			// EVENT_ID is -1 for the first event the block writes and one lower for each following
			// one (-2, -3, ...). Ordering by EVENT_ID DESC therefore replays the messages in the
			// order they were written.
			if (lstResult != null)
			{
				iResultSize = lstResult.size();
			}
			for (int iIndex = 0; iIndex < iResultSize; iIndex++)
			{
				_logInstance.info("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
										"MAIN-SCRIPT TRACE : [" + ((RegOutBD)lstResult.get(iIndex)).getString() + "]");
			}
				   
			   //Borrado de los mensajes de traza del script
				   lstResult = DynamicQueryObject.executeTempSentence(conn, 
				                                                      "DELETE GCES_EVENT WHERE UPDATE_USER = 'CENBDM_PR_RECAL_MED_EXIST'", 
				                                                      false);
				   
				   // The events are removed once copied to the log, and this delete is committed
				   // below like the earlier ones.
				   if ( (lstResult != null) && (lstResult.size()>0) )
				   {
					   szNumRowsDeleted = ((RegOutBD)lstResult.get(0)).getString();
				   }
				   _logInstance.detail("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
				                               "Deleted Current Events: [" + szNumRowsDeleted + "] Rows ");
				   conn.commit();
				   _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
         			"Current Rows Deleted Commited");
		
		}
		catch (BusinessRuleException e)
		{
			// Errors are only logged. Each catch below converts the exception but does not throw
			// the result, so run returns normally and the finally block and the exit check still
			// execute.
			_logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error [" +  
		               e.toString() +"] \nErrorExtended ["+e.getExtendedErrorDescription()+"]");
							
		}
		catch (SQLException e)
		{
		   _logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error [" +  
				                        e.toString() +"]");
		   Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_OPERATING_DB,
		   			((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
		catch(Throwable e)
		{
		   _logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error [" +  
				                   e.toString() +"]");
			
			Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		finally
		{
			_logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " +
					                "Entro en finally");
			try
			{
				// Returns the connection whether or not the steps succeeded; a failure while doing
				// so is logged and converted without leaving run.
				if (conn!=null)
				{
				   dbPool.freeConnection(_szDBConnectionString,this.getClass().getName(),conn);					  
				}
				conn = null;
			}
			catch(Throwable e)
			{
				   _logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " +
						   	  "Error al liberar la conexi\u00f3n en el finally ["+e.toString()+"]");
				   Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,
							((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));

			}			
			_logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " +
			 	  "Salgo de finally");
		}
		
		
	    _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
		 	   					"Saliendo del Batch, fuerzo salida: ["+String.valueOf(_FORCE_EXIT_BATCH)+"]");
	    // Flushes the collected log before a possible System.exit, which would end the JVM.
	    _logInstance.dump();
	    
	    try
		{
			// When the static force-exit flag was set from parameter 3100, the JVM ends with
			// status 0 after this job, whatever the outcome of the steps above.
			if (_FORCE_EXIT_BATCH)
			{	
				System.exit(0);
			}		
		}
		catch(Throwable ex)
	   {
	   	_logInstance.trace("OCEN - Error when force thread ending:"+ex.toString());
	   }
	}


	/**
	 * Parsea la fecha exigiendo que el formato abarque la cadena completa
	 */
	private static java.util.Date parseWholeDate(SimpleDateFormat fmtDateFormatter, String szDate) throws ParseException
	{
		// SimpleDateFormat.parse with a ParsePosition returns null on failure instead of throwing,
		// and it stops at the end of the matched text. Comparing the final index with the length
		// rejects trailing text: an 8-digit valid date followed by "x" stops at index 8 against a
		// length of 9 and is refused.
		ParsePosition stPosition = new ParsePosition(0);
		java.util.Date dtDate = fmtDateFormatter.parse(szDate, stPosition);
		if (dtDate == null || stPosition.getIndex() != szDate.length())
		{
			// The reported offset is the error index when parsing failed; otherwise it is the
			// index where parsing stopped, which is 8 in the trailing-letter case.
			int iErrorOffset = (stPosition.getErrorIndex() >= 0) ? stPosition.getErrorIndex() : stPosition.getIndex();
			throw new ParseException("Unparseable date: \"" + szDate + "\"", iErrorOffset);
		}
		return dtDate;
	}

	/**
	 * Required by IWork; there is nothing to release here, since run returns its connection in its
	 * own finally block.
	 */
	public void release()
	{
		
	}
	
	/**
	 * Tells the work manager that this job is not a daemon work.
	 */
	public boolean isDaemon() { return false; }
	
	/**
	 * Lanza el proceso de recalculo entre las dos fechas recibidas
	 * @param args fecha inicial y fecha final con formato yyyyMMdd
	 */
	public static void main(String args[])
	{
		CenBdiCDMedRecalculateBatch stProcessClass = null;
		String szInitialDate = null;
		String szEndDate = null;		
		CenDBPoolStatusPollerDaemon stPoller = null;
		Log logInstance = null;
		
		logInstance =  Log.getInstance();
		
		try
		{
			// Gets the pool status poller singleton first; a failure is only logged and converted,
			// and the job still goes on.
			stPoller = CenDBPoolStatusPollerDaemon.getInstance();
		}
		catch (Throwable e)
		{
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+
					"Error while trying to create Polling Daemon ["+e.toString()+"]");
			Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,CEN_ERR_EXECUTING_METHOD);
		}
		
		try
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+
								"Argumentos de entrada: ["+args+"]");
			
			// Exactly two arguments are required; otherwise the usage is logged, the log is
			// flushed and main returns without building the job.
			if (args.length != 2)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"] "+
						"Error : Not enough inputs");
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"] "+
						"Usage : "+"CenBdiCDMedRecalculateBatch <Initial Date> <End Date> ");				
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"] "+
						"\t\tInitial Date : Recalculation Initial Date with \"yyyyMMdd\" format");			
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"] "+
						"\t\tEnd Date: Recalculation Final Date with \"yyyyMMdd\" format");				
				
				logInstance.dump();
				return;
			}
			
			szInitialDate = args[0];
			szEndDate = args[1];
            
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
					"Initial Date: [" + szInitialDate + "] End Date: ["+ szEndDate + "]");
			
			// Construction performs all validation and may throw, in which case nothing is
			// scheduled.
			stProcessClass = new CenBdiCDMedRecalculateBatch(szInitialDate,szEndDate);
			
			IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			// Se lanza la ejecucion.
			IWorkManager workManager = workManagerFactory.getWorkManager(
                        CenBdiShared.getWorkManagerBatchMedicionesPendCalcCD());

			// The job is handed to the work manager named by CenBdiShared. run is executed by that
			// manager, not by main, which logs the launch and returns.
			workManager.schedule(stProcessClass);
	   		 
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+
					   "Thread CenBdiCDMedRecalculateBatch lanzado");			   		

		}
		catch (BusinessRuleException e)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString() +"] "+"Error :["+
					e.toString() + "] Extended:["+e.getExtendedErrorDescription()+"]");
			// As in run, errors are logged and converted but the result is not thrown, so main
			// returns normally.
			Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,CEN_ERR_EXECUTING_METHOD);
			return;
		}
		catch (WorkException e)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString() +"] "+"Error :["+e.toString()+"] Thread CenBdiCDMedRecalculateBatch");			
			Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,CEN_ERR_EXECUTING_METHOD);			
			return;
		}
		catch(Throwable e)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString() +"] "+"Error :["+e.toString()+"]");
			Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,CEN_ERR_EXECUTING_METHOD);			
			return;
		}
		finally
		{
			// Runs on every exit path, including the usage return, writing the pool trace and
			// flushing the log.
			CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
			logInstance.dump();
		}				
	}	
	
}
