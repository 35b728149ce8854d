/*
 * Maps single rows of table CENMAN_EM_OT_PR_ADMIN to objects and back, and runs static queries
 * over that table. Each column is held as a value with a Null flag and a Modified flag. Setters
 * raise the Modified flag, insert and update write only flagged columns while insertAll writes all
 * of them, and loadResultSet or a successful insert or update clears the flags. OPTIMIST_LOCK is
 * kept by the class itself: insert writes 1, update advances it, and update and delete match rows
 * on ID_OT plus the expected lock, throwing GcgcCorruptedRegisterException when none match. Count,
 * sum, max and min helpers take a WHERE text from the caller.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmOtPrAdmin
{
    /**
     * Every column uses the same three fields: the value, a Null flag that starts true and a
     * Modified flag that starts false. A new instance therefore has all columns null and none
     * marked for writing, and insert on it names only OPTIMIST_LOCK.
     */
    private long idOt;
    /**
     * For numeric columns the Null flag, not the value, tells null from zero: setNullIdOt stores
     * 0, and insert and update read this flag to decide when to bind SQL NULL.
     */
    private boolean idOtNull = true;
    /**
     * Set by every setter, the setNull ones included, so clearing a value still writes NULL on the
     * next insert or update; cleared again by resetModifiedFlags.
     */
    private boolean idOtModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Row version that update and delete put in their WHERE clause; loadResultSet, insert,
     * insertAll and a successful update overwrite it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private double impTotal;
    private boolean impTotalNull = true;
    private boolean impTotalModified = false;

    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    private double numHorasTotal;
    private boolean numHorasTotalNull = true;
    private boolean numHorasTotalModified = false;

    private long numPersonasTotal;
    private boolean numPersonasTotalNull = true;
    private boolean numPersonasTotalModified = false;

    private String accountCode;
    private boolean accountCodeNull = true;
    private boolean accountCodeModified = false;

    public long getIdOt()
    {
        return idOt;
    } // getIdOt

    /**
     * Marks the column modified even when the value is unchanged, so update will then include
     * ID_OT in its SET list.
     */
    public void setIdOt(long _idOt)
    {
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    } // setIdOt

    /**
     * Stores 0 but flags the column null; getIdOt then returns 0, so isNullIdOt is the only way to
     * tell a null key from key 0.
     */
    public void setNullIdOt()
    {
        idOt = 0;
        idOtModified = true;
        idOtNull = true;
    } // setNullIdOt

    /**
     * Passes a fixed column name to sumByCriteria; _where is raw SQL text without the WHERE
     * keyword, and a null or blank one sums over the whole table.
     */
    public static double sumIdOt(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_OT");
    } // sumIdOt

    public boolean isNullIdOt()
    {
        return idOtNull;
    } // isNullIdOt

    public Date getCreateDate()
    {
        return createDate;
    } // getCreateDate

    /**
     * Stores what SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and the Null
     * flag follows that stored result. If it comes back null, the column is flagged null but is
     * still marked modified, so the next write sends NULL.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = false;

        if (createDate == null)
        {
            createDateNull = true;
        }
    } // setCreateDate

    /**
     * Stores the Date exactly as given, without the SQLLanguageHelper step. Insert and update bind
     * it as a Timestamp built from getTime, so whatever time part it carries reaches the database.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = false;

        if (createDate == null)
        {
            createDateNull = true;
        }
    } // setCreateDateExtended

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    } // setNullCreateDate

    public boolean isNullCreateDate()
    {
        return createDateNull;
    } // isNullCreateDate

    public Date getUpdateDate()
    {
        return updateDate;
    } // getUpdateDate

    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = false;

        if (updateDate == null)
        {
            updateDateNull = true;
        }
    } // setUpdateDate

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = false;

        if (updateDate == null)
        {
            updateDateNull = true;
        }
    } // setUpdateDateExtended

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    } // setNullUpdateDate

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    } // isNullUpdateDate

    /**
     * Returns an empty string both when nothing is stored and when the stored text is the four
     * letters null, so callers cannot tell these from an empty value; isNullUpdateUser reads the
     * flag instead.
     */
    public String getUpdateUser()
    {
        if (null == updateUser)
        {
            return "";
        } else if (updateUser.equals("null"))
        {
            return "";
        } else
        {
            return updateUser;
        }
    } // getUpdateUser

    /**
     * Null is accepted as a way to clear the column: the Null flag follows the argument, and the
     * column is marked modified either way.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = false;

        if (updateUser == null)
        {
            updateUserNull = true;
        }
    } // setUpdateUser

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    } // setNullUpdateUser

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    } // isNullUpdateUser

    public String getUpdateProgram()
    {
        if (null == updateProgram)
        {
            return "";
        } else if (updateProgram.equals("null"))
        {
            return "";
        } else
        {
            return updateProgram;
        }
    } // getUpdateProgram

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = false;

        if (updateProgram == null)
        {
            updateProgramNull = true;
        }
    } // setUpdateProgram

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    } // setNullUpdateProgram

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    } // isNullUpdateProgram

    public long getOptimistLock()
    {
        return optimistLock;
    } // getOptimistLock

    /**
     * Changes which row version update and delete expect to find; insert and insertAll ignore the
     * Modified flag set here and always write 1.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    } // setOptimistLock

    /**
     * Leaves the value at 0, and update and delete bind that 0 as the expected lock because
     * neither reads optimistLockNull.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    } // setNullOptimistLock

    /**
     * Returns a double even for this integer column because sumByCriteria reads the result with
     * getDouble.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    } // sumOptimistLock

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    } // isNullOptimistLock

    public double getImpTotal()
    {
        return impTotal;
    } // getImpTotal

    public void setImpTotal(double _impTotal)
    {
        impTotal = _impTotal;
        impTotalModified = true;
        impTotalNull = false;
    } // setImpTotal

    public void setNullImpTotal()
    {
        impTotal = 0;
        impTotalModified = true;
        impTotalNull = true;
    } // setNullImpTotal

    public static double sumImpTotal(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "IMP_TOTAL");
    } // sumImpTotal

    public boolean isNullImpTotal()
    {
        return impTotalNull;
    } // isNullImpTotal

    /**
     * Only this getter maps null or the text null to an empty string; insert and update bind the
     * raw field, so a stored text null is written back unchanged.
     */
    public String getObservaciones()
    {
        if (null == observaciones)
        {
            return "";
        } else if (observaciones.equals("null"))
        {
            return "";
        } else
        {
            return observaciones;
        }
    } // getObservaciones

    public void setObservaciones(String _observaciones)
    {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = false;

        if (observaciones == null)
        {
            observacionesNull = true;
        }
    } // setObservaciones

    public void setNullObservaciones()
    {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    } // setNullObservaciones

    public boolean isNullObservaciones()
    {
        return observacionesNull;
    } // isNullObservaciones

    public double getNumHorasTotal()
    {
        return numHorasTotal;
    } // getNumHorasTotal

    public void setNumHorasTotal(double _numHorasTotal)
    {
        numHorasTotal = _numHorasTotal;
        numHorasTotalModified = true;
        numHorasTotalNull = false;
    } // setNumHorasTotal

    public void setNullNumHorasTotal()
    {
        numHorasTotal = 0;
        numHorasTotalModified = true;
        numHorasTotalNull = true;
    } // setNullNumHorasTotal

    public static double sumNumHorasTotal(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "NUM_HORAS_TOTAL");
    } // sumNumHorasTotal

    public boolean isNullNumHorasTotal()
    {
        return numHorasTotalNull;
    } // isNullNumHorasTotal

    public long getNumPersonasTotal()
    {
        return numPersonasTotal;
    } // getNumPersonasTotal

    public void setNumPersonasTotal(long _numPersonasTotal)
    {
        numPersonasTotal = _numPersonasTotal;
        numPersonasTotalModified = true;
        numPersonasTotalNull = false;
    } // setNumPersonasTotal

    public void setNullNumPersonasTotal()
    {
        numPersonasTotal = 0;
        numPersonasTotalModified = true;
        numPersonasTotalNull = true;
    } // setNullNumPersonasTotal

    public static double sumNumPersonasTotal(Connection _connection,
                                             String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "NUM_PERSONAS_TOTAL");
    } // sumNumPersonasTotal

    public boolean isNullNumPersonasTotal()
    {
        return numPersonasTotalNull;
    } // isNullNumPersonasTotal

    public String getAccountCode()
    {
        if (null == accountCode)
        {
            return "";
        } else if (accountCode.equals("null"))
        {
            return "";
        } else
        {
            return accountCode;
        }
    } // getAccountCode

    public void setAccountCode(String _accountCode)
    {
        accountCode = _accountCode;
        accountCodeModified = true;
        accountCodeNull = false;

        if (accountCode == null)
        {
            accountCodeNull = true;
        }
    } // setAccountCode

    public void setNullAccountCode()
    {
        accountCode = null;
        accountCodeModified = true;
        accountCodeNull = true;
    } // setNullAccountCode

    public boolean isNullAccountCode()
    {
        return accountCodeNull;
    } // isNullAccountCode

    /**
     * Builds the new instance through the public setters, so every column of the copy ends up
     * marked modified, null ones included, and inserting the copy writes all of them. Strings pass
     * through the getters, so a stored text null arrives as an empty string. Dates go back through
     * setCreateDate and setUpdateDate, not the Extended setters.
     */
    public CenmanEmOtPrAdmin copy()
    {
        CenmanEmOtPrAdmin newObj = new CenmanEmOtPrAdmin();

        // Null state is mirrored explicitly because getIdOt returns 0 for a null key and setIdOt
        // would clear the Null flag.
        if (idOtNull)
        {
            newObj.setNullIdOt();
        } else
        {
            newObj.setIdOt(getIdOt());
        }

        if (createDateNull)
        {
            newObj.setNullCreateDate();
        } else
        {
            newObj.setCreateDate(getCreateDate());
        }

        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        } else
        {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        } else
        {
            newObj.setUpdateUser(getUpdateUser());
        }

        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        } else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        } else
        {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (impTotalNull)
        {
            newObj.setNullImpTotal();
        } else
        {
            newObj.setImpTotal(getImpTotal());
        }

        if (observacionesNull)
        {
            newObj.setNullObservaciones();
        } else
        {
            newObj.setObservaciones(getObservaciones());
        }

        if (numHorasTotalNull)
        {
            newObj.setNullNumHorasTotal();
        } else
        {
            newObj.setNumHorasTotal(getNumHorasTotal());
        }

        if (numPersonasTotalNull)
        {
            newObj.setNullNumPersonasTotal();
        } else
        {
            newObj.setNumPersonasTotal(getNumPersonasTotal());
        }

        if (accountCodeNull)
        {
            newObj.setNullAccountCode();
        } else
        {
            newObj.setAccountCode(getAccountCode());
        }

        return newObj;
    } // copy

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
     * object then matches the stored row, and a following update writes nothing until a setter
     * runs.
     */
    protected void resetModifiedFlags()
    {
        idOtModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        impTotalModified = false;
        observacionesModified = false;
        numHorasTotalModified = false;
        numPersonasTotalModified = false;
        accountCodeModified = false;
    } // resetModifiedFlags

    /**
     * Used after delete: with every column marked, a later insert on the same object writes all
     * columns again from the values it still holds.
     */
    protected void setModifiedFlags()
    {
        idOtModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        impTotalModified = true;
        observacionesModified = true;
        numHorasTotalModified = true;
        numPersonasTotalModified = true;
        accountCodeModified = true;
    } // setModifiedFlags

    /**
     * Writes only the columns whose Modified flag is set, plus OPTIMIST_LOCK, so unset columns get
     * whatever the table supplies. Column names are double-quoted here but not in insertAll or
     * update.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // The buffer sizes are starting capacities only; StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(165);
        StringBuffer strValues = new StringBuffer(33);
        // cFirstTime is the separator placed before each item: a space before the first and a
        // comma afterwards. For example, with only ID_OT and IMP_TOTAL modified, the columns
        // become space "ID_OT","IMP_TOTAL","OPTIMIST_LOCK" and the values become space ?,?,?.
        char cFirstTime = ' ';

        if (idOtModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (impTotalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (numHorasTotalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_HORAS_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (numPersonasTotalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_PERSONAS_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (accountCodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACCOUNT_CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended whatever optimistLockModified says, and always last, so its
        // placeholder is the final one bound below. If nothing else is modified, its separator is
        // still the leading space.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The extra 45 covers the fixed text around the two lists.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() +
                strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_PR_ADMIN(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            // Placeholders are bound in the same column order as the lists above, and each block
            // advances iIndex only when its column was appended. A change in either order must be
            // made in both places.
            if (idOtModified)
            {
                if (idOtNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, idOt);
                }

                iIndex++;
            }

            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                } else
                {
                    // The DATE column is bound with setTimestamp from getTime, so any time part of
                    // the stored Date is sent; SQL NULL is bound as Types.DATE.
                    ps.setTimestamp(iIndex,
                            new Timestamp(createDate.getTime()));
                }

                iIndex++;
            }

            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                } else
                {
                    ps.setTimestamp(iIndex,
                            new Timestamp(updateDate.getTime()));
                }

                iIndex++;
            }

            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, updateUser);
                }

                iIndex++;
            }

            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, updateProgram);
                }

                iIndex++;
            }

            if (impTotalModified)
            {
                if (impTotalNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else
                {
                    ps.setDouble(iIndex, impTotal);
                }

                iIndex++;
            }

            if (observacionesModified)
            {
                if (observacionesNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, observaciones);
                }

                iIndex++;
            }

            if (numHorasTotalModified)
            {
                if (numHorasTotalNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else
                {
                    ps.setDouble(iIndex, numHorasTotal);
                }

                iIndex++;
            }

            if (numPersonasTotalModified)
            {
                if (numPersonasTotalNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, numPersonasTotal);
                }

                iIndex++;
            }

            if (accountCodeModified)
            {
                if (accountCodeNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, accountCode);
                }

                iIndex++;
            }

            // Every new row starts at lock 1. The field is set before executeUpdate runs, so it
            // reads 1 even if the statement then throws.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally
        {
            if (null != ps)
            {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw; on failure the Modified flags stay set,
        // and calling insert again names the same columns.
        resetModifiedFlags();

        // Always true; failures surface as SQLException.
        return true;
    } // insert

    /**
     * Writes all eleven columns whatever the Modified flags say, binding SQL NULL where a Null
     * flag is set, so table defaults never apply.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(
                    "INSERT INTO CENMAN_EM_OT_PR_ADMIN(ID_OT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,IMP_TOTAL,OBSERVACIONES,NUM_HORAS_TOTAL,NUM_PERSONAS_TOTAL,ACCOUNT_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");

            // Bind order follows the column list in the SQL text exactly, with OPTIMIST_LOCK last,
            // as in insert.
            if (idOtNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, idOt);
            }

            iIndex++;

            if (createDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            } else
            {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }

            iIndex++;

            if (updateDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            } else
            {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }

            iIndex++;

            if (updateUserNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, updateUser);
            }

            iIndex++;

            if (updateProgramNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, updateProgram);
            }

            iIndex++;

            if (impTotalNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            } else
            {
                ps.setDouble(iIndex, impTotal);
            }

            iIndex++;

            if (observacionesNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, observaciones);
            }

            iIndex++;

            if (numHorasTotalNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            } else
            {
                ps.setDouble(iIndex, numHorasTotal);
            }

            iIndex++;

            if (numPersonasTotalNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, numPersonasTotal);
            }

            iIndex++;

            if (accountCodeNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, accountCode);
            }

            iIndex++;

            // As in insert, the lock column gets 1 and the field is set before the statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally
        {
            if (null != ps)
            {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    } // insertAll

    /**
     * Builds the SET list from the modified columns and always adds OPTIMIST_LOCK, but runs only
     * when at least one other column is modified. Otherwise it returns true without touching the
     * database, the lock or the flags.
     */
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(187);
        char cFirstTime = ' ';
        // Only data columns set this; the OPTIMIST_LOCK entry alone does not count as something to
        // update.
        boolean hasColumnToUpdate = false;
        // The starting 1 is always replaced inside the try before it is bound.
        long lNextOptimistLock = 1;

        if (idOtModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (impTotalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_TOTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (observacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (numHorasTotalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_HORAS_TOTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (numPersonasTotalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_PERSONAS_TOTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (accountCodeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACCOUNT_CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK always ends the SET list, so its new value is the last SET placeholder,
        // just before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            // The extra 67 covers the fixed UPDATE and WHERE text.
            StringBuffer strSentence = new StringBuffer(67 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_PR_ADMIN SET ");
            strSentence.append(strSet);
            // The row is matched by the in-memory idOt and the lock last read or written. If
            // setIdOt changed idOt, the WHERE uses the new value as well, since both placeholders
            // are bound from the same field.
            strSentence.append(" WHERE ID_OT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // SET values are bound in the same order the SET list was built, each block
                // advancing iIndex only for an appended column.
                if (idOtModified)
                {
                    if (idOtNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, idOt);
                    }

                    iIndex++;
                }

                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else
                    {
                        psUpdate.setTimestamp(iIndex,
                                new Timestamp(createDate.getTime()));
                    }

                    iIndex++;
                }

                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else
                    {
                        psUpdate.setTimestamp(iIndex,
                                new Timestamp(updateDate.getTime()));
                    }

                    iIndex++;
                }

                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, updateUser);
                    }

                    iIndex++;
                }

                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, updateProgram);
                    }

                    iIndex++;
                }

                if (impTotalModified)
                {
                    if (impTotalNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else
                    {
                        psUpdate.setDouble(iIndex, impTotal);
                    }

                    iIndex++;
                }

                if (observacionesModified)
                {
                    if (observacionesNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, observaciones);
                    }

                    iIndex++;
                }

                if (numHorasTotalModified)
                {
                    if (numHorasTotalNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else
                    {
                        psUpdate.setDouble(iIndex, numHorasTotal);
                    }

                    iIndex++;
                }

                if (numPersonasTotalModified)
                {
                    if (numPersonasTotalNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, numPersonasTotal);
                    }

                    iIndex++;
                }

                if (accountCodeModified)
                {
                    if (accountCodeNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, accountCode);
                    }

                    iIndex++;
                }

                // The optimistic lock counter cycles from 1 to 99
                if (optimistLock < 99)
                {
                    // For example, a row read with lock 5 is written with 6 and matched on 5. A
                    // row at 99 or above is written with 1, and a null lock, held as 0, is written
                    // with 1.
                    lNextOptimistLock = optimistLock + 1;
                } else
                {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE binds follow all SET values: first ID_OT, then the old lock that the
                // row must still carry.
                psUpdate.setLong(iIndex, idOt);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this ID_OT with the expected lock, because it is gone
                // or its lock has moved on. The exception leaves the lock field and the Modified
                // flags as they were.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENMAN_EM_OT_PR_ADMIN");
                }
            } finally
            {
                if (null != psUpdate)
                {
                    psUpdate.close();
                }
            }

            // Adopted only after a row was changed, so the object now expects the value just
            // written and a second update matches again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    } // update

    /**
     * Removes the row only if both ID_OT and the expected lock match, so a row whose lock has
     * moved on since this object saw it is left in place. Zero rows raises
     * GcgcCorruptedRegisterException with the same message as update.
     */
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(
                    "DELETE FROM CENMAN_EM_OT_PR_ADMIN WHERE ID_OT=? AND OPTIMIST_LOCK=?");

            ps.setLong(iIndex, idOt);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_EM_OT_PR_ADMIN");
            }
        } finally
        {
            if (null != ps)
            {
                ps.close();
            }
        }

        // The fields keep their values after deletion; marking them all modified sets up a full
        // re-insert from them.
        setModifiedFlags();

        return true;
    } // delete

    /**
     * Selects every column so loadResultSet can read each one by name.
     */
    private static final String SQL_READ =
            "SELECT * FROM CENMAN_EM_OT_PR_ADMIN WHERE ID_OT=?";

    /**
     * Returns null when no row has the key, otherwise an object loaded from the first matching row
     * with no columns marked modified.
     */
    public static CenmanEmOtPrAdmin read(Connection _connection, long _idOt)
            throws SQLException
    {
        CenmanEmOtPrAdmin refCenmanEmOtPrAdmin = new CenmanEmOtPrAdmin();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idOt);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next())
        {
            refCenmanEmOtPrAdmin.loadResultSet(rs);
        } else
        {
            refCenmanEmOtPrAdmin = null;
        }

        // Under JDBC, closing the statement also closes its current ResultSet.
        ps.close();

        return refCenmanEmOtPrAdmin;
    } // read

    /**
     * Reads the row the ResultSet currently points at, so the caller must have called next, and
     * the row must include every column named here. getLong and getDouble return 0 for SQL NULL,
     * which is why each Null flag comes from wasNull right after its read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();

        // getDate is called a second time to copy the value into a new Date. wasNull below reports
        // on the last of these reads, which is the same column, so it still reflects CREATE_DATE.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
        } else
        {
            createDate = null;
        }

        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
        } else
        {
            updateDate = null;
        }

        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        impTotal = _rs.getDouble("IMP_TOTAL");
        impTotalNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        numHorasTotal = _rs.getDouble("NUM_HORAS_TOTAL");
        numHorasTotalNull = _rs.wasNull();
        numPersonasTotal = _rs.getLong("NUM_PERSONAS_TOTAL");
        numPersonasTotalNull = _rs.wasNull();
        accountCode = _rs.getString("ACCOUNT_CODE");
        accountCodeNull = _rs.wasNull();

        // With the flags cleared, an update after a load writes only what later setters change.
        resetModifiedFlags();
    } // loadResultSet

    /**
     * _where and _sort are inserted into the SQL as text, without the WHERE and ORDER BY keywords,
     * and are skipped when null or blank. Every matching row is loaded into the Vector before it
     * returns, and the Vector is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_OT_PR_ADMIN ";

        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0)
        {
            // The extra space before ORDER BY only doubles the whitespace in the statement.
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanEmOtPrAdmines = new Vector();

        while (ls_rs.next())
        {
            CenmanEmOtPrAdmin myCenmanEmOtPrAdmin = new CenmanEmOtPrAdmin();
            myCenmanEmOtPrAdmin.loadResultSet(ls_rs);

            myCenmanEmOtPrAdmines.addElement(myCenmanEmOtPrAdmin);
        }

        // All rows are copied first, so the statement can be closed here, unlike in
        // searchIterator.
        ls_rs.close();
        myStatement.close();

        return myCenmanEmOtPrAdmines;
    } // search

    /**
     * Builds the query the same way as search, but turns rows into objects one at a time as the
     * iterator advances. The Statement stays open until the iterator's close is called, and the
     * caller has to make that call.
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where, String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_OT_PR_ADMIN ";

        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmanEmOtPrAdmines = new SQLIterator(ls_rs);

        return itCenmanEmOtPrAdmines;
    } // searchIterator

    /**
     * COUNT(*) returns exactly one row, so next is called without checking its result; a null or
     * blank filter counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_ADMIN ";

        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    } // countByCriteria

    /**
     * _columnName goes into the SQL as text; the sum methods here pass only fixed names. SUM over
     * no matching rows yields SQL NULL, which getDouble reads as 0, so an empty match and a zero
     * total look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where,
                                        String _columnName)
            throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PR_ADMIN ";

        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    } // sumByCriteria

    /**
     * Applies _function to _columnName over the filtered rows. A BigDecimal result becomes a
     * Double, a Timestamp becomes a java.sql.Date, and anything else is returned as the driver
     * gave it. The result is null when there is no row or the aggregate is SQL NULL, as with MAX
     * over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where, String _columnName,
                                             String _function)
            throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PR_ADMIN ";

        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal)
            {
                // For example, a BigDecimal 12.50 from MAX(IMP_TOTAL) comes back as the Double
                // 12.5.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    } // functionByCriteria

    /**
     * _columnName may be any column of the table; for UPDATE_DATE the latest date comes back as a
     * java.sql.Date when the driver returns it as a Timestamp, or null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // maxByCriteria

    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // minByCriteria

    /**
     * Takes the next value of sequence CENMAN_SEQ_EM_OT_PR_ADMIN from the default generator, also
     * passing this class's name. The value is stored through setIdOt, so the new key is marked
     * modified and insert will write it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdOt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENMAN_SEQ_EM_OT_PR_ADMIN", getClass().getName(), _connection));
    } // newId

    /**
     * Borrows a connection from Pool for the sequence call and hands it back in finally, even when
     * the call throws; the other overload draws the id on a connection the caller already holds.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
            conn = refPool.getConnection();

            newId(conn);
        } finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    } // newId

    /**
     * Keeps one row of look-ahead: ne says whether the ResultSet sits on a row that has not yet
     * been returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
                throws SQLException
        {
            rs = _rs;
            // Advancing here makes hasNext true at once for a non-empty result and false for an
            // empty one.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row and then moves on, so ne always describes the row the next call
         * will return. Calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenmanEmOtPrAdmin myCenmanEmOtPrAdmin = new CenmanEmOtPrAdmin();

                myCenmanEmOtPrAdmin.loadResultSet(rs);
                ne = rs.next();

                return myCenmanEmOtPrAdmin;
            }

            throw new NoSuchElementException();
        }

        /**
         * Closes the Statement that searchIterator created, which under JDBC also closes this
         * ResultSet. getStatement is called first because a closed ResultSet cannot report its
         * statement, and the following rs.close then has no further effect.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    } // class SQLIterator
} // class CenmanEmOtPrAdmin
