/*
 * Maps rows of the CENMAN_RPTO_ALMACEN table to a mutable object and runs the JDBC reads and
 * writes for it. Each column has a value field, a Null flag and a Modified flag; setters set both
 * flags, while loadResultSet and successful writes clear the Modified flags. insert and update
 * build their SQL only from the columns whose Modified flag is set. Concurrency rests on the
 * OPTIMIST_LOCK column: inserts store 1, update and delete match the in-memory value in their
 * WHERE clause, and update advances it. Static helpers search, count, sum, take MIN or MAX, or
 * stream rows through SQLIterator, appending caller-supplied filter text.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection: each persistence method takes the Connection to use, and the
 * caller owns its transaction and lifetime. No method here is synchronized, so an instance shared
 * between threads needs outside locking. A freshly constructed object reads as all-null and
 * unmodified, so calling insert on it untouched writes a row holding only OPTIMIST_LOCK.
 */
public class CenmanRptoAlmacen
{
	/**
	 * The column order here fixes the parameter positions that insertAll binds with its running
	 * index, with OPTIMIST_LOCK last. A column added to the table must be added both here and at
	 * the matching position in insertAll, or values shift into the wrong columns.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RPTO_ALMACEN(PTO_PEDIDO,ID_RPTO_ALM,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_RPTO,COD_ALMACEN,IMP_UNITARIO,STOCK,CANTIDAD_PTE,STOCK_SEG,STOCK_EN_VALE,UBICACION,COSTE_MEDIO,ULTIMO_COSTE,STOCK_ON_HAND,STOCK_CONFIRMACION,STOCK_CADUCADO,STOCK_CUARENTENA,STOCK_CALIDAD,STOCK_MAX,STOCK_MIN,CODIGO_ABC,PLAZO_COMPRA,TAM_LOTE,ID_CALCULO_ALMACEN,UBICACION_DEFECTO,INSP_REQUERIDA,STOCK_POTENCIAL,INDICE1,INDICE2,INDICE3,INDICE4,STOCK_TOTAL,CEP,PRECIO_DESDE,VALIDO_DESDE,NOTA_INTERNA,DATOS_BASICOS,PEDIDO_COMPRAS,PRECIO_FUTURO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Used by delete. The row is removed only while both the key and the lock value still match,
	 * so if another writer's update has advanced OPTIMIST_LOCK, the delete affects zero rows and
	 * raises an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO_ALM=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read with the primary key bound as a long. SELECT * works because loadResultSet
	 * looks up columns by name rather than by position, so the table's column order does not
	 * matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO_ALM=?";

	// fields
	private double ptoPedido;
	/**
	 * The Null flags start true and the Modified flags start false, so until a setter or
	 * loadResultSet runs, every column reads as null and is ignored by insert and update. The same
	 * value, Null and Modified triple repeats for every column below.
	 */
	private boolean ptoPedidoNull = true;
	private boolean ptoPedidoModified = false;
	/**
	 * Primary key. update and delete put it in their WHERE clause, read looks rows up by it, and
	 * newId fills it from a sequence. It is only written by insert if it has been set first.
	 */
	private long idRptoAlm;
	private boolean idRptoAlmNull = true;
	private boolean idRptoAlmModified = false;
	/**
	 * Dates are held as java.sql.Date but written with setTimestamp from their millisecond value.
	 * Any time of day kept by the Extended setters therefore reaches the database, while the plain
	 * setters pass the value through the helper first.
	 */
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
	/**
	 * Concurrency counter. insert and insertAll force it to 1, update sends this value in its
	 * WHERE clause and then stores a successor, and delete requires it to match. Its Modified flag
	 * is never consulted when the SQL is built.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idRpto;
	private boolean idRptoNull = true;
	private boolean idRptoModified = false;
	/**
	 * String columns are stored exactly as given, with no trimming. Only their getters fold null
	 * into an empty string, so the Null flag is the reliable way to tell a stored null from an
	 * empty string.
	 */
	private String codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;
	private double impUnitario;
	private boolean impUnitarioNull = true;
	private boolean impUnitarioModified = false;
	private double stock;
	private boolean stockNull = true;
	private boolean stockModified = false;
	private double cantidadPte;
	private boolean cantidadPteNull = true;
	private boolean cantidadPteModified = false;
	private double stockSeg;
	private boolean stockSegNull = true;
	private boolean stockSegModified = false;
	private double stockEnVale;
	private boolean stockEnValeNull = true;
	private boolean stockEnValeModified = false;
	private String ubicacion;
	private boolean ubicacionNull = true;
	private boolean ubicacionModified = false;
	private double costeMedio;
	private boolean costeMedioNull = true;
	private boolean costeMedioModified = false;
	private double ultimoCoste;
	private boolean ultimoCosteNull = true;
	private boolean ultimoCosteModified = false;
	private double stockOnHand;
	private boolean stockOnHandNull = true;
	private boolean stockOnHandModified = false;
	private double stockConfirmacion;
	private boolean stockConfirmacionNull = true;
	private boolean stockConfirmacionModified = false;
	private double stockCaducado;
	private boolean stockCaducadoNull = true;
	private boolean stockCaducadoModified = false;
	private double stockCuarentena;
	private boolean stockCuarentenaNull = true;
	private boolean stockCuarentenaModified = false;
	private double stockCalidad;
	private boolean stockCalidadNull = true;
	private boolean stockCalidadModified = false;
	private double stockMax;
	private boolean stockMaxNull = true;
	private boolean stockMaxModified = false;
	private double stockMin;
	private boolean stockMinNull = true;
	private boolean stockMinModified = false;
	/**
	 * Kept as free text; insert and update bind it as VARCHAR, and an explicit null is sent as a
	 * VARCHAR-typed SQL NULL.
	 */
	private String codigoAbc;
	private boolean codigoAbcNull = true;
	private boolean codigoAbcModified = false;
	private double plazoCompra;
	private boolean plazoCompraNull = true;
	private boolean plazoCompraModified = false;
	private double tamLote;
	private boolean tamLoteNull = true;
	private boolean tamLoteModified = false;
	private long idCalculoAlmacen;
	private boolean idCalculoAlmacenNull = true;
	private boolean idCalculoAlmacenModified = false;
	private String ubicacionDefecto;
	private boolean ubicacionDefectoNull = true;
	private boolean ubicacionDefectoModified = false;
	/**
	 * Stored in a numeric column as 1 or 0 rather than as a SQL boolean. insert, insertAll and
	 * update encode it that way, and loadResultSet reads it back with getBoolean.
	 */
	private boolean inspRequerida;
	private boolean inspRequeridaNull = true;
	private boolean inspRequeridaModified = false;
	private double stockPotencial;
	private boolean stockPotencialNull = true;
	private boolean stockPotencialModified = false;
	private double indice1;
	private boolean indice1Null = true;
	private boolean indice1Modified = false;
	private double indice2;
	private boolean indice2Null = true;
	private boolean indice2Modified = false;
	private double indice3;
	private boolean indice3Null = true;
	private boolean indice3Modified = false;
	private double indice4;
	private boolean indice4Null = true;
	private boolean indice4Modified = false;
	private double stockTotal;
	private boolean stockTotalNull = true;
	private boolean stockTotalModified = false;
	private double cep;
	private boolean cepNull = true;
	private boolean cepModified = false;
	private double precioDesde;
	private boolean precioDesdeNull = true;
	private boolean precioDesdeModified = false;
	/**
	 * Same date handling as the create and update dates: a plain setter, an Extended setter that
	 * keeps the exact value, and a setNull that stores a real null.
	 */
	private Date validoDesde;
	private boolean validoDesdeNull = true;
	private boolean validoDesdeModified = false;
	private String notaInterna;
	private boolean notaInternaNull = true;
	private boolean notaInternaModified = false;
	private String datosBasicos;
	private boolean datosBasicosNull = true;
	private boolean datosBasicosModified = false;
	private String pedidoCompras;
	private boolean pedidoComprasNull = true;
	private boolean pedidoComprasModified = false;
	private double precioFuturo;
	private boolean precioFuturoNull = true;
	private boolean precioFuturoModified = false;


	/**
	 * Returns 0.0 when the column is null, because setNullPtoPedido and loadResultSet both leave
	 * 0.0 behind. Callers that must tell null from zero should check isNullPtoPedido first.
	 */
	public double getPtoPedido( )
	{
		return ptoPedido;
	}

	/**
	 * Any value, including 0.0, clears the Null flag and marks the column so that the next insert
	 * or update writes it.
	 */
	public void setPtoPedido( double _ptoPedido )
	{
		ptoPedido = _ptoPedido;
		this.ptoPedidoModified = true;
		this.ptoPedidoNull=false;
	}

	/**
	 * The field is reset to 0.0 so the getter stays predictable. The Modified flag is still set,
	 * so the next insert or update binds an explicit SQL NULL instead of skipping the column.
	 */
	public void setNullPtoPedido( )
	{
		ptoPedido = 0.0;
		this.ptoPedidoModified = true;
		this.ptoPedidoNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumPtoPedido( Connection _connection, String _where )
					throws SQLException
	{
		// Delegates with the literal column name. Any non-blank filter text is appended unchanged
		// after WHERE, and a null or blank filter sums the whole table.
		return sumByCriteria( _connection, _where,"PTO_PEDIDO" );
	}
	public boolean isNullPtoPedido()
	{
		return ptoPedidoNull;
	}

	public long getIdRptoAlm( )
	{
		return idRptoAlm;
	}

	/**
	 * Changing the key marks ID_RPTO_ALM as modified. update then writes it in SET and also uses
	 * this same new value in its WHERE clause, so the match is made against the new key, not the
	 * one that was read.
	 */
	public void setIdRptoAlm( long _idRptoAlm )
	{
		idRptoAlm = _idRptoAlm;
		this.idRptoAlmModified = true;
		this.idRptoAlmNull=false;
	}

	/**
	 * Leaves the key at 0 with its Null flag set. insert would then bind NULL for ID_RPTO_ALM if
	 * the column is modified, while update and delete still bind the long value 0 in their WHERE
	 * clause.
	 */
	public void setNullIdRptoAlm( )
	{
		idRptoAlm = 0L;
		this.idRptoAlmModified = true;
		this.idRptoAlmNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumIdRptoAlm( Connection _connection, String _where )
					throws SQLException
	{
		// The helper accepts any column name, so identifiers can be summed too. The result arrives
		// as a double because sumByCriteria always reads it with getDouble.
		return sumByCriteria( _connection, _where,"ID_RPTO_ALM" );
	}
	public boolean isNullIdRptoAlm()
	{
		return idRptoAlmNull;
	}

	/**
	 * Returns the stored reference, which is null whenever the column is null.
	 */
	public Date getCreateDate( )
	{
		return createDate;
	}

	public void setCreateDate( Date _createDate )
	{
		// The Null flag follows the value the helper returns rather than the raw argument, so it
		// always agrees with what insert and update will bind.
		createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 *  With this method you set the date exactly as the "date" you pass. With the {@link #setCreateDate setCreateDate}
	 *   method you save the date without save the hour, minute and second.
	 * @param _createDate Date to set
	 */
	public void setCreateDateExtended( Date _createDate )
	{
		createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Unlike the numeric setNull methods, there is no placeholder value here. The field itself
	 * becomes null and getCreateDate returns null.
	 */
	public void setNullCreateDate( )
	{
		createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	/**
	 * For dates the flag and the field agree: every path that sets the field derives the flag from
	 * whether it is null.
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public Date getUpdateDate( )
	{
		return updateDate;
	}

	public void setUpdateDate( Date _updateDate )
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 *  With this method you set the date exactly as the "date" you pass. With the {@link #setUpdateDate setUpdateDate}
	 *   method you save the date without save the hour, minute and second.
	 * @param _updateDate Date to set
	 */
	public void setUpdateDateExtended( Date _updateDate )
	{
		updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate( )
	{
		updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Both a real null and the four-character text null are returned as an empty string.
	 * isNullUpdateUser still reports only a real null, so use it to tell a stored null apart from
	 * text.
	 */
	public String getUpdateUser( )
	{
		if (updateUser == null)
		{
			return "";
		}
		// The comparison is case-sensitive, so only the lower-case word is folded.
		if (updateUser.equals("null"))
		{
			return "";
		}
		return updateUser;
	}

	/**
	 * A null argument sets the Null flag, so this setter can also clear the column. The value is
	 * stored as given, and the getter's folding is not applied here.
	 */
	public void setUpdateUser( String _updateUser )
	{
		updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser == null);
	}

	/**
	 * Stores a real null so that the next write binds a VARCHAR-typed SQL NULL.
	 */
	public void setNullUpdateUser( )
	{
		updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public String getUpdateProgram( )
	{
		if (updateProgram == null)
		{
			return "";
		}
		if (updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram( String _updateProgram )
	{
		updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram( )
	{
		updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Holds the value last read, last inserted (1) or last written by update. It must equal the
	 * stored value for update or delete to find the row.
	 */
	public long getOptimistLock( )
	{
		return optimistLock;
	}

	/**
	 * Setting this by hand changes the value that update and delete compare against. insert and
	 * insertAll overwrite it with 1, and update ignores its Modified flag.
	 */
	public void setOptimistLock( long _optimistLock )
	{
		optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull=false;
	}

	/**
	 * With the Null flag set the field is 0, and update and delete still bind that 0 in their
	 * WHERE clause, since neither consults optimistLockNull.
	 */
	public void setNullOptimistLock( )
	{
		optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumOptimistLock( Connection _connection, String _where )
					throws SQLException
	{
		// Adds up the lock counters of the matching rows. For example, three rows holding 1, 5 and
		// 99 give 105.0.
		return sumByCriteria( _connection, _where,"OPTIMIST_LOCK" );
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns 0 when the column is null; a non-null value is bound as a NUMERIC long on writes.
	 */
	public long getIdRpto( )
	{
		return idRpto;
	}

	public void setIdRpto( long _idRpto )
	{
		idRpto = _idRpto;
		this.idRptoModified = true;
		this.idRptoNull=false;
	}

	public void setNullIdRpto( )
	{
		idRpto = 0L;
		this.idRptoModified = true;
		this.idRptoNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumIdRpto( Connection _connection, String _where )
					throws SQLException
	{
		// Sums the ID_RPTO column with the same filter rules as the other sum methods.
		return sumByCriteria( _connection, _where,"ID_RPTO" );
	}
	public boolean isNullIdRpto()
	{
		return idRptoNull;
	}

	/**
	 * Same folding as getUpdateUser: a null or the text null both read as an empty string.
	 */
	public String getCodAlmacen( )
	{
		if (codAlmacen == null)
		{
			return "";
		}
		if (codAlmacen.equals("null"))
		{
			return "";
		}
		return codAlmacen;
	}

	public void setCodAlmacen( String _codAlmacen )
	{
		codAlmacen = _codAlmacen;
		this.codAlmacenModified = true;
		this.codAlmacenNull = (codAlmacen == null);
	}

	public void setNullCodAlmacen( )
	{
		codAlmacen = null;
		this.codAlmacenModified = true;
		this.codAlmacenNull = true;
	}
	public boolean isNullCodAlmacen()
	{
		return codAlmacenNull;
	}

	/**
	 * Returns 0.0 for a null column; isNullImpUnitario distinguishes the two cases.
	 */
	public double getImpUnitario( )
	{
		return impUnitario;
	}

	public void setImpUnitario( double _impUnitario )
	{
		impUnitario = _impUnitario;
		this.impUnitarioModified = true;
		this.impUnitarioNull=false;
	}

	public void setNullImpUnitario( )
	{
		impUnitario = 0.0;
		this.impUnitarioModified = true;
		this.impUnitarioNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumImpUnitario( Connection _connection, String _where )
					throws SQLException
	{
		// A floating-point sum, so the result carries double rounding after the database's own
		// SUM.
		return sumByCriteria( _connection, _where,"IMP_UNITARIO" );
	}
	public boolean isNullImpUnitario()
	{
		return impUnitarioNull;
	}

	/**
	 * Returns 0.0 when the column is null; loadResultSet and setNullStock both store 0.0.
	 */
	public double getStock( )
	{
		return stock;
	}

	public void setStock( double _stock )
	{
		stock = _stock;
		this.stockModified = true;
		this.stockNull=false;
	}

	public void setNullStock( )
	{
		stock = 0.0;
		this.stockModified = true;
		this.stockNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStock( Connection _connection, String _where )
					throws SQLException
	{
		// SQL SUM skips rows where STOCK is null. If no row matches, SUM yields NULL, which
		// getDouble turns into 0.0, so a 0.0 result does not prove that any matching rows exist.
		return sumByCriteria( _connection, _where,"STOCK" );
	}
	public boolean isNullStock()
	{
		return stockNull;
	}

	public double getCantidadPte( )
	{
		return cantidadPte;
	}

	public void setCantidadPte( double _cantidadPte )
	{
		cantidadPte = _cantidadPte;
		this.cantidadPteModified = true;
		this.cantidadPteNull=false;
	}

	public void setNullCantidadPte( )
	{
		cantidadPte = 0.0;
		this.cantidadPteModified = true;
		this.cantidadPteNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumCantidadPte( Connection _connection, String _where )
					throws SQLException
	{
		// Example: a filter matching two rows that hold 2.5 and 4 in CANTIDAD_PTE returns 6.5.
		return sumByCriteria( _connection, _where,"CANTIDAD_PTE" );
	}
	public boolean isNullCantidadPte()
	{
		return cantidadPteNull;
	}

	public double getStockSeg( )
	{
		return stockSeg;
	}

	public void setStockSeg( double _stockSeg )
	{
		stockSeg = _stockSeg;
		this.stockSegModified = true;
		this.stockSegNull=false;
	}

	public void setNullStockSeg( )
	{
		stockSeg = 0.0;
		this.stockSegModified = true;
		this.stockSegNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockSeg( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_SEG" );
	}
	public boolean isNullStockSeg()
	{
		return stockSegNull;
	}

	public double getStockEnVale( )
	{
		return stockEnVale;
	}

	public void setStockEnVale( double _stockEnVale )
	{
		stockEnVale = _stockEnVale;
		this.stockEnValeModified = true;
		this.stockEnValeNull=false;
	}

	public void setNullStockEnVale( )
	{
		stockEnVale = 0.0;
		this.stockEnValeModified = true;
		this.stockEnValeNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockEnVale( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_EN_VALE" );
	}
	public boolean isNullStockEnVale()
	{
		return stockEnValeNull;
	}

	/**
	 * Folds null and the text null to an empty string, like the other string getters.
	 */
	public String getUbicacion( )
	{
		if (ubicacion == null)
		{
			return "";
		}
		if (ubicacion.equals("null"))
		{
			return "";
		}
		return ubicacion;
	}

	public void setUbicacion( String _ubicacion )
	{
		ubicacion = _ubicacion;
		this.ubicacionModified = true;
		this.ubicacionNull = (ubicacion == null);
	}

	public void setNullUbicacion( )
	{
		ubicacion = null;
		this.ubicacionModified = true;
		this.ubicacionNull = true;
	}
	public boolean isNullUbicacion()
	{
		return ubicacionNull;
	}

	public double getCosteMedio( )
	{
		return costeMedio;
	}

	public void setCosteMedio( double _costeMedio )
	{
		costeMedio = _costeMedio;
		this.costeMedioModified = true;
		this.costeMedioNull=false;
	}

	public void setNullCosteMedio( )
	{
		costeMedio = 0.0;
		this.costeMedioModified = true;
		this.costeMedioNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumCosteMedio( Connection _connection, String _where )
					throws SQLException
	{
		// Adds the raw stored values; no weighting or averaging is applied here.
		return sumByCriteria( _connection, _where,"COSTE_MEDIO" );
	}
	public boolean isNullCosteMedio()
	{
		return costeMedioNull;
	}

	public double getUltimoCoste( )
	{
		return ultimoCoste;
	}

	public void setUltimoCoste( double _ultimoCoste )
	{
		ultimoCoste = _ultimoCoste;
		this.ultimoCosteModified = true;
		this.ultimoCosteNull=false;
	}

	public void setNullUltimoCoste( )
	{
		ultimoCoste = 0.0;
		this.ultimoCosteModified = true;
		this.ultimoCosteNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumUltimoCoste( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"ULTIMO_COSTE" );
	}
	public boolean isNullUltimoCoste()
	{
		return ultimoCosteNull;
	}

	/**
	 * Plain accessor; it returns 0.0 for null, like the other double columns.
	 */
	public double getStockOnHand( )
	{
		return stockOnHand;
	}

	public void setStockOnHand( double _stockOnHand )
	{
		stockOnHand = _stockOnHand;
		this.stockOnHandModified = true;
		this.stockOnHandNull=false;
	}

	public void setNullStockOnHand( )
	{
		stockOnHand = 0.0;
		this.stockOnHandModified = true;
		this.stockOnHandNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockOnHand( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_ON_HAND" );
	}
	public boolean isNullStockOnHand()
	{
		return stockOnHandNull;
	}

	public double getStockConfirmacion( )
	{
		return stockConfirmacion;
	}

	public void setStockConfirmacion( double _stockConfirmacion )
	{
		stockConfirmacion = _stockConfirmacion;
		this.stockConfirmacionModified = true;
		this.stockConfirmacionNull=false;
	}

	public void setNullStockConfirmacion( )
	{
		stockConfirmacion = 0.0;
		this.stockConfirmacionModified = true;
		this.stockConfirmacionNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockConfirmacion( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_CONFIRMACION" );
	}
	public boolean isNullStockConfirmacion()
	{
		return stockConfirmacionNull;
	}

	public double getStockCaducado( )
	{
		return stockCaducado;
	}

	public void setStockCaducado( double _stockCaducado )
	{
		stockCaducado = _stockCaducado;
		this.stockCaducadoModified = true;
		this.stockCaducadoNull=false;
	}

	public void setNullStockCaducado( )
	{
		stockCaducado = 0.0;
		this.stockCaducadoModified = true;
		this.stockCaducadoNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockCaducado( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_CADUCADO" );
	}
	public boolean isNullStockCaducado()
	{
		return stockCaducadoNull;
	}

	public double getStockCuarentena( )
	{
		return stockCuarentena;
	}

	public void setStockCuarentena( double _stockCuarentena )
	{
		stockCuarentena = _stockCuarentena;
		this.stockCuarentenaModified = true;
		this.stockCuarentenaNull=false;
	}

	public void setNullStockCuarentena( )
	{
		stockCuarentena = 0.0;
		this.stockCuarentenaModified = true;
		this.stockCuarentenaNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockCuarentena( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_CUARENTENA" );
	}
	public boolean isNullStockCuarentena()
	{
		return stockCuarentenaNull;
	}

	public double getStockCalidad( )
	{
		return stockCalidad;
	}

	public void setStockCalidad( double _stockCalidad )
	{
		stockCalidad = _stockCalidad;
		this.stockCalidadModified = true;
		this.stockCalidadNull=false;
	}

	public void setNullStockCalidad( )
	{
		stockCalidad = 0.0;
		this.stockCalidadModified = true;
		this.stockCalidadNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockCalidad( Connection _connection, String _where )
					throws SQLException
	{
		// The column name is fixed, so only the filter text varies between calls.
		return sumByCriteria( _connection, _where,"STOCK_CALIDAD" );
	}
	public boolean isNullStockCalidad()
	{
		return stockCalidadNull;
	}

	public double getStockMax( )
	{
		return stockMax;
	}

	public void setStockMax( double _stockMax )
	{
		stockMax = _stockMax;
		this.stockMaxModified = true;
		this.stockMaxNull=false;
	}

	public void setNullStockMax( )
	{
		stockMax = 0.0;
		this.stockMaxModified = true;
		this.stockMaxNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockMax( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_MAX" );
	}
	public boolean isNullStockMax()
	{
		return stockMaxNull;
	}

	public double getStockMin( )
	{
		return stockMin;
	}

	public void setStockMin( double _stockMin )
	{
		stockMin = _stockMin;
		this.stockMinModified = true;
		this.stockMinNull=false;
	}

	public void setNullStockMin( )
	{
		stockMin = 0.0;
		this.stockMinModified = true;
		this.stockMinNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockMin( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_MIN" );
	}
	public boolean isNullStockMin()
	{
		return stockMinNull;
	}

	/**
	 * Returns an empty string for null or for the text null; the stored field is left untouched.
	 */
	public String getCodigoAbc( )
	{
		if (codigoAbc == null)
		{
			return "";
		}
		if (codigoAbc.equals("null"))
		{
			return "";
		}
		return codigoAbc;
	}

	public void setCodigoAbc( String _codigoAbc )
	{
		codigoAbc = _codigoAbc;
		this.codigoAbcModified = true;
		this.codigoAbcNull = (codigoAbc == null);
	}

	public void setNullCodigoAbc( )
	{
		codigoAbc = null;
		this.codigoAbcModified = true;
		this.codigoAbcNull = true;
	}
	public boolean isNullCodigoAbc()
	{
		return codigoAbcNull;
	}

	/**
	 * Returns 0.0 when null; the value is written as a DOUBLE.
	 */
	public double getPlazoCompra( )
	{
		return plazoCompra;
	}

	public void setPlazoCompra( double _plazoCompra )
	{
		plazoCompra = _plazoCompra;
		this.plazoCompraModified = true;
		this.plazoCompraNull=false;
	}

	public void setNullPlazoCompra( )
	{
		plazoCompra = 0.0;
		this.plazoCompraModified = true;
		this.plazoCompraNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumPlazoCompra( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"PLAZO_COMPRA" );
	}
	public boolean isNullPlazoCompra()
	{
		return plazoCompraNull;
	}

	public double getTamLote( )
	{
		return tamLote;
	}

	public void setTamLote( double _tamLote )
	{
		tamLote = _tamLote;
		this.tamLoteModified = true;
		this.tamLoteNull=false;
	}

	public void setNullTamLote( )
	{
		tamLote = 0.0;
		this.tamLoteModified = true;
		this.tamLoteNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumTamLote( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"TAM_LOTE" );
	}
	public boolean isNullTamLote()
	{
		return tamLoteNull;
	}

	/**
	 * Returns 0 when null; the value is bound with setLong and its null is typed NUMERIC.
	 */
	public long getIdCalculoAlmacen( )
	{
		return idCalculoAlmacen;
	}

	public void setIdCalculoAlmacen( long _idCalculoAlmacen )
	{
		idCalculoAlmacen = _idCalculoAlmacen;
		this.idCalculoAlmacenModified = true;
		this.idCalculoAlmacenNull=false;
	}

	public void setNullIdCalculoAlmacen( )
	{
		idCalculoAlmacen = 0L;
		this.idCalculoAlmacenModified = true;
		this.idCalculoAlmacenNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumIdCalculoAlmacen( Connection _connection, String _where )
					throws SQLException
	{
		// Sums a numeric identifier column, so the result is only meaningful for the caller's own
		// use of the total.
		return sumByCriteria( _connection, _where,"ID_CALCULO_ALMACEN" );
	}
	public boolean isNullIdCalculoAlmacen()
	{
		return idCalculoAlmacenNull;
	}

	public String getUbicacionDefecto( )
	{
		if (ubicacionDefecto == null)
		{
			return "";
		}
		if (ubicacionDefecto.equals("null"))
		{
			return "";
		}
		return ubicacionDefecto;
	}

	public void setUbicacionDefecto( String _ubicacionDefecto )
	{
		ubicacionDefecto = _ubicacionDefecto;
		this.ubicacionDefectoModified = true;
		this.ubicacionDefectoNull = (ubicacionDefecto == null);
	}

	public void setNullUbicacionDefecto( )
	{
		ubicacionDefecto = null;
		this.ubicacionDefectoModified = true;
		this.ubicacionDefectoNull = true;
	}
	public boolean isNullUbicacionDefecto()
	{
		return ubicacionDefectoNull;
	}

	/**
	 * Returns false both for a stored 0 and for a null column; isNullInspRequerida separates the
	 * two.
	 */
	public boolean getInspRequerida( )
	{
		return inspRequerida;
	}

	/**
	 * insert, insertAll and update translate true to 1 and false to 0 when binding this column.
	 */
	public void setInspRequerida( boolean _inspRequerida )
	{
		inspRequerida = _inspRequerida;
		this.inspRequeridaModified = true;
		this.inspRequeridaNull=false;
	}

	public void setNullInspRequerida( )
	{
		// false is the placeholder for null, mirroring the 0.0 used by the numeric setNull
		// methods.
		inspRequerida = false;
		this.inspRequeridaModified = true;
		this.inspRequeridaNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumInspRequerida( Connection _connection, String _where )
					throws SQLException
	{
		// Because the column holds 1 or 0, the sum counts matching rows flagged true. For example,
		// rows holding 1, 0 and 1 give 2.0; null rows add nothing.
		return sumByCriteria( _connection, _where,"INSP_REQUERIDA" );
	}
	public boolean isNullInspRequerida()
	{
		return inspRequeridaNull;
	}

	public double getStockPotencial( )
	{
		return stockPotencial;
	}

	public void setStockPotencial( double _stockPotencial )
	{
		stockPotencial = _stockPotencial;
		this.stockPotencialModified = true;
		this.stockPotencialNull=false;
	}

	public void setNullStockPotencial( )
	{
		stockPotencial = 0.0;
		this.stockPotencialModified = true;
		this.stockPotencialNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockPotencial( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_POTENCIAL" );
	}
	public boolean isNullStockPotencial()
	{
		return stockPotencialNull;
	}

	/**
	 * Returns 0.0 when null. The four INDICE columns share identical handling.
	 */
	public double getIndice1( )
	{
		return indice1;
	}

	public void setIndice1( double _indice1 )
	{
		indice1 = _indice1;
		this.indice1Modified = true;
		this.indice1Null=false;
	}

	public void setNullIndice1( )
	{
		indice1 = 0.0;
		this.indice1Modified = true;
		this.indice1Null=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumIndice1( Connection _connection, String _where )
					throws SQLException
	{
		// Sums INDICE1 with the shared rules: a blank filter covers every row, and no match gives
		// 0.0.
		return sumByCriteria( _connection, _where,"INDICE1" );
	}
	public boolean isNullIndice1()
	{
		return indice1Null;
	}

	public double getIndice2( )
	{
		return indice2;
	}

	public void setIndice2( double _indice2 )
	{
		indice2 = _indice2;
		this.indice2Modified = true;
		this.indice2Null=false;
	}

	public void setNullIndice2( )
	{
		indice2 = 0.0;
		this.indice2Modified = true;
		this.indice2Null=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumIndice2( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"INDICE2" );
	}
	public boolean isNullIndice2()
	{
		return indice2Null;
	}

	public double getIndice3( )
	{
		return indice3;
	}

	public void setIndice3( double _indice3 )
	{
		indice3 = _indice3;
		this.indice3Modified = true;
		this.indice3Null=false;
	}

	public void setNullIndice3( )
	{
		indice3 = 0.0;
		this.indice3Modified = true;
		this.indice3Null=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumIndice3( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"INDICE3" );
	}
	public boolean isNullIndice3()
	{
		return indice3Null;
	}

	public double getIndice4( )
	{
		return indice4;
	}

	public void setIndice4( double _indice4 )
	{
		indice4 = _indice4;
		this.indice4Modified = true;
		this.indice4Null=false;
	}

	public void setNullIndice4( )
	{
		indice4 = 0.0;
		this.indice4Modified = true;
		this.indice4Null=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumIndice4( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"INDICE4" );
	}
	public boolean isNullIndice4()
	{
		return indice4Null;
	}

	/**
	 * Returns 0.0 when null. The value is stored as given, and no other field is derived from it
	 * here.
	 */
	public double getStockTotal( )
	{
		return stockTotal;
	}

	public void setStockTotal( double _stockTotal )
	{
		stockTotal = _stockTotal;
		this.stockTotalModified = true;
		this.stockTotalNull=false;
	}

	public void setNullStockTotal( )
	{
		stockTotal = 0.0;
		this.stockTotalModified = true;
		this.stockTotalNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumStockTotal( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"STOCK_TOTAL" );
	}
	public boolean isNullStockTotal()
	{
		return stockTotalNull;
	}

	public double getCep( )
	{
		return cep;
	}

	public void setCep( double _cep )
	{
		cep = _cep;
		this.cepModified = true;
		this.cepNull=false;
	}

	public void setNullCep( )
	{
		cep = 0.0;
		this.cepModified = true;
		this.cepNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumCep( Connection _connection, String _where )
					throws SQLException
	{
		// Same delegation as the other sum methods, with the column name hard-coded.
		return sumByCriteria( _connection, _where,"CEP" );
	}
	public boolean isNullCep()
	{
		return cepNull;
	}

	public double getPrecioDesde( )
	{
		return precioDesde;
	}

	public void setPrecioDesde( double _precioDesde )
	{
		precioDesde = _precioDesde;
		this.precioDesdeModified = true;
		this.precioDesdeNull=false;
	}

	public void setNullPrecioDesde( )
	{
		precioDesde = 0.0;
		this.precioDesdeModified = true;
		this.precioDesdeNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumPrecioDesde( Connection _connection, String _where )
					throws SQLException
	{
		return sumByCriteria( _connection, _where,"PRECIO_DESDE" );
	}
	public boolean isNullPrecioDesde()
	{
		return precioDesdeNull;
	}

	/**
	 * Returns the stored reference, or null when the column is null.
	 */
	public Date getValidoDesde( )
	{
		return validoDesde;
	}

	public void setValidoDesde( Date _validoDesde )
	{
		// The Null flag is taken from the helper's result, so it matches what will be bound.
		validoDesde = SQLLanguageHelper.simpleDateWithoutTime( _validoDesde );
		this.validoDesdeModified = true;
		this.validoDesdeNull = (validoDesde == null);
	}

	/**
	 *  With this method you set the date exactly as the "date" you pass. With the {@link #setValidoDesde setValidoDesde}
	 *   method you save the date without save the hour, minute and second.
	 * @param _validoDesde Date to set
	 */
	public void setValidoDesdeExtended( Date _validoDesde )
	{
		// No helper call here, so the full millisecond value is later bound through setTimestamp.
		validoDesde = _validoDesde;
		this.validoDesdeModified = true;
		this.validoDesdeNull = (validoDesde == null);
	}

	public void setNullValidoDesde( )
	{
		validoDesde = null;
		this.validoDesdeModified = true;
		this.validoDesdeNull = true;
	}
	public boolean isNullValidoDesde()
	{
		return validoDesdeNull;
	}

	/**
	 * Null or the text null both read as an empty string; isNullNotaInterna tells the cases apart.
	 */
	public String getNotaInterna( )
	{
		if (notaInterna == null)
		{
			return "";
		}
		if (notaInterna.equals("null"))
		{
			return "";
		}
		return notaInterna;
	}

	public void setNotaInterna( String _notaInterna )
	{
		notaInterna = _notaInterna;
		this.notaInternaModified = true;
		this.notaInternaNull = (notaInterna == null);
	}

	public void setNullNotaInterna( )
	{
		notaInterna = null;
		this.notaInternaModified = true;
		this.notaInternaNull = true;
	}
	public boolean isNullNotaInterna()
	{
		return notaInternaNull;
	}

	/**
	 * Same folding rule as the other string getters.
	 */
	public String getDatosBasicos( )
	{
		if (datosBasicos == null)
		{
			return "";
		}
		if (datosBasicos.equals("null"))
		{
			return "";
		}
		return datosBasicos;
	}

	public void setDatosBasicos( String _datosBasicos )
	{
		datosBasicos = _datosBasicos;
		this.datosBasicosModified = true;
		this.datosBasicosNull = (datosBasicos == null);
	}

	public void setNullDatosBasicos( )
	{
		datosBasicos = null;
		this.datosBasicosModified = true;
		this.datosBasicosNull = true;
	}
	public boolean isNullDatosBasicos()
	{
		return datosBasicosNull;
	}

	/**
	 * Same folding rule as the other string getters.
	 */
	public String getPedidoCompras( )
	{
		if (pedidoCompras == null)
		{
			return "";
		}
		if (pedidoCompras.equals("null"))
		{
			return "";
		}
		return pedidoCompras;
	}

	public void setPedidoCompras( String _pedidoCompras )
	{
		pedidoCompras = _pedidoCompras;
		this.pedidoComprasModified = true;
		this.pedidoComprasNull = (pedidoCompras == null);
	}

	public void setNullPedidoCompras( )
	{
		pedidoCompras = null;
		this.pedidoComprasModified = true;
		this.pedidoComprasNull = true;
	}
	public boolean isNullPedidoCompras()
	{
		return pedidoComprasNull;
	}

	/**
	 * Returns 0.0 when null.
	 */
	public double getPrecioFuturo( )
	{
		return precioFuturo;
	}

	public void setPrecioFuturo( double _precioFuturo )
	{
		precioFuturo = _precioFuturo;
		this.precioFuturoModified = true;
		this.precioFuturoNull=false;
	}

	public void setNullPrecioFuturo( )
	{
		precioFuturo = 0.0;
		this.precioFuturoModified = true;
		this.precioFuturoNull=true;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @return Sum of the searched rows.
	 */
	public static double sumPrecioFuturo( Connection _connection, String _where )
					throws SQLException
	{
		// As with the other sums, a null or blank filter sums the whole table.
		return sumByCriteria( _connection, _where,"PRECIO_FUTURO" );
	}
	public boolean isNullPrecioFuturo()
	{
		return precioFuturoNull;
	}

	/**
	 * Builds a separate instance through the public setters, so the copy has every Modified flag
	 * set whatever the source's flags were. copy().insert() therefore lists every column and binds
	 * NULL where the source was null. The key is copied too, so inserting the copy without calling
	 * newId reuses the same ID_RPTO_ALM.
	 */
	public CenmanRptoAlmacen copy()
	{
		CenmanRptoAlmacen newObj = new CenmanRptoAlmacen();
		// Null-ness is tested through the flag rather than the value, because numeric fields hold
		// 0.0 or 0 when null.
		if (ptoPedidoNull)
		{
			newObj.setNullPtoPedido();
		}
		else
		{
			newObj.setPtoPedido( this.getPtoPedido() );
		}
		if (idRptoAlmNull)
		{
			newObj.setNullIdRptoAlm();
		}
		else
		{
			newObj.setIdRptoAlm( this.getIdRptoAlm() );
		}
		// setNullCreateDate and setCreateDate both mark the copy's column as modified, so either
		// branch leaves it flagged.
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			// The plain setter is used, not setCreateDateExtended, so the copy's date passes
			// through SQLLanguageHelper.simpleDateWithoutTime.
			newObj.setCreateDate( this.getCreateDate() );
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate( this.getUpdateDate() );
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser( this.getUpdateUser() );
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram( this.getUpdateProgram() );
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			// The lock is copied as is. It matters only if the copy is later updated or deleted,
			// because insert writes 1.
			newObj.setOptimistLock( this.getOptimistLock() );
		}
		if (idRptoNull)
		{
			newObj.setNullIdRpto();
		}
		else
		{
			newObj.setIdRpto( this.getIdRpto() );
		}
		if (codAlmacenNull)
		{
			newObj.setNullCodAlmacen();
		}
		else
		{
			// Copied through the getter, so the copy receives the folded form of the value.
			newObj.setCodAlmacen( this.getCodAlmacen() );
		}
		if (impUnitarioNull)
		{
			newObj.setNullImpUnitario();
		}
		else
		{
			newObj.setImpUnitario( this.getImpUnitario() );
		}
		if (stockNull)
		{
			newObj.setNullStock();
		}
		else
		{
			newObj.setStock( this.getStock() );
		}
		if (cantidadPteNull)
		{
			newObj.setNullCantidadPte();
		}
		else
		{
			newObj.setCantidadPte( this.getCantidadPte() );
		}
		if (stockSegNull)
		{
			newObj.setNullStockSeg();
		}
		else
		{
			newObj.setStockSeg( this.getStockSeg() );
		}
		if (stockEnValeNull)
		{
			newObj.setNullStockEnVale();
		}
		else
		{
			newObj.setStockEnVale( this.getStockEnVale() );
		}
		if (ubicacionNull)
		{
			newObj.setNullUbicacion();
		}
		else
		{
			newObj.setUbicacion( this.getUbicacion() );
		}
		if (costeMedioNull)
		{
			newObj.setNullCosteMedio();
		}
		else
		{
			newObj.setCosteMedio( this.getCosteMedio() );
		}
		if (ultimoCosteNull)
		{
			newObj.setNullUltimoCoste();
		}
		else
		{
			newObj.setUltimoCoste( this.getUltimoCoste() );
		}
		if (stockOnHandNull)
		{
			newObj.setNullStockOnHand();
		}
		else
		{
			newObj.setStockOnHand( this.getStockOnHand() );
		}
		if (stockConfirmacionNull)
		{
			newObj.setNullStockConfirmacion();
		}
		else
		{
			newObj.setStockConfirmacion( this.getStockConfirmacion() );
		}
		if (stockCaducadoNull)
		{
			newObj.setNullStockCaducado();
		}
		else
		{
			newObj.setStockCaducado( this.getStockCaducado() );
		}
		if (stockCuarentenaNull)
		{
			newObj.setNullStockCuarentena();
		}
		else
		{
			newObj.setStockCuarentena( this.getStockCuarentena() );
		}
		if (stockCalidadNull)
		{
			newObj.setNullStockCalidad();
		}
		else
		{
			newObj.setStockCalidad( this.getStockCalidad() );
		}
		if (stockMaxNull)
		{
			newObj.setNullStockMax();
		}
		else
		{
			newObj.setStockMax( this.getStockMax() );
		}
		if (stockMinNull)
		{
			newObj.setNullStockMin();
		}
		else
		{
			newObj.setStockMin( this.getStockMin() );
		}
		if (codigoAbcNull)
		{
			newObj.setNullCodigoAbc();
		}
		else
		{
			newObj.setCodigoAbc( this.getCodigoAbc() );
		}
		if (plazoCompraNull)
		{
			newObj.setNullPlazoCompra();
		}
		else
		{
			newObj.setPlazoCompra( this.getPlazoCompra() );
		}
		if (tamLoteNull)
		{
			newObj.setNullTamLote();
		}
		else
		{
			newObj.setTamLote( this.getTamLote() );
		}
		if (idCalculoAlmacenNull)
		{
			newObj.setNullIdCalculoAlmacen();
		}
		else
		{
			newObj.setIdCalculoAlmacen( this.getIdCalculoAlmacen() );
		}
		if (ubicacionDefectoNull)
		{
			newObj.setNullUbicacionDefecto();
		}
		else
		{
			newObj.setUbicacionDefecto( this.getUbicacionDefecto() );
		}
		// The boolean is copied together with its Null flag, so a null stays null rather than
		// becoming false.
		if (inspRequeridaNull)
		{
			newObj.setNullInspRequerida();
		}
		else
		{
			newObj.setInspRequerida( this.getInspRequerida() );
		}
		if (stockPotencialNull)
		{
			newObj.setNullStockPotencial();
		}
		else
		{
			newObj.setStockPotencial( this.getStockPotencial() );
		}
		if (indice1Null)
		{
			newObj.setNullIndice1();
		}
		else
		{
			newObj.setIndice1( this.getIndice1() );
		}
		if (indice2Null)
		{
			newObj.setNullIndice2();
		}
		else
		{
			newObj.setIndice2( this.getIndice2() );
		}
		if (indice3Null)
		{
			newObj.setNullIndice3();
		}
		else
		{
			newObj.setIndice3( this.getIndice3() );
		}
		if (indice4Null)
		{
			newObj.setNullIndice4();
		}
		else
		{
			newObj.setIndice4( this.getIndice4() );
		}
		if (stockTotalNull)
		{
			newObj.setNullStockTotal();
		}
		else
		{
			newObj.setStockTotal( this.getStockTotal() );
		}
		if (cepNull)
		{
			newObj.setNullCep();
		}
		else
		{
			newObj.setCep( this.getCep() );
		}
		if (precioDesdeNull)
		{
			newObj.setNullPrecioDesde();
		}
		else
		{
			newObj.setPrecioDesde( this.getPrecioDesde() );
		}
		if (validoDesdeNull)
		{
			newObj.setNullValidoDesde();
		}
		else
		{
			newObj.setValidoDesde( this.getValidoDesde() );
		}
		if (notaInternaNull)
		{
			newObj.setNullNotaInterna();
		}
		else
		{
			newObj.setNotaInterna( this.getNotaInterna() );
		}
		if (datosBasicosNull)
		{
			newObj.setNullDatosBasicos();
		}
		else
		{
			newObj.setDatosBasicos( this.getDatosBasicos() );
		}
		if (pedidoComprasNull)
		{
			newObj.setNullPedidoCompras();
		}
		else
		{
			newObj.setPedidoCompras( this.getPedidoCompras() );
		}
		if (precioFuturoNull)
		{
			newObj.setNullPrecioFuturo();
		}
		else
		{
			newObj.setPrecioFuturo( this.getPrecioFuturo() );
		}

		// No database access happens here; the copy is written only when the caller invokes
		// insert, insertAll or update on it.
		return newObj;
	}

	/**
	 * Marks all the class fields (columns) as if they have not been changed
	 */
	protected void resetModifiedFlags()
	{
		// insert, insertAll, update (when it actually executes) and loadResultSet all call this,
		// so the next update sends only the columns changed after that point. Values and Null
		// flags are left untouched.
		ptoPedidoModified = false;
		idRptoAlmModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idRptoModified = false;
		codAlmacenModified = false;
		impUnitarioModified = false;
		stockModified = false;
		cantidadPteModified = false;
		stockSegModified = false;
		stockEnValeModified = false;
		ubicacionModified = false;
		costeMedioModified = false;
		ultimoCosteModified = false;
		stockOnHandModified = false;
		stockConfirmacionModified = false;
		stockCaducadoModified = false;
		stockCuarentenaModified = false;
		stockCalidadModified = false;
		stockMaxModified = false;
		stockMinModified = false;
		codigoAbcModified = false;
		plazoCompraModified = false;
		tamLoteModified = false;
		idCalculoAlmacenModified = false;
		ubicacionDefectoModified = false;
		inspRequeridaModified = false;
		stockPotencialModified = false;
		indice1Modified = false;
		indice2Modified = false;
		indice3Modified = false;
		indice4Modified = false;
		stockTotalModified = false;
		cepModified = false;
		precioDesdeModified = false;
		validoDesdeModified = false;
		notaInternaModified = false;
		datosBasicosModified = false;
		pedidoComprasModified = false;
		precioFuturoModified = false;
	}

	/**
	 * Marks all the class fields (columns) as if they have been changed
	 */
	protected void setModifiedFlags()
	{
		// Only delete calls this here. After the row is removed, flagging every column lets a
		// later insert write the whole object back, including its null columns.
		ptoPedidoModified = true;
		idRptoAlmModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idRptoModified = true;
		codAlmacenModified = true;
		impUnitarioModified = true;
		stockModified = true;
		cantidadPteModified = true;
		stockSegModified = true;
		stockEnValeModified = true;
		ubicacionModified = true;
		costeMedioModified = true;
		ultimoCosteModified = true;
		stockOnHandModified = true;
		stockConfirmacionModified = true;
		stockCaducadoModified = true;
		stockCuarentenaModified = true;
		stockCalidadModified = true;
		stockMaxModified = true;
		stockMinModified = true;
		codigoAbcModified = true;
		plazoCompraModified = true;
		tamLoteModified = true;
		idCalculoAlmacenModified = true;
		ubicacionDefectoModified = true;
		inspRequeridaModified = true;
		stockPotencialModified = true;
		indice1Modified = true;
		indice2Modified = true;
		indice3Modified = true;
		indice4Modified = true;
		stockTotalModified = true;
		cepModified = true;
		precioDesdeModified = true;
		validoDesdeModified = true;
		notaInternaModified = true;
		datosBasicosModified = true;
		pedidoComprasModified = true;
		precioFuturoModified = true;
	}

	/** This method insert the data in the database. It insert
	* only the fields modified. The optimistLock is fixed in 1 because its a new register.
	* @param _connection JDBC Connection
	* @return executed method.
	* @throws SQLException Error in database
	*/
	public boolean insert( Connection _connection )
					throws SQLException
	{
		// The initial capacities are only sizing hints; StringBuffer grows if the column list
		// turns out longer.
		StringBuffer strColumns = new StringBuffer( 15 * 41 );
		StringBuffer strValues = new StringBuffer( 129 );
		// cFirstTime starts as a space and becomes a comma after the first column. For two columns
		// the lists come out as a leading space, "A","B", and a leading space, ?,?, with no stray
		// leading comma.
		char cFirstTime = ' ';
		// Each block below adds one double-quoted column name and one placeholder when its
		// Modified flag is set. The binding section further down tests the same flags in the same
		// order; a mismatch between the two sequences would shift values into the wrong columns.
		if ( ptoPedidoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "PTO_PEDIDO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		// The key is inserted only if it has been set. newId or setIdRptoAlm must run first for
		// the new row to receive an ID_RPTO_ALM from this object.
		if ( idRptoAlmModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_RPTO_ALM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		// Dates are listed here when modified, even if null; their values are bound later as
		// Timestamp or as a DATE-typed NULL.
		if ( createDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CREATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( updateDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( updateUserModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_USER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( updateProgramModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_PROGRAM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( idRptoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_RPTO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( codAlmacenModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "COD_ALMACEN" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( impUnitarioModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_UNITARIO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( cantidadPteModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CANTIDAD_PTE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockSegModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_SEG" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockEnValeModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_EN_VALE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( ubicacionModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UBICACION" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( costeMedioModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "COSTE_MEDIO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( ultimoCosteModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ULTIMO_COSTE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockOnHandModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_ON_HAND" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockConfirmacionModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_CONFIRMACION" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockCaducadoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_CADUCADO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockCuarentenaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_CUARENTENA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockCalidadModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_CALIDAD" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockMaxModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_MAX" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockMinModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_MIN" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( codigoAbcModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CODIGO_ABC" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( plazoCompraModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "PLAZO_COMPRA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( tamLoteModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "TAM_LOTE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( idCalculoAlmacenModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_CALCULO_ALMACEN" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( ubicacionDefectoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UBICACION_DEFECTO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		// The boolean column is listed like any other; its 1/0 encoding happens at binding time.
		if ( inspRequeridaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "INSP_REQUERIDA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockPotencialModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_POTENCIAL" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( indice1Modified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "INDICE1" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( indice2Modified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "INDICE2" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( indice3Modified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "INDICE3" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( indice4Modified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "INDICE4" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( stockTotalModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "STOCK_TOTAL" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( cepModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CEP" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( precioDesdeModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "PRECIO_DESDE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( validoDesdeModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "VALIDO_DESDE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( notaInternaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "NOTA_INTERNA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( datosBasicosModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "DATOS_BASICOS" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( pedidoComprasModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "PEDIDO_COMPRAS" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if ( precioFuturoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "PRECIO_FUTURO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is always appended last, whatever optimistLockModified says, so even an
		// object with no setters called yields a valid one-column insert.
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime=',';

		// Example: with only ID_RPTO_ALM and STOCK modified, the sentence is INSERT INTO
		// CENMAN_RPTO_ALMACEN( "ID_RPTO_ALM","STOCK","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strSentence = new StringBuffer( 43 + strColumns.length() + strValues.length());
		strSentence.append( "INSERT INTO CENMAN_RPTO_ALMACEN" );
		strSentence.append( "(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );

		// Declared outside the try so that the finally block can close it after either outcome.
		PreparedStatement ps = null;
		// iIndex is the one-based JDBC parameter position. It advances only for columns that
		// produced a placeholder above, so positions stay dense.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// In the example above, PTO_PEDIDO is skipped, ID_RPTO_ALM takes position 1, STOCK
			// position 2 and OPTIMIST_LOCK position 3.
			if ( ptoPedidoModified )
			{
				// A modified column whose Null flag is set is bound as SQL NULL, with a type code
				// that follows the Java type: DOUBLE, NUMERIC, DATE or VARCHAR.
				if (ptoPedidoNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,ptoPedido);
				}
				iIndex++;
			}
			if ( idRptoAlmModified )
			{
				if (idRptoAlmNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idRptoAlm);
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if (createDateNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					// Bound as a Timestamp built from the millisecond value, so a time of day kept
					// by setCreateDateExtended is written too.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if ( idRptoModified )
			{
				if (idRptoNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idRpto);
				}
				iIndex++;
			}
			if ( codAlmacenModified )
			{
				if (codAlmacenNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codAlmacen);
				}
				iIndex++;
			}
			if ( impUnitarioModified )
			{
				if (impUnitarioNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,impUnitario);
				}
				iIndex++;
			}
			if ( stockModified )
			{
				if (stockNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stock);
				}
				iIndex++;
			}
			if ( cantidadPteModified )
			{
				if (cantidadPteNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,cantidadPte);
				}
				iIndex++;
			}
			if ( stockSegModified )
			{
				if (stockSegNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockSeg);
				}
				iIndex++;
			}
			if ( stockEnValeModified )
			{
				if (stockEnValeNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockEnVale);
				}
				iIndex++;
			}
			if ( ubicacionModified )
			{
				if (ubicacionNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,ubicacion);
				}
				iIndex++;
			}
			if ( costeMedioModified )
			{
				if (costeMedioNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,costeMedio);
				}
				iIndex++;
			}
			if ( ultimoCosteModified )
			{
				if (ultimoCosteNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,ultimoCoste);
				}
				iIndex++;
			}
			if ( stockOnHandModified )
			{
				if (stockOnHandNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockOnHand);
				}
				iIndex++;
			}
			if ( stockConfirmacionModified )
			{
				if (stockConfirmacionNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockConfirmacion);
				}
				iIndex++;
			}
			if ( stockCaducadoModified )
			{
				if (stockCaducadoNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockCaducado);
				}
				iIndex++;
			}
			if ( stockCuarentenaModified )
			{
				if (stockCuarentenaNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockCuarentena);
				}
				iIndex++;
			}
			if ( stockCalidadModified )
			{
				if (stockCalidadNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockCalidad);
				}
				iIndex++;
			}
			if ( stockMaxModified )
			{
				if (stockMaxNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockMax);
				}
				iIndex++;
			}
			if ( stockMinModified )
			{
				if (stockMinNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockMin);
				}
				iIndex++;
			}
			if ( codigoAbcModified )
			{
				if (codigoAbcNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codigoAbc);
				}
				iIndex++;
			}
			if ( plazoCompraModified )
			{
				if (plazoCompraNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,plazoCompra);
				}
				iIndex++;
			}
			if ( tamLoteModified )
			{
				if (tamLoteNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,tamLote);
				}
				iIndex++;
			}
			if ( idCalculoAlmacenModified )
			{
				if (idCalculoAlmacenNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idCalculoAlmacen);
				}
				iIndex++;
			}
			if ( ubicacionDefectoModified )
			{
				if (ubicacionDefectoNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,ubicacionDefecto);
				}
				iIndex++;
			}
			if ( inspRequeridaModified )
			{
				// The boolean becomes 1 or 0 in a numeric column, and a null is bound as NUMERIC.
				if (inspRequeridaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else if (this.inspRequerida == true)
				{
					ps.setInt(iIndex,1);
				}
				else
				{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if ( stockPotencialModified )
			{
				if (stockPotencialNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockPotencial);
				}
				iIndex++;
			}
			if ( indice1Modified )
			{
				if (indice1Null)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,indice1);
				}
				iIndex++;
			}
			if ( indice2Modified )
			{
				if (indice2Null)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,indice2);
				}
				iIndex++;
			}
			if ( indice3Modified )
			{
				if (indice3Null)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,indice3);
				}
				iIndex++;
			}
			if ( indice4Modified )
			{
				if (indice4Null)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,indice4);
				}
				iIndex++;
			}
			if ( stockTotalModified )
			{
				if (stockTotalNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,stockTotal);
				}
				iIndex++;
			}
			if ( cepModified )
			{
				if (cepNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,cep);
				}
				iIndex++;
			}
			if ( precioDesdeModified )
			{
				if (precioDesdeNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,precioDesde);
				}
				iIndex++;
			}
			if ( validoDesdeModified )
			{
				if (validoDesdeNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(validoDesde.getTime()));
				}
				iIndex++;
			}
			if ( notaInternaModified )
			{
				if (notaInternaNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,notaInterna);
				}
				iIndex++;
			}
			if ( datosBasicosModified )
			{
				if (datosBasicosNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,datosBasicos);
				}
				iIndex++;
			}
			if ( pedidoComprasModified )
			{
				if (pedidoComprasNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,pedidoCompras);
				}
				iIndex++;
			}
			if ( precioFuturoModified )
			{
				if (precioFuturoNull)
				{
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex,precioFuturo);
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK, bound to 1 for a new row. setOptimistLock(1)
			// mirrors this in memory before execution, so the field is already 1 even if
			// executeUpdate then throws.
			ps.setLong(iIndex,1);
			setOptimistLock( 1 );
			// The affected-row count is not checked; any failure reaches the caller as a
			// SQLException.
			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed on success and on failure alike; the connection stays open
			// and remains the caller's.
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw. After a failure the flags stay set, so
		// the same insert can be retried. The return value is always true.
		resetModifiedFlags();
		return(true);
	}

	/** This method insert the data in the database. It insert every
	* field of the registry, even if the fields are not modified. To use when you want to assure
	* the insertion of all the fields that you assigned.
	* The optimistLock is fixed in 1 because its a new register.
	* @param _connection JDBC Connection
	* @return executed method.
	* @throws SQLException Error in database
	*/
	public boolean insertAll( Connection _connection )
					throws SQLException
		{
			// Same resource pattern as insert: the statement is prepared inside try and closed in
			// finally.
			PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Unlike insert, the SQL is fixed, so every column is written and the Modified flags
			// are ignored. Columns never set go in as NULL, because their Null flags start true.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (ptoPedidoNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,ptoPedido);
			}
			// The index advances after every column, null or not, keeping each value aligned with
			// its position in SQL_INSERT_ALL.
			iIndex++;
			if (idRptoAlmNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idRptoAlm);
			}
			iIndex++;
			// A date set through a plain setter is written as that setter stored it; an Extended
			// value keeps its time of day.
			if (createDateNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (idRptoNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idRpto);
			}
			iIndex++;
			if (codAlmacenNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codAlmacen);
			}
			iIndex++;
			if (impUnitarioNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impUnitario);
			}
			iIndex++;
			if (stockNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stock);
			}
			iIndex++;
			if (cantidadPteNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,cantidadPte);
			}
			iIndex++;
			if (stockSegNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockSeg);
			}
			iIndex++;
			if (stockEnValeNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockEnVale);
			}
			iIndex++;
			if (ubicacionNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,ubicacion);
			}
			iIndex++;
			if (costeMedioNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,costeMedio);
			}
			iIndex++;
			if (ultimoCosteNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,ultimoCoste);
			}
			iIndex++;
			if (stockOnHandNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockOnHand);
			}
			iIndex++;
			if (stockConfirmacionNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockConfirmacion);
			}
			iIndex++;
			if (stockCaducadoNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockCaducado);
			}
			iIndex++;
			if (stockCuarentenaNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockCuarentena);
			}
			iIndex++;
			if (stockCalidadNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockCalidad);
			}
			iIndex++;
			if (stockMaxNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockMax);
			}
			iIndex++;
			if (stockMinNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockMin);
			}
			iIndex++;
			if (codigoAbcNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codigoAbc);
			}
			iIndex++;
			if (plazoCompraNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,plazoCompra);
			}
			iIndex++;
			if (tamLoteNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,tamLote);
			}
			iIndex++;
			if (idCalculoAlmacenNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idCalculoAlmacen);
			}
			iIndex++;
			if (ubicacionDefectoNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,ubicacionDefecto);
			}
			iIndex++;
			if (inspRequeridaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				// Same 1/0 encoding as in insert, written as a conditional expression.
				ps.setInt(iIndex,(inspRequerida?1:0));
			}
			iIndex++;
			if (stockPotencialNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockPotencial);
			}
			iIndex++;
			if (indice1Null)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,indice1);
			}
			iIndex++;
			if (indice2Null)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,indice2);
			}
			iIndex++;
			if (indice3Null)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,indice3);
			}
			iIndex++;
			if (indice4Null)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,indice4);
			}
			iIndex++;
			if (stockTotalNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,stockTotal);
			}
			iIndex++;
			if (cepNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,cep);
			}
			iIndex++;
			if (precioDesdeNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,precioDesde);
			}
			iIndex++;
			if (validoDesdeNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(validoDesde.getTime()));
			}
			iIndex++;
			if (notaInternaNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,notaInterna);
			}
			iIndex++;
			if (datosBasicosNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,datosBasicos);
			}
			iIndex++;
			if (pedidoComprasNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,pedidoCompras);
			}
			iIndex++;
			if (precioFuturoNull)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,precioFuturo);
			}
			iIndex++;
			// The position after PRECIO_FUTURO is OPTIMIST_LOCK, the last column in
			// SQL_INSERT_ALL, bound to 1 for a new row.
			ps.setLong(iIndex,1);
			setOptimistLock( 1 );
			// As in insert, the in-memory lock is already 1 when this executes.
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Clears every Modified flag, including the one just set by setOptimistLock(1).
		resetModifiedFlags();
		return(true);
	}

	/** This method update the data in the database. It update
	* only the fields modified. The method control the optimisticLock before insert the data.
	* The method increase in 1 the optimisticLock before save it in the register if the field
	* have modified.
	* @param _connection JDBC Connection
	* @throws SQLException Error in database
	* @throws GcgcCorruptedRegisterException The OptimisLock of the register changed, it have been modified by other user.
	* @return executed method.
	*/
	public boolean update( Connection _connection )throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement psUpdate;
		// The capacity is a sizing hint only. Column names in the SET list are not quoted, unlike
		// in insert.
		StringBuffer strSet = new StringBuffer( 701 );
		char cFirstTime = ' ';
		// Records whether any data column was flagged. OPTIMIST_LOCK does not count, so changing
		// only the lock never issues an UPDATE.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1; // por defecto 1
		// Each block adds COLUMN=? for a flagged column. The binding section must follow the
		// identical order so that parameter positions line up.
		if (ptoPedidoModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "PTO_PEDIDO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Including the key in SET is allowed; the WHERE clause later binds the same in-memory
		// idRptoAlm.
		if (idRptoAlmModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_RPTO_ALM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "CREATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_USER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_PROGRAM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRptoModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_RPTO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAlmacenModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_ALMACEN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (impUnitarioModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_UNITARIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cantidadPteModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "CANTIDAD_PTE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockSegModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_SEG" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockEnValeModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_EN_VALE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ubicacionModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "UBICACION" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (costeMedioModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "COSTE_MEDIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ultimoCosteModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "ULTIMO_COSTE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockOnHandModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_ON_HAND" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockConfirmacionModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_CONFIRMACION" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockCaducadoModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_CADUCADO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockCuarentenaModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_CUARENTENA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockCalidadModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_CALIDAD" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockMaxModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_MAX" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockMinModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_MIN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codigoAbcModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "CODIGO_ABC" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (plazoCompraModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "PLAZO_COMPRA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tamLoteModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "TAM_LOTE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCalculoAlmacenModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_CALCULO_ALMACEN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ubicacionDefectoModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "UBICACION_DEFECTO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Listed like any other column; the value is encoded as 1 or 0 when bound.
		if (inspRequeridaModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "INSP_REQUERIDA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockPotencialModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_POTENCIAL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (indice1Modified)
		{
			strSet.append( cFirstTime );
			strSet.append( "INDICE1" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (indice2Modified)
		{
			strSet.append( cFirstTime );
			strSet.append( "INDICE2" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (indice3Modified)
		{
			strSet.append( cFirstTime );
			strSet.append( "INDICE3" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (indice4Modified)
		{
			strSet.append( cFirstTime );
			strSet.append( "INDICE4" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stockTotalModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "STOCK_TOTAL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cepModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "CEP" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (precioDesdeModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "PRECIO_DESDE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (validoDesdeModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "VALIDO_DESDE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (notaInternaModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "NOTA_INTERNA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (datosBasicosModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "DATOS_BASICOS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pedidoComprasModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "PEDIDO_COMPRAS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (precioFuturoModified)
		{
			strSet.append( cFirstTime );
			strSet.append( "PRECIO_FUTURO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always appended last in SET. When nothing else is flagged it is added
		// too, but then discarded, because the statement is never built.
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );
		// With no flagged data column, the method skips the database entirely, leaves the lock and
		// flags unchanged, and still returns true.
		if (hasColumnToUpdate == true )
		{
			StringBuffer strSentence = new StringBuffer( 29 + strSet.length() + 42 );
			strSentence.append( "UPDATE CENMAN_RPTO_ALMACEN" );
			strSentence.append( " " );
			strSentence.append( "SET" );
			strSentence.append( " " );
			strSentence.append( strSet );
			strSentence.append( " " );
			// Example: optimistLock 42, key 500 and only STOCK flagged give UPDATE
			// CENMAN_RPTO_ALMACEN SET STOCK=?,OPTIMIST_LOCK=? WHERE ID_RPTO_ALM=? AND
			// OPTIMIST_LOCK=?, with parameters stock, 43, 500, 42.
			strSentence.append( "WHERE ID_RPTO_ALM=? AND OPTIMIST_LOCK=?" );
			psUpdate = null;
			int iIndex = 1;
			// One-based position counter shared by the SET values and the two WHERE parameters
			// that follow them.
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// The flag tests below must match the SET-building order above, block for block.
				if ( ptoPedidoModified )
				{
							if (ptoPedidoNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,ptoPedido );
							}
					iIndex++;
				}
				if ( idRptoAlmModified )
				{
							if (idRptoAlmNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.NUMERIC);
							}
							else
							{
								psUpdate.setLong( iIndex,idRptoAlm );
							}
					iIndex++;
				}
				if ( createDateModified )
				{
							if (createDateNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DATE);
							}
							else
							{
								psUpdate.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
							}
					iIndex++;
				}
				if ( updateDateModified )
				{
							if (updateDateNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DATE);
							}
							else
							{
								psUpdate.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
							}
					iIndex++;
				}
				if ( updateUserModified )
				{
							if (updateUserNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,updateUser );
							}
					iIndex++;
				}
				if ( updateProgramModified )
				{
							if (updateProgramNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,updateProgram );
							}
					iIndex++;
				}
				if ( idRptoModified )
				{
							if (idRptoNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.NUMERIC);
							}
							else
							{
								psUpdate.setLong( iIndex,idRpto );
							}
					iIndex++;
				}
				if ( codAlmacenModified )
				{
							if (codAlmacenNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,codAlmacen );
							}
					iIndex++;
				}
				if ( impUnitarioModified )
				{
							if (impUnitarioNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,impUnitario );
							}
					iIndex++;
				}
				if ( stockModified )
				{
							if (stockNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stock );
							}
					iIndex++;
				}
				if ( cantidadPteModified )
				{
							if (cantidadPteNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,cantidadPte );
							}
					iIndex++;
				}
				if ( stockSegModified )
				{
							if (stockSegNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockSeg );
							}
					iIndex++;
				}
				if ( stockEnValeModified )
				{
							if (stockEnValeNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockEnVale );
							}
					iIndex++;
				}
				if ( ubicacionModified )
				{
							if (ubicacionNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,ubicacion );
							}
					iIndex++;
				}
				if ( costeMedioModified )
				{
							if (costeMedioNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,costeMedio );
							}
					iIndex++;
				}
				if ( ultimoCosteModified )
				{
							if (ultimoCosteNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,ultimoCoste );
							}
					iIndex++;
				}
				if ( stockOnHandModified )
				{
							if (stockOnHandNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockOnHand );
							}
					iIndex++;
				}
				if ( stockConfirmacionModified )
				{
							if (stockConfirmacionNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockConfirmacion );
							}
					iIndex++;
				}
				if ( stockCaducadoModified )
				{
							if (stockCaducadoNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockCaducado );
							}
					iIndex++;
				}
				if ( stockCuarentenaModified )
				{
							if (stockCuarentenaNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockCuarentena );
							}
					iIndex++;
				}
				if ( stockCalidadModified )
				{
							if (stockCalidadNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockCalidad );
							}
					iIndex++;
				}
				if ( stockMaxModified )
				{
							if (stockMaxNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockMax );
							}
					iIndex++;
				}
				if ( stockMinModified )
				{
							if (stockMinNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockMin );
							}
					iIndex++;
				}
				if ( codigoAbcModified )
				{
							if (codigoAbcNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,codigoAbc );
							}
					iIndex++;
				}
				if ( plazoCompraModified )
				{
							if (plazoCompraNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,plazoCompra );
							}
					iIndex++;
				}
				if ( tamLoteModified )
				{
							if (tamLoteNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,tamLote );
							}
					iIndex++;
				}
				if ( idCalculoAlmacenModified )
				{
							if (idCalculoAlmacenNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.NUMERIC);
							}
							else
							{
								psUpdate.setLong( iIndex,idCalculoAlmacen );
							}
					iIndex++;
				}
				if ( ubicacionDefectoModified )
				{
							if (ubicacionDefectoNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,ubicacionDefecto );
							}
					iIndex++;
				}
				// NULL is typed NUMERIC, and true and false become 1 and 0, the same encoding as
				// in insert.
				if ( inspRequeridaModified )
				{
							if (inspRequeridaNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.NUMERIC);
							}
							else if ( inspRequerida == true )
							{
								psUpdate.setInt(iIndex,1);
							}
							else
							{
								psUpdate.setInt(iIndex,0);
							}
					iIndex++;
				}
				if ( stockPotencialModified )
				{
							if (stockPotencialNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockPotencial );
							}
					iIndex++;
				}
				if ( indice1Modified )
				{
							if (indice1Null)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,indice1 );
							}
					iIndex++;
				}
				if ( indice2Modified )
				{
							if (indice2Null)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,indice2 );
							}
					iIndex++;
				}
				if ( indice3Modified )
				{
							if (indice3Null)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,indice3 );
							}
					iIndex++;
				}
				if ( indice4Modified )
				{
							if (indice4Null)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,indice4 );
							}
					iIndex++;
				}
				if ( stockTotalModified )
				{
							if (stockTotalNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,stockTotal );
							}
					iIndex++;
				}
				if ( cepModified )
				{
							if (cepNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,cep );
							}
					iIndex++;
				}
				if ( precioDesdeModified )
				{
							if (precioDesdeNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,precioDesde );
							}
					iIndex++;
				}
				if ( validoDesdeModified )
				{
							if (validoDesdeNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DATE);
							}
							else
							{
								psUpdate.setTimestamp( iIndex, new Timestamp(validoDesde.getTime()) );
							}
					iIndex++;
				}
				if ( notaInternaModified )
				{
							if (notaInternaNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,notaInterna );
							}
					iIndex++;
				}
				if ( datosBasicosModified )
				{
							if (datosBasicosNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,datosBasicos );
							}
					iIndex++;
				}
				if ( pedidoComprasModified )
				{
							if (pedidoComprasNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.VARCHAR);
							}
							else
							{
								psUpdate.setString( iIndex,pedidoCompras );
							}
					iIndex++;
				}
				if ( precioFuturoModified )
				{
							if (precioFuturoNull)
							{
								psUpdate.setNull( iIndex,java.sql.Types.DOUBLE);
							}
							else
							{
								psUpdate.setDouble( iIndex,precioFuturo );
							}
					iIndex++;
				}
				// The next lock value is derived from the in-memory one: 42 becomes 43, 0 becomes
				// 1, and 99 or more becomes 1.
				if(this.optimistLock < 99)
				{
					lNextOptimistLock=this.optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1; // wraps around after 99
				}
				// The new lock value fills the OPTIMIST_LOCK=? placeholder that closes the SET
				// list.
				psUpdate.setLong( iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE parameters come last: the in-memory key, then the lock value read
				// earlier. The row matches only if no other writer has advanced OPTIMIST_LOCK
				// since.
				psUpdate.setLong( iIndex,idRptoAlm);
				iIndex++;
				psUpdate.setLong( iIndex,optimistLock);
				// Zero affected rows means the key is absent or the lock differs. Because the
				// exception is thrown before the state changes below, the in-memory lock and flags
				// are unchanged, so the caller can reread the row and retry.
				if ( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_RPTO_ALMACEN");
				}
			}
			finally
			{
				// Closing in finally releases the statement whether the update succeeded, found no
				// row, or failed.
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Only after a successful execution does the object adopt the new lock, keeping it
			// equal to the stored value for the next update or delete.
			setOptimistLock( lNextOptimistLock);
			resetModifiedFlags();
		}
		// true is returned both after a real update and when nothing was flagged.
		return(true);
	}

	/** This method delete the data in the database. It delete
	* only one row in the database depend of the primary key.
	* @param _connection JDBC Connection
	* @throws SQLException Error in database
	* @throws GcgcCorruptedRegisterException The OptimisLock of the register changed, it have been modified by other user.
	* @return executed method.
	*/
	public boolean delete( Connection _connection )throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Only the key and the lock are bound; Modified flags and the other fields play no
			// part.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex,idRptoAlm);
			iIndex++;
			// The lock must equal the stored value, which holds after read, insert or a successful
			// update.
			ps.setLong( iIndex,optimistLock);
			// Zero rows raises the same exception as update, whether the row is gone or its lock
			// has moved on.
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_RPTO_ALMACEN");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Flagging every column prepares the object for a full re-insert. Values and the lock
		// field are left as they were, though insert will replace the lock with 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * This method read the data in the database. It read
	* only one row in the database depend of the primary key.
	* @param _connection JDBC Connection
	* @param _idRptoAlm ID_RPTO_ALM field
	* @throws SQLException Error in database
	* @return The register read. If the register is not found in the database the method return a null.
	*/
	public static CenmanRptoAlmacen read(Connection _connection, long _idRptoAlm)
					throws SQLException
	{
		// A blank instance is filled from the first row or replaced by null, so callers must check
		// for null before using the result.
		CenmanRptoAlmacen refCenmanRptoAlmacen = new CenmanRptoAlmacen();
		PreparedStatement ps = null;
		int iIndex = 1;
		// Prepared outside any try block, unlike the write methods.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex, _idRptoAlm);
		iIndex++;
		// The key is the primary key, so at most one row is expected and only the first one is
		// loaded.
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			// loadResultSet clears the Modified flags, so an immediate update sends nothing until
			// a setter is called.
			refCenmanRptoAlmacen.loadResultSet(rs);
		}
		else
		{
			// Not found is reported as a null return rather than an exception.
			refCenmanRptoAlmacen = null;
		}
		// The loaded object keeps its own values and holds no JDBC reference once the statement is
		// closed.
		ps.close();
		return refCenmanRptoAlmacen;
	}

	/** This method is called to fill the class with data.
	* This method came from the database reader.
	* @param _rs ResultSet
	* @throws SQLException Error in database
	*/
	public void loadResultSet(ResultSet _rs)
					throws SQLException
	{
		// Each primitive is read and wasNull then sets its Null flag. For a SQL NULL, the JDBC
		// getters yield 0 or false, which matches what the setNull methods store.
		ptoPedido=_rs.getDouble("PTO_PEDIDO");
		this.ptoPedidoNull = _rs.wasNull();
		// This works on the row the cursor currently sits on and never advances it; callers move
		// the cursor themselves.
		idRptoAlm=_rs.getLong("ID_RPTO_ALM");
		this.idRptoAlmNull = _rs.wasNull();
		// getDate is called a second time to build the field. wasNull then reflects that last
		// read, which agrees with the null test above.
		if ( _rs.getDate("CREATE_DATE") != null )
		{
			createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate=null;
		}
		// A null date sets both the field and its flag, keeping the two consistent.
		this.createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null )
		{
			updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate=null;
		}
		this.updateDateNull = _rs.wasNull();
		// String columns keep the driver's value as is, including null.
		updateUser=_rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		// The lock read here is the value update and delete will compare against, so an object
		// needs this load, or a prior insert, before those calls can succeed.
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		idRpto=_rs.getLong("ID_RPTO");
		this.idRptoNull = _rs.wasNull();
		codAlmacen=_rs.getString("COD_ALMACEN");
		this.codAlmacenNull = _rs.wasNull();
		impUnitario=_rs.getDouble("IMP_UNITARIO");
		this.impUnitarioNull = _rs.wasNull();
		stock=_rs.getDouble("STOCK");
		this.stockNull = _rs.wasNull();
		cantidadPte=_rs.getDouble("CANTIDAD_PTE");
		this.cantidadPteNull = _rs.wasNull();
		stockSeg=_rs.getDouble("STOCK_SEG");
		this.stockSegNull = _rs.wasNull();
		stockEnVale=_rs.getDouble("STOCK_EN_VALE");
		this.stockEnValeNull = _rs.wasNull();
		ubicacion=_rs.getString("UBICACION");
		this.ubicacionNull = _rs.wasNull();
		costeMedio=_rs.getDouble("COSTE_MEDIO");
		this.costeMedioNull = _rs.wasNull();
		ultimoCoste=_rs.getDouble("ULTIMO_COSTE");
		this.ultimoCosteNull = _rs.wasNull();
		stockOnHand=_rs.getDouble("STOCK_ON_HAND");
		this.stockOnHandNull = _rs.wasNull();
		stockConfirmacion=_rs.getDouble("STOCK_CONFIRMACION");
		this.stockConfirmacionNull = _rs.wasNull();
		stockCaducado=_rs.getDouble("STOCK_CADUCADO");
		this.stockCaducadoNull = _rs.wasNull();
		stockCuarentena=_rs.getDouble("STOCK_CUARENTENA");
		this.stockCuarentenaNull = _rs.wasNull();
		stockCalidad=_rs.getDouble("STOCK_CALIDAD");
		this.stockCalidadNull = _rs.wasNull();
		stockMax=_rs.getDouble("STOCK_MAX");
		this.stockMaxNull = _rs.wasNull();
		stockMin=_rs.getDouble("STOCK_MIN");
		this.stockMinNull = _rs.wasNull();
		codigoAbc=_rs.getString("CODIGO_ABC");
		this.codigoAbcNull = _rs.wasNull();
		plazoCompra=_rs.getDouble("PLAZO_COMPRA");
		this.plazoCompraNull = _rs.wasNull();
		tamLote=_rs.getDouble("TAM_LOTE");
		this.tamLoteNull = _rs.wasNull();
		idCalculoAlmacen=_rs.getLong("ID_CALCULO_ALMACEN");
		this.idCalculoAlmacenNull = _rs.wasNull();
		ubicacionDefecto=_rs.getString("UBICACION_DEFECTO");
		this.ubicacionDefectoNull = _rs.wasNull();
		// The numeric 1/0 column is read with getBoolean, so 1 reads as true and 0 as false.
		inspRequerida=_rs.getBoolean("INSP_REQUERIDA");
		this.inspRequeridaNull = _rs.wasNull();
		stockPotencial=_rs.getDouble("STOCK_POTENCIAL");
		this.stockPotencialNull = _rs.wasNull();
		indice1=_rs.getDouble("INDICE1");
		this.indice1Null = _rs.wasNull();
		indice2=_rs.getDouble("INDICE2");
		this.indice2Null = _rs.wasNull();
		indice3=_rs.getDouble("INDICE3");
		this.indice3Null = _rs.wasNull();
		indice4=_rs.getDouble("INDICE4");
		this.indice4Null = _rs.wasNull();
		stockTotal=_rs.getDouble("STOCK_TOTAL");
		this.stockTotalNull = _rs.wasNull();
		cep=_rs.getDouble("CEP");
		this.cepNull = _rs.wasNull();
		precioDesde=_rs.getDouble("PRECIO_DESDE");
		this.precioDesdeNull = _rs.wasNull();
		// Read through getDate, in the same way as the create and update dates.
		if ( _rs.getDate("VALIDO_DESDE") != null )
		{
			validoDesde=new Date(_rs.getDate("VALIDO_DESDE").getTime());
		}
		else
		{
			validoDesde=null;
		}
		this.validoDesdeNull = _rs.wasNull();
		notaInterna=_rs.getString("NOTA_INTERNA");
		this.notaInternaNull = _rs.wasNull();
		datosBasicos=_rs.getString("DATOS_BASICOS");
		this.datosBasicosNull = _rs.wasNull();
		pedidoCompras=_rs.getString("PEDIDO_COMPRAS");
		this.pedidoComprasNull = _rs.wasNull();
		precioFuturo=_rs.getDouble("PRECIO_FUTURO");
		this.precioFuturoNull = _rs.wasNull();
		resetModifiedFlags(); // to assure that is not modified
	}

	/** Search data table for information.
	 * @param _connection Database connection.
	 * @param _where Filter (without use "WHERE"). May be null or empty and in this
	 * case the engine returns all rows.
	 * @param _sort Sort (without use "ORDER BY"). May be null or empty and in this
	 * case no ORDER BY clause is added.
	 * @throws SQLException Database error.
	 * @return Vector full of CenmanRptoAlmacen object.
	 * @see com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen CenmanRptoAlmacen
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		// The filter and sort strings are concatenated verbatim into the SQL, so they must be
		// valid SQL written against this table's column names.
		String ls_query = "SELECT * " + "FROM CENMAN_RPTO_ALMACEN ";
		CenmanRptoAlmacen myCenmanRptoAlmacen;
		// A null or whitespace-only filter omits WHERE and returns every row. For example, _where
		// "STOCK > 0" and _sort "COD_ALMACEN" give SELECT * FROM CENMAN_RPTO_ALMACEN WHERE STOCK >
		// 0 ORDER BY COD_ALMACEN.
		if (_where != null && _where.trim().length() > 0)
		{
			ls_query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			ls_query += " ORDER BY " + _sort + " ";
		}
		// A plain Statement is used, because the caller's text cannot be bound as parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_query);
		// The Vector is raw. Each element is a CenmanRptoAlmacen loaded through loadResultSet, so
		// its flags are clear and its lock is ready for update or delete.
		Vector myCenmanRptoAlmacenes = new  Vector();
		while(ls_rs.next())
		{
			myCenmanRptoAlmacen = new CenmanRptoAlmacen();
			myCenmanRptoAlmacen.loadResultSet(ls_rs);
			myCenmanRptoAlmacenes.addElement (myCenmanRptoAlmacen);
		}
		// Every row is loaded before the result set and statement are closed, so the returned
		// objects outlive them. An empty match returns an empty Vector, never null.
		ls_rs.close();
		myStatement.close();
		return myCenmanRptoAlmacenes;
	}

	/** Search data table for information.
	 * @param _connection Database connection.
	 * @param _where Filter (without use "WHERE"). May be null or empty and in this
	 * case the engine returns all rows.
	 * @param _sort Sort (without use "ORDER BY"). May be null or empty and in this
	 * case no ORDER BY clause is added.
	 * @return Iterator full of CenmanRptoAlmacen object.
	 * @see com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen CenmanRptoAlmacen
	 * @throws SQLException Database error.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		// Builds the same query text as search, with the same blank-filter and blank-sort rules.
		String ls_query = "SELECT * " + "FROM CENMAN_RPTO_ALMACEN ";
		if (_where != null && _where.trim().length() > 0)
		{
			ls_query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			ls_query += " ORDER BY " + _sort + " ";
		}
		// The Statement is not closed here. Ownership passes to the returned iterator, whose close
		// method closes the statement through the result set.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_query);
		// The iterator constructor already advances to the first row, so rows stream one at a time
		// instead of being loaded up front.
		ISQLIterator itCenmanRptoAlmacenes = new SQLIterator(ls_rs);
		return itCenmanRptoAlmacenes;
	}

	/** Gets the count of rows that matchs a criteria.
	 * @param _connection Database connection.
	 * @param _where Filter (without use "WHERE"). May be null or empty and in this
	 * case the engine returns all rows.
	 * @return The row count.
	 * @throws SQLException Database error.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException
	{
		// The sort argument is absent because it is irrelevant to a count.
		String ls_query = "SELECT COUNT(*) AS RECORD_COUNT " + "FROM CENMAN_RPTO_ALMACEN ";
		if (_where != null && _where.trim().length() > 0)
		{
			ls_query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_query);
		// COUNT(*) always returns exactly one row, so next() is called without checking its
		// result; no matches gives 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Return the sum of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @param _columnName columnName to sum.
	 * @return Sum of the searched rows.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		// The column name goes straight into SUM(...). The public sum methods pass fixed names,
		// which is why this helper is private.
		String ls_query = "SELECT SUM(" + _columnName + ") AS SUMATORY " + "FROM CENMAN_RPTO_ALMACEN ";
		if (_where != null && _where.trim().length() > 0)
		{
			ls_query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_query);
		ls_rs.next();
		// getDouble maps a NULL sum, from no rows or only null values, to 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException
	{
		// A generic aggregate: _function and _columnName are inserted as text, so MAX and STOCK
		// produce SELECT MAX(STOCK) AS CALCULATION FROM CENMAN_RPTO_ALMACEN.
		String ls_query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " + "FROM CENMAN_RPTO_ALMACEN ";
		if (_where != null && _where.trim().length() > 0)
		{
			ls_query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_query);
		// Stays null when no row comes back or when the aggregate itself is NULL.
		Object obj_result = null;
		if(ls_rs.next())
		{
			// getObject returns whatever type the driver chooses for the aggregate.
			obj_result = ls_rs.getObject("CALCULATION");

			// BigDecimal results become Double, and Timestamp results become java.sql.Date
			// carrying the same milliseconds. Any other type, such as String, is returned
			// unchanged.
			if (obj_result instanceof BigDecimal)
			{
				// Numero
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			}
			else if (obj_result instanceof Timestamp)
			{
				// Fecha
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Return the max of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @param _columnName columnName to evaluate.
	 * @return max of the searched rows.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		// The result type depends on the column: Double when the driver returns BigDecimal,
		// java.sql.Date when it returns Timestamp, and null when nothing matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Return the min of the searched rows.
	 * @param _connection JDBC Connection
	 * @param _where Where condition to get the data. Can be an empty string or null.
	 * @param _columnName columnName to evaluate.
	 * @return min of the searched rows.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		// Same conversions and null rules as maxByCriteria, with MIN as the aggregate.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of the named sequence from the default generator, passing this
		// class's name, and stores it through setIdRptoAlm so that the key is flagged for the next
		// insert.
		this.setIdRptoAlm(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RPTO_ALMACEN", this.getClass().getName(), _connection));
	}
	public void newId() throws SQLException
	{
		// Convenience form for callers without a connection: it borrows one from the shared Pool
		// for the sequence call alone.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// The connection goes back to the pool even when the sequence call throws.
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**SQLIterator is a implementation of Iterator to read for data in the table.*/
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * rs is the live cursor, and ne records whether the cursor currently sits on an unread
		 * row; one row is always read ahead.
		 */
		ResultSet rs;
		/**
		 * Set by the constructor and by every successful next, and read by hasNext.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs)
				throws SQLException
		{
			rs = _rs;
			// Advancing here lets hasNext answer without touching the cursor. An empty result set
			// leaves ne false at once.
			ne = rs.next();
		}

		public boolean hasNext()
				throws SQLException
		{
			// Repeated calls have no side effects, because only next moves the cursor.
			return ne;
		}

		public java.lang.Object next()
				throws SQLException
		{
			// Example with two rows: the constructor moves to row 1; the first next loads row 1
			// and moves to row 2; the second loads row 2 and ne becomes false; a third call throws
			// NoSuchElementException.
			if (hasNext())
			{
				CenmanRptoAlmacen myCenmanRptoAlmacen = new CenmanRptoAlmacen();
				myCenmanRptoAlmacen.loadResultSet(rs);
				// The cursor moves only after the current row has been fully copied into the new
				// object.
				ne = rs.next();
				return myCenmanRptoAlmacen;
			}
			else
			{
				// Thrown when the read-ahead found no further row, following the java.util
				// Iterator contract.
				throw new NoSuchElementException();
			}
		}

		public void close()
				throws SQLException
		{
			// The statement is taken from the result set and closed first, then the result set
			// itself. Callers of searchIterator must call this, since nothing else here closes
			// that statement.
			rs.getStatement().close();
			rs.close();
		}

	}

}
