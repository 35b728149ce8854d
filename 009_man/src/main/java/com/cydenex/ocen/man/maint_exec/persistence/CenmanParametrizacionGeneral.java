package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenmanParametrizacionGeneral {
	private long idParametro;
	private boolean idParametroNull = true;
	private boolean idParametroModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private String valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	
    /**
     * Get ID_PARAMETRO attribute.
     * Description: null
     * @return Value of ID_PARAMETRO
     */
    public long getIdParametro()
    {
        return (idParametro);
    }

    /**
     * Set ID_PARAMETRO attribute.
     * Description: null
     * @param _idParametro The value ID_PARAMETRO will have.
     */
    public void setIdParametro(long _idParametro)
    {
        idParametro = _idParametro;
        idParametroModified = true;
        idParametroNull = false;
    }

    /**
     * Set ID_PARAMETRO attribute to Null.
     * Description: null
     */
    public void setNullIdParametro()
    {
        idParametro = 0;
        idParametroModified = true;
        idParametroNull = true;
    }

    /**
     * Obtains the sum of ID_PARAMETRO for an specified criteria.
     * @param _connection The database connection.
     * @param _where The where clause of the query.
     */
    public static double sumIdParametro(Connection _connection, String _where)
        throws SQLException
    {
        return (sumByCriteria(_connection, _where, "ID_PARAMETRO"));
    }

    /**
     * Get the null status of ID_PARAMETRO.
     * @return True if the value of ID_PARAMETRO is null.
     */
    public boolean isNullIdParametro()
    {
        return (idParametroNull);
    }

    /**
     * Get CREATE_DATE attribute.
     * Description: null
     * @return Value of CREATE_DATE
     */
    public Date getCreateDate()
    {
        return (createDate);
    }

    /**
     * Set CREATE_DATE attribute.
     * Description: null
     * @param _createDate The value CREATE_DATE will have.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = false;
    }

    /**
    * Set CREATE_DATE attribute with time.
    * Description: null
    * @param _createDate The value CREATE_DATE will have.
    */
   public void setCreateDateExtended(Date _createDate)
   {
       createDate = _createDate;
       createDateModified = true;
       createDateNull = false;
   }

    /**
     * Set CREATE_DATE attribute to Null.
     * Description: null
     */
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Get the null status of CREATE_DATE.
     * @return True if the value of CREATE_DATE is null.
     */
    public boolean isNullCreateDate()
    {
        return (createDateNull);
    }

    /**
     * Get UPDATE_DATE attribute.
     * Description: null
     * @return Value of UPDATE_DATE
     */
    public Date getUpdateDate()
    {
        return (updateDate);
    }

    /**
     * Set UPDATE_DATE attribute.
     * Description: null
     * @param _updateDate The value UPDATE_DATE will have.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = false;
    }

    /**
    * Set UPDATE_DATE attribute with time.
    * Description: null
    * @param _updateDate The value UPDATE_DATE will have.
    */
   public void setUpdateDateExtended(Date _updateDate)
   {
       updateDate = _updateDate;
       updateDateModified = true;
       updateDateNull = false;
   }

    /**
     * Set UPDATE_DATE attribute to Null.
     * Description: null
     */
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Get the null status of UPDATE_DATE.
     * @return True if the value of UPDATE_DATE is null.
     */
    public boolean isNullUpdateDate()
    {
        return (updateDateNull);
    }

    /**
     * Get UPDATE_USER attribute.
     * Description: null
     * @return Value of UPDATE_USER
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return ("");
        }

        if (updateUser.compareTo("null") == 0)
        {
            return ("");
        }

        return (updateUser);
    }

    /**
     * Set UPDATE_USER attribute.
     * Description: null
     * @param _updateUser The value UPDATE_USER will have.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = false;
    }

    /**
     * Set UPDATE_USER attribute to Null.
     * Description: null
     */
    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Get the null status of UPDATE_USER.
     * @return True if the value of UPDATE_USER is null.
     */
    public boolean isNullUpdateUser()
    {
        return (updateUserNull);
    }

    /**
     * Get UPDATE_PROGRAM attribute.
     * Description: null
     * @return Value of UPDATE_PROGRAM
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return ("");
        }

        if (updateProgram.compareTo("null") == 0)
        {
            return ("");
        }

        return (updateProgram);
    }

    /**
     * Set UPDATE_PROGRAM attribute.
     * Description: null
     * @param _updateProgram The value UPDATE_PROGRAM will have.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = false;
    }

    /**
     * Set UPDATE_PROGRAM attribute to Null.
     * Description: null
     */
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Get the null status of UPDATE_PROGRAM.
     * @return True if the value of UPDATE_PROGRAM is null.
     */
    public boolean isNullUpdateProgram()
    {
        return (updateProgramNull);
    }

    /**
     * Get OPTIMIST_LOCK attribute.
     * Description: null
     * @return Value of OPTIMIST_LOCK
     */
    public long getOptimistLock()
    {
        return (optimistLock);
    }

    /**
     * Set OPTIMIST_LOCK attribute.
     * Description: null
     * @param _optimistLock The value OPTIMIST_LOCK will have.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Set OPTIMIST_LOCK attribute to Null.
     * Description: null
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Obtains the sum of OPTIMIST_LOCK for an specified criteria.
     * @param _connection The database connection.
     * @param _where The where clause of the query.
     */
    public static double sumOptimistLock(Connection _connection,
        String _where) throws SQLException
    {
        return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }

    /**
     * Get the null status of OPTIMIST_LOCK.
     * @return True if the value of OPTIMIST_LOCK is null.
     */
    public boolean isNullOptimistLock()
    {
        return (optimistLockNull);
    }

    /**
     * Get COD_PARAMETRO attribute.
     * Description: null
     * @return Value of COD_PARAMETRO
     */
    public String getCodParametro()
    {
        if (codParametro == null)
        {
            return ("");
        }

        if (codParametro.compareTo("null") == 0)
        {
            return ("");
        }

        return (codParametro);
    }

    /**
     * Set COD_PARAMETRO attribute.
     * Description: null
     * @param _codParametro The value COD_PARAMETRO will have.
     */
    public void setCodParametro(String _codParametro)
    {
        codParametro = _codParametro;
        codParametroModified = true;
        codParametroNull = false;
    }

    /**
     * Set COD_PARAMETRO attribute to Null.
     * Description: null
     */
    public void setNullCodParametro()
    {
        codParametro = null;
        codParametroModified = true;
        codParametroNull = true;
    }

    /**
     * Get the null status of COD_PARAMETRO.
     * @return True if the value of COD_PARAMETRO is null.
     */
    public boolean isNullCodParametro()
    {
        return (codParametroNull);
    }

    /**
     * Get DESCRIPCION attribute.
     * Description: null
     * @return Value of DESCRIPCION
     */
    public String getDescripcion()
    {
        if (descripcion == null)
        {
            return ("");
        }

        if (descripcion.compareTo("null") == 0)
        {
            return ("");
        }

        return (descripcion);
    }

    /**
     * Set DESCRIPCION attribute.
     * Description: null
     * @param _descripcion The value DESCRIPCION will have.
     */
    public void setDescripcion(String _descripcion)
    {
        descripcion = _descripcion;
        descripcionModified = true;
        descripcionNull = false;
    }

    /**
     * Set DESCRIPCION attribute to Null.
     * Description: null
     */
    public void setNullDescripcion()
    {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    /**
     * Get the null status of DESCRIPCION.
     * @return True if the value of DESCRIPCION is null.
     */
    public boolean isNullDescripcion()
    {
        return (descripcionNull);
    }

    /**
     * Get VALOR attribute.
     * Description: null
     * @return Value of VALOR
     */
    public String getValor()
    {
        if (valor == null)
        {
            return ("");
        }

        if (valor.compareTo("null") == 0)
        {
            return ("");
        }

        return (valor);
    }

    /**
     * Set VALOR attribute.
     * Description: null
     * @param _valor The value VALOR will have.
     */
    public void setValor(String _valor)
    {
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    /**
     * Set VALOR attribute to Null.
     * Description: null
     */
    public void setNullValor()
    {
        valor = null;
        valorModified = true;
        valorNull = true;
    }

    /**
     * Get the null status of VALOR.
     * @return True if the value of VALOR is null.
     */
    public boolean isNullValor()
    {
        return (valorNull);
    }

    /**
     * Copy this object in a new one.
     * @retrun A new object of tipe CenmanParametrizacionGeneral with all the values copied
     *         from this instant.
     */
    public CenmanParametrizacionGeneral copy()
    {
        CenmanParametrizacionGeneral newObj = new CenmanParametrizacionGeneral();

        if (idParametroNull)
        {
            newObj.setNullIdParametro();
        }
        else
        {
            newObj.setIdParametro(this.getIdParametro());
        }

        if (createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(this.getCreateDate());
        }

        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (codParametroNull)
        {
            newObj.setNullCodParametro();
        }
        else
        {
            newObj.setCodParametro(this.getCodParametro());
        }

        if (descripcionNull)
        {
            newObj.setNullDescripcion();
        }
        else
        {
            newObj.setDescripcion(this.getDescripcion());
        }

        if (valorNull)
        {
            newObj.setNullValor();
        }
        else
        {
            newObj.setValor(this.getValor());
        }

        return (newObj);
    }

    /**
     * Insert in the database the values of this instant. Is is neccesary that all the compulsory attributes of
     * this instant to be setted.
     * @param _connection The connection to execute the statement.
     * @return True if the statement was executed sucessfully
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        String ls_columns = new String();
        String ls_values = new String();

        boolean lb_FirstTime = true;

        if (idParametroModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "ID_PARAMETRO";

                if (idParametroNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += idParametro;
                }
            }
            else
            {
                ls_columns += ",ID_PARAMETRO";

                if (idParametroNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += ("," + idParametro);
                }
            }

            lb_FirstTime = false;
        }

        if (createDateModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "CREATE_DATE";

                if (createDateNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += ("TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(createDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            else
            {
                ls_columns += ",CREATE_DATE";

                if (createDateNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += (",TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(createDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }

            lb_FirstTime = false;
        }

        if (updateDateModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "UPDATE_DATE";

                if (updateDateNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += ("TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(updateDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            else
            {
                ls_columns += ",UPDATE_DATE";

                if (updateDateNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += (",TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(updateDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }

            lb_FirstTime = false;
        }

        if (updateUserModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "UPDATE_USER";

                if (updateUserNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(updateUser) +
                    "'");
                }
            }
            else
            {
                ls_columns += ",UPDATE_USER";

                if (updateUserNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(updateUser) +
                    "'");
                }
            }

            lb_FirstTime = false;
        }

        if (updateProgramModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "UPDATE_PROGRAM";

                if (updateProgramNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(updateProgram) +
                    "'");
                }
            }
            else
            {
                ls_columns += ",UPDATE_PROGRAM";

                if (updateProgramNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(updateProgram) +
                    "'");
                }
            }

            lb_FirstTime = false;
        }
		
		/* setea empezando por 1 */
		setOptimistLock(1);
		

        //OPTIMIST_LOCK
        if (lb_FirstTime)
        {
            lb_FirstTime = false;
            ls_columns += "OPTIMIST_LOCK";

            if (optimistLockNull)
            {
                ls_values += "null";
            }
            else
            {
                ls_values += optimistLock;
            }
        }
        else
        {
            ls_columns += ",OPTIMIST_LOCK";

            if (optimistLockNull)
            {
                ls_values += ",null";
            }
            else
            {
                ls_values += ("," + optimistLock);
            }
        }

        if (codParametroModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "COD_PARAMETRO";

                if (codParametroNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(codParametro) +
                    "'");
                }
            }
            else
            {
                ls_columns += ",COD_PARAMETRO";

                if (codParametroNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(codParametro) +
                    "'");
                }
            }

            lb_FirstTime = false;
        }

        if (descripcionModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "DESCRIPCION";

                if (descripcionNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(descripcion) +
                    "'");
                }
            }
            else
            {
                ls_columns += ",DESCRIPCION";

                if (descripcionNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(descripcion) +
                    "'");
                }
            }

            lb_FirstTime = false;
        }

        if (valorModified)
        {
            if (lb_FirstTime)
            {
                ls_columns += "VALOR";

                if (valorNull)
                {
                    ls_values += "null";
                }
                else
                {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(valor) +
                    "'");
                }
            }
            else
            {
                ls_columns += ",VALOR";

                if (valorNull)
                {
                    ls_values += ",null";
                }
                else
                {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(valor) +
                    "'");
                }
            }

            lb_FirstTime = false;
        }

        if (lb_FirstTime)
        {
            return (false);
        }
        else
        {
            Statement myStatement = null;

            try
            {
                myStatement = _connection.createStatement();
                myStatement.executeUpdate(
                        "INSERT INTO CENMAN_PARAMETRIZACION_GENERAL (" + ls_columns +
                        ") VALUES (" + ls_values + ")");
                myStatement.close();

                return (true);
            }
            catch (SQLException e)
            {
                if (myStatement != null)
                {
                    myStatement.close();
                }

                throw e;
            }
        }
    }

    /**
     * Update the database values with the values of this instant. Is is neccesary that all the compulsory attributes of
     * this instant to be setted.
     * @param _connection The connection to execute the statement.
     * @return True if the statement was executed sucessfully
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        String ls_setValues = new String();
        String ls_where = new String();

        boolean lb_FirstTime = true;

        //Verify if the register was not modified by another process or user.
        ResultSet ls_rs = null;
        Statement myStatement = null;
        long ll_recordCount = 0;

        try
        {
            myStatement = _connection.createStatement();
            ls_where = "ID_PARAMETRO = " + idParametro + " AND " +
                "OPTIMIST_LOCK = " + optimistLock;
            ls_rs = myStatement.executeQuery(
                    "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_GENERAL WHERE " +
                    ls_where);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
        }
        catch (SQLException e)
        {
            if (ls_rs != null)
            {
                ls_rs.close();
            }

            if (myStatement != null)
            {
                myStatement.close();
            }
        }

        ls_where = "";

        if (ll_recordCount == 0)
        {
            throw new GcgcCorruptedRegisterException(
                "Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
        }

        //Set values
        if (idParametroModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "ID_PARAMETRO";

                if (idParametroNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + idParametro);
                }
            }
            else
            {
                ls_setValues += ",ID_PARAMETRO";

                if (idParametroNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + idParametro);
                }
            }

            lb_FirstTime = false;
        }

        if (createDateModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "CREATE_DATE";

                if (createDateNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "TO_DATE('" +
                    SQLLanguageHelper.simpleDateToFullString(createDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            else
            {
                ls_setValues += ",CREATE_DATE";

                if (createDateNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "TO_DATE('" +
                    SQLLanguageHelper.simpleDateToFullString(createDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }

            lb_FirstTime = false;
        }

        if (updateDateModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "UPDATE_DATE";

                if (updateDateNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "TO_DATE('" +
                    SQLLanguageHelper.simpleDateToFullString(updateDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            else
            {
                ls_setValues += ",UPDATE_DATE";

                if (updateDateNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "TO_DATE('" +
                    SQLLanguageHelper.simpleDateToFullString(updateDate) +
                    "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }

            lb_FirstTime = false;
        }

        if (updateUserModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "UPDATE_USER";

                if (updateUserNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(updateUser) + "'");
                }
            }
            else
            {
                ls_setValues += ",UPDATE_USER";

                if (updateUserNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(updateUser) + "'");
                }
            }

            lb_FirstTime = false;
        }

        if (updateProgramModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "UPDATE_PROGRAM";

                if (updateProgramNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(updateProgram) + "'");
                }
            }
            else
            {
                ls_setValues += ",UPDATE_PROGRAM";

                if (updateProgramNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(updateProgram) + "'");
                }
            }

            lb_FirstTime = false;
        }

        //OPTIMIST_LOCK
        if (lb_FirstTime)
        {
            lb_FirstTime = false;
            ls_setValues += "OPTIMIST_LOCK";

            if (optimistLockNull)
            {
                ls_setValues += "=null";
            }
            else
            {
                if (optimistLock == 99)
                {
                    setOptimistLock(0);
                }
                else
                {
                    setOptimistLock(optimistLock + 1);
                }

                ls_setValues += ("=" + optimistLock);
            }
        }
        else
        {
            ls_setValues += ",OPTIMIST_LOCK";

            if (optimistLockNull)
            {
                ls_setValues += "=null";
            }
            else
            {
                if (optimistLock == 99)
                {
                    setOptimistLock(0);
                }
                else
                {
                    setOptimistLock(optimistLock + 1);
                }

                ls_setValues += ("=" + optimistLock);
            }
        }

        if (codParametroModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "COD_PARAMETRO";

                if (codParametroNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(codParametro) + "'");
                }
            }
            else
            {
                ls_setValues += ",COD_PARAMETRO";

                if (codParametroNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(codParametro) + "'");
                }
            }

            lb_FirstTime = false;
        }

        if (descripcionModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "DESCRIPCION";

                if (descripcionNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(descripcion) + "'");
                }
            }
            else
            {
                ls_setValues += ",DESCRIPCION";

                if (descripcionNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(descripcion) + "'");
                }
            }

            lb_FirstTime = false;
        }

        if (valorModified)
        {
            if (lb_FirstTime)
            {
                ls_setValues += "VALOR";

                if (valorNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(valor) + "'");
                }
            }
            else
            {
                ls_setValues += ",VALOR";

                if (valorNull)
                {
                    ls_setValues += "=null";
                }
                else
                {
                    ls_setValues += ("=" + "'" +
                    SQLLanguageHelper.escapeQuote(valor) + "'");
                }
            }

            lb_FirstTime = false;
        }

        if (lb_FirstTime)
        {
            return (false);
        }

        lb_FirstTime = true;

        if (lb_FirstTime)
        {
            ls_where += "ID_PARAMETRO";
            ls_where += ("=" + idParametro);
        }
        else
        {
            ls_where += " AND ID_PARAMETRO";
            ls_where += ("=" + idParametro);
        }

        lb_FirstTime = false;

        try
        {
            myStatement = _connection.createStatement();
            myStatement.executeUpdate(
                "UPDATE CENMAN_PARAMETRIZACION_GENERAL SET " + ls_setValues +
                " WHERE " + ls_where);
            myStatement.close();

            return (true);
        }
        catch (SQLException e)
        {
            if (myStatement != null)
            {
                myStatement.close();
            }

            throw e;
        }
    }

    /**
     * Delete from database the values of this instant. Is is neccesary that all the compulsory attributes of
     * this instant to be setted.
     * @param _connection The connection to execute the statement.
     * @return True if the statement was executed sucessfully
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        String ls_where = new String();

        boolean lb_FirstTime = true;

        //Verify if the register was not modified by another process or user.
        ResultSet ls_rs = null;
        Statement myStatement = null;
        long ll_recordCount = 0;

        try
        {
            myStatement = _connection.createStatement();
            ls_where = "ID_PARAMETRO = " + idParametro + " AND " +
                "OPTIMIST_LOCK = " + optimistLock;
            ls_rs = myStatement.executeQuery(
                    "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_GENERAL WHERE " +
                    ls_where);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
        }
        catch (SQLException e)
        {
            if (ls_rs != null)
            {
                ls_rs.close();
            }

            if (myStatement != null)
            {
                myStatement.close();
            }
        }

        ls_where = "";

        if (ll_recordCount == 0)
        {
            throw new GcgcCorruptedRegisterException(
                "Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
        }

        if (lb_FirstTime)
        {
            ls_where += "ID_PARAMETRO";
            ls_where += ("=" + idParametro);
        }
        else
        {
            ls_where += " AND ID_PARAMETRO";
            ls_where += ("=" + idParametro);
        }

        lb_FirstTime = false;

        try
        {
            myStatement = _connection.createStatement();
            myStatement.executeUpdate(
                    "DELETE CENMAN_PARAMETRIZACION_GENERAL WHERE " + ls_where);
            myStatement.close();

            return (true);
        }
        catch (SQLException e)
        {
            if (myStatement != null)
            {
                myStatement.close();
            }

            throw e;
        }
    }

    /**
     * Read from database the values for a register. All the keys must be setted in order to get the information
     * @param _connection The connection to execute the statement.
     * @return A new Object of type CenmanParametrizacionGeneral with the information of the register, and null if
     *         the row is not found.
     */
    public static CenmanParametrizacionGeneral read(Connection _connection,
        long _idParametro) throws SQLException
    {
        String ls_where = new String();
        CenmanParametrizacionGeneral ls_CenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();

        ls_where = "ID_PARAMETRO = " + _idParametro;

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(
                "SELECT * FROM CENMAN_PARAMETRIZACION_GENERAL WHERE " +
                ls_where);

        if (ls_rs.next())
        {
            ls_CenmanParametrizacionGeneral.loadResultSet(ls_rs);
        }
        else
        {
            ls_CenmanParametrizacionGeneral = null;
        }

        ls_rs.close();
        myStatement.close();

        return (ls_CenmanParametrizacionGeneral);
    }

    /**
     * Load this instant with the values stored in the ResultSet given.
     * @param _rs The ResultSet with the values.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idParametro = _rs.getLong("ID_PARAMETRO");
        idParametroNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }

        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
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
        codParametro = _rs.getString("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        valor = _rs.getString("VALOR");
        valorNull = _rs.wasNull();
    }

    /**
     * Search registers using the where clause. This method returns a vector that contain Objects of type
     * CenmanParametrizacionGeneral
     * @param _connection The connection to execute the statement.
     * @param _where The where clause for the query.
     * @param _sort The sort clause for the query.
     * @return The collection with the values returned by the select statement.
     */
    public static Vector search(java.sql.Connection _connection,
        String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_PARAMETRIZACION_GENERAL ";

        if ((_where != null) && (_where.trim().compareTo("") != 0))
        {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().compareTo("") != 0))
        {
            query += (" ORDER BY " + _sort + " ");
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        CenmanParametrizacionGeneral myCenmanParametrizacionGeneral = null;
        Vector myCenmanParametrizacionGenerales = new Vector();

        while (ls_rs.next())
        {
            myCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
            myCenmanParametrizacionGeneral.loadResultSet(ls_rs);
            myCenmanParametrizacionGenerales.addElement(myCenmanParametrizacionGeneral);
        }

        ls_rs.close();
        myStatement.close();

        return (myCenmanParametrizacionGenerales);
    }

    /**
     * Return the number of rows in the database that satisfy the criteria.
     * @param _connection The connection to execute the statement.
     * @param _where The where clause that will have the query.
     * @return The number of rows that satisfies the criteria.
     */
    public static long countByCriteria(java.sql.Connection _connection,
        String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_GENERAL ";

        if ((_where != null) && (_where.trim().compareTo("") != 0))
        {
            query += ("WHERE " + _where + " ");
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return (ll_recordCount);
    }

    /**
     * Return the sum of a column, according to the criteria.
     * @param _connection The connection to execute the statement.
     * @param _where The where clause that will have the query.
     * @param _columnName The name of the column that will be added.
     * @return The sum of _columnName.
     */
    private static double sumByCriteria(java.sql.Connection _connection,
        String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName +
            ") AS SUMATORY FROM CENMAN_PARAMETRIZACION_GENERAL ";

        if ((_where != null) && (_where.trim().compareTo("") != 0))
        {
            query += ("WHERE " + _where + " ");
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return (ld_sumatory);
    }

    /**
     * Uses a function for a column, according to the criteria.
     * @param _connection The connection to execute the statement.
     * @param _where The where clause that will have the query.
     * @param _columnName The name of the column that will be added.
     * @param _function The function it will be used
     * @return The object that returns the function.
     */
    private static Object functionByCriteria(java.sql.Connection _connection,
        String _where, String _columnName, String _function)
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENMAN_PARAMETRIZACION_GENERAL ";

        if ((_where != null) && (_where.trim().compareTo("") != 0))
        {
            query += ("WHERE " + _where + " ");
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return (obj_result);
    }

    /**
     * Return the maximun of the column specified.
     * @param _connection The connection to execute the statement.
     * @param _where The where clause that will have the query.
     * @param _columnName The name of the column that the funtion it will be applied.
     * @return The object that returns the function.
     */
    public static Object maxByCriteria(java.sql.Connection _connection,
        String _where, java.lang.String _columnName) throws SQLException
    {
        return (functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    /**
     * Return the minimun of the column specified.
     * @param _connection The connection to execute the statement.
     * @param _where The where clause that will have the query.
     * @param _columnName The name of the column that the funtion it will be applied.
     * @return The object that returns the function.
     */
    public static Object minByCriteria(java.sql.Connection _connection,
        String _where, java.lang.String _columnName) throws SQLException
    {
        return (functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
     * Assigns a new ID_PARAMETRO taken from the pool sequence named after this class.
     */
    public void newId() throws SQLException
    {
        Pool myPool = Pool.getInstance();
        setIdParametro(myPool.getSequence(this.getClass().getName()));
    }
}
