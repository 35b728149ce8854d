package com.cydenex.ocen.bdi.persistence;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence bean for the table CENBDE_EE_CAT_MATERIAL.
 */
public class CenbdeEeCatMaterial {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_EE_CAT_MATERIAL(ID_EE_CAT_MATERIAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_MATERIAL,DES_MATERIAL,CONDUCTIVITY,THICKNESS,SPECIFIC_HEAT,DENSITY,CAPACITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDE_EE_CAT_MATERIAL WHERE ID_EE_CAT_MATERIAL=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDE_EE_CAT_MATERIAL WHERE ID_EE_CAT_MATERIAL=?";
    /** ID_EE_CAT_MATERIAL. */
    private long idEeCatMaterial;
    private boolean idEeCatMaterialNull = true;
    private boolean idEeCatMaterialModified = false;
    /** CREATE_DATE. */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    /** UPDATE_DATE. */
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /** UPDATE_USER. */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /** UPDATE_PROGRAM. */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /** OPTIMIST_LOCK. */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /** COD_MATERIAL. */
    private String codMaterial;
    private boolean codMaterialNull = true;
    private boolean codMaterialModified = false;
    /** DES_MATERIAL. */
    private String desMaterial;
    private boolean desMaterialNull = true;
    private boolean desMaterialModified = false;
    /** CONDUCTIVITY. */
    private double conductivity;
    private boolean conductivityNull = true;
    private boolean conductivityModified = false;
    /** THICKNESS. */
    private double thickness;
    private boolean thicknessNull = true;
    private boolean thicknessModified = false;
    /** SPECIFIC_HEAT. */
    private double specificHeat;
    private boolean specificHeatNull = true;
    private boolean specificHeatModified = false;
    /** DENSITY. */
    private double density;
    private boolean densityNull = true;
    private boolean densityModified = false;
    /** CAPACITY. */
    private double capacity;
    private boolean capacityNull = true;
    private boolean capacityModified = false;

    /**
     * Constructor de Clase.
     */
    public CenbdeEeCatMaterial() {
        super();
    }

    /**
     * Gets the value of idEeCatMaterial.
     *
     * @return long idEeCatMaterial
     */
    public long getIdEeCatMaterial() {
        return idEeCatMaterial;
    }

    /**
     * Sets the value of idEeCatMaterial.
     *
     * @param _idEeCatMaterial
     *            long
     */
    public void setIdEeCatMaterial(long _idEeCatMaterial) {
        this.idEeCatMaterial = _idEeCatMaterial;
        this.idEeCatMaterialModified = true;
        this.idEeCatMaterialNull = false;
    }

    /**
     * Sets idEeCatMaterial to null.
     */
    public void setNullIdEeCatMaterial() {
        this.idEeCatMaterial = 0;
        this.idEeCatMaterialModified = true;
        this.idEeCatMaterialNull = true;
    }

    /**
     * Computes the sumatory for the column idEeCatMaterial.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>double</code> that has the sumatory.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static double sumIdEeCatMaterial(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_EE_CAT_MATERIAL");
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullIdEeCatMaterial() {
        return this.idEeCatMaterialNull;
    }

    /**
     * Gets the value of createDate.
     *
     * @return Date createDate
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets the value of createDate.
     *
     * @param _createDate
     *            Date
     */
    public void setCreateDate(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Sets the value of createDate keeping its time part.
     *
     * @param _createDate
     *            Date
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Sets createDate to null.
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    /**
     * Gets the value of updateDate.
     *
     * @return Date updateDate
     */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the value of updateDate without its time part.
     *
     * @param _updateDate
     *            Date
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Sets the value of updateDate keeping its time part.
     *
     * @param _updateDate
     *            Date
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Sets updateDate to null.
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Gets the value of updateUser.
     *
     * @return String updateUser
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    /**
     * Sets the value of updateUser.
     *
     * @param _updateUser
     *            String
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    /**
     * Sets updateUser to null.
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * Gets the value of updateProgram.
     *
     * @return String updateProgram
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }

    /**
     * Sets the value of updateProgram.
     *
     * @param _updateProgram
     *            String
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    /**
     * Sets updateProgram to null.
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Gets the value of optimistLock.
     *
     * @return long optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value of optimistLock.
     *
     * @param _optimistLock
     *            long
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Sets optimistLock to null.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Computes the sumatory for the column optimistLock.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>double</code> that has the sumatory.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Gets the value of codMaterial.
     *
     * @return String codMaterial
     */
    public String getCodMaterial() {
        if (codMaterial == null) {
            return "";
        }
        if (codMaterial.equals("null")) {
            return "";
        } else {
            return codMaterial;
        }
    }

    /**
     * Sets the value of codMaterial.
     *
     * @param _codMaterial
     *            String
     */
    public void setCodMaterial(String _codMaterial) {
        this.codMaterial = _codMaterial;
        this.codMaterialModified = true;
        this.codMaterialNull = (this.codMaterial == null);
    }

    /**
     * Sets codMaterial to null.
     */
    public void setNullCodMaterial() {
        this.codMaterial = null;
        this.codMaterialModified = true;
        this.codMaterialNull = true;
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullCodMaterial() {
        return this.codMaterialNull;
    }

    /**
     * Gets the value of desMaterial.
     *
     * @return String desMaterial
     */
    public String getDesMaterial() {
        if (desMaterial == null) {
            return "";
        }
        if (desMaterial.equals("null")) {
            return "";
        } else {
            return desMaterial;
        }
    }

    /**
     * Sets the value of desMaterial.
     *
     * @param _desMaterial
     *            String
     */
    public void setDesMaterial(String _desMaterial) {
        this.desMaterial = _desMaterial;
        this.desMaterialModified = true;
        this.desMaterialNull = (this.desMaterial == null);
    }

    /**
     * Sets desMaterial to null.
     */
    public void setNullDesMaterial() {
        this.desMaterial = null;
        this.desMaterialModified = true;
        this.desMaterialNull = true;
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullDesMaterial() {
        return this.desMaterialNull;
    }

    /**
     * Gets the value of conductivity.
     *
     * @return double conductivity
     */
    public double getConductivity() {
        return conductivity;
    }

    /**
     * Sets the value of conductivity.
     *
     * @param _conductivity
     *            double
     */
    public void setConductivity(double _conductivity) {
        this.conductivity = _conductivity;
        this.conductivityModified = true;
        this.conductivityNull = false;
    }

    /**
     * Sets conductivity to null.
     */
    public void setNullConductivity() {
        this.conductivity = 0;
        this.conductivityModified = true;
        this.conductivityNull = true;
    }

    /**
     * Computes the sumatory for the column conductivity.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>double</code> that has the sumatory.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static double sumConductivity(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CONDUCTIVITY");
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullConductivity() {
        return this.conductivityNull;
    }

    /**
     * Gets the value of thickness.
     *
     * @return double thickness
     */
    public double getThickness() {
        return thickness;
    }

    /**
     * Sets the value of thickness.
     *
     * @param _thickness
     *            double
     */
    public void setThickness(double _thickness) {
        this.thickness = _thickness;
        this.thicknessModified = true;
        this.thicknessNull = false;
    }

    /**
     * Sets thickness to null.
     */
    public void setNullThickness() {
        this.thickness = 0;
        this.thicknessModified = true;
        this.thicknessNull = true;
    }

    /**
     * Computes the sumatory for the column thickness.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>double</code> that has the sumatory.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static double sumThickness(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "THICKNESS");
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullThickness() {
        return this.thicknessNull;
    }

    /**
     * Gets the value of specificHeat.
     *
     * @return double specificHeat
     */
    public double getSpecificHeat() {
        return specificHeat;
    }

    /**
     * Sets the value of specificHeat.
     *
     * @param _specificHeat
     *            double
     */
    public void setSpecificHeat(double _specificHeat) {
        this.specificHeat = _specificHeat;
        this.specificHeatModified = true;
        this.specificHeatNull = false;
    }

    /**
     * Sets specificHeat to null.
     */
    public void setNullSpecificHeat() {
        this.specificHeat = 0;
        this.specificHeatModified = true;
        this.specificHeatNull = true;
    }

    /**
     * Computes the sumatory for the column specificHeat.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>double</code> that has the sumatory.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static double sumSpecificHeat(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "SPECIFIC_HEAT");
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullSpecificHeat() {
        return this.specificHeatNull;
    }

    /**
     * Gets the value of density.
     *
     * @return double density
     */
    public double getDensity() {
        return density;
    }

    /**
     * Sets the value of density.
     *
     * @param _density
     *            double
     */
    public void setDensity(double _density) {
        this.density = _density;
        this.densityModified = true;
        this.densityNull = false;
    }

    /**
     * Sets density to null.
     */
    public void setNullDensity() {
        this.density = 0;
        this.densityModified = true;
        this.densityNull = true;
    }

    /**
     * Computes the sumatory for the column density.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>double</code> that has the sumatory.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static double sumDensity(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "DENSITY");
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullDensity() {
        return this.densityNull;
    }

    /**
     * Gets the value of capacity.
     *
     * @return double capacity
     */
    public double getCapacity() {
        return capacity;
    }

    /**
     * Sets the value of capacity.
     *
     * @param _capacity
     *            double
     */
    public void setCapacity(double _capacity) {
        this.capacity = _capacity;
        this.capacityModified = true;
        this.capacityNull = false;
    }

    /**
     * Sets capacity to null.
     */
    public void setNullCapacity() {
        this.capacity = 0;
        this.capacityModified = true;
        this.capacityNull = true;
    }

    /**
     * Computes the sumatory for the column capacity.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>double</code> that has the sumatory.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static double sumCapacity(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CAPACITY");
    }

    /**
     * Returns true when the column is null.
     *
     * @return true when the column is null.
     */
    public boolean isNullCapacity() {
        return this.capacityNull;
    }

    /**
     * This method creates a copy of the currently bean.
     *
     * @return a <code>CenbdeEeCatMaterial</code> with the copy.
     */
    public CenbdeEeCatMaterial copy() {
        CenbdeEeCatMaterial newObj = new CenbdeEeCatMaterial();

        if (idEeCatMaterialNull) {
            newObj.setNullIdEeCatMaterial();
        } else {
            newObj.setIdEeCatMaterial(getIdEeCatMaterial());
        }

        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }

        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }

        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (codMaterialNull) {
            newObj.setNullCodMaterial();
        } else {
            newObj.setCodMaterial(getCodMaterial());
        }

        if (desMaterialNull) {
            newObj.setNullDesMaterial();
        } else {
            newObj.setDesMaterial(getDesMaterial());
        }

        if (conductivityNull) {
            newObj.setNullConductivity();
        } else {
            newObj.setConductivity(getConductivity());
        }

        if (thicknessNull) {
            newObj.setNullThickness();
        } else {
            newObj.setThickness(getThickness());
        }

        if (specificHeatNull) {
            newObj.setNullSpecificHeat();
        } else {
            newObj.setSpecificHeat(getSpecificHeat());
        }

        if (densityNull) {
            newObj.setNullDensity();
        } else {
            newObj.setDensity(getDensity());
        }

        if (capacityNull) {
            newObj.setNullCapacity();
        } else {
            newObj.setCapacity(getCapacity());
        }

        return newObj;
    }

    /**
     * This method converts all modifiedFlags to false.
     */
    protected void resetModifiedFlags() {
        idEeCatMaterialModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        codMaterialModified = false;
        desMaterialModified = false;
        conductivityModified = false;
        thicknessModified = false;
        specificHeatModified = false;
        densityModified = false;
        capacityModified = false;
    }

    /**
     * This method converts all modifiedFlags to true.
     */
    protected void setModifiedFlags() {
        idEeCatMaterialModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codMaterialModified = true;
        desMaterialModified = true;
        conductivityModified = true;
        thicknessModified = true;
        specificHeatModified = true;
        densityModified = true;
        capacityModified = true;
    }

    /**
     * This method inserts only the modified columns.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @return always true.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public boolean insert(Connection _connection)
            throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(190);
        StringBuffer strValues = new StringBuffer(39);

        char cFirstTime = ' ';

        if (!createDateModified) {
            setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }

        if (idEeCatMaterialModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_EE_CAT_MATERIAL");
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

        if (codMaterialModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MATERIAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (desMaterialModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_MATERIAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (conductivityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CONDUCTIVITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (thicknessModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("THICKNESS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (specificHeatModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SPECIFIC_HEAT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (densityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DENSITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (capacityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CAPACITY");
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

        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDE_EE_CAT_MATERIAL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idEeCatMaterialModified) {
                if (idEeCatMaterialNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEeCatMaterial);
                }
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                            new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if (codMaterialModified) {
                if (codMaterialNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codMaterial);
                }
                iIndex++;
            }

            if (desMaterialModified) {
                if (desMaterialNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desMaterial);
                }
                iIndex++;
            }

            if (conductivityModified) {
                if (conductivityNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, conductivity);
                }
                iIndex++;
            }

            if (thicknessModified) {
                if (thicknessNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, thickness);
                }
                iIndex++;
            }

            if (specificHeatModified) {
                if (specificHeatNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, specificHeat);
                }
                iIndex++;
            }

            if (densityModified) {
                if (densityNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, density);
                }
                iIndex++;
            }

            if (capacityModified) {
                if (capacityNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, capacity);
                }
                iIndex++;
            }

            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * This method inserts every column in database, including null values.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @return always true.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public boolean insertAll(Connection _connection)
            throws java.sql.SQLException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idEeCatMaterialNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idEeCatMaterial);
            }
            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if (codMaterialNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codMaterial);
            }
            iIndex++;

            if (desMaterialNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, desMaterial);
            }
            iIndex++;

            if (conductivityNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, conductivity);
            }
            iIndex++;

            if (thicknessNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, thickness);
            }
            iIndex++;

            if (specificHeatNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, specificHeat);
            }
            iIndex++;

            if (densityNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, density);
            }
            iIndex++;

            if (capacityNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, capacity);
            }
            iIndex++;

            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * This method updates the modified columns of the row identified by
     * ID_EE_CAT_MATERIAL and OPTIMIST_LOCK.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @return always true.
     * @exception SQLException
     *                if there is a database error.
     * @exception GcgcCorruptedRegisterException
     *                if an error occurs on updates and the attribute optimistLock
     *                it's not the same in the database.
     */
    public boolean update(Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(216);

        char cFirstTime = ' ';

        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idEeCatMaterialModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EE_CAT_MATERIAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codMaterialModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MATERIAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (desMaterialModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_MATERIAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (conductivityModified) {
            strSet.append(cFirstTime);
            strSet.append("CONDUCTIVITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (thicknessModified) {
            strSet.append(cFirstTime);
            strSet.append("THICKNESS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (specificHeatModified) {
            strSet.append(cFirstTime);
            strSet.append("SPECIFIC_HEAT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (densityModified) {
            strSet.append(cFirstTime);
            strSet.append("DENSITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (capacityModified) {
            strSet.append(cFirstTime);
            strSet.append("CAPACITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(81 + strSet.length());

            strSentence.append("UPDATE CENBDE_EE_CAT_MATERIAL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_EE_CAT_MATERIAL=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idEeCatMaterialModified) {
                    if (idEeCatMaterialNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEeCatMaterial);
                    }
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                if (codMaterialModified) {
                    if (codMaterialNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codMaterial);
                    }
                    iIndex++;
                }

                if (desMaterialModified) {
                    if (desMaterialNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desMaterial);
                    }
                    iIndex++;
                }

                if (conductivityModified) {
                    if (conductivityNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, conductivity);
                    }
                    iIndex++;
                }

                if (thicknessModified) {
                    if (thicknessNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, thickness);
                    }
                    iIndex++;
                }

                if (specificHeatModified) {
                    if (specificHeatNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, specificHeat);
                    }
                    iIndex++;
                }

                if (densityModified) {
                    if (densityNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, density);
                    }
                    iIndex++;
                }

                if (capacityModified) {
                    if (capacityNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, capacity);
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

                psUpdate.setLong(iIndex, idEeCatMaterial);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_MATERIAL");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * This method deletes the row identified by ID_EE_CAT_MATERIAL and OPTIMIST_LOCK.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @return always true.
     * @exception SQLException
     *                if an error occurs on database operations.
     * @exception GcgcCorruptedRegisterException
     *                if an error occurs on deletes and the attribute optimistLock
     *                it's not the same in the database.
     */
    public boolean delete(Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idEeCatMaterial);
            iIndex++;

            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_MATERIAL");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        setModifiedFlags();

        return true;
    }

    /**
     * This method retrieves a CenbdeEeCatMaterial bean based on its key.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _idEeCatMaterial
     *            a <code>long</code> that has the value for idEeCatMaterial.
     * @return A <code>CenbdeEeCatMaterial</code> with the loaded data, or null if not found.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static CenbdeEeCatMaterial read(Connection _connection, long _idEeCatMaterial)
            throws java.sql.SQLException {
        CenbdeEeCatMaterial refCenbdeEeCatMaterial = new CenbdeEeCatMaterial();

        PreparedStatement ps = null;

        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idEeCatMaterial);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdeEeCatMaterial.loadResultSet(rs);
        } else {
            refCenbdeEeCatMaterial = null;
        }

        ps.close();

        return refCenbdeEeCatMaterial;
    }

    /**
     * This method loads one result set.
     *
     * @param _rs
     *            a <code>java.sql.ResultSet</code> that has the data for load.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        idEeCatMaterial = _rs.getLong("ID_EE_CAT_MATERIAL");
        idEeCatMaterialNull = _rs.wasNull();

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

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codMaterial = _rs.getString("COD_MATERIAL");
        codMaterialNull = _rs.wasNull();

        desMaterial = _rs.getString("DES_MATERIAL");
        desMaterialNull = _rs.wasNull();

        conductivity = _rs.getDouble("CONDUCTIVITY");
        conductivityNull = _rs.wasNull();

        thickness = _rs.getDouble("THICKNESS");
        thicknessNull = _rs.wasNull();

        specificHeat = _rs.getDouble("SPECIFIC_HEAT");
        specificHeatNull = _rs.wasNull();

        density = _rs.getDouble("DENSITY");
        densityNull = _rs.wasNull();

        capacity = _rs.getDouble("CAPACITY");
        capacityNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * This method loads all data that satifies the SQL where clause.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @param _sort
     *            a <code>java.lang.String</code> with the column to order the
     *            result set.
     * @return a <code>Vector</code> with all data from rsult set.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_MATERIAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdeEeCatMateriales = new Vector();

        while (ls_rs.next()) {
            CenbdeEeCatMaterial myCenbdeEeCatMaterial = new CenbdeEeCatMaterial();
            myCenbdeEeCatMaterial.loadResultSet(ls_rs);
            myCenbdeEeCatMateriales.addElement(myCenbdeEeCatMaterial);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdeEeCatMateriales;
    }

    /**
     * This method return an iterator that satifies the SQL where clause. Use this
     * method to handle very large result sets because it doesn't need to load all
     * the data in memory.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @param _sort
     *            a <code>java.lang.String</code> with the column to order the
     *            result set.
     * @return a <code>ISQLIterator</code> with an iterator for the result set.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_MATERIAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdeEeCatMateriales = new SQLIterator(ls_rs);

        return itCenbdeEeCatMateriales;
    }

    /**
     * This method obtains a record count for the table.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @return a <code>long</code> that has the count of registers for the present
     *         criteria.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_EE_CAT_MATERIAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * This method obtains the sumatory for any column. Supports only NUMBER columns.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @param _columnName
     *            a <code>java.lang.String</code> with the column where is
     *            processed the sumatory.
     * @return a <code>double</code> that has the sumatory for that column.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_EE_CAT_MATERIAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * This method applies an SQL aggregate function to any column.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @param _columnName
     *            a <code>java.lang.String</code> with the column where the
     *            function is applied.
     * @param _function
     *            a <code>java.lang.String</code> with the SQL function name.
     * @return a <code>Object</code> with the result. NUMBER columns return
     *         java.lang.Double instances, TIMESTAMPs return java.sql.Date objects.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_EE_CAT_MATERIAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * This method obtains the maximum for any column. Supports only NUMBER, DATE or
     * TIMESTAMP columns.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @param _columnName
     *            a <code>java.lang.String</code> with the column where is processed
     *            the maximum.
     * @return a <code>Object</code> that has the maximum for that column. The
     *         returned object for NUMBER columns are java.lang.Double instances.
     *         TIMESTAMPs return <code>java.sql.Date</code> objects.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * This method obtains the minimun for any column. Supports only NUMBER, DATE or
     * TIMESTAMP columns.
     *
     * @param _connection
     *            a <code>java.sql.Connection</code> that has the connection to DB.
     * @param _where
     *            a <code>java.lang.String</code> with the WHERE condition for SQL.
     * @param _columnName
     *            a <code>java.lang.String</code> with the column where is processed
     *            the minimum.
     * @return a <code>Object</code> that has the minimum for that column. The
     *         returned object for NUMBER columns are java.lang.Double instances.
     *         TIMESTAMPs return java.sql.Date objects.
     * @exception SQLException
     *                if an error occurs on database operations.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * This method gets a new value for ID_EE_CAT_MATERIAL.
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        setIdEeCatMaterial(SequenceGeneratorManager.getInstance()
                .getDefaultGenerator()
                .getSequence("CENBDE_SEQ_EE_CAT_MATERIAL",
                getClass().getName(),
                _connection));
    }

    /**
     * This method gets a new value for ID_EE_CAT_MATERIAL using a pooled connection.
     */
    public void newId() throws java.sql.SQLException {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        java.sql.Connection conn = null;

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
     * Class that is used to load a result set in lazy mode.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;

        boolean hasNextRow;

        /**
         * Creates a new SQLIterator object.
         *
         * @param _rs ResultSet
         *            Source for the iteration.
         *
         * @exception SQLException
         */
        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            super();

            rs = _rs;
            hasNextRow = rs.next();
        }

        /**
         * Tests whether there are more elements to iterate.
         *
         * @return boolean
         *         <code>true</code> if and only if there is at least one element in
         *         the iteration; <code>false</code> otherwise.
         *
         * @exception SQLException
         */
        public boolean hasNext() throws java.sql.SQLException {
            return hasNextRow;
        }

        /**
         * Returns the next element in the iteration. Note that this method
         * returns a new instance of the CenbdeEeCatMaterial for each call.
         *
         * @return Object
         *         the next element in the iteration.
         *
         * @throws NoSuchElementException
         *             iteration has no more elements.
         * @exception SQLException
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenbdeEeCatMaterial myCenbdeEeCatMaterial = new CenbdeEeCatMaterial();
                myCenbdeEeCatMaterial.loadResultSet(rs);
                hasNextRow = rs.next();

                return myCenbdeEeCatMaterial;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Close the iterator and free database resources.
         *
         * @exception SQLException
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
