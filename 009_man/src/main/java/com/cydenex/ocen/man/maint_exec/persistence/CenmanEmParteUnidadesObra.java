package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmParteUnidadesObra
{
	// Versión del SQL que carga todas las columnas
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PARTE_UNIDADES_OBRA(ID_UNIDAD_OBRA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PARTE,COD_UNIDAD_OBRA,IMP_UNITARIO,NUM_UUOO,NUM_PERSONAS,NUM_HORAS,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

	// Constante con el SQL de DELETE
	private static final String SQL_DELETE="DELETE FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE ID_UNIDAD_OBRA=? AND OPTIMIST_LOCK=?";

	// Constante con el SQL de SELECT
	private static final String SQL_READ="SELECT * FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE ID_UNIDAD_OBRA=?";

	// Definición de campos
	private long idUnidadObra;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private long idParte;
	private String codUnidadObra;
	private double impUnitario;
	private double numUuoo;
	private long numPersonas;
	private double numHoras;
	private String observaciones;

	// Cadena de bits que indica los campos nulos
	private short __flagsNul=(short)0xFFFFFFFF;

	// Cadena de bits para los campos modificados
	private short __flagsMod=(short)0x00000000;

	/**
	 * CONSTRUCTOR: Vacío
	 */
	public CenmanEmParteUnidadesObra()
	{
	}

	/**
	 * <p>
	 * Obtiene los datos del campo ID_UNIDAD_OBRA de la clase CenmanEmParteUnidadesObra.
	 */

	public long getIdUnidadObra()
	{
		return idUnidadObra;
	}

	/**
	 * <p>
	 * Asigna los datos del campo ID_UNIDAD_OBRA de la clase CenmanEmParteUnidadesObra.
	 * @param _idUnidadObra long con los datos
	 */

	public void setIdUnidadObra(long _idUnidadObra)
	{
		idUnidadObra=_idUnidadObra;
		__flagsMod |=1L;
		__flagsNul &=0xFFFFFFFEL;
	}

	public void setNullIdUnidadObra()
	{
		idUnidadObra=0L;
		__flagsMod |=1L;
		__flagsNul |=1L;
	}

	public static double sumIdUnidadObra(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_UNIDAD_OBRA");
	}

	/**
	 * <p>
	 * comprueba si los datos del campo ID_UNIDAD_OBRA de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullIdUnidadObra()
	{
		return (__flagsNul&1L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo CREATE_DATE de la clase CenmanEmParteUnidadesObra.
	 */

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * <p>
	 * Asigna los datos del campo CREATE_DATE de la clase CenmanEmParteUnidadesObra.
	 * @param _createDate java.sql.Date con los datos
	 */

	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate=isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |=2L;
		__flagsNul=(short)((createDate==null)?__flagsNul|2L:__flagsNul&0xFFFFFFFDL);
	}

	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate=_createDate;
		__flagsMod |=2L;
		__flagsNul=(short)((createDate==null)?__flagsNul|2L:__flagsNul&0xFFFFFFFDL);
	}

	public void setNullCreateDate()
	{
		createDate=null;
		__flagsMod |=2L;
		__flagsNul |=2L;
	}

	/**
	 * <p>
	 * comprueba si los datos del campo CREATE_DATE de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullCreateDate()
	{
		return (__flagsNul&2L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo UPDATE_DATE de la clase CenmanEmParteUnidadesObra.
	 */

	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * <p>
	 * Asigna los datos del campo UPDATE_DATE de la clase CenmanEmParteUnidadesObra.
	 * @param _updateDate java.sql.Date con los datos
	 */

	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate=isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |=4L;
		__flagsNul=(short)((updateDate==null)?__flagsNul|4L:__flagsNul&0xFFFFFFFBL);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate=_updateDate;
		__flagsMod |=4L;
		__flagsNul=(short)((updateDate==null)?__flagsNul|4L:__flagsNul&0xFFFFFFFBL);
	}

	public void setNullUpdateDate()
	{
		updateDate=null;
		__flagsMod |=4L;
		__flagsNul |=4L;
	}

	/**
	 * <p>
	 * comprueba si los datos del campo UPDATE_DATE de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullUpdateDate()
	{
		return (__flagsNul&4L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo UPDATE_USER de la clase CenmanEmParteUnidadesObra.
	 */

	public String getUpdateUser()
	{
		if (updateUser==null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	 * <p>
	 * Asigna los datos del campo UPDATE_USER de la clase CenmanEmParteUnidadesObra.
	 * @param _updateUser String con los datos
	 */

	public void setUpdateUser(String _updateUser)
	{
		updateUser=_updateUser;
		__flagsMod |=8L;
		__flagsNul=(short)((updateUser==null)?__flagsNul|8L:__flagsNul&0xFFFFFFF7L);
	}

	public void setNullUpdateUser()
	{
		updateUser=null;
		__flagsMod |=8L;
		__flagsNul |=8L;
	}

	/**
	 * <p>
	 * comprueba si los datos del campo UPDATE_USER de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullUpdateUser()
	{
		return (__flagsNul&8L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo UPDATE_PROGRAM de la clase CenmanEmParteUnidadesObra.
	 */

	public String getUpdateProgram()
	{
		if (updateProgram==null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * <p>
	 * Asigna los datos del campo UPDATE_PROGRAM de la clase CenmanEmParteUnidadesObra.
	 * @param _updateProgram String con los datos
	 */

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram=_updateProgram;
		__flagsMod |=16L;
		__flagsNul=(short)((updateProgram==null)?__flagsNul|16L:__flagsNul&0xFFFFFFEFL);
	}

	public void setNullUpdateProgram()
	{
		updateProgram=null;
		__flagsMod |=16L;
		__flagsNul |=16L;
	}

	/**
	 * <p>
	 * comprueba si los datos del campo UPDATE_PROGRAM de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullUpdateProgram()
	{
		return (__flagsNul&16L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo OPTIMIST_LOCK de la clase CenmanEmParteUnidadesObra.
	 */

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * <p>
	 * Asigna los datos del campo OPTIMIST_LOCK de la clase CenmanEmParteUnidadesObra.
	 * @param _optimistLock long con los datos
	 */

	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		__flagsMod |=32L;
		__flagsNul &=0xFFFFFFDFL;
	}

	public void setNullOptimistLock()
	{
		optimistLock=0L;
		__flagsMod |=32L;
		__flagsNul |=32L;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * <p>
	 * comprueba si los datos del campo OPTIMIST_LOCK de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullOptimistLock()
	{
		return (__flagsNul&32L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo ID_PARTE de la clase CenmanEmParteUnidadesObra.
	 */

	public long getIdParte()
	{
		return idParte;
	}

	/**
	 * <p>
	 * Asigna los datos del campo ID_PARTE de la clase CenmanEmParteUnidadesObra.
	 * @param _idParte long con los datos
	 */

	public void setIdParte(long _idParte)
	{
		idParte=_idParte;
		__flagsMod |=64L;
		__flagsNul &=0xFFFFFFBFL;
	}

	public void setNullIdParte()
	{
		idParte=0L;
		__flagsMod |=64L;
		__flagsNul |=64L;
	}

	public static double sumIdParte(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PARTE");
	}

	/**
	 * <p>
	 * comprueba si los datos del campo ID_PARTE de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullIdParte()
	{
		return (__flagsNul&64L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo COD_UNIDAD_OBRA de la clase CenmanEmParteUnidadesObra.
	 */

	public String getCodUnidadObra()
	{
		if (codUnidadObra==null)
			return "";
		if (codUnidadObra.equals("null"))
			return "";
		return codUnidadObra;
	}

	/**
	 * <p>
	 * Asigna los datos del campo COD_UNIDAD_OBRA de la clase CenmanEmParteUnidadesObra.
	 * @param _codUnidadObra String con los datos
	 */

	public void setCodUnidadObra(String _codUnidadObra)
	{
		codUnidadObra=_codUnidadObra;
		__flagsMod |=128L;
		__flagsNul=(short)((codUnidadObra==null)?__flagsNul|128L:__flagsNul&0xFFFFFF7FL);
	}

	public void setNullCodUnidadObra()
	{
		codUnidadObra=null;
		__flagsMod |=128L;
		__flagsNul |=128L;
	}

	/**
	 * <p>
	 * comprueba si los datos del campo COD_UNIDAD_OBRA de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullCodUnidadObra()
	{
		return (__flagsNul&128L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo IMP_UNITARIO de la clase CenmanEmParteUnidadesObra.
	 */

	public double getImpUnitario()
	{
		return impUnitario;
	}

	/**
	 * <p>
	 * Asigna los datos del campo IMP_UNITARIO de la clase CenmanEmParteUnidadesObra.
	 * @param _impUnitario double con los datos
	 */

	public void setImpUnitario(double _impUnitario)
	{
		impUnitario=_impUnitario;
		__flagsMod |=256L;
		__flagsNul &=0xFFFFFEFFL;
	}

	public void setNullImpUnitario()
	{
		impUnitario=0;
		__flagsMod |=256L;
		__flagsNul |=256L;
	}

	public static double sumImpUnitario(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "IMP_UNITARIO");
	}

	/**
	 * <p>
	 * comprueba si los datos del campo IMP_UNITARIO de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullImpUnitario()
	{
		return (__flagsNul&256L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo NUM_UUOO de la clase CenmanEmParteUnidadesObra.
	 */

	public double getNumUuoo()
	{
		return numUuoo;
	}

	/**
	 * <p>
	 * Asigna los datos del campo NUM_UUOO de la clase CenmanEmParteUnidadesObra.
	 * @param _numUuoo double con los datos
	 */

	public void setNumUuoo(double _numUuoo)
	{
		numUuoo=_numUuoo;
		__flagsMod |=512L;
		__flagsNul &=0xFFFFFDFFL;
	}

	public void setNullNumUuoo()
	{
		numUuoo=0;
		__flagsMod |=512L;
		__flagsNul |=512L;
	}

	public static double sumNumUuoo(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_UUOO");
	}

	/**
	 * <p>
	 * comprueba si los datos del campo NUM_UUOO de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullNumUuoo()
	{
		return (__flagsNul&512L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo NUM_PERSONAS de la clase CenmanEmParteUnidadesObra.
	 */

	public long getNumPersonas()
	{
		return numPersonas;
	}

	/**
	 * <p>
	 * Asigna los datos del campo NUM_PERSONAS de la clase CenmanEmParteUnidadesObra.
	 * @param _numPersonas long con los datos
	 */

	public void setNumPersonas(long _numPersonas)
	{
		numPersonas=_numPersonas;
		__flagsMod |=1024L;
		__flagsNul &=0xFFFFFBFFL;
	}

	public void setNullNumPersonas()
	{
		numPersonas=0L;
		__flagsMod |=1024L;
		__flagsNul |=1024L;
	}

	public static double sumNumPersonas(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_PERSONAS");
	}

	/**
	 * <p>
	 * comprueba si los datos del campo NUM_PERSONAS de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullNumPersonas()
	{
		return (__flagsNul&1024L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo NUM_HORAS de la clase CenmanEmParteUnidadesObra.
	 */

	public double getNumHoras()
	{
		return numHoras;
	}

	/**
	 * <p>
	 * Asigna los datos del campo NUM_HORAS de la clase CenmanEmParteUnidadesObra.
	 * @param _numHoras double con los datos
	 */

	public void setNumHoras(double _numHoras)
	{
		numHoras=_numHoras;
		__flagsMod |=2048L;
		__flagsNul &=0xFFFFF7FFL;
	}

	public void setNullNumHoras()
	{
		numHoras=0;
		__flagsMod |=2048L;
		__flagsNul |=2048L;
	}

	public static double sumNumHoras(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_HORAS");
	}

	/**
	 * <p>
	 * comprueba si los datos del campo NUM_HORAS de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullNumHoras()
	{
		return (__flagsNul&2048L) != 0;
	}

	/**
	 * <p>
	 * Obtiene los datos del campo OBSERVACIONES de la clase CenmanEmParteUnidadesObra.
	 */

	public String getObservaciones()
	{
		if (observaciones==null)
			return "";
		if (observaciones.equals("null"))
			return "";
		return observaciones;
	}

	/**
	 * <p>
	 * Asigna los datos del campo OBSERVACIONES de la clase CenmanEmParteUnidadesObra.
	 * @param _observaciones String con los datos
	 */

	public void setObservaciones(String _observaciones)
	{
		observaciones=_observaciones;
		__flagsMod |=4096L;
		__flagsNul=(short)((observaciones==null)?__flagsNul|4096L:__flagsNul&0xFFFFEFFFL);
	}

	public void setNullObservaciones()
	{
		observaciones=null;
		__flagsMod |=4096L;
		__flagsNul |=4096L;
	}

	/**
	 * <p>
	 * comprueba si los datos del campo OBSERVACIONES de la clase CenmanEmParteUnidadesObra son nulos.
	 */

	public boolean isNullObservaciones()
	{
		return (__flagsNul&4096L) != 0;
	}
	/**
	 * <p>
	 * Crea una copia del objeto CenmanEmParteUnidadesObra.
	 * @return CenmanEmParteUnidadesObra el objeto copia
	 */
	public CenmanEmParteUnidadesObra copy()
	{
		final CenmanEmParteUnidadesObra newObj=new CenmanEmParteUnidadesObra();

		if ((__flagsNul&1L) != 0)
			newObj.setNullIdUnidadObra();
		else
			newObj.setIdUnidadObra(getIdUnidadObra());

		if ((__flagsNul&2L) != 0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if ((__flagsNul&4L) != 0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if ((__flagsNul&8L) != 0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if ((__flagsNul&16L) != 0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if ((__flagsNul&32L) != 0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if ((__flagsNul&64L) != 0)
			newObj.setNullIdParte();
		else
			newObj.setIdParte(getIdParte());

		if ((__flagsNul&128L) != 0)
			newObj.setNullCodUnidadObra();
		else
			newObj.setCodUnidadObra(getCodUnidadObra());

		if ((__flagsNul&256L) != 0)
			newObj.setNullImpUnitario();
		else
			newObj.setImpUnitario(getImpUnitario());

		if ((__flagsNul&512L) != 0)
			newObj.setNullNumUuoo();
		else
			newObj.setNumUuoo(getNumUuoo());

		if ((__flagsNul&1024L) != 0)
			newObj.setNullNumPersonas();
		else
			newObj.setNumPersonas(getNumPersonas());

		if ((__flagsNul&2048L) != 0)
			newObj.setNullNumHoras();
		else
			newObj.setNumHoras(getNumHoras());

		if ((__flagsNul&4096L) != 0)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(getObservaciones());
		return newObj;
	}

	/**
	 * <p>
	 * Resetea los flags de modificación de campos del CenmanEmParteUnidadesObra
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod &= 0xFFFFFFFE;
		__flagsMod &= 0xFFFFFFFD;
		__flagsMod &= 0xFFFFFFFB;
		__flagsMod &= 0xFFFFFFF7;
		__flagsMod &= 0xFFFFFFEF;
		__flagsMod &= 0xFFFFFFDF;
		__flagsMod &= 0xFFFFFFBF;
		__flagsMod &= 0xFFFFFF7F;
		__flagsMod &= 0xFFFFFEFF;
		__flagsMod &= 0xFFFFFDFF;
		__flagsMod &= 0xFFFFFBFF;
		__flagsMod &= 0xFFFFF7FF;
		__flagsMod &= 0xFFFFEFFF;
	}

	protected void setModifiedFlags()
	{
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
		__flagsMod |= 512;
		__flagsMod |= 1024;
		__flagsMod |= 2048;
		__flagsMod |= 4096;
	}

	/**
	 * <p>
	 * Almacena en la Base de Datos los datos del objeto CenmanEmParteUnidadesObra.
	 * Esta versión solo inserta los campos modificados.
	 * @param _connection Connection donde realiza la inserción
	 * @return boolean true si se ha insertado correctamente
	 * @exception SQLException si se produce un error de SQL
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns=new StringBuffer(190);
		StringBuffer strValues=new StringBuffer(39);
		char cFirstTime=' ';
		if ((__flagsMod&1L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("ID_UNIDAD_OBRA");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&2L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&4L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&8L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&16L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&64L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("ID_PARTE");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&128L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_UNIDAD_OBRA");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&256L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("IMP_UNITARIO");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&512L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("NUM_UUOO");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&1024L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("NUM_PERSONAS");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&2048L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("NUM_HORAS");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod&4096L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("OBSERVACIONES");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// Optimistic Lock siempre se graba
		strColumns.append(cFirstTime);
		strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(53+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PARTE_UNIDADES_OBRA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if ((__flagsMod&1L) !=0)
			{
				if ((__flagsNul&1L) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
				ps.setLong(iIndex, idUnidadObra);
				iIndex++;
			}
			if ((__flagsMod&2L) !=0)
			{
				if ((__flagsNul&2L) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod&4L) !=0)
			{
				if ((__flagsNul&4L) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod&8L) !=0)
			{
				if ((__flagsNul&8L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
				ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod&16L) !=0)
			{
				if ((__flagsNul&16L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
				ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod&64L) !=0)
			{
				if ((__flagsNul&64L) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
				ps.setLong(iIndex, idParte);
				iIndex++;
			}
			if ((__flagsMod&128L) !=0)
			{
				if ((__flagsNul&128L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
				ps.setString(iIndex, codUnidadObra);
				iIndex++;
			}
			if ((__flagsMod&256L) !=0)
			{
				if ((__flagsNul&256L) != 0)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
				ps.setDouble(iIndex, impUnitario);
				iIndex++;
			}
			if ((__flagsMod&512L) !=0)
			{
				if ((__flagsNul&512L) != 0)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
				ps.setDouble(iIndex, numUuoo);
				iIndex++;
			}
			if ((__flagsMod&1024L) !=0)
			{
				if ((__flagsNul&1024L) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
				ps.setLong(iIndex, numPersonas);
				iIndex++;
			}
			if ((__flagsMod&2048L) !=0)
			{
				if ((__flagsNul&2048L) != 0)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
				ps.setDouble(iIndex, numHoras);
				iIndex++;
			}
			if ((__flagsMod&4096L) !=0)
			{
				if ((__flagsNul&4096L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
				ps.setString(iIndex, observaciones);
				iIndex++;
			}
			ps.setLong(iIndex, 1L);setOptimistLock(1L);
			ps.executeUpdate();
		} finally
		{
			if (ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * <p>
	 * Almacena en la Base de Datos los datos del objeto CenmanEmParteUnidadesObra.
	 * Esta versión utiliza una sentencia de INSERT que carga todos los campos.
	 * @param _connection Connection donde realiza la inserción
	 * @return boolean true si se ha insertado correctamente
	 * @exception SQLException si se produce un error de SQL
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul&1L) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idUnidadObra);
			iIndex++;
			if ((__flagsNul&2L) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul&4L) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul&8L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul&16L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if ((__flagsNul&64L) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idParte);
			iIndex++;
			if ((__flagsNul&128L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUnidadObra);
			iIndex++;
			if ((__flagsNul&256L) != 0)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, impUnitario);
			iIndex++;
			if ((__flagsNul&512L) != 0)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, numUuoo);
			iIndex++;
			if ((__flagsNul&1024L) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numPersonas);
			iIndex++;
			if ((__flagsNul&2048L) != 0)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, numHoras);
			iIndex++;
			if ((__flagsNul&4096L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;
			ps.setLong(iIndex, 1L);setOptimistLock(1L);
			ps.executeUpdate();
		} finally
		{
			if (ps!=null)
			ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * <p>
	 * actualiza los datos del registro de CenmanEmParteUnidadesObra en la Base de Datos.
	 * @param _connection Connection donde realiza la actualizaci&oacute;n
	 * @return boolean true si se ha actualizado correctamente
	 * @exception SQLException si se produce un error de SQL
	 * @exception GcgcCorruptedRegisterException si se produce un error de actualizacion optimista
	 */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(216);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if ((__flagsMod&1L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("ID_UNIDAD_OBRA");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&2L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&4L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&8L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&16L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&64L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("ID_PARTE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&128L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("COD_UNIDAD_OBRA");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&256L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("IMP_UNITARIO");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&512L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("NUM_UUOO");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&1024L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("NUM_PERSONAS");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&2048L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("NUM_HORAS");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ((__flagsMod&4096L)!=0)
		{
			strSet.append(cFirstTime);strSet.append("OBSERVACIONES");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// El Optimistic Lock SIEMPRE se actualiza
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence=new StringBuffer(84+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PARTE_UNIDADES_OBRA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_UNIDAD_OBRA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if ((__flagsMod&1L) !=0)
				{
					if ((__flagsNul&1L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
					psUpdate.setLong(iIndex, idUnidadObra);
					iIndex++;
				}
				if ((__flagsMod&2L) !=0)
				{
					if ((__flagsNul&2L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod&4L) !=0)
				{
					if ((__flagsNul&4L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod&8L) !=0)
				{
					if ((__flagsNul&8L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
					psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod&16L) !=0)
				{
					if ((__flagsNul&16L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
					psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((__flagsMod&64L) !=0)
				{
					if ((__flagsNul&64L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
					psUpdate.setLong(iIndex, idParte);
					iIndex++;
				}
				if ((__flagsMod&128L) !=0)
				{
					if ((__flagsNul&128L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
					psUpdate.setString(iIndex, codUnidadObra);
					iIndex++;
				}
				if ((__flagsMod&256L) !=0)
				{
					if ((__flagsNul&256L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
					psUpdate.setDouble(iIndex, impUnitario);
					iIndex++;
				}
				if ((__flagsMod&512L) !=0)
				{
					if ((__flagsNul&512L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
					psUpdate.setDouble(iIndex, numUuoo);
					iIndex++;
				}
				if ((__flagsMod&1024L) !=0)
				{
					if ((__flagsNul&1024L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
					psUpdate.setLong(iIndex, numPersonas);
					iIndex++;
				}
				if ((__flagsMod&2048L) !=0)
				{
					if ((__flagsNul&2048L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
					psUpdate.setDouble(iIndex, numHoras);
					iIndex++;
				}
				if ((__flagsMod&4096L) !=0)
				{
					if ((__flagsNul&4096L) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
					psUpdate.setString(iIndex, observaciones);
					iIndex++;
				}
				if (optimistLock<99)
					lNextOptimistLock=optimistLock+1;
				else
					lNextOptimistLock=1;
				psUpdate.setLong(iIndex, lNextOptimistLock);iIndex++;
				psUpdate.setLong(iIndex, idUnidadObra);iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_UNIDADES_OBRA");
			} finally
			{
				if (psUpdate!=null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * <p>
	 * Borra el registro correspondiente del objeto CenmanEmParteUnidadesObra de la Base de Datos.
	 * @param _connection Connection donde realiza el borrado
	 * @return boolean true si se ha borrado correctamente
	 * @exception SQLException si se produce un error de SQL
	 * @exception GcgcCorruptedRegisterException si se produce un error de actualizacion optimista
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idUnidadObra);iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_UNIDADES_OBRA");
		} finally
		{
			if (ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * <p>
	 * Lee un registro de la Base de Datos y lo devuelve en un objeto CenmanEmParteUnidadesObra.
	 * @param _connection Connection donde realiza la lectura
	 * @param _idUnidadObra Identificador unico del registro a leer
	 * @return CenmanEmParteUnidadesObra con los datos leidos del registro o nulo si no existe
	 * @exception SQLException si se produce un error de SQL
	 */
	public static CenmanEmParteUnidadesObra read(Connection _connection, long _idUnidadObra) throws SQLException
	{
		CenmanEmParteUnidadesObra refCenmanEmParteUnidadesObra=new CenmanEmParteUnidadesObra();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idUnidadObra);iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next())
			refCenmanEmParteUnidadesObra.loadResultSet(rs);
		else
			refCenmanEmParteUnidadesObra=null;
		ps.close();
		return refCenmanEmParteUnidadesObra;
	}

	/**
	 * <p>
	 * Carga los datos del ResultSet dentro del objeto CenmanEmParteUnidadesObra.
	 * @param _rs ResultSet con los datos a cargar
	 * @exception SQLException si se produce un error de SQL
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idUnidadObra=_rs.getLong("ID_UNIDAD_OBRA");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|1L:__flagsNul&0xFFFFFFFEL);
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate=null;
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|2L:__flagsNul&0xFFFFFFFDL);
		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate=null;
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|4L:__flagsNul&0xFFFFFFFBL);
		updateUser=_rs.getString("UPDATE_USER");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|8L:__flagsNul&0xFFFFFFF7L);
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|16L:__flagsNul&0xFFFFFFEFL);
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|32L:__flagsNul&0xFFFFFFDFL);
		idParte=_rs.getLong("ID_PARTE");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|64L:__flagsNul&0xFFFFFFBFL);
		codUnidadObra=_rs.getString("COD_UNIDAD_OBRA");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|128L:__flagsNul&0xFFFFFF7FL);
		impUnitario=_rs.getDouble("IMP_UNITARIO");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|256L:__flagsNul&0xFFFFFEFFL);
		numUuoo=_rs.getDouble("NUM_UUOO");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|512L:__flagsNul&0xFFFFFDFFL);
		numPersonas=_rs.getLong("NUM_PERSONAS");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|1024L:__flagsNul&0xFFFFFBFFL);
		numHoras=_rs.getDouble("NUM_HORAS");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|2048L:__flagsNul&0xFFFFF7FFL);
		observaciones=_rs.getString("OBSERVACIONES");
		__flagsNul=(short)((_rs.wasNull())?__flagsNul|4096L:__flagsNul&0xFFFFEFFFL);
		resetModifiedFlags();
	}

	/**
	 * <p>
	 * Busca en la Base de Datos el conjunto de registros especificado y con el orden indicado.
	 * @param _connection Connection donde realiza la busqueda
	 * @param _where Condiciones de busqueda
	 * @param _sort criterio de ordenacion
	 * @return Vector con CenmanEmParteUnidadesObras
	 * @exception SQLException si se produce un error de SQL
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAN_EM_PARTE_UNIDADES_OBRA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmanEmParteUnidadesObraes=new Vector();
		while (ls_rs.next() )
		{
			CenmanEmParteUnidadesObra myCenmanEmParteUnidadesObra=new CenmanEmParteUnidadesObra();
			myCenmanEmParteUnidadesObra.loadResultSet(ls_rs);
			myCenmanEmParteUnidadesObraes.addElement(myCenmanEmParteUnidadesObra);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmParteUnidadesObraes;
	}

	/**
	 * <p>
	 * Crea un Iterador sobre el Resultado de una Busqueda en la Base de Datos
	 * @param _connection Connection donde realiza la busqueda
	 * @param _where Condiciones de busqueda
	 * @param _sort criterio de ordenacion
	 * @return ISQLIterator
	 * @exception SQLException si se produce un error de SQL
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAN_EM_PARTE_UNIDADES_OBRA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenmanEmParteUnidadesObraes=new SQLIterator(ls_rs);
		return itCenmanEmParteUnidadesObraes;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_UNIDADES_OBRA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PARTE_UNIDADES_OBRA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PARTE_UNIDADES_OBRA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result=Double.valueOf(((BigDecimal) obj_result).doubleValue());
			else
				if (obj_result instanceof Timestamp)
					obj_result=new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * <p>
	 * Establece un nuevo identificador en CenmanEmParteUnidadesObra.
	 * @param _connection Connection donde se obtendra un nuevo identificador
	 * @exception SQLException si se produce un error de SQL
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdUnidadObra(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PARTE_UNIDADES_O", this.getClass().getName(), _connection));
	}

	/**
	 * <p>
	 * Establece un nuevo identificador en CenmanEmParteUnidadesObra.
	 * Se crea una conexion con la Base de Datos y se le da un nuevo valor.
	 * @exception SQLException si se produce un error de SQL
	 */
	public void newId() throws SQLException
	{
		Pool pool=Pool.getInstance();
		Connection conn=null;
		try {
		conn=pool.getConnection();
		newId(conn);}
		finally {
		if (conn!=null)
		pool.freeConnection(conn);}
	}

	/**
	 * <p>
	 * Clase utilizada como Iterador para obtener los elementos devueltos tras la busqueda.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		/**
		 *	El ResultSet en el que iterar
		 */
		ResultSet rs;
		boolean ne;

		/**
		 *	Constructor
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			ne=rs.next();
		}

		/**
		 * <p>
		 * Indica si hay siguiente elemento
		 * @return Retorna si hay un siguiente elemento.
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * <p>
		 * Obtiene el siguiente elemento
		 * @return Retorna el siguiente elemento (una instancia de CenmanEmParteUnidadesObra)
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanEmParteUnidadesObra myCenmanEmParteUnidadesObra=new CenmanEmParteUnidadesObra();
				myCenmanEmParteUnidadesObra.loadResultSet(rs);
				ne=rs.next();
				return myCenmanEmParteUnidadesObra;
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * <p>
		 * Cierra el ResultSet asociado.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
