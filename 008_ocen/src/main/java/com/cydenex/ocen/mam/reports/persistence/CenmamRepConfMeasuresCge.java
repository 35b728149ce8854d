package com.cydenex.ocen.mam.reports.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamRepConfMeasuresCge {
    //~ Static fields/initializers -----------------------------------------------------------------------------------------------

    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAM_REP_CONF_MEASURES_CGE"
        + "(ID_MEASURES_CGE,ID_REP_MEASURES,ID_PARAMETER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,"
         + "ORDER_MEA,ID_TYPE_COMB,OPTIMIST_LOCK) "
        + "VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_MEASURES_CGE "
        + "WHERE ID_MEASURES_CGE=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ =
        "SELECT * FROM CENMAM_REP_CONF_MEASURES_CGE " + "WHERE ID_MEASURES_CGE=?";

    //~ Instance fields ------------------------------------------------------------------------------------------------------------

    private long idMeasuresCge;
    private boolean idMeasuresCgeNull = true;
    private boolean idMeasuresCgeModified = false;
    private long idRepMeasures;
    private boolean idRepMeasuresNull = true;
    private boolean idRepMeasuresModified = false;
    private long idParameter;
    private boolean idParameterNull = true;
    private boolean idParameterModified = false;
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
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long orderMea;
    private boolean orderMeaNull = true;
    private boolean orderMeaModified = false;
    private String idTypeComb; 
    private boolean idTypeCombNull = true; 
    private boolean idTypeCombModified = false; 


    //~ Methods --------------------------------------------------------------------------------------------------------------------

    /**
     * Returns the current primary key for ID_MEASURES_CGE column.
     *
     * @return Current primary key for ID_MEASURES_CGE column
     */
    public long getIdMeasuresCge() {
        return idMeasuresCge;
    }

    /**
     * Sets primary key for ID_MEASURES_CGE column.
     *
     * @param _idMeasuresCge primary key for ID_MEASURES_CGE column
     */
    public void setIdMeasuresCge(long _idMeasuresCge) {
        idMeasuresCge = _idMeasuresCge;
        idMeasuresCgeModified = true;
        idMeasuresCgeNull = false;
    }

    /**
     * Sets to null the primary key for ID_MEASURES_CGE column.
     */
    public void setNullIdMeasuresCge() {
        idMeasuresCge = 0;
        idMeasuresCgeModified = true;
        idMeasuresCgeNull = true;
    }

    /**
     * Segun el criterioSQL, suma el valor de la clave primaria ID_MEASURES_CGE
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL para ID_MEASURES_CGE
     *
     * @return Una suma de la clave primaria ID_MEASURES_CGE
     *
     * @throws SQLException
     */
    public static double sumIdMeasuresCge(Connection _connection,
                                          String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEASURES_CGE");
    }

    /**
     * Consulta si la clave primaria ID_MEASURES_CGE está establecida a NULL.
     *
     * @return If the the column is NULL
     */
    public boolean isNullIdMeasuresCge() {
        return idMeasuresCgeNull;
    }

    /**
     * Returns the current value for ID_REP_MEASURES column.
     *
     * @return Current value for ID_REP_MEASURES column
     */
    public long getIdRepMeasures() {
        return idRepMeasures;
    }

    /**
     * Sets the value for ID_REP_MEASURES column.
     *
     * @param _idRepMeasures value for ID_REP_MEASURES column
     */
    public void setIdRepMeasures(long _idRepMeasures) {
        idRepMeasures = _idRepMeasures;
        idRepMeasuresModified = true;
        idRepMeasuresNull = false;
    }

    /**
     * Sets to null the value for ID_REP_MEASURES column.
     */
    public void setNullIdRepMeasures() {
        idRepMeasures = 0;
        idRepMeasuresModified = true;
        idRepMeasuresNull = true;
    }

    /**
     * Segun el criterioSQL, suma el valor de la columna ID_REP_MEASURES
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL para ID_REP_MEASURES
     *
     * @return Una suma de la columna ID_REP_MEASURES
     *
     * @throws SQLException
     */
    public static double sumIdRepMeasures(Connection _connection, String _where)
                                   throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REP_MEASURES");
    }

    /**
     * Consulta si la columna ID_REP_MEASURES está establecida a NULL.
     *
     * @return If the the column is NULL
     */
    public boolean isNullIdRepMeasures() {
        return idRepMeasuresNull;
    }

    /**
     * Returns the current value for ID_PARAMETER column.
     *
     * @return Current value for ID_PARAMETER column
     */
    public long getIdParameter() {
        return idParameter;
    }

    /**
     * Sets the value for ID_PARAMETER column.
     *
     * @param _idParameter value for ID_PARAMETER column
     */
    public void setIdParameter(long _idParameter) {
        idParameter = _idParameter;
        idParameterModified = true;
        idParameterNull = false;
    }

    /**
     * Sets to null the value for ID_PARAMETER column.
     */
    public void setNullIdParameter() {
        idParameter = 0;
        idParameterModified = true;
        idParameterNull = true;
    }

    /**
     * Segun el criterioSQL, suma el valor de la columna ID_PARAMETER
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL para ID_PARAMETER
     *
     * @return Una suma de la columna ID_PARAMETER
     *
     * @throws SQLException
     */
    public static double sumIdParameter(Connection _connection, String _where)
                                 throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PARAMETER");
    }

    /**
     * Consulta si la columna ID_PARAMETER está establecida a NULL.
     *
     * @return If the the column is NULL
     */
    public boolean isNullIdParameter() {
        return idParameterNull;
    }

    /**
     * Obtiene el valor de la columna CREATE_DATE
     *
     * @return Valor de la columna CREATE_DATE
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Establece el valor de la columna CREATE_DATE.
     *
     * @param _createDate Valor de la columna CREATE_DATE
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Establece el valor de la columna CREATE_DATE, con formato extendido
     *
     * @param _createDate Valor de la columna CREATE_DATE
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Establece la columna CREATE_DATE a nulo.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Consulta si la columna CREATE_DATE es nula.
     *
     * @return If the column is NULL
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Obtiene el valor de la columna UPDATE_DATE
     *
     * @return Valor de la columna UPDATE_DATE
     */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Establece el valor de la columna UPDATE_DATE.
     *
     * @param _updateDate Valor de la columna UPDATE_DATE
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Establece el valor de la columna UPDATE_DATE, con formato extendido
     *
     * @param _updateDate Valor de la columna UPDATE_DATE
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Establece la columna UPDATE_DATE a nulo.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Consulta si la columna UPDATE_DATE es nula.
     *
     * @return If the column is NULL
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * If the the column isn't a NULL value, this method returns actual value.
     * The default value is "" if this column is NULL
     *
     * @return Actual value for the UPDATE_PROGRAM column or ""
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        }

        return updateProgram;
    }

    /**
     * Establece el valor de la columna UPDATE_PROGRAM.
     *
     * @param _updateProgram Valor de la columna UPDATE_PROGRAM
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Establece la columna UPDATE_PROGRAM a nulo.
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Consulta si la columna UPDATE_PROGRAM es nula.
     *
     * @return If the column is NULL
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * If the the column isn't a NULL value, this method returns actual value.
     * The default value is "" if this column is NULL
     *
     * @return Actual value for the UPDATE_USER column or ""
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        }

        return updateUser;
    }

    /**
     * Establece el valor de la columna UPDATE_USER.
     *
     * @param _updateUser Valor de la columna UPDATE_USER
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Establece la columna UPDATE_USER a nulo.
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Consulta si la columna UPDATE_USER es nula.
     *
     * @return If the column is NULL
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Obtiene el valor de la columna OPTIMIST_LOCK
     *
     * @return Valor de la columna OPTIMIST_LOCK
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Establece el valor de la columna OPTIMIST_LOCK.
     *
     * @param _optimistLock Valor de la columna OPTIMIST_LOCK
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Establece la columna OPTIMIST_LOCK a nulo.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Segun el criterioSQL, suma el valor de la columna OPTIMIST_LOCK
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL para OPTIMIST_LOCK
     *
     * @return Una suma de la columna OPTIMIST_LOCK
     *
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where)
                                  throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Consulta si la columna OPTIMIST_LOCK es nula.
     *
     * @return If the column is NULL
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Obtiene el valor de la columna ORDER_MEA
     *
     * @return Valor de la columna ORDER_MEA
     */
    public long getOrderMea() {
        return orderMea;
    }

    /**
     * Establece el valor de la columna ORDER_MEA.
     *
     * @param _orderMea Valor de la columna ORDER_MEA
     */
    public void setOrderMea(long _orderMea) {
        orderMea = _orderMea;
        orderMeaModified = true;
        orderMeaNull = false;
    }

    /**
     * Establece la columna ORDER_MEA a nulo.
     */
    public void setNullOrderMea() {
        orderMea = 0;
        orderMeaModified = true;
        orderMeaNull = true;
    }

    /**
     * Segun el criterioSQL, suma el valor de la columna ORDER_MEA
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL para ORDER_MEA
     *
     * @return Una suma de la columna ORDER_MEA
     *
     * @throws SQLException
     */
    public static double sumOrderMea(Connection _connection, String _where)
                                  throws SQLException {
        return sumByCriteria(_connection, _where, "ORDER_MEA");
    }

    /**
     * Consulta si la columna ORDER_MEA es nula.
     *
     * @return If the column is NULL
     */
    public boolean isNullOrderMea() {
        return orderMeaNull;
    }

    /**
     * If the the column isn't a NULL value, this method returns actual value.
     * The default value is "" if this column is NULL
     *
     * @return Actual value for the ID_TYPE_COMB column or ""
     */
    public String getIdTypeComb() {
        if (idTypeComb == null) {
            return "";
        } else if (idTypeComb.equals("null")) {
            return "";
        }

        return idTypeComb;
    }

    /**
     * Establece el valor de la columna ID_TYPE_COMB.
     *
     * @param _idTypeComb Valor de la columna ID_TYPE_COMB
     */
    public void setIdTypeComb(String _idTypeComb) {
        idTypeComb = _idTypeComb;
        idTypeCombModified = true;
        idTypeCombNull = (idTypeComb == null);
    }

    /**
     * Establece la columna ID_TYPE_COMB a nulo.
     */
    public void setNullIdTypeComb() {
        idTypeComb = null;
        idTypeCombModified = true;
        idTypeCombNull = true;
    }

    /**
     * Consulta si la columna ID_TYPE_COMB es nula.
     *
     * @return If the column is NULL
     */
    public boolean isNullIdTypeComb() {
        return idTypeCombNull;
    }
     
 
    /**
     * Devuelve una copia de la instancia original
     */
    public CenmamRepConfMeasuresCge copy() {
        CenmamRepConfMeasuresCge newObj = new CenmamRepConfMeasuresCge();

        if (idMeasuresCgeNull) {
            newObj.setNullIdMeasuresCge();
        } else {
            newObj.setIdMeasuresCge(this.getIdMeasuresCge());
        }

        if (idRepMeasuresNull) {
            newObj.setNullIdRepMeasures();
        } else {
            newObj.setIdRepMeasures(this.getIdRepMeasures());
        }

        if (idParameterNull) {
            newObj.setNullIdParameter();
        } else {
            newObj.setIdParameter(this.getIdParameter());
        }

        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }

        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (orderMeaNull) {
            newObj.setNullOrderMea();
        } else {
            newObj.setOrderMea(this.getOrderMea());
        }

        if (idTypeCombNull) {
            newObj.setNullIdTypeComb();
        } else {
            newObj.setIdTypeComb(this.getIdTypeComb());
        }

        return newObj;
    }

    /**
     * Marca como no modificados todos los atributos
     *
     */
    protected void resetModifiedFlags() {
        idMeasuresCgeModified = false;
        idRepMeasuresModified = false;
        idParameterModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        orderMeaModified = false;
        idTypeCombModified = false;
    }

    /**
     * Marca como modificados todos los atributos
     *
     */
    protected void setModifiedFlags() {
        idMeasuresCgeModified = true;
        idRepMeasuresModified = true;
        idParameterModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        orderMeaModified = true;
        idTypeCombModified = true;
    }

    /**
     * Realiza un insert SQL en la base de datos con los datos cargados
     * en esta estructura.
     *
     * @param _connection Conexión con la base de datos
     *
     * @return True if the row was inserted
     *
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(153);
        StringBuffer strValues = new StringBuffer(30);
        int iIndex = 1;
        char cFirstTime = ' ';

        if (idMeasuresCgeModified) {
            strColumns.append(cFirstTime).append('"')
                .append("ID_MEASURES_CGE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idRepMeasuresModified) {
            strColumns.append(cFirstTime).append('"')
                .append("ID_REP_MEASURES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idParameterModified) {
            strColumns.append(cFirstTime).append('"')
                .append("ID_PARAMETER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime).append('"')
                .append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"')
                .append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"')
                .append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"')
                .append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (orderMeaModified) {
            strColumns.append(cFirstTime).append('"')
                .append("ORDER_MEA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idTypeCombModified) {
            strColumns.append(cFirstTime).append('"')
                .append("ID_TYPE_COMB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_REP_CONF_MEASURES_CGE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idMeasuresCgeModified) {
                if (idMeasuresCgeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idMeasuresCge);
                }

                iIndex++;
            }

            if (idRepMeasuresModified) {
                if (idRepMeasuresNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idRepMeasures);
                }

                iIndex++;
            }

            if (idParameterModified) {
                if (idParameterNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idParameter);
                }

                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                                    new Timestamp(createDate.getTime()));
                }

                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                                    new Timestamp(updateDate.getTime()));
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

            if (orderMeaModified) {
                if (orderMeaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, orderMea);
                }

                iIndex++;
            }

            if (idTypeCombModified) {
                if (idTypeCombNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idTypeComb);
                }

                iIndex++;
            }

            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();

        return true;
    }

    /**
     *  Realiza un insert SQL en la base de datos con los datos cargados
     * en esta estructura.
     *
     * @param _connection Conexión con la base de datos
     *
     * @return True if the row was inserted
     *
     * @throws SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idMeasuresCgeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idMeasuresCge);
            }

            iIndex++;

            if (idRepMeasuresNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idRepMeasures);
            }

            iIndex++;

            if (idParameterNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idParameter);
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

            if (orderMeaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, orderMea);
            }

            iIndex++;

            if (idTypeCombNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, idTypeComb);
            }

            iIndex++;
             
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();

        return true;
    }

    /**
     * Realiza un update SQL en la base de datos con los datos cargados
     * en esta estructura.
     *
     * @param _connection Conexión con la base de datos
     *
     * @return True if the row was updated
     *
     * @throws SQLException
     *
     * @throws GcgcCorruptedRegisterException
     *                     If the optimistLock value is diferent that the database
     *                     value.
     */
    public boolean update(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(173);
        char cFirstTime = ' ';
        int iIndex = 1;
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idMeasuresCgeModified) {
            strSet.append(cFirstTime).append("ID_MEASURES_CGE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idRepMeasuresModified) {
            strSet.append(cFirstTime).append("ID_REP_MEASURES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idParameterModified) {
            strSet.append(cFirstTime).append("ID_PARAMETER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (orderMeaModified) {
            strSet.append(cFirstTime).append("ORDER_MEA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idTypeCombModified) {
            strSet.append(cFirstTime).append("ID_TYPE_COMB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The OPTIMIST_LOCK field is modified always
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(21*4 + strSet.length());
            strSentence.append("UPDATE CENMAM_REP_CONF_MEASURES_CGE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MEASURES_CGE=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idMeasuresCgeModified) {
                    if (idMeasuresCgeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idMeasuresCge);
                    }

                    iIndex++;
                }

                if (idRepMeasuresModified) {
                    if (idRepMeasuresNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idRepMeasures);
                    }

                    iIndex++;
                }

                if (idParameterModified) {
                    if (idParameterNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idParameter);
                    }

                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                              new Timestamp(createDate.getTime()));
                    }

                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                              new Timestamp(updateDate.getTime()));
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

                if (orderMeaModified) {
                    if (orderMeaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, orderMea);
                    }

                    iIndex++;
                }

                if (idTypeCombModified) {
                    if (idTypeCombNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, idTypeComb);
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
                psUpdate.setLong(iIndex, this.idMeasuresCge);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_CGE");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }

            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Realiza un delete SQL en la base de datos con los datos de la fila
     * representada por esta estructura.
     *
     * @param _connection Conexión con la base de datos
     *
     * @return True if the row was deleted
     *
     * @throws SQLException
     *
     * @throws GcgcCorruptedRegisterException
     *                     If the optimistLock value is diferent that the database
     *                     value.
     */
    public boolean delete(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idMeasuresCge);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_CGE");
            }
        } finally {
            if (ps != null) ps.close();
        }

        setModifiedFlags();

        return true;
    }

    /**
     * Carga una fila de la tabla CENMAM_REP_CONF_MEASURES_CGE según la clave
     * primaria completa.
     *
     * @param _connection   Conexión con la base de datos.
     *
     * @param _idMeasuresCge Columna IdMeasuresCge
     *
     * @return La fila cargada o null si no existe
     *
     * @throws SQLException  Si ocurre algún error en el proceso.
     */
    public static CenmamRepConfMeasuresCge read(Connection _connection, long _idMeasuresCge) 
        throws SQLException {
	
 
        CenmamRepConfMeasuresCge refCenmamRepConfMeasuresCge = 
            new CenmamRepConfMeasuresCge();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMeasuresCge);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamRepConfMeasuresCge.loadResultSet(rs);
        } else {
            refCenmamRepConfMeasuresCge = null;
        }

        ps.close();

        return refCenmamRepConfMeasuresCge;
    }

    /**
     * Llena cada uno de los atributos de la clase con los datos obtenidos
     * de un ResultSet.
     *
     * @param _rs Fila resultado de la consulta SQL
     *
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idMeasuresCge = _rs.getLong("ID_MEASURES_CGE");
        idMeasuresCgeNull = _rs.wasNull();

        idRepMeasures = _rs.getLong("ID_REP_MEASURES");
        idRepMeasuresNull = _rs.wasNull();

        idParameter = _rs.getLong("ID_PARAMETER");
        idParameterNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }

        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }

        updateDateNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        orderMea = _rs.getLong("ORDER_MEA");
        orderMeaNull = _rs.wasNull();

        idTypeComb = _rs.getString("ID_TYPE_COMB");
        idTypeCombNull = _rs.wasNull();
         
        resetModifiedFlags();
    }

    /**
     * Carga un Vector con todas las filas que cumplen el criterio de filtrado.
     *
     * @param _connection Conexión con la base de datos
     * @param _where Criterio de filtrado en SQL
     * @param _sort Criterio de ordenamiento en SQL
     *
     * @return Rows which fulfill the given condition
     *
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_CGE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamRepConfMeasuresCgees = new Vector();

        while (ls_rs.next()) {
            CenmamRepConfMeasuresCge myCenmamRepConfMeasuresCge = new CenmamRepConfMeasuresCge();
            myCenmamRepConfMeasuresCge.loadResultSet(ls_rs);
            myCenmamRepConfMeasuresCgees.addElement(myCenmamRepConfMeasuresCge);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmamRepConfMeasuresCgees;
    }

    /**
     * Returns an iterator with all the the rows which fulfill the given filter criteria.
     *
     * @param _connection Database connection
     * @param _where Filter criteria (WHERE statement)
     * @param _sort sort criteria (ORDER BY statement)
     *
     * @return Iterator with the rows as CenmamRepConfMeasuresCge instances which fulfill the given condition
     *
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where, String _sort)
                                       throws SQLException {
        String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_CGE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamRepConfMeasuresCgees = new SQLIterator(ls_rs);

        return itCenmamRepConfMeasuresCgees;
    }

    /**
     * Segun el criterioSQL, devuelve el numero de filas
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL
     *
     * @return Numero de filas
     *
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where)
                                throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEASURES_CGE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Segun el criterioSQL, realiza la suma de una columna"
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL
     * @param _columnName    Columna donde realizar la suma
     *
     * @return Suma de una columna
     *
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where,
                                        String _columnName)
                                 throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_MEASURES_CGE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Aplica la función SQL de agregación recibida en el parametro _function sobre la
     * columna recibida en el parámetro _columnName de la tabla CENMAM_REP_CONF_MEASURES_CGE
     *
     * @param _connection Conexión con la base de datos
     * @param _where      Criterio de filtrado tipo WHERE de SQL
     * @param _columnName Nombre de la columna a la que se aplica la función
     * @param _function   Nombre de la función SQL a aplicar
     *
     * @return Resultado de aplicar la funcion indicada sobre la columna recibida
     * 
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function)
                                      throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENMAM_REP_CONF_MEASURES_CGE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // Solo hay un registro de resultado
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result)
                        .doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Segun el criterioSQL, localiza el valor maximo de una columna"
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL
     * @param _columnName    Columna donde localizar el valor maximo
     *
     * @return Valor maximo de una columna
     *
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName)
                                throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Segun el criterioSQL, localiza el valor mínimo de una columna"
     *
     * @param _connection    Conexión con la base de datos
     * @param _where         Criterio de filtrado tipo WHERE de SQL
     * @param _columnName    Columna donde localizar el valor minimo
     *
     * @return Valor minimo de una columna
     *
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName)
                                throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
        }






    //~ Methods --------------------------------------------------------------------------------------------------------------------
    /**
     * Assigns to this instance the next value of the CENMAM_SEQ_REP_CONF_MEA_CGE sequence
     *
     * @param _connection Database connection
     *
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            rs = st.executeQuery(
                    "SELECT CENMAM_SEQ_REP_CONF_MEA_CGE.NEXTVAL FROM DUAL");

            if (rs.next()) {
                long sequence_id = rs.getLong(1);

                setIdMeasuresCge(sequence_id);
            }

            rs.close();
        } finally {
            if (st != null) st.close();
        }
    }

    /**
     * Assigns the next value of the sequence, using a connection taken from the pool.
     *
     * @throws SQLException
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }
    //~ Inner Classes --------------------------------------------------------------------------------------------------------------

    /**
     * Iterador de filas de la tabla CENMAM_REP_CONF_MEASURES_CGE de la base de datos
     * que cumplen un criterio de búsqueda
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Creates a new CENMAM_REP_CONF_MEASURES_CGE iterator over this result set
         *
         * @param _rs Statement execution ResultSet
         *
         * @throws SQLException If an error occurs
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Tells if there're more rows in this iterator
         *
         * @return True if there're more rows
         *
         * @throws SQLException
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Next row in this iterator
         *
         * @return CENMAM_REP_CONF_MEASURES_CGE instance loaded with next result set row
         *
         * @throws SQLException
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenmamRepConfMeasuresCge myCenmamRepConfMeasuresCge = new CenmamRepConfMeasuresCge();
                myCenmamRepConfMeasuresCge.loadResultSet(rs);

                ne = rs.next();

                return myCenmamRepConfMeasuresCge;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Close this iterator
         *
         * @throws SQLException
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
