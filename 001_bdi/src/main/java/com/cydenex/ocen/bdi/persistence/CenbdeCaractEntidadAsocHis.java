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
  * Persistence class for CENBDE_CARACT_ENTIDAD_ASOC_HIS
  *
  */
public class CenbdeCaractEntidadAsocHis
{
    /** Insert SQL sentence. 
      */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_CARACT_ENTIDAD_ASOC_HIS(ID_ASOC_HIST,ID_ASOC,VALOR_NUMERO,VALOR_ENUM,VALOR_CADENA,FEC_HOR_INICIO,FEC_HOR_FIN,COMENTARIO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /** Delete SQL sentence. 
      */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS WHERE ID_ASOC_HIST=? AND OPTIMIST_LOCK=?";
    /** Read SQL sentence. 
      */
    private static final String SQL_READ = "SELECT * FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS WHERE ID_ASOC_HIST=?";
    
    /** Field IdAsocHist
      */
    private long idAsocHist;
    /** IsNull control for field IdAsocHist
      */
    private boolean idAsocHistNull = true;
    /** Modified control for field IdAsocHist
      */
    private boolean idAsocHistModified = false;
    
    /** Field IdAsoc
      */
    private long idAsoc;
    /** IsNull control for field IdAsoc
      */
    private boolean idAsocNull = true;
    /** Modified control for field IdAsoc
      */
    private boolean idAsocModified = false;
    
    /** Field ValorNumero
      */
    private double valorNumero;
    /** IsNull control for field ValorNumero
      */
    private boolean valorNumeroNull = true;
    /** Modified control for field ValorNumero
      */
    private boolean valorNumeroModified = false;
    
    /** Field ValorEnum
      */
    private String valorEnum;
    /** IsNull control for field ValorEnum
      */
    private boolean valorEnumNull = true;
    /** Modified control for field ValorEnum
      */
    private boolean valorEnumModified = false;
    
    /** Field ValorCadena
      */
    private String valorCadena;
    /** IsNull control for field ValorCadena
      */
    private boolean valorCadenaNull = true;
    /** Modified control for field ValorCadena
      */
    private boolean valorCadenaModified = false;
    
    /** Field FecHorInicio
      */
    private Date fecHorInicio;
    /** IsNull control for field FecHorInicio
      */
    private boolean fecHorInicioNull = true;
    /** Modified control for field FecHorInicio
      */
    private boolean fecHorInicioModified = false;
    
    /** Field FecHorFin
      */
    private Date fecHorFin;
    /** IsNull control for field FecHorFin
      */
    private boolean fecHorFinNull = true;
    /** Modified control for field FecHorFin
      */
    private boolean fecHorFinModified = false;
    
    /** Field Comentario
      */
    private String comentario;
    /** IsNull control for field Comentario
      */
    private boolean comentarioNull = true;
    /** Modified control for field Comentario
      */
    private boolean comentarioModified = false;
    
    /** Field FecHorCreacion
      */
    private Date fecHorCreacion;
    /** IsNull control for field FecHorCreacion
      */
    private boolean fecHorCreacionNull = true;
    /** Modified control for field FecHorCreacion
      */
    private boolean fecHorCreacionModified = false;
    
    /** Field FecHorAct
      */
    private Date fecHorAct;
    /** IsNull control for field FecHorAct
      */
    private boolean fecHorActNull = true;
    /** Modified control for field FecHorAct
      */
    private boolean fecHorActModified = false;
    
    /** Field CodUsuarioAct
      */
    private String codUsuarioAct;
    /** IsNull control for field CodUsuarioAct
      */
    private boolean codUsuarioActNull = true;
    /** Modified control for field CodUsuarioAct
      */
    private boolean codUsuarioActModified = false;
    
    /** Field ProgramaAct
      */
    private String programaAct;
    /** IsNull control for field ProgramaAct
      */
    private boolean programaActNull = true;
    /** Modified control for field ProgramaAct
      */
    private boolean programaActModified = false;
    
    /** Field OptimistLock
      */
    private long optimistLock;
    /** IsNull control for field OptimistLock
      */
    private boolean optimistLockNull = true;
    /** Modified control for field OptimistLock
      */
    private boolean optimistLockModified = false;
    
    
    
    
    /** Gets a IdAsocHist
      * @return IdAsocHist
      */
    public long getIdAsocHist()
    {
        return idAsocHist;
    }
    
    /** Sets a IdAsocHist
      * @param _idAsocHist IdAsocHist
      */
    public void setIdAsocHist(long _idAsocHist)
    {
        idAsocHist = _idAsocHist;
        idAsocHistModified = true;
        idAsocHistNull = false;
    }
    
    /** Sets a Null IdAsocHist
      */
    public void setNullIdAsocHist()
    {
        idAsocHist = 0;
        idAsocHistModified = true;
        idAsocHistNull = true;
    }
    
    /** Gets a sum for IdAsocHist
      * @param _connection Connection
      * @param _where Sentence WHERE for table
      * @return sum IdAsocHist
      * @exception SQLException
      */
    public static double sumIdAsocHist(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ASOC_HIST");
    }
    
    /** True if 	IdAsocHist is null
      * @return 	IdAsocHist is null
      */
    public boolean isNullIdAsocHist()
    {
        return idAsocHistNull;
    }
    
    
    /** Gets a IdAsoc
      * @return IdAsoc
      */
    public long getIdAsoc()
    {
        return idAsoc;
    }
    
    /** Sets a IdAsoc
      * @param _idAsoc IdAsoc
      */
    public void setIdAsoc(long _idAsoc)
    {
        idAsoc = _idAsoc;
        idAsocModified = true;
        idAsocNull = false;
    }
    
    /** Sets a Null IdAsoc
      */
    public void setNullIdAsoc()
    {
        idAsoc = 0;
        idAsocModified = true;
        idAsocNull = true;
    }
    
    /** Gets a sum for IdAsoc
      * @param _connection Connection
      * @param _where Sentence WHERE for table
      * @return sum IdAsoc
      * @exception SQLException
      */
    public static double sumIdAsoc(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ASOC");
    }
    
    /** True if 	IdAsoc is null
      * @return 	IdAsoc is null
      */
    public boolean isNullIdAsoc()
    {
        return idAsocNull;
    }
    
    
    /** Gets a ValorNumero
      * @return ValorNumero
      */
    public double getValorNumero()
    {
        return valorNumero;
    }
    
    /** Sets a ValorNumero
      * @param _valorNumero ValorNumero
      */
    public void setValorNumero(double _valorNumero)
    {
        valorNumero = _valorNumero;
        valorNumeroModified = true;
        valorNumeroNull = false;
    }
    
    /** Sets a Null ValorNumero
      */
    public void setNullValorNumero()
    {
        valorNumero = 0;
        valorNumeroModified = true;
        valorNumeroNull = true;
    }
    
    /** Gets a sum for ValorNumero
      * @param _connection Connection
      * @param _where Sentence WHERE for table
      * @return sum ValorNumero
      * @exception SQLException
      */
    public static double sumValorNumero(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALOR_NUMERO");
    }
    
    /** True if 	ValorNumero is null
      * @return 	ValorNumero is null
      */
    public boolean isNullValorNumero()
    {
        return valorNumeroNull;
    }
    
    
    /** Gets a ValorEnum
      * @return ValorEnum
      */
    public String getValorEnum()
    {
        if (valorEnum == null)
        {
            return "";
        }
        else if (valorEnum.equals("null"))
        {
            return "";
        }
        return valorEnum;
    }
    
    /** Sets a ValorEnum
      * @param _valorEnum ValorEnum
      */
    public void setValorEnum(String _valorEnum)
    {
        valorEnum = _valorEnum;
        valorEnumModified = true;
        valorEnumNull = (valorEnum == null);
    }
    
    /** Sets a Null ValorEnum
      */
    public void setNullValorEnum()
    {
        valorEnum = null;
        valorEnumModified = true;
        valorEnumNull = true;
    }
    
    /** True if 	ValorEnum is null
      * @return 	ValorEnum is null
      */
    public boolean isNullValorEnum()
    {
        return valorEnumNull;
    }
    
    
    /** Gets a ValorCadena
      * @return ValorCadena
      */
    public String getValorCadena()
    {
        if (valorCadena == null)
        {
            return "";
        }
        else if (valorCadena.equals("null"))
        {
            return "";
        }
        return valorCadena;
    }
    
    /** Sets a ValorCadena
      * @param _valorCadena ValorCadena
      */
    public void setValorCadena(String _valorCadena)
    {
        valorCadena = _valorCadena;
        valorCadenaModified = true;
        valorCadenaNull = (valorCadena == null);
    }
    
    /** Sets a Null ValorCadena
      */
    public void setNullValorCadena()
    {
        valorCadena = null;
        valorCadenaModified = true;
        valorCadenaNull = true;
    }
    
    /** True if 	ValorCadena is null
      * @return 	ValorCadena is null
      */
    public boolean isNullValorCadena()
    {
        return valorCadenaNull;
    }
    
    
    /** Gets a FecHorInicio
      * @return FecHorInicio
      */
    public Date getFecHorInicio()
    {
        return fecHorInicio;
    }
    
    /** Sets a FecHorInicio
      * @param _fecHorInicio FecHorInicio
      */
    public void setFecHorInicio(Date _fecHorInicio)
    {
        fecHorInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecHorInicio);
        fecHorInicioModified = true;
        fecHorInicioNull = (fecHorInicio == null);
    }
    
    /** Sets a FecHorInicio
      * @param _fecHorInicio FecHorInicio
      */
    public void setFecHorInicioExtended(Date _fecHorInicio)
    {
        fecHorInicio = _fecHorInicio;
        fecHorInicioModified = true;
        fecHorInicioNull = (fecHorInicio == null);
    }
    
    /** Sets a Null FecHorInicio
      */
    public void setNullFecHorInicio()
    {
        fecHorInicio = null;
        fecHorInicioModified = true;
        fecHorInicioNull = true;
    }
    
    /** True if 	FecHorInicio is null
      * @return 	FecHorInicio is null
      */
    public boolean isNullFecHorInicio()
    {
        return fecHorInicioNull;
    }
    
    
    /** Gets a FecHorFin
      * @return FecHorFin
      */
    public Date getFecHorFin()
    {
        return fecHorFin;
    }
    
    /** Sets a FecHorFin
      * @param _fecHorFin FecHorFin
      */
    public void setFecHorFin(Date _fecHorFin)
    {
        fecHorFin = SQLLanguageHelper.simpleDateWithoutTime(_fecHorFin);
        fecHorFinModified = true;
        fecHorFinNull = (fecHorFin == null);
    }
    
    /** Sets a FecHorFin
      * @param _fecHorFin FecHorFin
      */
    public void setFecHorFinExtended(Date _fecHorFin)
    {
        fecHorFin = _fecHorFin;
        fecHorFinModified = true;
        fecHorFinNull = (fecHorFin == null);
    }
    
    /** Sets a Null FecHorFin
      */
    public void setNullFecHorFin()
    {
        fecHorFin = null;
        fecHorFinModified = true;
        fecHorFinNull = true;
    }
    
    /** True if 	FecHorFin is null
      * @return 	FecHorFin is null
      */
    public boolean isNullFecHorFin()
    {
        return fecHorFinNull;
    }
    
    
    /** Gets a Comentario
      * @return Comentario
      */
    public String getComentario()
    {
        if (comentario == null)
        {
            return "";
        }
        else if (comentario.equals("null"))
        {
            return "";
        }
        return comentario;
    }
    
    /** Sets a Comentario
      * @param _comentario Comentario
      */
    public void setComentario(String _comentario)
    {
        comentario = _comentario;
        comentarioModified = true;
        comentarioNull = (comentario == null);
    }
    
    /** Sets a Null Comentario
      */
    public void setNullComentario()
    {
        comentario = null;
        comentarioModified = true;
        comentarioNull = true;
    }
    
    /** True if 	Comentario is null
      * @return 	Comentario is null
      */
    public boolean isNullComentario()
    {
        return comentarioNull;
    }
    
    
    /** Gets a FecHorCreacion
      * @return FecHorCreacion
      */
    public Date getFecHorCreacion()
    {
        return fecHorCreacion;
    }
    
    /** Sets a FecHorCreacion
      * @param _fecHorCreacion FecHorCreacion
      */
    public void setFecHorCreacion(Date _fecHorCreacion)
    {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }
    
    /** Sets a FecHorCreacion
      * @param _fecHorCreacion FecHorCreacion
      */
    public void setFecHorCreacionExtended(Date _fecHorCreacion)
    {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }
    
    /** Sets a Null FecHorCreacion
      */
    public void setNullFecHorCreacion()
    {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }
    
    /** True if 	FecHorCreacion is null
      * @return 	FecHorCreacion is null
      */
    public boolean isNullFecHorCreacion()
    {
        return fecHorCreacionNull;
    }
    
    
    /** Gets a FecHorAct
      * @return FecHorAct
      */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }
    
    /** Sets a FecHorAct
      * @param _fecHorAct FecHorAct
      */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /** Sets a FecHorAct
      * @param _fecHorAct FecHorAct
      */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /** Sets a Null FecHorAct
      */
    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    
    /** True if 	FecHorAct is null
      * @return 	FecHorAct is null
      */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }
    
    
    /** Gets a CodUsuarioAct
      * @return CodUsuarioAct
      */
    public String getCodUsuarioAct()
    {
        if (codUsuarioAct == null)
        {
            return "";
        }
        else if (codUsuarioAct.equals("null"))
        {
            return "";
        }
        return codUsuarioAct;
    }
    
    /** Sets a CodUsuarioAct
      * @param _codUsuarioAct CodUsuarioAct
      */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }
    
    /** Sets a Null CodUsuarioAct
      */
    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    
    /** True if 	CodUsuarioAct is null
      * @return 	CodUsuarioAct is null
      */
    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }
    
    
    /** Gets a ProgramaAct
      * @return ProgramaAct
      */
    public String getProgramaAct()
    {
        if (programaAct == null)
        {
            return "";
        }
        else if (programaAct.equals("null"))
        {
            return "";
        }
        return programaAct;
    }
    
    /** Sets a ProgramaAct
      * @param _programaAct ProgramaAct
      */
    public void setProgramaAct(String _programaAct)
    {
        programaAct = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }
    
    /** Sets a Null ProgramaAct
      */
    public void setNullProgramaAct()
    {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }
    
    /** True if 	ProgramaAct is null
      * @return 	ProgramaAct is null
      */
    public boolean isNullProgramaAct()
    {
        return programaActNull;
    }
    
    
    /** Gets a OptimistLock
      * @return OptimistLock
      */
    public long getOptimistLock()
    {
        return optimistLock;
    }
    
    /** Sets a OptimistLock
      * @param _optimistLock OptimistLock
      */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /** Sets a Null OptimistLock
      */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    /** Gets a sum for OptimistLock
      * @param _connection Connection
      * @param _where Sentence WHERE for table
      * @return sum OptimistLock
      * @exception SQLException
      */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    /** True if 	OptimistLock is null
      * @return 	OptimistLock is null
      */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    
    
    /** Generates a copy of the current instance.
      * @return a copy of the instance
      */
    public CenbdeCaractEntidadAsocHis copy()
    {
        CenbdeCaractEntidadAsocHis newObj = new CenbdeCaractEntidadAsocHis();
        if(idAsocHistNull)
        {
            newObj.setNullIdAsocHist();
        }
        else
        {
            newObj.setIdAsocHist(this.getIdAsocHist());
        }
        if(idAsocNull)
        {
            newObj.setNullIdAsoc();
        }
        else
        {
            newObj.setIdAsoc(this.getIdAsoc());
        }
        if(valorNumeroNull)
        {
            newObj.setNullValorNumero();
        }
        else
        {
            newObj.setValorNumero(this.getValorNumero());
        }
        if(valorEnumNull)
        {
            newObj.setNullValorEnum();
        }
        else
        {
            newObj.setValorEnum(this.getValorEnum());
        }
        if(valorCadenaNull)
        {
            newObj.setNullValorCadena();
        }
        else
        {
            newObj.setValorCadena(this.getValorCadena());
        }
        if(fecHorInicioNull)
        {
            newObj.setNullFecHorInicio();
        }
        else
        {
            newObj.setFecHorInicioExtended(this.getFecHorInicio());
        }
        if(fecHorFinNull)
        {
            newObj.setNullFecHorFin();
        }
        else
        {
            newObj.setFecHorFinExtended(this.getFecHorFin());
        }
        if(comentarioNull)
        {
            newObj.setNullComentario();
        }
        else
        {
            newObj.setComentario(this.getComentario());
        }
        if(fecHorCreacionNull)
        {
            newObj.setNullFecHorCreacion();
        }
        else
        {
            newObj.setFecHorCreacionExtended(this.getFecHorCreacion());
        }
        if(fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if(codUsuarioActNull)
        {
            newObj.setNullCodUsuarioAct();
        }
        else
        {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }
        if(programaActNull)
        {
            newObj.setNullProgramaAct();
        }
        else
        {
            newObj.setProgramaAct(this.getProgramaAct());
        }
        if(optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        return newObj;
    }
    
    /** Reset to false modified flags
      */
    protected void resetModifiedFlags()
    {
        idAsocHistModified = false;
        idAsocModified = false;
        valorNumeroModified = false;
        valorEnumModified = false;
        valorCadenaModified = false;
        fecHorInicioModified = false;
        fecHorFinModified = false;
        comentarioModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        programaActModified = false;
        optimistLockModified = false;
    }
    
    /** Set to true modified flags
      */
    protected void setModifiedFlags()
    {
        idAsocHistModified = true;
        idAsocModified = true;
        valorNumeroModified = true;
        valorEnumModified = true;
        valorCadenaModified = true;
        fecHorInicioModified = true;
        fecHorFinModified = true;
        comentarioModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        programaActModified = true;
        optimistLockModified = true;
    }
    
    
    
    /** Insert into DB.<BR>
	  * The insertion is executed based in the only modified fields in the instance
      * @exception SQLException if occurs an error
      * @param _connection Connection
      * @return true if we everything was ok
      */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(194);
        StringBuffer strValues = new StringBuffer(39);
        char cFirstTime = ' ';
        
        if(!fecHorActModified)
        {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }
        
        
        if(idAsocHistModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ASOC_HIST");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idAsocModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ASOC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valorNumeroModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_NUMERO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valorEnumModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_ENUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valorCadenaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_CADENA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorInicioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_INICIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorFinModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_FIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(comentarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COMENTARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorCreacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(programaActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDE_CARACT_ENTIDAD_ASOC_HIS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idAsocHistModified)
            {
                if(idAsocHistNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idAsocHist);
                }
                iIndex++;
            }
            if(idAsocModified)
            {
                if(idAsocNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idAsoc);
                }
                iIndex++;
            }
            if(valorNumeroModified)
            {
                if(valorNumeroNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, valorNumero);
                }
                iIndex++;
            }
            if(valorEnumModified)
            {
                if(valorEnumNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, valorEnum);
                }
                iIndex++;
            }
            if(valorCadenaModified)
            {
                if(valorCadenaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, valorCadena);
                }
                iIndex++;
            }
            if(fecHorInicioModified)
            {
                if(fecHorInicioNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorInicio.getTime()));
                }
                iIndex++;
            }
            if(fecHorFinModified)
            {
                if(fecHorFinNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorFin.getTime()));
                }
                iIndex++;
            }
            if(comentarioModified)
            {
                if(comentarioNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, comentario);
                }
                iIndex++;
            }
            if(fecHorCreacionModified)
            {
                if(fecHorCreacionNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                }
                iIndex++;
            }
            if(fecHorActModified)
            {
                if(fecHorActNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(codUsuarioActModified)
            {
                if(codUsuarioActNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if(programaActModified)
            {
                if(programaActNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, programaAct);
                }
                iIndex++;
            }
            
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        
        
        resetModifiedFlags();
        
        return true;
    }
    
    /** Insert into DB all fields.<BR>
	  * The insertion is executed based in the value of all fields in the instance.
	  * In order to work fine, all mandatory fields must be filled.
      * @exception SQLException if occurs an error
      * @param _connection Connection
      * @return true if we everything was ok
      */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            
            if(idAsocHistNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idAsocHist);
            }
            iIndex++;
            if(idAsocNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idAsoc);
            }
            iIndex++;
            if(valorNumeroNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, valorNumero);
            }
            iIndex++;
            if(valorEnumNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, valorEnum);
            }
            iIndex++;
            if(valorCadenaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, valorCadena);
            }
            iIndex++;
            if(fecHorInicioNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorInicio.getTime()));
            }
            iIndex++;
            if(fecHorFinNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorFin.getTime()));
            }
            iIndex++;
            if(comentarioNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, comentario);
            }
            iIndex++;
            if(fecHorCreacionNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
            }
            iIndex++;
            if(fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(codUsuarioActNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if(programaActNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, programaAct);
            }
            iIndex++;
            
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        
        
        resetModifiedFlags();
        
        return true;
    }
    
    /** Updates the instance fields in the database.
      * @return true if everything was ok
      * @param _connection Connection
      * @exception SQLException if occurs an error
      * @exception GcgcCorruptedRegisterException  Optimist lock error
      */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(220);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        
        if(!fecHorActModified)
        {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }
        
        
        if(idAsocHistModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ASOC_HIST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idAsocModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ASOC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(valorNumeroModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_NUMERO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(valorEnumModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_ENUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(valorCadenaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_CADENA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorInicioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_INICIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorFinModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_FIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(comentarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMENTARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorCreacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(programaActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENBDE_CARACT_ENTIDAD_ASOC_HIS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ASOC_HIST=? AND OPTIMIST_LOCK=?");
            
            int iIndex = 1;
            PreparedStatement psUpdate = null;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                
                if(idAsocHistModified)
                {
                    if(idAsocHistNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idAsocHist);
                    }
                    iIndex++;
                }
                if(idAsocModified)
                {
                    if(idAsocNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idAsoc);
                    }
                    iIndex++;
                }
                if(valorNumeroModified)
                {
                    if(valorNumeroNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, valorNumero);
                    }
                    iIndex++;
                }
                if(valorEnumModified)
                {
                    if(valorEnumNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, valorEnum);
                    }
                    iIndex++;
                }
                if(valorCadenaModified)
                {
                    if(valorCadenaNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, valorCadena);
                    }
                    iIndex++;
                }
                if(fecHorInicioModified)
                {
                    if(fecHorInicioNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorInicio.getTime()));
                    }
                    iIndex++;
                }
                if(fecHorFinModified)
                {
                    if(fecHorFinNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorFin.getTime()));
                    }
                    iIndex++;
                }
                if(comentarioModified)
                {
                    if(comentarioNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, comentario);
                    }
                    iIndex++;
                }
                if(fecHorCreacionModified)
                {
                    if(fecHorCreacionNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                    }
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(codUsuarioActModified)
                {
                    if(codUsuarioActNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if(programaActModified)
                {
                    if(programaActNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, programaAct);
                    }
                    iIndex++;
                }
                
                
                // Optimistic lock counter wraps back to 1 after 99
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
                psUpdate.setLong(iIndex, idAsocHist);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACT_ENTIDAD_ASOC_HIS");
                }
            }
            finally
            {
                if(psUpdate != null)
                {
                    psUpdate.close();
                }
            }
           
            
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
            
        }
        
        return true;
    }
    
    /** Physical delete in DB
      * @exception SQLException if occurs an error
      * @exception GcgcCorruptedRegisterException  Optimist lock error
      * @param _connection Connection
      * @return true if we everything was ok
      */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idAsocHist);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACT_ENTIDAD_ASOC_HIS");
            }
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }
    
     
    /** Reads a row in the database and populates an instance of CenbdeCaractEntidadAsocHis class.
      * @param _connection Connection
	   * @param _idAsocHist Primary key
      * @exception SQLException if occurs an error
	   * @return	CenbdeCaractEntidadAsocHis instance
      */
    public static CenbdeCaractEntidadAsocHis read(Connection _connection, long _idAsocHist) throws SQLException
    {
        CenbdeCaractEntidadAsocHis refCenbdeCaractEntidadAsocHis = new CenbdeCaractEntidadAsocHis();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAsocHist);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenbdeCaractEntidadAsocHis.loadResultSet(rs);
        }
        else
        {
            refCenbdeCaractEntidadAsocHis = null;
        }
        ps.close();
        return refCenbdeCaractEntidadAsocHis;
    }
    
     
    /** Populates an instance from a "SELECT *"
      * @param _rs ResultSetn with all fields in the result
      * @exception SQLException if occurs an error
      */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idAsocHist = _rs.getLong("ID_ASOC_HIST");
        idAsocHistNull = _rs.wasNull();
        idAsoc = _rs.getLong("ID_ASOC");
        idAsocNull = _rs.wasNull();
        valorNumero = _rs.getDouble("VALOR_NUMERO");
        valorNumeroNull = _rs.wasNull();
        valorEnum = _rs.getString("VALOR_ENUM");
        valorEnumNull = _rs.wasNull();
        valorCadena = _rs.getString("VALOR_CADENA");
        valorCadenaNull = _rs.wasNull();
        
        if(_rs.getTimestamp("FEC_HOR_INICIO") != null)
        {
            fecHorInicio = new Date(_rs.getTimestamp("FEC_HOR_INICIO").getTime());
        }
        else
        {
            fecHorInicio = null;
        }
        fecHorInicioNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_HOR_FIN") != null)
        {
            fecHorFin = new Date(_rs.getTimestamp("FEC_HOR_FIN").getTime());
        }
        else
        {
            fecHorFin = null;
        }
        fecHorFinNull = _rs.wasNull();
        comentario = _rs.getString("COMENTARIO");
        comentarioNull = _rs.wasNull();
        
        if(_rs.getTimestamp("FEC_HOR_CREACION") != null)
        {
            fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
        }
        else
        {
            fecHorCreacion = null;
        }
        fecHorCreacionNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_HOR_ACT") != null)
        {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        
        resetModifiedFlags();
    }
    
    /** Search from a WHERE clause
      * @param _connection Connection
      * @param _where WHERE clause. If empty all rows are searched
      * @param _sort Orden
      * @exception SQLException if occurs an error
      * @return Vector with CenbdeCaractEntidadAsocHis instances.
      */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
    
        String query = "SELECT * FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdeCaractEntidadAsocHises = new Vector();
        while(ls_rs.next())
        {
            CenbdeCaractEntidadAsocHis myCenbdeCaractEntidadAsocHis = new CenbdeCaractEntidadAsocHis();
            myCenbdeCaractEntidadAsocHis.loadResultSet(ls_rs);
            myCenbdeCaractEntidadAsocHises.addElement(myCenbdeCaractEntidadAsocHis);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdeCaractEntidadAsocHises;
    }
    
    
        
    /** Search from a WHERE clause
      * @param _connection Connection
      * @param _where WHERE clause. If empty all rows are searched
      * @param _sort Orden
      * @exception SQLException if occurs an error
      * @return Instance of ISQLIterator.
      */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        ISQLIterator itCenbdeCaractEntidadAsocHises;
    
        String query = "SELECT * FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        itCenbdeCaractEntidadAsocHises = new SQLIterator(ls_rs);
        return itCenbdeCaractEntidadAsocHises;
    }
    
    /** Counts rows from a WHERE clause
      * @param _connection Connection
      * @param _where WHERE clause. If empty all rows are searched
      * @exception SQLException if occurs an error
      * @return long record count.
      */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
    
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    /** Sum a column from a WHERE clause
      * @param _connection Connection
      * @param _where WHERE clause. If empty all rows are searched
      * @param _columnName Column to sum
      * @exception SQLException if occurs an error
      * @return total.
      */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
    
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS ";
        if(_where != null && _where.trim().length() > 0)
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
    
    /** Gets any function applied to a column from a WHERE clause
      * @param _connection Connection
      * @param _where WHERE clause. If empty all rows are searched
      * @param _columnName Column to apply function
      * @param _function Function to apply
      * @exception SQLException if occurs an error
      * @return Result of function
      */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
            {
                obj_result =  new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if(obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /** Gets maximum value of a column from a WHERE clause
      * @param _connection Connection
      * @param _where WHERE clause. If empty all rows are searched
      * @param _columnName Column to evaluate
      * @exception SQLException if occurs an error
      * @return Value of maximum.
      */
     public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /** Gets minimum value of a column from a WHERE clause
      * @param _connection Connection
      * @param _where WHERE clause. If empty all rows are searched
      * @param _columnName Column to evaluate
      * @exception SQLException if occurs an error
      * @return Value of minimum.
      */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
        /** Generates a new Id
      * @param _connection Connection
      * @exception SQLException if occurs an error
      */
    
    public void newId(Connection _connection) throws SQLException
    {
        this.setIdAsocHist(SequenceGeneratorManager.getInstance().
                getDefaultGenerator().getSequence
                ("CENBDE_SEQ_CARACT_ENT_ASOC_HIS", 
                        this.getClass().getName(), _connection));
    }
        
    /** Generates a new Id
     * @exception SQLException if occurs an error
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn); 
            }
        }
    }
    
     /** Iterator class for a select sentence.
      */
    protected static class SQLIterator implements ISQLIterator
    {
      /** ResultSet.
	   */
      ResultSet rs;
      /** Next element. <BR>
	   * <U>false</U> if next element doesn't exist.
	   */
      boolean ne;
      
      /** Constructor of the class.
	   * @param _rs ResultSet with results of a query
	   * @exception SQLException If occurs an error
	   */
      public SQLIterator(ResultSet _rs) throws SQLException
      {
         rs = _rs;
         ne = rs.next();
      }

      /** is there a next element ?
	   * @return <U>true</U> if there is another element
	   * @exception SQLException If occurs an error
	   */
      public boolean hasNext() throws SQLException
      {
         return ne;
      }

      /** Gets the next element.<BR>
	   * You can also call ISQLIterator.hasNext() before.
	   * @return The next element
	   * @exception SQLException If occurs an error
	   */
      public Object next() throws SQLException
      {
         if(hasNext())
         {
             CenbdeCaractEntidadAsocHis myCenbdeCaractEntidadAsocHis = new CenbdeCaractEntidadAsocHis();
             myCenbdeCaractEntidadAsocHis.loadResultSet(rs);
             ne = rs.next();
             return myCenbdeCaractEntidadAsocHis;
         }
         else throw new NoSuchElementException();
      }

      /** Closes a SQL iterator.<BR>
	   * Everytime an ISQLIterator is not needed must be closed.
	   * @exception SQLException If occurs an error
	   */
      public void close() throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }
      
    }
}
