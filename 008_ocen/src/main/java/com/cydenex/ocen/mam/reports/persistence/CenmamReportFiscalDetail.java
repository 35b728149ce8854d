/*
 * Maps one row of the CENMAM_REPORT_FISCAL_DETAIL table to a mutable Java object and inserts,
 * updates, deletes and reads that row through JDBC. Each column is held as a value plus a null
 * flag and a modified flag. Setters raise the modified flag, while loadResultSet and successful
 * writes clear it, so insert and update send only the flagged columns. The OPTIMIST_LOCK column
 * holds an optimistic-lock counter: insert starts it at 1, update advances it and checks the old
 * value in its WHERE clause, and delete checks it too, so an object should come from read, search
 * or searchIterator before it is updated or deleted. Static helpers run COUNT, SUM, MAX and MIN
 * over caller-supplied WHERE text, and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Clase para la tabla CENMAM_REPORT_FISCAL_DETAIL en java
 */

public class CenmamReportFiscalDetail {

    /**
     * Fixed statement used by insertAll. It lists all 33 columns, with OPTIMIST_LOCK last and one
     * placeholder per column. insertAll binds its parameters by position in exactly this column
     * order, so adding or reordering a column here needs the same change to insertAll's binding
     * sequence.
     */
    private static final String SQL_INSERT_ALL=
    "INSERT INTO CENMAM_REPORT_FISCAL_DETAIL(ID_FISCAL_DETAIL,ID_SECUENCIAL_ELEMENTOS,QUARTER,YEAR,NOX_DIR,SO2_DIR,CO2_DIR,NOX_OBJ,SO2_OBJ,CO2_OBJ,PAYMENT_GROSS_DIR,PAYMENT_GROSS_OBJ,QUOTA_NEG,SURCHAGE_EXT,INTEREST_DELAY,OBSERVATION,NOX_DIR_BASE,SO2_DIR_BASE,CO2_DIR_BASE,NOX_OBJ_BASE,SO2_OBJ_BASE,CO2_OBJ_BASE,DEDUCTION_PAY_DIR,DEDUCTION_PAY_OBJ,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VALUE_REF_NOX,VALUE_REF_SO2,VALUE_REF_CO2,DEDUCTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches the row only when both the key and the lock counter held by the object still equal
     * the stored values. delete turns a zero row count into GcgcCorruptedRegisterException, so a
     * row whose counter has moved on since it was loaded is not removed.
     */
    private static final String SQL_DELETE=
    "DELETE FROM CENMAM_REPORT_FISCAL_DETAIL WHERE ID_FISCAL_DETAIL=? AND OPTIMIST_LOCK=?";

    /**
     * Key lookup used by read. Because it selects every column, loadResultSet can fetch each
     * column by name, so the table's physical column order does not matter, but every name that
     * loadResultSet reads must exist in the table.
     */
    private static final String SQL_READ=
    "SELECT * FROM CENMAM_REPORT_FISCAL_DETAIL WHERE ID_FISCAL_DETAIL=?";

    /**
     * Every column is mirrored by three fields: the value, a Null flag that tells whether the
     * column is SQL NULL, and a Modified flag that tells insert and update whether to write it. A
     * primitive value cannot hold null, so for numeric columns only the Null flag tells a null
     * apart from a real zero, and the value is kept at 0 while it is null.
     */
    private long idFiscalDetail;
    private boolean idFiscalDetailNull;
    private boolean idFiscalDetailModified;

    /**
     * String columns keep their Null flag in step with a Java null reference. The setter derives
     * the flag from the argument instead of forcing it to false, so passing null has the same
     * effect as the matching setNull method.
     */
    private String idSecuencialElementos;
    private boolean idSecuencialElementosNull;
    private boolean idSecuencialElementosModified;

    /**
     * QUARTER and YEAR are whole numbers bound with setLong and sent as Types.NUMERIC when null,
     * like the key column, while the measurement and amount columns below use double.
     */
    private long quarter;
    private boolean quarterNull;
    private boolean quarterModified;

    private long year;
    private boolean yearNull;
    private boolean yearModified;

    private double noxDir;
    private boolean noxDirNull;
    private boolean noxDirModified;

    private double so2Dir;
    private boolean so2DirNull;
    private boolean so2DirModified;

    private double co2Dir;
    private boolean co2DirNull;
    private boolean co2DirModified;

    private double noxObj;
    private boolean noxObjNull;
    private boolean noxObjModified;

    private double so2Obj;
    private boolean so2ObjNull;
    private boolean so2ObjModified;

    private double co2Obj;
    private boolean co2ObjNull;
    private boolean co2ObjModified;

    /**
     * Amounts are held as double, so insert and update bind them with setDouble and loadResultSet
     * reads them with getDouble. Decimal fractions therefore pass through binary floating-point
     * representation on the way in and out.
     */
    private double paymentGrossDir;
    private boolean paymentGrossDirNull;
    private boolean paymentGrossDirModified;

    private double paymentGrossObj;
    private boolean paymentGrossObjNull;
    private boolean paymentGrossObjModified;

    private double quotaNeg;
    private boolean quotaNegNull;
    private boolean quotaNegModified;

    private double surchageExt;
    private boolean surchageExtNull;
    private boolean surchageExtModified;

    private double interestDelay;
    private boolean interestDelayNull;
    private boolean interestDelayModified;

    /**
     * OBSERVATION is the only free-text column apart from the key reference and the audit fields.
     * It has no sum helper, and its getter normalizes null the same way the other String getters
     * do.
     */
    private String observation;
    private boolean observationNull;
    private boolean observationModified;

    private double noxDirBase;
    private boolean noxDirBaseNull;
    private boolean noxDirBaseModified;

    private double so2DirBase;
    private boolean so2DirBaseNull;
    private boolean so2DirBaseModified;

    private double co2DirBase;
    private boolean co2DirBaseNull;
    private boolean co2DirBaseModified;

    private double noxObjBase;
    private boolean noxObjBaseNull;
    private boolean noxObjBaseModified;

    private double so2ObjBase;
    private boolean so2ObjBaseNull;
    private boolean so2ObjBaseModified;

    private double co2ObjBase;
    private boolean co2ObjBaseNull;
    private boolean co2ObjBaseModified;

    private double deductionPayDir;
    private boolean deductionPayDirNull;
    private boolean deductionPayDirModified;

    private double deductionPayObj;
    private boolean deductionPayObjNull;
    private boolean deductionPayObjModified;

    /**
     * Dates are held as java.sql.Date. insert and update bind them as a Timestamp built from
     * getTime(), so whatever time of day the stored millisecond value carries is sent to the
     * database.
     */
    private Date createDate;
    private boolean createDateNull;
    private boolean createDateModified;

    private Date updateDate;
    private boolean updateDateNull;
    private boolean updateDateModified;

    private String updateProgram;
    private boolean updateProgramNull;
    private boolean updateProgramModified;

    private String updateUser;
    private boolean updateUserNull;
    private boolean updateUserModified;

    /**
     * Optimistic-lock counter. insert and insertAll set it to 1, update moves it through 1 to 99
     * and back to 1, and update and delete compare the stored row against the held value.
     * setOptimistLock raises optimistLockModified, but insert and update add OPTIMIST_LOCK to the
     * statement without looking at that flag.
     */
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;

    private double valueRefNox;
    private boolean valueRefNoxNull;
    private boolean valueRefNoxModified;

    private double valueRefSo2;
    private boolean valueRefSo2Null;
    private boolean valueRefSo2Modified;

    private double valueRefCo2;
    private boolean valueRefCo2Null;
    private boolean valueRefCo2Modified;

    private double deduction;
    private boolean deductionNull;
    private boolean deductionModified;

    /**
     * Starts every column as null and unmodified. A fresh object passed to insert therefore writes
     * only the columns set afterwards plus OPTIMIST_LOCK, and passed to update it runs no
     * statement until some setter is called.
     */
    public CenmamReportFiscalDetail() {

        idFiscalDetail=0;
        idFiscalDetailNull=true;
        idFiscalDetailModified=false;

        idSecuencialElementos=null;
        idSecuencialElementosNull=true;
        idSecuencialElementosModified=false;

        quarter=0;
        quarterNull=true;
        quarterModified=false;

        year=0;
        yearNull=true;
        yearModified=false;

        noxDir=0;
        noxDirNull=true;
        noxDirModified=false;

        so2Dir=0;
        so2DirNull=true;
        so2DirModified=false;

        co2Dir=0;
        co2DirNull=true;
        co2DirModified=false;

        noxObj=0;
        noxObjNull=true;
        noxObjModified=false;

        so2Obj=0;
        so2ObjNull=true;
        so2ObjModified=false;

        co2Obj=0;
        co2ObjNull=true;
        co2ObjModified=false;

        paymentGrossDir=0;
        paymentGrossDirNull=true;
        paymentGrossDirModified=false;

        paymentGrossObj=0;
        paymentGrossObjNull=true;
        paymentGrossObjModified=false;

        quotaNeg=0;
        quotaNegNull=true;
        quotaNegModified=false;

        surchageExt=0;
        surchageExtNull=true;
        surchageExtModified=false;

        interestDelay=0;
        interestDelayNull=true;
        interestDelayModified=false;

        observation=null;
        observationNull=true;
        observationModified=false;

        noxDirBase=0;
        noxDirBaseNull=true;
        noxDirBaseModified=false;

        so2DirBase=0;
        so2DirBaseNull=true;
        so2DirBaseModified=false;

        co2DirBase=0;
        co2DirBaseNull=true;
        co2DirBaseModified=false;

        noxObjBase=0;
        noxObjBaseNull=true;
        noxObjBaseModified=false;

        so2ObjBase=0;
        so2ObjBaseNull=true;
        so2ObjBaseModified=false;

        co2ObjBase=0;
        co2ObjBaseNull=true;
        co2ObjBaseModified=false;

        deductionPayDir=0;
        deductionPayDirNull=true;
        deductionPayDirModified=false;

        deductionPayObj=0;
        deductionPayObjNull=true;
        deductionPayObjModified=false;

        // Reference-typed columns start as Java null, while numeric columns start at 0. In both
        // cases the Null flag set to true is what marks them as SQL NULL.
        createDate=null;
        createDateNull=true;
        createDateModified=false;

        updateDate=null;
        updateDateNull=true;
        updateDateModified=false;

        updateProgram=null;
        updateProgramNull=true;
        updateProgramModified=false;

        updateUser=null;
        updateUserNull=true;
        updateUserModified=false;

        optimistLock=0;
        optimistLockNull=true;
        optimistLockModified=false;

        valueRefNox=0;
        valueRefNoxNull=true;
        valueRefNoxModified=false;

        valueRefSo2=0;
        valueRefSo2Null=true;
        valueRefSo2Modified=false;

        valueRefCo2=0;
        valueRefCo2Null=true;
        valueRefCo2Modified=false;

        deduction=0;
        deductionNull=true;
        deductionModified=false;
    }

    /**
     * Método get para IdFiscalDetail
     */
    public long getIdFiscalDetail() { return idFiscalDetail; }

    /**
     * Método set para IdFiscalDetail
     */
    public void setIdFiscalDetail(long _idFiscalDetail) {
        // Stores the key, clears the null flag and raises the modified flag, so the next insert or
        // update writes ID_FISCAL_DETAIL. update and delete also bind this held key in their WHERE
        // clause to find the row.
        idFiscalDetail=_idFiscalDetail;
        idFiscalDetailModified=true;
        idFiscalDetailNull=false;
    }

    /**
     * Método para poner a nulo IdFiscalDetail
     */
    public void setNullIdFiscalDetail() {
        // Keeps the modified flag raised, so insert and update send SQL NULL for the key. The
        // value is reset to 0 because a long cannot hold null, and getIdFiscalDetail then returns
        // 0, so callers must use isNullIdFiscalDetail to tell a null apart from a real 0.
        idFiscalDetail=0;
        idFiscalDetailModified=true;
        idFiscalDetailNull=true;
    }

    /**
     * Método que aplica la función SUM sobre IdFiscalDetail de la tabla
     */
    public static double sumIdFiscalDetail(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with the fixed column name. The result is a double even for
        // this integer column, and it is 0.0 when no row matches because getDouble maps an SQL
        // NULL sum to 0.
        return sumByCriteria(_connection,_where,"ID_FISCAL_DETAIL");
    }

    /**
     * Método que devuelve si IdFiscalDetail es nulo o no
     */
    public boolean isNullIdFiscalDetail() { return idFiscalDetailNull;}

    /**
     * Método get para IdSecuencialElementos
     */
    public String getIdSecuencialElementos() {
        // A null reference and the literal text "null" both come back as an empty string, so
        // callers never receive null from this getter. isNullIdSecuencialElementos still reports
        // the null flag, which stays false for stored "null" text because the setter only checks
        // for a null reference.
        if(idSecuencialElementos==null) {
            return "";
        }

        if(idSecuencialElementos.equals("null")) {
            return "";
        }
        return idSecuencialElementos;
    }

    /**
     * Método set para IdSecuencialElementos
     */
    public void setIdSecuencialElementos(String _idSecuencialElementos) {
        // The null flag follows the argument. Passing null is equivalent to
        // setNullIdSecuencialElementos, and passing an empty string stores a non-null value that
        // insert binds with setString.
        idSecuencialElementos=_idSecuencialElementos;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=(idSecuencialElementos==null);
    }

    /**
     * Método para poner a nulo IdSecuencialElementos
     */
    public void setNullIdSecuencialElementos() {
        // The field itself is set to null, so insert and update bind SQL NULL through
        // Types.VARCHAR, and the getter returns an empty string.
        idSecuencialElementos=null;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=true;
    }

    /**
     * Método que devuelve si IdSecuencialElementos es nulo o no
     */
    public boolean isNullIdSecuencialElementos() { return idSecuencialElementosNull;}

    /**
     * Método get para Quarter
     */
    public long getQuarter() { return quarter; }

    /**
     * Método set para Quarter
     */
    public void setQuarter(long _quarter) {
        // The value is stored with no range check, so any long, including 0 or 5, reaches the
        // QUARTER column on the next write.
        quarter=_quarter;
        quarterModified=true;
        quarterNull=false;
    }

    /**
     * Método para poner a nulo Quarter
     */
    public void setNullQuarter() {
        // Like every numeric setNull method, this zeroes the value and keeps the column flagged.
        // Without the modified flag, insert and update would leave the stored value as it was
        // instead of writing NULL.
        quarter=0;
        quarterModified=true;
        quarterNull=true;
    }

    /**
     * Método que aplica la función SUM sobre Quarter de la tabla
     */
    public static double sumQuarter(Connection _connection, String _where) throws SQLException {
        // Sums QUARTER over the rows matched by _where, which is placed into the SQL as literal
        // text. For example, three matching rows with quarters 1, 2 and 4 return 7.0.
        return sumByCriteria(_connection,_where,"QUARTER");
    }

    /**
     * Método que devuelve si Quarter es nulo o no
     */
    public boolean isNullQuarter() { return quarterNull;}

    /**
     * Método get para Year
     */
    public long getYear() { return year; }

    /**
     * Método set para Year
     */
    public void setYear(long _year) {
        year=_year;
        yearModified=true;
        yearNull=false;
    }

    /**
     * Método para poner a nulo Year
     */
    public void setNullYear() {
        year=0;
        yearModified=true;
        yearNull=true;
    }

    /**
     * Método que aplica la función SUM sobre Year de la tabla
     */
    public static double sumYear(Connection _connection, String _where) throws SQLException {
        // Sums YEAR the same way. The double return type can hold large totals exactly only as far
        // as double precision allows, which is ample for sums of year numbers.
        return sumByCriteria(_connection,_where,"YEAR");
    }

    /**
     * Método que devuelve si Year es nulo o no
     */
    public boolean isNullYear() { return yearNull;}

    /**
     * Método get para NoxDir
     */
    public double getNoxDir() { return noxDir; }

    /**
     * Método set para NoxDir
     */
    public void setNoxDir(double _noxDir) {
        // Setter pattern shared by all double columns: the value is stored, the null flag is
        // cleared and the modified flag is raised. NaN and infinite values are not filtered, and
        // they go to setDouble unchanged.
        noxDir=_noxDir;
        noxDirModified=true;
        noxDirNull=false;
    }

    /**
     * Método para poner a nulo NoxDir
     */
    public void setNullNoxDir() {
        noxDir=0;
        noxDirModified=true;
        noxDirNull=true;
    }

    /**
     * Método que aplica la función SUM sobre NoxDir de la tabla
     */
    public static double sumNoxDir(Connection _connection, String _where) throws SQLException {
        // SQL SUM skips NULL rows. For example, NOX_DIR values 1.5, NULL and 2.5 give 4.0, and a
        // set containing only NULL rows gives 0.0 because getDouble turns the NULL aggregate into
        // 0.
        return sumByCriteria(_connection,_where,"NOX_DIR");
    }

    /**
     * Método que devuelve si NoxDir es nulo o no
     */
    public boolean isNullNoxDir() { return noxDirNull;}

    /**
     * Método get para So2Dir
     */
    public double getSo2Dir() { return so2Dir; }

    /**
     * Método set para So2Dir
     */
    public void setSo2Dir(double _so2Dir) {
        so2Dir=_so2Dir;
        so2DirModified=true;
        so2DirNull=false;
    }

    /**
     * Método para poner a nulo So2Dir
     */
    public void setNullSo2Dir() {
        so2Dir=0;
        so2DirModified=true;
        so2DirNull=true;
    }

    /**
     * Método que aplica la función SUM sobre So2Dir de la tabla
     */
    public static double sumSo2Dir(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"SO2_DIR");
    }

    /**
     * Método que devuelve si So2Dir es nulo o no
     */
    public boolean isNullSo2Dir() { return so2DirNull;}

    /**
     * Método get para Co2Dir
     */
    public double getCo2Dir() { return co2Dir; }

    /**
     * Método set para Co2Dir
     */
    public void setCo2Dir(double _co2Dir) {
        co2Dir=_co2Dir;
        co2DirModified=true;
        co2DirNull=false;
    }

    /**
     * Método para poner a nulo Co2Dir
     */
    public void setNullCo2Dir() {
        co2Dir=0;
        co2DirModified=true;
        co2DirNull=true;
    }

    /**
     * Método que aplica la función SUM sobre Co2Dir de la tabla
     */
    public static double sumCo2Dir(Connection _connection, String _where) throws SQLException {
        // Each sum helper opens its own Statement on the caller's connection and closes it before
        // returning. The connection stays open, and any transaction on it is left as it was.
        return sumByCriteria(_connection,_where,"CO2_DIR");
    }

    /**
     * Método que devuelve si Co2Dir es nulo o no
     */
    public boolean isNullCo2Dir() { return co2DirNull;}

    /**
     * Método get para NoxObj
     */
    public double getNoxObj() { return noxObj; }

    /**
     * Método set para NoxObj
     */
    public void setNoxObj(double _noxObj) {
        noxObj=_noxObj;
        noxObjModified=true;
        noxObjNull=false;
    }

    /**
     * Método para poner a nulo NoxObj
     */
    public void setNullNoxObj() {
        noxObj=0;
        noxObjModified=true;
        noxObjNull=true;
    }

    /**
     * Método que aplica la función SUM sobre NoxObj de la tabla
     */
    public static double sumNoxObj(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"NOX_OBJ");
    }

    /**
     * Método que devuelve si NoxObj es nulo o no
     */
    public boolean isNullNoxObj() { return noxObjNull;}

    /**
     * Método get para So2Obj
     */
    public double getSo2Obj() { return so2Obj; }

    /**
     * Método set para So2Obj
     */
    public void setSo2Obj(double _so2Obj) {
        so2Obj=_so2Obj;
        so2ObjModified=true;
        so2ObjNull=false;
    }

    /**
     * Método para poner a nulo So2Obj
     */
    public void setNullSo2Obj() {
        so2Obj=0;
        so2ObjModified=true;
        so2ObjNull=true;
    }

    /**
     * Método que aplica la función SUM sobre So2Obj de la tabla
     */
    public static double sumSo2Obj(Connection _connection, String _where) throws SQLException {
        // The WHERE text may refer to any column of the table. For example, passing "YEAR=2 AND
        // QUARTER=1" sums SO2_OBJ only over the rows of that year and quarter.
        return sumByCriteria(_connection,_where,"SO2_OBJ");
    }

    /**
     * Método que devuelve si So2Obj es nulo o no
     */
    public boolean isNullSo2Obj() { return so2ObjNull;}

    /**
     * Método get para Co2Obj
     */
    public double getCo2Obj() { return co2Obj; }

    /**
     * Método set para Co2Obj
     */
    public void setCo2Obj(double _co2Obj) {
        co2Obj=_co2Obj;
        co2ObjModified=true;
        co2ObjNull=false;
    }

    /**
     * Método para poner a nulo Co2Obj
     */
    public void setNullCo2Obj() {
        co2Obj=0;
        co2ObjModified=true;
        co2ObjNull=true;
    }

    /**
     * Método que aplica la función SUM sobre Co2Obj de la tabla
     */
    public static double sumCo2Obj(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"CO2_OBJ");
    }

    /**
     * Método que devuelve si Co2Obj es nulo o no
     */
    public boolean isNullCo2Obj() { return co2ObjNull;}

    /**
     * Método get para PaymentGrossDir
     */
    public double getPaymentGrossDir() { return paymentGrossDir; }

    /**
     * Método set para PaymentGrossDir
     */
    public void setPaymentGrossDir(double _paymentGrossDir) {
        paymentGrossDir=_paymentGrossDir;
        paymentGrossDirModified=true;
        paymentGrossDirNull=false;
    }

    /**
     * Método para poner a nulo PaymentGrossDir
     */
    public void setNullPaymentGrossDir() {
        paymentGrossDir=0;
        paymentGrossDirModified=true;
        paymentGrossDirNull=true;
    }

    /**
     * Método que aplica la función SUM sobre PaymentGrossDir de la tabla
     */
    public static double sumPaymentGrossDir(Connection _connection, String _where) throws SQLException {
        // Same single-column SUM as the other helpers. If no row matches, this returns 0.0,
        // exactly as it would for rows whose amounts add up to zero.
        return sumByCriteria(_connection,_where,"PAYMENT_GROSS_DIR");
    }

    /**
     * Método que devuelve si PaymentGrossDir es nulo o no
     */
    public boolean isNullPaymentGrossDir() { return paymentGrossDirNull;}

    /**
     * Método get para PaymentGrossObj
     */
    public double getPaymentGrossObj() { return paymentGrossObj; }

    /**
     * Método set para PaymentGrossObj
     */
    public void setPaymentGrossObj(double _paymentGrossObj) {
        paymentGrossObj=_paymentGrossObj;
        paymentGrossObjModified=true;
        paymentGrossObjNull=false;
    }

    /**
     * Método para poner a nulo PaymentGrossObj
     */
    public void setNullPaymentGrossObj() {
        paymentGrossObj=0;
        paymentGrossObjModified=true;
        paymentGrossObjNull=true;
    }

    /**
     * Método que aplica la función SUM sobre PaymentGrossObj de la tabla
     */
    public static double sumPaymentGrossObj(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"PAYMENT_GROSS_OBJ");
    }

    /**
     * Método que devuelve si PaymentGrossObj es nulo o no
     */
    public boolean isNullPaymentGrossObj() { return paymentGrossObjNull;}

    /**
     * Método get para QuotaNeg
     */
    public double getQuotaNeg() { return quotaNeg; }

    /**
     * Método set para QuotaNeg
     */
    public void setQuotaNeg(double _quotaNeg) {
        quotaNeg=_quotaNeg;
        quotaNegModified=true;
        quotaNegNull=false;
    }

    /**
     * Método para poner a nulo QuotaNeg
     */
    public void setNullQuotaNeg() {
        quotaNeg=0;
        quotaNegModified=true;
        quotaNegNull=true;
    }

    /**
     * Método que aplica la función SUM sobre QuotaNeg de la tabla
     */
    public static double sumQuotaNeg(Connection _connection, String _where) throws SQLException {
        // Negative values are summed as given. For example, rows holding 10.0 and -4.0 in
        // QUOTA_NEG return 6.0.
        return sumByCriteria(_connection,_where,"QUOTA_NEG");
    }

    /**
     * Método que devuelve si QuotaNeg es nulo o no
     */
    public boolean isNullQuotaNeg() { return quotaNegNull;}

    /**
     * Método get para SurchageExt
     */
    public double getSurchageExt() { return surchageExt; }

    /**
     * Método set para SurchageExt
     */
    public void setSurchageExt(double _surchageExt) {
        surchageExt=_surchageExt;
        surchageExtModified=true;
        surchageExtNull=false;
    }

    /**
     * Método para poner a nulo SurchageExt
     */
    public void setNullSurchageExt() {
        surchageExt=0;
        surchageExtModified=true;
        surchageExtNull=true;
    }

    /**
     * Método que aplica la función SUM sobre SurchageExt de la tabla
     */
    public static double sumSurchageExt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"SURCHAGE_EXT");
    }

    /**
     * Método que devuelve si SurchageExt es nulo o no
     */
    public boolean isNullSurchageExt() { return surchageExtNull;}

    /**
     * Método get para InterestDelay
     */
    public double getInterestDelay() { return interestDelay; }

    /**
     * Método set para InterestDelay
     */
    public void setInterestDelay(double _interestDelay) {
        interestDelay=_interestDelay;
        interestDelayModified=true;
        interestDelayNull=false;
    }

    /**
     * Método para poner a nulo InterestDelay
     */
    public void setNullInterestDelay() {
        interestDelay=0;
        interestDelayModified=true;
        interestDelayNull=true;
    }

    /**
     * Método que aplica la función SUM sobre InterestDelay de la tabla
     */
    public static double sumInterestDelay(Connection _connection, String _where) throws SQLException {
        // Relies on sumByCriteria, which reads a single result row with getDouble, so a
        // database-side decimal result is converted to double before it reaches the caller.
        return sumByCriteria(_connection,_where,"INTEREST_DELAY");
    }

    /**
     * Método que devuelve si InterestDelay es nulo o no
     */
    public boolean isNullInterestDelay() { return interestDelayNull;}

    /**
     * Método get para Observation
     */
    public String getObservation() {
        // Uses the same normalization as getIdSecuencialElementos: null and "null" both come back
        // as "". copy() reads through this getter, so a copy of an object holding the text "null"
        // receives an empty string instead.
        if(observation==null) {
            return "";
        }

        if(observation.equals("null")) {
            return "";
        }
        return observation;
    }

    /**
     * Método set para Observation
     */
    public void setObservation(String _observation) {
        // insert and update bind the raw field rather than the getter's normalized form, so any
        // text stored here, including an empty string, is written exactly as given.
        observation=_observation;
        observationModified=true;
        observationNull=(observation==null);
    }

    /**
     * Método para poner a nulo Observation
     */
    public void setNullObservation() {
        observation=null;
        observationModified=true;
        observationNull=true;
    }

    /**
     * Método que devuelve si Observation es nulo o no
     */
    public boolean isNullObservation() { return observationNull;}

    /**
     * Método get para NoxDirBase
     */
    public double getNoxDirBase() { return noxDirBase; }

    /**
     * Método set para NoxDirBase
     */
    public void setNoxDirBase(double _noxDirBase) {
        noxDirBase=_noxDirBase;
        noxDirBaseModified=true;
        noxDirBaseNull=false;
    }

    /**
     * Método para poner a nulo NoxDirBase
     */
    public void setNullNoxDirBase() {
        noxDirBase=0;
        noxDirBaseModified=true;
        noxDirBaseNull=true;
    }

    /**
     * Método que aplica la función SUM sobre NoxDirBase de la tabla
     */
    public static double sumNoxDirBase(Connection _connection, String _where) throws SQLException {
        // The *_BASE columns get their own sum helpers, so totals of the base figures can be
        // computed separately from the matching non-base columns.
        return sumByCriteria(_connection,_where,"NOX_DIR_BASE");
    }

    /**
     * Método que devuelve si NoxDirBase es nulo o no
     */
    public boolean isNullNoxDirBase() { return noxDirBaseNull;}

    /**
     * Método get para So2DirBase
     */
    public double getSo2DirBase() { return so2DirBase; }

    /**
     * Método set para So2DirBase
     */
    public void setSo2DirBase(double _so2DirBase) {
        so2DirBase=_so2DirBase;
        so2DirBaseModified=true;
        so2DirBaseNull=false;
    }

    /**
     * Método para poner a nulo So2DirBase
     */
    public void setNullSo2DirBase() {
        so2DirBase=0;
        so2DirBaseModified=true;
        so2DirBaseNull=true;
    }

    /**
     * Método que aplica la función SUM sobre So2DirBase de la tabla
     */
    public static double sumSo2DirBase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"SO2_DIR_BASE");
    }

    /**
     * Método que devuelve si So2DirBase es nulo o no
     */
    public boolean isNullSo2DirBase() { return so2DirBaseNull;}

    /**
     * Método get para Co2DirBase
     */
    public double getCo2DirBase() { return co2DirBase; }

    /**
     * Método set para Co2DirBase
     */
    public void setCo2DirBase(double _co2DirBase) {
        co2DirBase=_co2DirBase;
        co2DirBaseModified=true;
        co2DirBaseNull=false;
    }

    /**
     * Método para poner a nulo Co2DirBase
     */
    public void setNullCo2DirBase() {
        co2DirBase=0;
        co2DirBaseModified=true;
        co2DirBaseNull=true;
    }

    /**
     * Método que aplica la función SUM sobre Co2DirBase de la tabla
     */
    public static double sumCo2DirBase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"CO2_DIR_BASE");
    }

    /**
     * Método que devuelve si Co2DirBase es nulo o no
     */
    public boolean isNullCo2DirBase() { return co2DirBaseNull;}

    /**
     * Método get para NoxObjBase
     */
    public double getNoxObjBase() { return noxObjBase; }

    /**
     * Método set para NoxObjBase
     */
    public void setNoxObjBase(double _noxObjBase) {
        noxObjBase=_noxObjBase;
        noxObjBaseModified=true;
        noxObjBaseNull=false;
    }

    /**
     * Método para poner a nulo NoxObjBase
     */
    public void setNullNoxObjBase() {
        noxObjBase=0;
        noxObjBaseModified=true;
        noxObjBaseNull=true;
    }

    /**
     * Método que aplica la función SUM sobre NoxObjBase de la tabla
     */
    public static double sumNoxObjBase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"NOX_OBJ_BASE");
    }

    /**
     * Método que devuelve si NoxObjBase es nulo o no
     */
    public boolean isNullNoxObjBase() { return noxObjBaseNull;}

    /**
     * Método get para So2ObjBase
     */
    public double getSo2ObjBase() { return so2ObjBase; }

    /**
     * Método set para So2ObjBase
     */
    public void setSo2ObjBase(double _so2ObjBase) {
        so2ObjBase=_so2ObjBase;
        so2ObjBaseModified=true;
        so2ObjBaseNull=false;
    }

    /**
     * Método para poner a nulo So2ObjBase
     */
    public void setNullSo2ObjBase() {
        so2ObjBase=0;
        so2ObjBaseModified=true;
        so2ObjBaseNull=true;
    }

    /**
     * Método que aplica la función SUM sobre So2ObjBase de la tabla
     */
    public static double sumSo2ObjBase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"SO2_OBJ_BASE");
    }

    /**
     * Método que devuelve si So2ObjBase es nulo o no
     */
    public boolean isNullSo2ObjBase() { return so2ObjBaseNull;}

    /**
     * Método get para Co2ObjBase
     */
    public double getCo2ObjBase() { return co2ObjBase; }

    /**
     * Método set para Co2ObjBase
     */
    public void setCo2ObjBase(double _co2ObjBase) {
        co2ObjBase=_co2ObjBase;
        co2ObjBaseModified=true;
        co2ObjBaseNull=false;
    }

    /**
     * Método para poner a nulo Co2ObjBase
     */
    public void setNullCo2ObjBase() {
        co2ObjBase=0;
        co2ObjBaseModified=true;
        co2ObjBaseNull=true;
    }

    /**
     * Método que aplica la función SUM sobre Co2ObjBase de la tabla
     */
    public static double sumCo2ObjBase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"CO2_OBJ_BASE");
    }

    /**
     * Método que devuelve si Co2ObjBase es nulo o no
     */
    public boolean isNullCo2ObjBase() { return co2ObjBaseNull;}

    /**
     * Método get para DeductionPayDir
     */
    public double getDeductionPayDir() { return deductionPayDir; }

    /**
     * Método set para DeductionPayDir
     */
    public void setDeductionPayDir(double _deductionPayDir) {
        // Stored like any other double column. No relation to DEDUCTION or the payment columns is
        // enforced on this object, so callers must keep any such relation themselves.
        deductionPayDir=_deductionPayDir;
        deductionPayDirModified=true;
        deductionPayDirNull=false;
    }

    /**
     * Método para poner a nulo DeductionPayDir
     */
    public void setNullDeductionPayDir() {
        deductionPayDir=0;
        deductionPayDirModified=true;
        deductionPayDirNull=true;
    }

    /**
     * Método que aplica la función SUM sobre DeductionPayDir de la tabla
     */
    public static double sumDeductionPayDir(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"DEDUCTION_PAY_DIR");
    }

    /**
     * Método que devuelve si DeductionPayDir es nulo o no
     */
    public boolean isNullDeductionPayDir() { return deductionPayDirNull;}

    /**
     * Método get para DeductionPayObj
     */
    public double getDeductionPayObj() { return deductionPayObj; }

    /**
     * Método set para DeductionPayObj
     */
    public void setDeductionPayObj(double _deductionPayObj) {
        deductionPayObj=_deductionPayObj;
        deductionPayObjModified=true;
        deductionPayObjNull=false;
    }

    /**
     * Método para poner a nulo DeductionPayObj
     */
    public void setNullDeductionPayObj() {
        deductionPayObj=0;
        deductionPayObjModified=true;
        deductionPayObjNull=true;
    }

    /**
     * Método que aplica la función SUM sobre DeductionPayObj de la tabla
     */
    public static double sumDeductionPayObj(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"DEDUCTION_PAY_OBJ");
    }

    /**
     * Método que devuelve si DeductionPayObj es nulo o no
     */
    public boolean isNullDeductionPayObj() { return deductionPayObjNull;}

    /**
     * Método get para CreateDate
     */
    public Date getCreateDate() {
        // Returns the held Date object itself, or null when the column is null. java.sql.Date is
        // mutable, so a change made through the returned reference alters this object without
        // raising createDateModified.
        return createDate;
    }

    /**
     * Método set para CreateDate
     */
    public void setCreateDate(Date _createDate) {
        // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it,
        // and derives the null flag from what the helper returns, so the flag matches the stored
        // value. setCreateDateExtended skips the helper and keeps the argument as given.
        createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified=true;
        createDateNull=(createDate==null);
    }

    /**
     * Método set para CreateDate con todo el valor de Date
     */
    public void setCreateDateExtended(Date _createDate) {
        // Stores the caller's Date object unchanged. Because insert binds it as a Timestamp built
        // from getTime(), any time part it carries reaches CREATE_DATE.
        createDate=_createDate;
        createDateModified=true;
        createDateNull=(createDate==null);
    }

    /**
     * Método para poner a nulo CreateDate
     */
    public void setNullCreateDate() {
        // After this call, insert and update bind SQL NULL for CREATE_DATE with Types.DATE.
        createDate=null;
        createDateModified=true;
        createDateNull=true;
    }

    /**
     * Método que devuelve si CreateDate es nulo o no
     */
    public boolean isNullCreateDate() { return createDateNull;}

    /**
     * Método get para UpdateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Método set para UpdateDate
     */
    public void setUpdateDate(Date _updateDate) {
        // Same helper path as setCreateDate. copy() uses this method rather than the Extended
        // variant, so a copied UPDATE_DATE also passes through
        // SQLLanguageHelper.simpleDateWithoutTime.
        updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        updateDateNull=(updateDate==null);
    }

    /**
     * Método set para UpdateDate con todo el valor de Date
     */
    public void setUpdateDateExtended(Date _updateDate) {
        // Keeps the full Date value, so insert and update send its complete millisecond value as a
        // Timestamp.
        updateDate=_updateDate;
        updateDateModified=true;
        updateDateNull=(updateDate==null);
    }

    /**
     * Método para poner a nulo UpdateDate
     */
    public void setNullUpdateDate() {
        updateDate=null;
        updateDateModified=true;
        updateDateNull=true;
    }

    /**
     * Método que devuelve si UpdateDate es nulo o no
     */
    public boolean isNullUpdateDate() { return updateDateNull;}

    /**
     * Método get para UpdateProgram
     */
    public String getUpdateProgram() {
        // Same empty-string normalization as the other String getters, so this never returns null.
        if(updateProgram==null) {
            return "";
        }

        if(updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
     * Método set para UpdateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        // The program name is stored as given. Audit columns are not filled in automatically by
        // insert or update, so callers set UPDATE_PROGRAM, UPDATE_USER and UPDATE_DATE themselves
        // if they want them written.
        updateProgram=_updateProgram;
        updateProgramModified=true;
        updateProgramNull=(updateProgram==null);
    }

    /**
     * Método para poner a nulo UpdateProgram
     */
    public void setNullUpdateProgram() {
        updateProgram=null;
        updateProgramModified=true;
        updateProgramNull=true;
    }

    /**
     * Método que devuelve si UpdateProgram es nulo o no
     */
    public boolean isNullUpdateProgram() { return updateProgramNull;}

    /**
     * Método get para UpdateUser
     */
    public String getUpdateUser() {
        // Never returns null: both a null reference and the text "null" read back as "".
        if(updateUser==null) {
            return "";
        }

        if(updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     * Método set para UpdateUser
     */
    public void setUpdateUser(String _updateUser) {
        // As with the other String setters, a null argument marks the column as SQL NULL for the
        // next write.
        updateUser=_updateUser;
        updateUserModified=true;
        updateUserNull=(updateUser==null);
    }

    /**
     * Método para poner a nulo UpdateUser
     */
    public void setNullUpdateUser() {
        updateUser=null;
        updateUserModified=true;
        updateUserNull=true;
    }

    /**
     * Método que devuelve si UpdateUser es nulo o no
     */
    public boolean isNullUpdateUser() { return updateUserNull;}

    /**
     * Método get para OptimistLock
     */
    public long getOptimistLock() { return optimistLock; }

    /**
     * Método set para OptimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // insert and update call this to record the counter now stored in the row. Calling it from
        // outside changes the value that update and delete compare against, and if no row matches
        // that value they throw GcgcCorruptedRegisterException.
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }

    /**
     * Método para poner a nulo OptimistLock
     */
    public void setNullOptimistLock() {
        // Leaves the held counter at 0. update would then match on OPTIMIST_LOCK=0 and write 1,
        // because 0 is below 99, and delete would look for a row whose lock is 0.
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    /**
     * Método que aplica la función SUM sobre OptimistLock de la tabla
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Sums the lock counters of the matching rows. Each counter lies between 1 and 99 only if
        // every write went through insert and update.
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    /**
     * Método que devuelve si OptimistLock es nulo o no
     */
    public boolean isNullOptimistLock() { return optimistLockNull;}

    /**
     * Método get para ValueRefNox
     */
    public double getValueRefNox() { return valueRefNox; }

    /**
     * Método set para ValueRefNox
     */
    public void setValueRefNox(double _valueRefNox) {
        // VALUE_REF_NOX, VALUE_REF_SO2 and VALUE_REF_CO2 follow the same double setter pattern.
        // The relation between a reference value and its NOX, SO2 or CO2 quantity is not enforced
        // on this object.
        valueRefNox=_valueRefNox;
        valueRefNoxModified=true;
        valueRefNoxNull=false;
    }

    /**
     * Método para poner a nulo ValueRefNox
     */
    public void setNullValueRefNox() {
        valueRefNox=0;
        valueRefNoxModified=true;
        valueRefNoxNull=true;
    }

    /**
     * Método que aplica la función SUM sobre ValueRefNox de la tabla
     */
    public static double sumValueRefNox(Connection _connection, String _where) throws SQLException {
        // Reference values are summed like any other column. For example, 0.5, 0.25 and NULL give
        // 0.75.
        return sumByCriteria(_connection,_where,"VALUE_REF_NOX");
    }

    /**
     * Método que devuelve si ValueRefNox es nulo o no
     */
    public boolean isNullValueRefNox() { return valueRefNoxNull;}

    /**
     * Método get para ValueRefSo2
     */
    public double getValueRefSo2() { return valueRefSo2; }

    /**
     * Método set para ValueRefSo2
     */
    public void setValueRefSo2(double _valueRefSo2) {
        valueRefSo2=_valueRefSo2;
        valueRefSo2Modified=true;
        valueRefSo2Null=false;
    }

    /**
     * Método para poner a nulo ValueRefSo2
     */
    public void setNullValueRefSo2() {
        valueRefSo2=0;
        valueRefSo2Modified=true;
        valueRefSo2Null=true;
    }

    /**
     * Método que aplica la función SUM sobre ValueRefSo2 de la tabla
     */
    public static double sumValueRefSo2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"VALUE_REF_SO2");
    }

    /**
     * Método que devuelve si ValueRefSo2 es nulo o no
     */
    public boolean isNullValueRefSo2() { return valueRefSo2Null;}

    /**
     * Método get para ValueRefCo2
     */
    public double getValueRefCo2() { return valueRefCo2; }

    /**
     * Método set para ValueRefCo2
     */
    public void setValueRefCo2(double _valueRefCo2) {
        valueRefCo2=_valueRefCo2;
        valueRefCo2Modified=true;
        valueRefCo2Null=false;
    }

    /**
     * Método para poner a nulo ValueRefCo2
     */
    public void setNullValueRefCo2() {
        valueRefCo2=0;
        valueRefCo2Modified=true;
        valueRefCo2Null=true;
    }

    /**
     * Método que aplica la función SUM sobre ValueRefCo2 de la tabla
     */
    public static double sumValueRefCo2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"VALUE_REF_CO2");
    }

    /**
     * Método que devuelve si ValueRefCo2 es nulo o no
     */
    public boolean isNullValueRefCo2() { return valueRefCo2Null;}

    /**
     * Método get para Deduction
     */
    public double getDeduction() { return deduction; }

    /**
     * Método set para Deduction
     */
    public void setDeduction(double _deduction) {
        // Stored like the other amounts. DEDUCTION is written in the statement's last position
        // before OPTIMIST_LOCK, both in insert's column list and in SQL_INSERT_ALL.
        deduction=_deduction;
        deductionModified=true;
        deductionNull=false;
    }

    /**
     * Método para poner a nulo Deduction
     */
    public void setNullDeduction() {
        deduction=0;
        deductionModified=true;
        deductionNull=true;
    }

    /**
     * Método que aplica la función SUM sobre Deduction de la tabla
     */
    public static double sumDeduction(Connection _connection, String _where) throws SQLException {
        // Returns 0.0 both for no matching rows and for matching rows whose DEDUCTION values are
        // all NULL.
        return sumByCriteria(_connection,_where,"DEDUCTION");
    }

    /**
     * Método que devuelve si Deduction es nulo o no
     */
    public boolean isNullDeduction() { return deductionNull;}

    /**
     * Método para realizar una copia del objeto
     */
    public CenmamReportFiscalDetail copy() {
        // Builds the new object through the public setters, so every column of the copy is marked
        // modified whatever the source's flags were, and inserting the copy writes all columns.
        // The key and the lock counter are copied too, so inserting the copy unchanged reuses the
        // source's ID_FISCAL_DETAIL unless newId is called first.
        CenmamReportFiscalDetail newObj=new CenmamReportFiscalDetail();
        if(idFiscalDetailNull)
            newObj.setNullIdFiscalDetail();
        else
            newObj.setIdFiscalDetail(getIdFiscalDetail());
        // String columns are copied through their getters, so a value of "null" in the source
        // becomes an empty string in the copy while staying non-null.
        if(idSecuencialElementosNull)
            newObj.setNullIdSecuencialElementos();
        else
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        if(quarterNull)
            newObj.setNullQuarter();
        else
            newObj.setQuarter(getQuarter());
        if(yearNull)
            newObj.setNullYear();
        else
            newObj.setYear(getYear());
        // A null column is copied with the matching setNull method, so the copy keeps the null and
        // marks it modified, and an insert of the copy writes NULL explicitly instead of leaving
        // the column to the table default.
        if(noxDirNull)
            newObj.setNullNoxDir();
        else
            newObj.setNoxDir(getNoxDir());
        if(so2DirNull)
            newObj.setNullSo2Dir();
        else
            newObj.setSo2Dir(getSo2Dir());
        if(co2DirNull)
            newObj.setNullCo2Dir();
        else
            newObj.setCo2Dir(getCo2Dir());
        if(noxObjNull)
            newObj.setNullNoxObj();
        else
            newObj.setNoxObj(getNoxObj());
        if(so2ObjNull)
            newObj.setNullSo2Obj();
        else
            newObj.setSo2Obj(getSo2Obj());
        if(co2ObjNull)
            newObj.setNullCo2Obj();
        else
            newObj.setCo2Obj(getCo2Obj());
        if(paymentGrossDirNull)
            newObj.setNullPaymentGrossDir();
        else
            newObj.setPaymentGrossDir(getPaymentGrossDir());
        if(paymentGrossObjNull)
            newObj.setNullPaymentGrossObj();
        else
            newObj.setPaymentGrossObj(getPaymentGrossObj());
        if(quotaNegNull)
            newObj.setNullQuotaNeg();
        else
            newObj.setQuotaNeg(getQuotaNeg());
        if(surchageExtNull)
            newObj.setNullSurchageExt();
        else
            newObj.setSurchageExt(getSurchageExt());
        if(interestDelayNull)
            newObj.setNullInterestDelay();
        else
            newObj.setInterestDelay(getInterestDelay());
        if(observationNull)
            newObj.setNullObservation();
        else
            newObj.setObservation(getObservation());
        if(noxDirBaseNull)
            newObj.setNullNoxDirBase();
        else
            newObj.setNoxDirBase(getNoxDirBase());
        if(so2DirBaseNull)
            newObj.setNullSo2DirBase();
        else
            newObj.setSo2DirBase(getSo2DirBase());
        if(co2DirBaseNull)
            newObj.setNullCo2DirBase();
        else
            newObj.setCo2DirBase(getCo2DirBase());
        if(noxObjBaseNull)
            newObj.setNullNoxObjBase();
        else
            newObj.setNoxObjBase(getNoxObjBase());
        if(so2ObjBaseNull)
            newObj.setNullSo2ObjBase();
        else
            newObj.setSo2ObjBase(getSo2ObjBase());
        if(co2ObjBaseNull)
            newObj.setNullCo2ObjBase();
        else
            newObj.setCo2ObjBase(getCo2ObjBase());
        if(deductionPayDirNull)
            newObj.setNullDeductionPayDir();
        else
            newObj.setDeductionPayDir(getDeductionPayDir());
        if(deductionPayObjNull)
            newObj.setNullDeductionPayObj();
        else
            newObj.setDeductionPayObj(getDeductionPayObj());
        // Dates go through setCreateDate, so the copy's date is the result of
        // SQLLanguageHelper.simpleDateWithoutTime even when the source was set with
        // setCreateDateExtended.
        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        // The copy takes the source's lock counter, so update or delete on the copy targets the
        // same stored row version as the source.
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(valueRefNoxNull)
            newObj.setNullValueRefNox();
        else
            newObj.setValueRefNox(getValueRefNox());
        if(valueRefSo2Null)
            newObj.setNullValueRefSo2();
        else
            newObj.setValueRefSo2(getValueRefSo2());
        if(valueRefCo2Null)
            newObj.setNullValueRefCo2();
        else
            newObj.setValueRefCo2(getValueRefCo2());
        if(deductionNull)
            newObj.setNullDeduction();
        else
            newObj.setDeduction(getDeduction());
        // The source object is left untouched, including its modified flags.
        return newObj;
    }

    /**
     * Clears all 33 modified flags. insert, insertAll and update call it after a successful
     * execute, and loadResultSet calls it after loading, so the object counts as matching its row.
     * Values and null flags are left unchanged.
     */
    protected void resetModifiedFlags() {
        idFiscalDetailModified=false;
        idSecuencialElementosModified=false;
        quarterModified=false;
        yearModified=false;
        noxDirModified=false;
        so2DirModified=false;
        co2DirModified=false;
        noxObjModified=false;
        so2ObjModified=false;
        co2ObjModified=false;
        paymentGrossDirModified=false;
        paymentGrossObjModified=false;
        quotaNegModified=false;
        surchageExtModified=false;
        interestDelayModified=false;
        observationModified=false;
        noxDirBaseModified=false;
        so2DirBaseModified=false;
        co2DirBaseModified=false;
        noxObjBaseModified=false;
        so2ObjBaseModified=false;
        co2ObjBaseModified=false;
        deductionPayDirModified=false;
        deductionPayObjModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateProgramModified=false;
        updateUserModified=false;
        optimistLockModified=false;
        valueRefNoxModified=false;
        valueRefSo2Modified=false;
        valueRefCo2Modified=false;
        deductionModified=false;
    }

    /**
     * Marks every column as changed. delete calls it after removing the row, so a later insert of
     * the same object writes every column, nulls included, instead of only the columns set since
     * the last load.
     */
    protected void setModifiedFlags() {
        idFiscalDetailModified=true;
        idSecuencialElementosModified=true;
        quarterModified=true;
        yearModified=true;
        noxDirModified=true;
        so2DirModified=true;
        co2DirModified=true;
        noxObjModified=true;
        so2ObjModified=true;
        co2ObjModified=true;
        paymentGrossDirModified=true;
        paymentGrossObjModified=true;
        quotaNegModified=true;
        surchageExtModified=true;
        interestDelayModified=true;
        observationModified=true;
        noxDirBaseModified=true;
        so2DirBaseModified=true;
        co2DirBaseModified=true;
        noxObjBaseModified=true;
        so2ObjBaseModified=true;
        co2ObjBaseModified=true;
        deductionPayDirModified=true;
        deductionPayObjModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateProgramModified=true;
        updateUserModified=true;
        optimistLockModified=true;
        valueRefNoxModified=true;
        valueRefSo2Modified=true;
        valueRefCo2Modified=true;
        deductionModified=true;
    }

    /**
     * Método para insertar en la tabla
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The column list and the placeholder list are built in parallel from the modified flags.
        // The capacities are only starting sizes, and both buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(485);
        StringBuffer strValues  = new StringBuffer(99);
        // cFirstTime is a space before the first entry and a comma after it, which separates
        // entries without leaving a trailing comma. For example, with only QUARTER and YEAR
        // modified, the lists become "QUARTER","YEAR","OPTIMIST_LOCK" and ?,?,? , each preceded by
        // a space.
        char cFirstTime=' ';

        // Column names are wrapped in double quotes, which makes them quoted identifiers matched
        // exactly as written under standard SQL. update writes the same names without quotes.
        if(idFiscalDetailModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FISCAL_DETAIL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // The order of these blocks sets the parameter positions. The binding section further down
        // must test the same flags in the same order, or values land in the wrong columns.
        if(idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(quarterModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("QUARTER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(yearModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("YEAR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(noxDirModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOX_DIR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(so2DirModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SO2_DIR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(co2DirModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CO2_DIR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(noxObjModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOX_OBJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(so2ObjModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SO2_OBJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(co2ObjModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CO2_OBJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(paymentGrossDirModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PAYMENT_GROSS_DIR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(paymentGrossObjModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PAYMENT_GROSS_OBJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(quotaNegModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("QUOTA_NEG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(surchageExtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SURCHAGE_EXT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(interestDelayModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INTEREST_DELAY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // OBSERVATION is bound with setString or as Types.VARCHAR, so the list mixes text and
        // numeric parameters. Only the position counter keeps them aligned.
        if(observationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(noxDirBaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOX_DIR_BASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(so2DirBaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SO2_DIR_BASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(co2DirBaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CO2_DIR_BASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(noxObjBaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOX_OBJ_BASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(so2ObjBaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SO2_OBJ_BASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(co2ObjBaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CO2_OBJ_BASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(deductionPayDirModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEDUCTION_PAY_DIR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(deductionPayObjModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEDUCTION_PAY_OBJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // CREATE_DATE is listed only when it has been set or nulled. Otherwise the new row gets
        // whatever the table defines for an omitted column.
        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(valueRefNoxModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE_REF_NOX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(valueRefSo2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE_REF_SO2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(valueRefCo2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE_REF_CO2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(deductionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEDUCTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // OPTIMIST_LOCK is appended after all other columns, whatever optimistLockModified says,
        // so every insert has at least one column. With nothing modified, the statement becomes
        // INSERT INTO CENMAM_REPORT_FISCAL_DETAIL( "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        // 51 is the length of the fixed text appended below: 40 characters for the INSERT INTO
        // prefix with its opening parenthesis, 10 for ") VALUES (" and 1 for the closing
        // parenthesis.
        StringBuffer strSentence= new StringBuffer(51+strColumns.length()+strValues.length());
        strSentence.append( "INSERT INTO CENMAM_REPORT_FISCAL_DETAIL(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );

        PreparedStatement ps=null;
        // iIndex is the next 1-based JDBC parameter position. It advances only for columns placed
        // in the lists above, so positions stay aligned with the placeholders.
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if(idFiscalDetailModified) {
                if(idFiscalDetailNull) {
                    // A null key is sent as Types.NUMERIC. Doubles use Types.DOUBLE and strings
                    // use Types.VARCHAR, matching the setter used for the non-null case of each
                    // column.
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idFiscalDetail);
                }
                iIndex++;
            }
            if(idSecuencialElementosModified) {
                if(idSecuencialElementosNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,idSecuencialElementos);
                }
                iIndex++;
            }
            if(quarterModified) {
                if(quarterNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,quarter);
                }
                iIndex++;
            }
            if(yearModified) {
                if(yearNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,year);
                }
                iIndex++;
            }
            if(noxDirModified) {
                if(noxDirNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,noxDir);
                }
                iIndex++;
            }
            if(so2DirModified) {
                if(so2DirNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,so2Dir);
                }
                iIndex++;
            }
            if(co2DirModified) {
                if(co2DirNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,co2Dir);
                }
                iIndex++;
            }
            if(noxObjModified) {
                if(noxObjNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,noxObj);
                }
                iIndex++;
            }
            if(so2ObjModified) {
                if(so2ObjNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,so2Obj);
                }
                iIndex++;
            }
            if(co2ObjModified) {
                if(co2ObjNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,co2Obj);
                }
                iIndex++;
            }
            if(paymentGrossDirModified) {
                if(paymentGrossDirNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,paymentGrossDir);
                }
                iIndex++;
            }
            if(paymentGrossObjModified) {
                if(paymentGrossObjNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,paymentGrossObj);
                }
                iIndex++;
            }
            if(quotaNegModified) {
                if(quotaNegNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,quotaNeg);
                }
                iIndex++;
            }
            if(surchageExtModified) {
                if(surchageExtNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,surchageExt);
                }
                iIndex++;
            }
            if(interestDelayModified) {
                if(interestDelayNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,interestDelay);
                }
                iIndex++;
            }
            if(observationModified) {
                if(observationNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,observation);
                }
                iIndex++;
            }
            if(noxDirBaseModified) {
                if(noxDirBaseNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,noxDirBase);
                }
                iIndex++;
            }
            if(so2DirBaseModified) {
                if(so2DirBaseNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,so2DirBase);
                }
                iIndex++;
            }
            if(co2DirBaseModified) {
                if(co2DirBaseNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,co2DirBase);
                }
                iIndex++;
            }
            if(noxObjBaseModified) {
                if(noxObjBaseNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,noxObjBase);
                }
                iIndex++;
            }
            if(so2ObjBaseModified) {
                if(so2ObjBaseNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,so2ObjBase);
                }
                iIndex++;
            }
            if(co2ObjBaseModified) {
                if(co2ObjBaseNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,co2ObjBase);
                }
                iIndex++;
            }
            if(deductionPayDirModified) {
                if(deductionPayDirNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,deductionPayDir);
                }
                iIndex++;
            }
            if(deductionPayObjModified) {
                if(deductionPayObjNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,deductionPayObj);
                }
                iIndex++;
            }
            if(createDateModified) {
                if(createDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    // Non-null dates are sent as a Timestamp built from the millisecond value,
                    // while null dates use Types.DATE. A value set through setCreateDateExtended
                    // keeps its time of day in this bind.
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if(updateDateModified) {
                if(updateDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if(updateProgramModified) {
                if(updateProgramNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            if(updateUserModified) {
                if(updateUserNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            if(valueRefNoxModified) {
                if(valueRefNoxNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,valueRefNox);
                }
                iIndex++;
            }
            if(valueRefSo2Modified) {
                if(valueRefSo2Null) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,valueRefSo2);
                }
                iIndex++;
            }
            if(valueRefCo2Modified) {
                if(valueRefCo2Null) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,valueRefCo2);
                }
                iIndex++;
            }
            if(deductionModified) {
                if(deductionNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,deduction);
                }
                iIndex++;
            }

            // The last placeholder always belongs to OPTIMIST_LOCK and is bound to 1 for a new
            // row. setOptimistLock records 1 in the object before execution and also raises
            // optimistLockModified, which resetModifiedFlags clears below.
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
           // The statement is closed even when binding or execution throws. The connection is not
           // closed, and committing or rolling back its transaction is left to the caller.
           if(ps!=null)
              ps.close();
        }
        // Reached only when executeUpdate returns without an exception. With the flags cleared, an
        // immediate update on the same object sends nothing until another setter runs.
        resetModifiedFlags();
        // Always returns true. A failure surfaces as the SQLException from prepare, bind or
        // execute, never as a false result.
        return true;
    }

    /**
     * Método para insertar en la tabla con todas las columnas
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Unlike insert, binds every column from its null flag and value and ignores the modified
        // flags, so columns never set are written as SQL NULL instead of being left to the table
        // defaults.
        PreparedStatement ps=null;
        int iIndex=1;
        try {
           ps = _connection.prepareStatement(SQL_INSERT_ALL);

           // Parameter positions follow SQL_INSERT_ALL's column list one for one: position 1 is
           // ID_FISCAL_DETAIL and position 33 is OPTIMIST_LOCK.
           if(idFiscalDetailNull) {
              ps.setNull(iIndex,Types.NUMERIC);
           } else {
              ps.setLong(iIndex,idFiscalDetail);
           }
           iIndex++;

           if(idSecuencialElementosNull) {
              ps.setNull(iIndex,Types.VARCHAR);
           } else {
              ps.setString(iIndex,idSecuencialElementos);
           }
           iIndex++;

           if(quarterNull) {
              ps.setNull(iIndex,Types.NUMERIC);
           } else {
              ps.setLong(iIndex,quarter);
           }
           iIndex++;

           if(yearNull) {
              ps.setNull(iIndex,Types.NUMERIC);
           } else {
              ps.setLong(iIndex,year);
           }
           iIndex++;

           if(noxDirNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,noxDir);
           }
           iIndex++;

           if(so2DirNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,so2Dir);
           }
           iIndex++;

           if(co2DirNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,co2Dir);
           }
           iIndex++;

           if(noxObjNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,noxObj);
           }
           iIndex++;

           if(so2ObjNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,so2Obj);
           }
           iIndex++;

           if(co2ObjNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,co2Obj);
           }
           iIndex++;

           if(paymentGrossDirNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,paymentGrossDir);
           }
           iIndex++;

           if(paymentGrossObjNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,paymentGrossObj);
           }
           iIndex++;

           if(quotaNegNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,quotaNeg);
           }
           iIndex++;

           if(surchageExtNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,surchageExt);
           }
           iIndex++;

           if(interestDelayNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,interestDelay);
           }
           iIndex++;

           if(observationNull) {
              ps.setNull(iIndex,Types.VARCHAR);
           } else {
              ps.setString(iIndex,observation);
           }
           iIndex++;

           if(noxDirBaseNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,noxDirBase);
           }
           iIndex++;

           if(so2DirBaseNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,so2DirBase);
           }
           iIndex++;

           if(co2DirBaseNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,co2DirBase);
           }
           iIndex++;

           if(noxObjBaseNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,noxObjBase);
           }
           iIndex++;

           if(so2ObjBaseNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,so2ObjBase);
           }
           iIndex++;

           if(co2ObjBaseNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,co2ObjBase);
           }
           iIndex++;

           if(deductionPayDirNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,deductionPayDir);
           }
           iIndex++;

           if(deductionPayObjNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,deductionPayObj);
           }
           iIndex++;

           // Same date handling as insert: a Timestamp built from the held milliseconds, or a null
           // typed as Types.DATE.
           if(createDateNull) {
              ps.setNull(iIndex,Types.DATE);
           } else {
              ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
           }
           iIndex++;

           if(updateDateNull) {
              ps.setNull(iIndex,Types.DATE);
           } else {
              ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
           }
           iIndex++;

           if(updateProgramNull) {
              ps.setNull(iIndex,Types.VARCHAR);
           } else {
              ps.setString(iIndex,updateProgram);
           }
           iIndex++;

           if(updateUserNull) {
              ps.setNull(iIndex,Types.VARCHAR);
           } else {
              ps.setString(iIndex,updateUser);
           }
           iIndex++;

           // VALUE_REF_NOX, VALUE_REF_SO2, VALUE_REF_CO2 and DEDUCTION come after UPDATE_USER
           // here, matching their place in SQL_INSERT_ALL rather than the field declaration order,
           // which puts optimistLock between UPDATE_USER and them.
           if(valueRefNoxNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,valueRefNox);
           }
           iIndex++;

           if(valueRefSo2Null) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,valueRefSo2);
           }
           iIndex++;

           if(valueRefCo2Null) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,valueRefCo2);
           }
           iIndex++;

           if(deductionNull) {
              ps.setNull(iIndex,Types.DOUBLE);
           } else {
              ps.setDouble(iIndex,deduction);
           }
           iIndex++;

           // Position 33 is OPTIMIST_LOCK, which starts at 1 as in insert, whatever value the
           // object held before.
           ps.setLong(iIndex,1L);
           setOptimistLock(1L);

           ps.executeUpdate();
        } finally {
           if(ps!=null)
              ps.close();
        }
        // Cleared only after a successful execute. If an exception is thrown, the object keeps its
        // modified flags.
        resetModifiedFlags();
        return true;
    }

    /**
     * Método para actualizar en la tabla
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // The SET list is built from the modified flags. Unlike insert, it writes the column names
        // without double quotes.
        StringBuffer strSet= new StringBuffer(551);
        char cFirstTime=' ';
        // Records whether any column other than OPTIMIST_LOCK is modified. If it stays false, no
        // statement runs, the counter is not advanced, and the method still returns true.
        boolean hasColumnToUpdate=false;

        // Defaults to 1 and is recomputed from the held counter just before binding, once the
        // method knows a statement will run.
        long lNextOptimistLock=1L;

        if(idFiscalDetailModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FISCAL_DETAIL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // Each modified column adds a "NAME=?" entry. The separator logic is the same as in
        // insert, so the first entry starts with a space and later entries start with a comma.
        if(idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(quarterModified) {
            strSet.append(cFirstTime);
            strSet.append("QUARTER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(yearModified) {
            strSet.append(cFirstTime);
            strSet.append("YEAR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(noxDirModified) {
            strSet.append(cFirstTime);
            strSet.append("NOX_DIR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(so2DirModified) {
            strSet.append(cFirstTime);
            strSet.append("SO2_DIR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(co2DirModified) {
            strSet.append(cFirstTime);
            strSet.append("CO2_DIR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(noxObjModified) {
            strSet.append(cFirstTime);
            strSet.append("NOX_OBJ");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(so2ObjModified) {
            strSet.append(cFirstTime);
            strSet.append("SO2_OBJ");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(co2ObjModified) {
            strSet.append(cFirstTime);
            strSet.append("CO2_OBJ");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(paymentGrossDirModified) {
            strSet.append(cFirstTime);
            strSet.append("PAYMENT_GROSS_DIR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(paymentGrossObjModified) {
            strSet.append(cFirstTime);
            strSet.append("PAYMENT_GROSS_OBJ");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(quotaNegModified) {
            strSet.append(cFirstTime);
            strSet.append("QUOTA_NEG");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(surchageExtModified) {
            strSet.append(cFirstTime);
            strSet.append("SURCHAGE_EXT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(interestDelayModified) {
            strSet.append(cFirstTime);
            strSet.append("INTEREST_DELAY");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(observationModified) {
            strSet.append(cFirstTime);
            strSet.append("OBSERVATION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(noxDirBaseModified) {
            strSet.append(cFirstTime);
            strSet.append("NOX_DIR_BASE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(so2DirBaseModified) {
            strSet.append(cFirstTime);
            strSet.append("SO2_DIR_BASE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(co2DirBaseModified) {
            strSet.append(cFirstTime);
            strSet.append("CO2_DIR_BASE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(noxObjBaseModified) {
            strSet.append(cFirstTime);
            strSet.append("NOX_OBJ_BASE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(so2ObjBaseModified) {
            strSet.append(cFirstTime);
            strSet.append("SO2_OBJ_BASE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(co2ObjBaseModified) {
            strSet.append(cFirstTime);
            strSet.append("CO2_OBJ_BASE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(deductionPayDirModified) {
            strSet.append(cFirstTime);
            strSet.append("DEDUCTION_PAY_DIR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(deductionPayObjModified) {
            strSet.append(cFirstTime);
            strSet.append("DEDUCTION_PAY_OBJ");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // CREATE_DATE can be rewritten here like any other column when it has been set since the
        // last load. Otherwise the stored creation date is left untouched.
        if(createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(valueRefNoxModified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE_REF_NOX");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(valueRefSo2Modified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE_REF_SO2");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(valueRefCo2Modified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE_REF_CO2");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if(deductionModified) {
            strSet.append(cFirstTime);
            strSet.append("DEDUCTION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // OPTIMIST_LOCK is always the last SET entry and takes the next counter value. When at
        // least one column was added, cFirstTime is a comma here, and when none was, the statement
        // is skipped anyway.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // Solo se hace el UPDATE si hay algo que actualizar
        if(hasColumnToUpdate) {

            // 84 is the length of the fixed text: 39 characters for "UPDATE
            // CENMAM_REPORT_FISCAL_DETAIL SET " and 45 for the WHERE clause appended below.
            StringBuffer strSentence= new StringBuffer(84+strSet.length());
            strSentence.append( "UPDATE CENMAM_REPORT_FISCAL_DETAIL SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_FISCAL_DETAIL=? AND OPTIMIST_LOCK=?" );

            PreparedStatement psUpdate=null;
            // Positions start at 1 and follow the SET entries in order, then the two WHERE
            // parameters.
            int iIndex=1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // This binding sequence mirrors the SET-list blocks above flag for flag. A column
                // added to one place but not the other shifts every later parameter by one.
                if(idFiscalDetailModified) {
                   if(idFiscalDetailNull) {
                      psUpdate.setNull(iIndex,Types.NUMERIC);
                   } else {
                      psUpdate.setLong(iIndex,idFiscalDetail);
                   }
                   iIndex++;
                }

                if(idSecuencialElementosModified) {
                   if(idSecuencialElementosNull) {
                      psUpdate.setNull(iIndex,Types.VARCHAR);
                   } else {
                      psUpdate.setString(iIndex,idSecuencialElementos);
                   }
                   iIndex++;
                }

                if(quarterModified) {
                   if(quarterNull) {
                      psUpdate.setNull(iIndex,Types.NUMERIC);
                   } else {
                      psUpdate.setLong(iIndex,quarter);
                   }
                   iIndex++;
                }

                if(yearModified) {
                   if(yearNull) {
                      psUpdate.setNull(iIndex,Types.NUMERIC);
                   } else {
                      psUpdate.setLong(iIndex,year);
                   }
                   iIndex++;
                }

                if(noxDirModified) {
                   if(noxDirNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,noxDir);
                   }
                   iIndex++;
                }

                if(so2DirModified) {
                   if(so2DirNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,so2Dir);
                   }
                   iIndex++;
                }

                if(co2DirModified) {
                   if(co2DirNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,co2Dir);
                   }
                   iIndex++;
                }

                if(noxObjModified) {
                   if(noxObjNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,noxObj);
                   }
                   iIndex++;
                }

                if(so2ObjModified) {
                   if(so2ObjNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,so2Obj);
                   }
                   iIndex++;
                }

                if(co2ObjModified) {
                   if(co2ObjNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,co2Obj);
                   }
                   iIndex++;
                }

                if(paymentGrossDirModified) {
                   if(paymentGrossDirNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,paymentGrossDir);
                   }
                   iIndex++;
                }

                if(paymentGrossObjModified) {
                   if(paymentGrossObjNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,paymentGrossObj);
                   }
                   iIndex++;
                }

                if(quotaNegModified) {
                   if(quotaNegNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,quotaNeg);
                   }
                   iIndex++;
                }

                if(surchageExtModified) {
                   if(surchageExtNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,surchageExt);
                   }
                   iIndex++;
                }

                if(interestDelayModified) {
                   if(interestDelayNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,interestDelay);
                   }
                   iIndex++;
                }

                if(observationModified) {
                   if(observationNull) {
                      psUpdate.setNull(iIndex,Types.VARCHAR);
                   } else {
                      psUpdate.setString(iIndex,observation);
                   }
                   iIndex++;
                }

                if(noxDirBaseModified) {
                   if(noxDirBaseNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,noxDirBase);
                   }
                   iIndex++;
                }

                if(so2DirBaseModified) {
                   if(so2DirBaseNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,so2DirBase);
                   }
                   iIndex++;
                }

                if(co2DirBaseModified) {
                   if(co2DirBaseNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,co2DirBase);
                   }
                   iIndex++;
                }

                if(noxObjBaseModified) {
                   if(noxObjBaseNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,noxObjBase);
                   }
                   iIndex++;
                }

                if(so2ObjBaseModified) {
                   if(so2ObjBaseNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,so2ObjBase);
                   }
                   iIndex++;
                }

                if(co2ObjBaseModified) {
                   if(co2ObjBaseNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,co2ObjBase);
                   }
                   iIndex++;
                }

                if(deductionPayDirModified) {
                   if(deductionPayDirNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,deductionPayDir);
                   }
                   iIndex++;
                }

                if(deductionPayObjModified) {
                   if(deductionPayObjNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,deductionPayObj);
                   }
                   iIndex++;
                }

                if(createDateModified) {
                   if(createDateNull) {
                      psUpdate.setNull(iIndex,Types.DATE);
                   } else {
                      psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                   }
                   iIndex++;
                }

                if(updateDateModified) {
                   if(updateDateNull) {
                      psUpdate.setNull(iIndex,Types.DATE);
                   } else {
                      psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                   }
                   iIndex++;
                }

                if(updateProgramModified) {
                   if(updateProgramNull) {
                      psUpdate.setNull(iIndex,Types.VARCHAR);
                   } else {
                      psUpdate.setString(iIndex,updateProgram);
                   }
                   iIndex++;
                }

                if(updateUserModified) {
                   if(updateUserNull) {
                      psUpdate.setNull(iIndex,Types.VARCHAR);
                   } else {
                      psUpdate.setString(iIndex,updateUser);
                   }
                   iIndex++;
                }

                if(valueRefNoxModified) {
                   if(valueRefNoxNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,valueRefNox);
                   }
                   iIndex++;
                }

                if(valueRefSo2Modified) {
                   if(valueRefSo2Null) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,valueRefSo2);
                   }
                   iIndex++;
                }

                if(valueRefCo2Modified) {
                   if(valueRefCo2Null) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,valueRefCo2);
                   }
                   iIndex++;
                }

                if(deductionModified) {
                   if(deductionNull) {
                      psUpdate.setNull(iIndex,Types.DOUBLE);
                   } else {
                      psUpdate.setDouble(iIndex,deduction);
                   }
                   iIndex++;
                }

                // The counter cycles from 1 to 99. A held value of 5 writes 6, 98 writes 99, and
                // 99 or any larger value wraps to 1, so a written counter never exceeds 99, while
                // the WHERE comparison still uses the old value.
                if(optimistLock<99L) {
                   lNextOptimistLock=optimistLock+1L;
                } else {
                   lNextOptimistLock=1L;
                }

                // After the SET parameters come, in order, the new counter, the key and the old
                // counter, matching SET ... OPTIMIST_LOCK=? WHERE ID_FISCAL_DETAIL=? AND
                // OPTIMIST_LOCK=?.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // Añadimos los parametros del WHERE
                psUpdate.setLong(iIndex,idFiscalDetail);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);

                // Zero rows means that no row has this key with this counter, for example because
                // another update advanced the counter after this object was loaded. The exception
                // leaves the held counter and modified flags unchanged, so the object still
                // describes the attempted change.
                if(psUpdate.executeUpdate()==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_FISCAL_DETAIL");
                }

            } finally {
               if(psUpdate!=null)
                  psUpdate.close();
            }
            // Recorded only after a successful execute, so the object now holds the counter stored
            // in the row, and a following update or delete will match it.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true both when the row was updated and when nothing was modified. The caller
        // cannot tell the two cases apart from the result.
        return true;
    }

     /**
      * Método para eliminar de la tabla
      */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
       // Deletes by the held key and counter only. The values, null flags and modified flags of
       // the other columns are not consulted.
       PreparedStatement ps=null;
       int iIndex=1;

       try {
           ps = _connection.prepareStatement(SQL_DELETE);

           ps.setLong(iIndex,idFiscalDetail);
           iIndex++;
           ps.setLong(iIndex,optimistLock);

           // Zero deleted rows means that the key is gone or the counter no longer matches. The
           // exception leaves the object's fields and flags exactly as they were.
           if(ps.executeUpdate()==0) {
              throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_FISCAL_DETAIL");
          }

        } finally {
           if(ps!=null)
                  ps.close();
        }
        // After the row is removed, every column is marked modified while values, null flags and
        // counter stay. Calling insert on this object then recreates the row with all its columns
        // and resets OPTIMIST_LOCK to 1.
        setModifiedFlags();
        return true;
   }

    /**
     * Método para leer la tabla
     */
    public static CenmamReportFiscalDetail read(Connection _connection, long _idFiscalDetail) throws SQLException {
        // Returns a fully loaded object, or null when no row has the given key. Only the first
        // returned row is loaded.
        CenmamReportFiscalDetail refCenmamReportFiscalDetail=new CenmamReportFiscalDetail();

        PreparedStatement ps=null;
        int iIndex=1;

        // Uses the fixed SQL_READ text, so the key travels as a bound parameter rather than being
        // placed into the SQL text.
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex,_idFiscalDetail);
        iIndex++;

        ResultSet rs=ps.executeQuery();

        // On a match, the object takes every column and its counter from the row and ends with
        // clean modified flags. Otherwise, the reference is replaced with null.
        if (rs.next()) {
            refCenmamReportFiscalDetail.loadResultSet(rs);
        } else {
            refCenmamReportFiscalDetail =null;
        }

        // Closing the PreparedStatement also closes the ResultSet obtained from it, as JDBC
        // requires, so rs needs no separate close on this path.
        ps.close();
        return refCenmamReportFiscalDetail;
    }

    /**
     * Método que carga los datos desde un ResultSet
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // The ResultSet must be positioned on a row that has every column named here. Each get
        // call is followed at once by wasNull, which reports only the most recent read, so
        // inserting another read between a pair would give the wrong column's null flag.
        idFiscalDetail=_rs.getLong("ID_FISCAL_DETAIL");
        idFiscalDetailNull=_rs.wasNull();
        idSecuencialElementos=_rs.getString("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull=_rs.wasNull();
        quarter=_rs.getLong("QUARTER");
        quarterNull=_rs.wasNull();
        year=_rs.getLong("YEAR");
        yearNull=_rs.wasNull();
        noxDir=_rs.getDouble("NOX_DIR");
        noxDirNull=_rs.wasNull();
        so2Dir=_rs.getDouble("SO2_DIR");
        so2DirNull=_rs.wasNull();
        co2Dir=_rs.getDouble("CO2_DIR");
        co2DirNull=_rs.wasNull();
        noxObj=_rs.getDouble("NOX_OBJ");
        noxObjNull=_rs.wasNull();
        so2Obj=_rs.getDouble("SO2_OBJ");
        so2ObjNull=_rs.wasNull();
        co2Obj=_rs.getDouble("CO2_OBJ");
        co2ObjNull=_rs.wasNull();
        paymentGrossDir=_rs.getDouble("PAYMENT_GROSS_DIR");
        paymentGrossDirNull=_rs.wasNull();
        paymentGrossObj=_rs.getDouble("PAYMENT_GROSS_OBJ");
        paymentGrossObjNull=_rs.wasNull();
        quotaNeg=_rs.getDouble("QUOTA_NEG");
        quotaNegNull=_rs.wasNull();
        surchageExt=_rs.getDouble("SURCHAGE_EXT");
        surchageExtNull=_rs.wasNull();
        interestDelay=_rs.getDouble("INTEREST_DELAY");
        interestDelayNull=_rs.wasNull();
        observation=_rs.getString("OBSERVATION");
        observationNull=_rs.wasNull();
        noxDirBase=_rs.getDouble("NOX_DIR_BASE");
        noxDirBaseNull=_rs.wasNull();
        so2DirBase=_rs.getDouble("SO2_DIR_BASE");
        so2DirBaseNull=_rs.wasNull();
        co2DirBase=_rs.getDouble("CO2_DIR_BASE");
        co2DirBaseNull=_rs.wasNull();
        noxObjBase=_rs.getDouble("NOX_OBJ_BASE");
        noxObjBaseNull=_rs.wasNull();
        so2ObjBase=_rs.getDouble("SO2_OBJ_BASE");
        so2ObjBaseNull=_rs.wasNull();
        co2ObjBase=_rs.getDouble("CO2_OBJ_BASE");
        co2ObjBaseNull=_rs.wasNull();
        deductionPayDir=_rs.getDouble("DEDUCTION_PAY_DIR");
        deductionPayDirNull=_rs.wasNull();
        deductionPayObj=_rs.getDouble("DEDUCTION_PAY_OBJ");
        deductionPayObjNull=_rs.wasNull();

        // For a non-null date, getDate is called twice, and wasNull below refers to the second
        // call. For a null date, only the first call runs and wasNull reports true. The value is
        // rewrapped in a new java.sql.Date built from its milliseconds.
        if(_rs.getDate("CREATE_DATE")!=null) {
            createDate=new Date((_rs.getDate("CREATE_DATE")).getTime());
        } else {
            createDate=null;
        }
        createDateNull=_rs.wasNull();

        if(_rs.getDate("UPDATE_DATE")!=null) {
            updateDate=new Date((_rs.getDate("UPDATE_DATE")).getTime());
        } else {
            updateDate=null;
        }
        updateDateNull=_rs.wasNull();
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        // The counter read here is the one that update and delete later compare against, so a
        // loaded object carries the row version it was read at.
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        valueRefNox=_rs.getDouble("VALUE_REF_NOX");
        valueRefNoxNull=_rs.wasNull();
        valueRefSo2=_rs.getDouble("VALUE_REF_SO2");
        valueRefSo2Null=_rs.wasNull();
        valueRefCo2=_rs.getDouble("VALUE_REF_CO2");
        valueRefCo2Null=_rs.wasNull();
        deduction=_rs.getDouble("DEDUCTION");
        deductionNull=_rs.wasNull();
        // Marks the freshly loaded object as clean, so a following update writes only the columns
        // changed after the load.
        resetModifiedFlags();
    }

    /**
     * Método para buscar en la tabla
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are appended to the statement as literal SQL text, so they must already
        // be valid SQL fragments, with any literals quoted by the caller. A null, empty or blank
        // value leaves its clause out.
        String query="SELECT * FROM CENMAM_REPORT_FISCAL_DETAIL ";

        if(_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";

        // With both clauses given, for example _where "QUARTER=2" and _sort "YEAR", the text
        // becomes SELECT * FROM CENMAM_REPORT_FISCAL_DETAIL WHERE QUARTER=2  ORDER BY YEAR .
        if(_sort!=null && _sort.trim().length()>0)
            query=query+" ORDER BY "+_sort+" ";

        Statement myStatement;
        ResultSet ls_rs;

        // A plain Statement runs the text as built. It is created on the caller's connection,
        // which stays open afterwards.
        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);

        //
        // Asignacion de dichos registros a otro objeto
        //

        Vector myCenmamReportFiscalDetailes=new Vector();

        // Every matching row is loaded into a new object before the method returns, so the whole
        // result is held in memory. An empty result gives an empty Vector, never null.
        while (ls_rs.next()) {
           CenmamReportFiscalDetail myCenmamReportFiscalDetail=new CenmamReportFiscalDetail();
           myCenmamReportFiscalDetail.loadResultSet(ls_rs);
           myCenmamReportFiscalDetailes.addElement(myCenmamReportFiscalDetail);
        }

        // The ResultSet and Statement are closed before return, so the returned objects keep no
        // link to the database.
        ls_rs.close();
        myStatement.close();

        return myCenmamReportFiscalDetailes;
    }

    /**
     * Método para buscar en la tabla devolviendo un Iterator en vez de Vector
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query text as search, but SQLIterator converts rows one at a time. The
        // Statement and ResultSet stay open after return and are closed only by the iterator's
        // close method, so callers must call it when done.
        String query="SELECT * FROM CENMAM_REPORT_FISCAL_DETAIL ";

        if(_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";

        if(_sort!=null && _sort.trim().length()>0)
            query=query+" ORDER BY "+_sort+" ";

        Statement myStatement;
        ResultSet ls_rs;

        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);

        //
        // Asignacion de dichos registros a otro objeto
        //

        ISQLIterator itCenmamReportFiscalDetailes= new SQLIterator(ls_rs);

        // The iterator has already moved to the first row, so an empty result shows up as hasNext
        // returning false right away.
        return itCenmamReportFiscalDetailes;
    }

    /**
     * Método para obtener el numero de registros de una consulta
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) without GROUP BY yields exactly one row, so next() is called without checking
        // its result. A _where that matches nothing returns 0.
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_FISCAL_DETAIL ";

        if(_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";

        Statement myStatement;
        ResultSet ls_rs;

        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * _columnName is written into the SQL text directly, and the public sum helpers pass fixed
     * column names. SUM over no rows or only NULLs gives SQL NULL, which getDouble returns as 0,
     * so callers cannot tell an empty match from a real zero total.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_REPORT_FISCAL_DETAIL ";

        if(_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";

        Statement myStatement;
        ResultSet ls_rs;

        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);

        // An aggregate without GROUP BY returns one row, so the result of next() is not checked.
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function over _columnName and returns the result as an Object.
     * maxByCriteria and minByCriteria are its only callers, each passing a fixed function name.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_REPORT_FISCAL_DETAIL ";

        if(_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";

        Statement myStatement;
        ResultSet ls_rs;

        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;

        // When the single row exists but the aggregate covers no rows, getObject returns null, and
        // that null is what the method returns.
        if(ls_rs.next()) {
            obj_result=ls_rs.getObject("CALCULATION");

            // Driver-specific types are narrowed: a BigDecimal result becomes a Double, and a
            // Timestamp becomes a java.sql.Date carrying the same milliseconds. Any other type,
            // such as String, is returned as the driver produced it.
            if(obj_result instanceof java.math.BigDecimal) {
                obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp) {
                obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Método para obtener el máximo de la columna seleccionada
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is SQL text, so it may name a column or hold an expression. The result type
        // depends on that column; for example, a numeric column returned as BigDecimal reaches the
        // caller as a Double.
        return functionByCriteria(_connection, _where, _columnName, "MAX") ;
    }

    /**
     * Método para obtener el mímimo de la columna seleccionada
     */
    public static Object  minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Same conversion rules as maxByCriteria. For example, MIN over the dates of rows whose
        // CREATE_DATE comes back as a Timestamp returns a java.sql.Date.
        return functionByCriteria(_connection, _where, _columnName, "MIN") ;
    }

    /**
     * Método para obtener un nuevo valor de Id
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the CENMAM_SEQ_REP_FISCAL_DETAIL sequence from the default
        // generator, passing this class name and the caller's connection. It stores the value with
        // setIdFiscalDetail, so the next insert includes ID_FISCAL_DETAIL.
        setIdFiscalDetail(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REP_FISCAL_DETAIL", this.getClass().getName(), _connection));
    }

    /**
     * Método para obtener un nuevo valor de Id con conexion propia
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool and gives it back in finally, even when the
        // sequence call throws. The overload that takes a connection draws the id within the
        // caller's own connection instead.
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try {
            conn=refPool.getConnection();
            newId(conn);
        } finally {
            if(conn!=null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Clase interna para el manejo del ResultSet como objeto Iterador
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The open ResultSet of a searchIterator query, whose cursor moves forward only through
         * next() and the constructor.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while rs sits on a row that has not been handed out yet.
         */
        boolean ne;

        /**
         * The constructor already advances to the first row, so hasNext can answer from ne without
         * touching the cursor. An empty result gives false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs=_rs;
            ne=rs.next();
        }

        /**
         * Calling this repeatedly never moves the cursor, so hasNext may be called any number of
         * times between calls to next.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor. After the last row,
         * ne becomes false, and a further call throws NoSuchElementException.
         */
        public Object next() throws SQLException {
           if(hasNext()) {
               CenmamReportFiscalDetail myCenmamReportFiscalDetail=new CenmamReportFiscalDetail();
               myCenmamReportFiscalDetail.loadResultSet(rs);
               ne=rs.next();
               return myCenmamReportFiscalDetail;
           } else {
               throw new java.util.NoSuchElementException();
           }
        }

        /**
         * Closes the Statement obtained from the ResultSet first, which under JDBC also closes
         * that ResultSet. The following rs.close then acts on an already closed set, which JDBC
         * defines as a no-op.
         */
        public void close() throws SQLException {
           rs.getStatement().close();
           rs.close();
        }
    }

}
