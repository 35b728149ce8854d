package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdmMeaMatrixDat {


    //Sentencias SQL
    private static final String SQL_INSERT_ALL =    "INSERT INTO CENBDM_MEA_MATRIX_DAT(ID_MEA_MATRIX_DAT,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX,DATE_TS,ID_DOCUM,FLAG_VALID,FLAG_BLOCK,FLAG_1,CRIT_1,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE =        "DELETE FROM CENBDM_MEA_MATRIX_DAT WHERE ID_MEA_MATRIX_DAT=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ =          "SELECT * FROM CENBDM_MEA_MATRIX_DAT WHERE ID_MEA_MATRIX_DAT=?";

    //DATOS DEL REGISTRO
    private long    idMeaMatrixDat;
    private boolean idMeaMatrixDatNull      = true;
    private boolean idMeaMatrixDatModified  = false;
    private Date    fecHorAct;
    private boolean fecHorActNull           = true;
    private boolean fecHorActModified       = false;
    private String  codUsuarioAct;
    private boolean codUsuarioActNull       = true;
    private boolean codUsuarioActModified   = false;
    private long    optimistLock;
    private boolean optimistLockNull        = true;
    private boolean optimistLockModified    = false;
    private long    idMeaMatrix;
    private boolean idMeaMatrixNull         = true;
    private boolean idMeaMatrixModified     = false;
    private Timestamp dateTs;
    private boolean dateTsNull              = true;
    private boolean dateTsModified          = false;
    private long    idDocum;
    private boolean idDocumNull             = true;
    private boolean idDocumModified         = false;
    private boolean flagValid;
    private boolean flagValidNull           = true;
    private boolean flagValidModified       = false;
    private boolean flagBlock;
    private boolean flagBlockNull           = true;
    private boolean flagBlockModified       = false;
    private String  flag1;
    private boolean flag1Null               = true;
    private boolean flag1Modified           = false;
    private String  crit1;
    private boolean crit1Null               = true;
    private boolean crit1Modified           = false;


    /**
     Gets the value of idMeaMatrixDat.
     @return value of idMeaMatrixDat.
     */
    public long getIdMeaMatrixDat()
    {
        return idMeaMatrixDat;
    }

    /**
     Sets the value of idMeaMatrixDat.
     @param _idMeaMatrixDat value to assign to idMeaMatrixDat.
     */
    public void setIdMeaMatrixDat(long _idMeaMatrixDat)
    {
        idMeaMatrixDat = _idMeaMatrixDat;
        idMeaMatrixDatModified = true;
        idMeaMatrixDatNull = false;
    }

        /**
     Sets null value in idMeaMatrixDat.
     */
    public void setNullIdMeaMatrixDat()
    {
        idMeaMatrixDat = 0;
        idMeaMatrixDatModified = true;
        idMeaMatrixDatNull = true;
    }

    /**
     * Gets the sumatory of the field idMeaMatrixDat in the set of records defined by the criteria.
     * @param _connection Connection
     * @param _where the filter to apply.
     * @throws SQLException exception.
     * @return the sumatory of the field idMeaMatrixDat in the set of records defined by the criteria.
     */
    public static double sumIdMeaMatrixDat(Connection _connection, String _where)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.sumByCriteria(_connection, _where, "ID_MEA_MATRIX_DAT");         //NOI18N
    }

        /**
     Tells if the value in idMeaMatrixDat is null.
     @return true if the value in idMeaMatrixDat is null.
     */
    public boolean isNullIdMeaMatrixDat()
    {
        return idMeaMatrixDatNull;
    }

    /**
     Gets the value of fecHorAct.
     @return value of fecHorAct.
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     Sets the value of fecHorAct.
     @param _fecHorAct value to assign to fecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

        /**
     Sets null value in fecHorAct.
     */
    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

        /**
     Tells if the value in fecHorAct is null.
     @return true if the value in fecHorAct is null.
     */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     Gets the value of codUsuarioAct.
     @return value of codUsuarioAct.
     */
    public String getCodUsuarioAct()
    {
        if (codUsuarioAct == null)
                return "";
        if(codUsuarioAct.equals("null"))
                return "";
        return codUsuarioAct;
    }

    /**
     Sets the value of codUsuarioAct.
     @param _codUsuarioAct value to assign to codUsuarioAct.
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = codUsuarioAct == null;
    }

        /**
     Sets null value in codUsuarioAct.
     */
    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

        /**
     Tells if the value in codUsuarioAct is null.
     @return true if the value in codUsuarioAct is null.
     */
    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }

    /**
     Gets the value of optimistLock.
     @return value of optimistLock.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     Sets the value of optimistLock.
     @param _optimistLock value to assign to optimistLock.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

        /**
     Sets null value in optimistLock.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Gets the sumatory of the field optimistLock in the set of records defined by the criteria.
     * @param _connection Connection
     * @param _where the filter to apply.
     * @throws SQLException exception.
     * @return the sumatory of the field optimistLock in the set of records defined by the criteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");         //NOI18N
    }

        /**
     Tells if the value in optimistLock is null.
     @return true if the value in optimistLock is null.
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     Gets the value of idMeaMatrix.
     @return value of idMeaMatrix.
     */
    public long getIdMeaMatrix()
    {
        return idMeaMatrix;
    }

    /**
     Sets the value of idMeaMatrix.
     @param _idMeaMatrix value to assign to idMeaMatrix.
     */
    public void setIdMeaMatrix(long _idMeaMatrix)
    {
        idMeaMatrix = _idMeaMatrix;
        idMeaMatrixModified = true;
        idMeaMatrixNull = false;
    }

        /**
     Sets null value in idMeaMatrix.
     */
    public void setNullIdMeaMatrix()
    {
        idMeaMatrix = 0;
        idMeaMatrixModified = true;
        idMeaMatrixNull = true;
    }

    /**
     * Gets the sumatory of the field idMeaMatrix in the set of records defined by the criteria.
     * @param _connection Connection
     * @param _where the filter to apply.
     * @throws SQLException exception.
     * @return the sumatory of the field idMeaMatrix in the set of records defined by the criteria.
     */
    public static double sumIdMeaMatrix(Connection _connection, String _where)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.sumByCriteria(_connection, _where, "ID_MEA_MATRIX");         //NOI18N
    }

        /**
     Tells if the value in idMeaMatrix is null.
     @return true if the value in idMeaMatrix is null.
     */
    public boolean isNullIdMeaMatrix()
    {
        return idMeaMatrixNull;
    }

    /**
     Gets the value of dateTs.
     @return value of dateTs.
     */
    public Timestamp getDateTs()
    {
        return dateTs;
    }

    /**
     Sets the value of dateTs.
     @param _dateTs value to assign to dateTs.
     */
    public void setDateTs(Timestamp _dateTs)
    {
        dateTs = _dateTs;
        dateTsModified = true;
        dateTsNull = dateTs == null;
    }

        /**
     Sets null value in dateTs.
     */
    public void setNullDateTs()
    {
        dateTs = null;
        dateTsModified = true;
        dateTsNull = true;
    }

        /**
     Tells if the value in dateTs is null.
     @return true if the value in dateTs is null.
     */
    public boolean isNullDateTs()
    {
        return dateTsNull;
    }

    /**
     Gets the value of idDocum.
     @return value of idDocum.
     */
    public long getIdDocum()
    {
        return idDocum;
    }

    /**
     Sets the value of idDocum.
     @param _idDocum value to assign to idDocum.
     */
    public void setIdDocum(long _idDocum)
    {
        idDocum = _idDocum;
        idDocumModified = true;
        idDocumNull = false;
    }

        /**
     Sets null value in idDocum.
     */
    public void setNullIdDocum()
    {
        idDocum = 0;
        idDocumModified = true;
        idDocumNull = true;
    }

    /**
     * Gets the sumatory of the field idDocum in the set of records defined by the criteria.
     * @param _connection Connection
     * @param _where the filter to apply.
     * @throws SQLException exception.
     * @return the sumatory of the field idDocum in the set of records defined by the criteria.
     */
    public static double sumIdDocum(Connection _connection, String _where)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.sumByCriteria(_connection, _where, "ID_DOCUM");         //NOI18N
    }

        /**
     Tells if the value in idDocum is null.
     @return true if the value in idDocum is null.
     */
    public boolean isNullIdDocum()
    {
        return idDocumNull;
    }

    /**
     Gets the value of flagValid.
     @return value of flagValid.
     */
    public boolean getFlagValid()
    {
        return flagValid;
    }

    /**
     Sets the value of flagValid.
     @param _flagValid value to assign to flagValid.
     */
    public void setFlagValid(boolean _flagValid)
    {
        flagValid = _flagValid;
        flagValidModified = true;
        flagValidNull = false;
    }

        /**
     Sets null value in flagValid.
     */
    public void setNullFlagValid()
    {
        flagValid = false;
        flagValidModified = true;
        flagValidNull = true;
    }

    /**
     * Gets the sumatory of the field flagValid in the set of records defined by the criteria.
     * @param _connection Connection
     * @param _where the filter to apply.
     * @throws SQLException exception.
     * @return the sumatory of the field flagValid in the set of records defined by the criteria.
     */
    public static double sumFlagValid(Connection _connection, String _where)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.sumByCriteria(_connection, _where, "FLAG_VALID");         //NOI18N
    }

        /**
     Tells if the value in flagValid is null.
     @return true if the value in flagValid is null.
     */
    public boolean isNullFlagValid()
    {
        return flagValidNull;
    }

    /**
     Gets the value of flagBlock.
     @return value of flagBlock.
     */
    public boolean getFlagBlock()
    {
        return flagBlock;
    }

    /**
     Sets the value of flagBlock.
     @param _flagBlock value to assign to flagBlock.
     */
    public void setFlagBlock(boolean _flagBlock)
    {
        flagBlock = _flagBlock;
        flagBlockModified = true;
        flagBlockNull = false;
    }

        /**
     Sets null value in flagBlock.
     */
    public void setNullFlagBlock()
    {
        flagBlock = false;
        flagBlockModified = true;
        flagBlockNull = true;
    }

    /**
     * Gets the sumatory of the field flagBlock in the set of records defined by the criteria.
     * @param _connection Connection
     * @param _where the filter to apply.
     * @throws SQLException exception.
     * @return the sumatory of the field flagBlock in the set of records defined by the criteria.
     */
    public static double sumFlagBlock(Connection _connection, String _where)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.sumByCriteria(_connection, _where, "FLAG_BLOCK");         //NOI18N
    }

        /**
     Tells if the value in flagBlock is null.
     @return true if the value in flagBlock is null.
     */
    public boolean isNullFlagBlock()
    {
        return flagBlockNull;
    }

    /**
     Gets the value of flag1.
     @return value of flag1.
     */
    public String getFlag1()
    {
        if (flag1 == null)
                return "";
        if(flag1.equals("null"))
                return "";
        return flag1;
    }

    /**
     Sets the value of flag1.
     @param _flag1 value to assign to flag1.
     */
    public void setFlag1(String _flag1)
    {
        flag1 = _flag1;
        flag1Modified = true;
        flag1Null = flag1 == null;
    }

        /**
     Sets null value in flag1.
     */
    public void setNullFlag1()
    {
        flag1 = null;
        flag1Modified = true;
        flag1Null = true;
    }

        /**
     Tells if the value in flag1 is null.
     @return true if the value in flag1 is null.
     */
    public boolean isNullFlag1()
    {
        return flag1Null;
    }

    /**
     Gets the value of crit1.
     @return value of crit1.
     */
    public String getCrit1()
    {
        if (crit1 == null)
                return "";
        if(crit1.equals("null"))
                return "";
        return crit1;
    }

    /**
     Sets the value of crit1.
     @param _crit1 value to assign to crit1.
     */
    public void setCrit1(String _crit1)
    {
        crit1 = _crit1;
        crit1Modified = true;
        crit1Null = crit1 == null;
    }

        /**
     Sets null value in crit1.
     */
    public void setNullCrit1()
    {
        crit1 = null;
        crit1Modified = true;
        crit1Null = true;
    }

        /**
     Tells if the value in crit1 is null.
     @return true if the value in crit1 is null.
     */
    public boolean isNullCrit1()
    {
        return crit1Null;
    }

        /**
     Returns a copy of the current object.
     @return a copy of the current object.
     */
    public CenbdmMeaMatrixDat copy()
    {
        CenbdmMeaMatrixDat newObj = new CenbdmMeaMatrixDat();

        if (idMeaMatrixDatNull)
        {
                newObj.setNullIdMeaMatrixDat();
        }
        else
        {
                newObj.setIdMeaMatrixDat(getIdMeaMatrixDat());
        }

        if (fecHorActNull)
        {
                newObj.setNullFecHorAct();
        }
        else
        {
                newObj.setFecHorAct(getFecHorAct());
        }

        if (codUsuarioActNull)
        {
                newObj.setNullCodUsuarioAct();
        }
        else
        {
                newObj.setCodUsuarioAct(getCodUsuarioAct());
        }

        if (optimistLockNull)
        {
                newObj.setNullOptimistLock();
        }
        else
        {
                newObj.setOptimistLock(getOptimistLock());
        }

        if (idMeaMatrixNull)
        {
                newObj.setNullIdMeaMatrix();
        }
        else
        {
                newObj.setIdMeaMatrix(getIdMeaMatrix());
        }

        if (dateTsNull)
        {
                newObj.setNullDateTs();
        }
        else
        {
                newObj.setDateTs(getDateTs());
        }

        if (idDocumNull)
        {
                newObj.setNullIdDocum();
        }
        else
        {
                newObj.setIdDocum(getIdDocum());
        }

        if (flagValidNull)
        {
                newObj.setNullFlagValid();
        }
        else
        {
                newObj.setFlagValid(getFlagValid());
        }

        if (flagBlockNull)
        {
                newObj.setNullFlagBlock();
        }
        else
        {
                newObj.setFlagBlock(getFlagBlock());
        }

        if (flag1Null)
        {
                newObj.setNullFlag1();
        }
        else
        {
                newObj.setFlag1(getFlag1());
        }

        if (crit1Null)
        {
                newObj.setNullCrit1();
        }
        else
        {
                newObj.setCrit1(getCrit1());
        }


        return newObj;
    }

        /**
     Changes the state of the fields so that they would be considered as not modified.
     */
    protected void resetModifiedFlags()
    {
        idMeaMatrixDatModified = false;

        fecHorActModified = false;

        codUsuarioActModified = false;

        optimistLockModified = false;

        idMeaMatrixModified = false;

        dateTsModified = false;

        idDocumModified = false;

        flagValidModified = false;

        flagBlockModified = false;

        flag1Modified = false;

        crit1Modified = false;

    }

    protected void setModifiedFlags()
    {
        idMeaMatrixDatModified = true;

        fecHorActModified = true;

        codUsuarioActModified = true;

        optimistLockModified = true;

        idMeaMatrixModified = true;

        dateTsModified = true;

        idDocumModified = true;

        flagValidModified = true;

        flagBlockModified = true;

        flag1Modified = true;

        crit1Modified = true;

    }

    /**
     * Inserts the data into the persistence layer (database). This method will only send
     * in the sentence those fields which access methods were called, in order to reduce
     * traffic to the database.
     * @param _connection Connection
     * @throws java.sql.SQLException
     * @return <code>true</code> once the data was persisted.
     */
    public boolean insert(Connection _connection)
    throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(149);
        StringBuffer strValues  = new StringBuffer(33);

        char cFirstTime = ' ';

        if(!fecHorActModified)
        {
                setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (idMeaMatrixDatModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_MEA_MATRIX_DAT");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (fecHorActModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FEC_HOR_ACT");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (codUsuarioActModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_USUARIO_ACT");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (idMeaMatrixModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_MEA_MATRIX");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (dateTsModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("DATE_TS");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (idDocumModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_DOCUM");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (flagValidModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLAG_VALID");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (flagBlockModified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLAG_BLOCK");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (flag1Modified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLAG_1");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
        }

        if (crit1Modified)
        {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CRIT_1");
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

        //build sentence
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_DAT(");        //NOI18N
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");        //NOI18N
        strSentence.append(strValues);
        strSentence.append(")");        //NOI18N

        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
                // create statement and fill in parameters.
                ps = _connection.prepareStatement(strSentence.toString());

                if(idMeaMatrixDatModified)
                {
                        if(idMeaMatrixDatNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        }
                        else
                        {
                                ps.setLong(iIndex, idMeaMatrixDat);
                        }
                        iIndex++;
                }

                if(fecHorActModified)
                {
                        if(fecHorActNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.DATE);
                        }
                        else
                        {
                                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                        }
                        iIndex++;
                }

                if(codUsuarioActModified)
                {
                        if(codUsuarioActNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        }
                        else
                        {
                                ps.setString(iIndex, codUsuarioAct);
                        }
                        iIndex++;
                }

                if(idMeaMatrixModified)
                {
                        if(idMeaMatrixNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        }
                        else
                        {
                                ps.setLong(iIndex, idMeaMatrix);
                        }
                        iIndex++;
                }

                if(dateTsModified)
                {
                        if(dateTsNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                        }
                        else
                        {
                                ps.setTimestamp(iIndex, dateTs);
                        }
                        iIndex++;
                }

                if(idDocumModified)
                {
                        if(idDocumNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        }
                        else
                        {
                                ps.setLong(iIndex, idDocum);
                        }
                        iIndex++;
                }

                if(flagValidModified)
                {
                        if(flagValidNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        }
                        else
                        {
                                if(flagValid)
                                {
                                        ps.setInt(iIndex, 1);
                                }
                                else
                                {
                                        ps.setInt(iIndex, 0);
                                }
                        }
                        iIndex++;
                }

                if(flagBlockModified)
                {
                        if(flagBlockNull)
                        {
                                ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        }
                        else
                        {
                                if(flagBlock)
                                {
                                        ps.setInt(iIndex, 1);
                                }
                                else
                                {
                                        ps.setInt(iIndex, 0);
                                }
                        }
                        iIndex++;
                }

                if(flag1Modified)
                {
                        if(flag1Null)
                        {
                                ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        }
                        else
                        {
                                ps.setString(iIndex, flag1);
                        }
                        iIndex++;
                }

                if(crit1Modified)
                {
                        if(crit1Null)
                        {
                                ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        }
                        else
                        {
                                ps.setString(iIndex, crit1);
                        }
                        iIndex++;
                }

                ps.setLong(iIndex, 1);
                setOptimistLock(1);

                ps.executeUpdate();
        }
        finally
        {
                if(ps != null)
                        ps.close();
        }

        resetModifiedFlags();
        return true;

    }

    /**
     Persists the object to the database in an insert sentence, sending all fields
     to their corresponding persistent columns.
     @param _connection Connection
     @throws SQLException exception.
     @returns success of the operation.
     */
    public boolean insertAll(Connection _connection)
    throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
                // create statement and fill parameters.
                ps = _connection.prepareStatement(SQL_INSERT_ALL);
                if(idMeaMatrixDatNull)
                {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                        ps.setLong(iIndex, idMeaMatrixDat);
                }
                iIndex++;

                if(fecHorActNull)
                {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;

                if(codUsuarioActNull)
                {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                        ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;

                if(idMeaMatrixNull)
                {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                        ps.setLong(iIndex, idMeaMatrix);
                }
                iIndex++;

                if(dateTsNull)
                {
                        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                }
                else
                {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(dateTs.getTime()));
                }
                iIndex++;

                if(idDocumNull)
                {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                        ps.setLong(iIndex, idDocum);
                }
                iIndex++;

                if(flagValidNull)
                {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                        ps.setInt(iIndex, (flagValid)?1:0);
                }
                iIndex++;

                if(flagBlockNull)
                {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                        ps.setInt(iIndex, (flagBlock)?1:0);
                }
                iIndex++;

                if(flag1Null)
                {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                        ps.setString(iIndex, flag1);
                }
                iIndex++;

                if(crit1Null)
                {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                        ps.setString(iIndex, crit1);
                }
                iIndex++;
                ps.setLong(iIndex, 1);
                setOptimistLock(1);

                ps.executeUpdate();
        }
        finally
        {
                // ensure closing the statement.
                if (ps != null) {
                        ps.close();
                }
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the data in the persistence layer (database). This method will only send
     * in the sentence those fields which access methods were called, in order to reduce
     * traffic to the database.
     * @param _connection Connection
     * @return <code>true</code> once the data was persisted.
     * @throws java.sql.SQLException SQL exception.
     * @throws GcgcCorruptedRegisterException no row matched the key and optimistic lock.
     */
    public boolean update (Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(171);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if(!fecHorActModified)
        {
                setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if(idMeaMatrixDatModified)
        {
                strSet.append(cFirstTime);
                strSet.append("ID_MEA_MATRIX_DAT");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(fecHorActModified)
        {
                strSet.append(cFirstTime);
                strSet.append("FEC_HOR_ACT");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(codUsuarioActModified)
        {
                strSet.append(cFirstTime);
                strSet.append("COD_USUARIO_ACT");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(idMeaMatrixModified)
        {
                strSet.append(cFirstTime);
                strSet.append("ID_MEA_MATRIX");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(dateTsModified)
        {
                strSet.append(cFirstTime);
                strSet.append("DATE_TS");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(idDocumModified)
        {
                strSet.append(cFirstTime);
                strSet.append("ID_DOCUM");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(flagValidModified)
        {
                strSet.append(cFirstTime);
                strSet.append("FLAG_VALID");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(flagBlockModified)
        {
                strSet.append(cFirstTime);
                strSet.append("FLAG_BLOCK");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(flag1Modified)
        {
                strSet.append(cFirstTime);
                strSet.append("FLAG_1");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

        if(crit1Modified)
        {
                strSet.append(cFirstTime);
                strSet.append("CRIT_1");        //NOI18N
                strSet.append("=?");        //NOI18N
                cFirstTime = ',';
                hasColumnToUpdate = true;
        }

            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        if(hasColumnToUpdate)
        {
                // create statement
                StringBuffer strSentence = new StringBuffer(79 + strSet.length());
                strSentence.append("UPDATE CENBDM_MEA_MATRIX_DAT SET ");        //NOI18N
                strSentence.append(strSet);
                strSentence.append(" WHERE ID_MEA_MATRIX_DAT=? AND OPTIMIST_LOCK=?");        //NOI18N

                PreparedStatement psUpdate = null;
                int iIndex = 1;
                try
                {
                        psUpdate = _connection.prepareStatement(strSentence.toString());

                        // fill in parameters
                        if(idMeaMatrixDatModified)
                        {
                                if(idMeaMatrixDatNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                                }
                                else
                                {
                                        psUpdate.setLong(iIndex, idMeaMatrixDat);
                                }
                                iIndex++;
                        }

                        if(fecHorActModified)
                        {
                                if(fecHorActNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                                }
                                else
                                {
                                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                                }
                                iIndex++;
                        }

                        if(codUsuarioActModified)
                        {
                                if(codUsuarioActNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                                }
                                else
                                {
                                        psUpdate.setString(iIndex, codUsuarioAct);
                                }
                                iIndex++;
                        }

                        if(idMeaMatrixModified)
                        {
                                if(idMeaMatrixNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                                }
                                else
                                {
                                        psUpdate.setLong(iIndex, idMeaMatrix);
                                }
                                iIndex++;
                        }

                        if(dateTsModified)
                        {
                                if(dateTsNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                                }
                                else
                                {
                                        psUpdate.setTimestamp(iIndex, dateTs);
                                }
                                iIndex++;
                        }

                        if(idDocumModified)
                        {
                                if(idDocumNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                                }
                                else
                                {
                                        psUpdate.setLong(iIndex, idDocum);
                                }
                                iIndex++;
                        }

                        if(flagValidModified)
                        {
                                if(flagValidNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                                }
                                else
                                {
                                        if(flagValid)
                                        {
                                                psUpdate.setInt(iIndex, 1);
                                        }
                                        else
                                        {
                                                psUpdate.setInt(iIndex, 0);
                                        }
                                }
                                iIndex++;
                        }

                        if(flagBlockModified)
                        {
                                if(flagBlockNull)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                                }
                                else
                                {
                                        if(flagBlock)
                                        {
                                                psUpdate.setInt(iIndex, 1);
                                        }
                                        else
                                        {
                                                psUpdate.setInt(iIndex, 0);
                                        }
                                }
                                iIndex++;
                        }

                        if(flag1Modified)
                        {
                                if(flag1Null)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                                }
                                else
                                {
                                        psUpdate.setString(iIndex, flag1);
                                }
                                iIndex++;
                        }

                        if(crit1Modified)
                        {
                                if(crit1Null)
                                {
                                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                                }
                                else
                                {
                                        psUpdate.setString(iIndex, crit1);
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
                        psUpdate.setLong(iIndex, idMeaMatrixDat);
                        iIndex++;
                        psUpdate.setLong(iIndex, optimistLock);
                        int rowsUpdate = psUpdate.executeUpdate();
                        if (rowsUpdate == 0)
                        {
                            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT");        //NOI18N
                        }
                }
                finally
                {
                   if (psUpdate != null)
                   {
                        psUpdate.close();
                   }
                }
                setOptimistLock(lNextOptimistLock);
                resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes current database state.
     * @param _connection Connection
     * @throws java.sql.SQLException exception.
     * @throws GcgcCorruptedRegisterException Operation did not complete successfully
     * @returns <code>true</code> once the row in the persistence layer was deleted.
     */
    public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
                // create statement and fill parameters.
                ps = _connection.prepareStatement(SQL_DELETE);
                ps.setLong(iIndex, idMeaMatrixDat);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                int rowsUpdate = ps.executeUpdate();
                if (rowsUpdate == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT");        //NOI18N
                }
        }
        finally
        {
                // ensure closing the statement.
                if (ps != null)
                {
                        ps.close();
                }
        }

        setModifiedFlags();
        return true;
    }

    /**
     Reads object with given primary key.
     @param _connection Connection
     @param _idMeaMatrixDat .
     @return the object read (null if the object was not found).
     @throws java.sql.SQLException exception.
     */
    public static CenbdmMeaMatrixDat read(Connection _connection,long  _idMeaMatrixDat)
    throws SQLException
    {
        CenbdmMeaMatrixDat refCenbdmMeaMatrixDat = new CenbdmMeaMatrixDat();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMeaMatrixDat);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
                refCenbdmMeaMatrixDat.loadResultSet(rs);
        }
        else
        {
                refCenbdmMeaMatrixDat = null;
        }
        ps.close();
        return refCenbdmMeaMatrixDat;
    }

    /**
     * Fills this object's fields with values obtained via a <code>ResultSet</code>.
     * @param _rs Values resulting from the execution of a query.
     * @throws SQLException exception.
     */
    public void loadResultSet(ResultSet _rs)
    throws java.sql.SQLException
    {
        idMeaMatrixDat = _rs.getLong("ID_MEA_MATRIX_DAT");
        idMeaMatrixDatNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null)
        {
                fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
                fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idMeaMatrix = _rs.getLong("ID_MEA_MATRIX");
        idMeaMatrixNull = _rs.wasNull();
        if (_rs.getTimestamp("DATE_TS") != null)
        {
                dateTs = _rs.getTimestamp("DATE_TS");
        }
        else
        {
                dateTs = null;
        }
        dateTsNull = _rs.wasNull();
        idDocum = _rs.getLong("ID_DOCUM");
        idDocumNull = _rs.wasNull();
        flagValid = _rs.getBoolean("FLAG_VALID");
        flagValidNull = _rs.wasNull();
        flagBlock = _rs.getBoolean("FLAG_BLOCK");
        flagBlockNull = _rs.wasNull();
        flag1 = _rs.getString("FLAG_1");
        flag1Null = _rs.wasNull();
        crit1 = _rs.getString("CRIT_1");
        crit1Null = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Performs a search on the table CENBDM_MEA_MATRIX_DAT given a filtering criteria.
     * @param _connection Connection
     * @param _where A filtering criteria. It may be <code>null</code>. The parameter
     * should not contain the "WHERE" keyword.
     * @param _sort A sorting criteria. It may be <code>null</code>. The parameter
     * should not contain the "ORDER BY" keywords.
     * @throws SQLException exception.
     * @return a <code>Vector</code> with the objects that satisfy the criteria.
     */
    public static Vector search(Connection _connection,String  _where,String  _sort)
    throws SQLException
    {
        // build query.
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT ";        //NOI18N
        if (_where != null && _where.trim().length() > 0)
        {
                query += "WHERE " + _where + " ";        //NOI18N
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
                query += " ORDER BY " + _sort + " ";        //NOI18N
        }
        // create statement and execute query.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmMeaMatrixDates = new Vector();
        while (ls_rs.next())
        {
                CenbdmMeaMatrixDat myCenbdmMeaMatrixDat = new CenbdmMeaMatrixDat();
                myCenbdmMeaMatrixDat.loadResultSet(ls_rs);
                // add object to vector.
                myCenbdmMeaMatrixDates.addElement(myCenbdmMeaMatrixDat);
        }
        // close open resources.
        ls_rs.close();
        myStatement.close();

        // return results.
        return myCenbdmMeaMatrixDates;
    }

    /**
     * Performs a search on the table CENBDM_MEA_MATRIX_DAT given a filtering criteria.
     * @param _connection Connection
     * @param _where A filtering criteria. It may be <code>null</code>. The parameter
     * should not contain the "WHERE" keyword.
     * @param _sort A sorting criteria. It may be <code>null</code>. The parameter
     * should not contain the "ORDER BY" keywords.
     * @throws SQLException exception.
     * @return a <code>ISQLIterator</code> with the objects that satisfy the criteria.
     */
    public static ISQLIterator searchIterator(Connection _connection,String  _where,String  _sort)
    throws SQLException
    {
        // build query.
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT ";        //NOI18N
        if (_where != null && _where.trim().length() > 0)
        {
                query += "WHERE " + _where + " ";        //NOI18N
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
                query += " ORDER BY " + _sort + " ";        //NOI18N
        }
        // create statement and execute query.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmMeaMatrixDates = new SQLIterator(ls_rs);
        // return results.
        return itCenbdmMeaMatrixDates;
    }

    /**
     * Obtains the number of objects that a given filtering criteria would return, on the
     * table CENBDM_MEA_MATRIX_DAT.
     * @param _connection Connection
     * @param _where A filtering criteria. It may be <code>null</code>. The parameter
     * should not contain the "WHERE" keyword.
     * @throws SQLException exception.
     * @return the number of objects that a given filtering criteria would return.
     */
    public static long countByCriteria(Connection _connection,String  _where)
    throws SQLException
    {
        // build query.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX_DAT ";        //NOI18N
        if (_where != null && _where.trim().length() > 0)
        {
                query += "WHERE " + _where + " ";        //NOI18N
        }
        // create statement and execute query.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        // get result and close opened resources.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");         //NOI18N
        ls_rs.close();
        myStatement.close();

        // return result.
        return ll_recordCount;
    }

    /**
     * Obtains the sumatory of a field for a given filtering criteria, on the
     * table CENBDM_MEA_MATRIX_DAT.
     * @param _connection Connection
     * @param _columnName The name of the column to add up.
     * @param _where A filtering criteria. It may be <code>null</code>. The parameter
     * should not contain the "WHERE" keyword.
     * @throws SQLException exception.
     * @return the sumatory of a field for a given filtering criteria.
     */
    private static double sumByCriteria(Connection _connection,String  _where,String  _columnName)
    throws SQLException
    {
        // build query.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEA_MATRIX_DAT ";        //NOI18N
        if (_where != null && _where.trim().length() > 0)
        {
                query += "WHERE " + _where + " ";        //NOI18N
        }
        // create statement and execute query.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        // get result and close opened resources.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");         //NOI18N
        ls_rs.close();
        myStatement.close();

        // return result.
        return ld_sumatory;
    }

    /**
     * Executes a function on a field for a given filtering criteria, on the
     * table CENBDM_MEA_MATRIX_DAT.
     * @param _connection Connection
     * @param _columnName The name of the column to execute the function on.
     * @param _where A filtering criteria. It may be <code>null</code>. The parameter
     * should not contain the "WHERE" keyword.
     * @param _function The name of the function to execute.
     * @throws SQLException exception.
     * @return the result of the function executed.
     */
     private static Object functionByCriteria(Connection _connection,String  _where,String  _columnName,String _function)
    throws SQLException
    {
        // build query.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEA_MATRIX_DAT ";        //NOI18N
        if (_where != null && _where.trim().length() > 0)
        {
                query += "WHERE " + _where + " ";        //NOI18N
        }
        // create statement and execute query.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
                obj_result = ls_rs.getObject("CALCULATION");         //NOI18N
                if(obj_result instanceof BigDecimal)
                {
                        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
                }
                else if(obj_result instanceof Timestamp)
                {
                        obj_result = new Date(((Timestamp)obj_result).getTime());
                }
        }
        // close open resources.
        ls_rs.close();
        myStatement.close();

        // return results.
        return obj_result;
    }

    /**
     * Determines the maximum value of a field, for a given filtering criteria, on the
     * table CENBDM_MEA_MATRIX_DAT.
     * @param _connection Connection
     * @param _columnName The name of the column to get the max value.
     * @param _where A filtering criteria. It may be <code>null</code>. The parameter
     * should not contain the "WHERE" keyword.
     * @throws SQLException exception.
     * @return the maximum value of a field for a given filtering criteria.
     */
    public static Object maxByCriteria(Connection _connection,String  _where,String  _columnName)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.functionByCriteria(_connection, _where, _columnName, "MAX");         //NOI18N
    }

    /**
     * Determines the minimum value of a field, for a given filtering criteria, on the
     * table CENBDM_MEA_MATRIX_DAT.
     * @param _connection Connection
     * @param _columnName The name of the column to get the min value.
     * @param _where A filtering criteria. It may be <code>null</code>. The parameter
     * should not contain the "WHERE" keyword.
     * @throws SQLException exception.
     * @return the minimum value of a field for a given filtering criteria.
     */
    public static Object minByCriteria(Connection _connection,String  _where,String  _columnName)
    throws SQLException
    {
        return CenbdmMeaMatrixDat.functionByCriteria(_connection, _where, _columnName, "MIN");         //NOI18N
    }

        /**
     * Gets a new numerical identifier value from the sequence "CENBDM_SEQ_MEA_MATRIX_DAT" of the
     * default sequence generator and assigns the value to the property "idMeaMatrixDat".
     * @param _connection Connection
     * @throws SQLException exception.
     */
    public void newId(Connection _connection)
    throws SQLException
    {
        setIdMeaMatrixDat(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEA_MATRIX_DAT", this.getClass().getName(), _connection));
    }

    /**
     * Gets a new numerical identifier value from the sequence "CENBDM_SEQ_MEA_MATRIX_DAT" of the
     * default sequence generator, using a pooled connection, and assigns the value to the
     * property "idMeaMatrixDat".
     * @throws SQLException exception.
     */
    public void newId()
    throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
                conn = refPool.getConnection();
                newId(conn);
        }
        finally
        {
                if (conn != null)
                {
                        refPool.freeConnection(conn);
                }
        }
    }


    protected static class SQLIterator implements ISQLIterator
    {

        ResultSet rs;
        boolean   ne;


        public SQLIterator(ResultSet _rs)
        throws SQLException
        {
                rs = _rs;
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
                if(hasNext())
                {
                        CenbdmMeaMatrixDat myCenbdmMeaMatrixDat = new CenbdmMeaMatrixDat();
                        myCenbdmMeaMatrixDat.loadResultSet(rs);
                        ne = rs.next();
                        return myCenbdmMeaMatrixDat;
                }
                else
                {
                        throw new NoSuchElementException();
                }
        }


        public void close()
        throws SQLException
        {
                rs.getStatement().close();
                rs.close();
        }
    }
}
