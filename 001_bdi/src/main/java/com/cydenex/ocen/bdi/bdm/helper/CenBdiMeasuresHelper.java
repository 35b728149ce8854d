/*
 * Creates, updates, imports, duplicates and deletes measure rows (CenbdmMedidas) and the rows
 * linked to them, all through the JDBC connection carried by the request header. The two import
 * methods walk the request rows one at a time, validate each one and then either insert an
 * equivalence code or build a CenBdiMeasurementData and pass it to modifyMeasurement. They commit
 * after each good row, or roll back and record a failure text. modifyMeasurement is the central
 * insert-or-update path: it checks references and the optimistic lock, keeps locations, formulas,
 * equipment links, bar codes and the initial counter reading consistent, and hands back the stored
 * code and lock. duplicateMeasurements reuses that path for copies of existing measures;
 * deleteMeasurement removes dependent rows before the measure itself. Apart from the import
 * methods, none of the shown methods commit or roll back, so the caller decides what happens to
 * the pending changes.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmImportMEasuresResultResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmImportEquivalenceRequestRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmImportMEasuresResultResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmImportMeasuresRequestRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaEquivalenceCodes;
import com.cydenex.ocen.bdi.persistence.CenbdmMedTipoEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedTipoValor;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidaDestino;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidaTag;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasCalcBatch;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDisp;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasEqmed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasOrigen;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasParam;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.bdi.persistence.CenbdmTag;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdmValRango;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtForDet;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibPwayAnagraficaMeasure;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This helper class contains the business methods used to manage the 'measures'.<br>
 * The methods provided by this helper are for:<br>
 * - Import measures<br>
 * - Create a new measure<br>
 * - Modify an existing measure<br>
 * - Delete an existing measure<br>
 * - Duplicate a set of measures given as parameter<br>
 * - Delete all the measure formulas<br>
 * <br>
 * So, the methods which need to do some things related to the 'measure concept', that is, inserting a measure, importing it, deleting it... must use this helper.<br>
 * 
 * @see com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper
 */
public class CenBdiMeasuresHelper {

    /**
     * Message keys looked up in the error bundle; each exception carries one of them, and
     * CenBdiResourceBundle fills in the placeholders where arguments are passed.
     */
    private static final String CEN_ERR_OPERATING_DB        = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_CONCEPT_IS_EMPTY_CLASS   = "ConceptIsEmptyInWorkClass";
    private static final String CEN_ERR_MEASURES_DESC_IS_REPEAT   = "MeasureDescriptionIsRepeat";
    private static final String CEN_ERR_MEASURES_IMPORT_CODE_IS_REPEAT   = "MeasureImportCodeIsRepeat";
    private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
    private static final String CEN_ERR_REG_CRE = "RegisterWasCreated";
    private static final String CEN_ERR_INCOHERENT_DATA  = "IncoherentDataAtDB";
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT  = "InvalidXMLFormat";
    private static final String CEN_ERR_DUPLICATE_SAME_MEASUREMENT  = "TriedDuplicateSameMeasurement";
    private static final String CEN_ERR_CORRUPTED_DATA  = "CorruptedData";
    private static final String CEN_ERR_REGISTER_WAS_MODIFIED  = "RegisterWasModified";

    /**
     * Keys for the delete, lock and empty-field messages; the field-name keys are passed as the
     * argument of CEN_ERR_CONCEPT_IS_EMPTY_CLASS to build an "empty field" message.
     */
    private static final String CEN_ERR_MEASURE_NOT_DEL_BE_PROT  = "MeasurementNotDeletedBeProtected";
    private static final String CEN_ERR_MEASURE_NOT_DEL_HAVE_M  = "MeasurementNotDeletedHaveMeasure";
    private static final String CEN_ERR_OPTIMIST_LOCK  = "OptimistLock";
    private static final String CEN_ERR_MEASURE_CODE  = "MeasureCode";
    private static final String CEN_ERR_MEASURE_DESCRIPTION  = "MeasureDescription";
    private static final String CEN_ERR_ALLOCATION_CODE  = "AllocationCode";
    private static final String CEN_ERR_ALLOCATION_TYPE_CODE  = "AllocationTypeCode";

    /**
     * Key for a modification refused because of an acquisition point; CEN_REF_PENDING_TAG below is
     * the CenbdtRefCodParam id whose code names the tag attached to every duplicated measure that
     * has an acquisition point.
     */
    private static final String CEN_ERR_MEASURE_NOT_MODIF_EXIST_PA  = "MeasurementNotModifiedAcqPointExist";
    private static final long   CEN_REF_PENDING_TAG  = 802;

    /**
     * Keys for formula, validity-range, trigger-measure and counter errors raised by
     * modifyMeasurement, deleteMeasurement and fillMeasureDataFromDuplicateData.
     */
    private static final String   CEN_ERR_FOR_EXI = "FormulaRepeat";
    private static final String   CEN_ERR_MEA_OUT_OF_EFFECT_RANGE = "MeasureEffectivenessRangeNotAllowed";
    private static final String   CEN_ERR_FOR = "ErrorFor";
    private static final String   CEN_ERR_DIS = "ErrorDis";
    private static final String   CEN_ERR_NO_COUNTER = "ErrorNoCounterElement";
    private static final String   CEN_ERR_INIZIALE_CONTATORE = "ErrorDuplicateContatoreIniziale";
    private static final String   CEN_ERR_FORMAT_COUNTER = "ErrorFormatCounterNumber";

    /**
     * Fixed bar code width: generated codes are padded and cut to 12 characters, and codes given
     * by the caller are left-padded with zeros to at least 12.
     */
    private static final int   CEN_LENGTH_COD_BARRAS = 12;


    /**
     * Method and query names passed to GcqsQuerySystem by obtenerCaracteristicasContador to read
     * the digit limits configured for a counter element.
     */
    private static final String _STR_METHOD_NAME  = "CENBDI_VALUE_CARACT_METHOD";
    private static final String _STR_QRY_NAME     = "CENBDI_VALE_CARACT_QUERY";
    private static final String _CEN_ERR_OPERATING_DB      = "ErrorWhileOperatingDatabase";
    /**
     * Keys of the literals that make up each import result line, plus the keys of the per-row
     * validation errors raised by the import checks.
     */
    private static final String LITERAL_FILE               = "ImpDataLiteralFila";
    private static final String LITERAL_IMP_OK             = "ImpMeasureOk";
    private static final String LITERAL_IMP_NOK            = "ImpMeasureNOk";
    private static final String LITERAL_IMP_CALC_OK            = "ImpMeasureCalcOk";
    private static final String LITERAL_IMP_CALC_NOK          = "ImpMeasureCalcNOk";
    private static final String ELEMENT_NO_ACTIVE          = "ImpMeasureElementNoActive";
    private static final String ELEMENT_NO_EXIST           = "ImpMeasureElementNoExist";
    private static final String CONTATORE_MAX_MIN          = "ImpMeasureContatoreMaxMin";
    private static final String CONTATORE_LENGTH           = "ImpMeasureContatoreLength";
    private static final String CONTATORE_DATE_MONTH       = "ImpMeasureContatoreDateMonth";
    private static final String CONTATORE_DATE_DAY         = "ImpMeasureContatoreDateDay";
    private static final String CONTATORE_DATE_YEAR        = "ImpMeasureContatoreDateYear";
    private static final String FORMULA_NO_EXIST           = "ImpMeasureFormNoExist";
    private static final String FORMULA_NO_VALID           = "ImpMeasureFormNoValid";
    private static final String EQUIVALENCE_CODE_EXIST     = "ImpEquivalenceCodeExist";
    private static final String MEASURE_DES_NOT_EXIST      = "ImpEquivalenceMeasureCodNotExist";
    private static final String LITERAL_IMP_EQUI_OK        = "ImpMeasureEquiOk";
    private static final String LITERAL_IMP_EQUI_NOK       = "ImpMeasureEquiNOk";
    private static final String MEASURE_DATA_EMPTY         = "ImpMeasureDataFormNoExist";
    private static final String MEASURE_DESC_EMPTY         = "ImpMeasureDesFormNoExist";

    /**
     * A method for possibility to link more than one measure code to the same measure 
     * @param request The data of the operation in the CenBdiMeasuresEquivalenceRequest format
     * @param header The header variables
     * @param errorBundle The error handler
     * @return CenBdmImportMEasuresResultResult An object with the resume of measure importation in the CenBdmImportMEasuresResultResult format
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static CenBdmImportMEasuresResultResultDOMImpl importMeasuresEquivalence(ICenBdmImportEquivalenceRequestRequest request, CenRqHeaderData header, ResourceBundle errorBundle)
    throws InvalidResult, InvalidRequest, SQLException, CenBusinessRuleException{
        // Each equivalence row pairs a measure description (getCodMedida) with a new code; the
        // rows are processed in request order, and the result holds exactly one entry per row.
        ICenBdmImportEquivalenceRequestRequest.EquivalenceData rqMeasuresEquiData = request.getEquivalenceData();
        ICenBdmImportEquivalenceRequestRequest.EquivalenceData.Equivalence rqMeasureEqui  = null;
        CenBdmImportMEasuresResultResultDOMImpl result  = new CenBdmImportMEasuresResultResultDOMImpl(); 
        ICenBdmImportMEasuresResultResult.ResultLoad rsResultLoad  = new ICenBdmImportMEasuresResultResult.ResultLoad();
        ICenBdmImportMEasuresResultResult.ResultLoad.Measure reResultMeasure  = null;
        long    lCodMeasure = 0;
        String  sCodEquivalence = null;
        String  sCodMedida = null;
        String  sError  = null;
        // The row literal and the OK/NOK literals are read once; each result reads like "<row
        // literal>: 3 <ok literal>CODE", where 3 is the 1-based row position.
        String  sLiteralFila            = header.getErrBundle().getString(LITERAL_FILE);
        String  sLiteralImpOk              = header.getErrBundle().getString(LITERAL_IMP_EQUI_OK);
        String  sLiteralImpNok             = header.getErrBundle().getString(LITERAL_IMP_EQUI_NOK);

        // Every row is its own unit of work: checks, insert, commit. A failing row is rolled back
        // and reported, and the loop goes on with the next row.
        for (int i = 0; i < rqMeasuresEquiData.getEquivalenceCount(); i++) {
            rqMeasureEqui = (ICenBdmImportEquivalenceRequestRequest.EquivalenceData.Equivalence)rqMeasuresEquiData.getEquivalence(i);
            sCodEquivalence = rqMeasureEqui.getCodEquivalence();
            sCodMedida = rqMeasureEqui.getCodMedida();
            reResultMeasure = new ICenBdmImportMEasuresResultResult.ResultLoad.Measure();

            try {
                // Check MeasuresDescription
                lCodMeasure = checkMeasureCode(sCodMedida, header.getConn());
                if (lCodMeasure < 1) {
                    throw new CenBusinessRuleException(
                            100,
                            MEASURE_DES_NOT_EXIST,
                            header.getErrBundle().getString(MEASURE_DES_NOT_EXIST)
                            );
                }

                // Check Code Equivalence
                if (checkEquivalenceCode(sCodEquivalence, header.getConn())) {
                    throw new CenBusinessRuleException(
                            100,
                            EQUIVALENCE_CODE_EXIST,
                            header.getErrBundle().getString(EQUIVALENCE_CODE_EXIST)
                            );
                }

                // Insert Equivalence Code
                newMeasureEquivalenceCode(header, sCodEquivalence, lCodMeasure, errorBundle);
                // The commit after each row keeps earlier rows stored even when a later row fails
                // and is rolled back.
                header.getConn().commit();
                
                Log.getInstance().info("Measure Equivalence Code imported: ["+sCodEquivalence+"]");
                reResultMeasure.setFlagResult(1);
                reResultMeasure.setResult(sLiteralFila +": "+(i+1)+" " +sLiteralImpOk + sCodEquivalence);
            }
            catch (Exception e) {
                // The rollback discards whatever this row wrote before failing. A rollback failure
                // is only logged, so the original error is still reported for the row.
                try {
                    header.getConn().rollback();
                } catch (SQLException e2) {             
                    Log.getInstance().error("Rollback error");  
                }
                // The exception text is cut after its first colon to drop the class name, e.g.
                // "CenBusinessRuleException: Code exists" becomes " Code exists" and is trimmed
                // when appended. Without a colon, indexOf gives -1 and the whole text is kept.
                sError = e.toString();
                sError = sError.substring(sError.indexOf((int)':') +1);
                
                Log.getInstance().info("Measure Equivalence Code not imported: ["+sCodEquivalence+"]["+sError+"]");
                Log.getInstance().trace(Exception_helper.getStackTrace(e));
                // Flag 0 marks a failed row and 1 a stored row; callers can count the outcomes
                // from this flag without parsing the text.
                reResultMeasure.setFlagResult(0);
                reResultMeasure.setResult(sLiteralFila +": "+(i+1)+" " + sLiteralImpNok  + sCodEquivalence + ". " + sError.trim()); 
            }
            rsResultLoad.addMeasure(reResultMeasure);
        }
        result.setResultLoad(rsResultLoad);
        return result;
    }

    /**
     * A method for insert a new code in equivalence measure code
     * It also call the CenBdiIntTibPwayAnagraficaMeasure method  in order to comunicate
     * with the other system
     * 
     * @param header
     * @param sCodEquivalence
     * @param lCodMedida
     * @param errorBundle
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void newMeasureEquivalenceCode(CenRqHeaderData header, String sCodEquivalence, long lCodMedida, ResourceBundle errorBundle) 
    throws BusinessRuleException, SQLException{
        CenbdmMeaEquivalenceCodes pEquCodes        = null;
        CenbdmMedidas       pMeasure    = null;

        // The new equivalence row gets its id from newId on the same connection and the current
        // time as create and update date; the user id is stored as text.
        pEquCodes = new CenbdmMeaEquivalenceCodes();
        pEquCodes.newId(header.getConn());
        pEquCodes.setCodMedida(lCodMedida);
        pEquCodes.setCodEquivalence(sCodEquivalence);
        pEquCodes.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        pEquCodes.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        pEquCodes.setUpdateUser(""+header.getUser().getId());
        pEquCodes.setUpdateProgram("CenBdmImportMeasuresEquivalence");
        pEquCodes.insert(header.getConn()); 

        // The external notification runs only when the shared PWAY measure setting is 1, interface
        // TIBPINT060 is active, and the target measure's type equals the configured counter
        // measure type.
        if (CenBdiShared.getActivePwayMeasure() == 1) {
            String                  strCodeInt       = "TIBPINT060";
            boolean                 activateInt = false;
            
            activateInt = CenBdiInterfaceLaunchHelper.isInterfaceActive(header, strCodeInt, header.getErrBundle());
            if (activateInt) {
                long                    llCodTipMedida  = 0;
                String                  strNameMethod   = null;
                ArrayList               arrArgument     = null;

                llCodTipMedida = CenBdiShared.getParamContDighe();
                
                // The measure is read again so the interface receives the whole persisted row; in
                // the import path lCodMedida was already confirmed to exist by checkMeasureCode.
                pMeasure = CenbdmMedidas.read(header.getConn(), lCodMedida);
                if (pMeasure.getCodTipoMedida() == llCodTipMedida) {            
                    // The interface call gets a method name and a one-element list holding the
                    // measure; modifyMeasurement uses the same name and list shape.
                    strNameMethod = "AnagraficaMeaCount";
                    arrArgument = new ArrayList();
                    arrArgument.add(pMeasure);
                    
                    CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(header.getConn(), strNameMethod, arrArgument, header);
                }
            }
        }
    }

    /**
     * A method for check if it is possible to insert a new code in equivalence measure code
     * @param strEquiCode
     * @param conn
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static boolean checkEquivalenceCode(String strEquiCode, Connection conn) 
    throws SQLException, CenBusinessRuleException{
        boolean booReturn             = false;
        // Exact-match filter on COD_EQUIVALENCE; single quotes in the code are doubled so the
        // value stays inside the SQL string literal, e.g. O'K becomes 'O''K'.
        StringBuffer   strquery       = new StringBuffer("COD_EQUIVALENCE = '");

        strquery.append(String_helper.replace(strEquiCode,"'", "''"));
        strquery.append("'");
        List    list    = CenbdmMeaEquivalenceCodes.search(conn, strquery.toString(), null);
        // Any matching row, whichever measure it belongs to, counts as "already exists".
        if (list.size() > 0) {
            booReturn = true;
        }
        return booReturn;
    }

    /**
     * A method for search a measure code to insert in equivalence table
     * @param strDesMeasure
     * @param   conn
     * @return long 
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static long checkMeasureCode(String strDesMeasure, Connection conn) 
    throws SQLException, CenBusinessRuleException{
        long longReturn	 		   = 0;
        CenbdmMedidas  pCenbdmMedidas = null;
        // The lookup is by the measure description (DES_MEDIDA), not by a code, with quotes
        // doubled the same way as in checkEquivalenceCode.
        StringBuffer strquery 		  = new StringBuffer("DES_MEDIDA = '");

        strquery.append(String_helper.replace(strDesMeasure,"'", "''"));
        strquery.append("'");
        List  list = CenbdmMedidas.search(conn, strquery.toString(), null);
        // When several measures share the description, the first row returned wins; with no match
        // the method returns 0, which callers treat as "not found".
        if (!list.isEmpty()) {
            pCenbdmMedidas = (CenbdmMedidas)list.get(0);
            longReturn = pCenbdmMedidas.getCodMedida();
        }
        return longReturn;
    }

    /**
     * A method for import measures.
     * @param request The data of the operation in the CenBdiImportMeasuresRequestData format
     * @param header The header variables
     * @param errorBundle The error handler
     * @return CenBdmImportMEasuresResultResult An object with the resume of measure importation in the CenBdmImportMEasuresResultResult format
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static CenBdmImportMEasuresResultResultDOMImpl importMeasures(ICenBdmImportMeasuresRequestRequest request, 
            CenRqHeaderData header, 
            ResourceBundle errorBundle) 
    throws InvalidResult, 
    InvalidRequest, 
    SQLException, 
    CenBusinessRuleException{
        // Each request row describes one new measure; the method turns it into a
        // CenBdiMeasurementData, runs it through modifyMeasurement and commits or rolls back per
        // row.
        ICenBdmImportMeasuresRequestRequest.MeasuresData                                        rqMeasuresData                  = request.getMeasuresData();
        ICenBdmImportMeasuresRequestRequest.MeasuresData.Measure                               rqMeasure                       = null;
        CenBdmImportMEasuresResultResultDOMImpl                                                                 result                          = new CenBdmImportMEasuresResultResultDOMImpl();    
        ICenBdmImportMEasuresResultResult.ResultLoad                                              rsResultLoad                    = new ICenBdmImportMEasuresResultResult.ResultLoad();
        ICenBdmImportMEasuresResultResult.ResultLoad.Measure                                      reResultMeasure                 = null;
        CenBdiMeasurementData                                                           stMeasurementData               = null;
        String                                                                          sDesMedida                      = null;
        String                                                                          sCoImp                          = null;
        String                                                                          sCodUbicacion                   = null;
        String                                                                          sCodIipoMedida                  = null;
        String                                                                          sCodParam                       = null;
        String                                                                          sCodTipoValor                   = null;
        String                                                                          sCodUnidad                      = null;
        String                                                                          sCodPeriodo                     = null;
        String                                                                          sFlagModificable                = null;
        String                                                                          sFlagProtegida                  = null;
        Date                                                                            dFechaIni                       = null;
        String                                                                          sContadorInicial                = null;
        String                                                                          sContadorValorMin               = null;
        String                                                                          sContadorValorMax               = null;
        String                                                                          sDesFormula                     = null;
        long                                                                            lCodFormula                     = 0;
        java.util.Date                                                                  dFechaFomula                    = null;
        String                                                                          sError                          = null;
        CenbdeElementos                                                                 element                         = null;
        // Four reference parameters are read once per import. refCodParamF gives the allocation
        // type code for every row. The two origin parameters give the origin code for manual and
        // calculated measures. refCodParamTipeContantore's code is compared with each row's value
        // type to spot counter measures.
        CenbdtRefCodParam                                                               refCodParamF                    = CenbdtRefCodParam.read(header.getConn(), 6); 
        CenbdtRefCodParam                                                               refCodParamOrigenManual         = CenbdtRefCodParam.read(header.getConn(), 2334);
        CenbdtRefCodParam                                                               refCodParamOrigenCalculado      = CenbdtRefCodParam.read(header.getConn(), 2335);
        CenbdtRefCodParam                                                               refCodParamTipeContantore       = CenbdtRefCodParam.read(header.getConn(), 2336);
        String                                                                          sLiteralFila                    = header.getErrBundle().getString(LITERAL_FILE);
        String                                                                          sLiteralImpOk                   = header.getErrBundle().getString(LITERAL_IMP_OK);
        String                                                                          sLiteralImpNok                  = header.getErrBundle().getString(LITERAL_IMP_NOK);
        String                                                                          sLiteralImpCalcOk               = header.getErrBundle().getString(LITERAL_IMP_CALC_OK);
        String                                                                          sLiteralImpCalcNok               = header.getErrBundle().getString(LITERAL_IMP_CALC_NOK);
        // The measure-type switch applies to the whole request: 1 imports calculated measures and
        // 0 manual ones. It decides the formula checks, the origin code and the result literals;
        // with any other value no origin code is set here and no result text is written.
        Long                                                                          lMeasureCalc                    = request.getMeasureType().getCalculada();

        // Row variables are reassigned at the top of every pass, so values never leak from one row
        // into the next, except where noted below.
        for (int i = 0; i < rqMeasuresData.getMeasureCount(); i++) {
            rqMeasure           = (ICenBdmImportMeasuresRequestRequest.MeasuresData.Measure) rqMeasuresData.getMeasure(i);
            sDesMedida          = rqMeasure.getDesMedida();
            sCoImp              = rqMeasure.getCodImportacion();
            sCodUbicacion       = rqMeasure.getCodUbicacion();
            sCodIipoMedida      = rqMeasure.getCodTipoMedida();
            sCodParam           = rqMeasure.getCodParam();
            sCodTipoValor       = rqMeasure.getCodTipoValor();
            sCodUnidad          = rqMeasure.getCodUnidad();
            sCodPeriodo         = rqMeasure.getCodPeriodo();
            sFlagModificable    = rqMeasure.getFModificable();
            sFlagProtegida      = rqMeasure.getFProtegida();
            dFechaIni           = new Date(rqMeasure.getFechaIni().getTime());
            sContadorInicial    = rqMeasure.getContadorInicial();
            sContadorValorMin   = rqMeasure.getContadorValorMin();
            sContadorValorMax   = rqMeasure.getContadorValorMax();  
            sDesFormula         = rqMeasure.getDesFormula();    
            dFechaFomula        = rqMeasure.getFechaFormula();
            reResultMeasure     = new ICenBdmImportMEasuresResultResult.ResultLoad.Measure();

            try {
                // CHECK MEASUREMENT COUNTER DATA
                if (refCodParamTipeContantore.getCodigo().equals(sCodTipoValor)) {              
                    checkMeasureContatore(header, sContadorInicial, sContadorValorMin, sContadorValorMax, sCodPeriodo, dFechaIni);
                }
                //CHECK ELEMENT
                element = checkElement(header, sCodUbicacion);                                  
                // The formula is looked up only for calculated imports that name a formula.
                // Otherwise lCodFormula is reset to 0, so a code found for an earlier row is not
                // reused.
                if ((lMeasureCalc == 1)&&(sDesFormula!=null)){
                    //CHECK FORMULA
                    lCodFormula = checkDescFormula(header, sDesFormula);
                }
                else {
                    lCodFormula = 0;
                }
                // For calculated imports the formula description and formula date must be given
                // together or both left out.
                if (lMeasureCalc == 1){
                    //CHECK FECHA-FORMULA
                    checkDesFechaFormula(header, sDesFormula, dFechaFomula);
                }

                // Code 0 and optimist lock 0 make modifyMeasurement insert a new row. Allocation
                // id 0 makes it find or create the CenbdmUbicacion from the allocation code and
                // type.
                stMeasurementData = new CenBdiMeasurementData();
                stMeasurementData.setMeasurementCode(0);
                stMeasurementData.setOptimistLock(0);
                stMeasurementData.setMeasurementDesc(sDesMedida);
                stMeasurementData.setAllocationId(0);
                // The allocation code is the element's sequential id as text; modifyMeasurement
                // later parses it back to a long and reads the element by it when an initial
                // counter is present.
                stMeasurementData.setAllocationCode(Long.toString(element.getIdSecuencialElementos()));              
                stMeasurementData.setAllocationTypeCode(new Long(refCodParamF.getCodigo()));                
                stMeasurementData.setAllocationDes(null);
                // new Long on the text codes throws NumberFormatException for non-numeric values;
                // the per-row catch turns that into a failed row.
                stMeasurementData.setMeasurementTypeCode(new Long(sCodIipoMedida));
                stMeasurementData.setParameterCode(new Long(sCodParam));
                stMeasurementData.setValueTypeCode(new Long(sCodTipoValor));
                stMeasurementData.setUnitCode(new Long(sCodUnidad));
                stMeasurementData.setPeriodicityCode(new Long(sCodPeriodo));
                stMeasurementData.setModifyFlag(sFlagModificable);
                stMeasurementData.setProtectedFlag(sFlagProtegida);
                stMeasurementData.setFechaIniVigencia(dFechaIni);
                // Fixed defaults for a new measure: no readings yet, calendar handling from the
                // shared setting, and no stored value, max/min or index flags.
                stMeasurementData.setHasMeasuresFlag("N");
                stMeasurementData.setGesCalendarFlag(CenBdiShared.getBdiLoadDataDefaultCalendarFlag());
                stMeasurementData.setStoreValueFlag("N");               
                stMeasurementData.setStoreMaxminFlag("N");
                stMeasurementData.setIndexAntFlag("N");
                stMeasurementData.setIndexPostFlag("N");
                // The allocation description set to null above is replaced by the element's
                // functional name; modifyMeasurement uses it only when it has to create a new
                // location.
                stMeasurementData.setAllocationDes(element.getNomFuncional());
                // For calculated measures the formula is attached only when the lookup found a
                // code. The formula date is carried as FechaDesdeFormula, which modifyMeasurement
                // needs to set the current formula and to insert the measure-formula link.
                if (lMeasureCalc == 1){
                    // case: The new measure is calculated
                    stMeasurementData.setOriginCode(new Long(refCodParamOrigenCalculado.getCodigo()));
                    if ((sDesFormula != null) && (lCodFormula!=0)) {
                        stMeasurementData.setFormulaCode(lCodFormula);
                        stMeasurementData.setActForCode(lCodFormula);
                        if (dFechaFomula!=null) {
                            stMeasurementData.setFechaDesdeFormula(new Timestamp(dFechaFomula.getTime()));
                        }
                    }	
                    if (sCoImp != null) {
                        stMeasurementData.setCodImportMedida(sCoImp);
                    }
                }
                else if (lMeasureCalc == 0){
                    // case: The new measure is manual
                    stMeasurementData.setOriginCode(new Long(refCodParamOrigenManual.getCodigo()));
                    if (sCoImp != null) {
                        stMeasurementData.setCodImportMedida(sCoImp);
                    }
                    if (sCodTipoValor.equals(refCodParamTipeContantore.getCodigo())) {
                        if (sContadorInicial != null) {
                            stMeasurementData.setContadorInicial((Double.parseDouble(sContadorInicial.replace(',','.'))));
                        }
                        if (sContadorValorMin != null) {
                            stMeasurementData.setMinCountValue(new Long((long)(Double.parseDouble(sContadorValorMin.replace(',','.')))));
                        }
                        if (sContadorValorMax != null) {
                            stMeasurementData.setMaxCountValue(new Long((long)(Double.parseDouble(sContadorValorMax.replace(',','.')))));
                        }
                    }
                }
                stMeasurementData.setActualUser(String.valueOf(request.getUser().getId()));
                // With per-element time zones enabled and none set on the data, the zone is looked
                // up from the allocation code; -1 means none was found and leaves the zone unset.
                if(CenBdiShared.getActiveSearchTimeZoneByElement() && stMeasurementData.getIdZonaHorariaIsNull()) {
                	Log.getInstance().info("AllocationCode() - " + stMeasurementData.getAllocationCode());
                	long lZonaHoraria=CenBdiTimeZoneHelper.getInstance().getTimeZoneToNode(header, stMeasurementData.getAllocationCode(), false);
                	Log.getInstance().info("TimeZone: "+lZonaHoraria);
                	if(lZonaHoraria!=-1L) {
                		stMeasurementData.setIdZonaHoraria(lZonaHoraria);
                	}
                }
                // modifyMeasurement does the remaining validation and the insert; only when it
                // returns normally is the row committed.
                stMeasurementData = modifyMeasurement(header, stMeasurementData, errorBundle);
                header.getConn().commit();
                
                Log.getInstance().info("Measure imported: ["+sDesMedida+"]");      
                reResultMeasure.setFlagResult(1);
                // The OK text uses the manual or calculated literal according to the import type,
                // followed by the measure description.
                if (lMeasureCalc == 0) {
                    reResultMeasure.setResult(sLiteralFila +": "+(i+1)+" " +sLiteralImpOk + sDesMedida);
                }
                else if (lMeasureCalc == 1){
                    reResultMeasure.setResult(sLiteralFila +": "+(i+1)+" " +sLiteralImpCalcOk + sDesMedida);
                    
                }
            }
            catch (Exception e) {
                // Same recovery as in importMeasuresEquivalence: roll back this row, keep the text
                // after the first colon and record a failed result line.
                try {
                    header.getConn().rollback();
                } catch (SQLException e2) {             
                    Log.getInstance().error("Rollback error");  
                }
                sError = e.toString();
                sError = sError.substring(sError.indexOf((int)':') +1);
                
                Log.getInstance().info("Measure not imported: ["+sDesMedida+"]["+sError+"]");
                Log.getInstance().trace(Exception_helper.getStackTrace(e));
                reResultMeasure.setFlagResult(0);
                if (lMeasureCalc == 0) {
                    reResultMeasure.setResult(sLiteralFila +": "+(i+1)+" " + sLiteralImpNok  + sDesMedida + ". " + sError.trim());
                } else if (lMeasureCalc == 1){
                    reResultMeasure.setResult(sLiteralFila +": "+(i+1)+" " + sLiteralImpCalcNok  + sDesMedida + ". " + sError.trim());  
                }
            }
            rsResultLoad.addMeasure(reResultMeasure);
        }
        result.setResultLoad(rsResultLoad);
        return result;
    }

    /**
     * This method determines whether an element exists and it's active
     * @param header
     * @param szCodFuncional
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    public static CenbdeElementos checkElement(CenRqHeaderData header, String szCodFuncional) 
    throws CenBusinessRuleException, SQLException{
        List             lstCenbdeElementos   = null;
        CenbdeElementos  pCenbdeElementos     = null;
        StringBuffer     sbWhere              = null;

        // Exact-match filter on COD_FUNCIONAL, with single quotes doubled.
        sbWhere = new StringBuffer();
        sbWhere.append("COD_FUNCIONAL = '");
        sbWhere.append(String_helper.replace(szCodFuncional,"'", "''"));
        sbWhere.append("' ");

        lstCenbdeElementos =  CenbdeElementos.search(header.getConn(),
                sbWhere.toString(),
                null);
        // Only the first matching element is used. An inactive element and a missing element both
        // throw a CenBusinessRuleException with code 100, which the import loop reports for that
        // row.
        if (!lstCenbdeElementos.isEmpty()) {
            //Reads only the first one
            pCenbdeElementos = (CenbdeElementos)lstCenbdeElementos.get(0);
            if (!pCenbdeElementos.getCodEstadoActivo()){            
                throw new CenBusinessRuleException(
                        100,
                        ELEMENT_NO_ACTIVE,
                        header.getErrBundle().getString(ELEMENT_NO_ACTIVE)
                        );
            }
            else {
                return pCenbdeElementos;
            }
        }
        else {
            throw new CenBusinessRuleException(
                    100,
                    ELEMENT_NO_EXIST,
                    header.getErrBundle().getString(ELEMENT_NO_EXIST)
                    );
        }
    }

    /**
     * Check if the counter measure is correct
     * @param header
     * @param sContadorInicial
     * @param sContadorValorMin
     * @param sContadorValorMax
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    public static void checkMeasureContatore(CenRqHeaderData header, String sContadorInicial, String sContadorValorMin, String sContadorValorMax, String sCodPeriodo, Date dFechaIni)
    throws CenBusinessRuleException, 
    SQLException{
        // The configured periodicity codes are read up front; sCodPeriodo is compared with them as
        // text.
        String lsPeriodicityMonth=CenBdiShared.getBDIMonthlyPeriodicity();
        String lsPeriodicityDay=CenBdiShared.getBDIDailyPeriodicity();
        String lsPeriodicityYear=CenBdiShared.getBDIAnnualPeriodicity();

        // All counter checks run only when both min and max are given; with either one missing the
        // method returns without checking anything.
        if ((sContadorValorMin != null) && (sContadorValorMax != null)){            

            // Both limits are parsed with Long.parseLong, so decimal or comma values throw
            // NumberFormatException here. A minimum above the maximum is rejected, e.g. min "500"
            // with max "100".
            if (Long.parseLong(sContadorValorMin) > Long.parseLong(sContadorValorMax)) {
                throw new CenBusinessRuleException(
                        100,
                        CONTATORE_MAX_MIN,
                        header.getErrBundle().getString(CONTATORE_MAX_MIN)
                        );
            }
            // The length limit applies to the text as received, sign included, so "1234567890"
            // parses but is rejected as 10 characters.
            if (((sContadorValorMin.length()) > 9) || ((sContadorValorMax.length()) > 9)){
                throw new CenBusinessRuleException(
                        100,
                        CONTATORE_LENGTH,
                        header.getErrBundle().getString(CONTATORE_LENGTH)
                        );
            }
            // The date alignment rules apply only when the initial-counter feature is switched on.
            // Day, month, hour and minute are taken from the start date in the JVM default time
            // zone; seconds are not checked.
            if(	CenBdiShared.getActivateInitialCounter()){

                SimpleDateFormat formatDay = new SimpleDateFormat("dd");
                SimpleDateFormat formatHour = new SimpleDateFormat("HH");
                SimpleDateFormat formatMinute = new SimpleDateFormat("mm");             
                SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
                Timestamp timeFecHorIni=new Timestamp(dFechaIni.getTime());
                String lsDateDay=formatDay.format(timeFecHorIni);
                String lsDateHour=formatHour.format(timeFecHorIni);
                String lsDateMinute=formatMinute.format(timeFecHorIni);
                String lsDateMonth=formatMonth.format(timeFecHorIni);                           


                // Monthly counters must start on day 1 at 00:00; e.g. the 15th at 00:00 fails
                // because day 15 is greater than 1.
                if (sCodPeriodo.equals(lsPeriodicityMonth)){
                    if ((Integer.parseInt(lsDateDay)>1) || (Integer.parseInt(lsDateHour)>0) || (Integer.parseInt(lsDateMinute)>0)){
                        throw new CenBusinessRuleException(
                                100,
                                CONTATORE_DATE_MONTH,
                                header.getErrBundle().getString(CONTATORE_DATE_MONTH)
                                );

                    }
                }	
                else if (sCodPeriodo.equals(lsPeriodicityDay)){
                    // Daily counters must start at 00:00 on any day.
                    if ((Integer.parseInt(lsDateHour)>0) || (Integer.parseInt(lsDateMinute)>0)){
                        throw new CenBusinessRuleException(
                                100,
                                CONTATORE_DATE_DAY,
                                header.getErrBundle().getString(CONTATORE_DATE_DAY)
                                );

                    }
                }
                else if (sCodPeriodo.equals(lsPeriodicityYear)){
                    // Yearly counters must start on 1 January at 00:00. Any other periodicity
                    // passes without a date check.
                    if ((Integer.parseInt(lsDateDay)>1) || (Integer.parseInt(lsDateMonth)>1) || (Integer.parseInt(lsDateHour)>0) || (Integer.parseInt(lsDateMinute)>0)){
                        throw new CenBusinessRuleException(
                                100,
                                CONTATORE_DATE_YEAR,
                                header.getErrBundle().getString(CONTATORE_DATE_YEAR)
                                );

                    }
                }

            }
        }
    }

    /**
     * Check if the formula exists
     * @param header
     * @param sDescFormula
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    public static long checkDescFormula(CenRqHeaderData header, String sDescFormula) 
    throws CenBusinessRuleException,
    SQLException{

        List             lstCenbdtFor         = null;
        CenbdtFor  pCenbdtFor           = null;      
        StringBuffer sbWhere      = null;
        sbWhere = new StringBuffer();

        // First search: the description must match DES_FOR exactly, with single quotes doubled; no
        // row raises FORMULA_NO_EXIST.
        sbWhere.append("DES_FOR = '");
        sbWhere.append(String_helper.replace(sDescFormula,"'", "''"));
        sbWhere.append("' ");

        lstCenbdtFor =  CenbdtFor.search(header.getConn(), sbWhere.toString(), null);
        if (!lstCenbdtFor.isEmpty()) {
            //Reads only the first one
            pCenbdtFor = (CenbdtFor)lstCenbdtFor.get(0);
        }
        else {
            throw new CenBusinessRuleException(
                    100,
                    FORMULA_NO_EXIST,
                    header.getErrBundle().getString(FORMULA_NO_EXIST)
                    ); 
        }

        // The allowed formula kinds come from reference parameters 2322 and 47. Each code is added
        // only when its row exists and the code is not empty, with ", " between the two, e.g.
        // "COD_FOR_MOD IN (A, B) AND DES_FOR LIKE 'desc'".
        CenbdtRefCodParam  refCodParam1 = CenbdtRefCodParam.read(header.getConn(), 2322);
        CenbdtRefCodParam  refCodParam2 = CenbdtRefCodParam.read(header.getConn(), 47);

        sbWhere.setLength(0);
        sbWhere.append("COD_FOR_MOD IN (");
        if (refCodParam1 != null && refCodParam1.getCodigo().equals("") == false){
            sbWhere.append(refCodParam1.getCodigo());
        }                               
        if (refCodParam2 != null && refCodParam2.getCodigo().equals("") == false){
            if (refCodParam1 != null && refCodParam1.getCodigo().equals("") == false){
                sbWhere.append(", ");   
            }
            sbWhere.append(refCodParam2.getCodigo());
        }
        // The description is used as a LIKE pattern here, so % or _ inside it match any text. A
        // formula that exists but is of neither allowed kind raises FORMULA_NO_VALID.
        sbWhere.append(") AND DES_FOR LIKE '");
        sbWhere.append(String_helper.replace(sDescFormula,"'", "''"));
        sbWhere.append("'");

        lstCenbdtFor =  CenbdtFor.search(header.getConn(), sbWhere.toString(), null);
        if (!lstCenbdtFor.isEmpty()) {
            //Reads only the first one
            pCenbdtFor = (CenbdtFor)lstCenbdtFor.get(0);
        }
        else {
            throw new CenBusinessRuleException(
                    100,
                    FORMULA_NO_VALID,
                    header.getErrBundle().getString(FORMULA_NO_VALID)
                    ); 
        }

        // The code returned comes from the first row of the second, kind-filtered search.
        return pCenbdtFor.getCodFor();
    }

    /**
     * This method calculates the number of integers and decimals in the decimal number that receives as argument
     * @param dNumber The number to calculate the integer part and the decimals
     * @return An array with two integers, the first one the integer part and the second one the decimals
     */
    private static int[] calculaParteEnteraDecimal(double dNumber){
        // Counts digits from the decimal text of the number: [0] is the length of the part before
        // the dot, [1] the number of decimals left after trailing zeros are removed.
        int enteraDecimal[] = new int[2];
        String sNumber = String.valueOf(dNumber);
        String sAuxPrecision = sNumber;
        int iComaDecimal = sAuxPrecision.indexOf('.');
        int iPrecision;
        // With no dot, the whole text counts as the integer part and there are no decimals.
        if (iComaDecimal==-1){
            sAuxPrecision = "";
        }else{
            sAuxPrecision = sAuxPrecision.substring(iComaDecimal+1);
        }
        //me quito los ceros de la derecha, por ejemplo: 2.1000 pasara a medir de presicion 1
        while(true){
            if (sAuxPrecision.equals("") || sAuxPrecision.charAt(sAuxPrecision.length()-1)!='0'){
                break;
            }
            sAuxPrecision = sAuxPrecision.substring(0,sAuxPrecision.length()-1);
        }
        iPrecision = sAuxPrecision.length();
        // The integer count is taken from the text, so a leading minus sign counts, e.g. -12.5
        // gives [3, 1] and 1234.5 gives [4, 1].
        if (iComaDecimal == -1){
            //numero entero
            enteraDecimal[0] = sNumber.length();
        }else{
            //numero decimal
            enteraDecimal[0] = sNumber.substring(0,iComaDecimal).length();
        }
        enteraDecimal[1] = sAuxPrecision.length();
        return enteraDecimal;    	
    }

    /**
     * Get the parameters format of the counter element
     * @param lIdSecuencialElementos
     * @param conn
     * @param logInstance
     * @param errorBundle
     * @param header
     * @return return an array with two integers, the first one the max integer part allowed 
     * and the second one the max decimals allowed
     * @throws CenBusinessRuleException
     */
    private static int[] obtenerCaracteristicasContador(long lIdSecuencialElementos, Connection conn, Log logInstance, 
            ResourceBundle errorBundle,CenRqHeaderData header)
    throws CenBusinessRuleException{
        // Returns the configured limits for a counter element: [0] the maximum integer digits, [1]
        // the maximum decimals. A limit stays 0 when the query returns no row or a null value.
        int enteraDecimal[] = new int[2];
        GcqsQuerySystem querySystem = null;
        ResultSet rsetCaracteristicas = null; 
        Vector vArgumentsList = new Vector();
        Vector          vArgumentsQuery = new Vector();
        try {  
            //First is obtained the maximum integer part
            long lParteEnteraCarac = CenBdiShared.getIdRestoParteEntera();
            long lParteDecimalCarac = CenBdiShared.getIdRestoParteDecimal();                
            vArgumentsQuery.addElement(String.valueOf(lParteEnteraCarac));          
            vArgumentsQuery.addElement(String.valueOf(lIdSecuencialElementos));          
            vArgumentsList.addElement(vArgumentsQuery);
            querySystem = new GcqsQuerySystem(_STR_METHOD_NAME,
                    vArgumentsList,
                    header.getUser().getId(),
                    header.getUser().getName(),
                    header.getProfile().getId(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode()
            );
            querySystem.setConnection(conn);
            querySystem.execute();

            rsetCaracteristicas = querySystem.getResultSet(_STR_QRY_NAME);
            logInstance.trace("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: ResultSet obtenido"
            );
            // Only the first column of the first row is read, and it must parse as an int,
            // otherwise NumberFormatException leaves the method.
            if (rsetCaracteristicas.next()){
                if (rsetCaracteristicas.getString(1)!=null){
                    enteraDecimal[0] = Integer.parseInt(rsetCaracteristicas.getString(1));
                }
            }


            //Now the decimals
            vArgumentsQuery = new Vector();
            vArgumentsList = new Vector();          
            vArgumentsQuery.addElement(String.valueOf(lParteDecimalCarac));         
            vArgumentsQuery.addElement(String.valueOf(lIdSecuencialElementos));          
            vArgumentsList.addElement(vArgumentsQuery);

            querySystem = new GcqsQuerySystem(_STR_METHOD_NAME,
                    vArgumentsList,
                    header.getUser().getId(),
                    header.getUser().getName(),
                    header.getProfile().getId(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode()
            );
            querySystem.setConnection(conn);
            querySystem.execute();

            rsetCaracteristicas = querySystem.getResultSet(_STR_QRY_NAME);
            logInstance.trace("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: ResultSet obtenido"
            );
            if (rsetCaracteristicas.next()){
                if (rsetCaracteristicas.getString(1)!=null){
                    enteraDecimal[1] = Integer.parseInt(rsetCaracteristicas.getString(1));
                }              
            }
        }
        catch(GcqsQuerySystemException e) {
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );
            throw new CenBusinessRuleException(
                    -100,
                    _CEN_ERR_OPERATING_DB,
                    errorBundle.getString(_CEN_ERR_OPERATING_DB),
                    Exception_helper.getStackTrace(e)
            );
        }   
        catch(SQLException e) {
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );
            throw new CenBusinessRuleException(
                    -100,
                    _CEN_ERR_OPERATING_DB,
                    errorBundle.getString(_CEN_ERR_OPERATING_DB),
                    Exception_helper.getStackTrace(e)
            );
        }
        finally { 
            // The finally block closes whichever result set and query object the variables hold
            // when the method ends; a close failure is only logged.
            try {
                if (rsetCaracteristicas != null) {
                    rsetCaracteristicas.close();                    
                }
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
            }
            catch(SQLException e) {
                logInstance.error("[" +
                        new java.sql.Timestamp(
                                System.currentTimeMillis()
                        ).toString() +
                        "]: Error al cerrar el query system [" + e.toString() + "]"
                );
            }
        }
        return enteraDecimal;
    }

    /**
     * This method modifies a measure. If it doesn't exist then it will be inserted.<br>
     * When insert a new measure it will be associated automatically to the measure allocation or it will be create it if it doesn't exist.<br>
     * It is a main method, that is, the majority of business rules are coded in this method
     * @param header
     * @param stMeasurementData
     * @param errorBundle
     * @return
     * @throws BusinessRuleException
     */
    public static CenBdiMeasurementData modifyMeasurement(CenRqHeaderData header, 
    		CenBdiMeasurementData stMeasurementData, ResourceBundle errorBundle) 
    throws BusinessRuleException
    {
        // The flags below collect what changed during the update so that the initial counter
        // reading, its validation attribute and its lock can be reworked after the measure row is
        // saved.
        CenbdmMedidas     rowObtained           = null;
        long        lOptimistLock       = 0;
        boolean   bNew                = true;
        boolean       lbNewMeasurement    = true;
        Collection  listLastMeS         = null;
        Collection  listLastMeC         = null;
        CenbdmMedicionS  lastMeS        = null;
        CenbdmMedicionC  lastMeC        = null;
        boolean         bDeleteContIni          = false;
        boolean         bModifyContIni          = false;
        boolean         bChangeDateIni          = false;
        Date            dtContadorInicial       = null;
        Date            dtContadorInicialOld    = null;
        Date            dtIniVigenciaOld        = null;
        boolean         bTieneMedicionesOld     = false;
        boolean         bChangeBdmCalculado     = false;
        String          sCodBarras="";
        boolean         bExistCodeBarras=true;
        Vector vSearchDesmeasure=null;
        Log         logInstance            = Log.getInstance();
        try 
        {
            Connection conn = header.getConn();
            // A code below 1 means insert. An update must carry a nonzero optimist lock and an
            // insert must carry 0, so bNew, decided later from the lock, always agrees with this
            // test.
            lbNewMeasurement = (stMeasurementData.getMeasurementCode() < 1);
            /* check the optimistLock */
            if(!lbNewMeasurement) {
                // if we are updating, the optimist_lock should be different of null
                if (stMeasurementData.getOptimistLock() == 0){
                    Object errores[] = {((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPTIMIST_LOCK)};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_IS_EMPTY_CLASS,errores),
                            100L);
                }             		
            }
            else { 
                // If we are inserting the optimist_lock should be null
                if (stMeasurementData.getOptimistLock() != 0){
                    Object errores[] = {((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MEASURE_CODE)};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_IS_EMPTY_CLASS,errores),
                            100L);
                }                                   		
            }

            /* check the measure description */
            if (stMeasurementData.getMeasurementDesc().trim().length() <= 0){
                Object errores[] = {((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MEASURE_DESCRIPTION)};
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_IS_EMPTY_CLASS,errores),
                        100L);
            }

            /* Check the measure description can't be repeat */
            String                  szSearchDesmeasure = "DES_MEDIDA = '" + SQLLanguageHelper.escapeQuote(stMeasurementData.getMeasurementDesc().trim()) + "' AND COD_MEDIDA <> " + stMeasurementData.getMeasurementCode() + "";
            vSearchDesmeasure = CenbdmMedidas.search(conn,
                    szSearchDesmeasure,
                    "");
            if(vSearchDesmeasure.isEmpty() == false) {
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MEASURES_DESC_IS_REPEAT),
                        100L);
            }

            // Allocation id 0 means the location is given by code and type. The code must be
            // non-blank and the type at least 1, and the code must parse as a long.
            if (stMeasurementData.getAllocationId() == 0){
                /* Check the allocation code */
                if (stMeasurementData.getAllocationCode().trim().length() < 1){             		
                    Object errores[] = {((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_ALLOCATION_CODE)};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_IS_EMPTY_CLASS,errores),
                            100L);
                }

                /* Check the allocation type */
                if (stMeasurementData.getAllocationTypeCode() < 1){ 
                    Object errores[] = {((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_ALLOCATION_TYPE_CODE)};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_CONCEPT_IS_EMPTY_CLASS,errores), 
                            100L);
                }
                String whereUbica = "COD_UBICACION = " + new Long(stMeasurementData.getAllocationCode()).longValue() + "";
                Vector lstUbicaciones = CenbdmUbicacion.search(conn, whereUbica, "");                           
                boolean exisUbica = true;
                if (lstUbicaciones.isEmpty()){
                    exisUbica = false ;                 
                }else{
                    exisUbica = true;
                }

                // A location that does not exist yet is accepted only when the allocation type
                // equals the code of reference parameter 6 or 7, because the location is then
                // created further down. Any other type with an unknown location code raises
                // RegisterNotFound for COD_UBICACION.
                CenbdtRefCodParam  refCodParamF = CenbdtRefCodParam.read(conn, 6L);
                CenbdtRefCodParam  refCodParamI = CenbdtRefCodParam.read(conn, 7L);
                boolean isBDI = true;
                if((stMeasurementData.getAllocationTypeCode() != new Long(refCodParamF.getCodigo()).longValue())
                        &&(stMeasurementData.getAllocationTypeCode() != new Long(refCodParamI.getCodigo()).longValue())){
                    isBDI = false ;
                }else{
                    isBDI = true;
                }

                if (!exisUbica && !isBDI){
                    Object registerNotFound_arg[] = {"COD_UBICACION"};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                            100L);
                }
            }

            /* verifico si existe el parametro */
            CenbdmMedidasParam medidasParam = CenbdmMedidasParam.read(conn, stMeasurementData.getParameterCode());
            if (medidasParam == null) {
                Object registerNotFound_arg[] = {"COD_PARAM"};
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                        100L);
            }

            /* verifico si existe el tipo de medida */
            StringBuffer   strquery       = new StringBuffer("IDTAB='D08' AND COD='");
            strquery.append(String.valueOf(stMeasurementData.getMeasurementTypeCode()));
            strquery.append("'");
            List listCenbdtTabla = CenbdtTabla.search(conn, strquery.toString(), null);
            if (listCenbdtTabla.size()== 0){
                Object registerNotFound_arg[] = {"COD_TIPO_MEDIDA"};
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                        100L);
            }


            /* verifico si existe el origen */
            CenbdmMedidasOrigen medidasOrigen = CenbdmMedidasOrigen.read(conn, stMeasurementData.getOriginCode());
            if (medidasOrigen == null) {
                Object registerNotFound_arg[] = {"COD_ORIGEN"};
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                        100L);
            }

            /* verifico si existe la periodicidad */
            CenbdtPeriodo periodo = CenbdtPeriodo.read(conn, stMeasurementData.getPeriodicityCode());
            if (periodo == null) {
                Object registerNotFound_arg[] = {"COD_PERIODO"};
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                        100L);
            }

            /* verifico si existe el tipo de valor */
            CenbdmMedTipoValor  medTipoValor = CenbdmMedTipoValor.read(conn, stMeasurementData.getValueTypeCode());
            if (medTipoValor == null) {
                Object registerNotFound_arg[] = {"COD_TIPO_VALOR"};
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                        100L);
            }

            // A given import code must not be used by another measure. A null import code skips
            // the check and is still copied to the row, clearing any previous value.
            String lsCodImportMeasurement = stMeasurementData.getCodImportMedida();

            if (lsCodImportMeasurement != null) {
                String      szSearchImport       = "COD_IMPORT_MEDIDA = '" + 
                String_helper.replace(lsCodImportMeasurement,"'", "''") + "' AND COD_MEDIDA <> " + stMeasurementData.getMeasurementCode();
                List list =  CenbdmMedidas.search(conn, szSearchImport, null); 
                if (list.size() > 0){
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MEASURES_IMPORT_CODE_IS_REPEAT),
                            100L);
                }
            }

            // bNew comes from the lock value; together with the lock rules above it is true
            // exactly for inserts.
            lOptimistLock = stMeasurementData.getOptimistLock();
            bNew = (lOptimistLock == 0);            
            if (bNew) {
                // Creating a new object
                rowObtained = new CenbdmMedidas();            
                // newId assigns the new COD_MEDIDA, and copying it back into the data matters: the
                // bar code check, the relation inserts and the returned data all use this code.
                rowObtained.newId(conn);
                stMeasurementData.setMeasurementCode(rowObtained.getCodMedida());   
            }else{              
                // Getting the row               
                if (stMeasurementData.getMeasurementCode() == 0) {
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPTED_DATA),
                            100L);
                }
                // Optimistic lock check: a missing row or a stored lock different from the
                // caller's raises RegisterWasModified, so an update based on stale data is
                // refused.
                rowObtained = CenbdmMedidas.read(conn, stMeasurementData.getMeasurementCode());                
                if (rowObtained == null || rowObtained.getOptimistLock() != lOptimistLock){
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
                            100L);
                }

                // Testing if we can modify the row
                testMeasurementModificationAllowed(conn, rowObtained, errorBundle);     
                //check rango of Vigencias
                checkRangoVigencia(header,stMeasurementData,rowObtained);
            }
            //Save old Contador Inicial to delete validation
            dtContadorInicialOld = rowObtained.getFechaContador();
            dtIniVigenciaOld = rowObtained.getFechaIniVigencia();
            bTieneMedicionesOld = rowObtained.getTieneMediciones().equals("S");
            // A counter measure can't lose its initial counter
            if((rowObtained.getCodTipoValor()==3L)&&
                (stMeasurementData.getContadorInicialIsNull() || (stMeasurementData.getContadorInicial() == 0D))&&
                (rowObtained.getContadorInicial() != 0D))
            {
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString("errorCancelInitialCounter"),
                        100L);
            }
            // One timestamp serves as the audit time for the row, a new location, closed equipment
            // links and the returned actual date.
            Date fecHorAct = new Date(System.currentTimeMillis());
            rowObtained.setCodImportMedida(stMeasurementData.getCodImportMedida());
            if (stMeasurementData.getGradienteIsNull())
                rowObtained.setNullGradiente();
            else
                rowObtained.setGradiente(stMeasurementData.getGradiente());
            if (stMeasurementData.getCodUtilizacionIsNull())
                rowObtained.setNullCodUtilizacion();
            else
                rowObtained.setCodUtilizacion(stMeasurementData.getCodUtilizacion());
            rowObtained.setDesMedida(stMeasurementData.getMeasurementDesc());

            // si cambia el origen, borro las relaciones que ya no aplican al nuevo origen
            if (!bNew && rowObtained.getCodOrigen() != stMeasurementData.getOriginCode()){                                          
                String whereDelete="";
                // The new origin does not allow equipment links (PerEqmed "N"), so all equipment
                // links of the measure are deleted.
                if (medidasOrigen.getPerEqmed().equals("N")){                   
                    whereDelete = " COD_MEDIDA = " + stMeasurementData.getMeasurementCode() + "";
                    CenbdmMedidasEqmed medEqmed = new CenbdmMedidasEqmed();
                    Vector lstmedEqmed = CenbdmMedidasEqmed.search(conn, whereDelete, "");
                    for (int a=0; a< lstmedEqmed.size();a++){
                        medEqmed = (CenbdmMedidasEqmed) lstmedEqmed.elementAt(a);
                        medEqmed.delete(conn);
                    }
                }

                CenbdtRefCodParam  RefCodParamCalc = CenbdtRefCodParam.read(conn, 801L);
                CenbdtRefCodParam  RefCodParamCalcExcel = CenbdtRefCodParam.read(conn, 2321L);
                // bChangeBdmCalculado is set only when the new origin is calculated and the
                // measure moves between the codes of reference parameters 801 and 2321, in either
                // direction.
                if (medidasOrigen.getEsCalculado().equals("S") && RefCodParamCalcExcel != null && RefCodParamCalc != null &&
                        ((rowObtained.getCodOrigen() == new Long(RefCodParamCalcExcel.getCodigo()).longValue() && stMeasurementData.getOriginCode() == new Long(RefCodParamCalc.getCodigo()).longValue())||
                                (rowObtained.getCodOrigen() == new Long(RefCodParamCalc.getCodigo()).longValue() && stMeasurementData.getOriginCode() == new Long(RefCodParamCalcExcel.getCodigo()).longValue()))){
                    bChangeBdmCalculado = true;                 
                }
                // A non-calculated new origin, or a move between the two calculated origins,
                // removes formulas, the current formula, trigger rows, batch calculations and the
                // matching attributes.
                if (medidasOrigen.getEsCalculado().equals("N") || bChangeBdmCalculado){
                    // borro las formulas le quita todas las formulas que tiene asociadas la medida
                    whereDelete = " COD_MEDIDA = " +stMeasurementData.getMeasurementCode() + "";
                    CenbdmMedidasFor medFor = null;
                    Vector lstmedFor = CenbdmMedidasFor.search(conn, whereDelete, "");
                    for (int e=0; e< lstmedFor.size();e++){
                        medFor = (CenbdmMedidasFor) lstmedFor.elementAt(e);
                        medFor.delete(conn);                            
                    }                   
                    rowObtained.setNullCodForAct();
                    // borro las medidas disparadoras si tiene
                    whereDelete = " COD_MEDIDA_CALC = " + stMeasurementData.getMeasurementCode() + "";
                    CenbdmMedidasDisp medDisp = null;
                    Vector lstmedDisp = CenbdmMedidasDisp.search(conn, whereDelete, "");
                    for (int i=0; i< lstmedDisp.size();i++){
                        medDisp = (CenbdmMedidasDisp) lstmedDisp.elementAt(i);
                        medDisp.delete(conn);                           
                    }                       

                    whereDelete = " COD_MEDIDA = " + stMeasurementData.getMeasurementCode() + "";
                    CenbdmMedidasCalcBatch medCBatch = null;
                    Vector lstmedCBatch = CenbdmMedidasCalcBatch.search(conn, whereDelete, "");
                    for (int i=0; i< lstmedCBatch.size();i++){
                        medCBatch = (CenbdmMedidasCalcBatch) lstmedCBatch.elementAt(i);
                        medCBatch.delete(conn);                         
                    }
                    // borro los atributos bdm si tiene
                    CenbdtRefCodParam pCenbdtRefCodParam = CenbdtRefCodParam.read(header.getConn(), 14L);
                    // The attribute filter compares a short VALOR whole and a longer one by its
                    // last three characters; e.g. "AB" (length below 4) stays "AB", while "XYZ123"
                    // gives "123". The result is matched against the code of reference parameter
                    // 14.
                    whereDelete = "decode(sign(length(VALOR)-4),-1,VALOR,substr(VALOR,length(VALOR)-2,3)) = '"+pCenbdtRefCodParam.getCodigo()+"' AND "+ " COD_MEDIDA = " + stMeasurementData.getMeasurementCode() + "";
                    CenbdmMedicionesAttrMed medAttr = null;
                    Vector lstmedAttr = CenbdmMedicionesAttrMed.search(conn, whereDelete, "");
                    for (int i=0; i< lstmedAttr.size();i++){
                        medAttr = (CenbdmMedicionesAttrMed) lstmedAttr.elementAt(i);
                        medAttr.delete(conn);                           
                    }

                }
                //borro tag, interfases y puntos de adq de la medida si su tipo de medida es exterior
                CenbdtRefCodParam pCenbdtRefCodParam = CenbdtRefCodParam.read(conn, 800L);           
                // When the new origin's type equals the code of reference parameter 800, tags,
                // destination interfaces and acquisition points of the measure are deleted.
                if (medidasOrigen.getCodTipoOrigen() == new Long(pCenbdtRefCodParam.getCodigo()).longValue()){
                    whereDelete = " COD_MEDIDA = " + stMeasurementData.getMeasurementCode() + "";
                    CenbdmMedidaTag medTag = new CenbdmMedidaTag();
                    Vector lstmedTag = CenbdmMedidaTag.search(conn, whereDelete, "");
                    for (int i=0; i< lstmedTag.size();i++){
                        medTag = (CenbdmMedidaTag) lstmedTag.elementAt(i);
                        medTag.delete(conn);                            
                    }                       

                    whereDelete = " COD_MEDIDA = " + stMeasurementData.getMeasurementCode() + "";
                    CenbdmMedidaDestino medDestino = new CenbdmMedidaDestino();
                    Vector lstmedDestino = CenbdmMedidaDestino.search(conn, whereDelete, "");
                    for (int i=0; i< lstmedDestino.size();i++){
                        medDestino = (CenbdmMedidaDestino) lstmedDestino.elementAt(i);
                        medDestino.delete(conn);                            
                    }

                    whereDelete = " COD_MEDIDA = " + stMeasurementData.getMeasurementCode() + "";
                    CenbdmPuntoAdquisicion medPtoAdq = new CenbdmPuntoAdquisicion();
                    Vector lstmedPtoAdq = CenbdmPuntoAdquisicion.search(conn, whereDelete, "");
                    for (int i=0; i< lstmedPtoAdq.size();i++){
                        medPtoAdq = (CenbdmPuntoAdquisicion) lstmedPtoAdq.elementAt(i);
                        medPtoAdq.delete(conn);                         
                    }               
                }
            }

            // Origin and parameter are written only after the origin-change cleanup above has read
            // the old origin.
            rowObtained.setCodOrigen(stMeasurementData.getOriginCode());
            rowObtained.setCodParam(stMeasurementData.getParameterCode());
            // An existing measure whose periodicity changes while it carries an initial counter
            // gets both flags set, so its counter reading is removed and inserted again at the
            // date of the new period.
            if (!bNew && (rowObtained.getCodPeriodo() != stMeasurementData.getPeriodicityCode()) 
                    && (!stMeasurementData.getContadorInicialIsNull()))
            {
                bChangeDateIni = true;
                bModifyContIni = true;
            }
            ArrayList listaMedReading = null;
            // When the stored row had a counter date, the reading at exactly that instant (start
            // equals end) is fetched now; its optimist lock is needed to delete it after the row
            // is saved.
            if(dtContadorInicialOld != null){
         	   ArrayList listaMedidasRq = new ArrayList();
         	   CenBdiMeasureReadingsRequestData measureRead = new  CenBdiMeasureReadingsRequestData();
         	   measureRead.setMeasureCode(rowObtained.getCodMedida());
         	   measureRead.setIniDate(new java.sql.Timestamp(dtContadorInicialOld.getTime()));
         	   measureRead.setEndDate(new java.sql.Timestamp(dtContadorInicialOld.getTime()));
	     	   listaMedidasRq.add(measureRead);
	     	   try{              
	     		   listaMedReading = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, 
	                       listaMedidasRq,                                                                        
	                       false);               
	     	   }
	     	   catch (BusinessRuleException bre){
	     		   logInstance.error("[" + new java.sql.Timestamp(
	                           System.currentTimeMillis()
	                   	).toString() +
	                   " error: " + bre.toString() + 
	                   " in method measureReadingSession]");
	     		   throw bre;
	     	   }
            }
            // The periodicity is written only after the comparison at the flag step above.
            rowObtained.setCodPeriodo(stMeasurementData.getPeriodicityCode());
            //verifico si ha especificado la ubicacion, y creo una ubicacion
            long lzIdUbicacion = stMeasurementData.getAllocationId();
            String codUbicacion = stMeasurementData.getAllocationCode();
            long codTipoUbicacion = stMeasurementData.getAllocationTypeCode();
            CenbdmUbicacion ubicacionPersistence = null;

            // Location given by code: the first location with that code and type is reused;
            // otherwise one is created at once, with the allocation description or null, the
            // current user and the shared timestamp.
            if (stMeasurementData.getAllocationId() == 0){
                String sWhere = " COD_UBICACION = " + new Long(codUbicacion).longValue() +
                " AND COD_TIPO_UBICACION = " + codTipoUbicacion;
                Vector vUbicaciones = CenbdmUbicacion.search(conn, sWhere, "");
                ubicacionPersistence = null;
                if (vUbicaciones != null & vUbicaciones.size() > 0 ){
                    ubicacionPersistence = (CenbdmUbicacion) vUbicaciones.elementAt(0);
                }
                else {
                    ubicacionPersistence = new CenbdmUbicacion();   
                    if (stMeasurementData.getAllocationDes() != null) {
                        ubicacionPersistence.setDesUbicacion(stMeasurementData.getAllocationDes());
                    }                   
                    else{
                        ubicacionPersistence.setNullDesUbicacion();
                    }
                    ubicacionPersistence.newId(conn);
                    ubicacionPersistence.setCodTipoUbicacion(codTipoUbicacion);
                    ubicacionPersistence.setCodUbicacion(codUbicacion);
                    ubicacionPersistence.setCodUsuarioAct(stMeasurementData.getActualUser());
                    ubicacionPersistence.setFecHorAct(fecHorAct); 
                    ubicacionPersistence.insert(conn);                  
                }               
                rowObtained.setIdUbicacion(ubicacionPersistence.getIdUbicacion());
            }               
            else{
                // Location given by id: it must exist, otherwise RegisterNotFound for
                // ID_UBICACION.
                CenbdmUbicacion ubi = CenbdmUbicacion.read(conn, stMeasurementData.getAllocationId());
                ubicacionPersistence = ubi;
                if (ubi == null) {
                    Object registerNotFound_arg[] = {"ID_UBICACION"};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                            100L);
                }
                else {rowObtained.setIdUbicacion(stMeasurementData.getAllocationId());}         		
            }               
            rowObtained.setCodTipoMedida(stMeasurementData.getMeasurementTypeCode());
            rowObtained.setCodTipoValor(stMeasurementData.getValueTypeCode());
            CenbdtRefCodParam refCodParamGest = CenbdtRefCodParam.read(conn, 11L); 

            rowObtained.setGestionCalendario(stMeasurementData.getGesCalendarFlag());     

            //put the (not null values)
            rowObtained.setCodTipoValor(stMeasurementData.getValueTypeCode());
            // Unit code 0 means "no unit" and stores null; any other code must exist in
            // CenbdtUnidad.
            if (stMeasurementData.getUnitCode() != 0){  
                /* verifico si existe el tipo de unidad */
                CenbdtUnidad unidad = CenbdtUnidad.read(conn, stMeasurementData.getUnitCode());
                if (unidad == null) {
                    Object registerNotFound_arg[] = {"COD_UNIDAD"};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                            100L);
                }
                rowObtained.setCodUnidad(stMeasurementData.getUnitCode());
            }
            else 
            {rowObtained.setNullCodUnidad();}

            rowObtained.setFModificable(stMeasurementData.getModifyFlag());
            rowObtained.setFProtegida(stMeasurementData.getProtectedFlag());        
            rowObtained.setPartUsable("S");           
            // Enumeration type 0 stores null; any other code must exist in CenbdmMedTipoEnum.
            if (stMeasurementData.getEnumTypeCode() != 0){
                /* verifico si existe el codigo asociado al tipo de enumeracion */
                CenbdmMedTipoEnum medTipoEnum = CenbdmMedTipoEnum.read(conn, stMeasurementData.getEnumTypeCode() );

                if (medTipoEnum == null) {
                    Object registerNotFound_arg[] = {"COD_TIPO_ENUM"};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                            100L);
                }
                rowObtained.setCodTipoEnum(stMeasurementData.getEnumTypeCode());
            }
            else {
                rowObtained.setNullCodTipoEnum();
            }

            // The current formula is kept only when a nonzero code is given, the origin is
            // calculated and no move between calculated origins happened. It is written only when
            // a formula start date is also present; without one, the row keeps the value it
            // already had. In every other case it is cleared.
            if (stMeasurementData.getActForCode() != 0 && !medidasOrigen.getEsCalculado().equals("N") && !bChangeBdmCalculado){              
                // verifico si existe la formula de actualizacion
                CenbdtFor formul = CenbdtFor.read(conn, stMeasurementData.getActForCode());
                if (formul == null) {
                    Object registerNotFound_arg[] = {"COD_FOR_ACT"};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                            100L);
                }
                else{
                    if (!stMeasurementData.getFechaDesdeFormulaIsNull()){ 
                        rowObtained.setCodForAct(stMeasurementData.getActForCode());
                    }
                }
            }// si ingreso 0 en el codigo de formula, null
            else {
                rowObtained.setNullCodForAct();
            }

            // Equipment code 0 stores null; any other code must exist in CenbdeInventario.
            if (stMeasurementData.getActMDevCode() == 0){
                rowObtained.setNullCodEqmedAct();
            }
            else {              
                // verifico si existe el inventario
                CenbdeInventario inventory = CenbdeInventario.read(conn, stMeasurementData.getActMDevCode());
                if (inventory == null) {
                    Object registerNotFound_arg[] = {"COD_EQMED_ACT"};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                            100L);
                }
                else
                {rowObtained.setCodEqmedAct(stMeasurementData.getActMDevCode());}           		
            }// si ingreso 0 en el codigo de Inventario, null

            if (stMeasurementData.getMinValueIsNull())
                rowObtained.setNullValorMin();
            else
                rowObtained.setValorMin(stMeasurementData.getMinValue());

            if (stMeasurementData.getMaxValueIsNull())
                rowObtained.setNullValorMax();
            else
                rowObtained.setValorMax(stMeasurementData.getMaxValue());
            rowObtained.setTieneMediciones(stMeasurementData.getHasMeasuresFlag());

            // COD_PART_AGR is recomputed for a new measure with a calendar flag, or for a measure
            // marked as having no readings. It takes the highest value among measures with the
            // same calendar flag, e.g. 7, or 1 when none exists. Otherwise the row keeps its
            // value.
            long codPartAgr = rowObtained.getCodPartAgr();
            String sWhere = " GESTION_CALENDARIO = '" +     	stMeasurementData.getGesCalendarFlag() + "'";
            if (bNew && (stMeasurementData.getGesCalendarFlag() != null)){
                Double   Dou_codPartAgr = (Double)CenbdmMedidas.maxByCriteria(conn, sWhere, "COD_PART_AGR");
                if (Dou_codPartAgr != null) {
                    codPartAgr = Dou_codPartAgr.longValue();
                }
                else {
                    codPartAgr = 1;
                }
            }
            else if (stMeasurementData.getHasMeasuresFlag().equals("N") && rowObtained.getGestionCalendario().equals(stMeasurementData.getGesCalendarFlag()))
            {           	
                Double   Dou_codPartAgr = (Double)CenbdmMedidas.maxByCriteria(conn, sWhere, "COD_PART_AGR");
                if (Dou_codPartAgr != null) {
                    codPartAgr = Dou_codPartAgr.longValue();
                }
                else {
                    codPartAgr = 1;
                }
            }

            if (stMeasurementData.getStoreValueFlag() != null)
                rowObtained.setFGuardaValor(stMeasurementData.getStoreValueFlag());

            // A store-value flag that is null or "N" clears the stored last value, its date and
            // the calendar offset.
            if (stMeasurementData.getStoreValueFlag() == null || stMeasurementData.getStoreValueFlag().equals("N")) {
                rowObtained.setNullFechaValor();
                rowObtained.setNullValor();
                rowObtained.setNullCalenDesp(); 
            }
            else {
                // Otherwise the latest reading (ordered by FECHA DESC, first row) is copied from
                // the plain table when the calendar flag is "N", or from the calendar table when
                // it is "S", where the calendar offset is copied too.
                if (rowObtained.getGestionCalendario().equals("N")) {
                    String stWhere = "COD_MEDIDA='" + rowObtained.getCodMedida() + "'";
                    listLastMeS = CenbdmMedicionS.search(conn, stWhere, "FECHA DESC");
                    Iterator it = listLastMeS.iterator();
                    if (it.hasNext()) {
                        lastMeS = (CenbdmMedicionS) it.next();
                        rowObtained.setFechaValorExtended(lastMeS.getFecha());
                        rowObtained.setValor(lastMeS.getValor());
                    }
                }   
                if (rowObtained.getGestionCalendario().equals("S")) {
                    String stWhere = "COD_MEDIDA='" + rowObtained.getCodMedida() + "'";
                    listLastMeC = CenbdmMedicionC.search(conn, stWhere, "FECHA DESC");
                    Iterator it = listLastMeC.iterator();
                    if (it.hasNext()) {
                        lastMeC = (CenbdmMedicionC) it.next();
                        rowObtained.setFechaValorExtended(lastMeC.getFecha());
                        rowObtained.setValor(lastMeC.getValor());
                        rowObtained.setCalenDesp(lastMeC.getCalenDesp()); 
                    }
                }               
            }

            if (stMeasurementData.getStoreMaxminFlag() != null)
                rowObtained.setFGuardaMaxmin(stMeasurementData.getStoreMaxminFlag());

            // A max/min flag that is null or "N" clears the stored extremes. Otherwise they are
            // taken from MAX and MIN of VALOR over the measure's readings in the table matching
            // the calendar flag; a null aggregate leaves the field untouched.
            if ((stMeasurementData.getStoreMaxminFlag() == null) || (stMeasurementData.getStoreMaxminFlag().equals("N")))
            {
                rowObtained.setNullMaximoMed();
                rowObtained.setNullMinimoMed();     	
            }
            else {

                if (rowObtained.getGestionCalendario().equals("N")) {
                    String stWhere = "COD_MEDIDA='" + rowObtained.getCodMedida() + "'";
                    Double maxS = (Double)CenbdmMedicionS.maxByCriteria(conn, stWhere, "VALOR");
                    Double minS = (Double)CenbdmMedicionS.minByCriteria(conn, stWhere, "VALOR");
                    if (maxS!=null)                                    
                        rowObtained.setMaximoMed(maxS);
                    if (minS!=null)
                        rowObtained.setMinimoMed(minS);
                }
                if (rowObtained.getGestionCalendario().equals("S")) {
                    String stWhere = "COD_MEDIDA='" + rowObtained.getCodMedida() + "'";
                    Double maxC = (Double)CenbdmMedicionC.maxByCriteria(conn, stWhere, "VALOR");
                    Double minC = (Double)CenbdmMedicionC.minByCriteria(conn, stWhere, "VALOR");
                    if (maxC!=null)                                    
                        rowObtained.setMaximoMed(maxC);
                    if (minC!=null)
                        rowObtained.setMinimoMed(minC);
                }
            }
            rowObtained.setFModificable(stMeasurementData.getModifyFlag());
            rowObtained.setFProtegida(stMeasurementData.getProtectedFlag());           	

            //Control the index_ant flag
            String zsIndexAntLastValue = null;
            String zsIndexAntNewValue = null;
            // A null previous flag counts as "N", and a missing new flag is stored as "N", so the
            // comparison below never sees null.
            if (rowObtained.isNullFIndexAnt()){
                zsIndexAntLastValue = "N";      
            }   
            else{
                zsIndexAntLastValue = rowObtained.getFIndexAnt();
            }           

            if (!stMeasurementData.getIndexAntFlagIsNull())
                rowObtained.setFIndexAnt(stMeasurementData.getIndexAntFlag());      
            else
                rowObtained.setFIndexAnt("N");      

            zsIndexAntNewValue = rowObtained.getFIndexAnt();

            logInstance.trace(" " +
                    "F_INDEX_ANT \n " +
                    "Valor anterior: [" + zsIndexAntLastValue + "]\n" +
                    " Valor nuevo: [" + zsIndexAntNewValue + "]\n"
            );
            // When the previous-index flag changes, turning it on for an existing measure fills
            // every reading's previous index, and turning it off clears them. A new measure has no
            // readings, so turning it on is skipped.
            if (!zsIndexAntLastValue.equalsIgnoreCase(zsIndexAntNewValue)){
                if (zsIndexAntNewValue.equalsIgnoreCase("S") &&
                        !bNew){  
                    logInstance.trace(" " +
                            "F_INDEX_ANT \n " +
                            "setIndexOfAllMeasures: [true,true]\n"
                    );
                    setIndexOfAllMeasures(rowObtained,true,true,conn,errorBundle);
                }               
                else if (zsIndexAntNewValue.equalsIgnoreCase("N")){                    
                    logInstance.trace(" " +
                            "F_INDEX_ANT \n " +
                            "setIndexOfAllMeasures: [false,true]\n"
                    );
                    setIndexOfAllMeasures(rowObtained,false,true,conn,errorBundle);                 
                }               
            }

            //Control the index_post flag
            String zsIndexPostLastValue = null;
            String zsIndexPostNewValue = null;
            // The next-index flag follows the same rules; the second boolean passed to
            // setIndexOfAllMeasures selects the next index instead of the previous one.
            if (rowObtained.isNullFIndexPost()){
                zsIndexPostLastValue = "N";     
            }   
            else{
                zsIndexPostLastValue = rowObtained.getFIndexPost();
            }           

            if (!stMeasurementData.getIndexPostFlagIsNull())
                rowObtained.setFIndexPost(stMeasurementData.getIndexPostFlag());        
            else
                rowObtained.setFIndexPost("N");         

            zsIndexPostNewValue = rowObtained.getFIndexPost();

            logInstance.trace(" " +
                    "F_INDEX_POST \n " +
                    "Valor anterior: [" + zsIndexPostLastValue + "]\n" +
                    " Valor nuevo: [" + zsIndexPostNewValue + "]\n"
            );
            if (!zsIndexPostLastValue.equalsIgnoreCase(zsIndexPostNewValue)){
                if (zsIndexPostNewValue.equalsIgnoreCase("S") &&
                        !bNew){  
                    logInstance.trace(" " +
                            "F_INDEX_POST \n " +
                            "setIndexOfAllMeasures: [true,false]\n"
                    );
                    setIndexOfAllMeasures(rowObtained,true,false,conn,errorBundle);
                }               
                else if (zsIndexPostNewValue.equalsIgnoreCase("N")){                    
                    logInstance.trace(" " +
                            "F_INDEX_POST \n " +
                            "setIndexOfAllMeasures: [false,false]\n"
                    );
                    setIndexOfAllMeasures(rowObtained,false,false,conn,errorBundle);                
                }               
            }

            if (!stMeasurementData.getMinCountValueIsNull())
                rowObtained.setVMinContador(stMeasurementData.getMinCountValue());      
            else
                rowObtained.setNullVMinContador();

            if (!stMeasurementData.getMaxCountValueIsNull())
                rowObtained.setVMaxContador(stMeasurementData.getMaxCountValue());      
            else
                rowObtained.setNullVMaxContador();

            rowObtained.setCodPartAgr(codPartAgr);

            // Recalculation type, recalculation period and automatic validation get defaults from
            // init methods when missing. The defaults are set on the data object too, so the
            // caller gets them back.
            if (stMeasurementData.getCodTipoRecalculoIsNull()) {
                stMeasurementData.initCodTipoRecalculo();
                rowObtained.setCodTipoRecalculo(stMeasurementData.getCodTipoRecalculo());
            }
            else {
                rowObtained.setCodTipoRecalculo(stMeasurementData.getCodTipoRecalculo());
            }

            if (stMeasurementData.getCodPerRecalculoIsNull()) {
                stMeasurementData.initCodPerRecalculo();
                rowObtained.setCodPerRecalculo(stMeasurementData.getCodPerRecalculo());
            }

            else {
                rowObtained.setCodPerRecalculo(stMeasurementData.getCodPerRecalculo());
            }

            if (stMeasurementData.getValAutIsNull()) {
                stMeasurementData.initValAut();
                rowObtained.setValidacionAutomatica(stMeasurementData.getValAut());
            }
            else {
                rowObtained.setValidacionAutomatica(stMeasurementData.getValAut());
            }

            // For an existing measure, a changed validity start (or a stored null one) sets
            // bChangeDateIni, and also bModifyContIni when a counter is given. The comparison is
            // Date.equals on milliseconds.
            if (stMeasurementData.getFechaIniVigenciaIsNull())
                rowObtained.setNullFechaIniVigencia();
            else {
                if (!bNew){   
                    if (rowObtained.isNullFechaIniVigencia() || !rowObtained.getFechaIniVigencia().equals( new Date(stMeasurementData.getFechaIniVigencia().getTime()))){
                        bChangeDateIni = true;
                        if(!stMeasurementData.getContadorInicialIsNull())
                            bModifyContIni = true;              
                    }
                }
                rowObtained.setFechaIniVigenciaExtended(new Date(stMeasurementData.getFechaIniVigencia().getTime()));
            }
            if (stMeasurementData.getFechaFinVigenciaIsNull())
                rowObtained.setNullFechaFinVigencia();
            else
                rowObtained.setFechaFinVigenciaExtended(new Date(stMeasurementData.getFechaFinVigencia().getTime()));

            // Without a counter in the request, a stored counter is flagged for deletion and both
            // the counter and its date are cleared. A given counter sets bModifyContIni when it is
            // new or differs from the stored value.
            if (stMeasurementData.getContadorInicialIsNull()){
                if(rowObtained.isNullContadorInicial() == false){
                    bDeleteContIni = true;
                }
                rowObtained.setNullContadorInicial();
                rowObtained.setNullFechaContador();             
            }
            else {
                if (rowObtained.isNullContadorInicial()||
                        (rowObtained.getContadorInicial() != stMeasurementData.getContadorInicial()))
                    bModifyContIni = true;

                //El contador inicial solo se permite en elementos contador y con el formato configurado para el elemento
                CenbdeElementos elem = CenbdeElementos.read(conn, Long.parseLong(ubicacionPersistence.getCodUbicacion()));
                if (!elem.getCodTipoElemento().equals(CenBdiShared.getCodContador())){              		
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_NO_COUNTER),
                            100L);             
                }
                boolean bCorrectFormat = true;
                int iEnteraDecimalCaracValor[] = new int[2];
                iEnteraDecimalCaracValor = obtenerCaracteristicasContador(elem.getIdSecuencialElementos(),conn,logInstance,errorBundle,header);
                int iEnteraDecimalCont[] = calculaParteEnteraDecimal(stMeasurementData.getContadorInicial());

                // The counter must fit the element's digit limits; e.g. limits [6, 2] and counter
                // 1234567.5, which measures [7, 1], fail because 7 > 6, and the message shows 6
                // and 2.
                if ((iEnteraDecimalCont[0]>iEnteraDecimalCaracValor[0])||(iEnteraDecimalCont[1]>iEnteraDecimalCaracValor[1]))
                    bCorrectFormat = false;

                if (bCorrectFormat == false){                                            
                    String sParam[] = {String.valueOf(iEnteraDecimalCaracValor[0]),
                            String.valueOf(iEnteraDecimalCaracValor[1])};
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_FORMAT_COUNTER,sParam),
                            100L);    
                }

                rowObtained.setContadorInicial(stMeasurementData.getContadorInicial());
                // The counter reading is dated one period before the validity start; e.g. a
                // monthly measure starting at 1 March 00:00 gets its counter on 1 February 00:00.
                Calendar calAux = Calendar.getInstance();
                calAux.setTime(stMeasurementData.getFechaIniVigencia());
                if (String.valueOf(stMeasurementData.getPeriodicityCode()).equals(CenBdiShared.getBDIMonthlyPeriodicity())){
                    calAux.add(Calendar.MONTH, -1);
                }
                else if (String.valueOf(stMeasurementData.getPeriodicityCode()).equals(CenBdiShared.getBDIDailyPeriodicity())){
                    calAux.add(Calendar.DAY_OF_MONTH, -1);
                }
                else if (String.valueOf(stMeasurementData.getPeriodicityCode()).equals(CenBdiShared.getBDIHourlyPeriodicity())){
                    calAux.add(Calendar.HOUR_OF_DAY, -1);
                }
                else if (String.valueOf(stMeasurementData.getPeriodicityCode()).equals(CenBdiShared.getBDIAnnualPeriodicity())){
                    calAux.add(Calendar.YEAR, -1);
                }
                else if (String.valueOf(stMeasurementData.getPeriodicityCode()).equals(CenBdiShared.getBDIMinutelyPeriodicity())){
                    calAux.add(Calendar.MINUTE, -1);
                }
                else
                {
                    int iPeriodicityMonth = Integer.parseInt(CenBdiShared.getBDIMonthlyPeriodicity());
                    int iPeriodicityHour = Integer.parseInt(CenBdiShared.getBDIHourlyPeriodicity());
                    int iPeriodicityDay = Integer.parseInt(CenBdiShared.getBDIDailyPeriodicity());
                    int iPeriodicityMinute = Integer.parseInt(CenBdiShared.getBDIMinutelyPeriodicity());                    

                    if (stMeasurementData.getPeriodicityCode() < iPeriodicityMinute){
                        calAux.add(Calendar.SECOND, -1);
                    }
                    else if ((stMeasurementData.getPeriodicityCode() > iPeriodicityMinute) && (stMeasurementData.getPeriodicityCode() < iPeriodicityHour)){
                        calAux.add(Calendar.MINUTE, -1);
                    }
                    else if ((stMeasurementData.getPeriodicityCode() > iPeriodicityHour) && (stMeasurementData.getPeriodicityCode() < iPeriodicityDay)){
                        calAux.add(Calendar.HOUR_OF_DAY, -1);
                    }
                    else if ((stMeasurementData.getPeriodicityCode() > iPeriodicityDay) && (stMeasurementData.getPeriodicityCode() < iPeriodicityMonth)){
                        calAux.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    else{
                        calAux.add(Calendar.MONTH, -1);
                    }
                }          		
                // dtContadorInicial is set only in this branch. bModifyContIni is only ever set
                // when the request carries a counter, so the reading insert below always finds a
                // date here.
                dtContadorInicial = new Date(calAux.getTime().getTime());
                rowObtained.setFechaContadorExtended(dtContadorInicial);
            }


            // The bar code prefix comes from the BDM_cod_pais_ean constant; a missing constant
            // means no prefix.
            String codPais = CenBdiShared.getCteValueWithOutException("BDM_cod_pais_ean");
            if(codPais == null)
                codPais="";
            // Turning the bar code flag to "S" generates a new code, built from the next sequence
            // value left-padded with zeros to fill the space after the prefix. With prefix "12"
            // and sequence 45, the result is "12" + "0000000045". New codes are drawn until one is
            // unused. An unchanged "S" flag keeps the existing code.
            if(stMeasurementData.getCodBarrasFlagIsNull()==false && stMeasurementData.getCodBarrasFlag().equals("S")){
                //El nuevo valor del flag es si: si cambia, se genera un codigo de barras nuevo
                if(stMeasurementData.getCodBarrasFlag().equals(rowObtained.getFCodBarras())==false){
                    while(bExistCodeBarras){
                        sCodBarras=generateSequence("CENBDM_SEQ_COD_BARRAS_MEASURE",conn,errorBundle);
                        while(sCodBarras.length()<CEN_LENGTH_COD_BARRAS-codPais.length()){
                            sCodBarras="0"+sCodBarras;
                        }
                        // The joined text is cut to the first 12 characters, so a sequence value
                        // longer than the free space loses its rightmost digits.
                        sCodBarras=(codPais+sCodBarras).substring(0,CEN_LENGTH_COD_BARRAS);
                        bExistCodeBarras = checkExistCodBarras(sCodBarras,conn,errorBundle,stMeasurementData.getMeasurementCode());
                    }
                    rowObtained.setCodBarras(sCodBarras);
                }
            }
            //Si no esta informado el codigo de barras se pone a NULL
            else if(stMeasurementData.getCodBarrasIsNull()==true){
                rowObtained.setNullCodBarras();
            }
            //El codigo de barras esta informado: se aplica el codigo informado
            else {
                // A bar code given by the caller is left-padded with zeros to 12 characters, e.g.
                // "4567" becomes "000000004567". It is refused when another measure already uses
                // it.
                sCodBarras=stMeasurementData.getCodBarras();
                while(sCodBarras.length() < CEN_LENGTH_COD_BARRAS){
                    sCodBarras="0"+sCodBarras;
                }
                bExistCodeBarras = checkExistCodBarras(sCodBarras,conn,errorBundle,stMeasurementData.getMeasurementCode());
                if (bExistCodeBarras){
                    throw new CenBusinessRuleException(
                            -100,
                            "CantInsertCodBarras",
                            ((CenBdiResourceBundle)errorBundle).getString("CantInsertCodBarras"));
                }
                rowObtained.setCodBarras(sCodBarras);
            }

            ////////////////////////////////////////////////////////////////////////////////////////////////
            //////////////// Valores que se guardan sin condiciones/////////////////////////////////////////
            ////////////////////////////////////////////////////////////////////////////////////////////////
            if (stMeasurementData.getLatitudIsNull())
                rowObtained.setNullLatitud();
            else
                rowObtained.setLatitud(stMeasurementData.getLatitud());


            if (stMeasurementData.getLongitudIsNull())
                rowObtained.setNullLongitud();
            else
                rowObtained.setLongitud(stMeasurementData.getLongitud());

            if (stMeasurementData.getAlarmaSupIsNull())
                rowObtained.setNullAlarmaSup();
            else
                rowObtained.setAlarmaSup(stMeasurementData.getAlarmaSup());

            if (stMeasurementData.getAlarmaInfIsNull())
                rowObtained.setNullAlarmaInf();
            else
                rowObtained.setAlarmaInf(stMeasurementData.getAlarmaInf());

            if (stMeasurementData.getAlarma3IsNull())
                rowObtained.setNullAlarma3();
            else
                rowObtained.setAlarma3(stMeasurementData.getAlarma3());

            if (stMeasurementData.getLecturaMarchaFlagIsNull())
                rowObtained.setNullFLecturaMarcha();
            else
                rowObtained.setFLecturaMarcha(stMeasurementData.getLecturaMarchaFlag());

            if (stMeasurementData.getLecturaParadaFlagIsNull())
                rowObtained.setNullFLecturaParada();
            else
                rowObtained.setFLecturaParada(stMeasurementData.getLecturaParadaFlag());

            if (stMeasurementData.getCodBarrasFlagIsNull())
                rowObtained.setNullFCodBarras();
            else
                rowObtained.setFCodBarras(stMeasurementData.getCodBarrasFlag());

            /** codigoZonaHoraria **/
            if (stMeasurementData.getIdZonaHorariaIsNull())
                rowObtained.setNullIdZonaHoraria();
            else if (stMeasurementData.getIdZonaHoraria() > 0)
                rowObtained.setIdZonaHoraria(stMeasurementData.getIdZonaHoraria());
            else
                rowObtained.setNullIdZonaHoraria();

            /** codigoQr **/
            if (stMeasurementData.getCodigoQrIsNull())
                rowObtained.setNullCodigoQr();
            else
                rowObtained.setCodigoQr(stMeasurementData.getCodigoQr());

            /** nfc **/
            if (stMeasurementData.getNfcIsNull())
                rowObtained.setNullNfc();
            else
                rowObtained.setNfc(stMeasurementData.getNfc());

            if (stMeasurementData.getValorDefectoIsNull())
            {
                rowObtained.setNullValorDefecto();
                logInstance.trace("Valor defecto: null");
            }
            else
            {
                logInstance.trace("Valor defecto:"+stMeasurementData.getValorDefecto());
                rowObtained.setValorDefecto(stMeasurementData.getValorDefecto());
            }

            if (stMeasurementData.getCodPeriodEmergIsNull())
            {
                rowObtained.setNullCodPeriodoEmerg();
                logInstance.trace("Cod Periodo Emergencia: null");
            }
            else
            {
                logInstance.trace("Cod Periodo Emergencia:"+stMeasurementData.getCodPeriodEmerg());
                rowObtained.setCodPeriodoEmerg(stMeasurementData.getCodPeriodEmerg());
            }
            // The audit user and time are written, and the same time goes back into the data as
            // actual date, which insertEquipoMedida uses for the new link.
            rowObtained.setCodUsuarioAct(stMeasurementData.getActualUser());
            rowObtained.setFecHorActExtended(fecHorAct);
            stMeasurementData.setActualDate(new Timestamp(fecHorAct.getTime()));

            sWhere = " COD_MEDIDA = " + stMeasurementData.getMeasurementCode() + " AND FECHA_HASTA IS NULL";
            // When an existing measure is saved without an equipment code, its open equipment link
            // (the first with FECHA_HASTA null) is closed at the current time.
            if (!bNew && stMeasurementData.getMeasureDeviceCode() == 0) {
                CenbdmMedidasEqmed equipoPersistence = new CenbdmMedidasEqmed();
                Vector vResult = CenbdmMedidasEqmed.search(conn, sWhere, "");
                if (vResult.size() != 0){
                    equipoPersistence = (CenbdmMedidasEqmed) vResult.elementAt(0);
                    equipoPersistence.setFechaHasta(fecHorAct);
                    equipoPersistence.update(conn);
                }
            }
            // The measure row is written before any counter reading or relation insert, because
            // those rows refer to its code.
            if (bNew){
                rowObtained.insert(conn);                      
            }	
            else{
                rowObtained.update(conn);              
            }

            //Update Contador Inicial
            if((bModifyContIni || bDeleteContIni) && (dtIniVigenciaOld != null )&&(dtContadorInicialOld != null)){
                //Borrar validacion si hay
                if(bChangeDateIni || bDeleteContIni){
                    CenBdiUserValidationData data = new CenBdiUserValidationData();
                    Vector vData  = new Vector(); 
                    data.setAttrCode(Long.parseLong(CenBdiShared.getAttrContadorInicial()));
                    data.setMeasureCode(rowObtained.getCodMedida());
                    data.setToDate(new Timestamp(dtIniVigenciaOld.getTime()));
                    data.setForDate(new Timestamp(dtContadorInicialOld.getTime()));
                    data.setAttrValue(CenBdiShared.getValAttrContadorInicial());
                    vData.add(data);
                    CenBdiMeasurementHelper.delAttrMeasurement(header, vData);      
                }
                CenBdiUserValidationData data = new CenBdiUserValidationData();
                data.setMeasureCode(rowObtained.getCodMedida());
                data.setForDate(new Timestamp(dtContadorInicialOld.getTime()));
                data.setToDate(new Timestamp(dtIniVigenciaOld.getTime()));
                Vector vData  = new Vector(); 
                vData.add(data);
                CenBdiMeasurementHelper.unblockMeasurement(header, vData, errorBundle);             

                //borrar la medida
                Iterator it = listaMedReading.iterator();
                if(it.hasNext()){
                	CenBdiMeasureReadingsValuesData elem = (CenBdiMeasureReadingsValuesData)it.next();
                	CenBdiMeasurementHelper.deleteMeasure(new Long(rowObtained.getCodMedida()), new Timestamp(dtContadorInicialOld.getTime()), 
                			new Long(0), new Long(elem.getOptimistLock()), conn, errorBundle, header,false);
                }
            }

            // The new counter reading is inserted at dtContadorInicial with doCommits false and
            // the validity check off. The range up to the validity start is then blocked, and the
            // has-readings flag is set back to the value the row had before this call.
            if (bModifyContIni){
        	
                ArrayList lData = new ArrayList(0);
                CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();          
                insertMeasurementData.setOnLine(true);
                insertMeasurementData.setPendingCalc(true);
                insertMeasurementData.setCalcAtEnd(true);
                insertMeasurementData.setModificaFlag(1L);
                insertMeasurementData.setFlagPI(0L);
                insertMeasurementData.setDoCommits(false);
                insertMeasurementData.setCheckVigencia(false);

                CenBdiMeasureReadingsValuesData measureDataAux = new CenBdiMeasureReadingsValuesData();
                measureDataAux.setMeasureCode(rowObtained.getCodMedida());
                measureDataAux.setMeasureDate(new Timestamp(dtContadorInicial.getTime()));
                measureDataAux.setValue(stMeasurementData.getContadorInicial());
                measureDataAux.setMeasurePersistenceObject(rowObtained);
                lData.add(measureDataAux);
            
                logInstance.trace("Insert cont. inicial");
                CenBdiMeasurementHelper.insertMeasurement(header, lData, insertMeasurementData);
                
                CenBdiUserValidationData data = new CenBdiUserValidationData();
                data.setMeasureCode(rowObtained.getCodMedida());
                data.setToDate(new Timestamp(rowObtained.getFechaIniVigencia().getTime()));
                data.setForDate(new Timestamp(dtContadorInicial.getTime()));
                Vector vData  = new Vector(); 
                vData.add(data);
                CenBdiMeasurementHelper.blockMeasurement(header, vData, errorBundle);
                
                if (bTieneMedicionesOld == true)
                    rowObtained.setTieneMediciones("S");
                else
                    rowObtained.setTieneMediciones("N");               
                rowObtained.update(conn);  
                
                // The counter validation attribute is written for new measures, moved dates, or
                // when there was no previous counter date.
                if(bNew || bChangeDateIni || (dtContadorInicialOld == null)){
                    //Guardo attribute contadorInicial
                    data = new CenBdiUserValidationData();  
                    vData  = new Vector(); 
                    data.setAttrCode(Long.parseLong(CenBdiShared.getAttrContadorInicial()));
                    data.setMeasureCode(rowObtained.getCodMedida());
                    data.setToDate(new Timestamp(rowObtained.getFechaIniVigencia().getTime()));
                    data.setForDate(new Timestamp(dtContadorInicial.getTime()));
                    data.setAttrValue(CenBdiShared.getValAttrContadorInicial());

                    vData.add(data);
                    CenBdiMeasurementHelper.attrMeasurement(header, vData, errorBundle);             
                }               
            }

            //Si la interfaz TIBPINT060 esta activa y la medida es de tipo o parametro contador,
            //se comunica la medida a la interfaz
            if (CenBdiShared.getActivePwayMeasure() == 1) {
                String                  strCodeInt                  = "TIBPINT060";
                boolean                 booInterf                   = false;            

                booInterf = CenBdiInterfaceLaunchHelper.isInterfaceActive(header, strCodeInt, header.getErrBundle());
                if (booInterf) {
                    long                    llCodTipMedida  = 0;
                    long                    llCodParam      = 0;
                    String                  strNameMethod   = null;
                    ArrayList               arrArgument     = null;
                    
                    llCodTipMedida = CenBdiShared.getParamContDighe();
                    llCodParam = CenBdiShared.getCodParamContador();
                    
                    if ((rowObtained.getCodTipoMedida() == llCodTipMedida) || (rowObtained.getCodParam() == llCodParam)) {
                        strNameMethod = "AnagraficaMeaCount";
                        arrArgument = new ArrayList();
                        arrArgument.add(rowObtained);
                    
                        booInterf = CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(conn, strNameMethod, arrArgument, header);
                    }
                }
            }
            // Equipment and formula links are added only after the measure row exists and only
            // when a nonzero code was given.
            if (stMeasurementData.getMeasureDeviceCode() != 0) {
                insertEquipoMedida(conn,errorBundle,stMeasurementData);             	
            }
            if (stMeasurementData.getFormulaCode() != 0) {
                insertFormulaMedida(header,errorBundle,stMeasurementData);              	
            }          

            // The returned data carries the stored code, the lock value the row holds after the
            // last write, and the final bar code, so the caller can run a later update.
            stMeasurementData.setMeasurementCode(rowObtained.getCodMedida());
            stMeasurementData.setOptimistLock(rowObtained.getOptimistLock());
            stMeasurementData.setCodBarras(rowObtained.getCodBarras());
        }
        catch (GcgcCorruptedRegisterException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    CEN_ERR_CORRUPTED_DATA, 
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
        } 
        catch (SQLException e){
            Object errArg[] = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    CEN_ERR_OPERATING_DB, 
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB,errArg));
        }
        catch (InvalidResult e){
            Object errArg[] = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    CEN_ERR_OPERATING_DB, 
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB,errArg));
        }

        return stMeasurementData;
    }

    /**
     * Refuses to narrow a validity range when readings would fall outside it; it applies only to
     * measures whose stored has-readings flag is "S".
     */
    private static void checkRangoVigencia(CenRqHeaderData rqHeader, CenBdiMeasurementData stMeasurementData,CenbdmMedidas pCenbdmMedidas)
    throws SQLException, CenBusinessRuleException{
        ResourceBundle errorBundle =null;
        Vector vCenbdmMedicion = null;
        StringBuffer sbWhere = null;
        boolean bFechaIni = false;
        boolean bFechaFin = false;
        Date dtFechaIniVigencia = null;
        Date dtFechaFinVigencia = null;
        long lMilisIniRQ =0;
        long lMilisFinRQ =0;
        // A missing stored start or end becomes the lowest or highest long, so any request start
        // counts as later and any request end as earlier.
        long lMilisIniDB=Long.MIN_VALUE;
        long lMilisFinDB=Long.MAX_VALUE;
        SimpleDateFormat  sdfFormatter   =   new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dtFechaIniVigenciaOld =null;
        Date dtFechaFinVigenciaOld =null;

        errorBundle =rqHeader.getErrBundle();
        //Fechas que vienen en la peticion
        if(stMeasurementData.getFechaIniVigencia()!=null){
            lMilisIniRQ =stMeasurementData.getFechaIniVigencia().getTime();
            dtFechaIniVigencia=new Date(lMilisIniRQ);
        }
        if(stMeasurementData.getFechaFinVigencia()!=null){
            lMilisFinRQ =stMeasurementData.getFechaFinVigencia().getTime();
            dtFechaFinVigencia=new Date(lMilisFinRQ);
        }
        //Fechas que estan en la base de datos.
        if(pCenbdmMedidas.getFechaIniVigencia()!=null){
            lMilisIniDB=pCenbdmMedidas.getFechaIniVigencia().getTime();
            dtFechaIniVigenciaOld=new Date(lMilisIniDB);
        }
        if(pCenbdmMedidas.getFechaFinVigencia()!=null){
            lMilisFinDB=pCenbdmMedidas.getFechaFinVigencia().getTime();
            dtFechaFinVigenciaOld=new Date(lMilisFinDB);
        }

        if("S".equalsIgnoreCase(pCenbdmMedidas.getTieneMediciones()))
        {
            // Only narrowing is checked: a later start or an earlier end than the stored ones.
            // Moving the start earlier or the end later never raises this error.
            if((lMilisIniRQ!=0 && lMilisIniRQ>lMilisIniDB)||
                    (lMilisFinRQ!=0 && lMilisFinRQ<lMilisFinDB))    {

                sbWhere =new StringBuffer();
                // Only the bounds that actually changed are queried, joined with OR when both
                // changed; e.g. a start moved from 1 January to 1 February looks for readings with
                // FECHA before 1 February 00:00:00.
                if ((dtFechaIniVigencia!=null)&&!dtFechaIniVigencia.equals(dtFechaIniVigenciaOld)){
                    bFechaIni = true;
                    sbWhere.append(" (COD_MEDIDA = ");
                    sbWhere.append(stMeasurementData.getMeasurementCode());
                    sbWhere.append(" AND FECHA < TO_DATE('");
                    sbWhere.append(sdfFormatter.format(dtFechaIniVigencia));                
                    sbWhere.append("','yyyy-mm-dd hh24:mi:ss'))");
                }

                if ((dtFechaFinVigencia!=null)&&!dtFechaFinVigencia.equals(dtFechaFinVigenciaOld)){
                    bFechaFin = true;
                    if (bFechaIni)
                        sbWhere.append(" OR ");

                    sbWhere.append(" (COD_MEDIDA = ");
                    sbWhere.append(stMeasurementData.getMeasurementCode());
                    sbWhere.append(" AND FECHA >= TO_DATE('");
                    sbWhere.append(sdfFormatter.format(dtFechaFinVigencia));                
                    sbWhere.append("','yyyy-mm-dd hh24:mi:ss'))");
                }

                if (bFechaIni || bFechaFin){
                    // The reading table is chosen by the request's calendar flag; any reading
                    // found outside the new range raises MeasureEffectivenessRangeNotAllowed.
                    if ("S".equalsIgnoreCase(stMeasurementData.getGesCalendarFlag())){                   
                        vCenbdmMedicion = CenbdmMedicionC.search(rqHeader.getConn(), sbWhere.toString(), null);
                    }
                    else{
                        vCenbdmMedicion = CenbdmMedicionS.search(rqHeader.getConn(), sbWhere.toString(), null);
                    }
                    if (vCenbdmMedicion!=null && !vCenbdmMedicion.isEmpty()){ 
                        throw new CenBusinessRuleException(
                                100,
                                CEN_ERR_MEA_OUT_OF_EFFECT_RANGE,
                                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MEA_OUT_OF_EFFECT_RANGE));
                    }
                }
            }
        }
    }


    /* Inserts a new entity */
    private static void insertEquipoMedida(  Connection conn,
            ResourceBundle errorBundle,
            CenBdiMeasurementData equipoData
    ) throws BusinessRuleException {

        // The open equipment link with the latest FECHA_DESDE is closed at the new link's start
        // date, so at most one open link remains for the measure.
        try {   
            CenbdmMedidasEqmed equipoPersistence = new CenbdmMedidasEqmed();
            String sWhere = " COD_MEDIDA = " + equipoData.getMeasurementCode() + " AND FECHA_HASTA IS NULL";
            String sOrder = " FECHA_DESDE DESC";
            Vector vResult = CenbdmMedidasEqmed.search(conn, sWhere, sOrder);

            if (vResult.size() != 0){
                equipoPersistence = (CenbdmMedidasEqmed) vResult.elementAt(0);
                equipoPersistence.setFechaHastaExtended(new Date(equipoData.getFechaDesdeEqmed().getTime()));
                equipoPersistence.update(conn);
            }
            // A link with the same measure, device and start date is refused as an existing
            // register.
            equipoPersistence = CenbdmMedidasEqmed.read(conn,
                    equipoData.getMeasurementCode(),
                    equipoData.getMeasureDeviceCode(),
                    new Date(equipoData.getFechaDesdeEqmed().getTime())
            );
            if (equipoPersistence != null)
            {
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_CRE),
                        100L);
            }

            // The new link takes the start date, an optional end date, the user, and the actual
            // date set by modifyMeasurement.
            equipoPersistence = new CenbdmMedidasEqmed();
            equipoPersistence.setCodMedida(equipoData.getMeasurementCode());
            equipoPersistence.setIdInventario(equipoData.getMeasureDeviceCode());
            equipoPersistence.setFechaDesde(new Date(equipoData.getFechaDesdeEqmed().getTime()));
            if (equipoData.getFechaHastaEqmedIsNull())
                equipoPersistence.setNullFechaHasta();
            else
                equipoPersistence.setFechaHasta(new Date(equipoData.getFechaHastaEqmed().getTime()));
            equipoPersistence.setCodUsuarioAct(equipoData.getActualUser());
            equipoPersistence.setFecHorActExtended(new Date(equipoData.getActualDate().getTime()));

            equipoPersistence.insert(conn);
        } 
        catch (SQLException e){
            Object errores[] = {e.toString()};
            throw new BusinessRuleException(
                    -100L,
                    CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_OPERATING_DB,errores));
        }
        catch (GcgcCorruptedRegisterException e)
        {
            throw new BusinessRuleException(
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
                    100L);
        }
    }

    private static void insertFormulaMedida(  CenRqHeaderData header,
            ResourceBundle errorBundle,
            CenBdiMeasurementData formulaData
    ) throws BusinessRuleException {

        // As for equipment, the open formula link with the latest start is closed at the new start
        // date; FechaDesdeFormula must be set whenever such an open link exists.
        try {
            CenbdmMedidasFor formulaPersistence = new CenbdmMedidasFor();
            String sWhere = " COD_MEDIDA = " + formulaData.getMeasurementCode() + " AND FECHA_HASTA IS NULL";
            String sOrder = " FECHA_DESDE DESC";
            Vector vResult = CenbdmMedidasFor.search(header.getConn(), sWhere, sOrder);

            if (vResult.size() != 0){
                formulaPersistence = (CenbdmMedidasFor) vResult.elementAt(0);
                formulaPersistence.setFechaHastaExtended(new Date(formulaData.getFechaDesdeFormula().getTime()));
                formulaPersistence.update(header.getConn());
            }
            // Without a formula start date nothing more is inserted; otherwise a link with the
            // same measure, formula and start is refused.
            if (formulaData.getFechaDesdeFormula() != null){

                formulaPersistence = CenbdmMedidasFor.read(header.getConn() ,formulaData.getMeasurementCode(),formulaData.getFormulaCode(), new Date(formulaData.getFechaDesdeFormula().getTime()));
                if (formulaPersistence != null) {
                    throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_FOR_EXI),100L);             		
                }

                formulaPersistence = new CenbdmMedidasFor();
                formulaPersistence.setCodMedida(formulaData.getMeasurementCode());
                formulaPersistence.setCodFor(formulaData.getFormulaCode());
                formulaPersistence.setFechaDesdeExtended(new Date(formulaData.getFechaDesdeFormula().getTime()));

                if (formulaData.getFechaHastaFormulaIsNull()) {
                    formulaPersistence.setNullFechaHasta();
                }
                else {
                    formulaPersistence.setFechaHastaExtended(new Date(formulaData.getFechaHastaFormula().getTime()));
                }

                formulaPersistence.setCodUsuarioAct(formulaData.getActualUser());
                formulaPersistence.setFecHorActExtended(new Date(formulaData.getActualDate().getTime()));


                //Asocio las medidas dependientes de la formula
                CenBdiAssignForToMeasurementData  forToMeasureData  = new CenBdiAssignForToMeasurementData();
                ArrayList lstData = new ArrayList();
                forToMeasureData.setMeasureCode(formulaData.getMeasurementCode());
                forToMeasureData.setFormulaCode(formulaData.getFormulaCode());
                forToMeasureData.setFechaDesde(formulaData.getFechaDesdeFormula());
                forToMeasureData.setFechaHasta(formulaData.getFechaHastaFormula());

                lstData.add(forToMeasureData);
                CenBdiAssignForToMeasurementHelper.assignFormula(header,lstData, errorBundle,true);

                formulaPersistence.insert(header.getConn());
            }
        } 
        catch (SQLException e){
            Object errores[] = {e.toString()};
            throw new BusinessRuleException(
                    -100L,
                    CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_OPERATING_DB,errores));
        }
        catch (GcgcCorruptedRegisterException e)
        {
            throw new BusinessRuleException(
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
                    100L);
        }
    }

    /**
     * Actualiza formula para medida: deshabilita y vuelve a habilitar las asignaciones de formula encontradas
     */
    public static void updateFormulaMedida(CenRqHeaderData header, List lstData) throws BusinessRuleException {
        // Re-applies formula assignments: every link matching each input is collected, then the
        // whole set is disabled and enabled again in two passes.
        CenBdiAssignForToMeasurementData forToMeasureDataIn = null;
        CenBdiAssignForToMeasurementData forToMeasureDataDisp = null;
        List lstDataDisp = new ArrayList();
        CenbdmMedidasFor pCenbdmMedidasFor = null;
        List lstCenbdmMedidasFor = null;
        StringBuffer sbWhere = null;

        try {
            for(int i = 0; i < lstData.size(); i++) {
                forToMeasureDataIn = (CenBdiAssignForToMeasurementData)lstData.get(i);
                sbWhere = new StringBuffer();
                sbWhere.append(" COD_MEDIDA = ");
                sbWhere.append(forToMeasureDataIn.getMeasureCode());
                //segun sean nulos o no construyo la Where clause
                if (!forToMeasureDataIn.getFormulaCodeIsNull()) {
                    sbWhere.append(" AND COD_FOR = ");
                    sbWhere.append(forToMeasureDataIn.getFormulaCode());
                }
                if (!forToMeasureDataIn.getFechaDesdeIsNull()){
                    sbWhere.append(" AND FECHA_DESDE = ");
                    sbWhere.append(CenBdmDateInterval.getDateSql(forToMeasureDataIn.getFechaDesde()));
                }
                if (!forToMeasureDataIn.getFechaHastaIsNull()){
                    sbWhere.append(" AND FECHA_HASTA = ");
                    sbWhere.append(CenBdmDateInterval.getDateSql(forToMeasureDataIn.getFechaHasta()));
                }
                lstCenbdmMedidasFor = CenbdmMedidasFor.search(header.getConn(), sbWhere.toString(),null);
                for (int j = 0; j < lstCenbdmMedidasFor.size(); j++) {
                    pCenbdmMedidasFor = (CenbdmMedidasFor)lstCenbdmMedidasFor.get(j);
                    forToMeasureDataDisp = new CenBdiAssignForToMeasurementData();
                    forToMeasureDataDisp.setMeasureCode(pCenbdmMedidasFor.getCodMedida());
                    forToMeasureDataDisp.setFormulaCode(pCenbdmMedidasFor.getCodFor());
                    forToMeasureDataDisp.setFechaDesde(new Timestamp(pCenbdmMedidasFor.getFechaDesde().getTime()));
                    if (!pCenbdmMedidasFor.isNullFechaHasta()) {
                        forToMeasureDataDisp.setFechaHasta(new Timestamp(pCenbdmMedidasFor.getFechaHasta().getTime()));
                    }
                    lstDataDisp.add(forToMeasureDataDisp);  
                }
            }

            // Disabling
            CenBdiAssignForToMeasurementHelper.assignFormula(header,(ArrayList)lstDataDisp, header.getErrBundle(),false);            
            // Enabling
            CenBdiAssignForToMeasurementHelper.assignFormula(header,(ArrayList)lstDataDisp, header.getErrBundle(),true);            
        }
        catch(SQLException e) {
            Object errores[] = {e.toString()};
            throw new BusinessRuleException(
                    -100L,
                    CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle)header.getErrBundle()).getString(
                            CEN_ERR_OPERATING_DB,errores));
        }
    }	
    private static void testMeasurementModificationAllowed(  Connection conn ,
            CenbdmMedidas rowObtained,
            ResourceBundle  errorBundle) throws BusinessRuleException {

        CenbdmPuntoAdquisicion           rowAcqPoint         = null;
        long                    lMeasurementCode    = 0;
        boolean                 bNew                = true;
        Log logInstance = Log.getInstance();

        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso");
    }   

    /**
     * Fills or clears the previous or next index on every reading of a measure; bDataNull true
     * fills, false clears, and bIndexAnt selects the previous index over the next.
     */
    private static void setIndexOfAllMeasures(  CenbdmMedidas   pcMeasurement ,
            boolean         bDataNull,
            boolean         bIndexAnt,
            Connection  conn ,
            ResourceBundle  errorBundle) throws BusinessRuleException  {

        int                             iCounter    = 0;
        int                             iTotal      = 0;
        long                            lBaseIndex  = 0;
        CenbdmMedicionS pcMeasuresS = null;
        Vector                      VMeasuresS  = null;
        CenbdmMedicionC pcMeasuresC = null;
        Vector                      VMeasuresC  = null;
        String                          stWhere     = null;
        String                          stOrder     = null;
        Log                             logInstance = Log.getInstance();

        logInstance.trace("[" +
                new java.sql.Timestamp(System.currentTimeMillis()).toString() +
        "]: Comienzo del proceso setIndexOfAllMeasures");   

        try {
            stWhere = "COD_MEDIDA = '" + pcMeasurement.getCodMedida() + "'";
            // The reading table follows the calendar flag: plain readings when "N", calendar
            // readings otherwise.
            if (pcMeasurement.getGestionCalendario().equalsIgnoreCase("N")) 
            {  
                // Filling reads the previous index oldest first and the next index newest first.
                // Clearing uses no order because each row is simply set to null.
                if(bDataNull){
                    if(bIndexAnt)
                        stOrder = " FECHA ASC ";
                    else
                        stOrder = " FECHA DESC ";
                }
                VMeasuresS = CenbdmMedicionS.search(conn, stWhere,stOrder);
                if (!VMeasuresS.isEmpty()) 
                {
                    iTotal = VMeasuresS.size();
                    logInstance.trace(" " +
                            "setIndexOfAllMeasures \n " +
                            "NO TIENE GESTION DE CALENDARIO \n" +
                            (bIndexAnt?"Es Anterior \n":"Es Posterior \n") +
                            (bDataNull?"Se introducen Datos \n":"Se pone a NULL \n" )+
                            " Valor total de filas: [" + (new Long(iTotal)).toString() + "]\n"
                    );
                    for (iCounter = 0; iCounter < iTotal ; iCounter++)
                    {
                        pcMeasuresS = (CenbdmMedicionS) VMeasuresS.elementAt(iCounter);
                        // Each reading receives the base index of the reading handled just before
                        // it, and the first gets 0. With bases 10, 20, 30 in date order, the
                        // previous indices become 0, 10, 20. Newest first, the next indices of
                        // those readings become 20, 30 and 0.
                        if(bDataNull){
                            if(bIndexAnt)
                                pcMeasuresS.setIndiceAnterior(lBaseIndex);
                            else
                                pcMeasuresS.setIndicePosterior(lBaseIndex);

                            pcMeasuresS.update(conn);  
                            // A reading with a null base index passes 0 on to the next reading.
                            if(pcMeasuresS.isNullIndiceBase())
                                lBaseIndex = 0;
                            else
                                lBaseIndex = pcMeasuresS.getIndiceBase();
                        }   
                        else{
                            if(bIndexAnt)
                                pcMeasuresS.setNullIndiceAnterior();
                            else
                                pcMeasuresS.setNullIndicePosterior();

                            pcMeasuresS.update(conn);                 
                        }
                    }
                }
            }
            else
            {
                // Calendar readings are ordered by date and then by calendar offset, so readings
                // sharing a date follow their offset.
                if(bDataNull){
                    if(bIndexAnt)
                        stOrder = " FECHA ASC, CALEN_DESP ASC ";
                    else
                        stOrder = " FECHA DESC, CALEN_DESP DESC ";
                }
                VMeasuresC = CenbdmMedicionC.search(conn, stWhere, stOrder);
                if (!VMeasuresC.isEmpty()) 
                {
                    iTotal = VMeasuresC.size();
                    logInstance.trace(" " +
                            "setIndexOfAllMeasures \n " +
                            "SI TIENE GESTION DE CALENDARIO \n" +
                            (bIndexAnt?"Es Anterior \n":"Es Posterior \n") +
                            (bDataNull?"Se introducen Datos \n":"Se pone a NULL \n" )+
                            " Valor total de filas: [" + (new Long(iTotal)).toString() +
                            "]\n"
                    );
                    for (iCounter = 0; iCounter < iTotal ; iCounter++)
                    {
                        pcMeasuresC = (CenbdmMedicionC) VMeasuresC.elementAt(iCounter);
                        if(bDataNull){
                            if(bIndexAnt)
                                pcMeasuresC.setIndiceAnterior(lBaseIndex);
                            else
                                pcMeasuresC.setIndicePosterior(lBaseIndex);   

                            pcMeasuresC.update(conn);  
                            if(pcMeasuresC.isNullIndiceBase())
                                lBaseIndex = 0;
                            else
                                lBaseIndex = pcMeasuresC.getIndiceBase();
                        }                   		
                        else{
                            if(bIndexAnt)
                                pcMeasuresC.setNullIndiceAnterior();
                            else
                                pcMeasuresC.setNullIndicePosterior();

                            pcMeasuresC.update(conn);                 
                        }   
                    }
                }
            }
        }
        catch (GcgcCorruptedRegisterException e)
        {
            throw new BusinessRuleException(
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
                    100L);
        }
        catch (java.sql.SQLException e)
        {
            Object errores[] = {e.toString()};
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );
            throw new BusinessRuleException(
                    -100L,
                    CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_OPERATING_DB,errores));
        }

        logInstance.trace("[" +
                new java.sql.Timestamp(
                        System.currentTimeMillis()
                ).toString() +
        "]: FIN del proceso setIndexOfAllMeasures"
        );
    }

    /**
     * This method deletes a measure
     * @param header
     * @param stMeasurementData
     * @param errorBundle
     * @throws BusinessRuleException
     * @throws CenBusinessRuleException
     */
    public static void deleteMeasurement(CenRqHeaderData header, CenBdiMeasurementData stMeasurementData, ResourceBundle errorBundle)
    throws BusinessRuleException, CenBusinessRuleException{

        CenbdmMedidas    rowObtained       = null;
        long    lOptimistLock   = 0;
        Log     logInstance     = Log.getInstance();

        try {
            // Optimistic lock check: a missing row or a lock mismatch raises RegisterWasModified
            // before anything is deleted.
            lOptimistLock = stMeasurementData.getOptimistLock();
            rowObtained = CenbdmMedidas.read(header.getConn(), stMeasurementData.getMeasurementCode());
            if (rowObtained == null || rowObtained.getOptimistLock() != lOptimistLock){ 
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
                        100L);
            }
            logInstance.trace("Registro a borrar obtenido");

            // When the configured action denies deletion, the method returns without deleting and
            // without raising an error.
            boolean val = testMeasurementDeletionAllowed(header, rowObtained, errorBundle);
            logInstance.trace("Comprobado si se puede borrar");
            if (val) {
                // Protected measures (flag "S") are never deleted.
                if (rowObtained.getFProtegida().equals("S")){       
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MEASURE_NOT_DEL_BE_PROT),
                            100L);
                }

                // Dependent rows are removed before the measure row itself, one table at a time,
                // all on the header connection.
                String where = "COD_MEDIDA = " +rowObtained.getCodMedida() +"";

                //eliminar los rangos de valores, ate CenbdmValRango
                CenbdmValRango valRango = new CenbdmValRango();
                Vector lstValRango =  CenbdmValRango.search(header.getConn(), where, null);
                if (!lstValRango.isEmpty()) {
                    for (int i = 0; i<lstValRango.size(); i++) {
                        valRango =(CenbdmValRango)lstValRango.elementAt(i);
                        valRango.delete(header.getConn());
                    }
                }

                //eliminar las relaciones medidas / equipo medida , ate CenbdmMedidasEqmed
                CenbdmMedidasEqmed medidasEqmed = new CenbdmMedidasEqmed();
                Vector lstMedidasEqmed =  CenbdmMedidasEqmed.search(header.getConn(), where, null);
                if (!lstMedidasEqmed.isEmpty()) {
                    for (int x = 0; x<lstMedidasEqmed.size(); x++) {
                        medidasEqmed =(CenbdmMedidasEqmed)lstMedidasEqmed.elementAt(x);
                        medidasEqmed.delete(header.getConn());
                    }
                }

                //eliminar las relaciones medida / formula , ate CenbdmMedidasFor
                CenbdmMedidasFor medidasFor = new CenbdmMedidasFor(); 
                Vector lstMedidasFor =  CenbdmMedidasFor.search(header.getConn(), where, null);
                if (!lstMedidasFor.isEmpty()) {
                    for (int y = 0; y<lstMedidasFor.size(); y++) {
                        medidasFor =(CenbdmMedidasFor)lstMedidasFor.elementAt(y);

                        //Elimino las relacione BD<->FOR
                        ArrayList lstData = new ArrayList();            
                        CenBdiAssignForToMeasurementData forToMeasureData  = new CenBdiAssignForToMeasurementData();
                        forToMeasureData.setMeasureCode(medidasFor.getCodMedida());
                        forToMeasureData.setFormulaCode(medidasFor.getCodFor());
                        if(medidasFor.getFechaDesde()!=null){
                            forToMeasureData.setFechaDesde(new Timestamp(medidasFor.getFechaDesde().getTime()));
                        }
                        if(medidasFor.getFechaHasta()!=null){
                            forToMeasureData.setFechaHasta(new Timestamp(medidasFor.getFechaHasta().getTime()));
                        }
                        lstData.add(forToMeasureData);

                        // deshabilito la asignacion de la formula antes de eliminar la relacion
                        CenBdiAssignForToMeasurementHelper.assignFormula(header,lstData, errorBundle,false); 
                        //Eliminando medida                 		
                        medidasFor.delete(header.getConn());
                    }
                }

                //eliminar las activaciones de formula la cual estan relacionadas la medida , ate CenbdtForDet
                String where_for = "NEW_COD_SUB_ELEM = '"+ new Long(rowObtained.getCodMedida()).toString() +"' AND "+
                "COD_SUB_ELEM IN (SELECT COD_SUBELEM_CMED FROM CENBDM_MEDIDAS_FUNC_MED)";

                CenbdtForDet forDet = new CenbdtForDet();
                Vector lstForDet =  CenbdtForDet.search(header.getConn(), where_for, null);
                CenbdtFor pCenbdtFor = null;
                ArrayList lstForCodes = null;
                Long lCodFor = null;
                if (!lstForDet.isEmpty()) {
                    lstForCodes = new ArrayList();
                    for (int z = 0; z<lstForDet.size(); z++) {
                        forDet =(CenbdtForDet)lstForDet.elementAt(z);
                        forDet.setNewDesSubElem("Pte");
                        forDet.setDesIdiStr("Eliminado");
                        forDet.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                        forDet.setFecHorActExtended(new Date(System.currentTimeMillis()));
                        forDet.update(header.getConn());

                        lCodFor = new Long(forDet.getCodFor());
                        // New codes are inserted at the front, and contains skips repeats; e.g.
                        // details with codes 5, 7, 5 give the list [7, 5].
                        if(lstForCodes.contains(lCodFor) == false){
                            lstForCodes.add(0,lCodFor);
                        }
                    }

                    //Elimina las activaciones de fOR
                    for (int z = 0; z<lstForCodes.size(); z++) {
                        lCodFor = (Long)lstForCodes.get(z);
                        pCenbdtFor = CenbdtFor.read(header.getConn(), lCodFor);
                        if(pCenbdtFor!=null){
                            pCenbdtFor.setFinalizada("N");
                            pCenbdtFor.setValidada("N");
                            pCenbdtFor.setComprobada("N");
                            pCenbdtFor.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                            pCenbdtFor.setFecHorActExtended(new Date(System.currentTimeMillis()));
                            pCenbdtFor.update(header.getConn());         		        	
                        }
                    }
                }       		 

                //eliminar las relaciones medida / formula disparadora , ate CenbdmMedidasDisp, y es excepcion 
                //no se puede borrar si va como disparador
                String                  where_disp = "COD_MEDIDA_DISP = " +rowObtained.getCodMedida() +"";
                Vector  vCenbdmMedidasDisp = CenbdmMedidasDisp.search(header.getConn(), where_disp, null);
                if (!vCenbdmMedidasDisp.isEmpty()) {
                    CenbdmMedidasDisp pCenbdmMedidasDisp = (CenbdmMedidasDisp)vCenbdmMedidasDisp.get(0);
                    CenbdmMedidas  pCenbdmMedidaCalc = CenbdmMedidas.read(header.getConn(), pCenbdmMedidasDisp.getCodMedidaCalc());
                    Object errores[] = {pCenbdmMedidaCalc.getDesMedida()};
                    throw new CenBusinessRuleException(
                            100,
                            CEN_ERR_DIS,
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DIS,errores));
                }

                //eliminar la relacion medidas / interfases destino, ate CenbdmMedidaDestino
                CenbdmMedidaDestino medidaDestino = new CenbdmMedidaDestino();
                Vector lstMedidaDestino =  CenbdmMedidaDestino.search(header.getConn(), where, null);
                if (!lstMedidaDestino.isEmpty()) {
                    for (int w = 0; w <lstMedidaDestino.size(); w++) {
                        medidaDestino =(CenbdmMedidaDestino)lstMedidaDestino.elementAt(w);
                        medidaDestino.delete(header.getConn());
                    }
                }

                //eliminar las relaciones medidas / tags, ate CenbdmMedidaTag
                CenbdmMedidaTag medidaTag = new CenbdmMedidaTag();
                Vector lstMedidaTag =  CenbdmMedidaTag.search(header.getConn(), where, null);
                if (!lstMedidaTag.isEmpty()) {
                    for (int a = 0; a<lstMedidaTag.size(); a++) {
                        medidaTag =(CenbdmMedidaTag)lstMedidaTag.elementAt(a);
                        medidaTag.delete(header.getConn());
                    }
                }

                //eliminar la relacion medida / punto de adquisicion
                CenbdmPuntoAdquisicion puntoAdquisicion = CenbdmPuntoAdquisicion.read(header.getConn(), rowObtained.getCodMedida());          
                if(puntoAdquisicion != null){
                    puntoAdquisicion.delete(header.getConn());
                }

                //eliminar los atributos BD con medidas
                CenbdmMedicionesAttrMed medicionesAttrMed = new CenbdmMedicionesAttrMed();
                Vector lstMedicionesAttrMed = CenbdmMedicionesAttrMed.search(header.getConn(), where, null);
                if (!lstMedicionesAttrMed.isEmpty()) {
                    for (int e = 0; e<lstMedicionesAttrMed.size(); e++) {
                        medicionesAttrMed =(CenbdmMedicionesAttrMed)lstMedicionesAttrMed.elementAt(e);
                        medicionesAttrMed.delete(header.getConn());
                    }
                }

                //eliminar los calculos batch de la medida, ate CenbdmMedidasCalcBatch
                CenbdmMedidasCalcBatch medidasCalcBatch = new CenbdmMedidasCalcBatch();
                Vector lstMdidasCalcBatch =  CenbdmMedidasCalcBatch.search(header.getConn(), where, null);
                for (int e = 0; e<lstMdidasCalcBatch.size(); e++) {
                    medidasCalcBatch =(CenbdmMedidasCalcBatch)lstMdidasCalcBatch.elementAt(e);
                    medidasCalcBatch.delete(header.getConn());
                }
                
                // When the measure has an initial counter, the reading at the counter date is
                // looked up and deleted with its optimist lock, before the measure row.
                if (rowObtained.isNullContadorInicial() == false){
                	ArrayList listaMedidasRq = new ArrayList();
                	ArrayList listaMedReading = null;
	           	    CenBdiMeasureReadingsRequestData measureRead = new  CenBdiMeasureReadingsRequestData();
	           	    measureRead.setMeasureCode(rowObtained.getCodMedida());
	           	    measureRead.setIniDate(new java.sql.Timestamp(rowObtained.getFechaContador().getTime()));
	           	    measureRead.setEndDate(new java.sql.Timestamp(rowObtained.getFechaContador().getTime()));
		     	    listaMedidasRq.add(measureRead);
		     	    try{              
		     		    listaMedReading = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, 
		                                  listaMedidasRq,                                                                        
		                                  false);               
		     	    }
		     	    catch (BusinessRuleException bre){
		     		    logInstance.error("[" + new java.sql.Timestamp(
		                      System.currentTimeMillis()
		                	).toString() +
		                " error: " + bre.toString() + 
		                " in method measureReadingSession]");
		     		    throw bre;
		     	    }
                	
                	Iterator it = listaMedReading.iterator();
                	if(it.hasNext()){
                		CenBdiMeasureReadingsValuesData elem = (CenBdiMeasureReadingsValuesData)it.next();
                		CenBdiMeasurementHelper.deleteMeasure(new Long(rowObtained.getCodMedida()), new Timestamp(rowObtained.getFechaContador().getTime()), 
                				new Long(0), new Long(elem.getOptimistLock()), header.getConn(), errorBundle, header, false);                		
                	}
                }
                rowObtained.delete(header.getConn());
            }
            logInstance.trace("[Registro Borrado");

        }
        catch (GcgcCorruptedRegisterException e)
        {
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );
            throw new BusinessRuleException(
                    -100L,
                    CEN_ERR_CORRUPTED_DATA,
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
        }
        catch (java.sql.SQLException e)
        {
            Object errores[] = {e.toString()};
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );
            throw new BusinessRuleException(
                    -100L,
                    CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle)errorBundle).getString(  CEN_ERR_OPERATING_DB,errores));
        }
    }

    /**
     * Runs configured action 100 of module "BDM" with no arguments and turns the outcome into a
     * yes or no for deletion.
     */
    private static boolean testMeasurementDeletionAllowed(  CenRqHeaderData header,
            CenbdmMedidas     rowObtained ,
            ResourceBundle      errorBundle) throws BusinessRuleException
    {
        // Comprobaciones necesarias previas para poder borrar una medida.  
        String          miModulo        = "BDM";
        long            action          = 100;
        ArrayList       vValores        = new ArrayList();
        ArrayList       vNomArgumentos  = new ArrayList();
        ArrayList       resultInterfaz  = new ArrayList();
        boolean         validate        = false;

        try {
            resultInterfaz = CenBdiActionHelper.executeAction(
                    header,
                    action,
                    miModulo,
                    vValores,
                    vNomArgumentos
            );
        }
        catch (CenActionNotImplementedException e) {
            validate = true;
        }
        catch (CenActionNotDefinedException e) {
            validate = true;
        }
        catch (CenActionNotAllowedException e) {
            return false;
        }
        catch (BusinessRuleException e) {
            throw e;
        }

        // An empty result allows deletion. A non-empty result without an exception leaves validate
        // false, so the measure is not deleted.
        if (resultInterfaz.isEmpty()){          
            validate = true;
        }

        return validate;
    }


    /**
     * Assigning a Measure Device to a Measure is not implemented: this method always fails.
     * @param conn
     * @param stAssignData
     * @param errorBundle
     * @throws BusinessRuleException always
     */
    public static void assignEquipment(Connection conn, CenBdiAssignEquipmentData stAssignData, ResourceBundle errorBundle) 
    throws BusinessRuleException{
        throw new BusinessRuleException(
                "Por el momento este m\u00e9todo no est\u00e1 totalmente implementado. Disculpen las molestias.",
                100L);
	}

    /**
     * A method for insertar several new measures duplicating the data of a pre-stablished set of measures
     * @param stHeader
     * @param lstDuplMeasuresData
     * @param errorBundle
     * @throws BusinessRuleException
     */
    public static void duplicateMeasurements(CenRqHeaderData stHeader, ArrayList lstDuplMeasuresData, ResourceBundle errorBundle)
    throws BusinessRuleException{

        // Duplicates each listed measure in order; the first failure throws and stops the loop,
        // and rows written for earlier copies stay pending on the connection.
        CenBdiDuplicateMeasurementsData             stTempDuplicate                 = null;
        CenBdiMeasurementData                       stTempNewMeasurement            = null;
        CenBdiUpdateAcqPointsData                   stTempNewAcqPoint               = null;

        Connection                                  conn                            = null;
        int                                         iNumMeasures                    = 0;
        String                                      szWhere                         = null;
        String                                      szWherePending                  = null;
        Vector                                      vDestinyInterfaces              = null;
        Vector                                      vAssociatedTags                 = null;
        ArrayList                                   lstDestinyInterfaces            = null;

        CenbdmMedidaDestino                         rowTempDestinyInterf            = null;
        CenbdmMedidaTag                             rowTempAssociatedTag            = null;
        CenbdmMedidaTag                             rowNewAssociatedTag             = null;
        CenbdmTag                                   rowTempTag                      = null;

        CenbdtRefCodParam                           cenbdtRefCodParam               = null;


        Log logInstance = null;
        conn = stHeader.getConn();
        logInstance = Log.getInstance();

        logInstance.trace("[" +
                new java.sql.Timestamp(
                        System.currentTimeMillis()
                ).toString() +
        "]: Comienzo del proceso duplicateMeasurements");

        try {
            iNumMeasures = lstDuplMeasuresData.size();

            logInstance.trace("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: [" + iNumMeasures + "] medidas a duplicar."
            );

            for (int a = 0; a < iNumMeasures; a++) {
                stTempNewMeasurement = null;
                stTempNewAcqPoint = null;

                stTempDuplicate = (CenBdiDuplicateMeasurementsData)lstDuplMeasuresData.get(a);
                //VALIDATE THE NEW MEASURE
                if (stTempDuplicate.validateNewMeasurement() == false){
                    throw new BusinessRuleException(
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DUPLICATE_SAME_MEASUREMENT),
                            -100L);
                }

                logInstance.trace("[" +
                        new java.sql.Timestamp(
                                System.currentTimeMillis()
                        ).toString() +
                        "]: Medida [" + a + "] validada."
                );

                //FILL MEASURE DATA TO INSERT
                stTempNewMeasurement = fillMeasureDataFromDuplicateData(stHeader,stTempDuplicate,errorBundle);
                //INSERT THE MEASURE
                stTempNewMeasurement = modifyMeasurement(stHeader, stTempNewMeasurement, errorBundle);

                logInstance.trace("[" +
                        new java.sql.Timestamp(
                                System.currentTimeMillis()
                        ).toString() +
                        "]: Medida [" + a + "] insertada."
                );

                //FILL ACQ POINTS DATA TO INSERT
                stTempNewAcqPoint = fillAcqPointDataFromDuplicateData(stHeader,stTempDuplicate,errorBundle);
                szWhere = "COD_MEDIDA = " + Long.toString(stTempDuplicate.getMeasureCode());
                //VERIFY IF INSERT THE ACQUISITION POINT
                if ( stTempNewAcqPoint != null ){
                    rowTempDestinyInterf = null;
                    rowTempAssociatedTag = null;
                    rowNewAssociatedTag = null;
                    //INSERT BASE DATA (ACQUISITION POINT)
                    stTempNewAcqPoint.setMeasureCode(stTempNewMeasurement.getMeasurementCode());
                    stTempNewAcqPoint = CenBdiAcqPointsHelper.modifyAcqPoint(conn, stTempNewAcqPoint, errorBundle);

                    logInstance.trace("[" +
                            new java.sql.Timestamp(
                                    System.currentTimeMillis()
                            ).toString() +
                    "]: Datos base introducidos en Punto Adquisici\u00f3n");

                    Date fecHorAct = new Date(System.currentTimeMillis());
                    //INSERT PENDING ASSOCIATED TAG
                    cenbdtRefCodParam = CenbdtRefCodParam.read(conn, CEN_REF_PENDING_TAG);
                    rowTempTag = CenbdmTag.read(conn, new Long(cenbdtRefCodParam.getCodigo()));
                    rowNewAssociatedTag = new CenbdmMedidaTag();
                    rowNewAssociatedTag.setCodMedida(stTempNewMeasurement.getMeasurementCode());
                    rowNewAssociatedTag.setIdTag(rowTempTag.getIdTag());
                    rowNewAssociatedTag.setFechaDesde(fecHorAct);
                    rowNewAssociatedTag.setFecHorAct(fecHorAct);
                    rowNewAssociatedTag.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
                    rowNewAssociatedTag.insert(conn);

                    logInstance.trace("[" +
                            new java.sql.Timestamp(
                                    System.currentTimeMillis()
                            ).toString() +
                            "]: Asociaci\u00f3n a tag pendiente introducida en Medida Tag"
                    );

                    //SEARCH DESTINY INTERFACES TO DUPLICATE
                    vDestinyInterfaces = CenbdmMedidaDestino.search(conn, szWhere, null);
                    //FILL ACQ POINT DATA TO INSERT
                    lstDestinyInterfaces = new ArrayList();
                    // The source's destination interface ids are collected and set on the copy
                    // only when there is at least one.
                    for (int b = 0; b < vDestinyInterfaces.size(); b++) {
                        rowTempDestinyInterf = (CenbdmMedidaDestino)vDestinyInterfaces.elementAt(b);
                        lstDestinyInterfaces.add(new Long(rowTempDestinyInterf.getIdInterfase()));
                    }
                    //INSERT DESTINY INTERFACES
					if (lstDestinyInterfaces.size() != 0) {
        	            stTempNewAcqPoint.setDestinyInterf(lstDestinyInterfaces);
	                    CenBdiAcqPointsHelper.setDestinyMethods(conn, stTempNewAcqPoint, errorBundle);

						logInstance.trace("[" +
	                        new java.sql.Timestamp(
	                                System.currentTimeMillis()
							).toString() +
	                        "]: Interfases destino introducidas en Medida Destino"
	                    );
					}
                }//if if there is acq point to the measure
            }//for each measure to duplicate
            logInstance.trace("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
            "]: Proceso Finalizado.");
        }
        catch (SQLException e) {
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );

            throw new BusinessRuleException(
                    -100L,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_OPERATING_DB
                    ),
                    e.toString()
            );
        }
    }

    /**
     * Rellena el objeto medida para insertar automaticamente a partir de los datos rellenos en el objeto medida de duplicado.
     */
    private static CenBdiMeasurementData fillMeasureDataFromDuplicateData(CenRqHeaderData stHeader,
            CenBdiDuplicateMeasurementsData stDuplicate,
            ResourceBundle errorBundle) 
    throws BusinessRuleException {
        CenbdmMedidas                   rowOrigin               = null;
        CenBdiMeasurementData       stMeasurementData           = null;
        Connection                      conn                    = null;
        SimpleDateFormat fmtDateFormatter              = null;
        Vector                          vRegisters              = null;
        CenbdmMedidasFor          rowFormule              = null;
        CenbdmMedidasEqmed       rowMeasureDevice        = null;
        Log                             logInstance             = null;
        boolean                         bActivateContIni          = false;

        conn = stHeader.getConn();
        stMeasurementData = new CenBdiMeasurementData();
        fmtDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        logInstance = Log.getInstance();

        logInstance.trace("[" +
                new java.sql.Timestamp(
                        System.currentTimeMillis()
                ).toString() +
        "]: Inicio del proceso fillMeasureDataFromDuplicateData.");

        try {
            // Reading origin data
            rowOrigin = CenbdmMedidas.read(conn, stDuplicate.getMeasureCode());
            if(rowOrigin == null){
                throw new BusinessRuleException(
                        errorBundle.getString(CEN_ERR_INCOHERENT_DATA),
                        -100L);
            }
            // Prepare the data to insert in a measure
            stMeasurementData.initMeasurementCode();
            stMeasurementData.setMeasurementDesc(stDuplicate.getMeasureDescription());
            // Without an allocation code in the duplicate, the copy reuses the source location id.
            // Otherwise the new code, type and description are used and the allocation id is
            // reset, so modifyMeasurement finds or creates the location.
            if (stDuplicate.getAllocationCodeIsNull()) {
                stMeasurementData.setAllocationId(rowOrigin.getIdUbicacion());
            }else {
                stMeasurementData.initAllocationId();
                stMeasurementData.setAllocationCode(stDuplicate.getAllocationCode());
                stMeasurementData.setAllocationTypeCode(stDuplicate.getAllocationType());
                stMeasurementData.setAllocationDes(stDuplicate.getAllocationDesc());
            }

            //indicamos el cod param si viene informado por el XML
            if (stDuplicate.getParameterCodeIsNull()) {
                if (rowOrigin.isNullCodParam() == false) {
                    stMeasurementData.setParameterCode(rowOrigin.getCodParam());    
                }
            }else {
                stMeasurementData.setParameterCode(stDuplicate.getParameterCode());
            }

            if (stDuplicate.getMeasureTypeIsNull()) {
                if (rowOrigin.isNullCodTipoMedida() == false) {
                    stMeasurementData.setMeasurementTypeCode(rowOrigin.getCodTipoMedida());
                }
            }else {
                stMeasurementData.setMeasurementTypeCode(stDuplicate.getMeasureType());    
            }

            if (stDuplicate.getOriginCodeIsNull()) {
                if (rowOrigin.isNullCodOrigen() == false) {
                    stMeasurementData.setOriginCode(rowOrigin.getCodOrigen());    
                }
            }else {
                stMeasurementData.setOriginCode(stDuplicate.getOriginCode());
            }

            if (stDuplicate.getUnitCodeIsNull()) {
                if (rowOrigin.isNullCodUnidad() == false) {
                    stMeasurementData.setUnitCode(rowOrigin.getCodUnidad());    
                }
            }else {
                stMeasurementData.setUnitCode(stDuplicate.getUnitCode());
            }

            if (stDuplicate.getPeriodicityIsNull()) {
                if (rowOrigin.isNullCodPeriodo() == false) {
                    stMeasurementData.setPeriodicityCode(rowOrigin.getCodPeriodo());
                }
            }else {
                stMeasurementData.setPeriodicityCode(stDuplicate.getPeriodicity());    
            }

            if (stDuplicate.getUpdatableFlagIsNull()) {
                if (rowOrigin.isNullFModificable() == false) {
                    stMeasurementData.setModifyFlag(rowOrigin.getFModificable());   
                }
            }else {
                stMeasurementData.setModifyFlag(stDuplicate.getUpdatableFlag());   
            }

            if (stDuplicate.getProtectedFlagIsNull()) {
                if (rowOrigin.isNullFProtegida() == false) {
                    stMeasurementData.setProtectedFlag(rowOrigin.getFProtegida());  
                }
            }else {
                stMeasurementData.setProtectedFlag(stDuplicate.getProtectedFlag());  
            }

            if (stDuplicate.getValueTypeIsNull()) {
                if (rowOrigin.isNullCodTipoValor() == false) {
                    stMeasurementData.setValueTypeCode(rowOrigin.getCodTipoValor());
                }
            }else {
                stMeasurementData.setValueTypeCode(stDuplicate.getValueType());    
            }

            if (stDuplicate.getEnumTypeCodeIsNull()) {
                if (rowOrigin.isNullCodTipoEnum() == false) {
                    stMeasurementData.setEnumTypeCode(rowOrigin.getCodTipoEnum());
                }
            }else {
                stMeasurementData.setEnumTypeCode(stDuplicate.getEnumTypeCode());    
            }

            // Without a formula in the duplicate, the source's formula link starting now or later
            // and still open is copied with its dates. More than one such link is incoherent, and
            // none leaves the copy without a formula.
            if (stDuplicate.getActualFormuleCodeIsNull()) {
                vRegisters =  CenbdmMedidasFor.search(conn,
                        "COD_MEDIDA = " + Long.toString(stDuplicate.getMeasureCode()) +
                        " AND FECHA_DESDE >= SYSDATE AND NVL(FECHA_HASTA,SYSDATE + 1) > SYSDATE",
                        null);
                if (vRegisters == null || vRegisters.size() > 1) {  
                    throw new BusinessRuleException(
                            errorBundle.getString(CEN_ERR_INCOHERENT_DATA),
                            -100L);
                }
                else if (vRegisters.size() == 1) {
                    rowFormule = (CenbdmMedidasFor) vRegisters.elementAt(0);
                    stMeasurementData.setActForCode(rowFormule.getCodFor());
                    stMeasurementData.setFormulaCode(rowFormule.getCodFor());
                    stMeasurementData.setFechaDesdeFormula(new Timestamp(rowFormule.getFechaDesde().getTime()));
                    if (rowFormule.isNullFechaHasta() == false) {
                        stMeasurementData.setFechaHastaFormula(new Timestamp(rowFormule.getFechaHasta().getTime()));
                    }
                }
            }
            else {

                // With a formula given, its start and end dates come from the source's link for
                // that formula active now. When there is no such link, no start date is set, so
                // modifyMeasurement attaches no formula.
                stMeasurementData.setActForCode(stDuplicate.getActualFormuleCode());
                stMeasurementData.setFormulaCode(stDuplicate.getActualFormuleCode());

                //indicamos la formula metida en el objeto duplicado como actualizacion
                vRegisters =  CenbdmMedidasFor.search(conn,
                        "COD_MEDIDA = " + Long.toString(stDuplicate.getMeasureCode()) +
                        " AND COD_FOR = " + stDuplicate.getActualFormuleCode() +
                        " AND SYSDATE >= FECHA_DESDE AND (" +
                        "FECHA_HASTA IS NULL OR FECHA_HASTA >= SYSDATE)",
                        null);
                if (vRegisters == null || vRegisters.size() > 1) {
                    throw new BusinessRuleException(
                            errorBundle.getString(CEN_ERR_INCOHERENT_DATA),
                            -100L);
                }
                else if (vRegisters.size() == 1) {
                    rowFormule = (CenbdmMedidasFor) vRegisters.elementAt(0);
                    stMeasurementData.setFechaDesdeFormula(new Timestamp(rowFormule.getFechaDesde().getTime()));
                    if (rowFormule.isNullFechaHasta() == false) {
                        stMeasurementData.setFechaHastaFormula(new Timestamp(rowFormule.getFechaHasta().getTime()));
                    }
                }
            }

            //indicamos el equipo medida de Medida si viene informado por el XML
            if (stDuplicate.getMeasureDeviceIsNull()) {
                vRegisters =  CenbdmMedidasEqmed.search(conn,
                        "COD_MEDIDA = " + Long.toString(stDuplicate.getMeasureCode()) +
                        " AND FECHA_DESDE >= SYSDATE AND NVL(FECHA_HASTA,SYSDATE + 1) > SYSDATE",
                        null);
                if (vRegisters == null || vRegisters.size() > 1) {
                    throw new BusinessRuleException(
                            errorBundle.getString(CEN_ERR_INCOHERENT_DATA),
                            -100L);
                }
                else if (vRegisters.size() == 1) {
                    rowMeasureDevice = (CenbdmMedidasEqmed)vRegisters.elementAt(0);
                    stMeasurementData.setMeasureDeviceCode(rowMeasureDevice.getIdInventario());
                    stMeasurementData.setFechaDesdeEqmed(new Timestamp(rowMeasureDevice.getFechaDesde().getTime()));
                    if (rowMeasureDevice.isNullFechaHasta() == false) {
                        stMeasurementData.setFechaHastaEqmed(new Timestamp(rowMeasureDevice.getFechaHasta().getTime()));
                    }
                }                       
            }else {
                // A device given in the duplicate is linked from 1900-01-01 00:00:00 with no end
                // date.
                stMeasurementData.setMeasureDeviceCode(stDuplicate.getMeasureDevice());
                stMeasurementData.setFechaDesdeEqmed(
                        new Timestamp(
                                fmtDateFormatter.parse(
                                        "1900-01-01 00:00:00"
                                ).getTime()
                        )
                );
                stMeasurementData.initFechaHastaEqmed();    
            }

            if (stDuplicate.getMinValueIsNull()) {
                if (rowOrigin.isNullValorMin() == false) {
                    stMeasurementData.setMinValue(rowOrigin.getValorMin());
                }
            }else {
                stMeasurementData.setMinValue(stDuplicate.getMinValue());    
            }

            if (stDuplicate.getMaxValueIsNull()) {
                if (rowOrigin.isNullValorMax() == false) {
                    stMeasurementData.setMaxValue(rowOrigin.getValorMax());   
                }
            }else {
                stMeasurementData.setMaxValue(stDuplicate.getMaxValue());   
            }

            // Al insertar una medida debe ser siempre no
            stMeasurementData.setHasMeasuresFlag("N");

            if (stDuplicate.getCalendarFlagIsNull()) {
                if (rowOrigin.isNullGestionCalendario() == false) {
                    stMeasurementData.setGesCalendarFlag(rowOrigin.getGestionCalendario());
                }
            }
            else {
                stMeasurementData.setGesCalendarFlag(stDuplicate.getCalendarFlag());
            }

            stMeasurementData.setActualUser(Long.toString(stHeader.getUser().getId()));
            //valor del Part_agr
            if (rowOrigin.isNullCodPartAgr() == false) {
                stMeasurementData.setAgrPartCode(rowOrigin.getCodPartAgr());
            }

            // Flags missing in both the duplicate and the source default to "N".
            if (stDuplicate.getStoreValueFlagIsNull()) {
                if (rowOrigin.isNullFGuardaValor() == false) {
                    stMeasurementData.setStoreValueFlag(rowOrigin.getFGuardaValor());
                }
                else {
                    stMeasurementData.setStoreValueFlag("N");
                }               
            }
            else {
                stMeasurementData.setStoreValueFlag(stDuplicate.getStoreValueFlag());
            }

            if (stDuplicate.getStoreMaxminFlagIsNull()) {
                if (rowOrigin.isNullFGuardaMaxmin() == false) {
                    stMeasurementData.setStoreMaxminFlag(rowOrigin.getFGuardaMaxmin());
                }
                else {
                    stMeasurementData.setStoreMaxminFlag("N");
                }               
            }
            else {
                stMeasurementData.setStoreMaxminFlag(stDuplicate.getStoreMaxminFlag()); 
            }

            if (stDuplicate.getIndexAntFlagIsNull()) {
                if (rowOrigin.isNullFIndexAnt() == false) {
                    stMeasurementData.setIndexAntFlag(rowOrigin.getFIndexAnt());
                }
                else {
                    stMeasurementData.setIndexAntFlag("N");
                }   
            }
            else {
                stMeasurementData.setIndexAntFlag(stDuplicate.getIndexAntFlag()); 
            }

            if (stDuplicate.getIndexPostFlagIsNull()) {
                if (rowOrigin.isNullFIndexPost() == false) {
                    stMeasurementData.setIndexPostFlag(rowOrigin.getFIndexPost());
                }
                else {
                    stMeasurementData.setIndexPostFlag("N");
                }               
            }
            else {
                stMeasurementData.setIndexPostFlag(stDuplicate.getIndexPostFlag());  
            }

            if (stDuplicate.getMinCountValueIsNull()) {
                if (rowOrigin.isNullVMinContador() == false) {
                    stMeasurementData.setMinCountValue(rowOrigin.getVMinContador());
                }
            }
            else {
                stMeasurementData.setMinCountValue(stDuplicate.getMinCountValue());
            }

            if (stDuplicate.getMaxCountValueIsNull()) {
                if (rowOrigin.isNullVMaxContador() == false) {
                    stMeasurementData.setMaxCountValue(rowOrigin.getVMaxContador());
                }
            }
            else {
                stMeasurementData.setMaxCountValue(stDuplicate.getMaxCountValue());
            }

            // Validity dates always come from the source, because the duplicate data carries none.
            if (rowOrigin.isNullFechaIniVigencia() == false) {
                stMeasurementData.setFechaIniVigencia(new Timestamp(rowOrigin.getFechaIniVigencia().getTime()));
            } 

            if (rowOrigin.isNullFechaFinVigencia() == false) {
                stMeasurementData.setFechaFinVigencia(new Timestamp(rowOrigin.getFechaFinVigencia().getTime()));
            }   

            // The initial counter is copied only for value type 3. With the initial-counter
            // feature on, a type-3 source without a counter is refused.
            if(rowOrigin.isNullContadorInicial()==false && rowOrigin.getCodTipoValor()==3L){
                stMeasurementData.setContadorInicial(rowOrigin.getContadorInicial());
            }

            bActivateContIni = CenBdiShared.getActivateInitialCounter();
            if ((bActivateContIni) && 
                    (rowOrigin.getCodTipoValor() == 3L) &&
                    (rowOrigin.isNullContadorInicial()))
            {
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(  CEN_ERR_INIZIALE_CONTATORE),
                        100L);
            }

            /** codigoZonaHoraria **/
            if (rowOrigin.isNullIdZonaHoraria() == false) {
            	stMeasurementData.setIdZonaHoraria(rowOrigin.getIdZonaHoraria());
            }
        }
        catch (SQLException e){
            logInstance.error("[" +
                    new java.sql.Timestamp(System.currentTimeMillis()).toString() +
                    "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(
                    -100L,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_OPERATING_DB),
                            e.toString());
        }
        catch (NumberFormatException e){
            Object errors[] = {new Long(0)};
            logInstance.error("[" +
                    new java.sql.Timestamp(System.currentTimeMillis()).toString() +
                    "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(
                    -100L,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_INVALID_REQUEST_XML_FORMAT,
                            errors),
                            e.toString());
        }
        catch (ParseException e){
            Object errors[] = {new Long(0)};
            logInstance.error("[" +
                    new java.sql.Timestamp(System.currentTimeMillis()).toString() +
                    "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(
                    -100L,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_INVALID_REQUEST_XML_FORMAT,
                            errors),
                            e.toString());           
        }
        logInstance.trace("[" +
                new java.sql.Timestamp(System.currentTimeMillis()).toString() +
        "]: Fin del proceso.");
        return stMeasurementData;        
    }

    /**
     * Rellena el objeto datos punto de adquisicion para insertar automaticamente a partir de los datos rellenos en el objeto medida de duplicado.
     */
    private static CenBdiUpdateAcqPointsData fillAcqPointDataFromDuplicateData(CenRqHeaderData stHeader,
            CenBdiDuplicateMeasurementsData stDuplicate,
            ResourceBundle errorBundle) 
    throws BusinessRuleException {
    	CenbdmPuntoAdquisicion               rowAcqPoint         = null;
        CenBdiUpdateAcqPointsData                   stAcqPointData      = null;
        Connection                                  conn                = null;
        SimpleDateFormat fmtDateFormatter          = null;               
        Log                                         logInstance         = null;

        conn = stHeader.getConn();
        stAcqPointData = new CenBdiUpdateAcqPointsData();
        logInstance = Log.getInstance();

        logInstance.trace("[" +
                new java.sql.Timestamp(
                        System.currentTimeMillis()
                ).toString() +
        "]: Inicio del proceso fillAcqPointDataFromDuplicateData.");

        try {
            //READING THE BASE DATA
            rowAcqPoint = CenbdmPuntoAdquisicion.read(conn, stDuplicate.getMeasureCode());
            //VERIFY IF THE ACQ POINTS EXISTS
            if (rowAcqPoint == null ){
                return null;
            }
            //DATA FILLING
            stAcqPointData.initMeasureCode();
            if (rowAcqPoint.isNullIdInterfase() == false) {
                stAcqPointData.setInterfaceId(rowAcqPoint.getIdInterfase());   
            }
            stAcqPointData.setFactor(rowAcqPoint.getFactorConv());
            stAcqPointData.setActivate(rowAcqPoint.getActivoFlag());
            stAcqPointData.setRecord(rowAcqPoint.getGrabarBdFlag());
            stAcqPointData.setUserId(stHeader.getUser().getId());
        }
        catch (SQLException e){
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(
                    -100L,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_OPERATING_DB),
                            e.toString());
        }
        catch (NumberFormatException e){
            Object errors[] = {new Long(0)};
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );
            throw new BusinessRuleException(
                    -100L,
                    ((CenBdiResourceBundle)errorBundle).getString(
                            CEN_ERR_INVALID_REQUEST_XML_FORMAT,
                            errors),
                            e.toString());
        }

        logInstance.trace("[" +
                new java.sql.Timestamp(
                        System.currentTimeMillis()
                ).toString() +
        "]: Fin del proceso.");
        return stAcqPointData;
    }

    /**
     * Removes every formula link and every trigger row of the measure, clears its current formula,
     * and returns its code and lock value after the update.
     */
    public static CenBdiMeasurementData deleteAllMedidasFor(CenRqHeaderData header, CenBdiMeasurementData stMeasurementData, ResourceBundle errorBundle)
    throws BusinessRuleException, InvalidResult, InvalidRequest{
        CenbdmMedidas             pCenbdmMedidas          = null;        
        CenbdmMedidasDisp         pCenbdmMedidasDisp      = null;
        CenbdmMedidasFor          pCenbdmMedidasFor       = null;
        long                            loCodMedida             = 0;
        long                            loOptimistLock          = 0;
        Log                             logInstance             = null;

        logInstance = Log.getInstance();

        try {
            Connection conn = header.getConn();
            loCodMedida = stMeasurementData.getMeasurementCode();
            loOptimistLock = stMeasurementData.getOptimistLock(); 
            pCenbdmMedidas = CenbdmMedidas.read(conn, loCodMedida);
            
            // A missing measure raises RegisterNotFound for COD_MEDIDA.
            if (pCenbdmMedidas == null) {
                Object registerNotFound_arg[] = {"COD_MEDIDA"};
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),
                        100L);
            }

            // Only trigger rows where this measure is the calculated one are removed; rows where
            // it triggers others stay.
            String strWhere = "COD_MEDIDA_CALC = " + loCodMedida;
            Vector disparadoresList = CenbdmMedidasDisp.search(conn, strWhere,"");
            for (int i = 0; i < disparadoresList.size(); i++){
                pCenbdmMedidasDisp = (CenbdmMedidasDisp)disparadoresList.elementAt(i);
                pCenbdmMedidasDisp.delete(conn);
            }

            strWhere = "COD_MEDIDA = " + loCodMedida;
            Vector formulasList = CenbdmMedidasFor.search(conn, strWhere,"");
            for (int i = 0; i < formulasList.size(); i++){
                pCenbdmMedidasFor = (CenbdmMedidasFor)formulasList.elementAt(i);
                pCenbdmMedidasFor.delete(conn);
            }       		    
            pCenbdmMedidas.setNullCodForAct();                  
            pCenbdmMedidas.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            pCenbdmMedidas.setCodUsuarioAct(""+header.getUser().getId());
            // The caller's lock value is put on the row before the update, and the row's lock
            // after the update is returned in the data.
            pCenbdmMedidas.setOptimistLock(loOptimistLock);  
            pCenbdmMedidas.update(conn);

            stMeasurementData.setMeasurementCode(pCenbdmMedidas.getCodMedida());
            stMeasurementData.setOptimistLock(pCenbdmMedidas.getOptimistLock());
        }
        catch (GcgcCorruptedRegisterException e)
        {
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]"
            );
            throw new BusinessRuleException(
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPTED_DATA),
                    -100L);
        }   
        catch (java.sql.SQLException e)
        {
            Object errores[] = {e.toString()};
            logInstance.error("[" +
                    new java.sql.Timestamp(
                            System.currentTimeMillis()
                    ).toString() +
                    "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(
                    -100L,
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB),
                    e.toString());
        }

        return stMeasurementData;
    }

    //Pone TIENE_VALIDACIONES segun la medida tenga o no rangos de validacion
    public static void updateTieneValidacionesFlag ( Connection conn, long codMedida)
    throws java.sql.SQLException, GcgcCorruptedRegisterException{
        // Keeps TIENE_VALIDACIONES in line with the value ranges: "S" with no ranges becomes "N",
        // anything else with ranges becomes "S", and otherwise nothing is written.
        CenbdmMedidas pCenbdmMedidas = CenbdmMedidas.read(conn, codMedida);
        Vector vCenbdmValRango = CenbdmValRango.search(conn, "COD_MEDIDA = " + codMedida, null);

        if("S".equals(pCenbdmMedidas.getTieneValidaciones()) && vCenbdmValRango.isEmpty())
        {   //Se ha borrado el ultimo rango, por lo que ya no tiene validaciones
            pCenbdmMedidas.setTieneValidaciones("N");
            pCenbdmMedidas.update(conn);
        }
        else if (!"S".equals(pCenbdmMedidas.getTieneValidaciones()) && !vCenbdmValRango.isEmpty())
        {   //Se ha creado el primer rango
            pCenbdmMedidas.setTieneValidaciones("S");
            pCenbdmMedidas.update(conn);
        }
    } 

    /**
     * Check if the rules of max and min for measure and alarm are corrects
     * @param dMinMeasure
     * @param dMinAlarm
     * @param dMaxAlarm
     * @param dMaxMeasure
     * @return 0 if data is correct else -1 
     */
    public static int checkRulesMaxMinOfMeasuresAndAlarms(Double dMinMeasure, Double dMinAlarm, Double dMaxAlarm, Double dMaxMeasure){
        int iError = 0;
        Double dActualValue = null;
        Double dNextValue = null; 
        List lstValues = new ArrayList();

        // Null values are left out, and the rest must be non-decreasing in the order minimum
        // measure, minimum alarm, maximum alarm, maximum measure, with equal values allowed.
        if(dMinMeasure != null){
            lstValues.add(dMinMeasure);
        }
        if(dMinAlarm != null){
            lstValues.add(dMinAlarm);
        }
        if(dMaxAlarm != null){
            lstValues.add(dMaxAlarm);
        }
        if(dMaxMeasure != null){
            lstValues.add(dMaxMeasure);
        }

        // Fewer than two values always pass. The loop stops at the first drop; e.g. (10, null, 5,
        // 20) becomes [10, 5, 20] and returns -1 because 5 < 10.
        if(lstValues.size() > 1){
            for(int i=0; (i<lstValues.size()-1 && iError == 0); i++){
                dActualValue = (Double)lstValues.get(i);
                dNextValue = (Double)lstValues.get(i+1);

                if(dNextValue < dActualValue){
                    iError = -1;
                }
            }
        }

        return iError;
    }   

    /**
     * Gets the next value of the given database sequence
     * @param secuencial
     * @param conn
     * @param errorBundle
     * @return
     * @throws BusinessRuleException
     */
    private static String generateSequence(String secuencial, Connection conn, ResourceBundle errorBundle)
    throws BusinessRuleException {
        String szSequence = null;
        List lstRegOutBD = null;
        RegOutBD regOutBD = null;
        String strSelect = null;

        try{    	
            // Every call uses up one sequence value, even when the resulting bar code is later
            // discarded as taken. The value is read as text from the first row.
            strSelect = "SELECT TRIM(TO_CHAR("+secuencial+".NEXTVAL)) AS VALOR FROM DUAL";
            lstRegOutBD = DynamicQueryObject.executeTempSentence(conn,strSelect);

            regOutBD = (RegOutBD)lstRegOutBD.get(0);
            szSequence = regOutBD.getString();
            Log.getInstance().detail("Cod Barras Sequence [" + szSequence + "]");	
        }
        catch(SQLException e){
            Object errArg[] = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    "Error",
                    ((CenBdiResourceBundle)errorBundle).getString("Error",errArg));

        }

        return szSequence; 
    }

    /**
     * Checks whether the bar code is already used by another measure
     * @param codBarras
     * @param conn
     * @param errorBundle
     * @param measureCode
     * @return
     * @throws BusinessRuleException
     */
    private static boolean checkExistCodBarras(String codBarras, Connection conn, ResourceBundle errorBundle, long measureCode)
    throws BusinessRuleException {
        String strSelect = null;
        List lstRegOutBD = null;
        RegOutBD regOutBD = null;
        boolean result = false;
        String sCount = "";

        try{
            // Counts measures whose bar code matches the given one, with single quotes doubled. A
            // positive measure code excludes that measure, so a measure never conflicts with its
            // own code.
            strSelect = "SELECT COUNT(COD_BARRAS) FROM CENBDM_MEDIDAS WHERE COD_BARRAS LIKE '" + String_helper.replace(codBarras,"'", "''")+"'";

            if (measureCode > 0){
                strSelect += " AND COD_MEDIDA <> " + measureCode;
            }

            lstRegOutBD = DynamicQueryObject.executeTempSentence(conn,strSelect);
            regOutBD = (RegOutBD)lstRegOutBD.get(0);
            sCount = regOutBD.getString();	

            // Any count other than "0" means the code is taken.
            if (!sCount.equals("0")){
                result  = true;
            }
        }
        catch(SQLException e){
            Object errArg[] = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    "Error",
                    ((CenBdiResourceBundle)errorBundle).getString("Error",errArg));

        }

        return result;
    }

    /**
     * Checks that the formula description and the formula date come together
     * @param header
     * @param sDesFormula
     * @param dFechaFomula
     * @throws CenBusinessRuleException
     */
    public static void checkDesFechaFormula(CenRqHeaderData header, String  sDesFormula, java.util.Date  dFechaFomula)
    throws CenBusinessRuleException{

        // The formula description and formula date must come together: either one alone is
        // refused, and both missing passes.
        if((sDesFormula!=null) && (dFechaFomula==null)){
            throw new CenBusinessRuleException(
                    100,
                    MEASURE_DATA_EMPTY,
                    header.getErrBundle().getString(MEASURE_DATA_EMPTY)
                    ); 
        }

        if((dFechaFomula!=null) && (sDesFormula==null)){
            throw new CenBusinessRuleException( 
                    100,
                    MEASURE_DESC_EMPTY,
                    header.getErrBundle().getString(MEASURE_DESC_EMPTY)
                    );
        }
    }   

}
