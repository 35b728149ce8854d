package com.cydenex.ocen.man.maint_exec.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

// Persistence object for a row of the template table CENMAN_EM_PLANTILLAS.
public class CenmanEmPlantillas {

    /**
     * Each column value has a companion flag ending in Null. The flag, not the primitive, decides
     * whether the column is written as SQL NULL, so a 0 or false value is still inserted as NULL
     * while its flag is set.
     */
    private long idPlantilla;
    /**
     * Flags start as true, so a freshly built object inserts NULL into every column that has such
     * a flag until a value is set.
     */
    private boolean idPlantillaNull = true;
    private long idNodoGestion;
    private boolean idNodoGestionNull = true;
    private long idNodoConexion;
    private boolean idNodoConexionNull = true;
    private long idPlanta;
    private boolean idPlantaNull = true;
    private long idSecuencialInventario;
    private boolean idSecuencialInventarioNull = true;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    /**
     * Date fields are java.sql.Date but are written as Timestamp values built from their
     * millisecond time, so any time-of-day part they carry reaches the column.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private Date updateDate;
    private boolean updateDateNull = true;
    private String updateUser;
    private boolean updateUserNull = true;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private String codAccionMto;
    private boolean codAccionMtoNull = true;
    private long numTarea;
    private boolean numTareaNull = true;
    private String desTrabajo;
    private boolean desTrabajoNull = true;
    private String desTrabajoX;
    private boolean desTrabajoXNull = true;
    private long idAgrupacion;
    private boolean idAgrupacionNull = true;
    /**
     * Boolean columns have three states: NULL when the companion flag is set, otherwise 1 for true
     * and 0 for false.
     */
    private boolean flgFisicoFunc;
    private boolean flgFisicoFuncNull = true;
    private Date fecEntVigor;
    private boolean fecEntVigorNull = true;
    private Date fecVencimiento;
    private boolean fecVencimientoNull = true;
    private String codEstado;
    private boolean codEstadoNull = true;
    private String codCondicOp;
    private boolean codCondicOpNull = true;
    private long idCondicGen;
    private boolean idCondicGenNull = true;
    private boolean flgTecLegal;
    private boolean flgTecLegalNull = true;
    private String codGrupoTec;
    private boolean codGrupoTecNull = true;
    private String codPrioridad;
    private boolean codPrioridadNull = true;
    private String codServEjec;
    private boolean codServEjecNull = true;
    private long idResponsable;
    private boolean idResponsableNull = true;
    private String codEquipoTbjo;
    private boolean codEquipoTbjoNull = true;
    private boolean flgDescargo;
    private boolean flgDescargoNull = true;
    private String tipoAislam;
    private boolean tipoAislamNull = true;
    private long diasMaxInicio;
    private boolean diasMaxInicioNull = true;
    private long diasMaxFinal;
    private boolean diasMaxFinalNull = true;
    private long codContratista;
    private boolean codContratistaNull = true;
    private long idPedido;
    private boolean idPedidoNull = true;
    private long diasRetrAma;
    private boolean diasRetrAmaNull = true;
    private long diasRetrRoj;
    private boolean diasRetrRojNull = true;
    /**
     * The duration is the only floating-point column and is bound as DOUBLE.
     */
    private double hrsDuracion;
    private boolean hrsDuracionNull = true;
    private String tipoActualiz;
    private boolean tipoActualizNull = true;
    /**
     * Despite the flg prefix this field is a String and is bound as VARCHAR, not converted to 1 or
     * 0.
     */
    private String flgCarencia;
    private boolean flgCarenciaNull = true;
    private boolean flgGenPeriod;
    private boolean flgGenPeriodNull = true;
    private boolean flgGenMedida;
    private boolean flgGenMedidaNull = true;
    private boolean flgGenContad;
    private boolean flgGenContadNull = true;
    private boolean flgGenCaso;
    private boolean flgGenCasoNull = true;
    private long idOtCurso;
    private boolean idOtCursoNull = true;
    private Date fecGenOt;
    private boolean fecGenOtNull = true;
    private long diasAdelanto;
    private boolean diasAdelantoNull = true;
    private Date fecLimiteGen;
    private boolean fecLimiteGenNull = true;
    private Date fecProximaGen;
    private boolean fecProximaGenNull = true;
    private String observaciones;
    private boolean observacionesNull = true;
    private long idReglamento;
    private boolean idReglamentoNull = true;
    private long idGrupoRelac;
    private boolean idGrupoRelacNull = true;
    private boolean flgAsociadas;
    private boolean flgAsociadasNull = true;
    private long idTipoTbjo;
    private boolean idTipoTbjoNull = true;
    private String tipoActuacion;
    private boolean tipoActuacionNull = true;
    private long idSecuencialEmpresa;
    private boolean idSecuencialEmpresaNull = true;
    private boolean flgInstruccSegur;
    private boolean flgInstruccSegurNull = true;
    private boolean flgCalendar;
    private boolean flgCalendarNull = true;
    private long calendarDayType;
    private boolean calendarDayTypeNull = true;
    private boolean flgOtPlan;
    private boolean flgOtPlanNull = true;
    /**
     * This version number is an ordinary column, separate from OPTIMIST_LOCK, and is written
     * exactly as set.
     */
    private long numVersion;
    private boolean numVersionNull = true;
    private String createUser;
    private boolean createUserNull = true;
    private boolean flgNotificacion;
    private boolean flgNotificacionNull = true;
    private boolean flgCalEntidad;
    private boolean flgCalEntidadNull = true;
    private String codAtribuible;
    private boolean codAtribuibleNull = true;
    private boolean flgGamaAutom;
    private boolean flgGamaAutomNull = true;
    private boolean flgOrdenMedidas;
    private boolean flgOrdenMedidasNull = true;
    private boolean flgSync;
    private boolean flgSyncNull = true;
    private boolean flgCerrarRonda;
    private String horProximaGen;

    // Writes a full row of the template table with an INSERT statement; the optimistic lock starts at 1.
    public boolean insertAll(Connection _connection) throws SQLException {
        // The column list fixes the binding order: OPTIMIST_LOCK is the 75th and last column. A
        // column added here needs its own block in the same position below, or every later value
        // lands in the wrong column.
        String sq = "INSERT INTO CENMAN_EM_PLANTILLAS(ID_PLANTILLA,ID_NODO_GESTION,ID_NODO_CONEXION,ID_PLANTA,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACCION_MTO,NUM_TAREA,DES_TRABAJO,DES_TRABAJO_X,ID_AGRUPACION,FLG_FISICO_FUNC,FEC_ENT_VIGOR,FEC_VENCIMIENTO,COD_ESTADO,COD_CONDIC_OP,ID_CONDIC_GEN,FLG_TEC_LEGAL,COD_GRUPO_TEC,COD_PRIORIDAD,COD_SERV_EJEC,ID_RESPONSABLE,COD_EQUIPO_TBJO,FLG_DESCARGO,TIPO_AISLAM,DIAS_MAX_INICIO,DIAS_MAX_FINAL,COD_CONTRATISTA,ID_PEDIDO,DIAS_RETR_AMA,DIAS_RETR_ROJ,HRS_DURACION,TIPO_ACTUALIZ,FLG_CARENCIA,FLG_GEN_PERIOD,FLG_GEN_MEDIDA,FLG_GEN_CONTAD,FLG_GEN_CASO,ID_OT_CURSO,FEC_GEN_OT,DIAS_ADELANTO,FEC_LIMITE_GEN,FEC_PROXIMA_GEN,OBSERVACIONES,ID_REGLAMENTO,ID_GRUPO_RELAC,FLG_ASOCIADAS,ID_TIPO_TBJO,TIPO_ACTUACION,ID_SECUENCIAL_EMPRESA,FLG_INSTRUCC_SEGUR,FLG_CALENDAR,CALENDAR_DAY_TYPE,FLG_OT_PLAN,NUM_VERSION,CREATE_USER,FLG_NOTIFICACION,FLG_CAL_ENTIDAD,COD_ATRIBUIBLE,FLG_GAMA_AUTOM,FLG_ORDEN_MEDIDAS,FLG_SYNC,FLG_CERRAR_RONDA,HOR_PROXIMA_GEN,FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_LGB,COD_TIPO_RUTINA,COD_TURNO,ID_TURNO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        PreparedStatement st = null;
        // This is the 1-based JDBC parameter index. Every block advances it exactly once, on both
        // the null and the value branch, so positions stay aligned whichever fields are null.
        int iIndex = 1;
        try {
            st = _connection.prepareStatement(sq);
            if (idPlantillaNull) {
                // Null numeric ids, counts and flags are all declared as NUMERIC.
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idPlantilla);
            }
            if (idNodoGestionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idNodoGestion);
            }
            if (idNodoConexionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idNodoConexion);
            }
            if (idPlantaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idPlanta);
            }
            if (idSecuencialInventarioNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idSecuencialInventario);
            }
            if (idSecuencialElementosNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idSecuencialElementos);
            }
            if (createDateNull) {
                // A null date is declared as DATE, while a present one is sent as a Timestamp.
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                // new Timestamp(getTime()) keeps the full millisecond value. For example, 1,000 ms
                // after the epoch becomes a Timestamp of 1,000 ms.
                st.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
            }
            if (updateDateNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
            }
            if (updateUserNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, updateUser);
            }
            if (updateProgramNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, updateProgram);
            }
            if (codAccionMtoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codAccionMto);
            }
            if (numTareaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, numTarea);
            }
            if (desTrabajoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, desTrabajo);
            }
            if (desTrabajoXNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, desTrabajoX);
            }
            if (idAgrupacionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idAgrupacion);
            }
            if (flgFisicoFuncNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                // true becomes 1 and false becomes 0. The same encoding is used for every boolean
                // column in this statement.
                st.setInt(iIndex++, flgFisicoFunc ? 1 : 0);
            }
            if (fecEntVigorNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecEntVigor.getTime()));
            }
            if (fecVencimientoNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecVencimiento.getTime()));
            }
            if (codEstadoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codEstado);
            }
            if (codCondicOpNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codCondicOp);
            }
            if (idCondicGenNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idCondicGen);
            }
            if (flgTecLegalNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgTecLegal ? 1 : 0);
            }
            if (codGrupoTecNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codGrupoTec);
            }
            if (codPrioridadNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codPrioridad);
            }
            if (codServEjecNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codServEjec);
            }
            if (idResponsableNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idResponsable);
            }
            if (codEquipoTbjoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codEquipoTbjo);
            }
            if (flgDescargoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgDescargo ? 1 : 0);
            }
            if (tipoAislamNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, tipoAislam);
            }
            if (diasMaxInicioNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasMaxInicio);
            }
            if (diasMaxFinalNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasMaxFinal);
            }
            if (codContratistaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, codContratista);
            }
            if (idPedidoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idPedido);
            }
            if (diasRetrAmaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasRetrAma);
            }
            if (diasRetrRojNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasRetrRoj);
            }
            if (hrsDuracionNull) {
                // The null type here is DOUBLE to match the setDouble used for a present value.
                st.setNull(iIndex++, java.sql.Types.DOUBLE);
            } else {
                st.setDouble(iIndex++, hrsDuracion);
            }
            if (tipoActualizNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, tipoActualiz);
            }
            if (flgCarenciaNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                // This is bound with setString; unlike the other flg columns, the value is passed
                // as text unchanged.
                st.setString(iIndex++, flgCarencia);
            }
            if (flgGenPeriodNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenPeriod ? 1 : 0);
            }
            if (flgGenMedidaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenMedida ? 1 : 0);
            }
            if (flgGenContadNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenContad ? 1 : 0);
            }
            if (flgGenCasoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenCaso ? 1 : 0);
            }
            if (idOtCursoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idOtCurso);
            }
            if (fecGenOtNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecGenOt.getTime()));
            }
            if (diasAdelantoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasAdelanto);
            }
            if (fecLimiteGenNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecLimiteGen.getTime()));
            }
            if (fecProximaGenNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecProximaGen.getTime()));
            }
            if (observacionesNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, observaciones);
            }
            if (idReglamentoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idReglamento);
            }
            if (idGrupoRelacNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idGrupoRelac);
            }
            if (flgAsociadasNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgAsociadas ? 1 : 0);
            }
            if (idTipoTbjoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idTipoTbjo);
            }
            if (tipoActuacionNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, tipoActuacion);
            }
            if (idSecuencialEmpresaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idSecuencialEmpresa);
            }
            if (flgInstruccSegurNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgInstruccSegur ? 1 : 0);
            }
            if (flgCalendarNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgCalendar ? 1 : 0);
            }
            if (calendarDayTypeNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, calendarDayType);
            }
            if (flgOtPlanNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgOtPlan ? 1 : 0);
            }
            if (numVersionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, numVersion);
            }
            if (createUserNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, createUser);
            }
            if (flgNotificacionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgNotificacion ? 1 : 0);
            }
            if (flgCalEntidadNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgCalEntidad ? 1 : 0);
            }
            if (codAtribuibleNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codAtribuible);
            }
            if (flgGamaAutomNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGamaAutom ? 1 : 0);
            }
            if (flgOrdenMedidasNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgOrdenMedidas ? 1 : 0);
            }
            if (flgSyncNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgSync ? 1 : 0);
            }
            if (flgCerrarRondaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgCerrarRonda ? 1 : 0);
            }
            // This time-related column is sent as a string, not as a date or timestamp.
            if (horProximaGenNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, horProximaGen);
            }
            if (flgMaintNtcModNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgMaintNtcMod ? 1 : 0);
            }
            if (flgMaintNtcGenNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgMaintNtcGen ? 1 : 0);
            }
            if (flgLgbNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgLgb ? 1 : 0);
            }
            if (codTipoRutinaNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codTipoRutina);
            }
            if (codTurnoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codTurno);
            }
            if (idTurnoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idTurno);
            }
            // OPTIMIST_LOCK is always written as 1, whatever the object held before, so every
            // newly inserted row starts its lock count at 1.
            st.setLong(iIndex++, 1L);
            // The in-memory lock is set to 1 before executeUpdate runs. If the insert throws, the
            // object still holds 1 even though no row was written.
            setOptimistLock(1L);
            // The affected-row count is not checked.
            st.executeUpdate();
        } finally {
            // The statement is closed on success and on failure alike. The null check covers
            // prepareStatement itself throwing before st is assigned.
            if (st != null) {
                st.close();
            }
        }
        // This is reached only when executeUpdate returns normally. On an SQLException the
        // modified flags are left as they were.
        resetModifiedFlags();
        // The result is always true; a failed insert never returns false and surfaces only as an
        // SQLException.
        return true;
    }

}
