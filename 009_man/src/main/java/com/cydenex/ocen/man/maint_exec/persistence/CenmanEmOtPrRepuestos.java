/*
 * Maps one row of the table CENMAN_EM_OT_PR_REPUESTOS to an object and runs its SQL through a JDBC
 * Connection that the caller supplies. Each column is held as a value field plus a null flag and a
 * modified flag. Setters raise the modified flag, insert and update write only the modified
 * columns, and loadResultSet, insert and update clear the flags again. The OPTIMIST_LOCK column
 * works as a version number: insert stores 1, update writes the next value while matching on the
 * old one, and an update or delete that touches no row throws GcgcCorruptedRegisterException. read
 * fetches one row by bound key, while search, searchIterator and the count, sum, max and min
 * helpers paste the caller's WHERE and ORDER BY text straight into the SQL.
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

/**
* This class represents the entity table CENMAN_EM_OT_PR_REPUESTOS
*/
public class CenmanEmOtPrRepuestos {

    /**
    * Attribute id repuesto
    * Java type: long
    */
    private long idRepuesto;

    /**
    * idRepuesto is null
    */
    private boolean idRepuestoNull = true;

    /**
    * idRepuesto was modified
    */
    private boolean idRepuestoModified = false;
    /**
    * Attribute create date
    * Java type: java.sql.Date
    */
    private Date createDate;

    /**
    * createDate is null
    */
    private boolean createDateNull = true;

    /**
    * createDate was modified
    */
    private boolean createDateModified = false;
    /**
    * Attribute update date
    * Java type: java.sql.Date
    */
    private Date updateDate;

    /**
    * updateDate is null
    */
    private boolean updateDateNull = true;

    /**
    * updateDate was modified
    */
    private boolean updateDateModified = false;
    /**
    * Attribute update user
    * Java type: String
    */
    private String updateUser;

    /**
    * updateUser is null
    */
    private boolean updateUserNull = true;

    /**
    * updateUser was modified
    */
    private boolean updateUserModified = false;
    /**
    * Attribute update program
    * Java type: String
    */
    private String updateProgram;

    /**
    * updateProgram is null
    */
    private boolean updateProgramNull = true;

    /**
    * updateProgram was modified
    */
    private boolean updateProgramModified = false;
    /**
    * Attribute optimist lock
    * Java type: long
    */
    private long optimistLock;

    /**
    * optimistLock is null
    */
    private boolean optimistLockNull = true;

    /**
    * optimistLock was modified
    */
    private boolean optimistLockModified = false;
    /**
    * Attribute id ot
    * Java type: long
    */
    private long idOt;

    /**
    * idOt is null
    */
    private boolean idOtNull = true;

    /**
    * idOt was modified
    */
    private boolean idOtModified = false;
    /**
    * Attribute id rpto
    * Java type: long
    */
    private long idRpto;

    /**
    * idRpto is null
    */
    private boolean idRptoNull = true;

    /**
    * idRpto was modified
    */
    private boolean idRptoModified = false;
    /**
    * Attribute cod almacen
    * Java type: String
    */
    private String codAlmacen;

    /**
    * codAlmacen is null
    */
    private boolean codAlmacenNull = true;

    /**
    * codAlmacen was modified
    */
    private boolean codAlmacenModified = false;
    /**
    * Attribute can prevista
    * Java type: double
    */
    private double canPrevista;

    /**
    * canPrevista is null
    */
    private boolean canPrevistaNull = true;

    /**
    * canPrevista was modified
    */
    private boolean canPrevistaModified = false;
    /**
    * Attribute imp unitario
    * Java type: double
    */
    private double impUnitario;

    /**
    * impUnitario is null
    */
    private boolean impUnitarioNull = true;

    /**
    * impUnitario was modified
    */
    private boolean impUnitarioModified = false;
    /**
    * Attribute observaciones
    * Java type: String
    */
    private String observaciones;

    /**
    * observaciones is null
    */
    private boolean observacionesNull = true;

    /**
    * observaciones was modified
    */
    private boolean observacionesModified = false;
    /**
    * Attribute account code
    * Java type: String
    */
    private String accountCode;

    /**
    * accountCode is null
    */
    private boolean accountCodeNull = true;

    /**
    * accountCode was modified
    */
    private boolean accountCodeModified = false;
    /**
    * Attribute can pedir
    * Java type: double
    */
    private double canPedir;

    /**
    * canPedir is null
    */
    private boolean canPedirNull = true;

    /**
    * canPedir was modified
    */
    private boolean canPedirModified = false;
    /**
    * Attribute fecha necesidad
    * Java type: java.sql.Date
    */
    private Date fechaNecesidad;

    /**
    * fechaNecesidad is null
    */
    private boolean fechaNecesidadNull = true;

    /**
    * fechaNecesidad was modified
    */
    private boolean fechaNecesidadModified = false;
    /**
    * Attribute num reserva
    * Java type: String
    */
    private String numReserva;

    /**
    * numReserva is null
    */
    private boolean numReservaNull = true;

    /**
    * numReserva was modified
    */
    private boolean numReservaModified = false;
    /**
    * Attribute cod estado
    * Java type: String
    */
    private String codEstado;

    /**
    * codEstado is null
    */
    private boolean codEstadoNull = true;

    /**
    * codEstado was modified
    */
    private boolean codEstadoModified = false;
    /**
    * Attribute cant salida
    * Java type: double
    */
    private double cantSalida;

    /**
    * cantSalida is null
    */
    private boolean cantSalidaNull = true;

    /**
    * cantSalida was modified
    */
    private boolean cantSalidaModified = false;
    /**
    * Attribute fecha peticion
    * Java type: java.sql.Date
    */
    private Date fechaPeticion;

    /**
    * fechaPeticion is null
    */
    private boolean fechaPeticionNull = true;

    /**
    * fechaPeticion was modified
    */
    private boolean fechaPeticionModified = false;
    /**
    * Attribute cod centro
    * Java type: String
    */
    private String codCentro;

    /**
    * codCentro is null
    */
    private boolean codCentroNull = true;

    /**
    * codCentro was modified
    */
    private boolean codCentroModified = false;

    //
    // Querys
    //


    /**
    * Query to make an insert
    */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PR_REPUESTOS(ID_REPUESTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,ID_RPTO,COD_ALMACEN,CAN_PREVISTA,IMP_UNITARIO,OBSERVACIONES,ACCOUNT_CODE,CAN_PEDIR,FECHA_NECESIDAD,NUM_RESERVA,COD_ESTADO,CANT_SALIDA,FECHA_PETICION,COD_CENTRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
    * Query to make a delete
    */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_REPUESTO=? AND OPTIMIST_LOCK=?";


    /**
    * Query to make a read 
    */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_REPUESTO=?";



    //
    // Getters and setters
    //

    /**
    * Returns id repuesto
    * @return long
    */
    public long getIdRepuesto()
    {
        // While the column is null this field holds 0, both after setNullIdRepuesto and after
        // loading a NULL (JDBC getLong returns 0 for NULL), so only isNullIdRepuesto tells a
        // stored zero from a missing key.
        return idRepuesto;
    }

    /**
    * Set id repuesto
    * @param _idRepuesto
    */
    public void setIdRepuesto(long _idRepuesto)
    {
        // Raising the modified flag puts ID_REPUESTO into the next insert's column list and the
        // next update's SET clause. Clearing the null flag makes both of them bind this value
        // instead of NULL.
        idRepuesto = _idRepuesto;
        idRepuestoModified = true;
        idRepuestoNull = false;
    }

    /**
    * Sets null idRepuesto
    */
    public void setNullIdRepuesto()
    {

        // The value goes back to 0 but the column still counts as modified, so the next insert or
        // update binds SQL NULL of type NUMERIC for ID_REPUESTO instead of leaving the column out.
        idRepuesto = 0L;
        idRepuestoModified = true;
        idRepuestoNull = true;

    }

    /**
    * Sums all the values of idRepuesto column
    * @return double with the sum
    */
    public static double sumIdRepuesto(Connection _connection, String _where) throws SQLException
    {
        // Delegates to sumByCriteria with the column name fixed. The where text is copied into the
        // SQL as it stands, and a null or blank where sums the whole table.
        return sumByCriteria(_connection,_where,"ID_REPUESTO");
    }

    /**
    * Checks if idRepuesto is null
    * @return boolean
    */
    public boolean isNullIdRepuesto()
    {
        // Starts true on a new object, so an object that has had neither setIdRepuesto nor
        // loadResultSet called reports the key as null even though getIdRepuesto returns 0.
        return idRepuestoNull;
    }

    /**
    * Returns create date
    * @return Date
    */
    public Date getCreateDate()
    {
        // Returns the stored Date instance itself. Changing it through setTime alters what will be
        // sent without raising createDateModified, so insert and update, which look only at the
        // flag, ignore such a change unless a setter has also marked the column.
        return createDate;
    }

    /**
    * Set create date
    * @param _createDate
    */
    public void setCreateDate(Date _createDate)
    {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag comes from that helper's result rather than from the argument.
        // setCreateDateExtended is the variant that keeps the Date untouched.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    /**
    * Sets createDate (with hour details)
    */
    public void setCreateDateExtended(Date _createDate)
    {
        // Stores the given Date as is. insert and update bind dates with setTimestamp built from
        // getTime, so any time of day kept here reaches the database. Passing null marks the
        // column null, the same as setNullCreateDate.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    /**
    * Sets null createDate
    */
    public void setNullCreateDate()
    {

        // Clearing the reference while keeping the modified flag makes the next insert or update
        // bind a NULL typed as Types.DATE for CREATE_DATE.
        createDate = null;
        createDateModified = true;
        createDateNull = true;

    }

    /**
    * Checks if createDate is null
    * @return boolean
    */
    public boolean isNullCreateDate()
    {
        // Stays equal to createDate == null after every setter and after loadResultSet, because
        // each of them sets the value and the flag together.
        return createDateNull;
    }

    /**
    * Returns update date
    * @return Date
    */
    public Date getUpdateDate()
    {
        // Like getCreateDate, this hands out the stored instance. A new object returns null here
        // until a setter or loadResultSet fills it.
        return updateDate;
    }

    /**
    * Set update date
    * @param _updateDate
    */
    public void setUpdateDate(Date _updateDate)
    {
        // Follows the same pattern as setCreateDate: the stored value is whatever
        // SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and updateDateNull
        // follows that result.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    /**
    * Sets updateDate (with hour details)
    */
    public void setUpdateDateExtended(Date _updateDate)
    {
        // Keeps the time part of the Date. insert and update never fill UPDATE_DATE themselves, so
        // the column is written only when the caller has set it through one of these setters.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    /**
    * Sets null updateDate
    */
    public void setNullUpdateDate()
    {

        // As with the other null setters, the modified flag stays raised so that the NULL is
        // actually written on the next insert or update.
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;

    }

    /**
    * Checks if updateDate is null
    * @return boolean
    */
    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
    * Returns update user
    * @return String
    */
    public String getUpdateUser()
    {
        // A null field and the literal text "null" both come back as an empty string. So "" here
        // can mean an SQL NULL, a stored "null" text or a real empty value, and isNullUpdateUser
        // is the only way to single out the NULL case.
        if (updateUser != null)
        {
            if (((updateUser).equals("null")))
            {
                return "";
            }
            else
            {
                return updateUser;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set update user
    * @param _updateUser
    */
    public void setUpdateUser(String _updateUser)
    {
        // The null flag follows the argument, so setUpdateUser(null) has the same effect as
        // setNullUpdateUser. The text "null" counts as a value and is bound as that text, even
        // though getUpdateUser shows it as "".
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser==null);
    }

    /**
    * Sets null updateUser
    */
    public void setNullUpdateUser()
    {

        // Sets both the reference and the flag, so the update user stays null whether insert,
        // insertAll or update binds it next.
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;

    }

    /**
    * Checks if updateUser is null
    * @return boolean
    */
    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
    * Returns update program
    * @return String
    */
    public String getUpdateProgram()
    {
        // Uses the same mapping as getUpdateUser: null or the text "null" both yield "", and any
        // other text, including an empty one, is returned unchanged.
        if (updateProgram != null)
        {
            if (((updateProgram).equals("null")))
            {
                return "";
            }
            else
            {
                return updateProgram;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set update program
    * @param _updateProgram
    */
    public void setUpdateProgram(String _updateProgram)
    {
        // Nothing in insert or update fills UPDATE_PROGRAM on its own. The caller has to call this
        // before writing if the column should change, otherwise update leaves the stored value as
        // it was.
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram==null);
    }

    /**
    * Sets null updateProgram
    */
    public void setNullUpdateProgram()
    {

        // The NULL is written only by the next insert or update that runs after this call, since
        // the flag is what puts the column into the statement.
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;

    }

    /**
    * Checks if updateProgram is null
    * @return boolean
    */
    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
    * Returns optimist lock
    * @return long
    */
    public long getOptimistLock()
    {
        // Holds the version last written or read. Both update and delete match the row on this
        // value, so it must equal what the table holds for that row, or both throw
        // GcgcCorruptedRegisterException.
        return optimistLock;
    }

    /**
    * Set optimist lock
    * @param _optimistLock
    */
    public void setOptimistLock(long _optimistLock)
    {
        // Setting the lock raises its modified flag, but insert and update never look at
        // optimistLockModified: insert always writes 1 and update always writes the next value. So
        // this setter only changes which version update and delete expect to find and, for update,
        // which value it writes next.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
    * Sets null optimistLock
    */
    public void setNullOptimistLock()
    {

        // A null lock is held as 0. Because neither update nor delete looks at optimistLockNull,
        // update would then match OPTIMIST_LOCK=0 and write 1, and delete would match 0.
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;

    }

    /**
    * Sums all the values of optimistLock column
    * @return double with the sum
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        // Sums OPTIMIST_LOCK over the matching rows. Like the other sum helpers, it goes through
        // sumByCriteria and returns a double even for this whole-number column.
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    /**
    * Checks if optimistLock is null
    * @return boolean
    */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
    * Returns id ot
    * @return long
    */
    public long getIdOt()
    {
        // Returns 0 while ID_OT is null. Pair it with isNullIdOt wherever 0 could also be a real
        // key.
        return idOt;
    }

    /**
    * Set id ot
    * @param _idOt
    */
    public void setIdOt(long _idOt)
    {
        // Marks ID_OT for the next insert or update. The value is bound with setLong, and a null
        // with Types.NUMERIC.
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    /**
    * Sets null idOt
    */
    public void setNullIdOt()
    {

        // Uses the same reset as the other long columns: the value becomes 0, and the raised flags
        // make the next write send NULL.
        idOt = 0L;
        idOtModified = true;
        idOtNull = true;

    }

    /**
    * Sums all the values of idOt column
    * @return double with the sum
    */
    public static double sumIdOt(Connection _connection, String _where) throws SQLException
    {
        // Example: sumIdOt(conn, "  ") treats the blank text as no filter, since the where is
        // trimmed before its length is checked, and so sums ID_OT over every row of the table.
        return sumByCriteria(_connection,_where,"ID_OT");
    }

    /**
    * Checks if idOt is null
    * @return boolean
    */
    public boolean isNullIdOt()
    {
        return idOtNull;
    }

    /**
    * Returns id rpto
    * @return long
    */
    public long getIdRpto()
    {
        // Returns 0 while ID_RPTO is null, as with the other long columns.
        return idRpto;
    }

    /**
    * Set id rpto
    * @param _idRpto
    */
    public void setIdRpto(long _idRpto)
    {
        // Once this runs, ID_RPTO takes part in the next insert or update with this value, even if
        // the value equals the one already stored.
        idRpto = _idRpto;
        idRptoModified = true;
        idRptoNull = false;
    }

    /**
    * Sets null idRpto
    */
    public void setNullIdRpto()
    {

        idRpto = 0L;
        idRptoModified = true;
        idRptoNull = true;

    }

    /**
    * Sums all the values of idRpto column
    * @return double with the sum
    */
    public static double sumIdRpto(Connection _connection, String _where) throws SQLException
    {
        // The where argument is raw SQL. For instance, "ID_OT=12" gives SELECT SUM(ID_RPTO) AS
        // SUMATORY FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT=12 .
        return sumByCriteria(_connection,_where,"ID_RPTO");
    }

    /**
    * Checks if idRpto is null
    * @return boolean
    */
    public boolean isNullIdRpto()
    {
        return idRptoNull;
    }

    /**
    * Returns cod almacen
    * @return String
    */
    public String getCodAlmacen()
    {
        // Example: a row loaded with COD_ALMACEN as NULL, or holding the text "null", yields ""
        // here, while a stored "A1" comes back as "A1".
        if (codAlmacen != null)
        {
            if (((codAlmacen).equals("null")))
            {
                return "";
            }
            else
            {
                return codAlmacen;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set cod almacen
    * @param _codAlmacen
    */
    public void setCodAlmacen(String _codAlmacen)
    {
        // String columns are bound with setString exactly as stored. Nothing here trims the text
        // or checks its length, so any limit on the column is left to the database when the
        // statement runs.
        codAlmacen = _codAlmacen;
        codAlmacenModified = true;
        codAlmacenNull = (codAlmacen==null);
    }

    /**
    * Sets null codAlmacen
    */
    public void setNullCodAlmacen()
    {

        // The column becomes null and stays marked, so the next update clears COD_ALMACEN in the
        // row.
        codAlmacen = null;
        codAlmacenModified = true;
        codAlmacenNull = true;

    }

    /**
    * Checks if codAlmacen is null
    * @return boolean
    */
    public boolean isNullCodAlmacen()
    {
        return codAlmacenNull;
    }

    /**
    * Returns can prevista
    * @return double
    */
    public double getCanPrevista()
    {
        // 0.0 stands both for a real zero quantity and for a NULL column, and isNullCanPrevista
        // decides which one it is.
        return canPrevista;
    }

    /**
    * Set can prevista
    * @param _canPrevista
    */
    public void setCanPrevista(double _canPrevista)
    {
        // Double columns are bound with setDouble, and their nulls with Types.DOUBLE, in insert,
        // insertAll and update alike.
        canPrevista = _canPrevista;
        canPrevistaModified = true;
        canPrevistaNull = false;
    }

    /**
    * Sets null canPrevista
    */
    public void setNullCanPrevista()
    {

        // The value goes back to 0.0 with the null flag raised, so the next write sends NULL and
        // not zero.
        canPrevista = 0.0;
        canPrevistaModified = true;
        canPrevistaNull = true;

    }

    /**
    * Sums all the values of canPrevista column
    * @return double with the sum
    */
    public static double sumCanPrevista(Connection _connection, String _where) throws SQLException
    {
        // If no row matches, SQL SUM gives NULL and sumByCriteria turns that into 0.0, so an empty
        // match cannot be told apart from a real total of zero.
        return sumByCriteria(_connection,_where,"CAN_PREVISTA");
    }

    /**
    * Checks if canPrevista is null
    * @return boolean
    */
    public boolean isNullCanPrevista()
    {
        return canPrevistaNull;
    }

    /**
    * Returns imp unitario
    * @return double
    */
    public double getImpUnitario()
    {
        // Returns 0.0 both for a NULL IMP_UNITARIO and for a stored zero; check isNullImpUnitario
        // first.
        return impUnitario;
    }

    /**
    * Set imp unitario
    * @param _impUnitario
    */
    public void setImpUnitario(double _impUnitario)
    {
        // Any double is accepted: no range check happens here before the value is bound with
        // setDouble.
        impUnitario = _impUnitario;
        impUnitarioModified = true;
        impUnitarioNull = false;
    }

    /**
    * Sets null impUnitario
    */
    public void setNullImpUnitario()
    {

        impUnitario = 0.0;
        impUnitarioModified = true;
        impUnitarioNull = true;

    }

    /**
    * Sums all the values of impUnitario column
    * @return double with the sum
    */
    public static double sumImpUnitario(Connection _connection, String _where) throws SQLException
    {
        // Adds up the stored IMP_UNITARIO values as they are. Nothing here weighs them by any
        // other column.
        return sumByCriteria(_connection,_where,"IMP_UNITARIO");
    }

    /**
    * Checks if impUnitario is null
    * @return boolean
    */
    public boolean isNullImpUnitario()
    {
        return impUnitarioNull;
    }

    /**
    * Returns observaciones
    * @return String
    */
    public String getObservaciones()
    {
        // Maps null and the text "null" to "", like the other string getters.
        if (observaciones != null)
        {
            if (((observaciones).equals("null")))
            {
                return "";
            }
            else
            {
                return observaciones;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set observaciones
    * @param _observaciones
    */
    public void setObservaciones(String _observaciones)
    {
        // An empty string is not null here: the null flag stays false and the empty text is bound
        // with setString, yet getObservaciones returns "" for it just as it does for NULL.
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones==null);
    }

    /**
    * Sets null observaciones
    */
    public void setNullObservaciones()
    {

        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;

    }

    /**
    * Checks if observaciones is null
    * @return boolean
    */
    public boolean isNullObservaciones()
    {
        return observacionesNull;
    }

    /**
    * Returns account code
    * @return String
    */
    public String getAccountCode()
    {
        // Returns "" when ACCOUNT_CODE is null or holds the text "null"; use isNullAccountCode to
        // see an SQL NULL.
        if (accountCode != null)
        {
            if (((accountCode).equals("null")))
            {
                return "";
            }
            else
            {
                return accountCode;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set account code
    * @param _accountCode
    */
    public void setAccountCode(String _accountCode)
    {
        // The null flag follows the argument, so passing null here is the same as calling
        // setNullAccountCode.
        accountCode = _accountCode;
        accountCodeModified = true;
        accountCodeNull = (accountCode==null);
    }

    /**
    * Sets null accountCode
    */
    public void setNullAccountCode()
    {

        accountCode = null;
        accountCodeModified = true;
        accountCodeNull = true;

    }

    /**
    * Checks if accountCode is null
    * @return boolean
    */
    public boolean isNullAccountCode()
    {
        return accountCodeNull;
    }

    /**
    * Returns can pedir
    * @return double
    */
    public double getCanPedir()
    {
        // Returns 0.0 when CAN_PEDIR is null; as with the other double columns, only
        // isNullCanPedir separates NULL from zero.
        return canPedir;
    }

    /**
    * Set can pedir
    * @param _canPedir
    */
    public void setCanPedir(double _canPedir)
    {
        // Negative values are accepted as well: no range check happens before the value is bound.
        canPedir = _canPedir;
        canPedirModified = true;
        canPedirNull = false;
    }

    /**
    * Sets null canPedir
    */
    public void setNullCanPedir()
    {

        canPedir = 0.0;
        canPedirModified = true;
        canPedirNull = true;

    }

    /**
    * Sums all the values of canPedir column
    * @return double with the sum
    */
    public static double sumCanPedir(Connection _connection, String _where) throws SQLException
    {
        // Sums CAN_PEDIR through sumByCriteria. The SQL is built each time from the where text, so
        // two calls with the same text may still see different rows if the table changes in
        // between.
        return sumByCriteria(_connection,_where,"CAN_PEDIR");
    }

    /**
    * Checks if canPedir is null
    * @return boolean
    */
    public boolean isNullCanPedir()
    {
        return canPedirNull;
    }

    /**
    * Returns fecha necesidad
    * @return Date
    */
    public Date getFechaNecesidad()
    {
        // Returns the stored instance. loadResultSet always builds a fresh Date from the driver's
        // value, so objects read from the database do not share Date instances.
        return fechaNecesidad;
    }

    /**
    * Set fecha necesidad
    * @param _fechaNecesidad
    */
    public void setFechaNecesidad(Date _fechaNecesidad)
    {
        // Goes through SQLLanguageHelper.simpleDateWithoutTime like the other plain date setters.
        // copy also uses this setter, so copied objects hold the helper's result.
        fechaNecesidad = SQLLanguageHelper.simpleDateWithoutTime(_fechaNecesidad);
        fechaNecesidadModified = true;
        fechaNecesidadNull = (fechaNecesidad==null);
    }

    /**
    * Sets fechaNecesidad (with hour details)
    */
    public void setFechaNecesidadExtended(Date _fechaNecesidad)
    {
        // Keeps the Date exactly as passed, including any time part, and marks the column
        // modified; null marks FECHA_NECESIDAD null.
        fechaNecesidad = _fechaNecesidad;
        fechaNecesidadModified = true;
        fechaNecesidadNull = (fechaNecesidad==null);
    }

    /**
    * Sets null fechaNecesidad
    */
    public void setNullFechaNecesidad()
    {

        fechaNecesidad = null;
        fechaNecesidadModified = true;
        fechaNecesidadNull = true;

    }

    /**
    * Checks if fechaNecesidad is null
    * @return boolean
    */
    public boolean isNullFechaNecesidad()
    {
        return fechaNecesidadNull;
    }

    /**
    * Returns num reserva
    * @return String
    */
    public String getNumReserva()
    {
        // Example: a stored "R-7" comes back unchanged, while NULL or the text "null" both come
        // back as "".
        if (numReserva != null)
        {
            if (((numReserva).equals("null")))
            {
                return "";
            }
            else
            {
                return numReserva;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set num reserva
    * @param _numReserva
    */
    public void setNumReserva(String _numReserva)
    {
        // Marks NUM_RESERVA for the next write; the text is sent as given by setString.
        numReserva = _numReserva;
        numReservaModified = true;
        numReservaNull = (numReserva==null);
    }

    /**
    * Sets null numReserva
    */
    public void setNullNumReserva()
    {

        numReserva = null;
        numReservaModified = true;
        numReservaNull = true;

    }

    /**
    * Checks if numReserva is null
    * @return boolean
    */
    public boolean isNullNumReserva()
    {
        return numReservaNull;
    }

    /**
    * Returns cod estado
    * @return String
    */
    public String getCodEstado()
    {
        // Maps null and "null" to "", as the other string getters do.
        if (codEstado != null)
        {
            if (((codEstado).equals("null")))
            {
                return "";
            }
            else
            {
                return codEstado;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set cod estado
    * @param _codEstado
    */
    public void setCodEstado(String _codEstado)
    {
        // The state code is written only through this flag. insert and update do not derive or
        // check COD_ESTADO, so any text the caller passes is sent to the database.
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado==null);
    }

    /**
    * Sets null codEstado
    */
    public void setNullCodEstado()
    {

        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;

    }

    /**
    * Checks if codEstado is null
    * @return boolean
    */
    public boolean isNullCodEstado()
    {
        return codEstadoNull;
    }

    /**
    * Returns cant salida
    * @return double
    */
    public double getCantSalida()
    {
        // Returns 0.0 when CANT_SALIDA is null; isNullCantSalida tells the cases apart.
        return cantSalida;
    }

    /**
    * Set cant salida
    * @param _cantSalida
    */
    public void setCantSalida(double _cantSalida)
    {
        // Clears the null flag and marks the column, so even 0.0 is written as a real zero and not
        // as NULL.
        cantSalida = _cantSalida;
        cantSalidaModified = true;
        cantSalidaNull = false;
    }

    /**
    * Sets null cantSalida
    */
    public void setNullCantSalida()
    {

        cantSalida = 0.0;
        cantSalidaModified = true;
        cantSalidaNull = true;

    }

    /**
    * Sums all the values of cantSalida column
    * @return double with the sum
    */
    public static double sumCantSalida(Connection _connection, String _where) throws SQLException
    {
        // Example: sumCantSalida(conn, null) runs SELECT SUM(CANT_SALIDA) AS SUMATORY FROM
        // CENMAN_EM_OT_PR_REPUESTOS with no WHERE clause.
        return sumByCriteria(_connection,_where,"CANT_SALIDA");
    }

    /**
    * Checks if cantSalida is null
    * @return boolean
    */
    public boolean isNullCantSalida()
    {
        return cantSalidaNull;
    }

    /**
    * Returns fecha peticion
    * @return Date
    */
    public Date getFechaPeticion()
    {
        // Returns the stored instance, or null when FECHA_PETICION is null.
        return fechaPeticion;
    }

    /**
    * Set fecha peticion
    * @param _fechaPeticion
    */
    public void setFechaPeticion(Date _fechaPeticion)
    {
        // The stored value and its null flag both come from
        // SQLLanguageHelper.simpleDateWithoutTime, not straight from the argument.
        fechaPeticion = SQLLanguageHelper.simpleDateWithoutTime(_fechaPeticion);
        fechaPeticionModified = true;
        fechaPeticionNull = (fechaPeticion==null);
    }

    /**
    * Sets fechaPeticion (with hour details)
    */
    public void setFechaPeticionExtended(Date _fechaPeticion)
    {
        // Keeps the full Date, so a time of day set here is bound into FECHA_PETICION by insert or
        // update through setTimestamp.
        fechaPeticion = _fechaPeticion;
        fechaPeticionModified = true;
        fechaPeticionNull = (fechaPeticion==null);
    }

    /**
    * Sets null fechaPeticion
    */
    public void setNullFechaPeticion()
    {

        fechaPeticion = null;
        fechaPeticionModified = true;
        fechaPeticionNull = true;

    }

    /**
    * Checks if fechaPeticion is null
    * @return boolean
    */
    public boolean isNullFechaPeticion()
    {
        return fechaPeticionNull;
    }

    /**
    * Returns cod centro
    * @return String
    */
    public String getCodCentro()
    {
        // Returns "" for NULL and for the text "null"; any other text comes back as stored.
        if (codCentro != null)
        {
            if (((codCentro).equals("null")))
            {
                return "";
            }
            else
            {
                return codCentro;
            }
        }
        else
        {
            return "";
        }
    }

    /**
    * Set cod centro
    * @param _codCentro
    */
    public void setCodCentro(String _codCentro)
    {
        // Passing null gives the same state as setNullCodCentro: the value is null, the null flag
        // is raised and the column is marked.
        codCentro = _codCentro;
        codCentroModified = true;
        codCentroNull = (codCentro==null);
    }

    /**
    * Sets null codCentro
    */
    public void setNullCodCentro()
    {

        codCentro = null;
        codCentroModified = true;
        codCentroNull = true;

    }

    /**
    * Checks if codCentro is null
    * @return boolean
    */
    public boolean isNullCodCentro()
    {
        return codCentroNull;
    }

    /**
    * Returns a copy of this object with all the atributtes set.
    */
    public CenmanEmOtPrRepuestos copy()
    {
        // The new object starts with every column null and unmodified. Each attribute is then
        // passed through the public setters, so the copy ends with every modified flag raised, and
        // an insert on the copy writes every column, nulls included.
        CenmanEmOtPrRepuestos newObj = new CenmanEmOtPrRepuestos();

        // Null attributes go through the null setters, so the copy keeps the null flag rather than
        // turning the held 0 or null into a value.
        if (idRepuestoNull)
        {
            newObj.setNullIdRepuesto();
        }
        else
        {
            newObj.setIdRepuesto(getIdRepuesto());
        }

        if (createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            // Dates are copied through setCreateDate, not setCreateDateExtended, so the copy holds
            // whatever SQLLanguageHelper.simpleDateWithoutTime makes of the original value.
            newObj.setCreateDate(getCreateDate());
        }

        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            // Strings are read back through getUpdateUser. An original holding the text "null"
            // therefore gives a copy holding "" with its null flag cleared.
            newObj.setUpdateUser(getUpdateUser());
        }

        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            // The copy keeps the same lock value, so update or delete on the copy expects the same
            // version as the original. After one of the two objects updates the row, an update or
            // delete on the other finds no match and throws.
            newObj.setOptimistLock(getOptimistLock());
        }

        if (idOtNull)
        {
            newObj.setNullIdOt();
        }
        else
        {
            newObj.setIdOt(getIdOt());
        }

        if (idRptoNull)
        {
            newObj.setNullIdRpto();
        }
        else
        {
            newObj.setIdRpto(getIdRpto());
        }

        if (codAlmacenNull)
        {
            newObj.setNullCodAlmacen();
        }
        else
        {
            newObj.setCodAlmacen(getCodAlmacen());
        }

        if (canPrevistaNull)
        {
            newObj.setNullCanPrevista();
        }
        else
        {
            newObj.setCanPrevista(getCanPrevista());
        }

        if (impUnitarioNull)
        {
            newObj.setNullImpUnitario();
        }
        else
        {
            newObj.setImpUnitario(getImpUnitario());
        }

        if (observacionesNull)
        {
            newObj.setNullObservaciones();
        }
        else
        {
            newObj.setObservaciones(getObservaciones());
        }

        if (accountCodeNull)
        {
            newObj.setNullAccountCode();
        }
        else
        {
            newObj.setAccountCode(getAccountCode());
        }

        if (canPedirNull)
        {
            newObj.setNullCanPedir();
        }
        else
        {
            newObj.setCanPedir(getCanPedir());
        }

        if (fechaNecesidadNull)
        {
            newObj.setNullFechaNecesidad();
        }
        else
        {
            newObj.setFechaNecesidad(getFechaNecesidad());
        }

        if (numReservaNull)
        {
            newObj.setNullNumReserva();
        }
        else
        {
            newObj.setNumReserva(getNumReserva());
        }

        if (codEstadoNull)
        {
            newObj.setNullCodEstado();
        }
        else
        {
            newObj.setCodEstado(getCodEstado());
        }

        if (cantSalidaNull)
        {
            newObj.setNullCantSalida();
        }
        else
        {
            newObj.setCantSalida(getCantSalida());
        }

        if (fechaPeticionNull)
        {
            newObj.setNullFechaPeticion();
        }
        else
        {
            newObj.setFechaPeticion(getFechaPeticion());
        }

        if (codCentroNull)
        {
            newObj.setNullCodCentro();
        }
        else
        {
            newObj.setCodCentro(getCodCentro());
        }

        // The copy keeps the original's idRepuesto. An insert on it without a fresh newId binds
        // the same key again.
        return newObj;
    }

    /**
    * Restart all the modified flags
    */
    protected void resetModifiedFlags()
    {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet.
        // From then on, update finds nothing to write until a setter runs, and insert would write
        // only OPTIMIST_LOCK.
        idRepuestoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idOtModified = false;
        idRptoModified = false;
        codAlmacenModified = false;
        canPrevistaModified = false;
        impUnitarioModified = false;
        observacionesModified = false;
        accountCodeModified = false;
        canPedirModified = false;
        fechaNecesidadModified = false;
        numReservaModified = false;
        codEstadoModified = false;
        cantSalidaModified = false;
        fechaPeticionModified = false;
        codCentroModified = false;
    }

    /**
    * Set all the modified flags
    */
    protected void setModifiedFlags()
    {
        // Used by delete. With every flag raised, a later insert or update writes all columns,
        // binding NULL wherever the null flag is set.
        idRepuestoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idOtModified = true;
        idRptoModified = true;
        codAlmacenModified = true;
        canPrevistaModified = true;
        impUnitarioModified = true;
        observacionesModified = true;
        accountCodeModified = true;
        canPedirModified = true;
        fechaNecesidadModified = true;
        numReservaModified = true;
        codEstadoModified = true;
        cantSalidaModified = true;
        fechaPeticionModified = true;
        codCentroModified = true;
    }

    //
    // Database operations
    //

    /**
    * Makes an insert into DB with the atributes of this object
    * @return boolean which indicates the success of the oeration
    */
    public boolean insert( Connection _connection ) throws SQLException
    {

        // The two buffers grow in step: strColumns gets the quoted column names and strValues one
        // ? per name, so the number of placeholders always equals the number of columns.
        StringBuffer strColumns;
        StringBuffer strValues;

        strColumns = new StringBuffer(283);
        strValues = new StringBuffer(60);

        // cFirstTime starts as a space and becomes a comma after the first column, so commas
        // appear only between entries. Example: with only idRepuesto and codAlmacen modified, the
        // lists end as ' "ID_REPUESTO","COD_ALMACEN","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';

        // The order of these blocks fixes the order of the placeholders. The binding blocks inside
        // the try must test the same flags in the same order, or values land in the wrong columns.
        if (idRepuestoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_REPUESTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (idOtModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_OT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (idRptoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_RPTO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (codAlmacenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ALMACEN");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (canPrevistaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAN_PREVISTA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (impUnitarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMP_UNITARIO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (accountCodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ACCOUNT_CODE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (canPedirModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAN_PEDIR");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (fechaNecesidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_NECESIDAD");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (numReservaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NUM_RESERVA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (codEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ESTADO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (cantSalidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_SALIDA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (fechaPeticionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_PETICION");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }
        if (codCentroModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CENTRO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added on every insert whatever its flags say, so the statement is never
        // empty. With no column modified it becomes INSERT INTO CENMAN_EM_OT_PR_REPUESTOS(
        // "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');

        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());

        strSentence.append("INSERT INTO CENMAN_EM_OT_PR_REPUESTOS(");
        strSentence.append(strColumns);
        strSentence.append(")"+" VALUES ("+strValues+")");

        PreparedStatement ps = null;
        // JDBC parameters count from 1. iIndex moves on only for modified columns, so it always
        // points at the next unbound placeholder.
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idRepuestoModified)
            {
                    // For a modified column, the null flag chooses between a typed setNull and the
                    // value. A column that is not modified is absent from the SQL and gets
                    // whatever default the table defines.
                    if (idRepuestoNull)
                    {
                        ps.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex,idRepuesto);
                    }
                iIndex++;
            }

            if (createDateModified)
            {
                    if (createDateNull)
                    {
                        ps.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        // Dates are sent as a Timestamp built from the millisecond value, so a
                        // time part kept by an Extended setter reaches the database; nulls are
                        // typed as Types.DATE.
                        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }

                iIndex++;
            }

            if (updateDateModified)
            {
                    if (updateDateNull)
                    {
                        ps.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }

                iIndex++;
            }

            if (updateUserModified)
            {
                    if (updateUserNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,updateUser);
                    }

                iIndex++;
            }

            if (updateProgramModified)
            {
                    if (updateProgramNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,updateProgram);
                    }

                iIndex++;
            }

            if (idOtModified)
            {
                    if (idOtNull)
                    {
                        ps.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex,idOt);
                    }
                iIndex++;
            }

            if (idRptoModified)
            {
                    if (idRptoNull)
                    {
                        ps.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex,idRpto);
                    }
                iIndex++;
            }

            if (codAlmacenModified)
            {
                    if (codAlmacenNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,codAlmacen);
                    }

                iIndex++;
            }

            if (canPrevistaModified)
            {
                    if (canPrevistaNull)
                    {
                        ps.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        ps.setDouble(iIndex,canPrevista);
                    }

                iIndex++;
            }

            if (impUnitarioModified)
            {
                    if (impUnitarioNull)
                    {
                        ps.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        ps.setDouble(iIndex,impUnitario);
                    }

                iIndex++;
            }

            if (observacionesModified)
            {
                    if (observacionesNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,observaciones);
                    }

                iIndex++;
            }

            if (accountCodeModified)
            {
                    if (accountCodeNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,accountCode);
                    }

                iIndex++;
            }

            if (canPedirModified)
            {
                    if (canPedirNull)
                    {
                        ps.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        ps.setDouble(iIndex,canPedir);
                    }

                iIndex++;
            }

            if (fechaNecesidadModified)
            {
                    if (fechaNecesidadNull)
                    {
                        ps.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex,new Timestamp(fechaNecesidad.getTime()));
                    }

                iIndex++;
            }

            if (numReservaModified)
            {
                    if (numReservaNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,numReserva);
                    }

                iIndex++;
            }

            if (codEstadoModified)
            {
                    if (codEstadoNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,codEstado);
                    }

                iIndex++;
            }

            if (cantSalidaModified)
            {
                    if (cantSalidaNull)
                    {
                        ps.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        ps.setDouble(iIndex,cantSalida);
                    }

                iIndex++;
            }

            if (fechaPeticionModified)
            {
                    if (fechaPeticionNull)
                    {
                        ps.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex,new Timestamp(fechaPeticion.getTime()));
                    }

                iIndex++;
            }

            if (codCentroModified)
            {
                    if (codCentroNull)
                    {
                        ps.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,codCentro);
                    }

                iIndex++;
            }

            // BY DEFAULT, OPTIMIS LOCK IS 1
            ps.setLong(iIndex,1);
            iIndex++;
            // The object's lock is set to 1 before executeUpdate runs. If the insert then fails
            // with SQLException, the object already holds 1, while its column flags stay raised
            // for another attempt.
            setOptimistLock(1);

            // The update count is not checked here: any database failure reaches the caller as
            // SQLException, and the finally block closes the statement either way.
            ps.executeUpdate();
        }
        finally {
            if (ps!=null) ps.close();
        }

        // Clearing the flags also clears the one raised by setOptimistLock(1). A second insert on
        // the same object would write only OPTIMIST_LOCK, and update writes nothing until a setter
        // runs.
        this.resetModifiedFlags();
        // The result is always true; failure is signalled only by the exception.
        return true;
    }

    /**
    * Makes an insert into DB with the atributes of this object.
    * In this method all the columns are inserted, and NULL is inserted in non set values
    * @return boolean which indicates the success of the oeration
    */
    public boolean insertAll( Connection _connection ) throws SQLException
    {

        // Binds every column in the fixed order of SQL_INSERT_ALL using only the null flags. The
        // modified flags are not consulted, so attributes that were never set go in as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

                // Each block binds one placeholder, and iIndex then moves on unconditionally,
                // which keeps position i tied to the i-th column named in SQL_INSERT_ALL. Adding a
                // column means editing the constant and this sequence together.
                if (idRepuestoNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idRepuesto);
                }


            iIndex++;

                if (createDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    // Uses the same Timestamp binding as insert, so CREATE_DATE keeps whatever
                    // time part the stored Date carries.
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }


            iIndex++;

                if (updateDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }


            iIndex++;

                if (updateUserNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateUser);
                }


            iIndex++;

                if (updateProgramNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateProgram);
                }


            iIndex++;

                if (idOtNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idOt);
                }


            iIndex++;

                if (idRptoNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idRpto);
                }


            iIndex++;

                if (codAlmacenNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codAlmacen);
                }


            iIndex++;

                if (canPrevistaNull)
                {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,canPrevista);
                }


            iIndex++;

                if (impUnitarioNull)
                {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,impUnitario);
                }


            iIndex++;

                if (observacionesNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,observaciones);
                }


            iIndex++;

                if (accountCodeNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,accountCode);
                }


            iIndex++;

                if (canPedirNull)
                {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,canPedir);
                }


            iIndex++;

                if (fechaNecesidadNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(fechaNecesidad.getTime()));
                }


            iIndex++;

                if (numReservaNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,numReserva);
                }


            iIndex++;

                if (codEstadoNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codEstado);
                }


            iIndex++;

                if (cantSalidaNull)
                {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,cantSalida);
                }


            iIndex++;

                if (fechaPeticionNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(fechaPeticion.getTime()));
                }


            iIndex++;

                if (codCentroNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codCentro);
                }


            iIndex++;

            // BY DEFAULT, OPTIMIS LOCK IS 1
            ps.setLong(iIndex,1);
            iIndex++;
            // As in insert, the row and the object both start at lock 1, and the flag this raises
            // is cleared after the statement succeeds.
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps!=null) ps.close();
        }

        this.resetModifiedFlags();
        return true;
    }

    /**
    * Makes an update into DB with the attributes of this object
    * @return boolean which indicates the success of the oeration
    */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {

        // Builds the SET clause from the modified columns, in the same order as the binding blocks
        // below, and then adds OPTIMIST_LOCK=? last. Example: with only codEstado modified and
        // optimistLock 4, the SQL is UPDATE CENMAN_EM_OT_PR_REPUESTOS SET
        // COD_ESTADO=?,OPTIMIST_LOCK=? WHERE ID_REPUESTO=? AND OPTIMIST_LOCK=?, and its four
        // parameters are the code, 5, idRepuesto and 4.
        StringBuffer strSet;
        strSet = new StringBuffer(323);

        char cFirstTime = ' ';
        // Only real columns raise this flag; the OPTIMIST_LOCK entry that is always added does
        // not. An object with nothing modified therefore runs no statement, keeps its lock and
        // returns true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // ID_REPUESTO can itself be in the SET list. The WHERE clause binds the current idRepuesto
        // field, so after setIdRepuesto the row matched is the one whose key equals the new value.
        if (idRepuestoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_REPUESTO");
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
        if (idOtModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idRptoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RPTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codAlmacenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ALMACEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (canPrevistaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CAN_PREVISTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impUnitarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_UNITARIO");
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
        if (accountCodeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACCOUNT_CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (canPedirModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CAN_PEDIR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaNecesidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_NECESIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numReservaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_RESERVA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantSalidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_SALIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaPeticionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_PETICION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCentroModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        cFirstTime = ',';

        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());

            strSentence.append("UPDATE CENMAN_EM_OT_PR_REPUESTOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_REPUESTO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
                // Parameters are bound in the order in which the SET list was built. The three
                // after the column values are the new lock, the key and the old lock.
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idRepuestoModified)
                {
                    if (idRepuestoNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idRepuesto);
                    }
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateUser);
                    }
                iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                iIndex++;
                }
                if (idOtModified)
                {
                    if (idOtNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idOt);
                    }
                    iIndex++;
                }
                if (idRptoModified)
                {
                    if (idRptoNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idRpto);
                    }
                    iIndex++;
                }
                if (codAlmacenModified)
                {
                    if (codAlmacenNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,codAlmacen);
                    }
                iIndex++;
                }
                if (canPrevistaModified)
                {
                    if (canPrevistaNull)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,canPrevista);
                    }
                iIndex++;
                }
                if (impUnitarioModified)
                {
                    if (impUnitarioNull)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,impUnitario);
                    }
                iIndex++;
                }
                if (observacionesModified)
                {
                    if (observacionesNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,observaciones);
                    }
                iIndex++;
                }
                if (accountCodeModified)
                {
                    if (accountCodeNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,accountCode);
                    }
                iIndex++;
                }
                if (canPedirModified)
                {
                    if (canPedirNull)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,canPedir);
                    }
                iIndex++;
                }
                if (fechaNecesidadModified)
                {
                    if (fechaNecesidadNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fechaNecesidad.getTime()));
                    }
                iIndex++;
                }
                if (numReservaModified)
                {
                    if (numReservaNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,numReserva);
                    }
                iIndex++;
                }
                if (codEstadoModified)
                {
                    if (codEstadoNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,codEstado);
                    }
                iIndex++;
                }
                if (cantSalidaModified)
                {
                    if (cantSalidaNull)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,cantSalida);
                    }
                iIndex++;
                }
                if (fechaPeticionModified)
                {
                    if (fechaPeticionNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fechaPeticion.getTime()));
                    }
                iIndex++;
                }
                if (codCentroModified)
                {
                    if (codCentroNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,codCentro);
                    }
                iIndex++;
                }

                // BY DEFAULT, OPTIMIS LOCK IS INCREMENTED 1
                if (optimistLock < 99)
                {
                    // Version numbers cycle from 1 to 99: lock 5 becomes 6, 98 becomes 99, and 99,
                    // or any larger value, is followed by 1.
                    lNextOptimistLock = (optimistLock+1);
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                // The key and the old lock go last, matching WHERE ID_REPUESTO=? AND
                // OPTIMIST_LOCK=?.
                psUpdate.setLong(iIndex,idRepuesto);
                iIndex++;

                psUpdate.setLong(iIndex,optimistLock);

                // No row matches when the key is gone or another writer has moved the lock since
                // this object read it. The exception leaves the object's lock and modified flags
                // unchanged, because the lines after the try are then skipped.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw(new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_REPUESTOS"));
                }
            }
            finally
            {
                if (psUpdate != null) psUpdate.close();
            }

            // The new version is recorded only after the database accepted the row. It is set
            // before resetModifiedFlags so that the flag raised by setOptimistLock is cleared as
            // well, and a later update then expects this new value.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        // Returns true both when a row was written and when nothing was modified.
        return true;
    }

    /**
    * Makes a delete from DB using PK
    * @return boolean which indicates the success of the oeration
    */

    public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {

        // Deletes by key and version through SQL_DELETE. The null flags are ignored, so a null key
        // or lock is matched as 0.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex,this.idRepuesto);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            // Zero deleted rows means the row is gone or its lock differs from optimistLock. The
            // message is the same one update uses.
            if (ps.executeUpdate() == 0)
            {
                throw(new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_REPUESTOS"));
            }
        }
        finally
        {
            if (ps != null) ps.close();
        }

        // After a delete every modified flag is raised, so insert on the same object writes all
        // its columns back, with NULL for null attributes, though insert still resets the lock to
        // 1.
        this.setModifiedFlags();
        return true;
    }

    /**
    * Makes a read from DB
    * @return CenmanEmOtPrRepuestos object or null if the DB has returned an empty result set
    */
    public static CenmanEmOtPrRepuestos read(Connection _connection, long _idRepuesto) throws SQLException
    {
        // The object is created first and replaced by null when the key finds no row, so callers
        // must check the result for null.
        CenmanEmOtPrRepuestos refCenmanEmOtPrRepuestos=new CenmanEmOtPrRepuestos();
        PreparedStatement ps = null;
        int iIndex = 1;

        // The key is bound as a parameter here, unlike the text criteria of search and the
        // aggregate helpers.
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idRepuesto);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        // Only the first row is loaded; the result set is not read any further.
        if (rs.next() == true)
        {
            refCenmanEmOtPrRepuestos.loadResultSet(rs);
        }
        else
        {
            refCenmanEmOtPrRepuestos = null;
        }
        // The result set is not closed on its own here; closing the statement releases it, under
        // the JDBC rule that closing a Statement closes its current ResultSet.
        ps.close();

        return refCenmanEmOtPrRepuestos;
    }

    //
    // Other public methods
    //

    /**
    * Loads the resultset attributes inside the object
    */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Each read is followed at once by wasNull, which reports on the last column read. Moving
        // anything between the two lines would give this column the null flag of another.
        this.idRepuesto = _rs.getLong("ID_REPUESTO");
        this.idRepuestoNull = _rs.wasNull();

        // In the non-null branch the date column is read twice, otherwise once; either way the
        // last read is of CREATE_DATE, so wasNull still describes that column. The value is copied
        // into a new Date, so the object does not keep the driver's instance.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();

        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();

        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();

        // OPTIMIST_LOCK is loaded like any other column, and the version read here is the one that
        // update and delete later match.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();

        this.idOt = _rs.getLong("ID_OT");
        this.idOtNull = _rs.wasNull();

        this.idRpto = _rs.getLong("ID_RPTO");
        this.idRptoNull = _rs.wasNull();

        this.codAlmacen = _rs.getString("COD_ALMACEN");
        this.codAlmacenNull = _rs.wasNull();

        this.canPrevista = _rs.getDouble("CAN_PREVISTA");
        this.canPrevistaNull = _rs.wasNull();

        this.impUnitario = _rs.getDouble("IMP_UNITARIO");
        this.impUnitarioNull = _rs.wasNull();

        this.observaciones = _rs.getString("OBSERVACIONES");
        this.observacionesNull = _rs.wasNull();

        this.accountCode = _rs.getString("ACCOUNT_CODE");
        this.accountCodeNull = _rs.wasNull();

        this.canPedir = _rs.getDouble("CAN_PEDIR");
        this.canPedirNull = _rs.wasNull();

        if (_rs.getDate("FECHA_NECESIDAD") != null) {
            this.fechaNecesidad = new Date(_rs.getDate("FECHA_NECESIDAD").getTime());
        } else {
            this.fechaNecesidad = null;
        }
        this.fechaNecesidadNull = _rs.wasNull();

        this.numReserva = _rs.getString("NUM_RESERVA");
        this.numReservaNull = _rs.wasNull();

        this.codEstado = _rs.getString("COD_ESTADO");
        this.codEstadoNull = _rs.wasNull();

        this.cantSalida = _rs.getDouble("CANT_SALIDA");
        this.cantSalidaNull = _rs.wasNull();

        if (_rs.getDate("FECHA_PETICION") != null) {
            this.fechaPeticion = new Date(_rs.getDate("FECHA_PETICION").getTime());
        } else {
            this.fechaPeticion = null;
        }
        this.fechaPeticionNull = _rs.wasNull();

        this.codCentro = _rs.getString("COD_CENTRO");
        this.codCentroNull = _rs.wasNull();

        // Clearing the flags marks the freshly loaded object as matching its row, so update writes
        // nothing until a setter changes a column.
        this.resetModifiedFlags();
    }

    //
    // Static methods
    //

    /**
    * Returns search result
    * @return Vector
    */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {

        // The where and sort texts are appended as given, and a null or blank text is left out.
        // Example: where "ID_OT=7" and sort "ID_RPTO" give SELECT * FROM CENMAN_EM_OT_PR_REPUESTOS
        // WHERE ID_OT=7  ORDER BY ID_RPTO .
        String query = "SELECT * FROM CENMAN_EM_OT_PR_REPUESTOS ";

        if (_where != null)
            if (_where.trim().length()>0) query += "WHERE "+_where+" ";

        if (_sort != null)
            if (_sort.trim().length()>0) query += " ORDER BY "+_sort+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Every matching row is read into a new object before the method returns. No match yields
        // an empty Vector, never null.
        Vector myCenmanEmOtPrRepuestoses = new Vector();
        while (ls_rs.next())
        {
            CenmanEmOtPrRepuestos myCenmanEmOtPrRepuestos = new CenmanEmOtPrRepuestos();
            myCenmanEmOtPrRepuestos.loadResultSet(ls_rs);
            myCenmanEmOtPrRepuestoses.addElement(myCenmanEmOtPrRepuestos);
        }
        // Both the result set and the statement are closed here, after all rows are loaded, so the
        // returned objects do not depend on an open cursor.
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtPrRepuestoses;
    }

    /**
    * Returns an iterator which facilitates the reading of the resultset
    * @return ISQLIterator
    */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
    {

        // Builds the query the same way as search, but the statement stays open: the SQLIterator
        // owns the result set, and the caller must call close on it, which also closes the
        // statement.
        String query = "SELECT * FROM CENMAN_EM_OT_PR_REPUESTOS ";

        if (_where != null)
            if (_where.trim().length()>0) query += "WHERE "+_where+" ";

        if (_sort != null)
            if (_sort.trim().length()>0) query += " ORDER BY "+_sort+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Rows become objects one at a time as next is called, so a large result is not held in
        // memory all at once.
        ISQLIterator itCenmanEmOtPrRepuestoses = new CenmanEmOtPrRepuestos.SQLIterator(ls_rs);
        return itCenmanEmOtPrRepuestoses;
    }

    /**
    * Returns the number of rows which satisfies the criteria
    * @return long
    */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException
    {
        // COUNT(*) always yields exactly one row, even when nothing matches, which is why next is
        // called without checking its result; a where matching no rows returns 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_REPUESTOS ";

        if (_where != null)
            if (_where.trim().length()>0) query += "WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
    * This method gets the sumatory of the values of a column in all the rows which satisfy the criteria.
    * This column should be a numeric column (integer, long, float or double)
    * @return double
    */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // SUM over no matching rows gives SQL NULL, which getDouble reads as 0.0. The column name
        // goes into the SQL unquoted and unchecked.
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_PR_REPUESTOS ";

        if (_where != null)
            // If the where parameter is not empty, then add the WHERE
            if (_where.trim().length()>0) query += "WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
    * This private method allows to calculate a special function of a column in all the rows which satisfy the criteria.
    * Numeric results are returned as Double and timestamps as Date.
    * @return Object
    */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        // The function name and the column are both pasted into the SQL, so MAX and MIN share this
        // code. Numeric results that arrive as BigDecimal become Double, Timestamp results become
        // java.sql.Date, and any other type is returned as the driver gives it.
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_PR_REPUESTOS ";

        if (_where != null)
            // If the where parameter is not empty, then add the WHERE
            if (_where.trim().length()>0) query += "WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // The result stays null when no row comes back, or when the aggregate is NULL, as MAX and
        // MIN are over no matching rows.
        if (ls_rs.next()) 
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else
            {
                if (obj_result instanceof Timestamp)
                {
                    // The conversion keeps the full millisecond value, so the time of day survives
                    // in the returned Date.
                    obj_result = new Date(((Timestamp)obj_result).getTime());                 
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
    * This method allows to calculate the MAX of a column (numeric, date,...) in all the rows which satisfy the criteria.
    * @return Object
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // Example: maxByCriteria(conn, "ID_OT=3", "FECHA_PETICION") returns the latest
        // FECHA_PETICION among rows with ID_OT 3, as a Date when the driver returns a Timestamp,
        // and null when no row matches.
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
    * This method allows to calculate the MIN of a column (numeric, date,...) in all the rows which satisfy the criteria.
    * @return Object
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // This is the MIN counterpart of maxByCriteria, with the same conversions and the same
        // null result when nothing matches.
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
    * Assigns a new id to this object taken from the sequence CENMAN_SEQ_EM_OT_PR_REPUESTOS
    */
    public void newId(Connection _connection) throws SQLException
    {
        // Takes the next value of the sequence CENMAN_SEQ_EM_OT_PR_REPUESTOS from the default
        // generator of SequenceGeneratorManager, passing this class's name. The value is stored
        // through setIdRepuesto, so the key is marked modified and goes into the next insert;
        // insert itself never assigns a key.
        setIdRepuesto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PR_REPUESTOS",getClass().getName(),_connection));
    }

    /**
    * Assigns a new id to this object using a connection taken from the pool, which is given back afterwards.
    */
    public void newId() throws SQLException
    {
        // Borrows a connection from the Pool singleton only for the sequence call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // The finally block gives the connection back even when the sequence call throws. A
            // failed getConnection leaves conn null, so there is nothing to return.
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
    * Internal class which implements ISQLIterator interface
    */
    protected static class SQLIterator implements ISQLIterator
    {

        /**
         * Holds the result set this iterator reads and, through close, reaches the statement it
         * came from.
         */
        ResultSet rs;

        /**
         * Look-ahead flag: true while rs is positioned on a row that has not yet been handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Advancing once in the constructor lets hasNext answer from the flag without moving
            // the cursor; an empty result makes hasNext false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            // Each call loads the current row into a new object, then moves the cursor and
            // refreshes the look-ahead. Once the rows run out, it throws NoSuchElementException.
            if (hasNext())
            {
                CenmanEmOtPrRepuestos myCenmanEmOtPrRepuestos = new CenmanEmOtPrRepuestos();
                myCenmanEmOtPrRepuestos.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtPrRepuestos;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // The statement is taken from the result set and closed first; this is the only place
            // where the statement opened by searchIterator is closed.
            rs.getStatement().close();
            rs.close();
        }

    }

}
