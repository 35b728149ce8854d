/*
 * Maps one row of table CENMAN_EM_RONDAS to a mutable Java object and moves it to and from the
 * database over a JDBC Connection the caller supplies. Each column is held as a value, a Null flag
 * and a Modified flag; setters raise Modified, and insert and update build SQL only from flagged
 * columns, binding markers in the same column order. read, search and loadResultSet fill objects
 * from query rows and clear every Modified flag. An OPTIMIST_LOCK counter is set to 1 by insert,
 * advanced by update and matched in the WHERE of update and delete, which throw
 * GcgcCorruptedRegisterException when no row matches.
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
 * One instance stands for one row, identified by idRonda. A new instance starts with every Null
 * flag true and every Modified flag false, so insert on it writes only OPTIMIST_LOCK until setters
 * are called. Objects from read, search or loadResultSet start with all Modified flags cleared, so
 * update on them writes nothing until a setter marks a column. The class keeps no connection; each
 * database method takes one from the caller and never closes or commits it.
 */
public class CenmanEmRondas
{
	/**
	 * Deletes by key and lock together, so a row whose OPTIMIST_LOCK has moved on since this
	 * object loaded or last wrote it is left alone. delete binds idRonda first and optimistLock
	 * second, in the order of the two markers here, and treats an update count of zero as a
	 * failure.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDAS WHERE ID_RONDA=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT * returns every column, and loadResultSet then reads each one by label rather than by
	 * position. Column order in the table therefore does not matter, but a column that
	 * loadResultSet asks for and the query does not return makes the JDBC getter throw
	 * SQLException.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDAS WHERE ID_RONDA=?";

	/**
	 * Key column ID_RONDA. update and delete put this in-memory value in their WHERE clause, so it
	 * must hold the key of the row that was loaded or inserted. newId fills it from a sequence;
	 * getIdRonda returns 0 while it is null.
	 */
	private long idRonda;                           //0
	/**
	 * Every Null flag starts true, so a new object reports all its columns as null until a setter
	 * or loadResultSet gives them values. For a primitive column the value field stays 0, false or
	 * 0.0 in that state, and only this flag tells a stored zero from a missing value.
	 */
	private boolean idRondaNull = true;                 //0
	/**
	 * Every Modified flag starts false. insert and update consult these flags, not the Null flags,
	 * to decide which columns appear in the SQL, so a column set to null with setNull... is still
	 * written as NULL, while a column never touched is left out.
	 */
	private boolean idRondaModified = false;            //0
	/**
	 * String columns are bound with setString, or setNull with Types.VARCHAR when the Null flag is
	 * set, and are read back with getString. The held String is shared, not copied, which matters
	 * little because Java strings are immutable.
	 */
	private String codAtribuible;                   //1
	private boolean codAtribuibleNull = true;           //1
	private boolean codAtribuibleModified = false;      //1
	/**
	 * Same String pattern as codAtribuible. Its getter hides both a real null and the four-letter
	 * text null behind an empty string, so callers that must tell these apart use
	 * isNullCodCentroGest instead of comparing the getter result with "".
	 */
	private String codCentroGest;                   //2
	private boolean codCentroGestNull = true;           //2
	private boolean codCentroGestModified = false;      //2
	private String codCondicOp;                     //3
	private boolean codCondicOpNull = true;             //3
	private boolean codCondicOpModified = false;        //3
	/**
	 * Numeric columns held as long are bound with setLong, or setNull with Types.NUMERIC when
	 * null, and read back with getLong. getLong returns 0 for SQL NULL, which is why loadResultSet
	 * checks wasNull right after each read and stores the answer in the Null flag.
	 */
	private long codContratista;                    //4
	private boolean codContratistaNull = true;          //4
	private boolean codContratistaModified = false;     //4
	private String codEquipTbjo;                    //5
	private boolean codEquipTbjoNull = true;            //5
	private boolean codEquipTbjoModified = false;       //5
	private String codEstado;                       //6
	private boolean codEstadoNull = true;               //6
	private boolean codEstadoModified = false;          //6
	private String codMotivo;                       //7
	private boolean codMotivoNull = true;               //7
	private boolean codMotivoModified = false;          //7
	private String codPrioridad;                    //8
	private boolean codPrioridadNull = true;            //8
	private boolean codPrioridadModified = false;       //8
	private String codServEjec;                     //9
	private boolean codServEjecNull = true;             //9
	private boolean codServEjecModified = false;        //9
	private String codServSolic;                    //10
	private boolean codServSolicNull = true;            //10
	private boolean codServSolicModified = false;       //10
	private String codSolicitante;                  //11
	private boolean codSolicitanteNull = true;          //11
	private boolean codSolicitanteModified = false;     //11
	private String codTipoRutina;                   //12
	private boolean codTipoRutinaNull = true;           //12
	private boolean codTipoRutinaModified = false;      //12
	private String codTurno;                        //13
	private boolean codTurnoNull = true;                //13
	private boolean codTurnoModified = false;           //13
	private String codUsuarioCarga;                 //14
	private boolean codUsuarioCargaNull = true;         //14
	private boolean codUsuarioCargaModified = false;    //14
	private String codUsuarioDescarga;              //15
	private boolean codUsuarioDescargaNull = true;      //15
	private boolean codUsuarioDescargaModified = false; //15
	private long codUsuarioPda;                     //16
	private boolean codUsuarioPdaNull = true;           //16
	private boolean codUsuarioPdaModified = false;      //16
	/**
	 * Cost columns are held as double and bound with setDouble, read back with getDouble. Values
	 * pass through binary floating point, so an amount such as 0.1 comes back as the nearest
	 * double and not as an exact decimal; BigDecimal is imported but not used for them.
	 */
	private double costeMaterialExterno;            //17
	private boolean costeMaterialExternoNull = true;    //17
	private boolean costeMaterialExternoModified = false; //17
	private double costeMaterialPropioEspecifi;     //18
	private boolean costeMaterialPropioEspecifiNull = true; //18
	private boolean costeMaterialPropioEspecifiModified = false; //18
	private double costeMaterialPropioGenerale;     //19
	private boolean costeMaterialPropioGeneraleNull = true; //19
	private boolean costeMaterialPropioGeneraleModified = false; //19
	private double costeOtrosExterno;               //20
	private boolean costeOtrosExternoNull = true;       //20
	private boolean costeOtrosExternoModified = false;  //20
	private double costeOtrosPropio;                //21
	private boolean costeOtrosPropioNull = true;        //21
	private boolean costeOtrosPropioModified = false;   //21
	private double costePersonalContrataAdmini;     //22
	private boolean costePersonalContrataAdminiNull = true; //22
	private boolean costePersonalContrataAdminiModified = false; //22
	private double costePersonalContrataTtoAl;      //23
	private boolean costePersonalContrataTtoAlNull = true; //23
	private boolean costePersonalContrataTtoAlModified = false; //23
	private double costePersonalPropio;             //24
	private boolean costePersonalPropioNull = true;     //24
	private boolean costePersonalPropioModified = false; //24
	private double costeUnidadesObra;               //25
	private boolean costeUnidadesObraNull = true;       //25
	private boolean costeUnidadesObraModified = false;  //25
	private String cuentaCble;                      //26
	private boolean cuentaCbleNull = true;              //26
	private boolean cuentaCbleModified = false;         //26
	private String desTrabajo;                      //27
	private boolean desTrabajoNull = true;              //27
	private boolean desTrabajoModified = false;         //27
	private String desTrabajoX;                     //28
	private boolean desTrabajoXNull = true;             //28
	private boolean desTrabajoXModified = false;        //28
	/**
	 * Day-count column held as long and bound with setLong like the other whole-number columns.
	 * Reading a NULL gives 0 with diasRetrAmaNull true, so code that compares this value against
	 * thresholds must check the Null flag first or treat missing as 0.
	 */
	private long diasRetrAma;                       //29
	private boolean diasRetrAmaNull = true;             //29
	private boolean diasRetrAmaModified = false;        //29
	private long diasRetrRoj;                       //30
	private boolean diasRetrRojNull = true;             //30
	private boolean diasRetrRojModified = false;        //30
	/**
	 * java.sql.Date columns. The public setter passes its argument through
	 * SQLLanguageHelper.simpleDateWithoutTime before storing it, while the Extended setter stores
	 * it as given. insert and update bind a new Timestamp built from getTime(), and setNull uses
	 * Types.DATE when the flag is set.
	 */
	private Date fecCancelacionOt;                  //31
	private boolean fecCancelacionOtNull = true;        //31
	private boolean fecCancelacionOtModified = false;   //31
	private Date fecCargaRonda;                     //32
	private boolean fecCargaRondaNull = true;           //32
	private boolean fecCargaRondaModified = false;      //32
	private Date fecCierreOt;                       //33
	private boolean fecCierreOtNull = true;             //33
	private boolean fecCierreOtModified = false;        //33
	private Date fecDescargaRonda;                  //34
	private boolean fecDescargaRondaNull = true;        //34
	private boolean fecDescargaRondaModified = false;   //34
	/**
	 * java.sql.Timestamp columns are stored exactly as passed, with no helper call, and bound
	 * straight through setTimestamp. setNull with Types.TIMESTAMP is used when the flag is set.
	 * The setter keeps the caller's object, so changing that Timestamp later also changes what
	 * gets written.
	 */
	private Timestamp fecGeneracionTs;              //35
	private boolean fecGeneracionTsNull = true;         //35
	private boolean fecGeneracionTsModified = false;    //35
	private Timestamp fecImpresionTs;               //36
	private boolean fecImpresionTsNull = true;          //36
	private boolean fecImpresionTsModified = false;     //36
	private Timestamp fecPrevFinalTs;               //37
	private boolean fecPrevFinalTsNull = true;          //37
	private boolean fecPrevFinalTsModified = false;     //37
	private Timestamp fecPrevInicioTs;              //38
	private boolean fecPrevInicioTsNull = true;         //38
	private boolean fecPrevInicioTsModified = false;    //38
	private Timestamp fecRealFinalTs;               //39
	private boolean fecRealFinalTsNull = true;          //39
	private boolean fecRealFinalTsModified = false;     //39
	private Timestamp fecRealInicioTs;              //40
	private boolean fecRealInicioTsNull = true;         //40
	private boolean fecRealInicioTsModified = false;    //40
	/**
	 * Text column handled like the other String columns: VARCHAR on write, getString on read, and
	 * an empty string from the getter when it is null or holds the text null.
	 */
	private String financialYearCode;               //41
	private boolean financialYearCodeNull = true;       //41
	private boolean financialYearCodeModified = false;  //41
	/**
	 * Flag columns are Java booleans written as integers, 1 for true and 0 for false, with setNull
	 * Types.NUMERIC when null. loadResultSet reads them back with getBoolean, which under JDBC
	 * maps the numeric 1 and 0 back to true and false.
	 */
	private boolean flgAveria;                      //42
	private boolean flgAveriaNull = true;               //42
	private boolean flgAveriaModified = false;          //42
	private boolean flgCerrarRonda;                 //43
	private boolean flgCerrarRondaNull = true;          //43
	private boolean flgCerrarRondaModified = false;     //43
	private boolean flgCritico;                     //44
	private boolean flgCriticoNull = true;              //44
	private boolean flgCriticoModified = false;         //44
	private boolean flgDescargo;                    //45
	private boolean flgDescargoNull = true;             //45
	private boolean flgDescargoModified = false;        //45
	private boolean flgFisicoFunc;                  //46
	private boolean flgFisicoFuncNull = true;           //46
	private boolean flgFisicoFuncModified = false;      //46
	private boolean flgFueraPlazo;                  //47
	private boolean flgFueraPlazoNull = true;           //47
	private boolean flgFueraPlazoModified = false;      //47
	private boolean flgGamaAutom;                   //48
	private boolean flgGamaAutomNull = true;            //48
	private boolean flgGamaAutomModified = false;       //48
	private boolean flgGarantia;                    //49
	private boolean flgGarantiaNull = true;             //49
	private boolean flgGarantiaModified = false;        //49
	private boolean flgInstruccSegur;               //50
	private boolean flgInstruccSegurNull = true;        //50
	private boolean flgInstruccSegurModified = false;   //50
	private boolean flgLgb;                         //51
	private boolean flgLgbNull = true;                  //51
	private boolean flgLgbModified = false;             //51
	private boolean flgNotificacion;                //52
	private boolean flgNotificacionNull = true;         //52
	private boolean flgNotificacionModified = false;    //52
	private boolean flgNuevo;                       //53
	private boolean flgNuevoNull = true;                //53
	private boolean flgNuevoModified = false;           //53
	private boolean flgOrdenMedidas;                //54
	private boolean flgOrdenMedidasNull = true;         //54
	private boolean flgOrdenMedidasModified = false;    //54
	private boolean flgOtNtcGenRnd;                 //55
	private boolean flgOtNtcGenRndNull = true;          //55
	private boolean flgOtNtcGenRndModified = false;     //55
	private boolean flgOtNtcModRnd;                 //56
	private boolean flgOtNtcModRndNull = true;          //56
	private boolean flgOtNtcModRndModified = false;     //56
	private boolean flgProgramado;                  //57
	private boolean flgProgramadoNull = true;           //57
	private boolean flgProgramadoModified = false;      //57
	private boolean flgRechazada;                   //58
	private boolean flgRechazadaNull = true;            //58
	private boolean flgRechazadaModified = false;       //58
	private boolean flgRelevante;                   //59
	private boolean flgRelevanteNull = true;            //59
	private boolean flgRelevanteModified = false;       //59
	private boolean flgSync;                        //60
	private boolean flgSyncNull = true;                 //60
	private boolean flgSyncModified = false;            //60
	private boolean flgTbjoSoldadura;               //61
	private boolean flgTbjoSoldaduraNull = true;        //61
	private boolean flgTbjoSoldaduraModified = false;   //61
	private boolean flgTipoImpresion;               //62
	private boolean flgTipoImpresionNull = true;        //62
	private boolean flgTipoImpresionModified = false;   //62
	/**
	 * Although the name suggests a time, this column is plain text: it is bound with setString and
	 * read with getString, so no time parsing or time-zone handling happens in this class.
	 */
	private String horaPrevista;                    //63
	private boolean horaPrevistaNull = true;            //63
	private boolean horaPrevistaModified = false;       //63
	/**
	 * Hour quantities held as double, bound with setDouble like the cost columns, so fractional
	 * hours such as 1.5 are kept; getHorasPersonalExterno returns 0.0 while the column is null.
	 */
	private double horasPersonalExterno;            //64
	private boolean horasPersonalExternoNull = true;    //64
	private boolean horasPersonalExternoModified = false; //64
	private double horasPersonalPropio;             //65
	private boolean horasPersonalPropioNull = true;     //65
	private boolean horasPersonalPropioModified = false; //65
	private double horasTantoAlzado;                //66
	private boolean horasTantoAlzadoNull = true;        //66
	private boolean horasTantoAlzadoModified = false;   //66
	private double horasUnidadesObra;               //67
	private boolean horasUnidadesObraNull = true;       //67
	private boolean horasUnidadesObraModified = false;  //67
	/**
	 * Identifier columns below that point at other rows are held as long and bound with setLong.
	 * They follow the same rule as every numeric column: 0 means nothing by itself, and the
	 * matching Null flag is what says the reference is absent.
	 */
	private long idAgrupacion;                      //68
	private boolean idAgrupacionNull = true;            //68
	private boolean idAgrupacionModified = false;       //68
	/**
	 * Unlike the neighbouring identifier columns, this one is a String bound as VARCHAR, so its
	 * getter returns "" instead of 0 when unset.
	 */
	private String idDispDescarga;                  //69
	private boolean idDispDescargaNull = true;          //69
	private boolean idDispDescargaModified = false;     //69
	private long idNodoConexion;                    //70
	private boolean idNodoConexionNull = true;          //70
	private boolean idNodoConexionModified = false;     //70
	private long idNodoGestion;                     //71
	private boolean idNodoGestionNull = true;           //71
	private boolean idNodoGestionModified = false;      //71
	private long idPadreRev;                        //72
	private boolean idPadreRevNull = true;              //72
	private boolean idPadreRevModified = false;         //72
	private long idPedido;                          //73
	private boolean idPedidoNull = true;                //73
	private boolean idPedidoModified = false;           //73
	private long idPlanta;                          //74
	private boolean idPlantaNull = true;                //74
	private boolean idPlantaModified = false;           //74
	private long idPlantilla;                       //75
	private boolean idPlantillaNull = true;             //75
	private boolean idPlantillaModified = false;        //75
	private long idProyecto;                        //76
	private boolean idProyectoNull = true;              //76
	private boolean idProyectoModified = false;         //76
	private long idReglamento;                      //77
	private boolean idReglamentoNull = true;            //77
	private boolean idReglamentoModified = false;       //77
	private long idResponsable;                     //78
	private boolean idResponsableNull = true;           //78
	private boolean idResponsableModified = false;      //78
	private long idRevision;                        //79
	private boolean idRevisionNull = true;              //79
	private boolean idRevisionModified = false;         //79
	private long idSecuencialElementos;             //80
	private boolean idSecuencialElementosNull = true;   //80
	private boolean idSecuencialElementosModified = false; //80
	private long idSecuencialInventario;            //81
	private boolean idSecuencialInventarioNull = true;  //81
	private boolean idSecuencialInventarioModified = false; //81
	private long idSolicitud;                       //82
	private boolean idSolicitudNull = true;             //82
	private boolean idSolicitudModified = false;        //82
	private long idTipoTbjo;                        //83
	private boolean idTipoTbjoNull = true;              //83
	private boolean idTipoTbjoModified = false;         //83
	private long idTurno;                           //84
	private boolean idTurnoNull = true;                 //84
	private boolean idTurnoModified = false;            //84
	/**
	 * Free-text column using the String pattern; stored and bound unchanged, with no trimming or
	 * length check in this class, so any limit comes from the database column.
	 */
	private String motivoCancel;                    //85
	private boolean motivoCancelNull = true;            //85
	private boolean motivoCancelModified = false;       //85
	private long numAccion;                         //86
	private boolean numAccionNull = true;               //86
	private boolean numAccionModified = false;          //86
	private long numAlarmas;                        //87
	private boolean numAlarmasNull = true;              //87
	private boolean numAlarmasModified = false;         //87
	private long numOt;                             //88
	private boolean numOtNull = true;                   //88
	private boolean numOtModified = false;              //88
	private long numRonda;                          //89
	private boolean numRondaNull = true;                //89
	private boolean numRondaModified = false;           //89
	private double numeroUnidadesObra;              //90
	private boolean numeroUnidadesObraNull = true;      //90
	private boolean numeroUnidadesObraModified = false; //90
	private String observaciones;                   //91
	private boolean observacionesNull = true;           //91
	private boolean observacionesModified = false;      //91
	private String tipoActuacion;                   //92
	private boolean tipoActuacionNull = true;           //92
	private boolean tipoActuacionModified = false;      //92
	private String tipoAislam;                      //93
	private boolean tipoAislamNull = true;              //93
	private boolean tipoAislamModified = false;         //93
	private String tipoPresup;                      //94
	private boolean tipoPresupNull = true;              //94
	private boolean tipoPresupModified = false;         //94
	/**
	 * Audit date columns follow the java.sql.Date pattern with a plain and an Extended setter.
	 * Nothing in this class fills them automatically; insert and update write them only if the
	 * caller has set them.
	 */
	private Date createDate;                        //95
	private boolean createDateNull = true;              //95
	private boolean createDateModified = false;         //95
	/**
	 * Written only when updateDateModified is true. update does not refresh it by itself, so a
	 * caller that wants it to track the last change must call setUpdateDate before each update.
	 */
	private Date updateDate;                        //96
	private boolean updateDateNull = true;              //96
	private boolean updateDateModified = false;         //96
	/**
	 * Audit text column, written like any other String column and only when the caller has set it
	 * before insert or update.
	 */
	private String updateUser;                      //97
	private boolean updateUserNull = true;              //97
	private boolean updateUserModified = false;         //97
	/**
	 * Same audit handling as updateUser: a plain VARCHAR column that is written only when set.
	 */
	private String updateProgram;                   //98
	private boolean updateProgramNull = true;           //98
	private boolean updateProgramModified = false;      //98
	/**
	 * Optimistic-lock counter. loadResultSet stores the row's value here, insert sets it to 1, and
	 * update replaces it with the value it just wrote. update and delete match this value in their
	 * WHERE clause, so it must equal what is in the row for either to succeed.
	 */
	private long optimistLock;                      //99
	private boolean optimistLockNull = true;            //99
	/**
	 * Never consulted by insert or update, which always write OPTIMIST_LOCK themselves; it is
	 * still raised by the setters and cleared with the other flags.
	 */
	private boolean optimistLockModified = false;       //99

	/**
	 * Returns the raw key; 0 when the key is null or was never set, so isNullIdRonda is the way to
	 * tell an unsaved object from one with a real key.
	 */
	public long getIdRonda()
	{
		return idRonda; 
	}
	/**
	 * Marks the key as present and modified, so the next insert includes ID_RONDA, and the next
	 * update includes it in SET as well as using it in WHERE. newId calls this with the sequence
	 * value.
	 */
	public void setIdRonda(long _idRonda)
	{
		idRonda = _idRonda;
		idRondaModified = true;
		idRondaNull = false;
	}
	/**
	 * Resets the value to 0 and marks it modified, so the next insert or update binds SQL NULL for
	 * the column instead of leaving it out.
	 */
	public void setNullIdRonda()
	{
		idRonda = 0;
		idRondaModified = true;
		idRondaNull = true;
	}
	/**
	 * Reports the Null flag, which loadResultSet sets from wasNull and the setters keep in step
	 * with the value.
	 */
	public boolean isNullIdRonda()
	{
		return idRondaNull;
	}
	/**
	 * Hides missing text from callers: a null field gives "", and so does the literal text null.
	 * For example a stored value of null gives "", while "A1" is returned unchanged.
	 */
	public String getCodAtribuible()
	{
		if( codAtribuible == null )
			return "";

		// Only the exact lowercase text null is caught; "NULL" or " null" is returned as it is.
		// The Null flag is not affected, so after setCodAtribuible("null") the getter returns ""
		// while isNullCodAtribuible is false and insert writes the four characters.
		if( codAtribuible.equals("null") )
			return "";

		return codAtribuible; 
	}
	/**
	 * The Null flag follows the argument, so passing null here has the same effect as
	 * setNullCodAtribuible: the column is marked modified and written as SQL NULL.
	 */
	public void setCodAtribuible(String _codAtribuible)
	{
		codAtribuible = _codAtribuible;
		codAtribuibleModified = true;
		// Taking the flag from the stored field rather than forcing false is what lets a null
		// argument mean SQL NULL.
		codAtribuibleNull = codAtribuible == null;
	}
	/**
	 * Clears the value and marks the column modified, so the next insert or update writes NULL
	 * into COD_ATRIBUIBLE.
	 */
	public void setNullCodAtribuible()
	{
		codAtribuible = null;
		codAtribuibleModified = true;
		codAtribuibleNull = true;
	}
	/**
	 * True after loading a NULL, after setNull, after a setter was given null, or when the column
	 * was never set.
	 */
	public boolean isNullCodAtribuible()
	{
		return codAtribuibleNull;
	}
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
	 * Gives 0 when COD_CONTRATISTA is null; long getters cannot return null, so the Null flag is
	 * the only sign that the column is missing.
	 */
	public long getCodContratista()
	{
		return codContratista; 
	}
	/**
	 * A primitive argument cannot be null, so this always clears the Null flag;
	 * setNullCodContratista is the only way to write NULL into the column.
	 */
	public void setCodContratista(long _codContratista)
	{
		codContratista = _codContratista;
		codContratistaModified = true;
		codContratistaNull = false;
	}
	/**
	 * Stores 0 in the value as a placeholder; insert and update look at the Null flag and bind
	 * NULL, so the 0 is never written.
	 */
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
	 * Like codContratista, this code is numeric despite its cod prefix, unlike most cod columns,
	 * which are Strings; its getter returns 0 when the column is null.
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
	 * Returns 0.0 for a null cost; callers that add costs together get the same sum whether a cost
	 * is null or zero unless they check isNullCosteMaterialExterno.
	 */
	public double getCosteMaterialExterno()
	{
		return costeMaterialExterno; 
	}
	/**
	 * Any double is accepted, including negatives, NaN or infinity; this class does no range
	 * check, so whatever the database and driver accept for the NUMERIC column decides.
	 */
	public void setCosteMaterialExterno(double _costeMaterialExterno)
	{
		costeMaterialExterno = _costeMaterialExterno;
		costeMaterialExternoModified = true;
		costeMaterialExternoNull = false;
	}
	/**
	 * Sets the value to 0 and marks it modified, so the next write sends NULL for
	 * COSTE_MATERIAL_EXTERNO.
	 */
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
	 * Gives 0 when DIAS_RETR_AMA is null; the column is bound as a long.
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
	 * Returns the held Date object itself, not a copy, so changing it through setTime changes what
	 * a later insert or update sends, without raising the Modified flag.
	 */
	public Date getFecCancelacionOt()
	{
		return fecCancelacionOt; 
	}
	/**
	 * The argument goes through SQLLanguageHelper.simpleDateWithoutTime and the result is stored;
	 * the Null flag follows that result, so a null argument leaves the column null and marked for
	 * writing.
	 */
	public void setFecCancelacionOt(Date _fecCancelacionOt)
	{
		// This is the step that separates this setter from the Extended one, which copy uses so
		// the value reaches the copy without passing through the helper again.
		fecCancelacionOt = SQLLanguageHelper.simpleDateWithoutTime(_fecCancelacionOt);
		fecCancelacionOtModified = true;
		fecCancelacionOtNull = fecCancelacionOt == null;
	}
	/**
	 * Stores the Date exactly as given, the same object reference, and takes the Null flag from
	 * it; copy calls this for every java.sql.Date column.
	 */
	public void setFecCancelacionOtExtended(Date _fecCancelacionOt)
	{
		fecCancelacionOt = _fecCancelacionOt;
		fecCancelacionOtModified = true;
		fecCancelacionOtNull = fecCancelacionOt == null;
	}
	/**
	 * Drops the Date reference and marks the column modified, so FEC_CANCELACION_OT is written as
	 * NULL next time.
	 */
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
	public Date getFecCargaRonda()
	{
		return fecCargaRonda; 
	}
	public void setFecCargaRonda(Date _fecCargaRonda)
	{
		fecCargaRonda = SQLLanguageHelper.simpleDateWithoutTime(_fecCargaRonda);
		fecCargaRondaModified = true;
		fecCargaRondaNull = fecCargaRonda == null;
	}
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
	public Date getFecCierreOt()
	{
		return fecCierreOt; 
	}
	public void setFecCierreOt(Date _fecCierreOt)
	{
		fecCierreOt = SQLLanguageHelper.simpleDateWithoutTime(_fecCierreOt);
		fecCierreOtModified = true;
		fecCierreOtNull = fecCierreOt == null;
	}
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
	public Date getFecDescargaRonda()
	{
		return fecDescargaRonda; 
	}
	public void setFecDescargaRonda(Date _fecDescargaRonda)
	{
		fecDescargaRonda = SQLLanguageHelper.simpleDateWithoutTime(_fecDescargaRonda);
		fecDescargaRondaModified = true;
		fecDescargaRondaNull = fecDescargaRonda == null;
	}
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
	 * Returns the held Timestamp object itself; changes made to it afterwards show up in the next
	 * write without marking the column modified.
	 */
	public Timestamp getFecGeneracionTs()
	{
		return fecGeneracionTs; 
	}
	/**
	 * Timestamp columns have one setter only, with no helper call and no Extended variant; the
	 * value, including any fraction of a second, is kept as given.
	 */
	public void setFecGeneracionTs(Timestamp _fecGeneracionTs)
	{
		fecGeneracionTs = _fecGeneracionTs;
		fecGeneracionTsModified = true;
		fecGeneracionTsNull = fecGeneracionTs == null;
	}
	/**
	 * Clears the Timestamp and marks the column modified, so FEC_GENERACION_TS is bound as NULL
	 * with Types.TIMESTAMP.
	 */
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
	 * Same String pattern: "" when null or the text null, the stored text otherwise.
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
	 * Returns false when FLG_AVERIA is null, so a null flag and a false flag look the same here;
	 * isNullFlgAveria separates them.
	 */
	public boolean getFlgAveria()
	{
		return flgAveria; 
	}
	/**
	 * Clears the Null flag; insert and update will write 1 for true and 0 for false.
	 */
	public void setFlgAveria(boolean _flgAveria)
	{
		flgAveria = _flgAveria;
		flgAveriaModified = true;
		flgAveriaNull = false;
	}
	/**
	 * Sets the value to false as a placeholder and marks the column modified; NULL, not 0, is what
	 * gets written.
	 */
	public void setNullFlgAveria()
	{
		flgAveria = false;
		flgAveriaModified = true;
		flgAveriaNull = true;
	}
	/**
	 * True until a value is set or a non-null value is loaded, which keeps three states for each
	 * flag column: true, false and unknown.
	 */
	public boolean isNullFlgAveria()
	{
		return flgAveriaNull;
	}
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
	public boolean getFlgOtNtcGenRnd()
	{
		return flgOtNtcGenRnd; 
	}
	public void setFlgOtNtcGenRnd(boolean _flgOtNtcGenRnd)
	{
		flgOtNtcGenRnd = _flgOtNtcGenRnd;
		flgOtNtcGenRndModified = true;
		flgOtNtcGenRndNull = false;
	}
	public void setNullFlgOtNtcGenRnd()
	{
		flgOtNtcGenRnd = false;
		flgOtNtcGenRndModified = true;
		flgOtNtcGenRndNull = true;
	}
	public boolean isNullFlgOtNtcGenRnd()
	{
		return flgOtNtcGenRndNull;
	}
	public boolean getFlgOtNtcModRnd()
	{
		return flgOtNtcModRnd; 
	}
	public void setFlgOtNtcModRnd(boolean _flgOtNtcModRnd)
	{
		flgOtNtcModRnd = _flgOtNtcModRnd;
		flgOtNtcModRndModified = true;
		flgOtNtcModRndNull = false;
	}
	public void setNullFlgOtNtcModRnd()
	{
		flgOtNtcModRnd = false;
		flgOtNtcModRndModified = true;
		flgOtNtcModRndNull = true;
	}
	public boolean isNullFlgOtNtcModRnd()
	{
		return flgOtNtcModRndNull;
	}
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
	public boolean getFlgSync()
	{
		return flgSync; 
	}
	public void setFlgSync(boolean _flgSync)
	{
		flgSync = _flgSync;
		flgSyncModified = true;
		flgSyncNull = false;
	}
	public void setNullFlgSync()
	{
		flgSync = false;
		flgSyncModified = true;
		flgSyncNull = true;
	}
	public boolean isNullFlgSync()
	{
		return flgSyncNull;
	}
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
	 * Text getter with the same blank-for-null rule; the value is not checked as a time in this
	 * class.
	 */
	public String getHoraPrevista()
	{
		if( horaPrevista == null )
			return "";

		if( horaPrevista.equals("null") )
			return "";

		return horaPrevista; 
	}
	public void setHoraPrevista(String _horaPrevista)
	{
		horaPrevista = _horaPrevista;
		horaPrevistaModified = true;
		horaPrevistaNull = horaPrevista == null;
	}
	public void setNullHoraPrevista()
	{
		horaPrevista = null;
		horaPrevistaModified = true;
		horaPrevistaNull = true;
	}
	public boolean isNullHoraPrevista()
	{
		return horaPrevistaNull;
	}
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
	 * String identifier: the getter returns "" for null or the text null, and the value is bound
	 * with setString.
	 */
	public String getIdDispDescarga()
	{
		if( idDispDescarga == null )
			return "";

		if( idDispDescarga.equals("null") )
			return "";

		return idDispDescarga; 
	}
	public void setIdDispDescarga(String _idDispDescarga)
	{
		idDispDescarga = _idDispDescarga;
		idDispDescargaModified = true;
		idDispDescargaNull = idDispDescarga == null;
	}
	public void setNullIdDispDescarga()
	{
		idDispDescarga = null;
		idDispDescargaModified = true;
		idDispDescargaNull = true;
	}
	public boolean isNullIdDispDescarga()
	{
		return idDispDescargaNull;
	}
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
	public long getIdPlantilla()
	{
		return idPlantilla; 
	}
	public void setIdPlantilla(long _idPlantilla)
	{
		idPlantilla = _idPlantilla;
		idPlantillaModified = true;
		idPlantillaNull = false;
	}
	public void setNullIdPlantilla()
	{
		idPlantilla = 0;
		idPlantillaModified = true;
		idPlantillaNull = true;
	}
	public boolean isNullIdPlantilla()
	{
		return idPlantillaNull;
	}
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
	public long getIdTurno()
	{
		return idTurno; 
	}
	public void setIdTurno(long _idTurno)
	{
		idTurno = _idTurno;
		idTurnoModified = true;
		idTurnoNull = false;
	}
	public void setNullIdTurno()
	{
		idTurno = 0;
		idTurnoModified = true;
		idTurnoNull = true;
	}
	public boolean isNullIdTurno()
	{
		return idTurnoNull;
	}
	/**
	 * Text getter with the blank-for-null rule, used like every other String column.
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
	 * Returns the held Date object itself; no copy is made.
	 */
	public Date getCreateDate()
	{
		return createDate; 
	}
	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, the
	 * same as the other Date setters; setCreateDateExtended stores it as given.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 * Keeps the Date as passed, the same reference; copy uses this so the copy's creation date
	 * matches the source's stored value.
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
	 * Returns the held update date object itself; nothing in this class sets it implicitly.
	 */
	public Date getUpdateDate()
	{
		return updateDate; 
	}
	/**
	 * Goes through the same helper as setCreateDate; the Null flag follows the helper's result.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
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
	 * Audit user text, blank when null or the text null.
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
	 * Audit program text, blank when null or the text null.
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
	 * The last lock value read or written; right after insert it is 1, and after each update it is
	 * the value that update wrote.
	 */
	public long getOptimistLock()
	{
		return optimistLock; 
	}
	/**
	 * insert calls this with 1 and update with the new counter. A caller can set it by hand, and
	 * the next update or delete then matches the row on that value instead of the loaded one.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * Sets the counter to 0 and flags it null; update and delete still bind the field with
	 * setLong, so they compare the row's lock against 0.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Reports whether OPTIMIST_LOCK was NULL when loaded or was cleared with setNullOptimistLock.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Builds a new object through the public setters, so every column of the copy ends with its
	 * Modified flag raised, whether the source held a value or a null. An insert or update of the
	 * copy therefore writes every column. Null columns are copied through the setNull methods so
	 * the null state survives.
	 */
	public CenmanEmRondas copy()
	{
		// The new object starts with every flag at its default, and each branch below overwrites
		// both flags of one column.
		CenmanEmRondas newObj = new CenmanEmRondas();
		// The key is copied as well, so inserting the copy without calling newId first sends the
		// same ID_RONDA as the source.
		if( idRondaNull )
			newObj.setNullIdRonda();
		else
			newObj.setIdRonda(idRonda);
		// String values are shared, not duplicated, which is enough because strings cannot change.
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
		// Checking the Null flag first means a null long is copied as null, not as the 0
		// placeholder in the value field.
		if( codContratistaNull )
			newObj.setNullCodContratista();
		else
			newObj.setCodContratista(codContratista);
		if( codEquipTbjoNull )
			newObj.setNullCodEquipTbjo();
		else
			newObj.setCodEquipTbjo(codEquipTbjo);
		if( codEstadoNull )
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(codEstado);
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
		// A null cost stays null in the copy; a set cost, including 0.0, is copied with its Null
		// flag false.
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
		if( cuentaCbleNull )
			newObj.setNullCuentaCble();
		else
			newObj.setCuentaCble(cuentaCble);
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
		// Date columns use the Extended setter, so the stored value is passed on unchanged and the
		// copy holds the same Date object as the source; changing that object through one affects
		// both.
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
		// Timestamps go through the ordinary setter, which stores the reference, so the copy and
		// the source share each Timestamp object.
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
		if( financialYearCodeNull )
			newObj.setNullFinancialYearCode();
		else
			newObj.setFinancialYearCode(financialYearCode);
		// Boolean flags keep their three states in the copy: true, false, or null through
		// setNullFlgAveria.
		if( flgAveriaNull )
			newObj.setNullFlgAveria();
		else
			newObj.setFlgAveria(flgAveria);
		if( flgCerrarRondaNull )
			newObj.setNullFlgCerrarRonda();
		else
			newObj.setFlgCerrarRonda(flgCerrarRonda);
		if( flgCriticoNull )
			newObj.setNullFlgCritico();
		else
			newObj.setFlgCritico(flgCritico);
		if( flgDescargoNull )
			newObj.setNullFlgDescargo();
		else
			newObj.setFlgDescargo(flgDescargo);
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
		if( flgOtNtcGenRndNull )
			newObj.setNullFlgOtNtcGenRnd();
		else
			newObj.setFlgOtNtcGenRnd(flgOtNtcGenRnd);
		if( flgOtNtcModRndNull )
			newObj.setNullFlgOtNtcModRnd();
		else
			newObj.setFlgOtNtcModRnd(flgOtNtcModRnd);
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
		if( flgSyncNull )
			newObj.setNullFlgSync();
		else
			newObj.setFlgSync(flgSync);
		if( flgTbjoSoldaduraNull )
			newObj.setNullFlgTbjoSoldadura();
		else
			newObj.setFlgTbjoSoldadura(flgTbjoSoldadura);
		if( flgTipoImpresionNull )
			newObj.setNullFlgTipoImpresion();
		else
			newObj.setFlgTipoImpresion(flgTipoImpresion);
		if( horaPrevistaNull )
			newObj.setNullHoraPrevista();
		else
			newObj.setHoraPrevista(horaPrevista);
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
		if( idAgrupacionNull )
			newObj.setNullIdAgrupacion();
		else
			newObj.setIdAgrupacion(idAgrupacion);
		if( idDispDescargaNull )
			newObj.setNullIdDispDescarga();
		else
			newObj.setIdDispDescarga(idDispDescarga);
		if( idNodoConexionNull )
			newObj.setNullIdNodoConexion();
		else
			newObj.setIdNodoConexion(idNodoConexion);
		if( idNodoGestionNull )
			newObj.setNullIdNodoGestion();
		else
			newObj.setIdNodoGestion(idNodoGestion);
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
		if( idPlantillaNull )
			newObj.setNullIdPlantilla();
		else
			newObj.setIdPlantilla(idPlantilla);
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
		if( idTurnoNull )
			newObj.setNullIdTurno();
		else
			newObj.setIdTurno(idTurno);
		if( motivoCancelNull )
			newObj.setNullMotivoCancel();
		else
			newObj.setMotivoCancel(motivoCancel);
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
		if( numRondaNull )
			newObj.setNullNumRonda();
		else
			newObj.setNumRonda(numRonda);
		if( numeroUnidadesObraNull )
			newObj.setNullNumeroUnidadesObra();
		else
			newObj.setNumeroUnidadesObra(numeroUnidadesObra);
		if( observacionesNull )
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(observaciones);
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
		// Audit dates use the Extended setters for the same reason as the other Date columns.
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
		// The lock value is copied, so update or delete on the copy matches the row's lock as well
		// as the source object would.
		if( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(optimistLock);
		// The copy is detached: no database call is made, and the source's Modified flags are left
		// as they were.
		return newObj;
	}

	/**
	 * Marks the object as matching the database. insert and update call it after a successful
	 * write, and loadResultSet after filling the fields, so only later setter calls make columns
	 * dirty again.
	 */
	protected void resetModifiedFlags()
	{
		// Lists every Modified flag; a column added to the class must also be cleared here, or it
		// would be written again on each update.
		idRondaModified = false;
		codAtribuibleModified = false;
		codCentroGestModified = false;
		codCondicOpModified = false;
		codContratistaModified = false;
		codEquipTbjoModified = false;
		codEstadoModified = false;
		codMotivoModified = false;
		codPrioridadModified = false;
		codServEjecModified = false;
		codServSolicModified = false;
		codSolicitanteModified = false;
		codTipoRutinaModified = false;
		codTurnoModified = false;
		codUsuarioCargaModified = false;
		codUsuarioDescargaModified = false;
		codUsuarioPdaModified = false;
		costeMaterialExternoModified = false;
		costeMaterialPropioEspecifiModified = false;
		costeMaterialPropioGeneraleModified = false;
		costeOtrosExternoModified = false;
		costeOtrosPropioModified = false;
		costePersonalContrataAdminiModified = false;
		costePersonalContrataTtoAlModified = false;
		costePersonalPropioModified = false;
		costeUnidadesObraModified = false;
		cuentaCbleModified = false;
		desTrabajoModified = false;
		desTrabajoXModified = false;
		diasRetrAmaModified = false;
		diasRetrRojModified = false;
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
		financialYearCodeModified = false;
		flgAveriaModified = false;
		flgCerrarRondaModified = false;
		flgCriticoModified = false;
		flgDescargoModified = false;
		flgFisicoFuncModified = false;
		flgFueraPlazoModified = false;
		flgGamaAutomModified = false;
		flgGarantiaModified = false;
		flgInstruccSegurModified = false;
		flgLgbModified = false;
		flgNotificacionModified = false;
		flgNuevoModified = false;
		flgOrdenMedidasModified = false;
		flgOtNtcGenRndModified = false;
		flgOtNtcModRndModified = false;
		flgProgramadoModified = false;
		flgRechazadaModified = false;
		flgRelevanteModified = false;
		flgSyncModified = false;
		flgTbjoSoldaduraModified = false;
		flgTipoImpresionModified = false;
		horaPrevistaModified = false;
		horasPersonalExternoModified = false;
		horasPersonalPropioModified = false;
		horasTantoAlzadoModified = false;
		horasUnidadesObraModified = false;
		idAgrupacionModified = false;
		idDispDescargaModified = false;
		idNodoConexionModified = false;
		idNodoGestionModified = false;
		idPadreRevModified = false;
		idPedidoModified = false;
		idPlantaModified = false;
		idPlantillaModified = false;
		idProyectoModified = false;
		idReglamentoModified = false;
		idResponsableModified = false;
		idRevisionModified = false;
		idSecuencialElementosModified = false;
		idSecuencialInventarioModified = false;
		idSolicitudModified = false;
		idTipoTbjoModified = false;
		idTurnoModified = false;
		motivoCancelModified = false;
		numAccionModified = false;
		numAlarmasModified = false;
		numOtModified = false;
		numRondaModified = false;
		numeroUnidadesObraModified = false;
		observacionesModified = false;
		tipoActuacionModified = false;
		tipoAislamModified = false;
		tipoPresupModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}
	/**
	 * Marks every column as changed, so a later insert or update writes all of them, nulls
	 * included. delete calls it after removing the row, which leaves the object ready to be
	 * inserted again in full.
	 */
	protected void setModifiedFlags()
	{
		// Must name the same flags as resetModifiedFlags.
		idRondaModified = true;
		codAtribuibleModified = true;
		codCentroGestModified = true;
		codCondicOpModified = true;
		codContratistaModified = true;
		codEquipTbjoModified = true;
		codEstadoModified = true;
		codMotivoModified = true;
		codPrioridadModified = true;
		codServEjecModified = true;
		codServSolicModified = true;
		codSolicitanteModified = true;
		codTipoRutinaModified = true;
		codTurnoModified = true;
		codUsuarioCargaModified = true;
		codUsuarioDescargaModified = true;
		codUsuarioPdaModified = true;
		costeMaterialExternoModified = true;
		costeMaterialPropioEspecifiModified = true;
		costeMaterialPropioGeneraleModified = true;
		costeOtrosExternoModified = true;
		costeOtrosPropioModified = true;
		costePersonalContrataAdminiModified = true;
		costePersonalContrataTtoAlModified = true;
		costePersonalPropioModified = true;
		costeUnidadesObraModified = true;
		cuentaCbleModified = true;
		desTrabajoModified = true;
		desTrabajoXModified = true;
		diasRetrAmaModified = true;
		diasRetrRojModified = true;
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
		financialYearCodeModified = true;
		flgAveriaModified = true;
		flgCerrarRondaModified = true;
		flgCriticoModified = true;
		flgDescargoModified = true;
		flgFisicoFuncModified = true;
		flgFueraPlazoModified = true;
		flgGamaAutomModified = true;
		flgGarantiaModified = true;
		flgInstruccSegurModified = true;
		flgLgbModified = true;
		flgNotificacionModified = true;
		flgNuevoModified = true;
		flgOrdenMedidasModified = true;
		flgOtNtcGenRndModified = true;
		flgOtNtcModRndModified = true;
		flgProgramadoModified = true;
		flgRechazadaModified = true;
		flgRelevanteModified = true;
		flgSyncModified = true;
		flgTbjoSoldaduraModified = true;
		flgTipoImpresionModified = true;
		horaPrevistaModified = true;
		horasPersonalExternoModified = true;
		horasPersonalPropioModified = true;
		horasTantoAlzadoModified = true;
		horasUnidadesObraModified = true;
		idAgrupacionModified = true;
		idDispDescargaModified = true;
		idNodoConexionModified = true;
		idNodoGestionModified = true;
		idPadreRevModified = true;
		idPedidoModified = true;
		idPlantaModified = true;
		idPlantillaModified = true;
		idProyectoModified = true;
		idReglamentoModified = true;
		idResponsableModified = true;
		idRevisionModified = true;
		idSecuencialElementosModified = true;
		idSecuencialInventarioModified = true;
		idSolicitudModified = true;
		idTipoTbjoModified = true;
		idTurnoModified = true;
		motivoCancelModified = true;
		numAccionModified = true;
		numAlarmasModified = true;
		numOtModified = true;
		numRondaModified = true;
		numeroUnidadesObraModified = true;
		observacionesModified = true;
		tipoActuacionModified = true;
		tipoAislamModified = true;
		tipoPresupModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Inserts one row holding the modified columns plus OPTIMIST_LOCK. The column list and marker
	 * list are built first, then the markers are bound in the same order with the same Modified
	 * checks; the two passes must stay aligned or values land in the wrong columns. On success the
	 * lock becomes 1 and the flags are cleared.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// StringBuffer sizes here only set starting capacity; the buffers grow when more text is
		// appended.
		StringBuffer strColumns = new StringBuffer(1789);
		StringBuffer strValues = new StringBuffer(200);
		// Separator written before each entry: a space before the first one, a comma after that.
		// With only idRonda and codAtribuible modified, the lists become `
		// "ID_RONDA","COD_ATRIBUIBLE","OPTIMIST_LOCK"` and ` ?,?,?`.
		char cFirstTime = ' ';

		// Column blocks follow the field order; the binding pass below checks the same flags in
		// the same order, so each marker lines up with its column.
		if( idRondaModified )
		{
			// Column and marker lists grow together, one name and one ? per modified column,
			// keeping their counts equal.
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, which in SQL makes the identifier
			// match the uppercase text exactly.
			strColumns.append('"');
			strColumns.append("ID_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			// Once any column is written, every later entry, the closing OPTIMIST_LOCK included,
			// is preceded by a comma.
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
		// Date columns are listed like any other; their values are bound as Timestamps further
		// down.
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
		if( flgOtNtcGenRndModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_NTC_GEN_RND");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( flgOtNtcModRndModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_NTC_MOD_RND");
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
		if( flgSyncModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SYNC");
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
		if( horaPrevistaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORA_PREVISTA");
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
		if( idDispDescargaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DISP_DESCARGA");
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
		if( idPlantillaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTILLA");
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
		if( idTurnoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TURNO");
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
		// OPTIMIST_LOCK is always added last, whatever its Modified flag says. If no other column
		// is modified, cFirstTime is still a space and the statement inserts a row holding only
		// the lock value.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');

		// Wraps both lists in the INSERT text, e.g. INSERT INTO CENMAN_EM_RONDAS(
		// "ID_RONDA","OPTIMIST_LOCK") VALUES ( ?,?).
		StringBuffer strSentence = new StringBuffer(40+strColumns.length()+strValues.length());
		// The table name is fixed, so the column names are the only part of the statement that
		// varies between calls.
		strSentence.append("INSERT INTO CENMAN_EM_RONDAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// iIndex is the 1-based JDBC marker position and goes up by one after each bound column.
		PreparedStatement ps = null;
		// Starts at the first marker; after the loop it equals the number of bound columns plus
		// one, which is the OPTIMIST_LOCK marker.
		int iIndex = 1;

		try
		{
			// Preparing inside try lets finally close the statement on any SQLException raised
			// while binding or executing.
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding pass: the same flags, in the same order, as the list-building pass above.
			// Each modified column binds either setNull with its SQL type or its typed value.
			if( idRondaModified )
			{
				// The Null flag picks between NULL and the value; the column is present either way
				// because it is modified.
				if( idRondaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRonda);
				// Advancing only inside the modified branch keeps iIndex matching the marker
				// count.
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
			if( codContratistaModified )
			{
				if( codContratistaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codContratista);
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
			if( cuentaCbleModified )
			{
				if( cuentaCbleNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,cuentaCble);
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
			// The Date is turned into a Timestamp with the same millisecond value, so whatever
			// time of day the field holds goes into the DATE column with it.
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
			// Timestamps are bound directly, fractional seconds included.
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
			if( financialYearCodeModified )
			{
				if( financialYearCodeNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,financialYearCode);
				iIndex++;
			}
			// Booleans become 1 or 0; for example flgAveria true binds 1 into FLG_AVERIA.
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
			if( flgOtNtcGenRndModified )
			{
				if( flgOtNtcGenRndNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgOtNtcGenRnd)?1:0);
				iIndex++;
			}
			if( flgOtNtcModRndModified )
			{
				if( flgOtNtcModRndNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgOtNtcModRnd)?1:0);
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
			if( flgSyncModified )
			{
				if( flgSyncNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex,(flgSync)?1:0);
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
			if( horaPrevistaModified )
			{
				if( horaPrevistaNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,horaPrevista);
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
			if( idAgrupacionModified )
			{
				if( idAgrupacionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAgrupacion);
				iIndex++;
			}
			if( idDispDescargaModified )
			{
				if( idDispDescargaNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,idDispDescarga);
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
			if( idPlantillaModified )
			{
				if( idPlantillaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idPlantilla);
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
			if( idTurnoModified )
			{
				if( idTurnoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idTurno);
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
			if( numRondaModified )
			{
				if( numRondaNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numRonda);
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
			// The new row always starts at lock 1, and the object is set to match so that a
			// following update or delete finds it; setOptimistLock also raises
			// optimistLockModified, which the resetModifiedFlags call below clears.
			ps.setLong(iIndex,1);setOptimistLock(1);

			// The update count is ignored; a rejected insert, such as a duplicate key, shows up as
			// SQLException instead.
			ps.executeUpdate();
		}
		finally
		{
			// Runs whether execute succeeded or not; the statement is closed but the connection is
			// left open and uncommitted.
			if( ps != null )
				ps.close();
		}
		// Reached only when no exception was thrown, so after a failed insert the flags stay set
		// and a retry sends the same columns; the in-memory lock is then already 1.
		resetModifiedFlags();
		// Always true on return; failure is reported only through SQLException.
		return true;
	}

	/**
	 * Writes the modified columns to the row whose ID_RONDA and OPTIMIST_LOCK match this object,
	 * and moves the lock to its next value. With no modified columns it runs no SQL. Zero matched
	 * rows means the row is gone or another writer changed it, and raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		// Starting capacity only; the buffer grows as SET entries are appended.
		StringBuffer strSet = new StringBuffer(1789);
		char cFirstTime = ' ';
		// Records whether any real column was added; the OPTIMIST_LOCK entry appended later does
		// not count, so an object with nothing modified skips the database and keeps its lock.
		boolean hasColumnToUpdate = false;
		// Replaced before binding with the value the row will get; 1 is only the starting value.
		long lNextOptimistLock = 1;

		// SET entries use the same order and flags as the binding pass that follows, one NAME=?
		// per modified column.
		if( idRondaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RONDA");
			strSet.append("=?");
			cFirstTime = ',';
			// Any modified column means the statement is worth running.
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
		if( cuentaCbleModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CUENTA_CBLE");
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
		if( flgOtNtcGenRndModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_NTC_GEN_RND");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( flgOtNtcModRndModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_NTC_MOD_RND");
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
		if( flgSyncModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_SYNC");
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
		if( horaPrevistaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HORA_PREVISTA");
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
		if( idAgrupacionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_AGRUPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idDispDescargaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DISP_DESCARGA");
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
		if( idPlantillaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTILLA");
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
		if( idTurnoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TURNO");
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
		if( numRondaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_RONDA");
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
		// Added after the modified columns, so in SQL order the new lock value comes after all
		// column values. Example: only COD_ESTADO modified gives ` COD_ESTADO=?,OPTIMIST_LOCK=?`.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// Without modified columns nothing is prepared, the flags stay as they are, and the method
		// returns true.
		if( hasColumnToUpdate )
		{
			// Full text such as UPDATE CENMAN_EM_RONDAS SET  COD_ESTADO=?,OPTIMIST_LOCK=? WHERE
			// ID_RONDA=? AND OPTIMIST_LOCK=?, with four markers to bind.
			StringBuffer strSentence = new StringBuffer(66+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_RONDAS SET ");
			strSentence.append(strSet);
			// Both conditions must hold: the key picks the row and the lock shows the row has not
			// been written since this object last saw it.
			strSentence.append(" WHERE ID_RONDA=? AND OPTIMIST_LOCK=?");
			// Closed in finally on both success and failure.
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try 
			{
				// Prepared inside try so the finally block can close it if binding or execution
				// fails.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding pass, in the same order as the SET list; every modified column takes one
				// marker.
				if( idRondaModified )
				{
					if( idRondaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idRonda);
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
				if( cuentaCbleModified )
				{
					if( cuentaCbleNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,cuentaCble);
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
				// Same conversion as insert: the Date's millisecond value is bound as a Timestamp,
				// or NULL with Types.DATE.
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
				if( financialYearCodeModified )
				{
					if( financialYearCodeNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,financialYearCode);
					iIndex++;
				}
				// Flags bind as 1 or 0, matching what insert writes.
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
				if( flgOtNtcGenRndModified )
				{
					if( flgOtNtcGenRndNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgOtNtcGenRnd)?1:0);
					iIndex++;
				}
				if( flgOtNtcModRndModified )
				{
					if( flgOtNtcModRndNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgOtNtcModRnd)?1:0);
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
				if( flgSyncModified )
				{
					if( flgSyncNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex,(flgSync)?1:0);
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
				if( horaPrevistaModified )
				{
					if( horaPrevistaNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,horaPrevista);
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
				if( idAgrupacionModified )
				{
					if( idAgrupacionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAgrupacion);
					iIndex++;
				}
				if( idDispDescargaModified )
				{
					if( idDispDescargaNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,idDispDescarga);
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
				if( idPlantillaModified )
				{
					if( idPlantillaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idPlantilla);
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
				if( idTurnoModified )
				{
					if( idTurnoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idTurno);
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
				if( numRondaModified )
				{
					if( numRondaNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numRonda);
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
				// After the column values come three markers in order: new lock in SET, key, then
				// old lock in WHERE. With optimistLock 7 the row is written with 8 only if it
				// still holds 7; a concurrent writer that already moved it to 8 makes this call
				// match nothing.
				psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
				// The key comes from the in-memory field; if idRondaModified, SET also writes this
				// same value.
				psUpdate.setLong(iIndex, idRonda);
				iIndex++;
				// The lock this object last read or wrote; the row must still hold it.
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key and lock. The exception leaves the object's
				// lock and flags unchanged, so the caller can reload and try again.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDAS");
			}
			finally
			{
				// Always closes the statement; the connection stays open for the caller's
				// transaction.
				if( psUpdate != null )
					psUpdate.close();
			}
			// Only after a successful write does the object take the new lock, so a second update
			// sends the next value, e.g. 8 then 9.
			setOptimistLock(lNextOptimistLock);
			// Clears the flags so a repeated update with no new changes runs no SQL.
			resetModifiedFlags();
		}
		// True both when a row was written and when nothing was modified.
		return true;
	}

	/**
	 * Removes the row matching this object's key and lock. On zero matches it throws
	 * GcgcCorruptedRegisterException. On success it marks every column modified, leaving the
	 * object's values intact.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Uses the fixed SQL_DELETE text; no column flags are involved.
			ps = _connection.prepareStatement(SQL_DELETE);
			// Marker 1 is the key from the in-memory field.
			ps.setLong(iIndex, idRonda);
			iIndex++;
			// Marker 2 is the lock; the row must still carry the value this object last read or
			// wrote.
			ps.setLong(iIndex, optimistLock);
			// Zero rows covers both a key that no longer exists and a lock changed by another
			// writer; the exception text says "updated" for either.
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDAS");
		}
		finally
		{
			// Closes the statement whether or not the delete succeeded.
			if( ps != null )
				ps.close();
		}
		// With every column marked modified after the delete, calling insert next writes the whole
		// row back, nulls included, with the lock reset to 1.
		setModifiedFlags();
		// True only after a row was deleted; failures throw.
		return true;
	}

	/**
	 * Looks up one row by key and returns a loaded object, or null when no row has that ID_RONDA.
	 * The result is clean: all Modified flags are false.
	 */
	public static CenmanEmRondas read(Connection _connection, long _idRonda) throws SQLException
	{
		// Created first so loadResultSet can fill it; replaced by null if the query finds nothing.
		CenmanEmRondas refCenmanEmRondas = new CenmanEmRondas();
		PreparedStatement ps = null;
		// Left to be closed with the statement below.
		ResultSet rs;
		int iIndex = 1;

		// Uses the fixed SQL_READ text with a single marker for the key.
		ps = _connection.prepareStatement(SQL_READ); 
		// The requested key is bound, not this object's field; the static method needs no existing
		// instance.
		ps.setLong(iIndex,_idRonda);
		iIndex++;
		// Runs the keyed query; at most one row is expected, since the lookup is by the key
		// column.
		rs = ps.executeQuery(); 
		// Only the first row is read; loadResultSet takes values from the current row.
		if( rs.next() )
			refCenmanEmRondas.loadResultSet(rs);
		else
			refCenmanEmRondas = null;
		// Closing the statement also closes its ResultSet, as JDBC requires of a Statement.
		ps.close();
		// Callers must check for null before using the result.
		return refCenmanEmRondas;
	}

	/**
	 * Copies the current row of the ResultSet into the fields by column label, sets every Null
	 * flag from wasNull, then clears every Modified flag. The caller positions the cursor; read
	 * and search call this once per row after next() returns true.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// wasNull describes the most recent getter call, so each value is read and its Null flag
		// taken immediately after, in pairs.
		idRonda = _rs.getLong("ID_RONDA");
		// ID_RONDA NULL gives idRonda 0 with the flag true.
		idRondaNull = _rs.wasNull();
		// String getters return null for SQL NULL, so the value and the flag agree.
		codAtribuible = _rs.getString("COD_ATRIBUIBLE");
		codAtribuibleNull = _rs.wasNull();
		codCentroGest = _rs.getString("COD_CENTRO_GEST");
		codCentroGestNull = _rs.wasNull();
		codCondicOp = _rs.getString("COD_CONDIC_OP");
		codCondicOpNull = _rs.wasNull();
		codContratista = _rs.getLong("COD_CONTRATISTA");
		codContratistaNull = _rs.wasNull();
		codEquipTbjo = _rs.getString("COD_EQUIP_TBJO");
		codEquipTbjoNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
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
		codUsuarioCarga = _rs.getString("COD_USUARIO_CARGA");
		codUsuarioCargaNull = _rs.wasNull();
		codUsuarioDescarga = _rs.getString("COD_USUARIO_DESCARGA");
		codUsuarioDescargaNull = _rs.wasNull();
		codUsuarioPda = _rs.getLong("COD_USUARIO_PDA");
		codUsuarioPdaNull = _rs.wasNull();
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
		cuentaCble = _rs.getString("CUENTA_CBLE");
		cuentaCbleNull = _rs.wasNull();
		desTrabajo = _rs.getString("DES_TRABAJO");
		desTrabajoNull = _rs.wasNull();
		desTrabajoX = _rs.getString("DES_TRABAJO_X");
		desTrabajoXNull = _rs.wasNull();
		diasRetrAma = _rs.getLong("DIAS_RETR_AMA");
		diasRetrAmaNull = _rs.wasNull();
		diasRetrRoj = _rs.getLong("DIAS_RETR_ROJ");
		diasRetrRojNull = _rs.wasNull();
		// Each Date column is read twice when not null, and the value kept is a new java.sql.Date
		// built from the driver's millisecond value, so the object holds its own Date instance.
		if (_rs.getDate("FEC_CANCELACION_OT") != null) 
		fecCancelacionOt = new Date(_rs.getDate("FEC_CANCELACION_OT").getTime()); 
		else 
		fecCancelacionOt = null; 
		// wasNull still refers to this same column, because the last getter call was on
		// FEC_CANCELACION_OT in both branches.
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
		// Timestamps are kept as the driver returns them, with no copy.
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
		financialYearCode = _rs.getString("FINANCIAL_YEAR_CODE");
		financialYearCodeNull = _rs.wasNull();
		// getBoolean returns false for SQL NULL, so the Null flag is what keeps null apart from
		// false.
		flgAveria = _rs.getBoolean("FLG_AVERIA");
		flgAveriaNull = _rs.wasNull();
		flgCerrarRonda = _rs.getBoolean("FLG_CERRAR_RONDA");
		flgCerrarRondaNull = _rs.wasNull();
		flgCritico = _rs.getBoolean("FLG_CRITICO");
		flgCriticoNull = _rs.wasNull();
		flgDescargo = _rs.getBoolean("FLG_DESCARGO");
		flgDescargoNull = _rs.wasNull();
		flgFisicoFunc = _rs.getBoolean("FLG_FISICO_FUNC");
		flgFisicoFuncNull = _rs.wasNull();
		flgFueraPlazo = _rs.getBoolean("FLG_FUERA_PLAZO");
		flgFueraPlazoNull = _rs.wasNull();
		flgGamaAutom = _rs.getBoolean("FLG_GAMA_AUTOM");
		flgGamaAutomNull = _rs.wasNull();
		flgGarantia = _rs.getBoolean("FLG_GARANTIA");
		flgGarantiaNull = _rs.wasNull();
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
		flgOtNtcGenRnd = _rs.getBoolean("FLG_OT_NTC_GEN_RND");
		flgOtNtcGenRndNull = _rs.wasNull();
		flgOtNtcModRnd = _rs.getBoolean("FLG_OT_NTC_MOD_RND");
		flgOtNtcModRndNull = _rs.wasNull();
		flgProgramado = _rs.getBoolean("FLG_PROGRAMADO");
		flgProgramadoNull = _rs.wasNull();
		flgRechazada = _rs.getBoolean("FLG_RECHAZADA");
		flgRechazadaNull = _rs.wasNull();
		flgRelevante = _rs.getBoolean("FLG_RELEVANTE");
		flgRelevanteNull = _rs.wasNull();
		flgSync = _rs.getBoolean("FLG_SYNC");
		flgSyncNull = _rs.wasNull();
		flgTbjoSoldadura = _rs.getBoolean("FLG_TBJO_SOLDADURA");
		flgTbjoSoldaduraNull = _rs.wasNull();
		flgTipoImpresion = _rs.getBoolean("FLG_TIPO_IMPRESION");
		flgTipoImpresionNull = _rs.wasNull();
		horaPrevista = _rs.getString("HORA_PREVISTA");
		horaPrevistaNull = _rs.wasNull();
		horasPersonalExterno = _rs.getDouble("HORAS_PERSONAL_EXTERNO");
		horasPersonalExternoNull = _rs.wasNull();
		horasPersonalPropio = _rs.getDouble("HORAS_PERSONAL_PROPIO");
		horasPersonalPropioNull = _rs.wasNull();
		horasTantoAlzado = _rs.getDouble("HORAS_TANTO_ALZADO");
		horasTantoAlzadoNull = _rs.wasNull();
		horasUnidadesObra = _rs.getDouble("HORAS_UNIDADES_OBRA");
		horasUnidadesObraNull = _rs.wasNull();
		idAgrupacion = _rs.getLong("ID_AGRUPACION");
		idAgrupacionNull = _rs.wasNull();
		idDispDescarga = _rs.getString("ID_DISP_DESCARGA");
		idDispDescargaNull = _rs.wasNull();
		idNodoConexion = _rs.getLong("ID_NODO_CONEXION");
		idNodoConexionNull = _rs.wasNull();
		idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		idNodoGestionNull = _rs.wasNull();
		idPadreRev = _rs.getLong("ID_PADRE_REV");
		idPadreRevNull = _rs.wasNull();
		idPedido = _rs.getLong("ID_PEDIDO");
		idPedidoNull = _rs.wasNull();
		idPlanta = _rs.getLong("ID_PLANTA");
		idPlantaNull = _rs.wasNull();
		idPlantilla = _rs.getLong("ID_PLANTILLA");
		idPlantillaNull = _rs.wasNull();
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
		idTurno = _rs.getLong("ID_TURNO");
		idTurnoNull = _rs.wasNull();
		motivoCancel = _rs.getString("MOTIVO_CANCEL");
		motivoCancelNull = _rs.wasNull();
		numAccion = _rs.getLong("NUM_ACCION");
		numAccionNull = _rs.wasNull();
		numAlarmas = _rs.getLong("NUM_ALARMAS");
		numAlarmasNull = _rs.wasNull();
		numOt = _rs.getLong("NUM_OT");
		numOtNull = _rs.wasNull();
		numRonda = _rs.getLong("NUM_RONDA");
		numRondaNull = _rs.wasNull();
		numeroUnidadesObra = _rs.getDouble("NUMERO_UNIDADES_OBRA");
		numeroUnidadesObraNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		tipoActuacion = _rs.getString("TIPO_ACTUACION");
		tipoActuacionNull = _rs.wasNull();
		tipoAislam = _rs.getString("TIPO_AISLAM");
		tipoAislamNull = _rs.wasNull();
		tipoPresup = _rs.getString("TIPO_PRESUP");
		tipoPresupNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) 
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); 
		else 
		createDate = null; 
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) 
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); 
		else 
		updateDate = null; 
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// The row's lock value; update and delete will match against exactly this number.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object matches its row, so nothing is marked for writing.
		resetModifiedFlags();
	}

	/**
	 * Returns every row of the table that matches an optional WHERE text, in an optional ORDER BY
	 * order, as a Vector of loaded objects. Both texts are placed into the SQL as given, so they
	 * must be SQL for this table, with no markers. No match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// The trailing space lets the optional clauses follow without joining words.
		String query = "SELECT * FROM CENMAN_EM_RONDAS ";
		// Null or blank conditions add no WHERE, which returns the whole table. Example: _where
		// ID_PLANTA=5 and _sort NUM_RONDA give SELECT * FROM CENMAN_EM_RONDAS WHERE ID_PLANTA=5
		// ORDER BY NUM_RONDA.
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		// Same rule for the sort text: only a non-blank value adds ORDER BY.
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " " ;
		// A plain Statement is used because the text is built whole, with nothing to bind.
		Statement myStatement = _connection.createStatement();
		// Exceptions from here on propagate to the caller; the closing calls below run only when
		// the loop finishes.
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanEmRondas myCenmanEmRondas;
		// Raw Vector whose elements are all CenmanEmRondas; callers cast each element.
		Vector myCenmanEmRondases = new Vector();
		// Each row gets a new object, so the elements share no fields and each is clean.
		while( ls_rs.next() )
		{
			// A new instance each time, because loadResultSet overwrites every field.
			myCenmanEmRondas = new CenmanEmRondas();
			myCenmanEmRondas.loadResultSet(ls_rs);
			myCenmanEmRondases.addElement(myCenmanEmRondas);
		}
		// Closes the result set and then the statement once every row has been read.
		ls_rs.close();
		myStatement.close();
		// Empty when nothing matched; never null.
		return myCenmanEmRondases;
	}

	/**
	 * Asks the sequence generator for the next key and stores it with setIdRonda, which marks
	 * ID_RONDA modified. Call before insert so the new row gets that key; the call itself does not
	 * write the row.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Passes the sequence name CENMAN_SEQ_EM_RONDAS, this class's name and the caller's
		// connection to the default generator from SequenceGeneratorManager; any SQLException it
		// raises reaches the caller and leaves idRonda unchanged.
		setIdRonda(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDAS",getClass().getName(),_connection));
	}

}
