package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiMeasurementsListResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;

public class CenBdmInsertMeasurementListThread implements IWork {

  /**
   * This is filled in run from the pool, not from the constructor's conn argument.
   */
  private transient Connection conn = null;
  // Bundle para el acceso a ficheros de propiedades, usado para recuperar mensajes de error, etc.
  private transient java.util.ResourceBundle errorBundle = null;
  private transient Request request = null;
  private transient String email = null;

	private boolean _bInterrupted = false;

  private static final long RCP_BATCH = 11507L;

  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

  /**
   * These are the per-reading result codes returned in each Medicion.
   */
  public static final long INSERTED_MEASUREMENT = 1;
  public static final long BLOCKED_MEASUREMENT = 2;
  public static final long REFUSED_MEASUREMENT = 3;
  public static final long BD_ERROR = 4;
  public static final long NOT_MAM_MEASUREMENT = 5;
  public static final long REFUSED_CV_MEASUREMENT = 6;
  public static final long OUT_OF_EFFECT_PERIOD_MEASUREMENT = 7;
  public static final long INVALID_COUNTER_FORMAT = 8;
  public static final long FUTURE_DATE = 9;
  public static final long CV_NOT_EXIST = 10;

  private static final String MSG_PROCESS_OK = "ProcessFinishedOK";
  private static final String MSG_PROCESS_ERROR = "ErrorBackInsMeasurement";
  private static final String MSG_BLOCKED_MEASUREMENT = "InsMeaBloquedMeasurement";
  private static final String MSG_REFUSED_MEASUREMENT = "InsMeaRefusedMeasurement";
  private static final String MSG_REFUSED_CV_MEASUREMENT = "InsMeaRefusedCVMeasurement";
  private static final String MSG_OUT_OF_EFFECT_RANGE_MEA = "InsMeaOutOfEffectRangeMeasurement";
  private static final String MSG_INVALID_COUNTER_FORMAT = "InsMeaInvalidCounterFormat";
  private static final String MSG_FUTURE_DATE = "InsMeaFutureDate";
  private static final String MSG_CV_NOT_EXIST = "InsMeaCVNotExist";
  private static final String BD_ERROR_MSG = "InsMeaBDError";
  private static final String COD_MEDIDA = "InsMeaCodMedida";
  private static final String DES_MEDIDA = "InsMeaDesMedida";
  private static final String VALOR = "InsMeaValor";
  private static final String FECHA = "InsMeaFecha";
  private static final String SUBJECT = "InsMeaInsertMeasurement";
  private static final String TITLE_LOG = "TitleLogInsBdm";
  private static final String N_MED_ACPT = "NMedInsBdm";
  private static final String N_MED_DESC = "NNoMedInsBdm";
  private static final String strDateFormat = "yyyy-MM-dd HH:mm:ss";

/**
  *	Constructor por defecto.
  */
  public CenBdmInsertMeasurementListThread() {
  }

/**
  * Constructor con par&aacute;metros.
	* @param conn La conexion.
  * @param errorBundle El Bundle.
  * @param request La petici&oacute;n.
  * @param email Direccion de correo a la que enviar la notificacion.
  */
  public CenBdmInsertMeasurementListThread(java.sql.Connection conn, java.util.ResourceBundle errorBundle, Request request, String email)
                                          throws CenBusinessRuleException {

    this.errorBundle = errorBundle;
    this.request = request;
    this.email = email;
  }

/**
  * Ejecuta la insercion desatendida de mediciones y notifica el resultado.
  */
  public void run() {
    Pool dbPool = null;
    String db = null;
    CenBdmInsertMeasurementListResultData resultData = null;
    boolean bError = false;
    Exception eException = null;
    CenRqHeaderData rqHeader = null;

    Log logInstance = Log.getInstance();
    
    try {
      db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection(db, getClass().getName());
      try {
        // Auto-commit is off, so the explicit commits after the BDI and MAM batches are the only
        // transaction boundaries of this method.
        conn.setAutoCommit(false);
      } catch (SQLException e) {
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, this.CEN_ERR_OPERATING_DB,
                                                                 ((CenBdiResourceBundle) errorBundle).getString(this.CEN_ERR_OPERATING_DB ));
      }

      logInstance.trace("INICIO INSERCION MEDICIONES DESATENDIDA.");
      try {
        // If the header cannot be built, rqHeader stays null. sendMail then fails inside its own
        // catch, so the error is only logged.
        rqHeader = new CenRqHeaderData(request,conn);
        resultData = (CenBdmInsertMeasurementListResultData) insertMeasurementList(conn, errorBundle, request, false);
      } catch (Exception e) {
        bError = true;
        eException = e;
      }
      // The mail is sent on success and on failure alike. Processing errors are reported by mail,
      // not rethrown, so run never propagates them.
      sendMail(rqHeader, resultData, bError, eException);
      logInstance.trace("FIN INSERCION MEDICIONES DESATENDIDA.");

    } catch (CenBusinessRuleException e) {
      logInstance.error(Exception_helper.getStackTrace(e));
    } finally {
      if (conn != null) {
        // The connection goes back to the pool whatever happened during processing.
        dbPool.freeConnection(db,getClass().getName(), conn);
      }
    }
  }

  /**
  * insertMeasurementList
  * @param conn La conexion.
  * @param errorBundle El Bundle de errores.
  * @param request La petici&oacute;n.
  * @return CenBdiMeasurementsListResultDOMImpl. El resultado.
  * @throws InvalidResult
  * @throws BusinessRuleException
  * @throws InvalidRequest
  */
  public CenBdiMeasurementsListResultDOMImpl insertMeasurementList(Connection conn, ResourceBundle errorBundle, Request request)
                                                             throws InvalidResult, InvalidRequest, BusinessRuleException {
    // The public entry point is the attended mode and always returns the DOM result.
    return (CenBdiMeasurementsListResultDOMImpl) insertMeasurementList(conn, errorBundle, request, true);
  }

  public void release() {}

  public boolean isDaemon() { return false; }

  /**
   * The flag latches: once true, later calls cannot clear it.
   */
  public void setInterrupted(boolean bInterrupted) {
    if (_bInterrupted == false)
      _bInterrupted = bInterrupted;
      return;
  }

  public boolean isInterrupted() {
    return _bInterrupted;
  }

  /**
    *Insercion de la lista de mediciones
    * @param conn conexion
    * @param errorBundle bundle de errores
    * @param request objeto Request
    * @param bAttended true para devolver el resultado de la peticion, false para devolver los datos de la notificacion
    * @return Object CenBdiMeasurementsListResultDOMImpl o CenBdmInsertMeasurementListResultData
    * @throws InvalidResult
    * @throws BusinessRuleException
    * @throws InvalidRequest
  */
  private Object insertMeasurementList(Connection conn, ResourceBundle errorBundle,
                                       Request request, boolean bAttended) throws InvalidResult, InvalidRequest, BusinessRuleException {
    // Objeto para la gestion de los mensajes
    Log logInstance = null;

    logInstance = Log.getInstance();
    Calendar cal = Calendar.getInstance();
    // Perfil de usuario
    CenbdtConfigUsu pUsu = null;
    // Objeto resultado
    ICenBdiMeasurementsListResult result = new CenBdiMeasurementsListResultDOMImpl();
    // Bloque resultado global
    ICenBdiMeasurementsListResult.Global rGlobal = new ICenBdiMeasurementsListResult.Global();
    // Bloque resultado medida
    ICenBdiMeasurementsListResult.Global.Medida rMedida = null;
    // Bloque resultado medicion
    ICenBdiMeasurementsListResult.Global.Medida.Medicion rMedicion = null;
    // Usuario
    result.setUser(request.getUser());

    // Objeto peticion
    ICenBdiMeasurementsListRequest rq = (ICenBdiMeasurementsListRequest) request;
    // Bloque global
    ICenBdiMeasurementsListRequest.Global rqGlobal = rq.getGlobal();
    // Bloque peticion ficheros
    ICenBdiMeasurementsListRequest.Global.Files rqFiles = null;
    // Bloque peticion notas
    ICenBdiMeasurementsListRequest.Global.Notes rqNotes = null;
    // Bloque peticion medida
    ICenBdiMeasurementsListRequest.Global.Medida rqMedida = null;
    // Bloque peticion medicion
    ICenBdiMeasurementsListRequest.Global.Medida.Medicion rqMedicion = null;
    // cabecera (tipo, usuario, fecha)
    CenRqHeaderData header = null;
    // datos de la medicion
    CenBdiMeasureReadingsValuesData measureData = null;
    // objeto para guardar el resultado de la insercion de cada medida
    CenBdiInsertMeasurementResultData insertMeasurementReturnData = null;

    // Fecha de inicio
    Date dtIniDate = null;
    // Fecha de fin
    Date dtEndDate = null;
    // Log de la operacion
    String szLogResult = "";
    // Ficheros de la operacion
    String szFiles = "";
    // Cuenta de notas de la operacion
    String szNotesCount = "";
    // Errores de la operacion
    String szNotesErrors = "";

    // Numero de mediciones insertadas
    long lTotInsert = 0;
    // Numero de mediciones rechazadas
    long lTotRechazada = 0;
    // Numero de mediciones bloqueadas
    long lTotBloqueada = 0;
    // Mapa con las medidas
    Map<Long, CenbdmMedidas>mapMedidas = new HashMap<Long, CenbdmMedidas>();
    // Fecha servidor
    Date dtDate = null;
    // Calendario de desplazamiento
    Long lCalenDesp = null;
    // Modo MTZ
    Long modeMTZ = null;
    // Zona horaria de la medida -- Por defecto se asigna -1
    long lIdTimeZone = -1;
    try {
      // Medidas mandadas en la peticion
      ArrayList lMeasureCod = new ArrayList(0);
      // Lista de medidas a insertar
      ArrayList lData = new ArrayList(0);
      // Lista de medidas MAM a insertar
      ArrayList lMAMData = new ArrayList(0);
      // Lista de resultado de la insercion
      ArrayList lResultData = new ArrayList(0);
      // Insercion realizada con o sin exito
      boolean bInsert = false;
      // Medicion rechazada
      boolean bRechazada = false;
      // Medicion bloqueada
      boolean bBloqueada = false;
      // Medicion rechazada por versi&oacute;n de medida
      boolean bRechazadaCV = false;
      // Medicion fuera de vigencia
      boolean bFueraVigencia = false;
      // Medicion con formato de contador incorrecto
      boolean bCounterFormat = false;
      // Medicion con fecha futura
      boolean bFutureDate = false;
      // Versi&oacute;n de medida no existe
      boolean bCVNoExist = false;

      // Datos de persistencia de la medida
      CenbdmMedidas cenbdmMedida = null;
      // Measures of this type code are routed to the MAM insertion instead of the BDI one.
      Long loCodTipoMedidaMAM = new Long(CenBdiShared.getMeasureMamTypeCode());
      boolean booMedidaBDI = true;

      // Obtencion del perfil
      header = new CenRqHeaderData(request, conn);
      header.setErrBundle(errorBundle);
      pUsu = CenbdtConfigUsu.read(conn, request.getUser().getId());
      // This is read once per call and compared with the request's calc-online value below.
      Long lRcpBatchExecutionCode = new Long(CenBdiRefCodParamHelper.getRefCodeParam(header, RCP_BATCH));
      // Valor por defecto de calculo OnLine
      boolean bCalculateOnline = true;
      // Valor por defecto de tipo de calculo pendiente
      int iTypePending = 0;
      // indicador de si el calculo pendiente se recalcular&aacute; al final
      boolean bCalcAtEnd = true;
      // Valor por defecto de AllowFutureDate
      boolean bAllowFutureDate = true;
      // Valor por defecto de CheckCVExist
      boolean bCheckCVExist = false;
      // secuencia de calculo pendiente de esta llamada
      String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
      // Analisis de los parametros
      if (rqGlobal.existsCalcOnline()) {
        // Online calculation is switched off only when the request value equals the batch
        // execution code from the reference parameter keyed by RCP_BATCH. Any other value keeps it
        // on.
        if (rqGlobal.getCalcOnline().intValue() == lRcpBatchExecutionCode.longValue())
          bCalculateOnline = false;
      }
      if (rqGlobal.existsCalcTypePending())
        iTypePending = rqGlobal.getCalcTypePending();
      if (rqGlobal.existsCalcAtEnd())
        bCalcAtEnd = rqGlobal.getCalcAtEnd().intValue() == 1;

      if (rqGlobal.existsAllowFutureDate())
        bAllowFutureDate = rqGlobal.getAllowFutureDate().intValue() == 1;
      if (rqGlobal.existsCheckCvExist())
        bCheckCVExist = rqGlobal.getCheckCvExist().intValue() == 1;

      // Obtencion de los ficheros procesados
      if (rqGlobal.existsFiles()) {
        rqFiles = rqGlobal.getFiles();
        // Each processed file name is followed by a newline, so the list ends with a newline.
        for (int i=0; i< rqFiles.getFileCount(); i++)
          szFiles += rqFiles.getFile(i) + "\n";
      }
      // Informacion de las notas a adjuntar al resultado
      if (rqGlobal.existsNotes()) {
        rqNotes = rqGlobal.getNotes();
        // The count and error texts are placed in the mail verbatim, without extra line breaks.
        szNotesCount = rqNotes.getCount();
        szNotesErrors = rqNotes.getErrors();
      }
      // Datos a propagar a cada medicion
      modeMTZ = rq.getModeMTZ();

      // Inicio de ejecucion
      dtIniDate = new Date(System.currentTimeMillis());

      // Recuperacion de las medidas y de sus mediciones
      if (rqGlobal.existsMedida()) {
        //recuperacion de todas las medidas
        int iMedidas = rqGlobal.getMedidaCount();
        for (int i=0; i<iMedidas; i++) {
          // Interruption is checked once per measure, not per reading, so a large measure finishes
          // parsing before the check.
          if (isInterrupted())
            CenBdiSynchronizedToken.throwInterruptedException();

          rqMedida = rqGlobal.getMedida(i);
          long lCodMedida = rqMedida.getCodMedida();
          cenbdmMedida = CenbdmMedidas.read(conn, lCodMedida);
          // Measure codes not found in the database are skipped without a trace. Their readings
          // produce no result entry and are not counted.
          if (cenbdmMedida != null) {
            // Almacena la medida en un mapa para su consulta posterior
            mapMedidas.put(rqMedida.getCodMedida(), cenbdmMedida);
						// The zone is resolved per measure from the MTZ mode, the user and the
						// measure, and it is used for all of that measure's readings.
						lIdTimeZone = CenBdmMTZ.getZone(modeMTZ, rq.getUser().getId(), cenbdmMedida);

            // lMeasureCod keeps each found measure code once, in request order, even if the
            // request repeats it. It is passed to the MAM insert.
            if (!lMeasureCod.contains(new Long(lCodMedida)))
              lMeasureCod.add(new Long(lCodMedida));

            long loCodTipoMedida = cenbdmMedida.getCodTipoMedida();
            if ((loCodTipoMedidaMAM != null) && (loCodTipoMedida == loCodTipoMedidaMAM.longValue()))
              booMedidaBDI = false;
            else
              booMedidaBDI = true;

            // Recuperacion de las mediciones de la medida
            int iMediciones = rqMedida.getMedicionCount();
            for (int j=0; j<iMediciones; j++) {
              rqMedicion = rqMedida.getMedicion(j);
              // obtencion de los datos para guardar la medicion
              measureData = new CenBdiMeasureReadingsValuesData();
              // Datos para la insercion de la medicion
              measureData.setMeasureCode(lCodMedida);
              measureData.setMeasureType(loCodTipoMedida);
							// Every reading starts with its OK flag set to 1 before insertion.
							measureData.setFlagOK(1L);
              if (rqMedicion.getOptimistLock() != null)
                measureData.setOptimistLock(rqMedicion.getOptimistLock());

							// Fecha de la medicion (en horario servidor), ajustada
              // con el calendario de desplazamiento de la medicion
							dtDate = CenBdiTimeZoneHelper.getInstance().convertToServerDateStrByIdTimeZone(rqMedicion.getFecha(), lIdTimeZone);
							// The reading date is first converted to server time in the measure's
							// zone, then moved by the calendar shift. The stored local date stays
							// the raw request value.
							lCalenDesp = rqMedicion.getCalenDespl();
							dtDate = CenBdiTimeZoneHelper.getInstance().adjustDate(dtDate, lCalenDesp, lIdTimeZone);
							measureData.setMeasureDate(new java.sql.Timestamp(dtDate.getTime()));
							measureData.setMeasureLocalDate(rqMedicion.getFecha());

							// This override applies only when the MTZ flag is 1, complex mode is
							// on and reading dates are not to be adjusted. Otherwise the date
							// computed just above is kept.
							if((CenBdiShared.getBdiActivarMtz() == 1) && (CenBdmMTZ.isComplexMode()) && (CenBdiShared.getBdiNoAjustFecLecMed())) {
								// Only measures whose period code is above the hourly periodicity
								// are touched. Hourly ones keep the converted date.
								if(cenbdmMedida.getCodPeriodo() > Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())) {
									// A measure with its own zone, different from the reference
									// one, is converted only when the user works in the reference
									// zone. Otherwise the user's entered time is kept as is.
									if((cenbdmMedida.getIdZonaHoraria() != CenBdiShared.getBdiIdZonaHorariaRef()) && (!cenbdmMedida.isNullIdZonaHoraria())) {
										if(pUsu.getIdZonaHoraria() == CenBdiShared.getBdiIdZonaHorariaRef()) {
											// El usuario trabaja en la misma zona horaria de referencia y la medida pertenece a una zona horaria personalizada
											measureData.setMeasureDate(new java.sql.Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(dtDate, cenbdmMedida.getIdZonaHoraria()).getTime()));
										}
										else{
											// El usuario trabaja en una zona horaria diferente a la referencia. Por lo tanto, se debe respetar la informacion de tiempo y fecha que el usuario ha metido
											// al introducir la lectura. 
                      measureData.setMeasureDate(new java.sql.Timestamp(dtDate.getTime()));
										}
									}
									else{
										// Para las medidas pertenecientes a la zona horaria de referencia o no tiene zona horaria personalizada se forza el valor de la hora a cero
										cal.setTimeInMillis(dtDate.getTime());
										cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
										cal.set(java.util.Calendar.MINUTE, 0);
										cal.set(java.util.Calendar.SECOND, 0);
										measureData.setMeasureDate(new java.sql.Timestamp(cal.getTimeInMillis())); // Medidas pertenecientes a la zona de referencia se forza el valor de la hora a cero
									}
								}
								else{
									// Para las medidas periodicas horarias no se opera
                  measureData.setMeasureDate(new java.sql.Timestamp(dtDate.getTime()));
								}
							}

							// Valor
							if(rqMedicion.getValor() == null)
								measureData.initValue();
							else
								measureData.setValue(rqMedicion.getValor());
							// Descripci&oacute;n del valor
							if(rqMedicion.getValorCadena() == null)
					      measureData.initDescValueEnum();
					    else
					      measureData.setDescValueEnum(rqMedicion.getValorCadena());
							// The quality flag is stored as text and only when the request carries
							// one.
							if (rqMedicion.getFlagCalidad() != null)
								measureData.setFlagPi(rqMedicion.getFlagCalidad().toString());
							// Without a calendar shift, the stored shift is 0 and the local shift
							// is left unset. With one, the stored shift is recalculated against
							// the server date and the raw value is kept as the local shift.
							if(rqMedicion.getCalenDespl() == null || rqMedicion.getCalenDespl().equals("")){
								// Si no tiene calendario de desplazamiento
								// se establece el calendario de desplazamiento a 0
								measureData.setCalendarDespl(0);
							}
							else{
								measureData.setCalendarDespl(CenBdiTimeZoneHelper.getInstance().adjustCalenDesp(dtDate, lCalenDesp, -1));
								measureData.setLocalCalendarDespl(lCalenDesp);
							}

							// Lectura
							if (rqMedicion.getLectura() == null)
								measureData.initReading();
							else
								measureData.setReading(rqMedicion.getLectura());

							// Numero de vueltas
							if (rqMedicion.getNumVueltas() == null)
								measureData.initTurnNumber();
							else
								measureData.setTurnNumber(rqMedicion.getNumVueltas());

							// Observaciones
							if (rqMedicion.getObservaciones() == null)
								measureData.initObservaciones();
							else
								measureData.setObservaciones(rqMedicion.getObservaciones());
							if (cenbdmMedida.getFModificable() == null)
								measureData.initModifiable();
							else
								measureData.setModifiable(cenbdmMedida.getFModificable());

							if (cenbdmMedida.getFProtegida() == null)
								measureData.initProtected();
							else
								measureData.setProtected(cenbdmMedida.getFProtegida());

							//añade las mediciones a la lista
							//si la medida obtenida no es del tipo de medida de la importacion MAM es una medida BDI
							// y se almacenan en esa lista
              measureData.setMeasurePersistenceObject(cenbdmMedida);
							// Readings of the MAM measure type go to the MAM list and everything
							// else to the BDI list. The split is decided per measure, so all
							// readings of a measure go to the same list.
							if (!booMedidaBDI)
                lMAMData.add(measureData);
							else
								lData.add(measureData);
						}

					}
				}

        // Si hay mediciones BDI para insertar
        if(lData.size() > 0){
          // Pending calculation is always requested. The helper is also told to commit its own
          // work.
          CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
          insertMeasurementData.setOnLine(bCalculateOnline);
          insertMeasurementData.setPendingCalc(true);
          insertMeasurementData.setCalcAtEnd(bCalcAtEnd);
          insertMeasurementData.setTypePending(iTypePending);
          insertMeasurementData.setSequencePte(szSequencePte);
          insertMeasurementData.setDoCommits(true);
          insertMeasurementData.setAllowFutureDate(bAllowFutureDate);
          insertMeasurementData.setCheckCVExist(bCheckCVExist);

					//llamada a la insercion de mediciones
					if (rqMedicion.existsModificaFlag()) {
            insertMeasurementData.setModificaFlag(rqMedicion.getModificaFlag());
            insertMeasurementData.setFlagPI(rqMedicion.getFlagCalidad());
						lResultData = CenBdiMeasurementHelper.insertMeasurement(header, lData, insertMeasurementData);
					}
					else {
						lResultData = CenBdiMeasurementHelper.insertMeasurement(header, lData, insertMeasurementData);
					}

					long loCodMedidaActual = 0;
		      long loCodMedidaSiguiente = 0;
					rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
					int iMediciones = lResultData.size();
					// The loop runs over the result list but reads lData by the same index, so
					// insertMeasurement must return exactly one result per input reading, in the
					// same order.
					for (int i=0; i<iMediciones; i++) {
						if (isInterrupted())
	            CenBdiSynchronizedToken.throwInterruptedException();

						rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
						measureData = (CenBdiMeasureReadingsValuesData) lData.get(i);
						insertMeasurementReturnData = (CenBdiInsertMeasurementResultData) lResultData.get(i);
						bInsert =  insertMeasurementReturnData.getInsertada();
            //si la insercion ha ido bien, se rellena el objeto bean para devolverlo a la salida
						if (bInsert) {
              // The map holds every measure found while parsing, so each inserted reading's
              // measure is present.
              cenbdmMedida = mapMedidas.get(new Long(measureData.getMeasureCode()));
              rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
              rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
              rMedicion.setCalenDespl(measureData.getLocalCalendarDespl());
              if (!measureData.getValueIsNull())
	              rMedicion.setValor(new Double(measureData.getValue()));
              // Si tiene valor por cadena
              if(!measureData.getDescValueEnumIsNull())
      	      	rMedicion.setValorCadena(measureData.getDescValueEnum());
              rMedicion.setFlagPi(measureData.getFlagPi());
              rMedicion.setResult(new Long(INSERTED_MEASUREMENT));
              // A missing protected flag is reported as "N" and a missing modifiable flag as "S".
              // The rejected branch below uses the same defaults.
              if (cenbdmMedida.getFProtegida() == null) {
                rMedicion.setProtegida("N");
							}
              else {
                rMedicion.setProtegida(cenbdmMedida.getFProtegida());
              }

              if (cenbdmMedida.getFModificable() == null) {
                rMedicion.setModificable("S");
              }
              else {
                rMedicion.setModificable(cenbdmMedida.getFModificable());
              }
							// contador de mediciones insertadas
              lTotInsert += 1;
            }
            // si no se inserta por ninguno de los motivos posibles se devuelve el tipo de rechazo
						else {
              cenbdmMedida = mapMedidas.get(new Long(measureData.getMeasureCode()));
	            bBloqueada = insertMeasurementReturnData.getBloqueada();
	            bFueraVigencia = insertMeasurementReturnData.getFueraVigencia();
	            bRechazada = insertMeasurementReturnData.getRechazada();
	            bRechazadaCV = insertMeasurementReturnData.getRechazadaCV();
              bCounterFormat = insertMeasurementReturnData.getCounterFormat();
              bFutureDate = insertMeasurementReturnData.getFutureDate();
              bCVNoExist = insertMeasurementReturnData.getCVNoExist();

	            rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
	            rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
	            rMedicion.setValor(new Double(measureData.getValue()));
              
              // Only the first matching flag is reported, in this priority order: blocked, counter
              // format, out of effect, future date, CV not exist, refused, refused CV. Blocked and
              // database errors report quality flag "0", plain refusals report "1", and the rest
              // keep the reading's own flag.
              if (bBloqueada) {
                rMedicion.setFlagPi("0");
                rMedicion.setResult(new Long(BLOCKED_MEASUREMENT));
                szLogResult += "\n* " + ((CenBdiResourceBundle) errorBundle).getString(MSG_BLOCKED_MEASUREMENT);
  							// contador de mediciones bloqueadas
                lTotBloqueada += 1;
              }
              else if (bCounterFormat) {
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(INVALID_COUNTER_FORMAT));
                szLogResult += "\n* " + ((CenBdiResourceBundle) errorBundle).getString(MSG_INVALID_COUNTER_FORMAT);
  							// contador de mediciones rechazadas
                lTotRechazada += 1;
              }
              else if(bFueraVigencia) {
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(OUT_OF_EFFECT_PERIOD_MEASUREMENT));
                szLogResult += "\n* " + ((CenBdiResourceBundle) errorBundle).getString(MSG_OUT_OF_EFFECT_RANGE_MEA);
  							// contador de mediciones rechazadas
                lTotRechazada += 1;
              }
              else if (bFutureDate) {
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(FUTURE_DATE));
                szLogResult += "\n* " + ((CenBdiResourceBundle) errorBundle).getString(MSG_FUTURE_DATE);
  							// contador de mediciones rechazadas
                lTotRechazada += 1;
	            } else if (bCVNoExist) {
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(CV_NOT_EXIST));
                szLogResult += "\n* " + ((CenBdiResourceBundle) errorBundle).getString(MSG_CV_NOT_EXIST);
  							// contador de mediciones rechazadas
                lTotRechazada += 1;
              } else if (bRechazada) {
                rMedicion.setFlagPi("1");
                rMedicion.setResult(new Long(REFUSED_MEASUREMENT));
                szLogResult += "\n* " + ((CenBdiResourceBundle) errorBundle).getString(MSG_REFUSED_MEASUREMENT);
  							// contador de mediciones rechazadas
                lTotRechazada += 1;
              } else if (bRechazadaCV) {
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(REFUSED_CV_MEASUREMENT));
                szLogResult += "\n* " + ((CenBdiResourceBundle) errorBundle).getString(MSG_REFUSED_CV_MEASUREMENT);
  							// contador de mediciones rechazadas
                lTotRechazada += 1;
	            }
              else {
                // A database error is not counted in any total, and its log line has no "* "
                // prefix, unlike the other rejections.
                rMedicion.setFlagPi("0");
                rMedicion.setResult(new Long(BD_ERROR));
                szLogResult += "\n" + ((CenBdiResourceBundle) errorBundle).getString(BD_ERROR_MSG);
              }

							//concatenamos al resultado final los datos de la medida erronea
              String szTagDesMedida = ((CenBdiResourceBundle) errorBundle).getString(DES_MEDIDA);
              String szDesMedida = measureData.getMeasurePersistenceObject().getDesMedida();

              String szTagCodMedida = ((CenBdiResourceBundle) errorBundle).getString(COD_MEDIDA);
              String szCodMedida = measureData.getMeasurePersistenceObject().getCodImportMedida();
              // When the measure has no import code, or an empty one, its description is shown in
              // its place.
              if(szCodMedida == null || "".equals(szCodMedida))
                szCodMedida = measureData.getMeasurePersistenceObject().getDesMedida();

              String szTagValor = ((CenBdiResourceBundle) errorBundle).getString(VALOR);
              // Up to eight decimals are shown with no trailing zeros, using the default locale
              // separator. For example, 12.50 becomes 12.5 and 3.0 becomes 3.
              String szValor = new DecimalFormat("#0.########").format(measureData.getValue());
              String szTagFecha = ((CenBdiResourceBundle) errorBundle).getString(FECHA);
              // The log shows the reading's local date as sent in the request, not the server
              // date.
              String szFecha = CenBdiTimeZoneHelper.format(measureData.getMeasureLocalDate(), "dd/MM/yyyy HH:mm:ss");

              szLogResult += " : " + szTagDesMedida + " = " + szDesMedida + " - " + szTagCodMedida + " = " + szCodMedida +
                             " - " + szTagValor + " = " + szValor + " - " + szTagFecha + " = " + szFecha ;

              if (cenbdmMedida.getFProtegida() == null) {
                rMedicion.setProtegida("N");
              }
              else {
                rMedicion.setProtegida(cenbdmMedida.getFProtegida());
              }

              if (cenbdmMedida.getFModificable() == null) {
                rMedicion.setModificable("S");
              }
              else {
                rMedicion.setModificable(cenbdmMedida.getFModificable());
              }

            }
            // Results are grouped into one Medida block per run of consecutive readings with the
            // same measure code. lData is built measure by measure, so each found request measure
            // normally gives one block. Example: codes 5, 5, 7 give [5, 5] and [7]. If a code is
            // repeated later in the request, it opens a second block.
            loCodMedidaActual = measureData.getMeasureCode();
            rMedida.addMedicion(rMedicion);

            // The last reading always closes the open block. If the result list is empty, no block
            // is added.
            if ((i+1) < iMediciones) {
              loCodMedidaSiguiente = ((CenBdiMeasureReadingsValuesData) lData.get(i+1)).getMeasureCode();

              if (loCodMedidaActual != loCodMedidaSiguiente){
                rGlobal.addMedida(rMedida);
		          	rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
            	}
            } else
              rGlobal.addMedida(rMedida);
					}

        //Commit
          conn.commit();
          logInstance.info("Insercion en BDM - commit");
				}
			}

			// Si hay mediciones MAM para insertar
			if(lMAMData.size() > 0){
				// This is the last interruption check. Once the MAM insert starts it runs to
				// completion.
				if (isInterrupted())
	        CenBdiSynchronizedToken.throwInterruptedException();

				ArrayList aMeasuresMam = new ArrayList();
				// The helper appends its own Medida blocks to rGlobal and appends the log text it
				// returns. It also fills aMeasuresMam with three Long counters that are read by
				// position just below.
				szLogResult += CenBdiMeasurementHelper.insertMeasurementMAM(header, lMAMData, lMeasureCod, rGlobal,
																																		aMeasuresMam, errorBundle);

        // Commit de las mediciones MAM
				conn.commit();
				// Index 0 is inserted, 1 is blocked, 2 is refused. They are added to the BDI
				// totals so the mail shows combined figures.
				lTotInsert += ((Long) aMeasuresMam.get(0)).longValue();
				lTotBloqueada += ((Long) aMeasuresMam.get(1)).longValue();
				lTotRechazada += ((Long) aMeasuresMam.get(2)).longValue();
        logInstance.info("Insercion en MAM - commit");
			}

      // Resultado de los mediciones
      result.setGlobal(rGlobal);

      // Fin de ejecucion
      dtEndDate = new Date(System.currentTimeMillis());
		} catch (InterruptedException e) {
      logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: INSERCION MEDICIONES Interrumpido");
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, this.CEN_ERR_EXECUTING_METHOD,
                                                               ((CenBdiResourceBundle) errorBundle).getString(this.CEN_ERR_EXECUTING_METHOD));
		} catch (SQLException e) {
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, this.CEN_ERR_OPERATING_DB,
                                                                 ((CenBdiResourceBundle) errorBundle).getString(this.CEN_ERR_OPERATING_DB));
    }

    // The attended caller gets the DOM result. The unattended thread gets counters and logs for
    // the mail. Both are built only when no exception was thrown, so dtEndDate is set here.
    if (bAttended) {
      return result;
    } else {
      // Creacion del resultado devuelto por email
      CenBdmInsertMeasurementListResultData resultData = new CenBdmInsertMeasurementListResultData(szLogResult,
                                                                                                   lTotInsert,
                                                                                                   lTotRechazada,
                                                                                                   lTotBloqueada,
                                                                                                   dtIniDate,
                                                                                                   dtEndDate);
      resultData.setFiles(szFiles);
      resultData.setNotesCount(szNotesCount);
      resultData.setNotesErrors(szNotesErrors);
      return resultData;
    }
  }

  /**
    * sendMail
    * @param CenRqHeaderData rqHeader. Cabecera de la llamada (perfil de usuario, fecha de cliente)
    * @param CenBdmInsertMeasurementListResultData imlResultData. Datos a incluir en la notificación
    * @param boolean bError. Error de insercion si es true
    * @param Exception eException. Excepcion ocurrida.
  */
  private void sendMail(CenRqHeaderData rqHeader, CenBdmInsertMeasurementListResultData imlResultData,
                        boolean bError, Exception eException){
    // Objeto para la gestion de los mensajes (traces, etc )
    Log logInstance = Log.getInstance();
    // Formateado de fechas servidor y cliente
    DateFormat dfFormatSrv = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    // The server formatter keeps the JVM default zone. The client one is set to the user's zone
    // below.
    DateFormat dfFormatCli = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    DateFormat dfFormatter2 = new SimpleDateFormat("yyyyMMdd_HHmmss");
    // Flag de generación de log
    boolean bLog = false;
    // Número de medidas aceptadas
    long lImported = 0;
    // Número de medidas no aceptadas
    long lNotImported = 0;
    // Porcentajes
    float fImportedPer = 0;
    float fNotImportedPer = 0;
    // Inicio y fin ejecución
    Date dtIniDate = null;
    Date dtEndDate = null;
    // Título y contenido de notificación
    String szTitleLog = null;
    String szEmailLog = null;
    String szLog = null;
    String szFiles = null;
    String szNotesCount = null;
    String szNotesErrors = null;
    String szUserName = null;
    String szNameFile = null;
    String szSubject = null;
    String szNMedAcpt = null;
    String szNNoMedAcpt = null;

    String messageDocument = null;


    // Lista de destinatarios
    String bufTo[] = null;
    // Objeto mail
    CenMailHelper objMail = null;
    // stream
    InputStream is = null;

    boolean bMtz = false;
    TimeZone tzClient = null;

    try {
      // With MTZ enabled, the mail shows start and end dates in both the user's zone and the
      // server zone. Otherwise it shows only the server zone.
      bMtz = (CenBdiShared.getBdiActivarMtz() == 1) && CenBdmMTZ.isEnabled();
      tzClient = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdUser(rqHeader.getUser().getId());
      dfFormatCli.setTimeZone(tzClient);
      if (bError) {
        Object[] errorArg = {eException.toString()};
        messageDocument = ((CenBdiResourceBundle) errorBundle).getString(MSG_PROCESS_ERROR, errorArg);
      }
      else {
        messageDocument = ((CenBdiResourceBundle) errorBundle).getString(MSG_PROCESS_OK);
      }

      szSubject = ((CenBdiResourceBundle) errorBundle).getString(SUBJECT);
      szTitleLog = ((CenBdiResourceBundle) errorBundle).getString(TITLE_LOG);
      szNMedAcpt = ((CenBdiResourceBundle) errorBundle).getString(N_MED_ACPT);
      szNNoMedAcpt = ((CenBdiResourceBundle) errorBundle).getString(N_MED_DESC);
      // Only a successful run builds the log. On error, the mail carries just the message
      // containing the exception text.
      if (!bError) {
        // Obtencion de datos de la ejecucion
        bLog = true;
        dtIniDate = imlResultData.getIniDate();
        dtEndDate = imlResultData.getEndDate();
        szLog = imlResultData.getLog();
        szFiles = imlResultData.getFiles();
        szNotesCount = imlResultData.getNotesCount();
        szNotesErrors = imlResultData.getNotesErrors();

        // Obtencion de datos para el contenido de la notificacion
        lImported = imlResultData.getInsertadas();
        lNotImported = imlResultData.getBloqueadas() + imlResultData.getRechazadas();
        // A run with no counted readings divides 0 by 0 in float arithmetic, which gives NaN and
        // does not throw.
        fImportedPer = (lImported * 100.0F) / (lImported + lNotImported);
        fNotImportedPer = (lNotImported * 100.0F) / (lImported + lNotImported);
        String sImported = String.valueOf(lImported);
        String sNoImported = String.valueOf(lNotImported);
        // Obtiene la longitud de los campos string
        long lonImported = szNMedAcpt.length();
        long lonNoImported = szNNoMedAcpt.length();

        // The two labels are padded with trailing spaces to the same length so the colons line up.
        // For example, lengths 8 and 12 add four spaces to the shorter one.
        if (lonImported > lonNoImported) {
            long lDif = lonImported - lonNoImported;
            for (int i = 1; lDif >= i; i++)
                szNNoMedAcpt += " ";
        }
        else if (lonImported < lonNoImported) {
                long lDif = lonNoImported - lonImported;
                for (int i = 1; lDif >= i; i++)
                    (szNMedAcpt) += " ";
        }

        lonImported = sImported.length();
        lonNoImported = sNoImported.length();

        // The two counts are left-padded to the same width so their digits line up. For example,
        // 125 and 7 give "125" and "  7".
        if (lonImported > lonNoImported) {
            long lDif = lonImported - lonNoImported;
            for (int i = 1; lDif >= i; i++)
                sNoImported = " " + sNoImported;
        }
        else if (lonImported < lonNoImported) {
                long lDif = lonNoImported - lonImported;
                for (int i = 1; lDif >= i; i++)
                    sImported = " " + sImported;
        }

        // Contenidos del mail con los datos de inicio, fin y log de la operacion
        szEmailLog = "\n**************************************************************************\n" +
            "* " + szTitleLog + "\n" +
            "* Imported Files: \n" + szFiles + "\n" +
            (bMtz ? "* Start Date (local):  " + dfFormatCli.format(dtIniDate) + " \n" : "") +
            (bMtz ? "* End Date (local):    " + dfFormatCli.format(dtEndDate) + " \n\n" : "") +
            (bMtz ? "* Start Date (server): " + dfFormatSrv.format(dtIniDate) + " \n" : "") +
            (bMtz ? "* End Date (server):   " + dfFormatSrv.format(dtEndDate) + " \n" : "") +
            (!bMtz ? "* Start Date:  " + dfFormatSrv.format(dtIniDate) + " \n" : "") +
            (!bMtz ? "* End Date:    " + dfFormatSrv.format(dtEndDate) + " \n" : "") +
            "* " + szNMedAcpt + ": " + sImported + " \n" +
            "* " + szNNoMedAcpt + ": " + sNoImported + " \n" +
            szNotesCount +
            "* Output method: " + szSubject + "\n" +
            "**************************************************************************" +
            szLog + "\n" + szNotesErrors + "\n" +
            "**************************************************************************\n";
        // obtencion del nombre de usuario
        // para formar el nombre de fichero
        try {
            // The attachment name uses the login name. If it cannot be read, the user's display
            // name is used instead.
            GcssUser pGcssUser = GcssUser.read(rqHeader.getConn(), rqHeader.getUser().getId());
            szUserName = pGcssUser.getLoginName();
        } catch (Exception e) {
            logInstance.error("Error al recuperar el login_name del usuario ["
                  + Exception_helper.getStackTrace(e) + "]");
            szUserName = rqHeader.getUser().getName();
        }
        // The name has the form login_yyyyMMdd_HHmmss.log, built from the start time in the server
        // zone.
        szNameFile = szUserName + "_" + dfFormatter2.format(dtIniDate) + ".log";
      }

			// si se ha obtenido una direccion de mail valida
			if ((email != null) && (!"".equals(email.trim()))) {
			  email = email.trim();
				// inicializacion del objeto mail
				objMail = new CenMailHelper(errorBundle);
				// se establece el log en el contenido del mail
				if (bLog) {
					// se establece como cuerpo del mail el mensaje
					// y se adjunta el fichero con el log de la operacion
					byte[] contentFile = szEmailLog.getBytes();
					// There is a single recipient, and the message text is the body with the log
					// attached as a file.
					bufTo = new String[1];
					bufTo[0] = email;
					objMail.setBufTo(bufTo);
					objMail.setSubject(szSubject);
    			objMail.setText(messageDocument);

          // Objeto para guardar los ficheros adjuntos
          // Objeto necesario para enviar varios ficheros
          // como adjuntos en el mail
          java.util.Map hNomBytesDocum = new HashMap();

          // guardado del documento como adjunto
          is = new ByteArrayInputStream(contentFile);
          hNomBytesDocum.put(szNameFile, is);

          // adicion del adjunto al objeto mail
          objMail.setHNomBytesFich(hNomBytesDocum);
          // envio del mail con adjunto
          objMail.sendMailAttachment();
        }
				else {
					// se envia solo el mensaje como contenido del mail
					objMail.sendMail(email, szSubject, messageDocument);
        }

        logInstance.trace("Notificacion enviada:[" + email + "]");
      }
			else {
        logInstance.trace("No existe direccion de correo a la que enviar la notificacion.");
        logInstance.detail("Log: \n" + (szEmailLog != null ? szEmailLog : ""));
      }
      logInstance.detail("Mensaje: \n" + messageDocument);
      if (bError)
        logInstance.error(Exception_helper.getStackTrace(eException));
    } catch (Exception e) {
        // Any failure while building or sending the mail is logged together with the log text, so
        // the run's summary is not lost.
        logInstance.error(Exception_helper.getStackTrace(e));
        logInstance.detail("Log: \n" + (szEmailLog != null ? szEmailLog : ""));
    }
  }
}
