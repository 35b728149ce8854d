package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Esta clase representa la tabla CENCMB_CONSUMOS_OPE.
 */
public class CencmbConsumosOpe
{

    private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_OPE(ID_CONSUMO,N_COMBUSTIBLE,ID_SECUENCIAL_ELEMENTOS,CANTIDAD,FECHA,COD_UTILIZACION,ID_CONSUMO_REGUL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID1,ID2,FLAG_REG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private final static String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_OPE WHERE ID_CONSUMO=? AND OPTIMIST_LOCK=?";
    private final static String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_OPE WHERE ID_CONSUMO=?";

    /**
     * ID_CONSUMO column, simple java datatype is long.
     */
    private long idConsumo;
    private boolean idConsumoNull = true;
    private boolean idConsumoModified = false;
    /**
     * N_COMBUSTIBLE column, simple java datatype is long.
     */
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;
    /**
     * ID_SECUENCIAL_ELEMENTOS column, simple java datatype is long.
     */
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    /**
     * CANTIDAD column, simple java datatype is double.
     */
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    /**
     * FECHA column, simple java datatype is Date.
     */
    private Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;
    /**
     * COD_UTILIZACION column, simple java datatype is String.
     */
    private String codUtilizacion;
    private boolean codUtilizacionNull = true;
    private boolean codUtilizacionModified = false;
    /**
     * ID_CONSUMO_REGUL column, simple java datatype is long.
     */
    private long idConsumoRegul;
    private boolean idConsumoRegulNull = true;
    private boolean idConsumoRegulModified = false;
    /**
     * CREATE_DATE column, simple java datatype is Date.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    /**
     * UPDATE_DATE column, simple java datatype is Date.
     */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /**
     * UPDATE_USER column, simple java datatype is String.
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * UPDATE_PROGRAM column, simple java datatype is String.
     */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * OPTIMIST_LOCK column, simple java datatype is long.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * ID1 column, simple java datatype is long.
     */
    private long id1;
    private boolean id1Null = true;
    private boolean id1Modified = false;
    /**
     * ID2 column, simple java datatype is long.
     */
    private long id2;
    private boolean id2Null = true;
    private boolean id2Modified = false;
    /**
     * FLAG_REG column, simple java datatype is boolean.
     */
    private boolean flagReg;
    private boolean flagRegNull = true;
    private boolean flagRegModified = false;

    /**
     * @return the ID_CONSUMO column.
     */
    public long getIdConsumo()
    {
        return idConsumo;
    }

    /**
     * Change the ID_CONSUMO column.
     * 
     * @param _idConsumo
     *            is the ID_CONSUMO column.
     */
    public void setIdConsumo(long _idConsumo)
    {
        idConsumo = _idConsumo;

        idConsumoModified = true;
        idConsumoNull = false;
    }

    /**
     * Change the ID_CONSUMO column to null value.
     */
    public void setNullIdConsumo()
    {
        idConsumo = 0L;

        idConsumoModified = true;
        idConsumoNull = true;
    }

    /**
     * Makes a sum of the ID_CONSUMO field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the ID_CONSUMO column.
     */
    public static double sumIdConsumo(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CONSUMO");
    }

    public boolean isNullIdConsumo()
    {
        return idConsumoNull;
    }

    /**
     * @return the N_COMBUSTIBLE column.
     */
    public long getNCombustible()
    {
        return nCombustible;
    }

    /**
     * Change the N_COMBUSTIBLE column.
     * 
     * @param _nCombustible
     *            is the N_COMBUSTIBLE column.
     */
    public void setNCombustible(long _nCombustible)
    {
        nCombustible = _nCombustible;

        nCombustibleModified = true;
        nCombustibleNull = false;
    }

    /**
     * Change the N_COMBUSTIBLE column to null value.
     */
    public void setNullNCombustible()
    {
        nCombustible = 0L;

        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    /**
     * Makes a sum of the N_COMBUSTIBLE field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the N_COMBUSTIBLE column.
     */
    public static double sumNCombustible(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    public boolean isNullNCombustible()
    {
        return nCombustibleNull;
    }

    /**
     * @return the ID_SECUENCIAL_ELEMENTOS column.
     */
    public long getIdSecuencialElementos()
    {
        return idSecuencialElementos;
    }

    /**
     * Change the ID_SECUENCIAL_ELEMENTOS column.
     * 
     * @param _idSecuencialElementos
     *            is the ID_SECUENCIAL_ELEMENTOS column.
     */
    public void setIdSecuencialElementos(long _idSecuencialElementos)
    {
        idSecuencialElementos = _idSecuencialElementos;

        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    /**
     * Change the ID_SECUENCIAL_ELEMENTOS column to null value.
     */
    public void setNullIdSecuencialElementos()
    {
        idSecuencialElementos = 0L;

        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    /**
     * Makes a sum of the ID_SECUENCIAL_ELEMENTOS field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the ID_SECUENCIAL_ELEMENTOS column.
     */
    public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }

    public boolean isNullIdSecuencialElementos()
    {
        return idSecuencialElementosNull;
    }

    /**
     * @return the CANTIDAD column.
     */
    public double getCantidad()
    {
        return cantidad;
    }

    /**
     * Change the CANTIDAD column.
     * 
     * @param _cantidad
     *            is the CANTIDAD column.
     */
    public void setCantidad(double _cantidad)
    {
        cantidad = _cantidad;

        cantidadModified = true;
        cantidadNull = false;
    }

    /**
     * Change the CANTIDAD column to null value.
     */
    public void setNullCantidad()
    {
        cantidad = 0;

        cantidadModified = true;
        cantidadNull = true;
    }

    /**
     * Makes a sum of the CANTIDAD field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the CANTIDAD column.
     */
    public static double sumCantidad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    public boolean isNullCantidad()
    {
        return cantidadNull;
    }

    /**
     * @return the FECHA column.
     */
    public Date getFecha()
    {
        return fecha;
    }

    /**
     * Change the FECHA column.
     * 
     * @param _fecha
     *            is the FECHA column.
     */
    public void setFecha(Date _fecha)
    {
        fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);

        fechaModified = true;
        fechaNull = (fecha == null);
    }

    public void setFechaExtended(Date _fecha)
    {
        fecha = _fecha;

        fechaModified = true;
        fechaNull = (fecha == null);
    }

    /**
     * Change the FECHA column to null value.
     */
    public void setNullFecha()
    {
        fecha = null;

        fechaModified = true;
        fechaNull = true;
    }

    public boolean isNullFecha()
    {
        return fechaNull;
    }

    /**
     * @return the COD_UTILIZACION column.
     */
    public String getCodUtilizacion()
    {
        if ( codUtilizacion == null )
        {
            return "";
        }
        else if ( codUtilizacion.equals("null") )
        {
            return "";
        }
        return codUtilizacion;
    }

    /**
     * Change the COD_UTILIZACION column.
     * 
     * @param _codUtilizacion
     *            is the COD_UTILIZACION column.
     */
    public void setCodUtilizacion(String _codUtilizacion)
    {
        codUtilizacion = _codUtilizacion;

        codUtilizacionModified = true;
        codUtilizacionNull = (codUtilizacion == null);
    }

    /**
     * Change the COD_UTILIZACION column to null value.
     */
    public void setNullCodUtilizacion()
    {
        codUtilizacion = null;

        codUtilizacionModified = true;
        codUtilizacionNull = true;
    }

    public boolean isNullCodUtilizacion()
    {
        return codUtilizacionNull;
    }

    /**
     * @return the ID_CONSUMO_REGUL column.
     */
    public long getIdConsumoRegul()
    {
        return idConsumoRegul;
    }

    /**
     * Change the ID_CONSUMO_REGUL column.
     * 
     * @param _idConsumoRegul
     *            is the ID_CONSUMO_REGUL column.
     */
    public void setIdConsumoRegul(long _idConsumoRegul)
    {
        idConsumoRegul = _idConsumoRegul;

        idConsumoRegulModified = true;
        idConsumoRegulNull = false;
    }

    /**
     * Change the ID_CONSUMO_REGUL column to null value.
     */
    public void setNullIdConsumoRegul()
    {
        idConsumoRegul = 0L;

        idConsumoRegulModified = true;
        idConsumoRegulNull = true;
    }

    /**
     * Makes a sum of the ID_CONSUMO_REGUL field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the ID_CONSUMO_REGUL column.
     */
    public static double sumIdConsumoRegul(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CONSUMO_REGUL");
    }

    public boolean isNullIdConsumoRegul()
    {
        return idConsumoRegulNull;
    }

    /**
     * @return the CREATE_DATE column.
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Change the CREATE_DATE column.
     * 
     * @param _createDate
     *            is the CREATE_DATE column.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;

        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Change the CREATE_DATE column to null value.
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
     * @return the UPDATE_DATE column.
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Change the UPDATE_DATE column.
     * 
     * @param _updateDate
     *            is the UPDATE_DATE column.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;

        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Change the UPDATE_DATE column to null value.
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
     * @return the UPDATE_USER column.
     */
    public String getUpdateUser()
    {
        if ( updateUser == null )
        {
            return "";
        }
        else if ( updateUser.equals("null") )
        {
            return "";
        }
        return updateUser;
    }

    /**
     * Change the UPDATE_USER column.
     * 
     * @param _updateUser
     *            is the UPDATE_USER column.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;

        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Change the UPDATE_USER column to null value.
     */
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
     * @return the UPDATE_PROGRAM column.
     */
    public String getUpdateProgram()
    {
        if ( updateProgram == null )
        {
            return "";
        }
        else if ( updateProgram.equals("null") )
        {
            return "";
        }
        return updateProgram;
    }

    /**
     * Change the UPDATE_PROGRAM column.
     * 
     * @param _updateProgram
     *            is the UPDATE_PROGRAM column.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;

        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Change the UPDATE_PROGRAM column to null value.
     */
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
     * @return the OPTIMIST_LOCK column.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Change the OPTIMIST_LOCK column.
     * 
     * @param _optimistLock
     *            is the OPTIMIST_LOCK column.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;

        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Change the OPTIMIST_LOCK column to null value.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0L;

        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Makes a sum of the OPTIMIST_LOCK field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the OPTIMIST_LOCK column.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * @return the ID1 column.
     */
    public long getId1()
    {
        return id1;
    }

    /**
     * Change the ID1 column.
     * 
     * @param _id1
     *            is the ID1 column.
     */
    public void setId1(long _id1)
    {
        id1 = _id1;

        id1Modified = true;
        id1Null = false;
    }

    /**
     * Change the ID1 column to null value.
     */
    public void setNullId1()
    {
        id1 = 0L;

        id1Modified = true;
        id1Null = true;
    }

    /**
     * Makes a sum of the ID1 field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the ID1 column.
     */
    public static double sumId1(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID1");
    }

    public boolean isNullId1()
    {
        return id1Null;
    }

    /**
     * @return the ID2 column.
     */
    public long getId2()
    {
        return id2;
    }

    /**
     * Change the ID2 column.
     * 
     * @param _id2
     *            is the ID2 column.
     */
    public void setId2(long _id2)
    {
        id2 = _id2;

        id2Modified = true;
        id2Null = false;
    }

    /**
     * Change the ID2 column to null value.
     */
    public void setNullId2()
    {
        id2 = 0L;

        id2Modified = true;
        id2Null = true;
    }

    /**
     * Makes a sum of the ID2 field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the ID2 column.
     */
    public static double sumId2(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID2");
    }

    public boolean isNullId2()
    {
        return id2Null;
    }

    /**
     * @return the FLAG_REG column.
     */
    public boolean getFlagReg()
    {
        return flagReg;
    }

    /**
     * Change the FLAG_REG column.
     * 
     * @param _flagReg
     *            is the FLAG_REG column.
     */
    public void setFlagReg(boolean _flagReg)
    {
        flagReg = _flagReg;

        flagRegModified = true;
        flagRegNull = false;
    }

    /**
     * Change the FLAG_REG column to null value.
     */
    public void setNullFlagReg()
    {
        flagReg = false;

        flagRegModified = true;
        flagRegNull = true;
    }

    /**
     * Makes a sum of the FLAG_REG field.
     * 
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the FLAG_REG column.
     */
    public static double sumFlagReg(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "FLAG_REG");
    }

    public boolean isNullFlagReg()
    {
        return flagRegNull;
    }

    /**
     * Copy the values of the object in a new object.
     *
     * @return the new object.
     */
    public CencmbConsumosOpe copy()
    {
        CencmbConsumosOpe newObj = new CencmbConsumosOpe();

        if ( idConsumoNull )
        {
            newObj.setNullIdConsumo();
        }
        else
        {
            newObj.setIdConsumo(getIdConsumo());
        }

        if ( nCombustibleNull )
        {
            newObj.setNullNCombustible();
        }
        else
        {
            newObj.setNCombustible(getNCombustible());
        }

        if ( idSecuencialElementosNull )
        {
            newObj.setNullIdSecuencialElementos();
        }
        else
        {
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        }

        if ( cantidadNull )
        {
            newObj.setNullCantidad();
        }
        else
        {
            newObj.setCantidad(getCantidad());
        }

        if ( fechaNull )
        {
            newObj.setNullFecha();
        }
        else
        {
            newObj.setFecha(getFecha());
        }

        if ( codUtilizacionNull )
        {
            newObj.setNullCodUtilizacion();
        }
        else
        {
            newObj.setCodUtilizacion(getCodUtilizacion());
        }

        if ( idConsumoRegulNull )
        {
            newObj.setNullIdConsumoRegul();
        }
        else
        {
            newObj.setIdConsumoRegul(getIdConsumoRegul());
        }

        if ( createDateNull )
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(getCreateDate());
        }

        if ( updateDateNull )
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }

        if ( updateUserNull )
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }

        if ( updateProgramNull )
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if ( optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }

        if ( id1Null )
        {
            newObj.setNullId1();
        }
        else
        {
            newObj.setId1(getId1());
        }

        if ( id2Null )
        {
            newObj.setNullId2();
        }
        else
        {
            newObj.setId2(getId2());
        }

        if ( flagRegNull )
        {
            newObj.setNullFlagReg();
        }
        else
        {
            newObj.setFlagReg(getFlagReg());
        }

        return newObj;
    }

    /**
     * Make an insert sentence with the values and insert in the database.
     *
     * @param _connection
     *            is the connection to database.
     * @throws SQLException
     *             if some error occurs inserting the row.
     * @return true if the row was inserted.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(209);
        StringBuffer strValues = new StringBuffer(45);
        char cFirstTime = ' ';
        if ( idConsumoModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONSUMO");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( nCombustibleModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_COMBUSTIBLE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( idSecuencialElementosModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( cantidadModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( fechaModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( codUtilizacionModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UTILIZACION");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( idConsumoRegulModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONSUMO_REGUL");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( createDateModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( updateDateModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( updateUserModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( updateProgramModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( id1Modified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID1");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( id2Modified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID2");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if ( flagRegModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_REG");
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

        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONSUMOS_OPE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if ( idConsumoModified )
            {
                if ( idConsumoNull )
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idConsumo);
                }
                iIndex++;
            }
            if ( nCombustibleModified )
            {
                if ( nCombustibleNull )
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nCombustible);
                }
                iIndex++;
            }
            if ( idSecuencialElementosModified )
            {
                if ( idSecuencialElementosNull )
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idSecuencialElementos);
                }
                iIndex++;
            }
            if ( cantidadModified )
            {
                if ( cantidadNull )
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, cantidad);
                }
                iIndex++;
            }
            if ( fechaModified )
            {
                if ( fechaNull )
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                }
                iIndex++;
            }
            if ( codUtilizacionModified )
            {
                if ( codUtilizacionNull )
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codUtilizacion);
                }
                iIndex++;
            }
            if ( idConsumoRegulModified )
            {
                if ( idConsumoRegulNull )
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idConsumoRegul);
                }
                iIndex++;
            }
            if ( createDateModified )
            {
                if ( createDateNull )
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if ( updateDateModified )
            {
                if ( updateDateNull )
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if ( updateUserModified )
            {
                if ( updateUserNull )
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if ( updateProgramModified )
            {
                if ( updateProgramNull )
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if ( id1Modified )
            {
                if ( id1Null )
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, id1);
                }
                iIndex++;
            }
            if ( id2Modified )
            {
                if ( id2Null )
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, id2);
                }
                iIndex++;
            }
            if ( flagRegModified )
            {
                if ( flagRegNull )
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if ( flagReg )
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }

        return true;
    }

    /**
     * Insert the object in the database.
     *
     * @param _connection
     *            is the connection to database.
     * @throws SQLException
     *             if some error occurs inserting the row.
     * @return true if the row was inserted.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ( idConsumoNull )
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idConsumo);
            }
            iIndex++;
            if ( nCombustibleNull )
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nCombustible);
            }
            iIndex++;
            if ( idSecuencialElementosNull )
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idSecuencialElementos);
            }
            iIndex++;
            if ( cantidadNull )
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, cantidad);
            }
            iIndex++;
            if ( fechaNull )
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
            }
            iIndex++;
            if ( codUtilizacionNull )
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codUtilizacion);
            }
            iIndex++;
            if ( idConsumoRegulNull )
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idConsumoRegul);
            }
            iIndex++;
            if ( createDateNull )
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if ( updateDateNull )
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if ( updateUserNull )
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if ( updateProgramNull )
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if ( id1Null )
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, id1);
            }
            iIndex++;
            if ( id2Null )
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, id2);
            }
            iIndex++;
            if ( flagRegNull )
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, flagReg ? 1 : 0);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }

        return true;
    }

    /**
     * Make a update sentence with the modified values and make the update in the database.
     *
     * @param _connection
     *            is the connection to database.
     * @throws SQLException
     *             if some error occurs in the update.
     * @throws GcgcCorruptedRegisterException
     *             if the optimist lock fails.
     * @return true if the row was updated.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(239);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if ( idConsumoModified )
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONSUMO");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( nCombustibleModified )
        {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( idSecuencialElementosModified )
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( cantidadModified )
        {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( fechaModified )
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( codUtilizacionModified )
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UTILIZACION");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( idConsumoRegulModified )
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONSUMO_REGUL");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( createDateModified )
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( updateDateModified )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( updateUserModified )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( updateProgramModified )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( id1Modified )
        {
            strSet.append(cFirstTime);
            strSet.append("ID1");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( id2Modified )
        {
            strSet.append(cFirstTime);
            strSet.append("ID2");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        if ( flagRegModified )
        {
            strSet.append(cFirstTime);
            strSet.append("FLAG_REG");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if ( hasColumnToUpdate )
        {
            StringBuffer strSentence = new StringBuffer(70 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENCMB_CONSUMOS_OPE");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_CONSUMO=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");

            PreparedStatement ps = null;
            int iIndex = 1;
            try
            {
                ps = _connection.prepareStatement(strSentence.toString());
                if ( idConsumoModified )
                {
                    if ( idConsumoNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, idConsumo);
                    }
                    iIndex++;
                }
                if ( nCombustibleModified )
                {
                    if ( nCombustibleNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, nCombustible);
                    }
                    iIndex++;
                }
                if ( idSecuencialElementosModified )
                {
                    if ( idSecuencialElementosNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, idSecuencialElementos);
                    }
                    iIndex++;
                }
                if ( cantidadModified )
                {
                    if ( cantidadNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        ps.setDouble(iIndex, cantidad);
                    }
                    iIndex++;
                }
                if ( fechaModified )
                {
                    if ( fechaNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                    }
                    iIndex++;
                }
                if ( codUtilizacionModified )
                {
                    if ( codUtilizacionNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, codUtilizacion);
                    }
                    iIndex++;
                }
                if ( idConsumoRegulModified )
                {
                    if ( idConsumoRegulNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, idConsumoRegul);
                    }
                    iIndex++;
                }
                if ( createDateModified )
                {
                    if ( createDateNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if ( updateDateModified )
                {
                    if ( updateDateNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if ( updateUserModified )
                {
                    if ( updateUserNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if ( updateProgramModified )
                {
                    if ( updateProgramNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if ( id1Modified )
                {
                    if ( id1Null )
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, id1);
                    }
                    iIndex++;
                }
                if ( id2Modified )
                {
                    if ( id2Null )
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, id2);
                    }
                    iIndex++;
                }
                if ( flagRegModified )
                {
                    if ( flagRegNull )
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else if ( flagReg )
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                // the optimistic lock cycles from 1 to 99
                if ( optimistLock < 99 )
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                ps.setLong(iIndex, idConsumo);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                int lNumUpdated = ps.executeUpdate();
                if ( lNumUpdated == 0 )
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_OPE");
                }
            }
            finally
            {
                if ( ps != null )
                {
                    ps.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
        }

        return true;
    }

    /**
     * Deletes the row from the database. The row to delete is identificated with the PK and the OPTIMIST_LOCK value.
     *
     * @param _connection
     *            is the connection to database.
     * @throws SQLException
     *             if some generic error occurs in the database.
     * @throws GcgcCorruptedRegisterException
     *             if there is not one row to delete with the PK and the OPTIMIST_LOCK.
     * @return true if the row has been correctly deleted.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idConsumo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            int icNumRows = ps.executeUpdate();

            if ( icNumRows == 0 )
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_OPE");
            }
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }

        return true;
    }

    /**
     * Read a row and assign the table columns to the object attributes.
     *
     * @param _connection
     *            is the connection to database.
     * @param _idConsumo
     *            is value of the PK.
     * @throws SQLException
     *             if some error occurs searching the row in the database.
     * @return the object read. If not found, return null.
     */
    public static CencmbConsumosOpe read(Connection _connection, long _idConsumo) throws SQLException
    {
        CencmbConsumosOpe refCencmbConsumosOpe = new CencmbConsumosOpe();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConsumo);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        if ( rs.next() )
        {
            refCencmbConsumosOpe.loadResultSet(rs);
        }
        else
        {
            refCencmbConsumosOpe = null;
        }
        ps.close();
        return refCencmbConsumosOpe;
    }

    /**
     * Load the object values with the row founded in the database.
     *
     * @param _rs
     *            is a row returned from a query of the database.
     * @throws SQLException
     *             if some column is not in the ResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idConsumo = _rs.getLong("ID_CONSUMO");
        idConsumoNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        if ( (_rs.getDate("FECHA") != null) )
        {
            fecha = new Date(_rs.getDate("FECHA").getTime());
        }
        else
        {
            fecha = null;
        }
        fechaNull = _rs.wasNull();
        codUtilizacion = _rs.getString("COD_UTILIZACION");
        codUtilizacionNull = _rs.wasNull();
        idConsumoRegul = _rs.getLong("ID_CONSUMO_REGUL");
        idConsumoRegulNull = _rs.wasNull();
        if ( (_rs.getDate("CREATE_DATE") != null) )
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if ( (_rs.getDate("UPDATE_DATE") != null) )
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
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
        id1 = _rs.getLong("ID1");
        id1Null = _rs.wasNull();
        id2 = _rs.getLong("ID2");
        id2Null = _rs.wasNull();
        flagReg = _rs.getBoolean("FLAG_REG");
        flagRegNull = _rs.wasNull();
    }

    /**
     * Search an collection of CencmbConsumosOpe objects.
     *
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @param _sort
     *            is the list of columns by will order the query.
     * @throws SQLException
     *             if some error occurs searching.
     * @return a Collection of the objects found.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_CONSUMOS_OPE ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbConsumosOpees = new Vector();
        while ( ls_rs.next() )
        {
            CencmbConsumosOpe myCencmbConsumosOpe = new CencmbConsumosOpe();
            myCencmbConsumosOpe.loadResultSet(ls_rs);
            myCencmbConsumosOpees.addElement(myCencmbConsumosOpe);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbConsumosOpees;
    }

    /**
     * Count the number of registers that query for a search returns.
     *
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @return the number of registers.
     * @throws SQLException
     *             if some error occurs counting the rows.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_OPE ";
        if ( _where != null && _where.trim().length() > 0 )
        {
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
     * Makes a sum of a field.
     *
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the sum.
     * @return the sum of the specified column.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_OPE ";
        if ( _where != null && _where.trim().length() > 0 )
        {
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
     * Get the function made to a field.
     *
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the function.
     * @return the result of the function on the specified column.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_OPE ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if ( obj_result instanceof BigDecimal )
            {
                obj_result = new java.lang.Double(((BigDecimal) obj_result).doubleValue());
            }
            else if ( obj_result instanceof Timestamp )
            {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Get the maximum value of a field.
     *
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the maximum.
     * @return the maximum value of the specified column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Get the minimum value of a field.
     *
     * @param _connection
     *            is the connection to database.
     * @param _where
     *            is the where sentence without the word WHERE.
     * @throws SQLException
     *             if some error occurs calculating the minimum.
     * @return the minimum value of the specified column.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new ID with the sequence of the table.
     *
     * @param _connection
     *            is the connection to database.
     * @throws SQLException
     *             if some error occurs creation a new PK.
     */
    public void newId(Connection _connection) throws SQLException
    {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_CONSUMOS_OPE.NEXTVAL FROM DUAL");
            if ( rs.next() )
            {
                setIdConsumo(rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            if ( st != null )
            {
                st.close();
            }
        }
    }

    /**
     * Assigns a new ID with the sequence of the table. This function get a connection from pool.
     *
     * @throws SQLException
     *             if some error occurs creation a new PK.
     */
    public void newId() throws SQLException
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
            if ( conn != null )
            {
                refPool.freeConnection(conn);
            }
        }
    }
}
