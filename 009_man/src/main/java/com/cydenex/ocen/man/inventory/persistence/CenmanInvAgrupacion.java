/*
 * Maps rows of the CENMAN_INV_AGRUPACION table to objects and back through plain JDBC. Every
 * column has three fields: its value, a null flag and a modified flag. Setters and loadResultSet
 * fill these fields; insert and update then build SQL from only the columns whose modified flag is
 * set, and reset the flags afterwards. OPTIMIST_LOCK is a version counter that every write sets,
 * and that update and delete check in their WHERE clause. Static helpers run SELECT, COUNT, SUM,
 * MAX and MIN queries and turn each result row into a new instance through loadResultSet.
 */
package com.cydenex.ocen.man.inventory.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.SQLException;

/**
 * Holds one row of CENMAN_INV_AGRUPACION. An instance is not tied to a connection: every database
 * method takes the java.sql.Connection to use, except the no-argument newId, which borrows one
 * from Pool.
 */
public class CenmanInvAgrupacion
{
	// SQL Statements

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_AGRUPACION(ID_AGRUPACION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_AGRUPACION,DES_AGRUPACION,ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,TIPO_AGRUPACION,FEC_ULTIMA_MOD,ID_NODO_GESTION,FLG_TECNICO_LEGAL,ID_RESPONSABLE,COD_TIPO_EQUIPO,ID_REGLAMENTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the id and the version counter match. A stale in-memory counter makes
	 * zero rows match.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION=? AND OPTIMIST_LOCK=?";
	/**
	 * Reads the whole row. loadResultSet picks the columns by name, so their order in the table
	 * does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION=?";

	// Properties

	private long idAgrupacion;
  /**
   * Every null flag starts true and every modified flag starts false, so a new object writes
   * nothing but OPTIMIST_LOCK until a setter is called.
   */
  private boolean idAgrupacionNull = true;
  /**
   * insert and update use this flag to decide whether ID_AGRUPACION is part of the statement.
   * Setters turn it on, and resetModifiedFlags turns it off after each successful write or load.
   */
  private boolean idAgrupacionModified = false;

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

	/**
	 * Version counter for optimistic locking. insert and insertAll store 1 and update cycles it,
	 * so on rows written by this class it stays between 1 and 99.
	 */
	private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

	private String codAgrupacion;
  private boolean codAgrupacionNull = true;
  private boolean codAgrupacionModified = false;

	private String desAgrupacion;
  private boolean desAgrupacionNull = true;
  private boolean desAgrupacionModified = false;

	private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;

	private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;

	private String tipoAgrupacion;
  private boolean tipoAgrupacionNull = true;
  private boolean tipoAgrupacionModified = false;

	private java.sql.Date fecUltimaMod;
  private boolean fecUltimaModNull = true;
  private boolean fecUltimaModModified = false;

	private long idNodoGestion;
  private boolean idNodoGestionNull = true;
  private boolean idNodoGestionModified = false;

	/**
	 * Stored in the database as the number 1 or 0 rather than a boolean type; see the binding in
	 * insert and update.
	 */
	private boolean flgTecnicoLegal;
  private boolean flgTecnicoLegalNull = true;
  private boolean flgTecnicoLegalModified = false;

	private long idResponsable;
  private boolean idResponsableNull = true;
  private boolean idResponsableModified = false;

	private String codTipoEquipo;
  private boolean codTipoEquipoNull = true;
  private boolean codTipoEquipoModified = false;

	private long idReglamento;
  private boolean idReglamentoNull = true;
  private boolean idReglamentoModified = false;

	// Getter & Setter

	public long getIdAgrupacion()
	{
		return idAgrupacion;
	}

	/**
	 * Any long is accepted, 0 included; only setNullIdAgrupacion makes the column SQL NULL.
	 */
	public void setIdAgrupacion( long _idAgrupacion )
	{
		idAgrupacion = _idAgrupacion;
		idAgrupacionModified = true;
idAgrupacionNull = false;
		}

	/**
	 * Stores 0 as a placeholder. getIdAgrupacion then returns 0, so callers must check
	 * isNullIdAgrupacion to tell NULL apart from a real 0.
	 */
	public void setNullIdAgrupacion()
	{
		idAgrupacion = 0;
		idAgrupacionModified = true;
idAgrupacionNull = true;
		}

	/**
	 * Delegates to sumByCriteria, so a filter that matches no rows gives 0.0 rather than null.
	 */
	public static double sumIdAgrupacion(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_AGRUPACION");
	}

	/**
	 * Reflects the last setter call or the last loadResultSet, not the current database state.
	 */
	public boolean isNullIdAgrupacion()
	{
		return idAgrupacionNull;
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The null
	 * flag is worked out from the stored result, so passing null behaves like setNullCreateDate.
	 */
	public void setCreateDate( java.sql.Date _createDate )
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
    createDateModified = true;
    createDateNull = ( createDate == null );
  }

	/**
	 * Keeps the date exactly as given. Because the writers bind it with setTimestamp, any
	 * time-of-day part it carries reaches the database.
	 */
	public void setCreateDateExtended( java.sql.Date _createDate )
	{
		createDate = _createDate;
    createDateModified = true;
    createDateNull = ( createDate == null );
  }

	/**
	 * Marks the column modified as well, so the next insert or update writes an explicit NULL.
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

	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	public void setUpdateDate( java.sql.Date _updateDate )
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }

	public void setUpdateDateExtended( java.sql.Date _updateDate )
	{
		updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }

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
	 * Returns "" both for null and for the four-character text "null". A value that was really
	 * stored as that text cannot be told apart from NULL through this getter; isNullUpdateUser
	 * can.
	 */
	public String getUpdateUser()
	{
		if(updateUser == null)
		{
			return "";
		}

		if(updateUser.equals("null"))
		{
			return "";
		}

		return updateUser;
	}

	/**
	 * No trimming or conversion: "" is stored as an empty string and is not treated as null,
	 * although getUpdateUser would also return "" for a null value.
	 */
	public void setUpdateUser( String _updateUser )
	{
		updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = ( updateUser == null );
  }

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

	public String getUpdateProgram()
	{
		if(updateProgram == null)
		{
			return "";
		}

		if(updateProgram.equals("null"))
		{
			return "";
		}

		return updateProgram;
	}

	public void setUpdateProgram( String _updateProgram )
	{
		updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = ( updateProgram == null );
  }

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

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * insert, insertAll and update call this after binding the new version, so the in-memory
	 * counter matches what was just written.
	 */
	public void setOptimistLock( long _optimistLock )
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
optimistLockNull = false;
		}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
optimistLockNull = true;
		}

	/**
	 * Sums version counters; like the other sum helpers, the column name is a fixed literal here.
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public String getCodAgrupacion()
	{
		if(codAgrupacion == null)
		{
			return "";
		}

		if(codAgrupacion.equals("null"))
		{
			return "";
		}

		return codAgrupacion;
	}

	public void setCodAgrupacion( String _codAgrupacion )
	{
		codAgrupacion = _codAgrupacion;
    codAgrupacionModified = true;
    codAgrupacionNull = ( codAgrupacion == null );
  }

	public void setNullCodAgrupacion()
	{
		codAgrupacion = null;
    codAgrupacionModified = true;
codAgrupacionNull = true;
  }

	public boolean isNullCodAgrupacion()
	{
		return codAgrupacionNull;
	}

	public String getDesAgrupacion()
	{
		if(desAgrupacion == null)
		{
			return "";
		}

		if(desAgrupacion.equals("null"))
		{
			return "";
		}

		return desAgrupacion;
	}

	public void setDesAgrupacion( String _desAgrupacion )
	{
		desAgrupacion = _desAgrupacion;
    desAgrupacionModified = true;
    desAgrupacionNull = ( desAgrupacion == null );
  }

	public void setNullDesAgrupacion()
	{
		desAgrupacion = null;
    desAgrupacionModified = true;
desAgrupacionNull = true;
  }

	public boolean isNullDesAgrupacion()
	{
		return desAgrupacionNull;
	}

	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos( long _idSecuencialElementos )
	{
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
idSecuencialElementosNull = false;
		}

	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
idSecuencialElementosNull = true;
		}

	public static double sumIdSecuencialElementos(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}

	public long getIdSecuencialInventario()
	{
		return idSecuencialInventario;
	}

	public void setIdSecuencialInventario( long _idSecuencialInventario )
	{
		idSecuencialInventario = _idSecuencialInventario;
		idSecuencialInventarioModified = true;
idSecuencialInventarioNull = false;
		}

	public void setNullIdSecuencialInventario()
	{
		idSecuencialInventario = 0;
		idSecuencialInventarioModified = true;
idSecuencialInventarioNull = true;
		}

	public static double sumIdSecuencialInventario(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	public boolean isNullIdSecuencialInventario()
	{
		return idSecuencialInventarioNull;
	}

	public String getTipoAgrupacion()
	{
		if(tipoAgrupacion == null)
		{
			return "";
		}

		if(tipoAgrupacion.equals("null"))
		{
			return "";
		}

		return tipoAgrupacion;
	}

	public void setTipoAgrupacion( String _tipoAgrupacion )
	{
		tipoAgrupacion = _tipoAgrupacion;
    tipoAgrupacionModified = true;
    tipoAgrupacionNull = ( tipoAgrupacion == null );
  }

	public void setNullTipoAgrupacion()
	{
		tipoAgrupacion = null;
    tipoAgrupacionModified = true;
tipoAgrupacionNull = true;
  }

	public boolean isNullTipoAgrupacion()
	{
		return tipoAgrupacionNull;
	}

	public java.sql.Date getFecUltimaMod()
	{
		return fecUltimaMod;
	}

	public void setFecUltimaMod( java.sql.Date _fecUltimaMod )
	{
		fecUltimaMod = SQLLanguageHelper.simpleDateWithoutTime( _fecUltimaMod );
    fecUltimaModModified = true;
    fecUltimaModNull = ( fecUltimaMod == null );
  }

	public void setFecUltimaModExtended( java.sql.Date _fecUltimaMod )
	{
		fecUltimaMod = _fecUltimaMod;
    fecUltimaModModified = true;
    fecUltimaModNull = ( fecUltimaMod == null );
  }

	public void setNullFecUltimaMod()
	{
		fecUltimaMod = null;
    fecUltimaModModified = true;
fecUltimaModNull = true;
  }

	public boolean isNullFecUltimaMod()
	{
		return fecUltimaModNull;
	}

	public long getIdNodoGestion()
	{
		return idNodoGestion;
	}

	public void setIdNodoGestion( long _idNodoGestion )
	{
		idNodoGestion = _idNodoGestion;
		idNodoGestionModified = true;
idNodoGestionNull = false;
		}

	public void setNullIdNodoGestion()
	{
		idNodoGestion = 0;
		idNodoGestionModified = true;
idNodoGestionNull = true;
		}

	public static double sumIdNodoGestion(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
	}

	public boolean isNullIdNodoGestion()
	{
		return idNodoGestionNull;
	}

	/**
	 * Returns false both for a real false and for NULL; isNullFlgTecnicoLegal separates the two.
	 */
	public boolean getFlgTecnicoLegal()
	{
		return flgTecnicoLegal;
	}

	public void setFlgTecnicoLegal( boolean _flgTecnicoLegal )
	{
		flgTecnicoLegal = _flgTecnicoLegal;
		flgTecnicoLegalModified = true;
flgTecnicoLegalNull = false;
		}

	public void setNullFlgTecnicoLegal()
	{
		flgTecnicoLegal = false;
		flgTecnicoLegalModified = true;
flgTecnicoLegalNull = true;
		}

	/**
	 * Because true is stored as 1 and false as 0, the sum over matching rows written by this class
	 * equals the count of rows whose flag is true. For example, three matching rows holding 1, 0
	 * and 1 give 2.0.
	 */
	public static double sumFlgTecnicoLegal(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_TECNICO_LEGAL");
	}

	public boolean isNullFlgTecnicoLegal()
	{
		return flgTecnicoLegalNull;
	}

	public long getIdResponsable()
	{
		return idResponsable;
	}

	public void setIdResponsable( long _idResponsable )
	{
		idResponsable = _idResponsable;
		idResponsableModified = true;
idResponsableNull = false;
		}

	public void setNullIdResponsable()
	{
		idResponsable = 0;
		idResponsableModified = true;
idResponsableNull = true;
		}

	public static double sumIdResponsable(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_RESPONSABLE");
	}

	public boolean isNullIdResponsable()
	{
		return idResponsableNull;
	}

	public String getCodTipoEquipo()
	{
		if(codTipoEquipo == null)
		{
			return "";
		}

		if(codTipoEquipo.equals("null"))
		{
			return "";
		}

		return codTipoEquipo;
	}

	public void setCodTipoEquipo( String _codTipoEquipo )
	{
		codTipoEquipo = _codTipoEquipo;
    codTipoEquipoModified = true;
    codTipoEquipoNull = ( codTipoEquipo == null );
  }

	public void setNullCodTipoEquipo()
	{
		codTipoEquipo = null;
    codTipoEquipoModified = true;
codTipoEquipoNull = true;
  }

	public boolean isNullCodTipoEquipo()
	{
		return codTipoEquipoNull;
	}

	public long getIdReglamento()
	{
		return idReglamento;
	}

	public void setIdReglamento( long _idReglamento )
	{
		idReglamento = _idReglamento;
		idReglamentoModified = true;
idReglamentoNull = false;
		}

	public void setNullIdReglamento()
	{
		idReglamento = 0;
		idReglamentoModified = true;
idReglamentoNull = true;
		}

	public static double sumIdReglamento(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_REGLAMENTO");
	}

	public boolean isNullIdReglamento()
	{
		return idReglamentoNull;
	}

	/**
	 * Copies each column through its public setter or its setNull method. As a result every
	 * modified flag in the copy is true, so inserting the copy writes every column, OPTIMIST_LOCK
	 * included.
	 */
	public CenmanInvAgrupacion copy()
	{
		CenmanInvAgrupacion newObj = new CenmanInvAgrupacion();
		if(idAgrupacionNull)
		{
			newObj.setNullIdAgrupacion();
		}
		else
		{
			newObj.setIdAgrupacion( getIdAgrupacion() );
		}
		if(createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			// The date passes through setCreateDate again, so the copy keeps the normalised form
			// even when the source was filled with setCreateDateExtended or loaded with a time
			// part.
			newObj.setCreateDate( getCreateDate() );
		}
		if(updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate( getUpdateDate() );
		}
		if(updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			// The copy goes through getUpdateUser, so a source value that is the text "null"
			// becomes "" in the copy while its null flag stays false.
			newObj.setUpdateUser( getUpdateUser() );
		}
		if(updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram( getUpdateProgram() );
		}
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			// The copy keeps the source's version counter, so update or delete on the copy checks
			// the same version as the source.
			newObj.setOptimistLock( getOptimistLock() );
		}
		if(codAgrupacionNull)
		{
			newObj.setNullCodAgrupacion();
		}
		else
		{
			newObj.setCodAgrupacion( getCodAgrupacion() );
		}
		if(desAgrupacionNull)
		{
			newObj.setNullDesAgrupacion();
		}
		else
		{
			newObj.setDesAgrupacion( getDesAgrupacion() );
		}
		if(idSecuencialElementosNull)
		{
			newObj.setNullIdSecuencialElementos();
		}
		else
		{
			newObj.setIdSecuencialElementos( getIdSecuencialElementos() );
		}
		if(idSecuencialInventarioNull)
		{
			newObj.setNullIdSecuencialInventario();
		}
		else
		{
			newObj.setIdSecuencialInventario( getIdSecuencialInventario() );
		}
		if(tipoAgrupacionNull)
		{
			newObj.setNullTipoAgrupacion();
		}
		else
		{
			newObj.setTipoAgrupacion( getTipoAgrupacion() );
		}
		if(fecUltimaModNull)
		{
			newObj.setNullFecUltimaMod();
		}
		else
		{
			newObj.setFecUltimaMod( getFecUltimaMod() );
		}
		if(idNodoGestionNull)
		{
			newObj.setNullIdNodoGestion();
		}
		else
		{
			newObj.setIdNodoGestion( getIdNodoGestion() );
		}
		if(flgTecnicoLegalNull)
		{
			newObj.setNullFlgTecnicoLegal();
		}
		else
		{
			newObj.setFlgTecnicoLegal( getFlgTecnicoLegal() );
		}
		if(idResponsableNull)
		{
			newObj.setNullIdResponsable();
		}
		else
		{
			newObj.setIdResponsable( getIdResponsable() );
		}
		if(codTipoEquipoNull)
		{
			newObj.setNullCodTipoEquipo();
		}
		else
		{
			newObj.setCodTipoEquipo( getCodTipoEquipo() );
		}
		if(idReglamentoNull)
		{
			newObj.setNullIdReglamento();
		}
		else
		{
			newObj.setIdReglamento( getIdReglamento() );
		}
		return newObj;
	}

  /**
   * Called after each successful write and each load, so only changes made after that point go
   * into the next insert or update.
   */
  protected void resetModifiedFlags()
  {
  	idAgrupacionModified = false;
  	createDateModified = false;
  	updateDateModified = false;
  	updateUserModified = false;
  	updateProgramModified = false;
  	optimistLockModified = false;
  	codAgrupacionModified = false;
  	desAgrupacionModified = false;
  	idSecuencialElementosModified = false;
  	idSecuencialInventarioModified = false;
  	tipoAgrupacionModified = false;
  	fecUltimaModModified = false;
  	idNodoGestionModified = false;
  	flgTecnicoLegalModified = false;
  	idResponsableModified = false;
  	codTipoEquipoModified = false;
  	idReglamentoModified = false;
  }

  /**
   * Marks every column as changed without touching values or null flags. delete calls this, so a
   * later insert of the same object lists every column again.
   */
  protected void setModifiedFlags()
  {
  	idAgrupacionModified = true;
  	createDateModified = true;
  	updateDateModified = true;
  	updateUserModified = true;
  	updateProgramModified = true;
  	optimistLockModified = true;
  	codAgrupacionModified = true;
  	desAgrupacionModified = true;
  	idSecuencialElementosModified = true;
  	idSecuencialInventarioModified = true;
  	tipoAgrupacionModified = true;
  	fecUltimaModModified = true;
  	idNodoGestionModified = true;
  	flgTecnicoLegalModified = true;
  	idResponsableModified = true;
  	codTipoEquipoModified = true;
  	idReglamentoModified = true;
  }

  /**
   * Builds the column list and the placeholder list in one pass over the modified flags, then
   * binds values in the same order. For example, with only idAgrupacion and codAgrupacion set, the
   * columns are "ID_AGRUPACION","COD_AGRUPACION","OPTIMIST_LOCK" and the values are ?,?,?, bound
   * at indexes 1, 2 and 3.
   */
  public boolean insert( java.sql.Connection _connection ) throws SQLException
  {
  	StringBuffer strColumns = new StringBuffer(302);
  	StringBuffer strValues = new StringBuffer(51);
  	// Holds the separator for the next item: a space before the first column and a comma after it.
  	// This avoids a leading comma without a separate first-item check.
  	char cFirstTime = ' ';
		// Column names are written in double quotes here, which makes them quoted identifiers.
		// update writes the same names without quotes.
		if( idAgrupacionModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("ID_AGRUPACION");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( createDateModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("CREATE_DATE");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( updateDateModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("UPDATE_DATE");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( updateUserModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("UPDATE_USER");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( updateProgramModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("UPDATE_PROGRAM");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( codAgrupacionModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("COD_AGRUPACION");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( desAgrupacionModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("DES_AGRUPACION");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( idSecuencialElementosModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("ID_SECUENCIAL_ELEMENTOS");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( idSecuencialInventarioModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("ID_SECUENCIAL_INVENTARIO");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( tipoAgrupacionModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("TIPO_AGRUPACION");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( fecUltimaModModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("FEC_ULTIMA_MOD");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( idNodoGestionModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("ID_NODO_GESTION");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( flgTecnicoLegalModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("FLG_TECNICO_LEGAL");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( idResponsableModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("ID_RESPONSABLE");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( codTipoEquipoModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("COD_TIPO_EQUIPO");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
		if( idReglamentoModified )
		{
	  	strColumns.append(cFirstTime);
	  	strColumns.append('"');
	  	strColumns.append("ID_REGLAMENTO");
	  	strColumns.append('"');
	  	strValues.append(cFirstTime);
	  	strValues.append('?');
			cFirstTime = ',';
		}
  	// OPTIMIST_LOCK is always added, whatever its modified flag. An object with nothing set
  	// therefore still produces a valid one-column INSERT.
  	strColumns.append(cFirstTime);
  	strColumns.append('"');
  	strColumns.append("OPTIMIST_LOCK");
  	strColumns.append('"');
  	strValues.append(cFirstTime);
  	strValues.append('?');
		cFirstTime = ',';
  	// The number added to the lengths is only an initial buffer capacity. StringBuffer grows as
  	// needed, so a wrong size costs only a reallocation.
  	StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
  	strSentence.append("INSERT INTO CENMAN_INV_AGRUPACION(");
  	strSentence.append(strColumns);
  	strSentence.append(") VALUES (");
  	strSentence.append(strValues);
  	strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// The statement is closed in the finally block even when a bind or the execute fails.
			ps = _connection.prepareStatement( strSentence.toString() );
			// The bind blocks must test the same flags in the same order as the column blocks
			// above. Otherwise the parameter indexes shift and values land in the wrong columns.
			if( idAgrupacionModified )
			{
				if(idAgrupacionNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, idAgrupacion );
				}
				iIndex++;
			}
			if( createDateModified )
			{
				if(createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// A date is bound as a Timestamp built from its epoch milliseconds, so any
					// time part held in the field is sent too.
					ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
				}
				iIndex++;
			}
			if( updateDateModified )
			{
				if(updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
				}
				iIndex++;
			}
			if( updateUserModified )
			{
				if(updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, updateUser );
				}
				iIndex++;
			}
			if( updateProgramModified )
			{
				if(updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, updateProgram );
				}
				iIndex++;
			}
			if( codAgrupacionModified )
			{
				if(codAgrupacionNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, codAgrupacion );
				}
				iIndex++;
			}
			if( desAgrupacionModified )
			{
				if(desAgrupacionNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, desAgrupacion );
				}
				iIndex++;
			}
			if( idSecuencialElementosModified )
			{
				if(idSecuencialElementosNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, idSecuencialElementos );
				}
				iIndex++;
			}
			if( idSecuencialInventarioModified )
			{
				if(idSecuencialInventarioNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, idSecuencialInventario );
				}
				iIndex++;
			}
			if( tipoAgrupacionModified )
			{
				if(tipoAgrupacionNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, tipoAgrupacion );
				}
				iIndex++;
			}
			if( fecUltimaModModified )
			{
				if(fecUltimaModNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp(fecUltimaMod.getTime()) );
				}
				iIndex++;
			}
			if( idNodoGestionModified )
			{
				if(idNodoGestionNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, idNodoGestion );
				}
				iIndex++;
			}
			if( flgTecnicoLegalModified )
			{
				if(flgTecnicoLegalNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					// Booleans go in as the integers 1 or 0, which is what sumFlgTecnicoLegal
					// relies on.
					if(flgTecnicoLegal) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if( idResponsableModified )
			{
				if(idResponsableNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, idResponsable );
				}
				iIndex++;
			}
			if( codTipoEquipoModified )
			{
				if(codTipoEquipoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, codTipoEquipo );
				}
				iIndex++;
			}
			if( idReglamentoModified )
			{
				if(idReglamentoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, idReglamento );
				}
				iIndex++;
			}
			// A new row always starts at version 1, even if setOptimistLock was called with
			// another value before the insert.
			ps.setLong( iIndex, 1 );
			// Runs before executeUpdate. If the insert then fails, the in-memory counter is
			// already 1 but the modified flags are not reset.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate returned without an exception. The method never returns
		// false; failures surface as SQLException.
		resetModifiedFlags();
  	return true;
  }

  /**
   * Unlike insert, this writes all 17 columns whatever the modified flags say. Columns that were
   * never set go in as SQL NULL, because their null flags start true.
   */
  public boolean insertAll( java.sql.Connection _connection ) throws SQLException
  {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// The statement comes from a fixed string, so the bind order below must follow
			// SQL_INSERT_ALL column by column.
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if( idAgrupacionNull )
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, idAgrupacion );
			}
			iIndex++;
			if( createDateNull )
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
			}
			iIndex++;
			if( updateDateNull )
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
			}
			iIndex++;
			if( updateUserNull )
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, updateUser );
			}
			iIndex++;
			if( updateProgramNull )
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, updateProgram );
			}
			iIndex++;
			if( codAgrupacionNull )
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, codAgrupacion );
			}
			iIndex++;
			if( desAgrupacionNull )
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, desAgrupacion );
			}
			iIndex++;
			if( idSecuencialElementosNull )
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, idSecuencialElementos );
			}
			iIndex++;
			if( idSecuencialInventarioNull )
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, idSecuencialInventario );
			}
			iIndex++;
			if( tipoAgrupacionNull )
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, tipoAgrupacion );
			}
			iIndex++;
			if( fecUltimaModNull )
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(fecUltimaMod.getTime()) );
			}
			iIndex++;
			if( idNodoGestionNull )
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, idNodoGestion );
			}
			iIndex++;
			if( flgTecnicoLegalNull )
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, (flgTecnicoLegal)?1:0);
			}
			iIndex++;
			if( idResponsableNull )
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, idResponsable );
			}
			iIndex++;
			if( codTipoEquipoNull )
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, codTipoEquipo );
			}
			iIndex++;
			if( idReglamentoNull )
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, idReglamento );
			}
			iIndex++;
			// Parameter 17 is OPTIMIST_LOCK, which again always starts at 1.
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
  	return true;
  }

  /**
   * Builds a SET clause from the modified columns, writes the next version number, and matches the
   * row by id and current version. For example, with codAgrupacion changed and the counter at 5,
   * it runs SET COD_AGRUPACION=?,OPTIMIST_LOCK=? WHERE ID_AGRUPACION=? AND OPTIMIST_LOCK=?, bound
   * as the code, 6, the id and 5.
   */
  public boolean update( java.sql.Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {
  	StringBuffer strSet = new StringBuffer(336);
  	char cFirstTime = ' ';
  	// Stays false when no column is modified. The method then runs no SQL, leaves the counter and
  	// flags alone, and still returns true.
  	boolean hasColumnToUpdate = false;
  	// Only a starting value; it is replaced before being bound.
  	long lNextOptimistLock = 1;
		if( idAgrupacionModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("ID_AGRUPACION");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( createDateModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( updateDateModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( updateUserModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( updateProgramModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( codAgrupacionModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("COD_AGRUPACION");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( desAgrupacionModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("DES_AGRUPACION");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( idSecuencialElementosModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( idSecuencialInventarioModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( tipoAgrupacionModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("TIPO_AGRUPACION");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( fecUltimaModModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("FEC_ULTIMA_MOD");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( idNodoGestionModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("ID_NODO_GESTION");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( flgTecnicoLegalModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("FLG_TECNICO_LEGAL");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( idResponsableModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("ID_RESPONSABLE");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( codTipoEquipoModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("COD_TIPO_EQUIPO");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
		if( idReglamentoModified )
		{
	  	strSet.append(cFirstTime);
			strSet.append("ID_REGLAMENTO");
			strSet.append("=?");
	  	cFirstTime = ',';
	  	hasColumnToUpdate = true;
		}
  	// OPTIMIST_LOCK is always added to the SET list. It does not count toward hasColumnToUpdate,
  	// so a change to the counter alone does not trigger a write.
  	strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
  	if(hasColumnToUpdate)
  	{
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENMAN_INV_AGRUPACION SET ");
			strSentence.append(strSet);
			// The WHERE parameters come after all SET parameters, so their indexes depend on how
			// many columns were modified.
			strSentence.append(" WHERE ID_AGRUPACION=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if( idAgrupacionModified )
				{
					if(idAgrupacionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, idAgrupacion );
					}
					iIndex++;
				}
				if( createDateModified )
				{
					if(createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
					}
					iIndex++;
				}
				if( updateDateModified )
				{
					if(updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
					}
					iIndex++;
				}
				if( updateUserModified )
				{
					if(updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, updateUser );
					}
					iIndex++;
				}
				if( updateProgramModified )
				{
					if(updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, updateProgram );
					}
					iIndex++;
				}
				if( codAgrupacionModified )
				{
					if(codAgrupacionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, codAgrupacion );
					}
					iIndex++;
				}
				if( desAgrupacionModified )
				{
					if(desAgrupacionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, desAgrupacion );
					}
					iIndex++;
				}
				if( idSecuencialElementosModified )
				{
					if(idSecuencialElementosNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, idSecuencialElementos );
					}
					iIndex++;
				}
				if( idSecuencialInventarioModified )
				{
					if(idSecuencialInventarioNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, idSecuencialInventario );
					}
					iIndex++;
				}
				if( tipoAgrupacionModified )
				{
					if(tipoAgrupacionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, tipoAgrupacion );
					}
					iIndex++;
				}
				if( fecUltimaModModified )
				{
					if(fecUltimaModNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(fecUltimaMod.getTime()) );
					}
					iIndex++;
				}
				if( idNodoGestionModified )
				{
					if(idNodoGestionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, idNodoGestion );
					}
					iIndex++;
				}
				if( flgTecnicoLegalModified )
				{
					if(flgTecnicoLegalNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if(flgTecnicoLegal) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if( idResponsableModified )
				{
					if(idResponsableNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, idResponsable );
					}
					iIndex++;
				}
				if( codTipoEquipoModified )
				{
					if(codTipoEquipoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, codTipoEquipo );
					}
					iIndex++;
				}
				if( idReglamentoModified )
				{
					if(idReglamentoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, idReglamento );
					}
					iIndex++;
				}
				// The counter wraps after 99. For example, 5 becomes 6, 98 becomes 99, and 99 (or
				// any larger value) goes back to 1.
				if(optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The row is found by the idAgrupacion currently in memory. If the id itself was
				// changed with setIdAgrupacion, both SET and WHERE carry the new value.
				psUpdate.setLong( iIndex, idAgrupacion );
				iIndex++;
				// Binds the version read or last written, not the new one, so the row only matches
				// if no other writer has bumped it since.
				psUpdate.setLong( iIndex, optimistLock );
				// Zero rows means the id is gone or its version has moved on. The exception leaves
				// the in-memory counter and the modified flags unchanged.
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_AGRUPACION");
				}
			}
			finally
			{
				if(psUpdate != null)
					psUpdate.close();
			}
  		// Runs only after a successful update, keeping memory in step with the row's new version.
  		setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
  	}
  	return true;
  }

  /**
   * Removes the row only if its version still matches the in-memory counter. The field values stay
   * in the object after the delete.
   */
  public boolean delete( java.sql.Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, idAgrupacion );
			iIndex++;
			// The binding order follows SQL_DELETE: the id first, then the version.
			ps.setLong( iIndex, optimistLock );
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_AGRUPACION");
			}
  	}
  	finally
  	{
  		if(ps != null)
  			ps.close();
  	}
		// Runs only when a row was removed. With every column flagged, a following insert of the
		// same object writes all of them.
		setModifiedFlags();
  	return true;
  }

	/**
	 * Returns null when no row has that id, or a new loaded instance otherwise. Its modified flags
	 * are all false, so an immediate update runs nothing.
	 */
	public static CenmanInvAgrupacion read( java.sql.Connection _connection, long _idAgrupacion ) throws SQLException
	{
		CenmanInvAgrupacion refCenmanInvAgrupacion = new CenmanInvAgrupacion();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idAgrupacion );
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanInvAgrupacion.loadResultSet(rs);
		}
		else
		{
			// A missing row is reported as null rather than as an exception; callers must check
			// for it.
			refCenmanInvAgrupacion = null;
		}
		// Under JDBC, closing the statement also closes the result set obtained from it.
		ps.close();

		return refCenmanInvAgrupacion;
	}

  /**
   * Expects the cursor to be already on a row. Each column is read by name and its null flag is
   * taken from wasNull right after that read, so the read and the wasNull call must stay next to
   * each other.
   */
  public void loadResultSet( java.sql.ResultSet _rs ) throws SQLException
  {
		idAgrupacion = _rs.getLong("ID_AGRUPACION");
 		idAgrupacionNull = _rs.wasNull();
		// getDate is called twice for a non-null value. wasNull below then reflects the second
		// call, which reads the same column, so the flag is still correct.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
 		// When the date was null, only one getDate call ran, and wasNull reports it as true.
 		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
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
		codAgrupacion = _rs.getString("COD_AGRUPACION");
 		codAgrupacionNull = _rs.wasNull();
		desAgrupacion = _rs.getString("DES_AGRUPACION");
 		desAgrupacionNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
 		idSecuencialElementosNull = _rs.wasNull();
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
 		idSecuencialInventarioNull = _rs.wasNull();
		tipoAgrupacion = _rs.getString("TIPO_AGRUPACION");
 		tipoAgrupacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_ULTIMA_MOD") != null)
		{
			fecUltimaMod = new java.sql.Date(_rs.getDate("FEC_ULTIMA_MOD").getTime());
		}
		else
		{
			fecUltimaMod = null;
		}
 		fecUltimaModNull = _rs.wasNull();
		idNodoGestion = _rs.getLong("ID_NODO_GESTION");
 		idNodoGestionNull = _rs.wasNull();
		// Relies on the driver turning the stored 1 or 0 into a boolean. A NULL reads as false
		// with the null flag set.
		flgTecnicoLegal = _rs.getBoolean("FLG_TECNICO_LEGAL");
 		flgTecnicoLegalNull = _rs.wasNull();
		idResponsable = _rs.getLong("ID_RESPONSABLE");
 		idResponsableNull = _rs.wasNull();
		codTipoEquipo = _rs.getString("COD_TIPO_EQUIPO");
 		codTipoEquipoNull = _rs.wasNull();
		idReglamento = _rs.getLong("ID_REGLAMENTO");
 		idReglamentoNull = _rs.wasNull();
		// Clears the modified flags, because the fields now equal the database row and must not be
		// written back unless changed.
		resetModifiedFlags();
  }

	/**
	 * Appends _where and _sort to the SQL text as given, without binding parameters. Each must
	 * therefore be a complete SQL fragment: a condition without the WHERE keyword, and a column
	 * list without ORDER BY.
	 */
	public static java.util.Vector search( java.sql.Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_INV_AGRUPACION ";
		// A null or all-blank filter is left out entirely, so the query returns every row.
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// Every row is loaded into memory before the method returns. The Vector is untyped and
		// holds CenmanInvAgrupacion instances.
		java.util.Vector myCenmanInvAgrupaciones = new java.util.Vector();
		while (ls_rs.next())
		{
			CenmanInvAgrupacion myCenmanInvAgrupacion = new CenmanInvAgrupacion();
			myCenmanInvAgrupacion.loadResultSet(ls_rs);
			myCenmanInvAgrupaciones.addElement(myCenmanInvAgrupacion);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanInvAgrupaciones;
	}

	/**
	 * Same query as search, but rows are turned into objects one at a time as the caller advances.
	 * The statement stays open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator( java.sql.Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_INV_AGRUPACION ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator moves the cursor onto the first row while it is being built, so an empty
		// result is known at once through hasNext.
		ISQLIterator itCenmanInvAgrupaciones = new SQLIterator(ls_rs);
		return itCenmanInvAgrupaciones;
	}

	/**
	 * COUNT(*) always returns exactly one row, so next() needs no check; the result is 0 when
	 * nothing matches.
	 */
	public static long countByCriteria( java.sql.Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_AGRUPACION ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// Positions the cursor on the single aggregate row before it is read.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is spliced into the SQL text, so it must be a valid column or expression of
	 * this table.
	 */
	private static double sumByCriteria( java.sql.Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_AGRUPACION ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows gives SQL NULL, which getDouble returns as 0.0, so an empty match looks
		// the same as a true total of zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs one aggregate function over a column and makes the result type uniform: BigDecimal
	 * becomes Double, and Timestamp becomes java.sql.Date. Other types are returned unchanged, and
	 * the result is null when the aggregate is NULL, for example MAX over no rows.
	 */
	private static Object functionByCriteria( java.sql.Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_AGRUPACION ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric columns often come back as BigDecimal; turning them into Double matches the
			// double returned by the sum helpers.
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)(obj_result)).doubleValue());
			}
			else
			{
				// The Date is built from the Timestamp's milliseconds, so the time part stays in
				// the value even though the type is Date.
				if(obj_result instanceof java.sql.Timestamp)
				{
					obj_result = new java.sql.Date(((java.sql.Timestamp)(obj_result)).getTime());
				}
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the converted result of functionByCriteria, so callers cast according to the column
	 * type: Double for numbers, java.sql.Date for dates.
	 */
	public static Object maxByCriteria( java.sql.Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria( java.sql.Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENMAN_SEQ_INV_AGRUPACION sequence from the default generator
	 * and stores it through setIdAgrupacion. That marks the id as modified, so it must run before
	 * insert for the id to be written.
	 */
	public void newId( java.sql.Connection _connection ) throws SQLException
	{
		setIdAgrupacion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_INV_AGRUPACION", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection only for the sequence call. It is returned in the finally block
	 * even when the call throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// The null check covers a failure in getConnection, where there is nothing to give
			// back.
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open ResultSet and reads one row ahead: ne says whether the cursor is on a row that
	 * has not been returned yet.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
	  java.sql.ResultSet rs;
	  boolean ne;

	  public SQLIterator (java.sql.ResultSet _rs) throws SQLException
	  {
	    rs = _rs;
	    // Reading ahead here means a row is already loaded before the first next call; a
	    // SQLException at this point surfaces from searchIterator.
	    ne = rs.next();
	  }

	  public boolean hasNext()
	    throws SQLException
	  {
	    return ne;
	  }

	  /**
	   * Loads the current row into a new instance, then moves the cursor forward, so hasNext is
	   * correct before the next call. It throws NoSuchElementException once the rows run out.
	   */
	  public Object next() throws SQLException
	  {
	  	if (hasNext())
	  	{
				CenmanInvAgrupacion myCenmanInvAgrupacion = new CenmanInvAgrupacion();
				myCenmanInvAgrupacion.loadResultSet(rs);
	      // The cursor must move only after loadResultSet has read every column of the current
	      // row.
	      ne = rs.next();
	      return myCenmanInvAgrupacion;
	  	}
	  	else
	  	{
	  		throw new java.util.NoSuchElementException();
	    }
	  }

	  /**
	   * Closes the statement that searchIterator created and left open, then the result set.
	   * Callers need to call this for every iterator they obtain, even one they did not read to
	   * the end.
	   */
	  public void close() throws SQLException
	  {
	  	rs.getStatement().close();
	  	rs.close();
	  }
	}
}
