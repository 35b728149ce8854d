package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDesviacion;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDisp;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFuncMed;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtForDet;
import com.cydenex.ocen.bdi.persistence.CenbdtForSubElem;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttr;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrDet;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import isf.db.Pool;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMedExtended;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import java.text.DateFormat;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasCalcFda;
import isf.persistence.SQLLanguageHelper;
import java.util.TimeZone;
import com.cydenex.ocen.bdi.comun.helper.CenBdiForModPerfilesShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeZoneDSTHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmSendFile;
import java.util.Iterator;

/**
 * Holds no instance state: every field is a static constant and every method is static. Shared
 * state lives only in the database and in the connection and error bundle carried by the
 * CenRqHeaderData passed to each call.
 */
public class CenBdiAssignForToMeasurementHelper {

	// Class name
	private final static String _ClassName = "com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper";

	// Errors
	private final static String CEN_ERR_CONCEPT_IS_EMPTY_CLASS = "ConceptIsEmptyInWorkClass";
	/**
	 * Message keys looked up in the CenBdiResourceBundle stored in the header. The bundle fills
	 * the placeholders from the Object[] passed with the key, so the argument count must match the
	 * message text.
	 */
	private final static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private final static String CEN_ERR_REG_EXI = "RegisterNotFound";
	private final static String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
	private final static String CEN_ERR_GEG_NOT_FOUND_ON_TABLE = "RegisterNotFoundOnTable";
	private final static String CEN_ERR_BASE_SAME_AS_CALCULATED = "BaseMeasureSameAsCalculatedMeasure";
	
	// Códigos de error de Oracle
	private static final String ORA_UNIQUE_CONSTRAINT_VIOLATED = "ORA-00001";
	/**
	 * Oracle error codes are recognised by searching for them in SQLException.toString().
	 * insertAtributeMed and divideIntoIntervals test the same codes using string literals rather
	 * than these constants.
	 */
	private static final String ORA_YEAR_MUST_BE_BETWEEN = "ORA-01841";
	
	//Constantes para identificar los códigos de los RCP utilizados
	private static final long RCP_BDM_CALCULADO = 801;
	/**
	 * Reference-code parameters read through CenBdiRefCodParamHelper.getRefCodeParam. The strings
	 * returned for 13 and 72 serve as column aliases in the dynamic SQL, for the current date and
	 * the measure code. Several methods pass the same numbers as literals (13, 72, 801), so a
	 * change here does not reach them.
	 */
	private static final long _RCP_FECHA_ACTUAL = 13;
	private static final long _RCP_COD_MEDIDA = 72;	

	/**
     * Asigna o elimina el cálculo de una medida a partir de una o varias fórmulas
     *
     * @param header con la información relativa a la cabecera
     * @param aData a asignar/eliminar
     * @param add true para asignar, false para eliminar 
     */
    public static void assignFormula(CenRqHeaderData header, ArrayList aData, ResourceBundle errorBundle, boolean add) throws BusinessRuleException {
        ArrayList lstData = null;
        CenBdiAssignForToMeasurementData persistenceData = null;
        CenbdtFor pCenbdtFor = null;
        CenbdtForDet forDet = null;
        CenbdtForDet forDetAux = null;
        CenbdtForSubElem subElemFuncMed = null;
        CenbdmMedidasFuncMed medidasFuncMed = null;
        CenbdmMedidasDesviacion desv = null;
        List lstDesv = null;
        List lstMedidasDesv = null;
        String szDetMeasure = null;
        String szDetDateIni = null;
        String szDetDateEnd = null;
        StringTokenizer token = null;
        StringBuffer sbWhere = null;
        boolean bMeasureFound = false;
        boolean bDateIniFound = false;
        boolean bDateEndFound = false;
        boolean bExplicit = false;
        boolean bDBProfilesByModule = false;
        // connModule is a pooled connection taken from the formula's module profile. It must go
        // back through freeModuleConnection with the same module code; both the end of each add
        // iteration and the finally block do this.
        Connection connModule = null;
        Connection conn = null;

        // Stored first so that every error message built below, and by any helper that receives
        // this header, resolves through the caller's bundle.
        header.setErrBundle(errorBundle);

        try {
        	// Establecemos si se necesita acceder a otra conexión para ejecutar las sentencias dinámicas
        	bDBProfilesByModule = CenBdiShared.getBdtForActivateDBProfilesByModule();
        	
            // Works on a copy because sub-formulas are inserted into the list while it is being
            // walked; the caller's aData list is never modified structurally.
            lstData = new ArrayList(aData);

            // size() is re-read on every pass, so sub-formula items inserted during an iteration
            // are processed by this same loop.
            for (int i=0; i < lstData.size(); i++) {

                persistenceData = (CenBdiAssignForToMeasurementData) lstData.get(i);
                // Proceso de validacion                                              
                if (persistenceData.getMeasureCode() == 0) {
                    // A code of zero counts as missing. The error names the missing concept
                    // through the ConceptIsEmptyInWorkClass message, with status 100.
                    Object[] errores = {((CenBdiResourceBundle)header.getErrBundle()).getString("MeasureCode")};
                    throw new BusinessRuleException(((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_CONCEPT_IS_EMPTY_CLASS, errores), 100L);
                }

                if (persistenceData.getFormulaCode() == 0) {
                    Object[] errores = {((CenBdiResourceBundle)header.getErrBundle()).getString("FormulaCode")};
                    throw new BusinessRuleException(((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_CONCEPT_IS_EMPTY_CLASS, errores), 100L);
                }

                // Depuracion del objeto
                Log.getInstance().detail(persistenceData.toString());

                // Proceso de asignar/desasignar
                if (add) {
                	
                    // Reset per item: the explicit flag and the collected trigger pairs must not
                    // carry over from the previous formula.
                    bExplicit = false;
                    lstMedidasDesv = new ArrayList();
                    
                	// With module profiles active, the formula row supplies its module code.
                	// getModuleConnection returns null when that module has no profile, and the
                	// header connection is then used instead.
                	if (bDBProfilesByModule) {
                		pCenbdtFor = CenbdtFor.read(header.getConn(), persistenceData.getFormulaCode());
                		connModule = getModuleConnection(new Long(pCenbdtFor.getCodForMod()));
                	}
                	
                	// conn is used only for the dynamic query that evaluates implicit functions.
                	// Every table read and write in this method still goes through
                	// header.getConn().
                	if (connModule == null)
                		conn = header.getConn();
                	else
                		conn = connModule;                	

                    // Detail rows are fetched ordered by ORDEN, so the list follows the formula's
                    // token order. The range scan below depends on that order to find each
                    // function's arguments after its head token.
                    sbWhere = new StringBuffer();
                    sbWhere.append("COD_FOR = ");
                    sbWhere.append(persistenceData.getFormulaCode());

                    Vector lstForDet = CenbdtForDet.search(header.getConn(), sbWhere.toString(), "ORDEN");

                    // Si la formula no existe en CENBDT_FOR, CENBDT_FOR_DET
                    if (lstForDet.isEmpty()) {
                        // An empty detail list is taken to mean that the formula code does not
                        // exist. RegisterNotFound is raised with COD_FOR as its argument.
                        Object[] errArg = new Object[1];
                        errArg[0] = "COD_FOR";
                        throw new BusinessRuleException(((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_REG_EXI, errArg), 100L);
                    }

                    // Obtenemos los id's de fórmula para las subfórmulas de la formula principal
                    List lstSubFor = CenBdiFormulateHelper.extractFormulaCodesList(header, lstForDet);

                    // Añadimos las fórmulas hijas a la lista de fórmulas a procesar
                    for (int subFormulaIdx = 0; subFormulaIdx < lstSubFor.size(); subFormulaIdx++) {
                        // Each sub-formula becomes a clone of the current item that differs only
                        // in formula code. Inserting each clone at i+1 puts it right after the
                        // current item, so children come out in reverse order. For example,
                        // children [A,B] give current, B, A. An item already in lstData, by the
                        // data class's equals, is not added again.
                        Long lCodSubFormula = (Long) lstSubFor.get(subFormulaIdx);
                        CenBdiAssignForToMeasurementData persistenceDataSubFormula = (CenBdiAssignForToMeasurementData) persistenceData.clone();
                        persistenceDataSubFormula.setFormulaCode(lCodSubFormula);
                        if (!lstData.contains(persistenceDataSubFormula)) {
                            // La asigno despues de la actual para que se procese a continuacion
                            lstData.add(i+1, persistenceDataSubFormula);
                        }
                    }

                    //Seteo los valores a partir de los cuales se recuperan las desviaciones                        
                    sbWhere = new StringBuffer();
                    // Selects the sub-elements that open a function call (ORDEN = 1) within this
                    // formula and whose element is registered as a function in
                    // CENBDM_MEDIDAS_FUNC_MED. Only those calls can yield trigger measures.
                    sbWhere.append("COD_SUB_ELEM IN (SELECT COD_SUB_ELEM FROM CENBDT_FOR_DET WHERE COD_FOR = ");
                    sbWhere.append(persistenceData.getFormulaCode());
                    sbWhere.append(") AND ORDEN = 1");
                    sbWhere.append(" AND COD_ELEM IN (SELECT COD_ELEM_FUNCION FROM CENBDM_MEDIDAS_FUNC_MED)");

                    List lstSubElemFuncMed = CenbdtForSubElem.search(header.getConn(), sbWhere.toString(), null);

                    // Para cada detalle de la formula
                    if (!lstSubElemFuncMed.isEmpty()) {
                        // Walks every detail token and stops at those whose sub-element is one of
                        // the function heads found above.
                        for (int j=0; j < lstForDet.size(); j++) {
                            forDet = (CenbdtForDet) lstForDet.get(j);

                            // Para cada subelemento de funcion
                            for (int k=0; k < lstSubElemFuncMed.size(); k++) {
                                subElemFuncMed = (CenbdtForSubElem) lstSubElemFuncMed.get(k);
                                if (forDet.getCodSubElem() == subElemFuncMed.getCodSubElem()) {
                                	
                                	// Sacamos los registros dentro de una misma función
                                    int iDetIniFuncion = j;
                                    int iDetFinFuncion = j;

                                    // Buscamos la ultima posicion de la misma funcion                                        
                                    for (int searchIdx = iDetIniFuncion; searchIdx < lstForDet.size(); searchIdx++) {
                                        forDetAux = (CenbdtForDet) lstForDet.get(searchIdx);
                                        if (forDet.getIdSubElemFor() == forDetAux.getIdSubElemFor()) {
                                            iDetFinFuncion = searchIdx;
                                        }
                                    }

                                    // Indicamos la ultima posicion de la funcion
                                    j = iDetFinFuncion;

                                    // The function's configuration gives the sub-element codes
                                    // that mark its measure argument and its start and end
                                    // deviation dates, and tells whether the measure is explicit
                                    // ("S").
                                    medidasFuncMed = CenbdmMedidasFuncMed.read(header.getConn(), subElemFuncMed.getCodElem());

                                    if ("S".equals(medidasFuncMed.getFCmedExplImpl())) {
                                        bExplicit = true;
                                    } else {
                                        bExplicit = false;
                                    }

                                    // En los casos explícitos :
                                    // Buscamos dentro explícitos el id de medida y el de fecha de desviación desde
                                    if (bExplicit) {
                                        // State is cleared for every function call, so a value
                                        // found in an earlier call cannot leak into this one.
                                        szDetMeasure = null;
                                        szDetDateIni = null;
                                        szDetDateEnd = null;
                                        bMeasureFound = false;
                                        bDateIniFound = false;
                                        bDateEndFound = false;
                                        // Scans only the argument tokens, after the head. The
                                        // first token matching each configured sub-element wins.
                                        // The end date is accepted only after the start date has
                                        // been found, and the scan stops once the end date is
                                        // found.
                                        for (int funcIdx = (iDetIniFuncion + 1); funcIdx <= iDetFinFuncion; funcIdx++) {
                                            forDetAux = (CenbdtForDet) lstForDet.get(funcIdx);
                                            // Buscamos la medida
                                            if (!bMeasureFound && medidasFuncMed.getCodSubelemCmed() == forDetAux.getCodSubElem() ) {
                                                szDetMeasure = forDetAux.getNewCodSubElem();
                                                bMeasureFound = true;
                                            }
                                            // Buscamos la fecha de desviacion desde
                                            if (!bDateIniFound && medidasFuncMed.getCodSubelemFini() == forDetAux.getCodSubElem() ) {
                                                szDetDateIni = forDetAux.getNewCodSubElem();
                                                bDateIniFound = true;
                                            }
                                            // Buscamos la fecha de desviacion hasta
                                            if (bDateIniFound && !bDateEndFound && medidasFuncMed.getCodSubelemFfin() == forDetAux.getCodSubElem() ) {
                                                // getNewCodSubElem gives the value written in the
                                                // formula for that argument. These strings are used
                                                // directly below, as a measure code and as deviation
                                                // date values.
                                                szDetDateEnd = forDetAux.getNewCodSubElem();
                                                bDateEndFound = true;
                                                break;
                                            }
                                        }
                                        // Buscamos las medidas de desviacion para la fecha desde
                                        if (bMeasureFound && bDateIniFound) {
                                        	// Deviations are matched on the start date value.
                                        	// FOR_DESV_HASTA must equal the end date value, or be
                                        	// NULL when the call had no end argument.
                                        	sbWhere = new StringBuffer();
                                        	sbWhere.append("FOR_DESV_DESDE = '");
                                        	sbWhere.append(szDetDateIni);
                                        	sbWhere.append("' AND FOR_DESV_HASTA");
                                        	if (bDateEndFound) {
                                        		sbWhere.append(" = '");
                                        		sbWhere.append(szDetDateEnd);
                                        		sbWhere.append("'");
                                        	} else {
                                        		sbWhere.append(" IS NULL");
                                        	}
                                            // Each matching deviation adds one trigger pair for
                                            // the explicit measure, so one measure can be stored
                                            // once per deviation.
                                            lstDesv = CenbdmMedidasDesviacion.search(header.getConn(), sbWhere.toString(), null);
                                            if (!lstDesv.isEmpty()) {
                                                // Para cada desviacion encontrada relacionada con la medida y la fecha
                                                for (int desvIdx = 0; desvIdx < lstDesv.size(); desvIdx++) {
                                                    desv = (CenbdmMedidasDesviacion) lstDesv.get(desvIdx);
                                                    // lstMedidasDesv holds flat pairs: a String measure
                                                    // code, then a Long deviation code.
                                                    // insertMedidasDisp reads it two entries at a time,
                                                    // so both values must always be added together and
                                                    // in this order.
                                                    lstMedidasDesv.add(szDetMeasure);
                                                    lstMedidasDesv.add(new Long(desv.getCodDesviacion()));
                                                }
                                            }
                                        }
                                    }

                                    // En los casos implícitos:
                                    // Buscamos dentro implícitos el id de fecha de desviación desde y el de fecha de desviación hasta
                                    if (!bExplicit) {
                                        // Implicit functions name no measure in their arguments.
                                        // Only the date arguments are located here, and the
                                        // trigger measures come from evaluating the function
                                        // itself.
                                        szDetMeasure = null;
                                        szDetDateIni = null;
                                        szDetDateEnd = null;
                                        bDateIniFound = false;
                                        bDateEndFound = false;
                                        for (int funcIdx = (iDetIniFuncion + 1); funcIdx <= iDetFinFuncion; funcIdx++) {
                                            forDetAux = (CenbdtForDet) lstForDet.get(funcIdx);
                                            // Buscamos la fecha de desviacion desde
                                            if (!bDateIniFound && medidasFuncMed.getCodSubelemFini() == forDetAux.getCodSubElem() ) {
                                                szDetDateIni = forDetAux.getNewCodSubElem();
                                                bDateIniFound = true;
                                            }
                                            // Buscamos la fecha de desviacion hasta
                                            if (bDateIniFound && !bDateEndFound && medidasFuncMed.getCodSubelemFfin() == forDetAux.getCodSubElem() ) {
                                                szDetDateEnd = forDetAux.getNewCodSubElem();
                                                bDateEndFound = true;
                                                break;
                                            }
                                        }
                                        // Buscamos las medidas de desviacion para la fecha desde
                                        if (bDateIniFound) {
                                        	// Same deviation lookup as in the explicit case, but
                                        	// driven by the start date alone.
                                        	sbWhere = new StringBuffer();
                                        	sbWhere.append("FOR_DESV_DESDE = '");
                                        	sbWhere.append(szDetDateIni);
                                        	sbWhere.append("' AND FOR_DESV_HASTA");
                                        	if (bDateEndFound) {
                                        		sbWhere.append(" = '");
                                        		sbWhere.append(szDetDateEnd);
                                        		sbWhere.append("'");
                                        	} else {
                                        		sbWhere.append(" IS NULL");
                                        	}
                                            lstDesv = CenbdmMedidasDesviacion.search(header.getConn(), sbWhere.toString(), null);
                                            if (!lstDesv.isEmpty()) {
                                                // Para cada desviacion encontrada relacionada con la fecha
                                                for (int desvIdx = 0; desvIdx < lstDesv.size(); desvIdx++) {
                                                    // Each deviation found re-evaluates the function
                                                    // call and pairs every measure it returns with that
                                                    // deviation's code.
                                                    desv = (CenbdmMedidasDesviacion) lstDesv.get(desvIdx);
                                                    // Hacemos la sentencia de la función
                                                    String szSentenciaFuncion = "";
                                                    // Buscamos la función
                                                    for (int sentIdx = iDetIniFuncion; sentIdx <= iDetFinFuncion; sentIdx++) {
                                                        // Concatenates the SQL fragments of every token in
                                                        // the function range, head included, to rebuild the
                                                        // call's SQL text.
                                                        forDetAux = (CenbdtForDet) lstForDet.get(sentIdx);
                                                        szSentenciaFuncion += forDetAux.getDesIdiSql();
                                                    }
                                                    // Debe tener una sentencia
                                                    if (szSentenciaFuncion != null && !"".equals(szSentenciaFuncion)) {
                                                        // Sustituimos el nombre de la función explícita
                                                        // por la implícita a ejecutar
                                                        szSentenciaFuncion = szSentenciaFuncion.replaceAll(medidasFuncMed.getNombreFuncion(), medidasFuncMed.getNombreFuncionCmed());

                                                        // Parámetros para el select dinámico
                                                        String rcpFechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam(header, _RCP_FECHA_ACTUAL);
                                                        // The implicit function name is substituted for the
                                                        // explicit one; replaceAll treats the explicit name
                                                        // as a regular expression and replaces every
                                                        // occurrence. The two reference codes give the
                                                        // aliases under which the wrapped call can see the
                                                        // measure code and the current date.
                                                        String rcpCodMedidaKey = CenBdiRefCodParamHelper.getRefCodeParam(header, _RCP_COD_MEDIDA);

                                                        // Construimos el select dinámico para cada una de las fórmulas a asignar
                                                        StringBuffer sbQueryImplicitMeasures = new StringBuffer();
                                                        // Builds SELECT <call> FROM (SELECT <measure> AS
                                                        // <code-72 alias>, SYSDATE AS <code-13 alias> FROM
                                                        // DUAL). For measure 123 the inner row exposes 123
                                                        // and the current date under those aliases for the
                                                        // function call to read.
                                                        sbQueryImplicitMeasures.append ( "SELECT " ); 
                                                        sbQueryImplicitMeasures.append ( szSentenciaFuncion ); 
                                                        sbQueryImplicitMeasures.append ( " FROM (SELECT " ); 
                                                        sbQueryImplicitMeasures.append ( persistenceData.getMeasureCode() ); 
                                                        sbQueryImplicitMeasures.append ( " AS " ); 
                                                        sbQueryImplicitMeasures.append ( rcpCodMedidaKey );
                                                        sbQueryImplicitMeasures.append ( ", SYSDATE AS " ); 
                                                        sbQueryImplicitMeasures.append ( rcpFechaActualKey ); 
                                                        sbQueryImplicitMeasures.append ( " FROM DUAL)" ) ;

                                                        // Runs on conn, which is the module connection when
                                                        // one was obtained and the header connection
                                                        // otherwise.
                                                        List lstRegOutBD = DynamicQueryObject.executeTempSentence(conn, sbQueryImplicitMeasures.toString(), false);

                                                        // Obtenemos el registro
                                                        RegOutBD reg = (RegOutBD) lstRegOutBD.get(0);

                                                        // Only the first column of the first row is read.
                                                        szDetMeasure = reg.getString();
                                                        // A null or "-1" result means the call names no
                                                        // trigger measure. Otherwise the result may hold
                                                        // several codes separated by '#'; for example
                                                        // "41#57" with deviation 9 adds the pairs (41,9) and
                                                        // (57,9).
                                                        if (szDetMeasure != null && !szDetMeasure.equalsIgnoreCase("-1")) {
                                                            // Puede devolver una o mas medidas separadas por '#'
                                                            token = new StringTokenizer (szDetMeasure , "#");
                                                            while (token.hasMoreTokens()) {
                                                                // Mientras haya medidas de desviación
                                                                String szCodMeasure = token.nextToken();
                                                                // Each code is kept as a String, matching the
                                                                // explicit case, because insertMedidasDisp parses
                                                                // the even entries as Strings.
                                                                lstMedidasDesv.add(szCodMeasure);
                                                                lstMedidasDesv.add(new Long(desv.getCodDesviacion()));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }                            
                    }
                    
                	// The module connection is returned as soon as the dynamic queries are done,
                	// because insertMedidasDisp writes only through the header connection.
                	if (bDBProfilesByModule && connModule != null) {
                		freeModuleConnection(new Long(pCenbdtFor.getCodForMod()), connModule);
                		connModule = null;
                	}                	

                    // Insertamos las medidas
                    insertMedidasDisp(header, persistenceData, lstMedidasDesv);
                    // The list shows alternating measure and deviation codes, so the number of
                    // triggers is half its size.
                    Log.getInstance().detail("Disparadores insertados: " + lstMedidasDesv.toString());
                } else {                    
                    // Removal ignores the formula detail entirely and deletes every trigger row of
                    // the measure that starts at the item's FechaDesde.
                    deleteMedidasDisp(header, persistenceData);
                    Log.getInstance().detail("Disparadores eliminados.");
                }
            }

        } catch (SQLException e) {
            // Database errors from any item end the whole call. Items processed before the failure
            // have already been written through the header connection.
            Object[] errArg = new Object[1];
            errArg[0] = e.toString();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));
        } finally {
            // Covers exits by exception. pCenbdtFor is always set here, because connModule can
            // only be non-null after the formula row was read.
            if (connModule != null) {
                freeModuleConnection(new Long(pCenbdtFor.getCodForMod()), connModule);
                connModule = null;
            }
        }
    }

    /**
     * Stores trigger rows for one calculated measure. It first closes open-ended trigger rows that
     * start before the new FechaDesde, then inserts one row per (measure, deviation) pair in
     * lstMedidasDesv, skipping pairs whose row already exists. lstMedidasDesv must hold
     * alternating String codes and Long deviation codes. A pair that names the calculated measure
     * itself stops the call with BaseMeasureSameAsCalculatedMeasure, after any earlier pairs have
     * already been written.
     */
    private static void insertMedidasDisp(CenRqHeaderData header, CenBdiAssignForToMeasurementData persistenceData, List lstMedidasDesv) throws CenBusinessRuleException {
        Log logInstance = Log.getInstance();
        ResourceBundle errorBundle = header.getErrBundle();
        List lstData;
        CenbdmMedidasDisp pCenbdmMedidasDisp = null;
        CenbdmMedidas pCenbdmMedidas = null;
        CenbdtFor pCenbdtFor = null;
        long lCodMedidaDisp = 0;
        long lCodDesviacion = 0;

        try {
        	// One timestamp is shared by all rows inserted in this call.
        	Date dtFecHorAct = new Date(System.currentTimeMillis());
   	 		
            // Only rows still open (FECHA_HASTA null) for this calculated measure are candidates
            // for closing.
            StringBuffer sbWhere = new StringBuffer();
            sbWhere.append("COD_MEDIDA_CALC = ");
            sbWhere.append(persistenceData.getMeasureCode());
            sbWhere.append(" AND FECHA_HASTA IS NULL");

            // Any triggers of the measure may be closed, not only those about to be reinserted.
            lstData = CenbdmMedidasDisp.search(header.getConn(), sbWhere.toString(), null);

            if (!lstData.isEmpty()) {
                // Actualizo los registros que tenian la fecha hasta en blanco, la rellena con la fecha de validez del nuevo registro
                for (int i=0; i<lstData.size(); i++) {
                    // A row is closed only if it starts strictly before the new FechaDesde, and
                    // its end is set to that date. For example, an open row starting at day 10 and
                    // a new FechaDesde of day 20 give that row the range [10,20). An open row
                    // starting at day 25 stays open.
                    pCenbdmMedidasDisp = (CenbdmMedidasDisp) lstData.get(i);
                    // Si la fecha desde del nuevo registro es mayor que la fecha desde del primero
                    if (persistenceData.getFechaDesde().getTime() > pCenbdmMedidasDisp.getFechaDesde().getTime()) {
                        // Modifico la fecha hasta del viejo con la fecha desde del nuevo
                        pCenbdmMedidasDisp.setFechaHasta(new Date(persistenceData.getFechaDesde().getTime()));
                        // Each closed row is updated on its own; a failure leaves earlier updates
                        // on the connection's current transaction.
                        pCenbdmMedidasDisp.update(header.getConn());
                    }
                }
            }

            // Insertamos las medidas para los disparadores de las medidas de desviación
            for (int i=0; i<lstMedidasDesv.size(); i=i+2) {
                // Even positions hold the trigger measure as a String and the next position holds
                // its deviation as a Long.
                lCodMedidaDisp = Long.parseLong((String)lstMedidasDesv.get(i));
                lCodDesviacion = ((Long)lstMedidasDesv.get(i+1)).longValue();

                // A formula that feeds the calculated measure from itself is rejected rather than
                // stored.
                if (lCodMedidaDisp != persistenceData.getMeasureCode()) {
                	// Reads by trigger, calculated measure, FechaDesde and deviation. A null
                	// result means no such row, so a repeated pair produces only one row.
                	pCenbdmMedidasDisp = CenbdmMedidasDisp.read(header.getConn(), lCodMedidaDisp, persistenceData.getMeasureCode(), new Date(persistenceData.getFechaDesde().getTime()), lCodDesviacion);

                	// Si no existe, lo insertamos
                	if (pCenbdmMedidasDisp == null) {
                		// New rows are created active, with the three flags set to "S", and are
                		// stamped with the current user.
                		pCenbdmMedidasDisp = new CenbdmMedidasDisp();
                		pCenbdmMedidasDisp.setCodMedidaDisp(lCodMedidaDisp);
                		pCenbdmMedidasDisp.setCodMedidaCalc(persistenceData.getMeasureCode());
                		pCenbdmMedidasDisp.setFechaDesdeExtended(new Date(persistenceData.getFechaDesde().getTime()));
                		pCenbdmMedidasDisp.setCodDesviacion(lCodDesviacion);
                		pCenbdmMedidasDisp.setFecHorActExtended(dtFecHorAct);
                		pCenbdmMedidasDisp.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                		// The end date is copied only when the item has one; otherwise the new
                		// trigger row stays open-ended.
                		if (persistenceData.getFechaHasta() != null) {
                			pCenbdmMedidasDisp.setFechaHastaExtended(new Date(persistenceData.getFechaHasta().getTime()));
                		}
                		pCenbdmMedidasDisp.setFActivo("S");
                		pCenbdmMedidasDisp.setFGenerReg("S");
                		pCenbdmMedidasDisp.setFMedBaseCalc("S");
                		pCenbdmMedidasDisp.insert(header.getConn());
                	}  
                } else {
                	// The descriptions are only for the message. A failure while reading them is
                	// logged, and the rule error is still raised, with empty descriptions.
                	logInstance.error("Error: La medida base y la calculada son la misma.");
                	String szMeasureDesc = "";
                	String szFormulaDesc = "";
                	try {
                		pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), persistenceData.getMeasureCode());
                		pCenbdtFor = CenbdtFor.read(header.getConn(), persistenceData.getFormulaCode());
                		szMeasureDesc = pCenbdmMedidas.getDesMedida();
                		szFormulaDesc = pCenbdtFor.getDesFor();
                	} catch (SQLException e){
    	                logInstance.error(Exception_helper.getStackTrace(e));
                	}
                	Object[] errArg = {szMeasureDesc, szFormulaDesc};
                	throw new CenBusinessRuleException(100, CEN_ERR_BASE_SAME_AS_CALCULATED, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_BASE_SAME_AS_CALCULATED, errArg));
                }
            }
        } catch (GcgcCorruptedRegisterException e) {
            // Both database failures and corrupted-register failures are converted to
            // CenBusinessRuleException with status -100.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_CORRUPTED_DATA, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
        } catch (SQLException e) {
            Object[] errArg = new Object[1];
            errArg[0] = e.toString();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));
        }
    }

	/*
	 * Static helper that applies calculated attribute values to measurements. Every read and write
	 * goes through the connection held in the header, so swapping that connection changes where all
	 * work lands.
	 */
	//*****************************************************************************************************
	// PRIVATE METHODS
	//******************************************************************************************************/
	/**
	 * Procedure deleteMedidasDisp.<br>
	 * Procedure to delete objects CenbdmMedidasDisp.<br>
	 * @param  CenRqHeaderData, header associated with this call.
	 * @param  CenBdiAssignForToMeasurementData persistence object (non-null value).
	 * @exception CenBusinessRuleException Depending on the business rule violations, SQL exceptions or corrupted data in the database, a
	 *            corresponding exception is triggered.
	 */
	private static void deleteMedidasDisp( CenRqHeaderData header, CenBdiAssignForToMeasurementData persistenceData)	throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
	    // Removes every trigger row of the measure whose FECHA_DESDE equals the item's FechaDesde,
	    // whatever the trigger or deviation. Rows that insertMedidasDisp closed earlier keep their
	    // end dates.
	    StringBuffer sbWhere = null;

	    //Objectos del siguiente método
	    CenbdmMedidasDisp pCenbdmMedidasDisp = null;
	    List lstCenbdmMedidasDisp = null;

	    try
	    {
	        // Search the object 
	        sbWhere = new StringBuffer();
	        sbWhere.append("COD_MEDIDA_CALC = ");
	        sbWhere.append(persistenceData.getMeasureCode());
	        sbWhere.append(" AND ");
	        sbWhere.append("FECHA_DESDE = ");
	        // The FechaDesde is rendered as a SQL date literal by CenBdmDateInterval.getDateSql.
	        sbWhere.append(CenBdmDateInterval.getDateSql(new Date(persistenceData.getFechaDesde().getTime()))); 
	        lstCenbdmMedidasDisp = CenbdmMedidasDisp.search(header.getConn(),sbWhere.toString(),null);
	
	        //Delete the object/s
	        for(int i = 0; i < lstCenbdmMedidasDisp.size(); i++)
	        {
	            // Rows are deleted one by one through the header connection; the first failure
	            // stops the loop with earlier deletes already issued.
	            pCenbdmMedidasDisp = (CenbdmMedidasDisp) lstCenbdmMedidasDisp.get(i);
	            pCenbdmMedidasDisp.delete(header.getConn());
	        }
	    
	    }
	    catch(GcgcCorruptedRegisterException err)
	    {
	        // Uses string keys equal to the class constants CEN_ERR_CORRUPTED_DATA and
	        // CEN_ERR_OPERATING_DB.
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
	    }
	    catch (java.sql.SQLException err)
	    {
	        Object[] errArg = new Object[] {err.toString()};
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errArg));
	    }
	    
	}
	

	/**
	 * Procedure doneCalculated
	 * <p>
	 * 
	 * @param header
	 *            CenRqHeaderData header containing procedure call context
	 *            information.
	 * @param lstData
	 *            List with the data
	 * @exception CenBusinessRuleException
	 *                Depending on the business rule violations, SQL exceptions
	 *                or corrupted data in the database, a corresponding
	 *                exception is triggered.
	 */
	public static void doneCalculated(CenRqHeaderData header, List lstData)
			throws CenBusinessRuleException
	{
		// Runs the full version with a freshly built CenBdmDoneCalculatedData, so every option
		// takes that class's default values.
		CenBdmDoneCalculatedData optionsData = null;

		optionsData = new CenBdmDoneCalculatedData();
		// No notification e-mail or overlap type is passed here, so any behaviour linked to those
		// options comes from the defaults.
		CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstData,
				optionsData);
	}

	/**
	 * Procedure doneCalculated
	 * <p>
	 * 
	 * @param header
	 *            CenRqHeaderData
	 * @param lstData
	 *            List
	 * @param optionsData
	 *            Options
	 * @exception CenBusinessRuleException
	 */
	public static void doneCalculated(CenRqHeaderData header, List lstData,
			CenBdmDoneCalculatedData optionsData)
			throws CenBusinessRuleException
	{
		// Variables
		Connection connMed = null;
		// connAnt remembers the caller's connection while connMed stands in for it, so it can be
		// put back in the finally block.
		Connection connAnt = null;
		ResourceBundle errorBundle = null;
        Pool dbPool = null;
   		String db = null;
   		// bCommit is set only when the global commit setting and the caller's doCommits option are
   		// both true.
   		boolean bCommit = false;
		boolean bConnMedError = false;
		boolean bCteBdmPteCalculateOverlap = false;
   		String clase = "com.cydenex.ocen.bdi.bdm.helper.doneCalculated";		
	    StringBuffer sbWhere = new StringBuffer();
	    boolean bDefaultValue = false;
		boolean bNullValue = false;
	    String szValue = null;
	    CenBdiBeDoneCalculationData beDoneCalculationData = null;
	    Vector vCenbdmMedicionesAttrDet = null;
    	Vector vCenbdmMedicionesAttr = null;
    	CenbdmMedicionesAttrDet pCenbdmMedicionesAttrDet = null;
		// Options
		if (optionsData == null)
		{
			// Default values
			optionsData = new CenBdmDoneCalculatedData();
		}
		// Options are read once. lCodMedidaDisp is copied into every notification, and
		// iOverlapType reaches changeAtributeMed only when overlap handling is enabled.
		boolean bInsertNotifCalc = optionsData.getInsertNotifCalc();
		String szEmail = optionsData.getEmail();
		Long lCodMedidaDisp = optionsData.getCodMedidaDisp();
		int iOverlapType = optionsData.getOverlapType();
		boolean bDoCommits = optionsData.getDoCommits();
		// Header
		errorBundle = header.getErrBundle();
		try
		{
       		// References to BDM
 			bCommit = CenBdiShared.getBdmPteCalculateCommitConexion() && bDoCommits;
       		// With commits enabled, the work runs on a separate pooled connection of the BDI
       		// profile with auto-commit off. changeAtributeMed and the notification path commit it
       		// themselves.
       		if(bCommit){
  	    		dbPool = Pool.getInstance();
	    		db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
   	    		// The pool key is db plus the clase label; the same pair is used to return the
   	    		// connection in the finally block.
   	    		connMed = dbPool.getConnection(db,clase);
    		    try {
			    		connMed.setAutoCommit(false);
    		    }
    		    catch (java.sql.SQLException err)
    		    {
    		        // If auto-commit cannot be turned off, the new connection is not swapped in.
    		        // Work then stays on the caller's connection, but connMed is still freed in
    		        // the finally block.
    		        bConnMedError = true;
    		    }
    		    if(bConnMedError == false){
			    		// Swapping the header's connection makes every nested call, such as
			    		// changeAtributeMed and CenBdmNotifCalcHelper.insertNotifCalc, use connMed
			    		// without taking it as a parameter.
			    		connAnt = header.getConn();
			    		header.setConn(connMed);
			    }
		    }

		    // Selects which changeAtributeMed overload handles all items: the overlap-aware one or
		    // the original one.
		    bCteBdmPteCalculateOverlap = CenBdiShared.getBdmPteCalculateOverlap();

			// Items are processed in list order. A rule error stops the loop, leaving earlier
			// items written, and committed when bCommit is set.
			for(int i=0;i<lstData.size();i++){
				beDoneCalculationData = (CenBdiBeDoneCalculationData) lstData.get(i);
				// Flags apply to the current item only
				bDefaultValue = false;
				bNullValue = false;
				//Validations
			    if(beDoneCalculationData.getMeasureCode() == 0){
			        // A measure code or attribute code of zero counts as missing and raises
			        // ConceptIsEmptyInWorkClass with status 100.
			        Object[] errArg = new Object[] {((CenBdiResourceBundle)errorBundle).getString("MeasureCode")};
	    	    	throw new CenBusinessRuleException(100, "ConceptIsEmptyInWorkClass",((CenBdiResourceBundle)errorBundle).getString("ConceptIsEmptyInWorkClass",errArg));																			        
			    }
	    		if(beDoneCalculationData.getAtributeCode() == 0){
			        Object[] errArg = new Object[] {((CenBdiResourceBundle)errorBundle).getString("AtributeCode")};
	    	    	throw new CenBusinessRuleException(100, "ConceptIsEmptyInWorkClass",((CenBdiResourceBundle)errorBundle).getString("ConceptIsEmptyInWorkClass",errArg));																			        
			    }
   				// Finds the attribute's detail row for the given value; only the first match is
   				// used.
   				sbWhere = new StringBuffer();
    			sbWhere.append("COD_ATTR = ");
				sbWhere.append(beDoneCalculationData.getAtributeCode());
				sbWhere.append(" AND ");
				sbWhere.append("VALOR = '");
				// Quotes doubled so the value stays a SQL literal
				String szValorWhere = beDoneCalculationData.getValor();
				sbWhere.append(szValorWhere == null ? null : szValorWhere.replace("'", "''"));
				sbWhere.append("' ");
				// The query runs on whatever connection the header holds at this point, which may
				// be connMed.
				vCenbdmMedicionesAttrDet = CenbdmMedicionesAttrDet.search(header.getConn(),sbWhere.toString(),null);
				// An unknown attribute/value pair raises RegisterNotFoundOnTable, quoting the
				// WHERE text and the table name.
				if(vCenbdmMedicionesAttrDet.isEmpty()){
			        Object[] errArg = new Object[] {sbWhere.toString(),"CENBDM_MEDICIONES_ATTR_DET"};
			        String szKey = "RegisterNotFoundOnTable";
			        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey ,errArg);
			    	throw new CenBusinessRuleException(-100, szKey, szMessage);                                
				}else{
					// The detail's value code decides the kind of change. If it is some
					// attribute's default value, the matching intervals are removed. If it is a
					// null-value code, the text NULL is written. Otherwise a pending value built
					// from the item's sequence is written.
					pCenbdmMedicionesAttrDet = (CenbdmMedicionesAttrDet) vCenbdmMedicionesAttrDet.elementAt(0);
	    			sbWhere = new StringBuffer();
	    			sbWhere.append("COD_ATTR_VAL_DEF = ");
					sbWhere.append(pCenbdmMedicionesAttrDet.getCodAttrVal());
					// A hit here means the value is a default value of some attribute, not just of
					// this one.
					vCenbdmMedicionesAttr = CenbdmMedicionesAttr.search(header.getConn(),sbWhere.toString(),null);
					if(vCenbdmMedicionesAttr.isEmpty()){
		    			sbWhere = new StringBuffer();
		    			sbWhere.append("COD_ATTR_VAL_NULL = ");
						sbWhere.append(pCenbdmMedicionesAttrDet.getCodAttrVal());
						// Checked only when the value is not a default value.
						vCenbdmMedicionesAttr = CenbdmMedicionesAttr.search(header.getConn(),sbWhere.toString(),null);
		   	            if(vCenbdmMedicionesAttr.isEmpty()){
		  					// The stored text comes from CenBdmMeaCalcAttrsHelper.getValidValue,
		  					// given the item's pending sequence and its raw value.
		  					szValue = CenBdmMeaCalcAttrsHelper.getValidValue(beDoneCalculationData.getSequencePte(),beDoneCalculationData.getValor());
		   	            }else{ 												   	             
		   	                //El valor de szValue deberá ser NULL
		   	                szValue = "NULL";
		   					// bNullValue lets the overlap-aware overload merge with neighbouring
		   					// intervals whose value ends in NULL.
		   					bNullValue = true;
		   				}
		   			}else{ 
		   				//El valor de szValue deberá ser el Dominio
		    			szValue = beDoneCalculationData.getValor();
		    			// initSequencePte is called on the item before changeAtributeMed runs; the
		    			// overlap-aware overload tests getSequencePteIsNull on that same item.
		    			beDoneCalculationData.initSequencePte();
		    			bDefaultValue = true;
		   			}

					// Both overloads receive bCommit and commit the header connection themselves
					// after each item.
					if(bCteBdmPteCalculateOverlap){
						changeAtributeMed(header, beDoneCalculationData, iOverlapType, bDefaultValue, bNullValue, szValue, bCommit);
					}else{
						changeAtributeMed(header, beDoneCalculationData, bDefaultValue, bNullValue, szValue, bCommit);
                	}
	    
				}
 
				// A notification is stored only when both the flag and a non-empty e-mail are
				// given. Each one is committed immediately when bCommit is set.
				if(bInsertNotifCalc == true && szEmail != null && !"".equals(szEmail)){
					CenBdmNotifCalcData notifCalcData = new CenBdmNotifCalcData();
					notifCalcData.setEmail(szEmail);
					notifCalcData.setCodMedida(new Long(beDoneCalculationData.getMeasureCode()));
					notifCalcData.setFechaDesde(beDoneCalculationData.getFechaDesde());
					notifCalcData.setFechaHasta(beDoneCalculationData.getFechaHasta());
					notifCalcData.setCodMedidaDisp(lCodMedidaDisp);
					CenBdmNotifCalcHelper.insertNotifCalc(header, notifCalcData);
	        		// header.getConn() is connMed here whenever the swap succeeded.
	        		if(bCommit){
	    				header.getConn().commit();
	    			}
				}
			}

		}
		catch (SQLException err)
		{
			// SQL errors are converted to a CenBusinessRuleException with status -100; rule errors
			// from nested calls pass through unchanged.
			Object[] errArg = new Object[] {err.toString()};
			String szKey = "ErrorWhileOperatingDatabase";
			String szMessage = ((CenBdiResourceBundle) errorBundle).getString(
					szKey, errArg);
			throw Exception_helper.convertToCenBusinessRuleException(err, -100,
					szKey, szMessage);
		}
		finally
		{
	        // Restores the caller's connection before returning connMed to the pool, so the header
	        // never keeps a pooled connection it does not own. Both steps run only when bCommit
	        // was set.
	        if(bCommit){
				if(connAnt != null){
					header.setConn(connAnt);
					connAnt = null;
				}
				if(connMed != null){
					// Returned under the same profile name and label that obtained it.
					dbPool.freeConnection(db,clase, connMed);
					connMed = null;
				}
	        }
		}
	}
    
	/**
	 * Inserts one attribute interval. An ORA-00001 unique violation is turned into an update of
	 * the existing row, read by attribute, measure, start and end, which replaces only its value.
	 * Any other SQL error is converted and thrown. A failed fallback update is only traced, so
	 * callers carry on as if the write succeeded.
	 */
	private static void insertAtributeMed(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
		Log logInstance = Log.getInstance();
		CenbdmMedicionesAttrMed pAux = null;
	    //Insertar Atributo
	    try
	    {
	        pCenbdmMedicionesAttrMed.insert(header.getConn());
	    }
	    catch(java.sql.SQLException err)
	    {
	        // The Oracle code is matched as a substring of the exception text.
	        if((err.toString()).indexOf("ORA-00001") == -1)
	        {
	            Object[] errArg = new Object[] {err.toString()};
		        String szKey = "ErrorWhileOperatingDatabase";
		        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey, errArg);
	            throw Exception_helper.convertToCenBusinessRuleException(err, -100,szKey,szMessage);
	        }
			// Si viene por aca es un error por [ORA-00001] -> Registro ya existente.
			// Por lo cual voy a tratar de actualizar el registro.			
			try{
				// The four values read back are the same ones the failed insert used.
				pAux = CenbdmMedicionesAttrMed.read(header.getConn(),pCenbdmMedicionesAttrMed.getCodAttr()
											   									,pCenbdmMedicionesAttrMed.getCodMedida()	
											   									,pCenbdmMedicionesAttrMed.getFechaDesde()
											   									,pCenbdmMedicionesAttrMed.getFechaHasta());
				pAux.setValor(pCenbdmMedicionesAttrMed.getValor());
				pAux.update(header.getConn());
			}catch(Exception e){
				// The trace records the original insert error, not the exception from the update
				// attempt.
				logInstance.trace("Fallo el intento de actualizar: [" + err.toString() + "]");
			}
			logInstance.trace("Exception in changeAttributeMed: " + Exception_helper.getStackTrace(err));
            logInstance.trace("Inserted Attr: " + CenBdiAssignForToMeasurementHelper.toStringCenbdmMedicionesAttrMed(pCenbdmMedicionesAttrMed));
	    }
	}
    
	/**
	 * Deletes one attribute interval. A corrupted-register error is only traced and the caller
	 * continues; SQL errors are converted and thrown.
	 */
	private static void deleteAtributeMed(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
		Log logInstance = Log.getInstance();
	    // Borrar Atributo
	    try
	    {
	        // Runs on the header's current connection, which doneCalculated may have swapped.
	        pCenbdmMedicionesAttrMed.delete(header.getConn());
	    }
		catch(GcgcCorruptedRegisterException err)
	    {
			logInstance.trace("Exception in changeAttributeMed: " + Exception_helper.getStackTrace(err));
			logInstance.trace("Deleted Attr: " + CenBdiAssignForToMeasurementHelper.toStringCenbdmMedicionesAttrMed(pCenbdmMedicionesAttrMed));
	    }
	    catch(java.sql.SQLException err)
	    {
	        Object[] errArg = new Object[] {err.toString()};
	        String szKey = "ErrorWhileOperatingDatabase";
	        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey, errArg);
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, szKey, szMessage);
	    }
	}
    
	/**
	 * Updates one attribute interval, with the same error handling as deleteAtributeMed: a
	 * corrupted register is traced, and SQL errors are thrown as CenBusinessRuleException.
	 */
	private static void updateAtributeMed(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
		Log logInstance = Log.getInstance();
	    // Actualizar Atributo
		try
		{
			pCenbdmMedicionesAttrMed.update(header.getConn());
	    }
	    catch(GcgcCorruptedRegisterException err)
	    {
			// The log lines use the name changeAttributeMed for all three write helpers, which
			// tells them apart only by the Updated, Deleted or Inserted label.
			logInstance.trace("Exception in changeAttributeMed: " + Exception_helper.getStackTrace(err));
			logInstance.trace("Updated Attr: " + CenBdiAssignForToMeasurementHelper.toStringCenbdmMedicionesAttrMed(pCenbdmMedicionesAttrMed));
	    }
	    catch(java.sql.SQLException err)
	    {
	        Object[] errArg = new Object[] {err.toString()};
	        String szKey = "ErrorWhileOperatingDatabase";
	        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey, errArg);
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, szKey, szMessage);
	    }
	}

	/**
	 * Replaces the attribute intervals overlapping the given period; commits when bCommit is set
	 * @param header
	 * @param beDoneCalculationData
	 * @throws CenBusinessRuleException
	 */
	private synchronized static void changeAtributeMed(CenRqHeaderData header,CenBdiBeDoneCalculationData beDoneCalculationData,
			boolean bDefaultValue, boolean bNullValue, String szValue,boolean bCommit)
					throws CenBusinessRuleException {
		// Replaces the stored intervals that overlap [FechaDesde, FechaHasta] for one attribute
		// and measure. Matching rows come back ordered by start. The earliest one may leave a head
		// piece before the new interval and the latest a tail piece after it; equal values merge
		// instead. A row with the same dates is updated in place, and every other matching row is
		// deleted. Then the pieces and the new interval are inserted. The method is synchronized
		// on the class, so two calls in one JVM cannot interleave these steps.
		int i = 0;
		int iSize = 0;
		StringBuffer sbWhere = null;
		StringBuffer sbDeleted = new StringBuffer();
		StringBuffer sbUpdated = new StringBuffer();
		StringBuffer sbInserted = new StringBuffer();
		StringBuffer sbLog = new StringBuffer();
		List lstCenbdmMedicionesAttrMed = null;
		CenbdmMedicionesAttrMed attrMedPersOverlapped = null;
		CenbdmMedicionesAttrMed attrMedPersNew = null;
		CenbdmMedicionesAttrMed attrMedPersFraction = null;
		ArrayList aFractionedIntervals = null;
		ResourceBundle errorBundle = header.getErrBundle();
		try {
			aFractionedIntervals = new ArrayList(2);
			// A default value creates no new interval: the matching intervals are cut back and
			// removed, and nothing replaces them.
			if(!bDefaultValue){
				attrMedPersNew = new CenbdmMedicionesAttrMed();
				attrMedPersNew.setCodAttr(beDoneCalculationData.getAtributeCode());
				attrMedPersNew.setCodMedida(beDoneCalculationData.getMeasureCode());
				attrMedPersNew.setFechaDesdeExtended(new java.sql.Date(
						beDoneCalculationData.getFechaDesde().getTime()));
				attrMedPersNew.setFechaHastaExtended(new java.sql.Date(
						beDoneCalculationData.getFechaHasta().getTime()));
				attrMedPersNew.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				attrMedPersNew.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				attrMedPersNew.setValor(szValue);
			}
			// The bounds are inclusive, so intervals that merely touch the new range also match.
			// For example, with a new range [4,6], both [0,4] and [6,9] are found.
			sbWhere = new StringBuffer();
			sbWhere.append("COD_ATTR");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getAtributeCode());
			sbWhere.append(" AND ");
			sbWhere.append("COD_MEDIDA");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getMeasureCode());
			sbWhere.append(" AND ");
			sbWhere.append("FECHA_DESDE");
			sbWhere.append(" <= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaHasta()));
			sbWhere.append(" AND ");
			sbWhere.append("FECHA_HASTA");
			sbWhere.append(" >= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaDesde()));
			// For default values, intervals that only touch the range are excluded, because there
			// is nothing to merge them with.
			if(bDefaultValue){
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_DESDE");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaHasta()));
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_HASTA");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaDesde()));
			}
			// The ORDER BY is appended to the WHERE text, so the first element is the interval
			// that starts earliest.
			sbWhere.append(" ORDER BY ");
			sbWhere.append("FECHA_DESDE");
			lstCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMedExtended.searchForUpdate(
					header.getConn(),sbWhere.toString(),null);
			if(!lstCenbdmMedicionesAttrMed.isEmpty()){
				// Only the earliest interval can stick out before the new start.
				attrMedPersOverlapped = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(0);
				if(attrMedPersOverlapped.getFechaDesde().getTime() < beDoneCalculationData.getFechaDesde().getTime()){
					// The same value merges: the new interval takes over the old start instead of
					// leaving a head piece. For example, existing [0,10] holding "A" with a new
					// "A" on [4,6] becomes one insert [0,6], before the tail step runs.
					if(attrMedPersNew != null && szValue.equals(attrMedPersOverlapped.getValor())){
						attrMedPersNew.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
					}else{
						// A different value keeps the part before the new start as a head piece,
						// for example [0,4] with the old value, its user and its update time.
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
						attrMedPersFraction.setFechaHastaExtended(new java.sql.Date(
								beDoneCalculationData.getFechaDesde().getTime()));
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
                // The tail candidate is the last row in start order, the one with the latest
                // FECHA_DESDE.
                attrMedPersOverlapped =
                        (CenbdmMedicionesAttrMed) lstCenbdmMedicionesAttrMed.get(lstCenbdmMedicionesAttrMed.size() -
                                                                                 1);
				// Only an interval ending after the new end can leave a tail. Equal values extend
				// the new interval, and otherwise a piece [FechaHasta, old end] keeps the old
				// value.
				if(attrMedPersOverlapped.getFechaHasta().getTime() > beDoneCalculationData.getFechaHasta().getTime()){
					if(attrMedPersNew != null && szValue.equals(attrMedPersOverlapped.getValor())){
						attrMedPersNew.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
					}else{
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(new java.sql.Date(
								beDoneCalculationData.getFechaHasta().getTime()));
						attrMedPersFraction.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
				// Each matching row is either reused or deleted. For example, existing [0,10]
				// holding "A" and a new "B" on [4,6] delete [0,10], then insert [0,4] "A", [6,10]
				// "A" and [4,6] "B".
				iSize = lstCenbdmMedicionesAttrMed.size();
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
					// The two-argument equals below compares keys and dates only. A row with
					// exactly the new dates is kept and updated in place rather than deleted and
					// reinserted.
					if(!bDefaultValue && attrMedPersNew != null && equals(attrMedPersOverlapped,attrMedPersNew)){
						sbUpdated.append("#").append(toStringCenbdmMedicionesAttrMed(attrMedPersOverlapped));
						// The row is written only if the value actually changes; either way it is
						// logged as updated.
						if(!attrMedPersOverlapped.getValor().equals(attrMedPersNew.getValor())){
							attrMedPersOverlapped.setFecHorActExtended(attrMedPersNew.getFecHorAct());
							attrMedPersOverlapped.setCodUsuarioAct(attrMedPersNew.getCodUsuarioAct());
							attrMedPersOverlapped.setValor(attrMedPersNew.getValor());
							updateAtributeMed(header,attrMedPersOverlapped);
						}
						// Clearing the new interval stops the final insert, because the reused row
						// already covers it.
						attrMedPersNew = null;
					}else{
						sbDeleted.append("#").append(toStringCenbdmMedicionesAttrMed(
								attrMedPersOverlapped));
						// Rows other than the reused one are removed before any pieces are
						// inserted.
						deleteAtributeMed(header,attrMedPersOverlapped);
					}
				}
				// Pieces go in after all deletes, head piece first when both exist.
				iSize = aFractionedIntervals.size();
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)aFractionedIntervals.get(i);
					sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
							attrMedPersOverlapped));
					insertAtributeMed(header,attrMedPersOverlapped);
					
				}
			}
			// The new interval is inserted last, with any start or end it took over from merged
			// neighbours.
			if(!bDefaultValue && attrMedPersNew != null){
				sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
						attrMedPersNew));
				insertAtributeMed(header,attrMedPersNew);
			}
			// The log line reads Pending(value): Del[#row...] Upd[#row...] Ins[#row...], with "
			// commit" appended when a commit was made.
			sbLog.append("Pending(");
			sbLog.append(beDoneCalculationData.getValor());
			sbLog.append("): Del[");
			sbLog.append(sbDeleted.toString());
			sbLog.append("] Upd[");
			sbLog.append(sbUpdated.toString());
			sbLog.append("] Ins[");
			sbLog.append(sbInserted.toString());
			sbLog.append("]");
			// The commit covers every delete, update and insert of this call, together with
			// anything else pending on the header connection.
			if(bCommit){
				header.getConn().commit();
				sbLog.append(" commit");
			}
			Log.getInstance().detail(sbLog.toString());
		}catch(SQLException e){
			Object[] errArg = {(e.toString())};
			String szKey = "ErrorWhileOperatingDatabase";
			String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey,errArg);
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,
					szKey,szMessage);
		}
	}


	/**
	 * Similar to changeAtributeMed.
	 * Change of value PTE or NULL does not need splitting for incompatibility
	 * Commits when bCommit is set
	 * @param header
	 * @param beDoneCalculationData
	 * @throws CenBusinessRuleException
	 */
	private synchronized static void changeAtributeMed(CenRqHeaderData header,CenBdiBeDoneCalculationData beDoneCalculationData,
			int iOverlapType, boolean bDefaultValue, boolean bNullValue, String szValue,boolean bCommit)
					throws CenBusinessRuleException {
		// Overlap-aware variant of the method above. The matching rows can be narrowed by
		// iOverlapType. The earliest start and latest end are found by scanning rather than by
		// ordering. Neighbours merge when both hold the same kind of marker, a value ending in PTE
		// for pending or in NULL for null, instead of requiring equal values.
		int i = 0;
		int iSize = 0;
		boolean bPteValue = false;
		StringBuffer sbWhere = null;
		StringBuffer sbDeleted = new StringBuffer();
		StringBuffer sbUpdated = new StringBuffer();
		StringBuffer sbInserted = new StringBuffer();
		StringBuffer sbLog = new StringBuffer();
		List lstCenbdmMedicionesAttrMed = null;
		CenbdmMedicionesAttrMed attrMedPersOverlapped = null;
		CenbdmMedicionesAttrMed attrMedPersNew = null;
		CenbdmMedicionesAttrMed attrMedPersFraction = null;
		ArrayList aFractionedIntervals = null;
		ResourceBundle errorBundle = header.getErrBundle();
		try {
			aFractionedIntervals = new ArrayList(2);
			// A pending value is any value that is neither a default nor NULL.
			bPteValue = (!bDefaultValue && !bNullValue);
			// doneCalculated never sets both flags, so whenever bPteValue or bNullValue is true
			// the new interval exists and the merge branches below can extend it.
			if(!bDefaultValue){
				attrMedPersNew = new CenbdmMedicionesAttrMed();
				attrMedPersNew.setCodAttr(beDoneCalculationData.getAtributeCode());
				attrMedPersNew.setCodMedida(beDoneCalculationData.getMeasureCode());
				attrMedPersNew.setFechaDesdeExtended(new java.sql.Date(
						beDoneCalculationData.getFechaDesde().getTime()));
				attrMedPersNew.setFechaHastaExtended(new java.sql.Date(
						beDoneCalculationData.getFechaHasta().getTime()));
				attrMedPersNew.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				attrMedPersNew.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				attrMedPersNew.setValor(szValue);
			}
			sbWhere = new StringBuffer();
			sbWhere.append("COD_ATTR");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getAtributeCode());
			sbWhere.append(" AND ");
			sbWhere.append("COD_MEDIDA");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getMeasureCode());
			sbWhere.append(" AND ");
			sbWhere.append("FECHA_DESDE");
			sbWhere.append(" <= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaHasta()));
			sbWhere.append(" AND ");
			sbWhere.append("FECHA_HASTA");
			sbWhere.append(" >= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaDesde()));
			if(bDefaultValue){
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_DESDE");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaHasta()));
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_HASTA");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaDesde()));
			}
			// Overlap type 1 limits which overlapping intervals are touched; any other value uses
			// the plain overlap test.
			if(iOverlapType == 1){
				// Without a pending sequence, only the interval with exactly the requested start
				// and end is matched.
				if(beDoneCalculationData.getSequencePteIsNull()){
					sbWhere.append(" AND ");
					sbWhere.append("FECHA_DESDE");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaDesde()));
					sbWhere.append(" AND ");
					sbWhere.append("FECHA_HASTA");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaHasta()));
				}else{
					// With a sequence, intervals whose VALOR begins with it are matched, as is the
					// interval with exactly the requested dates. The sequence is embedded inside a
					// LIKE pattern ending in %.
					sbWhere.append(" AND (");
					sbWhere.append("VALOR");
					sbWhere.append(" LIKE '");
					// quotes doubled so the sequence stays inside the SQL literal
					sbWhere.append(String.valueOf(beDoneCalculationData.getSequencePte()).replace("'", "''"));
					sbWhere.append("%' OR (");
					sbWhere.append("FECHA_DESDE");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaDesde()));
					sbWhere.append(" AND ");
					sbWhere.append("FECHA_HASTA");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaHasta()));
					sbWhere.append(" ))");
				}
			}
			// No ORDER BY is added here; getInitialInterval and getFinalInterval pick the ends
			// instead.
			lstCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMedExtended.searchForUpdate(
					header.getConn(),sbWhere.toString(),null);
			if(!lstCenbdmMedicionesAttrMed.isEmpty()){
				// The interval with the smallest start may leave a head piece.
				attrMedPersOverlapped = getInitialInterval(lstCenbdmMedicionesAttrMed);
				if(attrMedPersOverlapped.getFechaDesde().getTime() < beDoneCalculationData.getFechaDesde().getTime()){
					// Merge by marker suffix: a pending value absorbs a neighbour ending in PTE,
					// and a NULL value absorbs a neighbour ending in NULL, whatever the sequence
					// before the suffix.
					if((bPteValue && attrMedPersOverlapped.getValor().endsWith("PTE")) ||
							(bNullValue && attrMedPersOverlapped.getValor().endsWith("NULL"))){
						attrMedPersNew.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
					}else{
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
						attrMedPersFraction.setFechaHastaExtended(new java.sql.Date(
								beDoneCalculationData.getFechaDesde().getTime()));
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
				// The interval with the largest end, which is not necessarily the one that starts
				// last.
				attrMedPersOverlapped = getFinalInterval(lstCenbdmMedicionesAttrMed);
				if(attrMedPersOverlapped.getFechaHasta().getTime() > beDoneCalculationData.getFechaHasta().getTime()){
					// Same suffix rule as for the head piece, applied to the tail.
					if((bPteValue && attrMedPersOverlapped.getValor().endsWith("PTE")) ||
							(bNullValue && attrMedPersOverlapped.getValor().endsWith("NULL"))){
						attrMedPersNew.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
					}else{
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(new java.sql.Date(
								beDoneCalculationData.getFechaHasta().getTime()));
						attrMedPersFraction.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
				// Reuse, delete and insert steps are the same as in the first overload.
				iSize = lstCenbdmMedicionesAttrMed.size();
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
					if(!bDefaultValue && attrMedPersNew != null && equals(attrMedPersOverlapped,attrMedPersNew)){
						sbUpdated.append("#").append(toStringCenbdmMedicionesAttrMed(attrMedPersOverlapped));
						if(!attrMedPersOverlapped.getValor().equals(attrMedPersNew.getValor())){
							attrMedPersOverlapped.setFecHorActExtended(attrMedPersNew.getFecHorAct());
							attrMedPersOverlapped.setCodUsuarioAct(attrMedPersNew.getCodUsuarioAct());
							attrMedPersOverlapped.setValor(attrMedPersNew.getValor());
							updateAtributeMed(header,attrMedPersOverlapped);
						}
						attrMedPersNew = null;
					}else{
						sbDeleted.append("#").append(toStringCenbdmMedicionesAttrMed(
								attrMedPersOverlapped));
						deleteAtributeMed(header,attrMedPersOverlapped);
					}
				}
				iSize = aFractionedIntervals.size();
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)aFractionedIntervals.get(i);
					sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
							attrMedPersOverlapped));
					insertAtributeMed(header,attrMedPersOverlapped);
				}
			}
			// The new interval is inserted unless a row with the same dates was reused.
			if(!bDefaultValue && attrMedPersNew != null){
				sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
						attrMedPersNew));
				insertAtributeMed(header,attrMedPersNew);
			}
			sbLog.append("Pending(");
			sbLog.append(beDoneCalculationData.getValor());
			sbLog.append("): Del[");
			sbLog.append(sbDeleted.toString());
			sbLog.append("] Upd[");
			sbLog.append(sbUpdated.toString());
			sbLog.append("] Ins[");
			sbLog.append(sbInserted.toString());
			sbLog.append("]");
			// Commits the header's current connection only when the caller asked for it.
			if(bCommit){
				header.getConn().commit();
				sbLog.append(" commit");
			}
			Log.getInstance().detail(sbLog.toString());
		}catch(SQLException e){
			Object[] errArg = {(e.toString())};
			String szKey = "ErrorWhileOperatingDatabase";
			String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey,errArg);
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,
					szKey,szMessage);
		}
	}

	/**
	 * Returns Cen_bdm_mediciones_attr_med's interval with lesser date from
	 * list of Cen_bdm_mediciones_attr_med's
	 * @param lstCenbdmMedicionesAttrMed
	 * @return  pInitialAttrMed
	 */
	private static CenbdmMedicionesAttrMed getInitialInterval(List lstCenbdmMedicionesAttrMed){
		// Returns the interval with the smallest FechaDesde; on a tie the earlier list entry wins.
		// An empty list gives null, so callers pass non-empty lists.
		int iSize = 0;
		int i = 0;
		CenbdmMedicionesAttrMed pInitialAttrMed = null;
		CenbdmMedicionesAttrMed pTmpAttrMed = null;
		iSize = lstCenbdmMedicionesAttrMed.size();
		for(i = 0;i < iSize;i++){
			pTmpAttrMed = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
			// The null check makes the first element the initial candidate.
			if(pInitialAttrMed == null ||
					pTmpAttrMed.getFechaDesde().getTime() < pInitialAttrMed.getFechaDesde().getTime()){
				pInitialAttrMed = pTmpAttrMed;
			}
		}
		// The returned object is the list element itself, so changes made to it show up in the
		// list.
		return pInitialAttrMed;
	}

	/**
	 * Returns Cen_bdm_mediciones_attr_med's interval with greater date from
	 * list of Cen_bdm_mediciones_attr_med's
	 * @param lstCenbdmMedicionesAttrMed
	 * @return  pFinalAttrMed
	 */
	private static CenbdmMedicionesAttrMed getFinalInterval(List lstCenbdmMedicionesAttrMed){
		// Returns the interval with the largest FechaHasta; on a tie the earlier list entry wins,
		// and an empty list gives null.
		int iSize = 0;
		int i = 0;
		CenbdmMedicionesAttrMed pFinalAttrMed = null;
		CenbdmMedicionesAttrMed pTmpAttrMed = null;
		iSize = lstCenbdmMedicionesAttrMed.size();
		for(i = 0;i < iSize;i++){
			pTmpAttrMed = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
			// Compares end dates as milliseconds.
			if(pFinalAttrMed == null ||
					pTmpAttrMed.getFechaHasta().getTime() > pFinalAttrMed.getFechaHasta().getTime()){
				pFinalAttrMed = pTmpAttrMed;
			}
		}
		return pFinalAttrMed;
	}

	/**
	 * Two Cen_bdm_mediciones_attr_med's are equals if they have the same paramaters
	 * except the value.
	 */
	private static boolean equals(CenbdmMedicionesAttrMed attrMedFirst,
			CenbdmMedicionesAttrMed attrMedSecond){
		// A private two-argument overload, separate from Object.equals; the calls inside
		// changeAtributeMed resolve to it. Dates are compared with equals, so they must match to
		// the millisecond.
		return (attrMedFirst.getCodAttr() == attrMedSecond.getCodAttr() &&
				attrMedFirst.getCodMedida() == attrMedSecond.getCodMedida() &&
				attrMedFirst.getFechaDesde().equals(attrMedSecond.getFechaDesde()) &&
				attrMedFirst.getFechaHasta().equals(attrMedSecond.getFechaHasta()));
	}

  /*
   * <p>Title: BdmAssignForToMeasurementHelper HELPER</p>
   * <p>Filename: CenBdiAssignForToMeasurementHelper.java</p>
   * <p>Description: Entidad HELPER con la logica de negocio de la entidad BdmAssignForToMeasurement.</p>
   */
  /**
   * Metodo que marca como pendiente todas las medidas.
   * @param header RqHeaderData
   * @param lstData ArrayList
   * @throws BusinessRuleException
   * @return String
   */
  public static String markAllMeasure(CenRqHeaderData header, ArrayList lstData) throws
      BusinessRuleException {
	  // With the deviation-map setting on, a fresh Hashtable caches deviated dates for this whole
	  // walk, including its recursive levels. Without it, deviateDate queries the database every
	  // time.
	  Map mapDesv = null;

	  // Global setting read on every call.
	  if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap()){
	        mapDesv = new Hashtable();
	  }
		// A new pending sequence is generated for each call of this overload.
		String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
		CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
		markAllMeasuresData.setTypePending(0);
		markAllMeasuresData.setFlagAutomatic(false);
		markAllMeasuresData.setMapDesv(mapDesv);
		// Pending type 0, manual mode, starting at level 0.
		return markAllMeasure(0, header, lstData, markAllMeasuresData);
  }

  /**
   * Lets the caller supply the sequence, generated when null, and choose pending type 0 for all
   * periods or 1 otherwise.
   */
  public static String markAllMeasure(CenRqHeaderData pHeader, List pListData, String pSequencePte, boolean pbAllPeriods) throws BusinessRuleException {
	  Map mapDesv = null;
	  if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap()){
	  	mapDesv = new Hashtable();
	  }

	  // A null sequence is replaced before the data object is built, so every level shares this
	  // value.
	  if (pSequencePte == null) {
		  pSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(pHeader);
	  }
	  CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(pSequencePte);
	  markAllMeasuresData.setSequencePte(pSequencePte);
	  // pbAllPeriods true selects type 0 and false selects type 1; the type chooses the pending
	  // attribute code and value.
	  markAllMeasuresData.setTypePending(pbAllPeriods ? 0 : 1);
	  markAllMeasuresData.setFlagAutomatic(false);
	  markAllMeasuresData.setMapDesv(mapDesv);
	  return markAllMeasure(0, pHeader, pListData, markAllMeasuresData);
  }

  /**
   * Keeps a map the caller already set, so one cache can serve several walks. A new map is created
   * only when none exists and the setting allows it.
   */
  public static String markAllMeasure(CenRqHeaderData pHeader, List pListData, CenBdiMarkAllMeasuresData pMarkAllMeasuresData) throws BusinessRuleException {
	  Map mapDesv = null;
	  // When the setting is off and no map is set, mapDesv stays null and dates are not cached.
	  if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap() && pMarkAllMeasuresData.getMapDesv() == null){
	    mapDesv = new Hashtable();
	    pMarkAllMeasuresData.setMapDesv(mapDesv);
	  }
	  return markAllMeasure(0, pHeader, pListData, pMarkAllMeasuresData);
  }

  /**
   * Follows trigger rows from the given measures to the measures calculated from them. For each
   * trigger row overlapping an item's range, it shifts the range by the row's deviation and queues
   * a pending mark and a next-level item for the calculated measure. After the whole list, it
   * marks pending through doneCalculated, then recurses with the queued items one level deeper.
   * The walk ends when no trigger rows match, and the sequence used is returned.
   */
  protected static String markAllMeasure(int iLevel, CenRqHeaderData header, List pListData, CenBdiMarkAllMeasuresData markAllMeasuresData) throws BusinessRuleException {
	ArrayList        lstBeDoneCalculationData   = new ArrayList();
    ArrayList        lstAssignForToMeaDataRec   = new ArrayList();
	CenBdiAssignForToMeasurementData assignForToMeaDataRec   = null;
    Long lRcpAttributeCode = null;
    String szRcpAttributeValue = null;
    long lCteMaxNCalculationLevel = 0;
    SimpleDateFormat sdfFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    ResourceBundle errorBundle = header.getErrBundle();
    boolean bLog = false;
    String szCodMedida = null;
	String szSequencePte = markAllMeasuresData.getSequencePte();
	int iTypePending = markAllMeasuresData.getTypePending();
	boolean bFlagAutomatic = markAllMeasuresData.getFlagAutomatic();
	CenBdmDoneCalculatedData doneCalculatedData = markAllMeasuresData.getDoneCalculatedData();
	Map mapDesv = markAllMeasuresData.getMapDesv();
	// iIgnore and mapMeasuresToIgnore are combined below to decide, for each calculated measure,
	// whether it is marked, followed, both or neither.
	int iIgnore = markAllMeasuresData.getIgnorePendingCalc();
	Map mapMeasuresToIgnore = markAllMeasuresData.getIgnorePendingCalcMeasures();

	// A null sequence is generated here but not stored in markAllMeasuresData, so only this level
	// uses the generated value.
	if (szSequencePte == null) {
		szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
	}
    // Devolvemos el bundle al errorbundle recien recogido.
    header.setErrBundle(errorBundle);

    try {
      // An empty list returns at once, without the level check or any query.
      if (!pListData.isEmpty()) {
        //Control de levels.
        lCteMaxNCalculationLevel = CenBdiShared.getMaxCalculationLevel();
        // A limit of zero or less means no limit. With a limit of 5, levels 0 to 4 run and a call
        // at level 5 throws MaxCalculationLevelExceeded.
        if (lCteMaxNCalculationLevel > 0 && iLevel >= lCteMaxNCalculationLevel) {
          Object[] errArg = {String.valueOf(lCteMaxNCalculationLevel)};
          throw new CenBusinessRuleException(100, "MaxCalculationLevelExceeded",((CenBdiResourceBundle)errorBundle).getString("MaxCalculationLevelExceeded", errArg));
		}
		// Attribute code and value of the pending mark, both chosen by the pending type.
		lRcpAttributeCode = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(header,iTypePending);
		szRcpAttributeValue = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header,iTypePending);

        // Every item's matches feed the same two lists, so one doneCalculated call and one
        // recursive call cover the whole level.
        for (int i = 0; i < pListData.size(); i++) {
          CenBdiAssignForToMeasurementData assingForToMeasurementData = (CenBdiAssignForToMeasurementData)
              pListData.get(i);
          // String forms feed the TO_DATE literals, and the Date forms feed the comparisons with
          // trigger rows.
          String szFechaDesdeData = sdfFormatter.format(assingForToMeasurementData.getFechaDesde());
          Date dtFechaDesdeData = new Date(assingForToMeasurementData.getFechaDesde().getTime());
          String szFechaHastaData = sdfFormatter.format(assingForToMeasurementData.getFechaHasta());
          Date dtFechaHastaData = new Date(assingForToMeasurementData.getFechaHasta().getTime());

          // Si es dia no va crear un rango de fechas para consultar el cenbdm_medidas_disp ni derivadas
          String szFechaDesdeDataConsultaDisp = szFechaDesdeData;
          String szFechaHastaDataConsultaDisp = szFechaHastaData;
          // A zero-length range would never satisfy FECHA_DESDE < end, so the query end is moved
          // one second later. For example, from = to = T queries up to T + 1s, and a trigger row
          // starting at T matches.
          if (assingForToMeasurementData.getFechaDesde().equals(
            assingForToMeasurementData.getFechaHasta())) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(assingForToMeasurementData.getFechaHasta());
            calendar.add(Calendar.SECOND, 1);
            szFechaHastaDataConsultaDisp = sdfFormatter.format(calendar.getTime());
          }

          List lstCenbdmMedidasDisp = null;
		  // Automatic mode only follows calculated measures whose recalculation type is not the
		  // manual type.
		  if (bFlagAutomatic) {
			  	String where1 = "COD_MEDIDA_DISP = " + assingForToMeasurementData.getMeasureCode()
	                + " AND COD_MEDIDA_CALC = ( "
					+ " select M.COD_MEDIDA "
					+ " from cenbdm_medidas M "
					+ " where M.COD_TIPO_RECALCULO <> '"+CenBdiShared.getTypeManualRecalculation()+"' "
					+ " and M.cod_medida = cod_medida_calc )"
	                + " AND FECHA_DESDE < TO_DATE('" +
	                szFechaHastaDataConsultaDisp +
	                "', 'yyyy-mm-dd hh24:mi:ss')" +
	                " AND ( " +
	                "FECHA_HASTA IS NULL" +
	                " OR " +
	                "( FECHA_HASTA IS NOT NULL AND FECHA_HASTA > TO_DATE('" +
	                szFechaDesdeDataConsultaDisp +
	                "', 'yyyy-mm-dd hh24:mi:ss'))" +
	                ")";
	              lstCenbdmMedidasDisp = CenbdmMedidasDisp.search(header.getConn(),where1,null);
		  }
		  else {
            // Overlap test: the trigger row starts before the range end and is open-ended or ends
            // after the range start.
            String where1 = "COD_MEDIDA_DISP = " + assingForToMeasurementData.getMeasureCode()
                + " AND FECHA_DESDE < TO_DATE('" +
                szFechaHastaDataConsultaDisp +
                "', 'yyyy-mm-dd hh24:mi:ss')" +
                " AND ( " +
                "FECHA_HASTA IS NULL" +
                " OR " +
                "( FECHA_HASTA IS NOT NULL AND FECHA_HASTA > TO_DATE('" +
                szFechaDesdeDataConsultaDisp +
                "', 'yyyy-mm-dd hh24:mi:ss'))" +
                ")";
              lstCenbdmMedidasDisp = CenbdmMedidasDisp.search(header.getConn(),where1,null);
		  }

          // No trigger rows means nothing is queued for this item.
          if (!lstCenbdmMedidasDisp.isEmpty()) {
            // The level and cache size are traced once per call, at the first item that has
            // triggers.
            if (!bLog) {
            	Log.getInstance().trace("Level:[" + iLevel + "] MapSize:[" + (mapDesv != null?String.valueOf(mapDesv.size()):"") + "]");
              	bLog = true;
            }
			for (int x = 0; x < lstCenbdmMedidasDisp.size(); x++) {
              CenbdmMedidasDisp pCenbdmMedidasDisp = (CenbdmMedidasDisp) lstCenbdmMedidasDisp.get(x);
              // The calculated measure's code as a String, the key type used by
              // mapMeasuresToIgnore.
              szCodMedida = String.valueOf(pCenbdmMedidasDisp.getCodMedidaCalc());
              // Se toma como fecha desde el mayor entre el cenbdm_medidas_disp.fecha_desde y la fecha_desde de los datos de entrada
              String szFechaDesdeMax = null;
              // The later of the two starts. For example, input from day 5 with a trigger row from
              // day 3 gives day 5.
              if (dtFechaDesdeData.compareTo(pCenbdmMedidasDisp.getFechaDesde()) > 0) {
                szFechaDesdeMax = szFechaDesdeData;
              }
              else {
                szFechaDesdeMax = sdfFormatter.format(pCenbdmMedidasDisp.getFechaDesde());
              }

              // Se toma como fecha hasta el menor entre el cenbdm_medidas_disp.fecha_hasta y la fecha_hasta de los datos de entrada
              String szFechaHastaMin = null;
              // The earlier of the two ends; an open-ended trigger row leaves the input end
              // unchanged.
              if (pCenbdmMedidasDisp.isNullFechaHasta()) {
                szFechaHastaMin = szFechaHastaData;
              }
              else {
                if (dtFechaHastaData.compareTo(pCenbdmMedidasDisp.getFechaHasta()) < 0) {
                  szFechaHastaMin = szFechaHastaData;
                }
                else {
                  szFechaHastaMin = sdfFormatter.format(pCenbdmMedidasDisp.getFechaHasta());
                }
              }

              // The deviation row says how the trigger's dates shift into the calculated measure's
              // dates.
              CenbdmMedidasDesviacion medidasDesviacion =
                  CenbdmMedidasDesviacion.read(header.getConn(), pCenbdmMedidasDisp.getCodDesviacion());

              String szFechaDesdeDesviada = "";
              String szFechaHastaDesviada = "";
              // Without a deviation row nothing is queued, neither the pending mark nor the next
              // level.
              if (medidasDesviacion != null) {
                // Aplicamos la funcion cenbdm_f_8 a X_DESDE
                szFechaDesdeDesviada = deviateDate(header, medidasDesviacion.getDispDesvDesde(), szFechaDesdeMax, mapDesv);

                // Aplicamos la funcion cenbdm_f_8 a X_HASTA y si es nulo se toma X_DESDE
                if (medidasDesviacion.isNullDispDesvHasta()) {
                  szFechaHastaDesviada = deviateDate(header, medidasDesviacion.getDispDesvDesde(), szFechaHastaMin, mapDesv);
                }
                else {
                  szFechaHastaDesviada = deviateDate(header, medidasDesviacion.getDispDesvHasta(), szFechaHastaMin, mapDesv);
                }
                // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss text, which the TO_CHAR format in
                // deviateDate produces.
                Timestamp tsFechaDesdeDesviada = Timestamp.valueOf(szFechaDesdeDesviada);
                Timestamp tsFechaHastaDesviada = Timestamp.valueOf(szFechaHastaDesviada);

                // If deviation leaves the end at or before the start, the end is recomputed with
                // addPeriodDate from the deviated start. The period code used is that of the input
                // item's measure.
                if(tsFechaHastaDesviada.compareTo(tsFechaDesdeDesviada)<=0) {
                	CenbdmMedidas pCenbdmMedidas = CenbdmMedidas.read(header.getConn(),assingForToMeasurementData.getMeasureCode());
					tsFechaHastaDesviada = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),tsFechaDesdeDesviada,pCenbdmMedidas.getCodPeriodo());
					szFechaHastaDesviada= sdfFormatter.format(tsFechaHastaDesviada);
                }

                // Añadido en BDM_BE_CALCULATION_PENDING
				if (mapMeasuresToIgnore == null ||!mapMeasuresToIgnore.containsKey(szCodMedida) || (iIgnore != 0 && iIgnore != 2)) {
					// iIgnore and the map decide as follows for a measure listed in
					// mapMeasuresToIgnore. With 0, it is followed but not marked. With 1, it is
					// marked but not followed. With 2, neither. With any other value, both.
					// Unlisted measures, or a null map, are always marked and followed.
					CenBdiBeDoneCalculationData beDoneCalculationList =
						new CenBdiBeDoneCalculationData(szSequencePte);
					beDoneCalculationList.setMeasureCode(
						pCenbdmMedidasDisp.getCodMedidaCalc());

					// The pending mark carries this call's sequence and the deviated range of the
					// calculated measure.
					beDoneCalculationList.setAtributeCode(lRcpAttributeCode);
					beDoneCalculationList.setValor(szRcpAttributeValue);
					beDoneCalculationList.setFechaDesde(Timestamp.valueOf(
						szFechaDesdeDesviada));
					beDoneCalculationList.setFechaHasta(Timestamp.valueOf(
						szFechaHastaDesviada));

					lstBeDoneCalculationData.add(beDoneCalculationList);
				}

                // Llamada recursiva a si mismo
                if (mapMeasuresToIgnore == null ||!mapMeasuresToIgnore.containsKey(szCodMedida) || (iIgnore != 1 && iIgnore != 2)) {
					// The next-level item carries the deviated range, so deviations add up along a
					// chain of triggers.
					assignForToMeaDataRec = new CenBdiAssignForToMeasurementData();
					assignForToMeaDataRec.setMeasureCode(pCenbdmMedidasDisp.getCodMedidaCalc());
					assignForToMeaDataRec.setFechaDesde(tsFechaDesdeDesviada);
					assignForToMeaDataRec.setFechaHasta(tsFechaHastaDesviada);

					// Duplicates are dropped using the data class's equals, so one measure reached
					// from several triggers with the same range is followed once.
					if (!lstAssignForToMeaDataRec.contains(assignForToMeaDataRec)) {
						lstAssignForToMeaDataRec.add(assignForToMeaDataRec);
					}
				}
              }
            }
          }
        }
        // Marks are written before recursing, so each level's pending values are stored before
        // deeper levels are read.
        if (!lstBeDoneCalculationData.isEmpty()) {
          // Insert en la tabla bdm_be_calculation_pending
          // de los registros de lstCenbdmMedidasDisp.getCodMedidaCalc() (las calculada)
        	doneCalculated(header,lstBeDoneCalculationData,doneCalculatedData);
        }

        if (!lstAssignForToMeaDataRec.isEmpty()) {
          // The same options object goes down every level, so the sequence, ignore rules and cache
          // are shared.
          markAllMeasure(iLevel + 1, header, lstAssignForToMeaDataRec, markAllMeasuresData);
        }
      }
      // Returns the sequence used at this level.
      return szSequencePte;
    }
    catch (SQLException e) {
      Object[] errores = {e.toString()};
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase", errores));
    }
  }

  /**
   * Shifts a date with the database function CENBDM_F_8 for the given deviation code. Results are
   * cached in mapDesv when a map is given.
   */
  private static String deviateDate(CenRqHeaderData header, long lForDesv, String szFecha, Map mapDesv) throws SQLException, BusinessRuleException {
    String szFechaDesviada = "";
    // The key is the code followed by the date text, for example 12 and S give "12S".
    String szKey = lForDesv + szFecha;
    // A cached entry is reused without touching the database.
    if (mapDesv != null && mapDesv.containsKey(szKey)) {
      szFechaDesviada = (String) mapDesv.get(szKey);
    }
    else {
      // The date goes in and comes out as yyyy-mm-dd hh24:mi:ss text, which is the format
      // Timestamp.valueOf expects in markAllMeasure.
      String szSQLDesviacion = "SELECT TO_CHAR(CENBDM_F_8('" + lForDesv + "'," + " TO_DATE('" + szFecha + "', 'yyyy-mm-dd hh24:mi:ss')),'yyyy-mm-dd hh24:mi:ss')" + " FROM DUAL";
      List lstEltos = DynamicQueryObject.executeTempSentence(header.getConn(),szSQLDesviacion,false);
      // The last row read wins; with no rows the result stays an empty string.
      for (int r = 0; r < lstEltos.size(); r++) {
        RegOutBD reg = (RegOutBD) lstEltos.get(r);
        szFechaDesviada = reg.getString();
      }
      // Only fetched values are cached, including an empty result.
      if (mapDesv != null)
      	mapDesv.put(szKey, szFechaDesviada);
    }
    return szFechaDesviada;
  }

  /**
   * Marks measures pending according to iLevels. With 0, only the given measures are marked. With
   * 1, only the measures derived from them. With 2, both, the given ones first. Any other value
   * does nothing, as does an empty list.
   */
  public static void setPendingOfCalculate(CenRqHeaderData header, ArrayList lstData, CenBdiMarkAllMeasuresData markAllMeasuresData) throws
	  BusinessRuleException, SQLException {
		ArrayList lstBeDoneCalculationData = new ArrayList();
	    Long lRcpAttributeCode = null;
	    String szRcpAttributeValue = null;
		String szSequencePte = markAllMeasuresData.getSequencePte();
		int iTypePending = markAllMeasuresData.getTypePending();
		int iLevels = markAllMeasuresData.getLevels();

		// An empty list skips everything, including sequence generation.
		if (!lstData.isEmpty()) {
			if (szSequencePte == null) {
					szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
			}
			// Opciones 0.- Marca PENDING sólo inmediatas, OPCION 1.- sólo derivadas
			// OPCION 2.- Marca PENDING inmediatas y las derivadas
			if (iLevels == 0 || iLevels == 2) {
				// The immediate marks use the pending attribute and value of the selected pending
				// type.
				lRcpAttributeCode = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(header,iTypePending);
		        szRcpAttributeValue = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header,iTypePending);

				for (int i = 0; i < lstData.size(); i++) {
				  CenBdiAssignForToMeasurementData assingForToMeasurementData = (CenBdiAssignForToMeasurementData)
						  lstData.get(i);

					CenBdiBeDoneCalculationData beDoneCalculationList =  new CenBdiBeDoneCalculationData(szSequencePte);
					beDoneCalculationList.setMeasureCode(assingForToMeasurementData.getMeasureCode() );
					beDoneCalculationList.setAtributeCode(lRcpAttributeCode);
					beDoneCalculationList.setValor(szRcpAttributeValue);
					beDoneCalculationList.setFechaDesde(assingForToMeasurementData.getFechaDesde());
					beDoneCalculationList.setFechaHasta(assingForToMeasurementData.getFechaHasta());
					lstBeDoneCalculationData.add(beDoneCalculationList);
				}
				// Uses the two-argument doneCalculated, so the immediate marks run with default
				// options rather than the ones held in markAllMeasuresData.
				doneCalculated(header,lstBeDoneCalculationData);
			}
			// Opciones 0.- Marca PENDING sólo inmediatas, OPCION 1.- sólo derivadas
			// OPCION 2.- Marca PENDING inmediatas y las derivadas
		    if (iLevels == 1 || iLevels == 2) {
				// Derived marks are computed by markAllMeasure from the same input list and
				// options.
				markAllMeasure(header,lstData,markAllMeasuresData);
		    }
		}
  	}

  /**
  * Metodo que recalcula una serie de medidas.
  */
  public static void calculateMeasure(CenRqHeaderData header, List pListData) throws BusinessRuleException{
	  // Runs online, so the first error is reported to the caller, without intermediate commits.
	  calculateMeasure(header,pListData,true,false);
  }

  /**
   * Wraps the flags in a CenBdiCalculateMeasureData with no done-calculated options.
   */
  public static void calculateMeasure(CenRqHeaderData header, List pListData, boolean pbOnLine, boolean pbDoCommits) throws BusinessRuleException{
      CenBdiCalculateMeasureData calculateMeasureData = new CenBdiCalculateMeasureData();
      calculateMeasureData.setOnline(pbOnLine);
      calculateMeasureData.setDoCommits(pbDoCommits);
      calculateMeasure(header,pListData,calculateMeasureData);
  }

     /*
      * Assigns measures to calculation work and runs the calculation in batches:
      * builds the selection criteria for each measure, calls the calculation in
      * chunks, commits when needed and reports the errors collected along the way.
      */
     /**
      * Calculate the measurement.
    */
    public static void calculateMeasure(CenRqHeaderData header,
                                        final List lstData,
                                        final CenBdiCalculateMeasureData calculateMeasureData)
                     throws BusinessRuleException
        {
        // bByCode records whether the current item selects rows by measure code and dates (true)
        // or by pending sequence (false). validateValue receives it for every row.
        boolean bByCode = false;
        BusinessRuleException eException = null; 
        Log logInstance = Log.getInstance();
        StringBuffer sbWhere = null;
        String fecD = null,
               fecH = null,
               seqPte = null;
        boolean bOnline = false,
                bDoCommits = false;
        CenBdmDoneCalculatedData doneCalculatedData = null;
        int iTempNumMedAttr = 0;
        DateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = null;
        CenBdiAssignForToMeasurementData assignForToMeasurementData = null;        
        CenBdiBeDoneCalculationData beDoneCalculationData = null;
        List lstMedicionesAttrMed = null,
             lstMedicionesAttrMedValid = null,
             lstDoneCalculated = null,
             lstTempSublistMeasureRecal = null,
             lstCalculated = null,
             lstMaxNumPeriodsExceededExceptions = null;
        CenBdmFillAuxTableReturnData returnData = null;
        try
            {
            // Options are read once and apply to every item in lstData.
            bOnline = calculateMeasureData.getOnline();
            bDoCommits = calculateMeasureData.getDoCommits();
            doneCalculatedData = calculateMeasureData.getDoneCalculatedData();
            CenBdmMeaCalcAttrsHelper attrsHelper = new CenBdmMeaCalcAttrsHelper(header);
            String szGCteBatchRecalculationType = CenBdiShared.getTypeBatchRecalculation();
            // Value of reference code 2321, compared with COD_ORIGEN so that measures of that
            // origin are left out of the selection.
            String szRcpExcelCalcOrigin = CenBdiRefCodParamHelper.getRefCodeParam(header, 2321L);
            // Size of each chunk between commits; zero or less means a single chunk.
            long lNumberOfRecalculationsToCommit = CenBdiShared.getBdmNumberOfRecalculationsToCommit();
            lstMaxNumPeriodsExceededExceptions = new ArrayList();
            // Each item is handled inside its own try, so an error only ends that item. Online
            // mode reports it after the loop; offline mode only logs it.
            for (int i = 0; i < lstData.size(); i++)
                {
                assignForToMeasurementData = (CenBdiAssignForToMeasurementData) lstData.get(i);
                try
                    {
                    // Crear la consulta...
                    if (assignForToMeasurementData.getMeasureCode() == 0)
                        {
                        // A measure code of zero selects by pending sequence alone, and the
                        // sequence is then required.
                        seqPte = assignForToMeasurementData.getSequencePte();
                        if (seqPte == null)
                            {
                            Object [] errores = {((CenBdiResourceBundle) header.getErrBundle()).getString("SearchSequence")};
                            throw new BusinessRuleException((((CenBdiResourceBundle) header.getErrBundle()).getString
                                                            ("ConceptIsEmptyInWorkClass", errores)), 100L);
                            }
                        // The sequence query covers every measure with a pending row for that
                        // sequence, across all dates.
                        bByCode = false;
                        sbWhere = new StringBuffer();
                        sbWhere.append("COD_ATTR IN (");
                        sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                        // Oracle treats SUBSTR start 0 as 1, so this compares the first five
                        // characters of VALOR with the sequence.
                        sbWhere.append(") AND SUBSTR(VALOR, 0, 5) = '");
                        // Escape quotes so the sequence cannot alter the SQL text
                        sbWhere.append(seqPte.replace("'", "''"));
                        sbWhere.append("' AND NOT EXISTS (");
                        sbWhere.append("SELECT 1 FROM CENBDM_MEDIDAS M WHERE M.COD_MEDIDA = ");
                        sbWhere.append("CENBDM_MEDICIONES_ATTR_MED.COD_MEDIDA AND (M.COD_TIPO_RECALCULO = '");
                        sbWhere.append(szGCteBatchRecalculationType);
                        sbWhere.append("' OR M.COD_ORIGEN = ");
                        sbWhere.append(szRcpExcelCalcOrigin);
                        // Rows are ordered by how deep their measure sits in the trigger chain
                        // that starts from the pending measures. CONNECT BY walks from each
                        // trigger to the measure it feeds, and MAX(LEVEL) gives the deepest step.
                        // For A feeding B feeding C, A sorts at 1, B at 2, and C, which feeds
                        // nothing, gets NULL and sorts last in ascending order. Inputs are
                        // therefore recalculated before the measures built from them.
                        sbWhere.append(")) ORDER BY (SELECT NIVEL FROM ( ");
                        sbWhere.append("SELECT COD_MEDIDA_DISP, MAX(LEVEL) AS NIVEL FROM CENBDM_MEDIDAS_DISP ");
                        sbWhere.append("START WITH COD_MEDIDA_DISP IN ( ");
                        sbWhere.append("SELECT DISTINCT COD_MEDIDA ");
                        sbWhere.append("FROM CENBDM_MEDICIONES_ATTR_MED WHERE COD_ATTR IN (");
                        sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                        sbWhere.append(" ) AND  SUBSTR(VALOR, 0, 5) = '");
                        sbWhere.append(seqPte.replace("'", "''"));
                        sbWhere.append("' ) CONNECT BY COD_MEDIDA_DISP = PRIOR COD_MEDIDA_CALC ");
                        sbWhere.append("GROUP BY COD_MEDIDA_DISP )");
                        sbWhere.append("WHERE COD_MEDIDA_DISP = COD_MEDIDA)");
                        }
                    else
                        {
                        // By code: rows of this measure starting in [FechaDesde, FechaHasta),
                        // optionally restricted to one sequence.
                        bByCode = true;
                        fecD = dtFormat.format(assignForToMeasurementData.getFechaDesde());
                        fecH = dtFormat.format(assignForToMeasurementData.getFechaHasta());
                        sbWhere = new StringBuffer();
                        sbWhere.append("COD_ATTR IN (");
                        sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                        sbWhere.append(") AND COD_MEDIDA = ");
                        sbWhere.append(assignForToMeasurementData.getMeasureCode());
                        // The start is inclusive and the end exclusive, compared on FECHA_DESDE
                        // only.
                        sbWhere.append(" AND FECHA_DESDE >= TO_DATE('");
                        sbWhere.append(fecD);
                        sbWhere.append("', 'yyyy-mm-dd hh24:mi:ss') AND FECHA_DESDE < TO_DATE('");
                        sbWhere.append(fecH);
                        sbWhere.append("', 'yyyy-mm-dd hh24:mi:ss')");
                        // The sequence filter is added only when the item carries one.
                        if (!assignForToMeasurementData.getSequencePteIsNull())
                            {
                            seqPte = assignForToMeasurementData.getSequencePte();
                            sbWhere.append(" AND SUBSTR(VALOR, 0, 5) = '");
                            sbWhere.append(seqPte == null ? null : seqPte.replace("'", "''"));
                            sbWhere.append("'");
                            }
                        // Measures with the batch recalculation type, or the excluded origin, are
                        // never recalculated here.
                        sbWhere.append(" AND NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS M WHERE M.COD_MEDIDA = ");
                        sbWhere.append("CENBDM_MEDICIONES_ATTR_MED.COD_MEDIDA AND (M.COD_TIPO_RECALCULO = '");
                        sbWhere.append(szGCteBatchRecalculationType);
                        sbWhere.append("' OR M.COD_ORIGEN = ");
                        sbWhere.append(szRcpExcelCalcOrigin);
                        sbWhere.append(")) ");
                        }
                    // These are the attribute rows holding calculation values; each one is one
                    // measure range to recalculate.
                    lstMedicionesAttrMed = CenbdmMedicionesAttrMed.search(header.getConn(), sbWhere.toString(), null);
                    // Validar la lista de valores de CAL
                    if (!lstMedicionesAttrMed.isEmpty())
                        {
                        iTempNumMedAttr = lstMedicionesAttrMed.size();
                        lstMedicionesAttrMedValid = new ArrayList();
                        for (int j = 0; j < lstMedicionesAttrMed.size(); j++)
                            {
                            pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed) lstMedicionesAttrMed.get(j);
                            // Only rows that validateValue accepts are recalculated. It receives
                            // the value, the selection mode and the sequence.
                            if (attrsHelper.validateValue(pCenbdmMedicionesAttrMed.getValor(), bByCode, seqPte))
                                lstMedicionesAttrMedValid.add(pCenbdmMedicionesAttrMed);
                            }
                        // The chunk size below is based on the valid count, not on the raw count.
                        iTempNumMedAttr = lstMedicionesAttrMedValid.size();
                        // Realizar el llamado al método manejador de FILL_AUX_TABLE
                        if (((lNumberOfRecalculationsToCommit <= 0) || (!bDoCommits)))
                            lNumberOfRecalculationsToCommit = iTempNumMedAttr;
                        // Chunks of the configured size. For example, 7 valid rows with a size of
                        // 3 give [0,3), [3,6) and [6,7). Zero valid rows skip the loop.
                        for (int j = 0; j < iTempNumMedAttr; j = (int) (j + lNumberOfRecalculationsToCommit))
                            {
                            // Solicitar una sublista de datos
                            if ((j+lNumberOfRecalculationsToCommit) >= iTempNumMedAttr)
                                lstTempSublistMeasureRecal = new ArrayList(lstMedicionesAttrMedValid.subList(j, iTempNumMedAttr));
                            else
                                lstTempSublistMeasureRecal = new ArrayList(lstMedicionesAttrMedValid.subList(j, j+((int) lNumberOfRecalculationsToCommit)));
                            // Chunks run with the same online and commit flags as the whole call.
                            CenBdmFillAuxTableData fillAuxTableData = new CenBdmFillAuxTableData();
                            fillAuxTableData.setOnLine(bOnline);
                            fillAuxTableData.setDoCommits(bDoCommits);
                            // fillAuxTable returns the rows it calculated and any period-limit
                            // exceptions. The exceptions are collected and reported after the
                            // loop.
                            returnData = fillAuxTable(header, lstTempSublistMeasureRecal, fillAuxTableData);
                            lstCalculated = returnData.getCalculated();
                            lstMaxNumPeriodsExceededExceptions.addAll(returnData.getMaxNumPeriodsExceededExceptions());
                            // Marcar como calculadas las medidas recalculadas
                            lstDoneCalculated = new ArrayList();
                            for (int k = 0; k < lstCalculated.size(); k++)
                                {
                                pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed) lstCalculated.get(k);
                                // A null sequence is passed to the constructor for these done
                                // marks.
                                beDoneCalculationData = new CenBdiBeDoneCalculationData(null);
                                beDoneCalculationData.setAtributeCode(pCenbdmMedicionesAttrMed.getCodAttr());
                                beDoneCalculationData.setMeasureCode(pCenbdmMedicionesAttrMed.getCodMedida());
                                beDoneCalculationData.setValor(attrsHelper.getRcpValorAttrCAL());
                                beDoneCalculationData.setFechaDesde(new Timestamp(pCenbdmMedicionesAttrMed.getFechaDesde().getTime()));
                                beDoneCalculationData.setFechaHasta(new Timestamp(pCenbdmMedicionesAttrMed.getFechaHasta().getTime()));
                                lstDoneCalculated.add(beDoneCalculationData);
                                }
                            // Marks run on the caller's options, which may enable their own commit
                            // connection.
                            doneCalculated(header, lstDoneCalculated, doneCalculatedData);
                            if (bDoCommits)
                                {
                                header.getConn().commit();
                                logInstance.detail("commit");
                                }
                            }
                        }
                    }
                catch (BusinessRuleException bex)
                    {
                    // Online mode keeps only the latest error and keeps processing; the error is
                    // thrown after all items and after the send-file update. Offline mode logs a
                    // business error and continues.
                    if (bOnline)
                        eException = bex;
                    else
                        CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error calculo medida " + assignForToMeasurementData.getMeasureCode(), bex));
                    }
                catch(Exception e)
                    {                    
                    // Unexpected exceptions become ErrorWhileExecutingMethod online and are logged
                    // as critical errors offline.
                    if (bOnline)
                        eException = Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                                        "ErrorWhileExecutingMethod",
                                                                                        ((CenBdiResourceBundle) header.getErrBundle()).getString("ErrorWhileExecutingMethod"));
                    else
                        CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error calculo medida " + assignForToMeasurementData.getMeasureCode(), e));
                    }
                }
            // Actualizar el flag de calculado en el archivo de envio
            updateCalculatedFlagInSendFile(header, attrsHelper);
            }
        // Manejo general de excepciones
        catch(SQLException e)
            {
            Object [] errores = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                     "ErrorWhileOperatingDatabase",
                                                                     ((CenBdiResourceBundle) header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errores));
            }
        // Reached only after updateCalculatedFlagInSendFile has run on the success path of the
        // outer try, so send files are updated even when an item failed.
        if (bOnline && eException != null)
            throw eException;
        // Validar las excepciones en periodos maximos
        if (!lstMaxNumPeriodsExceededExceptions.isEmpty())
            {
            // All period-limit exceptions from every chunk go into one message; online it is
            // thrown, and offline it is logged as a warning.
            Object [] errArg = {CenBdiMaxNumPeriodsExceededException.toString(lstMaxNumPeriodsExceededExceptions)};
            String szKey = "MaximumNumberPeriodExceededList";
            String szMessage = ((CenBdiResourceBundle) header.getErrBundle()).getString(szKey, errArg);
            // Online, this error is raised only when no other error was kept.
            if (bOnline)
                throw new CenBusinessRuleException(100, szKey, szMessage);
            else
                logInstance.warning(szMessage);
            }
        }

    /**
     * Sets the given error bundle on the header and fills the auxiliary table
     * for the given measurements.
     *
     * @return the list of calculated measurements.
     */
    public static List fillAuxTable(CenRqHeaderData header,
                                    final List lstData,
                                    final ResourceBundle errorBundle,
                                    boolean onLine)
                     throws BusinessRuleException
        {
        // Runs the full fillAuxTable with only the online flag set and the commit flag left at its
        // default.
        CenBdmFillAuxTableData fillAuxTableData = new CenBdmFillAuxTableData();
        fillAuxTableData.setOnLine(onLine);
        // The bundle is stored in the header, so the shared header keeps it after this call
        // returns.
        header.setErrBundle(errorBundle);
        return fillAuxTable(header, lstData, fillAuxTableData).getCalculated();
    }

	//-------------------------------------------------------------------------
	/**
	 * Carga la tabla auxiliar CENBDM_MEDIDAS_CALC_FDA con las entradas (mediciones)
	 * de la fecha y lugar geograficos adecuados para el calculo.
	 * Formula las mediciones calculadas automaticas en el rango indicado.
	 */
	public static CenBdmFillAuxTableReturnData fillAuxTable(
			CenRqHeaderData header, List lstData,
			CenBdmFillAuxTableData fillAuxTableData)
					throws BusinessRuleException {

		//**************
		//INSTANCIAS
		//**************
		Log logInstance = null;
		// For each attribute row in lstData, fills CENBDM_MEDIDAS_CALC_FDA with the dates to
		// calculate, evaluates each assigned formula over them, stores the values through
		// CenBdiMeasurementHelper.insertMeasurement and clears the table. A row with no formula
		// counts as calculated unless its measure is of the calculated origin. Online, or with
		// continue-on-error off, an error ends the call; otherwise it is logged and the next row
		// runs. The result lists the rows calculated and not calculated and the period-limit
		// exceptions.
		ResourceBundle errorBundle = null;

		//**************
		//VARIABLES
		//**************
		long lOrigenCalculado = 0;
		int i = 0;
		int r = 0;
		boolean bContinueRecalculationIfErrorBatch = false;
		boolean bMaxNumPeriodsExceeded = false;
		boolean bDBProfilesByModule = false;
		Connection connModule = null;
		Connection connBDI = null;
		CenBdmMeaCalcAttrsHelper attrsHelper = null;

		ArrayList aData = null;
		CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = null;
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdtPeriodo pCenbdtPeriodo = null;
		CenbdmMedidasFor pCenbdmMedidasFor = null;
		List lstCenbdmMedidasFor = null;
		CenbdtFor pCenbdtFor = null;

		List lstCalculated = null;
		List lstNotCalculated = null;
		List lstMaxNumPeriodsExceededExceptions = null;

		CenBdmNotCalculatedData notCalculatedData = null;

		CenBdmFillAuxTableReturnData returnData = null;

		//**************
		//PARAMETROS
		//**************
		boolean onLine = fillAuxTableData.getOnLine();
		boolean bDoCommits = fillAuxTableData.getDoCommits();
		// Splitting into intervals avoids the period-limit check and instead cuts the range into
		// chunks no larger than the limit.
		boolean bDivideIntoIntervals =
				fillAuxTableData.getDivideIntoIntervals();

		// booMtz records whether multi-timezone handling is active; the helpers below read the
		// same settings again themselves.
		boolean booMtz = false;

		logInstance = Log.getInstance();
		errorBundle = header.getErrBundle();

		lstCalculated = new ArrayList();
		lstNotCalculated = new ArrayList();
		lstMaxNumPeriodsExceededExceptions = new ArrayList();

		//*************************
		//FLAG MTZ
		//*************************
		if (CenBdiShared.getBdiActivarMtz() == 1
				&& CenBdmMTZ.isEnabled()) {
			booMtz = true;
		}

		// A database error while reading settings or attribute data, outside any single row, ends
		// the whole call.
		try {
			attrsHelper = new CenBdmMeaCalcAttrsHelper(header);
			bContinueRecalculationIfErrorBatch =
					CenBdiShared.getBdmContinueRecalculationIfErrorB();

			// With module profiles on, formula evaluation can run on the module's own connection.
			bDBProfilesByModule =
					CenBdiShared.getBdtForActivateDBProfilesByModule();

			// Code of the origin that requires a formula; getRefCodeParam returns text, so a
			// non-numeric value fails here.
			lOrigenCalculado = Long.parseLong(
					CenBdiRefCodParamHelper.getRefCodeParam(header, 801));

			// Rows are processed in order, each inside its own try.
			for (i = 0; i < lstData.size(); i++) {
				try {
					pCenbdmMedicionesAttrMed = 
							(CenbdmMedicionesAttrMed)lstData.get(i);

					// The measure row gives the period, time zone, origin, calendar management and
					// partition code used by every step below.
					pCenbdmMedidas = CenbdmMedidas.read(header.getConn(),
							pCenbdmMedicionesAttrMed.getCodMedida());

					// Reset for each row, so a measure without a period code gets null rather than
					// the previous row's period.
					pCenbdtPeriodo = null;
					if (!pCenbdmMedidas.isNullCodPeriodo()) {
						pCenbdtPeriodo = CenbdtPeriodo.read(header.getConn(),
								pCenbdmMedidas.getCodPeriodo());
					}

					logInstance.trace("Calculando: "
							+ toStringCenbdmMedicionesAttrMed(
									pCenbdmMedicionesAttrMed)
							+ "[" + pCenbdmMedidas.getCodPeriodo() + "]");

					// Formulas whose validity overlaps the row's range, ordered by start. A query
					// error gives an empty list.
					lstCenbdmMedidasFor = getAssignedFormulas(header,
							pCenbdmMedicionesAttrMed);

					// With no formula, the origin decides whether this is an error.
					if (lstCenbdmMedidasFor.isEmpty()) {
						// Measures of the calculated origin need a formula: the row is recorded as
						// not calculated, then the error is thrown online or logged offline.
						if (pCenbdmMedidas.getCodOrigen() == lOrigenCalculado) {
							String szKey = "CalcNoExistsFormula";
							Object[] errArg =
								{pCenbdmMedidas.getDesMedida()};
							String szMessage =
									((CenBdiResourceBundle)errorBundle).getString(
											szKey, errArg);

							notCalculatedData =
									new CenBdmNotCalculatedData(
											pCenbdmMedicionesAttrMed,
											szMessage);
							lstNotCalculated.add(notCalculatedData);

							// Throwing here lands in the BusinessRuleException handler below,
							// which records the row again and rethrows only when online or when
							// continue-on-error is off.
							if (onLine) {
								throw new CenBusinessRuleException(
										100, szKey, szMessage);
							}
							else {
								CenBdiLogMonitor.businessError(szMessage,
										true);
							}
						}
						else {
							// Other origins count as calculated, so they get the done mark, and a
							// warning is logged.
							lstCalculated.add(pCenbdmMedicionesAttrMed);
							logInstance.warning(
									"SE HA PROCESADO UNA MEDIDA NO CALCULADA: [ "
									+ pCenbdmMedidas.getCodMedida() + "]");
						}
					}
					else {
						// aData gathers every formula's results for this row so they can be
						// inserted together.
						aData = new ArrayList();
						bMaxNumPeriodsExceeded = false;

						pCenbdtFor = null;
						Long lCodForModConn = null;

						try {
							// The module of the first formula decides the connection for all of
							// this row's formulas.
							if (bDBProfilesByModule) {
								pCenbdmMedidasFor = (CenbdmMedidasFor)
										lstCenbdmMedidasFor.get(0);
								pCenbdtFor = CenbdtFor.read(header.getConn(),
										pCenbdmMedidasFor.getCodFor());

								// Kept so the same module code can release the connection in the
								// finally block.
								lCodForModConn = new Long(pCenbdtFor.getCodForMod());
								connModule = getModuleConnection(
										lCodForModConn);

								// With no profile for the module, getModuleConnection returns null
								// and the header connection stays in use.
								if (connModule != null) {
									connBDI = header.getConn();
									header.setConn(connModule);

									try {
										// Work pending on the BDI connection is committed before
										// the module connection takes over; a failed commit is
										// only logged.
										connBDI.commit();
										logInstance.info(
												"commit forzado por cambio de conexion.");
									}
									catch(SQLException e) {
										logInstance.error(
												Exception_helper.
												getStackTrace(e));
									}
								}
							}

							// For all-periods attributes, the date grid is written once per row,
							// before the formula loop, and the per-formula fill and cleanup steps
							// are skipped.
							if (attrsHelper.isAllPeriods(
									pCenbdmMedicionesAttrMed.getCodAttr())) {
								insertAllPeriodsToCalcFdaMTZ(
										header, pCenbdmMedicionesAttrMed,
										pCenbdmMedidas, pCenbdtPeriodo);
							}

							// The loop stops after the formula that exceeded the period limit,
							// which still gets its calculation run.
							for (r = 0; (r < lstCenbdmMedidasFor.size() 
											&& !bMaxNumPeriodsExceeded);
									r++) {
								pCenbdmMedidasFor = (CenbdmMedidasFor)
										lstCenbdmMedidasFor.get(r);

								// The first formula reuses the row already read for the module
								// connection; every other formula reads its own.
								if ((r != 0) || (pCenbdtFor == null)) {
									pCenbdtFor = CenbdtFor.read(header.getConn(),
											pCenbdmMedidasFor.getCodFor());
								}

								// Per-formula fill: target dates, then removal of dates lacking
								// input data, then, if enabled, deletion of stored values no
								// longer among the target dates.
								if (!attrsHelper.isAllPeriods(
										pCenbdmMedicionesAttrMed.getCodAttr())) {
									try {
										insertPeriodsToCalcFda(
												header, bDivideIntoIntervals,
												pCenbdmMedicionesAttrMed,
												pCenbdmMedidasFor,
												pCenbdmMedidas, pCenbdtPeriodo);
									}
									catch(CenBdiMaxNumPeriodsExceededException e) {
										// The limit exception is recorded rather than thrown.
										// Dates were still inserted for this formula, and the loop
										// ends after it.
										bMaxNumPeriodsExceeded = true;
										lstMaxNumPeriodsExceededExceptions.add(
												e);
									}

									// Runs after the fill so that target dates whose trigger has
									// no data are removed before evaluation.
									deletePeriodsFromCalcFda(header,
											pCenbdmMedicionesAttrMed,
											pCenbdmMedidasFor, pCenbdmMedidas);

									// Setting 1 deletes stored values in the range whose dates are
									// not among the target dates.
									if (CenBdiShared.
											getBdmDeleteObsoleteDatesInCal()
											== 1)
										//elmina los datos viejos que ya no son validos
										deleteObsoleteMeasurements(
												header, errorBundle,
												pCenbdmMedidas,
												pCenbdmMedidasFor,
												pCenbdmMedicionesAttrMed.
												getFechaDesde(),
												pCenbdmMedicionesAttrMed.
												getFechaHasta());
								}

								// executeCalculation reads the scratch table through the current
								// connection, so it sees the rows inserted on that same
								// connection.
								aData.addAll(executeCalculation(header,
										pCenbdmMedidas, pCenbdmMedidasFor,
										pCenbdtFor));
							}
						}
						finally {
							// The original connection is restored before the module connection is
							// freed, so the inserts below go through the BDI connection.
							if (bDBProfilesByModule && connModule != null) {
								header.setConn(connBDI);
								freeModuleConnection(
										lCodForModConn,
										connModule);
								connModule = null;
							}
						}

						// Results are stored in one call per row, with null values allowed, the
						// winter time change checked, and no history or pending marks.
						if (!aData.isEmpty()) {
							CenBdiInsertMeasurementData insertMeasurementData =
									new CenBdiInsertMeasurementData();

							// Commits inside insertMeasurement follow the caller's doCommits flag.
							insertMeasurementData.setDoCommits(bDoCommits);
							insertMeasurementData.setPendingCalc(false);
							insertMeasurementData.setStoreInHistoric(0);
							insertMeasurementData.setAllowNullValueInsertions(
									true);
							insertMeasurementData.setCheckChangeHourWinter(
									true);
							// Some attributes tell the insert to ignore blockades.
							if (attrsHelper.isIgnoreBlockades(
									(pCenbdmMedicionesAttrMed.getCodAttr()))) {
								insertMeasurementData.setIgnoreBlockades(
										true);
							}

							CenBdiMeasurementHelper.insertMeasurement(header,
									aData, insertMeasurementData);
						}

						// Added after a successful insert, so the caller marks this row as
						// calculated.
						lstCalculated.add(pCenbdmMedicionesAttrMed);
					}// else getAssignedFormulas

					// The scratch table is emptied with a single DELETE for all rows, so the next
					// attribute row starts empty.
					DynamicQueryObject.executeTempSentence(header.getConn(),
							"DELETE FROM CENBDM_MEDIDAS_CALC_FDA", false);

				}
				catch (SQLException e) {
					notCalculatedData =
							new CenBdmNotCalculatedData(
									pCenbdmMedicionesAttrMed, e.toString());
					lstNotCalculated.add(notCalculatedData);

					// Online, or with continue-on-error off, the database error is rethrown with
					// its stack trace; otherwise it is logged and the next row runs.
					if (onLine || !bContinueRecalculationIfErrorBatch) {
						Object[] errores = {e.toString()};

						throw new CenBusinessRuleException(-100,
								"ErrorWhileOperatingDatabase",
								((CenBdiResourceBundle)errorBundle).
									getString("ErrorWhileOperatingDatabase",
												errores),
								Exception_helper.getStackTrace(e));
					}
					else {
						CenBdiLogMonitor.businessError(
								CenBdiLogMonitor.standardMessage(
										"Error cálculo medida: "
										+ toStringCenbdmMedicionesAttrMed(
												pCenbdmMedicionesAttrMed),
										e), true);
						logInstance.error(
								Exception_helper.getStackTrace(e));
					}
				}
				catch (BusinessRuleException e) {
					notCalculatedData = new CenBdmNotCalculatedData(
							pCenbdmMedicionesAttrMed, e.toString());
					lstNotCalculated.add(notCalculatedData);

					// Business errors are rethrown unchanged under the same rule.
					if (onLine || !bContinueRecalculationIfErrorBatch) {
						throw e;
					}
					else {
						CenBdiLogMonitor.businessError(
								CenBdiLogMonitor.standardMessage(
										"Error cálculo medida: "
										+ toStringCenbdmMedicionesAttrMed(
												pCenbdmMedicionesAttrMed),
										e), true);
						logInstance.error(
								Exception_helper.getStackTrace(e));
					}
				}
				catch (Exception e) {
					notCalculatedData = new CenBdmNotCalculatedData(
							pCenbdmMedicionesAttrMed, e.toString());
					lstNotCalculated.add(notCalculatedData);

					// Any other exception becomes ErrorWhileExecutingMethod under the same rule.
					if (onLine || !bContinueRecalculationIfErrorBatch) {
						throw new CenBusinessRuleException(-100,
								"ErrorWhileExecutingMethod",
								((CenBdiResourceBundle)errorBundle).getString(
										"ErrorWhileExecutingMethod")
										, Exception_helper.getStackTrace(e));
					}
					else {
						CenBdiLogMonitor.businessError(
								CenBdiLogMonitor.standardMessage(
										"Error cálculo medida: "
										+ toStringCenbdmMedicionesAttrMed(
												pCenbdmMedicionesAttrMed),
										e), true);
						logInstance.error(
								Exception_helper.getStackTrace(e));
					}
				}
			}
		}
		catch(SQLException e) {
			Object[] errores = {e.toString()};

			throw new CenBusinessRuleException(-100, 
					"ErrorWhileOperatingDatabase",
					((CenBdiResourceBundle)errorBundle).getString(
							"ErrorWhileOperatingDatabase", errores),
							Exception_helper.getStackTrace(e));
		}

		// Returned lists include every row processed, whether it succeeded or not.
		returnData = new CenBdmFillAuxTableReturnData(
				lstCalculated, lstNotCalculated,
				lstMaxNumPeriodsExceededExceptions);

		return returnData;
	}

	//-------------------------------------------------------------------------
	/**
	 * Obtiene la lista de formulas a calcular
	 */
	public static List getAssignedFormulas(CenRqHeaderData header,
			CenbdmMedicionesAttrMed pMedAttrMed) {
		// Returns the formula assignments of the row's measure whose validity overlaps the row's
		// range, ordered by FECHA_DESDE. A database error is logged and gives an empty list, which
		// callers treat as no formula.
		StringBuffer sbWhereFor = null;
		List lstCenbdmMedidasFor = null;

		SimpleDateFormat formatter =
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Dates are formatted to seconds for the TO_DATE literals.
		try {
			String szFmtFechaDesde = formatter.
					format(pMedAttrMed.getFechaDesde());
			String szFmtFechaHasta = formatter.
					format(pMedAttrMed.getFechaHasta());

			/**
			 * Obtengo la relacion de medicion con formules, entre las fechas: desde
			 * , hasta.
			 */
			sbWhereFor = new StringBuffer();
			// Three cases are joined by OR: the row's start falls inside the validity, its end
			// falls inside it, or the row encloses it.
			sbWhereFor.append("COD_MEDIDA = ");
			sbWhereFor.append(pMedAttrMed.getCodMedida());

			// An open-ended validity (FECHA_HASTA null) is replaced by the compared date plus one
			// day, so it always counts as ending after that date.
			sbWhereFor.append(" AND (TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') >= FECHA_DESDE AND ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') < ");
			// The start test is half-open, with FECHA_DESDE inclusive and the end exclusive.
			sbWhereFor.append("NVL(FECHA_HASTA, TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') + 1) OR ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') > FECHA_DESDE AND ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append(
					"','yyyy-mm-dd hh24:mi:ss') <= NVL(FECHA_HASTA, TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') + 1) OR ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') <= FECHA_DESDE AND ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append(
					"','yyyy-mm-dd hh24:mi:ss') >= NVL(FECHA_HASTA, TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') + 1))");

			// The sort order lets the caller use the first element as the representative formula
			// when choosing a module connection.
			lstCenbdmMedidasFor = CenbdmMedidasFor.search(header.getConn(),
					sbWhereFor.toString(), "FECHA_DESDE");
		}
		catch(SQLException e) {
			// The error is logged as a business error and not thrown.
			CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage(
					"Error cálculo medida: ", e), true);
			lstCenbdmMedidasFor = new ArrayList();
		}

		return lstCenbdmMedidasFor;
	}

	//-------------------------------------------------------------------------
	/**
	 * Cargar en aData los valores de las mediciones calculadas
	 */
	private static List executeCalculation(CenRqHeaderData header,
			CenbdmMedidas pCenbdmMedidas, CenbdmMedidasFor pCenbdmMedidasFor,
			CenbdtFor pCenbdtFor)
			throws SQLException, BusinessRuleException {

		// Evaluates a formula over the target dates of one measure that lie in the scratch table
		// within the formula's validity. The expanded formula SQL becomes the VALOR column,
		// computed from an inner select that exposes each date under the reference-code aliases.
		// Each result row becomes a value for the measure at that date. With IgnoraNulos set, null
		// results are not returned; the stored measurements at those dates are deleted instead.
		StringBuffer sbQueryCalc = null;
		String szForFechaDesde = null;
		String szForFechaHasta = null;

		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String rcpFechaActualKey = null;
		String rcpCodMedidaKey = null;
		String szExpandedFormula = null;

		List lstValues = null;
		CenBdiMeasureReadingsValuesData measurementData = null;
		ArrayList aData = new ArrayList();
		ArrayList nullDates = new ArrayList();
		java.util.Date dtDate = null;
		Long lCalenDesp = null;


		// Aliases under which the formula SQL reads the current date and the measure code.
		rcpFechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam(
				header, 13);
		rcpCodMedidaKey = CenBdiRefCodParamHelper.getRefCodeParam(
				header, 72);

		// The stored formula text is expanded by CenBdiFormulateHelper before use.
		szExpandedFormula =	pCenbdtFor.getDesIdiSql();
		szExpandedFormula = CenBdiFormulateHelper.expandFormula(header,
				szExpandedFormula);

		/**
		 * Valores
		 */

		szForFechaDesde = formatter.format(
				pCenbdmMedidasFor.getFechaDesde());

		// Outer query: VALOR, then COD_ASOCIACION, FECHA_STR and FECHA_DESPLAZ, in that order; the
		// reads below depend on it.
		sbQueryCalc = new StringBuffer();
		sbQueryCalc.append("SELECT (");
		sbQueryCalc.append(szExpandedFormula);
		sbQueryCalc.append(") AS VALOR, ");
		sbQueryCalc.append(" COD_ASOCIACION, FECHA_STR, FECHA_DESPLAZ");
		sbQueryCalc.append(" FROM (");
		// Uses FECHA_STR when present, otherwise FECHA formatted as text, parsed back to a date
		// under the date alias.
		sbQueryCalc.append("SELECT TO_DATE( NVL(FECHA_STR,");
		sbQueryCalc.append(" TO_CHAR(FECHA, 'YYYY-MM-DD HH24:MI:SS')), 'YYYY-MM-DD HH24:MI:SS') AS ");
		sbQueryCalc.append(rcpFechaActualKey);
		sbQueryCalc.append(" , NVL(FECHA_DESPLAZ, 0) AS COD_DESPLAZAMIENTO, ");
		sbQueryCalc.append(pCenbdmMedidas.getCodMedida());
		sbQueryCalc.append(" AS ");
		sbQueryCalc.append(rcpCodMedidaKey);

		// Extra column <date alias>_C_MTZ holds "date displacement zone" as text, for example
		// "<date> 0 7" for zone 7. cenbdmF8MtzC builds the same layout.
		sbQueryCalc.append(", NVL(FECHA_STR, TO_CHAR(FECHA, 'YYYY-MM-DD HH24:MI:SS'))");
		sbQueryCalc.append(" || ' ' || NVL(FECHA_DESPLAZ, 0) || ' ' || ");
		sbQueryCalc.append(pCenbdmMedidas.getIdZonaHoraria());
		sbQueryCalc.append(" AS ");
		sbQueryCalc.append(rcpFechaActualKey);
		sbQueryCalc.append("_C_MTZ, ");

		sbQueryCalc.append(" COD_ASOCIACION, NVL(FECHA_STR,");
		sbQueryCalc.append(" TO_CHAR(FECHA, 'YYYY-MM-DD HH24:MI:SS')) AS FECHA_STR, FECHA_DESPLAZ");
		// Only scratch rows of this measure from the formula's start onward are read.
		sbQueryCalc.append(" FROM CENBDM_MEDIDAS_CALC_FDA WHERE COD_ASOCIACION = ");
		sbQueryCalc.append(pCenbdmMedidas.getCodMedida());
		sbQueryCalc.append(" AND  FECHA >= TO_DATE('");
		sbQueryCalc.append(szForFechaDesde);

		sbQueryCalc.append("','YYYY-MM-DD HH24:MI:SS')");

		// An end date adds an exclusive upper bound, and the closing parenthesis then ends the
		// inner select; without an end the parenthesis closes it alone.
		if (pCenbdmMedidasFor.getFechaHasta() != null) {
			szForFechaHasta = formatter.
					format(pCenbdmMedidasFor.getFechaHasta());
			sbQueryCalc.append(" AND FECHA < TO_DATE('");
			sbQueryCalc.append(szForFechaHasta);
			sbQueryCalc.append("','YYYY-MM-DD HH24:MI:SS'))");
		}
		else
			sbQueryCalc.append(")");

		// Runs on the header's current connection, the module connection when one is active.
		lstValues = DynamicQueryObject.
				executeTempSentence(header.getConn(), sbQueryCalc.toString(), false);

		StringBuffer sbValuesLog = new StringBuffer();
		// Consecutive getString calls on a row are taken in select-list order.
		for (int i = 0; i < lstValues.size(); i++) {
			RegOutBD reg = (RegOutBD)(RegOutBD)lstValues.get(i);
			String value = reg.getString();

			sbValuesLog.append("[" + value + "]");

			// COD_ASOCIACION is the measure code itself, since the inner select filters on it.
			Long codAsociacion = Long.parseLong(reg.getString());
			String fechaStr = reg.getString();
			Long fechaDesplaz = Long.parseLong(reg.getString());

			measurementData =
					new CenBdiMeasureReadingsValuesData();
			measurementData.setMeasureCode(codAsociacion);

			// The date text is converted to server time using the measure's zone, then adjusted
			// for the calendar displacement.
			dtDate = CenBdiTimeZoneHelper.getInstance().convertToServerDateStrByIdTimeZone(
					fechaStr, pCenbdmMedidas.getIdZonaHoraria());
			lCalenDesp = fechaDesplaz;
			dtDate = CenBdiTimeZoneHelper.getInstance().adjustDate(
					dtDate,
					lCalenDesp,
					pCenbdmMedidas.getIdZonaHoraria());
			// adjustCalenDesp recomputes the displacement for the adjusted date, with -1 as its
			// third argument.
			lCalenDesp = CenBdiTimeZoneHelper.getInstance().adjustCalenDesp(
					dtDate,
					lCalenDesp,
					(long)-1);

			measurementData.setMeasureDate(new Timestamp(dtDate.getTime()));
			measurementData.setCalendarDespl(lCalenDesp);
			// Empty or blank text leaves the value unset through initValue, rather than failing in
			// new Double.
			if (value != null && !value.trim().equals("")) {
				measurementData.setValue(new Double(value));
			}
			else {
				measurementData.initValue();
			}
			measurementData.setMeasurePersistenceObject(pCenbdmMedidas);

			// With IgnoraNulos set, null results are not stored; their dates are collected so the
			// existing values at those dates can be deleted.
			if (pCenbdtFor.getIgnoraNulos()
					&& measurementData.getValueIsNull()) {
				nullDates.add(measurementData.getMeasureDate());
			}
			else {
				aData.add(measurementData);
			}
		}

		Log.getInstance().detail("Valores Calculados:" + sbValuesLog.toString());

		// Deletion happens only when at least one null date was collected.
		if (pCenbdtFor.getIgnoraNulos()) {
			if (nullDates.size() > 0) {
				deleteMeasurementsRecNull(header, pCenbdmMedidas, nullDates);
				Log.getInstance().detail("Valores Nulos Chequear: " + nullDates.size());
			}
		}

		return aData;
	}

	/**
	 * For all-periods attributes, fills the scratch table with every period start of the measure
	 * between the attribute row's start and end. It works in the measure's time zone when
	 * multi-timezone handling is on, and marks winter-change periods with displacement 1.
	 */
	private static void insertAllPeriodsToCalcFdaMTZ
			(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed, CenbdmMedidas pCenbdmMedidas,
			 CenbdtPeriodo pCenbdtPeriodo) throws SQLException, BusinessRuleException  {
		CenbdmMedidasCalcFda medidasCalFda = null;
	   	SimpleDateFormat formatterZone = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   	boolean bCteFitInitDateInCalculations = true;
	   	java.util.Date dtIni = null;
	   	java.util.Date dtFin = null;
		TimeZone timezone = null;

	   	//Si tengo activadas las zonas horarias obtengo la zona horaria del punto
	   	if (CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled()) {
	   		// With multi-timezone on, the measure's zone controls how the date text is formatted;
	   		// a null zone keeps the default formatting.
	   		timezone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(pCenbdmMedidas.getIdZonaHoraria());
	   		if (timezone != null) formatterZone.setTimeZone(timezone);

	   	}

		//Si la zona horaria del punto es distinta a la del servidor ajusto las fechas a la del Servidor.
		if (timezone != null && !timezone.equals(TimeZone.getDefault())) {
			// Start and end are converted from the measure's zone to the server zone when the two
			// differ.
			dtIni = CenBdiTimeZoneHelper.getInstance().convertToDateTwoTimeZone(pCenbdmMedicionesAttrMed.getFechaDesde(), timezone, TimeZone.getDefault());
			dtFin = CenBdiTimeZoneHelper.getInstance().convertToDateTwoTimeZone(pCenbdmMedicionesAttrMed.getFechaHasta(), timezone, TimeZone.getDefault());
		} else {
			dtIni = pCenbdmMedicionesAttrMed.getFechaDesde();
			dtFin = pCenbdmMedicionesAttrMed.getFechaHasta();
		}

		/*
	   	* Comprobpo si la flag de ajustar la fecha inicial a un intervalo esta activa.
	   	* En caso contrario lo tomo la fecha como viene.
	   	*/
		bCteFitInitDateInCalculations = CenBdiShared.getBdmFitInitDateInCalculations();

		// Setting on: the start is moved by getNextPeriodDate using the period and zone.
		if (bCteFitInitDateInCalculations) {
			dtIni = CenBdiPeriodicitiesManagement.getNextPeriodDate(header.getConn(), dtIni, pCenbdtPeriodo, timezone);
			Log.getInstance().trace("Fecha Ajustada: [" + formatterZone.format(dtIni) + "] TimeZone: ["+ ((timezone!=null) ? timezone.getID():null)+"]");
		}

	   	//Adecuo la fecha inicial al timezone del punto
		dtIni =  CenBdiTimeZoneHelper.getInstance().adjustDate(dtIni,new Long(0), pCenbdmMedidas.getIdZonaHoraria());

		// Period dates from the adjusted start to the end, computed by
		// CenBdiPeriodicitiesManagement.
		List<java.util.Date> lstIntervals = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesMTZ(header.getConn(), dtIni, dtFin, pCenbdtPeriodo, 2, timezone);
		for (java.util.Date date : lstIntervals) {
	   		//Si el intervalo es menor que la fecha final.
	   		if (date.getTime() < dtFin.getTime()) {
				// Only dates strictly before the end become rows; each row is keyed by the measure
				// code.
				medidasCalFda = new CenbdmMedidasCalcFda();
				medidasCalFda.setCodAsociacion(pCenbdmMedicionesAttrMed.getCodMedida());
				// FECHA_STR keeps the date as text in the measure's zone, and executeCalculation
				// prefers it over FECHA.
				medidasCalFda.setFechaStr(formatterZone.format(date));

				//Si es periodo de Cambio de Hora asigno el estado del periodo a 1 sino a 0
				if (CenBdiTimeZoneHelper.isWinterChange(date, timezone))
					medidasCalFda.setFechaDesplaz(1);
				else
					medidasCalFda.setFechaDesplaz(0);

				/*El campo FECHA en la tabla puede ser multi-timezone. Cuando no es multitimezone la fecha guardada es en
				 *la timezone del servidor.
				  	IMPORTANTE: La fecha traída se encuentra en hora del Servidor por lo tanto no se debe de volver a ajustar al servidor.*/
				if (timezone != null && !timezone.equals(TimeZone.getDefault()))
					date = CenBdiTimeZoneHelper.getInstance().convertToDateTwoTimeZone(date, TimeZone.getDefault(), timezone);
				// FECHA holds the date converted back to the measure's zone when that zone differs
				// from the server's.
				medidasCalFda.setFechaExtended(new java.sql.Date(date.getTime()));

				medidasCalFda.insert(header.getConn());
	   		}
	   	}
	}

	/**
	 * Inserta los periodos en la tabla CENBDM_MEDIDAS_CALC_FDA
	 * @param header
	 * @param bDivideIntoIntervals
	 * @param pCenbdmMedicionesAttrMed - Bean que contiene la medidad Calculada con sus atributos.
	 * @param pCenbdmMedidasFor - Bean que contiene las medidas de Forecast asociadas a la medida Calculada
	 * @param pMedidaCalculada
	 * @param pCenbdtPeriodo  - Bean con la información del periodo.
	 * @throws BusinessRuleException
	 */
	private static void insertPeriodsToCalcFda(CenRqHeaderData header,
			boolean bDivideIntoIntervals,
			CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed,
			CenbdmMedidasFor pCenbdmMedidasFor,
			CenbdmMedidas pMedidaCalculada,
			CenbdtPeriodo pCenbdtPeriodo)
	throws BusinessRuleException {
		// Fills the scratch table for one formula. A trigger of the calculated measure, sharing
		// the formula's start, supplies the data source and deviation. The range is the overlap of
		// the attribute row and the formula validity, with its start optionally aligned to the
		// period. Dates are then either generated on a period grid and kept where the deviated
		// trigger date has data, or copied from the trigger's own measurement dates. A
		// period-limit exception is thrown only after the inserts.
		Log logInstance = null;
		ResourceBundle errorBundle = null;
		StringBuffer sbQuery = null;
		RegOutBD reg = null;
		long secondsPeriod;
		int monthsPeriod;
		boolean bIgnoreDesv = false;
		boolean bCteFitInitDateInCalculations = true;
		List lstDateInterval = null;
		CenBdmDateInterval dateInterval = null;
		long lFechaInicioMilis = 0;
		long lFechaFinMilis = 0;
		CenBdiMaxNumPeriodsExceededException eMaxNumPeriodsExceededException = null;

		try {
			logInstance = Log.getInstance();
			errorBundle = header.getErrBundle();
			// secondsPeriod is the calculated measure's period in seconds; monthsPeriod, when
			// above zero, makes month steps take priority.
			secondsPeriod  = new Double(pCenbdtPeriodo.getEqvRefSsN()).longValue();
			monthsPeriod = (int)pCenbdtPeriodo.getEqvRefMonthN();
			/*
			 * This query reads the available measurements of the calculated one,
			 * ordered by period length. Only the first record is used.
			 */
			sbQuery = new StringBuffer();
			// The trigger with the shortest period comes first, and only that first row is used.
			sbQuery.append("SELECT D.COD_MEDIDA_DISP, M.GESTION_CALENDARIO, MD.FOR_DESV_DESDE,");
			sbQuery.append("M.COD_PART_AGR, MD.COD_DESVIACION, P.EQV_REF_SS_N ");
			sbQuery.append("FROM CENBDT_PERIODO P, CENBDM_MEDIDAS M, ");
			sbQuery.append("CENBDM_MEDIDAS_DISP D, CENBDM_MEDIDAS_DESVIACION MD ");
			sbQuery.append("WHERE D.COD_MEDIDA_CALC = ");//$NON-NLS-1$
			sbQuery.append(pCenbdmMedicionesAttrMed.getCodMedida());
			sbQuery.append(" AND D.COD_MEDIDA_DISP = M.COD_MEDIDA");//$NON-NLS-1$
			sbQuery.append(" AND M.COD_PERIODO = P.COD_PERIODO");//$NON-NLS-1$
			sbQuery.append(" AND MD.COD_DESVIACION = D.COD_DESVIACION");//$NON-NLS-1$
			// Trigger rows must start exactly at the formula's start, so triggers are tied to one
			// formula assignment.
			sbQuery.append(" AND D.FECHA_DESDE = TO_DATE('");//$NON-NLS-1$
			sbQuery.append(SQLLanguageHelper.simpleDateToFullString(pCenbdmMedidasFor
					.getFechaDesde()));
			sbQuery.append("','YYYY-MM-DD HH24:MI:SS')");//$NON-NLS-1$
			sbQuery.append(" ORDER BY P.EQV_REF_SS_N ASC");
			String sCodMedDisp = null;
			String sGestionCalDisp = null;
			String sForDesvDesde = null;
			String sCodPartAgrDisp = null;
			String sCodDesv = null;
			long secondsPeriodBase = 0;
			// execute query
			List lstDisp = DynamicQueryObject.executeTempSentence(header.getConn(),
					sbQuery.toString(), false);
			int iSize = lstDisp.size();
			// Without a trigger row, nothing is inserted for this formula.
			if(iSize > 0){
				//read only the first record.
				reg = (RegOutBD) lstDisp.get(0);
				// Column order matches the SELECT list.
				sCodMedDisp = reg.getString();
				sGestionCalDisp = reg.getString();
				sForDesvDesde = reg.getString();
				sCodPartAgrDisp = reg.getString();
				sCodDesv = reg.getString();
				secondsPeriodBase = Long.parseLong(reg.getString());
				// The start is the later of the attribute row's start and the formula's start.
				lFechaInicioMilis = Math.max(pCenbdmMedicionesAttrMed.getFechaDesde()
						.getTime(), pCenbdmMedidasFor.getFechaDesde().getTime());
				/*
				 * Comprobpo si la flag de ajustar la fecha inicial a un intervalo esta activa.
				 * En caso contrario lo tomo la fecha como viene.
				 */
				bCteFitInitDateInCalculations = CenBdiShared.getBdmFitInitDateInCalculations();

				if (bCteFitInitDateInCalculations) {
					lFechaInicioMilis = CenBdiPeriodicitiesManagement.getNextPeriodDate(
							header.getConn(), new java.sql.Date(lFechaInicioMilis),
							pMedidaCalculada.getCodPeriodo()).getTime();
					logInstance.trace("Fecha Ajustada: [" + SQLLanguageHelper.simpleDateToFullString(new java.sql.Date(lFechaInicioMilis))+ "]");
				}

				// The end is the attribute row's end, cut at the formula's end when the formula
				// has one.
				if (pCenbdmMedidasFor.isNullFechaHasta()) {
					lFechaFinMilis = pCenbdmMedicionesAttrMed.getFechaHasta().getTime();
				} else {
					lFechaFinMilis = Math.min(pCenbdmMedicionesAttrMed.getFechaHasta()
							.getTime(), pCenbdmMedidasFor.getFechaHasta().getTime());
				}
				// dateInterval is the final target range for this formula.
				dateInterval = new CenBdmDateInterval(lFechaInicioMilis, lFechaFinMilis);
				// Get the list of dev. codes to be ignored.
				Hashtable htDevCodesToIgnore = CenBdiShared.getBDIDeviationListToIngoreInCalculations();
				// A deviation code in the configured ignore list means the trigger dates are used
				// without the deviation.
				bIgnoreDesv = (String)htDevCodesToIgnore.get(sCodDesv) != null;
				// Equivalent to: not ignored, or the calculated period is longer than the
				// trigger's. For example, with an ignored deviation, a calculated period of 3600
				// against a trigger of 900 still uses the grid, while 900 against 900 copies the
				// trigger's dates.
				if(!bIgnoreDesv || bIgnoreDesv && (secondsPeriod > secondsPeriodBase)){
					// Splitting keeps each chunk within the period limit, so the limit check is
					// not needed.
					if (bDivideIntoIntervals) {
						// Breaks the whole date period in several small periods.
						lstDateInterval = divideIntoIntervals(header, dateInterval, secondsPeriod, monthsPeriod);
					}else{
						// An unsplit range is checked against the limit; the exception is kept and
						// the fill still proceeds.
						try{
							// Limita el número máximo de periodos generados
							checkIfExceedMaximunNumberOfPeriods(header, pMedidaCalculada,
									dateInterval, secondsPeriod, monthsPeriod);
						}catch(CenBdiMaxNumPeriodsExceededException eP){
							eMaxNumPeriodsExceededException = eP;
						}
						// Unsplit case: one interval covering the whole range.
						lstDateInterval = new ArrayList(1);
						lstDateInterval.add(dateInterval);
					}
					// Grid dates are inserted first, then the daylight-saving correction is
					// applied over the whole range.
					insertUsingCenbdtSysNum(header, pMedidaCalculada, lstDateInterval, secondsPeriod,
							monthsPeriod, sCodMedDisp, sCodPartAgrDisp, sGestionCalDisp, sForDesvDesde, bIgnoreDesv);
					// The correction only acts when multi-timezone handling is enabled.
					updateDSTToCalcFda(header, pMedidaCalculada, dateInterval);
				}else{
					// Copy path: the trigger's actual measurement dates in the range become the
					// targets, and no grid is generated.
					insertUsingDispDates(header, pMedidaCalculada, dateInterval, sCodMedDisp,
							sCodPartAgrDisp, sGestionCalDisp);
				}
			}
		} catch (SQLException e) {
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileOperatingDatabase",//Error on the database: {0}
					((CenBdiResourceBundle) errorBundle)
					.getString("ErrorWhileOperatingDatabase", errArg));
		}
		// Raised after the inserts, so the caller still evaluates the formula on the dates already
		// written.
		if(eMaxNumPeriodsExceededException!=null)
			throw eMaxNumPeriodsExceededException;
	}

	/**
	 * Inserta en la tabla CENBDM_MEDIDAS_CALC_FDA los periodos generados
	 * a partir de la tabla CENBDT_SYS_NUM.
	 *
	 * @param header
	 * @param pMedidaCalculada
	 * @param lstDateInterval
	 * @param secondsPeriod
	 * @param monthsPeriod
	 * @param sCodMedDisp
	 * @param sCodPartAgrDisp
	 * @param sGestionCalDisp
	 * @param sForDesvDesde
	 * @param bIgnoreDesv
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private static void insertUsingCenbdtSysNum(CenRqHeaderData header,
			CenbdmMedidas pMedidaCalculada, List lstDateInterval,
			long secondsPeriod, long monthsPeriod, String sCodMedDisp,
			String sCodPartAgrDisp, String sGestionCalDisp, String sForDesvDesde,
			boolean bIgnoreDesv) throws BusinessRuleException, SQLException {
		// For each interval, inserts into the scratch table the grid dates start, start + p, start
		// + 2p and so on, below the end. A date is kept only if the trigger measurement exists at
		// the date obtained by applying the deviation function to it. Rows are generated from
		// CENBDT_SYS_NUM, so the number of dates per interval cannot exceed that table's row
		// count.
		CenBdmDateInterval dateInterval = null;
		StringBuffer sbQuery = null;
		StringBuffer sbInsert = null;
		String strFechaInicio = null;
		String strFechaFin = null;
		String szCodPartMesAgrInicio = null;
		String szCodPartMesAgrFin = null;
		String rcpFechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam(header, 13L);
		Long lIdZonaHoraria = null;
		Long lIdZonaHorariaRef = null;
		// Multi-timezone handling is disabled for a measure without a zone, and the reference zone
		// is used in its place.
		boolean bMTZActive = CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled();

		if (bMTZActive) {
			// obtengo la timezone de referencia
			lIdZonaHorariaRef = CenBdiShared.getBdiIdZonaHorariaRef();
			// obtengo la timezone del punto
			lIdZonaHoraria = pMedidaCalculada.getIdZonaHoraria();
			// si la timezone del punto no existe desactivo multitimezone para este punto
			// y la timezone del punto será la de referencia
			if (lIdZonaHoraria <= 0) {
				// Only the local copy of the flag changes; other methods make the same decision
				// themselves.
				bMTZActive = false;
				lIdZonaHoraria = lIdZonaHorariaRef;
			}
		}

		// Each interval gets its own INSERT ... SELECT statement.
		for (int i = 0; i < lstDateInterval.size(); i++) {
			dateInterval = (CenBdmDateInterval) lstDateInterval.get(i);
			strFechaInicio = dateInterval.getIniDateSql();
			strFechaFin = dateInterval.getEndDateSql();

			// get the codigo para la generacion del calendario
			szCodPartMesAgrInicio = String.valueOf( CenBdiMeasurementHelper.getCodPartMesAgr(
					Long.parseLong(sCodPartAgrDisp), new Timestamp(dateInterval.getIniDate())));
			// Partition codes for the interval's start and end bound A.COD_PART_MES_AGR, so only
			// the partitions in that span are read.
			szCodPartMesAgrFin = String.valueOf(CenBdiMeasurementHelper.getCodPartMesAgr(
					Long.parseLong(sCodPartAgrDisp), new Timestamp(dateInterval.getEndDate())));
			// create a query to insert data into CENBDM_MEDIDAS_CALC_FDA
			sbInsert = new StringBuffer();
			// Columns: calculated measure code, generated date, calendar displacement of the
			// matched trigger row.
			sbInsert.append("INSERT INTO CENBDM_MEDIDAS_CALC_FDA ");
			sbInsert.append("(COD_ASOCIACION,FECHA, FECHA_DESPLAZ) ");

			sbQuery = new StringBuffer();
			// Conversion a timezone del punto
			if (bMTZActive) {
				// Zone variant: the deviated date is converted to server time for the measure's
				// zone before it is matched against the trigger dates.
				sbQuery.append("SELECT ");
				sbQuery.append(pMedidaCalculada.getCodMedida());
				sbQuery.append(" AS COD_MEDIDA, B.");
				sbQuery.append(rcpFechaActualKey);
				// Calendar management "N" reads CENBDM_MEDICION_S with a fixed displacement of 0;
				// any other value reads CENBDM_MEDICION_C and its CALEN_DESP.
				if ("N".equals(sGestionCalDisp)){
					sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A, ");
				}else{
					sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A, ");
				}
				sbQuery.append("(SELECT ");
				// FECHA_INI is the deviated date passed through CENBDT_F_ZONA_TO_SRV_DATE with the
				// measure's zone.
				sbQuery.append(" CENBDT_F_ZONA_TO_SRV_DATE( ");
				// An ignored deviation matches the grid date itself.
				if (bIgnoreDesv) {
					sbQuery.append(rcpFechaActualKey);
				}else{
					sbQuery.append(cenbdmF8MtzC(header, sForDesvDesde, lIdZonaHoraria));
				}
				sbQuery.append(", ");
				sbQuery.append(lIdZonaHoraria);
				sbQuery.append(")");
				sbQuery.append(" AS fecha_ini, ");
				sbQuery.append(rcpFechaActualKey);
			}else{
				sbQuery.append("SELECT ");
				sbQuery.append(pMedidaCalculada.getCodMedida());
				sbQuery.append(" , B.");
				sbQuery.append(rcpFechaActualKey);
				if ("N".equals(sGestionCalDisp))
					sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A, ");
				else
					sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A, ");

				sbQuery.append("(SELECT ");
				if (bIgnoreDesv) {
					sbQuery.append(rcpFechaActualKey);
				}else{
					sbQuery.append(cenbdmF8(header, sForDesvDesde));
				}
				sbQuery.append(" AS fecha_ini, ");
				sbQuery.append(rcpFechaActualKey);
			}
			sbQuery.append(" FROM (SELECT ");

			// Month periods step with ADD_MONTHS(start, (ROWNUM-1)*months). Other periods step by
			// seconds/86400 days; for example 3600 seconds is 1/24 of a day.
			if(monthsPeriod > 0){
				sbQuery.append(" ADD_MONTHS(");
			}
			sbQuery.append(strFechaInicio);
			if(monthsPeriod > 0){
				sbQuery.append(", ((ROWNUM - 1) * ");
				sbQuery.append(monthsPeriod);
				sbQuery.append(" )) AS ");
				sbQuery.append(rcpFechaActualKey);
			}else{
				// Second-based step: the k-th row, with k counted from 1, is start +
				// (k-1)*secondsPeriod/86400 days.
				sbQuery.append("+ ((ROWNUM - 1) * ");
				sbQuery.append(secondsPeriod);
				sbQuery.append(" / 86400) AS ");
				sbQuery.append(rcpFechaActualKey);
			}
			// CENBDT_SYS_NUM is used only as a row source.
			sbQuery.append(" FROM CENBDT_SYS_NUM");
			sbQuery.append(" WHERE ");
			if(monthsPeriod > 0){
				sbQuery.append(" ADD_MONTHS(");
			}
			sbQuery.append(strFechaInicio);
			if(monthsPeriod > 0){
				sbQuery.append(", ((ROWNUM - 1) * ");
				sbQuery.append(monthsPeriod);
				sbQuery.append(" )) < ");
			}else{
				sbQuery.append("+ ((ROWNUM - 1) * ");
				sbQuery.append(secondsPeriod);
				sbQuery.append(" / 86400) < ");
			}
			sbQuery.append(strFechaFin);
			// NUM caps the row count at the interval length divided by the period, plus one. For
			// example, three hours at 3600 seconds allows four rows, and the strict "< end" test
			// keeps three: start, +1h and +2h.
			sbQuery.append("AND NUM <= ( ((");
			sbQuery.append(strFechaFin);
			sbQuery.append("- ");
			sbQuery.append(strFechaInicio);
			sbQuery.append(" ) *  86400 /");
			sbQuery.append(secondsPeriod);
			sbQuery.append(" ) + 1 )");
			sbQuery.append(")) B ");
			// Trigger rows are restricted to the partition span, the trigger measure and an exact
			// date match with FECHA_INI.
			sbQuery.append("WHERE A.COD_PART_MES_AGR BETWEEN ");
			sbQuery.append(szCodPartMesAgrInicio);
			sbQuery.append(" AND ");
			sbQuery.append(szCodPartMesAgrFin);
			sbQuery.append(" AND COD_MEDIDA = ");
			sbQuery.append(sCodMedDisp);
			// Equality join: grid dates whose deviated date has no trigger measurement produce no
			// row.
			sbQuery.append(" AND A.FECHA = B.FECHA_INI ");
			sbInsert.append(sbQuery.toString());
			// execute query
			DynamicQueryObject.executeTempSentence(header.getConn(), sbInsert
					.toString(), false);
		}
	}

	/**
	 * Inserta en la tabla CENBDM_MEDIDAS_CALC_FDA, asociadas a la medida calculada, las fechas con datos
	 * de la medida de disponibilidad dentro del intervalo indicado, junto con su desplazamiento de calendario.
	 * 
	 * @param header Objeto de CenRqHeaderData
	 * @param pMedidaCalculada Medida calculada
	 * @param dateInterval Intervalo de fechas
	 * @param sCodMedDisp Código de la medida de disponibilidad
	 * @param sCodPartAgrDisp Código de partición agregada de la medida de disponibilidad
	 * @param sGestionCalDisp Gestión de calendario de la medida de disponibilidad ("N" si no la tiene)
	 */
	private static void insertUsingDispDates(CenRqHeaderData header, CenbdmMedidas pMedidaCalculada,
	                                         CenBdmDateInterval dateInterval, String sCodMedDisp,
	                                         String sCodPartAgrDisp, String sGestionCalDisp)
	throws BusinessRuleException, SQLException {
		// Copies the trigger measure's measurement dates in the interval straight into the scratch
		// table as the calculated measure's targets, with their calendar displacement. With
		// multi-timezone on, dates are moved into the measure's zone and the interval into server
		// time.
		StringBuffer sbQuery=null;
		StringBuffer sbInsert=null;
		Long lIdZonaHoraria=null;
		Long lIdZonaHorariaRef=null;
		boolean bMTZActive=(CenBdiShared.getBdiActivarMtz()==1L && CenBdmMTZ.isEnabled());
		CenBdmDateInterval dateIntervalRef = null;

		// A measure without a zone (id ≤ 0) is treated as being in the reference zone, without
		// zone conversion.
		if (bMTZActive) {
			lIdZonaHorariaRef=CenBdiShared.getBdiIdZonaHorariaRef();
			lIdZonaHoraria=pMedidaCalculada.getIdZonaHoraria();
			if (lIdZonaHoraria<=0L) {
				// Tratar la medida como si fuese de la zona horaria de referencia
				bMTZActive=false;
				lIdZonaHoraria=lIdZonaHorariaRef;
			}
		}

		sbInsert=new StringBuffer();
		sbInsert.append("INSERT INTO CENBDM_MEDIDAS_CALC_FDA ");
		sbInsert.append("(COD_ASOCIACION, FECHA, FECHA_DESPLAZ) ");
		sbQuery=new StringBuffer();
		// Zone variant: CENBDM_F_ADJUST_DATE_ZONES_C returns text whose first 19 characters are
		// the date and whose 21st is the displacement digit.
		if (bMTZActive) {
			sbQuery.append("SELECT COD_MEDIDA");
			// For example, text "<19-character date> 1" gives that date as FECHA and 1 as
			// FECHA_DESPLAZ.
			sbQuery.append(", TO_DATE( SUBSTR( FECHA_Y_CALEN, 1, 19), 'YYYY-MM-DD HH24:MI:SS') AS FECHA");
			sbQuery.append(", TO_NUMBER( SUBSTR( FECHA_Y_CALEN, 21, 1)) AS FECHA_DESPLAZ FROM ( ");
			sbQuery.append("SELECT ");
			sbQuery.append(pMedidaCalculada.getCodMedida());
			sbQuery.append(" AS COD_MEDIDA, ");
			// The server date is first converted to the measure's zone, then adjusted using the
			// original date, the displacement and the reference and measure zones.
			sbQuery.append(" CENBDM_F_ADJUST_DATE_ZONES_C( CENBDT_F_SRV_TO_ZONA_DATE( ");
			sbQuery.append("A.FECHA ");
			sbQuery.append(", ");
			sbQuery.append(lIdZonaHoraria);
			sbQuery.append("), A.FECHA,");
			if ("N".equals(sGestionCalDisp)) {
				sbQuery.append(" 0, ");
			}
			else {
				sbQuery.append(" A.CALEN_DESP, ");
			}
			sbQuery.append(lIdZonaHorariaRef);
			sbQuery.append(", ");
			sbQuery.append(lIdZonaHoraria);
			sbQuery.append(") AS FECHA_Y_CALEN ");
			if ("N".equals(sGestionCalDisp)) {
				sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A ");
			}
			else {
				sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A ");
			}
			sbQuery.append(" WHERE A.COD_MEDIDA = ");
			sbQuery.append(sCodMedDisp);
			// Each trigger row must sit in the partition that CENBDM_F_MESAGRCODE computes from
			// its own date.
			sbQuery.append(" AND A.COD_PART_MES_AGR = CENBDM_F_MESAGRCODE( A.FECHA, ");
			sbQuery.append(sCodPartAgrDisp);
			sbQuery.append(") ");
			// Se convierte el intervalo de fechas a la hora del servidor según la zona horaria de la medida
			dateIntervalRef = new CenBdmDateInterval(
				CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone( new Date(dateInterval.getIniDate()), lIdZonaHoraria.longValue() ).getTime(),
				CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone( new Date(dateInterval.getEndDate()), lIdZonaHoraria.longValue() ).getTime());
			// The bounds are the interval converted to server time, because A.FECHA is stored in
			// server time.
			sbQuery.append(" AND A.FECHA >= ");
			sbQuery.append(dateIntervalRef.getIniDateSql());
			sbQuery.append(" AND A.FECHA < ");
			sbQuery.append(dateIntervalRef.getEndDateSql());
			sbQuery.append(" )");
		}
		else {
			// Plain variant: trigger dates are copied unchanged.
			sbQuery.append("SELECT ");
			sbQuery.append(pMedidaCalculada.getCodMedida());
			sbQuery.append(" AS COD_MEDIDA, ");
			sbQuery.append("A.FECHA ");
			if ("N".equals(sGestionCalDisp)) {
				sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A ");
			}
			else {
				sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A ");
			}
			sbQuery.append(" WHERE A.COD_MEDIDA = ");
			sbQuery.append(sCodMedDisp);
			sbQuery.append(" AND A.COD_PART_MES_AGR = CENBDM_F_MESAGRCODE( A.FECHA, ");
			sbQuery.append(sCodPartAgrDisp);
			sbQuery.append(") ");
			sbQuery.append(" AND A.FECHA >= ");
			sbQuery.append(dateInterval.getIniDateSql());
			sbQuery.append(" AND A.FECHA < ");
			sbQuery.append(dateInterval.getEndDateSql());
		}
		sbInsert.append(sbQuery.toString());
		// One statement covers the whole interval; no splitting happens on this path.
		DynamicQueryObject.executeTempSentence( header.getConn(), sbInsert.toString(), false);
	}


	/**
	 * Divide el intervalo de cálculo en intervalos que no superen el máximo de periodos de recálculo.
	 * 
	 * @param header Objeto de CenRqHeaderData
	 * @param dateInterval Intervalo de fechas
	 * @param secondsPeriod Periodo de tiempo en segundos
	 * @param monthsPeriod Periodo de tiempo en meses (si es mayor que 0 se utiliza en lugar de secondsPeriod)
	 * @return <code>List</code> Lista de <code>CenBdmDateInterval</code>
	 */
	private static List divideIntoIntervals( CenRqHeaderData header, CenBdmDateInterval dateInterval,
									  long secondsPeriod, long monthsPeriod)
	throws BusinessRuleException, SQLException {
		// Cuts the interval into consecutive pieces of at most the configured number of periods. A
		// database query produces the boundaries start + k*max*period that fall before the end,
		// and the last piece runs to the original end. For example, with a limit of 100, hourly
		// periods and 250 hours, the pieces are [0,100h), [100h,200h) and [200h,250h).
		double dCteMaxPeriodosRecalculo=0;
		List lstDateInterval = null;
		CenBdmDateInterval dateIntervalTmp = null;
		String szIniDate = null;
		String szEndDate = null;
		long lIniDateInterval = 0;
		long lEndDateInterval = 0;
		StringBuffer sbQuery = new StringBuffer();
		List lstQueryResult = null;

		RegOutBD reg = null;

		szIniDate = dateInterval.getIniDateSql();
		szEndDate = dateInterval.getEndDateSql();

		// The limit is a double, so its SQL text may carry a decimal point, such as 100.0.
		dCteMaxPeriodosRecalculo = CenBdiShared.getBdmMaxPeriodosRecalculo();

		// With months set, boundaries are computed with ADD_MONTHS; the seconds value is ignored.
		if ( monthsPeriod > 0 ) {	// El cálculo de la medida es un cálculo mensual

			sbQuery.append( "SELECT ADD_MONTHS( ");						
			sbQuery.append( szIniDate );						
			sbQuery.append( "," );											
			sbQuery.append( dCteMaxPeriodosRecalculo );						
			sbQuery.append( " * " );
			sbQuery.append( monthsPeriod );
			sbQuery.append( " * ROWNUM");
			sbQuery.append( ") FROM CENBDT_SYS_NUM" );
			sbQuery.append( " WHERE ADD_MONTHS( ");
			sbQuery.append( szIniDate );	
			sbQuery.append( "," );
			sbQuery.append( dCteMaxPeriodosRecalculo );
			sbQuery.append( " * " );
			sbQuery.append( monthsPeriod );
			sbQuery.append( " * ROWNUM");
			sbQuery.append( ") < " );
			sbQuery.append( szEndDate );	

		} else {	// El cálculo de la medida es un cálculo por segundos

			// Second-based boundaries: start + max*seconds*k/86400 days for k = 1, 2, ...
			sbQuery.append( "SELECT ");						
			sbQuery.append( szIniDate );						
			sbQuery.append( " + (" );											
			sbQuery.append( dCteMaxPeriodosRecalculo );						
			sbQuery.append( " * " );
			sbQuery.append( secondsPeriod );
			sbQuery.append( " * ROWNUM");
			sbQuery.append( " / 86400)" ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQuery.append( " FROM CENBDT_SYS_NUM" );
			sbQuery.append( " WHERE  ");
			sbQuery.append( szIniDate );	
			sbQuery.append( " +" );
			sbQuery.append( " (" );
			sbQuery.append( dCteMaxPeriodosRecalculo );
			sbQuery.append( " * " );
			sbQuery.append( secondsPeriod );
			sbQuery.append( " * ROWNUM");
			sbQuery.append( " / 86400)" ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQuery.append( " < " );
			sbQuery.append( szEndDate );	
		}
		// The first piece starts at the interval's own start.
		lIniDateInterval = dateInterval.getIniDate();	

		// ORA-01841 means a computed boundary fell outside Oracle's year range; it is treated as
		// having no boundaries.
		try {
			lstQueryResult = DynamicQueryObject.executeTempSentence( header.getConn(), sbQuery.toString(), false );
		} catch (SQLException e) {

			// ORA-01841: la fecha resultante queda fuera del rango de años admitido por Oracle.
			// En ese caso se considera que no hay fechas intermedias.

			if( e.toString().indexOf("ORA-01841") == -1 ) {

				// Cualquier otro error de base de datos se relanza
				throw(e);			
			} 

			// Without boundaries, the whole interval becomes the single final piece.
			lstQueryResult = new ArrayList(0);	
		}
		// Capacity allows for every boundary plus the final remainder piece.
		lstDateInterval = new ArrayList(lstQueryResult.size()+1);
		if ( !lstQueryResult.isEmpty() ) {
		
			// Cada registro del resultado es la fecha de fin de un intervalo,
			// que comienza en la fecha de fin del anterior
		
			for ( int i = 0; i < lstQueryResult.size(); i++ ) {

				reg = (RegOutBD)lstQueryResult.get( i );

				// Each result is the end of a piece and the start of the next one.
				lEndDateInterval = (Timestamp.valueOf( reg.getString() )).getTime();

				dateIntervalTmp = new CenBdmDateInterval( lIniDateInterval, lEndDateInterval );
				lstDateInterval.add(dateIntervalTmp);
				// The pieces are contiguous because each start is the previous piece's end.
				lIniDateInterval = lEndDateInterval;
			}

		}

		// Si queda un tramo hasta la fecha de fin del intervalo original, se añade
		// como último intervalo, desde lIniDateInterval hasta dateInterval.getEndDate()

		if ( lIniDateInterval < dateInterval.getEndDate() ) {
		
			// The remainder runs up to the original end; none is added when the last boundary
			// equals the end.
			dateIntervalTmp = new CenBdmDateInterval( lIniDateInterval, dateInterval.getEndDate() );
			lstDateInterval.add(dateIntervalTmp);
		}
		
		return lstDateInterval;
	}  // FIN del método divideIntoIntervals



	/**
	 * Verifica que el número periodos a cargar en el cálculo, no superara el máximo. En el caso de que se
	 * superara, el máximo, se lanza la excepción CenBdiMaxNumPeriodsExceededException con un valor de status igual a 100.
	 *
	 * @param header Objeto de CenRqHeaderData
	 * @param pCenbdiMedidas	Medida a calcular.
	 * @param dateInterval Intervalo de fechas
	 * @param secondsPeriod Periodo de tiempo en segundos.
	 * @param monthsPeriod Periodo de tiempo en meses
	 * @exception CenBdiMaxNumPeriodsExceededException.
	 */
	private static void checkIfExceedMaximunNumberOfPeriods( CenRqHeaderData header, CenbdmMedidas pCenbdiMedidas, 
												      CenBdmDateInterval dateInterval,
												      long secondsPeriod,
												      int monthsPeriod)
	throws BusinessRuleException, SQLException {
		// Counts the periods in the interval and compares the count with the configured limit.
		// Above the limit, it computes the last date the limit allows and throws
		// CenBdiMaxNumPeriodsExceededException with status 100, the measure and that date. For
		// example, ten days of hourly periods give 240; with a limit of 200 the allowed date is
		// start + 200*3600/86400 days, about 8.33 days.
		double dCteMaxPeriodosRecalculo=0;
		double dPeriodosOfInterval=0;
		String szMaxAllowedDate="";
		String strFechaInicio = null;
		String strFechaFin = null;
		StringBuffer sbQueryPeriods = new StringBuffer();
		StringBuffer sbQueryMaxAllowedDate = new StringBuffer();
		List lstQueryResult = null;
		RegOutBD reg = null;
		ResourceBundle errorBundle = header.getErrBundle();	

		strFechaInicio = dateInterval.getIniDateSql();
		strFechaFin = dateInterval.getEndDateSql();

		// The same limit is used by divideIntoIntervals.
		dCteMaxPeriodosRecalculo = CenBdiShared.getBdmMaxPeriodosRecalculo();

		if ( monthsPeriod > 0 ) {

			// Month periods: MONTHS_BETWEEN(end, start) divided by the month step.
			sbQueryPeriods.append( "SELECT MONTHS_BETWEEN( ");		
			sbQueryPeriods.append( strFechaFin );
			sbQueryPeriods.append( "," );
			sbQueryPeriods.append( strFechaInicio );
			sbQueryPeriods.append( ") / " );
			sbQueryPeriods.append( monthsPeriod );
			sbQueryPeriods.append( " FROM DUAL" );

			// The last allowed date is start plus limit × step months.
			sbQueryMaxAllowedDate.append( "SELECT ADD_MONTHS( ");		
			sbQueryMaxAllowedDate.append( strFechaInicio );
			sbQueryMaxAllowedDate.append( "," );
			sbQueryMaxAllowedDate.append( dCteMaxPeriodosRecalculo );
			sbQueryMaxAllowedDate.append( " * " );
			sbQueryMaxAllowedDate.append( monthsPeriod );
			sbQueryMaxAllowedDate.append( ") FROM DUAL" );
		} else {

			// Second periods: the day difference times 86400, divided by the period seconds.
			sbQueryPeriods.append( "SELECT ( ");		
			sbQueryPeriods.append( strFechaFin );
			sbQueryPeriods.append( " - ");
			sbQueryPeriods.append( strFechaInicio );
			sbQueryPeriods.append( ") * 86400 / " ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQueryPeriods.append( secondsPeriod );
			sbQueryPeriods.append( " FROM DUAL" );

			// The last allowed date is start + limit*seconds/86400 days.
			sbQueryMaxAllowedDate.append( "SELECT ");		
			sbQueryMaxAllowedDate.append( strFechaInicio );
			sbQueryMaxAllowedDate.append( " + (");
			sbQueryMaxAllowedDate.append( dCteMaxPeriodosRecalculo );
			sbQueryMaxAllowedDate.append( " * ");
			sbQueryMaxAllowedDate.append( secondsPeriod );
			sbQueryMaxAllowedDate.append( " / 86400)" ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQueryMaxAllowedDate.append( " FROM DUAL" );
		}

		// An empty result leaves the count at 0, so nothing is thrown.
		lstQueryResult = DynamicQueryObject.executeTempSentence( header.getConn(), sbQueryPeriods.toString() );

		if ( !lstQueryResult.isEmpty() ) {

			reg = (RegOutBD)lstQueryResult.get( 0 );
			// The count can be fractional; only a value strictly above the limit fails.
			dPeriodosOfInterval = Double.parseDouble( reg.getString() );
		}
	
		// Equal to the limit passes.
		if ( dPeriodosOfInterval > dCteMaxPeriodosRecalculo ) {			

			lstQueryResult = DynamicQueryObject.executeTempSentence( header.getConn(), sbQueryMaxAllowedDate.toString() );

			if ( !lstQueryResult.isEmpty() ) {

				reg = (RegOutBD)lstQueryResult.get( 0 );
				szMaxAllowedDate = reg.getString();
			}

			// The message receives the measure's description and the allowed date as text.
			Object[] errArg=new Object[]{ pCenbdiMedidas.getDesMedida(), szMaxAllowedDate  };

			String szKey = "MaximumNumberPeriodExceeded";
			String szMessage = ((CenBdiResourceBundle)errorBundle).getString( szKey, errArg );

			// The exception also carries the measure code and description, so callers can list
			// every affected measure.
			throw new CenBdiMaxNumPeriodsExceededException(
				100, szKey, szMessage, 
				pCenbdiMedidas.getCodMedida(), 
				pCenbdiMedidas.getDesMedida(),
				szMaxAllowedDate
			);
		}
	}  // Fin del método checkIfExceedMaximunNumberOfPeriods



	/**
	 * Borra de la tabla CENBDM_MEDIDAS_CALC_FDA las fechas de la medida calculada para las que
	 * alguna de sus medidas de disponibilidad no tiene datos.
	 *
	 * @param header Objeto de CenRqHeaderData
	 * @param pCenbdmMedicionesAttrMed: Objeto de la tabla medicones attr med.
	 * @param pCenbdmMedidasFor: objeto de la tabla CENBDM_MEDIDAS_FOR
	 * @param pMedidaCalculada: Objeto de la tabla CENBDM_MEDIDAS
	 */
	private static void deletePeriodsFromCalcFda( CenRqHeaderData header, 
											CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed,
											CenbdmMedidasFor pCenbdmMedidasFor,
											CenbdmMedidas pMedidaCalculada )
	throws BusinessRuleException {
		// For each trigger of the calculated measure sharing the formula's start, removes from the
		// scratch table the target dates for which that trigger has no usable data. For a single
		// deviation date, the trigger value at that date must exist and be non-null. For a
		// deviation range, there must be at least one row in the range, and not all of them may
		// have null values. Triggers without a deviation row are skipped.
		String szGesCal=null;
		List lstValues = null;		
		String szDate = "";

		StringBuffer sbWhere=null;
		StringBuffer sbQuery=null;
		List lstCenbdmMedidasDisp=null;
		CenbdmMedidas pCenbdmMedidas=null;
		CenbdmMedidasDisp pCenbdmMedidasDisp=null;
		CenbdmMedidasDesviacion pCenbdmMedidasDesviacion=null;

		try{
			String rcpFechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam( header, 13L );
			String rcpCodMedidaKey = CenBdiRefCodParamHelper.getRefCodeParam( header, 72L );
			Long lIdZonaHoraria=null;
			// With multi-timezone on and no zone on the measure, the reference zone is used.
			boolean bMTZActive=(CenBdiShared.getBdiActivarMtz()==1L && CenBdmMTZ.isEnabled());
			if (bMTZActive) {
				lIdZonaHoraria=pMedidaCalculada.getIdZonaHoraria();
				if (lIdZonaHoraria<=0L) {
					// Tratar la medida como si fuese de la zona horaria de referencia
					lIdZonaHoraria=CenBdiShared.getBdiIdZonaHorariaRef();
				}
			}

			// Obtenemos todas las medidas de disponibilidad de la medida calculada
			sbWhere=new StringBuffer();
			// Triggers are found by calculated measure and the formula's start, as in
			// insertPeriodsToCalcFda.
			sbWhere.append("COD_MEDIDA_CALC = ");
			sbWhere.append(pCenbdmMedicionesAttrMed.getCodMedida());
			sbWhere.append(" AND FECHA_DESDE = ");
			sbWhere.append(CenBdmDateInterval.getDateSql(pCenbdmMedidasFor.getFechaDesde()));
			lstCenbdmMedidasDisp=CenbdmMedidasDisp.search(header.getConn(), sbWhere.toString(), null);
			// Each trigger gets its own DELETE, so a date survives only if every trigger has data
			// for it.
			for (int i=0; i<lstCenbdmMedidasDisp.size(); i++) {

					pCenbdmMedidasDisp=(CenbdmMedidasDisp)lstCenbdmMedidasDisp.get(i);
					// The trigger's own measure row decides the table and partition code used for
					// it.
					pCenbdmMedidas=CenbdmMedidas.read(header.getConn(), pCenbdmMedidasDisp.getCodMedidaDisp());
					// Obtenemos la gestión de calendario de la medida de disponibilidad
					szGesCal=pCenbdmMedidas.getGestionCalendario();

					pCenbdmMedidasDesviacion=CenbdmMedidasDesviacion.read(header.getConn(), pCenbdmMedidasDisp.getCodDesviacion());
					// A trigger without a deviation row removes nothing.
					if (pCenbdmMedidasDesviacion!=null) {
						String sForDesvDesde=String.valueOf(pCenbdmMedidasDesviacion.getForDesvDesde());
						String sForDesvHasta=String.valueOf(pCenbdmMedidasDesviacion.getForDesvHasta());
						sbQuery = new StringBuffer();
						// Deletes target dates of the calculated measure that appear in the
						// grouped subquery below.
						sbQuery.append( "DELETE FROM CENBDM_MEDIDAS_CALC_FDA WHERE");
						sbQuery.append( " COD_ASOCIACION = ");
						sbQuery.append( pCenbdmMedicionesAttrMed.getCodMedida() );
						sbQuery.append( " AND FECHA IN ( ");
						sbQuery.append( "SELECT ");
						sbQuery.append( rcpFechaActualKey + "/*, MAX(A.FECHA), MAX(A.VALOR)*/ FROM ");
						// Calendar management "S" reads CENBDM_MEDICION_C; any other value, or
						// null via the equals check, reads CENBDM_MEDICION_S.
						if (szGesCal.equals("S")) {
							sbQuery.append( "CENBDM_MEDICION_C" );
						}
						else {
							sbQuery.append( "CENBDM_MEDICION_S" );
						}
						sbQuery.append( " A," );
						sbQuery.append( " (SELECT COD_MEDIDA, ");
						if (bMTZActive) {
							// With zones on, the deviated start is wrapped in
							// CENBDT_F_ZONA_TO_SRV_DATE with the trigger measure's zone, read from
							// CENBDM_MEDIDAS.
							sbQuery.append( " CENBDT_F_ZONA_TO_SRV_DATE( ");
						}
						if (bMTZActive) {
							sbQuery.append(cenbdmF8MtzC(header, sForDesvDesde, lIdZonaHoraria));
						}
						else {
							sbQuery.append(cenbdmF8(header, sForDesvDesde));
						}
						if (bMTZActive) {
							// The trigger's zone is read in SQL, so each row uses the trigger's
							// zone rather than the calculated measure's.
							sbQuery.append(" ,(SELECT ID_ZONA_HORARIA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ");
							sbQuery.append(pCenbdmMedidasDisp.getCodMedidaDisp());
							sbQuery.append(")");
							sbQuery.append(") ");
						}
						sbQuery.append( " AS FECHA_INI, " );
						// A deviation end adds FECHA_FIN, computed the same way as FECHA_INI.
						if (!pCenbdmMedidasDesviacion.isNullForDesvHasta()) {
							if (bMTZActive) {
								sbQuery.append(cenbdmF8MtzC(header, sForDesvHasta, lIdZonaHoraria));
							}
							else {
								sbQuery.append(cenbdmF8(header, sForDesvHasta));
							}
							sbQuery.append( " AS FECHA_FIN, " );
						}
						// The innermost select exposes each scratch date under the date alias and
						// the trigger code under the measure-code alias, which is how the
						// deviation SQL reaches them.
						sbQuery.append( rcpFechaActualKey + " FROM (SELECT FECHA AS " + rcpFechaActualKey + ", FECHA_DESPLAZ AS COD_DESPLAZAMIENTO, " );
						sbQuery.append( pCenbdmMedidasDisp.getCodMedidaDisp());
						sbQuery.append( " AS ");
						sbQuery.append( rcpCodMedidaKey + " FROM CENBDM_MEDIDAS_CALC_FDA WHERE COD_ASOCIACION = ");
						sbQuery.append( pCenbdmMedicionesAttrMed.getCodMedida() );
						sbQuery.append( " AND  FECHA >= ");
						sbQuery.append( CenBdmDateInterval.getDateSql( pCenbdmMedidasFor.getFechaDesde() ) );
						if (pCenbdmMedidasFor.getFechaHasta()!=null) {
							sbQuery.append( " AND FECHA < ");
							sbQuery.append( CenBdmDateInterval.getDateSql( pCenbdmMedidasFor.getFechaHasta() ) );
						}
						// Outer joins (+) keep target dates that have no trigger row, so that
						// those dates can be detected.
						sbQuery.append( ")) B WHERE B.COD_MEDIDA  = A.COD_MEDIDA(+) AND ");
						// Single date: trigger rows must be in the partition of FECHA_INI and
						// exactly at FECHA_INI.
						if (pCenbdmMedidasDesviacion.isNullForDesvHasta()) {
							sbQuery.append( " a.cod_part_mes_agr (+) = Cenbdm_F_MesAgrCode(B.FECHA_INI,");
							sbQuery.append( pCenbdmMedidas.getCodPartAgr() );
							sbQuery.append( " ) AND  A.FECHA(+) = B.FECHA_INI ");
						}
						else {
							// Range: trigger rows between the partitions of both ends and within
							// [FECHA_INI, FECHA_FIN).
							sbQuery.append( " a.cod_part_mes_agr (+) BETWEEN Cenbdm_F_MesAgrCode(B.FECHA_INI,");
							sbQuery.append( pCenbdmMedidas.getCodPartAgr() );
							sbQuery.append( " ) AND Cenbdm_F_MesAgrCode(B.FECHA_FIN,");
							sbQuery.append( pCenbdmMedidas.getCodPartAgr() );
							sbQuery.append( " ) AND  A.FECHA(+) >= B.FECHA_INI AND A.FECHA(+) < B.FECHA_FIN ");
						}
						// A date is removed when no trigger row matched (MAX(A.FECHA) null) or
						// every matched value is null (MAX(A.VALOR) null).
						sbQuery.append( "GROUP BY ");
						sbQuery.append( rcpFechaActualKey);
						sbQuery.append( " HAVING MAX(A.FECHA) IS NULL OR MAX(A.VALOR) IS NULL");
						sbQuery.append( " )");
						lstValues = DynamicQueryObject.executeTempSentence( header.getConn(), sbQuery.toString(), false );
					}
			}
		}
		catch(SQLException e) {

			Object[] errArg=new Object []{ e.toString() };

			throw(
				Exception_helper.convertToCenBusinessRuleException(
					e, -100, "ErrorWhileOperatingDatabase", 
					((CenBdiResourceBundle)header.getErrBundle()).
					getString( "ErrorWhileOperatingDatabase",  errArg )
				)
			);
		}
	}  // Fin del método deletePeriodsFromCalcFda
   /**
    * Runs only with multi-timezone on. It drops target rows in the hours listed as DST = 1
    * transitions for the measure's zone. It then duplicates rows in the hours listed as DST = 0
    * transitions with displacement 1, so the repeated hour has two targets. Years come from the
    * interval's start and end in the JVM's default time zone.
    */
   private static void updateDSTToCalcFda(CenRqHeaderData header, CenbdmMedidas pMedidaCalculada,
                                          CenBdmDateInterval dateInterval) throws BusinessRuleException,
                                                                                  SQLException {
        Long lIdZonaHoraria = null;
        Long lYearIni = null;
        Long lYearEnd = null;
        StringBuffer sbSentence = null;
        // The zone falls back to the reference zone when the measure has none.
        if ((1L == CenBdiShared.getBdiActivarMtz()) &&
            CenBdmMTZ.isEnabled()) {
            lIdZonaHoraria = pMedidaCalculada.getIdZonaHoraria();
            if (lIdZonaHoraria <= 0) {
                lIdZonaHoraria = CenBdiShared.getBdiIdZonaHorariaRef();
            }

            // Only years are extracted, so every transition in those years is considered, even
            // outside the interval.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(dateInterval.getIniDate());
            lYearIni = Long.valueOf(cal.get(Calendar.YEAR));
            cal.setTimeInMillis(dateInterval.getEndDate());
            lYearEnd = Long.valueOf(cal.get(Calendar.YEAR));


            // Called before the two statements that read CENBDT_ZONA_HORARIA_DST for that zone and
            // year span.
            CenBdiTimeZoneDSTHelper.getYearTimeChangeDST(header, lIdZonaHoraria,
                                                         lYearIni, lYearEnd);

            // Se actualiza la tabla con los cambios de horario a Horario de Verano
            sbSentence = new StringBuffer();
            // The DELETE and INSERT cover every row in the scratch table, not only this measure's
            // rows.
            sbSentence.append("DELETE FROM CENBDM_MEDIDAS_CALC_FDA");
            // Rows are matched to the hour: YYYYMMDDHH24 of FECHA_STR when present, otherwise of
            // FECHA, against the transition's DAY_FROM and HOUR_FROM.
            sbSentence.append(" WHERE TO_CHAR( NVL(TO_DATE(FECHA_STR, 'YYYY-MM-DD HH24:MI:SS')");
            sbSentence.append(" , FECHA), 'YYYYMMDDHH24')");
            sbSentence.append(" IN (");
            sbSentence.append("    SELECT TO_CHAR( TO_DATE( DAY_FROM || ' ' || HOUR_FROM, 'DD/MM/YYYY HH24:MI:SS')");
            sbSentence.append(" , 'YYYYMMDDHH24')");
            sbSentence.append("    FROM CENBDT_ZONA_HORARIA_DST");
            sbSentence.append("    WHERE ID_ZONA_HORARIA = ");
            sbSentence.append(lIdZonaHoraria);
            sbSentence.append(" AND YEAR BETWEEN ");
            sbSentence.append(lYearIni);
            sbSentence.append(" AND ");
            sbSentence.append(lYearEnd);
            sbSentence.append(" AND DST = 1");
            sbSentence.append(")");

            DynamicQueryObject.executeTempSentence(header.getConn(),
                                                   sbSentence.toString(),
                                                   false);

            // Se actualiza la tabla con los cambios de horario a Horario de Invierno
            sbSentence = new StringBuffer();
            // Copies hour-matched rows with FECHA_DESPLAZ forced to 1, keeping FECHA_STR so
            // executeCalculation keeps the same text date.
            sbSentence.append("INSERT INTO CENBDM_MEDIDAS_CALC_FDA (COD_ASOCIACION,FECHA,FECHA_DESPLAZ,FECHA_STR)");
            sbSentence.append(" SELECT COD_ASOCIACION,FECHA, 1 AS FECHA_DESPLAZ, FECHA_STR");
            sbSentence.append(" FROM CENBDM_MEDIDAS_CALC_FDA");
            sbSentence.append(" WHERE TO_CHAR( NVL(TO_DATE(FECHA_STR, 'YYYY-MM-DD HH24:MI:SS')");
            sbSentence.append(" , FECHA), 'YYYYMMDDHH24')");
            sbSentence.append(" IN (");
            sbSentence.append("    SELECT TO_CHAR( TO_DATE( DAY_TO || ' ' || HOUR_TO, 'DD/MM/YYYY HH24:MI:SS')");
            sbSentence.append(" , 'YYYYMMDDHH24')");
            sbSentence.append("    FROM CENBDT_ZONA_HORARIA_DST");
            sbSentence.append("    WHERE ID_ZONA_HORARIA = ");
            sbSentence.append(lIdZonaHoraria);
            sbSentence.append(" AND YEAR BETWEEN ");
            sbSentence.append(lYearIni);
            sbSentence.append(" AND ");
            sbSentence.append(lYearEnd);
            sbSentence.append(" AND DST = 0");
            // Only displacement-0 rows are copied, so the copies this statement adds are not
            // copied again within it.
            sbSentence.append(") AND FECHA_DESPLAZ = 0");


            DynamicQueryObject.executeTempSentence(header.getConn(),
                                                   sbSentence.toString(),
                                                   false);
        }
    }
    
    /**
     * Returns the SQL text that applies the deviation formula: the stored SQL of the formula whose
     * code is sForDesvDesde. With no such formula, it returns the date alias itself, so the date
     * is used as it is.
     */
    private static String cenbdmF8(CenRqHeaderData header,
                                   String sForDesvDesde) throws SQLException,
                                                                BusinessRuleException {
        String szSql = null;
        CenbdtFor pCenbdtFor = null;
        // sForDesvDesde must be numeric; Long.parseLong throws on anything else.
        pCenbdtFor = CenbdtFor.read(header.getConn(),
                                    Long.parseLong(sForDesvDesde));
        // A null read means no formula row, and the bare date alias leaves dates unshifted.
        if (pCenbdtFor == null) {
            szSql = CenBdiRefCodParamHelper.getRefCodeParam(header,
                                                            13L);
        } else {
            szSql = pCenbdtFor.getDesIdiSql();
        }
        return szSql;
    }


    /**
     * Zone variant of cenbdmF8. It builds CENBDM_F_8_C_MTZ(code, "<date> 0 <zone>") and takes the
     * first 19 characters of the result as the shifted date. The input text follows the "date
     * displacement zone" layout that executeCalculation builds, here with displacement 0.
     */
    private static String cenbdmF8MtzC(CenRqHeaderData header,
                                       String sForDesvDesde,
                                       Long lIdZonaHoraria) throws SQLException,
                                                                              BusinessRuleException {
        StringBuffer sbSqlFor = null;

        // A null zone falls back to the plain expression.
        if (lIdZonaHoraria == null) {
            return cenbdmF8(header, sForDesvDesde);
        }

        sbSqlFor = new StringBuffer();

        // The deviation code is embedded as it is, and the date alias is formatted as text inside
        // the call.
        sbSqlFor.append(" TO_DATE( SUBSTR( CENBDM_F_8_C_MTZ(");
        sbSqlFor.append(sForDesvDesde);
        sbSqlFor.append(", TO_CHAR(");
        sbSqlFor.append(CenBdiRefCodParamHelper.getRefCodeParam(header,
                                                                13L));
        sbSqlFor.append("   , 'YYYY-MM-DD HH24:MI:SS') || ' 0 ' || '");
        sbSqlFor.append(lIdZonaHoraria);
        sbSqlFor.append("') , 1, 19), 'YYYY-MM-DD HH24:MI:SS' )");

        return sbSqlFor.toString();
    }

    /**
     * Returns a pooled connection for the formula module's database profile, with auto-commit off,
     * or null when the module has no profile. Callers then keep using the header connection. Each
     * connection must go back through freeModuleConnection with the same module code.
     */
    private static Connection getModuleConnection(Long lCodForMod) throws SQLException{

        Pool dbPool = null;
        Connection connModule = null;
        String dbModule = null;

        // The profile lookup is keyed by module code.
        dbModule = CenBdiForModPerfilesShared.getProfile(lCodForMod);
        
        // A null profile yields a null connection; nothing is opened and nothing is logged.
        if (dbModule != null){
            dbPool = Pool.getInstance();
            connModule = dbPool.getConnection(dbModule, "com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper");
            // Auto-commit is off, so work on this connection only persists through explicit
            // commits made by the code that uses it.
            connModule.setAutoCommit(false);
            Log.getInstance().info("Conn opened: ["+lCodForMod+"]["+dbModule+"]");
        }
        return connModule;
    }
    
    /**
     * Returns a module connection to the pool under the profile of the same module code.
     * Exceptions are only logged, so the finally blocks that call this always complete.
     */
    private static void freeModuleConnection(Long lCodForMod, Connection connModule) {

        Pool dbPool = null;
        String dbModule = null;

        try{
            if (connModule != null){
                // The profile is looked up again here, so the pool key matches the one used when
                // the connection was opened.
                dbModule = CenBdiForModPerfilesShared.getProfile(lCodForMod);
                
                if (dbModule != null){
                    dbPool = Pool.getInstance();
                    dbPool.freeConnection(dbModule, "com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper", connModule);
                    Log.getInstance().info("Conn closed: ["+lCodForMod+"]["+dbModule+"]");
                }
            }
        }
        catch (Exception e){
            // Any failure, including from the pool, is logged and swallowed.
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
    }

    /**
     * Formats an attribute interval as [measure][from][to][value][user], with dates as yyyy-MM-dd
     * HH:mm:ss, for the logs in this class.
     */
    public static String toStringCenbdmMedicionesAttrMed(CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) {
        StringBuffer sbString = new StringBuffer();
        DateFormat dfFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sbString.append("[");
        sbString.append(pCenbdmMedicionesAttrMed.getCodMedida());
        sbString.append("][");
        sbString.append(dfFormatter.format(pCenbdmMedicionesAttrMed.getFechaDesde()));
        sbString.append("][");
        sbString.append(dfFormatter.format(pCenbdmMedicionesAttrMed.getFechaHasta()));
        sbString.append("][");
        sbString.append(pCenbdmMedicionesAttrMed.getValor());
        sbString.append("][");
        sbString.append(pCenbdmMedicionesAttrMed.getCodUsuarioAct());
        sbString.append("]");
        return sbString.toString();
    }

    /**
     * Marks send files as calculated once no calculation-attribute row still has a VALOR beginning
     * with the file's sequence. It considers recorded, uncalculated files sent on or after today
     * plus the configured day offset. Any error is logged and swallowed, so callers never see a
     * failure from here.
     */
    public static void updateCalculatedFlagInSendFile(CenRqHeaderData header, CenBdmMeaCalcAttrsHelper attrsHelper) {
        List lstCenbdmSendFile = null;
        CenbdmSendFile pCenbdmSendFile = null;
        List lstCenbdmMedicionesAttrMed = null;
        String szCteDaysBefore = null;
        Calendar cal = null;
        String szDate = null;
        StringBuffer sbWhere = null;
        String szSequencePte = null;

        // The offset is added as it is; for example a value of -3 gives midnight three days before
        // today.
        szCteDaysBefore = CenBdiShared.getFileSendingDaysBefore();
        cal = Calendar.getInstance();
        cal.add(Calendar.DATE, new Integer(szCteDaysBefore));
        // Midnight of the computed day is the lower bound for SEND_DATE.
        szDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00:00";

        sbWhere = new StringBuffer();
        // Only recorded files not yet flagged as calculated are candidates.
        sbWhere.append("RECORDED = 1 AND CALCULATED = 0 AND SEND_DATE >= TO_DATE('");
        sbWhere.append(szDate);
        sbWhere.append("','yyyy-mm-dd hh24:mi:ss') ");
        try {
           // calculateMeasure passes its own helper; a null argument makes one from the header.
           if (attrsHelper == null) { attrsHelper = new CenBdmMeaCalcAttrsHelper(header); }

            lstCenbdmSendFile = CenbdmSendFile.search(header.getConn(), sbWhere.toString(), null);

            for (int i = 0; i < lstCenbdmSendFile.size(); i++) {
                pCenbdmSendFile = (CenbdmSendFile) lstCenbdmSendFile.get(i);
                szSequencePte = pCenbdmSendFile.getSequencePte();
                sbWhere = new StringBuffer();
                sbWhere.append("COD_ATTR IN (");
                sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                // The same five-character prefix match that calculateMeasure uses to select
                // pending rows.
                sbWhere.append(") AND SUBSTR(VALOR, 0, 5) = '");
                sbWhere.append(szSequencePte);
                sbWhere.append("'");

                lstCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMed.search(header.getConn(), sbWhere.toString(), null);

                // No remaining rows for the sequence means every row from that file has been
                // calculated.
                if (lstCenbdmMedicionesAttrMed.size() == 0) {
                    pCenbdmSendFile.setFecHorActExtended(new java.sql.Date((long)System.currentTimeMillis()));
                    pCenbdmSendFile.setCalculated(true);
                    pCenbdmSendFile.update(header.getConn());
                }
            }
            Log.getInstance().detail("Ficheros Actualizados: ["+lstCenbdmSendFile.size()+"]. Fecha: [" +szDate+"]");
        }
        catch (Exception e) {
            // Errors are only logged, so files updated before the failure stay updated on the
            // connection.
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
    }

    /**
     * Deletes, with a history copy, the stored measurements of the calculated measure whose dates
     * lie in the recalculated range but are missing from the scratch table. These are values the
     * current target dates no longer produce. The range is the overlap of the calculation range
     * and the formula validity, converted to the measure's zone when it differs from the reference
     * zone.
     */
    public static void deleteObsoleteMeasurements(CenRqHeaderData header,
                                                  ResourceBundle errorBundle,
                                                  CenbdmMedidas pCenbdmMedidas,
                                                  CenbdmMedidasFor pCenbdmMedidasFor,
                                                  Date initCalcDate,
                                                  Date endCalcDate) throws BusinessRuleException,
                                                                           CenBusinessRuleException {
        Log logInstance = null;
        logInstance = Log.getInstance();
        Vector lisMed =  null;
        CenbdmMedicionS meS =  null;
        CenbdmMedicionC meC =  null;
        Iterator it =  null;
        StringBuffer sWhere = new StringBuffer();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd HHmmss");
        Connection conn = header.getConn();
        String userId = String.valueOf(header.getUser().getId());

        try{
            boolean bMTZActive = (1L ==
                                  CenBdiShared.getBdiActivarMtz()) &&
                                 CenBdmMTZ.isEnabled();
            // The start is the later of the calculation start and the formula start.
            Timestamp dateInit = new Timestamp(initCalcDate.getTime());
            Timestamp dateEnd;
            long lCodPartMesAgrInit;
            long lCodPartMesAgrEnd;
            // For example, calculation [10,50) and formula [20, open) give [20,50).
            if (pCenbdmMedidasFor.getFechaDesde().getTime() >
                initCalcDate.getTime()) {
                dateInit = new Timestamp(pCenbdmMedidasFor.getFechaDesde().getTime());
            }

            // An open formula end keeps the calculation end; otherwise the earlier of the two is
            // used.
            if (pCenbdmMedidasFor.getFechaHasta() == null) {
                dateEnd = new Timestamp(endCalcDate.getTime());
            }

            else {
                if (pCenbdmMedidasFor.getFechaHasta().getTime() <
                    endCalcDate.getTime()) {
                    dateEnd =
                            new Timestamp(pCenbdmMedidasFor.getFechaHasta().getTime());
                }

                else {
                    dateEnd = new Timestamp(endCalcDate.getTime());
                }
            }

            // The conversion runs only with multi-timezone on and a measure zone different from
            // the reference zone.
            if (bMTZActive && !pCenbdmMedidas.isNullIdZonaHoraria() &&
                pCenbdmMedidas.getIdZonaHoraria() !=
                CenBdiShared.getBdiIdZonaHorariaRef()) {
                dateInit =
                        new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(dateInit,
                                                                                                         pCenbdmMedidas.getIdZonaHoraria()).getTime());
                dateEnd =
                        new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(dateEnd,
                                                                                                         pCenbdmMedidas.getIdZonaHoraria()).getTime());
            }

            // Partition codes for both ends bound COD_PART_MES_AGR, which limits the partitions
            // searched.
            lCodPartMesAgrInit =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateInit);
            lCodPartMesAgrEnd =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateEnd);

            // The start is inclusive and the end exclusive, with dates written as yyyyMMdd HHmmss.
            sWhere.append(" COD_PART_MES_AGR BETWEEN ");
            sWhere.append(lCodPartMesAgrInit);
            sWhere.append(" AND ");
            sWhere.append(lCodPartMesAgrEnd);
            sWhere.append(" AND COD_MEDIDA = ");
            sWhere.append(pCenbdmMedidas.getCodMedida());
            sWhere.append(" AND FECHA >= to_date('");
            sWhere.append(formatter.format(dateInit));
            sWhere.append("', 'yyyyMMdd HH24miss') AND  FECHA < to_date('");
            sWhere.append(formatter.format(dateEnd));
            // Dates still listed in the scratch table for this measure are kept; only dates
            // missing from it are deleted.
            sWhere.append("', 'yyyyMMdd HH24miss') AND FECHA NOT IN ");
            sWhere.append(" ( SELECT fecha FROM CENBDM_MEDIDAS_CALC_FDA WHERE COD_ASOCIACION =");
            sWhere.append(pCenbdmMedidas.getCodMedida());
            sWhere.append(")");
            String calenDesp = pCenbdmMedidas.getGestionCalendario();
            logInstance.trace("Process deleteObsoleteMeasurements, calenDesp("+ calenDesp +") =>" + sWhere.toString());

            // Null calendar management is treated as "N", which reads CENBDM_MEDICION_S; any other
            // value reads CENBDM_MEDICION_C.
            if (calenDesp == null) calenDesp = "N";

            // The table chosen here must match the cast inside the loop, which checks the same
            // flag.
            if (calenDesp.equals("N"))
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionS.search(conn,sWhere.toString(), null);
            else
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionC.search(conn,sWhere.toString(), null);

            // Each row is deleted and archived by CenBdiMeasurementHelper, one at a time, on the
            // header connection.
            for (it = lisMed.iterator (); it.hasNext () ;) {
                if (calenDesp.equals("N")) {
                    meS = (CenbdmMedicionS) it.next();
                    logInstance.trace("Borro medicion " + meS.getCodMedida() +
                                      " -> " + formatter.format(meS.getFecha()));
                    CenBdiMeasurementHelper.deleteAndInsertHistoricS(conn,errorBundle,userId,meS,pCenbdmMedidas);
                }
                else {
                    meC = (CenbdmMedicionC) it.next();
                    logInstance.trace("Borro medicion " + meC.getCodMedida() +
                                      " -> " + formatter.format(meC.getFecha()));
                    CenBdiMeasurementHelper.deleteAndInsertHistoricC(conn,errorBundle,userId,meC,pCenbdmMedidas);
                }
            }
        }catch (SQLException sqle) {
            throw new CenBusinessRuleException(-100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), Exception_helper.getStackTrace(sqle));
        }
    }

    /**
     * Deletes, with a history copy, the stored measurements of the measure at the given dates,
     * which executeCalculation gathers when a formula ignores nulls. The list must be non-empty,
     * since get(0) is read; executeCalculation only calls it when there is at least one date.
     */
    public static void deleteMeasurementsRecNull(CenRqHeaderData header,
                                                 CenbdmMedidas pCenbdmMedidas,
                                                 List datesNull) throws BusinessRuleException,
                                                                        CenBusinessRuleException {
        Log logInstance = null;
        logInstance = Log.getInstance();
        Vector lisMed =  null;
        CenbdmMedicionS meS =  null;
        CenbdmMedicionC meC =  null;
        Iterator it =  null;
        StringBuffer sWhere = new StringBuffer();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd HHmmss");
        Connection conn = header.getConn();
        CenBdiResourceBundle errorBundle = (CenBdiResourceBundle) header.getErrBundle();
        String userId = String.valueOf(header.getUser().getId());

        try{

            // The first and last dates bound the partition range. In ascending order they cover
            // every listed date.
            Timestamp dateInit = (Timestamp)datesNull.get(0);
            long lCodPartMesAgrInit;

            // The list entries must be Timestamps, which is what executeCalculation stores.
            Timestamp dateEnd = (Timestamp)datesNull.get(datesNull.size()-1);
            long lCodPartMesAgrEnd;


            lCodPartMesAgrInit =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateInit);
            lCodPartMesAgrEnd =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateEnd);

            // Restricted to the measure and the partitions of the first and last dates.
            sWhere.append(" COD_PART_MES_AGR BETWEEN ");
            sWhere.append(lCodPartMesAgrInit);
            sWhere.append(" AND ");
            sWhere.append(lCodPartMesAgrEnd);
            sWhere.append(" AND COD_MEDIDA = ");
            sWhere.append(pCenbdmMedidas.getCodMedida());
            sWhere.append(" AND (");
            sWhere.append(" FECHA = to_date('");
            sWhere.append(formatter.format(dateInit));
            sWhere.append("', 'yyyyMMdd HH24miss')");

            // One equality test per date joined with OR; for example, three dates give FECHA = d1
            // OR FECHA = d2 OR FECHA = d3.
            for (int indDates = 1; indDates < datesNull.size();
                 indDates++) {
                sWhere.append(" OR FECHA = to_date('");
                sWhere.append(formatter.format((Timestamp)datesNull.get(indDates)));
                sWhere.append("', 'yyyyMMdd HH24miss')");
            }
            sWhere.append(")");

            String calenDesp = pCenbdmMedidas.getGestionCalendario();
            logInstance.trace("Process deleteMeasurementsRecNull =>[" +sWhere.toString()+"]" );

            // Null calendar management is treated as "N", so CENBDM_MEDICION_S is used, as in
            // deleteObsoleteMeasurements.
            if (calenDesp == null) calenDesp = "N";

            if (calenDesp.equals("N"))
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionS.search(conn,sWhere.toString(), null);
            else
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionC.search(conn,sWhere.toString(), null);
            Log.getInstance().detail("Valores Nulos Borrados: "+lisMed.size());
            
            // Each match is deleted and archived through CenBdiMeasurementHelper.
            for (it = lisMed.iterator (); it.hasNext () ;) {
                if (calenDesp.equals("N")) {
                    meS = (CenbdmMedicionS) it.next();
                    CenBdiMeasurementHelper.deleteAndInsertHistoricS(conn,errorBundle,userId,meS,pCenbdmMedidas);
                }
                else {
                    meC = (CenbdmMedicionC) it.next();
                    CenBdiMeasurementHelper.deleteAndInsertHistoricC(conn,errorBundle,userId,meC,pCenbdmMedidas);
                }
            }
        }catch (SQLException sqle) {
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+
                              Exception_helper.getStackTrace(sqle)+"]" );
            // The database error is logged with a timestamp and then thrown as a
            // CenBusinessRuleException with status -100.
            throw new CenBusinessRuleException(-100, "ErrorWhileOperatingDatabase",errorBundle.getString("ErrorWhileOperatingDatabase"), Exception_helper.getStackTrace(sqle));
        }
    }

}
