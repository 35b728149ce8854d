/*
 * Maps one row of table CENMAM_CMB_CONSUM_FUEL to an in-memory object and moves it to and from the
 * database through JDBC. Every column is held as a value plus two flags. A Null flag says whether
 * the value stands for SQL NULL, and a Modified flag is raised by the setters and read by insert
 * and update to decide which columns go into the generated statement. Rows come in through read,
 * search or the nested iterator, and each of these fills the object through loadResultSet and
 * clears the Modified flags. OPTIMIST_LOCK serves as a version counter: insert writes 1, update
 * matches on the old value and writes the next one, and delete also requires the value to match.
 */
package com.cydenex.ocen.mam.fuels.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Instances hold no connection: each persistence method takes the Connection to use, and this
 * class never commits or closes that connection. A freshly constructed object has every Null flag
 * true and every Modified flag false, so inserting it unchanged writes only OPTIMIST_LOCK.
 */
public class CenmamCmbConsumFuel {
	/**
	 * Lists the nineteen data columns and then OPTIMIST_LOCK, for twenty placeholders in all.
	 * insertAll binds its parameters in exactly this order, so adding or moving a column here
	 * means changing that binding sequence as well.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_CMB_CONSUM_FUEL(ID_CMB_CONSUM_FUEL,ID_FUEL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DATE_CONSUM,ID_SECUENCIAL_ELEMENTOS,QUANTITY,PER_CARBON,PER_HYDROGEN,PER_SULFUR,PER_NYTROGEN,PER_HUMIDITY,PER_ASHES,PCS_SS,PCS_SB,PCI_SB,BASE_DRY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the id and the current lock value match. A row whose lock was
	 * advanced since this object read or wrote it is left in place, and delete reports the miss
	 * through an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_CMB_CONSUM_FUEL WHERE ID_CMB_CONSUM_FUEL=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; it fetches every column so loadResultSet can pick each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_CMB_CONSUM_FUEL WHERE ID_CMB_CONSUM_FUEL=?";

    /**
     * Each column is stored as this trio: the value, a Null flag that stays true until a setter or
     * loadResultSet supplies a non-null value, and a Modified flag that marks the column for the
     * next insert or update. For primitive columns the value is 0 or false whenever the Null flag
     * is true, so callers must check isNull rather than the value.
     */
    private long idCmbConsumFuel;
    private boolean idCmbConsumFuelNull = true;
    private boolean idCmbConsumFuelModified = false;
    private long idFuel;
    private boolean idFuelNull = true;
    private boolean idFuelModified = false;
    /**
     * The version counter. insert and update never read its Modified flag: they always write
     * OPTIMIST_LOCK from their own computed value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Date columns are held as java.sql.Date but bound as Timestamp built from getTime on write,
     * so whatever time part the Date carries reaches the database.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private java.sql.Date dateConsum;
    private boolean dateConsumNull = true;
    private boolean dateConsumModified = false;
    private String idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    /**
     * Numeric measurement columns are bound with setDouble and, when null, sent as NULL of type
     * DOUBLE.
     */
    private double quantity;
    private boolean quantityNull = true;
    private boolean quantityModified = false;
    private double perCarbon;
    private boolean perCarbonNull = true;
    private boolean perCarbonModified = false;
    private double perHydrogen;
    private boolean perHydrogenNull = true;
    private boolean perHydrogenModified = false;
    private double perSulfur;
    private boolean perSulfurNull = true;
    private boolean perSulfurModified = false;
    private double perNytrogen;
    private boolean perNytrogenNull = true;
    private boolean perNytrogenModified = false;
    private double perHumidity;
    private boolean perHumidityNull = true;
    private boolean perHumidityModified = false;
    private double perAshes;
    private boolean perAshesNull = true;
    private boolean perAshesModified = false;
    private double pcsSs;
    private boolean pcsSsNull = true;
    private boolean pcsSsModified = false;
    private double pcsSb;
    private boolean pcsSbNull = true;
    private boolean pcsSbModified = false;
    private double pciSb;
    private boolean pciSbNull = true;
    private boolean pciSbModified = false;
    /**
     * Written to the database as the integer 1 or 0 and read back with getBoolean.
     */
    private boolean baseDry;
    private boolean baseDryNull = true;
    private boolean baseDryModified = false;

	public long getIdCmbConsumFuel() { return this.idCmbConsumFuel; }
	/**
	 * Setting a value always clears the Null flag and raises the Modified flag, even when the
	 * value equals the current one, so the column is written by the next insert or update.
	 */
	public void setIdCmbConsumFuel(long _idCmbConsumFuel) { 
		this.idCmbConsumFuel = _idCmbConsumFuel; 
		this.idCmbConsumFuelModified = true; 
		this.idCmbConsumFuelNull = false;
	}
	/**
	 * Marks the column to be written as SQL NULL; the value is zeroed, so getIdCmbConsumFuel
	 * returns 0 afterwards.
	 */
	public void setNullIdCmbConsumFuel() { 
		this.idCmbConsumFuel = 0; 
		this.idCmbConsumFuelModified = true; 
		this.idCmbConsumFuelNull = true;
	}
	/**
	 * Delegates to sumByCriteria with this column's name. The result is 0 when no row matches,
	 * because a SQL NULL sum is read through getDouble.
	 */
	public static double sumIdCmbConsumFuel(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_CMB_CONSUM_FUEL");
	}
	public boolean isNullIdCmbConsumFuel() { return this.idCmbConsumFuelNull; }

	public long getIdFuel() { return this.idFuel; }
	public void setIdFuel(long _idFuel) { this.idFuel = _idFuel; this.idFuelModified = true; this.idFuelNull = false;}
	public void setNullIdFuel() { 
		this.idFuel = 0; 
		this.idFuelModified = true; 
		this.idFuelNull = true;
	}
	public static double sumIdFuel(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_FUEL");
	}
	public boolean isNullIdFuel() { return this.idFuelNull; }

	public long getOptimistLock() { return this.optimistLock; }
	public void setOptimistLock(long _optimistLock) { 
		this.optimistLock = _optimistLock; 
		this.optimistLockModified = true; 
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock() { 
		this.optimistLock = 0; 
		this.optimistLockModified = true; 
		this.optimistLockNull = true;
	}
	/**
	 * Sums the lock counters of the matching rows through the same sumByCriteria path as the data
	 * columns.
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() { return this.optimistLockNull; }

	public java.sql.Date getCreateDate() { return this.createDate; }
	/**
	 * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
	 * argument itself, and derives the Null flag from that result. A null argument therefore
	 * leaves the column marked NULL but still modified.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
	}
	/**
	 * Stores the argument unchanged, without passing it through SQLLanguageHelper, and sets the
	 * Null flag from the argument alone.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) { 
		this.createDate = _createDate; 
		this.createDateModified = true; 
        this.createDateNull = (this.createDate == null);
    }
	/**
	 * Unlike the numeric setNull methods, this clears the reference itself, so getCreateDate
	 * returns null afterwards.
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate() { return this.createDateNull; }

	public java.sql.Date getUpdateDate() { return this.updateDate; }
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate) { 
		this.updateDate = _updateDate; 
		this.updateDateModified = true; 
        this.updateDateNull = (this.updateDate == null);
    }
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate() { return this.updateDateNull; }

	/**
	 * Returns an empty string both when the field is null and when it holds the literal text null,
	 * so this getter cannot tell those cases apart; isNullUpdateUser reports SQL NULL.
	 */
	public String getUpdateUser() { 
	   if (this.updateUser == null) 
	       return "";
	   else if (this.updateUser.equals("null"))
	       return "";
	   else 
	       return this.updateUser; 
    }
	/**
	 * Unlike the numeric setters, the Null flag here follows the argument, so passing null has the
	 * same effect as setNullUpdateUser.
	 */
	public void setUpdateUser(String _updateUser) { 
	    this.updateUser = _updateUser; 
	    this.updateUserModified = true;
	    this.updateUserNull = (this.updateUser == null);
	}
	public void setNullUpdateUser() {
	    this.updateUser = null;
	    this.updateUserModified = true;
	    this.updateUserNull = true;
	}
	public boolean isNullUpdateUser() { return this.updateUserNull; }

	public String getUpdateProgram() { 
	   if (this.updateProgram == null) 
	       return "";
	   else if (this.updateProgram.equals("null"))
	       return "";
	   else 
	       return this.updateProgram; 
    }
	public void setUpdateProgram(String _updateProgram) { 
	    this.updateProgram = _updateProgram; 
	    this.updateProgramModified = true;
	    this.updateProgramNull = (this.updateProgram == null);
	}
	public void setNullUpdateProgram() {
	    this.updateProgram = null;
	    this.updateProgramModified = true;
	    this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() { return this.updateProgramNull; }

	public java.sql.Date getDateConsum() { return this.dateConsum; }
	public void setDateConsum(java.sql.Date _dateConsum) {
		this.dateConsum = SQLLanguageHelper.simpleDateWithoutTime(_dateConsum);
		this.dateConsumModified = true;
        this.dateConsumNull = (this.dateConsum == null);
	}
	public void setDateConsumExtended(java.sql.Date _dateConsum) { 
		this.dateConsum = _dateConsum; 
		this.dateConsumModified = true; 
        this.dateConsumNull = (this.dateConsum == null);
    }
	public void setNullDateConsum() {
		this.dateConsum = null;
		this.dateConsumModified = true;
		this.dateConsumNull = true;
	}
	public boolean isNullDateConsum() { return this.dateConsumNull; }

	/**
	 * Same empty-string mapping as getUpdateUser: null and the text null both come back as an
	 * empty string.
	 */
	public String getIdSecuencialElementos() { 
	   if (this.idSecuencialElementos == null) 
	       return "";
	   else if (this.idSecuencialElementos.equals("null"))
	       return "";
	   else 
	       return this.idSecuencialElementos; 
    }
	public void setIdSecuencialElementos(String _idSecuencialElementos) { 
	    this.idSecuencialElementos = _idSecuencialElementos; 
	    this.idSecuencialElementosModified = true;
	    this.idSecuencialElementosNull = (this.idSecuencialElementos == null);
	}
	public void setNullIdSecuencialElementos() {
	    this.idSecuencialElementos = null;
	    this.idSecuencialElementosModified = true;
	    this.idSecuencialElementosNull = true;
	}
	public boolean isNullIdSecuencialElementos() { return this.idSecuencialElementosNull; }

	public double getQuantity() { return this.quantity; }
	public void setQuantity(double _quantity) { this.quantity = _quantity; this.quantityModified = true; this.quantityNull = false;}
	public void setNullQuantity() { 
		this.quantity = 0; 
		this.quantityModified = true; 
		this.quantityNull = true;
	}
	public static double sumQuantity(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "QUANTITY");
	}
	public boolean isNullQuantity() { return this.quantityNull; }

	public double getPerCarbon() { return this.perCarbon; }
	public void setPerCarbon(double _perCarbon) { this.perCarbon = _perCarbon; this.perCarbonModified = true; this.perCarbonNull = false;}
	public void setNullPerCarbon() { 
		this.perCarbon = 0; 
		this.perCarbonModified = true; 
		this.perCarbonNull = true;
	}
	public static double sumPerCarbon(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PER_CARBON");
	}
	public boolean isNullPerCarbon() { return this.perCarbonNull; }

	public double getPerHydrogen() { return this.perHydrogen; }
	public void setPerHydrogen(double _perHydrogen) { this.perHydrogen = _perHydrogen; this.perHydrogenModified = true; this.perHydrogenNull = false;}
	public void setNullPerHydrogen() { 
		this.perHydrogen = 0; 
		this.perHydrogenModified = true; 
		this.perHydrogenNull = true;
	}
	public static double sumPerHydrogen(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PER_HYDROGEN");
	}
	public boolean isNullPerHydrogen() { return this.perHydrogenNull; }

	public double getPerSulfur() { return this.perSulfur; }
	public void setPerSulfur(double _perSulfur) { this.perSulfur = _perSulfur; this.perSulfurModified = true; this.perSulfurNull = false;}
	public void setNullPerSulfur() { 
		this.perSulfur = 0; 
		this.perSulfurModified = true; 
		this.perSulfurNull = true;
	}
	public static double sumPerSulfur(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PER_SULFUR");
	}
	public boolean isNullPerSulfur() { return this.perSulfurNull; }

	public double getPerNytrogen() { return this.perNytrogen; }
	public void setPerNytrogen(double _perNytrogen) { this.perNytrogen = _perNytrogen; this.perNytrogenModified = true; this.perNytrogenNull = false;}
	public void setNullPerNytrogen() { 
		this.perNytrogen = 0; 
		this.perNytrogenModified = true; 
		this.perNytrogenNull = true;
	}
	public static double sumPerNytrogen(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PER_NYTROGEN");
	}
	public boolean isNullPerNytrogen() { return this.perNytrogenNull; }

	public double getPerHumidity() { return this.perHumidity; }
	public void setPerHumidity(double _perHumidity) { this.perHumidity = _perHumidity; this.perHumidityModified = true; this.perHumidityNull = false;}
	public void setNullPerHumidity() { 
		this.perHumidity = 0; 
		this.perHumidityModified = true; 
		this.perHumidityNull = true;
	}
	public static double sumPerHumidity(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PER_HUMIDITY");
	}
	public boolean isNullPerHumidity() { return this.perHumidityNull; }

	public double getPerAshes() { return this.perAshes; }
	public void setPerAshes(double _perAshes) { this.perAshes = _perAshes; this.perAshesModified = true; this.perAshesNull = false;}
	public void setNullPerAshes() { 
		this.perAshes = 0; 
		this.perAshesModified = true; 
		this.perAshesNull = true;
	}
	public static double sumPerAshes(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PER_ASHES");
	}
	public boolean isNullPerAshes() { return this.perAshesNull; }

	public double getPcsSs() { return this.pcsSs; }
	public void setPcsSs(double _pcsSs) { this.pcsSs = _pcsSs; this.pcsSsModified = true; this.pcsSsNull = false;}
	public void setNullPcsSs() { 
		this.pcsSs = 0; 
		this.pcsSsModified = true; 
		this.pcsSsNull = true;
	}
	public static double sumPcsSs(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PCS_SS");
	}
	public boolean isNullPcsSs() { return this.pcsSsNull; }

	public double getPcsSb() { return this.pcsSb; }
	public void setPcsSb(double _pcsSb) { this.pcsSb = _pcsSb; this.pcsSbModified = true; this.pcsSbNull = false;}
	public void setNullPcsSb() { 
		this.pcsSb = 0; 
		this.pcsSbModified = true; 
		this.pcsSbNull = true;
	}
	public static double sumPcsSb(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PCS_SB");
	}
	public boolean isNullPcsSb() { return this.pcsSbNull; }

	public double getPciSb() { return this.pciSb; }
	public void setPciSb(double _pciSb) { this.pciSb = _pciSb; this.pciSbModified = true; this.pciSbNull = false;}
	public void setNullPciSb() { 
		this.pciSb = 0; 
		this.pciSbModified = true; 
		this.pciSbNull = true;
	}
	public static double sumPciSb(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PCI_SB");
	}
	public boolean isNullPciSb() { return this.pciSbNull; }

	public boolean getBaseDry() { return this.baseDry; }
	public void setBaseDry(boolean _baseDry) { this.baseDry = _baseDry; this.baseDryModified = true; this.baseDryNull = false;}
	public void setNullBaseDry() { 
		this.baseDry = false; 
		this.baseDryModified = true; 
		this.baseDryNull = true;
	}
	/**
	 * When written by this class BASE_DRY holds 1 or 0, so the sum counts the matching rows whose
	 * flag is true. For example, three rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumBaseDry(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "BASE_DRY");
	}
	public boolean isNullBaseDry() { return this.baseDryNull; }


    /**
     * Builds the new object column by column through the public setters, so every column of the
     * copy has its Modified flag raised whether or not it is null, and inserting the copy writes
     * every column. Values pass through getters and setters: a string holding the text null
     * becomes an empty string, and dates go through SQLLanguageHelper.simpleDateWithoutTime in
     * setCreateDate and the other plain date setters.
     */
    public CenmamCmbConsumFuel copy() {
        CenmamCmbConsumFuel newObj;
        newObj = new CenmamCmbConsumFuel();

        if (this.idCmbConsumFuelNull)
            newObj.setNullIdCmbConsumFuel();
        else
            newObj.setIdCmbConsumFuel(this.getIdCmbConsumFuel());
        if (this.idFuelNull)
            newObj.setNullIdFuel();
        else
            newObj.setIdFuel(this.getIdFuel());
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if (this.createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if (this.dateConsumNull)
            newObj.setNullDateConsum();
        else
            newObj.setDateConsum(this.getDateConsum());
        if (this.idSecuencialElementosNull)
            newObj.setNullIdSecuencialElementos();
        else
            newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        if (this.quantityNull)
            newObj.setNullQuantity();
        else
            newObj.setQuantity(this.getQuantity());
        if (this.perCarbonNull)
            newObj.setNullPerCarbon();
        else
            newObj.setPerCarbon(this.getPerCarbon());
        if (this.perHydrogenNull)
            newObj.setNullPerHydrogen();
        else
            newObj.setPerHydrogen(this.getPerHydrogen());
        if (this.perSulfurNull)
            newObj.setNullPerSulfur();
        else
            newObj.setPerSulfur(this.getPerSulfur());
        if (this.perNytrogenNull)
            newObj.setNullPerNytrogen();
        else
            newObj.setPerNytrogen(this.getPerNytrogen());
        if (this.perHumidityNull)
            newObj.setNullPerHumidity();
        else
            newObj.setPerHumidity(this.getPerHumidity());
        if (this.perAshesNull)
            newObj.setNullPerAshes();
        else
            newObj.setPerAshes(this.getPerAshes());
        if (this.pcsSsNull)
            newObj.setNullPcsSs();
        else
            newObj.setPcsSs(this.getPcsSs());
        if (this.pcsSbNull)
            newObj.setNullPcsSb();
        else
            newObj.setPcsSb(this.getPcsSb());
        if (this.pciSbNull)
            newObj.setNullPciSb();
        else
            newObj.setPciSb(this.getPciSb());
        if (this.baseDryNull)
            newObj.setNullBaseDry();
        else
            newObj.setBaseDry(this.getBaseDry());
        return newObj;
    }


	/**
	 * Called after a successful insert, insertAll, update or load, so that the next update writes
	 * only the columns changed after that point.
	 */
	protected void resetModifiedFlags() {
	    this.idCmbConsumFuelModified = false;
	    this.idFuelModified = false;
	    this.optimistLockModified = false;
	    this.createDateModified = false;
	    this.updateDateModified = false;
	    this.updateUserModified = false;
	    this.updateProgramModified = false;
	    this.dateConsumModified = false;
	    this.idSecuencialElementosModified = false;
	    this.quantityModified = false;
	    this.perCarbonModified = false;
	    this.perHydrogenModified = false;
	    this.perSulfurModified = false;
	    this.perNytrogenModified = false;
	    this.perHumidityModified = false;
	    this.perAshesModified = false;
	    this.pcsSsModified = false;
	    this.pcsSbModified = false;
	    this.pciSbModified = false;
	    this.baseDryModified = false;
	}

	/**
	 * Used after delete. With every column flagged, a later insert of the same object writes all
	 * columns, including those holding NULL.
	 */
	protected void setModifiedFlags() {
	    this.idCmbConsumFuelModified = true;
	    this.idFuelModified = true;
	    this.optimistLockModified = true;
	    this.createDateModified = true;
	    this.updateDateModified = true;
	    this.updateUserModified = true;
	    this.updateProgramModified = true;
	    this.dateConsumModified = true;
	    this.idSecuencialElementosModified = true;
	    this.quantityModified = true;
	    this.perCarbonModified = true;
	    this.perHydrogenModified = true;
	    this.perSulfurModified = true;
	    this.perNytrogenModified = true;
	    this.perHumidityModified = true;
	    this.perAshesModified = true;
	    this.pcsSsModified = true;
	    this.pcsSbModified = true;
	    this.pciSbModified = true;
	    this.baseDryModified = true;
	}

	/**
	 * Writes a new row containing only the columns whose Modified flag is set, plus OPTIMIST_LOCK,
	 * which is always written as 1. Unmodified columns are left out of the statement, so the
	 * database fills them with its own column defaults. The method returns true or throws, and a
	 * driver SQLException propagates after the statement is closed.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
		// The numbers passed to StringBuffer are only starting capacities; the buffers grow as
		// needed.
		StringBuffer strColumns = new StringBuffer(278);
		StringBuffer strValues = new StringBuffer(60);
		// Separator written before each column: a space for the first and a comma afterwards, so
		// no trailing comma needs trimming. With only ID_FUEL and QUANTITY modified, the column
		// list becomes "ID_FUEL","QUANTITY","OPTIMIST_LOCK" after a leading space, and the values
		// list becomes ?,?,? after one.
		char cFirstTime = ' ';
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		if (idCmbConsumFuelModified) {
		    strColumns.append(cFirstTime);
		    // Column names are emitted here as double-quoted identifiers, while update writes them
		    // unquoted.
		    strColumns.append('\"').append("ID_CMB_CONSUM_FUEL").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (idFuelModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("ID_FUEL").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (createDateModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("CREATE_DATE").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (updateDateModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("UPDATE_DATE").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (updateUserModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("UPDATE_USER").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (updateProgramModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (dateConsumModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("DATE_CONSUM").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("ID_SECUENCIAL_ELEMENTOS").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (quantityModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("QUANTITY").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (perCarbonModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PER_CARBON").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (perHydrogenModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PER_HYDROGEN").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (perSulfurModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PER_SULFUR").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (perNytrogenModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PER_NYTROGEN").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (perHumidityModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PER_HUMIDITY").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (perAshesModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PER_ASHES").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (pcsSsModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PCS_SS").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (pcsSbModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PCS_SB").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (pciSbModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("PCI_SB").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		if (baseDryModified) {
		    strColumns.append(cFirstTime);
		    strColumns.append('\"').append("BASE_DRY").append('\"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}
		// Appended unconditionally and last, so the statement always has at least one column and
		// the lock's placeholder is the final one bound.
		strColumns.append(cFirstTime);
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_CMB_CONSUM_FUEL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(')');
		try {
			// The statement text depends on which flags are set, so it is built and prepared on
			// every call instead of coming from a constant like SQL_INSERT_ALL.
			ps = _connection.prepareStatement(strSentence.toString());

			// Binds parameters by walking the same flags in the same order used to build the
			// column list, with iIndex advancing only for included columns. Any change to one pass
			// must be mirrored in the other, or values land in the wrong columns.
			if (idCmbConsumFuelModified) {
				if (this.idCmbConsumFuelNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else 
					ps.setLong(iIndex, this.idCmbConsumFuel);
				iIndex++;
			}
			if (idFuelModified) {
				if (this.idFuelNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else 
					ps.setLong(iIndex, this.idFuel);
				iIndex++;
			}
			if (createDateModified) {
				if (this.createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else 
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (this.updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else 
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if (this.updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else 
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if (this.updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else 
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if (dateConsumModified) {
				if (this.dateConsumNull)
					ps.setNull(iIndex, Types.DATE);
				else 
					ps.setTimestamp(iIndex, new Timestamp(dateConsum.getTime()));
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (this.idSecuencialElementosNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else 
					ps.setString(iIndex, this.idSecuencialElementos);
				iIndex++;
			}
			if (quantityModified) {
				if (this.quantityNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.quantity);
				iIndex++;
			}
			if (perCarbonModified) {
				if (this.perCarbonNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.perCarbon);
				iIndex++;
			}
			if (perHydrogenModified) {
				if (this.perHydrogenNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.perHydrogen);
				iIndex++;
			}
			if (perSulfurModified) {
				if (this.perSulfurNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.perSulfur);
				iIndex++;
			}
			if (perNytrogenModified) {
				if (this.perNytrogenNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.perNytrogen);
				iIndex++;
			}
			if (perHumidityModified) {
				if (this.perHumidityNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.perHumidity);
				iIndex++;
			}
			if (perAshesModified) {
				if (this.perAshesNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.perAshes);
				iIndex++;
			}
			if (pcsSsModified) {
				if (this.pcsSsNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.pcsSs);
				iIndex++;
			}
			if (pcsSbModified) {
				if (this.pcsSbNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.pcsSb);
				iIndex++;
			}
			if (pciSbModified) {
				if (this.pciSbNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else 
					ps.setDouble(iIndex, this.pciSb);
				iIndex++;
			}
			// The boolean goes out as the integer 1 or 0, and a null is typed NUMERIC.
			if (baseDryModified) {
				if (this.baseDryNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else 
					if (baseDry)
					    ps.setInt(iIndex, 1);
					else
					    ps.setInt(iIndex, 0);
				iIndex++;
			}

			// iIndex now points one past the last flagged column, which is the OPTIMIST_LOCK
			// placeholder appended at the end.
			ps.setLong(iIndex, 1);
			// Mirrors the 1 written to the row. setOptimistLock also raises optimistLockModified,
			// which resetModifiedFlags below clears. Because this runs before executeUpdate, a
			// failed execute leaves the object holding 1 and keeping its other Modified flags.
			setOptimistLock(1);

			ps.executeUpdate();
			
		}
		finally {
			if (ps != null) ps.close();
		}
		// Reached only when executeUpdate did not throw. From here, a later update sends just the
		// columns changed after this insert.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column through SQL_INSERT_ALL regardless of the Modified flags, and columns
	 * whose Null flag is set go in as SQL NULL. As in insert, OPTIMIST_LOCK is written as 1 and
	 * mirrored into the object.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// The bindings must follow the column order of SQL_INSERT_ALL one to one, ending with
			// the lock as the twentieth parameter.
			if (this.idCmbConsumFuelNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else 
				ps.setLong(iIndex, this.idCmbConsumFuel);
			iIndex++;
			if (this.idFuelNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else 
				ps.setLong(iIndex, this.idFuel);
			iIndex++;
			if (this.createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else 
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (this.updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else 
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (this.updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else 
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if (this.updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else 
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if (this.dateConsumNull)
				ps.setNull(iIndex, Types.DATE);
			else 
				ps.setTimestamp(iIndex, new Timestamp(dateConsum.getTime()));
			iIndex++;
			if (this.idSecuencialElementosNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else 
				ps.setString(iIndex, this.idSecuencialElementos);
			iIndex++;
			if (this.quantityNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.quantity);
			iIndex++;
			if (this.perCarbonNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.perCarbon);
			iIndex++;
			if (this.perHydrogenNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.perHydrogen);
			iIndex++;
			if (this.perSulfurNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.perSulfur);
			iIndex++;
			if (this.perNytrogenNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.perNytrogen);
			iIndex++;
			if (this.perHumidityNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.perHumidity);
			iIndex++;
			if (this.perAshesNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.perAshes);
			iIndex++;
			if (this.pcsSsNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.pcsSs);
			iIndex++;
			if (this.pcsSbNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.pcsSb);
			iIndex++;
			if (this.pciSbNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else 
				ps.setDouble(iIndex, this.pciSb);
			iIndex++;
			// Same encoding as insert: true becomes 1, false becomes 0, and null is typed NUMERIC.
			if (this.baseDryNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else 
				ps.setInt(iIndex, this.baseDry ? 1 : 0);
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the columns whose Modified flag is set, under optimistic locking: the WHERE
	 * clause requires the row's OPTIMIST_LOCK to equal the value this object holds, and the SET
	 * clause advances it. If no column was modified, nothing is sent to the database, and the
	 * method still returns true with the lock unchanged.
	 */
	public boolean update(java.sql.Connection _connection) 
	throws java.sql.SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(318);
		// A starting value only; it is recomputed from optimistLock just before binding.
		long lNextOptimistLock = 1;
		// Stays false when no Modified flag is set, which makes the method skip the database
		// entirely.
		boolean hasColumnToUpdate = false;
		char cFirstTime = ' ';
		java.sql.PreparedStatement psUpdate = null;
		int iIndex = 1;

		if (idCmbConsumFuelModified) {
		    strSet.append(cFirstTime);
		    strSet.append("ID_CMB_CONSUM_FUEL").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idFuelModified) {
		    strSet.append(cFirstTime);
		    strSet.append("ID_FUEL").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
		    strSet.append(cFirstTime);
		    strSet.append("CREATE_DATE").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
		    strSet.append(cFirstTime);
		    strSet.append("UPDATE_DATE").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
		    strSet.append(cFirstTime);
		    strSet.append("UPDATE_USER").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
		    strSet.append(cFirstTime);
		    strSet.append("UPDATE_PROGRAM").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateConsumModified) {
		    strSet.append(cFirstTime);
		    strSet.append("DATE_CONSUM").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
		    strSet.append(cFirstTime);
		    strSet.append("ID_SECUENCIAL_ELEMENTOS").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (quantityModified) {
		    strSet.append(cFirstTime);
		    strSet.append("QUANTITY").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perCarbonModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PER_CARBON").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perHydrogenModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PER_HYDROGEN").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perSulfurModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PER_SULFUR").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perNytrogenModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PER_NYTROGEN").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perHumidityModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PER_HUMIDITY").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perAshesModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PER_ASHES").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pcsSsModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PCS_SS").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pcsSbModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PCS_SB").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pciSbModified) {
		    strSet.append(cFirstTime);
		    strSet.append("PCI_SB").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (baseDryModified) {
		    strSet.append(cFirstTime);
		    strSet.append("BASE_DRY").append("=?");
		    cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK joins the SET list last, after whatever columns were flagged, so its
		// placeholder follows theirs.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENMAM_CMB_CONSUM_FUEL SET ");
			strSentence.append(strSet);
			// Adds two placeholders after the SET values: the id held in this object and the lock
			// it currently holds. If the id was changed with setIdCmbConsumFuel since loading, the
			// row matched is the one with the new id.
			strSentence.append(" WHERE ID_CMB_CONSUM_FUEL=? AND OPTIMIST_LOCK=?");
			try {
				//prepare update sentence
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Same rule as in insert: these bindings must visit the flags in the order used to
				// build strSet.
				if (idCmbConsumFuelModified) {
					if (this.idCmbConsumFuelNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex, this.idCmbConsumFuel);
					iIndex++;
				}
				if (idFuelModified) {
					if (this.idFuelNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex, this.idFuel);
					iIndex++;
				}
				if (createDateModified) {
					if (this.createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (this.updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified) {
					if (this.updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else 
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if (updateProgramModified) {
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else 
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (dateConsumModified) {
					if (this.dateConsumNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex, new Timestamp(dateConsum.getTime()));
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (this.idSecuencialElementosNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else 
						psUpdate.setString(iIndex, this.idSecuencialElementos);
					iIndex++;
				}
				if (quantityModified) {
					if (this.quantityNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.quantity);
					iIndex++;
				}
				if (perCarbonModified) {
					if (this.perCarbonNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.perCarbon);
					iIndex++;
				}
				if (perHydrogenModified) {
					if (this.perHydrogenNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.perHydrogen);
					iIndex++;
				}
				if (perSulfurModified) {
					if (this.perSulfurNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.perSulfur);
					iIndex++;
				}
				if (perNytrogenModified) {
					if (this.perNytrogenNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.perNytrogen);
					iIndex++;
				}
				if (perHumidityModified) {
					if (this.perHumidityNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.perHumidity);
					iIndex++;
				}
				if (perAshesModified) {
					if (this.perAshesNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.perAshes);
					iIndex++;
				}
				if (pcsSsModified) {
					if (this.pcsSsNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.pcsSs);
					iIndex++;
				}
				if (pcsSbModified) {
					if (this.pcsSbNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.pcsSb);
					iIndex++;
				}
				if (pciSbModified) {
					if (this.pciSbNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex, this.pciSb);
					iIndex++;
				}
				if (baseDryModified) {
					if (this.baseDryNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else 
						if (baseDry)
						    psUpdate.setInt(iIndex, 1);
						else
						    psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				// Advances the lock by one and wraps back to 1 after 99. A row at 5 is written as
				// 6, one at 98 as 99, and one at 99 as 1. A lock of 0, as held by a freshly built
				// object, becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Binds the id for the WHERE clause whatever its Null flag says. A null id is held
				// as 0 by the setters and by loadResultSet, so 0 is what gets bound.
				psUpdate.setLong(iIndex, this.idCmbConsumFuel);
				iIndex++;

				// The old lock value, so the update matches only if the row's counter has not
				// moved since this object last read or wrote it.
				psUpdate.setLong(iIndex, this.optimistLock);
				
				
				// Zero affected rows means either no row has this id or its lock has moved on.
				// Both are reported as GcgcCorruptedRegisterException, leaving the object's lock
				// and Modified flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CMB_CONSUM_FUEL");
				}
			}
			finally {
				if (psUpdate != null) 
					psUpdate.close();
			}

			// The new lock is copied into the object only after a successful update, so the next
			// update matches the value just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row whose id and lock both match this object's values. Zero affected rows raise
	 * GcgcCorruptedRegisterException, and the object's flags are then left as they were.
	 */
	public boolean delete(java.sql.Connection _connection)
	throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idCmbConsumFuel);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CMB_CONSUM_FUEL");
			}
		}
		finally {
			if (ps != null) 
				ps.close();
		}
		// After deletion every column is flagged as modified, so a later insert of this object
		// would write all of its columns back.
		setModifiedFlags();
		return true;
	}

	/**
	 * Fetches one row by primary key and returns a loaded object, or null when no row has that id.
	 * Only the first row of the result is read.
	 */
	public static CenmamCmbConsumFuel read(java.sql.Connection _connection, long _idCmbConsumFuel) 
	throws java.sql.SQLException {

		CenmamCmbConsumFuel refCenmamCmbConsumFuel = new CenmamCmbConsumFuel();
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCmbConsumFuel);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamCmbConsumFuel.loadResultSet(rs);
		}
		else {
			refCenmamCmbConsumFuel = null;
		}
		// Under JDBC rules, closing the statement also closes its ResultSet, so rs needs no
		// separate close here.
		ps.close();
		return refCenmamCmbConsumFuel;
	}

	/**
	 * Copies the current row of the ResultSet into this object, reading each column by name and
	 * setting its Null flag from wasNull. wasNull reports on the most recent getter call, so each
	 * wasNull must directly follow its own column's read. The cursor is not moved; callers
	 * position it with next first.
	 */
	public void loadResultSet(java.sql.ResultSet _rs)
	throws java.sql.SQLException {

		this.idCmbConsumFuel = _rs.getLong("ID_CMB_CONSUM_FUEL");
		this.idCmbConsumFuelNull = _rs.wasNull(); 
		this.idFuel = _rs.getLong("ID_FUEL");
		this.idFuelNull = _rs.wasNull(); 
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull(); 
		// getDate is called a second time to build the copy. When the first call returns null, the
		// else branch reads nothing more, so either way the wasNull below reflects a read of
		// CREATE_DATE.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull(); 
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull(); 
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull(); 
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull(); 
		if (_rs.getDate("DATE_CONSUM") != null)
			this.dateConsum = new java.sql.Date(_rs.getDate("DATE_CONSUM").getTime());
		else
			this.dateConsum = null;
		this.dateConsumNull = _rs.wasNull(); 
		this.idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull(); 
		this.quantity = _rs.getDouble("QUANTITY");
		this.quantityNull = _rs.wasNull(); 
		this.perCarbon = _rs.getDouble("PER_CARBON");
		this.perCarbonNull = _rs.wasNull(); 
		this.perHydrogen = _rs.getDouble("PER_HYDROGEN");
		this.perHydrogenNull = _rs.wasNull(); 
		this.perSulfur = _rs.getDouble("PER_SULFUR");
		this.perSulfurNull = _rs.wasNull(); 
		this.perNytrogen = _rs.getDouble("PER_NYTROGEN");
		this.perNytrogenNull = _rs.wasNull(); 
		this.perHumidity = _rs.getDouble("PER_HUMIDITY");
		this.perHumidityNull = _rs.wasNull(); 
		this.perAshes = _rs.getDouble("PER_ASHES");
		this.perAshesNull = _rs.wasNull(); 
		this.pcsSs = _rs.getDouble("PCS_SS");
		this.pcsSsNull = _rs.wasNull(); 
		this.pcsSb = _rs.getDouble("PCS_SB");
		this.pcsSbNull = _rs.wasNull(); 
		this.pciSb = _rs.getDouble("PCI_SB");
		this.pciSbNull = _rs.wasNull(); 
		// getBoolean maps the stored 1 or 0 back to true or false; a NULL comes back as false with
		// baseDryNull set.
		this.baseDry = _rs.getBoolean("BASE_DRY");
		this.baseDryNull = _rs.wasNull(); 

		// A freshly loaded object has no pending changes, so an immediate update writes nothing.
		resetModifiedFlags();
	}

	/**
	 * Returns every row matching the optional WHERE and ORDER BY fragments as a Vector of loaded
	 * objects, empty when nothing matches. Both fragments are inserted as raw SQL text after their
	 * keywords, so they must already be valid SQL with any literals quoted, and null or blank
	 * fragments are skipped. The whole result is read into memory before the statement is closed.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) 
	throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAM_CMB_CONSUM_FUEL ";
		// For example, _where ID_FUEL=3 and _sort DATE_CONSUM produce SELECT * FROM
		// CENMAM_CMB_CONSUM_FUEL WHERE ID_FUEL=3 followed by ORDER BY DATE_CONSUM.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmamCmbConsumFueles = new java.util.Vector();
		CenmamCmbConsumFuel myCenmamCmbConsumFuel;
		while (ls_rs.next()) {
			myCenmamCmbConsumFuel = new CenmamCmbConsumFuel();
			myCenmamCmbConsumFuel.loadResultSet(ls_rs);
			myCenmamCmbConsumFueles.addElement(myCenmamCmbConsumFuel);
			}
		ls_rs.close();
		myStatement.close();
		return myCenmamCmbConsumFueles;		
	}
	/**
	 * Runs the same query as search but returns an iterator that loads rows one at a time. The
	 * Statement stays open after return, and it is released only when the caller calls close on
	 * the iterator.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) 
	throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAM_CMB_CONSUM_FUEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamCmbConsumFueles = new SQLIterator(ls_rs);
		return itCenmamCmbConsumFueles;		
	}
	/**
	 * COUNT(*) yields exactly one row even when nothing matches, so the single next call always
	 * lands on a row, and the result is 0 for no matches.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) 
	throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_CMB_CONSUM_FUEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;		
	}
	/**
	 * Runs SUM over the named column, whose name is pasted into the SQL as given. SQL SUM returns
	 * NULL when no row matches or all values are NULL, and getDouble turns that into 0. A result
	 * of 0.0 therefore does not tell those cases apart from a real total of zero.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) 
	throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_CMB_CONSUM_FUEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;		
	}
	/**
	 * Runs an aggregate such as MAX or MIN over a column and returns its single result. Numeric
	 * results arriving as BigDecimal become Double, Timestamp results become java.sql.Date, and
	 * other types pass through as the driver returns them. The result is null when no row comes
	 * back or the aggregate is SQL NULL, as it is for MAX over an empty selection.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) 
	throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_CMB_CONSUM_FUEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{	
		    obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
			    // For example, a MAX of 12.50 returned as BigDecimal leaves here as the Double
			    // 12.5.
			    obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}	    
			// The Timestamp's millisecond value is kept, so any time part is still carried inside
			// the resulting Date.
			if (obj_result instanceof java.sql.Timestamp)
			{
			    obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}	    
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;		
	}
	/**
	 * Returns the largest value of whatever column name is passed, converted as functionByCriteria
	 * describes.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) 
	throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");		
	}
	/**
	 * Returns the smallest value of the given column, with the same conversions and null result as
	 * maxByCriteria.
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) 
	throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");		
	}
	
	/**
	 * Takes the next value of the sequence CENMAM_SEQ_CONSUM_FUEL from the default generator of
	 * isf.db.SequenceGeneratorManager and stores it as this object's id. That also raises the id's
	 * Modified flag, so insert writes it; insert itself never assigns an id.
	 */
	public void newId(java.sql.Connection _connection) 
	throws java.sql.SQLException {
		this.setIdCmbConsumFuel(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_CONSUM_FUEL", getClass().getName(), _connection)); 
	}
	
	/**
	 * Same as newId(Connection), but borrows a connection from isf.db.Pool for the call and
	 * returns it in finally, even when the sequence lookup throws.
	 */
	public void newId() 
	throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) 
				refPool.freeConnection(conn);
		}
	}
	
	
	/**
	 * Reads one row ahead: ne holds whether the cursor sits on a row not yet handed out, so
	 * hasNext answers without touching the ResultSet. For an empty result the constructor leaves
	 * ne false, and the first call to next throws NoSuchElementException.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;
		
		public SQLIterator(java.sql.ResultSet _rs) 
		throws java.sql.SQLException {
			this.rs = _rs;
			// Advances to the first row at construction, so creating the iterator already performs
			// one fetch.
			this.ne = rs.next(); 
		}
		public boolean hasNext() 
		throws java.sql.SQLException {
			return this.ne;
		}
		/**
		 * Throws NoSuchElementException rather than SQLException once the rows are exhausted.
		 */
		public Object next() 
		throws java.sql.SQLException {
			if (this.hasNext()) {
				CenmamCmbConsumFuel myCenmamCmbConsumFuel = new CenmamCmbConsumFuel();
				myCenmamCmbConsumFuel.loadResultSet(rs);
				// Loads the current row first and only then advances, because loadResultSet reads
				// from wherever the cursor sits.
				this.ne = rs.next();
				return myCenmamCmbConsumFuel;
			}
			else {
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the Statement obtained from the ResultSet and then the ResultSet itself. This is
		 * the only place the Statement opened by searchIterator is released.
		 */
		public void close() 
		throws java.sql.SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

}
