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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistent class for CENBDM_DELETE_MEDICION table.<br>
 */
public class CenbdmDeleteMedicion {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_DELETE_MEDICION(" +
               "ID_DELETE_MEDICION," +
               "FEC_HOR_ACT," +
               "COD_USUARIO_ACT," +
               "COD_MEDIDA," +
               "PERIODICIDAD," +
               "DIA_MES," +
               "MES_ANIO," +
               "UNIDAD_DESVIACION," +
               "DESVIACION_INICIO," +
               "DESVIACION_FIN," +
               "ACTIVO," +
               "OPTIMIST_LOCK" +
               ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";


	private static final String SQL_DELETE = "DELETE FROM CENBDM_DELETE_MEDICION WHERE ID_DELETE_MEDICION=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDM_DELETE_MEDICION WHERE ID_DELETE_MEDICION=?";


	public CenbdmDeleteMedicion() {
	}

	/**
     * <i>ID_DELETE_MEDICION</i> property
     * <br>Primary key
     */
		private long idDeleteMedicion;

    private boolean idDeleteMedicionNull = true;

    private boolean idDeleteMedicionModified = false;

		/**
		 * <i>idDeleteMedicion</i> property getter method
		 *
		 * @return value <i>idDeleteMedicion</i>
		 */
		public long getIdDeleteMedicion() {
			return idDeleteMedicion;
		}

		/**
		 * <i>idDeleteMedicion</i> property setter method
		 *
		 * @param	_idDeleteMedicion	Attribute to set in <i>idDeleteMedicion</i>
		 */
		public void setIdDeleteMedicion(long _idDeleteMedicion) {
			idDeleteMedicion = _idDeleteMedicion;
      idDeleteMedicionModified = true;
      idDeleteMedicionNull = false;
		}

		/**
		 * <i>idDeleteMedicion</i> property set to null
		 */
		public void setNullIdDeleteMedicion() {
			idDeleteMedicion  = 0;
      idDeleteMedicionModified = true;
      idDeleteMedicionNull = true;
		}

		/**
		 * Retrieves the sum of the column <i>idDeleteMedicion</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>idDeleteMedicion</i>
		 */
		public static double sumIdDeleteMedicion(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "ID_DELETE_MEDICION");
		}

    /**
     * Query if <i>idDeleteMedicion</i> is null
     */
    public boolean isNullIdDeleteMedicion() {
      return idDeleteMedicionNull;
    }
    /**
     * <i>FEC_HOR_ACT</i> property
     */
		private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

		/**
		 * <i>fecHorAct</i> property getter method
		 *
		 * @return value <i>fecHorAct</i>
		 */
		public Date getFecHorAct() {
			return fecHorAct;
		}


		/**
		 * <i>fecHorAct</i> property setter method
		 *
		 * @param	_fecHorAct	Attribute to set in <i>fecHorAct</i>
		 */
		public void setFecHorAct(Date _fecHorAct) {
			fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
		}

		/**
		 * <i>fecHorAct</i> property extended setter method
		 * @param	_fecHorAct	Attribute to set in <i>fecHorAct</i>
		 */
		public void setFecHorActExtended(Date _fecHorAct) {
			fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
		}


		/**
		 * <i>fecHorAct</i> property set to null
		 */
		public void setNullFecHorAct() {
			fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
		}

    /**
     * Query if <i>fecHorAct</i> is null
     */
    public boolean isNullFecHorAct() {
      return fecHorActNull;
    }
    /**
     * <i>COD_USUARIO_ACT</i> property
     */
		private String codUsuarioAct;

    private boolean codUsuarioActNull = true;

    private boolean codUsuarioActModified = false;

		/**
		 * <i>codUsuarioAct</i> property getter method
		 *
		 * @return value <i>codUsuarioAct</i>
		 */
		public String getCodUsuarioAct() {
				if (codUsuarioAct == null) return "";
				if (codUsuarioAct.equals("null")) return "";
			return codUsuarioAct;
		}


		/**
		 * <i>codUsuarioAct</i> property setter method
		 *
		 * @param	_codUsuarioAct	Attribute to set in <i>codUsuarioAct</i>
		 */
		public void setCodUsuarioAct(String _codUsuarioAct) {
			codUsuarioAct = _codUsuarioAct;
      codUsuarioActModified = true;
      codUsuarioActNull = (codUsuarioAct == null);
		}

		/**
		 * <i>codUsuarioAct</i> property set to null
		 */
		public void setNullCodUsuarioAct() {
			codUsuarioAct = null;
      codUsuarioActModified = true;
      codUsuarioActNull = true;
		}

    /**
     * Query if <i>codUsuarioAct</i> is null
     */
    public boolean isNullCodUsuarioAct() {
      return codUsuarioActNull;
    }
    /**
     * <i>OPTIMIST_LOCK</i> property
     */
		private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

		/**
		 * <i>optimistLock</i> property getter method
		 *
		 * @return value <i>optimistLock</i>
		 */
		public long getOptimistLock() {
			return optimistLock;
		}

		/**
		 * <i>optimistLock</i> property setter method
		 *
		 * @param	_optimistLock	Attribute to set in <i>optimistLock</i>
		 */
		public void setOptimistLock(long _optimistLock) {
			optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
		}

		/**
		 * <i>optimistLock</i> property set to null
		 */
		public void setNullOptimistLock() {
			optimistLock  = 0;
      optimistLockModified = true;
      optimistLockNull = true;
		}

		/**
		 * Retrieves the sum of the column <i>optimistLock</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>optimistLock</i>
		 */
		public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		}

    /**
     * Query if <i>optimistLock</i> is null
     */
    public boolean isNullOptimistLock() {
      return optimistLockNull;
    }
    /**
     * <i>COD_MEDIDA</i> property
     */
		private long codMedida;

    private boolean codMedidaNull = true;

    private boolean codMedidaModified = false;

		/**
		 * <i>codMedida</i> property getter method
		 *
		 * @return value <i>codMedida</i>
		 */
		public long getCodMedida() {
			return codMedida;
		}

		/**
		 * <i>codMedida</i> property setter method
		 *
		 * @param	_codMedida	Attribute to set in <i>codMedida</i>
		 */
		public void setCodMedida(long _codMedida) {
			codMedida = _codMedida;
      codMedidaModified = true;
      codMedidaNull = false;
		}

		/**
		 * <i>codMedida</i> property set to null
		 */
		public void setNullCodMedida() {
			codMedida  = 0;
      codMedidaModified = true;
      codMedidaNull = true;
		}

		/**
		 * Retrieves the sum of the column <i>codMedida</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>codMedida</i>
		 */
		public static double sumCodMedida(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "COD_MEDIDA");
		}

    /**
     * Query if <i>codMedida</i> is null
     */
    public boolean isNullCodMedida() {
      return codMedidaNull;
    }
    /**
     * <i>PERIODICIDAD</i> property
     */
		private String periodicidad;

    private boolean periodicidadNull = true;

    private boolean periodicidadModified = false;

		/**
		 * <i>periodicidad</i> property getter method
		 *
		 * @return value <i>periodicidad</i>
		 */
		public String getPeriodicidad() {
				if (periodicidad == null) return "";
				if (periodicidad.equals("null")) return "";
			return periodicidad;
		}


		/**
		 * <i>periodicidad</i> property setter method
		 *
		 * @param	_periodicidad	Attribute to set in <i>periodicidad</i>
		 */
		public void setPeriodicidad(String _periodicidad) {
			periodicidad = _periodicidad;
      periodicidadModified = true;
      periodicidadNull = (periodicidad == null);
		}

		/**
		 * <i>periodicidad</i> property set to null
		 */
		public void setNullPeriodicidad() {
			periodicidad = null;
      periodicidadModified = true;
      periodicidadNull = true;
		}

    /**
     * Query if <i>periodicidad</i> is null
     */
    public boolean isNullPeriodicidad() {
      return periodicidadNull;
    }
    /**
     * <i>DIA_MES</i> property
     */
		private long diaMes;

    private boolean diaMesNull = true;

    private boolean diaMesModified = false;

		/**
		 * <i>diaMes</i> property getter method
		 *
		 * @return value <i>diaMes</i>
		 */
		public long getDiaMes() {
			return diaMes;
		}

		/**
		 * <i>diaMes</i> property setter method
		 *
		 * @param	_diaMes	Attribute to set in <i>diaMes</i>
		 */
		public void setDiaMes(long _diaMes) {
			diaMes = _diaMes;
      diaMesModified = true;
      diaMesNull = false;
		}

		/**
		 * <i>diaMes</i> property set to null
		 */
		public void setNullDiaMes() {
			diaMes  = 0;
      diaMesModified = true;
      diaMesNull = true;
		}

		/**
		 * Retrieves the sum of the column <i>diaMes</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>diaMes</i>
		 */
		public static double sumDiaMes(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "DIA_MES");
		}

    /**
     * Query if <i>diaMes</i> is null
     */
    public boolean isNullDiaMes() {
      return diaMesNull;
    }
    /**
     * <i>MES_ANIO</i> property
     */
		private long mesAnio;

    private boolean mesAnioNull = true;

    private boolean mesAnioModified = false;

		/**
		 * <i>mesAnio</i> property getter method
		 *
		 * @return value <i>mesAnio</i>
		 */
		public long getMesAnio() {
			return mesAnio;
		}

		/**
		 * <i>mesAnio</i> property setter method
		 *
		 * @param	_mesAnio	Attribute to set in <i>mesAnio</i>
		 */
		public void setMesAnio(long _mesAnio) {
			mesAnio = _mesAnio;
      mesAnioModified = true;
      mesAnioNull = false;
		}

		/**
		 * <i>mesAnio</i> property set to null
		 */
		public void setNullMesAnio() {
			mesAnio  = 0;
      mesAnioModified = true;
      mesAnioNull = true;
		}

		/**
		 * Retrieves the sum of the column <i>mesAnio</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>mesAnio</i>
		 */
		public static double sumMesAnio(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "MES_ANIO");
		}

    /**
     * Query if <i>mesAnio</i> is null
     */
    public boolean isNullMesAnio() {
      return mesAnioNull;
    }
    /**
     * <i>UNIDAD_DESVIACION</i> property
     */
		private String unidadDesviacion;

    private boolean unidadDesviacionNull = true;

    private boolean unidadDesviacionModified = false;

		/**
		 * <i>unidadDesviacion</i> property getter method
		 *
		 * @return value <i>unidadDesviacion</i>
		 */
		public String getUnidadDesviacion() {
				if (unidadDesviacion == null) return "";
				if (unidadDesviacion.equals("null")) return "";
			return unidadDesviacion;
		}


		/**
		 * <i>unidadDesviacion</i> property setter method
		 *
		 * @param	_unidadDesviacion	Attribute to set in <i>unidadDesviacion</i>
		 */
		public void setUnidadDesviacion(String _unidadDesviacion) {
			unidadDesviacion = _unidadDesviacion;
      unidadDesviacionModified = true;
      unidadDesviacionNull = (unidadDesviacion == null);
		}

		/**
		 * <i>unidadDesviacion</i> property set to null
		 */
		public void setNullUnidadDesviacion() {
			unidadDesviacion = null;
      unidadDesviacionModified = true;
      unidadDesviacionNull = true;
		}

    /**
     * Query if <i>unidadDesviacion</i> is null
     */
    public boolean isNullUnidadDesviacion() {
      return unidadDesviacionNull;
    }
    /**
     * <i>DESVIACION_INICIO</i> property
     */
		private long desviacionInicio;

    private boolean desviacionInicioNull = true;

    private boolean desviacionInicioModified = false;

		/**
		 * <i>desviacionInicio</i> property getter method
		 *
		 * @return value <i>desviacionInicio</i>
		 */
		public long getDesviacionInicio() {
			return desviacionInicio;
		}

		/**
		 * <i>desviacionInicio</i> property setter method
		 *
		 * @param	_desviacionInicio	Attribute to set in <i>desviacionInicio</i>
		 */
		public void setDesviacionInicio(long _desviacionInicio) {
			desviacionInicio = _desviacionInicio;
      desviacionInicioModified = true;
      desviacionInicioNull = false;
		}

		/**
		 * <i>desviacionInicio</i> property set to null
		 */
		public void setNullDesviacionInicio() {
			desviacionInicio  = 0;
      desviacionInicioModified = true;
      desviacionInicioNull = true;
		}

		/**
		 * Retrieves the sum of the column <i>desviacionInicio</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>desviacionInicio</i>
		 */
		public static double sumDesviacionInicio(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "DESVIACION_INICIO");
		}

    /**
     * Query if <i>desviacionInicio</i> is null
     */
    public boolean isNullDesviacionInicio() {
      return desviacionInicioNull;
    }
    /**
     * <i>DESVIACION_FIN</i> property
     */
		private long desviacionFin;

    private boolean desviacionFinNull = true;

    private boolean desviacionFinModified = false;

		/**
		 * <i>desviacionFin</i> property getter method
		 *
		 * @return value <i>desviacionFin</i>
		 */
		public long getDesviacionFin() {
			return desviacionFin;
		}

		/**
		 * <i>desviacionFin</i> property setter method
		 *
		 * @param	_desviacionFin	Attribute to set in <i>desviacionFin</i>
		 */
		public void setDesviacionFin(long _desviacionFin) {
			desviacionFin = _desviacionFin;
      desviacionFinModified = true;
      desviacionFinNull = false;
		}

		/**
		 * <i>desviacionFin</i> property set to null
		 */
		public void setNullDesviacionFin() {
			desviacionFin  = 0;
      desviacionFinModified = true;
      desviacionFinNull = true;
		}

		/**
		 * Retrieves the sum of the column <i>desviacionFin</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>desviacionFin</i>
		 */
		public static double sumDesviacionFin(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "DESVIACION_FIN");
		}

    /**
     * Query if <i>desviacionFin</i> is null
     */
    public boolean isNullDesviacionFin() {
      return desviacionFinNull;
    }
    /**
     * <i>ACTIVO</i> property
     * <br>Stored as 1 (true) or 0 (false)
     */
		private boolean activo;

    private boolean activoNull = true;

    private boolean activoModified = false;

		/**
		 * <i>activo</i> property getter method
		 *
		 * @return value <i>activo</i>
		 */
		public boolean getActivo() {
			return activo;
		}

		/**
		 * <i>activo</i> property setter method
		 *
		 * @param	_activo	Attribute to set in <i>activo</i>
		 */
		public void setActivo(boolean _activo) {
			activo = _activo;
      activoModified = true;
      activoNull = false;
		}

		/**
		 * <i>activo</i> property set to null
		 */
		public void setNullActivo() {
			activo = false;
      activoModified = true;
      activoNull = true;
		}


		/**
		 * Retrieves the sum of the column <i>activo</i>
		 * @param _connection Database connection to use
		 * @param _where Where clause (SQL)
		 * @return Sum for column <i>activo</i>
		 */
		public static double sumActivo(Connection _connection, String _where)
		throws SQLException {
			 return sumByCriteria(_connection, _where, "ACTIVO");
		}

    /**
     * Query if <i>activo</i> is null
     */
    public boolean isNullActivo() {
      return activoNull;
    }

  /**
   * Returns a new object with the same information
   * @return object copy
   */
  public CenbdmDeleteMedicion copy() {
      CenbdmDeleteMedicion newObj = new CenbdmDeleteMedicion();
      if (this.idDeleteMedicionNull)
        newObj.setNullIdDeleteMedicion();
      else
        newObj.setIdDeleteMedicion(this.getIdDeleteMedicion());
      if (this.fecHorActNull)
        newObj.setNullFecHorAct();
      else
        newObj.setFecHorAct(this.getFecHorAct());
      if (this.codUsuarioActNull)
        newObj.setNullCodUsuarioAct();
      else
        newObj.setCodUsuarioAct(this.getCodUsuarioAct());
      if (this.optimistLockNull)
        newObj.setNullOptimistLock();
      else
        newObj.setOptimistLock(this.getOptimistLock());
      if (this.codMedidaNull)
        newObj.setNullCodMedida();
      else
        newObj.setCodMedida(this.getCodMedida());
      if (this.periodicidadNull)
        newObj.setNullPeriodicidad();
      else
        newObj.setPeriodicidad(this.getPeriodicidad());
      if (this.diaMesNull)
        newObj.setNullDiaMes();
      else
        newObj.setDiaMes(this.getDiaMes());
      if (this.mesAnioNull)
        newObj.setNullMesAnio();
      else
        newObj.setMesAnio(this.getMesAnio());
      if (this.unidadDesviacionNull)
        newObj.setNullUnidadDesviacion();
      else
        newObj.setUnidadDesviacion(this.getUnidadDesviacion());
      if (this.desviacionInicioNull)
        newObj.setNullDesviacionInicio();
      else
        newObj.setDesviacionInicio(this.getDesviacionInicio());
      if (this.desviacionFinNull)
        newObj.setNullDesviacionFin();
      else
        newObj.setDesviacionFin(this.getDesviacionFin());
      if (this.activoNull)
        newObj.setNullActivo();
      else
        newObj.setActivo(this.getActivo());
      return newObj;
    }


	/**
	 * Reset attributes modified.<br>
	 */
	protected void resetModifiedFlags() {
      idDeleteMedicionModified = false;
      fecHorActModified = false;
      codUsuarioActModified = false;
      optimistLockModified = false;
      codMedidaModified = false;
      periodicidadModified = false;
      diaMesModified = false;
      mesAnioModified = false;
      unidadDesviacionModified = false;
      desviacionInicioModified = false;
      desviacionFinModified = false;
      activoModified = false;
  	}

	/**
	 * Set attributes modified.<br>
	 */
	protected void setModifiedFlags() {
      idDeleteMedicionModified = true;
      fecHorActModified = true;
      codUsuarioActModified = true;
      optimistLockModified = true;
      codMedidaModified = true;
      periodicidadModified = true;
      diaMesModified = true;
      mesAnioModified = true;
      unidadDesviacionModified = true;
      desviacionInicioModified = true;
      desviacionFinModified = true;
      activoModified = true;
	}

  /**
	 * Inserts bean values in the database.<br>
	 *
	 * @param _connection Database connection to use
	 * @return true
	 */
	public boolean insert(Connection _connection)
	throws	SQLException {

      StringBuffer strColumns = new StringBuffer(184);
      StringBuffer strValues = new StringBuffer(36);

      char cFirstTime = ' ';
            if (idDeleteMedicionModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_DELETE_MEDICION");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (fecHorActModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FEC_HOR_ACT");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (codUsuarioActModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_USUARIO_ACT");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (codMedidaModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_MEDIDA");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (periodicidadModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("PERIODICIDAD");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (diaMesModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("DIA_MES");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (mesAnioModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("MES_ANIO");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (unidadDesviacionModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UNIDAD_DESVIACION");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (desviacionInicioModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("DESVIACION_INICIO");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (desviacionFinModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("DESVIACION_FIN");
                strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
          }
            if (activoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ACTIVO");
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

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDM_DELETE_MEDICION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1; // orden de los parametros

		try {

			ps = _connection.prepareStatement(strSentence.toString());
            if (idDeleteMedicionModified) {
              if(idDeleteMedicionNull) {
    	        ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                ps.setLong(iIndex, idDeleteMedicion);
              }
              iIndex++;
            }
            if (fecHorActModified) {
              if(fecHorActNull) {
    	        ps.setNull(iIndex, java.sql.Types.DATE);
              } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
              }
              iIndex++;
            }
            if (codUsuarioActModified) {
              if(codUsuarioActNull) {
    	        ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                ps.setString(iIndex, codUsuarioAct);
              }
              iIndex++;
            }
            if (codMedidaModified) {
              if(codMedidaNull) {
    	        ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                ps.setLong(iIndex, codMedida);
              }
              iIndex++;
            }
            if (periodicidadModified) {
              if(periodicidadNull) {
    	        ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                ps.setString(iIndex, periodicidad);
              }
              iIndex++;
            }
            if (diaMesModified) {
              if(diaMesNull) {
    	        ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                ps.setLong(iIndex, diaMes);
              }
              iIndex++;
            }
            if (mesAnioModified) {
              if(mesAnioNull) {
    	        ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                ps.setLong(iIndex, mesAnio);
              }
              iIndex++;
            }
            if (unidadDesviacionModified) {
              if(unidadDesviacionNull) {
    	        ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                ps.setString(iIndex, unidadDesviacion);
              }
              iIndex++;
            }
            if (desviacionInicioModified) {
              if(desviacionInicioNull) {
    	        ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                ps.setLong(iIndex, desviacionInicio);
              }
              iIndex++;
            }
            if (desviacionFinModified) {
              if(desviacionFinNull) {
    	        ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                ps.setLong(iIndex, desviacionFin);
              }
              iIndex++;
            }
            if (activoModified) {
              if(activoNull) {
    	        ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
    	          if(activo)
        		      	ps.setInt(iIndex, 1);
			      	else
        		      	ps.setInt(iIndex, 0);
              }
              iIndex++;
            }
            	ps.setLong(iIndex, 1);
                setOptimistLock(1);
            iIndex++;

			ps.executeUpdate();

		 } finally {
           if (ps!=null) ps.close();
		}
    resetModifiedFlags();
            return true;
	   }




  /**
   * Inserts all the properties of the object.
   * @param _connection Database connection to use
   * @return true if ok
   */
  public boolean insertAll(Connection _connection)
  throws SQLException {
    PreparedStatement ps = null;
		int iIndex = 1; 

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idDeleteMedicionNull)
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              ps.setLong(iIndex, idDeleteMedicion);
            iIndex++;

            if (fecHorActNull)
	            ps.setNull(iIndex, java.sql.Types.DATE);
            else
              ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (codUsuarioActNull)
	            ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              ps.setString(iIndex, codUsuarioAct);
            iIndex++;

            if (codMedidaNull)
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              ps.setLong(iIndex, codMedida);
            iIndex++;

            if (periodicidadNull)
	            ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              ps.setString(iIndex, periodicidad);
            iIndex++;

            if (diaMesNull)
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              ps.setLong(iIndex, diaMes);
            iIndex++;

            if (mesAnioNull)
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              ps.setLong(iIndex, mesAnio);
            iIndex++;

            if (unidadDesviacionNull)
	            ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              ps.setString(iIndex, unidadDesviacion);
            iIndex++;

            if (desviacionInicioNull)
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              ps.setLong(iIndex, desviacionInicio);
            iIndex++;

            if (desviacionFinNull)
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              ps.setLong(iIndex, desviacionFin);
            iIndex++;

            if (activoNull)
  	          ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
  	          ps.setInt(iIndex, (activo)?1:0);
            iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

          ps.executeUpdate();
		 } finally {
       if (ps!=null) ps.close();
		}
    resetModifiedFlags();
        return true;
	}

  /**
   * Updates the bean properties in the database.
	 * <br/>Only update modified fields.<br>
   * @param _connection Database connection to use
   * @return true if modification was succesful
   */
  public boolean update(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException {

      StringBuffer strSet = new StringBuffer(208);

      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      //only modified fields will be included in the query
      //the fields that doesn't change are not updated
            if (idDeleteMedicionModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_DELETE_MEDICION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (fecHorActModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_HOR_ACT");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (codUsuarioActModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_USUARIO_ACT");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (codMedidaModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_MEDIDA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (periodicidadModified) {
                strSet.append(cFirstTime);
                strSet.append("PERIODICIDAD");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (diaMesModified) {
                strSet.append(cFirstTime);
                strSet.append("DIA_MES");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (mesAnioModified) {
                strSet.append(cFirstTime);
                strSet.append("MES_ANIO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (unidadDesviacionModified) {
                strSet.append(cFirstTime);
                strSet.append("UNIDAD_DESVIACION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (desviacionInicioModified) {
                strSet.append(cFirstTime);
                strSet.append("DESVIACION_INICIO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (desviacionFinModified) {
                strSet.append(cFirstTime);
                strSet.append("DESVIACION_FIN");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            if (activoModified) {
                strSet.append(cFirstTime);
                strSet.append("ACTIVO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
              }

            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");

    if (hasColumnToUpdate == true) {

      StringBuffer strSentence = new StringBuffer(81 + strSet.length());

      strSentence.append("UPDATE CENBDM_DELETE_MEDICION SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_DELETE_MEDICION=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1; // orden de los parametros

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idDeleteMedicionModified) {
              if(idDeleteMedicionNull) {
                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                psUpdate.setLong(iIndex, idDeleteMedicion);
              }
            iIndex++;
          }
            if (fecHorActModified) {
              if(fecHorActNull) {
                psUpdate.setNull(iIndex, java.sql.Types.DATE);
              } else {
                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
              }
            iIndex++;
          }
            if (codUsuarioActModified) {
              if(codUsuarioActNull) {
                psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                psUpdate.setString(iIndex, codUsuarioAct);
              }
            iIndex++;
          }
            if (codMedidaModified) {
              if(codMedidaNull) {
                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                psUpdate.setLong(iIndex, codMedida);
              }
            iIndex++;
          }
            if (periodicidadModified) {
              if(periodicidadNull) {
                psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                psUpdate.setString(iIndex, periodicidad);
              }
            iIndex++;
          }
            if (diaMesModified) {
              if(diaMesNull) {
                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                psUpdate.setLong(iIndex, diaMes);
              }
            iIndex++;
          }
            if (mesAnioModified) {
              if(mesAnioNull) {
                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                psUpdate.setLong(iIndex, mesAnio);
              }
            iIndex++;
          }
            if (unidadDesviacionModified) {
              if(unidadDesviacionNull) {
                psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                psUpdate.setString(iIndex, unidadDesviacion);
              }
            iIndex++;
          }
            if (desviacionInicioModified) {
              if(desviacionInicioNull) {
                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                psUpdate.setLong(iIndex, desviacionInicio);
              }
            iIndex++;
          }
            if (desviacionFinModified) {
              if(desviacionFinNull) {
                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                psUpdate.setLong(iIndex, desviacionFin);
              }
            iIndex++;
          }
            if (activoModified) {
              if(activoNull) {
                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                if(activo)
                  psUpdate.setInt(iIndex, 1);
                else
                  psUpdate.setInt(iIndex, 0);
              }
            iIndex++;
          }

        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idDeleteMedicion);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        if ( psUpdate.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DELETE_MEDICION");
        }
      } finally {
        if (psUpdate!=null) psUpdate.close();
      }

      setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();
    }
    return true;
	}


	/**
	 * delete the object from the database
	 * <br>
	 * This method doesn't look for associated persistent objects.
	 *
	 * @param _connection Database connection to use
	 * @return true if delete is succesfully
	 */
	public boolean delete (Connection _connection)
	throws	SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1; // orden de los parametros
	try {

			ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex++, idDeleteMedicion);
      ps.setLong(iIndex++, optimistLock);

      if ( ps.executeUpdate() == 0 )
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DELETE_MEDICION");

	   } finally {
       if (ps!=null) ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Retrieves a <i>CenbdmDeleteMedicion</i> unique register.
	 * @param _connection Database connection to use
	* @param _idDeleteMedicion Value of primary key to search
	* @return CenbdmDeleteMedicion object. Returns null if not found.
	 */
	public static CenbdmDeleteMedicion read(Connection _connection, long _idDeleteMedicion)
	throws SQLException {
		CenbdmDeleteMedicion refCenbdmDeleteMedicion = new CenbdmDeleteMedicion();
		PreparedStatement ps = null;

		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
         ps.setLong(iIndex, _idDeleteMedicion);
         iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next()) {
           refCenbdmDeleteMedicion.loadResultSet(rs);

		} else   {
		     refCenbdmDeleteMedicion = null;
        }

		ps.close();
		return refCenbdmDeleteMedicion;

	}
	/**
	 * Reads the result set values to the bean properties.
	 *
	 * @param _rs Resultset to read values from
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException {
               idDeleteMedicion = _rs.getLong("ID_DELETE_MEDICION");
                idDeleteMedicionNull = _rs.wasNull();
              java.util.Date tmpFecHorAct = _rs.getDate("FEC_HOR_ACT");
              if (tmpFecHorAct != null) {
                 fecHorAct = (Date) new Date(tmpFecHorAct.getTime());
              } else {
                 fecHorAct = null;
              }
                fecHorActNull = _rs.wasNull();
              codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
                codUsuarioActNull = _rs.wasNull();
               optimistLock = _rs.getLong("OPTIMIST_LOCK");
                optimistLockNull = _rs.wasNull();
               codMedida = _rs.getLong("COD_MEDIDA");
                codMedidaNull = _rs.wasNull();
              periodicidad = _rs.getString("PERIODICIDAD");
                periodicidadNull = _rs.wasNull();
               diaMes = _rs.getLong("DIA_MES");
                diaMesNull = _rs.wasNull();
               mesAnio = _rs.getLong("MES_ANIO");
                mesAnioNull = _rs.wasNull();
              unidadDesviacion = _rs.getString("UNIDAD_DESVIACION");
                unidadDesviacionNull = _rs.wasNull();
               desviacionInicio = _rs.getLong("DESVIACION_INICIO");
                desviacionInicioNull = _rs.wasNull();
               desviacionFin = _rs.getLong("DESVIACION_FIN");
                desviacionFinNull = _rs.wasNull();
              activo = _rs.getBoolean("ACTIVO");
                activoNull = _rs.wasNull();

		resetModifiedFlags();
	}

 	/**
	 * Returns a vector of objects with the information of all the rows
 	 * that match _where criteria sorted by _sort parameter if not null.
	 *
	 * <br>_sort: a string of columns to sort. i.e: col1 DESC,col2 ASC,col3,...,colN
	 *
	 * @param _connection Database connection to use
	 * @param _where Where clause (SQL)
	 * @param _sort Sort script (SQL)
 	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException {

	String query = "SELECT * FROM CENBDM_DELETE_MEDICION ";

  		if (_where != null && _where.trim().length() > 0)
    				query += "WHERE " + _where + " ";

   		if (_sort != null && _sort.trim().length() > 0)
		   		query += " ORDER BY " + _sort + " ";

  		Statement myStatement = _connection.createStatement();

  		ResultSet ls_rs = myStatement.executeQuery(query);

  		Vector myCenbdmDeleteMediciones = new Vector();

  		while (ls_rs.next()) {
			CenbdmDeleteMedicion myCenbdmDeleteMedicion = new CenbdmDeleteMedicion();
			myCenbdmDeleteMedicion.loadResultSet(ls_rs);
			myCenbdmDeleteMediciones.addElement(myCenbdmDeleteMedicion);
  		}

  		ls_rs.close();
 		myStatement.close();

  		return myCenbdmDeleteMediciones;
	}


 	/**
	 * Returns the elements iterator of the rows
 	 * that match _where criteria sorted by _sort parameter if not null.
	 *
	 * <br>_sort: a string of columns to sort. i.e: col1 DESC,col2 ASC,col3,...,colN
	 *
	 * @param _connection Database connection to use
	 * @param _where Where clause (SQL)
	 * @param _sort Sort script (SQL)
 	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {

	String query = "SELECT * FROM CENBDM_DELETE_MEDICION ";

  		if (_where != null && _where.trim().length() > 0)
    				query += "WHERE " + _where + " ";

   		if (_sort != null && _sort.trim().length() > 0)
		   		query += " ORDER BY " + _sort + " ";

  		Statement myStatement = _connection.createStatement();

  		ResultSet ls_rs = myStatement.executeQuery(query);

  		ISQLIterator itCenbdmDeleteMediciones = new SQLIterator(ls_rs);

  		return itCenbdmDeleteMediciones;
	}

  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

	  public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if ( hasNext() ) {
  			CenbdmDeleteMedicion myCenbdmDeleteMedicion = new CenbdmDeleteMedicion();
  			myCenbdmDeleteMedicion.loadResultSet(rs);
        ne = rs.next();
  			return myCenbdmDeleteMedicion;
      } else
        throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      rs.getStatement().close();
 		  rs.close();
    }

  } // class SQLIterator


 	/**
	 * Returns the number of elements (CenbdmDeleteMedicion) that match
 	 * _where criteria.
	 *
	 * @param _connection Database connection to use
	 * @param _where Where clause (SQL)
 	 */
 	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DELETE_MEDICION ";

   		if (_where != null && _where.trim().length() > 0)
    				query += "WHERE " + _where + " ";

  		Statement myStatement = _connection.createStatement();

  		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
  		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
  		ls_rs.close();
 		myStatement.close();

  		return ll_recordCount;
	}


	/**
	 * Returns the SUM for a specified column that match
 	 * _where criteria.
	 *
	 * @param _connection Database connection to use
	 * @param _where Where clause (SQL)
 	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_DELETE_MEDICION ";
	
   		if (_where != null && _where.trim().length() > 0)
    				query += "WHERE " + _where + " ";
		
  		Statement myStatement = _connection.createStatement();

  		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
  		double ld_sumatory = ls_rs.getDouble("SUMATORY");
  		ls_rs.close();
 		myStatement.close();

  		return ld_sumatory;
	}


	/**
	 * Returns the "_function" for a specified column that match
 	 * _where criteria.
	 *
	 * @param _connection Database connection to use
	 * @param _where Where clause (SQL)
 	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_DELETE_MEDICION ";
		
   		if (_where != null && _where.trim().length() > 0)
    				query += "WHERE " + _where + " ";
		
  		Statement myStatement = _connection.createStatement();

  		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
				else
					if (obj_result instanceof Timestamp)
						obj_result = new Date(((Timestamp)obj_result).getTime());
		}
  		ls_rs.close();
 		myStatement.close();

  		return obj_result;
	}

	/**
	 * Retrieves the maximum value for a specified column that match
 	 * _where criteria.
	 *
	 * @param _connection Database connection to use
	 * @param _where Where clause (SQL)
 	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Retrieves the minimum value for a specified column that match
 	 * _where criteria.
	 *
	 * @param _connection Database connection to use
	 * @param _where Where clause (SQL)
 	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

   /**
    * Generates a new id using Sequence for the primary key
    */
public void newId(Connection _connection) throws SQLException {
	    this.setIdDeleteMedicion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_DELETE_MEDICION", this.getClass().getName(), _connection));
}

   /**
    * Generates a new id using Sequence for the primary key
    */
public void newId() throws SQLException {
	    Pool refPool = Pool.getInstance();
	    Connection conn = null;
	    try {
	      conn = refPool.getConnection();
	      newId(conn);
	    } finally {
	        if ( conn != null )
	          refPool.freeConnection(conn);
	    }
}


}
