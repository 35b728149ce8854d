/*
 * Maps rows of the CENBDM_MEASURES_OFFSET table to objects with eight columns. Each column is held
 * as a value, a null flag and a modified flag. Setters mark a column modified and record whether
 * it is null. insert and update then build SQL from only the modified columns, bind values in a
 * fixed column order, and clear the flags once they succeed; insertAll writes every column
 * whatever the flags say. Reads go through loadResultSet, which read, search and the lazy
 * SQLIterator all use, and it leaves the flags cleared, so updating a loaded object writes only
 * the update date until something else is set. Static helpers count, sum, or apply MAX or MIN over
 * rows that match caller-supplied WHERE text, and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A newly constructed instance has every column null and unmodified. It gets its content either
 * from setters followed by insert, or from loadResultSet on a query row.
 */
public class CenbdmMeasuresOffset {
    /**
     * Fixed statement used by insertAll. Its eight placeholders must stay in the same order as the
     * binds in insertAll, which follow this column list one for one.
     */
    private   static final String SQL_INSERT_ALL     = "INSERT INTO CENBDM_MEASURES_OFFSET(ID_MEASURES_OFFSET,CREATE_DATE,UPDATE_DATE,UPDATE_USER"
					+ ",UPDATE_PROGRAM,COD_MEDIDA,DES_MEDIDA,OFFSET)"
					+ " VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Used by delete. It matches on the key alone, so the current idMeasuresOffset value decides
     * which row is removed.
     */
    private   static final String SQL_DELETE         = "DELETE FROM CENBDM_MEASURES_OFFSET WHERE ID_MEASURES_OFFSET=?";
    /**
     * Used by read. Columns are fetched with *, and loadResultSet picks them by name, so the
     * column order in the table does not matter.
     */
    private   static final String SQL_READ           = "SELECT * FROM CENBDM_MEASURES_OFFSET"
					+ " WHERE ID_MEASURES_OFFSET=?";

    /**
     * Each long column stores NULL as 0 with its Null flag set, so callers must test isNull rather
     * than compare the value with 0. Null flags start true and Modified flags start false.
     */
    private   long                idMeasuresOffset;
    private   boolean             idMeasuresOffsetNull = true;
    private   boolean             idMeasuresOffsetModified = false;
    /**
     * Dates are held as java.sql.Date but written with setTimestamp, so any time of day kept in
     * the millis reaches the database.
     */
    private   Date                createDate;
    private   boolean             createDateNull = true;
    private   boolean             createDateModified = false;
    private   Date                updateDate;
    private   boolean             updateDateNull = true;
    private   boolean             updateDateModified = false;
    /**
     * String columns use null for SQL NULL. Their getters hide it by returning an empty string.
     */
    private   String              updateUser;
    private   boolean             updateUserNull = true;
    private   boolean             updateUserModified = false;
    private   String              updateProgram;
    private   boolean             updateProgramNull = true;
    private   boolean             updateProgramModified = false;
    private   long                codMedida;
    private   boolean             codMedidaNull = true;
    private   boolean             codMedidaModified = false;
    private   String              desMedida;
    private   boolean             desMedidaNull = true;
    private   boolean             desMedidaModified = false;
    private   long                offset;
    private   boolean             offsetNull = true;
    private   boolean             offsetModified = false;

    public long getIdMeasuresOffset()
    {
		return idMeasuresOffset;
    }

    /**
     * Marks the key modified so that insert includes it. newId calls this with a sequence value.
     */
    public void setIdMeasuresOffset(long _idMeasuresOffset)
    {
		idMeasuresOffset = _idMeasuresOffset;
		idMeasuresOffsetModified = true;
		idMeasuresOffsetNull = false;
    }

    /**
     * Zeroes the value and flags it null, so insert or update binds SQL NULL of type NUMERIC for
     * this column.
     */
    public void setNullIdMeasuresOffset()
    {
		idMeasuresOffset = 0;
		idMeasuresOffsetModified = true;
		idMeasuresOffsetNull = true;
    }

    /**
     * Returns the SUM of the key column over rows matching _where, through sumByCriteria; see
     * there for what an empty match returns.
     */
    public static double sumIdMeasuresOffset(Connection _connection,
						     String _where) throws SQLException
    {
		return sumByCriteria(_connection, _where,
				     "ID_MEASURES_OFFSET");
    }

    public boolean isNullIdMeasuresOffset()
    {
		return idMeasuresOffsetNull;
    }

    public Date getCreateDate()
    {
		return createDate;
    }

    /**
     * Unlike setCreateDateExtended, this passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime before storing it. The null flag follows the stored
     * result, not the argument.
     */
    public void setCreateDate(Date _createDate)
    {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
    }

    /**
     * Stores the date exactly as given, with no conversion, and derives the null flag from it.
     */
    public void setCreateDateExtended(Date _createDate)
    {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
    }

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

    public Date getUpdateDate()
    {
		return updateDate;
    }

    /**
     * setUpdateDate and setUpdateDateExtended both store the value unchanged. insert and update
     * call this one to stamp the current time when no caller has set the column.
     */
    public void setUpdateDate(Date _updateDate)
    {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
    }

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
     * Returns an empty string both for a null column and for the literal text "null". Use
     * isNullUpdateUser to tell SQL NULL apart from an empty value.
     */
    public String getUpdateUser()
    {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
    }

    /**
     * Passing null here has the same effect as setNullUpdateUser, because the null flag is derived
     * from the argument.
     */
    public void setUpdateUser(String _updateUser)
    {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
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
     * Same mapping as getUpdateUser: null and the text "null" both come back as an empty string.
     */
    public String getUpdateProgram()
    {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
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

    public long getCodMedida()
    {
		return codMedida;
    }

    /**
     * Setting any value, including 0, clears the null flag. Only setNullCodMedida makes the column
     * NULL.
     */
    public void setCodMedida(long _codMedida)
    {
		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
    }

    public void setNullCodMedida()
    {
		codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
    }

    /**
     * SUM of COD_MEDIDA over rows matching _where; an empty match gives 0.0 (see sumByCriteria).
     */
    public static double sumCodMedida(Connection _connection,
						     String _where) throws SQLException
    {
		return sumByCriteria(_connection, _where,
				     "COD_MEDIDA");
    }

    public boolean isNullCodMedida()
    {
		return codMedidaNull;
    }

    /**
     * Returns an empty string for a null value or the text "null"; isNullDesMedida tells the cases
     * apart.
     */
    public String getDesMedida()
    {
		if (desMedida == null)
			return "";
		if (desMedida.equals("null"))
			return "";
		return desMedida;
    }

    public void setDesMedida(String _desMedida)
    {
		desMedida = _desMedida;
		desMedidaModified = true;
		desMedidaNull = desMedida == null;
    }

    public void setNullDesMedida()
    {
		desMedida = null;
		desMedidaModified = true;
		desMedidaNull = true;
    }

    public boolean isNullDesMedida()
    {
		return desMedidaNull;
    }

    public long getOffset()
    {
		return offset;
    }

    /**
     * Clears the null flag for any value, 0 included, and marks the column for writing.
     */
    public void setOffset(long _offset)
    {
		offset = _offset;
		offsetModified = true;
		offsetNull = false;
    }

    public void setNullOffset()
    {
		offset = 0;
		offsetModified = true;
		offsetNull = true;
    }

    /**
     * SUM of OFFSET over rows matching _where. For example, matching rows with offsets 3 and -1
     * return 2.0.
     */
    public static double sumOffset(Connection _connection,
						     String _where) throws SQLException
    {
		return sumByCriteria(_connection, _where,
				     "OFFSET");
    }

    public boolean isNullOffset()
    {
		return offsetNull;
    }

    /**
     * Builds a new instance by replaying each column through the public setters. Each setter, null
     * or not, sets its Modified flag, so the copy ends with all eight columns marked modified
     * whatever the source's flags were. An insert on the copy therefore writes every column.
     */
    public CenbdmMeasuresOffset copy()
    {
		CenbdmMeasuresOffset newObj = new CenbdmMeasuresOffset();

                if (idMeasuresOffsetNull)
                    newObj.setNullIdMeasuresOffset();
                else
                    newObj.setIdMeasuresOffset(getIdMeasuresOffset());

                if (createDateNull)
                    newObj.setNullCreateDate();
                else
                    newObj.setCreateDate(getCreateDate());

                if (updateDateNull)
                    newObj.setNullUpdateDate();
                else
                    newObj.setUpdateDate(getUpdateDate());

                if (updateUserNull)
                    newObj.setNullUpdateUser();
                else
                    newObj.setUpdateUser(getUpdateUser());

                if (updateProgramNull)
                    newObj.setNullUpdateProgram();
                else
                    newObj.setUpdateProgram(getUpdateProgram());

                if (codMedidaNull)
                    newObj.setNullCodMedida();
                else
                    newObj.setCodMedida(getCodMedida());

                if (desMedidaNull)
                    newObj.setNullDesMedida();
                else
                    newObj.setDesMedida(getDesMedida());

                if (offsetNull)
                    newObj.setNullOffset();
                else
                    newObj.setOffset(getOffset());


		return newObj;
    }

    /**
     * Called after a successful write or a load, so that later inserts and updates send only the
     * columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
		idMeasuresOffsetModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		codMedidaModified = false;
		desMedidaModified = false;
		offsetModified = false;
    }

    /**
     * Marks every column as changed. delete calls this so that the same object can be inserted
     * again with all its columns.
     */
    protected void setModifiedFlags()
    {
		idMeasuresOffsetModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		codMedidaModified = true;
		desMedidaModified = true;
		offsetModified = true;
    }

    /**
     * Builds an INSERT that names only the modified columns, binds them and runs it. It returns
     * true whenever no exception is thrown.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(115);
        StringBuffer strValues = new StringBuffer(24);
        // Separator written before each column: a space for the first, then a comma. For example,
        // if only UPDATE_DATE and COD_MEDIDA are modified, the column list becomes
        // "UPDATE_DATE","COD_MEDIDA" with a leading space, and the values part becomes ?,?
        // likewise.
        char cFirstTime = ' ';

		//Always modified update_date
		if (!updateDateModified)
			setUpdateDate(new Date(System.currentTimeMillis()));

        // By this point UPDATE_DATE is always among the columns, because an unmodified update date
        // has just been stamped. The column list is therefore never empty.
        if (idMeasuresOffsetModified) {
            strColumns.append(cFirstTime);
            // Names are wrapped in double quotes, which in standard SQL makes them case-sensitive
            // identifiers. They must match the stored column names exactly.
            strColumns.append('"');
            strColumns.append("ID_MEASURES_OFFSET");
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

        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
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

        if (codMedidaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (desMedidaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_MEDIDA");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (offsetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OFFSET");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

		// The size passed in is only a starting capacity; the StringBuffer grows if the text turns
		// out longer.
		StringBuffer strSentence = new StringBuffer(6 + 40 + strColumns.length() +
						    strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEASURES_OFFSET(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Binding must visit the columns in the same order, and with the same modified tests,
			// as the column list above, or values would land in the wrong placeholders. iIndex
			// advances only for included columns.
			ps = _connection.prepareStatement(strSentence.toString());

            if (idMeasuresOffsetModified) {
                // A null column is bound with setNull and a JDBC type; a non-null long is sent
                // with setLong.
                if (idMeasuresOffsetNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idMeasuresOffset);
                iIndex++;
            }

            if (createDateModified) {
                // A non-null date is bound as a Timestamp built from the stored millis; a null one
                // is bound as NULL typed DATE.
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }

            if (codMedidaModified) {
                if (codMedidaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codMedida);
                iIndex++;
            }

            if (desMedidaModified) {
                if (desMedidaNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desMedida);
                iIndex++;
            }

            if (offsetModified) {
                if (offsetNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, offset);
                iIndex++;
            }

			// If this throws, the flag reset below is skipped, so the object keeps its modified
			// state and a retry sends the same columns.
			ps.executeUpdate();
        } finally {
            // The statement is closed whether or not execution succeeded.
            if (ps != null)
            ps.close();
        }

        resetModifiedFlags();
		return true;
    }

    /**
     * Writes all eight columns with the fixed SQL_INSERT_ALL and binds SQL NULL wherever a null
     * flag is set. Unlike insert, it ignores the modified flags and does not stamp the update
     * date.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps =_connection.prepareStatement(SQL_INSERT_ALL);

            // The binds run in SQL_INSERT_ALL column order, and iIndex moves on after every
            // column, giving placeholders 1 through 8.
            if (idMeasuresOffsetNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idMeasuresOffset);
            iIndex++;

            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;

            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;

            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;

            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;

            if (codMedidaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codMedida);
            iIndex++;

            if (desMedidaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, desMedida);
            iIndex++;

            if (offsetNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, offset);
            iIndex++;

			ps.executeUpdate();
		} finally {
            if (ps != null)
            ps.close();
        }

        // Clears the flags just as insert does, so only later changes count as modified.
        resetModifiedFlags();
		return true;
    }

    /**
     * Updates the row whose key equals the current idMeasuresOffset, setting only the modified
     * columns. Throws GcgcCorruptedRegisterException when no row matches.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException 
    {
        StringBuffer strSet = new StringBuffer(131);
        // Same separator scheme as insert. For example, if only UPDATE_DATE and OFFSET are
        // modified, the SET text is UPDATE_DATE=?,OFFSET=? with a leading space.
        char cFirstTime = ' ';
        // Records whether any column entered the SET list. Because the update date is always
        // stamped as modified first, this always ends true and the statement is always built.
        boolean bUpdate = false;

		//Always modified update_date
		if (!updateDateModified)
			setUpdateDate(new Date(System.currentTimeMillis()));

        if (idMeasuresOffsetModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURES_OFFSET");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

        if (codMedidaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

        if (desMedidaModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

        if (offsetModified) {
            strSet.append(cFirstTime);
            strSet.append("OFFSET");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }

		if (bUpdate) {
			// Starting capacity only; the buffer grows if needed.
			StringBuffer strSentence = new StringBuffer(61 +
							    strSet.length());

			strSentence.append("UPDATE CENBDM_MEASURES_OFFSET");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_MEASURES_OFFSET");
			strSentence.append("=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate =_connection.prepareStatement(strSentence.toString());

				//Fills in the SET part
                if (idMeasuresOffsetModified) {
                    if (idMeasuresOffsetNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idMeasuresOffset);
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }

                if (codMedidaModified) {
                    if (codMedidaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codMedida);
                    iIndex++;
                }

                if (desMedidaModified) {
                    if (desMedidaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desMedida);
                    iIndex++;
                }

                if (offsetModified) {
                    if (offsetNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, offset);
                    iIndex++;
                }


				// The WHERE key takes the index right after the SET values. With three SET
				// columns, for example, it binds at index 4.
				psUpdate.setLong(iIndex, idMeasuresOffset);
				iIndex++;

				// Zero affected rows means no row had this key. That is reported as an exception,
				// which also leaves the modified flags set.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEASURES_OFFSET");
			} finally {
                if (psUpdate != null)
                psUpdate.close();
            }

            // Reached only after at least one row was changed.
            resetModifiedFlags();
		}
		return true;
    }

    /**
     * Deletes by the current key and throws GcgcCorruptedRegisterException when no row had it.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException 
    {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps =_connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idMeasuresOffset);
			iIndex++;

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEASURES_OFFSET");
		} finally {
            if (ps != null)
            ps.close();
        }

        // Marks every column modified so that a later insert writes the whole object back.
        setModifiedFlags();
		return true;
    }

    /**
     * Returns the object for the given key, or null when no row matches. Only the first returned
     * row is loaded.
     */
    public static CenbdmMeasuresOffset read(Connection _connection,long _idMeasuresOffset) throws SQLException
    {
		CenbdmMeasuresOffset refCenbdmMeasuresOffset = new CenbdmMeasuresOffset();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps =_connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idMeasuresOffset);
		iIndex++;

		// Closing the statement below also closes this result set, under JDBC rules.
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdmMeasuresOffset.loadResultSet(rs);
		else
			refCenbdmMeasuresOffset = null;
		ps.close();

		return refCenbdmMeasuresOffset;
    }

    /**
     * Copies the row under the cursor of _rs into this object by column name, then clears the
     * modified flags so the object starts unchanged. The caller positions the cursor; this method
     * never calls next.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
                idMeasuresOffset = _rs.getLong("ID_MEASURES_OFFSET");
                // wasNull must be read straight after the getter for a column, because it reports
                // only on the last value read. A NULL key loads as 0 with the flag true.
                idMeasuresOffsetNull = _rs.wasNull();

                // A present date is fetched twice and copied into a new Date. wasNull then reports
                // on the second read, or on the first read when the column is NULL.
                if (_rs.getDate("CREATE_DATE") != null)
                    createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
                else
                    createDate = (Date) null;
                createDateNull = _rs.wasNull();

                if (_rs.getDate("UPDATE_DATE") != null)
                    updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
                else
                    updateDate = (Date) null;
                updateDateNull = _rs.wasNull();

                // For string columns a NULL comes back as a null reference, and wasNull sets the
                // matching flag.
                updateUser = _rs.getString("UPDATE_USER");
                updateUserNull = _rs.wasNull();

                updateProgram = _rs.getString("UPDATE_PROGRAM");
                updateProgramNull = _rs.wasNull();

                codMedida = _rs.getLong("COD_MEDIDA");
                codMedidaNull = _rs.wasNull();

                desMedida = _rs.getString("DES_MEDIDA");
                desMedidaNull = _rs.wasNull();

                offset = _rs.getLong("OFFSET");
                offsetNull = _rs.wasNull();

		resetModifiedFlags();
    }

    /**
     * Runs SELECT * with caller-supplied WHERE and ORDER BY text appended as given, and loads
     * every row into a Vector. A null or blank string skips its clause; no match gives an empty
     * Vector.
     */
    public static Vector search(Connection _connection,
					String _where, String _sort) throws SQLException
    {
		String query = "SELECT * FROM CENBDM_MEASURES_OFFSET ";

		// For example, _where "COD_MEDIDA = 5" and _sort "OFFSET" produce SELECT * FROM
		// CENBDM_MEASURES_OFFSET WHERE COD_MEDIDA = 5 ORDER BY OFFSET, with some extra spaces.
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The whole result is read into memory before the statement is closed.
		Vector myCenbdmMeasuresOffsetes = new Vector();

		while (ls_rs.next()) {
			CenbdmMeasuresOffset myCenbdmMeasuresOffset = new CenbdmMeasuresOffset();

			myCenbdmMeasuresOffset.loadResultSet(ls_rs);
			myCenbdmMeasuresOffsetes.addElement(myCenbdmMeasuresOffset);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMeasuresOffsetes;
    }

    /**
     * Builds the same query as search but returns a lazy iterator over the open result. The caller
     * must call close on the iterator to release the statement.
     */
    public static ISQLIterator searchIterator(Connection _connection,
						 String _where, String _sort) throws SQLException
    {
		String query = "SELECT * FROM CENBDM_MEASURES_OFFSET ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		// The statement is left open here; SQLIterator.close reaches it through the result set.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmMeasuresOffsetes = new SQLIterator(ls_rs);
		return itCenbdmMeasuresOffsetes;
    }

    /**
     * Counts rows matching _where. COUNT(*) returns exactly one row even when nothing matches, so
     * the result is then 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEASURES_OFFSET ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
    }

    /**
     * Sums the named column over matching rows. When no row matches, SQL SUM yields NULL, which
     * getDouble maps to 0.0, so an empty match and a true zero sum look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEASURES_OFFSET ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
    }

    /**
     * Applies the given aggregate name to the column and returns the single value. Returns null
     * when no row comes back or when the aggregate itself is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
						     String _function) throws SQLException
    {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEASURES_OFFSET ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// A BigDecimal result is turned into a Double, and a Timestamp into a java.sql.Date
			// with the same millis. Other types pass through unchanged.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
    }

    /**
     * MAX over the matching rows. Returns null when nothing matches, since MAX over no rows is
     * NULL.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN over the matching rows, with the same conversions and null result as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value of the CENBDM_PK_MEASURES_OFFSET sequence from the default generator,
     * passing the class name and the connection. It stores the value as the key and marks it
     * modified; call it before insert when no key is supplied.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdMeasuresOffset(SequenceGeneratorManager
					.getInstance()
					.getDefaultGenerator()
					.getSequence("CENBDM_PK_MEASURES_OFFSET", getClass()
							 .getName(), _connection));
    }

    /**
     * Borrows a pooled connection for the sequence call and returns it in finally, even when the
     * call throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
            if (conn != null)
            refPool.freeConnection(conn);
        }
    }

    /**
     * Wraps an open result set with one row of lookahead: ne says whether the cursor sits on a row
     * not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
		boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
			// Advancing here puts the cursor on the first row, so hasNext is already true for a
			// non-empty result before any call to next.
			ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
		}

        /**
         * Loads the current row, then advances, so each row is returned once. With two rows, for
         * example, next returns row 1 and then row 2, after which hasNext is false and another
         * call throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdmMeasuresOffset myCenbdmMeasuresOffset = new CenbdmMeasuresOffset();
				myCenbdmMeasuresOffset.loadResultSet(rs);
				ne = rs.next();
				return (Object) myCenbdmMeasuresOffset;
			} else
				throw new NoSuchElementException();
        }

        /**
         * Closes the statement found through the result set, then the result set itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
			rs.close();
        }
    }

}
