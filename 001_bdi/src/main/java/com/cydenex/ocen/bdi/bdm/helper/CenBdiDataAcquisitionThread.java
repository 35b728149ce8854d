package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Tarea encargada de gestionar la adquisición masiva de medidas. Para ello, dada una lista de medidas, mediante el
 * analizador de datos del fichero {@link CenBdiMeasureReadingsHelper}, prepara la entrada en formato interchange, lo
 * ejecuta y procesa los resultados. Esta tarea es integrable en el patrón de ejecución múltiple {@link IWork}.
 *
 */
@SuppressWarnings("rawtypes")
class CenBdiDataAcquisitionThread implements IWork
{

  // /////////////////////////////////////////
  // / CONSTANTES
  // /////////////////////////////////////////

  /**
   * Indice del mensaje de error, genérico, de ejecución de un método
   */
  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

  // /////////////////////////////////////////
  // / ATRIBUTOS
  // /////////////////////////////////////////

  /** Título de usuario para la conexión */
  private CenRqHeaderData _stHeader = null;

  /** Recurso con los mensajes de error */
  private ResourceBundle _errorBundle = null;

  /** Lista con los resultados de la adquisición masiva */
  private ArrayList _lstResult = null;

  /** Lista con los elementos a resolver */
  private ArrayList _lstRequested = null;

  /**
   * Excepcón producida durante la ejecución de la tarea. La excepcón nunca es relanzada a la llamada a run, pero si se
   * genera será reflejada aquí
   */
  private BusinessRuleException _eException = null;

  /**
   * Contador para identificar la tarea para el log
   */
  private int _iNumThread = 0;

  /** Cadena identificativa para garantizar el seguimiento del thread en el trace */
  private String _szNameThread = "";

  /** Cadena identificativa de la adquisición de la medida */
  private String _szAcqId = "";

  /** Tarea que ha encolado esta tarea para la ejecución */
  private CenBdiDataAcquisitionLauncher _stLauncher = null;

  /** Indica si se ha solicitado la interrupción de la tarea */
  private boolean _bInterrupted = false;
  
  private boolean bRunned  = false;

  private long lIdZonaHoraria = 0;

  // /////////////////////////////////////////
  // / METODOS
  // /////////////////////////////////////////

  /**
   * Constructor de tarea a partir de datos de adquisición
   * 
   * @param stHeader
   *          El cabecero de la operación, puede ser diferente del recibido y es responsabilidad de la tarea no alterar
   *          el recibido como parámetro
   * @param lstRequestedReadings
   *          Lista de las medidas a resolver
   * @param lstResults
   *          Lista donde almacenar los resultados de la resolución ({@link CenBdiMeasureReadingsValuesData}]). La
   *          validez de los datos se debe comprobar con el getFlagOK() en cada dato recibido
   * @param iNumThread
   *          Contador para identificar la tarea
   * @param stLauncher
   *          Controla todas las ejecuciones de tareas y los resultados de las mismas, la lista de las medidas resueltas
   *          ({@link CenBdiMeasureReadingsValuesData}] y el estado final de la operación
   * @param errorBundle
   *          Recurso con los mensajes de error
   */
  public CenBdiDataAcquisitionThread(CenRqHeaderData stHeader, ArrayList lstRequestedReadings, ArrayList lstResults,
      int iNumThread, CenBdiDataAcquisitionLauncher stLauncher, ResourceBundle errorBundle)
  {
    super();

    // Copy the header so that setConn below swaps the connection only in this task's copy and the
    // caller's header is left untouched.
    _stHeader = new CenRqHeaderData(stHeader.getConn(), stHeader.getUser(), stHeader.getProfile(), stHeader.getLanguage(),
        stHeader.getCountry());

    _errorBundle = errorBundle;
    _lstRequested = lstRequestedReadings;
    _lstResult = lstResults;

    _iNumThread = iNumThread;

    _stLauncher = stLauncher;
  }

  /**
   * Metodo run que ejecuta la adquicision de medidas
   * 
   */
  public void run()
  {
	// Set before any work, so the launcher sees the task as run even when it fails straight away.
	bRunned = true;  
    ArrayList lstInputArguments = null, lstInputLabels = null, lstOutputData = null, lstTempOutputData = null; // Informacion
    ArrayList lstTempGoods = null, lstTempBads = null; // Para llevar los datos tratados

    long lInterfaceCode = 1;
    int iNumInfos = 0;
    CenBdiMeasureInfoInterChangeData stTempInfo = null;
    Log logInstance = Log.getInstance();

    //MTZ
    CenbdtInterfase pInterf = null;
    CenbdtConfigUsu pConfigUsu = null;
    CenBdiMeasureInfoInterChangeData stTempRequest = null;
    // Defaults used when the MTZ checks below do not change them: send dates are converted,
    // database and client conversions are not.
    boolean booConvertir= false; //DE LA BBDD
    boolean booConvVuelta = false; //PARA RETORNAR A CONTROLADOR
    boolean booConvertirFecEnv = true; //PARA DATOS QUE VIENEN CONTROLADOR/FICHERO
    boolean booConvertirRefaClient = false; //PARA DATOS QUE DEVUELVO A CONTROLADOR
    boolean booOnline = false;
    boolean booCambZona= false; // SI EL USUARIO TIENE ZONA DISTINTA A LA REFERENCIA
    boolean bConverted = false;
    long lIdClaseInt = 0;
    
 
    String szDB = null;
    Pool dbPool = null;
    Connection conn = null;
    try
    {
      logInstance.trace(_szAcqId + "[" + new Timestamp(System.currentTimeMillis()) + "]: Inicio del Thread ["
          + Thread.currentThread().getName() + "]");
      _szNameThread = Thread.currentThread().getName();

      // 1. Obtenemos la conexión
      szDB = CenFilePropertiesHelper.getProfileNameBDI(_errorBundle);
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection(szDB, getClass().getName());

      // 2. Preparamos las estructuras
      lstInputArguments = new ArrayList();
      lstInputLabels = new ArrayList();
      lstTempGoods = new ArrayList();
      lstTempBads = new ArrayList();

      // Auto-commit is turned off before the connection goes into the header, so every helper call
      // below shares one non-auto-commit connection.
      conn.setAutoCommit(false);
      _stHeader.setConn(conn);

      // 3. Tomamos la primera medida solicitada como referencia
      stTempRequest = (CenBdiMeasureInfoInterChangeData)_lstRequested.get(0);
	      
      // 4.1 Preparamos los datos, si es necesario, para la interfase
      if (!stTempRequest.getInterfaceCodeIsNull() && !stTempRequest.getInterfaceCode().trim().equals(""))
      {
        // Stays 1 when the code is null or blank. A non-numeric code throws and ends in the
        // Throwable catch.
        lInterfaceCode = Long.parseLong(stTempRequest.getInterfaceCode());
      }

      if (CenBdiShared.getBdiActivarMtz() == 1&& CenBdmMTZ.isEnabled())
      {
      	pInterf = CenbdtInterfase.read(conn,lInterfaceCode);
      	// Zone, class and flags are taken only when the interface row exists and has a time zone;
      	// otherwise zone and class stay 0.
      	if (pInterf!=null && !pInterf.isNullIdZonaHoraria())
      	{
	    		    lIdZonaHoraria = pInterf.getIdZonaHoraria();
	    		    lIdClaseInt = pInterf.getIdClaseInterfase();
	      	if (!pInterf.isNullFlgConvFecRet())
	      	{
		      	booConvVuelta = pInterf.getFlgConvFecRet();
		      	booConvertir = pInterf.getFlgConvFecRet(); //SI NO HAY MODO AVANZADO, SE PUEDE UTILIZAR EL VALOR DE OUT PARA DETERMINAR SI CONVERTIR O NO
	      	}
	      	if (!pInterf.isNullOnLineFlag() && !pInterf.isNullBatchFlag())
	      	{
	      		// Online means online flag "S" and batch flag "N"; any other pair, or a null in
	      		// either, leaves it false.
	      		if (pInterf.getOnLineFlag().equals("S") && pInterf.getBatchFlag().equals("N"))
	      		{
	      			booOnline=true;
	      		}
	      	}
        }
      	Log.getInstance().detail("MTZ Convertir fechas: " +booConvertir);
      }      
      
      
		// The rules below run in order and later ones override earlier ones. [4] can turn send
		// conversion back on after [1]. The online block runs last and overrides everything before
		// it. With no user in the header, all flags keep their values from above.
		if (CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isComplexMode()) {
			if (_stHeader.getUser() != null ) {
				pConfigUsu = CenbdtConfigUsu.read(conn, _stHeader.getUser().getId());
				 
				Log.getInstance().detail("Convertir Recibir:" + booConvVuelta);

				// SI BOL ZONA ENVIO = FALSE;
				// USUARIO HORA LOCAL, IGUAL A HORA REF ?
				// LECTURAS PERIODICIDAD CONO MAYOR A FLG CONV. < O IGUAL 1 HORA???
				if (!booConvVuelta && stTempRequest.getMeasurePeriod() <= Long.valueOf(CenBdiShared.getBDIHourlyPeriodicity())
					&& (pConfigUsu == null ||
						pConfigUsu.getIdZonaHoraria() == CenBdiShared.getBdiIdZonaHorariaRef()))
				{					
					booConvertirFecEnv = false;
					Log.getInstance().detail("[1] NO SE CONVIERTEN FECHAS DE ENVIO");
				}
				
				// SI NO SE CONVIERTEN FECHAS AL RECIBIR
				// USUARIO ZONA LOCAL DISTINTO A LA INTERFACE ZONA HORARIA?
				// LECTURAS < = A 1 HORA???
				if (!booConvVuelta && stTempRequest.getMeasurePeriod() <= Long.valueOf(CenBdiShared.getBDIHourlyPeriodicity()) && 
						pConfigUsu != null && pConfigUsu.getIdZonaHoraria() != lIdZonaHoraria &&
						pConfigUsu.getIdZonaHoraria() != CenBdiShared.getBdiIdZonaHorariaRef())
				{					
					booConvertirFecEnv = true;
					booCambZona = true;
					Log.getInstance().detail("[4] SE CONVIERTEN FECHAS DE ENVIO");
				}

				// CONVERTIR FECHAS DE LA BBDD
				if (booConvVuelta && pConfigUsu != null) {
					
					// Rule [2]: user and interface share a zone, so send dates need no conversion.
					// Otherwise, dates go to the client converted only when the interface zone is
					// not the reference zone.
					if (pConfigUsu.getIdZonaHoraria() == lIdZonaHoraria)
					{					
						booConvertirFecEnv = false;
						Log.getInstance().detail("[2] NO SE CONVIERTEN FECHAS DE ENVIO");
					}
					else
						if (lIdZonaHoraria != CenBdiShared.getBdiIdZonaHorariaRef()) {
							booConvertirRefaClient = true;
						}
				}
				// Online interfaces convert send dates only when return conversion is on, or when
				// the period is coarser than hourly.
				if (booOnline)
				{
					booConvertirFecEnv=false;
					if (booConvVuelta && (pConfigUsu == null || pConfigUsu.getIdZonaHoraria() == lIdZonaHoraria))
					{
						booConvertirRefaClient= true;
						booConvertirFecEnv =true;
					}

					if (booConvVuelta && pConfigUsu != null && pConfigUsu.getIdZonaHoraria() != lIdZonaHoraria)
					{
						booConvertirRefaClient= true;
						booConvertirFecEnv =true;
					}
					// Medidas de periodicidad superior a la horaria: se convierten las fechas de envio
					if (!booConvVuelta && stTempRequest.getMeasurePeriod()> Long.valueOf(CenBdiShared.getBDIHourlyPeriodicity()))
					{
						booConvertirFecEnv=true;
					}
				}
				Log.getInstance().detail("ONLINE FLAG:"+ booOnline);
				if (pConfigUsu != null)
					Log.getInstance().detail("Zona Usuario:" +pConfigUsu.getIdZonaHoraria());
				else
					Log.getInstance().detail("Zona Usuario: nulo");
				Log.getInstance().detail("Zona Interfaz:" +lIdZonaHoraria);
				Log.getInstance().detail("Convertir Fec ENV:" + booConvertirFecEnv);
				Log.getInstance().detail("Convertir ref a client:" + booConvertirRefaClient);
				Log.getInstance().detail("Periodicidad medida:" + stTempRequest.getMeasurePeriod());
			}
			
	      Log.getInstance().detail("MTZ: Convertir fechas intervalos medida:" +booConvertirFecEnv);
      }
      
      //MTZ
      if (CenBdiShared.getBdiActivarMtz()==1 && CenBdmMTZ.isComplexMode())
      {
    	  // booCambZona is only set when pConfigUsu is not null, so the user's zone is always
    	  // available in the else branch.
    	  if (!booCambZona)
    	  {
    		    lInterfaceCode = CenBdiMeasureReadingsHelper.prepareInterfaceInputFromReadings(_stHeader, _lstRequested,
      		            lstInputArguments, lstInputLabels, lIdZonaHoraria, booConvertirFecEnv, booConvertirRefaClient, booConvVuelta, lIdClaseInt);
    	  }
    	  else
    	  {
    		  if (pConfigUsu!= null)
    		  {
    	      lInterfaceCode = CenBdiMeasureReadingsHelper.prepareInterfaceInputFromReadings(_stHeader, _lstRequested,
    	              lstInputArguments, lstInputLabels, pConfigUsu.getIdZonaHoraria(), booConvertirFecEnv, booConvertirRefaClient, booConvVuelta, lIdClaseInt);
    		  }
    	  }
      }
      else if (CenBdiShared.getBdiActivarMtz()==1 && CenBdmMTZ.isSimpleMode())
      {
          // When the launcher's execution type is 2, simple mode never converts send dates or
          // client dates. The return conversion follows the interface flag.
          if (_stLauncher.getMeasurementReadingsData().getExecutionType() == 2)
          {
        	  if (booConvertir) // En modo simple sólo se convierte en la vuelta
        	  {
        		  booConvertirFecEnv=false;
        		  booConvertirRefaClient = false;
        		  booConvVuelta=true;
        	  }
        	  else
        	  {
        		  booConvertirFecEnv=false;
        		  booConvertirRefaClient = false;
        		  booConvVuelta=false;
        	  }
          }
          else
          {
        	  // For every other execution type, all three conversions follow the interface's
        	  // return-conversion flag.
        	  booConvVuelta = booConvertir;
        	  booConvertirRefaClient = booConvertir;
        	  booConvertirFecEnv= booConvertir;
          }
		    lInterfaceCode = CenBdiMeasureReadingsHelper.prepareInterfaceInputFromReadings(_stHeader, _lstRequested,
		            lstInputArguments, lstInputLabels, lIdZonaHoraria, booConvertirFecEnv, booConvertirRefaClient, booConvVuelta, lIdClaseInt);
      }
      else
      {
    	  booConvVuelta=false;
    	  booConvertirRefaClient=false;
    	  booConvertirFecEnv=false;
	      // With MTZ off, no zone and no conversion are passed, whatever was read above.
	      lInterfaceCode = CenBdiMeasureReadingsHelper.prepareInterfaceInputFromReadings(_stHeader, _lstRequested,
	              lstInputArguments, lstInputLabels, 0, false, false, false, 0);
      }
      logInstance.trace(_szAcqId + "[" + new Timestamp(System.currentTimeMillis()) + "]: Thread ["
          + Thread.currentThread().getName() + "] : Interface a ejecutar [" + lInterfaceCode + "]");

      // 4.2 Si es necesario, lanzamos la interfase
      if (lInterfaceCode != 0)
      { // Obtener datos con interfase
        lstTempOutputData = CenBdiInterfaceLaunchHelper.launchInterface(_stHeader, lInterfaceCode, lstInputArguments,
            lstInputLabels);

        lstOutputData = CenBdiMeasureReadingsHelper.mountReadingsFromInterfaceOutput(_stHeader, _lstRequested,
            lstTempOutputData, lIdZonaHoraria);

        CenBdiMeasureReadingsHelper.traceRequests("Resultados de la interfase " + lInterfaceCode, lstOutputData);
      }
      else
      { // Obtener datos con la base de datos
        lstOutputData = CenBdiMeasureReadingsHelper.getReadingsFromDB(_lstRequested, _stHeader, _errorBundle);

        CenBdiMeasureReadingsHelper.traceRequests("Resultados de base de datos", lstOutputData);
      }
      logInstance.trace(_szAcqId + "[" + new Timestamp(System.currentTimeMillis()) + "]: Thread ["
          + Thread.currentThread().getName() + "] : Resultados obtenidos");

      // 4.3. Trabajamos con los resultados
      iNumInfos = lstOutputData.size();
      for (int i = 0; i < iNumInfos; i++)
      {
        // Checked once per item, so an interruption stops processing between readings; the results
        // gathered so far are not added.
        if (isInterrupted())
        {
          CenBdiSynchronizedToken.throwInterruptedException();
        }

        stTempInfo = (CenBdiMeasureInfoInterChangeData)lstOutputData.get(i);

        // a) Si los datos son correctos realizar el tratamiento posterior
        if (stTempInfo.getFlagOK() == 0)
        {
          // 1. Convertir el valor, si es necesario
          bConverted = convertValue(stTempInfo) || bConverted;

          // 2. Si se necesitan cálculos de fecha, hacerlo
          if (lInterfaceCode != 0)
          {
            // Rounding and offsets come from the acquisition point and only apply to interface
            // results.
            bConverted = convertDate(_stHeader, stTempInfo) || bConverted;
            
            // MTZ: se convierte la fecha desde la zona horaria de la interfase
            if (CenBdiShared.getBdiActivarMtz() == 1&& CenBdmMTZ.isEnabled() && booConvVuelta)
            {
            	// Zone conversion runs after rounding and offsets, so it works on the already
            	// adjusted date.
            	bConverted = convertDateToTimezone(_stHeader, stTempInfo,lIdZonaHoraria) || bConverted;
            }
          }
          
          // Ajustamos la fecha con el desplazamiento del calendario de la medida
          stTempInfo.setMeasureDate( new Timestamp (CenBdiTimeZoneHelper.getInstance().adjustDate(
        		  stTempInfo.getMeasureDate(), Long.valueOf(stTempInfo.getCalenDesp()), -1L)
  	  			  .getTime()));
          
        }

        // b) Terminar guardando los datos en los temporales
        if (stTempInfo.getFlagOK() == 0)
        {
          lstTempGoods.add(new CenBdiMeasureReadingsValuesData(stTempInfo));
        }
        else
        {
          lstTempBads.add(new CenBdiMeasureReadingsValuesData(stTempInfo));
        }
      }
      logInstance.trace(_szAcqId + "[" + new Timestamp(System.currentTimeMillis()) + "]: Thread ["
          + Thread.currentThread().getName() + "] : Valores pasados al data final: [" + lstTempGoods.size()
          + "] buenos, [" + lstTempBads.size() + "] malos");

      if (bConverted)
      {
        CenBdiMeasureReadingsHelper.traceRequests("Resultados tras conversiones", lstOutputData);
      }

      // 5. Guardamos los resultados y procesamos la excepción, si se ha lanzado
      _lstResult.addAll(lstTempGoods);

      Exception exception = null;
      try
      {
        /* Posición 4 de la salida de la interfase: excepción devuelta, si la hay */
        exception = (Exception)lstTempOutputData.get(4);
      }
      catch (Exception e)
      {
        /* Ignoramos */
      }
      if (exception != null)
      {
        // The good readings are already in _lstResult, so an exception returned by the interface
        // leaves those partial results in place.
        throw exception;
      }
    }
    catch (BusinessRuleException we)
    {
      CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en adquisición de mediciones, Interfase ["
          + lInterfaceCode + "]", (Throwable)we), true);

      _eException = we;
    }
    catch (Throwable wt)
    {
      wt.printStackTrace();
      
      CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error en adquisición de mediciones, Interfase ["
          + lInterfaceCode + "]", wt), true);

      // Any error that is not a business exception is wrapped with code -100 and the generic
      // "executing method" message.
      _eException = Exception_helper.convertToCenBusinessRuleException(wt, -100,
          CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
    }
    finally
    {
      if (conn != null)
      {
        // The connection goes back to the pool before the launcher is told the task ended.
        dbPool.freeConnection(szDB, getClass().getName(), conn);
      }
      conn = null;

      // Runs on every outcome, including errors and interruption, so the launcher always learns
      // that this task finished.
      _stLauncher.endThread(_iNumThread); // Nos damos de baja

      if (isInterrupted())
      {
        logInstance.trace(_szAcqId + "[" + new Timestamp(System.currentTimeMillis()) + "]: Thread ["
            + Thread.currentThread().getName() + "] Interrumpido");
      }
      else
      {
        logInstance.trace(_szAcqId + "[" + new Timestamp(System.currentTimeMillis()) + "]: Saliendo del Thread ["
            + Thread.currentThread().getName() + "]");
      }
    }
  }

  /**
   * Liberamos los recursos
   * 
   */
  public void release()
  {
  }

  /**
   * Indicamos que la tarea siempre es técnica, y nunca de usuario
   * 
   */
  public boolean isDaemon()
  {
    return false;
  }

  /**
   * Indicamos si ha sido interrumpido el thread
   * 
   * @param bInterrupted
   *          Flag indicador de interrupción
   */
  public void setInterrupted(boolean bInterrupted)
  {
    // Once set to true the flag can never be cleared. A call with false while not interrupted
    // still logs the warning but changes nothing.
    if (!_bInterrupted)
    {
      Log.getInstance().warning(_szAcqId + "Interrupting thread...");

      _bInterrupted = bInterrupted;
    }
  }

  /**
   * Consultamos si se ha interrumpido el thread
   * 
   * @return <I>true</I> si se ha interrumpido, <I>false</I> en cualquier otro caso
   */
  public boolean isInterrupted()
  {
    return _bInterrupted;
  }

  /**
   * En caso de que se haya producido alguna excepcón, la relanza a los interesados. En caso contrario, no se hará nada
   * 
   * @throws BusinessRuleException
   *           Excepción producida durante el procesamiento de la tarea
   */
  public void throwException() throws BusinessRuleException
  {
    if (_eException != null)
    {
      throw _eException;
    }
  }

  /**
   * Obtiene la excepcón producida durante el procesamiento de la tarea, en caso de haberse producido, así como los
   * datos con los que se intentaba procesar la tarea, ya que <U>nunca</U> se remite con los datos resueltos
   * 
   * @return Un objeto con la excepción y datos originales. Nunca será null
   * @see CenBdiAdquisitionExceptionData
   */
  public CenBdiAdquisitionExceptionData getExceptionAndData()
  {
    CenBdiAdquisitionExceptionData exceptionAndData = null;

    if (_eException != null)
    {
      // Both branches carry the original request list, never the results; the exception part is
      // null when the task succeeded.
      exceptionAndData = new CenBdiAdquisitionExceptionData(_eException, _lstRequested);
    }
    else
    {
      exceptionAndData = new CenBdiAdquisitionExceptionData(null, _lstRequested);
    }

    return exceptionAndData;
  }

  /**
   * Establece la excepcón con la que ha terminado la ejecución de la tarea
   * 
   * @param eException
   *          La excepción producida
   */
  public void setExceptionAndData(BusinessRuleException eException)
  {
    _eException = eException;
  }

  /**
   * Consultamos si se ha ejecutado el thread
   * 
   * @return <I>true</I> si se ha ejecutado, <I>false</I> en cualquier otro caso
   */
  public boolean isRunned()
  {
    return bRunned;
  }
  
  /**
   * Indicamos que el thread se ha ejecutado
   * 
   * @param bRunned
   *          Flag indicador de que el thread ya se ha ejecutado
   */
  public void setRunned(boolean bRunned)
  {
	this.bRunned = bRunned;
  }

  /**
   * Consulta el nombre real del thread cuando se está ejecutando
   * 
   * @return El <I>String</I> con el nombre del thread que se ha obtenido durante la ejecución del método run()
   */
  public String getNameThread()
  {
    return _szNameThread;
  }

  /**
   * Establece la cadena identificativa de la operación de lanzamiento de la tarea
   * 
   * @param szAcqId La cadena identificativa de la operación
   */
  public void setAcqId(String szAcqId)
  {
    _szAcqId = szAcqId;
  }

  // ///////////////////////////////////////////
  // / TRATAMIENTO ESPECIAL AL RESULTADO
  // ///////////////////////////////////////////
  /**
   * Convierte el valor de acuerdo al factor de conversión.
   * 
   * @param stTempInfo
   *          El dato con lo resuelto, al que actualizar el valor
   * @return <I>true</I> si se ha hecho la conversión, <I>false</I> en cualquier otro caso
   */
  private boolean convertValue(CenBdiMeasureInfoInterChangeData stTempInfo)
  {
    boolean bConverted = false;

    try
    {
      if (!stTempInfo.getMeasureValueIsNull() && !stTempInfo.getConvFactorIsNull())
      {
        // Double.toString gives the short decimal form, so the multiply works on "0.1", not on its
        // binary expansion. For example value 1.1 with factor 1000 gives exactly 1100.0 before
        // going back to double.
        BigDecimal bdValue = new BigDecimal(Double.toString(stTempInfo.getMeasureValue()));
        BigDecimal bdFactor = new BigDecimal(String.valueOf(stTempInfo.getConvFactor()).trim());
        stTempInfo.setMeasureValue(bdValue.multiply(bdFactor).doubleValue());
        bConverted = true;
      }
    }
    catch (Exception e)
    {
      // Only the first error is kept: a reading already flagged keeps its code and is not logged
      // again.
      if (stTempInfo.getFlagOK() == 0)
      {
        stTempInfo.setFlagOK(15L);
        CenBdiLogMonitor.dataError(CenBdiMeasureReadingsHelper.getErrorMessage(15L)
            + stTempInfo.getMeasureCode() + ": FACTOR[" + stTempInfo.getConvFactor() + "]", true);
      }
    }

    return bConverted;
  }

  /**
   * Realiza cálculos de fecha obtenidos de la información del punto de adquisición
   * 
   * @param stHeader
   *          Cabecero de usuario
   * @param tempInfo
   *          La información correspondiente al punto a calcular
   * @return <I>true</I> si se ha hecho la conversión, <I>false</I> en cualquier otro caso
   */
  private boolean convertDate(CenRqHeaderData stHeader, CenBdiMeasureInfoInterChangeData tempInfo)
  {
    Timestamp dateIn = null, dateOut = null;
    String strDateFormat = null;
    String strDateFunction = null;
    // Offsets are cast from long to int; only non-zero offsets trigger a date move.
    int lOffsetAnio = 0, lOffsetMes = 0, lOffsetDia = 0, lOffsetHora = 0, lOffsetMin = 0, lOffsetSeg = 0;

    boolean bOffset = false;
    boolean bConverted = false;

    dateIn = tempInfo.getMeasureDate();

    try
    {
      // Redondeo o truncado de la fecha segun el formato del punto de adquisicion
      if (!tempInfo.getAdqPointDateFormatIsNull() && !tempInfo.getAdqPointDateFunctionsIsNull())
      {
        strDateFormat = tempInfo.getAdqPointDateFormat();
        strDateFunction = tempInfo.getAdqPointDateFunctions().trim().toUpperCase();

        // Both format and function must be present. "R" rounds, "T" truncates, and any other
        // function leaves the date unchanged.
        if (strDateFunction.equals("R"))
        {
          dateOut = CenBdiDateFunctionsHelper.roundDate(stHeader, dateIn, strDateFormat);

          // A null result from the helper leaves the original date in place and does not count as
          // a conversion.
          if (dateOut != null)
          {
            tempInfo.setMeasureDate(dateOut);

            bConverted = true;
          }
        }
        else if (strDateFunction.equals("T"))
        {
          dateOut = CenBdiDateFunctionsHelper.truncDate(stHeader, dateIn, strDateFormat);

          if (dateOut != null)
          {
            tempInfo.setMeasureDate(dateOut);

            bConverted = true;
          }
        }
      }

      // Desplazamientos configurados en el punto de adquisicion
      if (!tempInfo.getAdqPointOffsetAniosIsNull())
      {
        lOffsetAnio = (int)tempInfo.getAdqPointOffsetAnios();
        bOffset = bOffset || (lOffsetAnio != 0);
      }

      if (!tempInfo.getAdqPointOffsetMesesIsNull())
      {
        lOffsetMes = (int)tempInfo.getAdqPointOffsetMeses();
        bOffset = bOffset || (lOffsetMes != 0);
      }

      if (!tempInfo.getAdqPointOffsetDiasIsNull())
      {
        lOffsetDia = (int)tempInfo.getAdqPointOffsetDias();
        bOffset = bOffset || (lOffsetDia != 0);
      }

      if (!tempInfo.getAdqPointOffsetHorasIsNull())
      {
        lOffsetHora = (int)tempInfo.getAdqPointOffsetHoras();
        bOffset = bOffset || (lOffsetHora != 0);
      }

      if (!tempInfo.getAdqPointOffsetMinsIsNull())
      {
        lOffsetMin = (int)tempInfo.getAdqPointOffsetMins();
        bOffset = bOffset || (lOffsetMin != 0);
      }

      if (!tempInfo.getAdqPointOffsetSegsIsNull())
      {
        lOffsetSeg = (int)tempInfo.getAdqPointOffsetSegs();
        bOffset = bOffset || (lOffsetSeg != 0);
      }

      if (bOffset)
      {
        // Read again so the offsets apply to the rounded or truncated date, not to the original
        // one.
        dateIn = tempInfo.getMeasureDate();

        dateOut = CenBdiDateFunctionsHelper.moveDate(dateIn, lOffsetAnio, lOffsetMes, lOffsetDia, lOffsetHora, lOffsetMin,
            lOffsetSeg);

        if (dateOut != null)
        {
          tempInfo.setMeasureDate(dateOut);

          bConverted = true;
        }
      }
    }
    catch (Exception e)
    {
      // Flag 16 is set only when the reading was still valid, like flag 15 in convertValue.
      if (tempInfo.getFlagOK() == 0)
      {
        tempInfo.setFlagOK(16L);
        CenBdiLogMonitor.dataError(CenBdiLogMonitor.standardMessage(
            CenBdiMeasureReadingsHelper.getErrorMessage(16L) + tempInfo.getMeasureCode(), e), true);
      }
    }

    return bConverted;
  }

  
  /**
   * Converts the measure date from the given zone to the server's zone, in place.
   */
  private boolean convertDateToTimezone(CenRqHeaderData stHeader, CenBdiMeasureInfoInterChangeData tempInfo, long lIdZonaHoraria)
  {
    Timestamp dateIn = null, dateOut = null;
    boolean bConverted = false;

    // A zone id of 0 or less means no zone is configured, and the date is left as it is.
    if (lIdZonaHoraria > 0)
    {
      dateIn = tempInfo.getMeasureDate();

      dateOut =  new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(dateIn, lIdZonaHoraria).getTime());

      if (dateOut != null)
      {
        tempInfo.setMeasureDate(dateOut);

        bConverted = true;
      }
    }

    return bConverted;
  }
  
  @Override
  public String toString()
  {
      // Example: thread 3 that ran and was not interrupted gives
      // "[3][runned/nointerrupted][name]", where name is the one taken in run() and stays empty
      // before run().
      StringBuffer    sb = new StringBuffer();
      sb.append('[').append(_iNumThread).append("][");
      sb.append(bRunned ? "runned" : "norunned" ).append('/');
      sb.append(_bInterrupted ? "interrupted" : "nointerrupted").append("][").append(_szNameThread).append(']');
      return sb.toString();
  }

}
