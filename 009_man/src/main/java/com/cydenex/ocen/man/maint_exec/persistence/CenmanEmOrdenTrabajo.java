/*
 * Maps one row of the CENMAN_EM_ORDEN_TRABAJO table, keyed by ID_OT, onto an object that keeps
 * three things for each column: a value, a null flag and a modified flag. Setters record changes,
 * and insert and update then build SQL that names only the modified columns and bind the values in
 * the same order. loadResultSet, read and search fill objects from query rows and clear the
 * modified flags. An OPTIMIST_LOCK counter guards concurrent edits: insert writes 1, update and
 * delete match the row on both ID_OT and the held counter and throw GcgcCorruptedRegisterException
 * when no row matches, and update advances the counter. Static helpers count rows or take MAX/MIN
 * over caller-supplied criteria, and newId draws a key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * No constructor is declared, so the implicit one leaves every value at its Java default, every
 * Null flag true and every Modified flag false. An instance is then filled either through setters,
 * which mark columns for writing, or through loadResultSet, which leaves them unmarked.
 */
public class CenmanEmOrdenTrabajo
{
	/**
	 * Deletes by key only when the lock counter also matches. A row changed since it was read is
	 * therefore left alone, and delete reports the mismatch by throwing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column by key. loadResultSet then reads the values by column name, so the
	 * physical column order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT=?";

	/**
	 * Every column is mirrored by three fields: the value, a Null flag that starts true so a new
	 * object reads as all-NULL, and a Modified flag that starts false. insert and update emit only
	 * the columns whose Modified flag is set, with OPTIMIST_LOCK as the one exception.
	 */
	private long idOt;                              //0
	private boolean idOtNull = true;                    //0
	private boolean idOtModified = false;               //0
	private boolean aplicaListaDescargo;            //1
	private boolean aplicaListaDescargoNull = true;     //1
	private boolean aplicaListaDescargoModified = false; //1
	private String clasificacion;                   //2
	private boolean clasificacionNull = true;           //2
	private boolean clasificacionModified = false;      //2
	private String codAtribuible;                   //3
	private boolean codAtribuibleNull = true;           //3
	private boolean codAtribuibleModified = false;      //3
	private String codCentroGest;                   //4
	private boolean codCentroGestNull = true;           //4
	private boolean codCentroGestModified = false;      //4
	private String codCondicOp;                     //5
	private boolean codCondicOpNull = true;             //5
	private boolean codCondicOpModified = false;        //5
	private long codContratista;                    //6
	private boolean codContratistaNull = true;          //6
	private boolean codContratistaModified = false;     //6
	private String codDescarga;                     //7
	private boolean codDescargaNull = true;             //7
	private boolean codDescargaModified = false;        //7
	private String codEquipTbjo;                    //8
	private boolean codEquipTbjoNull = true;            //8
	private boolean codEquipTbjoModified = false;       //8
	private String codEstado;                       //9
	private boolean codEstadoNull = true;               //9
	private boolean codEstadoModified = false;          //9
	private String codEtiqueta;                     //10
	private boolean codEtiquetaNull = true;             //10
	private boolean codEtiquetaModified = false;        //10
	private String codExentoAutom;                  //11
	private boolean codExentoAutomNull = true;          //11
	private boolean codExentoAutomModified = false;     //11
	private String codFallo;                        //12
	private boolean codFalloNull = true;                //12
	private boolean codFalloModified = false;           //12
	private String codMotivo;                       //13
	private boolean codMotivoNull = true;               //13
	private boolean codMotivoModified = false;          //13
	private String codPrioridad;                    //14
	private boolean codPrioridadNull = true;            //14
	private boolean codPrioridadModified = false;       //14
	private String codServEjec;                     //15
	private boolean codServEjecNull = true;             //15
	private boolean codServEjecModified = false;        //15
	private String codServSolic;                    //16
	private boolean codServSolicNull = true;            //16
	private boolean codServSolicModified = false;       //16
	private String codSolicitante;                  //17
	private boolean codSolicitanteNull = true;          //17
	private boolean codSolicitanteModified = false;     //17
	private String codTipoRutina;                   //18
	private boolean codTipoRutinaNull = true;           //18
	private boolean codTipoRutinaModified = false;      //18
	private String codTurno;                        //19
	private boolean codTurnoNull = true;                //19
	private boolean codTurnoModified = false;           //19
	private String codUnidad;                       //20
	private boolean codUnidadNull = true;               //20
	private boolean codUnidadModified = false;          //20
	private String codUsuarioCarga;                 //21
	private boolean codUsuarioCargaNull = true;         //21
	private boolean codUsuarioCargaModified = false;    //21
	private String codUsuarioDescarga;              //22
	private boolean codUsuarioDescargaNull = true;      //22
	private boolean codUsuarioDescargaModified = false; //22
	private long codUsuarioPda;                     //23
	private boolean codUsuarioPdaNull = true;           //23
	private boolean codUsuarioPdaModified = false;      //23
	private long com;                               //24
	private boolean comNull = true;                     //24
	private boolean comModified = false;                //24
	private boolean comSap;                         //25
	private boolean comSapNull = true;                  //25
	private boolean comSapModified = false;             //25
	private boolean componenteCritico;              //26
	private boolean componenteCriticoNull = true;       //26
	private boolean componenteCriticoModified = false;  //26
	private double costeMaterialExterno;            //27
	private boolean costeMaterialExternoNull = true;    //27
	private boolean costeMaterialExternoModified = false; //27
	private double costeMaterialPropioEspecifi;     //28
	private boolean costeMaterialPropioEspecifiNull = true; //28
	private boolean costeMaterialPropioEspecifiModified = false; //28
	private double costeMaterialPropioGenerale;     //29
	private boolean costeMaterialPropioGeneraleNull = true; //29
	private boolean costeMaterialPropioGeneraleModified = false; //29
	private double costeOtrosExterno;               //30
	private boolean costeOtrosExternoNull = true;       //30
	private boolean costeOtrosExternoModified = false;  //30
	private double costeOtrosPropio;                //31
	private boolean costeOtrosPropioNull = true;        //31
	private boolean costeOtrosPropioModified = false;   //31
	private double costePersonalContrataAdmini;     //32
	private boolean costePersonalContrataAdminiNull = true; //32
	private boolean costePersonalContrataAdminiModified = false; //32
	private double costePersonalContrataTtoAl;      //33
	private boolean costePersonalContrataTtoAlNull = true; //33
	private boolean costePersonalContrataTtoAlModified = false; //33
	private double costePersonalPropio;             //34
	private boolean costePersonalPropioNull = true;     //34
	private boolean costePersonalPropioModified = false; //34
	private double costeUnidadesObra;               //35
	private boolean costeUnidadesObraNull = true;       //35
	private boolean costeUnidadesObraModified = false;  //35
	private String cubiculo;                        //36
	private boolean cubiculoNull = true;                //36
	private boolean cubiculoModified = false;           //36
	private String cuentaCble;                      //37
	private boolean cuentaCbleNull = true;              //37
	private boolean cuentaCbleModified = false;         //37
	private String denominacion;                    //38
	private boolean denominacionNull = true;            //38
	private boolean denominacionModified = false;       //38
	private String desTrabajo;                      //39
	private boolean desTrabajoNull = true;              //39
	private boolean desTrabajoModified = false;         //39
	private String desTrabajoX;                     //40
	private boolean desTrabajoXNull = true;             //40
	private boolean desTrabajoXModified = false;        //40
	private long diasRetrAma;                       //41
	private boolean diasRetrAmaNull = true;             //41
	private boolean diasRetrAmaModified = false;        //41
	private long diasRetrRoj;                       //42
	private boolean diasRetrRojNull = true;             //42
	private boolean diasRetrRojModified = false;        //42
	private String division;                        //43
	private boolean divisionNull = true;                //43
	private boolean divisionModified = false;           //43
	private double duracion;                        //44
	private boolean duracionNull = true;                //44
	private boolean duracionModified = false;           //44
	private String empresaPci;                      //45
	private boolean empresaPciNull = true;              //45
	private boolean empresaPciModified = false;         //45
	private long estadoAutorOt;                     //46
	private boolean estadoAutorOtNull = true;           //46
	private boolean estadoAutorOtModified = false;      //46
	private long estadoCumplimOt;                   //47
	private boolean estadoCumplimOtNull = true;         //47
	private boolean estadoCumplimOtModified = false;    //47
	private long estadoEjecOt;                      //48
	private boolean estadoEjecOtNull = true;            //48
	private boolean estadoEjecOtModified = false;       //48
	private String estadoPt1;                       //49
	private boolean estadoPt1Null = true;               //49
	private boolean estadoPt1Modified = false;          //49
	private Date fecCancelacionOt;                  //50
	private boolean fecCancelacionOtNull = true;        //50
	private boolean fecCancelacionOtModified = false;   //50
	private Date fecCargaRonda;                     //51
	private boolean fecCargaRondaNull = true;           //51
	private boolean fecCargaRondaModified = false;      //51
	private Date fecCierreOt;                       //52
	private boolean fecCierreOtNull = true;             //52
	private boolean fecCierreOtModified = false;        //52
	private Date fecDescargaRonda;                  //53
	private boolean fecDescargaRondaNull = true;        //53
	private boolean fecDescargaRondaModified = false;   //53
	private Timestamp fecGeneracionTs;              //54
	private boolean fecGeneracionTsNull = true;         //54
	private boolean fecGeneracionTsModified = false;    //54
	private Timestamp fecImpresionTs;               //55
	private boolean fecImpresionTsNull = true;          //55
	private boolean fecImpresionTsModified = false;     //55
	private Timestamp fecPrevFinalTs;               //56
	private boolean fecPrevFinalTsNull = true;          //56
	private boolean fecPrevFinalTsModified = false;     //56
	private Timestamp fecPrevInicioTs;              //57
	private boolean fecPrevInicioTsNull = true;         //57
	private boolean fecPrevInicioTsModified = false;    //57
	private Timestamp fecRealFinalTs;               //58
	private boolean fecRealFinalTsNull = true;          //58
	private boolean fecRealFinalTsModified = false;     //58
	private Timestamp fecRealInicioTs;              //59
	private boolean fecRealInicioTsNull = true;         //59
	private boolean fecRealInicioTsModified = false;    //59
	private Date fechaEnvioSap;                     //60
	private boolean fechaEnvioSapNull = true;           //60
	private boolean fechaEnvioSapModified = false;      //60
	private Date fechaModBatch;                     //61
	private boolean fechaModBatchNull = true;           //61
	private boolean fechaModBatchModified = false;      //61
	private String financialYearCode;               //62
	private boolean financialYearCodeNull = true;       //62
	private boolean financialYearCodeModified = false;  //62
	private boolean flgAveria;                      //63
	private boolean flgAveriaNull = true;               //63
	private boolean flgAveriaModified = false;          //63
	private boolean flgCerrarRonda;                 //64
	private boolean flgCerrarRondaNull = true;          //64
	private boolean flgCerrarRondaModified = false;     //64
	private boolean flgComConcedido;                //65
	private boolean flgComConcedidoNull = true;         //65
	private boolean flgComConcedidoModified = false;    //65
	private boolean flgConfBalance;                 //66
	private boolean flgConfBalanceNull = true;          //66
	private boolean flgConfBalanceModified = false;     //66
	private boolean flgCritico;                     //67
	private boolean flgCriticoNull = true;              //67
	private boolean flgCriticoModified = false;         //67
	private boolean flgDescargo;                    //68
	private boolean flgDescargoNull = true;             //68
	private boolean flgDescargoModified = false;        //68
	private boolean flgDespIncorr;                  //69
	private boolean flgDespIncorrNull = true;           //69
	private boolean flgDespIncorrModified = false;      //69
	private long flgEjecMobile;                     //70
	private boolean flgEjecMobileNull = true;           //70
	private boolean flgEjecMobileModified = false;      //70
	private boolean flgEnvioContratista;            //71
	private boolean flgEnvioContratistaNull = true;     //71
	private boolean flgEnvioContratistaModified = false; //71
	private boolean flgFisicoFunc;                  //72
	private boolean flgFisicoFuncNull = true;           //72
	private boolean flgFisicoFuncModified = false;      //72
	private boolean flgFueraPlazo;                  //73
	private boolean flgFueraPlazoNull = true;           //73
	private boolean flgFueraPlazoModified = false;      //73
	private boolean flgGamaAutom;                   //74
	private boolean flgGamaAutomNull = true;            //74
	private boolean flgGamaAutomModified = false;       //74
	private boolean flgGarantia;                    //75
	private boolean flgGarantiaNull = true;             //75
	private boolean flgGarantiaModified = false;        //75
	private boolean flgGestionarMobile;             //76
	private boolean flgGestionarMobileNull = true;      //76
	private boolean flgGestionarMobileModified = false; //76
	private boolean flgInstruccSegur;               //77
	private boolean flgInstruccSegurNull = true;        //77
	private boolean flgInstruccSegurModified = false;   //77
	private boolean flgLgb;                         //78
	private boolean flgLgbNull = true;                  //78
	private boolean flgLgbModified = false;             //78
	private boolean flgNotificacion;                //79
	private boolean flgNotificacionNull = true;         //79
	private boolean flgNotificacionModified = false;    //79
	private boolean flgNuevo;                       //80
	private boolean flgNuevoNull = true;                //80
	private boolean flgNuevoModified = false;           //80
	private boolean flgOrdenMedidas;                //81
	private boolean flgOrdenMedidasNull = true;         //81
	private boolean flgOrdenMedidasModified = false;    //81
	private boolean flgOtBloqueada;                 //82
	private boolean flgOtBloqueadaNull = true;          //82
	private boolean flgOtBloqueadaModified = false;     //82
	private boolean flgOtCorrectora;                //83
	private boolean flgOtCorrectoraNull = true;         //83
	private boolean flgOtCorrectoraModified = false;    //83
	private boolean flgOtMod;                       //84
	private boolean flgOtModNull = true;                //84
	private boolean flgOtModModified = false;           //84
	private boolean flgOtModBatch;                  //85
	private boolean flgOtModBatchNull = true;           //85
	private boolean flgOtModBatchModified = false;      //85
	private boolean flgPciRequerido;                //86
	private boolean flgPciRequeridoNull = true;         //86
	private boolean flgPciRequeridoModified = false;    //86
	private boolean flgProgramado;                  //87
	private boolean flgProgramadoNull = true;           //87
	private boolean flgProgramadoModified = false;      //87
	private boolean flgRechazada;                   //88
	private boolean flgRechazadaNull = true;            //88
	private boolean flgRechazadaModified = false;       //88
	private boolean flgRelevante;                   //89
	private boolean flgRelevanteNull = true;            //89
	private boolean flgRelevanteModified = false;       //89
	private boolean flgSendDocuments;               //90
	private boolean flgSendDocumentsNull = true;        //90
	private boolean flgSendDocumentsModified = false;   //90
	private boolean flgSendFinTrab;                 //91
	private boolean flgSendFinTrabNull = true;          //91
	private boolean flgSendFinTrabModified = false;     //91
	private boolean flgSendInfTecnico;              //92
	private boolean flgSendInfTecnicoNull = true;       //92
	private boolean flgSendInfTecnicoModified = false;  //92
	private boolean flgSendMeasures;                //93
	private boolean flgSendMeasuresNull = true;         //93
	private boolean flgSendMeasuresModified = false;    //93
	private boolean flgSendPersonal;                //94
	private boolean flgSendPersonalNull = true;         //94
	private boolean flgSendPersonalModified = false;    //94
	private boolean flgStatementSend;               //95
	private boolean flgStatementSendNull = true;        //95
	private boolean flgStatementSendModified = false;   //95
	private boolean flgSupervConsola;               //96
	private boolean flgSupervConsolaNull = true;        //96
	private boolean flgSupervConsolaModified = false;   //96
	private boolean flgTbjoSoldadura;               //97
	private boolean flgTbjoSoldaduraNull = true;        //97
	private boolean flgTbjoSoldaduraModified = false;   //97
	private boolean flgTipoImpresion;               //98
	private boolean flgTipoImpresionNull = true;        //98
	private boolean flgTipoImpresionModified = false;   //98
	private double horasPersonalExterno;            //99
	private boolean horasPersonalExternoNull = true;    //99
	private boolean horasPersonalExternoModified = false; //99
	private double horasPersonalPropio;             //100
	private boolean horasPersonalPropioNull = true;     //100
	private boolean horasPersonalPropioModified = false; //100
	private double horasTantoAlzado;                //101
	private boolean horasTantoAlzadoNull = true;        //101
	private boolean horasTantoAlzadoModified = false;   //101
	private double horasUnidadesObra;               //102
	private boolean horasUnidadesObraNull = true;       //102
	private boolean horasUnidadesObraModified = false;  //102
	private double horasZc;                         //103
	private boolean horasZcNull = true;                 //103
	private boolean horasZcModified = false;            //103
	private long idAccionMto;                       //104
	private boolean idAccionMtoNull = true;             //104
	private boolean idAccionMtoModified = false;        //104
	private long idAccionMtoCorrectivo;             //105
	private boolean idAccionMtoCorrectivoNull = true;   //105
	private boolean idAccionMtoCorrectivoModified = false; //105
	private long idAgrupacion;                      //106
	private boolean idAgrupacionNull = true;            //106
	private boolean idAgrupacionModified = false;       //106
	private long idCuadro;                          //107
	private boolean idCuadroNull = true;                //107
	private boolean idCuadroModified = false;           //107
	private long idElemOrig;                        //108
	private boolean idElemOrigNull = true;              //108
	private boolean idElemOrigModified = false;         //108
	private long idJefeTrabajoAnt;                  //109
	private boolean idJefeTrabajoAntNull = true;        //109
	private boolean idJefeTrabajoAntModified = false;   //109
	private long idNodoConexion;                    //110
	private boolean idNodoConexionNull = true;          //110
	private boolean idNodoConexionModified = false;     //110
	private long idNodoGestion;                     //111
	private boolean idNodoGestionNull = true;           //111
	private boolean idNodoGestionModified = false;      //111
	private long idOtPrincipal;                     //112
	private boolean idOtPrincipalNull = true;           //112
	private boolean idOtPrincipalModified = false;      //112
	private long idOtPrincipalCorrectiva;           //113
	private boolean idOtPrincipalCorrectivaNull = true; //113
	private boolean idOtPrincipalCorrectivaModified = false; //113
	private long idPadreRev;                        //114
	private boolean idPadreRevNull = true;              //114
	private boolean idPadreRevModified = false;         //114
	private long idPedido;                          //115
	private boolean idPedidoNull = true;                //115
	private boolean idPedidoModified = false;           //115
	private long idPlanta;                          //116
	private boolean idPlantaNull = true;                //116
	private boolean idPlantaModified = false;           //116
	private long idProyecto;                        //117
	private boolean idProyectoNull = true;              //117
	private boolean idProyectoModified = false;         //117
	private long idReglamento;                      //118
	private boolean idReglamentoNull = true;            //118
	private boolean idReglamentoModified = false;       //118
	private long idResponsable;                     //119
	private boolean idResponsableNull = true;           //119
	private boolean idResponsableModified = false;      //119
	private long idRevision;                        //120
	private boolean idRevisionNull = true;              //120
	private boolean idRevisionModified = false;         //120
	private long idSecuencialElementos;             //121
	private boolean idSecuencialElementosNull = true;   //121
	private boolean idSecuencialElementosModified = false; //121
	private long idSecuencialInventario;            //122
	private boolean idSecuencialInventarioNull = true;  //122
	private boolean idSecuencialInventarioModified = false; //122
	private long idSolicitud;                       //123
	private boolean idSolicitudNull = true;             //123
	private boolean idSolicitudModified = false;        //123
	private long idTipoTbjo;                        //124
	private boolean idTipoTbjoNull = true;              //124
	private boolean idTipoTbjoModified = false;         //124
	private long idUsuarioIngenMobile;              //125
	private boolean idUsuarioIngenMobileNull = true;    //125
	private boolean idUsuarioIngenMobileModified = false; //125
	private long idUsuarioSolicitante;              //126
	private boolean idUsuarioSolicitanteNull = true;    //126
	private boolean idUsuarioSolicitanteModified = false; //126
	private long idUsuarioSupervisor;               //127
	private boolean idUsuarioSupervisorNull = true;     //127
	private boolean idUsuarioSupervisorModified = false; //127
	private String motivoCancel;                    //128
	private boolean motivoCancelNull = true;            //128
	private boolean motivoCancelModified = false;       //128
	private String motivosSemaforo;                 //129
	private boolean motivosSemaforoNull = true;         //129
	private boolean motivosSemaforoModified = false;    //129
	private long numAccion;                         //130
	private boolean numAccionNull = true;               //130
	private boolean numAccionModified = false;          //130
	private long numAlarmas;                        //131
	private boolean numAlarmasNull = true;              //131
	private boolean numAlarmasModified = false;         //131
	private long numOt;                             //132
	private boolean numOtNull = true;                   //132
	private boolean numOtModified = false;              //132
	private String numOtExterno;                    //133
	private boolean numOtExternoNull = true;            //133
	private boolean numOtExternoModified = false;       //133
	private long numRonda;                          //134
	private boolean numRondaNull = true;                //134
	private boolean numRondaModified = false;           //134
	private String numeroPtr;                       //135
	private boolean numeroPtrNull = true;               //135
	private boolean numeroPtrModified = false;          //135
	private double numeroUnidadesObra;              //136
	private boolean numeroUnidadesObraNull = true;      //136
	private boolean numeroUnidadesObraModified = false; //136
	private String observaciones;                   //137
	private boolean observacionesNull = true;           //137
	private boolean observacionesModified = false;      //137
	private String observacionesGrupoFiltro;        //138
	private boolean observacionesGrupoFiltroNull = true; //138
	private boolean observacionesGrupoFiltroModified = false; //138
	private double peso;                            //139
	private boolean pesoNull = true;                    //139
	private boolean pesoModified = false;               //139
	private boolean ptr;                            //140
	private boolean ptrNull = true;                     //140
	private boolean ptrModified = false;                //140
	private long recursoPreventivo;                 //141
	private boolean recursoPreventivoNull = true;       //141
	private boolean recursoPreventivoModified = false;  //141
	private long reposicionDiaria;                  //142
	private boolean reposicionDiariaNull = true;        //142
	private boolean reposicionDiariaModified = false;   //142
	private String revision;                        //143
	private boolean revisionNull = true;                //143
	private boolean revisionModified = false;           //143
	private String subrevision;                     //144
	private boolean subrevisionNull = true;             //144
	private boolean subrevisionModified = false;        //144
	private String telefJefeTrab;                   //145
	private boolean telefJefeTrabNull = true;           //145
	private boolean telefJefeTrabModified = false;      //145
	private String tipoActuacion;                   //146
	private boolean tipoActuacionNull = true;           //146
	private boolean tipoActuacionModified = false;      //146
	private String tipoAislam;                      //147
	private boolean tipoAislamNull = true;              //147
	private boolean tipoAislamModified = false;         //147
	private String tipoPresup;                      //148
	private boolean tipoPresupNull = true;              //148
	private boolean tipoPresupModified = false;         //148
	private double trabajo;                         //149
	private boolean trabajoNull = true;                 //149
	private boolean trabajoModified = false;            //149
	private String ultimaAccionEjec;                //150
	private boolean ultimaAccionEjecNull = true;        //150
	private boolean ultimaAccionEjecModified = false;   //150
	private String usuarioPtr;                      //151
	private boolean usuarioPtrNull = true;              //151
	private boolean usuarioPtrModified = false;         //151
	private boolean vbpr;                           //152
	private boolean vbprNull = true;                    //152
	private boolean vbprModified = false;               //152
	private String vprTrs;                          //153
	private boolean vprTrsNull = true;                  //153
	private boolean vprTrsModified = false;             //153
	private Date createDate;                        //154
	private boolean createDateNull = true;              //154
	private boolean createDateModified = false;         //154
	private Date updateDate;                        //155
	private boolean updateDateNull = true;              //155
	private boolean updateDateModified = false;         //155
	private String updateUser;                      //156
	private boolean updateUserNull = true;              //156
	private boolean updateUserModified = false;         //156
	private String updateProgram;                   //157
	private boolean updateProgramNull = true;           //157
	private boolean updateProgramModified = false;      //157
	/**
	 * Lock counter as last read from or written to the row. update and delete put it in their
	 * WHERE clause, so it must still hold the value the database has for those calls to match.
	 */
	private long optimistLock;                      //158
	private boolean optimistLockNull = true;            //158
	private boolean optimistLockModified = false;       //158

	/**
	 * ID_OT is the row key. read binds it as its only parameter, and update and delete bind this
	 * field in their WHERE clause next to the lock counter. It is a NUMERIC column read with
	 * getLong and written with setLong, and newId fills it from a sequence through setIdOt.
	 * Because the WHERE uses the field's current value, changing it with setIdOt before update
	 * makes the statement look for the row under the new key.
	 */
	public long getIdOt()
	{
		return idOt; 
	}
	/**
	 * Setters follow one pattern: store the value, mark the column modified so the next insert or
	 * update includes it, and clear the Null flag. Marking happens even when the new value equals
	 * the old one.
	 */
	public void setIdOt(long _idOt)
	{
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}
	/**
	 * setNull zeroes the field and marks the column modified, so the next write sends an explicit
	 * NULL. A column that was never touched is left out of the statement instead.
	 */
	public void setNullIdOt()
	{
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}
	/**
	 * Primitive fields cannot hold null, so this flag is the only way to see whether ID_OT is
	 * NULL. A fresh object reports true because the flag starts true.
	 */
	public boolean isNullIdOt()
	{
		return idOtNull;
	}
	/**
	 * APLICA_LISTA_DESCARGO is a boolean held in a numeric column. insert and update bind 1 or 0
	 * with setInt, or NULL as Types.NUMERIC, and loadResultSet reads it back with getBoolean. A
	 * NULL column leaves the getter at false, so isNullAplicaListaDescargo is needed to tell NULL
	 * from 0.
	 */
	public boolean getAplicaListaDescargo()
	{
		return aplicaListaDescargo; 
	}
	public void setAplicaListaDescargo(boolean _aplicaListaDescargo)
	{
		aplicaListaDescargo = _aplicaListaDescargo;
		aplicaListaDescargoModified = true;
		aplicaListaDescargoNull = false;
	}
	public void setNullAplicaListaDescargo()
	{
		aplicaListaDescargo = false;
		aplicaListaDescargoModified = true;
		aplicaListaDescargoNull = true;
	}
	public boolean isNullAplicaListaDescargo()
	{
		return aplicaListaDescargoNull;
	}
	/**
	 * CLASIFICACION is a VARCHAR column. The getter never returns null: a null field and the
	 * four-character text "null" both come back as "", so callers cannot tell those cases apart
	 * through it and should use isNullClasificacion. copy, insert and update use the raw field,
	 * not the getter's result.
	 */
	public String getClasificacion()
	{
		if( clasificacion == null )
			return "";

		if( clasificacion.equals("null") )
			return "";

		return clasificacion; 
	}
	/**
	 * The Null flag is derived from the reference. Passing null therefore behaves like
	 * setNullClasificacion, while "" or "null" are stored and later written as real text; in every
	 * case the column is marked modified.
	 */
	public void setClasificacion(String _clasificacion)
	{
		clasificacion = _clasificacion;
		clasificacionModified = true;
		clasificacionNull = clasificacion == null;
	}
	public void setNullClasificacion()
	{
		clasificacion = null;
		clasificacionModified = true;
		clasificacionNull = true;
	}
	public boolean isNullClasificacion()
	{
		return clasificacionNull;
	}
	/**
	 * COD_ATRIBUIBLE follows the VARCHAR pattern. It is read with getString, written with
	 * setString or setNull(VARCHAR), and returned by the getter as "" when the field is null or
	 * holds the text "null".
	 */
	public String getCodAtribuible()
	{
		if( codAtribuible == null )
			return "";

		if( codAtribuible.equals("null") )
			return "";

		return codAtribuible; 
	}
	public void setCodAtribuible(String _codAtribuible)
	{
		codAtribuible = _codAtribuible;
		codAtribuibleModified = true;
		codAtribuibleNull = codAtribuible == null;
	}
	public void setNullCodAtribuible()
	{
		codAtribuible = null;
		codAtribuibleModified = true;
		codAtribuibleNull = true;
	}
	public boolean isNullCodAtribuible()
	{
		return codAtribuibleNull;
	}
	/**
	 * COD_CENTRO_GEST is a string column. Its getter maps null and the literal "null" to "", but
	 * insert and update still send the literal text, because they bind the field itself and test
	 * only the Null flag.
	 */
	public String getCodCentroGest()
	{
		if( codCentroGest == null )
			return "";

		if( codCentroGest.equals("null") )
			return "";

		return codCentroGest; 
	}
	public void setCodCentroGest(String _codCentroGest)
	{
		codCentroGest = _codCentroGest;
		codCentroGestModified = true;
		codCentroGestNull = codCentroGest == null;
	}
	public void setNullCodCentroGest()
	{
		codCentroGest = null;
		codCentroGestModified = true;
		codCentroGestNull = true;
	}
	public boolean isNullCodCentroGest()
	{
		return codCentroGestNull;
	}
	/**
	 * COD_CONDIC_OP uses string accessors with the same empty-string getter. The setter accepts
	 * null and then flags the column NULL, which insert and update send as setNull with
	 * Types.VARCHAR.
	 */
	public String getCodCondicOp()
	{
		if( codCondicOp == null )
			return "";

		if( codCondicOp.equals("null") )
			return "";

		return codCondicOp; 
	}
	public void setCodCondicOp(String _codCondicOp)
	{
		codCondicOp = _codCondicOp;
		codCondicOpModified = true;
		codCondicOpNull = codCondicOp == null;
	}
	public void setNullCodCondicOp()
	{
		codCondicOp = null;
		codCondicOpModified = true;
		codCondicOpNull = true;
	}
	public boolean isNullCodCondicOp()
	{
		return codCondicOpNull;
	}
	/**
	 * COD_CONTRATISTA is held as a long, unlike the string COD_ columns around it. It is bound
	 * with setLong and read with getLong, and a NULL reads back as 0 with the Null flag set.
	 */
	public long getCodContratista()
	{
		return codContratista; 
	}
	public void setCodContratista(long _codContratista)
	{
		codContratista = _codContratista;
		codContratistaModified = true;
		codContratistaNull = false;
	}
	public void setNullCodContratista()
	{
		codContratista = 0;
		codContratistaModified = true;
		codContratistaNull = true;
	}
	public boolean isNullCodContratista()
	{
		return codContratistaNull;
	}
	/**
	 * COD_DESCARGA is a VARCHAR column handled like the other codes. The getter hides null and
	 * "null" behind "", and only a real null reference passed to the setter makes the write send
	 * SQL NULL.
	 */
	public String getCodDescarga()
	{
		if( codDescarga == null )
			return "";

		if( codDescarga.equals("null") )
			return "";

		return codDescarga; 
	}
	public void setCodDescarga(String _codDescarga)
	{
		codDescarga = _codDescarga;
		codDescargaModified = true;
		codDescargaNull = codDescarga == null;
	}
	public void setNullCodDescarga()
	{
		codDescarga = null;
		codDescargaModified = true;
		codDescargaNull = true;
	}
	public boolean isNullCodDescarga()
	{
		return codDescargaNull;
	}
	/**
	 * COD_EQUIP_TBJO is a string column. Calling the setter with the value it already holds still
	 * marks it modified, so the next update rewrites it.
	 */
	public String getCodEquipTbjo()
	{
		if( codEquipTbjo == null )
			return "";

		if( codEquipTbjo.equals("null") )
			return "";

		return codEquipTbjo; 
	}
	public void setCodEquipTbjo(String _codEquipTbjo)
	{
		codEquipTbjo = _codEquipTbjo;
		codEquipTbjoModified = true;
		codEquipTbjoNull = codEquipTbjo == null;
	}
	public void setNullCodEquipTbjo()
	{
		codEquipTbjo = null;
		codEquipTbjoModified = true;
		codEquipTbjoNull = true;
	}
	public boolean isNullCodEquipTbjo()
	{
		return codEquipTbjoNull;
	}
	/**
	 * COD_ESTADO is a string column read with getString. After loadResultSet its Modified flag is
	 * false, so update leaves the value out unless a setter or setNull runs afterwards.
	 */
	public String getCodEstado()
	{
		if( codEstado == null )
			return "";

		if( codEstado.equals("null") )
			return "";

		return codEstado; 
	}
	public void setCodEstado(String _codEstado)
	{
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = codEstado == null;
	}
	public void setNullCodEstado()
	{
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	}
	/**
	 * COD_ETIQUETA has VARCHAR accessors. A fresh object has a null field and a Null flag of true,
	 * so the getter returns "" and an insert omits the column entirely until the setter is called.
	 */
	public String getCodEtiqueta()
	{
		if( codEtiqueta == null )
			return "";

		if( codEtiqueta.equals("null") )
			return "";

		return codEtiqueta; 
	}
	public void setCodEtiqueta(String _codEtiqueta)
	{
		codEtiqueta = _codEtiqueta;
		codEtiquetaModified = true;
		codEtiquetaNull = codEtiqueta == null;
	}
	public void setNullCodEtiqueta()
	{
		codEtiqueta = null;
		codEtiquetaModified = true;
		codEtiquetaNull = true;
	}
	public boolean isNullCodEtiqueta()
	{
		return codEtiquetaNull;
	}
	/**
	 * COD_EXENTO_AUTOM is a string column. setNull stores a null reference and marks the column
	 * modified, so the next insert or update writes an explicit NULL rather than skipping it.
	 */
	public String getCodExentoAutom()
	{
		if( codExentoAutom == null )
			return "";

		if( codExentoAutom.equals("null") )
			return "";

		return codExentoAutom; 
	}
	public void setCodExentoAutom(String _codExentoAutom)
	{
		codExentoAutom = _codExentoAutom;
		codExentoAutomModified = true;
		codExentoAutomNull = codExentoAutom == null;
	}
	public void setNullCodExentoAutom()
	{
		codExentoAutom = null;
		codExentoAutomModified = true;
		codExentoAutomNull = true;
	}
	public boolean isNullCodExentoAutom()
	{
		return codExentoAutomNull;
	}
	/**
	 * COD_FALLO is a string column. It is written with setString at the position that its place in
	 * the shared column order of insert and update gives it.
	 */
	public String getCodFallo()
	{
		if( codFallo == null )
			return "";

		if( codFallo.equals("null") )
			return "";

		return codFallo; 
	}
	public void setCodFallo(String _codFallo)
	{
		codFallo = _codFallo;
		codFalloModified = true;
		codFalloNull = codFallo == null;
	}
	public void setNullCodFallo()
	{
		codFallo = null;
		codFalloModified = true;
		codFalloNull = true;
	}
	public boolean isNullCodFallo()
	{
		return codFalloNull;
	}
	/**
	 * COD_MOTIVO is a string column. The getter's empty-string mapping applies only to what
	 * callers see; the stored field keeps whatever reference the setter or loadResultSet put
	 * there.
	 */
	public String getCodMotivo()
	{
		if( codMotivo == null )
			return "";

		if( codMotivo.equals("null") )
			return "";

		return codMotivo; 
	}
	public void setCodMotivo(String _codMotivo)
	{
		codMotivo = _codMotivo;
		codMotivoModified = true;
		codMotivoNull = codMotivo == null;
	}
	public void setNullCodMotivo()
	{
		codMotivo = null;
		codMotivoModified = true;
		codMotivoNull = true;
	}
	public boolean isNullCodMotivo()
	{
		return codMotivoNull;
	}
	/**
	 * COD_PRIORIDAD is a VARCHAR column with a null-safe getter that returns "" for a null field
	 * or the text "null". Use isNullCodPrioridad to test for a database NULL.
	 */
	public String getCodPrioridad()
	{
		if( codPrioridad == null )
			return "";

		if( codPrioridad.equals("null") )
			return "";

		return codPrioridad; 
	}
	public void setCodPrioridad(String _codPrioridad)
	{
		codPrioridad = _codPrioridad;
		codPrioridadModified = true;
		codPrioridadNull = codPrioridad == null;
	}
	public void setNullCodPrioridad()
	{
		codPrioridad = null;
		codPrioridadModified = true;
		codPrioridadNull = true;
	}
	public boolean isNullCodPrioridad()
	{
		return codPrioridadNull;
	}
	/**
	 * COD_SERV_EJEC has string accessors. copy passes the raw field to the new object's setter, so
	 * a stored text "null" survives copying even though the getter shows it as "".
	 */
	public String getCodServEjec()
	{
		if( codServEjec == null )
			return "";

		if( codServEjec.equals("null") )
			return "";

		return codServEjec; 
	}
	public void setCodServEjec(String _codServEjec)
	{
		codServEjec = _codServEjec;
		codServEjecModified = true;
		codServEjecNull = codServEjec == null;
	}
	public void setNullCodServEjec()
	{
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}
	public boolean isNullCodServEjec()
	{
		return codServEjecNull;
	}
	/**
	 * COD_SERV_SOLIC is a string column. loadResultSet reads it by name and takes its Null flag
	 * from wasNull right after the getString call.
	 */
	public String getCodServSolic()
	{
		if( codServSolic == null )
			return "";

		if( codServSolic.equals("null") )
			return "";

		return codServSolic; 
	}
	public void setCodServSolic(String _codServSolic)
	{
		codServSolic = _codServSolic;
		codServSolicModified = true;
		codServSolicNull = codServSolic == null;
	}
	public void setNullCodServSolic()
	{
		codServSolic = null;
		codServSolicModified = true;
		codServSolicNull = true;
	}
	public boolean isNullCodServSolic()
	{
		return codServSolicNull;
	}
	/**
	 * COD_SOLICITANTE is a string column with the usual getter, setter, setNull and isNull
	 * methods. The setter marks it modified even when passed null.
	 */
	public String getCodSolicitante()
	{
		if( codSolicitante == null )
			return "";

		if( codSolicitante.equals("null") )
			return "";

		return codSolicitante; 
	}
	public void setCodSolicitante(String _codSolicitante)
	{
		codSolicitante = _codSolicitante;
		codSolicitanteModified = true;
		codSolicitanteNull = codSolicitante == null;
	}
	public void setNullCodSolicitante()
	{
		codSolicitante = null;
		codSolicitanteModified = true;
		codSolicitanteNull = true;
	}
	public boolean isNullCodSolicitante()
	{
		return codSolicitanteNull;
	}
	/**
	 * COD_TIPO_RUTINA is a VARCHAR column written only when its Modified flag is set. The setters,
	 * setNull, copy (on the new object) and setModifiedFlags all set that flag.
	 */
	public String getCodTipoRutina()
	{
		if( codTipoRutina == null )
			return "";

		if( codTipoRutina.equals("null") )
			return "";

		return codTipoRutina; 
	}
	public void setCodTipoRutina(String _codTipoRutina)
	{
		codTipoRutina = _codTipoRutina;
		codTipoRutinaModified = true;
		codTipoRutinaNull = codTipoRutina == null;
	}
	public void setNullCodTipoRutina()
	{
		codTipoRutina = null;
		codTipoRutinaModified = true;
		codTipoRutinaNull = true;
	}
	public boolean isNullCodTipoRutina()
	{
		return codTipoRutinaNull;
	}
	/**
	 * COD_TURNO is a string column. An untouched value is left out of the insert, so the table's
	 * own default, if any, applies to the new row.
	 */
	public String getCodTurno()
	{
		if( codTurno == null )
			return "";

		if( codTurno.equals("null") )
			return "";

		return codTurno; 
	}
	public void setCodTurno(String _codTurno)
	{
		codTurno = _codTurno;
		codTurnoModified = true;
		codTurnoNull = codTurno == null;
	}
	public void setNullCodTurno()
	{
		codTurno = null;
		codTurnoModified = true;
		codTurnoNull = true;
	}
	public boolean isNullCodTurno()
	{
		return codTurnoNull;
	}
	/**
	 * COD_UNIDAD has string accessors. An empty string passed to the setter is kept as "" and
	 * written as such, since only null sets the Null flag.
	 */
	public String getCodUnidad()
	{
		if( codUnidad == null )
			return "";

		if( codUnidad.equals("null") )
			return "";

		return codUnidad; 
	}
	public void setCodUnidad(String _codUnidad)
	{
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = codUnidad == null;
	}
	public void setNullCodUnidad()
	{
		codUnidad = null;
		codUnidadModified = true;
		codUnidadNull = true;
	}
	public boolean isNullCodUnidad()
	{
		return codUnidadNull;
	}
	/**
	 * COD_USUARIO_CARGA is a string column. The getter returns "" for null, and
	 * isNullCodUsuarioCarga reports the flag set either from wasNull on load or from the setter's
	 * null test.
	 */
	public String getCodUsuarioCarga()
	{
		if( codUsuarioCarga == null )
			return "";

		if( codUsuarioCarga.equals("null") )
			return "";

		return codUsuarioCarga; 
	}
	public void setCodUsuarioCarga(String _codUsuarioCarga)
	{
		codUsuarioCarga = _codUsuarioCarga;
		codUsuarioCargaModified = true;
		codUsuarioCargaNull = codUsuarioCarga == null;
	}
	public void setNullCodUsuarioCarga()
	{
		codUsuarioCarga = null;
		codUsuarioCargaModified = true;
		codUsuarioCargaNull = true;
	}
	public boolean isNullCodUsuarioCarga()
	{
		return codUsuarioCargaNull;
	}
	/**
	 * COD_USUARIO_DESCARGA is a VARCHAR column handled exactly like COD_USUARIO_CARGA, bound with
	 * setString or setNull(VARCHAR) in insert and update.
	 */
	public String getCodUsuarioDescarga()
	{
		if( codUsuarioDescarga == null )
			return "";

		if( codUsuarioDescarga.equals("null") )
			return "";

		return codUsuarioDescarga; 
	}
	public void setCodUsuarioDescarga(String _codUsuarioDescarga)
	{
		codUsuarioDescarga = _codUsuarioDescarga;
		codUsuarioDescargaModified = true;
		codUsuarioDescargaNull = codUsuarioDescarga == null;
	}
	public void setNullCodUsuarioDescarga()
	{
		codUsuarioDescarga = null;
		codUsuarioDescargaModified = true;
		codUsuarioDescargaNull = true;
	}
	public boolean isNullCodUsuarioDescarga()
	{
		return codUsuarioDescargaNull;
	}
	/**
	 * COD_USUARIO_PDA is numeric, unlike the two string user codes before it. It is bound with
	 * setLong, read with getLong and returned as 0 when NULL.
	 */
	public long getCodUsuarioPda()
	{
		return codUsuarioPda; 
	}
	public void setCodUsuarioPda(long _codUsuarioPda)
	{
		codUsuarioPda = _codUsuarioPda;
		codUsuarioPdaModified = true;
		codUsuarioPdaNull = false;
	}
	public void setNullCodUsuarioPda()
	{
		codUsuarioPda = 0;
		codUsuarioPdaModified = true;
		codUsuarioPdaNull = true;
	}
	public boolean isNullCodUsuarioPda()
	{
		return codUsuarioPdaNull;
	}
	/**
	 * COM is a NUMERIC column mapped to a long. setNullCom zeroes the field, so a getter result of
	 * 0 may mean NULL or a stored zero, and isNullCom decides which.
	 */
	public long getCom()
	{
		return com; 
	}
	public void setCom(long _com)
	{
		com = _com;
		comModified = true;
		comNull = false;
	}
	public void setNullCom()
	{
		com = 0;
		comModified = true;
		comNull = true;
	}
	public boolean isNullCom()
	{
		return comNull;
	}
	/**
	 * COM_SAP is a boolean over a numeric column. It is written as 1 or 0 with setInt and as NULL
	 * with Types.NUMERIC, and read back with getBoolean.
	 */
	public boolean getComSap()
	{
		return comSap; 
	}
	public void setComSap(boolean _comSap)
	{
		comSap = _comSap;
		comSapModified = true;
		comSapNull = false;
	}
	public void setNullComSap()
	{
		comSap = false;
		comSapModified = true;
		comSapNull = true;
	}
	public boolean isNullComSap()
	{
		return comSapNull;
	}
	/**
	 * COMPONENTE_CRITICO is another boolean stored as 1/0. setNull resets the field to false and
	 * sets the Null flag, so a later write sends NULL rather than 0.
	 */
	public boolean getComponenteCritico()
	{
		return componenteCritico; 
	}
	public void setComponenteCritico(boolean _componenteCritico)
	{
		componenteCritico = _componenteCritico;
		componenteCriticoModified = true;
		componenteCriticoNull = false;
	}
	public void setNullComponenteCritico()
	{
		componenteCritico = false;
		componenteCriticoModified = true;
		componenteCriticoNull = true;
	}
	public boolean isNullComponenteCritico()
	{
		return componenteCriticoNull;
	}
	/**
	 * COSTE_MATERIAL_EXTERNO is a double, bound with setDouble and read with getDouble. A NULL
	 * column yields 0.0 with the Null flag set, and this class applies no rounding or scale.
	 */
	public double getCosteMaterialExterno()
	{
		return costeMaterialExterno; 
	}
	public void setCosteMaterialExterno(double _costeMaterialExterno)
	{
		costeMaterialExterno = _costeMaterialExterno;
		costeMaterialExternoModified = true;
		costeMaterialExternoNull = false;
	}
	public void setNullCosteMaterialExterno()
	{
		costeMaterialExterno = 0;
		costeMaterialExternoModified = true;
		costeMaterialExternoNull = true;
	}
	public boolean isNullCosteMaterialExterno()
	{
		return costeMaterialExternoNull;
	}
	/**
	 * COSTE_MATERIAL_PROPIO_ESPECIFI has double accessors. The value passes to the statement
	 * unchanged, so any precision limits come from the column definition.
	 */
	public double getCosteMaterialPropioEspecifi()
	{
		return costeMaterialPropioEspecifi; 
	}
	public void setCosteMaterialPropioEspecifi(double _costeMaterialPropioEspecifi)
	{
		costeMaterialPropioEspecifi = _costeMaterialPropioEspecifi;
		costeMaterialPropioEspecifiModified = true;
		costeMaterialPropioEspecifiNull = false;
	}
	public void setNullCosteMaterialPropioEspecifi()
	{
		costeMaterialPropioEspecifi = 0;
		costeMaterialPropioEspecifiModified = true;
		costeMaterialPropioEspecifiNull = true;
	}
	public boolean isNullCosteMaterialPropioEspecifi()
	{
		return costeMaterialPropioEspecifiNull;
	}
	/**
	 * COSTE_MATERIAL_PROPIO_GENERALE has double accessors following the NUMERIC pattern: setNull
	 * writes Types.NUMERIC, and the getter returns 0 while the column is null.
	 */
	public double getCosteMaterialPropioGenerale()
	{
		return costeMaterialPropioGenerale; 
	}
	public void setCosteMaterialPropioGenerale(double _costeMaterialPropioGenerale)
	{
		costeMaterialPropioGenerale = _costeMaterialPropioGenerale;
		costeMaterialPropioGeneraleModified = true;
		costeMaterialPropioGeneraleNull = false;
	}
	public void setNullCosteMaterialPropioGenerale()
	{
		costeMaterialPropioGenerale = 0;
		costeMaterialPropioGeneraleModified = true;
		costeMaterialPropioGeneraleNull = true;
	}
	public boolean isNullCosteMaterialPropioGenerale()
	{
		return costeMaterialPropioGeneraleNull;
	}
	/**
	 * COSTE_OTROS_EXTERNO is a double column. setNullCosteOtrosExterno stores 0, but the Null flag
	 * makes insert and update send NULL instead of that 0.
	 */
	public double getCosteOtrosExterno()
	{
		return costeOtrosExterno; 
	}
	public void setCosteOtrosExterno(double _costeOtrosExterno)
	{
		costeOtrosExterno = _costeOtrosExterno;
		costeOtrosExternoModified = true;
		costeOtrosExternoNull = false;
	}
	public void setNullCosteOtrosExterno()
	{
		costeOtrosExterno = 0;
		costeOtrosExternoModified = true;
		costeOtrosExternoNull = true;
	}
	public boolean isNullCosteOtrosExterno()
	{
		return costeOtrosExternoNull;
	}
	/**
	 * COSTE_OTROS_PROPIO has double accessors. After loadResultSet the Null flag equals wasNull
	 * for this column, read right after getDouble.
	 */
	public double getCosteOtrosPropio()
	{
		return costeOtrosPropio; 
	}
	public void setCosteOtrosPropio(double _costeOtrosPropio)
	{
		costeOtrosPropio = _costeOtrosPropio;
		costeOtrosPropioModified = true;
		costeOtrosPropioNull = false;
	}
	public void setNullCosteOtrosPropio()
	{
		costeOtrosPropio = 0;
		costeOtrosPropioModified = true;
		costeOtrosPropioNull = true;
	}
	public boolean isNullCosteOtrosPropio()
	{
		return costeOtrosPropioNull;
	}
	/**
	 * COSTE_PERSONAL_CONTRATA_ADMINI is a double column. The column name ends in ADMINI exactly as
	 * spelled in insert, update and loadResultSet, so renaming it means changing all three places.
	 */
	public double getCostePersonalContrataAdmini()
	{
		return costePersonalContrataAdmini; 
	}
	public void setCostePersonalContrataAdmini(double _costePersonalContrataAdmini)
	{
		costePersonalContrataAdmini = _costePersonalContrataAdmini;
		costePersonalContrataAdminiModified = true;
		costePersonalContrataAdminiNull = false;
	}
	public void setNullCostePersonalContrataAdmini()
	{
		costePersonalContrataAdmini = 0;
		costePersonalContrataAdminiModified = true;
		costePersonalContrataAdminiNull = true;
	}
	public boolean isNullCostePersonalContrataAdmini()
	{
		return costePersonalContrataAdminiNull;
	}
	/**
	 * COSTE_PERSONAL_CONTRATA_TTO_AL is a double column bound with setDouble. To clear it a caller
	 * must call setNull, since setting 0 writes a real zero.
	 */
	public double getCostePersonalContrataTtoAl()
	{
		return costePersonalContrataTtoAl; 
	}
	public void setCostePersonalContrataTtoAl(double _costePersonalContrataTtoAl)
	{
		costePersonalContrataTtoAl = _costePersonalContrataTtoAl;
		costePersonalContrataTtoAlModified = true;
		costePersonalContrataTtoAlNull = false;
	}
	public void setNullCostePersonalContrataTtoAl()
	{
		costePersonalContrataTtoAl = 0;
		costePersonalContrataTtoAlModified = true;
		costePersonalContrataTtoAlNull = true;
	}
	public boolean isNullCostePersonalContrataTtoAl()
	{
		return costePersonalContrataTtoAlNull;
	}
	/**
	 * COSTE_PERSONAL_PROPIO is a double column with the same null handling. copy carries both the
	 * number and the Null flag to the new object.
	 */
	public double getCostePersonalPropio()
	{
		return costePersonalPropio; 
	}
	public void setCostePersonalPropio(double _costePersonalPropio)
	{
		costePersonalPropio = _costePersonalPropio;
		costePersonalPropioModified = true;
		costePersonalPropioNull = false;
	}
	public void setNullCostePersonalPropio()
	{
		costePersonalPropio = 0;
		costePersonalPropioModified = true;
		costePersonalPropioNull = true;
	}
	public boolean isNullCostePersonalPropio()
	{
		return costePersonalPropioNull;
	}
	/**
	 * COSTE_UNIDADES_OBRA has double accessors. The getter returns the raw field, so after setNull
	 * it reads 0.0.
	 */
	public double getCosteUnidadesObra()
	{
		return costeUnidadesObra; 
	}
	public void setCosteUnidadesObra(double _costeUnidadesObra)
	{
		costeUnidadesObra = _costeUnidadesObra;
		costeUnidadesObraModified = true;
		costeUnidadesObraNull = false;
	}
	public void setNullCosteUnidadesObra()
	{
		costeUnidadesObra = 0;
		costeUnidadesObraModified = true;
		costeUnidadesObraNull = true;
	}
	public boolean isNullCosteUnidadesObra()
	{
		return costeUnidadesObraNull;
	}
	/**
	 * CUBICULO is a VARCHAR column with the empty-string getter. Values pass through without
	 * trimming or length checks, so only the database enforces the column size.
	 */
	public String getCubiculo()
	{
		if( cubiculo == null )
			return "";

		if( cubiculo.equals("null") )
			return "";

		return cubiculo; 
	}
	public void setCubiculo(String _cubiculo)
	{
		cubiculo = _cubiculo;
		cubiculoModified = true;
		cubiculoNull = cubiculo == null;
	}
	public void setNullCubiculo()
	{
		cubiculo = null;
		cubiculoModified = true;
		cubiculoNull = true;
	}
	public boolean isNullCubiculo()
	{
		return cubiculoNull;
	}
	/**
	 * CUENTA_CBLE is a string column. The setter does no validation, so a value the database
	 * rejects surfaces only as an SQLException from insert or update.
	 */
	public String getCuentaCble()
	{
		if( cuentaCble == null )
			return "";

		if( cuentaCble.equals("null") )
			return "";

		return cuentaCble; 
	}
	public void setCuentaCble(String _cuentaCble)
	{
		cuentaCble = _cuentaCble;
		cuentaCbleModified = true;
		cuentaCbleNull = cuentaCble == null;
	}
	public void setNullCuentaCble()
	{
		cuentaCble = null;
		cuentaCbleModified = true;
		cuentaCbleNull = true;
	}
	public boolean isNullCuentaCble()
	{
		return cuentaCbleNull;
	}
	/**
	 * DENOMINACION has string accessors. The getter returns "" for a null field or the text
	 * "null", and the setter flags NULL only for a null reference.
	 */
	public String getDenominacion()
	{
		if( denominacion == null )
			return "";

		if( denominacion.equals("null") )
			return "";

		return denominacion; 
	}
	public void setDenominacion(String _denominacion)
	{
		denominacion = _denominacion;
		denominacionModified = true;
		denominacionNull = denominacion == null;
	}
	public void setNullDenominacion()
	{
		denominacion = null;
		denominacionModified = true;
		denominacionNull = true;
	}
	public boolean isNullDenominacion()
	{
		return denominacionNull;
	}
	/**
	 * DES_TRABAJO is a VARCHAR column read with getString. Text of any length goes to setString as
	 * is, and the database decides whether it fits.
	 */
	public String getDesTrabajo()
	{
		if( desTrabajo == null )
			return "";

		if( desTrabajo.equals("null") )
			return "";

		return desTrabajo; 
	}
	public void setDesTrabajo(String _desTrabajo)
	{
		desTrabajo = _desTrabajo;
		desTrabajoModified = true;
		desTrabajoNull = desTrabajo == null;
	}
	public void setNullDesTrabajo()
	{
		desTrabajo = null;
		desTrabajoModified = true;
		desTrabajoNull = true;
	}
	public boolean isNullDesTrabajo()
	{
		return desTrabajoNull;
	}
	/**
	 * DES_TRABAJO_X is a separate string column from DES_TRABAJO with its own three fields;
	 * setting one does not touch the other.
	 */
	public String getDesTrabajoX()
	{
		if( desTrabajoX == null )
			return "";

		if( desTrabajoX.equals("null") )
			return "";

		return desTrabajoX; 
	}
	public void setDesTrabajoX(String _desTrabajoX)
	{
		desTrabajoX = _desTrabajoX;
		desTrabajoXModified = true;
		desTrabajoXNull = desTrabajoX == null;
	}
	public void setNullDesTrabajoX()
	{
		desTrabajoX = null;
		desTrabajoXModified = true;
		desTrabajoXNull = true;
	}
	public boolean isNullDesTrabajoX()
	{
		return desTrabajoXNull;
	}
	/**
	 * DIAS_RETR_AMA is a long column bound with setLong. NULL reads as 0 and shows only through
	 * isNullDiasRetrAma.
	 */
	public long getDiasRetrAma()
	{
		return diasRetrAma; 
	}
	public void setDiasRetrAma(long _diasRetrAma)
	{
		diasRetrAma = _diasRetrAma;
		diasRetrAmaModified = true;
		diasRetrAmaNull = false;
	}
	public void setNullDiasRetrAma()
	{
		diasRetrAma = 0;
		diasRetrAmaModified = true;
		diasRetrAmaNull = true;
	}
	public boolean isNullDiasRetrAma()
	{
		return diasRetrAmaNull;
	}
	/**
	 * DIAS_RETR_ROJ is a long column with its own Null and Modified flags, independent of
	 * DIAS_RETR_AMA. Nothing here compares the two.
	 */
	public long getDiasRetrRoj()
	{
		return diasRetrRoj; 
	}
	public void setDiasRetrRoj(long _diasRetrRoj)
	{
		diasRetrRoj = _diasRetrRoj;
		diasRetrRojModified = true;
		diasRetrRojNull = false;
	}
	public void setNullDiasRetrRoj()
	{
		diasRetrRoj = 0;
		diasRetrRojModified = true;
		diasRetrRojNull = true;
	}
	public boolean isNullDiasRetrRoj()
	{
		return diasRetrRojNull;
	}
	/**
	 * DIVISION is a string column with the standard accessors. Like every VARCHAR here, a null
	 * write goes through setNull(Types.VARCHAR).
	 */
	public String getDivision()
	{
		if( division == null )
			return "";

		if( division.equals("null") )
			return "";

		return division; 
	}
	public void setDivision(String _division)
	{
		division = _division;
		divisionModified = true;
		divisionNull = division == null;
	}
	public void setNullDivision()
	{
		division = null;
		divisionModified = true;
		divisionNull = true;
	}
	public boolean isNullDivision()
	{
		return divisionNull;
	}
	/**
	 * DURACION is a double column. Values are sent with setDouble, so fractional amounts such as
	 * 1.5 are kept as given.
	 */
	public double getDuracion()
	{
		return duracion; 
	}
	public void setDuracion(double _duracion)
	{
		duracion = _duracion;
		duracionModified = true;
		duracionNull = false;
	}
	public void setNullDuracion()
	{
		duracion = 0;
		duracionModified = true;
		duracionNull = true;
	}
	public boolean isNullDuracion()
	{
		return duracionNull;
	}
	/**
	 * EMPRESA_PCI is a string column whose getter and null test follow the VARCHAR pattern used
	 * throughout the class.
	 */
	public String getEmpresaPci()
	{
		if( empresaPci == null )
			return "";

		if( empresaPci.equals("null") )
			return "";

		return empresaPci; 
	}
	public void setEmpresaPci(String _empresaPci)
	{
		empresaPci = _empresaPci;
		empresaPciModified = true;
		empresaPciNull = empresaPci == null;
	}
	public void setNullEmpresaPci()
	{
		empresaPci = null;
		empresaPciModified = true;
		empresaPciNull = true;
	}
	public boolean isNullEmpresaPci()
	{
		return empresaPciNull;
	}
	/**
	 * ESTADO_AUTOR_OT is a numeric state held as a long. This class stores any long value and
	 * checks it against no set of allowed states.
	 */
	public long getEstadoAutorOt()
	{
		return estadoAutorOt; 
	}
	public void setEstadoAutorOt(long _estadoAutorOt)
	{
		estadoAutorOt = _estadoAutorOt;
		estadoAutorOtModified = true;
		estadoAutorOtNull = false;
	}
	public void setNullEstadoAutorOt()
	{
		estadoAutorOt = 0;
		estadoAutorOtModified = true;
		estadoAutorOtNull = true;
	}
	public boolean isNullEstadoAutorOt()
	{
		return estadoAutorOtNull;
	}
	/**
	 * ESTADO_CUMPLIM_OT is a long column. A 0 from the getter may be NULL, so check
	 * isNullEstadoCumplimOt before treating it as a state.
	 */
	public long getEstadoCumplimOt()
	{
		return estadoCumplimOt; 
	}
	public void setEstadoCumplimOt(long _estadoCumplimOt)
	{
		estadoCumplimOt = _estadoCumplimOt;
		estadoCumplimOtModified = true;
		estadoCumplimOtNull = false;
	}
	public void setNullEstadoCumplimOt()
	{
		estadoCumplimOt = 0;
		estadoCumplimOtModified = true;
		estadoCumplimOtNull = true;
	}
	public boolean isNullEstadoCumplimOt()
	{
		return estadoCumplimOtNull;
	}
	/**
	 * ESTADO_EJEC_OT has long accessors, bound with setLong or setNull(NUMERIC) and read with
	 * getLong.
	 */
	public long getEstadoEjecOt()
	{
		return estadoEjecOt; 
	}
	public void setEstadoEjecOt(long _estadoEjecOt)
	{
		estadoEjecOt = _estadoEjecOt;
		estadoEjecOtModified = true;
		estadoEjecOtNull = false;
	}
	public void setNullEstadoEjecOt()
	{
		estadoEjecOt = 0;
		estadoEjecOtModified = true;
		estadoEjecOtNull = true;
	}
	public boolean isNullEstadoEjecOt()
	{
		return estadoEjecOtNull;
	}
	/**
	 * ESTADO_PT1 is a string column, unlike the three numeric ESTADO_*_OT columns before it. Its
	 * getter returns "" for null.
	 */
	public String getEstadoPt1()
	{
		if( estadoPt1 == null )
			return "";

		if( estadoPt1.equals("null") )
			return "";

		return estadoPt1; 
	}
	public void setEstadoPt1(String _estadoPt1)
	{
		estadoPt1 = _estadoPt1;
		estadoPt1Modified = true;
		estadoPt1Null = estadoPt1 == null;
	}
	public void setNullEstadoPt1()
	{
		estadoPt1 = null;
		estadoPt1Modified = true;
		estadoPt1Null = true;
	}
	public boolean isNullEstadoPt1()
	{
		return estadoPt1Null;
	}
	/**
	 * FEC_CANCELACION_OT is a date column held as java.sql.Date. Writes bind it as a Timestamp
	 * built from getTime(), so any time part the object carries reaches the database, and a NULL
	 * goes out as Types.DATE. The getter returns the stored reference itself, or null.
	 */
	public Date getFecCancelacionOt()
	{
		return fecCancelacionOt; 
	}
	/**
	 * The value goes through SQLLanguageHelper.simpleDateWithoutTime before being stored, and the
	 * Null flag is taken from the helper's result rather than from the argument.
	 */
	public void setFecCancelacionOt(Date _fecCancelacionOt)
	{
		fecCancelacionOt = SQLLanguageHelper.simpleDateWithoutTime(_fecCancelacionOt);
		fecCancelacionOtModified = true;
		fecCancelacionOtNull = fecCancelacionOt == null;
	}
	/**
	 * Stores the argument as is, skipping SQLLanguageHelper. copy uses this variant so the copied
	 * date keeps exactly the value the source held.
	 */
	public void setFecCancelacionOtExtended(Date _fecCancelacionOt)
	{
		fecCancelacionOt = _fecCancelacionOt;
		fecCancelacionOtModified = true;
		fecCancelacionOtNull = fecCancelacionOt == null;
	}
	public void setNullFecCancelacionOt()
	{
		fecCancelacionOt = null;
		fecCancelacionOtModified = true;
		fecCancelacionOtNull = true;
	}
	public boolean isNullFecCancelacionOt()
	{
		return fecCancelacionOtNull;
	}
	/**
	 * FEC_CARGA_RONDA is a date column with three ways to set it: the helper-processed setter, the
	 * Extended setter that stores the argument untouched, and setNull.
	 */
	public Date getFecCargaRonda()
	{
		return fecCargaRonda; 
	}
	/**
	 * Routes the argument through simpleDateWithoutTime; whether the column ends up flagged NULL
	 * depends on what the helper returns.
	 */
	public void setFecCargaRonda(Date _fecCargaRonda)
	{
		fecCargaRonda = SQLLanguageHelper.simpleDateWithoutTime(_fecCargaRonda);
		fecCargaRondaModified = true;
		fecCargaRondaNull = fecCargaRonda == null;
	}
	/**
	 * Keeps the caller's Date reference directly, so later changes to that mutable object also
	 * change this field.
	 */
	public void setFecCargaRondaExtended(Date _fecCargaRonda)
	{
		fecCargaRonda = _fecCargaRonda;
		fecCargaRondaModified = true;
		fecCargaRondaNull = fecCargaRonda == null;
	}
	public void setNullFecCargaRonda()
	{
		fecCargaRonda = null;
		fecCargaRondaModified = true;
		fecCargaRondaNull = true;
	}
	public boolean isNullFecCargaRonda()
	{
		return fecCargaRondaNull;
	}
	/**
	 * FEC_CIERRE_OT is a java.sql.Date column. loadResultSet builds a new Date from getDate's
	 * milliseconds, and writes send a Timestamp of the same milliseconds.
	 */
	public Date getFecCierreOt()
	{
		return fecCierreOt; 
	}
	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. Use the
	 * Extended setter to keep the value exactly as passed.
	 */
	public void setFecCierreOt(Date _fecCierreOt)
	{
		fecCierreOt = SQLLanguageHelper.simpleDateWithoutTime(_fecCierreOt);
		fecCierreOtModified = true;
		fecCierreOtNull = fecCierreOt == null;
	}
	/**
	 * Stores the value directly, without the helper. copy relies on this for this column.
	 */
	public void setFecCierreOtExtended(Date _fecCierreOt)
	{
		fecCierreOt = _fecCierreOt;
		fecCierreOtModified = true;
		fecCierreOtNull = fecCierreOt == null;
	}
	public void setNullFecCierreOt()
	{
		fecCierreOt = null;
		fecCierreOtModified = true;
		fecCierreOtNull = true;
	}
	public boolean isNullFecCierreOt()
	{
		return fecCierreOtNull;
	}
	/**
	 * FEC_DESCARGA_RONDA has date accessors matching FEC_CARGA_RONDA. A null reads back from the
	 * getter as a null reference, with the flag set.
	 */
	public Date getFecDescargaRonda()
	{
		return fecDescargaRonda; 
	}
	/**
	 * The helper's output, not the argument, decides both the stored value and the Null flag.
	 */
	public void setFecDescargaRonda(Date _fecDescargaRonda)
	{
		fecDescargaRonda = SQLLanguageHelper.simpleDateWithoutTime(_fecDescargaRonda);
		fecDescargaRondaModified = true;
		fecDescargaRondaNull = fecDescargaRonda == null;
	}
	/**
	 * Stores the argument untouched and marks the column modified.
	 */
	public void setFecDescargaRondaExtended(Date _fecDescargaRonda)
	{
		fecDescargaRonda = _fecDescargaRonda;
		fecDescargaRondaModified = true;
		fecDescargaRondaNull = fecDescargaRonda == null;
	}
	public void setNullFecDescargaRonda()
	{
		fecDescargaRonda = null;
		fecDescargaRondaModified = true;
		fecDescargaRondaNull = true;
	}
	public boolean isNullFecDescargaRonda()
	{
		return fecDescargaRondaNull;
	}
	/**
	 * FEC_GENERACION_TS is a timestamp column. Unlike the date columns it has no helper and no
	 * Extended setter: the object is bound directly with setTimestamp, a NULL goes out as
	 * Types.TIMESTAMP, and loadResultSet reads it with getTimestamp.
	 */
	public Timestamp getFecGeneracionTs()
	{
		return fecGeneracionTs; 
	}
	public void setFecGeneracionTs(Timestamp _fecGeneracionTs)
	{
		fecGeneracionTs = _fecGeneracionTs;
		fecGeneracionTsModified = true;
		fecGeneracionTsNull = fecGeneracionTs == null;
	}
	public void setNullFecGeneracionTs()
	{
		fecGeneracionTs = null;
		fecGeneracionTsModified = true;
		fecGeneracionTsNull = true;
	}
	public boolean isNullFecGeneracionTs()
	{
		return fecGeneracionTsNull;
	}
	/**
	 * FEC_IMPRESION_TS is a Timestamp column stored by reference. The setter derives the Null flag
	 * from the argument, so passing null is the same as calling setNull.
	 */
	public Timestamp getFecImpresionTs()
	{
		return fecImpresionTs; 
	}
	public void setFecImpresionTs(Timestamp _fecImpresionTs)
	{
		fecImpresionTs = _fecImpresionTs;
		fecImpresionTsModified = true;
		fecImpresionTsNull = fecImpresionTs == null;
	}
	public void setNullFecImpresionTs()
	{
		fecImpresionTs = null;
		fecImpresionTsModified = true;
		fecImpresionTsNull = true;
	}
	public boolean isNullFecImpresionTs()
	{
		return fecImpresionTsNull;
	}
	/**
	 * FEC_PREV_FINAL_TS has Timestamp accessors. Nothing here checks it against
	 * FEC_PREV_INICIO_TS, so the order of the two is up to callers.
	 */
	public Timestamp getFecPrevFinalTs()
	{
		return fecPrevFinalTs; 
	}
	public void setFecPrevFinalTs(Timestamp _fecPrevFinalTs)
	{
		fecPrevFinalTs = _fecPrevFinalTs;
		fecPrevFinalTsModified = true;
		fecPrevFinalTsNull = fecPrevFinalTs == null;
	}
	public void setNullFecPrevFinalTs()
	{
		fecPrevFinalTs = null;
		fecPrevFinalTsModified = true;
		fecPrevFinalTsNull = true;
	}
	public boolean isNullFecPrevFinalTs()
	{
		return fecPrevFinalTsNull;
	}
	/**
	 * FEC_PREV_INICIO_TS is a Timestamp column, bound with setTimestamp using the object as given.
	 */
	public Timestamp getFecPrevInicioTs()
	{
		return fecPrevInicioTs; 
	}
	public void setFecPrevInicioTs(Timestamp _fecPrevInicioTs)
	{
		fecPrevInicioTs = _fecPrevInicioTs;
		fecPrevInicioTsModified = true;
		fecPrevInicioTsNull = fecPrevInicioTs == null;
	}
	public void setNullFecPrevInicioTs()
	{
		fecPrevInicioTs = null;
		fecPrevInicioTsModified = true;
		fecPrevInicioTsNull = true;
	}
	public boolean isNullFecPrevInicioTs()
	{
		return fecPrevInicioTsNull;
	}
	/**
	 * FEC_REAL_FINAL_TS has Timestamp accessors with the same null handling. The getter returns
	 * the stored reference.
	 */
	public Timestamp getFecRealFinalTs()
	{
		return fecRealFinalTs; 
	}
	public void setFecRealFinalTs(Timestamp _fecRealFinalTs)
	{
		fecRealFinalTs = _fecRealFinalTs;
		fecRealFinalTsModified = true;
		fecRealFinalTsNull = fecRealFinalTs == null;
	}
	public void setNullFecRealFinalTs()
	{
		fecRealFinalTs = null;
		fecRealFinalTsModified = true;
		fecRealFinalTsNull = true;
	}
	public boolean isNullFecRealFinalTs()
	{
		return fecRealFinalTsNull;
	}
	/**
	 * FEC_REAL_INICIO_TS is a Timestamp column. copy passes the same Timestamp reference to the
	 * new object's setter, so both objects share it.
	 */
	public Timestamp getFecRealInicioTs()
	{
		return fecRealInicioTs; 
	}
	public void setFecRealInicioTs(Timestamp _fecRealInicioTs)
	{
		fecRealInicioTs = _fecRealInicioTs;
		fecRealInicioTsModified = true;
		fecRealInicioTsNull = fecRealInicioTs == null;
	}
	public void setNullFecRealInicioTs()
	{
		fecRealInicioTs = null;
		fecRealInicioTsModified = true;
		fecRealInicioTsNull = true;
	}
	public boolean isNullFecRealInicioTs()
	{
		return fecRealInicioTsNull;
	}
	/**
	 * FECHA_ENVIO_SAP is a java.sql.Date column with a helper setter and an Extended setter. It is
	 * written as a Timestamp from getTime(), and NULL goes out as Types.DATE.
	 */
	public Date getFechaEnvioSap()
	{
		return fechaEnvioSap; 
	}
	/**
	 * Normalises through simpleDateWithoutTime; the Null flag follows the helper's result.
	 */
	public void setFechaEnvioSap(Date _fechaEnvioSap)
	{
		fechaEnvioSap = SQLLanguageHelper.simpleDateWithoutTime(_fechaEnvioSap);
		fechaEnvioSapModified = true;
		fechaEnvioSapNull = fechaEnvioSap == null;
	}
	/**
	 * Direct store without the helper, used by copy.
	 */
	public void setFechaEnvioSapExtended(Date _fechaEnvioSap)
	{
		fechaEnvioSap = _fechaEnvioSap;
		fechaEnvioSapModified = true;
		fechaEnvioSapNull = fechaEnvioSap == null;
	}
	public void setNullFechaEnvioSap()
	{
		fechaEnvioSap = null;
		fechaEnvioSapModified = true;
		fechaEnvioSapNull = true;
	}
	public boolean isNullFechaEnvioSap()
	{
		return fechaEnvioSapNull;
	}
	/**
	 * FECHA_MOD_BATCH is a date column handled like FECHA_ENVIO_SAP. Its Modified flag is separate
	 * from FLG_OT_MOD_BATCH, so each is written only when set.
	 */
	public Date getFechaModBatch()
	{
		return fechaModBatch; 
	}
	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it and
	 * marking the column modified.
	 */
	public void setFechaModBatch(Date _fechaModBatch)
	{
		fechaModBatch = SQLLanguageHelper.simpleDateWithoutTime(_fechaModBatch);
		fechaModBatchModified = true;
		fechaModBatchNull = fechaModBatch == null;
	}
	/**
	 * Keeps the given Date reference unchanged; the helper-processed setter is the alternative
	 * when the helper's treatment is wanted.
	 */
	public void setFechaModBatchExtended(Date _fechaModBatch)
	{
		fechaModBatch = _fechaModBatch;
		fechaModBatchModified = true;
		fechaModBatchNull = fechaModBatch == null;
	}
	public void setNullFechaModBatch()
	{
		fechaModBatch = null;
		fechaModBatchModified = true;
		fechaModBatchNull = true;
	}
	public boolean isNullFechaModBatch()
	{
		return fechaModBatchNull;
	}
	/**
	 * FINANCIAL_YEAR_CODE is a string column with the empty-string getter. The code is stored as
	 * text, not as a number.
	 */
	public String getFinancialYearCode()
	{
		if( financialYearCode == null )
			return "";

		if( financialYearCode.equals("null") )
			return "";

		return financialYearCode; 
	}
	public void setFinancialYearCode(String _financialYearCode)
	{
		financialYearCode = _financialYearCode;
		financialYearCodeModified = true;
		financialYearCodeNull = financialYearCode == null;
	}
	public void setNullFinancialYearCode()
	{
		financialYearCode = null;
		financialYearCodeModified = true;
		financialYearCodeNull = true;
	}
	public boolean isNullFinancialYearCode()
	{
		return financialYearCodeNull;
	}
	/**
	 * FLG_AVERIA is a boolean kept in a numeric column, written as 1/0 with setInt and read with
	 * getBoolean. NULL shows as false, with isNullFlgAveria true.
	 */
	public boolean getFlgAveria()
	{
		return flgAveria; 
	}
	public void setFlgAveria(boolean _flgAveria)
	{
		flgAveria = _flgAveria;
		flgAveriaModified = true;
		flgAveriaNull = false;
	}
	public void setNullFlgAveria()
	{
		flgAveria = false;
		flgAveriaModified = true;
		flgAveriaNull = true;
	}
	public boolean isNullFlgAveria()
	{
		return flgAveriaNull;
	}
	/**
	 * FLG_CERRAR_RONDA uses the same boolean-as-number mapping. setNull stores false and makes
	 * writes send NULL.
	 */
	public boolean getFlgCerrarRonda()
	{
		return flgCerrarRonda; 
	}
	public void setFlgCerrarRonda(boolean _flgCerrarRonda)
	{
		flgCerrarRonda = _flgCerrarRonda;
		flgCerrarRondaModified = true;
		flgCerrarRondaNull = false;
	}
	public void setNullFlgCerrarRonda()
	{
		flgCerrarRonda = false;
		flgCerrarRondaModified = true;
		flgCerrarRondaNull = true;
	}
	public boolean isNullFlgCerrarRonda()
	{
		return flgCerrarRondaNull;
	}
	/**
	 * FLG_COM_CONCEDIDO is a boolean flag column. Only a setter, setNull or setModifiedFlags puts
	 * it into an insert or update.
	 */
	public boolean getFlgComConcedido()
	{
		return flgComConcedido; 
	}
	public void setFlgComConcedido(boolean _flgComConcedido)
	{
		flgComConcedido = _flgComConcedido;
		flgComConcedidoModified = true;
		flgComConcedidoNull = false;
	}
	public void setNullFlgComConcedido()
	{
		flgComConcedido = false;
		flgComConcedidoModified = true;
		flgComConcedidoNull = true;
	}
	public boolean isNullFlgComConcedido()
	{
		return flgComConcedidoNull;
	}
	/**
	 * FLG_CONF_BALANCE is a 1/0 boolean column. The getter cannot tell NULL from 0;
	 * isNullFlgConfBalance can.
	 */
	public boolean getFlgConfBalance()
	{
		return flgConfBalance; 
	}
	public void setFlgConfBalance(boolean _flgConfBalance)
	{
		flgConfBalance = _flgConfBalance;
		flgConfBalanceModified = true;
		flgConfBalanceNull = false;
	}
	public void setNullFlgConfBalance()
	{
		flgConfBalance = false;
		flgConfBalanceModified = true;
		flgConfBalanceNull = true;
	}
	public boolean isNullFlgConfBalance()
	{
		return flgConfBalanceNull;
	}
	/**
	 * FLG_CRITICO is a boolean column, independent of COMPONENTE_CRITICO, which has its own
	 * fields.
	 */
	public boolean getFlgCritico()
	{
		return flgCritico; 
	}
	public void setFlgCritico(boolean _flgCritico)
	{
		flgCritico = _flgCritico;
		flgCriticoModified = true;
		flgCriticoNull = false;
	}
	public void setNullFlgCritico()
	{
		flgCritico = false;
		flgCriticoModified = true;
		flgCriticoNull = true;
	}
	public boolean isNullFlgCritico()
	{
		return flgCriticoNull;
	}
	/**
	 * FLG_DESCARGO is a boolean column bound with setInt as 1 or 0. It is separate from
	 * APLICA_LISTA_DESCARGO and COD_DESCARGA.
	 */
	public boolean getFlgDescargo()
	{
		return flgDescargo; 
	}
	public void setFlgDescargo(boolean _flgDescargo)
	{
		flgDescargo = _flgDescargo;
		flgDescargoModified = true;
		flgDescargoNull = false;
	}
	public void setNullFlgDescargo()
	{
		flgDescargo = false;
		flgDescargoModified = true;
		flgDescargoNull = true;
	}
	public boolean isNullFlgDescargo()
	{
		return flgDescargoNull;
	}
	/**
	 * FLG_DESP_INCORR has boolean accessors. loadResultSet reads it with getBoolean and takes the
	 * Null flag from wasNull.
	 */
	public boolean getFlgDespIncorr()
	{
		return flgDespIncorr; 
	}
	public void setFlgDespIncorr(boolean _flgDespIncorr)
	{
		flgDespIncorr = _flgDespIncorr;
		flgDespIncorrModified = true;
		flgDespIncorrNull = false;
	}
	public void setNullFlgDespIncorr()
	{
		flgDespIncorr = false;
		flgDespIncorrModified = true;
		flgDespIncorrNull = true;
	}
	public boolean isNullFlgDespIncorr()
	{
		return flgDespIncorrNull;
	}
	/**
	 * FLG_EJEC_MOBILE is held as a long, not as a boolean like the other FLG columns. It is
	 * written with setLong and read with getLong, so it can carry values other than 0 and 1.
	 */
	public long getFlgEjecMobile()
	{
		return flgEjecMobile; 
	}
	public void setFlgEjecMobile(long _flgEjecMobile)
	{
		flgEjecMobile = _flgEjecMobile;
		flgEjecMobileModified = true;
		flgEjecMobileNull = false;
	}
	public void setNullFlgEjecMobile()
	{
		flgEjecMobile = 0;
		flgEjecMobileModified = true;
		flgEjecMobileNull = true;
	}
	public boolean isNullFlgEjecMobile()
	{
		return flgEjecMobileNull;
	}
	/**
	 * FLG_ENVIO_CONTRATISTA is a boolean column, sent as 1 for true and 0 for false. It is
	 * unrelated to the numeric COD_CONTRATISTA as far as this class goes.
	 */
	public boolean getFlgEnvioContratista()
	{
		return flgEnvioContratista; 
	}
	public void setFlgEnvioContratista(boolean _flgEnvioContratista)
	{
		flgEnvioContratista = _flgEnvioContratista;
		flgEnvioContratistaModified = true;
		flgEnvioContratistaNull = false;
	}
	public void setNullFlgEnvioContratista()
	{
		flgEnvioContratista = false;
		flgEnvioContratistaModified = true;
		flgEnvioContratistaNull = true;
	}
	public boolean isNullFlgEnvioContratista()
	{
		return flgEnvioContratistaNull;
	}
	/**
	 * FLG_FISICO_FUNC has boolean accessors, with NULL sent as Types.NUMERIC.
	 */
	public boolean getFlgFisicoFunc()
	{
		return flgFisicoFunc; 
	}
	public void setFlgFisicoFunc(boolean _flgFisicoFunc)
	{
		flgFisicoFunc = _flgFisicoFunc;
		flgFisicoFuncModified = true;
		flgFisicoFuncNull = false;
	}
	public void setNullFlgFisicoFunc()
	{
		flgFisicoFunc = false;
		flgFisicoFuncModified = true;
		flgFisicoFuncNull = true;
	}
	public boolean isNullFlgFisicoFunc()
	{
		return flgFisicoFuncNull;
	}
	/**
	 * FLG_FUERA_PLAZO is a boolean flag. This class only stores it; nothing here derives it from
	 * the date columns.
	 */
	public boolean getFlgFueraPlazo()
	{
		return flgFueraPlazo; 
	}
	public void setFlgFueraPlazo(boolean _flgFueraPlazo)
	{
		flgFueraPlazo = _flgFueraPlazo;
		flgFueraPlazoModified = true;
		flgFueraPlazoNull = false;
	}
	public void setNullFlgFueraPlazo()
	{
		flgFueraPlazo = false;
		flgFueraPlazoModified = true;
		flgFueraPlazoNull = true;
	}
	public boolean isNullFlgFueraPlazo()
	{
		return flgFueraPlazoNull;
	}
	/**
	 * FLG_GAMA_AUTOM is a boolean column mapped to 1/0 on write and read with getBoolean.
	 */
	public boolean getFlgGamaAutom()
	{
		return flgGamaAutom; 
	}
	public void setFlgGamaAutom(boolean _flgGamaAutom)
	{
		flgGamaAutom = _flgGamaAutom;
		flgGamaAutomModified = true;
		flgGamaAutomNull = false;
	}
	public void setNullFlgGamaAutom()
	{
		flgGamaAutom = false;
		flgGamaAutomModified = true;
		flgGamaAutomNull = true;
	}
	public boolean isNullFlgGamaAutom()
	{
		return flgGamaAutomNull;
	}
	/**
	 * FLG_GARANTIA has boolean accessors. setNull clears it to false and flags it NULL.
	 */
	public boolean getFlgGarantia()
	{
		return flgGarantia; 
	}
	public void setFlgGarantia(boolean _flgGarantia)
	{
		flgGarantia = _flgGarantia;
		flgGarantiaModified = true;
		flgGarantiaNull = false;
	}
	public void setNullFlgGarantia()
	{
		flgGarantia = false;
		flgGarantiaModified = true;
		flgGarantiaNull = true;
	}
	public boolean isNullFlgGarantia()
	{
		return flgGarantiaNull;
	}
	/**
	 * FLG_GESTIONAR_MOBILE is a boolean column, unlike FLG_EJEC_MOBILE, which is a long.
	 */
	public boolean getFlgGestionarMobile()
	{
		return flgGestionarMobile; 
	}
	public void setFlgGestionarMobile(boolean _flgGestionarMobile)
	{
		flgGestionarMobile = _flgGestionarMobile;
		flgGestionarMobileModified = true;
		flgGestionarMobileNull = false;
	}
	public void setNullFlgGestionarMobile()
	{
		flgGestionarMobile = false;
		flgGestionarMobileModified = true;
		flgGestionarMobileNull = true;
	}
	public boolean isNullFlgGestionarMobile()
	{
		return flgGestionarMobileNull;
	}
	/**
	 * FLG_INSTRUCC_SEGUR has boolean accessors following the 1/0 pattern, with their own Null and
	 * Modified flags.
	 */
	public boolean getFlgInstruccSegur()
	{
		return flgInstruccSegur; 
	}
	public void setFlgInstruccSegur(boolean _flgInstruccSegur)
	{
		flgInstruccSegur = _flgInstruccSegur;
		flgInstruccSegurModified = true;
		flgInstruccSegurNull = false;
	}
	public void setNullFlgInstruccSegur()
	{
		flgInstruccSegur = false;
		flgInstruccSegurModified = true;
		flgInstruccSegurNull = true;
	}
	public boolean isNullFlgInstruccSegur()
	{
		return flgInstruccSegurNull;
	}
	/**
	 * FLG_LGB is a boolean column read with getBoolean and written with setInt.
	 */
	public boolean getFlgLgb()
	{
		return flgLgb; 
	}
	public void setFlgLgb(boolean _flgLgb)
	{
		flgLgb = _flgLgb;
		flgLgbModified = true;
		flgLgbNull = false;
	}
	public void setNullFlgLgb()
	{
		flgLgb = false;
		flgLgbModified = true;
		flgLgbNull = true;
	}
	public boolean isNullFlgLgb()
	{
		return flgLgbNull;
	}
	/**
	 * FLG_NOTIFICACION is a boolean stored as a number. A NULL column reads as false, with the
	 * Null flag set.
	 */
	public boolean getFlgNotificacion()
	{
		return flgNotificacion; 
	}
	public void setFlgNotificacion(boolean _flgNotificacion)
	{
		flgNotificacion = _flgNotificacion;
		flgNotificacionModified = true;
		flgNotificacionNull = false;
	}
	public void setNullFlgNotificacion()
	{
		flgNotificacion = false;
		flgNotificacionModified = true;
		flgNotificacionNull = true;
	}
	public boolean isNullFlgNotificacion()
	{
		return flgNotificacionNull;
	}
	/**
	 * FLG_NUEVO is a boolean column. It is ordinary data and does not decide whether insert or
	 * update is used; callers choose the method.
	 */
	public boolean getFlgNuevo()
	{
		return flgNuevo; 
	}
	public void setFlgNuevo(boolean _flgNuevo)
	{
		flgNuevo = _flgNuevo;
		flgNuevoModified = true;
		flgNuevoNull = false;
	}
	public void setNullFlgNuevo()
	{
		flgNuevo = false;
		flgNuevoModified = true;
		flgNuevoNull = true;
	}
	public boolean isNullFlgNuevo()
	{
		return flgNuevoNull;
	}
	/**
	 * FLG_ORDEN_MEDIDAS has boolean accessors, written only when modified.
	 */
	public boolean getFlgOrdenMedidas()
	{
		return flgOrdenMedidas; 
	}
	public void setFlgOrdenMedidas(boolean _flgOrdenMedidas)
	{
		flgOrdenMedidas = _flgOrdenMedidas;
		flgOrdenMedidasModified = true;
		flgOrdenMedidasNull = false;
	}
	public void setNullFlgOrdenMedidas()
	{
		flgOrdenMedidas = false;
		flgOrdenMedidasModified = true;
		flgOrdenMedidasNull = true;
	}
	public boolean isNullFlgOrdenMedidas()
	{
		return flgOrdenMedidasNull;
	}
	/**
	 * FLG_OT_BLOQUEADA is a boolean column. Setting it does not stop update or delete in this
	 * class, which check only the key and the lock counter.
	 */
	public boolean getFlgOtBloqueada()
	{
		return flgOtBloqueada; 
	}
	public void setFlgOtBloqueada(boolean _flgOtBloqueada)
	{
		flgOtBloqueada = _flgOtBloqueada;
		flgOtBloqueadaModified = true;
		flgOtBloqueadaNull = false;
	}
	public void setNullFlgOtBloqueada()
	{
		flgOtBloqueada = false;
		flgOtBloqueadaModified = true;
		flgOtBloqueadaNull = true;
	}
	public boolean isNullFlgOtBloqueada()
	{
		return flgOtBloqueadaNull;
	}
	/**
	 * FLG_OT_CORRECTORA is a boolean column sent as 1/0. It is independent of
	 * ID_OT_PRINCIPAL_CORRECTIVA.
	 */
	public boolean getFlgOtCorrectora()
	{
		return flgOtCorrectora; 
	}
	public void setFlgOtCorrectora(boolean _flgOtCorrectora)
	{
		flgOtCorrectora = _flgOtCorrectora;
		flgOtCorrectoraModified = true;
		flgOtCorrectoraNull = false;
	}
	public void setNullFlgOtCorrectora()
	{
		flgOtCorrectora = false;
		flgOtCorrectoraModified = true;
		flgOtCorrectoraNull = true;
	}
	public boolean isNullFlgOtCorrectora()
	{
		return flgOtCorrectoraNull;
	}
	/**
	 * FLG_OT_MOD is a boolean column. It is unrelated to the Java Modified flags that decide which
	 * columns are written.
	 */
	public boolean getFlgOtMod()
	{
		return flgOtMod; 
	}
	public void setFlgOtMod(boolean _flgOtMod)
	{
		flgOtMod = _flgOtMod;
		flgOtModModified = true;
		flgOtModNull = false;
	}
	public void setNullFlgOtMod()
	{
		flgOtMod = false;
		flgOtModModified = true;
		flgOtModNull = true;
	}
	public boolean isNullFlgOtMod()
	{
		return flgOtModNull;
	}
	/**
	 * FLG_OT_MOD_BATCH is a boolean column, written independently of FECHA_MOD_BATCH.
	 */
	public boolean getFlgOtModBatch()
	{
		return flgOtModBatch; 
	}
	public void setFlgOtModBatch(boolean _flgOtModBatch)
	{
		flgOtModBatch = _flgOtModBatch;
		flgOtModBatchModified = true;
		flgOtModBatchNull = false;
	}
	public void setNullFlgOtModBatch()
	{
		flgOtModBatch = false;
		flgOtModBatchModified = true;
		flgOtModBatchNull = true;
	}
	public boolean isNullFlgOtModBatch()
	{
		return flgOtModBatchNull;
	}
	/**
	 * FLG_PCI_REQUERIDO has boolean accessors. Nothing here ties it to EMPRESA_PCI.
	 */
	public boolean getFlgPciRequerido()
	{
		return flgPciRequerido; 
	}
	public void setFlgPciRequerido(boolean _flgPciRequerido)
	{
		flgPciRequerido = _flgPciRequerido;
		flgPciRequeridoModified = true;
		flgPciRequeridoNull = false;
	}
	public void setNullFlgPciRequerido()
	{
		flgPciRequerido = false;
		flgPciRequeridoModified = true;
		flgPciRequeridoNull = true;
	}
	public boolean isNullFlgPciRequerido()
	{
		return flgPciRequeridoNull;
	}
	/**
	 * FLG_PROGRAMADO is a boolean column mapped to 1/0, with NULL kept apart by its flag.
	 */
	public boolean getFlgProgramado()
	{
		return flgProgramado; 
	}
	public void setFlgProgramado(boolean _flgProgramado)
	{
		flgProgramado = _flgProgramado;
		flgProgramadoModified = true;
		flgProgramadoNull = false;
	}
	public void setNullFlgProgramado()
	{
		flgProgramado = false;
		flgProgramadoModified = true;
		flgProgramadoNull = true;
	}
	public boolean isNullFlgProgramado()
	{
		return flgProgramadoNull;
	}
	/**
	 * FLG_RECHAZADA is a boolean column. Its getter returns false both for 0 and for NULL.
	 */
	public boolean getFlgRechazada()
	{
		return flgRechazada; 
	}
	public void setFlgRechazada(boolean _flgRechazada)
	{
		flgRechazada = _flgRechazada;
		flgRechazadaModified = true;
		flgRechazadaNull = false;
	}
	public void setNullFlgRechazada()
	{
		flgRechazada = false;
		flgRechazadaModified = true;
		flgRechazadaNull = true;
	}
	public boolean isNullFlgRechazada()
	{
		return flgRechazadaNull;
	}
	/**
	 * FLG_RELEVANTE has boolean accessors written with setInt and read with getBoolean.
	 */
	public boolean getFlgRelevante()
	{
		return flgRelevante; 
	}
	public void setFlgRelevante(boolean _flgRelevante)
	{
		flgRelevante = _flgRelevante;
		flgRelevanteModified = true;
		flgRelevanteNull = false;
	}
	public void setNullFlgRelevante()
	{
		flgRelevante = false;
		flgRelevanteModified = true;
		flgRelevanteNull = true;
	}
	public boolean isNullFlgRelevante()
	{
		return flgRelevanteNull;
	}
	/**
	 * FLG_SEND_DOCUMENTS is a boolean column mapped to 1/0. Each FLG_SEND_ column has its own
	 * flags and is written separately.
	 */
	public boolean getFlgSendDocuments()
	{
		return flgSendDocuments; 
	}
	public void setFlgSendDocuments(boolean _flgSendDocuments)
	{
		flgSendDocuments = _flgSendDocuments;
		flgSendDocumentsModified = true;
		flgSendDocumentsNull = false;
	}
	public void setNullFlgSendDocuments()
	{
		flgSendDocuments = false;
		flgSendDocumentsModified = true;
		flgSendDocumentsNull = true;
	}
	public boolean isNullFlgSendDocuments()
	{
		return flgSendDocumentsNull;
	}
	/**
	 * FLG_SEND_FIN_TRAB is a boolean column; NULL is sent as Types.NUMERIC.
	 */
	public boolean getFlgSendFinTrab()
	{
		return flgSendFinTrab; 
	}
	public void setFlgSendFinTrab(boolean _flgSendFinTrab)
	{
		flgSendFinTrab = _flgSendFinTrab;
		flgSendFinTrabModified = true;
		flgSendFinTrabNull = false;
	}
	public void setNullFlgSendFinTrab()
	{
		flgSendFinTrab = false;
		flgSendFinTrabModified = true;
		flgSendFinTrabNull = true;
	}
	public boolean isNullFlgSendFinTrab()
	{
		return flgSendFinTrabNull;
	}
	/**
	 * FLG_SEND_INF_TECNICO is a boolean column following the same mapping.
	 */
	public boolean getFlgSendInfTecnico()
	{
		return flgSendInfTecnico; 
	}
	public void setFlgSendInfTecnico(boolean _flgSendInfTecnico)
	{
		flgSendInfTecnico = _flgSendInfTecnico;
		flgSendInfTecnicoModified = true;
		flgSendInfTecnicoNull = false;
	}
	public void setNullFlgSendInfTecnico()
	{
		flgSendInfTecnico = false;
		flgSendInfTecnicoModified = true;
		flgSendInfTecnicoNull = true;
	}
	public boolean isNullFlgSendInfTecnico()
	{
		return flgSendInfTecnicoNull;
	}
	/**
	 * FLG_SEND_MEASURES is a boolean column, set and cleared independently of the other send
	 * flags.
	 */
	public boolean getFlgSendMeasures()
	{
		return flgSendMeasures; 
	}
	public void setFlgSendMeasures(boolean _flgSendMeasures)
	{
		flgSendMeasures = _flgSendMeasures;
		flgSendMeasuresModified = true;
		flgSendMeasuresNull = false;
	}
	public void setNullFlgSendMeasures()
	{
		flgSendMeasures = false;
		flgSendMeasuresModified = true;
		flgSendMeasuresNull = true;
	}
	public boolean isNullFlgSendMeasures()
	{
		return flgSendMeasuresNull;
	}
	/**
	 * FLG_SEND_PERSONAL is a boolean column written as 1 or 0.
	 */
	public boolean getFlgSendPersonal()
	{
		return flgSendPersonal; 
	}
	public void setFlgSendPersonal(boolean _flgSendPersonal)
	{
		flgSendPersonal = _flgSendPersonal;
		flgSendPersonalModified = true;
		flgSendPersonalNull = false;
	}
	public void setNullFlgSendPersonal()
	{
		flgSendPersonal = false;
		flgSendPersonalModified = true;
		flgSendPersonalNull = true;
	}
	public boolean isNullFlgSendPersonal()
	{
		return flgSendPersonalNull;
	}
	/**
	 * FLG_STATEMENT_SEND is a boolean column read with getBoolean. Its name orders the words
	 * differently from the FLG_SEND_ group, so searches by prefix miss it.
	 */
	public boolean getFlgStatementSend()
	{
		return flgStatementSend; 
	}
	public void setFlgStatementSend(boolean _flgStatementSend)
	{
		flgStatementSend = _flgStatementSend;
		flgStatementSendModified = true;
		flgStatementSendNull = false;
	}
	public void setNullFlgStatementSend()
	{
		flgStatementSend = false;
		flgStatementSendModified = true;
		flgStatementSendNull = true;
	}
	public boolean isNullFlgStatementSend()
	{
		return flgStatementSendNull;
	}
	/**
	 * FLG_SUPERV_CONSOLA is a boolean column. It is separate from the numeric
	 * ID_USUARIO_SUPERVISOR.
	 */
	public boolean getFlgSupervConsola()
	{
		return flgSupervConsola; 
	}
	public void setFlgSupervConsola(boolean _flgSupervConsola)
	{
		flgSupervConsola = _flgSupervConsola;
		flgSupervConsolaModified = true;
		flgSupervConsolaNull = false;
	}
	public void setNullFlgSupervConsola()
	{
		flgSupervConsola = false;
		flgSupervConsolaModified = true;
		flgSupervConsolaNull = true;
	}
	public boolean isNullFlgSupervConsola()
	{
		return flgSupervConsolaNull;
	}
	/**
	 * FLG_TBJO_SOLDADURA has boolean accessors, written as 1/0.
	 */
	public boolean getFlgTbjoSoldadura()
	{
		return flgTbjoSoldadura; 
	}
	public void setFlgTbjoSoldadura(boolean _flgTbjoSoldadura)
	{
		flgTbjoSoldadura = _flgTbjoSoldadura;
		flgTbjoSoldaduraModified = true;
		flgTbjoSoldaduraNull = false;
	}
	public void setNullFlgTbjoSoldadura()
	{
		flgTbjoSoldadura = false;
		flgTbjoSoldaduraModified = true;
		flgTbjoSoldaduraNull = true;
	}
	public boolean isNullFlgTbjoSoldadura()
	{
		return flgTbjoSoldaduraNull;
	}
	/**
	 * FLG_TIPO_IMPRESION is held as a boolean even though its name suggests a type. Only true and
	 * false can be stored, written as 1 and 0.
	 */
	public boolean getFlgTipoImpresion()
	{
		return flgTipoImpresion; 
	}
	public void setFlgTipoImpresion(boolean _flgTipoImpresion)
	{
		flgTipoImpresion = _flgTipoImpresion;
		flgTipoImpresionModified = true;
		flgTipoImpresionNull = false;
	}
	public void setNullFlgTipoImpresion()
	{
		flgTipoImpresion = false;
		flgTipoImpresionModified = true;
		flgTipoImpresionNull = true;
	}
	public boolean isNullFlgTipoImpresion()
	{
		return flgTipoImpresionNull;
	}
	/**
	 * HORAS_PERSONAL_EXTERNO is a double column bound with setDouble. NULL reads back as 0.0, with
	 * the Null flag set.
	 */
	public double getHorasPersonalExterno()
	{
		return horasPersonalExterno; 
	}
	public void setHorasPersonalExterno(double _horasPersonalExterno)
	{
		horasPersonalExterno = _horasPersonalExterno;
		horasPersonalExternoModified = true;
		horasPersonalExternoNull = false;
	}
	public void setNullHorasPersonalExterno()
	{
		horasPersonalExterno = 0;
		horasPersonalExternoModified = true;
		horasPersonalExternoNull = true;
	}
	public boolean isNullHorasPersonalExterno()
	{
		return horasPersonalExternoNull;
	}
	/**
	 * HORAS_PERSONAL_PROPIO has double accessors. The hour columns are stored independently, and
	 * nothing here sums them or checks them against the cost columns.
	 */
	public double getHorasPersonalPropio()
	{
		return horasPersonalPropio; 
	}
	public void setHorasPersonalPropio(double _horasPersonalPropio)
	{
		horasPersonalPropio = _horasPersonalPropio;
		horasPersonalPropioModified = true;
		horasPersonalPropioNull = false;
	}
	public void setNullHorasPersonalPropio()
	{
		horasPersonalPropio = 0;
		horasPersonalPropioModified = true;
		horasPersonalPropioNull = true;
	}
	public boolean isNullHorasPersonalPropio()
	{
		return horasPersonalPropioNull;
	}
	/**
	 * HORAS_TANTO_ALZADO is a double column with the NUMERIC null pattern.
	 */
	public double getHorasTantoAlzado()
	{
		return horasTantoAlzado; 
	}
	public void setHorasTantoAlzado(double _horasTantoAlzado)
	{
		horasTantoAlzado = _horasTantoAlzado;
		horasTantoAlzadoModified = true;
		horasTantoAlzadoNull = false;
	}
	public void setNullHorasTantoAlzado()
	{
		horasTantoAlzado = 0;
		horasTantoAlzadoModified = true;
		horasTantoAlzadoNull = true;
	}
	public boolean isNullHorasTantoAlzado()
	{
		return horasTantoAlzadoNull;
	}
	/**
	 * HORAS_UNIDADES_OBRA is a double column, independent of NUMERO_UNIDADES_OBRA and
	 * COSTE_UNIDADES_OBRA.
	 */
	public double getHorasUnidadesObra()
	{
		return horasUnidadesObra; 
	}
	public void setHorasUnidadesObra(double _horasUnidadesObra)
	{
		horasUnidadesObra = _horasUnidadesObra;
		horasUnidadesObraModified = true;
		horasUnidadesObraNull = false;
	}
	public void setNullHorasUnidadesObra()
	{
		horasUnidadesObra = 0;
		horasUnidadesObraModified = true;
		horasUnidadesObraNull = true;
	}
	public boolean isNullHorasUnidadesObra()
	{
		return horasUnidadesObraNull;
	}
	/**
	 * HORAS_ZC has double accessors written with setDouble.
	 */
	public double getHorasZc()
	{
		return horasZc; 
	}
	public void setHorasZc(double _horasZc)
	{
		horasZc = _horasZc;
		horasZcModified = true;
		horasZcNull = false;
	}
	public void setNullHorasZc()
	{
		horasZc = 0;
		horasZcModified = true;
		horasZcNull = true;
	}
	public boolean isNullHorasZc()
	{
		return horasZcNull;
	}
	/**
	 * ID_ACCION_MTO is a NUMERIC reference held as a long. This class stores the number only and
	 * checks no related table, so a bad reference is caught, if at all, by the database.
	 */
	public long getIdAccionMto()
	{
		return idAccionMto; 
	}
	public void setIdAccionMto(long _idAccionMto)
	{
		idAccionMto = _idAccionMto;
		idAccionMtoModified = true;
		idAccionMtoNull = false;
	}
	public void setNullIdAccionMto()
	{
		idAccionMto = 0;
		idAccionMtoModified = true;
		idAccionMtoNull = true;
	}
	public boolean isNullIdAccionMto()
	{
		return idAccionMtoNull;
	}
	/**
	 * ID_ACCION_MTO_CORRECTIVO is a long column separate from ID_ACCION_MTO, each with its own
	 * Null and Modified flags.
	 */
	public long getIdAccionMtoCorrectivo()
	{
		return idAccionMtoCorrectivo; 
	}
	public void setIdAccionMtoCorrectivo(long _idAccionMtoCorrectivo)
	{
		idAccionMtoCorrectivo = _idAccionMtoCorrectivo;
		idAccionMtoCorrectivoModified = true;
		idAccionMtoCorrectivoNull = false;
	}
	public void setNullIdAccionMtoCorrectivo()
	{
		idAccionMtoCorrectivo = 0;
		idAccionMtoCorrectivoModified = true;
		idAccionMtoCorrectivoNull = true;
	}
	public boolean isNullIdAccionMtoCorrectivo()
	{
		return idAccionMtoCorrectivoNull;
	}
	/**
	 * ID_AGRUPACION has long accessors. A 0 from the getter can mean NULL, so check
	 * isNullIdAgrupacion.
	 */
	public long getIdAgrupacion()
	{
		return idAgrupacion; 
	}
	public void setIdAgrupacion(long _idAgrupacion)
	{
		idAgrupacion = _idAgrupacion;
		idAgrupacionModified = true;
		idAgrupacionNull = false;
	}
	public void setNullIdAgrupacion()
	{
		idAgrupacion = 0;
		idAgrupacionModified = true;
		idAgrupacionNull = true;
	}
	public boolean isNullIdAgrupacion()
	{
		return idAgrupacionNull;
	}
	/**
	 * ID_CUADRO is a long column bound with setLong or setNull(NUMERIC).
	 */
	public long getIdCuadro()
	{
		return idCuadro; 
	}
	public void setIdCuadro(long _idCuadro)
	{
		idCuadro = _idCuadro;
		idCuadroModified = true;
		idCuadroNull = false;
	}
	public void setNullIdCuadro()
	{
		idCuadro = 0;
		idCuadroModified = true;
		idCuadroNull = true;
	}
	public boolean isNullIdCuadro()
	{
		return idCuadroNull;
	}
	/**
	 * ID_ELEM_ORIG is a long column read with getLong, with its Null flag taken from wasNull.
	 */
	public long getIdElemOrig()
	{
		return idElemOrig; 
	}
	public void setIdElemOrig(long _idElemOrig)
	{
		idElemOrig = _idElemOrig;
		idElemOrigModified = true;
		idElemOrigNull = false;
	}
	public void setNullIdElemOrig()
	{
		idElemOrig = 0;
		idElemOrigModified = true;
		idElemOrigNull = true;
	}
	public boolean isNullIdElemOrig()
	{
		return idElemOrigNull;
	}
	/**
	 * ID_JEFE_TRABAJO_ANT has long accessors. Clearing it needs setNull, since setting 0 stores a
	 * real zero.
	 */
	public long getIdJefeTrabajoAnt()
	{
		return idJefeTrabajoAnt; 
	}
	public void setIdJefeTrabajoAnt(long _idJefeTrabajoAnt)
	{
		idJefeTrabajoAnt = _idJefeTrabajoAnt;
		idJefeTrabajoAntModified = true;
		idJefeTrabajoAntNull = false;
	}
	public void setNullIdJefeTrabajoAnt()
	{
		idJefeTrabajoAnt = 0;
		idJefeTrabajoAntModified = true;
		idJefeTrabajoAntNull = true;
	}
	public boolean isNullIdJefeTrabajoAnt()
	{
		return idJefeTrabajoAntNull;
	}
	/**
	 * ID_NODO_CONEXION is a long column with the standard numeric null handling.
	 */
	public long getIdNodoConexion()
	{
		return idNodoConexion; 
	}
	public void setIdNodoConexion(long _idNodoConexion)
	{
		idNodoConexion = _idNodoConexion;
		idNodoConexionModified = true;
		idNodoConexionNull = false;
	}
	public void setNullIdNodoConexion()
	{
		idNodoConexion = 0;
		idNodoConexionModified = true;
		idNodoConexionNull = true;
	}
	public boolean isNullIdNodoConexion()
	{
		return idNodoConexionNull;
	}
	/**
	 * ID_NODO_GESTION is a long column, independent of ID_NODO_CONEXION.
	 */
	public long getIdNodoGestion()
	{
		return idNodoGestion; 
	}
	public void setIdNodoGestion(long _idNodoGestion)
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
	public boolean isNullIdNodoGestion()
	{
		return idNodoGestionNull;
	}
	/**
	 * ID_OT_PRINCIPAL is an ordinary long column. Unlike ID_OT, it plays no part in the WHERE
	 * clauses of update, delete or read.
	 */
	public long getIdOtPrincipal()
	{
		return idOtPrincipal; 
	}
	public void setIdOtPrincipal(long _idOtPrincipal)
	{
		idOtPrincipal = _idOtPrincipal;
		idOtPrincipalModified = true;
		idOtPrincipalNull = false;
	}
	public void setNullIdOtPrincipal()
	{
		idOtPrincipal = 0;
		idOtPrincipalModified = true;
		idOtPrincipalNull = true;
	}
	public boolean isNullIdOtPrincipal()
	{
		return idOtPrincipalNull;
	}
	/**
	 * ID_OT_PRINCIPAL_CORRECTIVA is a long column that also stays outside every WHERE clause.
	 */
	public long getIdOtPrincipalCorrectiva()
	{
		return idOtPrincipalCorrectiva; 
	}
	public void setIdOtPrincipalCorrectiva(long _idOtPrincipalCorrectiva)
	{
		idOtPrincipalCorrectiva = _idOtPrincipalCorrectiva;
		idOtPrincipalCorrectivaModified = true;
		idOtPrincipalCorrectivaNull = false;
	}
	public void setNullIdOtPrincipalCorrectiva()
	{
		idOtPrincipalCorrectiva = 0;
		idOtPrincipalCorrectivaModified = true;
		idOtPrincipalCorrectivaNull = true;
	}
	public boolean isNullIdOtPrincipalCorrectiva()
	{
		return idOtPrincipalCorrectivaNull;
	}
	/**
	 * ID_PADRE_REV has long accessors, written only when modified.
	 */
	public long getIdPadreRev()
	{
		return idPadreRev; 
	}
	public void setIdPadreRev(long _idPadreRev)
	{
		idPadreRev = _idPadreRev;
		idPadreRevModified = true;
		idPadreRevNull = false;
	}
	public void setNullIdPadreRev()
	{
		idPadreRev = 0;
		idPadreRevModified = true;
		idPadreRevNull = true;
	}
	public boolean isNullIdPadreRev()
	{
		return idPadreRevNull;
	}
	/**
	 * ID_PEDIDO is a long column; NULL is sent as Types.NUMERIC.
	 */
	public long getIdPedido()
	{
		return idPedido; 
	}
	public void setIdPedido(long _idPedido)
	{
		idPedido = _idPedido;
		idPedidoModified = true;
		idPedidoNull = false;
	}
	public void setNullIdPedido()
	{
		idPedido = 0;
		idPedidoModified = true;
		idPedidoNull = true;
	}
	public boolean isNullIdPedido()
	{
		return idPedidoNull;
	}
	/**
	 * ID_PLANTA is a long column with the usual four accessors.
	 */
	public long getIdPlanta()
	{
		return idPlanta; 
	}
	public void setIdPlanta(long _idPlanta)
	{
		idPlanta = _idPlanta;
		idPlantaModified = true;
		idPlantaNull = false;
	}
	public void setNullIdPlanta()
	{
		idPlanta = 0;
		idPlantaModified = true;
		idPlantaNull = true;
	}
	public boolean isNullIdPlanta()
	{
		return idPlantaNull;
	}
	/**
	 * ID_PROYECTO is a long column read with getLong.
	 */
	public long getIdProyecto()
	{
		return idProyecto; 
	}
	public void setIdProyecto(long _idProyecto)
	{
		idProyecto = _idProyecto;
		idProyectoModified = true;
		idProyectoNull = false;
	}
	public void setNullIdProyecto()
	{
		idProyecto = 0;
		idProyectoModified = true;
		idProyectoNull = true;
	}
	public boolean isNullIdProyecto()
	{
		return idProyectoNull;
	}
	/**
	 * ID_REGLAMENTO is a long column; its getter returns 0 while the column is NULL.
	 */
	public long getIdReglamento()
	{
		return idReglamento; 
	}
	public void setIdReglamento(long _idReglamento)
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
	public boolean isNullIdReglamento()
	{
		return idReglamentoNull;
	}
	/**
	 * ID_RESPONSABLE is a long column bound with setLong.
	 */
	public long getIdResponsable()
	{
		return idResponsable; 
	}
	public void setIdResponsable(long _idResponsable)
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
	public boolean isNullIdResponsable()
	{
		return idResponsableNull;
	}
	/**
	 * ID_REVISION is a numeric long column, distinct from the string REVISION and SUBREVISION
	 * columns.
	 */
	public long getIdRevision()
	{
		return idRevision; 
	}
	public void setIdRevision(long _idRevision)
	{
		idRevision = _idRevision;
		idRevisionModified = true;
		idRevisionNull = false;
	}
	public void setNullIdRevision()
	{
		idRevision = 0;
		idRevisionModified = true;
		idRevisionNull = true;
	}
	public boolean isNullIdRevision()
	{
		return idRevisionNull;
	}
	/**
	 * ID_SECUENCIAL_ELEMENTOS is a long column. newId fills only ID_OT, so callers must set this
	 * value themselves.
	 */
	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos; 
	}
	public void setIdSecuencialElementos(long _idSecuencialElementos)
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
	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}
	/**
	 * ID_SECUENCIAL_INVENTARIO is likewise set by callers; no sequence is drawn for it here.
	 */
	public long getIdSecuencialInventario()
	{
		return idSecuencialInventario; 
	}
	public void setIdSecuencialInventario(long _idSecuencialInventario)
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
	public boolean isNullIdSecuencialInventario()
	{
		return idSecuencialInventarioNull;
	}
	/**
	 * ID_SOLICITUD is a long column with the standard numeric null pattern.
	 */
	public long getIdSolicitud()
	{
		return idSolicitud; 
	}
	public void setIdSolicitud(long _idSolicitud)
	{
		idSolicitud = _idSolicitud;
		idSolicitudModified = true;
		idSolicitudNull = false;
	}
	public void setNullIdSolicitud()
	{
		idSolicitud = 0;
		idSolicitudModified = true;
		idSolicitudNull = true;
	}
	public boolean isNullIdSolicitud()
	{
		return idSolicitudNull;
	}
	/**
	 * ID_TIPO_TBJO is a long column. It is separate from the string COD_EQUIP_TBJO.
	 */
	public long getIdTipoTbjo()
	{
		return idTipoTbjo; 
	}
	public void setIdTipoTbjo(long _idTipoTbjo)
	{
		idTipoTbjo = _idTipoTbjo;
		idTipoTbjoModified = true;
		idTipoTbjoNull = false;
	}
	public void setNullIdTipoTbjo()
	{
		idTipoTbjo = 0;
		idTipoTbjoModified = true;
		idTipoTbjoNull = true;
	}
	public boolean isNullIdTipoTbjo()
	{
		return idTipoTbjoNull;
	}
	/**
	 * ID_USUARIO_INGEN_MOBILE is a long column written with setLong.
	 */
	public long getIdUsuarioIngenMobile()
	{
		return idUsuarioIngenMobile; 
	}
	public void setIdUsuarioIngenMobile(long _idUsuarioIngenMobile)
	{
		idUsuarioIngenMobile = _idUsuarioIngenMobile;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = false;
	}
	public void setNullIdUsuarioIngenMobile()
	{
		idUsuarioIngenMobile = 0;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = true;
	}
	public boolean isNullIdUsuarioIngenMobile()
	{
		return idUsuarioIngenMobileNull;
	}
	/**
	 * ID_USUARIO_SOLICITANTE is a numeric user reference, separate from the string COD_SOLICITANTE
	 * column.
	 */
	public long getIdUsuarioSolicitante()
	{
		return idUsuarioSolicitante; 
	}
	public void setIdUsuarioSolicitante(long _idUsuarioSolicitante)
	{
		idUsuarioSolicitante = _idUsuarioSolicitante;
		idUsuarioSolicitanteModified = true;
		idUsuarioSolicitanteNull = false;
	}
	public void setNullIdUsuarioSolicitante()
	{
		idUsuarioSolicitante = 0;
		idUsuarioSolicitanteModified = true;
		idUsuarioSolicitanteNull = true;
	}
	public boolean isNullIdUsuarioSolicitante()
	{
		return idUsuarioSolicitanteNull;
	}
	/**
	 * ID_USUARIO_SUPERVISOR is a long column; NULL reads as 0 with its flag set.
	 */
	public long getIdUsuarioSupervisor()
	{
		return idUsuarioSupervisor; 
	}
	public void setIdUsuarioSupervisor(long _idUsuarioSupervisor)
	{
		idUsuarioSupervisor = _idUsuarioSupervisor;
		idUsuarioSupervisorModified = true;
		idUsuarioSupervisorNull = false;
	}
	public void setNullIdUsuarioSupervisor()
	{
		idUsuarioSupervisor = 0;
		idUsuarioSupervisorModified = true;
		idUsuarioSupervisorNull = true;
	}
	public boolean isNullIdUsuarioSupervisor()
	{
		return idUsuarioSupervisorNull;
	}
	/**
	 * MOTIVO_CANCEL is a string column with the empty-string getter. It is stored independently of
	 * FEC_CANCELACION_OT; setting one does not set the other.
	 */
	public String getMotivoCancel()
	{
		if( motivoCancel == null )
			return "";

		if( motivoCancel.equals("null") )
			return "";

		return motivoCancel; 
	}
	public void setMotivoCancel(String _motivoCancel)
	{
		motivoCancel = _motivoCancel;
		motivoCancelModified = true;
		motivoCancelNull = motivoCancel == null;
	}
	public void setNullMotivoCancel()
	{
		motivoCancel = null;
		motivoCancelModified = true;
		motivoCancelNull = true;
	}
	public boolean isNullMotivoCancel()
	{
		return motivoCancelNull;
	}
	/**
	 * MOTIVOS_SEMAFORO is a VARCHAR column passed through as a single string, with no parsing or
	 * splitting here.
	 */
	public String getMotivosSemaforo()
	{
		if( motivosSemaforo == null )
			return "";

		if( motivosSemaforo.equals("null") )
			return "";

		return motivosSemaforo; 
	}
	public void setMotivosSemaforo(String _motivosSemaforo)
	{
		motivosSemaforo = _motivosSemaforo;
		motivosSemaforoModified = true;
		motivosSemaforoNull = motivosSemaforo == null;
	}
	public void setNullMotivosSemaforo()
	{
		motivosSemaforo = null;
		motivosSemaforoModified = true;
		motivosSemaforoNull = true;
	}
	public boolean isNullMotivosSemaforo()
	{
		return motivosSemaforoNull;
	}
	/**
	 * NUM_ACCION is a long column bound with setLong.
	 */
	public long getNumAccion()
	{
		return numAccion; 
	}
	public void setNumAccion(long _numAccion)
	{
		numAccion = _numAccion;
		numAccionModified = true;
		numAccionNull = false;
	}
	public void setNullNumAccion()
	{
		numAccion = 0;
		numAccionModified = true;
		numAccionNull = true;
	}
	public boolean isNullNumAccion()
	{
		return numAccionNull;
	}
	/**
	 * NUM_ALARMAS is a long column. This class does not count anything itself; the value is
	 * whatever a caller or the row supplies.
	 */
	public long getNumAlarmas()
	{
		return numAlarmas; 
	}
	public void setNumAlarmas(long _numAlarmas)
	{
		numAlarmas = _numAlarmas;
		numAlarmasModified = true;
		numAlarmasNull = false;
	}
	public void setNullNumAlarmas()
	{
		numAlarmas = 0;
		numAlarmasModified = true;
		numAlarmasNull = true;
	}
	public boolean isNullNumAlarmas()
	{
		return numAlarmasNull;
	}
	/**
	 * NUM_OT is a numeric long column, separate from the ID_OT key and from the string
	 * NUM_OT_EXTERNO.
	 */
	public long getNumOt()
	{
		return numOt; 
	}
	public void setNumOt(long _numOt)
	{
		numOt = _numOt;
		numOtModified = true;
		numOtNull = false;
	}
	public void setNullNumOt()
	{
		numOt = 0;
		numOtModified = true;
		numOtNull = true;
	}
	public boolean isNullNumOt()
	{
		return numOtNull;
	}
	/**
	 * NUM_OT_EXTERNO is a string column, unlike NUM_OT. Its getter returns "" for a null field or
	 * the text "null".
	 */
	public String getNumOtExterno()
	{
		if( numOtExterno == null )
			return "";

		if( numOtExterno.equals("null") )
			return "";

		return numOtExterno; 
	}
	public void setNumOtExterno(String _numOtExterno)
	{
		numOtExterno = _numOtExterno;
		numOtExternoModified = true;
		numOtExternoNull = numOtExterno == null;
	}
	public void setNullNumOtExterno()
	{
		numOtExterno = null;
		numOtExternoModified = true;
		numOtExternoNull = true;
	}
	public boolean isNullNumOtExterno()
	{
		return numOtExternoNull;
	}
	/**
	 * NUM_RONDA is a long column with the standard numeric null handling.
	 */
	public long getNumRonda()
	{
		return numRonda; 
	}
	public void setNumRonda(long _numRonda)
	{
		numRonda = _numRonda;
		numRondaModified = true;
		numRondaNull = false;
	}
	public void setNullNumRonda()
	{
		numRonda = 0;
		numRondaModified = true;
		numRondaNull = true;
	}
	public boolean isNullNumRonda()
	{
		return numRondaNull;
	}
	/**
	 * NUMERO_PTR is a string column, distinct from the boolean PTR and the string USUARIO_PTR.
	 */
	public String getNumeroPtr()
	{
		if( numeroPtr == null )
			return "";

		if( numeroPtr.equals("null") )
			return "";

		return numeroPtr; 
	}
	public void setNumeroPtr(String _numeroPtr)
	{
		numeroPtr = _numeroPtr;
		numeroPtrModified = true;
		numeroPtrNull = numeroPtr == null;
	}
	public void setNullNumeroPtr()
	{
		numeroPtr = null;
		numeroPtrModified = true;
		numeroPtrNull = true;
	}
	public boolean isNullNumeroPtr()
	{
		return numeroPtrNull;
	}
	/**
	 * NUMERO_UNIDADES_OBRA is a double column, so fractional quantities are kept.
	 */
	public double getNumeroUnidadesObra()
	{
		return numeroUnidadesObra; 
	}
	public void setNumeroUnidadesObra(double _numeroUnidadesObra)
	{
		numeroUnidadesObra = _numeroUnidadesObra;
		numeroUnidadesObraModified = true;
		numeroUnidadesObraNull = false;
	}
	public void setNullNumeroUnidadesObra()
	{
		numeroUnidadesObra = 0;
		numeroUnidadesObraModified = true;
		numeroUnidadesObraNull = true;
	}
	public boolean isNullNumeroUnidadesObra()
	{
		return numeroUnidadesObraNull;
	}
	/**
	 * OBSERVACIONES is a free-text VARCHAR column; the getter maps null and "null" to "".
	 */
	public String getObservaciones()
	{
		if( observaciones == null )
			return "";

		if( observaciones.equals("null") )
			return "";

		return observaciones; 
	}
	public void setObservaciones(String _observaciones)
	{
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = observaciones == null;
	}
	public void setNullObservaciones()
	{
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}
	public boolean isNullObservaciones()
	{
		return observacionesNull;
	}
	/**
	 * OBSERVACIONES_GRUPO_FILTRO is a string column independent of OBSERVACIONES.
	 */
	public String getObservacionesGrupoFiltro()
	{
		if( observacionesGrupoFiltro == null )
			return "";

		if( observacionesGrupoFiltro.equals("null") )
			return "";

		return observacionesGrupoFiltro; 
	}
	public void setObservacionesGrupoFiltro(String _observacionesGrupoFiltro)
	{
		observacionesGrupoFiltro = _observacionesGrupoFiltro;
		observacionesGrupoFiltroModified = true;
		observacionesGrupoFiltroNull = observacionesGrupoFiltro == null;
	}
	public void setNullObservacionesGrupoFiltro()
	{
		observacionesGrupoFiltro = null;
		observacionesGrupoFiltroModified = true;
		observacionesGrupoFiltroNull = true;
	}
	public boolean isNullObservacionesGrupoFiltro()
	{
		return observacionesGrupoFiltroNull;
	}
	/**
	 * PESO is a double column with NULL tracked by its flag and reported by the getter as 0.0.
	 */
	public double getPeso()
	{
		return peso; 
	}
	public void setPeso(double _peso)
	{
		peso = _peso;
		pesoModified = true;
		pesoNull = false;
	}
	public void setNullPeso()
	{
		peso = 0;
		pesoModified = true;
		pesoNull = true;
	}
	public boolean isNullPeso()
	{
		return pesoNull;
	}
	/**
	 * PTR is a boolean stored as 1/0 and read with getBoolean.
	 */
	public boolean getPtr()
	{
		return ptr; 
	}
	public void setPtr(boolean _ptr)
	{
		ptr = _ptr;
		ptrModified = true;
		ptrNull = false;
	}
	public void setNullPtr()
	{
		ptr = false;
		ptrModified = true;
		ptrNull = true;
	}
	public boolean isNullPtr()
	{
		return ptrNull;
	}
	/**
	 * RECURSO_PREVENTIVO is held as a long, so it is bound with setLong rather than the boolean
	 * 1/0 mapping.
	 */
	public long getRecursoPreventivo()
	{
		return recursoPreventivo; 
	}
	public void setRecursoPreventivo(long _recursoPreventivo)
	{
		recursoPreventivo = _recursoPreventivo;
		recursoPreventivoModified = true;
		recursoPreventivoNull = false;
	}
	public void setNullRecursoPreventivo()
	{
		recursoPreventivo = 0;
		recursoPreventivoModified = true;
		recursoPreventivoNull = true;
	}
	public boolean isNullRecursoPreventivo()
	{
		return recursoPreventivoNull;
	}
	/**
	 * REPOSICION_DIARIA is a long column with the standard numeric accessors.
	 */
	public long getReposicionDiaria()
	{
		return reposicionDiaria; 
	}
	public void setReposicionDiaria(long _reposicionDiaria)
	{
		reposicionDiaria = _reposicionDiaria;
		reposicionDiariaModified = true;
		reposicionDiariaNull = false;
	}
	public void setNullReposicionDiaria()
	{
		reposicionDiaria = 0;
		reposicionDiariaModified = true;
		reposicionDiariaNull = true;
	}
	public boolean isNullReposicionDiaria()
	{
		return reposicionDiariaNull;
	}
	/**
	 * REVISION is a string column, separate from the numeric ID_REVISION and ID_PADRE_REV.
	 */
	public String getRevision()
	{
		if( revision == null )
			return "";

		if( revision.equals("null") )
			return "";

		return revision; 
	}
	public void setRevision(String _revision)
	{
		revision = _revision;
		revisionModified = true;
		revisionNull = revision == null;
	}
	public void setNullRevision()
	{
		revision = null;
		revisionModified = true;
		revisionNull = true;
	}
	public boolean isNullRevision()
	{
		return revisionNull;
	}
	/**
	 * SUBREVISION is a string column whose getter returns "" for null.
	 */
	public String getSubrevision()
	{
		if( subrevision == null )
			return "";

		if( subrevision.equals("null") )
			return "";

		return subrevision; 
	}
	public void setSubrevision(String _subrevision)
	{
		subrevision = _subrevision;
		subrevisionModified = true;
		subrevisionNull = subrevision == null;
	}
	public void setNullSubrevision()
	{
		subrevision = null;
		subrevisionModified = true;
		subrevisionNull = true;
	}
	public boolean isNullSubrevision()
	{
		return subrevisionNull;
	}
	/**
	 * TELEF_JEFE_TRAB is kept as a string, so leading zeros or symbols are preserved exactly as
	 * set.
	 */
	public String getTelefJefeTrab()
	{
		if( telefJefeTrab == null )
			return "";

		if( telefJefeTrab.equals("null") )
			return "";

		return telefJefeTrab; 
	}
	public void setTelefJefeTrab(String _telefJefeTrab)
	{
		telefJefeTrab = _telefJefeTrab;
		telefJefeTrabModified = true;
		telefJefeTrabNull = telefJefeTrab == null;
	}
	public void setNullTelefJefeTrab()
	{
		telefJefeTrab = null;
		telefJefeTrabModified = true;
		telefJefeTrabNull = true;
	}
	public boolean isNullTelefJefeTrab()
	{
		return telefJefeTrabNull;
	}
	/**
	 * TIPO_ACTUACION is a string column; values are stored without checking them against any list.
	 */
	public String getTipoActuacion()
	{
		if( tipoActuacion == null )
			return "";

		if( tipoActuacion.equals("null") )
			return "";

		return tipoActuacion; 
	}
	public void setTipoActuacion(String _tipoActuacion)
	{
		tipoActuacion = _tipoActuacion;
		tipoActuacionModified = true;
		tipoActuacionNull = tipoActuacion == null;
	}
	public void setNullTipoActuacion()
	{
		tipoActuacion = null;
		tipoActuacionModified = true;
		tipoActuacionNull = true;
	}
	public boolean isNullTipoActuacion()
	{
		return tipoActuacionNull;
	}
	/**
	 * TIPO_AISLAM is a VARCHAR column following the common string pattern.
	 */
	public String getTipoAislam()
	{
		if( tipoAislam == null )
			return "";

		if( tipoAislam.equals("null") )
			return "";

		return tipoAislam; 
	}
	public void setTipoAislam(String _tipoAislam)
	{
		tipoAislam = _tipoAislam;
		tipoAislamModified = true;
		tipoAislamNull = tipoAislam == null;
	}
	public void setNullTipoAislam()
	{
		tipoAislam = null;
		tipoAislamModified = true;
		tipoAislamNull = true;
	}
	public boolean isNullTipoAislam()
	{
		return tipoAislamNull;
	}
	/**
	 * TIPO_PRESUP is a string column with the empty-string getter.
	 */
	public String getTipoPresup()
	{
		if( tipoPresup == null )
			return "";

		if( tipoPresup.equals("null") )
			return "";

		return tipoPresup; 
	}
	public void setTipoPresup(String _tipoPresup)
	{
		tipoPresup = _tipoPresup;
		tipoPresupModified = true;
		tipoPresupNull = tipoPresup == null;
	}
	public void setNullTipoPresup()
	{
		tipoPresup = null;
		tipoPresupModified = true;
		tipoPresupNull = true;
	}
	public boolean isNullTipoPresup()
	{
		return tipoPresupNull;
	}
	/**
	 * TRABAJO is a double column. It is unrelated to the string DES_TRABAJO columns.
	 */
	public double getTrabajo()
	{
		return trabajo; 
	}
	public void setTrabajo(double _trabajo)
	{
		trabajo = _trabajo;
		trabajoModified = true;
		trabajoNull = false;
	}
	public void setNullTrabajo()
	{
		trabajo = 0;
		trabajoModified = true;
		trabajoNull = true;
	}
	public boolean isNullTrabajo()
	{
		return trabajoNull;
	}
	/**
	 * ULTIMA_ACCION_EJEC is a string column, separate from the numeric NUM_ACCION and
	 * ID_ACCION_MTO.
	 */
	public String getUltimaAccionEjec()
	{
		if( ultimaAccionEjec == null )
			return "";

		if( ultimaAccionEjec.equals("null") )
			return "";

		return ultimaAccionEjec; 
	}
	public void setUltimaAccionEjec(String _ultimaAccionEjec)
	{
		ultimaAccionEjec = _ultimaAccionEjec;
		ultimaAccionEjecModified = true;
		ultimaAccionEjecNull = ultimaAccionEjec == null;
	}
	public void setNullUltimaAccionEjec()
	{
		ultimaAccionEjec = null;
		ultimaAccionEjecModified = true;
		ultimaAccionEjecNull = true;
	}
	public boolean isNullUltimaAccionEjec()
	{
		return ultimaAccionEjecNull;
	}
	/**
	 * USUARIO_PTR is a string column; the getter returns "" for a null field.
	 */
	public String getUsuarioPtr()
	{
		if( usuarioPtr == null )
			return "";

		if( usuarioPtr.equals("null") )
			return "";

		return usuarioPtr; 
	}
	public void setUsuarioPtr(String _usuarioPtr)
	{
		usuarioPtr = _usuarioPtr;
		usuarioPtrModified = true;
		usuarioPtrNull = usuarioPtr == null;
	}
	public void setNullUsuarioPtr()
	{
		usuarioPtr = null;
		usuarioPtrModified = true;
		usuarioPtrNull = true;
	}
	public boolean isNullUsuarioPtr()
	{
		return usuarioPtrNull;
	}
	/**
	 * VBPR is a boolean column stored as 1/0.
	 */
	public boolean getVbpr()
	{
		return vbpr; 
	}
	public void setVbpr(boolean _vbpr)
	{
		vbpr = _vbpr;
		vbprModified = true;
		vbprNull = false;
	}
	public void setNullVbpr()
	{
		vbpr = false;
		vbprModified = true;
		vbprNull = true;
	}
	public boolean isNullVbpr()
	{
		return vbprNull;
	}
	/**
	 * VPR_TRS is a string column with the usual accessors.
	 */
	public String getVprTrs()
	{
		if( vprTrs == null )
			return "";

		if( vprTrs.equals("null") )
			return "";

		return vprTrs; 
	}
	public void setVprTrs(String _vprTrs)
	{
		vprTrs = _vprTrs;
		vprTrsModified = true;
		vprTrsNull = vprTrs == null;
	}
	public void setNullVprTrs()
	{
		vprTrs = null;
		vprTrsModified = true;
		vprTrsNull = true;
	}
	public boolean isNullVprTrs()
	{
		return vprTrsNull;
	}
	/**
	 * CREATE_DATE is an ordinary java.sql.Date column. Nothing in this class fills it
	 * automatically, so insert writes it only if a caller has set it.
	 */
	public Date getCreateDate()
	{
		return createDate; 
	}
	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime, and the Null flag follows
	 * the helper's result.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 * Stores the given Date unchanged. copy uses this variant.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}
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
	/**
	 * UPDATE_DATE is not stamped by update. It changes only when a caller sets it before writing.
	 */
	public Date getUpdateDate()
	{
		return updateDate; 
	}
	/**
	 * Normalises through simpleDateWithoutTime before storing and marking the column modified.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	/**
	 * Direct store of the given reference, used by copy so the value is not reprocessed.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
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
	 * UPDATE_USER is a string column that callers must set themselves; update does not fill it.
	 */
	public String getUpdateUser()
	{
		if( updateUser == null )
			return "";

		if( updateUser.equals("null") )
			return "";

		return updateUser; 
	}
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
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
	/**
	 * UPDATE_PROGRAM is a string column, written only when a caller has set it.
	 */
	public String getUpdateProgram()
	{
		if( updateProgram == null )
			return "";

		if( updateProgram.equals("null") )
			return "";

		return updateProgram; 
	}
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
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
	/**
	 * OPTIMIST_LOCK is the row version used for optimistic locking. insert always writes 1, update
	 * writes the next value and matches the row on the value held here, and delete matches on it
	 * too. Setting it by hand therefore changes which version update and delete expect to find.
	 */
	public long getOptimistLock()
	{
		return optimistLock; 
	}
	/**
	 * Marks the lock modified like any setter, but insert and update never consult that flag: they
	 * add OPTIMIST_LOCK on their own and call this setter themselves once they have chosen the
	 * value.
	 */
	public void setOptimistLock(long _optimistLock)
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
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Builds a new object column by column through its public setters. The copy holds the same
	 * values and Null flags but has every Modified flag set, because each setter and setNull marks
	 * its column. Inserting the copy therefore writes every column, including ID_OT, unless the
	 * caller changes or clears them first.
	 */
	public CenmanEmOrdenTrabajo copy()
	{
		// The new object starts with all Null flags true; each branch below then sets one column
		// explicitly.
		CenmanEmOrdenTrabajo newObj = new CenmanEmOrdenTrabajo();
		// Each pair of branches mirrors the Null flag: a null source column calls setNull on the
		// copy, otherwise the value goes to the plain setter.
		if( idOtNull )
			newObj.setNullIdOt();
		else
			newObj.setIdOt(idOt);
		if( aplicaListaDescargoNull )
			newObj.setNullAplicaListaDescargo();
		else
			newObj.setAplicaListaDescargo(aplicaListaDescargo);
		// String columns pass the raw field, not the getter's result, so a stored text "null" is
		// copied as text rather than becoming empty.
		if( clasificacionNull )
			newObj.setNullClasificacion();
		else
			newObj.setClasificacion(clasificacion);
		if( codAtribuibleNull )
			newObj.setNullCodAtribuible();
		else
			newObj.setCodAtribuible(codAtribuible);
		if( codCentroGestNull )
			newObj.setNullCodCentroGest();
		else
			newObj.setCodCentroGest(codCentroGest);
		if( codCondicOpNull )
			newObj.setNullCodCondicOp();
		else
			newObj.setCodCondicOp(codCondicOp);
		if( codContratistaNull )
			newObj.setNullCodContratista();
		else
			newObj.setCodContratista(codContratista);
		if( codDescargaNull )
			newObj.setNullCodDescarga();
		else
			newObj.setCodDescarga(codDescarga);
		if( codEquipTbjoNull )
			newObj.setNullCodEquipTbjo();
		else
			newObj.setCodEquipTbjo(codEquipTbjo);
		if( codEstadoNull )
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(codEstado);
		if( codEtiquetaNull )
			newObj.setNullCodEtiqueta();
		else
			newObj.setCodEtiqueta(codEtiqueta);
		if( codExentoAutomNull )
			newObj.setNullCodExentoAutom();
		else
			newObj.setCodExentoAutom(codExentoAutom);
		if( codFalloNull )
			newObj.setNullCodFallo();
		else
			newObj.setCodFallo(codFallo);
		if( codMotivoNull )
			newObj.setNullCodMotivo();
		else
			newObj.setCodMotivo(codMotivo);
		if( codPrioridadNull )
			newObj.setNullCodPrioridad();
		else
			newObj.setCodPrioridad(codPrioridad);
		if( codServEjecNull )
			newObj.setNullCodServEjec();
		else
			newObj.setCodServEjec(codServEjec);
		if( codServSolicNull )
			newObj.setNullCodServSolic();
		else
			newObj.setCodServSolic(codServSolic);
		if( codSolicitanteNull )
			newObj.setNullCodSolicitante();
		else
			newObj.setCodSolicitante(codSolicitante);
		if( codTipoRutinaNull )
			newObj.setNullCodTipoRutina();
		else
			newObj.setCodTipoRutina(codTipoRutina);
		if( codTurnoNull )
			newObj.setNullCodTurno();
		else
			newObj.setCodTurno(codTurno);
		if( codUnidadNull )
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(codUnidad);
		if( codUsuarioCargaNull )
			newObj.setNullCodUsuarioCarga();
		else
			newObj.setCodUsuarioCarga(codUsuarioCarga);
		if( codUsuarioDescargaNull )
			newObj.setNullCodUsuarioDescarga();
		else
			newObj.setCodUsuarioDescarga(codUsuarioDescarga);
		if( codUsuarioPdaNull )
			newObj.setNullCodUsuarioPda();
		else
			newObj.setCodUsuarioPda(codUsuarioPda);
		if( comNull )
			newObj.setNullCom();
		else
			newObj.setCom(com);
		if( comSapNull )
			newObj.setNullComSap();
		else
			newObj.setComSap(comSap);
		if( componenteCriticoNull )
			newObj.setNullComponenteCritico();
		else
			newObj.setComponenteCritico(componenteCritico);
		if( costeMaterialExternoNull )
			newObj.setNullCosteMaterialExterno();
		else
			newObj.setCosteMaterialExterno(costeMaterialExterno);
		if( costeMaterialPropioEspecifiNull )
			newObj.setNullCosteMaterialPropioEspecifi();
		else
			newObj.setCosteMaterialPropioEspecifi(costeMaterialPropioEspecifi);
		if( costeMaterialPropioGeneraleNull )
			newObj.setNullCosteMaterialPropioGenerale();
		else
			newObj.setCosteMaterialPropioGenerale(costeMaterialPropioGenerale);
		if( costeOtrosExternoNull )
			newObj.setNullCosteOtrosExterno();
		else
			newObj.setCosteOtrosExterno(costeOtrosExterno);
		if( costeOtrosPropioNull )
			newObj.setNullCosteOtrosPropio();
		else
			newObj.setCosteOtrosPropio(costeOtrosPropio);
		if( costePersonalContrataAdminiNull )
			newObj.setNullCostePersonalContrataAdmini();
		else
			newObj.setCostePersonalContrataAdmini(costePersonalContrataAdmini);
		if( costePersonalContrataTtoAlNull )
			newObj.setNullCostePersonalContrataTtoAl();
		else
			newObj.setCostePersonalContrataTtoAl(costePersonalContrataTtoAl);
		if( costePersonalPropioNull )
			newObj.setNullCostePersonalPropio();
		else
			newObj.setCostePersonalPropio(costePersonalPropio);
		if( costeUnidadesObraNull )
			newObj.setNullCosteUnidadesObra();
		else
			newObj.setCosteUnidadesObra(costeUnidadesObra);
		if( cubiculoNull )
			newObj.setNullCubiculo();
		else
			newObj.setCubiculo(cubiculo);
		if( cuentaCbleNull )
			newObj.setNullCuentaCble();
		else
			newObj.setCuentaCble(cuentaCble);
		if( denominacionNull )
			newObj.setNullDenominacion();
		else
			newObj.setDenominacion(denominacion);
		if( desTrabajoNull )
			newObj.setNullDesTrabajo();
		else
			newObj.setDesTrabajo(desTrabajo);
		if( desTrabajoXNull )
			newObj.setNullDesTrabajoX();
		else
			newObj.setDesTrabajoX(desTrabajoX);
		if( diasRetrAmaNull )
			newObj.setNullDiasRetrAma();
		else
			newObj.setDiasRetrAma(diasRetrAma);
		if( diasRetrRojNull )
			newObj.setNullDiasRetrRoj();
		else
			newObj.setDiasRetrRoj(diasRetrRoj);
		if( divisionNull )
			newObj.setNullDivision();
		else
			newObj.setDivision(division);
		if( duracionNull )
			newObj.setNullDuracion();
		else
			newObj.setDuracion(duracion);
		if( empresaPciNull )
			newObj.setNullEmpresaPci();
		else
			newObj.setEmpresaPci(empresaPci);
		if( estadoAutorOtNull )
			newObj.setNullEstadoAutorOt();
		else
			newObj.setEstadoAutorOt(estadoAutorOt);
		if( estadoCumplimOtNull )
			newObj.setNullEstadoCumplimOt();
		else
			newObj.setEstadoCumplimOt(estadoCumplimOt);
		if( estadoEjecOtNull )
			newObj.setNullEstadoEjecOt();
		else
			newObj.setEstadoEjecOt(estadoEjecOt);
		if( estadoPt1Null )
			newObj.setNullEstadoPt1();
		else
			newObj.setEstadoPt1(estadoPt1);
		// Date columns use the Extended setters, so the copied value is stored as held here,
		// without another pass through SQLLanguageHelper.
		if( fecCancelacionOtNull )
			newObj.setNullFecCancelacionOt();
		else
			newObj.setFecCancelacionOtExtended(fecCancelacionOt);
		if( fecCargaRondaNull )
			newObj.setNullFecCargaRonda();
		else
			newObj.setFecCargaRondaExtended(fecCargaRonda);
		if( fecCierreOtNull )
			newObj.setNullFecCierreOt();
		else
			newObj.setFecCierreOtExtended(fecCierreOt);
		if( fecDescargaRondaNull )
			newObj.setNullFecDescargaRonda();
		else
			newObj.setFecDescargaRondaExtended(fecDescargaRonda);
		// Timestamp columns have no Extended variant. The plain setter stores the same reference,
		// so source and copy share the Timestamp object.
		if( fecGeneracionTsNull )
			newObj.setNullFecGeneracionTs();
		else
			newObj.setFecGeneracionTs(fecGeneracionTs);
		if( fecImpresionTsNull )
			newObj.setNullFecImpresionTs();
		else
			newObj.setFecImpresionTs(fecImpresionTs);
		if( fecPrevFinalTsNull )
			newObj.setNullFecPrevFinalTs();
		else
			newObj.setFecPrevFinalTs(fecPrevFinalTs);
		if( fecPrevInicioTsNull )
			newObj.setNullFecPrevInicioTs();
		else
			newObj.setFecPrevInicioTs(fecPrevInicioTs);
		if( fecRealFinalTsNull )
			newObj.setNullFecRealFinalTs();
		else
			newObj.setFecRealFinalTs(fecRealFinalTs);
		if( fecRealInicioTsNull )
			newObj.setNullFecRealInicioTs();
		else
			newObj.setFecRealInicioTs(fecRealInicioTs);
		if( fechaEnvioSapNull )
			newObj.setNullFechaEnvioSap();
		else
			newObj.setFechaEnvioSapExtended(fechaEnvioSap);
		if( fechaModBatchNull )
			newObj.setNullFechaModBatch();
		else
			newObj.setFechaModBatchExtended(fechaModBatch);
		if( financialYearCodeNull )
			newObj.setNullFinancialYearCode();
		else
			newObj.setFinancialYearCode(financialYearCode);
		if( flgAveriaNull )
			newObj.setNullFlgAveria();
		else
			newObj.setFlgAveria(flgAveria);
		if( flgCerrarRondaNull )
			newObj.setNullFlgCerrarRonda();
		else
			newObj.setFlgCerrarRonda(flgCerrarRonda);
		if( flgComConcedidoNull )
			newObj.setNullFlgComConcedido();
		else
			newObj.setFlgComConcedido(flgComConcedido);
		if( flgConfBalanceNull )
			newObj.setNullFlgConfBalance();
		else
			newObj.setFlgConfBalance(flgConfBalance);
		if( flgCriticoNull )
			newObj.setNullFlgCritico();
		else
			newObj.setFlgCritico(flgCritico);
		if( flgDescargoNull )
			newObj.setNullFlgDescargo();
		else
			newObj.setFlgDescargo(flgDescargo);
		if( flgDespIncorrNull )
			newObj.setNullFlgDespIncorr();
		else
			newObj.setFlgDespIncorr(flgDespIncorr);
		if( flgEjecMobileNull )
			newObj.setNullFlgEjecMobile();
		else
			newObj.setFlgEjecMobile(flgEjecMobile);
		if( flgEnvioContratistaNull )
			newObj.setNullFlgEnvioContratista();
		else
			newObj.setFlgEnvioContratista(flgEnvioContratista);
		if( flgFisicoFuncNull )
			newObj.setNullFlgFisicoFunc();
		else
			newObj.setFlgFisicoFunc(flgFisicoFunc);
		if( flgFueraPlazoNull )
			newObj.setNullFlgFueraPlazo();
		else
			newObj.setFlgFueraPlazo(flgFueraPlazo);
		if( flgGamaAutomNull )
			newObj.setNullFlgGamaAutom();
		else
			newObj.setFlgGamaAutom(flgGamaAutom);
		if( flgGarantiaNull )
			newObj.setNullFlgGarantia();
		else
			newObj.setFlgGarantia(flgGarantia);
		if( flgGestionarMobileNull )
			newObj.setNullFlgGestionarMobile();
		else
			newObj.setFlgGestionarMobile(flgGestionarMobile);
		if( flgInstruccSegurNull )
			newObj.setNullFlgInstruccSegur();
		else
			newObj.setFlgInstruccSegur(flgInstruccSegur);
		if( flgLgbNull )
			newObj.setNullFlgLgb();
		else
			newObj.setFlgLgb(flgLgb);
		if( flgNotificacionNull )
			newObj.setNullFlgNotificacion();
		else
			newObj.setFlgNotificacion(flgNotificacion);
		if( flgNuevoNull )
			newObj.setNullFlgNuevo();
		else
			newObj.setFlgNuevo(flgNuevo);
		if( flgOrdenMedidasNull )
			newObj.setNullFlgOrdenMedidas();
		else
			newObj.setFlgOrdenMedidas(flgOrdenMedidas);
		if( flgOtBloqueadaNull )
			newObj.setNullFlgOtBloqueada();
		else
			newObj.setFlgOtBloqueada(flgOtBloqueada);
		if( flgOtCorrectoraNull )
			newObj.setNullFlgOtCorrectora();
		else
			newObj.setFlgOtCorrectora(flgOtCorrectora);
		if( flgOtModNull )
			newObj.setNullFlgOtMod();
		else
			newObj.setFlgOtMod(flgOtMod);
		if( flgOtModBatchNull )
			newObj.setNullFlgOtModBatch();
		else
			newObj.setFlgOtModBatch(flgOtModBatch);
		if( flgPciRequeridoNull )
			newObj.setNullFlgPciRequerido();
		else
			newObj.setFlgPciRequerido(flgPciRequerido);
		if( flgProgramadoNull )
			newObj.setNullFlgProgramado();
		else
			newObj.setFlgProgramado(flgProgramado);
		if( flgRechazadaNull )
			newObj.setNullFlgRechazada();
		else
			newObj.setFlgRechazada(flgRechazada);
		if( flgRelevanteNull )
			newObj.setNullFlgRelevante();
		else
			newObj.setFlgRelevante(flgRelevante);
		if( flgSendDocumentsNull )
			newObj.setNullFlgSendDocuments();
		else
			newObj.setFlgSendDocuments(flgSendDocuments);
		if( flgSendFinTrabNull )
			newObj.setNullFlgSendFinTrab();
		else
			newObj.setFlgSendFinTrab(flgSendFinTrab);
		if( flgSendInfTecnicoNull )
			newObj.setNullFlgSendInfTecnico();
		else
			newObj.setFlgSendInfTecnico(flgSendInfTecnico);
		if( flgSendMeasuresNull )
			newObj.setNullFlgSendMeasures();
		else
			newObj.setFlgSendMeasures(flgSendMeasures);
		if( flgSendPersonalNull )
			newObj.setNullFlgSendPersonal();
		else
			newObj.setFlgSendPersonal(flgSendPersonal);
		if( flgStatementSendNull )
			newObj.setNullFlgStatementSend();
		else
			newObj.setFlgStatementSend(flgStatementSend);
		if( flgSupervConsolaNull )
			newObj.setNullFlgSupervConsola();
		else
			newObj.setFlgSupervConsola(flgSupervConsola);
		if( flgTbjoSoldaduraNull )
			newObj.setNullFlgTbjoSoldadura();
		else
			newObj.setFlgTbjoSoldadura(flgTbjoSoldadura);
		if( flgTipoImpresionNull )
			newObj.setNullFlgTipoImpresion();
		else
			newObj.setFlgTipoImpresion(flgTipoImpresion);
		if( horasPersonalExternoNull )
			newObj.setNullHorasPersonalExterno();
		else
			newObj.setHorasPersonalExterno(horasPersonalExterno);
		if( horasPersonalPropioNull )
			newObj.setNullHorasPersonalPropio();
		else
			newObj.setHorasPersonalPropio(horasPersonalPropio);
		if( horasTantoAlzadoNull )
			newObj.setNullHorasTantoAlzado();
		else
			newObj.setHorasTantoAlzado(horasTantoAlzado);
		if( horasUnidadesObraNull )
			newObj.setNullHorasUnidadesObra();
		else
			newObj.setHorasUnidadesObra(horasUnidadesObra);
		if( horasZcNull )
			newObj.setNullHorasZc();
		else
			newObj.setHorasZc(horasZc);
		if( idAccionMtoNull )
			newObj.setNullIdAccionMto();
		else
			newObj.setIdAccionMto(idAccionMto);
		if( idAccionMtoCorrectivoNull )
			newObj.setNullIdAccionMtoCorrectivo();
		else
			newObj.setIdAccionMtoCorrectivo(idAccionMtoCorrectivo);
		if( idAgrupacionNull )
			newObj.setNullIdAgrupacion();
		else
			newObj.setIdAgrupacion(idAgrupacion);
		if( idCuadroNull )
			newObj.setNullIdCuadro();
		else
			newObj.setIdCuadro(idCuadro);
		if( idElemOrigNull )
			newObj.setNullIdElemOrig();
		else
			newObj.setIdElemOrig(idElemOrig);
		if( idJefeTrabajoAntNull )
			newObj.setNullIdJefeTrabajoAnt();
		else
			newObj.setIdJefeTrabajoAnt(idJefeTrabajoAnt);
		if( idNodoConexionNull )
			newObj.setNullIdNodoConexion();
		else
			newObj.setIdNodoConexion(idNodoConexion);
		if( idNodoGestionNull )
			newObj.setNullIdNodoGestion();
		else
			newObj.setIdNodoGestion(idNodoGestion);
		if( idOtPrincipalNull )
			newObj.setNullIdOtPrincipal();
		else
			newObj.setIdOtPrincipal(idOtPrincipal);
		if( idOtPrincipalCorrectivaNull )
			newObj.setNullIdOtPrincipalCorrectiva();
		else
			newObj.setIdOtPrincipalCorrectiva(idOtPrincipalCorrectiva);
		if( idPadreRevNull )
			newObj.setNullIdPadreRev();
		else
			newObj.setIdPadreRev(idPadreRev);
		if( idPedidoNull )
			newObj.setNullIdPedido();
		else
			newObj.setIdPedido(idPedido);
		if( idPlantaNull )
			newObj.setNullIdPlanta();
		else
			newObj.setIdPlanta(idPlanta);
		if( idProyectoNull )
			newObj.setNullIdProyecto();
		else
			newObj.setIdProyecto(idProyecto);
		if( idReglamentoNull )
			newObj.setNullIdReglamento();
		else
			newObj.setIdReglamento(idReglamento);
		if( idResponsableNull )
			newObj.setNullIdResponsable();
		else
			newObj.setIdResponsable(idResponsable);
		if( idRevisionNull )
			newObj.setNullIdRevision();
		else
			newObj.setIdRevision(idRevision);
		if( idSecuencialElementosNull )
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(idSecuencialElementos);
		if( idSecuencialInventarioNull )
			newObj.setNullIdSecuencialInventario();
		else
			newObj.setIdSecuencialInventario(idSecuencialInventario);
		if( idSolicitudNull )
			newObj.setNullIdSolicitud();
		else
			newObj.setIdSolicitud(idSolicitud);
		if( idTipoTbjoNull )
			newObj.setNullIdTipoTbjo();
		else
			newObj.setIdTipoTbjo(idTipoTbjo);
		if( idUsuarioIngenMobileNull )
			newObj.setNullIdUsuarioIngenMobile();
		else
			newObj.setIdUsuarioIngenMobile(idUsuarioIngenMobile);
		if( idUsuarioSolicitanteNull )
			newObj.setNullIdUsuarioSolicitante();
		else
			newObj.setIdUsuarioSolicitante(idUsuarioSolicitante);
		if( idUsuarioSupervisorNull )
			newObj.setNullIdUsuarioSupervisor();
		else
			newObj.setIdUsuarioSupervisor(idUsuarioSupervisor);
		if( motivoCancelNull )
			newObj.setNullMotivoCancel();
		else
			newObj.setMotivoCancel(motivoCancel);
		if( motivosSemaforoNull )
			newObj.setNullMotivosSemaforo();
		else
			newObj.setMotivosSemaforo(motivosSemaforo);
		if( numAccionNull )
			newObj.setNullNumAccion();
		else
			newObj.setNumAccion(numAccion);
		if( numAlarmasNull )
			newObj.setNullNumAlarmas();
		else
			newObj.setNumAlarmas(numAlarmas);
		if( numOtNull )
			newObj.setNullNumOt();
		else
			newObj.setNumOt(numOt);
		if( numOtExternoNull )
			newObj.setNullNumOtExterno();
		else
			newObj.setNumOtExterno(numOtExterno);
		if( numRondaNull )
			newObj.setNullNumRonda();
		else
			newObj.setNumRonda(numRonda);
		if( numeroPtrNull )
			newObj.setNullNumeroPtr();
		else
			newObj.setNumeroPtr(numeroPtr);
		if( numeroUnidadesObraNull )
			newObj.setNullNumeroUnidadesObra();
		else
			newObj.setNumeroUnidadesObra(numeroUnidadesObra);
		if( observacionesNull )
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(observaciones);
		if( observacionesGrupoFiltroNull )
			newObj.setNullObservacionesGrupoFiltro();
		else
			newObj.setObservacionesGrupoFiltro(observacionesGrupoFiltro);
		if( pesoNull )
			newObj.setNullPeso();
		else
			newObj.setPeso(peso);
		if( ptrNull )
			newObj.setNullPtr();
		else
			newObj.setPtr(ptr);
		if( recursoPreventivoNull )
			newObj.setNullRecursoPreventivo();
		else
			newObj.setRecursoPreventivo(recursoPreventivo);
		if( reposicionDiariaNull )
			newObj.setNullReposicionDiaria();
		else
			newObj.setReposicionDiaria(reposicionDiaria);
		if( revisionNull )
			newObj.setNullRevision();
		else
			newObj.setRevision(revision);
		if( subrevisionNull )
			newObj.setNullSubrevision();
		else
			newObj.setSubrevision(subrevision);
		if( telefJefeTrabNull )
			newObj.setNullTelefJefeTrab();
		else
			newObj.setTelefJefeTrab(telefJefeTrab);
		if( tipoActuacionNull )
			newObj.setNullTipoActuacion();
		else
			newObj.setTipoActuacion(tipoActuacion);
		if( tipoAislamNull )
			newObj.setNullTipoAislam();
		else
			newObj.setTipoAislam(tipoAislam);
		if( tipoPresupNull )
			newObj.setNullTipoPresup();
		else
			newObj.setTipoPresup(tipoPresup);
		if( trabajoNull )
			newObj.setNullTrabajo();
		else
			newObj.setTrabajo(trabajo);
		if( ultimaAccionEjecNull )
			newObj.setNullUltimaAccionEjec();
		else
			newObj.setUltimaAccionEjec(ultimaAccionEjec);
		if( usuarioPtrNull )
			newObj.setNullUsuarioPtr();
		else
			newObj.setUsuarioPtr(usuarioPtr);
		if( vbprNull )
			newObj.setNullVbpr();
		else
			newObj.setVbpr(vbpr);
		if( vprTrsNull )
			newObj.setNullVprTrs();
		else
			newObj.setVprTrs(vprTrs);
		if( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDateExtended(createDate);
		if( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDateExtended(updateDate);
		if( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(updateUser);
		if( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(updateProgram);
		// The lock counter is copied as well, so an update or delete on the copy targets the same
		// row version as the source.
		if( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(optimistLock);
		// Callers usually change ID_OT or other values on the returned copy before writing it.
		return newObj;
	}

	/**
	 * Clears every Modified flag. Afterwards insert would write only OPTIMIST_LOCK and update
	 * would build no statement at all. loadResultSet, insert and update call it once their work is
	 * done, so the object matches the row it last read or wrote. Values and Null flags are left
	 * untouched.
	 */
	protected void resetModifiedFlags()
	{
		idOtModified = false;
		aplicaListaDescargoModified = false;
		clasificacionModified = false;
		codAtribuibleModified = false;
		codCentroGestModified = false;
		codCondicOpModified = false;
		codContratistaModified = false;
		codDescargaModified = false;
		codEquipTbjoModified = false;
		codEstadoModified = false;
		codEtiquetaModified = false;
		codExentoAutomModified = false;
		codFalloModified = false;
		codMotivoModified = false;
		codPrioridadModified = false;
		codServEjecModified = false;
		codServSolicModified = false;
		codSolicitanteModified = false;
		codTipoRutinaModified = false;
		codTurnoModified = false;
		codUnidadModified = false;
		codUsuarioCargaModified = false;
		codUsuarioDescargaModified = false;
		codUsuarioPdaModified = false;
		comModified = false;
		comSapModified = false;
		componenteCriticoModified = false;
		costeMaterialExternoModified = false;
		costeMaterialPropioEspecifiModified = false;
		costeMaterialPropioGeneraleModified = false;
		costeOtrosExternoModified = false;
		costeOtrosPropioModified = false;
		costePersonalContrataAdminiModified = false;
		costePersonalContrataTtoAlModified = false;
		costePersonalPropioModified = false;
		costeUnidadesObraModified = false;
		cubiculoModified = false;
		cuentaCbleModified = false;
		denominacionModified = false;
		desTrabajoModified = false;
		desTrabajoXModified = false;
		diasRetrAmaModified = false;
		diasRetrRojModified = false;
		divisionModified = false;
		duracionModified = false;
		empresaPciModified = false;
		estadoAutorOtModified = false;
		estadoCumplimOtModified = false;
		estadoEjecOtModified = false;
		estadoPt1Modified = false;
		fecCancelacionOtModified = false;
		fecCargaRondaModified = false;
		fecCierreOtModified = false;
		fecDescargaRondaModified = false;
		fecGeneracionTsModified = false;
		fecImpresionTsModified = false;
		fecPrevFinalTsModified = false;
		fecPrevInicioTsModified = false;
		fecRealFinalTsModified = false;
		fecRealInicioTsModified = false;
		fechaEnvioSapModified = false;
		fechaModBatchModified = false;
		financialYearCodeModified = false;
		flgAveriaModified = false;
		flgCerrarRondaModified = false;
		flgComConcedidoModified = false;
		flgConfBalanceModified = false;
		flgCriticoModified = false;
		flgDescargoModified = false;
		flgDespIncorrModified = false;
		flgEjecMobileModified = false;
		flgEnvioContratistaModified = false;
		flgFisicoFuncModified = false;
		flgFueraPlazoModified = false;
		flgGamaAutomModified = false;
		flgGarantiaModified = false;
		flgGestionarMobileModified = false;
		flgInstruccSegurModified = false;
		flgLgbModified = false;
		flgNotificacionModified = false;
		flgNuevoModified = false;
		flgOrdenMedidasModified = false;
		flgOtBloqueadaModified = false;
		flgOtCorrectoraModified = false;
		flgOtModModified = false;
		flgOtModBatchModified = false;
		flgPciRequeridoModified = false;
		flgProgramadoModified = false;
		flgRechazadaModified = false;
		flgRelevanteModified = false;
		flgSendDocumentsModified = false;
		flgSendFinTrabModified = false;
		flgSendInfTecnicoModified = false;
		flgSendMeasuresModified = false;
		flgSendPersonalModified = false;
		flgStatementSendModified = false;
		flgSupervConsolaModified = false;
		flgTbjoSoldaduraModified = false;
		flgTipoImpresionModified = false;
		horasPersonalExternoModified = false;
		horasPersonalPropioModified = false;
		horasTantoAlzadoModified = false;
		horasUnidadesObraModified = false;
		horasZcModified = false;
		idAccionMtoModified = false;
		idAccionMtoCorrectivoModified = false;
		idAgrupacionModified = false;
		idCuadroModified = false;
		idElemOrigModified = false;
		idJefeTrabajoAntModified = false;
		idNodoConexionModified = false;
		idNodoGestionModified = false;
		idOtPrincipalModified = false;
		idOtPrincipalCorrectivaModified = false;
		idPadreRevModified = false;
		idPedidoModified = false;
		idPlantaModified = false;
		idProyectoModified = false;
		idReglamentoModified = false;
		idResponsableModified = false;
		idRevisionModified = false;
		idSecuencialElementosModified = false;
		idSecuencialInventarioModified = false;
		idSolicitudModified = false;
		idTipoTbjoModified = false;
		idUsuarioIngenMobileModified = false;
		idUsuarioSolicitanteModified = false;
		idUsuarioSupervisorModified = false;
		motivoCancelModified = false;
		motivosSemaforoModified = false;
		numAccionModified = false;
		numAlarmasModified = false;
		numOtModified = false;
		numOtExternoModified = false;
		numRondaModified = false;
		numeroPtrModified = false;
		numeroUnidadesObraModified = false;
		observacionesModified = false;
		observacionesGrupoFiltroModified = false;
		pesoModified = false;
		ptrModified = false;
		recursoPreventivoModified = false;
		reposicionDiariaModified = false;
		revisionModified = false;
		subrevisionModified = false;
		telefJefeTrabModified = false;
		tipoActuacionModified = false;
		tipoAislamModified = false;
		tipoPresupModified = false;
		trabajoModified = false;
		ultimaAccionEjecModified = false;
		usuarioPtrModified = false;
		vbprModified = false;
		vprTrsModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}
	/**
	 * Marks every column modified, so the next insert or update names all 159 columns. delete
	 * calls it so that a deleted object, if inserted again, writes its full state back rather than
	 * only the columns changed since loading.
	 */
	protected void setModifiedFlags()
	{
		idOtModified = true;
		aplicaListaDescargoModified = true;
		clasificacionModified = true;
		codAtribuibleModified = true;
		codCentroGestModified = true;
		codCondicOpModified = true;
		codContratistaModified = true;
		codDescargaModified = true;
		codEquipTbjoModified = true;
		codEstadoModified = true;
		codEtiquetaModified = true;
		codExentoAutomModified = true;
		codFalloModified = true;
		codMotivoModified = true;
		codPrioridadModified = true;
		codServEjecModified = true;
		codServSolicModified = true;
		codSolicitanteModified = true;
		codTipoRutinaModified = true;
		codTurnoModified = true;
		codUnidadModified = true;
		codUsuarioCargaModified = true;
		codUsuarioDescargaModified = true;
		codUsuarioPdaModified = true;
		comModified = true;
		comSapModified = true;
		componenteCriticoModified = true;
		costeMaterialExternoModified = true;
		costeMaterialPropioEspecifiModified = true;
		costeMaterialPropioGeneraleModified = true;
		costeOtrosExternoModified = true;
		costeOtrosPropioModified = true;
		costePersonalContrataAdminiModified = true;
		costePersonalContrataTtoAlModified = true;
		costePersonalPropioModified = true;
		costeUnidadesObraModified = true;
		cubiculoModified = true;
		cuentaCbleModified = true;
		denominacionModified = true;
		desTrabajoModified = true;
		desTrabajoXModified = true;
		diasRetrAmaModified = true;
		diasRetrRojModified = true;
		divisionModified = true;
		duracionModified = true;
		empresaPciModified = true;
		estadoAutorOtModified = true;
		estadoCumplimOtModified = true;
		estadoEjecOtModified = true;
		estadoPt1Modified = true;
		fecCancelacionOtModified = true;
		fecCargaRondaModified = true;
		fecCierreOtModified = true;
		fecDescargaRondaModified = true;
		fecGeneracionTsModified = true;
		fecImpresionTsModified = true;
		fecPrevFinalTsModified = true;
		fecPrevInicioTsModified = true;
		fecRealFinalTsModified = true;
		fecRealInicioTsModified = true;
		fechaEnvioSapModified = true;
		fechaModBatchModified = true;
		financialYearCodeModified = true;
		flgAveriaModified = true;
		flgCerrarRondaModified = true;
		flgComConcedidoModified = true;
		flgConfBalanceModified = true;
		flgCriticoModified = true;
		flgDescargoModified = true;
		flgDespIncorrModified = true;
		flgEjecMobileModified = true;
		flgEnvioContratistaModified = true;
		flgFisicoFuncModified = true;
		flgFueraPlazoModified = true;
		flgGamaAutomModified = true;
		flgGarantiaModified = true;
		flgGestionarMobileModified = true;
		flgInstruccSegurModified = true;
		flgLgbModified = true;
		flgNotificacionModified = true;
		flgNuevoModified = true;
		flgOrdenMedidasModified = true;
		flgOtBloqueadaModified = true;
		flgOtCorrectoraModified = true;
		flgOtModModified = true;
		flgOtModBatchModified = true;
		flgPciRequeridoModified = true;
		flgProgramadoModified = true;
		flgRechazadaModified = true;
		flgRelevanteModified = true;
		flgSendDocumentsModified = true;
		flgSendFinTrabModified = true;
		flgSendInfTecnicoModified = true;
		flgSendMeasuresModified = true;
		flgSendPersonalModified = true;
		flgStatementSendModified = true;
		flgSupervConsolaModified = true;
		flgTbjoSoldaduraModified = true;
		flgTipoImpresionModified = true;
		horasPersonalExternoModified = true;
		horasPersonalPropioModified = true;
		horasTantoAlzadoModified = true;
		horasUnidadesObraModified = true;
		horasZcModified = true;
		idAccionMtoModified = true;
		idAccionMtoCorrectivoModified = true;
		idAgrupacionModified = true;
		idCuadroModified = true;
		idElemOrigModified = true;
		idJefeTrabajoAntModified = true;
		idNodoConexionModified = true;
		idNodoGestionModified = true;
		idOtPrincipalModified = true;
		idOtPrincipalCorrectivaModified = true;
		idPadreRevModified = true;
		idPedidoModified = true;
		idPlantaModified = true;
		idProyectoModified = true;
		idReglamentoModified = true;
		idResponsableModified = true;
		idRevisionModified = true;
		idSecuencialElementosModified = true;
		idSecuencialInventarioModified = true;
		idSolicitudModified = true;
		idTipoTbjoModified = true;
		idUsuarioIngenMobileModified = true;
		idUsuarioSolicitanteModified = true;
		idUsuarioSupervisorModified = true;
		motivoCancelModified = true;
		motivosSemaforoModified = true;
		numAccionModified = true;
		numAlarmasModified = true;
		numOtModified = true;
		numOtExternoModified = true;
		numRondaModified = true;
		numeroPtrModified = true;
		numeroUnidadesObraModified = true;
		observacionesModified = true;
		observacionesGrupoFiltroModified = true;
		pesoModified = true;
		ptrModified = true;
		recursoPreventivoModified = true;
		reposicionDiariaModified = true;
		revisionModified = true;
		subrevisionModified = true;
		telefJefeTrabModified = true;
		tipoActuacionModified = true;
		tipoAislamModified = true;
		tipoPresupModified = true;
		trabajoModified = true;
		ultimaAccionEjecModified = true;
		usuarioPtrModified = true;
		vbprModified = true;
		vprTrsModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Inserts this object as a new row. The column list and the placeholder list are built from
	 * the Modified flags in a fixed order, OPTIMIST_LOCK is always appended last, and the values
	 * are then bound in the same order. The method returns true on success, passes on the driver's
	 * SQLException on failure, and clears the Modified flags only after the statement has run.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// These are initial capacities only. 318 is 159 columns times two characters per
		// placeholder (" ?" or ",?"), and both buffers grow on their own if exceeded.
		StringBuffer strColumns = new StringBuffer(2810);
		StringBuffer strValues = new StringBuffer(318);
		// Separator for the next entry: a space before the first column and a comma after that, so
		// the lists never start with a comma whichever columns are modified.
		char cFirstTime = ' ';

		// Each block adds the column name in double quotes and one placeholder when that column
		// was set. Quoted names match case-sensitively, so the uppercase spelling must equal the
		// table's. With only ID_OT and COD_ESTADO modified, the lists become
		// "ID_OT","COD_ESTADO","OPTIMIST_LOCK" and ?,?,?.
		if( idOtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( aplicaListaDescargoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APLICA_LISTA_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( clasificacionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CLASIFICACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codAtribuibleModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ATRIBUIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codCentroGestModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRO_GEST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codCondicOpModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONDIC_OP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codContratistaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTRATISTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codDescargaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DESCARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codEquipTbjoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EQUIP_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codEstadoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codEtiquetaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ETIQUETA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codExentoAutomModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EXENTO_AUTOM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codFalloModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FALLO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codMotivoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MOTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codPrioridadModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PRIORIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codServEjecModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codServSolicModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERV_SOLIC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codSolicitanteModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SOLICITANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codTipoRutinaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_RUTINA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codTurnoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TURNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codUnidadModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codUsuarioCargaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_CARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codUsuarioDescargaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_DESCARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codUsuarioPdaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_PDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( comModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( comSapModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COM_SAP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( componenteCriticoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMPONENTE_CRITICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costeMaterialExternoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_MATERIAL_EXTERNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costeMaterialPropioEspecifiModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_MATERIAL_PROPIO_ESPECIFI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costeMaterialPropioGeneraleModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_MATERIAL_PROPIO_GENERALE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costeOtrosExternoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_OTROS_EXTERNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costeOtrosPropioModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_OTROS_PROPIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costePersonalContrataAdminiModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_PERSONAL_CONTRATA_ADMINI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costePersonalContrataTtoAlModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_PERSONAL_CONTRATA_TTO_AL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costePersonalPropioModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_PERSONAL_PROPIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( costeUnidadesObraModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_UNIDADES_OBRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( cubiculoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CUBICULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( cuentaCbleModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CUENTA_CBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( denominacionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DENOMINACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( desTrabajoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TRABAJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( desTrabajoXModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TRABAJO_X");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( diasRetrAmaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_RETR_AMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( diasRetrRojModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_RETR_ROJ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( divisionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIVISION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( duracionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( empresaPciModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EMPRESA_PCI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( estadoAutorOtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ESTADO_AUTOR_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( estadoCumplimOtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ESTADO_CUMPLIM_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( estadoEjecOtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ESTADO_EJEC_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( estadoPt1Modified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ESTADO_PT1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Date and timestamp columns add a plain placeholder like every other type; the difference
		// lies only in how they are bound below.
		if( fecCancelacionOtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CANCELACION_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecCargaRondaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CARGA_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecCierreOtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CIERRE_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecDescargaRondaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_DESCARGA_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecGeneracionTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_GENERACION_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecImpresionTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_IMPRESION_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecPrevFinalTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PREV_FINAL_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecPrevInicioTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PREV_INICIO_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecRealFinalTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_REAL_FINAL_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecRealInicioTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_REAL_INICIO_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fechaEnvioSapModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_ENVIO_SAP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fechaModBatchModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_MOD_BATCH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( financialYearCodeModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FINANCIAL_YEAR_CODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgAveriaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_AVERIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgCerrarRondaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CERRAR_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgComConcedidoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_COM_CONCEDIDO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgConfBalanceModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CONF_BALANCE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgCriticoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CRITICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgDescargoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgDespIncorrModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_DESP_INCORR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgEjecMobileModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_EJEC_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgEnvioContratistaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ENVIO_CONTRATISTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgFisicoFuncModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_FISICO_FUNC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgFueraPlazoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_FUERA_PLAZO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgGamaAutomModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GAMA_AUTOM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgGarantiaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GARANTIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgGestionarMobileModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GESTIONAR_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgInstruccSegurModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_INSTRUCC_SEGUR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgLgbModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_LGB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgNotificacionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_NOTIFICACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgNuevoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_NUEVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgOrdenMedidasModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ORDEN_MEDIDAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgOtBloqueadaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_BLOQUEADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgOtCorrectoraModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_CORRECTORA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgOtModModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_MOD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgOtModBatchModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_MOD_BATCH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgPciRequeridoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_PCI_REQUERIDO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgProgramadoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_PROGRAMADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgRechazadaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_RECHAZADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgRelevanteModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_RELEVANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgSendDocumentsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SEND_DOCUMENTS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgSendFinTrabModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SEND_FIN_TRAB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgSendInfTecnicoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SEND_INF_TECNICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgSendMeasuresModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SEND_MEASURES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgSendPersonalModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SEND_PERSONAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgStatementSendModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_STATEMENT_SEND");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgSupervConsolaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SUPERV_CONSOLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgTbjoSoldaduraModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_TBJO_SOLDADURA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgTipoImpresionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_TIPO_IMPRESION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( horasPersonalExternoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORAS_PERSONAL_EXTERNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( horasPersonalPropioModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORAS_PERSONAL_PROPIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( horasTantoAlzadoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORAS_TANTO_ALZADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( horasUnidadesObraModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORAS_UNIDADES_OBRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( horasZcModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORAS_ZC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idAccionMtoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ACCION_MTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idAccionMtoCorrectivoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ACCION_MTO_CORRECTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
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
		if( idCuadroModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CUADRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idElemOrigModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ELEM_ORIG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idJefeTrabajoAntModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_JEFE_TRABAJO_ANT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idNodoConexionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO_CONEXION");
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
		if( idOtPrincipalModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT_PRINCIPAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idOtPrincipalCorrectivaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT_PRINCIPAL_CORRECTIVA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idPadreRevModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PADRE_REV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idPedidoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PEDIDO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idPlantaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idProyectoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROYECTO");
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
		if( idRevisionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REVISION");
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
		if( idSolicitudModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SOLICITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idTipoTbjoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idUsuarioIngenMobileModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_USUARIO_INGEN_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idUsuarioSolicitanteModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_USUARIO_SOLICITANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idUsuarioSupervisorModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_USUARIO_SUPERVISOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( motivoCancelModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MOTIVO_CANCEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( motivosSemaforoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MOTIVOS_SEMAFORO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numAccionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_ACCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numAlarmasModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_ALARMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numOtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numOtExternoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_OT_EXTERNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numRondaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numeroPtrModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUMERO_PTR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numeroUnidadesObraModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUMERO_UNIDADES_OBRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( observacionesModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( observacionesGrupoFiltroModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES_GRUPO_FILTRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( pesoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PESO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ptrModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PTR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( recursoPreventivoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RECURSO_PREVENTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( reposicionDiariaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REPOSICION_DIARIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( revisionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REVISION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( subrevisionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SUBREVISION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( telefJefeTrabModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TELEF_JEFE_TRAB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( tipoActuacionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ACTUACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( tipoAislamModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_AISLAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( tipoPresupModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_PRESUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( trabajoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TRABAJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ultimaAccionEjecModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ULTIMA_ACCION_EJEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( usuarioPtrModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USUARIO_PTR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( vbprModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VBPR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( vprTrsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VPR_TRS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// CREATE_DATE and the UPDATE_ columns are included only when the caller set them; insert
		// fills in no audit values itself.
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
		// OPTIMIST_LOCK is added without checking its Modified flag, so every insert names it.
		// With no other column modified, the statement is just INSERT INTO
		// CENMAN_EM_ORDEN_TRABAJO( "OPTIMIST_LOCK") VALUES ( ?).
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');

		// 47 is the length of the fixed text: 36 characters up to and including the opening
		// parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_ORDEN_TRABAJO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameter positions start at 1. The index advances only for columns added to the
		// lists above, which keeps each value aligned with its column.
		int iIndex = 1;

		try
		{
			// The statement text depends on which columns are modified, so a new PreparedStatement
			// is prepared on every call.
			ps = _connection.prepareStatement(strSentence.toString());
			// The binding blocks must keep the same order and the same conditions as the column
			// blocks above. Adding, removing or reordering one side alone shifts every later value
			// into the wrong column.
			if( idOtModified )
			{
				if( idOtNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idOt);
				iIndex++;
			}
			// Booleans go out as the integers 1 and 0, with NULL typed as NUMERIC.
			if( aplicaListaDescargoModified )
			{
				if( aplicaListaDescargoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(aplicaListaDescargo)?1:0);
				iIndex++;
			}
			// String columns bind the raw field with setString; the getter's empty-string mapping
			// plays no part here.
			if( clasificacionModified )
			{
				if( clasificacionNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,clasificacion);
				iIndex++;
			}
			if( codAtribuibleModified )
			{
				if( codAtribuibleNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codAtribuible);
				iIndex++;
			}
			if( codCentroGestModified )
			{
				if( codCentroGestNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codCentroGest);
				iIndex++;
			}
			if( codCondicOpModified )
			{
				if( codCondicOpNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codCondicOp);
				iIndex++;
			}
			// Long columns use setLong, and a null column sends Types.NUMERIC NULL rather than the
			// 0 held in the field.
			if( codContratistaModified )
			{
				if( codContratistaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codContratista);
				iIndex++;
			}
			if( codDescargaModified )
			{
				if( codDescargaNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codDescarga);
				iIndex++;
			}
			if( codEquipTbjoModified )
			{
				if( codEquipTbjoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEquipTbjo);
				iIndex++;
			}
			if( codEstadoModified )
			{
				if( codEstadoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEstado);
				iIndex++;
			}
			if( codEtiquetaModified )
			{
				if( codEtiquetaNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEtiqueta);
				iIndex++;
			}
			if( codExentoAutomModified )
			{
				if( codExentoAutomNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codExentoAutom);
				iIndex++;
			}
			if( codFalloModified )
			{
				if( codFalloNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codFallo);
				iIndex++;
			}
			if( codMotivoModified )
			{
				if( codMotivoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codMotivo);
				iIndex++;
			}
			if( codPrioridadModified )
			{
				if( codPrioridadNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codPrioridad);
				iIndex++;
			}
			if( codServEjecModified )
			{
				if( codServEjecNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codServEjec);
				iIndex++;
			}
			if( codServSolicModified )
			{
				if( codServSolicNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codServSolic);
				iIndex++;
			}
			if( codSolicitanteModified )
			{
				if( codSolicitanteNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codSolicitante);
				iIndex++;
			}
			if( codTipoRutinaModified )
			{
				if( codTipoRutinaNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codTipoRutina);
				iIndex++;
			}
			if( codTurnoModified )
			{
				if( codTurnoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codTurno);
				iIndex++;
			}
			if( codUnidadModified )
			{
				if( codUnidadNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codUnidad);
				iIndex++;
			}
			if( codUsuarioCargaModified )
			{
				if( codUsuarioCargaNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioCarga);
				iIndex++;
			}
			if( codUsuarioDescargaModified )
			{
				if( codUsuarioDescargaNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioDescarga);
				iIndex++;
			}
			if( codUsuarioPdaModified )
			{
				if( codUsuarioPdaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codUsuarioPda);
				iIndex++;
			}
			if( comModified )
			{
				if( comNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,com);
				iIndex++;
			}
			if( comSapModified )
			{
				if( comSapNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(comSap)?1:0);
				iIndex++;
			}
			if( componenteCriticoModified )
			{
				if( componenteCriticoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(componenteCritico)?1:0);
				iIndex++;
			}
			// Doubles are sent with setDouble; a null column sends NULL rather than the 0 left in
			// the field by setNull.
			if( costeMaterialExternoModified )
			{
				if( costeMaterialExternoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costeMaterialExterno);
				iIndex++;
			}
			if( costeMaterialPropioEspecifiModified )
			{
				if( costeMaterialPropioEspecifiNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costeMaterialPropioEspecifi);
				iIndex++;
			}
			if( costeMaterialPropioGeneraleModified )
			{
				if( costeMaterialPropioGeneraleNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costeMaterialPropioGenerale);
				iIndex++;
			}
			if( costeOtrosExternoModified )
			{
				if( costeOtrosExternoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costeOtrosExterno);
				iIndex++;
			}
			if( costeOtrosPropioModified )
			{
				if( costeOtrosPropioNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costeOtrosPropio);
				iIndex++;
			}
			if( costePersonalContrataAdminiModified )
			{
				if( costePersonalContrataAdminiNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costePersonalContrataAdmini);
				iIndex++;
			}
			if( costePersonalContrataTtoAlModified )
			{
				if( costePersonalContrataTtoAlNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costePersonalContrataTtoAl);
				iIndex++;
			}
			if( costePersonalPropioModified )
			{
				if( costePersonalPropioNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costePersonalPropio);
				iIndex++;
			}
			if( costeUnidadesObraModified )
			{
				if( costeUnidadesObraNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,costeUnidadesObra);
				iIndex++;
			}
			if( cubiculoModified )
			{
				if( cubiculoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,cubiculo);
				iIndex++;
			}
			if( cuentaCbleModified )
			{
				if( cuentaCbleNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,cuentaCble);
				iIndex++;
			}
			if( denominacionModified )
			{
				if( denominacionNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,denominacion);
				iIndex++;
			}
			if( desTrabajoModified )
			{
				if( desTrabajoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,desTrabajo);
				iIndex++;
			}
			if( desTrabajoXModified )
			{
				if( desTrabajoXNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,desTrabajoX);
				iIndex++;
			}
			if( diasRetrAmaModified )
			{
				if( diasRetrAmaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,diasRetrAma);
				iIndex++;
			}
			if( diasRetrRojModified )
			{
				if( diasRetrRojNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,diasRetrRoj);
				iIndex++;
			}
			if( divisionModified )
			{
				if( divisionNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,division);
				iIndex++;
			}
			if( duracionModified )
			{
				if( duracionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,duracion);
				iIndex++;
			}
			if( empresaPciModified )
			{
				if( empresaPciNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,empresaPci);
				iIndex++;
			}
			if( estadoAutorOtModified )
			{
				if( estadoAutorOtNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,estadoAutorOt);
				iIndex++;
			}
			if( estadoCumplimOtModified )
			{
				if( estadoCumplimOtNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,estadoCumplimOt);
				iIndex++;
			}
			if( estadoEjecOtModified )
			{
				if( estadoEjecOtNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,estadoEjecOt);
				iIndex++;
			}
			if( estadoPt1Modified )
			{
				if( estadoPt1Null )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,estadoPt1);
				iIndex++;
			}
			// Date columns are sent as Timestamps built from getTime(), keeping any time part the
			// Date carries; NULL is typed as Types.DATE.
			if( fecCancelacionOtModified )
			{
				if( fecCancelacionOtNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecCancelacionOt.getTime()));
				iIndex++;
			}
			if( fecCargaRondaModified )
			{
				if( fecCargaRondaNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecCargaRonda.getTime()));
				iIndex++;
			}
			if( fecCierreOtModified )
			{
				if( fecCierreOtNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecCierreOt.getTime()));
				iIndex++;
			}
			if( fecDescargaRondaModified )
			{
				if( fecDescargaRondaNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecDescargaRonda.getTime()));
				iIndex++;
			}
			// Timestamp columns are bound as held, with NULL typed as Types.TIMESTAMP.
			if( fecGeneracionTsModified )
			{
				if( fecGeneracionTsNull )
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,fecGeneracionTs);
				iIndex++;
			}
			if( fecImpresionTsModified )
			{
				if( fecImpresionTsNull )
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,fecImpresionTs);
				iIndex++;
			}
			if( fecPrevFinalTsModified )
			{
				if( fecPrevFinalTsNull )
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,fecPrevFinalTs);
				iIndex++;
			}
			if( fecPrevInicioTsModified )
			{
				if( fecPrevInicioTsNull )
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,fecPrevInicioTs);
				iIndex++;
			}
			if( fecRealFinalTsModified )
			{
				if( fecRealFinalTsNull )
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,fecRealFinalTs);
				iIndex++;
			}
			if( fecRealInicioTsModified )
			{
				if( fecRealInicioTsNull )
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,fecRealInicioTs);
				iIndex++;
			}
			if( fechaEnvioSapModified )
			{
				if( fechaEnvioSapNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fechaEnvioSap.getTime()));
				iIndex++;
			}
			if( fechaModBatchModified )
			{
				if( fechaModBatchNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fechaModBatch.getTime()));
				iIndex++;
			}
			if( financialYearCodeModified )
			{
				if( financialYearCodeNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,financialYearCode);
				iIndex++;
			}
			if( flgAveriaModified )
			{
				if( flgAveriaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgAveria)?1:0);
				iIndex++;
			}
			if( flgCerrarRondaModified )
			{
				if( flgCerrarRondaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgCerrarRonda)?1:0);
				iIndex++;
			}
			if( flgComConcedidoModified )
			{
				if( flgComConcedidoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgComConcedido)?1:0);
				iIndex++;
			}
			if( flgConfBalanceModified )
			{
				if( flgConfBalanceNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgConfBalance)?1:0);
				iIndex++;
			}
			if( flgCriticoModified )
			{
				if( flgCriticoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgCritico)?1:0);
				iIndex++;
			}
			if( flgDescargoModified )
			{
				if( flgDescargoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgDescargo)?1:0);
				iIndex++;
			}
			if( flgDespIncorrModified )
			{
				if( flgDespIncorrNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgDespIncorr)?1:0);
				iIndex++;
			}
			// FLG_EJEC_MOBILE is a long, so it is bound with setLong instead of the 1/0 setInt
			// used for the other FLG columns.
			if( flgEjecMobileModified )
			{
				if( flgEjecMobileNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,flgEjecMobile);
				iIndex++;
			}
			if( flgEnvioContratistaModified )
			{
				if( flgEnvioContratistaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgEnvioContratista)?1:0);
				iIndex++;
			}
			if( flgFisicoFuncModified )
			{
				if( flgFisicoFuncNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgFisicoFunc)?1:0);
				iIndex++;
			}
			if( flgFueraPlazoModified )
			{
				if( flgFueraPlazoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgFueraPlazo)?1:0);
				iIndex++;
			}
			if( flgGamaAutomModified )
			{
				if( flgGamaAutomNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgGamaAutom)?1:0);
				iIndex++;
			}
			if( flgGarantiaModified )
			{
				if( flgGarantiaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgGarantia)?1:0);
				iIndex++;
			}
			if( flgGestionarMobileModified )
			{
				if( flgGestionarMobileNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgGestionarMobile)?1:0);
				iIndex++;
			}
			if( flgInstruccSegurModified )
			{
				if( flgInstruccSegurNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgInstruccSegur)?1:0);
				iIndex++;
			}
			if( flgLgbModified )
			{
				if( flgLgbNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgLgb)?1:0);
				iIndex++;
			}
			if( flgNotificacionModified )
			{
				if( flgNotificacionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgNotificacion)?1:0);
				iIndex++;
			}
			if( flgNuevoModified )
			{
				if( flgNuevoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgNuevo)?1:0);
				iIndex++;
			}
			if( flgOrdenMedidasModified )
			{
				if( flgOrdenMedidasNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgOrdenMedidas)?1:0);
				iIndex++;
			}
			if( flgOtBloqueadaModified )
			{
				if( flgOtBloqueadaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgOtBloqueada)?1:0);
				iIndex++;
			}
			if( flgOtCorrectoraModified )
			{
				if( flgOtCorrectoraNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgOtCorrectora)?1:0);
				iIndex++;
			}
			if( flgOtModModified )
			{
				if( flgOtModNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgOtMod)?1:0);
				iIndex++;
			}
			if( flgOtModBatchModified )
			{
				if( flgOtModBatchNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgOtModBatch)?1:0);
				iIndex++;
			}
			if( flgPciRequeridoModified )
			{
				if( flgPciRequeridoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgPciRequerido)?1:0);
				iIndex++;
			}
			if( flgProgramadoModified )
			{
				if( flgProgramadoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgProgramado)?1:0);
				iIndex++;
			}
			if( flgRechazadaModified )
			{
				if( flgRechazadaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgRechazada)?1:0);
				iIndex++;
			}
			if( flgRelevanteModified )
			{
				if( flgRelevanteNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgRelevante)?1:0);
				iIndex++;
			}
			if( flgSendDocumentsModified )
			{
				if( flgSendDocumentsNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgSendDocuments)?1:0);
				iIndex++;
			}
			if( flgSendFinTrabModified )
			{
				if( flgSendFinTrabNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgSendFinTrab)?1:0);
				iIndex++;
			}
			if( flgSendInfTecnicoModified )
			{
				if( flgSendInfTecnicoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgSendInfTecnico)?1:0);
				iIndex++;
			}
			if( flgSendMeasuresModified )
			{
				if( flgSendMeasuresNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgSendMeasures)?1:0);
				iIndex++;
			}
			if( flgSendPersonalModified )
			{
				if( flgSendPersonalNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgSendPersonal)?1:0);
				iIndex++;
			}
			if( flgStatementSendModified )
			{
				if( flgStatementSendNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgStatementSend)?1:0);
				iIndex++;
			}
			if( flgSupervConsolaModified )
			{
				if( flgSupervConsolaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgSupervConsola)?1:0);
				iIndex++;
			}
			if( flgTbjoSoldaduraModified )
			{
				if( flgTbjoSoldaduraNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgTbjoSoldadura)?1:0);
				iIndex++;
			}
			if( flgTipoImpresionModified )
			{
				if( flgTipoImpresionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgTipoImpresion)?1:0);
				iIndex++;
			}
			if( horasPersonalExternoModified )
			{
				if( horasPersonalExternoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,horasPersonalExterno);
				iIndex++;
			}
			if( horasPersonalPropioModified )
			{
				if( horasPersonalPropioNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,horasPersonalPropio);
				iIndex++;
			}
			if( horasTantoAlzadoModified )
			{
				if( horasTantoAlzadoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,horasTantoAlzado);
				iIndex++;
			}
			if( horasUnidadesObraModified )
			{
				if( horasUnidadesObraNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,horasUnidadesObra);
				iIndex++;
			}
			if( horasZcModified )
			{
				if( horasZcNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,horasZc);
				iIndex++;
			}
			if( idAccionMtoModified )
			{
				if( idAccionMtoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAccionMto);
				iIndex++;
			}
			if( idAccionMtoCorrectivoModified )
			{
				if( idAccionMtoCorrectivoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAccionMtoCorrectivo);
				iIndex++;
			}
			if( idAgrupacionModified )
			{
				if( idAgrupacionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAgrupacion);
				iIndex++;
			}
			if( idCuadroModified )
			{
				if( idCuadroNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idCuadro);
				iIndex++;
			}
			if( idElemOrigModified )
			{
				if( idElemOrigNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idElemOrig);
				iIndex++;
			}
			if( idJefeTrabajoAntModified )
			{
				if( idJefeTrabajoAntNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idJefeTrabajoAnt);
				iIndex++;
			}
			if( idNodoConexionModified )
			{
				if( idNodoConexionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idNodoConexion);
				iIndex++;
			}
			if( idNodoGestionModified )
			{
				if( idNodoGestionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idNodoGestion);
				iIndex++;
			}
			if( idOtPrincipalModified )
			{
				if( idOtPrincipalNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idOtPrincipal);
				iIndex++;
			}
			if( idOtPrincipalCorrectivaModified )
			{
				if( idOtPrincipalCorrectivaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idOtPrincipalCorrectiva);
				iIndex++;
			}
			if( idPadreRevModified )
			{
				if( idPadreRevNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idPadreRev);
				iIndex++;
			}
			if( idPedidoModified )
			{
				if( idPedidoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idPedido);
				iIndex++;
			}
			if( idPlantaModified )
			{
				if( idPlantaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idPlanta);
				iIndex++;
			}
			if( idProyectoModified )
			{
				if( idProyectoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idProyecto);
				iIndex++;
			}
			if( idReglamentoModified )
			{
				if( idReglamentoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idReglamento);
				iIndex++;
			}
			if( idResponsableModified )
			{
				if( idResponsableNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idResponsable);
				iIndex++;
			}
			if( idRevisionModified )
			{
				if( idRevisionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRevision);
				iIndex++;
			}
			if( idSecuencialElementosModified )
			{
				if( idSecuencialElementosNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idSecuencialElementos);
				iIndex++;
			}
			if( idSecuencialInventarioModified )
			{
				if( idSecuencialInventarioNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idSecuencialInventario);
				iIndex++;
			}
			if( idSolicitudModified )
			{
				if( idSolicitudNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idSolicitud);
				iIndex++;
			}
			if( idTipoTbjoModified )
			{
				if( idTipoTbjoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idTipoTbjo);
				iIndex++;
			}
			if( idUsuarioIngenMobileModified )
			{
				if( idUsuarioIngenMobileNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idUsuarioIngenMobile);
				iIndex++;
			}
			if( idUsuarioSolicitanteModified )
			{
				if( idUsuarioSolicitanteNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idUsuarioSolicitante);
				iIndex++;
			}
			if( idUsuarioSupervisorModified )
			{
				if( idUsuarioSupervisorNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idUsuarioSupervisor);
				iIndex++;
			}
			if( motivoCancelModified )
			{
				if( motivoCancelNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,motivoCancel);
				iIndex++;
			}
			if( motivosSemaforoModified )
			{
				if( motivosSemaforoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,motivosSemaforo);
				iIndex++;
			}
			if( numAccionModified )
			{
				if( numAccionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numAccion);
				iIndex++;
			}
			if( numAlarmasModified )
			{
				if( numAlarmasNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numAlarmas);
				iIndex++;
			}
			if( numOtModified )
			{
				if( numOtNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numOt);
				iIndex++;
			}
			if( numOtExternoModified )
			{
				if( numOtExternoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,numOtExterno);
				iIndex++;
			}
			if( numRondaModified )
			{
				if( numRondaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numRonda);
				iIndex++;
			}
			if( numeroPtrModified )
			{
				if( numeroPtrNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,numeroPtr);
				iIndex++;
			}
			if( numeroUnidadesObraModified )
			{
				if( numeroUnidadesObraNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,numeroUnidadesObra);
				iIndex++;
			}
			if( observacionesModified )
			{
				if( observacionesNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,observaciones);
				iIndex++;
			}
			if( observacionesGrupoFiltroModified )
			{
				if( observacionesGrupoFiltroNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,observacionesGrupoFiltro);
				iIndex++;
			}
			if( pesoModified )
			{
				if( pesoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,peso);
				iIndex++;
			}
			if( ptrModified )
			{
				if( ptrNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(ptr)?1:0);
				iIndex++;
			}
			if( recursoPreventivoModified )
			{
				if( recursoPreventivoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,recursoPreventivo);
				iIndex++;
			}
			if( reposicionDiariaModified )
			{
				if( reposicionDiariaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,reposicionDiaria);
				iIndex++;
			}
			if( revisionModified )
			{
				if( revisionNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,revision);
				iIndex++;
			}
			if( subrevisionModified )
			{
				if( subrevisionNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,subrevision);
				iIndex++;
			}
			if( telefJefeTrabModified )
			{
				if( telefJefeTrabNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,telefJefeTrab);
				iIndex++;
			}
			if( tipoActuacionModified )
			{
				if( tipoActuacionNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoActuacion);
				iIndex++;
			}
			if( tipoAislamModified )
			{
				if( tipoAislamNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoAislam);
				iIndex++;
			}
			if( tipoPresupModified )
			{
				if( tipoPresupNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoPresup);
				iIndex++;
			}
			if( trabajoModified )
			{
				if( trabajoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setDouble(iIndex,trabajo);
				iIndex++;
			}
			if( ultimaAccionEjecModified )
			{
				if( ultimaAccionEjecNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,ultimaAccionEjec);
				iIndex++;
			}
			if( usuarioPtrModified )
			{
				if( usuarioPtrNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,usuarioPtr);
				iIndex++;
			}
			if( vbprModified )
			{
				if( vbprNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(vbpr)?1:0);
				iIndex++;
			}
			if( vprTrsModified )
			{
				if( vprTrsNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,vprTrs);
				iIndex++;
			}
			// The audit date columns are bound like the other dates, as Timestamps from getTime().
			if( createDateModified )
			{
				if( createDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if( updateDateModified )
			{
				if( updateDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if( updateUserModified )
			{
				if( updateUserNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if( updateProgramModified )
			{
				if( updateProgramNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			// The last placeholder always receives 1 for OPTIMIST_LOCK, and the object's counter
			// becomes 1 before the statement runs, so it is 1 even if executeUpdate then throws.
			// Any value held or set before is ignored.
			ps.setLong(iIndex,1);setOptimistLock(1);

			// Runs the insert. Any failure the database reports comes back as an SQLException, and
			// the Modified flags stay set, so a retry would send the same columns.
			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed on both the success path and the exception path. The
			// connection stays open and no commit or rollback is issued here, as the caller owns
			// it.
			if( ps != null )
				ps.close();
		}
		// Reached only after a successful executeUpdate, so a failed insert keeps its Modified
		// flags.
		resetModifiedFlags();
		// Always true when the method returns normally; failures are signalled only by exceptions.
		return true;
	}

	/**
	 * Writes the modified columns of this object to its row, guarded by the lock counter. It
	 * builds a SET list from the Modified flags, always adds OPTIMIST_LOCK, and matches the row on
	 * ID_OT and the counter held now. When nothing is modified it runs no SQL and returns true;
	 * when the statement matches no row it throws GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		// Initial capacity only; the buffer grows if the SET list is longer.
		StringBuffer strSet = new StringBuffer(2810);
		// Space before the first assignment, comma before each later one.
		char cFirstTime = ' ';
		// Set by any modified column. The OPTIMIST_LOCK assignment appended later does not count,
		// so an object with nothing modified skips the database entirely.
		boolean hasColumnToUpdate = false;
		// Next lock value. The if/else near the bindings always overwrites this initial 1 before
		// use.
		long lNextOptimistLock = 1;

		// SET entries use bare column names, unquoted unlike in insert, each followed by =?, in
		// the same order the binding blocks below follow.
		if( idOtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( aplicaListaDescargoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("APLICA_LISTA_DESCARGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( clasificacionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CLASIFICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codAtribuibleModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ATRIBUIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codCentroGestModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRO_GEST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codCondicOpModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIC_OP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codContratistaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CONTRATISTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codDescargaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_DESCARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codEquipTbjoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_EQUIP_TBJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codEstadoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codEtiquetaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ETIQUETA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codExentoAutomModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_EXENTO_AUTOM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codFalloModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_FALLO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codMotivoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MOTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codPrioridadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PRIORIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codServEjecModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_EJEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codServSolicModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_SOLIC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codSolicitanteModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SOLICITANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codTipoRutinaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_RUTINA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codTurnoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TURNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codUnidadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codUsuarioCargaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_CARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codUsuarioDescargaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_DESCARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codUsuarioPdaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_PDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( comModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( comSapModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COM_SAP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( componenteCriticoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COMPONENTE_CRITICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costeMaterialExternoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_MATERIAL_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costeMaterialPropioEspecifiModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_MATERIAL_PROPIO_ESPECIFI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costeMaterialPropioGeneraleModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_MATERIAL_PROPIO_GENERALE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costeOtrosExternoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_OTROS_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costeOtrosPropioModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_OTROS_PROPIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costePersonalContrataAdminiModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_PERSONAL_CONTRATA_ADMINI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costePersonalContrataTtoAlModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_PERSONAL_CONTRATA_TTO_AL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costePersonalPropioModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_PERSONAL_PROPIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( costeUnidadesObraModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COSTE_UNIDADES_OBRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( cubiculoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CUBICULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( cuentaCbleModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CUENTA_CBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( denominacionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DENOMINACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( desTrabajoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( desTrabajoXModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJO_X");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( diasRetrAmaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DIAS_RETR_AMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( diasRetrRojModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DIAS_RETR_ROJ");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( divisionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DIVISION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( duracionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DURACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( empresaPciModified )
		{
			strSet.append(cFirstTime);
			strSet.append("EMPRESA_PCI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( estadoAutorOtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ESTADO_AUTOR_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( estadoCumplimOtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ESTADO_CUMPLIM_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( estadoEjecOtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ESTADO_EJEC_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( estadoPt1Modified )
		{
			strSet.append(cFirstTime);
			strSet.append("ESTADO_PT1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecCancelacionOtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_CANCELACION_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecCargaRondaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_CARGA_RONDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecCierreOtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_CIERRE_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecDescargaRondaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_DESCARGA_RONDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecGeneracionTsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_GENERACION_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecImpresionTsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_IMPRESION_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecPrevFinalTsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_PREV_FINAL_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecPrevInicioTsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_PREV_INICIO_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecRealFinalTsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_REAL_FINAL_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecRealInicioTsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_REAL_INICIO_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fechaEnvioSapModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_ENVIO_SAP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fechaModBatchModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_MOD_BATCH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( financialYearCodeModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FINANCIAL_YEAR_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgAveriaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_AVERIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgCerrarRondaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_CERRAR_RONDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgComConcedidoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_COM_CONCEDIDO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgConfBalanceModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_CONF_BALANCE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgCriticoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_CRITICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgDescargoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_DESCARGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgDespIncorrModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_DESP_INCORR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgEjecMobileModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_EJEC_MOBILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgEnvioContratistaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_ENVIO_CONTRATISTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgFisicoFuncModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_FISICO_FUNC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgFueraPlazoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_FUERA_PLAZO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgGamaAutomModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_GAMA_AUTOM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgGarantiaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_GARANTIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgGestionarMobileModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_GESTIONAR_MOBILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgInstruccSegurModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_INSTRUCC_SEGUR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgLgbModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_LGB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgNotificacionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_NOTIFICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgNuevoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_NUEVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgOrdenMedidasModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_ORDEN_MEDIDAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgOtBloqueadaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_BLOQUEADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgOtCorrectoraModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_CORRECTORA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgOtModModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_MOD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgOtModBatchModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_MOD_BATCH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgPciRequeridoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_PCI_REQUERIDO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgProgramadoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_PROGRAMADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgRechazadaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_RECHAZADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgRelevanteModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_RELEVANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgSendDocumentsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_SEND_DOCUMENTS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgSendFinTrabModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_SEND_FIN_TRAB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgSendInfTecnicoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_SEND_INF_TECNICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgSendMeasuresModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_SEND_MEASURES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgSendPersonalModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_SEND_PERSONAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgStatementSendModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_STATEMENT_SEND");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgSupervConsolaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_SUPERV_CONSOLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgTbjoSoldaduraModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_TBJO_SOLDADURA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgTipoImpresionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_TIPO_IMPRESION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( horasPersonalExternoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HORAS_PERSONAL_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( horasPersonalPropioModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HORAS_PERSONAL_PROPIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( horasTantoAlzadoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HORAS_TANTO_ALZADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( horasUnidadesObraModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HORAS_UNIDADES_OBRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( horasZcModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HORAS_ZC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idAccionMtoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ACCION_MTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idAccionMtoCorrectivoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ACCION_MTO_CORRECTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idAgrupacionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_AGRUPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idCuadroModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CUADRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idElemOrigModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ELEM_ORIG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idJefeTrabajoAntModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_JEFE_TRABAJO_ANT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idNodoConexionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_CONEXION");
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
		if( idOtPrincipalModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OT_PRINCIPAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idOtPrincipalCorrectivaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OT_PRINCIPAL_CORRECTIVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idPadreRevModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PADRE_REV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idPedidoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PEDIDO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idPlantaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idProyectoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PROYECTO");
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
		if( idResponsableModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RESPONSABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idRevisionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REVISION");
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
		if( idSolicitudModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SOLICITUD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idTipoTbjoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_TBJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idUsuarioIngenMobileModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_USUARIO_INGEN_MOBILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idUsuarioSolicitanteModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_USUARIO_SOLICITANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idUsuarioSupervisorModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_USUARIO_SUPERVISOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( motivoCancelModified )
		{
			strSet.append(cFirstTime);
			strSet.append("MOTIVO_CANCEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( motivosSemaforoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("MOTIVOS_SEMAFORO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( numAccionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_ACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( numAlarmasModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_ALARMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( numOtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( numOtExternoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_OT_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( numRondaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_RONDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( numeroPtrModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUMERO_PTR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( numeroUnidadesObraModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUMERO_UNIDADES_OBRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( observacionesModified )
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( observacionesGrupoFiltroModified )
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES_GRUPO_FILTRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( pesoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("PESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( ptrModified )
		{
			strSet.append(cFirstTime);
			strSet.append("PTR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( recursoPreventivoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("RECURSO_PREVENTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( reposicionDiariaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("REPOSICION_DIARIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( revisionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("REVISION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( subrevisionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("SUBREVISION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( telefJefeTrabModified )
		{
			strSet.append(cFirstTime);
			strSet.append("TELEF_JEFE_TRAB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tipoActuacionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_ACTUACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tipoAislamModified )
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_AISLAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tipoPresupModified )
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_PRESUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( trabajoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("TRABAJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( ultimaAccionEjecModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ULTIMA_ACCION_EJEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( usuarioPtrModified )
		{
			strSet.append(cFirstTime);
			strSet.append("USUARIO_PTR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( vbprModified )
		{
			strSet.append(cFirstTime);
			strSet.append("VBPR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( vprTrsModified )
		{
			strSet.append(cFirstTime);
			strSet.append("VPR_TRS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// update does not stamp UPDATE_DATE, UPDATE_USER or UPDATE_PROGRAM on its own; callers set
		// them if they want them changed.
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
		// OPTIMIST_LOCK=? is always the last assignment, so every executed update writes a new
		// counter value.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified column the method falls through to return true, without preparing a
		// statement or changing the counter.
		if( hasColumnToUpdate )
		{
			// 70 covers the fixed text: 35 characters for the UPDATE ... SET prefix plus 34 for
			// the WHERE clause.
			StringBuffer strSentence = new StringBuffer(70+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_ORDEN_TRABAJO SET ");
			strSentence.append(strSet);
			// The WHERE clause needs both the key and the counter last read. If another writer has
			// changed the row since, its counter differs, the statement matches nothing and the
			// exception below is raised. With only COD_ESTADO modified, the full text is UPDATE
			// CENMAN_EM_ORDEN_TRABAJO SET  COD_ESTADO=?,OPTIMIST_LOCK=? WHERE ID_OT=? AND
			// OPTIMIST_LOCK=?.
			strSentence.append(" WHERE ID_OT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try 
			{
				// Prepared on every call because the SET list varies with the modified columns.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding mirrors the SET list order exactly; a change on one side must be matched
				// on the other, or values shift into the wrong columns. ID_OT itself appears here
				// when setIdOt was called, and the WHERE key below then uses that new value too.
				if( idOtModified )
				{
					if( idOtNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idOt);
					iIndex++;
				}
				if( aplicaListaDescargoModified )
				{
					if( aplicaListaDescargoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(aplicaListaDescargo)?1:0);
					iIndex++;
				}
				if( clasificacionModified )
				{
					if( clasificacionNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,clasificacion);
					iIndex++;
				}
				if( codAtribuibleModified )
				{
					if( codAtribuibleNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codAtribuible);
					iIndex++;
				}
				if( codCentroGestModified )
				{
					if( codCentroGestNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codCentroGest);
					iIndex++;
				}
				if( codCondicOpModified )
				{
					if( codCondicOpNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codCondicOp);
					iIndex++;
				}
				if( codContratistaModified )
				{
					if( codContratistaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codContratista);
					iIndex++;
				}
				if( codDescargaModified )
				{
					if( codDescargaNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codDescarga);
					iIndex++;
				}
				if( codEquipTbjoModified )
				{
					if( codEquipTbjoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codEquipTbjo);
					iIndex++;
				}
				if( codEstadoModified )
				{
					if( codEstadoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codEstado);
					iIndex++;
				}
				if( codEtiquetaModified )
				{
					if( codEtiquetaNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codEtiqueta);
					iIndex++;
				}
				if( codExentoAutomModified )
				{
					if( codExentoAutomNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codExentoAutom);
					iIndex++;
				}
				if( codFalloModified )
				{
					if( codFalloNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codFallo);
					iIndex++;
				}
				if( codMotivoModified )
				{
					if( codMotivoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codMotivo);
					iIndex++;
				}
				if( codPrioridadModified )
				{
					if( codPrioridadNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codPrioridad);
					iIndex++;
				}
				if( codServEjecModified )
				{
					if( codServEjecNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codServEjec);
					iIndex++;
				}
				if( codServSolicModified )
				{
					if( codServSolicNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codServSolic);
					iIndex++;
				}
				if( codSolicitanteModified )
				{
					if( codSolicitanteNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codSolicitante);
					iIndex++;
				}
				if( codTipoRutinaModified )
				{
					if( codTipoRutinaNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codTipoRutina);
					iIndex++;
				}
				if( codTurnoModified )
				{
					if( codTurnoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codTurno);
					iIndex++;
				}
				if( codUnidadModified )
				{
					if( codUnidadNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codUnidad);
					iIndex++;
				}
				if( codUsuarioCargaModified )
				{
					if( codUsuarioCargaNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codUsuarioCarga);
					iIndex++;
				}
				if( codUsuarioDescargaModified )
				{
					if( codUsuarioDescargaNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codUsuarioDescarga);
					iIndex++;
				}
				if( codUsuarioPdaModified )
				{
					if( codUsuarioPdaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codUsuarioPda);
					iIndex++;
				}
				if( comModified )
				{
					if( comNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,com);
					iIndex++;
				}
				if( comSapModified )
				{
					if( comSapNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(comSap)?1:0);
					iIndex++;
				}
				if( componenteCriticoModified )
				{
					if( componenteCriticoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(componenteCritico)?1:0);
					iIndex++;
				}
				if( costeMaterialExternoModified )
				{
					if( costeMaterialExternoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costeMaterialExterno);
					iIndex++;
				}
				if( costeMaterialPropioEspecifiModified )
				{
					if( costeMaterialPropioEspecifiNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costeMaterialPropioEspecifi);
					iIndex++;
				}
				if( costeMaterialPropioGeneraleModified )
				{
					if( costeMaterialPropioGeneraleNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costeMaterialPropioGenerale);
					iIndex++;
				}
				if( costeOtrosExternoModified )
				{
					if( costeOtrosExternoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costeOtrosExterno);
					iIndex++;
				}
				if( costeOtrosPropioModified )
				{
					if( costeOtrosPropioNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costeOtrosPropio);
					iIndex++;
				}
				if( costePersonalContrataAdminiModified )
				{
					if( costePersonalContrataAdminiNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costePersonalContrataAdmini);
					iIndex++;
				}
				if( costePersonalContrataTtoAlModified )
				{
					if( costePersonalContrataTtoAlNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costePersonalContrataTtoAl);
					iIndex++;
				}
				if( costePersonalPropioModified )
				{
					if( costePersonalPropioNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costePersonalPropio);
					iIndex++;
				}
				if( costeUnidadesObraModified )
				{
					if( costeUnidadesObraNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,costeUnidadesObra);
					iIndex++;
				}
				if( cubiculoModified )
				{
					if( cubiculoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,cubiculo);
					iIndex++;
				}
				if( cuentaCbleModified )
				{
					if( cuentaCbleNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,cuentaCble);
					iIndex++;
				}
				if( denominacionModified )
				{
					if( denominacionNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,denominacion);
					iIndex++;
				}
				if( desTrabajoModified )
				{
					if( desTrabajoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,desTrabajo);
					iIndex++;
				}
				if( desTrabajoXModified )
				{
					if( desTrabajoXNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,desTrabajoX);
					iIndex++;
				}
				if( diasRetrAmaModified )
				{
					if( diasRetrAmaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,diasRetrAma);
					iIndex++;
				}
				if( diasRetrRojModified )
				{
					if( diasRetrRojNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,diasRetrRoj);
					iIndex++;
				}
				if( divisionModified )
				{
					if( divisionNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,division);
					iIndex++;
				}
				if( duracionModified )
				{
					if( duracionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,duracion);
					iIndex++;
				}
				if( empresaPciModified )
				{
					if( empresaPciNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,empresaPci);
					iIndex++;
				}
				if( estadoAutorOtModified )
				{
					if( estadoAutorOtNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,estadoAutorOt);
					iIndex++;
				}
				if( estadoCumplimOtModified )
				{
					if( estadoCumplimOtNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,estadoCumplimOt);
					iIndex++;
				}
				if( estadoEjecOtModified )
				{
					if( estadoEjecOtNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,estadoEjecOt);
					iIndex++;
				}
				if( estadoPt1Modified )
				{
					if( estadoPt1Null )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,estadoPt1);
					iIndex++;
				}
				// Dates are bound as Timestamps from getTime(), as in insert.
				if( fecCancelacionOtModified )
				{
					if( fecCancelacionOtNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecCancelacionOt.getTime()));
					iIndex++;
				}
				if( fecCargaRondaModified )
				{
					if( fecCargaRondaNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecCargaRonda.getTime()));
					iIndex++;
				}
				if( fecCierreOtModified )
				{
					if( fecCierreOtNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecCierreOt.getTime()));
					iIndex++;
				}
				if( fecDescargaRondaModified )
				{
					if( fecDescargaRondaNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecDescargaRonda.getTime()));
					iIndex++;
				}
				if( fecGeneracionTsModified )
				{
					if( fecGeneracionTsNull )
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fecGeneracionTs);
					iIndex++;
				}
				if( fecImpresionTsModified )
				{
					if( fecImpresionTsNull )
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fecImpresionTs);
					iIndex++;
				}
				if( fecPrevFinalTsModified )
				{
					if( fecPrevFinalTsNull )
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fecPrevFinalTs);
					iIndex++;
				}
				if( fecPrevInicioTsModified )
				{
					if( fecPrevInicioTsNull )
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fecPrevInicioTs);
					iIndex++;
				}
				if( fecRealFinalTsModified )
				{
					if( fecRealFinalTsNull )
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fecRealFinalTs);
					iIndex++;
				}
				if( fecRealInicioTsModified )
				{
					if( fecRealInicioTsNull )
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fecRealInicioTs);
					iIndex++;
				}
				if( fechaEnvioSapModified )
				{
					if( fechaEnvioSapNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fechaEnvioSap.getTime()));
					iIndex++;
				}
				if( fechaModBatchModified )
				{
					if( fechaModBatchNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fechaModBatch.getTime()));
					iIndex++;
				}
				if( financialYearCodeModified )
				{
					if( financialYearCodeNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,financialYearCode);
					iIndex++;
				}
				if( flgAveriaModified )
				{
					if( flgAveriaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgAveria)?1:0);
					iIndex++;
				}
				if( flgCerrarRondaModified )
				{
					if( flgCerrarRondaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgCerrarRonda)?1:0);
					iIndex++;
				}
				if( flgComConcedidoModified )
				{
					if( flgComConcedidoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgComConcedido)?1:0);
					iIndex++;
				}
				if( flgConfBalanceModified )
				{
					if( flgConfBalanceNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgConfBalance)?1:0);
					iIndex++;
				}
				if( flgCriticoModified )
				{
					if( flgCriticoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgCritico)?1:0);
					iIndex++;
				}
				if( flgDescargoModified )
				{
					if( flgDescargoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgDescargo)?1:0);
					iIndex++;
				}
				if( flgDespIncorrModified )
				{
					if( flgDespIncorrNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgDespIncorr)?1:0);
					iIndex++;
				}
				// FLG_EJEC_MOBILE keeps its long binding here as well.
				if( flgEjecMobileModified )
				{
					if( flgEjecMobileNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,flgEjecMobile);
					iIndex++;
				}
				if( flgEnvioContratistaModified )
				{
					if( flgEnvioContratistaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgEnvioContratista)?1:0);
					iIndex++;
				}
				if( flgFisicoFuncModified )
				{
					if( flgFisicoFuncNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgFisicoFunc)?1:0);
					iIndex++;
				}
				if( flgFueraPlazoModified )
				{
					if( flgFueraPlazoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgFueraPlazo)?1:0);
					iIndex++;
				}
				if( flgGamaAutomModified )
				{
					if( flgGamaAutomNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgGamaAutom)?1:0);
					iIndex++;
				}
				if( flgGarantiaModified )
				{
					if( flgGarantiaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgGarantia)?1:0);
					iIndex++;
				}
				if( flgGestionarMobileModified )
				{
					if( flgGestionarMobileNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgGestionarMobile)?1:0);
					iIndex++;
				}
				if( flgInstruccSegurModified )
				{
					if( flgInstruccSegurNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgInstruccSegur)?1:0);
					iIndex++;
				}
				if( flgLgbModified )
				{
					if( flgLgbNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgLgb)?1:0);
					iIndex++;
				}
				if( flgNotificacionModified )
				{
					if( flgNotificacionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgNotificacion)?1:0);
					iIndex++;
				}
				if( flgNuevoModified )
				{
					if( flgNuevoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgNuevo)?1:0);
					iIndex++;
				}
				if( flgOrdenMedidasModified )
				{
					if( flgOrdenMedidasNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgOrdenMedidas)?1:0);
					iIndex++;
				}
				if( flgOtBloqueadaModified )
				{
					if( flgOtBloqueadaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgOtBloqueada)?1:0);
					iIndex++;
				}
				if( flgOtCorrectoraModified )
				{
					if( flgOtCorrectoraNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgOtCorrectora)?1:0);
					iIndex++;
				}
				if( flgOtModModified )
				{
					if( flgOtModNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgOtMod)?1:0);
					iIndex++;
				}
				if( flgOtModBatchModified )
				{
					if( flgOtModBatchNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgOtModBatch)?1:0);
					iIndex++;
				}
				if( flgPciRequeridoModified )
				{
					if( flgPciRequeridoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgPciRequerido)?1:0);
					iIndex++;
				}
				if( flgProgramadoModified )
				{
					if( flgProgramadoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgProgramado)?1:0);
					iIndex++;
				}
				if( flgRechazadaModified )
				{
					if( flgRechazadaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgRechazada)?1:0);
					iIndex++;
				}
				if( flgRelevanteModified )
				{
					if( flgRelevanteNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgRelevante)?1:0);
					iIndex++;
				}
				if( flgSendDocumentsModified )
				{
					if( flgSendDocumentsNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgSendDocuments)?1:0);
					iIndex++;
				}
				if( flgSendFinTrabModified )
				{
					if( flgSendFinTrabNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgSendFinTrab)?1:0);
					iIndex++;
				}
				if( flgSendInfTecnicoModified )
				{
					if( flgSendInfTecnicoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgSendInfTecnico)?1:0);
					iIndex++;
				}
				if( flgSendMeasuresModified )
				{
					if( flgSendMeasuresNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgSendMeasures)?1:0);
					iIndex++;
				}
				if( flgSendPersonalModified )
				{
					if( flgSendPersonalNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgSendPersonal)?1:0);
					iIndex++;
				}
				if( flgStatementSendModified )
				{
					if( flgStatementSendNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgStatementSend)?1:0);
					iIndex++;
				}
				if( flgSupervConsolaModified )
				{
					if( flgSupervConsolaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgSupervConsola)?1:0);
					iIndex++;
				}
				if( flgTbjoSoldaduraModified )
				{
					if( flgTbjoSoldaduraNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgTbjoSoldadura)?1:0);
					iIndex++;
				}
				if( flgTipoImpresionModified )
				{
					if( flgTipoImpresionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgTipoImpresion)?1:0);
					iIndex++;
				}
				if( horasPersonalExternoModified )
				{
					if( horasPersonalExternoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,horasPersonalExterno);
					iIndex++;
				}
				if( horasPersonalPropioModified )
				{
					if( horasPersonalPropioNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,horasPersonalPropio);
					iIndex++;
				}
				if( horasTantoAlzadoModified )
				{
					if( horasTantoAlzadoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,horasTantoAlzado);
					iIndex++;
				}
				if( horasUnidadesObraModified )
				{
					if( horasUnidadesObraNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,horasUnidadesObra);
					iIndex++;
				}
				if( horasZcModified )
				{
					if( horasZcNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,horasZc);
					iIndex++;
				}
				if( idAccionMtoModified )
				{
					if( idAccionMtoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAccionMto);
					iIndex++;
				}
				if( idAccionMtoCorrectivoModified )
				{
					if( idAccionMtoCorrectivoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAccionMtoCorrectivo);
					iIndex++;
				}
				if( idAgrupacionModified )
				{
					if( idAgrupacionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAgrupacion);
					iIndex++;
				}
				if( idCuadroModified )
				{
					if( idCuadroNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idCuadro);
					iIndex++;
				}
				if( idElemOrigModified )
				{
					if( idElemOrigNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idElemOrig);
					iIndex++;
				}
				if( idJefeTrabajoAntModified )
				{
					if( idJefeTrabajoAntNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idJefeTrabajoAnt);
					iIndex++;
				}
				if( idNodoConexionModified )
				{
					if( idNodoConexionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idNodoConexion);
					iIndex++;
				}
				if( idNodoGestionModified )
				{
					if( idNodoGestionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idNodoGestion);
					iIndex++;
				}
				if( idOtPrincipalModified )
				{
					if( idOtPrincipalNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idOtPrincipal);
					iIndex++;
				}
				if( idOtPrincipalCorrectivaModified )
				{
					if( idOtPrincipalCorrectivaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idOtPrincipalCorrectiva);
					iIndex++;
				}
				if( idPadreRevModified )
				{
					if( idPadreRevNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idPadreRev);
					iIndex++;
				}
				if( idPedidoModified )
				{
					if( idPedidoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idPedido);
					iIndex++;
				}
				if( idPlantaModified )
				{
					if( idPlantaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idPlanta);
					iIndex++;
				}
				if( idProyectoModified )
				{
					if( idProyectoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idProyecto);
					iIndex++;
				}
				if( idReglamentoModified )
				{
					if( idReglamentoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idReglamento);
					iIndex++;
				}
				if( idResponsableModified )
				{
					if( idResponsableNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idResponsable);
					iIndex++;
				}
				if( idRevisionModified )
				{
					if( idRevisionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idRevision);
					iIndex++;
				}
				if( idSecuencialElementosModified )
				{
					if( idSecuencialElementosNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idSecuencialElementos);
					iIndex++;
				}
				if( idSecuencialInventarioModified )
				{
					if( idSecuencialInventarioNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idSecuencialInventario);
					iIndex++;
				}
				if( idSolicitudModified )
				{
					if( idSolicitudNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idSolicitud);
					iIndex++;
				}
				if( idTipoTbjoModified )
				{
					if( idTipoTbjoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idTipoTbjo);
					iIndex++;
				}
				if( idUsuarioIngenMobileModified )
				{
					if( idUsuarioIngenMobileNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idUsuarioIngenMobile);
					iIndex++;
				}
				if( idUsuarioSolicitanteModified )
				{
					if( idUsuarioSolicitanteNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idUsuarioSolicitante);
					iIndex++;
				}
				if( idUsuarioSupervisorModified )
				{
					if( idUsuarioSupervisorNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idUsuarioSupervisor);
					iIndex++;
				}
				if( motivoCancelModified )
				{
					if( motivoCancelNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,motivoCancel);
					iIndex++;
				}
				if( motivosSemaforoModified )
				{
					if( motivosSemaforoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,motivosSemaforo);
					iIndex++;
				}
				if( numAccionModified )
				{
					if( numAccionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numAccion);
					iIndex++;
				}
				if( numAlarmasModified )
				{
					if( numAlarmasNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numAlarmas);
					iIndex++;
				}
				if( numOtModified )
				{
					if( numOtNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numOt);
					iIndex++;
				}
				if( numOtExternoModified )
				{
					if( numOtExternoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,numOtExterno);
					iIndex++;
				}
				if( numRondaModified )
				{
					if( numRondaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numRonda);
					iIndex++;
				}
				if( numeroPtrModified )
				{
					if( numeroPtrNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,numeroPtr);
					iIndex++;
				}
				if( numeroUnidadesObraModified )
				{
					if( numeroUnidadesObraNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,numeroUnidadesObra);
					iIndex++;
				}
				if( observacionesModified )
				{
					if( observacionesNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,observaciones);
					iIndex++;
				}
				if( observacionesGrupoFiltroModified )
				{
					if( observacionesGrupoFiltroNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,observacionesGrupoFiltro);
					iIndex++;
				}
				if( pesoModified )
				{
					if( pesoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,peso);
					iIndex++;
				}
				if( ptrModified )
				{
					if( ptrNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(ptr)?1:0);
					iIndex++;
				}
				if( recursoPreventivoModified )
				{
					if( recursoPreventivoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,recursoPreventivo);
					iIndex++;
				}
				if( reposicionDiariaModified )
				{
					if( reposicionDiariaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,reposicionDiaria);
					iIndex++;
				}
				if( revisionModified )
				{
					if( revisionNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,revision);
					iIndex++;
				}
				if( subrevisionModified )
				{
					if( subrevisionNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,subrevision);
					iIndex++;
				}
				if( telefJefeTrabModified )
				{
					if( telefJefeTrabNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,telefJefeTrab);
					iIndex++;
				}
				if( tipoActuacionModified )
				{
					if( tipoActuacionNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,tipoActuacion);
					iIndex++;
				}
				if( tipoAislamModified )
				{
					if( tipoAislamNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,tipoAislam);
					iIndex++;
				}
				if( tipoPresupModified )
				{
					if( tipoPresupNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,tipoPresup);
					iIndex++;
				}
				if( trabajoModified )
				{
					if( trabajoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setDouble(iIndex,trabajo);
					iIndex++;
				}
				if( ultimaAccionEjecModified )
				{
					if( ultimaAccionEjecNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,ultimaAccionEjec);
					iIndex++;
				}
				if( usuarioPtrModified )
				{
					if( usuarioPtrNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,usuarioPtr);
					iIndex++;
				}
				if( vbprModified )
				{
					if( vbprNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(vbpr)?1:0);
					iIndex++;
				}
				if( vprTrsModified )
				{
					if( vprTrsNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,vprTrs);
					iIndex++;
				}
				if( createDateModified )
				{
					if( createDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if( updateDateModified )
				{
					if( updateDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if( updateUserModified )
				{
					if( updateUserNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				if( updateProgramModified )
				{
					if( updateProgramNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				// the lock counter wraps from 99 back to 1
				if( optimistLock < 99 )
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				// Binds the new counter to the OPTIMIST_LOCK=? assignment, right after the last
				// SET column. A held counter of 7 writes 8 while the WHERE still compares against
				// 7. Any held value of 99 or more, not only 99 itself, is followed by 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
				// WHERE ID_OT takes the current field value.
				psUpdate.setLong(iIndex, idOt);
				iIndex++;
				// WHERE OPTIMIST_LOCK takes the counter as held before this update.
				psUpdate.setLong(iIndex,optimistLock);
				// Zero affected rows means no row has this key with this counter. The exception is
				// thrown before the local counter or the flags change, so the object still holds
				// its pending edits.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ORDEN_TRABAJO");
			}
			finally
			{
				// Closed whether the update succeeds or throws.
				if( psUpdate != null )
					psUpdate.close();
			}
			// Only after a matched update does the object adopt the new counter, so its next
			// update or delete compares against the value now in the row.
			setOptimistLock(lNextOptimistLock);
			// With the flags cleared, a second update call without new changes runs no SQL.
			resetModifiedFlags();
		}
		// Returns true both after a write and when nothing needed writing.
		return true;
	}

	/**
	 * Deletes this object's row, matching both ID_OT and the held lock counter, and throws
	 * GcgcCorruptedRegisterException when no row matches, for instance after another update has
	 * moved the counter on. On success every column is marked modified, so inserting the same
	 * object afterwards writes its whole state back.
	 */
	public boolean delete(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Uses the fixed DELETE text; only the key and the counter are bound.
			ps = _connection.prepareStatement(SQL_DELETE);
			// Position 1 receives ID_OT.
			ps.setLong(iIndex, idOt);
			iIndex++;
			// Position 2 receives the counter this object holds; delete does not advance it.
			ps.setLong(iIndex,optimistLock);
			// A zero count means the key-and-counter pair did not match. Throwing here skips
			// setModifiedFlags, so the object's flags stay as they were.
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ORDEN_TRABAJO");
		}
		finally
		{
			// Closed on both the normal path and the exception path.
			if( ps != null )
				ps.close();
		}
		// Marks all columns modified, so the object now describes a row to be written in full;
		// values and Null flags are kept.
		setModifiedFlags();
		// Always true on normal return; a mismatch is reported only through the exception.
		return true;
	}

	/**
	 * Loads the row with the given ID_OT into a new object, or returns null when no row has that
	 * key. Only the first result row is used, and the loaded object has no Modified flag set.
	 */
	public static CenmanEmOrdenTrabajo read(Connection _connection, long _idOt) throws SQLException
	{
		// Created up front so loadResultSet can fill it; it is replaced by null if the query
		// returns nothing.
		CenmanEmOrdenTrabajo refCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		// SQL_READ selects every column, and loadResultSet reads them by name.
		ps = _connection.prepareStatement(SQL_READ); 
		ps.setLong(iIndex,_idOt);
		iIndex++;
		// Runs the keyed query with the caller's connection.
		rs = ps.executeQuery(); 
		// Only one row is consumed; ID_OT is treated as identifying at most one row.
		if( rs.next() )
			refCenmanEmOrdenTrabajo.loadResultSet(rs);
		else
			refCenmanEmOrdenTrabajo = null;
		// Closing the statement also closes its current ResultSet, per JDBC.
		ps.close();
		return refCenmanEmOrdenTrabajo;
	}

	/**
	 * Copies every column of the current row of _rs into this object by name, setting each Null
	 * flag from wasNull right after the matching getter, then clears all Modified flags. The
	 * caller positions the cursor; read and search call this after next() returns true. The result
	 * set must contain every column named here, or the getters throw SQLException.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each getter/wasNull pair must stay adjacent, because wasNull reports only on the most
		// recent read. Another read placed between them would copy the wrong flag.
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		// Booleans are read with getBoolean from numeric columns; a NULL gives false with the Null
		// flag set.
		aplicaListaDescargo = _rs.getBoolean("APLICA_LISTA_DESCARGO");
		aplicaListaDescargoNull = _rs.wasNull();
		// A NULL string column leaves the field null, which the getter later shows as an empty
		// string.
		clasificacion = _rs.getString("CLASIFICACION");
		clasificacionNull = _rs.wasNull();
		codAtribuible = _rs.getString("COD_ATRIBUIBLE");
		codAtribuibleNull = _rs.wasNull();
		codCentroGest = _rs.getString("COD_CENTRO_GEST");
		codCentroGestNull = _rs.wasNull();
		codCondicOp = _rs.getString("COD_CONDIC_OP");
		codCondicOpNull = _rs.wasNull();
		// NUMERIC columns read with getLong give 0 for NULL, so the wasNull line is what records
		// the absence.
		codContratista = _rs.getLong("COD_CONTRATISTA");
		codContratistaNull = _rs.wasNull();
		codDescarga = _rs.getString("COD_DESCARGA");
		codDescargaNull = _rs.wasNull();
		codEquipTbjo = _rs.getString("COD_EQUIP_TBJO");
		codEquipTbjoNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		codEtiqueta = _rs.getString("COD_ETIQUETA");
		codEtiquetaNull = _rs.wasNull();
		codExentoAutom = _rs.getString("COD_EXENTO_AUTOM");
		codExentoAutomNull = _rs.wasNull();
		codFallo = _rs.getString("COD_FALLO");
		codFalloNull = _rs.wasNull();
		codMotivo = _rs.getString("COD_MOTIVO");
		codMotivoNull = _rs.wasNull();
		codPrioridad = _rs.getString("COD_PRIORIDAD");
		codPrioridadNull = _rs.wasNull();
		codServEjec = _rs.getString("COD_SERV_EJEC");
		codServEjecNull = _rs.wasNull();
		codServSolic = _rs.getString("COD_SERV_SOLIC");
		codServSolicNull = _rs.wasNull();
		codSolicitante = _rs.getString("COD_SOLICITANTE");
		codSolicitanteNull = _rs.wasNull();
		codTipoRutina = _rs.getString("COD_TIPO_RUTINA");
		codTipoRutinaNull = _rs.wasNull();
		codTurno = _rs.getString("COD_TURNO");
		codTurnoNull = _rs.wasNull();
		codUnidad = _rs.getString("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codUsuarioCarga = _rs.getString("COD_USUARIO_CARGA");
		codUsuarioCargaNull = _rs.wasNull();
		codUsuarioDescarga = _rs.getString("COD_USUARIO_DESCARGA");
		codUsuarioDescargaNull = _rs.wasNull();
		codUsuarioPda = _rs.getLong("COD_USUARIO_PDA");
		codUsuarioPdaNull = _rs.wasNull();
		com = _rs.getLong("COM");
		comNull = _rs.wasNull();
		comSap = _rs.getBoolean("COM_SAP");
		comSapNull = _rs.wasNull();
		componenteCritico = _rs.getBoolean("COMPONENTE_CRITICO");
		componenteCriticoNull = _rs.wasNull();
		// Doubles read as 0.0 when NULL, and wasNull distinguishes that case.
		costeMaterialExterno = _rs.getDouble("COSTE_MATERIAL_EXTERNO");
		costeMaterialExternoNull = _rs.wasNull();
		costeMaterialPropioEspecifi = _rs.getDouble("COSTE_MATERIAL_PROPIO_ESPECIFI");
		costeMaterialPropioEspecifiNull = _rs.wasNull();
		costeMaterialPropioGenerale = _rs.getDouble("COSTE_MATERIAL_PROPIO_GENERALE");
		costeMaterialPropioGeneraleNull = _rs.wasNull();
		costeOtrosExterno = _rs.getDouble("COSTE_OTROS_EXTERNO");
		costeOtrosExternoNull = _rs.wasNull();
		costeOtrosPropio = _rs.getDouble("COSTE_OTROS_PROPIO");
		costeOtrosPropioNull = _rs.wasNull();
		costePersonalContrataAdmini = _rs.getDouble("COSTE_PERSONAL_CONTRATA_ADMINI");
		costePersonalContrataAdminiNull = _rs.wasNull();
		costePersonalContrataTtoAl = _rs.getDouble("COSTE_PERSONAL_CONTRATA_TTO_AL");
		costePersonalContrataTtoAlNull = _rs.wasNull();
		costePersonalPropio = _rs.getDouble("COSTE_PERSONAL_PROPIO");
		costePersonalPropioNull = _rs.wasNull();
		costeUnidadesObra = _rs.getDouble("COSTE_UNIDADES_OBRA");
		costeUnidadesObraNull = _rs.wasNull();
		cubiculo = _rs.getString("CUBICULO");
		cubiculoNull = _rs.wasNull();
		cuentaCble = _rs.getString("CUENTA_CBLE");
		cuentaCbleNull = _rs.wasNull();
		denominacion = _rs.getString("DENOMINACION");
		denominacionNull = _rs.wasNull();
		desTrabajo = _rs.getString("DES_TRABAJO");
		desTrabajoNull = _rs.wasNull();
		desTrabajoX = _rs.getString("DES_TRABAJO_X");
		desTrabajoXNull = _rs.wasNull();
		diasRetrAma = _rs.getLong("DIAS_RETR_AMA");
		diasRetrAmaNull = _rs.wasNull();
		diasRetrRoj = _rs.getLong("DIAS_RETR_ROJ");
		diasRetrRojNull = _rs.wasNull();
		division = _rs.getString("DIVISION");
		divisionNull = _rs.wasNull();
		duracion = _rs.getDouble("DURACION");
		duracionNull = _rs.wasNull();
		empresaPci = _rs.getString("EMPRESA_PCI");
		empresaPciNull = _rs.wasNull();
		estadoAutorOt = _rs.getLong("ESTADO_AUTOR_OT");
		estadoAutorOtNull = _rs.wasNull();
		estadoCumplimOt = _rs.getLong("ESTADO_CUMPLIM_OT");
		estadoCumplimOtNull = _rs.wasNull();
		estadoEjecOt = _rs.getLong("ESTADO_EJEC_OT");
		estadoEjecOtNull = _rs.wasNull();
		estadoPt1 = _rs.getString("ESTADO_PT1");
		estadoPt1Null = _rs.wasNull();
		// Date columns are read twice when present: once to test for null and once to build a
		// fresh java.sql.Date from its milliseconds. wasNull then refers to the second read when
		// the value exists and to the first when it is NULL, giving the right flag either way.
		if (_rs.getDate("FEC_CANCELACION_OT") != null) 
		fecCancelacionOt = new Date(_rs.getDate("FEC_CANCELACION_OT").getTime()); 
		else 
		fecCancelacionOt = null; 
		// Reflects the last getDate call on FEC_CANCELACION_OT.
		fecCancelacionOtNull = _rs.wasNull();
		if (_rs.getDate("FEC_CARGA_RONDA") != null) 
		fecCargaRonda = new Date(_rs.getDate("FEC_CARGA_RONDA").getTime()); 
		else 
		fecCargaRonda = null; 
		fecCargaRondaNull = _rs.wasNull();
		if (_rs.getDate("FEC_CIERRE_OT") != null) 
		fecCierreOt = new Date(_rs.getDate("FEC_CIERRE_OT").getTime()); 
		else 
		fecCierreOt = null; 
		fecCierreOtNull = _rs.wasNull();
		if (_rs.getDate("FEC_DESCARGA_RONDA") != null) 
		fecDescargaRonda = new Date(_rs.getDate("FEC_DESCARGA_RONDA").getTime()); 
		else 
		fecDescargaRonda = null; 
		fecDescargaRondaNull = _rs.wasNull();
		// Timestamp columns are stored as getTimestamp returns them, with no re-wrapping.
		fecGeneracionTs = _rs.getTimestamp("FEC_GENERACION_TS");
		fecGeneracionTsNull = _rs.wasNull();
		fecImpresionTs = _rs.getTimestamp("FEC_IMPRESION_TS");
		fecImpresionTsNull = _rs.wasNull();
		fecPrevFinalTs = _rs.getTimestamp("FEC_PREV_FINAL_TS");
		fecPrevFinalTsNull = _rs.wasNull();
		fecPrevInicioTs = _rs.getTimestamp("FEC_PREV_INICIO_TS");
		fecPrevInicioTsNull = _rs.wasNull();
		fecRealFinalTs = _rs.getTimestamp("FEC_REAL_FINAL_TS");
		fecRealFinalTsNull = _rs.wasNull();
		fecRealInicioTs = _rs.getTimestamp("FEC_REAL_INICIO_TS");
		fecRealInicioTsNull = _rs.wasNull();
		if (_rs.getDate("FECHA_ENVIO_SAP") != null) 
		fechaEnvioSap = new Date(_rs.getDate("FECHA_ENVIO_SAP").getTime()); 
		else 
		fechaEnvioSap = null; 
		fechaEnvioSapNull = _rs.wasNull();
		if (_rs.getDate("FECHA_MOD_BATCH") != null) 
		fechaModBatch = new Date(_rs.getDate("FECHA_MOD_BATCH").getTime()); 
		else 
		fechaModBatch = null; 
		fechaModBatchNull = _rs.wasNull();
		financialYearCode = _rs.getString("FINANCIAL_YEAR_CODE");
		financialYearCodeNull = _rs.wasNull();
		flgAveria = _rs.getBoolean("FLG_AVERIA");
		flgAveriaNull = _rs.wasNull();
		flgCerrarRonda = _rs.getBoolean("FLG_CERRAR_RONDA");
		flgCerrarRondaNull = _rs.wasNull();
		flgComConcedido = _rs.getBoolean("FLG_COM_CONCEDIDO");
		flgComConcedidoNull = _rs.wasNull();
		flgConfBalance = _rs.getBoolean("FLG_CONF_BALANCE");
		flgConfBalanceNull = _rs.wasNull();
		flgCritico = _rs.getBoolean("FLG_CRITICO");
		flgCriticoNull = _rs.wasNull();
		flgDescargo = _rs.getBoolean("FLG_DESCARGO");
		flgDescargoNull = _rs.wasNull();
		flgDespIncorr = _rs.getBoolean("FLG_DESP_INCORR");
		flgDespIncorrNull = _rs.wasNull();
		// FLG_EJEC_MOBILE is read as a long, matching its field type.
		flgEjecMobile = _rs.getLong("FLG_EJEC_MOBILE");
		flgEjecMobileNull = _rs.wasNull();
		flgEnvioContratista = _rs.getBoolean("FLG_ENVIO_CONTRATISTA");
		flgEnvioContratistaNull = _rs.wasNull();
		flgFisicoFunc = _rs.getBoolean("FLG_FISICO_FUNC");
		flgFisicoFuncNull = _rs.wasNull();
		flgFueraPlazo = _rs.getBoolean("FLG_FUERA_PLAZO");
		flgFueraPlazoNull = _rs.wasNull();
		flgGamaAutom = _rs.getBoolean("FLG_GAMA_AUTOM");
		flgGamaAutomNull = _rs.wasNull();
		flgGarantia = _rs.getBoolean("FLG_GARANTIA");
		flgGarantiaNull = _rs.wasNull();
		flgGestionarMobile = _rs.getBoolean("FLG_GESTIONAR_MOBILE");
		flgGestionarMobileNull = _rs.wasNull();
		flgInstruccSegur = _rs.getBoolean("FLG_INSTRUCC_SEGUR");
		flgInstruccSegurNull = _rs.wasNull();
		flgLgb = _rs.getBoolean("FLG_LGB");
		flgLgbNull = _rs.wasNull();
		flgNotificacion = _rs.getBoolean("FLG_NOTIFICACION");
		flgNotificacionNull = _rs.wasNull();
		flgNuevo = _rs.getBoolean("FLG_NUEVO");
		flgNuevoNull = _rs.wasNull();
		flgOrdenMedidas = _rs.getBoolean("FLG_ORDEN_MEDIDAS");
		flgOrdenMedidasNull = _rs.wasNull();
		flgOtBloqueada = _rs.getBoolean("FLG_OT_BLOQUEADA");
		flgOtBloqueadaNull = _rs.wasNull();
		flgOtCorrectora = _rs.getBoolean("FLG_OT_CORRECTORA");
		flgOtCorrectoraNull = _rs.wasNull();
		flgOtMod = _rs.getBoolean("FLG_OT_MOD");
		flgOtModNull = _rs.wasNull();
		flgOtModBatch = _rs.getBoolean("FLG_OT_MOD_BATCH");
		flgOtModBatchNull = _rs.wasNull();
		flgPciRequerido = _rs.getBoolean("FLG_PCI_REQUERIDO");
		flgPciRequeridoNull = _rs.wasNull();
		flgProgramado = _rs.getBoolean("FLG_PROGRAMADO");
		flgProgramadoNull = _rs.wasNull();
		flgRechazada = _rs.getBoolean("FLG_RECHAZADA");
		flgRechazadaNull = _rs.wasNull();
		flgRelevante = _rs.getBoolean("FLG_RELEVANTE");
		flgRelevanteNull = _rs.wasNull();
		flgSendDocuments = _rs.getBoolean("FLG_SEND_DOCUMENTS");
		flgSendDocumentsNull = _rs.wasNull();
		flgSendFinTrab = _rs.getBoolean("FLG_SEND_FIN_TRAB");
		flgSendFinTrabNull = _rs.wasNull();
		flgSendInfTecnico = _rs.getBoolean("FLG_SEND_INF_TECNICO");
		flgSendInfTecnicoNull = _rs.wasNull();
		flgSendMeasures = _rs.getBoolean("FLG_SEND_MEASURES");
		flgSendMeasuresNull = _rs.wasNull();
		flgSendPersonal = _rs.getBoolean("FLG_SEND_PERSONAL");
		flgSendPersonalNull = _rs.wasNull();
		flgStatementSend = _rs.getBoolean("FLG_STATEMENT_SEND");
		flgStatementSendNull = _rs.wasNull();
		flgSupervConsola = _rs.getBoolean("FLG_SUPERV_CONSOLA");
		flgSupervConsolaNull = _rs.wasNull();
		flgTbjoSoldadura = _rs.getBoolean("FLG_TBJO_SOLDADURA");
		flgTbjoSoldaduraNull = _rs.wasNull();
		flgTipoImpresion = _rs.getBoolean("FLG_TIPO_IMPRESION");
		flgTipoImpresionNull = _rs.wasNull();
		horasPersonalExterno = _rs.getDouble("HORAS_PERSONAL_EXTERNO");
		horasPersonalExternoNull = _rs.wasNull();
		horasPersonalPropio = _rs.getDouble("HORAS_PERSONAL_PROPIO");
		horasPersonalPropioNull = _rs.wasNull();
		horasTantoAlzado = _rs.getDouble("HORAS_TANTO_ALZADO");
		horasTantoAlzadoNull = _rs.wasNull();
		horasUnidadesObra = _rs.getDouble("HORAS_UNIDADES_OBRA");
		horasUnidadesObraNull = _rs.wasNull();
		horasZc = _rs.getDouble("HORAS_ZC");
		horasZcNull = _rs.wasNull();
		idAccionMto = _rs.getLong("ID_ACCION_MTO");
		idAccionMtoNull = _rs.wasNull();
		idAccionMtoCorrectivo = _rs.getLong("ID_ACCION_MTO_CORRECTIVO");
		idAccionMtoCorrectivoNull = _rs.wasNull();
		idAgrupacion = _rs.getLong("ID_AGRUPACION");
		idAgrupacionNull = _rs.wasNull();
		idCuadro = _rs.getLong("ID_CUADRO");
		idCuadroNull = _rs.wasNull();
		idElemOrig = _rs.getLong("ID_ELEM_ORIG");
		idElemOrigNull = _rs.wasNull();
		idJefeTrabajoAnt = _rs.getLong("ID_JEFE_TRABAJO_ANT");
		idJefeTrabajoAntNull = _rs.wasNull();
		idNodoConexion = _rs.getLong("ID_NODO_CONEXION");
		idNodoConexionNull = _rs.wasNull();
		idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		idNodoGestionNull = _rs.wasNull();
		idOtPrincipal = _rs.getLong("ID_OT_PRINCIPAL");
		idOtPrincipalNull = _rs.wasNull();
		idOtPrincipalCorrectiva = _rs.getLong("ID_OT_PRINCIPAL_CORRECTIVA");
		idOtPrincipalCorrectivaNull = _rs.wasNull();
		idPadreRev = _rs.getLong("ID_PADRE_REV");
		idPadreRevNull = _rs.wasNull();
		idPedido = _rs.getLong("ID_PEDIDO");
		idPedidoNull = _rs.wasNull();
		idPlanta = _rs.getLong("ID_PLANTA");
		idPlantaNull = _rs.wasNull();
		idProyecto = _rs.getLong("ID_PROYECTO");
		idProyectoNull = _rs.wasNull();
		idReglamento = _rs.getLong("ID_REGLAMENTO");
		idReglamentoNull = _rs.wasNull();
		idResponsable = _rs.getLong("ID_RESPONSABLE");
		idResponsableNull = _rs.wasNull();
		idRevision = _rs.getLong("ID_REVISION");
		idRevisionNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull = _rs.wasNull();
		idSolicitud = _rs.getLong("ID_SOLICITUD");
		idSolicitudNull = _rs.wasNull();
		idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
		idTipoTbjoNull = _rs.wasNull();
		idUsuarioIngenMobile = _rs.getLong("ID_USUARIO_INGEN_MOBILE");
		idUsuarioIngenMobileNull = _rs.wasNull();
		idUsuarioSolicitante = _rs.getLong("ID_USUARIO_SOLICITANTE");
		idUsuarioSolicitanteNull = _rs.wasNull();
		idUsuarioSupervisor = _rs.getLong("ID_USUARIO_SUPERVISOR");
		idUsuarioSupervisorNull = _rs.wasNull();
		motivoCancel = _rs.getString("MOTIVO_CANCEL");
		motivoCancelNull = _rs.wasNull();
		motivosSemaforo = _rs.getString("MOTIVOS_SEMAFORO");
		motivosSemaforoNull = _rs.wasNull();
		numAccion = _rs.getLong("NUM_ACCION");
		numAccionNull = _rs.wasNull();
		numAlarmas = _rs.getLong("NUM_ALARMAS");
		numAlarmasNull = _rs.wasNull();
		numOt = _rs.getLong("NUM_OT");
		numOtNull = _rs.wasNull();
		numOtExterno = _rs.getString("NUM_OT_EXTERNO");
		numOtExternoNull = _rs.wasNull();
		numRonda = _rs.getLong("NUM_RONDA");
		numRondaNull = _rs.wasNull();
		numeroPtr = _rs.getString("NUMERO_PTR");
		numeroPtrNull = _rs.wasNull();
		numeroUnidadesObra = _rs.getDouble("NUMERO_UNIDADES_OBRA");
		numeroUnidadesObraNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		observacionesGrupoFiltro = _rs.getString("OBSERVACIONES_GRUPO_FILTRO");
		observacionesGrupoFiltroNull = _rs.wasNull();
		peso = _rs.getDouble("PESO");
		pesoNull = _rs.wasNull();
		ptr = _rs.getBoolean("PTR");
		ptrNull = _rs.wasNull();
		recursoPreventivo = _rs.getLong("RECURSO_PREVENTIVO");
		recursoPreventivoNull = _rs.wasNull();
		reposicionDiaria = _rs.getLong("REPOSICION_DIARIA");
		reposicionDiariaNull = _rs.wasNull();
		revision = _rs.getString("REVISION");
		revisionNull = _rs.wasNull();
		subrevision = _rs.getString("SUBREVISION");
		subrevisionNull = _rs.wasNull();
		telefJefeTrab = _rs.getString("TELEF_JEFE_TRAB");
		telefJefeTrabNull = _rs.wasNull();
		tipoActuacion = _rs.getString("TIPO_ACTUACION");
		tipoActuacionNull = _rs.wasNull();
		tipoAislam = _rs.getString("TIPO_AISLAM");
		tipoAislamNull = _rs.wasNull();
		tipoPresup = _rs.getString("TIPO_PRESUP");
		tipoPresupNull = _rs.wasNull();
		trabajo = _rs.getDouble("TRABAJO");
		trabajoNull = _rs.wasNull();
		ultimaAccionEjec = _rs.getString("ULTIMA_ACCION_EJEC");
		ultimaAccionEjecNull = _rs.wasNull();
		usuarioPtr = _rs.getString("USUARIO_PTR");
		usuarioPtrNull = _rs.wasNull();
		vbpr = _rs.getBoolean("VBPR");
		vbprNull = _rs.wasNull();
		vprTrs = _rs.getString("VPR_TRS");
		vprTrsNull = _rs.wasNull();
		// CREATE_DATE uses the same double-read pattern as the other date columns.
		if (_rs.getDate("CREATE_DATE") != null) 
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); 
		else 
		createDate = null; 
		createDateNull = _rs.wasNull();
		// UPDATE_DATE also uses the double read, and its flag comes from the last getDate call.
		if (_rs.getDate("UPDATE_DATE") != null) 
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); 
		else 
		updateDate = null; 
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// The lock counter loaded here is what update and delete later compare against the row.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Loaded objects start clean: an update right after loading writes nothing until a setter
		// runs.
		resetModifiedFlags();
	}

	/**
	 * Runs a SELECT over the table, inserting the optional WHERE and ORDER BY text verbatim, and
	 * returns a Vector with one loaded object per row, in the order the database returns them. An
	 * empty result gives an empty Vector, never null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_ORDEN_TRABAJO ";
		// A null, empty or blank _where adds no WHERE clause, so every row is returned.
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		// Likewise a blank _sort adds no ORDER BY and leaves the row order to the database.
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " " ;
		// A plain Statement is used because the criteria text is part of the SQL itself rather
		// than a bound parameter.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanEmOrdenTrabajo myCenmanEmOrdenTrabajo;
		Vector myCenmanEmOrdenTrabajoes = new Vector();
		// Each row gets its own object, filled by loadResultSet and so left with no Modified flag
		// set.
		while( ls_rs.next() )
		{
			myCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
			myCenmanEmOrdenTrabajo.loadResultSet(ls_rs);
			myCenmanEmOrdenTrabajoes.addElement(myCenmanEmOrdenTrabajo);
		}
		// Both the result set and the statement are closed before the Vector is returned; the
		// loaded objects hold copied values, not references to them.
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOrdenTrabajoes;
	}

	/**
	 * Returns how many rows match the optional WHERE text; a blank _where counts the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_ORDEN_TRABAJO ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is called without checking its result.
		ls_rs.next();
		// The count is read by the RECORD_COUNT alias given in the query.
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared body of maxByCriteria and minByCriteria. It runs _function over _columnName, both
	 * inserted into the SQL as given, and returns the single value. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver
	 * produced them, and null comes back when the aggregate is NULL, as it is over no matching
	 * rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Builds, for example, SELECT MAX(ID_OT) AS CALCULATION FROM CENMAN_EM_ORDEN_TRABAJO,
		// followed by the optional WHERE.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_ORDEN_TRABAJO ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// An aggregate without GROUP BY returns one row, so this branch normally runs; obj_result
		// stays null otherwise.
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal is narrowed through doubleValue(), so 12.50 becomes 12.5; a Timestamp
			// keeps only its milliseconds in the new Date.
			if( obj_result instanceof BigDecimal )
				obj_result = new Double( ((BigDecimal) obj_result).doubleValue() );
			else if( obj_result instanceof Timestamp )
				obj_result = new Date( ((Timestamp) obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the MAX of the given column over rows matching _where, typed as described for
	 * functionByCriteria, or null when no value exists.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the MIN of the given column over rows matching _where, with the same conversions and
	 * null result as maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of the CENMAN_SEQ_EM_ORDEN_TRABAJO sequence from
	 * SequenceGeneratorManager's default generator, passing this class's name and the caller's
	 * connection. The value is stored through setIdOt, so ID_OT is marked modified for the next
	 * insert. Call it before insert when the key is not set by other means.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Going through setIdOt rather than assigning the field also clears the ID_OT Null flag.
		setIdOt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_ORDEN_TRABAJO",getClass().getName(),_connection));
	}

}
