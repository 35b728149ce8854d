package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.Vector;

/**
 * Acceso a la tabla CENMAN_EM_ACCION_MANTENIMIENTO: borrado, carga de filas y consultas.
 */
public class CenmanEmAccionMantenimiento {
    /** Representa el campo ID_ACCION_MTO */
  private long idAccionMto;
  private boolean idAccionMtoNull = true;
    /** Representa el campo ID_NODO_GESTION */
  private long idNodoGestion;
  private boolean idNodoGestionNull = true;
    /** Representa el campo ID_NODO_CONEXION */
  private long idNodoConexion;
  private boolean idNodoConexionNull = true;
    /** Representa el campo ID_PLANTA */
  private long idPlanta;
  private boolean idPlantaNull = true;
    /** Representa el campo ID_SECUENCIAL_INVENTARIO */
  private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
    /** Representa el campo ID_SECUENCIAL_ELEMENTOS */
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
    /** Auditoria: fecha de creacion */
  private Date createDate;
  private boolean createDateNull = true;
    /** Auditoria: fecha de modificacion */
  private Date updateDate;
  private boolean updateDateNull = true;
    /** Auditoria: usuario de modificacion */
  private String updateUser;
  private boolean updateUserNull = true;
    /** Auditoria: programa de modificacion */
  private String updateProgram;
  private boolean updateProgramNull = true;
    /** Campo para gestionar la concurrencia optimista. */
  private long optimistLock;
  private boolean optimistLockNull = true;
    /** Representa el campo COD_ACCION_MTO */
  private String codAccionMto;
  private boolean codAccionMtoNull = true;
    /** Representa el campo NUM_TAREA */
  private long numTarea;
  private boolean numTareaNull = true;
    /** Representa el campo DES_TRABAJO */
  private String desTrabajo;
  private boolean desTrabajoNull = true;
    /** Representa el campo DES_TRABAJO_X */
  private String desTrabajoX;
  private boolean desTrabajoXNull = true;
    /** Representa el campo ID_AGRUPACION */
  private long idAgrupacion;
  private boolean idAgrupacionNull = true;
    /** Representa el campo FLG_FISICO_FUNC */
  private boolean flgFisicoFunc;
  private boolean flgFisicoFuncNull = true;
    /** Representa el campo FEC_ENT_VIGOR */
  private Date fecEntVigor;
  private boolean fecEntVigorNull = true;
    /** Representa el campo FEC_VENCIMIENTO */
  private Date fecVencimiento;
  private boolean fecVencimientoNull = true;
    /** Representa el campo COD_ESTADO */
  private String codEstado;
  private boolean codEstadoNull = true;
    /** Representa el campo COD_CONDIC_OP */
  private String codCondicOp;
  private boolean codCondicOpNull = true;
    /** Representa el campo ID_CONDIC_GEN */
  private long idCondicGen;
  private boolean idCondicGenNull = true;
    /** Representa el campo FLG_TEC_LEGAL */
  private boolean flgTecLegal;
  private boolean flgTecLegalNull = true;
    /** Representa el campo COD_GRUPO_TEC */
  private String codGrupoTec;
  private boolean codGrupoTecNull = true;
    /** Representa el campo COD_PRIORIDAD */
  private String codPrioridad;
  private boolean codPrioridadNull = true;
    /** Representa el campo COD_SERV_EJEC */
  private String codServEjec;
  private boolean codServEjecNull = true;
    /** Representa el campo ID_RESPONSABLE */
  private long idResponsable;
  private boolean idResponsableNull = true;
    /** Representa el campo COD_EQUIPO_TBJO */
  private String codEquipoTbjo;
  private boolean codEquipoTbjoNull = true;
    /** Representa el campo FLG_DESCARGO */
  private boolean flgDescargo;
  private boolean flgDescargoNull = true;
    /** Representa el campo TIPO_AISLAM */
  private String tipoAislam;
  private boolean tipoAislamNull = true;
    /** Representa el campo DIAS_MAX_INICIO */
  private long diasMaxInicio;
  private boolean diasMaxInicioNull = true;
    /** Representa el campo DIAS_MAX_FINAL */
  private long diasMaxFinal;
  private boolean diasMaxFinalNull = true;
    /** Representa el campo COD_CONTRATISTA */
  private long codContratista;
  private boolean codContratistaNull = true;
    /** Representa el campo ID_PEDIDO */
  private long idPedido;
  private boolean idPedidoNull = true;
    /** Representa el campo DIAS_RETR_AMA */
  private long diasRetrAma;
  private boolean diasRetrAmaNull = true;
    /** Representa el campo DIAS_RETR_ROJ */
  private long diasRetrRoj;
  private boolean diasRetrRojNull = true;
    /** Representa el campo HRS_DURACION */
  private double hrsDuracion;
  private boolean hrsDuracionNull = true;
    /** Representa el campo TIPO_ACTUALIZ */
  private String tipoActualiz;
  private boolean tipoActualizNull = true;
    /** Representa el campo FLG_CARENCIA */
  private String flgCarencia;
  private boolean flgCarenciaNull = true;
    /** Representa el campo FLG_GEN_PERIOD */
  private boolean flgGenPeriod;
  private boolean flgGenPeriodNull = true;
    /** Representa el campo FLG_GEN_MEDIDA */
  private boolean flgGenMedida;
  private boolean flgGenMedidaNull = true;
    /** Representa el campo FLG_GEN_CONTAD */
  private boolean flgGenContad;
  private boolean flgGenContadNull = true;
    /** Representa el campo FLG_GEN_CASO */
  private boolean flgGenCaso;
  private boolean flgGenCasoNull = true;
    /** Representa el campo ID_OT_CURSO */
  private long idOtCurso;
  private boolean idOtCursoNull = true;
    /** Representa el campo FEC_GEN_OT */
  private Date fecGenOt;
  private boolean fecGenOtNull = true;
    /** Representa el campo DIAS_ADELANTO */
  private long diasAdelanto;
  private boolean diasAdelantoNull = true;
    /** Representa el campo FEC_LIMITE_GEN */
  private Date fecLimiteGen;
  private boolean fecLimiteGenNull = true;
    /** Representa el campo FEC_PROXIMA_GEN */
  private Date fecProximaGen;
  private boolean fecProximaGenNull = true;
    /** Representa el campo OBSERVACIONES */
  private String observaciones;
  private boolean observacionesNull = true;
    /** Representa el campo ID_REGLAMENTO */
  private long idReglamento;
  private boolean idReglamentoNull = true;
    /** Representa el campo ID_GRUPO_RELAC */
  private long idGrupoRelac;
  private boolean idGrupoRelacNull = true;
    /** Representa el campo FLG_ASOCIADAS */
  private boolean flgAsociadas;
  private boolean flgAsociadasNull = true;
    /** Representa el campo ID_TIPO_TBJO */
  private long idTipoTbjo;
  private boolean idTipoTbjoNull = true;
    /** Representa el campo TIPO_ACTUACION */
  private String tipoActuacion;
  private boolean tipoActuacionNull = true;
    /** Representa el campo ID_SECUENCIAL_EMPRESA */
  private long idSecuencialEmpresa;
  private boolean idSecuencialEmpresaNull = true;
    /** Representa el campo FLG_INSTRUCC_SEGUR */
  private boolean flgInstruccSegur;
  private boolean flgInstruccSegurNull = true;
    /** Representa el campo FLG_CALENDAR */
  private boolean flgCalendar;
  private boolean flgCalendarNull = true;
    /** Representa el campo CALENDAR_DAY_TYPE */
  private long calendarDayType;
  private boolean calendarDayTypeNull = true;
    /** Representa el campo FLG_OT_PLAN */
  private boolean flgOtPlan;
  private boolean flgOtPlanNull = true;
    /** Representa el campo NUM_VERSION */
  private long numVersion;
  private boolean numVersionNull = true;
    /** Representa el campo CREATE_USER */
  private String createUser;
  private boolean createUserNull = true;
    /** Representa el campo FLG_NOTIFICACION */
  private boolean flgNotificacion;
  private boolean flgNotificacionNull = true;
    /** Representa el campo FLG_CAL_ENTIDAD */
  private boolean flgCalEntidad;
  private boolean flgCalEntidadNull = true;
    /** Representa el campo COD_ATRIBUIBLE */
  private String codAtribuible;
  private boolean codAtribuibleNull = true;
    /** Representa el campo FLG_GAMA_AUTOM */
  private boolean flgGamaAutom;
  private boolean flgGamaAutomNull = true;
    /** Representa el campo FLG_ORDEN_MEDIDAS */
  private boolean flgOrdenMedidas;
  private boolean flgOrdenMedidasNull = true;
    /** Representa el campo FLG_SYNC */
  private boolean flgSync;
    /** Representa el campo HOR_PROXIMA_GEN */
  private String horProximaGen;
    
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps=null;
        int iIndex=1;

        try {
            ps=_connection.prepareStatement("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");

        ps.setLong(iIndex,this.idAccionMto);
        iIndex++;

                /* --- Gestion de concurrencia optimista: 1.condicion de borrado --- */
                ps.setLong(iIndex,this.optimistLock);

            /* --- Gestion de concurrencia optimista: 2.Evaluar resultado de borrado --- */
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ACCION_MANTENIMIENTO");

        } finally {
            if (ps!=null) ps.close();
        }

        this.setModifiedFlags();
        return true;
  }


	/**
   * Lee un registro a partir de su clave primaria; devuelve null si no existe
	 */
  public static CenmanEmAccionMantenimiento read(Connection _connection, long _idAccionMto) throws SQLException {
      CenmanEmAccionMantenimiento refCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
      PreparedStatement ps = null;
      ResultSet rs;
      int iIndex=1;

		  ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=?");

      ps.setLong(iIndex, _idAccionMto);
      iIndex++;

		  rs = ps.executeQuery();
		  if (rs.next()) {
				refCenmanEmAccionMantenimiento.loadResultSet(rs);
			}
		  else
				refCenmanEmAccionMantenimiento = null;

		  ps.close();

			return refCenmanEmAccionMantenimiento;
  }

	public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idAccionMto = _rs.getLong("ID_ACCION_MTO");
		this.idAccionMtoNull = _rs.wasNull();

    this.idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		this.idNodoGestionNull = _rs.wasNull();

    this.idNodoConexion = _rs.getLong("ID_NODO_CONEXION");
		this.idNodoConexionNull = _rs.wasNull();

    this.idPlanta = _rs.getLong("ID_PLANTA");
		this.idPlantaNull = _rs.wasNull();

    this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();

    this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();

    if (_rs.getDate("CREATE_DATE")!=null)
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;

		this.createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE")!=null)
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate = null;

		this.updateDateNull = _rs.wasNull();

    this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();

    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();

    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

    this.codAccionMto = _rs.getString("COD_ACCION_MTO");
		this.codAccionMtoNull = _rs.wasNull();

    this.numTarea = _rs.getLong("NUM_TAREA");
		this.numTareaNull = _rs.wasNull();

    this.desTrabajo = _rs.getString("DES_TRABAJO");
		this.desTrabajoNull = _rs.wasNull();

    this.desTrabajoX = _rs.getString("DES_TRABAJO_X");
		this.desTrabajoXNull = _rs.wasNull();

    this.idAgrupacion = _rs.getLong("ID_AGRUPACION");
		this.idAgrupacionNull = _rs.wasNull();

    this.flgFisicoFunc = _rs.getBoolean("FLG_FISICO_FUNC");
		this.flgFisicoFuncNull = _rs.wasNull();

    if (_rs.getDate("FEC_ENT_VIGOR")!=null)
      this.fecEntVigor = new Date(_rs.getDate("FEC_ENT_VIGOR").getTime());
    else
      this.fecEntVigor = null;

		this.fecEntVigorNull = _rs.wasNull();

    if (_rs.getDate("FEC_VENCIMIENTO")!=null)
      this.fecVencimiento = new Date(_rs.getDate("FEC_VENCIMIENTO").getTime());
    else
      this.fecVencimiento = null;

		this.fecVencimientoNull = _rs.wasNull();

    this.codEstado = _rs.getString("COD_ESTADO");
		this.codEstadoNull = _rs.wasNull();

    this.codCondicOp = _rs.getString("COD_CONDIC_OP");
		this.codCondicOpNull = _rs.wasNull();

    this.idCondicGen = _rs.getLong("ID_CONDIC_GEN");
		this.idCondicGenNull = _rs.wasNull();

    this.flgTecLegal = _rs.getBoolean("FLG_TEC_LEGAL");
		this.flgTecLegalNull = _rs.wasNull();

    this.codGrupoTec = _rs.getString("COD_GRUPO_TEC");
		this.codGrupoTecNull = _rs.wasNull();

    this.codPrioridad = _rs.getString("COD_PRIORIDAD");
		this.codPrioridadNull = _rs.wasNull();

    this.codServEjec = _rs.getString("COD_SERV_EJEC");
		this.codServEjecNull = _rs.wasNull();

    this.idResponsable = _rs.getLong("ID_RESPONSABLE");
		this.idResponsableNull = _rs.wasNull();

    this.codEquipoTbjo = _rs.getString("COD_EQUIPO_TBJO");
		this.codEquipoTbjoNull = _rs.wasNull();

    this.flgDescargo = _rs.getBoolean("FLG_DESCARGO");
		this.flgDescargoNull = _rs.wasNull();

    this.tipoAislam = _rs.getString("TIPO_AISLAM");
		this.tipoAislamNull = _rs.wasNull();

    this.diasMaxInicio = _rs.getLong("DIAS_MAX_INICIO");
		this.diasMaxInicioNull = _rs.wasNull();

    this.diasMaxFinal = _rs.getLong("DIAS_MAX_FINAL");
		this.diasMaxFinalNull = _rs.wasNull();

    this.codContratista = _rs.getLong("COD_CONTRATISTA");
		this.codContratistaNull = _rs.wasNull();

    this.idPedido = _rs.getLong("ID_PEDIDO");
		this.idPedidoNull = _rs.wasNull();

    this.diasRetrAma = _rs.getLong("DIAS_RETR_AMA");
		this.diasRetrAmaNull = _rs.wasNull();

    this.diasRetrRoj = _rs.getLong("DIAS_RETR_ROJ");
		this.diasRetrRojNull = _rs.wasNull();

    this.hrsDuracion = _rs.getDouble("HRS_DURACION");
		this.hrsDuracionNull = _rs.wasNull();

    this.tipoActualiz = _rs.getString("TIPO_ACTUALIZ");
		this.tipoActualizNull = _rs.wasNull();

    this.flgCarencia = _rs.getString("FLG_CARENCIA");
		this.flgCarenciaNull = _rs.wasNull();

    this.flgGenPeriod = _rs.getBoolean("FLG_GEN_PERIOD");
		this.flgGenPeriodNull = _rs.wasNull();

    this.flgGenMedida = _rs.getBoolean("FLG_GEN_MEDIDA");
		this.flgGenMedidaNull = _rs.wasNull();

    this.flgGenContad = _rs.getBoolean("FLG_GEN_CONTAD");
		this.flgGenContadNull = _rs.wasNull();

    this.flgGenCaso = _rs.getBoolean("FLG_GEN_CASO");
		this.flgGenCasoNull = _rs.wasNull();

    this.idOtCurso = _rs.getLong("ID_OT_CURSO");
		this.idOtCursoNull = _rs.wasNull();

    if (_rs.getDate("FEC_GEN_OT")!=null)
      this.fecGenOt = new Date(_rs.getDate("FEC_GEN_OT").getTime());
    else
      this.fecGenOt = null;

		this.fecGenOtNull = _rs.wasNull();

    this.diasAdelanto = _rs.getLong("DIAS_ADELANTO");
		this.diasAdelantoNull = _rs.wasNull();

    if (_rs.getDate("FEC_LIMITE_GEN")!=null)
      this.fecLimiteGen = new Date(_rs.getDate("FEC_LIMITE_GEN").getTime());
    else
      this.fecLimiteGen = null;

		this.fecLimiteGenNull = _rs.wasNull();

    if (_rs.getDate("FEC_PROXIMA_GEN")!=null)
      this.fecProximaGen = new Date(_rs.getDate("FEC_PROXIMA_GEN").getTime());
    else
      this.fecProximaGen = null;

		this.fecProximaGenNull = _rs.wasNull();

    this.observaciones = _rs.getString("OBSERVACIONES");
		this.observacionesNull = _rs.wasNull();

    this.idReglamento = _rs.getLong("ID_REGLAMENTO");
		this.idReglamentoNull = _rs.wasNull();

    this.idGrupoRelac = _rs.getLong("ID_GRUPO_RELAC");
		this.idGrupoRelacNull = _rs.wasNull();

    this.flgAsociadas = _rs.getBoolean("FLG_ASOCIADAS");
		this.flgAsociadasNull = _rs.wasNull();

    this.idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
		this.idTipoTbjoNull = _rs.wasNull();

    this.tipoActuacion = _rs.getString("TIPO_ACTUACION");
		this.tipoActuacionNull = _rs.wasNull();

    this.idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
		this.idSecuencialEmpresaNull = _rs.wasNull();

    this.flgInstruccSegur = _rs.getBoolean("FLG_INSTRUCC_SEGUR");
		this.flgInstruccSegurNull = _rs.wasNull();

    this.flgCalendar = _rs.getBoolean("FLG_CALENDAR");
		this.flgCalendarNull = _rs.wasNull();

    this.calendarDayType = _rs.getLong("CALENDAR_DAY_TYPE");
		this.calendarDayTypeNull = _rs.wasNull();

    this.flgOtPlan = _rs.getBoolean("FLG_OT_PLAN");
		this.flgOtPlanNull = _rs.wasNull();

    this.numVersion = _rs.getLong("NUM_VERSION");
		this.numVersionNull = _rs.wasNull();

    this.createUser = _rs.getString("CREATE_USER");
		this.createUserNull = _rs.wasNull();

    this.flgNotificacion = _rs.getBoolean("FLG_NOTIFICACION");
		this.flgNotificacionNull = _rs.wasNull();

    this.flgCalEntidad = _rs.getBoolean("FLG_CAL_ENTIDAD");
		this.flgCalEntidadNull = _rs.wasNull();

    this.codAtribuible = _rs.getString("COD_ATRIBUIBLE");
		this.codAtribuibleNull = _rs.wasNull();

    this.flgGamaAutom = _rs.getBoolean("FLG_GAMA_AUTOM");
		this.flgGamaAutomNull = _rs.wasNull();

    this.flgOrdenMedidas = _rs.getBoolean("FLG_ORDEN_MEDIDAS");
		this.flgOrdenMedidasNull = _rs.wasNull();

            this.flgSync = _rs.getBoolean("FLG_SYNC");
            this.flgSyncNull = _rs.wasNull();

            this.flgCerrarRonda = _rs.getBoolean("FLG_CERRAR_RONDA");
            this.flgCerrarRondaNull = _rs.wasNull();

            this.horProximaGen = _rs.getString("HOR_PROXIMA_GEN");
            this.horProximaGenNull = _rs.wasNull();

            this.flgMaintNtcMod = _rs.getBoolean("FLG_MAINT_NTC_MOD");
            this.flgMaintNtcModNull = _rs.wasNull();

            this.flgMaintNtcGen = _rs.getBoolean("FLG_MAINT_NTC_GEN");
            this.flgMaintNtcGenNull = _rs.wasNull();

            this.flgLgb= _rs.getBoolean("FLG_LGB");
            this.flgLgbNull = _rs.wasNull();

            this.codTipoRutina = _rs.getString("COD_TIPO_RUTINA");
            this.codTipoRutinaNull = _rs.wasNull();

            this.codTurno = _rs.getString("COD_TURNO");
            this.codTurnoNull = _rs.wasNull();

            this.idTurno = _rs.getLong("ID_TURNO");
            this.idTurnoNull = _rs.wasNull();

            this.idUsuarioIngenMobile = _rs.getLong("ID_USUARIO_INGEN_MOBILE");
            this.idUsuarioIngenMobileNull = _rs.wasNull();

            this.flgGestionarMobile = _rs.getBoolean("FLG_GESTIONAR_MOBILE");
            this.flgGestionarMobileNull = _rs.wasNull();

            this.flgEcc = _rs.getBoolean("FLG_ECC");
            this.flgEccNull = _rs.wasNull();

            this.usuarioEcc = _rs.getLong("USUARIO_ECC");
            this.usuarioEccNull = _rs.wasNull();


    this.resetModifiedFlags();	
  }
  

  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";	

		if (_sort!=null && _sort.trim().length()>0)
			query = query+" ORDER BY "+_sort+" ";	 

    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);   
		Vector myCenmanEmAccionMantenimientoes = new Vector();

		while(ls_rs.next()) {
				CenmanEmAccionMantenimiento myCenmanEmAccionMantenimiento=new CenmanEmAccionMantenimiento();
				myCenmanEmAccionMantenimiento.loadResultSet(ls_rs);
				myCenmanEmAccionMantenimientoes.addElement(myCenmanEmAccionMantenimiento);
		}

    ls_rs.close();
    myStatement.close();
		return myCenmanEmAccionMantenimientoes;
	}  

  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";	

		if (_sort!=null && _sort.trim().length()>0)
			query = query+" ORDER BY "+_sort+" ";	 

    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);   
    ISQLIterator itCenmanEmAccionMantenimientoes = new SQLIterator(ls_rs);
		return itCenmanEmAccionMantenimientoes;
	}

  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_ACCION_MANTENIMIENTO ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";


    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

    ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
		return ll_recordCount;
	}

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_ACCION_MANTENIMIENTO ";
  if (_where!=null && _where.trim().length()>0)
  			query = query+"WHERE "+_where+" ";
		

    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		
    ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		
    ls_rs.close();
    myStatement.close();
		return ld_sumatory;
  }
  
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT "+ _function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_ACCION_MANTENIMIENTO ";
  if (_where!=null && _where.trim().length()>0)
  			query = query+"WHERE "+_where+" ";
		

    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		
  Object obj_result=null;
		if(ls_rs.next()) {
  obj_result=ls_rs.getObject("CALCULATION");
  if(obj_result instanceof BigDecimal)
  			obj_result=new Double(((BigDecimal)obj_result).doubleValue());
  else
  			if(obj_result instanceof Timestamp)
  				obj_result=new Date(((Timestamp)obj_result).getTime());
		}

    ls_rs.close();
    myStatement.close();
		return obj_result; 
  }


  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
          return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
}
