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

/**
 * Links calculated measures to the formulas that compute them by maintaining the trigger records,
 * one per triggering measure and deviation, in CENBDM_MEDIDAS_DISP.
 */
public class CenBdiAssignForToMeasurementHelper {

	// Class name
	private final static String _ClassName = "com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper";

	// Errors
	private final static String CEN_ERR_CONCEPT_IS_EMPTY_CLASS = "ConceptIsEmptyInWorkClass";
	private final static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private final static String CEN_ERR_REG_EXI = "RegisterNotFound";
	private final static String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
	private final static String CEN_ERR_GEG_NOT_FOUND_ON_TABLE = "RegisterNotFoundOnTable";
	private final static String CEN_ERR_BASE_SAME_AS_CALCULATED = "BaseMeasureSameAsCalculatedMeasure";
	
	// Códigos de error de Oracle
	private static final String ORA_UNIQUE_CONSTRAINT_VIOLATED = "ORA-00001";
	private static final String ORA_YEAR_MUST_BE_BETWEEN = "ORA-01841";
	
	//Constantes para identificar los códigos de los RCP utilizados
	private static final long RCP_BDM_CALCULADO = 801;
	/**
	 * These reference parameter codes are looked up to get the column aliases used in the dynamic
	 * query.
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
        Connection connModule = null;
        Connection conn = null;

        header.setErrBundle(errorBundle);

        try {
        	// Establecemos si se necesita acceder a otra conexión para ejecutar las sentencias dinámicas
        	bDBProfilesByModule = CenBdiShared.getBdtForActivateDBProfilesByModule();
        	
            // Work on a copy because subformulas are inserted into this list while it is being
            // walked. This keeps the caller's list untouched, and the loop below re-reads size()
            // on every pass so it picks up the added entries.
            lstData = new ArrayList(aData);

            for (int i=0; i < lstData.size(); i++) {

                persistenceData = (CenBdiAssignForToMeasurementData) lstData.get(i);
                // Proceso de validacion                                              
                if (persistenceData.getMeasureCode() == 0) {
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
                	
                    // Reset for each item so triggers found for one formula are not inserted for
                    // the next.
                    bExplicit = false;
                    lstMedidasDesv = new ArrayList();
                    
                	if (bDBProfilesByModule) {
                		pCenbdtFor = CenbdtFor.read(header.getConn(), persistenceData.getFormulaCode());
                		connModule = getModuleConnection(new Long(pCenbdtFor.getCodForMod()));
                	}
                	
                	if (connModule == null)
                		conn = header.getConn();
                	else
                		conn = connModule;                	

                    sbWhere = new StringBuffer();
                    sbWhere.append("COD_FOR = ");
                    sbWhere.append(persistenceData.getFormulaCode());

                    // Details are read in ORDEN order. Grouping a function with its arguments
                    // relies on them being contiguous in that order.
                    Vector lstForDet = CenbdtForDet.search(header.getConn(), sbWhere.toString(), "ORDEN");

                    // Si la formula no existe en CENBDT_FOR, CENBDT_FOR_DET
                    if (lstForDet.isEmpty()) {
                        Object[] errArg = new Object[1];
                        errArg[0] = "COD_FOR";
                        throw new BusinessRuleException(((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_REG_EXI, errArg), 100L);
                    }

                    // Obtenemos los id's de fórmula para las subfórmulas de la formula principal
                    List lstSubFor = CenBdiFormulateHelper.extractFormulaCodesList(header, lstForDet);

                    // Añadimos las fórmulas hijas a la lista de fórmulas a procesar
                    for (int subFormulaIdx = 0; subFormulaIdx < lstSubFor.size(); subFormulaIdx++) {
                        Long lCodSubFormula = (Long) lstSubFor.get(subFormulaIdx);
                        // Each subformula is queued as a clone of the current item that differs
                        // only in formula code, so it inherits the same measure and validity
                        // dates. contains() depends on the data class's equals, and a code already
                        // queued is not added twice. Because each clone goes in at i+1,
                        // subformulas are processed right after the current formula but in reverse
                        // order: sub-codes [A, B] give [current, B, A, ...].
                        CenBdiAssignForToMeasurementData persistenceDataSubFormula = (CenBdiAssignForToMeasurementData) persistenceData.clone();
                        persistenceDataSubFormula.setFormulaCode(lCodSubFormula);
                        if (!lstData.contains(persistenceDataSubFormula)) {
                            // La asigno despues de la actual para que se procese a continuacion
                            lstData.add(i+1, persistenceDataSubFormula);
                        }
                    }

                    //Seteo los valores a partir de los cuales se recuperan las desviaciones                        
                    sbWhere = new StringBuffer();
                    // Selects the first-position sub-elements of this formula whose element is a
                    // function registered in CENBDM_MEDIDAS_FUNC_MED. When there are none, no
                    // triggers are collected, but the insert step still runs and closes earlier
                    // open records.
                    sbWhere.append("COD_SUB_ELEM IN (SELECT COD_SUB_ELEM FROM CENBDT_FOR_DET WHERE COD_FOR = ");
                    sbWhere.append(persistenceData.getFormulaCode());
                    sbWhere.append(") AND ORDEN = 1");
                    sbWhere.append(" AND COD_ELEM IN (SELECT COD_ELEM_FUNCION FROM CENBDM_MEDIDAS_FUNC_MED)");

                    List lstSubElemFuncMed = CenbdtForSubElem.search(header.getConn(), sbWhere.toString(), null);

                    // Para cada detalle de la formula
                    if (!lstSubElemFuncMed.isEmpty()) {
                        for (int j=0; j < lstForDet.size(); j++) {
                            forDet = (CenbdtForDet) lstForDet.get(j);

                            // Para cada subelemento de funcion
                            for (int k=0; k < lstSubElemFuncMed.size(); k++) {
                                subElemFuncMed = (CenbdtForSubElem) lstSubElemFuncMed.get(k);
                                if (forDet.getCodSubElem() == subElemFuncMed.getCodSubElem()) {
                                	
                                	// Sacamos los registros dentro de una misma función
                                    int iDetIniFuncion = j;
                                    // The function's details run from its first detail to the last
                                    // detail in the whole list with the same IdSubElemFor. The
                                    // scan does not stop at the first detail that differs. Setting
                                    // j to that end makes the outer loop resume right after the
                                    // function, so its argument details are not matched again.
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

                                    medidasFuncMed = CenbdmMedidasFuncMed.read(header.getConn(), subElemFuncMed.getCodElem());

                                    // Only "S" marks the function as explicit. Any other value,
                                    // null included, takes the implicit path.
                                    if ("S".equals(medidasFuncMed.getFCmedExplImpl())) {
                                        bExplicit = true;
                                    } else {
                                        bExplicit = false;
                                    }

                                    // En los casos explícitos :
                                    // Buscamos dentro explícitos el id de medida y el de fecha de desviación desde
                                    if (bExplicit) {
                                        szDetMeasure = null;
                                        szDetDateIni = null;
                                        szDetDateEnd = null;
                                        bMeasureFound = false;
                                        bDateIniFound = false;
                                        bDateEndFound = false;
                                        // Argument details start one after the function's own
                                        // detail. The end date only counts once the start date has
                                        // been found, and finding it ends the scan. A missing end
                                        // date makes the deviation query match FOR_DESV_HASTA IS
                                        // NULL.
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
                                                szDetDateEnd = forDetAux.getNewCodSubElem();
                                                bDateEndFound = true;
                                                break;
                                            }
                                        }
                                        // Buscamos las medidas de desviacion para la fecha desde
                                        if (bMeasureFound && bDateIniFound) {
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
                                                // Para cada desviacion encontrada relacionada con la medida y la fecha
                                                for (int desvIdx = 0; desvIdx < lstDesv.size(); desvIdx++) {
                                                    desv = (CenbdmMedidasDesviacion) lstDesv.get(desvIdx);
                                                    // lstMedidasDesv is a flat list of pairs: a measure
                                                    // code as a String, then a deviation code as a Long.
                                                    // insertMedidasDisp reads it two entries at a time,
                                                    // so the two adds must always stay together.
                                                    // Example: ["10", 7L, "20", 7L].
                                                    lstMedidasDesv.add(szDetMeasure);
                                                    lstMedidasDesv.add(new Long(desv.getCodDesviacion()));
                                                }
                                            }
                                        }
                                    }

                                    // En los casos implícitos:
                                    // Buscamos dentro implícitos el id de fecha de desviación desde y el de fecha de desviación hasta
                                    if (!bExplicit) {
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
                                                    desv = (CenbdmMedidasDesviacion) lstDesv.get(desvIdx);
                                                    // Hacemos la sentencia de la función
                                                    String szSentenciaFuncion = "";
                                                    // Buscamos la función
                                                    for (int sentIdx = iDetIniFuncion; sentIdx <= iDetFinFuncion; sentIdx++) {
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
                                                        String rcpCodMedidaKey = CenBdiRefCodParamHelper.getRefCodeParam(header, _RCP_COD_MEDIDA);

                                                        // Construimos el select dinámico para cada una de las fórmulas a asignar
                                                        StringBuffer sbQueryImplicitMeasures = new StringBuffer();
                                                        // Wraps the function text around a one-row inline
                                                        // view whose column aliases are the reference
                                                        // parameter values, so the function can refer to the
                                                        // measure code and the current date by those names.
                                                        // For measure 500 this builds SELECT <function> FROM
                                                        // (SELECT 500 AS <key72>, SYSDATE AS <key13> FROM
                                                        // DUAL).
                                                        sbQueryImplicitMeasures.append ( "SELECT " ); 
                                                        sbQueryImplicitMeasures.append ( szSentenciaFuncion ); 
                                                        sbQueryImplicitMeasures.append ( " FROM (SELECT " ); 
                                                        sbQueryImplicitMeasures.append ( persistenceData.getMeasureCode() ); 
                                                        sbQueryImplicitMeasures.append ( " AS " ); 
                                                        sbQueryImplicitMeasures.append ( rcpCodMedidaKey );
                                                        sbQueryImplicitMeasures.append ( ", SYSDATE AS " ); 
                                                        sbQueryImplicitMeasures.append ( rcpFechaActualKey ); 
                                                        sbQueryImplicitMeasures.append ( " FROM DUAL)" ) ;

                                                        // Runs on the module connection when one was
                                                        // obtained. All catalogue reads above always use the
                                                        // header connection.
                                                        List lstRegOutBD = DynamicQueryObject.executeTempSentence(conn, sbQueryImplicitMeasures.toString(), false);

                                                        // Obtenemos el registro
                                                        RegOutBD reg = (RegOutBD) lstRegOutBD.get(0);

                                                        // Only the first column of the first row is used.
                                                        // Null or "-1" (any case) means no triggering
                                                        // measures. Otherwise it is a '#'-separated list,
                                                        // and StringTokenizer skips empty pieces: "10##20"
                                                        // gives the pairs ("10", d) and ("20", d).
                                                        szDetMeasure = reg.getString();
                                                        if (szDetMeasure != null && !szDetMeasure.equalsIgnoreCase("-1")) {
                                                            // Puede devolver una o mas medidas separadas por '#'
                                                            token = new StringTokenizer (szDetMeasure , "#");
                                                            while (token.hasMoreTokens()) {
                                                                // Mientras haya medidas de desviación
                                                                String szCodMeasure = token.nextToken();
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
                    
                	// The module connection is released before the inserts, which always use the
                	// header connection. It is nulled so the check on connModule does not hand a
                	// released connection to a later item.
                	if (bDBProfilesByModule && connModule != null) {
                		freeModuleConnection(new Long(pCenbdtFor.getCodForMod()), connModule);
                		connModule = null;
                	}                	

                    // Insertamos las medidas
                    insertMedidasDisp(header, persistenceData, lstMedidasDesv);
                    Log.getInstance().detail("Disparadores insertados: " + lstMedidasDesv.toString());
                } else {                    
                    // Removal needs only the validated codes. No formula details are read.
                    deleteMedidasDisp(header, persistenceData);
                    Log.getInstance().detail("Disparadores eliminados.");
                }
            }

        } catch (SQLException e) {
            Object[] errArg = new Object[1];
            errArg[0] = e.toString();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));
        }
    }

    /**
     * Closes earlier open triggers of the calculated measure, then inserts one trigger per
     * (measure, deviation) pair that is not already stored.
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
        	// One timestamp is shared by every row inserted in this call.
        	Date dtFecHorAct = new Date(System.currentTimeMillis());
   	 		
            StringBuffer sbWhere = new StringBuffer();
            sbWhere.append("COD_MEDIDA_CALC = ");
            sbWhere.append(persistenceData.getMeasureCode());
            sbWhere.append(" AND FECHA_HASTA IS NULL");

            lstData = CenbdmMedidasDisp.search(header.getConn(), sbWhere.toString(), null);

            if (!lstData.isEmpty()) {
                // Actualizo los registros que tenian la fecha hasta en blanco, la rellena con la fecha de validez del nuevo registro
                for (int i=0; i<lstData.size(); i++) {
                    pCenbdmMedidasDisp = (CenbdmMedidasDisp) lstData.get(i);
                    // Si la fecha desde del nuevo registro es mayor que la fecha desde del primero
                    if (persistenceData.getFechaDesde().getTime() > pCenbdmMedidasDisp.getFechaDesde().getTime()) {
                        // Modifico la fecha hasta del viejo con la fecha desde del nuevo
                        pCenbdmMedidasDisp.setFechaHasta(new Date(persistenceData.getFechaDesde().getTime()));
                        pCenbdmMedidasDisp.update(header.getConn());
                    }
                }
            }

            // Insertamos las medidas para los disparadores de las medidas de desviación
            for (int i=0; i<lstMedidasDesv.size(); i=i+2) {
                // Codes come from formula details or from the dynamic query as text. A non-numeric
                // code throws NumberFormatException, which neither catch below converts.
                lCodMedidaDisp = Long.parseLong((String)lstMedidasDesv.get(i));
                lCodDesviacion = ((Long)lstMedidasDesv.get(i+1)).longValue();

                // A measure may not trigger its own calculation. The error text carries the
                // measure and formula descriptions. If reading them fails, that is only logged and
                // empty strings are used. Pairs handled before this one have already been written
                // by this method.
                if (lCodMedidaDisp != persistenceData.getMeasureCode()) {
                	// A trigger is identified by base measure, calculated measure, start date and
                	// deviation, so a pair already stored, or repeated in the list, is inserted
                	// only once.
                	pCenbdmMedidasDisp = CenbdmMedidasDisp.read(header.getConn(), lCodMedidaDisp, persistenceData.getMeasureCode(), new Date(persistenceData.getFechaDesde().getTime()), lCodDesviacion);

                	// Si no existe, lo insertamos
                	if (pCenbdmMedidasDisp == null) {
                		pCenbdmMedidasDisp = new CenbdmMedidasDisp();
                		pCenbdmMedidasDisp.setCodMedidaDisp(lCodMedidaDisp);
                		pCenbdmMedidasDisp.setCodMedidaCalc(persistenceData.getMeasureCode());
                		pCenbdmMedidasDisp.setFechaDesdeExtended(new Date(persistenceData.getFechaDesde().getTime()));
                		pCenbdmMedidasDisp.setCodDesviacion(lCodDesviacion);
                		pCenbdmMedidasDisp.setFecHorActExtended(dtFecHorAct);
                		pCenbdmMedidasDisp.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                		if (persistenceData.getFechaHasta() != null) {
                			pCenbdmMedidasDisp.setFechaHastaExtended(new Date(persistenceData.getFechaHasta().getTime()));
                		}
                		pCenbdmMedidasDisp.setFActivo("S");
                		pCenbdmMedidasDisp.setFGenerReg("S");
                		pCenbdmMedidasDisp.setFMedBaseCalc("S");
                		pCenbdmMedidasDisp.insert(header.getConn());
                	}  
                } else {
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
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_CORRUPTED_DATA, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
        } catch (SQLException e) {
            Object[] errArg = new Object[1];
            errArg[0] = e.toString();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));
        }
    }

}
