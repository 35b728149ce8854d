package com.cydenex.ocen.combustibles.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* Class to handle CENCMB_MERC_VALORES_HIST table.
*/

public class CencmbMercValoresHist 
{

  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MERC_VALORES_HIST(N_MERC_VALORES_HIST,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,FEC_CONCEPTO,N_CONC_MERC_VALORES,COD_CARACTER_INFO,VALOR,FEC_MODIFY_TS,COMENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENCMB_MERC_VALORES_HIST WHERE N_MERC_VALORES_HIST=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_MERC_VALORES_HIST WHERE N_MERC_VALORES_HIST=?";
  private long nMercValoresHist;
  private boolean nMercValoresHistNull = true;
  private boolean nMercValoresHistModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nConcepto;
  private boolean nConceptoNull = true;
  private boolean nConceptoModified = false;
  private Date fecConcepto;
  private boolean fecConceptoNull = true;
  private boolean fecConceptoModified = false;
  private long nConcMercValores;
  private boolean nConcMercValoresNull = true;
  private boolean nConcMercValoresModified = false;
  private String codCaracterInfo;
  private boolean codCaracterInfoNull = true;
  private boolean codCaracterInfoModified = false;
  private double valor;
  private boolean valorNull = true;
  private boolean valorModified = false;
  private java.sql.Timestamp fecModifyTs;
  private boolean fecModifyTsNull = true;
  private boolean fecModifyTsModified = false;
  private String comentario;
  private boolean comentarioNull = true;
  private boolean comentarioModified = false;
  /** get N_MERC_VALORES_HIST
  * @return N_MERC_VALORES_HIST
  */
  public long getNMercValoresHist()
  {
    return nMercValoresHist;
  } // getNMercValoresHist
  /** set N_MERC_VALORES_HIST
  * @param _nMercValoresHist. N.merc.valores.hist
  */
  public void setNMercValoresHist(long _nMercValoresHist)
  {
    nMercValoresHist = _nMercValoresHist;
    nMercValoresHistModified = true;
    nMercValoresHistNull = false;
  } // setNMercValoresHist
  /** Set N_NMercValoresHist to null
  */
  public void setNullNMercValoresHist()
  {
    nMercValoresHist = 0;
    nMercValoresHistModified = true;
    nMercValoresHistNull = true;
  } // setNullNMercValoresHist
  /** Calculate the sumatory for column NMercValoresHist following a criteria
  * @param _connection the valid connection to be used
  * @param _where the criteria to use in order to calculate the sumatory
  * @return the sumatory
  * @throws SQLException if a database error occurs
  */
  public static double sumNMercValoresHist(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_MERC_VALORES_HIST");
  } // sumNMercValoresHist
  /** Know if N_NMercValoresHist is null
  *
  * @return <code>true</code> if N_MERC_VALORES_HIST IS NULL
  */
  public boolean isNullNMercValoresHist()
  {
    return nMercValoresHistNull;
  } // isNullNMercValoresHist
  /** get N_USUARIO
  * @return N_USUARIO
  */
  public long getNUsuario()
  {
    return nUsuario;
  } // getNUsuario
  /** set N_USUARIO
  * @param _nUsuario. N.usuario
  */
  public void setNUsuario(long _nUsuario)
  {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  } // setNUsuario
  /** Set N_NUsuario to null
  */
  public void setNullNUsuario()
  {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  } // setNullNUsuario
  /** Calculate the sumatory for column NUsuario following a criteria
  * @param _connection the valid connection to be used
  * @param _where the criteria to use in order to calculate the sumatory
  * @return the sumatory
  * @throws SQLException if a database error occurs
  */
  public static double sumNUsuario(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_USUARIO");
  } // sumNUsuario
  /** Know if N_NUsuario is null
  *
  * @return <code>true</code> if N_USUARIO IS NULL
  */
  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  } // isNullNUsuario
  /** get FEC_HOR_ACT
  * @return FEC_HOR_ACT
  */
  public Date getFecHorAct()
  {
    return fecHorAct;
  } // getFecHorAct
  /** set FEC_HOR_ACT
  * @param _fecHorAct. Fec.hor.act
  */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  } // setFecHorAct
  /** Set FEC_HOR_ACT following _fecHorAct, don't ignore time
  * @param _fecHorAct. Fec.hor.act
  */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  } // setFecHorActExtended
  /** Set FEC_HOR_ACT to null
  */
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  } // setNullFecHorAct
  /** Know if FEC_HOR_ACT is null
  *
  * @return <code>true</code> if FEC_HOR_ACT IS NULL
  */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  } // isNullFecHorAct
  /** get OPTIMIST_LOCK
  * @return OPTIMIST_LOCK
  */
  public long getOptimistLock()
  {
    return optimistLock;
  } // getOptimistLock
  /** set OPTIMIST_LOCK
  * @param _optimistLock. Optimist.lock
  */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  } // setOptimistLock
  /** Set OptimistLock to null
  */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  } // setNullOptimistLock
  /** Calculate the sumatory for column OptimistLock following a criteria
  * @param _connection the valid connection to be used
  * @param _where the criteria to use in order to calculate the sumatory
  * @return the sumatory
  * @throws SQLException if a database error occurs
  */
  public static double sumOptimistLock(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  } // sumOptimistLock
  /** Know if OptimistLock is null
  *
  * @return <code>true</code> if OPTIMIST_LOCK IS NULL
  */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  } // isNullOptimistLock
  /** get N_CONCEPTO
  * @return N_CONCEPTO
  */
  public long getNConcepto()
  {
    return nConcepto;
  } // getNConcepto
  /** set N_CONCEPTO
  * @param _nConcepto. N.concepto
  */
  public void setNConcepto(long _nConcepto)
  {
    nConcepto = _nConcepto;
    nConceptoModified = true;
    nConceptoNull = false;
  } // setNConcepto
  /** Set N_NConcepto to null
  */
  public void setNullNConcepto()
  {
    nConcepto = 0;
    nConceptoModified = true;
    nConceptoNull = true;
  } // setNullNConcepto
  /** Calculate the sumatory for column NConcepto following a criteria
  * @param _connection the valid connection to be used
  * @param _where the criteria to use in order to calculate the sumatory
  * @return the sumatory
  * @throws SQLException if a database error occurs
  */
  public static double sumNConcepto(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_CONCEPTO");
  } // sumNConcepto
  /** Know if N_NConcepto is null
  *
  * @return <code>true</code> if N_CONCEPTO IS NULL
  */
  public boolean isNullNConcepto()
  {
    return nConceptoNull;
  } // isNullNConcepto
  /** get FEC_CONCEPTO
  * @return FEC_CONCEPTO
  */
  public Date getFecConcepto()
  {
    return fecConcepto;
  } // getFecConcepto
  /** set FEC_CONCEPTO
  * @param _fecConcepto. Fec.concepto
  */
  public void setFecConcepto(Date _fecConcepto)
  {
    // From date, set just Year, Month and Day and ignore time
    fecConcepto = SQLLanguageHelper.simpleDateWithoutTime(_fecConcepto);
    fecConceptoModified = true;
    fecConceptoNull = (fecConcepto == null);
  } // setFecConcepto
  /** Set FEC_CONCEPTO following _fecConcepto, don't ignore time
  * @param _fecConcepto. Fec.concepto
  */
  public void setFecConceptoExtended(Date _fecConcepto)
  {
    fecConcepto = _fecConcepto;
    fecConceptoModified = true;
    fecConceptoNull = (fecConcepto == null);
  } // setFecConceptoExtended
  /** Set FEC_CONCEPTO to null
  */
  public void setNullFecConcepto()
  {
    fecConcepto = null;
    fecConceptoModified = true;
    fecConceptoNull = true;
  } // setNullFecConcepto
  /** Know if FEC_CONCEPTO is null
  *
  * @return <code>true</code> if FEC_CONCEPTO IS NULL
  */
  public boolean isNullFecConcepto()
  {
    return fecConceptoNull;
  } // isNullFecConcepto
  /** get N_CONC_MERC_VALORES
  * @return N_CONC_MERC_VALORES
  */
  public long getNConcMercValores()
  {
    return nConcMercValores;
  } // getNConcMercValores
  /** set N_CONC_MERC_VALORES
  * @param _nConcMercValores. N.conc.merc.valores
  */
  public void setNConcMercValores(long _nConcMercValores)
  {
    nConcMercValores = _nConcMercValores;
    nConcMercValoresModified = true;
    nConcMercValoresNull = false;
  } // setNConcMercValores
  /** Set N_NConcMercValores to null
  */
  public void setNullNConcMercValores()
  {
    nConcMercValores = 0;
    nConcMercValoresModified = true;
    nConcMercValoresNull = true;
  } // setNullNConcMercValores
  /** Calculate the sumatory for column NConcMercValores following a criteria
  * @param _connection the valid connection to be used
  * @param _where the criteria to use in order to calculate the sumatory
  * @return the sumatory
  * @throws SQLException if a database error occurs
  */
  public static double sumNConcMercValores(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_CONC_MERC_VALORES");
  } // sumNConcMercValores
  /** Know if N_NConcMercValores is null
  *
  * @return <code>true</code> if N_CONC_MERC_VALORES IS NULL
  */
  public boolean isNullNConcMercValores()
  {
    return nConcMercValoresNull;
  } // isNullNConcMercValores
  /** get COD_CARACTER_INFO
  * @return COD_CARACTER_INFO
  */
  public String getCodCaracterInfo()
  {
    if (codCaracterInfo == null)
      return "";
    else
      if (codCaracterInfo.equals("null"))
        return "";
      else
        return codCaracterInfo.toString();
  } // getCodCaracterInfo
  /** set COD_CARACTER_INFO
  * @param _codCaracterInfo. Cod.caracter.info
  */
  public void setCodCaracterInfo(String _codCaracterInfo)
  {
    codCaracterInfo = _codCaracterInfo;
    codCaracterInfoModified = true;
    codCaracterInfoNull = (codCaracterInfo == null);
  } // setCodCaracterInfo
  /** Set COD_CARACTER_INFO to null
  */
  public void setNullCodCaracterInfo()
  {
    codCaracterInfo = null;
    codCaracterInfoModified = true;
    codCaracterInfoNull = true;
  } // setNullCodCaracterInfo
  /** Know if COD_CARACTER_INFO is null
  *
  * @return <code>true</code> if COD_CARACTER_INFO IS NULL
  */
  public boolean isNullCodCaracterInfo()
  {
    return codCaracterInfoNull;
  } // isNullCodCaracterInfo
  /** get VALOR
  * @return VALOR
  */
  public double getValor()
  {
    return valor;
  } // getValor
  /** set VALOR
  * @param _valor. Valor
  */
  public void setValor(double _valor)
  {
    valor = _valor;
    valorModified = true;
    valorNull = false;
  } // setValor
  /** Set Valor to null
  */
  public void setNullValor()
  {
    valor = 0;
    valorModified = true;
    valorNull = true;
  } // setNullValor
  /** Calculate the sumatory for column Valor following a criteria
  * @param _connection the valid connection to be used
  * @param _where the criteria to use in order to calculate the sumatory
  * @return the sumatory
  * @throws SQLException if a database error occurs
  */
  public static double sumValor(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"VALOR");
  } // sumValor
  /** Know if Valor is null
  *
  * @return <code>true</code> if VALOR IS NULL
  */
  public boolean isNullValor()
  {
    return valorNull;
  } // isNullValor
  /** get FEC_MODIFY_TS
  * @return FEC_MODIFY_TS
  */
  public java.sql.Timestamp getFecModifyTs()
  {
    return fecModifyTs;
  } // getFecModifyTs
  /** set FEC_MODIFY_TS
  * @param _fecModifyTs. Fec.modify.ts
  */
  public void setFecModifyTs(java.sql.Timestamp _fecModifyTs)
  {
    fecModifyTs = _fecModifyTs;
    fecModifyTsModified = true;
    fecModifyTsNull = (fecModifyTs == null);
  } // setFecModifyTs
  /** Set FEC_MODIFY_TS to null
  */
  public void setNullFecModifyTs()
  {
    fecModifyTs = null;
    fecModifyTsModified = true;
    fecModifyTsNull = true;
  } // setNullFecModifyTs
  /** Know if FEC_MODIFY_TS is null
  *
  * @return <code>true</code> if FEC_MODIFY_TS IS NULL
  */
  public boolean isNullFecModifyTs()
  {
    return fecModifyTsNull;
  } // isNullFecModifyTs
  /** get COMENTARIO
  * @return COMENTARIO
  */
  public String getComentario()
  {
    if (comentario == null)
      return "";
    else
      if (comentario.equals("null"))
        return "";
      else
        return comentario.toString();
  } // getComentario
  /** set COMENTARIO
  * @param _comentario. Comentario
  */
  public void setComentario(String _comentario)
  {
    comentario = _comentario;
    comentarioModified = true;
    comentarioNull = (comentario == null);
  } // setComentario
  /** Set COMENTARIO to null
  */
  public void setNullComentario()
  {
    comentario = null;
    comentarioModified = true;
    comentarioNull = true;
  } // setNullComentario
  /** Know if COMENTARIO is null
  *
  * @return <code>true</code> if COMENTARIO IS NULL
  */
  public boolean isNullComentario()
  {
    return comentarioNull;
  } // isNullComentario

  /** Create a distinct CencmbMercValoresHist object and copy all values to the new object
  *
  * @return the new copy
  */
  public CencmbMercValoresHist copy()
  {
    CencmbMercValoresHist newObj = new CencmbMercValoresHist();
    if (nMercValoresHistNull)
      newObj.setNullNMercValoresHist();
    else
      newObj.setNMercValoresHist(getNMercValoresHist());
    if (nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (nConceptoNull)
      newObj.setNullNConcepto();
    else
      newObj.setNConcepto(getNConcepto());
    if (fecConceptoNull)
      newObj.setNullFecConcepto();
    else
      newObj.setFecConcepto(getFecConcepto());
    if (nConcMercValoresNull)
      newObj.setNullNConcMercValores();
    else
      newObj.setNConcMercValores(getNConcMercValores());
    if (codCaracterInfoNull)
      newObj.setNullCodCaracterInfo();
    else
      newObj.setCodCaracterInfo(getCodCaracterInfo());
    if (valorNull)
      newObj.setNullValor();
    else
      newObj.setValor(getValor());
    if (fecModifyTsNull)
      newObj.setNullFecModifyTs();
    else
      newObj.setFecModifyTs(getFecModifyTs());
    if (comentarioNull)
      newObj.setNullComentario();
    else
      newObj.setComentario(getComentario());
    return newObj;
  } // copy

  protected void resetModifiedFlags()
  {
    nMercValoresHistModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    nConceptoModified = false;
    fecConceptoModified = false;
    nConcMercValoresModified = false;
    codCaracterInfoModified = false;
    valorModified = false;
    fecModifyTsModified = false;
    comentarioModified = false;
  } // resetModifiedFlags

  protected void setModifiedFlags()
  {
    nMercValoresHistModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    nConceptoModified = true;
    fecConceptoModified = true;
    nConcMercValoresModified = true;
    codCaracterInfoModified = true;
    valorModified = true;
    fecModifyTsModified = true;
    comentarioModified = true;
  } // setModifiedFlags

/** Perform the insert of the record into the database
*
* @param _connection the valid connection to be used
* @return true once the insertion is made
* @throws SQLException if an SQL error happens
*/
  public boolean insert(Connection _connection)throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(171);
    StringBuffer strValues = new StringBuffer(33);
    char cFirstTime = ' ';
    if (nMercValoresHistModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_MERC_VALORES_HIST");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_USUARIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nConceptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_CONCEPTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecConceptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_CONCEPTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nConcMercValoresModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_CONC_MERC_VALORES");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCaracterInfoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_CARACTER_INFO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (valorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VALOR");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecModifyTsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_MODIFY_TS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (comentarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMENTARIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENCMB_MERC_VALORES_HIST(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nMercValoresHistModified)
      {
        if (nMercValoresHistNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,nMercValoresHist);
        iIndex++;
      }
      if (nUsuarioModified)
      {
        if (nUsuarioNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,nUsuario);
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (nConceptoModified)
      {
        if (nConceptoNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,nConcepto);
        iIndex++;
      }
      if (fecConceptoModified)
      {
        if (fecConceptoNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecConcepto.getTime()));
        iIndex++;
      }
      if (nConcMercValoresModified)
      {
        if (nConcMercValoresNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,nConcMercValores);
        iIndex++;
      }
      if (codCaracterInfoModified)
      {
        if (codCaracterInfoNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,codCaracterInfo);
        iIndex++;
      }
      if (valorModified)
      {
        if (valorNull)
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex,valor);
        iIndex++;
      }
      if (fecModifyTsModified)
      {
        if (fecModifyTsNull)
          ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
        else
          ps.setTimestamp(iIndex,fecModifyTs);
        iIndex++;
      }
      if (comentarioModified)
      {
        if (comentarioNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,comentario);
        iIndex++;
      }
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }//try
    finally
    {
      if (ps != null)
        ps.close();
    }//finally
    resetModifiedFlags();
    return true;
  }  // insert

/** Perform the insert of the record into the database
* setting all columns, ignoring modified flags
*
* @param _connection the valid connection to be used
* @return true once the insertion is made
* @throws SQLException if an SQL error happens
*/
  public boolean insertAll(Connection _connection)throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nMercValoresHistNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nMercValoresHist);
      iIndex++;
      if (nUsuarioNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nUsuario);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (nConceptoNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nConcepto);
      iIndex++;
      if (fecConceptoNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecConcepto.getTime()));
      iIndex++;
      if (nConcMercValoresNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nConcMercValores);
      iIndex++;
      if (codCaracterInfoNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,codCaracterInfo);
      iIndex++;
      if (valorNull)
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex,valor);
      iIndex++;
      if (fecModifyTsNull)
        ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecModifyTs.getTime()));
      iIndex++;
      if (comentarioNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,comentario);
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }//try
    finally
    {
      if (ps != null)
        ps.close();
    }//finally
    resetModifiedFlags();
    return true;
  }  // insertAll

/** Perform the update of the record into the database
*
* @param _connection the valid connection to be used
* @return always true, also when no fields were modified and nothing was updated
* @throws SQLException if an SQL error happens
* @throws GcgcCorruptedRegisterException if any error is detected in the optimistic lock
*/
  public boolean update(Connection _connection)throws SQLException,GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(193);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (nMercValoresHistModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_MERC_VALORES_HIST");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nConceptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CONCEPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecConceptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_CONCEPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nConcMercValoresModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CONC_MERC_VALORES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCaracterInfoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CARACTER_INFO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecModifyTsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_MODIFY_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (comentarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COMENTARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(84+strSet.length());
      strSentence.append("UPDATE CENCMB_MERC_VALORES_HIST SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_MERC_VALORES_HIST=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (nMercValoresHistModified)
        {
          if (nMercValoresHistNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nMercValoresHist);
          iIndex++;
        }
        if (nUsuarioModified)
        {
          if (nUsuarioNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nUsuario);
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (nConceptoModified)
        {
          if (nConceptoNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nConcepto);
          iIndex++;
        }
        if (fecConceptoModified)
        {
          if (fecConceptoNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecConcepto.getTime()));
          iIndex++;
        }
        if (nConcMercValoresModified)
        {
          if (nConcMercValoresNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nConcMercValores);
          iIndex++;
        }
        if (codCaracterInfoModified)
        {
          if (codCaracterInfoNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,codCaracterInfo);
          iIndex++;
        }
        if (valorModified)
        {
          if (valorNull)
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,valor);
          iIndex++;
        }
        if (fecModifyTsModified)
        {
          if (fecModifyTsNull)
            psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
          else
            psUpdate.setTimestamp(iIndex,fecModifyTs);
          iIndex++;
        }
        if (comentarioModified)
        {
          if (comentarioNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,comentario);
          iIndex++;
        }
        if (optimistLock < 99L)
          lNextOptimistLock = optimistLock+1L;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,nMercValoresHist);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERC_VALORES_HIST");
      }//try
      finally
      {
        if (psUpdate != null)
          psUpdate.close();
      }//finally
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }  // if
    return true;
  }  // update

/** Perform the delete of the record into the database
*
* @param _connection the valid connection to be used
* @return true once the deletion is made
* @throws SQLException if an SQL error happens
* @throws GcgcCorruptedRegisterException if any error is detected in the optimistic lock
*/
  public boolean delete(Connection _connection)throws SQLException,GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,nMercValoresHist);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERC_VALORES_HIST");
    }//try
    finally
    {
      if (ps != null)
        ps.close();
    }//finally
    setModifiedFlags();
    return true;
  }  // delete

/** Read a record from database
*
* @param _connection the valid connection to be used
* @param _nMercValoresHist. N.merc.valores.hist
* @return the read CencmbMercValoresHist or null if it was not found
* @throws SQLException if an SQL error happens
*/
  public static CencmbMercValoresHist read
  (
    Connection _connection,
    long _nMercValoresHist
  )throws SQLException
  {
    CencmbMercValoresHist refCencmbMercValoresHist = new CencmbMercValoresHist();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nMercValoresHist);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCencmbMercValoresHist.loadResultSet(rs);
    }//if
    else
    {
      refCencmbMercValoresHist = null;
    }//else
    ps.close();
    return refCencmbMercValoresHist;
  }   // read

/** Load results of a query into a CencmbMercValoresHist object
*
* @param _rs the ResultSet to read from
*/
  public void loadResultSet(ResultSet _rs)throws SQLException
  {
    nMercValoresHist = _rs.getLong("N_MERC_VALORES_HIST");
    nMercValoresHistNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nConcepto = _rs.getLong("N_CONCEPTO");
    nConceptoNull = _rs.wasNull();
    if (_rs.getDate("FEC_CONCEPTO") != null)
      fecConcepto = new Date(_rs.getDate("FEC_CONCEPTO").getTime());
    else
      fecConcepto = null;
    fecConceptoNull = _rs.wasNull();
    nConcMercValores = _rs.getLong("N_CONC_MERC_VALORES");
    nConcMercValoresNull = _rs.wasNull();
    codCaracterInfo = _rs.getString("COD_CARACTER_INFO");
    codCaracterInfoNull = _rs.wasNull();
    valor = _rs.getDouble("VALOR");
    valorNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_MODIFY_TS") != null)
      fecModifyTs = _rs.getTimestamp("FEC_MODIFY_TS");
    else
      fecModifyTs = null;
    fecModifyTsNull = _rs.wasNull();
    comentario = _rs.getString("COMENTARIO");
    comentarioNull = _rs.wasNull();
    resetModifiedFlags();
  }    // loadResultSet

/** List all records in this table in the database with a custom criteria.
*
* @param _connection the valid connection to be used
* @param _where the criteria to use in order to select records only. It doesn't
* have to start with the word WHERE
* @param _sort the name of the field to sort by, can be null. If specified, adds
* "ORDER BY criteria" to the query
* @return a Vector with retrieved CencmbMercValoresHist objects
* @throws SQLException if an SQL error happens
*/
  public static Vector search
  (
    Connection _connection,
    String _where,
    String _sort
  )throws SQLException
  {
    String query = "SELECT * FROM CENCMB_MERC_VALORES_HIST ";
    if (_where != null)
      if (_where.trim().length() > 0)
        query = query + "WHERE "+_where+" ";
    if (_sort != null)
      if (_sort.trim().length() > 0)
        query = query + " ORDER BY " +_sort+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbMercValoresHistes = new Vector();
    while (ls_rs.next())
    {
      CencmbMercValoresHist myCencmbMercValoresHist = new CencmbMercValoresHist();
      myCencmbMercValoresHist.loadResultSet(ls_rs);
      myCencmbMercValoresHistes.addElement(myCencmbMercValoresHist);
    }//while
    ls_rs.close();
    myStatement.close();
    return myCencmbMercValoresHistes;
  }    // search

/** List all records in this table in the database with a custom criteria
* using a ISQLIterator
*
* @param _connection the valid connection to be used
* @param _where the criteria to use in order to select records only. It doesn't
* have to start with the word WHERE
* @param _sort the name of the field to sort by, can be null. If specified, adds
* "ORDER BY criteria" to the query
* @return the ISQLIterator to use with retrieved CencmbMercValoresHist objects
* @throws SQLException if an SQL error happens
*/
  public static ISQLIterator searchIterator
  (
    Connection _connection,
    String _where,
    String _sort
  )throws SQLException
  {
    String query = "SELECT * FROM CENCMB_MERC_VALORES_HIST ";
    if (_where != null)
      if (_where.trim().length() > 0)
        query = query + "WHERE "+_where+" ";
    if (_sort != null)
      if (_sort.trim().length() > 0)
        query = query + " ORDER BY " +_sort+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbMercValoresHistes = new SQLIterator(ls_rs);
    return itCencmbMercValoresHistes;
  }    // searchIterator

/** Count records with a custom criteria
*
* @param _connection the valid connection to be used
* @param _where the criteria to use in order to select records only. It doesn't
* have to start with the word WHERE
* @return the number of records found.
* @throws SQLException if an SQL error happens
*/
  public static long countByCriteria(Connection _connection,String _where)throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MERC_VALORES_HIST ";
    if (_where != null)
      if (_where.trim().length() > 0)
        query = query + "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  } // countByCriteria

/** Calculate the sumatory for a column following a criteria
*
* @param _connection the valid connection to be used
* @param _where the criteria to use in order to calculate the sumatory
* @param _columnName the column name to sum
* @return the sumatory
* @throws SQLException if an SQL error happens
*/
  private static double sumByCriteria
  (
    Connection _connection,
    String _where,
    String _columnName
  )throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_MERC_VALORES_HIST ";
    if (_where != null)
      if (_where.trim().length() > 0)
        query = query + "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  } // sumByCriteria

/** Calculate a function for a column following a criteria

* @param _connection the valid connection to be used
* @param _where the criteria to use in order to calculate the function
* @param _columnName the column name to calculate the function
* @param _function the function to use
* @return the result of the calculation
* @throws SQLException if an SQL error happens
*/
  private static Object functionByCriteria
  (
    Connection _connection,
    String _where,
    String _columnName,
    String _function
  )throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_MERC_VALORES_HIST ";
    if (_where != null)
      if (_where.trim().length() > 0)
        query = query + "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp)
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
    } //if
    ls_rs.close();
    myStatement.close();
    return obj_result;
  } // functionByCriteria

/** Return maximum value for a column following a criteria
*
* @param _connection the valid connection to be used
* @param _where the criteria to use in order to calculate the function
* @param _columnName the column name
* @return the result of the calculation
* @throws SQLException if an SQL error happens
*/
  public static Object maxByCriteria
  (
    Connection _connection,
    String _where,
    String _columnName
  )throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  } // maxByCriteria

/** Return minimum value for a column following a criteria
*
* @param _connection the valid connection to be used
* @param _where the criteria to use in order to calculate the function
* @param _columnName the column name
* @return the result of the calculation
* @throws SQLException if an SQL error happens
*/
  public static Object minByCriteria
  (
    Connection _connection,
    String _where,
    String _columnName
  )throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  } // minByCriteria

/** Searches one key in the table and set it in this object
*
* @param _connection the valid connection to be used
* @throws SQLException if an SQL error happens
*/
  public void newId(Connection _connection)throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENCMB_SEQ_MERC_VALORES_HIST.NEXTVAL FROM DUAL");
      if (rs.next())
      {
        setNMercValoresHist(rs.getLong(1));
      }  // if
      rs.close();
    }//try
    finally
    {
      if (st != null)
        st.close();
    }//finally
  }   // newId

/** Searches one key in the table and set it in this object,
* using a Connection taken from the Pool
* @throws SQLException if an SQL error happens
*/
  public void newId()throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }//try
    finally
    {
      if (conn != null)
        refPool.freeConnection(conn);
    }//finally
  }   // newId

/** Query an SQL as an iterator
*/
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs)throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext()throws SQLException
    {
      return ne;
    }

    public Object next()throws SQLException
    {
      if (hasNext())
      {
        CencmbMercValoresHist myCencmbMercValoresHist = new CencmbMercValoresHist();
        myCencmbMercValoresHist.loadResultSet(rs);
        ne = rs.next();
        return myCencmbMercValoresHist;
      } //if
      else
        throw new NoSuchElementException();
    }

    public void close()throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }  // class SQLIterator

} //class
