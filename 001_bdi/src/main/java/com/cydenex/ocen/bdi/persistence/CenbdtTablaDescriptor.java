/*
 * Maps one row of CENBDT_TABLA_DESCRIPTOR, keyed by IDTAB, to an object that keeps a value, a null
 * flag and a modified flag for each column, and moves that row to and from the database over a
 * JDBC connection the caller supplies. Setters mark columns as modified. insert and update build
 * their SQL from only the marked columns, while insertAll writes all fourteen. loadResultSet,
 * insert, insertAll and a successful update clear the marks. OPTIMIST_LOCK is an optimistic-lock
 * counter: inserts start it at 1, each update must match the held value and then advances it, and
 * delete must match it as well. Static helpers run searches, counts and aggregates with WHERE and
 * ORDER BY text written by the caller, and SQLIterator reads rows lazily from an open result set.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

/**
*	Persistence class for table CENBDT_TABLA_DESCRIPTOR.
*
*/
public class CenbdtTablaDescriptor
{
	// ---	BEGIN SQL Sentences
	// insertAll
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TABLA_DESCRIPTOR(IDTAB,FEC_HOR_ACT,COD_USUARIO_ACT,DESCRIPCION,TIPO_OBJETO,NOMBRE_OBJETO,SUBSCRIPCION_MODULO,SUBSCRIPCION_ID,NOMBRE_TABLA,MODULO_PROPIETARIO,GESTION,METODO_DESC,MULTILANGUAGE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	// delete
	private static final String SQL_DELETE = "DELETE FROM CENBDT_TABLA_DESCRIPTOR WHERE IDTAB=? AND OPTIMIST_LOCK=?";

	// read
	private static final String SQL_READ = "SELECT * FROM CENBDT_TABLA_DESCRIPTOR WHERE IDTAB=?";

	// ---	END SQL Sentences

	// Properties

	/**
	*	Property IDTAB
	**/
	private String idtab;

	/**
	 * Starts true, so a new object treats IDTAB as SQL NULL until a setter stores a non-null value
	 * or loadResultSet reads one.
	 */
	private boolean idtabNull = true;

	/**
	 * Set by each IDTAB setter and cleared by resetModifiedFlags. insert and update include IDTAB
	 * only while this flag is true.
	 */
	private boolean idtabModified =	false;

	/**
	*	Property FEC_HOR_ACT
	**/
	private Date fecHorAct;

	/**
	 * Kept apart from the value so that code can check for SQL NULL without testing the Date
	 * reference.
	 */
	private boolean fecHorActNull = true;

	/**
	 * If this is still false when insert or update runs, those methods first stamp the current
	 * time through setFecHorAct, which sets this flag.
	 */
	private boolean fecHorActModified =	false;

	/**
	*	Property COD_USUARIO_ACT
	**/
	private String codUsuarioAct;

	/**
	 * Same pattern as idtabNull: true until a non-null value is set or read.
	 */
	private boolean codUsuarioActNull = true;

	private boolean codUsuarioActModified =	false;

	/**
	*	Property OPTIMIST_LOCK
	**/
	private long optimistLock;

	/**
	 * A long cannot hold SQL NULL, so this flag carries that state. setNullOptimistLock also sets
	 * the value to 0.
	 */
	private boolean optimistLockNull = true;

	/**
	 * insert and update write OPTIMIST_LOCK on every call without checking this flag.
	 */
	private boolean optimistLockModified =	false;

	/**
	*	Property DESCRIPCION
	**/
	private String descripcion;

	private boolean descripcionNull = true;

	private boolean descripcionModified =	false;

	/**
	*	Property TIPO_OBJETO
	**/
	private String tipoObjeto;

	private boolean tipoObjetoNull = true;

	private boolean tipoObjetoModified =	false;

	/**
	*	Property NOMBRE_OBJETO
	**/
	private String nombreObjeto;

	private boolean nombreObjetoNull = true;

	private boolean nombreObjetoModified =	false;

	/**
	*	Property SUBSCRIPCION_MODULO
	**/
	private long subscripcionModulo;

	/**
	 * As with OPTIMIST_LOCK, this flag rather than a zero value is what marks SQL NULL.
	 */
	private boolean subscripcionModuloNull = true;

	private boolean subscripcionModuloModified =	false;

	/**
	*	Property SUBSCRIPCION_ID
	**/
	private long subscripcionId;

	/**
	 * Same rule as subscripcionModuloNull: a stored 0 and SQL NULL differ only here.
	 */
	private boolean subscripcionIdNull = true;

	private boolean subscripcionIdModified =	false;

	/**
	*	Property NOMBRE_TABLA
	**/
	private String nombreTabla;

	private boolean nombreTablaNull = true;

	private boolean nombreTablaModified =	false;

	/**
	*	Property MODULO_PROPIETARIO
	**/
	private String moduloPropietario;

	private boolean moduloPropietarioNull = true;

	private boolean moduloPropietarioModified =	false;

	/**
	*	Property GESTION
	**/
	private long gestion;

	/**
	 * Tells SQL NULL apart from a real 0 in GESTION.
	 */
	private boolean gestionNull = true;

	private boolean gestionModified =	false;

	/**
	*	Property METODO_DESC
	**/
	private String metodoDesc;

	private boolean metodoDescNull = true;

	private boolean metodoDescModified =	false;

	/**
	*	Property MULTILANGUAGE
	**/
	private String multilanguage;

	private boolean multilanguageNull = true;

	private boolean multilanguageModified =	false;

	// setter & getter
	/**
	*	Property IDTAB
	**/


	public String getIdtab()
	{
		// A Java null and the literal text "null" both come back as an empty string, so callers
		// never get null from this getter. Use isNullIdtab to detect a real SQL NULL.
		if	(this.idtab	== null)
		{
			return "";
		}
		else if	(this.idtab.equals("null"))
		{
			return "";
		}

		return this.idtab;

	}


	/**
	 * Passing null here has the same effect as setNullIdtab: the column is marked and flagged as
	 * SQL NULL.
	 */
	public void	setIdtab(String _idtab)
	{
		this.idtab = _idtab;

		this.idtabModified = true;

		// The null flag follows the argument, so this setter alone keeps the value and the flag
		// consistent.
		this.idtabNull = this.idtab	== null;
	}



	public void	setNullIdtab()
	{
		this.idtab = null;

		this.idtabModified = true;

		this.idtabNull = true;
	}




	/**
	 * Reports the flag, not the value. After setIdtab("null") this returns false, while getIdtab
	 * returns "".
	 */
	public boolean isNullIdtab()
	{
		return this.idtabNull;
	}




	/**
	*	Property FEC_HOR_ACT
	**/


	public Date getFecHorAct()
	{
		// Returns the stored Date reference itself, which may be null. Unlike the string getters,
		// there is no empty substitute.
		return this.fecHorAct;

	}


	public void	setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;

		this.fecHorActModified = true;

		this.fecHorActNull = this.fecHorAct	== null;
	}


	/**
	 * Stores the value, the modified mark and the null flag exactly as setFecHorAct does.
	 */
	public void	setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;

		this.fecHorActModified = true;

		this.fecHorActNull = this.fecHorAct	== null;
	}


	/**
	 * Marks the column as modified, so insert and update will bind it as a DATE-typed NULL.
	 */
	public void	setNullFecHorAct()
	{
		this.fecHorAct = null;

		this.fecHorActModified = true;

		this.fecHorActNull = true;
	}




	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}




	/**
	*	Property COD_USUARIO_ACT
	**/


	public String getCodUsuarioAct()
	{
		// Same empty-string rule as getIdtab: null or the text "null" gives "".
		if	(this.codUsuarioAct	== null)
		{
			return "";
		}
		else if	(this.codUsuarioAct.equals("null"))
		{
			return "";
		}

		return this.codUsuarioAct;

	}


	public void	setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;

		this.codUsuarioActModified = true;

		this.codUsuarioActNull = this.codUsuarioAct	== null;
	}



	public void	setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;

		this.codUsuarioActModified = true;

		this.codUsuarioActNull = true;
	}




	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}




	/**
	*	Property OPTIMIST_LOCK
	**/


	public long getOptimistLock()
	{
		// Returns 0 when the column is SQL NULL. Check isNullOptimistLock to tell that apart from
		// a stored 0.
		return this.optimistLock;

	}


	/**
	 * update and delete use this value as the expected row version in their WHERE clause, so
	 * setting it by hand changes which version those calls will match.
	 */
	public void	setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;

		this.optimistLockModified = true;

		this.optimistLockNull = false;
	}



	/**
	 * Sets the value to 0 and the flag to true, because the primitive field cannot hold null.
	 */
	public void	setNullOptimistLock()
	{
		this.optimistLock = 0;

		this.optimistLockModified = true;

		this.optimistLockNull = true;
	}


	/**
	 * Sums this column over the rows matching _where by delegating to sumByCriteria. A null or
	 * blank _where sums the whole table.
	 */
	public static double sumOptimistLock(Connection _connection, String	_where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}




	/**
	*	Property DESCRIPCION
	**/


	public String getDescripcion()
	{
		// Same empty-string rule as getIdtab.
		if	(this.descripcion == null)
		{
			return "";
		}
		else if	(this.descripcion.equals("null"))
		{
			return "";
		}

		return this.descripcion;

	}


	public void	setDescripcion(String _descripcion)
	{
		this.descripcion = _descripcion;

		this.descripcionModified = true;

		this.descripcionNull = this.descripcion	== null;
	}



	public void	setNullDescripcion()
	{
		this.descripcion = null;

		this.descripcionModified = true;

		this.descripcionNull = true;
	}




	public boolean isNullDescripcion()
	{
		return this.descripcionNull;
	}




	/**
	*	Property TIPO_OBJETO
	**/


	public String getTipoObjeto()
	{
		// Same empty-string rule as getIdtab.
		if	(this.tipoObjeto == null)
		{
			return "";
		}
		else if	(this.tipoObjeto.equals("null"))
		{
			return "";
		}

		return this.tipoObjeto;

	}


	public void	setTipoObjeto(String _tipoObjeto)
	{
		this.tipoObjeto = _tipoObjeto;

		this.tipoObjetoModified = true;

		this.tipoObjetoNull = this.tipoObjeto == null;
	}



	public void	setNullTipoObjeto()
	{
		this.tipoObjeto = null;

		this.tipoObjetoModified = true;

		this.tipoObjetoNull = true;
	}




	public boolean isNullTipoObjeto()
	{
		return this.tipoObjetoNull;
	}




	/**
	*	Property NOMBRE_OBJETO
	**/


	public String getNombreObjeto()
	{
		// Same empty-string rule as getIdtab.
		if	(this.nombreObjeto == null)
		{
			return "";
		}
		else if	(this.nombreObjeto.equals("null"))
		{
			return "";
		}

		return this.nombreObjeto;

	}


	public void	setNombreObjeto(String _nombreObjeto)
	{
		this.nombreObjeto = _nombreObjeto;

		this.nombreObjetoModified = true;

		this.nombreObjetoNull = this.nombreObjeto == null;
	}



	public void	setNullNombreObjeto()
	{
		this.nombreObjeto = null;

		this.nombreObjetoModified = true;

		this.nombreObjetoNull = true;
	}




	public boolean isNullNombreObjeto()
	{
		return this.nombreObjetoNull;
	}




	/**
	*	Property SUBSCRIPCION_MODULO
	**/


	public long getSubscripcionModulo()
	{
		return this.subscripcionModulo;

	}


	/**
	 * Any long, including 0, counts as non-null here. Only setNullSubscripcionModulo produces SQL
	 * NULL.
	 */
	public void	setSubscripcionModulo(long _subscripcionModulo)
	{
		this.subscripcionModulo = _subscripcionModulo;

		this.subscripcionModuloModified = true;

		this.subscripcionModuloNull = false;
	}



	public void	setNullSubscripcionModulo()
	{
		this.subscripcionModulo = 0;

		this.subscripcionModuloModified = true;

		this.subscripcionModuloNull = true;
	}


	/**
	 * Delegates to sumByCriteria for the SUBSCRIPCION_MODULO column, so a match with no rows
	 * returns 0.0.
	 */
	public static double sumSubscripcionModulo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "SUBSCRIPCION_MODULO");
	}


	public boolean isNullSubscripcionModulo()
	{
		return this.subscripcionModuloNull;
	}




	/**
	*	Property SUBSCRIPCION_ID
	**/


	public long getSubscripcionId()
	{
		return this.subscripcionId;

	}


	/**
	 * Any long, including 0, clears the null flag.
	 */
	public void	setSubscripcionId(long _subscripcionId)
	{
		this.subscripcionId = _subscripcionId;

		this.subscripcionIdModified = true;

		this.subscripcionIdNull = false;
	}



	public void	setNullSubscripcionId()
	{
		this.subscripcionId = 0;

		this.subscripcionIdModified = true;

		this.subscripcionIdNull = true;
	}


	/**
	 * Delegates to sumByCriteria for the SUBSCRIPCION_ID column.
	 */
	public static double sumSubscripcionId(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "SUBSCRIPCION_ID");
	}


	public boolean isNullSubscripcionId()
	{
		return this.subscripcionIdNull;
	}




	/**
	*	Property NOMBRE_TABLA
	**/


	public String getNombreTabla()
	{
		// Same empty-string rule as getIdtab.
		if	(this.nombreTabla == null)
		{
			return "";
		}
		else if	(this.nombreTabla.equals("null"))
		{
			return "";
		}

		return this.nombreTabla;

	}


	public void	setNombreTabla(String _nombreTabla)
	{
		this.nombreTabla = _nombreTabla;

		this.nombreTablaModified = true;

		this.nombreTablaNull = this.nombreTabla	== null;
	}



	public void	setNullNombreTabla()
	{
		this.nombreTabla = null;

		this.nombreTablaModified = true;

		this.nombreTablaNull = true;
	}




	public boolean isNullNombreTabla()
	{
		return this.nombreTablaNull;
	}




	/**
	*	Property MODULO_PROPIETARIO
	**/


	public String getModuloPropietario()
	{
		// Same empty-string rule as getIdtab.
		if	(this.moduloPropietario	== null)
		{
			return "";
		}
		else if	(this.moduloPropietario.equals("null"))
		{
			return "";
		}

		return this.moduloPropietario;

	}


	public void	setModuloPropietario(String _moduloPropietario)
	{
		this.moduloPropietario = _moduloPropietario;

		this.moduloPropietarioModified = true;

		this.moduloPropietarioNull = this.moduloPropietario	== null;
	}



	public void	setNullModuloPropietario()
	{
		this.moduloPropietario = null;

		this.moduloPropietarioModified = true;

		this.moduloPropietarioNull = true;
	}




	public boolean isNullModuloPropietario()
	{
		return this.moduloPropietarioNull;
	}




	/**
	*	Property GESTION
	**/


	public long getGestion()
	{
		return this.gestion;

	}


	/**
	 * Any long, including 0, clears the null flag. Only setNullGestion yields SQL NULL.
	 */
	public void	setGestion(long _gestion)
	{
		this.gestion = _gestion;

		this.gestionModified = true;

		this.gestionNull = false;
	}



	public void	setNullGestion()
	{
		this.gestion = 0;

		this.gestionModified = true;

		this.gestionNull = true;
	}


	/**
	 * Delegates to sumByCriteria for the GESTION column.
	 */
	public static double sumGestion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "GESTION");
	}


	public boolean isNullGestion()
	{
		return this.gestionNull;
	}




	/**
	*	Property METODO_DESC
	**/


	public String getMetodoDesc()
	{
		// Same empty-string rule as getIdtab.
		if	(this.metodoDesc ==	null)
		{
			return "";
		}
		else if	(this.metodoDesc.equals("null"))
		{
			return "";
		}

		return this.metodoDesc;

	}


	public void	setMetodoDesc(String _metodoDesc)
	{
		this.metodoDesc	= _metodoDesc;

		this.metodoDescModified	= true;

		this.metodoDescNull	= this.metodoDesc == null;
	}



	public void	setNullMetodoDesc()
	{
		this.metodoDesc	= null;

		this.metodoDescModified	= true;

		this.metodoDescNull	= true;
	}




	public boolean isNullMetodoDesc()
	{
		return this.metodoDescNull;
	}




	/**
	*	Property MULTILANGUAGE
	**/


	public String getMultilanguage()
	{
		// Same empty-string rule as getIdtab.
		if	(this.multilanguage	== null)
		{
			return "";
		}
		else if	(this.multilanguage.equals("null"))
		{
			return "";
		}

		return this.multilanguage;

	}


	public void	setMultilanguage(String	_multilanguage)
	{
		this.multilanguage = _multilanguage;

		this.multilanguageModified = true;

		this.multilanguageNull = this.multilanguage == null;
	}



	public void	setNullMultilanguage()
	{
		this.multilanguage = null;

		this.multilanguageModified = true;

		this.multilanguageNull = true;
	}




	public boolean isNullMultilanguage()
	{
		return this.multilanguageNull;
	}




	// Utilities

	public CenbdtTablaDescriptor copy()
	{
		// Every column goes through a setter or a setNull method, so every modified flag in the
		// new object is true whatever the source flags were. An insert of the copy therefore names
		// all columns.
		CenbdtTablaDescriptor newObj = new CenbdtTablaDescriptor();

		if	(this.idtabNull)
		{
			newObj.setNullIdtab();
		}
		else
		{
			// String values are copied through their getters, so the copy receives each getter's
			// result rather than the raw field.
			newObj.setIdtab(this.getIdtab());
		}

		if	(this.fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			// The Date reference is passed on as is, so both objects hold the same Date instance.
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if	(this.codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}

		if	(this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			// The lock value is copied too, so the copy matches the same row version in update or
			// delete.
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if	(this.descripcionNull)
		{
			newObj.setNullDescripcion();
		}
		else
		{
			newObj.setDescripcion(this.getDescripcion());
		}

		if	(this.tipoObjetoNull)
		{
			newObj.setNullTipoObjeto();
		}
		else
		{
			newObj.setTipoObjeto(this.getTipoObjeto());
		}

		if	(this.nombreObjetoNull)
		{
			newObj.setNullNombreObjeto();
		}
		else
		{
			newObj.setNombreObjeto(this.getNombreObjeto());
		}

		if	(this.subscripcionModuloNull)
		{
			newObj.setNullSubscripcionModulo();
		}
		else
		{
			newObj.setSubscripcionModulo(this.getSubscripcionModulo());
		}

		if	(this.subscripcionIdNull)
		{
			newObj.setNullSubscripcionId();
		}
		else
		{
			newObj.setSubscripcionId(this.getSubscripcionId());
		}

		if	(this.nombreTablaNull)
		{
			newObj.setNullNombreTabla();
		}
		else
		{
			newObj.setNombreTabla(this.getNombreTabla());
		}

		if	(this.moduloPropietarioNull)
		{
			newObj.setNullModuloPropietario();
		}
		else
		{
			newObj.setModuloPropietario(this.getModuloPropietario());
		}

		if	(this.gestionNull)
		{
			newObj.setNullGestion();
		}
		else
		{
			newObj.setGestion(this.getGestion());
		}

		if	(this.metodoDescNull)
		{
			newObj.setNullMetodoDesc();
		}
		else
		{
			newObj.setMetodoDesc(this.getMetodoDesc());
		}

		if	(this.multilanguageNull)
		{
			newObj.setNullMultilanguage();
		}
		else
		{
			newObj.setMultilanguage(this.getMultilanguage());
		}


		return newObj;
	}


	/**
	 * Called at the end of insert, insertAll, a successful update and loadResultSet. After that,
	 * the next update sends only the columns set since then.
	 */
	protected void resetModifiedFlags()
	{
		this.idtabModified  = false;

		this.fecHorActModified  = false;

		this.codUsuarioActModified  = false;

		this.optimistLockModified  = false;

		this.descripcionModified  = false;

		this.tipoObjetoModified  = false;

		this.nombreObjetoModified  = false;

		this.subscripcionModuloModified  = false;

		this.subscripcionIdModified  = false;

		this.nombreTablaModified  = false;

		this.moduloPropietarioModified  = false;

		this.gestionModified  = false;

		this.metodoDescModified  = false;

		this.multilanguageModified  = false;

	}

	/**
	 * Marks every column as modified. delete calls it so that inserting the same object again
	 * names every column.
	 */
	protected void setModifiedFlags()
	{
		this.idtabModified  = true;

		this.fecHorActModified  = true;

		this.codUsuarioActModified  = true;

		this.optimistLockModified  = true;

		this.descripcionModified  = true;

		this.tipoObjetoModified  = true;

		this.nombreObjetoModified  = true;

		this.subscripcionModuloModified  = true;

		this.subscripcionIdModified  = true;

		this.nombreTablaModified  = true;

		this.moduloPropietarioModified  = true;

		this.gestionModified  = true;

		this.metodoDescModified  = true;

		this.multilanguageModified  = true;

	}

	// Persistence operations

	public boolean insert(Connection _connection) throws SQLException
	{
		// These are initial capacities only. StringBuffer grows if the column list turns out
		// longer.
		StringBuffer strColumns = new StringBuffer(216);
		StringBuffer strValues	= new StringBuffer(42);
		// Separator written before each column: a space for the first, then a comma, so no
		// trailing comma ever needs removing.
		char cFirstTime = ' ';

		// Stamps FEC_HOR_ACT with the current time unless the caller set it, even to null. This
		// also marks the column, so it is always part of the insert.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}


		// Each marked column adds a quoted name and a ? placeholder, in the fixed order the
		// binding loop below repeats.
		if	(idtabModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IDTAB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(descripcionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(tipoObjetoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_OBJETO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(nombreObjetoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_OBJETO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(subscripcionModuloModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SUBSCRIPCION_MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(subscripcionIdModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SUBSCRIPCION_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(nombreTablaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_TABLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(moduloPropietarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULO_PROPIETARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(gestionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GESTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(metodoDescModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("METODO_DESC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if	(multilanguageModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MULTILANGUAGE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}


		// OPTIMIST_LOCK is added last with no flag check, so its placeholder is always the final
		// one. With only FEC_HOR_ACT and DESCRIPCION marked, the columns read '
		// "FEC_HOR_ACT","DESCRIPCION","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 47 only sizes the buffer for the fixed INSERT prefix, the VALUES text and the closing
		// parenthesis.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_TABLA_DESCRIPTOR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		try
		{
			// Parameters are bound in the same flag order used to build the column list. iIndex
			// advances only for marked columns, so each value lines up with its placeholder.
			int iIndex = 1;
			ps = _connection.prepareStatement(strSentence.toString());

			if  (idtabModified)
			{
				if (idtabNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, idtab);
				}

				iIndex++;
			}

			if  (fecHorActModified)
			{
				// A null date is bound with the DATE type, while a present one is sent as a
				// Timestamp built from its milliseconds.
				if (fecHorActNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}

				iIndex++;
			}

			if  (codUsuarioActModified)
			{
				if (codUsuarioActNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codUsuarioAct);
				}

				iIndex++;
			}

			if  (descripcionModified)
			{
				if (descripcionNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, descripcion);
				}

				iIndex++;
			}

			if  (tipoObjetoModified)
			{
				if (tipoObjetoNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, tipoObjeto);
				}

				iIndex++;
			}

			if  (nombreObjetoModified)
			{
				if (nombreObjetoNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, nombreObjeto);
				}

				iIndex++;
			}

			if  (subscripcionModuloModified)
			{
				if (subscripcionModuloNull)
				{
					// Long columns use NUMERIC when bound as NULL.
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, subscripcionModulo);
				}

				iIndex++;
			}

			if  (subscripcionIdModified)
			{
				if (subscripcionIdNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, subscripcionId);
				}

				iIndex++;
			}

			if  (nombreTablaModified)
			{
				if (nombreTablaNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, nombreTabla);
				}

				iIndex++;
			}

			if  (moduloPropietarioModified)
			{
				if (moduloPropietarioNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, moduloPropietario);
				}

				iIndex++;
			}

			if  (gestionModified)
			{
				if (gestionNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, gestion);
				}

				iIndex++;
			}

			if  (metodoDescModified)
			{
				if (metodoDescNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, metodoDesc);
				}

				iIndex++;
			}

			if  (multilanguageModified)
			{
				if (multilanguageNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, multilanguage);
				}

				iIndex++;
			}

			// Every new row starts at lock value 1. The object is set to match, so a following
			// update or delete finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally


		{
			// Closes the statement whether executeUpdate succeeded or threw.
			if (ps != null) ps.close();
		}

		// Reached only when executeUpdate did not throw. Clearing the marks here means a later
		// update sends only the changes made after the insert.
		resetModifiedFlags();

		// Failures surface as SQLException, so the returned value is always true.
		return true;
	}

	/**
	 * Writes all fourteen columns through the fixed SQL_INSERT_ALL statement and ignores the
	 * modified flags. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset date is inserted
	 * as NULL.
	 */
	public boolean insertAll(Connection	_connection) throws
	SQLException
	{
		PreparedStatement ps	= null;
		try
		{
			// The bind order must follow the column list in SQL_INSERT_ALL exactly, with
			// OPTIMIST_LOCK as the fourteenth parameter.
			int iIndex = 1;
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idtabNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,idtab);
			}

			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}

			iIndex++;

			if (codUsuarioActNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,codUsuarioAct);
			}

			iIndex++;

			if (descripcionNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,descripcion);
			}

			iIndex++;

			if (tipoObjetoNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,tipoObjeto);
			}

			iIndex++;

			if (nombreObjetoNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,nombreObjeto);
			}

			iIndex++;

			if (subscripcionModuloNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,subscripcionModulo);
			}

			iIndex++;

			if (subscripcionIdNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,subscripcionId);
			}

			iIndex++;

			if (nombreTablaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,nombreTabla);
			}

			iIndex++;

			if (moduloPropietarioNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,moduloPropietario);
			}

			iIndex++;

			if (gestionNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,gestion);
			}

			iIndex++;

			if (metodoDescNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, metodoDesc);
			}

			iIndex++;

			if (multilanguageNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,multilanguage);
			}

			iIndex++;

			// As in insert, the new row and this object both start at lock value 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps !=	null) ps.close();
		}
		resetModifiedFlags();

		return true;
	}

	/**
	 * Builds an UPDATE of the marked columns plus OPTIMIST_LOCK, guarded by IDTAB and the held
	 * lock value, and throws GcgcCorruptedRegisterException when no row matches.
	 */
	public boolean update(Connection _connection) throws	SQLException,	GcgcCorruptedRegisterException
	{

		StringBuffer strSet = new StringBuffer(244);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate =	false;
		// Replaced by the computed next lock value before it is bound.
		long lNextOptimistLock = 1;

		// Same timestamp rule as insert: an unmarked FEC_HOR_ACT is set to now and thereby marked.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// Builds SET entries as NAME=? in the same order the binding block below follows.
		if	(idtabModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IDTAB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(descripcionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(tipoObjetoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_OBJETO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(nombreObjetoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_OBJETO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(subscripcionModuloModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SUBSCRIPCION_MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(subscripcionIdModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SUBSCRIPCION_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(nombreTablaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_TABLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(moduloPropietarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MODULO_PROPIETARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(gestionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("GESTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(metodoDescModified)
		{
			strSet.append(cFirstTime);
			strSet.append("METODO_DESC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if	(multilanguageModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MULTILANGUAGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always set. With only FEC_HOR_ACT marked, the SET text is '
		// FEC_HOR_ACT=?,OPTIMIST_LOCK=?'.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// The timestamp step above leaves FEC_HOR_ACT marked in every case, so at least one column
		// is marked and this branch runs on every call.
		if (hasColumnToUpdate) {
			// 69 only sizes the buffer for the fixed UPDATE and WHERE text around the SET list.
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDT_TABLA_DESCRIPTOR SET ");
			strSentence.append(strSet);
			// The row must still carry the lock value this object holds. If the stored value
			// differs, no row matches.
			strSentence.append(" WHERE IDTAB=? AND OPTIMIST_LOCK=?");


			PreparedStatement psUpdate = null;

			try
			{
				// Binding follows the SET order, then adds the new lock, the key and the old lock
				// as the last three parameters.
				int iIndex = 1;
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idtabModified)
				{
					if (idtabNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, idtab);
					}

					iIndex++;
				}

				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}

					iIndex++;
				}

				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codUsuarioAct);
					}

					iIndex++;
				}

				if (descripcionModified)
				{
					if (descripcionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, descripcion);
					}

					iIndex++;
				}

				if (tipoObjetoModified)
				{
					if (tipoObjetoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, tipoObjeto);
					}

					iIndex++;
				}

				if (nombreObjetoModified)
				{
					if (nombreObjetoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, nombreObjeto);
					}

					iIndex++;
				}

				if (subscripcionModuloModified)
				{
					if (subscripcionModuloNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, subscripcionModulo);
					}

					iIndex++;
				}

				if (subscripcionIdModified)
				{
					if (subscripcionIdNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, subscripcionId);
					}

					iIndex++;
				}

				if (nombreTablaModified)
				{
					if (nombreTablaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, nombreTabla);
					}

					iIndex++;
				}

				if (moduloPropietarioModified)
				{
					if (moduloPropietarioNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, moduloPropietario);
					}

					iIndex++;
				}

				if (gestionModified)
				{
					if (gestionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, gestion);
					}

					iIndex++;
				}

				if (metodoDescModified)
				{
					if (metodoDescNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, metodoDesc);
					}

					iIndex++;
				}

				if (multilanguageModified)
				{
					if (multilanguageNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, multilanguage);
					}

					iIndex++;
				}

				// The counter cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to
				// 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key bound in the WHERE clause is the current idtab field, followed by the
				// old lock value.
				psUpdate.setString(iIndex, this.idtab);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);


				// Zero rows means the key is absent or the lock no longer matches. The exception
				// skips the lines below, so the object keeps its old lock value and modified
				// flags.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_DESCRIPTOR");
				}
			}

			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			// Only after a row was updated does the object take the new lock value, keeping it in
			// step with the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		} // Update only if necesary

		// Errors are reported by exception, so the returned value is always true.
		return true;
	}

	/**
	 * Deletes by IDTAB and the held lock value, and throws GcgcCorruptedRegisterException when no
	 * row matches, so an object whose lock value no longer matches the stored row removes nothing.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		try
		{
			int iIndex = 1;

			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setString(iIndex,this.idtab);

			iIndex++;

			ps.setLong(iIndex,this.optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_DESCRIPTOR");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// Marks every column as modified so that a later insert of this object names all of them.
		// The field values are left unchanged.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns the row with the given key, or null when there is none. A returned object has all
	 * modified flags cleared by loadResultSet.
	 */
	public static CenbdtTablaDescriptor read(Connection _connection,String _idtab) throws SQLException
	{
		CenbdtTablaDescriptor refCenbdtTablaDescriptor = new
		CenbdtTablaDescriptor();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setString(iIndex,_idtab);
		iIndex++;
		rs = ps.executeQuery();
		// Only the first matching row is loaded.
		if (rs.next())
		{
			refCenbdtTablaDescriptor.loadResultSet(rs);
		}
		else
		{
			refCenbdtTablaDescriptor = null;
		}
		ps.close();
		return refCenbdtTablaDescriptor;
	}

	/**
	 * Copies the current row into the fields and sets each null flag from wasNull right after that
	 * column is read. Each read must stay paired with its wasNull check, because wasNull reports
	 * only the last column read.
	 */
	public void loadResultSet(ResultSet	_rs) throws	SQLException
	{
		idtab =_rs.getString("IDTAB");
		idtabNull = _rs.wasNull();
		// The column is read twice. The flag below takes wasNull from the second read, and the
		// value is wrapped in a new java.sql.Date built from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT")	!= null)
		{
			fecHorAct = new	java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull =_rs.wasNull();
		codUsuarioAct =_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// getLong returns 0 for SQL NULL, so the flag on the next line is what keeps NULL distinct
		// from 0.
		optimistLock =_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		descripcion =_rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		tipoObjeto =_rs.getString("TIPO_OBJETO");
		tipoObjetoNull = _rs.wasNull();
		nombreObjeto =_rs.getString("NOMBRE_OBJETO");
		nombreObjetoNull = _rs.wasNull();
		subscripcionModulo =_rs.getLong("SUBSCRIPCION_MODULO");
		subscripcionModuloNull = _rs.wasNull();
		subscripcionId =_rs.getLong("SUBSCRIPCION_ID");
		subscripcionIdNull = _rs.wasNull();
		nombreTabla =_rs.getString("NOMBRE_TABLA");
		nombreTablaNull = _rs.wasNull();
		moduloPropietario =_rs.getString("MODULO_PROPIETARIO");
		moduloPropietarioNull = _rs.wasNull();
		gestion =_rs.getLong("GESTION");
		gestionNull = _rs.wasNull();
		metodoDesc = _rs.getString("METODO_DESC");
		metodoDescNull = _rs.wasNull();
		multilanguage =_rs.getString("MULTILANGUAGE");
		multilanguageNull = _rs.wasNull();
		// Leaves the object with no marks, so an update right after loading sends only columns
		// changed later, plus FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of CenbdtTablaDescriptor objects. The Vector is empty
	 * when nothing matches.
	 */
	public static Vector search(Connection	_connection,java.lang.String _where,java.lang.String	_sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TABLA_DESCRIPTOR ";

		// _where and _sort are inserted as given, and null or blank values are left out. For
		// example, where "GESTION = 1" and sort "IDTAB" give "SELECT * FROM
		// CENBDT_TABLA_DESCRIPTOR WHERE GESTION = 1  ORDER BY IDTAB ".
		if (_where != null && _where.trim().length() > 0)
		{
			query =	query +	"WHERE " + _where +	" ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query =	query +	" ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtTablaDescriptores = new Vector();
		// Each row gets a new object, because loadResultSet overwrites every field of the object
		// it fills.
		while (ls_rs.next())
		{
			CenbdtTablaDescriptor myCenbdtTablaDescriptor = new
			CenbdtTablaDescriptor();
			myCenbdtTablaDescriptor.loadResultSet(ls_rs);
			myCenbdtTablaDescriptores.addElement(myCenbdtTablaDescriptor);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtTablaDescriptores;
	}

	/**
	 * Builds the same query as search but returns an iterator over the open result set. The
	 * Statement stays open until the iterator's close method runs, so the caller has to call it.
	 */
	public static ISQLIterator searchIterator(Connection	_connection,java.lang.String _where,java.lang.String	_sort) throws SQLException {

		String query = "SELECT * FROM CENBDT_TABLA_DESCRIPTOR ";

		if (_where != null && _where.trim().length() > 0) {
			query =	query +	"WHERE " + _where +	" ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query =	query +	" ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTablaDescriptores = new SQLIterator(ls_rs);

		return itCenbdtTablaDescriptores;
	}

	/**
	 * COUNT(*) returns one row even when nothing matches, so the single next() call lands on a row
	 * and the result is 0 when there are no matches.
	 */
	public static long countByCriteria(Connection _connection,java.lang.String _where) throws SQLException
	{
		long ll_recordCount = 0;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TABLA_DESCRIPTOR ";
		if (_where != null && _where.trim().length() > 0)
		{
			query =	query +	"WHERE " + _where +	" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs	= myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM yields SQL NULL when no row matches, and getDouble turns that into 0, so an empty match
	 * gives 0.0 rather than null. The column name is placed into the SQL text as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY" +	" FROM CENBDT_TABLA_DESCRIPTOR ";

		if (_where != null && _where.trim().length() > 0)
		{
			query =	query +	"WHERE " + _where +	" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs	= myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * Applies the named aggregate to one column and normalizes the result: BigDecimal becomes
	 * Double, Timestamp becomes java.sql.Date, other types pass through, and SQL NULL or no row
	 * gives null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TABLA_DESCRIPTOR ";

		if (_where != null && _where.trim().length() > 0)
		{
			query =	query +	"WHERE " + _where +	" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs	= myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result	instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}


	/**
	 * Delegates to functionByCriteria with MAX. A numeric result comes back as Double and a
	 * timestamp as java.sql.Date.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 * Delegates to functionByCriteria with MIN, following the same conversions as maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}



	public void newId(Connection _connection) throws SQLException {
	}

	/**
	 * Borrows a connection from the shared Pool, runs newId(Connection) on it, and returns the
	 * connection in the finally block even if that call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn !=	null) refPool.freeConnection(conn);
		}
	}


	/**
	 * Keeps one row of lookahead: ne records whether the result set is positioned on a row that
	 * has not been returned yet.
	 */
	protected static	class SQLIterator	implements ISQLIterator	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs	= _rs;
			// Moves to the first row at construction, so an empty result makes hasNext false at
			// once.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Builds an object from the current row before advancing, because loadResultSet reads
		 * whichever row the cursor is on. Past the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtTablaDescriptor myCenbdtTablaDescriptor = new
				CenbdtTablaDescriptor();
				myCenbdtTablaDescriptor.loadResultSet(rs);
				ne = rs.next();

				return myCenbdtTablaDescriptor;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that produced the rows, then the result set. searchIterator does
		 * not close that statement itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
