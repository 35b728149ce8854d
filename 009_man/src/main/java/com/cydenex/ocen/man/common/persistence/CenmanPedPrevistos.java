package com.cydenex.ocen.man.common.persistence;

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
 * This class represents a persistent entity of the CENMAN_PED_PREVISTOS table.
 */
public class CenmanPedPrevistos
{
	/** Insert SQL sentence. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PED_PREVISTOS" +
	"(ID_PREVISTO,ID_PEDIDO,NUM_HORAS_ADM,IMP_TOTAL_ADM,NUM_HORAS_TA," +
	"IMP_TOTAL_TA,NUM_UNIDADES_UO,NUM_HORAS_UO,IMP_TOTAL_UO,IMP_MATERIAL," +
	"IMP_OTROS,UPDATE_USER,CREATE_DATE,UPDATE_PROGRAM,UPDATE_DATE," +
	"OPTIMIST_LOCK) VALUES(?,?,?,?,?," +
	"?,?,?,?,?," +
	"?,?,?,?,?," +
	"?)";

	/** Delete SQL sentence. */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_PED_PREVISTOS WHERE ID_PREVISTO=? AND OPTIMIST_LOCK=?";

	/** Read SQL sentence. */
	private static final String SQL_READ = "SELECT * FROM CENMAN_PED_PREVISTOS WHERE ID_PREVISTO=?";

	private long idPrevisto;
	private long idPedido;
	private double numHorasAdm;
	private double impTotalAdm;
	private double numHorasTa;
	private double impTotalTa;
	private long numUnidadesUo;
	private double numHorasUo;
	private double impTotalUo;
	private double impMaterial;
	private double impOtros;
	private long optimistLock;
	private String updateUser;
	private Date createDate;
	private String updateProgram;
	private Date updateDate;

	private short __flagsNul = ~(short) 0L; // All are null
	private short __flagsMod = 0;

	/**
	 * Returns the value of the ID_PREVISTO column.
	 * @return long value of the ID_PREVISTO column.
	 */
	public long getIdPrevisto()
	{
		return idPrevisto;
	}

	/**
	 * <p>Sets the value of the ID_PREVISTO column.</p>
	 * <p><FONT COLOR=red>ID prevista para la agregacin</FONT></p>
	 * @param _idPrevisto long with the new value to assigned to IdPrevisto.
	 */
	public void setIdPrevisto(final long _idPrevisto)
	{
		this.idPrevisto = _idPrevisto;
		this.__flagsMod |= 1;
		this.__flagsNul &= ~1;
	}

	/** Sets the value of the ID_PREVISTO column to null. */
	public void setNullIdPrevisto()
	{
		this.idPrevisto = 0;
		this.__flagsMod |= 1;
		this.__flagsNul |= 1;
	}

	/**
	 * <p>Sum of the ID_PREVISTO column.</p>
	 * <p><FONT COLOR=red>ID prevista para la agregacin</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the ID_PREVISTO column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumIdPrevisto(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PREVISTO");
	}

	/**
	 * Returns true if the NUL=item is currently set for column ID_PREVISTO.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column ID_PREVISTO.
	 */
	public boolean isNullIdPrevisto()
	{
		return (this.__flagsNul & 1L) != 0L;
	}

	/**
	 * Returns the value of the ID_PEDIDO column.
	 * @return long value of the ID_PEDIDO column.
	 */
	public long getIdPedido()
	{
		return idPedido;
	}

	/**
	 * <p>Sets the value of the ID_PEDIDO column.</p>
	 * <p><FONT COLOR=red>Id Del pedido</FONT></p>
	 * @param _idPedido long with the new value to assigned to IdPedido.
	 */
	public void setIdPedido(final long _idPedido)
	{
		this.idPedido = _idPedido;
		this.__flagsMod |= 2;
		this.__flagsNul &= ~2;
	}

	/** Sets the value of the ID_PEDIDO column to null. */
	public void setNullIdPedido()
	{
		this.idPedido = 0;
		this.__flagsMod |= 2;
		this.__flagsNul |= 2;
	}

	/**
	 * <p>Sum of the ID_PEDIDO column.</p>
	 * <p><FONT COLOR=red>Id Del pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the ID_PEDIDO column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumIdPedido(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PEDIDO");
	}

	/**
	 * Returns true if the NUL=item is currently set for column ID_PEDIDO.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column ID_PEDIDO.
	 */
	public boolean isNullIdPedido()
	{
		return (this.__flagsNul & 2L) != 0L;
	}

	/**
	 * Returns the value of the NUM_HORAS_ADM column.
	 * @return double value of the NUM_HORAS_ADM column.
	 */
	public double getNumHorasAdm()
	{
		return numHorasAdm;
	}

	/**
	 * <p>Sets the value of the NUM_HORAS_ADM column.</p>
	 * <p><FONT COLOR=red>Horas de Administracin previstas en el pedido</FONT></p>
	 * @param _numHorasAdm double with the new value to assigned to NumHorasAdm.
	 */
	public void setNumHorasAdm(final double _numHorasAdm)
	{
		this.numHorasAdm = _numHorasAdm;
		this.__flagsMod |= 4;
		this.__flagsNul &= ~4;
	}

	/** Sets the value of the NUM_HORAS_ADM column to null. */
	public void setNullNumHorasAdm()
	{
		this.numHorasAdm = 0.0D;
		this.__flagsMod |= 4;
		this.__flagsNul |= 4;
	}

	/**
	 * <p>Sum of the NUM_HORAS_ADM column.</p>
	 * <p><FONT COLOR=red>Horas de Administracin previstas en el pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the NUM_HORAS_ADM column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumNumHorasAdm(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_HORAS_ADM");
	}

	/**
	 * Returns true if the NUL=item is currently set for column NUM_HORAS_ADM.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column NUM_HORAS_ADM.
	 */
	public boolean isNullNumHorasAdm()
	{
		return (this.__flagsNul & 4L) != 0L;
	}

	/**
	 * Returns the value of the IMP_TOTAL_ADM column.
	 * @return double value of the IMP_TOTAL_ADM column.
	 */
	public double getImpTotalAdm()
	{
		return impTotalAdm;
	}

	/**
	 * <p>Sets the value of the IMP_TOTAL_ADM column.</p>
	 * <p><FONT COLOR=red>Importe coste Administracin previsto en el pedido</FONT></p>
	 * @param _impTotalAdm double with the new value to assigned to ImpTotalAdm.
	 */
	public void setImpTotalAdm(final double _impTotalAdm)
	{
		this.impTotalAdm = _impTotalAdm;
		this.__flagsMod |= 8;
		this.__flagsNul &= ~8;
	}

	/** Sets the value of the IMP_TOTAL_ADM column to null. */
	public void setNullImpTotalAdm()
	{
		this.impTotalAdm = 0.0D;
		this.__flagsMod |= 8;
		this.__flagsNul |= 8;
	}

	/**
	 * <p>Sum of the IMP_TOTAL_ADM column.</p>
	 * <p><FONT COLOR=red>Importe coste Administracin previsto en el pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the IMP_TOTAL_ADM column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumImpTotalAdm(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IMP_TOTAL_ADM");
	}

	/**
	 * Returns true if the NUL=item is currently set for column IMP_TOTAL_ADM.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column IMP_TOTAL_ADM.
	 */
	public boolean isNullImpTotalAdm()
	{
		return (this.__flagsNul & 8L) != 0L;
	}

	/**
	 * Returns the value of the NUM_HORAS_TA column.
	 * @return double value of the NUM_HORAS_TA column.
	 */
	public double getNumHorasTa()
	{
		return numHorasTa;
	}

	/**
	 * <p>Sets the value of the NUM_HORAS_TA column.</p>
	 * <p><FONT COLOR=red>Horas de 'Trabajo adicional' previstas en el pedido</FONT></p>
	 * @param _numHorasTa double with the new value to assigned to NumHorasTa.
	 */
	public void setNumHorasTa(final double _numHorasTa)
	{
		this.numHorasTa = _numHorasTa;
		this.__flagsMod |= 16;
		this.__flagsNul &= ~16;
	}

	/** Sets the value of the NUM_HORAS_TA column to null. */
	public void setNullNumHorasTa()
	{
		this.numHorasTa = 0.0D;
		this.__flagsMod |= 16;
		this.__flagsNul |= 16;
	}

	/**
	 * <p>Sum of the NUM_HORAS_TA column.</p>
	 * <p><FONT COLOR=red>Horas de 'Trabajo adicional' previstas en el pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the NUM_HORAS_TA column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumNumHorasTa(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_HORAS_TA");
	}

	/**
	 * Returns true if the NUL=item is currently set for column NUM_HORAS_TA.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column NUM_HORAS_TA.
	 */
	public boolean isNullNumHorasTa()
	{
		return (this.__flagsNul & 16L) != 0L;
	}

	/**
	 * Returns the value of the IMP_TOTAL_TA column.
	 * @return double value of the IMP_TOTAL_TA column.
	 */
	public double getImpTotalTa()
	{
		return impTotalTa;
	}

	/**
	 * <p>Sets the value of the IMP_TOTAL_TA column.</p>
	 * <p><FONT COLOR=red>Importe de 'Trabajo adicional' previsto en el pedido</FONT></p>
	 * @param _impTotalTa double with the new value to assigned to ImpTotalTa.
	 */
	public void setImpTotalTa(final double _impTotalTa)
	{
		this.impTotalTa = _impTotalTa;
		this.__flagsMod |= 32;
		this.__flagsNul &= ~32;
	}

	/** Sets the value of the IMP_TOTAL_TA column to null. */
	public void setNullImpTotalTa()
	{
		this.impTotalTa = 0.0D;
		this.__flagsMod |= 32;
		this.__flagsNul |= 32;
	}

	/**
	 * <p>Sum of the IMP_TOTAL_TA column.</p>
	 * <p><FONT COLOR=red>Importe de 'Trabajo adicional' previsto en el pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the IMP_TOTAL_TA column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumImpTotalTa(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IMP_TOTAL_TA");
	}

	/**
	 * Returns true if the NUL=item is currently set for column IMP_TOTAL_TA.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column IMP_TOTAL_TA.
	 */
	public boolean isNullImpTotalTa()
	{
		return (this.__flagsNul & 32L) != 0L;
	}

	/**
	 * Returns the value of the NUM_UNIDADES_UO column.
	 * @return long value of the NUM_UNIDADES_UO column.
	 */
	public long getNumUnidadesUo()
	{
		return numUnidadesUo;
	}

	/**
	 * <p>Sets the value of the NUM_UNIDADES_UO column.</p>
	 * <p><FONT COLOR=red>Nmero de unidades de obra previstas en el pedido</FONT></p>
	 * @param _numUnidadesUo long with the new value to assigned to NumUnidadesUo.
	 */
	public void setNumUnidadesUo(final long _numUnidadesUo)
	{
		this.numUnidadesUo = _numUnidadesUo;
		this.__flagsMod |= 64;
		this.__flagsNul &= ~64;
	}

	/** Sets the value of the NUM_UNIDADES_UO column to null. */
	public void setNullNumUnidadesUo()
	{
		this.numUnidadesUo = 0;
		this.__flagsMod |= 64;
		this.__flagsNul |= 64;
	}

	/**
	 * <p>Sum of the NUM_UNIDADES_UO column.</p>
	 * <p><FONT COLOR=red>Nmero de unidades de obra previstas en el pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the NUM_UNIDADES_UO column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumNumUnidadesUo(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_UNIDADES_UO");
	}

	/**
	 * Returns true if the NUL=item is currently set for column NUM_UNIDADES_UO.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column NUM_UNIDADES_UO.
	 */
	public boolean isNullNumUnidadesUo()
	{
		return (this.__flagsNul & 64L) != 0L;
	}

	/**
	 * Returns the value of the NUM_HORAS_UO column.
	 * @return double value of the NUM_HORAS_UO column.
	 */
	public double getNumHorasUo()
	{
		return numHorasUo;
	}

	/**
	 * <p>Sets the value of the NUM_HORAS_UO column.</p>
	 * @param _numHorasUo double with the new value to assigned to NumHorasUo.
	 */
	public void setNumHorasUo(final double _numHorasUo)
	{
		this.numHorasUo = _numHorasUo;
		this.__flagsMod |= 128;
		this.__flagsNul &= ~128;
	}

	/** Sets the value of the NUM_HORAS_UO column to null. */
	public void setNullNumHorasUo()
	{
		this.numHorasUo = 0.0D;
		this.__flagsMod |= 128;
		this.__flagsNul |= 128;
	}

	/**
	 * <p>Sum of the NUM_HORAS_UO column.</p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the NUM_HORAS_UO column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumNumHorasUo(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_HORAS_UO");
	}

	/**
	 * Returns true if the NUL=item is currently set for column NUM_HORAS_UO.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column NUM_HORAS_UO.
	 */
	public boolean isNullNumHorasUo()
	{
		return (this.__flagsNul & 128L) != 0L;
	}

	/**
	 * Returns the value of the IMP_TOTAL_UO column.
	 * @return double value of the IMP_TOTAL_UO column.
	 */
	public double getImpTotalUo()
	{
		return impTotalUo;
	}

	/**
	 * <p>Sets the value of the IMP_TOTAL_UO column.</p>
	 * @param _impTotalUo double with the new value to assigned to ImpTotalUo.
	 */
	public void setImpTotalUo(final double _impTotalUo)
	{
		this.impTotalUo = _impTotalUo;
		this.__flagsMod |= 256;
		this.__flagsNul &= ~256;
	}

	/** Sets the value of the IMP_TOTAL_UO column to null. */
	public void setNullImpTotalUo()
	{
		this.impTotalUo = 0.0D;
		this.__flagsMod |= 256;
		this.__flagsNul |= 256;
	}

	/**
	 * <p>Sum of the IMP_TOTAL_UO column.</p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the IMP_TOTAL_UO column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumImpTotalUo(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IMP_TOTAL_UO");
	}

	/**
	 * Returns true if the NUL=item is currently set for column IMP_TOTAL_UO.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column IMP_TOTAL_UO.
	 */
	public boolean isNullImpTotalUo()
	{
		return (this.__flagsNul & 256L) != 0L;
	}

	/**
	 * Returns the value of the IMP_MATERIAL column.
	 * @return double value of the IMP_MATERIAL column.
	 */
	public double getImpMaterial()
	{
		return impMaterial;
	}

	/**
	 * <p>Sets the value of the IMP_MATERIAL column.</p>
	 * <p><FONT COLOR=red>Importe de materiales previsto para el pedido</FONT></p>
	 * @param _impMaterial double with the new value to assigned to ImpMaterial.
	 */
	public void setImpMaterial(final double _impMaterial)
	{
		this.impMaterial = _impMaterial;
		this.__flagsMod |= 512;
		this.__flagsNul &= ~512;
	}

	/** Sets the value of the IMP_MATERIAL column to null. */
	public void setNullImpMaterial()
	{
		this.impMaterial = 0.0D;
		this.__flagsMod |= 512;
		this.__flagsNul |= 512;
	}

	/**
	 * <p>Sum of the IMP_MATERIAL column.</p>
	 * <p><FONT COLOR=red>Importe de materiales previsto para el pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the IMP_MATERIAL column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumImpMaterial(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IMP_MATERIAL");
	}

	/**
	 * Returns true if the NUL=item is currently set for column IMP_MATERIAL.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column IMP_MATERIAL.
	 */
	public boolean isNullImpMaterial()
	{
		return (this.__flagsNul & 512L) != 0L;
	}

	/**
	 * Returns the value of the IMP_OTROS column.
	 * @return double value of the IMP_OTROS column.
	 */
	public double getImpOtros()
	{
		return impOtros;
	}

	/**
	 * <p>Sets the value of the IMP_OTROS column.</p>
	 * <p><FONT COLOR=red>Importe de otros costes previsto para el pedido</FONT></p>
	 * @param _impOtros double with the new value to assigned to ImpOtros.
	 */
	public void setImpOtros(final double _impOtros)
	{
		this.impOtros = _impOtros;
		this.__flagsMod |= 1024;
		this.__flagsNul &= ~1024;
	}

	/** Sets the value of the IMP_OTROS column to null. */
	public void setNullImpOtros()
	{
		this.impOtros = 0.0D;
		this.__flagsMod |= 1024;
		this.__flagsNul |= 1024;
	}

	/**
	 * <p>Sum of the IMP_OTROS column.</p>
	 * <p><FONT COLOR=red>Importe de otros costes previsto para el pedido</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the IMP_OTROS column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumImpOtros(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IMP_OTROS");
	}

	/**
	 * Returns true if the NUL=item is currently set for column IMP_OTROS.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column IMP_OTROS.
	 */
	public boolean isNullImpOtros()
	{
		return (this.__flagsNul & 1024L) != 0L;
	}

	/**
	 * Returns the value of the OPTIMIST_LOCK column.
	 * @return long value of the OPTIMIST_LOCK column.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * <p>Sets the value of the OPTIMIST_LOCK column.</p>
	 * <p><FONT COLOR=red>Numero secuencial desde el alta de la linea, para controlar el Bloqueo Optimista (Transaccin Atmica)</FONT></p>
	 * @param _optimistLock long with the new value to assigned to OptimistLock.
	 */
	public void setOptimistLock(final long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.__flagsMod |= 2048;
		this.__flagsNul &= ~2048;
	}

	/** Sets the value of the OPTIMIST_LOCK column to null. */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.__flagsMod |= 2048;
		this.__flagsNul |= 2048;
	}

	/**
	 * <p>Sum of the OPTIMIST_LOCK column.</p>
	 * <p><FONT COLOR=red>Numero secuencial desde el alta de la linea, para controlar el Bloqueo Optimista (Transaccin Atmica)</FONT></p>
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return the summatory of the OPTIMIST_LOCK column.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Returns true if the NUL=item is currently set for column OPTIMIST_LOCK.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column OPTIMIST_LOCK.
	 */
	public boolean isNullOptimistLock()
	{
		return (this.__flagsNul & 2048L) != 0L;
	}

	/**
	 * Returns the value of the UPDATE_USER column.
	 * @return String value of the UPDATE_USER column.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
		{
			return "";
		}
		if (updateUser.equals("null"))
		{ // accept literal "null" when is not null
			return "";
		}
		return updateUser;
	}

	/**
	 * <p>Sets the value of the UPDATE_USER column.</p>
	 * <p><FONT COLOR=red>Usuario Aplicativo que modifica el registro</FONT></p>
	 * @param _updateUser String with the new value to assigned to UpdateUser.
	 */
	public void setUpdateUser(final String _updateUser)
	{
		this.updateUser = _updateUser;
		this.__flagsMod |= 4096;
		this.__flagsNul = (short) ((updateUser == null) ? (__flagsNul | 4096) : (__flagsNul & ~4096));
	}

	/** Sets the value of the UPDATE_USER column to null. */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.__flagsMod |= 4096;
		this.__flagsNul |= 4096;
	}

	/**
	 * Returns true if the NUL=item is currently set for column UPDATE_USER.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column UPDATE_USER.
	 */
	public boolean isNullUpdateUser()
	{
		return (this.__flagsNul & 4096L) != 0L;
	}

	/**
	 * Returns the value of the CREATE_DATE column.
	 * @return Date value of the CREATE_DATE column.
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * <p>Sets the value of the CREATE_DATE column.</p>
	 * @param _createDate Date with the new value to assigned to CreateDate.
	 */
	public void setCreateDate(final Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.__flagsMod |= 8192;
		this.__flagsNul = (short) ((createDate == null) ? (__flagsNul | 8192) : (__flagsNul & ~8192));
	}

	/**
	 * <p>Sets the value of the CREATE_DATE column with extended precision.</p>
	 * @param _createDate Date with the new value to assigned to CreateDate.
	 */
	public void setCreateDateExtended(final Date _createDate)
	{
		this.createDate = _createDate;
		this.__flagsMod |= 8192;
		this.__flagsNul = (short) ((createDate == null) ? (__flagsNul | 8192) : (__flagsNul & ~8192));
	}

	/** Sets the value of the CREATE_DATE column to null. */
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.__flagsMod |= 8192;
		this.__flagsNul |= 8192;
	}

	/**
	 * Returns true if the NUL=item is currently set for column CREATE_DATE.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column CREATE_DATE.
	 */
	public boolean isNullCreateDate()
	{
		return (this.__flagsNul & 8192L) != 0L;
	}

	/**
	 * Returns the value of the UPDATE_PROGRAM column.
	 * @return String value of the UPDATE_PROGRAM column.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "";
		}
		if (updateProgram.equals("null"))
		{ // accept literal "null" when is not null
			return "";
		}
		return updateProgram;
	}

	/**
	 * <p>Sets the value of the UPDATE_PROGRAM column.</p>
	 * <p><FONT COLOR=red>Programa Aplicativo que modifica el registro</FONT></p>
	 * @param _updateProgram String with the new value to assigned to UpdateProgram.
	 */
	public void setUpdateProgram(final String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.__flagsMod |= 16384;
		this.__flagsNul = (short) ((updateProgram == null) ? (__flagsNul | 16384) : (__flagsNul & ~16384));
	}

	/** Sets the value of the UPDATE_PROGRAM column to null. */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.__flagsMod |= 16384;
		this.__flagsNul |= 16384;
	}

	/**
	 * Returns true if the NUL=item is currently set for column UPDATE_PROGRAM.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column UPDATE_PROGRAM.
	 */
	public boolean isNullUpdateProgram()
	{
		return (this.__flagsNul & 16384L) != 0L;
	}

	/**
	 * Returns the value of the UPDATE_DATE column.
	 * @return Date value of the UPDATE_DATE column.
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * <p>Sets the value of the UPDATE_DATE column.</p>
	 * <p><FONT COLOR=red>Fecha y hora de modifcacion del registro</FONT></p>
	 * @param _updateDate Date with the new value to assigned to UpdateDate.
	 */
	public void setUpdateDate(final Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.__flagsMod |= 32768;
		this.__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 32768) : (__flagsNul & ~32768));
	}

	/**
	 * <p>Sets the value of the UPDATE_DATE column with extended precision.</p>
	 * <p><FONT COLOR=red>Fecha y hora de modifcacion del registro</FONT></p>
	 * @param _updateDate Date with the new value to assigned to UpdateDate.
	 */
	public void setUpdateDateExtended(final Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.__flagsMod |= 32768;
		this.__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 32768) : (__flagsNul & ~32768));
	}

	/** Sets the value of the UPDATE_DATE column to null. */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.__flagsMod |= 32768;
		this.__flagsNul |= 32768;
	}

	/**
	 * Returns true if the NUL=item is currently set for column UPDATE_DATE.
	 * This indicates that the current value for the database is a NULL, wheter the getXXX method
	 * is conventioned to return some value.
	 * @return true if the  NUL=item is apllied to column UPDATE_DATE.
	 */
	public boolean isNullUpdateDate()
	{
		return (this.__flagsNul & 32768L) != 0L;
	}

	/**
	 * Creates a new object with all attributes copied.
	 * @return a copy of this object.
	 */
	public CenmanPedPrevistos copy()
	{
		final CenmanPedPrevistos newObj = new CenmanPedPrevistos();
		if ((this.__flagsNul & 1L) != 0L)
		{
			newObj.setNullIdPrevisto();
		}
		else
		{
			newObj.setIdPrevisto(this.getIdPrevisto());
		}
		if ((this.__flagsNul & 2L) != 0L)
		{
			newObj.setNullIdPedido();
		}
		else
		{
			newObj.setIdPedido(this.getIdPedido());
		}
		if ((this.__flagsNul & 4L) != 0L)
		{
			newObj.setNullNumHorasAdm();
		}
		else
		{
			newObj.setNumHorasAdm(this.getNumHorasAdm());
		}
		if ((this.__flagsNul & 8L) != 0L)
		{
			newObj.setNullImpTotalAdm();
		}
		else
		{
			newObj.setImpTotalAdm(this.getImpTotalAdm());
		}
		if ((this.__flagsNul & 16L) != 0L)
		{
			newObj.setNullNumHorasTa();
		}
		else
		{
			newObj.setNumHorasTa(this.getNumHorasTa());
		}
		if ((this.__flagsNul & 32L) != 0L)
		{
			newObj.setNullImpTotalTa();
		}
		else
		{
			newObj.setImpTotalTa(this.getImpTotalTa());
		}
		if ((this.__flagsNul & 64L) != 0L)
		{
			newObj.setNullNumUnidadesUo();
		}
		else
		{
			newObj.setNumUnidadesUo(this.getNumUnidadesUo());
		}
		if ((this.__flagsNul & 128L) != 0L)
		{
			newObj.setNullNumHorasUo();
		}
		else
		{
			newObj.setNumHorasUo(this.getNumHorasUo());
		}
		if ((this.__flagsNul & 256L) != 0L)
		{
			newObj.setNullImpTotalUo();
		}
		else
		{
			newObj.setImpTotalUo(this.getImpTotalUo());
		}
		if ((this.__flagsNul & 512L) != 0L)
		{
			newObj.setNullImpMaterial();
		}
		else
		{
			newObj.setImpMaterial(this.getImpMaterial());
		}
		if ((this.__flagsNul & 1024L) != 0L)
		{
			newObj.setNullImpOtros();
		}
		else
		{
			newObj.setImpOtros(this.getImpOtros());
		}
		if ((this.__flagsNul & 2048L) != 0L)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if ((this.__flagsNul & 4096L) != 0L)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if ((this.__flagsNul & 8192L) != 0L)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if ((this.__flagsNul & 16384L) != 0L)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if ((this.__flagsNul & 32768L) != 0L)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}

		return newObj;
	}

	/** Sets all modified flags to false. */
	protected void resetModifiedFlags()
	{
		this.__flagsMod &= 0xfffe /* IDPREVISTO */;
		this.__flagsMod &= 0xfffd /* IDPEDIDO */;
		this.__flagsMod &= 0xfffb /* NUMHORASADM */;
		this.__flagsMod &= 0xfff7 /* IMPTOTALADM */;
		this.__flagsMod &= 0xffef /* NUMHORASTA */;
		this.__flagsMod &= 0xffdf /* IMPTOTALTA */;
		this.__flagsMod &= 0xffbf /* NUMUNIDADESUO */;
		this.__flagsMod &= 0xff7f /* NUMHORASUO */;
		this.__flagsMod &= 0xfeff /* IMPTOTALUO */;
		this.__flagsMod &= 0xfdff /* IMPMATERIAL */;
		this.__flagsMod &= 0xfbff /* IMPOTROS */;
		this.__flagsMod &= 0xf7ff /* OPTIMISTLOCK */;
		this.__flagsMod &= 0xefff /* UPDATEUSER */;
		this.__flagsMod &= 0xdfff /* CREATEDATE */;
		this.__flagsMod &= 0xbfff /* UPDATEPROGRAM */;
		this.__flagsMod &= 0x7fff /* UPDATEDATE */;
	}

	/** Set all modified flags to true. */
	protected void setModifiedFlags()
	{
		this.__flagsMod |= 1 /* IDPREVISTO */;
		this.__flagsMod |= 2 /* IDPEDIDO */;
		this.__flagsMod |= 4 /* NUMHORASADM */;
		this.__flagsMod |= 8 /* IMPTOTALADM */;
		this.__flagsMod |= 16 /* NUMHORASTA */;
		this.__flagsMod |= 32 /* IMPTOTALTA */;
		this.__flagsMod |= 64 /* NUMUNIDADESUO */;
		this.__flagsMod |= 128 /* NUMHORASUO */;
		this.__flagsMod |= 256 /* IMPTOTALUO */;
		this.__flagsMod |= 512 /* IMPMATERIAL */;
		this.__flagsMod |= 1024 /* IMPOTROS */;
		this.__flagsMod |= 2048 /* OPTIMISTLOCK */;
		this.__flagsMod |= 4096 /* UPDATEUSER */;
		this.__flagsMod |= 8192 /* CREATEDATE */;
		this.__flagsMod |= 16384 /* UPDATEPROGRAM */;
		this.__flagsMod |= 32768 /* UPDATEDATE */;
	}

	/**
	 * Performs a SQL insert of this object using the given Connection.</p>
	 * If unique constraint was violated it will throw an SQLException.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @return true if all OK.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public boolean insert(final Connection _connection) throws SQLException
	{
		final StringBuffer strColumns = new StringBuffer(119 * 2);
		final StringBuffer strValues = new StringBuffer(16 * 3);
		char cFirstTime = ' ';

		if ((this.__flagsMod & 1L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PREVISTO");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 2L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PEDIDO");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 4L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_HORAS_ADM");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 8L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_TOTAL_ADM");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 16L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_HORAS_TA");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 32L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_TOTAL_TA");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 64L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_UNIDADES_UO");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 128L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');

			strColumns.append("NUM_HORAS_UO");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 256L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');

			strColumns.append("IMP_TOTAL_UO");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 512L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');

			strColumns.append("IMP_MATERIAL");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 1024L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');

			strColumns.append("IMP_OTROS");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 4096L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 8192L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 16384L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((this.__flagsMod & 32768L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"'); // this case is a user column so we need to handle special words
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"'); // this case is a user column so we need to handle special words
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		final StringBuffer strSentence = new StringBuffer(25 + 19 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_PED_PREVISTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if ((this.__flagsMod & 1L) != 0L)
			{
				if ((this.__flagsNul & 1L) != 0L)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idPrevisto);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 2L) != 0L)
			{
				if ((this.__flagsNul & 2L) != 0L)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idPedido);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 4L) != 0L)
			{
				if ((this.__flagsNul & 4L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,numHorasAdm);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 8L) != 0L)
			{
				if ((this.__flagsNul & 8L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,impTotalAdm);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 16L) != 0L)
			{
				if ((this.__flagsNul & 16L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,numHorasTa);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 32L) != 0L)
			{
				if ((this.__flagsNul & 32L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,impTotalTa);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 64L) != 0L)
			{
				if ((this.__flagsNul & 64L) != 0L)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,numUnidadesUo);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 128L) != 0L)
			{
				if ((this.__flagsNul & 128L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,numHorasUo);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 256L) != 0L)
			{
				if ((this.__flagsNul & 256L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,impTotalUo);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 512L) != 0L)
			{
				if ((this.__flagsNul & 512L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,impMaterial);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 1024L) != 0L)
			{
				if ((this.__flagsNul & 1024L) != 0L)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,impOtros);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 4096L) != 0L)
			{
				if ((this.__flagsNul & 4096L) != 0L)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 8192L) != 0L)
			{
				if ((this.__flagsNul & 8192L) != 0L)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ((this.__flagsMod & 16384L) != 0L)
			{
				if ((this.__flagsNul & 16384L) != 0L)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 32768L) != 0L)
			{
				if ((this.__flagsNul & 32768L) != 0L)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Performs a SQL insert of all columns using the given Connection.</p>
	 * If unique constraint was violated it will throw an SQLException.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @return true if all OK.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public boolean insertAll(final Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 1L) != 0L)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idPrevisto);
			}
			iIndex++;
			if ((__flagsNul & 2L) != 0L)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idPedido);
			}
			iIndex++;
			if ((__flagsNul & 4L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,numHorasAdm);
			}
			iIndex++;
			if ((__flagsNul & 8L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impTotalAdm);
			}
			iIndex++;
			if ((__flagsNul & 16L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,numHorasTa);
			}
			iIndex++;
			if ((__flagsNul & 32L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impTotalTa);
			}
			iIndex++;
			if ((__flagsNul & 64L) != 0L)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,numUnidadesUo);
			}
			iIndex++;
			if ((__flagsNul & 128L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,numHorasUo);
			}
			iIndex++;
			if ((__flagsNul & 256L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impTotalUo);
			}
			iIndex++;
			if ((__flagsNul & 512L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impMaterial);
			}
			iIndex++;
			if ((__flagsNul & 1024L) != 0L)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impOtros);
			}
			iIndex++;
			if ((__flagsNul & 4096L) != 0L)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if ((__flagsNul & 8192L) != 0L)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 16384L) != 0L)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if ((__flagsNul & 32768L) != 0L)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Performs a SQL update of this object using the given Connection.</p>
	 * If there wasn't a previously matching row it will throw an GcgcCorruptedRegisterException.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @return true if all OK.
	 * @throws GcgcCorruptedRegisterException When the updated rows doesn't match the necessary rows.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		final StringBuffer strSet = new StringBuffer(270);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ((this.__flagsMod & 1L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PREVISTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 2L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PEDIDO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 4L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS_ADM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 8L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL_ADM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 16L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS_TA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 32L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL_TA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 64L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_UNIDADES_UO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 128L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS_UO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 256L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL_UO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 512L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_MATERIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 1024L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_OTROS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 4096L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 8192L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 16384L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & 32768L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (!hasColumnToUpdate)
		{
			return true;
		}
		final StringBuffer strSentence = new StringBuffer(25 + strSet.length() + 47);
		strSentence.append("UPDATE CENMAN_PED_PREVISTOS SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_PREVISTO=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try
		{
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if ((this.__flagsMod & 1L) != 0L)
			{
				if ((this.__flagsNul & 1L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idPrevisto);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 2L) != 0L)
			{
				if ((this.__flagsNul & 2L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idPedido);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 4L) != 0L)
			{
				if ((this.__flagsNul & 4L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,numHorasAdm);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 8L) != 0L)
			{
				if ((this.__flagsNul & 8L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,impTotalAdm);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 16L) != 0L)
			{
				if ((this.__flagsNul & 16L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,numHorasTa);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 32L) != 0L)
			{
				if ((this.__flagsNul & 32L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,impTotalTa);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 64L) != 0L)
			{
				if ((this.__flagsNul & 64L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,numUnidadesUo);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 128L) != 0L)
			{
				if ((this.__flagsNul & 128L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,numHorasUo);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 256L) != 0L)
			{
				if ((this.__flagsNul & 256L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,impTotalUo);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 512L) != 0L)
			{
				if ((this.__flagsNul & 512L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,impMaterial);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 1024L) != 0L)
			{
				if ((this.__flagsNul & 1024L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,impOtros);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 4096L) != 0L)
			{
				if ((this.__flagsNul & 4096L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 8192L) != 0L)
			{
				if ((this.__flagsNul & 8192L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ((this.__flagsMod & 16384L) != 0L)
			{
				if ((this.__flagsNul & 16384L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if ((this.__flagsMod & 32768L) != 0L)
			{
				if ((this.__flagsNul & 32768L) != 0L)
				{
					psUpdate.setNull(iIndex,Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (optimistLock < 99)
			{
				lNextOptimistLock = optimistLock + 1;
			}
			else
			{
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,idPrevisto);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);
			if (psUpdate.executeUpdate() == 0)// Corrupted register
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_PREVISTOS");
			}
		}
		finally
		{
			if (psUpdate != null)
			{
				psUpdate.close();
			}
		}
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes this object from database using the given Connection.</p>
	 * If there wasn't a previously matching row it will throw an GcgcCorruptedRegisterException.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @return true if all OK.
	 * @throws GcgcCorruptedRegisterException When the updated rows doesn't match the necessary rows.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idPrevisto);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)// Corrupted register
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_PREVISTOS");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads an object from the database using the given Connection.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _idPrevisto IDPREVISTO = ID prevista para la agregacin.
	 * @return a Ref with the read object or null if no matching row is found.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static CenmanPedPrevistos read(final Connection _connection, final long _idPrevisto) throws SQLException
	{
		CenmanPedPrevistos refCenmanPedPrevistos = new CenmanPedPrevistos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idPrevisto);
		iIndex++;
		final ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanPedPrevistos.loadResultSet(rs);
		}
		else
		{ // return null if fail
			refCenmanPedPrevistos = null;
		}
		ps.close();

		return refCenmanPedPrevistos;
	}

	/**
	 * Loads the current object ResultSet.
	 * @param _rs ResultSet with the data to set in this Data Object.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public void loadResultSet(final ResultSet _rs) throws SQLException
	{
		idPrevisto = _rs.getLong("ID_PREVISTO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 1) : (__flagsNul & 0xfffe));
		idPedido = _rs.getLong("ID_PEDIDO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 2) : (__flagsNul & 0xfffd));
		numHorasAdm = _rs.getDouble("NUM_HORAS_ADM");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 4) : (__flagsNul & 0xfffb));
		impTotalAdm = _rs.getDouble("IMP_TOTAL_ADM");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 8) : (__flagsNul & 0xfff7));
		numHorasTa = _rs.getDouble("NUM_HORAS_TA");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 16) : (__flagsNul & 0xffef));
		impTotalTa = _rs.getDouble("IMP_TOTAL_TA");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 32) : (__flagsNul & 0xffdf));
		numUnidadesUo = _rs.getLong("NUM_UNIDADES_UO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 64) : (__flagsNul & 0xffbf));
		numHorasUo = _rs.getDouble("NUM_HORAS_UO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 128) : (__flagsNul & 0xff7f));
		impTotalUo = _rs.getDouble("IMP_TOTAL_UO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 256) : (__flagsNul & 0xfeff));
		impMaterial = _rs.getDouble("IMP_MATERIAL");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 512) : (__flagsNul & 0xfdff));
		impOtros = _rs.getDouble("IMP_OTROS");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 1024) : (__flagsNul & 0xfbff));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 2048) : (__flagsNul & 0xf7ff));
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 4096) : (__flagsNul & 0xefff));
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 8192) : (__flagsNul & 0xdfff));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 16384) : (__flagsNul & 0xbfff));
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 32768) : (__flagsNul & 0x7fff));
		resetModifiedFlags();

	}

	/**
	 * Returns an array of objects depending on the given SQL where clause.
	 * A regular "SELECT" sentence with an "WHERE" clause will be constructed.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @param _sort order clause of the sentence (<b>without</b> "ORDER BY" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return a Vector with the retrieved objects.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static Vector search(final Connection _connection, final String _where, final String _sort)
	        throws SQLException
	{
		String query = "SELECT * FROM CENMAN_PED_PREVISTOS ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		final Vector myCenmanPedPrevistoses = new Vector();
		while (ls_rs.next())
		{
			final CenmanPedPrevistos myCenmanPedPrevistos = new CenmanPedPrevistos();
			myCenmanPedPrevistos.loadResultSet(ls_rs);
			myCenmanPedPrevistoses.addElement(myCenmanPedPrevistos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanPedPrevistoses;
	}

	/**
	 * Returns an iterator depending on the given SQL where clause.
	 * The resulting sentence will be something like "SELECT * FROM CENMAN_PED_PREVISTOS WHERE [where]".
	 * The records in the resulting iterator are read only.
	 * Is responsability of the caller to free the resulting iterator.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @param _sort order clause of the sentence (<b>without</b> "ORDER BY" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return a ISQLIterator reference to access the retrieved data.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort)
	        throws SQLException
	{
		String query = "SELECT * FROM CENMAN_PED_PREVISTOS ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		final ISQLIterator itCenmanPedPrevistoses = new SQLIterator(ls_rs);
		// Attention, must not close result set and statement when iterator is open
		return itCenmanPedPrevistoses;
	}

	/**
	 * Returns the number of records in the table depending on the given SQL where clause.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @return long with the number of matching records.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static long countByCriteria(final Connection _connection, final String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PED_PREVISTOS ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Perfomrs an sum operation over the given column depending on the given SQL where clause.
	 * A regular "SELECT" sentence with an "WHERE" clause will be constructed.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @param _columnName String with the name of the column, i.e. "NAME".
	 * @return double with the summatory of the matching records.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName)
	        throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PED_PREVISTOS ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		final double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Perfomrs an table function (MIN,MAX) over the given column depending on the given SQL where clause.
	 * A regular "SELECT" sentence with an "WHERE" clause will be constructed.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @param _columnName String with the name of the column, i.e. "NAME".
	 * @param _function String with the function to execute, 'MIN' or 'MAX'.
	 * @return an Object with the result of the function. A Double for numbers or Date for dates.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	private static Object functionByCriteria(final Connection _connection, final String _where,
	        final String _columnName, final String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PED_PREVISTOS ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date((((Timestamp) obj_result).getTime()));
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Perfomrs an table MAX function over the given column depending on the given SQL where clause.
	 * A regular "SELECT" sentence with an "WHERE" clause will be constructed.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @param _columnName String with the name of the column, i.e. "NAME".
	 * @return an Object with the result of the function. A Double for numbers or Date for dates.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName)
	        throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Perfomrs an table MIN function over the given column depending on the given SQL where clause.
	 * A regular "SELECT" sentence with an "WHERE" clause will be constructed.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @param _where where clause of the sentence (<b>without</b> "WHERE" word).<br>
	 * The raw content is inserted in the query. It's easy to do a SQL injection attack.
	 * @param _columnName String with the name of the column, i.e. "NAME".
	 * @return an Object with the result of the function. A Double for numbers or Date for dates.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName)
	        throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Sets the value of the IdPrevisto attribute with a new number.</p>
	 * Using the default SequenceGenerator.
	 * @param _connection The Connection to be used to retrieve data
	 * (cannot be null).
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public void newId(final Connection _connection) throws SQLException
	{
		this.setIdPrevisto(SequenceGeneratorManager.getInstance().getDefaultGenerator().
		        getSequence("CENMAN_SEQ_PED_PREVISTOS",getClass().getName(),_connection));
	}

	/**
	 * Sets the value of the IdPrevisto attribute with a new number.</p>
	 * Using the default SequenceGenerator.
	 * @throws java.sql.SQLException if a connection error occurs.
	 */
	public void newId() throws SQLException
	{
		final Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Inner class to iterate the results.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		/**
		 * Constructor.
		 * @param _rs ResultSet to make a wrap-up of the data.
		 * @throws java.sql.SQLException if connection error occurs.
		 */
		public SQLIterator(final ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Check if we are at the end.
		 * @return true if there are more records.
		 * @throws java.sql.SQLException if connection error occurs.
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Get the current record and go forward.
		 * Throws NoSuchElementException if there are no more records.
		 * @return An Object with the data loaded in a CenmanPedPrevistos.
		 * @throws java.sql.SQLException if connection error occurs.
		 */
		public Object next() throws SQLException
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			else
			{
				final CenmanPedPrevistos myCenmanPedPrevistos = new CenmanPedPrevistos();
				myCenmanPedPrevistos.loadResultSet(rs);
				ne = rs.next();
				return myCenmanPedPrevistos;
			}
		}

		/**
		 * Closes the ResultSet and the Statement.
		 * <p>This is an optional operation. It must be closed if you don't use it until the end.
		 * @throws java.sql.SQLException if fails to close.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
