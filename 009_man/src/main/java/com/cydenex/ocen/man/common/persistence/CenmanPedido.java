/*
 * Maps one row of the CENMAN_PEDIDO table onto a mutable object and holds the JDBC code to read,
 * insert, update, delete, search and aggregate such rows. Each of the 30 columns has a field plus
 * one bit in each of two int masks: __flagsNul marks columns holding SQL NULL, and __flagsMod
 * marks columns set since the last load or write. Setters raise those bits, and insert and update
 * turn the modified bits into a column list, bind a value or a typed NULL by the null bits, then
 * clear the modified bits. OPTIMIST_LOCK serves as a row version: writes start it at 1, update
 * advances it and requires the old value in its WHERE clause, and delete requires it too. Static
 * search and aggregate methods append caller-supplied WHERE and ORDER BY text directly to the SQL.
 */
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The columns use bits 0x1 through 0x20000000 in field order, with OPTIMIST_LOCK on 0x100, so bits
 * 0x40000000 and 0x80000000 are unused. Any new column needs its own bit, handled the same way in
 * the setters, copy, both flag resets, insert, insertAll, update and loadResultSet.
 */
public class CenmanPedido
{
  // Fixed SQL statements used by insertAll, delete and read
  private static final String  SQL_INSERT_ALL         = "INSERT INTO CENMAN_PEDIDO(ID_PEDIDO,ID_NODO_GESTION,COD_PEDIDO,ID_REVISION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DES_PEDIDO,COD_CONTRATISTA,ID_CUADRO,FEC_ENT_VIGOR,FEC_FIN_VIGOR,EXPEDIENTE,CONTRATO,COD_SERV_EJEC,FEC_PREV_INICIO,FEC_PREV_FINAL,FEC_REAL_INICIO,FEC_REAL_FINAL,TIPO_GASTO_INV,CUENTA,COD_PROVEEDOR,ID_OFERTA,FEC_FIN_GARANT,COD_ESTADO,IMP_PREV,FLG_NUEVO,HORAS_PREV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the version match, so a row rewritten by another writer
   * since it was read is left in place and the delete reports zero rows.
   */
  private static final String  SQL_DELETE             = "DELETE FROM CENMAN_PEDIDO WHERE ID_PEDIDO=? AND OPTIMIST_LOCK=?"; 
  /**
   * Used by read, which keeps only the first row returned.
   */
  private static final String  SQL_READ               = "SELECT * FROM CENMAN_PEDIDO WHERE ID_PEDIDO=?";
  
  /**
   * Primary key: update and delete locate the row by it, read looks it up, and newId fills it from
   * a sequence.
   */
  private long                 idPedido;
	private long                 idNodoGestion;
	private String               codPedido;
	private long                 idRevision;
	/**
	 * Date columns are held as java.sql.Date and written through Timestamp, so any time-of-day
	 * part they carry is sent to the database.
	 */
	private Date                 createDate;
	private Date                 updateDate;
	private String               updateUser;
	private String               updateProgram;
	/**
	 * Row version matched in the WHERE clause of update and delete; each update advances it and
	 * writes the new value in the same statement.
	 */
	private long                 optimistLock;
	private String               desPedido;
	private long                 codContratista;
	private long                 idCuadro;
	private Date                 fecEntVigor;
	private Date                 fecFinVigor;
	private String               expediente;
	private String               contrato;
	private String               codServEjec;
	private Date                 fecPrevInicio;
	private Date                 fecPrevFinal;
	private Date                 fecRealInicio;
	private Date                 fecRealFinal;
	private String               tipoGastoInv;
	private String               cuenta;
	private String               codProveedor;
	private long                 idOferta;
	private Date                 fecFinGarant;
	private String               codEstado;
  /**
   * Numeric value; 0 when the column is NULL, with the null bit telling the two apart.
   */
  private double               impPrev;
	/**
	 * Written to the table as 1 or 0 and read back with getBoolean.
	 */
	private boolean              flgNuevo;
	private double               horasPrev;
  /**
   * Starts at -1, which sets every bit, so a new object treats each column as SQL NULL until a
   * setter or loadResultSet clears the bit. That is why insertAll writes NULL, not 0 or false, for
   * primitive fields never set.
   */
  private int __flagsNul = -1;
  /**
   * A set bit puts the column into the next insert or update; loadResultSet, insert, insertAll and
   * a successful update clear the bits, while delete sets all of them.
   */
  private int __flagsMod = 0;
  
  ////////////////////////////////////////////////////////////
  // Getters & Setters
  ////////////////////////////////////////////////////////////
public           long getIdPedido() {
  return idPedido;
}

/**
 * Marks bit 0x1 as modified and clears its null bit; the mask 0xfffffffe keeps every bit except
 * 0x1.
 */
public             void setIdPedido(long _idPedido) {
  idPedido = _idPedido;
  __flagsMod |= 0x1l;
  __flagsNul &= 0xfffffffe;
}
    /**
     * Zeroes the field but sets both bits, so insert and update bind SQL NULL, not 0.
     */
    public             void setNullIdPedido() {
    	 idPedido = 0;
        	__flagsMod |= 0x1l;
        	__flagsNul |= 0x1l;
    }
        /**
         * Total of ID_PEDIDO over rows matching _where, via sumByCriteria; sum methods exist only
         * for the numeric and flag columns, and each differs only in the column name it passes.
         */
        public static double sumIdPedido(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "ID_PEDIDO");
	}
    		/**
    		 * Reads the null bit only, not the field value.
    		 */
    		public             boolean isNullIdPedido() {
        return (__flagsNul & 0x1l)!=0;
      }

	
public           long getIdNodoGestion() {
	return idNodoGestion;
}

/**
 * Same pattern as setIdPedido on bit 0x2.
 */
public             void setIdNodoGestion(long _idNodoGestion) {
	idNodoGestion = _idNodoGestion;
	__flagsMod |= 0x2l;
  __flagsNul &= 0xfffffffd;
}
    /**
     * Sets bit 0x2 in both masks so ID_NODO_GESTION is written as NULL.
     */
    public             void setNullIdNodoGestion() {
    	 idNodoGestion = 0;
        	__flagsMod |= 0x2l;
        	__flagsNul |= 0x2l;
    }
        public static double sumIdNodoGestion(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "ID_NODO_GESTION");
	}
    		public             boolean isNullIdNodoGestion() {
        return (__flagsNul & 0x2l)!=0;
      }

	
/**
 * Maps both Java null and the four-letter text "null" to an empty string, so callers never receive
 * null; isNullCodPedido reports the real state.
 */
public           String getCodPedido() {
if (codPedido==null) { return ""; }
if (codPedido.equals("null")) { return "";}
	return codPedido;
}

/**
 * A null argument sets the null bit instead of clearing it, so setCodPedido(null) acts like
 * setNullCodPedido. The ternary yields a long, and the cast back to int keeps the low 32 bits,
 * where all flags live.
 */
public             void setCodPedido(String _codPedido) {
	codPedido = _codPedido;
	__flagsMod |= 0x4l;
  __flagsNul = (int)((codPedido==null)?__flagsNul|0x4l:__flagsNul&0xfffffffb);
}
    /**
     * Clears the text and sets bit 0x4 in both masks.
     */
    public             void setNullCodPedido() {
      codPedido = null;
        	__flagsMod |= 0x4l;
        	__flagsNul |= 0x4l;
    }
    		public             boolean isNullCodPedido() {
        return (__flagsNul & 0x4l)!=0;
      }

	
public           long getIdRevision() {
	return idRevision;
}

/**
 * Plain numeric setter on bit 0x8.
 */
public             void setIdRevision(long _idRevision) {
	idRevision = _idRevision;
	__flagsMod |= 0x8l;
  __flagsNul &= 0xfffffff7;
}
    public             void setNullIdRevision() {
    	 idRevision = 0;
        	__flagsMod |= 0x8l;
        	__flagsNul |= 0x8l;
    }
        public static double sumIdRevision(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "ID_REVISION");
	}
    		public             boolean isNullIdRevision() {
        return (__flagsNul & 0x8l)!=0;
      }

	
/**
 * Returns the stored reference, null when the column is NULL.
 */
public           Date getCreateDate() {
	return createDate;
}

/**
 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument, and sets the
 * null bit from that stored result.
 */
public             void setCreateDate(Date _createDate) {
		  createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	__flagsMod |= 0x10l;
  __flagsNul = (int)((createDate==null)?__flagsNul|0x10l:__flagsNul&0xffffffef);
}
    /**
     * Keeps the argument as given, skipping the helper, so the full value it carries is what the
     * write methods bind.
     */
    public             void setCreateDateExtended(Date _createDate) {
      createDate = _createDate;
      __flagsMod |= 0x10l;
      __flagsNul = (int)((createDate==null)?__flagsNul|0x10l:__flagsNul&0xffffffef);
    }
    /**
     * Sets bit 0x10 in both masks, so CREATE_DATE is written as NULL.
     */
    public             void setNullCreateDate() {
    	 createDate = null;
        	__flagsMod |= 0x10l;
        	__flagsNul |= 0x10l;
    }
    		public             boolean isNullCreateDate() {
        return (__flagsNul & 0x10l)!=0;
      }

	
public           Date getUpdateDate() {
	return updateDate;
}

/**
 * Same helper-based pattern as setCreateDate, on bit 0x20.
 */
public             void setUpdateDate(Date _updateDate) {
		  updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	__flagsMod |= 0x20l;
  __flagsNul = (int)((updateDate==null)?__flagsNul|0x20l:__flagsNul&0xffffffdf);
}
    /**
     * Unconverted variant of setUpdateDate, on the same bit.
     */
    public             void setUpdateDateExtended(Date _updateDate) {
      updateDate = _updateDate;
      __flagsMod |= 0x20l;
      __flagsNul = (int)((updateDate==null)?__flagsNul|0x20l:__flagsNul&0xffffffdf);
    }
    public             void setNullUpdateDate() {
    	 updateDate = null;
        	__flagsMod |= 0x20l;
        	__flagsNul |= 0x20l;
    }
    		public             boolean isNullUpdateDate() {
        return (__flagsNul & 0x20l)!=0;
      }

	
/**
 * Same null and "null" to empty-string mapping as getCodPedido.
 */
public           String getUpdateUser() {
if (updateUser==null) { return ""; }
if (updateUser.equals("null")) { return "";}
	return updateUser;
}

/**
 * A null argument marks UPDATE_USER as NULL through bit 0x40.
 */
public             void setUpdateUser(String _updateUser) {
	updateUser = _updateUser;
	__flagsMod |= 0x40l;
  __flagsNul = (int)((updateUser==null)?__flagsNul|0x40l:__flagsNul&0xffffffbf);
}
    public             void setNullUpdateUser() {
      updateUser = null;
        	__flagsMod |= 0x40l;
        	__flagsNul |= 0x40l;
    }
    		public             boolean isNullUpdateUser() {
        return (__flagsNul & 0x40l)!=0;
      }

	
/**
 * Same empty-string mapping as the other text getters.
 */
public           String getUpdateProgram() {
if (updateProgram==null) { return ""; }
if (updateProgram.equals("null")) { return "";}
	return updateProgram;
}

/**
 * Bit 0x80; a null argument sets the null bit.
 */
public             void setUpdateProgram(String _updateProgram) {
	updateProgram = _updateProgram;
	__flagsMod |= 0x80l;
  __flagsNul = (int)((updateProgram==null)?__flagsNul|0x80l:__flagsNul&0xffffff7f);
}
    public             void setNullUpdateProgram() {
      updateProgram = null;
        	__flagsMod |= 0x80l;
        	__flagsNul |= 0x80l;
    }
    		public             boolean isNullUpdateProgram() {
        return (__flagsNul & 0x80l)!=0;
      }

	
/**
 * Current row version as last loaded or written by this object.
 */
public           long getOptimistLock() {
	return optimistLock;
}

/**
 * insert, insertAll and update call this to record the version they wrote. Because it is public,
 * callers can also set it so that update and delete target a chosen version.
 */
public             void setOptimistLock(long _optimistLock) {
	optimistLock = _optimistLock;
	__flagsMod |= 0x100l;
  __flagsNul &= 0xfffffeff;
}
    /**
     * A NULL version binds as 0 in update and delete, which compare it with equality in SQL.
     */
    public             void setNullOptimistLock() {
    	 optimistLock = 0;
        	__flagsMod |= 0x100l;
        	__flagsNul |= 0x100l;
    }
        /**
         * Total of OPTIMIST_LOCK over matching rows.
         */
        public static double sumOptimistLock(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
    		public             boolean isNullOptimistLock() {
        return (__flagsNul & 0x100l)!=0;
      }

	
/**
 * Same empty-string mapping as getCodPedido.
 */
public           String getDesPedido() {
if (desPedido==null) { return ""; }
if (desPedido.equals("null")) { return "";}
	return desPedido;
}

/**
 * Bit 0x200; bit 0x100 between this and UPDATE_PROGRAM belongs to OPTIMIST_LOCK.
 */
public             void setDesPedido(String _desPedido) {
	desPedido = _desPedido;
	__flagsMod |= 0x200l;
  __flagsNul = (int)((desPedido==null)?__flagsNul|0x200l:__flagsNul&0xfffffdff);
}
    public             void setNullDesPedido() {
      desPedido = null;
        	__flagsMod |= 0x200l;
        	__flagsNul |= 0x200l;
    }
    		public             boolean isNullDesPedido() {
        return (__flagsNul & 0x200l)!=0;
      }

	
public           long getCodContratista() {
	return codContratista;
}

/**
 * Numeric setter on bit 0x400.
 */
public             void setCodContratista(long _codContratista) {
	codContratista = _codContratista;
	__flagsMod |= 0x400l;
  __flagsNul &= 0xfffffbff;
}
    public             void setNullCodContratista() {
    	 codContratista = 0;
        	__flagsMod |= 0x400l;
        	__flagsNul |= 0x400l;
    }
        /**
         * Total of COD_CONTRATISTA over matching rows.
         */
        public static double sumCodContratista(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "COD_CONTRATISTA");
	}
    		public             boolean isNullCodContratista() {
        return (__flagsNul & 0x400l)!=0;
      }

	
public           long getIdCuadro() {
	return idCuadro;
}

/**
 * Numeric setter on bit 0x800.
 */
public             void setIdCuadro(long _idCuadro) {
	idCuadro = _idCuadro;
	__flagsMod |= 0x800l;
  __flagsNul &= 0xfffff7ff;
}
    public             void setNullIdCuadro() {
    	 idCuadro = 0;
        	__flagsMod |= 0x800l;
        	__flagsNul |= 0x800l;
    }
        public static double sumIdCuadro(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "ID_CUADRO");
	}
    		public             boolean isNullIdCuadro() {
        return (__flagsNul & 0x800l)!=0;
      }

	
public           Date getFecEntVigor() {
	return fecEntVigor;
}

/**
 * Helper-converted date on bit 0x1000.
 */
public             void setFecEntVigor(Date _fecEntVigor) {
		  fecEntVigor = SQLLanguageHelper.simpleDateWithoutTime(_fecEntVigor);
	__flagsMod |= 0x1000l;
  __flagsNul = (int)((fecEntVigor==null)?__flagsNul|0x1000l:__flagsNul&0xffffefff);
}
    /**
     * Unconverted variant of setFecEntVigor.
     */
    public             void setFecEntVigorExtended(Date _fecEntVigor) {
      fecEntVigor = _fecEntVigor;
      __flagsMod |= 0x1000l;
      __flagsNul = (int)((fecEntVigor==null)?__flagsNul|0x1000l:__flagsNul&0xffffefff);
    }
    public             void setNullFecEntVigor() {
    	 fecEntVigor = null;
        	__flagsMod |= 0x1000l;
        	__flagsNul |= 0x1000l;
    }
    		public             boolean isNullFecEntVigor() {
        return (__flagsNul & 0x1000l)!=0;
      }

	
public           Date getFecFinVigor() {
	return fecFinVigor;
}

/**
 * Helper-converted date on bit 0x2000.
 */
public             void setFecFinVigor(Date _fecFinVigor) {
		  fecFinVigor = SQLLanguageHelper.simpleDateWithoutTime(_fecFinVigor);
	__flagsMod |= 0x2000l;
  __flagsNul = (int)((fecFinVigor==null)?__flagsNul|0x2000l:__flagsNul&0xffffdfff);
}
    public             void setFecFinVigorExtended(Date _fecFinVigor) {
      fecFinVigor = _fecFinVigor;
      __flagsMod |= 0x2000l;
      __flagsNul = (int)((fecFinVigor==null)?__flagsNul|0x2000l:__flagsNul&0xffffdfff);
    }
    public             void setNullFecFinVigor() {
    	 fecFinVigor = null;
        	__flagsMod |= 0x2000l;
        	__flagsNul |= 0x2000l;
    }
    		public             boolean isNullFecFinVigor() {
        return (__flagsNul & 0x2000l)!=0;
      }

	
/**
 * Same empty-string mapping as getCodPedido.
 */
public           String getExpediente() {
if (expediente==null) { return ""; }
if (expediente.equals("null")) { return "";}
	return expediente;
}

/**
 * Text setter on bit 0x4000.
 */
public             void setExpediente(String _expediente) {
	expediente = _expediente;
	__flagsMod |= 0x4000l;
  __flagsNul = (int)((expediente==null)?__flagsNul|0x4000l:__flagsNul&0xffffbfff);
}
    public             void setNullExpediente() {
      expediente = null;
        	__flagsMod |= 0x4000l;
        	__flagsNul |= 0x4000l;
    }
    		public             boolean isNullExpediente() {
        return (__flagsNul & 0x4000l)!=0;
      }

	
public           String getContrato() {
if (contrato==null) { return ""; }
if (contrato.equals("null")) { return "";}
	return contrato;
}

/**
 * Text setter on bit 0x8000.
 */
public             void setContrato(String _contrato) {
	contrato = _contrato;
	__flagsMod |= 0x8000l;
  __flagsNul = (int)((contrato==null)?__flagsNul|0x8000l:__flagsNul&0xffff7fff);
}
    public             void setNullContrato() {
      contrato = null;
        	__flagsMod |= 0x8000l;
        	__flagsNul |= 0x8000l;
    }
    		public             boolean isNullContrato() {
        return (__flagsNul & 0x8000l)!=0;
      }

	
public           String getCodServEjec() {
if (codServEjec==null) { return ""; }
if (codServEjec.equals("null")) { return "";}
	return codServEjec;
}

/**
 * Text setter on bit 0x10000.
 */
public             void setCodServEjec(String _codServEjec) {
	codServEjec = _codServEjec;
	__flagsMod |= 0x10000l;
  __flagsNul = (int)((codServEjec==null)?__flagsNul|0x10000l:__flagsNul&0xfffeffff);
}
    public             void setNullCodServEjec() {
      codServEjec = null;
        	__flagsMod |= 0x10000l;
        	__flagsNul |= 0x10000l;
    }
    		public             boolean isNullCodServEjec() {
        return (__flagsNul & 0x10000l)!=0;
      }

	
public           Date getFecPrevInicio() {
	return fecPrevInicio;
}

/**
 * Helper-converted date on bit 0x20000; the Extended variant below skips the helper.
 */
public             void setFecPrevInicio(Date _fecPrevInicio) {
		  fecPrevInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevInicio);
	__flagsMod |= 0x20000l;
  __flagsNul = (int)((fecPrevInicio==null)?__flagsNul|0x20000l:__flagsNul&0xfffdffff);
}
    public             void setFecPrevInicioExtended(Date _fecPrevInicio) {
      fecPrevInicio = _fecPrevInicio;
      __flagsMod |= 0x20000l;
      __flagsNul = (int)((fecPrevInicio==null)?__flagsNul|0x20000l:__flagsNul&0xfffdffff);
    }
    public             void setNullFecPrevInicio() {
    	 fecPrevInicio = null;
        	__flagsMod |= 0x20000l;
        	__flagsNul |= 0x20000l;
    }
    		public             boolean isNullFecPrevInicio() {
        return (__flagsNul & 0x20000l)!=0;
      }

	
public           Date getFecPrevFinal() {
	return fecPrevFinal;
}

/**
 * Helper-converted date on bit 0x40000.
 */
public             void setFecPrevFinal(Date _fecPrevFinal) {
		  fecPrevFinal = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevFinal);
	__flagsMod |= 0x40000l;
  __flagsNul = (int)((fecPrevFinal==null)?__flagsNul|0x40000l:__flagsNul&0xfffbffff);
}
    public             void setFecPrevFinalExtended(Date _fecPrevFinal) {
      fecPrevFinal = _fecPrevFinal;
      __flagsMod |= 0x40000l;
      __flagsNul = (int)((fecPrevFinal==null)?__flagsNul|0x40000l:__flagsNul&0xfffbffff);
    }
    public             void setNullFecPrevFinal() {
    	 fecPrevFinal = null;
        	__flagsMod |= 0x40000l;
        	__flagsNul |= 0x40000l;
    }
    		public             boolean isNullFecPrevFinal() {
        return (__flagsNul & 0x40000l)!=0;
      }

	
public           Date getFecRealInicio() {
	return fecRealInicio;
}

/**
 * Helper-converted date on bit 0x80000.
 */
public             void setFecRealInicio(Date _fecRealInicio) {
		  fecRealInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecRealInicio);
	__flagsMod |= 0x80000l;
  __flagsNul = (int)((fecRealInicio==null)?__flagsNul|0x80000l:__flagsNul&0xfff7ffff);
}
    public             void setFecRealInicioExtended(Date _fecRealInicio) {
      fecRealInicio = _fecRealInicio;
      __flagsMod |= 0x80000l;
      __flagsNul = (int)((fecRealInicio==null)?__flagsNul|0x80000l:__flagsNul&0xfff7ffff);
    }
    public             void setNullFecRealInicio() {
    	 fecRealInicio = null;
        	__flagsMod |= 0x80000l;
        	__flagsNul |= 0x80000l;
    }
    		public             boolean isNullFecRealInicio() {
        return (__flagsNul & 0x80000l)!=0;
      }

	
public           Date getFecRealFinal() {
	return fecRealFinal;
}

/**
 * Helper-converted date on bit 0x100000.
 */
public             void setFecRealFinal(Date _fecRealFinal) {
		  fecRealFinal = SQLLanguageHelper.simpleDateWithoutTime(_fecRealFinal);
	__flagsMod |= 0x100000l;
  __flagsNul = (int)((fecRealFinal==null)?__flagsNul|0x100000l:__flagsNul&0xffefffff);
}
    public             void setFecRealFinalExtended(Date _fecRealFinal) {
      fecRealFinal = _fecRealFinal;
      __flagsMod |= 0x100000l;
      __flagsNul = (int)((fecRealFinal==null)?__flagsNul|0x100000l:__flagsNul&0xffefffff);
    }
    public             void setNullFecRealFinal() {
    	 fecRealFinal = null;
        	__flagsMod |= 0x100000l;
        	__flagsNul |= 0x100000l;
    }
    		public             boolean isNullFecRealFinal() {
        return (__flagsNul & 0x100000l)!=0;
      }

	
public           String getTipoGastoInv() {
if (tipoGastoInv==null) { return ""; }
if (tipoGastoInv.equals("null")) { return "";}
	return tipoGastoInv;
}

/**
 * Text setter on bit 0x200000.
 */
public             void setTipoGastoInv(String _tipoGastoInv) {
	tipoGastoInv = _tipoGastoInv;
	__flagsMod |= 0x200000l;
  __flagsNul = (int)((tipoGastoInv==null)?__flagsNul|0x200000l:__flagsNul&0xffdfffff);
}
    public             void setNullTipoGastoInv() {
      tipoGastoInv = null;
        	__flagsMod |= 0x200000l;
        	__flagsNul |= 0x200000l;
    }
    		public             boolean isNullTipoGastoInv() {
        return (__flagsNul & 0x200000l)!=0;
      }

	
public           String getCuenta() {
if (cuenta==null) { return ""; }
if (cuenta.equals("null")) { return "";}
	return cuenta;
}

/**
 * Text setter on bit 0x400000.
 */
public             void setCuenta(String _cuenta) {
	cuenta = _cuenta;
	__flagsMod |= 0x400000l;
  __flagsNul = (int)((cuenta==null)?__flagsNul|0x400000l:__flagsNul&0xffbfffff);
}
    public             void setNullCuenta() {
      cuenta = null;
        	__flagsMod |= 0x400000l;
        	__flagsNul |= 0x400000l;
    }
    		public             boolean isNullCuenta() {
        return (__flagsNul & 0x400000l)!=0;
      }

	
public           String getCodProveedor() {
if (codProveedor==null) { return ""; }
if (codProveedor.equals("null")) { return "";}
	return codProveedor;
}

/**
 * Text setter on bit 0x800000.
 */
public             void setCodProveedor(String _codProveedor) {
	codProveedor = _codProveedor;
	__flagsMod |= 0x800000l;
  __flagsNul = (int)((codProveedor==null)?__flagsNul|0x800000l:__flagsNul&0xff7fffff);
}
    public             void setNullCodProveedor() {
      codProveedor = null;
        	__flagsMod |= 0x800000l;
        	__flagsNul |= 0x800000l;
    }
    		public             boolean isNullCodProveedor() {
        return (__flagsNul & 0x800000l)!=0;
      }

	
public           long getIdOferta() {
	return idOferta;
}

/**
 * Numeric setter on bit 0x1000000.
 */
public             void setIdOferta(long _idOferta) {
	idOferta = _idOferta;
	__flagsMod |= 0x1000000l;
  __flagsNul &= 0xfeffffff;
}
    public             void setNullIdOferta() {
    	 idOferta = 0;
        	__flagsMod |= 0x1000000l;
        	__flagsNul |= 0x1000000l;
    }
        public static double sumIdOferta(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "ID_OFERTA");
	}
    		public             boolean isNullIdOferta() {
        return (__flagsNul & 0x1000000l)!=0;
      }

	
public           Date getFecFinGarant() {
	return fecFinGarant;
}

/**
 * Helper-converted date on bit 0x2000000.
 */
public             void setFecFinGarant(Date _fecFinGarant) {
		  fecFinGarant = SQLLanguageHelper.simpleDateWithoutTime(_fecFinGarant);
	__flagsMod |= 0x2000000l;
  __flagsNul = (int)((fecFinGarant==null)?__flagsNul|0x2000000l:__flagsNul&0xfdffffff);
}
    public             void setFecFinGarantExtended(Date _fecFinGarant) {
      fecFinGarant = _fecFinGarant;
      __flagsMod |= 0x2000000l;
      __flagsNul = (int)((fecFinGarant==null)?__flagsNul|0x2000000l:__flagsNul&0xfdffffff);
    }
    public             void setNullFecFinGarant() {
    	 fecFinGarant = null;
        	__flagsMod |= 0x2000000l;
        	__flagsNul |= 0x2000000l;
    }
    		public             boolean isNullFecFinGarant() {
        return (__flagsNul & 0x2000000l)!=0;
      }

	
public           String getCodEstado() {
if (codEstado==null) { return ""; }
if (codEstado.equals("null")) { return "";}
	return codEstado;
}

/**
 * Text setter on bit 0x4000000.
 */
public             void setCodEstado(String _codEstado) {
	codEstado = _codEstado;
	__flagsMod |= 0x4000000l;
  __flagsNul = (int)((codEstado==null)?__flagsNul|0x4000000l:__flagsNul&0xfbffffff);
}
    public             void setNullCodEstado() {
      codEstado = null;
        	__flagsMod |= 0x4000000l;
        	__flagsNul |= 0x4000000l;
    }
    		public             boolean isNullCodEstado() {
        return (__flagsNul & 0x4000000l)!=0;
      }

	
/**
 * Returns 0.0 for SQL NULL as well.
 */
public           double getImpPrev() {
	return impPrev;
}

/**
 * Bit 0x8000000; the value is bound with setDouble.
 */
public             void setImpPrev(double _impPrev) {
	impPrev = _impPrev;
	__flagsMod |= 0x8000000l;
  __flagsNul &= 0xf7ffffff;
}
    public             void setNullImpPrev() {
    	 impPrev = 0;
        	__flagsMod |= 0x8000000l;
        	__flagsNul |= 0x8000000l;
    }
        /**
         * Total of IMP_PREV over matching rows; see sumByCriteria for the empty-match case.
         */
        public static double sumImpPrev(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "IMP_PREV");
	}
    		public             boolean isNullImpPrev() {
        return (__flagsNul & 0x8000000l)!=0;
      }

	
/**
 * Returns false for SQL NULL as well; isNullFlgNuevo separates the two.
 */
public           boolean getFlgNuevo() {
	return flgNuevo;
}

/**
 * Bit 0x10000000; written as 1 or 0 by the write methods.
 */
public             void setFlgNuevo(boolean _flgNuevo) {
	flgNuevo = _flgNuevo;
	__flagsMod |= 0x10000000l;
  __flagsNul &= 0xefffffff;
}
    public             void setNullFlgNuevo() {
      flgNuevo = false;
        	__flagsMod |= 0x10000000l;
        	__flagsNul |= 0x10000000l;
    }
        /**
         * Because the write methods store the flag as 1 or 0, this total counts the matching rows
         * whose flag is true.
         */
        public static double sumFlgNuevo(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "FLG_NUEVO");
	}
    		public             boolean isNullFlgNuevo() {
        return (__flagsNul & 0x10000000l)!=0;
      }

	
public           double getHorasPrev() {
	return horasPrev;
}

/**
 * Bit 0x20000000, the highest bit in use.
 */
public             void setHorasPrev(double _horasPrev) {
	horasPrev = _horasPrev;
	__flagsMod |= 0x20000000l;
  __flagsNul &= 0xdfffffff;
}
    public             void setNullHorasPrev() {
    	 horasPrev = 0;
        	__flagsMod |= 0x20000000l;
        	__flagsNul |= 0x20000000l;
    }
        public static double sumHorasPrev(Connection _connection,
		String _where) throws SQLException {
		return  sumByCriteria(_connection, _where, "HORAS_PREV");
	}
    		public             boolean isNullHorasPrev() {
        return (__flagsNul & 0x20000000l)!=0;
      }

	
  
	////////////////////////////////////////////////////////////
	// Composed methods
	////////////////////////////////////////////////////////////


  	public CenmanPedido copy() {
	  	// Builds the copy through public setters, so every column on newObj ends up marked
	  	// modified, and inserting the copy writes all of them.
	  	CenmanPedido newObj = new CenmanPedido();
	  						  							// A set null bit here becomes a setNull call on the
	  						  							// copy; otherwise the value passes through the
	  						  							// getter and setter pair.
	  						  							if ((__flagsNul & 0x1l)!=0) {
				    			newObj.setNullIdPedido();
									}
							else {
										newObj.setIdPedido(getIdPedido());
				    					}
  												    						  							if ((__flagsNul & 0x2l)!=0) {
				    			newObj.setNullIdNodoGestion();
									}
							else {
										newObj.setIdNodoGestion(getIdNodoGestion());
				    					}
  												    						  							if ((__flagsNul & 0x4l)!=0) {
				    			newObj.setNullCodPedido();
									}
							else {
										// Because the value passes through getCodPedido, a stored
										// text "null" arrives in the copy as an empty string; the
										// same holds for each text column below.
										newObj.setCodPedido(getCodPedido());
				    					}
  												    						  							if ((__flagsNul & 0x8l)!=0) {
				    			newObj.setNullIdRevision();
									}
							else {
										newObj.setIdRevision(getIdRevision());
				    					}
  												    						  							if ((__flagsNul & 0x10l)!=0) {
				    			newObj.setNullCreateDate();
									}
							else {
										// setCreateDate applies simpleDateWithoutTime again, so a
										// value stored through setCreateDateExtended is copied
										// through the helper, not as is; the same holds for each
										// date column.
										newObj.setCreateDate(getCreateDate());
				    					}
  												    						  							if ((__flagsNul & 0x20l)!=0) {
				    			newObj.setNullUpdateDate();
									}
							else {
										newObj.setUpdateDate(getUpdateDate());
				    					}
  												    						  							if ((__flagsNul & 0x40l)!=0) {
				    			newObj.setNullUpdateUser();
									}
							else {
										newObj.setUpdateUser(getUpdateUser());
				    					}
  												    						  							if ((__flagsNul & 0x80l)!=0) {
				    			newObj.setNullUpdateProgram();
									}
							else {
										newObj.setUpdateProgram(getUpdateProgram());
				    					}
  												    						  							if ((__flagsNul & 0x100l)!=0) {
				    			newObj.setNullOptimistLock();
									}
							else {
										// The version is copied too, so the copy can update or
										// delete the same row version.
										newObj.setOptimistLock(getOptimistLock());
				    					}
  												    						  							if ((__flagsNul & 0x200l)!=0) {
				    			newObj.setNullDesPedido();
									}
							else {
										newObj.setDesPedido(getDesPedido());
				    					}
  												    						  							if ((__flagsNul & 0x400l)!=0) {
				    			newObj.setNullCodContratista();
									}
							else {
										newObj.setCodContratista(getCodContratista());
				    					}
  												    						  							if ((__flagsNul & 0x800l)!=0) {
				    			newObj.setNullIdCuadro();
									}
							else {
										newObj.setIdCuadro(getIdCuadro());
				    					}
  												    						  							if ((__flagsNul & 0x1000l)!=0) {
				    			newObj.setNullFecEntVigor();
									}
							else {
										newObj.setFecEntVigor(getFecEntVigor());
				    					}
  												    						  							if ((__flagsNul & 0x2000l)!=0) {
				    			newObj.setNullFecFinVigor();
									}
							else {
										newObj.setFecFinVigor(getFecFinVigor());
				    					}
  												    						  							if ((__flagsNul & 0x4000l)!=0) {
				    			newObj.setNullExpediente();
									}
							else {
										newObj.setExpediente(getExpediente());
				    					}
  												    						  							if ((__flagsNul & 0x8000l)!=0) {
				    			newObj.setNullContrato();
									}
							else {
										newObj.setContrato(getContrato());
				    					}
  												    						  							if ((__flagsNul & 0x10000l)!=0) {
				    			newObj.setNullCodServEjec();
									}
							else {
										newObj.setCodServEjec(getCodServEjec());
				    					}
  												    						  							if ((__flagsNul & 0x20000l)!=0) {
				    			newObj.setNullFecPrevInicio();
									}
							else {
										newObj.setFecPrevInicio(getFecPrevInicio());
				    					}
  												    						  							if ((__flagsNul & 0x40000l)!=0) {
				    			newObj.setNullFecPrevFinal();
									}
							else {
										newObj.setFecPrevFinal(getFecPrevFinal());
				    					}
  												    						  							if ((__flagsNul & 0x80000l)!=0) {
				    			newObj.setNullFecRealInicio();
									}
							else {
										newObj.setFecRealInicio(getFecRealInicio());
				    					}
  												    						  							if ((__flagsNul & 0x100000l)!=0) {
				    			newObj.setNullFecRealFinal();
									}
							else {
										newObj.setFecRealFinal(getFecRealFinal());
				    					}
  												    						  							if ((__flagsNul & 0x200000l)!=0) {
				    			newObj.setNullTipoGastoInv();
									}
							else {
										newObj.setTipoGastoInv(getTipoGastoInv());
				    					}
  												    						  							if ((__flagsNul & 0x400000l)!=0) {
				    			newObj.setNullCuenta();
									}
							else {
										newObj.setCuenta(getCuenta());
				    					}
  												    						  							if ((__flagsNul & 0x800000l)!=0) {
				    			newObj.setNullCodProveedor();
									}
							else {
										newObj.setCodProveedor(getCodProveedor());
				    					}
  												    						  							if ((__flagsNul & 0x1000000l)!=0) {
				    			newObj.setNullIdOferta();
									}
							else {
										newObj.setIdOferta(getIdOferta());
				    					}
  												    						  							if ((__flagsNul & 0x2000000l)!=0) {
				    			newObj.setNullFecFinGarant();
									}
							else {
										newObj.setFecFinGarant(getFecFinGarant());
				    					}
  												    						  							if ((__flagsNul & 0x4000000l)!=0) {
				    			newObj.setNullCodEstado();
									}
							else {
										newObj.setCodEstado(getCodEstado());
				    					}
  												    						  							if ((__flagsNul & 0x8000000l)!=0) {
				    			newObj.setNullImpPrev();
									}
							else {
										newObj.setImpPrev(getImpPrev());
				    					}
  												    						  							if ((__flagsNul & 0x10000000l)!=0) {
				    			newObj.setNullFlgNuevo();
									}
							else {
										newObj.setFlgNuevo(getFlgNuevo());
				    					}
  												    						  							if ((__flagsNul & 0x20000000l)!=0) {
				    			newObj.setNullHorasPrev();
									}
							else {
										newObj.setHorasPrev(getHorasPrev());
				    					}
  												    	// The copy shares no flag state with this object;
  												    	// only the field values are carried over.
  												    	return newObj;
  	}

	////////////////////////////////////////////////////////////
	// CRUD methods
	////////////////////////////////////////////////////////////
  	protected void resetModifiedFlags() {
  	  		// Clears bits 0x1 through 0x20000000 one mask at a time, which together clear all 30
  	  		// column bits. Afterwards, update with no further setter calls returns without running
  	  		// SQL.
  	  		__flagsMod&=0xfffffffe;
      		__flagsMod&=0xfffffffd;
      		__flagsMod&=0xfffffffb;
      		__flagsMod&=0xfffffff7;
      		__flagsMod&=0xffffffef;
      		__flagsMod&=0xffffffdf;
      		__flagsMod&=0xffffffbf;
      		__flagsMod&=0xffffff7f;
      		__flagsMod&=0xfffffeff;
      		__flagsMod&=0xfffffdff;
      		__flagsMod&=0xfffffbff;
      		__flagsMod&=0xfffff7ff;
      		__flagsMod&=0xffffefff;
      		__flagsMod&=0xffffdfff;
      		__flagsMod&=0xffffbfff;
      		__flagsMod&=0xffff7fff;
      		__flagsMod&=0xfffeffff;
      		__flagsMod&=0xfffdffff;
      		__flagsMod&=0xfffbffff;
      		__flagsMod&=0xfff7ffff;
      		__flagsMod&=0xffefffff;
      		__flagsMod&=0xffdfffff;
      		__flagsMod&=0xffbfffff;
      		__flagsMod&=0xff7fffff;
      		__flagsMod&=0xfeffffff;
      		__flagsMod&=0xfdffffff;
      		__flagsMod&=0xfbffffff;
      		__flagsMod&=0xf7ffffff;
      		__flagsMod&=0xefffffff;
       		__flagsMod&=0xdfffffff;
        }

	/**
	 * Sets all 30 column bits so the next insert or update lists every column; delete calls it, so
	 * inserting the deleted object again writes the whole row.
	 */
	protected void setModifiedFlags() {
  	  		__flagsMod|=0x1l;
      		__flagsMod|=0x2l;
      		__flagsMod|=0x4l;
      		__flagsMod|=0x8l;
      		__flagsMod|=0x10l;
      		__flagsMod|=0x20l;
      		__flagsMod|=0x40l;
      		__flagsMod|=0x80l;
      		__flagsMod|=0x100l;
      		__flagsMod|=0x200l;
      		__flagsMod|=0x400l;
      		__flagsMod|=0x800l;
      		__flagsMod|=0x1000l;
      		__flagsMod|=0x2000l;
      		__flagsMod|=0x4000l;
      		__flagsMod|=0x8000l;
      		__flagsMod|=0x10000l;
      		__flagsMod|=0x20000l;
      		__flagsMod|=0x40000l;
      		__flagsMod|=0x80000l;
      		__flagsMod|=0x100000l;
      		__flagsMod|=0x200000l;
      		__flagsMod|=0x400000l;
      		__flagsMod|=0x800000l;
      		__flagsMod|=0x1000000l;
      		__flagsMod|=0x2000000l;
      		__flagsMod|=0x4000000l;
      		__flagsMod|=0x8000000l;
      		__flagsMod|=0x10000000l;
       		__flagsMod|=0x20000000l;
        }

	/**
	 * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, then binds values in
	 * the same bit order so each placeholder matches its column. Example: after setIdPedido(7) and
	 * setCodPedido("A") on a new object, the column list is
	 * "ID_PEDIDO","COD_PEDIDO","OPTIMIST_LOCK" and the values 7, "A" and 1 are bound. Returns true
	 * whenever no exception is thrown.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Initial capacities are only sizing hints; StringBuffer grows past them as needed.
		StringBuffer strColumns = new StringBuffer(437);
		StringBuffer strValues = new StringBuffer(90);		
		// A space goes before the first entry and a comma before each later one, so the lists have
		// no stray comma.
		char cFirstTime = ' ';
		if ((__flagsMod & 0x1l)!=0) {
			strColumns.append(cFirstTime);
			// Names are wrapped in double quotes, which makes them exact-case identifiers in
			// standard SQL; they are written in upper case to match.
			strColumns.append('"');strColumns.append("ID_PEDIDO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x2l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("ID_NODO_GESTION");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x4l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_PEDIDO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x8l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("ID_REVISION");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x20l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x40l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x80l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// Bit 0x100 is not tested here because OPTIMIST_LOCK is appended unconditionally after the
		// last column.
		if ((__flagsMod & 0x200l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("DES_PEDIDO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x400l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_CONTRATISTA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x800l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("ID_CUADRO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x1000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_ENT_VIGOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x2000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_FIN_VIGOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x4000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("EXPEDIENTE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x8000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("CONTRATO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_SERV_EJEC");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x20000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_PREV_INICIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x40000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_PREV_FINAL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x80000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_REAL_INICIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x100000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_REAL_FINAL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x200000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("TIPO_GASTO_INV");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x400000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("CUENTA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x800000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_PROVEEDOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x1000000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("ID_OFERTA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x2000000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_FIN_GARANT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x4000000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_ESTADO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x8000000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("IMP_PREV");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10000000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FLG_NUEVO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x20000000l)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("HORAS_PREV");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// Always present, so even an object with no modified columns yields a valid single-column
		// INSERT.
		strColumns.append(cFirstTime);
				strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
				strValues.append(cFirstTime);strValues.append('?');
				cFirstTime = ',';
		// 37 is the combined length of "INSERT INTO CENMAN_PEDIDO(", ") VALUES (" and ")", that is
		// 26 + 10 + 1, so the buffer is sized exactly.
		StringBuffer strSentence = new StringBuffer(37 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_PEDIDO(");strSentence.append(strColumns);
		strSentence.append(") VALUES (");strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps =null;
		// iIndex advances once per bound column, and the binding block must test the same bits in
		// the same order as the column list.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// For a modified column, a set null bit binds a typed NULL and a clear one binds the
			// field.
			if ((__flagsMod & 0x1l)!=0) {
				if ((__flagsNul & 0x1l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idPedido);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x2l)!=0) {
				if ((__flagsNul & 0x2l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idNodoGestion);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x4l)!=0) {
				if ((__flagsNul & 0x4l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codPedido);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x8l)!=0) {
				if ((__flagsNul & 0x8l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idRevision);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x10l)!=0) {
				if ((__flagsNul & 0x10l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					// Relies on the invariant that a clear null bit means createDate is non-null,
					// which every setter and loadResultSet maintain.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x20l)!=0) {
				if ((__flagsNul & 0x20l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x40l)!=0) {
				if ((__flagsNul & 0x40l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x80l)!=0) {
				if ((__flagsNul & 0x80l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x200l)!=0) {
				if ((__flagsNul & 0x200l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, desPedido);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x400l)!=0) {
				if ((__flagsNul & 0x400l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codContratista);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x800l)!=0) {
				if ((__flagsNul & 0x800l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idCuadro);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x1000l)!=0) {
				if ((__flagsNul & 0x1000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecEntVigor.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x2000l)!=0) {
				if ((__flagsNul & 0x2000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecFinVigor.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x4000l)!=0) {
				if ((__flagsNul & 0x4000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, expediente);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x8000l)!=0) {
				if ((__flagsNul & 0x8000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, contrato);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x10000l)!=0) {
				if ((__flagsNul & 0x10000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codServEjec);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x20000l)!=0) {
				if ((__flagsNul & 0x20000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecPrevInicio.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x40000l)!=0) {
				if ((__flagsNul & 0x40000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecPrevFinal.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x80000l)!=0) {
				if ((__flagsNul & 0x80000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecRealInicio.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x100000l)!=0) {
				if ((__flagsNul & 0x100000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecRealFinal.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x200000l)!=0) {
				if ((__flagsNul & 0x200000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, tipoGastoInv);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x400000l)!=0) {
				if ((__flagsNul & 0x400000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, cuenta);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x800000l)!=0) {
				if ((__flagsNul & 0x800000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codProveedor);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x1000000l)!=0) {
				if ((__flagsNul & 0x1000000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idOferta);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x2000000l)!=0) {
				if ((__flagsNul & 0x2000000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecFinGarant.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x4000000l)!=0) {
				if ((__flagsNul & 0x4000000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codEstado);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x8000000l)!=0) {
				if ((__flagsNul & 0x8000000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, impPrev);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x10000000l)!=0) {
				if ((__flagsNul & 0x10000000l)!=0) {
          			// FLG_NUEVO is stored numerically, so its NULL is typed NUMERIC and true and
          			// false become 1 and 0.
          			ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
				if (flgNuevo) {
				ps.setInt(iIndex, 1);
				} else {
				ps.setInt(iIndex, 0);
				}
				}
				iIndex++;
			}
			if ((__flagsMod & 0x20000000l)!=0) {
				if ((__flagsNul & 0x20000000l)!=0) {
          			ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, horasPrev);
				}
				iIndex++;
			}
			// A newly inserted row always starts at version 1.
			ps.setLong(iIndex, 1);
			// Also raises the modified bit for OPTIMIST_LOCK, which resetModifiedFlags clears
			// after a successful execute.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			// Closes the statement whether or not execution threw.
			if (ps!=null) {
				ps.close();
			}
		}
		// Reached only after a successful execute, so a failed insert keeps its modified bits for
		// another attempt.
		resetModifiedFlags();
		return true;
	}
	
	
	/**
	 * Writes all 30 columns with the fixed SQL_INSERT_ALL statement, ignoring the modified bits
	 * and choosing NULL or value by the null bits alone. SQL_INSERT_ALL lists OPTIMIST_LOCK last,
	 * so the fields from idPedido to horasPrev are bound first, skipping optimistLock, and version
	 * 1 goes in position 30.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps =null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// A column never set on a new object still has its null bit from the initial -1, so it
			// is inserted as NULL.
			if ((__flagsNul & 0x1l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idPedido);
			}
			iIndex++;
			if ((__flagsNul & 0x2l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idNodoGestion);
			}
			iIndex++;
			if ((__flagsNul & 0x4l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codPedido);
			}
			iIndex++;
			if ((__flagsNul & 0x8l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idRevision);
			}
			iIndex++;
			if ((__flagsNul & 0x10l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x20l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x40l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if ((__flagsNul & 0x80l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			// Position 9 is DES_PEDIDO in SQL_INSERT_ALL; the optimistLock field is not bound in
			// this run.
			if ((__flagsNul & 0x200l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, desPedido);
			}
			iIndex++;
			if ((__flagsNul & 0x400l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codContratista);
			}
			iIndex++;
			if ((__flagsNul & 0x800l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idCuadro);
			}
			iIndex++;
			if ((__flagsNul & 0x1000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecEntVigor.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x2000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecFinVigor.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x4000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, expediente);
			}
			iIndex++;
			if ((__flagsNul & 0x8000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, contrato);
			}
			iIndex++;
			if ((__flagsNul & 0x10000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codServEjec);
			}
			iIndex++;
			if ((__flagsNul & 0x20000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecPrevInicio.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x40000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecPrevFinal.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x80000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecRealInicio.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x100000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecRealFinal.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x200000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, tipoGastoInv);
			}
			iIndex++;
			if ((__flagsNul & 0x400000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, cuenta);
			}
			iIndex++;
			if ((__flagsNul & 0x800000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codProveedor);
			}
			iIndex++;
			if ((__flagsNul & 0x1000000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idOferta);
			}
			iIndex++;
			if ((__flagsNul & 0x2000000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecFinGarant.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x4000000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codEstado);
			}
			iIndex++;
			if ((__flagsNul & 0x8000000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, impPrev);
			}
			iIndex++;
			if ((__flagsNul & 0x10000000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				// Same 1 or 0 encoding as insert, written as a conditional expression.
				ps.setInt(iIndex, flgNuevo ? 1 : 0);
			}
			iIndex++;
			if ((__flagsNul & 0x20000000l)!=0) {
		      ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, horasPrev);
			}
			iIndex++;
			// Position 30, OPTIMIST_LOCK, always set to 1 on insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps!=null) {
				ps.close();
			}
		}
		// Clears the modified bits, including the one just raised by setOptimistLock.
		resetModifiedFlags();
		return true;
	}

	
	/**
	 * Updates only the modified columns of the row whose ID_PEDIDO and OPTIMIST_LOCK equal the
	 * current fields, writing the next version in the same statement. Example: with optimistLock 5
	 * and only DES_PEDIDO modified, the SQL is UPDATE CENMAN_PEDIDO SET
	 * DES_PEDIDO=?,OPTIMIST_LOCK=? WHERE ID_PEDIDO=? AND OPTIMIST_LOCK=?, bound with desPedido, 6,
	 * idPedido and 5. Throws GcgcCorruptedRegisterException when no row matches, which means the
	 * row is gone or its version has changed.
	 */
	public boolean update(Connection _connection)
      throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(497);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Value used when the current version is 99 or more, which produces the wrap to 1.
		long lNextOptimistLock = 1;
		if ((__flagsMod & 0x1l)!=0) {
			strSet.append(cFirstTime);
			// ID_PEDIDO can appear in SET when modified, and the WHERE clause also binds the
			// idPedido field, so both take its current value.
			strSet.append("ID_PEDIDO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x2l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("ID_NODO_GESTION");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x4l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("COD_PEDIDO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x8l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("ID_REVISION");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x10l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x20l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("UPDATE_DATE");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x40l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x80l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("UPDATE_PROGRAM");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		// As in insert, bit 0x100 is skipped because OPTIMIST_LOCK is appended after the last
		// column.
		if ((__flagsMod & 0x200l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("DES_PEDIDO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x400l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("COD_CONTRATISTA");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x800l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("ID_CUADRO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x1000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("FEC_ENT_VIGOR");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x2000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN_VIGOR");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x4000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("EXPEDIENTE");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x8000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("CONTRATO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x10000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("COD_SERV_EJEC");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x20000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("FEC_PREV_INICIO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x40000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("FEC_PREV_FINAL");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x80000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("FEC_REAL_INICIO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x100000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("FEC_REAL_FINAL");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x200000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_GASTO_INV");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x400000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("CUENTA");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x800000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("COD_PROVEEDOR");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x1000000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("ID_OFERTA");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x2000000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN_GARANT");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x4000000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("COD_ESTADO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x8000000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("IMP_PREV");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	if ((__flagsMod & 0x10000000l)!=0) {
      		strSet.append(cFirstTime);
      		strSet.append("FLG_NUEVO");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
      	}
		if ((__flagsMod & 0x20000000l)!=0) {
			strSet.append(cFirstTime);
			strSet.append("HORAS_PREV");strSet.append("=?");
      		cFirstTime = ',';
      		hasColumnToUpdate = true;
		}
      	// OPTIMIST_LOCK is appended before the emptiness check, but the check reads
      	// hasColumnToUpdate, so a version change alone never triggers a write.
      	strSet.append(cFirstTime);
      	strSet.append("OPTIMIST_LOCK");strSet.append("=?");
      	// With nothing modified, returns true without touching the database or the version.
      	if (!hasColumnToUpdate) {
      		return true;
      	}
      	// 63 characters cover the fixed text around strSet: 25 for the UPDATE prefix plus 38 for
      	// the WHERE suffix.
      	StringBuffer strSentence = new StringBuffer(27 + 36 + strSet.length());
      	strSentence.append("UPDATE CENMAN_PEDIDO SET ");
      	strSentence.append(strSet);
      	strSentence.append(" WHERE ID_PEDIDO=? AND OPTIMIST_LOCK=?");
      	PreparedStatement psUpdate = null;
      	int iIndex = 1;
      	try {
      		psUpdate = _connection.prepareStatement(strSentence.toString());
  						// Binding walks the same bits in the same order as the SET list, so each
  						// value lands on its own placeholder.
  						if ((__flagsMod & 0x1l)!=0) {
			if ((__flagsNul & 0x1l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				psUpdate.setLong(iIndex, idPedido);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x2l)!=0) {
			if ((__flagsNul & 0x2l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				psUpdate.setLong(iIndex, idNodoGestion);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x4l)!=0) {
			if ((__flagsNul & 0x4l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, codPedido);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x8l)!=0) {
			if ((__flagsNul & 0x8l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				psUpdate.setLong(iIndex, idRevision);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x10l)!=0) {
			if ((__flagsNul & 0x10l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x20l)!=0) {
			if ((__flagsNul & 0x20l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x40l)!=0) {
			if ((__flagsNul & 0x40l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, updateUser);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x80l)!=0) {
			if ((__flagsNul & 0x80l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, updateProgram);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x200l)!=0) {
			if ((__flagsNul & 0x200l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, desPedido);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x400l)!=0) {
			if ((__flagsNul & 0x400l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				psUpdate.setLong(iIndex, codContratista);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x800l)!=0) {
			if ((__flagsNul & 0x800l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				psUpdate.setLong(iIndex, idCuadro);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x1000l)!=0) {
			if ((__flagsNul & 0x1000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(fecEntVigor.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x2000l)!=0) {
			if ((__flagsNul & 0x2000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(fecFinVigor.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x4000l)!=0) {
			if ((__flagsNul & 0x4000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, expediente);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x8000l)!=0) {
			if ((__flagsNul & 0x8000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, contrato);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x10000l)!=0) {
			if ((__flagsNul & 0x10000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, codServEjec);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x20000l)!=0) {
			if ((__flagsNul & 0x20000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(fecPrevInicio.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x40000l)!=0) {
			if ((__flagsNul & 0x40000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(fecPrevFinal.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x80000l)!=0) {
			if ((__flagsNul & 0x80000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(fecRealInicio.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x100000l)!=0) {
			if ((__flagsNul & 0x100000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(fecRealFinal.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x200000l)!=0) {
			if ((__flagsNul & 0x200000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, tipoGastoInv);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x400000l)!=0) {
			if ((__flagsNul & 0x400000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, cuenta);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x800000l)!=0) {
			if ((__flagsNul & 0x800000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, codProveedor);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x1000000l)!=0) {
			if ((__flagsNul & 0x1000000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				psUpdate.setLong(iIndex, idOferta);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x2000000l)!=0) {
			if ((__flagsNul & 0x2000000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				psUpdate.setTimestamp(iIndex, new Timestamp(fecFinGarant.getTime()));
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x4000000l)!=0) {
			if ((__flagsNul & 0x4000000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				psUpdate.setString(iIndex, codEstado);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x8000000l)!=0) {
			if ((__flagsNul & 0x8000000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				psUpdate.setDouble(iIndex, impPrev);
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x10000000l)!=0) {
			if ((__flagsNul & 0x10000000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
			// Flag stored as 1 or 0, matching the insert methods.
			if (flgNuevo) {
			psUpdate.setInt(iIndex, 1);
			} else {
			psUpdate.setInt(iIndex, 0);
			}
			}
			iIndex++;
		}
  				  				if ((__flagsMod & 0x20000000l)!=0) {
			if ((__flagsNul & 0x20000000l)!=0) {
          		psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				psUpdate.setDouble(iIndex, horasPrev);
			}
			iIndex++;
		}
  				  		      		// The lock counter wraps back to 1 after 99
      		if (optimistLock < 99) {
      			// Example: version 5 becomes 6, 98 becomes 99, and 99 keeps the default 1.
      			lNextOptimistLock = optimistLock + 1;
      		}
      		// The last three placeholders are the new version in SET, then the key and the old
      		// version in WHERE.
      		psUpdate.setLong(iIndex, lNextOptimistLock);
      		iIndex++;
      		psUpdate.setLong(iIndex, idPedido);
      		iIndex++;
      		psUpdate.setLong(iIndex, optimistLock);
      		// Zero affected rows means the key and version pair matched nothing.
      		if (psUpdate.executeUpdate() == 0) {
       			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PEDIDO");
      		}
      	}
      	finally {
      		if (psUpdate != null) {
      			psUpdate.close();
      		}
      	}
      	// The field moves to the new version only after a successful execute, so a failed update
      	// leaves the old value for the next attempt; the reset then clears the bit that
      	// setOptimistLock just raised.
      	setOptimistLock(lNextOptimistLock);
      	resetModifiedFlags();
      	return true;
    }

  	/**
  	 * Deletes the row matching both idPedido and optimistLock and throws
  	 * GcgcCorruptedRegisterException when none matches. Modified bits play no part here; only the
  	 * key and version are bound.
  	 */
  	public boolean delete(Connection _connection)
  	throws SQLException, GcgcCorruptedRegisterException {
  		PreparedStatement ps =null;
		int iIndex= 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idPedido);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
      		if( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PEDIDO");
			}
		}

		finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags(); // Mark all columns as modified
		// Reached only after at least one row was removed; every other outcome throws.
		return true;
  	}

	
	/**
	 * Returns a loaded object for the given key, or null when no row has it. The object comes back
	 * with no modified bits, so calling update on it before any setter does nothing.
	 */
	public static CenmanPedido read(Connection _connection, long _idPedido)
			throws SQLException {
		CenmanPedido refCenmanPedido = new CenmanPedido();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPedido);
		iIndex++;
		// Only the first row is loaded; any further rows are ignored.
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanPedido.loadResultSet(rs);
		} else {
			refCenmanPedido = null;
		}
		// Under JDBC rules, closing the statement also closes its result set.
		ps.close();
		return refCenmanPedido;
	}
  	
  	
  	/**
  	 * Copies the current row of _rs into the fields by column name and rebuilds each null bit from
  	 * wasNull after every getter; the caller must already have moved the cursor onto a row. It
  	 * ends with resetModifiedFlags, so the object matches the database row and has no pending
  	 * changes.
  	 */
  	public void loadResultSet( ResultSet _rs ) throws SQLException {
		  		  
	  											// getLong returns 0 for SQL NULL, so the wasNull
	  											// check right after it is what decides the null bit.
	  											idPedido = _rs.getLong("ID_PEDIDO");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x1l:__flagsNul&0xfffffffe);
						  														idNodoGestion = _rs.getLong("ID_NODO_GESTION");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x2l:__flagsNul&0xfffffffd);
						  														codPedido = _rs.getString("COD_PEDIDO");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x4l:__flagsNul&0xfffffffb);
						  														idRevision = _rs.getLong("ID_REVISION");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x8l:__flagsNul&0xfffffff7);
						  														// getDate is called twice when the value is
						  														// non-null, and wasNull below reflects the last of
						  														// those calls, which agrees with the null test
						  														// either way.
						  														if (_rs.getDate("CREATE_DATE")!=null) {
		    			// Copies the milliseconds into a new java.sql.Date, so the object holds
		    			// its own instance.
		    			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		    		}
		    		else {
	    				createDate = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x10l:__flagsNul&0xffffffef);
						  														if (_rs.getDate("UPDATE_DATE")!=null) {
		    			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		    		}
		    		else {
	    				updateDate = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x20l:__flagsNul&0xffffffdf);
						  														updateUser = _rs.getString("UPDATE_USER");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x40l:__flagsNul&0xffffffbf);
						  														updateProgram = _rs.getString("UPDATE_PROGRAM");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x80l:__flagsNul&0xffffff7f);
						  					// Columns are fetched by name, so reading
						  					// OPTIMIST_LOCK here in field order works even though
						  					// SQL_INSERT_ALL lists it last.
						  					optimistLock = _rs.getLong("OPTIMIST_LOCK");
				    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x100l:__flagsNul&0xfffffeff);
						  														desPedido = _rs.getString("DES_PEDIDO");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x200l:__flagsNul&0xfffffdff);
						  														codContratista = _rs.getLong("COD_CONTRATISTA");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x400l:__flagsNul&0xfffffbff);
						  														idCuadro = _rs.getLong("ID_CUADRO");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x800l:__flagsNul&0xfffff7ff);
						  														if (_rs.getDate("FEC_ENT_VIGOR")!=null) {
		    			fecEntVigor = new Date(_rs.getDate("FEC_ENT_VIGOR").getTime());
		    		}
		    		else {
	    				fecEntVigor = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x1000l:__flagsNul&0xffffefff);
						  														if (_rs.getDate("FEC_FIN_VIGOR")!=null) {
		    			fecFinVigor = new Date(_rs.getDate("FEC_FIN_VIGOR").getTime());
		    		}
		    		else {
	    				fecFinVigor = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x2000l:__flagsNul&0xffffdfff);
						  														expediente = _rs.getString("EXPEDIENTE");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x4000l:__flagsNul&0xffffbfff);
						  														contrato = _rs.getString("CONTRATO");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x8000l:__flagsNul&0xffff7fff);
						  														codServEjec = _rs.getString("COD_SERV_EJEC");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x10000l:__flagsNul&0xfffeffff);
						  														if (_rs.getDate("FEC_PREV_INICIO")!=null) {
		    			fecPrevInicio = new Date(_rs.getDate("FEC_PREV_INICIO").getTime());
		    		}
		    		else {
	    				fecPrevInicio = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x20000l:__flagsNul&0xfffdffff);
						  														if (_rs.getDate("FEC_PREV_FINAL")!=null) {
		    			fecPrevFinal = new Date(_rs.getDate("FEC_PREV_FINAL").getTime());
		    		}
		    		else {
	    				fecPrevFinal = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x40000l:__flagsNul&0xfffbffff);
						  														if (_rs.getDate("FEC_REAL_INICIO")!=null) {
		    			fecRealInicio = new Date(_rs.getDate("FEC_REAL_INICIO").getTime());
		    		}
		    		else {
	    				fecRealInicio = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x80000l:__flagsNul&0xfff7ffff);
						  														if (_rs.getDate("FEC_REAL_FINAL")!=null) {
		    			fecRealFinal = new Date(_rs.getDate("FEC_REAL_FINAL").getTime());
		    		}
		    		else {
	    				fecRealFinal = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x100000l:__flagsNul&0xffefffff);
						  														tipoGastoInv = _rs.getString("TIPO_GASTO_INV");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x200000l:__flagsNul&0xffdfffff);
						  														cuenta = _rs.getString("CUENTA");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x400000l:__flagsNul&0xffbfffff);
						  														codProveedor = _rs.getString("COD_PROVEEDOR");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x800000l:__flagsNul&0xff7fffff);
						  														idOferta = _rs.getLong("ID_OFERTA");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x1000000l:__flagsNul&0xfeffffff);
						  														if (_rs.getDate("FEC_FIN_GARANT")!=null) {
		    			fecFinGarant = new Date(_rs.getDate("FEC_FIN_GARANT").getTime());
		    		}
		    		else {
	    				fecFinGarant = null;
	    			}
							    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x2000000l:__flagsNul&0xfdffffff);
						  														codEstado = _rs.getString("COD_ESTADO");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x4000000l:__flagsNul&0xfbffffff);
						  														impPrev = _rs.getDouble("IMP_PREV");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x8000000l:__flagsNul&0xf7ffffff);
						  					// getBoolean turns the stored number into true or
						  					// false; the write methods store 1 or 0.
						  					flgNuevo = _rs.getBoolean("FLG_NUEVO");
				    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x10000000l:__flagsNul&0xefffffff);
						  														horasPrev = _rs.getDouble("HORAS_PREV");
			    __flagsNul = (int)((_rs.wasNull())?__flagsNul|0x20000000l:__flagsNul&0xdfffffff);
					  				    // Loading leaves nothing pending, so a following update is
					  				    // a no-op until a setter runs.
					  				    resetModifiedFlags();
	}
	


	////////////////////////////////////////////////////////////
	// Search methods
	////////////////////////////////////////////////////////////
	public static Vector search ( Connection _connection, String _where, String _sort ) throws SQLException {
		// Returns every matching row as a fully loaded CenmanPedido in a Vector, reading the whole
		// result before closing it. _where and _sort are appended verbatim after WHERE and ORDER
		// BY, so they must be valid SQL for this table; a null or blank value drops its clause.
		String query = "SELECT * FROM CENMAN_PEDIDO ";		
		if ( _where != null && _where.trim().length() > 0 ) {
			// Example: _where COD_ESTADO='A' and _sort ID_PEDIDO give SELECT * FROM CENMAN_PEDIDO
			// WHERE COD_ESTADO='A' ORDER BY ID_PEDIDO.
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement     myStatement		= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenmanPedidoes = new Vector();
		// Each row becomes a new object through loadResultSet, so its modified bits start clear.
		while ( ls_rs.next() ) {
			CenmanPedido myCenmanPedido = new CenmanPedido();
			myCenmanPedido.loadResultSet(ls_rs);
			myCenmanPedidoes.addElement( myCenmanPedido );
		}
		// The result set and statement are closed only after every row is copied, because the
		// returned objects no longer need them.
		ls_rs.close();
		myStatement.close();
		return myCenmanPedidoes;	
	}

	/**
	 * Builds the query the same way as search but returns a lazy SQLIterator over the open result
	 * set. The statement stays open until the iterator's close is called, so callers must close
	 * it.
	 */
	public static ISQLIterator searchIterator ( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENMAN_PEDIDO ";		
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement     myStatement		= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		// The iterator takes ownership of the result set and reaches the statement through it when
		// closing.
		ISQLIterator itCenmanPedidoes = new SQLIterator( ls_rs );
		return itCenmanPedidoes;
	}

	
	
		
	/**
	 * COUNT(*) always yields exactly one row, even when nothing matches, so the unconditional
	 * next() finds a value; no matches give 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String     query         = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PEDIDO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement  myStatement   = _connection.createStatement();
		ResultSet  ls_rs         = myStatement.executeQuery(query);
		ls_rs.next();
		long	   ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * Backs the public sum methods. SUM over no matching rows returns SQL NULL, which getDouble
	 * reports as 0, so an empty match and a real total of 0 look the same. Example: sumImpPrev
	 * with _where ID_CUADRO=3 runs SELECT SUM(IMP_PREV) AS SUMATORY FROM CENMAN_PEDIDO WHERE
	 * ID_CUADRO=3.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String     query        = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PEDIDO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement  myStatement   = _connection.createStatement();
		ResultSet  ls_rs         = myStatement.executeQuery(query);
		ls_rs.next();
		double	  ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	
	/**
	 * Runs _function over _columnName with an optional WHERE clause and normalises the result
	 * type: a BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date, while other
	 * types are returned as the driver gives them.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String   query      = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAN_PEDIDO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement  myStatement   = _connection.createStatement();
		ResultSet  ls_rs         = myStatement.executeQuery(query);		
		Object     obj_result    = null; // null means there are no records against the specified condition.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A numeric aggregate usually arrives as BigDecimal; converting it to Double gives
			// callers one numeric type to expect.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp) {
				// Date aggregates come back with the same java.sql.Date type the fields use.
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * MAX over _columnName, which is placed into the SQL unchanged and so must be valid for
	 * CENMAN_PEDIDO; a match of no rows gives null.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * MIN counterpart of maxByCriteria, with the same null result on an empty match.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	
	/**
	 * Sets a new main key value taken from the CENMAN_SEQ_PEDIDO sequence.
	 */
	public void newId(Connection _connection) throws SQLException {	
		// Passes this class name along with the sequence name to the default generator; storing
		// the result through setIdPedido marks the key as modified and non-null, so the next
		// insert includes it.
		setIdPedido( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PEDIDO", getClass().getName(), _connection) );
		}
	
	/**
	 * Borrows a connection from the Pool for the sequence call and returns it in finally, even
	 * when newId(Connection) throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) {
				refPool.freeConnection(conn);
			}
		}
	}
	
	

//	Class used to implement iterator solution over searches.
protected static class SQLIterator implements ISQLIterator {
    	
	/**
	 * Result set being walked; the iterator owns it and closes it and its statement in close.
	 */
	ResultSet rs;
	/**
	 * Lookahead flag: true while rs is on a row that has not been returned yet.
	 */
	boolean   ne;
    	
	/**
	 * Advances once up front so hasNext can answer without moving the cursor.
	 */
	public SQLIterator(ResultSet _rs) throws SQLException {
		rs = _rs;
		ne = rs.next();
	}
    	
	/**
	 * Reports the lookahead only; it never touches the result set.
	 */
	public boolean hasNext() throws SQLException {
		return ne;
	}
    	
	/**
	 * Loads the current row, then advances. Example with two rows: the constructor sets ne to
	 * true; the first next returns row 1 and leaves ne true; the second returns row 2 and sets ne
	 * to false; a third call throws NoSuchElementException.
	 */
	public Object next() throws SQLException {
		if (hasNext()) {
			CenmanPedido myCenmanPedido = new CenmanPedido();
			myCenmanPedido.loadResultSet(rs);
			ne = rs.next();
			return myCenmanPedido;
		}
		else {
			throw new NoSuchElementException();
		}
	}
	
	/**
	 * Closes the statement obtained from the result set first, then the result set itself.
	 */
	public void close() throws SQLException {
		rs.getStatement().close();
		rs.close();
	}
}
	
}
