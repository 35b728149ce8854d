/*
 * Maps one row of the CENMAM_MEASURES table onto an object and runs the SQL that reads, inserts,
 * updates, deletes, counts and aggregates those rows. Each column is kept as a value plus two
 * flags. The null flag stays true until a setter or a read supplies a non-null value. The modified
 * flag is raised by setters, and insert and update use it to pick the columns they send.
 * OPTIMIST_LOCK works as a version counter: insert writes 1, while update and delete match the
 * in-memory value, so a mismatched row makes them throw GcgcCorruptedRegisterException.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Retrieves all the information  contained in the columns of CENMAM_MEASURES table from the database
 */
public class CenmamMeasures
{
    /**
     * Returns the primitive as held, which is 0 both after setNullIdMeasure and on a fresh object,
     * so callers must ask isNullIdMeasure to tell SQL NULL from a real zero. update and delete
     * bind this value in their WHERE clause to locate the row.
     */
    public long getIdMeasure()
    {
        return idMeasure;
    }

    /**
     * Setters here follow one pattern: store the value, raise the modified flag so insert and
     * update include the column, and for primitive columns clear the null flag because a primitive
     * cannot hold null. The modified flag stays raised until a successful insert, insertAll, an
     * executed update or loadResultSet clears it.
     */
    public void setIdMeasure( long _idMeasure )
    {
        idMeasure = _idMeasure;
        idMeasureModified = true;
        idMeasureNull = false;
    }

    /**
     * Marks the column as SQL NULL and also zeroes the held value, so getIdMeasure returns 0
     * afterwards; insert and update then bind setNull typed NUMERIC instead of the number.
     */
    public void setNullIdMeasure()
    {
        idMeasure = 0L;
        idMeasureModified = true;
        idMeasureNull = true;
    }

    /**
     * Sums ID_MEASURE over rows matching the optional WHERE text through sumByCriteria; when no
     * rows match, SQL SUM yields NULL, which getDouble reports as 0.0.
     */
    public static double sumIdMeasure( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "ID_MEASURE" );
    }

    /**
     * The null flag is the only way to distinguish a stored NULL from 0, since getIdMeasure
     * returns 0 in both cases.
     */
    public boolean isNullIdMeasure()
    {
        return idMeasureNull;
    }

    /**
     * Two cases come back as an empty string: a Java null and the literal text null. The field
     * itself keeps whatever was set or read, and insert and update bind the raw field, not this
     * result. Example: a DESCRIPTION column holding the text null reads back here as an empty
     * string while isNullDescription stays false.
     */
    public String getDescription()
    {
        if( description == null )
        {
            return "";
        }
        else if( description.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return description;
        }
    }

    /**
     * Unlike the numeric setters, this one derives the null flag from the argument, so passing
     * null behaves like setNullDescription: the column is marked modified and written as SQL NULL.
     */
    public void setDescription( String _description )
    {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description==null);
    }

    /**
     * Same effect as setDescription(null); either way the column is queued to be written as NULL
     * typed VARCHAR.
     */
    public void setNullDescription()
    {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    public boolean isNullDescription()
    {
        return descriptionNull;
    }

    /**
     * Uses the same mapping as getDescription: null and the text null both return an empty string,
     * so an empty result does not prove the column is empty.
     */
    public String getIdSecuencialElementos()
    {
        if( idSecuencialElementos == null )
        {
            return "";
        }
        else if( idSecuencialElementos.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return idSecuencialElementos;
        }
    }

    /**
     * The null flag follows the argument, so a null here stores SQL NULL on the next insert or
     * update.
     */
    public void setIdSecuencialElementos( String _idSecuencialElementos )
    {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = (idSecuencialElementos==null);
    }

    /**
     * Queues ID_SECUENCIAL_ELEMENTOS to be written as NULL on the next insert or update.
     */
    public void setNullIdSecuencialElementos()
    {
        idSecuencialElementos = null;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos()
    {
        return idSecuencialElementosNull;
    }

    /**
     * Returns 0.0 for a NULL column as well as for a stored zero; isNullLimitUp tells them apart.
     */
    public double getLimitUp()
    {
        return limitUp;
    }

    /**
     * Clears the null flag, so the value is sent with setDouble even when it is 0.0.
     */
    public void setLimitUp( double _limitUp )
    {
        limitUp = _limitUp;
        limitUpModified = true;
        limitUpNull = false;
    }

    /**
     * Zeroes the value and raises both flags so LIMIT_UP is written as NULL typed DOUBLE.
     */
    public void setNullLimitUp()
    {
        limitUp = 0.0;
        limitUpModified = true;
        limitUpNull = true;
    }

    /**
     * Totals LIMIT_UP over matched rows; a result of 0.0 can mean a genuine zero total, no
     * matching rows, or only NULL values.
     */
    public static double sumLimitUp( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "LIMIT_UP" );
    }

    public boolean isNullLimitUp()
    {
        return limitUpNull;
    }

    /**
     * Like getLimitUp, returns 0.0 when the column is NULL.
     */
    public double getLimitDown()
    {
        return limitDown;
    }

    /**
     * Clears the null flag so the value is bound with setDouble on the next write.
     */
    public void setLimitDown( double _limitDown )
    {
        limitDown = _limitDown;
        limitDownModified = true;
        limitDownNull = false;
    }

    /**
     * Sends LIMIT_DOWN as NULL on the next write; the held value is reset to 0.0.
     */
    public void setNullLimitDown()
    {
        limitDown = 0.0;
        limitDownModified = true;
        limitDownNull = true;
    }

    /**
     * Delegates to sumByCriteria with the fixed column name LIMIT_DOWN; 0.0 also covers the
     * no-match case.
     */
    public static double sumLimitDown( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "LIMIT_DOWN" );
    }

    public boolean isNullLimitDown()
    {
        return limitDownNull;
    }

    /**
     * Null and the text null both map to an empty string; isNullIdParameter reports the real null
     * state.
     */
    public String getIdParameter()
    {
        if( idParameter == null )
        {
            return "";
        }
        else if( idParameter.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return idParameter;
        }
    }

    /**
     * Passing null marks the column NULL, because the null flag is computed from the argument.
     */
    public void setIdParameter( String _idParameter )
    {
        idParameter = _idParameter;
        idParameterModified = true;
        idParameterNull = (idParameter==null);
    }

    /**
     * Queues ID_PARAMETER to be written as NULL typed VARCHAR.
     */
    public void setNullIdParameter()
    {
        idParameter = null;
        idParameterModified = true;
        idParameterNull = true;
    }

    public boolean isNullIdParameter()
    {
        return idParameterNull;
    }

    /**
     * Returns an empty string for a Java null or for the text null; the stored field is not
     * changed.
     */
    public String getIdUnit()
    {
        if( idUnit == null )
        {
            return "";
        }
        else if( idUnit.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return idUnit;
        }
    }

    /**
     * A null argument sets the null flag, so ID_UNIT goes out as SQL NULL.
     */
    public void setIdUnit( String _idUnit )
    {
        idUnit = _idUnit;
        idUnitModified = true;
        idUnitNull = (idUnit==null);
    }

    public void setNullIdUnit()
    {
        idUnit = null;
        idUnitModified = true;
        idUnitNull = true;
    }

    public boolean isNullIdUnit()
    {
        return idUnitNull;
    }

    /**
     * Maps null and the text null to an empty string; use isNullIdMethod for the actual null
     * state.
     */
    public String getIdMethod()
    {
        if( idMethod == null )
        {
            return "";
        }
        else if( idMethod.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return idMethod;
        }
    }

    /**
     * The null flag is derived from the argument, so null here means SQL NULL on the next write.
     */
    public void setIdMethod( String _idMethod )
    {
        idMethod = _idMethod;
        idMethodModified = true;
        idMethodNull = (idMethod==null);
    }

    public void setNullIdMethod()
    {
        idMethod = null;
        idMethodModified = true;
        idMethodNull = true;
    }

    public boolean isNullIdMethod()
    {
        return idMethodNull;
    }

    /**
     * Returns 0 when ID_FC is NULL; pair it with isNullIdFc.
     */
    public long getIdFc()
    {
        return idFc;
    }

    /**
     * Clears the null flag, so even 0 is sent as a number rather than NULL.
     */
    public void setIdFc( long _idFc )
    {
        idFc = _idFc;
        idFcModified = true;
        idFcNull = false;
    }

    /**
     * Writes ID_FC as NULL typed NUMERIC on the next insert or update.
     */
    public void setNullIdFc()
    {
        idFc = 0L;
        idFcModified = true;
        idFcNull = true;
    }

    /**
     * Adds up ID_FC across matched rows through sumByCriteria.
     */
    public static double sumIdFc( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "ID_FC" );
    }

    public boolean isNullIdFc()
    {
        return idFcNull;
    }

    /**
     * Returns 0.0 when CONST_ADD_VALUE is NULL as well as when it holds zero.
     */
    public double getConstAddValue()
    {
        return constAddValue;
    }

    public void setConstAddValue( double _constAddValue )
    {
        constAddValue = _constAddValue;
        constAddValueModified = true;
        constAddValueNull = false;
    }

    /**
     * Queues CONST_ADD_VALUE to be written as NULL typed DOUBLE; the held value becomes 0.0.
     */
    public void setNullConstAddValue()
    {
        constAddValue = 0.0;
        constAddValueModified = true;
        constAddValueNull = true;
    }

    /**
     * Totals CONST_ADD_VALUE over rows matching the WHERE text.
     */
    public static double sumConstAddValue( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "CONST_ADD_VALUE" );
    }

    public boolean isNullConstAddValue()
    {
        return constAddValueNull;
    }

    /**
     * Returns 0.0 both for NULL and for a stored zero; isNullConstMulValue separates the two.
     */
    public double getConstMulValue()
    {
        return constMulValue;
    }

    public void setConstMulValue( double _constMulValue )
    {
        constMulValue = _constMulValue;
        constMulValueModified = true;
        constMulValueNull = false;
    }

    /**
     * Queues CONST_MUL_VALUE as NULL typed DOUBLE and resets the held value to 0.0.
     */
    public void setNullConstMulValue()
    {
        constMulValue = 0.0;
        constMulValueModified = true;
        constMulValueNull = true;
    }

    /**
     * Totals CONST_MUL_VALUE over matched rows through sumByCriteria.
     */
    public static double sumConstMulValue( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "CONST_MUL_VALUE" );
    }

    public boolean isNullConstMulValue()
    {
        return constMulValueNull;
    }

    /**
     * Returns 0 when PERIODICITY is NULL; check isNullPeriodicity first.
     */
    public long getPeriodicity()
    {
        return periodicity;
    }

    public void setPeriodicity( long _periodicity )
    {
        periodicity = _periodicity;
        periodicityModified = true;
        periodicityNull = false;
    }

    /**
     * Queues PERIODICITY as NULL typed NUMERIC and resets the held value to 0.
     */
    public void setNullPeriodicity()
    {
        periodicity = 0L;
        periodicityModified = true;
        periodicityNull = true;
    }

    /**
     * Totals PERIODICITY over rows matching the WHERE text.
     */
    public static double sumPeriodicity( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "PERIODICITY" );
    }

    public boolean isNullPeriodicity()
    {
        return periodicityNull;
    }

    /**
     * Null and the text null both return an empty string.
     */
    public String getPeriodicityUnits()
    {
        if( periodicityUnits == null )
        {
            return "";
        }
        else if( periodicityUnits.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return periodicityUnits;
        }
    }

    /**
     * A null argument marks PERIODICITY_UNITS as NULL for the next write.
     */
    public void setPeriodicityUnits( String _periodicityUnits )
    {
        periodicityUnits = _periodicityUnits;
        periodicityUnitsModified = true;
        periodicityUnitsNull = (periodicityUnits==null);
    }

    public void setNullPeriodicityUnits()
    {
        periodicityUnits = null;
        periodicityUnitsModified = true;
        periodicityUnitsNull = true;
    }

    public boolean isNullPeriodicityUnits()
    {
        return periodicityUnitsNull;
    }

    /**
     * Returns the held Timestamp object itself, so changing it through its own setters alters this
     * object's state without raising the modified flag.
     */
    public Timestamp getLastDateMeasureTs()
    {
        return lastDateMeasureTs;
    }

    /**
     * Stores the caller's Timestamp reference as given; null marks the column NULL. insert and
     * update bind this object directly with its nanoseconds, while insertAll rebuilds it from its
     * millisecond value.
     */
    public void setLastDateMeasureTs( Timestamp _lastDateMeasureTs )
    {
        lastDateMeasureTs = _lastDateMeasureTs;
        lastDateMeasureTsModified = true;
        lastDateMeasureTsNull = (lastDateMeasureTs==null);
    }

    /**
     * Queues LAST_DATE_MEASURE_TS as NULL typed TIMESTAMP.
     */
    public void setNullLastDateMeasureTs()
    {
        lastDateMeasureTs = null;
        lastDateMeasureTsModified = true;
        lastDateMeasureTsNull = true;
    }

    public boolean isNullLastDateMeasureTs()
    {
        return lastDateMeasureTsNull;
    }

    /**
     * Returns false when ACTIVE is NULL, the same as for a stored 0; isNullActive tells them
     * apart.
     */
    public boolean getActive()
    {
        return active;
    }

    /**
     * insert and update write true as 1 and false as 0.
     */
    public void setActive( boolean _active )
    {
        active = _active;
        activeModified = true;
        activeNull = false;
    }

    /**
     * Queues ACTIVE as NULL typed NUMERIC; the held value becomes false.
     */
    public void setNullActive()
    {
        active = false;
        activeModified = true;
        activeNull = true;
    }

    /**
     * Because ACTIVE is stored as 1 or 0, the sum counts active rows: three matching rows holding
     * 1, 0 and 1 give 2.0.
     */
    public static double sumActive( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "ACTIVE" );
    }

    public boolean isNullActive()
    {
        return activeNull;
    }

    /**
     * Returns the held java.sql.Date reference, not a copy.
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Keeps the time part of the argument: insert and update bind it as a Timestamp built from
     * getTime, so the Date's full millisecond value reaches the driver. If this is never called
     * before insert, insert fills in the current time.
     */
    public void setCreateDate( Date _createDate )
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    /**
     * Does exactly what setCreateDate does; neither variant of this pair passes the value through
     * SQLLanguageHelper, unlike setUpdateDate.
     */
    public void setCreateDateExtended( Date _createDate )
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    /**
     * Because this raises the modified flag, insert will not substitute the current time and
     * writes CREATE_DATE as NULL instead.
     */
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    /**
     * Returns whatever the last setter or read stored, which for setUpdateDate is the
     * SQLLanguageHelper result.
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
     * derives the null flag from the stored result rather than from the argument.
     */
    public void setUpdateDate( Date _updateDate )
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    /**
     * Stores the Date unchanged, bypassing SQLLanguageHelper, so the value bound later is exactly
     * the one given.
     */
    public void setUpdateDateExtended( Date _updateDate )
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    /**
     * Queues UPDATE_DATE as NULL typed DATE.
     */
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Maps null and the text null to an empty string.
     */
    public String getUpdateProgram()
    {
        if( updateProgram == null )
        {
            return "";
        }
        else if( updateProgram.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return updateProgram;
        }
    }

    /**
     * A null argument marks UPDATE_PROGRAM as NULL for the next write.
     */
    public void setUpdateProgram( String _updateProgram )
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram==null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Returns an empty string for a Java null or the text null.
     */
    public String getUpdateUser()
    {
        if( updateUser == null )
        {
            return "";
        }
        else if( updateUser.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return updateUser;
        }
    }

    /**
     * The null flag follows the argument, so null here means SQL NULL.
     */
    public void setUpdateUser( String _updateUser )
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser==null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Holds the version last read or written. After insert it is 1, and after each executed update
     * it moves to the next value in the 1 to 99 cycle; update and delete send it in their WHERE
     * clause.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * The modified flag raised here is not consulted when statements are built: insert writes 1
     * and update writes the next value derived from this field. What matters is the value itself,
     * because update and delete match rows on it.
     */
    public void setOptimistLock( long _optimistLock )
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Zeroes the version. A later update would then match only a row whose OPTIMIST_LOCK equals 0,
     * and since 0 is below 99 it would write 1.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version counters of matched rows through sumByCriteria.
     */
    public static double sumOptimistLock( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "OPTIMIST_LOCK" );
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Returns 0 when INST_PERIOD is NULL; pair it with isNullInstPeriod.
     */
    public long getInstPeriod()
    {
        return instPeriod;
    }

    public void setInstPeriod( long _instPeriod )
    {
        instPeriod = _instPeriod;
        instPeriodModified = true;
        instPeriodNull = false;
    }

    /**
     * Queues INST_PERIOD as NULL typed NUMERIC.
     */
    public void setNullInstPeriod()
    {
        instPeriod = 0L;
        instPeriodModified = true;
        instPeriodNull = true;
    }

    /**
     * Totals INST_PERIOD over rows matching the WHERE text.
     */
    public static double sumInstPeriod( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "INST_PERIOD" );
    }

    public boolean isNullInstPeriod()
    {
        return instPeriodNull;
    }

    /**
     * Returns the held Timestamp itself; mutating it bypasses the modified flag.
     */
    public Timestamp getLastDateMeaCorrTs()
    {
        return lastDateMeaCorrTs;
    }

    /**
     * Stores the reference as given, with null meaning SQL NULL on the next write.
     */
    public void setLastDateMeaCorrTs( Timestamp _lastDateMeaCorrTs )
    {
        lastDateMeaCorrTs = _lastDateMeaCorrTs;
        lastDateMeaCorrTsModified = true;
        lastDateMeaCorrTsNull = (lastDateMeaCorrTs==null);
    }

    public void setNullLastDateMeaCorrTs()
    {
        lastDateMeaCorrTs = null;
        lastDateMeaCorrTsModified = true;
        lastDateMeaCorrTsNull = true;
    }

    public boolean isNullLastDateMeaCorrTs()
    {
        return lastDateMeaCorrTsNull;
    }

    /**
     * Null and the text null both read as an empty string.
     */
    public String getSourceValue()
    {
        if( sourceValue == null )
        {
            return "";
        }
        else if( sourceValue.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return sourceValue;
        }
    }

    /**
     * A null argument marks SOURCE_VALUE as NULL for the next write.
     */
    public void setSourceValue( String _sourceValue )
    {
        sourceValue = _sourceValue;
        sourceValueModified = true;
        sourceValueNull = (sourceValue==null);
    }

    public void setNullSourceValue()
    {
        sourceValue = null;
        sourceValueModified = true;
        sourceValueNull = true;
    }

    public boolean isNullSourceValue()
    {
        return sourceValueNull;
    }

    /**
     * Returns 0 when ID_FORMULA_VC is NULL.
     */
    public long getIdFormulaVc()
    {
        return idFormulaVc;
    }

    public void setIdFormulaVc( long _idFormulaVc )
    {
        idFormulaVc = _idFormulaVc;
        idFormulaVcModified = true;
        idFormulaVcNull = false;
    }

    /**
     * Queues ID_FORMULA_VC as NULL typed NUMERIC.
     */
    public void setNullIdFormulaVc()
    {
        idFormulaVc = 0L;
        idFormulaVcModified = true;
        idFormulaVcNull = true;
    }

    /**
     * Totals ID_FORMULA_VC over matched rows.
     */
    public static double sumIdFormulaVc( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "ID_FORMULA_VC" );
    }

    public boolean isNullIdFormulaVc()
    {
        return idFormulaVcNull;
    }

    /**
     * Returns 0 when CALCULATE_ORDER is NULL, indistinguishable from a stored 0 without
     * isNullCalculateOrder.
     */
    public long getCalculateOrder()
    {
        return calculateOrder;
    }

    public void setCalculateOrder( long _calculateOrder )
    {
        calculateOrder = _calculateOrder;
        calculateOrderModified = true;
        calculateOrderNull = false;
    }

    /**
     * Queues CALCULATE_ORDER as NULL typed NUMERIC.
     */
    public void setNullCalculateOrder()
    {
        calculateOrder = 0L;
        calculateOrderModified = true;
        calculateOrderNull = true;
    }

    /**
     * Totals CALCULATE_ORDER over rows matching the WHERE text.
     */
    public static double sumCalculateOrder( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "CALCULATE_ORDER" );
    }

    public boolean isNullCalculateOrder()
    {
        return calculateOrderNull;
    }

    /**
     * Maps null and the text null to an empty string.
     */
    public String getInstPeriodUnits()
    {
        if( instPeriodUnits == null )
        {
            return "";
        }
        else if( instPeriodUnits.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return instPeriodUnits;
        }
    }

    /**
     * Passing null marks INST_PERIOD_UNITS as NULL.
     */
    public void setInstPeriodUnits( String _instPeriodUnits )
    {
        instPeriodUnits = _instPeriodUnits;
        instPeriodUnitsModified = true;
        instPeriodUnitsNull = (instPeriodUnits==null);
    }

    public void setNullInstPeriodUnits()
    {
        instPeriodUnits = null;
        instPeriodUnitsModified = true;
        instPeriodUnitsNull = true;
    }

    public boolean isNullInstPeriodUnits()
    {
        return instPeriodUnitsNull;
    }

    /**
     * Returns an empty string for a Java null or the text null.
     */
    public String getIdParamType()
    {
        if( idParamType == null )
        {
            return "";
        }
        else if( idParamType.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return idParamType;
        }
    }

    /**
     * The null flag is computed from the argument.
     */
    public void setIdParamType( String _idParamType )
    {
        idParamType = _idParamType;
        idParamTypeModified = true;
        idParamTypeNull = (idParamType==null);
    }

    public void setNullIdParamType()
    {
        idParamType = null;
        idParamTypeModified = true;
        idParamTypeNull = true;
    }

    public boolean isNullIdParamType()
    {
        return idParamTypeNull;
    }

    /**
     * Returns 0 when N_PERIODS_DATE_SHOW is NULL.
     */
    public long getNPeriodsDateShow()
    {
        return nPeriodsDateShow;
    }

    public void setNPeriodsDateShow( long _nPeriodsDateShow )
    {
        nPeriodsDateShow = _nPeriodsDateShow;
        nPeriodsDateShowModified = true;
        nPeriodsDateShowNull = false;
    }

    /**
     * Queues N_PERIODS_DATE_SHOW as NULL typed NUMERIC.
     */
    public void setNullNPeriodsDateShow()
    {
        nPeriodsDateShow = 0L;
        nPeriodsDateShowModified = true;
        nPeriodsDateShowNull = true;
    }

    /**
     * Totals N_PERIODS_DATE_SHOW over matched rows.
     */
    public static double sumNPeriodsDateShow( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "N_PERIODS_DATE_SHOW" );
    }

    public boolean isNullNPeriodsDateShow()
    {
        return nPeriodsDateShowNull;
    }

    /**
     * Returns the held Timestamp object itself.
     */
    public Timestamp getLastDateMeaCvTs()
    {
        return lastDateMeaCvTs;
    }

    /**
     * Stores the reference as given; null means SQL NULL on the next write.
     */
    public void setLastDateMeaCvTs( Timestamp _lastDateMeaCvTs )
    {
        lastDateMeaCvTs = _lastDateMeaCvTs;
        lastDateMeaCvTsModified = true;
        lastDateMeaCvTsNull = (lastDateMeaCvTs==null);
    }

    public void setNullLastDateMeaCvTs()
    {
        lastDateMeaCvTs = null;
        lastDateMeaCvTsModified = true;
        lastDateMeaCvTsNull = true;
    }

    public boolean isNullLastDateMeaCvTs()
    {
        return lastDateMeaCvTsNull;
    }

    /**
     * Returns 0 when ID_VALIDATION is NULL.
     */
    public long getIdValidation()
    {
        return idValidation;
    }

    public void setIdValidation( long _idValidation )
    {
        idValidation = _idValidation;
        idValidationModified = true;
        idValidationNull = false;
    }

    /**
     * Queues ID_VALIDATION as NULL typed NUMERIC.
     */
    public void setNullIdValidation()
    {
        idValidation = 0L;
        idValidationModified = true;
        idValidationNull = true;
    }

    /**
     * Totals ID_VALIDATION over matched rows.
     */
    public static double sumIdValidation( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "ID_VALIDATION" );
    }

    public boolean isNullIdValidation()
    {
        return idValidationNull;
    }

    /**
     * Returns false for NULL as well as for a stored 0.
     */
    public boolean getCalculateAfter()
    {
        return calculateAfter;
    }

    /**
     * Written as 1 for true and 0 for false by insert and update.
     */
    public void setCalculateAfter( boolean _calculateAfter )
    {
        calculateAfter = _calculateAfter;
        calculateAfterModified = true;
        calculateAfterNull = false;
    }

    public void setNullCalculateAfter()
    {
        calculateAfter = false;
        calculateAfterModified = true;
        calculateAfterNull = true;
    }

    /**
     * Counts rows with CALCULATE_AFTER set, since true is stored as 1 and false as 0.
     */
    public static double sumCalculateAfter( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "CALCULATE_AFTER" );
    }

    public boolean isNullCalculateAfter()
    {
        return calculateAfterNull;
    }

    /**
     * Returns false for NULL as well as for a stored 0; isNullFlgInvalid separates them.
     */
    public boolean getFlgInvalid()
    {
        return flgInvalid;
    }

    public void setFlgInvalid( boolean _flgInvalid )
    {
        flgInvalid = _flgInvalid;
        flgInvalidModified = true;
        flgInvalidNull = false;
    }

    public void setNullFlgInvalid()
    {
        flgInvalid = false;
        flgInvalidModified = true;
        flgInvalidNull = true;
    }

    /**
     * Counts matched rows whose FLG_INVALID is 1.
     */
    public static double sumFlgInvalid( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "FLG_INVALID" );
    }

    public boolean isNullFlgInvalid()
    {
        return flgInvalidNull;
    }

    /**
     * Returns false when VISIBLE is NULL.
     */
    public boolean getVisible()
    {
        return visible;
    }

    public void setVisible( boolean _visible )
    {
        visible = _visible;
        visibleModified = true;
        visibleNull = false;
    }

    public void setNullVisible()
    {
        visible = false;
        visibleModified = true;
        visibleNull = true;
    }

    /**
     * Counts matched rows whose VISIBLE is 1; for example rows holding 1, 1 and 0 give 2.0.
     */
    public static double sumVisible( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "VISIBLE" );
    }

    public boolean isNullVisible()
    {
        return visibleNull;
    }

    /**
     * Returns false when FLG_INTERFACES is NULL.
     */
    public boolean getFlgInterfaces()
    {
        return flgInterfaces;
    }

    public void setFlgInterfaces( boolean _flgInterfaces )
    {
        flgInterfaces = _flgInterfaces;
        flgInterfacesModified = true;
        flgInterfacesNull = false;
    }

    public void setNullFlgInterfaces()
    {
        flgInterfaces = false;
        flgInterfacesModified = true;
        flgInterfacesNull = true;
    }

    /**
     * Counts matched rows whose FLG_INTERFACES is 1.
     */
    public static double sumFlgInterfaces( Connection _connection,
        String _where )
        throws SQLException
    {
        return sumByCriteria( _connection,_where,
            "FLG_INTERFACES" );
    }

    public boolean isNullFlgInterfaces()
    {
        return flgInterfacesNull;
    }

    /**
     * Null and the text null both return an empty string.
     */
    public String getCodGrupo()
    {
        if( codGrupo == null )
        {
            return "";
        }
        else if( codGrupo.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return codGrupo;
        }
    }

    /**
     * A null argument marks COD_GRUPO as NULL for the next write.
     */
    public void setCodGrupo( String _codGrupo )
    {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = (codGrupo==null);
    }

    public void setNullCodGrupo()
    {
        codGrupo = null;
        codGrupoModified = true;
        codGrupoNull = true;
    }

    public boolean isNullCodGrupo()
    {
        return codGrupoNull;
    }

    /**
     * Builds a new instance column by column: a raised null flag becomes a setNull call, and
     * anything else goes through the public getter and setter. Every setter raises its modified
     * flag, so the copy has every column marked modified and an insert of it writes all of them,
     * with OPTIMIST_LOCK reset to 1. The copy shares its Timestamp and createDate objects with
     * this instance.
     */
    public CenmamMeasures copy()
    {
        CenmamMeasures newObj = new CenmamMeasures();
        if( idMeasureNull )
        {
            newObj.setNullIdMeasure();
        }
        else
        {
            newObj.setIdMeasure( getIdMeasure() );
        }
        // Going through getDescription means a description holding the text null arrives in the
        // copy as an empty string, so the copy can differ from the original for that value; the
        // other String columns behave the same way.
        if( descriptionNull )
        {
            newObj.setNullDescription();
        }
        else
        {
            newObj.setDescription( getDescription() );
        }
        if( idSecuencialElementosNull )
        {
            newObj.setNullIdSecuencialElementos();
        }
        else
        {
            newObj.setIdSecuencialElementos( getIdSecuencialElementos() );
        }
        if( limitUpNull )
        {
            newObj.setNullLimitUp();
        }
        else
        {
            newObj.setLimitUp( getLimitUp() );
        }
        if( limitDownNull )
        {
            newObj.setNullLimitDown();
        }
        else
        {
            newObj.setLimitDown( getLimitDown() );
        }
        if( idParameterNull )
        {
            newObj.setNullIdParameter();
        }
        else
        {
            newObj.setIdParameter( getIdParameter() );
        }
        if( idUnitNull )
        {
            newObj.setNullIdUnit();
        }
        else
        {
            newObj.setIdUnit( getIdUnit() );
        }
        if( idMethodNull )
        {
            newObj.setNullIdMethod();
        }
        else
        {
            newObj.setIdMethod( getIdMethod() );
        }
        if( idFcNull )
        {
            newObj.setNullIdFc();
        }
        else
        {
            newObj.setIdFc( getIdFc() );
        }
        if( constAddValueNull )
        {
            newObj.setNullConstAddValue();
        }
        else
        {
            newObj.setConstAddValue( getConstAddValue() );
        }
        if( constMulValueNull )
        {
            newObj.setNullConstMulValue();
        }
        else
        {
            newObj.setConstMulValue( getConstMulValue() );
        }
        if( periodicityNull )
        {
            newObj.setNullPeriodicity();
        }
        else
        {
            newObj.setPeriodicity( getPeriodicity() );
        }
        if( periodicityUnitsNull )
        {
            newObj.setNullPeriodicityUnits();
        }
        else
        {
            newObj.setPeriodicityUnits( getPeriodicityUnits() );
        }
        // The same Timestamp object ends up in both instances, so mutating it affects both.
        if( lastDateMeasureTsNull )
        {
            newObj.setNullLastDateMeasureTs();
        }
        else
        {
            newObj.setLastDateMeasureTs( getLastDateMeasureTs() );
        }
        if( activeNull )
        {
            newObj.setNullActive();
        }
        else
        {
            newObj.setActive( getActive() );
        }
        // setCreateDate stores the same Date reference, so both instances share it.
        if( createDateNull )
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate( getCreateDate() );
        }
        // setUpdateDate runs the value through SQLLanguageHelper.simpleDateWithoutTime, so the
        // copy holds that result rather than the original reference; setUpdateDateExtended would
        // keep it unchanged.
        if( updateDateNull )
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate( getUpdateDate() );
        }
        if( updateProgramNull )
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram( getUpdateProgram() );
        }
        if( updateUserNull )
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser( getUpdateUser() );
        }
        // The version is carried over, so an update issued on the copy matches the same stored
        // OPTIMIST_LOCK as the original.
        if( optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock( getOptimistLock() );
        }
        if( instPeriodNull )
        {
            newObj.setNullInstPeriod();
        }
        else
        {
            newObj.setInstPeriod( getInstPeriod() );
        }
        if( lastDateMeaCorrTsNull )
        {
            newObj.setNullLastDateMeaCorrTs();
        }
        else
        {
            newObj.setLastDateMeaCorrTs( getLastDateMeaCorrTs() );
        }
        if( sourceValueNull )
        {
            newObj.setNullSourceValue();
        }
        else
        {
            newObj.setSourceValue( getSourceValue() );
        }
        if( idFormulaVcNull )
        {
            newObj.setNullIdFormulaVc();
        }
        else
        {
            newObj.setIdFormulaVc( getIdFormulaVc() );
        }
        if( calculateOrderNull )
        {
            newObj.setNullCalculateOrder();
        }
        else
        {
            newObj.setCalculateOrder( getCalculateOrder() );
        }
        if( instPeriodUnitsNull )
        {
            newObj.setNullInstPeriodUnits();
        }
        else
        {
            newObj.setInstPeriodUnits( getInstPeriodUnits() );
        }
        if( idParamTypeNull )
        {
            newObj.setNullIdParamType();
        }
        else
        {
            newObj.setIdParamType( getIdParamType() );
        }
        if( nPeriodsDateShowNull )
        {
            newObj.setNullNPeriodsDateShow();
        }
        else
        {
            newObj.setNPeriodsDateShow( getNPeriodsDateShow() );
        }
        if( lastDateMeaCvTsNull )
        {
            newObj.setNullLastDateMeaCvTs();
        }
        else
        {
            newObj.setLastDateMeaCvTs( getLastDateMeaCvTs() );
        }
        if( idValidationNull )
        {
            newObj.setNullIdValidation();
        }
        else
        {
            newObj.setIdValidation( getIdValidation() );
        }
        if( calculateAfterNull )
        {
            newObj.setNullCalculateAfter();
        }
        else
        {
            newObj.setCalculateAfter( getCalculateAfter() );
        }
        if( flgInvalidNull )
        {
            newObj.setNullFlgInvalid();
        }
        else
        {
            newObj.setFlgInvalid( getFlgInvalid() );
        }
        if( visibleNull )
        {
            newObj.setNullVisible();
        }
        else
        {
            newObj.setVisible( getVisible() );
        }
        if( flgInterfacesNull )
        {
            newObj.setNullFlgInterfaces();
        }
        else
        {
            newObj.setFlgInterfaces( getFlgInterfaces() );
        }
        if( codGrupoNull )
        {
            newObj.setNullCodGrupo();
        }
        else
        {
            newObj.setCodGrupo( getCodGrupo() );
        }
        return newObj;
    }

    /**
     * Called after a successful write or a load so that the next insert or update sends only the
     * columns changed since then. Values and null flags are left untouched.
     */
    protected void resetModifiedFlags()
    {
        idMeasureModified = false;
        descriptionModified = false;
        idSecuencialElementosModified = false;
        limitUpModified = false;
        limitDownModified = false;
        idParameterModified = false;
        idUnitModified = false;
        idMethodModified = false;
        idFcModified = false;
        constAddValueModified = false;
        constMulValueModified = false;
        periodicityModified = false;
        periodicityUnitsModified = false;
        lastDateMeasureTsModified = false;
        activeModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        instPeriodModified = false;
        lastDateMeaCorrTsModified = false;
        sourceValueModified = false;
        idFormulaVcModified = false;
        calculateOrderModified = false;
        instPeriodUnitsModified = false;
        idParamTypeModified = false;
        nPeriodsDateShowModified = false;
        lastDateMeaCvTsModified = false;
        idValidationModified = false;
        calculateAfterModified = false;
        flgInvalidModified = false;
        visibleModified = false;
        flgInterfacesModified = false;
        codGrupoModified = false;
    }

    /**
     * Marks every column for writing without touching values or null flags; delete calls it so the
     * same object, if inserted again, writes all its columns.
     */
    protected void setModifiedFlags()
    {
        idMeasureModified = true;
        descriptionModified = true;
        idSecuencialElementosModified = true;
        limitUpModified = true;
        limitDownModified = true;
        idParameterModified = true;
        idUnitModified = true;
        idMethodModified = true;
        idFcModified = true;
        constAddValueModified = true;
        constMulValueModified = true;
        periodicityModified = true;
        periodicityUnitsModified = true;
        lastDateMeasureTsModified = true;
        activeModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        instPeriodModified = true;
        lastDateMeaCorrTsModified = true;
        sourceValueModified = true;
        idFormulaVcModified = true;
        calculateOrderModified = true;
        instPeriodUnitsModified = true;
        idParamTypeModified = true;
        nPeriodsDateShowModified = true;
        lastDateMeaCvTsModified = true;
        idValidationModified = true;
        calculateAfterModified = true;
        flgInvalidModified = true;
        visibleModified = true;
        flgInterfacesModified = true;
        codGrupoModified = true;
    }

    /**
     * Builds an INSERT that names only the columns whose modified flag is raised, plus
     * OPTIMIST_LOCK, binds their values in the same order, runs it and clears the modified flags.
     * Columns left out get whatever default the database applies. On success the in-memory lock is
     * 1, and the result is true whenever no exception escapes.
     */
    public boolean insert( Connection _connection )
        throws SQLException
    {
        // Initial capacities only; StringBuffer grows past them if a longer list is built.
        StringBuffer strColumns = new StringBuffer( 553) ;
        StringBuffer strValues = new StringBuffer( 105) ;
        // Separator written before each column and placeholder: a space before the first, then a
        // comma once any column is added, so neither list starts with a comma. Both lists share
        // it, keeping names and question marks aligned one to one.
        char cFirstTime = ' ';
        // A fresh object gets CREATE_DATE set to the current time here. Because setCreateDate
        // raises the modified flag, the column then joins the list below; calling
        // setNullCreateDate beforehand skips this and writes NULL.
        if ( !createDateModified )
            setCreateDate( (Date) new Date( (long)System.currentTimeMillis() ) );
        // Column names are wrapped in double quotes. Worked case: after newId and nothing else,
        // the column list becomes ID_MEASURE, CREATE_DATE and OPTIMIST_LOCK, each quoted, and the
        // value list three question marks.
        if( idMeasureModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_MEASURE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        // The order of these blocks fixes the placeholder order. Any column added or moved here
        // must be added or moved identically in the binding section below, or values land in the
        // wrong columns.
        if( descriptionModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "DESCRIPTION" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idSecuencialElementosModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_SECUENCIAL_ELEMENTOS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( limitUpModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "LIMIT_UP" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( limitDownModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "LIMIT_DOWN" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idParameterModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_PARAMETER" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idUnitModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_UNIT" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idMethodModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_METHOD" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idFcModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_FC" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( constAddValueModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CONST_ADD_VALUE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( constMulValueModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CONST_MUL_VALUE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( periodicityModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "PERIODICITY" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( periodicityUnitsModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "PERIODICITY_UNITS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( lastDateMeasureTsModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "LAST_DATE_MEASURE_TS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( activeModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ACTIVE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( createDateModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( updateDateModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( updateProgramModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( updateUserModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( instPeriodModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "INST_PERIOD" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( lastDateMeaCorrTsModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "LAST_DATE_MEA_CORR_TS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( sourceValueModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "SOURCE_VALUE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idFormulaVcModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_FORMULA_VC" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( calculateOrderModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CALCULATE_ORDER" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( instPeriodUnitsModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "INST_PERIOD_UNITS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idParamTypeModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_PARAM_TYPE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( nPeriodsDateShowModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "N_PERIODS_DATE_SHOW" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( lastDateMeaCvTsModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "LAST_DATE_MEA_CV_TS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( idValidationModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_VALIDATION" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( calculateAfterModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CALCULATE_AFTER" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( flgInvalidModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "FLG_INVALID" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( visibleModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "VISIBLE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( flgInterfacesModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "FLG_INTERFACES" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        if( codGrupoModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "COD_GRUPO" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',' ;
        }
        // OPTIMIST_LOCK is appended unconditionally and has no modified-flag block above, so it
        // appears exactly once, as the last placeholder.
        strColumns.append( cFirstTime );
        strColumns.append( '"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',' ;
        // 39 is the length of the fixed text: 28 characters for the INSERT INTO prefix with its
        // opening bracket, 10 for the VALUES separator and 1 for the closing bracket.
        StringBuffer strSentence = new StringBuffer( 39 + strColumns.length() + strValues.length());
        strSentence.append( "INSERT INTO CENMAM_MEASURES("  );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES ("  );
        strSentence.append( strValues );
        strSentence.append( ")"  );
        PreparedStatement ps = null;
        // Placeholder position, advanced after each bound column so it follows the order in which
        // the lists were built.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );
            // Each block repeats the modified test used when building the lists. The two sequences
            // must stay in step, since a column listed but not bound, or bound but not listed,
            // shifts every later parameter.
            if( idMeasureModified )
            {
                if( idMeasureNull )
                {
                    // A raised null flag sends SQL NULL typed NUMERIC; the held 0 is not sent.
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idMeasure );
                }
                iIndex++;
            }
            if( descriptionModified )
            {
                if( descriptionNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, description );
                }
                iIndex++;
            }
            if( idSecuencialElementosModified )
            {
                if( idSecuencialElementosNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, idSecuencialElementos );
                }
                iIndex++;
            }
            // Double columns use Types.DOUBLE for their NULL case.
            if( limitUpModified )
            {
                if( limitUpNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                }
                else
                {
                    ps.setDouble( iIndex, limitUp );
                }
                iIndex++;
            }
            if( limitDownModified )
            {
                if( limitDownNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                }
                else
                {
                    ps.setDouble( iIndex, limitDown );
                }
                iIndex++;
            }
            if( idParameterModified )
            {
                if( idParameterNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, idParameter );
                }
                iIndex++;
            }
            if( idUnitModified )
            {
                if( idUnitNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, idUnit );
                }
                iIndex++;
            }
            if( idMethodModified )
            {
                if( idMethodNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, idMethod );
                }
                iIndex++;
            }
            if( idFcModified )
            {
                if( idFcNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idFc );
                }
                iIndex++;
            }
            if( constAddValueModified )
            {
                if( constAddValueNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                }
                else
                {
                    ps.setDouble( iIndex, constAddValue );
                }
                iIndex++;
            }
            if( constMulValueModified )
            {
                if( constMulValueNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                }
                else
                {
                    ps.setDouble( iIndex, constMulValue );
                }
                iIndex++;
            }
            if( periodicityModified )
            {
                if( periodicityNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, periodicity );
                }
                iIndex++;
            }
            if( periodicityUnitsModified )
            {
                if( periodicityUnitsNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, periodicityUnits );
                }
                iIndex++;
            }
            // The Timestamp object is bound as held, nanoseconds included.
            if( lastDateMeasureTsModified )
            {
                if( lastDateMeasureTsNull )
                {
                    ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
                }
                else
                {
                    ps.setTimestamp( iIndex, lastDateMeasureTs );
                }
                iIndex++;
            }
            // Booleans go out as integer 1 or 0, and their NULL is typed NUMERIC, matching how
            // loadResultSet reads them back with getBoolean.
            if( activeModified )
            {
                if( activeNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else if( active )
                {
                    ps.setInt( iIndex, 1 );
                }
                else
                {
                    ps.setInt( iIndex, 0 );
                }
                iIndex++;
            }
            // CREATE_DATE is sent as a Timestamp built from the Date's milliseconds, so whatever
            // time of day it carries is passed on; its NULL case is typed DATE.
            if( createDateModified )
            {
                if( createDateNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime())  );
                }
                iIndex++;
            }
            // Same conversion as CREATE_DATE, applied to whatever setUpdateDate or
            // setUpdateDateExtended stored.
            if( updateDateModified )
            {
                if( updateDateNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime())  );
                }
                iIndex++;
            }
            if( updateProgramModified )
            {
                if( updateProgramNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, updateProgram );
                }
                iIndex++;
            }
            if( updateUserModified )
            {
                if( updateUserNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, updateUser );
                }
                iIndex++;
            }
            if( instPeriodModified )
            {
                if( instPeriodNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, instPeriod );
                }
                iIndex++;
            }
            if( lastDateMeaCorrTsModified )
            {
                if( lastDateMeaCorrTsNull )
                {
                    ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
                }
                else
                {
                    ps.setTimestamp( iIndex, lastDateMeaCorrTs );
                }
                iIndex++;
            }
            if( sourceValueModified )
            {
                if( sourceValueNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, sourceValue );
                }
                iIndex++;
            }
            if( idFormulaVcModified )
            {
                if( idFormulaVcNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idFormulaVc );
                }
                iIndex++;
            }
            if( calculateOrderModified )
            {
                if( calculateOrderNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, calculateOrder );
                }
                iIndex++;
            }
            if( instPeriodUnitsModified )
            {
                if( instPeriodUnitsNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, instPeriodUnits );
                }
                iIndex++;
            }
            if( idParamTypeModified )
            {
                if( idParamTypeNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, idParamType );
                }
                iIndex++;
            }
            if( nPeriodsDateShowModified )
            {
                if( nPeriodsDateShowNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, nPeriodsDateShow );
                }
                iIndex++;
            }
            if( lastDateMeaCvTsModified )
            {
                if( lastDateMeaCvTsNull )
                {
                    ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
                }
                else
                {
                    ps.setTimestamp( iIndex, lastDateMeaCvTs );
                }
                iIndex++;
            }
            if( idValidationModified )
            {
                if( idValidationNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idValidation );
                }
                iIndex++;
            }
            if( calculateAfterModified )
            {
                if( calculateAfterNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else if( calculateAfter )
                {
                    ps.setInt( iIndex, 1 );
                }
                else
                {
                    ps.setInt( iIndex, 0 );
                }
                iIndex++;
            }
            if( flgInvalidModified )
            {
                if( flgInvalidNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else if( flgInvalid )
                {
                    ps.setInt( iIndex, 1 );
                }
                else
                {
                    ps.setInt( iIndex, 0 );
                }
                iIndex++;
            }
            if( visibleModified )
            {
                if( visibleNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else if( visible )
                {
                    ps.setInt( iIndex, 1 );
                }
                else
                {
                    ps.setInt( iIndex, 0 );
                }
                iIndex++;
            }
            if( flgInterfacesModified )
            {
                if( flgInterfacesNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else if( flgInterfaces )
                {
                    ps.setInt( iIndex, 1 );
                }
                else
                {
                    ps.setInt( iIndex, 0 );
                }
                iIndex++;
            }
            if( codGrupoModified )
            {
                if( codGrupoNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, codGrupo );
                }
                iIndex++;
            }
            // The lock placeholder is last and receives 1. The field is set to 1 before
            // executeUpdate runs, so it reads 1 even if the statement then fails.
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1L );
            ps.executeUpdate();
        }
        finally
        {
            // Closes the statement whether or not executeUpdate threw; an exception still
            // propagates, so the modified flags are not reset on failure.
            if( ps != null )
            {
                ps.close();
            }
        }
        // Reached only after success. Clearing the flags here, including the one setOptimistLock
        // just raised, means a following update sends only columns changed after this point.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts every column in one fixed statement, choosing NULL or the value purely from the null
     * flags and ignoring the modified flags. Unlike insert it does not default CREATE_DATE, so a
     * fresh object writes NULL there and in every column never set. OPTIMIST_LOCK is written as 1
     * and the modified flags are cleared afterwards.
     */
    public boolean insertAll( Connection _connection )
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Placeholders follow the column list left to right; the bindings below go in exactly
            // that order, ending with OPTIMIST_LOCK.
            ps = _connection.prepareStatement( "INSERT INTO CENMAM_MEASURES(ID_MEASURE,DESCRIPTION,ID_SECUENCIAL_ELEMENTOS,LIMIT_UP,LIMIT_DOWN,ID_PARAMETER,ID_UNIT,ID_METHOD,ID_FC,CONST_ADD_VALUE,CONST_MUL_VALUE,PERIODICITY,PERIODICITY_UNITS,LAST_DATE_MEASURE_TS,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,INST_PERIOD,LAST_DATE_MEA_CORR_TS,SOURCE_VALUE,ID_FORMULA_VC,CALCULATE_ORDER,INST_PERIOD_UNITS,ID_PARAM_TYPE,N_PERIODS_DATE_SHOW,LAST_DATE_MEA_CV_TS,ID_VALIDATION,CALCULATE_AFTER,FLG_INVALID,VISIBLE,FLG_INTERFACES,COD_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );
            // Each column is bound unconditionally, with its null flag alone deciding between
            // setNull and the value.
            if( idMeasureNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, idMeasure );
            }
            iIndex++;
            if( descriptionNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, description );
            }
            iIndex++;
            if( idSecuencialElementosNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, idSecuencialElementos );
            }
            iIndex++;
            if( limitUpNull )
            {
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex, limitUp );
            }
            iIndex++;
            if( limitDownNull )
            {
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex, limitDown );
            }
            iIndex++;
            if( idParameterNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, idParameter );
            }
            iIndex++;
            if( idUnitNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, idUnit );
            }
            iIndex++;
            if( idMethodNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, idMethod );
            }
            iIndex++;
            if( idFcNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, idFc );
            }
            iIndex++;
            if( constAddValueNull )
            {
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex, constAddValue );
            }
            iIndex++;
            if( constMulValueNull )
            {
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex, constMulValue );
            }
            iIndex++;
            if( periodicityNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, periodicity );
            }
            iIndex++;
            if( periodicityUnitsNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, periodicityUnits );
            }
            iIndex++;
            if( lastDateMeasureTsNull )
            {
                ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
            }
            else
            {
                // Rebuilt from getTime, so only millisecond precision reaches the statement,
                // whereas insert and update pass the held Timestamp with its nanoseconds.
                ps.setTimestamp( iIndex, new java.sql.Timestamp( lastDateMeasureTs.getTime()) );
            }
            iIndex++;
            if( activeNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                // true is sent as 1 and false as 0.
                ps.setInt( iIndex, active ? 1 : 0 );
            }
            iIndex++;
            // There is no current-time default here: an unset createDate is still flagged null and
            // goes out as NULL.
            if( createDateNull )
            {
                ps.setNull( iIndex, java.sql.Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime()) );
            }
            iIndex++;
            if( updateDateNull )
            {
                ps.setNull( iIndex, java.sql.Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime()) );
            }
            iIndex++;
            if( updateProgramNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, updateProgram );
            }
            iIndex++;
            if( updateUserNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, updateUser );
            }
            iIndex++;
            if( instPeriodNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, instPeriod );
            }
            iIndex++;
            if( lastDateMeaCorrTsNull )
            {
                ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
            }
            else
            {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( lastDateMeaCorrTs.getTime()) );
            }
            iIndex++;
            if( sourceValueNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, sourceValue );
            }
            iIndex++;
            if( idFormulaVcNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, idFormulaVc );
            }
            iIndex++;
            if( calculateOrderNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, calculateOrder );
            }
            iIndex++;
            if( instPeriodUnitsNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, instPeriodUnits );
            }
            iIndex++;
            if( idParamTypeNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, idParamType );
            }
            iIndex++;
            if( nPeriodsDateShowNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, nPeriodsDateShow );
            }
            iIndex++;
            if( lastDateMeaCvTsNull )
            {
                ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
            }
            else
            {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( lastDateMeaCvTs.getTime()) );
            }
            iIndex++;
            if( idValidationNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, idValidation );
            }
            iIndex++;
            if( calculateAfterNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex, calculateAfter ? 1 : 0 );
            }
            iIndex++;
            if( flgInvalidNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex, flgInvalid ? 1 : 0 );
            }
            iIndex++;
            if( visibleNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex, visible ? 1 : 0 );
            }
            iIndex++;
            if( flgInterfacesNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex, flgInterfaces ? 1 : 0 );
            }
            iIndex++;
            if( codGrupoNull )
            {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, codGrupo );
            }
            iIndex++;
            // The final placeholder, OPTIMIST_LOCK, is fixed at 1 for a new row.
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1L );
            ps.executeUpdate();
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
        // Clears the modified flags, including the one setOptimistLock just raised.
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds an UPDATE whose SET list holds every modified column plus OPTIMIST_LOCK, and whose
     * WHERE clause matches ID_MEASURE and the current lock value. If no column is modified it runs
     * nothing, keeps the lock and flags as they are, and still returns true. When it runs and no
     * row matches, it throws; otherwise it stores the new lock and clears the modified flags.
     */
    public boolean update( Connection _connection )
        throws SQLException,
            GcgcCorruptedRegisterException
    {
        // Initial capacity only; the buffer grows if needed.
        StringBuffer strSet = new StringBuffer( 623);
        char cFirstTime = ' ';
        // Set by any modified column. OPTIMIST_LOCK alone does not set it, so a SET holding only
        // the lock is never executed.
        boolean hasColumnToUpdate = false;
        // Version to be written; it is recomputed from optimistLock just before binding when the
        // statement runs.
        long lNextOptimistLock = 1L;
        // Unlike insert, column names are not quoted here. Worked case: with only DESCRIPTION
        // modified, the SET text becomes a leading space, then DESCRIPTION=?, a comma and
        // OPTIMIST_LOCK=?.
        if( idMeasureModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_MEASURE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( descriptionModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "DESCRIPTION" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idSecuencialElementosModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_SECUENCIAL_ELEMENTOS" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( limitUpModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "LIMIT_UP" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( limitDownModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "LIMIT_DOWN" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idParameterModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_PARAMETER" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idUnitModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_UNIT" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idMethodModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_METHOD" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idFcModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_FC" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( constAddValueModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CONST_ADD_VALUE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( constMulValueModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CONST_MUL_VALUE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( periodicityModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "PERIODICITY" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( periodicityUnitsModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "PERIODICITY_UNITS" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( lastDateMeasureTsModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "LAST_DATE_MEASURE_TS" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( activeModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ACTIVE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( createDateModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( updateDateModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( updateProgramModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( updateUserModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( instPeriodModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "INST_PERIOD" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( lastDateMeaCorrTsModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "LAST_DATE_MEA_CORR_TS" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( sourceValueModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "SOURCE_VALUE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idFormulaVcModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_FORMULA_VC" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( calculateOrderModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CALCULATE_ORDER" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( instPeriodUnitsModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "INST_PERIOD_UNITS" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idParamTypeModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_PARAM_TYPE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( nPeriodsDateShowModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "N_PERIODS_DATE_SHOW" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( lastDateMeaCvTsModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "LAST_DATE_MEA_CV_TS" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( idValidationModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_VALIDATION" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( calculateAfterModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CALCULATE_AFTER" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( flgInvalidModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_INVALID" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( visibleModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "VISIBLE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( flgInterfacesModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_INTERFACES" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if( codGrupoModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_GRUPO" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        // Appended after the column blocks with the current separator; if no column was modified,
        // this text is built but then discarded by the check below.
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
        if( hasColumnToUpdate )
        {
            // 66 is the fixed text length: 27 for the UPDATE ... SET prefix with its trailing
            // space and 39 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer( 66 + strSet.length());
            strSentence.append( "UPDATE CENMAM_MEASURES SET "  );
            strSentence.append( strSet );
            // The row is located by the in-memory idMeasure and optimistLock. idMeasure is read at
            // bind time, so if it was modified it is both the new SET value and the key searched
            // for.
            strSentence.append( " WHERE ID_MEASURE=? AND OPTIMIST_LOCK=?"  );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                // Bindings mirror the SET list order: after the modified columns come the new
                // lock, then the key, then the old lock. In the DESCRIPTION-only case: 1
                // description, 2 new lock, 3 idMeasure, 4 old lock.
                if( idMeasureModified )
                {
                    if( idMeasureNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idMeasure );
                    }
                    iIndex++;
                }
                if( descriptionModified )
                {
                    if( descriptionNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, description );
                    }
                    iIndex++;
                }
                if( idSecuencialElementosModified )
                {
                    if( idSecuencialElementosNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, idSecuencialElementos );
                    }
                    iIndex++;
                }
                if( limitUpModified )
                {
                    if( limitUpNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex, limitUp );
                    }
                    iIndex++;
                }
                if( limitDownModified )
                {
                    if( limitDownNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex, limitDown );
                    }
                    iIndex++;
                }
                if( idParameterModified )
                {
                    if( idParameterNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, idParameter );
                    }
                    iIndex++;
                }
                if( idUnitModified )
                {
                    if( idUnitNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, idUnit );
                    }
                    iIndex++;
                }
                if( idMethodModified )
                {
                    if( idMethodNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, idMethod );
                    }
                    iIndex++;
                }
                if( idFcModified )
                {
                    if( idFcNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idFc );
                    }
                    iIndex++;
                }
                if( constAddValueModified )
                {
                    if( constAddValueNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex, constAddValue );
                    }
                    iIndex++;
                }
                if( constMulValueModified )
                {
                    if( constMulValueNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex, constMulValue );
                    }
                    iIndex++;
                }
                if( periodicityModified )
                {
                    if( periodicityNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, periodicity );
                    }
                    iIndex++;
                }
                if( periodicityUnitsModified )
                {
                    if( periodicityUnitsNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, periodicityUnits );
                    }
                    iIndex++;
                }
                if( lastDateMeasureTsModified )
                {
                    if( lastDateMeasureTsNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, lastDateMeasureTs );
                    }
                    iIndex++;
                }
                if( activeModified )
                {
                    if( activeNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else if( active )
                    {
                        psUpdate.setInt( iIndex, 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex, 0 );
                    }
                    iIndex++;
                }
                if( createDateModified )
                {
                    if( createDateNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime())  );
                    }
                    iIndex++;
                }
                if( updateDateModified )
                {
                    if( updateDateNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime())  );
                    }
                    iIndex++;
                }
                if( updateProgramModified )
                {
                    if( updateProgramNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, updateProgram );
                    }
                    iIndex++;
                }
                if( updateUserModified )
                {
                    if( updateUserNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, updateUser );
                    }
                    iIndex++;
                }
                if( instPeriodModified )
                {
                    if( instPeriodNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, instPeriod );
                    }
                    iIndex++;
                }
                if( lastDateMeaCorrTsModified )
                {
                    if( lastDateMeaCorrTsNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, lastDateMeaCorrTs );
                    }
                    iIndex++;
                }
                if( sourceValueModified )
                {
                    if( sourceValueNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, sourceValue );
                    }
                    iIndex++;
                }
                if( idFormulaVcModified )
                {
                    if( idFormulaVcNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idFormulaVc );
                    }
                    iIndex++;
                }
                if( calculateOrderModified )
                {
                    if( calculateOrderNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, calculateOrder );
                    }
                    iIndex++;
                }
                if( instPeriodUnitsModified )
                {
                    if( instPeriodUnitsNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, instPeriodUnits );
                    }
                    iIndex++;
                }
                if( idParamTypeModified )
                {
                    if( idParamTypeNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, idParamType );
                    }
                    iIndex++;
                }
                if( nPeriodsDateShowModified )
                {
                    if( nPeriodsDateShowNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, nPeriodsDateShow );
                    }
                    iIndex++;
                }
                if( lastDateMeaCvTsModified )
                {
                    if( lastDateMeaCvTsNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, lastDateMeaCvTs );
                    }
                    iIndex++;
                }
                if( idValidationModified )
                {
                    if( idValidationNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idValidation );
                    }
                    iIndex++;
                }
                if( calculateAfterModified )
                {
                    if( calculateAfterNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else if( calculateAfter )
                    {
                        psUpdate.setInt( iIndex, 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex, 0 );
                    }
                    iIndex++;
                }
                if( flgInvalidModified )
                {
                    if( flgInvalidNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else if( flgInvalid )
                    {
                        psUpdate.setInt( iIndex, 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex, 0 );
                    }
                    iIndex++;
                }
                if( visibleModified )
                {
                    if( visibleNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else if( visible )
                    {
                        psUpdate.setInt( iIndex, 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex, 0 );
                    }
                    iIndex++;
                }
                if( flgInterfacesModified )
                {
                    if( flgInterfacesNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else if( flgInterfaces )
                    {
                        psUpdate.setInt( iIndex, 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex, 0 );
                    }
                    iIndex++;
                }
                if( codGrupoModified )
                {
                    if( codGrupoNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, codGrupo );
                    }
                    iIndex++;
                }
                // The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps to
                // 1. Values above 99 also wrap to 1, while 0 or a negative value steps up by one.
                if( optimistLock < 99L )
                    lNextOptimistLock = optimistLock+1L;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;
                // Key comes after the new lock, so the SET and WHERE parameters share one index
                // sequence.
                psUpdate.setLong( iIndex, idMeasure );
                iIndex++;
                psUpdate.setLong( iIndex, optimistLock );
                // Zero affected rows means no row has this ID_MEASURE with this OPTIMIST_LOCK,
                // either because it is gone or because its stored lock differs. The exception
                // leaves the in-memory lock and flags unchanged.
                if( psUpdate.executeUpdate() == 0 )
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_MEASURES" );
            }
            finally
            {
                if( psUpdate != null )
                {
                    psUpdate.close();
                }
            }
            // The object adopts the new version only after success, so a further update matches
            // the row just written; the modified flag this raises is cleared on the next line.
            setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        // true is returned both after a successful update and when there was nothing to update.
        return true;
    }

    /**
     * Deletes the row matching both the in-memory ID_MEASURE and OPTIMIST_LOCK, so an object whose
     * version differs from the stored one removes nothing and throws. After success every column
     * is marked modified, leaving the object ready to be inserted again with all its values.
     */
    public boolean delete( Connection _connection )
        throws SQLException,
            GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( "DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE=? AND OPTIMIST_LOCK=?" );
            // Key and version are bound by position: the id first, then the lock.
            ps.setLong( iIndex, idMeasure );
            iIndex++;
            ps.setLong( iIndex, optimistLock );
            // Raised when no row has this id or when its stored lock differs from the in-memory
            // value.
            if( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_MEASURES" );
        }
        finally
        {
            if( ps != null )
            {
                ps.close();
            }
        }
        // Raising every modified flag means a later insert of this object writes every column;
        // insert still resets OPTIMIST_LOCK to 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Looks up one row by ID_MEASURE and returns a loaded instance, or null when no row has that
     * id. The statement is closed before returning, which under JDBC also closes its result set.
     */
    public static CenmamMeasures read( Connection _connection,
        long _idMeasure )
        throws SQLException
    {
        CenmamMeasures refCenmamMeasures = new CenmamMeasures();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( "SELECT * FROM CENMAM_MEASURES WHERE ID_MEASURE=?" );
        ps.setLong( iIndex, _idMeasure );
        iIndex++;
        rs = ps.executeQuery();
        // Only the first row returned is loaded into the instance.
        if( rs.next() )
        {
            refCenmamMeasures.loadResultSet( rs ) ;
        }
        else
        {
            // A missing row is signalled by null, not by an exception, so callers must check for
            // it.
            refCenmamMeasures = null;
        }
        ps.close();
        return refCenmamMeasures;
    }

    /**
     * Copies the current row of the result set into the fields by column name, setting each null
     * flag from wasNull right after its read, then clears all modified flags so the object counts
     * as unchanged. The caller positions the cursor; next is not called here.
     */
    public void loadResultSet( ResultSet _rs )
        throws SQLException
    {
        // wasNull refers to the most recent getter call, so each flag must be read immediately
        // after its own column; reordering these pairs would attach the wrong null state.
        idMeasure = _rs.getLong( "ID_MEASURE" );
        idMeasureNull = _rs.wasNull();
        description = _rs.getString( "DESCRIPTION" );
        descriptionNull = _rs.wasNull();
        idSecuencialElementos = _rs.getString( "ID_SECUENCIAL_ELEMENTOS" );
        idSecuencialElementosNull = _rs.wasNull();
        // getDouble returns 0.0 for NULL, which is why the null flag is captured alongside.
        limitUp = _rs.getDouble( "LIMIT_UP" );
        limitUpNull = _rs.wasNull();
        limitDown = _rs.getDouble( "LIMIT_DOWN" );
        limitDownNull = _rs.wasNull();
        idParameter = _rs.getString( "ID_PARAMETER" );
        idParameterNull = _rs.wasNull();
        idUnit = _rs.getString( "ID_UNIT" );
        idUnitNull = _rs.wasNull();
        idMethod = _rs.getString( "ID_METHOD" );
        idMethodNull = _rs.wasNull();
        idFc = _rs.getLong( "ID_FC" );
        idFcNull = _rs.wasNull();
        constAddValue = _rs.getDouble( "CONST_ADD_VALUE" );
        constAddValueNull = _rs.wasNull();
        constMulValue = _rs.getDouble( "CONST_MUL_VALUE" );
        constMulValueNull = _rs.wasNull();
        periodicity = _rs.getLong( "PERIODICITY" );
        periodicityNull = _rs.wasNull();
        periodicityUnits = _rs.getString( "PERIODICITY_UNITS" );
        periodicityUnitsNull = _rs.wasNull();
        // The column is fetched twice when not null; wasNull below reflects the latest of those
        // reads, which in both branches is a read of this column.
        if ( _rs.getTimestamp( "LAST_DATE_MEASURE_TS" ) != null )
            lastDateMeasureTs = _rs.getTimestamp( "LAST_DATE_MEASURE_TS" );
        else
            lastDateMeasureTs = null;
        lastDateMeasureTsNull = _rs.wasNull();
        // getBoolean maps the 1 or 0 written by insert and update to true or false; a NULL reads
        // as false with the null flag set.
        active = _rs.getBoolean( "ACTIVE" );
        activeNull = _rs.wasNull();
        // A fresh java.sql.Date is built from the driver's value, so the object holds its own
        // instance; a NULL leaves the field null.
        if ( _rs.getDate( "CREATE_DATE" ) != null )
            createDate = new java.sql.Date( _rs.getDate( "CREATE_DATE" ).getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if ( _rs.getDate( "UPDATE_DATE" ) != null )
            updateDate = new java.sql.Date( _rs.getDate( "UPDATE_DATE" ).getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString( "UPDATE_PROGRAM" );
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString( "UPDATE_USER" );
        updateUserNull = _rs.wasNull();
        // The stored version read here is what update and delete later match in their WHERE
        // clauses.
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull = _rs.wasNull();
        instPeriod = _rs.getLong( "INST_PERIOD" );
        instPeriodNull = _rs.wasNull();
        if ( _rs.getTimestamp( "LAST_DATE_MEA_CORR_TS" ) != null )
            lastDateMeaCorrTs = _rs.getTimestamp( "LAST_DATE_MEA_CORR_TS" );
        else
            lastDateMeaCorrTs = null;
        lastDateMeaCorrTsNull = _rs.wasNull();
        sourceValue = _rs.getString( "SOURCE_VALUE" );
        sourceValueNull = _rs.wasNull();
        idFormulaVc = _rs.getLong( "ID_FORMULA_VC" );
        idFormulaVcNull = _rs.wasNull();
        calculateOrder = _rs.getLong( "CALCULATE_ORDER" );
        calculateOrderNull = _rs.wasNull();
        instPeriodUnits = _rs.getString( "INST_PERIOD_UNITS" );
        instPeriodUnitsNull = _rs.wasNull();
        idParamType = _rs.getString( "ID_PARAM_TYPE" );
        idParamTypeNull = _rs.wasNull();
        nPeriodsDateShow = _rs.getLong( "N_PERIODS_DATE_SHOW" );
        nPeriodsDateShowNull = _rs.wasNull();
        if ( _rs.getTimestamp( "LAST_DATE_MEA_CV_TS" ) != null )
            lastDateMeaCvTs = _rs.getTimestamp( "LAST_DATE_MEA_CV_TS" );
        else
            lastDateMeaCvTs = null;
        lastDateMeaCvTsNull = _rs.wasNull();
        idValidation = _rs.getLong( "ID_VALIDATION" );
        idValidationNull = _rs.wasNull();
        calculateAfter = _rs.getBoolean( "CALCULATE_AFTER" );
        calculateAfterNull = _rs.wasNull();
        flgInvalid = _rs.getBoolean( "FLG_INVALID" );
        flgInvalidNull = _rs.wasNull();
        visible = _rs.getBoolean( "VISIBLE" );
        visibleNull = _rs.wasNull();
        flgInterfaces = _rs.getBoolean( "FLG_INTERFACES" );
        flgInterfacesNull = _rs.wasNull();
        codGrupo = _rs.getString( "COD_GRUPO" );
        codGrupoNull = _rs.wasNull();
        // A load counts as a clean state: none of the values just read is resent by update unless
        // a setter changes it.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with optional WHERE and ORDER BY text and loads each returned row into a new
     * instance, collected in a Vector in result order. An empty Vector means no matches.
     */
    public static Vector search( Connection _connection,
        String _where,
        String _sort )
        throws SQLException
    {
        String query = "SELECT * FROM CENMAM_MEASURES ";
        // The WHERE and sort texts are placed into the SQL as given, so they must be complete SQL
        // fragments such as a condition or a column list; null or blank text omits the clause.
        if ( _where != null && _where.trim().length() > 0)
            query += ( "WHERE " + _where + " " );
        if ( _sort != null && _sort.trim().length() > 0)
            query += ( " ORDER BY " + _sort + " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCenmamMeasureses = new Vector();
        // Each pass creates a separate instance, so the Vector elements do not share state.
        while ( ls_rs.next())
        {
            CenmamMeasures myCenmamMeasures = new CenmamMeasures();
            myCenmamMeasures.loadResultSet( ls_rs );
            myCenmamMeasureses.addElement( myCenmamMeasures);
        }
        // Result set and statement are closed once every row has been loaded.
        ls_rs.close();
        myStatement.close();
        return myCenmamMeasureses;
    }

    /**
     * Runs the same query as search but returns an SQLIterator over the open result set, which
     * loads one instance per next call. The statement stays open, and the caller must close the
     * iterator to release it.
     */
    public static ISQLIterator searchIterator( Connection _connection,
        String _where,
        String _sort )
        throws SQLException
    {
        String query = "SELECT * FROM CENMAM_MEASURES ";
        if ( _where != null && _where.trim().length() > 0)
            query += ( "WHERE " + _where + " " );
        if ( _sort != null && _sort.trim().length() > 0)
            query += ( " ORDER BY " + _sort + " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        // The SQLIterator constructor already advances to the first row, so hasNext is correct
        // immediately, including false for an empty result.
        ISQLIterator itCenmamMeasureses = new SQLIterator( ls_rs );
        return itCenmamMeasureses;
    }

    /**
     * Returns COUNT(*) over rows matching the optional WHERE text. An aggregate query without
     * GROUP BY yields exactly one row, so the single next call lands on it.
     */
    public static long countByCriteria( Connection _connection,
        String _where )
        throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASURES ";
        if ( _where != null && _where.trim().length() > 0)
            query += ( "WHERE " + _where + " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the public sum methods, each of which passes a fixed column name that is placed
     * inside SUM(...). getDouble returns 0.0 when SUM is NULL, which happens when no rows match or
     * every value is NULL.
     */
    private static double sumByCriteria( Connection _connection,
        String _where,
        String _columnName )
        throws SQLException
    {
        // The optional WHERE text is appended as given, just as in search.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASURES ";
        if ( _where != null && _where.trim().length() > 0)
            query += ( "WHERE " + _where + " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function over _columnName and returns its value as an Object.
     * BigDecimal results become Double, Timestamp results become java.sql.Date built from the same
     * milliseconds, and other types pass through. Returns null when the aggregate is NULL, for
     * example MAX over no matching rows.
     */
    private static Object functionByCriteria( Connection _connection,
        String _where,
        String _columnName,
        String _function )
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_MEASURES ";
        if ( _where != null && _where.trim().length() > 0)
            query += ( "WHERE " + _where + " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        // If no row comes back, the result stays null.
        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject( "CALCULATION" );
            // Numeric aggregates reported as BigDecimal are turned into Double so callers get a
            // plain double value.
            if ( obj_result instanceof BigDecimal )
            {
                obj_result = new java.lang.Double( ((BigDecimal)obj_result).doubleValue());
            }
            else
            {
                // Timestamps are converted to java.sql.Date carrying the same millisecond value.
                if ( obj_result instanceof java.sql.Timestamp )
                    obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Passes MAX and the caller's column name to functionByCriteria; the column name is placed
     * into the SQL as written.
     */
    public static Object maxByCriteria( Connection _connection,
        String _where,
        String _columnName )
        throws SQLException
    {
        return functionByCriteria( _connection,_where,_columnName,"MAX" );
    }

    /**
     * Passes MIN and the caller's column name to functionByCriteria; a NULL result, as with no
     * matching rows, returns null.
     */
    public static Object minByCriteria( Connection _connection,
        String _where,
        String _columnName )
        throws SQLException
    {
        return functionByCriteria( _connection,_where,_columnName,"MIN" );
    }

    /**
     * Fetches the next value of the CENMAM_SEQ_MEASURES sequence on the given connection and
     * assigns it through setIdMeasure, which marks ID_MEASURE for the next insert. If the query
     * returns no row, the id is left unchanged.
     */
    public void newId( Connection _connection )
        throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            // The sequence is read with a one-row SELECT from DUAL, and the value is taken from
            // the first column.
            rs = st.executeQuery( "SELECT CENMAM_SEQ_MEASURES.NEXTVAL FROM DUAL" );
            if( rs.next() )
            {
                setIdMeasure( rs.getLong( 1 ));
            }
            rs.close();
        }
        finally
        {
            // The statement is closed even when the query throws, which under JDBC also closes any
            // result set still open.
            if( st != null )
            {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the shared Pool, delegates to newId(Connection), and hands the
     * connection back with freeConnection in a finally block so it is returned even on failure.
     */
    public void newId()
        throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId( conn );
        }
        finally
        {
            if( conn != null )
            {
                refPool.freeConnection( conn );
            }
        }
    }

    /**
     * Wraps a result set with one-row lookahead: ne holds the outcome of the latest rs.next, so
     * hasNext answers without moving the cursor and next loads the current row before advancing.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        /**
         * Advances to the first row at construction; a SQLException here propagates out of
         * searchIterator.
         */
        public SQLIterator( ResultSet _rs )
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Only reports the stored lookahead; it never touches the cursor.
         */
        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        /**
         * Loads the row under the cursor into a new instance, then advances; once past the last
         * row it throws NoSuchElementException.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenmamMeasures myCenmamMeasures = new CenmamMeasures();
                myCenmamMeasures.loadResultSet( rs );
                ne = rs.next();
                return myCenmamMeasures;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement first, which under JDBC also closes its result set; closing an
         * already closed result set then has no effect.
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

    // properties
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASURES(ID_MEASURE,DESCRIPTION,ID_SECUENCIAL_ELEMENTOS,LIMIT_UP,LIMIT_DOWN,ID_PARAMETER,ID_UNIT,ID_METHOD,ID_FC,CONST_ADD_VALUE,CONST_MUL_VALUE,PERIODICITY,PERIODICITY_UNITS,LAST_DATE_MEASURE_TS,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,INST_PERIOD,LAST_DATE_MEA_CORR_TS,SOURCE_VALUE,ID_FORMULA_VC,CALCULATE_ORDER,INST_PERIOD_UNITS,ID_PARAM_TYPE,N_PERIODS_DATE_SHOW,LAST_DATE_MEA_CV_TS,ID_VALIDATION,CALCULATE_AFTER,FLG_INVALID,VISIBLE,FLG_INTERFACES,COD_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAM_MEASURES WHERE ID_MEASURE=?";
    /**
     * Each column is stored as three fields: the value, a null flag that starts true so a new
     * object reads as all NULL, and a modified flag that starts false so nothing is written until
     * a setter runs.
     */
    private long idMeasure;
    private boolean idMeasureNull = true;
    private boolean idMeasureModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private String idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private double limitUp;
    private boolean limitUpNull = true;
    private boolean limitUpModified = false;
    private double limitDown;
    private boolean limitDownNull = true;
    private boolean limitDownModified = false;
    private String idParameter;
    private boolean idParameterNull = true;
    private boolean idParameterModified = false;
    private String idUnit;
    private boolean idUnitNull = true;
    private boolean idUnitModified = false;
    private String idMethod;
    private boolean idMethodNull = true;
    private boolean idMethodModified = false;
    private long idFc;
    private boolean idFcNull = true;
    private boolean idFcModified = false;
    private double constAddValue;
    private boolean constAddValueNull = true;
    private boolean constAddValueModified = false;
    private double constMulValue;
    private boolean constMulValueNull = true;
    private boolean constMulValueModified = false;
    private long periodicity;
    private boolean periodicityNull = true;
    private boolean periodicityModified = false;
    private String periodicityUnits;
    private boolean periodicityUnitsNull = true;
    private boolean periodicityUnitsModified = false;
    /**
     * Timestamp columns keep the object as given or read, including its nanoseconds.
     */
    private Timestamp lastDateMeasureTs;
    private boolean lastDateMeasureTsNull = true;
    private boolean lastDateMeasureTsModified = false;
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    /**
     * Held as java.sql.Date but written by insert and update as a Timestamp from its milliseconds.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Version counter matched by update and delete and cycled from 1 to 99 by update.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long instPeriod;
    private boolean instPeriodNull = true;
    private boolean instPeriodModified = false;
    private Timestamp lastDateMeaCorrTs;
    private boolean lastDateMeaCorrTsNull = true;
    private boolean lastDateMeaCorrTsModified = false;
    private String sourceValue;
    private boolean sourceValueNull = true;
    private boolean sourceValueModified = false;
    private long idFormulaVc;
    private boolean idFormulaVcNull = true;
    private boolean idFormulaVcModified = false;
    private long calculateOrder;
    private boolean calculateOrderNull = true;
    private boolean calculateOrderModified = false;
    private String instPeriodUnits;
    private boolean instPeriodUnitsNull = true;
    private boolean instPeriodUnitsModified = false;
    private String idParamType;
    private boolean idParamTypeNull = true;
    private boolean idParamTypeModified = false;
    private long nPeriodsDateShow;
    private boolean nPeriodsDateShowNull = true;
    private boolean nPeriodsDateShowModified = false;
    private Timestamp lastDateMeaCvTs;
    private boolean lastDateMeaCvTsNull = true;
    private boolean lastDateMeaCvTsModified = false;
    private long idValidation;
    private boolean idValidationNull = true;
    private boolean idValidationModified = false;
    private boolean calculateAfter;
    private boolean calculateAfterNull = true;
    private boolean calculateAfterModified = false;
    private boolean flgInvalid;
    private boolean flgInvalidNull = true;
    private boolean flgInvalidModified = false;
    private boolean visible;
    private boolean visibleNull = true;
    private boolean visibleModified = false;
    private boolean flgInterfaces;
    private boolean flgInterfacesNull = true;
    private boolean flgInterfacesModified = false;
    private String codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;
}
