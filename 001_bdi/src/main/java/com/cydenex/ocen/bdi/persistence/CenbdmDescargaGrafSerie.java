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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Objeto que hace referencia a la tabla CENBDM_DESCARGA_GRAF_SERIE.
 *
 */
public class CenbdmDescargaGrafSerie {
    // Attributes
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_DESCARGA_GRAF_SERIE(ID_DESCARGA_GRAF_SER,ID_DESCARGA_GRAF,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MEDIDA,ETIQUETA,COLOR,ID_ESCALA,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDM_DESCARGA_GRAF_SERIE WHERE ID_DESCARGA_GRAF_SER=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDM_DESCARGA_GRAF_SERIE WHERE ID_DESCARGA_GRAF_SER=?";

    private long idDescargaGrafSer;
    private boolean idDescargaGrafSerNull = true;
    private boolean idDescargaGrafSerModified = false;

    private long idDescargaGraf;
    private boolean idDescargaGrafNull = true;
    private boolean idDescargaGrafModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;

    private String etiqueta;
    private boolean etiquetaNull = true;
    private boolean etiquetaModified = false;

    private String color;
    private boolean colorNull = true;
    private boolean colorModified = false;

    private long idEscala;
    private boolean idEscalaNull = true;
    private boolean idEscalaModified = false;

    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;


    // Methods
    /**
     * Gets the 'idDescargaGrafSer' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return long
     *          Field value
     */
    public long getIdDescargaGrafSer() {
        return idDescargaGrafSer;
    }


    /**
     * Sets the 'idDescargaGrafSer' field.
     * <p>Valid range: not null (or use <code>setNullIdDescargaGrafSer</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _idDescargaGrafSer
     *          New field value
     */
    public void setIdDescargaGrafSer(long _idDescargaGrafSer) {
        idDescargaGrafSer = _idDescargaGrafSer;
        idDescargaGrafSerModified = true;
        idDescargaGrafSerNull = false;
    }


    /**
     * Sets the 'idDescargaGrafSer' field to null.
     *
     */
    public void setNullIdDescargaGrafSer() {
        idDescargaGrafSer = 0;
        idDescargaGrafSerModified = true;
        idDescargaGrafSerNull = true;
    }


    /**
     * Calculate the sum over a subset of records. The subset is defined by the parameter where.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return double
     *          The sum of the collection for this field (0 if no records are selected by <code>_where</code>)
     *
     * @throws SQLException
     */
    public static double sumIdDescargaGrafSer(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DESCARGA_GRAF_SER");
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullIdDescargaGrafSer() {
        return idDescargaGrafSerNull;
    }


    /**
     * Gets the 'idDescargaGraf' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return long
     *          Field value
     */
    public long getIdDescargaGraf() {
        return idDescargaGraf;
    }


    /**
     * Sets the 'idDescargaGraf' field.
     * <p>Valid range: not null (or use <code>setNullIdDescargaGraf</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _idDescargaGraf
     *          New field value
     */
    public void setIdDescargaGraf(long _idDescargaGraf) {
        idDescargaGraf = _idDescargaGraf;
        idDescargaGrafModified = true;
        idDescargaGrafNull = false;
    }


    /**
     * Sets the 'idDescargaGraf' field to null.
     *
     */
    public void setNullIdDescargaGraf() {
        idDescargaGraf = 0;
        idDescargaGrafModified = true;
        idDescargaGrafNull = true;
    }


    /**
     * Calculate the sum over a subset of records. The subset is defined by the parameter where.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return double
     *          The sum of the collection for this field (0 if no records are selected by <code>_where</code>)
     *
     * @throws SQLException
     */
    public static double sumIdDescargaGraf(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DESCARGA_GRAF");
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullIdDescargaGraf() {
        return idDescargaGrafNull;
    }


    /**
     * Gets the 'fecHorAct' field value.
     *
     * @return Date
     *          Field value
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }


    /**
     * Sets the 'fecHorAct' field.
     * <p>Valid range: not null (or use <code>setNullFecHorAct</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _fecHorAct
     *          New field value
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }


    /**
     * Sets the 'fecHorAct' field.
     * <p>Valid range: null</p>
     * <p>Valid value: <em>not null</em><br>
     *         or use <code>setNullFecHorAct</code>)</p>
     *
     * @param _fecHorAct
     *          New field value
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }


    /**
     * Sets the 'fecHorAct' field to null.
     *
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }


    /**
     * Gets the 'codUsuarioAct' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return String
     *          Field value
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        }

        // a stored literal "null" is treated as empty
        if (codUsuarioAct.equals("null")) {
            return "";
        }

        return codUsuarioAct;
    }


    /**
     * Sets the 'codUsuarioAct' field.
     * <p>Valid range: not null (or use <code>setNullCodUsuarioAct</code>)</p> <p>Valid value: <em>not null</em></p>
     *
     * @param _codUsuarioAct
     *          New field value
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = codUsuarioAct == null;
    }


    /**
     * Sets the 'codUsuarioAct' field to null.
     *
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }


    /**
     * Gets the 'optimistLock' field value.<br>
     * <p>Valid value: <em>not null</em></p>
     *
     * @return long
     *          Field value
     */
    public long getOptimistLock() {
        return optimistLock;
    }


    /**
     * Sets the 'optimistLock' field.<br>
     * <p>Valid range: not null (or use <code>setNullOptimistLock</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _optimistLock
     *          New field value
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }


    /**
     * Sets the 'optimistLock' field to null.
     *
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Calculate the sum over a subset of records. The subset is defined by the parameter where.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return double
     *          The sum of the collection for this field (0 if no records are selected by <code>_where</code>)
     *
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


    /**
     * Gets the 'codMedida' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return long
     *          Field value
     */
    public long getCodMedida() {
        return codMedida;
    }


    /**
     * Sets the 'codMedida' field.
     * <p>Valid range: not null (or use <code>setNullCodMedida</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _codMedida
     *          New field value
     */
    public void setCodMedida(long _codMedida) {
        codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }


    /**
     * Sets the 'codMedida' field to null.
     *
     */
    public void setNullCodMedida() {
        codMedida = 0;
        codMedidaModified = true;
        codMedidaNull = true;
    }


    /**
     * Calculate the sum over a subset of records. The subset is defined by the parameter where.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return double
     *          The sum of the collection for this field (0 if no records are selected by <code>_where</code>)
     *
     * @throws SQLException
     */
    public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullCodMedida() {
        return codMedidaNull;
    }


    /**
     * Gets the 'etiqueta' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return String
     *          Field value
     */
    public String getEtiqueta() {
        if (etiqueta == null) {
            return "";
        }

        // a stored literal "null" is treated as empty
        if (etiqueta.equals("null")) {
            return "";
        }

        return etiqueta;
    }


    /**
     * Sets the 'etiqueta' field.
     * <p>Valid range: not null (or use <code>setNullEtiqueta</code>)</p> <p>Valid value: <em>not null</em></p>
     *
     * @param _etiqueta
     *          New field value
     */
    public void setEtiqueta(String _etiqueta) {
        etiqueta = _etiqueta;
        etiquetaModified = true;
        etiquetaNull = etiqueta == null;
    }


    /**
     * Sets the 'etiqueta' field to null.
     *
     */
    public void setNullEtiqueta() {
        etiqueta = null;
        etiquetaModified = true;
        etiquetaNull = true;
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullEtiqueta() {
        return etiquetaNull;
    }


    /**
     * Gets the 'color' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return String
     *          Field value
     */
    public String getColor() {
        if (color == null) {
            return "";
        }

        // a stored literal "null" is treated as empty
        if (color.equals("null")) {
            return "";
        }

        return color;
    }


    /**
     * Sets the 'color' field.
     * <p>Valid range: not null (or use <code>setNullColor</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _color
     *          New field value
     */
    public void setColor(String _color) {
        color = _color;
        colorModified = true;
        colorNull = color == null;
    }


    /**
     * Sets the 'color' field to null.
     *
     */
    public void setNullColor() {
        color = null;
        colorModified = true;
        colorNull = true;
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullColor() {
        return colorNull;
    }


    /**
     * Gets the 'idEscala' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return long
     *          Field value
     */
    public long getIdEscala() {
        return idEscala;
    }


    /**
     * Sets the 'idEscala' field.
     * <p>Valid range: not null (or use <code>setNullIdEscala</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _idEscala
     *          New field value
     */
    public void setIdEscala(long _idEscala) {
        idEscala = _idEscala;
        idEscalaModified = true;
        idEscalaNull = false;
    }


    /**
     * Sets the 'idEscala' field to null.
     *
     */
    public void setNullIdEscala() {
        idEscala = 0;
        idEscalaModified = true;
        idEscalaNull = true;
    }


    /**
     * Calculate the sum over a subset of records. The subset is defined by the parameter where.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return double
     *          The sum of the collection for this field (0 if no records are selected by <code>_where</code>)
     *
     * @throws SQLException
     */
    public static double sumIdEscala(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ESCALA");
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullIdEscala() {
        return idEscalaNull;
    }


    /**
     * Gets the 'orden' field value.
     * <p>Valid value: <em>not null</em></p>
     *
     * @return long
     *          Field value
     */
    public long getOrden() {
        return orden;
    }


    /**
     * Sets the 'orden' field.
     * <p>Valid range: not null (or use <code>setNullOrden</code>)</p>
     * <p>Valid value: <em>not null</em></p>
     *
     * @param _orden
     *          New field value
     */
    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }


    /**
     * Sets the 'orden' field to null.
     *
     */
    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }


    /**
     * Calculate the sum over a subset of records. The subset is defined by the parameter where.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return double
     *          The sum of the collection for this field (0 if no records are selected by <code>_where</code>)
     *
     * @throws SQLException
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }


    /**
     * Checks if the field is null
     *
     * @return boolean
     *          True if it is null
     */
    public boolean isNullOrden() {
        return ordenNull;
    }


    /**
     * Performs a copy of the object.
     *
     * @return CenbdmDescargaGrafSerie
     */
    public CenbdmDescargaGrafSerie copy() {
        CenbdmDescargaGrafSerie newObj = new CenbdmDescargaGrafSerie();

        if (idDescargaGrafSerNull) {
            newObj.setNullIdDescargaGrafSer();
        } else {
            newObj.setIdDescargaGrafSer(getIdDescargaGrafSer());
        }

        if (idDescargaGrafNull) {
            newObj.setNullIdDescargaGraf();
        } else {
            newObj.setIdDescargaGraf(getIdDescargaGraf());
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }

        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (codMedidaNull) {
            newObj.setNullCodMedida();
        } else {
            newObj.setCodMedida(getCodMedida());
        }

        if (etiquetaNull) {
            newObj.setNullEtiqueta();
        } else {
            newObj.setEtiqueta(getEtiqueta());
        }

        if (colorNull) {
            newObj.setNullColor();
        } else {
            newObj.setColor(getColor());
        }

        if (idEscalaNull) {
            newObj.setNullIdEscala();
        } else {
            newObj.setIdEscala(getIdEscala());
        }

        if (ordenNull) {
            newObj.setNullOrden();
        } else {
            newObj.setOrden(getOrden());
        }

        return newObj;
    }


    /**
     * Resets the modified flags for all fields.
     */
    protected void resetModifiedFlags() {
        idDescargaGrafSerModified = false;
        idDescargaGrafModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        codMedidaModified = false;
        etiquetaModified = false;
        colorModified = false;
        idEscalaModified = false;
        ordenModified = false;
    }


    /**
     * Sets the modified flags for all fields.
     */
    protected void setModifiedFlags() {
        idDescargaGrafSerModified = true;
        idDescargaGrafModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        codMedidaModified = true;
        etiquetaModified = true;
        colorModified = true;
        idEscalaModified = true;
        ordenModified = true;
    }


    /**
     * Inserts an object into the database table.
     *
     * @param _connection
     *          The current connection
     *
     * @return boolean
     *          True if no error was found
     *
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(142);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';

        if (idDescargaGrafSerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DESCARGA_GRAF_SER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idDescargaGrafModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DESCARGA_GRAF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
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

        if (etiquetaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ETIQUETA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (colorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COLOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idEscalaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ESCALA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (ordenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // the optimistic lock column is always inserted
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDM_DESCARGA_GRAF_SERIE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idDescargaGrafSerModified) {
                if (idDescargaGrafSerNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idDescargaGrafSer);
                }

                iIndex++;
            }

            if (idDescargaGrafModified) {
                if (idDescargaGrafNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idDescargaGraf);
                }

                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }

                iIndex++;
            }

            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }

                iIndex++;
            }

            if (codMedidaModified) {
                if (codMedidaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codMedida);
                }

                iIndex++;
            }

            if (etiquetaModified) {
                if (etiquetaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, etiqueta);
                }

                iIndex++;
            }

            if (colorModified) {
                if (colorNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, color);
                }

                iIndex++;
            }

            if (idEscalaModified) {
                if (idEscalaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEscala);
                }

                iIndex++;
            }

            if (ordenModified) {
                if (ordenNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, orden);
                }

                iIndex++;
            }

            ps.setLong(iIndex, 1);
            setOptimistLock(1); // new value

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }


    /**
     * Inserts all the fields without taking care of the modified flags.
     *
     * @param _connection
     *          The current connection
     *
     * @return boolean
     *          True if no error was found
     *
     * @throws SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idDescargaGrafSerNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idDescargaGrafSer);
            }

            iIndex++;

            if (idDescargaGrafNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idDescargaGraf);
            }

            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }

            iIndex++;

            if (codMedidaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codMedida);
            }

            iIndex++;

            if (etiquetaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, etiqueta);
            }

            iIndex++;

            if (colorNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, color);
            }

            iIndex++;

            if (idEscalaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idEscala);
            }

            iIndex++;

            if (ordenNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, orden);
            }

            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1); // new value
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }


    /**
     * Updates the current object into the database.
     *
     * @param _connection
     *          The current connection
     *
     * @return boolean
     *          True if no error was found
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(162);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idDescargaGrafSerModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DESCARGA_GRAF_SER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idDescargaGrafModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DESCARGA_GRAF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codMedidaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (etiquetaModified) {
            strSet.append(cFirstTime);
            strSet.append("ETIQUETA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (colorModified) {
            strSet.append(cFirstTime);
            strSet.append("COLOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idEscalaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ESCALA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (ordenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());

            strSentence.append("UPDATE CENBDM_DESCARGA_GRAF_SERIE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_DESCARGA_GRAF_SER=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idDescargaGrafSerModified) {
                    if (idDescargaGrafSerNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idDescargaGrafSer);
                    }

                    iIndex++;
                }

                if (idDescargaGrafModified) {
                    if (idDescargaGrafNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idDescargaGraf);
                    }

                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }

                    iIndex++;
                }

                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }

                    iIndex++;
                }

                if (codMedidaModified) {
                    if (codMedidaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codMedida);
                    }

                    iIndex++;
                }

                if (etiquetaModified) {
                    if (etiquetaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, etiqueta);
                    }

                    iIndex++;
                }

                if (colorModified) {
                    if (colorNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, color);
                    }

                    iIndex++;
                }

                if (idEscalaModified) {
                    if (idEscalaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEscala);
                    }

                    iIndex++;
                }

                if (ordenModified) {
                    if (ordenNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, orden);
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
                psUpdate.setLong(iIndex, idDescargaGrafSer);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAF_SERIE");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            setOptimistLock(lNextOptimistLock); // update of new optimistlock value
            resetModifiedFlags();
        }

        return true;
    }


    /**
     * Delete current object from the database.
     *
     * @param _connection
     *          The current connection
     *
     * @return boolean
     *          True if no error was found
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idDescargaGrafSer);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAF_SERIE");
            }
        } finally {
            if (ps != null)
                ps.close();
        }

        setModifiedFlags();

        return true;
    }


    /**
     * Reads an object from the database.
     *
     * @param _connection
     *          Valid connection to the database
     *
     * @param _idDescargaGrafSer
     *          The code to search for
     *
     * @return CenbdmDescargaGrafSerie
     *          CenbdmDescargaGrafSerie obtained when search occurs, null if the object wasn't found
     *
     * @throws SQLException
     */
    public static CenbdmDescargaGrafSerie read(Connection _connection, long _idDescargaGrafSer) throws SQLException {
        CenbdmDescargaGrafSerie refCenbdmDescargaGrafSerie = new CenbdmDescargaGrafSerie();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idDescargaGrafSer);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdmDescargaGrafSerie.loadResultSet(rs);
        } else {
            refCenbdmDescargaGrafSerie = null;
        }

        ps.close();

        return refCenbdmDescargaGrafSerie;
    }


    /**
     * Load the obtained data from the DB into the generated class.
     *
     * @param _rs
     *          An open ResultSet.
     *
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idDescargaGrafSer = _rs.getLong("ID_DESCARGA_GRAF_SER");
        idDescargaGrafSerNull = _rs.wasNull();
        idDescargaGraf = _rs.getLong("ID_DESCARGA_GRAF");
        idDescargaGrafNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }

        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codMedida = _rs.getLong("COD_MEDIDA");
        codMedidaNull = _rs.wasNull();
        etiqueta = _rs.getString("ETIQUETA");
        etiquetaNull = _rs.wasNull();
        color = _rs.getString("COLOR");
        colorNull = _rs.wasNull();
        idEscala = _rs.getLong("ID_ESCALA");
        idEscalaNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();

        resetModifiedFlags(); // loaded values are not pending changes
    }


    /**
     * Makes a search from the database.<br>
     * This implementation:<br>
     * - opens a ResultSet<br>
     * - populates several auxiliary objects<br>
     * - and closes the ResulSet.<br>
     * It is preferable to use searchIterator in case several warnings are expected when retrieving the whole
     * collection.
     *
     * @param _connection
     *          Valid connection to the database
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @param _sort String with the ORDER BY statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return Vector
     *          Collection of objects (empty if none found)
     *
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_DESCARGA_GRAF_SERIE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmDescargaGrafSeriees = new Vector();

        while (ls_rs.next()) {
            CenbdmDescargaGrafSerie myCenbdmDescargaGrafSerie = new CenbdmDescargaGrafSerie();

            myCenbdmDescargaGrafSerie.loadResultSet(ls_rs);
            myCenbdmDescargaGrafSeriees.addElement(myCenbdmDescargaGrafSerie);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdmDescargaGrafSeriees;
    }


    /**
     * Makes a search from the database returning an iterator to loop through the records. Example:
     *
     * <pre>
     * Class CenbdmDescargaGrafSerie
     * </pre>
     *
     * <pre>
     * import java.sql.Connection;
     * import java.sql.DriverManager;
     * import java.sql.SQLException;
     * import isf.persistence.ISQLIterator;;
     * </pre>
     *
     * <pre>
     * class SQLTest
     * {
     * public static void main (String args[]) throws SQLException
     * {
     * Connection conn;
     * ISQLIterator cenbdmdescargagrafseriees;
     * ISQLIterator cenbdmdescargagrafseriees2;
     * CenbdmDescargaGrafSerie cenbdmdescargagrafserie;
     * CenbdmDescargaGrafSerie cenbdmdescargagrafserie2;
     * </pre>
     *
     * <pre>
     * DriverManager.registerDriver (new oracle.jdbc.driver.OracleDriver());
     * conn = DriverManager.getConnection ("jdbc:oracle:thin:@host:1521:SID",
     * "user", "pass");
     * </pre>
     *
     * <pre>
     * // First example with a single loop
     * cenbdmdescargagrafseriees = CenbdmDescargaGrafSerie.searchIterator(conn, null, null);
     * </pre>
     *
     * <pre>
     * while (cenbdmdescargagrafseriees.hasNext()) {
     *      cenbdmdescargagrafserie = (CenbdmDescargaGrafSerie)cenbdmdescargagrafseriees.next();
     *      // do whatever you want with the cenbdmdescargagrafserie object
     * }
     * </pre>
     *
     * <pre>
     * // It is *VERY* important to free resources after use:
     * cenbdmdescargagrafseriees.close();
     * </pre>
     *
     * <pre>
     * // Other example with nested loops
     * cenbdmdescargagrafseriees = CenbdmDescargaGrafSerie.searchIterator(conn, null, null);
     * </pre>
     *
     * <pre>
     * while (cenbdmdescargagrafseriees.hasNext()) {
     *      cenbdmdescargagrafserie = (CenbdmDescargaGrafSerie)cenbdmdescargagrafseriees.next();
     * </pre>
     *
     * <pre>
     * cenbdmdescargagrafseriees2 = CenbdmDescargaGrafSerie.searchIterator(conn, "field = " + cenbdmdescargagrafserie.getdata(), null);
     * while (cenbdmdescargagrafseriees2.hasNext()) {
     *      cenbdmdescargagrafserie2 = (CenbdmDescargaGrafSerie)cenbdmdescargagrafseriees2.next();
     *      // do whatever you want with the cenbdmdescargagrafserie and cenbdmdescargagrafserie2 objects
     * }
     * // It is *VERY* important to free the RecordSet after use:
     * cenbdmdescargagrafseriees2.close();
     * }
     * </pre>
     *
     * <pre>
     * // It is *VERY* important to free the RecordSet after use:
     * cenbdmdescargagrafseriees.close();
     * </pre>
     *
     * <pre>
     * // It is *VERY* important to free the connection after use:
     * conn.close();
     * }
     * }
     * </pre>
     *
     * @param _connection
     *          Valid connection to the database
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @param _sort String with the ORDER BY statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return ISQLIterator
     *          Iterator over the ResultSet.
     *
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_DESCARGA_GRAF_SERIE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmDescargaGrafSeriees = new SQLIterator(ls_rs);

        return itCenbdmDescargaGrafSeriees;
    }


    /**
     * Fetch the number of records for a particular select where clause specified by the parameter <code>_where</code>.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @return long
     *          Number of records.
     *
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_GRAF_SERIE ";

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
     * Calculate the sum over a subset of records. The subset is defined by the parameter where.
     *
     * @param _connection
     *          The current connection
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @param _columnName
     *          The column name to calculate the result over.
     *
     * @return double
     *          The sum of the collection for this field (0 if no records are selected by <code>_where</code>)
     *
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_DESCARGA_GRAF_SERIE ";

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
     * Make a function over a subset of records. The subset is defined by the parameter _where.
     *
     * @param _connection
     *          The current connection.
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @param _columnName
     *          The column name to calculate the result over.
     *
     * @param _function
     *          SQL aggregate function to apply over the column.
     *
     * @return Object
     *          The calculated value, or <code>null</code> if there is none.
     *
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_DESCARGA_GRAF_SERIE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }


    /**
     * Returns the maximun of the column <code>_columnName</code> specified by the parameter <code>_where</code>.
     *
     * @param _connection
     *          The current connection.
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @param _columnName
     *          The column name to calculate the result over.
     *
     * @return Object
     *          The maximum value, or <code>null</code> if there is none.
     *
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
     * Returns the minimun of the column <code>_columnName</code> specified by the parameter <code>_where</code>.
     *
     * @param _connection
     *          The current connection.
     *
     * @param _where String with the WHERE statement for the specified table. A
     *          <code>null</code> value is equivalent to an empty String.
     *
     * @param _columnName
     *          The column name to calculate the result over.
     *
     * @return Object
     *          The minimum value, or <code>null</code> if there is none.
     *
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Assigns a new code of the sequence 'CENBDM_SEQ_DESCARGA_GRAF_SER' to 'idDescargaGrafSer' field.
     *
     * @param _connection Valid connection to the database
     *
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        setIdDescargaGrafSer(SequenceGeneratorManager.getInstance()
                                                     .getDefaultGenerator()
                                                     .getSequence("CENBDM_SEQ_DESCARGA_GRAF_SER", getClass()
                                                                                                   .getName(),
                _connection));
    }


    /**
     * Assigns a new code of the sequence to 'idDescargaGrafSer' field. The connection is done automatically.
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
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }


    /**
     * Inner class used to iterate over records found in the DB. It has an internal ResultSet and a boolean to hold
     * information of the ResultSet's status.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean hasNextRow;

        // Constructor
        public SQLIterator(ResultSet _rs)
            throws SQLException {
            rs = _rs;
            hasNextRow = rs.next();
        }


        public boolean hasNext()
            throws SQLException {
            return hasNextRow;
        }


        public Object next()
            throws SQLException {
            if (hasNext()) {
                CenbdmDescargaGrafSerie myCenbdmDescargaGrafSerie = new CenbdmDescargaGrafSerie();

                myCenbdmDescargaGrafSerie.loadResultSet(rs);
                hasNextRow = rs.next();

                return myCenbdmDescargaGrafSerie;
            }

            throw new NoSuchElementException();
        }


        public void close()
            throws SQLException {
            rs.getStatement()
              .close();
            rs.close();
        }
    } // End of internal class
} // End of class
