package com.cydenex.ocen.lab.mnto.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Persistence class handling the database using JDBC.
 * It corresponds to a table called 'CENLAB_ANALYZER'
 *
 */
public class CenlabAnalyzer {

    /**
     * Insert All SQL Sentence
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYZER(ID_ANALYZER,COD_ANALYZER,DESCRIPTION,ACTIVE," +
        "ID_SECUENCIAL_ELEMENTS,ID_FORMULA_DEC,COD_CLASS_ANALYZER,PERIODICITY_CALIBRATION,NEXT_CALIBRATION_DATE_TS," +
        "COD_LINK_PATTERNS,APPLY_K,PROCESS,LAST_DATE_ADQ_ANALYSIS_TS,RECALC,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM," +
        "UPDATE_USER,LOAD_FIELD_H,TAGNAME,ID_INTERFASE,CREATE_TASK,COD_SOURCE_TASK,OPTIMIST_LOCK) VALUES" +
        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Delete SQL Sentence
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_ANALYZER WHERE ID_ANALYZER=? AND OPTIMIST_LOCK=?";

    /**
     * Read SQL Sentence, all Primary Key's fields
     */
    private static final String SQL_READ = "SELECT * FROM CENLAB_ANALYZER WHERE ID_ANALYZER=?";


    /**
     * Field ID_ANALYZER
     */
    private long idAnalyzer ;

    private boolean idAnalyzerNull = true;

    private boolean idAnalyzerModified = false;

    /**
     * Field COD_ANALYZER
     */
    private String codAnalyzer ;

    private boolean codAnalyzerNull = true;

    private boolean codAnalyzerModified = false;

    /**
     * Field DESCRIPTION
     */
    private String description ;

    private boolean descriptionNull = true;

    private boolean descriptionModified = false;

    /**
     * Field ACTIVE
     */
    private boolean active ;

    private boolean activeNull = true;

    private boolean activeModified = false;

    /**
     * Field ID_SECUENCIAL_ELEMENTS
     */
    private long idSecuencialElements ;

    private boolean idSecuencialElementsNull = true;

    private boolean idSecuencialElementsModified = false;

    /**
     * Field ID_FORMULA_DEC
     */
    private long idFormulaDec ;

    private boolean idFormulaDecNull = true;

    private boolean idFormulaDecModified = false;

    /**
     * Field COD_CLASS_ANALYZER
     */
    private String codClassAnalyzer ;

    private boolean codClassAnalyzerNull = true;

    private boolean codClassAnalyzerModified = false;

    /**
     * Field PERIODICITY_CALIBRATION
     */
    private String periodicityCalibration ;

    private boolean periodicityCalibrationNull = true;

    private boolean periodicityCalibrationModified = false;

    /**
     * Field NEXT_CALIBRATION_DATE_TS
     */
    private Timestamp nextCalibrationDateTs ;

    private boolean nextCalibrationDateTsNull = true;

    private boolean nextCalibrationDateTsModified = false;

    /**
     * Field COD_LINK_PATTERNS
     */
    private String codLinkPatterns ;

    private boolean codLinkPatternsNull = true;

    private boolean codLinkPatternsModified = false;

    /**
     * Field APPLY_K
     */
    private boolean applyK ;

    private boolean applyKNull = true;

    private boolean applyKModified = false;

    /**
     * Field PROCESS
     */
    private boolean process ;

    private boolean processNull = true;

    private boolean processModified = false;

    /**
     * Field LAST_DATE_ADQ_ANALYSIS_TS
     */
    private Timestamp lastDateAdqAnalysisTs ;

    private boolean lastDateAdqAnalysisTsNull = true;

    private boolean lastDateAdqAnalysisTsModified = false;

    /**
     * Field RECALC
     */
    private boolean recalc ;

    private boolean recalcNull = true;

    private boolean recalcModified = false;

    /**
     * Field CREATE_DATE
     */
    private java.sql.Date createDate ;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    /**
     * Field UPDATE_DATE
     */
    private java.sql.Date updateDate ;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    /**
     * Field UPDATE_PROGRAM
     */
    private String updateProgram ;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    /**
     * Field UPDATE_USER
     */
    private String updateUser ;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    /**
     * Field OPTIMIST_LOCK
     */
    private long optimistLock ;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    /**
     * Field LOAD_FIELD_H
     */
    private boolean loadFieldH ;

    private boolean loadFieldHNull = true;

    private boolean loadFieldHModified = false;

    /**
     * Field TAGNAME
     */
    private String tagname ;

    private boolean tagnameNull = true;

    private boolean tagnameModified = false;

    /**
     * Field ID_INTERFASE
     */
    private long idInterfase ;

    private boolean idInterfaseNull = true;

    private boolean idInterfaseModified = false;

    /**
     * Field CREATE_TASK
     */
    private boolean createTask ;

    private boolean createTaskNull = true;

    private boolean createTaskModified = false;

    /**
     * Field COD_SOURCE_TASK
     */
    private String codSourceTask ;

    private boolean codSourceTaskNull = true;

    private boolean codSourceTaskModified = false;



    /**
     * Returns value of ID_ANALYZER field
     *
     * @return value for ID_ANALYZER field
     */
    public long getIdAnalyzer() {
        return this.idAnalyzer;
    }


    /**
     * Sets value 'long idAnalyzer' to field ID_ANALYZER
     *
     * @param _idAnalyzer value to be stored in field ID_ANALYZER
     */
    public void setIdAnalyzer(long _idAnalyzer) {
        this.idAnalyzer = _idAnalyzer;
        idAnalyzerModified = true;
        idAnalyzerNull = false;
    }


    /**
     * Sets field ID_ANALYZER to null
     */
    public void setNullIdAnalyzer() {
        this.idAnalyzer = 0;
        idAnalyzerModified = true;
        idAnalyzerNull = true;
    }


    /**
     * Returns summatory of field ID_ANALYZER
     * @param _where where-clause filtering the records
     */
    public static double sumIdAnalyzer(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ANALYZER");
    }

    /**
     * Returns whether ID_ANALYZER field is null
     * @return true if ID_ANALYZER field is null
     */
    public boolean isNullIdAnalyzer() {
        return idAnalyzerNull;
    }


    /**
     * Returns value of COD_ANALYZER field
     *
     * @return value for COD_ANALYZER field
     */
    public String getCodAnalyzer() {
        if (this.codAnalyzer == null) {
            return "";
        }
        if (this.codAnalyzer.equals("null")) {
            return "";
        }
        return this.codAnalyzer;
    }


    /**
     * Sets value 'String codAnalyzer' to field COD_ANALYZER
     *
     * @param _codAnalyzer value to be stored in field COD_ANALYZER
     */
    public void setCodAnalyzer(String _codAnalyzer) {
        this.codAnalyzer = _codAnalyzer;
        codAnalyzerModified = true;
        codAnalyzerNull = (codAnalyzer == null);
    }


    /**
     * Sets field COD_ANALYZER to null
     */
    public void setNullCodAnalyzer() {
        this.codAnalyzer = null;
        codAnalyzerModified = true;
        codAnalyzerNull = true;
    }


    /**
     * Returns whether COD_ANALYZER field is null
     * @return true if COD_ANALYZER field is null
     */
    public boolean isNullCodAnalyzer() {
        return codAnalyzerNull;
    }


    /**
     * Returns value of DESCRIPTION field
     *
     * @return value for DESCRIPTION field
     */
    public String getDescription() {
        if (this.description == null) {
            return "";
        }
        if (this.description.equals("null")) {
            return "";
        }
        return this.description;
    }


    /**
     * Sets value 'String description' to field DESCRIPTION
     *
     * @param _description value to be stored in field DESCRIPTION
     */
    public void setDescription(String _description) {
        this.description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }


    /**
     * Sets field DESCRIPTION to null
     */
    public void setNullDescription() {
        this.description = null;
        descriptionModified = true;
        descriptionNull = true;
    }


    /**
     * Returns whether DESCRIPTION field is null
     * @return true if DESCRIPTION field is null
     */
    public boolean isNullDescription() {
        return descriptionNull;
    }


    /**
     * Returns value of ACTIVE field
     *
     * @return value for ACTIVE field
     */
    public boolean getActive() {
        return this.active;
    }


    /**
     * Sets value 'boolean active' to field ACTIVE
     *
     * @param _active value to be stored in field ACTIVE
     */
    public void setActive(boolean _active) {
        this.active = _active;
        activeModified = true;
        activeNull = false;
    }


    /**
     * Sets field ACTIVE to null
     */
    public void setNullActive() {
        this.active = false;
        activeModified = true;
        activeNull = true;
    }


    /**
     * Returns summatory of field ACTIVE
     * @param _where where-clause filtering the records
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ACTIVE");
    }

    /**
     * Returns whether ACTIVE field is null
     * @return true if ACTIVE field is null
     */
    public boolean isNullActive() {
        return activeNull;
    }


    /**
     * Returns value of ID_SECUENCIAL_ELEMENTS field
     *
     * @return value for ID_SECUENCIAL_ELEMENTS field
     */
    public long getIdSecuencialElements() {
        return this.idSecuencialElements;
    }


    /**
     * Sets value 'long idSecuencialElements' to field ID_SECUENCIAL_ELEMENTS
     *
     * @param _idSecuencialElements value to be stored in field ID_SECUENCIAL_ELEMENTS
     */
    public void setIdSecuencialElements(long _idSecuencialElements) {
        this.idSecuencialElements = _idSecuencialElements;
        idSecuencialElementsModified = true;
        idSecuencialElementsNull = false;
    }


    /**
     * Sets field ID_SECUENCIAL_ELEMENTS to null
     */
    public void setNullIdSecuencialElements() {
        this.idSecuencialElements = 0;
        idSecuencialElementsModified = true;
        idSecuencialElementsNull = true;
    }


    /**
     * Returns summatory of field ID_SECUENCIAL_ELEMENTS
     * @param _where where-clause filtering the records
     */
    public static double sumIdSecuencialElements(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTS");
    }

    /**
     * Returns whether ID_SECUENCIAL_ELEMENTS field is null
     * @return true if ID_SECUENCIAL_ELEMENTS field is null
     */
    public boolean isNullIdSecuencialElements() {
        return idSecuencialElementsNull;
    }


    /**
     * Returns value of ID_FORMULA_DEC field
     *
     * @return value for ID_FORMULA_DEC field
     */
    public long getIdFormulaDec() {
        return this.idFormulaDec;
    }


    /**
     * Sets value 'long idFormulaDec' to field ID_FORMULA_DEC
     *
     * @param _idFormulaDec value to be stored in field ID_FORMULA_DEC
     */
    public void setIdFormulaDec(long _idFormulaDec) {
        this.idFormulaDec = _idFormulaDec;
        idFormulaDecModified = true;
        idFormulaDecNull = false;
    }


    /**
     * Sets field ID_FORMULA_DEC to null
     */
    public void setNullIdFormulaDec() {
        this.idFormulaDec = 0;
        idFormulaDecModified = true;
        idFormulaDecNull = true;
    }


    /**
     * Returns summatory of field ID_FORMULA_DEC
     * @param _where where-clause filtering the records
     */
    public static double sumIdFormulaDec(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMULA_DEC");
    }

    /**
     * Returns whether ID_FORMULA_DEC field is null
     * @return true if ID_FORMULA_DEC field is null
     */
    public boolean isNullIdFormulaDec() {
        return idFormulaDecNull;
    }


    /**
     * Returns value of COD_CLASS_ANALYZER field
     *
     * @return value for COD_CLASS_ANALYZER field
     */
    public String getCodClassAnalyzer() {
        if (this.codClassAnalyzer == null) {
            return "";
        }
        if (this.codClassAnalyzer.equals("null")) {
            return "";
        }
        return this.codClassAnalyzer;
    }


    /**
     * Sets value 'String codClassAnalyzer' to field COD_CLASS_ANALYZER
     *
     * @param _codClassAnalyzer value to be stored in field COD_CLASS_ANALYZER
     */
    public void setCodClassAnalyzer(String _codClassAnalyzer) {
        this.codClassAnalyzer = _codClassAnalyzer;
        codClassAnalyzerModified = true;
        codClassAnalyzerNull = (codClassAnalyzer == null);
    }


    /**
     * Sets field COD_CLASS_ANALYZER to null
     */
    public void setNullCodClassAnalyzer() {
        this.codClassAnalyzer = null;
        codClassAnalyzerModified = true;
        codClassAnalyzerNull = true;
    }


    /**
     * Returns whether COD_CLASS_ANALYZER field is null
     * @return true if COD_CLASS_ANALYZER field is null
     */
    public boolean isNullCodClassAnalyzer() {
        return codClassAnalyzerNull;
    }


    /**
     * Returns value of PERIODICITY_CALIBRATION field
     *
     * @return value for PERIODICITY_CALIBRATION field
     */
    public String getPeriodicityCalibration() {
        if (this.periodicityCalibration == null) {
            return "";
        }
        if (this.periodicityCalibration.equals("null")) {
            return "";
        }
        return this.periodicityCalibration;
    }


    /**
     * Sets value 'String periodicityCalibration' to field PERIODICITY_CALIBRATION
     *
     * @param _periodicityCalibration value to be stored in field PERIODICITY_CALIBRATION
     */
    public void setPeriodicityCalibration(String _periodicityCalibration) {
        this.periodicityCalibration = _periodicityCalibration;
        periodicityCalibrationModified = true;
        periodicityCalibrationNull = (periodicityCalibration == null);
    }


    /**
     * Sets field PERIODICITY_CALIBRATION to null
     */
    public void setNullPeriodicityCalibration() {
        this.periodicityCalibration = null;
        periodicityCalibrationModified = true;
        periodicityCalibrationNull = true;
    }


    /**
     * Returns whether PERIODICITY_CALIBRATION field is null
     * @return true if PERIODICITY_CALIBRATION field is null
     */
    public boolean isNullPeriodicityCalibration() {
        return periodicityCalibrationNull;
    }


    /**
     * Returns value of NEXT_CALIBRATION_DATE_TS field
     *
     * @return value for NEXT_CALIBRATION_DATE_TS field
     */
    public Timestamp getNextCalibrationDateTs() {
        return this.nextCalibrationDateTs;
    }


    /**
     * Sets value 'Timestamp nextCalibrationDateTs' to field NEXT_CALIBRATION_DATE_TS
     *
     * @param _nextCalibrationDateTs value to be stored in field NEXT_CALIBRATION_DATE_TS
     */
    public void setNextCalibrationDateTs(Timestamp _nextCalibrationDateTs) {
        this.nextCalibrationDateTs = _nextCalibrationDateTs;
        nextCalibrationDateTsModified = true;
        nextCalibrationDateTsNull = (nextCalibrationDateTs == null);
    }


    /**
     * Sets field NEXT_CALIBRATION_DATE_TS to null
     */
    public void setNullNextCalibrationDateTs() {
        this.nextCalibrationDateTs = null;
        nextCalibrationDateTsModified = true;
        nextCalibrationDateTsNull = true;
    }


    /**
     * Returns whether NEXT_CALIBRATION_DATE_TS field is null
     * @return true if NEXT_CALIBRATION_DATE_TS field is null
     */
    public boolean isNullNextCalibrationDateTs() {
        return nextCalibrationDateTsNull;
    }


    /**
     * Returns value of COD_LINK_PATTERNS field
     *
     * @return value for COD_LINK_PATTERNS field
     */
    public String getCodLinkPatterns() {
        if (this.codLinkPatterns == null) {
            return "";
        }
        if (this.codLinkPatterns.equals("null")) {
            return "";
        }
        return this.codLinkPatterns;
    }


    /**
     * Sets value 'String codLinkPatterns' to field COD_LINK_PATTERNS
     *
     * @param _codLinkPatterns value to be stored in field COD_LINK_PATTERNS
     */
    public void setCodLinkPatterns(String _codLinkPatterns) {
        this.codLinkPatterns = _codLinkPatterns;
        codLinkPatternsModified = true;
        codLinkPatternsNull = (codLinkPatterns == null);
    }


    /**
     * Sets field COD_LINK_PATTERNS to null
     */
    public void setNullCodLinkPatterns() {
        this.codLinkPatterns = null;
        codLinkPatternsModified = true;
        codLinkPatternsNull = true;
    }


    /**
     * Returns whether COD_LINK_PATTERNS field is null
     * @return true if COD_LINK_PATTERNS field is null
     */
    public boolean isNullCodLinkPatterns() {
        return codLinkPatternsNull;
    }


    /**
     * Returns value of APPLY_K field
     *
     * @return value for APPLY_K field
     */
    public boolean getApplyK() {
        return this.applyK;
    }


    /**
     * Sets value 'boolean applyK' to field APPLY_K
     *
     * @param _applyK value to be stored in field APPLY_K
     */
    public void setApplyK(boolean _applyK) {
        this.applyK = _applyK;
        applyKModified = true;
        applyKNull = false;
    }


    /**
     * Sets field APPLY_K to null
     */
    public void setNullApplyK() {
        this.applyK = false;
        applyKModified = true;
        applyKNull = true;
    }


    /**
     * Returns summatory of field APPLY_K
     * @param _where where-clause filtering the records
     */
    public static double sumApplyK(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "APPLY_K");
    }

    /**
     * Returns whether APPLY_K field is null
     * @return true if APPLY_K field is null
     */
    public boolean isNullApplyK() {
        return applyKNull;
    }


    /**
     * Returns value of PROCESS field
     *
     * @return value for PROCESS field
     */
    public boolean getProcess() {
        return this.process;
    }


    /**
     * Sets value 'boolean process' to field PROCESS
     *
     * @param _process value to be stored in field PROCESS
     */
    public void setProcess(boolean _process) {
        this.process = _process;
        processModified = true;
        processNull = false;
    }


    /**
     * Sets field PROCESS to null
     */
    public void setNullProcess() {
        this.process = false;
        processModified = true;
        processNull = true;
    }


    /**
     * Returns summatory of field PROCESS
     * @param _where where-clause filtering the records
     */
    public static double sumProcess(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PROCESS");
    }

    /**
     * Returns whether PROCESS field is null
     * @return true if PROCESS field is null
     */
    public boolean isNullProcess() {
        return processNull;
    }


    /**
     * Returns value of LAST_DATE_ADQ_ANALYSIS_TS field
     *
     * @return value for LAST_DATE_ADQ_ANALYSIS_TS field
     */
    public Timestamp getLastDateAdqAnalysisTs() {
        return this.lastDateAdqAnalysisTs;
    }


    /**
     * Sets value 'Timestamp lastDateAdqAnalysisTs' to field LAST_DATE_ADQ_ANALYSIS_TS
     *
     * @param _lastDateAdqAnalysisTs value to be stored in field LAST_DATE_ADQ_ANALYSIS_TS
     */
    public void setLastDateAdqAnalysisTs(Timestamp _lastDateAdqAnalysisTs) {
        this.lastDateAdqAnalysisTs = _lastDateAdqAnalysisTs;
        lastDateAdqAnalysisTsModified = true;
        lastDateAdqAnalysisTsNull = (lastDateAdqAnalysisTs == null);
    }


    /**
     * Sets field LAST_DATE_ADQ_ANALYSIS_TS to null
     */
    public void setNullLastDateAdqAnalysisTs() {
        this.lastDateAdqAnalysisTs = null;
        lastDateAdqAnalysisTsModified = true;
        lastDateAdqAnalysisTsNull = true;
    }


    /**
     * Returns whether LAST_DATE_ADQ_ANALYSIS_TS field is null
     * @return true if LAST_DATE_ADQ_ANALYSIS_TS field is null
     */
    public boolean isNullLastDateAdqAnalysisTs() {
        return lastDateAdqAnalysisTsNull;
    }


    /**
     * Returns value of RECALC field
     *
     * @return value for RECALC field
     */
    public boolean getRecalc() {
        return this.recalc;
    }


    /**
     * Sets value 'boolean recalc' to field RECALC
     *
     * @param _recalc value to be stored in field RECALC
     */
    public void setRecalc(boolean _recalc) {
        this.recalc = _recalc;
        recalcModified = true;
        recalcNull = false;
    }


    /**
     * Sets field RECALC to null
     */
    public void setNullRecalc() {
        this.recalc = false;
        recalcModified = true;
        recalcNull = true;
    }


    /**
     * Returns summatory of field RECALC
     * @param _where where-clause filtering the records
     */
    public static double sumRecalc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "RECALC");
    }

    /**
     * Returns whether RECALC field is null
     * @return true if RECALC field is null
     */
    public boolean isNullRecalc() {
        return recalcNull;
    }


    /**
     * Returns value of CREATE_DATE field
     *
     * @return value for CREATE_DATE field
     */
    public java.sql.Date getCreateDate() {
        return this.createDate;
    }


    /**
     * Sets value 'java.sql.Date createDate' to field CREATE_DATE
     *
     * @param _createDate value to be stored in field CREATE_DATE
     */
    public void setCreateDate(java.sql.Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }


    /**
     * Sets value 'java.sql.Date createDate' to field CREATE_DATE
     *
     * @param _createDate value to be stored in field CREATE_DATE
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }


    /**
     * Sets field CREATE_DATE to null
     */
    public void setNullCreateDate() {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }


    /**
     * Returns whether CREATE_DATE field is null
     * @return true if CREATE_DATE field is null
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }


    /**
     * Returns value of UPDATE_DATE field
     *
     * @return value for UPDATE_DATE field
     */
    public java.sql.Date getUpdateDate() {
        return this.updateDate;
    }


    /**
     * Sets value 'java.sql.Date updateDate' to field UPDATE_DATE
     *
     * @param _updateDate value to be stored in field UPDATE_DATE
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }


    /**
     * Sets value 'java.sql.Date updateDate' to field UPDATE_DATE
     *
     * @param _updateDate value to be stored in field UPDATE_DATE
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }


    /**
     * Sets field UPDATE_DATE to null
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }


    /**
     * Returns whether UPDATE_DATE field is null
     * @return true if UPDATE_DATE field is null
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }


    /**
     * Returns value of UPDATE_PROGRAM field
     *
     * @return value for UPDATE_PROGRAM field
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        }
        if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }


    /**
     * Sets value 'String updateProgram' to field UPDATE_PROGRAM
     *
     * @param _updateProgram value to be stored in field UPDATE_PROGRAM
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }


    /**
     * Sets field UPDATE_PROGRAM to null
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }


    /**
     * Returns whether UPDATE_PROGRAM field is null
     * @return true if UPDATE_PROGRAM field is null
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }


    /**
     * Returns value of UPDATE_USER field
     *
     * @return value for UPDATE_USER field
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        }
        if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }


    /**
     * Sets value 'String updateUser' to field UPDATE_USER
     *
     * @param _updateUser value to be stored in field UPDATE_USER
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }


    /**
     * Sets field UPDATE_USER to null
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }


    /**
     * Returns whether UPDATE_USER field is null
     * @return true if UPDATE_USER field is null
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }


    /**
     * Returns value of OPTIMIST_LOCK field
     *
     * @return value for OPTIMIST_LOCK field
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }


    /**
     * Sets value 'long optimistLock' to field OPTIMIST_LOCK
     *
     * @param _optimistLock value to be stored in field OPTIMIST_LOCK
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }


    /**
     * Sets field OPTIMIST_LOCK to null
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Returns summatory of field OPTIMIST_LOCK
     * @param _where where-clause filtering the records
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns whether OPTIMIST_LOCK field is null
     * @return true if OPTIMIST_LOCK field is null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


    /**
     * Returns value of LOAD_FIELD_H field
     *
     * @return value for LOAD_FIELD_H field
     */
    public boolean getLoadFieldH() {
        return this.loadFieldH;
    }


    /**
     * Sets value 'boolean loadFieldH' to field LOAD_FIELD_H
     *
     * @param _loadFieldH value to be stored in field LOAD_FIELD_H
     */
    public void setLoadFieldH(boolean _loadFieldH) {
        this.loadFieldH = _loadFieldH;
        loadFieldHModified = true;
        loadFieldHNull = false;
    }


    /**
     * Sets field LOAD_FIELD_H to null
     */
    public void setNullLoadFieldH() {
        this.loadFieldH = false;
        loadFieldHModified = true;
        loadFieldHNull = true;
    }


    /**
     * Returns summatory of field LOAD_FIELD_H
     * @param _where where-clause filtering the records
     */
    public static double sumLoadFieldH(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "LOAD_FIELD_H");
    }

    /**
     * Returns whether LOAD_FIELD_H field is null
     * @return true if LOAD_FIELD_H field is null
     */
    public boolean isNullLoadFieldH() {
        return loadFieldHNull;
    }


    /**
     * Returns value of TAGNAME field
     *
     * @return value for TAGNAME field
     */
    public String getTagname() {
        if (this.tagname == null) {
            return "";
        }
        if (this.tagname.equals("null")) {
            return "";
        }
        return this.tagname;
    }


    /**
     * Sets value 'String tagname' to field TAGNAME
     *
     * @param _tagname value to be stored in field TAGNAME
     */
    public void setTagname(String _tagname) {
        this.tagname = _tagname;
        tagnameModified = true;
        tagnameNull = (tagname == null);
    }


    /**
     * Sets field TAGNAME to null
     */
    public void setNullTagname() {
        this.tagname = null;
        tagnameModified = true;
        tagnameNull = true;
    }


    /**
     * Returns whether TAGNAME field is null
     * @return true if TAGNAME field is null
     */
    public boolean isNullTagname() {
        return tagnameNull;
    }


    /**
     * Returns value of ID_INTERFASE field
     *
     * @return value for ID_INTERFASE field
     */
    public long getIdInterfase() {
        return this.idInterfase;
    }


    /**
     * Sets value 'long idInterfase' to field ID_INTERFASE
     *
     * @param _idInterfase value to be stored in field ID_INTERFASE
     */
    public void setIdInterfase(long _idInterfase) {
        this.idInterfase = _idInterfase;
        idInterfaseModified = true;
        idInterfaseNull = false;
    }


    /**
     * Sets field ID_INTERFASE to null
     */
    public void setNullIdInterfase() {
        this.idInterfase = 0;
        idInterfaseModified = true;
        idInterfaseNull = true;
    }


    /**
     * Returns summatory of field ID_INTERFASE
     * @param _where where-clause filtering the records
     */
    public static double sumIdInterfase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INTERFASE");
    }

    /**
     * Returns whether ID_INTERFASE field is null
     * @return true if ID_INTERFASE field is null
     */
    public boolean isNullIdInterfase() {
        return idInterfaseNull;
    }


    /**
     * Returns value of CREATE_TASK field
     *
     * @return value for CREATE_TASK field
     */
    public boolean getCreateTask() {
        return this.createTask;
    }


    /**
     * Sets value 'boolean createTask' to field CREATE_TASK
     *
     * @param _createTask value to be stored in field CREATE_TASK
     */
    public void setCreateTask(boolean _createTask) {
        this.createTask = _createTask;
        createTaskModified = true;
        createTaskNull = false;
    }


    /**
     * Sets field CREATE_TASK to null
     */
    public void setNullCreateTask() {
        this.createTask = false;
        createTaskModified = true;
        createTaskNull = true;
    }


    /**
     * Returns summatory of field CREATE_TASK
     * @param _where where-clause filtering the records
     */
    public static double sumCreateTask(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CREATE_TASK");
    }

    /**
     * Returns whether CREATE_TASK field is null
     * @return true if CREATE_TASK field is null
     */
    public boolean isNullCreateTask() {
        return createTaskNull;
    }


    /**
     * Returns value of COD_SOURCE_TASK field
     *
     * @return value for COD_SOURCE_TASK field
     */
    public String getCodSourceTask() {
        if (this.codSourceTask == null) {
            return "";
        }
        if (this.codSourceTask.equals("null")) {
            return "";
        }
        return this.codSourceTask;
    }


    /**
     * Sets value 'String codSourceTask' to field COD_SOURCE_TASK
     *
     * @param _codSourceTask value to be stored in field COD_SOURCE_TASK
     */
    public void setCodSourceTask(String _codSourceTask) {
        this.codSourceTask = _codSourceTask;
        codSourceTaskModified = true;
        codSourceTaskNull = (codSourceTask == null);
    }


    /**
     * Sets field COD_SOURCE_TASK to null
     */
    public void setNullCodSourceTask() {
        this.codSourceTask = null;
        codSourceTaskModified = true;
        codSourceTaskNull = true;
    }


    /**
     * Returns whether COD_SOURCE_TASK field is null
     * @return true if COD_SOURCE_TASK field is null
     */
    public boolean isNullCodSourceTask() {
        return codSourceTaskNull;
    }




    /**
     * Copy this object's fields content to another object's fields
     *
     * @return another CenlabAnalyzer with the same contents.
     */
    public CenlabAnalyzer copy() {
        CenlabAnalyzer newObj = new CenlabAnalyzer();
        if (this.idAnalyzerNull) {
             newObj.setNullIdAnalyzer();
        } else {
             newObj.setIdAnalyzer(this.getIdAnalyzer());
        }
        if (this.codAnalyzerNull) {
             newObj.setNullCodAnalyzer();
        } else {
             newObj.setCodAnalyzer(this.getCodAnalyzer());
        }
        if (this.descriptionNull) {
             newObj.setNullDescription();
        } else {
             newObj.setDescription(this.getDescription());
        }
        if (this.activeNull) {
             newObj.setNullActive();
        } else {
             newObj.setActive(this.getActive());
        }
        if (this.idSecuencialElementsNull) {
             newObj.setNullIdSecuencialElements();
        } else {
             newObj.setIdSecuencialElements(this.getIdSecuencialElements());
        }
        if (this.idFormulaDecNull) {
             newObj.setNullIdFormulaDec();
        } else {
             newObj.setIdFormulaDec(this.getIdFormulaDec());
        }
        if (this.codClassAnalyzerNull) {
             newObj.setNullCodClassAnalyzer();
        } else {
             newObj.setCodClassAnalyzer(this.getCodClassAnalyzer());
        }
        if (this.periodicityCalibrationNull) {
             newObj.setNullPeriodicityCalibration();
        } else {
             newObj.setPeriodicityCalibration(this.getPeriodicityCalibration());
        }
        if (this.nextCalibrationDateTsNull) {
             newObj.setNullNextCalibrationDateTs();
        } else {
             newObj.setNextCalibrationDateTs(this.getNextCalibrationDateTs());
        }
        if (this.codLinkPatternsNull) {
             newObj.setNullCodLinkPatterns();
        } else {
             newObj.setCodLinkPatterns(this.getCodLinkPatterns());
        }
        if (this.applyKNull) {
             newObj.setNullApplyK();
        } else {
             newObj.setApplyK(this.getApplyK());
        }
        if (this.processNull) {
             newObj.setNullProcess();
        } else {
             newObj.setProcess(this.getProcess());
        }
        if (this.lastDateAdqAnalysisTsNull) {
             newObj.setNullLastDateAdqAnalysisTs();
        } else {
             newObj.setLastDateAdqAnalysisTs(this.getLastDateAdqAnalysisTs());
        }
        if (this.recalcNull) {
             newObj.setNullRecalc();
        } else {
             newObj.setRecalc(this.getRecalc());
        }
        if (this.createDateNull) {
             newObj.setNullCreateDate();
        } else {
             newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
             newObj.setNullUpdateDate();
        } else {
             newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateProgramNull) {
             newObj.setNullUpdateProgram();
        } else {
             newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.updateUserNull) {
             newObj.setNullUpdateUser();
        } else {
             newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.optimistLockNull) {
             newObj.setNullOptimistLock();
        } else {
             newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.loadFieldHNull) {
             newObj.setNullLoadFieldH();
        } else {
             newObj.setLoadFieldH(this.getLoadFieldH());
        }
        if (this.tagnameNull) {
             newObj.setNullTagname();
        } else {
             newObj.setTagname(this.getTagname());
        }
        if (this.idInterfaseNull) {
             newObj.setNullIdInterfase();
        } else {
             newObj.setIdInterfase(this.getIdInterfase());
        }
        if (this.createTaskNull) {
             newObj.setNullCreateTask();
        } else {
             newObj.setCreateTask(this.getCreateTask());
        }
        if (this.codSourceTaskNull) {
             newObj.setNullCodSourceTask();
        } else {
             newObj.setCodSourceTask(this.getCodSourceTask());
        }

        return newObj;
    }

    /**
     * Reset all flags of modified columns to false
     */
    protected void resetModifiedFlags() {
        idAnalyzerModified = false;
        codAnalyzerModified = false;
        descriptionModified = false;
        activeModified = false;
        idSecuencialElementsModified = false;
        idFormulaDecModified = false;
        codClassAnalyzerModified = false;
        periodicityCalibrationModified = false;
        nextCalibrationDateTsModified = false;
        codLinkPatternsModified = false;
        applyKModified = false;
        processModified = false;
        lastDateAdqAnalysisTsModified = false;
        recalcModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        loadFieldHModified = false;
        tagnameModified = false;
        idInterfaseModified = false;
        createTaskModified = false;
        codSourceTaskModified = false;
    }

    /**
     * Set all flags of modified columns to true
     */
    protected void setModifiedFlags() {
        idAnalyzerModified = true;
        codAnalyzerModified = true;
        descriptionModified = true;
        activeModified = true;
        idSecuencialElementsModified = true;
        idFormulaDecModified = true;
        codClassAnalyzerModified = true;
        periodicityCalibrationModified = true;
        nextCalibrationDateTsModified = true;
        codLinkPatternsModified = true;
        applyKModified = true;
        processModified = true;
        lastDateAdqAnalysisTsModified = true;
        recalcModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        loadFieldHModified = true;
        tagnameModified = true;
        idInterfaseModified = true;
        createTaskModified = true;
        codSourceTaskModified = true;
    }

    /**
     * Insert a record in the table CENLAB_ANALYZER
     *
     * @param _connection the connection through which the insert will be done
     *
     * @return true if the operation was successful
     *
     * @throws SQLException If there's a problem with JDBC
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(392);
        StringBuffer strValues = new StringBuffer(72);
        char cFirstTime = ' ';

        if (!createDateModified) {
            this.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idAnalyzerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ANALYZER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codAnalyzerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ANALYZER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSecuencialElementsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idFormulaDecModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FORMULA_DEC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codClassAnalyzerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CLASS_ANALYZER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (periodicityCalibrationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PERIODICITY_CALIBRATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nextCalibrationDateTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NEXT_CALIBRATION_DATE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codLinkPatternsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_LINK_PATTERNS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (applyKModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("APPLY_K");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (processModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROCESS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (lastDateAdqAnalysisTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LAST_DATE_ADQ_ANALYSIS_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (recalcModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("RECALC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (loadFieldHModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LOAD_FIELD_H");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tagnameModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TAGNAME");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idInterfaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INTERFASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createTaskModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_TASK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codSourceTaskModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_SOURCE_TASK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENLAB_ANALYZER(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idAnalyzerModified) {
                if (idAnalyzerNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idAnalyzer);
                }
                iIndex++;
            }
            if (codAnalyzerModified) {
                if (codAnalyzerNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codAnalyzer);
                }
                iIndex++;
            }
            if (descriptionModified) {
                if (descriptionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, description);
                }
                iIndex++;
            }
            if (activeModified) {
                if (activeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (active) {
                         ps.setInt(iIndex, 1);
                    } else {
                         ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (idSecuencialElementsModified) {
                if (idSecuencialElementsNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idSecuencialElements);
                }
                iIndex++;
            }
            if (idFormulaDecModified) {
                if (idFormulaDecNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFormulaDec);
                }
                iIndex++;
            }
            if (codClassAnalyzerModified) {
                if (codClassAnalyzerNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codClassAnalyzer);
                }
                iIndex++;
            }
            if (periodicityCalibrationModified) {
                if (periodicityCalibrationNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, periodicityCalibration);
                }
                iIndex++;
            }
            if (nextCalibrationDateTsModified) {
                if (nextCalibrationDateTsNull) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, nextCalibrationDateTs);
                }
                iIndex++;
            }
            if (codLinkPatternsModified) {
                if (codLinkPatternsNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codLinkPatterns);
                }
                iIndex++;
            }
            if (applyKModified) {
                if (applyKNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (applyK) {
                         ps.setInt(iIndex, 1);
                    } else {
                         ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (processModified) {
                if (processNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (process) {
                         ps.setInt(iIndex, 1);
                    } else {
                         ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (lastDateAdqAnalysisTsModified) {
                if (lastDateAdqAnalysisTsNull) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, lastDateAdqAnalysisTs);
                }
                iIndex++;
            }
            if (recalcModified) {
                if (recalcNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (recalc) {
                         ps.setInt(iIndex, 1);
                    } else {
                         ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (loadFieldHModified) {
                if (loadFieldHNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (loadFieldH) {
                         ps.setInt(iIndex, 1);
                    } else {
                         ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (tagnameModified) {
                if (tagnameNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, tagname);
                }
                iIndex++;
            }
            if (idInterfaseModified) {
                if (idInterfaseNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idInterfase);
                }
                iIndex++;
            }
            if (createTaskModified) {
                if (createTaskNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (createTask) {
                         ps.setInt(iIndex, 1);
                    } else {
                         ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (codSourceTaskModified) {
                if (codSourceTaskNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codSourceTask);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            this.setOptimistLock((long) 1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Insert a record in the table CENLAB_ANALYZER
     *
     * @param _connection the connection through which the insert will be done
     *
     * @return true if the operation was successful
     *
     * @throws SQLException If there's a problem with JDBC
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAnalyzerNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idAnalyzer);
            }
            iIndex++;
            if (codAnalyzerNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codAnalyzer);
            }
            iIndex++;
            if (descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, description);
            }
            iIndex++;
            if (activeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, active ? 1 : 0);
            }
            iIndex++;
            if (idSecuencialElementsNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSecuencialElements);
            }
            iIndex++;
            if (idFormulaDecNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFormulaDec);
            }
            iIndex++;
            if (codClassAnalyzerNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codClassAnalyzer);
            }
            iIndex++;
            if (periodicityCalibrationNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, periodicityCalibration);
            }
            iIndex++;
            if (nextCalibrationDateTsNull) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(nextCalibrationDateTs.getTime()));
            }
            iIndex++;
            if (codLinkPatternsNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codLinkPatterns);
            }
            iIndex++;
            if (applyKNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, applyK ? 1 : 0);
            }
            iIndex++;
            if (processNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, process ? 1 : 0);
            }
            iIndex++;
            if (lastDateAdqAnalysisTsNull) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(lastDateAdqAnalysisTs.getTime()));
            }
            iIndex++;
            if (recalcNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, recalc ? 1 : 0);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (loadFieldHNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, loadFieldH ? 1 : 0);
            }
            iIndex++;
            if (tagnameNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, tagname);
            }
            iIndex++;
            if (idInterfaseNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idInterfase);
            }
            iIndex++;
            if (createTaskNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, createTask ? 1 : 0);
            }
            iIndex++;
            if (codSourceTaskNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codSourceTask);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock( (long) 1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Update table CENLAB_ANALYZER filling the record identified by the
     * primary key that has the value of the object
     *
     * @param _connection the connection through which the update will be done
     *
     * @return true if the operation was successful
     *
     * @throws SQLException If there's a problem with JDBC
     * @throws GcgcCorruptedRegisterException Whenever the record that the PK
     * identifies has been deleted or modified by other users
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(440);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idAnalyzerModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ANALYZER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codAnalyzerModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ANALYZER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecuencialElementsModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idFormulaDecModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FORMULA_DEC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codClassAnalyzerModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CLASS_ANALYZER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (periodicityCalibrationModified) {
            strSet.append(cFirstTime);
            strSet.append("PERIODICITY_CALIBRATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nextCalibrationDateTsModified) {
            strSet.append(cFirstTime);
            strSet.append("NEXT_CALIBRATION_DATE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codLinkPatternsModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_LINK_PATTERNS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (applyKModified) {
            strSet.append(cFirstTime);
            strSet.append("APPLY_K");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (processModified) {
            strSet.append(cFirstTime);
            strSet.append("PROCESS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (lastDateAdqAnalysisTsModified) {
            strSet.append(cFirstTime);
            strSet.append("LAST_DATE_ADQ_ANALYSIS_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (recalcModified) {
            strSet.append(cFirstTime);
            strSet.append("RECALC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (loadFieldHModified) {
            strSet.append(cFirstTime);
            strSet.append("LOAD_FIELD_H");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tagnameModified) {
            strSet.append(cFirstTime);
            strSet.append("TAGNAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idInterfaseModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INTERFASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createTaskModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_TASK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codSourceTaskModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_SOURCE_TASK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(67 + strSet.length());

            strSentence.append("UPDATE CENLAB_ANALYZER SET ").append(strSet).append(" WHERE ID_ANALYZER=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idAnalyzerModified) {
                    if (idAnalyzerNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idAnalyzer);
                    }
                    iIndex++;
                }
                if (codAnalyzerModified) {
                    if (codAnalyzerNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codAnalyzer);
                    }
                    iIndex++;
                }
                if (descriptionModified) {
                    if (descriptionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, description);
                    }
                    iIndex++;
                }
                if (activeModified) {
                    if (activeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (active) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (idSecuencialElementsModified) {
                    if (idSecuencialElementsNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idSecuencialElements);
                    }
                    iIndex++;
                }
                if (idFormulaDecModified) {
                    if (idFormulaDecNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFormulaDec);
                    }
                    iIndex++;
                }
                if (codClassAnalyzerModified) {
                    if (codClassAnalyzerNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codClassAnalyzer);
                    }
                    iIndex++;
                }
                if (periodicityCalibrationModified) {
                    if (periodicityCalibrationNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, periodicityCalibration);
                    }
                    iIndex++;
                }
                if (nextCalibrationDateTsModified) {
                    if (nextCalibrationDateTsNull) {
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, nextCalibrationDateTs);
                    }
                    iIndex++;
                }
                if (codLinkPatternsModified) {
                    if (codLinkPatternsNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codLinkPatterns);
                    }
                    iIndex++;
                }
                if (applyKModified) {
                    if (applyKNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (applyK) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (processModified) {
                    if (processNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (process) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (lastDateAdqAnalysisTsModified) {
                    if (lastDateAdqAnalysisTsNull) {
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, lastDateAdqAnalysisTs);
                    }
                    iIndex++;
                }
                if (recalcModified) {
                    if (recalcNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (recalc) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (loadFieldHModified) {
                    if (loadFieldHNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (loadFieldH) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (tagnameModified) {
                    if (tagnameNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tagname);
                    }
                    iIndex++;
                }
                if (idInterfaseModified) {
                    if (idInterfaseNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idInterfase);
                    }
                    iIndex++;
                }
                if (createTaskModified) {
                    if (createTaskNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (createTask) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (codSourceTaskModified) {
                    if (codSourceTaskNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codSourceTask);
                    }
                    iIndex++;
                }
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idAnalyzer);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete from table CENLAB_ANALYZER the record that matches the primary
     * key of the object
     *
     * @param _connection the connection through which the delete will be done
     *
     * @return true if the operation was successful
     *
     * @throws SQLException If there's a problem with JDBC
     * @throws GcgcCorruptedRegisterException Whenever the record that the PK
     * identifies has been modified by other users
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idAnalyzer);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }


    /**
     * Load the record that matches the Primary Key in the database
     *
     * @param _connection Connection through which the read operation is done
     * @param _idAnalyzer Filtering field
     *
     * @return CenlabAnalyzer object that matched the primary key <b>null</b>
     * if the record was not found
     *
     * @throws SQLException If there's a problem with JDBC
     */
    public static CenlabAnalyzer read(Connection _connection, long _idAnalyzer) throws SQLException {
        CenlabAnalyzer refCenlabAnalyzer = new CenlabAnalyzer();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;


        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAnalyzer);
        iIndex++;

        rs = ps.executeQuery();

        if (rs.next()) {
            refCenlabAnalyzer.loadResultSet(rs);
        } else {
            refCenlabAnalyzer = null;
        }
        ps.close();

        return refCenlabAnalyzer;
    }

    /**
     * From a ResultSet, read each field in the correct order and put them in
     * the current CenlabAnalyzer object
     *
     * @param _rs ResultSet with data to load into memory
     *
     * @throws SQLException If there's a problem with JDBC
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        idAnalyzer = _rs.getLong("ID_ANALYZER");
        idAnalyzerNull = _rs.wasNull();
        codAnalyzer = _rs.getString("COD_ANALYZER");
        codAnalyzerNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
        idSecuencialElementsNull = _rs.wasNull();
        idFormulaDec = _rs.getLong("ID_FORMULA_DEC");
        idFormulaDecNull = _rs.wasNull();
        codClassAnalyzer = _rs.getString("COD_CLASS_ANALYZER");
        codClassAnalyzerNull = _rs.wasNull();
        periodicityCalibration = _rs.getString("PERIODICITY_CALIBRATION");
        periodicityCalibrationNull = _rs.wasNull();
        if (_rs.getTimestamp("NEXT_CALIBRATION_DATE_TS") == null) {
            nextCalibrationDateTs = null;
        } else {
            nextCalibrationDateTs = _rs.getTimestamp("NEXT_CALIBRATION_DATE_TS");
        }
        nextCalibrationDateTsNull = _rs.wasNull();
        codLinkPatterns = _rs.getString("COD_LINK_PATTERNS");
        codLinkPatternsNull = _rs.wasNull();
        applyK = _rs.getBoolean("APPLY_K");
        applyKNull = _rs.wasNull();
        process = _rs.getBoolean("PROCESS");
        processNull = _rs.wasNull();
        if (_rs.getTimestamp("LAST_DATE_ADQ_ANALYSIS_TS") == null) {
            lastDateAdqAnalysisTs = null;
        } else {
            lastDateAdqAnalysisTs = _rs.getTimestamp("LAST_DATE_ADQ_ANALYSIS_TS");
        }
        lastDateAdqAnalysisTsNull = _rs.wasNull();
        recalc = _rs.getBoolean("RECALC");
        recalcNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") == null) {
            createDate = null;
        } else {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") == null) {
            updateDate = null;
        } else {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        loadFieldH = _rs.getBoolean("LOAD_FIELD_H");
        loadFieldHNull = _rs.wasNull();
        tagname = _rs.getString("TAGNAME");
        tagnameNull = _rs.wasNull();
        idInterfase = _rs.getLong("ID_INTERFASE");
        idInterfaseNull = _rs.wasNull();
        createTask = _rs.getBoolean("CREATE_TASK");
        createTaskNull = _rs.wasNull();
        codSourceTask = _rs.getString("COD_SOURCE_TASK");
        codSourceTaskNull = _rs.wasNull();

        resetModifiedFlags();

    }

    /**
     * Returns the result set which the where-clause matches
     *
     * @param _connection Connection through which the read operation is done
     * @param _where String with the where-clause that tells the filtering criteria
     * @param _sort String with the loading&#39;s order criteria
     *
     * @return Vector with the objects corresponding to the result set
     *
     * @throws SQLException If there's a problem with JDBC
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENLAB_ANALYZER ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        CenlabAnalyzer myCenlabAnalyzer;
        Vector myCenlabAnalyzeres = new Vector();
        while (ls_rs.next()) {
            myCenlabAnalyzer = new CenlabAnalyzer();
            myCenlabAnalyzer.loadResultSet(ls_rs);
            myCenlabAnalyzeres.addElement(myCenlabAnalyzer);
        }

        ls_rs.close();
        myStatement.close();
        return myCenlabAnalyzeres;
     }

     /**
      * Returns an iterator of the result set which the where-clause matches
      *
      * @param _connection Connection through which the read operation is done
      * @param _where String with the where-clause that tells the filtering criteria
      * @param _sort String with the loading's order criteria
      *
      * @return iterator over the objects corresponding to the result set
      *
      * @throws SQLException If there's a problem with JDBC
      */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENLAB_ANALYZER ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenlabAnalyzeres = new SQLIterator(ls_rs);
        return itCenlabAnalyzeres;
    }

    /**
     * Returns a count of the result set which the where-clause matches
     *
     * @param _connection Connection through which the read operation is done
     * @param _where String with the where-clause that tells the filtering criteria
     *
     * @return long count with the number of records that match the where-clause
     *
     * @throws SQLException If there's a problem with JDBC
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYZER ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }


    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYZER ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
        String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYZER ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Assign a correlative number to the calling object's attribute primaryKey var.
     *
     * @param _connection Connection through which the sequence is read
     *
     * @throws SQLException If there's a problem with JDBC
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENLAB_SEQ_ANALYZER.NEXTVAL FROM DUAL");

            if (rs.next()) {
                this.setIdAnalyzer(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }


    /**
    * Protected class that stores a collection of CenlabAnalyzer within a ResultSet
    * and returns CenlabAnalyzer objects one by one
    */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        /**
        *Class constructor. Creates an iterator from a ResultSet
        *
        *@param _rs ResultSet with CenlabAnalyzer's data
        *
        *@throws SQLException If there's a problem with JDBC
        */
        public SQLIterator(ResultSet _rs) throws SQLException {
            super();
            rs = _rs;
            ne = rs.next();
        }

        /** @see ISQLIterator */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /** @see ISQLIterator */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenlabAnalyzer myCenlabAnalyzer = new CenlabAnalyzer();
                myCenlabAnalyzer.loadResultSet(rs);
                ne = rs.next();
                return myCenlabAnalyzer;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /** @see ISQLIterator */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
