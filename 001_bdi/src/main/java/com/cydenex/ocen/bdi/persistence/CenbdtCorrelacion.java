package com.cydenex.ocen.bdi.persistence;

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
	 * Clase para el tratamiento de la 
	 * información de CENBDT_CORRELACION
	 * 
	 */
public class CenbdtCorrelacion
{
	/**
	 * Instrucción SQL para insertar datos en la tabla
	 */
	private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_CORRELACION(ID_CORRELACION,ID_TABLA_CORRELACION,DATO_ENTRADA1,DATO_ENTRADA2,VALOR,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,DATO_ENTRADA3,DATO_ENTRADA4,DATO_ENTRADA5,DATO_ENTRADA6,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Instrucción SQL para borrar una fila en la tabla
	 */
	private static final String SQL_DELETE =
    "DELETE FROM CENBDT_CORRELACION WHERE ID_CORRELACION=? AND OPTIMIST_LOCK=?";

	/**
	 * Instrucción SQL para leer datos de la tabla
	 */
	private static final String SQL_READ =
    "SELECT * FROM CENBDT_CORRELACION WHERE ID_CORRELACION=?";



   private long idCorrelacion;
   private boolean idCorrelacionNull=true;
   private boolean idCorrelacionModified=false;
   private long idTablaCorrelacion;
   private boolean idTablaCorrelacionNull=true;
   private boolean idTablaCorrelacionModified=false;
   private double datoEntrada1;
   private boolean datoEntrada1Null=true;
   private boolean datoEntrada1Modified=false;
   private double datoEntrada2;
   private boolean datoEntrada2Null=true;
   private boolean datoEntrada2Modified=false;
   private double valor;
   private boolean valorNull=true;
   private boolean valorModified=false;
   private Date fecHorCreacion;
   private boolean fecHorCreacionNull=true;
   private boolean fecHorCreacionModified=false;
   private Date fecHorAct;
   private boolean fecHorActNull=true;
   private boolean fecHorActModified=false;
   private String codUsuarioAct;
   private boolean codUsuarioActNull=true;
   private boolean codUsuarioActModified=false;
   private String programaAct;
   private boolean programaActNull=true;
   private boolean programaActModified=false;
   private long optimistLock;
   private boolean optimistLockNull=true;
   private boolean optimistLockModified=false;
   private String datoEntrada3;
   private boolean datoEntrada3Null=true;
   private boolean datoEntrada3Modified=false;
   private String datoEntrada4;
   private boolean datoEntrada4Null=true;
   private boolean datoEntrada4Modified=false;
   private Date datoEntrada5;
   private boolean datoEntrada5Null=true;
   private boolean datoEntrada5Modified=false;
   private Date datoEntrada6;
   private boolean datoEntrada6Null=true;
   private boolean datoEntrada6Modified=false;

    /**
     * returns the value of CenbdtCorrelacion.IdCorrelacion
     * @return the value of CenbdtCorrelacion.IdCorrelacion
     */
     
    public long getIdCorrelacion()
    {
        return this.idCorrelacion;
    }

    /**
     * stores the value of CenbdtCorrelacion.IdCorrelacion
     * @param _idCorrelacion the value of CenbdtCorrelacion.IdCorrelacion
     */
    public void setIdCorrelacion(long _idCorrelacion)
    {
        this.idCorrelacion=_idCorrelacion;
        this.idCorrelacionModified=true;
        this.idCorrelacionNull=false;
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.IdCorrelacion
     */
    public void setNullIdCorrelacion()
    {
        this.idCorrelacion = 0;
        this.idCorrelacionModified=true;
        this.idCorrelacionNull=true;
    }

    /**
     * Performs the sum of all the CenbdtCorrelacion.IdCorrelacion fields selected
     *
     * @param _connection is a SQL connection
     * @param _where is the where clause
     * @return the sum of the CenbdtCorrelacion.IdCorrelacion fields selected on the table
     * @exception SQLException error accessing to database
     */
    public static double sumIdCorrelacion(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CORRELACION");
    }

    /**
     * returns true if the value of CenbdtCorrelacion.IdCorrelacion is null
     * @return true if the value of CenbdtCorrelacion.IdCorrelacion is null
     */
    public boolean isNullIdCorrelacion()
    {
        return this.idCorrelacionNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.IdTablaCorrelacion
     * @return the value of CenbdtCorrelacion.IdTablaCorrelacion
     */
     
    public long getIdTablaCorrelacion()
    {
        return this.idTablaCorrelacion;
    }

    /**
     * stores the value of CenbdtCorrelacion.IdTablaCorrelacion
     * @param _idTablaCorrelacion the value of CenbdtCorrelacion.IdTablaCorrelacion
     */
    public void setIdTablaCorrelacion(long _idTablaCorrelacion)
    {
        this.idTablaCorrelacion=_idTablaCorrelacion;
        this.idTablaCorrelacionModified=true;
        this.idTablaCorrelacionNull=false;
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.IdTablaCorrelacion
     */
    public void setNullIdTablaCorrelacion()
    {
        this.idTablaCorrelacion = 0;
        this.idTablaCorrelacionModified=true;
        this.idTablaCorrelacionNull=true;
    }

    /**
     * Performs the sum of all the CenbdtCorrelacion.IdTablaCorrelacion fields selected
     *
     * @param _connection is a SQL connection
     * @param _where is the where clause
     * @return the sum of the CenbdtCorrelacion.IdTablaCorrelacion fields selected on the table
     * @exception SQLException error accessing to database
     */
    public static double sumIdTablaCorrelacion(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_TABLA_CORRELACION");
    }

    /**
     * returns true if the value of CenbdtCorrelacion.IdTablaCorrelacion is null
     * @return true if the value of CenbdtCorrelacion.IdTablaCorrelacion is null
     */
    public boolean isNullIdTablaCorrelacion()
    {
        return this.idTablaCorrelacionNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.DatoEntrada1
     * @return the value of CenbdtCorrelacion.DatoEntrada1
     */
     
    public double getDatoEntrada1()
    {
        return this.datoEntrada1;
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada1
     * @param _datoEntrada1 the value of CenbdtCorrelacion.DatoEntrada1
     */
    public void setDatoEntrada1(double _datoEntrada1)
    {
        this.datoEntrada1=_datoEntrada1;
        this.datoEntrada1Modified=true;
        this.datoEntrada1Null=false;
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.DatoEntrada1
     */
    public void setNullDatoEntrada1()
    {
        this.datoEntrada1 = 0;
        this.datoEntrada1Modified=true;
        this.datoEntrada1Null=true;
    }

    /**
     * Performs the sum of all the CenbdtCorrelacion.DatoEntrada1 fields selected
     *
     * @param _connection is a SQL connection
     * @param _where is the where clause
     * @return the sum of the CenbdtCorrelacion.DatoEntrada1 fields selected on the table
     * @exception SQLException error accessing to database
     */
    public static double sumDatoEntrada1(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "DATO_ENTRADA1");
    }

    /**
     * returns true if the value of CenbdtCorrelacion.DatoEntrada1 is null
     * @return true if the value of CenbdtCorrelacion.DatoEntrada1 is null
     */
    public boolean isNullDatoEntrada1()
    {
        return this.datoEntrada1Null;
    }

    /**
     * returns the value of CenbdtCorrelacion.DatoEntrada2
     * @return the value of CenbdtCorrelacion.DatoEntrada2
     */
     
    public double getDatoEntrada2()
    {
        return this.datoEntrada2;
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada2
     * @param _datoEntrada2 the value of CenbdtCorrelacion.DatoEntrada2
     */
    public void setDatoEntrada2(double _datoEntrada2)
    {
        this.datoEntrada2=_datoEntrada2;
        this.datoEntrada2Modified=true;
        this.datoEntrada2Null=false;
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.DatoEntrada2
     */
    public void setNullDatoEntrada2()
    {
        this.datoEntrada2 = 0;
        this.datoEntrada2Modified=true;
        this.datoEntrada2Null=true;
    }

    /**
     * Performs the sum of all the CenbdtCorrelacion.DatoEntrada2 fields selected
     *
     * @param _connection is a SQL connection
     * @param _where is the where clause
     * @return the sum of the CenbdtCorrelacion.DatoEntrada2 fields selected on the table
     * @exception SQLException error accessing to database
     */
    public static double sumDatoEntrada2(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "DATO_ENTRADA2");
    }

    /**
     * returns true if the value of CenbdtCorrelacion.DatoEntrada2 is null
     * @return true if the value of CenbdtCorrelacion.DatoEntrada2 is null
     */
    public boolean isNullDatoEntrada2()
    {
        return this.datoEntrada2Null;
    }

    /**
     * returns the value of CenbdtCorrelacion.Valor
     * @return the value of CenbdtCorrelacion.Valor
     */
     
    public double getValor()
    {
        return this.valor;
    }

    /**
     * stores the value of CenbdtCorrelacion.Valor
     * @param _valor the value of CenbdtCorrelacion.Valor
     */
    public void setValor(double _valor)
    {
        this.valor=_valor;
        this.valorModified=true;
        this.valorNull=false;
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.Valor
     */
    public void setNullValor()
    {
        this.valor = 0;
        this.valorModified=true;
        this.valorNull=true;
    }

    /**
     * Performs the sum of all the CenbdtCorrelacion.Valor fields selected
     *
     * @param _connection is a SQL connection
     * @param _where is the where clause
     * @return the sum of the CenbdtCorrelacion.Valor fields selected on the table
     * @exception SQLException error accessing to database
     */
    public static double sumValor(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALOR");
    }

    /**
     * returns true if the value of CenbdtCorrelacion.Valor is null
     * @return true if the value of CenbdtCorrelacion.Valor is null
     */
    public boolean isNullValor()
    {
        return this.valorNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.FecHorCreacion
     * @return the value of CenbdtCorrelacion.FecHorCreacion
     */
     
    public Date getFecHorCreacion()
    {
        return this.fecHorCreacion;
    }

    /**
     * stores the value of CenbdtCorrelacion.FecHorCreacion without its time elements. 
     * The time elements will be 0.
     * @param _fecHorCreacion the value of CenbdtCorrelacion.FecHorCreacion
     */
    public void setFecHorCreacion(Date _fecHorCreacion)
    {
        this.fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        this.fecHorCreacionModified=true;
        this.fecHorCreacionNull = (this.fecHorCreacion == null);
    }

    /**
     * stores the value of CenbdtCorrelacion.FecHorCreacion with its time elements. 
     * @param _fecHorCreacion the value of CenbdtCorrelacion.FecHorCreacion
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion)
    {
        this.fecHorCreacion=_fecHorCreacion;
        this.fecHorCreacionModified=true;
        this.fecHorCreacionNull = (this.fecHorCreacion == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.FecHorCreacion
     */
    public void setNullFecHorCreacion()
    {
        this.fecHorCreacion = null;
        this.fecHorCreacionModified=true;
        this.fecHorCreacionNull=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.FecHorCreacion is null
     * @return true if the value of CenbdtCorrelacion.FecHorCreacion is null
     */
    public boolean isNullFecHorCreacion()
    {
        return this.fecHorCreacionNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.FecHorAct
     * @return the value of CenbdtCorrelacion.FecHorAct
     */
     
    public Date getFecHorAct()
    {
        return this.fecHorAct;
    }

    /**
     * stores the value of CenbdtCorrelacion.FecHorAct with its time elements. 
     * @param _fecHorAct the value of CenbdtCorrelacion.FecHorAct
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct=_fecHorAct;
        this.fecHorActModified=true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * stores the value of CenbdtCorrelacion.FecHorAct with its time elements. 
     * @param _fecHorAct the value of CenbdtCorrelacion.FecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct=_fecHorAct;
        this.fecHorActModified=true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.FecHorAct
     */
    public void setNullFecHorAct()
    {
        this.fecHorAct = null;
        this.fecHorActModified=true;
        this.fecHorActNull=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.FecHorAct is null
     * @return true if the value of CenbdtCorrelacion.FecHorAct is null
     */
    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.CodUsuarioAct
     * @return the value of CenbdtCorrelacion.CodUsuarioAct
     */
     
    public String getCodUsuarioAct()
    {
		if (this.codUsuarioAct == null)
		{
			return "";
		}
		if (this.codUsuarioAct.equals("null"))
		{
			return "";
		}
		return this.codUsuarioAct;
    }

    /**
     * stores the value of CenbdtCorrelacion.CodUsuarioAct
     * @param _codUsuarioAct the value of CenbdtCorrelacion.CodUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        this.codUsuarioAct=_codUsuarioAct;
        this.codUsuarioActModified=true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.CodUsuarioAct
     */
    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct = null;
        this.codUsuarioActModified=true;
        this.codUsuarioActNull=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.CodUsuarioAct is null
     * @return true if the value of CenbdtCorrelacion.CodUsuarioAct is null
     */
    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.ProgramaAct
     * @return the value of CenbdtCorrelacion.ProgramaAct
     */
     
    public String getProgramaAct()
    {
		if (this.programaAct == null)
		{
			return "";
		}
		if (this.programaAct.equals("null"))
		{
			return "";
		}
		return this.programaAct;
    }

    /**
     * stores the value of CenbdtCorrelacion.ProgramaAct
     * @param _programaAct the value of CenbdtCorrelacion.ProgramaAct
     */
    public void setProgramaAct(String _programaAct)
    {
        this.programaAct=_programaAct;
        this.programaActModified=true;
        this.programaActNull = (this.programaAct == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.ProgramaAct
     */
    public void setNullProgramaAct()
    {
        this.programaAct = null;
        this.programaActModified=true;
        this.programaActNull=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.ProgramaAct is null
     * @return true if the value of CenbdtCorrelacion.ProgramaAct is null
     */
    public boolean isNullProgramaAct()
    {
        return this.programaActNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.OptimistLock
     * @return the value of CenbdtCorrelacion.OptimistLock
     */
     
    public long getOptimistLock()
    {
        return this.optimistLock;
    }

    /**
     * stores the value of CenbdtCorrelacion.OptimistLock
     * @param _optimistLock the value of CenbdtCorrelacion.OptimistLock
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock=_optimistLock;
        this.optimistLockModified=true;
        this.optimistLockNull=false;
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.OptimistLock
     */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified=true;
        this.optimistLockNull=true;
    }

    /**
     * Performs the sum of all the CenbdtCorrelacion.OptimistLock fields selected
     *
     * @param _connection is a SQL connection
     * @param _where is the where clause
     * @return the sum of the CenbdtCorrelacion.OptimistLock fields selected on the table
     * @exception SQLException error accessing to database
     */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * returns true if the value of CenbdtCorrelacion.OptimistLock is null
     * @return true if the value of CenbdtCorrelacion.OptimistLock is null
     */
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * returns the value of CenbdtCorrelacion.DatoEntrada3
     * @return the value of CenbdtCorrelacion.DatoEntrada3
     */
     
    public String getDatoEntrada3()
    {
		if (this.datoEntrada3 == null)
		{
			return "";
		}
		if (this.datoEntrada3.equals("null"))
		{
			return "";
		}
		return this.datoEntrada3;
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada3
     * @param _datoEntrada3 the value of CenbdtCorrelacion.DatoEntrada3
     */
    public void setDatoEntrada3(String _datoEntrada3)
    {
        this.datoEntrada3=_datoEntrada3;
        this.datoEntrada3Modified=true;
        this.datoEntrada3Null = (this.datoEntrada3 == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.DatoEntrada3
     */
    public void setNullDatoEntrada3()
    {
        this.datoEntrada3 = null;
        this.datoEntrada3Modified=true;
        this.datoEntrada3Null=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.DatoEntrada3 is null
     * @return true if the value of CenbdtCorrelacion.DatoEntrada3 is null
     */
    public boolean isNullDatoEntrada3()
    {
        return this.datoEntrada3Null;
    }

    /**
     * returns the value of CenbdtCorrelacion.DatoEntrada4
     * @return the value of CenbdtCorrelacion.DatoEntrada4
     */
     
    public String getDatoEntrada4()
    {
		if (this.datoEntrada4 == null)
		{
			return "";
		}
		if (this.datoEntrada4.equals("null"))
		{
			return "";
		}
		return this.datoEntrada4;
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada4
     * @param _datoEntrada4 the value of CenbdtCorrelacion.DatoEntrada4
     */
    public void setDatoEntrada4(String _datoEntrada4)
    {
        this.datoEntrada4=_datoEntrada4;
        this.datoEntrada4Modified=true;
        this.datoEntrada4Null = (this.datoEntrada4 == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.DatoEntrada4
     */
    public void setNullDatoEntrada4()
    {
        this.datoEntrada4 = null;
        this.datoEntrada4Modified=true;
        this.datoEntrada4Null=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.DatoEntrada4 is null
     * @return true if the value of CenbdtCorrelacion.DatoEntrada4 is null
     */
    public boolean isNullDatoEntrada4()
    {
        return this.datoEntrada4Null;
    }

    /**
     * returns the value of CenbdtCorrelacion.DatoEntrada5
     * @return the value of CenbdtCorrelacion.DatoEntrada5
     */
     
    public Date getDatoEntrada5()
    {
        return this.datoEntrada5;
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada5 without its time elements. 
     * The time elements will be 0.
     * @param _datoEntrada5 the value of CenbdtCorrelacion.DatoEntrada5
     */
    public void setDatoEntrada5(Date _datoEntrada5)
    {
        this.datoEntrada5=SQLLanguageHelper.simpleDateWithoutTime(_datoEntrada5);
        this.datoEntrada5Modified=true;
        this.datoEntrada5Null = (this.datoEntrada5 == null);
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada5 with its time elements. 
     * @param _datoEntrada5 the value of CenbdtCorrelacion.DatoEntrada5
     */
    public void setDatoEntrada5Extended(Date _datoEntrada5)
    {
        this.datoEntrada5=_datoEntrada5;
        this.datoEntrada5Modified=true;
        this.datoEntrada5Null = (this.datoEntrada5 == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.DatoEntrada5
     */
    public void setNullDatoEntrada5()
    {
        this.datoEntrada5 = null;
        this.datoEntrada5Modified=true;
        this.datoEntrada5Null=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.DatoEntrada5 is null
     * @return true if the value of CenbdtCorrelacion.DatoEntrada5 is null
     */
    public boolean isNullDatoEntrada5()
    {
        return this.datoEntrada5Null;
    }

    /**
     * returns the value of CenbdtCorrelacion.DatoEntrada6
     * @return the value of CenbdtCorrelacion.DatoEntrada6
     */
     
    public Date getDatoEntrada6()
    {
        return this.datoEntrada6;
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada6 without its time elements. 
     * The time elements will be 0.
     * @param _datoEntrada6 the value of CenbdtCorrelacion.DatoEntrada6
     */
    public void setDatoEntrada6(Date _datoEntrada6)
    {
        this.datoEntrada6=SQLLanguageHelper.simpleDateWithoutTime(_datoEntrada6);
        this.datoEntrada6Modified=true;
        this.datoEntrada6Null = (this.datoEntrada6 == null);
    }

    /**
     * stores the value of CenbdtCorrelacion.DatoEntrada6 with its time elements. 
     * @param _datoEntrada6 the value of CenbdtCorrelacion.DatoEntrada6
     */
    public void setDatoEntrada6Extended(Date _datoEntrada6)
    {
        this.datoEntrada6=_datoEntrada6;
        this.datoEntrada6Modified=true;
        this.datoEntrada6Null = (this.datoEntrada6 == null);
    }

    /**
     * sets dummy value and sets null flag for CenbdtCorrelacion.DatoEntrada6
     */
    public void setNullDatoEntrada6()
    {
        this.datoEntrada6 = null;
        this.datoEntrada6Modified=true;
        this.datoEntrada6Null=true;
    }

    /**
     * returns true if the value of CenbdtCorrelacion.DatoEntrada6 is null
     * @return true if the value of CenbdtCorrelacion.DatoEntrada6 is null
     */
    public boolean isNullDatoEntrada6()
    {
        return this.datoEntrada6Null;
    }

    /**
     * Returns a new CenbdtCorrelacion with all the members of the real CenbdtCorrelacion which
     * makes the method is called
     *
     * @return the new CenbdtCorrelacion with the same members of the real CenbdtCorrelacion
     */

    public CenbdtCorrelacion copy()
    {
        CenbdtCorrelacion newObj = new CenbdtCorrelacion();
        if (this.idCorrelacionNull)
        {
             newObj.setNullIdCorrelacion();
        }
        else
        {
             newObj.setIdCorrelacion(this.getIdCorrelacion());
        }

        if (this.idTablaCorrelacionNull)
        {
             newObj.setNullIdTablaCorrelacion();
        }
        else
        {
             newObj.setIdTablaCorrelacion(this.getIdTablaCorrelacion());
        }

        if (this.datoEntrada1Null)
        {
             newObj.setNullDatoEntrada1();
        }
        else
        {
             newObj.setDatoEntrada1(this.getDatoEntrada1());
        }

        if (this.datoEntrada2Null)
        {
             newObj.setNullDatoEntrada2();
        }
        else
        {
             newObj.setDatoEntrada2(this.getDatoEntrada2());
        }

        if (this.valorNull)
        {
             newObj.setNullValor();
        }
        else
        {
             newObj.setValor(this.getValor());
        }

        if (this.fecHorCreacionNull)
        {
             newObj.setNullFecHorCreacion();
        }
        else
        {
             newObj.setFecHorCreacion(this.getFecHorCreacion());
        }

        if (this.fecHorActNull)
        {
             newObj.setNullFecHorAct();
        }
        else
        {
             newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.codUsuarioActNull)
        {
             newObj.setNullCodUsuarioAct();
        }
        else
        {
             newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }

        if (this.programaActNull)
        {
             newObj.setNullProgramaAct();
        }
        else
        {
             newObj.setProgramaAct(this.getProgramaAct());
        }

        if (this.optimistLockNull)
        {
             newObj.setNullOptimistLock();
        }
        else
        {
             newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.datoEntrada3Null)
        {
             newObj.setNullDatoEntrada3();
        }
        else
        {
             newObj.setDatoEntrada3(this.getDatoEntrada3());
        }

        if (this.datoEntrada4Null)
        {
             newObj.setNullDatoEntrada4();
        }
        else
        {
             newObj.setDatoEntrada4(this.getDatoEntrada4());
        }

        if (this.datoEntrada5Null)
        {
             newObj.setNullDatoEntrada5();
        }
        else
        {
             newObj.setDatoEntrada5(this.getDatoEntrada5());
        }

        if (this.datoEntrada6Null)
        {
             newObj.setNullDatoEntrada6();
        }
        else
        {
             newObj.setDatoEntrada6(this.getDatoEntrada6());
        }
     return newObj;
    }


   /**
	 * resetModifiedFlags				
	 * Reinicia los flags de modificación
		    
	 **/
	 protected void resetModifiedFlags()				
	 {
		this.idCorrelacionModified = false;
		this.idTablaCorrelacionModified = false;
		this.datoEntrada1Modified = false;
		this.datoEntrada2Modified = false;
		this.valorModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.programaActModified = false;
		this.optimistLockModified = false;
		this.datoEntrada3Modified = false;
		this.datoEntrada4Modified = false;
		this.datoEntrada5Modified = false;
		this.datoEntrada6Modified = false;
	 }

   /**
	 * setModifiedFlags				
	 * Establece los flags de modificación
		    
	 **/
	 protected void setModifiedFlags()				
	 {
		this.idCorrelacionModified = true;
		this.idTablaCorrelacionModified = true;
		this.datoEntrada1Modified = true;
		this.datoEntrada2Modified = true;
		this.valorModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.programaActModified = true;
		this.optimistLockModified = true;
		this.datoEntrada3Modified = true;
		this.datoEntrada4Modified = true;
		this.datoEntrada5Modified = true;
		this.datoEntrada6Modified = true;
	 }

  /**
     * Inserts the current values into the CENBDT_CORRELACION table
     *
     * @param _connection is a SQL connection
     * @return true if the operation succeeds
     * @exception SQLException error accessing to database
     */
    public boolean insert(Connection _connection)
    throws SQLException                                         
    {
        StringBuffer strColumns = new StringBuffer(226);
        StringBuffer strValues = new StringBuffer(42);
        char cFirstTime = ' ';
		if (!this.fecHorActModified)
		{
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

        /* ADD the list of columns which have been set accompanied by a question-mark */
        if (this.idCorrelacionModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CORRELACION");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idTablaCorrelacionModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TABLA_CORRELACION");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.datoEntrada1Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATO_ENTRADA1");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.datoEntrada2Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATO_ENTRADA2");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valorModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VALOR");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorCreacionModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.programaActModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.datoEntrada3Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATO_ENTRADA3");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.datoEntrada4Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATO_ENTRADA4");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.datoEntrada5Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATO_ENTRADA5");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.datoEntrada6Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATO_ENTRADA6");
            strColumns.append('\"');
            // data added
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        /* set an auxiliary field to control whether data has been added or not */
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        // data will be added
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_CORRELACION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
		PreparedStatement ps = null;
        int iIndex = 1;
		try {
			ps = _connection.prepareStatement
				(strSentence.toString());
	            if (this.idCorrelacionModified)
	            {
	                if (this.idCorrelacionNull)
	                {
	                    ps.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    ps.setLong(iIndex, this.idCorrelacion);
	                }
	                iIndex++;
	            }
	            if (this.idTablaCorrelacionModified)
	            {
	                if (this.idTablaCorrelacionNull)
	                {
	                    ps.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    ps.setLong(iIndex, this.idTablaCorrelacion);
	                }
	                iIndex++;
	            }
	            if (this.datoEntrada1Modified)
	            {
	                if (this.datoEntrada1Null)
	                {
	                    ps.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    ps.setDouble(iIndex, this.datoEntrada1);
	                }
	                iIndex++;
	            }
	            if (this.datoEntrada2Modified)
	            {
	                if (this.datoEntrada2Null)
	                {
	                    ps.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    ps.setDouble(iIndex, this.datoEntrada2);
	                }
	                iIndex++;
	            }
	            if (this.valorModified)
	            {
	                if (this.valorNull)
	                {
	                    ps.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    ps.setDouble(iIndex, this.valor);
	                }
	                iIndex++;
	            }
	            if (this.fecHorCreacionModified)
	            {
	                if (this.fecHorCreacionNull)
	                {
	                    ps.setNull(iIndex, Types.DATE);
	                } else {
	                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorCreacion.getTime()));
	                }
	                iIndex++;
	            }
	            if (this.fecHorActModified)
	            {
	                if (this.fecHorActNull)
	                {
	                    ps.setNull(iIndex, Types.DATE);
	                } else {
	                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
	                }
	                iIndex++;
	            }
	            if (this.codUsuarioActModified)
	            {
	                if (this.codUsuarioActNull)
	                {
	                    ps.setNull(iIndex, Types.VARCHAR);
	                } else {
	                    ps.setString(iIndex, this.codUsuarioAct);
	                }
	                iIndex++;
	            }
	            if (this.programaActModified)
	            {
	                if (this.programaActNull)
	                {
	                    ps.setNull(iIndex, Types.VARCHAR);
	                } else {
	                    ps.setString(iIndex, this.programaAct);
	                }
	                iIndex++;
	            }
	            if (this.datoEntrada3Modified)
	            {
	                if (this.datoEntrada3Null)
	                {
	                    ps.setNull(iIndex, Types.VARCHAR);
	                } else {
	                    ps.setString(iIndex, this.datoEntrada3);
	                }
	                iIndex++;
	            }
	            if (this.datoEntrada4Modified)
	            {
	                if (this.datoEntrada4Null)
	                {
	                    ps.setNull(iIndex, Types.VARCHAR);
	                } else {
	                    ps.setString(iIndex, this.datoEntrada4);
	                }
	                iIndex++;
	            }
	            if (this.datoEntrada5Modified)
	            {
	                if (this.datoEntrada5Null)
	                {
	                    ps.setNull(iIndex, Types.DATE);
	                } else {
	                    ps.setTimestamp(iIndex, new Timestamp(this.datoEntrada5.getTime()));
	                }
	                iIndex++;
	            }
	            if (this.datoEntrada6Modified)
	            {
	                if (this.datoEntrada6Null)
	                {
	                    ps.setNull(iIndex, Types.DATE);
	                } else {
	                    ps.setTimestamp(iIndex, new Timestamp(this.datoEntrada6.getTime()));
	                }
	                iIndex++;
	            }
            // set optimist lock version to 1
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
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
     * Inserts all the current values into the CENBDT_CORRELACION table
     *
     * @param _connection is a SQL connection
     * @return true if the operation succeeds
     * @exception SQLException error accessing to database
     */
    public boolean insertAll(Connection _connection)
    throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
		try {
			ps = _connection.prepareStatement
				( SQL_INSERT_ALL );
	
	            if(this.idCorrelacionNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.idCorrelacion);
	            }
	            iIndex++;

	            if(this.idTablaCorrelacionNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.idTablaCorrelacion);
	            }
	            iIndex++;

	            if(this.datoEntrada1Null) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.datoEntrada1);
	            }
	            iIndex++;

	            if(this.datoEntrada2Null) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.datoEntrada2);
	            }
	            iIndex++;

	            if(this.valorNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.valor);
	            }
	            iIndex++;

	            if(this.fecHorCreacionNull) {
	                ps.setNull(iIndex, Types.DATE);
	            } else {
	                ps.setTimestamp(iIndex, new Timestamp(this.fecHorCreacion.getTime()));
	            }
	            iIndex++;

	            if(this.fecHorActNull) {
	                ps.setNull(iIndex, Types.DATE);
	            } else {
	                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
	            }
	            iIndex++;

	            if(this.codUsuarioActNull) {
	                ps.setNull(iIndex, Types.VARCHAR);
	            } else {
	                ps.setString(iIndex, this.codUsuarioAct);
	            }
	            iIndex++;

	            if(this.programaActNull) {
	                ps.setNull(iIndex, Types.VARCHAR);
	            } else {
	                ps.setString(iIndex, this.programaAct);
	            }
	            iIndex++;

	            if(this.datoEntrada3Null) {
	                ps.setNull(iIndex, Types.VARCHAR);
	            } else {
	                ps.setString(iIndex, this.datoEntrada3);
	            }
	            iIndex++;

	            if(this.datoEntrada4Null) {
	                ps.setNull(iIndex, Types.VARCHAR);
	            } else {
	                ps.setString(iIndex, this.datoEntrada4);
	            }
	            iIndex++;

	            if(this.datoEntrada5Null) {
	                ps.setNull(iIndex, Types.DATE);
	            } else {
	                ps.setTimestamp(iIndex, new Timestamp(this.datoEntrada5.getTime()));
	            }
	            iIndex++;

	            if(this.datoEntrada6Null) {
	                ps.setNull(iIndex, Types.DATE);
	            } else {
	                ps.setTimestamp(iIndex, new Timestamp(this.datoEntrada6.getTime()));
	            }
	            iIndex++;

            // set optimist lock version to 1
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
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
     * Updates the values in the database with the values of the object fields that have been
     * modified
     *
     * @param _connection is  a SQL connection
     * @return true if the operation succeeded
     * @exception SQLException error accessing to database
     * @exception GcgcCorruptedRegisterException if the optimist lock has been broken
     */
    public boolean update(Connection _connection)
    throws SQLException,
           GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(254);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
		if (!this.fecHorActModified)
		{
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

        if (this.idCorrelacionModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("ID_CORRELACION");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.idTablaCorrelacionModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("ID_TABLA_CORRELACION");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.datoEntrada1Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("DATO_ENTRADA1");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.datoEntrada2Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("DATO_ENTRADA2");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.valorModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.fecHorCreacionModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.fecHorActModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.codUsuarioActModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.programaActModified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.datoEntrada3Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("DATO_ENTRADA3");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.datoEntrada4Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("DATO_ENTRADA4");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.datoEntrada5Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("DATO_ENTRADA5");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if (this.datoEntrada6Modified)
        {
            /* set an auxiliary field to control whether data has been added or not */
            strSet.append(cFirstTime);
            strSet.append("DATO_ENTRADA6");
            /* data added */
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        /* set an auxiliary field to control whether data has been added or not */
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        /* data will be added */
        strSet.append("=?");
        if (hasColumnToUpdate) // creates sentence if there is something to update
        {
            StringBuffer strSentence = new StringBuffer(73+strSet.length());
            strSentence.append("UPDATE CENBDT_CORRELACION SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CORRELACION=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
	                if (this.idCorrelacionModified)
	                {
	                    if (this.idCorrelacionNull)
	                    {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, this.idCorrelacion);
	                    }
	                    iIndex++;
	                }
	                if (this.idTablaCorrelacionModified)
	                {
	                    if (this.idTablaCorrelacionNull)
	                    {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, this.idTablaCorrelacion);
	                    }
	                    iIndex++;
	                }
	                if (this.datoEntrada1Modified)
	                {
	                    if (this.datoEntrada1Null)
	                    {
	                        psUpdate.setNull(iIndex, Types.DOUBLE);
	                    } else {
	                        psUpdate.setDouble(iIndex, this.datoEntrada1);
	                    }
	                    iIndex++;
	                }
	                if (this.datoEntrada2Modified)
	                {
	                    if (this.datoEntrada2Null)
	                    {
	                        psUpdate.setNull(iIndex, Types.DOUBLE);
	                    } else {
	                        psUpdate.setDouble(iIndex, this.datoEntrada2);
	                    }
	                    iIndex++;
	                }
	                if (this.valorModified)
	                {
	                    if (this.valorNull)
	                    {
	                        psUpdate.setNull(iIndex, Types.DOUBLE);
	                    } else {
	                        psUpdate.setDouble(iIndex, this.valor);
	                    }
	                    iIndex++;
	                }
	                if (this.fecHorCreacionModified)
	                {
	                    if (this.fecHorCreacionNull)
	                    {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorCreacion.getTime()));
	                    }
	                    iIndex++;
	                }
	                if (this.fecHorActModified)
	                {
	                    if (this.fecHorActNull)
	                    {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
	                    }
	                    iIndex++;
	                }
	                if (this.codUsuarioActModified)
	                {
	                    if (this.codUsuarioActNull)
	                    {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, this.codUsuarioAct);
	                    }
	                    iIndex++;
	                }
	                if (this.programaActModified)
	                {
	                    if (this.programaActNull)
	                    {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, this.programaAct);
	                    }
	                    iIndex++;
	                }
	                if (this.datoEntrada3Modified)
	                {
	                    if (this.datoEntrada3Null)
	                    {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, this.datoEntrada3);
	                    }
	                    iIndex++;
	                }
	                if (this.datoEntrada4Modified)
	                {
	                    if (this.datoEntrada4Null)
	                    {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, this.datoEntrada4);
	                    }
	                    iIndex++;
	                }
	                if (this.datoEntrada5Modified)
	                {
	                    if (this.datoEntrada5Null)
	                    {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(this.datoEntrada5.getTime()));
	                    }
	                    iIndex++;
	                }
	                if (this.datoEntrada6Modified)
	                {
	                    if (this.datoEntrada6Null)
	                    {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(this.datoEntrada6.getTime()));
	                    }
	                    iIndex++;
	                }
				// increase version of optimistic lock, wrapping back to 1 after 99
				if (this.optimistLock < 99){
					lNextOptimistLock = this.optimistLock + 1;
				}
	            psUpdate.setLong(iIndex, lNextOptimistLock);
	            iIndex++;
	            psUpdate.setLong(iIndex, this.idCorrelacion);
	            iIndex++;
				// add optimistlock to where closure
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate()== 0) {
					throw new GcgcCorruptedRegisterException (
						 "No rows updated in table CENBDT_CORRELACION");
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
     * Deletes values from the database with the values of the object fields with the table
     *
     * @param _connection is  a SQL connection
     * @return true if the operation succeeded
     * @exception SQLException error accessing to database
     * @exception GcgcCorruptedRegisterException if the optimist lock has been broken
     */
    public boolean delete(Connection _connection)
    throws SQLException,
           GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
		try {
			ps = _connection.prepareStatement
				(SQL_DELETE);
            ps.setLong(iIndex, this.idCorrelacion);
            iIndex++;
			/* add optimistlock to where closure */
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException (
					 "No rows updated in table CENBDT_CORRELACION");
			}
		} finally {
		    if (ps != null) {
		         ps.close();
		    }
		}
        this.setModifiedFlags();
        return true;
    }


    /**
     * Loads the values of the object from the database with the values
     *
     * @param _connection is  a SQL connection
     * @param _idCorrelacion is a unique key of the table
     * @return a new object with the values read, or null if no row was found
     * @exception SQLException error accessing to database
     */
    public static CenbdtCorrelacion read(Connection _connection, long _idCorrelacion)
    throws SQLException
    {
        CenbdtCorrelacion refCenbdtCorrelacion = new CenbdtCorrelacion();
		PreparedStatement ps = null;
		ResultSet rs = null;

		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCorrelacion);
		iIndex++;
		rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtCorrelacion.loadResultSet(rs);
        } else {
            refCenbdtCorrelacion = null;
        }
		ps.close();

        return refCenbdtCorrelacion;
    }

   /**
     * loads all the values from the result set
     *
     * @param _rs is a result set with all the CenbdtCorrelacion.* stored
     * @exception SQLException error accessing to database
     */
    public void loadResultSet(ResultSet _rs)
    throws SQLException
    {

        this.idCorrelacion = _rs.getLong("ID_CORRELACION");
        this.idCorrelacionNull = _rs.wasNull();
        this.idTablaCorrelacion = _rs.getLong("ID_TABLA_CORRELACION");
        this.idTablaCorrelacionNull = _rs.wasNull();
        this.datoEntrada1 = _rs.getDouble("DATO_ENTRADA1");
        this.datoEntrada1Null = _rs.wasNull();
        this.datoEntrada2 = _rs.getDouble("DATO_ENTRADA2");
        this.datoEntrada2Null = _rs.wasNull();
        this.valor = _rs.getDouble("VALOR");
        this.valorNull = _rs.wasNull();
        if(_rs.getDate("FEC_HOR_CREACION")!=null)
            this.fecHorCreacion=new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
        else
            this.fecHorCreacion=null;
        this.fecHorCreacionNull = _rs.wasNull();
        if(_rs.getDate("FEC_HOR_ACT")!=null)
            this.fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            this.fecHorAct=null;
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.programaAct = _rs.getString("PROGRAMA_ACT");
        this.programaActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.datoEntrada3 = _rs.getString("DATO_ENTRADA3");
        this.datoEntrada3Null = _rs.wasNull();
        this.datoEntrada4 = _rs.getString("DATO_ENTRADA4");
        this.datoEntrada4Null = _rs.wasNull();
        if(_rs.getDate("DATO_ENTRADA5")!=null)
            this.datoEntrada5=new Date(_rs.getDate("DATO_ENTRADA5").getTime());
        else
            this.datoEntrada5=null;
        this.datoEntrada5Null = _rs.wasNull();
        if(_rs.getDate("DATO_ENTRADA6")!=null)
            this.datoEntrada6=new Date(_rs.getDate("DATO_ENTRADA6").getTime());
        else
            this.datoEntrada6=null;
        this.datoEntrada6Null = _rs.wasNull();

        this.resetModifiedFlags();
    }

    /**
     * Looks for the database values with a specified criteria and a certain sort
     * Ask for all the fields in the table
     *
     * @param _connection is a database connection
     * @param _where is the desired where closure
     * @param _sort is the desired sort closure for the table fields
     * @return a vector with all the elements
     * @exception SQLException error accessing to database
     */
    public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
    {
        String query = "SELECT * FROM CENBDT_CORRELACION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtCorrelaciones = new Vector();
        while(ls_rs.next())
        {
            CenbdtCorrelacion myCenbdtCorrelacion = new CenbdtCorrelacion();
            myCenbdtCorrelacion.loadResultSet(ls_rs);
            myCenbdtCorrelaciones.addElement(myCenbdtCorrelacion);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtCorrelaciones;
    }

    /**
     * Looks for the database values with a specified criteria and a certain sort
     * Ask for all the fields in the table
     *
     * @param _connection is a database connection
     * @param _where is the desired where closure
     * @param _sort is the desired sort closure for the table fields
     * @return a iterator with all the elements
     * @exception SQLException error accessing to database
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
    {
        String query = "SELECT * FROM CENBDT_CORRELACION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtCorrelaciones = new SQLIterator(ls_rs);
        return itCenbdtCorrelaciones;
    }

    public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORRELACION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount = 0;
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        String query = "SELECT SUM(" + _columnName +  ") AS SUMATORY FROM CENBDT_CORRELACION ";
        if (_where != null && _where.trim().length() > 0)
        {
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

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CORRELACION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

	public void newId(Connection _connection)
	throws SQLException 
	{
		this.setIdCorrelacion(
		SequenceGeneratorManager.getInstance().getDefaultGenerator().
			getSequence("CENBDT_SEQ_CORRELACION",
			getClass().getName(),
			_connection));
	}

	public void newId()
	throws SQLException
	{
                Pool refPool = Pool.getInstance();
                Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);			
		} finally {
                        if (conn != null)
                        {
                                refPool.freeConnection (conn);
                        }
                }
	}

    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenbdtCorrelacion myCenbdtCorrelacion = new CenbdtCorrelacion();
                myCenbdtCorrelacion.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtCorrelacion;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

        
    }
}
