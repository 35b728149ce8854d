package com.cydenex.ocen.combustibles.persistence.cont_comb.top;

import isf.db.Pool;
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
 *  Class that encapsulates a row of the CENCMB_CANT_ANA_TOP table in the datatabase.
 */
public class CencmbCantAnaTop { 

	private final static String SQL_INSERT_ALL          = "INSERT INTO CENCMB_CANT_ANA_TOP"+
	  "(N_CANT_TOP,MOTIVO,FEC_ALTA,CANT_ANA,FEC_HOR_ACT,N_USUARIO,N_CONTRATOS_COMB,N_UNIDAD_SUMIN,OPTIMIST_LOCK)"+
	  " VALUES(?,?,?,?,?,?,?,?,?)";
	private final static String SQL_DELETE              = "DELETE FROM CENCMB_CANT_ANA_TOP WHERE "+
	  "N_CANT_TOP=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ                = "SELECT * FROM CENCMB_CANT_ANA_TOP WHERE "+
	  "N_CANT_TOP=?";
	
	
	
    private        long         nCantTop;
    private        boolean      nCantTopNull = true;
    private        boolean      nCantTopModified = false;

    		
    private        String       motivo;
    private        boolean      motivoNull = true;
    private        boolean      motivoModified = false;

    		
    private        Date         fecAlta;
    private        boolean      fecAltaNull = true;
    private        boolean      fecAltaModified = false;

    		
    private        double       cantAna;
    private        boolean      cantAnaNull = true;
    private        boolean      cantAnaModified = false;

    		
    private        Date         fecHorAct;
    private        boolean      fecHorActNull = true;
    private        boolean      fecHorActModified = false;

    		
    private        long         optimistLock;
    private        boolean      optimistLockNull = true;
    private        boolean      optimistLockModified = false;

    		
    private        long         nUsuario;
    private        boolean      nUsuarioNull = true;
    private        boolean      nUsuarioModified = false;

    		
    private        long         nContratosComb;
    private        boolean      nContratosCombNull = true;
    private        boolean      nContratosCombModified = false;

    		
    private        long         nUnidadSumin;
    private        boolean      nUnidadSuminNull = true;
    private        boolean      nUnidadSuminModified = false;

    	
	/**
	 *  Getter for attribute: nCantTop
	 *  */
	public long getNCantTop() {
	    return nCantTop;
	}
	    
	/**
	 *  Setter for attribute: nCantTop
	 *  @param _nCantTop  attribute value
	 *  */
	public void setNCantTop(long _nCantTop) {
	    this.nCantTop = _nCantTop;
	    this.nCantTopModified = true;
	    this.nCantTopNull = false;
	}
	
	public void setNullNCantTop() {
	    this.nCantTop = 0;
	    this.nCantTopModified = true;
	    this.nCantTopNull = true;
	}
	
	public static double sumNCantTop(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_CANT_TOP");
	}
	
	/**
	 *  Answers true when the field nCantTop is null.
	 *  */
	public boolean isNullNCantTop() {
	    return this.nCantTopNull;
	}
	
	
	/**
	 *  Getter for attribute: motivo
	 *  */
	public String getMotivo() {
	    return this.motivo==null?"":this.motivo.equals("null")?"":this.motivo;
	}
	    
	/**
	 *  Setter for attribute: motivo
	 *  @param _motivo  attribute value
	 *  */
	public void setMotivo(String _motivo) {
	    this.motivo = _motivo;
	    this.motivoModified = true;
	    this.motivoNull = (motivo==null);
	}
	
	public void setNullMotivo() {
	    this.motivo = null;
	    this.motivoModified = true;
	    this.motivoNull = true;
	}
	
	
	/**
	 *  Answers true when the field motivo is null.
	 *  */
	public boolean isNullMotivo() {
	    return this.motivoNull;
	}
	
	
	
	/**
	 *  Getter for attribute: fecAlta
	 *  */
	public Date getFecAlta() {
	    return this.fecAlta;
	}
	    
	/**
	 *  Setter for attribute: fecAlta
	 *  @param _fecAlta  attribute value
	 *  */
	public void setFecAlta(Date _fecAlta) {
	    this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
	    this.fecAltaModified = true;
	    this.fecAltaNull = (fecAlta==null);
	}
	public void setFecAltaExtended(Date _fecAlta) {
	    this.fecAlta = _fecAlta;
	    this.fecAltaModified = true;
	    this.fecAltaNull = (fecAlta==null);
	}
	
	public void setNullFecAlta() {
	    this.fecAlta = null;
	    this.fecAltaModified = true;
	    this.fecAltaNull = true;
	}
	
	
	/**
	 *  Answers true when the field fecAlta is null.
	 *  */
	public boolean isNullFecAlta() {
	    return this.fecAltaNull;
	}
	
	
	
	/**
	 *  Getter for attribute: cantAna
	 *  */
	public double getCantAna() {
	    return cantAna;
	}
	    
	/**
	 *  Setter for attribute: cantAna
	 *  @param _cantAna  attribute value
	 *  */
	public void setCantAna(double _cantAna) {
	    this.cantAna = _cantAna;
	    this.cantAnaModified = true;
	    this.cantAnaNull = false;
	}
	
	public void setNullCantAna() {
	    this.cantAna = 0;
	    this.cantAnaModified = true;
	    this.cantAnaNull = true;
	}
	
	public static double sumCantAna(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"CANT_ANA");
	}
	
	/**
	 *  Answers true when the field cantAna is null.
	 *  */
	public boolean isNullCantAna() {
	    return this.cantAnaNull;
	}
	
	
	
	/**
	 *  Getter for attribute: fecHorAct
	 *  */
	public Date getFecHorAct() {
	    return this.fecHorAct;
	}
	    
	/**
	 *  Setter for attribute: fecHorAct
	 *  @param _fecHorAct  attribute value
	 *  */
	public void setFecHorAct(Date _fecHorAct) {
	    this.fecHorAct = _fecHorAct;
	    this.fecHorActModified = true;
	    this.fecHorActNull = (fecHorAct==null);
	}
	public void setFecHorActExtended(Date _fecHorAct) {
	    this.fecHorAct = _fecHorAct;
	    this.fecHorActModified = true;
	    this.fecHorActNull = (fecHorAct==null);
	}
	
	public void setNullFecHorAct() {
	    this.fecHorAct = null;
	    this.fecHorActModified = true;
	    this.fecHorActNull = true;
	}
	
	
	/**
	 *  Answers true when the field fecHorAct is null.
	 *  */
	public boolean isNullFecHorAct() {
	    return this.fecHorActNull;
	}
	
	
    
	public long getOptimistLock() {
	    return this.optimistLock;
	}
   
	public void setOptimistLock(long _optimistLock) {
	    this.optimistLock = _optimistLock;
	    this.optimistLockModified= true;
	    this.optimistLockNull = false;
	}
	public void setNullOptimistLock() {
	    this.optimistLock = 0;
	    this.optimistLockModified= true;
	    this.optimistLockNull = true;
	}
	
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
	
	public boolean isNullOptimistLock() {
	    return this.optimistLockNull;
	}
	
    

    
	/**
	 *  Getter for attribute: nUsuario
	 *  */
	public long getNUsuario() {
	    return nUsuario;
	}
	    
	/**
	 *  Setter for attribute: nUsuario
	 *  @param _nUsuario  attribute value
	 *  */
	public void setNUsuario(long _nUsuario) {
	    this.nUsuario = _nUsuario;
	    this.nUsuarioModified = true;
	    this.nUsuarioNull = false;
	}
	
	public void setNullNUsuario() {
	    this.nUsuario = 0;
	    this.nUsuarioModified = true;
	    this.nUsuarioNull = true;
	}
	
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_USUARIO");
	}
	
	/**
	 *  Answers true when the field nUsuario is null.
	 *  */
	public boolean isNullNUsuario() {
	    return this.nUsuarioNull;
	}
	
	
	
	/**
	 *  Getter for attribute: nContratosComb
	 *  */
	public long getNContratosComb() {
	    return nContratosComb;
	}
	    
	/**
	 *  Setter for attribute: nContratosComb
	 *  @param _nContratosComb  attribute value
	 *  */
	public void setNContratosComb(long _nContratosComb) {
	    this.nContratosComb = _nContratosComb;
	    this.nContratosCombModified = true;
	    this.nContratosCombNull = false;
	}
	
	public void setNullNContratosComb() {
	    this.nContratosComb = 0;
	    this.nContratosCombModified = true;
	    this.nContratosCombNull = true;
	}
	
	public static double sumNContratosComb(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_CONTRATOS_COMB");
	}
	
	/**
	 *  Answers true when the field nContratosComb is null.
	 *  */
	public boolean isNullNContratosComb() {
	    return this.nContratosCombNull;
	}
	
	
	
	/**
	 *  Getter for attribute: nUnidadSumin
	 *  */
	public long getNUnidadSumin() {
	    return nUnidadSumin;
	}
	    
	/**
	 *  Setter for attribute: nUnidadSumin
	 *  @param _nUnidadSumin  attribute value
	 *  */
	public void setNUnidadSumin(long _nUnidadSumin) {
	    this.nUnidadSumin = _nUnidadSumin;
	    this.nUnidadSuminModified = true;
	    this.nUnidadSuminNull = false;
	}
	
	public void setNullNUnidadSumin() {
	    this.nUnidadSumin = 0;
	    this.nUnidadSuminModified = true;
	    this.nUnidadSuminNull = true;
	}
	
	public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_UNIDAD_SUMIN");
	}
	
	/**
	 *  Answers true when the field nUnidadSumin is null.
	 *  */
	public boolean isNullNUnidadSumin() {
	    return this.nUnidadSuminNull;
	}
	
	
	/**
	 *  Copies the atrribute's values of this object into a new CencmbCantAnaTop object.
	 *  */
	public CencmbCantAnaTop copy() {
	    CencmbCantAnaTop newObj = new CencmbCantAnaTop();
	
	    if (this.nCantTopNull) {
	        newObj.setNullNCantTop();
	    } else {
	        newObj.setNCantTop(this.getNCantTop());
	    }
	    if (this.motivoNull) {
	        newObj.setNullMotivo();
	    } else {
	        newObj.setMotivo(this.getMotivo());
	    }
	    if (this.fecAltaNull) {
	        newObj.setNullFecAlta();
	    } else {
	        newObj.setFecAlta(this.getFecAlta());
	    }
	    if (this.cantAnaNull) {
	        newObj.setNullCantAna();
	    } else {
	        newObj.setCantAna(this.getCantAna());
	    }
	    if (this.fecHorActNull) {
	        newObj.setNullFecHorAct();
	    } else {
	        newObj.setFecHorAct(this.getFecHorAct());
	    }
	    if (this.optimistLockNull) {
	        newObj.setNullOptimistLock();
	    } else {
	        newObj.setOptimistLock(this.getOptimistLock());
	    }
	    if (this.nUsuarioNull) {
	        newObj.setNullNUsuario();
	    } else {
	        newObj.setNUsuario(this.getNUsuario());
	    }
	    if (this.nContratosCombNull) {
	        newObj.setNullNContratosComb();
	    } else {
	        newObj.setNContratosComb(this.getNContratosComb());
	    }
	    if (this.nUnidadSuminNull) {
	        newObj.setNullNUnidadSumin();
	    } else {
	        newObj.setNUnidadSumin(this.getNUnidadSumin());
	    }
	
	    return newObj;
	}
	
	protected void resetModifiedFlags() {
	    nCantTopModified = false;
		motivoModified = false;
		fecAltaModified = false;
		cantAnaModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nUsuarioModified = false;
		nContratosCombModified = false;
		nUnidadSuminModified = false;
	}
	protected void setModifiedFlags() {
	    nCantTopModified = true;
		motivoModified = true;
		fecAltaModified = true;
		cantAnaModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nUsuarioModified = true;
		nContratosCombModified = true;
		nUnidadSuminModified = true;
	}
	
	
	/**
	 *  Inserts the row that represents this object into the database table.
	 *  @param  _connection The connection to be used in the insertion. 
	 *  If this is a new transaction it must be committed outside this method.
	 *  @exception SQLException  is thrown by any trouble during the operation.
	 * 
	 *  */
	public boolean insert(Connection _connection) throws SQLException {
	  StringBuffer strColumns = new StringBuffer(122);
	  StringBuffer strValues = new StringBuffer(27);
	  char cFirstTime = ' ';
	  if (!fecHorActModified) {
	      setFecHorAct(new Date(System.currentTimeMillis()));
	  }
	  if (nCantTopModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("N_CANT_TOP"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  if (motivoModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("MOTIVO"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  if (fecAltaModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("FEC_ALTA"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  if (cantAnaModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("CANT_ANA"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  if (fecHorActModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("FEC_HOR_ACT"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  if (nUsuarioModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("N_USUARIO"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  if (nContratosCombModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("N_CONTRATOS_COMB"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  if (nUnidadSuminModified) {
          strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("N_UNIDAD_SUMIN"); strColumns.append('"')   ;
          strValues.append (cFirstTime); strValues.append('?');
	      cFirstTime = ',';
	  }
	  strColumns.append(cFirstTime); strColumns.append('"')   ; strColumns.append("OPTIMIST_LOCK"); strColumns.append('"')   ;
	  strValues.append (cFirstTime); strValues.append('?');
	  cFirstTime = ',';
	  StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
	  strSentence.append("INSERT INTO CENCMB_CANT_ANA_TOP("); strSentence.append(strColumns);
	  strSentence.append(") VALUES ("); strSentence.append(strValues); strSentence.append(")");
	  PreparedStatement ps = null;
	  int iIndex = 1;
	  try {
	      ps = _connection.prepareStatement(strSentence.toString());
	      if (nCantTopModified) {
	          if (nCantTopNull) {
	              ps.setNull(iIndex,Types.NUMERIC);
	          } else {
	              ps.setLong(iIndex, nCantTop);
	          }
	          iIndex++;
	      }
	      if (motivoModified) {
	          if (motivoNull) {
	              ps.setNull(iIndex,Types.VARCHAR);
	          } else {
	              ps.setString(iIndex, motivo);
	          }
	          iIndex++;
	      }
	      if (fecAltaModified) {
	          if (fecAltaNull) {
	              ps.setNull(iIndex,Types.DATE);
	          } else {
	              ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
	          }
	          iIndex++;
	      }
	      if (cantAnaModified) {
	          if (cantAnaNull) {
	              ps.setNull(iIndex,Types.DOUBLE);
	          } else {
	              ps.setDouble(iIndex, cantAna);
	          }
	          iIndex++;
	      }
	      if (fecHorActModified) {
	          if (fecHorActNull) {
	              ps.setNull(iIndex,Types.DATE);
	          } else {
	              ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
	          }
	          iIndex++;
	      }
	      if (nUsuarioModified) {
	          if (nUsuarioNull) {
	              ps.setNull(iIndex,Types.NUMERIC);
	          } else {
	              ps.setLong(iIndex, nUsuario);
	          }
	          iIndex++;
	      }
	      if (nContratosCombModified) {
	          if (nContratosCombNull) {
	              ps.setNull(iIndex,Types.NUMERIC);
	          } else {
	              ps.setLong(iIndex, nContratosComb);
	          }
	          iIndex++;
	      }
	      if (nUnidadSuminModified) {
	          if (nUnidadSuminNull) {
	              ps.setNull(iIndex,Types.NUMERIC);
	          } else {
	              ps.setLong(iIndex, nUnidadSumin);
	          }
	          iIndex++;
	      }
          ps.setLong(iIndex, 1);
          setOptimistLock(1);
	      ps.executeUpdate();
	  } finally {
	      if (ps!=null) {
	          ps.close();
	      }
	  }
	  resetModifiedFlags();
	  return true;
	}
	
	
	/**
	 *  Inserts the row that represents this object into the database table.
	 *  inserting all fields of the table
    *  @param  _connection The connection to be used in the insertion. 
    *  If this is a new transaction it must be committed outside this method.
    *  @exception SQLException  is thrown by any trouble during the operation.
    * 
    *  */
	public boolean insertAll(Connection _connection) throws SQLException {
	  PreparedStatement ps = null;
	  int iIndex = 1;
	  try {
	      ps = _connection.prepareStatement(SQL_INSERT_ALL);

	      if (nCantTopNull) {
	          ps.setNull(iIndex,Types.NUMERIC);
	      } else {
	          ps.setLong(iIndex, nCantTop);
	      }
	      iIndex++;

	      if (motivoNull) {
	          ps.setNull(iIndex,Types.VARCHAR);
	      } else {
	          ps.setString(iIndex, motivo);
	      }
	      iIndex++;

	      if (fecAltaNull) {
	          ps.setNull(iIndex,Types.DATE);
	      } else {
	          ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
	      }
	      iIndex++;

	      if (cantAnaNull) {
	          ps.setNull(iIndex,Types.DOUBLE);
	      } else {
	          ps.setDouble(iIndex, cantAna);
	      }
	      iIndex++;

	      if (fecHorActNull) {
	          ps.setNull(iIndex,Types.DATE);
	      } else {
	          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
	      }
	      iIndex++;

	      if (nUsuarioNull) {
	          ps.setNull(iIndex,Types.NUMERIC);
	      } else {
	          ps.setLong(iIndex, nUsuario);
	      }
	      iIndex++;

	      if (nContratosCombNull) {
	          ps.setNull(iIndex,Types.NUMERIC);
	      } else {
	          ps.setLong(iIndex, nContratosComb);
	      }
	      iIndex++;

	      if (nUnidadSuminNull) {
	          ps.setNull(iIndex,Types.NUMERIC);
	      } else {
	          ps.setLong(iIndex, nUnidadSumin);
	      }
	      iIndex++;

          ps.setLong(iIndex, 1);
          setOptimistLock(1);
	      ps.executeUpdate();
	  } finally {
	      if (ps!=null) {
	          ps.close();
	      }
	  }
	  resetModifiedFlags();
	  return true;
	}
	
	
	/**
	 *  Updates the row that represents this object in the database table.
	 *  Only the modified fields are updated. 
	 *  @param  _connection The connection to be used in the update. 
	 *  If this is a new transaction it must be committed outside this method.
	 *  @exception SQLException  is thrown by any trouble during the operation.
	 *  @exception  GcgcCorruptedRegisterException  is thrown when no rows were updated because the record was modified by someone else.
	 * 
	 *  */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	  StringBuffer strSet = new StringBuffer(140);
	  char cFirstTime = ' ';
	  boolean hasColumnToUpdate = false;
	  long lNextOptimistLock = 1;
	  if (!fecHorActModified) {
	      setFecHorAct(new Date(System.currentTimeMillis()));
	  }
	  if (nCantTopModified) {
          strSet.append(cFirstTime); strSet.append("N_CANT_TOP"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
	  if (motivoModified) {
          strSet.append(cFirstTime); strSet.append("MOTIVO"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
	  if (fecAltaModified) {
          strSet.append(cFirstTime); strSet.append("FEC_ALTA"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
	  if (cantAnaModified) {
          strSet.append(cFirstTime); strSet.append("CANT_ANA"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
	  if (fecHorActModified) {
          strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
	  if (nUsuarioModified) {
          strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
	  if (nContratosCombModified) {
          strSet.append(cFirstTime); strSet.append("N_CONTRATOS_COMB"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
	  if (nUnidadSuminModified) {
          strSet.append(cFirstTime); strSet.append("N_UNIDAD_SUMIN"); strSet.append("=?");
          cFirstTime = ',';
	      hasColumnToUpdate = true;
	  }
      strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
	  if (hasColumnToUpdate) {
          StringBuffer strSentence = new StringBuffer(70+strSet.length());
          strSentence.append("UPDATE CENCMB_CANT_ANA_TOP SET "); strSentence.append(strSet);
          strSentence.append(" WHERE N_CANT_TOP=?"+
              " AND OPTIMIST_LOCK=?");
	      PreparedStatement psUpdate = null;
	      int iIndex = 1;
		  try {
		      psUpdate = _connection.prepareStatement(strSentence.toString());

		      if (nCantTopModified) {
		          if (nCantTopNull) {
		              psUpdate.setNull(iIndex,Types.NUMERIC);
		          } else {
		              psUpdate.setLong(iIndex, nCantTop);
		          }
		          iIndex++;
		      }

		      if (motivoModified) {
		          if (motivoNull) {
		              psUpdate.setNull(iIndex,Types.VARCHAR);
		          } else {
		              psUpdate.setString(iIndex, motivo);
		          }
		          iIndex++;
		      }

		      if (fecAltaModified) {
		          if (fecAltaNull) {
		              psUpdate.setNull(iIndex,Types.DATE);
		          } else {
		              psUpdate.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
		          }
		          iIndex++;
		      }

		      if (cantAnaModified) {
		          if (cantAnaNull) {
		              psUpdate.setNull(iIndex,Types.DOUBLE);
		          } else {
		              psUpdate.setDouble(iIndex, cantAna);
		          }
		          iIndex++;
		      }

		      if (fecHorActModified) {
		          if (fecHorActNull) {
		              psUpdate.setNull(iIndex,Types.DATE);
		          } else {
		              psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
		          }
		          iIndex++;
		      }

		      if (nUsuarioModified) {
		          if (nUsuarioNull) {
		              psUpdate.setNull(iIndex,Types.NUMERIC);
		          } else {
		              psUpdate.setLong(iIndex, nUsuario);
		          }
		          iIndex++;
		      }

		      if (nContratosCombModified) {
		          if (nContratosCombNull) {
		              psUpdate.setNull(iIndex,Types.NUMERIC);
		          } else {
		              psUpdate.setLong(iIndex, nContratosComb);
		          }
		          iIndex++;
		      }

		      if (nUnidadSuminModified) {
		          if (nUnidadSuminNull) {
		              psUpdate.setNull(iIndex,Types.NUMERIC);
		          } else {
		              psUpdate.setLong(iIndex, nUnidadSumin);
		          }
		          iIndex++;
		      }

		      if (optimistLock < 99L) { 
		          lNextOptimistLock = optimistLock+1;
		      } else {
		          lNextOptimistLock = 1;
		      }
		      psUpdate.setLong(iIndex, lNextOptimistLock);
		      iIndex++;
		      psUpdate.setLong(iIndex, nCantTop);
		      iIndex++;
		      psUpdate.setLong(iIndex, optimistLock);
		
		      if (psUpdate.executeUpdate()==0) {
		          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CANT_ANA_TOP");
		      }
		  } finally {
		      if (psUpdate!=null) {
		          psUpdate.close();
		      }
		  }
          setOptimistLock(lNextOptimistLock);
		  resetModifiedFlags();
	  }
	  return true;
	}
	
	
	/**
	 *  delete from db table this object.
	 * 
	 *  @param  _connection The connection to be used in the update. If this is a new transaction it must be committed outside this method.
	 *  @exception SQLException  is thrown by any trouble during the operation.
	 *  @exception {@link isf.persistence.GcgcCorruptedRegisterException}  is thrown when no rows were updated because the record was modified by someone else.
	 *  */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	  PreparedStatement ps = null;
	  int iIndex = 1;
	  try {
	      ps = _connection.prepareStatement(SQL_DELETE);
	      ps.setLong(iIndex, nCantTop);
	      iIndex++;
	      ps.setLong(iIndex, optimistLock);

	      if (ps.executeUpdate()==0) {
	          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CANT_ANA_TOP");
	      }
	  } finally {
	      if (ps!=null) {
	          ps.close();
	      }
	  }
	  setModifiedFlags();
	  return true;
	}
	
	
	/**
	 *  Reads the data from database into a new object with attribute values from the selected row.
	 * 
	 *  @param  _connection The connection to be used in the read. If this is a new transaction it must be committed outside this method.
	 *  @exception SQLException  is thrown by any trouble during the operation.
	 * 
	 *  */
	public static CencmbCantAnaTop read(Connection _connection, long _nCantTop) throws SQLException {
	  CencmbCantAnaTop refCencmbCantAnaTop = new CencmbCantAnaTop();
	  PreparedStatement ps = null;
	  ResultSet rs = null;
	  int iIndex = 1;
	  ps = _connection.prepareStatement(SQL_READ);
	  ps.setLong(iIndex, _nCantTop);
	  iIndex++;
	  rs = ps.executeQuery();
	  if (rs.next()) {
	      refCencmbCantAnaTop.loadResultSet(rs);
	  } else {
	      refCencmbCantAnaTop = null;
	  }
	  ps.close();
	  return refCencmbCantAnaTop;
	}
	
	
	/**
	 *  Loads the attribute values of this object from the current row of the result set.
	 * 
	 *  @param  _rs  The current {@link java.sql.ResultSet} used to fill the atribute fields of the object.
	 *  @throws SQLException  is thrown by any trouble during the operation.
	 * 
	 *  */
	public void loadResultSet(ResultSet _rs) throws SQLException {
	  nCantTop = _rs.getLong("N_CANT_TOP");
	  nCantTopNull = _rs.wasNull();
	  motivo = _rs.getString("MOTIVO");
	  motivoNull = _rs.wasNull();
	  if (_rs.getDate("FEC_ALTA")!=null) {
	      fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
	  } else {
	      fecAlta = null;
	  }
	  fecAltaNull = _rs.wasNull();
	  cantAna = _rs.getDouble("CANT_ANA");
	  cantAnaNull = _rs.wasNull();
	  if (_rs.getDate("FEC_HOR_ACT")!=null) {
	      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
	  } else {
	      fecHorAct = null;
	  }
	  fecHorActNull = _rs.wasNull();
	  optimistLock = _rs.getLong("OPTIMIST_LOCK");
	  optimistLockNull = _rs.wasNull();
	  nUsuario = _rs.getLong("N_USUARIO");
	  nUsuarioNull = _rs.wasNull();
	  nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
	  nContratosCombNull = _rs.wasNull();
	  nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
	  nUnidadSuminNull = _rs.wasNull();
	  resetModifiedFlags();
	}
	
	/**
	 *  Search and load on a returned Vector all found results.
	 * 
	 *  @param  _connection The connection to be used in the search. If this is a new transaction it must be committed outside this method.
	 *  @param  _where  Is a String in SQL that will be concatenate to the WHERE sql clause, ant it can be a null or void value.
	 *  @param  _sort  Is a String in SQL that will be concatenate to the SORT sql clause, ant it can be a null or void value.
	 *  @return  A Vector of {@link com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbCantAnaTop} objects that are the results of the query.
	 *  @exception SQLException  is thrown by any trouble during the operation.
	 * 
	 *  */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	  String query = "SELECT * FROM CENCMB_CANT_ANA_TOP ";
	  if (_where!=null && _where.trim().length()>0) {
	      query+="WHERE "+_where+" ";
	  }
	  if (_sort!=null && _sort.trim().length()>0) {
	      query+=" ORDER BY "+_sort+" ";
	  }
	  java.sql.Statement myStatement = _connection.createStatement();
	  ResultSet ls_rs = myStatement.executeQuery(query);
	  Vector myCencmbCantAnaTopes = new Vector();
	  while (ls_rs.next()) {
	      CencmbCantAnaTop myCencmbCantAnaTop = new CencmbCantAnaTop();
	      myCencmbCantAnaTop.loadResultSet(ls_rs);
	      myCencmbCantAnaTopes.addElement(myCencmbCantAnaTop);
	  }
	  ls_rs.close();
	  myStatement.close();
	  return myCencmbCantAnaTopes;
	}

    /**
     *  By using an {@link isf.persistence.ISQLIterator} it does not requires to load all results at the same time into memory.
     *
     *  @param  _connection  The connection to be used in the search. If this is a new transaction it must be committed outside this method.
     *  @param  _where  The string placed in the WHERE clause of the SELECT query.
     *  @param  _sort  The string placed in the ORDER BY clause of the SELECT query.
     *  @exception SQLException  Is thrown by any trouble during the operation.
     *  @see isf.persistence.ISQLIterator
     *
     *  */

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CANT_ANA_TOP ";
        if (_where!=null && _where.trim().length()>0) {
            query+="WHERE "+_where+" ";
        }
        if (_sort!=null && _sort.trim().length()>0) {
            query+=" ORDER BY "+_sort+" ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbCantAnaTopes = new SQLIterator(ls_rs);
        return itCencmbCantAnaTopes;
    }
    
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs =_rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbCantAnaTop myCencmbCantAnaTop = new CencmbCantAnaTop();
                myCencmbCantAnaTop.loadResultSet(rs);
                ne = rs.next();
                return myCencmbCantAnaTop;
            } else {
                throw new NoSuchElementException();
            }
        }
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
    

	/**
	 *  Returns the number of values that match the criteria of this call.
	 * 
	 *  @param  _connection  The connection to be used in the query. If this is a new transaction it must be committed outside this method.
	 *  @param  _where  Is a String in SQL that will be concatenate to the WHERE sql clause, ant it can be a null or void value.
	 *  @return  An long value that is the result of the query expression.
	 *  @exception SQLException  is thrown by any trouble during the operation.
	 * 
	 *  */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	  String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CANT_ANA_TOP ";
	  if (_where!=null && _where.trim().length()>0) {
	      query+="WHERE "+_where+" ";
	  }
	  java.sql.Statement myStatement = _connection.createStatement();
	  ResultSet ls_rs = myStatement.executeQuery(query);
	  ls_rs.next();
	  long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	  ls_rs.close();
	  myStatement.close();
	  return ll_recordCount;
	}
	
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	  String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CANT_ANA_TOP ";
	  if (_where!=null && _where.trim().length()>0) {
	      query+="WHERE "+_where+" ";
	  }
	  java.sql.Statement myStatement = _connection.createStatement();
	  ResultSet ls_rs = myStatement.executeQuery(query);
	  ls_rs.next();
	  double ld_sumatory = ls_rs.getDouble("SUMATORY");
	  ls_rs.close();
	  myStatement.close();
	  return ld_sumatory;
	}
	
	
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	  String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CANT_ANA_TOP ";
	  if (_where!=null && _where.trim().length()>0) {
	      query+="WHERE "+_where+" ";
	  }
	  java.sql.Statement myStatement = _connection.createStatement();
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
	
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	  return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	  return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	
	public void newId(Connection _connection) throws SQLException {
	    ResultSet rs = null;
	    Statement st = null;
	    try {
	        st = _connection.createStatement();
	        rs = st.executeQuery("SELECT CENCMB_SEQ_CANT_ANA_TOP.NEXTVAL FROM DUAL");
	        if (rs.next()) {
	            setNCantTop(rs.getLong(1));
	        }
	        rs.close();
	    } finally {
	        if (st != null) {
	            st.close();
	        }
	    }
	}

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

	

}
