/*
 * Maps one row of table CENSAP_MODEL_S6 onto an object that holds fifteen columns, each kept as a
 * value, a Null flag and a Modified flag. Setters mark a column as modified and set its Null flag.
 * insert and update build SQL that names only the modified columns and bind the parameters in one
 * fixed column order, then clear the Modified flags. read, search and the iterator all fill
 * objects through loadResultSet, which copies every value and Null flag from the current row and
 * clears the Modified flags, so a freshly loaded object writes nothing until a setter runs. newId
 * draws idModel from a database sequence before an insert, and update and delete find the row by
 * idModel.
 */
package com.cydenex.ocen.sap.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * S6 report filled from a configuration.
 * <p>Table CENSAP_MODEL_S6, key ID_MODEL.</p>
 */
public class CensapModelS6
{
    /**
     * Lists all fifteen columns in the same order in which insertAll binds them; the parameters
     * are matched by position, so adding or moving a column means changing both this text and that
     * binding sequence.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENSAP_MODEL_S6(ID_MODEL,ID_CONF,ID_NODE,REPORT_TYPE,CREATE_DATE,FEC_HOR_CRE,USER_REPORT,GENERATE,ORIGIN,STATE,BLOCK,LOGO,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete, which binds only the in-memory idModel, so the row removed is the one whose
     * key equals that field, whatever the other fields hold.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENSAP_MODEL_S6 WHERE ID_MODEL=?";
    /**
     * Used by read; loadResultSet then fetches each column by name, so the order of columns in the
     * table does not matter.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENSAP_MODEL_S6 WHERE ID_MODEL=?";

    /**
     * The columns we are going to work with.
     */
    private long idModel;
    /**
     * Every column has the same three fields. The Null flag starts true, so a column that was
     * never set is written as SQL NULL by insertAll. The Modified flag starts false, so insert and
     * update leave that column out.
     */
    private boolean idModelNull = true;
    /**
     * Setters and setNull methods turn this on. insert and update use it to choose the columns
     * they send, and resetModifiedFlags turns it off after a successful write or a load.
     */
    private boolean idModelModified = false;
    private long idConf;
    private boolean idConfNull = true;
    private boolean idConfModified = false;
    private long idNode;
    private boolean idNodeNull = true;
    private boolean idNodeModified = false;
    private String reportType;
    private boolean reportTypeNull = true;
    private boolean reportTypeModified = false;
    /**
     * Held as java.sql.Date, but every write binds it as a Timestamp built from its milliseconds,
     * so any time of day it carries reaches the database.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date fecHorCre;
    private boolean fecHorCreNull = true;
    private boolean fecHorCreModified = false;
    private String userReport;
    private boolean userReportNull = true;
    private boolean userReportModified = false;
    /**
     * Written to the database as the number 1 or 0 and read back with getBoolean; the separate
     * Null flag is what tells a NULL column from false.
     */
    private boolean generate;
    private boolean generateNull = true;
    private boolean generateModified = false;
    private String origin;
    private boolean originNull = true;
    private boolean originModified = false;
    private String state;
    private boolean stateNull = true;
    private boolean stateModified = false;
    private String block;
    private boolean blockNull = true;
    private boolean blockModified = false;
    private String logo;
    private boolean logoNull = true;
    private boolean logoModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Leaves every column null and unmodified; callers fill it through setters or through
     * loadResultSet.
     */
    public CensapModelS6()
    {
    }

    /**
     * IdModel accessor.
     * <p>Mapped to column: ID_MODEL</p>
     * @return The IdModel value.
     */
    public long getIdModel()
    {
        // Returns 0 both for a stored zero and for a NULL column, because JDBC getLong yields 0
        // for NULL and setNullIdModel also stores 0; isNullIdModel tells the two apart.
        return idModel;
    }

    /**
     * IdModel accessor.
     * <p>Mapped to column: ID_MODEL</p>
     * @param _idModel The IdModel to set.
     */
    public void setIdModel(final long _idModel)
    {
        // After this call the next insert or update includes ID_MODEL. update also uses the
        // current idModel in its WHERE clause, so after the key changes, update looks for the row
        // under the new value.
        idModel = _idModel;
        idModelModified = true;
        idModelNull = false;
    }

    public void setNullIdModel()
    {
        // Zeroing the value keeps getIdModel predictable, while the Null flag makes insert and
        // update bind a NUMERIC NULL instead of 0.
        idModel = 0;
        idModelModified = true;
        idModelNull = true;
    }

    public boolean isNullIdModel()
    {
        return this.idModelNull;
    }

    /**
     * IdConf accessor.
     * <p>Mapped to column: ID_CONF</p>
     * @return The IdConf value.
     */
    public long getIdConf()
    {
        // Like getIdModel, this gives 0 for NULL; check isNullIdConf when 0 matters.
        return idConf;
    }

    /**
     * IdConf accessor.
     * <p>Mapped to column: ID_CONF</p>
     * @param _idConf The IdConf to set.
     */
    public void setIdConf(final long _idConf)
    {
        idConf = _idConf;
        idConfModified = true;
        idConfNull = false;
    }

    public void setNullIdConf()
    {
        // Same pattern as setNullIdModel: the value becomes 0, the column is still written, and it
        // is written as NULL.
        idConf = 0;
        idConfModified = true;
        idConfNull = true;
    }

    public boolean isNullIdConf()
    {
        return this.idConfNull;
    }

    /**
     * IdNode accessor.
     * <p>Mapped to column: ID_NODE</p>
     * @return The IdNode value.
     */
    public long getIdNode()
    {
        // Gives 0 for NULL; isNullIdNode distinguishes the two.
        return idNode;
    }

    /**
     * IdNode accessor.
     * <p>Mapped to column: ID_NODE</p>
     * @param _idNode The IdNode to set.
     */
    public void setIdNode(final long _idNode)
    {
        idNode = _idNode;
        idNodeModified = true;
        idNodeNull = false;
    }

    public void setNullIdNode()
    {
        idNode = 0;
        idNodeModified = true;
        idNodeNull = true;
    }

    public boolean isNullIdNode()
    {
        return this.idNodeNull;
    }

    /**
     * ReportType accessor.
     * <p>Mapped to column: REPORT_TYPE</p>
     * @return The ReportType value.
     */
    public String getReportType()
    {
        // Never returns null: both a Java null and the four-letter text "null" come back as an
        // empty string, so callers that need to tell these apart must use isNullReportType.
        if (reportType==null)
            return "";
        if (reportType.equals("null"))
            return "";
        else
            return reportType;
    }

    /**
     * ReportType accessor.
     * <p>Mapped to column: REPORT_TYPE</p>
     * @param _reportType The ReportType to set.
     */
    public void setReportType(final String _reportType)
    {
        // The Null flag follows the argument, so passing null has the same effect as
        // setNullReportType. A non-null text "null" is stored and written as that text, although
        // the getter shows it as empty.
        reportType = _reportType;
        reportTypeModified = true;
        reportTypeNull = (reportType==null);
    }

    public void setNullReportType()
    {
        reportType = null;
        reportTypeModified = true;
        reportTypeNull = true;
    }

    public boolean isNullReportType()
    {
        return this.reportTypeNull;
    }

    /**
     * CreateDate accessor. Date of the report.
     * <p>Mapped to column: CREATE_DATE</p>
     * @return The CreateDate value.
     */
    public java.sql.Date getCreateDate()
    {
        // Unlike the string getters, this may return null, both for a fresh object and for a NULL
        // column.
        return createDate;
    }

    /**
     * CreateDate accessor.
     * <p>Mapped to column: CREATE_DATE</p>
     * @param _createDate The CreateDate to set.
     */
    public void setCreateDate(final java.sql.Date _createDate)
    {
        // Keeps the day only; setCreateDateExtended keeps the time as well.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        // The Null flag is taken from the stored result of the helper, not from the argument.
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    /**
     * Stores the given Date unchanged, time of day included; a write then passes its full
     * milliseconds as a Timestamp.
     */
    public void setCreateDateExtended(final java.sql.Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setNullCreateDate()
    {
        // The column is still marked modified, so the next insert or update writes DATE NULL into
        // CREATE_DATE.
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }

    /**
     * FecHorCre accessor.
     * <p>Mapped to column: FEC_HOR_CRE</p>
     * @return The FecHorCre value.
     */
    public java.sql.Date getFecHorCre()
    {
        // May return null. After loadResultSet it carries the full timestamp from the database,
        // because the load does not drop the time part.
        return fecHorCre;
    }

    /**
     * FecHorCre accessor.
     * <p>Mapped to column: FEC_HOR_CRE</p>
     * @param _fecHorCre The FecHorCre to set.
     */
    public void setFecHorCre(final java.sql.Date _fecHorCre)
    {
        // Keeps the day only; setFecHorCreExtended keeps the time as well.
        fecHorCre = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorCre);
        fecHorCreModified = true;
        fecHorCreNull = (fecHorCre==null);
    }

    public void setFecHorCreExtended(final java.sql.Date _fecHorCre)
    {
        // Keeps the time part; compare with setFecHorCre.
        fecHorCre = _fecHorCre;
        fecHorCreModified = true;
        fecHorCreNull = (fecHorCre==null);
    }

    public void setNullFecHorCre()
    {
        fecHorCre = null;
        fecHorCreModified = true;
        fecHorCreNull = true;
    }

    public boolean isNullFecHorCre()
    {
        return this.fecHorCreNull;
    }

    /**
     * UserReport accessor.
     * <p>Mapped to column: USER_REPORT</p>
     * @return The UserReport value.
     */
    public String getUserReport()
    {
        // Maps null and the text "null" to an empty string; isNullUserReport is the reliable null
        // test.
        if (userReport==null)
            return "";
        if (userReport.equals("null"))
            return "";
        else
            return userReport;
    }

    /**
     * UserReport accessor.
     * <p>Mapped to column: USER_REPORT</p>
     * @param _userReport The UserReport to set.
     */
    public void setUserReport(final String _userReport)
    {
        // Passing null marks the column as NULL, exactly like setNullUserReport.
        userReport = _userReport;
        userReportModified = true;
        userReportNull = (userReport==null);
    }

    public void setNullUserReport()
    {
        userReport = null;
        userReportModified = true;
        userReportNull = true;
    }

    public boolean isNullUserReport()
    {
        return this.userReportNull;
    }

    /**
     * Generate accessor.
     * <p>Mapped to column: GENERATE</p>
     * @return The Generate value.
     */
    public boolean getGenerate()
    {
        // Returns false both for a stored 0 and for a NULL column; isNullGenerate separates the
        // two.
        return generate;
    }

    /**
     * Generate accessor.
     * <p>Mapped to column: GENERATE</p>
     * @param _generate The Generate to set.
     */
    public void setGenerate(final boolean _generate)
    {
        // Writes bind true as 1 and false as 0.
        generate = _generate;
        generateModified = true;
        generateNull = false;
    }

    public void setNullGenerate()
    {
        // Resets the value to false so getGenerate stays defined, while writes send a NUMERIC
        // NULL.
        generate = false;
        generateModified = true;
        generateNull = true;
    }

    public boolean isNullGenerate()
    {
        return this.generateNull;
    }

    /**
     * Origin accessor.
     * <p>Mapped to column: ORIGIN</p>
     * @return The Origin value.
     */
    public String getOrigin()
    {
        // Empty string for null or "null"; use isNullOrigin to test for NULL.
        if (origin==null)
            return "";
        if (origin.equals("null"))
            return "";
        else
            return origin;
    }

    /**
     * Origin accessor.
     * <p>Mapped to column: ORIGIN</p>
     * @param _origin The Origin to set.
     */
    public void setOrigin(final String _origin)
    {
        // A null argument marks the column NULL for the next write.
        origin = _origin;
        originModified = true;
        originNull = (origin==null);
    }

    public void setNullOrigin()
    {
        origin = null;
        originModified = true;
        originNull = true;
    }

    public boolean isNullOrigin()
    {
        return this.originNull;
    }

    /**
     * State accessor.
     * <p>Mapped to column: STATE</p>
     * @return The State value.
     */
    public String getState()
    {
        // Empty string for null or "null"; isNullState is the null test.
        if (state==null)
            return "";
        if (state.equals("null"))
            return "";
        else
            return state;
    }

    /**
     * State accessor.
     * <p>Mapped to column: STATE</p>
     * @param _state The State to set.
     */
    public void setState(final String _state)
    {
        // A null argument marks STATE as NULL for the next write.
        state = _state;
        stateModified = true;
        stateNull = (state==null);
    }

    public void setNullState()
    {
        state = null;
        stateModified = true;
        stateNull = true;
    }

    public boolean isNullState()
    {
        return this.stateNull;
    }

    /**
     * Block accessor.
     * <p>Mapped to column: BLOCK</p>
     * @return The Block value.
     */
    public String getBlock()
    {
        // Empty string for null or "null"; isNullBlock is the null test.
        if (block==null)
            return "";
        if (block.equals("null"))
            return "";
        else
            return block;
    }

    /**
     * Block accessor.
     * <p>Mapped to column: BLOCK</p>
     * @param _block The Block to set.
     */
    public void setBlock(final String _block)
    {
        // A null argument marks BLOCK as NULL for the next write.
        block = _block;
        blockModified = true;
        blockNull = (block==null);
    }

    public void setNullBlock()
    {
        block = null;
        blockModified = true;
        blockNull = true;
    }

    public boolean isNullBlock()
    {
        return this.blockNull;
    }

    /**
     * Logo accessor.
     * <p>Mapped to column: LOGO</p>
     * @return The Logo value.
     */
    public String getLogo()
    {
        // Empty string for null or "null"; isNullLogo is the null test.
        if (logo==null)
            return "";
        if (logo.equals("null"))
            return "";
        else
            return logo;
    }

    /**
     * Logo accessor.
     * <p>Mapped to column: LOGO</p>
     * @param _logo The Logo to set.
     */
    public void setLogo(final String _logo)
    {
        // A null argument marks LOGO as NULL for the next write.
        logo = _logo;
        logoModified = true;
        logoNull = (logo==null);
    }

    public void setNullLogo()
    {
        logo = null;
        logoModified = true;
        logoNull = true;
    }

    public boolean isNullLogo()
    {
        return this.logoNull;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @return The UpdateDate value.
     */
    public java.sql.Date getUpdateDate()
    {
        // May return null; after a load it keeps the time part read from the database.
        return updateDate;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @param _updateDate The UpdateDate to set.
     */
    public void setUpdateDate(final java.sql.Date _updateDate)
    {
        // Keeps the day only; setUpdateDateExtended keeps the time as well.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        // Keeps the time of day; compare with setUpdateDate.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }

    /**
     * UpdateUser accessor.
     * <p>Mapped to column: UPDATE_USER</p>
     * @return The UpdateUser value.
     */
    public String getUpdateUser()
    {
        // Empty string for null or "null"; isNullUpdateUser is the null test.
        if (updateUser==null)
            return "";
        if (updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    /**
     * UpdateUser accessor.
     * <p>Mapped to column: UPDATE_USER</p>
     * @param _updateUser The UpdateUser to set.
     */
    public void setUpdateUser(final String _updateUser)
    {
        // A null argument marks UPDATE_USER as NULL for the next write.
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
        return this.updateUserNull;
    }

    /**
     * UpdateProgram accessor.
     * <p>Mapped to column: UPDATE_PROGRAM</p>
     * @return The UpdateProgram value.
     */
    public String getUpdateProgram()
    {
        // Empty string for null or "null"; isNullUpdateProgram is the null test.
        if (updateProgram==null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    /**
     * UpdateProgram accessor.
     * <p>Mapped to column: UPDATE_PROGRAM</p>
     * @param _updateProgram The UpdateProgram to set.
     */
    public void setUpdateProgram(final String _updateProgram)
    {
        // A null argument marks UPDATE_PROGRAM as NULL for the next write.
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
        return this.updateProgramNull;
    }

    /**
     * Called after a successful insert or insertAll, after an update that wrote something, and at
     * the end of loadResultSet. It clears all fifteen flags, so a later update sends only the
     * columns changed after that point. Values and Null flags are left as they are.
     */
    protected void resetModifiedFlags()
    {
        idModelModified = false;
        idConfModified = false;
        idNodeModified = false;
        reportTypeModified = false;
        createDateModified = false;
        fecHorCreModified = false;
        userReportModified = false;
        generateModified = false;
        originModified = false;
        stateModified = false;
        blockModified = false;
        logoModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
    }

    /**
     * Called by delete. Marking every column modified means a following insert writes the whole
     * row back, with NULL for each column whose Null flag is set.
     */
    protected void setModifiedFlags()
    {
        idModelModified = true;
        idConfModified = true;
        idNodeModified = true;
        reportTypeModified = true;
        createDateModified = true;
        fecHorCreModified = true;
        userReportModified = true;
        generateModified = true;
        originModified = true;
        stateModified = true;
        blockModified = true;
        logoModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(174);
        StringBuffer strValues = new StringBuffer(30);
        StringBuffer strSentence;
        // The separator placed before each column: a space before the first and a comma before
        // every later one. For example, with only ID_MODEL and STATE modified, the lists become "
        // ID_MODEL,STATE" and " ?,?".
        char cFirstTime = ' ';
        // Each modified column adds its name and one placeholder. The order of these checks fixes
        // the parameter positions used in the binding block below.
        if (idModelModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_MODEL");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idConfModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_CONF");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idNodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_NODE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (reportTypeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("REPORT_TYPE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("CREATE_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorCreModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_CRE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (userReportModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("USER_REPORT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (generateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("GENERATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (originModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ORIGIN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (stateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("STATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (blockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("BLOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (logoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("LOGO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_USER");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_PROGRAM");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The extra 40 covers the fixed INSERT text around the two lists. The buffer grows on its
        // own if that is not enough.
        strSentence = new StringBuffer(40+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENSAP_MODEL_S6(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter positions start at 1, as JDBC requires. Each modified column takes the next
        // index, in the same order as the column list, so reordering only one of the two blocks
        // would bind values to the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idModelModified)
            {
                // A modified column always uses up one index, whether it binds a typed NULL or a
                // value.
                if (idModelNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idModel);
                iIndex++;
            }
            if (idConfModified)
            {
                if (idConfNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConf);
                iIndex++;
            }
            if (idNodeModified)
            {
                if (idNodeNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idNode);
                iIndex++;
            }
            if (reportTypeModified)
            {
                if (reportTypeNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, reportType);
                iIndex++;
            }
            // Date columns are bound as Timestamps made from the stored milliseconds, so any time
            // part is kept. A NULL is sent with type DATE.
            if (createDateModified)
            {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (fecHorCreModified)
            {
                if (fecHorCreNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCre.getTime()));
                iIndex++;
            }
            if (userReportModified)
            {
                if (userReportNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, userReport);
                iIndex++;
            }
            // The boolean is sent as NUMERIC 1 or 0. Reading it back with getBoolean turns 1 into
            // true.
            if (generateModified)
            {
                if (generateNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, generate ? 1 : 0);
                iIndex++;
            }
            if (originModified)
            {
                if (originNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, origin);
                iIndex++;
            }
            if (stateModified)
            {
                if (stateNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, state);
                iIndex++;
            }
            if (blockModified)
            {
                if (blockNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, block);
                iIndex++;
            }
            if (logoModified)
            {
                if (logoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, logo);
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            // The finally block closes the statement even when preparing, binding or executing
            // throws.
            if (ps != null)
                ps.close();
        }
        // Reached only after executeUpdate returns. If the insert fails, the Modified flags stay
        // set and a retry sends the same columns.
        resetModifiedFlags();
        // Always true on return; failures arrive as SQLException instead.
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // The statement is fixed with fifteen placeholders. Modified flags are ignored here,
            // and only the Null flags decide between NULL and a value, so columns never set become
            // NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idModelNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idModel);
            iIndex++;
            if (idConfNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idConf);
            iIndex++;
            if (idNodeNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idNode);
            iIndex++;
            if (reportTypeNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, reportType);
            iIndex++;
            // Bound as a Timestamp from the stored milliseconds, as in insert.
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (fecHorCreNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCre.getTime()));
            iIndex++;
            if (userReportNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, userReport);
            iIndex++;
            // Sends 1 or 0, or a NUMERIC NULL.
            if (generateNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, generate ? 1 : 0);
            iIndex++;
            if (originNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, origin);
            iIndex++;
            if (stateNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, state);
            iIndex++;
            if (blockNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, block);
            iIndex++;
            if (logoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, logo);
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            // Ends with iIndex at 16, one past the last of the fifteen placeholders.
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flags only on success, as insert does.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(174);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Stays false when no setter has run since the last write or load. In that case no
        // statement is prepared and the method returns true without touching the database.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Builds "COL=?" items with the same separator rule as insert. For example, with STATE and
        // LOGO modified the SET list is " STATE=?,LOGO=?".
        if (idModelModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_MODEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idConfModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idNodeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_NODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (reportTypeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("REPORT_TYPE");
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
        if (fecHorCreModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CRE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (userReportModified)
        {
            strSet.append(cFirstTime);
            strSet.append("USER_REPORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (generateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GENERATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (originModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ORIGIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (stateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("STATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (blockModified)
        {
            strSet.append(cFirstTime);
            strSet.append("BLOCK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (logoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("LOGO");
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
        if (hasColumnToUpdate)
        {
            // The extra 75 covers the fixed UPDATE and WHERE text.
            strSentence = new StringBuffer(75+strSet.length());
            strSentence.append("UPDATE CENSAP_MODEL_S6 SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MODEL=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds in exactly the order of the SET list; the key placeholder in WHERE comes
                // after all of them.
                if (idModelModified)
                {
                    if (idModelNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idModel);
                    iIndex++;
                }
                if (idConfModified)
                {
                    if (idConfNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConf);
                    iIndex++;
                }
                if (idNodeModified)
                {
                    if (idNodeNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idNode);
                    iIndex++;
                }
                if (reportTypeModified)
                {
                    if (reportTypeNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, reportType);
                    iIndex++;
                }
                // Date values are sent as Timestamps with their full milliseconds, as in insert.
                if (createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (fecHorCreModified)
                {
                    if (fecHorCreNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCre.getTime()));
                    iIndex++;
                }
                if (userReportModified)
                {
                    if (userReportNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, userReport);
                    iIndex++;
                }
                // Sends 1 or 0, or a NUMERIC NULL.
                if (generateModified)
                {
                    if (generateNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, generate ? 1 : 0);
                    iIndex++;
                }
                if (originModified)
                {
                    if (originNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, origin);
                    iIndex++;
                }
                if (stateModified)
                {
                    if (stateNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, state);
                    iIndex++;
                }
                if (blockModified)
                {
                    if (blockNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, block);
                    iIndex++;
                }
                if (logoModified)
                {
                    if (logoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, logo);
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                // The WHERE key takes the index after the last SET value. With only STATE and LOGO
                // modified, those use 1 and 2 and idModel uses 3. The raw field is bound even when
                // its Null flag is set.
                psUpdate.setLong(iIndex, idModel);
                iIndex++;
                // Zero affected rows means no row has this idModel. The exception leaves the
                // method before resetModifiedFlags, so the changes stay pending.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_MODEL_S6");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Runs only when something was written, and only after at least one row changed.
            resetModifiedFlags();
        }
        // Also true when nothing was modified and no SQL was sent.
        return true;
    }

    /**
     * Deletes this object from the database, using its key.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The key comes only from the idModel field; values and flags of other columns play no
            // part.
            ps.setLong(iIndex, idModel);
            iIndex++;
            // Throws when no row matched, before setModifiedFlags runs, so the object is
            // unchanged.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_MODEL_S6");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The object keeps all its values and now counts every column as modified, so calling
        // insert next recreates the deleted row in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CensapModelS6 with the given key, or null if there is none.
     */
    public static CensapModelS6 read(Connection _connection, long _idModel)
        throws SQLException
    {
        ResultSet rs;
        // Created before the query and replaced by null when no row matches, so callers must check
        // for null.
        CensapModelS6 refCensapModelS6 = new CensapModelS6();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idModel);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first row is loaded; since ID_MODEL is the key, at most one row is
            // expected.
            if (rs.next())
                refCensapModelS6.loadResultSet(rs);
            else
                refCensapModelS6 = null;
            rs.close();
        }
        finally
        {
            // Closing the statement in finally also closes its ResultSet under JDBC rules,
            // including on an exception.
            if (ps != null)
                ps.close();
        }
        return refCensapModelS6;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Columns are fetched by name. Each wasNull call must come straight after its get, because
        // wasNull reports on the most recent read, and moving any get between the pairs would set
        // the wrong Null flag.
        idModel = _rs.getLong("ID_MODEL");
        idModelNull = _rs.wasNull();
        idConf = _rs.getLong("ID_CONF");
        idConfNull = _rs.wasNull();
        idNode = _rs.getLong("ID_NODE");
        idNodeNull = _rs.wasNull();
        reportType = _rs.getString("REPORT_TYPE");
        reportTypeNull = _rs.wasNull();
        // Read as a Timestamp and turned into java.sql.Date with the same milliseconds, so the
        // time of day survives here even though setCreateDate would drop it.
        Timestamp tsCreateDate = _rs.getTimestamp("CREATE_DATE");
        createDateNull = _rs.wasNull();
        createDate = (tsCreateDate != null) ? new java.sql.Date(tsCreateDate.getTime()) : null;
        Timestamp tsFecHorCre = _rs.getTimestamp("FEC_HOR_CRE");
        fecHorCreNull = _rs.wasNull();
        fecHorCre = (tsFecHorCre != null) ? new java.sql.Date(tsFecHorCre.getTime()) : null;
        userReport = _rs.getString("USER_REPORT");
        userReportNull = _rs.wasNull();
        // For a numeric column, JDBC getBoolean gives true for 1 and false for 0. A NULL gives
        // false with wasNull true.
        generate = _rs.getBoolean("GENERATE");
        generateNull = _rs.wasNull();
        origin = _rs.getString("ORIGIN");
        originNull = _rs.wasNull();
        state = _rs.getString("STATE");
        stateNull = _rs.wasNull();
        block = _rs.getString("BLOCK");
        blockNull = _rs.wasNull();
        logo = _rs.getString("LOGO");
        logoNull = _rs.wasNull();
        Timestamp tsUpdateDate = _rs.getTimestamp("UPDATE_DATE");
        updateDateNull = _rs.wasNull();
        updateDate = (tsUpdateDate != null) ? new java.sql.Date(tsUpdateDate.getTime()) : null;
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // Makes the loaded object unmodified, so an immediate update sends nothing and insert
        // would name no columns.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // _where and _sort are pasted in as written, so they must be SQL fragments valid for this
        // table; null or blank text drops that clause. With "STATE='A'" and "ID_MODEL" the query
        // becomes "SELECT * FROM CENSAP_MODEL_S6 WHERE STATE='A'  ORDER BY ID_MODEL ".
        String query = "SELECT * FROM CENSAP_MODEL_S6 ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        // Returned empty, not null, when no row matches.
        Vector myCensapModelS6es = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CensapModelS6 myCensapModelS6 = new CensapModelS6();
                // Each row gets its own object, loaded and flagged as unmodified.
                myCensapModelS6.loadResultSet(ls_rs);
                myCensapModelS6es.addElement(myCensapModelS6);
            }
            ls_rs.close();
        }
        finally
        {
            // The statement is closed even if reading a row throws; closing it also releases its
            // result set.
            myStatement.close();
        }
        return myCensapModelS6es;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // Builds the same text as search from _where and _sort.
        String query = "SELECT * FROM CENSAP_MODEL_S6 ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row at once. The caller must call close on it to release
        // both the ResultSet and its Statement.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // The alias lets the count be read by name below. A null or blank _where counts the whole
        // table.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENSAP_MODEL_S6 ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY returns exactly one row, so the result is read without
            // checking next.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        // Stays 0 only when the table or the filtered set is empty; SQL errors arrive as
        // SQLException.
        return ll_recordCount;
    }

    /**
     * Takes the next value of CENSAP_SEQ_MODEL_S6 as the new idModel.
     */
    public void newId(java.sql.Connection _connection)
        throws SQLException
    {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            // Takes the next value of the named sequence with the NEXTVAL FROM DUAL syntax. Each
            // call uses up a value even if the object is never inserted.
            rs = st.executeQuery("SELECT CENSAP_SEQ_MODEL_S6.NEXTVAL FROM DUAL");
            if (rs.next())
                setIdModel(rs.getLong(1));
            rs.close();
        }
        finally
        {
            // Closes the statement, and with it the result set, even when the query fails.
            if (st != null)
                st.close();
        }
    }

    /**
     * A look-ahead iterator over an open result set: it is always one row ahead, so hasNext can
     * answer without touching the database.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        /**
         * Owned by the iterator until close, which also closes the Statement that produced it.
         */
        java.sql.ResultSet rs;
        /**
         * True while rs sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moving to the first row here is what lets hasNext answer correctly for an empty
            // result on its very first call.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row into a new object and only then advances, updating ne. Once
            // the rows run out, each further call throws NoSuchElementException.
            if (hasNext())
            {
                CensapModelS6 myCensapModelS6 = new CensapModelS6();
                myCensapModelS6.loadResultSet(rs);
                ne = rs.next();
                return myCensapModelS6;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the Statement found through the result set, which releases the statement
            // created by searchIterator, and then the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
