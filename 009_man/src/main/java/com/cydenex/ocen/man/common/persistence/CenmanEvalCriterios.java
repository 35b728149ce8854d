package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * <pre>
 *
 * Package: com.cydenex.ocen.man.common.persistence
 *
 * CenmanEvalCriterios.java
 * A JavaBean class to access the table CENMAN_EVAL_CRITERIOS database information
 *
 *
 * CENMAN_EVAL_CRITERIOS
 * +--------------------------------------------------------------------------+
 * ID_CRITERIO (1)
 * -- Description:
 * -- Identificador del criterio.
 * -- Primary-Key
 * CREATE_DATE (2)
 * -- Description:
 * -- Fecha de creación del registro.
 * UPDATE_DATE (3)
 * -- Description:
 * -- Fecha de última actualización del registro.
 * UPDATE_USER (4)
 * -- Description:
 * -- Usuario que actualizó por última vez el registro.
 * UPDATE_PROGRAM (5)
 * -- Description:
 * -- Programa que actualizó por última vez el registro.
 * OPTIMIST_LOCK (6)
 * -- Description:
 * -- Número de versión del registro para el manejo de la blotura optimista.
 * COD_CRITERIO (7)
 * -- Description:
 * -- Código del criterio de calidad.
 * DES_CRITERIO (8)
 * -- Description:
 * -- Descripción del criterio de calidad.
 * ID_PADRE (9)
 * -- Description:
 * -- Especifica el criterio padre, para el caso en que se definan niveles de criterios.
 * TIPO_VALOR (10)
 * -- Description:
 * -- N = NUMERICO: Captura entrada numérica
 * -- S = SI/NO: Captura entrada booleana
 * -- T = TEXTO: Captura entrada alfanumérica
 * VAL_RNG_DESDE (11)
 * -- Description:
 * -- Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
 * VAL_RNG_HASTA (12)
 * -- Description:
 * -- Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
 * UNIDAD (13)
 * -- Description:
 * -- Cuando TIPO_VALOR es NUMERICO y es definida la unidad de medida del criterio.
 * ID_NODO_GESTION (14)
 * -- Description:
 * -- Identificador del nodo de gestión al que le restringe este criterio.
 * VAL_PESO (15)
 * -- Description:
 * -- Peso del criterio.
 * +--------------------------------------------------------------------------+
 * </pre>
 *
 */
public class CenmanEvalCriterios {

    // Data fields
    // Private data fields corresponding to the table columns
    private long idCriterio; // Identificador del criterio.
    private java.sql.Date createDate; // Fecha de creación del registro.
    private java.sql.Date updateDate; // Fecha de última actualización del registro.
    private String updateUser; // Usuario que actualizó por última vez el registro.
    private String updateProgram; // Programa que actualizó por última vez el registro.
    private long optimistLock; // Número de versión del registro para el manejo de la blotura optimista.
    private String codCriterio; // Código del criterio de calidad.
    private String desCriterio; // Descripción del criterio de calidad.
    private long idPadre; // Especifica el criterio padre, para el caso en que se definan niveles de
                          // criterios.
    private String tipoValor; // N = NUMERICO: Captura entrada numérica
                              // S = SI/NO: Captura entrada booleana
                              // T = TEXTO: Captura entrada alfanumérica
    private double valRngDesde; // Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
    private double valRngHasta; // Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
    private String unidad; // Cuando TIPO_VALOR es NUMERICO y es definida la unidad de medida del criterio.
    private long idNodoGestion; // Identificador del nodo de gestión al que le restringe este criterio.
    private double valPeso; // Peso del criterio.

    private short __flagsNul = -1;
    private short __flagsMod = 0;
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EVAL_CRITERIOS("
            + "ID_CRITERIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CRITERIO,DES_CRITERIO,ID_PADRE,"
            + "TIPO_VALOR,VAL_RNG_DESDE,VAL_RNG_HASTA,UNIDAD,ID_NODO_GESTION,VAL_PESO,OPTIMIST_LOCK)"
            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EVAL_CRITERIOS WHERE " + "ID_CRITERIO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_EVAL_CRITERIOS WHERE " + "ID_CRITERIO=?";

    // /////////////////////////////////////////////////////////////////////////////
    // idCriterio - Identificador del criterio.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Identificador del criterio.
     */
    public long getIdCriterio() {
        return idCriterio;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _idCriterio
     *            es el valor nuevo del campo
     */
    public void setIdCriterio(long _idCriterio) {
        this.idCriterio = _idCriterio;
        this.__flagsMod |= (1L << 0);
        this.__flagsNul &= -2L;
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullIdCriterio() {
        this.idCriterio = 0L;
        this.__flagsMod |= (1L << 0);
        this.__flagsNul |= (1L << 0);
    }

    /**
     * Regresa la suma del campo idCriterio con respecto a las filas seleccionadas por el criterio seleccionado
     * 
     * @param _connection
     *            de la comunicación con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public static double sumIdCriterio(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_CRITERIO");
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Identificador del criterio.
     */
    public boolean isNullIdCriterio() {
        return (this.__flagsNul & (1L << 0)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // createDate - Fecha de creación del registro.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Fecha de creación del registro.
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _createDate
     *            es el valor nuevo del campo
     */
    public void setCreateDate(java.sql.Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); // removes time
        this.__flagsMod |= (1L << 1);
        this.__flagsNul = this.createDate == null ? (short) (this.__flagsNul | (1L << 1)) : (short) (this.__flagsNul & -3L);
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _createDate
     *            es el valor nuevo del campo
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate; // does not remove time
        this.__flagsMod |= (1L << 1);
        this.__flagsNul = this.createDate == null ? (short) (this.__flagsNul | (1L << 1)) : (short) (this.__flagsNul & -3L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.__flagsMod |= (1L << 1);
        this.__flagsNul |= (1L << 1);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Fecha de creación del registro.
     */
    public boolean isNullCreateDate() {
        return (this.__flagsNul & (1L << 1)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // updateDate - Fecha de última actualización del registro.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Fecha de última actualización del registro.
     */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _updateDate
     *            es el valor nuevo del campo
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); // removes time
        this.__flagsMod |= (1L << 2);
        this.__flagsNul = this.updateDate == null ? (short) (this.__flagsNul | (1L << 2)) : (short) (this.__flagsNul & -5L);
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _updateDate
     *            es el valor nuevo del campo
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate; // does not remove time
        this.__flagsMod |= (1L << 2);
        this.__flagsNul = this.updateDate == null ? (short) (this.__flagsNul | (1L << 2)) : (short) (this.__flagsNul & -5L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.__flagsMod |= (1L << 2);
        this.__flagsNul |= (1L << 2);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Fecha de última actualización del registro.
     */
    public boolean isNullUpdateDate() {
        return (this.__flagsNul & (1L << 2)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // updateUser - Usuario que actualizó por última vez el registro.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Usuario que actualizó por última vez el registro.
     */
    public String getUpdateUser() {
        String local_getter;
        if (updateUser == null) {
            local_getter = "";
        } else {
            if (updateUser.equals("null")) {
                local_getter = "";
            } else {
                local_getter = updateUser;
            }
        }
        return local_getter;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _updateUser
     *            es el valor nuevo del campo
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.__flagsMod |= (1L << 3);
        this.__flagsNul = this.updateUser == null ? (short) (this.__flagsNul | (1L << 3)) : (short) (this.__flagsNul & -9L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.__flagsMod |= (1L << 3);
        this.__flagsNul |= (1L << 3);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Usuario que actualizó por última vez el registro.
     */
    public boolean isNullUpdateUser() {
        return (this.__flagsNul & (1L << 3)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // updateProgram - Programa que actualizó por última vez el registro.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Programa que actualizó por última vez el registro.
     */
    public String getUpdateProgram() {
        String local_getter;
        if (updateProgram == null) {
            local_getter = "";
        } else {
            if (updateProgram.equals("null")) {
                local_getter = "";
            } else {
                local_getter = updateProgram;
            }
        }
        return local_getter;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _updateProgram
     *            es el valor nuevo del campo
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.__flagsMod |= (1L << 4);
        this.__flagsNul = this.updateProgram == null ? (short) (this.__flagsNul | (1L << 4)) : (short) (this.__flagsNul & -17L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.__flagsMod |= (1L << 4);
        this.__flagsNul |= (1L << 4);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Programa que actualizó por última vez el registro.
     */
    public boolean isNullUpdateProgram() {
        return (this.__flagsNul & (1L << 4)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // optimistLock - Número de versión del registro para el manejo de la blotura optimista.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Número de versión del registro para el manejo de la blotura optimista.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _optimistLock
     *            es el valor nuevo del campo
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.__flagsMod |= (1L << 5);
        this.__flagsNul &= -33L;
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.__flagsMod |= (1L << 5);
        this.__flagsNul |= (1L << 5);
    }

    /**
     * Regresa la suma del campo optimistLock con respecto a las filas seleccionadas por el criterio seleccionado
     * 
     * @param _connection
     *            de la comunicación con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Número de versión del registro para el manejo de la blotura optimista.
     */
    public boolean isNullOptimistLock() {
        return (this.__flagsNul & (1L << 5)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // codCriterio - Código del criterio de calidad.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Código del criterio de calidad.
     */
    public String getCodCriterio() {
        String local_getter;
        if (codCriterio == null) {
            local_getter = "";
        } else {
            if (codCriterio.equals("null")) {
                local_getter = "";
            } else {
                local_getter = codCriterio;
            }
        }
        return local_getter;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _codCriterio
     *            es el valor nuevo del campo
     */
    public void setCodCriterio(String _codCriterio) {
        this.codCriterio = _codCriterio;
        this.__flagsMod |= (1L << 6);
        this.__flagsNul = this.codCriterio == null ? (short) (this.__flagsNul | (1L << 6)) : (short) (this.__flagsNul & -65L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullCodCriterio() {
        this.codCriterio = null;
        this.__flagsMod |= (1L << 6);
        this.__flagsNul |= (1L << 6);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Código del criterio de calidad.
     */
    public boolean isNullCodCriterio() {
        return (this.__flagsNul & (1L << 6)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // desCriterio - Descripción del criterio de calidad.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Descripción del criterio de calidad.
     */
    public String getDesCriterio() {
        String local_getter;
        if (desCriterio == null) {
            local_getter = "";
        } else {
            if (desCriterio.equals("null")) {
                local_getter = "";
            } else {
                local_getter = desCriterio;
            }
        }
        return local_getter;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _desCriterio
     *            es el valor nuevo del campo
     */
    public void setDesCriterio(String _desCriterio) {
        this.desCriterio = _desCriterio;
        this.__flagsMod |= (1L << 7);
        this.__flagsNul = this.desCriterio == null ? (short) (this.__flagsNul | (1L << 7)) : (short) (this.__flagsNul & -129L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullDesCriterio() {
        this.desCriterio = null;
        this.__flagsMod |= (1L << 7);
        this.__flagsNul |= (1L << 7);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Descripción del criterio de calidad.
     */
    public boolean isNullDesCriterio() {
        return (this.__flagsNul & (1L << 7)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // idPadre - Especifica el criterio padre, para el caso en que se definan niveles de criterios.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Especifica el criterio padre, para el caso en que se definan niveles de criterios.
     */
    public long getIdPadre() {
        return idPadre;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _idPadre
     *            es el valor nuevo del campo
     */
    public void setIdPadre(long _idPadre) {
        this.idPadre = _idPadre;
        this.__flagsMod |= (1L << 8);
        this.__flagsNul &= -257L;
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullIdPadre() {
        this.idPadre = 0L;
        this.__flagsMod |= (1L << 8);
        this.__flagsNul |= (1L << 8);
    }

    /**
     * Regresa la suma del campo idPadre con respecto a las filas seleccionadas por el criterio seleccionado
     * 
     * @param _connection
     *            de la comunicación con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public static double sumIdPadre(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_PADRE");
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Especifica el criterio padre, para el caso en que se definan niveles de criterios.
     */
    public boolean isNullIdPadre() {
        return (this.__flagsNul & (1L << 8)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // tipoValor - N = NUMERICO: Captura entrada numérica
    // S = SI/NO: Captura entrada booleana
    // T = TEXTO: Captura entrada alfanumérica
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return es el valor del campo
     */
    public String getTipoValor() {
        String local_getter;
        if (tipoValor == null) {
            local_getter = "";
        } else {
            if (tipoValor.equals("null")) {
                local_getter = "";
            } else {
                local_getter = tipoValor;
            }
        }
        return local_getter;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _tipoValor
     *            es el valor nuevo del campo
     */
    public void setTipoValor(String _tipoValor) {
        this.tipoValor = _tipoValor;
        this.__flagsMod |= (1L << 9);
        this.__flagsNul = this.tipoValor == null ? (short) (this.__flagsNul | (1L << 9)) : (short) (this.__flagsNul & -513L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullTipoValor() {
        this.tipoValor = null;
        this.__flagsMod |= (1L << 9);
        this.__flagsNul |= (1L << 9);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return es el valor del campo
     */
    public boolean isNullTipoValor() {
        return (this.__flagsNul & (1L << 9)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // valRngDesde - Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
     */
    public double getValRngDesde() {
        return valRngDesde;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _valRngDesde
     *            es el valor nuevo del campo
     */
    public void setValRngDesde(double _valRngDesde) {
        this.valRngDesde = _valRngDesde;
        this.__flagsMod |= (1L << 10);
        this.__flagsNul &= -1025L;
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullValRngDesde() {
        this.valRngDesde = 0d;
        this.__flagsMod |= (1L << 10);
        this.__flagsNul |= (1L << 10);
    }

    /**
     * Regresa la suma del campo valRngDesde con respecto a las filas seleccionadas por el criterio seleccionado
     * 
     * @param _connection
     *            de la comunicación con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public static double sumValRngDesde(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAL_RNG_DESDE");
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
     */
    public boolean isNullValRngDesde() {
        return (this.__flagsNul & (1L << 10)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // valRngHasta - Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
     */
    public double getValRngHasta() {
        return valRngHasta;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _valRngHasta
     *            es el valor nuevo del campo
     */
    public void setValRngHasta(double _valRngHasta) {
        this.valRngHasta = _valRngHasta;
        this.__flagsMod |= (1L << 11);
        this.__flagsNul &= -2049L;
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullValRngHasta() {
        this.valRngHasta = 0d;
        this.__flagsMod |= (1L << 11);
        this.__flagsNul |= (1L << 11);
    }

    /**
     * Regresa la suma del campo valRngHasta con respecto a las filas seleccionadas por el criterio seleccionado
     * 
     * @param _connection
     *            de la comunicación con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public static double sumValRngHasta(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAL_RNG_HASTA");
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Cuando TIPO_VALOR es NUMERICO y son definidos los rangos de valores para el criterio
     */
    public boolean isNullValRngHasta() {
        return (this.__flagsNul & (1L << 11)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // unidad - Cuando TIPO_VALOR es NUMERICO y es definida la unidad de medida del criterio.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Cuando TIPO_VALOR es NUMERICO y es definida la unidad de medida del criterio.
     */
    public String getUnidad() {
        String local_getter;
        if (unidad == null) {
            local_getter = "";
        } else {
            if (unidad.equals("null")) {
                local_getter = "";
            } else {
                local_getter = unidad;
            }
        }
        return local_getter;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _unidad
     *            es el valor nuevo del campo
     */
    public void setUnidad(String _unidad) {
        this.unidad = _unidad;
        this.__flagsMod |= (1L << 12);
        this.__flagsNul = this.unidad == null ? (short) (this.__flagsNul | (1L << 12)) : (short) (this.__flagsNul & -4097L);
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullUnidad() {
        this.unidad = null;
        this.__flagsMod |= (1L << 12);
        this.__flagsNul |= (1L << 12);
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Cuando TIPO_VALOR es NUMERICO y es definida la unidad de medida del criterio.
     */
    public boolean isNullUnidad() {
        return (this.__flagsNul & (1L << 12)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // idNodoGestion - Identificador del nodo de gestión al que le restringe este criterio.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Identificador del nodo de gestión al que le restringe este criterio.
     */
    public long getIdNodoGestion() {
        return idNodoGestion;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _idNodoGestion
     *            es el valor nuevo del campo
     */
    public void setIdNodoGestion(long _idNodoGestion) {
        this.idNodoGestion = _idNodoGestion;
        this.__flagsMod |= (1L << 13);
        this.__flagsNul &= -8193L;
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullIdNodoGestion() {
        this.idNodoGestion = 0L;
        this.__flagsMod |= (1L << 13);
        this.__flagsNul |= (1L << 13);
    }

    /**
     * Regresa la suma del campo idNodoGestion con respecto a las filas seleccionadas por el criterio seleccionado
     * 
     * @param _connection
     *            de la comunicación con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public static double sumIdNodoGestion(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Identificador del nodo de gestión al que le restringe este criterio.
     */
    public boolean isNullIdNodoGestion() {
        return (this.__flagsNul & (1L << 13)) != 0L;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // valPeso - Peso del criterio.
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Regresa el valor del campo
     * 
     * @return Peso del criterio.
     */
    public double getValPeso() {
        return valPeso;
    }

    /**
     * Cambia el valor del campo
     * 
     * @param _valPeso
     *            es el valor nuevo del campo
     */
    public void setValPeso(double _valPeso) {
        this.valPeso = _valPeso;
        this.__flagsMod |= (1L << 14);
        this.__flagsNul &= -16385L;
    }

    /**
     * Asigna nulls al campo
     */
    public void setNullValPeso() {
        this.valPeso = 0d;
        this.__flagsMod |= (1L << 14);
        this.__flagsNul |= (1L << 14);
    }

    /**
     * Regresa la suma del campo valPeso con respecto a las filas seleccionadas por el criterio seleccionado
     * 
     * @param _connection
     *            de la comunicación con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public static double sumValPeso(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAL_PESO");
    }

    /**
     * Checa el flag nulo del campo
     * 
     * @return Peso del criterio.
     */
    public boolean isNullValPeso() {
        return (this.__flagsNul & (1L << 14)) != 0L;
    }

    // Constructor and methods

    /**
     * Constructor
     */
    public CenmanEvalCriterios() {
    }

    /**
     * Regresa una copia del objeto actual
     * 
     * @return copia del objeto actual
     */
    public CenmanEvalCriterios copy() {
        CenmanEvalCriterios newObj = new CenmanEvalCriterios();

        if ((this.__flagsNul & (1L << 0)) != 0L) {
            newObj.setNullIdCriterio();
        } else {
            newObj.setIdCriterio(this.getIdCriterio());
        }

        if ((this.__flagsNul & (1L << 1)) != 0L) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }

        if ((this.__flagsNul & (1L << 2)) != 0L) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if ((this.__flagsNul & (1L << 3)) != 0L) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if ((this.__flagsNul & (1L << 4)) != 0L) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if ((this.__flagsNul & (1L << 5)) != 0L) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if ((this.__flagsNul & (1L << 6)) != 0L) {
            newObj.setNullCodCriterio();
        } else {
            newObj.setCodCriterio(this.getCodCriterio());
        }

        if ((this.__flagsNul & (1L << 7)) != 0L) {
            newObj.setNullDesCriterio();
        } else {
            newObj.setDesCriterio(this.getDesCriterio());
        }

        if ((this.__flagsNul & (1L << 8)) != 0L) {
            newObj.setNullIdPadre();
        } else {
            newObj.setIdPadre(this.getIdPadre());
        }

        if ((this.__flagsNul & (1L << 9)) != 0L) {
            newObj.setNullTipoValor();
        } else {
            newObj.setTipoValor(this.getTipoValor());
        }

        if ((this.__flagsNul & (1L << 10)) != 0L) {
            newObj.setNullValRngDesde();
        } else {
            newObj.setValRngDesde(this.getValRngDesde());
        }

        if ((this.__flagsNul & (1L << 11)) != 0L) {
            newObj.setNullValRngHasta();
        } else {
            newObj.setValRngHasta(this.getValRngHasta());
        }

        if ((this.__flagsNul & (1L << 12)) != 0L) {
            newObj.setNullUnidad();
        } else {
            newObj.setUnidad(this.getUnidad());
        }

        if ((this.__flagsNul & (1L << 13)) != 0L) {
            newObj.setNullIdNodoGestion();
        } else {
            newObj.setIdNodoGestion(this.getIdNodoGestion());
        }

        if ((this.__flagsNul & (1L << 14)) != 0L) {
            newObj.setNullValPeso();
        } else {
            newObj.setValPeso(this.getValPeso());
        }

        return newObj;
    }

    /**
     * Resetea las banderas de modificación del objeto
     */
    protected void resetModifiedFlags() {
        this.__flagsMod &= -2L;
        this.__flagsMod &= -3L;
        this.__flagsMod &= -5L;
        this.__flagsMod &= -9L;
        this.__flagsMod &= -17L;
        this.__flagsMod &= -33L;
        this.__flagsMod &= -65L;
        this.__flagsMod &= -129L;
        this.__flagsMod &= -257L;
        this.__flagsMod &= -513L;
        this.__flagsMod &= -1025L;
        this.__flagsMod &= -2049L;
        this.__flagsMod &= -4097L;
        this.__flagsMod &= -8193L;
        this.__flagsMod &= -16385L;
    }

    /**
     * Fija las banderas de modificación del objeto a un valro verdadero
     */
    protected void setModifiedFlags() {
        this.__flagsMod |= (1L << 0);
        this.__flagsMod |= (1L << 1);
        this.__flagsMod |= (1L << 2);
        this.__flagsMod |= (1L << 3);
        this.__flagsMod |= (1L << 4);
        this.__flagsMod |= (1L << 5);
        this.__flagsMod |= (1L << 6);
        this.__flagsMod |= (1L << 7);
        this.__flagsMod |= (1L << 8);
        this.__flagsMod |= (1L << 9);
        this.__flagsMod |= (1L << 10);
        this.__flagsMod |= (1L << 11);
        this.__flagsMod |= (1L << 12);
        this.__flagsMod |= (1L << 13);
        this.__flagsMod |= (1L << 14);
    }

    // Persistence methods

    /**
     * <pre>
     *
     * Inserta la información de esta instancia de la clase sobre la
     * tabla de base de datos, usando solo las columnas cuyo campo fue modificado.
     * OPTIMIST_LOCK siempre se inserta con valor 1.
     *
     * </pre>
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la
     *                información
     * @return true si la operación se realizó sin problemas.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        char cFirstTime = ' ';

        StringBuffer strColumns = new StringBuffer(213);
        StringBuffer strValues = new StringBuffer(45);

        if ((this.__flagsMod & (1L << 0)) != 0L) {
            // idCriterio
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 1)) != 0L) {
            // createDate
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 2)) != 0L) {
            // updateDate
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 3)) != 0L) {
            // updateUser
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 4)) != 0L) {
            // updateProgram
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 6)) != 0L) {
            // codCriterio
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 7)) != 0L) {
            // desCriterio
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 8)) != 0L) {
            // idPadre
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PADRE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 9)) != 0L) {
            // tipoValor
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 10)) != 0L) {
            // valRngDesde
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_RNG_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 11)) != 0L) {
            // valRngHasta
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_RNG_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 12)) != 0L) {
            // unidad
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 13)) != 0L) {
            // idNodoGestion
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NODO_GESTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((this.__flagsMod & (1L << 14)) != 0L) {
            // valPeso
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_PESO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // optimistLock
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EVAL_CRITERIOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((this.__flagsMod & (1L << 0)) != 0L) {
                if ((this.__flagsNul & (1L << 0)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idCriterio);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 1)) != 0L) {
                if ((this.__flagsNul & (1L << 1)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 2)) != 0L) {
                if ((this.__flagsNul & (1L << 2)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 3)) != 0L) {
                if ((this.__flagsNul & (1L << 3)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 4)) != 0L) {
                if ((this.__flagsNul & (1L << 4)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 6)) != 0L) {
                if ((this.__flagsNul & (1L << 6)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codCriterio);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 7)) != 0L) {
                if ((this.__flagsNul & (1L << 7)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.desCriterio);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 8)) != 0L) {
                if ((this.__flagsNul & (1L << 8)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idPadre);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 9)) != 0L) {
                if ((this.__flagsNul & (1L << 9)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.tipoValor);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 10)) != 0L) {
                if ((this.__flagsNul & (1L << 10)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valRngDesde);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 11)) != 0L) {
                if ((this.__flagsNul & (1L << 11)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valRngHasta);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 12)) != 0L) {
                if ((this.__flagsNul & (1L << 12)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.unidad);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 13)) != 0L) {
                if ((this.__flagsNul & (1L << 13)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idNodoGestion);
                }
                iIndex++;
            }
            if ((this.__flagsMod & (1L << 14)) != 0L) {
                if ((this.__flagsNul & (1L << 14)) != 0L) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valPeso);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        this.resetModifiedFlags();
        return true;
    }

    /**
     * <pre>
     *
     * Inserta la información de esta instancia de la clase sobre la
     * tabla de base de datos, usando todas las columnas.
     * OPTIMIST_LOCK siempre se inserta con valor 1.
     *
     * </pre>
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la
     *                información
     * @return true si la operación se realizó sin problemas.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Set the data into the statement
            if ((this.__flagsNul & (1L << 0)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCriterio);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 1)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 2)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 3)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 4)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 6)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codCriterio);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 7)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.desCriterio);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 8)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idPadre);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 9)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.tipoValor);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 10)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valRngDesde);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 11)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valRngHasta);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 12)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.unidad);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 13)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idNodoGestion);
            }
            iIndex++;
            if ((this.__flagsNul & (1L << 14)) != 0L) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valPeso);
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Resets the modified flags
        this.resetModifiedFlags();
        return true;
    }

    /**
     * <pre>
     *
     * Actualiza la informaci&oacute;n de esta instancia de la clase sobre la
     * tabla de base de datos. Se revisan las banderas para no actualizar una columna
     * donde el campo no haya sido modificado.
     *
     * </pre>
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return true si la operación se realizó sin problemas.
     * @exception isf.persistence.GcgcCorruptedRegisterException
     *                se ha alterado el registro (borrado o actualizado) desde la última vez que leímos el registro sin volver a obtener los
     *                datos de la base de datos. La información existente en actualmente en la base de datos fue actualizada por otro usuario desde
     *                el momento de su lectura.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        StringBuffer strSet = new StringBuffer(243);
        long lNextOptimistLock = 1L;

        if ((this.__flagsMod & (1L << 0)) != 0L) {
            // "idCriterio"
            strSet.append(cFirstTime);
            strSet.append("ID_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 1)) != 0L) {
            // "createDate"
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 2)) != 0L) {
            // "updateDate"
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 3)) != 0L) {
            // "updateUser"
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 4)) != 0L) {
            // "updateProgram"
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 6)) != 0L) {
            // "codCriterio"
            strSet.append(cFirstTime);
            strSet.append("COD_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 7)) != 0L) {
            // "desCriterio"
            strSet.append(cFirstTime);
            strSet.append("DES_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 8)) != 0L) {
            // "idPadre"
            strSet.append(cFirstTime);
            strSet.append("ID_PADRE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 9)) != 0L) {
            // "tipoValor"
            strSet.append(cFirstTime);
            strSet.append("TIPO_VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 10)) != 0L) {
            // "valRngDesde"
            strSet.append(cFirstTime);
            strSet.append("VAL_RNG_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 11)) != 0L) {
            // "valRngHasta"
            strSet.append(cFirstTime);
            strSet.append("VAL_RNG_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 12)) != 0L) {
            // "unidad"
            strSet.append(cFirstTime);
            strSet.append("UNIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 13)) != 0L) {
            // "idNodoGestion"
            strSet.append(cFirstTime);
            strSet.append("ID_NODO_GESTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((this.__flagsMod & (1L << 14)) != 0L) {
            // "valPeso"
            strSet.append(cFirstTime);
            strSet.append("VAL_PESO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // "optimistLock"
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE CENMAN_EVAL_CRITERIOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CRITERIO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((this.__flagsMod & (1L << 0)) != 0L) {
                    if ((this.__flagsNul & (1L << 0)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idCriterio);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 1)) != 0L) {
                    if ((this.__flagsNul & (1L << 1)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 2)) != 0L) {
                    if ((this.__flagsNul & (1L << 2)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 3)) != 0L) {
                    if ((this.__flagsNul & (1L << 3)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 4)) != 0L) {
                    if ((this.__flagsNul & (1L << 4)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 6)) != 0L) {
                    if ((this.__flagsNul & (1L << 6)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codCriterio);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 7)) != 0L) {
                    if ((this.__flagsNul & (1L << 7)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.desCriterio);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 8)) != 0L) {
                    if ((this.__flagsNul & (1L << 8)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idPadre);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 9)) != 0L) {
                    if ((this.__flagsNul & (1L << 9)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.tipoValor);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 10)) != 0L) {
                    if ((this.__flagsNul & (1L << 10)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valRngDesde);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 11)) != 0L) {
                    if ((this.__flagsNul & (1L << 11)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valRngHasta);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 12)) != 0L) {
                    if ((this.__flagsNul & (1L << 12)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.unidad);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 13)) != 0L) {
                    if ((this.__flagsNul & (1L << 13)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idNodoGestion);
                    }
                    iIndex++;
                }

                if ((this.__flagsMod & (1L << 14)) != 0L) {
                    if ((this.__flagsNul & (1L << 14)) != 0L) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valPeso);
                    }
                    iIndex++;
                }

                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1L; // It resets to 1 when is 99
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idCriterio);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_CRITERIOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }

        return true;
    }

    /**
     * Borra la información de esta instancia de la clase de la
     * tabla de la base de datos.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return true si la operación se realizó sin problemas.
     * @exception isf.persistence.GcgcCorruptedRegisterException
     *                se ha alterado el registro (borrado o actualizado) desde la última vez que leímos el registro sin volver a obtener los
     *                datos de la base de datos. La información existente en actualmente en la base de datos fue actualizada por otro usuario desde
     *                el momento de su lectura.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idCriterio);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            int iCount = ps.executeUpdate();
            if (iCount == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_CRITERIOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }

    // Retrieve methods

    /**
     * Lee el registro de la base de datos con la llave primaria dada
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _idCriterio
     *            clave primaria para el campo
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return nueva instancia con los valores obtenidos de la base. Se regresa null si no se encontró el registro.
     */
    public static CenmanEvalCriterios read(Connection _connection, long _idCriterio) throws java.sql.SQLException {
        CenmanEvalCriterios refCenmanEvalCriterios = new CenmanEvalCriterios();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idCriterio);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenmanEvalCriterios.loadResultSet(rs);
        } else {
            refCenmanEvalCriterios = null;
        }

        ps.close();

        return refCenmanEvalCriterios;
    }

    /**
     * Carga los datos de la fila actual de un ResultSet.
     * 
     * @param _rs
     *            el ResultSet con la información
     * @exception java.sql.SQLException
     *                algún error de la base de datos
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        this.idCriterio = _rs.getLong("ID_CRITERIO");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 0)) : (short) (this.__flagsNul & -2L);
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else
            this.createDate = null;
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 1)) : (short) (this.__flagsNul & -3L);
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else
            this.updateDate = null;
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 2)) : (short) (this.__flagsNul & -5L);
        this.updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 3)) : (short) (this.__flagsNul & -9L);
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 4)) : (short) (this.__flagsNul & -17L);
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 5)) : (short) (this.__flagsNul & -33L);
        this.codCriterio = _rs.getString("COD_CRITERIO");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 6)) : (short) (this.__flagsNul & -65L);
        this.desCriterio = _rs.getString("DES_CRITERIO");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 7)) : (short) (this.__flagsNul & -129L);
        this.idPadre = _rs.getLong("ID_PADRE");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 8)) : (short) (this.__flagsNul & -257L);
        this.tipoValor = _rs.getString("TIPO_VALOR");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 9)) : (short) (this.__flagsNul & -513L);
        this.valRngDesde = _rs.getDouble("VAL_RNG_DESDE");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 10)) : (short) (this.__flagsNul & -1025L);
        this.valRngHasta = _rs.getDouble("VAL_RNG_HASTA");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 11)) : (short) (this.__flagsNul & -2049L);
        this.unidad = _rs.getString("UNIDAD");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 12)) : (short) (this.__flagsNul & -4097L);
        this.idNodoGestion = _rs.getLong("ID_NODO_GESTION");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 13)) : (short) (this.__flagsNul & -8193L);
        this.valPeso = _rs.getDouble("VAL_PESO");
        this.__flagsNul = _rs.wasNull() ? (short) (this.__flagsNul | (1L << 14)) : (short) (this.__flagsNul & -16385L);

        this.resetModifiedFlags();
    }

    /**
     * Regresa todos los registros seleccionados por el criterio seleccionado,
     * con el orden que se haya indicado.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _where
     *            cláusula de selección
     * @param _sort
     *            campo
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return siempre es un Vector con todos los registros seleccionados. Si no hay datos, el tamaño del vector es cero y nunca es nulo.
     */
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAN_EVAL_CRITERIOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenmanEvalCriterioses = new java.util.Vector();
        while (ls_rs.next()) {
            CenmanEvalCriterios myCenmanEvalCriterios = new CenmanEvalCriterios();
            myCenmanEvalCriterios.loadResultSet(ls_rs);
            myCenmanEvalCriterioses.addElement(myCenmanEvalCriterios);
        }

        ls_rs.close();
        myStatement.close();
        return myCenmanEvalCriterioses;
    }

    /**
     * Regresa un iterador sobre los registros seleccionados por el criterio seleccionado,
     * con el orden que se haya indicado.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _where
     *            cláusula de selección
     * @param _sort
     *            campo
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return iterador sobre los registros seleccionados; al cerrarlo se cierran el ResultSet y su Statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAN_EVAL_CRITERIOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEvalCriterioses = new SQLIterator(ls_rs);

        return itCenmanEvalCriterioses;
    }

    /**
     * Regresa la cuenta todos los registros seleccionados por el criterio dado.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _where
     *            cláusula de selección
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return el total de registros seleccionados.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EVAL_CRITERIOS ";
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

    /**
     * Regresa la suma el campo seleccionado, introducido por el usuario, con
     * respecto al criterio seleccionado.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _where
     *            cláusula de selección
     * @param _columnName
     *            es el nombre de la columna de la tabla
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return la suma de la columna en los registros seleccionados.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EVAL_CRITERIOS ";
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

    /**
     * Regresa una operación sobre el campo seleccionado, introducido por el
     * usuario, con respecto al criterio seleccionado.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _where
     *            cláusula de selección
     * @param _columnName
     *            es el nombre de la columna de la tabla
     * @param _function
     *            es la función que se aplicará
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return el resultado de la función; un BigDecimal se regresa como Double y un Timestamp como Date.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EVAL_CRITERIOS ";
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

    /**
     * Regresa el máximo el campo seleccionado, introducido por el usuario, con
     * respecto al criterio seleccionado.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _where
     *            cláusula de selección
     * @param _columnName
     *            es el nombre de la columna de la tabla
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return el valor máximo de la columna, si es numérico regresa un doble, si es de otro tipo regresa un objeto acorde.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Regresa el mínimo el campo seleccionado, introducido por el usuario, con
     * respecto al criterio seleccionado.
     * 
     * @param _connection
     *            conexión abierta con el DBMS
     * @param _where
     *            cláusula de selección
     * @param _columnName
     *            es el nombre de la columna de la tabla
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     * @return el valor mínimo de la columna, si es numérico regresa un doble, si es de otro tipo regresa un objeto acorde.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Obtiene un valor para la llave primaria del registro.
     * <p>
     * El identificador es obtenido del generador de secuencias por default.
     * sequenceName logrado por el método es "CENMAN_SEQ_EVAL_CRITERIOS" staticGeneratorName
     * es el nombre completo de la clase.
     *
     * @param _connection
     *            conexión abierta con el DBMS
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        setIdCriterio(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENMAN_SEQ_EVAL_CRITERIOS", this.getClass().getName(), _connection));
    }

    /**
     * Obtiene un valor para la llave primaria del registro.
     * <p>
     * El identificador es obtenido del generador de secuencias por default.
     * sequenceName logrado por el método es "CENMAN_SEQ_EVAL_CRITERIOS" staticGeneratorName
     * es el nombre completo de la clase.
     * <p>
     * Se obtiene una conexión de isf.db.Pool.getInstance()
     *
     * @exception java.sql.SQLException
     *                generada por problemas con el DBMS o el modelado de la información
     */
    public void newId() throws java.sql.SQLException {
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

    // Iterator class

    /**
     * Iterator para ser usada con los SQLSearch.
     */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * ResultSet para manejar el iterador
         */
        java.sql.ResultSet rs;
        boolean ne;

        /**
         * Constructor
         * 
         * @param _rs
         *            el ResultSet por envolver
         * @exception java.sql.SQLException
         *                generada por problemas con la base de datos
         */
        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Regresa verdadero o falso si esta en el ultimo objeto
         * 
         * @return verdadero si no ha alcanzado el final falso si ya es el final
         * @exception java.sql.SQLException
         *                generada por problemas con la base de datos
         */
        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        /**
         * Regresa el objeto y se mueve al siguiente
         * 
         * @return el siguiente objeto
         * @exception java.sql.SQLException
         *                generada por problemas con la base de datos
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenmanEvalCriterios myCenmanEvalCriterios = new CenmanEvalCriterios();
                myCenmanEvalCriterios.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEvalCriterios;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Cierra el iterador
         * 
         * @exception java.sql.SQLException
         *                generada por problemas con la base de datos
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }

    } // SQLIterator

} // class CenmanEvalCriterios
