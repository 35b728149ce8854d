/*
 * Maps one row of the CENBDM_DESCARGA_MEDIDAS table to a Java object and runs the SQL that reads,
 * inserts, updates and deletes that row. Each column is kept as a value, a null flag and a
 * modified flag. insert and update send only the modified columns, and insertAll sends all of
 * them. The OPTIMIST_LOCK column is a version counter: insert stores 1, update and delete match on
 * the version held in memory, and update then advances it. Static helpers run search, count, sum,
 * max and min queries over the table, and a nested iterator turns an open result set into objects
 * one row at a time.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdmDescargaMedidas {

	/**
	 * Thirteen placeholders in this column order; insertAll binds its parameters in exactly this
	 * order, so a column added here needs a matching bind step there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_DESCARGA_MEDIDAS(ID_DESCARGA_MED,ID_DESCARGA,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MEDIDA,COD_TAG_MEDIDA,FACTOR_CONV,OFFSET_ANIOS,OFFSET_MESES,OFFSET_DIAS,OFFSET_HORAS,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key means the row is removed only if nobody has
	 * changed it since this object read or last wrote it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_DESCARGA_MEDIDAS WHERE ID_DESCARGA_MED=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDM_DESCARGA_MEDIDAS WHERE ID_DESCARGA_MED=?";

	/**
	 * Every column uses the same three fields: the value, a null flag that starts true, and a
	 * modified flag that starts false. A numeric value reads 0 while its null flag is set.
	 */
	private long idDescargaMed;
	private boolean idDescargaMedNull = true;
	private boolean idDescargaMedModified = false;

	private long idDescarga;
	private boolean idDescargaNull = true;
	private boolean idDescargaModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Version counter for optimistic locking. insert and insertAll store 1, and update moves it
	 * forward through 1 to 99 and then wraps back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;

	private String codTagMedida;
	private boolean codTagMedidaNull = true;
	private boolean codTagMedidaModified = false;

	private double factorConv;
	private boolean factorConvNull = true;
	private boolean factorConvModified = false;

	private long offsetAnios;
	private boolean offsetAniosNull = true;
	private boolean offsetAniosModified = false;

	private long offsetMeses;
	private boolean offsetMesesNull = true;
	private boolean offsetMesesModified = false;

	private long offsetDias;
	private boolean offsetDiasNull = true;
	private boolean offsetDiasModified = false;

	private long offsetHoras;
	private boolean offsetHorasNull = true;
	private boolean offsetHorasModified = false;

	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;

	public long getIdDescargaMed() {
		return idDescargaMed;
	}

	/**
	 * Every value setter marks its column as modified, so the next insert or update sends it. For
	 * primitive columns the null flag is always cleared.
	 */
	public void setIdDescargaMed(long _idDescargaMed) {
		this.idDescargaMed = _idDescargaMed;
		this.idDescargaMedModified = true;
		this.idDescargaMedNull = false;
	}

	/**
	 * Every setNull method stores 0 (or null for object columns) and still marks the column
	 * modified, so update writes SQL NULL for it.
	 */
	public void setNullIdDescargaMed() {
		this.idDescargaMed = 0;
		this.idDescargaMedModified = true;
		this.idDescargaMedNull = true;
	}

	/**
	 * Every sum method passes its column name to sumByCriteria. _where is a raw SQL condition
	 * without the WHERE keyword, and a null or blank value sums the whole table.
	 */
	public static double sumIdDescargaMed(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DESCARGA_MED");
	}

	public boolean isNullIdDescargaMed() {
		return this.idDescargaMedNull;
	}

	public long getIdDescarga() {
		return idDescarga;
	}

	public void setIdDescarga(long _idDescarga) {
		this.idDescarga = _idDescarga;
		this.idDescargaModified = true;
		this.idDescargaNull = false;
	}

	public void setNullIdDescarga() {
		this.idDescarga = 0;
		this.idDescargaModified = true;
		this.idDescargaNull = true;
	}

	public static double sumIdDescarga(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DESCARGA");
	}

	public boolean isNullIdDescarga() {
		return this.idDescargaNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * For object columns the null flag follows the argument, so passing null here has the same
	 * effect as setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Does exactly what setFecHorAct does: it stores the value, marks the column modified and
	 * derives the null flag from the argument.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * A null value and the literal text "null" both come back as an empty string. Callers that
	 * must tell these apart from a real empty value should check isNullCodUsuarioAct.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		if (this.codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getCodMedida() {
		return codMedida;
	}

	public void setCodMedida(long _codMedida) {
		this.codMedida = _codMedida;
		this.codMedidaModified = true;
		this.codMedidaNull = false;
	}

	public void setNullCodMedida() {
		this.codMedida = 0;
		this.codMedidaModified = true;
		this.codMedidaNull = true;
	}

	public static double sumCodMedida(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}

	public boolean isNullCodMedida() {
		return this.codMedidaNull;
	}

	/**
	 * Same mapping as getCodUsuarioAct: null or the text "null" is returned as an empty string.
	 */
	public String getCodTagMedida() {
		if (codTagMedida == null)
			return "";
		if (this.codTagMedida.equals("null"))
			return "";
		return codTagMedida;
	}

	public void setCodTagMedida(String _codTagMedida) {
		this.codTagMedida = _codTagMedida;
		this.codTagMedidaModified = true;
		this.codTagMedidaNull = (this.codTagMedida == null);
	}

	public void setNullCodTagMedida() {
		this.codTagMedida = null;
		this.codTagMedidaModified = true;
		this.codTagMedidaNull = true;
	}

	public boolean isNullCodTagMedida() {
		return this.codTagMedidaNull;
	}

	public double getFactorConv() {
		return factorConv;
	}

	public void setFactorConv(double _factorConv) {
		this.factorConv = _factorConv;
		this.factorConvModified = true;
		this.factorConvNull = false;
	}

	public void setNullFactorConv() {
		this.factorConv = 0;
		this.factorConvModified = true;
		this.factorConvNull = true;
	}

	public static double sumFactorConv(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "FACTOR_CONV");
	}

	public boolean isNullFactorConv() {
		return this.factorConvNull;
	}

	public long getOffsetAnios() {
		return offsetAnios;
	}

	public void setOffsetAnios(long _offsetAnios) {
		this.offsetAnios = _offsetAnios;
		this.offsetAniosModified = true;
		this.offsetAniosNull = false;
	}

	public void setNullOffsetAnios() {
		this.offsetAnios = 0;
		this.offsetAniosModified = true;
		this.offsetAniosNull = true;
	}

	public static double sumOffsetAnios(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_ANIOS");
	}

	public boolean isNullOffsetAnios() {
		return this.offsetAniosNull;
	}

	public long getOffsetMeses() {
		return offsetMeses;
	}

	public void setOffsetMeses(long _offsetMeses) {
		this.offsetMeses = _offsetMeses;
		this.offsetMesesModified = true;
		this.offsetMesesNull = false;
	}

	public void setNullOffsetMeses() {
		this.offsetMeses = 0;
		this.offsetMesesModified = true;
		this.offsetMesesNull = true;
	}

	public static double sumOffsetMeses(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MESES");
	}

	public boolean isNullOffsetMeses() {
		return this.offsetMesesNull;
	}

	public long getOffsetDias() {
		return offsetDias;
	}

	public void setOffsetDias(long _offsetDias) {
		this.offsetDias = _offsetDias;
		this.offsetDiasModified = true;
		this.offsetDiasNull = false;
	}

	public void setNullOffsetDias() {
		this.offsetDias = 0;
		this.offsetDiasModified = true;
		this.offsetDiasNull = true;
	}

	public static double sumOffsetDias(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_DIAS");
	}

	public boolean isNullOffsetDias() {
		return this.offsetDiasNull;
	}

	public long getOffsetHoras() {
		return offsetHoras;
	}

	public void setOffsetHoras(long _offsetHoras) {
		this.offsetHoras = _offsetHoras;
		this.offsetHorasModified = true;
		this.offsetHorasNull = false;
	}

	public void setNullOffsetHoras() {
		this.offsetHoras = 0;
		this.offsetHorasModified = true;
		this.offsetHorasNull = true;
	}

	public static double sumOffsetHoras(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_HORAS");
	}

	public boolean isNullOffsetHoras() {
		return this.offsetHorasNull;
	}

	public long getOrden() {
		return orden;
	}

	public void setOrden(long _orden) {
		this.orden = _orden;
		this.ordenModified = true;
		this.ordenNull = false;
	}

	public void setNullOrden() {
		this.orden = 0;
		this.ordenModified = true;
		this.ordenNull = true;
	}

	public static double sumOrden(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	public boolean isNullOrden() {
		return this.ordenNull;
	}

	/**
	 * Builds the copy through the public setters and setNull methods, so every column of the copy
	 * ends up marked modified and an insert of the copy writes all columns. Because codUsuarioAct
	 * and codTagMedida are copied through their getters, a stored text of "null" arrives in the
	 * copy as an empty string.
	 */
	public CenbdmDescargaMedidas copy() {
		CenbdmDescargaMedidas newObj = new CenbdmDescargaMedidas();

		if (this.idDescargaMedNull) {
			newObj.setNullIdDescargaMed();
		} else {
			newObj.setIdDescargaMed(this.getIdDescargaMed());
		}

		if (this.idDescargaNull) {
			newObj.setNullIdDescarga();
		} else {
			newObj.setIdDescarga(this.getIdDescarga());
		}

		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (this.codMedidaNull) {
			newObj.setNullCodMedida();
		} else {
			newObj.setCodMedida(this.getCodMedida());
		}

		if (this.codTagMedidaNull) {
			newObj.setNullCodTagMedida();
		} else {
			newObj.setCodTagMedida(this.getCodTagMedida());
		}

		if (this.factorConvNull) {
			newObj.setNullFactorConv();
		} else {
			newObj.setFactorConv(this.getFactorConv());
		}

		if (this.offsetAniosNull) {
			newObj.setNullOffsetAnios();
		} else {
			newObj.setOffsetAnios(this.getOffsetAnios());
		}

		if (this.offsetMesesNull) {
			newObj.setNullOffsetMeses();
		} else {
			newObj.setOffsetMeses(this.getOffsetMeses());
		}

		if (this.offsetDiasNull) {
			newObj.setNullOffsetDias();
		} else {
			newObj.setOffsetDias(this.getOffsetDias());
		}

		if (this.offsetHorasNull) {
			newObj.setNullOffsetHoras();
		} else {
			newObj.setOffsetHoras(this.getOffsetHoras());
		}

		if (this.ordenNull) {
			newObj.setNullOrden();
		} else {
			newObj.setOrden(this.getOrden());
		}

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll, update or load, so a later update sends only
	 * the changes made after that point.
	 */
	protected void resetModifiedFlags() {
		this.idDescargaMedModified = false;
		this.idDescargaModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.codMedidaModified = false;
		this.codTagMedidaModified = false;
		this.factorConvModified = false;
		this.offsetAniosModified = false;
		this.offsetMesesModified = false;
		this.offsetDiasModified = false;
		this.offsetHorasModified = false;
		this.ordenModified = false;
	}

	/**
	 * Marks every column modified. delete calls this so that inserting the same object again
	 * writes every column.
	 */
	protected void setModifiedFlags() {
		this.idDescargaMedModified = true;
		this.idDescargaModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.codMedidaModified = true;
		this.codTagMedidaModified = true;
		this.factorConvModified = true;
		this.offsetAniosModified = true;
		this.offsetMesesModified = true;
		this.offsetDiasModified = true;
		this.offsetHorasModified = true;
		this.ordenModified = true;
	}

	/**
	 * Builds the INSERT from the modified columns only, so unmodified columns take the table's
	 * defaults. For example, with only idDescargaMed and orden set, the column list is '
	 * "ID_DESCARGA_MED","ORDEN","OPTIMIST_LOCK"' and the value list is ' ?,?,?'.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(191);
		StringBuffer strValues = new StringBuffer(39);
		// Build SQL Sentence
		char cFirstTime = ' ';

		if (this.idDescargaMedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DESCARGA_MED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.idDescargaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DESCARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codTagMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TAG_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.factorConvModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FACTOR_CONV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.offsetAniosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_ANIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.offsetMesesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_MESES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.offsetDiasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_DIAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.offsetHorasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_HORAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.ordenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always added last, whether or not it was modified, so the statement has
		// at least one column even when nothing else was set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The numbers given to these StringBuffers are only starting capacities. The buffers grow
		// as text is appended.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO CENBDM_DESCARGA_MEDIDAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Placeholders are numbered from 1. The blocks below must test the same modified flags in
		// the same order as the column loop above, or values would be bound to the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idDescargaMedModified) {
				if (this.idDescargaMedNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idDescargaMed);
				}
				iIndex++;
			}

			if (this.idDescargaModified) {
				if (this.idDescargaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idDescarga);
				}
				iIndex++;
			}

			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// The Date's millisecond value is sent as a Timestamp, so any time-of-day part
					// it holds is passed to the driver.
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct
							.getTime()));
				}
				iIndex++;
			}

			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}

			if (this.codMedidaModified) {
				if (this.codMedidaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.codMedida);
				}
				iIndex++;
			}

			if (this.codTagMedidaModified) {
				if (this.codTagMedidaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codTagMedida);
				}
				iIndex++;
			}

			if (this.factorConvModified) {
				if (this.factorConvNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.factorConv);
				}
				iIndex++;
			}

			if (this.offsetAniosModified) {
				if (this.offsetAniosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.offsetAnios);
				}
				iIndex++;
			}

			if (this.offsetMesesModified) {
				if (this.offsetMesesNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.offsetMeses);
				}
				iIndex++;
			}

			if (this.offsetDiasModified) {
				if (this.offsetDiasNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.offsetDias);
				}
				iIndex++;
			}

			if (this.offsetHorasModified) {
				if (this.offsetHorasNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.offsetHoras);
				}
				iIndex++;
			}

			if (this.ordenModified) {
				if (this.ordenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.orden);
				}
				iIndex++;
			}

			// The lock is bound as the last placeholder, always with the value 1, and the object's
			// own lock is set to match. Any lock value set earlier is ignored.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// The flags are reset only after executeUpdate returns. If it throws, they stay set and
		// the same columns are sent on a retry.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts every column whatever the modified flags say, binding each null flag as SQL NULL
	 * with the column's JDBC type.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Insert
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idDescargaMedNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idDescargaMed);
			}
			iIndex++;

			if (this.idDescargaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idDescarga);
			}
			iIndex++;

			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps
						.setTimestamp(iIndex, new Timestamp(this.fecHorAct
								.getTime()));
			}
			iIndex++;

			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;

			if (this.codMedidaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.codMedida);
			}
			iIndex++;

			if (this.codTagMedidaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codTagMedida);
			}
			iIndex++;

			if (this.factorConvNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.factorConv);
			}
			iIndex++;

			if (this.offsetAniosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.offsetAnios);
			}
			iIndex++;

			if (this.offsetMesesNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.offsetMeses);
			}
			iIndex++;

			if (this.offsetDiasNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.offsetDias);
			}
			iIndex++;

			if (this.offsetHorasNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.offsetHoras);
			}
			iIndex++;

			if (this.ordenNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.orden);
			}
			iIndex++;

			// The thirteenth placeholder is OPTIMIST_LOCK, which always starts at 1 for a new row.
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
	 * Builds an UPDATE from the modified columns, then advances the version and requires the row
	 * to still hold the old version. If no column other than the lock is modified, it returns true
	 * without touching the database.
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(217);
		// Build SQL Sentence
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Version to write. The lock itself is not listed among the modified columns; it is always
		// appended last in the SET list.
		long lNextOptimistLock = 1;

		if (this.idDescargaMedModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DESCARGA_MED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idDescargaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DESCARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codTagMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TAG_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.factorConvModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_CONV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.offsetAniosModified) {
			strSet.append(cFirstTime);
			strSet.append("OFFSET_ANIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.offsetMesesModified) {
			strSet.append(cFirstTime);
			strSet.append("OFFSET_MESES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.offsetDiasModified) {
			strSet.append(cFirstTime);
			strSet.append("OFFSET_DIAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.offsetHorasModified) {
			strSet.append(cFirstTime);
			strSet.append("OFFSET_HORAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.ordenModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Added whether or not other columns were chosen. The check below still skips the
		// statement when OPTIMIST_LOCK would be the only column in it.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// Update
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE CENBDM_DESCARGA_MEDIDAS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DESCARGA_MED=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection
						.prepareStatement(strSentence.toString());

				if (this.idDescargaMedModified) {
					if (this.idDescargaMedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idDescargaMed);
					}
					iIndex++;
				}

				if (this.idDescargaModified) {
					if (this.idDescargaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idDescarga);
					}
					iIndex++;
				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate
								.setTimestamp(iIndex, new Timestamp(this.fecHorAct
										.getTime()));
					}
					iIndex++;
				}

				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}

				if (this.codMedidaModified) {
					if (this.codMedidaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.codMedida);
					}
					iIndex++;
				}

				if (this.codTagMedidaModified) {
					if (this.codTagMedidaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codTagMedida);
					}
					iIndex++;
				}

				if (this.factorConvModified) {
					if (this.factorConvNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.factorConv);
					}
					iIndex++;
				}

				if (this.offsetAniosModified) {
					if (this.offsetAniosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.offsetAnios);
					}
					iIndex++;
				}

				if (this.offsetMesesModified) {
					if (this.offsetMesesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.offsetMeses);
					}
					iIndex++;
				}

				if (this.offsetDiasModified) {
					if (this.offsetDiasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.offsetDias);
					}
					iIndex++;
				}

				if (this.offsetHorasModified) {
					if (this.offsetHorasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.offsetHoras);
					}
					iIndex++;
				}

				if (this.ordenModified) {
					if (this.ordenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.orden);
					}
					iIndex++;
				}

				// Example: a held version of 5 writes 6, 98 writes 99, and 99 wraps back to 1.
				// Zero or a negative value, as after setNullOptimistLock, also writes its value
				// plus 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE clause uses the key and version held in memory. If setIdDescargaMed
				// changed the key above, the new value is used both in SET and to find the row.
				psUpdate.setLong(iIndex, this.idDescargaMed);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means the key no longer exists or another writer has already moved the
				// version on. The object's version and flags are then left unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENBDM_DESCARGA_MEDIDAS");
				}

			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The new version is stored only after the row was actually updated, so the next
			// update or delete matches what is now in the table.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes by key and held version and reports a conflict when no row matches. The object keeps
	 * its values after the delete.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idDescargaMed);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDM_DESCARGA_MEDIDAS");
			}

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Marks all columns modified so the same object can be inserted again with all of its
		// values.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has this key. A found row is loaded through loadResultSet, so all
	 * of its modified flags come back cleared.
	 */
	public static CenbdmDescargaMedidas read(Connection _connection,
			long _idDescargaMed) throws SQLException {
		CenbdmDescargaMedidas refCenbdmDescargaMedidas = new CenbdmDescargaMedidas();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idDescargaMed);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdmDescargaMedidas.loadResultSet(rs);
		} else {
			// A missing row is reported as null, not as an exception.
			refCenbdmDescargaMedidas = null;
		}
		ps.close();
		return refCenbdmDescargaMedidas;
	}

	/**
	 * Reads every column by name from the current row of the result set and does not move the
	 * cursor. Each wasNull call must come right after the getter for that column, because wasNull
	 * only reports on the last value read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idDescargaMed = _rs.getLong("ID_DESCARGA_MED");
		this.idDescargaMedNull = _rs.wasNull();
		this.idDescarga = _rs.getLong("ID_DESCARGA");
		this.idDescargaNull = _rs.wasNull();

		// getDate is called a second time to build the copy. The wasNull check below is based on
		// that last call.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codMedida = _rs.getLong("COD_MEDIDA");
		this.codMedidaNull = _rs.wasNull();
		this.codTagMedida = _rs.getString("COD_TAG_MEDIDA");
		this.codTagMedidaNull = _rs.wasNull();
		this.factorConv = _rs.getDouble("FACTOR_CONV");
		this.factorConvNull = _rs.wasNull();
		this.offsetAnios = _rs.getLong("OFFSET_ANIOS");
		this.offsetAniosNull = _rs.wasNull();
		this.offsetMeses = _rs.getLong("OFFSET_MESES");
		this.offsetMesesNull = _rs.wasNull();
		this.offsetDias = _rs.getLong("OFFSET_DIAS");
		this.offsetDiasNull = _rs.wasNull();
		this.offsetHoras = _rs.getLong("OFFSET_HORAS");
		this.offsetHorasNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();

		// Loaded values count as unchanged, so an update right after loading sends nothing until a
		// setter is called.
		this.resetModifiedFlags();
	}

	/**
	 * _where and _sort are added to the SQL text as given, without the WHERE and ORDER BY
	 * keywords. A null or blank value leaves out that clause. All matching rows are loaded into
	 * memory as objects at once.
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_DESCARGA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdmDescargaMedidases = new Vector();
		while (ls_rs.next()) {
			CenbdmDescargaMedidas myCenbdmDescargaMedidas = new CenbdmDescargaMedidas();
			myCenbdmDescargaMedidas.loadResultSet(ls_rs);
			myCenbdmDescargaMedidases.addElement(myCenbdmDescargaMedidas);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdmDescargaMedidases;
	}

	/**
	 * Same query as search, but the statement and result set stay open. The caller must call close
	 * on the returned iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_DESCARGA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row.
		ISQLIterator itCenbdmDescargaMedidases = new SQLIterator(ls_rs);

		return itCenbdmDescargaMedidases;
	}

	/**
	 * Counts the rows that match _where, or all rows when _where is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns a single row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Runs SELECT SUM(column) with an optional condition. When no row matches, SUM gives SQL NULL,
	 * which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENBDM_DESCARGA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Applies the given SQL aggregate function to one column and returns the single result.
	 * BigDecimal results become Double and Timestamp results become java.sql.Date, and other types
	 * are returned as the driver gives them.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENBDM_DESCARGA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Null is returned both when there is no row and when the aggregate is SQL NULL, for
			// example MAX over no matching rows.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result)
						.doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * MAX of any column named by the caller. Its result type follows the conversions in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * MIN counterpart of maxByCriteria, with the same conversions and null result.
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENBDM_SEQ_DESCARGA_MEDIDAS sequence from the default generator
	 * and sets it as the key, which also marks the key for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdDescargaMed(SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence(
						"CENBDM_SEQ_DESCARGA_MEDIDAS", getClass().getName(),
						_connection));
	}

	/**
	 * Borrows a connection from the shared Pool just for the sequence call and returns it in
	 * finally, even if the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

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
	 * Reads the result set one row ahead: ne records whether a row is waiting to be turned into an
	 * object.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Moves to the first row at once, so hasNext is correct before next is called for the
			// first time.
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object, then moves forward so hasNext shows whether
		 * another row is waiting. When no row is left it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenbdmDescargaMedidas myCenbdmDescargaMedidas = new CenbdmDescargaMedidas();
				myCenbdmDescargaMedidas.loadResultSet(rs);
				ne = rs.next();

				return myCenbdmDescargaMedidas;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set and then the result set itself. This
		 * is how searchIterator's open statement gets released.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
